/*
 * Describes a trading channel: display data, a category, a sort order and two entry requirements.
 * Each Requirement compares a live figure read from app-wide helpers, the player cache or the top
 * bar against a minimum, and caches the outcome in met. met starts false and changes only in
 * refresh, so refreshRequirements must run before areRequirementsMet to reflect the current state.
 */
package com.synotor.pacybitsfut20.trading

import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.parseColor

class TradingChannel {
    enum class RequirementType {
        rating, dupes,
        bronzeDupes, silverDupes, uclDupes, iconDupes, totwDupes, futChampsDupes, synotorDupes, specialDupes, latestDupes,
        level,
        collectionPercent
    }

    /**
     * Inner, so each Requirement belongs to a channel instance; it keeps its own type, minimum and
     * last result.
     */
    inner class Requirement {
        private var type = RequirementType.rating
        private var minValue: Number = 0
        var met: Boolean = false
            private set

        constructor(type: RequirementType = RequirementType.rating, value: Number = 0) {
            this.type = type
            this.minValue = value
        }

        /**
         * Comparing as doubles lets Int and Double minimums share one check; a value equal to the
         * minimum counts as met, so min 2.5 with value 3 is met and min 3 with value 3 is also
         * met.
         */
        private fun isValueMet(value: Number) = value.toDouble() >= minValue.toDouble()

        fun describe(): String {
            var s = ""
            when (type) {
                RequirementType.rating -> s += "Trading Rating"
                RequirementType.dupes -> s += "Duplicates"

                RequirementType.bronzeDupes -> s += "Bronze duplicates"
                RequirementType.silverDupes -> s += "Silver duplicates"
                RequirementType.uclDupes -> s += "UCL duplicates"
                RequirementType.iconDupes -> s += "Icon duplicates"
                RequirementType.totwDupes -> s += "TOTW duplicates"
                RequirementType.futChampsDupes -> s += "FUT Champs duplicates"
                RequirementType.synotorDupes -> s += "SynoTor duplicates"
                RequirementType.specialDupes -> s += "Special duplicates"
                RequirementType.latestDupes -> s += "Latest duplicates"

                RequirementType.level -> s += "Level"
                RequirementType.collectionPercent -> s += "Collection %"
            }
            // minValue prints as its own number type, so level with 10 gives "Level: Min. 10",
            // while a Double minimum of 50 gives "Collection %: Min. 50.0".
            return "$s: Min. $minValue"
        }

        fun refresh() {
            when (type) {
                RequirementType.rating -> met = isValueMet(AppComponents.getTradingHelper().rating)
                RequirementType.dupes -> met = isValueMet(PlayerCache.getDuplicatePlayers().size)

                // The !! makes refresh throw if the counts map lacks the key; some keys differ
                // from the enum names, such as icons and fut_champs.
                RequirementType.bronzeDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["bronze"]!!
                )
                RequirementType.silverDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["silver"]!!
                )
                RequirementType.uclDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["ucl"]!!
                )
                RequirementType.iconDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["icons"]!!
                )
                RequirementType.totwDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["totw"]!!
                )
                RequirementType.futChampsDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["fut_champs"]!!
                )
                RequirementType.synotorDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["synotor"]!!
                )
                RequirementType.specialDupes -> met = isValueMet(
                    MyApplication.duplicatesHelper.counts["special"]!!
                )
                // Counts the ids listed by updatesHelper for which the player cache holds a count
                // of at least one.
                RequirementType.latestDupes -> met = isValueMet(MyApplication.updatesHelper.ids.filter {
                    PlayerCache.getIdCounts()[it] != null && PlayerCache.getIdCounts()[it]!! >= 1
                }.size)

                RequirementType.level -> met = isValueMet(MainActivity.accessor.getTopBar().level.currentLevel)
                // Integer division floors the percentage: 37 owned out of 80 gives 3700 / 80 = 46.
                RequirementType.collectionPercent -> met = isValueMet(PlayerCache.getOwnedPlayers().size * 100 / PlayerCache.getPlayers().size)
            }
        }
    }

    /**
     * Declaration order matters because number is the ordinal: SEPARATOR is 0 and bronze is 1, so
     * inserting or reordering entries changes every later channel's number.
     */
    enum class TradingChannelId {
        SEPARATOR,
        bronze, silver, ucl, icons, totw, futChamps, synotorCards, specialCards,
        level5, level10, level20, level30,
        collection50, collection80, collection90, collection95,
        noCoins, noBegging,
        latestPlayers;
    }

    /**
     * raw is the heading text shown for the category.
     */
    enum class TradingCategory(val raw: String) {
        cardType("CARD TYPES"),
        level("LEVELS"),
        collection("COLLECTIONS"),
        special("SPECIAL")
    }

    var category = TradingCategory.cardType
    var channelId = TradingChannelId.bronze
    var channelName: String = ""
    var channelDescription: String = ""
    var colorResId: Int = 0
    var requirement1 = Requirement()
    var requirement2 = Requirement()
    var sortOrder: Int = 0

    constructor() {}

    /**
     * Keeps the default requirements (rating, minimum 0), which stay unmet until refreshed.
     */
    constructor(id: TradingChannelId) {
        channelId = id
    }

    /**
     * The first minimum is taken as an Int and the second as a Double; the colour string is
     * converted by parseColor before it is stored.
     */
    constructor(
        category: TradingCategory,
        id: TradingChannelId,
        name: String,
        description: String,
        color: String,
        req1: RequirementType,
        req1Min: Int,
        req2: RequirementType,
        req2Min: Double,
        sortOrder: Int
    ) {
        this.category = category
        channelId = id
        channelName = name
        channelDescription = description
        colorResId = parseColor(color)
        requirement1 = Requirement(req1, req1Min)
        requirement2 = Requirement(req2, req2Min)
        this.sortOrder = sortOrder
    }

    /** Matchmaking puts channel n in group 99900 + n. */
    val number get() = channelId.ordinal
    val id get() = channelId

    /**
     * For futChamps the drawable looked up is trading_channels_corner_futchamps.
     */
    fun getCornerBadgeResId() = getDrawableResId("trading_channels_corner_${channelId.toString().lowercase()}")


    /**
     * Uses the cached flags only, so it reports whatever the last refresh found.
     */
    fun areRequirementsMet() = (requirement1.met && requirement2.met)

    fun refreshRequirements() {
        requirement1.refresh()
        requirement2.refresh()
    }
}
