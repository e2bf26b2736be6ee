/*
 * One lookup table indexed by FutData.CardView ordinal mapping five card-list views to cases 1 to
 * 5, with the same numbering as the second table in TabSwitchMap; all other views map to 0.
 */
package com.synotor.pacybitsfut20.adapters;

import com.synotor.pacybitsfut20.FutData;

public final class TabSwitchMapLite {
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource = new int[FutData.CardView.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.myCards.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.duplicates.ordinal()] = 2;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.vs.ordinal()] = 3;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.tradingFilters.ordinal()] = 4;
      $SwitchMap$com$synotor$pacybitsfut20$global$CardListSource[FutData.CardView.wishlist.ordinal()] = 5;
   }
}
