package com.synotor.pacybitsfut20.fragments.squadbuilder;

import com.synotor.pacybitsfut20.MyApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnsureConnected extends Lambda implements Function0 {
    public static final EnsureConnected instance = new EnsureConnected();

    EnsureConnected() {
        super(0);
    }

    /**
     * Starts a games sign-in only when not already signed in. When the user is signed in, a tap
     * does nothing here.
     */
    public final void check() {
        if (MyApplication.Companion.getGamesHelper().isSignedIn()) {
            return;
        }
        MyApplication.Companion.getGamesHelper().signInManually();
    }

    @Override
    public Object invoke() {
        check();
        return Unit.INSTANCE;
    }
}
