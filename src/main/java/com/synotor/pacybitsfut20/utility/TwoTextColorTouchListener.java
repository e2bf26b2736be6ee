/*
 * Tints two labels and an icon together on touch. A down event or an in-bounds move sets both
 * label colors and the icon's color filter from releasedColor. An up, a cancel or a move out of
 * bounds applies pressedColor the same way. Only an up inside the view invokes the callback, and
 * no sound or vibration is played. All three views and the callback are checked non-null at
 * construction, so onTouch uses the icon without a null check.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class TwoTextColorTouchListener implements TouchFeedbackListener {
    private final TextView textView1;
    private final TextView textView2;
    /**
     * The icon is tinted with setColorFilter, using IntUtilsKt.getColor of the stored value, while
     * the labels receive the stored value directly.
     */
    private final ImageView icon;
    private final int releasedColor;
    private final int pressedColor;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public TwoTextColorTouchListener(TextView textView1, TextView textView2, ImageView icon, int releasedColor, int pressedColor, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textView1, "textView1");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textView2, "textView2");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.icon = icon;
        this.releasedColor = releasedColor;
        this.pressedColor = pressedColor;
        this.callback = closure;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A fully transparent view does not react and returns false.
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // Down, or an in-bounds move, returns true, so later events of the gesture are
            // delivered.
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)
                        && (!MotionEventUtilsKt.isActionMove(event) || hitTest)) {
                    return false;
                }
                TextAnimations.setTextColorFromResource(this.textView1, this.pressedColor);
                TextAnimations.setTextColorFromResource(this.textView2, this.pressedColor);
                this.icon.setColorFilter(IntUtilsKt.getColor(this.pressedColor));
                // A cancel, or a release after dragging off the view, restores the colors but
                // skips the callback.
                if (hitTest && !MotionEventUtilsKt.isActionCancel(event)) {
                    this.callback.invoke();
                }
                return true;
            }
            TextAnimations.setTextColorFromResource(this.textView1, this.releasedColor);
            TextAnimations.setTextColorFromResource(this.textView2, this.releasedColor);
            this.icon.setColorFilter(IntUtilsKt.getColor(this.releasedColor));
            return true;
        }
        return false;
    }
}
