/*
 * Zero-argument callback that does nothing and returns Unit. The PointF overload of
 * moveAlong$default passes its single shared INSTANCE when mask bit 32 leaves completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpMovePointFCompletion extends Lambda implements Function0 {
    public static final NoOpMovePointFCompletion INSTANCE = new NoOpMovePointFCompletion();

    NoOpMovePointFCompletion() {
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
