/*
 * Wraps another comparator and, only when it reports a tie, orders the two SavedDraft items by
 * getCombinedRating, highest first; a non-zero result from the wrapped comparator is returned
 * unchanged.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.squadhistory.SavedDraft;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NationCountTieBreakComparator<T> implements Comparator<T> {
    /**
     * Primary comparator, consulted first on every comparison.
     */
    final Comparator $this_thenByDescending;

    public NationCountTieBreakComparator(Comparator comparator) {
        this.$this_thenByDescending = comparator;
    }

    @Override
    public final int compare(T t, T t2) {
        T t3 = t;
        T t4 = t2;
        int compare = this.$this_thenByDescending.compare(t3, t4);
        return compare != 0 ? compare : ComparisonsKt.compareValues(Integer.valueOf(((SavedDraft) t4).getCombinedRating()), Integer.valueOf(((SavedDraft) t3).getCombinedRating()));
    }
}
