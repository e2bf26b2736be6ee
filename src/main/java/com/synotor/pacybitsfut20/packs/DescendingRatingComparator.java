/*
 * Orders packs by orderPriority, highest first, because t2's value is passed to compareValues
 * before t1's; both arguments are cast to Pack.
 */
package com.synotor.pacybitsfut20.packs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingRatingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Pack) t2).getOrderPriority()),
                (Comparable) Integer.valueOf(((Pack) t1).getOrderPriority()));
    }
}
