/*
 * Shows the online draft tournament screen: its name, three rewards, time left, four result cells
 * and a play button whose label and visibility follow the progress held in onlineDraftManager. The
 * root view is inflated once and kept across view recreations. onCreateView wires the play button
 * only on that first inflation but calls refreshContent every time. The tap handler reads the
 * label text that refreshContent wrote. Results are cleared and saved both when a retry or
 * champion run starts and when the screen is left after elimination.
 */
package com.synotor.pacybitsfut20.fragments.onlineDraftMenu

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.onlineDraftManager
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.TournamentRound
import com.synotor.pacybitsfut20.customViews.OnlineDraftTournamentResultCell
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler

class OnlineDraftTournamentFragment : Fragment() {
    var rootView: View? = null
        private set
    /**
     * Each lazy lookup runs once, on first use, against the cached rootView; touching any of these
     * before onCreateView has inflated it throws on the non-null assertion.
     */
    private val badge by lazy { rootView!!.findViewById<ImageView>(R.id.badge) }
    private val nameLabel by lazy { rootView!!.findViewById<TextView>(R.id.name) }
    private val endsInLabel by lazy { rootView!!.findViewById<TextView>(R.id.endsInLabel) }
    /**
     * The three reward lists line up by index with the first three entries of rewardPlayers in
     * refreshContent.
     */
    private val rewardBubbles by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("rewardBubble$it")) } }
    private val rewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("rewardImage$it")) } }
    private val rewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>(getIdResourceId("rewardAmount$it")) } }
    private val championBackground by lazy { rootView!!.findViewById<ImageView>(R.id.championBackground) }
    private val championText by lazy { rootView!!.findViewById<ImageView>(R.id.championText) }
    private val timeUntilNextIcon by lazy { rootView!!.findViewById<View>(R.id.timeUntilNextIcon) }
    private val timeUntilNextLabel by lazy { rootView!!.findViewById<TextView>(R.id.timeUntilNextLabel) }
    private val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }
    private val playButtonLabel by lazy { rootView!!.findViewById<TextView>(R.id.playButtonLabel) }
    private val cells by lazy { (1..4).map { rootView!!.findViewById<OnlineDraftTournamentResultCell>(getIdResourceId("cell$it")) } }

    // Text size in pixels, relative to the laid-out root height
    private fun scaleTimeText() = rootView!!.runAfterLayout { timeUntilNextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView!!.height * 0.035f) }

    private fun refreshContent() {
	// Every cell is reset and rebound on each refresh, because the same cached views are shown
	// again after the screen is reopened.
	cells.forEach { it.reset(); it.bindResult() }
        val tournament = onlineDraftManager.special
        val rewards = onlineDraftManager.rewardPlayers

        // The tournament's own name is shown only while it is active, otherwise a fixed title.
        nameLabel.text = if (tournament.isActive) tournament.name else "TOURNAMENT"

        (0..2).forEach { i ->
            rewardImages[i].loadImage(rewards[i].getIconRes(big = true))
            // Indexes 0 to 2 are read directly, so rewardPlayers must hold at least three entries
            // or this throws.
            rewardAmounts[i].text = rewards[i].formatAmount(false, "x")
        }

        // When the tournament is not active, the time shown falls back to secondsUntilWeekSeason;
        // the same formatted duration is reused for the champion countdown below.
        val approxRuntime = if (tournament.isActive) tournament.expireAt - AppState.getSelectedMode() else TimeUtils.INSTANCE.secondsUntilWeekSeason()
        val duration = AppUtils.instance.formatDuration(AppUtils.instance.toDhms(approxRuntime), true)
        endsInLabel.text = "ENDS IN ${duration.uppercase()}"

        // These defaults are set on every refresh so that a champion layout from an earlier visit
        // does not linger; the branches below only override them.
        val buttonText = "NEXT GAME"
        playButtonLabel.text = buttonText
	playButton.setInvisible(false)
	timeUntilNextIcon.setInvisible(true)
	timeUntilNextLabel.setInvisible(true)
	championBackground.setInvisible(true)
	championText.setInvisible(true)

        // The checks run in order: no results gives START, elimination gives TRY AGAIN, and
        // reaching the champion round is checked last; a run still in progress keeps NEXT GAME.
        if (onlineDraftManager.results.isEmpty()) {
            playButtonLabel.text = "START"
        } else if (onlineDraftManager.isEliminated) {
            playButtonLabel.text = "TRY AGAIN"
        } else if (onlineDraftManager.round == TournamentRound.champion) {
            // A champion still gets START if the next day is ready, or if an active tournament is
            // not yet claimed.
            if (onlineDraftManager.isNextDayReady || tournament.isActive && !tournament.isClaimed) {
                playButtonLabel.text = "START"
            } else {
                // Champion: show the badge and the countdown to the next tournament instead of the play button
		championBackground.setInvisible(false)
		championText.setInvisible(false)
		playButton.setInvisible(true)
		timeUntilNextIcon.setInvisible(false)
		timeUntilNextLabel.setInvisible(false)
		timeUntilNextLabel.text = "${duration.uppercase()} UNTIL NEXT TOURNAMENT"
            }
        }
    }

    /**
     * Runs once per inflated root view, from onCreateView.
     */
    fun setupPlayButton() {
        scaleTimeText()
        playButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true, {
            // Comparing against the label text ties this to the strings written by refreshContent;
            // changing "TRY AGAIN" there without changing it here stops the reset.
            if (playButtonLabel.text.toString() == "TRY AGAIN" || onlineDraftManager.round == TournamentRound.champion) {
                // Starting over clears the stored results and saves the empty list before any new
                // match is sought.
                onlineDraftManager.results.clear()
                onlineDraftManager.saveResults()
            }
            // With onlineModesDisabled set, ads and sound are switched on and the "onlineDraft"
            // fragment is opened behind the overlay instead of searching for a match.
            if (PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
                AppState.setAdsEnabled(true)
                AppState.setSoundEnabled(true)
                AppUtils.instance.showOverlay {
                    AppHelpers.openFragment("onlineDraft")
                }
            } else {
                // Taps are ignored while a search for an opponent is already running, so one press
                // never starts two searches.
                if (isSearchingForOpponent) return@ScaleImageTouchListener
                MyApplication.gamesHelper.findRandomMatch2()
            }
        }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("onlineDraftTournament")
        // The view is inflated and the button wired only once; later calls reuse the cached root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_online_draft_tournament, container, false)
            rootView?.isClickable = true
            setupPlayButton()
        }
        MainActivity.accessor.mainActivity.supportActionBar!!.hide()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.hide()
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_online_draft, "TOURNAMENT", -1)
        FilterSettings.setDifficulty(GameMode.onlineDraftTournament)
        refreshContent()

        // The flag is cleared before the dialog is shown, so the rewards dialog appears once per
        // win.
        if (onlineDraftManager.tournamentWon) {
            onlineDraftManager.setTournamentWon(false)
            DialogRewardsThree.show()
        }

        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the cached root lets onCreateView return it again, since an Android view can
        // have only one parent.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
        // An eliminated player's results are wiped on leaving, so the next visit shows START
        // rather than TRY AGAIN.
        if (onlineDraftManager.isEliminated) {
            onlineDraftManager.results.clear()
            onlineDraftManager.saveResults()
        }
    }
}
