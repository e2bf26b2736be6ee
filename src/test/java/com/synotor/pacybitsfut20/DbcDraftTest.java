package com.synotor.pacybitsfut20;

import com.synotor.pacybitsfut20.fragments.DraftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The DBC menu's PLAY opens the week's draft from under the loading overlay, ready to pick. */
@RunWith(RobolectricTestRunner.class)
public class DbcDraftTest {

    @Test
    public void dbcPlayShowsTheDraftReadyToPick() throws Exception {
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.dbcButton));
        App.tap(App.shown(main).getView().findViewById(R.id.playButton));
        App.idle();
        DraftFragment draft = (DraftFragment) App.shown(main);
        assertTrue(draft.getView().isShown());
        assertTrue(MainActivity.overlayView == null || MainActivity.overlayView.getParent() == null);
        App.tap(draft.getCards().get(0));
        assertEquals("CHOOSE CAPTAIN", MainActivity.getDialogChoosePlayer().getTitle().getText().toString());
        App.tap(MainActivity.getDialogChoosePlayer().getRows().get(0));
        assertEquals(1, draft.getPickCount());
    }

}
