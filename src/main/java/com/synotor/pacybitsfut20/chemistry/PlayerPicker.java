/*
 * Draws draft players from pools built once from PlayerCache. The constructor slices each
 * position's common players into pick-type pools using PickTypeRanges. generatePickTypes rolls the
 * sequence of pick types for a draft, and pickPlayers gathers the pools for a slot, may add
 * legends, and returns up to five players with distinct base ids. A leagueId of 0 routes to
 * buildSquad, which picks one captain candidate per captain index from the formation cards of
 * whichever draft screen MainActivity reports as active. Both pickers fill and return the same
 * pickedPlayers list, which the next call clears.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.content.Context;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerPicker {
    /**
     * Gives static access to the initialized flag through isInitialized.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Set only after a constructor has finished building the pools, so it reports that at least
     * one instance is ready.
     */
    private static boolean initialized;
    /**
     * Raised while pools are being merged in pickPlayers and buildSquad, and lowered afterwards.
     */
    private boolean pickingInProgress;
    private Map<String, Pair<Integer, Integer>> pickTypeRanges;
    /**
     * Multiplied by 476 in generatePickTypes to turn the weights into cut points on the random
     * roll.
     */
    private int badWeight;
    private int normalWeight;
    private int goodWeight;
    private int bestWeight;
    /**
     * The positions that an "ANY" slot may draw from; wing-backs, LF and RF are not listed, so ANY
     * never pulls from those pools.
     */
    private String[] allPositions;
    /**
     * Maps a slot's position to every position whose pools are merged for it; for example, a "CM"
     * slot draws from CAM, CM and CDM.
     */
    private Map<String, ? extends ArrayList<String>> positionGroups;
    /**
     * Keyed position, then pick type ("bad", "normal", "good", "best"), then the sliced players;
     * filled only by buildPlayersByPickType.
     */
    private HashMap<String, HashMap<String, ArrayList<Player>>> playersByPickType;
    /**
     * Reused by pickPlayers and buildSquad: each call clears it and returns it, so a caller that
     * keeps the result sees it change on the next pick.
     */
    private ArrayList<Player> pickedPlayers;
    private List<? extends Player> squadPlayers;
    /**
     * Five card indices into the current formation, one per captain candidate; set by buildSquad.
     */
    private List<Integer> captainIndices;
    private int captainIndex;
    /**
     * Eleven formation cards made by refreshSquad; buildSquad reads them only outside the "local"
     * and "draft" modes.
     */
    private ArrayList<CardWithPosition> cards;

    public static final boolean getInitialized() {
        return initialized;
    }

    public final HashMap<String, HashMap<String, ArrayList<Player>>> getPlayersByPickType() {
        return this.playersByPickType;
    }

    /** The player updates file new players into the same pools. */
    public final HashMap<String, HashMap<String, ArrayList<Player>>> getPlayerPools() {
        // Returns the same live map that the pickers read, so players added through it are visible
        // to later picks.
        return this.playersByPickType;
    }

    public final List<Player> getSquadPlayers() {
        return (List<Player>) this.squadPlayers;
    }

    public final void setSquadPlayers(List<? extends Player> squadPlayers) {
        this.squadPlayers = squadPlayers;
    }

    public final List<String> getPlayerIds(List<? extends Player> players) {
        Iterable<? extends Player> iterable = players;
        // Pre-sizes the list to the input's size when it is a Collection, otherwise to 10.
        Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Player player : iterable) {
            ids.add(player.getId());
        }
        return (List<String>) ids;
    }

    public final List<Integer> getCaptainIndices() {
        return this.captainIndices;
    }

    /**
     * Scans the whole cache for the requested ids and keeps at most five matches. It orders the
     * matches by their position in ids, then pads with random cached players until the list holds
     * five. For example, with five ids of which two are not cached, three ordered players are
     * followed by two random ones, which may repeat players already present.
     */
    public final List<Player> getPlayersByIds(List<String> ids) {
        ArrayList<Player> tempPlayers = new ArrayList<>();
        HashSet<String> idset = new HashSet<>(ids);
        for (Player player : PlayerCache.Companion.getPlayers()) {
            if (idset.contains(player.getId())) {
                tempPlayers.add(player);
            }

            // Tested after each add, so the scan stops as soon as the fifth match is found.
            if (tempPlayers.size() == 5) {
                break;
            }
        }

        List<Player> temp = tempPlayers;
        // temp and tempPlayers name the same list, so this sort also orders the list that is
        // padded below.
        CollectionsKt.sortWith(temp, new IndexComparator<>(ids));
        // Fill up to five players with random ones when some ids were not found
        int missingCount = 5 - tempPlayers.size();

        for (int index = 0; index < missingCount; ++index) {
            tempPlayers.add(PlayerCache.Companion.getPlayers().get(IntUtilsKt.randomInt(0, PlayerCache.Companion.getPlayers().size() - 1)));
        }

        return temp;
    }

    public final int getCaptainIndex() {
        return this.captainIndex;
    }

    public final void setCaptainIndex(int captainIndex) {
        this.captainIndex = captainIndex;
    }

    /**
     * Builds the draft's pick-type order: two fixed "best" entries followed by 21 rolled entries,
     * plus an optional "silver".
     */
    public final ArrayList<String> generatePickTypes() {
        ArrayList<String> pickTypes = new ArrayList<>();
        pickTypes.add("best");
        pickTypes.add("best");
        // Weights are scaled onto a 0..10000 roll
        int minWeight = this.badWeight * 476;
        int maxWeight = this.normalWeight * 476;
        int goodWeightRange = this.goodWeight * 476;

        for (int index = 0; index <= 20; index++) {
            int rand = IntUtilsKt.randomInt(0, 10000);
            if (rand <= minWeight) {
                pickTypes.add("bad");
            } else {
                int normalLimit = minWeight + maxWeight;
                if (rand <= normalLimit) {
                    pickTypes.add("normal");
                } else if (rand <= normalLimit + goodWeightRange) {
                    pickTypes.add("good");
                } else {
                    pickTypes.add("best");
                }
            }
        }

        // On a coin flip, "silver" is inserted at an index from 2 to 22, so it never displaces the
        // two leading "best" entries.
        if (IntUtilsKt.randomInt(0, 1) == 0) {
            pickTypes.add(IntUtilsKt.randomInt(2, 22), "silver");
        }

        return pickTypes;
    }

    /**
     * Counts "best" entries in the pick-type list of the draft screen that MainActivity reports as
     * active, falling back to the online draft for any mode other than "local" or "draft".
     */
    private final int countBestInPool() {
        ArrayList pool;
        String mode = MainActivity.Companion.getRootLayout();
        switch (mode) {
            case "local":
                pool = new ArrayList(MainActivity.Companion.getLocalDraft().getPickTypes());
                return Collections.frequency(pool, "best");
            case "draft":
                pool = new ArrayList(MainActivity.Companion.getDraftFragment().getPickTypes());
                return Collections.frequency(pool, "best");
            default:
                pool = new ArrayList(MainActivity.Companion.getOnlineDraft().getPickTypes());
                return Collections.frequency(pool, "best");
        }
    }

    /**
     * baseIds holds base ids that must not be offered. idset tracks the ids offered in this call,
     * so the same base id never appears twice even when pools overlap. If the merged pool has
     * fewer than five eligible players, fewer than five are returned.
     */
    public final List<Player> pickPlayers(String positionId, int leagueId, Set<Integer> baseIds, String pickType) {
        this.pickedPlayers.clear();
        if (leagueId == 0) {
            return this.buildSquad();
        }

        ArrayList<String> positions = new ArrayList<>();
        ArrayList<Player> pool = new ArrayList<>();
        HashSet<Integer> idset = new HashSet<>();
        // Five random draws over allPositions with repeats skipped, so an "ANY" slot merges the
        // pools of one to five positions.
        if (positionId.equals("ANY")) {
            for (int attempt = 0; attempt <= 4; attempt++) {
                String position = this.allPositions[IntUtilsKt.randomInt(0, this.allPositions.length - 1)];
                if (!positions.contains(position)) {
                    positions.add(position);
                }
            }
        } else {
            positions = this.positionGroups.get(positionId);
        }

        this.pickingInProgress = true;
        for (String position : positions) {
            if (pickType.equals("silver")) {
                // "silver" picks bypass the pick-type pools and read the silver cache for each
                // position.
                pool.addAll(PlayerCache.Companion.getSilverPlayersByPosition().get(position));
                continue;
            }

            pool.addAll(this.playersByPickType.get(position).get(pickType));
        }

        // For LF and RF slots on best or good picks, the combined LF/LW (or RF/RW) best and good
        // pools are added on top of the slot's own pools. Some players then appear twice in the
        // pool; the base-id check below keeps them from being picked twice.
        if (positionId.equals("LF") && (pickType.equals("best") || pickType.equals("good"))) {
            pool.addAll(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    this.playersByPickType.get("LF").get("best"),
                    this.playersByPickType.get("LF").get("good")),
                    this.playersByPickType.get("LW").get("best")),
                    this.playersByPickType.get("LW").get("good")));
        }

        if (positionId.equals("RF") && (pickType.equals("best") || pickType.equals("good"))) {
            pool.addAll(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    this.playersByPickType.get("RF").get("best"),
                    this.playersByPickType.get("RF").get("good")),
                    this.playersByPickType.get("RW").get("best")),
                    this.playersByPickType.get("RW").get("good")));
        }

        this.pickingInProgress = false;
        // Reads the active screen's pick types at the moment of the call, so the legend odds
        // follow how many "best" picks that draft has.
        int bestCount = this.countBestInPool();
        // The more "best" picks there are, the rarer a legend becomes
        if (pickType.equals("best") && IntUtilsKt.randomInt(0, bestCount) == 0) {
            ArrayList<Player> legends = new ArrayList<>();
            for (String position : positions) {
                // Positions without a legend list are skipped rather than merged.
                if (PlayerCache.Companion.getLegendPlayersByPosition().get(position) != null) {
                    legends.addAll(PlayerCache.Companion.getLegendPlayersByPosition().get(position));
                }
            }

            Collections.shuffle(legends);
            // The first eligible legend is always added. After it, the loop adds one more legend
            // unless this roll is above 9 and then stops, so at most two legends are offered.
            int secondLegendRoll = IntUtilsKt.randomInt(1, 10);
            for (Player player : legends) {
                int baseId = player.getBaseId();
                if (!idset.contains(baseId) && !baseIds.contains(baseId)) {
                    if (this.pickedPlayers.size() == 0) {
                        this.pickedPlayers.add(player);
                        idset.add(baseId);
                        continue;
                    }

                    if (secondLegendRoll > 9) {
                        break;
                    }

                    this.pickedPlayers.add(player);
                    idset.add(baseId);
                    break;
                }
            }
        }

        // Legends stay at the front until the final shuffle, and the shuffled pool fills the
        // remaining places up to five.
        Collections.shuffle(pool);
        for (Player player : pool) {
            int baseId = player.getBaseId();
            if (!idset.contains(baseId) && !baseIds.contains(baseId)) {
                this.pickedPlayers.add(player);
                idset.add(baseId);
            }

            if (this.pickedPlayers.size() == 5) {
                break;
            }
        }

        // Shuffling the result keeps any legends from always being shown first.
        Collections.shuffle(this.pickedPlayers);
        return this.pickedPlayers;
    }

    /**
     * The draft screens' names for the picks: pick index 0 is the captain choice (buildSquad),
     * later picks draw five players of the slot's position and pick type.
     */
    public final List<Player> generatePlayers(String positionId, int index, Set<Integer> baseIds, String pickType) {
        // index is passed through as leagueId, which is how pick 0 reaches buildSquad.
        return pickPlayers(positionId, index, baseIds, pickType);
    }

    /** The online draft's first pick: the captains laid out for the match (refreshSquad or the host's matchInfo). */
    public final List<Player> generateInitialPlayers() {
        // Returns the stored squad without rebuilding it; it stays the constructor's empty list
        // until refreshSquad or setSquadPlayers has run.
        return getSquadPlayers();
    }

    /**
     * Picks five captain candidates, one per entry of captainIndices. In "local" mode a single
     * random card index is repeated five times. In "draft" mode two indices come from 0 to 5 and
     * three from 0 to 10, then they are shuffled. Otherwise the stored captainIndex is repeated.
     * Each index is looked up in the active screen's formation cards to get the position to draw
     * for.
     */
    public final List<Player> buildSquad() {
        this.pickedPlayers.clear();
        String mode = MainActivity.Companion.getRootLayout();
        switch (mode) {
            case "local":
                this.captainIndex = IntUtilsKt.randomInt(0, 10);
                this.captainIndices = Arrays.asList(this.captainIndex, this.captainIndex, this.captainIndex, this.captainIndex, this.captainIndex);
                break;
            case "draft":
                this.captainIndices = CollectionsKt.shuffled((Iterable) CollectionsKt.listOf(new Integer[]{IntUtilsKt.randomInt(0, 5), IntUtilsKt.randomInt(0, 5),
                        IntUtilsKt.randomInt(0, 10), IntUtilsKt.randomInt(0, 10), IntUtilsKt.randomInt(0, 10)}));
                break;
            default:
                this.captainIndices = Arrays.asList(this.captainIndex, this.captainIndex, this.captainIndex, this.captainIndex, this.captainIndex);
        }

        ArrayList<String> captainPositions = new ArrayList<>();
        for (Integer captainIndexValue : this.captainIndices) {
            int index = captainIndexValue.intValue();
            String currentMode = MainActivity.Companion.getRootLayout();
            switch (currentMode) {
                case "local":
                    captainPositions.add(((CardWithPosition) MainActivity.Companion.getLocalDraft().getCards().get(index)).getCard().getPositionId());
                    break;
                case "draft":
                    captainPositions.add(MainActivity.Companion.getDraftFragment().getCardsWithPoss().get(index).getCard().getPositionId());
                    break;
                default:
                    captainPositions.add(this.cards.get(index).getCard().getPositionId());
            }
        }

        // Candidates come only from "best" pools, plus "good" for the wide forward slots; the
        // merged lists are built once and shared by all five draws.
        this.pickingInProgress = true;
        // Wide and wing-back positions draw from combined pools
        List<Player> lwPicks = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                this.playersByPickType.get("LF").get("best"),
                this.playersByPickType.get("LF").get("good")),
                this.playersByPickType.get("LW").get("best")),
                this.playersByPickType.get("LW").get("good"));
        List<Player> rwPicks = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                this.playersByPickType.get("RF").get("best"),
                this.playersByPickType.get("RF").get("good")),
                this.playersByPickType.get("RW").get("best")),
                this.playersByPickType.get("RW").get("good"));
        List<Player> lbPicks = CollectionsKt.plus(
                this.playersByPickType.get("LWB").get("best"),
                this.playersByPickType.get("LB").get("best"));
        List<Player> rbPicks = CollectionsKt.plus(
                this.playersByPickType.get("RWB").get("best"),
                this.playersByPickType.get("RB").get("best"));
        List<Player> cfPicks = CollectionsKt.plus(CollectionsKt.plus(
                this.playersByPickType.get("ST").get("best"),
                this.playersByPickType.get("CF").get("best")),
                this.playersByPickType.get("CAM").get("best"));
        HashSet<Integer> idset = new HashSet<>();

        for (String pos : captainPositions) {
            Player player;
            switch (pos) {
                case "CF":
                    player = (Player) ListUtilsKt.randomElement(cfPicks);
                    break;
                case "LF":
                    player = (Player) ListUtilsKt.randomElement(lwPicks);
                    break;
                case "LW":
                    player = (Player) ListUtilsKt.randomElement(lwPicks);
                    break;
                case "RF":
                    player = (Player) ListUtilsKt.randomElement(rwPicks);
                    break;
                case "RW":
                    player = (Player) ListUtilsKt.randomElement(rwPicks);
                    break;
                case "LWB":
                    player = (Player) ListUtilsKt.randomElement(lbPicks);
                    break;
                case "RWB":
                    player = (Player) ListUtilsKt.randomElement(rbPicks);
                    break;
                default:
                    // Any position not listed above draws from its own best pool.
                    player = (Player) ListUtilsKt.randomElement(this.playersByPickType.get(pos).get("best"));
            }

            // Rare chance to swap in a legend for this position
            if (IntUtilsKt.randomInt(0, 60) == 0) {
                if (!PlayerCache.Companion.getLegendPlayersByPosition().get(pos).isEmpty()) {
                    player = (Player) ListUtilsKt.randomElement(PlayerCache.Companion.getLegendPlayersByPosition().get(pos));
                }
            }

            int baseId;
            // Re-roll until the player is not already in the squad
            for (baseId = player.getBaseId(); idset.contains(baseId); baseId = player.getBaseId()) {
                switch (pos) {
                    case "CF":
                        player = (Player) ListUtilsKt.randomElement(cfPicks);
                        break;
                    case "LF":
                        player = (Player) ListUtilsKt.randomElement(lwPicks);
                        break;
                    case "LW":
                        player = (Player) ListUtilsKt.randomElement(lwPicks);
                        break;
                    case "RF":
                        player = (Player) ListUtilsKt.randomElement(rwPicks);
                        break;
                    case "RW":
                        player = (Player) ListUtilsKt.randomElement(rwPicks);
                        break;
                    case "LWB":
                        player = (Player) ListUtilsKt.randomElement(lbPicks);
                        break;
                    case "RWB":
                        player = (Player) ListUtilsKt.randomElement(rbPicks);
                        break;
                    default:
                        player = (Player) ListUtilsKt.randomElement(this.playersByPickType.get(pos).get("best"));
                }
            }

            this.pickedPlayers.add(player);
            idset.add(baseId);
        }

        this.pickingInProgress = false;
        return this.pickedPlayers;
    }

    /**
     * Must run before generateInitialPlayers returns a squad. It makes eleven unbound cards, lets
     * the stats helper assign positions from the current formation, and picks a captain index from
     * 0 to 10, one per card. buildSquad then reads these cards in modes other than "local" and
     * "draft".
     */
    public final void refreshSquad() {
        this.cards = new ArrayList<>();

        for (int index = 0; index <= 10; ++index) {
            this.cards.add(new CardWithPosition((Context) MainActivity.Companion.getMainActivity(), null));
        }

        MyApplication.Companion.getStatsHelper().setFormationPositions(MyApplication.Companion.getGamesHelper().getFormation(), (List) this.cards);
        this.captainIndex = IntUtilsKt.randomInt(0, 10);
        this.squadPlayers = this.buildSquad();
    }

    /**
     * PlayerCache's common players must already be loaded, because the pools are sliced from them
     * once here and not rebuilt when the cache changes.
     */
    public PlayerPicker() {
        this.pickTypeRanges = (Map) new PickTypeRanges();
        this.badWeight = 3;
        this.normalWeight = 6;
        this.goodWeight = 6;
        this.bestWeight = 6;
        this.allPositions = new String[]{"ST", "LW", "RW", "CF", "CAM", "LM", "CM", "RM", "CDM", "LB", "CB", "RB", "GK"};
        this.positionGroups = MapsKt.mapOf(TuplesKt.to("DEFENDER", CollectionsKt.arrayListOf(new String[]{"LB", "CB", "RB"})),
                TuplesKt.to("MIDFIELDER", CollectionsKt.arrayListOf(new String[]{"CAM", "LM", "CM", "RM", "CDM"})),
                TuplesKt.to("ATTACKER", CollectionsKt.arrayListOf(new String[]{"ST", "LW", "RW", "CF"})), TuplesKt.to("ST", CollectionsKt.arrayListOf(new String[]{"ST", "CF"})),
                TuplesKt.to("LF", CollectionsKt.arrayListOf(new String[]{"LW", "LF"})), TuplesKt.to("RF", CollectionsKt.arrayListOf(new String[]{"RW", "RF"})),
                TuplesKt.to("LW", CollectionsKt.arrayListOf(new String[]{"LM", "LW", "LF"})), TuplesKt.to("RW", CollectionsKt.arrayListOf(new String[]{"RM", "RW", "RF"})),
                TuplesKt.to("CF", CollectionsKt.arrayListOf(new String[]{"ST", "CF", "CAM"})), TuplesKt.to("CAM", CollectionsKt.arrayListOf(new String[]{"CAM", "CF", "CM"})),
                TuplesKt.to("LM", CollectionsKt.arrayListOf(new String[]{"LM", "LW"})), TuplesKt.to("CM", CollectionsKt.arrayListOf(new String[]{"CAM", "CM", "CDM"})),
                TuplesKt.to("RM", CollectionsKt.arrayListOf(new String[]{"RM", "RW"})), TuplesKt.to("CDM", CollectionsKt.arrayListOf(new String[]{"CM", "CDM"})),
                TuplesKt.to("LWB", CollectionsKt.arrayListOf(new String[]{"LWB", "LB"})), TuplesKt.to("LB", CollectionsKt.arrayListOf(new String[]{"LWB", "LB"})),
                TuplesKt.to("RB", CollectionsKt.arrayListOf(new String[]{"RWB", "RB"})), TuplesKt.to("RWB", CollectionsKt.arrayListOf(new String[]{"RWB", "RB"})),
                TuplesKt.to("CB", CollectionsKt.arrayListOf(new String[]{"CB"})), TuplesKt.to("GK", CollectionsKt.arrayListOf(new String[]{"GK"})));
        this.playersByPickType = new HashMap<>();
        this.pickedPlayers = new ArrayList<>();
        this.squadPlayers = new ArrayList<>();
        this.captainIndices = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.playersByPickType.clear();
        this.buildPlayersByPickType();
        initialized = true;
    }

    // Splits each position's player list into percentile slices per pick type
    private final void buildPlayersByPickType() {
        // For each cached position, every pick type gets its own copy of a slice of that
        // position's list.
        for (Map.Entry<String, ArrayList<Player>> entry : PlayerCache.Companion.getCommonPlayersByPosition().entrySet()) {
            String pos = entry.getKey();
            ArrayList<Player> playersList = entry.getValue();
            this.playersByPickType.put(pos, new HashMap<>());
            for (Map.Entry<String, Pair<Integer, Integer>> rangeEntry : this.pickTypeRanges.entrySet()) {
                String type = rangeEntry.getKey();
                Pair<Integer, Integer> indexes = rangeEntry.getValue();
                int elementCount = playersList.size();
                // Both bounds are computed as doubles and then truncated. For example, 37 players
                // give best 0 to (int)3.7 = 3 and good (int)3.33 = 3 to (int)7.4 = 7, so best
                // holds indices 0 to 2 and good holds indices 3 to 6.
                int startIndex = (int) (indexes.getFirst().intValue() * elementCount / 100.0);
                int endIndex = (int) (elementCount * indexes.getSecond().intValue() / 100.0);
                this.playersByPickType.get(pos).put(type, new ArrayList<>(playersList.subList(startIndex, endIndex)));
            }
        }
    }

    public static final class Companion {
        public final boolean isInitialized() {
            return PlayerPicker.getInitialized();
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
