package com.synotor.pacybitsfut20.chemistry

import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.PrefsStore

/**
 * Upgrades of the limited-time-mode cards (colour "ltm"). Each card starts at its base rating and
 * rises one point each time enough upgrades are collected for its current rating: two for the
 * first point, four for the next, and so on, up to MAX_UPGRADES points above the base. Every
 * point adds one to each face stat and to each vs stat (a stance's strength, which follows the
 * face stats; neither the code nor the player data has another rule for it). A rise is kept on the
 * stored card, as LTMCardsPage.changeRating keeps a change; base, max and the stats per rating come
 * from the card as packed.
 */
class UpgradeCalculator {

    // The LTM cards as packed: the catalog's copy (PlayerCache's extra players) where there is one,
    // which a kept rise leaves as it was, else the card as loaded.
    private val ltmPlayers get() = PlayerCache.getPlayers().filter { it.isLTM }.map { card -> PlayerCache.getExtraPlayers().find { it.id == card.id } ?: card }

    val baseRatings: Map<String, Int> by lazy { ltmPlayers.groupBy { it.name }.mapValues { (_, cards) -> cards.minOf { it.rating } } }
    val minRatings: Map<String, Int> get() = baseRatings
    val maxRatings: Map<String, Int> by lazy { baseRatings.mapValues { it.value + MAX_UPGRADES } }

    /** name to position to rating to the ten numbers changeRating reads: rating, PAC, SHO, PAS, DRI, DEF, PHY, vsAttack, vsControl, vsDefense. */
    val statsByRating: Map<String, Map<String, Map<Int, List<Int>>>> by lazy {
        ltmPlayers.groupBy { it.name }.mapValues { (name, cards) ->
            cards.associate { card ->
                card.position to (baseRatings[name]!!..maxRatings[name]!!).associateWith { rating ->
                    val step = rating - baseRatings[name]!!
                    listOf(rating) + listOf(card.PAC, card.SHO, card.PAS, card.DRI, card.DEF, card.PHY, card.vsAttack, card.vsControl, card.vsDefense).map { minOf(it + step, 99) }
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

    /**
     * Adds upgrades to the card (the stored one) and raises its rating while enough are collected,
     * with that rating's stats. A card that reaches its max keeps its max status (Player.isMaxRating)
     * while its page steps it down.
     */
    fun addUpgrade(player: Player, count: Int) {
        var done = upgradesDone(player) + count
        var rating = player.rating
        while (rating < (maxRatings[player.name] ?: rating)) {
            val needed = upgradeTable()[player.name]?.get(rating) ?: break
            if (done < needed) break
            done -= needed
            rating++
        }
        if (rating != player.rating) {
            val stats = statsByRating[player.name]!![player.position]!![rating]!!
            FutData.realm.beginTransaction()
            player.rating = stats[0]
            player.PAC = stats[1]
            player.SHO = stats[2]
            player.PAS = stats[3]
            player.DRI = stats[4]
            player.DEF = stats[5]
            player.PHY = stats[6]
            player.vsAttack = stats[7]
            player.vsControl = stats[8]
            player.vsDefense = stats[9]
            player.assetId = player.vsAttack * player.vsControl * player.vsDefense - player.rating * player.rating
            FutData.realm.commitTransaction()
            if (rating == maxRatings[player.name]) PrefsStore.instance.putValueByName(true, "ltm_is_max_rating_${player.name}")
        }
        PrefsStore.instance.putValueByName(done, upgradesKey(player))
    }

    private fun upgradesKey(player: Player) = "ltm_upgrades_${player.name}"

    companion object {
        const val MAX_UPGRADES = 5
    }
}
