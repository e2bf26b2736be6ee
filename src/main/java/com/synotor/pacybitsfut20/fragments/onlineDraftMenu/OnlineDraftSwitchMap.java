/*
 * Holds three tables, indexed by GameMode ordinal, that map the online draft modes to case numbers
 * 1 to 3 for switch statements. Each table is sized to the whole enum, so any mode not listed
 * reads 0.
 */
package com.synotor.pacybitsfut20.fragments.onlineDraftMenu;

import com.synotor.pacybitsfut20.GameMode;

public final class OnlineDraftSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[GameMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[GameMode.onlineDraftSeasons.ordinal()] = 1;
        $EnumSwitchMapping$0[GameMode.onlineDraftTournament.ordinal()] = 2;
        $EnumSwitchMapping$0[GameMode.onlineDraftFriendly.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[GameMode.values().length];
        $EnumSwitchMapping$1[GameMode.onlineDraftSeasons.ordinal()] = 1;
        $EnumSwitchMapping$1[GameMode.onlineDraftFriendly.ordinal()] = 2;
        $EnumSwitchMapping$1[GameMode.onlineDraftTournament.ordinal()] = 3;
        // This table lists only seasons and tournament, so onlineDraftFriendly reads 0 here, like
        // any other unlisted mode.
        $EnumSwitchMapping$2 = new int[GameMode.values().length];
        $EnumSwitchMapping$2[GameMode.onlineDraftSeasons.ordinal()] = 1;
        $EnumSwitchMapping$2[GameMode.onlineDraftTournament.ordinal()] = 2;
    }
}
