/*
 * Orders SavedDraft items by getCombinedRating, highest first, because the second argument's value
 * is compared against the first's; equal ratings compare as zero.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.squadhistory.SavedDraft;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LeagueCountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((SavedDraft) t2).getCombinedRating()), Integer.valueOf(((SavedDraft) t).getCombinedRating()));
    }
}
