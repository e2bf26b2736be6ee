/*
 * Adapts an Iterable to Kotlin's Grouping so that each element, cast to Number, is keyed by its
 * own int value, which lets GroupingKt.eachCount count how often each value occurs.
 */
package com.synotor.pacybitsfut20.trading;

import java.util.Iterator;

import kotlin.collections.Grouping;

/**
 * Groups a list of integers by their own value
 */
public final class IterableGrouping implements Grouping {

    final Iterable iterable;

    public IterableGrouping(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Object keyOf(Object o) {
        return ((Number) o).intValue();
    }

    @Override
    public Iterator<Integer> sourceIterator() {
        return iterable.iterator();
    }

}
