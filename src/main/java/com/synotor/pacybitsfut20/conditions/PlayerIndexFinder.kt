/*
 * Finds the first player in a supplied list that meets a condition chosen by SearchType, with
 * attribute1 and attribute2 as that condition's operands, and records for each pack battles side
 * whether a match was found. updateResults stores a side's list, runs findIndex (which dispatches
 * to one predicate per type) and sets that side's flag. index holds only the latest call's result,
 * while each side keeps its own flag until it is searched again. The three resource getters turn
 * the type and attributes into drawable names for display.
 */
package com.synotor.pacybitsfut20.conditions

import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.getDrawableResId

class PlayerIndexFinder(
    val type: SearchType,
    val attribute1: String,
    val attribute2: String
) {
    /**
     * Replaced on each updateResults call, and the finders read only this list, so before the
     * first call every search returns -1.
     */
    private var players: List<Player> = emptyList()
    /**
     * updateResults sets this for Section.top. It stays false until that side has been searched.
     */
    var topFound = false
    var bottomFound = false
        private set

    /**
     * raw is the stored string form of the type, and each constant's raw equals its own name.
     */
    enum class SearchType(val raw: String) {
        leagueAndRating("leagueAndRating"),
        nationAndRating("nationAndRating"),
        clubAndRating("clubAndRating"),
        positionAndRating("positionAndRating"),
        leagueAndNation("leagueAndNation"),
        color("color"),
        colorAndRating("colorAndRating");

        companion object SearchTypeFinder {
            /**
             * Throws NoSuchElementException when no raw matches, because first has no default.
             * Matching is case-sensitive.
             */
            fun findByRaw(findRaw: String): SearchType {
                return values().first { it.raw == findRaw }
            }
        }
    }

    // -1 when no player matches
    var index: Int = -1
        private set

    /**
     * The when covers every enum constant with no else branch, so a new SearchType will not
     * compile until it has a branch here and in each resource getter.
     */
    private fun findIndex(): Int {
        return when (type) {
            SearchType.leagueAndRating -> findLeagueRatingIndex()
            SearchType.nationAndRating -> findNationRatingIndex()
            SearchType.clubAndRating -> findClubRatingIndex()
            SearchType.positionAndRating -> findPositionRatingIndex()
            SearchType.leagueAndNation -> findLeagueNationIndex()
            SearchType.color -> findColorIndex()
            SearchType.colorAndRating -> findColorRatingIndex()
        }
    }

    /**
     * attribute1 is a league id and attribute2 a minimum rating, both parsed inside the lambda. A
     * non-numeric attribute throws NumberFormatException on the first comparison, and an empty
     * list never parses them. The bound is inclusive: with attribute2 "85", a player rated 85
     * matches and one rated 84 does not.
     */
    private fun findLeagueRatingIndex(): Int {
        return players.indexOfFirst {
            it.leagueId == attribute1.toInt() && it.rating >= attribute2.toInt()
        }
    }

    private fun findNationRatingIndex(): Int {
        return players.indexOfFirst {
            it.nationId == attribute1.toInt() && it.rating >= attribute2.toInt()
        }
    }

    private fun findClubRatingIndex(): Int {
        return players.indexOfFirst {
            it.clubId == attribute1.toInt() && it.rating >= attribute2.toInt()
        }
    }

    /**
     * attribute1 is compared with position as exact-case text, while getLargeImageResId lowercases
     * it for the image name.
     */
    private fun findPositionRatingIndex(): Int {
        return players.indexOfFirst {
            it.position == attribute1 && it.rating >= attribute2.toInt()
        }
    }

    /**
     * Both attributes are ids here and there is no rating bound. attribute2 is a nation id, which
     * is why getBadgeResId uses a nation image for this type.
     */
    private fun findLeagueNationIndex(): Int {
        return players.indexOfFirst {
            it.leagueId == attribute1.toInt() && it.nationId == attribute2.toInt()
        }
    }

    /**
     * This is the only search that ignores attribute2, so attribute2 is never parsed for this
     * type.
     */
    private fun findColorIndex(): Int {
        return players.indexOfFirst {
            it.color == attribute1
        }
    }

    private fun findColorRatingIndex(): Int {
        return players.indexOfFirst {
            it.color == attribute1 && it.rating >= attribute2.toInt()
        }
    }

    /**
     * Example: a leagueAndRating finder built with "13" and "85" is given the top list, where the
     * first league 13 player rated 85 or more sits at position 4. That sets index to 4 and
     * topFound to true. A later bottom call with no match sets index to -1 and bottomFound to
     * false, and topFound stays true.
     */
    fun updateResults(players: List<Player>, side: PackBattlesFragment.Section) {
        this.players = players
        index = findIndex()
        if (side == PackBattlesFragment.Section.top) topFound = index != -1 else bottomFound = index != -1
    }

    /**
     * Reads the stored flag without re-running the search, so it reflects the last updateResults
     * call for that side.
     */
    fun hasResultOn(side: PackBattlesFragment.Section): Boolean {
        return if (side == PackBattlesFragment.Section.top) topFound else bottomFound
    }

    /**
     * Returns 0 for color, which has no large image. For the other types the name is built from
     * attribute1, and leagueAndNation reuses the league image.
     */
    fun getLargeImageResId(): Int {
        return when (type) {
            SearchType.leagueAndRating -> getDrawableResId("league_large_$attribute1")
            SearchType.nationAndRating -> getDrawableResId("nation_large_$attribute1")
            SearchType.clubAndRating -> getDrawableResId("club_large_$attribute1")
            SearchType.positionAndRating -> getDrawableResId("pack_battles_ic_position_${attribute1.lowercase()}")
            SearchType.leagueAndNation -> getDrawableResId("league_large_$attribute1")
            SearchType.color -> 0
            SearchType.colorAndRating -> getDrawableResId("${attribute1}_small")
        }
    }

    /**
     * attribute2 picks the badge: a rating badge for the rating types and a nation image for
     * leagueAndNation.
     */
    fun getBadgeResId(): Int {
        return when (type) {
            SearchType.leagueAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
            SearchType.nationAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
            SearchType.clubAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
            SearchType.positionAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
            SearchType.leagueAndNation -> getDrawableResId("nation_large_$attribute2")
            SearchType.color -> 0
            SearchType.colorAndRating -> getDrawableResId("sbc_inner_badge_$attribute2")
        }
    }

    /**
     * Only color gets a small icon here. colorAndRating shows the same image through
     * getLargeImageResId instead.
     */
    fun getSmallIconResId(): Int {
        return when (type) {
            SearchType.leagueAndRating -> 0
            SearchType.nationAndRating -> 0
            SearchType.clubAndRating -> 0
            SearchType.positionAndRating -> 0
            SearchType.leagueAndNation -> 0
            SearchType.color -> getDrawableResId("${attribute1}_small")
            SearchType.colorAndRating -> 0
        }
    }

}
