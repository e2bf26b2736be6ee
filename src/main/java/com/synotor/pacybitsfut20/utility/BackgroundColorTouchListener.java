/*
 * Swaps the touched view's background between two colors, pressed on DOWN or on a MOVE the hit
 * test accepts and normal on UP, CANCEL or a MOVE it rejects. The action runs only when the
 * gesture ends with an UP that passes the hit test.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackgroundColorTouchListener implements TouchFeedbackListener {
    private final int pressedColor;
    private final int normalColor;
    private final Function0<Unit> action;

    /**
     * Sets a new background color when the target view gets touched.
     *
     * @param pressedColor Int resource for the pressed color
     * @param normalColor  Int resource for the normal background color
     * @param action       Closure to execute
     */
    public BackgroundColorTouchListener(int pressedColor, int normalColor, Function0<Unit> action) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // Both stored ints go through IntUtilsKt.getColor before use, so the fields hold
            // resource values and not ready ARGB colors.
            view.setBackgroundColor(IntUtilsKt.getColor(this.pressedColor));
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            view.setBackgroundColor(IntUtilsKt.getColor(this.normalColor));
            // Leaving the view and coming back re-applies the pressed color, and lifting there
            // still runs the action.
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                this.action.invoke();
            }
            // Returning true for every handled action keeps the later MOVE and UP events of the
            // gesture coming to this listener.
            return true;
        }
        return false;
    }
}
