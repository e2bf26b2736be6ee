/*
 * Maps GameMode ordinals to small case numbers: vsSeasons gives 1, vsTournaments gives 2, and
 * every other mode gives 0.
 */
package com.synotor.pacybitsfut20;

public final class GameModeSwitchMap {
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsSeasons.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsTournaments.ordinal()] = 2;
    }
}
