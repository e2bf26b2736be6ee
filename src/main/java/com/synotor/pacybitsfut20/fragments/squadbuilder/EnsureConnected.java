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
     * Starts a games sign-in when not signed in; signed in, a tap searches for a versus club
     * opponent.
     */
    public final void check() {
        if (MyApplication.Companion.getGamesHelper().isSignedIn()) {
            MyApplication.Companion.getGamesHelper().findRandomMatch2();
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
