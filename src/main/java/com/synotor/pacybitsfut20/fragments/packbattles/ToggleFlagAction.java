/*
 * Singleton no-argument callback for the play button on the seasons screen: it asks the games
 * helper for a random match, unless an opponent search is already running.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import com.synotor.pacybitsfut20.AppGlobalsKt;
import com.synotor.pacybitsfut20.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ToggleFlagAction extends Lambda implements Function0 {
   public static final ToggleFlagAction INSTANCE = new ToggleFlagAction();

   ToggleFlagAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.toggleFlag();
      return Unit.INSTANCE;
   }

   public final void toggleFlag() {
      // Taps made while a search is in progress do nothing, so a second search is never started on
      // top of the first.
      if (!AppGlobalsKt.isSearchingForOpponent()) {
         MyApplication.Companion.getGamesHelper().findRandomMatch2();
      }

   }
}
