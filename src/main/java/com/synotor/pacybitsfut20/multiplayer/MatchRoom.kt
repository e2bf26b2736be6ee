/*
 * Holds the state of one online room. That state is the room node, the opponent's node, an active
 * flag, and one MultiplayerMessagesHelper that both sends messages and is the listener detached
 * from the opponent node. isTrading and isConnected both just read active. leaveRoom and
 * onOpponentDisconnected each clear the flag, detach the listener and drop both references.
 * onOpponentDisconnected then branches on the current OnlineMode to tear down the matching game
 * screen, and it hands trading to endTrade, which calls leaveRoom when the trade was not
 * completed. Each teardown is guarded by the current screen name, so a disconnect only changes UI
 * for the screen that is showing.
 */
package com.synotor.pacybitsfut20.multiplayer

import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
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

class MatchRoom {
    /**
     * Set from outside through setRef, and set back to null on leave or disconnect.
     */
    private var roomRef: DatabaseReference? = null
    /**
     * The only node from which leaveRoom and onOpponentDisconnected remove listener.
     */
    private var opponentRef: DatabaseReference? = null
    var active = false
    /**
     * One helper instance reused across rooms: setHeader sends through it, and teardown detaches
     * it from opponentRef.
     */
    val listener = MultiplayerMessagesHelper()

    fun setRef(ref: DatabaseReference?) {
        roomRef = ref
    }

    fun getRef(): DatabaseReference? = roomRef

    fun setOpponentRef(ref: DatabaseReference?) {
        opponentRef = ref
    }

    fun getOpponentRef(): DatabaseReference? = opponentRef

    /**
     * Does not check active or roomRef, so the helper is called whatever the connection state.
     */
    fun setHeader(header: String, value: Any) {
        listener.sendMessage(header, value)
    }

    fun setActiveFlag(active: Boolean) {
        this.active = active
    }

    /** In a live Firebase room, as a running trade is. */
    fun isTrading(): Boolean = active

    fun isConnected(): Boolean {
        return active
    }

    /**
     * The listener is removed while opponentRef still holds the node, because nothing is left to
     * detach from once it is null. This also clears the matchmaking helper's roomRef if that
     * helper exists, which onOpponentDisconnected does not do.
     */
    fun leaveRoom() {
        Log.d("blah","leaveRoom")
        active = false
        opponentRef?.removeEventListener(listener)
        opponentRef = null
        roomRef = null
        AppComponents.firebaseMatchmakingHelper?.roomRef = null
    }

    /**
     * Runs the same teardown as leaveRoom, except for the matchmaking helper's roomRef, and then
     * reacts according to the current mode.
     */
    fun onOpponentDisconnected() {
        Log.d("blah","opponentDisconnected")
        active = false
        opponentRef?.removeEventListener(listener)
        opponentRef = null
        roomRef = null

        when (FilterSettings.getFilter()) {
            OnlineMode.vs -> {
                // Acts only while the vs screen is showing and roundIndex is not 11. Otherwise the
                // disconnect leaves the UI alone.
                if (MainActivity.getCurrentScreen() == "vs" && MainActivity.getVsFragment().roundIndex != 11) {
                    // A non-null roomId means a match is running: it is marked finished in prefs
                    // and closed, and a non-cancelable prompt leads back to a menu. With no roomId
                    // the match is only reset.
                    if (MyApplication.gamesHelper.roomId != null) {
                        PrefsStore.instance.putValue(true, PrefKey.vsMatchFinished)
                        AppComponents.vsHelper.closeMatch()
                        MainActivity.accessor.promptView.show(
                            "CONNECTION LOST",
                            "Connection with your friend has been lost. Please try again.",
                            "OK",
                            1,
                            cancelable = false
                        ) {
                            // Limited-time difficulties return to the current bingo daily menu
                            // instead of vsMenu.
                            openFragment(if (FilterSettings.getDifficulty().isLTM()) BingoDailyMenus.getBingoDailyMenu().menuName else "vsMenu")
                        }
                    } else {
                        AppComponents.vsHelper.resetMatch()
                    }
                }
            }
            OnlineMode.draft -> {
                // Follows the same pattern as vs, but is guarded by isMatchFinished instead of a
                // round number, and the prompt leads to onlineDraftMenu.
                if (MainActivity.getCurrentScreen() == "onlineDraft" && !MainActivity.getOnlineDraftFragment().isMatchFinished) {
                    if (MyApplication.gamesHelper.roomId != null) {
                        PrefsStore.instance.putValue(true, PrefKey.onlineDraftMatchFinished)
                        AppComponents.onlineDraftHelper.closeMatch()
                        MainActivity.accessor.promptView.show(
                            "CONNECTION LOST",
                            "Connection with your friend has been lost. Please try again.",
                            "OK",
                            1,
                            cancelable = false
                        ) {
                            openFragment("onlineDraftMenu")
                        }
                    } else {
                        AppComponents.onlineDraftHelper.resetMatch()
                    }
                }
            }
            OnlineMode.trading -> {
                // Trading teardown lives in endTrade, including leaveRoom when the trade was not
                // completed.
                endTrade()
            }
            OnlineMode.packBattles -> {
                // Skipped while the squad builder is loading. Otherwise it resets on the three
                // named pack battles screens or any screen whose name starts with sb. The || chain
                // short-circuits, so substring runs only when none of the three names match.
                if (!AppComponents.getPackBattlesSquadBuilderFragment().loading && (MainActivity.getCurrentScreen() == "packBattles" || MainActivity.getCurrentScreen() == "packBattlesSquadBuilder" || MainActivity.getCurrentScreen() == "packBattlesFilters" || MainActivity.getCurrentScreen().substring(0,2) == "sb")) {
                    AppComponents.getPackBattlesFragment().resetPackBattles()
                }
            }
            OnlineMode.none -> {}
        }
    }

    /**
     * There are two outcomes. After a completed trade, the post-trade dialog stays with its
     * trade-again options turned off. Before completion, every trading dialog is closed, the room
     * is left, and the user is told the other side left.
     */
    fun endTrade() {
        if (AppComponents.getTradingFragment().isTradeCompleted) {
            // Changes the dialog only when it is showing on the trading screen. Otherwise a
            // completed trade ends with no UI change.
            if (MainActivity.getCurrentScreen() == "trading" && AppComponents.dialogTradingPostTrade.isOnScreen()) {
                AppComponents.getTradingFragment().setTradeAgainLeft(false)
                AppComponents.getTradingFragment().setTradeAgainRight(false)
                // An alpha of 0 means the icon is hidden, so it gets the cancel image and a pop. A
                // visible icon goes through fadeSequence with the same image.
                if (AppComponents.dialogTradingPostTrade.tradeAgainIconRight.alpha == 0f) {
                    AppComponents.dialogTradingPostTrade.tradeAgainIconRight.setImageResourceSafe(R.drawable.trading_complete_trade_icon_cancel)
                    AppComponents.dialogTradingPostTrade.tradeAgainIconRight.scalePop(0.5f, 300)
                } else {
                    AppComponents.dialogTradingPostTrade.tradeAgainIconRight.fadeSequence(R.drawable.trading_complete_trade_icon_cancel, 300)
                }
                // Chat stops taking touches and is dimmed to 0.2 alpha over 300 ms.
                AppComponents.dialogTradingPostTrade.chatArea.setTouchEnabled(false)
                AppComponents.dialogTradingPostTrade.chatArea.fadeTo(0.2f, 300L)
            }
        } else {
            AppComponents.dialogTradingLeaveTrade.removeFromParent()
            MainActivity.getScreenshotBar().refresh()
            AppComponents.dialogTradingCompleteTrade.hide()
            AppComponents.dialogTradingNeeds.hide()
            AppComponents.dialogTradingCoins.hide()
            AppComponents.dialogChat.hide()
            // The room is dropped before the prompt appears, so the references are already null
            // while the user reads it.
            leaveRoom()
            if (!AppComponents.dialogTradingCompleteTrade.completedTradeWithThisPerson) AppComponents.tradingHelper.recordDecrease2(1)
            // No prompt is shown when already on the trading menu, and exitTrading runs only from
            // the prompt's button.
            if (MainActivity.getCurrentScreen() != "tradingMenu") {
                MainActivity.accessor.promptView.show(
                    "TRADE ENDED",
                    "${MyApplication.gamesHelper.clubName} has left the trade.",
                    "OK",
                    1,
                    cancelable = false
                ) {
                    AppComponents.getTradingFragment().exitTrading()
                }
            }
        }
    }
}
