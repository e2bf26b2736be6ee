/*
 * Tap action for the coins button: invoke runs perform, which calls onResume on the trading coins
 * dialog, then returns Unit so the shared instance fits a Function0 callback.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetBadges
extends Lambda
implements Function0 {
    public static final ResetBadges instance = new ResetBadges();

    ResetBadges() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        AppComponents.getDialogTradingCoins().onResume();
    }
}
