/*
 * Main menu callback that shows the "sbcCategories" screen, then records an "SBC" event under
 * "Main Menu".
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen

object MainMenuSbcAction : () -> Unit {
    override fun invoke() {
        openSbc()
    }
}

private fun openSbc() {
    showScreen("sbcCategories")

    Analytics.logEvent("Main Menu", "SBC")
}
