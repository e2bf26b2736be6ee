package com.synotor.pacybitsfut20.chemistry

import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.PrefsStore

/**
 * Upgrades of the limited-time-mode cards (colour "ltm"). Each card starts at its base rating and
 * rises one point each time enough upgrades are collected for its current rating: two for the
 * first point, four for the next, and so on, up to MAX_UPGRADES points above the base. Every
 * point adds one to each face stat.
 */
class UpgradeCalculator {

    private val ltmPlayers get() = PlayerCache.getPlayers().filter { it.isLTM }

    val baseRatings: Map<String, Int> by lazy { ltmPlayers.groupBy { it.name }.mapValues { (_, cards) -> cards.minOf { it.rating } } }
    val minRatings: Map<String, Int> get() = baseRatings
    val maxRatings: Map<String, Int> by lazy { baseRatings.mapValues { it.value + MAX_UPGRADES } }

    /** name to position to rating to the six face stats (PAC, SHO, PAS, DRI, DEF, PHY). */
    val statsByRating: Map<String, Map<String, Map<Int, List<Int>>>> by lazy {
        ltmPlayers.groupBy { it.name }.mapValues { (name, cards) ->
            cards.associate { card ->
                card.position to (baseRatings[name]!!..maxRatings[name]!!).associateWith { rating ->
                    val step = rating - baseRatings[name]!!
                    listOf(card.PAC, card.SHO, card.PAS, card.DRI, card.DEF, card.PHY).map { minOf(it + step, 99) }
                }
            }
        }
    }
    val ratingStats get() = statsByRating

    /** name to rating to the upgrades needed to leave that rating. */
    fun upgradeTable(): Map<String, Map<Int, Int>> = baseRatings.mapValues { (name, base) ->
        (base until maxRatings[name]!!).associateWith { (it - base + 1) * 2 }
    }

    val pointsNeeded get() = upgradeTable()

    fun upgradesDone(player: Player) = PrefsStore.instance.getIntByName(upgradesKey(player))

    fun pointsSoFar(player: Player) = upgradesDone(player)

    /** Adds upgrades to the card and raises its rating while enough are collected. */
    fun addUpgrade(player: Player, count: Int) {
        var done = upgradesDone(player) + count
        while (player.rating < (maxRatings[player.name] ?: player.rating)) {
            val needed = upgradeTable()[player.name]?.get(player.rating) ?: break
            if (done < needed) break
            done -= needed
            player.rating++
            PrefsStore.instance.putValueByName(player.rating, "ltm_rating_${player.name}")
        }
        PrefsStore.instance.putValueByName(done, upgradesKey(player))
    }

    private fun upgradesKey(player: Player) = "ltm_upgrades_${player.name}"

    companion object {
        const val MAX_UPGRADES = 5
    }
}
