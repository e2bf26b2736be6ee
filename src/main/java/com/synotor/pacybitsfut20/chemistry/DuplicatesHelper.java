/*
 * Tracks how many duplicate player copies the user holds and what they are worth in coins, using
 * the shared id-to-count map and duplicate list in PlayerCache. recalculate walks the duplicate
 * list and multiplies each player's count by a playerValue price. It stores a main count and coin
 * total, plus an "other" pair that follows the duplicates fragment's selected players when its
 * filter state is not empty. The removal methods change counts in the shared map (removeDuplicates
 * also saves it under PrefKey.myIds), prune list entries whose count fell to zero or below, then
 * recalculate. countByCategory separately tallies duplicate-list entries per card category.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.util.Log;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class DuplicatesHelper {
    /**
     * Static, so it is shared by every instance; it is set only after a constructor's first
     * recalculate has finished.
     */
    private static boolean initialized;
    public static final Companion Companion = new Companion(null);
    /**
     * Equals totalCount when the fragment filter state is empty; otherwise it is the copy sum over
     * the fragment's selected players.
     */
    private int otherCount;

    private int totalCount;

    /**
     * The main coin total lives only inside this object: getMainCoins reads it through evaluate
     * and setMainCoins writes it through generate, never as a plain int field.
     */
    private PackedCoefficients mainCoins = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);

    /**
     * Same storage as mainCoins, read and written through getOtherCoins and setOtherCoins.
     */
    private PackedCoefficients otherCoins = new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);

    /**
     * In removeDuplicates, justOne lowers each listed id's count by one, while all sets each
     * listed id's count to zero.
     */
    public enum RemoveScope {
        justOne,
        all
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * recalculate reads PlayerCache, the fragment filter state and, when that state is not empty,
     * MainActivity.accessor's fragment, so all of these must be ready before construction.
     */
    public DuplicatesHelper() {
        long currentTimeMillis = System.currentTimeMillis();
        recalculate();
        // Logs elapsed seconds; for example, 250 ms logs 0.25.
        Log.i(FutData.INSTANCE.getTag(), "duplicatesHelper()... Done " + ((float) (System.currentTimeMillis() - currentTimeMillis)) / 1000.0);
        initialized = true;
    }

    public final int getMainCoins() {
        return this.mainCoins.evaluate();
    }

    /**
     * Prices one copy from its color and rating; the first matching branch wins. Gold and
     * rare_gold use the base table, and every other color falls through legend, UCL, low rating,
     * high rating, then silver and rare_silver, with a formula for any remaining color.
     */
    public final int playerValue(Player player) {
        boolean notGold = !"gold".equals(player.getColor()) && !"rare_gold".equals(player.getColor());
        int price;
        if (notGold) {
            if (player.isLegend()) {
                // Linear in rating; for example, rating 90 gives (90 - 86) * 6100 + 37100 = 61500.
                price = (player.getRating() - 86) * 6100 + 37100;
            } else if (player.isUclStandard()) {
                price = uclPriceForRating(player.getRating());
            } else if (player.getRating() <= 64) {
                // Reached only by non-legend, non-UCL cards, so a 60-rated silver also prices at
                // 60 here.
                price = 60;
            } else if (player.getRating() > 74) {
                // Ratings from 75 up use the rare table; 75 has no entry and gets that table's
                // fallback of 9150.
                price = rarePriceForRating(player.getRating());
            } else if ("silver".equals(player.getColor())) {
                // Covers ratings 65 to 74; for example, rating 70 gives 5 * 2 + 98 = 108.
                price = ((player.getRating() - 65) * 2) + 98;
            } else if ("rare_silver".equals(player.getColor())) {
                // Rating 70 gives 5 * 3 + 130 = 145.
                price = ((player.getRating() - 65) * 3) + 130;
            } else {
                // Rating 70 gives 5550 + 5 * 70 = 5900.
                price = 5550 + ((player.getRating() - 65) * 70);
            }
        } else {
            price = basePriceForRating(player.getRating());
        }
        return price;
    }

    public final void setMainCoins(int value) {
        this.mainCoins.generate(value);
    }

    // Default-argument bridge: count falls back to 1 when bit 2 of the mask is set.
    public static void removeCopies$default(DuplicatesHelper duplicatesHelper, Player player, int count, int mask, Object marker) {
        if ((mask & 2) != 0) {
            count = 1;
        }
        duplicatesHelper.removeCopies(player, count);
    }

    /**
     * Adjusts the totals in place without touching PlayerCache counts. Both the main and the other
     * totals drop by value * count whatever the filter state, so removing 2 silver copies rated 70
     * takes 216 coins off each.
     */
    public final void removeCopies(Player player, int count) {
        this.totalCount -= count;
        setMainCoins(getMainCoins() - (playerValue(player) * count));
        this.otherCount -= count;
        setOtherCoins(getOtherCoins() - (playerValue(player) * count));
    }

    /**
     * Only changes the in-memory count map: it neither saves through PrefsStore nor prunes lists
     * or recalculates. Ids without an entry are skipped, and an id already at 0 goes to -1.
     */
    public final void removeOne(List<? extends Player> players) {
        for (Player player : players) {
            if (PlayerCache.Companion.getIdCounts().get(player.getId()) != null) {
                Map<String, Integer> idCounts = PlayerCache.Companion.getIdCounts();
                String id = player.getId();
                Integer count = PlayerCache.Companion.getIdCounts().get(player.getId());
                idCounts.put(id, count.intValue() - 1);
            }
        }
    }

    // A reward takes the squad's used copies off with removeDuplicates, saves the ids, then
    // restoreDuplicates refilters the duplicates shown, as the reinserting removal does.
    public final void removeDuplicates(List<? extends Player> players) {
        removeDuplicates(players, RemoveScope.justOne, false);
    }

    public final void restoreDuplicates(List<? extends Player> players) {
        if (!players.isEmpty()) {
            PlayerFilter.applyState$default(MyApplication.Companion.getStoreHelper(), FutData.CardView.duplicates, false, 2, null);
        }
    }

    // Default-argument bridge: reinsert falls back to false when bit 4 of the mask is set.
    public static void removeDuplicates$default(DuplicatesHelper duplicatesHelper, List list, RemoveScope option, boolean reinsert, int mask, Object marker) {
        if ((mask & 4) != 0) {
            reinsert = false;
        }
        duplicatesHelper.removeDuplicates(list, option, reinsert);
    }

    /**
     * Updates the counts, saves them, prunes the lists according to option and reinsert, then
     * rebuilds the totals. An empty list returns before anything is saved or recalculated.
     */
    public final void removeDuplicates(List<? extends Player> players, RemoveScope option, boolean reinsert) {
        if (players.isEmpty()) {
            return;
        }
        for (Player player : players) {
            Map<String, Integer> idCounts = PlayerCache.Companion.getIdCounts();
            String id = player.getId();
            int remaining = 0;
            if (option != RemoveScope.all) {
                // Unboxing throws NullPointerException if the id has no entry. A count of 1
                // becomes 0, and a count of 0 becomes -1.
                remaining = PlayerCache.Companion.getIdCounts().get(player.getId()) - 1;
            }
            idCounts.put(id, remaining);
        }
        // Saved before any list is pruned, so the stored counts hold even if a later step throws.
        PrefsStore.instance.save(PlayerCache.Companion.getIdCounts(), PrefKey.myIds);
        if (option == RemoveScope.all) {
            // retainAll keeps only entries whose count is above 0, so it also drops unlisted
            // players already at 0.
            CollectionsKt.retainAll(PlayerCache.Companion.getDuplicatePlayers(), HasCopiesFilter.INSTANCE);
        } else if (reinsert) {
            for (Player player : players) {
                // Only players still holding a copy after the decrement are inserted in sorted
                // position; a count that went 1 to 0 is not inserted.
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) > 0) {
                    PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getDuplicatePlayers(), player);
                }
            }
            // Refiltering runs only while the fragment has a filter state, so the shown list picks
            // up the inserted players.
            if (!DuplicatesFragment.Companion.getFilterState().isEmpty()) {
                PlayerFilter.applyState$default(MyApplication.Companion.getStoreHelper(), FutData.CardView.duplicates, false, 2, null);
            }
        } else {
            List<String> idList = new ArrayList<>(players.size());
            for (Player player : players) {
                idList.add(player.getId());
            }
            Set<String> ids = CollectionsKt.toSet(idList);
            // Removes listed ids whose count is now 0 or below; a player that went from 3 to 2
            // stays in the list.
            CollectionsKt.removeAll(PlayerCache.Companion.getDuplicatePlayers(), new ExhaustedSetFilter(ids));
            if (!DuplicatesFragment.Companion.getFilterState().isEmpty()) {
                CollectionsKt.removeAll(MainActivity.accessor.getDuplicatesFragment().getSelectedPlayers(), new ExhaustedSquadFilter(ids));
            }
        }
        // Totals are rebuilt from the pruned lists instead of being adjusted by price deltas.
        recalculate();
    }

    public final int getOtherCoins() {
        return this.otherCoins.evaluate();
    }

    public final void setOtherCoins(int value) {
        this.otherCoins.generate(value);
    }

    /**
     * Does not change counts; it only removes listed players whose counts the caller has already
     * brought to 0 or below, then recalculates.
     */
    public final void removeAllCopies(List<? extends Player> players) {
        if (players.isEmpty()) {
            return;
        }
        List<String> idList = new ArrayList<>(players.size());
        for (Player player : players) {
            idList.add(player.getId());
        }
        Set<String> ids = CollectionsKt.toSet(idList);
        CollectionsKt.removeAll(PlayerCache.Companion.getDuplicatePlayers(), new ExhaustedPlayersFilter(ids));
        // The selection is pruned only while a filter state exists and something is selected.
        if (!DuplicatesFragment.Companion.getFilterState().isEmpty() && !MainActivity.accessor.getDuplicatesFragment().getSelectedPlayers().isEmpty()) {
            CollectionsKt.removeAll(MainActivity.accessor.getDuplicatesFragment().getSelectedPlayers(), new ExhaustedBenchFilter(ids));
        }
        recalculate();
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getOtherCount() {
        return this.otherCount;
    }

    /**
     * Returns the field itself; countByCategory later assigns a new map, so a reference fetched
     * earlier keeps the old tallies.
     */
    public final HashMap<String, Integer> getCounts() {
        return this.counts;
    }

    private HashMap<String, Integer> counts = new HashMap<>();

    /**
     * Example: duplicates of a 70 silver held twice and a 70 other-color card held once give
     * totalCount 3 and main coins 2 * 108 + 5900 = 6116.
     */
    public final void recalculate() {
        int otherTotal = 0;
        int mainTotal = 0;
        int mainCoinsTotal = 0;
        for (Player player : PlayerCache.Companion.getDuplicatePlayers()) {
            // Every duplicate-list id needs a count entry, otherwise unboxing throws
            // NullPointerException.
            int count = PlayerCache.Companion.getIdCounts().get(player.getId());
            mainTotal += count;
            mainCoinsTotal += playerValue(player) * count;
        }
        int otherCoinsTotal;
        // While the duplicates view is shown, the other totals mirror the duplicates list.
        if (DuplicatesFragment.Companion.getFilterState().isEmpty()) {
            otherTotal = mainTotal;
            otherCoinsTotal = mainCoinsTotal;
        } else {
            otherCoinsTotal = 0;
            for (Player player : MainActivity.accessor.getDuplicatesFragment().getSelectedPlayers()) {
                int count = PlayerCache.Companion.getIdCounts().get(player.getId());
                otherTotal += count;
                otherCoinsTotal += playerValue(player) * count;
            }
        }
        this.totalCount = mainTotal;
        setMainCoins(mainCoinsTotal);
        this.otherCount = otherTotal;
        setOtherCoins(otherCoinsTotal);
    }

    /**
     * Rebuilds the tally from zero on each call, counting each list entry once, whatever its copy
     * count.
     */
    public final void countByCategory() {
        Integer zero = 0;
        this.counts = MapsKt.hashMapOf(TuplesKt.to("bronze", zero), TuplesKt.to("silver", zero), TuplesKt.to("ucl", zero), TuplesKt.to("icons", zero), TuplesKt.to("totw", zero), TuplesKt.to("fut_champs", zero), TuplesKt.to("synotor", zero), TuplesKt.to("special", zero));
        for (Player player : PlayerCache.Companion.getDuplicatePlayers()) {
            // Checks run in order, so a player is counted in at most one of bronze, silver, ucl
            // and special. Players matching none of them, such as plain gold, are counted nowhere.
            if (player.isBronze()) {
                this.counts.put("bronze", this.counts.get("bronze") + 1);
            } else if (player.isSilver()) {
                this.counts.put("silver", this.counts.get("silver") + 1);
            } else if (player.isUclStandard()) {
                this.counts.put("ucl", this.counts.get("ucl") + 1);
            } else if (player.isSpecial()) {
                // Icons, totw, fut_champs and synotor are subsets of special. Each special entry
                // adds to special and to at most one of them.
                this.counts.put("special", this.counts.get("special") + 1);
                if ("legend".equals(player.getColor()) || "icon_moments".equals(player.getColor())) {
                    this.counts.put("icons", this.counts.get("icons") + 1);
                } else if ("totw_gold".equals(player.getColor())) {
                    this.counts.put("totw", this.counts.get("totw") + 1);
                } else if ("fut_champs_gold".equals(player.getColor())) {
                    this.counts.put("fut_champs", this.counts.get("fut_champs") + 1);
                } else if ("synotor_legend".equals(player.getColor()) || "all_star_nominee".equals(player.getColor())) {
                    this.counts.put("synotor", this.counts.get("synotor") + 1);
                }
            }
        }
    }

    /**
     * Exact price for each rating from 76 to 99 and 600 for any other rating; for example, 85
     * gives 3000 and 75 gives 600.
     */
    private final int uclPriceForRating(int rating) {
        if (rating == 76) {
            return 608;
        }
        if (rating == 77) {
            return 616;
        }
        if (rating == 78) {
            return 624;
        }
        if (rating == 79) {
            return 632;
        }
        if (rating == 80) {
            return 640;
        }
        if (rating == 81) {
            return 860;
        }
        if (rating == 82) {
            return 1200;
        }
        if (rating == 83) {
            return 1750;
        }
        if (rating == 84) {
            return 2200;
        }
        if (rating == 85) {
            return 3000;
        }
        if (rating == 86) {
            return 3700;
        }
        if (rating == 87) {
            return 5500;
        }
        if (rating == 88) {
            return 6750;
        }
        if (rating == 89) {
            return 8500;
        }
        if (rating == 90) {
            return 12000;
        }
        if (rating == 91) {
            return 15000;
        }
        if (rating == 92) {
            return 20000;
        }
        if (rating == 93) {
            return 40000;
        }
        if (rating == 94) {
            return 50000;
        }
        if (rating == 95) {
            return 60000;
        }
        if (rating == 96) {
            return 70000;
        }
        if (rating == 97) {
            return 80000;
        }
        if (rating == 98) {
            return 90000;
        }
        return rating == 99 ? 100000 : 600;
    }

    /**
     * From 81 to 99 the values match the UCL table, while 76 to 80 are lower; any other rating,
     * such as a 75 gold, gives 60.
     */
    private final int basePriceForRating(int rating) {
        if (rating == 76) {
            return 70;
        }
        if (rating == 77) {
            return 80;
        }
        if (rating == 78) {
            return 90;
        }
        if (rating == 79) {
            return 100;
        }
        if (rating == 80) {
            return 150;
        }
        if (rating == 81) {
            return 860;
        }
        if (rating == 82) {
            return 1200;
        }
        if (rating == 83) {
            return 1750;
        }
        if (rating == 84) {
            return 2200;
        }
        if (rating == 85) {
            return 3000;
        }
        if (rating == 86) {
            return 3700;
        }
        if (rating == 87) {
            return 5500;
        }
        if (rating == 88) {
            return 6750;
        }
        if (rating == 89) {
            return 8500;
        }
        if (rating == 90) {
            return 12000;
        }
        if (rating == 91) {
            return 15000;
        }
        if (rating == 92) {
            return 20000;
        }
        if (rating == 93) {
            return 40000;
        }
        if (rating == 94) {
            return 50000;
        }
        if (rating == 95) {
            return 60000;
        }
        if (rating == 96) {
            return 70000;
        }
        if (rating == 97) {
            return 80000;
        }
        if (rating == 98) {
            return 90000;
        }
        return rating == 99 ? 100000 : 60;
    }

    /**
     * playerValue calls this only for ratings above 74, so the 9150 fallback is reached at 75 or
     * above 99.
     */
    private final int rarePriceForRating(int rating) {
        if (rating == 76) {
            return 10150;
        }
        if (rating == 77) {
            return 11150;
        }
        if (rating == 78) {
            return 12150;
        }
        if (rating == 79) {
            return 13150;
        }
        if (rating == 80) {
            return 14150;
        }
        if (rating == 81) {
            return 18000;
        }
        if (rating == 82) {
            return 22000;
        }
        if (rating == 83) {
            return 25000;
        }
        if (rating == 84) {
            return 28000;
        }
        if (rating == 85) {
            return 31000;
        }
        if (rating == 86) {
            return 34000;
        }
        if (rating == 87) {
            return 37000;
        }
        if (rating == 88) {
            return 40000;
        }
        if (rating == 89) {
            return 45000;
        }
        if (rating == 90) {
            return 50000;
        }
        if (rating == 91) {
            return 55000;
        }
        if (rating == 92) {
            return 60000;
        }
        if (rating == 93) {
            return 65000;
        }
        if (rating == 94) {
            return 70000;
        }
        if (rating == 95) {
            return 75000;
        }
        if (rating == 96) {
            return 80000;
        }
        if (rating == 97) {
            return 85000;
        }
        if (rating == 98) {
            return 90000;
        }
        return rating == 99 ? 100000 : 9150;
    }


    /**
     * Used with retainAll to keep only players whose count is above 0; a missing id throws on
     * unboxing.
     */
    static final class HasCopiesFilter extends Lambda<Boolean> implements Function1<Player, Boolean> {
        public static final HasCopiesFilter INSTANCE = new HasCopiesFilter();

        HasCopiesFilter() {
            super(1);
        }

        @Override
        public Boolean invoke(Player player) {
            return hasCopies(player);
        }

        public final boolean hasCopies(Player player) {
            return PlayerCache.Companion.getIdCounts().get(player.getId()) > 0;
        }
    }

    /**
     * Used by removeAllCopies on the fragment's selected players. It returns true only for an id
     * in the captured set whose count is 0 or below, so removeAll drops exactly those entries.
     */
    static final class ExhaustedBenchFilter extends Lambda<Boolean> implements Function1<Player, Boolean> {
        final Set<String> ids;

        ExhaustedBenchFilter(Set<String> set) {
            super(1);
            this.ids = set;
        }

        @Override
        public Boolean invoke(Player player) {
            return isExhausted(player);
        }

        public final boolean isExhausted(Player player) {
            boolean exhausted = false;
            if (this.ids.contains(player.getId())) {
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) <= 0) {
                    exhausted = true;
                }
            }
            return exhausted;
        }
    }

    /**
     * Same test as ExhaustedBenchFilter, applied by removeAllCopies to the duplicate list.
     */
    static final class ExhaustedPlayersFilter extends Lambda<Boolean> implements Function1<Player, Boolean> {
        final Set<String> ids;

        ExhaustedPlayersFilter(Set<String> set) {
            super(1);
            this.ids = set;
        }

        @Override
        public Boolean invoke(Player player) {
            return isExhausted(player);
        }

        public final boolean isExhausted(Player player) {
            boolean exhausted = false;
            if (this.ids.contains(player.getId())) {
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) <= 0) {
                    exhausted = true;
                }
            }
            return exhausted;
        }
    }

    /**
     * Same test, applied by removeDuplicates to the duplicate list when neither scope all nor
     * reinsert is chosen.
     */
    static final class ExhaustedSetFilter extends Lambda<Boolean> implements Function1<Player, Boolean> {
        final Set<String> ids;

        ExhaustedSetFilter(Set<String> set) {
            super(1);
            this.ids = set;
        }

        @Override
        public Boolean invoke(Player player) {
            return isExhausted(player);
        }

        public final boolean isExhausted(Player player) {
            boolean exhausted = false;
            if (this.ids.contains(player.getId())) {
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) <= 0) {
                    exhausted = true;
                }
            }
            return exhausted;
        }
    }

    /**
     * Same test, applied by removeDuplicates to the fragment's selected players while a filter
     * state exists.
     */
    static final class ExhaustedSquadFilter extends Lambda<Boolean> implements Function1<Player, Boolean> {
        final Set<String> ids;

        ExhaustedSquadFilter(Set<String> set) {
            super(1);
            this.ids = set;
        }

        @Override
        public Boolean invoke(Player player) {
            return isExhausted(player);
        }

        public final boolean isExhausted(Player player) {
            boolean exhausted = false;
            if (this.ids.contains(player.getId())) {
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) <= 0) {
                    exhausted = true;
                }
            }
            return exhausted;
        }
    }
}
