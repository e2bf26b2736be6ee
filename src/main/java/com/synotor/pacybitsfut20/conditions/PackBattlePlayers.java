/*
 * Builds two shuffled player pools for a pack battle, one per side, and hands them out six at a
 * time as packs. The constructor sorts the cached players into six tiers: legend, silverBronze,
 * and four slices of the remaining gold players. Each build method then draws a fixed count from
 * every tier and shuffles the result into its pool. Both builds read the same tier map but shuffle
 * separately. A build method must run before its matching pack getter, because the pools start
 * empty and slicing an empty list throws.
 */
package com.synotor.pacybitsfut20.conditions;

import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class PackBattlePlayers {
    // Percent range of the gold player list that makes up each tier
    private final Map<String, Pair<Integer, Integer>> tierBounds;
    /**
     * Nominal pool size; each share below is multiplied by it and truncated to an int to give a
     * tier's count.
     */
    private final double basePool;
    /**
     * The five shares sum to 1.0, so the drawn tiers give 600 players before the 3 legends are
     * added.
     */
    private final double bestShare;
    private final double goodShare;
    private final double normalShare;
    private final double badShare;
    private final double silverBronzeShare;
    // Number of players each tier contributes to a pack battle pool
    private final Map<String, Integer> tierCounts;
    /**
     * Own-side pool, filled by buildPackBattlePlayers. When every tier is large enough it holds
     * 603 players, of which packs 0 to 49 read only the first 300.
     */
    private ArrayList<Player> packBattlesPlayers;
    private ArrayList<Player> packBattlesPlayersOpponent;
    /**
     * Maps a tier name to its players. It is filled by fillTiers and read by both build methods,
     * and every key must also exist in tierCounts.
     */
    private HashMap<String, ArrayList<Player>> playersByTier;

    /**
     * Pack n is the six players at indices 6n to 6n+5 (pack 2 is indices 12 to 17), sorted highest
     * rating first, with legends ahead on equal ratings. From 50 packs on, it returns the first
     * six players in pool order, unsorted. A negative count or a pool shorter than 6n+6 makes
     * subList throw.
     */
    public final ArrayList<Player> getPlayersForPack(int packsOpened) {
        if (packsOpened >= 50) {
            List<Player> firstPack = this.packBattlesPlayers.subList(0, 6);
            Intrinsics.checkExpressionValueIsNotNull(firstPack, "packBattlesPlayers.subList(0, 6)");
            return ListUtilsKt.toArrayList(firstPack);
        } else {
            int start = packsOpened * 6;
            List<Player> pack = this.packBattlesPlayers.subList(start, start + 6);
            Intrinsics.checkExpressionValueIsNotNull(pack, "packBattlesPlayers.subLi\u2026* 6, packsOpened * 6 + 6)");
            Comparator ratingComparator = new RatingComparator<>();
            return ListUtilsKt.toArrayList(CollectionsKt.sortedWith((Iterable) pack, new LegendTieComparator(ratingComparator)));
        }
    }

    /**
     * Legend players go to the legend tier whatever their rating, other players rated 74 or below
     * go to silverBronze, and the rest go to a gold list. Players with isSynoTor set are skipped.
     * The gold list keeps cache order, so the best to bad tiers are positional slices, not rating
     * ranks.
     */
    public final void fillTiers() {
        // Fresh lists replace earlier ones, so a repeated call does not duplicate players.
        this.playersByTier.put("legend", new ArrayList<>());
        this.playersByTier.put("silverBronze", new ArrayList<>());
        ArrayList<Player> goldPlayers = new ArrayList<>();

        for (Player player : PlayerCache.Companion.getPlayers()) {
            if (!player.isSynoTor()) {
                if (player.isLegend()) {
                    ArrayList<Player> legends = this.playersByTier.get("legend");
                    if (legends == null) {
                        Intrinsics.throwNpe();
                    }

                    legends.add(player);
                } else if (player.getRating() <= 74) {
                    ArrayList<Player> silverBronze = this.playersByTier.get("silverBronze");
                    if (silverBronze == null) {
                        Intrinsics.throwNpe();
                    }

                    silverBronze.add(player);
                } else {
                    goldPlayers.add(player);
                }
            }
        }

        for (Map.Entry<String, Pair<Integer, Integer>> entry : this.tierBounds.entrySet()) {
            String tier = entry.getKey();
            Pair<Integer, Integer> bounds = entry.getValue();
            int total = goldPlayers.size();
            // Integer division truncates. With 1000 gold players, best is 0 to 100, good 100 to
            // 250, normal 250 to 650 and bad 650 to 1000. Each upper bound equals the next tier's
            // lower bound, so the slices meet without gap or overlap.
            int lowerIndex = ((Number) bounds.getFirst()).intValue() * total / 100;
            int upperIndex = total * ((Number) bounds.getSecond()).intValue() / 100;
            List<Player> tierPlayers = goldPlayers.subList(lowerIndex, upperIndex);
            Intrinsics.checkExpressionValueIsNotNull(tierPlayers, "goldPlayers.subList(lowerIndex, upperIndex)");
            this.playersByTier.put(tier, ListUtilsKt.toArrayList(tierPlayers));
        }

    }

    /**
     * Same slicing and ordering as getPlayersForPack, over the opponent pool.
     */
    public final ArrayList<Player> getOpponentPlayersForPack(int packsOpened) {
        if (packsOpened >= 50) {
            List<Player> firstPack = this.packBattlesPlayersOpponent.subList(0, 6);
            Intrinsics.checkExpressionValueIsNotNull(firstPack, "packBattlesPlayersOpponent.subList(0, 6)");
            return ListUtilsKt.toArrayList(firstPack);
        } else {
            int start = packsOpened * 6;
            List<Player> pack = this.packBattlesPlayersOpponent.subList(start, start + 6);
            Intrinsics.checkExpressionValueIsNotNull(pack, "packBattlesPlayersOppone\u2026* 6, packsOpened * 6 + 6)");
            Comparator ratingComparator = new OpponentRatingComparator<>();
            return ListUtilsKt.toArrayList(CollectionsKt.sortedWith((Iterable) pack, new OpponentLegendTieComparator(ratingComparator)));
        }
    }

    /**
     * Rebuilds the own pool from scratch: a shuffled copy of each tier is cut to its tierCounts
     * entry, and the combined list is shuffled again. A tier with fewer players than its count
     * makes subList throw. HashMap iteration order does not matter because of the final shuffle.
     */
    public final void buildPackBattlePlayers() {
        this.packBattlesPlayers = new ArrayList<>();

        for (Map.Entry<String, ArrayList<Player>> entry : this.playersByTier.entrySet()) {
            String tier = entry.getKey();
            ArrayList<Player> machedPlayers = entry.getValue();
            List sortedPlayers = CollectionsKt.shuffled((Iterable) machedPlayers);
            Integer count = this.tierCounts.get(tier);
            if (count == null) {
                Intrinsics.throwNpe();
            }

            this.packBattlesPlayers.addAll(sortedPlayers.subList(0, ((Number) count).intValue()));
        }

        Collections.shuffle(this.packBattlesPlayers);
        // Counts positions until the first legend; the index becomes -1 when no legend exists.
        Iterator<Player> iterator = this.packBattlesPlayers.iterator();
        int legendIndex = 0;

        while (true) {
            if (!iterator.hasNext()) {
                legendIndex = -1;
                break;
            }

            if (iterator.next().isLegend()) {
                break;
            }

            legendIndex++;
        }

        // Moves the first legend into the first 250 players when the shuffle put it later
        if (legendIndex > 250) {
            // The player at the random index takes the legend's old place. An index of exactly 250
            // is not moved, and with -1 nothing moves. Index 250 falls in pack 41, so the legend
            // appears within the first 42 packs.
            Collections.swap(this.packBattlesPlayers, IntUtilsKt.randomInt(0, 250), legendIndex);
        }

    }

    /**
     * Same draw and shuffle as buildPackBattlePlayers, but no legend is moved forward, so the
     * opponent's first legend can sit past index 299 and never appear in packs 0 to 49.
     */
    public final void buildOpponentPackBattlePlayers() {
        this.packBattlesPlayersOpponent = new ArrayList<>();

        for (Map.Entry<String, ArrayList<Player>> entry : this.playersByTier.entrySet()) {
            String tier = entry.getKey();
            ArrayList<Player> machedPlayers = entry.getValue();
            List sortedPlayers = CollectionsKt.shuffled((Iterable) machedPlayers);
            Integer count = this.tierCounts.get(tier);
            if (count == null) {
                Intrinsics.throwNpe();
            }

            this.packBattlesPlayersOpponent.addAll(sortedPlayers.subList(0, ((Number) count).intValue()));
        }

        Collections.shuffle(this.packBattlesPlayersOpponent);
    }

    public PackBattlePlayers() {
        this.tierBounds = MapsKt.mapOf(TuplesKt.to("best", new Pair<>(0, 10)), TuplesKt.to("good", new Pair<>(10, 25)), TuplesKt.to("normal", new Pair<>(25, 65)), TuplesKt.to("bad", new Pair<>(65, 100)));
        this.basePool = 600.0D;
        this.bestShare = 0.07D;
        this.goodShare = 0.4D;
        this.normalShare = 0.33D;
        this.badShare = 0.15D;
        this.silverBronzeShare = 0.05D;
        // The truncated counts are best 42, good 240, normal 198, bad 90 and silverBronze 30, plus
        // a fixed 3 legends.
        this.tierCounts = MapsKt.mapOf(TuplesKt.to("best", (int) (this.basePool * this.bestShare)), TuplesKt.to("good", (int) (this.basePool * this.goodShare)), TuplesKt.to("normal", (int) (this.basePool * this.normalShare)), TuplesKt.to("bad", (int) (this.basePool * this.badShare)), TuplesKt.to("silverBronze", (int) (this.basePool * this.silverBronzeShare)), TuplesKt.to("legend", 3));
        this.packBattlesPlayers = new ArrayList<>();
        this.packBattlesPlayersOpponent = new ArrayList<>();
        this.playersByTier = new HashMap<>();
        // Only the tiers are filled here; the pools stay empty until a build method runs.
        this.fillTiers();
    }

    /**
     * Sorts by rating, highest first, because it compares the second player's rating against the
     * first's; for example, 85 sorts before 80.
     */
    public static final class RatingComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T first, T second) {
            return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Player) second).getRating()), (Comparable) Integer.valueOf(((Player) first).getRating()));
        }
    }

    /**
     * Uses the wrapped comparator and, only on a tie, puts legends first, because comparing
     * second's flag to first's makes true sort before false.
     */
    public static final class LegendTieComparator<T> implements Comparator<T> {
        final Comparator comparator;

        public LegendTieComparator(Comparator comparator) {
            this.comparator = comparator;
        }

        @Override
        public final int compare(T first, T second) {
            int compare = this.comparator.compare(first, second);
            return compare == 0 ? ComparisonsKt.compareValues((Comparable) Boolean.valueOf(((Player) second).isLegend()), (Comparable) Boolean.valueOf(((Player) first).isLegend())) : compare;
        }
    }

    /**
     * Same descending rating order as RatingComparator, used for opponent packs.
     */
    public static final class OpponentRatingComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T first, T second) {
            return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Player) second).getRating()), (Comparable) Integer.valueOf(((Player) first).getRating()));
        }
    }

    /**
     * Same legend tie-break as LegendTieComparator, used for opponent packs.
     */
    public static final class OpponentLegendTieComparator<T> implements Comparator<T> {
        final Comparator comparator;

        @Override
        public final int compare(T first, T second) {
            int compare = this.comparator.compare(first, second);
            return compare == 0 ? ComparisonsKt.compareValues((Comparable) Boolean.valueOf(((Player) second).isLegend()), (Comparable) Boolean.valueOf(((Player) first).isLegend())) : compare;
        }

        public OpponentLegendTieComparator(Comparator comparator) {
            this.comparator = comparator;
        }
    }
}
