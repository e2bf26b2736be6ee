package com.synotor.pacybitsfut20.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListUtilsKt2 {
   /**
    * Unlike the Collection version, an empty list throws, because nextInt rejects a bound of 0.
    */
   public static final <E> E randomElement(List<? extends E> list) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      return list.get((new Random()).nextInt(list.size()));
   }

   /**
    * usingOdds are percentages matched to list by position. For example, [70, 20, 10] becomes [70,
    * 90, 100], and a roll of 85 picks index 1. If the total is below the roll, index stays -1 and
    * list.get throws.
    */
   public static final <T> T weightedRandom(List<? extends T> list, List<Integer> usingOdds) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      Intrinsics.checkParameterIsNotNull(usingOdds, "usingOdds");
      List cumulativeOdds = ListUtilsKt.runningSum(usingOdds);
      int rand = IntUtilsKt.randomInt(1, 100);
      Iterator iterator = cumulativeOdds.iterator();
      // Index of the first cumulative odd that covers the roll, or -1 when none does.
      int index = 0;

      while(true) {
         if(iterator.hasNext()) {
            int it = ((Number)iterator.next()).intValue();
            if(rand > it) {
               ++index;
               continue;
            }
         } else {
            index = -1;
         }

         return list.get(index);
      }
   }

   public static final <E> List<E> maybeShuffled(List<? extends E> list, boolean shuffled) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      // When not shuffled, the same list object is returned rather than a copy.
      return shuffled?CollectionsKt.reversed((Iterable)list):(List<E>)list;
   }

   public static final <E> ArrayList<E> toArrayList(List<? extends E> list) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      // Returns a new copy, so changes to it do not reach the source list.
      return new ArrayList(list);
   }
}
