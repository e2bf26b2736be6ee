/*
 * Switches the activity's single fragment container by name, runs code later or inside exception
 * guards, and gives short haptic feedback. openFragment is the core: it records the name in a
 * shared set, logs it to Crashlytics, looks the name up in a fixed table of fragment instances
 * held on MainActivity or at top level, and replaces whatever sits in the container. Every
 * navigation helper goes through MainActivity.mainActivity's fragment manager, so that activity
 * must be set before any of them is called. runSafely and runSilently differ only in whether a
 * caught exception is passed on to AppUtils.handleError or dropped.
 */
package com.synotor.pacybitsfut20.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.clubFragment
import com.synotor.pacybitsfut20.homeFragment
import com.synotor.pacybitsfut20.marketFragment
import com.synotor.pacybitsfut20.menuFragment
import com.synotor.pacybitsfut20.packFragment
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.rewardsFragment
import com.synotor.pacybitsfut20.searchFragment
import com.synotor.pacybitsfut20.settingsFragment
import com.synotor.pacybitsfut20.squadFragment
import com.synotor.pacybitsfut20.transferFragment
import com.synotor.pacybitsfut20.utility.AppUtils

// Names of the fragments opened so far
var fragmentHistory = hashSetOf("mainMenu")
    /**
     * Only this file can reassign the variable, but the HashSet it returns stays mutable for any
     * caller.
     */
    private set

/**
 * Posts execute to the handler from MainActivity.getHandler after delay milliseconds, so it runs
 * on that handler's looper and not inline.
 */
fun runDelayed(delay: Long, execute: () -> Unit) {
    MainActivity.getHandler().postDelayed({
        execute()
    }, delay)
}

/**
 * Delegates with addToHistory left at its default of false.
 */
fun showFragment(fragmentName: String) = openFragment(fragmentName)

/**
 * Any name missing from the table still opens a fragment: it falls back to the main menu instance
 * but keeps the given name as the tag, so openFragment("xyz") shows the main menu tagged "xyz" and
 * adds "xyz" to fragmentHistory.
 */
fun openFragment(fragmentName: String, addToHistory: Boolean = false) {
    fragmentHistory.contains(fragmentName)
    // Being a HashSet, the history holds each name once with no order, so opening "store" twice
    // leaves a single entry.
    fragmentHistory.add(fragmentName)
    Crashlytics.log(fragmentName)
    // The transaction belongs to MainActivity.mainActivity's support fragment manager, so that
    // reference must already point to a live activity.
    val transaction = MainActivity.mainActivity.supportFragmentManager.beginTransaction()
    val fragment: Fragment = when (fragmentName) {
        "mainMenu" -> MainActivity.mainActivity.mainMenuFragment
        "pacybird" -> MainActivity.mainActivity.pacybirdFragment
        "weeklyObjectives" -> MainActivity.mainActivity.weeklyObjectivesFragment
        "myCards" -> MainActivity.myCardsFragment
        "myProfile" -> MainActivity.mainActivity.myProfileFragment
        "about" -> MainActivity.mainActivity.aboutFragment
        "restore" -> MainActivity.mainActivity.restoreFragment
        "dbcMenu" -> MainActivity.mainActivity.dbcMenuFragment
        "chooseBadge" -> MainActivity.mainActivity.chooseBadgeFragment
        "vsMenu" -> MainActivity.mainActivity.vsMenuFragment
        "vsSquads" -> MainActivity.mainActivity.vsSquadsFragment
        "onlineDraftSeasons" -> MainActivity.mainActivity.onlineDraftSeasonsFragment
        "onlineDraftTournament" -> MainActivity.mainActivity.onlineDraftTournamentFragment
        "help" -> MainActivity.mainActivity.helpFragment
        "bingoRanking" -> MainActivity.mainActivity.bingoRankingFragment
        "bingoLeaderboard" -> MainActivity.mainActivity.bingoLeaderboardFragment
        "packBattles" -> clubFragment
        "firebaseMatchmaking" -> MainActivity.mainActivity.firebaseMatchmakingFragment
        "bingoDaily" -> MainActivity.mainActivity.bingoDailyFragment
        "bingoDailyMenu" -> MainActivity.mainActivity.bingoDailyMenuFragment
        "latestPlayers" -> MainActivity.mainActivity.latestPlayersFragment
        "sbcs" -> MainActivity.mainActivity.sbcsFragment
        "sbcsLive" -> MainActivity.mainActivity.sbcsLiveFragment
        "savedDrafts" -> MainActivity.mainActivity.savedDraftsFragment
        "vsAI" -> MainActivity.mainActivity.vsAIFragment
        "vsTournament" -> MainActivity.mainActivity.vsTournamentFragment
        "vsTournamentsMenu" -> MainActivity.mainActivity.vsTournamentsMenuFragment
        "packBattlesMenu" -> MainActivity.mainActivity.packBattlesMenuFragment
        "packBattlesSeasons" -> MainActivity.mainActivity.packBattlesSeasonsFragment
        "packBattlesTournament" -> MainActivity.mainActivity.packBattlesTournamentFragment
        "tradingMenu" -> MainActivity.mainActivity.tradingMenuFragment
        "collectionsCards" -> MainActivity.mainActivity.collectionsCardsFragment
        "collectionsLeagues" -> MainActivity.mainActivity.collectionsLeaguesFragment
        "collectionsClubs" -> MainActivity.mainActivity.collectionsClubsFragment
        "collectionsNations" -> MainActivity.mainActivity.collectionsNationsFragment
        "collectionsCardsPlayers" -> MainActivity.mainActivity.collectionsCardsPlayersFragment
        "collectionsClubsPlayers" -> MainActivity.mainActivity.collectionsClubsPlayersFragment
        "collectionsNationsPlayers" -> MainActivity.mainActivity.collectionsNationsPlayersFragment
        "collections" -> MainActivity.mainActivity.collectionsFragment
        "local" -> MainActivity.localFragment
        "simGame" -> MainActivity.mainActivity.simGameFragment
        "savedSquads" -> MainActivity.mainActivity.savedSquadsFragment
        "savedDraft" -> MainActivity.mainActivity.savedDraftFragment
        "savedSquad" -> MainActivity.mainActivity.savedSquadFragment
        "duplicates" -> MainActivity.duplicatesFragment
        "onlineDraft" -> MainActivity.onlineDraftFragment
        "onlineDraftMenu" -> MainActivity.mainActivity.onlineDraftMenuFragment
        "trading" -> squadFragment
        "tradingWishlistFilters" -> rewardsFragment
        "squadBuilder" -> MainActivity.squadBuilderFragment
        "sbFormations" -> MainActivity.mainActivity.sbFormationsFragment
        "sbPositions" -> MainActivity.mainActivity.sbPositionsFragment
        "sbTypes" -> MainActivity.mainActivity.sbTypesFragment
        "sbNations" -> MainActivity.mainActivity.sbNationsFragment
        "sbLeagues" -> MainActivity.mainActivity.sbLeaguesFragment
        "sbClubs" -> MainActivity.mainActivity.sbClubsFragment
        "sbFilters" -> MainActivity.sbFiltersFragment
        "vsSquadBuilder" -> menuFragment
        "vsFilters" -> homeFragment
        "packBattlesFilters" -> packFragment
        "sbRatings" -> MainActivity.mainActivity.sbRatingsFragment
        "sbcGroups" -> MainActivity.mainActivity.sbcGroupsFragment
        "sbcCategories" -> MainActivity.mainActivity.sbcCategoriesFragment
        "spdLeague" -> transferFragment
        "spdLeagueMatch" -> marketFragment
        "packOpener" -> MainActivity.mainActivity.packOpenerFragment
        "store" -> MainActivity.mainActivity.storeFragment
        "packBattlesSquadBuilder" -> searchFragment
        "sim" -> MainActivity.mainActivity.simFragment
        "draft" -> MainActivity.draftFragment
        "vs" -> profileFragment
        "vsSeasons" -> settingsFragment
        "playerPick" -> MainActivity.mainActivity.playerPickFragment
        "sbPlayerName" -> MainActivity.mainActivity.sbPlayerNameFragment
        "sbc" -> MainActivity.sbcFragment
        "vsClub" -> MainActivity.mainActivity.vsClubFragment
        else -> MainActivity.mainActivity.mainMenuFragment
    }
    // replace removes whatever fragment is in R.id.fragmentContainer and adds the chosen one under
    // fragmentName as its tag, so findFragmentByTag can find it by that name.
    transaction.replace(
        R.id.fragmentContainer,
        fragment,
        fragmentName
    )
    // Records the swap on the back stack under no name, so pressing back restores the fragment
    // that was showing before.
    transaction.addToBackStack(null)
    // commit is asynchronous, and calling it after the activity has saved its state throws
    // IllegalStateException.
    transaction.commit()
}

/**
 * Only Exception subclasses are caught; Errors still propagate, and the caught exception is not
 * passed to AppUtils.handleError.
 */
fun runSafely(execute: () -> Unit) {
    try {
        execute()
    } catch (e: Exception) {
        AppUtils.handleError()
    }
}

/**
 * Buzzes for 30 ms; on API 26 and above it uses a one-shot effect at amplitude 60 on the 1–255
 * scale, while older devices get the plain duration call with no amplitude control.
 */
fun vibrate() {
    // The cast throws if the system service lookup returns null or a different type.
    val vibrator = MyApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    when {
        Build.VERSION.SDK_INT >= 26 -> {
            vibrator.vibrate(VibrationEffect.createOneShot(30, 60))
        }
        else -> vibrator.vibrate(30)
    }
}

/**
 * Any Exception from execute is dropped with no log or callback, while Errors still propagate.
 */
fun runSilently(execute: () -> Unit) {
    try {
        execute()
    } catch (e: Exception) {

    }
}
