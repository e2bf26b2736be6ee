package com.synotor.pacybitsfut20.customViews

/**
 * Fades the loading overlay out with the default 1 ms delay.
 */
fun LoadingView.fadeOut() = fadeOut(1L)
