/*
 * No-argument action that opens the packBattlesMenu screen, used as the inactivity alert's dismiss
 * action.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import com.synotor.pacybitsfut20.util.openFragment

object PackBattlesMatchEndedAction : () -> Unit {
    override fun invoke() {
        showMatchEndedDialog()
    }

    private fun showMatchEndedDialog() {
        openFragment("packBattlesMenu")
    }
}
