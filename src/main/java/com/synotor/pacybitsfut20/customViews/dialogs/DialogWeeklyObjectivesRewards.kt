/*
 * Shows a modal listing a weekly objective's rewards: coins, tokens and a main reward drawn as a
 * player card or a pack cover. One lazily built instance is reused. show() fills the views, slides
 * the dialog in, then pops the three reward columns in turn. Touch stays off from population until
 * the pops finish. A later tap slides it out, and a player-type main reward then opens the pack
 * opener.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuSection
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CustomPackCover
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.reward.RewardItem.RewardType
import com.synotor.pacybitsfut20.setTab
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.formatCompact
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog

/**
 * Inflates its own layout during init, so the lazy view lookups below resolve against that layout.
 */
class DialogWeeklyObjectivesRewards(context: Context = MainActivity.mainActivity) : ConstraintLayout(context) {

    companion object {
        /**
         * Created on first use and then shared, so each show overwrites the previous objective on
         * the same views.
         */
        val instance by lazy { DialogWeeklyObjectivesRewards() }

        fun show(objective: WeeklyObjective) {
            return instance.show(objective)
        }
    }

    val backgroundView by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val name by lazy { findViewById<TextView>(R.id.name) }
    val mainRewardPackCover by lazy { findViewById<CustomPackCover>(R.id.mainRewardPackCover) }
    val mainRewardCard by lazy { findViewById<CardSmall>(R.id.mainRewardCard) }
    /**
     * Each list holds three views found by generated id names ending 1 to 3; index 0 is coins, 1
     * tokens, 2 the main reward.
     */
    val rewardCircles by lazy { (1..3).map { findViewById<View>(getIdResourceId("rewardCircle$it")) } }
    val rewardAmounts by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardCount$it")) } }
    val rewardNames by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    /**
     * hide reads this after the slide-out to decide whether to navigate.
     */
    var objective = WeeklyObjective()

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_weekly_objectives_rewards, this)

        dialog.setOnClickAction { hide() }
    }

    fun show(objective: WeeklyObjective) {
        this.objective = objective
        populateViews()
        // animateRewards is handed to showDialog as its callback rather than run here.
        showDialog(dialog, backgroundView, AnimationType.slide) { animateRewards() }
    }

    fun hide() {
        // Blocks repeat taps while the slide-out runs.
        dialog.setTouchEnabled(false)
        hideDialog(dialog, backgroundView, AnimationType.slide) {
            // Only playerId and playerQuery rewards navigate on close; other types just dismiss.
            if (objective.mainReward.type == RewardType.playerId || objective.mainReward.type == RewardType.playerQuery) {
                setTab(MenuSection.weeklyObjectives)
                openFragment("packOpener")
            }
        }
    }

    private fun populateViews() {
        dialog.setTouchEnabled(false)
        name.text = objective.name
        // Columns start transparent so animateRewards can reveal them.
        rewardCircles.forEach {
            it.alpha = 0f
        }
        rewardAmounts.forEach {
            it.alpha = 0f
        }
        rewardNames.forEach {
            it.alpha = 0f
        }
        rewardAmounts[0].text = objective.coins.formatCompact()
        rewardAmounts[1].text = objective.tokens.toString()
        rewardAmounts[2].text = "${objective.mainReward.getAmount()}"
        rewardNames[2].text = objective.mainReward.getTitle(true).uppercase()

        // Every other type, including playerQuery, is drawn on the pack cover; here getPlayer()
        // must be non-null or the !! throws.
        if (objective.mainReward.type == RewardType.playerId) {
            mainRewardCard.setInvisible(false)
            mainRewardPackCover.setInvisible(true)
            mainRewardCard.set(objective.mainReward.getPlayer()!!)
        }
        else {
            mainRewardCard.setInvisible(true)
            mainRewardPackCover.setInvisible(false)
            objective.mainReward.showOn(mainRewardPackCover)
        }
    }

    private fun animateRewards() {
        // Pop in each reward column one after another, then allow touches again
        (0..2).forEach {
            rewardCircles[it].scalePop(0.3f, 1000, 300 * it, 1f)
            rewardAmounts[it].scalePop(0.3f, 1000, 300 * it, 1f)
            rewardNames[it].scalePop(0.3f, 1000, 300 * it, 1f)
        }
        // 1600 is the last column's 600 offset plus the 1000 passed to each scalePop.
        runDelayed(1600) {
            dialog.setTouchEnabled(true)
        }
    }
}
