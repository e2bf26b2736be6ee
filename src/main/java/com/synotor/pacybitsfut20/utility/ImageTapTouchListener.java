/*
 * Darkens the touched image while it is pressed, and on an UP the hit test accepts it records the
 * touch coordinates in the bingo daily fragment and then runs the action.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageTapTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;

    /**
     * Same as GrayFilterTouchListener but just filters the icon, not the whole view.
     *
     * @param action Closure to execute
     */
    public ImageTapTouchListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        // The cast below means this listener must be attached to an ImageView, or the first DOWN
        // or MOVE throws a ClassCastException.
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            ((ImageView) view).setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            ((ImageView) view).setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // getX and getY are relative to the touched view, so a release at 12.5, 40.0 is
                // logged as the label "x:12.5,y:40.0" along with both numbers.
                MainActivity.accessor.getMainActivity().getBingoDailyFragment().logCoordinate("x:" + motionEvent.getX() + ",y:" + motionEvent.getY(), motionEvent.getX(), motionEvent.getY());
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
