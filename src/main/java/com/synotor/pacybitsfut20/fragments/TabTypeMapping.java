package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.SeasonResult;

public final class TabTypeMapping {
    /**
     * Maps each SeasonResult ordinal to a switch case 1 to 4. Results not listed keep 0, the array
     * default.
     */
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$SeasonResult = new int[SeasonResult.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[SeasonResult.relegation.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[SeasonResult.hold.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[SeasonResult.promotion.ordinal()] = 3;
        $SwitchMap$com$synotor$pacybitsfut20$SeasonResult[SeasonResult.title.ordinal()] = 4;
    }
}
