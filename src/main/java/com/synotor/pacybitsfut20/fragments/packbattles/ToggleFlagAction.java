package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.MyApplication;

import kotlin.d.a.a_2;
import kotlin.d.b.j;
import kotlin.n;

final class ToggleFlagAction extends j implements a_2 {
   public static final ToggleFlagAction INSTANCE = new ToggleFlagAction();

   ToggleFlagAction() {
      super(0);
   }

   @Override
   public Object a() {
      this.toggleFlag();
      return n.a;
   }

   /**
    * Starts a sync only when none is running, so repeated taps don't start a second sync while one
    * is in progress.
    */
   public final void toggleFlag() {
      if (!MyApplication.Companion.getGamesHelper().isSyncing()) {
         MyApplication.Companion.getGamesHelper().startSync();
      }

   }
}
