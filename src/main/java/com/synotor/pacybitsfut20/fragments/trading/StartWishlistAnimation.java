/*
 * Tap action for the wishlist button: perform first sends the tradingStartAnimatingWishlist
 * message with an empty payload through MultiplayerManager for the current user, then shows the
 * trading needs dialog. invoke runs perform and returns Unit, so the shared instance can serve as
 * a Function0 tap callback.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartWishlistAnimation
extends Lambda
implements Function0 {
    public static final StartWishlistAnimation instance = new StartWishlistAnimation();

    StartWishlistAnimation() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        MultiplayerManager.sendMessage$default(MyApplication.Companion.getUser(), "tradingStartAnimatingWishlist", "", null, false, 12, null);
        AppComponents.getDialogTradingNeeds().show();
    }
}
