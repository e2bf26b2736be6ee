package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView

/**
 * A squad slot: the small card with, below it, the slot's formation position and the card's
 * chemistry.
 */
class CardWithPosition(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val card = CardSmall(context, null)
    val pos = PositionBar(context)
    /** The slot's position id, which the card holds (the autofill helpers read it here). */
    val positionId get() = card.positionId

    init {
        orientation = VERTICAL
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // The bar takes a sixth of the slot's height.
        addView(pos, LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.2f))
    }

    /** Shows the card's player again, e.g. after its chemistry changed. Empty slots stay empty. */
    fun refresh() {
        if (card.isPlayerEmpty()) card.clear() else card.set(card.player)
    }

    /** Empties the slot: no player and no chemistry shown. The position stays. */
    fun clear() {
        card.clear()
        pos.chemistry.text = ""
    }

    /**
     * Empties the slot for a new match. The position stays: both callers (the pack battles squad
     * builder, the online draft) reset the slots right after placing the formation.
     */
    fun reset() {
        clear()
    }

    /** The formation position of this slot, shown in the bar and kept on the card. */
    fun setPosition(position: String) {
        card.positionId = position
        pos.position.text = position
    }

    /**
     * The position and chemistry texts side by side over a thin colour line that shows how well
     * the card fits the position.
     */
    class PositionBar(context: Context) : LinearLayout(context) {
        val position = AutoResizeTextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            maxLines = 1
        }
        val chemistry = AutoResizeTextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            maxLines = 1
        }
        private val line = View(context)

        init {
            orientation = VERTICAL
            val texts = LinearLayout(context)
            texts.addView(position, LayoutParams(0, LayoutParams.MATCH_PARENT, 2f))
            texts.addView(chemistry, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 0, 0.12f))
            setBackgroundColor(Color.parseColor("#99000000"))
        }

        /** Colours the line under the texts with a colour resource. */
        fun setPositionColor(colorRes: Int) {
            line.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
