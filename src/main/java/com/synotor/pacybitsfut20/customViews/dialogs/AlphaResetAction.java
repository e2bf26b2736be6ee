package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.utility.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlphaResetAction extends Lambda implements Function0 {
    public static final AlphaResetAction INSTANCE = new AlphaResetAction();

    AlphaResetAction() {
        super(0);
    }

    /**
     * Resets the app when the header has no current entry, then makes both header views fully
     * opaque.
     */
    public final void resetAlpha() {
        if (MainActivity.accessor.getHeader().getCurrent() == null) AppUtils.reset(AppUtils.INSTANCE, null, 1, null);
        MainActivity.accessor.getHeader().getPrimaryView().setAlpha(1.0F);
        MainActivity.accessor.getHeader().getSecondaryView().setAlpha(1.0F);
    }

    @Override
    public Object invoke() {
        resetAlpha();
        return Unit.INSTANCE;
    }
}
