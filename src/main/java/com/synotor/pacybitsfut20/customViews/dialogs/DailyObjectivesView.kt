/*
 * Shows a daily-objectives dialog with seven day cells and three objective tabs, all filled from
 * dataHelper's sevenDays and threeObjectives. On first display, show() fades in a temporary black
 * layer, then refreshes content, attaches the view and slides the dialog up from the bottom. Later
 * displays go through animateIn(), which uses the shared showDialog helper. Tapping a tab hides
 * the dialog and opens that objective's target. Hiding stops every cell's animation once the hide
 * completes.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.DailyObjectivesCell
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.screen.screenHeight
import com.synotor.pacybitsfut20.screen.screenWidth
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.AnimationDirection
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.clearImage
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.slideAnimate
import com.synotor.pacybitsfut20.util.stopAnimation

/**
 * The context defaults to MainActivity.mainActivity, so the view can be built with no arguments.
 */
class DailyObjectivesView @JvmOverloads constructor(context: Context = MainActivity.mainActivity) :
    ConstraintLayout(context) {

    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val timeLeftArea: View by lazy { findViewById<View>(R.id.timeLeftArea) }
    val timeLeft: TextView by lazy { findViewById<TextView>(R.id.timeLeft) }
    val claimRewardsArea: View by lazy { findViewById<View>(R.id.claimRewardsArea) }
    /**
     * The cells are looked up by the ids cell1 to cell7, and list index i is filled from
     * sevenDays[i] in updateContent.
     */
    val cells: List<DailyObjectivesCell> by lazy { (1..7).map { findViewById<DailyObjectivesCell>(getIdResourceId("cell$it")) } }
    /**
     * The tab lists below are each built from the same 1 to 3 suffix, so index i in every list
     * refers to the same tab and to threeObjectives[i].
     */
    val tabs: List<View> by lazy { (1..3).map { findViewById<View>(getIdResourceId("tab$it")) } }
    val tabBackgrounds: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("tabBackground$it")) } }
    val tabBadges: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("tabBadge$it")) } }
    val tabInnerBadges: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("tabInnerBadge$it")) } }
    val tabInnerTextViews: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("tabInnerTextView$it")) } }
    val tabDescriptions: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("tabDescription$it")) } }
    val tabCounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("tabCount$it")) } }
    val tabProgressRings: List<ProgressBar> by lazy { (1..3).map { findViewById<ProgressBar>(getIdResourceId("tabProgressRing$it")) } }
    val tabIcons: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("tabIcon$it")) } }
    /**
     * Stays true until show() runs, and animateIn() checks it to send the first display through
     * the full show() sequence.
     */
    var firstTimeShowing = true

    init {
        // Inflation must come first, because the lazy lookups used just below search this view's
        // children on first access.
        LayoutInflater.from(context).inflate(R.layout.dialog_daily_objectives, this)

        // Tapping the dimmed area outside the dialog closes it.
        background.setOnClickAction {
            hide()
        }

        tabs.forEach { tab ->
            tab.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true) {
                // A tab tap hides the dialog and then opens the matching objective's target.
                runTabAction(tab)
            })
        }
    }

    private fun runTabAction(tab: View) {
        hide()
        // The tab's position in tabs selects the objective, so tab1 opens threeObjectives[0].
        dataHelper!!.threeObjectives[tabs.indexOf(tab)].openTarget()
    }

    fun show() {
        // Cleared at once, so any later animateIn() call takes the showDialog path.
        firstTimeShowing = false
        // Temporary dimming layer shown until the dialog has slid in
        val backgroundIn = View(MainActivity.mainActivity)
        backgroundIn.layoutParams =
            LayoutParams(screenWidth, screenHeight)
        backgroundIn.setBackgroundColor(Color.BLACK)
        backgroundIn.alpha = 0f
        // Being clickable lets this layer absorb touches while the dialog is still arriving.
        backgroundIn.isClickable = true
        MainActivity.mainActivity.rootLayout.addView(backgroundIn)
        backgroundIn.fadeTo(0.85f, 100)

        // The delay of 110 outlasts the 100 used for the fade above, so content is built only
        // after the dimming is in place.
        runDelayed(110) {

            updateContent()

            // Both start transparent so the dialog does not appear at its final position before
            // the slide begins.
            background.alpha = 0f
            dialog.alpha = 0f
            // The view is added only when it has no parent, because adding a view that is already
            // attached throws an IllegalStateException.
            if (parent == null) MainActivity.mainActivity.rootLayout.addView(this)

            runAfterLayout {

                runDelayed(150) {
                    dialog.alpha = 1f
                    dialog.slideAnimate(
                        AnimationDirection.inFromBottom,
                        300,
                        0,
                        DecelerateInterpolator()
                    ) {
                        // The temporary layer is removed only after the slide ends, while the
                        // dialog's own background switches to full alpha, so the screen stays
                        // dimmed throughout.
                        backgroundIn.removeFromParent()
                        background.alpha = 1f
                        runDelayed(200) {
                            tabDescriptions.forEach {
                                // Selecting a TextView is what lets marquee ellipsizing scroll
                                // long descriptions.
                                it.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    fun animateIn() {
        // Returns early, so the first display never reaches showDialog.
        if (firstTimeShowing) return show()
        updateContent()
        showDialog(dialog, background, AnimationType.slide)
    }

    fun hide() {
        // The cell animations are stopped in the completion callback, after the dialog has left
        // the screen.
        hideDialog(dialog, background, AnimationType.slide) { cells.forEach { it.stopAnimation() } }
    }

    fun updateContent() {
        // updateTabs runs first because the missed-day branch below must override the alpha and
        // touch state it sets.
        updateTabs()
        cells.forEachIndexed { index, dailyObjectivesCell ->
            dailyObjectivesCell.set(dataHelper!!.sevenDays[index])
        }

        when {
            // After a missed day the claim area is shown and every tab is dimmed to 0.15 and
            // disabled, even tabs that updateTabs enabled.
            dataHelper!!.hasMissedDay() -> {
                claimRewardsArea.setInvisible(false)
                timeLeftArea.setInvisible(true)
                tabs.forEach {
                    it.alpha = 0.15f
                }
                tabs.forEach {
                    it.setTouchEnabled(false)
                }
            }
            // If day seven is complete and no day is in progress, the claim area replaces the
            // countdown.
            dataHelper!!.sevenDays[6].isCompleted() && !dataHelper!!.isNoDayInProgress() -> {
                claimRewardsArea.setInvisible(false)
                timeLeftArea.setInvisible(true)
            }
            else -> {
                // currentDayNumber is 1-based, so on day 3 this reads sevenDays[2]. A completed
                // day counts down to new objectives, and an open day counts down the time left to
                // finish it.
                if (dataHelper!!.sevenDays[dataHelper!!.currentDayNumber - 1].isCompleted()) {
                    claimRewardsArea.setInvisible(true)
                    timeLeftArea.setInvisible(false)
                    timeLeft.text = "NEW OBJECTIVES IN ${
                        AppUtils.formatDuration(
                            AppUtils.toDhms(AppUtils.secondsUntilMidnight()),
                            true
                        ).uppercase()
                    }"
                } else {
                    claimRewardsArea.setInvisible(true)
                    timeLeftArea.setInvisible(false)
                    timeLeft.text = "${
                        AppUtils.formatDuration(
                            AppUtils.toDhms(AppUtils.secondsUntilMidnight()),
                            true
                        ).uppercase()
                    } LEFT TO COMPLETE"
                }
            }
        }
    }

    private fun updateTabs() {
        tabs.forEachIndexed { index, tab ->
            val currentTab = dataHelper!!.threeObjectives[index]
            tab.alpha = 1f

            tabBadges[index].setImageOrLoad(currentTab.iconResId)

            // A groupIconResId of -1 means the objective has no group icon, so the inner badge is
            // cleared and attribute2 is shown as text instead.
            if (currentTab.groupIconResId == -1) {
                tabInnerBadges[index].clearImage()
                tabInnerTextViews[index].text = currentTab.attribute2.uppercase()
            } else {
                tabInnerBadges[index].setImageOrLoad(currentTab.groupIconResId)
                tabInnerTextViews[index].text = ""
            }

            tabDescriptions[index].text = currentTab.descriptionText.uppercase()
            tabCounts[index].text =
                "${currentTab.soFar}/${currentTab.needed.formatWithCommas()}"

            when {
                // A completed tab cannot be tapped again. Its progress ring is hidden and a
                // checkmark icon replaces the do-it icon.
                currentTab.isComplete -> {
                    tab.setTouchEnabled(false)
                    tabBackgrounds[index].setImageOrLoad(R.drawable.daily_objectives_tab_complete)
                    tabProgressRings[index].setInvisible(true)
                    tabIcons[index].setImageOrLoad(R.drawable.daily_objectives_icon_checkmark)
                    tabDescriptions[index].applyTextColor("#FEBBC0".parseColor())
                    tabCounts[index].applyTextColor("#FD8891".parseColor())
                }
                else -> {
                    tab.setTouchEnabled(true)
                    tabBackgrounds[index].setImageOrLoad(R.drawable.daily_objectives_tab_incomplete)
                    tabProgressRings[index].setInvisible(false)
                    // Progress is scaled by 1000 with integer division. For example, soFar 3 and
                    // needed 8 give 3000 / 8 = 375.
                    tabProgressRings[index].setProgress((currentTab.soFar * 1000) / currentTab.needed)
                    tabIcons[index].setImageOrLoad(R.drawable.daily_objectives_icon_do_it)
                    tabDescriptions[index].applyTextColor("#716F70".parseColor())
                    tabCounts[index].applyTextColor("#ABABAC".parseColor())
                }
            }
        }
    }
}
