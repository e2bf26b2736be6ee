/*
 * Drives the friends route of trading through the fake partner: a signed-in start, the trading
 * menu, then the opponent picker and the waiting room are answered in that order. The partner's
 * first header must be the trading intro, and its trade start must bring up the trading screen.
 */
package com.synotor.pacybitsfut20;

import android.content.Intent;

import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trading with a friend: the player chosen in Play Games is invited and joins the room. */
@RunWith(RobolectricTestRunner.class)
public class TradingFriendsTest {

    @Test
    public void friendsInvitesThePlayerChosenInPlayGames() throws Exception {
        MainActivity main = App.startSignedIn(0);
        App.tap(main.findViewById(R.id.tradingButton));
        App.Partner partner = new App.Partner();
        partner.acceptInvitations();
        App.tap(((TradingMenuFragment) App.shown(main)).getFriendsButton());
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(App.Partner.ID));
        // The picker's result hands back the partner's ID under the "players" extra, as the chosen
        // opponent.
        App.answer(main, "com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME", new Intent().putStringArrayListExtra("players", chosen));
        App.answer(main, App.WAITING_ROOM, new Intent());
        assertEquals("tradingIntro", partner.headers().get(0));
        partner.startTrade(new ArrayList<String>());
        assertTrue(App.shown(main) instanceof TradingFragment);
    }
}
