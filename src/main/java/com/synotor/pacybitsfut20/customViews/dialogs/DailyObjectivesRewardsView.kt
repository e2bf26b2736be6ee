/*
 * Shows the reward dialog for a completed daily-objectives day. It has three reward buttons that
 * pop in. Then the player either picks one, or on day 7 taps the dialog to get all three.
 * show(day) fills the slots from that day's milestone rewards and starts the entry animation once
 * the dialog is up. A pick or the day-7 tap grants rewards, updates the stored seven-day cycle
 * through advanceObjectives, and hides the dialog. The day being shown is shared state read by
 * every step, and the companion reuses one lazily built instance.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectiveDay
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pulse
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.stopAnimation
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import java.util.Locale

class DailyObjectivesRewardsView(context: Context = MainActivity.instance) : ConstraintLayout(context) {
    /**
     * An idle button uses highlightColor, defaultColor line art and mutedColor text; a pressed or
     * chosen one uses selectedColor, activeLineColor and blackColor.
     */
    object Colors {
        val highlightColor = parseColor("#E6E7E8")
        val selectedColor = parseColor("#4FFFFA")
        val defaultColor = parseColor("#F7F7F8")
        val activeLineColor = parseColor("#23F3F5")
        val mutedColor = parseColor("#808080")
        val blackColor = parseColor("#000000")
    }

    val background: View by lazy { findViewById(R.id.background) }
    val dialog: View by lazy { findViewById(R.id.dialog) }
    val title: TextView by lazy { findViewById(R.id.title) }
    val dayNumber: TextView by lazy { findViewById(R.id.dayNumber) }
    /**
     * List index 0 holds the view whose name ends in 1. Touch and selection code indexes all four
     * lists with the same slot number.
     */
    val buttons: List<RoundedView> by lazy { (1..3).map { findViewById<RoundedView>(getIdResourceId("button$it")) } }
    val lineworks: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("linework$it")) } }
    val rewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("rewardCover$it")) } }
    val rewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardCount$it")) } }
    val rewardNames: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    var day = DailyObjectiveDay()

    init {
        // Inflation must come before the first read of the lazy lookups below, which would
        // otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.dialog_daily_objectives_rewards, this)

        buttons.forEach { button ->
            button.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (view == null || event == null) return false

                    val insideBounds = view.hitTest(event)

                    // A press, or a drag back inside, shows the pressed look; release, cancel or
                    // dragging out restores the idle look. The touched view's tag value indexes
                    // all four lists, so each button's tag must hold its 0-based slot.
                    return when {
                        event.isActionDown || (event.isActionMove && insideBounds) -> {
                            buttons[view.getTagValue()].setColor(Colors.selectedColor)
                            lineworks[view.getTagValue()].tintImage(Colors.activeLineColor)
                            rewardAmounts[view.getTagValue()].applyTextColor(Colors.blackColor)
                            rewardNames[view.getTagValue()].applyTextColor(Colors.blackColor)
                            true
                        }

                        event.isActionUp || event.isActionCancel || (event.isActionMove && !insideBounds) -> {
                            buttons[view.getTagValue()].setColor(Colors.highlightColor)
                            lineworks[view.getTagValue()].tintImage(Colors.defaultColor)
                            rewardAmounts[view.getTagValue()].applyTextColor(Colors.mutedColor)
                            rewardNames[view.getTagValue()].applyTextColor(Colors.mutedColor)

                            // Only a release inside the button picks the reward; a cancel or a
                            // release after dragging out just resets colours.
                            if (insideBounds && !event.isActionCancel) {
                                ClickSoundPlayer.playClickSound()
                                HapticHelper.vibrate()
                                selectReward(view.getTagValue())
                            }

                            true
                        }

                        else -> false
                    }
                }
            })
        }

        findViewById<ImageView>(R.id.headerBackground).setImageOrLoad(R.drawable.daily_objectives_rewards_header)
    }

    /**
     * Buttons start invisible and untouchable so nothing is picked before the entry animation; the
     * day's milestone list needs at least three rewards, one per slot.
     */
    private fun populateRewards() {
        buttons.forEach {
            it.setTouchEnabled(false)
            it.alpha = 0f
        }

        title.text = if (day.day == 7) "CONGRATULATIONS" else "CHOOSE YOUR REWARD"
        dayNumber.text = "DAY ${day.day} COMPLETED"
        val rewards = MyApplication.tournamentHelper.getMilestoneRewards(day.day)
        (0..2).forEach { rewardImages[it].loadImage(rewards[it].getIconRes()) }

        (0..2).forEach {
            // Each slot returns to the idle look, since an earlier pick left one slot in the
            // pressed colours.
            buttons[it].setColor(Colors.highlightColor)
            lineworks[it].tintImage(Colors.defaultColor)
            rewardAmounts[it].applyTextColor(Colors.mutedColor)
            rewardNames[it].applyTextColor(Colors.mutedColor)
            rewardAmounts[it].text = rewards[it].getAmount().formatWithCommas()
            rewardNames[it].text = rewards[it].getTitle(true).uppercase(Locale.getDefault())
        }
    }

    private fun startEntryAnimation() {
        (0..2).forEach {
            // The pops are staggered by slot, with offsets 0, 300 and 600.
            buttons[it].scalePop(0.3f, 1000, it * 300, 1.5f)
        }
        runDelayed(1600) {
            // On the last day all rewards are granted at once with a tap on the dialog
            if (day.day == 7) {
                dialog.setOnClickAction { completeReward() }
            } else {
                buttons.forEach {
                    it.pulse(1.0f, 0.97f, 800)
                    it.setTouchEnabled(true)
                }
            }
        }
    }

    private fun selectReward(index: Int) {
        // Touch goes off first so a second tap cannot award another reward for the same day.
        buttons.forEach { it.setTouchEnabled(false) }
        day.selectedRewardIndex = index
        MyApplication.tournamentHelper.getMilestoneRewards(day.day)[index].award()
        advanceObjectives()

        buttons.forEach { it.stopAnimation() }
        buttons[index].setColor(Colors.selectedColor)
        lineworks[index].tintImage(Colors.activeLineColor)
        rewardAmounts[index].applyTextColor(Colors.blackColor)
        rewardNames[index].applyTextColor(Colors.blackColor)

        // The two unchosen buttons dim to 0.3 opacity over 600 ms while the chosen one stays full.
        buttons.forEach {
            if (it.getTagValue() != index) it.fadeTo(0.3f, 600)
        }

        runDelayed(1500) {
            hide()
        }
    }

    private fun completeReward() {
        // Turning off the dialog's touch stops a second tap from granting the whole set again.
        dialog.setTouchEnabled(false)
        RewardCollector.applyRewards(MyApplication.tournamentHelper.getMilestoneRewards(day.day))
        advanceObjectives()
        hide()
    }

    /**
     * Marks the day claimed, then either starts a new cycle or saves the current one, refreshing
     * the objectives dialog either way. dataHelper must already be set, or the !! throws.
     */
    private fun advanceObjectives() {
        day.isClaimed = true
        val dataHelper = AppComponents.dataHelper!!

        // A new cycle starts only when a day was missed or day 7 is done, no day is in progress,
        // and today comes after the current day. currentDayNumber is 1-based, so day 3 reads
        // sevenDays[2]. This path returns without saveSevenDays.
        if (dataHelper.hasMissedDay() || dataHelper.sevenDays[6].isCompleted) {
            if (dataHelper.isNoDayInProgress() && (dataHelper.todayId > dataHelper.sevenDays[dataHelper.currentDayNumber - 1].id)) {
                dataHelper.createSevenDays()
                dataHelper.createThreeObjectives()
                AppComponents.dialogDailyObjectives.updateContent()
                return
            }
        }

        dataHelper.saveSevenDays()
        AppComponents.dialogDailyObjectives.updateContent()
    }

    /**
     * The day is stored before populateRewards reads it. The entry animation starts from the
     * showDialog callback.
     */
    fun show(day: DailyObjectiveDay) {
        this.day = day
        populateRewards()
        showDialog(dialog, background, AnimationType.slide) { startEntryAnimation() }
    }

    fun hide() {
        // The pulses started on entry are stopped in the hideDialog callback.
        hideDialog(dialog, background, AnimationType.slide) {
            buttons.forEach {
                it.stopAnimation()
            }
        }
    }

    companion object {
        /**
         * One view is built on first use and reused for every day; each show overwrites the
         * previous day and slot contents.
         */
        val instance: DailyObjectivesRewardsView by lazy {
            DailyObjectivesRewardsView()
        }

        fun show(day: DailyObjectiveDay) {
            instance.show(day)
        }
    }
}
