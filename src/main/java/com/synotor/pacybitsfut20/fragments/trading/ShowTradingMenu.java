/*
 * Opens the trading menu fragment through AppHelpers; exitTrading and the overlay in finishTrade
 * both reach it through the single shared instance, whose invoke returns Unit.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowTradingMenu
extends Lambda
implements Function0 {
    public static final ShowTradingMenu instance = new ShowTradingMenu();

    ShowTradingMenu() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        AppHelpers.openFragment$default("tradingMenu", false, 2, null);
    }
}
