/*
 * Holds five tables that give each Outcome ordinal a case number. Tables 0, 3 and 4 number all
 * four constants 1 to 4 in declaration order. Tables 1 and 2 number only win and draw, leaving
 * loss and dnf at the array default 0, which matches no case, so a switch reading those tables
 * sends loss and dnf to its default branch.
 */
package com.synotor.pacybitsfut20;

// Ordinal lookup tables used by switches over Outcome.
public final class OutcomeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        int[] mapping = new int[Outcome.values().length];
        mapping[Outcome.win.ordinal()] = 1;
        mapping[Outcome.draw.ordinal()] = 2;
        mapping[Outcome.loss.ordinal()] = 3;
        mapping[Outcome.dnf.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;

        // Only two entries are set here; the loss and dnf slots stay 0.
        mapping = new int[Outcome.values().length];
        mapping[Outcome.win.ordinal()] = 1;
        mapping[Outcome.draw.ordinal()] = 2;
        $EnumSwitchMapping$1 = mapping;

        mapping = new int[Outcome.values().length];
        mapping[Outcome.win.ordinal()] = 1;
        mapping[Outcome.draw.ordinal()] = 2;
        $EnumSwitchMapping$2 = mapping;

        mapping = new int[Outcome.values().length];
        mapping[Outcome.win.ordinal()] = 1;
        mapping[Outcome.draw.ordinal()] = 2;
        mapping[Outcome.loss.ordinal()] = 3;
        mapping[Outcome.dnf.ordinal()] = 4;
        $EnumSwitchMapping$3 = mapping;

        mapping = new int[Outcome.values().length];
        mapping[Outcome.win.ordinal()] = 1;
        mapping[Outcome.draw.ordinal()] = 2;
        mapping[Outcome.loss.ordinal()] = 3;
        mapping[Outcome.dnf.ordinal()] = 4;
        $EnumSwitchMapping$4 = mapping;
    }
}
