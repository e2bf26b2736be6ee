package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.utility.AnimationUtils
import java.util.Locale

/**
 * The top bar's token balance: the token icon and the amount.
 */
class Tokens(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val value = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.WHITE)
        maxLines = 1
    }

    var current = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_pb_token) }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(value, LayoutParams(0, LayoutParams.MATCH_PARENT, 3f))
        set(0)
    }

    /** Negative amounts show as 0. */
    fun set(tokens: Int) {
        current = if (tokens < 0) 0 else tokens
        value.text = "%,d".format(Locale.US, current)
    }

    /** Counts the shown amount up or down to the new balance over duration ms. */
    fun addAmount(amount: Int, duration: Int) {
        val newValue = current + amount
        AnimationUtils.animateNumber(current, newValue, value, duration)
        current = newValue
    }
}
