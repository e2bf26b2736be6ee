/*
 * Zero-argument callback that does nothing and returns Unit. slideAnimate$default passes its
 * single shared INSTANCE whenever mask bit 16 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSlideCompletion extends Lambda implements Function0 {
    public static final NoOpSlideCompletion INSTANCE = new NoOpSlideCompletion();

    NoOpSlideCompletion() {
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
