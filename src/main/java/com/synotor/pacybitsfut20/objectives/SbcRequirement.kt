/*
 * Models one squad-building requirement: a primary condition, an optional secondary condition and
 * a minimum card count. Each condition is a category string (type) paired with a value string
 * (attribute). The category picks, in matching when-branches, a display label, an icon resource
 * and a player filter. All filters read the opened players held by the main activity's pack opener
 * fragment. getDescription builds text from the labels, updateFulfilled recomputes fulfilled from
 * the filters, and an empty type2 means there is no secondary condition.
 */
package com.synotor.pacybitsfut20.objectives

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.league.SpdLeague
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.pluralize

/**
 * attribute1 and attribute2 hold the value for type1 and type2 respectively, and must parse as Int
 * when the category is league, nation, rating or club.
 */
class SbcRequirement(
    private val type1: String = "",
    var type2: String = "",
    private var attribute1: String = "",
    private var attribute2: String = "",
    var minCount: Int = 0,
    var fulfilled: Boolean = false
) {

    /**
     * Keys are compared against Player.nationId values; an id absent from this map makes
     * resolveLabel return "ERROR".
     */
    private val nationNames = mapOf( 4 to "Austrian", 7 to "Belgian", 8 to "Bosnian/Herzegovinian", 9 to "Bulgarian", 10 to "Croatian", 12 to "Czech", 13 to "Danish", 14 to "English", 17 to "Finnish", 18 to "French", 21 to "German", 22 to "Greek", 23 to "Hungarian", 24 to "Icelandic", 26 to "Israeli", 27 to "Italian", 28 to "Latvian", 30 to "Lithuanian", 34 to "Dutch", 36 to "Norwegian", 37 to "Polish", 38 to "Portuguese", 39 to "Romanian", 40 to "Russian", 42 to "Scottish", 43 to "Slovak", 45 to "Spanish", 46 to "Swedish", 47 to "Swiss", 48 to "Turkish", 49 to "Ukrainian", 50 to "Welsh", 51 to "Serbian", 52 to "Argentine", 53 to "Bolivian", 54 to "Brazilian", 56 to "Colombian", 57 to "Ecuadorian", 58 to "Paraguayan", 59 to "Peruvian", 60 to "Uruguayan", 70 to "Canadian", 72 to "Costa Rican", 76 to "Salvadoran", 78 to "Guatemalan", 81 to "Honduran", 82 to "Jamaican", 83 to "Mexican", 87 to "Panamanian", 95 to "American", 97 to "Algerian", 98 to "Angolan", 103 to "Cameroonian", 105 to "Central African", 106 to "Chadian", 107 to "Congolese", 108 to "Ivorian", 110 to "Congolese", 111 to "Egyptian", 114 to "Ethiopian", 117 to "Ghanaian", 120 to "Kenyan", 123 to "Libyan", 124 to "Malagasy", 126 to "Malian", 127 to "Mauritanian", 129 to "Moroccan", 131 to "Namibian", 132 to "Nigerien", 133 to "Nigerian", 136 to "Senegalese", 140 to "South African", 141 to "Sudanese", 145 to "Tunisian", 147 to "Zambian", 148 to "Zimbabwean", 149 to "Afghan", 160 to "Indonesian", 161 to "Iranian", 162 to "Iraqi", 163 to "Japanese", 164 to "Jordanian", 165 to "Kazakh", 181 to "Philippine", 183 to "Saudi", 186 to "Syrian", 188 to "Thai", 190 to "Emirati", 192 to "Vietnamese", 195 to "Australian", 198 to "New Zealand", 208 to "Estonian")
    /**
     * Keys are compared with Player.leagueId; only these ids get a readable name in the
     * description.
     */
    private val leagueNames = mapOf(
        13 to "English League",
        53 to "LaLiga",
        31 to "Serie A",
        19 to "German League",
        16 to "Ligue 1",
        308 to "Liga NOS",
        68 to "Süper Lig",
        341 to "LIGA Bancomer",
        353 to "SAF",
        10 to "Eredivisie",
        39 to "MLS"
    )
    /**
     * Turns a category and its value into the words used by getDescription, e.g. rating with value
     * "85" gives "85+". An unknown category gives an empty string. League, nation and club throw
     * NumberFormatException if the value is not an integer.
     */
    private fun resolveLabel(category: String, value: String): String {
        return when (category) {
            "special" -> "Special"
            "league" -> leagueNames[value.toInt()] ?: "ERROR"
            "nation" -> nationNames[value.toInt()] ?: "ERROR"
            "rating" -> "$value+"
            // the first element of a club's pair is its display name
            "club" -> SpdLeague.getClubs()[value.toInt()]?.first ?: "ERROR"
            "color" -> MyApplication.miscHelper.getLabel(value)
            "position" -> value.uppercase()
            else -> ""
        }
    }

    private fun playersInLeague(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.leagueId == value.toInt() }
    }

    private fun playersOfNation(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.nationId == value.toInt() }
    }

    /**
     * An unknown category yields no players, so a requirement using it is met only when minCount
     * is 0 or less.
     */
    private fun filterPlayers(category: String, value: String): List<Player> {
        return when (category) {
            "special" -> playersSpecial(value)
            "league" -> playersInLeague(value)
            "nation" -> playersOfNation(value)
            "rating" -> playersWithMinRating(value)
            "club" -> playersOfClub(value)
            "color" -> playersOfColor(value)
            "position" -> playersOfPosition(value)
            else -> listOf()
        }
    }

    /**
     * Builds a drawable name from the category and value, e.g. position "ST" looks up
     * sbc_condition_ic_st; an unknown category returns 0.
     */
    private fun getIconResId(category: String, value: String): Int {
        return when (category) {
            "special" -> R.drawable.sbc_condition_ic_special_cards
            "league" -> getDrawableResId("league_large_$value")
            "nation" -> getDrawableResId("nation_large_$value")
            "rating" -> getDrawableResId("sbc_condition_ic_$value")
            "club" -> getDrawableResId("club_large_$value")
            "color" -> getDrawableResId("${value}_small")
            "position" -> getDrawableResId("sbc_condition_ic_${value.lowercase()}")
            else -> 0
        }
    }

    private fun playersOfClub(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.clubId == value.toInt() }
    }
    private fun playersOfColor(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.color == value }
    }
    /**
     * The bound is inclusive: with value "85" a player rated exactly 85 passes.
     */
    private fun playersWithMinRating(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.rating >= value.toInt() }
    }
    private fun playersSpecial(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.isSpecial }
    }

    /**
     * The position is compared exactly as given, case included, while resolveLabel uppercases and
     * getIconResId lowercases the same value.
     */
    private fun playersOfPosition(value: String): List<Player> {
        return MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { it.position == value }
    }

    /**
     * Joins the labels and the card word with single spaces. For example, type1 rating "85", no
     * type2 and minCount 3 gives "85+ " followed by whatever pluralize returns for "Card" and 3.
     */
    fun getDescription(): String {
        var description = resolveLabel(type1, attribute1)
        description += " "
        if (type2 != "") {
            description += "${resolveLabel(type2, attribute2)} "
        }
        description += pluralize("Card", minCount)
        return description
    }

    // Fulfilled when enough distinct players match the first condition and, if set, the second one too
    fun updateFulfilled() {
        // Ids go into a set, so a player opened more than once counts only once toward minCount.
        val idsFromPrimaryType = filterPlayers(type1, attribute1).map { it.id }.toSet()
        if (type2 != "") {
            val idsFromSecondaryType = filterPlayers(type2, attribute2).map { it.id }.toSet()
            // Both conditions must hold on the same player. With 5 ids matching the first, 4
            // matching the second and 3 shared, minCount 3 is met but 4 is not.
            fulfilled = idsFromPrimaryType.intersect(idsFromSecondaryType).size >= minCount
        } else {
            fulfilled = idsFromPrimaryType.size >= minCount
        }
    }

    fun getPrimaryIconResId(): Int {
        return getIconResId(type1, attribute1)
    }

    /**
     * Without a secondary condition type2 is empty, so this falls to the else branch and returns
     * 0.
     */
    fun getSecondaryIconResId(): Int {
        return getIconResId(type2, attribute2)
    }
}
