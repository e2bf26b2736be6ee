// Stands in for Google Play Games' GamesCallbackStatusCodes: the status a room callback reports on
// success.
package com.google.android.gms.games;

public final class GamesCallbackStatusCodes {
    public static final int OK = 0;

    private GamesCallbackStatusCodes() {
    }
}
