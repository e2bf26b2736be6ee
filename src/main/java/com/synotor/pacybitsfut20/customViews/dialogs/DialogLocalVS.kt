package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * Local two-player versus dialog. MainActivity ignores back while it is attached.
 */
class DialogLocalVS @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context)
