/*
 * Decodes each real-time message from a Play Games room into a header/value map and routes it by
 * header to the online draft, versus, vs-club, pack battles and trading screens. It works through
 * shared helpers and fragments rather than state of its own. Incoming bytes pass through
 * readMessage, which accepts only Java-serialized objects built from a fixed set of standard
 * classes, and then handleMessage switches on the header. Values are usually JSON strings that
 * Gson turns back into maps or lists. Many branches are one half of a two-party exchange: a flag
 * records which message of a pair came first, and whichever arrives second starts the mode or
 * completes the trade. The host is chosen from the intro parameters, and it generates the
 * formation, conditions or squads that the guest copies.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer

import android.util.Log
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCompleteTrade
import com.synotor.pacybitsfut20.customViews.prompt.showPrompt
import com.synotor.pacybitsfut20.dialogTradingCompleteTrade
import com.synotor.pacybitsfut20.dialogTradingPostTrade
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment
import com.synotor.pacybitsfut20.gameHelper
import com.synotor.pacybitsfut20.conditions.RandomConditions
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder
import com.synotor.pacybitsfut20.models.chat.ChatMessage
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.filter.SquadBuilder
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.isInForeground
import com.synotor.pacybitsfut20.ltmHelper
import com.synotor.pacybitsfut20.packBattlesFragment
import com.synotor.pacybitsfut20.packBattlesSquadBuilderFragment
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.squadFragment
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateScale
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.loadImageGlide
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.randomItem
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInteractive
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.toArrayList
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.translateX
import org.apache.commons.lang3.SerializationException
import java.io.ByteArrayInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.math.abs
import kotlin.math.min

/**
 * Listener registered for the room's real-time messages; messages that arrive some other way can
 * go straight to handleMessage.
 */
class RealTimeMessageHandler : RealTimeMessageReceivedListener {

    /**
     * Class names that readMessage lets the object stream resolve. java.lang.Number is listed
     * because a serialized Integer, Long, Double and so on also carries the descriptor of its
     * Number superclass, so the boxed numbers would be refused without it.
     */
    private val messageClassNames = setOf(
        "java.util.HashMap", "java.util.ArrayList", "java.lang.String", "java.lang.Number",
        "java.lang.Integer", "java.lang.Long", "java.lang.Double", "java.lang.Float",
        "java.lang.Short", "java.lang.Byte", "java.lang.Boolean", "java.lang.Character"
    )

    /**
     * Turns raw message bytes back into the header/value map. Every failure, whether an unlisted
     * class, a corrupt stream or a top-level object that is not a HashMap, comes out as a
     * SerializationException.
     */
    private fun readMessage(bytes: ByteArray): HashMap<String, Any> {
        try {
            val input = object : ObjectInputStream(ByteArrayInputStream(bytes)) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    // Runs for each class descriptor in the stream, nested ones included, before
                    // any instance of that class is created. For example, a stream holding a
                    // java.util.Date value stops here with InvalidClassException.
                    if (desc.name !in messageClassNames) throw InvalidClassException(desc.name, "Unexpected class")
                    return super.resolveClass(desc)
                }
            }
            // Only the HashMap part of the cast is checked at run time; the key and value types
            // are taken on trust. use closes the stream whether reading succeeds or not.
            return input.use { it.readObject() as HashMap<String, Any> }
        } catch (e: Exception) {
            // Wraps the failure, so the exception leaves readMessage and
            // onRealTimeMessageReceived, and handleMessage never sees a message that failed to
            // decode.
            throw SerializationException(e)
        }
    }

    /**
     * Entry point for room messages. It decodes and dispatches on the same call, so a message that
     * fails to decode throws out of this callback.
     */
    override fun onRealTimeMessageReceived(realTimeMessage: RealTimeMessage) {
        handleMessage(readMessage(realTimeMessage.messageData))
    }

    /** Acts on one message of the opponent, whichever way it arrived. */
    fun handleMessage(data: HashMap<String, Any>) {
        // A map with no "header" key yields the string "null", which matches no branch below.
        val header = data["header"].toString()
        // Logs every incoming header and raw value under the same debug tag.
        Log.d("blah", "onRealTimeMessageReceived: header = $header, value = ${data["value"]}")
        // The when has no else branch, so an unknown header is silently ignored.
        when (header) {
            "vsIntro" -> {
                // Cleared first so matchmaking counts as finished before the match parameters are
                // read.
                isSearchingForOpponent = false
                // The intro value is a JSON string; Gson parses it into the helper's map type, and
                // JSON numbers arrive as Double, so they are converted with toInt where read.
                MyApplication.gamesHelper.matchParams =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                // Priority comes from comparing this device's own random seed with the opponent's
                // tieBreaker. A seed of 700 against a tieBreaker of 450 passes true; equal values
                // pass false.
                MyApplication.gamesHelper.setPriority(
                    MyApplication.gamesHelper.randomSeed > MyApplication.gamesHelper.matchParams["tieBreaker"].toInt())
                // Only the side that is not ahead takes its formation lines from the "hints" list
                // in the parameters.
                if (!MyApplication.gamesHelper.isAhead) MyApplication.gamesHelper
                    .formationLines = (MyApplication.gamesHelper.matchParams["hints"] as ArrayList<String>)
                MyApplication.gamesHelper.startVersus()
            }
            "formation" -> {
                // Formation and matchInfo can arrive in either order. Each branch sets its own
                // flag and checks the other's, so the draft starts, and readyToStartMatch is sent,
                // exactly once: by whichever branch runs second.
                MyApplication.gamesHelper.isFormationReceived = true
                MyApplication.gamesHelper.formation = data["value"].toString()
                if (MyApplication.gamesHelper.isMatchInfoReceived) {
                    MyApplication.gamesHelper.startOnlineDraft()
                    MyApplication.gamesHelper.sendMessage("readyToStartMatch", "")
                }
            }
            "packBattlesIntro" -> {
                // Pack battles decide the host through updateAheadState with GameMode.none instead
                // of the tieBreaker comparison used for versus and online draft.
                isSearchingForOpponent = false
                MyApplication.gamesHelper.matchParams =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                MyApplication.gamesHelper.updateAheadState(GameMode.none)
                Log.i("blah", "I am host: ${MyApplication.gamesHelper.isAhead}")
                // The host picks the formation and the bingo conditions for both players
                if (MyApplication.gamesHelper.isAhead) {
                    // A fresh RandomConditions is created before the bingo field is read, so the
                    // three lists sent below describe this new draw.
                    PackBattlesFragment.bingo = RandomConditions()
                    // Any key of positionNames can become the shared formation.
                    MyApplication.gamesHelper.formation =
                        MyApplication.coinsHelper.positionNames.keys.random()
                    MyApplication.gamesHelper.sendMessage(
                        "packBattlesFormationAndBingo",
                        mapOf(
                            "formation" to MyApplication.gamesHelper.formation,
                            "bingoTypes" to PackBattlesFragment.bingo!!.selectedConditions.map { it.type.raw },
                            "bingoAttributes1" to PackBattlesFragment.bingo!!.selectedConditions.map { it.attribute1 },
                            "bingoAttributes2" to PackBattlesFragment.bingo!!.selectedConditions.map { it.attribute2 }
                        ),
                        MyApplication.gamesHelper.hashMapType,
                        true
                    )
                }
            }
            "packBattlesFormationAndBingo" -> {
                // Guest side of the pack-battles setup: it copies the host's formation and
                // conditions instead of drawing its own.
                val values: HashMap<String, Any> =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                MyApplication.gamesHelper.formation = values["formation"].toString()
                // The guest starts from a fresh RandomConditions and overwrites its first three
                // selected conditions with the host's.
                PackBattlesFragment.bingo = RandomConditions()
                val bingoTypesStrings = values["bingoTypes"] as List<String>
                val bingoTypes =
                    bingoTypesStrings.map { PlayerIndexFinder.SearchType.findByRaw(it) }
                val bingoAttributes1 = values["bingoAttributes1"] as List<String>
                val bingoAttributes2 = values["bingoAttributes2"] as List<String>
                // Exactly three conditions are copied. Each of the three lists must therefore hold
                // at least three entries, or indexing throws.
                for (i in 0..2) {
                    PackBattlesFragment.bingo!!.selectedConditions[i] = PlayerIndexFinder(
                        bingoTypes[i],
                        bingoAttributes1[i],
                        bingoAttributes2[i]
                    )
                }
                // The guest tells the host it is set up and starts at once; the host starts in the
                // packBattlesReady branch.
                MyApplication.gamesHelper.sendMessage("packBattlesReady", "")
                MyApplication.gamesHelper.startPackBattles()
            }
            "packBattlesReady" -> MyApplication.gamesHelper.startPackBattles()
            "readyToStartMatch" -> MyApplication.gamesHelper.startOnlineDraft()
            "emoteTradingCoins" -> {
                if (MainActivity.getCurrentScreen() == "trading") {
                    // On the trading screen the coins emote is shown right away, and any stored
                    // emote is dropped so it is not shown twice.
                    gameHelper.showMessage(ChatMessage.MessageId.coins, Side.right, data["value"].toInt())
                    squadFragment.pendingEmote = null
                } else {
                    // Off the trading screen, the emote and its coin amount are kept on
                    // squadFragment for later display.
                    squadFragment.pendingEmote = ChatMessage.MessageId.coins
                    squadFragment.pendingEmoteValue = data["value"].toInt()
                }
            }
            "emote" -> {
                // Stays null when the value names no MessageId, because valueOf throws
                // IllegalArgumentException for an unknown name.
                var emote: ChatMessage.MessageId? = null
                try {
                    emote = ChatMessage.MessageId.valueOf(data["value"].toString())
                } catch (e: Exception) {
                    // Unknown emotes are shown as none
                }
                // Same show-now-or-store rule as the coins emote; a null emote can be shown or
                // stored as well.
                if (MainActivity.getCurrentScreen() == "trading") {
                    gameHelper.showMessage(emote, Side.right)
                    squadFragment.pendingEmote = null
                } else {
                    squadFragment.pendingEmote = emote
                }
            }
            "matchInfo" -> {
                // Second flag of the formation/matchInfo pair; the start check at the end mirrors
                // the formation branch.
                MyApplication.gamesHelper.isMatchInfoReceived = true
                val values = Gson().fromJson<HashMap<String, Any>>(
                    data["value"].toString(), object : TypeToken<HashMap<String, Any>>() {}.type
                )
                // The keys read here are the ones PackBattlesInfoMap writes on the host. Gson
                // yields JSON arrays as ArrayList, so the list casts hold when the host sent
                // lists.
                MainActivity.getOnlineDraftFragment().pickTypes = values["pickTypes"] as MutableList<String>
                MyApplication.playerLogicHelper.captainIndex = values["captainIndex"].toInt()
                val captainIds = values["captainIds"] as List<String>
                // The squad starts as the players looked up from the host's captain ids.
                MyApplication.playerLogicHelper.squadPlayers = MyApplication.playerLogicHelper.getPlayersByIds(captainIds)
                if (MyApplication.gamesHelper.isFormationReceived) {
                    MyApplication.gamesHelper.startOnlineDraft()
                    MyApplication.gamesHelper.sendMessage("readyToStartMatch", "")
                }
            }
            "pickedRowIndex" -> {
                // The opponent's pick replaces the local one: the timer stops, and the same row
                // index is clicked on the local dialog, so the same code runs as for a local
                // choice.
                MainActivity.getTimerBar().stop()
                // The row index must lie within the dialog's rows, or indexing throws.
                MainActivity.dialogChoosePlayer.rows[data["value"].toInt()].click()
            }
            "fivePlayers" -> {
                // The timer stops before the opponent's five-player choice is replayed, so the
                // local timeout cannot also fire.
                MainActivity.getTimerBar().stop()
                val values = Gson().fromJson<HashMap<String, Any>>(
                    data["value"].toString(), object : TypeToken<HashMap<String, Any>>() {}.type
                )
                // The clicked card is set on the accessor before loading below, since the load
                // reads the position of the card this sets.
                MainActivity.accessor.cardSmall =
                    MainActivity.getOnlineDraftFragment().draftCards[values["clickedCardIndex"].toInt()]
                val fivePlayerIds = values["fivePlayersIds"] as List<String>
                // The choose-player dialog opens on the five players the loader now holds, for the
                // position of the card picked above.
                MyApplication.cardsHelper.players = MyApplication.playerLogicHelper.getPlayersByIds(fivePlayerIds)
                MyApplication.cardsHelper.loadPlayersForPosition(MainActivity.getCardSmall().positionId)
            }
            "dialogChoosePlayerClosed" -> MyApplication.gamesHelper.setDialogChoosePlayerClosed(true)
            "vsCountdown", "packBattlesCountdown", "onlineDraftCountdown" -> MainActivity.getDialogPreMatch().countDown()
            "vsPick" -> {
                MainActivity.getTimerBar().stop()
                // This local data hides the message map from here on, so the reads below see the
                // parsed value, not the header/value map.
                val data: HashMap<String, Any> =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                // cardTag is the index into the opponent's cards; typeRaw must match the raw of
                // some Stance, or first throws NoSuchElementException.
                val cardId = data["cardTag"].toInt()
                val typeId = data["typeRaw"].toInt()
                // The cover image name is built from the stance's enum name after the
                // "vs_card_cover_" prefix.
                profileFragment.cards[cardId].card.vsCover!!.loadImage(
                    getDrawableResId("vs_card_cover_" + Stance.values().first { it.raw == typeId }.name)
                )
                profileFragment.cards[cardId].card.vsCoverShade!!.loadImage(0)
                // After the cover is drawn, the pick is recorded with the same card index and
                // stance raw.
                profileFragment.vsPickHelper
                    .pick(cardId, typeId)
            }
            "vsClubIntro" -> {
                isSearchingForOpponent = false
                MyApplication.gamesHelper.matchParams =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                // Same host choice as pack battles, but for the vsClub mode.
                MyApplication.gamesHelper.updateAheadState(GameMode.vsClub)
                Log.i("blah", "I am host: ${MyApplication.gamesHelper.isAhead}")
                if (MyApplication.gamesHelper.isAhead) {
                    ltmHelper.formation =
                        MyApplication.coinsHelper.positionNames.keys.random()
                    // Target rating for both squads. With maxRating 95 the bounds are min(91, 87)
                    // = 87 and 94; with maxRating 89 they are min(85, 87) = 85 and 88.
                    val randomRating = randomInt(
                        min(
                            ltmHelper.maxRating - 4, 87
                        ), ltmHelper.maxRating - 1
                    )
                    // The host builds its own squad from the chosen rating and a random formation
                    // before sending anything.
                    ltmHelper.players =
                        buildSquad(
                            bingoDailyHelper.playerPool,
                            randomRating,
                            ltmHelper.formation
                        )
                    val players =
                        ltmHelper.players
                    // Players are sent as a JSON string nested inside the message map, so the
                    // receiver keeps them as a string in matchParams instead of parsing them.
                    val playersString = Gson().toJson(players,
                        object : TypeToken<ArrayList<Player>>() {}.type)
                    MyApplication.gamesHelper.sendMessage(
                        "vsClubRatingToBuild",
                        mapOf(
                            "rating" to randomRating,
                            "formation" to ltmHelper.formation,
                            "players" to playersString
                        ),
                        MyApplication.gamesHelper.hashMapType,
                        true
                    )
                } else {
                    // The guest only takes the formation lines here; its squad is built when
                    // vsClubRatingToBuild arrives.
                    MyApplication.gamesHelper.formationLines =
                        MyApplication.gamesHelper.matchParams["hints"] as ArrayList<String>
                }
            }
            "vsClubRatingToBuild" -> {
                // Guest side: it stores the host's squad and formation, then builds its own squad
                // at the host's rating.
                val values: HashMap<String, Any> = Gson().fromJson(
                    data["value"].toString(), MyApplication.gamesHelper.hashMapType
                )
                MyApplication.gamesHelper.matchParams["players"] = values["players"].toString()
                MyApplication.gamesHelper.matchParams["formation"] = values["formation"].toString()
                // The guest picks its own random formation; only the rating is shared with the
                // host.
                ltmHelper.formation =
                    MyApplication.coinsHelper.positionNames.keys.random()
                ltmHelper.players =
                    buildSquad(
                        bingoDailyHelper.playerPool,
                        values["rating"].toInt(),
                        ltmHelper.formation
                    )
                val players =
                    ltmHelper.players
                val playersString = Gson().toJson(players,
                    object : TypeToken<ArrayList<Player>>() {}.type)
                // The guest replies with its own squad; the host answers with vsClubReady and both
                // start versus.
                MyApplication.gamesHelper.sendMessage(
                    "vsClubPlayers",
                    mapOf(
                        "formation" to ltmHelper.formation,
                        "players" to playersString
                    ),
                    MyApplication.gamesHelper.hashMapType,
                    true
                )
            }
            "vsClubPlayers" -> {
                // Host side: it stores the guest's squad and formation, confirms with vsClubReady,
                // then starts versus itself.
                val values: HashMap<String, Any> = Gson().fromJson(
                    data["value"].toString(), MyApplication.gamesHelper.hashMapType
                )
                MyApplication.gamesHelper.matchParams["players"] = values["players"].toString()
                MyApplication.gamesHelper.matchParams["formation"] = values["formation"].toString()
                MyApplication.gamesHelper.sendMessage("vsClubReady", "")
                MyApplication.gamesHelper.startVersus()
            }
            "vsClubReady" -> MyApplication.gamesHelper.startVersus()
            "packBattlesNextPackClicked" -> packBattlesFragment.onOpponentNextPackClicked()
            "packBattlesBestCardClicked" -> packBattlesFragment.onOpponentBestCardClicked()
            "packBattlesBuildSquadClicked" -> packBattlesFragment.onOpponentBuildSquadClicked()
            "packBattlesCoverClicked" -> {
                // The value is a JSON list of player ids that Gson parses with the helper's
                // string-list type.
                val playersToBuild: List<String> =
                    Gson().fromJson(
                        data["value"].toString(), MyApplication.gamesHelper.stringListType
                    )
                packBattlesFragment.opponentPlayers =
                    playersToBuild.map { Player.findByIdOrNew(it) }.toArrayList()
                // Empty slots are filled with random players
                for (i in packBattlesFragment.opponentPlayers.indices) {
                    // Each empty player gets a random entry from PlayerCache, so the opponent view
                    // has no empty slots before onOpponentCoverClicked runs.
                    if (packBattlesFragment.opponentPlayers[i].isEmpty) packBattlesFragment.opponentPlayers[i] =
                        PlayerCache.getPlayers().random()
                }
                packBattlesFragment.onOpponentCoverClicked()
            }
            "packBattlesFinishClicked" -> {
                // The flag is set before anything else, so the results check on the local side
                // sees the opponent as finished.
                packBattlesSquadBuilderFragment.opponentFinished = true
                PackBattlesSquadBuilderFragment.opponentSquad = Gson().fromJson(
                    data["value"].toString(), MyApplication.gamesHelper.hashMapType
                )
                // The finished marker is shown only while the squad-builder screen is current.
                if (MainActivity.getCurrentScreen() == "packBattlesSquadBuilder") packBattlesSquadBuilderFragment.opponentFinishedView
                    .setInvisible(false)
                // Results appear only once both sides are done. If the local player has not
                // clicked finish yet, the results wait for that click.
                if (packBattlesSquadBuilderFragment.finishClicked) packBattlesSquadBuilderFragment.showResults()
            }
            "onlineDraftIntro" -> {
                isSearchingForOpponent = false
                MyApplication.gamesHelper.matchParams =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                // Same tieBreaker rule as the versus intro.
                MyApplication.gamesHelper.setPriority(
                    MyApplication.gamesHelper.randomSeed > MyApplication.gamesHelper.matchParams["tieBreaker"].toInt())
                if (MyApplication.gamesHelper.isAhead) {
                    Log.d("blah", "I am host")
                    // The host picks the formation and sends it before the pick types are
                    // generated; the guest handles it in the formation branch.
                    MyApplication.gamesHelper.formation =
                        MyApplication.coinsHelper.positionNames.keys.random()
                    MyApplication.gamesHelper.sendMessage("formation", MyApplication.gamesHelper.formation)
                    MainActivity.getOnlineDraftFragment().pickTypes = MyApplication.playerLogicHelper.generatePickTypes()
                    MyApplication.playerLogicHelper.refreshSquad()
                    // PackBattlesInfoMap reads pickTypes, captainIndex and squadPlayers when it is
                    // constructed, so it is built only after the two calls above have run.
                    val matchInfo = PackBattlesInfoMap()
                    MyApplication.gamesHelper.sendMessage(
                        "matchInfo", matchInfo, MyApplication.gamesHelper.hashMapType
                    )
                }
            }
            "finishClicked" -> {
                // The opponent's draft result arrives as JSON; the league and nation ids come back
                // from Gson as Double values and are turned into Int sets. For example, 13.0
                // becomes 13.
                val values = Gson().fromJson<HashMap<String, Any>>(
                    data["value"].toString(), object : TypeToken<HashMap<String, Any>>() {}.type
                )
                MainActivity.getOnlineDraftFragment().opponentChemistry = values["chemistry"].toInt()
                MainActivity.getOnlineDraftFragment().opponentRating = values["rating"].toInt()
                MainActivity.getOnlineDraftFragment().opponentLeagueIds = HashSet((values["leagueIds"] as List<*>).map { (it as Number).toInt() })
                MainActivity.getOnlineDraftFragment().opponentNationIds = HashSet((values["nationIds"] as List<*>).map { (it as Number).toInt() })
                MainActivity.getOnlineDraftFragment().opponentPlayerIds = values["playersIds"] as ArrayList<String>
                // Called only after all five opponent fields are set, so it reads the new values.
                MainActivity.getOnlineDraftFragment().onOpponentFinished()
            }
            "fiveSecAfterMatchStarted" -> {
                // The pre-match dialog is hidden only when the versus screen is current and the
                // dialog is still on screen; otherwise nothing happens.
                if (MainActivity.getCurrentScreen() == "vs" && MainActivity.getDialogPreMatch().isOnScreen()) MainActivity.getDialogPreMatch().hide()
            }
            "tradingIntro" -> {
                MyApplication.gamesHelper.matchParams =
                    Gson().fromJson(data["value"].toString(), MyApplication.gamesHelper.hashMapType)
                // tradingIntro and tradingReadyToStartTrade form a pair. Each branch sets its own
                // flag and checks the other's, so trading starts when the second of the two
                // arrives.
                MyApplication.gamesHelper.isTradingIntroReceived = true
                // This side always answers the intro with its readiness, before checking whether
                // the opponent is ready.
                MyApplication.gamesHelper.sendMessage("tradingReadyToStartTrade", "")
                if (MyApplication.gamesHelper.isOpponentReadyToTrade) MyApplication.gamesHelper.startTrading()
            }
            "tradingReadyToStartTrade" -> {
                MyApplication.gamesHelper.isOpponentReadyToTrade = true
                if (MyApplication.gamesHelper.isTradingIntroReceived) MyApplication.gamesHelper.startTrading()
            }
            "tradingMakeChanges" -> {
                // Once a trade is completed, later change notices are ignored.
                if (squadFragment.isTradeCompleted) return
                squadFragment.opponentReady = false
                // Slides the opponent-ready view from the screen's middle to its right edge, with
                // duration argument 200, and hides it when the slide ends.
                squadFragment.opponentReadyView.translateX(
                    ScreenUtils.screenWidth / 2,
                    ScreenUtils.screenWidth,
                    200
                ) { squadFragment.opponentReadyView.setInvisible(true) }
                // If the confirm dialog is already open, a change by the opponent resets it and
                // marks the right side as canceled.
                if (squadFragment.completeTradeDialogShown) {
                    dialogTradingCompleteTrade.reset()
                    dialogTradingCompleteTrade.setStatus(Side.right, DialogTradingCompleteTrade.TradeSideStatus.canceled)
                }
            }
            "tradingReady" -> {
                // In the background, any ready, handshake, accept or cancel message closes the
                // confirm dialog instead of being acted on.
                if (!isInForeground()) {
                    dialogTradingCompleteTrade.close()
                    return
                }
                // A ready notice that arrives while the confirm dialog is already open is dropped.
                if (squadFragment.completeTradeDialogShown) return
                squadFragment.opponentReady = true
                squadFragment.opponentReadyView.setInvisible(false)
                squadFragment.opponentReadyView.translateX(
                    ScreenUtils.screenWidth, ScreenUtils.screenWidth / 2,
                    200
                ) { if (squadFragment.readyClicked) dialogTradingCompleteTrade.show() }
            }
            "tradingHandshake" -> {
                if (!isInForeground()) {
                    dialogTradingCompleteTrade.close()
                    return
                }
                if (squadFragment.isTradeCompleted) return
                val values = Gson().fromJson<HashMap<String, Any>>(
                    data["value"].toString(), object : TypeToken<HashMap<String, Any>>() {}.type
                )
                // Both sides must agree on the coins and on the players of each side
                val currentTimePassed = abs(
                    abs(dialogTradingCompleteTrade.coins) - abs(
                        values["coins"].toInt()
                    )
                ) <= 10
                // The sides are mirrored: this side's left players are the opponent's right, so
                // playersLeft is compared with the remote idsRight.
                val localPlayersID =
                    dialogTradingCompleteTrade.playersLeft.map { it.id }.sorted()
                val remotePlayersID =
                    (values["idsRight"] as? List<String> ?: listOf()).sorted()
                val leftPlayersChecked = localPlayersID == remotePlayersID
                val localPlayersID2 =
                    dialogTradingCompleteTrade.playersRight.map { it.id }.sorted()
                val remotePlayersID2 =
                    (values["idsLeft"] as? List<String> ?: listOf()).sorted()
                val rightPlayersChecked = localPlayersID2 == remotePlayersID2
                if (currentTimePassed && leftPlayersChecked && rightPlayersChecked) {
                    // The trade completes on whichever comes second, this handshake or this side's
                    // own accept that sends one, because each path checks the flag the other sets.
                    squadFragment.handshakeReceived = true
                    if (squadFragment.handshakeSent) dialogTradingCompleteTrade.completeTrade()
                } else {
                    // On any mismatch, the unfinished-trade preference is removed and the dialog
                    // closed before the prompt says the opponent left.
                    PrefsStore.instance.remove2(PrefKey.tradeUnfinished)
                    dialogTradingCompleteTrade.close()
                    MainActivity.getInstance().rootLayout.showPrompt(
                        "TRADE ENDED",
                        "${MyApplication.gamesHelper.clubName} has left the trade.",
                        "OK",
                        1,
                        false
                    )
                }
            }
            "tradingCompleteTradeAccept" -> {
                if (!isInForeground()) {
                    dialogTradingCompleteTrade.close()
                    return
                }
                if (squadFragment.isTradeCompleted) return
                // The right side's acceptance is recorded before bothAccepted is checked, so this
                // message alone can complete the pair when the local side has already accepted.
                dialogTradingCompleteTrade.acceptedRight = true
                dialogTradingCompleteTrade.setStatus(Side.right, DialogTradingCompleteTrade.TradeSideStatus.accepted)
                if (dialogTradingCompleteTrade.bothAccepted()) {
                    // Both buttons are disabled once both sides have accepted, so neither side can
                    // cancel while the handshake is in flight.
                    dialogTradingCompleteTrade.acceptButton.setInteractive(false)
                    dialogTradingCompleteTrade.cancelButton.setInteractive(false)
                    // The handshake carries this side's coins and ids unmirrored; the receiver
                    // swaps left and right when it compares them.
                    MyApplication.gamesHelper.sendMessage(
                        "tradingHandshake", mapOf(
                            "coins" to dialogTradingCompleteTrade.coins,
                            "idsLeft" to dialogTradingCompleteTrade.playersLeft.map { it.id },
                            "idsRight" to dialogTradingCompleteTrade.playersRight.map { it.id }
                        ), MyApplication.gamesHelper.hashMapType
                    )
                    squadFragment.handshakeSent = true
                    if (squadFragment.handshakeReceived) dialogTradingCompleteTrade.completeTrade()
                }
            }
            "tradingCompleteTradeCancel" -> {
                if (!isInForeground()) {
                    dialogTradingCompleteTrade.close()
                    return
                }
                if (squadFragment.isTradeCompleted) return
                // An opponent cancel resets the confirm dialog and shows the right side as
                // canceled.
                dialogTradingCompleteTrade.reset()
                dialogTradingCompleteTrade.setStatus(Side.right, DialogTradingCompleteTrade.TradeSideStatus.canceled)
            }
            "tradingPickedOutline0", "tradingPickedOutline1", "tradingPickedOutline2" -> {
                // Changing a card once the confirm dialog is open makes this side leave the room.
                if (squadFragment.completeTradeDialogShown) {
                    MyApplication.gamesHelper.leaveRoom2(true)
                    return
                }
                // A changed offer undoes the local confirm state when ready was already clicked.
                if (squadFragment.readyClicked) squadFragment.confirmButton.reset()
                // The slot index comes from the header's position in the list; for example,
                // "tradingPickedOutline2" gives 2.
                val index = listOf(
                    "tradingPickedOutline0",
                    "tradingPickedOutline1",
                    "tradingPickedOutline2"
                ).indexOf(header)
                val playerId = data["value"].toString()
                squadFragment.opponentCards[index]
                    .set(Player.findByIdOrNew(playerId))
            }
            "tradingThumbs" -> {
                val values = Gson().fromJson<HashMap<String, Any>>(
                    data["value"].toString(), object : TypeToken<HashMap<String, Any>>() {}.type
                )
                val thumbsImage =
                    squadFragment.thumbsCards[values["tag"].toInt() - 3].thumbsImage
                val isThumbsClicked = values["isThumbsClicked"] as Boolean
                // A clicked thumbs shows the thumbs-down image; otherwise the thumbs-up image is
                // shown.
                thumbsImage.loadImageGlide(if (isThumbsClicked) R.drawable.trading_thumbs_down else R.drawable.trading_thumbs_up)
            }
            "tradingDownvoted" -> {
                tradingHelper.recordDecrease3(data["value"].toInt())
            }
            "tradingUpvotedAfterLeaving" -> {
                tradingHelper.onIncrease3()
            }
            "tradingUpvotedAfterTrade" -> tradingHelper.onIncrease2()
            "tradingTradeAgain" -> {
                // Trading again needs both sides. The flag is stored, and tradeAgain runs here
                // only if the local side already asked; otherwise it waits for the local request.
                squadFragment.opponentWantsTradeAgain = true
                dialogTradingPostTrade.tradeAgainIconRight.setImageResourceSafe(R.drawable.trading_complete_trade_icon_accept)
                dialogTradingPostTrade.tradeAgainIconRight.animateScale(
                    0.5f,
                    300,
                )
                if (squadFragment.wantsTradeAgain) dialogTradingPostTrade.tradeAgain()
            }
            "tradingCoins" -> {
                // Same rule as card changes: a coin change while the confirm dialog is open leaves
                // the room.
                if (squadFragment.completeTradeDialogShown) {
                    MyApplication.gamesHelper.leaveRoom2(true)
                    return
                }
                val value = data["value"].toInt()
                // Local ready is undone only when the amount actually differs, so resending the
                // same value keeps the confirm state. The comparison runs before the input value
                // is overwritten below.
                if (squadFragment.readyClicked && value != squadFragment.coinsInput.value) {
                    squadFragment.confirmButton.reset()
                }
                squadFragment.opponentCoins = value
                // Shows the amount with thousands separators, for example 25000 as 25,000, and
                // keeps the numeric value alongside.
                squadFragment.coinsInput.editText.setText(formatWithCommas(value))
                squadFragment.coinsInput.value = value
            }
            "tradingStartAnimatingWishlist" -> {
                // Only the first opponent card that isInWishlist gets the animation; if none does,
                // nothing happens.
                squadFragment.opponentCards.firstOrNull { it.card.isInWishlist() }
                    ?.startAnimating()
            }
            "tradingStopAnimatingWishlist" -> {
                squadFragment.opponentCards.firstOrNull { it.card.isInWishlist() }
                    ?.stopAnimating()
            }
            "tradingStartAnimatingOutline" -> {
                // The value is the slot index and must lie within opponentCards.
                squadFragment.opponentCards[data["value"].toInt()].loading.setInvisible(false)
            }
            "tradingStopAnimatingOutline" -> {
                squadFragment.opponentCards[data["value"].toInt()].loading.setInvisible(true)
            }
            "tradingDeletedOutline" -> {
                if (squadFragment.completeTradeDialogShown) {
                    MyApplication.gamesHelper.leaveRoom2(true)
                    return
                }
                // Removing a card also undoes local ready when it was clicked, as with picking a
                // card.
                if (squadFragment.readyClicked) squadFragment.confirmButton.reset()
                squadFragment.opponentCards[data["value"].toInt()].clear()
            }
        }
    }

    /**
     * Snapshot of the host's draft setup, taken when the map is constructed. Its three keys are
     * the ones the matchInfo branch reads on the guest, so renaming one needs the same change
     * there.
     */
    class PackBattlesInfoMap : HashMap<String, Any>() {
        init {
            put("pickTypes", MainActivity.getOnlineDraftFragment().pickTypes)
            put("captainIndex", MyApplication.playerLogicHelper.captainIndex)
            put("captainIds", MyApplication.playerLogicHelper.getPlayerIds(MyApplication.playerLogicHelper.squadPlayers))
        }
    }

}

/**
 * The vs-club squad of the given rating and formation, as filter.SquadBuilder builds it from the
 * whole player pool (not only the owned cards); the pack pool passed in is not drawn from.
 */
private fun buildSquad(pool: Any?, rating: Int, formation: String): ArrayList<Player> =
    SquadBuilder().buildSquad(rating, formation, false, false)

// The names this handler reads the versus and trading screens by, standing for: the opponent's
// cards (the right field) and the pick view, which takes their card and stance; the confirm
// slider's revert; the wishlist-search animation, shown on the first empty slot; a slot's reset.
private val com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment.cards get() = cardsWithPossRight
/**
 * The pick view that the vsPick branch passes the card index and stance raw to.
 */
private val com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment.vsPickHelper get() = pick
private fun com.synotor.pacybitsfut20.customViews.TradingConfirmButton.reset() = animateBack()
/**
 * True when the card's visibility is INVISIBLE or GONE; a visible card never counts.
 */
private fun com.synotor.pacybitsfut20.customViews.CardSmall.isInWishlist() = visibility != android.view.View.VISIBLE
private fun com.synotor.pacybitsfut20.customViews.TradingCard.startAnimating() = animateWishlistSearching()
private fun com.synotor.pacybitsfut20.customViews.TradingCard.stopAnimating() = hideWishlistSearching()
/**
 * Used when the opponent deletes an outline, to reset that slot's card.
 */
private fun com.synotor.pacybitsfut20.customViews.TradingCard.clear() = resetCard()
