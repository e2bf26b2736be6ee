/*
 * Runs a timed two-choice dialog in which the player picks which of two card stats is higher. The
 * companion's shared instance is shown with an event. bindEvent binds the card, pickStats chooses
 * the pair, and after the slide-in revealButtons fades the buttons in, starts the countdown and
 * enables taps. A tap goes through showStat and a timeout through showTimeUp. Both set correct,
 * record a stat on event.decision and call hide 1500 later, which stores the outcome and hands
 * control to marketFragment. Because one view is reused, bindEvent and bindButtons reset every
 * animated property before each showing.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.PlayerAttribute
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.spdLeague
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.marketFragment
import com.synotor.pacybitsfut20.league.match.MatchEvent
import com.synotor.pacybitsfut20.league.match.MatchTimelineEvent as MatchEvent2
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import kotlin.math.abs

/**
 * The default context is MainActivity.mainActivity, so the companion can build the view without
 * arguments.
 */
class MatchDecisionStatsView(context: Context = MainActivity.mainActivity): ConstraintLayout(context) {

    val backdrop by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }

    val title by lazy { findViewById<TextView>(R.id.title) }
    val topIcon by lazy { findViewById<ImageView>(R.id.topIcon) }

    var timer: PreciseCountdownTimer? = null
    val timerTextView by lazy { findViewById<TextView>(R.id.timerTextView) }
    /**
     * Ten bar views, bar1 to bar10, looked up by name; index 0 is bar1, and the countdown greys
     * them from index 9 downward.
     */
    val timerBars by lazy { (1..10).map { findViewById<View>(getIdResourceId("bar$it")) } }
    /**
     * Index of the next bar to grey; startTimer sets it to 9 and consumeTimerBar decrements it
     * after each use.
     */
    var barCount = 0
    var timerAnimator: ValueAnimator? = null

    val blueButton by lazy { findViewById<View>(R.id.blueButton) }
    val blueButtonBackground by lazy { findViewById<ImageView>(R.id.blueButtonBackground) }
    val blueButtonOutline by lazy { findViewById<ImageView>(R.id.blueButtonOutline) }
    val blueButtonTextView by lazy { findViewById<TextView>(R.id.blueButtonTextView) }
    val blueButtonIcon by lazy { findViewById<ImageView>(R.id.blueButtonIcon) }

    val yellowButton by lazy { findViewById<View>(R.id.yellowButton) }
    val yellowButtonBackground by lazy { findViewById<ImageView>(R.id.yellowButtonBackground) }
    val yellowButtonOutline by lazy { findViewById<ImageView>(R.id.yellowButtonOutline) }
    val yellowButtonTextView by lazy { findViewById<TextView>(R.id.yellowButtonTextView) }
    val yellowButtonIcon by lazy { findViewById<ImageView>(R.id.yellowButtonIcon) }

    val card by lazy { findViewById<CardBig>(R.id.card) }
    val cardOutline by lazy { findViewById<ImageView>(R.id.cardOutline) }
    val orSign by lazy { findViewById<ImageView>(R.id.orSign) }
    val correctTextView by lazy { findViewById<TextView>(R.id.correctTextView) }
    val correctOverlay by lazy { findViewById<GradientView>(R.id.correctOverlay) }

    /**
     * Set by pickStats inside bindEvent; showStat and showTimeUp read them, so nothing that uses
     * them may run before the first show.
     */
    lateinit var blueStat: PlayerAttribute
    lateinit var yellowStat: PlayerAttribute

    /**
     * These are the card's own number, label and highlight views for the blue stat, taken from
     * statViews, so the dialog animates the card itself.
     */
    lateinit var blueNum: TextView
    lateinit var blueWord: TextView
    lateinit var blueHighlight: View

    lateinit var yellowNum: TextView
    lateinit var yellowWord: TextView
    lateinit var yellowHighlight: View

    /**
     * Replaced on each show; its decision receives the chosen stat and, in hide, the correct flag.
     */
    var event: MatchEvent2 = MatchEvent2()

    /**
     * allStats, allButtonTexts and allButtonIcons share one index order, so allStats.indexOf(stat)
     * selects a stat's label and icon.
     */
    val allStats = listOf(
        PlayerAttribute.pac,
        PlayerAttribute.sho,
        PlayerAttribute.pas,
        PlayerAttribute.dri,
        PlayerAttribute.def,
        PlayerAttribute.phy
    )

    val allButtonTexts = listOf("PACE", "SHOOTING", "PASSING", "DRIBBLING", "DEFENDING", "PHYSICAL")

    val allButtonIcons = listOf(
        R.drawable.spd_league_match_decision_stats_icon_pac,
        R.drawable.spd_league_match_decision_stats_icon_sho,
        R.drawable.spd_league_match_decision_stats_icon_pas,
        R.drawable.spd_league_match_decision_stats_icon_dri,
        R.drawable.spd_league_match_decision_stats_icon_def,
        R.drawable.spd_league_match_decision_stats_icon_phy
    )

    /**
     * Outcome of the latest decision; hide passes it to setHighlighted.
     */
    var correct = true

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_match_decision_stats, this)

        // Each handler passes its own button and stat first, so showStat always treats the tapped
        // side as the chosen one.
        blueButton.setTapHandler(AlphaClickListener(playSound = true, vibrate = true, action = {
            showStat(blueButton, yellowButton, blueStat, yellowStat)
        }))

        yellowButton.setTapHandler(AlphaClickListener(playSound = true, vibrate = true, action = {
            showStat(yellowButton, blueButton, yellowStat, blueStat)
        }))
    }

    /**
     * Maps a stat to its position in the card's nums, words and spdHighlights lists, which follow
     * the same pac-to-phy order as allStats.
     */
    private fun statViews(stat: PlayerAttribute): Triple<TextView, TextView, View> {
        val index = listOf(
            PlayerAttribute.pac,
            PlayerAttribute.sho,
            PlayerAttribute.pas,
            PlayerAttribute.dri,
            PlayerAttribute.def,
            PlayerAttribute.phy
        ).indexOf(stat)
        return Triple(card.nums[index], card.words[index], card.spdHighlights[index])
    }

    private fun showStat(clickedButton: View, oppButton: View, clickedStat: PlayerAttribute, oppStat: PlayerAttribute) {
        stopTimers()
        blueButton.setTouchEnabled(false)
        yellowButton.setTouchEnabled(false)
        // Ties count as correct. Example: with pac 85 and sho 70, tapping pac gives 85 >= 70,
        // correct, while tapping sho is wrong.
        correct = card.getStat(clickedStat) >= card.getStat(oppStat)
        // Records the tapped stat on the decision whether or not it was right.
        event.decision?.player = clickedStat
        val highlightColor = if (correct) Colors.correctColor else Colors.wrongColor
        val textViewH = if (correct) Colors.blueShadowColor else Colors.blueBackgroundColor

        // Relies on the button layout's child order: background at 0, outline at 1, label at 2 and
        // icon at 4.
        val buttonBackground = clickedButton.childAt(0) as ImageView
        val outerButton = clickedButton.childAt(1) as ImageView
        val selectedTextView = clickedButton.childAt(2) as TextView
        val selectedIcon = clickedButton.childAt(4) as ImageView

        // Resolves which card views belong to the tapped and the untapped side, so one method
        // serves both buttons.
        val selectedNum = if (clickedButton == blueButton) blueNum else yellowNum
        val selectedWord = if (clickedButton == blueButton) blueWord else yellowWord
        val selectedHighlight = if (clickedButton == blueButton) blueHighlight else yellowHighlight

        val otherNum = if (oppButton == blueButton) blueNum else yellowNum
        val otherWord = if (oppButton == blueButton) blueWord else yellowWord
        val otherHighlight = if (oppButton == blueButton) blueHighlight else yellowHighlight

        orSign.fadeTo(0.3f, 300)
        oppButton.fadeTo(0.3f, 300)

        // Only now does the real value replace the "- " placeholder set in bindEvent.
        selectedNum.replaceTextAnimated(card.getStat(clickedStat).toString(), 200)
        selectedNum.animateTextColor(highlightColor, 300)
        selectedWord.animateTextColor(highlightColor, 300)
        selectedHighlight.fadeOut(300)

        // The untapped stat is revealed in the card's normal number and word colors, not in a
        // result color.
        otherNum.replaceTextAnimated(card.getStat(oppStat).toString(), 200)
        otherNum.animateTextColor(MyApplication.miscHelper.numColor(card.player.color), 300)
        otherWord.animateTextColor(MyApplication.miscHelper.wordColor(card.player.color), 300)
        otherHighlight.fadeOut(300)

        buttonBackground.animateImageColor(toColor = textViewH, duration = 300)
        outerButton.animateImageColor(toColor = highlightColor, duration = 300)
        selectedTextView.animateTextColor(highlightColor, 300)
        selectedIcon.animateImageColor(toColor = highlightColor, duration = 300)

        correctTextView.text = if (correct) "CORRECT!" else "WRONG"
        correctTextView.applyTextColor(highlightColor)
        (correctOverlay.background as GradientDrawable).setColors(
            if (correct) intArrayOf(parseColor("#40C0FD4A"), parseColor("#00C0FD4A"))
            else intArrayOf(parseColor("#40DE2728"), parseColor("#00DE2728"))
        )
        // The overlay gradient set just above runs from alpha 0x40 to fully transparent in the
        // same RGB as the result color.
        correctTextView.fadeIn(300)
        correctOverlay.fadeIn(300)

        // Leaves the result on screen before closing; both buttons stay untouchable meanwhile.
        1500L.runDelayed { hide() }
    }

    private fun bindEvent() {
        // card.bind must run before pickStats, which compares stat values read back from the card.
        val stats = event.primaryPlayer

        card.bind(stats)
        cardOutline.setImageOrLoad(MyApplication.miscHelper.cardOutline(stats.color))
        cardOutline.setUniformScale(1.03f)

        card.nation.alpha = 0.3f
        card.club.alpha = 0.3f

        // Dims every stat so the two picked ones stand out when revealButtons fades them in.
        card.nums.forEach { it.alpha = 0.3f }
        card.words.forEach { it.alpha = 0.3f }

        // All highlights start hidden; only the two returned by statViews get a color and are
        // faded in later.
        card.spdHighlights.forEach { view ->
            view.invisible = true
            view.alpha = 0f
        }

        pickStats()
        statViews(blueStat).let {
            blueNum = it.first
            blueWord = it.second
            blueHighlight = it.third
            (blueHighlight as RoundedView).setColor(Colors.blueHighlightColor)
            // The placeholder hides the value until a tap or a timeout reveals it.
            blueNum.text = "- "
        }
        statViews(yellowStat).let {
            yellowNum = it.first
            yellowWord = it.second
            yellowHighlight = it.third
            (yellowHighlight as RoundedView).setColor(Colors.yellowHighlightColor)
            yellowNum.text = "- "
        }

        // Any decision that is not offensive, including a null decision, shows DEFEND.
        title.text = if (event.decision?.actionType == MatchEvent.ActionType.offensive) "ATTACK" else "DEFEND"
        topIcon.setImageOrLoad(if (event.decision?.actionType == MatchEvent.ActionType.offensive) R.drawable.spd_league_match_decision_shoot_icon_shoot else R.drawable.spd_league_match_decision_shoot_icon_defend)

        // Reset for reuse: an earlier showing may have left the countdown text, grey bars, a
        // visible overlay and a dimmed or sign behind.
        timerTextView.text = "5.0"
        timerBars.forEach { it.setBgColor(Colors.correctColor) }

        correctOverlay.alpha = 0f
        correctTextView.alpha = 0f
        orSign.alpha = 1f

        bindButtons()
    }

    private fun bindButtons() {

        // Buttons start invisible, at normal scale and untouchable, undoing the fade, pulse and
        // touch state of any earlier showing.
        blueButton.setTouchEnabled(false)
        blueButton.setUniformScale(1f)
        blueButton.alpha = 0f
        blueButtonBackground.tintImage(Colors.yellowBackgroundColor)
        blueButtonOutline.tintImage(Colors.blueColor)
        blueButtonTextView.applyTextColor(Colors.blueColor)
        blueButtonIcon.tintImage(Colors.blueColor)
        allStats.indexOf(blueStat).let {
            blueButtonTextView.text = allButtonTexts[it]
            blueButtonIcon.setImageOrLoad(allButtonIcons[it])
        }

        yellowButton.setTouchEnabled(false)
        yellowButton.setUniformScale(1f)
        yellowButton.alpha = 0f
        yellowButtonBackground.tintImage(Colors.yellowShadowColor)
        yellowButtonOutline.tintImage(Colors.yellowColor)
        yellowButtonTextView.applyTextColor(Colors.yellowColor)
        yellowButtonIcon.tintImage(Colors.yellowColor)
        allStats.indexOf(yellowStat).let {
            yellowButtonTextView.text = allButtonTexts[it]
            yellowButtonIcon.setImageOrLoad(allButtonIcons[it])
        }

    }

    private fun revealButtons() {
        // The blue side fades in at once and the yellow side after 600. The countdown starts at
        // 900 and taps open at 920, when both buttons also start pulsing.
        300.let { duration ->
            blueButton.fadeIn(duration = duration)
            blueNum.fadeIn(duration = duration)
            blueWord.fadeIn(duration = duration)
            blueHighlight.fadeIn(duration = duration)
            blueNum.animateTextColor(Colors.blueColor, duration)
            blueWord.animateTextColor(Colors.blueColor, duration)
        }
        600L.runDelayed {
            300.let { duration ->
                yellowButton.fadeIn(duration = duration)
                yellowNum.fadeIn(duration = duration)
                yellowWord.fadeIn(duration = duration)
                yellowHighlight.fadeIn(duration = duration)
                yellowNum.animateTextColor(Colors.yellowColor, duration)
                yellowWord.animateTextColor(Colors.yellowColor, duration)
            }
        }
        900L.runDelayed { startTimer() }
        920L.runDelayed {
            blueButton.setTouchEnabled(true)
            yellowButton.setTouchEnabled(true)
            blueButton.pulse(1f, 0.95f, 800)
            yellowButton.pulse(1f, 0.95f, 800)
        }

    }

    private fun startTimer() {
        // Without this progress the decision has no time limit
        if (spdLeague.synotorLeagues.count { it.isCompleted } < 2 && spdLeague.synotorLeagues[0].timesCompleted == 0) return
        // Set after the early return, so when there is no time limit no bar is ever consumed.
        barCount = 9

        // Stops any timer left from an earlier showing before replacing it.
        timer?.stop()
        // Each tick greys one bar and finishing shows the time-up result; both are posted to the
        // UI thread because they change views.
        timer = object : PreciseCountdownTimer(5000, 500, 0) {

            override fun onTick(millisUntilFinished: Long) {
                MainActivity.mainActivity.runOnUiThread { consumeTimerBar() }
            }

            override fun onFinish() {
                MainActivity.mainActivity.runOnUiThread { showTimeUp() }
            }

        }.also { it.start() }

        // Drives the numeric readout on its own, linearly from 5 to 0 over 5000, so halfway
        // through it reads 2.5.
        timerAnimator = ValueAnimator.ofFloat(5f, 0f).apply {
            duration = 5000L
            interpolator = LinearInterpolator()
            addUpdateListener { timerTextView.text = (it.animatedValue as Float).formatOneDecimal().toString() }
        }.also { it.start() }
    }

    private fun consumeTimerBar() {
        // Greys the bar at barCount, then decrements, so the first tick uses bar10 and later ticks
        // move toward bar1.
        timerBars[barCount--].setBgColor(Colors.timerBarColor)
    }

    private fun showTimeUp() {

        blueButton.stopAnimation()
        yellowButton.stopAnimation()
        blueButton.setTouchEnabled(false)
        yellowButton.setTouchEnabled(false)
        // A timeout always counts as wrong.
        correct = false

        // Records the lower of the two stats as the choice; on a tie yellowStat is recorded.
        // Example: blue 80 against yellow 72 records yellowStat.
        event.decision?.let { it.player = if (card.getStat(blueStat) >= card.getStat(yellowStat)) yellowStat else blueStat }

        orSign.fadeTo(0.3f, 300)
        // Unlike showStat, both buttons are dimmed and both numbers revealed in card colors, since
        // neither side was chosen.
        blueButton.fadeTo(0.3f, 300)
        yellowButton.fadeTo(0.3f, 300)

        blueNum.replaceTextAnimated(card.getStat(blueStat).toString(), 200)
        blueNum.animateTextColor(MyApplication.miscHelper.numColor(card.player.color), 300)
        blueWord.animateTextColor(MyApplication.miscHelper.wordColor(card.player.color), 300)
        blueHighlight.fadeOut(300)

        yellowNum.replaceTextAnimated(card.getStat(yellowStat).toString(), 200)
        yellowNum.animateTextColor(MyApplication.miscHelper.numColor(card.player.color), 300)
        yellowWord.animateTextColor(MyApplication.miscHelper.wordColor(card.player.color), 300)
        yellowHighlight.fadeOut(300)

        correctTextView.text = "TIME'S UP"
        correctTextView.applyTextColor(Colors.wrongColor)
        (correctOverlay.background as GradientDrawable).setColors(intArrayOf(parseColor("#40DE2728"), parseColor("#00DE2728")))
        correctTextView.fadeIn(300)
        correctOverlay.fadeIn(300)

        1500L.runDelayed {
            hide()
        }
    }

    /**
     * Called on a tap and again in hide, so neither the countdown, the readout nor the pulse keeps
     * running after a decision.
     */
    private fun stopTimers() {
        timer?.stop()
        timerAnimator?.cancel()
        blueButton.stopAnimation()
        yellowButton.stopAnimation()
    }

    private fun pickStats() {
        // Offensive decisions draw from every stat but def. Defensive ones drop sho, and also drop
        // def when the card's player is an attacker.
        if (event.isOffensiveDecision) {
            val h = mutableListOf(
                PlayerAttribute.pac,
                PlayerAttribute.sho,
                PlayerAttribute.pas,
                PlayerAttribute.dri,
                PlayerAttribute.phy
            )
            // Shuffling and then taking the last element picks blueStat at random and removes it
            // from the candidates.
            h.shuffle()
            blueStat = h.removeLast()
            // Drops candidates tied in value with blueStat, then yellowStat is the one closest in
            // value. Example: blue pac 80 with sho 75, pas 80, dri 90 and phy 60 removes pas, and
            // sho wins with a gap of 5.
            h.removeAll { card.getStat(blueStat) == card.getStat(it) }
            // firstOrNull is null only when every candidate tied with blueStat, and pac is then
            // used.
            yellowStat = h.sortedBy { abs(card.getStat(it) - card.getStat(blueStat)) }.firstOrNull() ?: PlayerAttribute.pac
        } else {
            val h = if (card.player.isAttacker)
                mutableListOf(
                    PlayerAttribute.pac,
                    PlayerAttribute.pas,
                    PlayerAttribute.dri,
                    PlayerAttribute.phy
                )
            else
                mutableListOf(
                    PlayerAttribute.pac,
                    PlayerAttribute.pas,
                    PlayerAttribute.dri,
                    PlayerAttribute.def,
                    PlayerAttribute.phy
                )
            h.shuffle()
            // Same draw as the offensive branch, over the defensive candidates.
            blueStat = h.removeLast()
            h.removeAll { card.getStat(blueStat) == card.getStat(it) }
            yellowStat = h.sortedBy { abs(card.getStat(it) - card.getStat(blueStat)) }.firstOrNull() ?: PlayerAttribute.pac
        }
        // For these pairs, swap so each stat always lands on the same side
        if (
            (yellowStat in arrayOf(PlayerAttribute.pac, PlayerAttribute.dri) && blueStat in arrayOf(PlayerAttribute.sho, PlayerAttribute.def, PlayerAttribute.pas, PlayerAttribute.phy))
            || (yellowStat in arrayOf(PlayerAttribute.sho, PlayerAttribute.def) && blueStat in arrayOf(PlayerAttribute.pas, PlayerAttribute.phy))
            || ( yellowStat == PlayerAttribute.pac && blueStat == PlayerAttribute.dri)
            || ( yellowStat == PlayerAttribute.sho && blueStat == PlayerAttribute.def)
            || ( yellowStat == PlayerAttribute.pas && blueStat == PlayerAttribute.phy)
        ) {
            // The swapped pairs put whichever stat comes first in the order pac, dri, sho, def,
            // pas, phy on the blue side. For example, yellow pac with blue sho becomes blue pac
            // and yellow sho. Here also hands the old blueStat to yellowStat after blueStat takes
            // yellow's value.
            yellowStat = blueStat.also { blueStat = yellowStat }
        }
    }

    /**
     * Binding must come before showDialog, and revealButtons runs only once the slide-in
     * completes.
     */
    fun show(event: MatchEvent2) {
        this.event = event

        bindEvent()

        showDialog(dialog, backdrop, AnimationType.slide, completion = this::revealButtons)
    }

    fun hide() {
        // The outcome is stored before the slide-out, and applyCurrentEvent on marketFragment runs
        // only after the dialog is hidden.
        event.decision?.setHighlighted(correct)
        stopTimers()
        hideDialog(dialog, backdrop, AnimationType.slide, completion = { marketFragment.applyCurrentEvent() })
    }

    /**
     * Fixed colors; the overlay gradients in showStat and showTimeUp use the same RGB as
     * correctColor and wrongColor.
     */
    object Colors {
        val correctColor = parseColor("#C0FD4A")
        val wrongColor = parseColor("#DE2728")
        val blueColor = parseColor("#1ED2FF")
        val yellowColor = parseColor("#FBE017")
        val blueHighlightColor = parseColor("#1C4F68")
        val yellowHighlightColor = parseColor("#6F6616")
        val timerBarColor = parseColor("#5E7A24")
        val blueShadowColor = parseColor("#31482F")
        val blueBackgroundColor = parseColor("#371D28")
        val yellowBackgroundColor = parseColor("#13364D")
        val yellowShadowColor = parseColor("#3D4224")
    }

    companion object {
        /**
         * One shared view for all events; show rebinds it each time.
         */
        val instance by lazy { MatchDecisionStatsView() }
        fun show(event: MatchEvent2) = instance.show(event)
    }
}

/**
 * Lets delays read as 1500L.runDelayed { }, with the receiver passed on as the delay.
 */
private fun Long.runDelayed(execute: () -> Unit) = com.synotor.pacybitsfut20.util.runDelayed(this, execute) // util's runDelayed(delay) {}
// toColor is util's colorTo.
private fun ImageView.animateImageColor(toColor: Int, duration: Number) = animateImageColor(colorTo = toColor, duration = duration)
