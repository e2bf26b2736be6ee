/*
 * Drives the main menu's right-page screens under Robolectric. Each test starts the app through
 * the App helper, taps a menu button, checks which fragment App.shown reports and what title or
 * list it shows, then returns with App.backToMenu so the menu is back on screen at the end. The
 * sort test fills the in-memory draft and squad lists of MyApplication.saveHelper directly before
 * opening the screens, so the lists, the sort menu and the menu's best boxes all read those same
 * entries. The text helper reads any TextView by id, and sortBy drives the options drop-down and
 * collects the row names in list order.
 */
package com.synotor.pacybitsfut20;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;
import com.synotor.pacybitsfut20.fragments.AboutFragment;
import com.synotor.pacybitsfut20.fragments.HelpFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftsFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadsFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu's right page: saved drafts, saved squads, about (and help under about). */
@RunWith(RobolectricTestRunner.class)
public class SavedAndInfoScreensTest {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and
     * findViewById returns null when the id is not in the current layout, which fails here with a
     * NullPointerException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void savedDraftsOpensAnEmptyListOnAFreshInstall() throws Exception {
        MainActivity main = (MainActivity) App.start();
        // No draft saved yet: the menu box shows no best rating.
        assertEquals("-", text(main, R.id.savedDraftsBest));

        App.tap(main.findViewById(R.id.savedDraftsButton));

        assertTrue(App.shown(main) instanceof SavedDraftsFragment);
        assertEquals("SAVED DRAFTS", text(main, R.id.title));
        assertEquals(0, ((ListView) main.findViewById(R.id.listView)).getCount());
        App.backToMenu(main);
    }

    @Test
    public void savedSquadsOpensAnEmptyListOnAFreshInstall() throws Exception {
        MainActivity main = (MainActivity) App.start();
        assertEquals("-", text(main, R.id.savedSquadsBest));

        App.tap(main.findViewById(R.id.savedSquadsButton));

        assertTrue(App.shown(main) instanceof SavedSquadsFragment);
        assertEquals("SAVED SQUADS", text(main, R.id.title));
        assertEquals(0, ((ListView) main.findViewById(R.id.listView)).getCount());
        App.backToMenu(main);
    }

    /** Taps the sort menu's row (1 TOTAL SCORE, 2 # OF LEAGUES) and returns the names the list shows, top down. */
    private static List<String> sortBy(MainActivity main, DropDownMenu sort, int row) {
        // The popup has to be opened by the options bar item before its content view's children
        // can be tapped; row counts those children from 0.
        App.tapBarItem(main, R.id.options);
        App.tap(((ViewGroup) sort.getPopupWindow().getContentView()).getChildAt(row));
        ListView list = main.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        // getChildCount counts only the rows the ListView has laid out, so this reads the visible
        // rows; both entries fit, so both are read.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }

    @Test
    public void savedListsSortByTheirOwnScoreAndLeaguesAndTheMenuShowsTheBest() throws Exception {
        MainActivity main = App.startOnPage(2);
        // Saved this session, newest first: a total score of attack + control over its leagues' count.
        List<Player> none = new ArrayList<>();
        // WIDE totals 60 + 67 = 127 over 5 leagues, and TIGHT totals 70 + 69 = 139 over 3. The two
        // sorts therefore give opposite orders, which lets the test tell them apart.
        MyApplication.saveHelper.getDrafts().addAll(Arrays.asList(new SavedDraft("WIDE", "w", 2, "4-4-2", 60, 67, 5, 6, none),
                new SavedDraft("TIGHT", "t", 1, "4-4-2", 70, 69, 3, 4, none)));
        // LOW totals 70 + 50 = 120 over 4 leagues, and HIGH totals 80 + 75 = 155 over 2. Here too
        // the league order reverses the score order.
        MyApplication.saveHelper.getSquads().addAll(Arrays.asList(new SavedDraft("LOW", "l", 2, "4-3-3", 70, 50, 4, 5, none),
                new SavedDraft("HIGH", "h", 1, "4-3-3", 80, 75, 2, 3, none)));

        App.tap(main.findViewById(R.id.savedDraftsButton));
        SavedDraftsFragment drafts = (SavedDraftsFragment) App.shown(main);
        assertEquals(Arrays.asList("TIGHT", "WIDE"), sortBy(main, drafts.getDropDown(), 1)); // 139 over 127
        assertEquals(Arrays.asList("WIDE", "TIGHT"), sortBy(main, drafts.getDropDown(), 2)); // 5 leagues over 3
        App.backToMenu(main);
        // Each best box takes the highest total in its list, 139 from TIGHT and 155 from HIGH, not
        // the first entry added (WIDE and LOW).
        assertEquals("139", text(main, R.id.savedDraftsBest));
        assertEquals("155", text(main, R.id.savedSquadsBest));

        App.tap(main.findViewById(R.id.savedSquadsButton));
        SavedSquadsFragment squads = (SavedSquadsFragment) App.shown(main);
        assertEquals(Arrays.asList("HIGH", "LOW"), sortBy(main, squads.getDropDown(), 1)); // 155 over 120
        assertEquals(Arrays.asList("LOW", "HIGH"), sortBy(main, squads.getDropDown(), 2)); // 4 leagues over 2
        App.backToMenu(main);
    }

    @Test
    public void aboutShowsTheUserId() throws Exception {
        MainActivity main = (MainActivity) App.start();

        App.tap(main.findViewById(R.id.aboutButton));

        assertTrue(App.shown(main) instanceof AboutFragment);
        assertEquals("ABOUT", text(main, R.id.title));
        // The check is on a prefix of the stored id plus a space: with an id of 42, a text of "421
        // ..." fails, and nothing after the space is checked.
        assertTrue(text(main, R.id.userId).startsWith(PrefsStore.getInt(PrefKey.userId) + " "));
        App.backToMenu(main);
    }

    @Test
    public void helpOpensFromAbout() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.aboutButton));

        App.tap(main.findViewById(R.id.help));

        assertTrue(App.shown(main) instanceof HelpFragment);
        assertEquals("HELP", text(main, R.id.title));
        // Back from help lands on about, not the menu, so help sits above about in the back stack.
        App.back(main);
        assertTrue(App.shown(main) instanceof AboutFragment);
        App.backToMenu(main);
    }
}
