/*
 * Keeps per-week play counts for the bingo challenge, keyed by the bingo helper's week number,
 * plus the best weekly points seen, and saves through the shared stats object after each recorded
 * play.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeHistory {
    private HashMap<Integer, Integer> history;
    private int best;
    private int total;

    public ChallengeHistory() {
        this(null, 0, 0, 7, null);
    }

    public ChallengeHistory(HashMap<Integer, Integer> history, int best, int total) {
        Intrinsics.checkParameterIsNotNull(history, "history");
        this.history = history;
        this.best = best;
        this.total = total;
    }

    public ChallengeHistory(HashMap hashMap, int best, int total, int mask, DefaultConstructorMarker marker) {
        // Bit 1 swaps in an empty map, while bits 2 and 4 zero best and total; the no-arg
        // constructor passes 7, so all three take defaults.
        this((mask & 1) != 0 ? new HashMap() : hashMap, (mask & 2) != 0 ? 0 : best, (mask & 4) != 0 ? 0 : total);
    }

    public final void recordPlay() {
        Map<Integer, Integer> map = this.history;
        Integer key = AppComponents.getBingoHelper().getThisWeekNumber();
        Integer count = this.history.get(AppComponents.getBingoHelper().getThisWeekNumber());
        // A week with no entry starts from zero, so the first play of a week stores 1 and a stored
        // 2 becomes 3.
        map.put(key, (count != null ? count : 0) + 1);

        if (AppComponents.getBingoHelper().getPointsThisWeek() > best) {
            best = AppComponents.getBingoHelper().getPointsThisWeek();
        }

        AppComponents.getStats().saveStats();
    }

    public final int getTotal() {
        return this.total;
    }
}
