/*
 * Decides when an instance is created whether the hacker flag kept in PrefsStore under
 * PrefKey.isHacker should be set, and lets the rest of the app read that flag. The constructor
 * looks for players with 99 or more in all three vs stats across the squads from the VS helper. It
 * also checks one cached id count, the token balance and the bingo figures, and writes the flag as
 * its result. Because of these preference writes, each new instance runs the whole check again.
 * The other methods read the flag back, show the ban prompt or count auto-clicks.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.VSSquad;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HackerChecker {

    // A maxed-out player has 99 in defense, control and attack
    public HackerChecker() {
        // isHacker only ever moves from false to true, so this variable never clears the stored
        // flag; only the first pass below writes false.
        boolean isHacker = false;
        // This first pass runs only for users who are already flagged. If some squad holds exactly
        // one maxed player, the stored flag is reset to false before the checks below run. For
        // example, squads with 0, 2 and 1 maxed players stop the loop at the third squad and clear
        // the flag, while a squad with 2 does not count.
        if (isFlaggedAsHacker()) {
            boolean hasSquadWithOneMaxed = false;
            Iterable<VSSquad> bingoSquads = (Iterable) AppComponents.getVsHelper().getSquads();
            for (VSSquad squad : bingoSquads) {
                Iterable<Player> players = (Iterable) squad.getPlayers();
                Collection maxedPlayers = new ArrayList();
                for (Object item : players) {
                    Player player = (Player) item;
                    if (player.getVsDefense() >= 99 && player.getVsControl() >= 99 && player.getVsAttack() >= 99) {
                        maxedPlayers.add(item);
                    }
                }
                if (((List) maxedPlayers).size() == 1) {
                    hasSquadWithOneMaxed = true;
                    break;
                }
            }
            if (hasSquadWithOneMaxed) {
                PrefsStore.instance.putValue(Boolean.valueOf(false), PrefKey.isHacker);
            }
        }
        // A cached count of 99 or more for this one id flags the user before tokens or squads are
        // looked at. A missing entry is caught by the null test, so it falls through to the token
        // check instead of failing the cast.
        if (PlayerCache.Companion.getIdCounts().get("id237068") != null
                && Intrinsics.compare(((Number) PlayerCache.Companion.getIdCounts().get("id237068")).intValue(), 99) >= 0) {
            isHacker = true;
        } else if (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.tokens, 0, 2, null) < 50000) {
            boolean hasMaxedSquad = false;
            Iterable<VSSquad> bingoSquads = (Iterable) AppComponents.getVsHelper().getSquads();
            for (VSSquad squad : bingoSquads) {
                Iterable<Player> players = (Iterable) squad.getPlayers();
                Collection maxedPlayers = new ArrayList();
                for (Object item : players) {
                    Player player = (Player) item;
                    if (player.getVsDefense() >= 99 && player.getVsControl() >= 99 && player.getVsAttack() >= 99) {
                        maxedPlayers.add(item);
                    }
                }
                // This pass needs five or more maxed players in a single squad, unlike the
                // exactly-one rule above. A squad with 4 does not trigger it, but one with 5 ends
                // the loop.
                if (((List) maxedPlayers).size() >= 5) {
                    hasMaxedSquad = true;
                    break;
                }
            }
            // && binds tighter than ||, so any one of three cases flags the user: a squad with
            // five maxed players, at least 5000 all-time bingo points with a bingo total under 15,
            // or at least 50000 points with a total under 150. For example, 6000 points with a
            // total of 10 flags the user, but 6000 points with a total of 20 does not.
            if (hasMaxedSquad
                    || PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.bingoPointsAllTime, 0, 2, null) >= 5000
                    && AppComponents.getStats().getBingo().getTotal() < 15
                    || PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.bingoPointsAllTime, 0, 2, null) >= 50000
                    && AppComponents.getStats().getBingo().getTotal() < 150) {
                isHacker = true;
            }
        } else {
            isHacker = true;
        }
        // The flag is written only for a true result. A false result leaves the stored value as it
        // was, including any reset made by the first pass.
        if (isHacker) {
            PrefsStore.instance.putValue(Boolean.valueOf(true), PrefKey.isHacker);
        }
    }

    /**
     * Reads the same entry the constructor writes, so isShown and isCheatDetected always agree
     * with this method.
     */
    public final boolean isFlaggedAsHacker() {
        return PrefsStore.instance.getBoolean(PrefKey.isHacker);
    }

    // An invitation opened while the user is flagged shows the ban notice instead of joining.
    public final boolean isShown() {
        return isFlaggedAsHacker();
    }

    /**
     * Shows the ban prompt by delegating to showBanNotice; nothing is closed or cleared here.
     */
    public final void dismiss() {
        showBanNotice();
    }

    /**
     * Shows one prompt with the ban title, text and a GOT IT button. It does not read or change
     * the stored flag.
     */
    public final void showBanNotice() {
        PromptView.show$default(MainActivity.accessor.getPromptView(), "HACKING: BANNED",
                "You have been permanently banned from all online game modes for hacking.\n\n"
                        + "Hacking significantly worsens the experience for other players. We will not tolerate any violations.",
                "GOT IT", 1, false, 0, false, null, 224, null);
    }

    /**
     * Adds 1 to the stored autoClickerCount. Nothing in this class reads that count, so it plays
     * no part in setting the hacker flag here.
     */
    public final void markAutoClicker() {
        PrefsStore.instance.incrementInt(1, PrefKey.autoClickerCount);
    }

    /** The flag the check above stores; the DBC leaderboard skips submitting while it is set. */
    public final boolean isCheatDetected() {
        return PrefsStore.instance.getBoolean(PrefKey.isHacker);
    }
}
