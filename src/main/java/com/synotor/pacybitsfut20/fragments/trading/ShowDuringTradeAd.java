/*
 * Tap action for the chat button: the shared instance's invoke runs perform, which opens the chat
 * dialog in its during-trade chat type, then returns Unit so it can be passed wherever a Function0
 * tap callback is expected.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.customViews.dialogs.ChatDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowDuringTradeAd
extends Lambda
implements Function0 {
    public static final ShowDuringTradeAd instance = new ShowDuringTradeAd();

    ShowDuringTradeAd() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        AppComponents.getDialogChat().showChatType(ChatDialogView.ChatType.duringTrade);
    }
}
