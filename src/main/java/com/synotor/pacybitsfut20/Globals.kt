package com.synotor.pacybitsfut20

import io.realm.Realm

/**
 * Another name for app-wide objects that live elsewhere: the screen size, the player database and
 * the managers and screens kept by AppComponents and MainActivity.
 */
object Globals {
    val screenWidth get() = ScreenUtils.screenWidth
    val realm: Realm get() = FutData.realm
    val onlineDraft get() = AppComponents.getOnlineDraftHelper()
    val versus get() = AppComponents.getVsHelper()
    val playerStats get() = AppComponents.getStats()
    val badgeChallenges get() = AppComponents.getSpecialBadgesHelper()
    val vsMatch get() = MainActivity.getInstance().vsMatchFragment
    val packBattles get() = AppComponents.getPackBattlesFragment()
}
