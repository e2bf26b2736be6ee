package com.synotor.pacybitsfut20.fragments.spdleague;

import com.synotor.pacybitsfut20.models.match.engine.MatchAction;
import com.synotor.pacybitsfut20.models.match.engine.TeamTactics;

// Ordinal-to-case tables for switches over TeamTactics.Mentality and MatchAction.Type
public final class FormationSwitchMaps {
   /**
    * Indexed by ordinal, so each table is as long as its enum. Constants not listed keep 0, which
    * matches no case and falls to the default branch.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality = new int[TeamTactics.Mentality.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[TeamTactics.Mentality.balanced.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[TeamTactics.Mentality.attack.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[TeamTactics.Mentality.defense.ordinal()] = 3;
      // Sized from MatchAction.Type when the class loads, so adding or reordering constants needs
      // no edit here.
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type = new int[MatchAction.Type.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchAction.Type.stats.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchAction.Type.shoot.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchAction.Type.substitution.ordinal()] = 3;
   }
}
