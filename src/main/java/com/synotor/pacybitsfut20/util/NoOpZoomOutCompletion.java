/*
 * Zero-argument callback that does nothing and returns Unit. zoomOut$default passes its single
 * shared INSTANCE whenever mask bit 4 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpZoomOutCompletion extends Lambda implements Function0 {
    public static final NoOpZoomOutCompletion INSTANCE = new NoOpZoomOutCompletion();

    NoOpZoomOutCompletion() {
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
