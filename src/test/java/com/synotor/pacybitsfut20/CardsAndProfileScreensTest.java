package com.synotor.pacybitsfut20;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.fragments.ChooseBadgeFragment;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.MyProfileFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu's right page: my cards, duplicates, collections, profile and badges. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndProfileScreensTest {

    @Test
    public void myCardsListsTheOwnedCards() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myCardsButton));
        MyCardsFragment screen = (MyCardsFragment) App.shown(main);
        RecyclerView cards = screen.getRootView().findViewById(R.id.recyclerView);
        assertEquals(PlayerCache.getOwnedPlayers().size(), cards.getAdapter().getItemCount());
        App.backToMenu(main);
    }

    @Test
    public void duplicatesShowsTheDuplicatesCount() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.duplicatesButton));
        DuplicatesFragment screen = (DuplicatesFragment) App.shown(main);
        assertEquals(String.valueOf(MyApplication.Companion.getDuplicatesHelper().getOtherCount()),
                screen.getDuplicatesCount().getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void collectionsSetsItsTitle() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.collectionsButton));
        assertTrue(App.shown(main) instanceof CollectionsFragment);
        assertEquals("COLLECTIONS", MainActivity.title.getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void profileShowsTheClubName() throws Exception {
        MainActivity main = App.startOnPage(2);
        // The first tap also shows the LTM loading dialog, whose endless animation would otherwise
        // let Robolectric's frames run the clock on to the dialog's 30 s time-out.
        ShadowChoreographer.setPaused(true);
        App.tap(main.findViewById(R.id.myProfileButton));
        MyProfileFragment screen = (MyProfileFragment) App.shown(main);
        assertEquals(AppState.getClubName(), ((TextView) screen.getRootView().findViewById(R.id.clubName)).getText().toString());
        App.tap(MainActivity.dialogLTMLoading.findViewById(R.id.cancelButton));
        App.backToMenu(main);
    }

    @Test
    public void badgesListsEveryNation() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myBadgesButton));
        ChooseBadgeFragment screen = (ChooseBadgeFragment) App.shown(main);
        RecyclerView nations = screen.getRootView().findViewById(R.id.nationsRecyclerView);
        assertEquals(FutData.INSTANCE.getCountries().size(), nations.getAdapter().getItemCount());
        App.backToMenu(main);
    }
}
