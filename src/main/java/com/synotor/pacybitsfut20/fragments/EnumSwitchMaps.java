/*
 * Lookup tables that turn enum constants into small consecutive case numbers so a switch can
 * branch on an int. Each array is indexed by ordinal(), and any constant not assigned here keeps
 * Java's default of 0.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.ListMode;
import com.synotor.pacybitsfut20.MenuSection;

public final class EnumSwitchMaps {
    /**
     * Sized from values() so every MenuSection ordinal is a valid index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[MenuSection.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[MenuSection.sbc.ordinal()] = 1;
        $EnumSwitchMapping$0[MenuSection.weeklyObjectives.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[ListMode.values().length];
        $EnumSwitchMapping$1[ListMode.sbc.ordinal()] = 1;
        $EnumSwitchMapping$1[ListMode.group.ordinal()] = 2;
        $EnumSwitchMapping$1[ListMode.live.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[MenuSection.values().length];
        $EnumSwitchMapping$2[MenuSection.store.ordinal()] = 1;
        $EnumSwitchMapping$2[MenuSection.sbc.ordinal()] = 2;
        $EnumSwitchMapping$2[MenuSection.weeklyObjectives.ordinal()] = 3;
    }
}
