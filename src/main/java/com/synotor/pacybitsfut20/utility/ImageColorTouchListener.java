package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Touches are tracked on the listened view, but the image changes on backgroundView, which can be
 * a different view.
 */
public final class ImageColorTouchListener implements TouchFeedbackListener {
    private final ImageView backgroundView;
    private final int pressedColor;
    private final int normalColor;
    private final Function0<Unit> action;

    /**
     * Changes the image source from another background drawable resource when the target view gets touched.
     *
     * @param backgroundView View containing the target background
     * @param pressedColor   Pressed state Int drawable resource
     * @param normalColor    Normal state Int drawable resource
     * @param action         Closure to execute
     */
    public ImageColorTouchListener(ImageView backgroundView, int pressedColor, int normalColor, Function0<Unit> action) {
        this.backgroundView = backgroundView;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A fully transparent view consumes nothing, so the touch passes through.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // Despite the field names, both values are passed as image resources, not colors.
            ImageViewExtensionsKt.setImageResourceSafe(this.backgroundView, this.pressedColor);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            ImageViewExtensionsKt.setImageResourceSafe(this.backgroundView, this.normalColor);
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // Runs only on a release inside the view. Cancel and moving off just restore the
                // normal image.
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
