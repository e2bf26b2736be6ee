/*
 * Holds the trading session state (filters, wishlist, mode, current channel, coins and room code)
 * and keeps a trading rating in PrefsStore that stays between 0.0 and 5.0 and has a default of
 * 4.5. Rating events add to counters or rolling pools saved in preferences. When one of them
 * reaches its threshold, the rating moves by 0.01 and the counters on that side are reset. The
 * Done flags let onIncrease1 and recordDecrease1 to 3 act once until resetFlags runs, and every
 * event is ignored in friends or code mode. sendTradingIntro sends the profile, the filters as
 * JSON, the wishlist and the super-trader status through the games helper.
 */
package com.synotor.pacybitsfut20.trading;

import com.google.gson.Gson;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.utility.PlayerFilter;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.Grouping;
import kotlin.collections.GroupingKt;
import kotlin.collections.MapsKt;

public final class TradingManager {

    private PlayerFilter filters = new PlayerFilter();
    /**
     * Stays -1 until setSelectedIndex is called; nothing in this class reads it except the getter.
     */
    private int selectedIndex = -1;
    private TradingChannel currentItem = new TradingChannel();
    private TradingMode mode = TradingMode.random;
    /**
     * These are guards that last for one trade: once a flag is set, its method ignores further
     * calls until resetFlags clears all four flags.
     */
    private boolean increase1Done;
    private boolean decrease1Done;
    private boolean decrease2Done;
    private boolean decrease3Done;
    /**
     * Replaced in the constructor by the saved wishlist. The three wishlist getters return this
     * same instance, so a change made by any caller changes this state.
     */
    private List<String> wishlist = new ArrayList<>();
    private List<TradingChannel> items;

    public enum TradingMode {
        channels, friends, code, random;
    }

    private void increaseRating() {
        // Clamps at 5.0, so a rating of 4.995 becomes 5.0 rather than 5.005. Afterwards all three
        // increase counters restart from zero, whichever one triggered the increase.
        PrefsStore.Companion.save(Math.min(getRating() + 0.01, 5.0), PrefKey.tradingRating);
        resetIncreaseCounters();
    }

    /**
     * The decrease counters are left alone here, so progress toward a decrease carries across
     * increases.
     */
    private void resetIncreaseCounters() {
        PrefsStore.Companion.save(0, PrefKey.tradingRatingIncreaseCounter1);
        PrefsStore.Companion.save(0, PrefKey.tradingRatingIncreaseCounter2);
        PrefsStore.Companion.save(0, PrefKey.tradingRatingIncreaseCounter3);
    }

    private void decreaseRating() {
        // Clamps at 0.0; for example, 0.005 becomes 0.0 instead of -0.005.
        PrefsStore.Companion.save(Math.max(getRating() - 0.01, 0.0), PrefKey.tradingRating);
        resetDecreaseCounters();
    }

    /**
     * Pools 1 to 3 are stored as lists and counter 4 as an int, which matches how the record and
     * onDecrease4 methods read them back.
     */
    private void resetDecreaseCounters() {
        PrefsStore.Companion.save(new ArrayList<>(), PrefKey.tradingRatingDecreaseCounter1);
        PrefsStore.Companion.save(new ArrayList<>(), PrefKey.tradingRatingDecreaseCounter2);
        PrefsStore.Companion.save(new ArrayList<>(), PrefKey.tradingRatingDecreaseCounter3);
        PrefsStore.Companion.save(0, PrefKey.tradingRatingDecreaseCounter4);
    }

    public final PlayerFilter getFilters() {
        return this.filters;
    }

    public final void setSelectedIndex(int value) {
        this.selectedIndex = value;
    }

    public final void setCurrentItem(TradingChannel item) {
        this.currentItem = item;
    }

    public final void setMode(TradingMode mode) {
        this.mode = mode;
    }

    /** The wishlist's player ids, as the card filters and cards read them. */
    public final List<String> getIds() {
        return this.wishlist;
    }

    public final List<String> getWishlistIds() {
        return this.wishlist;
    }

    public final List<String> getWishlist() {
        return wishlist;
    }

    /**
     * Keeps a rolling pool of at most 6 recent values. The rating drops once their sum reaches 5.
     * For example, the pool [1,0,1,1,0,1] plus the value 1 loses its oldest entry and sums to 4,
     * so it is saved; the pool [1,1,1,1] plus 1 sums to 5 and lowers the rating.
     */
    public final void recordDecrease1(int value) {
        if (!decrease1Done && mode != TradingMode.friends && mode != TradingMode.code) {
            this.decrease1Done = true;
            Object stored = PrefsStore.Companion.getDecodedString(PrefKey.tradingRatingDecreaseCounter1);
            // A missing value, or one that is not an ArrayList, starts an empty pool.
            stored = stored instanceof ArrayList ? stored : null;
            if (stored == null) {
                stored = new ArrayList();
            }

            ArrayList pool = (ArrayList)stored;
            if (pool.size() >= 6) {
                pool.remove(0);
            }

            pool.add(value);
            // On a decrease the pool is not saved, because decreaseRating stores an empty list
            // under the same key.
            if (CollectionsKt.sumOfInt((Iterable)pool) >= 5) {
                this.decreaseRating();
            } else {
                PrefsStore.Companion.save((List)pool, PrefKey.tradingRatingDecreaseCounter1);
            }
        }

    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Same scheme as recordDecrease1, but with a window of 7 values and a sum threshold of 6.
     */
    public final void recordDecrease2(int value) {
        if (!decrease2Done && mode != TradingMode.friends && mode != TradingMode.code) {
            this.decrease2Done = true;
            Object stored = PrefsStore.Companion.getDecodedString(PrefKey.tradingRatingDecreaseCounter2);
            stored = stored instanceof ArrayList ? stored : null;
            if (stored == null) {
                stored = new ArrayList();
            }

            ArrayList pool = (ArrayList)stored;
            if (pool.size() >= 7) {
                pool.remove(0);
            }

            pool.add(value);
            if (CollectionsKt.sumOfInt((Iterable)pool) >= 6) {
                this.decreaseRating();
            } else {
                PrefsStore.Companion.save((List)pool, PrefKey.tradingRatingDecreaseCounter2);
            }
        }

    }

    public final List<TradingChannel> getItems() {
        return items;
    }

    /**
     * Records an entry (-1 means none). The rating drops when at least 4 of the
     * 5 entries picked from the pool are set, or when any set entry occurs twice.
     */
    public final void recordDecrease3(int tags) {
        if (!decrease3Done && mode != TradingMode.friends && mode != TradingMode.code) {
            decrease3Done = true;
            Object stored = PrefsStore.Companion.getDecodedString(PrefKey.tradingRatingDecreaseCounter3);
            stored = stored instanceof ArrayList ? stored : null;
            if (stored == null) {
                stored = new ArrayList();
            }

            ArrayList pool = (ArrayList)stored;
            if (pool.size() >= 6) {
                pool.remove(0);
            }

            pool.add(tags);
            // An entry of -1 is only stored; it can never trigger a decrease.
            if (tags == -1) {
                PrefsStore.Companion.save((List)pool, PrefKey.tradingRatingDecreaseCounter3);
            } else {
                // The first check counts the non-(-1) entries in the list that
                // CollectionsKt.listOf builds from the pool and 5.
                Iterable source = (Iterable)CollectionsKt.listOf((List)pool, 5);
                Collection destination = (Collection)(new ArrayList());
                Iterator iterator = source.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    int entryValue = ((Number)element).intValue();
                    if (entryValue != -1) {
                        destination.add(element);
                    }
                }

                boolean recent = ((List)destination).size() >= 4;
                // The second check scans the whole pool, ignoring -1, to find the value that
                // occurs most often.
                source = (Iterable)pool;
                destination = (Collection)(new ArrayList());
                iterator = source.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    int entryValue = ((Number)element).intValue();
                    if (entryValue != -1) {
                        destination.add(element);
                    }
                }

                // Produces a map from each value to the number of times it occurs.
                Map counts = GroupingKt.eachCount((Grouping)(new IterableGrouping((Iterable)((List)destination))));
                Map.Entry mostFrequent;
                // Finds the highest count. When counts tie, the first entry is kept, but only the
                // count is used.
                if (!counts.isEmpty()) {
                    Iterator entries = counts.entrySet().iterator();
                    Map.Entry best = (Map.Entry)entries.next();
                    int maxCount = ((Number)best.getValue()).intValue();

                    while(entries.hasNext()) {
                        Map.Entry entry = (Map.Entry)entries.next();
                        int count = ((Number)entry.getValue()).intValue();
                        if (maxCount < count) {
                            best = entry;
                            maxCount = count;
                        }
                    }

                    mostFrequent = best;
                } else {
                    mostFrequent = null;
                }

                int frequent;
                if (mostFrequent == null) {
                    frequent = 0;
                } else {
                    frequent = ((Number)mostFrequent.getValue()).intValue();
                }

                // Either check is enough on its own. For example, a pool holding 7, -1, 7 gives a
                // frequent count of 2, so the rating drops and the pool is cleared instead of
                // saved.
                if (recent || frequent >= 2) {
                    this.decreaseRating();
                } else {
                    PrefsStore.Companion.save((List)pool, PrefKey.tradingRatingDecreaseCounter3);
                }
            }
        }

    }

    public final TradingChannel getCurrentItem() {
        return currentItem;
    }


    public final TradingManager.TradingMode getMode() {
        return this.mode;
    }

    // Matchmaking reads the mode as the search type, the chosen channel, and the room code that
    // the code dialog submits.
    private int tradingCode;

    /** The coins each side offers in the current trade; a completed trade zeroes both. */
    private int coinsLeft;
    private int coinsRight;

    public final int getCoinsLeft() {
        return this.coinsLeft;
    }

    public final void setCoinsLeft(int coins) {
        this.coinsLeft = coins;
    }

    public final int getCoinsRight() {
        return this.coinsRight;
    }

    public final void setCoinsRight(int coins) {
        this.coinsRight = coins;
    }

    public final TradingManager.TradingMode getMatchmakingType() {
        return this.mode;
    }

    public final TradingManager.TradingMode getSearchType() {
        return this.mode;
    }

    public final TradingChannel getChannel() {
        return currentItem;
    }

    public final void setTradingCode(int code) {
        this.tradingCode = code;
    }

    public final int getRoomCode() {
        return this.tradingCode;
    }

    public final int getCode() {
        return this.tradingCode;
    }

    /**
     * Reads the persisted rating, whose default of 4.5 is set by the constructor.
     */
    public final double getRating() {
        return PrefsStore.Companion.getDouble(PrefKey.tradingRating);
    }

    /**
     * Builds a map of exactly seven fields. The filters go out as a JSON string, while the
     * wishlist is passed as the list itself.
     */
    public final void sendTradingIntro() {
        Pair[] pairs = new Pair[7];
        pairs[0] = TuplesKt.to("badgeName", AppState.getBadgeName());
        pairs[1] = TuplesKt.to("clubName", AppState.getClubName());
        pairs[2] = TuplesKt.to("tradingMessage", AppState.getTradingMessage());
        String filtersJson = new Gson().toJson(this.filters, new FiltersJsonType().getType());
        pairs[3] = TuplesKt.to("filtersQuery", filtersJson);
        pairs[4] = TuplesKt.to("wishlist", this.wishlist);
        pairs[5] = TuplesKt.to("enteredCode", PrefsStore.Companion.getBoolean(PrefKey.tradingDidEnterCode));
        // Needs both conditions: a rating of 4.8 with a stats count of 99 still gives false.
        pairs[6] = TuplesKt.to("isSuperTrader", this.getRating() >= 4.75D && AppComponents.getStats().getCount() >= 100);
        Map parameters = MapsKt.mapOf(pairs);
        MyApplication.Companion.getGamesHelper().sendMessage("tradingIntro", parameters, MyApplication.Companion.getGamesHelper().getHashMapType(), true);
    }

    /**
     * onIncrease2, onIncrease3 and onDecrease4 have no flag, so they count every call they accept.
     */
    public final void resetFlags() {
        this.increase1Done = false;
        this.decrease1Done = false;
        this.decrease2Done = false;
        this.decrease3Done = false;
    }

    public final void onIncrease1() {
        // Counts a trade only if the complete-trade dialog shows players on the right or more than
        // 0 coins. The flag is set before counting, and the third counted trade raises the rating.
        if (!this.increase1Done && this.mode != TradingManager.TradingMode.friends && this.mode != TradingManager.TradingMode.code && (!AppComponents.getDialogTradingCompleteTrade().getPlayersRight().isEmpty() || AppComponents.getDialogTradingCompleteTrade().getCoins() > 0)) {
            this.increase1Done = true;
            PrefsStore.Companion.incrementInt(1, PrefKey.tradingRatingIncreaseCounter1);
            if (PrefsStore.Companion.getInt(PrefKey.tradingRatingIncreaseCounter1, 0) >= 3) {
                this.increaseRating();
            }
        }

    }

    public final void onIncrease2() {
        // Same conditions as onIncrease1, but without a once-per-trade flag; it raises the rating
        // on the second count.
        if (this.mode != TradingManager.TradingMode.friends && this.mode != TradingManager.TradingMode.code && (!AppComponents.getDialogTradingCompleteTrade().getPlayersRight().isEmpty() || AppComponents.getDialogTradingCompleteTrade().getCoins() > 0)) {
            PrefsStore.Companion.incrementInt(1, PrefKey.tradingRatingIncreaseCounter2);
            if (PrefsStore.Companion.getInt(PrefKey.tradingRatingIncreaseCounter2, 0) >= 2) {
                this.increaseRating();
            }
        }

    }

    public final void onIncrease3() {
        // Unlike the other increase paths, this one does not look at the trade contents; it raises
        // the rating on the second count.
        if (this.mode != TradingManager.TradingMode.friends && this.mode != TradingManager.TradingMode.code) {
            PrefsStore.Companion.incrementInt(1, PrefKey.tradingRatingIncreaseCounter3);
            if (PrefsStore.Companion.getInt(PrefKey.tradingRatingIncreaseCounter3, 0) >= 2) {
                this.increaseRating();
            }
        }

    }

    /**
     * The tenth counted call lowers the rating, and decreaseRating sets this counter back to 0.
     */
    public final void onDecrease4() {
        if (mode != TradingMode.friends && mode != TradingMode.code) {
            PrefsStore.Companion.incrementInt(1, PrefKey.tradingRatingDecreaseCounter4);
            if (PrefsStore.Companion.getInt(PrefKey.tradingRatingDecreaseCounter4, 0) >= 10) {
                decreaseRating();
            }
        }
    }

    public TradingManager() {
        Object player1 = PrefsStore.Companion.getDecodedString(PrefKey.tradingFiltersQuery);
        // If parsing gives null, the filters fall back to a new PlayerFilter.
        this.filters = (player1 = (PlayerFilter)(new Gson()).fromJson((String)player1, (new TradingFiltersType()).getType())) != null ? (PlayerFilter)player1 : new PlayerFilter();
        //noinspection unchecked
        this.wishlist = (List)(new Gson()).fromJson(PrefsStore.Companion.getDecodedString(PrefKey.wishlist), (new WishlistType()).getType());
        // A null parse result leaves an empty wishlist, so the getters never return null from this
        // path.
        if (this.wishlist == null) {
            this.wishlist = new ArrayList();
        }

        // The channel list is taken once, at construction, from FilterList.
        this.items = FilterList.INSTANCE.getFilters();
        // Sets 4.5 as the rating's default, which getRating relies on.
        PrefsStore.Companion.setDefault(4.5, PrefKey.tradingRating);
    }
}
