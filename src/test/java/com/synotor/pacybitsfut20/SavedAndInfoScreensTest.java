package com.synotor.pacybitsfut20;

import android.widget.ListView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.fragments.AboutFragment;
import com.synotor.pacybitsfut20.fragments.HelpFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedDraftsFragment;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadsFragment;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu's right page: saved drafts, saved squads, about (and help under about). */
@RunWith(RobolectricTestRunner.class)
public class SavedAndInfoScreensTest {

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

    @Test
    public void aboutShowsTheUserId() throws Exception {
        MainActivity main = (MainActivity) App.start();

        App.tap(main.findViewById(R.id.aboutButton));

        assertTrue(App.shown(main) instanceof AboutFragment);
        assertEquals("ABOUT", text(main, R.id.title));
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
        App.back(main);
        assertTrue(App.shown(main) instanceof AboutFragment);
        App.backToMenu(main);
    }
}
