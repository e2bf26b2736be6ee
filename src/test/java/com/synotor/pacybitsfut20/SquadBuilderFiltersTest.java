/*
 * Walks one squad-builder session under Robolectric: the test gives the account every player,
 * opens the builder, picks a formation, then works the filter grid that an empty slot opens. The
 * fields main and builder are set at the test's start and read by assertGrid and filter, so those
 * helpers only work once the builder is on screen. assertGrid recomputes the expected grid from
 * the owned cards with a predicate and compares ids in order, and filter picks a value in a filter
 * box's list, then calls assertGrid with the narrowed predicate. Filters are then cleared one by
 * one, two slots are filled, and the squad is saved and found again under saved squads.
 */
package com.synotor.pacybitsfut20;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.adapter.PlayerSearchAdapter;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.clubname.SquadNamePrompt;
import com.synotor.pacybitsfut20.fragments.draft.SavedSquadsFragment;
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The squad builder: a formation from the list, each filter box narrowing the grid, two players placed, the squad saved. */
@RunWith(RobolectricTestRunner.class)
public class SquadBuilderFiltersTest {

    private MainActivity main;
    private SquadBuilderFragment builder;

    /** The grid shows the owned cards the rule keeps, less those already in the squad, and fewer than all. */
    private void assertGrid(Predicate<Player> rule) {
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (Player player : PlayerCache.getOwnedPlayers()) {
            // getAddedPlayerIds holds base ids, so a card is left out when any version of the same
            // player is already in the squad, not just the same card id.
            if (rule.test(player) && !builder.getAddedPlayerIds().contains(player.getBaseId())) expected.add(player.getId());
        }
        for (Player player : ((SbFiltersFragment) App.shown(main)).getPlayers()) shown.add(player.getId());
        // List equality also checks order, so the grid has to list cards in the same order as
        // getOwnedPlayers.
        assertEquals(expected, shown);
        // The size bounds make a filter that keeps nothing, or one that changes nothing, fail even
        // when the two lists match.
        assertTrue(shown.size() > 0 && shown.size() < PlayerCache.getOwnedPlayers().size());
    }

    /** Taps a filter box, then the row of its list holding the value, and checks the grid against the rule. */
    private void filter(View box, List<Pair<String, Integer>> values, int value, Predicate<Player> rule) {
        App.tap(box);
        // values pairs a shown label with an id. The row is the first whose id equals value, and a
        // value that is not in the list runs past the end and throws IndexOutOfBoundsException.
        int row = 0;
        while (values.get(row).getSecond() != value) row++;
        App.tapItem(App.shown(main).getView().findViewById(R.id.recyclerView), row);
        assertGrid(rule);
    }

    @Test
    public void aFormationFiltersTwoPlayersAndASavedSquad() throws Exception {
        main = (MainActivity) App.start();
        // Packs gave one card of every player.
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(PlayerCache.getPlayers(), OwnedPlayers.AddSource.pack);
        ((ViewPager) main.findViewById(R.id.sbcViewPager)).setCurrentItem(1, false);
        // With every player owned once (added just above), each filter below has cards to keep and
        // cards to drop, which the size bounds in assertGrid need.
        App.tap(main.findViewById(R.id.squadBuilderButton));
        builder = (SquadBuilderFragment) App.shown(main);

        App.tap(builder.getFormationButton());
        // This is read before the tap: row 1 of the formation list is the same entry as index 1 of
        // getFormations.
        String formation = MyApplication.Companion.getChooseFormationHelper().getFormations().get(1);
        App.tapItem(App.shown(main).getView().findViewById(R.id.recyclerView), 1);
        assertTrue(App.shown(main) == builder);
        assertEquals(formation, builder.getCurrentFormation().getText().toString());
        List<String> positions = new ArrayList<>();
        for (CardWithPosition slot : builder.getCardsWithPoss()) positions.add(slot.getPos().getPosition().getText().toString());
        assertEquals(MyApplication.Companion.getCoinsHelper().getFormations().get(formation), positions);

        // An empty slot opens the grid on the positions that suit it.
        App.tap(builder.getCardsWithPoss().get(0).getCard());
        SbFiltersFragment filters = (SbFiltersFragment) App.shown(main);
        String slot = positions.get(0), suited = filters.getPositionText().getText().toString();
        Set<String> aliases = MyApplication.Companion.getStoreHelper().getPositionAliases().get(suited);
        // getPositionAliases may have no entry for the suggested position; the null check then
        // limits the rule to an exact match.
        assertGrid(p -> p.getPosition().equals(suited) || aliases != null && aliases.contains(p.getPosition()));
        // Tapping the set position box clears it; a second tap opens the positions screen.
        App.tap(filters.getPosition());
        // The first tap clears the suggested position and the second opens the positions screen,
        // where the view tagged with the slot's own position is tapped; slot and suited need not
        // be equal.
        App.tap(filters.getPosition());
        App.tap(App.shown(main).getView().findViewWithTag(slot));
        Predicate<Player> position = p -> p.getPosition().equals(slot);
        assertGrid(position);

        // best is the first card under the position filter, so each later filter built from its
        // nation, league or club keeps at least best and the grid cannot be empty.
        Player best = filters.getPlayers().get(0);
        filter(filters.getNation(), ScreenUtils.getNations(), best.getNationId(), position.and(p -> p.getNationId() == best.getNationId()));
        App.tap(filters.getNation());
        assertGrid(position);
        Predicate<Player> league = position.and(p -> p.getLeagueId() == best.getLeagueId());
        filter(filters.getLeague(), ScreenUtils.getLeagues(), best.getLeagueId(), league);
        // The club list comes from leagueLists under best's league, and the league filter stays
        // set, so the rule keeps both conditions.
        filter(filters.getClub(), ScreenUtils.getLeagueLists().get(best.getLeagueId()), best.getClubId(), league.and(p -> p.getClubId() == best.getClubId()));
        // Clearing the league box also drops the club filter, so the grid goes back to the
        // position rule alone.
        App.tap(filters.getLeague());
        assertGrid(position);
        // The type list starts ALL SILVER, ALL GOLD.
        App.tap(filters.getType());
        App.tapItem(App.shown(main).getView().findViewById(R.id.recyclerView), 1);
        assertGrid(position.and(p -> p.getColor().equals("gold") || p.getColor().equals("rare_gold")));
        App.tap(filters.getType());

        App.tap(filters.getName());
        ((SearchView) App.shown(main).getView().findViewById(R.id.searchView)).setQuery(best.getName(), false);
        // setQuery with submit false only updates the text; idling lets the search list fill
        // before its first row is read.
        App.idle();
        ListView names = App.shown(main).getView().findViewById(R.id.listView);
        Player named = ((PlayerSearchAdapter) names.getAdapter()).getPlayer(0);
        App.tap(names.getChildAt(0));
        // This rule has no position term: choosing a name narrows the grid by base id alone.
        assertGrid(p -> p.getBaseId() == named.getBaseId());
        App.tap(filters.getName());

        // The grid's first card goes to the slot; the second slot takes the first of its own grid.
        App.tapItem(filters.getRootView().findViewById(R.id.recyclerView), 0);
        // With the name cleared, only the position rule is left, so the grid's first card, tapped
        // above, is best again.
        assertEquals(best.getId(), builder.getCardsWithPoss().get(0).getCard().getPlayer().getId());
        App.tap(builder.getCardsWithPoss().get(1).getCard());
        // The second slot's grid drops best's base id through getAddedPlayerIds, so second is a
        // different player.
        Player second = filters.getPlayers().get(0);
        App.tapItem(filters.getRootView().findViewById(R.id.recyclerView), 0);
        assertEquals(second.getId(), builder.getCardsWithPoss().get(1).getCard().getPlayer().getId());

        // SAVE from the options asks for a name; an empty one is refused.
        App.tapBarItem(main, R.id.options);
        App.tap(((ViewGroup) builder.getDropDown().getPopupWindow().getContentView()).getChildAt(1));
        SquadNamePrompt prompt = AppComponents.getPromptSquadName();
        App.tap(prompt.findViewById(R.id.saveButton));
        // The tap with an empty name leaves the saved list empty, and the prompt stays in use for
        // the name typed next.
        assertEquals(0, MyApplication.saveHelper.getSavedSquads().size());
        ((EditText) prompt.findViewById(R.id.editText)).setText("two up");
        App.tap(prompt.findViewById(R.id.saveButton));

        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        // The menu fragment's root view is the ViewPager, set to page 2 just above; idling lets
        // that page lay out before its saved squads button is tapped.
        App.idle();
        App.tap(main.findViewById(R.id.savedSquadsButton));
        SavedSquadsFragment saved = (SavedSquadsFragment) App.shown(main);
        assertEquals(1, saved.listView.getCount());
        // The name is stored in upper case: "two up" is typed and "TWO UP" is saved.
        assertEquals("TWO UP", MyApplication.saveHelper.getSavedSquads().get(0).getName());
        assertEquals(formation, MyApplication.saveHelper.getSavedSquads().get(0).getFormation());
    }
}
