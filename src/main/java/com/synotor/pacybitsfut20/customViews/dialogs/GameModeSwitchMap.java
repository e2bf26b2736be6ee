/*
 * Gives six GameMode values fixed case numbers 1 to 6, indexed by each mode's ordinal, so code can
 * branch on a stable number instead of the ordinal itself.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.GameMode;

public final class GameModeSwitchMap {
    /**
     * Sized from GameMode.values() at class load; any mode not set below reads the int default 0.
     */
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftSeasons.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftTournament.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftFriendly.ordinal()] = 3;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsSeasons.ordinal()] = 4;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsTournaments.ordinal()] = 5;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsFriendly.ordinal()] = 6;
    }
}
