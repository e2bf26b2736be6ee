/*
 * Shows a single shared notification bar that slides in from the top with a daily objective's
 * description and how many of the three daily objectives are complete. The bar is added to the
 * activity's root layout on first show and reused afterwards. One runnable on the main handler
 * hides it 4 seconds after its slide-in ends, and a tap hides it early. Hiding slides it out and
 * then removes it from its parent, so the next show adds it again.
 */
package com.synotor.pacybitsfut20.customViews.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.util.AnimationDirection
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.slideAnimate
import java.util.Locale

class DailyObjectivesView(context: Context = MyApplication.instance) : LinearLayout(context) {
    companion object {
        /**
         * Created on first use with the default application context and shared by every caller of
         * `showObjective`.
         */
        val instance by lazy { DailyObjectivesView() }
        fun showObjective(objective: DailyObjective) = instance.showObjective(objective)
    }

    val bar by lazy { findViewById<View>(R.id.bar) }
    val description by lazy { findViewById<TextView>(R.id.description) }
    val progressCircle by lazy { findViewById<ImageView>(R.id.progressCircle) }
    val progressTextView by lazy { findViewById<TextView>(R.id.progressTextView) }

    init {
        LayoutInflater.from(context).inflate(R.layout.notification_daily_objectives, this)
        bar.setOnClickAction { hide() }
        // Taps stay off until a slide-in completes, so the bar can't be dismissed while it is
        // still entering.
        bar.setTouchEnabled(false)
        findViewById<ImageView>(R.id.background).setImageOrLoad(R.drawable.notification_background_daily_objectives)
    }

    // Hides the notification again once it has been shown for a while
    private val hideRunnable = Runnable { hide() }

    fun hide() {
        // Cancelling the pending timer keeps a tap-triggered hide from running a second slide-out
        // later.
        MainActivity.accessor.handler.removeCallbacks(hideRunnable)
        bar.setTouchEnabled(false)
        bar.slideAnimate(AnimationDirection.outToTop, 600, 0, AccelerateInterpolator()) { removeFromParent() }
    }

    fun showObjective(objective: DailyObjective) {
        description.text = objective.descriptionText.uppercase(Locale.getDefault())
        // Counts completed entries among `threeObjectives`; `dataHelper` must be non-null here or
        // the `!!` throws.
        val completedObjectives = dataHelper!!.threeObjectives.filter { it.isComplete }.count()
        // With two objectives complete this reads "2 / 3" and the next line loads
        // daily_objectives_notification_circle_2.
        progressTextView.text = "$completedObjectives / 3"
        progressCircle.setImageOrLoad(getDrawableResId("daily_objectives_notification_circle_$completedObjectives"))
        // Adding only when detached lets repeated calls update a bar already on screen instead of
        // adding it twice.
        if (parent == null) MainActivity.accessor.mainActivity.rootLayout.addView(this)
        // Cancels an earlier timer so it can't slide the bar out while it is entering again.
        MainActivity.accessor.handler.removeCallbacks(hideRunnable)
        bar.slideAnimate(AnimationDirection.inFromTop, 600, 0, OvershootInterpolator(0.6f)) {
            bar.setTouchEnabled(true)
            MainActivity.accessor.handler.removeCallbacks(hideRunnable)
            // The 4-second timer starts at the end of the slide-in, not when `showObjective` was
            // called.
            MainActivity.accessor.handler.postDelayed(hideRunnable, 4000)
        }
    }
}
