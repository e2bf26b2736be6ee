/*
 * Builds the Versus hub screen, showing the club header, a five-star win meter and one panel each
 * for seasons, tournaments, friendlies and squads. The inflated view is kept in rootView and
 * reused, so the one-time wiring in initialize runs only once, while populate refreshes every
 * panel on each onCreateView. Every lazy view lookup dereferences rootView and so must not run
 * before the first inflate. The four buttons, their shadows and the screens they open share one
 * index order: seasons, tournaments, friendly, squads. After the first layout, the first button's
 * x position is stored in the companion's selectedTab and reused as the badge's left margin.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.fragments.P
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.filter.Tournament
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.stopShimmer
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.ScaleTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils

class VsMenuFragment : Fragment() {
    /**
     * Set only by onCreateView and never cleared, so later calls reuse the same view tree instead
     * of inflating again.
     */
    var rootView: View? = null
        private set

    private val topArea by lazy { rootView!!.findViewById<View>(R.id.topArea) }

    private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val clubName by lazy { rootView!!.findViewById<TextView>(R.id.clubName) }
    private val est by lazy { rootView!!.findViewById<TextView>(R.id.est) }
    private val wins by lazy { rootView!!.findViewById<TextView>(R.id.wins) }
    /**
     * Looks up star1 to star5 by resource name, so index 0 is the first star that
     * updateProgressLevels fills.
     */
    private val stars by lazy { (1..5).map { rootView!!.findViewById<ImageView>("star$it".getIdResourceId()) } }

    /**
     * The order of these ids must match shadows and the when branches in setupButtons, since all
     * three are indexed by the same 0 to 3.
     */
    private val buttons by lazy {
        listOf(R.id.seasonsButton, R.id.tournamentsButton, R.id.friendlyButton, R.id.squadsButton).map {
            rootView!!.findViewById<RoundedView>(it)
        }
    }
    private val shadows by lazy {
        listOf(R.id.seasonsShadow, R.id.tournamentsShadow, R.id.friendlyShadow, R.id.squadsShadow).map {
            rootView!!.findViewById<ImageView>(it)
        }
    }

    private val seasonsCurrentDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.seasonsCurrentDivisionBadge) }
    private val seasonsCurrentDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.seasonsCurrentDivisionPoints) }
    private val seasonsNextDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.seasonsNextDivisionBadge) }
    private val seasonsNextDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.seasonsNextDivisionPoints) }
    private val seasonsProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.seasonsProgressBar) }
    private val seasonsNewConditionsBanner by lazy { rootView!!.findViewById<ImageView>(R.id.seasonsNewConditionsBanner) }

    /**
     * Four regular tournament slots; index 4 of vsHelper.tournaments is used separately for the
     * super league row.
     */
    private val tournamentsBadges by lazy { (1..4).map { rootView!!.findViewById<ImageView>("tournamentsBadge$it".getIdResourceId()) } }
    private val tournamentsNames by lazy { (1..4).map { rootView!!.findViewById<TextView>("tournamentsName$it".getIdResourceId()) } }
    private val tournamentsShines by lazy { (1..4).map { rootView!!.findViewById<ImageView>("tournamentsShine$it".getIdResourceId()) } }
    private val tournamentsChampions by lazy { (1..4).map { rootView!!.findViewById<ImageView>("tournamentsChampion$it".getIdResourceId()) } }
    /**
     * Only three separators sit between the four tournament slots.
     */
    private val tournamentsSeparators by lazy { (1..3).map { rootView!!.findViewById<View>("tournamentsSeparator$it".getIdResourceId()) } }
    private val tournamentsNewBanner by lazy { rootView!!.findViewById<ImageView>(R.id.tournamentsNewBanner) }
    private val tournamentsSuperLeagueBackground by lazy { rootView!!.findViewById<ImageView>(R.id.tournamentsSuperLeagueBackground) }
    private val tournamentsSuperLeagueName by lazy { rootView!!.findViewById<TextView>(R.id.tournamentsSuperLeagueName) }
    private val tournamentsSuperLeagueTimeLeft by lazy { rootView!!.findViewById<TextView>(R.id.tournamentsSuperLeagueTimeLeft) }

    private val friendlyWins by lazy { rootView!!.findViewById<TextView>(R.id.friendlyWins) }
    private val friendlyDraws by lazy { rootView!!.findViewById<TextView>(R.id.friendlyDraws) }
    private val friendlyLosses by lazy { rootView!!.findViewById<TextView>(R.id.friendlyLosses) }

    private val squadsCards by lazy { (1..3).map { rootView!!.findViewById<CardSmall>("squadsCard$it".getIdResourceId()) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.logScreen("vsMenu")
        // Inflates and wires the screen only on the first call; later calls go straight to
        // refreshing the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_menu, container, false)
            // Being clickable, the root takes taps itself so they do not reach views beneath it.
            rootView?.isClickable = true
            initialize()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.hide()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.hide()
        MainActivity.accessor.topBar.show()

        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_vs, "VERSUS", R.color.vs_red.getColor())

        // Runs on every creation, so stats changed on other screens appear when returning here.
        populate()

        MainActivity.accessor.loading.hide(200)

        return rootView
    }

    /**
     * Runs once per inflated view: it attaches tap handlers, adjusts the button layout and
     * schedules sizing that needs measured heights.
     */
    fun initialize() {
        setupButtons()
        adjustButtonLayout()
        setupCornersAndMargins()

        // A false flag means the last Versus match was never marked finished; it is set true first
        // so this recovery happens only once.
        if (!PrefsStore.getBoolean(PrefKey.vsMatchFinished)) {
            PrefsStore.setValue(true, PrefKey.vsMatchFinished)

            // Restores the mode of that unfinished match and marks it as disconnected in the
            // stats.
            FilterSettings.difficulty = GameMode.Companion.fromRaw(PrefsStore.getInt(PrefKey.vsLastPlayedMode))
            AppComponents.stats.vs.isDisconnected = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the cached view from its old container so the next onCreateView can return it
        // to a new one.
        rootView!!.removeFromParent()

        AppComponents.getTitleView().resetView()
    }

    private fun populate() {
        badge.loadImage(AppState.getBadgeName().getDrawableResId())
        clubName.text = AppState.getClubName()
        est.text = AppState.getEstablishedDate()
        wins.text = AppComponents.stats.vs.wins.formatWithCommas()

        updateProgressLevels()

        seasonsNewConditionsBanner.setInvisible(!PrefsStore.getBoolean(PrefKey.vsNewSeasonsConditions))
        seasonsCurrentDivisionBadge.loadImage(AppComponents.vsHelper.divisionResId)
        seasonsCurrentDivisionPoints.text = AppComponents.vsHelper.points.toString()
        // The next division's badge is the drawable named with the current division number minus
        // one.
        seasonsNextDivisionBadge.loadImage("vs_division_${AppComponents.vsHelper.division - 1}".getDrawableResId())
        seasonsNextDivisionPoints.text = AppComponents.vsHelper.targetPoints.toString()
        // Posted to the main handler so the bar is updated on a later pass, after the current work
        // finishes.
        MainActivity.accessor.handler.post {
            seasonsProgressBar.max = AppComponents.vsHelper.targetPoints
            // Any non-zero progress shows at least a twentieth of the bar
            seasonsProgressBar.progress = if (AppComponents.vsHelper.points != 0 && AppComponents.vsHelper.points <= seasonsProgressBar.max / 20)
                seasonsProgressBar.max / 20 else AppComponents.vsHelper.points
        }

        tournamentsNewBanner.setInvisible(!PrefsStore.getBoolean(PrefKey.vsNewTournaments))
        // Seconds until the weekly season resets, split into days, hours, minutes and seconds and
        // shown in upper case.
        val timeLeft = AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.secondsUntilWeekSeason()), true).toUpperCase()
        val superLeagueChampion = AppComponents.vsHelper.hasFiveTournamentsDone()
        val superLeagueQualified = AppComponents.vsHelper.hasFourTournamentsDone()
        // Either super league state hides all regular tournament slots and shows the single super
        // league row.
        val superLeague = superLeagueChampion || superLeagueQualified
        tournamentsBadges.forEach {
            it.setInvisible(superLeague)
        }
        tournamentsNames.forEach {
            it.setInvisible(superLeague)
        }
        tournamentsChampions.forEach {
            it.setInvisible(superLeague)
        }
        tournamentsShines.forEach {
            it.setInvisible(superLeague)
        }
        tournamentsSeparators.forEach {
            it.setInvisible(superLeague)
        }
        // Resets the background before one of the branches below sets it, so a stale image is not
        // carried over between refreshes.
        tournamentsSuperLeagueBackground.loadImage(0)
        tournamentsSuperLeagueName.setInvisible(!superLeagueChampion && !superLeagueQualified)
        tournamentsSuperLeagueTimeLeft.setInvisible(!superLeagueChampion && !superLeagueQualified)
        // Champion is checked first, so when both counts hold, the champion text and color win.
        if (superLeagueChampion) {
            tournamentsSuperLeagueBackground.loadImage(R.drawable.vs_menu_super_league_champion)
            tournamentsSuperLeagueName.text =
                "${(AppComponents.vsHelper.tournaments[4] as Tournament).name} CHAMPION"
            tournamentsSuperLeagueName.applyTextColor("#4D70E1".parseColor())
            tournamentsSuperLeagueTimeLeft.text = "NEW WEEK STARTS IN $timeLeft"
        } else if (superLeagueQualified) {
            tournamentsSuperLeagueBackground.loadImage(R.drawable.vs_menu_super_league_qualified)
            tournamentsSuperLeagueName.text = (AppComponents.vsHelper.tournaments[4] as Tournament).name
            tournamentsSuperLeagueName.applyTextColor("#F50E45".parseColor())
            tournamentsSuperLeagueTimeLeft.text = "$timeLeft LEFT TO COMPLETE"
        } else {
            (0..3).forEach {
                val t = AppComponents.vsHelper.tournaments[it] as Tournament
                val completed = t.isChampion
                t.loadBadge(tournamentsBadges[it])
                tournamentsNames[it].text = t.name
                tournamentsChampions[it].setInvisible(!completed)
                tournamentsShines[it].setInvisible(completed)
                tournamentsNames[it].applyTextColor((if (completed) "#7993E4" else "#8A8E9C").parseColor())
                tournamentsBadges[it].alpha = if (completed) 0.3f else 1f
            }
        }

        friendlyWins.text = "${AppComponents.getStats().vs.friendlyWins} W"
        friendlyDraws.text = "${AppComponents.getStats().vs.friendlyDraws} D"
        friendlyLosses.text = "${AppComponents.getStats().vs.friendlyLosses} L"

        val squads = AppComponents.vsHelper.squads
        if (squads.isEmpty()) {
            // With no squads, three fixed player ids fill the cards, using findByIdOrNew.
            squadsCards[0].set(Player.findByIdOrNew("id194765"))
            squadsCards[1].set(Player.findByIdOrNew("id183277"))
            squadsCards[2].set(Player.findByIdOrNew("id138956"))
        } else {
            // Show the best attacker, controller and defender of the first squad, each a different player
            val players = squads[0]!!.players
            // Each !! needs a match, so the first squad must hold at least three players with
            // different ids.
            squadsCards[0].set(players.maxBy { it.vsAttack }!!)
            // Excluding ids already chosen lets one player appear on only one card even if they
            // lead several stats.
            squadsCards[1].set(players.filter { it.id != squadsCards[0].player.id }.maxBy { it.vsControl }!!)
            squadsCards[2].set(players.filter { it.id != squadsCards[0].player.id && it.id != squadsCards[1].player.id }
                .maxBy { it.vsDefense }!!)
        }
    }

    private fun setupButtons() {
        // Records vsMenu as the menu to come back to before opening the badge chooser.
        badge.setTapHandler(ScaleImageTouchListener(pressedScale = 0.95f) {
            FilterSettings.menu = MenuScreen.vsMenu
            AppHelpers.openFragment("chooseBadge")
        })

        clubName.setTapHandler(AlphaClickListener {
            AppComponents.promptClubName.show(clubName)
        })

        (0..3).forEach {
            // Each button drives its matching shadow through ScaleTouchListener with two fixed
            // colors, and its index picks the game mode and screen.
            buttons[it].setTapHandler(
                ScaleTouchListener(
                    shadows[it],
                    "#99FFFFFF".parseColor(),
                    "#CC1F202E".parseColor(),
                    {
                        when (it) {
                            0 -> {
                                FilterSettings.difficulty = GameMode.vsSeasons
                                AppHelpers.openFragment("vsSeasons")
                            }
                            1 -> {
                                FilterSettings.difficulty = GameMode.vsTournaments
                                AppHelpers.openFragment("vsTournamentsMenu")
                            }
                            // Friendly and squads open the same vsSquads screen, and only the
                            // difficulty set here tells them apart.
                            2 -> {
                                FilterSettings.difficulty = GameMode.vsFriendly
                                AppHelpers.openFragment("vsSquads")
                            }
                            else -> {
                                FilterSettings.difficulty = GameMode.vsSquads
                                AppHelpers.openFragment("vsSquads")
                            }
                        }
                    })
            )
        }
    }

    /**
     * When multiplayer is ready, every button's layout params are changed and assigned back so the
     * change takes effect.
     */
    private fun adjustButtonLayout() {
        if (AppState.multiplayerReady) {
            buttons.forEach {
                (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    P = 0.24f
                }.also { params -> it.layoutParams = params }
            }
        }
    }

    private fun setupCornersAndMargins() {
        // Waits for layout because button heights and positions are zero until the views are
        // measured.
        rootView!!.runAfterLayout {
            // The radius scales with button height, so a 250 px button gets corners of 12 px.
            val roundCorner = buttons[0].height * 0.048f
            buttons.forEach {
                it.setCornerRadius(roundCorner)
            }

            // Saves the first button's left edge in the shared companion field, so the badge lines
            // up with it and other code can read it.
            selectedTab = buttons[0].x.toInt()

            (badge.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = selectedTab
            }.also {
                badge.layoutParams = it
            }
        }
    }

    // Fills the five stars according to the points thresholds
    private fun updateProgressLevels() {
        // Wins set the fill, with the cut-offs 3, 12, 35, 70 and 150 each marking where one star
        // is full.
        val progress = AppComponents.stats.vs.wins.toDouble()
        val levels = listOf(3.0, 12.0, 35.0, 70.0, 150.0)
        // Up to 3 wins, the first star runs from half to full, so 0 wins shows level 5000 and 3
        // wins shows 10000, with the rest empty.
        if (progress <= levels[0]) {
            (stars[0].drawable as ClipDrawable).level = ((((progress / 3) * 0.5 + 0.5) * 10000).toInt())
            stars.takeLast(4).forEach {
                (it.drawable as ClipDrawable).level = 0
            }
        } else if (progress >= levels[4]) {
            stars.forEach {
                (it.drawable as ClipDrawable).level = 10000
            }
        } else {
            // Example: 20 wins finds index 2 (cut-off 35), fills stars 0 and 1, sets star 2 to (20
            // − 12) / (35 − 12) × 10000 = 3478 and clears stars 3 and 4.
            val nextEndIndex = levels.indexOfFirst { it >= progress }
            stars.take(nextEndIndex).forEach {
                (it.drawable as ClipDrawable).level = 10000
            }
            (stars[nextEndIndex].drawable as ClipDrawable).level =
                (((progress - levels[nextEndIndex - 1]) / (levels[nextEndIndex] - levels[nextEndIndex - 1])) * 10000).toInt()
            // Clears the stars after the partly filled one; 4 − index is how many remain after it.
            stars.takeLast(4 - nextEndIndex).forEach {
                (it.drawable as ClipDrawable).level = 0
            }
        }
    }

    /**
     * selectedTab lives here, so it is shared by every instance and keeps its value after a
     * fragment instance is gone.
     */
    companion object {
        /**
         * Holds the first button's x position in pixels once layout runs; it is 0 until then.
         */
        var selectedTab = 0
        // The badge's left margin kept in selectedTab, under the names the other menus use.
        var menuLeftMargin: Int
            get() = selectedTab
            set(value) { selectedTab = value }
        /**
         * Both functions just return selectedTab, so every accessor gives the same margin.
         */
        fun badgeMargin() = selectedTab
        fun badgeLeftMargin() = selectedTab
    }
}
