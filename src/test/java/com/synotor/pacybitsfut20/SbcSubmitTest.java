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

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An SBC played from its group: cards from the filter grid, an unmet submit, then a met one. */
@RunWith(RobolectricTestRunner.class)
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
}
