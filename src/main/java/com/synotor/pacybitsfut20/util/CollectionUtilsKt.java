/*
 * Extension helpers over collections of integers and players. They pick the index of the largest
 * value, draw a random element, and return new lists of players sorted in descending order. The
 * rating sort reads each player's rating directly. The points sort looks up each player's id in
 * the shared count map from PlayerCache.Companion.getIdCounts(), so its order reflects whatever
 * counts that map holds at sort time.
 */
package com.synotor.pacybitsfut20.util;

import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionUtilsKt {
   /**
    * The index of the largest value (the first on a tie), which callers read as a raw: the stats
    * listed defense, control, attack give the strongest stance. An empty collection gives -1.
    */
   public static final int sum(Collection<Integer> collection) {
      Intrinsics.checkParameterIsNotNull(collection, "receiver$0");
      Iterable<Integer> iterable = (Iterable<Integer>)collection;
      return CollectionsKt.indexOf(iterable, CollectionsKt.maxOrNull(iterable));
   }

   /**
    * Picks uniformly with a fresh Random and walks the iterable to the chosen index; an empty
    * collection gives null rather than throwing.
    */
   public static final <E> E randomElement(Collection<? extends E> collection) {
      Intrinsics.checkParameterIsNotNull(collection, "receiver$0");
      return collection.isEmpty()?null:(E)CollectionsKt.elementAt((Iterable)collection, (new Random()).nextInt(collection.size()));
   }

   /**
    * Returns a new list, highest rating first: the comparator compares second against first, which
    * reverses the natural order. The Kotlin sort is stable, so players with equal ratings keep
    * their input order.
    */
   public static final List<Player> sortedByRating(Collection<? extends Player> collection) {
      Intrinsics.checkParameterIsNotNull(collection, "receiver$0");
      return CollectionsKt.sortedWith((Iterable)collection, (Comparator)(new Comparator() {
         public int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(Integer.valueOf(((Player)second).getRating()), Integer.valueOf(((Player)first).getRating()));
         }
      }));
   }

   /**
    * Highest count first, by the same reversed comparison. A player with no entry in the count map
    * compares as null, which compareValues ranks below any number, so such players end up last.
    * For example, counts {7=3, 9=5} and a third player with no entry sort as 9, then 7, then the
    * player with no entry.
    */
   public static final List<Player> sortedByPoints(Collection<? extends Player> collection) {
      Intrinsics.checkParameterIsNotNull(collection, "receiver$0");
      return CollectionsKt.sortedWith((Iterable)collection, (Comparator)(new Comparator() {
         public int compare(Object first, Object second) {
            Player secondPlayer = (Player)second;
            Integer secondCount = (Integer)PlayerCache.Companion.getIdCounts().get(secondPlayer.getId());
            Player firstPlayer = (Player)first;
            return ComparisonsKt.compareValues(secondCount, (Comparable)((Integer)PlayerCache.Companion.getIdCounts().get(firstPlayer.getId())));
         }
      }));
   }
}
