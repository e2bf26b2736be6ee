/*
 * Shows a reward dialog with three reward cards, using one lazily created instance that is reused
 * on every showing. show() marks the dialog as shown and blocks background taps. It then calls
 * bindHeader, which uses FilterSettings.difficulty to pick the rewards, texts, images and banner
 * colour and fills the cards. Once the dialog's slide-in finishes and 200 ms pass, an entry
 * animation chosen by the same mode reveals the cards and later re-enables background taps. A
 * background tap calls hide(), which slides the dialog out and, for dbc and bingoDaily, tells that
 * mode's helper and refreshes its menu.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.bingoHelper
import com.synotor.pacybitsfut20.customViews.CustomPackCover
import com.synotor.pacybitsfut20.customViews.widgets.ShapeTrapezoid
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.translateX
import java.util.Locale

class DialogRewardsThree (context: Context = MainActivity.accessor.mainActivity) : ConstraintLayout(context) {

    companion object {
        /**
         * Created on first access with the default context, the main activity, and reused for
         * every later show and hide call.
         */
        val instance by lazy { DialogRewardsThree() }
        /**
         * Written only by the instance's show and hide, so it reflects the most recent of those
         * two calls.
         */
        var isShown = false
            private set

        fun show() {
            instance.show()
        }

        fun hide() {
            instance.hide()
        }
    }

    val background: View by lazy { findViewById<View>(R.id.background) }

    val dialog: View by lazy { findViewById<View>(R.id.dialog) }

    val headerBadge: ImageView by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val dialogBackground: ImageView by lazy { findViewById<ImageView>(R.id.dialogBackground) }
    val foreground: ImageView by lazy { findViewById<ImageView>(R.id.foreground) }
    val gradientCircular: ImageView by lazy { findViewById<ImageView>(R.id.gradientCircular) }
    val gradientLinear: ImageView by lazy { findViewById<ImageView>(R.id.gradientLinear) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle) }
    val banner: ShapeTrapezoid by lazy { findViewById<ShapeTrapezoid>(R.id.banner) }

    /**
     * Views are looked up by generated id names, so index 0 maps to rewardArea1 and so on; the
     * layout must define all three ids of each kind.
     */
    val rewardAreas by lazy { (1..3).map { findViewById<View>(getIdResourceId("rewardArea$it")) } }
    val rewardImages by lazy { (1..3).map { findViewById<CustomPackCover>(getIdResourceId("rewardImage$it")) } }
    val rewardAmounts by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardAmount$it")) } }
    val rewardNames by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    val rewardBottomLabels by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardBottomLabel$it")) } }

    /**
     * Set by bindHeader for the current mode; modes with no branch there keep whatever list the
     * previous showing left.
     */
    var rewards: List<RewardItem> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_rewards_three, this)

        // The background is the dismiss target; show disables its touches so it cannot be
        // dismissed until the entry animation re-enables them.
        background.setOnClickAction {
            hide()
        }
    }

    private fun bindHeader() {
        when (FilterSettings.difficulty) {
            GameMode.dbc -> {
                // Away from the dbc menu the combined group rewards are shown; inside it, the
                // current challenge's rewards are shown.
                val isDbcGroupView = MainActivity.accessor.rootLayout != "dbcMenu"
                rewards = if (isDbcGroupView) MyApplication.tournamentHelper.getCompleteDbcRewards()
                          else MyApplication.dbcHelper.currentChallenge().rewards()
                // In dbc and bingoDaily the rewards are applied here, once per show() call; the
                // tournament modes only display theirs.
                RewardCollector.applyRewards(rewards)
                // Only the single challenge view reports onRewardsShown, matching the dbcMenu
                // check that calls onRewardsDismissed in hide.
                if (!isDbcGroupView) MyApplication.dbcHelper.onRewardsShown()

                title.text = if (isDbcGroupView) "DBC GROUP" else MyApplication.dbcHelper.currentChallenge().name()
                subtitle.text = if (isDbcGroupView) "COMPLETED" else "ACHIEVED"
                headerBadge.setImageResourceSafe(if (isDbcGroupView) R.drawable.dbc_logo else MyApplication.dbcHelper.currentChallenge().badgeResource())
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_dbc)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_dbc)
                gradientLinear.setImageResourceSafe(R.drawable.dialog_rewards_gradient_dbc)
                // The circular layer is a plain square tinted with the mode colour rather than a
                // gradient drawable; playCircularPulse clears that tint for other modes.
                gradientCircular.setImageResourceSafe(R.drawable.square)
                gradientCircular.tintImage("#4DE9E4".parseColor())

                banner.setColor("#4DE9E4".parseColor())
            }
            GameMode.onlineDraftTournament -> {
                rewards = com.synotor.pacybitsfut20.AppComponents.getOnlineDraftHelper().rewardPlayers

                title.text = "DRAFT TOURNAMENT"
                subtitle.text = "CHAMPION"
                headerBadge.setImageResourceSafe(R.drawable.online_draft_logo)
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_online_draft)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_online_draft)
                gradientCircular.setImageResourceSafe(R.drawable.dialog_rewards_gradient_online_draft)

                banner.setColor("#0EDE8A".parseColor())
            }
            GameMode.vsTournaments -> {
                rewards = com.synotor.pacybitsfut20.AppComponents.getVsHelper().tournament.rewards

                title.text = "VERSUS TOURNAMENT"
                subtitle.text = "CHAMPION"
                com.synotor.pacybitsfut20.AppComponents.getVsHelper().tournament.loadBadge(headerBadge)
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_vs)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_vs)
                gradientCircular.setImageResourceSafe(R.drawable.dialog_rewards_gradient_vs)

                banner.setColor("#F71045".parseColor())
            }
            GameMode.bingoDaily -> {
                rewards = bingoDailyHelper.currentRank.rewards
                RewardCollector.applyRewards(rewards)
                bingoDailyHelper.onRewardsShown()

                title.text = bingoDailyHelper.currentRank.name
                subtitle.text = "ACHIEVED"
                headerBadge.setImageResourceSafe(bingoDailyHelper.currentRank.imageRes)
                dialogBackground.setImageResourceSafe(R.drawable.dialog_rewards_background_bingo_daily)
                foreground.setImageResourceSafe(R.drawable.dialog_rewards_foreground_bingo_daily)
                gradientLinear.setImageResourceSafe(R.drawable.dialog_rewards_gradient_bingo_daily)
                gradientCircular.setImageResourceSafe(R.drawable.square)
                gradientCircular.tintImage("#F84C5B".parseColor())

                banner.setColor("#FFFFFF".parseColor())
            }
            else -> {}
        }

        // Cards are bound after the mode branch so they use the rewards it chose; alphas are then
        // zeroed so every entry animation starts from hidden.
        bindRewardCards()

        rewardAreas.forEach { it.alpha = 0f }
        gradientCircular.alpha = 0f
        gradientLinear.alpha = 0f
    }

    private fun bindRewardCards() {
        for (i in 0..2) {
            // rewards must hold at least three items; only the first three are shown.
            rewardImages[i].set(rewards[i])
            rewardAmounts[i].text = rewards[i].formatAmount(false, "")

            rewardNames[i].text = rewards[i].getTitle(false).uppercase(Locale.getDefault())
        }

        // Move the PACK/PICK word from the name to the bottom label
        for (i in 0..2) {
            // For example, a name of "GOLD PACKS" with amount 3 becomes "GOLD", and the bottom
            // label becomes the plural of PACK in upper case. " PACKS" is removed before " PACK"
            // so no trailing S is left. PACK is checked before PICK.
            if (rewardNames[i].text.toString().contains("PACK")) {
                rewardNames[i].text = rewardNames[i].text.toString()
                    .replace(" PACKS", "")
                    .replace(" PACK", "")

                rewardBottomLabels[i].text = "PACK".pluralize(rewards[i].getAmount()).uppercase(Locale.getDefault())
            } else if (rewardNames[i].text.toString().contains("PICK")) {
                rewardNames[i].text = rewardNames[i].text.toString()
                    .replace(" PICKS", "")
                    .replace(" PICK", "")

                rewardBottomLabels[i].text = "PICK".pluralize(rewards[i].getAmount()).uppercase(Locale.getDefault())
            } else rewardBottomLabels[i].text = ""
        }
    }

    private fun playEntryAnimation() {
        when (FilterSettings.difficulty) {
            // Slide-in is used for the two modes that set a linear gradient in bindHeader; the
            // rest pulse the circular gradient.
            GameMode.dbc, GameMode.bingoDaily -> playSlideIn()
            else -> playCircularPulse()
        }
    }

    private fun playCircularPulse() {
        // The instance is reused, so the tint left by a dbc or bingoDaily showing must be cleared.
        // The gradient starts at 0.15 scale, grows to 1.3 over 2000 ms, then settles to 1 over
        // 1000 ms.
        gradientCircular.setUniformScale(0.15f)
        gradientCircular.clearColorFilter()

        gradientCircular.fadeIn(500)
        gradientCircular.scaleTo(1.3f, duration = 2000) {
            gradientCircular.scaleTo(1f, duration = 1000)
        }

        for (i in 0..2) {
            // Each card fades in over 600 ms, starting at 1000, 1300 and 1600 ms, so the last one
            // is fully visible at 2200 ms.
            rewardAreas[i].fadeIn(duration = 600, delay = 1000 + i * 300)
        }

        // 600 + 1000 + 900 = 2500 ms, which falls after the last card's fade ends at 2200 ms.
        AppHelpers.runDelayed(600 + 1000L + 900) {
            background.setTouchEnabled(true)
        }
    }

    private fun playSlideIn() {
        gradientCircular.setUniformScale(1.5f)

        gradientLinear.alpha = 1f
        // The linear gradient sweeps from one dialog width left to one width right in 700 ms. When
        // it ends, it is hidden and the enlarged circular gradient fades in over 2000 ms.
        gradientLinear.translateX(
            -dialog.width,
            dialog.width,
            duration = 700
        ) {
            gradientLinear.alpha = 0f
            gradientCircular.fadeIn(duration = 2000)
        }

        // Cards start at 600, 900 and 1200 ms and finish by 1800 ms, before taps return at 2200
        // ms.
        AppHelpers.runDelayed(600L) {
            for (i in 0..2) {
                rewardAreas[i].fadeIn(duration = 600, delay = i * 300)
            }
        }

        AppHelpers.runDelayed(2200L) {
            background.setTouchEnabled(true)
        }
    }

    fun show() {
        DialogRewardsThree.isShown = true
        // Touches are blocked before binding, so a tap cannot hide the dialog while it is being
        // filled or animated.
        background.setTouchEnabled(false)
        bindHeader()

        // The entry animation waits 200 ms after the dialog's own slide-in finishes.
        showDialog(dialog, background, animationType = AnimationType.slide, headerBadge) {
            AppHelpers.runDelayed(200L) {
                playEntryAnimation()
            }
        }
    }

    fun hide() {
        DialogRewardsThree.isShown = false
        background.setTouchEnabled(false)
        hideDialog(dialog, background, animationType = AnimationType.slide, headerBadge) {
            // The top bar is refreshed only after the slide-out completes.
            MainActivity.topBar.refresh()
        }

        // These mode callbacks run right away, without waiting for the hide animation. For dbc
        // they run only inside the dbc menu, the same condition under which onRewardsShown was
        // called.
        when (FilterSettings.difficulty) {
            GameMode.dbc -> {
                if (MainActivity.accessor.rootLayout == "dbcMenu") {
                    MyApplication.dbcHelper.onRewardsDismissed()
                    MainActivity.accessor.mainActivity.dbcMenuFragment.refresh()
                }
            }
            GameMode.bingoDaily -> {
                // Reports the dismissal, refreshes the bingo daily menu, then shows the banner.
                bingoDailyHelper.onRewardsDismissed()
                MainActivity.accessor.mainActivity.bingoDailyMenuFragment.refreshUi()
                MainActivity.accessor.mainActivity.showBanner()
            }
            else -> {}
        }
    }

}
