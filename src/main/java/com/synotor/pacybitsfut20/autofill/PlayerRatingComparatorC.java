/*
 * Orders Player objects by rating, highest first, because it compares the second argument's rating
 * against the first's.
 */
package com.synotor.pacybitsfut20.autofill;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PlayerRatingComparatorC<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Player) t1).getRating()),
                Integer.valueOf(((Player) t).getRating()));
    }
}
