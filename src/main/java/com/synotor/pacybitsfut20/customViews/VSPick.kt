package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.customViews.dialogs.DialogVsAiRewards
import com.synotor.pacybitsfut20.customViews.dialogs.RewardsDialog
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.difficulty
import com.synotor.pacybitsfut20.filterThree
import com.synotor.pacybitsfut20.filterTwo
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.vsFragment
import java.util.Locale

/**
 * The user's pick in a versus round: the chosen card and, beside it, the duels won so far in
 * each stance. Tapping a stance plays the card with it.
 *
 * A round is one duel. The side leading it (filterThree) plays a card and a stance; the other side
 * answers with a card in the opposite stance (attack meets defense, control meets control). The
 * higher value of the two cards' stats in their stances wins the duel and scores a point; the
 * winner leads the next round (VSTopBar.onMatchWon). Each side plays each of its 11 cards once, so
 * the match ends after 11 rounds (VersusFragment.roundIndex 11).
 */
class VSPick(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val card = CardSmall(context, null)
    // The stance the user played this round with; the AI picker answers it.
    var clickedType = Stance.attack
    private var wonDuels: Map<Stance, Int> = emptyMap()
    private val duels = Stance.values().associateWith { stance ->
        AutoResizeTextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.WHITE)
            maxLines = 1
            setOnClickAction { chooseType(stance.raw) }
        }
    }
    // The tapped hand card until it is played this round.
    private var handCard: CardSmall? = null
    // The opponent's card this round, by its index on the right field.
    private var opponentIndex = 0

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
        handCard = smallCard
        card.chemistry = smallCard.chemistry
        card.tag = smallCard.tag
        card.set(smallCard.player)
        card.refreshChemistry()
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

    /**
     * Plays the picked card with the stance. An answer takes the stance opposite to the opponent's,
     * so the other stances do nothing then. The card is used up and the opponent is told.
     */
    fun chooseType(raw: Int) {
        val hand = handCard ?: return
        val stance = Stance.values().first { it.raw == raw }
        if (filterThree == Side.right && stance != opponentType.opposite) return
        clickedType = stance
        handCard = null
        hand.setTouchEnabled(false)
        if (difficulty != GameMode.vsAI) {
            MyApplication.gamesHelper.sendMessage("vsPick", mapOf("cardTag" to hand.tag, "typeRaw" to raw), MyApplication.gamesHelper.hashMapType, true)
        }
        if (filterThree == Side.left) vsFragment.topBar.switchSides() else settleDuel()
    }

    /**
     * The opponent's move (the AI picker's, or the "vsPick" message's): its card on the right
     * field and its stance. A lead hands the turn to the user, who answers in the opposite stance;
     * an answer settles the duel.
     */
    fun setOpponentCard(index: Int, raw: Int) {
        vsFragment.opponentPick.showOpponent(index, raw)
        opponentIndex = index
        opponentType = Stance.values().first { it.raw == raw }
        if (filterThree == Side.right) {
            duels.forEach { (stance, text) -> text.alpha = if (stance == opponentType.opposite) 1f else 0.3f }
            vsFragment.topBar.switchSides()
        } else settleDuel()
    }

    fun pick(index: Int, raw: Int) = setOpponentCard(index, raw)

    /**
     * Compares the two cards' stats in their stances (chemistry included): the higher wins the
     * duel and its point, equal values draw. The user's card shows its goal mask, the opponent's
     * card is revealed; after a pause the next round starts, led by the winner, or the match ends.
     */
    private fun settleDuel() {
        val vs = vsFragment
        val hand = vs.cardsWithPossLeft[card.tag].card
        val opponent = vs.cardsWithPossRight[opponentIndex].card
        val mine = card.getStat(clickedType)
        val theirs = opponent.getStat(opponentType)
        val winner = if (mine > theirs) Side.left else if (mine < theirs) Side.right else Side.none
        if (winner != Side.none) vs.topBar.addPoint(winner)
        if (winner == Side.left) setDuelsWon(wonDuels + (clickedType to (wonDuels[clickedType] ?: 0) + 1))
        hand.showVsGoal(winner == Side.left, 300)
        opponent.animateVsCover(0)
        vs.roundIndex++
        runDelayed(1500) {
            // A revealed card is no longer the opponent's to play.
            opponent.vsCoverArea!!.setInvisible(true)
            listOf(opponent.bottomCard, opponent.topCard).forEach { it.setInvisible(false) }
            if (vs.roundIndex == 11) finishMatch()
            else {
                setInvisible(true)
                duels.values.forEach { it.alpha = 1f }
                vs.opponentPick.playIntroAnimation()
                vs.topBar.onMatchWon(winner)
            }
        }
    }

    /**
     * The match is over: it is recorded for its mode (season points, tournament, AI season), a
     * saved squad adds it to its record, and the mode's rewards follow; the others go back to their
     * screen.
     */
    private fun finishMatch() {
        val vs = vsFragment
        PrefsStore.set(true, PrefKey.vsMatchFinished)
        vs.topBar.stopTimer()
        AppComponents.getStats().vs.recordMatch(false)
        if (difficulty != GameMode.vsAI && !difficulty.isSeasons) {
            AppComponents.vsHelper.squad.update(Outcome.fromScore(vs.topBar.scoreLeft, vs.topBar.scoreRight))
        }
        vs.logMatchFinish()
        when (difficulty) {
            GameMode.vsAI -> DialogVsAiRewards.showInstance()
            GameMode.vsTournaments, GameMode.vsFriendly -> RewardsDialog.showInstance()
            else -> vs.endMatch()
        }
    }

    /** Slides in from the right edge over 300 ms. */
    fun slideIn() {
        translationX = width.toFloat()
        animate().translationX(0f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
    }
}
