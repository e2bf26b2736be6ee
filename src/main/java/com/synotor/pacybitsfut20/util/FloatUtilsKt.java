/*
 * Float helpers for random values, rounding, converting density-independent pixels to screen
 * pixels, and fixed-decimal text. The pixel conversions read the display density from the
 * resources of MyApplication.Companion.getInstance(). The text helpers go through String.format.
 */
package com.synotor.pacybitsfut20.util;

import android.content.res.Resources;

import com.synotor.pacybitsfut20.MyApplication;

import java.util.Arrays;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class FloatUtilsKt {
   public static final float randomFloat(float min, float max) {
      // Uniform in [min, max); max itself is never returned.
      return min + (new Random()).nextFloat() * (max - min);
   }

   public static final float roundTo(float value, int decimals) {
      float multiplier = (float)Math.pow(10.0D, (double)decimals);
      // Scales, rounds with Math.rint, then scales back. Because rint breaks ties toward the even
      // neighbour, roundTo(1.25f, 1) goes 12.5 to 12 and gives 1.2, not 1.3.
      return (float)Math.rint(value * multiplier) / multiplier;
   }

   public static final int dpToPx(float value) {
      Resources resources = MyApplication.Companion.getInstance().getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "MyApplication.instance.resources");
      // The int cast truncates toward zero: 10 dp at density 2.75 gives 27.5 and then 27.
      // dpToPxFloat keeps the fraction.
      return (int)(value * resources.getDisplayMetrics().density);
   }

   public static final float dpToPxFloat(float value) {
      Resources resources = MyApplication.Companion.getInstance().getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "MyApplication.instance.resources");
      return value * resources.getDisplayMetrics().density;
   }

   public static final String formatTwoDecimals(float value) {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      Object[] args = new Object[]{Float.valueOf(value)};
      // String.format uses the default locale, so the decimal separator follows the device; under
      // a locale with a point, 3.14159 gives "3.14".
      String formatted = String.format("%.2f", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }

   public static final String formatOneDecimal(float value) {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      Object[] args = new Object[]{Float.valueOf(value)};
      String formatted = String.format("%.1f", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }
}
