/*
 * Gives a short haptic tick through the main activity's root layout.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.synotor.pacybitsfut20.MainActivity;

public final class HapticHelper {
    public static final HapticHelper INSTANCE = new HapticHelper();

    private HapticHelper() {
    }

    /**
     * Static even though INSTANCE is exposed, so calls through INSTANCE reach this same method.
     */
    public static void vibrate() {
        View rootLayout = MainActivity.accessor.getMainActivity().getRootLayout();
        // VIRTUAL_KEY is the feedback type the platform uses for a key press.
        rootLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
