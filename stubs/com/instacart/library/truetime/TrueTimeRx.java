// Stands in for TrueTime (TrueTimeRx): no time server is asked; the time is the system clock, and
// initializeRx completes with it.
package com.instacart.library.truetime;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static volatile boolean initialized;

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public TrueTimeRx withLoggingEnabled(boolean enabled) {
        return this;
    }

    public TrueTimeRx withConnectionTimeout(int timeoutInMillis) {
        return this;
    }

    public TrueTimeRx withServerResponseDelayMax(int serverResponseDelayInMillis) {
        return this;
    }

    public TrueTimeRx withRootDelayMax(float rootDelayMax) {
        return this;
    }

    public TrueTimeRx withRootDispersionMax(float rootDispersionMax) {
        return this;
    }

    public Single<Date> initializeRx(String ntpPoolAddress) {
        return Single.fromCallable(() -> {
            initialized = true;
            return new Date();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Gives the system time even before initializeRx has run, while TrueTime throws
     * IllegalStateException then.
     */
    public static Date now() {
        return new Date();
    }
}
