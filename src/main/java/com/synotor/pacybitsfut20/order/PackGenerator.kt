package com.synotor.pacybitsfut20.order

import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.toInt
import kotlin.random.Random

/**
 * Rolls the cards of a player pick. Each card is new (not owned) with newChance percent, then
 * special with the special chance of that side; its rating comes from the side's range list.
 * Ranges are tried in order, each taken with its percent, the last one with 100.
 */
class PackGenerator @JvmOverloads constructor(
    var count: Int = 0,
    var newChance: Int = 0,
    var newSpecialChance: Int = 0,
    var newRanges: List<RatingRange> = listOf(),
    var newSpecialRanges: List<RatingRange> = listOf(),
    var duplicateSpecialChance: Int = 0,
    var duplicateRanges: List<RatingRange> = listOf(),
    var duplicateSpecialRanges: List<RatingRange> = listOf(),
    var color: String = "",
    var ids: List<String> = listOf(),
    var includeUnpackable: Boolean = false
) {

    data class RatingRange(val maxRating: Int, val minRating: Int, val percent: Int)

    /** The colour form: [count] cards of one colour, new ones from the first list. */
    constructor(color: String, count: Int, newChance: Int, newRanges: List<RatingRange>, duplicateRanges: List<RatingRange>, includeUnpackable: Boolean) :
        this(count, newChance, 0, newRanges, listOf(), 0, duplicateRanges, listOf(), color, listOf(), includeUnpackable)

    constructor(ids: List<String>) : this(ids = ids, count = ids.size)

    @Suppress("UNCHECKED_CAST")
    constructor(json: HashMap<String, Any>) : this(
        json["count"].toInt(), json["newChance"].toInt(), json["newSpecialChance"].toInt(),
        ranges(json["newRanges"]), ranges(json["newSpecialRanges"]), json["duplicateSpecialChance"].toInt(),
        ranges(json["duplicateRanges"]), ranges(json["duplicateSpecialRanges"]),
        json["color"] as? String ?: "", json["ids"] as? List<String> ?: listOf(), json["includeUnpackable"] as? Boolean ?: false
    )

    // A pick of Specials only (chance 100) rates them by its own ranges; the special lists rate a
    // Special among standard cards.
    fun buildNewPack(): List<Player> = pick { isNew ->
        val chance = if (isNew) newSpecialChance else duplicateSpecialChance
        val special = Random.nextInt(100) < chance
        val pool = if (special) PlayerCache.getSpecialPlayers() else PlayerCache.getGoldPlayers()
        pool to if (special && chance < 100) (if (isNew) newSpecialRanges else duplicateSpecialRanges) else (if (isNew) newRanges else duplicateRanges)
    }

    // Specials and standard cards together, so both kinds can come up.
    fun buildAltPack(): List<Player> = pick { isNew ->
        val special = Random.nextInt(100) < if (isNew) newSpecialChance else duplicateSpecialChance
        (PlayerCache.getSpecialPlayers() + PlayerCache.getGoldPlayers()) to
            if (isNew) (if (special) newSpecialRanges else newRanges) else (if (special) duplicateSpecialRanges else duplicateRanges)
    }

    fun buildColorPack(): List<Player> {
        // ucl_standard and silver_standard name the standard UCL and silver cards, no card's colour.
        val ofColor = when (color) {
            "ucl_standard" -> PlayerCache.getUclStandardPlayers()
            "silver_standard" -> PlayerCache.getSilverPlayers()
            else -> PlayerCache.getPlayers().filter { it.color == color }
        }
        val pool = ofColor.filter { includeUnpackable || it.packable }.ifEmpty { ofColor }
        return pick { isNew -> pool to if (isNew) newRanges else duplicateRanges }
    }

    fun resolveIds(): List<Player> = ids.mapNotNull { Player.findById(it) }

    // Every card is another player, of the drawn range, else of its list's ranges; a new (or owned)
    // one where the range holds one.
    private fun pick(source: (Boolean) -> Pair<List<Player>, List<RatingRange>>): List<Player> {
        val picked = ArrayList<Player>()
        repeat(count) {
            val isNew = Random.nextInt(100) < newChance
            val (pool, ranges) = source(isNew)
            val available = pool.filter { player -> picked.none { it.baseId == player.baseId } }
            val range = ranges.firstOrNull { Random.nextInt(100) < it.percent }
            val inRange = if (range == null) available else available.filter { it.rating in range.minRating..range.maxRating }
                .ifEmpty { available.filter { player -> ranges.any { player.rating in it.minRating..it.maxRating } } }
            val owned = PlayerCache.getIdCounts()
            inRange.filter { (owned[it.id] == null) == isNew }.ifEmpty { inRange }.randomOrNull()?.let { picked.add(it) }
        }
        return picked
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun ranges(value: Any?): List<RatingRange> = (value as? List<Map<String, Any>> ?: listOf()).map {
            RatingRange(it["maxRating"].toInt(), it["minRating"].toInt(), it["percent"].toInt())
        }
    }
}
