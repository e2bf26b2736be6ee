package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;

import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Dims the view while it is pressed and restores full opacity when the press ends.
 */
public final class AlphaClickListener implements BaseTouchListener {
    private final float alpha;
    private final boolean playSound;
    private final boolean vibrate;
    private final Function0<Unit> action;

    /**
     * Adds an alpha setting to the target view when it gets touched.
     *
     * @param alpha Alpha value (default 0.5)
     * @param playSound Whether a click sound should be played (default false)
     * @param vibrate Whether haptic feedback should vibrate (default false)
     * @param action Closure to execute
     */
    public AlphaClickListener(float alpha, boolean playSound, boolean vibrate, Function0<Unit> action) {
        this.alpha = alpha;
        this.playSound = playSound;
        this.vibrate = vibrate;
        this.action = action;
    }

    /**
     * Default-argument entry point. Bits 1, 2 and 4 of mask replace alpha, playSound and vibrate
     * with 0.5, false and false. For example, mask 5 keeps only the given playSound.
     */
    // Kotlin callers pass only the action and take the defaults.
    public AlphaClickListener(Function0<Unit> action) {
        this(0.5F, false, false, action);
    }

    public AlphaClickListener(float alpha, boolean playSound, boolean vibrate, Function0 action, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.5F : alpha, (mask & 2) != 0 ? false : playSound, (mask & 4) != 0 ? false : vibrate, action);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A fully transparent view, or a missing view or event, consumes nothing, so the touch
        // falls through to views beneath.
        if (view == null || motionEvent == null || view.getAlpha() == 0f) return false;
        boolean didHit = ViewExtensionsKt.hitTest(view, motionEvent);
        // A down event always presses, even without a hit test; moving back inside presses again.
        if (MotionEventUtilsKt.isActionDown(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && didHit)) {
            view.setAlpha(alpha);
            return true;
        } else if (MotionEventUtilsKt.isActionUp(motionEvent) || MotionEventUtilsKt.isActionCancel(motionEvent) || (MotionEventUtilsKt.isActionMove(motionEvent) && !didHit)) {
            view.setAlpha(1f);
            // Only a release inside the view fires. Cancel and moving off only restore the look.
            // Sound and vibration run before the action.
            if (didHit && !MotionEventUtilsKt.isActionCancel(motionEvent)) {
                if (playSound) ClickSoundPlayer.INSTANCE.playClickSound();
                if (vibrate) HapticHelper.INSTANCE.vibrate();
                action.invoke();
            }
            return true;
        }
        return false;
    }
}
