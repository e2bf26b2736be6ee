/*
 * Records weekly play counts for the dbc mode, keyed by the current week number from the dbc
 * helper, and tracks the highest weekly points. Each recorded play saves through the shared stats
 * object, and getHistory hands out the live map.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchHistory {
    private HashMap<Integer, Integer> history;
    private int best;

    public MatchHistory() {
        this(null, 0, 3, null);
    }

    public MatchHistory(HashMap<Integer, Integer> history, int best) {
        Intrinsics.checkParameterIsNotNull(history, "history");
        this.history = history;
        this.best = best;
    }

    public MatchHistory(HashMap map, int best, int mask, DefaultConstructorMarker marker) {
        // Bit 1 gives an empty map and bit 2 a zero best; the no-arg constructor passes 3 for
        // both.
        this((mask & 1) != 0 ? new HashMap() : map, (mask & 2) != 0 ? 0 : best);
    }

    public final void recordPlay() {
        Map<Integer, Integer> map = this.history;
        Integer key = MyApplication.Companion.getDbcHelper().getCurrentWeekNumber();
        Integer count = this.history.get(MyApplication.Companion.getDbcHelper().getCurrentWeekNumber());
        // A missing week counts from zero, so the first play of a new week stores 1.
        map.put(key, (count != null ? count : 0) + 1);

        // best only rises: with best 40 and 55 points this week it becomes 55, while with 30 it
        // stays 40.
        if (MyApplication.Companion.getDbcHelper().getThisWeekPoints() > best) {
            best = MyApplication.Companion.getDbcHelper().getThisWeekPoints();
        }

        AppComponents.getStats().saveStats();
    }

    public final HashMap<Integer, Integer> getHistory() {
        return this.history;
    }

    public final int getBest() {
        return this.best;
    }
}
