/*
 * Stateless function object that StoreFragment.onCreateView passes to AppHelpers.runSafely;
 * invoking it asks the app's packs helper to refresh packs and returns Unit, so one shared
 * INSTANCE serves every call.
 */
package com.synotor.pacybitsfut20.fragments;

import com.synotor.pacybitsfut20.MyApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreRefreshAction extends Lambda implements Function0 {

    public static final StoreRefreshAction INSTANCE = new StoreRefreshAction();


    @Override
    public Object invoke() {
        refreshStore();
        return Unit.INSTANCE;
    }

    public final void refreshStore() {
        MyApplication.Companion.getPacksHelper().refreshPacks();
    }

    StoreRefreshAction() {
        super(0);
    }

}
