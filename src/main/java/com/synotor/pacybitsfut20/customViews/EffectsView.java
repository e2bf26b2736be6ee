package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Full-screen layer for celebration effects: a win effect rains confetti over the screen for a
 * few seconds. It attaches itself to the activity's root layout when an effect plays.
 */
public final class EffectsView extends FrameLayout {
    private ConfettiManager confetti;
    private final Runnable startConfetti = () -> confetti = CommonConfetti.rainingConfetti(this,
            new int[]{Color.parseColor("#FFD54A"), Color.parseColor("#FFF3C4"), Color.WHITE}).stream(3000L);

    public EffectsView() {
        this(null, 1, null);
    }

    public EffectsView(Context context) {
        super(context);
        // Effects never take touches from the screen under them.
        setClickable(false);
    }

    public EffectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }

    // With bit 1 set no context was given and the application instance is used.
    public EffectsView(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    /**
     * Plays the named effect after delay ms, stopping any effect still running. Every effect name
     * rains gold and white confetti for three seconds.
     */
    public final void play(String effect, int delay) {
        stop();
        if (getParent() == null) {
            MainActivity.accessor.getActivity().getRootLayout().addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        postDelayed(startConfetti, delay);
    }

    public static void play$default(EffectsView view, String effect, int delay, int mask, Object unused) {
        if ((mask & 2) != 0) {
            delay = 0;
        }
        view.play(effect, delay);
    }

    /** Stops the running effect at once and clears what it drew. */
    public final void stop() {
        removeCallbacks(startConfetti);
        if (confetti != null) {
            confetti.terminate();
            confetti = null;
        }
    }
}
