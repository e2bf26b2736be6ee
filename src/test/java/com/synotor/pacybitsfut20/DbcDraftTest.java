package com.synotor.pacybitsfut20;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.dbcleaderboard.SbcChallenge;
import com.synotor.pacybitsfut20.fragments.DraftFragment;
import com.synotor.pacybitsfut20.fragments.dbc.DbcMenuFragment;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The DBC: PLAY opens the week's draft, which the main menu's DBC box resumes while under way; completed, it pays its points and the box opens the DBC menu. */
@RunWith(RobolectricTestRunner.class)
public class DbcDraftTest {

    @Test
    public void aDbcDraftIsResumedFromTheMenuUntilCompletedThenTheBoxOpensTheDbcMenu() throws Exception {
        MainActivity main = App.startOnPage(0);
        // This week's DBC (a random draw) asks for a full starting eleven and is worth 150 points.
        SbcChallenge dbc = new SbcChallenge();
        dbc.getConditions().add(new SbcCondition("players", "exactly", "", 11));
        dbc.addCost(150);
        MyApplication.dbcHelper.setDbcData(dbc);
        int points = MyApplication.dbcHelper.getThisWeekPoints();
        App.tap(main.findViewById(R.id.dbcButton));
        App.tap(AppComponents.getDialogTutorial().getButton()); // the first visit's DBC tutorial
        App.tap(App.shown(main).getView().findViewById(R.id.playButton));
        DraftFragment draft = (DraftFragment) App.shown(main);
        assertTrue(draft.getView().isShown());
        assertTrue(MainActivity.overlayView == null || MainActivity.overlayView.getParent() == null);
        pick(draft, "CHOOSE CAPTAIN");
        assertSame(draft, dbcBox(main));
        while (draft.getPickCount() < 11) pick(draft, "CHOOSE PLAYER");
        assertTrue(dbc.isCompleted());
        assertEquals(points + 150, MyApplication.dbcHelper.getThisWeekPoints());
        App.tap(MainActivity.getDialogDBCRewards().findViewById(R.id.background));
        DbcMenuFragment menu = (DbcMenuFragment) dbcBox(main);
        assertEquals(String.valueOf(points + 150), ((TextView) menu.getView().findViewById(R.id.pointsThisWeek)).getText().toString());
    }

    /** Taps a card holding no player and the pick dialog's first row. */
    private static void pick(DraftFragment draft, String title) {
        int picks = draft.getPickCount();
        App.tap(draft.getCards().get(App.firstEmpty(draft.getCards())));
        assertEquals(title, MainActivity.getDialogChoosePlayer().getTitle().getText().toString());
        App.tap(MainActivity.getDialogChoosePlayer().getRows().get(0));
        assertEquals(picks + 1, draft.getPickCount());
    }

    /** Back to the main menu's left page and its DBC box: the screen it opens. */
    private static Object dbcBox(MainActivity main) {
        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(0, false);
        App.idle();
        App.tap(main.findViewById(R.id.dbcButton));
        return App.shown(main);
    }
}
