/*
 * Orders clubs by points, highest first, because the arguments are swapped; sortTeams uses it as
 * the first table key.
 */
package com.synotor.pacybitsfut20.league;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByRatingComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      return ComparisonsKt.compareValues(Integer.valueOf(((ClubRecord) b).getPoints()), Integer.valueOf(((ClubRecord) a).getPoints()));
   }
}
