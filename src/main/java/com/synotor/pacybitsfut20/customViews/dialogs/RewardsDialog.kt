/*
 * Shows the end-of-match rewards dialog for the online draft, versus and local draft modes, as one
 * shared instance. `show` binds the current mode's result and rewards into the header and two
 * reward rows, applies the rewards, then fades the dialog in and staggers its areas. It may also
 * offer doubled rewards; `highlightAmounts` redraws the amounts as doubled. Touches on the
 * background are blocked while it animates. A tap on the background calls `dismiss`, which hides
 * the dialog and starts the next match or ends the versus match.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TournamentRound
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.bingoHelper
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.loadImageGlide
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.replaceTextAnimatedPivot
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setBgColor
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import java.util.Locale

/**
 * Inflates its own layout, so the views found below exist as soon as construction ends.
 */
class RewardsDialog @JvmOverloads constructor(
    context: Context = MyApplication.getInstance()
) : ConstraintLayout(context) {
    companion object {
        /**
         * Built on first use with the default context, the application, and reused for every later
         * show.
         */
        val instance: RewardsDialog by lazy { RewardsDialog() }

        fun showInstance() {
            instance.show()
        }
    }

    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val doubleRewardsButton: DoubleRewardsButton by lazy { findViewById<DoubleRewardsButton>(R.id.doubleRewardsButton) }
    /**
     * Banner ids are resolved by name, doubleRewardsBanner1 to doubleRewardsBanner4, on first
     * access after inflation.
     */
    val doubleRewardsBanners: List<ImageView> by lazy {
        (1..4).map { findViewById<ImageView>(getIdResourceId("doubleRewardsBanner$it")) }
    }

    val headerArea: View by lazy { findViewById<View>(R.id.headerArea) }
    val separator: View by lazy { findViewById<View>(R.id.separator) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle) }
    val headerBadge: ImageView by lazy { findViewById<ImageView>(R.id.headerBadge) }

    val topRewardArea: View by lazy { findViewById<View>(R.id.topRewardArea) }
    val topRewardTitle: TextView by lazy { findViewById<TextView>(R.id.topRewardTitle) }
    val topRewardImages: List<ImageView> by lazy {
        (1..3).map { findViewById<ImageView>(getIdResourceId("topRewardImage$it")) }
    }
    val topRewardAmounts: List<TextView> by lazy {
        (1..3).map { findViewById<TextView>(getIdResourceId("topRewardAmount$it")) }
    }

    val bottomRewardArea: View by lazy { findViewById<View>(R.id.bottomRewardArea) }
    val bottomRewardTitle: TextView by lazy { findViewById<TextView>(R.id.bottomRewardTitle) }
    val bottomRewardImages: List<ImageView> by lazy {
        (1..3).map { findViewById<ImageView>(getIdResourceId("bottomRewardImage$it")) }
    }
    val bottomRewardAmounts: List<TextView> by lazy {
        (1..3).map { findViewById<TextView>(getIdResourceId("bottomRewardAmount$it")) }
    }

    /**
     * `result`, `rewards` and `shouldShouldDoubleRewards` are overwritten by each `bindGameMode`
     * call and read later by the row binding and `highlightAmounts`.
     */
    var result: Outcome = Outcome.win
    var rewards: List<RewardItem> = emptyList()
    var shouldShouldDoubleRewards = false

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_rewards, this)

        setOnClickAction(background) {
            dismiss()
        }

        // Title text size scales with the dialog height
        runAfterLayout {
            // Size unit 0 is pixels, so a dialog 700 px high gives a title of about 48 px.
            title.setTextSize(0, dialog.height * 0.0686f)
        }
    }

    /**
     * Each mode branch sets `result`, `rewards`, header texts and colours. The `also` block then
     * runs after every branch, `else` included, to apply rewards and reset the doubling state.
     */
    private fun bindGameMode() = when (FilterSettings.getDifficulty()) {
        GameMode.onlineDraftTournament, GameMode.onlineDraftFriendly -> {
            result = MainActivity.dialogMultiplayerSummary.result
            rewards = MyApplication.tournamentHelper.getOnlineRewards(result)

            headerBadge.loadImageGlide(R.drawable.online_draft_logo)
            title.text = "ONLINE DRAFT"
            subtitle.text = if (FilterSettings.getDifficulty() == GameMode.onlineDraftTournament) {
                "ONLINE TOURNAMENT"
            } else {
                "ONLINE FRIENDLY"
            }
            // The round is looked up from the result count minus one; with 3 recorded results
            // `forRoundCount(2)` is used. Its description is upper-cased and followed by the
            // outcome's description.
            topRewardTitle.text = if (FilterSettings.getDifficulty() == GameMode.onlineDraftTournament) {
                "${TournamentRound.forRoundCount(AppComponents.getOnlineDraftHelper().results.size - 1).description.uppercase(Locale.getDefault())} ${result.description}"
            } else {
                result.description
            }
            listOf(subtitle, topRewardTitle, bottomRewardTitle).forEach { it.applyTextColor("#16DE8A".parseColor()) }
            separator.setBgColor("#16DE8A".parseColor())
        }
        GameMode.vsTournaments, GameMode.vsFriendly -> {
            result = profileFragment.vsMatch.result
            rewards = MyApplication.tournamentHelper.getVsRewards(result)

            headerBadge.loadImageGlide(R.drawable.vs_logo)
            title.text = "VERSUS"
            subtitle.text = if (FilterSettings.getDifficulty() == GameMode.vsTournaments) {
                "ONLINE TOURNAMENT"
            } else {
                "ONLINE FRIENDLY"
            }
            topRewardTitle.text = if (FilterSettings.getDifficulty() == GameMode.vsTournaments) {
                "${TournamentRound.forRoundCount(AppComponents.getVsHelper().tournament.results.size - 1).description.uppercase(Locale.getDefault())} ${result.description}"
            } else {
                result.description
            }
            listOf(subtitle, topRewardTitle, bottomRewardTitle).forEach { it.applyTextColor("#F70F45".parseColor()) }
            separator.setBgColor("#F70F45".parseColor())
        }
        GameMode.local -> {
            result = MainActivity.dialogMultiplayerSummary.result
            // Local rewards depend on the combined score of both sides; scores of 3 and 2 ask for
            // `getLocalRewards(5)`.
            rewards = MyApplication.tournamentHelper.getLocalRewards(MainActivity.dialogMultiplayerSummary.totalScoreLeft + MainActivity.dialogMultiplayerSummary.totalScoreRight)

            headerBadge.loadImageGlide(R.drawable.online_draft_logo)
            title.text = "LOCAL DRAFT"
            subtitle.text = "MATCH"
            topRewardTitle.text = result.description
            listOf(subtitle, topRewardTitle, bottomRewardTitle).forEach { it.applyTextColor("#16DE8A".parseColor()) }
            separator.setBgColor("#16DE8A".parseColor())
        }
        else -> Unit
    }.also {
        // Rewards are applied here, at bind time, before the dialog is visible, once per `show`
        // call.
        RewardCollector.applyRewards(rewards)
        bindRewardRows()
        // Colours, banner alpha and button visibility are reset on each bind, so a highlighted
        // earlier showing does not carry over.
        topRewardAmounts.forEach { it.applyTextColor(Color.WHITE) }
        bottomRewardAmounts.forEach { it.applyTextColor(Color.WHITE) }
        doubleRewardsBanners.forEach { it.alpha = 0f }
        doubleRewardsButton.setInvisible(true)
        // Doubled rewards are offered by chance (15% in VS, 25% otherwise) and only when an ad is ready
        shouldShouldDoubleRewards = (if (FilterSettings.getDifficulty().isVS()) {
            randomInt(1, 100) <= 15
        } else {
            randomInt(1, 100) <= 25
        }) && MainActivity.rewarded.isLoaded
    }

    /**
     * Rewards 0 to 2 fill the top row and 3 to 5 the bottom row, so `rewards` must hold at least
     * six items or indexing throws.
     */
    private fun bindRewardRows() {
        for (index in 0..2) {
            topRewardImages[index].loadImage(rewards[index].getIconRes(big = true))
            topRewardAmounts[index].text = rewards[index].formatAmount(false, "x")

            bottomRewardImages[index].loadImage(rewards[index + 3].getIconRes(big = true))
            bottomRewardAmounts[index].text = rewards[index + 3].formatAmount(false, "x")
        }
    }

    /**
     * Areas fade in 100 ms apart: header at 0, top row at 100, bottom row at 200 and the double
     * button at 300.
     */
    private fun showRewardAnimations() {
        headerArea.fadeIn(300L, 0L)
        topRewardArea.fadeIn(300L, 100L)
        bottomRewardArea.fadeIn(300L, 2 * 100L) {
            // With no doubling offer the background becomes tappable once the last row has faded
            // in. With an offer it stays blocked until the button's completion.
            setTouchEnabled(background, !shouldShouldDoubleRewards)
        }
        doubleRewardsButton.showRewardAfter(shouldShouldDoubleRewards, ActionType.onlineMode, delayBy = 3 * 100L) {
            // After the double-rewards button finishes, the background is unblocked one second
            // later.
            runDelayed(1000L) {
                setTouchEnabled(background, true)
            }
        }
    }

    /**
     * Touch is blocked and the animated areas are zeroed before binding, so content is ready and
     * invisible when the fade starts. The staggered reveal begins 200 ms after the dialog's own
     * fade completes.
     */
    fun show() {
        setTouchEnabled(background, false)
        listOf(headerArea, topRewardArea, bottomRewardArea, doubleRewardsButton).forEach { it.alpha = 0f }
        bindGameMode()

        showDialog(dialog, background, AnimationType.fade, completion = {
            runDelayed(200L) {
                showRewardAnimations()
            }
        })
    }

    /**
     * Blocking the background first keeps a second tap during the fade from running the mode reset
     * below again.
     */
    fun dismiss() {
        setTouchEnabled(background, false)
        doubleRewardsButton.hide()
        // Only the top bar refresh waits for the fade. The reset and new match below
        // start at once.
        hideDialog(dialog, background, AnimationType.fade, completion = {
            MainActivity.topBar.refresh()
        })
        // Only these three mode groups get follow-up work; any other mode just hides the dialog.
        when {
            FilterSettings.getDifficulty().isOnlineDraft() -> {
                MainActivity.dialogMultiplayerSummary.reset()
                MyApplication.gamesHelper.leaveRoom2(false)
                MainActivity.onlineDraftFragment.startNewMatch()
            }
            FilterSettings.getDifficulty().isVS() -> {
                profileFragment.endMatch()
            }
            FilterSettings.getDifficulty() == GameMode.local -> {
                MainActivity.dialogMultiplayerSummary.reset()
                MainActivity.localFragment.startNewMatch()
            }
        }
    }

    /**
     * Each amount is swapped for its doubled text over 400 ms. Once the swap ends, the first item
     * of each row and the other two get their own colours and all four banners pop.
     */
    fun highlightAmounts() {
        for (index in 0..2) {
            topRewardAmounts[index].replaceTextAnimatedPivot(rewards[index].formatAmount(false, "x", isDoubled = true), duration = 400)
            bottomRewardAmounts[index].replaceTextAnimatedPivot(rewards[index + 3].formatAmount(false, "x", isDoubled = true), duration = 400)
        }
        runDelayed(400L) {
            topRewardAmounts[0].applyTextColor("#53FFFA".parseColor())
            topRewardAmounts[1].applyTextColor(Color.BLACK)
            topRewardAmounts[2].applyTextColor(Color.BLACK)

            bottomRewardAmounts[0].applyTextColor("#53FFFA".parseColor())
            bottomRewardAmounts[1].applyTextColor(Color.BLACK)
            bottomRewardAmounts[2].applyTextColor(Color.BLACK)

            doubleRewardsBanners.forEach { it.scalePop(0.5f, duration = 400, delay = 0f) }
        }
    }
}

// delayBy is DoubleRewardsButton.showRewardAfter's delay.
private fun DoubleRewardsButton.showRewardAfter(shouldShow: Boolean, adType: ActionType, delayBy: Number, completion: () -> Unit) = showRewardAfter(shouldShow, adType, delayBy, completion)

// The versus match whose result the rewards read: the versus top bar's score.
private val com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment.vsMatch get() = topBar
/**
 * The outcome is recomputed from the bar's two scores on each read, so it reflects the scores at
 * the moment `bindGameMode` runs.
 */
private val com.synotor.pacybitsfut20.customViews.VSTopBar.result get() = Outcome.fromScore(scoreLeft, scoreRight)
