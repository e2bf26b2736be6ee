/*
 * Wraps another pack comparator and, when it reports a tie, orders by name in reverse alphabetical
 * order, since t2's name is compared with t1's; e.g. "Gold" and "Silver" tied on price put
 * "Silver" first.
 */
package com.synotor.pacybitsfut20.packs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NameOrderComparator<T> implements Comparator<T> {
    final Comparator comparator;

    public NameOrderComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T t1, T t2) {
        int b2 =
                comparator.compare(t1, t2);
        return b2 == 0
                ? ComparisonsKt.compareValues((Comparable) ((Pack) t2).getName(), (Comparable) ((Pack) t1).getName())
                : b2;
    }
}
