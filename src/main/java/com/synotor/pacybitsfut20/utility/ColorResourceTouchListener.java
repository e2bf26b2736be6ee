/*
 * Drives touch feedback on a RoundedView by swapping its color resource. A down event or an
 * in-bounds move sets releasedColor, while an up, a cancel or a move out of bounds sets
 * pressedColor. Only an up inside the view fires feedback: first the optional click sound, then
 * the optional vibration, then the callback. The view passed to onTouch must be a RoundedView, or
 * the cast throws ClassCastException.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class ColorResourceTouchListener implements TouchFeedbackListener {
    private final int releasedColor;
    private final int pressedColor;
    private final boolean playSound;
    private final boolean vibrate;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ColorResourceTouchListener(int releasedColor, int pressedColor, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.releasedColor = releasedColor;
        this.pressedColor = pressedColor;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.callback = closure;
    }

    // Default-arguments constructor: mask bits 4 and 8 make playSound and vibrate default to false
    public ColorResourceTouchListener(int releasedColor, int pressedColor, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0 closure, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(releasedColor, pressedColor, (defaultsMask & 4) != 0 ? false : playSound, (defaultsMask & 8) != 0 ? false : vibrate, closure);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A view whose alpha is exactly 0 ignores touches and returns false, so the event can
        // reach other handlers.
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // Down, or a move still over the view, keeps the pressed look. Returning true on down
            // is what makes Android deliver the rest of the gesture here.
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)
                        && (!MotionEventUtilsKt.isActionMove(event) || hitTest)) {
                    // Actions other than down, move, up and cancel fall here and are left
                    // unconsumed.
                    return false;
                }
                ((RoundedView) view).setColorResource(this.pressedColor);
                // Cancel never fires, even inside the bounds. A move out of bounds reaches this
                // point with hitTest false, so it only restores the color.
                if (hitTest && !MotionEventUtilsKt.isActionCancel(event)) {
                    if (this.playSound) {
                        ClickSoundPlayer.INSTANCE.playClickSound();
                    }

                    if (this.vibrate) {
                        HapticHelper.vibrate();
                    }

                    this.callback.invoke();
                }
                return true;
            }
            ((RoundedView) view).setColorResource(this.releasedColor);
            return true;
        }
        return false;
    }
}
