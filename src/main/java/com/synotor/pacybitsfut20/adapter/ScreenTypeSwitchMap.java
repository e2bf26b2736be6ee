package com.synotor.pacybitsfut20.adapter;

import com.synotor.pacybitsfut20.CardList;

// Ordinal lookup table used by switches over CardList.ScreenType.
public final class ScreenTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Maps all seven screen types by ordinal. A type with no entry here would read 0 and hit a
        // switch's default branch.
        int[] mapping = new int[CardList.ScreenType.values().length];
        mapping[CardList.ScreenType.myCards.ordinal()] = 1;
        mapping[CardList.ScreenType.duplicates.ordinal()] = 2;
        mapping[CardList.ScreenType.squadBuilder.ordinal()] = 3;
        mapping[CardList.ScreenType.sbc.ordinal()] = 4;
        mapping[CardList.ScreenType.vs.ordinal()] = 5;
        mapping[CardList.ScreenType.packBattles.ordinal()] = 6;
        mapping[CardList.ScreenType.wishlist.ordinal()] = 7;
        $EnumSwitchMapping$0 = mapping;
    }
}
