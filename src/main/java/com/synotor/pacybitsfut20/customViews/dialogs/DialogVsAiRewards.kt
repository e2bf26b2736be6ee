/*
 * Shows the end-of-match rewards dialog for a match against the AI. It reads the score from the
 * versus fragment, picks and applies rewards for that outcome, and animates them together with the
 * division points progress. show hides the content areas, binds the data, fades the dialog in, and
 * 200 ms later staggers the areas in, after which the points counter, bar and standing color
 * animate. Background taps stay off until the points area has faded in, or longer when the
 * double-rewards button is offered. dismiss hides the dialog, ends the match, and refreshes the
 * top bar once the fade completes.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.*
import java.util.Locale
import kotlin.math.min

/**
 * Inflates its own layout into itself; the context defaults to MainActivity.instance, so the
 * shared companion instance needs no arguments.
 */
class DialogVsAiRewards(
    context: Context = MainActivity.instance
) : ConstraintLayout(context) {

    /**
     * Division points before this match; with pointsMaxValue and pointsForMatchValue it is set in
     * bindDivisionData and drives the progress math in bindPointsViews and animatePointsProgress.
     */
    var pointsCurrentValue = 0
    var pointsMaxValue = 0
    var pointsForMatchValue = 0
    /**
     * Decides both whether the double-rewards button appears and whether background taps come back
     * as soon as the points area has faded in.
     */
    var shouldShouldDoubleRewards = false
    var result = Outcome.win
    /**
     * Read by index 0..5: the first three fill the top row and the next three the bottom row, so a
     * list shorter than six throws IndexOutOfBoundsException.
     */
    var rewards = listOf<RewardItem>()

    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val doubleRewardsButton: DoubleRewardsButton by lazy { findViewById<DoubleRewardsButton>(R.id.doubleRewardsButton) }
    /**
     * Ids are looked up by name, from doubleRewardsBanner1 to doubleRewardsBanner4; like every
     * view here, they resolve on first access, which must come after the inflate in init.
     */
    val doubleRewardsBanners: List<ImageView> by lazy { (1..4).map { findViewById<ImageView>(getIdResourceId("doubleRewardsBanner$it")) } }
    val headerArea: View by lazy { findViewById<View>(R.id.headerArea) }
    val separator: View by lazy { findViewById<View>(R.id.separator) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle) }
    val headerBadge: ImageView by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val topRewardArea: View by lazy { findViewById<View>(R.id.topRewardArea) }
    val topRewardTitle: TextView by lazy { findViewById<TextView>(R.id.topRewardTitle) }
    val topRewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("topRewardImage$it")) } }
    val topRewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("topRewardAmount$it")) } }
    val bottomRewardArea: View by lazy { findViewById<View>(R.id.bottomRewardArea) }
    val bottomRewardTitle: TextView by lazy { findViewById<TextView>(R.id.bottomRewardTitle) }
    val bottomRewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("bottomRewardImage$it")) } }
    val bottomRewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("bottomRewardAmount$it")) } }
    val pointsArea: View by lazy { findViewById<View>(R.id.pointsArea) }
    val pointsTitle: TextView by lazy { findViewById<TextView>(R.id.pointsTitle) }
    val pointsCurrent: TextView by lazy { findViewById<TextView>(R.id.pointsCurrent) }
    val pointsStanding: TextView by lazy { findViewById<TextView>(R.id.pointsStanding) }
    val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    val indicators: List<ConstraintLayout> by lazy { (1..3).map { findViewById<ConstraintLayout>(getIdResourceId("indicator$it")) } }

    init {
        // Must run before any lazy view is touched, because findViewById only searches this
        // layout's children.
        LayoutInflater.from(context).inflate(R.layout.dialog_vs_ai_rewards, this)

        // show turns these taps off and animateRewardsIn turns them back on, so the match cannot
        // be ended mid-animation.
        background.setOnClickAction {
            dismiss()
        }

        // Scale the title text to the dialog height once laid out
        runAfterLayout(this) {
            // For example, a dialog 1000 px tall gives 68.6 px text.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.height * 0.0686f)
        }
    }

    fun show() {
        background.setTouchEnabled(false)

        // Starting at zero alpha gives the staggered fadeIn calls in animateRewardsIn something to
        // fade from.
        listOf(headerArea, topRewardArea, bottomRewardArea, pointsArea, doubleRewardsButton).forEach { it.alpha = 0f }

        bindDivisionData()

        showDialog(
            dialog = dialog,
            background = background,
            animation = AnimationType.fade,
            onShowStart = {
                runDelayed(200) { animateRewardsIn() }
            }
        )
    }

    fun dismiss() {
        background.setTouchEnabled(false)

        doubleRewardsButton.hide()

        hideDialog(
            dialog = dialog,
            background = background,
            animationType = AnimationType.fade,
            completion = { MainActivity.topBar.refresh() }
        )

        // Runs right after the hide starts, without waiting for its completion.
        MainActivity.getVsFragment().endMatch()
    }

    /**
     * Swaps in the same formatted amounts that bindRewardViews set, then after the 400 ms text
     * animation turns the first amount of each row cyan and the rest black, and half-fades the
     * banners in.
     */
    fun animateRewardAmounts() {
        for (i in 0..2) {
            topRewardAmounts[i].replaceTextAnimatedPivot(
                toText = rewards[i].formatAmount(prefix = "x"),
                duration = 400
            )

            bottomRewardAmounts[i].replaceTextAnimatedPivot(
                toText = rewards[i + 3].formatAmount(prefix = "x"),
                duration = 400
            )
        }

        runDelayed(400) {
            topRewardAmounts[0].textColor = "#53FFFA".toColor()
            topRewardAmounts[1].textColor = Color.BLACK
            topRewardAmounts[2].textColor = Color.BLACK

            bottomRewardAmounts[0].textColor = "#53FFFA".toColor()
            bottomRewardAmounts[1].textColor = Color.BLACK
            bottomRewardAmounts[2].textColor = Color.BLACK

            doubleRewardsBanners.forEach { it.fadeTo(0.5f, 400, fromAlpha = 0f) }
        }
    }

    private fun bindDivisionData() {
        // The left and right scores in the versus top bar decide the outcome.
        result = Outcome.fromScore(MainActivity.getVsFragment().topBar.scoreLeft, MainActivity.getVsFragment().topBar.scoreRight)

        rewards = MyApplication.tournamentHelper.getVsRewards(result)

        title.text = "DIVISION ${AppComponents.vsAiHelper.previousDivision}"
        topRewardTitle.text = "DIVISION ${AppComponents.vsAiHelper.previousDivision} ${result.description}"

        pointsCurrentValue = AppComponents.vsAiHelper.previousPoints
        // Throws if the division has no entry in pointsByDivision.
        pointsMaxValue = AppComponents.vsAiHelper.pointsByDivision[AppComponents.vsAiHelper.previousDivision]!!
        pointsForMatchValue = result.offlineSeasonsPoints

        // Rewards are granted while binding, before the dialog appears, so each call to show
        // grants a fresh set.
        RewardCollector.applyRewards(rewards)

        bindRewardViews()
        bindPointsViews()

        // The instance is shared, so colors, banners and the button are reset from any earlier
        // showing.
        topRewardAmounts.forEach { it.textColor = Color.WHITE }
        bottomRewardAmounts.forEach { it.textColor = Color.WHITE }
        doubleRewardsBanners.forEach { it.alpha = 0f }
        doubleRewardsButton.setInvisible(true)

        // Offer double rewards in about 15% of matches
        shouldShouldDoubleRewards = randomInt(1, 100) <= 15 && AppState.adsEnabled
    }

    private fun bindRewardViews() {
        for (i in 0..2) {
            topRewardImages[i].loadImage(rewards[i].getIconRes(true))
            topRewardAmounts[i].text = rewards[i].formatAmount(prefix = "x")

            bottomRewardImages[i].loadImage(rewards[i + 3].getIconRes(true))
            bottomRewardAmounts[i].text = rewards[i + 3].formatAmount(prefix = "x")
        }
    }

    private fun bindPointsViews() {
        val helper = AppComponents.vsAiHelper

        pointsTitle.text = "DIVISION ${helper.previousDivision} PROGRESS"
        pointsCurrent.text = pointsCurrentValue.toString()
        pointsStanding.text = helper.previousOutcome.description.uppercase(Locale.getDefault())
        pointsStanding.textColor = helper.previousOutcome.color
        progressBar.setProgressColor(helper.previousOutcome.color)
        // The bar is scaled to 1000 and integer division truncates; for example, 450 of 900 points
        // gives 500.
        progressBar.progress = (pointsCurrentValue * 1000) / pointsMaxValue

        // The first indicator is hidden in division 10 and the second in division 1; the third
        // always stays visible.
        indicators[0].setInvisible(helper.previousDivision == 10)
        indicators[1].setInvisible(helper.previousDivision == 1)
    }

    private fun animateRewardsIn() {
        headerArea.fadeIn(300L, delay = 0L)
        topRewardArea.fadeIn(300L, delay = 100L)
        bottomRewardArea.fadeIn(300L, delay = 200L)

        // This completion runs once the points area has finished fading in, 300 ms delay plus 300
        // ms fade.
        pointsArea.fadeIn(300L, delay = 300L) {
            animatePointsProgress()
            // With a double-rewards offer, taps stay off here and come back 1000 ms after the
            // button's completion.
            background.setTouchEnabled(!shouldShouldDoubleRewards)
        }

        doubleRewardsButton.showRewardAfter(
            shouldShouldDoubleRewards,
            ActionType.vsAI,
            400L
        ) {
            runDelayed(1000) { background.setTouchEnabled(true) }
        }

        // Throws if the division is missing, and must hold at least three thresholds for the loop
        // below.
        val positionPoints = AppComponents.vsAiHelper.thresholdsByDivision[AppComponents.vsAiHelper.previousDivision]!!

        // Place each indicator along the progress bar at its point threshold
        for (i in 0..2) {
            // The x position is an offset of 9.275% of the dialog width plus the threshold's share
            // of the bar width; for example, with a 1000 px dialog, an 800 px bar and threshold
            // 300 of 600, it is 92.75 + 400 = 492.75 px.
            indicators[i].setCenterX(dialog.width * 0.09275f + progressBar.width * positionPoints[i].toFloat() / pointsMaxValue.toFloat())
            (indicators[i].getChildAt(0) as TextView).text = positionPoints[i].toInt().toString()
        }
    }

    private fun animatePointsProgress() {
        // Clamped to 1; for example, 500 + 200 of 600 clamps to 1, so the counter ends at 600 and
        // the bar at 1000, while 300 + 100 of 800 gives 0.5, so the counter ends at 400 and the
        // bar at 500.
        val progressEnd = min((pointsCurrentValue + pointsForMatchValue).toFloat() / pointsMaxValue, 1f)

        pointsCurrent.animateIntText(pointsCurrentValue, (pointsMaxValue * progressEnd).toInt(), 1000)
        progressBar.animateProgressTo((1000 * progressEnd).toInt(), 1000, DecelerateInterpolator())

        // 1200 ms lets the 1000 ms counter and bar animations finish first.
        runDelayed(1200) {
            val helper = AppComponents.vsAiHelper
            // Only a change of standing recolors the label and bar, and the label's color is
            // swapped while it is faded out.
            if (helper.previousOutcome != helper.outcome) {
                pointsStanding.fadeOut(200) {
                    pointsStanding.textColor = AppComponents.vsAiHelper.outcome.color
                    pointsStanding.fadeIn(200)
                }
                progressBar.animateProgressColor(helper.previousOutcome.color, helper.outcome.color, 400)
            }
        }
    }

    companion object {
        /**
         * One lazily created dialog is reused, so its fields and view state persist between
         * showings.
         */
        val instance: DialogVsAiRewards by lazy { DialogVsAiRewards() }

        fun showInstance() {
            instance.show()
        }
    }
}

/**
 * Supplies the cyan color used for the highlighted amounts in animateRewardAmounts.
 */
private fun String.toColor() = parseColor() // util's parseColor
// onShowStart runs as util's showDialog starts, not when it completes.
private fun View.showDialog(dialog: View, background: View, animation: AnimationType, onShowStart: () -> Unit) {
    showDialog(dialog, background, animation)
    onShowStart()
}
// fromAlpha is the alpha util's fadeTo starts from.
private fun View.fadeTo(to: Float, duration: Number, fromAlpha: Float) {
    alpha = fromAlpha
    fadeTo(to, duration)
}
// textColor is TextView's currentTextColor and setTextColor.
private var android.widget.TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
// show and actionType are DoubleRewardsButton.showRewardAfter's shouldShow and adType; no completion.
private fun DoubleRewardsButton.showRewardAfter(show: Boolean, actionType: ActionType, delay: Number) = showRewardAfter(show, actionType, delay) {}
