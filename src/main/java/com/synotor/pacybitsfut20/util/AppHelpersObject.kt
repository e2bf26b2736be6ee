package com.synotor.pacybitsfut20.util

/**
 * The helpers of AppHelpers.kt under the qualified name callers give them, AppHelpers.openFragment(...),
 * as statics for Java callers.
 */
object AppHelpers {
    @JvmStatic
    fun openFragment(fragmentName: String) = openFragment(fragmentName, false)

    @JvmStatic
    fun openFragment(fragmentName: String, addToHistory: Boolean) =
        com.synotor.pacybitsfut20.util.openFragment(fragmentName, addToHistory)

    /** The form in which Java callers pass the default argument of addToHistory (mask bit 2). */
    @JvmStatic
    @JvmName("openFragment\$default")
    fun openFragment(fragmentName: String, addToHistory: Boolean, mask: Int, marker: Any?) =
        openFragment(fragmentName, (mask and 2) == 0 && addToHistory)

    @JvmStatic
    fun runDelayed(delay: Long, execute: () -> Unit) = com.synotor.pacybitsfut20.util.runDelayed(delay, execute)

    @JvmStatic
    fun runSafely(execute: () -> Unit) = com.synotor.pacybitsfut20.util.runSafely(execute)

    @JvmStatic
    fun vibrate() = com.synotor.pacybitsfut20.util.vibrate()
}
