/*
 * Function object that makes the game view held by the activity's fragment visible; die schedules
 * it 5 ms after a death.
 */
package com.synotor.pacybitsfut20.fragments.pacybird;

import android.view.View;

import com.synotor.pacybitsfut20.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowGameView extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ShowGameView INSTANCE = new ShowGameView();

    ShowGameView() {
        super(0);
    }

    @Override
    public Unit invoke() {
        show();
        return Unit.INSTANCE;
    }

    public final void show() {
        MainActivity.Companion.getActivity().getPacybirdFragment().getGame().setVisibility(View.VISIBLE);
    }
}
