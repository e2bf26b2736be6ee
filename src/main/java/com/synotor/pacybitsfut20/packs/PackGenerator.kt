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

    /** A rating range and its weight; the ranges of one table are drawn by weight. */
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

    // An empty rating table takes the pack's standard table; a range no player fits falls back to
    // the whole pool, and an empty pool to the standard gold cards.
    private fun roll(type: String, ratingOdds: List<RatingOdds>, packableOnly: Boolean, taken: List<Player>): Player? {
        val pool = pool(type, packableOnly).ifEmpty { pool(STANDARD, false) }.ifEmpty { PlayerCache.getPlayers() }
        if (pool.isEmpty()) return null
        val fresh = pool.filter { player -> taken.none { it.id == player.id } }.ifEmpty { pool }
        val range = pickRange(ratingOdds.ifEmpty { odds.standardRatingOdds })
        val inRange = if (range == null) fresh else fresh.filter { it.rating in range.minRating..range.maxRating }
        return inRange.ifEmpty { fresh }.random()
    }

    private fun pickRange(table: List<RatingOdds>): RatingOdds? {
        val total = table.sumOf { it.weight.toDouble() }
        if (total <= 0.0) return null
        var roll = Random.nextDouble() * total
        for (range in table) {
            roll -= range.weight.toDouble()
            if (roll < 0) return range
        }
        return table.last()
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
