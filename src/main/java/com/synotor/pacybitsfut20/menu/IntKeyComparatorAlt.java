package com.synotor.pacybitsfut20.menu;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

// Orders elements by the integer key they hold, ascending
public final class IntKeyComparatorAlt<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Throws ClassCastException unless both elements are Pairs whose first is a Number; fractions
        // are truncated.
        int key = ((Number)((Pair)t).getFirst()).intValue();
        Integer otherKey = ((Number)((Pair)t2).getFirst()).intValue();
        return ComparisonsKt.compareValues((Comparable) key, (Comparable) otherKey);
    }
}
