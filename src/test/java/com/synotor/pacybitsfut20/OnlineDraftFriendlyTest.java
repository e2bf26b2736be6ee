/*
 * Drives an online draft friendly in which an App.Partner plays the invited friend, answers the
 * opponent-selection and waiting-room results, and then has the partner send intro, formation and
 * matchInfo. The partner's recorded headers show what the app sent back. Turns then alternate
 * until both squads are full: on odd turns the app opens a slot and takes row 0, and on even turns
 * the partner sends the five players and takes row 0 while the app taps row 1. The partner's
 * finishClicked scores drive the summary result, the friendly record and the rewards dialog.
 */
package com.synotor.pacybitsfut20;

import android.content.Intent;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMultiplayerSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The online draft friendly against a friend invited in Play Games, who hosts the match. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDraftFriendlyTest {

    /**
     * Returns the ids of five consecutive cached players starting at index from. Turn 22 calls
     * ids(110), so the cache must hold at least 115 players or subList throws.
     */
    private static List<String> ids(int from) {
        List<String> ids = new ArrayList<>();
        for (Player player : PlayerCache.Companion.getPlayers().subList(from, from + 5)) ids.add(player.getId());
        return ids;
    }

    @Test
    public void aFriendlyHostedByTheInvitedFriendEndsWithTheFriendlyRewards() throws Exception {
        MainActivity main = App.startSignedIn(0);
        App.Partner friend = new App.Partner();
        friend.acceptInvitations();
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.friendlyButton));
        App.answer(main, "com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME",
                new Intent().putStringArrayListExtra("players", new ArrayList<>(Collections.singletonList(App.Partner.ID))));
        App.answer(main, App.WAITING_ROOM, new Intent());
        // The friend's intro wins the tie-break: the app waits for its formation and picks, is ready and counts down.
        HashMap<String, Object> intro = new HashMap<>();
        intro.put("badgeName", AppState.getBadgeName());
        intro.put("clubName", "FRIEND FC");
        intro.put("level", 7);
        intro.put("lastFiveGames", Arrays.asList("W", "L", "W", "-", "-"));
        intro.put("onlineTournamentsWon", 2);
        intro.put("skillRating", "PROSPECT");
        // In the seasons test, a tieBreaker of -1 makes the app host; this large value leaves
        // hosting to the friend, so the app answers with readyToStartMatch instead of formation
        // and matchInfo.
        intro.put("tieBreaker", 20000000);
        friend.send("onlineDraftIntro", intro);
        HashMap<String, Object> info = new HashMap<>();
        // The pick types come from the app's own generator, so they arrive in the form the app
        // reads back.
        info.put("pickTypes", MyApplication.playerLogicHelper.generatePickTypes());
        // Captain index 3 is the slot the app fills on turn 0.
        info.put("captainIndex", 3);
        info.put("captainIds", ids(0));
        friend.send("formation", "4-3-3");
        friend.send("matchInfo", info);
        // The headers are the app's messages in the order they were sent.
        assertEquals(Arrays.asList("onlineDraftIntro", "readyToStartMatch", "onlineDraftCountdown"), friend.headers());
        assertEquals("FRIEND FC", MainActivity.dialogPreMatch.getNameRight().getText().toString());
        friend.send("onlineDraftCountdown", "");
        // The real sleep is needed because Robolectric's looper does not advance that thread; idle
        // then runs what it posted.
        Thread.sleep(5500); // the countdown runs on its own timer thread, five seconds
        App.idle();
        // The host opens the even turns (the captains first), the app the odd ones.
        OnlineDraftFragment match = (OnlineDraftFragment) App.shown(main);
        List<CardSmall> left = match.getCardsLeft(), right = match.getCardsRight();
        List<RowChoosePlayer> rows = MainActivity.dialogChoosePlayer.getRows();
        // The friend, as host, holds the first turn.
        assertEquals(Side.right, FilterSettings.getFilterOne());
        for (int turn = 0; turn < 23; turn++) {
            // After the captains, each turn fills the first empty left slot; firstEmpty returns -1
            // once every slot is filled.
            int slot = turn == 0 ? 3 : App.firstEmpty(left);
            if (turn % 2 == 1) {
                // The friend's dialog must be reported closed before the app may open its own
                // card.
                friend.send("dialogChoosePlayerClosed", "");
                App.tap(left.get(slot));
                App.tap(rows.get(0));
                friend.send("pickedRowIndex", 1);
            } else {
                if (turn == 2) {
                    // Tapping a card on the friend's turn does not open it and only shows the
                    // toast.
                    App.tap(left.get(slot));
                    assertEquals("Please wait for your turn", ShadowToast.getTextOfLatestToast().trim());
                }
                // Turn 0 needs no fivePlayers message because its captains came in matchInfo. For
                // example, turn 4 sends ids(20) for its slot.
                if (turn > 0) {
                    HashMap<String, Object> five = new HashMap<>();
                    five.put("fivePlayersIds", ids(5 * turn));
                    five.put("clickedCardIndex", slot);
                    friend.send("fivePlayers", five);
                }
                friend.send("pickedRowIndex", 0);
                // The friend has taken row 0, so the app takes row 1.
                App.tap(rows.get(1));
            }
        }
        assertEquals(-1, App.firstEmpty(left));
        assertEquals(-1, App.firstEmpty(right));
        App.tap(match.getFinishButtonLeft());
        List<String> theirOrder = new ArrayList<>();
        // The friend's final order is the right-side ids in slot order.
        for (CardSmall card : right) theirOrder.add(card.getPlayer().getId());
        HashMap<String, Object> finish = new HashMap<>();
        finish.put("chemistry", 40);
        finish.put("rating", 70);
        finish.put("leagueIds", Arrays.asList(13, 53));
        // The friend's total is 40 + 70 + 2 leagues = 112, the value passed to fromScore below;
        // nationIds do not enter it.
        finish.put("nationIds", Arrays.asList(14));
        finish.put("playersIds", theirOrder);
        friend.send("finishClicked", finish);
        // The friendly record takes the result; the rewards follow the summary.
        DialogMultiplayerSummary summary = MainActivity.dialogMultiplayerSummary;
        // The app's total is chemistry plus rating plus its league count, compared against the
        // friend's 112.
        Outcome outcome = Outcome.fromScore(match.getChemistryLeft() + match.getRatingLeft() + match.getLeagueIds().size(), 112);
        assertEquals(outcome, summary.getResult());
        List<String> lastGames = AppComponents.getStats().getOnlineDraft().getFriendlyLastFiveGames();
        // The newest result is appended at the end of the friendly record.
        assertEquals(outcome.getRaw(), lastGames.get(lastGames.size() - 1));
        App.tap(summary.findViewById(R.id.continueButton));
        RewardsDialog rewards = RewardsDialog.Companion.getInstance();
        assertTrue(rewards.getParent() != null);
        assertEquals("ONLINE FRIENDLY", rewards.getSubtitle().getText().toString());
        // The top reward title is the outcome's description alone, without the tournament's round
        // prefix.
        assertEquals(outcome.getDescription(), rewards.getTopRewardTitle().getText().toString());
    }
}
