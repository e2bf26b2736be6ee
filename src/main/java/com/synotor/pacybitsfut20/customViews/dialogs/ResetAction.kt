/*
 * A no-argument callable object whose invocation restarts the app through AppUtils.restartApp.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import com.synotor.pacybitsfut20.MyApplication

internal object ResetAction : () -> Unit {

    override fun invoke() {
        resetSession()
    }

    fun resetSession() {
        com.synotor.pacybitsfut20.utility.AppUtils.restartApp()
    }
}
