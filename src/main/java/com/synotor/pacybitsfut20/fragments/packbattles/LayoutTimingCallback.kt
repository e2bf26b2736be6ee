package com.synotor.pacybitsfut20.fragments.packbattles

import android.util.Log
import com.synotor.pacybitsfut20.ScreenUtils

/**
 * startTime is in milliseconds from System.currentTimeMillis().
 */
class LayoutTimingCallback(private val startTime: Long) : () -> Unit {
    override fun invoke() {
        logLayoutDone()
    }

    private fun logLayoutDone() {
        val doneTime = System.currentTimeMillis()
        // Logs elapsed seconds, e.g. 1500 ms elapsed gives 1.5.
        Log.i(ScreenUtils.logTag(), "####### LAYOUT Done " + (doneTime - startTime).toFloat() / 1000.0)
    }
}
