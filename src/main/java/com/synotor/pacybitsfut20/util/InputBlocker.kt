package com.synotor.pacybitsfut20.util

import android.view.WindowManager
import com.synotor.pacybitsfut20.MainActivity

/**
 * Blocks every touch on the activity's window while an automatic move is made (the timers'
 * time-up handling), until unblock.
 */
object InputBlocker {
    fun block() = MainActivity.mainActivity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    fun unblock() = MainActivity.mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
