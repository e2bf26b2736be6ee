package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * Badge unlocked dialog, kept in AppComponents.
 */
class BadgeUnlockedView @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context)
