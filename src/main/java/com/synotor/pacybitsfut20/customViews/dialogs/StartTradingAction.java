/*
 * Zero-argument callback that opens the "trading" fragment through AppHelpers and returns Unit;
 * one shared stateless instance serves all callers.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartTradingAction extends Lambda implements Function0 {
    public static final StartTradingAction INSTANCE = new StartTradingAction();

    StartTradingAction() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        addToTrade();
        return Unit.INSTANCE;
    }

    public final void addToTrade() {
        AppHelpers.openFragment$default("trading", false, 2, null);
    }
}
