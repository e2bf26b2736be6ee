package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.ChallengeCategory;
import com.synotor.pacybitsfut20.RewardSource;

/**
 * Each array maps an enum constant's ordinal to a case number starting at 1. Constants that are
 * not listed stay 0. Sizing by values().length keeps every ordinal in range.
 */
public final class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[RewardSource.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[RewardSource.sbc.ordinal()] = 1;
        $EnumSwitchMapping$0[RewardSource.weeklyObjectives.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[ChallengeCategory.values().length];
        $EnumSwitchMapping$1[ChallengeCategory.sbc.ordinal()] = 1;
        $EnumSwitchMapping$1[ChallengeCategory.group.ordinal()] = 2;
        $EnumSwitchMapping$1[ChallengeCategory.live.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[RewardSource.values().length];
        $EnumSwitchMapping$2[RewardSource.store.ordinal()] = 1;
        $EnumSwitchMapping$2[RewardSource.sbc.ordinal()] = 2;
        $EnumSwitchMapping$2[RewardSource.weeklyObjectives.ordinal()] = 3;
    }
}
