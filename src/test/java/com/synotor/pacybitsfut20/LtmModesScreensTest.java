package com.synotor.pacybitsfut20;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.achievements.AchievementManager;
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager;
import com.synotor.pacybitsfut20.bingo.ChallengeRequirement;
import com.synotor.pacybitsfut20.bingo.Challenge;
import com.synotor.pacybitsfut20.customViews.LTMCardsPage;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyMenuFragment;
import com.synotor.pacybitsfut20.fragments.bingoranking.BingoLeaderboardFragment;
import com.synotor.pacybitsfut20.fragments.bingoranking.BingoRankingFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.fragments.pacybird.PacyBirdGameScene;
import com.synotor.pacybitsfut20.fragments.pacybird.PacybirdFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesMenuFragment;
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The limited-time modes the main menu's LTM slot opens in their weeks (a five-week rotation): Versus
 * Club, Pack Battles, Weekly Bingo and the PacyBird mini-game.
 */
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
        assertEquals(AppComponents.bingoHelper.getCurrentRank().getName(), shownText(main, R.id.currentRankName));
        closeTutorial();
        App.tap(App.shown(main).getView().findViewById(R.id.leaderboardButton));
        assertTrue(App.shown(main) instanceof BingoLeaderboardFragment);
        App.backToMenu(main);
    }

    /** The card as the bingo opener shows it: each condition (type, ids) with the cards found of those it asks for. */
    private static String cardText(List<ChallengeRequirement> card, int[] found) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < card.size(); i++) {
            ChallengeRequirement c = card.get(i);
            text.append(i > 0 ? "\n" : "").append((c.getType() + " " + c.getAttribute1() + " " + c.getAttribute2()).trim())
                    .append(": ").append(Math.min(found[i], c.getCount())).append("/").append(c.getCount());
        }
        return text.toString();
    }

    /**
     * The cards of an opened pack a condition counts: those of its league, nation, club, colour or
     * position, a rating meaning that rating or better; a multiple_ condition counts a pack holding
     * at least its number of cards of one league or nation.
     */
    private static int counted(ChallengeRequirement c, List<Player> pack) {
        String a1 = c.getAttribute1(), a2 = c.getAttribute2(), type = c.getType();
        int n = 0;
        for (Player p : pack) {
            String league = String.valueOf(p.getLeagueId()), nation = String.valueOf(p.getNationId());
            boolean rated = type.startsWith("rating") && p.getRating() >= Integer.parseInt(a1);
            boolean counts;
            switch (type) {
                case "special": counts = p.isSpecial(); break;
                case "league": case "multiple_league": counts = league.equals(a1); break;
                case "nation": case "multiple_nation": counts = nation.equals(a1); break;
                case "club": counts = a1.equals(String.valueOf(p.getClubId())); break;
                case "color": counts = a1.equals(p.getColor()); break;
                case "position": counts = a1.equals(p.getPosition()); break;
                case "rating": counts = rated; break;
                case "rating_and_league": counts = rated && league.equals(a2); break;
                case "rating_and_nation": counts = rated && nation.equals(a2); break;
                default: counts = league.equals(a1) && nation.equals(a2);
            }
            if (counts) n++;
        }
        return type.startsWith("multiple") ? (n >= Integer.parseInt(a2) ? 1 : 0) : n;
    }

    @Test
    public void weeklyBingoPacksFillTheCardAndItsPointsMoveTheRanking() throws Exception {
        MainActivity main = openLtmInWeek(3);
        // The tutorial shows until it is closed once (the static prefs keep it closed in this JVM).
        if (AppComponents.getDialogTutorial().isShown()) closeTutorial();
        BingoLeaderboardManager bingo = AppComponents.getBingoHelper();
        View playBingo = App.shown(main).getView().findViewById(R.id.playBingoButton);
        int coins = PrefsStore.getInt(PrefKey.coins), level = MainActivity.topBar.getLevel().getCurrentLevel();

        // PLAY BINGO deals the card, worth the cards its five conditions ask for, and its opener
        // shows it with nothing found.
        App.tap(playBingo);
        assertTrue(App.shown(main) instanceof PackOpenerFragment);
        List<ChallengeRequirement> card = new ArrayList<>(bingo.getBingoData().getConditions());
        int seed = 0;
        for (ChallengeRequirement condition : card) seed += condition.getCount();
        assertEquals(seed, bingo.getBingoData().getSeed());
        int[] found = new int[card.size()];
        assertEquals(cardText(card, found), shownText(main, R.id.bingoCard));

        // Bingo packs, each opened from PLAY BINGO, until every condition has its cards: after each
        // the card shows the cards found so far.
        for (int packs = 1; ; packs++) {
            App.tap(main.findViewById(R.id.openButton));
            boolean full = true;
            for (int i = 0; i < card.size(); i++) {
                found[i] += counted(card.get(i), PackOpenerFragment.Companion.instance().getOpenedPlayers());
                full &= found[i] >= card.get(i).getCount();
            }
            assertEquals(cardText(card, found), shownText(main, R.id.bingoCard));
            if (full) break;
            assertEquals(0, bingo.getPointsThisWeek());
            assertTrue(packs < 5000);
            App.tap(main.findViewById(R.id.openButton));
            App.tap(playBingo);
        }

        // Bingo: the rewards dialog shows the card's points and pays its coins (90 a point), and its
        // XP any level-up's coins (500 a level reached).
        assertEquals("\u207a" + seed, ((TextView) AppComponents.dialogBingoRewards.findViewById(R.id.pointsForCompletion)).getText().toString());
        for (int l = level + 1; l <= MainActivity.topBar.getLevel().getCurrentLevel(); l++) coins += 500;
        assertEquals(coins + seed * 90, PrefsStore.getInt(PrefKey.coins));
        assertEquals(seed, bingo.getPointsThisWeek());
        App.tap(AppComponents.dialogBingoRewards.getDialog());
        App.back(main);
        assertEquals(IntUtilsKt.formatWithCommas(seed), shownText(main, R.id.pointsThisWeek));
        // No leaderboard loaded: the rank is the best one whose points the week has reached.
        Challenge rank = null;
        for (Challenge r : bingo.getRanks()) if (rank == null && r.getTier() <= seed) rank = r;
        assertEquals(rank.getName(), shownText(main, R.id.currentRankName));
        App.backToMenu(main);
    }

    /** A finger's press on the mini-game: the bird flaps (the first press starts the run). */
    private static void flap(PacyBirdGameScene game) {
        MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        game.dispatchTouchEvent(press);
        press.recycle();
    }

    /**
     * Plays a run frame by frame (the scene moves in onDraw): flaps whenever the bird's middle falls
     * below the middle of the next gap, until the run has collected what it is after; then lets the
     * bird fall.
     */
    private static void playUntil(PacybirdFragment pacybird, BooleanSupplier enough) {
        PacyBirdGameScene game = pacybird.getGame();
        flap(game);
        for (int frame = 0; frame < 20000 && !game.getDied(); frame++) {
            // A canvas a frame: the test's canvas keeps a note of everything drawn on it.
            game.draw(new Canvas());
            if (enough.getAsBoolean()) continue;
            int next = -1;
            for (int i = 0; i < game.getPillarX().length; i++) {
                boolean ahead = game.getPillarX()[i] + game.getTopPillar().getWidth() > game.getBirdX();
                if (ahead && (next == -1 || game.getPillarX()[i] < game.getPillarX()[next])) next = i;
            }
            float gapMiddle = game.getBottomPillarY()[next] - game.getGap() / 2;
            float birdMiddle = game.getBirdY() + game.getBird()[0].getWidth() / 2f;
            if (birdMiddle > gapMiddle + game.getGap() / 5) flap(game);
        }
        assertTrue(game.getDied());
    }

    /** The run's end: the congratulations when it took the card to its max rating, else game over. */
    private static void assertRunEnds(MainActivity main, boolean congratulations) {
        App.idle();
        assertTrue(main.findViewById(R.id.gameOver).isShown());
        String text = ((TextView) main.findViewById(R.id.gameOverText)).getText().toString();
        assertEquals(congratulations, text.startsWith("OBJECTIVE COMPLETED!"));
    }

    /** An LTM card's page on the bingo daily menu (pages for id-a1 to id-a6). */
    private static LTMCardsPage ltmPage(MainActivity main, Player card) {
        return ((BingoDailyMenuFragment) App.shown(main)).getLtmCardsPages().get(card.getId().charAt(4) - '1');
    }

    /** A card at its max status, points above its base: its rating and stats, UP below its max, DOWN above its base. */
    private static void assertLtmPage(LTMCardsPage page, int[] packed, int points) {
        assertEquals(App.raised(packed, points), App.ltmStats(page));
        assertTrue(page.getMaxRatingLabel().isShown());
        assertEquals(points < 5, page.getUpgradeButton().isShown());
        assertEquals(points > 0, page.getDowngradeButton().isShown());
    }

    @Test
    public void miniGameWeekPlaysPausesLeavesPaysItsCoinsAndItsTrophyEarnsTheBadgeThatIsSet() throws Exception {
        MainActivity main = openLtmInWeek(4);
        PacybirdFragment pacybird = (PacybirdFragment) App.shown(main);
        Player card = pacybird.getCard();
        assertTrue(card.isPacyBird());
        // A new player's card stands at its base rating with no upgrades. Its upgrades raise it a
        // point for 2, then 4, 6, 8 and 10 more: 30 take it to its max rating, base + 5.
        int base = card.getRating();
        int[] packed = App.ltmStats(card);
        int toMax = 2 + 4 + 6 + 8 + 10;
        int coins = PrefsStore.getInt(PrefKey.coins);
        // A player who has won the silver, gold and platinum trophies lacks the bronze for the badge.
        AchievementManager badges = AppComponents.getSpecialBadgesHelper();
        PrefKey[] won = {PrefKey.pacybirdTrophiesSilver, PrefKey.pacybirdTrophiesGold, PrefKey.pacybirdTrophiesPlatinum};
        for (PrefKey trophy : won) PrefsStore.instance.incrementStoredInt(1, trophy);
        assertEquals(0, badges.getCompletedCount());

        // A run that collects coins pays them when the bird falls, and its score wins a bronze trophy,
        // the last kind the PacyBird badge asks for.
        playUntil(pacybird, () -> pacybird.getCoins() > 0);
        int paid = pacybird.getCoins();
        int upgrades = pacybird.getUpgrades();
        assertEquals(coins + paid, PrefsStore.getInt(PrefKey.coins));
        assertTrue(paid > 0);
        assertEquals(500 * (paid / 500), paid);
        assertTrue(pacybird.getScore() >= 1 && pacybird.getScore() < 30);
        assertEquals(1, PrefsStore.instance.getStoredInt(PrefKey.pacybirdTrophiesBronze));
        assertEquals(1, badges.getCompletedCount());
        assertRunEnds(main, upgrades >= toMax);

        // Runs gather upgrades until they add up to 30: that run ends on the congratulations, the
        // card at its max; the runs before it, and a run after it, end on game over.
        for (int run = 0; upgrades < toMax; run++) {
            assertTrue(run < 20);
            App.tap(main.findViewById(R.id.playAgainButton));
            int before = upgrades;
            playUntil(pacybird, () -> before + pacybird.getUpgrades() >= toMax);
            paid += pacybird.getCoins();
            upgrades += pacybird.getUpgrades();
            assertRunEnds(main, upgrades >= toMax);
        }
        // Each point adds one to each face and vs stat.
        assertEquals(App.raised(packed, 5), App.raised(App.ltmStats(card), 0));
        App.tap(main.findViewById(R.id.playAgainButton));
        playUntil(pacybird, () -> true);
        paid += pacybird.getCoins();
        assertRunEnds(main, false);

        // Back is off here; the next run is paused, stands still, and EXIT leaves it unpaid.
        App.back(main);
        assertTrue(App.shown(main) instanceof PacybirdFragment);
        App.tap(main.findViewById(R.id.playAgainButton));
        assertEquals(0, pacybird.getCoins());
        PacyBirdGameScene game = pacybird.getGame();
        flap(game);
        App.tap(pacybird.getPauseButton3());
        float birdY = game.getBirdY();
        game.draw(new Canvas());
        assertEquals(birdY, game.getBirdY(), 0f);
        App.tap(main.findViewById(R.id.exitButton));
        assertTrue(App.shown(main) instanceof MainMenuFragment);
        assertEquals(coins + paid, PrefsStore.getInt(PrefKey.coins));

        // On the badge screen's special page the LaLiga badge, not earned, can't be set; the
        // PacyBird badge is set as the club's badge.
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.myBadgesButton));
        App.tap(main.findViewById(R.id.specialButton));
        RecyclerView special = main.findViewById(R.id.specialRecyclerView);
        View dialog = AppComponents.getDialogChooseBadge();
        App.tapItem(special, 0);
        assertFalse(dialog.findViewById(R.id.setButton).isShown());
        App.tap(dialog.findViewById(R.id.okButton));
        App.tapItem(special, 1);
        App.tap(dialog.findViewById(R.id.setButton));
        assertEquals("special_badge_pacybirdtrophies", AppState.getBadgeName());

        // After a new start the card's page on the bingo daily menu (week 5's LTM) shows it at its
        // max; DOWN and UP step it a point, stats with it, between its base and max, and it keeps
        // the buttons of its max status, also after a new start at its base.
        App.newProcess();
        LTMCardsPage page = ltmPage(openLtmInWeek(5), card);
        assertLtmPage(page, packed, 5);
        App.tap(page.getDowngradeButton());
        assertLtmPage(page, packed, 4);
        App.tap(page.getUpgradeButton());
        assertLtmPage(page, packed, 5);
        for (int points = 4; points >= 0; points--) {
            App.tap(page.getDowngradeButton());
            assertLtmPage(page, packed, points);
        }
        App.newProcess();
        assertLtmPage(ltmPage(openLtmInWeek(5), card), packed, 0);
    }
}
