package com.synotor.pacybitsfut20.screens

import com.synotor.pacybitsfut20.util.Analytics

enum class ScreenType { tradingFilters }

/** Reports that the screen was shown, as an analytics event. */
fun logScreen(screen: ScreenType) = Analytics.logEvent("Screen", screen.name)
