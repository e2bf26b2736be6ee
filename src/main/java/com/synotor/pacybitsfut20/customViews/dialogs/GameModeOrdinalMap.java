/*
 * One int array, indexed by GameMode ordinal, gives the five modes listed below the case numbers 1
 * to 5, and any other mode reads 0.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal lookup table for switches over GameMode.
public final class GameModeOrdinalMap {
   /**
    * Sized from values() so that every constant's ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftTournament.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftFriendly.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsTournaments.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsFriendly.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.local.ordinal()] = 5;
   }
}
