package com.synotor.pacybitsfut20.util;

// Ordinal lookup tables used when switching over TransitionType.
public final class TransitionSwitchMaps {
    /**
     * Maps each TransitionType ordinal to a case number starting at 1; constants left out stay 0
     * and fall to the default branch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TransitionType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[TransitionType.slide.ordinal()] = 1;
        $EnumSwitchMapping$0[TransitionType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$0[TransitionType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$0[TransitionType.fade.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[TransitionType.values().length];
        $EnumSwitchMapping$1[TransitionType.slide.ordinal()] = 1;
        $EnumSwitchMapping$1[TransitionType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$1[TransitionType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$1[TransitionType.fade.ordinal()] = 4;
        // Maps 2 and 3 leave out fade, so fade takes the default branch where these maps are used.
        $EnumSwitchMapping$2 = new int[TransitionType.values().length];
        $EnumSwitchMapping$2[TransitionType.slide.ordinal()] = 1;
        $EnumSwitchMapping$2[TransitionType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$2[TransitionType.zoom.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[TransitionType.values().length];
        $EnumSwitchMapping$3[TransitionType.slide.ordinal()] = 1;
        $EnumSwitchMapping$3[TransitionType.slideSide.ordinal()] = 2;
        $EnumSwitchMapping$3[TransitionType.zoom.ordinal()] = 3;
    }
}
