package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * App-wide choice dialog, built once by MainActivity and kept in Globals.
 */
class DialogChoice @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context)
