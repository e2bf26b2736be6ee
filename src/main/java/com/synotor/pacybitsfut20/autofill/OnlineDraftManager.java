/*
 * Tracks Online Draft progress: season points and division, the match results of a knockout
 * tournament, and an optional special tournament read from a Firebase database. The constructor
 * loads points, division, results and the special tournament from PrefsStore, and each later
 * change is written back so the state survives restarts. A persistent listener compares the
 * server's update number with the device's, and when the server's is higher it triggers a single
 * read of the tournament node. recordMatchResult appends a result and then uses getRound to decide
 * whether the tournament is won and rewards are paid. addPoints moves the player up through the
 * divisions.
 */
package com.synotor.pacybitsfut20.autofill;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationView;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RunnableUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.utility.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnlineDraftManager {
    /**
     * Shared by all instances; set to true at the very end of a manager's constructor.
     */
    private static boolean initialized;

    /**
     * enableAiMode calls autoFill on this picker when FilterSettings.getFilterOne() is Side.right.
     */
    private PlayerAutoPicker cache;
    private DraftSquad squad;
    private SquadBuilder settings;

    /**
     * Points and division live in PackedCoefficients: setPoints and setDivision store a value
     * through generate, and getPoints and getDivision read it back through evaluate. Always go
     * through these accessors rather than the fields.
     */
    private PackedCoefficients points;
    private PackedCoefficients division;

    /**
     * addPoints captures this and previousPoints before applying an amount; the start value of 10
     * matches a fresh player's division.
     */
    private int previousDivision;
    private int previousPoints;
    /**
     * Set by addPoints when a division's required points are reached; only setSeasonAdvanced
     * clears it.
     */
    private boolean seasonAdvanced;

    /**
     * Points needed to leave each division.
     **/
    private final Map<Integer, Integer> pointsPerDivision;
    /**
     * Matches of the current tournament in play order. getRound and isEliminated read only its
     * size and last entry, and saveResults must follow every change for the list to persist.
     */
    private ArrayList<TournamentMatch> results;
    private SpecialTournament special;
    private boolean tournamentWon;

    /**
     * deviceUpdateNumber is the special-tournament update number stored on the device,
     * serverUpdateNumber the one last read from the database; watchUpdateNumber compares the two.
     */
    private int deviceUpdateNumber;
    private int serverUpdateNumber;

    public static final Companion Companion = new Companion(null);

    public OnlineDraftManager() {
        cache = new PlayerAutoPicker();
        squad = new DraftSquad();
        settings = new SquadBuilder();
        points = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
        division = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
        previousDivision = 10;
        // Lower-numbered divisions need more points: division 10 needs 16 and division 1 needs 80.
        // getRequiredPoints looks the current division up here, so the division must stay between
        // 1 and 10.
        pointsPerDivision = MapsKt.mapOf(TuplesKt.to(1, 80), TuplesKt.to(2, 70), TuplesKt.to(3, 60),
                TuplesKt.to(4, 52), TuplesKt.to(5, 44), TuplesKt.to(6, 36), TuplesKt.to(7, 30),
                TuplesKt.to(8, 24), TuplesKt.to(9, 20), TuplesKt.to(10, 16));
        results = new ArrayList<TournamentMatch>();
        special = new SpecialTournament(null, 0, null, false, 15, null);
        // Must run before setDivision reads this key below, so that a first launch starts in
        // division 10.
        PrefsStore.INSTANCE.putIfAbsent(Integer.valueOf(10), PrefKey.onlineDraftSeasonsDivision);

        setPoints(PrefsStore.instance.getInt(PrefKey.onlineDraftSeasonsPoints));
        setDivision(PrefsStore.instance.getInt(PrefKey.onlineDraftSeasonsDivision));

        // The TypeToken subclass preserves the ArrayList<TournamentMatch> element type for Gson; a
        // null result falls back to an empty list.
        Object savedResults = new Gson().fromJson(PrefsStore.INSTANCE.getDecodedString(
                PrefKey.onlineDraftTournamentResults), new ResultsListType().getType());
        results = savedResults == null ? new ArrayList<TournamentMatch>() : (ArrayList) savedResults;
        // getRound reports champion at four matches, so a stored list longer than four is emptied
        // and the empty list is persisted.
        if (results.size() > 4) {
            results.clear();
            saveResults();
        }
        Object savedSpecial = new Gson().fromJson(
                PrefsStore.INSTANCE.getDecodedString(PrefKey.onlineDraftTournamentSpecial),
                new SpecialTournamentType().getType());
        // With nothing stored, the all-defaults special tournament has expireAt 0 and an empty
        // reward list.
        special = savedSpecial == null ? new SpecialTournament(null, 0, null, false, 15, null)
                : (SpecialTournament) savedSpecial;
        // Started last, so listener callbacks find results and special already loaded.
        watchUpdateNumber();
        initialized = true;
    }

    /**
     * Static bridge the anonymous listener uses to reach the private loadTournament.
     */
    public static final void refreshTournament(OnlineDraftManager manager) {
        manager.loadTournament();
    }

    /**
     * Reloads the special tournament when the update number in the database is newer than the stored one.
     **/
    private void watchUpdateNumber() {
        // addValueEventListener keeps firing on every change of this node for as long as it stays
        // registered, not only once.
        PlayerCache.Companion.getDatabaseRef().child("onlineDraftTournamentUpdateNumber2")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing value leaves both update numbers untouched.
                if (dataSnapshot.getValue() == null)
                    return;
                setServerUpdateNumber(ObjectConversionsKt.toInt(dataSnapshot.getValue()));
                // Example: device 3, server 4 triggers a reload; once loadTournament stores 4,
                // later callbacks carrying 4 skip the reload.
                setDeviceUpdateNumber(PrefsStore.Companion.getInt$default(PrefsStore.INSTANCE,
                        PrefKey.onlineDraftTournamentSpecialUpdateNumber, 0, 2, null));
                Log.i(MainActivity.accessor.getTag(), "Online Draft tournament special update number from db: "
                        + serverUpdateNumber + ", from device: " + deviceUpdateNumber);
                if (deviceUpdateNumber < serverUpdateNumber)
                    refreshTournament(OnlineDraftManager.this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(MainActivity.accessor.getTag(), "Failed to read Online Draft tournament special update number",
                        databaseError.toException());
            }
        });
    }

    private void loadTournament() {
        // Single read of the tournament node; only a map value replaces special.
        PlayerCache.Companion.getDatabaseRef().child("onlineDraftTournament")
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                HashMap map = value instanceof HashMap ? (HashMap) value : null;
                if (map != null) {
                    Log.i(MainActivity.accessor.getTag(), "Loading Online Draft tournament special: " + map);
                    setSpecial(new SpecialTournament(map));
                    // The special tournament and the server update number are saved together, so
                    // the next comparison in watchUpdateNumber finds them equal and stops
                    // reloading; a non-map value changes neither.
                    PrefsStore.INSTANCE.putValue(special,
                            PrefKey.onlineDraftTournamentSpecial);
                    PrefsStore.INSTANCE.putValue(Integer.valueOf(getServerUpdateNumber()),
                            PrefKey.onlineDraftTournamentSpecialUpdateNumber);

                    // The notification appears only while the main menu is showing, after more
                    // than one launch, and when the new special tournament is active.
                    if (MainMenuFragment.Companion.isShowing()
                            && PrefsStore.instance.getInt(PrefKey.launchTimes) > 1
                            && special.isActive()) {
                        AppComponents.getNotificationBar()
                                .show(NotificationView.NotificationType.newOnlineDraftSpecialTournament);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(MainActivity.accessor.getTag(), "Failed to read lightningPacks", databaseError.toException());
            }
        });
    }

    public final PlayerAutoPicker getCache() {
        return this.cache;
    }

    public final void setServerUpdateNumber(int value) {
        this.serverUpdateNumber = value;
    }

    public final void setSpecial(SpecialTournament value) {
        this.special = value;
    }

    public final void recordMatchResult(Outcome result) {
        // Stores AppState.getSelectedMode() plus the seconds until the day reset; isNextDayReady
        // compares against this stored value.
        PrefsStore.INSTANCE.putValue(
                Integer.valueOf(AppState.getSelectedMode() + TimeUtils.INSTANCE.secondsUntilDayReset()),
                PrefKey.onlineDraftTournamentNextDayTime);
        // A dnf is recorded as a 0-190 result, so getRound and isEliminated treat it as a loss
        // because the left score is lower.
        if (result == Outcome.dnf) {
            this.results.add(new TournamentMatch(0, 190, MyApplication.Companion.getGamesHelper().getClubName(),
                    MyApplication.Companion.getGamesHelper().getBadgeName()));
        } else {
            ArrayList<TournamentMatch> list = this.results;
            int totalScoreLeft = MainActivity.accessor.getScoreboard().getTotalScoreLeft();
            int totalScoreRight = MainActivity.accessor.getScoreboard().getTotalScoreRight();
            String opponentName = MyApplication.Companion.getGamesHelper().getClubName();
            list.add(new TournamentMatch(totalScoreLeft, totalScoreRight, opponentName,
                    MyApplication.Companion.getGamesHelper().getBadgeName()));
        }
        // Persisted before getRound is consulted, so the new result is saved even if reward
        // handling throws.
        saveResults();
        // Example: with four results whose last is 2-1, the round is champion, so tournamentWon is
        // set and the rewards from getRewardPlayers are applied.
        TournamentRound round = getRound();
        if (round == TournamentRound.champion) {
            this.tournamentWon = true;
            RewardCollector.applyRewards(this.getRewardPlayers());
            MainActivity.accessor.getTopBar().addXp("online_win_tournament");
        }

        // The special tournament is marked claimed only after rewards are applied, and it is
        // persisted so the flag survives restarts.
        round = getRound();
        if (round == TournamentRound.champion) {
            if (this.special.isActive()) {
                this.special.setClaimed(true);
                PrefsStore.INSTANCE.putValue(this.special, PrefKey.onlineDraftTournamentSpecial);
            }
        }
    }

    public final void setSeasonAdvanced(boolean seasonAdvanced) {
        this.seasonAdvanced = seasonAdvanced;
    }

    public final SquadBuilder getSettings() {
        return this.settings;
    }

    public final void setDeviceUpdateNumber(int deviceUpdateNumber) {
        this.deviceUpdateNumber = deviceUpdateNumber;
    }

    public final void setTournamentWon(boolean tournamentWon) {
        this.tournamentWon = tournamentWon;
    }

    public final int getServerUpdateNumber() {
        return this.serverUpdateNumber;
    }

    public final void setPoints(int value) {
        this.points.generate(value);
    }

    public final int getDeviceUpdateNumber() {
        return this.deviceUpdateNumber;
    }

    public final void setDivision(int value) {
        this.division.generate(value);
    }

    public final int getPoints() {
        return this.points.evaluate();
    }

    /**
     * Reaching the division's required points resets the points, grants the season rewards and moves
     * one division up (towards division 1).
     **/
    public final void addPoints(int amount) {
        // Example: division 10 holding 10 points, plus 8, gives 18, which is at least 16, so
        // points reset to 0, division 10's rewards are granted, and the division becomes 9.
        int newPoints = this.getPoints() + amount;
        // Captured before setPoints, so both values describe the standing before this amount was
        // added.
        this.previousDivision = this.getDivision();
        this.previousPoints = this.getPoints();
        this.setPoints(newPoints);
        if (this.getPoints() >= this.getRequiredPoints()) {
            this.setPoints(0);
            // Rewards are looked up for the division being left, before the division changes.
            RewardCollector.applyRewards(
                    MyApplication.Companion.getTournamentHelper().getOnlineDraftRewards(this.getDivision()));
            // At division 1 the division stays 1, but reaching 80 still resets the points, grants
            // rewards and sets seasonAdvanced.
            if (this.getDivision() > 1) {
                this.setDivision(this.getDivision() - 1);
            }

            this.seasonAdvanced = true;
        }

        // Both values are persisted on every call, whether or not the division changed.
        PrefsStore.PrefsAccessor prefs = PrefsStore.INSTANCE;
        prefs.putValue(Integer.valueOf(this.getPoints()), PrefKey.onlineDraftSeasonsPoints);
        prefs.putValue(Integer.valueOf(this.getDivision()), PrefKey.onlineDraftSeasonsDivision);
    }

    public final int getDivision() {
        return this.division.evaluate();
    }

    public final boolean isSeasonAdvanced() {
        return this.seasonAdvanced;
    }

    public final int getPreviousDivision() {
        return this.previousDivision;
    }

    public final int getPreviousPoints() {
        return this.previousPoints;
    }

    public final int getLowerDivision() {
        // Example: 5 gives 4, and division 1 stays 1.
        return this.getDivision() != 1 ? this.getDivision() - 1 : 1;
    }

    public final int getRequiredPoints() {
        // Example: division 10 returns 16. intValue is called on the looked-up value, so the
        // division must be a key of pointsPerDivision.
        Object required = this.pointsPerDivision.get(this.getDivision());
        return ((Number) required).intValue();
    }

    public final int getSavedDivisionValue() {
        // Example: division 3 resolves the drawable "online_draft_division_3".
        return StringUtilsKt
                .getDrawableResId("online_draft_division_" + this.getDivision());
    }

    public final Map<Integer, Integer> getPointsPerDivision() {
        return this.pointsPerDivision;
    }

    public final ArrayList<TournamentMatch> getResults() {
        return this.results;
    }

    public final SpecialTournament getSpecial() {
        return this.special;
    }

    public final boolean getTournamentWon() {
        return this.tournamentWon;
    }

    public final TournamentRound getRound() {
        // Traces: empty list gives roundOf16; a lost last match gives roundOf16; four results with
        // a last match that was not lost give champion; otherwise fromMatchesPlayed(size) decides,
        // e.g. two wins give fromMatchesPlayed(2).
        if (this.results.size() > 4) {
            return TournamentRound.roundOf16;
        }
        if (this.results.isEmpty()) {
            return TournamentRound.roundOf16;
        }
        TournamentMatch last = CollectionsKt.last(this.results);
        // Ties count as wins here, because only scoreLeft < scoreRight returns roundOf16.
        return last.getScoreLeft() < last.getScoreRight() ? TournamentRound.roundOf16
                : this.results.size() == 4 && last.getScoreLeft() >= last.getScoreRight() ? TournamentRound.champion
                : TournamentRound.Companion.fromMatchesPlayed(this.results.size());
    }

    public final boolean isEliminated() {
        boolean eliminated;
        // Only the last result matters: a loss there, e.g. 1-2, means eliminated, while a tie or
        // an empty list does not.
        if (this.results.isEmpty()) {
            eliminated = false;
        } else if (CollectionsKt.last(this.results).getScoreLeft()
                < CollectionsKt.last(this.results).getScoreRight()) {
            eliminated = true;
        } else {
            eliminated = false;
        }

        return eliminated;
    }

    public final boolean isNextDayReady() {
        // True only when the tournament is won and AppState.getSelectedMode() exceeds the value
        // recordMatchResult stored.
        return this.getRound() == TournamentRound.champion
                && AppState.getSelectedMode() > PrefsStore.Companion.getInt$default(PrefsStore.INSTANCE,
                PrefKey.onlineDraftTournamentNextDayTime, 0, 2, null);
    }

    public final List<RewardItem> getRewardPlayers() {
        // Special rewards replace the daily ones only while the special tournament is active.
        return this.special.isActive() ? this.special.getRewards()
                : MyApplication.Companion.getTournamentHelper().getDailyRewards();
    }

    public final void enableAiMode() {
        // The flag check makes this body run once, until resetMatch sets
        // AppState.setSoundEnabled(false) again.
        if (!AppState.isSoundEnabled()) {
            AppState.setSoundEnabled(true);
            Log.i("blah", "AI mode enabled");
            MainActivity.accessor.getWaiting().onStart();
            // When the choose-player dialog is on screen or no pick has been made yet, a non-host
            // moves the cards helper's players into the online draft and leaves the helper with an
            // empty list.
            if (ViewExtensionsKt.isOnScreen(MainActivity.accessor.getDialogChoosePlayer())
                    || MainActivity.accessor.getDraftFragment().getPickCount() == 0) {
                if (!MyApplication.Companion.getGamesHelper().isHost()) {
                    MainActivity.accessor.getOnlineDraft().setPlayers(
                            MyApplication.Companion.getCardsHelper().getPlayers());
                    MyApplication.Companion.getCardsHelper().setPlayers(new java.util.ArrayList<>());
                }
            }

            // On Side.right the picker fills the draft; otherwise the draft is finished only once
            // exactly 23 picks exist.
            if (FilterSettings.getFilterOne() == Side.right) {
                cache.autoFill();
            } else if (MainActivity.accessor.getDraftFragment().getPickCount() == 23) {
                MainActivity.accessor.getDraftFragment().finishDraft();
            }
        }
    }

    public final void sendIntroEvent() {
        // The "lastFiveGames" entry comes from season stats in onlineDraftSeasons and from
        // tournament stats in any other mode.
        Map params = MapsKt.mapOf(TuplesKt.to("badgeName", AppState.getBadgeName()),
                TuplesKt.to("clubName", AppState.getClubName()), TuplesKt.to("level",
                Integer.valueOf(MainActivity.accessor.getTopBar().getLevel().getCurrentLevel())),
                TuplesKt.to("lastFiveGames",
                FilterSettings.getDifficulty() == GameMode.onlineDraftSeasons ?
                        AppComponents.getStats().getSeasonLastFiveGames()
                        : AppComponents.getStats().getTournamentLastFiveGames()),
                TuplesKt.to("onlineTournamentsWon",
                Integer.valueOf(AppComponents.getStats().getOnlineTournamentsWon())),
                TuplesKt.to("skillRating", AppComponents.getStats().getSkillRating()),
                TuplesKt.to("tieBreaker",
                Integer.valueOf(MyApplication.Companion.getGamesHelper().getTieBreaker())));
        MultiplayerManager.sendMessage$default(MyApplication.Companion.getGamesHelper(), "onlineDraftIntro", params,
                MyApplication.Companion.getGamesHelper().getHashMapType(), false, 8, null);
    }

    public final void endMatch() {
        Log.i("blah", "endOnlineMatch()");
        MainActivity.accessor.getMatchTimer().stop();
        // A pending disconnect runnable is removed from the main handler so it cannot fire after
        // the room is left.
        Runnable runnableDisconnect = MainActivity.accessor.getWaiting().getRunnableDisconnect();
        if (runnableDisconnect != null) {
            RunnableUtilsKt.removeFromMainHandler(runnableDisconnect);
        }

        MultiplayerManager.leaveRoom2$default(MyApplication.Companion.getGamesHelper(), false, 1, null);
        // Leaving the room comes before onBackPressed navigates away from the match screen.
        MainActivity.accessor.getActivity().onBackPressed();
    }

    /** Matchmaking groups the tournament by its round. */
    public final TournamentRound getTournament() {
        return getRound();
    }

    /** A lost connection ends a started match; one not yet started only leaves the room. */
    public final void closeMatch() {
        endMatch();
    }

    public final void resetMatch() {
        // A match against the AI is over too: the next match is against a player unless the AI is
        // chosen again, so only one phone opens each turn's five.
        AppState.setSoundEnabled(false);
        // Clearing the flag lets enableAiMode run again for the next match.
        MultiplayerManager.leaveRoom2$default(MyApplication.Companion.getGamesHelper(), false, 1, null);
    }

    public final void saveResults() {
        // Writes the whole list each time; every change to results must be followed by a call
        // here.
        PrefsStore.INSTANCE.putValue(this.results, PrefKey.onlineDraftTournamentResults);
    }

    /**
     * These TypeToken subclasses keep generic type arguments available to Gson at runtime.
     */
    public static final class SpecialTournamentType extends com.google.gson.reflect.TypeToken<SpecialTournament> {
    }

    public static final class ResultsListType
            extends com.google.gson.reflect.TypeToken<ArrayList<TournamentMatch>> {
    }

    /**
     * Holds no members; the DefaultConstructorMarker overload only forwards to the private
     * constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
