package com.synotor.pacybitsfut20;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.fragments.bingoranking.BingoLeaderboardFragment;
import com.synotor.pacybitsfut20.fragments.bingoranking.BingoRankingFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesMenuFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The limited-time modes the main menu's LTM slot opens in their weeks: Versus Club, Pack Battles, Weekly Bingo. */
@RunWith(RobolectricTestRunner.class)
// The app's classes read System.currentTimeMillis() (the LTM's week) from Robolectric's clock only when instrumented.
@Config(instrumentedPackages = "com.synotor.pacybitsfut20")
public class LtmModesScreensTest {

    /** Moves the phone's clock to the given week after the epoch, starts the app and taps the LTM slot on the left page. */
    private static MainActivity openLtmInWeek(int week) throws Exception {
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(7L * week));
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.ltmButton));
        assertEquals(AppComponents.getLtmHelper().getCurrent().getFragment(), App.shown(main).getTag());
        return main;
    }

    private static String shownText(MainActivity main, int id) {
        return ((TextView) App.shown(main).getView().findViewById(id)).getText().toString();
    }

    /** A first visit shows the mode's tutorial, and back waits until it is closed. */
    private static void closeTutorial() {
        View tutorial = AppComponents.getDialogTutorial();
        assertTrue(tutorial.isShown());
        App.tap(tutorial.findViewById(R.id.button));
    }

    @Test
    public void versusClubWeekOpensTheClubSeasonWithItsPromotionPoints() throws Exception {
        MainActivity main = openLtmInWeek(1);

        assertTrue(App.shown(main) instanceof VsClubFragment);
        assertEquals(String.valueOf(AppComponents.getLtmHelper().getPointsForPromotion()), shownText(main, R.id.nextDivisionPoints));
        closeTutorial();
        App.backToMenu(main);
    }

    @Test
    public void packBattlesWeekOpensItsMenuAndSeasons() throws Exception {
        MainActivity main = openLtmInWeek(2);

        assertTrue(App.shown(main) instanceof PackBattlesMenuFragment);
        assertEquals(String.valueOf(AppComponents.getPackBattlesHelper().getNextDivisionPoints()), shownText(main, R.id.nextDivisionPoints));
        closeTutorial();
        App.tap(App.shown(main).getView().findViewById(R.id.seasonsButton));
        assertTrue(App.shown(main) instanceof PackBattlesSeasonsFragment);
        assertEquals(String.valueOf(AppComponents.getPackBattlesHelper().getMaxPoints()), shownText(main, R.id.nextDivisionPoints));
        App.back(main);
        assertTrue(App.shown(main) instanceof PackBattlesMenuFragment);
        App.backToMenu(main);
    }

    @Test
    public void weeklyBingoWeekOpensTheRankingAndItsLeaderboard() throws Exception {
        MainActivity main = openLtmInWeek(3);

        assertTrue(App.shown(main) instanceof BingoRankingFragment);
        assertEquals(AppComponents.bingoHelper2.getCurrentRank().getName(), shownText(main, R.id.currentRankName));
        closeTutorial();
        App.tap(App.shown(main).getView().findViewById(R.id.leaderboardButton));
        assertTrue(App.shown(main) instanceof BingoLeaderboardFragment);
        App.backToMenu(main);
    }
}
