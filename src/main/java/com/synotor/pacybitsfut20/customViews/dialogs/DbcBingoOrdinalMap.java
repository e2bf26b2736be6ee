/*
 * Two int arrays, each indexed by a GameMode ordinal, turn a mode into a small case number, and
 * modes given no entry stay at the default 0. Both arrays are filled in the static block when the
 * class initializes.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal lookup tables for switches over GameMode.
public final class DbcBingoOrdinalMap {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode$;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.dbc.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.bingoDaily.ordinal()] = 2;
      // Each table numbers its modes on its own: bingoDaily is 2 above but 4 here.
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$ = new int[GameMode.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.dbc.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.onlineDraftTournament.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsTournaments.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.bingoDaily.ordinal()] = 4;
   }
}
