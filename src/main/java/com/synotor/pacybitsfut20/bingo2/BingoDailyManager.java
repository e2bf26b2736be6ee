/*
 * Tracks bingo daily points and rank. Both point totals are read from preferences when the object
 * is built and written back on each change, and the twelve ranks are built in the constructor,
 * with the current one picked from today's points. A stored day id ties today's points to a day,
 * and comparing it with the current day id shows whether a finished day still waits for its
 * rewards. After that day, onRewardsShown clears the points and onRewardsDismissed recomputes the
 * rank, in that order.
 */
package com.synotor.pacybitsfut20.bingo2;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.achievements.Challenge;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class BingoDailyManager {
    public static final Companion Companion = new Companion();
    /**
     * Static, so it turns true once any instance is built and never goes back.
     */
    private static boolean loaded;
    private PlayerPool playerPool = new PlayerPool();
    private ArrayList<BingoRank> ranks = new ArrayList();
    private BingoRank currentRank = new BingoRank("SILVER III", R.drawable.bingo_daily_rank_1, 0, 11);
    /**
     * Field initializers run before the constructor body, so the stored points are already set
     * when loadRanks picks the current rank.
     */
    private int pointsToday = PrefsStore.instance.getInt(PrefKey.bingoDailyPointsToday);
    private int pointsAllTime = PrefsStore.instance.getInt(PrefKey.bingoDailyPointsAllTime);

    public static final class Companion {
        private Companion() {
        }

        public final boolean isLoaded() {
            return BingoDailyManager.isLoaded();
        }
    }

    public static final boolean isLoaded() {
        return loaded;
    }

    public BingoDailyManager() {
        loadRanks();
        loaded = true;
    }

    public final PlayerPool getPlayerPool() {
        return this.playerPool;
    }

    /** The special-badge challenges, whose earned badges the menus show and the cloud save keeps. */
    public final List<Challenge> getChallenges() {
        return AppComponents.getSpecialBadgesHelper().getBadges();
    }

    /**
     * Leaves currentRank as it is, and updateCurrentRank refreshes it. While an earlier day waits
     * for its reset, the stored day id is not moved, so that day's rewards are still the ones
     * looked up.
     */
    public final void addPoints(int i) {
        this.pointsToday += i;
        this.pointsAllTime += i;
        PrefsStore.instance.putValue(Integer.valueOf(this.pointsToday), PrefKey.bingoDailyPointsToday);
        PrefsStore.instance.putValue(Integer.valueOf(this.pointsAllTime), PrefKey.bingoDailyPointsAllTime);
        if (!hasPendingDayReset()) {
            PrefsStore.instance.putValue(Integer.valueOf(getDayId()), PrefKey.bingoDailyDayId);
        }
    }

    public final ArrayList<BingoRank> getRanks() {
        return this.ranks;
    }

    public final BingoRank getCurrentRank() {
        return this.currentRank;
    }

    public final int getPointsToday() {
        return this.pointsToday;
    }

    public final int getPointsAllTime() {
        return this.pointsAllTime;
    }

    private final void loadRanks() {
        // Three parallel lists of 12, highest rank first, and position i becomes the rank's index,
        // so LEGEND is 0. Thresholds must fall toward the end for updateCurrentRank to work; for
        // example, 1400 points pass over every rank down to BLACK III at 1350.
        List<String> names = CollectionsKt.listOf(new String[]{"LEGEND", "SUPREME", "PRESTIGE", "ELITE I", "ELITE II", "ELITE III", "BLACK I", "BLACK II", "BLACK III", "SILVER I", "SILVER II", "SILVER III"});
        Integer[] numArr = new Integer[12];
        numArr[0] = Integer.valueOf(R.drawable.bingo_daily_rank_12);
        numArr[1] = Integer.valueOf(R.drawable.bingo_daily_rank_11);
        numArr[2] = Integer.valueOf(R.drawable.bingo_daily_rank_10);
        numArr[3] = Integer.valueOf(R.drawable.bingo_daily_rank_9);
        numArr[4] = Integer.valueOf(R.drawable.bingo_daily_rank_8);
        numArr[5] = Integer.valueOf(R.drawable.bingo_daily_rank_7);
        numArr[6] = Integer.valueOf(R.drawable.bingo_daily_rank_6);
        numArr[7] = Integer.valueOf(R.drawable.bingo_daily_rank_5);
        numArr[8] = Integer.valueOf(R.drawable.bingo_daily_rank_4);
        numArr[9] = Integer.valueOf(R.drawable.bingo_daily_rank_3);
        numArr[10] = Integer.valueOf(R.drawable.bingo_daily_rank_2);
        numArr[11] = Integer.valueOf(R.drawable.bingo_daily_rank_1);
        List<Integer> images = CollectionsKt.listOf(numArr);
        List<Integer> minPoints = CollectionsKt.listOf(new Integer[]{Integer.valueOf(8250), Integer.valueOf(6450), Integer.valueOf(5250),
                Integer.valueOf(4050), Integer.valueOf(3600), Integer.valueOf(3150), Integer.valueOf(2550),
                Integer.valueOf(1950), Integer.valueOf(1350), Integer.valueOf(900), Integer.valueOf(300),
                Integer.valueOf(0)});
        int size = images.size();
        for (int i = 0; i < size; i++) {
            this.ranks.add(new BingoRank(names.get(i), ((Number) images.get(i)).intValue(), ((Number) minPoints.get(i)).intValue(), i));
        }
        updateCurrentRank();
    }

    // Ranks are ordered from highest to lowest, so the first reached rank is the current one.
    public final void updateCurrentRank() {
        // The last rank needs 0 points, so only a negative total reaches the throw.
        for (BingoRank rank : this.ranks) {
            if (rank.getMinPoints() <= this.pointsToday) {
                this.currentRank = rank;
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final int getDayId() {
        // Integer division by 86400, so values 86400 apart give ids one apart; a difference of
        // 172800 after the offset gives 2.
        return (AppState.getSelectedMode() - 63662400) / 86400;
    }

    /**
     * Keeps the all-time total, and currentRank stays as it was until updateCurrentRank runs.
     */
    public final void reset() {
        this.pointsToday = 0;
        PrefsStore.PrefsAccessor prefsStore = PrefsStore.instance;
        prefsStore.putValue(Integer.valueOf(0), PrefKey.bingoDailyPointsToday);
        prefsStore = PrefsStore.instance;
        prefsStore.putValue(Integer.valueOf(0), PrefKey.bingoDailyDayId);
    }

    /** The finished day's rank rewards are granted once, so its points start over. */
    public final void onRewardsShown() {
        reset();
    }

    /** With the day's points reset, the current rank falls back to the lowest. */
    public final void onRewardsDismissed() {
        updateCurrentRank();
    }

    public final boolean hasPendingDayReset() {
        // True only with points today, a stored day id above 0 and a current day id past it; 50
        // points stored on day 100 with today at 101 gives true.
        boolean z = this.pointsToday > 0;
        if (!z) {
            return false;
        }
        z = PrefsStore.instance.getInt(PrefKey.bingoDailyDayId) > 0;
        if (!z) {
            return false;
        }
        if (getDayId() > PrefsStore.instance.getInt(PrefKey.bingoDailyDayId)) {
            return true;
        }
        return false;
    }
}
