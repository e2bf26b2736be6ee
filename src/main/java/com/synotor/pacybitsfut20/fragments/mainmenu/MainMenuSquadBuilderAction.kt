/*
 * Main menu callback that opens the squad builder screen with its fields hidden, then records an
 * analytics event.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen

object MainMenuSquadBuilderAction : () -> Unit {
    override fun invoke() {
        openSquadBuilder()
    }
}

private fun openSquadBuilder() {
    // Set before showScreen so the flag is already in place when the squad builder screen loads.
    SquadBuilderFragment.fieldsHidden = true

    showScreen(screenToLoad = "squadBuilder")

    Analytics.logEvent("Main Menu", "Squad Builder")
}
