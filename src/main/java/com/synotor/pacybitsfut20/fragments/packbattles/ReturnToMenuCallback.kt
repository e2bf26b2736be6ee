/*
 * No-argument callback that, when invoked, navigates to the mainMenu screen.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import com.synotor.pacybitsfut20.util.openFragment

object ReturnToMenuCallback : () -> Unit {
    override fun invoke() {
        returnToMenu()
    }

    private fun returnToMenu() {
        openFragment("mainMenu")
    }
}
