/*
 * Builds a new dropdown menu of three match options on each call; each label shares its index with
 * its icon, so editing one list needs the matching edit in the other.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu

object MatchMenuOptionsFactory : () -> DropDownMenu {
    override fun invoke(): DropDownMenu = createMenuOptions()

    private fun createMenuOptions(): DropDownMenu {
        return DropDownMenu(
            listOf("QUIT MATCH", "SOUND OFF", "SCREENSHOT"),
            listOf(R.drawable.ic_cancel, R.drawable.ic_mute, R.drawable.ic_camera),
            210
        )
    }
}
