/*
 * Holds one static table, filled once when the class loads, that turns a
 * ChooseBadgeDialog.BadgeType constant into a small int for a switch when indexed by ordinal().
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

/**
 * Maps each BadgeType ordinal to a case number from 1 to 3. Constants not listed read 0.
 */
public final class PackKindSwitchMap {
    /**
     * Sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind = new int[ChooseBadgeDialog.BadgeType.values().length];

    static {
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[ChooseBadgeDialog.BadgeType.club.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[ChooseBadgeDialog.BadgeType.nation.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$PackKindDialog$PackKind[ChooseBadgeDialog.BadgeType.special.ordinal()] = 3;
    }
}
