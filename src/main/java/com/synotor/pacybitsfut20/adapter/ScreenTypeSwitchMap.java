/*
 * Gives seven FutData.CardView constants case numbers 1 to 7, from myCards to wishlist, in a table
 * sized to all constants; any constant not listed keeps 0 and matches no case.
 */
package com.synotor.pacybitsfut20.adapter;

import com.synotor.pacybitsfut20.FutData;

// Ordinal lookup table used by switches over FutData.CardView.
public final class ScreenTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FutData.CardView.values().length];
        mapping[FutData.CardView.myCards.ordinal()] = 1;
        mapping[FutData.CardView.duplicates.ordinal()] = 2;
        mapping[FutData.CardView.squadBuilder.ordinal()] = 3;
        mapping[FutData.CardView.sbc.ordinal()] = 4;
        mapping[FutData.CardView.vs.ordinal()] = 5;
        mapping[FutData.CardView.packBattles.ordinal()] = 6;
        mapping[FutData.CardView.wishlist.ordinal()] = 7;
        $EnumSwitchMapping$0 = mapping;
    }
}
