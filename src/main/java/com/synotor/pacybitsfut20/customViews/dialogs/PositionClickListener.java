package com.synotor.pacybitsfut20.customViews.dialogs;

/**
 * Tap action for one position button. It keeps that button's index and forwards it to
 * selectPosition.
 */
final class PositionClickListener extends kotlin.d.b.j implements kotlin.d.a.a_2 {
    final int index;
    final ChoosePositionDialog dialog;

    PositionClickListener(int i, ChoosePositionDialog choosePositionDialog) {
        super(0);
        this.index = i;
        this.dialog = choosePositionDialog;
    }

    @Override
    public Object a() {
        b();
        return kotlin.n.a;
    }

    public final void b() {
        ChoosePositionDialog.selectPosition(this.dialog, this.index);
    }
}
