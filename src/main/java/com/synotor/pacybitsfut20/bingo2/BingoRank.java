/*
 * Describes one bingo daily rank: its name, image, the points needed to reach it and its position
 * in the rank list, with its rewards fetched on request from the tournament helper.
 */
package com.synotor.pacybitsfut20.bingo2;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.List;

public final class BingoRank {
    /**
     * Position in BingoDailyManager's rank list, 0 for the highest rank; getRewards passes it to
     * the tournament helper as the tier.
     */
    private int index;
    private int imageRes;
    private int minPoints;
    private String name;

    public BingoRank(String name, int imageRes, int minPoints, int index) {
        this.name = name;
        this.imageRes = imageRes;
        this.minPoints = minPoints;
        this.index = index;
    }

    // A pending day reset means the stored day still counts; otherwise the current day is used.
    public final List<RewardItem> getRewards() {
        return MyApplication.Companion.getTournamentHelper().getTierRewards(this.index,
                AppComponents.getBingoDailyHelper().hasPendingDayReset()
                        ? PrefsStore.instance.getInt(PrefKey.bingoDailyDayId)
                        : AppComponents.getBingoDailyHelper().getDayId());
    }

    public final String getName() {
        return this.name;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getMinPoints() {
        return this.minPoints;
    }

    public final int getIndex() {
        return this.index;
    }
}
