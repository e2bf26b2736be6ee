/*
 * A bracket row that shows one knockout round, picked by the view's tag as an index from 0 to 3
 * into both the stage names and the online draft helper's results list. reset() puts the row back
 * to a neutral state with "TBD" names, no badges, no scores and dimmed text. bindResult() then
 * takes one of two paths. A round that already has a result shows both clubs and scores, with the
 * losing side dimmed. The first unplayed round is highlighted as the current stage while the run
 * is still going. bindResult only touches the views on its chosen branch, so any other view keeps
 * whatever an earlier reset or bind left in it.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TournamentRound
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.ShapeTrapezoid
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.bgColor
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.tintImage
import java.util.Locale

class OnlineDraftTournamentResultCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val background by lazy { findViewById<ImageView>(R.id.background) }

    val topLine by lazy { findViewById<View>(R.id.topLine) }
    val bottomLine by lazy { findViewById<View>(R.id.bottomLine) }

    val shadow by lazy { findViewById<GradientView>(R.id.shadow) }

    val trapezoid by lazy { findViewById<ShapeTrapezoid>(R.id.trapezoid) }
    val stageName by lazy { findViewById<TextView>(R.id.stageName) }

    val nameLeft by lazy { findViewById<TextView>(R.id.nameLeft) }
    val nameRight by lazy { findViewById<TextView>(R.id.nameRight) }

    val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }

    val scoreLeft by lazy { findViewById<TextView>(R.id.scoreLeft) }
    val scoreRight by lazy { findViewById<TextView>(R.id.scoreRight) }
    val scoreDash by lazy { findViewById<TextView>(R.id.scoreDash) }

    val vs by lazy { findViewById<ImageView>(R.id.vs) }

    val stages = listOf("ROUND OF 16", "QUARTERFINAL", "SEMIFINAL", "FINAL")

    init {
        LayoutInflater.from(context).inflate(R.layout.online_draft_tournament_result_cell, this)
        // The tag must be between 0 and 3, or this lookup throws when the view is built.
        stageName.text = stages[getTagValue(this)]
    }


    fun reset() {
        // Hides the current-stage decorations, which only the highlight branch of bindResult shows
        // again.
        listOf<View>(trapezoid, stageName, bottomLine, shadow).forEach { setInvisible(it, true) }
        setInvisible(topLine, false)
        topLine.bgColor = parseColor("#12FFFFFF")
        nameLeft.text = "TBD"; nameRight.text = "TBD"
        background.loadImage(0)
        badgeLeft.loadImage(0); badgeRight.loadImage(0)
        badgeLeft.alpha = 1f; badgeRight.alpha = 1f
        scoreLeft.text = ""; scoreRight.text = ""
        vs.tintImage(parseColor("#1A535C"))
        vs.alpha = 1f
        listOf(nameLeft, nameRight, scoreDash).forEach { it.applyTextColor(parseColor("#1A535C")) }
    }

    /**
     * Leaves the row untouched when its round is neither played nor the current one.
     */
    fun bindResult() {
        val scores = AppComponents.onlineDraftHelper.results
        // The knockouts are over once the player is eliminated or has reached the champion round,
        // and then no row is highlighted as current.
        val knockoutsEnded = AppComponents.onlineDraftHelper.let { it.isEliminated || it.round == TournamentRound.champion }
        // Rounds with a recorded result are those whose tag is below the result count. With 2
        // results, tags 0 and 1 show scores and tag 2 is the current round.
        if (getTagValue(this) < scores.size) {
            val score = scores[getTagValue(this)]
            val personalScore = score.scoreLeft
            val computerScore = score.scoreRight
            nameLeft.text = AppState.getClubName()
            badgeLeft.loadImage(getDrawableResId(AppState.getBadgeName()))
            scoreLeft.text = personalScore.toString()
            // Uses >= here and <= on the right side, so a draw such as 2–2 shows both sides in
            // white at full alpha; only a strict loser is dimmed to 0.3.
            val leftColor = if (personalScore >= computerScore) Color.WHITE else parseColor("#1A535C")
            nameLeft.applyTextColor(leftColor)
            scoreLeft.applyTextColor(leftColor)
            badgeLeft.alpha = if (personalScore >= computerScore) 1f else 0.3f
            nameRight.text = score.nameRight.uppercase(Locale.getDefault())
            badgeRight.loadImage(getDrawableResId(score.badgeRight))
            scoreRight.text = computerScore.toString()
            val rightColor = if (personalScore <= computerScore) Color.WHITE else parseColor("#1A535C")
            nameRight.applyTextColor(rightColor)
            scoreRight.applyTextColor(rightColor)
            badgeRight.alpha = if (personalScore <= computerScore) 1f else 0.3f
            // On the latest played round, while the run continues, the top divider is hidden; the
            // next row is the highlighted current round.
            if (scores.size - getTagValue(this) == 1 && !knockoutsEnded) setInvisible(topLine, true)
        } else if (getTagValue(this) == 0 && scores.isEmpty() || getTagValue(this) == scores.size && !knockoutsEnded) {
            listOf<View>(trapezoid, stageName, bottomLine, shadow).forEach { setInvisible(it, false) }
            // The tile number counts down as the rounds go up: tag 0 loads tile_4 and tag 3 loads
            // tile_1.
            background.loadImage(getDrawableResId("online_draft_tournament_tile_${4 - getTagValue(this)}"))
            topLine.bgColor = parseColor("#34EC9B")
            nameLeft.text = AppState.getClubName()
            badgeLeft.loadImage(getDrawableResId(AppState.getBadgeName()))
            nameLeft.applyTextColor(Color.WHITE)
            vs.tintImage(parseColor("#FFFFFF"))
            vs.alpha = 0.3f
            // The opponent is still unknown, so its name stays at the "TBD" set by reset and is
            // drawn in translucent white.
            nameRight.applyTextColor(parseColor("#4DFFFFFF"))
            scoreDash.applyTextColor(parseColor("#4DFFFFFF"))
        }
    }
}
