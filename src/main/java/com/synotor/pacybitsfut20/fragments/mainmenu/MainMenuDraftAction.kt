/*
 * Main menu draft entry: hands the switch to the "draft" screen to ActionRunner under the "draft"
 * drawer id, then logs an analytics event.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen
import com.synotor.pacybitsfut20.utility.ActionRunner

object MainMenuDraftAction : () -> Unit {
    override fun invoke() {
        openDraft()
    }
}

private fun openDraft() {
    ActionRunner.perform(drawerItemId = "draft", clickAction = { showScreen("draft") })

    Analytics.logEvent("Main Menu", "Enter Draft")
}
