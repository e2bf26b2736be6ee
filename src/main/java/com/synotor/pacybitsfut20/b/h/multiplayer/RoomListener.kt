package com.synotor.pacybitsfut20.b.h.multiplayer

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.google.android.gms.games.multiplayer.realtime.Room
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.GameMode2
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.menu.BingoDailyMenus
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.fadeSequence
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setTouchEnabled

/**
 * Room status callbacks for real-time multiplayer. Most of them only pass the possibly null room
 * to updateParticipants, so the participant list follows every join, leave, invite and decline.
 */
class RoomListener : RoomStatusUpdateCallback() {

    override fun onP2PConnected(s: String) {
        Log.d("blah", "onP2PConnected() called with: s = [$s]")
    }

    override fun onPeersConnected(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeersConnected() called with: room = [$room], list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onRoomConnecting(room: Room?) {
        Log.d("blah", "onRoomConnecting() called with: room = [$room]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onPeersDisconnected(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeersDisconnected, list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onPeerJoined(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerJoined() called with: room = [$room], list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onPeerInvitedToRoom(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerInvitedToRoom() called with: room = [$room], list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onPeerDeclined(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerDeclined() called with: room = [$room], list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onRoomAutoMatching(room: Room?) {
        Log.d("blah", "onRoomAutoMatching() called with: room = [$room]")
        MyApplication.multiplayerManager.updateParticipants(room)
    }

    override fun onP2PDisconnected(s: String) {
        Log.d("blah", "onP2PDisconnected() called with: s = [$s]")
    }

    override fun onPeerLeft(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerLeft() called with: room = [$room], list = [$list]")
        MyApplication.multiplayerManager.updateParticipants(room)
        // The leaving flag is cleared before handleOpponentLeft runs. onDisconnectedFromRoom
        // checks the same flag, so the match is ended by whichever of the two callbacks arrives
        // first, and only once.
        if (MyApplication.multiplayerManager.leaving) {
            MyApplication.multiplayerManager.leaving = false
            handleOpponentLeft()
        }
    }

    /** Ends the running match of the current mode after the other player is gone. */
    private fun handleOpponentLeft() {
        when (FilterSettings.filter) {
            GameMode2.trading -> endTrade()
            GameMode2.draft -> {
                if (MainActivity.accessor.rootLayout == "onlineDraft") {
                    // When bannerAd is true, the draft match is left untouched.
                    if (!MainActivity.accessor.adHelper.bannerAd) {
                        // With a live connection the match is closed and the finished flag is
                        // saved before the prompt is shown. Without one, the match is only reset
                        // and no prompt appears.
                        if (MyApplication.multiplayerManager.isConnected) {
                            PrefsStore.putValue(true, PrefKey.onlineDraftMatchFinished)
                            AppComponents.tradingHelper.closeMatch()
                            MainActivity.accessor.promptView.show(
                                    "CONNECTION LOST",
                                    "Connection with your friend has been lost. Please try again.",
                                    "OK",
                                    1, false,
                                    dismissAction = {AppHelpers.openFragment("onlineDraftMenu")}
                            )
                        } else {
                            AppComponents.tradingHelper.resetMatch()
                        }
                    }
                }
            }
            GameMode2.vs -> {
                if (MainActivity.accessor.rootLayout == "vs") {
                    // handleConnectionLost also returns early at vsState 11, so both paths skip
                    // that state.
                    if (AppComponents.profileFragment.vsState != 11) {
                        if (MyApplication.multiplayerManager.isConnected) {
                            PrefsStore.putValue(true, PrefKey.vsMatchFinished)
                            AppComponents.bingoHelper.closeMatch()
                            MainActivity.accessor.promptView.show(
                                    "CONNECTION LOST",
                                    "Connection with your friend has been lost. Please try again.",
                                    "OK",
                                    1, false,
                                    dismissAction = {AppHelpers.openFragment(if (FilterSettings.difficulty.isLTM) BingoDailyMenus.getBingoDailyMenu().menuName else "vsMenu")}
                            )
                        } else {
                            AppComponents.bingoHelper.resetMatch()
                        }
                    }
                }
            }
            GameMode2.packBattles -> {
                // Layouts whose name starts with "sb" also count as pack-battle screens. Nothing
                // happens while searchFragment is loading.
                if (!AppComponents.searchFragment.loading && (MainActivity.accessor.rootLayout in listOf("packBattles", "packBattlesSquadBuilder", "packBattlesFilters") || MainActivity.accessor.rootLayout.substring(0, 2) == "sb")) {
                    AppComponents.multiplayerHelper.resetPackBattles()
                }
            }
        }
    }

    /** Closes the trade after the trading partner has left. */
    fun endTrade() {
        // If a trade is not in progress, the trade UI is torn down and the room is left.
        // Otherwise, only the post-trade screen is updated, and only when it is on screen.
        if (!AppComponents.squadFragment.tradeInProgress) {
            removeFromParent(AppComponents.dialogTradingLeaveTrade)
            MainActivity.accessor.screenshotBar.reset()
            AppComponents.dialogTradingCompleteTrade.hide()
            AppComponents.dialogTradingNeeds.hide()
            AppComponents.dialogTradingCoins.hide()
            AppComponents.dialogChat.hide()
            MyApplication.multiplayerManager.leaveRoom2()
            // After a completed trade with this person, hideAll is skipped.
            if (!AppComponents.dialogTradingCompleteTrade.completedTradeWithThisPerson)
                AppComponents.tradingHelper2.hideAll(1)
            // No prompt is shown when the user is already on tradingMenu. Dismissing the prompt
            // clears the trade state.
            if (MainActivity.accessor.rootLayout != "tradingMenu")
                MainActivity.accessor.promptView.show("TRADE ENDED", MyApplication.multiplayerManager.clubName + " has left the trade.", "OK", 1, false, dismissAction = {AppComponents.squadFragment.clearTradeState()})
        }
        else if (MainActivity.accessor.rootLayout == "trading" && AppComponents.dialogTradingPostTrade.isOnScreen()) {
            AppComponents.squadFragment.tradeAgainEnabled = false
            AppComponents.squadFragment.tradeAgainVisible = false
            // An icon at alpha 0 gets the cancel image first and then pops in to full alpha. A
            // visible icon fades over to the cancel image instead. Both animations take 300 ms.
            if (AppComponents.dialogTradingPostTrade.tradeAgainIconRight.alpha == 0f) {
                setImageResourceSafe(AppComponents.dialogTradingPostTrade.tradeAgainIconRight, R.drawable.trading_complete_trade_icon_cancel)
                AppComponents.dialogTradingPostTrade.tradeAgainIconRight.scalePop(0.5f, 300, toAlpha = 1f)
            } else {
                AppComponents.dialogTradingPostTrade.tradeAgainIconRight.fadeSequence(R.drawable.trading_complete_trade_icon_cancel, 300)
            }
            // Touch is disabled before the 300 ms fade to 0.2 alpha, so the dimmed chat area never
            // takes input.
            AppComponents.dialogTradingPostTrade.chatArea.setTouchEnabled(false)
            AppComponents.dialogTradingPostTrade.chatArea.fadeTo(0.2f, 300L)
        }
    }

    override fun onConnectedToRoom(room: Room?) {
        Log.d("blah", "onConnectedToRoom() called with: room = [$room]")
        if (room == null) return
        MyApplication.multiplayerManager.participants = room.participants
        // get the playerId from the PlayersClient
        Games.getPlayersClient(MainActivity.accessor.activity, GoogleSignIn.getLastSignedInAccount(MainActivity.accessor.activity)!!).currentPlayerId.addOnSuccessListener {
            // This runs asynchronously. The log below can print myId before this listener has set
            // it.
            playerId ->
            MyApplication.multiplayerManager.myId = room.getParticipantId(playerId)
            // If no participant matches myId, "N/A" is saved as the account name.
            PrefsStore.putValue(room.participants.find{ it.participantId == MyApplication.multiplayerManager.myId}?.displayName ?: "N/A", PrefKey.restoreAccountName)
        }
        // save the roomId so we don't need to get it each time
        if (MyApplication.multiplayerManager.roomId == null)
            MyApplication.multiplayerManager.roomId = room.roomId
        Log.i("blah", "onConnectedToRoom() mRoomId = ${MyApplication.multiplayerManager.roomId}, myId = ${MyApplication.multiplayerManager.myId}, opponentId = ${MyApplication.multiplayerManager.opponentId}, opponentName = ${MyApplication.multiplayerManager.clubName}")
    }

    override fun onDisconnectedFromRoom(room: Room?) {
        Log.d("blah", "onDisconnectedFromRoom() called with: room = [$room]")
        MyApplication.multiplayerManager.roomId = null
        if (MyApplication.multiplayerManager.leaving) {
            MyApplication.multiplayerManager.leaving = false
            handleOpponentLeft()
        }
    }

    /** Ends the running online match after the connection to the game servers was lost. */
    fun handleConnectionLost() {
        if (MainActivity.accessor.rootLayout == "onlineDraft") {
            if (!MainActivity.accessor.adHelper.bannerAd) {
                if (PrefsStore.getBoolean(PrefKey.onlineDraftMatchFinished)) return
                AppComponents.tradingHelper.closeMatch()
                PrefsStore.putValue(true, PrefKey.onlineDraftMatchFinished)
                AppComponents.woHelper.draftHelper.isDisconnected = true
                MainActivity.accessor.promptView.show(
                        "CONNECTION LOST",
                        "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                        "OK",
                        1, false,
                        dismissAction = {AppHelpers.openFragment("onlineDraftMenu")}
                )
            }
        }
        else if (MainActivity.accessor.rootLayout == "vs" && FilterSettings.difficulty != GameMode.vsAI) {
            if (AppComponents.profileFragment.vsState == 11) return
            if (PrefsStore.getBoolean(PrefKey.vsMatchFinished)) return
            AppComponents.bingoHelper.closeMatch()
            PrefsStore.putValue(true, PrefKey.vsMatchFinished)
            AppComponents.woHelper.vsHelper.isDisconnected = true
            MainActivity.accessor.promptView.show(
                    "CONNECTION LOST",
                    "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                    "OK",
                    1, false,
                    dismissAction = {AppHelpers.openFragment(if (FilterSettings.difficulty.isLTM) BingoDailyMenus.getBingoDailyMenu().menuName else "vsMenu")}
            )
        } else if (FilterSettings.difficulty.isPackBattles && (MainActivity.accessor.rootLayout in listOf("packBattles", "packBattlesSquadBuilder", "packBattlesFilters") || MainActivity.accessor.rootLayout.substring(0, 2) == "sb")) {
            if (AppComponents.searchFragment.loading) return
            if (PrefsStore.getBoolean(PrefKey.packBattlesMatchFinished)) return
            AppComponents.multiplayerHelper.disconnectPackBattles()
            PrefsStore.putValue(true, PrefKey.packBattlesMatchFinished)
            AppComponents.woHelper.packBattlesHelper.isDisconnected = true
            MainActivity.accessor.promptView.show(
                    "CONNECTION LOST",
                    "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                    "OK",
                    1, false,
                    dismissAction = {AppHelpers.openFragment("packBattlesMenu")}
            )
        }
    }
}
