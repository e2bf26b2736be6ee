/*
 * Shows the bingo leaderboard screen: a tab bar, a header with the user's points this week and the
 * time until the next competition, and a list scrolled to the user's rank. The view is inflated
 * and wired once and then reused; onDestroyView detaches it from its parent so the next
 * onCreateView can hand it back. The ranking tab opens the bingoRanking fragment, while the
 * leaderboard tab does nothing.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.bingoranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapter.DbcLeaderboardAdapter
import com.synotor.pacybitsfut20.bingoHelper
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.queueCount
import com.synotor.pacybitsfut20.titleView
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.showFragment
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.TabScaleTouchListener

class BingoLeaderboardFragment : Fragment() {

    private var rootView: View? = null

    private lateinit var rankingButton: PercentRelativeLayout
    private lateinit var leaderboardButton: PercentRelativeLayout

    private lateinit var rankingButtonText: AutoResizeTextView
    private lateinit var leaderboardButtonText: AutoResizeTextView

    private lateinit var pointsThisWeek: AutoResizeTextView
    private lateinit var timeRemaining: AutoResizeTextView

    private lateinit var listView: ListView

    private lateinit var adapter: DbcLeaderboardAdapter

    /**
     * Runs on every show. The header text is refreshed each time, while view lookups and the
     * adapter come from the first inflation only.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("bingoLeaderboard")

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bingo_leaderboard, container, false)
            initViews()
        }

        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()

        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.hide()
        MainActivity.title.setInvisible(true)

        titleView.setTitleWithIcon(R.drawable.bingo_logo_small, "", -1)

        updateHeader()

        // Hidden first so the list is not seen at its top before the jump. setSelection counts
        // rows from zero, so rank 1 is row 0.
        listView.alpha = 0f
        // scroll to the user's row once laid out, then fade the list in
        MainActivity.handler.post {
            listView.setSelection(bingoHelper.thisWeekRank - 1)
            AnimationUtils.fadeIn(
                listView,
                800, 0
            )
        }

        return rootView
    }
    
    /**
     * Must run before updateHeader and the posted scroll, which use these lateinit views;
     * onCreateView calls it right after inflating.
     */
    fun initViews() {
        rankingButton = rootView!!.findViewById(R.id.rankingButton)
        leaderboardButton = rootView!!.findViewById(R.id.leaderboardButton)

        rankingButtonText = rootView!!.findViewById(R.id.rankingButtonText)
        leaderboardButtonText = rootView!!.findViewById(R.id.leaderboardButtonText)

        pointsThisWeek = rootView!!.findViewById(R.id.pointsThisWeek)
        timeRemaining = rootView!!.findViewById(R.id.timeRemaining)
        
        listView = rootView!!.findViewById(R.id.listView)

        rankingButton.setTapHandler(TabScaleTouchListener(rankingButtonText, R.color.bingo_ranking_tab_gray, R.color.bingo_ranking_tab_gray) { showFragment("bingoRanking") })
        // The current tab keeps white for both colours and has an empty action, so tapping it
        // changes nothing.
        leaderboardButton.setTapHandler(TabScaleTouchListener(leaderboardButtonText, R.color.white, R.color.white) { })

        adapter = DbcLeaderboardAdapter()
        listView.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }

    /**
     * Only the screenshot item acts; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.screenshot -> {
                MyApplication.settingsHelper.takeScreenshot()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Points are shown with comma grouping. The countdown is built from queueCount by the AppUtils
     * helpers, upper-cased, and given a fixed suffix.
     */
    fun updateHeader() {
        pointsThisWeek.text = formatWithCommas(bingoHelper.pointsThisWeek)
        // calc time remaining
        timeRemaining.text = AppUtils.formatDuration(AppUtils.toDhms(queueCount)).toUpperCase() + " UNTIL NEXT COMPETITION"
    }

    /**
     * Detaches the kept root from its old parent so it can be attached again, and resets the title
     * view changed in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        titleView.resetView()
    }
}
