package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.dialogs.RateUsDialog;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCode;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trading with Play Games clients: a wishlist picked through its filters, a search by code and a swap of cards and
 * coins; then, in the same session, a random partner's trade. Finished trades may lead to the rate-us prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {

    /** Copies of a card the player holds: the id counts keep 0 for one copy, 1 for two, and so on. */
    private static int copies(String id) {
        Integer count = PlayerCache.getIdCounts().get(id);
        return count == null ? 0 : count + 1;
    }

    private static int coins() {
        return MainActivity.topBar.getCoins().getCurrent();
    }

    private static int trades() {
        return AppComponents.getStats().getTrading().getTrades();
    }

    /** The game's cards, as the collections count them over their leagues (cardsCount). */
    private static int catalogue() {
        int total = 0;
        for (HashMap<String, Integer> league : MyApplication.collectionsHelper.getLeagueStats().values()) total += league.get("cardsCount");
        return total;
    }

    /** A trade's XP may complete levels: each level reached since the one given pays 500 coins a level. */
    private static int levelRewards(int level) {
        int paid = 0;
        for (int l = level + 1; l <= MainActivity.topBar.getLevel().getCurrentLevel(); l++) paid += 500;
        return paid;
    }

    /** The trades the player has completed in this run. */
    private static int made;

    /**
     * Both confirm and accept; the partner's handshake (its coins' gain, the cards it gives and gets) agrees with the
     * app's: the trade completes.
     */
    private static void complete(App.Partner partner, TradingFragment trade, int coins, List<String> partners, List<String> players) {
        App.dragConfirm(trade);
        App.tap(AppComponents.getDialogTradingCompleteTrade().getAcceptButton());
        int trades = trades();
        partner.send("tradingCompleteTradeAccept", "");
        assertEquals(trades, trades()); // nothing changes hands before the partner's handshake agrees
        HashMap<String, Object> handshake = new HashMap<>();
        handshake.put("coins", coins);
        handshake.put("idsLeft", partners);
        handshake.put("idsRight", players);
        partner.send("tradingHandshake", handshake);
        made++;
    }

    @Test
    public void twoTradesInASessionEachMoveTheirCardsAndCoinsOnceAndLaterOnesBringTheRateUsPrompt() throws Exception {
        MainActivity main = App.startSignedIn(1);
        TradingMenuFragment menu = App.openPacksThenTrading(main);
        // The wishlist: ADD CARD, a nation filter narrows the tradable cards offered, the first one is wished for.
        App.tap(menu.getWishlistEditButton());
        App.tap(DialogTradingWishlist.companion.getInstance().getButton());
        TradingWishlistFiltersFragment filters = (TradingWishlistFiltersFragment) App.shown(main);
        App.tap(filters.getNation());
        int nation = 0, tradable = 0, ofNation = 0;
        for (Player player : PlayerCache.getPlayers()) {
            if (player.isTradable() && tradable++ == 0) nation = player.getNationId();
            if (player.isTradable() && player.getNationId() == nation) ofNation++;
        }
        List<kotlin.Pair<String, Integer>> nations = ScreenUtils.getNations();
        int row = 0;
        while (nations.get(row).getSecond() != nation) row++;
        App.tapItem((RecyclerView) App.shown(main).getView().findViewById(R.id.recyclerView), row);
        assertTrue(ofNation < tradable);
        assertEquals(ofNation, filters.getPlayers().size());
        for (Player player : filters.getPlayers()) assertEquals(nation, player.getNationId());
        Player wished = filters.getPlayers().get(0);
        App.tapItem((RecyclerView) filters.getRootView().findViewById(R.id.recyclerView), 0);
        assertEquals(Collections.singletonList(wished.getId()), AppComponents.getTradingHelper().getWishlist());
        assertTrue(App.shown(main) instanceof TradingMenuFragment);
        App.tap(DialogTradingWishlist.companion.getInstance().getBackgroundView());

        // CODE, ENTER: the code is typed digit by digit; five digits are no code, the sixth lets the search start.
        App.tap(menu.getCodeButton());
        DialogTradingCode code = DialogTradingCode.Companion.getInstance();
        App.tap(code.getEnterCodeButton());
        EditText digits = code.getEditText();
        for (char digit : "482913".toCharArray()) {
            assertFalse(code.getSearchButton().isClickable());
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                digits.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_0 + digit - '0'));
            }
            App.idle();
        }
        assertTrue(code.getSearchButton().isClickable());
        App.tap(code.getSearchButton());
        App.Partner partner = new App.Partner();
        partner.search(482913);
        App.answer(main, App.WAITING_ROOM, new Intent());
        Map<?, ?> intro = new Gson().fromJson((String) partner.value("tradingIntro"), Map.class);
        assertEquals(Collections.singletonList(wished.getId()), intro.get("wishlist"));
        partner.startTrade(new ArrayList<String>());
        TradingFragment trade = (TradingFragment) App.shown(main);

        // The partner offers the wished card and 500 coins: the card shows the wishlist sign.
        int wishedBefore = copies(wished.getId());
        partner.send("tradingPickedOutline0", wished.getId());
        partner.send("tradingCoins", 500);
        partner.send("tradingReady", "");
        TradingCard offered = trade.getCardsRight().get(0);
        View sign = PlayerCache.getIdCounts().get(wished.getId()) == null ? offered.getWishlistNewSign() : offered.getWishlistSign();
        assertEquals(View.VISIBLE, sign.getVisibility());
        // The player fills a slot with a duplicate (ADD TO TRADE) and offers 800 coins, more than they may hold (packs' level rewards pay coins).
        App.tap(trade.getCardsLeft().get(0).getOutline());
        DuplicatesFragment duplicates = (DuplicatesFragment) App.shown(main);
        App.tapItem((RecyclerView) duplicates.getRootView().findViewById(R.id.recyclerView), 0);
        App.tap(MainActivity.dialogQuickSell.findViewById(R.id.quickSellOneButton));
        assertTrue(App.shown(main) instanceof TradingFragment);
        assertEquals(1, trade.getPlayersLeft().size());
        Player given = trade.getPlayersLeft().get(0);
        assertEquals(given.getId(), partner.value("tradingPickedOutline0"));
        int givenBefore = copies(given.getId()), coinsBefore = MainActivity.topBar.getCoins().getCurrent();
        App.tap(trade.getCoinsButtonLeft().getButton());
        EditText coins = trade.getCoinsButtonLeft().getEditText();
        coins.setText("800");
        coins.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        App.idle();
        int ours = Math.min(800, coinsBefore);
        assertEquals(ours, trade.getCoinsButtonLeft().getValue());
        assertEquals(String.valueOf(ours), coins.getText().toString());

        // Both confirm and accept; the handshakes agree: the cards and the coins change hands once.
        int trades = trades(), level = MainActivity.topBar.getLevel().getCurrentLevel(), cards = catalogue();
        complete(partner, trade, ours - 500, Collections.singletonList(wished.getId()), Collections.singletonList(given.getId()));
        Map<?, ?> sent = new Gson().fromJson((String) partner.value("tradingHandshake"), Map.class);
        assertEquals(500.0 - ours, sent.get("coins"));
        assertEquals(Collections.singletonList(given.getId()), sent.get("idsLeft"));
        assertEquals(Collections.singletonList(wished.getId()), sent.get("idsRight"));
        assertEquals(wishedBefore + 1, copies(wished.getId()));
        assertEquals(givenBefore - 1, copies(given.getId()));
        assertEquals(coinsBefore + 500 - ours + levelRewards(level), coins());
        assertEquals(trades + 1, trades());
        assertEquals(cards, catalogue()); // a trade moves owned cards, not the game's
        // The given copy is gone from the counts the next start reads; a card with no spare copy left is no duplicate.
        Map<?, ?> saved = new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.myIds), Map.class);
        assertEquals(givenBefore - 2, ((Number) saved.get(given.getId())).intValue());
        boolean duplicate = false;
        for (Player player : PlayerCache.getDuplicatePlayers()) duplicate |= player.getId().equals(given.getId());
        assertEquals(givenBefore - 1 > 1, duplicate);

        // The partner is still in the room: the post-trade chat is open and no cancel sign says they left.
        assertTrue(AppComponents.getDialogTradingPostTrade().getChatArea().isClickable());
        assertEquals(0f, AppComponents.getDialogTradingPostTrade().getTradeAgainIconRight().getAlpha(), 0f);
        // The post-trade LEAVE returns to the menu; RANDOM (the first time, the online guidelines) finds a second
        // partner, who offers a card the player lacks and 700 coins for nothing.
        App.tap(AppComponents.getDialogTradingPostTrade().getLeaveButton());
        menu = (TradingMenuFragment) App.shown(main);
        App.tap(menu.getRandomButton());
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(menu.getRandomButton());
        App.Partner second = new App.Partner();
        second.search(1000000);
        App.answer(main, App.WAITING_ROOM, new Intent());
        assertEquals("tradingIntro", second.headers().get(0));
        second.startTrade(new ArrayList<String>());
        trade = (TradingFragment) App.shown(main);
        assertTrue(trade.getPlayersLeft().isEmpty() && trade.getPlayersRight().isEmpty());
        Player card = null;
        for (Player player : PlayerCache.getPlayers()) if (!PlayerCache.getIdCounts().containsKey(player.getId())) card = player;
        second.send("tradingPickedOutline0", card.getId());
        second.send("tradingCoins", 700);
        // The player confirms, takes it back (MAKE CHANGES), then only taps the handle: no drag, no confirm.
        App.dragConfirm(trade);
        App.tap(trade.getConfirmButton().getDragView());
        App.tap(trade.getConfirmButton().getDragView());
        assertFalse(trade.isConfirmed());
        assertEquals(1, Collections.frequency(second.headers(), "tradingReady"));
        second.send("tradingReady", "");
        assertEquals(card.getId(), trade.getPlayersRight().get(0).getId());
        int before = coins();
        level = MainActivity.topBar.getLevel().getCurrentLevel();
        complete(second, trade, -700, Collections.singletonList(card.getId()), new ArrayList<String>());
        assertEquals(1, copies(card.getId()));
        assertEquals(before + 700 + levelRewards(level), coins());
        assertEquals(trades + 2, trades());

        // Leaving a finished trade, once five trades are made, may bring the rate-us prompt.
        App.tap(AppComponents.getDialogTradingPostTrade().getLeaveButton());
        RateUsDialog rateUs = tradeUntilRateUs(main);
        // Screens the sign-in and the searches opened are not the prompt's.
        while (shadowOf(main).getNextStartedActivity() != null || shadowOf(main).getNextStartedActivityForResult() != null) App.idle();
        View rating = rateUs.findViewById(R.id.dialog), suggestions = rateUs.findViewById(R.id.dialog2);

        // Four stars: SUBMIT turns to the suggestions page, whose SUBMIT stops the prompt.
        App.tap(rateUs.findViewById(R.id.starButton4));
        assertEquals(4, rateUs.getRating$app_release());
        App.tap(rateUs.findViewById(R.id.submitButton1));
        assertFalse(rating.isShown());
        assertTrue(suggestions.isShown());
        App.tap(rateUs.findViewById(R.id.submitButton2));
        assertEquals(-1, PrefsStore.getInt(PrefKey.launchTimesRateUs));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Five stars (a later prompt): SUBMIT opens the store page and stops the prompt.
        rateUs = tradeUntilRateUs(main);
        // Screens the sign-in and the searches opened are not the prompt's.
        while (shadowOf(main).getNextStartedActivity() != null || shadowOf(main).getNextStartedActivityForResult() != null) App.idle();
        assertEquals(0, PrefsStore.getInt(PrefKey.launchTimesRateUs));
        App.tap(rateUs.findViewById(R.id.starButton5));
        assertEquals(5, rateUs.getRating$app_release());
        App.tap(rateUs.findViewById(R.id.submitButton1));
        assertEquals(-1, PrefsStore.getInt(PrefKey.launchTimesRateUs));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        // A new start in a new process counts every trade made, the session's last one too.
        App.newProcess();
        App.start();
        assertEquals(made, trades());
    }

    /**
     * Trades with random partners, each giving the player a card, until the prompt a finished trade may show (a 3 in 10
     * roll once five trades are made) comes up on leaving the trade; none comes before the fifth.
     */
    private static RateUsDialog tradeUntilRateUs(MainActivity main) {
        List<String> tradable = new ArrayList<>();
        for (Player player : PlayerCache.getPlayers()) if (player.isTradable()) tradable.add(player.getId());
        for (int i = 0; i < 40; i++) {
            App.tap(((TradingMenuFragment) App.shown(main)).getRandomButton());
            App.Partner partner = new App.Partner();
            partner.search(1000000);
            App.answer(main, App.WAITING_ROOM, new Intent());
            partner.startTrade(new ArrayList<String>());
            String card = tradable.get(i);
            partner.send("tradingPickedOutline0", card);
            partner.send("tradingReady", "");
            complete(partner, (TradingFragment) App.shown(main), 0, Collections.singletonList(card), new ArrayList<String>());
            App.tap(AppComponents.getDialogTradingPostTrade().getLeaveButton());
            assertTrue(App.shown(main) instanceof TradingMenuFragment);
            ViewGroup root = main.getRootLayout();
            for (int child = 0; child < root.getChildCount(); child++) {
                if (root.getChildAt(child) instanceof RateUsDialog && root.getChildAt(child).isShown()) {
                    assertTrue(AppComponents.getStats().getTrading().getTrades() >= 5);
                    return (RateUsDialog) root.getChildAt(child);
                }
            }
        }
        throw new AssertionError("no rate-us prompt after 40 trades");
    }
}
