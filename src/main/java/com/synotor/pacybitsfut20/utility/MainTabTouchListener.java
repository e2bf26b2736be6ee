/*
 * Darkens the bingo daily fragment's bottom pack cover area, its overlay and its badge while the
 * listened view is touched. Lifting over the view logs the touch coordinates to that fragment and
 * then runs the action. The fragment is looked up through MainActivity.accessor on each call
 * rather than stored.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainTabTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;

    /**
     * Darkens the main tab's views while the target view is touched.
     *
     * @param action Closure to execute
     */
    public MainTabTouchListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null view or event, or a fully transparent view, returns false so the touch is passed
        // on.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if ((MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit))) {
            // MULTIPLY by gray 123 keeps 123/255 of each channel, so a channel of 200 drops to
            // about 96; DOWN always takes this branch.
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getPackCoverAreaBottom().getBackground().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getPackCoverOverlayBottom().getBackground().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getBadgeBottom().setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getPackCoverAreaBottom().getBackground().clearColorFilter();
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getPackCoverOverlayBottom().getBackground().clearColorFilter();
            // Multiplying by white leaves the badge's colors unchanged, undoing the gray while its
            // filter stays set.
            MainActivity.accessor.getMainActivity().getBingoDailyFragment().getBadgeBottom().setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // The coordinates are relative to the listened view and are logged before the
                // action, in the form "x:<x>,y:<y>" along with both numbers.
                MainActivity.accessor.getMainActivity().getBingoDailyFragment().logCoordinate("x:" + motionEvent.getX() + ",y:" + motionEvent.getY(), motionEvent.getX(), motionEvent.getY());
                this.action.invoke();
            }
            return true;
        }
        // Actions matched by neither branch fall through here unconsumed.
        return false;
    }
}
