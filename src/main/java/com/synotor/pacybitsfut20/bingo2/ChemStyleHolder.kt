/*
 * Works out whether a chemistry-style condition, built from a type and two string attributes, is
 * met by a player list, and supplies the drawables that show it. Call setPlayers once per side. It
 * scans the list with the finder that matches the type, stores the first matching position in
 * index, and records whether that side matched. isActive and isAnyActive then read those stored
 * flags, and the image getters depend only on type and the attributes.
 */
package com.synotor.pacybitsfut20.bingo2

import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.getDrawableResId

class ChemStyleHolder(
    val type: ChemStyleType,
    val attribute1: String,
    val attribute2: String
) {

    private var players: List<Player> = listOf()
    /**
     * Position in the most recent list given to setPlayers of the first player who meets the
     * condition, or -1 if none did. It is -1 before any call and is overwritten on each call,
     * whichever side that call is for.
     */
    var index = -1
        private set(value) {
            field = value
        }

    /**
     * Sends the search to one finder per type. Because the when covers every enum value, adding a
     * type without a branch will not compile.
     */
    private fun computeIndex(): Int {
        return when (type) {
            ChemStyleType.leagueAndRating -> findLeagueIndex()
            ChemStyleType.nationAndRating -> findNationIndex()
            ChemStyleType.clubAndRating -> findClubIndex()
            ChemStyleType.positionAndRating -> findPositionIndex()
            ChemStyleType.leagueAndNation -> findLeagueNationIndex()
            ChemStyleType.color -> findColorIndex()
            ChemStyleType.colorAndRating -> findColorRatingIndex()
        }
    }

    /**
     * The ID-plus-rating finders need both attributes to parse as Int, or toInt throws
     * NumberFormatException. For example, with attribute1 "13", attribute2 "85" and players
     * (league 13, rating 84), (league 13, rating 86), the result is 1.
     */
    private fun findLeagueIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.leagueId == attribute1.toInt() && player.rating >= attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    private fun findNationIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.nationId == attribute1.toInt() && player.rating >= attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    private fun findClubIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.clubId == attribute1.toInt() && player.rating >= attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    /**
     * Position is compared as an exact, case-sensitive string, and only attribute2 is parsed.
     */
    private fun findPositionIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.position == attribute1 && player.rating >= attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    /**
     * Both attributes are IDs here and rating is ignored.
     */
    private fun findLeagueNationIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.leagueId == attribute1.toInt() && player.nationId == attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    /**
     * Only attribute1 is used, so attribute2 may hold anything for this type.
     */
    private fun findColorIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.color == attribute1) {
                return index
            }
        }
        return -1
    }

    private fun findColorRatingIndex(): Int {
        players.forEachIndexed { index, player ->
            if (player.color == attribute1 && player.rating >= attribute2.toInt()) {
                return index
            }
        }
        return -1
    }

    /**
     * One flag per side lets both sides' results be kept at once even though index and players
     * hold only the latest call.
     */
    private var topActive = false
    var bottomActive = false

    /**
     * Order matters: players must be replaced before computeIndex reads them, and the flag for the
     * other side is left as it was.
     */
    fun setPlayers(players: List<Player>, side: Side) {
        this.players = players
        index = computeIndex()
        if (side == Side.top) {
            topActive = index != -1
        } else {
            bottomActive = index != -1
        }
    }

    fun isActive(side: Side): Boolean {
        return if (side == Side.top) topActive else bottomActive
    }

    fun isAnyActive(): Boolean {
        return topActive || bottomActive
    }

    /**
     * Drawable names are built from attribute1. The color type returns 0 here and uses
     * getSmallImageRes instead.
     */
    fun getLargeImageRes(): Int {
        return when (type) {
            ChemStyleType.leagueAndRating, ChemStyleType.leagueAndNation -> getDrawableResId("league_large_$attribute1")
            ChemStyleType.nationAndRating -> getDrawableResId("nation_large_$attribute1")
            ChemStyleType.clubAndRating -> getDrawableResId("club_large_$attribute1")
            ChemStyleType.positionAndRating -> getDrawableResId("pack_battles_ic_position_${attribute1.lowercase()}")
            ChemStyleType.color -> 0
            ChemStyleType.colorAndRating -> getDrawableResId("${attribute1}_small")
        }
    }

    fun getBadgeRes(): Int {
        return when (type) {
            // For the rating types, attribute2 (the minimum rating) picks the badge, while
            // leagueAndNation shows its nation from attribute2.
            ChemStyleType.leagueAndRating, ChemStyleType.nationAndRating, ChemStyleType.clubAndRating, ChemStyleType.positionAndRating, ChemStyleType.colorAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
            ChemStyleType.leagueAndNation -> getDrawableResId("nation_large_$attribute2")
            ChemStyleType.color -> 0
        }
    }

    fun getSmallImageRes(): Int {
        return when (type) {
            ChemStyleType.color -> getDrawableResId("${attribute1}_small")
            else -> 0
        }
    }

    enum class ChemStyleType(val raw: String) {
        leagueAndRating("leagueAndRating"),
        nationAndRating("nationAndRating"),
        clubAndRating("clubAndRating"),
        positionAndRating("positionAndRating"),
        leagueAndNation("leagueAndNation"),
        color("color"),
        colorAndRating("colorAndRating");

        companion object {
            /**
             * first throws NoSuchElementException when no entry's raw matches, so unknown strings
             * are not mapped to a default.
             */
            fun fromRaw(raw: String) = values().first { it.raw == raw }
        }
    }
}
