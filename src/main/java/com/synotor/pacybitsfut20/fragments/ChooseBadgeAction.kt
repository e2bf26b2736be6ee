/*
 * Sets the menu screen to myProfile first, then opens the fragment registered as chooseBadge.
 */
package com.synotor.pacybitsfut20.fragments

import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.setMenuScreen
import com.synotor.pacybitsfut20.util.openFragment

fun chooseBadge() {
    setMenuScreen(MenuScreen.myProfile)
    openFragment("chooseBadge")
}
