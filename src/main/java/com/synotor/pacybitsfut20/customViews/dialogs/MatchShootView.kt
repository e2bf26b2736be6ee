/*
 * Runs one interactive shot or save decision for a league match event. show() stores the event and
 * binds the two players' cards. It also picks a chance type weighted by the current tactic, and
 * looks up in the odds tables how many of eight targets succeed, based on the rating gap and the
 * chance type. After the dialog slides in, the targets flash and then accept taps while a ring
 * counts up to that share. The first tap reveals every target's outcome, plays the spiral and goal
 * animations, and hides the dialog 2.5 s later. Hiding marks the event's decision with the result,
 * stops the spirals and tells the match fragment to apply the current event. One lazily built
 * instance is reused across events, so bindShot resets alphas, rotations, progress and touch on
 * every show.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.spdLeague
import com.synotor.pacybitsfut20.spdLeagueMatchFragment
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.customViews.widgets.RadialGradientView
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent as MatchEvent2
import com.synotor.pacybitsfut20.league.match.MatchSimulator
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.RandomUtils
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.util.*

class MatchShootView @JvmOverloads constructor(
    context: Context = MainActivity.activity
) : ConstraintLayout(context) {
    
    // Resolved lazily, after init has inflated the shoot layout into this view.
    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val title by lazy { findViewById<TextView>(R.id.title) }
    val topIcon by lazy { findViewById<ImageView>(R.id.topIcon) }
    val cardLeft by lazy { findViewById<CardBig>(R.id.cardLeft) }
    val cardLeftOutline by lazy { findViewById<ImageView>(R.id.cardLeftOutline) }
    val cardRight by lazy { findViewById<CardBig>(R.id.cardRight) }
    val chanceProgressRing by lazy { findViewById<ProgressBar>(R.id.chanceProgressRing) }
    val chancePercentTextView by lazy { findViewById<TextView>(R.id.chancePercentTextView) }
    val chanceIcon by lazy { findViewById<ImageView>(R.id.chanceIcon) }
    val chanceTypeTextView by lazy { findViewById<TextView>(R.id.chanceTypeTextView) }
    val shotTypeTextView by lazy { findViewById<TextView>(R.id.shotTypeTextView) }
    // Looked up by name as blueTarget1 to blueTarget8, so index 0 is blueTarget1. The same index
    // is used in targets and correctTargets.
    val blueTargets by lazy { (1..8).map { findViewById<View>("blueTarget$it".toIdResourceId) } }
    val targets by lazy { (1..8).map { findViewById<ImageView>("target$it".toIdResourceId) } }
    val spiralSmall by lazy { findViewById<ImageView>(R.id.spiralSmall) }
    val spiralBig by lazy { findViewById<ImageView>(R.id.spiralBig) }
    val goalOverlay by lazy { findViewById<RadialGradientView>(R.id.goalOverlay) }
    val goalTextView by lazy { findViewById<TextView>(R.id.goalTextView) }
    
    // A default event that show() replaces before anything reads it.
    var event = MatchEvent2()
    // Outcome of the tapped target, set in highlightTarget and passed to the decision in hide().
    var correct = true
    // One flag per target, in the same order as blueTargets, rebuilt on each show.
    var correctTargets = listOf<Boolean>()
    var attacking = true
    var numCorrect = 0
    // Kept so hide() can cancel these infinitely repeating sets; both stay null until the first
    // tap creates them.
    var spiralsAnimatorSetRotation: AnimatorSet? = null
    var spiralsAnimatorSetPulsating: AnimatorSet? = null
    
    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_match_decision_shoot, this)
        setupTouchListeners()
    }
    
    fun show(event: MatchEvent2) {
        this.event = event
        // Must be set before bindShot, which uses it to pick the texts, icons and odds table.
        attacking = event.isOffensiveDecision
        bindShot()
        showDialog(dialog, background, AnimationType.slide, completion = {
            animateTargetsIn()
        })
    }
    
    fun hide() {
        // Marks the decision before the slide-out, so the highlight does not wait for the
        // animation.
        event.decision?.setHighlighted(correct)
        hideDialog(dialog, background, AnimationType.slide, completion = {
            spiralSmall.stopAnimations()
            spiralBig.stopAnimations()
            spiralsAnimatorSetPulsating?.cancel()
            spiralsAnimatorSetRotation?.cancel()
            spdLeagueMatchFragment.applyCurrentEvent()
        })
    }
    
    private fun bindShot() {
        // shotType rolls a new random type on every read, so it is read once and stored; later
        // code reads event.chanceType. Any chance type already on the event is overwritten.
        event.chanceType = shotType

        with (cardLeft) {
            bind(event.primaryPlayer, true)
        }
        
        cardLeftOutline.setImageOrLoad(MyApplication.miscHelper.cardOutline(event.primaryPlayer.color))
        cardLeftOutline.setUniformScale(1.03F)

        with (cardRight) {
            // The event must carry a tertiary player; the !! throws otherwise.
            bind(event.tertiaryPlayer!!, true)
        }
        
        // Targets stay invisible and untouchable until animateTargetsIn enables them 800 ms after
        // the slide-in ends.
        blueTargets.forEach { it.alpha = 0F }
        blueTargets.forEach { it.setTouchEnabled(false) }
        
        targets.forEach { it.alpha = 0F }
        
        spiralSmall.alpha = 0F
        spiralBig.alpha = 0F
        // These start values match the animators in startSpiralAnimations (180 to 540 and 0 to
        // -360), so each spiral turns exactly once per cycle.
        spiralSmall.rotation = 180F
        spiralBig.rotation = 0F
        
        goalOverlay.alpha = 0F
        goalTextView.alpha = 0F
        
        title.text = if (attacking) "SHOOT" else "MAKE A SAVE"
        
        chanceTypeTextView.text = if (attacking) "GOAL" else "SAVE"

        topIcon.setImageOrLoad(
            if (attacking)
                R.drawable.spd_league_match_decision_shoot_icon_shoot
            else
                R.drawable.spd_league_match_decision_shoot_icon_make_save
        )

        chanceIcon.setImageOrLoad(
            if (attacking)
                R.drawable.spd_league_match_decision_shoot_icon_inner_shoot
            else
                R.drawable.spd_league_match_decision_shoot_icon_inner_make_save
        )
        
        shotTypeTextView.text = event.chanceType!!.raw.uppercase()
        
        // Dims the opponent's card to half opacity.
        listOf(
            cardRight.bottomCard,
            cardRight.topCard,
            cardRight.nation,
            cardRight.club,
            cardRight.faceNormal,
            cardRight.faceSpecial
        ).forEach {
            it.alpha = .5F
        }
        
        // Needs the chance type and both bound cards, so it runs after them.
        computeNumCorrect()
        
        chanceProgressRing.progress = 0
        chancePercentTextView.text = "0%"
        // Ring colour by share: 6 to 8 successes give the first colour, 3 to 5 the second, and 0
        // to 2 the third.
        val green = if (numCorrect >= 6) "#C0FD49".toParsedColor
        else if (numCorrect >= 3) "#EC9804".toParsedColor else "#DE2728".toParsedColor
        // The colour is set before the list below is built. With numCorrect 5, that list holds
        // five true and three false in a random order, so the winning spots change on every show.
        chanceProgressRing.setProgressColor(green)

        // numCorrect of the 8 targets count as a success
        correctTargets = ((1..numCorrect).map { true } + (1..8 - numCorrect).map { false }).shuffled()
    }
    
    // A press or a move inside a target shows it at half alpha. Lifting, cancelling or moving
    // outside hides it again. A tap counts only when the finger lifts inside the target, not on a
    // cancel.
    private fun setupTouchListeners() {
        blueTargets.forEach { t ->
            t.setTapHandler(object: TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (view != null && event != null) {
                        val hitTest = view.hitTest(event)
                        return when {
                            event.isActionDown || (event.isActionMove && hitTest) -> {
                                view.setAlpha(.5F)
                                true
                            }
                            event.isActionUp || event.isActionCancel || (event.isActionMove && !hitTest) -> {
                                view.setAlpha(0F)
                                if (hitTest && !event.isActionCancel) {
                                    ClickSoundPlayer.playClickSound()
                                    HapticHelper.vibrate()
                                    // indexOf maps the touched view back to 0 to 7 for
                                    // correctTargets and targets.
                                    highlightTarget(blueTargets.indexOf(view))
                                }
                                true
                            }
                            else -> false
                        }
                    } else return false
                }
            })
        }
    }
    
    private fun animateTargetsIn() {
        repeat(8) { i ->
            blueTargets[i].fadeTo(0.5F, 200L, (i * 75).toLong()) {
                blueTargets[i].fadeOut(200)
            }
        }
        
        // Taps are accepted only after this delay. The ring and text count up to the same share:
        // numCorrect 5 gives progress 625 and 62% after integer division.
        runDelayed(800) {
            blueTargets.forEach { it.setTouchEnabled(true) }
            chanceProgressRing.animateProgressTo(numCorrect * 1000 / 8, 500L)
            chancePercentTextView.animateIntText(0, numCorrect * 100 / 8, 500L, suffix = "%")
        }
    }
    
    private fun highlightTarget(position: Int) {
        // Disables every target first, so only the first tap of a show counts.
        blueTargets.forEach { t ->
            t.setTouchEnabled(false)
        }
        
        correct = correctTargets[position]
        
        targets.forEachIndexed { i, t ->
            t.setImageOrLoad(
                if (position == i)
                    R.drawable.spd_league_match_decision_shoot_target_bright
                else
                    R.drawable.spd_league_match_decision_shoot_target_dull
            )
            // Every target is tinted by its own outcome and only the tapped one is bright, so the
            // player sees where all the successes were.
            t.setTint(if (correctTargets[i]) TargetColors.green else TargetColors.red)
        }
        
        targets.forEach {
            it.fadeIn(duration = 500)
        }
        
        spiralSmall.setTint(if (correct) TargetColors.green else TargetColors.red)
        spiralBig.setTint(if (correct) TargetColors.green else TargetColors.red)
        
        goalOverlay.setGradientColors(
            if (correct)
                "#80C0FD4A".toParsedColor
            else
                "#80DE2728".toParsedColor, 0
        )
        
        goalTextView.applyTextColor(if (correct) TargetColors.green else TargetColors.red)
        
        // Attacking gives GOAL! on success and MISS on failure. Defending gives SAVE! on success
        // and GOAL on failure, meaning the opponent scored.
        goalTextView.text = if (correct)
            if (attacking) "GOAL!" else "SAVE!"
        else
            if (attacking) "MISS" else "GOAL"
        
        goalOverlay.fadeIn(duration = 500)
        goalTextView.scalePop(0.3F, 700)
        
        // Both spirals are centred on the tapped target.
        spiralSmall.setCenterPosition(blueTargets[position].center)
        spiralBig.setCenterPosition(blueTargets[position].center)
        
        startSpiralAnimations()
        
        // The spirals start fading at 2000 ms and fade over 500 ms, so they are gone when hide()
        // runs here.
        runDelayed(2500) {
            hide()
        }
    }

    // Timeline from the tap: both spirals pop in over 1200 ms and start turning at once. Pulsing
    // starts at 1200 ms and the fade-out starts at 2000 ms.
    private fun startSpiralAnimations() {
        spiralSmall.scalePop(0.1F, 1200)
        spiralBig.scalePop(0.1F, 1200)
        
        // With only an end value, the animator starts from the current rotation of 180, so the
        // small spiral turns one full circle per second. The big one turns the opposite way from 0
        // to -360.
        val smallrotation = ObjectAnimator.ofFloat(spiralSmall, "rotation", 180F + 360F)
        smallrotation.duration = 1000
        smallrotation.interpolator = LinearInterpolator()
        smallrotation.repeatCount = ObjectAnimator.INFINITE

        val bigRotation = ObjectAnimator.ofFloat(spiralBig, "rotation", 0F - 360F)
        bigRotation.duration = 1000
        bigRotation.interpolator = LinearInterpolator()
        bigRotation.repeatCount = ObjectAnimator.INFINITE
        
        // A new set is made on each tap; hide() cancels whichever set is stored here.
        spiralsAnimatorSetRotation = AnimatorSet()
        spiralsAnimatorSetRotation?.playTogether(smallrotation, bigRotation)
        spiralsAnimatorSetRotation?.start()
        
        runDelayed(1200) {
            // Each spiral grows to 1.07 over 1000 ms and then, in REVERSE mode, shrinks back,
            // giving a repeating pulse.
            val heartbeatSmallScaleX = ObjectAnimator.ofFloat(spiralSmall, "scaleX", 1.07F)
            heartbeatSmallScaleX.duration = 1000
            heartbeatSmallScaleX.interpolator = AccelerateDecelerateInterpolator()
            heartbeatSmallScaleX.repeatMode = ObjectAnimator.REVERSE
            heartbeatSmallScaleX.repeatCount = ObjectAnimator.INFINITE

            val heartbeatSmallScaleY = ObjectAnimator.ofFloat(spiralSmall, "scaleY", 1.07F)
            heartbeatSmallScaleY.duration = 1000
            heartbeatSmallScaleY.interpolator =AccelerateDecelerateInterpolator()
            heartbeatSmallScaleY.repeatMode = ObjectAnimator.REVERSE
            heartbeatSmallScaleY.repeatCount = ObjectAnimator.INFINITE

            val heartbeatBigScaleX = ObjectAnimator.ofFloat(spiralBig, "scaleX", 1.07F)
            heartbeatBigScaleX.duration = 1000
            heartbeatBigScaleX.interpolator = AccelerateDecelerateInterpolator()
            heartbeatBigScaleX.repeatMode = ObjectAnimator.REVERSE
            heartbeatBigScaleX.repeatCount = ObjectAnimator.INFINITE
            
            val heartbeatBigScaleY = ObjectAnimator.ofFloat(spiralBig, "scaleY", 1.07F)
            heartbeatBigScaleY.duration = 1000
            heartbeatBigScaleY.interpolator = AccelerateDecelerateInterpolator()
            heartbeatBigScaleY.repeatMode = ObjectAnimator.REVERSE
            heartbeatBigScaleY.repeatCount = ObjectAnimator.INFINITE

            spiralsAnimatorSetPulsating = AnimatorSet()
            spiralsAnimatorSetPulsating?.playTogether(
                heartbeatSmallScaleX,
                heartbeatSmallScaleY,
                heartbeatBigScaleX,
                heartbeatBigScaleY
            )
            spiralsAnimatorSetPulsating?.start()
        }
        
        runDelayed(2000) {
            spiralSmall.fadeOut(duration = 500)
            spiralBig.fadeOut(duration = 500)
        }
    }

    object TargetColors {
        /**
         * Shared by the target tints, the spirals and the goal text, so success and failure look
         * the same everywhere.
         */
        val green = "#C0FD4A".toParsedColor
        val red = "#DE2728".toParsedColor
    }
    
    // Rating gap thresholds; the first one met picks the column in the odds tables
    val ratingDiffs = listOf(15, 11, 8, 5, 2, -1, -4, -7, -10, -14, -100)
    
    // Each list has 11 entries, one for each entry of ratingDiffs in the same order. A value is
    // the number of successful targets out of 8 when saving. All values lie between 1 and 7.
    val makeSaveOdds = mapOf(
        MatchEvent2.ChanceType.penalty to listOf(6, 6, 5, 4, 4, 3, 3, 2, 2, 1, 1),
        MatchEvent2.ChanceType.oneOnOne to listOf(7, 6, 5, 5, 4, 4, 3, 3, 2, 2, 1),
        MatchEvent2.ChanceType.closeRange to listOf(7, 6, 5, 5, 4, 4, 3, 3, 2, 2, 1),
        MatchEvent2.ChanceType.freeKick to listOf(7, 7, 6, 5, 5, 5, 4, 3, 3, 2, 1),
        MatchEvent2.ChanceType.longShot to listOf(7, 7, 6, 5, 5, 5, 4, 3, 3, 2, 2),
        MatchEvent2.ChanceType.corner to listOf(7, 7, 7, 6, 6, 5, 4, 4, 3, 3, 2)
    )
    
    // Same layout for shooting. For a penalty with a rating gap of 9, the column is 2 and the
    // count is 7.
    val shootOdds = mapOf(
        MatchEvent2.ChanceType.penalty to listOf(7, 7, 7, 6, 6, 6, 5, 4, 3, 2, 2),
        MatchEvent2.ChanceType.oneOnOne to listOf(7, 7, 6, 6, 5, 5, 4, 3, 3, 2, 1),
        MatchEvent2.ChanceType.closeRange to listOf(7, 7, 6, 6, 5, 5, 4, 3, 3, 2, 1),
        MatchEvent2.ChanceType.freeKick to listOf(6, 6, 6, 5, 5, 4, 3, 3, 2, 2, 1),
        MatchEvent2.ChanceType.longShot to listOf(6, 6, 6, 5, 5, 4, 3, 3, 2, 2, 1),
        MatchEvent2.ChanceType.corner to listOf(6, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1)
    )
    
    // Weights for penalty, oneOnOne, closeRange, freeKick, longShot and corner, in the order of
    // shotTypes in the getter; each list sums to 100.
    val attackTacticsOdds = listOf(20, 20, 20, 15, 15, 10)
    
    val defenseTacticsOdds = listOf(10, 15, 15, 20, 20, 20)
    
    private val shotType: MatchEvent2.ChanceType
        get() {
            val shotTypes = listOf(
                MatchEvent2.ChanceType.penalty,
                MatchEvent2.ChanceType.oneOnOne,
                MatchEvent2.ChanceType.closeRange,
                MatchEvent2.ChanceType.freeKick,
                MatchEvent2.ChanceType.longShot,
                MatchEvent2.ChanceType.corner
            )
            // Attack favours penalties and close chances, defence favours free kicks, long shots
            // and corners, and balanced picks uniformly.
            return when (spdLeague.matchHelper.tactic) {
                MatchSimulator.Tactic.attack -> RandomUtils.pickWeighted(shotTypes, attackTacticsOdds)
                MatchSimulator.Tactic.defense -> RandomUtils.pickWeighted(shotTypes, defenseTacticsOdds)
                MatchSimulator.Tactic.balanced -> shotTypes.random()
            }
        }
    
    private fun computeNumCorrect() {
        // The left card holds the event's primary player, so the gap is primary minus tertiary
        // whichever side attacks.
        val diff = cardLeft.player.rating - cardRight.player.rating
        // Takes the first threshold the gap meets. A gap of 9 passes 15 and 11 and stops at 8,
        // index 2. A gap of -3 stops at -4, index 6, which for an attacking penalty gives 5.
        val i = ratingDiffs.indexOfFirst { diff >= it }
        numCorrect = if (attacking)
            shootOdds[event.chanceType!!]!![i]
        else
            makeSaveOdds[event.chanceType!!]!![i]
    }
    
    companion object {
        /**
         * One view is built on first use with MainActivity.activity and reused for every shot.
         */
        val instance: MatchShootView by lazy { MatchShootView() }

        fun show(event: MatchEvent2) {
            instance.show(event)
        }
    }
}

private val String.toParsedColor get() = parseColor() // util's parseColor
// setTint is util's tintImage; center and setCenterPosition are util's centerPosition.
private fun ImageView.setTint(color: Int) = tintImage(color)
private val View.center get() = centerPosition
private fun View.setCenterPosition(point: android.graphics.PointF) { centerPosition = point }
// Stops the view's own animations; the repeating animator sets are cancelled by the caller.
private fun View.stopAnimations() { animate().cancel(); clearAnimation() }
