/*
 * Builds three independent GameMode lookup tables, each indexed by ordinal and numbering its own
 * cases from 1, so one mode can map to different numbers in different tables.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import com.synotor.pacybitsfut20.GameMode;

// Ordinal-to-case tables for three separate switches over GameMode
public final class GameModeSwitchMaps {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode = new int[GameMode.values().length];
   /**
    * vsSeasons is 1 in all three tables, while vsClub is 2 in the second and third tables and 0 in
    * the first.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode$;
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$GameMode$$;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsTournaments.ordinal()] = 2;
      // vsAI appears only in this first table, as case 3; the other two tables leave it at 0.
      $SwitchMap$com$synotor$pacybitsfut20$GameMode[GameMode.vsAI.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$ = new int[GameMode.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsClub.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$[GameMode.vsFriendly.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$$ = new int[GameMode.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$$[GameMode.vsSeasons.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$GameMode$$[GameMode.vsClub.ordinal()] = 2;
   }
}
