package com.synotor.pacybitsfut20.bingo2

import com.synotor.pacybitsfut20.bingo2.ChemStyleHolder.ChemStyleType
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player

/**
 * The three bingo conditions of a game, each of another type, drawn so that a game ends near the
 * 25-28 packs its result reads. PlayerPool deals each side 100 packs of 6 from the cards below (an
 * LTM card counts toward none, so none is taken): a card rated 78 or more in about one game of
 * three, so in a pack of one side with chance 1/300 and in a round of both sides' packs with
 * 1/150; a lower card in about one game of nine. A condition met by N such cards comes up in a
 * round with chance N/150, and the last of three comes up by pack 25 in half the games when
 * (1 - e^(-25N/150))^3 = 1/2: N is about 9.5, taken as 9. A condition takes a random card's
 * attributes and, for a rating type, the rating of the N-th best card sharing them, and is drawn
 * again unless N to 2N cards rated 78 or more meet it (more would end a game in its first packs).
 */
class ConditionPicker {

    val conditions: MutableList<ChemStyleHolder> = ChemStyleType.values().toList().shuffled().take(3).map { pick(it) }.toMutableList()

    private fun pick(type: ChemStyleType): ChemStyleHolder {
        val pool = PlayerCache.getPlayers().filter { !it.isSynoTor && !it.isLTM }
        val often = pool.filter { it.rating >= 78 }
        val rated = type != ChemStyleType.leagueAndNation && type != ChemStyleType.color
        return pool.shuffled().asSequence().mapNotNull { player ->
            val attributes = attributes(type, player)
            val sharing = often.filter { attributes(type, it) == attributes }.sortedByDescending { it.rating }
            val rating = sharing.getOrNull(N - 1)?.rating ?: return@mapNotNull null
            if (sharing.count { !rated || it.rating >= rating } > 2 * N) return@mapNotNull null
            ChemStyleHolder(type, attributes[0], if (rated) rating.toString() else attributes.getOrElse(1) { "" })
        }.first()
    }

    private fun attributes(type: ChemStyleType, player: Player): List<String> = when (type) {
        ChemStyleType.leagueAndRating -> listOf(player.leagueId.toString())
        ChemStyleType.nationAndRating -> listOf(player.nationId.toString())
        ChemStyleType.clubAndRating -> listOf(player.clubId.toString())
        ChemStyleType.positionAndRating -> listOf(player.position)
        ChemStyleType.leagueAndNation -> listOf(player.leagueId.toString(), player.nationId.toString())
        ChemStyleType.color, ChemStyleType.colorAndRating -> listOf(player.color)
    }

    private companion object {
        const val N = 9
    }
}
