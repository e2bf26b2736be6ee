package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.squadhistory.SavedDraft;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders SavedDraft items by getOverallRating, highest first: compare(a, b) passes b's rating to
 * compareValues before a's, so 85 sorts ahead of 80.
 */
public final class TotalScoreComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((SavedDraft) t2).getOverallRating()), Integer.valueOf(((SavedDraft) t).getOverallRating()));
    }
}
