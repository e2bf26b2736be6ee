/*
 * Shows a loading dialog while the weekly DBC leaderboard scores load, then can open the DBC menu.
 * onResume() opens it: it zooms the dialog in, starts a looping sweep of the gray image across the
 * red one, arms a 30-second timeout and starts loading whichever week's scores are still needed.
 * onStart() closes it: it sets finished, removes the loop and timeout posts from the main handler,
 * zooms out and, 500 ms later, opens dbcMenu if shouldGotoDbc is set. updateProgress() writes the
 * load percent into the title. The timeout marks both weeks as loaded and closes with
 * shouldGotoDbc set.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.percentlayout.widget.PercentRelativeLayout

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager
import com.synotor.pacybitsfut20.utility.BackgroundFilterTouchListener
import com.synotor.pacybitsfut20.utility.TrueTimeHelper
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.showDialog

class DialogDBCLoading @JvmOverloads constructor(context: Context = MyApplication.instance) : InitializableLayout(context) {

    private lateinit var dialog: PercentRelativeLayout
    private lateinit var background: View
    private lateinit var title: TextView
    private lateinit var gray: ImageView
    private lateinit var red: ImageView
    private lateinit var cancelButton: PercentRelativeLayout
    /**
     * Set when the dialog closes and cleared when it opens. The sweep loop checks it, so a restart
     * still pending after close does nothing.
     */
    private var finished = false
    var shouldGotoDbc = false
    /**
     * Kept so that onStart() can stop the current sweep; a new set replaces it on every cycle.
     */
    private var animatorSet : AnimatorSet? = null
    /**
     * The last reported load percent, capped at 100.
     */
    var percent = 0

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_dbc_loading, this)
        dialog = findViewById(R.id.dialog)
        background = findViewById(R.id.background)
        title = findViewById(R.id.title)
        gray = findViewById(R.id.gray)
        red = findViewById(R.id.red)
        cancelButton = findViewById(R.id.cancelButton)
        // The cancel button closes the dialog the same way as any other close, through onStart().
        cancelButton.setTapHandler(BackgroundFilterTouchListener(
            R.color.dbc_loading_button,
            {
                onStart()
            }
        ))
        // Positioning waits for the first layout, because gray's and red's sizes are unknown until
        // then.
        positionOnLayout()
        isInitialized = true
    }

    /** The name the leaderboard managers call updateProgress by. */
    fun updatePercent(percent: Int) = updateProgress(percent)

    /**
     * Stores the percent with a cap and shows it only once initialize() has inflated the title;
     * before that, the value is only stored. Example: 130 is stored as 100 and shown as "(100%)".
     */
    fun updateProgress(percent: Int) {
        this.percent = percent
        if (this.percent > 100) this.percent = 100
        if (this::title.isInitialized) {
            title.text = "GLOBAL DBC DATA LOADING... (" + this.percent + "%)"

        }
    }

    /**
     * One loop step: startAnimations() posts this 2500 ms after each sweep starts. It moves gray
     * back above and to the left of red by red's full size and sweeps again, until finished is
     * set.
     */
    internal var runnable: Runnable = object : Runnable {
        override fun run() {
            if (!finished) {
                gray.x = -red.width.toFloat()
                gray.y = -red.height.toFloat()
                startAnimations()
            }
        }
    }

    private fun positionOffscreen() {
        // Snaps gray back to its start corner 200 ms after the dialog opens.
        MainActivity.accessor.handler.postDelayed(object : Runnable {
            override fun run() {
                gray.x = -red.width.toFloat()
                gray.y = -red.height.toFloat()
            }
        }, 200)
    }

    private fun startAnimations() {
        // Moves gray's x and y together, linearly over 2500 ms, to half of red's width and height.
        // With red at 400×300, gray ends at (200, 150).
        val animX = ObjectAnimator.ofFloat(gray, "x", (red.width*0.5).toFloat()).setDuration(2500)
        val animY = ObjectAnimator.ofFloat(gray, "y", (red.height*0.5).toFloat()).setDuration(2500)
        animX.interpolator = LinearInterpolator()
        animY.interpolator = LinearInterpolator()
        animatorSet = AnimatorSet()
        animatorSet!!.playTogether(animX, animY)
        animatorSet!!.start()
        // Posted for the moment this sweep ends, 2500 ms, so the next sweep follows straight on.
        MainActivity.accessor.handler.postDelayed(runnable, 2500)
    }

    /** The names DbcLeaderboardManager.maybeGotoDbc reads: shown, still waiting for the scores, and closing. */
    fun isShowing() = visible
    fun isDbcRequested() = visible && !finished
    fun dismiss() = onStart()

    var visible = false

    /**
     * Closes the dialog; onResume() is the call that opens it.
     */
    override fun onStart() {
        super.onStart()
        finished = true
        // Both pending posts are removed, so neither a sweep restart nor the timeout fires after
        // close.
        MainActivity.accessor.handler.removeCallbacks(runnable)
        MainActivity.accessor.handler.removeCallbacks(timeoutRunnable)
        // After the zoom-out completes, the animator set loses its listeners and is then ended and
        // cancelled.
        hideDialog(dialog, background, AnimationType.zoom) {
            if (animatorSet != null) {
                animatorSet!!.removeAllListeners()
                animatorSet!!.end()
                animatorSet!!.cancel()
            }
        }
        // visible drops at once, so isShowing() and isDbcRequested() already read false during the
        // zoom-out.
        visible = false
        // dbcMenu opens 500 ms later, and only when shouldGotoDbc is set; this code does not clear
        // the flag.
        MainActivity.accessor.handler.postDelayed(object : Runnable {
            override fun run() {
                if (shouldGotoDbc) {
                    AppHelpers.openFragment("dbcMenu")
                }
            }
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        visible = true
        // Clearing finished lets the sweep loop run again on a reopened dialog.
        finished = false
        positionOffscreen()
        showDialog(dialog, background, AnimationType.zoom) {
            startAnimations()
        }
        // onStart() removes this post, so the timeout fires only if the dialog is still open 30
        // seconds later.
        MainActivity.accessor.handler.postDelayed(timeoutRunnable, 30000)
        // When selectedModeRaw is 0 or the user is not signed in, no loads start here and the
        // title shows no percent.
        if (AppState.selectedModeRaw == 0 || !MyApplication.gamesHelper.isSignedIn()) {
            title.text = "GLOBAL DBC DATA LOADING..."
        } else {
            // This week's scores start loading unless they are already loaded or loading.
            if (!MyApplication.dbcHelper.isThisWeekLoaded() && !MyApplication.dbcHelper.isThisWeekLoading()) {
                MyApplication.dbcHelper.loadThisWeekScores()
            }
            // The previous week is loaded only after a score was submitted this week, and only
            // once this week is loaded. Example: submitted, this week loaded, previous week
            // neither loaded nor loading gives a progress of 50 and starts the previous-week load.
            if (MyApplication.dbcHelper.isSubmittedThisWeek() && !MyApplication.dbcHelper.isPreviousWeekLoaded() && !MyApplication.dbcHelper.isPreviousWeekLoading() && MyApplication.dbcHelper.isThisWeekLoaded()) {
                updateProgress(50)
                MyApplication.dbcHelper.loadPreviousWeekScores()
            }
        }
    }

    // True while the time is unknown or the needed DBC scores are not loaded yet
    fun canGotoDbc(): Boolean {
        // && binds tighter than ||, so the middle term means "submitted this week and previous
        // week not loaded". Example: time known, this week loaded and nothing submitted gives
        // false.
        return AppState.selectedModeRaw == 0 ||
                MyApplication.dbcHelper.isSubmittedThisWeek() && !MyApplication.dbcHelper.isPreviousWeekLoaded() ||
                !MyApplication.dbcHelper.isThisWeekLoaded()
    }

    /**
     * Fallback after 30 seconds open. It fills in selectedModeRaw from TrueTimeHelper if it is
     * still 0 and updates the rank when the leaderboard manager is initialized. It then marks both
     * weeks loaded so that waiting checks pass, and closes with shouldGotoDbc set so dbcMenu opens
     * anyway.
     */
    private var timeoutRunnable: Runnable = object : Runnable {
        override fun run() {
            Log.i("blah", "Couldn't load DBC scores. timeNow = " + AppState.selectedModeRaw)
            if (AppState.selectedModeRaw == 0) AppState.selectedModeRaw = TrueTimeHelper.INSTANCE.getCurrentTimestamp()
            if (DbcLeaderboardManager.isInitializedFlag()) {
                MyApplication.dbcHelper.updateCurrentRank()
            }
            MyApplication.dbcHelper.setThisWeekLoaded(true)
            MyApplication.dbcHelper.setPreviousWeekLoaded(true)
            shouldGotoDbc = true
            onStart()
        }
    }

    fun positionOnLayout() {
        val vto = viewTreeObserver
        if (vto.isAlive) {
            // The listener removes itself on its first call, so the positioning runs once, on the
            // first layout after initialize().
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layoutParams = gray.layoutParams as RelativeLayout.LayoutParams
                    // Sets negative left and top margins of half gray's height; with gray 200 px
                    // high, both are -100. The cast requires gray's parent to hand out
                    // RelativeLayout params.
                    val leftMargin = -gray.height / 2
                    val topMargin = leftMargin
                    layoutParams.setMargins(leftMargin, topMargin, 0, 0)
                    gray.layoutParams = layoutParams
                    gray.x = -red.width.toFloat()
                    gray.y = -red.height.toFloat()
                    gray.requestLayout()
                }
            })
        }
    }

}
