/*
 * Runs the final step of a two-sided trade: each side accepts or cancels, and once both have
 * accepted the local side sends a handshake with the net coins and both player id lists, then
 * applies the exchange. show() shifts the trading screen's views, opens the dialog and captures
 * the trade in initTradeState(), which also saves the local offer under PrefKey.tradeUnfinished.
 * completeTrade() removes that saved offer, while deleteYourStuffAfterHack() reads it back and
 * takes the offered coins and player counts away from the local side. The TradingFragment flags
 * read and written here go through the private aliases at the end of the file.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.fragments.trading.TradingFragment
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.dialogChat
import com.synotor.pacybitsfut20.dialogTradingLeaveTrade
import com.synotor.pacybitsfut20.dialogTradingPostTrade
import com.synotor.pacybitsfut20.display.ScreenDimensions
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.squadFragment
import com.synotor.pacybitsfut20.tradingHelper
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.utility.PackedCoefficients
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import kotlin.math.max

class DialogTradingCompleteTrade @JvmOverloads constructor(context: Context = MyApplication.instance) : InitializableLayout(context) {
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val headerBadge: View by lazy { findViewById<View>(R.id.headerBadge) }
    val headerBadgeImage: ImageView by lazy { findViewById<ImageView>(R.id.headerBadgeImage) }
    val loading: SpinKitView by lazy { findViewById<SpinKitView>(R.id.loading) }
    val infoBoxLeft: RoundedView by lazy { findViewById<RoundedView>(R.id.infoBoxLeft) }
    val infoBoxRight: RoundedView by lazy { findViewById<RoundedView>(R.id.infoBoxRight) }
    val acceptButton: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.acceptButton) }
    val cancelButton: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cancelButton) }

    enum class TradeSideStatus { none, accepted, canceled }

    /**
     * Set only by completeTrade() and never cleared within this class.
     */
    var completedTradeWithThisPerson = false
    var acceptedLeft = false
    var acceptedRight = false
    /**
     * Filled by initTradeState() on each show(), so completeTrade() and the handshake use the
     * cards that were on the table when the dialog opened, not any later state.
     */
    var playersLeft = listOf<Player>()
    var playersRight = listOf<Player>()
    /**
     * coins is not a plain field: reading it calls _holder.evaluate() and writing it calls
     * _holder.generate(value), so _holder must not be replaced while a trade is open.
     */
    var _holder = PackedCoefficients()
    var coins: Int
        get() = _holder.evaluate()
        set(value) {
            _holder.generate(value)
        }

    private fun onAcceptClicked() {
        // Taps are ignored while a trade is busy or when AppState.inForeground is false; the
        // cancel button has the same guard.
        if (!squadFragment.isTradeBusy() && AppState.inForeground) {
            acceptedLeft = true
            setTouchEnabled(acceptButton, false)
            MyApplication.multiplayerManager.sendMessage("tradingCompleteTradeAccept", "")
            setTradeSideStatus(Side.left, TradeSideStatus.accepted)
            // acceptedRight is never set true in this class, so the handshake goes out here only
            // if the other side's acceptance was recorded before the local tap; completeTrade()
            // then runs only if the other side's handshake has already arrived.
            if (acceptedRight) {
                setTouchEnabled(cancelButton, false)
                MyApplication.multiplayerManager.sendMessage(
                    "tradingHandshake",
                    mapOf(
                        Pair("coins", coins),
                        Pair("idsLeft", playersLeft.map { it.id }),
                        Pair("idsRight", playersRight.map { it.id })
                    ),
                    MyApplication.multiplayerManager.hashMapType
                )
                // Recording that the handshake was sent lets the other completion path see that
                // this side is ready.
                squadFragment.setTradeSent(true)
                if (squadFragment.isTradeReady()) completeTrade()
            }
        }
    }

    private fun onCancelClicked() {
        if (!squadFragment.isTradeBusy() && AppState.inForeground) {
            MyApplication.multiplayerManager.sendMessage("tradingCompleteTradeCancel", "")
            // cancelTrade() may return early when the trade is no longer cancellable, but the
            // cancel message and the red left-hand status are still applied.
            cancelTrade()
            setTradeSideStatus(Side.left, TradeSideStatus.canceled)
        }
    }

    private fun shiftTradingFragmentViews(shift: Boolean) {
        // Shifting in (true) always runs; shifting back runs only while the dialog is on screen,
        // so a second hide() does not move the views twice.
        if (shift || isOnScreen()) {
            Log.i("blah", "DialogTradingCompleteTrade shiftTradingFragmentViews()")
            // moveBy is 1% of the trading area height, negative to move up. For a height of 1000
            // px it is -10, so the cards move by -10, -20 and -30 and the coins and header by -40
            // over 300 ms.
            val moveBy =
                (if (shift) -squadFragment.tradingArea().height else squadFragment.tradingArea().height) * 0.01f
            // Indexes 0 to 2, so each side must have at least three cards.
            for (i in 0 until 3) {
                squadFragment.leftCards()[i].translateBy(moveBy * (i + 1), 300)
                squadFragment.rightCards()[i].translateBy(moveBy * (i + 1), 300)
            }
            squadFragment.leftCoins().translateBy(moveBy * 4, 300)
            squadFragment.rightCoins().translateBy(moveBy * 4, 300)
            squadFragment.tradeHeader().translateBy(moveBy * 4, 300)
        }
    }

    private fun animateViewsIn() {
        squadFragment.tradeTitle().fadeOut(300) {
            squadFragment.tradeTitle().setInvisible(true)
            // Alpha is set back to 1 after the fade so the view is opaque again when it is next
            // made visible.
            squadFragment.tradeTitle().alpha = 1f
        }
        squadFragment.tradeBadge().fadeOut(300) {
            squadFragment.tradeBadge().setInvisible(true)
            squadFragment.tradeBadge().alpha = 1f
        }
    }

    /** The names RealTimeMessageHandler calls: the opponent's status, a cancel, and closing. */
    fun setStatus(side: Side, status: TradeSideStatus) = setTradeSideStatus(side, status)
    fun reset() = cancelTrade()
    fun close() = hide()
    fun bothAccepted() = acceptedLeft && acceptedRight

    /**
     * Child indexes are fixed: 1 is the badge image, 2 the club name, 3 a coloured view and 4 the
     * status icon. The left box uses the local badge and club; the right box uses the opponent's
     * from multiplayerManager.
     */
    fun setTradeSideStatus(side: Side, status: TradeSideStatus) {
        val boxLayout = if (side == Side.left) infoBoxLeft else infoBoxRight
        val badgeRes = if (side == Side.left) resolveDrawableId(AppState.getBadgeName()) else MyApplication.multiplayerManager.badgeResId
        val clubText = if (side == Side.left) AppState.getClubName() else MyApplication.multiplayerManager.clubName
        (boxLayout.getChildAt(1) as ImageView).loadImage(badgeRes)
        (boxLayout.getChildAt(2) as TextView).text = clubText
        when (status) {
            // none sets the neutral colours at once, and the accepted and canceled cases animate
            // from those same colours over 200 ms, so a box is expected to start from none.
            TradeSideStatus.none -> {
                boxLayout.setBorderColor(parseColor("#E6E7E8"))
                boxLayout.setColor(parseColor("#F4F5F6"))
                boxLayout.getChildAt(3).setBgColor(parseColor("#E6E7E8"))
                (boxLayout.getChildAt(4) as ImageView).setImageResourceSafe(R.drawable.circle_dialog_trading_complete_trade_checkmark)
            }
            TradeSideStatus.accepted -> {
                boxLayout.animateBorderColor(parseColor("#4EF7C8"), 200)
                boxLayout.animateColor(parseColor("#F4F5F6"), parseColor("#D3FCF1"), 200)
                boxLayout.getChildAt(3).animateColor(parseColor("#E6E7E8"), parseColor("#4EF7C8"), 200)
                (boxLayout.getChildAt(4) as ImageView).fadeSequence(R.drawable.trading_complete_trade_icon_accept, 200)
            }
            TradeSideStatus.canceled -> {
                boxLayout.animateBorderColor(parseColor("#FA475B"), 200)
                boxLayout.animateColor(parseColor("#F4F5F6"), parseColor("#FED1D5"), 200)
                boxLayout.getChildAt(3).animateColor(parseColor("#E6E7E8"), parseColor("#FA475B"), 200)
                (boxLayout.getChildAt(4) as ImageView).fadeSequence(R.drawable.trading_complete_trade_icon_cancel, 200)
            }
        }
    }

    private fun initTradeState() {
        acceptedLeft = false
        acceptedRight = false
        // Alpha 0 is what cancelTrade() checks to choose between a pop-in and a crossfade for the
        // header badge.
        headerBadgeImage.alpha = 0f
        setTradeSideStatus(Side.left, TradeSideStatus.none)
        setTradeSideStatus(Side.right, TradeSideStatus.none)
        setTouchEnabled(acceptButton, true)
        setTouchEnabled(cancelButton, true)
        playersLeft = squadFragment.leftPlayers()
        playersRight = squadFragment.rightPlayers()
        // coins is the net amount the local side gains. With 500 offered on the right and 200 on
        // the left it is 300; with the sides swapped it is -300.
        coins = squadFragment.rightCoins().value - squadFragment.leftCoins().value
        // Only the local side's offered coins and player ids are saved, and this happens before
        // any exchange takes place, so deleteYourStuffAfterHack() can take them back if
        // completeTrade() never removes this entry.
        PrefsStore.putValue(mapOf(
            Pair("coins", squadFragment.leftCoins().value),
            Pair("ids", playersLeft.map { it.id })
        ), PrefKey.tradeUnfinished)
    }

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_complete_trade, this)
        acceptButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true) { onAcceptClicked() })
        cancelButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, true, true) { onCancelClicked() })
        // Marks the layout as initialized only after inflating, so the lazy view lookups above can
        // resolve.
        isInitialized = true
    }

    override fun hide() {
        super.hide()
        Log.i("blah", "DialogTradingCompleteTrade hide()")
        // The saved offer is dropped when the fragment no longer reports this dialog as open, or
        // when isTradeCompleted is already set.
        if (!squadFragment.isDialogVisible() || squadFragment.isTradeBusy())
            PrefsStore.remove2(PrefKey.tradeUnfinished)
        shiftTradingFragmentViews(false)
        hideDialog(dialog, background, AnimationType.slide, headerBadge) {
            loading.setInvisible(true)
            // While the trade is being completed, the confirm button and the open flag are left as
            // they are.
            if (!squadFragment.isTradeBusy()) {
                squadFragment.confirmButton().animateBack()
                squadFragment.setTradeOpen(false)
            }
        }
    }

    override fun show() {
        super.show()
        // Returns early when isOnScreen() is true, so the fragment views are not shifted again and
        // the saved offer is not overwritten by a repeat call.
        if (isOnScreen()) return
        Log.i("blah", "DialogTradingCompleteTrade show()")
        squadFragment.setTradeOpen(true)
        dialogTradingLeaveTrade.hide()
        dialogChat.hide()
        shiftTradingFragmentViews(true)
        animateViewsIn()
        showDialog(dialog, background, AnimationType.slide, headerBadge) {
            // Checked once the show animation ends; if the app went to the background while
            // leaving the session, the trade is cancelled without the dialog closing.
            if (!AppState.inForeground && MyApplication.multiplayerManager.isLeaving) cancelTradeToPreventHacks()
        }
        loading.setInvisible(false)
        initTradeState()
    }

    fun completeTrade() {
        setTouchEnabled(acceptButton, false)
        setTouchEnabled(cancelButton, false)
        squadFragment.setTradeCompleting(true)
        squadFragment.makeChangesView().setInvisible(false)
        squadFragment.confirmButton().animateBack(false, false)
        completedTradeWithThisPerson = true
        // Coins are credited at once, and the returned total is kept for the top bar animation at
        // 900 ms.
        val newCoins = MainActivity.topBar.addCoins(coins, false)
        // Counts are incremented and the ids saved before the cards are moved between collections.
        MyApplication.ownedPlayers.incrementCounts(playersRight)
        MyApplication.ownedPlayers.saveIds()
        MyApplication.collectionsHelper.removePlayers(playersLeft)
        MyApplication.ownedPlayers.addPlayers(playersRight, OwnedPlayers.AddSource.trade)
        // Once the exchange is applied, the saved offer is removed so deleteYourStuffAfterHack()
        // cannot reverse a finished trade.
        PrefsStore.remove2(PrefKey.tradeUnfinished)
        // Net coins go to coinsReceived when zero or positive; a net of -300 adds 300 to
        // coinsSent.
        AppComponents.getStats().trading.apply { trades++; cardsSent += playersLeft.size; cardsReceived += playersRight.size; if (coins >= 0) coinsReceived += coins else coinsSent -= coins }
        AppComponents.getStats().saveStats()
        MainActivity.topBar.addXp("complete_trade")
        tradingHelper.resetFlags()
        headerBadgeImage.setImageResourceSafe(R.drawable.trading_complete_trade_header_badge_accept)
        headerBadgeImage.scalePop(0.5f, 400, fromAlpha = 0f)
        loading.fadeOut(200) {
            loading.setInvisible(true)
            loading.alpha = 1f
        }
        // Timing: the dialog closes at 500 ms, the coin and card animations start at 900 ms and
        // the post-trade dialog opens at 2500 ms.
        runDelayed(500) { hide() }
        runDelayed(900) {
            MainActivity.topBar.coins.addCoins(newCoins, 1000)
            animateTradingCards()
            MainActivity.topBar.refresh()
        }
        runDelayed(2500) {
            dialogTradingPostTrade.show()
        }
    }

    fun cancelTrade() {
        // Does nothing once isTradeCompleted is set, so a trade that is being completed cannot be
        // cancelled.
        if (!squadFragment.isTradeCancellable()) return
        Log.i("blah", "DialogTradingCompleteTrade cancelTrade()")
        setTouchEnabled(acceptButton, false)
        setTouchEnabled(cancelButton, false)
        acceptedLeft = false
        acceptedRight = false
        squadFragment.setTradeActive(false)
        squadFragment.setTradeFinished(false)
        squadFragment.setTradeCancelled(false)
        squadFragment.setTradeSent(false)
        // Alpha is still 0 from initTradeState() when no badge has been shown, so the cancel badge
        // pops in; otherwise it crossfades from the one already shown.
        if (headerBadgeImage.alpha == 0f) {
            headerBadgeImage.setImageResourceSafe(R.drawable.trading_complete_trade_header_badge_cancel)
            headerBadgeImage.scalePop(0.5f, 400, fromAlpha = 0f)
        } else headerBadgeImage.fadeSequence(R.drawable.trading_complete_trade_header_badge_cancel, 200)
        runDelayed(1000) { hide() }
    }

    fun animateTradingCards() {
        for (card in squadFragment.leftCards()) {
            card.animateReveal()
        }
        for (card in squadFragment.rightCards()) {
            card.animateReveal()
        }
        for (card in squadFragment.leftCards()) card.elevation = 1f
        for (card in squadFragment.rightCards()) card.elevation = 1f
        // The left cards slide from 0 to half the screen width and the right cards slide from half
        // the width back to 0, each over 1000 ms.
        for (card in squadFragment.leftCards()) card.translateX(0f, ScreenDimensions.width / 2f, 1000)
        for (card in squadFragment.rightCards()) card.translateX(ScreenDimensions.width / 2f, 0f, 1000)
        dataHelper?.addProgress(arrayOf(DailyObjective.Type.tradingBuyPlayers), playersRight.size)
        dataHelper?.addProgress(arrayOf(DailyObjective.Type.tradingSellPlayers), playersLeft.size)
        // Only a net gain counts toward coin objectives: a net of -300 adds 0.
        dataHelper?.addProgress(arrayOf(DailyObjective.Type.tradingEarnCoins), max(coins, 0))
    }

    /**
     * Unlike cancelTrade(), this has no cancellable guard, neither closes the dialog nor shows a
     * badge, and hands the reset to TradingFragment.cancelTrade().
     */
    fun cancelTradeToPreventHacks() {
        Log.i("blah", "dialogTradingCompleteTrade cancelTradeToPreventHacks()")
        acceptedLeft = false
        acceptedRight = false
        squadFragment.setTradeActive(false)
        squadFragment.setTradeFinished(false)
        setTouchEnabled(acceptButton, false)
        setTouchEnabled(cancelButton, false)
        squadFragment.resetTradeState()
    }

    // Takes back the coins and player ids stored for a trade that was left unfinished
    fun deleteYourStuffAfterHack() {
        Log.i("blah", "dialogTradingCompleteTrade deleteYourStuffAfterHack()")

        // When PrefKey.appCrashed is set, the saved offer is dropped first, so nothing is taken
        // back below.
        if (PrefsStore.getBoolean(PrefKey.appCrashed)) PrefsStore.remove2(PrefKey.tradeUnfinished)
        val unfinishedTrade: HashMap<String, Any>? = Gson().fromJson(PrefsStore.getDecodedString(PrefKey.tradeUnfinished), object : TypeToken<HashMap<String, Any>>() {}.type)
        if (unfinishedTrade != null) {
            val coinsAmount: Int = unfinishedTrade["coins"].toInt()
            // ids falls back to an empty set when the entry is missing or is not a list.
            val ids: Set<String> = unfinishedTrade["ids"]?.let{(unfinishedTrade["ids"] as? List<String>)?.toSet()} ?: emptySet()
            // Coins never go below zero. Holding 100 with 300 saved sets the balance to 0; holding
            // 500 leaves 200.
            if (MainActivity.topBar.coins.current - coinsAmount < 0) {
                PrefsStore.putValue(0, PrefKey.coins)
                MainActivity.topBar.coins.set(0)
            } else {
                MainActivity.topBar.addCoins(-coinsAmount, false)
                MainActivity.topBar.coins.set(PrefsStore.getInt(PrefKey.coins))
            }
            for (id in ids) if (PlayerCache.idCounts[id] != null)
                // Each saved id lowers its count by one, only when the count is above zero, so
                // counts stay at zero or above.
                if (PlayerCache.idCounts[id]!! > 0) {
                    PlayerCache.idCounts[id] = PlayerCache.idCounts[id]!! - 1
                }
            PrefsStore.remove2(PrefKey.tradeUnfinished)
            // The updated counts are saved before duplicates and selections are pruned, and only
            // players from this trade whose count reached zero are removed.
            PrefsStore.putValue(PlayerCache.idCounts, PrefKey.myIds)
            PlayerCache.duplicatePlayers.removeAll { ids.contains(it.id) && PlayerCache.idCounts[it.id]!! <= 0 }
            if (MainActivity.duplicatesFragment.selectedPlayers.isNotEmpty())
                MainActivity.duplicatesFragment.selectedPlayers.removeAll { ids.contains(it.id) && PlayerCache.idCounts[it.id]!! <= 0 }
            if (MyApplication.multiplayerManager.isLeaving) cancelTradeToPreventHacks()
        }
    }
}

// fromAlpha is the alpha util's scalePop fades in from.
private fun View.scalePop(startScale: Float, duration: Number, fromAlpha: Float) {
    // Sets the alpha first so the two-argument scalePop call starts from it.
    alpha = fromAlpha
    scalePop(startScale, duration)
}

// TradingFragment's members under the names this dialog uses.
private fun TradingFragment.isTradeBusy() = isTradeCompleted
/**
 * True once the other side's handshake has arrived.
 */
private fun TradingFragment.isTradeReady() = handshakeReceived
private fun TradingFragment.setTradeSent(sent: Boolean) { handshakeSent = sent }
private fun TradingFragment.isDialogVisible() = completeTradeDialogShown
private fun TradingFragment.setTradeOpen(open: Boolean) { completeTradeDialogShown = open }
/**
 * setTradeFinished and setTradeCompleting both set the same completed flag, which isTradeBusy()
 * reads directly and isTradeCancellable() reads inverted.
 */
private fun TradingFragment.setTradeFinished(finished: Boolean) = setTradeCompleted(finished)
private fun TradingFragment.setTradeCompleting(completing: Boolean) = setTradeCompleted(completing)
private fun TradingFragment.isTradeCancellable() = !isTradeCompleted
private fun TradingFragment.setTradeActive(active: Boolean) = setTradeStarted(active)
/**
 * setTradeCancelled writes the fragment's confirmed flag, so cancelTrade() clears it with false.
 */
private fun TradingFragment.setTradeCancelled(cancelled: Boolean) = setConfirmed(cancelled)
/**
 * resetTradeState calls the fragment's own cancelTrade, not this dialog's.
 */
private fun TradingFragment.resetTradeState() = cancelTrade()
private fun TradingFragment.tradingArea() = mainArea
private fun TradingFragment.tradeHeader() = coinsChangedArrowsArea
private fun TradingFragment.tradeTitle() = messageLeft
private fun TradingFragment.tradeBadge() = messageRight
private fun TradingFragment.makeChangesView() = blockingView
private fun TradingFragment.confirmButton() = confirmButton
private fun TradingFragment.leftCards() = cardsLeft
private fun TradingFragment.rightCards() = cardsRight
private fun TradingFragment.leftCoins() = coinsButtonLeft
private fun TradingFragment.rightCoins() = coinsButtonRight
private fun TradingFragment.leftPlayers() = playersLeft
private fun TradingFragment.rightPlayers() = playersRight
