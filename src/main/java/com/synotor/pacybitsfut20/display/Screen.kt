package com.synotor.pacybitsfut20.display

import com.synotor.pacybitsfut20.ScreenUtils

// Other names for the screen size that ScreenUtils measures.

object Screen {
    @JvmStatic val width get() = ScreenUtils.screenWidth
    @JvmStatic val height get() = ScreenUtils.screenHeight
}

object ScreenDimensions {
    val width get() = ScreenUtils.screenWidth
}

object ViewPx {
    fun screenWidth() = ScreenUtils.screenWidth
}

fun screenHeight() = ScreenUtils.screenHeight
