/*
 * Helpers for lists of Player: they build Player objects from loosely typed maps, keep lists
 * ordered by rating, count distinct leagues, nations, clubs and colours among non-empty players,
 * split players by line and compute a team rating that rewards above-average players. The counting
 * helpers all skip players whose isEmpty is true, so empty slots do not add an extra distinct
 * value. Team rating code and the formation rating both take plain player collections, so callers
 * can map cards to players first with the card helpers at the bottom.
 */
@file:JvmName("PlayerListUtils")

package com.synotor.pacybitsfut20.realm

import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.util.roundTo
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AppUtils

private val VOWELS = listOf("A", "E", "I", "O", "U")
private val CONSONANTS = listOf(
        "B",
        "C",
        "D",
        "F",
        "G",
        "H",
        "J",
        "K",
        "L",
        "M",
        "N",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "V",
        "W",
        "X",
        "Y",
        "Z"
)

fun getVowels() = VOWELS

fun getConsonants() = CONSONANTS

fun formationRating(players: ArrayList<Player>, formation: String) =
        MyApplication.coinsHelper.calculateRating(players, formation)

/**
 * Each map must hold name, id, position and color as String and packable as Boolean, or the hard
 * casts throw; only playerSpecialImgUrl is read with a safe cast, so a missing or non-String value
 * there becomes null.
 */
fun playersFromMaps(maps: Collection<HashMap<String, Any?>>) = maps.map {
    Player(
            it["name"] as String,
            it["id"] as String,
            it["baseId"].toInt(),
            it["rating"].toInt(),
            it["position"] as String,
            it["color"] as String,
            it["clubId"].toInt(),
            it["leagueId"].toInt(),
            it["nationId"].toInt(),
            it["playerSpecialImgUrl"] as? String,
            it["totwNumber"].toInt(),
            it["legendClubId"].toInt(),
            it["packable"] as Boolean,
            it["PAC"].toInt(),
            it["SHO"].toInt(),
            it["PAS"].toInt(),
            it["DRI"].toInt(),
            it["DEF"].toInt(),
            it["PHY"].toInt(),
            it["vsAttack"].toInt(),
            it["vsControl"].toInt(),
            it["vsDefense"].toInt(),
            it["assetId"].toInt()
    )
}

fun MutableList<Player>.sortByRatingDesc() = this.sortByDescending { it.rating }

/**
 * The list must already be sorted with the same PlayerRatingComparator, because binarySearch only
 * returns a correct position on a list sorted that way.
 */
fun MutableList<Player>.insertSortedPlayer(player: Player) {
    var insertIndex = this.binarySearch(player, AppUtils.PlayerRatingComparator())
    // A miss returns minus the insertion point minus one, so for example a result of -3 becomes
    // index 2; on a hit the player is inserted at the index of the equal-rated match.
    if (insertIndex < 0) insertIndex = -insertIndex - 1
    this.add(insertIndex, player)
}

/**
 * Mapping to leagueId and collapsing into a set counts each league once, so three players from two
 * leagues give 2.
 */
fun Collection<Player>.countLeagues() =
        this.filter { !it.isEmpty }.map { it.leagueId }.toSet().size

fun List<CardWithPosition>.playersOfPositions() = this.map { it.card.player }

fun Collection<Player>.countNations() =
        this.filter { !it.isEmpty }.map { it.nationId }.toSet().size

fun Collection<Player>.countClubs() =
        this.filter { !it.isEmpty }.map { it.clubId }.toSet().size

fun Collection<Player>.countColors() =
        this.filter { !it.isEmpty }.map { it.color }.toSet().size

fun Collection<Player>.filterAttackers() = this.filter { it.isAttacker }

fun Collection<Player>.filterMidfielders() = this.filter { it.isMidfielder }

fun Collection<Player>.filterDefenders() = this.filter { it.isDefender }

// Mean rating plus the summed excess of above-average players spread over the whole team.
fun Collection<Player>.averageRating(): Float {
    // Worked example with ratings 80, 90 and 100: avg is 90, only 100 is above it, aboveSum is 10,
    // 10 / 3 adds 3.33 and the result is 93.33. On an empty collection the division is 0f / 0 and
    // gives NaN.
    val avg = this.map { it.rating }.sum().toFloat() / this.size
    val above = this.filter { it.rating > avg }
    val aboveSum = above.map { it.rating - avg }.sum()
    return (avg + aboveSum / this.size).roundTo(2)
}

/**
 * toInt drops the fraction, so 93.33 becomes 93.
 */
fun Collection<Player>.averageRatingInt() = this.averageRating().toInt()

fun Collection<CardSmall>.playersOfCards() = this.map { it.player }
