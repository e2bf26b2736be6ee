package com.synotor.pacybitsfut20;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.fragments.ChooseBadgeFragment;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.fragments.MyProfileFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /**
     * Every club and nation the badge screens list has cards to collect: a fresh install's six cards complete none.
     * A club's badge can't be set until its cards are owned; then it can.
     */
    @Test
    public void badgesListsEveryNationAndSetsAClubOnceItsCardsAreCollected() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myBadgesButton));
        ChooseBadgeFragment screen = (ChooseBadgeFragment) App.shown(main);
        RecyclerView nations = screen.getRootView().findViewById(R.id.nationsRecyclerView);
        assertEquals(FutData.INSTANCE.getCountries().size(), nations.getAdapter().getItemCount());
        assertEquals("0/159", ((TextView) main.findViewById(R.id.nationsCount)).getText().toString());
        // The 650 clubs listed and club 45, which the weekly bingo names.
        assertEquals("0/651", ((TextView) main.findViewById(R.id.clubsCount)).getText().toString());
        // 3. Liga: none of its 20 clubs complete; its first club offers no SET.
        int league = 0;
        while (FutData.INSTANCE.getLeagues().get(league).getSecond() != 2076) league++;
        RecyclerView badges = screen.getClubsRecyclerView();
        assertEquals("0/20", ((TextView) badges.findViewHolderForAdapterPosition(league).itemView.findViewById(R.id.count)).getText().toString());
        App.tapItem(badges, league);
        View dialog = AppComponents.getDialogChooseBadge();
        App.tapItem(badges, 0);
        assertFalse(dialog.findViewById(R.id.setButton).isShown());
        App.tap(dialog.findViewById(R.id.okButton));
        // Its one card collected, as a pack adds it: the club is complete and its badge is set.
        int club = FutData.INSTANCE.getClubsByLeague().get(2076).get(0).getSecond();
        List<Player> cards = new ArrayList<>();
        for (Player player : PlayerCache.getPlayers()) if (player.getClubId() == club) cards.add(player);
        assertEquals(1, cards.size());
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(cards, OwnedPlayers.AddSource.pack);
        App.tap(main.findViewById(R.id.clubsButton)); // back to the leagues
        badges.scrollToPosition(league);
        App.idle();
        assertEquals("1/20", ((TextView) badges.findViewHolderForAdapterPosition(league).itemView.findViewById(R.id.count)).getText().toString());
        App.tapItem(badges, league);
        App.tapItem(badges, 0);
        App.tap(dialog.findViewById(R.id.setButton));
        assertEquals("club_large_" + club, AppState.getBadgeName());
    }
}
