/*
 * Yes/no checks for the touch action of a MotionEvent, one per action type, each comparing the
 * event's action code with a MotionEvent constant.
 */
package com.synotor.pacybitsfut20.util;

import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class MotionEventUtilsKt {
   public static final boolean isActionDown(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "receiver$0");
      // Uses the raw getAction value, which for multi-pointer events also carries a pointer index.
      // Only an exact match with ACTION_DOWN counts, and ACTION_POINTER_DOWN never matches.
      return event.getAction() == MotionEvent.ACTION_DOWN;
   }

   public static final boolean isActionUp(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "receiver$0");
      return event.getAction() == MotionEvent.ACTION_UP;
   }

   public static final boolean isActionMove(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "receiver$0");
      return event.getAction() == MotionEvent.ACTION_MOVE;
   }

   public static final boolean isActionCancel(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "receiver$0");
      return event.getAction() == MotionEvent.ACTION_CANCEL;
   }
}
