/*
 * Handles the Play tap in one of three ways. With fewer than 100 owned cards, a prompt offers free
 * packs. With online modes switched off, an overlay leads to the vs screen. Otherwise a random
 * match search starts.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.utility.AppUtils

/**
 * Play needs at least 100 owned cards. The prompt text states the same number, so both must
 * change together.
 */
val VsPlayAction: (() -> Unit) = {
    if (PlayerCache.ownedPlayers.size < 100) {
        MainActivity.promptView.show(
            "NOT ENOUGH CARDS",
            "You need to have at least 100 CARDS in order to play Versus Club. Click the button below to open free packs",
            "OPEN FREE PACKS",
            2,
            dismissAction = VsNotEnoughCardsAction,
        )
    } else {
        if (PrefsStore.getBoolean(PrefKey.onlineModesDisabled)) {
            // Ads and sound are both turned on before the overlay appears, and the overlay's
            // completion then opens the vs fragment.
            AppState.setAdsEnabled(true)
            AppState.setSoundEnabled(true)
            AppUtils.showOverlay(completion = VsOnlineModesAction)

        } else {
            // The isSearchingForOpponent check stops repeated taps from starting a second search
            // while one is already running.
            if (!isSearchingForOpponent) {
                MyApplication.gamesHelper.findRandomMatch2()
            }
        }
    }
}
