/*
 * Darkens the touched view's background with a gray MULTIPLY filter while pressed, clears the
 * filter on UP, CANCEL or a MOVE the hit test rejects, and runs the action on an UP the hit test
 * accepts.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GrayFilterTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;

    /**
     * Darkens the view's background with a gray filter while touched.
     *
     * @param action Closure to execute
     */
    public GrayFilterTouchListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // Gray 190 keeps 190/255 of each channel, so a channel of 200 becomes about 149.
            view.getBackground().setColorFilter(Color.rgb(190, 190, 190), PorterDuff.Mode.MULTIPLY);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            view.getBackground().clearColorFilter();
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // An UP with a hit is the only case that gets here; a CANCEL resets the look
                // without running the action.
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
