/*
 * Shows the league screen: a two-page pager with a table list and a match schedule list, plus one
 * action button chosen from the league's state. onCreateView inflates the layout only once and
 * keeps it in rootView; after a short wait it calls refreshContent, which updates the league data,
 * resets both pages to the table tab and picks the button. The selected tab is kept in selectedTab
 * and set from three places: tab taps, the pager settling after a swipe, and refreshContent. The
 * button shimmers start when a button is shown and are all stopped in onDestroyView.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.spdleague

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapter.LeagueScheduleAdapter
import com.synotor.pacybitsfut20.adapter.SpdLeagueAdapter
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.league.SpdLeague
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.dialogs.LeagueChooserView
import com.synotor.pacybitsfut20.customViews.dialogs.SpdLeagueCompletedView
import com.synotor.pacybitsfut20.league
import com.synotor.pacybitsfut20.titleView as spdLeague
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TabScaleTouchListener
import com.synotor.pacybitsfut20.util.animateListView
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.ordinalSuffix
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.startShimmer
import com.synotor.pacybitsfut20.util.stopShimmer
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toInt

class SpdLeagueFragment : Fragment() {
    private lateinit var tableAdapter: SpdLeagueAdapter
    private lateinit var matchesAdapter: LeagueScheduleAdapter

    /**
     * Index of the highlighted tab: 0 is the table page and 1 is the matches page, matching the
     * pager positions.
     */
    private var selectedTab = 0
    /**
     * Set once on the first onCreateView and never cleared, so the lazy view lookups below stay
     * bound to the same inflated tree for the fragment's whole life.
     */
    var rootView: View? = null
        private set
    // Views are looked up in the inflated root, which exists before onCreateView returns
    val viewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.viewPager) }
    val tableListView by lazy { rootView!!.findViewById<ListView>(R.id.tableListView) }
    val matchesListView by lazy { rootView!!.findViewById<ListView>(R.id.matchesListView) }
    val matchesHeader by lazy { rootView!!.findViewById<TextView>(R.id.matchesHeader) }
    val tabTableTextView by lazy { rootView!!.findViewById<TextView>(R.id.tabTableTextView) }
    val tabTableButton by lazy { rootView!!.findViewById<View>(R.id.tabTableButton) }
    val tabMatchesTextView by lazy { rootView!!.findViewById<TextView>(R.id.tabMatchesTextView) }
    val tabMatchesButton by lazy { rootView!!.findViewById<View>(R.id.tabMatchesButton) }
    val slider by lazy { rootView!!.findViewById<View>(R.id.slider) }
    val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }
    val playButtonLeftBadge by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonLeftBadge) }
    val playButtonLeftBackground by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonLeftBackground) }
    val playButtonLeftDiagonalLine by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonLeftDiagonalLine) }
    val playButtonRightBadge by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonRightBadge) }
    val playButtonRightBackground by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonRightBackground) }
    val playButtonRightDiagonalLine by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonRightDiagonalLine) }
    val playButtonPlayMatchArea by lazy { rootView!!.findViewById<View>(R.id.playButtonPlayMatchArea) }
    val playButtonPlayMatchHome by lazy { rootView!!.findViewById<TextView>(R.id.playButtonPlayMatchHome) }
    val playButtonOpponentRecordArea by lazy { rootView!!.findViewById<View>(R.id.playButtonOpponentRecordArea) }
    val playButtonOpponentRecordBadge by lazy { rootView!!.findViewById<ImageView>(R.id.playButtonOpponentRecordBadge) }
    val playButtonOpponentRecordPosition by lazy { rootView!!.findViewById<TextView>(R.id.playButtonOpponentRecordPosition) }
    val playButtonOpponentRecordLastThreeGames by lazy { rootView!!.findViewById<LastGames>(R.id.playButtonOpponentRecordLastThreeGames) }
    val playButtonOpponentRecordStars by lazy { rootView!!.findViewById<TeamRatingStars>(R.id.playButtonOpponentRecordStars) }
    val playButtonShimmer by lazy { rootView!!.findViewById<View>(R.id.playButtonShimmer) }
    val buildDraftButton by lazy { rootView!!.findViewById<View>(R.id.buildDraftButton) }
    val buildDraftButtonHome by lazy { rootView!!.findViewById<TextView>(R.id.buildDraftButtonHome) }
    val buildDraftButtonOpponentBadge by lazy { rootView!!.findViewById<ImageView>(R.id.buildDraftButtonOpponentBadge) }
    val buildDraftButtonOpponentName by lazy { rootView!!.findViewById<TextView>(R.id.buildDraftButtonOpponentName) }
    val buildDraftButtonOpponentRecord by lazy { rootView!!.findViewById<TextView>(R.id.buildDraftButtonOpponentRecord) }
    val buildDraftButtonOpponentStars by lazy { rootView!!.findViewById<TeamRatingStars>(R.id.buildDraftButtonOpponentStars) }
    val buildDraftButtonShimmer by lazy { rootView!!.findViewById<View>(R.id.buildDraftButtonShimmer) }
    val startNewSeasonButton by lazy { rootView!!.findViewById<View>(R.id.startNewSeasonButton) }
    val startNewSeasonButtonShimmer by lazy { rootView!!.findViewById<View>(R.id.startNewSeasonButtonShimmer) }


    private fun setupViews() {
        viewPager.apply {
            adapter = SpdLeaguePagerAdapter()
            // With only two pages, a limit of 2 keeps both pages attached at all times, so
            // instantiateItem can always find them as children of the pager.
            offscreenPageLimit = 2
            addOnPageChangeListener(PageChangeListener())
        }

        tableAdapter = SpdLeagueAdapter()
        tableListView.adapter = tableAdapter

        matchesAdapter = LeagueScheduleAdapter()
        matchesListView.adapter = matchesAdapter

        setupClickListeners()
    }
    

    /**
     * Shown only when the season is over; the button stays tappable and shimmering until
     * refreshContent hides it again.
     */
    private fun showStartNewSeasonButton() {
        startNewSeasonButton.setInvisible(false)
        startNewSeasonButton.setTouchEnabled(true)
        startNewSeasonButton.startShimmer(startNewSeasonButtonShimmer, 800, 5000, 0.3f, 1500, looping = true)
    }

    /**
     * Shown while a draft is pending, i.e. the user's team has no starting eleven; it describes
     * the opponent of the next match.
     */
    private fun showOpponentRecordAway() {
        buildDraftButton.setInvisible(false)
        buildDraftButton.setTouchEnabled(true)

        // When the first side of nextMatch is the user's club, the second side is the opponent and
        // the label reads HOME; otherwise the first side is the opponent and it reads AWAY.
        val opponent = if (league.nextMatch.first.isUserClub()) league.nextMatch.second else league.nextMatch.first

        buildDraftButtonHome.text = if (league.nextMatch.first.isUserClub()) {
            "HOME"
        } else {
            "AWAY"
        }
        buildDraftButtonOpponentBadge.setImageResourceSafe(opponent.clubLogo)
        buildDraftButtonOpponentName.text = opponent.clubName.toUpperCase()
        val ordinal = ordinalSuffix(opponent.rank).toUpperCase()
        // The record line joins the upper-cased ordinal of the opponent's rank with its points, as
        // "<ordinal> | <points> PTS".
        buildDraftButtonOpponentRecord.text = "$ordinal | ${opponent.points} PTS"
        buildDraftButtonOpponentStars.set(opponent.ratio)

        buildDraftButton.startShimmer(buildDraftButtonShimmer, 800, 5000, 0.3f, 1500, looping = true)
    }

    /**
     * Fills both halves of the play button with the colours and logos of the two sides of the next
     * match, left for the first side and right for the second.
     */
    private fun showPlayButton() {
        playButton.setInvisible(false)
        playButton.setTouchEnabled(true)

        playButtonLeftBackground.tintImage(league.nextMatch.first.clubColor)
        playButtonLeftDiagonalLine.tintImage(league.nextMatch.first.clubColor)
        playButtonLeftBadge.setImageResourceSafe(league.nextMatch.first.clubLogo)
        playButtonRightBackground.tintImage(league.nextMatch.second.clubColor)
        playButtonRightDiagonalLine.tintImage(league.nextMatch.second.clubColor)
        playButtonRightBadge.setImageResourceSafe(league.nextMatch.second.clubLogo)

        val isHomeText = league.nextMatch.first.isUserClub()
        val opponent = if (isHomeText) league.nextMatch.second else league.nextMatch.first
        playButtonPlayMatchHome.text = if (isHomeText) {
            "HOME"
        } else {
            "AWAY"
        }
        playButtonOpponentRecordBadge.setImageResourceSafe(opponent.clubLogo)
        val ordinal = ordinalSuffix(opponent.rank).toUpperCase()
        playButtonOpponentRecordPosition.text = ordinal
        // Only the three most recent entries of lastFiveGames are shown.
        playButtonOpponentRecordLastThreeGames.set(opponent.lastFiveGames.take(3))
        playButtonOpponentRecordStars.set(opponent.ratio)

        // The match label and the opponent record swap sides so the record sits on the opponent's
        // half. For example, with a button 1000 px wide at home, the play area starts at 188 px
        // and the record at 570 px; away, they start at 550 px and 224 px. The width is read now,
        // so the button must already be laid out.
        if (isHomeText) {
            playButtonPlayMatchArea.x = playButton.width * 0.188f
            playButtonOpponentRecordArea.x = playButton.width * 0.570f
        } else {
            playButtonPlayMatchArea.x = playButton.width * 0.550f
            playButtonOpponentRecordArea.x = playButton.width * 0.224f
        }

        playButton.startShimmer(playButtonShimmer, 800, 5000, 0.3f, 1500, looping = true)
    }

    private fun setupClickListeners() {
        // Touch is disabled at once so repeated taps cannot start a second match; showPlayButton
        // turns it back on when the screen is refreshed. The match is initialised before its
        // fragment is opened.
        playButton.setTapHandler(ScaleImageTouchListener(0.98f, 0.5f, null, true, true, {
            playButton.setTouchEnabled(false)
            AppUtils.waitForView(closure = {
                league.matchHelper.initMatch()
                openFragment("spdLeagueMatch")
            })
        }))

        // Opens the draft screen, clears its previous picks and then reports the restart to the
        // server helper.
        buildDraftButton.setTapHandler(ScaleImageTouchListener(0.98f, 0.5f, null, true, true, {
            buildDraftButton.setTouchEnabled(false)
            openFragment("draft")
            MainActivity.draftFragment.resetDraft()
            MyApplication.serverHelper.sendAction(ActionType.restartDraft)
        }))

        startNewSeasonButton.setTapHandler(ScaleImageTouchListener(0.98f, 0.5f, null, true, true, {
            LeagueChooserView.current().show()
        }))

        // Each tab button's tag is read as its index, 0 or 1. It selects the text view that the
        // touch listener recolours, and it is also the page the pager scrolls to. A tag outside
        // 0..1 would fail the list lookup.
        listOf(tabTableButton, tabMatchesButton).forEach { button ->
            val selectedTab = button.tag.toInt()
            // On tap the tab is recorded and recoloured before the pager is told to scroll, so the
            // colours change without waiting for the swipe to settle.
            button.setTapHandler(TabScaleTouchListener(listOf(tabTableTextView, tabMatchesTextView)[selectedTab], R.color.white, R.color.spd_league_tab_gray) {
                setSelectedTab(selectedTab)
                updateTabColors()
                viewPager.setCurrentItem(selectedTab, true)
            })
        }
    }

    private fun updateTabColors() {
        tabTableTextView.setTextColorFromResource(if (selectedTab == 0) R.color.white else R.color.spd_league_tab_gray)
        tabMatchesTextView.setTextColorFromResource(if (selectedTab == 1) R.color.white else R.color.spd_league_tab_gray)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("spdLeague")

        // The root is reused across view recreation. onDestroyView detaches it from its parent so
        // it can be returned again here without being inflated a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spd_league, container, false)
            setupViews()
        }

        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        // The up arrow appears only while a draft is pending.
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(league.needsDraft)
        MainActivity.topBar.update()
        // Dialogs still on screen from before the view was recreated get onStart called again so
        // they refresh over the new view.
        if (AppComponents.dialogSpdChooseMode.isOnScreen()) AppComponents.dialogSpdChooseMode.onStart()
        if (MainActivity.dialogDraftSummary.isOnScreen()) MainActivity.dialogDraftSummary.onStart()

        // Title, content and the season-completed dialog are set up inside AppUtils.waitForView
        // with a 200 delay rather than immediately. The completed dialog appears only when the
        // season is over and isCompletedViewShown is false.
        AppUtils.waitForView(delay = 200, closure = {
            MainActivity.loading.hide()
            spdLeague.setTitleWithIcon(league.currentLeagueType.badgeId, league.currentLeagueType.name.toUpperCase(), -1)

            refreshContent()
            if (league.isSeasonOver && !league.isCompletedViewShown) SpdLeagueCompletedView.showInstance()
        })

        return rootView
    }

    fun refreshContent() {
        league.updateTable()
        league.updateMatches()

        // The table list is animated while the schedule adapter is only notified, then both are
        // reset to show the table page.
        tableListView.animateListView(true, true)
        matchesAdapter.notifyDataSetChanged()
        viewPager.setCurrentItem(0, false)
        setSelectedTab(0)
        updateTabColors()

        // While a draft is pending mid-season the header shows the previous match day. For
        // example, with matchDay 5 and no starting eleven it reads "MATCH DAY 4"; once the season
        // is over it reads "MATCH DAY 5" either way.
        matchesHeader.text = "MATCH DAY ${if (league.needsDraft && !league.isSeasonOver) league.matchDay - 1 else league.matchDay}"

        // All three buttons are hidden first so exactly one is shown below: start-new-season when
        // the season is over, the draft button when a draft is pending, otherwise the play button.
        listOf(playButton, buildDraftButton, startNewSeasonButton).forEach { view ->
            view.setInvisible(true)
        }

        if (league.isSeasonOver) {
            showStartNewSeasonButton()
        } else {
            if (league.needsDraft) {
                showOpponentRecordAway()
            } else {
                showPlayButton()
            }
        }
    }


    private inner class SpdLeaguePagerAdapter : PagerAdapter() {
        override fun getCount() = 2

        /**
         * No page views are created here. The pages are the pager's own layout children, returned
         * by position, so child order must match page order.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any = viewPager.getChildAt(position)

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

        override fun isViewFromObject(view: View, obj: Any) = (view == obj)
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        private var lastPosition = 0

        override fun onPageSelected(position: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            lastPosition = position

            // Keeps the tab slider centred under the current scroll position
            val exactPosition = position + positionOffset
            // Maps the scroll position onto a fraction of the pager width: page 0 gives 0.226,
            // page 1 gives 0.774 and halfway gives 0.5. With a 1000 px pager and a 100 px slider,
            // page 0 puts the slider's left edge at 226 - 50 = 176 px.
            val targetX = 0.226f + 0.548f * exactPosition
            slider.x = targetX * viewPager.width - slider.width / 2f
        }

        /**
         * The value received is the scroll state, not a page, and 0 is
         * ViewPager.SCROLL_STATE_IDLE. lastPosition then holds the page reported by the last
         * onPageScrolled call, which is the page at rest. Tab colours are refreshed on every state
         * change.
         */
        override fun onPageScrollStateChanged(position: Int) {
            // The selected tab is only committed once scrolling has stopped
            if (position == 0) setSelectedTab(lastPosition)
            updateTabColors()
        }
    }

    fun setSelectedTab(selectedTab: Int) { this.selectedTab = selectedTab }


    /**
     * Besides detaching the reused root and resetting the title view, it stops the looping
     * shimmers started when each button was shown, including those of buttons that were never
     * displayed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView!!.removeFromParent()
        spdLeague.resetView()
        playButton.stopShimmer(playButtonShimmer)
        buildDraftButton.stopShimmer(buildDraftButtonShimmer)
        startNewSeasonButton.stopShimmer(startNewSeasonButtonShimmer)
    }
}

// The fixture the league shows next is the one setNextMatch keeps as currentMatch.
private val SpdLeague.nextMatch get() = currentMatch
// A match day waits for a draft while the user's team has no starting eleven.
private val SpdLeague.needsDraft get() = myTeam.starting11.isEmpty()
/**
 * The table is brought up to date just by re-sorting the teams.
 */
private fun SpdLeague.updateTable() = sortTeams()
// The next fixture is looked up only while the season still has one.
private fun SpdLeague.updateMatches() { if (!isSeasonOver) setNextMatch() }
