/*
 * Shows the rewards screen after a daily bingo round and lets the player put the round's upgrades
 * into one of two offered players. show() grants the round's points and rewards and fills every
 * view in populateDialog, fades the dialog in, and only then starts the shimmers, which re-enable
 * touch on the cards that can be picked. A tap on a card runs animateUpgradeBars, which adds the
 * upgrades, records the chosen player and whether it reached its next rating, then calls dismiss()
 * after 1.4 s. dismiss() cancels the shimmers and either passes the upgraded player to the club
 * helper or saves the bingo state and returns to the menu. Fragment state is read through the
 * private aliases at the end of the file.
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.bingo2.ConditionPicker
import com.synotor.pacybitsfut20.fragments.bingodaily.BingoDailyFragment
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgress
import com.synotor.pacybitsfut20.util.animateProgressTo
import com.synotor.pacybitsfut20.util.delay
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseIntValue
import com.synotor.pacybitsfut20.util.pulse
import com.synotor.pacybitsfut20.util.randomElement
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.stopAnimation
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toArrayList
import com.synotor.pacybitsfut20.util.toIdResourceId
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import kotlin.math.min

/**
 * The no-argument constructor uses MainActivity.instance as its context.
 */
class BingoDailyDialog @JvmOverloads constructor(context: Context = MainActivity.instance) : ConstraintLayout(context) {
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val upgradesLabel: TextView by lazy { findViewById<TextView>(R.id.upgradesLabel) }
    /**
     * The three reward slots are looked up by the ids rewardImage1 to rewardImage3, in order, so
     * index i matches rewards[i] in populateDialog.
     */
    val rewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>("rewardImage$it".toIdResourceId()) } }
    val rewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>("rewardAmount$it".toIdResourceId()) } }
    val pointsCurrent: TextView by lazy { findViewById<TextView>(R.id.pointsCurrent) }
    val pointsPromotion: TextView by lazy { findViewById<TextView>(R.id.pointsPromotion) }
    val pointsForMatch: TextView by lazy { findViewById<TextView>(R.id.pointsForMatch) }
    val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    val rankBadge: ImageView by lazy { findViewById<ImageView>(R.id.rankBadge) }
    val highestCardArea: View by lazy { findViewById<View>(R.id.highestCardArea) }
    val highestCardRewardImage: ImageView by lazy { findViewById<ImageView>(R.id.highestCardRewardImage) }
    val highestCardRewardAmount: TextView by lazy { findViewById<TextView>(R.id.highestCardRewardAmount) }
    val cardAreaLeft: View by lazy { findViewById<View>(R.id.cardAreaLeft) }
    val cardLeft: CardSmall by lazy { findViewById<CardSmall>(R.id.cardLeft) }
    val upgradesSoFarLeft: TextView by lazy { findViewById<TextView>(R.id.upgradesSoFarLeft) }
    val upgradesNeededLeft: TextView by lazy { findViewById<TextView>(R.id.upgradesNeededLeft) }
    val upgradesProgressBarLeft: ProgressBar by lazy { findViewById<ProgressBar>(R.id.upgradesProgressBarLeft) }
    val maxRatingLeft: TextView by lazy { findViewById<TextView>(R.id.maxRatingLeft) }
    val shimmerLeft: ImageView by lazy { findViewById<ImageView>(R.id.shimmerLeft) }
    val cardAreaRight: View by lazy { findViewById<View>(R.id.cardAreaRight) }
    val cardRight: CardSmall by lazy { findViewById<CardSmall>(R.id.cardRight) }
    val upgradesSoFarRight: TextView by lazy { findViewById<TextView>(R.id.upgradesSoFarRight) }
    val upgradesNeededRight: TextView by lazy { findViewById<TextView>(R.id.upgradesNeededRight) }
    val upgradesProgressBarRight: ProgressBar by lazy { findViewById<ProgressBar>(R.id.upgradesProgressBarRight) }
    val maxRatingRight: TextView by lazy { findViewById<TextView>(R.id.maxRatingRight) }
    val shimmerRight: ImageView by lazy { findViewById<ImageView>(R.id.shimmerRight) }
    /**
     * Set by animateUpgradeBars when the chosen player's count reaches the number needed, and
     * cleared in populateDialog; dismiss uses it to choose between the club-helper path and the
     * save-and-return path.
     */
    var isUpgraded = false
    var player = Player()
    /**
     * The animators start as empty animators so that dismiss can cancel both, even when a side
     * never shimmered; animateShimmers replaces them.
     */
    var animator1 = ObjectAnimator()
    var animator2 = ObjectAnimator()
    /**
     * A single listener is shared by both shimmers, because it acts only on the animator passed to
     * each callback.
     */
    val animatorListener = ShimmerAnimatorListener()

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_bingo_daily_rewards, this)
        cardAreaLeft.setTapHandler(AlphaClickListener {
            animateUpgradeBars(upgradesSoFarLeft, upgradesNeededLeft, upgradesProgressBarLeft, cardLeft.player)
        })
        cardAreaRight.setTapHandler(AlphaClickListener {
            animateUpgradeBars(upgradesSoFarRight, upgradesNeededRight, upgradesProgressBarRight, cardRight.player)
        })
    }

    /**
     * Reads the upgrades earned this round from the label, with any value over 250 counting as 0;
     * for example, "40" gives 40 and "300" gives 0.
     */
    val upgradesTotal: Int get() = if (upgradesLabel.text.toInt() > 250) 0 else upgradesLabel.text.toInt()

    private fun animateShimmers() {
        // A card can be picked while it is below max rating, or when both cards are at max rating.
        // For example, if the left card is maxed and the right is not, only the right card
        // shimmers and takes taps.
        if (!cardLeft.player.isMaxRating || cardLeft.player.isMaxRating && cardRight.player.isMaxRating) {
            cardAreaLeft.setTouchEnabled(true)
            cardAreaLeft.pulse(1F, 0.95F, 800)
            shimmerLeft.alpha = 1F
            // The shimmer sweeps from one card width left of the origin to one card width right;
            // the listener restarts it after each run.
            animator1 = ObjectAnimator.ofFloat(shimmerLeft, "x", -cardLeft.width.toFloat(), cardLeft.width.toFloat()).apply {
                duration = 1400
                interpolator = DecelerateInterpolator()
                addListener(animatorListener)
                start()
            }
        }
        if (!cardRight.player.isMaxRating || cardLeft.player.isMaxRating && cardRight.player.isMaxRating) {
            cardAreaRight.setTouchEnabled(true)
            cardAreaRight.pulse(1F, 0.95F, 800)
            shimmerRight.alpha = 1F
            animator2 = ObjectAnimator.ofFloat(shimmerRight, "x", -cardRight.width.toFloat(), cardRight.width.toFloat()).apply {
                duration = 1400
                interpolator = DecelerateInterpolator()
                addListener(animatorListener)
                start()
            }
        }
    }

    fun show() {
        dialog.alpha = 0F
        populateDialog()
        // Shimmers and touch start only after the fade-in ends, so a card cannot be tapped while
        // the dialog is still appearing.
        showDialog(dialog, background, AnimationType.fade, duration = 500) {
            animateShimmers()
        }
    }

    fun dismiss() {
        cardAreaLeft.stopAnimation()
        cardAreaRight.stopAnimation()
        // The bingo state is saved only on the non-upgrade path, before the fade-out starts.
        if (!isUpgraded) MainActivity.accessor.get().state.saveBingoState()
        hideDialog(dialog, background, AnimationType.fade, duration = 500) {
            animator1.cancel()
            animator2.cancel()
            if (isUpgraded) AppComponents.vsClubHelper.onPlayerUpgraded(player)
            else {
                // An interstitial is requested only when one is loaded, a roll from 1 to 100 is at
                // most 40, and the bingo was not completed.
                if (MainActivity.interstitial.isLoaded() && randomInt(1, 100) <= 40 && !MainActivity.accessor.get().state.completedBingo)
                    MyApplication.serverHelper.showAdIfReady(ActionType.bingoDailyInterstitial)
                MainActivity.accessor.get().state.returnToMenu()
            }
        }
    }

    private fun animateUpgradeBars(upgradesSoFar: TextView, upgradesNeeded: TextView, bar: ProgressBar, p: Player) {
        ClickSoundPlayer.playClickSound()
        // Both cards are locked at once, so a second tap cannot add upgrades twice before dismiss
        // runs.
        cardAreaLeft.setTouchEnabled(false)
        cardAreaRight.setTouchEnabled(false)
        cardAreaLeft.stopAnimation()
        cardAreaRight.stopAnimation()
        if (!p.isMaxRating) {
            // Maxed players are skipped here, which also keeps the empty counter texts of maxed
            // cards from being parsed as numbers.
            AppComponents.ltmHelper2.addUpgrade(p, upgradesTotal)
            val soFar = upgradesSoFar.text.toInt()
            val needed = upgradesNeeded.text.toInt()
            // Capped at the number needed, and the bar is scaled by 10 to match the max set in
            // populateDialog. For example, 3 of 8 done plus 6 earned gives min(9, 8) = 8, so the
            // bar goes to 80 and isUpgraded becomes true; plus 4 earned gives 7 and 70, and
            // isUpgraded stays false.
            val newSoFar = min(upgradesTotal + soFar, needed)
            upgradesSoFar.animateIntText(soFar, newSoFar, 1000)
            bar.animateProgressTo(newSoFar * 10, 1000, DecelerateInterpolator())
            player = p
            isUpgraded = newSoFar >= needed
            // The stored id makes populateDialog offer this player again on the left next time,
            // while it is still below max rating.
            PrefsStore.instance.putValue(p.id, PrefKey.bingoDailyLastUpgradedPlayer)
        }
        Analytics.logEvent("BINGO DAILY", "CHOSE ${p.name.uppercase()}", mapOf(
            "${cardLeft.player.name} Rating" to cardLeft.player.rating,
            "${cardRight.player.name} Rating" to cardRight.player.rating
        ))
        // The delay matches the 1000 ms count-up plus a short pause before the dialog closes.
        delay(1400) { dismiss() }
    }

    private fun populateDialog() {
        cardAreaLeft.setTouchEnabled(false)
        cardAreaRight.setTouchEnabled(false)
        isUpgraded = false
        shimmerLeft.alpha = 0F
        shimmerRight.alpha = 0F
        // Copies the fragment's upgrade count; upgradesTotal reads it back from this label when a
        // card is tapped.
        upgradesLabel.text = MainActivity.accessor.get().state.typefaceNumbers.text.toString()
        val randomReward = listOf(
            RewardItem("upgrades", 15),
            RewardItem("bingo_points", 150),
            RewardItem("gold_elite", 1),
            RewardItem("tokens", 3),
            RewardItem("pp_good", 1),
            RewardItem("silver_elite", 3)
        ).random()
        // The extra 150 is added only when the highest card is on the bottom side and the drawn
        // reward is bingo_points, which is why that reward later shows "x150" without being
        // awarded.
        val bottomBonus = if (MainActivity.accessor.get().state.title == Side.bottom && randomReward.id == "bingo_points") 150 else 0
        // Points fall by one for each opened count below 28. For example, 20 opened on the bottom
        // side with bingo_points gives 150 - 8 + 150 = 292; with any other reward or side, 142.
        val bp = 150 - (28 - MainActivity.accessor.get().state.cardSmall) + bottomBonus
        val rewards = MyApplication.tournamentHelper.getProgressRewards(MainActivity.accessor.get().state.cardSmall)
        AppComponents.bingoDailyHelper.addPoints(bp)
        // Points and progress rewards are granted here, when the dialog is filled, before the
        // player picks a card.
        RewardCollector.applyRewards(rewards)
        val allPlayers = listOf("id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-a6").map { Player.findByIdOrNew(it) }
        val playersNotMax = allPlayers.filter { !it.isMaxRating }.toArrayList()
        val playersMax = allPlayers.filter { it.isMaxRating }
        // The last upgraded player is kept on the left while it can still be upgraded
        var p1 = Player.findByIdOrNew(PrefsStore.instance.getJsonString(PrefKey.bingoDailyLastUpgradedPlayer) ?: "id-a6")
        val p2: Player
        // With no unmaxed players, two distinct players are drawn from all six; with one, it is
        // paired with a random maxed player; with two, both are shown.
        if (playersNotMax.isEmpty()) {
            val shuffledPlayers = allPlayers.shuffled()
            p1 = shuffledPlayers[0]
            p2 = shuffledPlayers[1]
        } else if (playersNotMax.size == 1) {
            p1 = playersNotMax[0]
            p2 = playersMax.randomElement()
        } else if (playersNotMax.size == 2) {
            p1 = playersNotMax[0]
            p2 = playersNotMax[1]
        } else if (!p1.isMaxRating || playersNotMax.size < 2) p2 = playersNotMax.shuffled().find { it.id != p1.id }!!
        else {
            playersNotMax.shuffle()
            p1 = playersNotMax[0]
            p2 = playersNotMax[1]
        }
        cardLeft.set(p1)
        // A maxed player gets a total of 1, so its bar below is set to max 10 and filled to 10;
        // otherwise the needed count comes from the upgrade table for the player's name and
        // current rating.
        val p1Total = if (p1.isMaxRating) 1 else AppComponents.ltmHelper2.upgradeTable()[p1.name]!![p1.rating]!!
        val p1Upgrades = AppComponents.ltmHelper2.upgradesDone(p1)
        upgradesSoFarLeft.text = if (p1.isMaxRating) "" else "$p1Upgrades"
        upgradesNeededLeft.text = if (p1.isMaxRating) "" else "$p1Total"
        upgradesProgressBarLeft.progress = 0
        upgradesProgressBarLeft.max = p1Total * 10
        // The duration of 1 sets the starting fill at once; a maxed card shows an empty counter
        // and a full bar.
        upgradesProgressBarLeft.animateProgress(0, if (!p1.isMaxRating) p1Upgrades * 10 else p1Total * 10, 1)
        maxRatingLeft.setInvisible(!p1.isMaxRating)
        cardRight.set(p2)
        val p2Total = if (p2.isMaxRating) 1 else AppComponents.ltmHelper2.upgradeTable()[p2.name]!![p2.rating]!!
        val p2Upgrades = AppComponents.ltmHelper2.upgradesDone(p2)
        upgradesSoFarRight.text = if (p2.isMaxRating) "" else "$p2Upgrades"
        upgradesNeededRight.text = if (p2.isMaxRating) "" else "$p2Total"
        upgradesProgressBarRight.progress = 0
        upgradesProgressBarRight.max = p2Total * 10
        upgradesProgressBarRight.animateProgress(0, if (!p2.isMaxRating) p2Upgrades * 10 else p2Total * 10, 1)
        maxRatingRight.setInvisible(!p2.isMaxRating)
        (0..2).forEach { i ->
            rewardImages[i].loadImage(rewards[i].getIconRes(false))
            rewardAmounts[i].text = rewards[i].formatAmount(false, "x")
        }
        val bhh = AppComponents.bingoDailyHelper
        val currentRank = bhh.currentRank
        // Promotion points are the minimum of the rank at the next lower index, or of the current
        // rank when it is already at index 0, the top.
        val promotionPoints = (if (currentRank.index == 0) currentRank else bhh.ranks[currentRank.index - 1]).minPoints
        pointsCurrent.text = bhh.pointsToday.coerceAtMost(promotionPoints).formatWithCommas()
        pointsPromotion.text = promotionPoints.formatWithCommas()
        pointsForMatch.text = "⁺$bp"
        // Progress is measured between the current rank's minimum and the next rank's minimum,
        // capped at 1. For example, minimums of 1000 and 2000 with 1500 points today give 0.5, so
        // the bar progress is 500.
        var rankProgress = (if (currentRank.index == 0) 1f else {
            val prevRank = bhh.ranks[currentRank.index - 1]
            (bhh.pointsToday - currentRank.minPoints) / (prevRank.minPoints - currentRank.minPoints).toFloat()
        }).coerceAtMost(1f)
        progressBar.progress = (rankProgress * 1000).toInt()
        // The rank is updated only after the progress has been taken from the old rank, so the
        // badge below shows the rank being worked towards, or the top rank.
        bhh.updateCurrentRank()
        rankBadge.setImageResourceSafe((if (bhh.currentRank.index == 0) bhh.currentRank else bhh.ranks[bhh.currentRank.index - 1]).imageRes)
        // A tint of 0 shows the badge untinted once the bar is full; otherwise the overlay colour
        // dims it.
        rankBadge.tintImage(if (rankProgress >= 1f) 0 else getColor(R.color.dialog_bingo_daily_rewards_badge_overlay))
        // Places the points label at the end of the filled part of the rank progress bar
        runAfterLayout {
            // The widths are read after layout because they are not measured before then.
            pointsForMatch.x = dialog.width * 0.133f + (progressBar.width * rankProgress) - pointsForMatch.width
        }
        highestCardArea.setInvisible(MainActivity.accessor.get().state.title == Side.top)
        if (MainActivity.accessor.get().state.title == Side.bottom)
            if (randomReward.id == "upgrades") {
                // The bonus 15 upgrades go into the label, so they are included when upgradesTotal
                // is read at tap time.
                upgradesLabel.text = (upgradesLabel.text.toString().parseIntValue() + 15).toString()
                highestCardRewardImage.loadImage(R.drawable.bingo_daily_upgrade)
                highestCardRewardAmount.text = "x15"
            } else if (randomReward.id == "bingo_points") {
                highestCardRewardImage.loadImage(R.drawable.bingo_daily_bingo_points_icon)
                highestCardRewardAmount.text = "x150"
            } else {
                // Only rewards other than upgrades and bingo points are awarded here; the other
                // two are handled through the label and through bp.
                randomReward.award()
                highestCardRewardImage.loadImage(randomReward.getIconRes(true))
                highestCardRewardAmount.text = randomReward.formatAmount(false, "x")
            }
        // The perfect-bingo objective completes only when the highest card is on the bottom side
        // and exactly three conditions have bottomActive set.
        if (MainActivity.accessor.get().state.title == Side.bottom && MainActivity.accessor.get().state.typefaceTitle.items.filter { it.bottomActive }.size == 3)
            AppComponents.woHelper2.completeObjective(WeeklyObjective.ObjectiveType.perfectBingo)
        // The bottom-side streak counts up while it is below 5 and resets to 0 on a top-side
        // round; once it reaches 5, it is no longer changed.
        if (PrefsStore.instance.getInt(PrefKey.bingoDailyBestCard5InARow) < 5)
            if (MainActivity.accessor.get().state.title == Side.bottom) PrefsStore.instance.incrementInt(1, PrefKey.bingoDailyBestCard5InARow)
            else PrefsStore.instance.putValue(0, PrefKey.bingoDailyBestCard5InARow)
    }

    // Restarts each shimmer after a random pause until it is cancelled
    class ShimmerAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            // The start delay set here makes each restart wait 2 to 4 seconds.
            animation?.startDelay = randomInt(2000, 4000).toLong()
            animation?.start()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // Once the listeners are dropped, the end callback that follows a cancel in dismiss no
            // longer restarts the shimmer.
            animation?.removeAllListeners()
        }

        override fun onAnimationStart(animation: Animator?) {
            ((animation as? ObjectAnimator)?.target as? View)?.setInvisible(false)
        }
    }
}

// The bingo daily screen under the names this dialog uses: the side of the highest card, the
// upgrades label, the bingo conditions and the packs opened on the player's side.
private fun MainActivity.Companion.get() = MainActivity.instance
/**
 * The fragment is looked up through MainActivity.instance on every access, so each state read uses
 * the current bingoDailyFragment.
 */
private val MainActivity.state get() = bingoDailyFragment
private val BingoDailyFragment.title get() = highestCardSide
private val BingoDailyFragment.typefaceNumbers get() = upgradesLabel
private val BingoDailyFragment.typefaceTitle get() = bingo
private val BingoDailyFragment.cardSmall get() = bottomOpenedCount
private val ConditionPicker.items get() = conditions
