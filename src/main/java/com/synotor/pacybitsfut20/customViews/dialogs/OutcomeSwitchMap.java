package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.MatchResult;

public final class OutcomeSwitchMap {
    /**
     * Indexed by MatchResult ordinal: win maps to 1, draw to 2, and any other result stays at the
     * int default 0.
     */
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$MatchResult = new int[MatchResult.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$MatchResult[MatchResult.win.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$MatchResult[MatchResult.draw.ordinal()] = 2;
    }
}
