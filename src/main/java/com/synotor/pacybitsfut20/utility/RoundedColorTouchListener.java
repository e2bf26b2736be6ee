package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Must be attached to a RoundedView; any other view throws ClassCastException on the first down
 * event. The colors go to setColor exactly as stored.
 */
public final class RoundedColorTouchListener implements TouchFeedbackListener {
    private final int pressedColor;
    private final int normalColor;
    private final boolean playSound;
    private final boolean vibrate;
    private final Function0<Unit> action;

    /**
     * same as BackgroundColorTouchListener but works with RoundedViews
     *
     * @param pressedColor Int resource for the pressed color
     * @param normalColor  Int resource for the normal background color
     * @param playSound    Whether a click sound should be played
     * @param vibrate      Whether haptic feedback should vibrate
     * @param action       Closure to execute
     */
    public RoundedColorTouchListener(int pressedColor, int normalColor, boolean playSound, boolean vibrate, Function0<Unit> action) {
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A fully transparent view, or a missing view or event, lets the touch fall through.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            ((RoundedView) view).setColor(this.pressedColor);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            ((RoundedView) view).setColor(this.normalColor);
            // Only a release inside the view fires. Cancel and moving off only restore the normal
            // color.
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // Order is sound, then vibration, then the action, and each effect runs only if
                // its flag was set.
                if (this.playSound) ClickSoundPlayer.INSTANCE.playClickSound();
                if (this.vibrate) HapticHelper.INSTANCE.vibrate();
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
