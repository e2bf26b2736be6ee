package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.conditions.PackBattlesTournament;
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder;
import com.synotor.pacybitsfut20.customViews.CardBig;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesSummaryView;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFiltersFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesMenuFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pack battles against a second Play Games client, from the seasons' PLAY to a quit, and to a scored result, its
 * rewards and its EXIT; the menu's MY LTM CARDS.
 */
@RunWith(RobolectricTestRunner.class)
// The LTM week is the app's System.currentTimeMillis(), Robolectric's clock once the app's classes are instrumented.
@Config(instrumentedPackages = "com.synotor.pacybitsfut20")
public class PackBattlesTest {

    /** The match clocks run on Timer threads in real time: waits (up to 20 s) for the state, running the app meanwhile. */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        waitFor(20, state);
    }

    /** The same, up to the seconds given. */
    private static void waitFor(int seconds, BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !state.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(state.getAsBoolean());
    }

    /** A row's points: the better side (the left on a tie) 3, the other 3 less half the margin rounded up, at least 0. */
    private static int[] row(int left, int right) {
        int other = Math.max(3 - (Math.abs(left - right) + 1) / 2, 0);
        return left >= right ? new int[]{3, other} : new int[]{other, 3};
    }

    /** A squad's rating: the mean, plus the excesses over it of the cards above it shared by all, to two places, cut to a whole number. */
    private static int rating(List<Player> squad) {
        int sum = 0;
        for (Player player : squad) sum += player.getRating();
        double mean = sum / (double) squad.size(), excess = 0;
        for (Player player : squad) excess += Math.max(player.getRating() - mean, 0);
        return (int) (Math.round((mean + excess / squad.size()) * 100) / 100.0);
    }

    private static int leagues(List<Player> squad) {
        HashSet<Integer> leagues = new HashSet<>();
        for (Player player : squad) leagues.add(player.getLeagueId());
        return leagues.size();
    }

    /** PLAY on the seasons screen, against a new partner, until the battle's first pack can be opened. */
    private static App.Partner play(MainActivity main) throws InterruptedException {
        // PLAY searches in the division's group (division 10: 10101), where the partner searches too.
        App.tap(App.shown(main).getView().findViewById(R.id.playButton));
        App.Partner partner = new App.Partner();
        partner.search(10101);
        App.answer(main, App.WAITING_ROOM, new Intent());
        assertEquals("packBattlesIntro", partner.headers().get(0));
        // The partner's intro loses the tie-break: the app hosts and sends the formation and bingo; the partner is ready.
        HashMap<String, Object> intro = new HashMap<>();
        intro.put("badgeName", AppState.getBadgeName());
        intro.put("clubName", "PARTNER FC");
        intro.put("level", 3);
        intro.put("lastFiveGames", Arrays.asList("-", "-", "-", "-", "-"));
        intro.put("onlineTournamentsWon", 0);
        intro.put("tieBreaker", -1);
        partner.send("packBattlesIntro", intro);
        Map<?, ?> setup = new Gson().fromJson((String) partner.value("packBattlesFormationAndBingo"), Map.class);
        assertEquals(MyApplication.Companion.getGamesHelper().getFormation(), setup.get("formation"));
        partner.send("packBattlesReady", "");
        PackBattlesFragment battle = (PackBattlesFragment) App.shown(main);
        // Both pre-match dialogs count down together; then the first pack can be opened.
        waitFor(() -> partner.headers().contains("packBattlesCountdown"));
        partner.send("packBattlesCountdown", "");
        waitFor(() -> battle.getPackCoverAreaBottom().isClickable());
        return partner;
    }

    @Test
    public void aSeasonsBattleQuitIsADnfAndOnePlayedToItsScoredResultIsRecordedOnExit() throws Exception {
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(14)); // the LTM slot's pack battles week
        MainActivity main = App.startSignedIn(0);
        App.tap(main.findViewById(R.id.ltmButton));
        App.tap(AppComponents.getDialogTutorial().findViewById(R.id.button));
        // The tournament screen, left and opened again, shows its header images again.
        App.tap(App.shown(main).getView().findViewById(R.id.tournamentButton));
        App.back(main);
        App.tap(App.shown(main).getView().findViewById(R.id.tournamentButton));
        assertNotNull(((ImageView) App.shown(main).getView().findViewById(R.id.headerBackground)).getDrawable());
        App.back(main);
        PackBattlesTournament seasons = AppComponents.getPackBattlesHelper();
        // Kean (id-b2, 72) has 49 points from earlier battles, one short of his step (ratingPointsTable[72] + 33 = 50).
        seasons.setUpgradePoints(Player.Companion.findById("id-b2"), 49);
        // MY LTM CARDS: Sessegnon and Kean now and at their next rating (the table's 76 and 73 entries), with the
        // points so far and the step (Sessegnon at 75: 27 + 33).
        myLtmCards(main, "75 86 68 67 75 65 62", "76 86 69 68 75 66 63", 0, 60, "72 77 70 50 73 26 57", "73 77 71 51 73 26 58", 49, 50);
        App.tap(App.shown(main).getView().findViewById(R.id.seasonsButton));
        // A first battle quit before its summary (three packs, then options, QUIT MATCH, QUIT) did not finish: no
        // season points, and the form shows it as a loss (L). Its third pack comes in the clock's last minute.
        quitAfter(main, 3, true, null);
        assertEquals(0, seasons.getSeasonPoints());
        assertEquals("0", ((TextView) main.findViewById(R.id.currentDivisionPoints)).getText().toString());
        assertEquals(Arrays.asList("-", "-", "-", "-", "L"), AppComponents.getStats().getPackBattles().getSeasonsLastFiveGames());

        // A second battle, played to its summary.
        App.Partner partner = play(main);
        PackBattlesFragment battle = (PackBattlesFragment) App.shown(main);
        // Ten packs: open, tap the best card to see the others, next. Before the tenth, BUILD SQUAD only says how many are missing.
        for (int pack = 1; pack <= 10; pack++) {
            App.tap(battle.getPackCoverAreaBottom());
            App.tap(battle.getBestCardBottom());
            if (pack == 9) {
                App.tap(battle.getBuildSquadButton());
                assertEquals("You need to open at least 1 MORE PACKS in order to build squad", MainActivity.promptView.getMessage().getText().toString());
                App.tap(MainActivity.promptView.getNeutralButton());
            }
            if (pack < 10) App.tap(battle.getNextPackButton());
        }
        assertEquals(10, partner.headers().stream().filter("packBattlesCoverClicked"::equals).count());
        App.tap(battle.getBuildSquadButton());
        PackBattlesSquadBuilderFragment builder = (PackBattlesSquadBuilderFragment) App.shown(main);
        // Each of the eleven places: tap it, then the first of the packs' cards the filters offer for it (any
        // position when none fits).
        for (CardWithPosition place : builder.getCardsWithPoss()) {
            App.tap(place.getCard());
            PackBattlesFiltersFragment filters = (PackBattlesFiltersFragment) App.shown(main);
            if (filters.getPlayers().isEmpty()) App.tap(filters.getPositionView());
            App.tapItem((RecyclerView) filters.getRootView().findViewById(R.id.recyclerView), 0);
        }
        // The partner has finished first, with no bingo and 20 upgrade points, with a squad that has no chemistry but the least:
        // an outfield card in goal and goalkeepers outside it (none of them has position chemistry there), no two of one
        // club, league or nation, none of club 112658 (which links to any club): each card scores 1, the squad 11.
        String formation = MyApplication.Companion.getGamesHelper().getFormation();
        List<Player> opponents = new ArrayList<>();
        HashSet<String> used = new HashSet<>();
        for (String slot : MyApplication.Companion.getCoinsHelper().getFormations().get(formation)) {
            for (Player player : PlayerCache.getPlayers()) {
                List<String> keys = Arrays.asList("club" + player.getClubId(), "league" + player.getLeagueId(), "nation" + player.getNationId());
                if (slot.equals("GK") == player.getPosition().equals("GK") || player.getClubId() == 112658 || !Collections.disjoint(used, keys)) continue;
                used.addAll(keys);
                opponents.add(player);
                break;
            }
        }
        Player theirBest = Collections.max(opponents, (a, b) -> a.getRating() - b.getRating());
        List<String> theirs = new ArrayList<>();
        for (Player player : opponents) theirs.add(player.getId());
        HashMap<String, Object> finish = new HashMap<>();
        finish.put("bingo", Arrays.asList(false, false, false));
        finish.put("playersIds", theirs);
        finish.put("bestPlayerId", theirBest.getId());
        finish.put("upgrades", 20);
        partner.send("packBattlesFinishClicked", finish);
        // The builder's bar shows the player's squad's chemistry.
        String shown = ((TextView) MainActivity.ratingChemistryBar.getChildAt(1)).getText().toString();
        int chemistry = Integer.parseInt(shown.substring("CHEMISTRY ".length()));
        // FINISH: the squad goes to the partner, and the summary scores both squads: a moment after the tap the scores
        // stand, while its rows animate for half a minute. Its shimmers run on frames: from here frames come as the
        // clock runs, as on a phone (idling would never end).
        ShadowChoreographer.setPaused(true);
        press(builder.getFinishButton());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<Player> mine = new ArrayList<>();
        for (CardWithPosition place : builder.getCardsWithPoss()) mine.add(place.getCard().getPlayer());
        Map<?, ?> sent = new Gson().fromJson((String) partner.value("packBattlesFinishClicked"), Map.class);
        List<String> ids = new ArrayList<>();
        for (Player player : mine) ids.add(player.getId());
        assertEquals(ids, sent.get("playersIds"));
        Player best = battle.getPlayersBottom().get(0);
        assertEquals(best.getId(), sent.get("bestPlayerId"));
        // Each row by the scoring rule: bingo, the challenges completed; best card, rating, chemistry, leagues, the
        // better side (the left on a tie) 3, the other 3 less half the margin rounded up. The totals are their sums.
        int bingo = 0;
        for (PlayerIndexFinder condition : battle.getBingo().getSelectedConditions()) if (condition.getBottomFound()) bingo++;
        int[][] rows = {{bingo, 0}, row(best.getRating(), theirBest.getRating()), row(rating(mine), rating(opponents)),
                row(chemistry, 11), row(leagues(mine), 11)};
        int left = 0, right = 0;
        for (int[] row : rows) {
            left += row[0];
            right += row[1];
        }
        PackBattlesSummaryView summary = AppComponents.getDialogPackBattlesSummary();
        assertEquals(left, summary.getTotalScoreLeft());
        assertEquals(right, summary.getTotalScoreRight());
        assertTrue(summary.isAttachedToWindow());

        // The summary's rows run for about 32 s, then the rewards: the upgrades (the more of the player's and the
        // partner's 20 when the player's are at most 45, else 0) times the result's multiplier (win 2, draw 1.7, loss 1),
        // cut to a whole number.
        int earned = Integer.parseInt(battle.getUpgradesText().getText().toString());
        int total = (int) ((earned > 45 ? 0 : Math.max(earned, 20)) * (left > right ? 2 : left == right ? 1.7 : 1));
        View rewards = AppComponents.getDialogPackBattlesRewards();
        for (int i = 0; i < 80 && !rewards.isAttachedToWindow(); i++) App.step(500);
        App.step(1000); // its slide-in
        // Its right card is Kean at 72, 49 points of his 50.
        assertEquals(Arrays.asList("72", "49", "50", String.valueOf(total)), Arrays.asList(
                ((CardSmall) rewards.findViewById(R.id.cardRight)).getRating().getText().toString(),
                ((TextView) rewards.findViewById(R.id.upgradesSoFarRight)).getText().toString(),
                ((TextView) rewards.findViewById(R.id.upgradesNeededRight)).getText().toString(),
                ((TextView) rewards.findViewById(R.id.upgradesTotalTextView)).getText().toString()));
        // Tapped, Kean's card takes them: past his step, he rises to 73 with the table's 73 entry as the dialog closes.
        press(rewards.findViewById(R.id.cardAreaRight));
        App.step(2000);
        assertFalse(rewards.isAttachedToWindow());
        assertEquals("[73, 77, 71, 51, 73, 26, 58, 73, 60, 32]", Arrays.toString(App.ltmStats(Player.Companion.findById("id-b2"))));

        // The summary's back, then EXIT from the options: the match is recorded, and the seasons screen shows its points
        // (a win 4, a draw 2, a loss 1) and its form.
        App.tap(summary.getBackButton());
        App.tapBarItem(main, R.id.options);
        App.idle(); // the menu's window is laid out on the next frame
        App.tap(((ViewGroup) builder.getDropDown().getPopupWindow().getContentView()).getChildAt(0));
        App.idle(); // the seasons screen counts its points up on frames
        assertTrue(App.shown(main) instanceof PackBattlesSeasonsFragment);
        int points = left > right ? 4 : left == right ? 2 : 1;
        assertEquals(points, seasons.getSeasonPoints());
        assertEquals(String.valueOf(points), ((TextView) main.findViewById(R.id.currentDivisionPoints)).getText().toString());
        List<String> form = AppComponents.getStats().getPackBattles().getSeasonsLastFiveGames();
        String result = left > right ? "W" : left == right ? "D" : "L";
        assertEquals(Arrays.asList("-", "-", "-", "L", result), form);
        assertEquals(2, AppComponents.getStats().getPackBattles().getTotalGames());

        // A third battle, quit after two packs, is not recorded with the second's summary: points unchanged, an L. The
        // partner finishes first in it, as in the second, while the player still opens packs.
        quitAfter(main, 2, false, finish);
        assertEquals(points, seasons.getSeasonPoints());
        assertEquals(Arrays.asList("-", "-", "L", result, "L"), AppComponents.getStats().getPackBattles().getSeasonsLastFiveGames());

        // Back on the menu, Kean's small card is 73; MY LTM CARDS shows him at 73 and 74, his points past the 50
        // paid, toward 73's step (17 + 33).
        App.back(main);
        assertEquals("73", ((CardSmall) App.shown(main).getView().findViewById(R.id.myLTMCardsCardRight)).getRating().getText().toString());
        myLtmCards(main, "75 86 68 67 75 65 62", "76 86 69 68 75 66 63", 0, 60, "73 77 71 51 73 26 58", "74 78 72 52 74 27 59", 49 + total - 50, 50);

        // After a new start in a new process he is still 73 with those stats, on the menu's small card too.
        App.newProcess();
        main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.ltmButton));
        assertEquals("[73, 77, 71, 51, 73, 26, 58, 73, 60, 32]", Arrays.toString(App.ltmStats(Player.Companion.findById("id-b2"))));
        assertEquals("73", ((CardSmall) App.shown(main).getView().findViewById(R.id.myLTMCardsCardRight)).getRating().getText().toString());
    }

    /** A card's rating and face stats as it shows them. */
    private static String faces(View dialog, int card) {
        CardBig shown = dialog.findViewById(card);
        StringBuilder text = new StringBuilder(shown.getRating().getText());
        for (TextView stat : shown.getNums()) text.append(" ").append(stat.getText());
        return text.toString();
    }

    /**
     * MY LTM CARDS on the pack battles menu: its dialog shows Sessegnon and Kean, each now (left) and at the next
     * rating (right), with the points so far and needed; a tap on its background closes it, on the menu. Its
     * shimmers run on frames: frames come as the clock runs (idling with frames that advance the clock takes minutes).
     */
    private static void myLtmCards(MainActivity main, String b1, String b1Next, int b1SoFar, int b1Needed,
                                   String b2, String b2Next, int b2SoFar, int b2Needed) {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        press(App.shown(main).getView().findViewById(R.id.myLTMCardsButton));
        App.step(1000);
        View dialog = AppComponents.getDialogPackBattlesMyLtmCards();
        assertTrue(dialog.isAttachedToWindow());
        assertEquals(Arrays.asList(b1, b1Next, b1SoFar, b1Needed, b2, b2Next, b2SoFar, b2Needed), Arrays.asList(
                faces(dialog, R.id.cardLeft1), faces(dialog, R.id.cardRight1),
                Integer.parseInt(((TextView) dialog.findViewById(R.id.upgradesSoFar1)).getText().toString().trim()),
                Integer.parseInt(((TextView) dialog.findViewById(R.id.upgradesNeeded1)).getText().toString().trim()),
                faces(dialog, R.id.cardLeft2), faces(dialog, R.id.cardRight2),
                Integer.parseInt(((TextView) dialog.findViewById(R.id.upgradesSoFar2)).getText().toString().trim()),
                Integer.parseInt(((TextView) dialog.findViewById(R.id.upgradesNeeded2)).getText().toString().trim())));
        press(dialog.findViewById(R.id.background));
        App.step(1000);
        assertFalse(dialog.isAttachedToWindow());
        assertTrue(App.shown(main) instanceof PackBattlesMenuFragment);
        ShadowChoreographer.setPaused(paused);
    }


    /** A finger's press and lift at the view's centre, the app's clock left to the caller (frames paused). */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A battle quit after some packs: options, QUIT MATCH, QUIT lead back to the seasons screen. When late, the last
     * pack waits for the battle clock's last minute (it runs in real time from 4:00): with fewer than ten packs opened,
     * NEXT PACK still leads to it. A finish given is the partner's, sent after the packs: the player's squad is still to
     * come, so no summary opens.
     */
    private static void quitAfter(MainActivity main, int packs, boolean late, Map<String, Object> finish) throws InterruptedException {
        App.Partner partner = play(main);
        PackBattlesFragment battle = (PackBattlesFragment) App.shown(main);
        for (int pack = 1; pack <= packs; pack++) {
            App.tap(battle.getPackCoverAreaBottom());
            App.tap(battle.getBestCardBottom());
            // The clock shows m:ss, so a minute or less sorts at or before "1:00".
            if (late && pack == packs - 1) waitFor(200, () -> battle.getTimerTextView().getText().toString().compareTo("1:00") <= 0);
            if (pack < packs) App.tap(battle.getNextPackButton());
        }
        if (late) assertEquals(packs, partner.headers().stream().filter("packBattlesCoverClicked"::equals).count());
        if (finish != null) {
            partner.send("packBattlesFinishClicked", finish);
            assertFalse(AppComponents.getDialogPackBattlesSummary().isShown());
        }
        App.tapBarItem(main, R.id.options);
        App.idle();
        App.tap(((ViewGroup) battle.getDropDown().getPopupWindow().getContentView()).getChildAt(0));
        App.tap(MainActivity.promptView.getNeutralButton());
        // QUIT's click asks for a layout before it commits the screen change, which then waits for the next frame. With
        // frames paused (the third battle), a click that itself waited for a frame (a layout still pending, e.g. from an
        // image a loader thread delivered) runs in the idle's last frame: the screen changes as the clock runs on.
        waitFor(() -> App.shown(main) instanceof PackBattlesSeasonsFragment);
    }
}
