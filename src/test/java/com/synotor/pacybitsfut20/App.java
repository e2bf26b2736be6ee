package com.synotor.pacybitsfut20;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.chemistry.UpgradeCalculator;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.LTMCardsPage;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment;
import com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app from its launcher activity as a phone does, and taps views as a finger does. */
final class App {

    private App() {
    }

    /** As a phone does at process start, creates the content providers the manifest declares (Picasso's hands it its context). */
    static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Starts SplashActivity and the activity it opens; returns that one (the splash itself if it opens none). */
    static Activity start() throws Exception {
        createProviders();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) return splash;
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return screen;
    }

    /** A new process: no Realm store is open, the player cache and the LTM upgrade tables are unbuilt; files and preferences stay. */
    static void newProcess() throws Exception {
        UpgradeCalculator fresh = new UpgradeCalculator();
        for (Field field : UpgradeCalculator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            field.set(AppComponents.getUpgradeCalculator(), field.get(fresh));
        }
        Field stores = Realm.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        for (Field field : PlayerCache.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Boolean) field.set(null, false);
            else if (value instanceof Collection || value instanceof Map) field.set(null, value.getClass().getDeclaredConstructor().newInstance());
        }
    }

    /** An LTM card's rating, face stats (PAC to PHY) and vs stats (attack, control, defense). */
    static int[] ltmStats(Player p) {
        return new int[]{p.getRating(), p.getPAC(), p.getSHO(), p.getPAS(), p.getDRI(), p.getDEF(), p.getPHY(), p.getVsAttack(), p.getVsControl(), p.getVsDefense()};
    }

    /** Those numbers, each raised by points and at most 99. */
    static String raised(int[] stats, int points) {
        StringBuilder text = new StringBuilder();
        for (int stat : stats) text.append(text.length() > 0 ? " " : "").append(Math.min(stat + points, 99));
        return text.toString();
    }

    /** What an LTM card's page shows of them: the card's rating and face stats, the page's vs stats. */
    static String ltmStats(LTMCardsPage page) {
        StringBuilder text = new StringBuilder(page.getCard().getRating().getText());
        for (TextView stat : page.getCard().getNums()) text.append(" ").append(stat.getText());
        for (TextView stat : new TextView[]{page.getVsAttack(), page.getVsControl(), page.getVsDefense()}) text.append(" ").append(stat.getText());
        return text.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Clock time in frame-sized steps, so that animations and the layouts they wait for run as on a phone. */
    static void step(long millis) {
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The fragment the screen container shows. */
    static Fragment shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The phone's back key. */
    static void back(Activity main) {
        main.onBackPressed();
        idle();
    }

    /** Starts the app and swipes the main menu to a page: 0 the left, 1 the centre, 2 the right. */
    static MainActivity startOnPage(int page) throws Exception {
        MainActivity main = (MainActivity) start();
        ((ViewPager) shown(main).getView()).setCurrentItem(page, false);
        idle();
        return main;
    }

    /** The back key returns to the main menu, which is the current screen again, takes taps and has no action bar. */
    static void backToMenu(Activity main) {
        back(main);
        assertTrue(shown(main) instanceof MainMenuFragment);
        assertTrue(MainMenuFragment.Companion.isActive());
        assertFalse(main.findViewById(R.id.myToolbar).isShown());
    }

    /** A finger's press and lift at the view's centre, then the app's animations run out. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The index of the first card holding no player, or -1 when all hold one. */
    static int firstEmpty(List<CardSmall> cards) {
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getPlayer().isEmpty()) return i;
        return -1;
    }

    /** Taps an item of the action bar, which shows it, as a finger does. */
    static void tapBarItem(MainActivity main, int id) {
        View item = main.getToolbar().findViewById(id);
        assertTrue(item.isShown());
        tap(item);
    }

    /** Scrolls a list to an item, as a finger would, and taps it. */
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Starts the app signed in to Play Games, on the menu page given: the phone's Google account has signed in to
     * the app before, Play Games' screens (waiting room, player selection) are installed, and Play Games is
     * connected from about, restore. Play services' sign-in store is read once per process: sign in first.
     */
    static MainActivity startSignedIn(int page) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        for (String screen : new String[]{WAITING_ROOM, "com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME"}) {
            ResolveInfo games = new ResolveInfo();
            games.activityInfo = new ActivityInfo();
            games.activityInfo.packageName = "com.google.android.play.games";
            games.activityInfo.name = screen;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(screen), games);
        }
        MainActivity main = startOnPage(2);
        tap(main.findViewById(R.id.aboutButton));
        tap(main.findViewById(R.id.restore)); // the restore tutorial
        tap(AppComponents.getDialogTutorial().getButton());
        tap(main.findViewById(R.id.restore));
        tap(MainActivity.alertView.getNeutralButton());
        answer(main, null, new Intent().putExtra("googleSignInAccount", account));
        back(main);
        assertTrue(shown(main) + " " + MainActivity.getCurrentScreen(), shown(main) instanceof MainMenuFragment);
        ((ViewPager) shown(main).getView()).setCurrentItem(page, false);
        idle();
        return main;
    }

    /** Play Games' waiting room, which the app opens once a room exists; its OK starts the match. */
    static final String WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";

    /** Opens the free pack from the centre page until the player holds a duplicate; ends on the left page's trading menu. */
    static TradingMenuFragment openPacksThenTrading(MainActivity main) {
        for (int i = 0; i < 30 && PlayerCache.getDuplicatePlayers().isEmpty(); i++) {
            tap(main.findViewById(R.id.openPacksButton));
            tap(main.findViewById(R.id.openButton));
            backToMenu(main);
        }
        ((ViewPager) shown(main).getView()).setCurrentItem(0, false);
        idle();
        tap(main.findViewById(R.id.tradingButton));
        return (TradingMenuFragment) shown(main);
    }

    /** The screen the app opened for a result (of this action, when one is given) answers OK. */
    static void answer(Activity main, String action, Intent result) {
        ShadowActivity.IntentForResult shown = shadowOf(main).getNextStartedActivityForResult();
        if (action != null) assertEquals(action, shown.intent.getAction());
        shadowOf(main).receiveResult(shown.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** The player drags the trade's confirm handle across its track (a finger's down, move, up). */
    static void dragConfirm(TradingFragment trade) {
        View handle = trade.getConfirmButton().getDragView();
        long now = SystemClock.uptimeMillis();
        float[][] drag = {{MotionEvent.ACTION_DOWN, handle.getX()}, {MotionEvent.ACTION_MOVE, 0f}, {MotionEvent.ACTION_UP, 0f}};
        for (float[] step : drag) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], step[1], 0f, 0);
            handle.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The other player: a second Play Games client in the same room service, speaking the app's messages. */
    static final class Partner extends RoomUpdateCallback implements RealTimeMessageReceivedListener {
        static final String ID = "partner@example.com";
        final GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(ID, "com.google"));
        final RealTimeMultiplayerClient client = Games.getRealTimeMultiplayerClient(RuntimeEnvironment.getApplication(), account);
        /** The messages received, each a header and its value (a JSON string for lists and maps). */
        final List<HashMap<String, Object>> received = new ArrayList<>();
        Room room;
        String me;

        /** Auto-matching in the group (variant) given. */
        void search(int variant) {
            client.create(RoomConfig.builder(this).setOnMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0L)).setVariant(variant).build());
            idle();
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
            idle();
        }

        /** Accepts the invitations that come to this player in Play Games: joins the inviter's room. */
        void acceptInvitations() {
            Games.getInvitationsClient(RuntimeEnvironment.getApplication(), account).registerInvitationCallback(new InvitationCallback() {
                @Override public void onInvitationReceived(Invitation invitation) {
                    client.join(RoomConfig.builder(Partner.this).setOnMessageReceivedListener(Partner.this)
                            .setInvitationIdToAccept(invitation.getInvitationId()).build());
                }
                @Override public void onInvitationRemoved(String invitationId) { }
            });
        }

        /** The partner's intro (its club; no message, filters or code; this wishlist) and its readiness: the trade opens. */
        void startTrade(List<String> wishlist) {
            HashMap<String, Object> intro = new HashMap<>();
            intro.put("badgeName", AppState.getBadgeName());
            intro.put("clubName", "PARTNER FC");
            intro.put("tradingMessage", "");
            intro.put("filtersQuery", "{}");
            intro.put("wishlist", wishlist);
            intro.put("enteredCode", false);
            intro.put("isSuperTrader", false);
            send("tradingIntro", intro);
            send("tradingReadyToStartTrade", "");
        }

        List<String> headers() {
            List<String> headers = new ArrayList<>();
            for (HashMap<String, Object> message : received) headers.add(String.valueOf(message.get("header")));
            return headers;
        }

        /** The value of the last message with this header. */
        Object value(String header) {
            Object value = null;
            for (HashMap<String, Object> message : received) if (header.equals(message.get("header"))) value = message.get("value");
            return value;
        }

        @Override public void onRoomCreated(int statusCode, Room room) { this.room = room; }
        @Override public void onJoinedRoom(int statusCode, Room room) { this.room = room; }
        @Override public void onLeftRoom(int statusCode, String roomId) { }
        @Override public void onRoomConnected(int statusCode, Room room) {
            this.room = room;
            me = room.getParticipantId(ID);
        }

        @Override public void onRealTimeMessageReceived(RealTimeMessage message) {
            received.add(SerializationUtils.deserialize(message.getMessageData()));
        }
    }
}
