/*
 * Callback built with a start time in milliseconds; when invoked it logs the elapsed seconds, e.g.
 * start 1000 and now 3500 gives 2.5.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import android.util.Log
import com.synotor.pacybitsfut20.logging.TAG

class LayoutTimingCallback(private val startTime: Long) : () -> Unit {
    override fun invoke() {
        logLayoutDone()
    }

    private fun logLayoutDone() {
        val doneTime = System.currentTimeMillis()
        Log.i(TAG, "####### LAYOUT Done " + (doneTime - startTime).toFloat() / 1000.0)
    }
}
