package com.synotor.pacybitsfut20

/**
 * Raw pixel size of the default display, stored by SplashActivity before any screen is built.
 */
object ScreenUtils {
    @JvmStatic
    var screenWidth = 0

    @JvmStatic
    var screenHeight = 0
}
