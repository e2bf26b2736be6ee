package com.synotor.pacybitsfut20;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcGroupsFragment;
import com.synotor.pacybitsfut20.fragments.sbc.SbcsFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An SBC played from its group: cards from the filter grid, an unmet submit, then a met one. The tests run by name:
 * the first counts completed challenges from a fresh install's none, and the app keeps completions for later starts
 * in this process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SbcSubmitTest {

    /** Taps a slot's card, then the player in the filter grid of duplicates the tap opens. */
    private static void place(MainActivity main, CardSmall slot, boolean swap, Player player) {
        App.tap(slot);
        if (swap) App.tap(((SbcFragment) App.shown(main)).getSwapButton());
        SbFiltersFragment grid = (SbFiltersFragment) App.shown(main);
        App.tapItem(grid.getRootView().findViewById(R.id.recyclerView), grid.getPlayers().indexOf(player));
        assertEquals(player.getId(), slot.getPlayer().getId());
    }

    @Test
    public void aChallengeFilledFromTheGridRefusesAnUnmetSquadAndPaysForAMetOne() throws Exception {
        MainActivity main = (MainActivity) App.start();
        TextView sbcCount = main.findViewById(R.id.sbcCount);
        assertTrue(sbcCount.getText().toString().startsWith("0 / "));
        String total = sbcCount.getText().toString().substring(4);
        App.tap(main.findViewById(R.id.sbcButton));
        App.tap(main.findViewById(R.id.synotor));
        App.tapItem(((SbcGroupsFragment) App.shown(main)).getRecyclerView(), 0);
        RecyclerView challenges = ((SbcsFragment) App.shown(main)).getRootView().findViewById(R.id.recyclerView);
        SbcChallenge challenge = MyApplication.sbcHelper.getCurrentSbcGroup().getSbcs().get(0);
        // The group's first challenge asks for one card of a named player (its base id follows the comma).
        int wanted = Integer.parseInt(challenge.getConditions().get(0).getAttribute().split(",")[1]);
        Player asked = null, other = null;
        for (Player player : PlayerCache.getPlayers()) {
            if (player.getBaseId() == wanted && asked == null) asked = player;
        }
        for (Player player : PlayerCache.getPlayers()) {
            if (player.getBaseId() != wanted && player.getPosition().equals(asked.getPosition()) && other == null) other = player;
        }
        // Packs gave two copies of each: one is owned, the other a duplicate an SBC can use.
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(Arrays.asList(asked, asked, other, other), OwnedPlayers.AddSource.pack);
        App.tapItem(challenges, 0);
        SbcFragment sbc = (SbcFragment) App.shown(main);
        assertEquals(challenge.getName(), sbc.getConditions().getSbcName().getText().toString());

        CardSmall slot = null;
        for (CardWithPosition card : sbc.getCardsWithPoss()) {
            if (card.getPos().getPosition().getText().toString().equals(asked.getPosition())) slot = card.getCard();
        }
        place(main, slot, false, other);
        App.tap(sbc.getConditions().getSubmitButton());
        assertEquals("Please complete all SBC conditions", MainActivity.promptView.getMessage().getText().toString());
        App.tap(MainActivity.promptView.getNeutralButton());
        assertFalse(challenge.isComplete());

        place(main, slot, true, asked);
        int coins = MainActivity.topBar.getCoins().getCurrent();
        App.tap(sbc.getConditions().getSubmitButton());
        App.tap(MainActivity.promptView.getNeutralButton());
        assertTrue(challenge.isComplete());
        assertEquals(coins + challenge.getBadgeLevel(), MainActivity.topBar.getCoins().getCurrent());
        // The exchanged duplicate is used up; the unused one stays.
        assertEquals(0, (int) PlayerCache.getIdCounts().get(asked.getId()));
        assertFalse(PlayerCache.getDuplicatePlayers().contains(asked));
        assertEquals(1, (int) PlayerCache.getIdCounts().get(other.getId()));
        // A tap closes the rewards; back on the menu, the SBC box counts the completed challenge.
        App.tap(MainActivity.dialogSBCRewards.findViewById(R.id.dialog));
        App.back(main); // the group's challenges
        App.back(main); // the category's groups
        App.backToMenu(main);
        assertEquals("1 / " + total, sbcCount.getText().toString());
    }

    @Test
    public void aLeagueChallengePaysTheCoinsItsDescriptionNames() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.sbcButton));
        App.tap(main.findViewById(R.id.leagues));
        SbcGroupsFragment groups = (SbcGroupsFragment) App.shown(main);
        int english = 0;
        while (!groups.getGroups().get(english).getName().equals("ENGLISH LEAGUE")) english++;
        App.tapItem(groups.getRecyclerView(), english);
        RecyclerView challenges = ((SbcsFragment) App.shown(main)).getRootView().findViewById(R.id.recyclerView);
        int aston = 0;
        while (!MyApplication.sbcHelper.getCurrentSbcGroup().getSbcs().get(aston).getName().equals("Aston RB")) aston++;
        SbcChallenge challenge = MyApplication.sbcHelper.getCurrentSbcGroup().getSbcs().get(aston);
        challenges.scrollToPosition(aston);
        App.idle();
        String description = ((TextView) challenges.findViewHolderForAdapterPosition(aston).itemView.findViewById(R.id.description)).getText().toString();
        // The challenge's row names the coins it pays.
        Matcher named = Pattern.compile("earn ([0-9,]+) coins").matcher(description);
        assertTrue(description, named.find());
        // Aston RB asks for 8 of club 2's cards, all 11 from league 13, and chemistry 95 in 4-2-3-1 (2):
        // eleven of the club's cards, each in its own place (a LW on LM, a LWB on LB), two copies of each.
        List<String> places = new ArrayList<>(Arrays.asList("ST", "CAM", "LM", "RM", "CDM", "CDM", "LB", "CB", "CB", "RB", "GK"));
        List<String> ids = Arrays.asList("id410121", "id6000234", "id410226", "id50540478", "id186627", "id410399", "id410724", "id6000413", "id410776", "id410259", "id6200151");
        Player[] squad = new Player[ids.size()];
        List<Player> copies = new ArrayList<>();
        for (Player player : PlayerCache.getPlayers()) {
            if (ids.contains(player.getId())) {
                squad[ids.indexOf(player.getId())] = player;
                copies.addAll(Arrays.asList(player, player));
            }
        }
        MyApplication.Companion.getLeaguesHelper().addPlayersWithCount(copies, OwnedPlayers.AddSource.pack);
        App.tapItem(challenges, aston);
        SbcFragment sbc = (SbcFragment) App.shown(main);
        for (CardWithPosition card : sbc.getCardsWithPoss()) {
            int place = places.indexOf(card.getPos().getPosition().getText().toString());
            places.set(place, "");
            place(main, card.getCard(), false, squad[place]);
        }
        int coins = MainActivity.topBar.getCoins().getCurrent(), level = MainActivity.topBar.getLevel().getCurrentLevel();
        App.tap(sbc.getConditions().getSubmitButton());
        App.tap(MainActivity.promptView.getNeutralButton());
        assertTrue(challenge.isComplete());
        // The coins the description names, and 500 for each level the challenge's xp reaches.
        int levelUps = MainActivity.topBar.getLevel().getCurrentLevel() - level;
        assertEquals(coins + Integer.parseInt(named.group(1).replace(",", "")) + 500 * levelUps, MainActivity.topBar.getCoins().getCurrent());
    }
}
