/*
 * Zero-argument callback that does nothing and returns Unit. scaleTo$default passes its single
 * shared INSTANCE whenever mask bit 16 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpScaleToCompletion extends Lambda implements Function0 {
    public static final NoOpScaleToCompletion INSTANCE = new NoOpScaleToCompletion();

    NoOpScaleToCompletion() {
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
