/*
 * Orders SavedDraft items by getTimestamp in descending order: compareValues receives t2's value
 * first, so timestamps 100 and 200 end up ordered 200, 100.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.squadhistory.SavedDraft;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DateDescComparatorAlt<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((SavedDraft) t2).getTimestamp()), Long.valueOf(((SavedDraft) t).getTimestamp()));
    }
}
