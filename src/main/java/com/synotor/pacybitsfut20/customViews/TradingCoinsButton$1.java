/*
 * Runs when the coins field's done action fires, giving focus to the squad fragment's main area,
 * so the field loses focus and its focus listener commits the typed amount.
 */
package com.synotor.pacybitsfut20.customViews;

import com.synotor.pacybitsfut20.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TradingCoinsButton$1 extends Lambda implements Function0 {
    public static final TradingCoinsButton$1 instance = new TradingCoinsButton$1();

    TradingCoinsButton$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        moveFocus();
        return Unit.INSTANCE;
    }

    public final void moveFocus() {
        AppComponents.getSquadFragment().getMainArea().requestFocus();
    }
}
