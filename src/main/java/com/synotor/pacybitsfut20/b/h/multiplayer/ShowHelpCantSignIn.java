/*
 * Singleton action passed to MultiplayerManager's can't-sign-in prompt. Invoking it opens the
 * "help" fragment through AppHelpers and returns Unit.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ShowHelpCantSignIn implements Function0<Unit> {
   public static final ShowHelpCantSignIn instance = new ShowHelpCantSignIn();

   @Override
   public Unit invoke() {
      this.showHelp();
      return Unit.INSTANCE;
   }

   public final void showHelp() {
      AppHelpers.openFragment$default("help", false, 2, null);
   }
}
