/*
 * Zero-argument callback that does nothing and returns Unit. translateBy$default passes its single
 * shared INSTANCE whenever mask bit 16 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpTranslateByCompletion extends Lambda implements Function0 {
    public static final NoOpTranslateByCompletion INSTANCE = new NoOpTranslateByCompletion();

    NoOpTranslateByCompletion() {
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
