/*
 * Holds two static lookup tables, filled once when the class loads, that turn a
 * BuyPackDialog.PurchaseType constant into an int for a switch, indexed by ordinal().
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

/**
 * Maps each PurchaseType ordinal to a dense case number. The arrays are sized by
 * values().length. Constants not listed keep 0, so rewarded reads 0 in the second table.
 */
public final class RewardSourceSwitchMap {
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType = new int[BuyPackDialog.PurchaseType.values().length];
    public static final int[] $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType$;

    static {
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType[BuyPackDialog.PurchaseType.rewarded.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType[BuyPackDialog.PurchaseType.myPack.ordinal()] = 2;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType[BuyPackDialog.PurchaseType.tokens.ordinal()] = 3;
        // In this table myPack reads 1 and tokens 2, while in the first table they read 2 and 3,
        // so each switch must index the table built for it.
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType$ = new int[BuyPackDialog.PurchaseType.values().length];
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType$[BuyPackDialog.PurchaseType.myPack.ordinal()] = 1;
        $SwitchMap$com$synotor$pacybitsfut20$customViews$dialogs$RewardSourceDialog$RewardSourceType$[BuyPackDialog.PurchaseType.tokens.ordinal()] = 2;
    }
}
