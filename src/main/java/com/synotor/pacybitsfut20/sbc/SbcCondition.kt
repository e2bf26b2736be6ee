/*
 * Evaluates one squad-building requirement against a player list shared by all conditions, and
 * builds the title, subtitle and icon that describe it. The list comes in through setPlayers.
 * updateSatisfied then runs the check picked by type, which stores both the pass/fail result and
 * the counted value. isSatisfied and getTitle only read those stored values, so they are stale
 * until updateSatisfied runs again. Team rating, chemistry and formation are not read from the
 * list; they come from whichever screen MainActivity.accessor.currentMode() names.
 */
package com.synotor.pacybitsfut20.sbc

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapters.VsSquadsAdapter
import com.synotor.pacybitsfut20.fragments.sbc.SbcFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.countClubs
import com.synotor.pacybitsfut20.realm.countColors
import com.synotor.pacybitsfut20.realm.countLeagues
import com.synotor.pacybitsfut20.realm.countNations
import com.synotor.pacybitsfut20.util.getDrawableResId

/**
 * type selects the check and the label. minMax picks how the counted value is compared with
 * threshold. attribute is a type-specific parameter kept as text, such as a rating, an id, a
 * position, a color key, a formation or "name,baseId".
 */
class SbcCondition(
    val type: String = "",
    val minMax: String = "",
    val attribute: String = "0",
    val threshold: Int = 0
) {
    companion object {
        /**
         * Shared by every condition, so one setPlayers call feeds all of them; the assignment
         * stores the caller's list reference.
         */
        private var players: List<Player> = ArrayList()
        fun setPlayers(players: List<Player>) {
            this.players = players
        }
    }

    /**
     * Holds the result of the last updateSatisfied and stays false until the first call.
     */
    private var satisfied = false
    /**
     * Last value passed to checkCount, shown in the title; formation and certain_player never set
     * it, so it keeps its previous value or 0.
     */
    private var matchCount = 0

    private fun checkRatingExact(): Boolean {
        // attribute must parse as an Int here; toInt throws NumberFormatException otherwise.
        return checkCount(players.filter { it.rating == attribute.toInt() }.size)
    }

    private fun checkSpecialCards(): Boolean {
        return checkCount(players.filter { it.isSpecial }.size)
    }

    private fun checkPlayerCount(): Boolean {
        return checkCount(players.size)
    }

    private fun checkFormation(): Boolean {
        // Only vsSquadBuilder reads the menu fragment; every other mode, including sbc and draft,
        // reads the static formation on VsSquadsAdapter.
        val currentFormation =
            if (MainActivity.accessor.currentMode() == "vsSquadBuilder") AppComponents.menuFragment.formation else VsSquadsAdapter.formation
        return currentFormation == attribute
    }

    private fun checkUclCards(): Boolean {
        // The color test runs only when isUclStandard is false, and substring(0, 3) needs a color
        // of at least three characters.
        return checkCount(players.filter { it.isUclStandard || it.color.substring(0, 3) == "ucl" }.size)
    }

    private fun checkIconCards(): Boolean {
        return checkCount(players.filter { it.isLegend }.size)
    }

    private fun checkSilverCards(): Boolean {
        return checkCount(players.filter { it.isSilver }.size)
    }

    private fun checkPosition(): Boolean {
        return checkCount(players.filter { it.position == attribute }.size)
    }

    /**
     * Records the count, then compares it. For example, threshold 3 and count 4 gives true for
     * "min" and false for "max" and "exactly". Any other minMax gives false, but the count is
     * still stored.
     */
    private fun checkCount(count: Int): Boolean {
        matchCount = count
        return when (minMax) {
            "exactly" -> threshold == count
            "max" -> threshold >= count
            "min" -> count >= threshold
            else -> false
        }
    }

    /**
     * Unknown types are never satisfied.
     */
    private fun checkType(): Boolean = when (type) {
        "player_rating_exact" -> checkRatingExact()
        "team_chemistry" -> checkTeamChemistry()
        "player_rating" -> checkPlayerRating()
        "team_rating" -> checkTeamRating()
        "certain_league" -> checkCertainLeague()
        "certain_nation" -> checkCertainNation()
        "certain_player" -> checkCertainPlayer()
        "special_cards" -> checkSpecialCards()
        "players" -> checkPlayerCount()
        "ucl_cards" -> checkUclCards()
        "same_league" -> checkSameLeague()
        "same_nation" -> checkSameNation()
        "icon_cards" -> checkIconCards()
        "leagues" -> checkLeagues()
        "clubs" -> checkClubs()
        "silver_cards" -> checkSilverCards()
        "position" -> checkPosition()
        "same_club" -> checkSameClub()
        "card_color" -> checkCardColor()
        "card_types" -> checkCardTypes()
        "nations" -> checkNations()
        "formation" -> checkFormation()
        "certain_club" -> checkCertainClub()
        else -> false
    }

    /**
     * Draft mode reports team rating through getScoreA. A mode outside these four gives false and
     * leaves matchCount unchanged.
     */
    private fun checkTeamRating(): Boolean = when (MainActivity.accessor.currentMode()) {
        "sbc" -> checkCount(MainActivity.sbcFragment.rating)
        "draft" -> checkCount(MainActivity.draftFragment.getScoreA())
        "vsSquads" -> checkCount(VsSquadsAdapter.rating)
        "vsSquadBuilder" -> checkCount(AppComponents.menuFragment.rating)
        else -> false
    }

    /**
     * Same mode switch as team rating, with draft chemistry taken from getScoreB.
     */
    private fun checkTeamChemistry(): Boolean = when (MainActivity.accessor.currentMode()) {
        "sbc" -> checkCount(MainActivity.sbcFragment.chemistry)
        "draft" -> checkCount(MainActivity.draftFragment.getScoreB())
        "vsSquads" -> checkCount(VsSquadsAdapter.chemistry)
        "vsSquadBuilder" -> checkCount(AppComponents.menuFragment.chemistry)
        else -> false
    }

    private fun checkLeagues(): Boolean {
        return checkCount(players.countLeagues())
    }

    private fun checkNations(): Boolean {
        return checkCount(players.countNations())
    }

    private fun checkClubs(): Boolean {
        return checkCount(players.countClubs())
    }

    /**
     * Counts the distinct card colors in the squad, as returned by countColors.
     */
    private fun checkCardTypes(): Boolean {
        return checkCount(players.countColors())
    }

    private fun checkSameLeague(): Boolean {
        // Largest number of players sharing one league. For example, league ids [13, 13, 16] group
        // to {13=2, 16=1}, giving 2.
        return checkCount(
            players.map { it.leagueId }.groupingBy { it }.eachCount().values.max() ?: 0
        )
    }

    private fun checkSameNation(): Boolean {
        return checkCount(players.map { it.nationId }.groupingBy { it }.eachCount().values.max() ?: 0)
    }

    private fun checkSameClub(): Boolean {
        return checkCount(players.map { it.clubId }.groupingBy { it }.eachCount().values.max() ?: 0)
    }

    private fun checkCertainLeague(): Boolean {
        var count = 0
        // attribute is a league id in text form and is parsed again for each player.
        for (player in players) if (player.leagueId == attribute.toInt()) count++
        return checkCount(count)
    }

    private fun checkCertainNation(): Boolean {
        var count = 0
        for (player in players) if (player.nationId == attribute.toInt()) count++
        return checkCount(count)
    }

    private fun checkCertainClub(): Boolean {
        var count = 0
        for (player in players) if (player.clubId == attribute.toInt()) count++
        return checkCount(count)
    }

    private fun checkCardColor(): Boolean {
        var count = 0
        // Compares the raw color key, so it must match Player.color exactly.
        for (player in players) if (player.color == attribute) count++
        return checkCount(count)
    }

    // attribute holds "name,baseId" for this condition
    private fun checkCertainPlayer(): Boolean {
        // Passes if any player has this baseId, ignoring minMax and threshold. The attribute needs
        // a comma, or index 1 is out of bounds.
        return players.any { it.baseId == attribute.split(",")[1].toInt() }
    }

    private fun checkPlayerRating(): Boolean {
        var count = 0
        for (player in players) {
            // Counts players at or above the rating. For example, attribute "84" with ratings 83,
            // 84 and 86 counts 2.
            if (player.rating >= attribute.toInt()) count++
        }
        return checkCount(count)
    }

    fun isSatisfied() = satisfied

    /**
     * Builds "label: [Min |Max ]value (count)". For example, type "players", minMax "min",
     * threshold 11 and matchCount 9 give "Number of Players: Min 11 (9)". "exactly" adds no
     * prefix. The count comes from the last updateSatisfied.
     */
    fun getTitle(): String {
        var title: String
        // Entity types look their display name up in TeamNames by prefix plus id, such as
        // "league_" plus attribute; card_color uses the long label from miscHelper.
        title = when (type) {
            "player_rating_exact" -> attribute + "-Rated Players"
            "team_chemistry" -> "".toString() + "Chemistry"
            "player_rating" -> attribute + "+ Players"
            "team_rating" -> "".toString() + "Team Rating"
            "certain_league" -> "".toString() + (TeamNames.instance.names["league_" + attribute] ?: "ERROR, SKIP IT") + " Players"
            "certain_nation" -> "".toString() + (TeamNames.instance.names["nation_" + attribute] ?: "ERROR, SKIP IT Players")
            "certain_player" -> attribute.split(",")[0] + " Cards"
            "special_cards" -> "".toString() + "Special Cards"
            "players" -> "".toString() + "Number of Players"
            "ucl_cards" -> "".toString() + "UCL Cards"
            "same_league" -> "".toString() + "Same League"
            "same_nation" -> "".toString() + "Same Nation"
            "icon_cards" -> "".toString() + "Icon Cards"
            "leagues" -> "".toString() + "Leagues"
            "clubs" -> "".toString() + "Clubs"
            "silver_cards" -> "".toString() + "Silver Cards"
            "position" -> attribute + " Players"
            "same_club" -> "".toString() + "Same Club"
            "card_color" -> MyApplication.miscHelper.getLabel(attribute) + " Players"
            "card_types" -> "".toString() + "Card Types"
            "nations" -> "".toString() + "Nations"
            "formation" -> "".toString() + "Formation"
            "certain_club" -> "".toString() + (TeamNames.instance.names["club_" + attribute] ?: "ERROR, SKIP IT Players")
            else -> ""
        }
        title += ": "
        if (minMax == "min") title += "Min "
        if (minMax == "max") title += "Max "
        // Formation shows its formation string where other types show the threshold.
        title += if(type != "formation") threshold.toString() else attribute
        // The count suffix is left out for formation and in vsAI mode.
        if((type != "formation") && (MainActivity.accessor.currentMode() != "vsAI")) title += " (${matchCount})"
        return title
    }

    /**
     * A shorter form of the title. Certain league, nation and club drop the entity name and show
     * only "Players", card_color uses the short label, and no count is appended.
     */
    val subtitle: String get() {
        var subtitle: String
        subtitle = when (type) {
            "player_rating_exact" -> attribute + "-Rated Players"
            "team_chemistry" -> "".toString() + "Chemistry"
            "player_rating" -> attribute + "+ Players"
            "team_rating" -> "".toString() + "Team Rating"
            "certain_league" -> "".toString() + "Players"
            "certain_nation" -> "".toString() + "Players"
            "certain_player" -> attribute.split(",")[0] + " Cards"
            "special_cards" -> "".toString() + "Special Cards"
            "players" -> "".toString() + "Number of Players"
            "ucl_cards" -> "".toString() + "UCL Cards"
            "same_league" -> "".toString() + "Same League"
            "same_nation" -> "".toString() + "Same Nation"
            "icon_cards" -> "".toString() + "Icon Cards"
            "leagues" -> "".toString() + "Leagues"
            "clubs" -> "".toString() + "Clubs"
            "silver_cards" -> "".toString() + "Silver Cards"
            "position" -> attribute + " Players"
            "same_club" -> "".toString() + "Same Club"
            "card_color" -> MyApplication.miscHelper.getShortLabel(attribute)
            "card_types" -> "".toString() + "Card Types"
            "nations" -> "".toString() + "Nations"
            "formation" -> "".toString() + "Formation"
            "certain_club" -> "".toString() + "Players"
            else -> ""
        }
        subtitle += ": "
        if (minMax == "min") subtitle += "Min "
        if (minMax == "max") subtitle += "Max "
        subtitle += if (type != "formation") threshold.toString() else attribute
        return subtitle
    }

    /**
     * Some types build a resource name from attribute and resolve it with getDrawableResId. For
     * example, player_rating "85" looks up "sbc_condition_ic_85", and certain_club "10" looks up
     * "club_large_10". Unknown types give 0.
     */
    val iconRes: Int get() {
        return when (type) {
            "player_rating_exact" -> getDrawableResId("sbc_condition_ic_" + attribute)
            "team_chemistry" -> R.drawable.sbc_condition_ic_team_chemistry
            "player_rating" -> getDrawableResId("sbc_condition_ic_" + attribute)
            "team_rating" -> R.drawable.sbc_condition_ic_team_rating
            "certain_league" -> getDrawableResId("league_large_" + attribute)
            "certain_nation" -> getDrawableResId("nation_large_" + attribute)
            "certain_player" -> R.drawable.sbc_condition_ic_certain_player
            "special_cards" -> R.drawable.sbc_condition_ic_special_cards
            "players" -> R.drawable.sbc_condition_ic_players
            "ucl_cards" -> R.drawable.ucl_rare_small
            "same_league" -> R.drawable.sbc_condition_ic_same_league
            "same_nation" -> R.drawable.sbc_condition_ic_same_nation
            "icon_cards" -> R.drawable.legend_small
            "leagues" -> R.drawable.sbc_condition_ic_leagues
            "clubs" -> R.drawable.sbc_condition_ic_clubs
            "silver_cards" -> R.drawable.rare_silver_small
            "position" -> R.drawable.sbc_condition_ic_formation
            "same_club" -> R.drawable.sbc_condition_ic_same_club
            "card_color" -> getDrawableResId(attribute + "_small")
            "card_types" -> R.drawable.sbc_condition_ic_card_types
            "nations" -> R.drawable.sbc_condition_ic_nations
            "formation" -> R.drawable.sbc_condition_ic_formation
            "certain_club" -> getDrawableResId("club_large_" + attribute)
            else -> 0
        }
    }

    /**
     * These types carry a league, nation or club id, or a color key, in attribute rather than a
     * plain number.
     */
    // The condition rows of the versus screens read the icon and the title by these names.
    val icon get() = iconRes
    /**
     * Same text as getTitle(), rebuilt on each read.
     */
    val text get() = getTitle()

    /**
     * Decided by type alone; attribute is not read.
     */
    fun isEntityBased() = type in listOf("certain_league", "certain_nation", "certain_club", "card_color")

    fun updateSatisfied() {
        // Call this after setPlayers and after the current mode's rating, chemistry and formation
        // are updated, since the check reads them as they are at that moment and also refreshes
        // matchCount for the title.
        satisfied = checkType()
    }
}
