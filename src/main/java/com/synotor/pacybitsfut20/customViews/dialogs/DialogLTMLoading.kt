/*
 * Shows a loading dialog while this week's and the previous week's leaderboard scores load, with a
 * gray image sliding diagonally over a red one on a repeating loop. onResume shows the dialog,
 * arms a 30-second timeout and asks the bingo helper to start whichever weekly loads are still
 * pending. onStart closes it: it cancels the loop and the timeout, stops the animator once the
 * zoom-out ends, and 500 ms later opens the bingo daily fragment if shouldGotoLTM is set. The
 * visible and finished flags are shared by the loop, the status queries and the close path.
 * initialize must run first, because the lateinit views it binds are read by onResume.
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
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager
import com.synotor.pacybitsfut20.menu.BingoDailyMenus
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.utility.BackgroundFilterTouchListener
import com.synotor.pacybitsfut20.utility.TrueTimeHelper

/**
 * The context defaults to the application instance, so the dialog can be built with no arguments.
 */
class DialogLTMLoading @JvmOverloads constructor(context: Context = MyApplication.getInstance()) : InitializableLayout(context) {

    private lateinit var titleView : TextView
    private lateinit var dialogLayout : PercentRelativeLayout
    private lateinit var backgroundView : View
    private lateinit var cancelButton : PercentRelativeLayout

    private lateinit var grayImage : ImageView
    private lateinit var redImage : ImageView

    /**
     * True from onResume until onStart; isShowing, isReady and isVisible all read it.
     */
    var visible = false
    /**
     * Set on close and cleared on show; the loop checks it before each restart, so a tick already
     * running after close does nothing.
     */
    private var finished = false

    /**
     * Set by the timeout; when it is true, closing opens the bingo daily fragment 500 ms later.
     */
    var shouldGotoLTM = false

    /**
     * Holds the current pass only; each startAnimation replaces it, and the close path ends and
     * cancels whichever pass is current.
     */
    private var animatorSet: AnimatorSet? = null

    var percent = 0

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_ltm_loading, this)

        dialogLayout = findViewById(R.id.dialog)
        backgroundView = findViewById(R.id.background)
        titleView = findViewById(R.id.title)

        grayImage = findViewById(R.id.gray)
        redImage = findViewById(R.id.red)

        cancelButton = findViewById(R.id.cancelButton)
        // The cancel button closes through onStart, the same path that dismiss and the timeout
        // use.
        cancelButton.setTapHandler(BackgroundFilterTouchListener(R.color.dbc_loading_button, {
            onStart()
        }))

        // Sizes are still zero here, so the image offset is applied on the first layout pass.
        positionOnLayout()

        isInitialized = true
    }

    // Moves the gray image back to its start and repeats the animation while the dialog is shown
    internal var runnable : Runnable = object : Runnable {
        override fun run() {
            if (!finished) {
                // Each tick restarts one full red-image size up and to the left; e.g. a 200×100
                // red image puts gray at (-200, -100) before it slides to (100, 50).
                grayImage.x = -redImage.width.toFloat()
                grayImage.y = -redImage.height.toFloat()
                startAnimation()
            }
        }
    }

    fun updatePercent(newPercent: Int) {
        percent = newPercent
        // Values above 100 are capped, e.g. 130 is shown as "(100%)".
        if (percent > 100)
            percent = 100
        // This can be called before initialize binds the title; then only percent is stored and no
        // text is set.
        if (::titleView.isInitialized)
            titleView.text = "GLOBAL LTM DATA LOADING... ($percent%)"
    }

    // Gives up waiting for the scores and closes the dialog
    private var loadRunnable : Runnable = object : Runnable {
        override fun run() {
            Log.i("blah", "Couldn't load LTM scores. timeNow = ${AppState.getSelectedModeRaw()}")
            // A zero value is replaced with the current timestamp before the wait is given up.
            if (AppState.getSelectedModeRaw() == 0)
                AppState.setSelectedModeRaw(TrueTimeHelper.INSTANCE.getCurrentTimestamp())
            // The rank is refreshed only when the leaderboard manager reports that it was
            // initialized.
            if (BingoLeaderboardManager.wasInitialized())
                AppComponents.getBingoHelper().updateCurrentRank()
            // Both weeks are marked done so the wait ends even without scores, and the flag set
            // next makes the close path open the LTM screen.
            AppComponents.getBingoHelper().setThisWeekDone(true)
            AppComponents.getBingoHelper().setPreviousWeekDone(true)
            shouldGotoLTM = true
            onStart()
        }
    }

    /** The names BingoLeaderboardManager.maybeOpenLtm reads: shown, and still waiting for the scores. */
    fun isShowing() = visible
    /**
     * True only while the dialog is shown and has not yet been closed.
     */
    fun isReady() = visible && !finished

    /** The name the bingo daily screen dismisses this dialog by. */
    fun dismiss() = onStart()

    override fun onStart() {
        super.onStart()
        finished = true
        // Removes both the pending loop tick and the timeout, so neither fires after close.
        MainActivity.handler.removeCallbacks(runnable)
        MainActivity.handler.removeCallbacks(loadRunnable)

        // The animator is stopped only when the zoom-out completes, so the image keeps moving
        // while the dialog hides; removeAllListeners comes first so end() notifies no listener.
        hideDialog(dialogLayout, backgroundView, AnimationType.zoom, completion = {
            animatorSet?.run {
                removeAllListeners()
                end()
                cancel()
            }
        })

        visible = false

        // shouldGotoLTM is read when this runs, 500 ms after close, not when it is posted.
        MainActivity.handler.postDelayed(object : Runnable {
            override fun run() {
                if (shouldGotoLTM)
                    AppHelpers.openFragment(BingoDailyMenus.getBingoDailyMenu().getFragment())
            }
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        visible = true
        finished = false

        // The reset is posted 200 ms later and reads the red image's size at that time.
        resetPosition()

        // The loop starts only after the zoom-in completes.
        showDialog(dialogLayout, backgroundView, AnimationType.zoom, completion = {
            startAnimation()
        })

        // If the dialog is not closed within 30000 ms, loadRunnable gives up waiting.
        MainActivity.handler.postDelayed(loadRunnable, 30000)

        // Loads start only when the selected mode value is non-zero and the games helper reports a
        // signed-in user; otherwise the title is shown without a percentage.
        if (AppState.getSelectedModeRaw() != 0 && MyApplication.getGamesHelper().isSignedIn()) {
            if (!AppComponents.getBingoHelper().isThisWeekDone()) {
                // This week's load starts only if it is neither done nor already started, so
                // showing the dialog again does not start a second load.
                if (!AppComponents.getBingoHelper().isThisWeekDone() && !AppComponents.getBingoHelper().isThisWeekLoadStarted())
                    AppComponents.getBingoHelper().loadThisWeekScores()
            }
            // The previous week loads only if this week was submitted and this week's load has
            // already finished; the title then shows 50%.
            if (AppComponents.getBingoHelper().isSubmittedThisWeek()) {
                if (!AppComponents.getBingoHelper().isPreviousWeekDone() && !AppComponents.getBingoHelper().isPreviousWeekLoadStarted()) {
                    if (AppComponents.getBingoHelper().isThisWeekDone()) {
                        updatePercent(50)
                        AppComponents.getBingoHelper().loadPreviousWeekScores()
                    }
                }
            }
        } else {
            titleView.text = "GLOBAL LTM DATA LOADING..."
        }
    }

    private fun resetPosition() {
        MainActivity.handler.postDelayed(object : Runnable {
            override fun run() {
                grayImage.x = -redImage.width.toFloat()
                grayImage.y = -redImage.height.toFloat()
            }
        }, 200)
    }

    private fun startAnimation() {
        // Both axes target half the red image's size, so from (-w, -h) the gray image travels 1.5
        // sizes diagonally in 2500 ms at a constant speed.
        val animation = ObjectAnimator.ofFloat(grayImage, "x",((redImage.width)*0.5).toFloat()).setDuration(2500)
        val animation2 = ObjectAnimator.ofFloat(grayImage, "y",((redImage.height)*0.5).toFloat()).setDuration(2500)

        animation.interpolator = LinearInterpolator()
        animation2.interpolator = LinearInterpolator()

        animatorSet = AnimatorSet()
        animatorSet?.run {
            playTogether(animation, animation2)
            start()
        }
        // The next tick is posted after the same 2500 ms, so a new pass begins as this one ends,
        // until finished is set.
        MainActivity.handler.postDelayed(runnable, 2500)
    }

    fun isVisible() : Boolean {
        return visible
    }

    /**
     * Waits for the first global layout, when the heights are known; the listener removes itself,
     * so the work runs once per call.
     */
    fun positionOnLayout() {
        val view = this

        view.viewTreeObserver.run {
            // A dead observer can't take listeners, so then no offset is applied.
            if (isAlive) {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        var params = grayImage.layoutParams as RelativeLayout.LayoutParams
                        // Negative top and left margins of half the gray height; e.g. a height of
                        // 80 gives -40, -40.
                        params.setMargins(-grayImage.height / 2, -grayImage.height / 2,  0, 0)
                        grayImage.layoutParams = params

                        grayImage.x = -redImage.width.toFloat()
                        grayImage.y = -redImage.height.toFloat()

                        grayImage.requestLayout()
                    }
                })
            }
        }
    }

}
