package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * Online draft summary dialog. MainActivity ignores back while it is showing.
 */
class DialogMultiplayerSummary @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context) {

    fun isShowing(): Boolean = parent != null
}
