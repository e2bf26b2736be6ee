/*
 * Callback for the OK button of the store's free-tokens prompt. It records the
 * seenRewardedTutorial preference, so StoreFragment.onOptionsItemSelected skips the prompt on
 * later taps, and then asks the server helper to show the free-tokens ad.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FreeTokensRewardAction extends Lambda implements Function0 {

    public static final FreeTokensRewardAction INSTANCE = new FreeTokensRewardAction();


    @Override
    public Object invoke() {
        grantFreeTokens();
        return Unit.INSTANCE;
    }

    public final void grantFreeTokens() {
        // The preference is stored before the ad request, so later taps skip the prompt whatever
        // the ad request does.
        PrefsStore.instance.putValue(Boolean.valueOf(true), PrefKey.seenRewardedTutorial);
        MyApplication.Companion.getServerHelper().showAdIfReady(ActionType.freeTokens);
    }

    FreeTokensRewardAction() {
        super(0);
    }

}
