package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.bingo2.ChemStyleHolder

/**
 * One Bingo Daily condition: its picture and rating badge on a white background, split by a
 * line from the checkmarks. The top checkmark (red) is the opponent's, the bottom one (green) the
 * user's.
 */
class BingoDailyConditionDisplay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val backgroundView = ImageView(context)
    val conditionImage = ImageView(context)
    val badge = ImageView(context)
    val separator = View(context)
    val checkmarkTop = ImageView(context)
    val checkmarkBottom = ImageView(context)

    init {
        val full = LayoutParams.MATCH_PARENT
        addView(backgroundView, LayoutParams(full, full))
        addView(conditionImage, LayoutParams(full, full))
        for (image in listOf(backgroundView, conditionImage, badge, checkmarkTop, checkmarkBottom)) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        conditionImage.scaleX = 0.6f
        conditionImage.scaleY = 0.6f
        addView(separator, LayoutParams(0, 0, Gravity.CENTER_VERTICAL or Gravity.END))
        separator.setBackgroundColor(Color.parseColor("#33000000"))
        addView(badge, LayoutParams(0, 0, Gravity.BOTTOM or Gravity.START))
        addView(checkmarkTop, LayoutParams(0, 0, Gravity.TOP or Gravity.END))
        addView(checkmarkBottom, LayoutParams(0, 0, Gravity.BOTTOM or Gravity.END))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Corner images are a third of the shorter side; the line runs between the checkmarks.
        val side = minOf(w, h) / 3
        for (image in listOf(badge, checkmarkTop, checkmarkBottom)) {
            image.layoutParams = image.layoutParams.apply { width = side; height = side }
        }
        separator.layoutParams = separator.layoutParams.apply { width = side; height = maxOf(1, h / 60) }
    }

    fun getCenterX() = x + width / 2f

    /** Shows a new condition with no checkmark. */
    fun set(condition: ChemStyleHolder) {
        backgroundView.setImageResource(R.drawable.bingo_daily_bingo_background_white)
        val large = condition.getLargeImageRes()
        conditionImage.setImageResource(if (large != 0) large else condition.getSmallImageRes())
        badge.setImageResource(condition.getBadgeRes())
        separator.setBackgroundColor(Color.parseColor("#33000000"))
        checkmarkTop.visibility = INVISIBLE
        checkmarkBottom.visibility = INVISIBLE
    }

    /** The opponent met the condition: the red checkmark pops in and the background turns red. */
    fun playBingoAnimation() {
        backgroundView.setImageResource(R.drawable.bingo_daily_bingo_background_red)
        popIn(checkmarkTop, R.drawable.bingo_daily_bingo_checkmark_red)
    }

    /** The user met the condition: the green checkmark pops in. */
    fun playCheckmarkBottomAnimation() = popIn(checkmarkBottom, R.drawable.bingo_daily_bingo_checkmark_green)

    private fun popIn(checkmark: ImageView, drawable: Int) {
        checkmark.setImageResource(drawable)
        checkmark.visibility = VISIBLE
        checkmark.scaleX = 0.3f
        checkmark.scaleY = 0.3f
        checkmark.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
