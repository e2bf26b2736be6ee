/*
 * One table maps the GameMode ordinals of vsSeasons, vsFriendly and vsTournaments to cases 1, 2
 * and 3; every other mode reads 0 and matches no numbered case.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal-to-case table for a switch over GameMode
public final class GameModeSwitchMap {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsFriendly.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsTournaments.ordinal()] = 3;
   }
}
