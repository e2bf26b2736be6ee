package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * LTM card upgraded dialog, kept in AppComponents.
 */
class LtmCardUpgradedDialog @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context)
