package com.synotor.pacybitsfut20.fragments.packbattles

import android.util.Log
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication

/**
 * Fires when the opponent has gone idle. It does nothing unless PackBattles is still the root
 * layout.
 */
object OpponentInactivityRunnable : Runnable {
    override fun run() {
        // Only execute if the user is still in PackBattles (abort if they moved elsewhere)
        if (MainActivity.accessor.rootLayout != "packBattles") return

        Log.i("blah", "runnableOpponentInactivity fired")
        // The signing-in state is set before the opponent-inactivity handling runs.
        MyApplication.gamesHelper.setSigningIn(true)
        AppComponents.multiplayerHelper.onOpponentDisconnected()
    }
}
