/*
 * Wraps another comparator and, when that one ties, orders clubs by goal difference, highest
 * first. In sortTeams it wraps the points comparator, which makes goal difference the second key.
 */
package com.synotor.pacybitsfut20.league;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ThenByRatingComparator<T> implements Comparator<T> {
   final Comparator comparator;

   public ThenByRatingComparator(Comparator comparator) {
      this.comparator = comparator;
   }

   @Override
   public final int compare(T a, T b) {
      int previousCompare = this.comparator.compare(a, b);
      return previousCompare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ClubRecord) b).getGoalDiff()), Integer.valueOf(((ClubRecord) a).getGoalDiff())) : previousCompare;
   }
}
