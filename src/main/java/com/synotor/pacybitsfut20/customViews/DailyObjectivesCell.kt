/*
 * Draws one day of the daily objectives track as a rounded cell whose look depends on that day's
 * state, and lets a completed but unclaimed day be tapped to open its rewards. The constructor
 * inflates the layout and attaches the touch listener once. Each call to set() stores the day,
 * returns every child view to a base look through resetState(), and then applies one of four
 * states: claimed, completed, missed or reached. Touch is turned on only in the completed state,
 * and a release inside the cell plays click and haptic feedback, stops the pulse and shows the
 * rewards for the stored day.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesRewardsView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dailyObjectivesProgress
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectiveDay
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.clearImage
import com.synotor.pacybitsfut20.util.dpToPx
import com.synotor.pacybitsfut20.util.dpToPxFloat
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pulse
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.stopAnimation
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class DailyObjectivesCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundedView(context, attrs, defStyleAttr) {

    /**
     * Inflating into this view adds the layout's children, which the lazy findViewById lookups
     * below depend on; they are first read only when set() or a touch runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.daily_objectives_cell, this)
        bindTouch()
    }

    /**
     * A fixed palette, parsed once and shared by every cell.
     */
    object Colors {
        val darkColor = parseColor("#0A1218")
        val redDarkColor = parseColor("#B73D49")
        val redColor = parseColor("#D84A56")
        val lightColor = parseColor("#F4F8FA")
        val blueColor = parseColor("#5171E3")
    }

    val checkmark : ImageView by lazy { findViewById<ImageView>(R.id.checkmark) }
    val bottomBar: View by lazy { findViewById<View>(R.id.bottomBar)}
    val dayWordTextView: TextView by lazy { findViewById<TextView>(R.id.dayWordTextView)}
    val dayNumberTextView: TextView by lazy { findViewById<TextView>(R.id.dayNumberTextView)}
    val claimWordTextView: TextView by lazy { findViewById<TextView>(R.id.claimWordTextView)}
    val rewardsWordTextView: TextView by lazy { findViewById<TextView>(R.id.rewardsWordTextView)}
    /**
     * The views are looked up by the names rewardCover1 to rewardCover3, so list index 0 to 2 maps
     * to suffix 1 to 3. The layout must define all three ids.
     */
    val rewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("rewardCover$it")) } }
    val rewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardCount$it")) } }
    val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon)}
    val border: RoundedView by lazy { findViewById<RoundedView>(R.id.border)}
    /**
     * Starts as a default day until set() replaces it; claim() opens the rewards for whatever day
     * is stored here.
     */
    var day = DailyObjectiveDay()

    /**
     * Called at the start of every set() so that nothing from a previously shown day carries over.
     * The base look has touch off, no background colour, red day text, a 1.5dp red border, no
     * elevation and no animation.
     */
    private fun resetState() {
        setTouchEnabled(false)
        setColor(0)
        checkmark.visibility = View.GONE
        bottomBar.visibility = View.GONE
        rewardImages.forEach { clearImage(it) }
        rewardAmounts.forEach { it.visibility = View.GONE }
        // For day 7 the two lines read "DAY 7" over "MEGA REWARDS"; for day 3 they read "DAY" over
        // "3".
        dayWordTextView.text = if (day.day == 7) "DAY ${day.day}" else "DAY"
        dayNumberTextView.text = if (day.day == 7) "MEGA REWARDS" else day.day.toString()
        dayWordTextView.visibility = View.VISIBLE
        dayNumberTextView.visibility = View.VISIBLE
        claimWordTextView.visibility = View.GONE
        rewardsWordTextView.visibility = View.GONE
        clearImage(icon)
        applyTextColor(dayWordTextView, Colors.redColor)
        applyTextColor(dayNumberTextView, Colors.redColor)
        (border.background as GradientDrawable).setStroke(dpToPx(1.5f), Colors.redColor)
        elevation = 0f
        stopAnimation()
    }

    fun set(day: DailyObjectiveDay) {
        this.day = day
        resetState()

        // Days after the current progress day keep the red reset look: with currentDayNumber 4,
        // day 5 returns here. The !! throws if progress has not been set.
        if (day.day > dailyObjectivesProgress!!.currentDayNumber) return

        // Claimed is tested before completed, so a day that is both completed and claimed is drawn
        // as claimed.
        if (day.isClaimed) {
            setColor(Colors.lightColor)

            setInvisible(checkmark, false)
            setInvisible(bottomBar, false)

            dayWordTextView.visibility = View.GONE
            dayNumberTextView.visibility = View.GONE

            // Day 7 fills all three slots with the first three rewards. Any other day shows only
            // the reward at selectedRewardIndex, in the middle slot, so that index must be inside
            // the list.
            val rewards = MyApplication.tournamentHelper.getMilestoneRewards(day.day)
            if (day.day == 7) {
                for (x in 0..2) {
                    setInvisible(rewardImages[x], false)
                    setInvisible(rewardAmounts[x], false)
                    rewardImages[x].loadImage(rewards[x].getIconRes(big = true))
                    rewardAmounts[x].text = rewards[x].formatAmount(true, "X")
                }
            } else {
                setInvisible(rewardImages[1], false)
                setInvisible(rewardAmounts[1], false)
                rewardImages[1].setImageOrLoad(rewards[day.selectedRewardIndex].getIconRes(big = true))
                rewardAmounts[1].text = rewards[day.selectedRewardIndex].formatAmount(true, "X")
            }

        } else if (day.isCompleted) {
            // This is the only branch that turns touch on, which is why the touch handler's
            // colours assume the blue completed look.
            setTouchEnabled(true)

            setColor(Colors.blueColor)

            dayWordTextView.visibility = View.GONE
            dayNumberTextView.visibility = View.GONE

            setInvisible(claimWordTextView, false)
            setInvisible(rewardsWordTextView, false)

            claimWordTextView.text = "CLAIM"
            rewardsWordTextView.text = "REWARDS"

            icon.setImageOrLoad(R.drawable.daily_objectives_icon_gift)

            applyTextColor(claimWordTextView, Color.WHITE)
            applyTextColor(rewardsWordTextView, Color.WHITE)

            (border.background as GradientDrawable).setStroke(0, 0)

            // The raised elevation and the pulse, scaling between 1 and 0.96 at 800, mark the cell
            // as ready to claim. resetState() and claim() both stop the animation.
            elevation = dpToPxFloat(5f)

            this.pulse(1f, 0.96f, 800)

        } else if (day.isMissed) {
            // A missed day reads "MISSED" over "DAY", with a cross icon in dark red.
            setColor(Colors.lightColor)

            dayWordTextView.visibility = View.GONE
            dayNumberTextView.visibility = View.GONE

            setInvisible(claimWordTextView, false)
            setInvisible(rewardsWordTextView, false)

            claimWordTextView.text = "MISSED"
            rewardsWordTextView.text = "DAY"

            icon.setImageOrLoad(R.drawable.daily_objectives_icon_cross)

            applyTextColor(claimWordTextView, Colors.redDarkColor)
            applyTextColor(rewardsWordTextView, Colors.redDarkColor)

            (border.background as GradientDrawable).setStroke(0, 0)

        } else {
            // A day that has been reached but is not completed, missed or claimed shows its day
            // text in dark on a light background, with no border.
            setColor(Colors.lightColor)

            setInvisible(dayWordTextView, false)
            setInvisible(dayNumberTextView, false)

            applyTextColor(dayWordTextView, Colors.darkColor)
            applyTextColor(dayNumberTextView, Colors.darkColor)

            (border.background as GradientDrawable).setStroke(0, 0)
        }

    }

    /**
     * Stops the pulse before showing the dialog, so the cell does not keep animating behind it.
     */
    private fun claim() {
        stopAnimation()
        DailyObjectivesRewardsView.show(day)
    }

    private fun bindTouch() {
        setTapHandler(this, object : TouchFeedbackListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v ?: return false
                event ?: return false
                // Tells whether the event's point falls on the view, and so decides between
                // pressed and released looks and whether a release counts as a tap.
                val hit = v.hitTest(event)

                return when {
                    // A press, or a drag back inside, inverts the completed look to a light
                    // background with dark text and a tinted icon. Returning true keeps the rest
                    // of the gesture coming to this listener.
                    event.isActionDown() || ( event.isActionMove() && hit ) -> {
                        setColor(Colors.lightColor)

                        applyTextColor(claimWordTextView, Colors.darkColor)
                        applyTextColor(rewardsWordTextView, Colors.darkColor)

                        icon.tintImage(Colors.darkColor)

                        true
                    }

                    // Release, cancel, or a drag outside brings back the blue look. Only a release
                    // inside claims: if the finger drags out and lifts, hit is false, so claim()
                    // does not run.
                    event.isActionUp() || event.isActionCancel() || ( event.isActionMove() && !hit ) -> {
                        setColor(Colors.blueColor)

                        applyTextColor(claimWordTextView, Color.WHITE)
                        applyTextColor(rewardsWordTextView, Color.WHITE)

                        icon.clearColorFilter()

                        if ( hit && !event.isActionCancel() ) {
                            ClickSoundPlayer.playClickSound()
                            HapticHelper.vibrate()
                            claim()
                        }

                        true
                    }
                    else -> false
                }
            }
        })
    }

}
