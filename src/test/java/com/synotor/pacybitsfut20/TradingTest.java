package com.synotor.pacybitsfut20;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.customViews.TradingCard;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCode;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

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
import static org.junit.Assert.assertTrue;

/** Trading with a second Play Games client: a wishlist picked through its filters, a search by code, a swap of cards and coins. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {

    /** Copies of a card the player holds: the id counts keep 0 for one copy, 1 for two, and so on. */
    private static int copies(String id) {
        Integer count = PlayerCache.getIdCounts().get(id);
        return count == null ? 0 : count + 1;
    }

    @Test
    public void aCodeTradeSwapsTheChosenCardsAndCoins() throws Exception {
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
        // The player fills a slot with a duplicate (ADD TO TRADE) and offers 800 coins, more than the 0 they hold.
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
        assertEquals(Math.min(800, coinsBefore), trade.getCoinsButtonLeft().getValue());
        assertEquals(String.valueOf(Math.min(800, coinsBefore)), coins.getText().toString());

        // Both confirm and accept; the handshakes agree: the cards and the coins change hands.
        App.dragConfirm(trade);
        App.tap(AppComponents.getDialogTradingCompleteTrade().getAcceptButton());
        partner.send("tradingCompleteTradeAccept", "");
        HashMap<String, Object> handshake = new HashMap<>();
        handshake.put("coins", -500);
        handshake.put("idsLeft", Collections.singletonList(wished.getId()));
        handshake.put("idsRight", Collections.singletonList(given.getId()));
        partner.send("tradingHandshake", handshake);
        Map<?, ?> sent = new Gson().fromJson((String) partner.value("tradingHandshake"), Map.class);
        assertEquals(500.0, sent.get("coins"));
        assertEquals(Collections.singletonList(given.getId()), sent.get("idsLeft"));
        assertEquals(Collections.singletonList(wished.getId()), sent.get("idsRight"));
        assertEquals(wishedBefore + 1, copies(wished.getId()));
        assertEquals(givenBefore - 1, copies(given.getId()));
        // The trade pays 500 coins; its XP may also complete a level, whose reward comes on top.
        assertEquals(500, AppComponents.getDialogTradingCompleteTrade().getCoins());
        assertTrue(MainActivity.topBar.getCoins().getCurrent() >= coinsBefore + 500);
    }

}
