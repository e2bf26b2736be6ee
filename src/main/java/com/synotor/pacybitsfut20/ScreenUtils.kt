package com.synotor.pacybitsfut20

/**
 * Raw pixel size of the default display, stored by SplashActivity before any screen is built.
 */
object ScreenUtils {
    @JvmStatic
    var screenWidth = 0

    @JvmStatic
    var screenHeight = 0

    /** The width under the name callers use. */
    @JvmStatic
    fun width() = screenWidth

    /** 0 draws the generic face on cards and hides faces in search rows; 1 loads the players' pictures. */
    @JvmStatic
    var faceDisplayMode = 1

    /**
     * The size, log tag, realm, nations, leagues, clubs by league and current card view that
     * FutData holds, under the names first-commit Java reads them by from here
     * (ScreenUtils.Companion.getLogTag() included).
     */
    @JvmField val Companion = this
    @JvmStatic val width get() = screenWidth
    @JvmStatic val height get() = screenHeight
    @JvmStatic val logTag get() = FutData.label
    @JvmStatic val realm get() = FutData.realm
    @JvmStatic val store get() = FutData.realm
    @JvmStatic val nations get() = FutData.countries
    @JvmStatic val leagues get() = FutData.leagues
    @JvmStatic val leagueBadges get() = FutData.leagues
    @JvmStatic val leagueLists get() = FutData.clubsByLeague
    @JvmStatic val clubBadgesByLeague get() = FutData.clubsByLeague
    @JvmStatic val selectionMode get() = FutData.currentFilter
}
