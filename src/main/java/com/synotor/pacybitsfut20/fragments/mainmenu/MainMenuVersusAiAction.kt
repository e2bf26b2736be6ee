/*
 * Main menu callback that shows the "vsAI" screen, then records a "Versus AI" analytics event.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen

/**
 * A singleton, so it can be passed wherever a () -> Unit handler is expected.
 */
object MainMenuVersusAiAction : () -> Unit {
    override fun invoke() {
        openVersusAi()
    }
}

private fun openVersusAi() {
    showScreen(screenToLoad = "vsAI")

    Analytics.logEvent("Main Menu", "Versus AI")
}
