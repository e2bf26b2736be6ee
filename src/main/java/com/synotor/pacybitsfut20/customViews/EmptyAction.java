/*
 * Singleton no-op callback that showRewardAfter$default supplies as the completion when none is
 * given; invoking it simply returns Unit.
 */
package com.synotor.pacybitsfut20.customViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    EmptyAction() {
        super(0);
    }

}
