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
 * Recolors iconView and textView together, driven by touches on the listened view.
 */
public final class IconTextColorTouchListener implements TouchFeedbackListener {
    private final ImageView iconView;
    private final TextView textView;
    private final int pressedColor;
    private final int normalColor;
    private final Function0<Unit> action;

    /**
     * Same as BackgroundFilterTouchListener but instead of the background changes only the icon's color
     * and its associated text
     *
     * @param icon           View containing the target icon
     * @param textView       View containing the target text
     * @param pressedColor   Int resource for the pressed state
     * @param normalColor    Int resource for the normal state
     * @param action         Closure to execute
     */
    public IconTextColorTouchListener(ImageView icon, TextView textView, int pressedColor, int normalColor, Function0<Unit> action) {
        this.iconView = icon;
        this.textView = textView;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A fully transparent view, or a missing view or event, lets the touch fall through.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            this.iconView.setColorFilter(IntUtilsKt.getColor(this.pressedColor));
            // The same pressedColor resource drives both icon and text, and normalColor does the
            // same on release, so the two always match.
            TextAnimations.setTextColorFromResource(this.textView, this.pressedColor);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            // Release, cancel and moving off all restore both colors.
            this.iconView.setColorFilter(IntUtilsKt.getColor(this.normalColor));
            TextAnimations.setTextColorFromResource(this.textView, this.normalColor);
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // The action runs only on a release inside the view, never on cancel.
                this.action.invoke();
            }
            return true;
        }
        return false;
    }
}
