/*
 * Shows the end-of-match summary of a pack battle as a two-sided scoreboard with five scored rows:
 * bingo, best card, rating, chemistry and leagues. populate fills both sides, hides every animated
 * view, sums the per-row score pairs from the pack battles helper, attaches the view to the root
 * layout when it has no parent and slides it in. playSummarySequence then reveals the rows on a
 * fixed timeline of runDelayed calls. For each row, animateStars pops up to three stars per side,
 * and flyStarsToPoint sends them to that side's star counter, adding one per landed star. When the
 * timeline ends, the outcome is read from those two counters and the rewards dialog is shown.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment.Section
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.conditions.PackBattlesTournament.ScoreType
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.AnimationDirection
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgress
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.locateInRoot
import com.synotor.pacybitsfut20.util.moveAlong
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.plus
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.slideAnimate
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.translateX
import com.synotor.pacybitsfut20.utility.AlphaClickListener

/**
 * Displays played game information for `PackBattles`.
 */
class PackBattlesSummaryView(context: Context = MyApplication.instance) : InitializableLayout(context) {
    /**
     * Each lazy lookup caches the first view it finds, so no view property may be read before
     * initialize has inflated the layout into this view.
     */
    private val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    private val nameLeft by lazy { findViewById<TextView>(R.id.nameLeft) }
    private val starsAreaLeft by lazy { findViewById<View>(R.id.starsAreaLeft) }
    private val starsTextViewLeft by lazy { findViewById<TextView>(R.id.starsTextViewLeft) }
    private val starsIconLeft by lazy { findViewById<View>(R.id.starsIconLeft) }
    /**
     * The three bingo displays are found by the generated ids bingoDisplay1Left to
     * bingoDisplay3Left, so the layout must define all three.
     */
    private val bingoDisplaysLeft: List<View> by lazy { (1..3).map { findViewById<View>(getIdResourceId("bingoDisplay${it}Left")) } }
    private val bingoDisplayBottomLeft by lazy { findViewById<View>(R.id.bingoDisplayBottomLeft) }
    private val bestCardLeft by lazy { findViewById<CardSmall>(R.id.bestCardLeft) }
    private val shimmerLeft by lazy { findViewById<ImageView>(R.id.shimmerLeft) }
    private val ratingTextViewLeft by lazy { findViewById<TextView>(R.id.ratingTextViewLeft) }
    private val ratingStarsLeft by lazy { findViewById<TeamRatingStars>(R.id.ratingStarsLeft) }
    private val chemistryTextViewLeft by lazy { findViewById<TextView>(R.id.chemistryTextViewLeft) }
    private val chemistryProgressBarLeft by lazy { findViewById<ProgressBar>(R.id.chemistryProgressBarLeft) }
    private val leaguesTextViewLeft by lazy { findViewById<TextView>(R.id.leaguesTextViewLeft) }
    private val leaguesAreaLeft by lazy { findViewById<ViewGroup>(R.id.leaguesAreaLeft) }
    /**
     * The three flying star views of the left side. Their first positions are cached in
     * starsOriginsLeft and moved down one row per scored row.
     */
    private val starsLeft: List<View> by lazy { (1..3).map { findViewById<View>(getIdResourceId("star${it}Left")) } }

    private val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }
    private val nameRight by lazy { findViewById<TextView>(R.id.nameRight) }
    private val starsAreaRight by lazy { findViewById<View>(R.id.starsAreaRight) }
    private val starsTextViewRight by lazy { findViewById<TextView>(R.id.starsTextViewRight) }
    private val starsIconRight by lazy { findViewById<View>(R.id.starsIconRight) }
    private val bingoDisplaysRight: List<View> by lazy { (1..3).map { findViewById<View>(getIdResourceId("bingoDisplay${it}Right")) } }
    private val bingoDisplayBottomRight by lazy { findViewById<View>(R.id.bingoDisplayBottomRight) }
    private val bestCardRight by lazy { findViewById<CardSmall>(R.id.bestCardRight) }
    private val shimmerRight by lazy { findViewById<ImageView>(R.id.shimmerRight) }
    private val ratingTextViewRight by lazy { findViewById<TextView>(R.id.ratingTextViewRight) }
    private val ratingStarsRight by lazy { findViewById<TeamRatingStars>(R.id.ratingStarsRight) }
    private val chemistryTextViewRight by lazy { findViewById<TextView>(R.id.chemistryTextViewRight) }
    private val chemistryProgressBarRight by lazy { findViewById<ProgressBar>(R.id.chemistryProgressBarRight) }
    private val leaguesTextViewRight by lazy { findViewById<TextView>(R.id.leaguesTextViewRight) }
    private val leaguesAreaRight by lazy { findViewById<ViewGroup>(R.id.leaguesAreaRight) }
    private val starsRight: List<View> by lazy { (1..3).map { findViewById<View>(getIdResourceId("star${it}Right")) } }

    /**
     * One highlight and one overlay per scored row, indexed 0 (bingo) to 4 (leagues). Overlays
     * start opaque and fade out as each row is revealed.
     */
    private val highlights by lazy { (1..5).map { findViewById<View>(getIdResourceId("highlight$it")) } }
    private val overlays by lazy { (1..5).map { findViewById<View>(getIdResourceId("overlay$it")) } }

    val backButton by lazy { findViewById<View>(R.id.backButton) }
    val screenshotButton by lazy { findViewById<View>(R.id.screenshotButton) }

    /**
     * 0 means the star geometry has not been measured yet. animateStars measures it on its first
     * call once this is non-zero, and populate never resets it.
     */
    var rowHeight = 0
    /**
     * Centre of the left stars icon in this view's coordinates, where the left stars land.
     */
    var starsEndPointLeft = Point()
    var starsEndPointRight = Point()
    /**
     * Star positions as measured before any row offset, as (x, y). Every row places its stars at
     * these plus rowHeight times the row index.
     */
    var starsOriginsLeft = listOf<Pair<Float, Float>>()
    var starsOriginsRight = listOf<Pair<Float, Float>>()

    /**
     * Kept from populate because the league logos are only shown later in the timeline, in
     * showLeagueLogos.
     */
    var leagueIdsLeft = setOf<Int>()
    var leagueIdsRight = setOf<Int>()
    /**
     * Summed score pairs from populate. The final outcome is not taken from these but from the
     * star counters the animation fills.
     */
    var totalScoreLeft: Int = 0
    var totalScoreRight: Int = 0

    /**
     * Stays draw until the last step of playSummarySequence sets it from the two star counters.
     */
    var result = Outcome.draw

    override fun initialize() {
        // The layout is inflated into this view itself, so all the lazy lookups resolve against
        // it.
        LayoutInflater.from(context).inflate(R.layout.dialog_pack_battles_summary, this)

        ratingStarsLeft.setEmptyStarsColor(parseColor("#0B3973"))
        ratingStarsRight.setEmptyStarsColor(parseColor("#0B3973"))

        // The back handler first slides this view out and detaches it through onStart, then leaves
        // the room and shows the post-match menu.
        backButton.setTapHandler(AlphaClickListener {
            onStart()
            MyApplication.gamesHelper.leaveRoom2(false)
            AppComponents.searchFragment.showPostMatchMenu()
        })

        screenshotButton.setTapHandler(AlphaClickListener { MyApplication.settingsHelper.takeScreenshot() })

        // Set only after inflation and listener setup, so a partly built view is never flagged as
        // ready.
        isInitialized = true
    }

    override fun onStart() {
        super.onStart()
        // Slides down for 300 ms and only detaches the view when the slide has ended, so it stays
        // visible while moving.
        slideAnimate(AnimationDirection.outToBottom, 300) {
            this.removeFromParent()
        }
    }

    /**
     * Must run before the summary can play. It fills both sides, computes the totals and starts
     * the animation once the slide-in completes. Each condition list needs at least three entries,
     * because applyBingoConditions reads indices 0 to 2.
     */
    fun populate(
        nameLeft: String,
        badgeLeft: Drawable,
        bingoConditionsLeft: ArrayList<PlayerIndexFinder>,
        bestPlayerLeft: Player,
        ratingLeft: Int,
        chemistryLeft: Int,
        leagueIdsLeft: Set<Int>,
        nameRight: String,
        badgeRight: Drawable,
        bingoConditionsRight: ArrayList<PlayerIndexFinder>,
        bestPlayerRight: Player,
        ratingRight: Int,
        chemistryRight: Int,
        leagueIdsRight: Set<Int>
    ) {
        // Makes sure the layout is inflated before any view property is read below.
        initializeIfNeeded()

        // ratings of 100 or more are treated as invalid
        val bestPlayerLeft = if (bestPlayerLeft.rating >= 100) PlayerCache.allPlayers().last() else bestPlayerLeft
        val ratingLeft = if (ratingLeft >= 100) 0 else ratingLeft

        // left player
        this.nameLeft.text = nameLeft
        this.badgeLeft.setImageDrawable(badgeLeft)
        // Star counters start at 0. Every star that lands adds 1, and the final outcome is read
        // from these texts.
        this.starsTextViewLeft.text = "0"
        // The left side's conditions are shown against the bottom section and the right side's
        // against the top, matching the bottomFound and topFound counts used for the bingo score
        // below.
        applyBingoConditions(
            this.bingoDisplaysLeft,
            bingoConditionsLeft,
            this.bingoDisplayBottomLeft,
            Section.bottom
        )
        this.bestCardLeft.set(bestPlayerLeft)
        // Uses the best card's bottom image as the mask of the frame that holds the shimmer, so
        // the shimmer sweep only shows inside the card shape.
        try {
            (this.shimmerLeft.parent as MaskableFrameLayout).setMask(this.bestCardLeft.bottomCard.drawable)
        } catch (ignored: Error) {
        }

        // The rating text doubles as storage: the rating step later reads this number back, resets
        // the text to 0 and counts up to it.
        this.ratingTextViewLeft.text = ratingLeft.toString()
        this.ratingStarsLeft.set(ratingLeft)
        this.ratingStarsLeft.resetStarAlpha()
        this.chemistryTextViewLeft.text = chemistryLeft.toString()
        // Chemistry bars start empty and are filled later by the chemistry step.
        this.chemistryProgressBarLeft.progress = 0
        this.leaguesTextViewLeft.text = leagueIdsLeft.size.toString()
        // All league logo slots are hidden here. showLeagueLogos later shows only as many as it
        // fills.
        for (i in 0 until this.leaguesAreaLeft.childCount) {
            this.leaguesAreaLeft.getChildAt(i).visibility = View.GONE
        }
        this.leagueIdsLeft = leagueIdsLeft

        // right player
        this.nameRight.text = nameRight
        this.badgeRight.setImageDrawable(badgeRight)
        this.starsTextViewRight.text = "0"
        applyBingoConditions(
            this.bingoDisplaysRight,
            bingoConditionsRight,
            this.bingoDisplayBottomRight,
            Section.top
        )
        this.bestCardRight.set(bestPlayerRight)
        try {
            (this.shimmerRight.parent as MaskableFrameLayout).setMask(this.bestCardRight.bottomCard.drawable)
        } catch (ignored: Error) {
        }

        this.ratingTextViewRight.text = ratingRight.toString()
        this.ratingStarsRight.set(ratingRight)
        this.ratingStarsRight.resetStarAlpha()
        this.chemistryTextViewRight.text = chemistryRight.toString()
        this.chemistryProgressBarRight.progress = 0
        this.leaguesTextViewRight.text = leagueIdsRight.size.toString()
        for (i in 0 until this.leaguesAreaRight.childCount) {
            this.leaguesAreaRight.getChildAt(i).visibility = View.GONE
        }
        this.leagueIdsRight = leagueIdsRight

        // calculate final score
        val totalScore = AppComponents.getPackBattlesHelper().scoresFor(
            bingoConditionsLeft.count { it.bottomFound },
            bingoConditionsRight.count { it.topFound },
            ScoreType.bingo
        ) +
                AppComponents.getPackBattlesHelper().scoresFor(bestPlayerLeft.rating, bestPlayerRight.rating, ScoreType.bestCard) +
                AppComponents.getPackBattlesHelper().scoresFor(ratingLeft, ratingRight, ScoreType.rating) +
                AppComponents.getPackBattlesHelper().scoresFor(chemistryLeft, chemistryRight, ScoreType.chemistry) +
                AppComponents.getPackBattlesHelper().scoresFor(leagueIdsLeft.size, leagueIdsRight.size, ScoreType.leagues)

        this.totalScoreLeft = totalScore.first
        this.totalScoreRight = totalScore.second

        Log.i("blah", "@@@@@@@@@@@@@@ FINAL PACK BATTLES SCORE: left=${this.totalScoreLeft}, right=${this.totalScoreRight}")

        AppComponents.woHelper.saveObjectives()

        // Every animated view must be hidden before the view is attached and slid in, or the
        // reveal sequence would start from already visible rows.
        resetAlphas()

        // Attached to the activity's root only when not already attached, so calling populate
        // again on a shown view does not add it twice.
        if (parent == null) {
            MainActivity.instance.rootLayout.addView(this)
        }

        // The 300 ms slide-in runs first, and the timeline only starts when it completes.
        slideAnimate(AnimationDirection.inFromBottom, 300) {
            playSummarySequence()
        }
    }

    /**
     * Scores one row: it moves the three star views of each side to that row, pops as many stars
     * as scoresFor awards each side, then after 800 ms flies the popped ones to the counters.
     * scoresFor must award each side at most 3, since the pop loops index the three-star lists.
     */
    private fun animateStars(row: Int, left: Int, right: Int, type: ScoreType) {
        // Star geometry is measured lazily here, once the layout has real sizes. The end points
        // are moved from the icons' top-left corners to their centres.
        if (rowHeight == 0) {
            rowHeight = highlights[0].height
            starsOriginsLeft = starsLeft.map { Pair(it.x, it.y) }
            starsOriginsRight = starsRight.map { Pair(it.x, it.y) }
            starsEndPointLeft = starsIconLeft.locateInRoot(this)
            starsEndPointLeft.x += starsIconLeft.width / 2
            starsEndPointLeft.y += starsIconLeft.height / 2
            starsEndPointRight = starsIconRight.locateInRoot(this)
            starsEndPointRight.x += starsIconRight.width / 2
            starsEndPointRight.y += starsIconRight.height / 2
        }

        // With origin y 50 and rowHeight 120, row 3 places the stars at y 410.
        for (i in 0..2) {
            starsLeft[i].x = starsOriginsLeft[i].first
            starsLeft[i].y = starsOriginsLeft[i].second + rowHeight * row
            starsRight[i].x = starsOriginsRight[i].first
            starsRight[i].y = starsOriginsRight[i].second + rowHeight * row
        }

        val scores = AppComponents.getPackBattlesHelper().scoresFor(left, right, type)

        // Stars pop one after another at 0, 150 and 300 ms.
        for (i in 0 until scores.first) {
            starsLeft[i].scalePop(0.3F, 500, 150L * i)
        }

        for (i in 0 until scores.second) {
            starsRight[i].scalePop(0.3F, 500, 150L * i)
        }

        // 800 ms lets the pops play before the stars leave. Both sides fly at the same time.
        runDelayed(800) {
            flyStarsToPoint(starsLeft, starsEndPointLeft, starsTextViewLeft, starsIconLeft)
            flyStarsToPoint(starsRight, starsEndPointRight, starsTextViewRight, starsIconRight)
        }
    }

    /**
     * Shows up to four league logos chosen at random from the set, in ascending id order, and
     * fades them in one after another across about 2000 ms. The area must have a child for each of
     * those logos.
     */
    private fun showLeagueLogos(view: View, leagueIds: Set<Int>) {
        val uniqueLeagues = leagueIds.shuffled().take(4).sorted()
        uniqueLeagues.forEachIndexed { index, id ->
            view.childAt(index).alpha = 0.toFloat()
            view.childAt(index).visibility = View.VISIBLE
            (view.childAt(index) as ImageView).setImageResourceSafe(getDrawableResId("league_large_$id"))
        }

        // The fade time is shared between the logos: with 4 leagues each fades for 500 ms,
        // starting at 0, 500, 1000 and 1500 ms.
        val singleDuration = 2000L / uniqueLeagues.size

        (0 until uniqueLeagues.size).forEach { index ->
            view.childAt(index).fadeIn(singleDuration, index * singleDuration)
        }
    }

    /**
     * Moves each star that is still visible to the given point, growing it on the way. On each
     * arrival it hides the star, adds 1 to the label and pops the icon, so the label ends up
     * raised by the number of stars that were showing.
     */
    private fun flyStarsToPoint(stars: List<View>, point: Point, label: TextView, icon: View) {
        // Scale that makes a star 1.3 times the icon's height. An icon of 40 px and a star of 20
        // px give 2.6.
        val upgradeMultiplier = (icon.height * 1.3F) / stars[0].height
        var fadeInCount = 0
        // visible stars fly one after another from the last to the first
        for (i in 2 downTo 0) {
            // Stars left at alpha 0 by resetAlphas or by an earlier flight are skipped, so only
            // the stars popped for this row move.
            if (stars[i].alpha != 0.toFloat()) {
                stars[i].scaleTo(
                    upgradeMultiplier,
                    200,
                    (250 * fadeInCount).toLong(),
                    DecelerateInterpolator()
                )
                // The star's top-left corner is moved so that its centre ends on the point.
                // Visible stars start 250 ms apart, so three stars leave at 0, 250 and 500 ms and
                // the last lands after 950 ms.
                val origin = Point(stars[i].x.toInt(), stars[i].y.toInt())
                val destination =
                    Point(
                        point.x - stars[i].width / 2,
                        point.y - stars[i].height / 2
                    )
                stars[i].moveAlong(origin, destination, 450, (250 * fadeInCount).toLong(), DecelerateInterpolator(0.8F)) {
                    stars[i].alpha = 0F
                    label.text = (label.text.toInt() + 1).toString()
                    icon.scalePop(0.3F, 200, 0L)
                }

                fadeInCount += 1
            }
        }
    }

    /**
     * Fills each bingo display from its condition and tags it with 1 when the
     * condition is met, 0 otherwise.
     */
    private fun applyBingoConditions(
        bingoDisplays: List<View>,
        bingoConditions: ArrayList<PlayerIndexFinder>,
        bingoBottomDisplay: View,
        section: Section
    ) {
        // Each display's children are read by position: 0 background, 1 fading layer, 4 card, 5
        // flag and 6 icon. The display layout must keep that order.
        for (i in 0..2) {
            val condition = bingoConditions[i]
            val backgroundView = bingoDisplays[i].childAt(0) as ImageView
            val fadingView = bingoDisplays[i].childAt(1)
            val cardView = bingoDisplays[i].childAt(4) as ImageView
            val flagView = bingoDisplays[i].childAt(5) as ImageView
            val iconView = bingoDisplays[i].childAt(6) as ImageView

            // The tag written here is counted later by the bingo step of playSummarySequence to
            // score the row.
            if (condition.hasResultOn(section)) {
                bingoDisplays[i].tag = 1

                backgroundView.setImageResourceSafe(R.drawable.pack_battles_bingo_background)
                fadingView.setInvisible(false)
                cardView.setImageResourceSafe(condition.getLargeImageResId())
                flagView.setImageResourceSafe(condition.getBadgeResId())
                iconView.setImageResourceSafe(condition.getSmallIconResId())
            } else {
                bingoDisplays[i].tag = 0

                backgroundView.setImageResourceSafe(R.drawable.pack_battles_bingo_background_empty)
                fadingView.setInvisible(true)
                // A resource id of 0 is passed to clear all three images of an unmet condition.
                cardView.setImageResourceSafe(0)
                flagView.setImageResourceSafe(0)
                iconView.setImageResourceSafe(0)
            }
        }

        // An empty middle display next to a filled one is hidden and the
        // bottom display is shown instead.
        if (bingoDisplays[1].tag == 0 && (bingoDisplays[0].tag == 1 || bingoDisplays[2].tag == 1)) {
            bingoDisplays[1].setInvisible(true)
            bingoBottomDisplay.setInvisible(false)
        } else {
            bingoDisplays[1].setInvisible(false)
            bingoBottomDisplay.setInvisible(true)
        }
    }

    /**
     * Puts every view the timeline reveals into its starting state. Views are hidden by alpha so
     * the layout keeps its size, which the star geometry in animateStars relies on.
     */
    private fun resetAlphas() {
        highlights.forEach { it.alpha = 0F }
        overlays.forEach { it.alpha = 1F }
        bingoDisplaysLeft.forEach { it.alpha = 0F }

        bingoDisplaysRight.forEach { it.alpha = 0F }

        starsLeft.forEach { it.alpha = 0F }

        starsRight.forEach { it.alpha = 0F }

        listOf(
            nameLeft,
            badgeLeft,
            starsAreaLeft,
            bestCardLeft,
            ratingTextViewLeft,
            ratingStarsLeft,
            chemistryTextViewLeft,
            chemistryProgressBarLeft,
            leaguesTextViewLeft,
            bingoDisplayBottomLeft,
            shimmerLeft
        ).forEach { it.alpha = 0F }

        listOf(
            nameRight,
            badgeRight,
            starsAreaRight,
            bestCardRight,
            ratingTextViewRight,
            ratingStarsRight,
            chemistryTextViewRight,
            chemistryProgressBarRight,
            leaguesTextViewRight,
            bingoDisplayBottomRight,
            shimmerRight
        ).forEach { it.alpha = 0F }

        shimmerLeft.setInvisible(true)
        shimmerRight.setInvisible(true)

        // Both buttons are hidden for the whole summary.
        backButton.setInvisible(true)
        screenshotButton.setInvisible(true)
    }

    /**
     * Plays the whole summary on one clock: each row starts at a fixed offset in timeSum, and its
     * inner delays are relative to that start. Every row's stars must have landed before the next
     * row begins and before the final step reads the counters, so any duration changed here must
     * keep those margins.
     */
    private fun playSummarySequence() {
        val header = 1000L
        badgeLeft.fadeIn(header)
        nameLeft.fadeIn(header)
        starsAreaLeft.fadeIn(header)
        badgeRight.fadeIn(header)
        nameRight.fadeIn(header)
        starsAreaRight.fadeIn(header)

        // Rows start at 1000, 4600, 9000, 16400 and 23800 ms, and the outcome is decided at 32200
        // ms.
        var timeSum: Long = 1000L

        // Add score for bingo
        runDelayed(timeSum) {
            // Highlight bingo row
            val duration = 500L
            highlights[0].fadeIn(duration)
            overlays[0].fadeOut(duration)

            // Left displays pop in the order first, third, middle at 500, 600 and 700 ms, and the
            // bottom display pops with the middle one. The right side repeats this at 1100, 1200
            // and 1300 ms.
            bingoDisplaysLeft[0].scalePop(0.3F, 400L, 500L)
            bingoDisplaysLeft[2].scalePop(0.3F, 400L, 500L + 100)
            bingoDisplaysLeft[1].scalePop(0.3F, 400L, 500L + 200)
            bingoDisplayBottomLeft.scalePop(0.3F, 400L, 500L + 200)

            bingoDisplaysRight[0].scalePop(0.3F, 400L, 500L + 200 + 400)
            bingoDisplaysRight[2].scalePop(0.3F, 400L, 500L + 300 + 400)
            bingoDisplaysRight[1].scalePop(0.3F, 400L, 500L + 400 + 400)
            bingoDisplayBottomRight.scalePop(0.3F, 400L, 500L + 400 + 400)

            // 1700 ms is when the last right pop, which starts at 1300 ms and lasts 400 ms, ends.
            // The stars then land by about 1700 + 800 + 950 = 3450 ms, before the next row at 3600
            // ms.
            runDelayed(500 + 400 + 400 + 400) {
                val left = bingoDisplaysLeft.count { it.tag == 1 }
                val right = bingoDisplaysRight.count { it.tag == 1 }
                animateStars(0, left, right, ScoreType.bingo)
            }
        }

        // Adds 3600 ms, so the best card row begins at 4600 ms.
        timeSum += 400 * 2 + 500 + 400 + 1900

        // Add score for best card
        runDelayed(timeSum) {
            highlights[0].fadeOut(500L)

            // Highlight bestCard row
            val duration = 500L
            highlights[1].fadeIn(duration)
            overlays[1].fadeOut(duration)

            // Each shimmer sweeps across its card from one card width to the left to one card
            // width to the right. It is made visible 200 ms after its card's fade ends, when the
            // sweep starts.
            bestCardLeft.fadeIn(1000L, 500L) {
                shimmerLeft.translateX(-bestCardLeft.width, bestCardLeft.width, 1400, 200)
                shimmerLeft.fadeIn(5, 200)
            }

            // The right card starts its fade 1000 ms after the left one. The row's stars are only
            // started once it is fully shown, 2500 ms into the row.
            bestCardRight.fadeIn(1000L, 500L + 1000L) {
                shimmerRight.translateX(-bestCardLeft.width, bestCardLeft.width, 1400, 200)
                shimmerRight.fadeIn(5, 200)
                animateStars(1, bestCardLeft.player.rating, bestCardRight.player.rating, ScoreType.bestCard)
            }
        }

        // Adds 4400 ms, which leaves 1900 ms after the 2500 ms star trigger for the stars to fly
        // in.
        timeSum += 2 * 1000 + 500 + 1900

        // Add score for rating
        runDelayed(timeSum) {
            highlights[1].fadeOut(500L)

            // Highlight `rating` row
            val duration = 500L
            highlights[2].fadeIn(duration)
            overlays[2].fadeOut(duration)

            // The values written by populate are read back from the texts before the texts are
            // reset for the count-up.
            val leftVal = ratingTextViewLeft.text.toInt()
            val rightVal = ratingTextViewRight.text.toInt()
            ratingTextViewLeft.text = "0"
            ratingTextViewRight.text = "0"

            ratingTextViewLeft.fadeIn(1000L, 500L)
            ratingStarsLeft.fadeIn(1000L, 500L)
            ratingTextViewRight.fadeIn(1000L, 500L)
            ratingStarsRight.fadeIn(1000L, 500L)

            // The left value counts up over 2000 ms first, and the right one follows when the left
            // has finished.
            runDelayed(1000 + 500) {
                ratingTextViewLeft.animateIntText(
                    0,
                    leftVal,
                    2000,
                    DecelerateInterpolator()
                )

                ratingStarsLeft.animateStars(2000)
            }

            runDelayed(1000 + 500 + 2000) {
                ratingTextViewRight.animateIntText(
                    0,
                    rightVal,
                    2000,
                    DecelerateInterpolator()
                )
                ratingStarsRight.animateStars(2000)
            }

            // Stars start once both count-ups end, 5500 ms into the row. The row lasts 7400 ms, so
            // they have 1900 ms to land.
            runDelayed(1000 + 500 + 2000 * 2) {
                animateStars(2, leftVal, rightVal, ScoreType.rating)
            }
        }

        timeSum += 2000 + 2000 + 500 + 1000 + 1900

        // Add score for chemistry
        runDelayed(timeSum) {
            highlights[2].fadeOut(500L)

            // Highlight chemistry row
            val duration = 500L
            highlights[3].fadeIn(duration)
            overlays[3].fadeOut(duration)

            val leftVal = chemistryTextViewLeft.text.toInt()
            val rightVal = chemistryTextViewRight.text.toInt()
            chemistryTextViewLeft.text = "0"
            chemistryTextViewRight.text = "0"

            chemistryTextViewLeft.fadeIn(1000L, 500L)
            chemistryProgressBarLeft.fadeIn(1000L, 500L)
            chemistryTextViewRight.fadeIn(1000L, 500L)
            chemistryProgressBarRight.fadeIn(1000L, 500L)

            runDelayed(1000 + 500) {
                // The progress target is the chemistry value times 10, so a chemistry of 7 fills
                // the bar to 70.
                chemistryTextViewLeft.animateIntText(0, leftVal, 2000, DecelerateInterpolator())
                chemistryProgressBarLeft.animateProgress(0, leftVal * 10, 2000, DecelerateInterpolator())
            }

            runDelayed(1000 + 500 + 2000) {
                chemistryTextViewRight.animateIntText(0, rightVal, 2000, DecelerateInterpolator())
                chemistryProgressBarRight.animateProgress(
                    0,
                    rightVal * 10,
                    2000,
                    DecelerateInterpolator()
                )
            }

            runDelayed(1000 + 500 + 2000 * 2) {
                animateStars(3, leftVal, rightVal, ScoreType.chemistry)
            }
        }

        // Chemistry uses the same 7400 ms budget as the rating row.
        timeSum += 2000 + 2000 + 500 + 1000 + 1900

        // Add score for leagues
        runDelayed(timeSum) {
            highlights[3].fadeOut(500L)

            // Highlight `leagues` row
            val duration = 500L
            highlights[4].fadeIn(duration)
            overlays[4].fadeOut(duration)

            // These counts come from the league set sizes written by populate, not from the logos
            // that are shown, which stop at four.
            val leftVal = leaguesTextViewLeft.text.toInt()
            val rightVal = leaguesTextViewRight.text.toInt()
            leaguesTextViewLeft.text = "0"
            leaguesTextViewRight.text = "0"

            leaguesTextViewLeft.fadeIn(1000L, 500L)
            leaguesTextViewRight.fadeIn(1000L, 500L)

            runDelayed(1000 + 500) {
                leaguesTextViewLeft.animateIntText(0, leftVal, 2000)
                showLeagueLogos(leaguesAreaLeft, leagueIdsLeft)
            }

            runDelayed(1000 + 500 + 2000) {
                leaguesTextViewRight.animateIntText(0, rightVal, 2000)
                showLeagueLogos(leaguesAreaRight, leagueIdsRight)
            }

            runDelayed(1000 + 500 + 2000 * 2) {
                animateStars(4, leftVal, rightVal, ScoreType.leagues)
            }

            // This fade-out starts at 7400 ms, which is where rating and chemistry instead start
            // the next row's highlight change.
            runDelayed(1000 + 500 + 2000 * 2 + 1900) {
                highlights[4].fadeOut(duration)
            }
        }

        // Adds 8400 ms: the 7400 ms before the highlight fade, that 500 ms fade, and 500 ms more
        // before the result step.
        timeSum += 500 * 2 + 1000 + 2000 * 2 + 1900 + 500

        runDelayed(timeSum) {
            // The outcome comes from the star counters filled by flyStarsToPoint, so it only
            // matches the scores once every flight has landed.
            result = Outcome.fromScores(starsTextViewLeft.text.toInt(), starsTextViewRight.text.toInt())
            AppComponents.dialogPackBattlesRewards.show()

            // Only a win completes the weekly win objective. A draw or a loss leaves it untouched.
            if (result == Outcome.win) {
                AppComponents.woHelper2.completeObjective(WeeklyObjective.ObjectiveType.winGamesLTM)
            }
        }
    }
}
