/*
 * Shows a turn bar with a badge, a name and a per-second countdown for whichever side filterOne
 * currently holds. resetTimer2 and setTo2Min2 each cancel the running PreciseCountdownTimer and
 * start a new one. Its ticks and its finish update the text on the UI thread, and when it ends,
 * onTimeUp runs 200 ms later. In onlineDraft mode a Runnable is posted to the main handler after a
 * randomized delay to make the right side's move. All of this relies on initialize having inflated
 * the views first, and it shares the global filterOne with the rest of the app.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.filterOne
import com.synotor.pacybitsfut20.isSoundEnabled
import com.synotor.pacybitsfut20.isPickingPlayer
import com.synotor.pacybitsfut20.onlineDraftHelper
import com.synotor.pacybitsfut20.statsStore
import com.synotor.pacybitsfut20.util.InputBlocker
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer

/**
 * The default context lets the bar be built without an activity reference; the views exist only
 * after initialize inflates timer_bar.
 */
class TimerBar(context: Context = MyApplication.instance) : InitializableLayout(context) {

    internal lateinit var background: PercentRelativeLayout
    internal lateinit var greenBar: View
    lateinit var badge: ImageView
    lateinit var name: AutoResizeTextView
    lateinit var timeLeft: AutoResizeTextView
    var timer: PreciseCountdownTimer? = null
    /**
     * The pending right-side move is kept so it can be removed from the main handler before a new
     * one is posted, or in stopTimers.
     */
    var runnableAIMove:Runnable? = null
    /**
     * Guards onTimeUp so that its timeout handling runs at most once while this stays true.
     */
    var timeIsUp = false
    /**
     * Counts timeouts handled automatically for the left side; onResume resets it, and reaching 2
     * ends the match.
     */
    var inactivityCount = 0

    override fun initialize() {
        // The layout is inflated with this view as its root, so the findViewById calls below find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.timer_bar,this as ViewGroup)
        background = findViewById(R.id.background)
        greenBar = findViewById(R.id.greenBar)
        badge = findViewById(R.id.badge)
        name = findViewById(R.id.name)
        timeLeft = findViewById(R.id.timeLeft)
        isInitialized = true
    }

    fun resetTimer2(baseDelay:Int) {
        Log.i("blah","resetTimer()")
        // Cancelling first leaves only one countdown writing to timeLeft.
        timer?.cancel()
        // The countdown runs 20000 ms and ticks every 1000 ms. Integer division floors the
        // seconds, so 14999 ms remaining shows "14 SEC".
        timer = object: com.synotor.pacybitsfut20.utility.PreciseCountdownTimer(20000,1000,0) {
            override fun onFinish() {
                // View updates are wrapped in runOnUiThread so they happen on the main thread
                // whichever thread the timer calls back on.
                MainActivity.mainActivity.runOnUiThread {
                    timeLeft.text = "0 SEC"
                    // The 200 ms delay lets "0 SEC" appear before the timeout handling starts.
                    postDelayed( { onTimeUp() }, 200)
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                MainActivity.mainActivity.runOnUiThread {
                    timeLeft.text = "${millisUntilFinished / 1000} SEC"
                }
            }
        }
        timer!!.start()
        updateColors()
        // The condition is checked again inside the Runnable because the side, turn count or mode
        // can change during the delay.
        if (isSoundEnabled && filterOne == Side.right && MainActivity.onlineDraft.turnCount < 23 && MainActivity.gameMode == "onlineDraft") {
            runnableAIMove?.let { removeFromMainHandler(it) }
            runnableAIMove = Runnable {
                if (isSoundEnabled && filterOne == Side.right && MainActivity.onlineDraft.turnCount < 23 && MainActivity.gameMode == "onlineDraft") {
                    onlineDraftHelper.cache.autoFill()
                }
            }
            // With the 2000 base delay from nextTurn2, the move fires after roughly 1500 to 2500
            // ms.
            postToMainHandlerDelayed(runnableAIMove!!, (randomInt(baseDelay - 500,baseDelay + 500).toLong()))
        }
    }

    /**
     * The bar is detached from its parent here, and onResume reattaches it to rootLayout.
     */
    override fun onStart() {
        initializeIfNeeded()
        if (parent != null)
            if (parent != null)
                (parent as ViewGroup).removeView(this)
    }

    override fun onResume() {
        initializeIfNeeded()
        if (parent == null)
            MainActivity.mainActivity.rootLayout.addView(this)
        inactivityCount = 0
    }

    /**
     * Flipping filterOne before updateBadgeAndName and resetTimer2 means the badge, the colors and
     * the right-side move all follow the new side.
     */
    fun nextTurn2() {
        Log.i("blah","nextTurn()")
        filterOne = if (filterOne == Side.left)
            Side.right
        else
            Side.left
        updateBadgeAndName()
        resetTimer2(2000)
    }

    /**
     * Local mode reads from localMatch, recolors the bar and clears the time text; every other
     * mode reads from onlineMatch.
     */
    fun updateBadgeAndName() {
        if (MainActivity.gameMode == "local") {
            if (filterOne == Side.left) {
                badge.setImageDrawable(MainActivity.localMatch.badgeLeft.drawable)
                name.text = MainActivity.localMatch.nameLeft.text.toString()
            }
            else {
                badge.setImageDrawable(MainActivity.localMatch.badgeRight.drawable)
                name.text = MainActivity.localMatch.nameRight.text.toString()
            }
            updateColors()
            timeLeft.text = ""
        } else {
            if (filterOne == Side.left) {
                badge.setImageDrawable(MainActivity.onlineMatch.badgeLeft.drawable)
                name.text = MainActivity.onlineMatch.nameLeft.text.toString()
            }
            else {
                badge.setImageDrawable(MainActivity.onlineMatch.badgeRight.drawable)
                name.text = MainActivity.onlineMatch.nameRight.text.toString()
            }
        }
    }

    /**
     * Cancels the countdown and any queued right-side move, so neither can fire after the bar has
     * stopped.
     */
    fun stopTimers() {
        timer?.cancel()
        runnableAIMove?.let { removeFromMainHandler(it) }
    }

    fun stop() = stopTimers()

    /**
     * Always shows the left side's badge and name, then runs a 120000 ms countdown. In onlineDraft
     * the right side's finish is posted for a random 5000 to 10000 ms later.
     */
    fun setTo2Min2() {
        Log.i("blah","setTo2Min()")
        badge.setImageDrawable(MainActivity.onlineMatch.badgeLeft.drawable)
        name.text = MainActivity.onlineMatch.nameLeft.text.toString()
        updateColors()
        timer?.cancel()
        timer = object: PreciseCountdownTimer(120000,1000,0) {
            override fun onFinish() {
                MainActivity.mainActivity.runOnUiThread {
                    timeLeft.text = "0 SEC"
                    postDelayed( { onTimeUp() }, 200)
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                MainActivity.mainActivity.runOnUiThread {
                    timeLeft.text = "${millisUntilFinished / 1000} SEC"
                }
            }
        }
        timer!!.start()
        updateColors()
        if (isSoundEnabled && MainActivity.gameMode == "onlineDraft") {
            runnableAIMove?.let { removeFromMainHandler(it) }
            runnableAIMove = Runnable {
                // The AI finishes its side: its starting eleven's leagues and nations count.
                if (isSoundEnabled && MainActivity.gameMode == "onlineDraft") MainActivity.onlineDraft.finishRightSide()
            }
            postToMainHandlerDelayed(runnableAIMove!!, (randomInt(5000,10000)).toLong())
        }
    }

    fun updateColors() {
        // Resetting to light gray on each call clears the red background that onTimeUp sets.
        background.setBackgroundColor(Color.parseColor("#D6D7D9"))
        // The left side shows the green bar with white text; the right side hides the bar, keeping
        // its space, and uses gray text.
        if (filterOne == Side.left) {
            greenBar.visibility = View.VISIBLE
            name.setTextColor(Color.WHITE)
            timeLeft.setTextColor(Color.WHITE)
        } else {
            greenBar.visibility = View.INVISIBLE
            name.setTextColorFromResource(R.color.timer_bar_gray)
            timeLeft.setTextColorFromResource(R.color.timer_bar_gray)
        }
    }

    fun onTimeUp() {
        Log.i("blah","TIME'S UP!")
        if (!timeIsUp && MainActivity.gameMode == "onlineDraft") {
            timeIsUp = true
            // Input stays blocked until the automatic action below has run.
            InputBlocker.block()
            background.setBackgroundResource(R.color.timer_bar_red)
            // When the right side times out, input is released at once, because its move comes
            // from runnableAIMove.
            if (filterOne == Side.right) {
                InputBlocker.unblock()
                return
            }
            // After one second the left side is acted on automatically. At turn 23 the draft is
            // finished; on the second inactivity the match is closed and counted as finished;
            // otherwise a pick is made for the player.
            runDelayed(1000) {
                inactivityCount++
                if (MainActivity.onlineDraft.turnCount == 23) {
                    MainActivity.onlineDraft.finishClicked()
                    InputBlocker.unblock()
                    return@runDelayed
                }
                if (inactivityCount == 2) {
                    onlineDraftHelper.closeMatch()
                    PrefsStore.putValue(true, PrefKey.onlineDraftMatchFinished)
                    statsStore.onlineDraft.finishMatch(true)
                    MainActivity.popup.show("MATCH ENDED","You have been inactive for too long.","OK",1,false) {
                        openFragment("onlineDraftMenu")
                    }
                } else {
                    if (isPickingPlayer) {
                        // Only fully opaque rows are candidates, and the lowest-rated one is
                        // chosen, so first() needs at least one such row.
                        MainActivity.dialogChoosePlayer.rows.filter { it.alpha == 1f }.sortedBy { it.card.player.rating }.first().choose()
                    } else {
                        // The first empty slot becomes the picked card, and players are then
                        // loaded for that slot's position.
                        val firstEmpty = MainActivity.onlineDraft.cardsLeft.first { it.player.isEmpty }
                        MainActivity.setCardSmall(firstEmpty)
                        MyApplication.cardsHelper.loadPlayersForPosition(MainActivity.pickedCard.positionId)
                    }
                }
                // Input is released only after whichever branch ran above.
                InputBlocker.unblock()
            }
        }
    }

}
