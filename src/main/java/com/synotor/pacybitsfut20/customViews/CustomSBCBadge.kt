package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.sbc.SbcChallenge
import com.synotor.pacybitsfut20.sbc.SbcGroup

/**
 * An SBC badge: a group shows its own badge, a challenge shows its badge inside the SBC outer
 * badge.
 */
class CustomSBCBadge(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val outerBadge = ImageView(context)
    val innerBadge = ImageView(context)

    init {
        addView(outerBadge, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The inner badge sits in the middle 60% of the outer one.
        addView(innerBadge, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        innerBadge.scaleX = 0.6f
        innerBadge.scaleY = 0.6f
        for (image in listOf(outerBadge, innerBadge)) image.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** Takes an SbcChallenge or an SbcGroup; anything else clears the badge. */
    fun set(sbc: Any) {
        when (sbc) {
            is SbcChallenge -> {
                outerBadge.setImageResource(R.drawable.sbc_outer_badge)
                innerBadge.setImageResource(drawableId(sbc.badgeName))
            }
            is SbcGroup -> {
                outerBadge.setImageResource(drawableId(sbc.badgeName))
                innerBadge.setImageDrawable(null)
            }
            else -> {
                outerBadge.setImageDrawable(null)
                innerBadge.setImageDrawable(null)
            }
        }
    }

    private fun drawableId(name: String) = resources.getIdentifier(name, "drawable", context.packageName)
}
