/*
 * A stateless, no-argument Kotlin function that showAdDelayed hands to AppHelpers.runDelayed;
 * invoking it shows the interstitial ad held by MainActivity.accessor and returns Unit.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReloadAdAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ReloadAdAction INSTANCE = new ReloadAdAction();

    ReloadAdAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        reloadAd();
        return Unit.INSTANCE;
    }

    public final void reloadAd() {
        MainActivity.accessor.getInterstitial().show();
    }
}
