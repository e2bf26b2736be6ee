package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tints backgroundView and recolors textView together, driven by touches on the listened view.
 */
public final class ImageTextColorTouchListener implements TouchFeedbackListener {
    private final ImageView backgroundView;
    private final TextView textView;
    private final int pressedFilterColor;
    private final int pressedTextColor;
    private final int normalTextColor;
    private final Function0<Unit> action;

    /**
     * Sets a new background color when the target view gets touched.
     *
     * @param backgroundView     View containing the target background
     * @param textView           View containing the target text
     * @param pressedFilterColor Int resource for the pressed background filter color
     * @param pressedTextColor   Int resource for the pressed text color
     * @param normalTextColor    Int resource for the initial text color
     * @param action             Closure to execute
     */
    public ImageTextColorTouchListener(ImageView backgroundView, TextView textView, int pressedFilterColor, int pressedTextColor, int normalTextColor, Function0<Unit> action) {
        this.backgroundView = backgroundView;
        this.textView = textView;
        this.pressedFilterColor = pressedFilterColor;
        this.pressedTextColor = pressedTextColor;
        this.normalTextColor = normalTextColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A fully transparent view, or a missing view or event, lets the touch fall through.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // The filter color is resolved from a resource here. The text color is handed to
            // TextAnimations as a resource id.
            this.backgroundView.setColorFilter(IntUtilsKt.getColor(this.pressedFilterColor));
            TextAnimations.setTextColorFromResource(this.textView, this.pressedTextColor);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            // Release, cancel and moving off always clear the tint and restore the text color, so
            // the two never stay out of step.
            this.backgroundView.clearColorFilter();
            TextAnimations.setTextColorFromResource(this.textView, this.normalTextColor);
            // The action runs only on a release inside the view.
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
