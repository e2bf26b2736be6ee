/*
 * Orders clubs by form, highest first, because it compares b with a; setupTeams and rankTeams sort
 * by it.
 */
package com.synotor.pacybitsfut20.league;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByOverallDescComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      return ComparisonsKt.compareValues(Float.valueOf(((ClubRecord) b).getForm()), Float.valueOf(((ClubRecord) a).getForm()));
   }
}
