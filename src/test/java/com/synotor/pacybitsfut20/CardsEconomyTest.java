package com.synotor.pacybitsfut20;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.adapters.StoreAdapter;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment;
import com.synotor.pacybitsfut20.fragments.StoreFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.realm.Player;

import android.widget.TextView;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cards and coins past the menu: opening packs, quick selling duplicates, buying packs, trading.
 * The trade runs first: Play services' sign-in store, read once per process, must find the account
 * the phone had signed in with.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CardsEconomyTest {

    private static int coins() {
        return MainActivity.topBar.getCoins().getCurrent();
    }

    private static String shownCardsCount() {
        return ((TextView) MainActivity.topBar.getCards().getChildAt(0)).getText().toString();
    }

    /** OPEN PACKS from the main menu, open the free pack, back to the menu. */
    private static PackOpenerFragment openFreePack(MainActivity main) {
        App.tap(main.findViewById(R.id.openPacksButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        App.tap(main.findViewById(R.id.openButton));
        App.backToMenu(main);
        return opener;
    }

    @Test
    public void openingTheFreePackAddsItsNewCardsToTheOwnedCards() throws Exception {
        MainActivity main = (MainActivity) App.start();
        HashSet<String> owned = new HashSet<>();
        for (Player player : PlayerCache.getOwnedPlayers()) owned.add(player.getId());
        PackOpenerFragment opener = openFreePack(main);
        HashSet<String> fresh = new HashSet<>();
        for (Player player : opener.getOpenedPlayers()) if (!owned.contains(player.getId())) fresh.add(player.getId());
        assertTrue(fresh.size() > 0);
        assertEquals(owned.size() + fresh.size(), PlayerCache.getOwnedPlayers().size());
        assertEquals(String.format(Locale.US, "%,d CARDS", owned.size() + fresh.size()), shownCardsCount());
    }

    @Test
    public void quickSellingADuplicateEarnsItsValue() throws Exception {
        MainActivity main = (MainActivity) App.start();
        for (int i = 0; i < 30 && PlayerCache.getDuplicatePlayers().isEmpty(); i++) openFreePack(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.duplicatesButton));
        DuplicatesFragment screen = (DuplicatesFragment) App.shown(main);
        RecyclerView grid = screen.getRootView().findViewById(R.id.recyclerView);
        Player duplicate = PlayerCache.getDuplicatePlayers().get(0);
        int before = coins();
        App.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        App.tap(MainActivity.dialogQuickSell.findViewById(R.id.quickSellOneButton));
        assertEquals(before + MyApplication.Companion.getDuplicatesHelper().playerValue(duplicate), coins());
    }

    @Test
    public void buyingAPackWithCoinsPaysItsPriceAndOpensIt() throws Exception {
        MainActivity main = (MainActivity) App.start();
        App.tap(main.findViewById(R.id.storeButton));
        StoreFragment store = (StoreFragment) App.shown(main);
        RecyclerView packs = store.getRecyclerViews().get(0);
        // The first pack on sale for coins (the others cost tokens).
        int position = 0;
        while (MyApplication.packsHelper.getBuyPacks().get(position).getTokenPrice() != -1) position++;
        StoreAdapter.StoreViewHolder cell = (StoreAdapter.StoreViewHolder) packs.findViewHolderForAdapterPosition(store.getFreeTokensFlag() + position);
        Pack pack = cell.getCurrentPack();
        int price = pack.getSalePrice() == -1 ? pack.getPrice() : pack.getSalePrice();
        MainActivity.topBar.addCoins(price);
        App.idle();
        int before = coins();
        App.tap(cell.itemView);
        App.tap(AppComponents.getDialogBuyPack().findViewById(R.id.openButton));
        PackOpenerFragment opener = (PackOpenerFragment) App.shown(main);
        assertEquals(pack.getName(), opener.currentPackName());
        App.tap(main.findViewById(R.id.openButton));
        assertTrue(opener.getOpenedPlayers().size() > 0);
        assertEquals(before - price, coins());
    }

    /** The trading partner: a second Play Games client in the same room service, speaking the app's messages. */
    private static final class Partner extends RoomUpdateCallback implements RealTimeMessageReceivedListener {
        final RealTimeMultiplayerClient client = Games.getRealTimeMultiplayerClient(RuntimeEnvironment.getApplication(),
                GoogleSignInAccount.fromAccount(new Account("partner@example.com", "com.google")));
        final List<String> received = new ArrayList<>();
        Room room;
        String me;

        void search(int variant) {
            client.create(RoomConfig.builder(this).setOnMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0L)).setVariant(variant).build());
        }

        void send(String header, Object value) {
            HashMap<String, Object> message = new HashMap<>();
            message.put("header", header);
            message.put("value", value instanceof String || value instanceof Integer || value instanceof Boolean ? value : new Gson().toJson(value));
            for (Participant participant : room.getParticipants()) {
                if (!participant.getParticipantId().equals(me)) {
                    client.sendReliableMessage(SerializationUtils.serialize(message), room.getRoomId(), participant.getParticipantId(), null);
                }
            }
            App.idle();
        }

        @Override public void onRoomCreated(int statusCode, Room room) { this.room = room; }
        @Override public void onJoinedRoom(int statusCode, Room room) { this.room = room; }
        @Override public void onLeftRoom(int statusCode, String roomId) { }
        @Override public void onRoomConnected(int statusCode, Room room) {
            this.room = room;
            me = room.getParticipants().get(room.getParticipants().size() - 1).getParticipantId();
        }

        @Override public void onRealTimeMessageReceived(RealTimeMessage message) {
            HashMap<String, Object> data = SerializationUtils.deserialize(message.getMessageData());
            received.add(String.valueOf(data.get("header")));
        }
    }

    @Test
    public void aRandomTradeGivesThePartnersCard() throws Exception {
        // The phone's Google account has signed in to the app before; Play Games, whose screens (the
        // waiting room) are installed, is connected from about, restore.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent waitingRoom = new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM");
        ResolveInfo games = new ResolveInfo();
        games.activityInfo = new ActivityInfo();
        games.activityInfo.packageName = "com.google.android.play.games";
        games.activityInfo.name = "WaitingRoomActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(waitingRoom, games);
        MainActivity main = App.startOnPage(2);
        App.tap(main.findViewById(R.id.aboutButton));
        App.tap(main.findViewById(R.id.restore)); // the restore tutorial
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(main.findViewById(R.id.restore));
        App.tap(MainActivity.alertView.getNeutralButton());
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        App.idle();
        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(0, false);
        App.idle();
        App.tap(main.findViewById(R.id.tradingButton));
        TradingMenuFragment menu = (TradingMenuFragment) App.shown(main);
        App.tap(menu.getRandomButton()); // the first time, the online guidelines
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(menu.getRandomButton());
        Partner partner = new Partner();
        partner.search(1000000);
        App.idle();
        ShadowActivity.IntentForResult shown = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(waitingRoom.getAction(), shown.intent.getAction());
        shadowOf(main).receiveResult(shown.intent, Activity.RESULT_OK, new Intent());
        App.idle();
        // The partner answers the app's intro with its own and is ready: the trade opens.
        assertEquals("tradingIntro", partner.received.get(0));
        HashMap<String, Object> intro = new HashMap<>();
        intro.put("badgeName", AppState.getBadgeName());
        intro.put("clubName", "PARTNER FC");
        intro.put("tradingMessage", "");
        intro.put("filtersQuery", "{}");
        intro.put("wishlist", new ArrayList<String>());
        intro.put("enteredCode", false);
        intro.put("isSuperTrader", false);
        partner.send("tradingIntro", intro);
        partner.send("tradingReadyToStartTrade", "");
        TradingFragment trade = (TradingFragment) App.shown(main);
        // The partner offers a card the player lacks and 500 coins, and confirms.
        Player card = null;
        for (Player player : PlayerCache.getPlayers()) if (!PlayerCache.getIdCounts().containsKey(player.getId())) card = player;
        partner.send("tradingPickedOutline0", card.getId());
        partner.send("tradingCoins", 500);
        partner.send("tradingReady", "");
        assertEquals(card.getId(), trade.getPlayersRight().get(0).getId());
        // The player drags the confirm handle across the track (a finger's down, move, up) and accepts
        // the trade; the partner accepts too, and both sides send the handshake of what changes hands.
        int before = coins();
        View handle = trade.getConfirmButton().getDragView();
        long now = SystemClock.uptimeMillis();
        float[][] drag = {{MotionEvent.ACTION_DOWN, handle.getX()}, {MotionEvent.ACTION_MOVE, 0f}, {MotionEvent.ACTION_UP, 0f}};
        for (float[] step : drag) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], step[1], 0f, 0);
            handle.dispatchTouchEvent(event);
            event.recycle();
        }
        App.idle();
        App.tap(AppComponents.getDialogTradingCompleteTrade().getAcceptButton());
        partner.send("tradingCompleteTradeAccept", "");
        HashMap<String, Object> handshake = new HashMap<>();
        handshake.put("coins", -500);
        handshake.put("idsLeft", Collections.singletonList(card.getId()));
        handshake.put("idsRight", new ArrayList<String>());
        partner.send("tradingHandshake", handshake);
        HashSet<String> owned = new HashSet<>();
        for (Player player : PlayerCache.getOwnedPlayers()) owned.add(player.getId());
        assertTrue(owned.contains(card.getId()));
        assertEquals(before + 500, coins());
    }
}
