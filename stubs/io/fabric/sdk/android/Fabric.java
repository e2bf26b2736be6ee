// Stands in for Fabric: starts the kits it is given (here Crashlytics, which logs locally).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName() + " (logging locally)");
        }
    }
}
