/*
 * Gives a pressed look to the club fragment's bottom pack cover area, its overlay and its badge
 * while the listened view is touched, and runs the action on a release over that view. The three
 * views are fetched from AppComponents on each event rather than held by the listener.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityTabTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;

    /**
     * Darkens the club fragment's tab views while the target view is touched.
     *
     * @param action Closure to execute
     */
    public ActivityTabTouchListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null view or event, or a fully transparent view, gets no feedback and returns false so
        // the touch is not consumed.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if ((MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit))) {
            // MULTIPLY by gray 123 scales each channel by 123/255, so a channel of 200 becomes
            // about 96; DOWN presses regardless of the hit test.
            AppComponents.getClubFragment().getPackCoverAreaBottom().getBackground().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            AppComponents.getClubFragment().getPackCoverOverlayBottom().getBackground().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            AppComponents.getClubFragment().getBadgeBottom().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            AppComponents.getClubFragment().getPackCoverAreaBottom().getBackground().clearColorFilter();
            AppComponents.getClubFragment().getPackCoverOverlayBottom().getBackground().clearColorFilter();
            // Multiplying by white leaves the badge's colors unchanged, which undoes the gray
            // without clearing its filter.
            AppComponents.getClubFragment().getBadgeBottom().setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
            // Only an UP with a hit gets here, because a MOVE with a hit took the first branch and
            // CANCEL is excluded.
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
