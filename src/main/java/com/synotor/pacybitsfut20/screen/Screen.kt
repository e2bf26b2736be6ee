package com.synotor.pacybitsfut20.screen

import com.synotor.pacybitsfut20.ScreenUtils

// Other names for the screen size that ScreenUtils measures.

val screenWidth get() = ScreenUtils.screenWidth
val screenHeight get() = ScreenUtils.screenHeight
