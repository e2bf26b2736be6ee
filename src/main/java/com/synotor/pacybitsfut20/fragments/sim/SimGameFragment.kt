/*
 * Plays one simulated tournament match on screen. A countdown timer moves a minute counter
 * forward, and when the current minute is one of the simulator's reserved minutes for this match,
 * the next queued event goes into a shared list and any goal raises the score. The button drives
 * the flow: tapping START hides the button and starts the timer, the timer's finish brings it back
 * as FINISH, and the next tap shows the score dialog. onCreateView binds the views before
 * resetMatch, because resetMatch touches the lateinit views.
 */
package com.synotor.pacybitsfut20.fragments.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.adapters.SimGameAdapter
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.tournament.simulation.MatchEvent
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class SimGameFragment : Fragment() {
    companion object {
        /**
         * Kept in the companion, so every instance shares it. resetMatch assigns a new list
         * instead of clearing this one, so a reference taken earlier from getEvents keeps the old
         * match's events.
         */
        private var events: MutableList<MatchEvent> = mutableListOf()
        /**
         * The list is exposed as a read-only List. Call this again after a reset, because the
         * reference changes.
         */
        fun getEvents(): List<MatchEvent> = events
    }

    /**
     * Inflated only while null, so the same view tree is reused each time the view is recreated.
     * onDestroyView detaches it from its parent so it can be returned again.
     */
    private var rootView: View? = null
    /**
     * Only one timer is kept. startMinuteTimer cancels the previous one before replacing it, and
     * onDestroyView cancels it and sets it to null.
     */
    private var timer: PreciseCountdownTimer? = null
    private lateinit var finishButton: RoundedView
    private lateinit var finishButtonText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SimGameAdapter
    private lateinit var scoreLeft: AutoResizeTextView
    private lateinit var scoreRight: AutoResizeTextView
    private lateinit var minuteText: AutoResizeTextView
    private lateinit var badgeLeft: ImageView
    private lateinit var badgeRight: ImageView

    private fun startMinuteTimer() {
        minuteText.text = "0"
        timer?.cancel()

        // Every 111 ms tick stands for one match minute
        timer = object : PreciseCountdownTimer(9_990, 111, 0L) {
            override fun onTick(millisUntilFinished: Long) {
                MainActivity.accessor.instance.runOnUiThread {
                    // Elapsed ms divided by the tick length. For example, with 5_550 ms left,
                    // (9_990 - 5_550) / 111 = 40.
                    val minute = (9_990 - millisUntilFinished).toInt() / 111
                    minuteText.text = "$minute'"
                    // The minute is removed before the event is applied, so each reserved minute
                    // fires once even if two ticks work out the same minute. applyNextEvent always
                    // takes the head of the queue, so the reserved minutes and the queued events
                    // are used in step.
                    if (MyApplication.simHelper.eventMinutes()[MyApplication.simHelper.currentMatch()]!!.contains(minute)) {
                        MyApplication.simHelper.eventMinutes()[MyApplication.simHelper.currentMatch()]!!.remove(minute)
                        applyNextEvent()
                    }
                }
            }

            override fun onFinish() {
                MainActivity.accessor.instance.runOnUiThread {
                    finishMatch()
                }
            }
        }
        timer!!.start()
    }

    /**
     * Moves the head of the current match's event queue into the shared list, refreshes the
     * adapter and scrolls to the newest row. Callers call it only after taking a reserved minute,
     * so they expect an event to be queued for it.
     */
    private fun applyNextEvent() {
        val event = MyApplication.simHelper.matchEvents()[MyApplication.simHelper.currentMatch()]!![0]
        events.add(event)
        MyApplication.simHelper.matchEvents()[MyApplication.simHelper.currentMatch()]!!.removeAt(0)
        adapter.notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(events.size - 1)
        // Only goals change the score, and the new score is read back from the view text: "2"
        // becomes "3". A side of left adds to scoreLeft, and any other side adds to scoreRight.
        if (event.type == MatchEvent.MatchEventType.goal) {
            if (event.side == Side.left)
                scoreLeft.text = (scoreLeft.text.toString().toInt() + 1).toString()
            else
                scoreRight.text = (scoreRight.text.toString().toInt() + 1).toString()
        }
    }

    private fun finishMatch() {
        val finalMinute = 90
        // Minute 90 is checked here, so an event reserved for it is still applied even if no tick
        // reported that minute.
        if (MyApplication.simHelper.eventMinutes()[MyApplication.simHelper.currentMatch()]!!.contains(finalMinute)) {
            MyApplication.simHelper.eventMinutes()[MyApplication.simHelper.currentMatch()]!!.remove(finalMinute)
            applyNextEvent()
        }
        minuteText.text = "90'"
        finishButtonText.text = "FINISH"
        AnimationUtils.fadeIn(finishButton, 200, 500)
        // The button becomes tappable only 700 ms later, so it is not pressed while the fade is
        // still running.
        MainActivity.accessor.handler.postDelayed({
            finishButton.setTouchEnabled(true)
        }, 700)
        // A draw counts like a left win. At 1-1 the right badge is dimmed and win progress is
        // added. After a left loss, only the left badge is dimmed.
        if (scoreLeft.text.toString().toInt() >= scoreRight.text.toString().toInt()) {
            badgeRight.animate().alpha(0.5f).setStartDelay(0).setDuration(500).start()
            dataHelper?.addProgress(DailyObjective.Type.spdWinClassicTournamentMatch)
        } else
            badgeLeft.animate().alpha(0.5f).setStartDelay(0).setDuration(500).start()
    }

    private fun setupFinishButton() {
        // One handler serves both phases and branches on the label text. Touch is switched off at
        // once, so a double tap cannot start two timers.
        finishButton.setTapHandler(ScaleImageTouchListener(playSound = true) {
            finishButton.setTouchEnabled(false)
            if (finishButtonText.text.toString() == "START") {
                AnimationUtils.fadeOut(finishButton, 200, 0)
                startMinuteTimer()
            } else
                MainActivity.accessor.dialogMatchCoins.showScore(scoreLeft.text.toString().toInt(), scoreRight.text.toString().toInt())
        })
    }

    /**
     * Puts the screen back to the pre-kickoff state for the simulator's current match. The shared
     * event list is replaced before the adapter is told to refresh.
     */
    private fun resetMatch() {
        events = mutableListOf()
        adapter.notifyDataSetChanged()
        // The badge resource is found by the opponent's rating. If that lookup or the opponent
        // entry fails, the app is restarted.
        try {
            badgeRight.setImageResource(AppUtils.getDrawableId("club_large_${MyApplication.simHelper.opponents()[MyApplication.simHelper.currentMatch()]!!.rating}"))
        } catch (e: Exception) {
            AppUtils.restartApp()
        }
        badgeLeft.alpha = 1f
        badgeRight.alpha = 1f
        scoreLeft.text = "0"
        scoreRight.text = "0"
        minuteText.text = "0'"
        finishButtonText.text = "START"
        finishButton.alpha = 1f
        finishButton.setTouchEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("simGame")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sim_game, container, false)
            bindViews()
        }
        MainActivity.accessor.instance.supportActionBar!!.hide()
        MainActivity.accessor.instance.showBanner()
        MainActivity.accessor.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.topBar.hide()
        MainActivity.accessor.getNavigation().hide()
        // Runs on every view creation, even when the view tree is reused, so a returning user
        // always sees a fresh match.
        resetMatch()
        MainActivity.accessor.loading.fadeOut()
        return rootView
    }

    /**
     * Has to run exactly once for each inflation. It builds a new adapter and handler each time,
     * and resetMatch relies on the fields it sets.
     */
    fun bindViews() {
        badgeLeft = rootView!!.findViewById(R.id.badgeLeft)
        badgeRight = rootView!!.findViewById(R.id.badgeRight)
        scoreLeft = rootView!!.findViewById(R.id.scoreLeft)
        scoreRight = rootView!!.findViewById(R.id.scoreRight)
        minuteText = rootView!!.findViewById(R.id.minute)
        finishButton = rootView!!.findViewById(R.id.finishButton)
        finishButtonText = rootView!!.findViewById(R.id.finishButtonText)
        recyclerView = rootView!!.findViewById(R.id.recyclerView)
        adapter = SimGameAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.instance, 1)
        recyclerView.adapter = adapter
        setupFinishButton()
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
        // Removes the cached root from its old parent so the next onCreateView can attach it to a
        // new container.
        if (rootView!!.parent != null)
            (rootView!!.parent as ViewGroup).removeView(rootView)
    }
}

// addProgress for a single objective type, counted once.
private fun com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager.addProgress(id: com.synotor.pacybitsfut20.dailyobjectives.DailyObjective.Type) =
    addProgress(arrayOf(id))

// The simulator's per-match lists under the names this screen calls: the event minutes
// (usedMinutes), the events (finalEvents), the opponents (teamsPlayedAgainst) and the match being
// played (currentRound).
private fun com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator.eventMinutes() = usedMinutes
private fun com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator.matchEvents() = finalEvents
private fun com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator.opponents() = teamsPlayedAgainst
private fun com.synotor.pacybitsfut20.tournament.simulation.TournamentSimulator.currentMatch() = currentRound
