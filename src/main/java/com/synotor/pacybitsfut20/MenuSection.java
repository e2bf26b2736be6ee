/*
 * Declares five plain constants naming menu sections, with no fields or behavior.
 */
package com.synotor.pacybitsfut20;

public enum MenuSection {
    store,
    sbc,
    free,
    bingo,
    weeklyObjectives;
}
