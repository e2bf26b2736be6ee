/*
 * Wraps another comparator and, only when that one returns 0, orders clubs by goals for, highest
 * first. sortTeams puts it outermost, so goals for is the last tie-breaker after points and goal
 * difference.
 */
package com.synotor.pacybitsfut20.league;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ThenByIdComparator<T> implements Comparator<T> {
   final Comparator comparator;

   public ThenByIdComparator(Comparator comparator) {
      this.comparator = comparator;
   }

   @Override
   public final int compare(T a, T b) {
      int previousCompare = this.comparator.compare(a, b);
      return previousCompare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((ClubRecord) b).getGoalsFor()), Integer.valueOf(((ClubRecord) a).getGoalsFor())) : previousCompare;
   }
}
