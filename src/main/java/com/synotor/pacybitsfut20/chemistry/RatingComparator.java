/*
 * Supplies the comparator that CardStatistics uses to sort ratings.
 */
package com.synotor.pacybitsfut20.chemistry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders ratings from highest to lowest.
public final class RatingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Swapped operands reverse the order: compare(78, 91) is positive, so 91 sorts first.
        return ComparisonsKt.compareValues((Comparable)Integer.valueOf(((Number)o2).intValue()), (Comparable)Integer.valueOf(((Number)o1).intValue()));
    }
}
