/*
 * Zero-argument callback that does nothing and returns Unit. translateX$default passes its single
 * shared INSTANCE whenever mask bit 64 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpTranslateXCompletion extends Lambda implements Function0 {
    public static final NoOpTranslateXCompletion INSTANCE = new NoOpTranslateXCompletion();

    NoOpTranslateXCompletion() {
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
