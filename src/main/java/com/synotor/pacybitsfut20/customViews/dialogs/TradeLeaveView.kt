/*
 * Runs the dialog for leaving a trade. The dialog slides in on resume and lets the user leave the
 * trade or rate the partner once, either as an upvote or as one of four issue downvotes. onResume
 * rebuilds every rating control from squadFragment's rated flag. onStart hides the dialog, and
 * both leaving and a background back-tap reuse it. The flags showingRateOptions and showingIssues
 * record which overlay is open, so back-taps undo the topmost one. A vote marks the fragment
 * rated, sends a gamesHelper message and, 1000 ms later, restores the rate area tinted in the
 * chosen color.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dialogTradingCompleteTrade
import com.synotor.pacybitsfut20.squadFragment
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

/**
 * With no context argument, the view is built on MyApplication.instance.
 */
class TradeLeaveView(context: Context = MyApplication.instance) : InitializableLayout(context) {

    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<RoundedView>(R.id.dialog) }
    val leaveButton by lazy { findViewById<View>(R.id.leaveButton) }
    val blockingView by lazy { findViewById<View>(R.id.blockingView) }
    val rateArea by lazy { findViewById<View>(R.id.rateArea) }
    val rateButton by lazy { findViewById<View>(R.id.rateButton) }
    val rateThumbsUp by lazy { findViewById<ImageView>(R.id.rateThumbsUp) }
    val rateThumbsDown by lazy { findViewById<ImageView>(R.id.rateThumbsDown) }
    val rateGreatButton by lazy { findViewById<ImageView>(R.id.rateGreatButton) }
    val rateIssuesButton by lazy { findViewById<ImageView>(R.id.rateIssuesButton) }
    val thanks by lazy { findViewById<TextView>(R.id.thanks) }
    val rateBadge by lazy { findViewById<ImageView>(R.id.rateBadge) }
    val rateName by lazy { findViewById<TextView>(R.id.rateName) }
    /**
     * Views are looked up by resource name issue1 to issue4, so list position 0 to 3 is the index
     * onIssueDownvoted sends.
     */
    val issues by lazy { (1..4).map { findViewById<RoundedView>("issue${it}".getIdResourceId()) }
    }
    /**
     * Kept in the same order as issues, because the touch handler picks a shadow by the pressed
     * view's index.
     */
    val issuesShadows by lazy { (1..4).map { findViewById<View>("issueShadow$it".getIdResourceId()) } }

    /**
     * True from showRateOptions until a vote or a back-tap closes the two choice buttons.
     */
    var showingRateOptions: Boolean = false
    /**
     * Changed only by showIssues and hideIssues.
     */
    var showingIssues: Boolean = false

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_leave_trade, this)
        // Waits for layout because rateArea.height is still zero before it; for example, a 400 px
        // area gives 49 px text.
        runAfterLayout { rateName.setTextSize(TypedValue.COMPLEX_UNIT_PX, rateArea.height * 0.1225f) }
        leaveButton.setTouchListener(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { onLeaveClicked() })
        rateButton.setTouchListener(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { showRateOptions() })
        rateGreatButton.setTouchListener(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { onUpvotedAfterLeaving() })
        rateIssuesButton.setTouchListener(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { hideGreatButtonAndShowIssues() })
        // Taps on the blocking view or the dialog step back out of the rating overlays, and a
        // background tap goes through onBackPressed, which closes the dialog when no overlay is
        // open.
        blockingView.onClick { onRateChoiceBack() }
        dialog.onClick { onRateChoiceBack() }
        background.onClick { onBackPressed() }
        setupIssueTouch()
        // Set only after all listeners are attached.
        isInitialized = true
    }

    override fun onStart() {
        super.onStart()
        // Also serves as the close routine for onLeaveClicked and onBackPressed.
        hideDialog(dialog, background, AnimationType.slide)
    }

    override fun onResume() {
        super.onResume()
        // Reset before showing, so a reopened dialog does not keep the previous vote's colors or
        // disabled touches.
        resetRateOptions()
        showDialog(dialog, background, AnimationType.slide)
        // rateButton is transparent until its pop runs after a 200 ms delay.
        rateButton.alpha = 0f
        rateButton.scalePop(startScaleValue = 0.5f, duration = 300, afterDelay = 200, pivot = 1f)
    }

    /**
     * Returns the rate area to its unvoted look and re-enables every control, then locks it again
     * if a rating was already given.
     */
    private fun resetRateOptions() {
        rateArea.alpha = 1f
        listOf(thanks, rateGreatButton, rateIssuesButton).forEach { view ->
            view.alpha = 0f
        }
        (rateButton.childAt(0) as RoundedView).borderColor = "#01F2F2".toColor()
        rateThumbsUp.tintImage("#27323A".toColor())
        rateThumbsDown.tintImage("#27323A".toColor())
        rateThumbsUp.alpha = 1f
        rateThumbsDown.alpha = 1f
        rateBadge.setImageResourceSafe(MyApplication.gamesHelper.badgeResId)
        rateName.text = MyApplication.gamesHelper.clubName
        // Issues return to the same unpressed colors the touch handler restores on release.
        issues.forEach { issue ->
            issue.isTouchEnabled = true
            issue.setColor("#E7E7E9".toColor())
            (issue.getChildAt(0) as TextView).applyTextColor("#777D84".toColor())
        }
        blockingView.isInvisible = true
        rateButton.isTouchEnabled = true
        rateGreatButton.isTouchEnabled = true
        rateIssuesButton.isTouchEnabled = true
        rateGreatButton.isInvisible = true
        rateIssuesButton.isInvisible = true
        leaveButton.isTouchEnabled = true
        showingRateOptions = false
        // When already rated, the visible blocking view covers the rate area, so taps reach
        // onRateChoiceBack instead of rateButton and the rating cannot be given again.
        if (squadFragment.hasRated()) {
            blockingView.isInvisible = false
            rateArea.alpha = 0.2f
        }
    }

    /**
     * Every rating control and issue is disabled first, so a second tap during the 1000 ms
     * animation cannot send another vote.
     */
    private fun onIssueDownvoted(issue: RoundedView) {
        listOf(rateButton, rateGreatButton, rateIssuesButton).forEach { view ->
            view.isTouchEnabled = false
        }
        issues.forEach { roundedView ->
            roundedView.isTouchEnabled = false
        }
        showingRateOptions = false
        squadFragment.setRated(true)
        // indexOf gives 0 to 3; tapping issue3 sends 2.
        MyApplication.gamesHelper.sendMessage("tradingDownvoted", issues.indexOf(issue))
        tradingHelper.onDecrease4()
        // The chosen issue keeps the pressed color that the release handler had just cleared.
        issue.setColor("#FA475B".toColor())
        (issue.getChildAt(0) as TextView).applyTextColor(Color.BLACK)
        thanks.scalePop(duration = 800, startScaleValue = 0.4f, pivot = 2f)
        // After the thanks pop, the issue list closes and the rate area comes back with the
        // thumbs-down and border in #FA475B and the thumbs-up dimmed to 0.2.
        runDelayed(1000) {
            hideIssues()
            thanks.fadeOut(400)
            rateIssuesButton.bounceScale(startScale = 0.5f, duration = 400, endScaleValue = 0f)
            rateArea.fadeIn(400)
            // rateButton stays disabled, so hiding the blocker does not reopen the choices.
            blockingView.isInvisible = true
            (rateButton.childAt(0) as RoundedView).animateBorderColor("#FA475B".toColor(), 400)
            rateThumbsDown.animateImageColor(endColorInt = "#FA475B".toColor(), duration = 400)
            rateThumbsUp.fadeTo(0.2f, 400)
        }
    }

    /**
     * Blocks input and closes the dialog, then finishes the trade 200 ms later unless it already
     * ended.
     */
    private fun onLeaveClicked() {
        blockingView.isInvisible = false
        leaveButton.isTouchEnabled = false
        onStart()
        runDelayed(200) {
            if (!squadFragment.isTradeFinished() && !squadFragment.isTradeCancelled()) {
                // recordDecrease1 runs only when dialogTradingCompleteTrade reports no completed
                // trade with this person.
                if (!dialogTradingCompleteTrade.completedTradeWithThisPerson) tradingHelper.recordDecrease1(1)
                squadFragment.finishTrade()
            }
        }
    }

    /**
     * Dims the rate area and shows the blocking view, so a tap outside the two choices goes to
     * onRateChoiceBack.
     */
    private fun showRateOptions() {
        showingRateOptions = true
        blockingView.isInvisible = false
        rateArea.fadeTo(0.2f, 300)
        rateGreatButton.isInvisible = false
        rateIssuesButton.isInvisible = false
        rateGreatButton.scalePop(startScaleValue = 0.5f, duration = 300, pivot = 1f)
        rateIssuesButton.scalePop(startScaleValue = 0.5f, duration = 300, pivot = 1f)
    }

    /**
     * Works like onIssueDownvoted but with an empty payload; the issues button is removed at once
     * because the issue list is not open.
     */
    private fun onUpvotedAfterLeaving() {
        listOf(rateButton, rateGreatButton, rateIssuesButton).forEach { view ->
            view.isTouchEnabled = false
        }
        showingRateOptions = false
        squadFragment.setRated(true)
        MyApplication.gamesHelper.sendMessage("tradingUpvotedAfterLeaving", "")
        rateIssuesButton.bounceScale(startScale = 0.5f, duration = 300, endScaleValue = 0f)
        thanks.scalePop(duration = 800, startScaleValue = 0.4f, pivot = 2f)
        runDelayed(1000) {
            thanks.fadeOut(400)
            rateGreatButton.bounceScale(startScale = 0.5f, duration = 400, endScaleValue = 0f)
            rateArea.fadeIn(400)
            blockingView.isInvisible = true
            (rateButton.childAt(0) as RoundedView).animateBorderColor("#4EF6C8".toColor(), 400)
            // Tints the thumbs-up and border #4EF6C8 and dims the thumbs-down, the reverse of the
            // downvote result.
            rateThumbsUp.animateImageColor(endColorInt = "#4EF6C8".toColor(), duration = 400)
            rateThumbsDown.fadeTo(0.2f, 400)
        }
    }

    /**
     * showingRateOptions stays true here, so a later back-tap still removes rateIssuesButton as
     * well as closing the issue list.
     */
    private fun hideGreatButtonAndShowIssues() {
        rateGreatButton.bounceScale(startScale = 0.5f, duration = 300, endScaleValue = 0f) {
            rateGreatButton.isInvisible = true
        }
        showIssues()
    }

    /**
     * The choice buttons are hidden only after their bounce finishes, in the completion callbacks.
     */
    private fun onRateChoiceBack() {
        if (showingRateOptions) {
            rateGreatButton.bounceScale(startScale = 0.5f, duration = 300, endScaleValue = 0f) {
                rateGreatButton.isInvisible = true
            }
            rateIssuesButton.bounceScale(startScale = 0.5f, duration = 300, endScaleValue = 0f) {
                rateIssuesButton.isInvisible = true
            }
            rateArea.fadeIn(300)
            blockingView.isInvisible = true
            showingRateOptions = false
        }
        // Checked separately, because both overlays can be open after choosing issues.
        if (showingIssues) hideIssues()
    }

    private fun onBackPressed() {
        // Closes an open overlay first; the dialog itself closes only when neither flag is set.
        if (showingRateOptions || showingIssues) onRateChoiceBack()
        else onStart()
    }

    private fun showIssues() {
        // The dialog's current constraints are cloned, so only bgIssues moves.
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 300
        // Started before applyTo, so ChangeBounds animates the move over 300 ms instead of
        // jumping.
        TransitionManager.beginDelayedTransition(dialog, transition)
        // Pins bgIssues' top to bgWhite's bottom, placing it below, and clears the bottom anchor
        // so the two anchors do not conflict.
        constraintSet.connect(R.id.bgIssues, ConstraintSet.TOP, R.id.bgWhite, ConstraintSet.BOTTOM, 0)
        constraintSet.clear(R.id.bgIssues, ConstraintSet.BOTTOM)
        constraintSet.applyTo(dialog)
        showingIssues = true
    }

    private fun hideIssues() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        val transition = ChangeBounds()
        transition.interpolator = DecelerateInterpolator()
        transition.duration = 300
        TransitionManager.beginDelayedTransition(dialog, transition)
        // Aligns bgIssues' bottom with bgWhite's bottom and clears the top anchor, the reverse of
        // showIssues.
        constraintSet.connect(R.id.bgIssues, ConstraintSet.BOTTOM, R.id.bgWhite, ConstraintSet.BOTTOM, 0)
        constraintSet.clear(R.id.bgIssues, ConstraintSet.TOP)
        constraintSet.applyTo(dialog)
        showingIssues = false
    }

    /**
     * Gives each issue press feedback, and casts a vote only on a release inside the view.
     */
    private fun setupIssueTouch() {
        issues.forEach { issue ->
            issue.setTouchListener(object : TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    return if (view == null || event == null) false
                    else {
                        var touchInside = view.hitTest(event)
                        // Check if this view is currently animating
                        val isAnimating = view.getTag(R.id.is_animating) as? Boolean ?: false

                        when {
                            // A press, or a move that stays inside, shrinks the view to 0.97
                            // unless it is animating and always shows the pressed colors.
                            event.isActionDown || (event.isActionMove && touchInside) -> {
                                if (!isAnimating) {
                                    view.scaleTo(0.97f, duration = 70)
                                    issuesShadows[view.index].scaleTo(0.97f, duration = 70)
                                }
                                val issueView = view as RoundedView
                                issueView.setColor("#FA475B".toColor())
                                (issueView.getChildAt(0) as TextView).applyTextColor(Color.BLACK)
                                true
                            }

                            // Up and cancel always restore scale and colors; only an up inside the
                            // view plays feedback and votes.
                            event.isActionUp || event.isActionCancel -> {
                                view.scaleTo(1f, duration = 70)
                                issuesShadows[view.index].scaleTo(1f, duration = 70)
                                val issueView = view as RoundedView
                                issueView.setColor("#E7E7E9".toColor())
                                (issueView.getChildAt(0) as TextView).applyTextColor("#777D84".toColor())
                                if (touchInside && !event.isActionCancel) {
                                    ClickSoundPlayer.playClickSound()
                                    HapticHelper.vibrate()
                                    onIssueDownvoted(issueView)
                                }
                                true
                            }

                            // Dragging out restores the look without voting; any other action
                            // returns false and is not consumed.
                            event.isActionMove && !touchInside -> {
                                if (!isAnimating) {
                                    view.scaleTo(1f, duration = 70)
                                    issuesShadows[view.index].scaleTo(1f, duration = 70)
                                }
                                val issueView = view as RoundedView
                                issueView.setColor("#E7E7E9".toColor())
                                (issueView.getChildAt(0) as TextView).applyTextColor("#777D84".toColor())
                                true
                            }

                            else -> false
                        }
                    }
                }
            })
        }
    }
}

private fun String.toColor() = parseColor() // util's parseColor
private var View.isTouchEnabled: Boolean // util's touchEnabled
    get() = touchEnabled
    set(value) { touchEnabled = value }
// startScale and endScaleValue are util's finalScale and overshoot.
private fun View.bounceScale(startScale: Float, duration: Number, endScaleValue: Float, completion: () -> Unit = {}) =
    bounceScale(startScale, duration, overshoot = endScaleValue, completion = completion)
// endColorInt is util's colorTo.
private fun ImageView.animateImageColor(endColorInt: Int, duration: Number) = animateImageColor(colorTo = endColorInt, duration = duration)
// startScaleValue, afterDelay and pivot are util's startScale, delay and overshoot.
private fun View.scalePop(startScaleValue: Float, duration: Number, afterDelay: Number = 0, pivot: Float) =
    scalePop(startScale = startScaleValue, duration = duration, delay = afterDelay, overshoot = pivot)
// The partner rating and the trade's end on TradingFragment.
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.hasRated() = ratedPartner
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.setRated(rated: Boolean) { ratedPartner = rated }
/**
 * Together with isTradeCancelled, this decides whether onLeaveClicked calls finishTrade.
 */
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.isTradeFinished() = isTradeCompleted
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.isTradeCancelled() = tradeCancelled
