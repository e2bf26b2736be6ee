/*
 * Shows the player's weekly Bingo standing: points this week, time until the next competition, and
 * badges for the previous, current and next rank, with the progress toward the next rank animated.
 * onCreateView inflates the layout once and keeps it. It then rebuilds the ranks on
 * BingoLeaderboardManager and calls refreshRankings. refreshRankings fills the text and calls
 * updateNextRank, updateCurrentRank and updatePreviousRank. All three read the rank list, which is
 * indexed by rank, so the next rank sits at index rank - 1 and the previous one at rank + 1. The
 * private extensions at the end give the screen its own names for BingoLeaderboardManager members.
 * Every lateinit view must be bound by initViews before any refresh method runs.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.bingoranking

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuSection
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.bingo.BingoLeaderboardManager
import com.synotor.pacybitsfut20.bingo.Challenge
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.fragments.PackOpenerFragment
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.TabScaleTouchListener
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler

class BingoRankingFragment : Fragment() {

    /**
     * Inflated once and kept across view recreations; onDestroyView detaches it from its parent so
     * onCreateView can return the same instance again. It stays null until the first onCreateView.
     */
    private var rootView: View? = null


    // Rankings and Leaderboard
    private lateinit var rankingButton: PercentRelativeLayout
    private lateinit var leaderboardButton: PercentRelativeLayout
    /**
     * Opens the pack opener on the Bingo pack; see the handler in initViews.
     */
    private lateinit var playBingoButton: PercentRelativeLayout
    private lateinit var rankingButtonText: AutoResizeTextView
    private lateinit var leaderboardButtonText: AutoResizeTextView

    /**
     * Filled by refreshRankings with the manager's pointsThisWeek, formatted with commas.
     */
    private lateinit var pointsThisWeek: AutoResizeTextView
    private lateinit var timeRemaining: AutoResizeTextView

    // Rank Progress
    private lateinit var nextRankLine: PercentRelativeLayout
    /**
     * Both moving areas are repositioned in a posted runnable, because their targets depend on
     * measured heights and widths that are only known after layout.
     */
    private lateinit var nextRankMovingArea: PercentRelativeLayout
    private lateinit var nextRankArea: PercentRelativeLayout
    private lateinit var nextRankBadge: ImageView
    private lateinit var nextRankReward1Cover: ImageView
    private lateinit var nextRankRewardCoins: AutoResizeTextView
    private lateinit var nextRankReward1Count: AutoResizeTextView
    private lateinit var nextRankReward2Count: AutoResizeTextView
    private lateinit var currentRankArea: PercentRelativeLayout
    private lateinit var currentRankMovingArea: PercentRelativeLayout
    private lateinit var currentRankBadge: ImageView
    private lateinit var currentRankReward1Cover: ImageView
    private lateinit var currentRankName: AutoResizeTextView
    private lateinit var currentRankPercent: AutoResizeTextView
    private lateinit var currentRankRewardsTitle: AutoResizeTextView
    private lateinit var currentRankRewardCoins: AutoResizeTextView
    private lateinit var currentRankReward1Count: AutoResizeTextView
    private lateinit var currentRankReward2Count: AutoResizeTextView
    /**
     * Driven by AnimationUtils.animateProgress from 0 to progress * 1000, so a full rank
     * corresponds to the value 1000.
     */
    private lateinit var currentRankProgressBar: ProgressBar
    private lateinit var previousRankLine: PercentRelativeLayout
    private lateinit var previousRankBadge: ImageView

    // Error button
    private lateinit var errorButton: View
    /**
     * The error button shows only while the manager's isThisWeekDone is false; tapping it opens
     * the leaderboard tutorial.
     */
    private lateinit var errorButtonText: AutoResizeTextView
    private lateinit var errorButtonIcon: ImageView


    /**
     * Binds every lateinit view from rootView and attaches tap handlers. It must run once after
     * inflation and before refreshRankings, or the lateinit fields throw when read. onCreateView
     * guarantees this by calling it only when rootView was just inflated.
     */
    fun initViews() {
        rankingButton = rootView!!.findViewById(R.id.rankingButton)
        leaderboardButton = rootView!!.findViewById(R.id.leaderboardButton)
        playBingoButton = rootView!!.findViewById(R.id.playBingoButton)
        rankingButtonText = rootView!!.findViewById(R.id.rankingButtonText)
        leaderboardButtonText = rootView!!.findViewById(R.id.leaderboardButtonText)

        pointsThisWeek = rootView!!.findViewById(R.id.pointsThisWeek)
        timeRemaining = rootView!!.findViewById(R.id.timeRemaining)

        nextRankLine = rootView!!.findViewById(R.id.nextRankLine)
        nextRankMovingArea = rootView!!.findViewById(R.id.nextRankMovingArea)
        nextRankArea = rootView!!.findViewById(R.id.nextRankArea)
        nextRankBadge = rootView!!.findViewById(R.id.nextRankBadge)
        nextRankReward1Cover = rootView!!.findViewById(R.id.nextRankReward1Cover)
        nextRankRewardCoins = rootView!!.findViewById(R.id.nextRankRewardCoins)
        nextRankReward1Count = rootView!!.findViewById(R.id.nextRankReward1Count)
        nextRankReward2Count = rootView!!.findViewById(R.id.nextRankReward2Count)

        currentRankArea = rootView!!.findViewById(R.id.currentRankArea)
        currentRankMovingArea = rootView!!.findViewById(R.id.currentRankMovingArea)
        currentRankBadge = rootView!!.findViewById(R.id.currentRankBadge)
        currentRankReward1Cover = rootView!!.findViewById(R.id.currentRankReward1Cover)
        currentRankName = rootView!!.findViewById(R.id.currentRankName)
        currentRankPercent = rootView!!.findViewById(R.id.currentRankPercent)
        currentRankRewardsTitle = rootView!!.findViewById(R.id.currentRankRewardsTitle)
        currentRankRewardCoins = rootView!!.findViewById(R.id.currentRankRewardCoins)
        currentRankReward1Count = rootView!!.findViewById(R.id.currentRankReward1Count)
        currentRankReward2Count = rootView!!.findViewById(R.id.currentRankReward2Count)
        currentRankProgressBar = rootView!!.findViewById(R.id.currentRankProgressBar)
        previousRankLine = rootView!!.findViewById(R.id.previousRankLine)
        previousRankBadge = rootView!!.findViewById(R.id.previousRankBadge)

        errorButton = rootView!!.findViewById(R.id.errorButton)
        errorButtonText = rootView!!.findViewById(R.id.errorButtonText)
        errorButtonIcon = rootView!!.findViewById(R.id.errorButtonIcon)


        // Click handler for Rankings: does nothing when clicked
        rankingButton.setTapHandler(TabScaleTouchListener(rankingButtonText, R.color.white, R.color.white) {})

        // Click handler for Leaderboard: opens the leaderboard
        leaderboardButton.setTapHandler(
            TabScaleTouchListener(
                leaderboardButtonText,
                R.color.bingo_ranking_tab_gray,
                R.color.bingo_ranking_tab_gray
            ) {
                // Navigation goes through AppHelpers by a string screen name, not through a
                // FragmentTransaction here.
                AppHelpers.openFragment("bingoLeaderboard")
            }
        )

        // Click handler for error button: shows the bingo leaderboard tutorial
        errorButton.setTapHandler(
            AlphaClickListener {
                // Shows the leaderboard tutorial rather than the general Bingo tutorial that
                // onCreateView may show.
                AppComponents.dialogTutorial.show(TutorialDialog.TutorialType.bingoLeaderboardTutorial)
            }
        )

        // Click handler for Play Bingo: selects the bingo pack, opens the pack opener, and logs an event with the all-time points
        playBingoButton.setTapHandler(
            AlphaClickListener {
                // The tab is set before the pack and the navigation, so the pack opener opens with
                // the Bingo section selected.
                FilterSettings.setTab(MenuSection.bingo)
                // The !! throws if the packs map has no "bingo" entry.
                PackOpenerFragment.setCurrentPack(MyApplication.packsHelper.packs["bingo"]!!)
                AppHelpers.openFragment("packOpener")
                // Logs the all-time point total, not the weekly one, as the event parameter.
                Analytics.logEvent("Bingo", "Clicked on Play Bingo", mapOf("All-Time Points" to AppComponents.bingoHelper.allTimePoints()))
            }
        )

    }


    // Updates the views for the next rank
    private fun updateNextRank() {
        // Rank 0 has no next rank
        if (AppComponents.bingoHelper.currentChallenge().rank == 0) {
            // Hide the next-rank views
            nextRankLine.visibility = View.INVISIBLE
            // The method returns early here, so the badge, rewards and moving-area animation are
            // left as they were.
            nextRankArea.visibility = View.INVISIBLE
            return
        } else {
            // Show the next-rank views
            nextRankLine.visibility = View.VISIBLE
            nextRankArea.visibility = View.VISIBLE
        }

        // Get the next rank
        val nextRank = AppComponents.bingoHelper.challenges()[AppComponents.bingoHelper.currentChallenge().rank - 1]

        // Position the moving area based on the current rank progress
        MainActivity.accessor.handler.post {
            // Starts the moving area at the bottom edge of the line, so the animation always rises
            // from zero progress. For example, with a line height of 300 px, a moving area height
            // of 100 px and progress 0.5, the area animates from y = 300 to 300 - 0.5 * 100 = 250.
            nextRankMovingArea.y = nextRankLine.height.toFloat()
            val progress = computeRankProgress()
            ObjectAnimator.ofFloat(nextRankMovingArea, "y", nextRankLine.height - progress * nextRankMovingArea.height)
                .setDuration(1000L).apply {
                    interpolator = DecelerateInterpolator()
                    start()
                }
        }

        // Update the views
        nextRankBadge.setImageResource(nextRank.level)
        nextRankRewardCoins.text = nextRank.reward.coins.formatWithCommas()
        // The first reward item's id is looked up as a pack key to get the cover; the !! throws if
        // the rewards name a pack that packsHelper does not hold.
        val pack = MyApplication.packsHelper.packs[nextRank.reward.items[0].first]!!
        nextRankReward1Cover.setImageResource(AppUtils.getDrawableId(pack.cover))
        // Item amounts were widened to Double by the items extension and are truncated back here,
        // so an amount of 3 shows as "x3". Both items[0] and items[1] are read, so the reward list
        // needs at least three entries, counting the coins.
        nextRankReward1Count.text = "x${nextRank.reward.items[0].second.toInt()}"
        nextRankReward2Count.text = "x${nextRank.reward.items[1].second.toInt()}"
    }


    // Updates the views for the current rank
    private fun updateCurrentRank() {
        // Unlike the next and previous rank views, this one has no edge case; every rank has a
        // current-rank display.
        val currentRank = AppComponents.bingoHelper.currentChallenge()

        // Update the rank name, badge and percentage
        currentRankBadge.setImageResource(currentRank.level)
        currentRankName.text = currentRank.name
        // The player-percentage line is left blank for ranks 0, 1 and 2. From rank 3 on, a stage
        // of 12 shows "12% OF ALL PLAYERS".
        currentRankPercent.text = if (currentRank.rank < 3) "" else  "${currentRank.stage}% OF ALL PLAYERS"

        // Move and animate the moving area based on the current rank progress
        MainActivity.accessor.handler.post {
            // Resets the marker to the left edge first, so the animation replays from zero each
            // time the rankings refresh.
            currentRankMovingArea.x = 0F
            val progress = computeRankProgress()
            // Progress 0.42 animates the bar from 0 to 420 over 1000 ms, and the marker moves to
            // 0.42 * bar width; with a 600 px bar that is 252 px.
            AnimationUtils.animateProgress(currentRankProgressBar, 0, (progress * 1000).toInt(), 1000, DecelerateInterpolator())
            ObjectAnimator.ofFloat(currentRankMovingArea, "x", progress * currentRankProgressBar.width)
                .setDuration(1000L).apply {
                    interpolator = DecelerateInterpolator()
                    start()
                }
        }

        // Update the rank name, coins, and items of the rewards
        currentRankRewardsTitle.text = "${currentRank.name} REWARDS"
        currentRankRewardCoins.text = currentRank.reward.coins.formatWithCommas()
        val pack = MyApplication.packsHelper.packs[currentRank.reward.items[0].first]!!
        currentRankReward1Cover.setImageResource(AppUtils.getDrawableId(pack.cover))
        currentRankReward1Count.text = "x${currentRank.reward.items[0].second.toInt()}"
        currentRankReward2Count.text = "x${currentRank.reward.items[1].second.toInt()}"
    }


    // Updates the views for the previous rank
    private fun updatePreviousRank() {
        // If previous rank exists
        previousRankLine.visibility = if (AppComponents.bingoHelper.currentChallenge().rank != 14) View.VISIBLE else View.INVISIBLE
        previousRankBadge.visibility = if (AppComponents.bingoHelper.currentChallenge().rank != 14) View.VISIBLE else View.INVISIBLE
        // Rank 14 is treated as the lowest rank, so it has no entry at rank + 1 to show.
        if (AppComponents.bingoHelper.currentChallenge().rank == 14) return

        // Get the previous rank
        val previousRank = AppComponents.bingoHelper.challenges()[AppComponents.bingoHelper.currentChallenge().rank + 1]

        // Update the views
        previousRankBadge.setImageResource(previousRank.level)
    }


    // Computes the progress within the current rank
    private fun computeRankProgress(): Float {
        // Rank 0 has no next rank
        if (AppComponents.bingoHelper.currentChallenge().rank == 0) {
            // At rank 0 there is no next rank, so the current-rank bar shows as full.
            return 1F
        }

        // Returns the fraction of the way from the current rank to the next one. It is 1 at rank 0
        // and otherwise is not clamped here.
        val currentRank = AppComponents.bingoHelper.currentChallenge()
        // The next, better rank sits one index lower in the rank list.
        val nextRank = AppComponents.bingoHelper.challenges()[currentRank.rank-1]

        // For ranks 1 and 2, or with fewer than 200 points, use the weekly points
        return if (currentRank.rank == 1 || currentRank.rank == 2 ||
            (AppComponents.bingoHelper.isOffline() && AppComponents.bingoHelper.onlinePoints() < 200) ||
            (!AppComponents.bingoHelper.isOffline() && AppComponents.bingoHelper.offlinePoints() < 200)) {
            // Compute the ranking based on weekly points
            (1F * AppComponents.bingoHelper.weeklyPoints() - currentRank.tier) / (nextRank.tier - currentRank.tier)

        }
        else {
            // Otherwise, compute the ranking based on the rank percentages
            (1F * currentRank.stage - AppComponents.bingoHelper.baseScore()) / (currentRank.stage - nextRank.stage)
        }
    }


    /**
     * Runs every time the view is created, so the banner, tutorial, title and submission checks
     * below repeat on each return to this screen, while inflation and initViews happen only once.
     * The order matters: refresh rebuilds the ranks before refreshRankings reads them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.showScreen("bingoRanking")
        // A kept rootView skips inflation and view binding; onDestroyView has already removed it
        // from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bingo_ranking, container, false)
            initViews()
        }

        MainActivity.accessor.host.supportActionBar!!.show()
        // If the user is playing offline
        if (AppComponents.bingoHelper.isOffline()) {
            // While the week's rank is finalized, the banner ad is hidden and its placeholder
            // keeps the layout space.
            MainActivity.bannerAd.visibility = View.INVISIBLE
            MainActivity.bannerPlaceholder.visibility = View.VISIBLE
        } else {
            // Show a tutorial for the bingo if the user has not seen it before
            if (!PrefsStore.getBoolean(PrefKey.seenBingoTutorial)) {
                // The 200 ms delay lets the screen show before the tutorial dialog opens.
                AppHelpers.runDelayed(200L) { AppComponents.dialogTutorial.show(TutorialDialog.TutorialType.bingoTutorial) }
            }
            MainActivity.accessor.host.showBanner()
        }
        MainActivity.accessor.host.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.show()
        MainActivity.title.setInvisible(true)
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.bingo_logo_small, "", -1)
        // Rebuilds the manager's ranks so currentRank and ranks match the latest points before
        // anything is drawn.
        AppComponents.bingoHelper.refresh()

        refreshRankings()
        // Submissions are handled only once the week is finalized and a submission time greater
        // than 0 is stored in prefs.
        if (AppComponents.bingoHelper.isOffline() && AppComponents.bingoHelper.hasSubmission()) {
            // If the submission was invalid, reset the week without giving rewards
            if (AppComponents.bingoHelper.isInvalidSubmission()) {
                // Weekly points are reset, the ranks are rebuilt, and the views are refreshed
                // again. The screen then shows the reset state, not the rejected score.
                AppComponents.bingoHelper.resetWeek()
                AppComponents.bingoHelper.refresh()
                refreshRankings()
                MainActivity.getDialogAlert().show(
                    "INVALID SUBMISSION",
                    "Your score submission was invalid, and therefore no rewards were given. Please make sure to set the correct date and time on your device.", "OK", 1
                )
            }
            else {
                // Otherwise, claim rewards and show the reward dialog
                RewardCollector.applyRewards(AppComponents.bingoHelper.currentChallenge().reward)
                // Rewards for the current rank are applied before the dialog is resumed, so the
                // dialog opens after the player's totals already include them.
                AppComponents.dialogBingoRewards.onResume()
            }
        }

        return rootView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // A screenshot is taken, but the method still returns the superclass result instead of
            // consuming the item.
            R.id.screenshot -> MyApplication.settingsHelper.takeScreenshot()
        }
        return super.onOptionsItemSelected(item)
    }


    // Refreshes the information for the rankings
    fun refreshRankings() {

        // Update the weekly points
        pointsThisWeek.text = AppComponents.bingoHelper.weeklyPoints().formatWithCommas()

        // Update the time remaining
        timeRemaining.text = "${
            if (AppComponents.bingoHelper.isOffline()) "0 DAYS" else
                AppUtils.formatDuration(AppUtils.toDhms(AppState.queueCount)).toUpperCase()
        } UNTIL NEXT COMPETITION"

        // Show or hide the error button
        errorButton.visibility = if (AppComponents.bingoHelper.hasNotice()) View.VISIBLE else View.GONE

        // Update the ranking areas
        updateNextRank()
        updateCurrentRank()
        updatePreviousRank()
    }


    /**
     * Detaching the kept rootView lets the next onCreateView add it to a new container, which
     * would otherwise fail because the view already has a parent. The !! assumes onCreateView ran
     * and set rootView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        // Undoes the icon title set in onCreateView, so the next screen starts from the default
        // title view.
        AppComponents.getTitleView().resetView()
    }

}

// Names this screen uses for the weekly Bingo leaderboard; each points at BingoLeaderboardManager's own.
private fun BingoLeaderboardManager.allTimePoints() = pointsAllTime
/**
 * Weekly points drive both the points label and the tier-based progress for ranks 1 and 2.
 */
private fun BingoLeaderboardManager.weeklyPoints() = pointsThisWeek
private fun BingoLeaderboardManager.currentChallenge() = currentRank
private fun BingoLeaderboardManager.challenges() = ranks
private fun BingoLeaderboardManager.refresh() = buildRanks()
private fun BingoLeaderboardManager.resetWeek() = resetWeeklyPoints()
private fun BingoLeaderboardManager.baseScore() = percentile
// The week's competition is over once its rank is finalized.
private fun BingoLeaderboardManager.isOffline() = isRankFinalized
/**
 * Returns the number of entries in thisWeekScores, not a sum of points; computeRankProgress
 * compares it against 200.
 */
private fun BingoLeaderboardManager.onlinePoints() = thisWeekScores.size
/**
 * Returns the number of entries in previousWeekScores; it is used for the 200-entry check when the
 * rank is not finalized.
 */
private fun BingoLeaderboardManager.offlinePoints() = previousWeekScores.size
// A score was submitted; it is invalid when its time lies outside the current week's window.
private fun BingoLeaderboardManager.hasSubmission() = PrefsStore.instance.getInt(PrefKey.bingoPointsSubmissionTime) > 0
/**
 * A submission is treated as invalid exactly when isSubmittedThisWeek is false.
 */
private fun BingoLeaderboardManager.isInvalidSubmission() = !isSubmittedThisWeek
/**
 * Drives the error button: it is visible while isThisWeekDone is false.
 */
private fun BingoLeaderboardManager.hasNotice() = !isThisWeekDone
// A rank's rewards are the generator's bundle for it: coins first, then the pack and the rest.
private val Challenge.reward get() = MyApplication.tournamentHelper.getRankRewards(rank)
/**
 * The coin amount is the first entry of the list; first() throws NoSuchElementException on an
 * empty list.
 */
private val List<RewardItem>.coins get() = first().getAmount()
/**
 * Drops the coin entry and pairs each remaining id with its amount as a Double. For example,
 * entries [coins 500, pack "gold" 2, item 1] become [("gold", 2.0), (id, 1.0)].
 */
private val List<RewardItem>.items get() = drop(1).map { it.id to it.getAmount().toDouble() }
