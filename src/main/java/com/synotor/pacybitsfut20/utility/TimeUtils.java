/*
 * Countdown helpers that treat AppState.getSelectedMode(), or getDefaultMode() for the local
 * variant, as a count of seconds. Each returns the seconds left until the next multiple of a day
 * or week measured from its anchor.
 */
package com.synotor.pacybitsfut20.utility;

import com.synotor.pacybitsfut20.AppState;

// Seconds left in the current daily or weekly cycle, each anchored at its own reference time
public final class TimeUtils {
   public static final TimeUtils INSTANCE;

   public final int secondsUntilDayReset() {
      // Example: a value of 90000 gives 90000 % 86400 = 3600, so 82800 seconds are left. An exact
      // multiple returns 86400, not 0.
      return 86400 - AppState.getSelectedMode() % 86400;
   }

   public final int secondsUntilWeekEvent() {
      return 604800 - (AppState.getSelectedMode() - 586641600) % 604800;
   }

   public final int secondsUntilWeekSeason() {
      return 604800 - (AppState.getSelectedMode() - 586720800) % 604800;
   }

   public final int secondsUntilWeekStart() {
      return 604800 - (AppState.getSelectedMode() - 586548000) % 604800;
   }

   public final int secondsUntilDayResetLocal() {
      return 86400 - (AppState.getDefaultMode() - 63662400) % 86400;
   }

   private TimeUtils() {
   }

   static {
      TimeUtils instance = new TimeUtils();
      INSTANCE = instance;
   }
}
