package com.synotor.pacybitsfut20.customViews.dialogs;

/**
 * Maps each PackKind ordinal to a case number from 1 to 3. Constants not listed read 0.
 */
public final class PackKindSwitchMap {
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind = new int[PackKindDialog.PackKind.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[PackKindDialog.PackKind.club.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[PackKindDialog.PackKind.nation.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[PackKindDialog.PackKind.special.ordinal()] = 3;
    }
}
