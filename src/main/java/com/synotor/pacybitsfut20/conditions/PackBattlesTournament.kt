/*
 * Keeps a player's pack battles progress: a season division with points toward promotion, and a
 * daily knockout tournament stored as a short list of match results. The constructor loads
 * division, points and results from PrefsStore, and the methods that change them write back
 * through PrefsStore. addTournamentResult appends a match and the stage is always derived from
 * that list, while applyResult adds season points and promotes when a threshold is reached.
 * Per-player upgrade points are stored by name and turned into a remaining balance through fixed
 * rating tables. One-line aliases expose the same values under the names other screens call, and
 * private extensions at the end map the short names used here onto members of the fragments, the
 * multiplayer manager and the preference store.
 */
package com.synotor.pacybitsfut20.conditions

import android.util.Log
import android.view.View
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.Outcome
import com.synotor.pacybitsfut20.TournamentRound
import com.synotor.pacybitsfut20.badgeName
import com.synotor.pacybitsfut20.clubFragment
import com.synotor.pacybitsfut20.dialogPackBattlesSummary as currentMatch
import com.synotor.pacybitsfut20.autofill.TournamentMatch
import com.synotor.pacybitsfut20.mode
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.searchFragment
import com.synotor.pacybitsfut20.soundEnabled
import com.synotor.pacybitsfut20.userClubName
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.fromBase64
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.isHidden
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.toBase64
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.statsStore
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

/**
 * Each instance starts from what PrefsStore holds at construction time, because init reloads
 * division, points and results.
 */
class PackBattlesTournament {

    /**
     * Set to true by applyResult when the points reach the division's threshold, including at
     * division 1; nothing in this class sets it back to false.
     */
    var promoted = false
    var aiMode = false
    val matchTracker = PackBattlePlayers()
    val scoreboard = SquadBuilder()

    /**
     * Season points are held in memory only as the Base64 text of their decimal string, so 12 is
     * kept as the encoding of "12". Read them through getSeasonPoints and change them through
     * setEncodedSeasonPoints so the encoding stays consistent.
     */
    private var encodedSeasonPoints = "0".toBase64()

    /**
     * Division 10 is the entry level and 1 the highest. applyResult lowers it by one per promotion
     * and never below 1, and getSeasonPointsNeeded has entries only for 1 to 10.
     */
    var seasonDivision = 10
        private set
    /**
     * Holds the division as it was before the most recent applyResult call.
     */
    private var previousDivision = seasonDivision

    /**
     * Matches of the current tournament in play order, with the last entry deciding elimination
     * and stage. init replaces it, addTournamentResult appends to it, and saveResults writes it
     * out.
     */
    var results: ArrayList<TournamentMatch> = ArrayList()
        private set

    /**
     * Only bingo changes the outcome of scoresFor; every other value uses the same 3-point scheme.
     */
    enum class ScoreType { bingo, bestCard, rating, chemistry, leagues }

    /**
     * Base upgrade cost keyed by the rating being upgraded from. getUpgradeCost adds 33 to each
     * value, so the step from 71 costs 50 and the step from 68 costs 20.
     */
    val ratingPointsTable = mapOf(
        68 to -13, 69 to -3, 70 to -3, 71 to 17, 72 to 17, 73 to 17,
        74 to 27, 75 to 27, 76 to 27, 77 to 37, 78 to 37, 79 to 47, 80 to 47,
        81 to 67, 82 to 67, 83 to 77, 84 to 77, 85 to 87, 86 to 87, 87 to 97,
        88 to 117, 89 to 127, 90 to 137, 91 to 147, 92 to 167, 93 to 177, 94 to 187,
        95 to 197, 96 to 227, 97 to 267, 98 to 317, 99 to 999967
    )
    /**
     * Starting rating of each upgradable player. getUpgradeCost begins its cost list here, and a
     * name not listed makes that lookup's !! throw.
     */
    private val playerRatings = mapOf(
        "Sessegnon" to 75, "Kean" to 72, "Maier" to 72, "Koundé" to 73,
        "Ferrán" to 73, "Hudson-Odoi" to 68, "João Félix" to 69
    )
    /**
     * Gives the same seven players one row of ten numbers per rating, from the starting rating up
     * to 99; the first value of every row equals its rating key.
     */
    val playerScoreTables = mapOf(
        "Sessegnon" to mapOf(
            75 to listOf(75, 86, 68, 67, 75, 65, 62, 73, 69, 62),
            76 to listOf(76, 86, 69, 68, 75, 66, 63, 73, 70, 63),
            77 to listOf(77, 87, 70, 69, 76, 67, 64, 74, 71, 64),
            78 to listOf(78, 87, 71, 70, 77, 68, 65, 75, 72, 66),
            79 to listOf(79, 88, 72, 71, 78, 69, 66, 76, 73, 67),
            80 to listOf(80, 88, 73, 72, 79, 71, 67, 77, 74, 68),
            81 to listOf(81, 89, 74, 73, 80, 72, 69, 78, 75, 70),
            82 to listOf(82, 89, 75, 74, 81, 73, 70, 79, 76, 71),
            83 to listOf(83, 90, 76, 75, 82, 74, 71, 80, 78, 72),
            84 to listOf(84, 90, 77, 76, 83, 75, 72, 80, 79, 74),
            85 to listOf(85, 91, 78, 77, 84, 77, 73, 81, 80, 75),
            86 to listOf(86, 91, 79, 78, 85, 78, 74, 82, 81, 76),
            87 to listOf(87, 92, 80, 80, 86, 79, 76, 83, 82, 78),
            88 to listOf(88, 93, 81, 81, 87, 80, 77, 84, 83, 79),
            89 to listOf(89, 93, 82, 82, 88, 81, 78, 85, 84, 80),
            90 to listOf(90, 94, 83, 83, 89, 83, 79, 86, 85, 82),
            91 to listOf(91, 94, 84, 84, 90, 84, 80, 87, 87, 83),
            92 to listOf(92, 95, 85, 85, 91, 85, 81, 87, 88, 84),
            93 to listOf(93, 95, 86, 86, 92, 86, 83, 88, 89, 86),
            94 to listOf(94, 96, 87, 87, 93, 87, 84, 89, 90, 87),
            95 to listOf(95, 96, 88, 88, 94, 89, 85, 90, 91, 88),
            96 to listOf(96, 97, 89, 89, 95, 90, 86, 91, 92, 90),
            97 to listOf(97, 97, 90, 90, 96, 91, 87, 92, 93, 91),
            98 to listOf(98, 98, 91, 91, 97, 92, 88, 93, 94, 92),
            99 to listOf(99, 99, 93, 93, 98, 94, 90, 94, 96, 94)
        ),
        "Kean" to mapOf(
            72 to listOf(72, 77, 70, 50, 73, 26, 57, 72, 59, 32),
            73 to listOf(73, 77, 71, 51, 73, 26, 58, 73, 60, 32),
            74 to listOf(74, 78, 72, 52, 74, 27, 59, 74, 61, 33),
            75 to listOf(75, 79, 73, 54, 75, 28, 60, 75, 62, 34),
            76 to listOf(76, 80, 74, 55, 76, 29, 62, 76, 63, 34),
            77 to listOf(77, 80, 75, 57, 77, 30, 63, 77, 64, 35),
            78 to listOf(78, 81, 76, 58, 78, 31, 64, 78, 66, 36),
            79 to listOf(79, 82, 77, 60, 79, 31, 66, 79, 67, 36),
            80 to listOf(80, 83, 78, 61, 80, 32, 67, 80, 68, 37),
            81 to listOf(81, 84, 79, 63, 81, 33, 68, 81, 69, 38),
            82 to listOf(82, 84, 80, 64, 82, 34, 69, 82, 70, 38),
            83 to listOf(83, 85, 81, 65, 83, 35, 71, 83, 72, 39),
            84 to listOf(84, 86, 82, 67, 84, 36, 72, 84, 73, 40),
            85 to listOf(85, 87, 83, 68, 85, 37, 73, 85, 74, 40),
            86 to listOf(86, 87, 85, 70, 85, 37, 75, 86, 75, 41),
            87 to listOf(87, 88, 86, 71, 86, 38, 76, 87, 76, 42),
            88 to listOf(88, 89, 87, 73, 87, 39, 77, 88, 77, 42),
            89 to listOf(89, 90, 88, 74, 88, 40, 79, 89, 79, 43),
            90 to listOf(90, 91, 89, 76, 89, 41, 80, 90, 80, 44),
            91 to listOf(91, 91, 90, 77, 90, 42, 81, 91, 81, 44),
            92 to listOf(92, 92, 91, 78, 91, 43, 82, 92, 82, 45),
            93 to listOf(93, 93, 92, 80, 92, 43, 84, 93, 83, 46),
            94 to listOf(94, 94, 93, 81, 93, 44, 85, 94, 85, 46),
            95 to listOf(95, 94, 94, 83, 94, 45, 86, 95, 86, 47),
            96 to listOf(96, 95, 95, 84, 95, 46, 88, 96, 87, 48),
            97 to listOf(97, 96, 96, 86, 96, 47, 89, 97, 88, 48),
            98 to listOf(98, 97, 97, 87, 97, 48, 90, 98, 89, 49),
            99 to listOf(99, 98, 99, 89, 98, 49, 92, 99, 91, 50)
        ),
        "Maier" to mapOf(
            72 to listOf(72, 66, 56, 70, 74, 56, 63, 69, 72, 54),
            73 to listOf(73, 66, 57, 71, 74, 57, 64, 69, 72, 55),
            74 to listOf(74, 67, 58, 72, 75, 58, 65, 70, 73, 56),
            75 to listOf(75, 68, 60, 73, 76, 59, 66, 71, 74, 57),
            76 to listOf(76, 69, 61, 74, 77, 60, 67, 72, 75, 59),
            77 to listOf(77, 70, 62, 75, 78, 61, 68, 73, 76, 60),
            78 to listOf(78, 71, 64, 76, 79, 62, 69, 74, 77, 61),
            79 to listOf(79, 71, 65, 77, 80, 63, 71, 74, 78, 62),
            80 to listOf(80, 72, 66, 78, 81, 64, 72, 75, 79, 64),
            81 to listOf(81, 73, 68, 79, 82, 65, 73, 76, 80, 65),
            82 to listOf(82, 74, 69, 80, 83, 66, 74, 77, 81, 66),
            83 to listOf(83, 75, 70, 81, 84, 67, 75, 78, 82, 67),
            84 to listOf(84, 76, 72, 82, 85, 68, 76, 79, 83, 69),
            85 to listOf(85, 77, 73, 83, 86, 69, 77, 80, 84, 70),
            86 to listOf(86, 77, 74, 85, 86, 71, 79, 80, 84, 71),
            87 to listOf(87, 78, 76, 86, 87, 72, 80, 81, 85, 72),
            88 to listOf(88, 79, 77, 87, 88, 73, 81, 82, 86, 74),
            89 to listOf(89, 80, 78, 88, 89, 74, 82, 83, 87, 75),
            90 to listOf(90, 81, 80, 89, 90, 75, 83, 84, 88, 76),
            91 to listOf(91, 82, 81, 90, 91, 76, 84, 85, 89, 77),
            92 to listOf(92, 83, 82, 91, 92, 77, 85, 86, 90, 79),
            93 to listOf(93, 83, 84, 92, 93, 78, 87, 86, 91, 80),
            94 to listOf(94, 84, 85, 93, 94, 79, 88, 87, 92, 81),
            95 to listOf(95, 85, 86, 94, 95, 80, 89, 88, 93, 82),
            96 to listOf(96, 86, 88, 95, 96, 81, 90, 89, 94, 84),
            97 to listOf(97, 87, 89, 96, 97, 82, 91, 90, 95, 85),
            98 to listOf(98, 88, 90, 97, 98, 83, 92, 91, 96, 86),
            99 to listOf(99, 89, 92, 99, 99, 85, 94, 92, 97, 88)
        ),
        "Koundé" to mapOf(
            73 to listOf(73, 71, 31, 46, 58, 74, 67, 50, 50, 71),
            74 to listOf(74, 71, 32, 47, 59, 74, 68, 51, 51, 72),
            75 to listOf(75, 72, 34, 49, 60, 75, 69, 52, 52, 73),
            76 to listOf(76, 73, 36, 50, 61, 76, 70, 53, 54, 74),
            77 to listOf(77, 74, 38, 52, 62, 77, 71, 54, 55, 75),
            78 to listOf(78, 74, 40, 54, 64, 78, 72, 56, 56, 76),
            79 to listOf(79, 75, 41, 55, 65, 79, 73, 57, 58, 77),
            80 to listOf(80, 76, 43, 57, 66, 80, 74, 58, 59, 78),
            81 to listOf(81, 77, 45, 59, 67, 81, 75, 59, 61, 79),
            82 to listOf(82, 77, 47, 60, 69, 82, 76, 61, 62, 80),
            83 to listOf(83, 78, 49, 62, 70, 83, 77, 62, 63, 81),
            84 to listOf(84, 79, 50, 64, 71, 84, 78, 63, 65, 82),
            85 to listOf(85, 80, 52, 65, 72, 85, 79, 64, 66, 83),
            86 to listOf(86, 81, 54, 67, 74, 86, 80, 66, 68, 84),
            87 to listOf(87, 81, 56, 69, 75, 87, 81, 67, 69, 85),
            88 to listOf(88, 82, 58, 70, 76, 88, 82, 68, 70, 86),
            89 to listOf(89, 83, 59, 72, 77, 89, 83, 69, 72, 87),
            90 to listOf(90, 84, 61, 74, 78, 90, 84, 70, 73, 88),
            91 to listOf(91, 84, 63, 75, 80, 91, 85, 72, 74, 89),
            92 to listOf(92, 85, 65, 77, 81, 92, 86, 73, 76, 90),
            93 to listOf(93, 86, 67, 79, 82, 93, 87, 74, 77, 91),
            94 to listOf(94, 87, 68, 80, 83, 94, 88, 75, 79, 92),
            95 to listOf(95, 87, 70, 82, 85, 95, 89, 77, 80, 93),
            96 to listOf(96, 88, 72, 84, 86, 96, 90, 78, 81, 94),
            97 to listOf(97, 89, 74, 85, 87, 97, 91, 79, 83, 95),
            98 to listOf(98, 90, 76, 87, 88, 98, 92, 80, 84, 96),
            99 to listOf(99, 91, 78, 89, 90, 99, 93, 82, 86, 98)
        ),
        "Ferrán" to mapOf(
            73 to listOf(73, 76, 66, 68, 74, 32, 56, 68, 69, 34),
            74 to listOf(74, 76, 67, 69, 74, 33, 57, 69, 70, 35),
            75 to listOf(75, 77, 68, 70, 75, 34, 58, 70, 71, 36),
            76 to listOf(76, 78, 69, 71, 76, 35, 60, 71, 72, 38),
            77 to listOf(77, 79, 70, 72, 77, 37, 61, 72, 73, 39),
            78 to listOf(78, 80, 71, 73, 78, 38, 62, 73, 74, 40),
            79 to listOf(79, 80, 72, 74, 79, 39, 64, 74, 75, 42),
            80 to listOf(80, 81, 73, 76, 80, 40, 65, 75, 76, 43),
            81 to listOf(81, 82, 74, 77, 81, 42, 67, 76, 77, 44),
            82 to listOf(82, 83, 75, 78, 82, 43, 68, 77, 78, 46),
            83 to listOf(83, 84, 76, 79, 83, 44, 69, 78, 79, 47),
            84 to listOf(84, 84, 77, 80, 84, 45, 71, 79, 80, 48),
            85 to listOf(85, 85, 78, 81, 85, 47, 72, 80, 81, 50),
            86 to listOf(86, 86, 80, 83, 86, 48, 74, 81, 82, 51),
            87 to listOf(87, 87, 81, 84, 87, 49, 75, 82, 83, 52),
            88 to listOf(88, 88, 82, 85, 88, 51, 76, 83, 84, 54),
            89 to listOf(89, 88, 83, 86, 89, 52, 78, 84, 85, 55),
            90 to listOf(90, 89, 84, 87, 90, 53, 79, 85, 86, 56),
            91 to listOf(91, 90, 85, 88, 91, 54, 80, 86, 87, 58),
            92 to listOf(92, 91, 86, 89, 92, 56, 82, 87, 88, 59),
            93 to listOf(93, 92, 87, 91, 93, 57, 83, 88, 89, 60),
            94 to listOf(94, 92, 88, 92, 94, 58, 85, 89, 90, 62),
            95 to listOf(95, 93, 89, 93, 95, 59, 86, 90, 91, 63),
            96 to listOf(96, 94, 90, 94, 96, 61, 87, 91, 92, 64),
            97 to listOf(97, 95, 91, 95, 97, 62, 89, 92, 93, 66),
            98 to listOf(98, 96, 92, 96, 98, 63, 90, 93, 94, 67),
            99 to listOf(99, 97, 94, 98, 99, 65, 92, 95, 96, 69)
        ),
        "Hudson-Odoi" to mapOf(
            68 to listOf(68, 83, 59, 64, 72, 30, 61, 69, 66, 33),
            69 to listOf(69, 83, 60, 65, 72, 31, 62, 69, 67, 34),
            70 to listOf(70, 84, 61, 66, 73, 32, 63, 70, 68, 35),
            71 to listOf(71, 84, 62, 67, 74, 33, 64, 71, 69, 36),
            72 to listOf(72, 85, 63, 68, 75, 34, 65, 72, 70, 37),
            73 to listOf(73, 85, 64, 69, 76, 35, 66, 73, 71, 38),
            74 to listOf(74, 86, 65, 70, 77, 36, 67, 74, 72, 39),
            75 to listOf(75, 86, 67, 71, 78, 37, 68, 75, 73, 40),
            76 to listOf(76, 87, 68, 72, 78, 38, 69, 75, 74, 41),
            77 to listOf(77, 87, 69, 73, 79, 39, 70, 76, 75, 42),
            78 to listOf(78, 88, 70, 74, 80, 40, 71, 77, 76, 43),
            79 to listOf(79, 88, 71, 75, 81, 41, 72, 78, 77, 44),
            80 to listOf(80, 89, 72, 76, 82, 42, 73, 79, 78, 45),
            81 to listOf(81, 89, 74, 77, 83, 43, 74, 80, 79, 46),
            82 to listOf(82, 90, 75, 78, 84, 44, 75, 81, 80, 47),
            83 to listOf(83, 90, 76, 79, 85, 45, 76, 82, 81, 48),
            84 to listOf(84, 91, 77, 81, 85, 47, 78, 82, 82, 49),
            85 to listOf(85, 91, 78, 82, 86, 48, 79, 83, 83, 50),
            86 to listOf(86, 92, 79, 83, 87, 49, 80, 84, 84, 51),
            87 to listOf(87, 92, 81, 84, 88, 50, 81, 85, 85, 52),
            88 to listOf(88, 93, 82, 85, 89, 51, 82, 86, 86, 53),
            89 to listOf(89, 93, 83, 86, 90, 52, 83, 87, 87, 54),
            90 to listOf(90, 94, 84, 87, 91, 53, 84, 88, 88, 55),
            91 to listOf(91, 94, 85, 88, 92, 54, 85, 89, 89, 56),
            92 to listOf(92, 95, 86, 89, 92, 55, 86, 89, 90, 57),
            93 to listOf(93, 95, 88, 90, 93, 56, 87, 90, 91, 58),
            94 to listOf(94, 96, 89, 91, 94, 57, 88, 91, 92, 59),
            95 to listOf(95, 96, 90, 92, 95, 58, 89, 92, 93, 60),
            96 to listOf(96, 97, 91, 93, 96, 59, 90, 93, 94, 61),
            97 to listOf(97, 97, 92, 94, 97, 60, 91, 94, 95, 62),
            98 to listOf(98, 98, 93, 95, 98, 61, 92, 95, 96, 63),
            99 to listOf(99, 99, 95, 97, 99, 63, 94, 96, 97, 64)
        ),
        "João Félix" to mapOf(
            69 to listOf(69, 78, 59, 66, 76, 36, 47, 68, 71, 27),
            70 to listOf(70, 78, 60, 67, 76, 36, 48, 69, 71, 28),
            71 to listOf(71, 79, 61, 68, 77, 37, 49, 70, 72, 29),
            72 to listOf(72, 80, 62, 69, 78, 38, 51, 71, 73, 30),
            73 to listOf(73, 80, 63, 70, 79, 38, 52, 72, 74, 31),
            74 to listOf(74, 81, 65, 71, 79, 39, 54, 73, 75, 32),
            75 to listOf(75, 82, 66, 72, 80, 40, 55, 74, 75, 33),
            76 to listOf(76, 82, 67, 73, 81, 40, 57, 75, 76, 34),
            77 to listOf(77, 83, 68, 74, 82, 41, 58, 76, 77, 35),
            78 to listOf(78, 84, 70, 75, 82, 42, 60, 77, 78, 36),
            79 to listOf(79, 84, 71, 76, 83, 43, 61, 78, 79, 37),
            80 to listOf(80, 85, 72, 77, 84, 43, 63, 79, 79, 38),
            81 to listOf(81, 86, 73, 78, 85, 44, 64, 80, 80, 39),
            82 to listOf(82, 86, 75, 79, 85, 45, 66, 81, 81, 40),
            83 to listOf(83, 87, 76, 80, 86, 45, 67, 82, 82, 41),
            84 to listOf(84, 88, 77, 81, 87, 46, 69, 83, 83, 42),
            85 to listOf(85, 88, 78, 82, 88, 47, 70, 84, 83, 43),
            86 to listOf(86, 89, 79, 83, 89, 47, 71, 85, 84, 44),
            87 to listOf(87, 90, 81, 84, 89, 48, 73, 86, 85, 45),
            88 to listOf(88, 90, 82, 85, 90, 49, 74, 87, 86, 46),
            89 to listOf(89, 91, 83, 86, 91, 50, 76, 88, 87, 47),
            90 to listOf(90, 92, 84, 87, 92, 50, 77, 89, 87, 48),
            91 to listOf(91, 92, 86, 88, 92, 51, 79, 90, 88, 49),
            92 to listOf(92, 93, 87, 89, 93, 52, 80, 91, 89, 50),
            93 to listOf(93, 94, 88, 90, 94, 52, 82, 92, 90, 51),
            94 to listOf(94, 94, 89, 91, 95, 53, 83, 93, 91, 52),
            95 to listOf(95, 95, 91, 92, 95, 54, 85, 94, 91, 53),
            96 to listOf(96, 96, 92, 93, 96, 54, 86, 95, 92, 54),
            97 to listOf(97, 96, 93, 94, 97, 55, 88, 96, 93, 55),
            98 to listOf(98, 97, 94, 95, 98, 56, 89, 97, 94, 56),
            99 to listOf(99, 98, 96, 96, 99, 57, 91, 98, 95, 57)
        )
    )

    companion object {
        // Shared by all instances; it becomes true once any instance has finished init and stays
        // true.
        private var initialized = false
    }

    init {
        // Runs before the division is read below, so a fresh install starts in division 10.
        PrefsStore.putIfAbsent(10, PrefKey.packBattlesSeasonsDivision)
        setEncodedSeasonPoints(PrefsStore.get(PrefKey.packBattlesSeasonsPoints))
        seasonDivision = PrefsStore.get(PrefKey.packBattlesSeasonsDivision)
        // Results are stored as JSON text read back through getDecodedString. When Gson yields
        // null, the elvis operator supplies an empty list so results is never null.
        results = Gson().fromJson<ArrayList<TournamentMatch>>(
            PrefsStore.getString(PrefKey.packBattlesTournamentResults),
            object : TypeToken<ArrayList<TournamentMatch>>() {}.type
        ) ?: ArrayList()
        // Four matches finish a run, so more than four cannot come from a normal tournament. The
        // list is wiped and the empty list saved at once, which puts getTournamentStage back to
        // roundOf16.
        if (results.size > 4) {
            results.clear()
            saveResults()
        }
        // Set only after loading succeeds; an exception from Gson above leaves it unchanged.
        initialized = true
    }

    /**
     * Works only while soundEnabled is false and then sets it to true, so repeated calls do
     * nothing until cleanUp clears the flag again. It starts the waiting view and, unless the
     * overlay view is on screen, acts on whichever pack battles screen the root layout names.
     */
    fun enableAiMode() {
        if (!soundEnabled) {
            soundEnabled = true
            MainActivity.accessor.waiting.onStart()
            Log.i("blah", "AI mode enabled")
            if (!MainActivity.accessor.overlayView.isOnScreen()) {
                // On the packBattles screen with buildingOverlayTop hidden, ensureDataLoaded is
                // deferred by three seconds through runDelayed.
                if (MainActivity.accessor.rootLayout == "packBattles" && clubFragment.mainView.isHidden) {
                    runDelayed(3000L) { clubFragment.ensureDataLoaded() }
                } else if (searchFragment.setUpToolbar()) {
                    // Reached when finishClicked is true. Reading typefaceBody calls finishMatch()
                    // through the extension at the end of the file, so the property read itself is
                    // the action.
                    searchFragment.typefaceBody
                } else if ((MainActivity.accessor.rootLayout == "packBattlesSquadBuilder" ||
                        MainActivity.accessor.rootLayout == "packBattlesFilters") &&
                    searchFragment.mainActivity != null
                ) {
                    // On the squad builder or filters screen with a countdown timer present,
                    // opponentReady gets setInvisible(false) once the timer's remainingMillis is
                    // 30 or less.
                    if (searchFragment.mainActivity!!.remainingMillis <= 30) {
                        searchFragment.mainView.setInvisible(false)
                    }
                }
            }
        }
    }

    fun logIntroEvent() {
        // Sends a packBattlesIntro message through sendMessage carrying badge, club name, level,
        // last five games, online tournament wins and tie breaker. The rewardsHelper alias passes
        // hashMapType as the Type for this map, and true is the final flag.
        MyApplication.gamesHelper.sendEvent(
            "packBattlesIntro",
            mapOf(
                "badgeName" to badgeName,
                "clubName" to userClubName,
                "level" to MainActivity.accessor.topBar.level.currentLevel,
                "lastFiveGames" to statsStore.packBattles.lastFiveGames,
                "onlineTournamentsWon" to statsStore.onlineTournamentsWon,
                "tieBreaker" to MyApplication.gamesHelper.tieBreaker
            ),
            MyApplication.gamesHelper.rewardsHelper,
            true
        )
    }

    /**
     * Undoes enableAiMode. Clearing soundEnabled lets the next enableAiMode call run again. The ?.
     * calls skip any timer, task or countdown that is null, and the room is left through
     * leaveRoom2(true).
     */
    fun cleanUp() {
        soundEnabled = false
        clubFragment.timer?.stop()
        clubFragment.pendingTask?.removeFromMainHandler()
        clubFragment.pendingReset?.removeFromMainHandler()
        searchFragment.mainActivity?.stop()
        MyApplication.gamesHelper.cancelSignIn()
    }

    fun saveResults() {
        // Writes the whole list at once, so any change to results reaches storage only when this
        // is called.
        PrefsStore.save(results, PrefKey.packBattlesTournamentResults)
    }

    /**
     * Points are keyed by player name, so two cards with the same name share one balance. A player
     * already at 99 leaves the stored value untouched.
     */
    fun setUpgradePoints(player: Player, points: Int) {
        if (player.rating == 99) return
        PrefsStore.saveInt(points, "upgrade_points_${player.name}")
    }

    /**
     * The raw stored total; getUpgradeCost subtracts the cost of ratings already reached.
     */
    fun getUpgradePoints(player: Player) = PrefsStore.getInt("upgrade_points_${player.name}")

    /**
     * Returns what remains of the stored points after paying every rating step from the starting
     * rating up to the current one, or 0 at rating 99.
     */
    fun getUpgradeCost(player: Player): Int {
        if (player.rating == 99) return 0
        val originalRating = playerRatings[player.name]!!
        // Adds 33 to every table value, then sorts by rating and keeps ratings at or above the
        // starting one, so costs[0] is the step from the starting rating to the next.
        val ratingCosts = ratingPointsTable.entries.map { it.toPair() }.map { it.first to it.second + 33 }
        val sortedCosts = ratingCosts.sortedBy { it.first }
        val costs = sortedCosts.filter { it.first >= originalRating }.map { it.second }
        // Points needed to reach each rating above the original one, accumulated step by step
        val cumulativeCosts = costs.mapIndexed { index, cost -> cost + costs.subList(0, index).sum() }
        val upgradePoints = getUpgradePoints(player)
        // At the starting rating nothing has been spent, so the full total is returned without
        // indexing into the cumulative list.
        if (player.rating == originalRating) return upgradePoints
        // Worked example: Kean starts at 72, so costs are 50, 50, 60 and the cumulative values are
        // 50, 100, 160. At rating 74 the index is 74 - 72 - 1 = 1, giving stored points minus 100.
        // The result is negative when the stored points are below that sum.
        return upgradePoints - cumulativeCosts[player.rating - originalRating - 1]
    }

    // Bingo keeps the raw scores; otherwise the winner gets 3 and the loser less the wider the margin
    fun scoresFor(scoreLeft: Int, scoreRight: Int, scoreType: ScoreType): Pair<Int, Int> {
        // Worked example: 5 to 2 gives 3 / 2 = 1.5, rounded up to 2, so the loser gets 3 - 2 = 1
        // and the pair is (3, 1). A gap of 5 or more gives the loser 0, and a draw gives (3, 3).
        val difference = ceil(abs(scoreLeft - scoreRight).toDouble() / 2).toInt()
        val secondScore = max(3 - difference, 0)
        // The margin is computed first, but bingo returns before using it.
        if (scoreType == ScoreType.bingo) {
            return Pair(scoreLeft, scoreRight)
        }
        // Ties take the first branch, so the left side counts as the winner and keeps 3.
        return if (scoreLeft >= scoreRight) Pair(3, secondScore)
                else Pair(secondScore, 3)
    }

    fun setEncodedSeasonPoints(value: Int) {
        // Changes only the in-memory value; applyResult is what saves points to PrefsStore.
        encodedSeasonPoints = "$value".toBase64()
    }

    fun getSeasonPoints() = fromBase64(encodedSeasonPoints).toInt()

    /**
     * Thresholds rise from 15 points at division 10 to 130 at division 1. A division outside 1 to
     * 10 makes the !! throw.
     */
    fun getSeasonPointsNeeded() = mapOf(10 to 15, 9 to 20, 8 to 30, 7 to 40, 6 to 50, 5 to 60,
        4 to 75, 3 to 95, 2 to 110, 1 to 130)[seasonDivision]!!

    /**
     * Builds a resource name such as pack_battles_division_7 from the current division and
     * resolves it to a drawable id.
     */
    fun getDivisionLabel() = "pack_battles_division_$seasonDivision".getDrawableResId()

    /**
     * Division 10 promotes to 9, and division 1 returns itself because there is no higher
     * division.
     */
    fun getPromotedDivision() = if (seasonDivision != 1) seasonDivision - 1 else 1

    /** Matchmaking groups the tournament by its stage. */
    fun getTournament() = getTournamentStage()

    /**
     * An empty list, a list of more than four, or a lost last match all give roundOf16. Four
     * matches whose last was won or drawn give champion, and otherwise forRoundCount receives the
     * number played, e.g. 2 after two wins. A draw counts as a win because the checks use
     * scoreLeft >= scoreRight.
     */
    fun getTournamentStage(): TournamentRound {
        var stage = TournamentRound.roundOf16
        if (results.size > 4) {
            stage = TournamentRound.roundOf16
        } else {
            if (results.size == 0) {
                stage = TournamentRound.roundOf16
            } else {
                val last = results.last()
                if (last.scoreLeft < last.scoreRight) {
                    stage = TournamentRound.roundOf16
                } else {
                    stage = if (results.size == 4 && last.scoreLeft >= last.scoreRight) {
                        TournamentRound.champion
                    } else TournamentRound.forRoundCount(results.size)
                }
            }
        }
        return stage
    }

    fun isEliminated(): Boolean {
        // Strict less-than matches the stage logic, so a drawn last match does not eliminate and
        // an empty list is never eliminated.
        return results.size > 0 && results.last().scoreLeft < results.last().scoreRight
    }

    fun canClaimChampion(): Boolean {
        // Reaching champion is not enough: mode must also be past the next-day time stored by
        // addTournamentResult, so a completed run can be claimed only after the day boundary that
        // follows the final.
        return getTournamentStage() == TournamentRound.champion
                && mode > PrefsStore.get(PrefKey.packBattlesTournamentNextDayTime)
    }

    /**
     * Seconds until the next multiple of 86400 of mode, formatted and upper-cased. Example: mode
     * 90000 gives 90000 % 86400 = 3600, so 82800 remain. At an exact multiple the full 86400 is
     * shown.
     */
    fun getNextDayCountdown() =
        AppUtils.formatDuration(AppUtils.toDhms(86400 - mode % 86400)).uppercase()

    /**
     * Appends one match per call with no cap, so calling it after a completed run pushes the list
     * past four, which getTournamentStage treats as roundOf16. The next-day time for mode 90000 is
     * 90000 + 82800 = 172800, and an exact multiple moves a full day ahead.
     */
    fun addTournamentResult(result: Outcome) {
        // The next tournament opens at the start of the next day
        PrefsStore.save(
            mode + (86400 - mode % 86400),
            PrefKey.packBattlesTournamentNextDayTime
        )
        // A dnf is stored as a 0 to 15 loss, so it always eliminates. From the packBattlesMenu
        // layout, fixed opponent name and badge values are used instead of the pre-match dialog
        // and matchParams.
        if (result == Outcome.dnf) {
            val opponentName =
                if (MainActivity.accessor.rootLayout == "packBattlesMenu") "OPPONENT"
                else MainActivity.accessor.dialogPreMatch.nameRight.text.toString()
            val opponentBadge =
                if (MainActivity.accessor.rootLayout == "packBattlesMenu") "synotor_fc_logo_large"
                else MyApplication.gamesHelper.saveHelper["badgeName"]?.toString() ?: "club_large_1"
            results.add(TournamentMatch(0, 15, opponentName, opponentBadge))
        } else {
            // The scores come from dialogPackBattlesSummary, imported as currentMatch, so it must
            // already hold this match's totals when this runs.
            results.add(
                TournamentMatch(
                    currentMatch.totalScoreLeft, currentMatch.totalScoreRight,
                    MainActivity.accessor.dialogPreMatch.nameRight.text.toString(),
                    MyApplication.gamesHelper.saveHelper["badgeName"]?.toString() ?: "club_large_1"
                )
            )
        }
        // Saved before the stage check, so the stage below is derived from the list that now
        // includes this match.
        saveResults()
        // Winning the final leaves the win effect for the tournament screen to play once.
        if (getTournamentStage() == TournamentRound.champion) isWinPending = true
    }

    /**
     * Not stored in PrefsStore, so every new instance starts with it false; only
     * addTournamentResult sets it, and nothing in this class clears it.
     */
    var isWinPending = false

    // The tournament screen's names: the stage, the countdown to the next day, and whether the
    // champion may start a new tournament.
    fun getRound() = getTournamentStage()
    fun getTimeLeft() = getNextDayCountdown()
    fun isNewTournamentReady() = canClaimChampion()
    fun save() = saveResults()

    // The pack battles menu and seasons screens' names (Java): the division's badge, number and
    // position, the season points so far and needed, the time to the next tournament, the stage,
    // and a lost run whose results are cleared.
    fun getDivisionBadge() = getDivisionLabel()
    fun getDivisionBadgeResId() = getDivisionLabel()
    fun getDivision() = seasonDivision
    fun getDivisionNumber() = seasonDivision
    fun getDivisionPosition() = seasonDivision
    fun getPoints() = getSeasonPoints()
    fun getCurrentPoints() = getSeasonPoints()
    fun getNextDivisionPoints() = getSeasonPointsNeeded()
    fun getMaxPoints() = getSeasonPointsNeeded()
    fun getTimeUntilNextTournament() = getNextDayCountdown()
    fun getTournamentRound() = getTournamentStage()
    /**
     * Delegates to isEliminated, so a drawn last match does not count as a lost run.
     */
    fun shouldReset() = isEliminated()

    /**
     * Adds the outcome's season points and promotes when the division's threshold is reached, then
     * saves both points and division.
     */
    fun applyResult(result: Outcome) {
        previousDivision = seasonDivision
        // Points are decoded, increased and re-encoded in one step, so getSeasonPoints below
        // already sees the new total.
        setEncodedSeasonPoints(getSeasonPoints() + result.getSeasonsPoints())
        // Any excess beyond the threshold is dropped. Example: division 10 needs 15, so 14 points
        // plus a result worth 3 reaches 17, resets to 0, moves to division 9 and sets promoted.
        if (getSeasonPoints() >= getSeasonPointsNeeded()) {
            setEncodedSeasonPoints(0)
            // At division 1 the points still reset and promoted is still set, but the division
            // stays at 1.
            if (seasonDivision > 1) {
                seasonDivision--
            }
            promoted = true
        }
        // Both values are saved on every call, whether or not a promotion happened.
        PrefsStore.save(getSeasonPoints(), PrefKey.packBattlesSeasonsPoints)
        PrefsStore.save(seasonDivision, PrefKey.packBattlesSeasonsDivision)
    }
}

// The names this file reads the pack battles screens, the multiplayer manager and the stored
// preferences by, each standing for the member named on its right.
private fun com.synotor.pacybitsfut20.util.PrefsStore.PrefsAccessor.get(key: PrefKey) = getInt(key)
/**
 * Stored results are read back in decoded form, which init passes to Gson.
 */
private fun com.synotor.pacybitsfut20.util.PrefsStore.PrefsAccessor.getString(key: PrefKey) = getDecodedString(key)
/**
 * By-name storage used for the upgrade_points_ keys, which are built from player names rather than
 * PrefKey values.
 */
private fun com.synotor.pacybitsfut20.util.PrefsStore.PrefsAccessor.saveInt(value: Int, name: String) = putValueByName(value, name)
private fun com.synotor.pacybitsfut20.util.PrefsStore.PrefsAccessor.getInt(name: String) = getIntByName(name)
private val PackBattlesFragment.mainView get() = buildingOverlayTop
private val PackBattlesFragment.timer get() = gameTimer
private val PackBattlesFragment.pendingTask get() = coverIdleTask
private val PackBattlesFragment.pendingReset get() = idleTask
/**
 * The receiver is not used; the call always goes to EnsureDataLoadedAction.
 */
private fun PackBattlesFragment.ensureDataLoaded() = EnsureDataLoadedAction.ensureDataLoaded()
private val PackBattlesSquadBuilderFragment.mainView get() = opponentReady
private val PackBattlesSquadBuilderFragment.mainActivity get() = countDownTimer
/**
 * Despite the call syntax, this only reads finishClicked and returns it.
 */
private fun PackBattlesSquadBuilderFragment.setUpToolbar() = finishClicked
/**
 * Each read of this property calls finishMatch() again.
 */
private val PackBattlesSquadBuilderFragment.typefaceBody get() = finishMatch()
private val View.isHidden get() = isHidden()
/**
 * Forwards all four arguments unchanged to sendMessage.
 */
private fun MultiplayerManager.sendEvent(header: String, value: Any, type: Type, flag: Boolean) =
    sendMessage(header, value, type, flag)
private val MultiplayerManager.rewardsHelper get() = hashMapType
private val MultiplayerManager.saveHelper get() = matchParams
/**
 * Leaves the room through leaveRoom2 with true.
 */
private fun MultiplayerManager.cancelSignIn() = leaveRoom2(true)
