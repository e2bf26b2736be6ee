package com.synotor.pacybitsfut20;

import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.adapters.StoreAdapter;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.order.Order;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's player picks and packs, the pack opener's way out, and the XP and free rewards packs bring. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndPacksTest {

    private static int coins() {
        return MainActivity.topBar.getCoins().getCurrent();
    }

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
    public void the81PlusAndSpecialPacksHoldNoStandardGoldCardUnder81() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        // The day drew "Pack certain cards": CBs, each opened one counts.
        DailyObjective cbs = new DailyObjective(DailyObjective.Group.openPacks, DailyObjective.Type.openPacksGetCertainCards, "gray_card", 500, 0, "Pack certain cards", "position", "CB");
        AppComponents.dataHelper.getThreeObjectives().set(0, cbs);
        int packedCbs = 0;
        // "Only 81+ Gold cards"; "At least 1 Special card, only 81+ standard Gold cards": ten packs of each.
        for (String id : new String[]{"81+", "special"}) {
            int position = 0;
            while (!id.equals(MyApplication.packsHelper.getBuyPacks().get(position).getId())) position++;
            Pack pack = MyApplication.packsHelper.getBuyPacks().get(position);
            boolean forTokens = pack.getTokenPrice() != -1; // the store sells SPECIAL for tokens, 81+ for coins
            for (int i = 0; i < 10; i++) {
                if (forTokens) MainActivity.topBar.addTokens(pack.getTokenPrice());
                else MainActivity.topBar.addCoins(pack.getPrice());
                App.idle();
                int coins = coins(), tokens = tokens(), level = MainActivity.topBar.getLevel().getCurrentLevel();
                int cards = leaguesTotal("cardsCount"), mine = leaguesTotal("myCardsCount"), specials = 0;
                HashSet<String> owned = ownedIds(), fresh = new HashSet<>();
                App.tapItem(store.getRecyclerViews().get(0), store.getFreeTokensFlag() + position);
                App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
                PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
                App.tap(opener.getOpenButton());
                for (Player player : opener.getOpenedPlayers()) {
                    if (!owned.contains(player.getId())) fresh.add(player.getId());
                    if (player.getPosition().equals("CB")) packedCbs++;
                    if (Arrays.asList("gold", "rare_gold").contains(player.getColor())) assertTrue(player.getRating() >= 81);
                    else if (!Arrays.asList("ucl", "ucl_rare").contains(player.getColor())) specials++;
                }
                assertTrue(id.equals("81+") || specials >= 1);
                assertEquals(packedCbs, cbs.getSoFar());
                // Paid its price; opening earns XP, and each level reached pays 500 coins a level and a token.
                int levels = MainActivity.topBar.getLevel().getCurrentLevel() - level, levelCoins = 0;
                for (int reached = level + 1; reached <= level + levels; reached++) levelCoins += 500;
                assertEquals(coins - (forTokens ? 0 : pack.getPrice()) + levelCoins, coins());
                assertEquals(tokens - (forTokens ? pack.getTokenPrice() : 0) + levels, tokens());
                assertEquals(cards, leaguesTotal("cardsCount"));
                assertEquals(mine + fresh.size(), leaguesTotal("myCardsCount"));
                App.tap(opener.getOpenButton()); // DONE
                assertTrue(App.shown(main) instanceof StoreFragment);
            }
        }
        assertTrue(packedCbs > 0);
    }

    @Test
    public void picksOfferDifferentCardsOfTheirKindAndRange() throws Exception {
        MainActivity main = (MainActivity) App.start();
        // As SBC rewards give them: "5 Standard UCL cards" (ranges 75-85 and 83-88), "5 Standard Silver cards"
        // (73-74), "5 cards. Only Specials. Minimum rating is 84, maximum - 86".
        Object[][] picks = {{"pp_ucl_standard", 75, 88, "ucl", "ucl_rare"}, {"pp_new_silver", 73, 74, "silver", "rare_silver"}, {"pp_special_84_86", 84, 86}};
        for (Object[] pick : picks) new RewardItem((String) pick[0], 1).award();
        App.tap(main.findViewById(R.id.storeButton));
        ShadowChoreographer.setPaused(true); // the pick's dust falls for as long as it shows
        for (Object[] pick : picks) {
            StoreFragment store = (StoreFragment) App.shown(main);
            App.tap(store.getTabButtons().get(3)); // PLAYER PICK: the picks held
            int position = 0;
            while (!pick[0].equals(AppComponents.getPpHelper().getSortedPicks().get(position).getId())) position++;
            App.tapItem(store.getRecyclerViews().get(3), position);
            App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
            play();
            PlayerPickFragment screen = (PlayerPickFragment) App.shown(main);
            List<Object> colors = Arrays.asList(pick).subList(3, pick.length);
            HashSet<Integer> players = new HashSet<>();
            for (Player player : screen.getPlayers()) {
                players.add(player.getBaseId());
                assertTrue(player.getRating() >= (int) pick[1] && player.getRating() <= (int) pick[2]);
                assertTrue(colors.isEmpty() ? !Arrays.asList("gold", "rare_gold", "silver", "rare_silver", "ucl", "ucl_rare").contains(player.getColor())
                        : colors.contains(player.getColor()));
            }
            assertEquals(5, players.size());
            // The way on from the pick is a chosen card: it is owned, and the store shows again.
            Player chosen = screen.getPlayers().get(4);
            App.tap(screen.getPageLayouts().get(4));
            play();
            App.tap(screen.getChoosePlayerButton());
            assertTrue(App.shown(main) instanceof StoreFragment);
            assertTrue(ownedIds().contains(chosen.getId()));
        }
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
