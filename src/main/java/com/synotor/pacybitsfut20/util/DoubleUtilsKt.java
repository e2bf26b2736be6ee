/*
 * Helpers for random doubles in a range and for decimal text with either fixed or optional
 * fraction digits.
 */
package com.synotor.pacybitsfut20.util;

import java.text.DecimalFormat;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DoubleUtilsKt {
   public static final double randomDouble(double min, double max) {
      // The result lies in [min, max); nextDouble never reaches 1, so max itself is never
      // returned.
      return min + (new Random()).nextDouble() * (max - min);
   }

   public static final String formatDecimals(double value, int required, int decimals) {
      DecimalFormat formatter;
      // Equal counts force zero padding: decimals 2 turns 3.5 into "3.50" via "#.00", and
      // otherwise "#.##" gives "3.5". The "#" integer part prints 0.5 as ".5", or ".50" when
      // padded.
      if(required == decimals) {
         formatter = new DecimalFormat("#." + StringsKt.repeat("0", decimals));
      } else {
         formatter = new DecimalFormat("#." + StringsKt.repeat("#", decimals));
      }

      String formatted = formatter.format(value);
      Intrinsics.checkExpressionValueIsNotNull(formatted, "formatter.format(this)");
      return formatted;
   }
}
