/*
 * Counts bingo games played today and bonus awards, reading the daily bingo screen's state to
 * decide whether each call counts. It writes itself to preferences under its own key rather than
 * through the shared stats object.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyBingoCounter {
    private int gamesToday;
    private int bonusCount;

    public DailyBingoCounter() {
        this(0, 0, 3, null);
    }

    public DailyBingoCounter(int gamesToday, int bonusCount) {
        this.gamesToday = gamesToday;
        this.bonusCount = bonusCount;
    }

    public DailyBingoCounter(int gamesToday, int bonusCount, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes gamesToday and bit 2 zeroes bonusCount; the no-arg constructor passes 3, so
        // both start at zero.
        this((mask & 1) != 0 ? (gamesToday = 0) : gamesToday, (mask & 2) != 0 ? (bonusCount = 0) : bonusCount);
    }

    public final void saveStats() {
        PrefsStore.INSTANCE.save(this, PrefKey.statsBingoDaily);
    }

    public final void incrementBonus() {
        // A bonus is counted only when the highest card side is the enum's first constant, but the
        // save runs either way.
        if (MainActivity.accessor.getActivity().getBingoDailyFragment().getHighestCardSide().ordinal() == 0)
            bonusCount++;
        saveStats();
    }

    public final void incrementGames() {
        // Games stop counting once the bottom-opened count passes 5, and in that case nothing is
        // saved.
        if (MainActivity.accessor.getActivity().getBingoDailyFragment().getBottomOpenedCount() <= 5) {
            gamesToday++;
            saveStats();
        }
    }

    public final int getGamesToday() {
        return this.gamesToday;
    }

    public final int getBonusCount() {
        return this.bonusCount;
    }
}
