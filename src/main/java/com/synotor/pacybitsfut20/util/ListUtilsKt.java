/*
 * List helpers for uniform and weighted random picks, conditional reversal, copying and removal.
 * weightedRandom passes its odds through runningSum and walks the cumulative totals against a roll
 * from IntUtilsKt.randomInt(1, 100). Items and odds are matched by index.
 */
package com.synotor.pacybitsfut20.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListUtilsKt {
    /** randomElement under the name some callers use here. */
    public static final <E> E randomItem(List<? extends E> list) {
        return randomElement(list);
    }

   public static final <E> E randomElement(List<? extends E> list) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      // A new Random is created on each call. An empty list fails, because nextInt(0) throws
      // IllegalArgumentException.
      return list.get((new Random()).nextInt(list.size()));
   }

   /**
    * Odds are treated as percentages. For example, odds [50, 30, 20] become cumulative [50, 80,
    * 100]; a roll of 65 passes 50 but not 80, so the second item is returned.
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
            // A roll equal to a bound stays on that entry, so with a first bound of 50, rolls from
            // 1 to 50 pick the first item.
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

   public static final <E> List<E> reversedIf(List<? extends E> list, boolean reversed) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      // When not reversed, the same list object is returned rather than a copy.
      return reversed?CollectionsKt.reversed((Iterable)list):(List<E>)list;
   }

   public static final <E> ArrayList<E> toArrayList(List<? extends E> list) {
      Intrinsics.checkParameterIsNotNull(list, "receiver$0");
      return new ArrayList(list);
   }

    /**
     * The list must be non-empty; otherwise the index is -1 and remove fails.
     */
    public static final <T> T removeLast(List<T> list) {
        return list.remove(list.size() - 1);
    }

    /**
     * The predicate is called in list order only until the first match, and only that one element
     * is removed. When nothing matches, the index becomes -1 and the remove call fails, so callers
     * need a guaranteed match.
     */
    public static final <T> T removeFirstMatching(List<T> list, Function1<? super T, Boolean> predicate) {
        Iterator<T> it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (predicate.invoke(it.next()).booleanValue()) {
                break;
            } else {
                i++;
            }
        }
        return list.remove(i);
    }

    /**
     * Each output entry is the input entry plus the sum of all entries before it, recomputed from
     * the start each time. For example, [50, 30, 20] gives [50, 80, 100]. Sums past
     * Integer.MAX_VALUE wrap around, as int arithmetic does.
     */
    public static final List<Integer> runningSum(List<Integer> list) {
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object next : iterable) {
            int i2 = i + 1;
            // This guards the running index against going negative after int overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            arrayList.add(Integer.valueOf(((Number) next).intValue() + CollectionsKt.sumOfInt(CollectionsKt.take(iterable, i))));
            i = i2;
        }
        return (List) arrayList;
    }
}
