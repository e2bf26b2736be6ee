package com.synotor.pacybitsfut20.utility

import android.view.View

// Other names callers give to the helpers of this package; each points at the fuller one.

typealias ImageTextTouchListener = IconTextColorTouchListener

typealias RandomUtils = AppUtils

class SafeClickListener(closure: () -> Unit) : SelectTouchListener(closure)

object Haptics {
    fun vibrate() = HapticHelper.vibrate()
}

object ViewUtils {
    fun globalBounds(view: View?) = AppUtils.getViewBounds(view)
}

/** Runs the action of a menu entry; drawerItemId names the entry. */
object ActionRunner {
    fun perform(drawerItemId: String, clickAction: () -> Unit) = clickAction()
}
