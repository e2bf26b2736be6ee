/*
 * One int array indexed by GameMode ordinal gives onlineDraftSeasons 1 and vsSeasons 2, and every
 * other mode reads 0, the array default.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal lookup table for switches over GameMode.
public final class SeasonOrdinalMap {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.onlineDraftSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsSeasons.ordinal()] = 2;
   }
}
