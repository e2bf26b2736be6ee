package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MyApplication

/**
 * Online draft summary dialog. MainActivity ignores back while it is showing.
 */
class DialogMultiplayerSummary @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context) {

    fun isShowing(): Boolean = parent != null

    // Each side scores its chemistry plus its rating, as the draft summary adds them; the higher
    // total wins. The rewards dialog reads the user's outcome and both totals.
    var totalScoreLeft = 0
    var totalScoreRight = 0
    var result = com.synotor.pacybitsfut20.Outcome.draw
    var leagueIdsLeft: Set<Int> = emptySet()
    var valueChemistryLeft = 0

    fun show(badgeLeft: android.graphics.drawable.Drawable?, nameLeft: String, chemistryLeft: Int, ratingLeft: Int, leagueIdsLeft: Set<Int>, nationIdsLeft: Set<Int>,
             badgeRight: android.graphics.drawable.Drawable?, nameRight: String, chemistryRight: Int, ratingRight: Int, leagueIdsRight: Set<Int>, nationIdsRight: Set<Int>) {
        this.leagueIdsLeft = leagueIdsLeft
        valueChemistryLeft = chemistryLeft
        totalScoreLeft = chemistryLeft + ratingLeft
        totalScoreRight = chemistryRight + ratingRight
        result = com.synotor.pacybitsfut20.Outcome.fromScore(totalScoreLeft, totalScoreRight)
        RewardsDialog.instance.show()
    }

    fun reset() {
        totalScoreLeft = 0
        totalScoreRight = 0
    }
}
