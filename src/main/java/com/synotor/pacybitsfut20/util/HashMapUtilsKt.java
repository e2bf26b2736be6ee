/*
 * Counter helpers that add to the count stored under an int or String key in a HashMap, treating a
 * missing key as zero. Each key type has a plain method and a variant that takes a bit mask. The
 * mask variant fills in a default increment before delegating to the plain method.
 */
package com.synotor.pacybitsfut20.util;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HashMapUtilsKt {
   public static final void incrementBy(HashMap<Integer, Integer> counts, int key, int value) {
      Intrinsics.checkParameterIsNotNull(counts, "receiver$0");
      Map map = (Map)counts;
      Integer boxedKey = Integer.valueOf(key);
      Integer current = (Integer)counts.get(Integer.valueOf(key));
      if(current == null) {
         current = Integer.valueOf(0);
      }

      // Worked example: {5=3} with key 5 and value 2 becomes {5=5}, and a new key 8 with value 2
      // is stored as {8=2}. A negative value decrements, and the sum wraps on int overflow.
      map.put(boxedKey, Integer.valueOf(current.intValue() + value));
   }

   // Default-argument variant: bit 2 of mask set means value was omitted and defaults to 1.
   public static void incrementBy(HashMap counts, int key, int value, int mask, Object marker) {
      if((mask & 2) != 0) {
         value = 1;
      }

      incrementBy(counts, key, value);
   }

   public static final void incrementBy(HashMap<String, Integer> counts, String key, int value) {
      Intrinsics.checkParameterIsNotNull(counts, "receiver$0");
      Intrinsics.checkParameterIsNotNull(key, "key");
      Map map = (Map)counts;
      Integer current = (Integer)counts.get(key);
      if(current == null) {
         current = Integer.valueOf(0);
      }

      // Same rule as the int-key version: a missing key starts at 0 before value is added, so a
      // first call with value 1 stores 1.
      map.put(key, Integer.valueOf(current.intValue() + value));
   }

   // Default-argument variant: bit 2 of mask set means value was omitted and defaults to 1.
   public static void incrementBy(HashMap counts, String key, int value, int mask, Object marker) {
      if((mask & 2) != 0) {
         value = 1;
      }

      incrementBy(counts, key, value);
   }
}
