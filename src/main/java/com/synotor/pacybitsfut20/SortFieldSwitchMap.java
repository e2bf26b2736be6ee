package com.synotor.pacybitsfut20;

// Ordinal lookup table used by switches over SortField.
public final class SortFieldSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal. Both constants are mapped, so the default branch is never reached.
        int[] mapping = new int[SortField.values().length];
        mapping[SortField.rating.ordinal()] = 1;
        mapping[SortField.duplicates.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
