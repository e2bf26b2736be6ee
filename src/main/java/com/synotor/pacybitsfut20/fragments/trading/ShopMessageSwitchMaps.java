package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.trading.TradingChannel;

// Ordinal-to-case table for switches over TradingChannel.TradingChannelId
public final class ShopMessageSwitchMaps {
   /**
    * Other TradingChannelId constants stay 0 and reach the default branch. The size follows the enum, so new
    * constants fit.
    */
   public static final int[] $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason = new int[TradingChannel.TradingChannelId.values().length];

   static {
      $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason[TradingChannel.TradingChannelId.noCoins.ordinal()] = 1;
      $SwitchMap$com$synotor$pacybitsfut20$models$shop$ShopMessage$Reason[TradingChannel.TradingChannelId.noBegging.ordinal()] = 2;
   }
}
