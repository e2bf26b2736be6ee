package com.synotor.pacybitsfut20.util;

import kotlin.h_2;
import kotlin.jvm.internal.Intrinsics;

public final class PairUtilsKt {
   /**
    * Returns a new h_2 holding the sum of the a() values and the sum of the b() values. Neither
    * input is modified, and int overflow wraps.
    */
   public static final h_2<Integer, Integer> plus(h_2<Integer, Integer> pair, h_2<Integer, Integer> other) {
      Intrinsics.checkParameterIsNotNull(pair, "receiver$0");
      Intrinsics.checkParameterIsNotNull(other, "other");
      return new h_2(Integer.valueOf(((Number)pair.a()).intValue() + ((Number)other.a()).intValue()), Integer.valueOf(((Number)pair.b()).intValue() + ((Number)other.b()).intValue()));
   }
}
