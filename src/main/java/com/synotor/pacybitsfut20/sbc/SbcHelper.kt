/*
 * Builds and holds the in-memory state for squad-building challenges: four fixed challenge sets
 * plus a flat list of live challenges, with lock flags, completion counts and saved live entries
 * restored from preferences when the object is built. Live challenges come from a remote database.
 * A lasting listener on an update number starts a one-time read of the live list when the server
 * number is higher than the device's, and each fetched entry is saved, turned into a challenge and
 * merged into the list. filterLiveSbcs builds the visible live list and drops saved entries that
 * have expired, while submitCurrentSbc records a finished challenge or group, grants its reward
 * and saves progress. In init, challenge ids must be assigned before saved counts are looked up by
 * id.
 */
package com.synotor.pacybitsfut20.sbc

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.customViews.notifications.NotificationBar
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment
import com.synotor.pacybitsfut20.logging.TAG
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.reward.RewardItem
import com.synotor.pacybitsfut20.sbc.challenges.ChallengeCatalog
import com.synotor.pacybitsfut20.sbc.challenges.SynotorChallengeCatalog
import com.synotor.pacybitsfut20.data.sbc.challenges.SbcData
import com.synotor.pacybitsfut20.sbc.challenges.SbcChallengeCatalog
import com.synotor.pacybitsfut20.sbc.challenges.SbcChallengeList
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.toArrayList
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AppUtils

/**
 * Construction loads every saved map, starts a database listener and only then sets isInitialized,
 * so listener callbacks may change sbcs and savedLiveSbcs at any later time.
 */
class SbcHelper  {

    // --- Properties ---
    var sbcGroups: List<SbcSet> = ArrayList()
    /**
     * Selected player ids per challenge id, restored from preferences; submitCurrentSbc removes
     * the entry of the challenge just completed and saves the map again.
     */
    var sbcPlayersIds: HashMap<Int, List<String>> = HashMap()
    /**
     * Progress map saved under savedSBCs: keys "sbc_<challengeId>" hold completion counts, and
     * keys "sbc_group_<groupId>" hold true once that group has been submitted.
     */
    var savedSbcs: HashMap<String, Any> = HashMap()
    /** The cloud save backs the saved progress up under this name. */
    val savedSBCs get() = savedSbcs

    // The names the SBC screens and dialogs call: the sets, the open set and challenge, the
    // completed total, the category styles of the first two sets, the live refresh and the submit.
    fun getGroups(): List<SbcSet> = sbcGroups
    fun getCurrentSet(): SbcSet = currentGroup
    fun getCurrentChallenge(): SbcChallenge = currentSbc
    fun getTotalCompleted(): Int = completedCount()
    /**
     * players holds the styles of the first set's categories and otherPlayers those of the second;
     * both start with the all style.
     */
    fun getSynotorStyles(): List<SbcStyle> = players
    fun getStyles(): List<SbcStyle> = otherPlayers
    fun updateLive() = filterLiveSbcs()
    fun submitSbc() = submitCurrentSbc()

    /**
     * Holds all live challenges: the fixed ones from SbcChallengeList, plus marquee and custom
     * ones that are inserted at index 0 or replace an entry with the same id. liveSbcs is the
     * filtered, sorted view of this list.
     */
    var sbcs: MutableList<SbcChallenge> = ArrayList()
    /**
     * Saved info per live challenge, keyed "live_sbc_<challengeId>". Fetched entries hold the full
     * definition plus numCompleted. Entries written by submit or by the daily refresh hold only
     * expireAt, repeatable and numCompleted.
     */
    var savedLiveSbcs: HashMap<String, HashMap<String, Any>> = HashMap()
    var liveSbcs: List<SbcChallenge> = ArrayList()

    /**
     * submitCurrentSbc reads currentSbc and currentSbcGroup, so they must point at the chosen
     * challenge or group before it runs.
     */
    var currentGroup = SbcSet(SbcSet.SbcSetType.synotor)
    var currentSbcGroup = SbcGroup()
    var currentSbc = SbcChallenge()
    /**
     * Must contain SbcCategory.all, because init reads that entry with !! and throws if it is
     * absent.
     */
    private var playersById: HashMap<SbcCategory, SbcStyle> = HashMap()
    var players: ArrayList<SbcStyle> = ArrayList()
    var otherPlayers: ArrayList<SbcStyle> = ArrayList()

    /**
     * serverUpdateNumber comes from the database; deviceUpdateNumber is the number last saved
     * after a successful live fetch.
     */
    var serverUpdateNumber: Int = 0
    var deviceUpdateNumber: Int = 0

    /**
     * Day count of the last daily refresh; refreshDailySbc acts only when getDaysSinceStart() is
     * above it, so it runs once per new day value.
     */
    private var autoSwapDayId = 0
    private var liveSbcSavePending = false

    init {

        // The order of the sets fixes their indices: index 0 feeds players and index 1 feeds
        // otherPlayers below.
        sbcGroups = listOf(
            SbcSet(SbcSet.SbcSetType.synotor, SynotorChallengeCatalog().createGroups()),
            SbcSet(SbcSet.SbcSetType.special, SbcChallengeCatalog().getChallenges()),
            SbcSet(SbcSet.SbcSetType.leagues, ChallengeCatalog().buildLeagueGroups()),
            SbcSet(SbcSet.SbcSetType.hybrids, SbcData().getGroups())
        )

        // Ids come from position as groupId * 20 + index. For example, the sixth challenge (index
        // 5) of group 3 gets 65. Ids stay distinct across groups only while each group holds at
        // most 20 challenges.
        sbcGroups.forEach {
            it.groups.forEach { group ->
                group.sbcs.forEachIndexed { sbcIndex, sbc ->
                    sbc.challengeId = group.groupId * 20 + sbcIndex
                }
            }
        }
        // The fixed live challenges; the marquee and custom ones restored or fetched later go into
        // this same list.
        sbcs = SbcChallengeList().buildChallenges()

        playersById = SbcStyleProvider.instance.getStyles()

        // Takes the distinct category types of one set's groups, drops any type without a style
        // and sorts the rest by sortOrder.
        players = sbcGroups[0].groups.map { it.type }.distinct().mapNotNull { playersById[it] }.sortedWith(
            PlayerOrderComparator()
        ).toArrayList()
        otherPlayers =
            sbcGroups[1].groups.map { it.type }.distinct().mapNotNull { playersById[it] }.sortedWith(
                PlayerOrderComparatorB()
            ).toArrayList()

        // The all style is added after sorting, so it stays first whatever its sortOrder is.
        players.add(0, playersById[SbcCategory.all]!!)
        otherPlayers.add(0, playersById[SbcCategory.all]!!)

        // Gson needs a TypeToken to keep the generic map type. If the stored text parses to null,
        // the elvis falls back to an empty map.
        val mapTypeToken = object : TypeToken<HashMap<Int, List<String>>>() {}.type
        sbcPlayersIds =
            Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.sbcPlayersIds), mapTypeToken) ?: HashMap()

        val savedSbcsToken = object : TypeToken<HashMap<String, Any>>() {}.type
        // Gson reads untyped JSON numbers as Double, so counts in this map are read back through
        // toInt rather than cast.
        savedSbcs = Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.savedSBCs), savedSbcsToken) ?: HashMap()
        
        // Restore group lock state and challenge completion counts from savedSbcs
        sbcGroups.forEach { group ->
            group.groups.forEach {
                // A missing or non-Boolean value leaves the group unlocked.
                it.locked = savedSbcs["sbc_group_${it.groupId}"] as? Boolean ?: false
                it.sbcs.forEach { challenge ->
                    challenge.numCompleted = (savedSbcs["sbc_${challenge.challengeId}"] as Any?).toInt()
                }
            }
        }

        // Saved marquee and custom entries rebuild their challenges here. Other entries only give
        // their progress to existing challenges in the loop below.
        val savedLiveSbcToken = object : TypeToken<HashMap<String, HashMap<String, Any>>>() {}.type
        savedLiveSbcs = Gson().fromJson(PrefsStore.instance.getDecodedString(PrefKey.savedLiveSBCs), savedLiveSbcToken) ?: HashMap()
        
        savedLiveSbcs.forEach { (_, sbc) ->
            when (sbc["liveClass"] as? String) {
                "marquee" -> {
                    addMarqueeSbc(sbc)
                }
                "custom" -> {
                    addCustomSbc(sbc)
                }
            }
        }

        // Applies saved info to every challenge whose id has a "live_sbc_" entry, both fixed
        // challenges and the ones just rebuilt.
        sbcs.forEach { sbc ->
            savedLiveSbcs["live_sbc_${sbc.challengeId}"]?.run { sbc.updateFromInfo(this) }
        }

        autoSwapDayId = PrefsStore.instance.getInt(PrefKey.autoLiveSpecialSwapDayId)

        // Started last in init, because its callbacks read and write sbcs and savedLiveSbcs.
        listenForUpdateNumber()
        // Set after all loading above, so a true value means the maps and lists are filled.
        isInitialized = true
    }

    /**
     * Sums over all four sets; completedCount does the same for completed challenges.
     */
    fun totalCount() = sbcGroups.sumOf { it.totalChallengeCount }

    fun completedCount() = sbcGroups.sumOf { it.totalCompletedCount }

    /**
     * Turns one marquee map into a challenge that needs players from two teams of one league,
     * optional UCL and special card counts, a minimum team rating, chemistry of at least 95 and
     * exactly 11 players.
     */
    private fun addMarqueeSbc(sbc: HashMap<String, Any>) {
        val id = (sbc["id"] as Any?).toInt()
        val expireAt = (sbc["expireAt"] as Any?).toInt()
        val repeatable = (sbc["repeatable"] as Any?).toInt()
        val name = "${sbc["name"]}"
        val league = "${sbc["type"]}"
        val team1 = "${sbc["teamId1"]}"
        val team2 = "${sbc["teamId2"]}"
        val minRating = (sbc["minRating"] as Any?).toInt()
        var minPlayersTeam1 = (sbc["minPlayersTeam1"] as Any?).toInt()
        var minPlayersTeam2 = (sbc["minPlayersTeam2"] as Any?).toInt()
        val uclCards = (sbc["uclCards"] as Any?).toInt()
        val specialCards = (sbc["specialCards"] as Any?).toInt()
        val coins = (sbc["coins"] as Any?).toInt()
        val tokens = (sbc["tokens"] as Any?).toInt()
        val formation = sbc["formation"] as? String ?: "4-4-2"
        // A stored count of 0 means at least 5 players from that team.
        if (minPlayersTeam1 == 0) minPlayersTeam1 = 5
        if (minPlayersTeam2 == 0) minPlayersTeam2 = 5
        // The map must hold a reward map: a missing or non-map value makes this cast throw.
        @Suppress("UNCHECKED_CAST")
        val reward = RewardItem(HashMap(sbc["reward"] as Map<String, Any>))

        val conditions = ArrayList<SbcCondition>()
        conditions.add(SbcCondition("certain_$league", "min", team1, minPlayersTeam1))
        conditions.add(SbcCondition("certain_$league", "min", team2, minPlayersTeam2))

        if (uclCards > 0) conditions.add(SbcCondition("ucl_cards", "min", "", uclCards))
        if (specialCards > 0) conditions.add(SbcCondition("special_cards", "min", "", specialCards))

        conditions.add(SbcCondition("team_rating", "min", "", minRating))
        conditions.add(SbcCondition("team_chemistry", "min", "", 95))
        conditions.add(SbcCondition("players", "exactly", "", 11))

        // Replaces the last challenge with the same id; a new id is inserted at index 0, so new
        // live challenges come first in sbcs.
        val marqueeSbcIndex = sbcs.indexOfLast { it.challengeId == id }

        // Team names are looked up as "<league>_<teamId>"; a missing key puts the text null into
        // the description.
        val marqueeDescription =
            "Exchange a mix of players featuring ${TeamNames.instance.names[league + "_" + team1]} and ${TeamNames.instance.names[league + "_" + team2]}"

        if (marqueeSbcIndex == -1) {
            sbcs.add(
                0,
                SbcChallenge(
                    id,
                    name,
                    marqueeDescription,
                    "sbc_group_live_marquee",
                    coins,
                    reward,
                    formation,
                    conditions,
                    repeatable,
                    expireAt,
                    "marquee"
                )
            )
        } else {
            sbcs[marqueeSbcIndex] = SbcChallenge(
                id,
                name,
                marqueeDescription,
                "sbc_group_live_marquee",
                coins,
                reward,
                formation,
                conditions,
                repeatable,
                expireAt,
                "marquee"
            )
        }
    }

    /**
     * Builds a custom live challenge whose conditions and reward filter depend on type: color,
     * rating, league or nation. An unknown type keeps the fallback description and default filter
     * and gets only the shared conditions. Every type ends with a minimum team rating, chemistry
     * of exactly 100 and exactly 11 players.
     */
    private fun addCustomSbc(sbc: HashMap<String, Any>) {
        val id = (sbc["id"] as Any?).toInt()
        val expireAt = (sbc["expireAt"] as Any?).toInt()
        val repeatable = (sbc["repeatable"] as Any?).toInt()
        val type = "${sbc["type"]}"
        val attribute = "${sbc["attribute"]}"
        val minValue = (sbc["value"] as Any?).toInt()
        val teamRating = (sbc["teamRating"] as Any?).toInt()
        val rewardRating = (sbc["rewardRating"] as Any?).toInt()
        val coins = (sbc["coins"] as Any?).toInt()
        val formation = sbc["formation"] as? String ?: "4-4-2"
        // The default "LIVE SBC" name is replaced by a generated one for color, league and nation;
        // rating always becomes RATING UPGRADE.
        var name = sbc["name"] as? String ?: "LIVE SBC"

        var description =
            "Oops, something went wrong with this SBC. Please contact us"
        val conditions = ArrayList<SbcCondition>()

        // Reward filter kept when type matches no branch.
        var filter: SbcFilter = SbcFilter("rare_gold", 85, -1, -1, -1)

        val onePack = sbc["packable_only"] as? Boolean ?: false
        val specialCards = (sbc["specialCards"] as Any?).toInt()

        when (type) {
            "color" -> {
                if (name == "LIVE SBC") name = "${MyApplication.miscHelper.getLabel(attribute)} SWAP"

                description =
                    "Exchange a squad featuring $minValue ${MyApplication.miscHelper.getLabel(attribute)} cards to earn ${formatWithCommas(
                        coins
                    )} coins and a new ${if (rewardRating == -1) "" else rewardRating.toString() + "+"} ${
                        MyApplication.miscHelper.getLabel(attribute)
                    } card"
                // A positive minValue needs that many cards of the color plus at least 2 leagues
                // and 2 nations. Otherwise a positive specialCards count is required instead and
                // the description changes. If both are zero, only the shared conditions apply.
                if (minValue > 0) {
                    conditions.add(SbcCondition("card_color", "min", attribute, minValue))
                    conditions.add(SbcCondition("leagues", "min", "", 2))
                    conditions.add(SbcCondition("nations", "min", "", 2))
                } else if (specialCards > 0) {
                    conditions.add(SbcCondition("special_cards", "min", "", specialCards))
                    description =
                        "Exchange a squad featuring $specialCards Special cards to earn ${formatWithCommas(
                            coins
                        )} coins and a new ${if (rewardRating == -1) "" else rewardRating.toString() + "+"} ${
                            MyApplication.miscHelper.getLabel(attribute)
                        } card"
                }
                // Only the color branch passes packable_only into its filter. A rewardRating of -1
                // leaves the rating out of the text, while 86 shows as "86+".
                filter = SbcFilter(attribute, rewardRating, -1, -1, -1, onePack)
            }
            "rating" -> {
                name = "RATING UPGRADE"
                description =
                    "Exchange a squad featuring $attribute rated cards to earn ${
                        formatWithCommas(
                            coins
                        )
                    } coins and a new $rewardRating+ card"
                // Here attribute is the rating threshold of the condition, and minValue is the
                // number of cards needed.
                conditions.add(SbcCondition("player_rating", "min", attribute, minValue))
                conditions.add(SbcCondition("leagues", "min", "", 2))
                conditions.add(SbcCondition("nations", "min", "", 2))
                filter = SbcFilter("any_packable", rewardRating, -1, -1, -1)
            }
            "league" -> {
                if (name == "LIVE SBC") name = "${TeamNames.instance.names["league_$attribute"]} UPGRADE".uppercase()
                description =
                    "Exchange a squad featuring ${TeamNames.instance.names["league_" + attribute]} players to earn ${formatWithCommas(coins)} coins and a new ${if (rewardRating == -1) "" else rewardRating.toString() + "+"} card from ${TeamNames.instance.names["league_$attribute"]}"
                conditions.add(SbcCondition("certain_league", "min", attribute, minValue))
                // attribute is a league id: it goes into the third slot of the filter, while the
                // nation branch puts its id in the fifth slot.
                filter = SbcFilter("any_packable", rewardRating, (attribute as Any?).toInt(), -1, -1)
            }
            "nation" -> {
                if (name == "LIVE SBC") name = "${TeamNames.instance.names["nation_$attribute"]} UPGRADE".uppercase()
                description =
                    "Exchange a squad featuring ${TeamNames.instance.names["nation_" + attribute]} players to earn ${formatWithCommas(coins)} coins and a new ${if (rewardRating == -1) "" else rewardRating.toString() + "+"} card from ${TeamNames.instance.names["nation_$attribute"]}"
                conditions.add(SbcCondition("certain_nation", "min", attribute, minValue))
                filter = SbcFilter("any_packable", rewardRating, -1, -1, (attribute as Any?).toInt())
            }
        }
        conditions.add(SbcCondition("team_rating", "min", "", teamRating))
        conditions.add(SbcCondition("team_chemistry", "exactly", "", 100))

        conditions.add(SbcCondition("players", "exactly", "", 11))

        // Keeps the last match, like indexOfLast in addMarqueeSbc, and then either inserts at 0 or
        // replaces that entry.
        var colorSbcIndex = -1
        for (i in sbcs.indices) {
            if (sbcs[i].challengeId == id) {
                colorSbcIndex = i
            }
        }

        if (colorSbcIndex == -1) {
            sbcs.add(
                0,
                SbcChallenge(
                    id,
                    name,
                    description,
                    "sbc_group_live_color_swap",
                    coins,
                    filter,
                    formation,
                    conditions,
                    repeatable,
                    expireAt,
                    "custom"
                )
            )
        } else {
            sbcs[colorSbcIndex] = SbcChallenge(
                id,
                name,
                description,
                "sbc_group_live_color_swap",
                coins,
                filter,
                formation,
                conditions,
                repeatable,
                expireAt,
                "custom"
            )
        }

    }

    // --- Static Companion Object ---
    companion object {
        /**
         * The setter is private, so only this class sets it, at the end of init.
         */
        var isInitialized: Boolean = false
            private set
    }

    // --- Helper Types ---
    class PlayerOrderComparator : Comparator<SbcStyle> {
        /**
         * Both comparators sort ascending by sortOrder.
         */
        override fun compare(o1: SbcStyle, o2: SbcStyle): Int = o1.sortOrder.compareTo(o2.sortOrder)
    }
    class PlayerOrderComparatorB : Comparator<SbcStyle> {
        override fun compare(o1: SbcStyle, o2: SbcStyle): Int = o1.sortOrder.compareTo(o2.sortOrder)
    }
    /**
     * Posted to the UI thread by refreshDailySbc. It refreshes the menu's SBC section and shows
     * the new live SBC notice only when launchTimes is above 1.
     */
    object ShowLiveSbcNotification : Runnable {
        override fun run() {
            MainActivity.mainActivity.mainMenuFragment.updateSbcSection()

            // Show a notification
            if (PrefsStore.instance.getInt(PrefKey.launchTimes) > 1) {
                AppComponents.notificationBar.show(NotificationBar.NotificationType.newLiveSBC)
            }
        }
    }
    // Puts the daily SBC (id 80004) first
    class LiveSbcFirstComparator : Comparator<SbcChallenge> {
        override fun compare(c1: SbcChallenge, c2: SbcChallenge): Int {
            val daily1 = c1.challengeId == 80004
            val daily2 = c2.challengeId == 80004
            // Example: c1 is the daily and c2 is not, so false.compareTo(true) is -1 and c1 sorts
            // first.
            return daily2.compareTo(daily1)
        }
    }
    class LiveSbcChainComparator(private val comparator: Comparator<SbcChallenge>) :
        Comparator<SbcChallenge> {
        override fun compare(c1: SbcChallenge, c2: SbcChallenge): Int {
            val result = comparator.compare(c1, c2)
            // Ties are broken by descending id, so 80010 comes before 80005.
            return if (result == 0) c2.challengeId.compareTo(c1.challengeId) else result
        }
    }

    // --- Methods ---
    fun getDaysSinceStart(): Int = (AppState.selectedModeRaw - 603828000) / 86400

    /**
     * Gives the same sum as completedCount(), and getMaxGroupOrdinal the same as totalCount().
     */
    fun getMaxGroupId(): Int = sbcGroups.map { it.totalCompletedCount }.sum()

    fun getMaxGroupOrdinal(): Int = sbcGroups.map { it.totalChallengeCount }.sum()

    fun filterLiveSbcs() {
        // A challenge is dropped when its id is 80003 or more and it is complete. Otherwise it is
        // kept if expireAt is -1, or if the tutorial check passes and expireAt is after
        // getSelectedMode(). The daily challenge goes first, then higher ids.
        liveSbcs = sbcs.filter { sbc ->
            !(sbc.challengeId >= 80003 && sbc.isComplete) && (sbc.expireAt == -1 || AppState.isTutorialEnabled() && sbc.expireAt > AppState.getSelectedMode())
        }.sortedWith(LiveSbcChainComparator(LiveSbcFirstComparator())).toArrayList()

        // Saved entries are scanned only when filtering removed something. Expired challenges stay
        // in sbcs; only their saved entries are removed.
        if (liveSbcs.size != sbcs.size) {
            var saveLiveSbc = false
            for (sbc in sbcs) {
                // Classic challenges keep their saved entries even after they expire.
                if (sbc.expireAt != -1 && AppState.isTutorialEnabled() && sbc.expireAt < AppState.getSelectedMode() && sbc.liveClass != "classic") {
                    savedLiveSbcs.remove("live_sbc_${sbc.challengeId}")
                    saveLiveSbc = true
                }
            }
            if (saveLiveSbc && !liveSbcSavePending) {
                liveSbcSavePending = true
                PrefsStore.instance.putValue(savedLiveSbcs, PrefKey.savedLiveSBCs)
                liveSbcSavePending = false
            }
        }

    }

    /**
     * Acts only on the sbc and sbcGroups screens. On sbc, it counts one more completion, adds
     * badgeLevel coins, awards the pack or passes the filter, saves progress and clears the stored
     * player ids. On sbcGroups, it locks the group, adds coins, awards it and saves the lock. It
     * then shows the rewards dialog.
     */
    fun submitCurrentSbc() {

        if (MainActivity.currentScreen != "sbc" && MainActivity.currentScreen != "sbcGroups") return
        val isSbcFragment = MainActivity.currentScreen == "sbc"
        // True only for a limited challenge on the challenge screen. It decides which map stores
        // the count and blocks the XP award at the end.
        val liveSbc = isSbcFragment && currentSbc.isLimited

        if (isSbcFragment) {
            currentSbc.numCompleted += 1
            MainActivity.topBar.addCoins(currentSbc.badgeLevel)
            if (currentSbc.pack != null) {
                // saveIds runs between removeDuplicates and restoreDuplicates on the same selected
                // players, so keep these three calls in this order.
                val pack = currentSbc.pack!!
                pack.award()
                MyApplication.duplicatesHelper.removeDuplicates(MainActivity.sbcFragment.selectedPlayers)
                MyApplication.leaguesHelper.saveIds()
                MyApplication.duplicatesHelper.restoreDuplicates(MainActivity.sbcFragment.selectedPlayers)
            } else if (currentSbc.filter != null) {
                MyApplication.tournamentHelper.selectPlayers(
                    currentSbc.filter!!,
                    MainActivity.sbcFragment.selectedPlayers
                )
            }
            if (liveSbc) {
                val sbcKey = "live_sbc_${currentSbc.challengeId}"
                // Creates a minimal entry when the challenge has none saved yet, so the !! below
                // always finds one.
                if (savedLiveSbcs[sbcKey] == null) {
                    savedLiveSbcs[sbcKey] = hashMapOf(
                        "expireAt" to currentSbc.expireAt,
                        "repeatable" to currentSbc.repeatable
                    )
                }
                savedLiveSbcs[sbcKey]!!["numCompleted"] = currentSbc.numCompleted
                PrefsStore.instance.putValue(savedLiveSbcs, PrefKey.savedLiveSBCs)
            } else {
                savedSbcs["sbc_${currentSbc.challengeId}"] = currentSbc.numCompleted
                PrefsStore.instance.putValue(savedSbcs, PrefKey.savedSBCs)
            }
            // The stored players of the finished challenge are removed and the fragment's set id
            // is reset to -1 before the map is saved.
            sbcPlayersIds.remove(currentSbc.challengeId)
            MainActivity.sbcFragment.sbcSetId = -1
            PrefsStore.instance.putValue(sbcPlayersIds, PrefKey.sbcPlayersIds)
        } else {
            // locked set to true marks the group as done; init restores it from the "sbc_group_"
            // key.
            currentSbcGroup.locked = true
            MainActivity.topBar.addCoins(currentSbcGroup.badgeLevel)
            if (currentSbcGroup.pack != null) {
                currentSbcGroup.pack!!.award()
            } else if (currentSbcGroup.filter != null) {
                MyApplication.tournamentHelper.addFilter(currentSbcGroup.filter!!)
            }

            savedSbcs["sbc_group_${currentSbcGroup.groupId}"] = true
            PrefsStore.instance.putValue(savedSbcs, PrefKey.savedSBCs)
        }

        if (!liveSbc) MainActivity.topBar.addXp("complete_sbc")
        MainActivity.dialogSBCRewards.show(isSbcFragment)
    }

    fun refreshDailySbc() {
        // Runs once the day count passes the last refresh. It resets the daily 80004 entry with
        // count 0 and an expireAt at the start of the next day. For example, 10 days gives
        // 11*86400 + 603828000 = 604778400.
        if (AppState.selectedModeRaw > 0 && getDaysSinceStart() > autoSwapDayId) {
            savedLiveSbcs["live_sbc_80004"] = hashMapOf(
                "expireAt" to (getDaysSinceStart() + 1) * 86400 + 603828000,
                "repeatable" to 1,
                "numCompleted" to 0
            )
            sbcs.forEach { sbc ->
                savedLiveSbcs["live_sbc_${sbc.challengeId}"]?.run { sbc.updateFromInfo(this) }
            }
            // Saves the entries and the new day before filtering, so a restart does not run the
            // same day's refresh again.
            PrefsStore.instance.putValue(savedLiveSbcs, PrefKey.savedLiveSBCs)
            PrefsStore.instance.putValue(getDaysSinceStart(), PrefKey.autoLiveSpecialSwapDayId)
            autoSwapDayId = getDaysSinceStart()
            filterLiveSbcs()
            // When the menu is hidden, it returns before sbcLoaded is reset or the notice is
            // posted.
            if (!MainActivity.mainMenuFragment.isVisible) return
            MainActivity.mainMenuFragment.sbcLoaded = false
            MainActivity.mainActivity.runOnUiThread(ShowLiveSbcNotification)
        }
    }

    /**
     * The try block calls getDatabaseRef once and restarts the app if that throws. It then
     * attaches a lasting listener to the sbcsUpdateNumber4 node.
     */
    private fun listenForUpdateNumber() {
        try {
            PlayerCache.getDatabaseRef().toString()
        } catch (e: Exception) {
            AppUtils.instance.restartApp()
        }

        PlayerCache.getDatabaseRef().child("sbcsUpdateNumber4").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A null value is ignored, so both numbers keep their last values.
                if (dataSnapshot.value == null) return
                serverUpdateNumber = (dataSnapshot.value as Any?).toInt()
                deviceUpdateNumber = PrefsStore.instance.getInt(PrefKey.liveSBCUpdateNumber)
                Log.i(
                    TAG,
                    "Live sbc update number from db: $serverUpdateNumber, from device: $deviceUpdateNumber"
                )
                // The device number is written only after a fetched list is saved, so a failed or
                // cancelled fetch leaves it lower and the next change event fetches again.
                if (deviceUpdateNumber < serverUpdateNumber) listenForLiveSbcs()
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w(TAG, "Failed to read liveSbcUpdateNumber", databaseError.toException())
            }
        })
    }

    /**
     * One-time read of the sbcs node. Any value that is not a list of maps returns at once, with
     * nothing saved and the device number unchanged.
     */
    private fun listenForLiveSbcs() {
        PlayerCache.getDatabaseRef().child("sbcs").addListenerForSingleValueEvent(object : ValueEventListener {
            @Suppress("UNCHECKED_CAST")
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val gotLiveSbcs = dataSnapshot.value as? List<HashMap<String, Any>> ?: return
                gotLiveSbcs.forEach { sbc ->
                    val id = (sbc["id"] as Any?).toInt()
                    val type = (sbc["liveClass"] as? String) ?: "classic"
                    // Each fetched entry starts with numCompleted 0 and replaces its saved entry,
                    // so fetching again resets progress on those ids.
                    sbc["numCompleted"] = 0
                    savedLiveSbcs["live_sbc_$id"] = sbc
                    when (type) {
                        "marquee" -> {
                            addMarqueeSbc(sbc)
                        }
                        "custom" -> {
                            addCustomSbc(sbc)
                        }
                    }
                }

                sbcs.forEach { sbc ->
                    savedLiveSbcs["live_sbc_${sbc.challengeId}"]?.run { sbc.updateFromInfo(this) }
                }

                PrefsStore.instance.putValue(savedLiveSbcs, PrefKey.savedLiveSBCs)

                PrefsStore.instance.putValue(serverUpdateNumber, PrefKey.liveSBCUpdateNumber)

                // Filtering runs before the visibility check, so liveSbcs includes the new entries
                // even when no notice is shown.
                filterLiveSbcs()

                // Notifies only when at least one fetched id passed the filter and the menu is
                // visible; the notice is skipped on the first launch.
                val neww = gotLiveSbcs.map { (it["id"] as Any?).toInt() }.toHashSet()
                val existing = liveSbcs.filter { neww.contains(it.challengeId) }
                if (existing.isEmpty() || !MainActivity.mainMenuFragment.isVisible) return
                MainActivity.mainMenuFragment.sbcLoaded = false
                MainActivity.mainActivity.mainMenuFragment.updateSbcSection()

                // Show a notification
                if (PrefsStore.instance.getInt(PrefKey.launchTimes) > 1) {
                    AppComponents.notificationBar.show(NotificationBar.NotificationType.newLiveSBC)
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                Log.w(TAG, "Failed to read liveSBCs", databaseError.toException())
            }
        })
    }
}
