/*
 * Tints a separate icon view while the listened view is pressed and re-tints it with the normal
 * color on release, running the action on an UP that passes the hit test. The hit test uses the
 * listened view, not the icon.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IconColorTouchListener implements TouchFeedbackListener {
    private final ImageView iconView;
    private final int pressedColor;
    private final int normalColor;
    private final Function0<Unit> action;

    /**
     * same as BackgroundColorTouchListener but instead of the background changes only the icon color
     *
     * @param pressedColor Int resource for the icon's pressed color
     * @param normalColor  Int resource for the icon's normal color
     * @param action       Closure to execute
     */
    public IconColorTouchListener(ImageView icon, int pressedColor, int normalColor, Function0<Unit> action) {
        this.iconView = icon;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            // ImageView.setColorFilter with one int uses SRC_ATOP mode, so the icon's opaque
            // pixels take the pressed color.
            this.iconView.setColorFilter(IntUtilsKt.getColor(this.pressedColor));
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            // Applying the normal color, rather than clearing the filter, keeps the icon tinted at
            // rest too.
            this.iconView.setColorFilter(IntUtilsKt.getColor(this.normalColor));
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                // Reached only for an UP with a hit, since a MOVE with a hit took the first branch
                // and CANCEL is excluded.
                this.action.invoke();
            }
            // Every handled action returns true so the rest of the gesture keeps coming here.
            return true;
        }
        return false;
    }
}
