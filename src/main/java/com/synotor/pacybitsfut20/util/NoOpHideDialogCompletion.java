/*
 * Zero-argument callback that does nothing and returns Unit. The anchored hideDialog$default
 * passes its single shared INSTANCE whenever mask bit 32 leaves the completion unset.
 */
package com.synotor.pacybitsfut20.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpHideDialogCompletion extends Lambda implements Function0 {
    public static final NoOpHideDialogCompletion INSTANCE = new NoOpHideDialogCompletion();

    NoOpHideDialogCompletion() {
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
