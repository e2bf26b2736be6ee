/*
 * Drives the nation, league and club filter boxes on the My Cards screen. After each choice it
 * checks that the listed cards are exactly the owned cards the matching rule keeps, in PlayerCache
 * order. The first owned card supplies every filter value. The test filters by that card's nation,
 * clears it, then filters by its league and finally by its club within that league.
 */
package com.synotor.pacybitsfut20;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.fragments.MyCardsFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My Cards' nation, league and club boxes narrow the owned cards. */
@RunWith(RobolectricTestRunner.class)
public class MyCardsFiltersTest {

    /**
     * The test assigns main and screen before it calls filter, which reads both of them.
     */
    private MainActivity main;
    private MyCardsFragment screen;

    /** Taps a filter box, then the row of its list holding the value; My Cards shows the owned cards the rule keeps. */
    private void filter(View box, List<Pair<String, Integer>> values, int value, Predicate<Player> rule) {
        // The box opens a list whose rows follow the order of values, so the index found in values
        // is the row to tap.
        App.tap(box);
        // getSecond is unboxed for the comparison with the int, so ids compare by value; if no
        // pair matches, values.get throws.
        int row = 0;
        while (values.get(row).getSecond() != value) row++;
        App.tapItem(App.shown(main).getView().findViewById(R.id.recyclerView), row);
        // Choosing a row must return to the same My Cards fragment instance.
        assertTrue(App.shown(main) == screen);
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        // expected keeps PlayerCache order, so the assertEquals below also checks the order of the
        // shown cards.
        for (Player player : PlayerCache.getOwnedPlayers()) if (rule.test(player)) expected.add(player.getId());
        for (Player player : screen.getCards()) shown.add(player.getId());
        assertEquals(expected, shown);
        // The adapter count must equal the filtered list's size, so the visible list matches
        // getCards.
        assertEquals(shown.size(), ((RecyclerView) screen.getRootView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aNationThenALeagueAndClubNarrowTheCards() throws Exception {
        main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.myCardsButton));
        screen = (MyCardsFragment) App.shown(main);
        // Taking ids from an owned card guarantees that each filter keeps at least this card.
        Player card = PlayerCache.getOwnedPlayers().get(0);
        // A club is refused until a league is chosen.
        App.tap(screen.getClub());
        assertEquals("Choose the league first", ShadowToast.getTextOfLatestToast().trim());

        Predicate<Player> nation = p -> p.getNationId() == card.getNationId();
        filter(screen.getNation(), ScreenUtils.getNations(), card.getNationId(), nation);
        // Strictly fewer cards shows the filter narrowed the list; this needs owned cards from
        // more than one nation.
        assertTrue(screen.getCards().size() < PlayerCache.getOwnedPlayers().size());
        // Tapping the set nation clears it.
        App.tap(screen.getNation());
        // With the nation cleared, the adapter counts every owned card again.
        assertEquals(PlayerCache.getOwnedPlayers().size(),
                ((RecyclerView) screen.getRootView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Predicate<Player> league = p -> p.getLeagueId() == card.getLeagueId();
        filter(screen.getLeague(), ScreenUtils.getLeagues(), card.getLeagueId(), league);
        assertTrue(screen.getCards().size() < PlayerCache.getOwnedPlayers().size());
        // The club list is the leagueLists entry for the card's league, and the rule adds the club
        // to the league, because the league filter stays set.
        filter(screen.getClub(), ScreenUtils.getLeagueLists().get(card.getLeagueId()), card.getClubId(),
                league.and(p -> p.getClubId() == card.getClubId()));
    }
}
