/*
 * Runnable that ends the current Pack Battles match for inactivity: it leaves the multiplayer
 * room, stores the match as finished, records the result in stats and shows a match-ended alert
 * whose dismissal opens the Pack Battles menu.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import android.util.Log
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore

object InactivityTimeoutRunnable : Runnable {
    override fun run() {
        // Only execute if the user is still in PackBattles (abort if they moved elsewhere)
        if (MainActivity.accessor.rootLayout != "packBattles") return

        Log.i("blah", "runnableInactivity fired")

        AppComponents.multiplayerHelper.leaveRoom()
        PrefsStore.instance.putValue(true, PrefKey.packBattlesMatchFinished)
        AppComponents.getStats().packBattles.finishMatch(true)
        MainActivity.getDialogAlert()
            .show("MATCH ENDED", "You have been inactive for too long.", "OK", 1, false, dismissAction = PackBattlesMatchEndedAction)
    }
}
