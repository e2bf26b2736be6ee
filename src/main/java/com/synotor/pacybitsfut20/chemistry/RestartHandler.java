/*
 * Asks the user to confirm a restart, then resets whichever screen is at the root, chosen by the
 * root layout name. The prompt's callback calls restart, which callers can also invoke directly to
 * skip the prompt.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.util.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestartHandler {
    /**
     * Nothing restarts here; restart runs only if the prompt invokes the callback.
     */
    public final void showRestartConfirm() {
        // mask 112 leaves the three arguments before the callback at their defaults
        PromptView.show$default(MainActivity.Companion.getPromptView(),
                                "RESTART",
                                "Your current progress will be lost. Are you sure you want to continue?",
                                "RESTART",
                                2,
                                false,
                                0,
                                false,
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        restart();
                                        return Unit.INSTANCE;
                                    }
                                },
                                112,
                                null);

    }

    public final void restart() {
        // A null root layout throws NullPointerException here, since a Java switch on a String
        // calls its hashCode.
        switch (MainActivity.Companion.getRootLayout()) {
            case "sbc":
                MainActivity.Companion.getSbcFragment().resetSbc();
                break;
            case "draft":
                // The server is told first; then the draft screen is reset locally and the event
                // is logged.
                MyApplication.Companion.getServerHelper().sendAction(ActionType.restartDraft);
                MainActivity.Companion.getDraftFragment().resetDraft();
                // mask 12 leaves the last two arguments at their defaults
                Analytics.Companion.logEvent("Single Player Draft", "Restarted Draft", kotlin.collections.MapsKt.emptyMap());
                break;
            case "local":
                // With an interstitial loaded, the restart waits for it: sendAction shows it and its
                // close restarts the match (AdRewardHandler.onAdClosed). Without one, it restarts now.
                if (MainActivity.Companion.getInterstitial().isLoaded()) {
                    MyApplication.Companion.getServerHelper().sendAction(ActionType.restartLocal);
                    break;
                }
                MainActivity.Companion.getLocalFragment().startNewMatch();
                break;
            case "squadBuilder":
                MainActivity.Companion.getSquadBuilderFragment().clearSquad();
                break;
            // Any other layout, such as myProfile, is left as it is.
            default:
                break;
        }

    }
}
