/*
 * Receives Google Play Games real-time room callbacks and keeps the shared
 * MyApplication.gamesHelper participant data in step with each room change. Most peer and room
 * events only log and refresh the participants. onConnectedToRoom records the room id and this
 * player's participant id, and onDisconnectedFromRoom clears the room id. When a peer leaves or
 * the room disconnects while gamesHelper.isLeaving is set, the flag is cleared and the match of
 * the current online mode is closed. handleConnectionLost closes a running match after a server
 * connection loss, guarded by per-mode "match finished" preferences.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.games.Games
import com.google.android.gms.games.multiplayer.realtime.Room
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.menu.BingoDailyMenus
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.fadeSequence
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setTouchEnabled

/**
 * Holds no state of its own; everything it reads or changes lives in gamesHelper, PrefsStore,
 * AppComponents and the fragments reached through MainActivity.
 */
class RoomListener : RoomStatusUpdateCallback() {

    override fun onP2PConnected(s: String) {
        Log.d("blah", "onP2PConnected() called with: s = [$s]")
    }

    override fun onPeersConnected(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeersConnected() called with: room = [$room], list = [$list]")
        // Passes the room on as received, so updateParticipants is handed whatever the callback
        // delivers, including a null room.
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onRoomConnecting(room: Room?) {
        Log.d("blah", "onRoomConnecting() called with: room = [$room]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onPeersDisconnected(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeersDisconnected, list = [$list]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onPeerJoined(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerJoined() called with: room = [$room], list = [$list]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onPeerInvitedToRoom(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerInvitedToRoom() called with: room = [$room], list = [$list]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onPeerDeclined(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerDeclined() called with: room = [$room], list = [$list]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onRoomAutoMatching(room: Room?) {
        Log.d("blah", "onRoomAutoMatching() called with: room = [$room]")
        MyApplication.gamesHelper.updateParticipants(room)
    }

    override fun onP2PDisconnected(s: String) {
        Log.d("blah", "onP2PDisconnected() called with: s = [$s]")
    }

    override fun onPeerLeft(room: Room?, list: MutableList<String>) {
        Log.d("blah", "onPeerLeft() called with: room = [$room], list = [$list]")
        MyApplication.gamesHelper.updateParticipants(room)
        // The flag is reset before handling, and onDisconnectedFromRoom tests the same flag, so
        // one departure that fires both callbacks ends the match only once.
        if (MyApplication.gamesHelper.isLeaving) {
            MyApplication.gamesHelper.isLeaving = false
            handleOpponentLeft()
        }
    }

    /** Ends the running match of the current mode after the other player is gone. */
    private fun handleOpponentLeft() {
        // Dispatches on the online mode chosen in FilterSettings; OnlineMode.none does nothing.
        when (FilterSettings.getFilter()) {
            OnlineMode.trading -> endTrade()
            OnlineMode.draft -> {
                // Acts only while the online draft screen is shown and its match is still running.
                if (MainActivity.getCurrentScreen() == "onlineDraft") {
                    if (!MainActivity.getOnlineDraftFragment().isMatchFinished) {
                        // A non-null roomId means the room is still connected, so the match is
                        // closed and the user is prompted. After onDisconnectedFromRoom has
                        // cleared roomId, the match is only reset, without a prompt. Setting
                        // onlineDraftMatchFinished first makes handleConnectionLost return early
                        // for this match.
                        if (MyApplication.gamesHelper.roomId != null) {
                            PrefsStore.instance.putValue(true, PrefKey.onlineDraftMatchFinished)
                            AppComponents.onlineDraftHelper.closeMatch()
                            MainActivity.accessor.promptView.show(
                                    "CONNECTION LOST",
                                    "Connection with your friend has been lost. Please try again.",
                                    "OK",
                                    1, false,
                                    dismissAction = {openFragment("onlineDraftMenu")}
                            )
                        } else {
                            AppComponents.onlineDraftHelper.resetMatch()
                        }
                    }
                }
            }
            OnlineMode.vs -> {
                if (MainActivity.getCurrentScreen() == "vs") {
                    // A roundIndex of 11 is treated as a finished match, so it is left alone; any
                    // other round counts as still running.
                    if (MainActivity.getVsFragment().roundIndex != 11) {
                        if (MyApplication.gamesHelper.roomId != null) {
                            PrefsStore.instance.putValue(true, PrefKey.vsMatchFinished)
                            AppComponents.vsHelper.closeMatch()
                            // On dismiss this opens the Bingo daily menu when the difficulty is an
                            // LTM one, and vsMenu otherwise.
                            MainActivity.accessor.promptView.show(
                                    "CONNECTION LOST",
                                    "Connection with your friend has been lost. Please try again.",
                                    "OK",
                                    1, false,
                                    dismissAction = {openFragment(if (FilterSettings.getDifficulty().isLTM) BingoDailyMenus.getBingoDailyMenu().menuName else "vsMenu")}
                            )
                        } else {
                            AppComponents.vsHelper.resetMatch()
                        }
                    }
                }
            }
            OnlineMode.packBattles -> {
                // Resets only when the squad builder is not loading and the current screen is one
                // of the three pack battle screens or a screen whose name starts with "sb".
                if (!AppComponents.getPackBattlesSquadBuilderFragment().loading && (MainActivity.getCurrentScreen() in listOf("packBattles", "packBattlesSquadBuilder", "packBattlesFilters") || MainActivity.getCurrentScreen().substring(0, 2) == "sb")) {
                    AppComponents.getPackBattlesFragment().resetPackBattles()
                }
            }
            OnlineMode.none -> {}
        }
    }

    /** Closes the trade after the trading partner has left. */
    fun endTrade() {
        // There are two cases: a trade still in progress is torn down, while a completed trade
        // whose post-trade dialog is visible only loses its "trade again" option.
        if (!AppComponents.getTradingFragment().isTradeCompleted) {
            AppComponents.dialogTradingLeaveTrade.removeFromParent()
            MainActivity.getScreenshotBar().refresh()
            AppComponents.dialogTradingCompleteTrade.hide()
            AppComponents.dialogTradingNeeds.hide()
            AppComponents.dialogTradingCoins.hide()
            AppComponents.dialogChat.hide()
            // Leaves the room after all trading dialogs are hidden or removed, so no trading
            // dialog stays open on top of a dead session.
            MyApplication.gamesHelper.leaveRoom2(true)
            // The decrease is recorded only if no trade was completed with this partner during the
            // session.
            if (!AppComponents.dialogTradingCompleteTrade.completedTradeWithThisPerson)
                AppComponents.tradingHelper.recordDecrease2(1)
            // No prompt is shown on the trading menu, and clearTradeState then does not run from
            // here; elsewhere it runs when the prompt is dismissed.
            if (MainActivity.getCurrentScreen() != "tradingMenu")
                MainActivity.accessor.promptView.show("TRADE ENDED", MyApplication.gamesHelper.clubName + " has left the trade.", "OK", 1, false, dismissAction = {AppComponents.getTradingFragment().clearTradeState()})
        }
        else if (MainActivity.getCurrentScreen() == "trading" && AppComponents.dialogTradingPostTrade.isOnScreen()) {
            // After a completed trade, "trade again" is both disabled and hidden, and the right
            // icon switches to the cancel image.
            AppComponents.getTradingFragment().tradeAgainEnabled = false
            AppComponents.getTradingFragment().tradeAgainVisible = false
            // An alpha of 0 means the icon is invisible, so the image is set directly and popped
            // in with scalePop(0.5f, 300). A visible icon instead cross-fades to the new image
            // over 300 ms.
            if (AppComponents.dialogTradingPostTrade.tradeAgainIconRight.alpha == 0f) {
                AppComponents.dialogTradingPostTrade.tradeAgainIconRight.setImageResourceSafe(R.drawable.trading_complete_trade_icon_cancel)
                AppComponents.dialogTradingPostTrade.tradeAgainIconRight.scalePop(0.5f, 300)
            } else {
                AppComponents.dialogTradingPostTrade.tradeAgainIconRight.fadeSequence(R.drawable.trading_complete_trade_icon_cancel, 300)
            }
            // The chat area stops taking touches and fades to 20% opacity over 300 ms, so the chat
            // reads as closed.
            AppComponents.dialogTradingPostTrade.chatArea.setTouchEnabled(false)
            AppComponents.dialogTradingPostTrade.chatArea.fadeTo(0.2f, 300L)
        }
    }

    override fun onConnectedToRoom(room: Room?) {
        Log.d("blah", "onConnectedToRoom() called with: room = [$room]")
        // A null room is ignored, which leaves roomId and myId as they were.
        if (room == null) return
        MyApplication.gamesHelper.setParticipants(room.participants)
        // get the playerId from the PlayersClient
        Games.getPlayersClient(MainActivity.accessor.mainActivity, GoogleSignIn.getLastSignedInAccount(MainActivity.accessor.mainActivity)!!).currentPlayerId.addOnSuccessListener {
            playerId ->
            MyApplication.gamesHelper.myId = room.getParticipantId(playerId)
            // Stores this player's display name from the room's participant list, or "N/A" if no
            // participant has myId.
            PrefsStore.instance.putValue(room.participants.find{ it.participantId == MyApplication.gamesHelper.myId}?.displayName ?: "N/A", PrefKey.restoreAccountName)
        }
        // save the roomId so we don't need to get it each time
        if (MyApplication.gamesHelper.roomId == null)
            MyApplication.gamesHelper.roomId = room.roomId
        Log.i("blah", "onConnectedToRoom() mRoomId = ${MyApplication.gamesHelper.roomId}, myId = ${MyApplication.gamesHelper.myId}, opponentId = ${MyApplication.gamesHelper.opponentId}, opponentName = ${MyApplication.gamesHelper.clubName}")
    }

    override fun onDisconnectedFromRoom(room: Room?) {
        Log.d("blah", "onDisconnectedFromRoom() called with: room = [$room]")
        // roomId is cleared before handleOpponentLeft runs, so the draft and vs branches take
        // their silent resetMatch path rather than the prompt.
        MyApplication.gamesHelper.roomId = null
        if (MyApplication.gamesHelper.isLeaving) {
            MyApplication.gamesHelper.isLeaving = false
            handleOpponentLeft()
        }
    }

    /** Ends the running online match after the connection to the game servers was lost. */
    fun handleConnectionLost() {
        // Chooses by current screen: online draft, vs other than GameMode.vsAI, or pack battles on
        // one of its screens. Any other screen is left untouched.
        if (MainActivity.getCurrentScreen() == "onlineDraft") {
            if (!MainActivity.getOnlineDraftFragment().isMatchFinished) {
                // The finished preference, which handleOpponentLeft also sets, ensures a match
                // gets only one connection-lost prompt.
                if (PrefsStore.instance.getBoolean(PrefKey.onlineDraftMatchFinished)) return
                AppComponents.onlineDraftHelper.closeMatch()
                PrefsStore.instance.putValue(true, PrefKey.onlineDraftMatchFinished)
                // Marks the draft stats as disconnected, alongside closing the match.
                AppComponents.stats.onlineDraft.isDisconnected = true
                MainActivity.accessor.promptView.show(
                        "CONNECTION LOST",
                        "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                        "OK",
                        1, false,
                        dismissAction = {openFragment("onlineDraftMenu")}
                )
            }
        }
        else if (MainActivity.getCurrentScreen() == "vs" && FilterSettings.getDifficulty() != GameMode.vsAI) {
            // A match at round 11, or one already marked finished, gets no prompt.
            if (MainActivity.getVsFragment().roundIndex == 11) return
            if (PrefsStore.instance.getBoolean(PrefKey.vsMatchFinished)) return
            AppComponents.vsHelper.closeMatch()
            PrefsStore.instance.putValue(true, PrefKey.vsMatchFinished)
            AppComponents.stats.vs.isDisconnected = true
            MainActivity.accessor.promptView.show(
                    "CONNECTION LOST",
                    "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                    "OK",
                    1, false,
                    dismissAction = {openFragment(if (FilterSettings.getDifficulty().isLTM) BingoDailyMenus.getBingoDailyMenu().menuName else "vsMenu")}
            )
        } else if (FilterSettings.getDifficulty().isPackBattles && (MainActivity.getCurrentScreen() in listOf("packBattles", "packBattlesSquadBuilder", "packBattlesFilters") || MainActivity.getCurrentScreen().substring(0, 2) == "sb")) {
            // Does nothing while the squad builder is loading or after the match was already
            // marked finished; otherwise it disconnects the pack battle, marks it finished and
            // disconnected, and prompts.
            if (AppComponents.getPackBattlesSquadBuilderFragment().loading) return
            if (PrefsStore.instance.getBoolean(PrefKey.packBattlesMatchFinished)) return
            AppComponents.getPackBattlesFragment().disconnectPackBattles()
            PrefsStore.instance.putValue(true, PrefKey.packBattlesMatchFinished)
            AppComponents.stats.packBattles.isDisconnected = true
            MainActivity.accessor.promptView.show(
                    "CONNECTION LOST",
                    "You have lost your connection to Google Play Games servers. Please make sure you have an active Internet connection.",
                    "OK",
                    1, false,
                    dismissAction = {openFragment("packBattlesMenu")}
            )
        }
    }
}
