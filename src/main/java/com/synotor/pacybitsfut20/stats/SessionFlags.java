/*
 * Holds one process-wide boolean that the static setter overwrites.
 */
package com.synotor.pacybitsfut20.stats;

public final class SessionFlags {

    private static boolean enabled;

    public static final void setEnabled(boolean enabled) {
        SessionFlags.enabled = enabled;
    }

}
