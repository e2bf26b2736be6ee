package com.synotor.pacybitsfut20.adapters;

import com.synotor.pacybitsfut20.global.CardListSource;

public final class TabSwitchMapLite {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource = new int[CardListSource.values().length];

   static {
      // Case numbers by ordinal. Sources that are not listed stay 0 and so fall through to the
      // default branch.
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.vs.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.tradingFilters.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[CardListSource.wishlist.ordinal()] = 5;
   }
}
