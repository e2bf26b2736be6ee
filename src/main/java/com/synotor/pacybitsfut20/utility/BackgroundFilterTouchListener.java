/*
 * Tints the touched view's background drawable while it is pressed and removes the tint on
 * release, running the action only for an UP that passes the hit test. The class is not final,
 * unlike its sibling listeners.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BackgroundFilterTouchListener implements TouchFeedbackListener {
    private final int pressedFilterColor;
    private final Function0<Unit> action;

    /**
     * Sets a new background color when the target view gets touched.
     *
     * @param pressedFilterColor Int resource for the pressed background filter color
     * @param action             Closure to execute
     */
    public BackgroundFilterTouchListener(int pressedFilterColor, Function0<Unit> action) {
        this.pressedFilterColor = pressedFilterColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // SRC_IN keeps the drawable's alpha and replaces its colors with the filter color, so
            // the background's shape is filled with one solid color.
            view.getBackground().setColorFilter(IntUtilsKt.getColor(this.pressedFilterColor), PorterDuff.Mode.SRC_IN);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            // Clearing the filter, rather than applying a normal color, brings the drawable back
            // to its own colors.
            view.getBackground().clearColorFilter();
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // Reached only for UP with a hit, since a MOVE with a hit is handled above and
                // CANCEL is filtered out.
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
