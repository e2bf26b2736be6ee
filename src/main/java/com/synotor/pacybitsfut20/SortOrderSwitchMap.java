package com.synotor.pacybitsfut20;

// Ordinal lookup table used by switches over SortOrder.
public final class SortOrderSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal. Both constants are mapped, so the default branch is never reached.
        int[] mapping = new int[SortOrder.values().length];
        mapping[SortOrder.descending.ordinal()] = 1;
        mapping[SortOrder.ascending.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
