/*
 * Four lookup tables, filled once in the static initialiser, map each AnimationType ordinal to a
 * small case number for switch statements. Each table is sized from values().length, so any
 * constant not set keeps 0 and reaches the default branch. Case numbers are tied to named
 * constants rather than their positions, so reordering AnimationType does not change the
 * numbering.
 */
package com.synotor.pacybitsfut20.util;

// Ordinal lookup tables used when switching over AnimationType.
public final class TransitionSwitchMaps {
    /**
     * Maps each AnimationType ordinal to a case number starting at 1; constants left out stay 0
     * and fall to the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnimationType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[AnimationType.slide.ordinal()] = 1;
        $EnumSwitchMapping$0[AnimationType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$0[AnimationType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$0[AnimationType.fade.ordinal()] = 4;
        // Table 1 gives the same numbers as table 0.
        $EnumSwitchMapping$1 = new int[AnimationType.values().length];
        $EnumSwitchMapping$1[AnimationType.slide.ordinal()] = 1;
        $EnumSwitchMapping$1[AnimationType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$1[AnimationType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$1[AnimationType.fade.ordinal()] = 4;
        // Tables 2 and 3 never set fade, so in a switch using them fade takes the default branch,
        // unlike with tables 0 and 1.
        $EnumSwitchMapping$2 = new int[AnimationType.values().length];
        $EnumSwitchMapping$2[AnimationType.slide.ordinal()] = 1;
        $EnumSwitchMapping$2[AnimationType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$2[AnimationType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[AnimationType.values().length];
        $EnumSwitchMapping$3[AnimationType.slide.ordinal()] = 1;
        $EnumSwitchMapping$3[AnimationType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$3[AnimationType.zoom.ordinal()] = 3;
    }
}
