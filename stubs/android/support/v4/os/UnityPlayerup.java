// Stands in for android.support.v4.os.UnityPlayerup, a class no library serves. The splash screen
// calls it only below Android 5 (API 21), which this build does not run on; it does nothing.
package android.support.v4.os;

import android.app.Activity;

public class UnityPlayerup {
    private UnityPlayerup() {
    }

    public static void c(Activity activity, int value) {
    }
}
