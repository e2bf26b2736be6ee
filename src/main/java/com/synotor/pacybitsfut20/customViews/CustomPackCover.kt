package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.order.Order
import com.synotor.pacybitsfut20.packs.Pack
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.sbc.SbcFilter
import java.util.Locale

/**
 * Cover of a pack, a player pick or a card reward: the cover image, with an optional label along
 * its bottom edge.
 */
class CustomPackCover(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val backgroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    val label = AutoResizeTextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        maxLines = 1
    }

    init {
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        resetViews()
    }

    /** Clears the image and hides the label. */
    fun resetViews() {
        backgroundImage.setImageDrawable(null)
        label.text = ""
        label.visibility = INVISIBLE
    }

    /** A pack's cover; showTag adds the pack's name below it. */
    fun setPack(pack: Pack, showTag: Boolean = false) {
        resetViews()
        backgroundImage.setImageResource(drawableId(pack.cover))
        if (showTag) showLabel(pack.name)
    }

    /** A player pick's cover. */
    fun set(order: Order) {
        resetViews()
        backgroundImage.setImageResource(drawableId(order.cover))
    }

    /**
     * A card reward chosen by query shows the small card of its colour, or the gold special card
     * when the colour has none, with the query's label.
     */
    fun set(filter: SbcFilter) {
        resetViews()
        val id = drawableId("${filter.color}_small")
        backgroundImage.setImageResource(if (id == 0) R.drawable.gold_special_small else id)
        showLabel(filter.label)
    }

    /** Packs and picks show their cover; coins, tokens and single cards show the reward's icon. */
    fun set(reward: RewardItem) {
        when (reward.type) {
            RewardItem.RewardType.coins, RewardItem.RewardType.tokens, RewardItem.RewardType.playerId -> {
                resetViews()
                backgroundImage.setImageResource(reward.getIconRes(true))
            }
            else -> reward.showOn(this)
        }
    }

    private fun showLabel(text: String) {
        label.text = text.uppercase(Locale.getDefault())
        label.visibility = VISIBLE
    }

    private fun drawableId(name: String) = resources.getIdentifier(name, "drawable", context.packageName)
}
