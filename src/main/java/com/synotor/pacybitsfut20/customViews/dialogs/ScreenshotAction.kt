/*
 * A no-argument function object that asks the application's settings helper to take a screenshot
 * each time it is invoked.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import com.synotor.pacybitsfut20.MyApplication

internal object ScreenshotAction : () -> Unit {
    override fun invoke() {
        MyApplication.settingsHelper.takeScreenshot()
    }
}
