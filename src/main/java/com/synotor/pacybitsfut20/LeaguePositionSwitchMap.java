/*
 * Holds two identical tables that give each LeaguePosition ordinal a case number from 1 to 4 in
 * declaration order, so relegation maps to 1 and title to 4.
 */
package com.synotor.pacybitsfut20;

// Ordinal lookup tables used by switches over LeaguePosition.
public final class LeaguePositionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values().length, so every current constant has a slot; a slot left unset
        // would read 0, a number no case uses.
        int[] mapping = new int[LeaguePosition.values().length];
        mapping[LeaguePosition.relegation.ordinal()] = 1;
        mapping[LeaguePosition.hold.ordinal()] = 2;
        mapping[LeaguePosition.promotion.ordinal()] = 3;
        mapping[LeaguePosition.title.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;

        mapping = new int[LeaguePosition.values().length];
        mapping[LeaguePosition.relegation.ordinal()] = 1;
        mapping[LeaguePosition.hold.ordinal()] = 2;
        mapping[LeaguePosition.promotion.ordinal()] = 3;
        mapping[LeaguePosition.title.ordinal()] = 4;
        $EnumSwitchMapping$1 = mapping;
    }
}
