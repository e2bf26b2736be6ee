/*
 * Tap callback for one position button: it keeps that button's index and its dialog, and when
 * invoked it forwards the index to ChoosePositionDialog.selectPosition, which highlights that
 * position.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PositionClickListener extends Lambda implements Function0 {
    final int index;
    final ChoosePositionDialog dialog;

    PositionClickListener(int i, ChoosePositionDialog choosePositionDialog) {
        super(0);
        this.index = i;
        this.dialog = choosePositionDialog;
    }

    @Override
    public Object invoke() {
        b();
        return Unit.INSTANCE;
    }

    public final void b() {
        ChoosePositionDialog.selectPosition(this.dialog, this.index);
    }
}
