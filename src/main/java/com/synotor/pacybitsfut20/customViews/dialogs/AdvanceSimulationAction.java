/*
 * Advances the shared tournament simulator by one round, then opens the "sim" fragment. Kotlin
 * code can call it as a no-argument callback, because invoke delegates to run.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdvanceSimulationAction extends Lambda implements Function0 {
   public static final AdvanceSimulationAction INSTANCE = new AdvanceSimulationAction();

   public final void run() {
      TournamentSimulator simHelper = MyApplication.accessor.getSimHelper();
      // The round is raised before the fragment opens.
      simHelper.setCurrentRound(simHelper.getCurrentRound() + 1);
      AppHelpers.openFragment$default("sim", false, 2, null);
   }

   AdvanceSimulationAction() {
      // Arity 0 matches Function0.
      super(0);
   }

   @Override
   public Object invoke() {
      this.run();
      // Returns Unit because the callback gives back no value.
      return Unit.INSTANCE;
   }
}
