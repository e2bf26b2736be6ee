/*
 * Int helpers for random ranges, clamping, number and time text, ordinal suffixes, and Android
 * resource lookups. Colors, drawables, float resources and dp conversions all resolve through the
 * context or resources of MyApplication.Companion.getInstance(). The text helpers either pin the
 * locale (formatWithCommas) or use defaults (formatCompact, formatTime).
 */
package com.synotor.pacybitsfut20.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.synotor.pacybitsfut20.MyApplication;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class IntUtilsKt {
   public static final int randomInt(int min, int max) {
      // Both ends are inclusive: randomInt(1, 6) draws nextInt(6) in 0..5 and adds 1. Equal bounds
      // always return min. If max is below min, the bound is not positive and nextInt throws
      // IllegalArgumentException.
      return (new Random()).nextInt(max - min + 1) + min;
   }

   public static final int clamp(int value, int low, int high) {
      // Checks low first, so a value below low returns low even when low exceeds high.
      return value < low?low:(value > high?high:value);
   }

   public static final String formatWithCommas(int value) {
      // Locale.US fixes comma grouping whatever the device locale is: 1234567 gives "1,234,567".
      String formatted = NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(value));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "NumberFormat.getNumberIn…e(Locale.US).format(this)");
      return formatted;
   }

   public static final int getColor(int value) {
      return ContextCompat.getColor((Context)MyApplication.Companion.getInstance(), value);
   }

   public static final Drawable getDrawable(int value) {
      Drawable drawable = ContextCompat.getDrawable((Context)MyApplication.Companion.getInstance(), value);
      // A missing drawable becomes a ColorDrawable of color 0, which is fully transparent, so
      // callers get a non-null Drawable in every case.
      return drawable == null?(Drawable)(new ColorDrawable(0)):drawable;
   }

   public static final float getFloatResource(int value) {
      TypedValue typedValue = new TypedValue();
      // The true flag resolves references, so a resource that points to another float yields the
      // final value.
      MyApplication.Companion.getInstance().getResources().getValue(value, typedValue, true);
      return typedValue.getFloat();
   }

   public static final int dpToPx(int value) {
      Resources resources = MyApplication.Companion.getInstance().getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "MyApplication.instance.resources");
      // Truncates like the float version: 3 dp at density 1.5 gives 4.5 and then 4.
      return (int)((float)value * resources.getDisplayMetrics().density);
   }

   public static final float dpToPxFloat(int value) {
      Resources resources = MyApplication.Companion.getInstance().getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "MyApplication.instance.resources");
      return (float)value * resources.getDisplayMetrics().density;
   }

   public static final String formatCompact(int value) {
      DecimalFormat format = new DecimalFormat();
      format.setDecimalSeparatorAlwaysShown(false);
      // Values of one million or more are shown in millions with "M", and anything else in
      // thousands with "K". The default DecimalFormat pattern keeps up to three fraction digits,
      // so 1500 gives "1.5K", 2500000 gives "2.5M" and 999 gives "0.999K".
      return value >= 1000000?format.format((double)value / 1000000.0D) + "M":format.format((double)value / 1000.0D) + "K";
   }

   public static final String formatTime(int value) {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Treats value as seconds and prints minutes:seconds. Minutes are taken modulo 60, so whole
      // hours drop out: 125 gives "2:05", and 3725 also gives "2:05".
      Object[] args = new Object[]{Integer.valueOf(value / 60 % 60), Integer.valueOf(value % 60)};
      String formatted = String.format("%01d:%02d", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }

   public static final String ordinalSuffix(int value) {
      // Indexed by the last digit, so 22 gives "22nd" and 103 gives "103rd".
      String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
      // 11, 12 and 13 take "th" despite their last digit.
      int lastTwoDigits = value % 100;
      return 11 <= lastTwoDigits && 13 >= lastTwoDigits?value + "th":value + suffixes[value % 10];
   }

   // Other names Java callers use for the helpers above.
   public static final String format(int value) { return formatWithCommas(value); }
   public static final int resolveColor(int value) { return getColor(value); }
   public static final float dimenFloat(int value) { return getFloatResource(value); }
}
