/*
 * A custom ConstraintLayout cell that shows one match slot of a four-stage knockout bracket, with
 * its tag giving the stage index. The init block inflates the layout and labels the stage from
 * that index. resetToPlaceholder puts the cell into a dimmed "TBD" look. bindResults then reads
 * the current tournament: a slot with a stored result shows both clubs and scores, and the slot
 * for the next match is highlighted. bindResults changes only some views in each branch, so a cell
 * left from an earlier binding keeps the rest unless it is reset first.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.ShapeTrapezoid
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setBgColor
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.tintImage
import java.util.Locale

class VSTournamentResultCell(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Each view is found by id on first access, so none may be read before the layout is inflated
     * in init.
     */
    val backgroundView: ImageView by lazy { findViewById<ImageView>(R.id.background) }
    val topLine: View by lazy { findViewById<View>(R.id.topLine) }
    val bottomLine: View by lazy { findViewById<View>(R.id.bottomLine) }
    val shadow: GradientView by lazy { findViewById<GradientView>(R.id.shadow) }
    val trapezoid: ShapeTrapezoid by lazy { findViewById<ShapeTrapezoid>(R.id.trapezoid) }
    val stageName: TextView by lazy { findViewById<TextView>(R.id.stageName) }
    val nameLeft: TextView by lazy { findViewById<TextView>(R.id.nameLeft) }
    val nameRight: TextView by lazy { findViewById<TextView>(R.id.nameRight) }
    val badgeLeft: ImageView by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val badgeRight: ImageView by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val scoreLeft: TextView by lazy { findViewById<TextView>(R.id.scoreLeft) }
    val scoreRight: TextView by lazy { findViewById<TextView>(R.id.scoreRight) }
    val scoreDash: TextView by lazy { findViewById<TextView>(R.id.scoreDash) }
    val vs: ImageView by lazy { findViewById<ImageView>(R.id.vs) }

    /**
     * Indexed by the cell's tag, so only tags 0 to 3 are valid; any other tag makes init throw.
     */
    val stages = listOf("ROUND OF 16", "QUARTERFINAL", "SEMIFINAL", "FINAL")

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating into this cell attaches the children directly, and this must come before
        // stageName is read on the next line.
        inflater.inflate(R.layout.vs_tournament_result_cell, this)
        // The cell's tag is its stage index
        stageName.text = stages[getTagValue(this)]
    }

    fun resetToPlaceholder() {
        // The placeholder hides the highlight decorations but keeps a faint top line.
        listOf(trapezoid, stageName, bottomLine, shadow).forEach { it.setInvisible(true) }
        topLine.setInvisible(false); topLine.setBgColor("#12FFFFFF".parseColor())
        nameLeft.text = "TBD"
        nameRight.text = "TBD"
        backgroundView.loadImage(0)
        badgeLeft.loadImage(0)
        badgeRight.loadImage(0)
        badgeLeft.alpha = 1f
        badgeRight.alpha = 1f
        scoreLeft.text = ""
        scoreRight.text = ""
        vs.tintImage("#304059".parseColor()); vs.alpha = 1f
        listOf(nameLeft, nameRight, scoreDash).forEach { it.applyTextColor("#304059".parseColor()) }
    }

    fun bindResults() {
        val tournament = AppComponents.getVsHelper().currentTournament
        val results = tournament.results
        // Only slots whose index already has a stored result show scores; with two results, tags 0
        // and 1 take this branch.
        if (getTagValue(this) < results.size) {
            val result = results[getTagValue(this)]
            val leftScore = result.scoreLeft
            val rightScore = result.scoreRight
            nameLeft.text = AppState.getClubName()
            badgeLeft.loadImage(AppState.getBadgeName().getDrawableResId())
            scoreLeft.text = "$leftScore"
            // The side with the higher score gets white text, and the other side or both sides of
            // a draw stay dim; for a 2-1 result, only the left name and score turn white.
            nameLeft.applyTextColor(if (leftScore > rightScore) Color.WHITE else "#304059".parseColor())
            scoreLeft.applyTextColor(if (leftScore > rightScore) Color.WHITE else "#304059".parseColor())
            // A badge stays fully opaque unless its side lost, so a 1-2 result fades the left
            // badge to 0.3.
            badgeLeft.alpha = if (leftScore >= rightScore) 1f else 0.3f
            nameRight.text = result.nameRight.uppercase(Locale.getDefault())
            badgeRight.loadImage(result.badgeRight.getDrawableResId())
            scoreRight.text = "$rightScore"
            nameRight.applyTextColor(if (leftScore < rightScore) Color.WHITE else "#304059".parseColor())
            scoreRight.applyTextColor(if (leftScore < rightScore) Color.WHITE else "#304059".parseColor())
            badgeRight.alpha = if (leftScore <= rightScore) 1f else 0.3f
            // A drawn result gets the highlighted look with its stage tile, numbered 4 minus the
            // tag; the final (tag 3) uses tile 1.
            if (leftScore == rightScore) {
                listOf(trapezoid, stageName, bottomLine, shadow).forEach { it.setInvisible(false) }
                backgroundView.loadImage("vs_tournament_tile_${4 - getTagValue(this)}".getDrawableResId())
                topLine.setBgColor("#F50E45".parseColor())
                vs.tintImage("#4DFFFFFF".parseColor())
                listOf(nameLeft, nameRight, scoreLeft, scoreRight, scoreDash).forEach {
                    it.applyTextColor("#4DFFFFFF".parseColor())
                }
            }
            // Hides the top line on the second-to-last result when the tournament is tied, or on
            // the last result when it is neither lost nor tied.
            if ((results.size - getTagValue(this) == 2 && tournament.isTied()) ||
                (results.size - getTagValue(this) == 1 && !tournament.isLosing() && !tournament.isTied())
            ) topLine.setInvisible(true)
        } else if ((getTagValue(this) == 0 && results.isEmpty()) ||
            (getTagValue(this) == results.size && !tournament.isLosing() && !tournament.isTied())) {
            // Reached for the first slot before any results, or for the slot right after the last
            // result while the tournament is neither lost nor tied; with two results, tag 2 is
            // highlighted as the upcoming match against an unnamed opponent.
            listOf(trapezoid, stageName, bottomLine, shadow).forEach { it.setInvisible(false) }
            backgroundView.loadImage("vs_tournament_tile_${4 - getTagValue(this)}".getDrawableResId())
            topLine.setBgColor("#F50E45".parseColor())
            nameLeft.text = AppState.getClubName()
            badgeLeft.loadImage(AppState.getBadgeName().getDrawableResId())
            nameLeft.applyTextColor(Color.WHITE)
            // The VS mark is tinted white but kept at 0.3 alpha, because no score exists yet.
            vs.tintImage("#FFFFFF".parseColor()); vs.alpha = 0.3f
            nameRight.applyTextColor("#4DFFFFFF".parseColor())
            scoreDash.applyTextColor("#4DFFFFFF".parseColor())
        }
    }
}
