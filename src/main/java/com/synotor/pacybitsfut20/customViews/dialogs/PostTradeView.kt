/*
 * Runs the dialog shown after a trade ends, which offers chat, a second trade with the same
 * partner, a one-time rating of the partner and a leave button. initialize inflates the layout and
 * connects the taps to private handlers. onResume shows the dialog, resets its widgets through
 * resetState and pops the three buttons in, while onStart hides it and clears both trade-again
 * flags. A rating goes through showRateOptions to either onIssueUpvoted, or the issues panel and
 * onIssueDownvoted; each path messages the partner and marks the trade rated on squadFragment.
 * showingRateOptions and showingIssues let a tap outside undo whichever overlay is open, and
 * secondTrade changes the chat type and the area styling.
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
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.utility.*

class PostTradeView(context: Context = MyApplication.instance) : InitializableLayout(context) {

    // Every view is looked up lazily, so none of these may be read before initialize has inflated
    // the layout into this view.
    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<RoundedView>(R.id.dialog) }
    val leaveButton by lazy { findViewById<View>(R.id.leaveButton) }
    val blockingView by lazy { findViewById<View>(R.id.blockingView) }
    // The order chat, trade again, rate is the order in which onResume pops the buttons in, 50 ms
    // apart.
    val buttons by lazy { listOf(R.id.chatButton, R.id.tradeAgainButton, R.id.rateButton).map { findViewById<View>(it) } }
    // Kept in the same order as buttons; the whole list is faded together while the rate options
    // or the thanks message are in front.
    val areas by lazy { listOf(R.id.chatArea, R.id.tradeAgainArea, R.id.rateArea).map { findViewById<View>(it) } }

    val chatArea by lazy { findViewById<View>(R.id.chatArea) }
    val chatButton by lazy { findViewById<View>(R.id.chatButton) }
    
    val tradeAgainArea by lazy { findViewById<View>(R.id.tradeAgainArea) }
    val tradeAgainButton by lazy { findViewById<View>(R.id.tradeAgainButton) }
    val tradeAgainThanks by lazy { findViewById<TextView>(R.id.tradeAgainThanks) }
    val tradeAgainIconLeft by lazy { findViewById<ImageView>(R.id.tradeAgainIconLeft) }
    val tradeAgainIconRight by lazy { findViewById<ImageView>(R.id.tradeAgainIconRight) }
    
    val rateArea by lazy { findViewById<View>(R.id.rateArea) }
    val rateButton by lazy { findViewById<View>(R.id.rateButton) }
    val rateThumbsUp by lazy { findViewById<ImageView>(R.id.rateThumbsUp) }
    val rateThumbsDown by lazy { findViewById<ImageView>(R.id.rateThumbsDown) }
    val rateGreatButton by lazy { findViewById<ImageView>(R.id.rateGreatButton) }
    val rateIssuesButton by lazy { findViewById<ImageView>(R.id.rateIssuesButton) }
    val rateBadge by lazy { findViewById<ImageView>(R.id.rateBadge) }
    val rateName by lazy { findViewById<TextView>(R.id.rateName) }
    // The four issue rows are looked up by the generated names issue1 to issue4. Their position in
    // this list (0 to 3) is the value sent with the downvote message.
    val issues by lazy { (1..4).map { findViewById<RoundedView>(getIdResourceId("issue$it")) } }
    // Parallel to issues; the touch listener picks a shadow by the touched row's index, so both
    // lists must line up.
    val issuesShadows by lazy { (1..4).map { findViewById<View>(getIdResourceId("issueShadow$it")) } }

    // Set only by startSecondTrade; nothing in this class sets it back to false. It chooses the
    // chat type, and it chooses the area styling in resetState.
    var secondTrade = false
    // Kept in step with the panel position by showIssues and hideIssues, so onRestoreState only
    // slides the panel back when it is out.
    var showingIssues = false
    // True from showRateOptions until a vote, a tap outside or resetState clears it.
    var showingRateOptions = false

    override fun initialize() {
        try {
            // Inflating into this view makes it the parent of the dialog layout, which every lazy
            // lookup above depends on.
            LayoutInflater.from(context).inflate(R.layout.dialog_trading_post_trade, this)
        }
        catch (e: Exception) {
            // A failed inflate is handled by ending the trade through squadFragment instead of
            // showing the dialog.
            System.gc()
            AppComponents.squadFragment.finishTrade()
        }
        
        this.runAfterLayout {
            // The club name scales with the rate area, for example a 200 px tall area gives 24.5
            // px text. It has to wait for layout because the height is 0 before that.
            rateName.setTextSize(TypedValue.COMPLEX_UNIT_PX, rateArea.height * 0.1225f)
        }
        
        // All the tap handlers share the same press feedback: a scale to 0.97, a sound and a
        // vibration.
        leaveButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { dismiss() })
        chatButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { sendAfterTradeEvent() })
        tradeAgainButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { onTradeAgain() })
        rateButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { showRateOptions() })
        rateGreatButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { onIssueUpvoted() })
        rateIssuesButton.setTapHandler(ScaleImageTouchListener(pressedScale = 0.97f, playSound = true, vibrate = true) { onShowIssues() })
        
        // Tapping outside the rate options or issues list closes them
        blockingView.setOnClickAction { onRestoreState() }
        // The dialog and the background route taps to onRestoreState as well, so a tap anywhere
        // outside a button closes an open overlay.
        dialog.setOnClickAction { onRestoreState() }
        background.setOnClickAction { onRestoreState() }
        
        // Issue rows get their own listener, because a downvote must only fire on a release inside
        // the row.
        setupIssueTouchListeners()
        
        isInitialized = true
    }

    // Also called directly by startSecondTrade and dismiss, to slide the dialog out and clear both
    // trade-again flags before the trade state changes.
    override fun onStart() {
        super.onStart()
        AppComponents.squadFragment.setWantsTradeAgain(false)
        AppComponents.squadFragment.setPartnerWantsTradeAgain(false)
        this.hideDialog(dialog, background, AnimationType.slide)
    }

    override fun onResume() {
        super.onResume()
        // resetState runs after the show call, so the widgets are put back before the buttons
        // animate in.
        this.showDialog(dialog, background, AnimationType.slide)
        resetState()
        // The buttons start transparent and pop in from half scale. Index 0, 1 and 2 start after
        // 200, 250 and 300 ms.
        buttons.forEach { it.alpha = 0f }
        // Buttons pop in one after another
        buttons.forEachIndexed { i, view -> view.scalePop(0.5f, 300, i * 50 + 200, maxWeight = 1f) }
    }

    // Both sides want to trade again: the message handler starts the second trade under this name.
    fun tradeAgain() = startSecondTrade()

    // Blocks input and the leave button at once. After 500 ms it restarts the trade through
    // squadFragment and hides this dialog with onStart. Reached from onTradeAgain when the partner
    // already asked, or from tradeAgain when the partner's request arrives later.
    fun startSecondTrade() {
        blockingView.setInvisible(false)
        leaveButton.setTouchEnabled(false)
        secondTrade = true
        runDelayed(500) {
            AppComponents.squadFragment.startNextTrade()
            onStart()
        }
    }

    // Rebuilds every widget from the flags each time the dialog is shown, so nothing left over
    // from a previous vote or overlay survives a resume.
    private fun resetState() {
        areas.forEach { it.alpha = 1f }

        listOf<View>(tradeAgainThanks, tradeAgainIconLeft, tradeAgainIconRight, rateGreatButton, rateIssuesButton).forEach { it.alpha = 0f }
        
        // Assumes the rate button's first child is a RoundedView; its border is recoloured back
        // here and animated by each vote.
        val rateRoundedView = rateButton.childAt(0) as RoundedView
        
        rateRoundedView.setBorderColor("#01F2F2".parseColor())
        rateThumbsUp.tintImage("#27323A".parseColor())
        rateThumbsDown.tintImage("#27323A".parseColor())
        rateThumbsUp.alpha = 1f
        rateThumbsDown.alpha = 1f

        rateBadge.loadImage(MyApplication.multiplayerHelper.getBadgeResId())
        rateName.text = MyApplication.multiplayerHelper.clubName

        // Re-enables the issue rows and returns them to the neutral colours after a downvote
        // disabled and highlighted one.
        for (i in issues.indices) {
            val issue = issues[i]
            issue.setTouchEnabled(true)
            issue.setColor("#E7E7E9".parseColor())
            (issue.getChildAt(0) as TextView).applyTextColor("#777D84".parseColor())
        }

        blockingView.setInvisible(true)
        buttons.forEach { it.setTouchEnabled(true) }
        rateGreatButton.setTouchEnabled(true)
        rateIssuesButton.setTouchEnabled(true)
        rateGreatButton.setInvisible(true)
        rateIssuesButton.setInvisible(true)
        leaveButton.setTouchEnabled(true)
        showingRateOptions = false

        AppComponents.squadFragment.setWantsTradeAgain(false)

        // A second trade gives the trade-again area setGoneOrVisible(true) and a different
        // background to the rate area than plain white.
        if (secondTrade) {
            tradeAgainArea.setGoneOrVisible(true)
            rateArea.setBgColor("#E6E7E8".parseColor())
        }
        else {
            tradeAgainArea.setGoneOrVisible(false)
            rateArea.setBgColor(Color.WHITE)
        }

        // Rating is only possible once
        if (AppComponents.squadFragment.hasRatedTrade()) {
            // Once rated, all three rating controls stay disabled and the area is dimmed to 0.2,
            // so a resume cannot allow a second vote.
            rateButton.setTouchEnabled(false)
            rateGreatButton.setTouchEnabled(false)
            rateIssuesButton.setTouchEnabled(false)
            rateArea.alpha = 0.2f
        }

        // The chat area is enabled only while isLeaving or isSigningIn reports true; otherwise it
        // is disabled and dimmed.
        if (MyApplication.multiplayerHelper.isLeaving() || AppComponents.multiplayerHelper2.isSigningIn()) {
            chatArea.setTouchEnabled(true)
            chatArea.alpha = 1f
        }
        else {
            chatArea.setTouchEnabled(false)
            chatArea.alpha = 0.2f
        }

        // Chooses the right trade-again icon. If neither isLeaving nor isSigningIn is true, it
        // shows the cancel icon. Otherwise, if the partner already asked, it shows the accept
        // icon. Otherwise it stays at alpha 0 from the reset above.
        if (!MyApplication.multiplayerHelper.isLeaving() && !AppComponents.multiplayerHelper2.isSigningIn()) {
            tradeAgainIconRight.loadImage(R.drawable.trading_complete_trade_icon_cancel)
            tradeAgainIconRight.alpha = 1f
        }
        else if (AppComponents.squadFragment.partnerWantsTradeAgain()) {
            tradeAgainIconRight.loadImage(R.drawable.trading_complete_trade_icon_accept)
            tradeAgainIconRight.alpha = 1f
        }
    }

    // Handles the thumbs-up choice. Rating controls are disabled first, so a second tap during the
    // one-second thanks animation cannot send another vote.
    private fun onIssueUpvoted() {
        listOf<View>(rateButton, rateGreatButton, rateIssuesButton).forEach { it.setTouchEnabled(false) }
        showingRateOptions = false
        AppComponents.squadFragment.setRatedTrade(true)
        MyApplication.multiplayerHelper.sendMessage("tradingUpvotedAfterTrade", true)
        rateIssuesButton.bounceScale(0.5f, 300, maxWeight = 0f)
        tradeAgainThanks.scalePop(0.4f, 800, maxWeight = 2f)
        // After 1 s the overlay is cleared and the rate button is recoloured to show the upvote,
        // with the thumbs-down dimmed.
        runDelayed(1000) {
            tradeAgainThanks.fadeOut(400)
            rateGreatButton.bounceScale(0.5f, 400, maxWeight = 0f)
            areas.forEach { it.fadeIn(400) }
            blockingView.setInvisible(true)
            (rateButton.childAt(0) as RoundedView).animateBorderColor("#4EF6C8".parseColor(), 400)
            rateThumbsUp.animateImageColor(to = "#4EF6C8".parseColor(), dur = 400)
            rateThumbsDown.fadeTo(0.2f, 400)
        }
    }

    // Like onIssueUpvoted, but it also disables the issue rows, sends the chosen row's index (0 to
    // 3) and calls onDecrease4 on tradingHelper.
    private fun onIssueDownvoted(issueView: RoundedView) {
        listOf<View>(rateButton, rateGreatButton, rateIssuesButton).forEach { it.setTouchEnabled(false) }
        issues.forEach { it.setTouchEnabled(false) }
        showingRateOptions = false
        AppComponents.squadFragment.setRatedTrade(true)
        MyApplication.multiplayerHelper.sendMessage("tradingDownvoted", issues.indexOf(issueView))
        AppComponents.tradingHelper.onDecrease4()
        // The touch listener resets the row's colours just before calling this, so the row is
        // highlighted again here and stays marked as the chosen issue.
        issueView.setColor("#FA475B".parseColor())
        val issueText = issueView.getChildAt(0) as TextView
        issueText.applyTextColor(Color.BLACK)
        tradeAgainThanks.scalePop(0.4f, 800, maxWeight = 2f)
        // hideIssues runs inside the delay, so the chosen issue stays visible for the full second
        // before the panel slides back.
        runDelayed(1000) {
            hideIssues()
            tradeAgainThanks.fadeOut(400)
            rateIssuesButton.bounceScale(0.5f, 400, maxWeight = 0f)
            areas.forEach { it.fadeIn(400) }
            blockingView.setInvisible(true)
            (rateButton.childAt(0) as RoundedView).animateBorderColor("#FA475B".parseColor(), 400)
            rateThumbsDown.animateImageColor(to = "#FA475B".parseColor(), dur = 400)
            rateThumbsUp.fadeTo(0.2f, 400)
        }
    }

    // Each overlay is checked separately. While the issues panel is open, showingRateOptions is
    // still true, so one tap removes both the rate buttons and the panel.
    private fun onRestoreState() {
        if (showingRateOptions) {
            rateGreatButton.bounceScale(0.5f, 300, maxWeight = 0f) { rateGreatButton.setInvisible(true) }
            rateIssuesButton.bounceScale(0.5f, 300, maxWeight = 0f) { rateIssuesButton.setInvisible(true) }
            areas.forEach { it.fadeIn(300) }
            blockingView.setInvisible(true)
            showingRateOptions = false
        }
        if (showingIssues) hideIssues()
    }

    // Only the thumbs-up button is removed. The issues button stays in place above the panel that
    // slides out.
    private fun onShowIssues() {
        rateGreatButton.bounceScale(0.5f, 300, maxWeight = 0f) { rateGreatButton.setInvisible(true) }
        showIssues()
    }

    // The button is disabled so the request is sent only once. Without a matching flag from the
    // partner, the second trade waits for tradeAgain to be called.
    private fun onTradeAgain() {
        tradeAgainButton.setTouchEnabled(false)
        tradeAgainIconLeft.scalePop(0.5f, 300, maxWeight = 1f)
        MyApplication.multiplayerHelper.sendMessage("tradingTradeAgain", "")
        AppComponents.squadFragment.setWantsTradeAgain(true)
        if (AppComponents.squadFragment.partnerWantsTradeAgain()) startSecondTrade()
    }

    // The chat type tells a first trade apart from a repeat trade with the same partner.
    private fun sendAfterTradeEvent() {
        if (secondTrade) AppComponents.dialogChat.showChatType(ChatDialogView.ChatType.afterTrade2)
        else AppComponents.dialogChat.showChatType(ChatDialogView.ChatType.afterTrade1)
    }

    // Blocks input and hides the dialog, then ends the trade 200 ms later so the slide-out
    // animation has time to start.
    private fun dismiss() {
        blockingView.setInvisible(false)
        leaveButton.setTouchEnabled(false)
        onStart()
        runDelayed(200) { AppComponents.squadFragment.finishTrade() }
    }

    // The blocking view is shown under the two options so taps on the areas reach onRestoreState
    // instead of the area buttons.
    private fun showRateOptions() {
        showingRateOptions = true
        blockingView.setInvisible(false)
        areas.forEach { it.fadeTo(0.2f, 300) }
        rateGreatButton.setInvisible(false)
        rateIssuesButton.setInvisible(false)
        rateGreatButton.scalePop(0.5f, 300, maxWeight = 1f)
        rateIssuesButton.scalePop(0.5f, 300, maxWeight = 1f)
    }

    // Slides the issues panel below the white background
    private fun showIssues() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        // The delayed transition must begin before applyTo, so that ChangeBounds records the old
        // bounds and animates the move over 300 ms.
        TransitionManager.beginDelayedTransition(dialog, ChangeBounds().apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        })
        constraintSet.apply {
            // Clearing the bottom anchor leaves only the top anchor to the white background's
            // bottom edge, so the panel hangs below it.
            connect(R.id.bgIssues, ConstraintSet.TOP, R.id.bgWhite, ConstraintSet.BOTTOM, 0)
            clear(R.id.bgIssues, ConstraintSet.BOTTOM)
            applyTo(dialog)
        }
        showingIssues = true
    }

    // Slides the issues panel back behind the white background
    private fun hideIssues() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        TransitionManager.beginDelayedTransition(dialog, ChangeBounds().apply {
            interpolator = DecelerateInterpolator()
            duration = 300
        })
        constraintSet.apply {
            // The reverse of showIssues: the panel's bottom is aligned with the white background's
            // bottom, and it is not anchored below.
            connect(R.id.bgIssues, ConstraintSet.BOTTOM, R.id.bgWhite, ConstraintSet.BOTTOM, 0)
            clear(R.id.bgIssues, ConstraintSet.TOP)
            applyTo(dialog)
        }
        showingIssues = false
    }

    private fun setupIssueTouchListeners() {
        for (issue in issues) {
            issue.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    // A false return leaves events with a missing view or event unhandled.
                    if (view == null || motionEvent == null) return false
                    val hitTest = view.hitTest(motionEvent)
                    // Rows tagged as animating skip the press scale on moves, so the touch
                    // feedback does not fight a running animation.
                    val isAnimating = view.getTag(R.id.is_animating) as? Boolean ?: false

                    // Pressed: highlight the issue
                    if (motionEvent.isActionDown() || (motionEvent.isActionMove() && hitTest)) {
                        if (!isAnimating) {
                            view.scaleTo(0.97f, 70)
                            issuesShadows[view.index].scaleTo(0.97f, 70)
                        }
                        val issueRoundedView = view as RoundedView
                        issueRoundedView.setColor("#FA475B".parseColor())
                        val issueText = issueRoundedView.getChildAt(0) as TextView
                        issueText.applyTextColor(Color.BLACK)
                        return true
                    }
                    // Released or moved outside: restore, and submit on a release inside the view
                    else if (motionEvent.isActionUp() || motionEvent.isActionCancel() || motionEvent.isActionMove()) {
                        if (!isAnimating || motionEvent.isActionUp() || motionEvent.isActionCancel()) {
                            view.scaleTo(1f, 70)
                            issuesShadows[view.index].scaleTo(1f, 70)
                        }
                        val issueRoundedView = view as RoundedView
                        issueRoundedView.setColor("#E7E7E9".parseColor())
                        val issueText = issueRoundedView.getChildAt(0) as TextView
                        issueText.applyTextColor("#777D84".parseColor())
                        // The first branch takes every inside move, so this fires only for a
                        // release over the row. For example, pressing and sliding off before
                        // letting go submits nothing.
                        if (hitTest && !motionEvent.isActionCancel()) {
                            ClickSoundPlayer.playClickSound()
                            HapticHelper.vibrate()
                            onIssueDownvoted(issueRoundedView)
                        }
                        return true
                    }
                    return false
                }
            })
        }
    }
}

// maxWeight is util's overshoot.
private fun View.scalePop(startScale: Float, duration: Number, delay: Number = 0, maxWeight: Float, completion: () -> Unit = {}) =
    scalePop(startScale, duration, delay, overshoot = maxWeight, completion = completion)
/**
 * Same renaming as scalePop: maxWeight is passed through as the util's overshoot.
 */
private fun View.bounceScale(finalScale: Float, duration: Number, delay: Number = 0, maxWeight: Float, completion: () -> Unit = {}) =
    bounceScale(finalScale, duration, delay, overshoot = maxWeight, completion = completion)
// to and dur are util's colorTo and duration.
private fun ImageView.animateImageColor(to: Int, dur: Number) = animateImageColor(colorTo = to, duration = dur)

// The trade's shared state on TradingFragment, and restarting the trade, under this dialog's
// names: the next trade with the same partner starts from the pre-trade state.
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.setWantsTradeAgain(wants: Boolean) { wantsTradeAgain = wants }
/**
 * Written by onStart when the dialog hides and read by resetState and onTradeAgain.
 */
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.setPartnerWantsTradeAgain(wants: Boolean) { opponentWantsTradeAgain = wants }
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.partnerWantsTradeAgain() = opponentWantsTradeAgain
/**
 * Checked by resetState and set by both vote handlers; together they allow one rating for each
 * trade.
 */
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.hasRatedTrade() = ratedPartner
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.setRatedTrade(rated: Boolean) { ratedPartner = rated }
/**
 * Called by startSecondTrade; it calls cancelTrade on the fragment.
 */
private fun com.synotor.pacybitsfut20.fragments.trading.TradingFragment.startNextTrade() = cancelTrade()
