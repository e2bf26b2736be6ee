package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setOnClickAction

/**
 * Online draft summary dialog: both sides' squads scored at the end of a match. MainActivity
 * ignores back while it is showing.
 */
class DialogMultiplayerSummary @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context) {

    private val badges by lazy { listOf(findViewById<ImageView>(R.id.badgeLeft), findViewById<ImageView>(R.id.badgeRight)) }
    private val names by lazy { listOf(findViewById<TextView>(R.id.nameLeft), findViewById<TextView>(R.id.nameRight)) }
    private val chemistries by lazy { listOf(findViewById<TextView>(R.id.chemistryLeft), findViewById<TextView>(R.id.chemistryRight)) }
    private val ratings by lazy { listOf(findViewById<TextView>(R.id.ratingLeft), findViewById<TextView>(R.id.ratingRight)) }
    private val leagues by lazy { listOf(findViewById<TextView>(R.id.leaguesLeft), findViewById<TextView>(R.id.leaguesRight)) }
    private val scores by lazy { listOf(findViewById<TextView>(R.id.scoreLeft), findViewById<TextView>(R.id.scoreRight)) }
    private val resultView: TextView by lazy { findViewById<TextView>(R.id.result) }
    private val continueButton: View by lazy { findViewById<View>(R.id.continueButton) }

    // The rewards and the match record read the user's outcome, both totals, the user's leagues and
    // chemistry.
    var totalScoreLeft = 0
    var totalScoreRight = 0
    var result = Outcome.draw
    var leagueIdsLeft: Set<Int> = emptySet()
    var valueChemistryLeft = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_multiplayer_summary, this)
        continueButton.setOnClickAction { close() }
    }

    fun isShowing(): Boolean = parent != null

    fun show(badgeLeft: Drawable?, nameLeft: String, chemistryLeft: Int, ratingLeft: Int, leagueIdsLeft: Set<Int>, nationIdsLeft: Set<Int>,
             badgeRight: Drawable?, nameRight: String, chemistryRight: Int, ratingRight: Int, leagueIdsRight: Set<Int>, nationIdsRight: Set<Int>) {
        this.leagueIdsLeft = leagueIdsLeft
        valueChemistryLeft = chemistryLeft
        // Each side scores its chemistry, its rating and its number of leagues, as the match's
        // finish totals them (90 + 85 + 4 = 179); the higher total wins.
        totalScoreLeft = chemistryLeft + ratingLeft + leagueIdsLeft.size
        totalScoreRight = chemistryRight + ratingRight + leagueIdsRight.size
        result = Outcome.fromScore(totalScoreLeft, totalScoreRight)
        listOf(badgeLeft, badgeRight).forEachIndexed { i, badge -> badges[i].setImageDrawable(badge) }
        listOf(nameLeft, nameRight).forEachIndexed { i, name -> names[i].text = name }
        listOf(chemistryLeft, chemistryRight).forEachIndexed { i, value -> chemistries[i].text = "$value" }
        listOf(ratingLeft, ratingRight).forEachIndexed { i, value -> ratings[i].text = "$value" }
        listOf(leagueIdsLeft, leagueIdsRight).forEachIndexed { i, ids -> leagues[i].text = "${ids.size}" }
        listOf(totalScoreLeft, totalScoreRight).forEachIndexed { i, value -> scores[i].text = "$value" }
        resultView.text = result.description
        // The match goes into the online draft record (seasons points, tournament results,
        // friendly and local records) once its totals are known.
        AppComponents.getStats().onlineDraft.finishMatch(false)
        if (parent == null) MainActivity.mainActivity.rootLayout.addView(this)
    }

    /**
     * Continuing closes the summary and shows the opponent's squad; the tournament, friendly and
     * local matches then pay their rewards, a seasons match has paid its points.
     */
    private fun close() {
        removeFromParent()
        if (FilterSettings.getDifficulty() != GameMode.local) MainActivity.onlineDraftFragment.revealOpponentSquad()
        if (FilterSettings.getDifficulty() != GameMode.onlineDraftSeasons) RewardsDialog.instance.show()
    }

    fun reset() {
        totalScoreLeft = 0
        totalScoreRight = 0
    }
}
