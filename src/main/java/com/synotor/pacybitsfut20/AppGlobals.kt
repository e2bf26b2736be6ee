package com.synotor.pacybitsfut20

import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager

/*
 * Shorter names for the app-wide objects, as Kotlin callers import them from this package. Each
 * points at the object that already holds the state (MainActivity, AppComponents, AppState,
 * FilterSettings), so nothing here keeps state of its own.
 */

val mainActivity: MainActivity get() = MainActivity.getInstance()

// Screens that openFragment shows under these names
val squadFragment get() = AppComponents.getTradingFragment()
val clubFragment get() = AppComponents.getPackBattlesFragment()
val packBattlesFragment get() = AppComponents.getPackBattlesFragment()
val searchFragment get() = AppComponents.getPackBattlesSquadBuilderFragment()
val packBattlesSquadBuilderFragment get() = AppComponents.getPackBattlesSquadBuilderFragment()
val packFragment get() = AppComponents.getPackBattlesFiltersFragment()
val rewardsFragment get() = AppComponents.getTradingWishlistFiltersFragment()
val transferFragment get() = AppComponents.getSpdLeagueFragment()
val marketFragment get() = AppComponents.getSpdLeagueMatchFragment()
val spdLeagueMatchFragment get() = AppComponents.getSpdLeagueMatchFragment()
val leagueMatchFragment get() = AppComponents.getSpdLeagueMatchFragment()
val settingsFragment get() = AppComponents.getVsSeasonsFragment()
val profileFragment get() = MainActivity.getVsFragment()
val vsFragment get() = MainActivity.getVsFragment()
val menuFragment get() = mainActivity.vsSquadBuilderFragment
val homeFragment get() = mainActivity.vsFiltersFragment
val vsMatchFragment get() = mainActivity.vsMatchFragment
val tradingMenuFragment get() = mainActivity.tradingMenuFragment

// Helpers and dialogs held by AppComponents
val woHelper get() = AppComponents.getWoHelper()
val woHelper2 get() = AppComponents.getWoHelper()
val spdLeague get() = AppComponents.getSpdLeague()
val spdLeagueHelper get() = AppComponents.getSpdLeague()
val league get() = AppComponents.getSpdLeague()
val bingoHelper get() = AppComponents.getBingoHelper()
val bingoDailyHelper get() = AppComponents.getBingoDailyHelper()
val tradingHelper get() = AppComponents.getTradingHelper()
val tradingManager get() = AppComponents.getTradingHelper()
val ltmHelper get() = AppComponents.getLtmHelper()
val ltmHelper2 get() = AppComponents.getLtmHelper()
val vsHelper get() = AppComponents.getVsHelper()
val vsAiHelper get() = AppComponents.getVsAiHelper()
val vsAiHelper2 get() = AppComponents.getVsAiHelper()
val ppHelper get() = AppComponents.getPpHelper()
val specialBadgesHelper get() = AppComponents.getSpecialBadgesHelper()
val onlineDraftHelper get() = AppComponents.getOnlineDraftHelper()
val onlineDraftManager get() = AppComponents.getOnlineDraftHelper()
val multiplayerHelper get() = AppComponents.getMultiplayerHelper()
val gameHelper get() = AppComponents.getMessageManager()
val titleView get() = AppComponents.getTitleView()
val statsStore get() = AppComponents.getStats()
val namePrompt get() = AppComponents.getPromptSquadName()
val clubNameEditor get() = AppComponents.getPromptClubName()
val dialogChat get() = AppComponents.getDialogChat()
val dialogPackBattlesSummary get() = AppComponents.getDialogPackBattlesSummary()
val dialogTradingCompleteTrade get() = AppComponents.getDialogTradingCompleteTrade()
val dialogTradingLeaveTrade get() = AppComponents.getDialogTradingLeaveTrade()
val dialogTradingPostTrade get() = AppComponents.getDialogTradingPostTrade()
val dialogTutorial get() = AppComponents.getDialogTutorial()
var dialogBingoDailyRewards
    get() = AppComponents.getDialogBingoDailyRewards()
    set(value) = AppComponents.setDialogBingoDailyRewards(value)
var dataHelper: DailyObjectivesManager?
    get() = AppComponents.getDailyObjectivesManager()
    set(value) = AppComponents.setDailyObjectivesManager(value)
val dailyObjectivesProgress: DailyObjectivesManager? get() = AppComponents.getDailyObjectivesManager()

// Screen and mode state held by FilterSettings
var difficulty: GameMode
    get() = FilterSettings.getDifficulty()
    set(value) = FilterSettings.setDifficulty(value)
var gameMode: GameMode
    get() = FilterSettings.getDifficulty()
    set(value) = FilterSettings.setDifficulty(value)
var filterOne: Side
    get() = FilterSettings.getFilterOne()
    set(value) = FilterSettings.setFilterOne(value)
var filterTwo: Side
    get() = FilterSettings.getFilterTwo()
    set(value) = FilterSettings.setFilterTwo(value)
var filterThree: Side
    get() = FilterSettings.getFilterThree()
    set(value) = FilterSettings.setFilterThree(value)
// Whose turn it is in an online draft
var currentTurn: Side
    get() = FilterSettings.getFilterOne()
    set(value) = FilterSettings.setFilterOne(value)
var draftTurn: Side
    get() = FilterSettings.getFilterOne()
    set(value) = FilterSettings.setFilterOne(value)

fun setTab(section: MenuSection) = FilterSettings.setTab(section)

fun setMenuScreen(screen: MenuScreen) = FilterSettings.setMenu(screen)

// Flags held by AppState
val badgeName: String get() = AppState.getBadgeName()
val userClubName: String get() = AppState.getClubName()
val selectedMode: Int get() = AppState.getSelectedMode()
val mode: Int get() = AppState.getSelectedMode()
var introShown: Boolean
    get() = AppState.isIntroShown()
    set(value) = AppState.setIntroShown(value)
// True while the opponent is a generated one rather than a real player
var isAdsEnabled: Boolean
    get() = AppState.isAdsEnabled()
    set(value) = AppState.setAdsEnabled(value)
var isBotMatch: Boolean
    get() = AppState.isAdsEnabled()
    set(value) = AppState.setAdsEnabled(value)
var isSoundEnabled: Boolean
    get() = AppState.isSoundEnabled()
    set(value) = AppState.setSoundEnabled(value)
@set:JvmName("setSoundEnabledFlag") // isSoundEnabled's setter has the JVM name setSoundEnabled
var soundEnabled: Boolean
    get() = AppState.isSoundEnabled()
    set(value) = AppState.setSoundEnabled(value)
var tutorialEnabled: Boolean
    get() = AppState.isTutorialEnabled()
    set(value) = AppState.setTutorialEnabled(value)
var queueCount: Int
    get() = AppState.getQueueCount()
    set(value) = AppState.setQueueCount(value)

// True while a search for an online opponent runs; cleared when the opponent's intro arrives
var isSearchingForOpponent = false

// True while the app is in the foreground: the trade messages apply only then.
fun isInForeground(): Boolean = AppState.isInForeground()

fun isTutorialEnabled(): Boolean = AppState.isTutorialEnabled()

@JvmName("selectedModeOf") // selectedMode's getter has the JVM name getSelectedMode
fun getSelectedMode(): Int = AppState.getSelectedMode()

fun setMultiplayerReady(ready: Boolean) = AppState.setMultiplayerReady(ready)

// True while the choose-player dialog is open; the draft screens ignore card taps meanwhile
var isPickingPlayer: Boolean
    get() = AppState.isPickingPlayer()
    set(value) = AppState.setPickingPlayer(value)

// True while the activity is paused (in the background)
fun isPaused(): Boolean = !AppState.isInForeground()
