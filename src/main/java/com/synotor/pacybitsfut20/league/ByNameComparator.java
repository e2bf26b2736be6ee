/*
 * Orders clubs by club name, A before Z; compareValues puts a null name first.
 */
package com.synotor.pacybitsfut20.league;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByNameComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      return ComparisonsKt.compareValues(((ClubRecord) a).getClubName(), ((ClubRecord) b).getClubName());
   }
}
