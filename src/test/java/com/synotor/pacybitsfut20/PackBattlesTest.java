package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.conditions.PackBattlesTournament;
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dialogs.PackBattlesSummaryView;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFiltersFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pack battle against a second Play Games client, from the seasons' PLAY to its scored result. */
@RunWith(RobolectricTestRunner.class)
// The LTM week is the app's System.currentTimeMillis(), Robolectric's clock once the app's classes are instrumented.
@Config(instrumentedPackages = "com.synotor.pacybitsfut20")
public class PackBattlesTest {

    /** The match clocks run on Timer threads in real time: waits (up to 20 s) for the state, running the app meanwhile. */
    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 200 && !state.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(state.getAsBoolean());
    }

    private static int leagues(List<Player> squad) {
        HashSet<Integer> leagues = new HashSet<>();
        for (Player player : squad) leagues.add(player.getLeagueId());
        return leagues.size();
    }

    @Test
    public void aSeasonsBattleIsPlayedToItsScoredResult() throws Exception {
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(14)); // the LTM slot's pack battles week
        MainActivity main = App.startSignedIn(0);
        App.tap(main.findViewById(R.id.ltmButton));
        App.tap(AppComponents.getDialogTutorial().findViewById(R.id.button));
        App.tap(App.shown(main).getView().findViewById(R.id.seasonsButton));
        PackBattlesTournament seasons = AppComponents.getPackBattlesHelper();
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
        assertTrue(partner.headers().contains("packBattlesCountdown"));
        partner.send("packBattlesCountdown", "");
        waitFor(() -> battle.getPackCoverAreaBottom().isClickable());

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
        // The partner has finished first with its eleven weakest cards, no bingo and no upgrades; the player finishes.
        List<Player> weakest = new ArrayList<>(PlayerCache.getPlayers());
        Collections.sort(weakest, (a, b) -> a.getRating() - b.getRating());
        List<String> theirs = new ArrayList<>();
        for (Player player : weakest.subList(0, 11)) theirs.add(player.getId());
        HashMap<String, Object> finish = new HashMap<>();
        finish.put("bingo", Arrays.asList(false, false, false));
        finish.put("playersIds", theirs);
        finish.put("bestPlayerId", theirs.get(10));
        finish.put("upgrades", 0);
        partner.send("packBattlesFinishClicked", finish);
        // FINISH: the squad goes to the partner, and the summary scores both squads. Its rows then animate for
        // half a minute, which the test does not wait for: a moment after the tap the scores stand.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
            builder.getFinishButton().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<Player> mine = new ArrayList<>(), opponents = new ArrayList<>();
        for (CardWithPosition place : builder.getCardsWithPoss()) mine.add(place.getCard().getPlayer());
        for (String id : theirs) opponents.add(Player.Companion.findByIdOrNew(id));
        Map<?, ?> sent = new Gson().fromJson((String) partner.value("packBattlesFinishClicked"), Map.class);
        List<String> ids = new ArrayList<>();
        for (Player player : mine) ids.add(player.getId());
        assertEquals(ids, sent.get("playersIds"));
        Player best = battle.getPlayersBottom().get(0);
        assertEquals(best.getId(), sent.get("bestPlayerId"));
        // Each row by the scoring rule (the better side 3, the other 3 less half the margin; bingo: the challenges
        // completed): bingo, best card, rating, chemistry, leagues; the summary's totals are their sums.
        int bingo = 0;
        for (PlayerIndexFinder condition : battle.getBingo().getSelectedConditions()) if (condition.getBottomFound()) bingo++;
        String formation = MyApplication.Companion.getGamesHelper().getFormation();
        List<kotlin.Pair<Integer, Integer>> rows = Arrays.asList(
                seasons.scoresFor(bingo, 0, PackBattlesTournament.ScoreType.bingo),
                seasons.scoresFor(best.getRating(), opponents.get(10).getRating(), PackBattlesTournament.ScoreType.bestCard),
                seasons.scoresFor(PlayerListUtils.averageRatingInt(mine), PlayerListUtils.averageRatingInt(opponents), PackBattlesTournament.ScoreType.rating),
                seasons.scoresFor(PlayerListUtils.formationRating(mine, formation), PlayerListUtils.formationRating(opponents, formation), PackBattlesTournament.ScoreType.chemistry),
                seasons.scoresFor(leagues(mine), leagues(opponents), PackBattlesTournament.ScoreType.leagues));
        int left = 0, right = 0;
        for (kotlin.Pair<Integer, Integer> row : rows) {
            left += row.getFirst();
            right += row.getSecond();
        }
        PackBattlesSummaryView summary = AppComponents.getDialogPackBattlesSummary();
        assertEquals(left, summary.getTotalScoreLeft());
        assertEquals(right, summary.getTotalScoreRight());
        assertTrue(summary.isAttachedToWindow());
    }
}
