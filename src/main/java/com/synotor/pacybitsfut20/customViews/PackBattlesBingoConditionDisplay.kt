package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment

/**
 * One pack battles bingo condition: its picture and rating badge on the bingo background, with a
 * checkmark for each side once that side has met it (top dark blue, bottom bright blue).
 */
class PackBattlesBingoConditionDisplay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val backgroundImage = ImageView(context)
    val conditionImage = ImageView(context)
    val badge = ImageView(context)
    val checkmarkTop = ImageView(context)
    val checkmarkBottom = ImageView(context)

    init {
        val full = LayoutParams.MATCH_PARENT
        addView(backgroundImage, LayoutParams(full, full))
        addView(conditionImage, LayoutParams(full, full))
        for (image in listOf(backgroundImage, conditionImage, badge, checkmarkTop, checkmarkBottom)) {
            image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        conditionImage.scaleX = 0.6f
        conditionImage.scaleY = 0.6f
        // Badge in the lower right corner, checkmarks in the upper and lower left ones.
        addView(badge, LayoutParams(0, 0, Gravity.BOTTOM or Gravity.END))
        addView(checkmarkTop, LayoutParams(0, 0, Gravity.TOP or Gravity.START))
        addView(checkmarkBottom, LayoutParams(0, 0, Gravity.BOTTOM or Gravity.START))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Corner images are a third of the display's shorter side.
        val side = minOf(w, h) / 3
        for (image in listOf(badge, checkmarkTop, checkmarkBottom)) {
            image.layoutParams = image.layoutParams.apply { width = side; height = side }
        }
    }

    /** Shows a new condition with neither side's checkmark. */
    fun set(condition: PlayerIndexFinder) {
        backgroundImage.setImageResource(R.drawable.pack_battles_bingo_background)
        val large = condition.getLargeImageResId()
        conditionImage.setImageResource(if (large != 0) large else condition.getSmallIconResId())
        badge.setImageResource(condition.getBadgeResId())
        checkmarkTop.visibility = INVISIBLE
        checkmarkBottom.visibility = INVISIBLE
    }

    fun showCheckmark(section: PackBattlesFragment.Section) {
        if (section == PackBattlesFragment.Section.top) {
            checkmarkTop.setImageResource(R.drawable.pack_battles_bingo_dark_blue_checkmark)
            checkmarkTop.visibility = VISIBLE
        } else {
            checkmarkBottom.setImageResource(R.drawable.pack_battles_bingo_bright_blue_checkmark)
            checkmarkBottom.visibility = VISIBLE
        }
    }
}
