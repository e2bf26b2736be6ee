/*
 * A custom top bar for the versus match screen that inflates vs_top_bar and shows each side's
 * score on two flip digits, with the rightmost digit in flipper1 and the tens digit in flipper2.
 * It fades overlays and messages to mark the side named by the global filterTwo. Unless difficulty
 * is vsAI, it runs a 30000 ms countdown, and when filterTwo is Side.right it posts a delayed
 * autoPlayer update. The expected order is startMatch first, then switchSides or onMatchWon for
 * each later turn, each of which restarts the countdown and AI post. stopTimer cancels both. When
 * time runs out on the left, onTimeUp plays a card or type for the player after a second, and it
 * ends the match on the second such timeout.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment
import com.synotor.pacybitsfut20.menu.MenuEntry
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.badgeName
import com.synotor.pacybitsfut20.vsHelper
import com.synotor.pacybitsfut20.customViews.clubname.showPrompt
import com.synotor.pacybitsfut20.customViews.dialogs.PreMatchView
import com.synotor.pacybitsfut20.customViews.widgets.flipper.FlipSpinner
import com.synotor.pacybitsfut20.ltmHelper
import com.synotor.pacybitsfut20.difficulty
import com.synotor.pacybitsfut20.filterThree
import com.synotor.pacybitsfut20.filterTwo
import com.synotor.pacybitsfut20.isAdsEnabled
import com.synotor.pacybitsfut20.isSoundEnabled
import com.synotor.pacybitsfut20.vsFragment
import com.synotor.pacybitsfut20.statsStore
import com.synotor.pacybitsfut20.util.InputBlocker
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.cancelAnimator
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.hasTouchAction
import com.synotor.pacybitsfut20.util.isHidden
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.randomElement
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.animateProgress
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setProgressColor
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.util.sum
import com.synotor.pacybitsfut20.utility.PackedCoefficients
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer

/**
 * Most state lives outside the view, in globals (difficulty, filterTwo, filterThree, vsFragment)
 * that its methods read and rewrite.
 */
class VSTopBar(context: Context, attrs: AttributeSet):
    LinearLayout(context, attrs) {

    /**
     * Scores are not held as plain Ints: every read goes through evaluate and every write through
     * generate on these holders.
     */
    var _holder1 = PackedCoefficients()
    var _holder2 = PackedCoefficients()
    var scoreLeft: Int
        get() = _holder1.evaluate()
        set(value) = _holder1.generate(value)
    var scoreRight: Int
        get() = _holder2.evaluate()
        set(value) = _holder2.generate(value)

    /**
     * These are lazy, so each lookup runs on first use. In init, first use comes after the inflate
     * call, so the children exist when they are found.
     */
    val backButton by lazy { findViewById<LinearLayout>(R.id.backButton) }
    val optionsButton by lazy { findViewById<LinearLayout>(R.id.optionsButton) }
    val timerArea by lazy { findViewById<View>(R.id.timerArea) }
    val timerProgressRing by lazy { findViewById<ProgressBar>(R.id.timerProgressRing) }
    val timerLabel by lazy { findViewById<TextView>(R.id.timerLabel) }
    val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val flipper1Left by lazy { findViewById<FlipSpinner>(R.id.flipper1Left) }
    val flipper2Left by lazy { findViewById<FlipSpinner>(R.id.flipper2Left) }
    val messageLeft by lazy { findViewById<TextView>(R.id.messageLeft) }
    val overlayLeft by lazy { findViewById<View>(R.id.overlayLeft) }
    val winnerAreaLeft by lazy { findViewById<ConstraintLayout>(R.id.winnerAreaLeft) }
    val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val flipper1Right by lazy { findViewById<FlipSpinner>(R.id.flipper1Right) }
    val flipper2Right by lazy { findViewById<FlipSpinner>(R.id.flipper2Right) }
    val messageRight by lazy { findViewById<TextView>(R.id.messageRight) }
    val overlayRight by lazy { findViewById<View>(R.id.overlayRight) }
    val winnerAreaRight by lazy { findViewById<ConstraintLayout>(R.id.winnerAreaRight) }

    /**
     * This guard makes onTimeUp act once per turn. scheduleAiMove clears it again.
     */
    var timeIsUp = false
    /**
     * Counts time-ups acted on since the last reset(). onTimeUp ends the match when the count
     * reaches 2.
     */
    var inactivityCount = 0
    var runnableAIMove: Runnable? = null
    var timer: PreciseCountdownTimer? = null

    /**
     * In vsAI mode no countdown is started, and reset hides the timer area.
     */
    val unlimitedTime get() = difficulty == GameMode.vsAI

    init {
        LayoutInflater.from(context).inflate(R.layout.vs_top_bar, this)
        backButton.setOnClickAction {
            vsFragment.handleBackButton()
        }
        // Before showing the menu, it relabels the first child's second child to "EXIT" if
        // vsMatchFinished is stored, or "QUIT MATCH" otherwise. The show call throws if the
        // fragment's rootView is null.
        optionsButton.setOnClickAction {
            (vsFragment.dropDown.window.contentView.childAt(0).childAt(1) as TextView).text = if (PrefsStore.getBoolean(PrefKey.vsMatchFinished)) "EXIT" else "QUIT MATCH"
            vsFragment.dropDown.show(vsFragment.dropDownAnchor!!)
        }
    }

    /**
     * This resets the display only and leaves the score holders untouched. resetScore is the
     * method that clears them.
     */
    fun reset() {
        backButton.setInvisible(true)
        badgeLeft.loadImage(getDrawableResId(badgeName))
        if (difficulty == GameMode.vsAI) {
            badgeRight.setImageDrawable(PreMatchView.instance.badgeRight.drawable)
            timerArea.setInvisible(true)
        } else {
            // initializeIfNeeded runs before its right badge is read, so the badge can be copied
            // in non-vsAI modes.
            badgeRight.setImageDrawable(MainActivity.dialogPreMatch.apply { initializeIfNeeded() }.badgeRight.drawable)
            timerArea.setInvisible(false)
        }
        listOf(flipper1Left, flipper1Right, flipper2Left, flipper2Right).forEach {
            it.setValue("0", false, true)
        }
        inactivityCount = 0
    }

    /**
     * Scores of 10 or more are drawn as a tens "1" plus the remainder. For example, going from 9
     * to 10 sets flipper2 to "1" and flipper1 to "0", and 12 shows "1" and "2".
     */
    fun addPoint(side: Side) {
        if (side == Side.left) {
            scoreLeft++
            if (scoreLeft < 10) flipper1Left.setValue("$scoreLeft", true, true)
            else {
                flipper2Left.setValue("1", true, true)
                flipper1Left.setValue("${scoreLeft - 10}", true, true)
            }
        } else {
            scoreRight++
            if (scoreRight < 10) flipper1Right.setValue("$scoreRight", true, true)
            else {
                flipper2Right.setValue("1", true, true)
                flipper1Right.setValue("${scoreRight - 10}", true, true)
            }
        }
    }

    fun resetScore() {
        scoreLeft = 0
        scoreRight = 0
        listOf(flipper1Left, flipper1Right, flipper2Left, flipper2Right).forEach {
            it.setValue("0", false, true)
        }
    }

    fun onMatchWon(winnerSide: Side) {
        // filterTwo becomes Side.left if the left side won, or on a Side.none result when
        // filterThree was Side.right. Otherwise it becomes Side.right. For example, Side.none with
        // filterThree at Side.left gives Side.right. filterThree then copies the result.
        filterTwo = if (winnerSide == Side.left || (filterThree == Side.right && winnerSide == Side.none)) Side.left else Side.right
        filterThree = filterTwo
        updateSideHighlight()
        scheduleAiMove()
    }

    /**
     * This makes both overlays fully opaque, hides both winner areas, and hides the timer area and
     * messages.
     */
    fun resetOverlays() {
        overlayLeft.alpha = 1f
        overlayRight.alpha = 1f
        winnerAreaLeft.alpha = 0f
        winnerAreaRight.alpha = 0f
        hideMessages()
    }

    fun hideMessages() {
        listOf(timerArea, messageLeft, messageRight).forEach {
            it.alpha = 0f
        }
    }

    /**
     * reset comes first so the badges and flippers are fresh before the highlight fades in and the
     * countdown starts.
     */
    fun startMatch() {
        reset()
        updateSideHighlight()
        scheduleAiMove()
    }

    fun switchSides() {
        filterTwo = filterTwo.opposite
        updateSideHighlight()
        scheduleAiMove()
    }

    fun stopTimer() {
        timer?.cancelTask()
        runnableAIMove?.let {
            removeFromMainHandler(it)
        }
        timerProgressRing.cancelAnimator()
    }

    /**
     * The two branches mirror each other: the overlay on the opposite side and the message on the
     * filterTwo side fade in, and the other pair fades out. Each branch also sets its own ring
     * colour.
     */
    private fun updateSideHighlight() {
        if (filterTwo == Side.left) {
            listOf(overlayRight, messageLeft).forEach {
                it.fadeIn(200)
            }
            listOf(overlayLeft, messageRight).forEach {
                it.fadeOut(200)
            }
            timerProgressRing.setProgressColor(parseColor("#F51245"))
        } else {
            listOf(overlayLeft, messageRight).forEach {
                it.fadeIn(200)
            }
            listOf(overlayRight, messageLeft).forEach {
                it.fadeOut(200)
            }
            timerProgressRing.setProgressColor(parseColor("#757682"))
        }
        timerArea.fadeIn(200)
    }

    /**
     * The running countdown is cancelled before a new one is made, so two timers never update the
     * label at once.
     */
    private fun startTimer() {
        timer?.cancelTask()
        timer = object : PreciseCountdownTimer(30000, 1000, 0) {
            override fun onFinish() {
                // The callbacks switch to the UI thread before touching views, so the countdown
                // need not deliver them there.
                MainActivity.instance.runOnUiThread {
                    timerLabel.text = "0'"
                    onTimeUp()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down. For example, 5999 ms shows "5'", which is at or
                // below 5, so the label turns timer_bar_red. scheduleAiMove turns it white again.
                val seconds = millisUntilFinished / 1000
                MainActivity.instance.runOnUiThread {
                    timerLabel.text = "$seconds'"
                    if (seconds <= 5) {
                        timerLabel.setTextColorFromResource(R.color.timer_bar_red)
                    }
                }
            }
        }
        timer!!.start()
        // The ring animation is started alongside the countdown, with arguments 1000, 0 and 30000,
        // and stopTimer cancels it.
        timerProgressRing.animateProgress(1000, 0, 30000)
    }

    private fun scheduleAiMove() {
        timeIsUp = false
        timerLabel.setTextColor(Color.WHITE)
        // timeIsUp and the white label are reset on every turn, even in vsAI mode where no
        // countdown runs.
        if (!unlimitedTime) {
            startTimer()
        }
        if (isSoundEnabled && filterTwo == Side.right && MainActivity.rootLayout == "vs") {
            // Any pending AI post is removed first, so only the latest turn's post can fire.
            runnableAIMove?.let {
                removeFromMainHandler(it)
            }
            runnableAIMove = Runnable {
                // The conditions are checked again when the post runs, because filterTwo or the
                // screen may change during the delay.
                if (isSoundEnabled && filterTwo == Side.right && MainActivity.rootLayout == "vs") {
                    vsHelper.autoPlayer.updateSquadState()
                }
            }

            runnableAIMove?.let {
                // The delay is a random 4000–6000 ms when difficulty is not vsAI and isAdsEnabled
                // is false, and a fixed 3000 ms otherwise.
                postToMainHandlerDelayed(it, if (difficulty != GameMode.vsAI && !isAdsEnabled) {
                    randomInt(4000, 6000).toLong()
                } else {
                    3000L
                })
            }
        }
    }

    private fun onTimeUp() {
        Log.i("blah", "TIME IS UP!")
        // It stops if this turn's time-up was already handled, or if the "vs" layout is no longer
        // shown when the countdown ends.
        if (timeIsUp) {
            return
        } else if (MainActivity.rootLayout != "vs") {
            return
        } else {
            timeIsUp = true
        }
        InputBlocker.block()
        // When filterTwo is Side.right, input is unblocked at once and nothing is played.
        // Otherwise input stays blocked until the delayed auto-move below has run.
        if (filterTwo == Side.right) {
            InputBlocker.unblock()
        } else {
            runDelayed(1000) {
                inactivityCount++
                // A second timeout in a row ends the match
                if (inactivityCount == 2) {
                    vsHelper.closeMatch()
                    PrefsStore.putValue(true, PrefKey.vsMatchFinished)
                    statsStore.vs.recordMatch(true)
                    // The prompt cannot be dismissed, so OK is the only way out. OK sets the round
                    // index to 0 and opens either the current LTM entry's fragment or "vsMenu".
                    showPrompt(MainActivity.promptView, "MATCH ENDED", "You have been inactive for too long.", "OK", 1, dismissible = false) {
                        vsFragment.matchState = 0
                        openFragment(if (difficulty.isLTM) currentLtm.menuName else "vsMenu")
                    }
                } else if (vsFragment.battleView.isHidden) {
                    // While the duel view is hidden, a random hand card that accepts touch is
                    // played. The type is then chosen as randomInt(0, 2) when filterThree is
                    // Side.left, or as the raw value of the opponent type's opposite otherwise.
                    val card = vsFragment.handCards.filter { it.card.hasTouchAction() }.randomElement().card
                    vsFragment.battleView.chooseCard(card)
                    vsFragment.battleView.chooseType(if (filterThree == Side.left) randomInt(0, 2) else vsFragment.battleView.opponentType.opposite.raw)
                } else {
                    // With the duel view showing, only a type is chosen. When filterThree is
                    // Side.left, it is the sum of the left card player's vsDefense, vsControl and
                    // vsAttack.
                    vsFragment.battleView.chooseType(if (filterThree == Side.left) listOf(vsFragment.battleView.cardLeft.player.vsDefense, vsFragment.battleView.cardLeft.player.vsControl, vsFragment.battleView.cardLeft.player.vsAttack).sum() else vsFragment.battleView.opponentType.opposite.raw)
                }
                InputBlocker.unblock()
            }
        }
    }
}

// The names the top bar reads the versus screen by, standing for: the back button's quit, the
// drop-down's popup window and anchor, the match state (its round index), the duel view (the pick
// view) and the hand (the left field's cards), and the current LTM's menu screen.
private fun VersusFragment.handleBackButton() = quitMatch()
private val DropDownMenu.window get() = getPopupWindow()
/**
 * This anchor is nullable, which is why the options button asserts it with !!.
 */
private val VersusFragment.dropDownAnchor: View? get() = rootView
/**
 * Writing matchState writes roundIndex directly. The time-out prompt sets it to 0.
 */
private var VersusFragment.matchState
    get() = roundIndex
    set(value) { roundIndex = value }
private val VersusFragment.battleView get() = pick
private val VersusFragment.handCards get() = cardsWithPossLeft
private val currentLtm get() = ltmHelper.current
private val MenuEntry.menuName get() = fragment
