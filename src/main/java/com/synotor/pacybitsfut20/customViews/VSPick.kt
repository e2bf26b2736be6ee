package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import java.util.Locale

/**
 * The user's pick in a versus round: the chosen card and, beside it, the duels won so far in
 * each stance.
 */
class VSPick(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val card = CardSmall(context, null)
    // The stance the user played this round with; the AI picker answers it.
    var clickedType = Stance.attack
    private var wonDuels: Map<Stance, Int> = emptyMap()
    private val duels = Stance.values().associateWith {
        AutoResizeTextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.WHITE)
            maxLines = 1
        }
    }

    val isHidden: Boolean
        get() = visibility != VISIBLE

    init {
        orientation = HORIZONTAL
        addView(card, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        val column = LinearLayout(context).apply { orientation = VERTICAL }
        for (stance in listOf(Stance.attack, Stance.control, Stance.defense)) {
            column.addView(duels.getValue(stance), LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
        addView(column, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        setDuelsWon(Stance.values().associateWith { 0 })
    }

    /** Shows the tapped hand card as this round's pick and brings the view in. */
    fun prepareRound(smallCard: CardSmall) {
        card.set(smallCard.player)
        visibility = VISIBLE
        slideIn()
    }

    /** The counts last shown, which VSSquad.update adds to the squad's record. */
    fun getDuelsWon() = wonDuels

    /** One line per stance, e.g. "ATTACK 2"; stances missing from the map show 0. */
    fun setDuelsWon(duelsWon: Map<Stance, Int>) {
        wonDuels = duelsWon
        for ((stance, text) in duels) {
            text.text = "${stance.name.uppercase(Locale.getDefault())} ${duelsWon[stance] ?: 0}"
        }
    }

    // The opponent's stance this round; the user's pick answers it.
    var opponentType = Stance.attack
    val cardLeft get() = card

    // The names the top bar's timeout plays the user's move by: the card, then the stance by raw.
    fun chooseCard(smallCard: CardSmall) = prepareRound(smallCard)
    fun chooseType(raw: Int) { clickedType = Stance.values().first { it.raw == raw } }

    /** Slides in from the right edge over 300 ms. */
    fun slideIn() {
        translationX = width.toFloat()
        animate().translationX(0f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
    }
}
