/*
 * Main menu callback that shows the "store" screen, then records a "Store" event under "Main
 * Menu".
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen

object MainMenuStoreAction : () -> Unit {
    override fun invoke() {
        openStore()
    }
}

private fun openStore() {
    showScreen(screenToLoad = "store")

    Analytics.logEvent("Main Menu", "Store")
}
