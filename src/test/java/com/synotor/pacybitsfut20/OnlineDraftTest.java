package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogMultiplayerSummary;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPreMatch;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.realm.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The online draft's seasons: against a second Play Games client in the rooms stand-in, then against the AI (online
 * modes switched off) from one point short of promotion, then against the client again. The match against the client
 * runs first: it starts in division 10 at 0 points, and the app keeps its season for the later starts in this process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineDraftTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aSeasonsMatchIsFoundAgainstASecondClientAndDraftedToItsResult() throws Exception {
        MainActivity main = App.startSignedIn(0);
        WeeklyObjective weekly = AppComponents.getWoHelper().getObjectives().get(2);
        assertEquals("ONLINE DRAFT: 10 WINS", weekly.getName());
        weekly.setProgress(9); // nine Seasons or Daily Tournament wins earlier this week
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        // PLAY searches among the division 8-10 players (variant 101), where the opponent searches too.
        App.tap(main.findViewById(R.id.playButton));
        App.Partner opponent = new App.Partner();
        opponent.search(101);
        // The waiting room covers the app until it returns OK; the app resumes in the room.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        App.answer(main, App.WAITING_ROOM, new Intent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.idle();
        assertEquals(Arrays.asList("onlineDraftIntro"), opponent.headers());
        // The opponent's intro loses the tie-break: the app hosts, sending the formation and the picks.
        HashMap<String, Object> intro = new HashMap<>();
        intro.put("badgeName", AppState.getBadgeName());
        intro.put("clubName", "OPPONENT FC");
        intro.put("level", 7);
        intro.put("lastFiveGames", Arrays.asList("W", "L", "W", "-", "-"));
        intro.put("onlineTournamentsWon", 2);
        intro.put("skillRating", "PROSPECT");
        intro.put("tieBreaker", -1);
        opponent.send("onlineDraftIntro", intro);
        assertEquals(Arrays.asList("onlineDraftIntro", "formation", "matchInfo"), opponent.headers());
        assertEquals(MyApplication.gamesHelper.getFormation(), opponent.value("formation"));
        opponent.send("readyToStartMatch", "");
        assertTrue(App.shown(main) instanceof OnlineDraftFragment);
        DialogPreMatch preMatch = MainActivity.dialogPreMatch;
        assertEquals("DIVISION 10", text(preMatch.getSubtitle()));
        assertEquals("OPPONENT FC", text(preMatch.getNameRight()));
        assertEquals("LEVEL 7", text(preMatch.getLevelRight()));
        assertEquals(MyApplication.gamesHelper.getFormation(), text(preMatch.getFormation()));
        // Both count down; the match starts with the host's first turn on the pick timer.
        opponent.send("onlineDraftCountdown", "");
        assertTrue(opponent.headers().contains("onlineDraftCountdown"));
        Thread.sleep(5500); // the countdown runs on its own timer thread, five seconds
        App.idle();
        assertTrue(preMatch.getParent() == null);
        assertEquals(AppState.getClubName(), text(MainActivity.timerBar.getName()));
        assertEquals(Side.left, FilterSettings.getFilterOne());
        // 23 turns of two picks from one five: the app opens the even ones (the captains first, on
        // both phones at once), the opponent the odd ones; the opener's slot is filled on both sides.
        OnlineDraftFragment match = (OnlineDraftFragment) App.shown(main);
        List<CardSmall> left = match.getCardsLeft(), right = match.getCardsRight();
        List<RowChoosePlayer> rows = MainActivity.dialogChoosePlayer.getRows();
        for (int turn = 0; turn < 23; turn++) {
            int slot = turn == 0 ? MyApplication.playerLogicHelper.getCaptainIndex() : App.firstEmpty(left);
            if (turn % 2 == 0) {
                if (turn == 2) {
                    // Until the opponent's dialog has closed, the app's card waits.
                    App.tap(left.get(slot));
                    assertEquals("One moment, waiting for response from OPPONENT FC", ShadowToast.getTextOfLatestToast().trim());
                }
                if (turn > 0) {
                    opponent.send("dialogChoosePlayerClosed", "");
                    App.tap(left.get(slot));
                    assertEquals("fivePlayers", opponent.headers().get(opponent.headers().size() - 1));
                }
                App.tap(rows.get(0));
                opponent.send("pickedRowIndex", 1);
            } else {
                if (turn == 1) {
                    // The opponent lets its first turn's 20 seconds run out: its timeout's pick is its own phone's
                    // to make, so the app's window takes the user's touches again at once.
                    Thread.sleep(20500);
                    App.idle();
                    assertEquals("OPPONENT FC 0 SEC", text(MainActivity.timerBar.getName()) + " " + text(MainActivity.timerBar.getTimeLeft()));
                    assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                List<String> offered = new ArrayList<>();
                for (Player player : PlayerCache.Companion.getPlayers().subList(5 * turn, 5 * turn + 5)) offered.add(player.getId());
                HashMap<String, Object> five = new HashMap<>();
                five.put("fivePlayersIds", offered);
                five.put("clickedCardIndex", slot);
                opponent.send("fivePlayers", five);
                opponent.send("pickedRowIndex", 0);
                assertEquals(offered.get(0), right.get(slot).getPlayer().getId());
                App.tap(rows.get(1));
                assertEquals(offered.get(1), left.get(slot).getPlayer().getId());
            }
            assertTrue(!left.get(slot).getPlayer().isEmpty() && !right.get(slot).getPlayer().isEmpty());
        }
        assertEquals(-1, App.firstEmpty(left));
        // Both finish: the app sends its squad's scores, the opponent its own and its final order.
        App.tap(match.getFinishButtonLeft());
        Map<?, ?> sent = new Gson().fromJson((String) opponent.value("finishClicked"), Map.class);
        assertEquals(match.getChemistryLeft(), ((Number) sent.get("chemistry")).intValue());
        assertEquals(match.getRatingLeft(), ((Number) sent.get("rating")).intValue());
        // The partner's phone totals the app's side from these, as the app's summary does below.
        assertEquals(match.getLeagueIds().size(), ((List<?>) sent.get("leagueIds")).size());
        List<String> theirOrder = new ArrayList<>();
        for (CardSmall card : right) theirOrder.add(0, card.getPlayer().getId());
        HashMap<String, Object> finish = new HashMap<>();
        finish.put("chemistry", 40);
        finish.put("rating", 70);
        finish.put("leagueIds", Arrays.asList(13, 53));
        finish.put("nationIds", Arrays.asList(14));
        finish.put("playersIds", theirOrder);
        opponent.send("finishClicked", finish);
        // The summary scores chemistry + rating + leagues a side; the seasons table takes the points.
        DialogMultiplayerSummary summary = MainActivity.dialogMultiplayerSummary;
        assertTrue(summary.isShowing());
        int ours = match.getChemistryLeft() + match.getRatingLeft() + match.getLeagueIds().size();
        assertEquals(ours, summary.getTotalScoreLeft());
        assertEquals(40 + 70 + 2, summary.getTotalScoreRight());
        Outcome outcome = Outcome.fromScore(ours, 112);
        assertEquals(outcome.getDescription(), text(summary.findViewById(R.id.result)));
        assertEquals(outcome.getSeasonsPoints(), AppComponents.getOnlineDraftHelper().getPoints());
        List<String> lastGames = AppComponents.getStats().getOnlineDraft().getSeasonsLastFiveGames();
        assertEquals(outcome.getRaw(), lastGames.get(lastGames.size() - 1));
        App.tap(summary.findViewById(R.id.continueButton));
        assertEquals(theirOrder.get(0), right.get(0).getPlayer().getId());
        // Back from the finished match: the seasons screen shows the new points.
        App.back(main);
        assertEquals("" + outcome.getSeasonsPoints(), text(main.findViewById(R.id.currentDivisionPoints)));
        // A win is the week's tenth: ONLINE DRAFT: 10 WINS shows COMPLETED and its claim pays 300,000 coins and 18 tokens.
        App.back(main);
        App.backToMenu(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(1, false);
        App.idle();
        ((ViewPager) main.findViewById(R.id.objectivesViewPager)).setCurrentItem(0, false);
        App.tap(main.findViewById(R.id.weeklyButton));
        RecyclerView list = App.shown(main).getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(2);
        App.idle();
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(outcome == Outcome.win ? "COMPLETED" : "9/10 COMPLETED", text(row.findViewById(R.id.progressTextView)));
        if (outcome == Outcome.win) {
            int coins = MainActivity.topBar.getCoins().getCurrent(), tokens = MainActivity.topBar.getTokens().getCurrent();
            App.tap(row.findViewById(R.id.claimRewardsButton));
            assertEquals(coins + 300000, MainActivity.topBar.getCoins().getCurrent());
            assertEquals(tokens + 18, MainActivity.topBar.getTokens().getCurrent());
        }
    }

    @Test
    public void aSeasonsMatchThatCompletesDivision10ShowsItsRewardsOnTheSeasonsScreen() throws Exception {
        MainActivity main = App.startOnPage(0);
        AppComponents.getOnlineDraftHelper().setPoints(15); // division 10 promotes at 16: any played match reaches it
        int tokens = MainActivity.topBar.getTokens().getCurrent();
        PlayerCache.getDatabaseRef().child("_androidDisableOnlineModes").setValue(true);
        App.idle();
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        Thread.sleep(5500); // the pre-match countdown runs on its own timer thread, five seconds
        App.idle();
        // The user opens a slot and picks from the rows the AI has left; the AI fills the right side.
        OnlineDraftFragment match = (OnlineDraftFragment) App.shown(main);
        List<CardSmall> left = match.getCardsLeft();
        for (int i = 0; i < 200 && match.getTurnCount() < 23; i++) {
            if (FilterSettings.getFilterOne() == Side.left) {
                if (MainActivity.dialogChoosePlayer.getParent() == null) App.tap(left.get(App.firstEmpty(left)));
                else for (RowChoosePlayer row : MainActivity.dialogChoosePlayer.getRows()) if (row.getAlpha() == 1f) { App.tap(row); break; }
            }
            App.idle();
        }
        App.tap(match.getFinishButtonLeft());
        App.tap(MainActivity.dialogMultiplayerSummary.findViewById(R.id.continueButton));
        App.back(main);
        // The seasons screen shows division 9 from 0 points, and the rewards of the division just completed, paid:
        // division 10's (x1.3, coins x1.5) 2 online draft super packs, 2 player picks, 375,000 coins and 20 tokens.
        assertEquals("DIVISION 9 PROMOTION 0", text(main.findViewById(R.id.divisionPromotion)) + " " + AppComponents.getOnlineDraftHelper().getPoints());
        assertTrue(DialogRewardsFour.Companion.isShowing());
        DialogRewardsFour rewards = DialogRewardsFour.Companion.getInstance();
        StringBuilder shown = new StringBuilder(rewards.getTitle().getText());
        for (TextView amount : rewards.getRewardAmounts()) shown.append(" ").append(amount.getText());
        assertEquals("DIVISION 10 2 2 375,000 20", shown.toString());
        assertEquals(tokens + 20, MainActivity.topBar.getTokens().getCurrent());
    }

    @Test
    public void cAfterTheAiMatchTheSecondClientsTurnIsItsOwnToOpen() throws Exception {
        PlayerCache.getDatabaseRef().child("_androidDisableOnlineModes").setValue(false); // online modes back on
        MainActivity main = App.startSignedIn(0);
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        App.Partner opponent = new App.Partner();
        opponent.search(101); // division 9
        App.answer(main, App.WAITING_ROOM, new Intent());
        opponent.send("onlineDraftIntro", new HashMap<>(Map.of("badgeName", AppState.getBadgeName(), "clubName", "OPPONENT FC", "level", 7,
                "lastFiveGames", Arrays.asList("-", "-", "-", "-", "-"), "onlineTournamentsWon", 0, "skillRating", "PROSPECT", "tieBreaker", -1)));
        opponent.send("readyToStartMatch", "");
        opponent.send("onlineDraftCountdown", "");
        Thread.sleep(5500); // the countdown runs on its own timer thread, five seconds
        App.idle();
        List<RowChoosePlayer> rows = MainActivity.dialogChoosePlayer.getRows();
        App.tap(rows.get(0)); // the captains, opened on both phones
        opponent.send("pickedRowIndex", 1);
        // The second turn is the opponent's: the app shows its five and sends none of its own.
        List<CardSmall> left = ((OnlineDraftFragment) App.shown(main)).getCardsLeft();
        int slot = App.firstEmpty(left);
        List<String> offered = new ArrayList<>();
        for (Player player : PlayerCache.Companion.getPlayers().subList(5, 10)) offered.add(player.getId());
        HashMap<String, Object> five = new HashMap<>();
        five.put("fivePlayersIds", offered);
        five.put("clickedCardIndex", slot);
        opponent.send("fivePlayers", five);
        opponent.send("pickedRowIndex", 0);
        App.tap(rows.get(1));
        assertEquals(offered.get(1), left.get(slot).getPlayer().getId());
        assertFalse(opponent.headers().contains("fivePlayers"));
    }
}
