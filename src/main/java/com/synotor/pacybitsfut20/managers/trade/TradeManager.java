package com.synotor.pacybitsfut20.managers.trade;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

/**
 * Keeps a trade honest across the app going to the background: a trade left in the middle is
 * called off, and what was offered in a trade that never completed is taken back on return.
 */
public final class TradeManager {

    public final void pause() {
        AppComponents.getDialogTradingCompleteTrade().cancelTradeToPreventHacks();
    }

    public final void resume() {
        if (PrefsStore.instance.contains(PrefKey.tradeUnfinished)) {
            AppComponents.getDialogTradingCompleteTrade().deleteYourStuffAfterHack();
        }
    }
}
