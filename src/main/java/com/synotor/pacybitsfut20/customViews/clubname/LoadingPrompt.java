package com.synotor.pacybitsfut20.customViews.clubname;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Full-screen wait overlay with a spinner, used while a match is being found or prepared. When an
 * action is set for cancelling, a CANCEL button runs it and removes the overlay.
 */
public final class LoadingPrompt extends FrameLayout {
    private final TextView cancelButton;
    private Function0<Unit> onCancel;

    public LoadingPrompt(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3000000"));
        // Swallows taps so nothing under the overlay can be pressed while waiting.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(new ProgressBar(context));
        cancelButton = new TextView(context);
        cancelButton.setText("CANCEL");
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setTextSize(16f);
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        cancelButton.setPadding(padding, padding, padding, padding);
        cancelButton.setOnClickListener(view -> {
            Function0<Unit> action = onCancel;
            removeFromParent();
            if (action != null) {
                action.invoke();
            }
        });
        column.addView(cancelButton);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnCancel(null);
    }

    // With bit 1 set no context was given and the application instance is used.
    public LoadingPrompt(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    /** The action for the CANCEL button; null hides the button. */
    public final void setOnCancel(Function0<Unit> onCancel) {
        this.onCancel = onCancel;
        cancelButton.setVisibility(onCancel == null ? View.GONE : View.VISIBLE);
    }

    /** Puts the overlay on screen, over everything else, if it is not there yet. */
    public final void attach() {
        if (getParent() == null) {
            MainActivity.Companion.getMainActivity().getRootLayout().addView(this);
        }
        bringToFront();
    }

    /** Shows the overlay with the given cancel action (or none). */
    public final void show(Function0<Unit> onCancel) {
        setOnCancel(onCancel);
        attach();
    }

    /** Takes the overlay off screen, as when the wait is over. */
    public final void hide() {
        removeFromParent();
    }

    private void removeFromParent() {
        if (getParent() != null) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
