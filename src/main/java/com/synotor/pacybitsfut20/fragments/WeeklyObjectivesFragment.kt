/*
 * Shows the weekly objectives list with a countdown to the next week start. The inflated view is
 * cached in fragmentView, and setupRecycler runs only when it is first created. Each onCreateView
 * still refreshes the countdown text, replays the list's entrance animation and stores false under
 * weeklyObjectivesNew. A scroll listener writes whether the list is moving into a flag in the
 * companion, which is read through isScrolling.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.recyclerAdapters.WeeklyObjectivesRecyclerAdapter
import com.synotor.pacybitsfut20.customViews.LoadingView
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.drawable
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils

class WeeklyObjectivesFragment : Fragment() {

    // View
    var fragmentView: View? = null
    /**
     * These lazy lookups bind to the first inflated view and must not be read before onCreateView
     * sets fragmentView.
     */
    val timeLeft: TextView by lazy {
        fragmentView!!.findViewById<TextView>(R.id.timeLeft)
    }
    val recyclerView: RecyclerView by lazy {
        fragmentView!!.findViewById<RecyclerView>(R.id.recyclerView)
    }
    /**
     * Created once per fragment instance and attached to the recycler in setupRecycler.
     */
    val adapter: WeeklyObjectivesRecyclerAdapter by lazy {
        WeeklyObjectivesRecyclerAdapter()
    }

    // Fragment Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.logScreen("weeklyObjectives")

        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_weekly_objectives, container, false)
            setupRecycler()
        }

        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.bannerWeeklyObjectivesVisible()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.show()

        MainActivity.accessor.titleBar.show()
        MainActivity.titleLabel.text = "WEEKLY OBJECTIVES"

        // The seconds until week start pass through toDhms and formatDuration, and the result is
        // uppercased ahead of the fixed suffix.
        timeLeft.text =
            "${AppUtils.formatDuration(
                AppUtils.toDhms(TimeUtils.secondsUntilWeekStart()),
                true
            ).toUpperCase()} LEFT TO COMPLETE"

        // Called on every onCreateView, so the entrance animation replays each time the screen
        // opens, including when the view is reused.
        recyclerView.animateRecyclerEntrance(true, TransitionType.vertical, true)

        // Each visit stores false under weeklyObjectivesNew, before the overlay fades out.
        PrefsStore.putValue(false, PrefKey.weeklyObjectivesNew)
        MainActivity.loading.fadeOut()
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentView!!.removeFromParent()
        MainActivity.titleLabel.text = ""
    }

    // Setup
    fun setupRecycler() {
        // Runs once per cached view; calling it again would add a second divider and a second
        // scroll listener.
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(MainActivity.mainActivity)
            adapter = this@WeeklyObjectivesFragment.adapter
            addItemDecoration(
                DividerItemDecoration(MainActivity.mainActivity, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(drawable(R.drawable.recycler_view_separator_10dp))
                }
            )
            addOnScrollListener(ScrollStateListener())
        }
    }

    // Scrolling stuff
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and outlives any single
         * fragment view.
         */
        private var isScrolling = false
        fun setScrolling(value: Boolean) {
            isScrolling = value
        }

        fun isScrolling() = isScrolling
    }

    class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Any state other than idle, such as dragging or settling, counts as scrolling.
            setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE)
        }
    }
}
