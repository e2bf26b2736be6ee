/*
 * Builds and refreshes the left page of the main menu: five tappable tiles (online draft, versus,
 * LTM, trading and DBC) whose labels, banners and backgrounds come from shared helper singletons
 * and stored preferences. The fragment inflates its view once and keeps it, so every lazily
 * looked-up child view stays bound to that single inflation. initViews runs refreshAll before
 * setupClickHandlers, because the LTM and DBC tap listeners receive drawable ids that the refresh
 * step stores in fields. Work that depends on size, the content-area scaling and the corner
 * radius, waits until after the first layout pass, when real sizes are known.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.fragments.P
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.onlineDraftManager
import com.synotor.pacybitsfut20.customViews.clubname.showPrompt
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.ltmHelper
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.PagerTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.colorizeWords
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.removeFromParent
import java.util.Locale

class MainMenuLeftFragment : Fragment() {
    /**
     * Only the first onCreateView inflates it, and nothing here clears it, so later view creations
     * reuse it. The lazy lookups below dereference it with !!, so touching any of them before
     * onCreateView throws.
     */
    var rootView: View? = null
        private set

    /**
     * Each lazy lookup runs findViewById once and caches the result. That cached view stays
     * correct only because rootView is never replaced after inflation.
     */
    val contentArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.contentArea) }
    private val onlineDraftButton by lazy { rootView!!.findViewById<View>(R.id.onlineDraftButton) }
    private val onlineDraftBackground by lazy { rootView!!.findViewById<ImageView>(R.id.onlineDraftBackground) }
    private val onlineDraftSpecialTournamentBanner by lazy { rootView!!.findViewById<View>(R.id.onlineDraftSpecialTournamentBanner) }
    private val onlineDraftDivision by lazy { rootView!!.findViewById<TextView>(R.id.onlineDraftDivision) }
    private val onlineDraftTournament by lazy { rootView!!.findViewById<TextView>(R.id.onlineDraftTournament) }
    private val onlineDraftTimeLeft by lazy { rootView!!.findViewById<TextView>(R.id.onlineDraftTimeLeft) }

    private val versusButton by lazy { rootView!!.findViewById<View>(R.id.versusButton) }
    private val versusBackground by lazy { rootView!!.findViewById<ImageView>(R.id.versusBackground) }
    private val versusNewConditionsBanner by lazy { rootView!!.findViewById<View>(R.id.versusNewConditionsBanner) }
    private val versusNewTournamentsBanner by lazy { rootView!!.findViewById<View>(R.id.versusNewTournamentsBanner) }
    private val versusDivision by lazy { rootView!!.findViewById<TextView>(R.id.versusDivision) }
    private val versusTournaments by lazy { rootView!!.findViewById<TextView>(R.id.versusTournaments) }
    private val versusTimeLeft by lazy { rootView!!.findViewById<TextView>(R.id.versusTimeLeft) }

    private val ltmButton by lazy { rootView!!.findViewById<View>(R.id.ltmButton) }
    private val ltmBackground by lazy { rootView!!.findViewById<ImageView>(R.id.ltmBackground) }
    private val ltmClaimRewards by lazy { rootView!!.findViewById<ImageView>(R.id.ltmClaimRewards) }
    private val ltmTitle by lazy { rootView!!.findViewById<TextView>(R.id.ltmTitle) }

    private val tradingButton by lazy { rootView!!.findViewById<View>(R.id.tradingButton) }
    private val tradingBackground by lazy { rootView!!.findViewById<ImageView>(R.id.tradingBackground) }

    private val dbcButton by lazy { rootView!!.findViewById<View>(R.id.dbcButton) }
    private val dbcBackground by lazy { rootView!!.findViewById<ImageView>(R.id.dbcBackground) }
    private val dbcPoints by lazy { rootView!!.findViewById<TextView>(R.id.dbcPoints) }
    private val dbcBadge by lazy { rootView!!.findViewById<ImageView>(R.id.dbcBadge) }
    private val dbcTimer by lazy { rootView!!.findViewById<ImageView>(R.id.dbcTimer) }
    private val dbcTimeLeftLabel by lazy { rootView!!.findViewById<TextView>(R.id.dbcTimeLeftLabel) }
    private val dbcRemainingLabel by lazy { rootView!!.findViewById<TextView>(R.id.dbcRemainingLabel) }
    private val dbcClaimRewards by lazy { rootView!!.findViewById<ImageView>(R.id.dbcClaimRewards) }

    /**
     * These are the drawable ids handed to the LTM tap listener. bindLtmTitle sets them only for
     * vsTournaments and bingoDaily, so for any other mode they keep their previous values, which
     * are 0 on the first run.
     */
    private var ltmBackgroundRes = 0
    private var ltmHighlightRes = 0
    /**
     * refreshDbcState sets this to either the claim-rewards or the normal DBC drawable, while the
     * highlight drawable is the same in both states.
     */
    private var dbcBackgroundRes = 0
    private var dbcHighlightRes = R.drawable.main_menu_box_dbc_highlighted
    /**
     * This color is passed to colorizeWords together with the descriptive suffix of each tile
     * label.
     */
    private val labelColor = "#C5C7CB".parseColor()

    companion object {
        // It becomes true after the first refreshAll and is never reset here. Code outside this
        // class can read it but not write it.
        var layoutDone = false
            private set
        // The tap handlers write it: the versus tile clears it and the LTM tile sets it when the
        // current mode is vsTournaments, so it reflects whichever of those two taps came last.
        var versusMode = false
        /** Java callers' name for this companion; the left page is active while the main menu shows. */
        @JvmField val companion = this
        // It delegates entirely to MainMenuFragment, so this page reports the same state as the
        // parent menu.
        fun isActive() = MainMenuFragment.isActive()
    }

    // ── Data Binding ──

    private fun bindSeasonLabels() {
        // The special-tournament banner is shown only while the special is active and is hidden
        // otherwise.
        onlineDraftSpecialTournamentBanner.setInvisible(!onlineDraftManager.special.isActive)
        onlineDraftDivision.colorizeWords("DIV ${onlineDraftManager.division} SEASONS",
            listOf("SEASONS"), listOf(labelColor))

        val tournamentName = onlineDraftManager.tournament.description.uppercase(Locale.getDefault())
        onlineDraftTournament.colorizeWords("$tournamentName TOURNAMENT",
            listOf("TOURNAMENT"), listOf(labelColor))

        // Two countdowns share one label. While the special is active, the duration is derived
        // from the special's expireAt; otherwise it is the seconds left until the daily reset. The
        // suffix text changes to match.
        if (onlineDraftManager.special.isActive) {
            val timeText = AppUtils.instance.formatDuration(
                AppUtils.instance.toDhms(onlineDraftManager.special.expireAt - AppState.getSelectedMode()), true
            ).uppercase(Locale.getDefault())
            onlineDraftTimeLeft.colorizeWords("$timeText UNTIL TOURNAMENT ENDS",
                listOf("UNTIL TOURNAMENT ENDS"), listOf(labelColor))
        } else {
            val timeText = AppUtils.instance.formatDuration(
                AppUtils.instance.toDhms(TimeUtils.INSTANCE.secondsUntilDayReset()), true
            ).uppercase(Locale.getDefault())
            onlineDraftTimeLeft.colorizeWords("$timeText UNTIL NEXT TOURNAMENT",
                listOf("UNTIL NEXT TOURNAMENT"), listOf(labelColor))
        }
    }

    private fun bindVersusLabels() {
        // Both banners are hidden first, then at most one is shown. The new-tournaments flag takes
        // priority, so if both preferences are true only the tournaments banner appears.
        versusNewConditionsBanner.setInvisible(true)
        versusNewTournamentsBanner.setInvisible(true)
        if (PrefsStore.instance.getBoolean(PrefKey.vsNewTournaments)) {
            versusNewTournamentsBanner.setInvisible(false)
        } else if (PrefsStore.instance.getBoolean(PrefKey.vsNewSeasonsConditions)) {
            versusNewConditionsBanner.setInvisible(false)
        }

        // This is computed once and shared by both wording branches of the time-left label further
        // down.
        val timeText = AppUtils.instance.formatDuration(
            AppUtils.instance.toDhms(TimeUtils.INSTANCE.secondsUntilWeekSeason()), true
        ).uppercase(Locale.getDefault())

        versusDivision.colorizeWords("DIV ${AppComponents.vsHelper.division} VERSUS CLUB",
            listOf("VERSUS CLUB"), listOf(labelColor))

        // The five-done check is tested before the four-done check, so the champion text wins
        // whatever the four-done check would return.
        if (AppComponents.vsHelper.hasFiveTournamentsDone()) {
            versusTournaments.colorizeWords("CHAMPION ALL TOURNAMENTS WON",
                listOf("ALL TOURNAMENTS WON"), listOf(labelColor))
        } else if (AppComponents.vsHelper.hasFourTournamentsDone()) {
            versusTournaments.colorizeWords("SUPER LEAGUE SUPER REWARDS",
                listOf("SUPER REWARDS"), listOf(labelColor))
        } else {
            // It counts tournaments not won as champion and caps the result at 4. For example, 6
            // unwon gives 4, 2 unwon gives 2 and 0 unwon gives 0, and the noun goes through
            // pluralize with that count.
            val count = AppComponents.vsHelper.tournaments.filter { !it.isChampion }.size.coerceAtMost(4)
            val tourneyWord = pluralize("TOURNAMENT", count).uppercase(Locale.getDefault())
            versusTournaments.colorizeWords("$count WEEKLY $tourneyWord AVAILABLE",
                listOf("WEEKLY $tourneyWord AVAILABLE"), listOf(labelColor))
        }

        // Only the suffix differs: after all five are done the countdown reads as time until new
        // tournaments, otherwise as time until the current ones expire.
        if (AppComponents.vsHelper.hasFiveTournamentsDone()) {
            versusTimeLeft.colorizeWords("$timeText UNTIL NEW TOURNAMENTS",
                listOf("UNTIL NEW TOURNAMENTS"), listOf(labelColor))
        } else {
            versusTimeLeft.colorizeWords("$timeText UNTIL TOURNAMENTS EXPIRE",
                listOf("UNTIL TOURNAMENTS EXPIRE"), listOf(labelColor))
        }
    }

    private fun bindLtmTitle() {
        // Only vsTournaments and bingoDaily change the title and the drawable fields; other modes
        // leave the title text and the stored ids as they were.
        val menu = ltmHelper.current
        when (menu.mode) {
            GameMode.vsTournaments -> {
                ltmTitle.text = "VERSUS TOURNAMENTS"
                ltmBackgroundRes = R.drawable.main_menu_box_ltm_vs_tournaments
                ltmHighlightRes = R.drawable.main_menu_box_ltm_vs_tournaments_highlighted
            }
            GameMode.bingoDaily -> {
                ltmTitle.text = "BINGO DAILY"
                ltmBackgroundRes = R.drawable.main_menu_box_ltm_bingo_daily
                ltmHighlightRes = R.drawable.main_menu_box_ltm_bingo_daily_highlighted
            }
            else -> {}
        }
    }

    // ── Click Handlers ──

    private fun setupClickHandlers() {
        // Each tile gets a PagerTouchListener built with its background view, a normal and a
        // highlighted drawable, and a block to run on tap. The online draft block sets the draft
        // filter before opening its menu and then logs the tap.
        onlineDraftButton.setTapHandler(
            PagerTouchListener(onlineDraftBackground, null, null, null,
                R.drawable.main_menu_box_online_draft,
                R.drawable.main_menu_box_online_draft_highlighted
            ) {
                FilterSettings.setFilter(OnlineMode.draft)
                openFragment("onlineDraftMenu")
                Analytics.logEventDetailed("Main Menu", "Online Draft")
            }
        )

        versusButton.setTapHandler(
            PagerTouchListener(versusBackground, null, null, null,
                R.drawable.main_menu_box_versus,
                R.drawable.main_menu_box_versus_highlighted
            ) {
                FilterSettings.setFilter(OnlineMode.vs)
                openFragment("vsMenu")
                versusMode = false
                Analytics.logEventDetailed("Main Menu", "Versus")
            }
        )

        // ltmBackgroundRes and ltmHighlightRes are passed as Int values, so the listener receives
        // what they held at this moment. This is why initViews refreshes before wiring the
        // handlers.
        ltmButton.setTapHandler(
            PagerTouchListener(ltmBackground, null, null, null,
                ltmBackgroundRes,
                ltmHighlightRes
            ) {
                val menu = ltmHelper.current
                // The tap handler routes more modes than bindLtmTitle labels. Any of the six
                // listed modes opens menu.fragment, only vsTournaments also sets versusMode, and
                // any other mode opens nothing while the tap is still logged.
                when (menu.mode) {
                    GameMode.vsTournaments -> {
                        openFragment(menu.fragment)
                        versusMode = true
                    }
                    GameMode.bingoDaily, GameMode.vsClub, GameMode.packBattlesSeasons, GameMode.bingo, GameMode.pacybird -> {
                        openFragment(menu.fragment)
                    }
                    else -> {}
                }
                Analytics.logEventDetailed("Main Menu", "LTM")
            }
        )

        tradingButton.setTapHandler(
            PagerTouchListener(tradingBackground, null, null, null,
                R.drawable.main_menu_box_trading,
                R.drawable.main_menu_box_trading_highlighted
            ) {
                // When the onlineModesDisabled preference is true, the tap only shows a prompt.
                // The filter, the navigation and the analytics event all run only in the other
                // branch.
                if (PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
                    MainActivity.accessor.activity.showPrompt(
                        "TRADING DISABLED",
                        "Google Play Games multiplayer has been discontinued, therefore " +
                                "trading is no longer available. We sincerely apologize for the inconvenience!",
                        "OK",
                        1)
                } else {
                    FilterSettings.setFilter(OnlineMode.trading)
                    openFragment("tradingMenu")
                    Analytics.logEventDetailed("Main Menu", "Trading")
                }
            }
        )

        // As with the LTM tile, the DBC drawable ids are read when this listener is built, taking
        // the values refreshDbcState stored just before.
        dbcButton.setTapHandler(
            PagerTouchListener(dbcBackground, null, null, null,
                dbcBackgroundRes,
                dbcHighlightRes
            ) {
                // There are three outcomes. If isTutorialEnabled returns false, a prompt is shown;
                // otherwise, if the helper reports DBC active, it opens DBC directly; otherwise
                // the DBC menu fragment opens. The analytics event is logged in all three cases.
                if (!AppState.isTutorialEnabled()) {
                    MainActivity.accessor.activity.showPrompt(
                        "NO INTERNET",
                        "You need to be connected to Internet and signed in to Google " +
                                "Play Games in order to access online features.",
                        "OK",
                        1)
                } else if (MyApplication.dbcHelper.isDbcActive()) {
                    MyApplication.dbcHelper.openDbc()
                } else {
                    openFragment("dbcMenu")
                }
                Analytics.logEventDetailed("Main Menu", "DBC")
            }
        )
    }

    // ── Corner Radius ──

    private fun applyCornerRadius() {
        // The radius scales with the draft tile's height and is applied to all five tiles; for a
        // 400 px tall tile, r = 400 × 0.05156 ≈ 20.6. Every tile view must be a RoundedView, or
        // the cast throws ClassCastException.
        val r = onlineDraftButton.height * 0.05156.toFloat()
        listOf(onlineDraftButton, versusButton, ltmButton, tradingButton, dbcButton).forEach {
            (it as RoundedView).setCornerRadius(r)
        }
    }

    // ── Init ──

    fun initViews() {
        // The order matters here, because refreshAll fills the drawable fields that
        // setupClickHandlers passes into the LTM and DBC listeners.
        refreshAll()
        setupClickHandlers()
        // View sizes are zero before the first layout pass, so the ratio and the corner radius are
        // computed in this deferred block.
        rootView!!.runAfterLayout {
            // Adjust the content area's layout on tall screens
            val aspectRatio = contentArea.height.toFloat() / contentArea.width
            // Only content areas taller than 1.53 times their width are adjusted. For a 1000×1800
            // area the ratio is 1.8, so P becomes 1.36935 / 1.8 ≈ 0.761. Reassigning layoutParams
            // is what makes the view apply the change.
            if (aspectRatio > 1.53) {
                contentArea.layoutParams = (contentArea.layoutParams as ConstraintLayout.LayoutParams).apply {
                    P = 1.36935.toFloat() / aspectRatio
                }
            }
            applyCornerRadius()
        }

        // This sets the LTM tile's starting background directly for the two labelled modes; other
        // modes keep whatever the layout defined.
        val menu = ltmHelper.current
        when (menu.mode) {
            GameMode.vsTournaments -> ltmBackground.setBackgroundResource(R.drawable.main_menu_box_ltm_vs_tournaments)
            GameMode.bingoDaily -> ltmBackground.setBackgroundResource(R.drawable.main_menu_box_ltm_bingo_daily)
            else -> {}
        }
    }

    /**
     * It rebinds every tile from the current helper state. Unlike refreshDbcState it has no
     * rootView check, so it may only run after onCreateView has inflated the view.
     */
    fun refreshAll() {
        bindSeasonLabels()
        bindVersusLabels()
        bindLtmTitle()
        refreshDbcState()
        // The LTM claim-rewards badge shows only when the current mode is bingoDaily and the bingo
        // daily helper reports a pending day reset; any other combination hides it.
        ltmClaimRewards.setInvisible(
            ltmHelper.current.mode != GameMode.bingoDaily ||
                    !AppComponents.bingoDailyHelper.hasPendingDayReset()
        )
        layoutDone = true
    }

    fun refreshDbcState() {
        // It returns early when the view is not inflated yet, since every lazy view lookup below
        // would otherwise throw on rootView!!.
        if (rootView == null) return
        // When canSubmit is true, the tile switches to claim-rewards mode: the claim badge is
        // shown and the timer, time-left and remaining views are hidden. The else branch reverses
        // all four.
        if (MyApplication.dbcHelper.canSubmit()) {
            dbcBackgroundRes = R.drawable.main_menu_box_dbc_claim_rewards
            dbcClaimRewards.setInvisible(false)
            listOf(dbcTimer, dbcTimeLeftLabel, dbcRemainingLabel).forEach { it.setInvisible(true) }
        } else {
            dbcBackgroundRes = R.drawable.main_menu_box_dbc
            dbcClaimRewards.setInvisible(true)
            listOf(dbcTimer, dbcTimeLeftLabel, dbcRemainingLabel).forEach { it.setInvisible(false) }
        }

        // The time-left text, points and badge are written in both states, even while the labels
        // are hidden, so they are current when the tile switches back.
        dbcTimeLeftLabel.text = AppUtils.instance.formatDuration(AppUtils.instance.toDhms(TimeUtils.INSTANCE.secondsUntilWeekEvent()), true)
        dbcPoints.text = formatWithCommas(MyApplication.dbcHelper.thisWeekPoints)
        dbcBadge.loadImage(MyApplication.dbcHelper.currentRank.imageRes)

        // Below 86400 seconds, which is one day, both labels and the timer icon use #FB5460;
        // otherwise they use #505A60. For example, 3600 seconds left takes the first color and
        // 90000 takes the second. secondsUntilWeekEvent is read again here rather than reused from
        // the label above.
        if (TimeUtils.INSTANCE.secondsUntilWeekEvent() < 86400) {
            dbcTimeLeftLabel.applyTextColor("#FB5460".parseColor())
            dbcRemainingLabel.applyTextColor("#FB5460".parseColor())
            dbcTimer.tintImage("#FB5460".parseColor())
        } else {
            dbcTimeLeftLabel.applyTextColor("#505A60".parseColor())
            dbcRemainingLabel.applyTextColor("#505A60".parseColor())
            dbcTimer.tintImage("#505A60".parseColor())
        }
    }

    // ── Lifecycle ──

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // It inflates and initializes only on the first call. Later calls return the kept view
        // without rebinding, so fresh data needs a call to refreshAll or refreshDbcState.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_main_menu_left, container, false)
            initViews()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept view is detached from its old parent here, because Android refuses to add a
        // view that still has a parent when onCreateView returns it again.
        rootView?.let { removeFromParent(it) }
    }
}
