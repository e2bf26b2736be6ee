/*
 * Two int arrays indexed by GameMode ordinal give modes small case numbers, and modes given no
 * entry read 0.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal lookup tables for switches over GameMode.
public final class SeasonAndAiOrdinalMap {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode$;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsAI.ordinal()] = 1;
      // vsAI is 1 in the first table, which holds only that mode, but 3 in this one, after the two
      // season modes.
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$ = new int[GameMode.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.onlineDraftSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsSeasons.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsAI.ordinal()] = 3;
   }
}
