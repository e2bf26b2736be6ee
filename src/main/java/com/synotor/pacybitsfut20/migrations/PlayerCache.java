/*
 * Builds a process-wide, in-memory cache of player records from a local Realm database and of the
 * owned-id counts kept in preferences. The first construction does all the work: loadPlayers opens
 * the realm, copies bundled asset realms and catalog players into it, runs the migrator, then
 * reads every player sorted by rating. loadOwnedIds parses the owned counts and rolls back an
 * unfinished trade. categorizePlayers splits players into static lists and position maps and
 * pushes averages to TournamentSimulator. Results live in static fields, shared by every caller
 * through the static getters or the Companion mirror, so they should only be read after the first
 * constructor call.
 */
package com.synotor.pacybitsfut20.migrations;

import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.chemistry.PlayerUpdater;
import com.synotor.pacybitsfut20.chemistry.PositionChemistry;
import com.synotor.pacybitsfut20.chemistry.RemoteConfig;
import com.synotor.pacybitsfut20.sbc.PlayerCatalog;
import com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class PlayerCache {
    public static DatabaseReference databaseRef;
    /**
     * Set after the first construction, so later constructions do nothing and the static lists are
     * not filled twice.
     */
    private static boolean loaded;
    public static final Companion Companion = new Companion();
    /**
     * Starts as an empty list that the catalog fills during seeding; loadPlayers then replaces it
     * with a new, detached list, so any reference taken before loading still points at the old,
     * cleared list.
     */
    public static List<Player> players = new ArrayList<>();
    private static ArrayList<Player> extraPlayers = new ArrayList<>();
    private static ArrayList<Player> goldPlayers = new ArrayList<>();
    private static ArrayList<Player> specialPlayers = new ArrayList<>();
    private static ArrayList<Player> specialNonTotwPlayers = new ArrayList<>();
    private static ArrayList<Player> uclStandardPlayers = new ArrayList<>();
    private static ArrayList<Player> silverPlayers = new ArrayList<>();
    private static ArrayList<Player> midRatedPlayers = new ArrayList<>();
    private static HashMap<String, ArrayList<Player>> commonPlayersByPosition = new HashMap<>();
    private static HashMap<String, ArrayList<Player>> silverPlayersByPosition = new HashMap<>();
    private static HashMap<String, ArrayList<Player>> legendPlayersByPosition = new HashMap<>();
    public static HashMap<String, Player> defaultPlayersById = new HashMap<>();
    /**
     * Maps player id to a stored count: a key present means the player is owned, and a value above
     * zero also marks it as a duplicate.
     */
    public static HashMap<String, Integer> idCounts = new HashMap<>();
    public static ArrayList<Player> ownedPlayers = new ArrayList<>();
    public static ArrayList<Player> duplicatePlayers = new ArrayList<>();
    private static String version = "45";

    public PlayerCache() {
        // The load steps run in this order because categorizePlayers reads both players and
        // idCounts, which the two earlier calls fill.
        if (!loaded) {
            loadPlayers();
            loadOwnedIds();
            categorizePlayers();
            Log.i("blah", players.size() + " players loaded");
            RemoteConfig.INSTANCE.loadComplete();
            RemoteConfig.INSTANCE.loadLegendsResponse();
            RemoteConfig.INSTANCE.exchangeTokenResponse();
            RemoteConfig.INSTANCE.handleTournamentLeaderboardResponse();
        }
        loaded = true;
    }

    public static final DatabaseReference getDatabaseRef() {
        return databaseRef;
    }

    public static final void setDatabaseRef(DatabaseReference ref) {
        databaseRef = ref;
    }

    /**
     * Every player loaded, under the name Kotlin callers use.
     */
    public static List<Player> allPlayers() {
        return players;
    }

    public static final List<Player> getPlayers() {
        return players;
    }

    public static final ArrayList<Player> getExtraPlayers() {
        return extraPlayers;
    }

    public static final ArrayList<Player> getGoldPlayers() {
        return goldPlayers;
    }

    public static final ArrayList<Player> getSpecialPlayers() {
        return specialPlayers;
    }

    public static final ArrayList<Player> getSpecialNonTotwPlayers() {
        return specialNonTotwPlayers;
    }

    public static final ArrayList<Player> getUclStandardPlayers() {
        return uclStandardPlayers;
    }

    public static final ArrayList<Player> getSilverPlayers() {
        return silverPlayers;
    }

    public static final ArrayList<Player> getMidRatedPlayers() {
        return midRatedPlayers;
    }

    public static final HashMap<String, ArrayList<Player>> getCommonPlayersByPosition() {
        return commonPlayersByPosition;
    }

    public static final HashMap<String, ArrayList<Player>> getSilverPlayersByPosition() {
        return silverPlayersByPosition;
    }

    public static final HashMap<String, ArrayList<Player>> getLegendPlayersByPosition() {
        return legendPlayersByPosition;
    }

    public static final HashMap<String, Player> getDefaultPlayersById() {
        return defaultPlayersById;
    }

    public static final HashMap<String, Integer> getIdCounts() {
        return idCounts;
    }

    public static final ArrayList<Player> getOwnedPlayers() {
        return ownedPlayers;
    }

    public static final ArrayList<Player> getDuplicatePlayers() {
        return duplicatePlayers;
    }

    public static final String getVersion() {
        return version;
    }

    private final void loadPlayers() {
        FutData futData = FutData.INSTANCE;
        // Opens the main realm and stores it on FutData; every later step reaches it through
        // FutData.INSTANCE.getRealm().
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("default.realm").build());
        futData.setRealm(realm);
        // Each copy step is guarded by its own preference flag, so bundled players are copied on
        // the first run only; seeding always runs and skips ids already present.
        copyUclPlayers();
        copyFinalUpdatePlayers();
        seedDefaultPlayers();
        PlayerDataMigrator.instance.migrate();
        Realm currentRealm = FutData.INSTANCE.getRealm();
        RealmQuery<Player> query = FutData.INSTANCE.getRealm().where(Player.class);
        // copyFromRealm detaches the results into plain objects, highest rating first, so the list
        // can be read after the realm changes.
        players = currentRealm.copyFromRealm(query.sort("rating", Sort.DESCENDING).findAll());
    }

    private final void copyUclPlayers() {
        // The flag is written only after the commit and close, so a crash mid-copy leaves it unset
        // and the copy is tried again on the next launch.
        if (PrefsStore.instance.getBoolean(PrefKey.uclAdded)) {
            return;
        }
        Log.i("blah", "Copying UCL players...");
        // Opens the bundled asset read-only; copyToRealm inside the main realm's transaction
        // writes every player from it.
        Realm uclRealm = Realm.getInstance(new RealmConfiguration.Builder().name("ucl_players.realm").assetFile("ucl_players.realm").readOnly().build());
        FutData.INSTANCE.getRealm().beginTransaction();
        Realm realm = FutData.INSTANCE.getRealm();
        RealmQuery<Player> query = uclRealm.where(Player.class);
        realm.copyToRealm(query.findAll());
        FutData.INSTANCE.getRealm().commitTransaction();
        uclRealm.close();
        PrefsStore.instance.putValue(true, PrefKey.uclAdded);
        Log.i("blah", "Finished copying UCL players");
    }

    private final void copyFinalUpdatePlayers() {
        // Same one-time pattern as the UCL copy, using a separate flag and asset file.
        if (PrefsStore.instance.getBoolean(PrefKey.finalUpdateAdded)) {
            return;
        }
        Log.i("blah", "Copying Final Update players...");
        Realm newRealm = Realm.getInstance(new RealmConfiguration.Builder().name("final_update.realm").assetFile("final_update.realm").readOnly().build());
        FutData.INSTANCE.getRealm().beginTransaction();
        Realm realm = FutData.INSTANCE.getRealm();
        RealmQuery<Player> query = newRealm.where(Player.class);
        realm.copyToRealm(query.findAll());
        FutData.INSTANCE.getRealm().commitTransaction();
        newRealm.close();
        PrefsStore.instance.putValue(true, PrefKey.finalUpdateAdded);
        Log.i("blah", "Finished copying Final Update players");
    }

    // Stores the extra players that are not yet in the realm and builds the default players
    private final void seedDefaultPlayers() {
        // The catalog appends its players to the list getPlayers() returns, still empty here (the
        // realm's players replace it in loadPlayers); they are the extra players stored below.
        PlayerCatalog.Companion.addPlayers();
        // Moves the catalog's players into extraPlayers and empties the shared list, so players
        // holds nothing until loadPlayers refills it from the realm.
        extraPlayers.addAll(players);
        players.clear();
        FutData.INSTANCE.getRealm().beginTransaction();
        Realm realm = FutData.INSTANCE.getRealm();
        List<Player> missingPlayers = new ArrayList<>();
        // Looks up each id in the realm one at a time; only ids with no match are copied, so
        // players already stored are left unchanged.
        for (Player player : extraPlayers) {
            RealmQuery<Player> query = FutData.INSTANCE.getRealm().where(Player.class);
            if (query.equalTo("id", player.getId()).findFirst() == null) {
                missingPlayers.add(player);
            }
        }
        realm.copyToRealm(missingPlayers);
        FutData.INSTANCE.getRealm().commitTransaction();
        // The same six ids are forced to a count of zero in loadOwnedIds, so these defaults always
        // count as owned but never as duplicates.
        for (String id : CollectionsKt.listOf(new String[]{"id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-a6"})) {
            defaultPlayersById.put(id, Player.Companion.findByIdOrNew(id));
        }
    }

    private final void loadOwnedIds() {
        PrefKey myIds = PrefKey.myIds;
        HashMap<String, Integer> storedIds = new Gson().fromJson(PrefsStore.instance.getDecodedString(myIds), new OwnedIdsTypeToken().getType());
        // When parsing yields null, the counts start empty and every player is treated as not
        // owned.
        idCounts = storedIds == null ? new HashMap<>() : storedIds;
        // Runs on the freshly parsed counts and before negative values are clamped, so a rollback
        // that hits zero stays at zero.
        restoreUnfinishedTrade();
        for (Map.Entry<String, Integer> entry : idCounts.entrySet()) {
            String id = entry.getKey();
            // Calling put on an existing key only replaces its value, a non-structural change, so
            // this iteration does not throw ConcurrentModificationException.
            if (entry.getValue().intValue() < 0) {
                idCounts.put(id, 0);
            }
        }
        for (String id : CollectionsKt.listOf(new String[]{"id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-a6"})) {
            idCounts.put(id, 0);
        }
    }

    private final void categorizePlayers() {
        // Creates an empty list for every known position first; the get calls below assume each
        // player's position is one of these keys.
        for (String position : PositionChemistry.Companion.getPositions()) {
            commonPlayersByPosition.put(position, new ArrayList<>());
            legendPlayersByPosition.put(position, new ArrayList<>());
            silverPlayersByPosition.put(position, new ArrayList<>());
        }
        int firstPlayerSum = 0;
        int firstPlayerCount = 0;
        int secondPlayerSum = 0;
        int secondPlayerCount = 0;
        for (Player player : players) {
            // The position buckets are exclusive and checked in order: legend, then non-Bundesliga
            // silver, then common, which excludes all_star colour, UCL standard, bronze and
            // Bundesliga players.
            if (player.isLegend()) {
                legendPlayersByPosition.get(player.getPosition()).add(player);
            } else if (player.isSilver() && !player.isBundesliga()) {
                silverPlayersByPosition.get(player.getPosition()).add(player);
            } else if (!"all_star".equals(player.getColor()) && !player.isUclStandard()
                    && !player.isBronze() && !player.isBundesliga()) {
                commonPlayersByPosition.get(player.getPosition()).add(player);
            }
            // Pack pools are also exclusive. Take rating 72: with colour silver the player goes to
            // silverPlayers, with another colour to midRatedPlayers (65 or higher), while at
            // rating 60 with another colour it joins no pack list.
            if (player.getPackable()) {
                // A special player rated below 75 skips this branch and is sorted by the later
                // checks like any other player.
                if (player.getRating() >= 75 && player.isSpecial()) {
                    specialPlayers.add(player);
                    if (!"totw_gold".equals(player.getColor())) {
                        specialNonTotwPlayers.add(player);
                    }
                } else if (player.isUclStandard()) {
                    uclStandardPlayers.add(player);
                } else if (player.getRating() >= 75) {
                    goldPlayers.add(player);
                } else if (!"rare_silver".equals(player.getColor())
                        && !"silver".equals(player.getColor())) {
                    if (player.getRating() >= 65) {
                        midRatedPlayers.add(player);
                    }
                } else {
                    silverPlayers.add(player);
                }
            }
            // For example, a count of 0 adds the player to ownedPlayers only, while a count of 2
            // adds it to both ownedPlayers and duplicatePlayers.
            if (idCounts.get(player.getId()) != null) {
                ownedPlayers.add(player);
                if (idCounts.get(player.getId()).intValue() > 0) {
                    duplicatePlayers.add(player);
                }
            }
            // Positions in the first group are checked before the second, so a position listed in
            // both counts only toward the first average.
            if (TournamentSimulator.Companion.getFirstPositions().contains(player.getPosition())) {
                firstPlayerSum += player.getRating();
                firstPlayerCount++;
            } else if (TournamentSimulator.Companion.getSecondPositions().contains(player.getPosition())) {
                secondPlayerSum += player.getRating();
                secondPlayerCount++;
            }
            // Keeps a running maximum, so the stored number only ever rises.
            if (player.getTotwNumber() > PlayerUpdater.Companion.getLatestTotwNumber()) {
                PlayerUpdater.Companion.setLatestTotwNumber(player.getTotwNumber());
            }
        }
        // Integer division truncates; for example, a sum of 1610 over 20 players gives 80. Each
        // group needs at least one player, because a zero count throws ArithmeticException.
        TournamentSimulator.Companion.setFirstAverageRating(firstPlayerSum / firstPlayerCount);
        TournamentSimulator.Companion.setSecondAverageRating(secondPlayerSum / secondPlayerCount);
    }

    // Rolls back a trade that was interrupted before it finished
    private final void restoreUnfinishedTrade() {
        // When the crash flag is set, the pending trade record is dropped first, so the lookup
        // below finds nothing and no rollback happens.
        if (PrefsStore.instance.getBoolean(PrefKey.appCrashed)) {
            PrefsStore.instance.remove2(PrefKey.tradeUnfinished);
        }
        PrefKey tradeUnfinished = PrefKey.tradeUnfinished;
        // Gson reads JSON arrays under Object values as ArrayList, which is what the instanceof
        // check expects; any other shape is treated as an empty id list.
        HashMap<String, Object> tradeMap = new Gson().fromJson(PrefsStore.instance.getDecodedString(tradeUnfinished), new TradeUnfinishedTypeToken().getType());
        if (tradeMap != null) {
            int coins = ObjectConversionsKt.toInt(tradeMap.get("coins"));
            Object idsValue = tradeMap.get("ids");
            ArrayList<String> ids = idsValue instanceof ArrayList ? (ArrayList<String>) idsValue : new ArrayList<>();
            // Subtracts the recorded coin amount from the stored coin balance, undoing the coins
            // the trade had added.
            PrefsStore.instance.incrementInt(-coins, PrefKey.coins);
            for (String id : ids) {
                // Each listed id loses one copy only when it is present with a positive count; an
                // id listed twice is decremented twice.
                if (idCounts.get(id) != null) {
                    if (idCounts.get(id).intValue() > 0) {
                        idCounts.put(id, idCounts.get(id).intValue() - 1);
                    }
                }
            }
            // Clears the record and saves the corrected counts, so the same rollback is not
            // applied again on the next launch.
            PrefsStore.instance.remove2(PrefKey.tradeUnfinished);
            PrefsStore.instance.putValue(idCounts, PrefKey.myIds);
        }
    }

    /**
     * Mirrors each static accessor as an instance method on the single Companion object, reading
     * the same static fields.
     */
    public static final class Companion {
        private Companion() {
        }

        public final DatabaseReference getDatabaseRef() {
            return PlayerCache.getDatabaseRef();
        }

        public final void setDatabaseRef(DatabaseReference ref) {
            PlayerCache.setDatabaseRef(ref);
        }

        public final List<Player> getPlayers() {
            return PlayerCache.getPlayers();
        }

        public final ArrayList<Player> getExtraPlayers() {
            return PlayerCache.getExtraPlayers();
        }

        public final ArrayList<Player> getGoldPlayers() {
            return PlayerCache.getGoldPlayers();
        }

        public final ArrayList<Player> getSpecialPlayers() {
            return PlayerCache.getSpecialPlayers();
        }

        public final ArrayList<Player> getSpecialNonTotwPlayers() {
            return PlayerCache.getSpecialNonTotwPlayers();
        }

        public final ArrayList<Player> getUclStandardPlayers() {
            return PlayerCache.getUclStandardPlayers();
        }

        public final ArrayList<Player> getSilverPlayers() {
            return PlayerCache.getSilverPlayers();
        }

        public final ArrayList<Player> getMidRatedPlayers() {
            return PlayerCache.getMidRatedPlayers();
        }

        public final HashMap<String, ArrayList<Player>> getCommonPlayersByPosition() {
            return PlayerCache.getCommonPlayersByPosition();
        }

        public final HashMap<String, ArrayList<Player>> getSilverPlayersByPosition() {
            return PlayerCache.getSilverPlayersByPosition();
        }

        public final HashMap<String, ArrayList<Player>> getLegendPlayersByPosition() {
            return PlayerCache.getLegendPlayersByPosition();
        }

        public final HashMap<String, Player> getDefaultPlayersById() {
            return PlayerCache.getDefaultPlayersById();
        }

        public final HashMap<String, Integer> getIdCounts() {
            return PlayerCache.getIdCounts();
        }

        public final ArrayList<Player> getOwnedPlayers() {
            return PlayerCache.getOwnedPlayers();
        }

        public final ArrayList<Player> getDuplicatePlayers() {
            return PlayerCache.getDuplicatePlayers();
        }

        public final String getVersion() {
            return PlayerCache.getVersion();
        }
    }
}
