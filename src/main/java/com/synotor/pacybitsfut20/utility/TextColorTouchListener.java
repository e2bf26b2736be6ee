/*
 * Pairs a RoundedView's fill color with a separate label's text color for touch feedback. A down
 * event or an in-bounds move applies releasedColor and releasedTextColor. An up, a cancel or a
 * move out of bounds applies pressedColor and pressedTextColor. Only an up inside the view
 * triggers the optional click sound, the optional vibration and then the callback. The touched
 * view must be a RoundedView, or the cast throws. The label is fixed at construction and must not
 * be null.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class TextColorTouchListener implements TouchFeedbackListener {
    private final TextView label;
    private final int releasedColor;
    private final int pressedColor;
    private final int releasedTextColor;
    private final int pressedTextColor;
    private final boolean playSound;
    private final boolean vibrate;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public TextColorTouchListener(TextView label, int releasedColor, int pressedColor, int releasedTextColor, int pressedTextColor, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(label, "label");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.label = label;
        this.releasedColor = releasedColor;
        this.pressedColor = pressedColor;
        this.releasedTextColor = releasedTextColor;
        this.pressedTextColor = pressedTextColor;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.callback = closure;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A null view or event, or an alpha of exactly 0, returns false and leaves the event to
        // other handlers.
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // Down, or a move still over the view, returns true, so later events of the gesture
            // are delivered here.
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)
                        && (!MotionEventUtilsKt.isActionMove(event) || hitTest)) {
                    // Actions other than down, move, up and cancel are left unconsumed.
                    return false;
                }
                ((RoundedView) view).setColor(this.pressedColor);
                TextAnimations.applyTextColor(this.label, this.pressedTextColor);
                // The fill and text colors are set before sound, vibration and callback. A cancel,
                // or a move out of bounds, stops after setting the colors.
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
            ((RoundedView) view).setColor(this.releasedColor);
            TextAnimations.applyTextColor(this.label, this.releasedTextColor);
            return true;
        }
        return false;
    }
}
