package com.synotor.pacybitsfut20.bingo2

import com.synotor.pacybitsfut20.bingo2.ChemStyleHolder.ChemStyleType
import com.synotor.pacybitsfut20.migrations.PlayerCache
import kotlin.random.Random

/**
 * The three bingo conditions of a game, each of another type. Every condition is taken from a real
 * card of the gold or special pool, so at least one card can meet it (an LTM card counts toward
 * none, so none is taken); rating conditions ask for that card's rating or up to three below it.
 */
class ConditionPicker {

    val conditions: MutableList<ChemStyleHolder> = ChemStyleType.values().toList().shuffled().take(3).map { pick(it) }.toMutableList()

    private fun pick(type: ChemStyleType): ChemStyleHolder {
        val pool = (PlayerCache.getGoldPlayers() + PlayerCache.getSpecialPlayers()).filter { !it.isLTM }.ifEmpty { PlayerCache.getPlayers() }
        val player = pool.random()
        val rating = (player.rating - Random.nextInt(0, 4)).toString()
        return when (type) {
            ChemStyleType.leagueAndRating -> ChemStyleHolder(type, player.leagueId.toString(), rating)
            ChemStyleType.nationAndRating -> ChemStyleHolder(type, player.nationId.toString(), rating)
            ChemStyleType.clubAndRating -> ChemStyleHolder(type, player.clubId.toString(), rating)
            ChemStyleType.positionAndRating -> ChemStyleHolder(type, player.position, rating)
            ChemStyleType.leagueAndNation -> ChemStyleHolder(type, player.leagueId.toString(), player.nationId.toString())
            ChemStyleType.color -> ChemStyleHolder(type, player.color, "")
            ChemStyleType.colorAndRating -> ChemStyleHolder(type, player.color, rating)
        }
    }
}
