/*
 * Shows the pack-battle reward dialog and lets the player spend the battle's upgrade points on one
 * of two cards. When the dialog resumes, showResult fills in the outcome, multiplier and both
 * cards. After the slide-in, startShimmers makes the eligible cards tappable and
 * showDoubleRewardsIfEligible may offer a doubling button. A tap runs applyResult, which stores
 * the points and animates the chosen card's bar, then calls onStart 1400 ms later to slide the
 * dialog out. After it closes, the upgrade screen is shown if the card reached its target;
 * otherwise an interstitial may be shown and the top bar is refreshed. The flags isUpgraded and
 * isClickedDoubleRewards carry state from the tap and double-rewards paths into onStart and are
 * reset by each showResult.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.reward.PackIcons
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgressTo
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.pulse
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setBackgroundResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.stopAnimation
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer

/**
 * The context defaults to the application instance, so the view can be built without an activity;
 * the layout is inflated in initialize rather than in the constructor.
 */
class PackBattlesRewardView @JvmOverloads constructor(
    context: Context = MyApplication.getInstance()
): InitializableLayout(context) {

    /**
     * The dialog and background views are the pair that showDialog and hideDialog slide in and out
     * together.
     */
    private val background by lazy { findViewById<View>(R.id.background) }
    private val dialog by lazy { findViewById<View>(R.id.dialog) }

    private val headerBackground by lazy { findViewById<ImageView>(R.id.headerBackground) }
    private val header by lazy { findViewById<TextView>(R.id.header) }
    private val coins by lazy { findViewById<TextView>(R.id.coins) }

    private val packCover1 by lazy { findViewById<ImageView>(R.id.packCover1) }
    private val packs1 by lazy { findViewById<TextView>(R.id.packs1) }
    private val packCover2 by lazy { findViewById<ImageView>(R.id.packCover2) }
    private val packs2 by lazy { findViewById<TextView>(R.id.packs2) }

    private val upgradesLabel by lazy { findViewById<TextView>(R.id.upgradesLabel) }
    private val upgradesTotalTextView by lazy { findViewById<TextView>(R.id.upgradesTotalTextView) }

    private val multiplierTextView by lazy { findViewById<TextView>(R.id.multiplierTextView) }
    private val multiplierDescription by lazy { findViewById<TextView>(R.id.multiplierDescription) }

    private val doubleRewardsButton by lazy { findViewById<DoubleRewardsButton>(R.id.doubleRewardsButton) }

    private val cardAreaLeft by lazy { findViewById<View>(R.id.cardAreaLeft) }
    private val cardLeft by lazy { findViewById<CardSmall>(R.id.cardLeft) }
    private val upgradesSoFarLeft by lazy { findViewById<TextView>(R.id.upgradesSoFarLeft) }
    private val upgradesNeededLeft by lazy { findViewById<TextView>(R.id.upgradesNeededLeft) }
    private val upgradesProgressBarLeft by lazy { findViewById<ProgressBar>(R.id.upgradesProgressBarLeft) }
    private val maxRatingLeft by lazy { findViewById<TextView>(R.id.maxRatingLeft) }
    private val shimmerLeft by lazy { findViewById<ImageView>(R.id.shimmerLeft) }

    private val cardAreaRight by lazy { findViewById<View>(R.id.cardAreaRight) }
    private val cardRight by lazy { findViewById<CardSmall>(R.id.cardRight) }
    private val upgradesSoFarRight by lazy { findViewById<TextView>(R.id.upgradesSoFarRight) }
    private val upgradesNeededRight by lazy { findViewById<TextView>(R.id.upgradesNeededRight) }
    private val upgradesProgressBarRight by lazy { findViewById<ProgressBar>(R.id.upgradesProgressBarRight) }
    private val maxRatingRight by lazy { findViewById<TextView>(R.id.maxRatingRight) }
    private val shimmerRight by lazy { findViewById<ImageView>(R.id.shimmerRight) }

    /**
     * Set only by applyResult when the chosen card's count reaches its target; onStart reads it to
     * choose between the upgrade screen and the ad path.
     */
    var isUpgraded = false
    var isClickedDoubleRewards = false
    /**
     * The card chosen in applyResult, handed to showUpgrade when isUpgraded is true.
     */
    var player = Player()
    var multiplier = 1.0
    var reward = PackIcons()
    /**
     * These start as empty animators so that onStart can cancel both even when startShimmers did
     * not replace one, which happens when that card is at 99.
     */
    var animator1 = ObjectAnimator()
    var animator2 = ObjectAnimator()
    /**
     * This single listener instance is shared by both shimmer animators.
     */
    val animatorListener: Animator.AnimatorListener = RewardAnimatorListener()

    override fun initialize() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.dialog_pack_battles_rewards, this)

        // Each card area passes its own labels, bar and current card player, so applyResult can
        // serve both sides.
        cardAreaLeft.setTapHandler(AlphaClickListener {
            applyResult(upgradesSoFarLeft, upgradesNeededLeft, upgradesProgressBarLeft, cardLeft.player)
        })

        cardAreaRight.setTapHandler(AlphaClickListener {
            applyResult(upgradesSoFarRight, upgradesNeededRight, upgradesProgressBarRight, cardRight.player)
        })

        isInitialized = true
    }

    override fun onStart() {
        super.onStart()
        cardAreaLeft.stopAnimation()
        cardAreaRight.stopAnimation()
        doubleRewardsButton.hide()
        // The cleanup runs only after the slide-out completes. Cancelling the shimmers there also
        // removes their listeners, which stops the delayed restart loop.
        hideDialog(dialog, background, AnimationType.slide) {
            animator1.cancel()
            animator2.cancel()
            AppComponents.dialogPackBattlesSummary.backButton.setInvisible(false)
            AppComponents.dialogPackBattlesSummary.screenshotButton.setInvisible(false)
            if (isUpgraded) {
                AppComponents.vsClubHelper.showUpgrade(player)
            } else {
                // An interstitial is considered only when doubling was not used and an ad is
                // loaded. The random threshold depends on the outcome: a loss passes when
                // randomInt(1, 100) is at most 50, and a draw or win when it is at most 90.
                if (!isClickedDoubleRewards &&
                    MainActivity.interstitial.isLoaded &&
                    (AppComponents.dialogPackBattlesSummary.result == Outcome.loss && randomInt(1, 100) <= 50 ||
                     AppComponents.dialogPackBattlesSummary.result == Outcome.draw && randomInt(1, 100) <= 90 ||
                     AppComponents.dialogPackBattlesSummary.result == Outcome.win && randomInt(1, 100) <= 90)) {
                    MainActivity.interstitial.show()
                }
                MainActivity.topBar.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The content is filled before the slide-in so the dialog never appears with stale values
        // from the previous battle.
        showResult()
        showDialog(dialog, background, AnimationType.slide) {
            startShimmers()
            showDoubleRewardsIfEligible()
        }
    }

    /**
     * A card at rating 99 gets no points; the tap still logs the choice and closes the dialog.
     * Touch is turned off on both cards and on the doubling button first, so a second tap cannot
     * apply the points twice.
     */
    private fun applyResult(soFar: TextView, needed: TextView, bar: ProgressBar, player: Player) {
        ClickSoundPlayer.playClickSound()
        cardAreaLeft.setTouchEnabled(false)
        cardAreaRight.setTouchEnabled(false)
        doubleRewardsButton.setTouchEnabled(false)
        cardAreaLeft.stopAnimation()
        cardAreaRight.stopAnimation()
        doubleRewardsButton.fadeOut(200)
        if (player.rating != 99) {
            // The points are added to the stored total through the helper before any animation
            // runs, so closing early does not lose them.
            AppComponents.getPackBattlesHelper().let { it.setUpgradePoints(player, it.getUpgradePoints(player) + upgradesTotal) }
            // For a non-99 card these labels hold numbers written by showResult, so parsing them
            // here is expected to succeed.
            val initialValue = soFar.text.toInt()
            val neededValue = needed.text.toInt()
            // The displayed count is capped at the target. Example: so far 30, needed 40 and
            // upgradesTotal 17 gives min(47, 40) = 40, so isUpgraded becomes true; so far 5 gives
            // 22, and the bar moves to 220 out of a maximum of 400.
            val targetValue = minOf(initialValue + upgradesTotal, neededValue)
            soFar.animateIntText(initialValue, targetValue, 1000L)
            bar.animateProgressTo(targetValue * 10, 1000L, DecelerateInterpolator())
            this.player = player
            isUpgraded = targetValue >= neededValue
        }
        Analytics.logEvent("PACK BATTLES", "CHOSE ${player.name.uppercase()}",
                mapOf(
                        "${cardLeft.player.name} Rating" to cardLeft.player.rating,
                        "${cardRight.player.name} Rating" to cardRight.player.rating
                ))

        // The 1400 ms delay lets the 1000 ms count and bar animations finish before the dialog
        // slides out.
        1400L.runDelayed { onStart() }
    }

    private fun showResult() {
        cardAreaLeft.setTouchEnabled(false)
        cardAreaRight.setTouchEnabled(false)

        // The per-battle flags are reset here because the same view instance is reused for every
        // battle.
        isUpgraded = false
        isClickedDoubleRewards = false
        doubleRewardsButton.alpha = 0f
        shimmerLeft.alpha = 0f
        shimmerRight.alpha = 0f
        when (AppComponents.dialogPackBattlesSummary.result) {
            Outcome.win -> {
                header.text = "YOU WON"
                headerBackground.setBackgroundResourceSafe(R.drawable.pack_battles_rewards_header_win)
                multiplierTextView.text = "X2"
                multiplierDescription.text = "WIN"
                // The multiplier scales the raw upgrade points below. Example: 10 points after a
                // draw gives (10 * 1.7).toInt() = 17.
                multiplier = 2.0
            }
            Outcome.draw -> {
                header.text = "DRAW"
                headerBackground.setBackgroundResourceSafe(R.drawable.pack_battles_rewards_header_win)
                multiplierTextView.text = "X1.7"
                multiplierDescription.text = "DRAW"
                multiplier = 1.7
            }
            else -> {
                header.text = "YOU LOST"
                headerBackground.setBackgroundResourceSafe(R.drawable.pack_battles_rewards_header_loss)
                multiplierTextView.text = "X1"
                multiplierDescription.text = "LOSS"
                multiplier = 1.0
            }
        }

        //UPGRADES
        val upgrades = AppComponents.searchFragment.getUpgradePoints()
        upgradesLabel.text = upgrades.toString()
        // This text is what the upgradesTotal getter later parses, and it is doubled in place by
        // onDoubleRewardsClicked.
        upgradesTotalTextView.text = ((upgrades * multiplier).toInt()).toString()

        //CARDS
        var player1 = Player.findByIdOrNew("id-b1")
        var player2 = Player.findByIdOrNew("id-b2")
        // If both usual cards are already at 99, the two lowest-rated players among the seven ids
        // are offered instead. If all seven are at 99, both cards remain at 99.
        if (player1.rating == 99 && player2.rating == 99) {
            val players = listOf("id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-b1", "id-b2").map {
                Player.findByIdOrNew(it)
            }
            val sortedPlayers = players.sortedBy { it.rating }
            player1 = sortedPlayers[0]
            player2 = sortedPlayers[1]
        }
        //left card
        cardLeft.set(player1)
        // The target is the table entry for the card's rating plus 33; a card at 99 gets 0 and
        // blank labels. The `!!` requires the table to contain every rating below 99 that can
        // appear here.
        val targetRatingLeft = if (player1.rating == 99) 0 else AppComponents.getPackBattlesHelper().ratingPointsTable[player1.rating]!!.toInt() + 33
        val upgradeCountLeft = AppComponents.getPackBattlesHelper().getUpgradeCost(player1)
        upgradesSoFarLeft.text = if (player1.rating == 99) "" else upgradeCountLeft.toString()
        upgradesNeededLeft.text = if (player1.rating == 99) "" else targetRatingLeft.toString()
        // The bar's maximum and progress are both the counts times 10, so its fill fraction is
        // count over target. A card at 99 gets maximum 0 and progress 0 and shows the max-rating
        // label instead.
        upgradesProgressBarLeft.max = targetRatingLeft * 10
        upgradesProgressBarLeft.progress = if (player1.rating == 99) targetRatingLeft * 10 else upgradeCountLeft * 10
        maxRatingLeft.setInvisible(!(player1.rating == 99))
        //right card
        cardRight.set(player2)
        val targetRatingRight = if (player2.rating == 99) 0 else AppComponents.getPackBattlesHelper().ratingPointsTable[player2.rating]!!.toInt() + 33
        val upgradeCountRight = AppComponents.getPackBattlesHelper().getUpgradeCost(player2)
        upgradesSoFarRight.text = if (player2.rating == 99) "" else upgradeCountRight.toString()
        upgradesNeededRight.text = if (player2.rating == 99) "" else targetRatingRight.toString()
        upgradesProgressBarRight.max = targetRatingRight * 10
        upgradesProgressBarRight.progress = if (player2.rating == 99) targetRatingRight * 10 else upgradeCountRight * 10
        maxRatingRight.setInvisible(!(player2.rating == 99))
    }

    private fun startShimmers() {
        // A card at 99 stays untappable and has no shimmer, unless both cards are at 99, in which
        // case both are enabled so the player can still pick one and close the dialog.
        if (cardLeft.player.rating != 99 || (cardLeft.player.rating == 99 && cardRight.player.rating == 99)) {
            cardAreaLeft.setTouchEnabled(true)
            cardAreaLeft.pulse(1f, 0.95f, 800L)
            shimmerLeft.alpha = 1f
            // The shimmer slides along x from one card width to the left of its origin to one
            // width to the right; the shared listener makes it visible when each run starts.
            animator1 = ObjectAnimator.ofFloat(shimmerLeft, "x", -cardLeft.width.toFloat(), cardLeft.width.toFloat()).apply {
                duration = 1400L
                interpolator = DecelerateInterpolator()
                addListener(animatorListener)
                start()
            }
        }
        if (cardRight.player.rating != 99 || (cardLeft.player.rating == 99 && cardRight.player.rating == 99)) {
            cardAreaRight.setTouchEnabled(true)
            cardAreaRight.pulse(1f, 0.95f, 800L)
            shimmerRight.alpha = 1f
            animator2 = ObjectAnimator.ofFloat(shimmerRight, "x", -cardRight.width.toFloat(), cardRight.width.toFloat()).apply {
                duration = 1400L
                interpolator = DecelerateInterpolator()
                addListener(animatorListener)
                start()
            }
        }
    }

    private fun showDoubleRewardsIfEligible() {
        // The button appears only when randomInt(1, 10) is at most 4, the player is at level 7 or
        // above or has fewer than 15 upgrade points to give, and a rewarded ad is loaded.
        if (randomInt(1, 10) <= 4) {
            if (MainActivity.topBar.level.currentLevel >= 7 || upgradesTotal < 15) {
                if (MainActivity.rewarded.isLoaded) {
                    doubleRewardsButton.showReward(ActionType.packBattles)
                }
            }
        }
    }

    /**
     * The total is read back from the displayed text, so it includes the multiplier and any
     * doubling. Values above 180 count as 0; for example, 100 doubled to 200 yields 0.
     */
    val upgradesTotal: Int get() = if ((upgradesTotalTextView.text.toInt()) > 180) 0 else upgradesTotalTextView.text.toInt()

    fun onDoubleRewardsClicked() {
        cardAreaLeft.setTouchEnabled(false)
        cardAreaRight.setTouchEnabled(false)
        // Setting this flag keeps onStart from showing an interstitial after the doubling has been
        // used.
        isClickedDoubleRewards = true
        500L.runDelayed {
            // Coins and both pack counts double over 700 ms while each label scales up to 1.3 for
            // half that time and back down for the other half.
            coins.animateIntText(reward.progress, reward.progress * 2, 700L, DecelerateInterpolator())
            // The pack counts are read as Number from the second element of each pair, so each
            // cast needs a numeric value.
            packs1.animateIntText((reward.packs[0].second as Number).toInt(), (reward.packs[0].second as Number).toInt() * 2, 700L, DecelerateInterpolator(), "x")
            packs2.animateIntText((reward.packs[1].second as Number).toInt(), (reward.packs[1].second as Number).toInt() * 2, 700L, DecelerateInterpolator(), "x")
            coins.scaleTo(1.3f, 700L / 2) { coins.scaleTo(1f, 700L / 2) }
            packs1.scaleTo(1.3f, 700L / 2) { packs1.scaleTo(1f, 700L / 2) }
            packs2.scaleTo(1.3f, 700L / 2) { packs2.scaleTo(1f, 700L / 2) }
            // This block is nested inside the 500 ms delay, so the upgrade labels start doubling
            // 1200 ms after the click. Doubling the total label changes what upgradesTotal returns
            // on the next tap.
            700L.runDelayed {
                upgradesLabel.animateIntText(upgradesLabel.text.toInt(), upgradesLabel.text.toInt() * 2, 700L, DecelerateInterpolator())
                upgradesTotalTextView.animateIntText(upgradesTotalTextView.text.toInt(), upgradesTotalTextView.text.toInt() * 2, 700L, DecelerateInterpolator())
                upgradesLabel.scaleTo(1.3f, 700L / 2) { upgradesLabel.scaleTo(1f, 700L / 2) }
                upgradesTotalTextView.scaleTo(1.3f, 700L / 2) { upgradesTotalTextView.scaleTo(1f, 700L / 2) }
            }
            (2 * 700L).runDelayed {
                // Only non-99 cards are re-enabled. If both cards are 99, both become tappable
                // again, as in startShimmers.
                val bothMax = cardLeft.player.rating == 99 && cardRight.player.rating == 99
                if (cardLeft.player.rating != 99 || bothMax) cardAreaLeft.setTouchEnabled(true)
                if (cardRight.player.rating != 99 || bothMax) cardAreaRight.setTouchEnabled(true)
            }
        }
    }

    // Restarts each shimmer after a random pause until it is cancelled
    class RewardAnimatorListener: Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) { }
        /**
         * Each completed run schedules itself again after a random delay between 2000 and 4000 ms
         * by reusing the same animator.
         */
        override fun onAnimationEnd(animator: Animator?) { (animator)?.startDelay = randomInt(2000, 4000).toLong() ; animator?.start() }
        /**
         * Removing the listeners here means the end callback no longer restarts an animator that
         * onStart has cancelled.
         */
        override fun onAnimationCancel(animator: Animator?) { animator?.removeAllListeners() }
        /**
         * The safe casts leave the call without effect when the target is not a View.
         */
        override fun onAnimationStart(animator: Animator?) { (animator as? ObjectAnimator)?.target?.let { it as? View }?.setInvisible(false) }
    }

}

private fun Long.runDelayed(execute: () -> Unit) = com.synotor.pacybitsfut20.util.runDelayed(this, execute) // util's runDelayed(delay) {}
