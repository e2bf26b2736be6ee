/*
 * RxJava success callback for the TrueTime initialization started in initTrueTime. It logs the
 * returned date and calls syncTrueTime, which starts the repeating five-second refresh.
 */
package com.synotor.pacybitsfut20.utility;

import android.util.Log;

import com.synotor.pacybitsfut20.logging.LoggingKt;

import java.util.Date;

import io.reactivex.functions.Consumer;

final class TrueTimeSuccessListener implements Consumer<Date> {
   public static final TrueTimeSuccessListener INSTANCE = new TrueTimeSuccessListener();

   @Override
   public final void accept(Date date) {
      Log.i(LoggingKt.TAG, "TrueTime initialized: " + date);
      TrueTimeHelper.INSTANCE.syncTrueTime();
   }

   TrueTimeSuccessListener() {
   }
}
