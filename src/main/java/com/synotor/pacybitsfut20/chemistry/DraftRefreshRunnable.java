/*
 * Singleton task that calls refreshDraft on the draft fragment; CardSwapper posts it 100 ms after
 * a swap in the draft layout.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.MainActivity;

final class DraftRefreshRunnable implements Runnable {

    public static final DraftRefreshRunnable INSTANCE = new DraftRefreshRunnable();

    DraftRefreshRunnable() {
    }

    @Override
    public final void run() {
        MainActivity.Companion.getDraftFragment().refreshDraft();
    }

}
