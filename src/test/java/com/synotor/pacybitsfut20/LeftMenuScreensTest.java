/*
 * Checks, under Robolectric, that each button on the main menu's first page opens its own menu
 * fragment, and that this menu shows a value read from the matching helper. Each test starts the
 * app on page 0 and taps one button. It then asserts the type of the fragment App.shown returns
 * and compares one TextView's text with the helper's value. Each test ends with App.backToMenu, so
 * the run finishes back on the main menu.
 */
package com.synotor.pacybitsfut20;

import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyMenuFragment;
import com.synotor.pacybitsfut20.fragments.dbc.DbcMenuFragment;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftMenuFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.menu.BingoDailyMenus;
import com.synotor.pacybitsfut20.util.DoubleUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu's left page: online draft, versus, the LTM slot, trading, DBC. */
@RunWith(RobolectricTestRunner.class)
// The app reads the phone's clock (the LTM slot's weekly mode) as Robolectric keeps it: week 0, bingo daily.
@Config(instrumentedPackages = "com.synotor.pacybitsfut20")
public class LeftMenuScreensTest {

    /**
     * Reads the text of a view in the currently shown fragment's layout; the id must name a
     * TextView in that layout, or the cast fails.
     */
    private static String shownText(MainActivity main, int id) {
        return ((TextView) App.shown(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void onlineDraftOpensItsMenuWithTheNextDivisionsPoints() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.onlineDraftButton));

        // The type is checked before any text, so if the wrong fragment opens, the test fails here
        // rather than on a view lookup.
        assertTrue(App.shown(main) instanceof OnlineDraftMenuFragment);
        // String.valueOf turns the helper's points into the exact string the menu is expected to
        // show.
        assertEquals(String.valueOf(AppComponents.getOnlineDraftHelper().getRequiredPoints()),
                shownText(main, R.id.seasonsNextDivisionPoints));
        App.backToMenu(main);
    }

    @Test
    public void versusOpensItsMenuWithThisWeeksFirstTournament() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.versusButton));

        assertTrue(App.shown(main) instanceof VsMenuFragment);
        // Only the first tournament in the helper's list is checked, against the first name slot
        // on the menu.
        assertEquals(AppComponents.getVsHelper().getTournaments().get(0).getName(), shownText(main, R.id.tournamentsName1));
        App.backToMenu(main);
    }

    @Test
    public void ltmSlotOpensTheBingoDailyMenuAtTheCurrentRank() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.ltmButton));

        assertTrue(App.shown(main) instanceof BingoDailyMenuFragment);
        // The tag check pins which bingo daily menu is shown, which the class check alone does
        // not.
        assertEquals(BingoDailyMenus.bingoDailyMenu.getFragment(), App.shown(main).getTag());
        assertEquals(AppComponents.getBingoDailyHelper().getCurrentRank().getName(), shownText(main, R.id.currentName));
        App.backToMenu(main);
    }

    @Test
    public void tradingOpensItsMenuWithTheTradingRating() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.tradingButton));

        assertTrue(App.shown(main) instanceof TradingMenuFragment);
        // The expected text goes through the same formatDecimals call with 2 and 2, so a change to
        // the menu's number format must be made here as well.
        assertEquals(DoubleUtilsKt.formatDecimals(AppComponents.tradingHelper.getRating(), 2, 2), shownText(main, R.id.tradingRating));
        App.backToMenu(main);
    }

    @Test
    public void dbcOpensItsMenuWithTheCurrentRanksRewardsAfterItsTutorial() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.dbcButton));

        assertTrue(App.shown(main) instanceof DbcMenuFragment);
        // The title is the current rank's name followed by " REWARDS", so a rank named X gives "X
        // REWARDS".
        assertEquals(MyApplication.dbcHelper.getCurrentRank().getName() + " REWARDS", shownText(main, R.id.currentRewardsTitle));
        // A first visit shows the DBC tutorial, and back waits until it is closed.
        View tutorial = AppComponents.getDialogTutorial();
        assertTrue(tutorial.isShown());
        // Closing the tutorial through its button comes before backToMenu, because back waits
        // until the tutorial is gone.
        App.tap(tutorial.findViewById(R.id.button));
        App.backToMenu(main);
    }
}
