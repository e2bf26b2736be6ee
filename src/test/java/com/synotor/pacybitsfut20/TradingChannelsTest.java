package com.synotor.pacybitsfut20;

import android.content.Intent;

import com.synotor.pacybitsfut20.customViews.dialogs.TradingChannelsDialog;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.trading.TradingChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Trading in a channel: open only while its requirements are met, matched with a partner in the same channel. */
@RunWith(RobolectricTestRunner.class)
public class TradingChannelsTest {

    @Test
    public void aChannelOpensOnlyWithItsRequirementsMetAndMatchesThere() throws Exception {
        MainActivity main = App.startSignedIn(1);
        TradingMenuFragment menu = App.openPacksThenTrading(main);
        App.tap(menu.getChannelsButton());
        TradingChannelsDialog dialog = TradingChannelsDialog.Companion.getInstance();
        List<TradingChannel> channels = AppComponents.getTradingHelper().getItems();
        int bronze = 0, noCoins = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelId() == TradingChannel.TradingChannelId.bronze) bronze = i;
            if (channels.get(i).getChannelId() == TradingChannel.TradingChannelId.noCoins) noCoins = i;
        }
        // BRONZE asks for 10 bronze duplicates, which a few free packs don't give: it stays locked.
        App.tapItem(dialog.getRecyclerView(), bronze);
        assertEquals(-1, dialog.getSelectedIndex());
        assertFalse(dialog.getButton().isClickable());
        // NO COINS asks for one duplicate and a 3.0 trading rating: it opens, and its search is the channel's group.
        App.tapItem(dialog.getRecyclerView(), noCoins);
        assertEquals(noCoins, dialog.getSelectedIndex());
        App.tap(dialog.getButton());
        App.Partner partner = new App.Partner();
        partner.search(99900 + TradingChannel.TradingChannelId.noCoins.ordinal());
        App.answer(main, App.WAITING_ROOM, new Intent());
        assertEquals("tradingIntro", partner.headers().get(0));
        partner.startTrade(new ArrayList<String>());
        TradingFragment trade = (TradingFragment) App.shown(main);
        assertFalse(trade.getCoinsButtonLeft().getButton().isClickable());
    }
}
