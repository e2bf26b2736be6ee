package com.synotor.pacybitsfut20.utility;

import android.util.Log;

import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.util.Analytics;

import io.reactivex.functions.Consumer;

final class TrueTimeErrorListener implements Consumer<Throwable> {
   public static final TrueTimeErrorListener INSTANCE = new TrueTimeErrorListener();

   @Override
   public final void accept(Throwable throwable) {
      String tag = ScreenUtils.getLogTag();
      Log.w(tag, "TrueTime error: " + throwable.getLocalizedMessage());
      Analytics.Companion.logEventDetailed$default(Analytics.companion, "TRUE TIME", "Failed to Initialize", (String)null, false, 4, (Object)null);
      TrueTimeHelper.INSTANCE.syncTrueTime();
   }

   TrueTimeErrorListener() {
   }
}
