package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * Card reveal animation overlay. MainActivity ignores back while it is showing.
 */
class DialogCardAnimation @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context) {

    companion object {
        var isShowing = false
    }
}
