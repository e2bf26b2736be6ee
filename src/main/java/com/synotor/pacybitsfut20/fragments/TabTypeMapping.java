/*
 * Maps each LeaguePosition ordinal to a case number: relegation 1, hold 2, promotion 3, title 4.
 * The array is sized to the count of LeaguePosition constants, so any constant not listed maps to
 * 0.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.LeaguePosition;

public final class TabTypeMapping {
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$SeasonResult = new int[LeaguePosition.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[LeaguePosition.relegation.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[LeaguePosition.hold.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[LeaguePosition.promotion.ordinal()] = 3;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[LeaguePosition.title.ordinal()] = 4;
    }
}
