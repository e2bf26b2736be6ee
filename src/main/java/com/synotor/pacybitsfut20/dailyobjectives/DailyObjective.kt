/*
 * A daily objective holds a goal count and progress, judges per type whether it suits the player's
 * current state, and turns game events into progress. Type.isPassingExtraCheck reads caches,
 * helpers and stored prefs to rule objectives in or out. addProgress adds to soFar, caps it at
 * needed, and when isComplete holds it bumps two stored counters, shows the objective view and
 * logs an analytics event. The text, icon and navigation members all read the same group, id,
 * needed, attribute1 and attribute2, so these fields must agree with one another.
 */
package com.synotor.pacybitsfut20.dailyobjectives

import android.util.Log
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ppHelper
import com.synotor.pacybitsfut20.customViews.notifications.DailyObjectivesView
import com.synotor.pacybitsfut20.fragments.StoreFragment
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.menu.BingoDailyMenus
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.sbc.TeamNames
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.utility.AppUtils
import kotlin.math.min

/**
 * attribute1 and attribute2 change meaning by id: for openPacksGetCertainCards they are a category
 * name and its value, for spdBuildDrafts attribute1 is a minimum combined score, and in
 * descriptionText attribute1 fills the "YY" slot.
 */
class DailyObjective(
    private var group: Group = Group.spd,
    var id: Type = Type.spdBuildDrafts,
    private var iconName: String = "",
    var needed: Int = 1,
    var soFar: Int = 0,
    private var description: String = "",
    attribute1: String? = "",
    attribute2: String? = ""
) {
    // Objectives that take no attribute are built with null for it.
    private var attribute1: String = attribute1 ?: ""
    /**
     * Unlike attribute1, this one is public and can be changed after construction; a null argument
     * still becomes "".
     */
    var attribute2: String = attribute2 ?: ""

    /**
     * The group alone picks the destination in openTarget, and the id only refines it for sbc,
     * store and versus.
     */
    enum class Group {
        spd, spdLeague, openPacks, openPacksNew, openPacksDuplicates, sbc, store, duplicates, myProfile, saveSquad, onlineDraft, versus, trading, ltm
    }

    /**
     * The type picks the counting rule in addProgress and the eligibility rule in
     * isPassingExtraCheck.
     */
    enum class Type {
        spdBuildDrafts, spdWinLeagueMatch, spdPlayLeagueMatch, spdWinClassicTournamentMatch, spdCompleteDBC,
        openPacks, openPacksGetCertainCards, openPacksGetNewCards, openPacksGetDuplicates,
        sbcCompleteSBC, sbcCompleteLiveSBC,
        storeBuyPacks, storeOpenMyPacks, storeOpenPP, storeOpenLR,
        duplicatesQuickSell,
        myProfileChangeBadge, myProfileChangeName,
        saveSquad,
        onlineDraftPlayMatch, onlineDraftWinMatch,
        versusPlayMatch, versusWinMatch, versusSaveSquad,
        tradingBuyPlayers, tradingSellPlayers, tradingEarnCoins,
        ltmCompleteBingo;

        // Whether this objective fits the player's current progress
        val isPassingExtraCheck
            get() = when (this) {
                // Integer division truncates, so with 1000 players, 921 owned gives 92 and passes,
                // while 930 owned gives 93 and fails.
                openPacksGetNewCards -> ((PlayerCache.getOwnedPlayers().size * 100) / PlayerCache.getPlayers().size) <= 92
                openPacksGetDuplicates -> PlayerCache.getOwnedPlayers().size >= 300
                sbcCompleteSBC -> {
                    val duplicatesCount = MyApplication.duplicatesHelper.totalCount
                    // sbcCount is the number of unfinished SBCs. For example, 900 duplicates and
                    // 40 open SBCs fail the first pair (40 is not over 70) but pass the second
                    // (900 > 800 and 40 > 30).
                    val sbcCount = MyApplication.sbcHelper.totalCount() - MyApplication.sbcHelper.completedCount()
                    (duplicatesCount > 300 && sbcCount > 70) || (duplicatesCount > 800 && sbcCount > 30) || (duplicatesCount > 1500 && sbcCount > 20) || (duplicatesCount > 2500 && sbcCount > 10)
                }
                // Both conditions are needed: more than 700 duplicates and at least two live SBCs
                // not yet complete.
                sbcCompleteLiveSBC -> MyApplication.duplicatesHelper.totalCount > 700 && MyApplication.sbcHelper.liveSbcs.filter { !it.isComplete }.size >= 2
                storeOpenMyPacks -> {
                    // This counts the gold-category packs. If there are fewer than 3, at least 10
                    // non-gold packs are needed.
                    val numberOfGoldPacks = MyApplication.packsHelper.myPacks.count { it.isGoldCategory }
                    // For example, 2 gold and 12 non-gold packs pass, 2 gold and 9 non-gold fail,
                    // and any count of 3 or more gold packs passes.
                    if (numberOfGoldPacks < 3) MyApplication.packsHelper.myPacks.count { !it.isGoldCategory } >= 10 else true
                }
                storeOpenPP -> ppHelper.eligiblePicks.isNotEmpty()
                // The pack condition sums getNumAvailable() over all available packs, so one pack
                // type with 2 available is enough.
                storeOpenLR -> PrefsStore.instance.getInt(PrefKey.coins) >= 200000 && MyApplication.packsHelper.availablePacks.map { it.getNumAvailable() }.sum() >= 2
                duplicatesQuickSell -> MyApplication.duplicatesHelper.totalCount >= 100
                // All three trading types require that the player has played online at least once;
                // selling and earning also need 100 or 200 duplicates.
                tradingBuyPlayers -> PrefsStore.instance.getBoolean(PrefKey.hasEverPlayedOnline)
                tradingSellPlayers -> PrefsStore.instance.getBoolean(PrefKey.hasEverPlayedOnline) && MyApplication.duplicatesHelper.totalCount >= 100
                tradingEarnCoins -> PrefsStore.instance.getBoolean(PrefKey.hasEverPlayedOnline) && MyApplication.duplicatesHelper.totalCount >= 200
                // This reads the same bingo daily menu that openTarget uses for the ltm group.
                ltmCompleteBingo -> BingoDailyMenus.getBingoDailyMenu().gameMode() == GameMode.bingo
                else -> true
            }
    }

    /**
     * numDrafts is only used by the fallback branch. The card-based types count the pack opener's
     * openedPlayers instead, and spdBuildDrafts adds at most one per draft.
     */
    fun addProgress(numDrafts: Int) {
        when (id) {
            Type.openPacksGetCertainCards -> {
                val ownedPlayers = MainActivity.mainActivity.packOpenerFragment.openedPlayers
                // attribute2 is parsed as an Int for rating, nation, league and club, and rating
                // is a minimum (rating >= value). Color matches rare_gold exactly, "ucl" by
                // prefix, and silver and bronze by flags. Any other attribute1 or color value adds
                // nothing.
                when (attribute1) {
                    "rating" -> soFar += ownedPlayers.filter { it.rating >= attribute2.toInt() }.size
                    "nation" -> soFar += ownedPlayers.filter { it.nationId == attribute2.toInt() }.size
                    "league" -> soFar += ownedPlayers.filter { it.leagueId == attribute2.toInt() }.size
                    "club" -> soFar += ownedPlayers.filter { it.clubId == attribute2.toInt() }.size
                    "position" -> soFar += ownedPlayers.filter { it.position == attribute2 }.size
                    "color" -> when (attribute2) {
                        "rare_gold" -> soFar += ownedPlayers.filter { it.color == attribute2 }.size
                        "ucl" -> soFar += ownedPlayers.filter { it.color.take(3) == "ucl" }.size
                        "silver" -> soFar += ownedPlayers.filter { it.isSilver }.size
                        "bronze" -> soFar += ownedPlayers.filter { it.isBronze }.size
                    }
                }
            }
            Type.spdBuildDrafts -> {
                // The draftCounted flag keeps the same draft from counting twice. With attribute1
                // "150", scores 80 and 75 (155) count, but 70 and 75 (145) do not.
                if (!MainActivity.draftFragment.draftCounted && MainActivity.draftFragment.getScoreA() + MainActivity.draftFragment.getScoreB() >= attribute1.toInt()) {
                    MainActivity.draftFragment.draftCounted = true
                    soFar++
                }
            }
            // Opened players whose id already has a count of at least 1 in PlayerCache are counted
            // as duplicates.
            Type.openPacksGetDuplicates -> soFar += MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { PlayerCache.getIdCounts()[it.id]!! >= 1 }.size
            // Only opened players whose id count is exactly 0 count as new, so an id missing from
            // the map (null) counts as neither.
            Type.openPacksGetNewCards -> soFar += MainActivity.mainActivity.packOpenerFragment.openedPlayers.filter { PlayerCache.getIdCounts()[it.id] == 0 }.size
            else -> soFar += numDrafts
        }
        // The cap keeps progress from running past the goal: with needed 5 and soFar 3, adding 4
        // gives 7, which is cut back to 5.
        soFar = min(soFar, needed)

        // The completion check runs after the cap, so it sees the final value.
        if (isComplete) {
            PrefsStore.instance.incrementInt(1, PrefKey.dailyObjectivesAllTimeObjectivesCompleted)
            PrefsStore.instance.incrementInt(1, PrefKey.dailyObjectivesInARow)
            DailyObjectivesView.showObjective(this)
            Analytics.logEventDetailed("DAILY OBJECTIVES", "1 Objective Completed")
        }
    }

    val isComplete
        get() = soFar >= needed

    /**
     * The four color values of attribute2 override iconName. Otherwise the drawable is looked up
     * by the name "daily_objectives_icon_" plus iconName.
     */
    val iconResId: Int
        get() {
            when (attribute2) {
                "rare_gold" -> return R.drawable.daily_objectives_icon_gold_card
                "ucl" -> return R.drawable.daily_objectives_icon_ucl_card
                "silver" -> return R.drawable.daily_objectives_icon_silver_card
                "bronze" -> return R.drawable.daily_objectives_icon_bronze_card
            }
            return "daily_objectives_icon_$iconName".getDrawableResId()
        }

    /**
     * nation, league and club resolve a "<kind>_large_<attribute2>" drawable; rating and position
     * return -1 and every other attribute1 returns 0.
     */
    val groupIconResId: Int
        get() {
            when (attribute1) {
                "nation"   -> return ("nation_large_$attribute2".getDrawableResId())
                "league"   -> return ("league_large_$attribute2".getDrawableResId())
                "club"     -> return ("club_large_$attribute2".getDrawableResId())
                "rating"   -> return -1
                "position" -> return -1
            }
            return 0
        }

    /**
     * Outside openPacksGetCertainCards, the placeholders are replaced in order XX, YY, SS, ES.
     * With needed 1 they give "a" and drop the plural endings, and otherwise the count goes
     * through formatWithCommas. Because the steps run in sequence, placeholder letters that come
     * in through attribute1 are replaced too.
     */
    val descriptionText: String
        get() {
            // groupCard is a team name taken from TeamNames, "<n>+" for rating, or an uppercase
            // color, with rare_gold shown as "RARE GOLD". An unknown category or a missing name
            // prints "ERROR".
            if (id == Type.openPacksGetCertainCards) {
                val groupCard = when(attribute1) {
                    "nation" -> TeamNames.instance.getNames()["nation_$attribute2"]
                    "league" -> TeamNames.instance.getNames()["league_$attribute2"]
                    "club"   -> TeamNames.instance.getNames()["club_$attribute2"]
                    "rating" -> "$attribute2+"
                    "color" -> if (attribute2 == "rare_gold") "RARE GOLD" else attribute2.uppercase()
                    else -> null
                }
                // The position path skips pluralize and appends "s" to the full position name, so
                // needed 2 reads "Pack 2 <full name>s".
                if (attribute1 == "position") {
                    val positionForPluralize = MyApplication.statsHelper.positionFullNames[attribute2]!!
                    return "Pack ${needed} ${positionForPluralize}s"
                } else {
                    // Colors are worded as cards and every other category as players, pluralized
                    // according to needed.
                    val pluralizeWord = if (attribute1 == "color") "card" else "player"
                    val plural = pluralizeWord.pluralize(needed)
                    return "Pack ${needed} ${groupCard ?: "ERROR"} $plural"
                }
            } else
                return description.replace("XX", if (needed == 1) "a" else needed.formatWithCommas()).replace("YY", attribute1).replace("SS", if (needed == 1) "" else "s").replace("ES", if (needed == 1) "" else "es")
        }

    /**
     * Each group opens its own screen. Some branches also set shared state before opening.
     */
    fun openTarget() {
        when (group) {
            Group.spd, Group.spdLeague -> {
                AppUtils.instance.showOverlay(fragmentName = "draft") {
                    openFragment("draft")
                }
            }
            // All three pack groups open the pack opener through packsHelper, with no id check.
            Group.openPacks, Group.openPacksNew, Group.openPacksDuplicates -> MyApplication.packsHelper.open()
            Group.sbc -> {
                if (id == Type.sbcCompleteSBC)
                    openFragment("sbcCategories")
                else
                    openFragment("sbcsLive")
            }
            // The tab index is the id's position in this list (storeBuyPacks 0, storeOpenLR 1,
            // storeOpenMyPacks 2, storeOpenPP 3), and any other id gives -1.
            Group.store -> StoreFragment.openTab(listOf(Type.storeBuyPacks, Type.storeOpenLR, Type.storeOpenMyPacks, Type.storeOpenPP).indexOf(id))
            Group.duplicates -> openFragment("duplicates")
            Group.myProfile -> openFragment("myProfile")
            Group.saveSquad -> openFragment("squadBuilder")
            Group.onlineDraft -> openFragment("onlineDraftMenu")
            Group.versus -> {
                // For versusSaveSquad, the difficulty, the hidden fields and the settings flag are
                // set before the builder fragment opens. Every other versus id opens the menu.
                if (id == Type.versusSaveSquad) {
                    FilterSettings.difficulty = GameMode.vsSquads
                    SquadBuilderFragment.fieldsHidden = true
                    AppState.settingsOpen = false
                    openFragment("vsSquadBuilder", true)
                } else
                    openFragment("vsMenu")
            }
            Group.trading -> openFragment("tradingMenu")
            // The fragment name comes from the current bingo daily menu, not from a fixed string.
            Group.ltm -> openFragment(BingoDailyMenus.getBingoDailyMenu().fragment)
        }
    }

    /**
     * Writes every field, including the raw description template, on one info line under the
     * "dailyObjectives" tag.
     */
    fun logState() {
        Log.i("dailyObjectives", "Daily Objective: group=${group}, id=${id}, needed=${needed}, soFar=${soFar}, description=${description}, attribute1=${attribute1}, attribute2=${attribute2}")
    }
}
