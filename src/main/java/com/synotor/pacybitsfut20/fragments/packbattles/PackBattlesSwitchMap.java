/*
 * Holds two lookup tables for switch statements: one maps the two pack battles modes, by GameMode
 * ordinal, to 1 and 2, and one maps the listed PackBattlesFragment.PendingAction values to 1 to 5.
 * Any ordinal not listed stays 0.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.GameMode;

public final class PackBattlesSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[GameMode.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[GameMode.packBattlesSeasons.ordinal()] = 1;
        $EnumSwitchMapping$0[GameMode.packBattlesTournament.ordinal()] = 2;
        // Sized by PendingAction rather than GameMode, so this table must be indexed with a
        // PendingAction ordinal.
        $EnumSwitchMapping$1 = new int[PackBattlesFragment.PendingAction.values().length];
        $EnumSwitchMapping$1[PackBattlesFragment.PendingAction.none.ordinal()] = 1;
        $EnumSwitchMapping$1[PackBattlesFragment.PendingAction.nextPackClicked.ordinal()] = 2;
        $EnumSwitchMapping$1[PackBattlesFragment.PendingAction.coverClicked.ordinal()] = 3;
        $EnumSwitchMapping$1[PackBattlesFragment.PendingAction.skipClicked.ordinal()] = 4;
        $EnumSwitchMapping$1[PackBattlesFragment.PendingAction.bestCardClicked.ordinal()] = 5;
    }
}
