/*
 * Orders Kotlin Pair elements by the integer value of their second component, highest first,
 * because it compares the second argument's value against the first's.
 */
package com.synotor.pacybitsfut20.autofill;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairValueComparatorB<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Number) ((Pair<?, ?>) t1).getSecond()).intValue()),
                Integer.valueOf(((Number) ((Pair<?, ?>) t).getSecond()).intValue()));
    }
}
