/*
 * A singleton Kotlin zero-argument function whose invoke does nothing and returns Unit;
 * MyViewPager uses INSTANCE as its closure until another is set.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default page closure that does nothing
final class EmptyClosure extends Lambda implements Function0 {

    EmptyClosure() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    public static final EmptyClosure INSTANCE = new EmptyClosure();
}
