/*
 * Presses a view, and an optional icon beside it, by fading and scaling both. A down event or an
 * in-bounds move fades them to releasedScale and scales them to pressedScale, unless the view's
 * is_animating tag is true. A move that leaves the view fades both in and scales them back to 1.0,
 * again only when no animation is flagged. An up or cancel does the same restore unconditionally.
 * An up inside the view then plays the optional sound, vibrates if enabled and invokes the
 * callback. The icon may be null, and each icon step checks for that.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

public final class ScaleImageTouchListener implements BaseTouchListener, TouchHandler {
    private final float pressedScale;
    /**
     * Used as the alpha target passed to fadeTo for the view and the icon on press, not as a scale
     * factor.
     */
    private final float releasedScale;
    private final ImageView icon;
    private final boolean playSound;
    private final boolean vibrate;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ScaleImageTouchListener(float pressedScale, float releasedScale, ImageView icon, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0<kotlin.Unit> closure) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(closure, "closure");
        this.pressedScale = pressedScale;
        this.releasedScale = releasedScale;
        this.icon = icon;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.callback = closure;
    }

    // Default-arguments constructor: each mask bit selects the default for one of the first five parameters
    public ScaleImageTouchListener(float pressedScale, float releasedScale, ImageView icon, boolean playSound, boolean vibrate, kotlin.jvm.functions.Function0 closure, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With every default bit set (mask 0x1F), the listener scales to 0.97, fades to 0.5, has
        // no icon and gives no sound or vibration. For example, mask 0x18 sets bits 8 and 16,
        // which keeps the given scales and icon but turns off sound and vibration.
        this((defaultsMask & 1) != 0 ? 0.97F : pressedScale, (defaultsMask & 2) != 0 ? 0.5F : releasedScale, (defaultsMask & 4) != 0 ? (ImageView) null : icon,
                (defaultsMask & 8) != 0 ? false : playSound, (defaultsMask & 0x10) != 0 ? false : vibrate, closure);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null && event != null && view.getAlpha() != 0.0F) {
            boolean hitTest = ViewExtensionsKt.hitTest(view, event);
            // A running animation is flagged through the view's is_animating tag
            Object tag = view.getTag(R.id.is_animating);
            // A tag that is absent or not a Boolean is treated as false, so a view that is never
            // tagged always runs its animations.
            Boolean animatingTag = (Boolean) (!(tag instanceof Boolean) ? null : tag);
            boolean isAnimating;
            if (animatingTag != null) {
                isAnimating = animatingTag;
            } else {
                isAnimating = false;
            }
            if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hitTest)) {
                if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event)) {
                    // Drag-out restores the view and the icon only when no animation is flagged,
                    // but the move is consumed either way. In each case the view is handled before
                    // the icon, and the fade before the scale.
                    if (MotionEventUtilsKt.isActionMove(event) && !hitTest) {
                        if (!isAnimating) {
                            ViewAnimationsKt.fadeIn$default(view, (Number) Integer.valueOf(70), null, false, null,
                                    14, null);
                            ViewAnimationsKt.scaleTo$default(view, 1.0F, (Number) Integer.valueOf(70), null, null,
                                    null, 28, null);
                            ImageView iconView = this.icon;
                            if (iconView != null) {
                                ViewAnimationsKt.fadeIn$default((View) iconView, (Number) Integer.valueOf(70), null, false,
                                        null, 14, null);
                            }
                            ImageView icon = this.icon;
                            if (icon != null) {
                                ViewAnimationsKt.scaleTo$default((View) icon, 1.0F, (Number) Integer.valueOf(70), null,
                                        null, null, 28, null);
                            }
                        }
                        return true;
                    }
                    // Actions other than down, move, up and cancel are not consumed.
                    return false;
                }
                // Release issues the fade-in and the 1.0 scale for the view and the icon even
                // while is_animating is true, unlike the press and drag-out paths.
                ViewAnimationsKt.fadeIn$default(view, (Number) Integer.valueOf(70), null, false, null, 14, null);
                ViewAnimationsKt.scaleTo$default(view, 1.0F, (Number) Integer.valueOf(70), null, null, null, 28, null);
                ImageView iconView = this.icon;
                if (iconView != null) {
                    ViewAnimationsKt.fadeIn$default((View) iconView, (Number) Integer.valueOf(70), null, false, null, 14,
                            null);
                }
                ImageView icon = this.icon;
                if (icon != null) {
                    ViewAnimationsKt.scaleTo$default((View) icon, 1.0F, (Number) Integer.valueOf(70), null, null, null,
                            28, null);
                }
                // A cancel, or an up after dragging off the view, restores the look but fires
                // nothing.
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
            // Repeated in-bounds moves issue the same press fade and scale again, unless the tag
            // marks an animation as running.
            if (!isAnimating) {
                // fadeTo takes its 70 as a long together with a 0L argument, whereas scaleTo
                // receives 70 boxed as a Number.
                ViewAnimationsKt.fadeTo$default(view, this.releasedScale, 70L, 0L, null, 12, null);
                ViewAnimationsKt.scaleTo$default(view, this.pressedScale, (Number) Integer.valueOf(70), null, null, null, 28, null);
                ImageView iconView = this.icon;
                if (iconView != null) {
                    ViewAnimationsKt.fadeTo$default((View) iconView, this.releasedScale, 70L, 0L, null, 12, null);
                }
                ImageView icon = this.icon;
                if (icon != null) {
                    ViewAnimationsKt.scaleTo$default((View) icon, this.pressedScale, (Number) Integer.valueOf(70), null, null, null, 28,
                            null);
                }
            }
            return true;
        }
        return false;
    }
}
