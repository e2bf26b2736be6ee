/*
 * Starts the app through the launcher and checks what a fresh install first sees: the main menu
 * screen, the draft button's label, the coin balance and the owned-card count, each read from its
 * view's text.
 */
package com.synotor.pacybitsfut20;

import android.widget.TextView;

import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainMenuWithNoCoinsAndTheSixDefaultCards() throws Exception {
        MainActivity main = (MainActivity) App.start();

        assertTrue(App.shown(main) instanceof MainMenuFragment);
        // The label is the button's second child (index 1), so reordering that layout's children
        // breaks this check.
        assertEquals("ENTER DRAFT", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.enterDraftButton)).getChildAt(1)).getText().toString());
        // A fresh install: no coins yet, and the six default cards always count as owned.
        assertEquals("0", ((TextView) main.findViewById(R.id.coins).findViewById(R.id.value)).getText().toString());
        assertEquals("6 CARDS", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.cards)).getChildAt(0)).getText().toString());
    }
}
