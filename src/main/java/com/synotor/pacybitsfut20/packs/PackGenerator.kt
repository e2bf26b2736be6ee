package com.synotor.pacybitsfut20.packs

import com.synotor.pacybitsfut20.chemistry.PlayerUpdater
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import kotlin.random.Random

/**
 * Rolls the players of one pack: the guaranteed cards first, then each card type of the odds,
 * and the remaining places with standard gold cards drawn from the standard rating odds.
 */
class PackGenerator(
    val guaranteed: List<GuaranteedCard> = listOf(),
    val odds: PackOdds = PackOdds()
) {
    // The Java catalogs call the default-argument forms (…, mask, null): a set mask bit takes the
    // parameter's default.
    constructor(guaranteed: List<GuaranteedCard>?, odds: PackOdds?, mask: Int, marker: Any?) :
        this(if ((mask and 1) != 0 || guaranteed == null) listOf() else guaranteed, if ((mask and 2) != 0 || odds == null) PackOdds() else odds)

    /** A rating range and its odds, "1 in weight" against the table's others; a table's lowest range is its floor. */
    data class RatingOdds(val minRating: Int, val maxRating: Int, val weight: Number)

    /**
     * A card type a pack may hold. The value is "1 in value" per pack: 2 gives a 50% chance of
     * one card, 1 one card for sure, and 0.111 about nine cards (every place that is left).
     */
    data class CardTypeOdds(val type: String, val value: Number, val ratingOdds: List<RatingOdds>, val packableOnly: Boolean = false) {
        constructor(type: String, value: Number, ratingOdds: List<RatingOdds>, packableOnly: Boolean, mask: Int, marker: Any?) :
            this(type, value, ratingOdds, packableOnly && (mask and 8) == 0)
    }

    data class GuaranteedCard(val type: String, val ratingOdds: List<RatingOdds>, val count: Int, val packableOnly: Boolean = false) {
        constructor(type: String, ratingOdds: List<RatingOdds>, count: Int, packableOnly: Boolean, mask: Int, marker: Any?) :
            this(type, ratingOdds, count, packableOnly && (mask and 8) == 0)
    }

    data class PackOdds(val cardTypeOdds: List<CardTypeOdds> = listOf(), val standardRatingOdds: List<RatingOdds> = listOf()) {
        constructor(cardTypeOdds: List<CardTypeOdds>?, standardRatingOdds: List<RatingOdds>?, mask: Int, marker: Any?) :
            this(if ((mask and 1) != 0 || cardTypeOdds == null) listOf() else cardTypeOdds,
                if ((mask and 2) != 0 || standardRatingOdds == null) listOf() else standardRatingOdds)
    }

    fun generatePlayers(): List<Player> {
        val pack = ArrayList<Player>()
        guaranteed.forEach { card ->
            repeat(minOf(card.count, PACK_SIZE - pack.size)) {
                roll(card.type, card.ratingOdds, card.packableOnly, pack)?.let { pack.add(it) }
            }
        }
        odds.cardTypeOdds.forEach { typeOdds ->
            val value = typeOdds.value.toDouble()
            if (value <= 0.0) return@forEach
            val expected = 1.0 / value
            val count = expected.toInt() + if (Random.nextDouble() < expected - expected.toInt()) 1 else 0
            repeat(minOf(count, PACK_SIZE - pack.size)) {
                roll(typeOdds.type, typeOdds.ratingOdds, typeOdds.packableOnly, pack)?.let { pack.add(it) }
            }
        }
        while (pack.size < PACK_SIZE) {
            pack.add(roll(STANDARD, odds.standardRatingOdds, false, pack) ?: break)
        }
        return pack.sortedByDescending { it.rating }
    }

    // An empty rating table takes the pack's standard table. The card comes from the drawn range,
    // else from the nearest lower range holding one (never under the table's floor), else from a
    // higher one; a type no range holds (a silver card under a gold table) comes at any rating. An
    // empty pool takes the standard gold cards.
    private fun roll(type: String, ratingOdds: List<RatingOdds>, packableOnly: Boolean, taken: List<Player>): Player? {
        val pool = pool(type, packableOnly).ifEmpty { pool(STANDARD, false) }.ifEmpty { PlayerCache.getPlayers() }
        if (pool.isEmpty()) return null
        val fresh = pool.filter { player -> taken.none { it.id == player.id } }.ifEmpty { pool }
        val table = ratingOdds.ifEmpty { odds.standardRatingOdds }
        val drawn = drawRange(table)
        return (table.drop(drawn) + table.take(drawn).reversed()).asSequence()
            .map { range -> fresh.filter { it.rating in range.minRating..range.maxRating } }
            .firstOrNull { it.isNotEmpty() }?.random() ?: fresh.random()
    }

    // A range comes up 1 in its weight against the others: 3,500 against 1 for the floor is 1 in
    // 3,501.
    private fun drawRange(table: List<RatingOdds>): Int {
        var roll = Random.nextDouble() * table.sumOf { 1.0 / it.weight.toDouble() }
        table.forEachIndexed { index, range ->
            roll -= 1.0 / range.weight.toDouble()
            if (roll < 0) return index
        }
        return maxOf(table.lastIndex, 0)
    }

    private fun pool(type: String, packableOnly: Boolean): List<Player> {
        val all = PlayerCache.getPlayers().filter { !packableOnly || it.packable }
        return when (type) {
            STANDARD -> PlayerCache.getGoldPlayers()
            "gold_special" -> PlayerCache.getSpecialPlayers()
            "ucl_standard" -> PlayerCache.getUclStandardPlayers()
            "silver" -> all.filter { it.color == "silver" || it.color == "rare_silver" }
            "silver_non_rare" -> all.filter { it.color == "silver" }
            "silver_special" -> all.filter { it.isSilver && it.isSpecial }
            "latest_totw" -> all.filter { it.color == "totw_gold" && it.totwNumber == PlayerUpdater.Companion.latestTotwNumber }
            else -> all.filter { it.color == type }
        }
    }

    companion object {
        const val PACK_SIZE = 9
        private const val STANDARD = "standard"
    }
}
