package com.synotor.pacybitsfut20;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPreMatch;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online draft against a second Play Games client in the rooms stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDraftTest {

    /** The opponent: a second client in the same room service, speaking the app's messages. */
    private static final class Opponent extends RoomUpdateCallback implements RealTimeMessageReceivedListener {
        final RealTimeMultiplayerClient client = Games.getRealTimeMultiplayerClient(RuntimeEnvironment.getApplication(),
                GoogleSignInAccount.fromAccount(new Account("opponent@example.com", "com.google")));
        final List<String> received = new ArrayList<>();
        final List<Object> values = new ArrayList<>();
        Room room;

        void search(int variant) {
            client.create(RoomConfig.builder(this).setOnMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0L)).setVariant(variant).build());
        }

        void send(String header, Object value) {
            HashMap<String, Object> message = new HashMap<>();
            message.put("header", header);
            message.put("value", value instanceof String || value instanceof Integer ? value : new Gson().toJson(value));
            Participant me = room.getParticipants().get(room.getParticipants().size() - 1);
            for (Participant participant : room.getParticipants()) {
                if (participant != me) {
                    client.sendReliableMessage(SerializationUtils.serialize(message), room.getRoomId(), participant.getParticipantId(), null);
                }
            }
            App.idle();
        }

        @Override public void onRoomCreated(int statusCode, Room room) { this.room = room; }
        @Override public void onJoinedRoom(int statusCode, Room room) { this.room = room; }
        @Override public void onLeftRoom(int statusCode, String roomId) { }
        @Override public void onRoomConnected(int statusCode, Room room) { this.room = room; }

        @Override public void onRealTimeMessageReceived(RealTimeMessage message) {
            HashMap<String, Object> data = SerializationUtils.deserialize(message.getMessageData());
            received.add(String.valueOf(data.get("header")));
            values.add(data.get("value"));
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aSeasonsMatchIsFoundAgainstASecondClientAndItsDraftStarts() throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent waitingRoom = new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM");
        ResolveInfo games = new ResolveInfo();
        games.activityInfo = new ActivityInfo();
        games.activityInfo.packageName = "com.google.android.play.games";
        games.activityInfo.name = "WaitingRoomActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(waitingRoom, games);
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        // Not signed in to Play Games yet: PLAY finds no match.
        App.tap(main.findViewById(R.id.playButton));
        assertEquals("ERROR", text(MainActivity.promptView.getTitle()));
        App.tap(MainActivity.promptView.getCancelButton());
        // Signed in from about, restore; back to the seasons screen.
        App.back(main);
        App.backToMenu(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.aboutButton));
        App.tap(main.findViewById(R.id.restore));
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(main.findViewById(R.id.restore));
        App.tap(MainActivity.alertView.getNeutralButton());
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        App.idle();
        assertTrue(!MyApplication.gamesHelper.isSigningIn());
        App.backToMenu(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(0, false);
        App.idle();
        App.tap(main.findViewById(R.id.onlineDraftButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        // PLAY searches among the division 8-10 players (variant 101), where the opponent searches too.
        App.tap(main.findViewById(R.id.playButton));
        Opponent opponent = new Opponent();
        opponent.search(101);
        App.idle();
        ShadowActivity.IntentForResult shown = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(waitingRoom.getAction(), shown.intent.getAction());
        shadowOf(main).receiveResult(shown.intent, Activity.RESULT_OK, new Intent());
        App.idle();
        assertEquals(Arrays.asList("onlineDraftIntro"), opponent.received);
        // The opponent's intro loses the tie-break: the app hosts, sending the formation and the picks.
        HashMap<String, Object> intro = new HashMap<>();
        intro.put("badgeName", AppState.getBadgeName());
        intro.put("clubName", "OPPONENT FC");
        intro.put("level", 7);
        intro.put("lastFiveGames", Arrays.asList("W", "L", "W", "-", "-"));
        intro.put("onlineTournamentsWon", 2);
        intro.put("skillRating", "PROSPECT");
        intro.put("tieBreaker", -1);
        opponent.send("onlineDraftIntro", intro);
        assertEquals(Arrays.asList("onlineDraftIntro", "formation", "matchInfo"), opponent.received);
        assertEquals(MyApplication.gamesHelper.getFormation(), opponent.values.get(1));
        opponent.send("readyToStartMatch", "");
        assertTrue(App.shown(main) instanceof OnlineDraftFragment);
        DialogPreMatch preMatch = MainActivity.dialogPreMatch;
        assertEquals("DIVISION 10", text(preMatch.getSubtitle()));
        assertEquals("OPPONENT FC", text(preMatch.getNameRight()));
        assertEquals("LEVEL 7", text(preMatch.getLevelRight()));
        assertEquals(MyApplication.gamesHelper.getFormation(), text(preMatch.getFormation()));
        // Both count down; the match starts with the host's first turn on the pick timer.
        opponent.send("onlineDraftCountdown", "");
        assertTrue(opponent.received.contains("onlineDraftCountdown"));
        Thread.sleep(5500); // the countdown runs on its own timer thread, five seconds
        App.idle();
        assertTrue(preMatch.getParent() == null);
        assertEquals(AppState.getClubName(), text(MainActivity.timerBar.getName()));
        assertEquals(Side.left, FilterSettings.getFilterOne());
    }
}
