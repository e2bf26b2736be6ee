/*
 * RxJava error callback for TrueTime initialization. It logs a warning and records an analytics
 * event, then still calls syncTrueTime. That call uses the device clock whenever TrueTimeRx
 * reports it is not initialized.
 */
package com.synotor.pacybitsfut20.utility;

import android.util.Log;

import com.synotor.pacybitsfut20.logging.LoggingKt;
import com.synotor.pacybitsfut20.util.Analytics;

import io.reactivex.functions.Consumer;

final class TrueTimeErrorListener implements Consumer<Throwable> {
   public static final TrueTimeErrorListener INSTANCE = new TrueTimeErrorListener();

   @Override
   public final void accept(Throwable throwable) {
      String tag = LoggingKt.TAG;
      Log.w(tag, "TrueTime error: " + throwable.getLocalizedMessage());
      Analytics.Companion.logEventDetailed("TRUE TIME", "Failed to Initialize", java.util.Collections.emptyMap(), false);
      TrueTimeHelper.INSTANCE.syncTrueTime();
   }

   TrueTimeErrorListener() {
   }
}
