package com.synotor.pacybitsfut20.menu;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.h_2;

// Orders elements by the integer key they hold, ascending
public final class IntKeyComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Throws ClassCastException unless both elements are h_2 whose a() is a Number; fractions
        // are truncated.
        int key = ((Number)((h_2)t).a()).intValue();
        Integer otherKey = ((Number)((h_2)t2).a()).intValue();
        return ComparisonsKt.compareValues((Comparable) key, (Comparable) otherKey);
    }
}
