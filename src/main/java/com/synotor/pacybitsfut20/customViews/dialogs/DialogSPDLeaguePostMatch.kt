/*
 * Shows a post-match summary for a league match and pays out its coins and rewards. show() stores
 * the score and the number of correct decisions, and populate() then does the rest: it fills in
 * the clubs and score and works out the difficulty multiplier and the match outcome. It also draws
 * and applies the rewards, credits the coin total, and decides whether to offer double rewards.
 * The dialog slides in, and animateRewards() plays a timed reveal that keeps the dialog untappable
 * until it finishes. The private extensions at the end map the league's types onto the names this
 * dialog reads.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.DoubleRewardsButton
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.league.ClubRecord
import com.synotor.pacybitsfut20.league.SpdLeague
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.reward.RewardCollector
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.*

class DialogSPDLeaguePostMatch(context: Context = MainActivity.instance) : ConstraintLayout(context) {

    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }

    val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val nameLeft by lazy { findViewById<TextView>(R.id.nameLeft) }
    val nameRight by lazy { findViewById<TextView>(R.id.nameRight) }

    val score by lazy { findViewById<TextView>(R.id.score) }
    val difficulty by lazy { findViewById<TextView>(R.id.difficulty) }

    // Five rows are looked up by the names row1 to row5. Rows 0 to 3 show the four items in
    // values, and the fifth is only faded in. Children 2 and 4 of each row are TextViews for the
    // label and the coin amount.
    val rows by lazy { (1..5).map { findViewById<RoundedView>(getIdResourceId("row$it")) } }
    val totalCoins by lazy { findViewById<TextView>(R.id.totalCoins) }

    // Three reward slots, index-aligned with rewards, so rewards must hold at least three items.
    val rewardImages by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("rewardImage$it")) } }
    val rewardNames by lazy { (1..3).map { findViewById<TextView>(getIdResourceId("rewardName$it")) } }
    val packShimmers by lazy { (1..3).map { findViewById<MaskableFrameLayout>(getIdResourceId("shimmer$it")) } }
    val doubleRewardsBanners by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("doubleRewardsBanner$it")) } }

    val doubleRewardsButton by lazy { findViewById<DoubleRewardsButton>(R.id.doubleRewardsButton) }

    var goalsHome = 0
    var goalsAway = 0
    var correctDecisions = 0
    var myGoals = 0
    var opponentGoals = 0
    var result = Outcome.win
    // Stays 0 until computeMultiplier runs, so totalCoinsValue reads 0 before the first populate.
    var multiplier = 0f

    val squadRating get() = MainActivity.draftFragment.getScoreA() + MainActivity.draftFragment.getScoreB()
    val coinsResult get() = if (result == Outcome.win) 15000 else if (result == Outcome.draw) 10000 else 5000
    // Repeats the myGoals choice directly, so it is correct even when read before myGoals is set.
    val coinsGoals get() = (if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) goalsHome else goalsAway) * 2500
    val coinsCorrectDecisions get() = correctDecisions * 2000
    // Only the rating above 182 pays, with a floor of one step. For example, 190 gives 8 × 1500 =
    // 12000, and 182 or 183 gives 1500.
    val coinsSquadRating get() = Math.max(squadRating - 182, 1) * 1500
    // Worked example: a win (15000), three user goals (7500), four decisions (8000) and rating 190
    // (12000) give 42500, and at ×1.2 that is 51000.
    val totalCoinsValue get() = ((coinsResult + coinsGoals + coinsCorrectDecisions + coinsSquadRating) * multiplier).toInt()

    // Label and coin pairs built in populate. animateRewards reads the coin parts to run up its
    // running total.
    var values = listOf<Pair<String, Int>>()
    var rewards = listOf<RewardItem>()

    var shouldShowDoubleRewards = false

    // Inflates the layout into this view. A tap on the dialog closes it, but only once
    // animateRewards has re-enabled touch.
    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_post_match, this)
        setOnClickAction(dialog) { hide() }
    }

    private fun populate() {
        // Blocks the tap-to-close until the reveal sequence ends. Every animated view is then
        // reset to hidden so animateRewards can fade it in again on reuse of the singleton.
        dialog.setTouchEnabled(false)
        for (row in rows) {
            row.alpha = 0f
            row.getChildAt(2).alpha = 0f
            row.getChildAt(3).alpha = 0f
            row.getChildAt(4).alpha = 0f
        }
        for (i in 0..2) {
            rewardImages[i].alpha = 0f
            rewardNames[i].alpha = 0f
            packShimmers[i].setInvisible(true)
        }

        nameLeft.text = AppComponents.spdLeagueHelper.currentMatch().homeTeam().name().uppercase()
        nameRight.text = AppComponents.spdLeagueHelper.currentMatch().awayTeam().name().uppercase()
        badgeLeft.setImageResourceSafe(AppComponents.spdLeagueHelper.currentMatch().homeTeam().badge())
        badgeRight.setImageResourceSafe(AppComponents.spdLeagueHelper.currentMatch().awayTeam().badge())
        score.text = "$goalsHome  -  $goalsAway"
        // Must run before the difficulty text and before totalCoinsValue is credited below,
        // because both read multiplier.
        computeMultiplier()
        difficulty.text = "DIFFICULTY x${multiplier.formatOneDecimal()}"

        totalCoins.text = "0"

        myGoals = if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) goalsHome else goalsAway
        opponentGoals = if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) goalsAway else goalsHome
        // Must be set before values is built, since coinsResult reads result, and before the rewards,
        // which are drawn for this match's result.
        result = Outcome.fromScores(if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) goalsHome else goalsAway, if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) goalsAway else goalsHome)
        rewards = MyApplication.tournamentHelper.getDraftResultRewards()
        RewardCollector.applyRewards(rewards)
        values = listOf(Pair(result.description, coinsResult), Pair(myGoals.toString(), coinsGoals), Pair(correctDecisions.toString(), coinsCorrectDecisions), Pair(squadRating.toString(), coinsSquadRating))
        for (i in 0..3) {
            (rows[i].getChildAt(2) as TextView).text = values[i].first
            (rows[i].getChildAt(4) as TextView).text = values[i].second.formatWithCommas()
        }
        // The coins are credited here at once. The counting animation later only displays the
        // amount.
        MainActivity.topBar.addCoins(totalCoinsValue)
        for (i in 0..2) {
            // Token rewards use the two-flag title and all others the one-flag title. Each is
            // upper-cased.
            rewardNames[i].text = if (rewards[i].id == "tokens") rewards[i].getTitle(true, true).uppercase() else rewards[i].getTitle(false).uppercase()
            rewardImages[i].loadImage(rewards[i].getIconRes(true))
        }

        // Recorded only for an exact 6–0 win by the user.
        if (myGoals == 6 && opponentGoals == 0) AppComponents.getStats().singlePlayerDraft.recordSixNil()
        AppComponents.woHelper2.completeObjective(WeeklyObjective.ObjectiveType.winSPDLeagueMatchByXGoals)
        AppComponents.woHelper2.completeObjective(WeeklyObjective.ObjectiveType.cleanSheetSPDLeague)

        // Hidden here so that showDoubleRewards and showRewardAfter can reveal them later.
        for (banner in doubleRewardsBanners) banner.alpha = 0f
        doubleRewardsButton.setInvisible(true)

        // Double rewards are offered in roughly one of five matches, when a rewarded ad is available
        shouldShowDoubleRewards = randomInt(1, 10) <= 2 && MainActivity.rewarded.isLoaded()
    }

    // The closer the opponent's rating is to (or above) the user's, the higher the multiplier
    private fun computeMultiplier() {
        val loser = if (AppComponents.spdLeagueHelper.currentMatch().homeTeam().isUser()) AppComponents.spdLeagueHelper.currentMatch().awayTeam() else AppComponents.spdLeagueHelper.currentMatch().homeTeam()
        // Subtracts the opponent's rating from the user's. With toInt, a fractional gap truncates
        // toward zero, so 180 against 182.5 gives -2 and a multiplier of 1.4.
        val difference = ((AppComponents.spdLeagueHelper.userTeam().rating() - loser.rating()).toInt())
        // The bonus applies only when the user is at most two points stronger and rated at least
        // 175. A gap of 3 or more, or a user rating under 175, gives 1.
        if (difference <= 2 && !(AppComponents.spdLeagueHelper.userTeam().rating() < 175)) {
            multiplier = if (difference == 2) 1.1f
            else if (difference == 1) 1.1f
            else if (difference == 0) 1.2f
            else if (difference == -1) 1.3f
            else if (difference == -2) 1.4f
            else 1.5f
        } else multiplier = 1f
    }

    private fun animateRewards() {
        for (i in 0..4) rows[i].fadeIn(300, 150 * i)
        // Rows 0 to 3 reveal 800 ms apart, at 900, 1700, 2500 and 3300 ms after the dialog has
        // appeared.
        var delay = 600L + 300
        runDelayed(600) {
            rows[4].getChildAt(3).fadeIn(300)
            rows[4].getChildAt(4).fadeIn(300)
        }
        // A running total shared by the closures below. Each step counts up from r and then adds
        // its own amount, and the 800 ms spacing keeps the additions in order.
        var r = 0
        for (i in 0..3) {
            runDelayed(delay) {
                for (j in 2..4) rows[i].getChildAt(j).fadeIn(300)
                runDelayed(300) {
                    totalCoins.animateIntText(r, r + values[i].second, 500, DecelerateInterpolator())
                    r += values[i].second
                }
            }
            delay += 800
        }
        delay += 300
        // At 4400 ms the difficulty appears. 300 ms later the total counts from the sum of the
        // four items up to that sum times the multiplier.
        runDelayed(delay) {
            difficulty.fadeIn(300)
            runDelayed(300) {
                totalCoins.animateIntText(r, (r * multiplier).toInt(), 500, DecelerateInterpolator())
                difficulty.fadeOut(300, 500)
            }
        }

        delay += 1500
        // At 5900 ms the four item rows fade out, clearing the space for the reward slots.
        runDelayed(delay) { for (i in 0..3) rows[i].fadeOut(200, 100 * i) }
        delay += 500
        // At 6400 ms the three rewards pop in 300 ms apart, each shimmering once its pop ends. The
        // double-rewards button is shown only if populate chose to offer it.
        runDelayed(delay) {
            for (i in 0..2) {
                rewardImages[i].scalePop(.3f, 1000, i * 300, onEnd = {
                    packShimmers[i].startShimmer(duration = 700, loop = false)
                })
                rewardNames[i].fadeIn(1000, i * 300)
            }
            doubleRewardsButton.showRewardAfter(shouldShowDoubleRewards, ActionType.spdLeague, 1000)
        }
        delay += 1600
        // At 8000 ms, once every reveal has been scheduled through, a tap can close the dialog
        // again.
        runDelayed(delay) { dialog.setTouchEnabled(true) }
    }

    // The inputs are stored before populate, which reads all three. The reveal starts only when
    // the slide-in completes.
    fun show(goalsHome: Int, goalsAway: Int, correctDecisions: Int) {
        this.goalsHome = goalsHome
        this.goalsAway = goalsAway
        this.correctDecisions = correctDecisions
        populate()
        showDialog(dialog, background, AnimationType.slide, completion = { animateRewards() })
    }

    fun hide() {
        dialog.setTouchEnabled(false)
        // Fades out the market screen's list, minute text and pause button. It then brings back
        // the exit button, which accepts taps only after its fade-in ends.
        for (view in listOf(AppComponents.marketFragment.recyclerView, AppComponents.marketFragment.minuteTextView, AppComponents.marketFragment.pauseButton)) view.fadeOut(400)
        AppComponents.marketFragment.exitButton.setInvisible(false)
        AppComponents.marketFragment.exitButton.fadeIn(400) { AppComponents.marketFragment.exitButton.setTouchEnabled(true) }
        doubleRewardsButton.hide()
        hideDialog(dialog, background, AnimationType.slide)
    }

    fun showDoubleRewards() {
        // Counts the displayed total from its base value up to double. It changes only what is
        // shown, not the coins credited.
        totalCoins.animateIntText(totalCoinsValue, totalCoinsValue * 2, 1000, DecelerateInterpolator())
        for (i in 0..2) doubleRewardsBanners[i].fadeIn(400L, i * 400L)
        // For a tokens reward the third banner stays hidden, and the name is rewritten with twice
        // the amount instead. Otherwise that banner is shown.
        if (rewards[2].id == "tokens") {
            doubleRewardsBanners[2].setInvisible(true)
            rewardNames[2].replaceTextAnimatedPivot((rewards[2].getAmount() * 2).toString() + " TOKENS", 400L, 2 * 400L)
        } else doubleRewardsBanners[2].setInvisible(false)
    }

    companion object {

        /**
         * One shared dialog, created on first use with MainActivity.instance as its context. Each
         * show call re-populates it.
         */
        val instance by lazy { DialogSPDLeaguePostMatch() }

        fun show(goalsHome: Int, goalsAway: Int, correctDecisions: Int) = instance.show(goalsHome, goalsAway, correctDecisions)
    }
}

// onEnd is util's completion.
private fun View.scalePop(startScale: Float, duration: Number, delay: Number, onEnd: () -> Unit) =
    scalePop(startScale, duration, delay, completion = onEnd)

// DoubleRewardsButton.showRewardAfter with its default completion.
private fun DoubleRewardsButton.showRewardAfter(shouldShow: Boolean, adType: ActionType, delay: Number) = showRewardAfter(shouldShow, adType, delay) {}

// The league's fixture as this dialog reads it: SpdLeague.currentMatch holds the home club first
// and the away club second; ClubRecord.isHome is true for the user's club.
private fun SpdLeague.currentMatch() = currentMatch
/**
 * myTeam is the club whose rating computeMultiplier compares with the opponent's and checks
 * against 175.
 */
private fun SpdLeague.userTeam() = myTeam
private fun Pair<ClubRecord, ClubRecord>.homeTeam() = first
private fun Pair<ClubRecord, ClubRecord>.awayTeam() = second
private fun ClubRecord.isUser() = isHome
private fun ClubRecord.name() = clubName
private fun ClubRecord.badge() = clubLogo
/**
 * overall is the rating that computeMultiplier subtracts to get the difficulty gap.
 */
private fun ClubRecord.rating() = overall
