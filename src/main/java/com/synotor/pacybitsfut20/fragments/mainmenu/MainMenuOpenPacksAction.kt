/*
 * Main menu callback that starts pack opening through the shared packsHelper, then records an
 * "Open Packs" analytics event.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.util.Analytics

object MainMenuOpenPacksAction : () -> Unit {
    override fun invoke() {
        openPacks()
    }
}

private fun openPacks() {
    MyApplication.packsHelper.openPacks()

    Analytics.logEvent("Main Menu", "Open Packs")
}
