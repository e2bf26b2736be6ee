/*
 * Runs the pre-match dialog for a Versus AI game. show fills both club panels from stored stats,
 * slides the dialog in, then fades the two sides in. The right side's fade completion starts a
 * five-second countdown, whose finish calls startMatch. startMatch hides the dialog and schedules
 * profile-fragment steps at fixed delays. One lazily built instance is shared, so its timer and
 * view state carry over between showings, and populate resets that state each time.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.bingoHelper
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import com.synotor.pacybitsfut20.vsAiHelper
import com.synotor.pacybitsfut20.woHelper

/**
 * The default context lets the companion build the shared instance with no arguments.
 */
class PreMatchView @JvmOverloads constructor(
        context: Context = MainActivity.current()
) : ConstraintLayout(context) {

    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<ConstraintLayout>(R.id.dialog) }
    val title by lazy { findViewById<TextView>(R.id.title) }
    val subtitle by lazy { findViewById<TextView>(R.id.subtitle) }
    val headerBadge by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val timeLeft by lazy { findViewById<TextView>(R.id.timeLeft) }
    val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    val sideLeft by lazy { findViewById<View>(R.id.sideLeft) }
    val nameLeft by lazy { findViewById<TextView>(R.id.nameLeft) }
    val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val winsLeft by lazy { findViewById<TextView>(R.id.winsLeft) }
    val skillRatingLeft by lazy { findViewById<TextView>(R.id.skillRatingLeft) }
    val lastGamesLeft by lazy { findViewById<LastGames>(R.id.lastGamesLeft) }
    val sideRight by lazy { findViewById<View>(R.id.sideRight) }
    val nameRight by lazy { findViewById<TextView>(R.id.nameRight) }
    val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val winsRight by lazy { findViewById<TextView>(R.id.winsRight) }
    val skillRatingRight by lazy { findViewById<TextView>(R.id.skillRatingRight) }
    val lastGamesRight by lazy { findViewById<LastGames>(R.id.lastGamesRight) }
    var mode = GameMode.none
    /**
     * Kept so that startTimer can cancel a countdown that is still running before it creates a new
     * one.
     */
    internal var timer: PreciseCountdownTimer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_vs_ai_pre_match, this)

        // The title size is set after layout because dialog.height is zero before then; for
        // example, a 400 px dialog gives 46 px text.
        runAfterLayout(this) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.height * 0.115f)
        }
    }

    private fun animateSides() {
        sideLeft.fadeIn(800L)
        // Only the right side's fade completion starts the countdown, and the left fade has no
        // completion.
        sideRight.fadeIn(800L, 1000L, completion = {
            startTimer()
        })
    }

    fun show() {
        // populate runs before the slide-in, so the dialog appears with current data and both
        // sides already at zero alpha.
        populate()
        showDialog(dialog, background, AnimationType.slide, completion = {
            animateSides()
        })
    }

    fun hide() {
        hideDialog(dialog, background, AnimationType.slide)
    }

    fun populate() {
        title.text = "DIVISION ${vsAiHelper.division}"

        // left
        nameLeft.text = AppState.getClubName()
        badgeLeft.loadImage(resolveDrawableId(AppState.getBadgeName()))
        // The left side shows the user's wins, and the right side's wins are the user's losses
        // taken from the same stats.
        winsLeft.text = vsStats.aiWins.toString()
        skillRatingLeft.text = vsStats.getRecentForm(null)
        lastGamesLeft.set(vsStats.aiLastFiveGames)

        // right
        winsRight.text = vsStats.aiLosses.toString()
        // The opponent has no club stats, so its rating slot shows the AI tier name in upper case.
        skillRatingRight.text = vsAiHelper.tier.raw.uppercase()
        // the opponent's results are the player's results seen from the other side
        val lastGamesStrings = vsStats.aiLastFiveGames.map { when (it) { "L" -> "W" ; "-" -> "-" ; "D" -> "D" ; else -> "L" } }
        // For example, W, D, - becomes L, D, -, and any entry other than L, - or D becomes L.
        lastGamesRight.set(lastGamesStrings)

        // The shared instance is reused, so both sides are reset here to let animateSides fade
        // them in from zero on every showing.
        sideLeft.alpha = 0f
        sideRight.alpha = 0f
        // This undoes what startTimer left behind from a previous showing: the progress bar is
        // shown again and the countdown text is cleared.
        progressBar.setInvisible(false)
        timeLeft.text = ""
    }

    fun startTimer() {
        progressBar.setInvisible(true)
        timeLeft.text = "5"
        timer?.cancel()
        timer = object : PreciseCountdownTimer(5000L, 1000L, 0L) {
            override fun onFinish() {
                // Both callbacks change views, so they go through runOnUiThread whatever thread
                // the timer calls them from.
                MainActivity.current().runOnUiThread {
                    timeLeft.text = "Starting Match"
                    // The 200 ms pause leaves "Starting Match" on screen before the dialog is
                    // hidden.
                    postDelayed({
                        startMatch()
                    }, 200)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                MainActivity.current().runOnUiThread {
                    // Integer division truncates the remaining time, so 4300 ms shows as 4.
                    timeLeft.text = (millisUntilFinished / 1000).toString()
                }
            }
        }
        timer!!.start()
    }

    /**
     * Each delay is counted from this call, so the steps run in order at 200, 800 and 2000 ms
     * while the dialog slides out.
     */
    fun startMatch() {
        hide()
        runDelayed(200) {
            // The profile root is made fully opaque before the cards animate onto the field.
            profileFragment.rootView?.alpha = 1f
            profileFragment.startSwipeTutorial()
            AnimationUtils.animateCardsToField(profileFragment.cardsWithPossLeft, profileFragment.fieldLeft, profileFragment.linksAreaLeft)
        }
        runDelayed(800) {
            com.synotor.pacybitsfut20.utility.MatchIntro.play()
        }
        runDelayed(2000) {
            profileFragment.topBar.startMatch()
        }
    }

    companion object {

        /**
         * Built on first use and reused after that.
         */
        val instance by lazy { PreMatchView() }

        fun show() {
            instance.show()
        }
    }
}

// The user's Versus AI record is kept in the Versus match stats.
private val vsStats get() = com.synotor.pacybitsfut20.AppComponents.getStats().vs
