/*
 * Shows an animated summary of a drafted squad. It covers the chemistry, rating and total score;
 * the best card and average rating of the forwards, midfielders and defenders; and how many
 * leagues and nations the squad spans. show() inflates the layout on first use, blanks every view,
 * works out the group and league/nation figures from the cards, attaches itself to the root layout
 * and slides in. 300 ms later, showContent() plays a timed run of fades and count-ups that ends
 * with the buttons becoming touchable at 4750 ms. Back closes the dialog, the sim button hands the
 * squad to the mode-choice dialog, and the screenshot button runs ScreenshotAction.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toResId
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class DialogDraftSummary @JvmOverloads constructor(context: Context = MyApplication.instance): InitializableLayout(context) {

    private lateinit var chemRatingScoreArea: PercentRelativeLayout
    private lateinit var topPlayersArea: PercentRelativeLayout
    private lateinit var fmdArea: PercentRelativeLayout
    private lateinit var leaguesNationsArea: PercentRelativeLayout
    private lateinit var leaguesBottomArea: PercentRelativeLayout
    private lateinit var nationsBottomArea: PercentRelativeLayout
    private lateinit var backButton: RoundedView
    private lateinit var simButton: RoundedView
    private lateinit var screenshotButton: ImageView
    /** Set once the sim button has run the tournament for this draft; the button then stays hidden until a new draft clears it. */
    var simulated = false

    private lateinit var chemistry: AutoResizeTextView
    private lateinit var rating: AutoResizeTextView
    private lateinit var score: AutoResizeTextView
    private lateinit var chemistryProgressBar: ProgressBar
    private lateinit var scoreCircle: ProgressBar
    private lateinit var ratingStars: TeamRatingStars

    private lateinit var cardLeft: CardSmall
    private lateinit var cardCenter: CardSmall
    private lateinit var cardRight: CardSmall
    private lateinit var forwards: AutoResizeTextView
    private lateinit var midfielders: AutoResizeTextView
    private lateinit var defenders: AutoResizeTextView
    private lateinit var forwardsCircle: ProgressBar
    private lateinit var midfieldersCircle: ProgressBar
    private lateinit var defendersCircle: ProgressBar

    private lateinit var leagues: AutoResizeTextView
    private lateinit var nations: AutoResizeTextView
    private lateinit var leaguesWord: AutoResizeTextView
    private lateinit var nationsWord: AutoResizeTextView
    private lateinit var leaguePlayersLeft: AutoResizeTextView
    private lateinit var leaguePlayersCenter: AutoResizeTextView
    private lateinit var leaguePlayersRight: AutoResizeTextView
    private lateinit var nationPlayersLeft: AutoResizeTextView
    private lateinit var nationPlayersCenter: AutoResizeTextView
    private lateinit var nationPlayersRight: AutoResizeTextView
    private lateinit var leagueLeft: ImageView
    private lateinit var leagueCenter: ImageView
    private lateinit var leagueRight: ImageView
    private lateinit var nationLeft: ImageView
    private lateinit var nationCenter: ImageView
    private lateinit var nationRight: ImageView

    /**
     * Hold barLeft1 to barLeft11 and barRight1 to barRight11 at indexes 0 to 10; filled in
     * initialize().
     */
    private val barLeftBars = ArrayList<ImageView>()
    private val barRightBars = ArrayList<ImageView>()
    /**
     * Placeholders that show() and set() overwrite before showContent() reads them. The total
     * defaults to 95 + 87 = 182.
     */
    private var chemistryScore = 95
    private var ratingScore = 87
    private var totalScore = 182
    /** The shown total (chemistry plus rating), as RewardGenerator reads it for the online rewards. */
    val totalScoreLeft get() = totalScore
    private var forwardsRating = 80
    private var midfieldersRating = 87
    private var defendersRating = 91
    private var leagueCount = 5
    private var nationCount = 7
    /**
     * In set(), a card whose position is in neither the forward set nor the midfield set counts as
     * a defender, whatever its position.
     */
    private val forwardPositions = hashSetOf("ST", "LW", "RW", "CF", "LF", "RF")
    private val midfieldPositions = hashSetOf("CAM", "LM", "CM", "RM", "CDM")
    private val defencePositions = hashSetOf("LWB", "LB", "CB", "RB", "RWB", "GK")

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_draft_summary, this)

        chemRatingScoreArea = findViewById(R.id.chemRatingScoreArea)
        topPlayersArea = findViewById(R.id.topPlayersArea)
        fmdArea = findViewById(R.id.fmdArea)
        leaguesNationsArea = findViewById(R.id.leaguesNationsArea)
        leaguesBottomArea = findViewById(R.id.leaguesBottomArea)
        nationsBottomArea = findViewById(R.id.nationsBottomArea)
        backButton = findViewById(R.id.backButton)
        simButton = findViewById(R.id.simButton)
        screenshotButton = findViewById(R.id.screenshotButton)

        chemistry = findViewById(R.id.chemistry)
        rating = findViewById(R.id.rating)
        score = findViewById(R.id.score)
        chemistryProgressBar = findViewById(R.id.chemistryProgressBar)
        scoreCircle = findViewById(R.id.scoreCircle)
        ratingStars = findViewById(R.id.ratingStars)

        cardLeft = findViewById(R.id.cardLeft)
        cardCenter = findViewById(R.id.cardCenter)
        cardRight = findViewById(R.id.cardRight)
        forwards = findViewById(R.id.forwards)
        midfielders = findViewById(R.id.midfielders)
        defenders = findViewById(R.id.defenders)
        forwardsCircle = findViewById(R.id.forwardsCircle)
        midfieldersCircle = findViewById(R.id.midfieldersCircle)
        defendersCircle = findViewById(R.id.defendersCircle)

        leagues = findViewById(R.id.leagues)
        nations = findViewById(R.id.nations)
        leaguesWord = findViewById(R.id.leaguesWord)
        nationsWord = findViewById(R.id.nationsWord)
        leaguePlayersLeft = findViewById(R.id.leaguePlayersLeft)
        leaguePlayersCenter = findViewById(R.id.leaguePlayersCenter)
        leaguePlayersRight = findViewById(R.id.leaguePlayersRight)
        nationPlayersLeft = findViewById(R.id.nationPlayersLeft)
        nationPlayersCenter = findViewById(R.id.nationPlayersCenter)
        nationPlayersRight = findViewById(R.id.nationPlayersRight)
        leagueLeft = findViewById(R.id.leagueLeft)
        leagueCenter = findViewById(R.id.leagueCenter)
        leagueRight = findViewById(R.id.leagueRight)
        nationLeft = findViewById(R.id.nationLeft)
        nationCenter = findViewById(R.id.nationCenter)
        nationRight = findViewById(R.id.nationRight)

        // The bars are found by generated id names, barLeft1 to barLeft11 and then barRight1 to
        // barRight11.
        for (i in 1..11) {
            barLeftBars.add(findViewById("barLeft$i".toResId))
        }
        for (i in 1..11) {
            barRightBars.add(findViewById("barRight$i".toResId))
        }

        // The back button closes the dialog through onStart().
        backButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true, { onStart() }))
        // The sim button disables its own touch and sets simulated before opening the mode choice,
        // so later runs of showContent() neither fade it in nor re-enable it.
        simButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true, {
            simButton.setTouchEnabled(false)
            simulated = true
            // The squad goes on to the draft league or the classic tournament, as the player chooses.
            AppComponents.dialogSpdChooseMode.onResume()
        }))
        screenshotButton.setTapHandler(AlphaClickListener(0.5f, false, false, ScreenshotAction))

        isInitialized = true
    }

    /**
     * The public view of leagueCount, read by showContent() and animateBarsLeft().
     */
    var valueLeagues: Int
        get() = leagueCount
        set(value) { leagueCount = value }

    /**
     * Averages the ratings and rounds to the nearest whole number: 80 and 85 give 82.5, which
     * rounds to 83.
     */
    private fun averageRating(players: List<Player>): Int =
        Math.round(players.sumOf { it.rating }.toDouble() / players.size).toInt()

    fun show(chemistryValue: Int, ratingValue: Int, cards: List<CardSmall>) {
        // initializeIfNeeded() comes first because resetViews() and set() touch lateinit views.
        initializeIfNeeded()
        // resetViews() must run before set(). set() takes an empty leaguePlayersLeft or
        // nationPlayersLeft text to mean the left slot is still free, so text left over from the
        // last showing would send the first entry to the right slot.
        resetViews()
        set(cards)
        chemistryScore = chemistryValue
        ratingScore = ratingValue
        // Example: chemistry 95 and rating 87 give a total of 182, which drives both the score
        // count-up and the score circle's progress.
        totalScore = chemistryScore + ratingScore
        // The dialog is attached only when detached, so repeated show() calls don't add it twice.
        if (parent == null)
            MainActivity.accessor.mainActivity.rootLayout.addView(this)
        this.startAnimation(AnimationUtils.slideInAnimation(300L))
        // Content starts when the 300 ms slide-in ends.
        MainActivity.accessor.handler.postDelayed({ showContent() }, 300)
    }

    /**
     * Returns every piece to its starting state: faded out, counts at 0, slots empty, and all
     * three buttons untouchable until showContent() enables them.
     */
    private fun resetViews() {
        chemRatingScoreArea.alpha = 0f
        topPlayersArea.alpha = 0f
        fmdArea.alpha = 0f
        leaguesNationsArea.alpha = 0f
        cardLeft.alpha = 0f
        cardCenter.alpha = 0f
        cardRight.alpha = 0f
        leaguesBottomArea.alpha = 0f
        nationsBottomArea.alpha = 0f
        backButton.alpha = 0f
        simButton.alpha = 0f
        screenshotButton.alpha = 0f
        leagueLeft.setImageDrawable(null)
        leagueCenter.setImageDrawable(null)
        leagueRight.setImageDrawable(null)
        nationLeft.setImageDrawable(null)
        nationCenter.setImageDrawable(null)
        nationRight.setImageDrawable(null)
        leaguePlayersLeft.text = ""
        leaguePlayersCenter.text = ""
        leaguePlayersRight.text = ""
        nationPlayersLeft.text = ""
        nationPlayersCenter.text = ""
        nationPlayersRight.text = ""
        chemistry.text = "0"
        rating.text = "0"
        score.text = "0"
        forwards.text = "0"
        midfielders.text = "0"
        defenders.text = "0"
        leagues.text = "0"
        nations.text = "0"
        chemistryProgressBar.progress = 0
        ratingStars.resetStarAlpha()
        scoreCircle.progress = 0
        forwardsCircle.progress = 0
        midfieldersCircle.progress = 0
        defendersCircle.progress = 0
        // All 11 bars on each side get the base tint back, undoing the fill from the last showing.
        for (i in 0..10) {
            barLeftBars[i].tintImage(parseColor("#210D10"))
            barRightBars[i].tintImage(parseColor("#210D10"))
        }
        backButton.setTouchEnabled(false)
        simButton.setTouchEnabled(false)
        screenshotButton.setTouchEnabled(false)
    }

    private fun showContent() {
        // Timeline in ms after showContent() starts: scores from 0 to 350, top players and cards
        // from 1400, position groups at 1750, leagues and nations from 2800 to 3150, button fades
        // at 4450 and touch at 4750.
        AnimationUtils.fadeIn(chemRatingScoreArea, 300, 0)

        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, chemistryScore, chemistry, 1000)
            AnimationUtils.animateProgress(chemistryProgressBar, 0, chemistryScore, 1000, DecelerateInterpolator())
        }, 350)

        // The rating counts up while the stars are set to it and animate over the same second.
        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, ratingScore, rating, 1000)
            ratingStars.set(ratingScore)
            ratingStars.animateStars(1000L)
        }, 350)

        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, totalScore, score, 1000)
            AnimationUtils.animateProgress(scoreCircle, 0, totalScore, 1000, DecelerateInterpolator())
        }, 350)

        // The three cards fade in 100 ms apart, from left to right.
        AnimationUtils.fadeIn(topPlayersArea, 300, 1400)
        AnimationUtils.fadeIn(cardLeft, 300, 1450)
        AnimationUtils.fadeIn(cardCenter, 300, 1550)
        AnimationUtils.fadeIn(cardRight, 300, 1650)
        AnimationUtils.fadeIn(fmdArea, 300, 1750)

        // The three group count-ups start together at 1750 ms, as the area that holds them begins
        // to fade in.
        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, forwardsRating, forwards, 1000)
            AnimationUtils.animateProgress(forwardsCircle, 0, forwardsRating, 1000, DecelerateInterpolator())
        }, 1750)

        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, midfieldersRating, midfielders, 1000)
            AnimationUtils.animateProgress(midfieldersCircle, 0, midfieldersRating, 1000, DecelerateInterpolator())
        }, 1750)

        MainActivity.accessor.handler.postDelayed({
            AnimationUtils.animateNumber(0, defendersRating, defenders, 1000)
            AnimationUtils.animateProgress(defendersCircle, 0, defendersRating, 1000, DecelerateInterpolator())
        }, 1750)

        AnimationUtils.fadeIn(leaguesNationsArea, 300, 2800)
        AnimationUtils.fadeIn(leaguesBottomArea, 300, 2800)
        AnimationUtils.fadeIn(nationsBottomArea, 300, 2800)

        MainActivity.accessor.handler.postDelayed({
            // Leagues and nations count up with this class's own animateNumber, and their bars
            // fill over the same second.
            animateNumber(0, valueLeagues, leagues, 1000)
            animateBarsLeft()
        }, 3150)

        MainActivity.accessor.handler.postDelayed({
            animateNumber(0, nationCount, nations, 1000)
            animateBarsRight()
        }, 3150)

        AnimationUtils.fadeIn(backButton, 300, 4450)
        // After a sim, the sim button neither fades in nor becomes touchable, so it stays at the
        // alpha 0 that resetViews() gave it.
        if (!simulated)
            AnimationUtils.fadeIn(simButton, 300, 4450)
        AnimationUtils.fadeIn(screenshotButton, 300, 4450)

        // 4750 = 4450 + 300, the moment the button fades finish.
        MainActivity.accessor.handler.postDelayed({
            backButton.setTouchEnabled(true)
            if (!simulated)
                simButton.setTouchEnabled(true)
            screenshotButton.setTouchEnabled(true)
        }, 4750)
    }

    private fun animateBarsLeft() {
        // Lights one left bar per league, spread over about a second. With 5 leagues the step is
        // 1000 / 5 = 200 ms, so bars 1 to 5 light at 0, 200, 400, 600 and 800 ms. With 20 leagues
        // the step is 50 ms, and only the 11 existing bars light, the last at 500 ms.
        val delayPerBar = 1000 / valueLeagues
        val limit = minOf(valueLeagues, 11)
        for (i in 0 until limit)
            MainActivity.accessor.handler.postDelayed(
                { barLeftBars[i].tintImage(parseColor("#E34253")) },
                (i * delayPerBar).toLong()
            )
    }

    private fun animateBarsRight() {
        // Same as the left side, but fills from barRight11 toward barRight1. With 3 nations the
        // step is 333 ms, and bars 11, 10 and 9 light at 0, 333 and 666 ms.
        val delayPerBar = 1000 / nationCount
        val limit = minOf(nationCount, 11)
        for (i in 0 until limit)
            MainActivity.accessor.handler.postDelayed(
                { barRightBars[10 - i].tintImage(parseColor("#E34253")) },
                (i * delayPerBar).toLong()
            )
    }

    /**
     * Splits the cards into forwards, midfielders and defenders by positionId, sorts each group
     * with sortByRatingDesc and shows each group's first player on a card. Each group needs at
     * least one card, because index 0 is read.
     */
    private fun set(cards: List<CardSmall>) {
        val forwards = ArrayList<Player>()
        val midfielders = ArrayList<Player>()
        val defenders = ArrayList<Player>()

        for (card in cards) {
            when {
                forwardPositions.contains(card.positionId) -> forwards.add(card.player)
                midfieldPositions.contains(card.positionId) -> midfielders.add(card.player)
                else -> defenders.add(card.player)
            }
        }

        forwards.sortByRatingDesc()
        midfielders.sortByRatingDesc()
        defenders.sortByRatingDesc()

        cardLeft.set(forwards[0])
        cardCenter.set(midfielders[0])
        cardRight.set(defenders[0])
        // The group averages replace the placeholder ratings used by the count-ups.
        forwardsRating = averageRating(forwards)
        midfieldersRating = averageRating(midfielders)
        defendersRating = averageRating(defenders)

        // Counts cards per league id and per nation id; the map sizes give the number of distinct
        // leagues and nations in the squad.
        val leagues = HashMap<Int, Int>()
        val nations = HashMap<Int, Int>()
        for (card in cards) {
            // The first card seen for an id stores 1, and each later one adds 1.
            leagues[card.player.leagueId] = leagues[card.player.leagueId]?.plus(1) ?: 1
            nations[card.player.nationId] = nations[card.player.nationId]?.plus(1) ?: 1
        }
        this.leagueCount = leagues.size
        this.nationCount = nations.size
        this.leaguesWord.text = if (this.leagueCount == 1) "LEAGUE" else "LEAGUES"
        this.nationsWord.text = if (this.nationCount == 1) "NATION" else "NATIONS"

        // LeaguesComparator and NationsComparator decide which entries come first, and so which
        // two are shown.
        val leaguesSorted = leagues.toList().sortedWith(LeaguesComparator())
        val nationsSorted = nations.toList().sortedWith(NationsComparator())

        // With a single league, that league alone goes in the centre slot. Otherwise the first
        // sorted entry fills the left slot, the second fills the right, and the loop stops, so at
        // most two are shown. Example: leagues sorted as A with 6 players, B with 4 and C with 1
        // give "6 PLAYERS" on the left and "4 PLAYERS" on the right.
        for ((leagueId, count) in leaguesSorted) {
            if (this.leagueCount == 1) {
                this.leagueCenter.setImageResource(AppUtils.getDrawableId("league_large_" + leagueId))
                this.leaguePlayersCenter.text = count.toString() + " PLAYERS"
                break
            } else if (this.leaguePlayersLeft.text.toString() == "") {
                this.leagueLeft.setImageResource(AppUtils.getDrawableId("league_large_" + leagueId))
                this.leaguePlayersLeft.text = count.toString() + if (count == 1) " PLAYER" else " PLAYERS"
            } else {
                this.leagueRight.setImageResource(AppUtils.getDrawableId("league_large_" + leagueId))
                this.leaguePlayersRight.text = count.toString() + if (count == 1) " PLAYER" else " PLAYERS"
                break
            }
        }

        // Nations fill the centre, left and right slots by the same rules as leagues.
        for ((nationId, count) in nationsSorted) {
            if (this.nationCount == 1) {
                this.nationCenter.setImageResource(getDrawableResId("nation_large_" + nationId))
                this.nationPlayersCenter.text = count.toString() + " PLAYERS"
                break
            } else if (this.nationPlayersLeft.text.toString() == "") {
                this.nationLeft.setImageResource(getDrawableResId("nation_large_" + nationId))
                this.nationPlayersLeft.text = count.toString() + if (count == 1) " PLAYER" else " PLAYERS"
            } else {
                this.nationRight.setImageResource(getDrawableResId("nation_large_" + nationId))
                this.nationPlayersRight.text = count.toString() + if (count == 1) " PLAYER" else " PLAYERS"
                break
            }
        }
    }

    /**
     * Counts linearly from start to end over duration ms, passing each frame to a
     * NumberTextUpdater built on textView.
     */
    fun animateNumber(start: Int, end: Int, textView: TextView, duration: Int) {
        val fillBarAnimator = ValueAnimator()
        fillBarAnimator.interpolator = LinearInterpolator()
        fillBarAnimator.setObjectValues(start, end)
        fillBarAnimator.duration = duration.toLong()
        fillBarAnimator.addUpdateListener(NumberTextUpdater(textView))
        fillBarAnimator.start()
    }

    /**
     * Closes the summary: it slides out over 300 ms and detaches once the slide ends.
     */
    override fun onStart() {
        initializeIfNeeded()
        this.startAnimation(AnimationUtils.slideOutAnimation(300L))
        Handler().postDelayed({
            // The parent is checked because the dialog may already have been detached before the
            // delay ends.
            if (this.parent != null)
                (this.parent as ViewGroup).removeView(this)
        }, 300)
    }
}
