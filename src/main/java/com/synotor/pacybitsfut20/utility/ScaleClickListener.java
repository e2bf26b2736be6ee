/*
 * Gives a view a press-scale effect. A down event or an in-bounds move scales it to the configured
 * scale, a move that leaves the view scales it back to 1.0, and an up or cancel always scales it
 * back to 1.0. An up inside the view then plays the optional click sound, runs the optional
 * vibration and invokes the callback, in that order. While the view's is_animating tag is true,
 * the press and drag-out scalings are skipped, but the events are still consumed.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class ScaleClickListener implements TouchFeedbackListener {
    private final float scale;
    private final boolean playSound;
    private final boolean vibrate;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ScaleClickListener(float scale, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.scale = scale;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.callback = closure;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // A running animation is flagged through the view's is_animating tag
            Object tag = view.getTag(R.id.is_animating);
            // A tag that is missing, or is not a Boolean, yields null here and counts as not
            // animating, so a view that is never tagged always animates.
            Boolean animatingTag = (Boolean) (!(tag instanceof Boolean) ? null : tag);
            boolean isAnimating;
            if (animatingTag != null) {
                isAnimating = animatingTag;
            } else {
                isAnimating = false;
            }
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)) {
                    if (MotionEventUtilsKt.isActionMove(event) && !hitTest) {
                        // While an animation is flagged, the shrink-back on drag-out is skipped,
                        // yet the move still returns true.
                        if (!isAnimating) {
                            ViewAnimationsKt.scaleTo$default(view, 1.0F, (Number) Integer.valueOf(70), null, null,
                                    null, 28, null);
                        }
                        return true;
                    }
                    // Actions other than down, move, up and cancel return false.
                    return false;
                }
                // Unlike the press and drag-out paths, release issues the scale back to 1.0
                // without consulting is_animating.
                ViewAnimationsKt.scaleTo$default(view, 1.0F, (Number) Integer.valueOf(70), null, null, null, 28, null);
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
            // Each further in-bounds move issues the same scaleTo toward scale again, unless the
            // tag says an animation is running.
            if (!isAnimating) {
                ViewAnimationsKt.scaleTo$default(view, this.scale, (Number) Integer.valueOf(70), null, null, null, 28, null);
            }
            return true;
        }
        return false;
    }
}
