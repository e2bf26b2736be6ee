/*
 * Shows the versus club seasons screen: club badge and name, division progress rings, division
 * rewards, season stats and the day's entry conditions. The view is inflated once and kept in
 * rootView, so setup wires taps and layout only on first inflation, while updateViews re-reads
 * AppState, vsSeasons, statsStore and the tournament helper on every onCreateView. Every view
 * field is a lazy lookup on rootView and must not be touched before inflation. Taps hand off to
 * the VsClubChooseBadgeAction and VsPlayAction lambdas, and onDestroyView detaches the cached view
 * so a later onCreateView can attach it again.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.fragments.P
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.clubNameEditor
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour
import com.synotor.pacybitsfut20.fragments.PlayerListUtils
import com.synotor.pacybitsfut20.statsStore
import com.synotor.pacybitsfut20.titleView
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgressTo
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.ltmHelper
import com.synotor.pacybitsfut20.vsHelper as vsSeasons
import java.util.Locale

class VsSeasonsFragment : Fragment() {

    /**
     * Survives onDestroyView; a non-null value tells onCreateView to reuse the view instead of
     * inflating and wiring it again.
     */
    var rootView: View? = null
        private set

    // ── View refs ──

    private val mainArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.mainArea) }

    // Club info
    private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val clubName by lazy { rootView!!.findViewById<TextView>(R.id.clubName) }
    private val est by lazy { rootView!!.findViewById<TextView>(R.id.est) }

    // Progress
    private val currentDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.currentDivisionBadge) }
    private val divisionPromotion by lazy { rootView!!.findViewById<TextView>(R.id.divisionPromotion) }
    private val progressRingMain by lazy { rootView!!.findViewById<ProgressBar>(R.id.progressRingMain) }
    private val progressRingSecondary by lazy { rootView!!.findViewById<ProgressBar>(R.id.progressRingSecondary) }
    private val currentDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.currentDivisionPoints) }
    private val nextDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.nextDivisionPoints) }
    /**
     * Looked up by the id names rewardImage1 to rewardImage4, so index 0 holds rewardImage1;
     * rewardAmounts follows the same order.
     */
    private val rewardImages by lazy {
        (1..4).map { rootView!!.findViewById<ImageView>("rewardImage$it".getIdResourceId()) }
    }
    private val rewardAmounts by lazy {
        (1..4).map { rootView!!.findViewById<TextView>("rewardAmount$it".getIdResourceId()) }
    }

    // Stats
    private val lastFiveGames by lazy { rootView!!.findViewById<LastGames>(R.id.lastFiveGames) }
    private val currentStreak by lazy { rootView!!.findViewById<TextView>(R.id.currentStreak) }
    private val wins by lazy { rootView!!.findViewById<TextView>(R.id.wins) }
    private val skillRating by lazy { rootView!!.findViewById<TextView>(R.id.skillRating) }
    private val div1Titles by lazy { rootView!!.findViewById<TextView>(R.id.div1Titles) }
    private val promotions by lazy { rootView!!.findViewById<TextView>(R.id.promotions) }

    // Conditions
    private val timeUntilNewConditions by lazy { rootView!!.findViewById<TextView>(R.id.timeUntilNewConditions) }
    private val conditionsOpenEntryArea by lazy { rootView!!.findViewById<View>(R.id.conditionsOpenEntryArea) }
    private val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }
    /**
     * Six condition slots; updateViews expects the first three children of each to be two
     * ImageViews and then a TextView.
     */
    private val conditions by lazy {
        (1..6).map { rootView!!.findViewById<ConstraintLayout>("condition$it".getIdResourceId()) }
    }

    /**
     * Runs on every onCreateView, so each value is set in full each time, including alpha and
     * visibility on reused condition slots.
     */
    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        // Club info
        badge.loadImage(AppState.getBadgeName().getDrawableResId())
        clubName.text = AppState.getClubName()
        est.text = AppState.getEstablishedDate()

        // Progress
        currentDivisionBadge.loadImage(vsSeasons.divisionResId)
        // Division 1 reads as a title race, for example DIVISION 1 TITLE, and any other division
        // as, for example, DIVISION 3 PROMOTION.
        divisionPromotion.text =
            "DIVISION ${vsSeasons.division} ${if (vsSeasons.division == 1) "TITLE" else "PROMOTION"}"

        // The points number currently shown in the view is read back and used as the start of both
        // the count-up and the rings' initial values.
        val divisionPointsInt = currentDivisionPoints.text.toString().toInt()
        // Once any points exist, a gap of 4 ring units is left between the two rings; with zero
        // points the secondary ring fills the rest.
        val startingMargin = if (vsSeasons.points == 0) 0 else 4
        // 276 is the full ring range used throughout. Integer division: 30 of 60 points gives 138,
        // and a target of zero throws ArithmeticException.
        progressRingMain.progress = (divisionPointsInt * 276) / vsSeasons.targetPoints
        progressRingSecondary.progress = 276 - (progressRingMain.progress) - startingMargin
        currentDivisionPoints.animateIntText(divisionPointsInt, vsSeasons.points, 1000)
        nextDivisionPoints.text = vsSeasons.targetPoints.toString()

        // Target for the rings: 45 of 60 points gives 207, so the secondary ring animates to 276 -
        // 207 - 4 = 65, floored at 0.
        val mainProgress = (vsSeasons.points * 276) / vsSeasons.targetPoints
        // Deferred so the rings first show the old values set above and then animate toward the
        // new ones.
        AppHelpers.runDelayed(3) {
            progressRingMain.animateProgressTo(mainProgress, 1000)
            progressRingSecondary.animateProgressTo(maxOf(276 - mainProgress - startingMargin, 0), 1000)
        }

        // Rewards
        val rewards = MyApplication.tournamentHelper.getVsSuperRewards(vsSeasons.division)
        // All four reward slots get an icon and an amount.
        (0..3).forEach {
            // The division's rewards must hold at least four entries; any entries beyond the
            // fourth are not shown.
            rewardImages[it].loadImage(rewards[it].getIconRes(big = true))
            rewardAmounts[it].text = rewards[it].formatAmount(true, "X")
        }

        // Stats
        lastFiveGames.set(statsStore.vs.seasonsLastFiveGames)
        currentStreak.text = "${statsStore.vs.seasonsWinStreak} WINS"
        wins.text = statsStore.vs.seasonWins.toString()
        skillRating.text = statsStore.vs.getRecentForm(null)
        div1Titles.text = statsStore.vs.seasonsTitles.toString()
        // Derived from the division alone: division 10 shows 0 and division 1 shows 9.
        promotions.text = (10 - vsSeasons.division).toString()

        // Conditions
        timeUntilNewConditions.text =
            "${AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.secondsUntilDayReset())).uppercase(Locale.getDefault())} UNTIL NEW CONDITIONS"

        // The open-entry area is hidden when the division has conditions and is not 10, and shown
        // otherwise.
        conditionsOpenEntryArea.setInvisible(vsSeasons.conditions.isNotEmpty() && vsSeasons.division != 10)
        // Every slot is hidden first, so slots filled on an earlier visit stay hidden when fewer
        // conditions exist now; the filled slots are shown again below.
        conditions.forEach { layout ->
            layout.setInvisible(true)
        }

        // Conditions are filled only outside vsFriendly and when the division is not 10; otherwise
        // every slot stays hidden.
        if (FilterSettings.difficulty != GameMode.vsFriendly && vsSeasons.division != 10) {
            // set the conditions
            vsSeasons.conditions.forEachIndexed { i, condition ->
                if (i <= 5) {
                    // Only indexes 0 to 5 map to slots, so conditions past the sixth are ignored;
                    // children are read by position, not by id.
                    val conditionIcon1 = conditions[i].getChildAt(0) as ImageView
                    val conditionIcon2 = conditions[i].getChildAt(1) as ImageView
                    val conditionText = conditions[i].getChildAt(2) as TextView
                    val conditionsWithFirstIconFull = setOf("certain_league", "certain_nation", "certain_club", "card_color")
                    // For the four listed types, the icon fills the first image and the second
                    // image is cleared. Other types get the icon in the second image, over a faint
                    // circle.
                    if (conditionsWithFirstIconFull.contains(condition.type)) {
                        // Alpha is set in both branches because the slot is reused and may still
                        // carry 0.15 from an earlier condition.
                        conditionIcon1.alpha = 1.0f
                        conditionIcon1.loadImage(condition.icon)
                        conditionIcon2.loadImage(0)
                    } else {
                        conditionIcon1.alpha = 0.15f
                        conditionIcon1.setImageResourceSafe(R.drawable.circle)
                        conditionIcon2.loadImage(condition.icon)
                    }
                    conditionText.text = condition.text
                    conditions[i].setInvisible(false)
                }
            }
        }
    }

    /**
     * Called only from setup, so the handlers are attached once per inflated view.
     */
    private fun setupButtons() {
        badge.setTapHandler(
            ScaleImageTouchListener(0.95f, closure = VsClubChooseBadgeAction),
        )

        clubName.setTapHandler(
            AlphaClickListener(action = {
                clubNameEditor.show(clubName)
            }),
        )

        playButton.setTapHandler(
            ScaleImageTouchListener(0.97f, playSound = true, closure = VsPlayAction),
        )
    }

    /**
     * Called only from setup; P on mainArea is set to 0.77f only when multiplayer is ready,
     * otherwise the layout's own value stays.
     */
    private fun setupLayout() {
        if (AppState.multiplayerReady) {
            mainArea.updateLayoutParams<ConstraintLayout.LayoutParams> {
                P = 0.77f
            }
        }

        // The badge margin is applied after rootView has been laid out, taking its value from
        // VsMenuFragment.badgeLeftMargin().
        rootView!!.runAfterLayout {
            badge.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftMargin = VsMenuFragment.badgeLeftMargin()
            }
        }
    }

    /**
     * Runs once per inflated view; after wiring taps and layout, it builds a squad from vsState
     * and passes the squad's average rating, as an Int, to ltmHelper.
     */
    fun setup() {
        setupButtons()
        setupLayout()

        ltmHelper.setSquadRating(
            PlayerListUtils.averageRatingInt(
                vsSeasons.vsState.buildSquad(99, "4-3-3", false, true)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The current screen is recorded on every visit, before the cached-view check.
        MainActivity.setCurrentScreen("vsSeasons")

        // Inflation and setup happen only for a new view; a reused rootView keeps its listeners
        // and layout changes.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_seasons, container, false)
            rootView?.isClickable = true
            setup()
        }

        // The action bar is shown with an up button, along with the banner, on every visit.
        MainActivity.instance.supportActionBar!!.show()
        MainActivity.instance.showBanner()
        MainActivity.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.navigationBar.reset()
        MainActivity.currencyBar.refresh()

        titleView.setTitleWithIcon(
            R.drawable.title_view_vs,
            "CLUB",
            -1,
        )

        // Called after the title and bars are set and before the promotion check, so the dialog
        // opens over current data.
        updateViews()

        // The flag is cleared before the season's rewards dialog shows, so later visits skip this step.
        if (vsSeasons.promoted) {
            vsSeasons.promoted = false
            DialogRewardsFour.show()
        }

        // Stored as false on every visit, whether or not any conditions are shown.
        PrefsStore.save(false, PrefKey.vsNewSeasonsConditions)

        // The loading screen is hidden last, once the view holds fresh data.
        MainActivity.loadingScreen.hide(300)

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu is never called and the screenshot item
        // does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // There is no item id check: any selection takes a screenshot before the default handling.
        MyApplication.settingsHelper.takeScreenshot()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached view is detached so the next onCreateView can hand it to a new container;
        // Android rejects a view that still has a parent.
        rootView!!.removeFromParent()
        titleView.resetView()
    }
}

// androidx core-ktx's updateLayoutParams: edits the view's layout params and sets them back.
private inline fun <reified T : android.view.ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    // The cast throws ClassCastException if the view's params are not a T.
    val params = layoutParams as T
    params.block()
    // Assigning the params back is what makes the view apply them; editing the object alone would
    // not request a new layout.
    layoutParams = params
}
