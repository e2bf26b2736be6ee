/*
 * Holds the dialogs and managers that other screens reach by name, plus read-through shortcuts to
 * state kept in ScreenUtils, FutData, AppComponents and MainActivity. Each lateinit field is a
 * plain slot: one assignment fills it, and later reads return that object until it is reassigned.
 * The getter-only values store nothing. Each access asks its source again, so they follow whatever
 * that source holds at that moment.
 */
package com.synotor.pacybitsfut20

import com.synotor.pacybitsfut20.customViews.alerts.AlertInput
import com.synotor.pacybitsfut20.customViews.alerts.AlertList
import com.synotor.pacybitsfut20.customViews.alerts.AlertRating
import com.synotor.pacybitsfut20.customViews.dialogs.BingoRewardsDialog
import com.synotor.pacybitsfut20.customViews.dialogs.DialogChoice
import com.synotor.pacybitsfut20.customViews.dialogs.TradingCoinsDialog
import com.synotor.pacybitsfut20.customViews.dialogs.DialogConfirm
import com.synotor.pacybitsfut20.customViews.dialogs.DailyObjectivesRewardsView
import com.synotor.pacybitsfut20.customViews.dialogs.DialogDraftRewardsPacks
import com.synotor.pacybitsfut20.customViews.dialogs.DialogEdit
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog
import com.synotor.pacybitsfut20.customViews.dialogs.DialogInvite
import com.synotor.pacybitsfut20.customViews.dialogs.DialogNewPlayer
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPackPreview
import com.synotor.pacybitsfut20.customViews.dialogs.DialogPlayerInfo
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsFour
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCompleteTrade
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeOffer
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradeRequest
import com.synotor.pacybitsfut20.customViews.dialogs.PostTradeView
import com.synotor.pacybitsfut20.customViews.dialogs.DialogUpdate
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist
import com.synotor.pacybitsfut20.customViews.popups.PopupHint
import com.synotor.pacybitsfut20.customViews.popups.PopupMenuView
import com.synotor.pacybitsfut20.managers.database.DatabaseManager
import com.synotor.pacybitsfut20.managers.trade.TradeManager
import io.realm.Realm

/**
 * The dialogs and managers MainActivity builds in onCreate, kept for the rest of the app, and
 * shorter names for app-wide objects that live elsewhere (screen size, player database, the
 * helpers and screens of AppComponents and MainActivity).
 */
object Globals {
    @JvmStatic lateinit var databaseManager: DatabaseManager
    @JvmStatic lateinit var tradeManager: TradeManager
    @JvmStatic lateinit var dialogConfirm: DialogConfirm
    @JvmStatic lateinit var alertInput: AlertInput
    @JvmStatic lateinit var alertRating: AlertRating
    @JvmStatic lateinit var alertList: AlertList
    @JvmStatic lateinit var dialogChoice: DialogChoice
    @JvmStatic lateinit var popupMenuView: PopupMenuView
    @JvmStatic lateinit var popupHint: PopupHint
    @JvmStatic lateinit var dialogUpdate: DialogUpdate
    @JvmStatic lateinit var dialogFilters: TradingFiltersDialog
    @JvmStatic lateinit var dialogEdit: DialogEdit
    @JvmStatic lateinit var dialogPlayerInfo: DialogPlayerInfo
    @JvmStatic lateinit var dialogPackPreview: DialogPackPreview
    @JvmStatic lateinit var dialogInvite: DialogInvite
    @JvmStatic lateinit var dialogNewPlayer: DialogNewPlayer
    @JvmStatic lateinit var dialogCoins: TradingCoinsDialog
    @JvmStatic lateinit var dialogTrade: DialogTradingCompleteTrade
    @JvmStatic lateinit var dialogTradeOffer: DialogTradeOffer
    @JvmStatic lateinit var dialogTradeRequest: DialogTradeRequest
    @JvmStatic lateinit var dialogWishlist: DialogTradingWishlist
    @JvmStatic lateinit var dialogTradeSummary: PostTradeView
    @JvmStatic lateinit var dialogSeasonRewards: DialogRewardsFour
    @JvmStatic lateinit var dialogDailyReward: DailyObjectivesRewardsView
    @JvmStatic lateinit var dialogDraftRewards: DialogDraftRewardsPacks
    @JvmStatic lateinit var dialogBingo: BingoRewardsDialog

    val screenWidth get() = ScreenUtils.screenWidth
    /**
     * Returns whatever Realm FutData holds at the time of the call, not one captured when Globals
     * was first used. A caller that keeps the result keeps that instance.
     */
    val realm: Realm get() = FutData.realm
    val onlineDraft get() = AppComponents.getOnlineDraftHelper()
    val versus get() = AppComponents.getVsHelper()
    val playerStats get() = AppComponents.getStats()
    val badgeChallenges get() = AppComponents.getSpecialBadgesHelper()
    /**
     * Goes through MainActivity.getInstance() on every read, so a MainActivity instance must be
     * available. The other shortcuts here read AppComponents, ScreenUtils or FutData instead.
     */
    val vsMatch get() = MainActivity.getInstance().vsMatchFragment
    /**
     * Calls the same AppComponents getter as AppGlobals' packBattlesFragment and clubFragment.
     */
    val packBattles get() = AppComponents.getPackBattlesFragment()
}
