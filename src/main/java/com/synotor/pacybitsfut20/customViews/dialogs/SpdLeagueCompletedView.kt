/*
 * Builds and runs the end-of-season dialog for the draft league. One shared instance inflates its
 * layout once, and each show resets every child view from the league manager's current league and
 * stats before sliding in. Rewards pop in with staggered delays and shimmers; a tap swaps them for
 * a stats panel with an animated pie chart; a second tap hides the dialog and may open the
 * unlocked-league view. Delayed callbacks re-enable touch after each animation and install the
 * next click action.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.util.*

class SpdLeagueCompletedView(context: Context = MainActivity.accessor.getActivity()) : ConstraintLayout(context) {

    // Every view lookup is lazy, and the layout is inflated in init during construction, so the
    // first access always finds the inflated children.
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val border: RoundedView by lazy { findViewById<RoundedView>(R.id.border) }
    val header: TextView by lazy { findViewById<TextView>(R.id.header) }
    val headerBadge: ImageView by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val separator: View by lazy { findViewById<View>(R.id.separator) }

    val placeArea: View by lazy { findViewById<View>(R.id.placeArea) }
    val place2nd3rd: ImageView by lazy { findViewById<ImageView>(R.id.place2nd3rd) }
    val placeTextView: TextView by lazy { findViewById<TextView>(R.id.placeTextView) }
    val champion: ImageView by lazy { findViewById<ImageView>(R.id.champion) }

    val statsArea: View by lazy { findViewById<View>(R.id.statsArea) }
    val totalPoints: TextView by lazy { findViewById<TextView>(R.id.totalPoints) }
    val chart: PieChart by lazy { findViewById<PieChart>(R.id.chart) }
    val winPercent: TextView by lazy { findViewById<TextView>(R.id.winPercent) }
    val wins: TextView by lazy { findViewById<TextView>(R.id.wins) }
    val draws: TextView by lazy { findViewById<TextView>(R.id.draws) }
    val losses: TextView by lazy { findViewById<TextView>(R.id.losses) }
    val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    val goalsScored: TextView by lazy { findViewById<TextView>(R.id.goalsScored) }
    val goalsConceded: TextView by lazy { findViewById<TextView>(R.id.goalsConceded) }
    val cleanSheets: TextView by lazy { findViewById<TextView>(R.id.cleanSheets) }

    val rewardsArea: View by lazy { findViewById<View>(R.id.rewardsArea) }
    // Reward ids are resolved by name, e.g. rewardCover1 to rewardCover4, so the layout must
    // define four of each and two bottom labels; list position is the slot index used by
    // populateRewards and animateRewards.
    val rewardImages: List<ImageView> by lazy { (1..4).map { findViewById<ImageView>("rewardCover$it".getIdResourceId()) } }
    val rewardAmounts: List<TextView> by lazy { (1..4).map { findViewById<TextView>("rewardCount$it".getIdResourceId()) } }
    val rewardNames: List<TextView> by lazy { (1..4).map { findViewById<TextView>("rewardName$it".getIdResourceId()) } }
    val rewardShimmers: List<MaskableFrameLayout> by lazy { (1..4).map { findViewById<MaskableFrameLayout>("shimmer$it".getIdResourceId()) } }
    val rewardBottomLabels: List<TextView> by lazy { (1..2).map { findViewById<TextView>("rewardBottomLabel$it".getIdResourceId()) } }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_completed, this)
    }

    // Completion is marked shown and saved right away, not after the animation; animateRewards
    // runs from the block given to showDialog.
    fun show() {
        // The instance is reused across shows, so the reset comes first to undo the alpha,
        // visibility and touch state left by the previous run.
        resetViews()
        showDialog(dialog, background, AnimationType.slide, headerBadge) {
            animateRewards()
        }
        AppComponents.leagueManager.setCompletionShown(true)
        AppComponents.leagueManager.save()
    }

    fun dismiss() {
        // Touch is turned off before hiding so the click action set earlier is not triggered again
        // while the dialog animates out.
        dialog.isTouchEnabled = false
        hideDialog(dialog, background, AnimationType.slide, headerBadge) {
            // When the hide finishes, the looping shimmers are stopped. An unlocked id other than
            // -1 is then looked up in leagues and then in extraLeagues, and first throws
            // NoSuchElementException if neither holds that achievementId.
            rewardShimmers.forEach { it.stopShimmer() }

            // Show the newly unlocked league, if there is one
            if (AppComponents.leagueManager.unlockedLeagueId != -1) {
                (AppComponents.leagueManager.leagues.find { it.achievementId == AppComponents.leagueManager.unlockedLeagueId } ?: AppComponents.leagueManager.extraLeagues.first { it.achievementId == AppComponents.leagueManager.unlockedLeagueId }).apply {
                    LeagueUnlockedView.show(this)
                }
            }
        }
    }

    private fun resetViews() {
        dialog.isTouchEnabled = false
        statsArea.alpha = 0f
        // rewardsArea goes back to 1 because animateStats faded it out last time, while statsArea
        // starts hidden until the first tap.
        rewardsArea.alpha = 1f
        rewardImages.forEach { it.alpha = 0f }
        rewardAmounts.forEach { it.alpha = 0f }
        rewardNames.forEach { it.alpha = 0f }
        rewardShimmers.forEach { it.isInvisible = true }
        rewardBottomLabels.forEach { it.alpha = 0f }

        headerBadge.loadImage(AppComponents.leagueManager.currentLeague.badge)
        header.text = AppComponents.leagueManager.currentLeague.name.uppercase()

        // Place 1 gets the champion styling; every other value, including 2 and 3, goes through
        // setupPlace.
        when (val place = AppComponents.leagueManager.stats.place) {
            1 -> {
                setupChampion()
            }
            else -> {
                setupPlace(place)
            }
        }

        totalPoints.text = AppComponents.leagueManager.stats.points.toString()
        setupChart()
        // The integer percentage truncates: 2 wins in 3 played gives 66. Zero played shows 0
        // instead of dividing by zero.
        winPercent.text = (if (AppComponents.leagueManager.stats.played == 0) 0 else AppComponents.leagueManager.stats.wins * 100 / AppComponents.leagueManager.stats.played).toString()
        wins.text = AppComponents.leagueManager.stats.wins.toString()
        draws.text = AppComponents.leagueManager.stats.draws.toString()
        losses.text = AppComponents.leagueManager.stats.losses.toString()
        // Share of goals scored on a 0 to 1000 scale: 30 scored and 20 conceded gives 30000 / 50 =
        // 600, and no goals at all gives 0.
        progressBar.progress = if (AppComponents.leagueManager.stats.goalsScored + AppComponents.leagueManager.stats.goalsConceded == 0) 0 else AppComponents.leagueManager.stats.goalsScored * 1000 / (AppComponents.leagueManager.stats.goalsScored + AppComponents.leagueManager.stats.goalsConceded)
        goalsScored.text = AppComponents.leagueManager.stats.goalsScored.toString()
        goalsConceded.text = AppComponents.leagueManager.stats.goalsConceded.toString()
        cleanSheets.text = AppComponents.leagueManager.stats.cleanSheets.toString()

        // Reward slots are filled during the reset, so they are already in place at alpha 0 before
        // animateRewards pops them in.
        populateRewards()
    }

    private fun setupChampion() {
        // Reports the current league's achievementId to the special badges helper as won, then
        // restyles the border and separator. The cast requires the border background to be a
        // GradientDrawable.
        AppComponents.specialBadgesHelper.onLeagueWon(AppComponents.leagueManager.currentLeague.achievementId)
        (border.background as GradientDrawable).setStroke(dpToPx(1.5f), "#B5A062".parseColor())
        separator.backgroundColor = "#B19A58".parseColor()
        placeArea.isInvisible = true
        champion.isInvisible = false
    }

    private fun setupPlace(place: Int) {
        (border.background as GradientDrawable).setStroke(dpToPx(1.5f), "#ACAEB2".parseColor())
        separator.backgroundColor = "#6E88A0".parseColor()
        placeArea.isInvisible = false
        champion.isInvisible = true
        // Places 2 and 3 have their own images. Other places clear the image and rely on the text
        // below; for example, place 5 shows its uppercased ordinal followed by PLACE.
        when (place) {
            2 -> place2nd3rd.loadImage(R.drawable.spd_league_completed_2nd_place)
            3 -> place2nd3rd.loadImage(R.drawable.spd_league_completed_3rd_place)
            else -> place2nd3rd.clearImage()
        }
        placeTextView.text = when {
            place <= 3 -> ""
            else -> "${place.ordinalSuffix().uppercase()} PLACE"
        }
    }

    // The chart is set up as a static ring with a 90 percent hole and no legend, labels, values,
    // touch or rotation.
    private fun setupChart() {
        with(chart) {
            description.text = ""
            legend.isEnabled = false
            setHighlighter(null)
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 90f
            transparentCircleRadius = 0f
            setDrawEntryLabels(false)
            isRotationEnabled = false
            isHighlightPerTapEnabled = false
            setTouchEnabled(false)
        }
        // Equal slices when no games have been played
        val entries = AppComponents.leagueManager.stats.played.toFloat().let {
            // Slices are fractions of games played: 5 wins, 3 draws and 2 losses out of 10 give
            // 0.5, 0.3 and 0.2.
            if (it == 0f) listOf(0.333f, 0.333f, 0.333f)
            else listOf(
                AppComponents.leagueManager.stats.wins / it,
                AppComponents.leagueManager.stats.draws / it,
                AppComponents.leagueManager.stats.losses / it
            )
        }.map { PieEntry(it) }
        val dataSet = PieDataSet(entries, "").apply {
            // Colors apply in entry order, so the first goes to wins, the second to draws and the
            // third to losses.
            colors = listOf(
                "#15BD31".parseColor(),
                "#6E88A0".parseColor(),
                "#C70329".parseColor()
            )
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            valueTextColor = 0
            setDrawValues(false)
            sliceSpace = 0f
            selectionShift = 0f
        }
        chart.data = PieData(dataSet)
    }

    private fun populateRewards() {
        // getRewards must return at least four items for this league id and place, since indexes 0
        // to 3 are read. Only slots 0 and 1 get icon images here.
        MyApplication.tournamentHelper.getRewards(AppComponents.leagueManager.currentLeague.id, AppComponents.leagueManager.stats.place).let { rewards ->
            for (i in 0..3) {
                if (i < 2) {
                    rewardImages[i].setImage(rewards[i].getIconRes())
                }
                rewardAmounts[i].text = rewards[i].formatAmount()
                rewardNames[i].text = rewards[i].getTitle(true).uppercase()
            }
            for (i in 0..1) {
                // For pack rewards in the first two slots, " PACKS" is stripped before " PACK", so
                // a plural name loses the whole word. The word then moves to the bottom label,
                // pluralized by the reward amount.
                if (rewards[i].type == RewardItem.RewardType.standardPack || rewards[i].type == RewardItem.RewardType.customPack) {
                    rewardNames[i].text = rewardNames[i].text.toString().replace(" PACKS", "").replace(" PACK", "")
                    rewardBottomLabels[i].text = "PACK".pluralize(rewards[i].getAmount()).uppercase()
                } else {
                    rewardBottomLabels[i].text = ""
                }
            }
        }
    }

    private fun animateRewards() {
        // Slot i pops at 300 * i ms (0, 300, 600 and 900) over 1000 ms. Its looping shimmer starts
        // at 1000 + 300 * i ms, when its pop's duration has elapsed.
        for (i in 0..3) {
            rewardImages[i].scalePop(0.3f, 1000, 300 * i)
            rewardAmounts[i].scalePop(0.3f, 1000, 300 * i)
            rewardNames[i].scalePop(0.3f, 1000, 300 * i)
            runDelayed(1000 + 300L * i) {
                rewardShimmers[i].startShimmer(duration = 700, delayBetween = 5000, loop = true)
            }
        }
        rewardBottomLabels[0].scalePop(0.3f, 1000, 0)
        rewardBottomLabels[1].scalePop(0.3f, 1000, 300)
        // Tapping is allowed only after 2000 ms, once the last shimmer has started at 1900 ms; the
        // tap leads to animateStats.
        runDelayed(2000) { dialog.setOnClickAction { animateStats() }; dialog.isTouchEnabled = true }
    }

    private fun animateStats() {
        dialog.isTouchEnabled = false
        // The same 400 goes to fadeOut and twice to fadeIn. The chart's Y animation starts at 300
        // ms, and the dismiss tap is enabled at 1500 ms.
        val duration = 400
        rewardsArea.fadeOut(duration)
        statsArea.fadeIn(duration, duration)
        runDelayed(300) { chart.animateY(1000, Easing.EaseInOutQuad) }
        runDelayed(1500) { dialog.setOnClickAction { dismiss() }; dialog.isTouchEnabled = true }
    }

    companion object {
        /**
         * The single shared view is created lazily with the default context from MainActivity's
         * accessor, so its first use needs that activity to be available.
         */
        val instance: SpdLeagueCompletedView by lazy { SpdLeagueCompletedView() }

        fun showInstance() {
            instance.run { show() }
        }
    }
}

private var View.isTouchEnabled: Boolean // util's touchEnabled
    get() = touchEnabled
    set(value) { touchEnabled = value }
private var View.backgroundColor: Int // util's bgColor
    get() = bgColor
    set(value) { bgColor = value }

// The draft league's finished season under the names this view reads (SpdLeague's own members):
// the user's club record is its stats, currentLeagueIndex the league the season unlocked.
private val com.synotor.pacybitsfut20.league.SpdLeague.stats get() = myTeam
private val com.synotor.pacybitsfut20.league.SpdLeague.currentLeague get() = currentLeagueType
/**
 * dismiss treats -1 here as no unlocked league and otherwise matches the value against
 * ClubAchievement.id through achievementId.
 */
private val com.synotor.pacybitsfut20.league.SpdLeague.unlockedLeagueId get() = currentLeagueIndex
private val com.synotor.pacybitsfut20.league.SpdLeague.leagues get() = synotorLeagues
private val com.synotor.pacybitsfut20.league.SpdLeague.extraLeagues get() = officialLeagues
private val com.synotor.pacybitsfut20.league.ClubAchievement.badge get() = badgeId
private val com.synotor.pacybitsfut20.league.ClubAchievement.achievementId get() = id
/**
 * place drives both the header layout choice and the getRewards lookup.
 */
private val com.synotor.pacybitsfut20.league.ClubRecord.place get() = rank
private val com.synotor.pacybitsfut20.league.ClubRecord.played get() = gamesPlayed
private val com.synotor.pacybitsfut20.league.ClubRecord.goalsScored get() = goalsFor
private val com.synotor.pacybitsfut20.league.ClubRecord.goalsConceded get() = goalsAgainst
private val com.synotor.pacybitsfut20.league.ClubRecord.cleanSheets get() = streak // recordResult counts clean sheets in streak
