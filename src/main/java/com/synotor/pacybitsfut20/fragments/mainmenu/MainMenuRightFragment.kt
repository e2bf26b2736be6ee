/*
 * Builds a main-menu screen of tappable boxes that summarise the player's collection: owned-card
 * count and progress, the coin value of duplicates, collection percentage, club profile, earned
 * badges, and the best saved draft and squad ratings. onCreateView inflates the layout only once
 * and keeps it in rootView. The first time, setupViews links the tab layouts, binds the tap
 * handlers, fills every section through refreshContent, and sizes the content after layout. Later
 * calls only run refreshContent. Every view lookup is lazy against rootView, so none may be
 * touched before inflation. A companion flag records that content has been filled at least once.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.fragments.P
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.bingo2.BingoDailyManager
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MenuScreen
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.customViews.widgets.MainMenuViewPager
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.TextAnimations
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.PagerTouchListener
import java.text.DecimalFormat

/**
 * Most section updaters read shared singletons such as PlayerCache, MyApplication helpers and
 * AppState rather than fragment arguments, so a refresh always shows their current values.
 */
class MainMenuRightFragment : Fragment() {

    /**
     * The inflated layout outlives view destruction and is handed back on the next onCreateView
     * instead of being inflated again.
     */
    var rootView: View? = null
        private set
    /**
     * Becomes true the first time the profile box is selected, so the loading indicator is shown
     * only on that first selection.
     */
    var menuOpen = false
    /**
     * Guards updateBadgesSection so its random badge pick happens once per fragment instance and
     * stays stable across refreshes.
     */
    private var dataLoaded = false

    // Views
    val contentArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.contentArea) }
    private val myCardsViewPager by lazy { rootView!!.findViewById<MainMenuViewPager>(R.id.myCardsViewPager) }
    private val myCardsTabLayout by lazy { rootView!!.findViewById<TabLayout>(R.id.myCardsTabLayout) }
    private val myCardsButton by lazy { rootView!!.findViewById<View>(R.id.myCardsButton) }
    private val myCardsBackground by lazy { rootView!!.findViewById<ImageView>(R.id.myCardsBackground) }
    private val myCardsProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.myCardsProgressBar) }
    private val myCardsCount by lazy { rootView!!.findViewById<TextView>(R.id.myCardsCount) }
    /**
     * Resolves the ids myCardsCard1 to myCardsCard3 by name, giving a list whose index 0 to 2
     * matches the card slots.
     */
    private val myCardsCards by lazy {
        (1..3).map { rootView!!.findViewById<CardBig>(getIdResourceId("myCardsCard$it")) }
    }
    private val duplicatesButton by lazy { rootView!!.findViewById<View>(R.id.duplicatesButton) }
    private val duplicatesBackground by lazy { rootView!!.findViewById<ImageView>(R.id.duplicatesBackground) }
    private val duplicatesValue by lazy { rootView!!.findViewById<TextView>(R.id.duplicatesValue) }
    private val duplicatesCards by lazy {
        (1..3).map { rootView!!.findViewById<CardBig>(getIdResourceId("duplicatesCard$it")) }
    }
    private val duplicatesCounts by lazy {
        (1..3).map { rootView!!.findViewById<TextView>(getIdResourceId("duplicatesCount$it")) }
    }
    private val collectionsButton by lazy { rootView!!.findViewById<View>(R.id.collectionsButton) }
    private val collectionsBackground by lazy { rootView!!.findViewById<ImageView>(R.id.collectionsBackground) }
    private val collectionsProgressRing by lazy { rootView!!.findViewById<ProgressBar>(R.id.collectionsProgressRing) }
    private val collectionsPercent by lazy { rootView!!.findViewById<TextView>(R.id.collectionsPercent) }
    private val myProfileViewPager by lazy { rootView!!.findViewById<MainMenuViewPager>(R.id.myProfileViewPager) }
    private val myProfileTabLayout by lazy { rootView!!.findViewById<TabLayout>(R.id.myProfileTabLayout) }
    private val myProfileButton by lazy { rootView!!.findViewById<View>(R.id.myProfileButton) }
    private val myProfileBackground by lazy { rootView!!.findViewById<ImageView>(R.id.myProfileBackground) }
    private val myProfileBadge by lazy { rootView!!.findViewById<ImageView>(R.id.myProfileBadge) }
    private val myProfileClubName by lazy { rootView!!.findViewById<TextView>(R.id.myProfileClubName) }
    private val myProfileEst by lazy { rootView!!.findViewById<TextView>(R.id.myProfileEst) }
    private val myBadgesButton by lazy { rootView!!.findViewById<View>(R.id.myBadgesButton) }
    private val myBadgesBackground by lazy { rootView!!.findViewById<ImageView>(R.id.myBadgesBackground) }
    private val myBadgesBadges by lazy {
        (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("myBadgesBadge$it")) }
    }
    private val savedDraftsViewPager by lazy { rootView!!.findViewById<MainMenuViewPager>(R.id.savedDraftsViewPager) }
    private val savedDraftsTabLayout by lazy { rootView!!.findViewById<TabLayout>(R.id.savedDraftsTabLayout) }
    private val savedDraftsButton by lazy { rootView!!.findViewById<View>(R.id.savedDraftsButton) }
    private val savedDraftsBackground by lazy { rootView!!.findViewById<ImageView>(R.id.savedDraftsBackground) }
    private val savedDraftsBest by lazy { rootView!!.findViewById<TextView>(R.id.savedDraftsBest) }
    private val savedSquadsButton by lazy { rootView!!.findViewById<View>(R.id.savedSquadsButton) }
    private val savedSquadsBackground by lazy { rootView!!.findViewById<ImageView>(R.id.savedSquadsBackground) }
    private val savedSquadsBest by lazy { rootView!!.findViewById<TextView>(R.id.savedSquadsBest) }
    private val aboutButton by lazy { rootView!!.findViewById<View>(R.id.aboutButton) }
    private val aboutBackground by lazy { rootView!!.findViewById<ImageView>(R.id.aboutBackground) }

    // My Cards

    private fun updateMyCardsSection() {
        // Shows "owned / total" with the " total" part, leading space included, drawn in the grey
        // #B4B5B5; for example 40 owned of 900 gives "40 / 900" with " 900" coloured.
        TextAnimations.colorizeWords(
            myCardsCount,
            "${formatWithCommas(PlayerCache.ownedPlayers.size)} / ${formatWithCommas(PlayerCache.players.size)}",
            listOf(" ${formatWithCommas(PlayerCache.players.size)}"),
            listOf(parseColor("#B4B5B5"))
        )
        // The progress update is posted to the activity's handler, so it runs on a later pass of
        // that handler's message queue rather than inline.
        MainActivity.accessor.handler.post {
            // Progress is in thousandths of the total with integer division: 30 owned of 2000
            // gives 15, which the next statement lifts to 50, while 0 stays 0 and 500 stays 500.
            myCardsProgressBar.progress = PlayerCache.ownedPlayers.size * 1000 / PlayerCache.players.size
            myCardsProgressBar.progress =
                if (myCardsProgressBar.progress == 0 || myCardsProgressBar.progress > 50) myCardsProgressBar.progress else 50
        }
        // Sample cards are bound only when at least three players are owned and the first slot is
        // still empty, so once bound they keep the same players on later refreshes.
        if (PlayerCache.ownedPlayers.size >= 3 && myCardsCards[0].player.isEmpty) {
            // Picks three distinct indices from the first min(24, size) owned players; with 10
            // owned the indices come from 0 to 9.
            val randomPlayers =
                (0 until minOf(24, PlayerCache.ownedPlayers.size)).shuffled().take(3).map { PlayerCache.ownedPlayers[it] }
            for (i in 0 until 3) myCardsCards[i].bind(randomPlayers[i])
        }
    }

    // Duplicates

    private fun updateDuplicatesSection() {
        // The pattern "0.#" keeps at most one decimal place and drops a trailing zero, so 2.0
        // prints as "2".
        val decimal = DecimalFormat("0.#")
        val coins = MyApplication.duplicatesHelper.mainCoins
        // Values under 10,000 are shown in full, and larger ones are scaled with a K, M or B
        // suffix: 15,300 gives "15.3K" and 2,000,000 gives "2M".
        when {
            coins < 10000 -> duplicatesValue.text =
                formatWithCommas(coins)
            coins < 1000000 -> duplicatesValue.text =
                "${decimal.format(coins / 1000.toDouble())}K"
            coins < 1000000000 -> duplicatesValue.text =
                "${decimal.format(coins / 1000000.toDouble())}M"
            else -> duplicatesValue.text =
                "${decimal.format(coins / 1000000000.toDouble())}B"
        }
        // Uses the same first-slot-empty rule and the same 24-entry sampling as the My Cards
        // section, drawing on duplicate players instead.
        if (PlayerCache.duplicatePlayers.size >= 3 && duplicatesCards[0].player.isEmpty) {
            val randomPlayers =
                (0 until minOf(24, PlayerCache.duplicatePlayers.size)).shuffled().take(3)
                    .map { PlayerCache.duplicatePlayers[it] }
            for (i in 0 until 3) {
                duplicatesCards[i].bind(randomPlayers[i])
                // The label under each card shows how many copies of that player id are recorded
                // in PlayerCache.idCounts.
                duplicatesCounts[i].text = PlayerCache.idCounts[randomPlayers[i].id].toString()
            }
        }
    }

    // Collections

    private fun updateCollectionsSection() {
        // Uses integer percent, so it truncates: 333 owned of 1000 shows "33%".
        collectionsPercent.text = "${PlayerCache.ownedPlayers.size * 100 / PlayerCache.players.size}%"
        // The ring gets the same truncated percent as the label, applied later through the
        // handler.
        MainActivity.accessor.handler.post {
            collectionsProgressRing.progress = PlayerCache.ownedPlayers.size * 100 / PlayerCache.players.size
        }
    }

    // Profile

    private fun updateProfileSection() {
        // The badge drawable is looked up by the resource name that AppState returns.
        loadImage(myProfileBadge, getDrawableResId(AppState.getBadgeName()))
        myProfileClubName.text = AppState.getClubName()
        myProfileEst.text = AppState.getEstablishedDate()
    }

    // Badges

    private fun updateBadgesSection() {
        // Later refreshContent calls return here immediately, so the badge images are not
        // reshuffled.
        if (dataLoaded) return
        dataLoaded = true
        // Takes up to three random challenges that have a special badge and maps them to their
        // badge drawables.
        var badges = bingoDailyHelper.getChallenges()
            .filter { it.hasSpecialBadge() }
            .shuffled()
            .take(3)
            .map { it.getBadgeResId() }
        // A nation counts as complete when its cardsCount equals its myCardsCount in
        // collectionsHelper.nationStats, keyed by the pair's second element; a missing entry or
        // key throws because of the !! operators.
        val completeTopCards = with(FutData) {
            countries.filter {
                MyApplication.collectionsHelper.nationStats[it.second]!!["cardsCount"]!! ==
                    MyApplication.collectionsHelper.nationStats[it.second]!!["myCardsCount"]!!
            }
        }
        // Up to three complete nations are picked at random, and each maps to a drawable named
        // nation_badge_ plus that same key.
        val topCardBadges = completeTopCards.shuffled().take(3)
            .map { getDrawableResId("nation_badge_${it.second}") }
        when {
            // With no completed challenges, only nation badges are used; with one or two, nation
            // badges are appended after them. For example, two challenge badges plus three nation
            // badges makes five, and the loop below shows only the first three.
            bingoDailyHelper.completedCount == 0 -> badges = topCardBadges
            bingoDailyHelper.completedCount < 3 -> badges += topCardBadges
        }
        for (i in 0 until 3) {
            // Fewer than three earned badges (none on a fresh install) leave the other slots empty.
            loadImage(myBadgesBadges[i], badges.getOrElse(i) { 0 })
        }
    }

    // Saved Drafts

    private fun updateSavedDraftsBest() {
        // Finds the draft with the highest combinedRating, taking the first one on a tie; with no
        // drafts the result is null and the label shows "-".
        val bestDraft =
            MyApplication.saveHelper.drafts.maxByOrNull { it.combinedRating }
        savedDraftsBest.text = bestDraft?.combinedRating?.toString() ?: "-"
    }

    // Saved Squads

    private fun updateSavedSquadsBest() {
        // Works the same way as the drafts box, but over saved squads.
        val bestSquad =
            MyApplication.saveHelper.squads.maxByOrNull { it.combinedRating }
        savedSquadsBest.text = bestSquad?.combinedRating?.toString() ?: "-"
    }

    /**
     * Each box gets a PagerTouchListener with its background view, normal and highlighted
     * drawables, and an action that opens a named fragment and logs an analytics event. My Cards
     * and Duplicates share one tab layout and pager, as do Profile and Badges, and Drafts and
     * Squads. Collections and About have neither.
     */
    private fun bindMenuBoxes() {
        myCardsButton.setTapHandler(
            PagerTouchListener(
                myCardsBackground,
                null,
                buttonTabLayout = myCardsTabLayout,
                pager = myCardsViewPager,
                background = R.drawable.main_menu_box_my_cards,
                backgroundHighlighted = R.drawable.main_menu_box_my_cards_highlighted,
                onSelected = {
                    AppHelpers.openFragment("myCards")
                    Analytics.logEventDetailed("Main Menu", "My Cards")
                }
            )
        )
        // The filter is set to OnlineMode.none before the duplicates screen opens.
        duplicatesButton.setTapHandler(
            PagerTouchListener(
                duplicatesBackground,
                null,
                buttonTabLayout = myCardsTabLayout,
                pager = myCardsViewPager,
                background = R.drawable.main_menu_box_duplicates,
                backgroundHighlighted = R.drawable.main_menu_box_duplicates_highlighted,
                onSelected = {
                    FilterSettings.setFilter(OnlineMode.none)
                    AppHelpers.openFragment("duplicates")
                    Analytics.logEventDetailed("Main Menu", "Duplicates")
                }
            )
        )
        collectionsButton.setTapHandler(
            PagerTouchListener(
                collectionsBackground,
                null,
                buttonTabLayout = null,
                pager = null,
                background = R.drawable.main_menu_box_collections,
                backgroundHighlighted = R.drawable.main_menu_box_collections_highlighted,
                onSelected = {
                    AppHelpers.openFragment("collections")
                    Analytics.logEventDetailed("Main Menu", "Collections")
                }
            )
        )
        // The loading indicator is shown only while menuOpen is still false, and menuOpen is then
        // set, so selecting this box again skips it.
        myProfileButton.setTapHandler(
            PagerTouchListener(
                myProfileBackground,
                null,
                buttonTabLayout = myProfileTabLayout,
                pager = myProfileViewPager,
                background = R.drawable.main_menu_box_my_profile,
                backgroundHighlighted = R.drawable.main_menu_box_my_profile_highlighted,
                onSelected = {
                    if (!menuOpen) {
                        MainActivity.loading.show()
                    }
                    menuOpen = true
                    AppHelpers.openFragment("myProfile")
                    Analytics.logEventDetailed("Main Menu", "My Profile")
                }
            )
        )
        // Records the main menu as the current menu in FilterSettings before the badge chooser
        // opens.
        myBadgesButton.setTapHandler(
            PagerTouchListener(
                myBadgesBackground,
                null,
                buttonTabLayout = myProfileTabLayout,
                pager = myProfileViewPager,
                background = R.drawable.main_menu_box_my_badges,
                backgroundHighlighted = R.drawable.main_menu_box_my_badges_highlighted,
                onSelected = {
                    FilterSettings.setMenu(MenuScreen.mainMenu)
                    AppHelpers.openFragment("chooseBadge")
                    Analytics.logEventDetailed("Main Menu", "My Badges")
                }
            )
        )
        savedDraftsButton.setTapHandler(
            PagerTouchListener(
                savedDraftsBackground,
                null,
                buttonTabLayout = savedDraftsTabLayout,
                pager = savedDraftsViewPager,
                background = R.drawable.main_menu_box_saved_drafts,
                backgroundHighlighted = R.drawable.main_menu_box_saved_drafts_highlighted,
                onSelected = {
                    AppHelpers.openFragment("savedDrafts")
                    Analytics.logEventDetailed("Main Menu", "Saved Drafts")
                }
            )
        )
        savedSquadsButton.setTapHandler(
            PagerTouchListener(
                savedSquadsBackground,
                null,
                buttonTabLayout = savedDraftsTabLayout,
                pager = savedDraftsViewPager,
                background = R.drawable.main_menu_box_saved_squads,
                backgroundHighlighted = R.drawable.main_menu_box_saved_squads_highlighted,
                onSelected = {
                    AppHelpers.openFragment("savedSquads")
                    Analytics.logEventDetailed("Main Menu", "Saved Squads")
                }
            )
        )
        aboutButton.setTapHandler(
            PagerTouchListener(
                aboutBackground,
                null,
                buttonTabLayout = null,
                pager = null,
                background = R.drawable.main_menu_box_about,
                backgroundHighlighted = R.drawable.main_menu_box_about_highlighted,
                onSelected = {
                    AppHelpers.openFragment("about")
                    Analytics.logEventDetailed("Main Menu", "About")
                }
            )
        )
    }

    /**
     * The radius scales with the pager's measured height, for example 0.037 × 800 px = 29.6 px, so
     * this must run after layout; before that the height is 0 and the corners stay square.
     */
    private fun applyCornerRadiiToViews() {
        val cornerRadius = myCardsViewPager.height * 0.037f
        val standaloneViews =
            listOf(collectionsButton, aboutButton)
        for (v in standaloneViews) {
            (v as RoundedView).setCornerRadius(cornerRadius)
        }
        // All three tabbed pagers share the same radius as the standalone boxes.
        val tabbedViewPagers = listOf(myCardsViewPager, myProfileViewPager, savedDraftsViewPager)
        for (vp in tabbedViewPagers) {
            vp.setCornerRadius(cornerRadius)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and runs the full setup; a recreated view reuses the
        // retained layout and just refreshes its data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_menu_right, container, false)
            setupViews()
        } else refreshContent()
        Log.d("blah", "Right Fragment Loaded")
        return rootView
    }

    /**
     * Refreshes every section in order, then sets the shared companion flag that isLoaded reports.
     */
    fun refreshContent() {
        updateMyCardsSection()
        updateDuplicatesSection()
        updateCollectionsSection()
        updateProfileSection()
        updateBadgesSection()
        updateSavedDraftsBest()
        updateSavedSquadsBest()
        initialized = true
    }

    /**
     * setupWithViewPager with autoRefresh true keeps each TabLayout's tabs in step with its
     * pager's adapter.
     */
    fun setupViews() {
        myCardsTabLayout.setupWithViewPager(myCardsViewPager, true)
        myProfileTabLayout.setupWithViewPager(myProfileViewPager, true)
        savedDraftsTabLayout.setupWithViewPager(savedDraftsViewPager, true)
        // When fewer than three owned or duplicate players exist, the card slots show fixed
        // artwork from drawables named by these prefixes plus "_big" instead of real players.
        val randomCards = listOf("totw_gold", "legend", "otw")
        if (PlayerCache.ownedPlayers.size < 3) {
            for (i in 0 until 3) loadImage(
                myCardsCards[i].bottomCard,
                getDrawableResId("${randomCards[i]}_big")
            )
        }
        if (PlayerCache.duplicatePlayers.size < 3) {
            for (i in 0 until 3) loadImage(
                duplicatesCards[i].bottomCard,
                getDrawableResId("${randomCards[i]}_big")
            )
        }
        // Tap handlers are bound before refreshContent and before layout, so the boxes respond
        // even while the layout adjustment below is still pending.
        bindMenuBoxes()
        refreshContent()
        // The aspect check and corner radii need real sizes, so they wait until rootView has been
        // laid out.
        rootView!!.runAfterLayout {
            Log.i("blah", "Right Fragment onLayoutReady")
            val parentRatio = contentArea.height.toFloat() / contentArea.width.toFloat()
            // Only layouts taller than 1.53 times their width are adjusted; a 1000 × 1920 area has
            // a ratio of 1.92, so P becomes 1.36935 / 1.92 ≈ 0.713.
            if (parentRatio > 1.53f) {
                val layoutParams = contentArea.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.P = 1.36935f / parentRatio
                // The modified params are assigned back to contentArea so the new value is applied
                // to the view.
                contentArea.layoutParams = layoutParams
            }
            applyCornerRadiiToViews()
        }
    }

    /**
     * The retained rootView is detached from its old container because Android refuses to add a
     * view that still has a parent, which would break the reuse in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView?.let { removeFromParent(it) }
    }

    /**
     * initialized is shared by every instance of this fragment; it becomes true after the first
     * refreshContent and is read only through isLoaded.
     */
    companion object {
        private var initialized = false

        val isLoaded get() = initialized
    }
}

// Bingo daily challenges count as completed once their special badge is won.
private val BingoDailyManager.completedCount get() = getChallenges().count { it.hasSpecialBadge() }
