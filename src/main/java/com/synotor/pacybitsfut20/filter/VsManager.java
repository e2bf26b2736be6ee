/*
 * Holds the player's VS mode state and runs match intros and resets around a multiplayer room. The
 * state is season points and division, the season's squad conditions, the tournament list and the
 * active squad. Construction loads each piece from PrefsStore or built-in defaults, then attaches
 * Firebase listeners to two update-number nodes. When a remote number exceeds the stored one, a
 * one-time read replaces the conditions or the tournaments, saves them and stores the new number.
 * addPoints moves points toward the divisionThresholds target and promotes the player by lowering
 * the division number. resetVsState, enableAiMode and sendVsIntro work with MainActivity, AppState
 * and the games helper.
 */
package com.synotor.pacybitsfut20.filter;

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
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.stats.MatchStats;
import com.synotor.pacybitsfut20.realm.VSSquad;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RunnableUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Setters change memory only; state reaches storage through the explicit PrefsStore.put calls in
 * the update callbacks, addPoints and saveTournaments.
 */
public final class VsManager {

    /**
     * Static flag set to true at the end of the instance initializer, after loading and listener
     * registration; nothing in this class clears it.
     */
    private static boolean vsInitialized = false;

    public static final Companion Companion = new Companion(null);

    /**
     * Update number last read from the database for conditions; a value greater than
     * localConditionsNumber triggers a fresh read of the conditions.
     */
    private int remoteConditionsNumber;
    /**
     * Update number stored on the device with the last saved conditions; it is 0 in memory until
     * the first change event reloads it from PrefsStore.
     */
    private int localConditionsNumber;

    /** Saved squads, most recently modified first. */
    private RealmResults<VSSquad> squads = ScreenUtils.getRealm().where(VSSquad.class).sort("dateModified", Sort.DESCENDING).findAll();
    /**
     * Placeholder squad built with the constructor's default arguments; this class only exposes it
     * through its getter and setter.
     */
    private VSSquad emptySquad = new VSSquad(null, null, 0.0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 131071, null);
    /**
     * Replaced in the init block before any caller can read it, either by the stored JSON or by
     * defaultConditions.
     */
    private ArrayList<SbcCondition> conditions = new ArrayList<>();
    private boolean promoted;
    private VsAiPicker autoPlayer = new VsAiPicker();
    private SquadBuilder vsState = new SquadBuilder();
    /**
     * Points and division live inside PackedCoefficients, written with generate and read with
     * evaluate, so code must go through the season getters and setters rather than the fields.
     */
    private PackedCoefficients seasonPoints = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
    private PackedCoefficients seasonDivision = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
    /**
     * Division as it was before the latest addPoints call; starts at 10, the first division.
     */
    private int previousDivision = 10;
    /**
     * Points as they were before the latest addPoints call added points or reset them.
     */
    private int previousPoints;
    /** Points needed in each division (10 lowest, 1 highest) to be promoted. */
    private final Map<Integer, Integer> divisionThresholds = MapsKt.mapOf(TuplesKt.to(10, 25), TuplesKt.to(9, 32), TuplesKt.to(8, 40), TuplesKt.to(7, 48), TuplesKt.to(6, 60), TuplesKt.to(5, 72), TuplesKt.to(4, 88), TuplesKt.to(3, 104), TuplesKt.to(2, 120), TuplesKt.to(1, 140));

    /**
     * Tournament update numbers, used like the conditions pair: a refresh runs when the remote
     * value is greater than the stored one.
     */
    private int remoteTournamentsNumber;
    private int localTournamentsNumber;
    private ArrayList<Tournament> tournaments = new ArrayList<>();
    /**
     * Tournament built with default arguments, used until a caller sets the tournament being
     * played.
     */
    private Tournament currentTournament = new Tournament(null, null, null, null, null, null, null, 0, false, 511, null);
    private boolean pendingUpdate;

    /**
     * Set in the init block to the most recently modified saved squad or a new default VSSquad, so
     * it is non-null after construction unless setSquad passes null.
     */
    private VSSquad squad;

    public final RealmResults<VSSquad> getSquads() {
        return squads;
    }

    public final int getRemoteConditionsNumber() {
        return remoteConditionsNumber;
    }

    public final void setRemoteConditionsNumber(final int remoteConditionsNumber) {
        this.remoteConditionsNumber = remoteConditionsNumber;
    }

    public final int getLocalConditionsNumber() {
        return localConditionsNumber;
    }

    public final void setLocalConditionsNumber(final int localConditionsNumber) {
        this.localConditionsNumber = localConditionsNumber;
    }

    public final VSSquad getEmptySquad() {
        return emptySquad;
    }

    public final void setEmptySquad(final VSSquad emptySquad) {
        this.emptySquad = emptySquad;
    }

    public final ArrayList<SbcCondition> getConditions() {
        return conditions;
    }

    public final void setConditions(final ArrayList<SbcCondition> conditions) {
        this.conditions = conditions;
    }

    public final boolean getPromoted() {
        return promoted;
    }

    public final void setPromoted(final boolean promoted) {
        this.promoted = promoted;
    }

    public final VSSquad getSquad() {
        return squad;
    }

    public final void setSquad(final VSSquad squad) {
        this.squad = squad;
    }

    public final VsAiPicker getAutoPlayer() {
        return autoPlayer;
    }

    public final SquadBuilder getVsState() {
        return vsState;
    }

    /**
     * setSeasonPoints changes memory only, so addPoints writes the result to PrefsStore itself.
     */
    public final int getSeasonPoints() {
        return seasonPoints.evaluate();
    }

    public final void setSeasonPoints(int points) {
        seasonPoints.generate(points);
    }

    public final int getSeasonDivision() {
        return seasonDivision.evaluate();
    }

    public final void setSeasonDivision(int division) {
        seasonDivision.generate(division);
    }

    public final int getPreviousDivision() {
        return previousDivision;
    }

    public final int getPreviousPoints() {
        return previousPoints;
    }

    /**
     * Returns the next smaller division number: 5 gives 4, and 1 stays 1 because there is none
     * smaller.
     */
    public final int getLowerDivision() {
        return seasonDivision.evaluate() == 1 ? 1 : seasonDivision.evaluate() - 1;
    }

    public final int getMaxPointsForDivision() {
        // Division 10 gives 25 and division 1 gives 140; a division outside 1 to 10 makes the
        // lookup null, and the unboxing below then throws NullPointerException.
        Integer value = divisionThresholds.get(seasonDivision.evaluate());
        return ((Number) value).intValue();
    }

    public final int getDivisionResId() {
        // Builds the drawable name from the division number, e.g. division 7 looks up
        // "vs_division_7".
        return StringUtilsKt.getDrawableResId("vs_division_" + seasonDivision.evaluate());
    }

    public final Map<Integer, Integer> getDivisionThresholds() {
        return divisionThresholds;
    }

    public final int getRemoteTournamentsNumber() {
        return remoteTournamentsNumber;
    }

    public final void setRemoteTournamentsNumber(int remoteTournamentsNumber) {
        this.remoteTournamentsNumber = remoteTournamentsNumber;
    }

    public final int getLocalTournamentsNumber() {
        return localTournamentsNumber;
    }

    public final void setLocalTournamentsNumber(int localTournamentsNumber) {
        this.localTournamentsNumber = localTournamentsNumber;
    }

    public final ArrayList<Tournament> getTournaments() {
        return tournaments;
    }

    public final void setTournaments(ArrayList<Tournament> tournaments) {
        this.tournaments = tournaments;
    }

    public final Tournament getCurrentTournament() {
        return currentTournament;
    }

    public final void setCurrentTournament(Tournament currentTournament) {
        this.currentTournament = currentTournament;
    }

    public final boolean getPendingUpdate() {
        return pendingUpdate;
    }

    public final void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    {
        // squads is sorted newest first, and Realm's first(default) returns the default when the
        // results are empty, so a first launch gets a blank VSSquad instead of an exception.
        squad = (VSSquad) squads.first(new VSSquad(null, null, 0.0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 131071, null));
        // The ConditionsListType token makes Gson build SbcCondition elements; a null result falls
        // back to defaultConditions.
        ArrayList<SbcCondition> savedConditions = new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.vsSeasonsConditions), new ConditionsListType().getType());
        conditions = savedConditions == null ? defaultConditions() : savedConditions;
        ArrayList<Tournament> savedTournaments = new Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.vsTournaments), new TournamentsListType().getType());
        tournaments = savedTournaments == null ? new ArrayList<>() : savedTournaments;
        // An empty list, whether stored or missing, is replaced by the built-in tournaments and
        // saved at once, so a list emptied by a remote update also comes back as defaults on the
        // next construction.
        if (tournaments.isEmpty()) {
            tournaments = createDefaultTournaments();
            saveTournaments();
        }
        PrefsStore.instance.putIfAbsent(true, PrefKey.vsNewTournaments);
        // putIfAbsent leaves existing values untouched; writing division 10 before it is read
        // makes a first launch start in division 10 rather than at getInt's fallback.
        PrefsStore.instance.putIfAbsent(10, PrefKey.vsSeasonsDivision);
        setSeasonPoints(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsPoints, 0, 2, null));
        setSeasonDivision(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsDivision, 0, 2, null));
        // Listeners are attached last because their callbacks compare against, and overwrite, the
        // conditions, tournaments and numbers loaded above.
        listenConditionsNumber();
        listenTournamentsNumber();
        vsInitialized = true;
    }

    /**
     * Built-in tournaments for a first launch or an empty stored list; each has rewards and entry
     * conditions, except "SUPER LEAGUE", which has no description, badge or conditions.
     */
    private final ArrayList<Tournament> createDefaultTournaments() {
        ArrayList<Tournament> arrayList = new ArrayList<>();
        arrayList.add(new Tournament("UCL FINAL 2019", "To celebrate 2019 Champions League final, win with a team featuring Liverpool R and North London WB players.", "vs_tournament_badge_1", null, CollectionsKt.listOf(new RewardItem("coins", 200000), new RewardItem("tokens", 10), new RewardItem("special", 1)), CollectionsKt.listOf(new SbcCondition("certain_club", "min", "9", 5), new SbcCondition("certain_club", "min", "18", 5), new SbcCondition("team_rating", "max", "", 92)), null, 0, false, 320, null));
        arrayList.add(new Tournament("WORLD CUP 2018", "Bring on the memories of World Cup 2018! Build a team of French and Croatian players, and mix in a player from the host nation.", "vs_tournament_badge_2", null, CollectionsKt.listOf(new RewardItem("coins", 100000), new RewardItem("tokens", 15), new RewardItem("pp_good", 3)), CollectionsKt.listOf(new SbcCondition("certain_nation", "exactly", "18", 5), new SbcCondition("certain_nation", "exactly", "10", 5), new SbcCondition("certain_nation", "exactly", "40", 1), new SbcCondition("formation", "exactly", "4-3-3", 1)), null, 1, false, 320, null));
        arrayList.add(new Tournament("STARTER HYBRID", "Show your skills: build a winning team with perfect chemistry featuring 4 different leagues and nations. No icons allowed.", "vs_tournament_badge_3", null, CollectionsKt.listOf(new RewardItem("coins", 200000), new RewardItem("tokens", 5), new RewardItem("vs_super", 3)), CollectionsKt.listOf(new SbcCondition("leagues", "min", "", 4), new SbcCondition("nations", "min", "", 4), new SbcCondition("icon_cards", "exactly", "", 0), new SbcCondition("team_chemistry", "exactly", "", 100)), null, 2, false, 320, null));
        arrayList.add(new Tournament("SILVER INTO GOLD", "Take a Silver team to the gold medals. Find those hidden gems! You are allowed 1 non-Silver player, use him well.", "vs_tournament_badge_4", null, CollectionsKt.listOf(new RewardItem("coins", 150000), new RewardItem("gold_elite", 2), new RewardItem("special+", 1)), CollectionsKt.listOf(new SbcCondition("silver_cards", "min", "", 10)), null, 3, false, 320, null));
        arrayList.add(new Tournament("SUPER LEAGUE", "", null, null, CollectionsKt.listOf(new RewardItem("coins", 1000000), new RewardItem("tokens", 30), new RewardItem("pp_best", 3)), CollectionsKt.emptyList(), null, 4, false, 320, null));
        return arrayList;
    }

    private final void listenConditionsNumber() {
        // addValueEventListener calls onDataChange with the current value and again on every
        // change, so the check runs at start-up and whenever the number is raised remotely.
        PlayerCache.Companion.getDatabaseRef().child("vsSeasonsConditionsUpdateNumber1").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value;
                // A missing node gives null and leaves all state untouched.
                if ((value = dataSnapshot.getValue()) == null) {
                    return;
                }
                setRemoteConditionsNumber(ObjectConversionsKt.toInt(value));
                // Re-read on every event because listenConditions stores the remote number after
                // loading; e.g. remote 3 and local 2 triggers a refresh, after which local is 3
                // and a later event with 3 does nothing.
                setLocalConditionsNumber(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsSeasonsConditionsUpdateNumber, 0, 2, null));
                Log.i(ScreenUtils.getLogTag(), "VS conditions number from db: " + getRemoteConditionsNumber() + ", from device: " + getLocalConditionsNumber());
                if (getLocalConditionsNumber() < getRemoteConditionsNumber()) {
                    VsManager.refreshConditions(VsManager.this);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(ScreenUtils.getLogTag(), "Failed to read vs conditions update number", databaseError.toException());
            }
        });
    }

    private final void listenConditions() {
        // Reads the node once; each row must be a list of four entries, the first three strings
        // and the fourth convertible by toInt, or the casts below throw.
        PlayerCache.Companion.getDatabaseRef().child("vsSeasonsConditions").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                // Any non-list value, including a missing node, is treated like an empty list.
                if (!(value instanceof List)) {
                    value = null;
                }
                List<List> list = (List) value;
                if (list != null && !list.isEmpty()) {
                    Log.i(ScreenUtils.getLogTag(), "Loading vs conditions update: " + list);
                    VsManager vsManager = VsManager.this;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (List list2 : list) {
                        arrayList2.add(new SbcCondition((String) list2.get(0), (String) list2.get(1), (String) list2.get(2), ObjectConversionsKt.toInt(list2.get(3))));
                    }
                    // Replaces the list object, so a list taken earlier from getConditions keeps
                    // the old rows.
                    vsManager.setConditions(ListUtilsKt.toArrayList((List) arrayList2));
                } else {
                    Log.i(ScreenUtils.getLogTag(), "Empty vs conditions");
                    // Clears in place instead of restoring defaults, so a season with no
                    // conditions is kept and saved as an empty list.
                    conditions.clear();
                }
                // Runs on both branches; storing the remote number as the local one stops the
                // number listener from fetching again, and the flag marks the update as new.
                PrefsStore.instance.put(conditions, PrefKey.vsSeasonsConditions);
                PrefsStore.instance.put(remoteConditionsNumber, PrefKey.vsSeasonsConditionsUpdateNumber);
                PrefsStore.instance.put(true, PrefKey.vsNewSeasonsConditions);
                // The banner shows only while the main menu is active and the launch count exceeds
                // 1, so the very first launch gets none.
                if (MainMenuFragment.Companion.isActive() && PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.launchTimes, 0, 2, null) > 1) {
                    AppComponents.getNotificationBar().show(NotificationBar.NotificationType.newVSConditions);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(ScreenUtils.getLogTag(), "Failed to read vs conditions", databaseError.toException());
            }
        });
    }

    private final void listenTournamentsNumber() {
        // Same pattern as listenConditionsNumber, on the tournaments update node and refreshing
        // through listenTournaments.
        PlayerCache.Companion.getDatabaseRef().child("vsTournamentsUpdateNumber3").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value;
                if ((value = dataSnapshot.getValue()) == null) {
                    return;
                }
                setRemoteTournamentsNumber(ObjectConversionsKt.toInt(value));
                setLocalTournamentsNumber(PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.vsTournamentsUpdateNumber, 0, 2, null));
                Log.i(ScreenUtils.getLogTag(), "VS tournaments number from db: " + getRemoteTournamentsNumber() + ", from device: " + getLocalTournamentsNumber());
                if (getLocalTournamentsNumber() < getRemoteTournamentsNumber()) {
                    VsManager.refreshTournaments(VsManager.this);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(ScreenUtils.getLogTag(), "Failed to read VS tournaments update number", databaseError.toException());
            }
        });
    }

    private final void listenTournaments() {
        // Reads the node once; each element must be a map that the Tournament(HashMap) constructor
        // accepts.
        PlayerCache.Companion.getDatabaseRef().child("vsTournaments").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                if (!(value instanceof List)) {
                    value = null;
                }
                List<HashMap> list = (List) value;
                // Unlike the conditions read, a non-list value changes nothing and leaves the
                // local number behind, so a later remote change retries; an empty list is saved as
                // empty.
                if (list != null) {
                    Log.i(ScreenUtils.getLogTag(), "Loading vs tournaments update: " + list);
                    VsManager vsManager = VsManager.this;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (HashMap hashMap : list) {
                        arrayList.add(new Tournament(hashMap));
                    }
                    // A new list replaces the old one, so a currentTournament taken from the old
                    // list is no longer one of its elements.
                    vsManager.setTournaments(ListUtilsKt.toArrayList((List) arrayList));
                    VsManager.this.saveTournaments();
                    PrefsStore.instance.put(remoteTournamentsNumber, PrefKey.vsTournamentsUpdateNumber);
                    PrefsStore.instance.put(true, PrefKey.vsNewTournaments);
                    if (MainMenuFragment.Companion.isActive() && PrefsStore.Companion.getInt$default(PrefsStore.instance, PrefKey.launchTimes, 0, 2, null) > 1) {
                        AppComponents.getNotificationBar().show(NotificationBar.NotificationType.newVSTournaments);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(ScreenUtils.getLogTag(), "Failed to read weekly objectives", databaseError.toException());
            }
        });
    }

    /**
     * Static entry points that start a single read; the number listeners pass their enclosing
     * instance.
     */
    public static final void refreshConditions(VsManager vsManager) {
        vsManager.listenConditions();
    }

    public static final void refreshTournaments(VsManager vsManager) {
        vsManager.listenTournaments();
    }

    /**
     * Writes the whole in-memory list; changes to Tournament objects, such as setChampion, reach
     * storage only through this call.
     */
    public final void saveTournaments() {
        PrefsStore.instance.put(tournaments, PrefKey.vsTournaments);
    }

    /**
     * Example: division 10 with 20 points plus 7 gives 27, which reaches 25, so points become 0
     * (the extra 2 are dropped), division 10 rewards are paid, the division becomes 9 and promoted
     * is set.
     */
    public final void addPoints(int points) {
        // Captures the division and points before any change, so callers can compare old and new
        // values after the call.
        previousDivision = getSeasonDivision();
        previousPoints = getSeasonPoints();
        setSeasonPoints(getSeasonPoints() + points);
        if (getSeasonPoints() >= getMaxPointsForDivision()) {
            setSeasonPoints(0);
            // Rewards come from the division being left, because they are fetched before the
            // decrement below.
            RewardCollector.applyRewards((Collection) MyApplication.Companion.getTournamentHelper().getVsSuperRewards(getSeasonDivision()));
            // In division 1, reaching 140 still resets points and pays rewards, but the division
            // stays 1.
            if (getSeasonDivision() > 1) {
                setSeasonDivision(getSeasonDivision() - 1);
            }
            // This is the only place that sets the flag; the class clears it only through
            // setPromoted.
            promoted = true;
        }
        // Both values are persisted after every call, whether or not a promotion happened.
        PrefsStore.instance.put(getSeasonPoints(), PrefKey.vsSeasonsPoints);
        PrefsStore.instance.put(getSeasonDivision(), PrefKey.vsSeasonsDivision);
    }

    public final ArrayList<SbcCondition> defaultConditions() {
        // Returns a new list on each call, used when no conditions are stored.
        return CollectionsKt.arrayListOf(new SbcCondition("leagues", "min", "", 2), new SbcCondition("nations", "min", "", 2), new SbcCondition("team_rating", "max", "", 85));
    }

    /**
     * Collects the tournaments whose isChampion is true into a new list, then checks its size.
     */
    public final boolean hasFiveTournamentsDone() {
        Iterable tournamentList = (Iterable) tournaments;
        Collection champions = (Collection) new ArrayList();
        for (Object element : tournamentList) {
            Tournament it = (Tournament) element;
            if (it.isChampion()) {
                champions.add(element);
            }
        }
        // True when five or more tournaments have a champion.
        return ((List) champions).size() >= 5;
    }

    /**
     * Same count as hasFiveTournamentsDone with a threshold of 4; with the five built-in
     * tournaments, one may remain unwon.
     */
    public final boolean hasFourTournamentsDone() {
        Iterable tournamentList = (Iterable) tournaments;
        Collection champions = (Collection) new ArrayList();
        for (Object element : tournamentList) {
            Tournament it = (Tournament) element;
            if (it.isChampion()) {
                champions.add(element);
            }
        }
        return ((List) champions).size() >= 4;
    }

    // Matchmaking and the squads screens read the season, tournament and friendly state by these names.
    public final int getDivision() {
        return getSeasonDivision();
    }

    public final ArrayList<SbcCondition> getSeasonConditions() {
        // Returns the live list, so callers that change it change this manager's conditions.
        return this.conditions;
    }

    public final Tournament getTournament() {
        return this.currentTournament;
    }

    public final int getPoints() {
        return getSeasonPoints();
    }

    public final int getTargetPoints() {
        return getMaxPointsForDivision();
    }

    /** The title of the current tournament, as the stats and the tournament read and set it. */
    public final boolean isChampion() {
        return this.currentTournament.isChampion();
    }

    public final void setChampion(boolean champion) {
        // Writes the field on currentTournament directly; save stores it only when
        // currentTournament is an element of the tournaments list.
        this.currentTournament.champion = champion;
    }

    public final void save() {
        // Saves only the tournaments; season points and conditions are persisted elsewhere.
        saveTournaments();
    }

    /** Friendlies have no conditions and no tournament of their own: they play in group 0. */
    private final Tournament friendly = new Tournament();

    public final Tournament getFriendlyMode() {
        // Both friendly getters return the same single instance, so a change made through one is
        // seen through the other.
        return this.friendly;
    }

    public final Tournament getFriendlySettings() {
        return this.friendly;
    }

    /** A lost connection closes a started match and cancels one not yet started: both leave the game. */
    public final void closeMatch() {
        resetVsState();
    }

    public final void resetMatch() {
        // Does exactly what closeMatch does: both delegate to resetVsState.
        resetVsState();
    }

    public final void resetVsState() {
        // Resets the top bar, then clears the AppState flag that enableAiMode checks, so a later
        // enableAiMode call runs in full again.
        AppComponents.getProfileFragment().getTopBar().reset();
        // A match against the AI is over too: the next match is against a player until enableAiMode.
        AppState.setSoundEnabled(false);
        // Removes any pending disconnect runnable from the main handler before the room is left,
        // so it cannot fire afterwards; null means none is scheduled.
        Runnable runnableDisconnect = MainActivity.accessor.getWaiting().getRunnableDisconnect();
        if (runnableDisconnect != null) {
            RunnableUtilsKt.removeFromMainHandler(runnableDisconnect);
        }
        // Leaves the room through the games helper, using its default for the boolean argument.
        MultiplayerManager.leaveRoom2$default(MyApplication.Companion.getGamesHelper(), false, 1, null);
    }

    public final void enableAiMode() {
        // Returns at once when the flag is already set, so the waiting screen's onStart and the
        // log run once per enable.
        if (AppState.isSoundEnabled()) {
            return;
        }
        AppState.setSoundEnabled(true);
        MainActivity.accessor.getWaiting().onStart();
        Log.i("blah", "AI mode enabled");
        // The auto player updates its squad only when the overlay is off screen, the root layout
        // equals "vs" and filter two is Side.right; otherwise only the flag and the waiting screen
        // change.
        if ((!ViewExtensionsKt.isOnScreen(MainActivity.accessor.getOverlayView())) && Intrinsics.areEqual(MainActivity.accessor.getRootLayout(), "vs") && FilterSettings.getFilterTwo() == Side.right) {
            autoPlayer.updateSquadState();
        }
    }

    /**
     * Sends one intro message through the games helper: vsSeasons sends club details as
     * "vsClubIntro", and any other mode sends the active squad as "vsIntro".
     */
    public final void sendVsIntro() {
        Map pairs;
        if (FilterSettings.getDifficulty() == GameMode.vsSeasons) {
            // Eleven hint letters, four "c", four "n" and three "l", are shuffled on each call and
            // stored on the helper before the map reads them back.
            MyApplication.Companion.getGamesHelper().setHints(CollectionsKt.shuffled((Iterable) CollectionsKt.listOf(new String[]{"c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l"})));
            // The season intro carries club, level and stats fields but no players or formation.
            pairs = MapsKt.mapOf(TuplesKt.to("badgeName", AppState.getBadgeName()), TuplesKt.to("clubName", AppState.getClubName()), TuplesKt.to("level", MainActivity.accessor.getTopBar().getLevel().getCurrentLevel()), TuplesKt.to("lastFiveGames", AppComponents.getStats().getLastFiveVsSeasonsGames()), TuplesKt.to("maxRating", AppComponents.getLtmHelper().getMaxRating()), TuplesKt.to("cardsCount", PlayerCache.Companion.getOwnedPlayers().size()), TuplesKt.to("hints", MyApplication.Companion.getGamesHelper().getHints()), TuplesKt.to("onlineTournamentsWon", AppComponents.getStats().getOnlineTournamentsWon()), TuplesKt.to("skillRating", MatchStats.getSkillRating$default(AppComponents.getStats(), null, 1, null)), TuplesKt.to("tieBreaker", MyApplication.Companion.getGamesHelper().getTieBreaker()));
            MyApplication.Companion.getGamesHelper().sendMessage("vsClubIntro", pairs, MyApplication.Companion.getGamesHelper().getHashMapType(), true);
            return;
        }
        MyApplication.Companion.getGamesHelper().setHints(CollectionsKt.shuffled((Iterable) CollectionsKt.listOf(new String[]{"c", "c", "c", "c", "n", "n", "n", "n", "l", "l", "l"})));
        Pair[] introPairs = new Pair[10];
        introPairs[0] = TuplesKt.to("badgeName", AppState.getBadgeName());
        introPairs[1] = TuplesKt.to("clubName", AppState.getClubName());
        introPairs[2] = TuplesKt.to("level", MainActivity.accessor.getTopBar().getLevel().getCurrentLevel());
        introPairs[3] = TuplesKt.to("lastFiveGames", FilterSettings.getDifficulty() == GameMode.vsSeasons ? AppComponents.getStats().getLastFiveVsSeasonsGames() : AppComponents.getStats().getLastFiveVsGames());
        // copyFromRealm makes unmanaged copies of the squad's players so Gson can serialize them;
        // squad must not be null here.
        List players = ScreenUtils.getRealm().copyFromRealm((Iterable) squad.getPlayers());
        // The PlayersListType token gives Gson the List<Player> type, and the players travel as
        // one JSON string inside the map.
        String playersJson = new Gson().toJson(players, new PlayersListType().getType());
        introPairs[4] = TuplesKt.to("players", playersJson);
        introPairs[5] = TuplesKt.to("formation", squad.getFormation());
        introPairs[6] = TuplesKt.to("hints", MyApplication.Companion.getGamesHelper().getHints());
        introPairs[7] = TuplesKt.to("onlineTournamentsWon", AppComponents.getStats().getOnlineTournamentsWon());
        introPairs[8] = TuplesKt.to("skillRating", MatchStats.getSkillRating$default(AppComponents.getStats(), null, 1, null));
        introPairs[9] = TuplesKt.to("tieBreaker", MyApplication.Companion.getGamesHelper().getTieBreaker());
        pairs = MapsKt.mapOf(introPairs);
        MyApplication.Companion.getGamesHelper().sendMessage("vsIntro", pairs, MyApplication.Companion.getGamesHelper().getHashMapType(), true);
    }

    /**
     * Holds no state; the public constructor takes a marker argument and calls the private one.
     */
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
