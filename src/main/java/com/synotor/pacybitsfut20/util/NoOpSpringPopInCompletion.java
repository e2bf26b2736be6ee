/*
 * Zero-argument callback that does nothing and returns Unit. springPopIn$default passes its single
 * shared INSTANCE whenever mask bit 1, its only flag, is set.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSpringPopInCompletion extends Lambda implements Function0 {
    public static final NoOpSpringPopInCompletion INSTANCE = new NoOpSpringPopInCompletion();

    NoOpSpringPopInCompletion() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
