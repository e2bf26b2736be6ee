/*
 * Shows the online draft hub screen: the club header, a star rating from total wins, a seasons
 * progress bar, tournament status and rewards, friendly win/draw/loss counts, and four mode
 * buttons. The layout is inflated once in onCreateView and kept in rootView, so every lazy view
 * lookup must happen after that first inflation. initialize wires the buttons and settles any
 * pending match once per inflation, and updateViews refreshes the displayed values on every
 * onCreateView. onDestroyView detaches the cached view so the next onCreateView can reuse it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.onlineDraftMenu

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
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.autofill.OnlineDraftManager
import com.synotor.pacybitsfut20.onlineDraftManager
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsMenuFragment
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.ScaleTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils

class OnlineDraftMenuFragment : Fragment() {

    /**
     * Null until the first onCreateView; after that it holds the same inflated layout for the
     * fragment's lifetime, which is why all the lazy lookups below stay valid.
     */
    var rootView: View? = null
        private set

    private val topArea by lazy { rootView!!.findViewById<View>(R.id.topArea) }
    private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val clubName by lazy { rootView!!.findViewById<TextView>(R.id.clubName) }
    private val est by lazy { rootView!!.findViewById<TextView>(R.id.est) }
    private val wins by lazy { rootView!!.findViewById<TextView>(R.id.wins) }
    /**
     * Looks up star1 through star5 by resource name, giving a five-element list indexed 0..4 that
     * updateClipLevels relies on.
     */
    private val stars by lazy { (1..5).map { rootView!!.findViewById<ImageView>(getIdResourceId("star$it")) } }

    /**
     * The order of seasons, tournament, friendly and local must match the shadows list and the
     * index switch in setupButtons, because index i pairs each button with shadows[i] and its
     * action.
     */
    private val buttons by lazy {
        listOf(
            R.id.seasonsButton,
            R.id.tournamentButton,
            R.id.friendlyButton,
            R.id.localButton
        ).map { rootView!!.findViewById<RoundedView>(it) }
    }
    private val shadows by lazy {
        listOf(
            R.id.seasonsShadow,
            R.id.tournamentShadow,
            R.id.friendlyShadow,
            R.id.localShadow
        ).map { rootView!!.findViewById<ImageView>(it) }
    }

    private val seasonsCurrentDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.seasonsCurrentDivisionBadge) }
    private val seasonsCurrentDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.seasonsCurrentDivisionPoints) }
    private val seasonsNextDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.seasonsNextDivisionBadge) }
    private val seasonsNextDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.seasonsNextDivisionPoints) }
    private val seasonsProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.seasonsProgressBar) }

    private val tournamentBanner by lazy { rootView!!.findViewById<ImageView>(R.id.tournamentBanner) }
    private val tournamentTimeLeft by lazy { rootView!!.findViewById<TextView>(R.id.tournamentTimeLeft) }
    private val tournamentTrophy by lazy { rootView!!.findViewById<ImageView>(R.id.tournamentTrophy) }
    /**
     * The lines, circles and labels lists hold four entries each, one per tournament round, and
     * the reward lists hold three entries each.
     */
    private val tournamentLines by lazy { (1..4).map { rootView!!.findViewById<View>(getIdResourceId("tournamentLine$it")) } }
    private val tournamentCircles by lazy { (1..4).map { rootView!!.findViewById<ImageView>(getIdResourceId("tournamentCircle$it")) } }
    private val tournamentLabels by lazy { (1..4).map { rootView!!.findViewById<TextView>(getIdResourceId("tournamentLabel$it")) } }
    private val tournamentRewardBubbles by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("tournamentRewardBubble$it")) } }
    private val tournamentRewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("tournamentRewardImage$it")) } }
    private val tournamentRewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>(getIdResourceId("tournamentRewardAmount$it")) } }

    private val friendlyWins by lazy { rootView!!.findViewById<TextView>(R.id.friendlyWins) }
    private val friendlyDraws by lazy { rootView!!.findViewById<TextView>(R.id.friendlyDraws) }
    private val friendlyLosses by lazy { rootView!!.findViewById<TextView>(R.id.friendlyLosses) }

    private val localBadge by lazy { rootView!!.findViewById<ImageView>(R.id.localBadge) }

    /**
     * Reads current values from AppState, the stats store and onlineDraftManager, so it runs on
     * every onCreateView rather than once.
     */
    private fun updateViews() {
        badge.loadImage(
            getDrawableResId(AppState.getBadgeName())
        )
        clubName.text = AppState.getClubName()
        est.text = AppState.getEstablishedDate()
        wins.text = formatWithCommas(AppComponents.getStats().onlineDraft.totalWins)
        updateClipLevels()
        seasonsCurrentDivisionBadge.loadImage(
            onlineDraftManager.getDivisionBadge()
        )
        seasonsCurrentDivisionPoints.text = onlineDraftManager.points.toString()
        // The next target badge is one division number lower, so division 5 shows
        // online_draft_division_4.
        seasonsNextDivisionBadge.loadImage(
            getDrawableResId("online_draft_division_${onlineDraftManager.division - 1}")
        )
        seasonsNextDivisionPoints.text = onlineDraftManager.requiredPoints.toString()
        // Posted to the view's queue, so it runs after this method returns. max is set before
        // progress, so the minimum-fill rule below uses the new required points, e.g. max 200
        // makes the floor 10, so 4 points display as 10 and 0 stays empty.
        rootView!!.post {
            seasonsProgressBar.max = onlineDraftManager.requiredPoints
            val pts = onlineDraftManager.points
            // Any non-zero progress is shown as at least a twentieth of the bar
            seasonsProgressBar.progress = if (pts == 0 || pts > seasonsProgressBar.max / 20) pts else seasonsProgressBar.max / 20
        }
        val blue = "#84CAE7".toColor()
        val gray = "#344D59".toColor()
        // A round segment is blue when its index is at most round.raw, so raw 1 colours the first
        // two lines, labels and circles blue and the last two gray.
        for (i in 0..3) {
            tournamentLines[i].setBgColor(if (i <= onlineDraftManager.round.raw) blue else gray)
            tournamentLabels[i].applyTextColor(if (i <= onlineDraftManager.round.raw) blue else gray)
            tournamentCircles[i].loadImage(if (i <= onlineDraftManager.round.raw) R.drawable.online_draft_menu_bubble_blue else R.drawable.online_draft_menu_bubble_gray)
        }
        // The reward bubbles, images and amounts appear only while the special tournament is
        // active.
        for (view in tournamentRewardBubbles + tournamentRewardImages + tournamentRewardAmounts) {
            view.setInvisible(!onlineDraftManager.special.isActive)
        }
        tournamentBanner.setInvisible(!onlineDraftManager.special.isActive)
        // The trophy takes the banner's place: exactly one of the two is visible at a time.
        tournamentTrophy.setInvisible(onlineDraftManager.special.isActive)
        if (onlineDraftManager.special.isActive) {
            // Only the trailing phrase is recoloured with the given colour, and the duration
            // before it keeps the view's own colour.
            tournamentTimeLeft.colorizeWords(
                "${AppUtils.formatDuration(AppUtils.toDhms(onlineDraftManager.special.expireAt - AppState.getSelectedMode()), false).toUpperCase()} UNTIL TOURNAMENT ENDS",
                listOf("UNTIL TOURNAMENT ENDS"),
                listOf(
                    "#80FFFFFF".toColor()
                )
            )
            // Reads rewards 0 to 2, so an active special is expected to carry at least three
            // rewards.
            for (i in 0..2) {
                val reward = onlineDraftManager.special.rewards[i]
                tournamentRewardImages[i].loadImage(
                    reward.getIconRes()
                )
                tournamentRewardAmounts[i].text =
                    reward.formatAmount(false, "x")
            }
        } else {
            // With no active special, the countdown shows the time until the daily reset.
            tournamentTimeLeft.colorizeWords(
                "${AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.INSTANCE.secondsUntilDayReset()), false).toUpperCase()} UNTIL NEXT TOURNAMENT",
                listOf("UNTIL NEXT TOURNAMENT"),
                listOf(
                    "#80FFFFFF".toColor()
                )
            )
        }
        friendlyWins.text = AppComponents.getStats().onlineDraft.friendlyWins.toString() + " W"
        friendlyDraws.text = AppComponents.getStats().onlineDraft.friendlyDraws.toString() + " D"
        friendlyLosses.text = AppComponents.getStats().onlineDraft.friendlyLosses.toString() + " L"
        localBadge.loadImage(resolveDrawableId(AppState.getBadgeName()))
    }

    private fun setupButtons() {
        // Before opening the badge picker it records this menu in FilterSettings.menu.
        badge.setTapHandler(
            ScaleImageTouchListener(0.95f) {
                FilterSettings.menu = MenuScreen.onlineDraftMenu
                AppHelpers.openFragment("chooseBadge")
            }
        )
        clubName.setTapHandler(
            AlphaClickListener {
                AppComponents.promptClubName.show(clubName)
            }
        )
        // A single listener type serves all four buttons, and the captured index i chooses the
        // action. Each branch sets FilterSettings.difficulty before navigating or searching.
        for (i in 0..3) {
            buttons[i].setTapHandler(
                ScaleTouchListener(
                    shadows[i],
                    "#B3122029".toColor(),
                    "#6633FDA2".toColor()
                ) {
                    when (i) {
                        0 -> {
                            FilterSettings.difficulty = GameMode.onlineDraftSeasons
                            AppHelpers.openFragment("onlineDraftSeasons")
                        }
                        1 -> {
                            FilterSettings.difficulty = GameMode.onlineDraftTournament
                            AppHelpers.openFragment("onlineDraftTournament")
                        }
                        2 -> {
                            FilterSettings.difficulty = GameMode.onlineDraftFriendly
                            // When the onlineModesDisabled preference is set, the friendly button
                            // turns the ad and sound flags on and opens the onlineDraft fragment
                            // from the overlay's completion callback instead of searching for an
                            // opponent.
                            if (PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
                                AppState.adsEnabled = true
                                AppState.soundEnabled = true
                                AppUtils.showOverlay(
                                    completion = {
                                        AppHelpers.openFragment(
                                            "onlineDraft"
                                        )
                                    }
                                )
                            } else {
                                // Skips the opponent search while one is already running, so
                                // repeated taps do not start a second selection.
                                if (!isSearchingForOpponent) {
                                    MyApplication.gamesHelper.selectOpponents()
                                }
                            }
                        }
                        else -> {
                            FilterSettings.difficulty = GameMode.local
                            AppHelpers.openFragment("local")
                        }
                    }
                }
            )
        }
    }

    /**
     * Changes each button's layout parameters only when multiplayer is ready, and reassigns
     * layoutParams so the change takes effect. Otherwise the XML values stay.
     */
    private fun adjustButtonWeights() {
        if (AppState.multiplayerReady) {
            for (button in buttons) {
                val lp = button.layoutParams as ConstraintLayout.LayoutParams
                lp.P = 0.24f
                button.layoutParams = lp
            }
        }
    }

    /**
     * Deferred until after layout, because a button's height and x are zero before it is measured
     * and placed.
     */
    private fun applyLayout() {
        rootView!!.runAfterLayout {
            // The corner radius is 4.8% of the first button's height, so a 200 px button gets 9.6
            // px corners on all four buttons.
            val cr = buttons[0].height * 0.048f
            for (button in buttons) {
                button.setCornerRadius(cr)
            }
            // Stores the first button's left edge in a shared static on VsMenuFragment and aligns
            // the badge's left margin to it.
            VsMenuFragment.menuLeftMargin = buttons[0].x.toInt()
            val lp = badge.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = VsMenuFragment.menuLeftMargin
            badge.layoutParams = lp
        }
    }

    // Fills the five stars according to the points between the thresholds
    private fun updateClipLevels() {
        // Each star's ClipDrawable level runs from 0 (empty) to 10000 (full).
        val points = AppComponents.getStats().onlineDraft.totalWins.toDouble()
        val thresholds = listOf(3.0, 12.0, 26.0, 50.0, 100.0)
        // Up to 3 wins fills the first star from half to full: 0 wins gives 5000 and 3 wins gives
        // 10000. The other four stars are emptied.
        if (points <= thresholds[0]) {
            (stars[0].drawable as ClipDrawable).level = ((0.5 + (points / 3) * 0.5) * 10000).toInt()
            for (v in stars.takeLast(4)) (v.drawable as ClipDrawable).level = 0
        } else if (points >= thresholds[4]) {
            // 100 or more wins fills all five stars.
            for (v in stars) (v.drawable as ClipDrawable).level = 10000
        } else {
            // Between 3 and 100, idx is the first threshold at or above the points, always 1 to 4.
            // For 20 wins, idx is 2: stars 0 and 1 are full, star 2 gets (20−12)/(26−12)·10000 ≈
            // 5714, and the last two stars are emptied.
            val idx = thresholds.indexOfFirst { it >= points }
            for (v in stars.take(idx)) (v.drawable as ClipDrawable).level = 10000
            (stars[idx].drawable as ClipDrawable).level =
                (((points - thresholds[idx - 1]) / (thresholds[idx] - thresholds[idx - 1])) * 10000).toInt()
            for (v in stars.takeLast(4 - idx)) (v.drawable as ClipDrawable).level = 0
        }
    }

    /**
     * Called once per inflation from onCreateView. Button wiring and layout work happen before any
     * pending match is settled.
     */
    fun initialize() {
        setupButtons()
        adjustButtonWeights()
        applyLayout()
        // A cleared flag means a match was not marked finished. The flag is set to true before the
        // match is recorded, so this block runs once per such match, and difficulty is restored
        // from the saved last-played mode.
        if (!PrefsStore.instance.getBoolean(PrefKey.onlineDraftMatchFinished)) {
            PrefsStore.instance.putValue(true, PrefKey.onlineDraftMatchFinished)
            FilterSettings.difficulty = GameMode.Companion.fromRaw(
                PrefsStore.instance.getInt(PrefKey.onlineDraftLastPlayedMode)
            )
            AppComponents.getStats().onlineDraft.finishMatch(true)
        }
        // When the next day is ready, the stored results are cleared and saved.
        if (onlineDraftManager.isNextDayReady) {
            onlineDraftManager.results.clear()
            onlineDraftManager.saveResults()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.setCurrentScreen("onlineDraftMenu")
        // Inflates and initializes only on the first call. Later calls reuse the cached view, so
        // listeners are not attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_online_draft_menu, container, false)
            rootView?.isClickable = true
            initialize()
        }
        // The action bar, banner, loading indicator and title view are reset on every call,
        // because this screen can be returned to with the cached view.
        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.hide()
        AppComponents.getTitleView().resetView()
        AppComponents.getTitleView().setTitleWithIcon(
            R.drawable.title_view_online_draft,
            "ONLINE DRAFT",
            getColor(R.color.online_draft_green)
        )
        updateViews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cached view from its old container. A view that still has a parent cannot
        // be added to a new one, so this lets the next onCreateView return the same view.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
    }
}

// Colours are written as hex strings here; parseColor reads them.
private fun String.toColor() = parseColor(this)
/**
 * Builds the badge for the manager's current division, e.g. division 5 gives
 * online_draft_division_5.
 */
private fun OnlineDraftManager.getDivisionBadge() = getDrawableResId("online_draft_division_$division")
