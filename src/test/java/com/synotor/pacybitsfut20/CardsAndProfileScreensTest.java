/*
 * Robolectric tests that start the app through App's helpers and tap a button on the main menu's
 * right page to open one of its screens. They check what that screen or the menu shows against the
 * player cache, app state or helper counts. Most tests finish with the back key, which
 * App.backToMenu checks returns to the main menu. One test opens packs and checks the menu's
 * cards, collections and duplicates boxes against spare counts it tracks itself. Another collects
 * a club's only card through the leagues helper so that the club's badge can be set.
 */
package com.synotor.pacybitsfut20;

import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.fragments.ChooseBadgeFragment;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.customViews.clubname.ClubNamePrompt;
import com.synotor.pacybitsfut20.fragments.MyProfileFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.collections.CollectionsFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's right page: my cards, duplicates, collections, profile and badges. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndProfileScreensTest {

    /**
     * Reads the text of a TextView found by id in the activity; the tests use it for the main
     * menu's boxes.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void myCardsListsTheOwnedCards() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myCardsButton));
        MyCardsFragment screen = (MyCardsFragment) App.shown(main);
        RecyclerView cards = screen.getRootView().findViewById(R.id.recyclerView);
        // The list has one row per owned card, so its item count must equal the owned players'
        // count.
        assertEquals(PlayerCache.getOwnedPlayers().size(), cards.getAdapter().getItemCount());
        App.backToMenu(main);
    }

    @Test
    public void duplicatesShowsTheDuplicatesCount() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.duplicatesButton));
        DuplicatesFragment screen = (DuplicatesFragment) App.shown(main);
        // The count is compared as plain digits, with no thousands grouping.
        assertEquals(String.valueOf(MyApplication.Companion.getDuplicatesHelper().getOtherCount()),
                screen.getDuplicatesCount().getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void collectionsSetsItsTitle() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.collectionsButton));
        assertTrue(App.shown(main) instanceof CollectionsFragment);
        // The title is a static view on MainActivity that the collections screen fills in.
        assertEquals("COLLECTIONS", MainActivity.title.getText().toString());
        App.backToMenu(main);
    }

    @Test
    public void profileStaysOpenAndItsNewClubNameShowsOnTheMenu() throws Exception {
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myProfileButton));
        MyProfileFragment screen = (MyProfileFragment) App.shown(main);
        TextView clubName = screen.getRootView().findViewById(R.id.clubName);
        assertEquals(AppState.getClubName(), clubName.getText().toString());
        // The first tap's loading overlay is gone once the profile shows, and no LTM loading leads elsewhere.
        assertNull(MainActivity.loading.getParent());
        assertFalse(MainActivity.dialogLTMLoading.isShown());
        // Runs 40 seconds of main-looper time so that any delayed step that would switch screens
        // can run; the same fragment must still be shown afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertSame(screen, App.shown(main));

        // A name under 5 letters is refused; a valid one is stored in capitals and shown on the menu's box.
        String before = AppState.getClubName();
        App.tap(clubName);
        ClubNamePrompt prompt = AppComponents.promptClubName;
        ((EditText) prompt.findViewById(R.id.editText)).setText("abc");
        // "abc" has 3 letters, fewer than the 5 needed, so saving leaves the stored name
        // unchanged.
        App.tap(prompt.findViewById(R.id.saveButton));
        assertEquals(before, AppState.getClubName());
        ((EditText) prompt.findViewById(R.id.editText)).setText("river town");
        App.tap(prompt.findViewById(R.id.saveButton));
        // The profile's own name view shows the saved name at once, before the menu does.
        assertEquals("RIVER TOWN", clubName.getText().toString());
        App.backToMenu(main);
        // When the test returns to the menu, its profile box shows the new name as well.
        assertEquals("RIVER TOWN", text(main, R.id.myProfileClubName));
    }

    @Test
    public void theMenuBoxesShowTheCardsCollectionsAndDuplicatesOfTheOpenedPacks() throws Exception {
        MainActivity main = (MainActivity) App.start();
        int total = PlayerCache.getPlayers().size();
        HashMap<String, Integer> spares = new HashMap<>(PlayerCache.getIdCounts());
        HashMap<String, Player> byId = new HashMap<>();
        for (Player player : PlayerCache.getPlayers()) byId.put(player.getId(), player);
        // spares maps each owned id to its spare copies, so its size is the owned count. For 6
        // owned of 2000 cards, %,d under Locale.US gives "6 / 2,000".
        assertEquals(String.format(Locale.US, "%,d / %,d", spares.size(), total), text(main, R.id.myCardsCount));
        // OPEN PACKS until a pack gives a spare copy: an unseen card is owned, a seen one adds a spare.
        for (int i = 0; i < 30 && !spares.values().stream().anyMatch(n -> n > 0); i++) {
            App.tap(main.findViewById(R.id.openPacksButton));
            App.tap(main.findViewById(R.id.openButton));
            // An id not yet in the map is added with 0, meaning owned with no spare; an id already
            // in it gains one spare.
            for (Player player : ((PackOpenerFragment) App.shown(main)).getOpenedPlayers()) spares.merge(player.getId(), 0, (n, zero) -> n + 1);
            App.backToMenu(main);
        }
        int value = 0;
        // Each spare is weighted by the duplicates helper's value for its card, so an owned card
        // with 0 spares adds nothing.
        for (Map.Entry<String, Integer> entry : spares.entrySet()) value += entry.getValue() * MyApplication.Companion.getDuplicatesHelper().playerValue(byId.get(entry.getKey()));
        assertTrue(value > 0);
        assertEquals(String.format(Locale.US, "%,d / %,d", spares.size(), total), text(main, R.id.myCardsCount));
        // Integer division floors the percentage: 6 owned of 2000 gives 600 / 2000 = 0, shown as
        // "0%".
        assertEquals(spares.size() * 100 / total + "%", text(main, R.id.collectionsPercent));
        // Values below 10000 show with grouping, such as "9,500". From 10000 up they show in
        // thousands with at most one decimal, so 12345 becomes "12.3K" and 10000 becomes "10K".
        assertEquals(value < 10000 ? String.format(Locale.US, "%,d", value) : new DecimalFormat("0.#").format(value / 1000.0) + "K",
                text(main, R.id.duplicatesValue));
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
        // There is one row per country in FutData, and a fresh install completes none of them,
        // hence "0/159".
        assertEquals(FutData.INSTANCE.getCountries().size(), nations.getAdapter().getItemCount());
        assertEquals("0/159", ((TextView) main.findViewById(R.id.nationsCount)).getText().toString());
        // The 650 clubs listed and club 45, which the weekly bingo names.
        assertEquals("0/651", ((TextView) main.findViewById(R.id.clubsCount)).getText().toString());
        // 3. Liga: none of its 20 clubs complete; its first club offers no SET.
        int league = 0;
        while (FutData.INSTANCE.getLeagues().get(league).getSecond() != 2076) league++;
        RecyclerView badges = screen.getClubsRecyclerView();
        // The row index is league 2076's position in FutData's league list, so the rows follow
        // that list's order; the row counts 0 of the league's 20 clubs.
        assertEquals("0/20", ((TextView) badges.findViewHolderForAdapterPosition(league).itemView.findViewById(R.id.count)).getText().toString());
        // Tapping the league row lists its clubs in the same RecyclerView, so position 0 below is
        // its first club.
        App.tapItem(badges, league);
        View dialog = AppComponents.getDialogChooseBadge();
        App.tapItem(badges, 0);
        // The dialog for an incomplete club hides SET.
        assertFalse(dialog.findViewById(R.id.setButton).isShown());
        App.tap(dialog.findViewById(R.id.okButton));
        // Its one card collected, as a pack adds it: the club is complete and its badge is set.
        int club = FutData.INSTANCE.getClubsByLeague().get(2076).get(0).getSecond();
        List<Player> cards = new ArrayList<>();
        for (Player player : PlayerCache.getPlayers()) if (player.getClubId() == club) cards.add(player);
        // The club must have exactly one card so that adding that card completes it.
        assertEquals(1, cards.size());
        // Adds the card as owned in the way a pack would, without opening one.
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(cards, OwnedPlayers.AddSource.pack);
        App.tap(main.findViewById(R.id.clubsButton)); // back to the leagues
        badges.scrollToPosition(league);
        // Scrolls and idles so the league's row is laid out again after the list returns to
        // leagues; otherwise its view holder lookup could be null.
        App.idle();
        assertEquals("1/20", ((TextView) badges.findViewHolderForAdapterPosition(league).itemView.findViewById(R.id.count)).getText().toString());
        App.tapItem(badges, league);
        App.tapItem(badges, 0);
        App.tap(dialog.findViewById(R.id.setButton));
        // Setting a club's badge stores "club_large_" followed by the club id as the badge name.
        assertEquals("club_large_" + club, AppState.getBadgeName());
    }
}
