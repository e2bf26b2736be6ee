package com.synotor.pacybitsfut20;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVSAIRequirements;
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVsAiRewards;
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog;
import com.synotor.pacybitsfut20.filter.VsAiSeasons;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsClubFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsMenuFragment;
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsSeasonsFragment;
import com.synotor.pacybitsfut20.fragments.vs.VsAIFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.VSSquad;
import com.synotor.pacybitsfut20.stats.MatchStats;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Versus matches played to their result: against the AI; online seasons, a friendly with a squad
 * built and saved for it, and the Versus Club LTM, against a second client in the Play Games rooms
 * stand-in. Each of the 11 duels pits the leader's card in its stance against the answer's card in
 * the opposite stance; the higher stat (chemistry included) scores. The seasons test runs first:
 * it starts from a fresh install's six cards, which the app keeps for the later starts in this
 * process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VersusMatchesTest {

    private static int stat(Player player, Stance stance) {
        return stance == Stance.attack ? player.getVsAttack() : stance == Stance.control ? player.getVsControl() : player.getVsDefense();
    }

    private static Stance weakest(CardSmall card) {
        Stance weakest = Stance.attack;
        for (Stance stance : Stance.values()) if (card.getStat(stance) < card.getStat(weakest)) weakest = stance;
        return weakest;
    }

    /** OPEN PACKS on the centre page until the player owns the 100 cards the versus modes ask for. */
    private static void ownHundredCards(MainActivity main) {
        ((ViewPager) App.shown(main).getView()).setCurrentItem(1, false);
        App.idle();
        while (PlayerCache.getOwnedPlayers().size() < 100) {
            App.tap(main.findViewById(R.id.openPacksButton));
            App.tap(main.findViewById(R.id.openButton));
            App.backToMenu(main);
        }
    }

    /**
     * The user's side of the 11 duels: a lead plays a hand card's weakest stance, an answer the
     * hand card strongest in the stance opposite the opponent's (the first answer first taps another
     * stance, which does not play). The partner, if any, plays the right side; otherwise the AI does.
     * Returns the duels won by each side as the rule gives them from the cards played.
     */
    private static int[] playMatch(VersusFragment vs, Partner partner) {
        int[] won = new int[2];
        ViewGroup stances = (ViewGroup) vs.getPick().getChildAt(1);
        boolean mistakeTried = false;
        for (int round = 0; round < 11; round++) {
            boolean leading = FilterSettings.getFilterThree() == Side.left;
            if (!leading && partner != null) partner.lead();
            assertEquals(Side.left, FilterSettings.getFilterTwo());
            List<Integer> covered = new ArrayList<>();
            for (int i = 0; i < 11; i++) if (vs.getCardsWithPossRight().get(i).getCard().getVsCoverArea().getVisibility() == View.VISIBLE) covered.add(i);
            Stance theirs = leading ? null : vs.getPick().getOpponentType();
            CardSmall mine = null;
            for (int i = 0; i < 11; i++) {
                CardSmall card = vs.getCardsWithPossLeft().get(i).getCard();
                if (card.isClickable() && (mine == null || (!leading && card.getStat(theirs.getOpposite()) > mine.getStat(theirs.getOpposite())))) mine = card;
            }
            Stance stance = leading ? weakest(mine) : theirs.getOpposite();
            App.tap(mine);
            if (!leading && !mistakeTried) {
                mistakeTried = true;
                App.tap(stances.getChildAt(theirs == Stance.control ? 0 : 1));
                assertEquals(round, vs.getRoundIndex());
                assertTrue(mine.isClickable());
            }
            App.tap(stances.getChildAt(stance == Stance.attack ? 0 : stance == Stance.control ? 1 : 2));
            if (leading && partner != null) partner.answer();
            CardSmall opponent = null;
            for (int i : covered) if (vs.getCardsWithPossRight().get(i).getCard().getVsCoverArea().getVisibility() != View.VISIBLE) opponent = vs.getCardsWithPossRight().get(i).getCard();
            int mineValue = mine.getStat(stance), theirsValue = opponent.getStat(leading ? stance.getOpposite() : theirs);
            if (mineValue != theirsValue) won[mineValue > theirsValue ? 0 : 1]++;
            assertFalse(mine.isClickable());
            assertEquals(won[0], vs.getTopBar().getScoreLeft());
            assertEquals(won[1], vs.getTopBar().getScoreRight());
        }
        return won;
    }

    @Test
    public void savedSquadIsBuiltNamedAndPlaysAFriendly() throws Exception {
        GoogleSignInAccount account = playGamesInstalled();
        MainActivity main = App.startOnPage(1);
        ownHundredCards(main);
        signInFromAbout(main, account);
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.friendlyButton));
        App.tap(main.findViewById(R.id.buildNewSquadButton));
        // Each slot opens the cards of its position; the first one fills it.
        List<CardWithPosition> slots = AppComponents.getMenuFragment().getCardsWithPoss();
        for (CardWithPosition slot : slots) {
            App.tap(slot.getCard());
            RecyclerView cards = App.shown(main).getView().findViewById(R.id.recyclerView);
            Player first = AppComponents.getHomeFragment().getPlayers().get(0);
            App.tap(cards.findViewHolderForAdapterPosition(0).itemView);
            assertEquals(first.getId(), slot.getCard().getPlayer().getId());
        }
        App.tap(AppComponents.getMenuFragment().getSaveButton());
        ((EditText) AppComponents.promptSquadName.findViewById(R.id.editText)).setText("Home XI");
        App.tap(AppComponents.promptSquadName.findViewById(R.id.saveButton));
        VSSquad squad = AppComponents.getVsHelper().getSquads().get(0);
        assertEquals("HOME XI", squad.getName());
        RecyclerView squads = App.shown(main).getView().findViewById(R.id.recyclerView);
        App.tap(squads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playButton));
        Partner partner = new Partner();
        partner.search(48000); // friendlies
        returnOk(main, new Intent());
        partner.startMatch(false);

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        assertTrue(RewardsDialog.Companion.getInstance().isShown());
        assertEquals(1, squad.getGamesPlayed());
        assertEquals(won[0] > won[1] ? 1 : 0, squad.getGamesWon());
        assertEquals(won[0], squad.getDuelsWonAttack() + squad.getDuelsWonControl() + squad.getDuelsWonDefense());
        App.tap(RewardsDialog.Companion.getInstance().getBackground());
        assertTrue(App.shown(main) instanceof VsMenuFragment);
    }

    @Test
    public void versusAiMatchIsPlayedToItsEndAndCountsForTheSeason() throws Exception {
        MainActivity main = App.startOnPage(1);
        ownHundredCards(main);
        App.tap(main.findViewById(R.id.versusAIButton));
        VsAiSeasons season = AppComponents.getVsAiHelper();
        int games = season.getGamesRemaining();
        App.tap(main.findViewById(R.id.playButton));
        App.tap(DialogVSAIRequirements.Companion.getInstance().getAutoBuildButton());
        Thread.sleep(5500); // the pre-match countdown runs on its own timer thread
        App.idle();
        VersusFragment vs = (VersusFragment) App.shown(main);

        int[] won = playMatch(vs, null);

        assertTrue(won[0] > 0 && won[1] > 0);
        Outcome result = Outcome.fromScore(won[0], won[1]);
        assertTrue(DialogVsAiRewards.Companion.getInstance().isShown());
        assertEquals(result.getOfflineSeasonsPoints(), season.getPoints());
        assertEquals(games - 1, season.getGamesRemaining());
        assertEquals(1, AppComponents.getStats().getVs().getAiMatches());
        App.tap(DialogVsAiRewards.Companion.getInstance().getBackground());
        assertTrue(App.shown(main) instanceof VsAIFragment);
        assertEquals(result.getOfflineSeasonsPoints() + " PTS", ((TextView) main.findViewById(R.id.points)).getText().toString());
        assertEquals((games - 1) + " GAMES LEFT", ((TextView) main.findViewById(R.id.gamesRemaining)).getText().toString());
    }

    /**
     * The second player: a Play Games client in the same room service. It keeps its own score from
     * the picks exchanged and the players' stats.
     */
    private static final class Partner extends RoomUpdateCallback implements RealTimeMessageReceivedListener {
        final RealTimeMultiplayerClient client = Games.getRealTimeMultiplayerClient(RuntimeEnvironment.getApplication(),
                GoogleSignInAccount.fromAccount(new Account("partner@example.com", "com.google")));
        final List<String> received = new ArrayList<>();
        final int[] score = new int[2]; // the partner's, the app's
        List<Player> players = new ArrayList<>();
        final List<Integer> played = new ArrayList<>();
        Map<String, Object> appPick;
        int leadIndex;
        Stance leadStance;
        Room room;
        String me;

        void search(int variant) {
            client.create(RoomConfig.builder(this).setOnMessageReceivedListener(this)
                    .setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0L)).setVariant(variant).build());
            App.idle();
        }

        void send(String header, Object value) {
            HashMap<String, Object> message = new HashMap<>();
            message.put("header", header);
            message.put("value", value instanceof String ? value : new Gson().toJson(value));
            for (Participant participant : room.getParticipants()) {
                if (!participant.getParticipantId().equals(me)) {
                    client.sendReliableMessage(SerializationUtils.serialize(message), room.getRoomId(), participant.getParticipantId(), null);
                }
            }
            App.idle();
        }

        /**
         * The intros: a club match's (its higher max rating makes the app the host, which sends the
         * squads) or a friendly's (each sends its squad); the partner plays the app's own eleven.
         * Then the countdown: the match starts after its five seconds.
         */
        void startMatch(boolean club) throws InterruptedException {
            HashMap<String, Object> intro = new HashMap<>();
            intro.put("badgeName", AppState.getBadgeName());
            intro.put("clubName", "PARTNER FC");
            intro.put("level", 5);
            intro.put("lastFiveGames", List.of("-", "-", "-", "-", "-"));
            intro.put("maxRating", 99);
            intro.put("cardsCount", 1000);
            intro.put("hints", List.of("c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l"));
            intro.put("onlineTournamentsWon", 0);
            intro.put("skillRating", "AMATEUR");
            intro.put("tieBreaker", 0);
            assertEquals(club ? "vsClubIntro" : "vsIntro", received.get(0));
            if (!club) {
                intro.put("players", appPick.get("players"));
                intro.put("formation", appPick.get("formation"));
            }
            send(club ? "vsClubIntro" : "vsIntro", intro);
            if (club) {
                assertEquals("vsClubRatingToBuild", received.get(1));
                HashMap<String, Object> squad = new HashMap<>();
                squad.put("formation", appPick.get("formation"));
                squad.put("players", appPick.get("players"));
                send("vsClubPlayers", squad);
            }
            players = new Gson().fromJson((String) appPick.get("players"), new TypeToken<List<Player>>() { }.getType());
            assertTrue(received.contains("vsCountdown"));
            send("vsCountdown", "");
            Thread.sleep(5500);
            App.idle();
        }

        /** Leads with the first card not played, in its weakest stance. */
        void lead() {
            leadIndex = 0;
            while (played.contains(leadIndex)) leadIndex++;
            leadStance = Stance.attack;
            for (Stance stance : Stance.values()) if (stat(players.get(leadIndex), stance) < stat(players.get(leadIndex), leadStance)) leadStance = stance;
            pick(leadIndex, leadStance);
        }

        /** Answers the app's lead with the card strongest in the opposite stance, and scores the duel. */
        void answer() {
            Stance appStance = Stance.Companion.fromRaw(((Number) appPick.get("typeRaw")).intValue());
            Player appCard = players.get(((Number) appPick.get("cardTag")).intValue());
            int best = -1;
            for (int i = 0; i < 11; i++) {
                if (!played.contains(i) && (best < 0 || stat(players.get(i), appStance.getOpposite()) > stat(players.get(best), appStance.getOpposite()))) best = i;
            }
            int mine = stat(players.get(best), appStance.getOpposite()), theirs = stat(appCard, appStance);
            if (mine != theirs) score[mine > theirs ? 0 : 1]++;
            pick(best, appStance.getOpposite());
        }

        private void pick(int index, Stance stance) {
            played.add(index);
            HashMap<String, Object> pick = new HashMap<>();
            pick.put("cardTag", index);
            pick.put("typeRaw", stance.getRaw());
            send("vsPick", pick);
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
            String header = String.valueOf(data.get("header"));
            received.add(header);
            if (header.equals("vsClubRatingToBuild") || header.equals("vsIntro") || header.equals("vsPick")) {
                appPick = new Gson().fromJson((String) data.get("value"), new TypeToken<Map<String, Object>>() { }.getType());
            }
            // The app answering the partner's lead settles that duel.
            if (header.equals("vsPick") && leadStance != null) {
                int theirs = stat(players.get(((Number) appPick.get("cardTag")).intValue()), leadStance.getOpposite());
                int mine = stat(players.get(leadIndex), leadStance);
                if (mine != theirs) score[mine > theirs ? 0 : 1]++;
                leadStance = null;
            }
        }
    }

    /** The phone's Google account has signed in before; Play Games' waiting room is installed. */
    private static GoogleSignInAccount playGamesInstalled() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        ResolveInfo games = new ResolveInfo();
        games.activityInfo = new ActivityInfo();
        games.activityInfo.packageName = "com.google.android.play.games";
        games.activityInfo.name = "WaitingRoomActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM"), games);
        return account;
    }

    /** The screen the app started for a result (sign-in, waiting room) returns OK. */
    private static void returnOk(MainActivity main, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, data);
        App.idle();
    }

    /** Signs in from about, as the restore asks, and swipes the menu to its left page. */
    private static void signInFromAbout(MainActivity main, GoogleSignInAccount account) {
        ((ViewPager) App.shown(main).getView()).setCurrentItem(2, false);
        App.idle();
        App.tap(main.findViewById(R.id.aboutButton));
        App.tap(main.findViewById(R.id.restore));
        App.tap(AppComponents.getDialogTutorial().getButton());
        App.tap(main.findViewById(R.id.restore));
        App.tap(MainActivity.alertView.getNeutralButton());
        returnOk(main, new Intent().putExtra("googleSignInAccount", account));
        App.back(main);
        ((ViewPager) App.shown(main).getView()).setCurrentItem(0, false);
        App.idle();
    }

    @Test
    public void onlineSeasonsRefusesSixCardsThenPlaysASecondPlayerToTheSameScore() throws Exception {
        GoogleSignInAccount account = playGamesInstalled();
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        // A fresh install owns its six default cards: no search starts.
        assertEquals("NOT ENOUGH CARDS", MainActivity.promptView.getTitle().getText().toString());
        App.tap(MainActivity.promptView.getCancelButton());
        App.back(main);
        App.backToMenu(main);
        ownHundredCards(main);
        signInFromAbout(main, account);
        App.tap(main.findViewById(R.id.versusButton));
        App.tap(main.findViewById(R.id.seasonsButton));
        App.tap(main.findViewById(R.id.playButton));
        Partner partner = new Partner();
        partner.search(49000); // division 10's seasons
        returnOk(main, new Intent());
        partner.startMatch(true);

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        assertEquals(won[0], partner.score[1]);
        assertEquals(won[1], partner.score[0]);
        Outcome result = Outcome.fromScore(won[0], won[1]);
        assertTrue(App.shown(main) instanceof VsSeasonsFragment);
        assertEquals(result.getSeasonsPoints(), AppComponents.getVsHelper().getPoints());
        MatchStats stats = AppComponents.getStats().getVs();
        assertEquals(result.getRaw(), stats.getSeasonsLastFiveGames().get(4));
    }

    @Test
    // The app's classes read the LTM's week from Robolectric's clock only when instrumented.
    @Config(instrumentedPackages = "com.synotor.pacybitsfut20")
    public void versusClubMatchAddsItsPointsToTheClubSeason() throws Exception {
        GoogleSignInAccount account = playGamesInstalled();
        SystemClock.setCurrentTimeMillis(TimeUnit.DAYS.toMillis(7L)); // week 1: Versus Club
        MainActivity main = App.startOnPage(0);
        App.tap(main.findViewById(R.id.ltmButton));
        VsClubFragment club = (VsClubFragment) App.shown(main);
        App.tap(AppComponents.getDialogTutorial().findViewById(R.id.button));
        int division = AppComponents.getLtmHelper().getDivision();
        assertEquals(MyApplication.Companion.getTournamentHelper().getVsSuperRewards(division).get(2).formatAmount(true, "", "", false),
                ((TextView) club.getRootView().findViewById(R.id.rewardCoins)).getText().toString());
        App.tap(club.getRootView().findViewById(R.id.playButton)); // signed out: sign in first
        returnOk(main, new Intent().putExtra("googleSignInAccount", account));
        App.tap(club.getRootView().findViewById(R.id.playButton));
        Partner partner = new Partner();
        partner.search(10000); // division 10's club matches
        returnOk(main, new Intent());
        partner.startMatch(true);

        int[] won = playMatch((VersusFragment) App.shown(main), partner);

        Outcome result = Outcome.fromScore(won[0], won[1]);
        assertTrue(App.shown(main) instanceof VsClubFragment);
        assertEquals(result.getSeasonsPoints(), AppComponents.getLtmHelper().getPoints());
        assertEquals(String.valueOf(result.getSeasonsPoints()), ((TextView) club.getRootView().findViewById(R.id.currentDivisionPoints)).getText().toString());
        assertEquals(result.getRaw(), AppComponents.getStats().getVs().getClubLastFiveGames().get(4));
    }
}
