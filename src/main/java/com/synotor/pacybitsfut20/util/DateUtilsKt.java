/*
 * Formats a date as text with a caller-given SimpleDateFormat pattern, building a new formatter on
 * each call.
 */
package com.synotor.pacybitsfut20.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtilsKt {
   public static final String format2(Date date, String with) {
      Intrinsics.checkParameterIsNotNull(date, "receiver$0");
      Intrinsics.checkParameterIsNotNull(with, "with");
      // Uses the default locale and time zone; a malformed pattern makes the constructor throw
      // IllegalArgumentException.
      String formatted = (new SimpleDateFormat(with)).format(date);
      Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(with).format(this)");
      return formatted;
   }
}
