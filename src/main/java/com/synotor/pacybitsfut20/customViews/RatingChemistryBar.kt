package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView

/**
 * A squad's rating and chemistry: "RATING 84" and "CHEMISTRY 95", with a bar filled to the
 * chemistry out of 100.
 */
class RatingChemistryBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val rating = label()
    private val chemistry = label()
    private val chemistryBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(rating, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(chemistry, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(chemistryBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        reset()
    }

    private fun label() = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        maxLines = 1
    }

    fun update(rating: Int, chemistry: Int) {
        this.rating.text = "RATING $rating"
        this.chemistry.text = "CHEMISTRY $chemistry"
        chemistryBar.progress = chemistry.coerceIn(0, 100)
    }

    /** The rating or the chemistry alone, as TeamRating and ChemistryCalculator set them when cards change. */
    fun setRating(rating: Int) { this.rating.text = "RATING $rating" }
    fun setChemistry(chemistry: Int) { this.chemistry.text = "CHEMISTRY $chemistry"; chemistryBar.progress = chemistry.coerceIn(0, 100) }

    /** Back to an empty squad: rating and chemistry 0. */
    fun reset() = update(0, 0)
}
