/*
 * Main menu callback that shows the "weeklyObjectives" screen, then records a "Weekly Objectives"
 * event under the "Main Menu" category.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.fragments.mainmenu.showScreen

object MainMenuWeeklyObjectivesAction : () -> Unit {
    override fun invoke() {
        openWeeklyObjectives()
    }
}

private fun openWeeklyObjectives() {
    showScreen(screenToLoad = "weeklyObjectives")

    Analytics.logEvent("Main Menu", "Weekly Objectives")
}
