package com.synotor.pacybitsfut20;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.synotor.pacybitsfut20.bingo2.BingoDailyManager;
import com.synotor.pacybitsfut20.bingo2.ChemStyleHolder;
import com.synotor.pacybitsfut20.bingo2.ConditionPicker;
import com.synotor.pacybitsfut20.customViews.dialogs.BingoDailyDialog;
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyFragment;
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyMenuFragment;
import com.synotor.pacybitsfut20.menu.LtmHelper;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bingo daily, the LTM of the rotation's fifth week, played against the AI to its result. */
@RunWith(RobolectricTestRunner.class)
// The app's classes read System.currentTimeMillis() (the LTM's week) from Robolectric's clock only when instrumented.
@Config(instrumentedPackages = "com.synotor.pacybitsfut20")
public class BingoDailyTest {

    /** A finger's press and lift at a point of the view, then the app's animations run out. */
    private static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        App.idle();
    }

    @Test
    public void bingoDailyIsPlayedAgainstTheAiToItsResultWithPointsAndRewards() throws Exception {
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(7L * 5));
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.ltmButton));
        BingoDailyManager daily = AppComponents.getBingoDailyHelper();
        int coins = PrefsStore.getInt(PrefKey.coins), pointsBefore = daily.getPointsToday();
        // Earlier runs' 20 upgrades take Reinier (id-a6, the result's left card while it can rise)
        // from his base 4 points (2 + 4 + 6 + 8): a point on his rating and each face and vs stat.
        LtmHelper ltm = AppComponents.getLtmHelper2();
        int[] packed = App.ltmStats(Player.Companion.findById("id-a6"));
        ltm.addUpgrade(Player.Companion.findById("id-a6"), 20);
        // The game's upgrade icon's spring and the result's shimmers run on frames: frames come as
        // the clock runs, as on a phone, not each next one at once (idling would never end).
        ShadowChoreographer.setPaused(true);
        App.tap(((BingoDailyMenuFragment) App.shown(main)).getPlayButton());
        App.idle(); // the screen opens on the frame that ends PLAY's idling; the game starts 200 ms later
        BingoDailyFragment game = (BingoDailyFragment) App.shown(main);

        // The player opens a pack, looks at its cards and asks for the next one, each when the
        // screen takes it (each cover tap at another point: the same point four times is banned as
        // an auto-clicker), while the AI opens its own, until the two sides have met all three.
        View cover = game.getPackCoverAreaBottom(), best = game.getBestCardBottom(), next = game.getNextPackButton();
        for (int step = 0; step < 2000 && !game.getBlocked() && game.getBottomOpenedCount() <= 100; step++) {
            if (cover.isClickable()) tapAt(cover, cover.getWidth() * (game.getBottomOpenedCount() % 20 + 1) / 22f, cover.getHeight() / 2f);
            else App.tap(best.isClickable() ? best : next);
        }
        // The game's own conditions end it within 100 of the player's packs.
        assertTrue("packs " + game.getBottomOpenedCount(), game.getBlocked() && game.getBottomOpenedCount() <= 100);
        BingoDailyDialog result = AppComponents.getDialogBingoDailyRewards();
        for (int i = 0; i < 10 && !result.getCardAreaLeft().isClickable(); i++) App.idle();

        // The result: 150 points less one a pack short of 28 (150 more for a player whose best card
        // was the highest and drew bingo points), and rewards whose coins are 16,000 less 200 a pack
        // short of 25, times 1.5.
        assertTrue(result.getDialog().isShown());
        int packs = game.getBottomOpenedCount();
        boolean bonus = game.getHighestCardSide() == Side.bottom && "x150".equals(result.getHighestCardRewardAmount().getText().toString());
        int points = 150 - (28 - packs) + (bonus ? 150 : 0);
        assertEquals("\u207a" + points, result.getPointsForMatch().getText().toString());
        assertEquals(pointsBefore + points, daily.getPointsToday());
        assertEquals(coins + (int) ((16000 - (25 - packs) * 200) * 1.5), PrefsStore.getInt(PrefKey.coins));

        // The card chosen takes the game's upgrades: it rises a point each time they reach its
        // rating's need, and keeps the rest; the result closes on the bingo daily menu; back leads out.
        Player card = result.getCardLeft().getPlayer();
        assertEquals(App.raised(packed, 4), App.raised(App.ltmStats(card), 0));
        assertEquals(String.valueOf(packed[0] + 4), result.getCardLeft().getRating().getText().toString());
        int rating = card.getRating(), upgrades = ltm.upgradesDone(card) + result.getUpgradesTotal();
        int raisedBy = 4 + (upgrades >= 10 ? 1 : 0); // the fifth point, his max, takes 10
        App.tap(result.getCardAreaLeft());
        for (int i = 0; i < 5 && !(App.shown(main) instanceof BingoDailyMenuFragment); i++) App.idle();
        assertTrue(App.shown(main) instanceof BingoDailyMenuFragment);
        for (int r = rating; r < card.getRating(); r++) upgrades -= ltm.upgradeTable().get(card.getName()).get(r);
        assertEquals(upgrades, ltm.upgradesDone(card));
        Integer need = ltm.upgradeTable().get(card.getName()).get(card.getRating()); // none at the top rating
        assertTrue(need == null || upgrades < need);
        // His page on the menu shows the card so raised.
        assertEquals(App.raised(packed, raisedBy), App.ltmStats(((BingoDailyMenuFragment) App.shown(main)).getLtmCardsPages().get(5)));

        // PLAY again; after a pack, QUIT MATCH from the options (the menu pack battles' games share) and QUIT lead
        // back to the bingo daily menu, and no pack battles game is recorded.
        int packBattlesGames = AppComponents.getStats().getPackBattles().getTotalGames();
        App.tap(((BingoDailyMenuFragment) App.shown(main)).getPlayButton());
        // The new game clears the last one's block; its cover takes taps 1.2 s in.
        for (int i = 0; i < 5 && (game.getBlocked() || !cover.isClickable()); i++) App.idle();
        assertTrue(App.shown(main) == game);
        tapAt(cover, cover.getWidth() / 2f, cover.getHeight() / 2f);
        assertEquals(1, game.getBottomOpenedCount());
        App.tapBarItem(main, R.id.options);
        App.idle(); // the menu's window is laid out on the next frame
        App.tap(((ViewGroup) game.getDropDown().getPopupWindow().getContentView()).getChildAt(0));
        assertEquals("QUIT MATCH", MainActivity.promptView.getTitle().getText().toString());
        App.tap(MainActivity.promptView.getNeutralButton());
        for (int i = 0; i < 5 && !(App.shown(main) instanceof BingoDailyMenuFragment); i++) App.idle();
        assertTrue(App.shown(main) instanceof BingoDailyMenuFragment);
        assertEquals(packBattlesGames, AppComponents.getStats().getPackBattles().getTotalGames());
        App.backToMenu(main);
    }

    /**
     * Twenty games' conditions are each met by at least 9 cards rated 78 or more, which the game's
     * packs deal in about one game of three (lower cards in one of nine; LTM cards meet none):
     * 9 of them come up on one side or the other in a pack with chance 9/150, so that the last of
     * three conditions comes up by about pack 25 in half the games.
     */
    @Test
    public void eachConditionIsMetByEnoughOftenDealtCards() throws Exception {
        App.start();
        for (int game = 0; game < 20; game++) {
            for (ChemStyleHolder condition : new ConditionPicker().getConditions()) {
                int cards = 0;
                for (Player p : PlayerCache.getPlayers()) if (!p.isSynoTor() && !p.isLTM() && p.getRating() >= 78 && meets(condition, p)) cards++;
                assertTrue(condition.getType() + " " + condition.getAttribute1() + " " + condition.getAttribute2() + ": " + cards, cards >= 9);
            }
        }
    }

    private static boolean meets(ChemStyleHolder condition, Player p) {
        String value, two = condition.getAttribute2();
        switch (condition.getType()) {
            case leagueAndNation: return condition.getAttribute1().equals("" + p.getLeagueId()) && two.equals("" + p.getNationId());
            case color: return condition.getAttribute1().equals(p.getColor());
            case leagueAndRating: value = "" + p.getLeagueId(); break;
            case nationAndRating: value = "" + p.getNationId(); break;
            case clubAndRating: value = "" + p.getClubId(); break;
            case positionAndRating: value = p.getPosition(); break;
            default: value = p.getColor(); // colorAndRating
        }
        return condition.getAttribute1().equals(value) && p.getRating() >= Integer.parseInt(two);
    }
}
