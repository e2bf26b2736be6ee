/*
 * Robolectric tests that drive the main activity through pack opening, quick selling and the
 * store, and check that the coins and the card count in the top bar match the player cache. Each
 * test starts the app, taps views and casts `App.shown` to the fragment it expects. The shared
 * `openFreePack` helper goes from the menu into the pack opener and back again. It returns the
 * opener, so the players it dealt can still be read after the menu is shown again.
 */
package com.synotor.pacybitsfut20;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.adapters.StoreAdapter;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.realm.Player;

import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cards and coins past the menu: opening packs, quick selling duplicates, buying packs.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardsEconomyTest {

    /**
     * The current coin value in the top bar, read before and after a sale or purchase so the tests
     * can compare the difference.
     */
    private static int coins() {
        return MainActivity.topBar.getCoins().getCurrent();
    }

    private static String shownCardsCount() {
        // The cards view's first child is taken to be the label that holds the count, which reads
        // like "1,234 CARDS".
        return ((TextView) MainActivity.topBar.getCards().getChildAt(0)).getText().toString();
    }

    /** OPEN PACKS from the main menu, open the free pack, back to the menu. */
    private static PackOpenerFragment openFreePack(MainActivity main) {
        App.tap(main.findViewById(R.id.openPacksButton));
        // The opener must be captured here, because after `backToMenu` the shown screen is the
        // menu.
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        App.tap(main.findViewById(R.id.openButton));
        App.backToMenu(main);
        return opener;
    }

    @Test
    public void openingTheFreePackAddsItsNewCardsToTheOwnedCards() throws Exception {
        MainActivity main = (MainActivity) App.start();
        HashSet<String> owned = new HashSet<>();
        // Ids owned before the pack, so that new cards can be told apart from repeats of cards
        // already owned.
        for (Player player : PlayerCache.getOwnedPlayers()) owned.add(player.getId());
        PackOpenerFragment opener = openFreePack(main);
        HashSet<String> fresh = new HashSet<>();
        // An opened card counts as fresh only if its id was not owned before, and the set counts
        // two new copies of one id only once.
        for (Player player : opener.getOpenedPlayers()) if (!owned.contains(player.getId())) fresh.add(player.getId());
        assertTrue(fresh.size() > 0);
        // For example, 40 owned cards before the pack and 3 fresh ids must give 43 owned cards
        // afterwards.
        assertEquals(owned.size() + fresh.size(), PlayerCache.getOwnedPlayers().size());
        // `Locale.US` with `%,d` groups the digits with commas, so 1234 is shown as "1,234 CARDS".
        assertEquals(String.format(Locale.US, "%,d CARDS", owned.size() + fresh.size()), shownCardsCount());
    }

    @Test
    public void quickSellingADuplicateToItsLastSpareEarnsItsValueAndTakesItOffTheGrid() throws Exception {
        MainActivity main = (MainActivity) App.start();
        // Opens up to 30 free packs and stops as soon as the cache reports any duplicate; if none
        // turns up, the `get(0)` below fails.
        for (int i = 0; i < 30 && PlayerCache.getDuplicatePlayers().isEmpty(); i++) openFreePack(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        // Lets the pager settle on page 2 before its duplicates button is looked up and tapped.
        App.idle();
        App.tap(main.findViewById(R.id.duplicatesButton));
        DuplicatesFragment screen = (DuplicatesFragment) App.shown(main);
        RecyclerView grid = screen.getRootView().findViewById(R.id.recyclerView);
        Player duplicate = PlayerCache.getDuplicatePlayers().get(0);
        // `spares` is the id's count of extra copies, which the test expects to fall to 0 once
        // they are all sold.
        int spares = PlayerCache.getIdCounts().get(duplicate.getId()), before = coins();
        // Assumes that grid position 0 holds the same player as the cache's first duplicate.
        App.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        // QUICK SELL 1 once a spare copy: the dialog stays open until the last one is sold.
        for (int i = 0; i < spares; i++) App.tap(MainActivity.dialogQuickSell.findViewById(R.id.quickSellOneButton));
        // Each spare pays its own value, so 2 spares worth 150 each add 300 coins.
        assertEquals(before + spares * MyApplication.Companion.getDuplicatesHelper().playerValue(duplicate), coins());
        assertEquals(0, (int) PlayerCache.getIdCounts().get(duplicate.getId()));
        // Selling every spare still leaves the one owned copy.
        assertTrue(PlayerCache.getOwnedPlayers().contains(duplicate));
        // The card, still owned once, leaves the grid: no cell offers it for sale again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only the cells currently laid out in the grid are checked.
            assertNotEquals(duplicate.getId(), ((CardSmall) grid.getChildAt(i).findViewById(R.id.card)).getPlayer().getId());
        }
    }

    @Test
    public void buyingAPackWithCoinsPaysItsPriceAndOpensIt() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        // The store's first recycler view is the one that lists the packs.
        RecyclerView packs = store.getRecyclerViews().get(0);
        // The first pack on sale for coins (the others cost tokens).
        int position = 0;
        while (MyApplication.packsHelper.getBuyPacks().get(position).getTokenPrice() != -1) position++;
        // Adapter positions are shifted by the free tokens flag, so with a flag of 1 the coin pack
        // at list index 2 sits at adapter position 3.
        StoreAdapter.StoreViewHolder cell = (StoreAdapter.StoreViewHolder) packs.findViewHolderForAdapterPosition(store.getFreeTokensFlag() + position);
        Pack pack = cell.getCurrentPack();
        // A sale price of -1 means the pack is not on sale, so its regular price applies.
        int price = pack.getSalePrice() == -1 ? pack.getPrice() : pack.getSalePrice();
        // Grants exactly the price so that the purchase cannot fail for lack of coins; the idle
        // step then lets the top bar update before `before` is read.
        MainActivity.topBar.addCoins(price);
        App.idle();
        int before = coins();
        App.tap(cell.itemView);
        App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        assertEquals(pack.getName(), opener.currentPackName());
        App.tap(main.findViewById(R.id.openButton));
        assertTrue(opener.getOpenedPlayers().size() > 0);
        // The purchase must take away exactly the price, whether that is the sale price or the
        // regular one.
        assertEquals(before - price, coins());
    }
}
