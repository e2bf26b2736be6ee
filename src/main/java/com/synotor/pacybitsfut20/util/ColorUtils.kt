package com.synotor.pacybitsfut20.util

import androidx.annotation.ColorRes

/** The colour helper of IntUtilsKt under the name the badge screen gives it. */
object ColorUtils {
    @JvmStatic
    fun colorFromResource(@ColorRes id: Int) = IntUtilsKt.getColor(id)
}
