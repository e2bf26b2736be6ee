package com.synotor.pacybitsfut20.league.match

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.league.ClubRecord

/**
 * One fixture of the league schedule, by club ids. A score of -1 on either side marks a game not
 * yet played.
 */
class Match(val homeId: Int, val awayId: Int, var homeGoals: Int = -1, var awayGoals: Int = -1) {

    val teams: Pair<ClubRecord, ClubRecord> get() = AppComponents.spdLeague.findMatchTeams(Pair(homeId, awayId))
    /** The schedule adapter's names for the goals. */
    val homeScore: Int get() = homeGoals
    val awayScore: Int get() = awayGoals

    fun setScore(homeGoals: Int, awayGoals: Int) {
        this.homeGoals = homeGoals
        this.awayGoals = awayGoals
    }
}
