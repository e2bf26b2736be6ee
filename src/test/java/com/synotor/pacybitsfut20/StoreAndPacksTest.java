package com.synotor.pacybitsfut20;

import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.adapters.StoreAdapter;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.order.Order;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.realm.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's player picks and packs, the pack opener's way out, and the XP and free rewards packs bring. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndPacksTest {

    private static int tokens() {
        return MainActivity.topBar.getTokens().getCurrent();
    }

    private static HashSet<String> ownedIds() {
        HashSet<String> owned = new HashSet<>();
        for (Player player : PlayerCache.getOwnedPlayers()) owned.add(player.getId());
        return owned;
    }

    /** A count summed over the collections' leagues: cardsCount is the game's cards, myCardsCount the owned ones. */
    private static int leaguesTotal(String key) {
        int total = 0;
        for (HashMap<String, Integer> league : MyApplication.collectionsHelper.getLeagueStats().values()) total += league.get(key);
        return total;
    }

    /** Four seconds of the screen's frames and timers, as a phone plays them. */
    private static void play() {
        for (int frame = 0; frame < 250; frame++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static void buy(StoreAdapter.StoreViewHolder cell) {
        App.tap(cell.itemView);
        App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
    }

    @Test
    public void aPlayerPickBoughtWithTokensGivesTheChosenCard() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        App.tap(store.getTabButtons().get(1)); // LIGHTNING: the day's player picks first
        int picks = AppComponents.getPpHelper().getEligiblePicks().size();
        StoreAdapter.StoreViewHolder cell = (StoreAdapter.StoreViewHolder) store.getRecyclerViews().get(1).findViewHolderForAdapterPosition(0);
        Order pick = cell.getCurrentPlayerPick();
        buy(cell);
        assertEquals("Not enough tokens", ShadowToast.getTextOfLatestToast().trim());
        assertTrue(App.shown(main) instanceof StoreFragment);
        MainActivity.topBar.addTokens(pick.getPrice() + 3);
        App.idle();
        int before = tokens();
        App.tap(cell.itemView);
        // The pick's dust never stops falling: from here frames come as the clock runs, as on a
        // phone, not each next one at once (idling would never end).
        ShadowChoreographer.setPaused(true);
        App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
        play();
        PlayerPickFragment screen = (PlayerPickFragment) App.shown(main);
        assertTrue(screen.getPlayers().size() > 1);
        Player chosen = screen.getPlayers().get(1);
        Integer count = PlayerCache.getIdCounts().get(chosen.getId());
        App.tap(screen.getPageLayouts().get(1));
        play();
        App.tap(screen.getChoosePlayerButton());
        assertTrue(App.shown(main) instanceof StoreFragment);
        assertTrue(ownedIds().contains(chosen.getId()));
        assertEquals(count == null ? 0 : count + 1, (int) PlayerCache.getIdCounts().get(chosen.getId()));
        assertEquals(before - pick.getPrice(), tokens());
        assertEquals(picks - 1, AppComponents.getPpHelper().getEligiblePicks().size());
    }

    @Test
    public void aStorePackOpensAndItsOpenerLeadsBackToTheStore() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        int position = 0;
        while (MyApplication.packsHelper.getBuyPacks().get(position).getTokenPrice() == -1) position++;
        StoreAdapter.StoreViewHolder cell = (StoreAdapter.StoreViewHolder) store.getRecyclerViews().get(0).findViewHolderForAdapterPosition(store.getFreeTokensFlag() + position);
        Pack pack = cell.getCurrentPack();
        MainActivity.topBar.addTokens(pack.getTokenPrice());
        App.idle();
        int before = tokens(), cards = leaguesTotal("cardsCount"), mine = leaguesTotal("myCardsCount");
        HashSet<String> owned = ownedIds();
        buy(cell);
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        App.tap(opener.getOpenButton());
        HashSet<String> fresh = new HashSet<>();
        for (Player player : opener.getOpenedPlayers()) if (!owned.contains(player.getId())) fresh.add(player.getId());
        assertEquals(before - pack.getTokenPrice(), tokens());
        assertEquals(cards, leaguesTotal("cardsCount"));
        assertEquals(mine + fresh.size(), leaguesTotal("myCardsCount"));
        App.tap(opener.getOpenButton()); // DONE
        assertTrue(App.shown(main) instanceof StoreFragment);
    }

    @Test
    public void openedPacksEarnXpAndTheFreeSpecialPackComesWithAVideo() throws Exception {
        MainActivity main = (MainActivity) App.start();
        int step = MainActivity.topBar.getLevel().getXpAmount().get("open_pack");
        int xp = MainActivity.topBar.getLevel().getXp();
        App.tap(main.findViewById(R.id.openPacksButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        App.tap(opener.getOpenButton());
        assertEquals(xp + step, MainActivity.topBar.getLevel().getXp());
        // The free pack offers a special one for a rewarded video; once watched, the special pack waits closed.
        App.tap(opener.getFreePackView());
        assertTrue(Arrays.asList("special", "special+", "rainbow_lite", "double_special", "holiday+").contains(PackOpenerFragment.Companion.getPack().getId()));
        assertTrue(opener.getOpenButton().isEnabled());
        App.tap(opener.getOpenButton());
        assertTrue(opener.getOpenedPlayers().size() > 0);
        assertEquals(xp + 2 * step, MainActivity.topBar.getLevel().getXp());
        App.tap(opener.getOpenButton()); // DONE
        assertTrue(App.shown(main) instanceof MainMenuFragment);
        // Within 12 hours of a free special pack, the store's free-tokens item gives 4 tokens for a video.
        App.tap(main.findViewById(R.id.storeButton));
        Menu menu = main.getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.freeTokens).isVisible());
        int before = tokens();
        App.tapBarItem(main, R.id.freeTokens);
        App.tap(MainActivity.promptView.getNeutralButton()); // the first time, what the video gives
        assertEquals(before + 4, tokens());
        assertFalse(menu.findItem(R.id.freeTokens).isVisible());
    }
}
