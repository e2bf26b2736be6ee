package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Loading overlay attached to the activity's root layout.
 */
public class LoadingView extends LinearLayout {
    private ProgressBar progressBar;

    public LoadingView() {
        this(null, 1, null);
    }

    public /* synthetic */ LoadingView(Context context, int i, DefaultConstructorMarker marker) {
        // With bit 1 set, no context was given and the application instance is used.
        this((i & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    public LoadingView(Context context) {
        super(context);
        // Inflates with the activity's inflater whatever context was passed in.
        LayoutInflater.from((Context) MainActivity.accessor.getActivity()).inflate(R.layout.loading, (ViewGroup) this);
        View findViewById = findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar) findViewById;
    }

    public final void show() {
        // Adds the view only once. A fade-out still running is dropped with its detach, and alpha
        // is reset to 1 so the view shows opaque regardless of earlier animation.
        animate().setListener(null).cancel();
        setAlpha(1.0f);
        if (getParent() == null) {
            MainActivity.accessor.getActivity().getRootLayout().addView(this);
        }
    }

    /**
     * Does nothing when not attached. Otherwise waits j, fades over 300, then detaches so show()
     * can attach it again; a show() before then cancels the fade.
     */
    public final void fadeOut(long j) {
        if (getParent() != null) {
            ViewAnimationsKt.fadeOut(this, (Number) Integer.valueOf(300), (Number) Long.valueOf(j), (Function0<Unit>) () -> {
                ViewExtensionsKt.removeFromParent(this);
                return Unit.INSTANCE;
            });
        }
    }

    /** fadeOut under the name some screens use; hide() takes the default delay. */
    public final void hide(long j) {
        fadeOut(j);
    }

    public final void hide() {
        fadeOut$default(this, 0L, 1, null);
    }

    /** fadeOut with the default delay, as the screens call it. */
    public final void fadeOut() {
        fadeOut$default(this, 0L, 1, null);
    }

    public static void hide$default(LoadingView loadingView, long j, int i, Object obj) {
        fadeOut$default(loadingView, j, i, obj);
    }

    public static /* synthetic */ void fadeOut$default(LoadingView loadingView, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            // The default delay is 1.
            j = 1;
        }
        loadingView.fadeOut(j);
    }
}
