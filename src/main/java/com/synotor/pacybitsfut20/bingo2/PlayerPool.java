/*
 * Deals players into bingo packs. The constructor splits the cached players into a
 * silver-and-bronze tier and four gold tiers by position in the cache order. Each shuffle then
 * draws a fixed number from every tier into a fresh list of 600 and shuffles it. Packs are read as
 * consecutive slices of six, so a shuffle must run before the first pack is read.
 */
package com.synotor.pacybitsfut20.bingo2;

import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.CollectionUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class PlayerPool {
    /**
     * Ratios of baseCount, truncated to int, give 60 best, 240 good, 204 normal and 84 bad
     * players, plus 12 silver and bronze from the constructor's 0.02, 600 in all.
     */
    private final double badRatio = 0.14d;
    private final double baseCount = 600.0d;
    private final double bestRatio = 0.1d;
    private final double goodRatio = 0.4d;
    private final double normalRatio = 0.34d;
    private ArrayList<Player> myPlayers = new ArrayList();
    private ArrayList<Player> opponentPlayers = new ArrayList();
    private HashMap<String, ArrayList<Player>> tierPlayers = new HashMap();
    private final Map<String, Integer> tierCounts;
    private final Map<String, Pair<Integer, Integer>> tierRanges;

    public final ArrayList<Player> getMyPlayerPack(int packsOpened) {
        // Pack n is entries 6n to 6n+5, so 600 players give packs 0 to 99; an index past that, or
        // a list never shuffled, makes subList throw.
        List<Player> subList = this.myPlayers.subList(packsOpened * 6, (packsOpened * 6) + 6);
        return ListUtilsKt.toArrayList(CollectionUtilsKt.sortedByRating(subList));
    }

    public final ArrayList<Player> getOpponentPack(int packsOpened) {
        List<Player> subList = this.opponentPlayers.subList(packsOpened * 6, (packsOpened * 6) + 6);
        return ListUtilsKt.toArrayList(CollectionUtilsKt.sortedByRating(subList));
    }

    public PlayerPool() {
        // Percentile ranges of the gold players, sorted as delivered by the player cache.
        Pair[] rangePairs = new Pair[4];
        rangePairs[0] = TuplesKt.to("best", new Pair(Integer.valueOf(0), Integer.valueOf(10)));
        rangePairs[1] = TuplesKt.to("good", new Pair(Integer.valueOf(10), Integer.valueOf(25)));
        rangePairs[2] = TuplesKt.to("normal", new Pair(Integer.valueOf(25), Integer.valueOf(65)));
        rangePairs[3] = TuplesKt.to("bad", new Pair(Integer.valueOf(65), Integer.valueOf(100)));
        this.tierRanges = MapsKt.mapOf(rangePairs);
        Pair[] countPairs = new Pair[5];
        countPairs[0] = TuplesKt.to("best", Integer.valueOf((int) (this.baseCount * this.bestRatio)));
        countPairs[1] = TuplesKt.to("good", Integer.valueOf((int) (this.baseCount * this.goodRatio)));
        countPairs[2] = TuplesKt.to("normal", Integer.valueOf((int) (this.baseCount * this.normalRatio)));
        countPairs[3] = TuplesKt.to("bad", Integer.valueOf((int) (this.baseCount * this.badRatio)));
        countPairs[4] = TuplesKt.to("silverBronze", Integer.valueOf((int) (this.baseCount * 0.02d)));
        this.tierCounts = MapsKt.mapOf(countPairs);
        buildTiers();
    }

    public final void shuffleMyPlayers() {
        this.myPlayers = new ArrayList();
        for (Map.Entry<String, ArrayList<Player>> entry : this.tierPlayers.entrySet()) {
            List shuffled = CollectionsKt.shuffled((Iterable) entry.getValue());
            // Each tier must hold at least its count, or subList throws; the final shuffle mixes
            // the tiers, which the loop adds one group at a time.
            this.myPlayers.addAll(shuffled.subList(0, ((Number) this.tierCounts.get(entry.getKey())).intValue()));
        }
        Collections.shuffle(this.myPlayers);
    }

    public final void shuffleOpponentPlayers() {
        this.opponentPlayers = new ArrayList();
        for (Map.Entry<String, ArrayList<Player>> entry : this.tierPlayers.entrySet()) {
            List shuffled = CollectionsKt.shuffled((Iterable) entry.getValue());
            this.opponentPlayers.addAll(shuffled.subList(0, ((Number) this.tierCounts.get(entry.getKey())).intValue()));
        }
        Collections.shuffle(this.opponentPlayers);
    }

    public final void buildTiers() {
        // Players with isSynoTor set are left out, ratings up to 74 go to silverBronze, and the
        // rest stay gold in the cache's order.
        this.tierPlayers.put("silverBronze", new ArrayList<Player>());
        ArrayList<Player> goldPlayers = new ArrayList<>();
        for (Player player : PlayerCache.Companion.getPlayers()) {
            if (player.isSynoTor()) {
                continue;
            }
            if (player.getRating() <= 74) {
                this.tierPlayers.get("silverBronze").add(player);
                continue;
            }
            goldPlayers.add(player);
        }
        for (Map.Entry<String, Pair<Integer, Integer>> entry : this.tierRanges.entrySet()) {
            String key = entry.getKey();
            Pair<Integer, Integer> range = entry.getValue();
            int size = goldPlayers.size();
            // Both bounds compute percent times size over 100, so adjacent ranges share an index
            // and every gold player lands in exactly one tier; with 200 gold players, good covers
            // indices 20 to 49.
            int lowerIndex = ((Number) range.getFirst()).intValue() * size / 100;
            int upperIndex = size * ((Number) range.getSecond()).intValue() / 100;
            List<Player> subList = goldPlayers.subList(lowerIndex, upperIndex);
            this.tierPlayers.put(key, ListUtilsKt.toArrayList(subList));
        }
    }
}
