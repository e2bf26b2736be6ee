/*
 * Gives a text button touch feedback by tinting its background and changing its label color. A
 * down event, or a move that stays inside the view, applies releasedColor as a SRC_IN color filter
 * on the view's background and sets the label to releasedTextColor. An up, a cancel or a move that
 * leaves the view clears the filter and sets pressedTextColor. Only an up inside the view runs the
 * callback. Touches are not consumed when the view or event is null or the view's alpha is exactly
 * 0.
 */
package com.synotor.pacybitsfut20.utility;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class ColorFilterTouchListener implements TouchFeedbackListener {
    private final TextView textView;
    private final int releasedColor;
    private final int highlightColor;
    private final int releasedTextColor;
    private final int pressedTextColor;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ColorFilterTouchListener(TextView textView, int releasedColor, int highlightColor, int releasedTextColor, int pressedTextColor, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(textView, "textView");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.textView = textView;
        this.releasedColor = releasedColor;
        this.highlightColor = highlightColor;
        this.releasedTextColor = releasedTextColor;
        this.pressedTextColor = pressedTextColor;
        this.callback = closure;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // Entered on down, or on a move with the finger still over the view. Returning true
            // here keeps the later events of the gesture coming to this listener.
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                // Reaching the restore code needs an up, a cancel or a move outside the view.
                // Actions other than down, move, up and cancel return false and are not consumed.
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)
                        && (!MotionEventUtilsKt.isActionMove(event) || hitTest)) {
                    return false;
                }
                view.getBackground().clearColorFilter();
                TextAnimations.setTextColorFromResource(this.textView, this.pressedTextColor);
                // A cancel, or an up after dragging off the view, restores the look without
                // firing. For example, dragging out restores the look on the move, and the later
                // up finds hitTest false.
                if (hitTest && !MotionEventUtilsKt.isActionCancel(event)) {
                    this.callback.invoke();
                }
                return true;
            }
            view.getBackground().setColorFilter(IntUtilsKt.getColor(this.releasedColor), PorterDuff.Mode.SRC_IN);
            TextAnimations.setTextColorFromResource(this.textView, this.releasedTextColor);
            return true;
        }
        return false;
    }
}
