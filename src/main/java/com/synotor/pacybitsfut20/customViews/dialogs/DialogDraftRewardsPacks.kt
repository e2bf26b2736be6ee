/*
 * Shows the three pack rewards won at the end of a draft and lets the player go to the menu or
 * draft again. onResume() gets the rewards from tournamentHelper using the win count and the two
 * draft scores, fills three reward slots and rolls whether to offer the double-rewards button. It
 * then slides the dialog in and starts a pulse that repeats while the dialog stays visible.
 * onStart() disables the buttons, hides the double-rewards button and slides out to mainMenu. Play
 * again closes the same way and then opens a new draft. animateDoubleRewardBanners() is the public
 * step that shows the doubled rewards.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.utility.RoundedColorTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.replaceTextAnimatedPivot
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog

class DialogDraftRewardsPacks @JvmOverloads constructor(context: Context = MyApplication.instance) : InitializableLayout(context) {

    /**
     * Read by the pulse loop through isVisible(). When onStart() clears it, the loop ends at its
     * next check.
     */
    private var visible = false
    /**
     * Set on each showing by populateRewards() and passed to the double-rewards button once the
     * dialog is in.
     */
    var shouldShowDoubleRewards = false

    private val background by lazy { findViewById<View>(R.id.background) }
    private val dialog by lazy { findViewById<View>(R.id.dialog) }
    private val playAgainButton by lazy { findViewById<RoundedView>(R.id.playAgainButton) }
    private val menuButton by lazy { findViewById<RoundedView>(R.id.menuButton) }

    /**
     * Views rewardName1 to rewardName3, found by id name; index i holds slot i + 1. The next three
     * lists follow the same pattern.
     */
    private val rewardNames by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    private val rewardAreas by lazy { (1..3).map { findViewById<ConstraintLayout>(getIdResourceId("rewardArea$it")) } }
    private val rewardImages by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("rewardImage$it")) } }
    private val doubleRewardsBanners by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("doubleRewardsBanner$it")) } }
    private val doubleRewardsButton by lazy { findViewById<DoubleRewardsButton>(R.id.doubleRewardsButton) }


    /**
     * Read at indexes 0 to 2 throughout the class, so it must hold at least three items once
     * onResume() runs.
     */
    var rewards = listOf<RewardItem>()


    override fun initialize() {
        inflate(context, R.layout.dialog_draft_rewards_packs, this)

        // Tapping any reward area shows the same prompt about where the saved packs are.
        rewardAreas.forEach { rewardArea ->
            rewardArea.setOnClickAction {
                MainActivity.promptView.show(
                    "PACKS",
                    "Your packs have been saved! You can open them at any time in MY PACKS section of the STORE menu (found on the main screen)",
                    "OK",
                    1
                )
            }
        }

        // The menu button only closes the dialog; the play-again button closes it and starts a new
        // draft.
        menuButton.setTapHandler(
            RoundedColorTouchListener(parseColor("#1C2025"), parseColor("#292E36"), true, true) { onStart() }
        )
        playAgainButton.setTapHandler(
            RoundedColorTouchListener(parseColor("#9E2E3A"), parseColor("#E34253"), true, true) { restartDraft() }
        )

        isInitialized = true
    }

    override fun onStart() {
        super.onStart()
        visible = false

        playAgainButton.setTouchEnabled(false)
        menuButton.setTouchEnabled(false)

        doubleRewardsButton.hide()

        hideDialog(dialog, background, AnimationType.slide) { openFragment("mainMenu") }
    }

    override fun onResume() {
        // Computed before populateRewards(), which reads it. The draft fragment's B score is
        // passed before its A score.
        rewards = MyApplication.tournamentHelper.getDraftWinRewards(
            MyApplication.simHelper.myWinCount,
            MainActivity.draftFragment.getScoreB(),
            MainActivity.draftFragment.getScoreA()
        )

        super.onResume()
        visible = true

        populateRewards()

        showDialog(dialog, background, AnimationType.slide) {
            animateRewards()
            // This is the local form of showRewardAfter, with no delay and no completion.
            doubleRewardsButton.showRewardAfter(
                shouldShowDoubleRewards,
                ActionType.spdClassicPacks
            )
        }
    }


    //////////////////////
    ///// properties /////
    //////////////////////

    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun hasSpecialOrTokenRewards(): Boolean {
        // True at exactly four wins, or when any reward has the id special or tokens.
        return MyApplication.simHelper.myWinCount == 4
                || rewards.any { it.id == "special" }
                || rewards.any { it.id == "tokens" }
    }


    //////////////////
    ///// helper /////
    //////////////////

    fun animateDoubleRewardBanners() {
        // Banner i fades in over 400 ms after a delay of i × 400 ms, that is at 0, 400 and 800 ms.
        for (i in 0..2) doubleRewardsBanners[i].fadeIn(400L, i * 400L)

        // When the third reward is tokens, its banner is hidden and its name is replaced with
        // double the amount, using the same 400 and 800 ms timings as the third banner. For
        // example, 50 tokens becomes "100 TOKENS".
        if (rewards[2].id.equals("tokens")) {
            doubleRewardsBanners[2].setInvisible(true)

            rewardNames[2].replaceTextAnimatedPivot(
                "${rewards[2].getAmount() * 2} TOKENS",
                400L, 2 * 400L
            )
        } else {
            doubleRewardsBanners[2].setInvisible(false)
        }
    }

    private fun populateRewards() {
        for (i in 0..2) {
            // Token rewards take their title from getTitle(true, true) and all others from
            // getTitle(false); both are upper-cased.
            rewardNames[i].text =
                (if (rewards[i].id.equals("tokens")) rewards[i].getTitle(true, true)
                else rewards[i].getTitle(false)).uppercase()
            rewardImages[i].setImageResourceSafe(rewards[i].getIconRes(true))
        }

        // Undoes the previous showing: scales go back to 1 and the banners become fully
        // transparent.
        rewardAreas.forEach { rewardArea -> rewardArea.setUniformScale(1f) }
        doubleRewardsBanners.forEach { view -> view.alpha = 0f }

        doubleRewardsButton.setInvisible(true)

        // The random roll must be at most 6, and the rewarded ad must already be loaded. The app
        // has one rewarded ad, so special or token rewards and the others wait for the same one.
        shouldShowDoubleRewards = randomInt(1, 10) <= 6
                && (hasSpecialOrTokenRewards() && MainActivity.rewarded.isLoaded()
                || !hasSpecialOrTokenRewards() && MainActivity.rewarded.isLoaded())

        // Re-enables the buttons that onStart() disabled on the last close.
        playAgainButton.setTouchEnabled(true)
        menuButton.setTouchEnabled(true)
    }


    // Pulses each reward area in turn and repeats while the dialog is visible
    private fun animateRewards() {
        // Each area grows to 1.1× over 800 ms and shrinks back over 800 ms. The starts are 400 ms
        // apart (0, 400, 800), so the last area finishes at 2400 ms.
        for (i in 0..2) {
            val animatorUp = ObjectAnimator.ofPropertyValuesHolder(
                rewardAreas[i],
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f)
            ).setDuration(800)
            val animatorDown = ObjectAnimator.ofPropertyValuesHolder(
                rewardAreas[i],
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            ).setDuration(800)
            val animatorSet = AnimatorSet().apply {
                playSequentially(animatorUp, animatorDown)
                startDelay = (i * 800 / 2).toLong()
            }
            animatorSet.start()
        }
        // The next round is scheduled 4000 ms after this one starts and runs only if the dialog is
        // still visible, so closing ends the loop.
        runDelayed(5 * 800.toLong()) { if (isVisible()) animateRewards() }
    }

    private fun restartDraft() {
        // Closes the dialog first, which also queues mainMenu after the slide-out.
        onStart()
        // At an objective count of exactly 100, no new draft opens and the player is left on the
        // main menu.
        if (AppComponents.getWoHelper().getObjectiveCount() == 100) return
        // 300 ms later the draft opens and serverHelper is asked to show an ad for restartDraft.
        runDelayed(300L) {
            openFragment("draft")
            MainActivity.bannerAd
            MyApplication.serverHelper.showAdDelayed(ActionType.restartDraft)
        }
    }

}

// DoubleRewardsButton.showRewardAfter with its defaults: no delay, no completion.
private fun DoubleRewardsButton.showRewardAfter(shouldShow: Boolean, adType: ActionType) = showRewardAfter(shouldShow, adType, 0) {}
