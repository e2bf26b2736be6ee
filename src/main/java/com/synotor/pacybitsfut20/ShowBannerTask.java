/*
 * Runs after showBanners' delay and makes the real banner visible unless the main menu is on show
 * by then. Switching to the main menu during the delay therefore keeps the banner hidden.
 */
package com.synotor.pacybitsfut20;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ShowBannerTask implements Function0<Unit> {
    public static final ShowBannerTask INSTANCE = new ShowBannerTask();

    ShowBannerTask() {
    }

    @Override
    public Unit invoke() {
        showBanner();
        return Unit.INSTANCE;
    }

    public final void showBanner() {
        if (!"mainMenu".equals(MainActivity.Companion.getCurrentScreen())) {
            MainActivity.Companion.getBannerAd().setVisibility(View.VISIBLE);
        }
    }
}
