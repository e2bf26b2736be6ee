/*
 * Two lookup tables indexed by FutData.CardView ordinal that turn selected card-list views into
 * small case numbers, 1 to 8 in the first table and 1 to 5 in the second. Every CardView not
 * listed maps to 0, since Java zero-fills new int arrays. The second table numbers its five views
 * in its own order, so one view can get different numbers, e.g. vs is 5 in the first and 3 in the
 * second. Both tables are filled once in the static initializer when the class first loads.
 */
package com.synotor.pacybitsfut20.adapters;

import com.synotor.pacybitsfut20.FutData;

public final class TabSwitchMap {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource = new int[FutData.CardView.values().length];
   /**
    * Sized and filled inside the static block rather than at its declaration.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$;

   static {
      // Eight views get cases 1 to 8; e.g. sbc maps to 4, squadBuilder to 3.
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.squadBuilder.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.sbc.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.vs.ordinal()] = 5;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.packBattles.ordinal()] = 6;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.tradingFilters.ordinal()] = 7;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.wishlist.ordinal()] = 8;
      // Covers only myCards, duplicates, vs, tradingFilters and wishlist; squadBuilder, sbc and
      // packBattles stay 0 here.
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$ = new int[FutData.CardView.values().length];
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[FutData.CardView.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[FutData.CardView.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[FutData.CardView.vs.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[FutData.CardView.tradingFilters.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource$[FutData.CardView.wishlist.ordinal()] = 5;
   }
}
