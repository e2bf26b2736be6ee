/*
 * Function object that, when invoked, logs in seconds how long has passed since startTime.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import android.util.Log

import com.synotor.pacybitsfut20.logging.TAG

class LayoutTimeLogger(val startTime: Long) : () -> Unit {
    override fun invoke() {
        logLayoutTime()
    }
}

private fun LayoutTimeLogger.logLayoutTime() {
    // startTime must come from System.currentTimeMillis; for example, 2500 ms elapsed is logged as
    // 2.5.
    val diff = System.currentTimeMillis() - startTime
    Log.i(TAG, "Main Menu Center onLayout: ${diff.toFloat() / 1000.0}")
}
