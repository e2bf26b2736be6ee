/*
 * Turns raw touch events on an image button into a press animation, a background image swap and,
 * for a completed tap, optional sound and vibration followed by the action. A press, or a move
 * that stays inside the view, scales the view and overlay toward the alpha factor and shows
 * releasedResId. A move that leaves the view scales back, and lifting or cancelling scales back
 * and shows pressedResId. The view's is_animating tag can hold back the scale-down and the
 * move-out reset, but never the reset on release.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Press feedback for an image button. On touch, scaleTo$default is run on the view and the
 * optional overlay with this.alpha, and with 1.0 when the finger leaves or lifts. Each call passes
 * 70.
 */
public final class FadeTouchListener implements TouchFeedbackListener {
    private final Function0<Unit> action;
    private final ImageView background;
    /**
     * Passed as the target scale of the press animation, not as an opacity; the mask constructor
     * defaults it to 0.97.
     */
    private final float alpha;
    private final ImageView overlay;
    private final int pressedResId;
    private final int releasedResId;
    private final boolean hapticFeedback;
    private final boolean soundFeedback;

    public FadeTouchListener(ImageView background, ImageView overlay, float alpha, int pressedResId, int releasedResId, boolean hapticFeedback, boolean soundFeedback, Function0<Unit> action) {
        this.background = background;
        this.overlay = overlay;
        this.alpha = alpha;
        this.pressedResId = pressedResId;
        this.releasedResId = releasedResId;
        this.hapticFeedback = hapticFeedback;
        this.soundFeedback = soundFeedback;
        this.action = action;
    }

    /**
     * Bit 2 defaults overlay to null, bit 4 defaults alpha to 0.97, and bits 32 and 64 default
     * hapticFeedback and soundFeedback to false. No bits are checked for background, the two
     * resource ids or action, so those are always taken as passed.
     */
    public FadeTouchListener(ImageView background, ImageView overlay, float alpha, int pressedResId, int releasedResId, boolean hapticFeedback, boolean soundFeedback, Function0 action, int mask, DefaultConstructorMarker marker) {
        this(background, (mask & 2) != 0 ? (ImageView) null : overlay, (mask & 4) != 0 ? 0.97F : alpha, pressedResId, releasedResId, (mask & 32) != 0 ? false : hapticFeedback, (mask & 64) != 0 ? false : soundFeedback, action);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null view or event, or a view whose alpha is exactly 0, returns false so the event is
        // left to other handlers.
        if (view != null && motionEvent != null && view.getAlpha() != (float)0) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, motionEvent);
            // A missing tag, or one that is not a Boolean, counts as not animating.
            Object tag = view.getTag(R.id.is_animating);
            boolean isAnimating;
            if (!(tag instanceof Boolean)) {
                tag = null;
            }
            Boolean looper = (Boolean)tag;
            if (looper != null) {
                isAnimating = looper;
            } else {
                isAnimating = false;
            }
            // && binds tighter than ||, so a down is handled whether or not it hits, while a move
            // counts here only if it stays inside the view.
            if (MotionEventUtilsKt.isActionDown(motionEvent) || MotionEventUtilsKt.isActionMove(motionEvent) && hitTest) {
                if (!isAnimating) {
                    ViewAnimationsKt.scaleTo$default(view, this.alpha, 70, null, null, null, 28, null);
                    if (this.overlay != null) {
                        ViewAnimationsKt.scaleTo$default(this.overlay, this.alpha, 70, null, null, null, 28, null);
                    }
                }

                ImageViewExtensionsKt.setImageResourceSafe(this.background, this.releasedResId);
                return true;
            }

            // Moves outside the view are consumed below; any other event that is neither up nor
            // cancel returns false.
            if (!MotionEventUtilsKt.isActionUp(motionEvent) && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                if (MotionEventUtilsKt.isActionMove(motionEvent) && !hitTest) {
                    if (!isAnimating) {
                        ViewAnimationsKt.scaleTo$default(view, 1.0F, 70, null, null, null, 28, null);
                        if (this.overlay != null) {
                            ViewAnimationsKt.scaleTo$default(this.overlay, 1.0F, 70, null, null, null, 28, null);
                        }

                        ImageViewExtensionsKt.setImageResourceSafe(this.background, this.releasedResId);
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                // Unlike the press path, this runs without the is_animating check, so the view
                // always returns to scale 1.0 on release.
                ViewAnimationsKt.scaleTo$default(view, 1.0F, 70, null, null, null, 28, null);
                if (this.overlay != null) {
                    ViewAnimationsKt.scaleTo$default(this.overlay, 1.0F, 70, null, null, null, 28, null);
                }

                ImageViewExtensionsKt.setImageResourceSafe(this.background, this.pressedResId);
                // A cancel, or a lift outside the view, resets the button but runs no feedback and
                // no action; when all of them fire, the order is sound, vibration, then action.
                if (hitTest && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                    if (this.soundFeedback) {
                        ClickSoundPlayer.INSTANCE.playClickSound();
                    }

                    if (this.hapticFeedback) {
                        HapticHelper.INSTANCE.vibrate();
                    }

                    this.action.invoke();
                }

                return true;
            }
        } else {
            return false;
        }
    }
}
