/*
 * Holds two independent lookup tables: one indexed by MatchSimulator.Tactic ordinal, the other by
 * MatchEvent.EventType ordinal. Both are filled once in the static initializer. A switch reads the
 * table at the value's ordinal and branches on the stored case number. Any constant left
 * unassigned reads 0, which matches none of the numbered cases.
 */
package com.synotor.pacybitsfut20.fragments.spdleague;

import com.synotor.pacybitsfut20.league.match.MatchEvent;
import com.synotor.pacybitsfut20.league.match.MatchSimulator;

// Ordinal-to-case tables for switches over MatchSimulator.Tactic and MatchEvent.EventType
public final class FormationSwitchMaps {
   /**
    * balanced gives 1, attack gives 2 and defense gives 3, so the order of cases does not depend
    * on the order in which the enum declares its constants.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality = new int[MatchSimulator.Tactic.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[MatchSimulator.Tactic.balanced.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[MatchSimulator.Tactic.attack.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$TeamTactics$Mentality[MatchSimulator.Tactic.defense.ordinal()] = 3;
      // Sized from MatchEvent.EventType when the class loads, so adding or reordering constants needs
      // no edit here.
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type = new int[MatchEvent.EventType.values().length];
      // Only stats, shoot and substitution get cases, numbered 1 to 3; every other EventType
      // constant reads 0 and matches none of them.
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchEvent.EventType.stats.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchEvent.EventType.shoot.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$models$match$engine$MatchAction$Type[MatchEvent.EventType.substitution.ordinal()] = 3;
   }
}
