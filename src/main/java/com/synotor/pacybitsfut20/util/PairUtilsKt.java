package com.synotor.pacybitsfut20.util;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PairUtilsKt {
   /**
    * Returns a new Pair holding the sum of the first values and the sum of the second values. Neither
    * input is modified, and int overflow wraps.
    */
   public static final Pair<Integer, Integer> plus(Pair<Integer, Integer> pair, Pair<Integer, Integer> other) {
      Intrinsics.checkParameterIsNotNull(pair, "receiver$0");
      Intrinsics.checkParameterIsNotNull(other, "other");
      return new Pair(Integer.valueOf(((Number)pair.getFirst()).intValue() + ((Number)other.getFirst()).intValue()), Integer.valueOf(((Number)pair.getSecond()).intValue() + ((Number)other.getSecond()).intValue()));
   }
}
