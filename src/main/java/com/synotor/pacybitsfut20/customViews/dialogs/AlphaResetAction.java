/*
 * A shared no-argument Kotlin function object that, when invoked, restores full opacity to the
 * main activity's header and its shadow, first restarting the app if no activity is present.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.utility.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlphaResetAction extends Lambda implements Function0 {
    public static final AlphaResetAction INSTANCE = new AlphaResetAction();

    AlphaResetAction() {
        // The 0 passed to Lambda is the function's arity, matching Function0's empty parameter
        // list.
        super(0);
    }

    /**
     * Restarts the app when its activity is gone, then makes the top bar and its shadow fully
     * opaque.
     */
    public final void resetAlpha() {
        if (MainActivity.Companion.getActivity() == null) AppUtils.INSTANCE.restartApp(MyApplication.instance);
        MainActivity.accessor.getHeader().setAlpha(1.0F);
        MainActivity.accessor.getHeader().getShadow().setAlpha(1.0F);
    }

    @Override
    public Object invoke() {
        resetAlpha();
        // Kotlin callers expect a Unit result from Function0, so Unit.INSTANCE is returned as the
        // Object value.
        return Unit.INSTANCE;
    }
}
