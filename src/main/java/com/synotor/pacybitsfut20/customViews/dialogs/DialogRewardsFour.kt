/*
 * Shows a full-screen dialog with four rewards, a header badge, a title and a banner styled for
 * the current game mode, and then animates the rewards in. show() blocks taps on the background
 * and calls updateContent, which reads FilterSettings.difficulty and that mode's helper, loads the
 * reward list and writes it into the four slots. After the slide-in ends and 200 ms more pass,
 * animateRewards fades the slots in and only then allows background taps again. A background tap
 * calls hide(), which slides the dialog out and refreshes the top bar. The companion object holds
 * one shared instance and a showing flag.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.ShapeTrapezoid
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog
import java.util.Locale

/**
 * The context defaults to MainActivity.instance so the companion can create the dialog with no
 * arguments.
 */
class DialogRewardsFour(context: Context = MainActivity.instance) : ConstraintLayout(context) {
    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val headerBadge by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val dialogBackground by lazy { findViewById<ImageView>(R.id.dialogBackground) }
    val foreground by lazy { findViewById<ImageView>(R.id.foreground) }
    val gradient by lazy { findViewById<ImageView>(R.id.gradient) }
    val title by lazy { findViewById<TextView>(R.id.title) }
    val subtitle by lazy { findViewById<TextView>(R.id.subtitle) }
    val banner by lazy { findViewById<ShapeTrapezoid>(R.id.banner) }
    /**
     * Each slot view is found by an id name built from a suffix from 1 to 4, for example
     * "rewardArea3". The lookup is lazy, so it runs after init has inflated the layout.
     */
    val rewardAreas by lazy { (1..4).map { findViewById<View>(getIdResourceId("rewardArea$it")) } }
    val rewardImages by lazy { (1..4).map { findViewById<ImageView>(getIdResourceId("rewardImage$it")) } }
    val rewardAmounts by lazy { (1..4).map { findViewById<TextView>(getIdResourceId("rewardAmount$it")) } }
    val rewardNames by lazy { (1..4).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    /**
     * Only slots 1 and 2 have a bottom label, so updateRewardViews handles pack labels only at
     * indices 0 and 1.
     */
    val rewardBottomLabels by lazy { (1..2).map { findViewById<TextView>(getIdResourceId("rewardBottomLabel$it")) } }

    /**
     * Each updateContent call replaces this list, except for modes the when does not handle, which
     * keep the earlier list.
     */
    var rewards = listOf<RewardItem>()

    // MARK: - Initialization

    init {
        // The layout is inflated into this ConstraintLayout, and every lazy findViewById property
        // depends on that.
        LayoutInflater.from(context).inflate(R.layout.dialog_rewards_four, this)
        // The dimmed background closes the dialog, but show() turns its touch off until
        // animateRewards turns it back on.
        setOnClickAction(background) { hide() }
    }

    // MARK: - Content

    private fun updateContent() {
        // Each branch builds the title, the badge drawable name and the reward lookup from the
        // mode's previousDivision. For example, division 3 in vsSeasons gives "vs_division_3".
        // Online draft uses a green banner, and both vs modes use red.
        when (FilterSettings.difficulty) {
            GameMode.onlineDraftSeasons -> {
                // The division just left, whose rewards addPoints paid; all three reads should agree.
                title.text = "DIVISION ${AppComponents.getOnlineDraftHelper().previousDivision}"
                subtitle.text = "CHAMPION"
                headerBadge.setImageResourceSafe(resolveDrawableId("online_draft_division_${AppComponents.getOnlineDraftHelper().previousDivision}"))
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_online_draft)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_online_draft)
                gradient.setImageResourceSafe(R.drawable.dialog_rewards_gradient_online_draft)
                banner.setColor(parseColor("#0EDE8A"))
                rewards = MyApplication.tournamentHelper.getOnlineDraftRewards(AppComponents.getOnlineDraftHelper().previousDivision)
            }
            GameMode.vsSeasons -> {
                title.text = "DIVISION ${AppComponents.vsHelper.previousDivision}"
                subtitle.text = "CHAMPION"
                headerBadge.setImageResourceSafe(resolveDrawableId("vs_division_${AppComponents.vsHelper.previousDivision}"))
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_vs)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_vs)
                gradient.setImageResourceSafe(R.drawable.dialog_rewards_gradient_vs)
                banner.setColor(parseColor("#F71045"))
                rewards = MyApplication.tournamentHelper.getVsSuperRewards(AppComponents.vsHelper.previousDivision)
            }
            GameMode.vsAI -> {
                // For vsAI, the uppercased outcome description is added to the title, and the
                // outcome is also passed to the reward lookup.
                title.text = "DIVISION ${AppComponents.vsAiHelper2.previousDivision}: ${AppComponents.vsAiHelper2.outcome.description.uppercase(Locale.getDefault())}"
                subtitle.text = "VERSUS AI"
                headerBadge.setImageResourceSafe(resolveDrawableId("vs_division_${AppComponents.vsAiHelper2.previousDivision}"))
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_vs)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_vs)
                gradient.setImageResourceSafe(R.drawable.dialog_rewards_gradient_vs)
                banner.setColor(parseColor("#F71045"))
                rewards = MyApplication.tournamentHelper.getLeagueRewards(AppComponents.vsAiHelper2.previousDivision, AppComponents.vsAiHelper2.outcome)
            }
            else -> {}
        }
        updateRewardViews()
        // These lines reset the starting state for animateRewards: slots hidden, and the gradient
        // at 15% scale and invisible. This matters because the same instance is reused for every
        // show.
        rewardAreas.forEach { it.alpha = 0f }
        gradient.setUniformScale(0.15f)
        gradient.alpha = 0f
    }

    private fun updateRewardViews() {
        for (i in 0 until 4) {
            // Assumes at least four rewards; fewer throws an index error. Every slot gets an
            // image here.
            rewardImages[i].loadImage(rewards[i].getIconRes())
            rewardAmounts[i].text = rewards[i].formatAmount(false, "")
            rewardNames[i].text = rewards[i].getTitle(true).uppercase(Locale.getDefault())
        }
        // For packs: remove PACK(S) from names and add to bottom labels
        for (i in 0 until 2) {
            if (rewards[i].type == RewardItem.RewardType.standardPack || rewards[i].type == RewardItem.RewardType.customPack) {
                // " PACKS" has to be removed before " PACK", or "GOLD PACKS" would become "GOLDS"
                // instead of "GOLD". The word moves to the bottom label, pluralized by the amount.
                rewardNames[i].text = rewardNames[i].text.toString()
                    .replace(" PACKS", "")
                    .replace(" PACK", "")
                rewardBottomLabels[i].text = "PACK".pluralize(rewards[i].getAmount()).uppercase(Locale.getDefault())
            }
        }
    }

    // MARK: - Animations

    private fun animateRewards() {
        // The gradient fades in over 500 ms while it grows to 1.3 times its size over 2000 ms,
        // then settles back to 1 times over 1000 ms.
        gradient.fadeIn(500)
        gradient.scalePop(1.3f, 2000) {
            gradient.scalePop(1f, 1000)
        }
        for (i in 0 until 4) {
            // Slot i starts fading in at 1000 + i × 300 ms, that is at 1000, 1300, 1600 and 1900
            // ms, and each fade takes 600 ms.
            rewardAreas[i].fadeIn(600, delay = i * 300 + 1000)
        }
        // 600 + 1000 + 900 = 2500 ms, which is when the fourth slot's fade ends (1900 + 600), so
        // the dialog can't be closed before every reward is visible.
        runDelayed(600 + 1000L + 900) {
            background.setTouchEnabled(true)
        }
    }

    // MARK: - Show & Hide

    fun show() {
        // showing is the companion's private flag, and only these instance methods write it.
        showing = true
        background.setTouchEnabled(false)
        // The content is rebuilt on every show so it matches the current mode and division.
        updateContent()
        showDialog(dialog, background, animationType = AnimationType.slide, anchor = headerBadge) {
            runDelayed(200) {
                animateRewards()
            }
        }
    }

    fun hide() {
        showing = false
        background.setTouchEnabled(false)
        hideDialog(dialog, background, animationType = AnimationType.slide, anchor = headerBadge) {
            // The top bar is refreshed only once the hide animation has finished.
            MainActivity.topBar.refresh()
        }
        // The vsAI fragment opens at once, without waiting for the hide animation.
        when (FilterSettings.difficulty) {
            GameMode.vsAI -> openFragment("vsAI")
            else -> {}
        }
    }

    // MARK: - Static accessor

    companion object {
        /**
         * The dialog is built on first access to instance, so that access has to happen after
         * MainActivity.instance is available.
         */
        private val instanceLazy = lazy { DialogRewardsFour() }

        val instance: DialogRewardsFour get() = instanceLazy.value

        /**
         * This flag follows calls to show() and hide(), not whether the view is attached or
         * visible.
         */
        private var showing = false

        fun isShowing(): Boolean = showing

        fun show() { instance.show() }

        fun hide() { instance.hide() }
    }
}
