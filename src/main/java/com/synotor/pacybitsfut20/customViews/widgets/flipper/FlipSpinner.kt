package com.synotor.pacybitsfut20.customViews.widgets.flipper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView

/**
 * One score digit that flips over, like a flip clock, to show a new value.
 */
class FlipSpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val text = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        maxLines = 1
        text = "0"
    }

    var value: String = "0"
        private set

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Without animation the value shows at once. With it, the digit turns away over 150 ms, the
     * value changes edge-on, and it turns back in; flipDown picks the turning direction.
     */
    fun setValue(value: String, animate: Boolean, flipDown: Boolean) {
        this.value = value
        text.animate().cancel()
        if (!animate) {
            text.rotationX = 0f
            text.text = value
            return
        }
        val angle = if (flipDown) 90f else -90f
        text.animate().rotationX(angle).setDuration(150).withEndAction {
            text.text = value
            text.rotationX = -angle
            text.animate().rotationX(0f).setDuration(150).start()
        }.start()
    }
}
