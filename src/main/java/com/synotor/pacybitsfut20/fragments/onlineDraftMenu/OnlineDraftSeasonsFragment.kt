/*
 * Shows the online draft seasons screen, which holds the club identity, the current division,
 * point progress toward the division target, that division's four rewards and the season stats,
 * and starts a match from the play button. onCreateView inflates the layout only while rootView is
 * null and keeps it across view recreations, so taps and layout tweaks are wired once, while
 * bindData runs on every call. The lazy view fields all read rootView, so they must not be touched
 * before the first inflate. onDestroyView detaches the kept root from its parent so the next
 * onCreateView can return it again.
 */
package com.synotor.pacybitsfut20.fragments.onlineDraftMenu

import com.synotor.pacybitsfut20.fragments.P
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
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.onlineDraftManager
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour
import com.synotor.pacybitsfut20.fragments.squadbuilder.VsMenuFragment
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgressTo
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class OnlineDraftSeasonsFragment : Fragment() {

    /**
     * Each lazy lookup resolves once and then stays cached; because rootView is kept rather than
     * re-inflated, the cached views stay attached to the layout that is returned.
     */
    private val mainArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.mainArea) }
    private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val clubName by lazy { rootView!!.findViewById<TextView>(R.id.clubName) }
    private val est by lazy { rootView!!.findViewById<TextView>(R.id.est) }
    private val currentDivisionBadge by lazy { rootView!!.findViewById<ImageView>(R.id.currentDivisionBadge) }
    private val divisionPromotion by lazy { rootView!!.findViewById<TextView>(R.id.divisionPromotion) }
    private val progressRingMain by lazy { rootView!!.findViewById<ProgressBar>(R.id.progressRingMain) }
    private val progressRingSecondary by lazy { rootView!!.findViewById<ProgressBar>(R.id.progressRingSecondary) }
    private val currentDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.currentDivisionPoints) }
    private val nextDivisionPoints by lazy { rootView!!.findViewById<TextView>(R.id.nextDivisionPoints) }
    /**
     * Slot ids are built from the names rewardImage1 to rewardImage4 (and rewardAmount1 to
     * rewardAmount4 below), so the layout must define all eight ids.
     */
    private val rewardImages by lazy { (1..4).map { i -> rootView!!.findViewById<ImageView>(getIdResourceId("rewardImage$i")) } }
    private val rewardAmounts by lazy { (1..4).map { i -> rootView!!.findViewById<TextView>(getIdResourceId("rewardAmount$i")) } }
    private val lastFiveGames by lazy { rootView!!.findViewById<LastGames>(R.id.lastFiveGames) }
    private val currentStreak by lazy { rootView!!.findViewById<TextView>(R.id.currentStreak) }
    private val wins by lazy { rootView!!.findViewById<TextView>(R.id.wins) }
    private val skillRating by lazy { rootView!!.findViewById<TextView>(R.id.skillRating) }
    private val div1Titles by lazy { rootView!!.findViewById<TextView>(R.id.div1Titles) }
    private val promotions by lazy { rootView!!.findViewById<TextView>(R.id.promotions) }
    private val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }

    private fun bindData() {
        loadImage(badge, getDrawableResId(AppState.getBadgeName()))
        clubName.text = AppState.getClubName()
        est.text = AppState.getEstablishedDate()
        loadImage(currentDivisionBadge, getDrawableResId("online_draft_division_${onlineDraftManager.division}"))
        divisionPromotion.text = "DIVISION ${onlineDraftManager.division} ${if (onlineDraftManager.division == 1) "TITLE" else "PROMOTION"}"
        // Whenever the manager has any points, the secondary ring is shortened by 4 extra units,
        // both here and in the animated target below.
        val added = if (onlineDraftManager.points == 0) 0 else 4
        // The starting ring value comes from the number currently shown in currentDivisionPoints,
        // scaled to 0..276 with integer division. For example, with 5 shown and requiredPoints 20
        // the result is 5 * 276 / 20 = 69, and the secondary ring gets 276 - 69 - 4 = 203. The
        // text must parse as an integer and requiredPoints must not be zero.
        progressRingMain.progress = currentDivisionPoints.text.toString().toInt() * 276 /
                onlineDraftManager.requiredPoints
        progressRingSecondary.progress = 276 - progressRingMain.progress - added
        // The counter is read here before it starts animating, so it counts from the old shown
        // value up to the manager's points over 1000.
        currentDivisionPoints.animateIntText(currentDivisionPoints.text.toString().toInt(),
            onlineDraftManager.points, 1000)
        nextDivisionPoints.text = onlineDraftManager.requiredPoints.toString()
        // Target ring value for the manager's points. With 10 of 20 points it is 138, so the
        // secondary ring heads to 276 - 138 - 4 = 134. With 20 of 20 it is 276, and Math.max turns
        // the -4 into 0.
        val progress = onlineDraftManager.points * 276 /
                onlineDraftManager.requiredPoints
        // Both rings animate through runDelayed(3L) with the same duration, so they move together
        // from the starting values set above.
        runDelayed(3L) {
            progressRingMain.animateProgressTo(progress, 1000)
            progressRingSecondary.animateProgressTo(Math.max(276 - progress - added, 0), 1000)
        }
        val rewards = MyApplication.tournamentHelper.getOnlineDraftRewards(onlineDraftManager.division)
        // All four reward slots get an icon and an amount, so the list must have at least four
        // entries.
        for (i in 0..3) {
            loadImage(rewardImages[i], rewards[i].getIconRes(big = true))
            rewardAmounts[i].text = rewards[i].formatAmount(true, "X")
        }
        lastFiveGames.set(AppComponents.getStats().onlineDraft.seasonsLastFiveGames)
        currentStreak.text = "${AppComponents.getStats().onlineDraft.seasonsWinStreak} WINS"
        wins.text = AppComponents.getStats().onlineDraft.seasonsWins.toString()
        skillRating.text = AppComponents.getStats().skillRating
        div1Titles.text = AppComponents.getStats().onlineDraft.seasonsTopTargetsReached.toString()
        // The promotions figure is 10 minus the division number, so division 1 shows 9 and
        // division 10 shows 0.
        promotions.text = (10-onlineDraftManager.division).toString()
    }

    private fun setupClickListeners() {
        // Before opening chooseBadge, FilterSettings records onlineDraftSeasons as the menu
        // screen.
        badge.setTapHandler(ScaleImageTouchListener(
            0.95f, 0.5f, null, false, false,
            {
                FilterSettings.setMenu(MenuScreen.onlineDraftSeasons)
                openFragment("chooseBadge")
            }
        ))
        clubName.setTapHandler(AlphaClickListener({ AppComponents.promptClubName.show(clubName) }))
        playButton.setTapHandler(ScaleImageTouchListener(
            0.97f, 0.5f, null,
            true,
            true,
            {
                // When the onlineModesDisabled preference is set, the tap turns the ad and sound
                // flags on and opens onlineDraft behind AppUtils.showOverlay instead of starting
                // matchmaking.
                if (PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
                    AppState.adsEnabled = true
                    AppState.soundEnabled = true
                    AppUtils.showOverlay { openFragment("onlineDraft") }
                } else {
                    // While a search for an opponent runs, the tap does nothing.
                    if (isSearchingForOpponent) return@ScaleImageTouchListener
                    MyApplication.gamesHelper.findRandomMatch2()
                }
            }
        ))
    }

    private fun adjustLayout() {
        // Only when multiplayerReady is set, P becomes 0.77f, and the params are assigned back to
        // mainArea so the view takes them up.
        if (AppState.multiplayerReady) {
            mainArea.layoutParams = (mainArea.layoutParams as ConstraintLayout.LayoutParams).apply {
                P = 0.77f
            }
        }
        // The badge margin is set only after rootView has been laid out. The edited params are
        // assigned back to badge so the new left margin is applied.
        rootView!!.runAfterLayout {
            (badge.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = VsMenuFragment.badgeMargin()
                badge.layoutParams = this
            }
        }
    }

    /**
     * Stays null until the first onCreateView and is then reused on every later one.
     */
    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.setCurrentScreen("onlineDraftSeasons")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_online_draft_seasons, container, false)
            // A clickable root takes touches on its empty areas, so they do not fall through to
            // views beneath it.
            rootView?.isClickable = true
            initViews()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.bottomBar.refresh()
        MainActivity.topBar.update()
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_online_draft, "SEASONS", -1)
        bindData()
        // The flag is cleared before the dialog is shown, so each season advance shows the rewards
        // dialog only once.
        if (onlineDraftManager.isSeasonAdvanced) {
            onlineDraftManager.isSeasonAdvanced = false
            DialogRewardsFour.show()
        }
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, Android does not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item id is checked, so any item that reaches this method takes a screenshot before
        // the default handling runs.
        MyApplication.settingsHelper.takeScreenshot()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called only on the first inflate, so listeners and layout changes are not stacked up on the
     * kept view.
     */
    fun initViews() {
        setupClickListeners()
        adjustLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept root must leave its old parent, or the next onCreateView could not return it to
        // be attached again.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
    }
}
