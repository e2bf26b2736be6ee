/*
 * Overlay that counts down to a disconnect. onResume attaches it to the activity's root layout and
 * schedules disconnect after 3000 ms on the main handler. onStart cancels that countdown, clears
 * the match timer's time-up flag and detaches the view. If the countdown expires, disconnect
 * leaves the multiplayer room and closes the match for the current game mode.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout;
import com.synotor.pacybitsfut20.util.RunnableUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WaitingView extends InitializableLayout {
    /**
     * The pending disconnect, kept so a later call can remove it from the main handler before it
     * fires.
     */
    private Runnable disconnectRunnable;

    public WaitingView() {
        this(null, 1, null);
    }

    public /* synthetic */ WaitingView(Context context, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    public WaitingView(Context context) {
        super(context);
    }

    public final Runnable getRunnableDisconnect() {
        return this.disconnectRunnable;
    }

    public final void setRunnableDisconnect(Runnable runnable) {
        this.disconnectRunnable = runnable;
    }

    @Override
    public void initialize() {
        // The layout is inflated here rather than in the constructor; scheduleDisconnect and
        // onStart call initializeIfNeeded first so the content exists before the view is shown.
        LayoutInflater.from(getContext()).inflate(R.layout.waiting, (ViewGroup) this);
        setInitialized(true);
    }

    /**
     * Removing the old runnable first means repeated calls restart the countdown instead of
     * stacking: 3000 at t=0 and again at t=2000 fires once, at t=5000. The view is added to the
     * root only when it has no parent.
     */
    public final void scheduleDisconnect(long j) {
        initializeIfNeeded();
        Runnable runnable = this.disconnectRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }
        this.disconnectRunnable = () -> disconnect();
        runnable = this.disconnectRunnable;
        if (runnable != null) {
            RunnableUtilsKt.postToMainHandlerDelayed(runnable, j);
        }
        if (getParent() == null) {
            MainActivity.accessor.getActivity().getRootLayout().addView(this);
        }
    }

    @Override
    public void onStart() {
        initializeIfNeeded();
        MainActivity.accessor.getMatchTimer().setTimeIsUp(false);
        Runnable runnable = this.disconnectRunnable;
        if (runnable != null) {
            RunnableUtilsKt.removeFromMainHandler(runnable);
        }
        ViewExtensionsKt.removeFromParent(this);
    }

    @Override
    public void onResume() {
        scheduleDisconnect(3000L);
    }

    private final void disconnect() {
        Log.d("blah", "3 sec deadline passed. Disconnecting...");
        // The mask makes the call use the parameter's default value
        MultiplayerManager.leaveRoom2$default(MyApplication.Companion.getGamesHelper(), false, 1, null);
        // Online draft is checked before VS and pack battles; any other mode only leaves the room.
        if (FilterSettings.getGameMode().isOnlineDraft()) {
            AppComponents.getOnlineDraftHelper().closeMatch();
        } else if (FilterSettings.getGameMode().isVS()) {
            AppComponents.getVsHelper().closeMatch();
        } else if (FilterSettings.getGameMode().isPackBattles()) {
            AppComponents.getMultiplayerHelper().onOpponentDisconnected();
        }
    }
}
