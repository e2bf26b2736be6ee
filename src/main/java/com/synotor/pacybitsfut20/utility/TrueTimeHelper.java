/*
 * Keeps the current time stored in AppState up to date and refreshes features that depend on it.
 * initTrueTime asks TrueTimeRx for network time on an IO thread, and either listener then calls
 * syncTrueTime. syncTrueTime stores a seconds value taken from TrueTime, or from the device clock
 * when TrueTime is not initialized, then runs refreshGameState and schedules itself again five
 * seconds later. While AppState.isTutorialEnabled() is false, both entry points only retry after
 * five seconds.
 */
package com.synotor.pacybitsfut20.utility;

import android.annotation.SuppressLint;
import android.util.Log;

import com.instacart.library.truetime.TrueTimeRx;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.SplashActivity;
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager;
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.order.PlayerPickManager;
import com.synotor.pacybitsfut20.packs.LightningPacks;
import com.synotor.pacybitsfut20.sbc.SbcHelper;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;
import com.synotor.pacybitsfut20.logging.LoggingKt;
import com.synotor.pacybitsfut20.util.AppHelpers;

import java.util.Date;

import io.reactivex.schedulers.Schedulers;

public final class TrueTimeHelper {
   public static final TrueTimeHelper INSTANCE;
   private static final int timezoneOffsetSeconds;

   /**
    * Runs after every successful sync tick. Each refresh is guarded by its managers'
    * initialization checks, so features not yet set up are skipped and handled on a later tick.
    */
   private final void refreshGameState() {
      // Clamps a negative stored time to 0 before the features below read it.
      if(AppState.getSelectedModeRaw() < 0) {
         AppState.setSelectedModeRaw(0);
      }

      if(BingoLeaderboardManager.companion.isInitialized()) {
         AppComponents.getBingoHelper().setNextWeekSubmissionTime();
      }

      // Creates the daily objectives helper only once the splash screen is finished and no helper
      // exists yet.
      if(AppComponents.getDataHelper() == null && SplashActivity.Companion.isFinished()) {
         AppComponents.setDataHelper(new DailyObjectivesManager());
      }

      if(LightningPacks.Companion.isInitialized() && PlayerPickManager.Companion.isInitialized() && MainMenuFragment.Companion.isInitialized()) {
         MyApplication.Companion.getPacksHelper().generateDailyPacks();
      }

      if(SbcHelper.Companion.isInitialized() && MainMenuFragment.Companion.isInitialized()) {
         MyApplication.Companion.getSbcHelper().refreshDailySbc();
      }

      // Loads this week's scores only when the managers are initialized, no load is in progress
      // and the player is signed in. This keeps five-second ticks from starting overlapping loads.
      if(DbcLeaderboardManager.Companion.isInitialized() && MultiplayerManager.instance.isInitialized() && !MyApplication.Companion.getDbcHelper().isThisWeekLoading() && MyApplication.Companion.getGamesHelper().isSignedIn()) {
         MyApplication.Companion.getDbcHelper().loadThisWeekScores();
      }

   }

   public final int getCurrentTimestamp() {
      // Seconds since the 978296400000 ms reference, plus the offset captured at class load. In
      // UTC+3, getTimezoneOffset() is -180, so 10800 seconds are subtracted.
      return (int)((System.currentTimeMillis() - 978296400000L) / (long)1000) + timezoneOffsetSeconds;
   }

   @SuppressLint({"CheckResult"})
   public final void initTrueTime() {
      if(!AppState.isTutorialEnabled()) {
         Log.d(LoggingKt.TAG, "No internet to initialize TrueTime, trying again in 5 sec");
         AppHelpers.runDelayed(5000L, InitTrueTimeAction.INSTANCE);
      } else {
         // Sets a 45-second connection timeout and TrueTime's 2000 limits for accepting a server
         // reply. The result arrives at TrueTimeSuccessListener or TrueTimeErrorListener.
         TrueTimeRx.build().withLoggingEnabled(false).withConnectionTimeout(45000).withServerResponseDelayMax(2000).withRootDelayMax(2000.0F).withRootDispersionMax(2000.0F).initializeRx("time.google.com").subscribeOn(Schedulers.io()).subscribe(TrueTimeSuccessListener.INSTANCE, TrueTimeErrorListener.INSTANCE);
      }

   }

   public final void syncTrueTime() {
      if(!AppState.isTutorialEnabled()) {
         Log.d(LoggingKt.TAG, "No internet to update TrueTime, trying again in 5 sec");
         AppHelpers.runDelayed(5000L, SyncTrueTimeAction.INSTANCE);
      } else {
         if(TrueTimeRx.isInitialized()) {
            Date now = TrueTimeRx.now();
            // Uses the same reference as getCurrentTimestamp but a fixed 10800-second shift
            // instead of the device offset. On a device at UTC+3 the two branches give the same
            // value.
            AppState.setSelectedModeRaw((int)((now.getTime() - 978296400000L) / (long)1000) - 10800);
         } else {
            AppState.setSelectedModeRaw(this.getCurrentTimestamp());
         }

         this.refreshGameState();
         // Rescheduling here makes the sync repeat every five seconds.
         AppHelpers.runDelayed(5000L, UpdateTrueTimeAction.INSTANCE);
      }

   }

   private TrueTimeHelper() {
   }

   static {
      TrueTimeHelper instance = new TrueTimeHelper();
      INSTANCE = instance;
      // Date.getTimezoneOffset() returns minutes, positive west of UTC, and is converted to
      // seconds here. It is read once, so later timezone changes are not reflected.
      timezoneOffsetSeconds = (new Date()).getTimezoneOffset() * 60;
   }
}
