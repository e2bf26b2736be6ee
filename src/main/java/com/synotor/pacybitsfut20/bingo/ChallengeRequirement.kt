package com.synotor.pacybitsfut20.bingo

import com.synotor.pacybitsfut20.realm.Player

/**
 * One condition of the weekly bingo card: a type ("league", "nation", "club", "color", "position",
 * "special", ...) with up to two attributes (ids or names) and the number of matching cards it
 * asks for. PackRoller's tables give the count about 50 bingo packs hold (of a multiple_league or
 * multiple_nation, the packs holding that many cards of one league or nation), so each condition
 * takes about as many packs to fill.
 */
class ChallengeRequirement(val type: String, val attribute1: String, val attribute2: String, val count: Int) {

    /** Matching cards found so far; the card (PackRoller) is saved with it. */
    var found = 0

    val isDone get() = found >= count

    /**
     * How many of one opened pack's cards count: the cards the condition describes, ratings meaning
     * that rating or better. A multiple_league or multiple_nation condition asks for packs holding
     * at least attribute2 cards of its league or nation, so such a pack counts one.
     */
    fun countIn(players: List<Player>): Int = when (type) {
        "multiple_league" -> if (players.count { it.leagueId.toString() == attribute1 } >= attribute2.toInt()) 1 else 0
        "multiple_nation" -> if (players.count { it.nationId.toString() == attribute1 } >= attribute2.toInt()) 1 else 0
        else -> players.count { matches(it) }
    }

    private fun matches(player: Player) = when (type) {
        "special" -> player.isSpecial
        "league" -> player.leagueId.toString() == attribute1
        "nation" -> player.nationId.toString() == attribute1
        "club" -> player.clubId.toString() == attribute1
        "color" -> player.color == attribute1
        "position" -> player.position == attribute1
        "rating" -> player.rating >= attribute1.toInt()
        "rating_and_league" -> player.rating >= attribute1.toInt() && player.leagueId.toString() == attribute2
        "rating_and_nation" -> player.rating >= attribute1.toInt() && player.nationId.toString() == attribute2
        "league_and_nation" -> player.leagueId.toString() == attribute1 && player.nationId.toString() == attribute2
        else -> false
    }
}
