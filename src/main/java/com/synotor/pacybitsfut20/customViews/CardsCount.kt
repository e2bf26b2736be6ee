package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.migrations.PlayerCache
import java.util.Locale

/**
 * The top bar's count of owned cards.
 */
class CardsCount(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val value = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        maxLines = 1
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Reads the number of owned cards again and shows it, e.g. "1,234 CARDS". */
    fun updateCount() {
        value.text = "${"%,d".format(Locale.US, PlayerCache.getOwnedPlayers().size)} CARDS"
    }
}
