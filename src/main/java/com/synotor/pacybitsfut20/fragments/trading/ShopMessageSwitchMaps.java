package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.models.shop.ShopMessage;

// Ordinal-to-case table for switches over ShopMessage.Reason
public final class ShopMessageSwitchMaps {
   /**
    * Other Reason constants stay 0 and reach the default branch. The size follows the enum, so new
    * constants fit.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason = new int[ShopMessage.Reason.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason[ShopMessage.Reason.noCoins.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason[ShopMessage.Reason.noBegging.ordinal()] = 2;
   }
}
