/*
 * Breaks ties from the wrapped comparator by price, highest first; buildSortedPacks places it
 * between the token price order and the name order, so equal token prices fall back to price.
 */
package com.synotor.pacybitsfut20.packs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TieBreakingTokenComparator<T> implements Comparator<T> {
    final Comparator comparator;

    public TieBreakingTokenComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T t1, T t2) {
        int b2 =
                comparator.compare(t1, t2);
        return b2 == 0
                ? ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Pack) t2).getPrice()),
                (Comparable) Integer.valueOf(((Pack) t1).getPrice()))
                : b2;
    }
}
