package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.Outcome;

public final class OutcomeSwitchMap {
    /**
     * Indexed by Outcome ordinal: win maps to 1, draw to 2, and any other result stays at the
     * int default 0.
     */
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$MatchResult = new int[Outcome.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$MatchResult[Outcome.win.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$MatchResult[Outcome.draw.ordinal()] = 2;
    }
}
