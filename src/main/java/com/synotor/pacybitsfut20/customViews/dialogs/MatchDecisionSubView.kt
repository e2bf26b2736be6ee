/*
 * Presents a choice for one match event as a dialog: the event's primary player on the top card,
 * its secondary and tertiary players on two bottom cards, and a third card with no player.
 * showEvent calls show on the shared instance. show stores the event, resets and rebinds the
 * cards, slides the dialog in, then runs an intro that animates stamina, a random game rating, the
 * icons and a card pulse before it enables touch. A tap reaches animateSelection, which disables
 * touch, rolls whether the choice is correct from the simulator's tactic, rewrites the event's
 * secondaryPlayer and plays a swap or a fade. hide runs 1800 ms later; it hands the rolled result
 * to the event's decision and, once the slide-out completes, calls
 * marketFragment.applyCurrentEvent(). Card positions are recorded after the first intro and
 * restored on later shows, because the swap moves the cards.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.leagueMatchFragment
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent as MatchEvent2
import com.synotor.pacybitsfut20.league.match.MatchSimulator
import com.synotor.pacybitsfut20.marketFragment
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.animateProgressTo
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.getPosition
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.randomFloat
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.runSilently
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setFrameImageResource
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setMaskSafe
import com.synotor.pacybitsfut20.util.setPosition
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.startShimmer
import com.synotor.pacybitsfut20.util.animateFloatText
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import java.util.ArrayList

/**
 * The companion's instance uses the no-argument form, so its context comes from
 * MainActivity.accessor.
 */
class MatchDecisionSubView @JvmOverloads constructor(
    context: Context = MainActivity.accessor.getInstance() as Context
) : ConstraintLayout(context) {

    // region Properties

    val backgroundView: View by lazy {
        // Each lazy lookup resolves on first access, which must come after init has inflated the
        // layout into this view.
        findViewById<View>(R.id.background)
    }

    val dialog: View by lazy {
        findViewById<View>(R.id.dialog)
    }

    val topCard: CardBig by lazy {
        findViewById<CardBig>(R.id.cardTop)
    }

    val staminaProgressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.staminaProgressBar)
    }

    val gameRatingTextView: TextView by lazy {
        findViewById<TextView>(R.id.gameRatingTextView)
    }

    val injuryIcon: ImageView by lazy {
        findViewById<ImageView>(R.id.injuryIcon)
    }

    val yellowCardIcon: ImageView by lazy {
        findViewById<ImageView>(R.id.yellowCardIcon)
    }

    val bottomCard1: CardBig by lazy {
        findViewById<CardBig>(R.id.bottomCard1)
    }

    val bottomCardOutline1: ImageView by lazy {
        findViewById<ImageView>(R.id.bottomCardOutline1)
    }

    val bottomCard2: CardBig by lazy {
        findViewById<CardBig>(R.id.bottomCard2)
    }

    val bottomCardOutline2: ImageView by lazy {
        findViewById<ImageView>(R.id.bottomCardOutline2)
    }

    val noSubCard: View by lazy {
        findViewById<View>(R.id.noSubCard)
    }

    /**
     * The index in this list is the selection index passed to animateSelection, with 2 meaning the
     * card that has no player.
     */
    val cards: List<View> by lazy { listOf(bottomCard1, bottomCard2, noSubCard) }

    /**
     * Parallel to cards by index; the null entry gives the no-player card no outline, so every use
     * goes through a safe call.
     */
    val outlines: List<View?> by lazy { listOf(bottomCardOutline1, bottomCardOutline2, null) }

    val topCardShimmer: MaskableFrameLayout by lazy { findViewById<MaskableFrameLayout>(R.id.topCardShimmer) }

    /**
     * Set by show; resetCards reads its primaryPlayer, secondaryPlayer and tertiaryPlayer with !!,
     * so the event passed to show needs all three.
     */
    var event = MatchEvent2()

    /**
     * Read by calculateGameRating, whose filter reads each event's primaryPlayer with !!, so every
     * entry needs one.
     */
    var eventsSoFar: List<MatchEvent2> = ArrayList()

    /**
     * Result of rollCorrect for the latest selection, read by hide; it is true until the first
     * selection.
     */
    private var correct = true

    /**
     * Captured together with cardOrigins after the intro, before any selection moves the top card.
     */
    var topCardOrigin = PointF()

    /**
     * Stays empty until the first intro finishes, so resetCards skips restoring positions on the
     * first show.
     */
    var cardOrigins = listOf<PointF>()

    // endregion

    init {
        // Inflation comes first because attachTouchListeners and the shimmer setup access lazy
        // view fields that need the inflated children.
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_spd_league_match_decision_sub, this)

        // Initialize touch listeners
        attachTouchListeners()

        // Set card shimmer frame image
        topCardShimmer.setFrameImageResource(R.drawable.card_shimmer_big)
    }

    /**
     * Touch stays disabled from resetCards until the intro enables it, so no card can be picked
     * while the dialog slides in.
     */
    fun show(event: MatchEvent2, eventsSoFar: List<MatchEvent2>) {
        // Update event
        this.event = event

        // Update events list
        this.eventsSoFar = eventsSoFar

        // Reset subviews
        resetCards()

        // The intro waits for the slide-in to complete, so its animations start on a fully shown
        // dialog.
        showDialog(dialog, backgroundView, AnimationType.slide, completion = { startIntroAnimation() })
    }

    fun hide() {
        // The decision gets the rolled result before the slide-out; a null decision is skipped.
        event.decision?.setHighlighted(correct)
        hideDialog(dialog, backgroundView, AnimationType.slide, completion = {
            marketFragment.applyCurrentEvent()
        })
    }

    /**
     * index follows cards: 0 or 1 swaps that bottom card with the top card, and 2 dims both bottom
     * cards instead. Touch goes off first, so no second tap can select during the 1800 ms before
     * hide, which also covers the 800 ms swap.
     */
    private fun animateSelection(index: Int) {
        // Disable touch
        cards.forEach { setTouchEnabled(it, false) }

        correct = rollCorrect()

        // Animate decision selection
        if (index == 2) {
            // Both bottom cards dim to 0.3 and their outlines fade out, while the top card keeps
            // full alpha and its shimmer starts.
            for (i in 0..1) {
                cards[i].fadeTo(0.3f, 500)
                outlines[i]?.fadeOut(500)
                topCardShimmer.startShimmer(duration = 500, delayBetween = 1400, loop = false)
            }
            // Choosing the no-player card clears secondaryPlayer.
            event.secondaryPlayer = null
        } else {
            // Here the top card dims instead, and only the chosen card's outline fades.
            topCard.fadeTo(0.3f, 500)
            outlines[index]?.fadeOut(100)
            animateTopCardTo(index)
            // The chosen card's player becomes secondaryPlayer, so picking index 1 moves the
            // former tertiary player into that slot.
            event.secondaryPlayer = (cards[index] as CardBig).player
        }

        // Hide subview
        runDelayed(1800) { hide() }
    }

    /**
     * Swaps the top card and the chosen bottom card over 800 ms. Each left and top edge is offset
     * by half the size difference, so the two cards trade centres rather than corners. Example: a
     * top width of 300 and a bottom width of 260 give xTranslate 20, so the top card goes to
     * player.x - 20 and the bottom card to topCard.x + 20. The integer division drops the half
     * pixel on odd differences.
     */
    private fun animateTopCardTo(index: Int) {
        val player = (cards[index] as CardBig)
        val xTranslate = (topCard.width - player.width) / 2
        val yTranslate = (topCard.height - player.height) / 2

        val wAnimatorTop = ObjectAnimator.ofFloat(topCard, "scaleX", 1f, 0.8969f).apply { duration = 800; interpolator = DecelerateInterpolator() }
        val hAnimatorTop = ObjectAnimator.ofFloat(topCard, "scaleY", 1f, 0.8969f).apply { duration = 800; interpolator = DecelerateInterpolator() }
        // Targets are read from the current x and y before the set starts, so each card ends where
        // the other one was when the tap landed.
        val xAnimatorTop = ObjectAnimator.ofFloat(topCard, "x", player.x - xTranslate).apply { duration = 800; interpolator = DecelerateInterpolator() }
        val yAnimatorTop = ObjectAnimator.ofFloat(topCard, "y", player.y - yTranslate).apply { duration = 800; interpolator = DecelerateInterpolator() }

        val wAnimatorBottom = ObjectAnimator.ofFloat(player, "scaleX", 1.1149f).apply { duration = 800; interpolator = DecelerateInterpolator() }
        val hAnimatorBottom = ObjectAnimator.ofFloat(player, "scaleY", 1.1149f).apply { duration = 800; interpolator = DecelerateInterpolator() }
        val xAnimatorBottom = ObjectAnimator.ofFloat(player, "x", topCard.x + xTranslate).apply { duration = 800; interpolator = DecelerateInterpolator() }
        val yAnimatorBottom = ObjectAnimator.ofFloat(player, "y", topCard.y + yTranslate).apply { duration = 800; interpolator = DecelerateInterpolator() }

        val set = AnimatorSet()
        set.playTogether(wAnimatorTop, hAnimatorTop, xAnimatorTop, yAnimatorTop, wAnimatorBottom, hAnimatorBottom, xAnimatorBottom, yAnimatorBottom)
        set.start()
    }

    /**
     * Undoes the previous selection by restoring captured positions, scale 1 and full alpha, then
     * rebinds the players, so the reused instance starts clean for the new event.
     */
    private fun resetCards() {
        // Reset touch
        cards.forEach { setTouchEnabled(it, false) }

        // Reset positions and scales
        if (cardOrigins.isNotEmpty()) {
            setPosition(topCard, topCardOrigin)
            topCard.setUniformScale(1f)
            for (i in 0..2) {
                setPosition(cards[i], cardOrigins[i])
                cards[i].setUniformScale(1f)
                // Outlines sit at 1.03 times their card's scale, here and in every press and pulse
                // animation.
                outlines[i]?.setUniformScale(1.03f)
            }
        }

        // Make main card visible
        topCard.alpha = 1f

        // Make top card shimmer invisible
        topCardShimmer.setInvisible(true)

        // Make cards visible
        cards.forEach { it.alpha = 1f }

        // Make outlines visible
        outlines.forEach { it?.alpha = 1f }

        // Update subviews
        staminaProgressBar.progress = 0

        // Starts from zero because the intro animates the stamina bar and the rating up from these
        // values.
        gameRatingTextView.text = "0.0"

        // Each icon shows only when the primary player's id is in the simulator's list; its alpha
        // is then zeroed so the intro can fade the visible icons in.
        injuryIcon.setInvisible(!leagueMatchFragment.matchSimulator.myInjuredIds.contains(event.primaryPlayer!!.id))

        yellowCardIcon.setInvisible(!leagueMatchFragment.matchSimulator.myYellowCardIds.contains(event.primaryPlayer!!.id))

        // Reset alphas
        injuryIcon.alpha = 0.0f
        yellowCardIcon.alpha = 0.0f

        // Bind players
        topCard.bind(event.primaryPlayer!!, true)

        // The outlines below are picked from each bound player's color, so binding must happen
        // before they load.
        bottomCard1.bind(event.secondaryPlayer!!, true)
        bottomCard2.bind(event.tertiaryPlayer!!, true)

        // Load card outlines
        bottomCardOutline1.setImageOrLoad(MyApplication.miscHelper.cardOutline(bottomCard1.player!!.color))
        bottomCardOutline2.setImageOrLoad(MyApplication.miscHelper.cardOutline(bottomCard2.player!!.color))
        bottomCardOutline1.setUniformScale(1.03f)
        bottomCardOutline2.setUniformScale(1.03f)
    }

    /**
     * Down, or a move still inside the view, dims and shrinks the card and its outline unless the
     * view's is_animating tag is true. Up or cancel always restores. A move that leaves the view
     * restores without selecting. Only an up that lands inside the view selects, passing the
     * card's index in cards.
     */
    private fun attachTouchListeners() {
        cards.forEach { card ->
            card.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (view == null || event == null) return false

                    // i selects the matching outline; for the no-player card it is 2 and the
                    // outline is null.
                    val i = cards.indexOf(view)
                    val hit = view.hitTest(event)
                    val isAnimating = view.getTag(R.id.is_animating) as? Boolean ?: false

                    return when {
                        /**
                         * touch down
                         */
                        event.isActionDown() || (event.isActionMove() && hit) -> {
                            if (!isAnimating) {
                                view.fadeTo(0.7f, 70)
                                view.scaleTo(0.95f, 70)
                                outlines[i]?.fadeTo(0.7f, 70)
                                outlines[i]?.scaleTo(1.03f * 0.95f, 70)
                            }
                            true
                        }
                        /**
                         * touch up
                         */
                        event.isActionUp() || event.isActionCancel() -> {
                            // touch up animations
                            view.fadeIn(70)
                            view.scaleTo(1f, 70)
                            outlines[i]?.fadeIn(70)
                            outlines[i]?.scaleTo(1.03f, 70)

                            // click action
                            if (hit && !event.isActionCancel()) {
                                ClickSoundPlayer.playClickSound()
                                HapticHelper.vibrate()
                                animateSelection(i)
                            }
                            true
                        }
                        /**
                         * touch move
                         */
                        event.isActionMove() && !hit -> {
                            // transition to initial state
                            if (!isAnimating) {
                                view.fadeIn(70)
                                view.scaleTo(1f, 70)
                                outlines[i]?.fadeIn(70)
                                outlines[i]?.scaleTo(1.03f, 70)
                            }
                            true
                        }
                        else -> false
                    }
                }
            })
        }
    }

    private fun startIntroAnimation() {
        // Load top card inside shimmer view for masking
        runSilently { topCardShimmer.setMaskSafe(topCard.bottomCard.drawable) }

        // Animate stamina progress bar
        val staminaPercent = ((45f - (45 - (leagueMatchFragment.matchSimulator.duration - event.minute)).toFloat()) / 45f) * 0.8 + 0.05 + randomFloat(-0.05f, 0.05f)
        // (45 - (45 - x)) reduces to x = duration - event.minute, so the fraction x / 45 is scaled
        // to 0.8, offset by 0.05, and given up to ±0.05 noise. Example: duration 90 and minute 60
        // give 30 / 45 × 0.8 + 0.05 ≈ 0.583, so the progress goal is near 583, give or take 50.
        staminaProgressBar.animateProgressTo((1000 * staminaPercent).toInt(), 600, DecelerateInterpolator())

        // Animate game rating value
        val gameRating = calculateGameRating()
        // The rating counts up from 0 to the rolled value over 600 ms and shows one decimal.
        gameRatingTextView.animateFloatText(0f, gameRating, 600, decimals = 1, interpolator = DecelerateInterpolator())

        // Fade in injury and yellow card icons
        injuryIcon.fadeIn(400, 600)
        yellowCardIcon.fadeIn(400, 600)

        // Resize cards
        for (i in 0..2) {
            // Each card grows to 1.15 and then shrinks back to 1, with 400 ms per step, staggered
            // by 200 * i so the three pulse one after another.
            cards[i].scaleTo(1.15f, 400, 200 * i, AccelerateDecelerateInterpolator()) { cards[i].scaleTo(1f, 400, interpolator = AccelerateDecelerateInterpolator()) }
            outlines[i]?.scaleTo(1.03f * 1.15f, 400, 200 * i, AccelerateDecelerateInterpolator()) { outlines[i]?.scaleTo(1.03f, 400, interpolator = AccelerateDecelerateInterpolator()) }
        }

        // Start top card shimmer
        topCardShimmer.startShimmer(duration = 400, delayBetween = 1400, loop = false)

        // Get top card and bottom cards positions
        runDelayed(800 + 400 + 1) {
            // Runs 1201 ms after the intro starts, just past the 1200 ms that the last staggered
            // pulse needs, so positions are read and touch turns on only after the pulses.
            topCardOrigin = topCard.getPosition()
            cardOrigins = cards.map { it.getPosition() }

            cards.forEach { setTouchEnabled(it, true) }
        }
    }

    /**
     * Counts the primary player's part in the user side's earlier events, as primary or secondary
     * player. Goals and saves add 1. Missed chances, defensive mistakes and own goals subtract 1
     * only when they carried a decision. Example: two goals and one missed chance with a decision
     * total 1.
     */
    private fun calculateGameRating(): Float {
        val playerId = event.primaryPlayer!!.id
        val eventsRelatedToPlayer = this.eventsSoFar.filter {
            it.side == leagueMatchFragment.matchSimulator.userSide && (it.primaryPlayer!!.id == playerId || it.secondaryPlayer?.id == playerId)
        }
        val playerRating = eventsRelatedToPlayer.fold(initial = 0) { acc, matchEvent ->
            when (matchEvent.type) {
                MatchEvent2.EventType.goal, MatchEvent2.EventType.save -> acc + 1
                MatchEvent2.EventType.chanceMissed, MatchEvent2.EventType.defensiveMistake, MatchEvent2.EventType.ownGoal -> if (matchEvent.decision != null) acc - 1 else acc
                else -> acc
            }
        }
        // The total picks a random band: -100 to -2 gives 3–5, -1 gives 4–6, 0 gives 6–7.8, 1
        // gives 7.5–9, and 2 to 100 gives 8.5–9.8. Any total outside -100..100 falls back to
        // 6–7.8. Example: a total of 1 gives a rating between 7.5 and 9.
        return when (playerRating) {
            in -2 downTo -100 -> randomFloat(3f, 5f)
            -1 -> randomFloat(4f, 6f)
            0 -> randomFloat(6f, 7.8f)
            1 -> randomFloat(7.5f, 9f)
            in 2..100 -> randomFloat(8.5f, 9.8f)
            else -> randomFloat(6f, 7.8f)
        }
    }

    /**
     * The tactic sets the threshold. Attack gives 75 for offensive decisions and 40 otherwise,
     * defense gives 75 for defensive decisions and 40 otherwise, and any other tactic gives 60.
     * The roll succeeds when randomInt(1, 100) is at or below the threshold, so a higher threshold
     * passes more often.
     */
    private fun rollCorrect(): Boolean {
        val chance = when (leagueMatchFragment.matchSimulator.tactic) {
            MatchSimulator.Tactic.attack -> if (event.isOffensiveDecision()) 75 else 40
            MatchSimulator.Tactic.defense -> if (event.isDefensiveDecision()) 75 else 40
            else -> 60
        }
        return randomInt(1, 100) <= chance
    }

    /**
     * animateSelection reassigns correct from rollCorrect, so a value set here holds only until
     * the next selection; hide reads whatever is current.
     */
    fun setCorrect(correct: Boolean) {
        this.correct = correct
    }

    companion object {
        /**
         * One view is reused for every event and created on first access; show resets it each
         * time, which is why resetCards restores what the last selection changed.
         */
        val instance by lazy { MatchDecisionSubView() }

        fun showEvent(event: MatchEvent2, eventsSoFar: List<MatchEvent2>) {
            instance.show(event, eventsSoFar)
        }
    }
}

// The match fragment's simulator is the league's match helper.
private val com.synotor.pacybitsfut20.fragments.spdleague.SpdLeagueMatchFragment.matchSimulator get() = com.synotor.pacybitsfut20.AppComponents.getSpdLeague().matchHelper
