/*
 * Schedules and cancels Runnables on the Handler that MainActivity exposes. Cancelling removes
 * pending posts of that exact Runnable instance, so callers must keep the instance they posted.
 * postDelayed takes the delay in milliseconds.
 */
package com.synotor.pacybitsfut20.util;

import com.synotor.pacybitsfut20.MainActivity;

public final class RunnableUtilsKt {
    public static final void removeFromMainHandler(Runnable runnable) {
        MainActivity.Companion.getHandler().removeCallbacks(runnable);
    }

    public static final void postToMainHandlerDelayed(Runnable runnable, long delay) {
        MainActivity.Companion.getHandler().postDelayed(runnable, delay);
    }
}
