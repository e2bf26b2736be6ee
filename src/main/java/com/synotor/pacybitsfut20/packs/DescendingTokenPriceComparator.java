/*
 * Orders packs by tokenPrice, highest first, because the arguments to compareValues are swapped;
 * e.g. a tokenPrice of 10 sorts before -1.
 */
package com.synotor.pacybitsfut20.packs;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingTokenPriceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Pack) t2).getTokenPrice()),
                (Comparable) Integer.valueOf(((Pack) t1).getTokenPrice()));
    }
}
