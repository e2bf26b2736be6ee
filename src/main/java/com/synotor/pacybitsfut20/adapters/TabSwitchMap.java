package com.synotor.pacybitsfut20.adapters;

import com.synotor.pacybitsfut20.global.CardListSource;

public final class TabSwitchMap {
   /**
    * Maps each CardListSource ordinal to a case number from 1 to 8. Any constant not listed here
    * stays 0, which matches no case.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource = new int[CardListSource.values().length];
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$;

   static {
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.squadBuilder.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.sbc.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.vs.ordinal()] = 5;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.packBattles.ordinal()] = 6;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.tradingFilters.ordinal()] = 7;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.wishlist.ordinal()] = 8;
      // A second, shorter table covering only five sources and numbered 1 to 5. Its case numbers
      // differ from the first table's for vs, tradingFilters and wishlist.
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$ = new int[CardListSource.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[CardListSource.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[CardListSource.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[CardListSource.vs.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[CardListSource.tradingFilters.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[CardListSource.wishlist.ordinal()] = 5;
   }
}
