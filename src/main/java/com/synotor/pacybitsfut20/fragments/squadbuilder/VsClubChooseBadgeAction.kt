/*
 * Tapping the club badge sets the filter menu to vsSeasons, then opens the chooseBadge fragment.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.util.AppHelpers

val VsClubChooseBadgeAction: (() -> Unit) = {
    FilterSettings.setMenu(MenuScreen.vsSeasons)
    AppHelpers.openFragment("chooseBadge")
}
