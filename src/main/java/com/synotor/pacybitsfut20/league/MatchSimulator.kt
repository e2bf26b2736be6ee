/*
 * Simulates a league match between two ClubRecord teams using fixed percentage tables chosen by
 * rating gaps. computeMatchOutcome first picks win, draw or loss from the home side's view using
 * the overall gap. It then picks the winner's goals from the loser's defense minus the winner's
 * attack, and the loser's goals kept below the winner's; a draw uses one shared goal count
 * instead. simulateMatch writes the result into both clubs' records and the match score. Each
 * table is read with !! by an integer gap, and every random pick is logged under the "spd" tag.
 */
package com.synotor.pacybitsfut20.league

import android.util.Log
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.league.match.Match
import com.synotor.pacybitsfut20.util.booleanToInt
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.runningSum
import kotlin.math.roundToInt

class MatchSimulator {

    /**
     * Splits one randomInt(1, 100) value across three percentages. A value up to odds[0] is a home
     * win, up to odds[0] + odds[1] a draw, and anything higher a loss. With [78, 14, 8], 78 or
     * less wins, 79 to 92 draws, and 93 or more loses.
     */
    private fun pickMatchResult(odds: List<Int>): Outcome {
        val weights = odds

        val rand = randomInt(1, 100)
        Log.i("spd", "SIM getMatchResultFromOdds() rand = $rand")

        val result = when {
            rand <= weights[0] -> Outcome.win
            rand <= (weights[0] + weights[1]) -> Outcome.draw
            else -> Outcome.loss
        }
        return result
    }

    /**
     * Odds lists for the match result algorithm
     */

    private val matchResultOdds = mapOf(
        14 to listOf(91, 6, 3),
        13 to listOf(90, 7, 3),
        12 to listOf(89, 7, 4),
        11 to listOf(88, 8, 4),
        10 to listOf(87, 9, 4),
        9 to listOf(85, 10, 5),
        8 to listOf(83, 11, 6),
        7 to listOf(78, 14, 8),
        6 to listOf(73, 17, 10),
        5 to listOf(67, 20, 13),
        4 to listOf(62, 24, 14),
        3 to listOf(59, 25, 16),
        2 to listOf(58, 26, 16),
        1 to listOf(56, 26, 18),
        0 to listOf(55, 26, 19),
        -1 to listOf(45, 30, 25),
        -2 to listOf(35, 30, 35),
        -3 to listOf(25, 35, 40),
        -4 to listOf(16, 24, 60),
        -5 to listOf(13, 23, 64),
        -6 to listOf(11, 18, 71),
        -7 to listOf(10, 14, 76),
        -8 to listOf(8, 11, 81),
        -9 to listOf(7, 11, 82),
        -10 to listOf(6, 8, 86),
        -11 to listOf(5, 7, 88),
        -12 to listOf(5, 6, 89),
        -13 to listOf(4, 6, 90),
        -14 to listOf(4, 5, 91)
    )

    /**
     * The overall gap is rounded to an integer key, so 80.4 against 73.0 gives 7.4, which becomes
     * 7 and uses [78, 14, 8]. Gaps of 15 or more, or -15 or less, use the fixed lists, so the map
     * only needs keys from -14 to 14.
     */
    fun getMatchResult2(homeTeam: ClubRecord, awayTeam: ClubRecord): Outcome {
        // get rating difference
        val diff = (homeTeam.overall - awayTeam.overall).roundToInt()
        Log.i("spd", "SIM getMatchResult() diff (homeTeam.overall - awayTeam.overall) = $diff")
        return when {
            diff >= 15 -> pickMatchResult(listOf(92, 5, 3))
            diff <= -15 -> pickMatchResult(listOf(4, 4, 92))
            else -> pickMatchResult(matchResultOdds[diff]!!)
        }
    }

    /**
     * Odds lists for the winner goals algorithm
     */

    private fun pickWinnerGoals(odds: List<Int>): Int {
        // The six odds stand for one to six goals, and the intervals are built from their running
        // totals. The loop returns the matching index plus one, so a winner who gets a goal count
        // here scores at least one.
        val sumOdds = odds.runningSum()
        val goalProbabilityIntervals = listOf(
            0..sumOdds[0],
            sumOdds[0] + 1..sumOdds[1],
            sumOdds[1] + 1..sumOdds[2],
            sumOdds[2] + 1..sumOdds[3],
            sumOdds[3] + 1..sumOdds[4],
            sumOdds[4] + 1..sumOdds[5]
        )

        val rand = randomInt(1, 100)
        Log.i("spd", "SIM getWinnerGoals() rand = $rand, sumOdds = $sumOdds")
        for (i in 0..5) if (rand in goalProbabilityIntervals[i]) return i + 1
        return 0
    }

    /**
     * Keyed by the loser's defenseGroup minus the winner's attackGroup, from -4 to 4. Higher keys
     * move weight toward more goals.
     */
    private val winnerGoalsOdds = mapOf(
        4 to listOf(11, 19, 29, 24, 12, 5),
        3 to listOf(18, 29, 25, 16, 9, 3),
        2 to listOf(25, 32, 24, 11, 7, 1),
        1 to listOf(29, 40, 19, 6, 5, 1),
        0 to listOf(30, 43, 19, 4, 3, 1),
        -1 to listOf(35, 45, 15, 3, 2, 0),
        -2 to listOf(45, 45, 6, 3, 1, 0),
        -3 to listOf(52, 42, 4, 2, 0, 0),
        -4 to listOf(59, 36, 5, 0, 0, 0)
    )

    fun getWinnerGoals2(
        winnerTeam: ClubRecord,
        loserTeam: ClubRecord,
        homeTeam: ClubRecord
    ): Int {

        // get rating difference
        val diff = loserTeam.defenseGroup - winnerTeam.attackGroup
        // The same diff is reused as the key into homeBonusChances below, which has the same -4 to
        // 4 keys.
        var goals = pickWinnerGoals(winnerGoalsOdds[diff]!!)
        Log.i("spd", "SIM getWinnerGoals() diff (loserTeam.defenseGroup - winnerTeam.attackGroup) = $diff, goals = $goals")

        // a home winner with fewer than 3 goals may get one bonus goal
        if (goals < 3 && winnerTeam.clubId == homeTeam.clubId) {
            val rand = randomInt(1, 100)
            // With diff 2, a home winner on 2 goals gets a third goal when rand is 20 or less.
            goals += booleanToInt(rand <= homeBonusChances[diff]!!)
        }
        return goals
    }

    /**
     * Odds lists for the loser goals algorithm
     */

    private fun pickLoserGoals(odds: List<Int>, winnerGoals: Int): Int {
        // the loser scores at most winnerGoals - 1; the odds of all higher counts are folded into that last entry
        var newOdds = odds.take(winnerGoals - 1).toMutableList()
        // For winnerGoals 2 and odds [22, 42, 23, 7, 5, 1], take(1) keeps [22] and takeLast(5)
        // sums to 78, so newOdds is [22, 78].
        val lastOdds = odds.takeLast(odds.size - winnerGoals + 1)
        newOdds.add(lastOdds.sum())

        val sumOdds = newOdds.runningSum()

        val rand = randomInt(1, 100)
        Log.i("spd", "SIM getLoserGoalsFromOdds() rand = $rand, sumOdds = $sumOdds")
        // The returned index is the loser's goal count, from 0 up to winnerGoals minus 1.
        for (i in sumOdds.indices) {
            if (rand <= sumOdds[i]) return i
        }
        return -1
    }

    /**
     * Uses the same -4 to 4 keys as the winner table, but here the winner's defense is set against
     * the loser's attack. getDrawGoals2 also reads this map.
     */
    private val loserGoalsOdds = mapOf(
        4 to listOf(5, 15, 35, 28, 14, 3),
        3 to listOf(10, 25, 33, 20, 9, 3),
        2 to listOf(17, 34, 28, 13, 7, 1),
        1 to listOf(22, 42, 23, 7, 5, 1),
        0 to listOf(25, 44, 21, 5, 4, 1),
        -1 to listOf(35, 45, 15, 3, 2, 0),
        -2 to listOf(45, 45, 6, 3, 1, 0),
        -3 to listOf(55, 38, 5, 2, 0, 0),
        -4 to listOf(65, 30, 5, 0, 0, 0)
    )

    fun getLoserGoals2(winnerTeam: ClubRecord, loserTeam: ClubRecord, winnerGoals: Int): Int {
        // The sides are reversed from getWinnerGoals2: the winner's defense is measured against
        // the loser's attack.
        val diff = winnerTeam.defenseGroup - loserTeam.attackGroup
        Log.i("spd", "SIM getLoserGoals() diff (winnerTeam.defenseGroup - loserTeam.attackGroup) = $diff")
        return pickLoserGoals(loserGoalsOdds[diff]!!, winnerGoals)
    }

    /**
     * Bonus chance for home team
     */

    private val homeBonusChances = mapOf(
        4 to 40,
        3 to 30,
        2 to 20,
        1 to 10,
        0 to 5,
        -1 to 4,
        -2 to 3,
        -3 to 2,
        -4 to 1
    )

    /**
     * Odds lists for the draw goals algorithm
     */

    private fun pickDrawGoals(odds: List<Int>): Int {
        // Unlike pickWinnerGoals, the index itself is returned, so a draw can end 0-0.
        val sumOdds = odds.runningSum()

        val rand = randomInt(1, 100)
        Log.i("spd", "SIM getDrawGoalsFromOdds() rand = $rand, sumOdds = $sumOdds")
        for (i in sumOdds.indices) {
            if (rand <= sumOdds[i]) return i
        }
        return -1
    }

    fun getDrawGoals2(homeTeam: ClubRecord, awayTeam: ClubRecord): Int {
        // Only the away defense against the home attack decides draw goals; the reverse pairing is
        // not used.
        val diff = awayTeam.defenseGroup - homeTeam.attackGroup
        Log.i("spd", "SIM getDrawGoals() diff (awayTeam.defenseGroup - homeTeam.attackGroup) = $diff")
        return pickDrawGoals(loserGoalsOdds[diff]!!)
    }

    /**
     * outputParams holds the winner, the loser, the winner's goals and the loser's goals, in that
     * order. For a draw, the home team stands as winner and both counts equal drawGoals, so
     * recordResult and setScore get equal numbers.
     */
    fun simulateMatch(match: Match) {
        val outputParams = computeMatchOutcome(match)
        val winnerTeam = outputParams[0] as ClubRecord
        val winnerGoals = outputParams[2] as Int
        val loserTeam = outputParams[1] as ClubRecord
        val loserGoals = outputParams[3] as Int
        winnerTeam.recordResult(winnerGoals, loserGoals)
        loserTeam.recordResult(loserGoals, winnerGoals)
        match.setScore(
            if (winnerTeam.clubId == match.homeId) winnerGoals else loserGoals,
            if (winnerTeam.clubId == match.awayId) winnerGoals else loserGoals
        )
    }

    fun computeMatchOutcome(
        match: Match
    ): List<Any?> {
        val (homeTeam, awayTeam) = match.teams

        // get the match result
        val matchResult = getMatchResult2(homeTeam, awayTeam)
        Log.i("spd", "SIM result = $matchResult")

        // On a draw, home becomes the winner and away the loser. Winner and loser goals are still
        // picked, then replaced by drawGoals in the returned list.
        val winnerTeam = if (matchResult == Outcome.win || matchResult == Outcome.draw) homeTeam else awayTeam
        val loserTeam = if (matchResult == Outcome.loss) homeTeam else awayTeam
        val winnerGoals = getWinnerGoals2(winnerTeam, loserTeam, homeTeam)
        var loserGoals = getLoserGoals2(winnerTeam, loserTeam, winnerGoals)

        // get draw goals
        val drawGoals = getDrawGoals2(homeTeam, awayTeam)
        loserGoals = if (matchResult == Outcome.draw) drawGoals else loserGoals

        return listOf(winnerTeam, loserTeam, if (matchResult == Outcome.draw) drawGoals else winnerGoals, loserGoals)
    }
}
