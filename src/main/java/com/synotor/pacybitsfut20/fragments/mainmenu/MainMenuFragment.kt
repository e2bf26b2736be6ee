/*
 * Builds the game's main menu: a three-page ViewPager whose centre page is one layout inflated
 * once and kept for the fragment's lifetime, between two side fragments taken from MainActivity.
 * onCreateView inflates the centre page on first use, or refreshes it on later calls, then may
 * show an update or message prompt before returning a new pager. initViews links the tab strips,
 * installs the tap handlers and then calls refreshMainMenu, which returns early until the SBC and
 * lightning-pack loaders are ready and otherwise redraws each tile from PrefsStore and the shared
 * helpers. Tap handlers are PagerTouchListener objects stored on each button's tap_handler tag, so
 * later refreshes can swap their drawables.
 */
package com.synotor.pacybitsfut20.fragments.mainmenu

import com.synotor.pacybitsfut20.fragments.P
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.synotor.pacybitsfut20.ActionType
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.objectives.WeeklyObjectives
import com.synotor.pacybitsfut20.sbc.SbcSet
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.chemistry.RemoteConfig.INSTANCE as RemoteConfig
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager
import com.synotor.pacybitsfut20.packs.LightningPacks
import com.synotor.pacybitsfut20.migrations.PlayerCache as DbcHelper
import com.synotor.pacybitsfut20.sbc.SbcChallenge
import com.synotor.pacybitsfut20.sbc.SbcGroup
import com.synotor.pacybitsfut20.sbc.SbcHelper
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CustomPackCover
import com.synotor.pacybitsfut20.customViews.CustomSBCBadge
import com.synotor.pacybitsfut20.customViews.widgets.MainMenuViewPager
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.getSelectedMode
import com.synotor.pacybitsfut20.isTutorialEnabled
import com.synotor.pacybitsfut20.onlineDraftHelper
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.setMultiplayerReady
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.Analytics as SocialLinks
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pulse
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setImage
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.stopAnimation
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.PagerTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils
import com.synotor.pacybitsfut20.woHelper2
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("SetTextI18n")
class MainMenuFragment : Fragment() {
    /**
     * Kept across view recreations: onCreateView inflates it only while it is null, and the pager
     * adapter re-adds this same view as the centre page.
     */
    var rootView: View? = null
        private set

    /**
     * Guards the badge half of updateSbcSection, so the three SBC badges are picked once per
     * fragment instance while the count and progress bar update on every refresh.
     */
    var sbcLoaded = false
    
    /**
     * Resource ids for the normal and pressed tile images; applyBetaDrawables and updateStorePacks
     * may replace them, and setupTapHandlers hands the values current at that time to each
     * PagerTouchListener.
     */
    private var enterDraftDrawable = R.drawable.main_menu_box_enter_draft
    private var enterDraftHighlightedDrawable = R.drawable.main_menu_box_enter_draft_highlighted
    private var openPacksDrawable = R.drawable.main_menu_box_open_packs
    private var openPacksHighlightedDrawable = R.drawable.main_menu_box_open_packs_highlighted
    private var storeDrawable = R.drawable.main_menu_box_store
    private var storeHighlightedDrawable = R.drawable.main_menu_box_store_highlighted
    
    // Cached Views
    val contentArea by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.contentArea) }
    private val enterDraftButton by lazy { rootView!!.findViewById<View>(R.id.enterDraftButton) }
    private val enterDraftBackground by lazy { rootView!!.findViewById<ImageView>(R.id.enterDraftBackground) }
    private val openPacksButton by lazy { rootView!!.findViewById<View>(R.id.openPacksButton) }
    private val openPacksBackground by lazy { rootView!!.findViewById<ImageView>(R.id.openPacksBackground) }
    private val openPacksFreeSpecialPackBanner by lazy { rootView!!.findViewById<View>(R.id.openPacksFreeSpecialPackBanner) }
    private val sbcViewPager by lazy { rootView!!.findViewById<MainMenuViewPager>(R.id.sbcViewPager) }
    private val sbcTabLayout by lazy { rootView!!.findViewById<TabLayout>(R.id.sbcTabLayout) }
    private val sbcButton by lazy { rootView!!.findViewById<View>(R.id.sbcButton) }
    private val sbcBackground by lazy { rootView!!.findViewById<ImageView>(R.id.sbcBackground) }
    private val sbcCount by lazy { rootView!!.findViewById<TextView>(R.id.sbcCount) }
    private val sbcProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.sbcProgressBar) }
    private val sbcNewSBCBanner by lazy { rootView!!.findViewById<View>(R.id.sbcNewSBCBanner) }
    /**
     * Looks up sbcBadge1 to sbcBadge3 by resource name, so list index 0 is the view whose id ends
     * in 1; sbcBanners and storePacks follow the same pattern.
     */
    private val sbcBadges by lazy { (1..3).map { rootView!!.findViewById<CustomSBCBadge>(getIdResourceId("sbcBadge$it")) } }
    private val sbcBanners by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("sbcBadgeBanner$it")) } }
    private val squadBuilderButton by lazy { rootView!!.findViewById<View>(R.id.squadBuilderButton) }
    private val squadBuilderBackground by lazy { rootView!!.findViewById<ImageView>(R.id.squadBuilderBackground) }
    private val squadBuilderBest by lazy { rootView!!.findViewById<TextView>(R.id.squadBuilderBest) }
    private val versusAIButton by lazy { rootView!!.findViewById<View>(R.id.versusAIButton) }
    private val versusAIBackground by lazy { rootView!!.findViewById<ImageView>(R.id.versusAIBackground) }
    private val objectivesViewPager by lazy { rootView!!.findViewById<MainMenuViewPager>(R.id.objectivesViewPager) }
    private val objectivesTabLayout by lazy { rootView!!.findViewById<TabLayout>(R.id.objectivesTabLayout) }
    private val weeklyButton by lazy { rootView!!.findViewById<View>(R.id.weeklyButton) }
    private val weeklyBackground by lazy { rootView!!.findViewById<ImageView>(R.id.weeklyBackground) }
    private val weeklyTimer by lazy { rootView!!.findViewById<ImageView>(R.id.weeklyTimer) }
    private val weeklyTimeLeftLabel by lazy { rootView!!.findViewById<TextView>(R.id.weeklyTimeLeftLabel) }
    private val weeklyRemainingLabel by lazy { rootView!!.findViewById<TextView>(R.id.weeklyRemainingLabel) }
    private val weeklyProgressRing by lazy { rootView!!.findViewById<ProgressBar>(R.id.weeklyProgressRing) }
    private val weeklyCount by lazy { rootView!!.findViewById<TextView>(R.id.weeklyCount) }
    private val weeklyClaimRewardsImage by lazy { rootView!!.findViewById<ImageView>(R.id.weeklyClaimRewardsImage) }
    private val weeklyClaimRewardsCircle by lazy { rootView!!.findViewById<ImageView>(R.id.weeklyClaimRewardsCircle) }
    private val weeklyClaimRewardsLabel by lazy { rootView!!.findViewById<TextView>(R.id.weeklyClaimRewardsLabel) }
    private val weeklyClaimRewardsGift by lazy { rootView!!.findViewById<ImageView>(R.id.weeklyClaimRewardsGift) }
    private val dailyButton by lazy { rootView!!.findViewById<View>(R.id.dailyButton) }
    private val dailyBackground by lazy { rootView!!.findViewById<ImageView>(R.id.dailyBackground) }
    private val dailyTimer by lazy { rootView!!.findViewById<ImageView>(R.id.dailyTimer) }
    private val dailyTimeLeftLabel by lazy { rootView!!.findViewById<TextView>(R.id.dailyTimeLeftLabel) }
    private val dailyRemainingLabel by lazy { rootView!!.findViewById<TextView>(R.id.dailyRemainingLabel) }
    private val dailyProgressCircle by lazy { rootView!!.findViewById<ImageView>(R.id.dailyProgressCircle) }
    private val dailyDayNumber by lazy { rootView!!.findViewById<TextView>(R.id.dailyDayNumber) }
    private val dailyCount by lazy { rootView!!.findViewById<TextView>(R.id.dailyCount) }
    private val dailyGift by lazy { rootView!!.findViewById<ImageView>(R.id.dailyClaimRewardsGift) }
    private val storeButton by lazy { rootView!!.findViewById<View>(R.id.storeButton) }
    private val storeBackground by lazy { rootView!!.findViewById<ImageView>(R.id.storeBackground) }
    private val storeDefaultPacks by lazy { rootView!!.findViewById<ImageView>(R.id.storeDefaultPacks) }
    private val storeLightningRoundBanner by lazy { rootView!!.findViewById<View>(R.id.storeLightningRoundBanner) }
    private val storePacks by lazy { (1..3).map { rootView!!.findViewById<CustomPackCover>(getIdResourceId("storePack$it")) } }
    private val latestPlayersButton by lazy { rootView!!.findViewById<View>(R.id.latestPlayersButton) }
    private val latestPlayersBackground by lazy { rootView!!.findViewById<ImageView>(R.id.latestPlayersBackground) }
    private val latestPlayersNewBanner by lazy { rootView!!.findViewById<ImageView>(R.id.latestPlayersNewBanner) }
    /**
     * Its alpha doubles as the flag for whether the remote message image is showing:
     * updateLatestPlayers loads the image only while alpha is 0, and the latest-players tap
     * handler only opens the link while alpha is not 0.
     */
    val latestPlayersFirebaseBackground by lazy { rootView!!.findViewById<ImageView>(R.id.latestPlayersFirebaseBackground) }
    val latestPlayersCards by lazy { (1..3).map { rootView!!.findViewById<CardSmall>(getIdResourceId("latestPlayersCard$it")) } }
    
    /**
     * Runs each time the menu is shown; rootView outlives the view, so only the first call
     * inflates and initialises, and later calls just refresh the tiles.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marks the menu as the screen shown, as every other screen does for itself; the menu's
        // buttons and back handling read it.
        MainActivity.setCurrentScreen("mainMenu")
        // The menu has no action bar, as initToolbar leaves it at start; the screens it opens show theirs.
        MainActivity.mainActivity.supportActionBar!!.hide()
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_menu_center, container, false)
            // LayoutTimeLogger receives the inflate time, so the callback that runs after layout
            // can use it.
            rootView!!.runAfterLayout(LayoutTimeLogger(System.currentTimeMillis()))
            // Must run after rootView is set, because every lazy view lookup dereferences rootView
            // with !!.
            initViews()
        } else refreshMainMenu()
        // The two remote flags are cleared before their prompt is shown, so each prompt appears
        // once per flag set; the update prompt takes precedence, and when both flags are set the
        // message prompt waits for a later call.
        if (RemoteConfig.isAndroidUpdateRequired()) {
            RemoteConfig.setAndroidUpdateRequired(false)
            MainActivity.accessor.promptView.show(
                "NEW VERSION AVAILABLE",
                "A new version of the app is available. Please click below to update to the latest version.",
                "UPDATE",
                2,
                cancelable = false,
                dismissAction = MainMenuRateUsAction
            )
        } else if (RemoteConfig.isMessageRequiresUpdate()) {
            RemoteConfig.setMessageRequiresUpdate(false)
            // Records which message number has been shown, in firebaseMessageUpdateNumber.
            PrefsStore.instance.putValue(RemoteConfig.getMessageUpdateNumber(), PrefKey.firebaseMessageUpdateNumber)
            MainActivity.accessor.promptView.show(
                "❗PLEASE READ❗",
                RemoteConfig.getMessage(),
                "OK",
                1,
                cancelable = false
            )
        }
        // A new pager is built on every call while the centre view is reused; its id comes from
        // pagesId, which stays fixed for this fragment, so FragmentPagerAdapter finds the side
        // fragments it already added instead of creating them again.
        return ViewPager(inflater.context).apply {
            id = pagesId
            adapter = MainMenuPagesAdapter()
            // Starts on the centre page, which holds the menu tiles; pages 0 and 2 are the side
            // fragments.
            currentItem = 1
        }
    }

    // The menu's three pages, left, centre and right: the side pages are child fragments, the
    // centre page is this fragment's own view. The pager keeps one id for this fragment, so its
    // child fragments are found again each time the menu is shown.
    private val pagesId = View.generateViewId()

    /**
     * Mixes two kinds of page object: positions 0 and 2 use the normal fragment handling, while
     * position 1 returns rootView itself, so every override checks whether it was given a View or
     * a Fragment.
     */
    private inner class MainMenuPagesAdapter : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // getItem is only called for positions 0 and 2, because instantiateItem handles position 1
        // without calling super.
        override fun getCount() = 3
        override fun getItem(position: Int): Fragment =
            if (position == 0) MainActivity.mainActivity.mainMenuLeftFragment else MainActivity.mainActivity.mainMenuRightFragment
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            if (position == 1) rootView!!.also { container.addView(it) } else super.instantiateItem(container, position)
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            if (`object` is View) container.removeView(`object`) else super.destroyItem(container, position, `object`)
        override fun isViewFromObject(view: View, `object`: Any) =
            if (`object` is View) view == `object` else super.isViewFromObject(view, `object`)
        // FragmentPagerAdapter.setPrimaryItem casts its object to Fragment, so the centre View is
        // not passed on; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected side
        // fragment is resumed.
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is Fragment) super.setPrimaryItem(container, position, `object`)
        }
    }

    /**
     * Detaches the kept rootView from the pager that is going away, so the next onCreateView can
     * add it to a new pager, and stops any timer pulse started by the objectives tiles.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView?.removeFromParent()
        weeklyTimer.stopAnimation()
        dailyTimer.stopAnimation()
    }

    /**
     * Needs measured sizes, so initViews calls it from a runAfterLayout callback; before layout
     * the height would be 0 and so would every radius.
     */
    private fun applyCornerRadius() {
        // The radius is 4.5% of the draft button's height; for example, a height of 400 px gives
        // 18 px. The same radius is applied to every tile.
        val cornerRadius = enterDraftButton.height * 0.045f
        listOf(
            enterDraftButton,
            openPacksButton,
            versusAIButton,
            storeButton,
            latestPlayersButton
        ).forEach { (it as RoundedView).setCornerRadius(cornerRadius) }
        listOf(sbcViewPager, objectivesViewPager).forEach { it.setCornerRadius(cornerRadius) }
    }
    
    /**
     * Call order matters: the tap handlers must exist before refreshMainMenu, because
     * applyBetaDrawables and updateStorePacks read each listener back from the button's tag to
     * swap its drawables.
     */
    fun initViews() {
        // With autoRefresh true, each tab strip rebuilds its tabs whenever its pager's adapter
        // changes.
        sbcTabLayout.setupWithViewPager(sbcViewPager, true)
        objectivesTabLayout.setupWithViewPager(objectivesViewPager, true)
        setupTapHandlers()
        refreshMainMenu()
        rootView!!.runAfterLayout {
            // Uses the content area's measured size, so it runs only after layout; for example,
            // 1080 x 1920 gives a ratio of about 1.778.
            val heightToWidthRatio = contentArea.height.toFloat() / contentArea.width
            // The flag is true only when the ratio is above 1.52, so 1.778 sets it and 1.5 clears
            // it.
            setMultiplayerReady(heightToWidthRatio > 1.52f)
            // Only ratios above 1.53 change P, to 1.36935 divided by the ratio; for 1.778 that is
            // about 0.770. Ratios between 1.52 and 1.53 set the multiplayer flag but leave the
            // layout alone.
            if (heightToWidthRatio > 1.53f) {
                contentArea.layoutParams = (contentArea.layoutParams as ConstraintLayout.LayoutParams).apply {
                    P = 1.36935f / heightToWidthRatio
                }
            }
            applyCornerRadius()
            // Picks the objectives tab only after layout, once the objectives pager has been laid
            // out.
            selectObjectivesTab()
        }
    }
    
    /**
     * Only redraws when the SBC helper and the lightning packs are both initialised and the view
     * exists; otherwise it calls AppUtils.checkConnection and leaves everything as it is.
     */
    fun refreshMainMenu() {
        if (!SbcLoader.dataHelperReady() || !PacksLoader.isInitialized() || rootView == null) {
            AppUtils.checkConnection()
            return
        }
        applyBetaDrawables()
        updateFreeSpecialPackBanner()
        updateSbcSection()
        updateBestSquad()
        updateEmptySection()
        updateWeeklyObjectives()
        updateDailyObjectives()
        updateStorePacks()
        updateLatestPlayers()
        MyApplication.instance.serverHelper.setAdType(ActionType.none)
        // The flag lives in the companion, so it stays true for any later instance once any menu
        // has refreshed fully.
        initialized = true
    }

    /**
     * The argument is true when ads are not ready or the difference is below 12 * 60 * 60 = 43200.
     * For example, a difference of 40000 passes true, and 50000 passes false provided ads are
     * ready.
     */
    fun updateFreeSpecialPackBanner() {
        openPacksFreeSpecialPackBanner.setInvisible(
            !AppState.isAdsReady() ||
            getSelectedMode() - PrefsStore.instance.getInt(PrefKey.lastTimeReceivedFreeSpecialPack) < 12 * 60 * 60
        )
    }

    /**
     * Updates the counts and progress bar on every call, but picks the three badges only until
     * sbcLoaded is set.
     */
    fun updateSbcSection() {
        // Sums, over categories 0 to 3, the stored sbc_category_sbcs_N value minus that group's
        // completed count. The call passes true only when the total is 0, for example stored 5, 3,
        // 0, 2 against completed 5, 3, 0, 2. Groups must have at least four entries.
        sbcNewSBCBanner.setGoneOrVisible(
            (0..3).map {
                PrefsStore.instance.getIntByName("sbc_category_sbcs_$it") - MyApplication.instance.sbcHelper.groups[it].getCompletedCount()
            }.sum() == 0
        )
        sbcCount.text = MyApplication.instance.sbcHelper.completedCount.formatWithCommas() + " / " + MyApplication.instance.sbcHelper.totalCount.formatWithCommas()
        // Posted to the handler, so the bar is set on a later pass of the main loop rather than
        // during this refresh.
        MainActivity.accessor.handler.post {
            // The progress is on a 0 to 1000 scale. For example, 7 of 1400 completed gives 5,
            // which the next line raises to 50, so a small nonzero progress stays visible; exactly
            // 0 stays 0.
            sbcProgressBar.progress = (MyApplication.instance.sbcHelper.completedCount * 1000) / MyApplication.instance.sbcHelper.totalCount
            sbcProgressBar.progress = if (sbcProgressBar.progress == 0 || sbcProgressBar.progress > 50) sbcProgressBar.progress else 50
        }
        if (sbcLoaded) return
        // Refreshes liveSbcs before they are read below.
        MyApplication.instance.sbcHelper.filterLiveSbcs()
        // Only the first remaining live entry is used: one with badgeLevel not -1 that is not
        // complete.
        val liveSbcs = MyApplication.instance.sbcHelper.liveSbcs.filter {
            it.badgeLevel != -1 && !it.isComplete()
        }.toList()
        // The highest priority over every SBC in every group; maxOrNull()!! requires at least one.
        val highestPriority = MyApplication.instance.sbcHelper.groups.flatMap { it.sbcs }.map { it.priority }.maxOrNull()!!
        // Every incomplete SBC sharing that top priority is queued after the live one, so the list
        // can hold more than three; only indices 0 to 2 are displayed.
        val highestPriorityChallenges = MyApplication.instance.sbcHelper.groups.flatMap { it.sbcs }.filter {
            it.priority == highestPriority && !it.isComplete()
        }.toList()
        val allSBCs = ArrayList<Any>()
        if (liveSbcs.isNotEmpty()) {
            allSBCs.add(liveSbcs[0])
        }
        highestPriorityChallenges.forEach {
            allSBCs.add(it)
        }
        // Pads the list to exactly three with the remaining SBCs in comparator order. For example,
        // a size of 1 runs i = 0..1 and adds two; a size of 0 adds three. This needs enough
        // remaining entries.
        if (allSBCs.size < 3) {
            val otherChallenges = MyApplication.instance.sbcHelper.groups.flatMap { it.sbcs }.filter {
                !(it.priority == highestPriority && !it.isComplete())
            }.toList().sortedWith(BooleanDescendingComparator())
            for (i in 0..(2 - allSBCs.size)) {
                allSBCs.add(otherChallenges[i])
            }
        }
        (0..2).forEach {
            sbcBadges[it].set(allSBCs[it])
            if (allSBCs[it] is SbcChallenge) {
                sbcBanners[it].setGoneOrVisible(false)
                sbcBanners[it].loadImage(R.drawable.main_menu_box_sbc_banner_live)
            } else if (allSBCs[it] is SbcGroup) {
                sbcBanners[it].setGoneOrVisible((allSBCs[it] as SbcGroup).priority != highestPriority || (allSBCs[it] as SbcGroup).isComplete())
                sbcBanners[it].loadImage(R.drawable.main_menu_box_sbc_banner_new)
            }
        }
        // Set last, so any exception above leaves the badge selection to be retried on the next
        // refresh.
        sbcLoaded = true
    }

    fun updateBestSquad() {
        val bestScore = PrefsStore.instance.getInt(PrefKey.bestSavedSquad)
        // A stored 0 is treated as no best squad yet and shows a dash; any other value is shown as
        // a number.
        squadBuilderBest.text = if (bestScore == 0) "-" else bestScore.toString()
    }

    fun updateEmptySection() {

    }
    
    /**
     * Every call first restores the default look (timer, labels and count showing, claim views
     * hidden, grey colours), because the same views carry over the state from earlier refreshes.
     * The first matching branch below then overrides it.
     */
    fun updateWeeklyObjectives() {
        // The remaining time is converted to day, hour, minute and second parts before formatting.
        weeklyTimeLeftLabel.text = AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.INSTANCE.secondsUntilWeekStart()), true)
        weeklyRemainingLabel.text = "Remaining"
        weeklyCount.text = "${woHelper2.getCompletedCount()}/${woHelper2.getTotalCount()}"
        // The ring's max is the objective count and its progress the completed count; for example,
        // 4 of 10 fills 40%.
        weeklyProgressRing.max = woHelper2.getTotalCount()
        weeklyProgressRing.progress = woHelper2.getCompletedCount()
        listOf(weeklyTimer, weeklyTimeLeftLabel, weeklyRemainingLabel, weeklyCount).forEach { it.setInvisible(false) }
        listOf(weeklyClaimRewardsImage, weeklyClaimRewardsCircle, weeklyClaimRewardsLabel, weeklyClaimRewardsGift).forEach { it.setInvisible(true) }
        weeklyCount.applyTextColor(Color.WHITE)
        weeklyTimeLeftLabel.applyTextColor("#505A60".parseColor())
        weeklyRemainingLabel.applyTextColor("#505A60".parseColor())
        weeklyTimer.tintImage("#505A60".parseColor())
        // Here isRewardClaimed maps to noneCompletedUnclaimed, so "claimed" means no completed
        // objective is waiting to be claimed.
        if (woHelper2.isCompleted() && woHelper2.isRewardClaimed()) {
            weeklyRemainingLabel.text = "New Rewards"
            weeklyClaimRewardsCircle.setInvisible(false)
        } else if ((woHelper2.isCompleted() && !woHelper2.isRewardClaimed()) || (PrefsStore.instance.contains(PrefKey.weeklyObjectivesToBeUsedNext) && !woHelper2.isRewardClaimed())) {
            listOf(weeklyTimer, weeklyTimeLeftLabel, weeklyRemainingLabel, weeklyCount).forEach { it.setInvisible(true) }
            listOf(weeklyClaimRewardsImage, weeklyClaimRewardsCircle, weeklyClaimRewardsLabel, weeklyClaimRewardsGift).forEach { it.setInvisible(false) }
        } else if (PrefsStore.instance.getBoolean(PrefKey.weeklyObjectivesNew)) {
            weeklyCount.text = "NEW"
            weeklyCount.applyTextColor("#FBFD1A".parseColor())
            weeklyClaimRewardsCircle.setInvisible(false)
        } else if (TimeUtils.INSTANCE.secondsUntilWeekStart() < 24 * 60 * 60) {
            weeklyTimeLeftLabel.applyTextColor("#FB5460".parseColor())
            weeklyRemainingLabel.applyTextColor("#FB5460".parseColor())
            weeklyTimer.tintImage("#FB5460".parseColor())
            weeklyTimer.pulse(1f, 0.9f, 1000)
        }
    }
    
    /**
     * dataHelper is shared with the daily tap handler; it is created here, if still missing, when
     * isTutorialEnabled() is true.
     */
    fun updateDailyObjectives() {
        if (dataHelper == null && isTutorialEnabled()) {
            dataHelper = DailyObjectivesManager()
        }
        dailyTimeLeftLabel.text = AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.INSTANCE.secondsUntilDayReset()), true)
        // With no manager, the tile shows the no-internet image with empty labels and an empty
        // circle, and stops there.
        if (dataHelper == null) {
            dailyGift.setInvisible(false)
            dailyGift.setImage(R.drawable.main_menu_box_daily_no_internet)
            dailyDayNumber.text = ""
            dailyCount.text = ""
            dailyProgressCircle.setImage(R.drawable.main_menu_box_daily_circle_0)
            return
        }
        dataHelper!!.let {
            // Days must hold at least seven entries. The gift shows when day seven (index 6) is
            // completed, or all objectives are, while isRewardClaimed (mapped to
            // isNoDayInProgress) is false.
            if ((it.getDays()[6].isCompleted() && !it.isRewardClaimed()) || (it.isCompleted() && !it.isRewardClaimed())) {
                dailyGift.setInvisible(false)
                dailyGift.setImage(R.drawable.main_menu_box_weekly_icon_rewards)
                dailyDayNumber.text = ""
                dailyCount.text = ""
                dailyProgressCircle.setImage(R.drawable.main_menu_box_daily_circle_0)
                return
            }
            dailyGift.setInvisible(true)
            // The count picks both the label and the drawable by name; for example, 2 completed
            // gives "2/3" and main_menu_box_daily_circle_2. The circle drawables are assumed to
            // cover 0 to 3.
            val completedObjectives = it.getObjectives().filter { objective -> objective.isCompleted() }.size
            dailyDayNumber.text = "DAY ${dataHelper!!.getDayNumber()}"
            dailyCount.text = "$completedObjectives/3"
            dailyProgressCircle.setImage("main_menu_box_daily_circle_$completedObjectives".getDrawableResId())
            // Red and pulsing only in the last 4 * 60 * 60 = 14400 seconds before the reset while
            // fewer than three objectives are done; otherwise it sets grey again, which covers a
            // red tint left from an earlier call.
            if (TimeUtils.INSTANCE.secondsUntilDayReset() < 4 * 60 * 60 && completedObjectives < 3) {
                dailyTimeLeftLabel.applyTextColor("#FB5460".parseColor())
                dailyRemainingLabel.applyTextColor("#FB5460".parseColor())
                dailyTimer.tintImage("#FB5460".parseColor())
                dailyTimer.pulse(1f, 0.9f, 1000)
            } else {
                dailyTimeLeftLabel.applyTextColor("#505A60".parseColor())
                dailyRemainingLabel.applyTextColor("#505A60".parseColor())
                dailyTimer.tintImage("#505A60".parseColor())
            }
        }
    }
    
    /**
     * A non-empty lightning-pack list switches the tile to its lightning images, and the stored
     * PagerTouchListener is updated too so press feedback matches the new background.
     */
    fun updateStorePacks() {
        val lightningWeekendPacks = MyApplication.instance.packsHelper.lightningPacksFiltered.isNotEmpty()
        storeDrawable = if (lightningWeekendPacks) R.drawable.main_menu_box_store_lightning else R.drawable.main_menu_box_store
        storeHighlightedDrawable = if (lightningWeekendPacks) R.drawable.main_menu_box_store_lightning_highlighted else R.drawable.main_menu_box_store_highlighted
        storeBackground.setImageResourceSafe(storeDrawable)
        (storeButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setDrawable(storeDrawable)
        (storeButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setHighlightedDrawable(storeHighlightedDrawable)
        storeLightningRoundBanner.setInvisible(!lightningWeekendPacks)
        storeDefaultPacks.setInvisible(lightningWeekendPacks)
        // All three pack slots are hidden first, then only as many as there are packs are shown;
        // for example, 2 packs leave slot 3 hidden, and 5 packs fill all three and the extras are
        // skipped.
        storePacks.forEach { it.setInvisible(true) }
        MyApplication.instance.packsHelper.lightningPacksFiltered.forEachIndexed { index, it ->
            if (index > 2) return@forEachIndexed
            storePacks[index].setPack(it, showTag = true)
            storePacks[index].setInvisible(false)
        }
    }
    
    fun updateLatestPlayers() {
        latestPlayersNewBanner.setInvisible(!PrefsStore.instance.getBoolean(PrefKey.latestPlayersNew))
        // The cards are filled only while the first one is empty, so they are set once and kept on
        // later refreshes.
        if (latestPlayersCards[0].isPlayerEmpty()) {
            // The helper's latest players are used only when at least 3125 cached players exist
            // and latestUpdateNumber is above 58; otherwise three fixed ids are looked up through
            // findByIdOrNew.
            if (DbcHelper.getPlayers().size >= 3125 && PrefsStore.instance.getInt(PrefKey.latestUpdateNumber) > 58) {
                for (i in 0..2) {
                    latestPlayersCards[i].set(MyApplication.instance.updatesHelper.latestPlayers[i])
                }
            } else {
                val latestPlayers = listOf("id-a6", "id-a5", "id-a4").map { Player.findByIdOrNew(it) }
                repeat(3) {
                    latestPlayersCards[it].set(latestPlayers[it])
                }
            }
        }
        // The remote image shows only while an image URL is stored and its click count is below
        // the clicks needed; each tap through the handler adds one, so it hides on the first
        // refresh after the target is reached.
        if (PrefsStore.instance.getJsonString(PrefKey.latestPlayersMessageImgurUrl) != null && PrefsStore.instance.getInt(PrefKey.latestPlayersMessageClicksSoFar) < PrefsStore.instance.getInt(PrefKey.latestPlayersMessageClicksNeeded)) {
            // Loading only when alpha is 0 avoids a new Glide request on every refresh; alpha is
            // then set to 1 immediately, without waiting for the image to finish loading.
            if (latestPlayersFirebaseBackground.alpha == 0f) {
                Glide.with(MyApplication.instance)
                    .load(PrefsStore.instance.getJsonString(PrefKey.latestPlayersMessageImgurUrl))
                    .into(latestPlayersFirebaseBackground)
                latestPlayersFirebaseBackground.alpha = 1f
            }
        } else {
            latestPlayersFirebaseBackground.alpha = 0f
        }
    }
    
    /**
     * Runs on every refresh but only ever switches to the beta images; nothing here switches back
     * once getDefaultMode() returns 1 again for this instance.
     */
    private fun applyBetaDrawables() {
        if (AppState.getDefaultMode() != 1) {
            enterDraftDrawable = R.drawable.main_menu_box_enter_draft_beta
            enterDraftHighlightedDrawable = R.drawable.main_menu_box_enter_draft_beta_highlighted
            openPacksDrawable = R.drawable.main_menu_box_open_packs_beta
            openPacksHighlightedDrawable = R.drawable.main_menu_box_open_packs_beta_highlighted
            enterDraftBackground.setImageResourceSafe(enterDraftDrawable)
            openPacksBackground.setImageResourceSafe(openPacksDrawable)
            (enterDraftButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setDrawable(enterDraftDrawable)
            (enterDraftButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setHighlightedDrawable(enterDraftHighlightedDrawable)
            (openPacksButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setDrawable(openPacksDrawable)
            (openPacksButton.getTag(R.id.tap_handler) as? PagerTouchListener)?.setHighlightedDrawable(openPacksHighlightedDrawable)
        }
    }

    // Shows a page of the SBC/DBC section (the DBC panel returns to its first page)
    fun showSbcPage(page: Int) = sbcViewPager.setCurrentItem(page, true)

    /**
     * isActive is defined below as the opposite of isCompleted for the daily manager. So: daily
     * done and weekly done shows tab 1, daily running and weekly not done keeps the current tab,
     * and any other case, including a missing manager, picks a tab with randomInt(0, 1).
     */
    private fun selectObjectivesTab() {
        if (dataHelper != null && !dataHelper!!.isActive() && woHelper2.isCompleted()) {
            objectivesViewPager.setCurrentItem(1, false)
            return
        }
        if (dataHelper != null && dataHelper!!.isActive() && !woHelper2.isCompleted()) {
            return
        }
        objectivesViewPager.setCurrentItem(randomInt(0, 1), false)
    }

    /**
     * Each listener receives the tile image, an optional overlay (always null here), an optional
     * tab strip and pager for swipeable tiles, the normal and pressed drawables, and the tap
     * action. The SBC and squad-builder tiles share the SBC pager, and the weekly and daily tiles
     * share the objectives pager.
     */
    private fun setupTapHandlers() {
        enterDraftButton.setTapHandler(PagerTouchListener(enterDraftBackground,
            null,
            null, 
            null,
            enterDraftDrawable,
            enterDraftHighlightedDrawable,
            MainMenuDraftAction))
        openPacksButton.setTapHandler(PagerTouchListener(openPacksBackground,
            null,
            null, 
            null,
            openPacksDrawable,
            openPacksHighlightedDrawable,
            MainMenuOpenPacksAction))
        // Passing the tab strip and pager lets this listener work with the pager the tile sits in,
        // which plain tiles pass as null.
        sbcButton.setTapHandler(PagerTouchListener(sbcBackground,
            null,
            sbcTabLayout,
            sbcViewPager,
            R.drawable.main_menu_box_sbc,
            R.drawable.main_menu_box_sbc_highlighted,
            MainMenuSbcAction))
        squadBuilderButton.setTapHandler(PagerTouchListener(squadBuilderBackground,
            null,
            sbcTabLayout,
            sbcViewPager,
            R.drawable.main_menu_box_squad_builder,
            R.drawable.main_menu_box_squad_builder_highlighted,
            MainMenuSquadBuilderAction))
        versusAIButton.setTapHandler(PagerTouchListener(versusAIBackground,
            null,
            null, 
            null,
            R.drawable.main_menu_box_versus_ai,
            R.drawable.main_menu_box_versus_ai_highlighted,
            MainMenuVersusAiAction))
        weeklyButton.setTapHandler(PagerTouchListener(weeklyBackground,
            null,
            objectivesTabLayout,
            objectivesViewPager,
            R.drawable.main_menu_box_weekly,
            R.drawable.main_menu_box_weekly_highlighted,
            MainMenuWeeklyObjectivesAction))
        // The tap first tries to create the missing daily manager the same way
        // updateDailyObjectives does, redrawing the tile before opening the dialog. If the manager
        // cannot be created, it shows the no-internet prompt. Every tap is logged.
        dailyButton.setTapHandler(PagerTouchListener(dailyBackground,
            null,
            objectivesTabLayout,
            objectivesViewPager,
            R.drawable.main_menu_box_daily,
            R.drawable.main_menu_box_daily_highlighted,
            {
                if (dataHelper == null) {
                    if (isTutorialEnabled()) {
                        dataHelper = DailyObjectivesManager()
                        updateDailyObjectives()
                        AppComponents.dialogDailyObjectives.show()
                    } else {
                        MainActivity.accessor.promptView.show(
                            "NO INTERNET",
                            "You need to be connected to Internet in order to access Daily Objectives.",
                            "OK", 1
                        )
                    }
                } else {
                    AppComponents.dialogDailyObjectives.show()
                }
                SocialLinks.logEvent("Main Menu", "Daily Objectives")
            }))
        // The drawables passed here are the values at setup; updateStorePacks later replaces them
        // through the button's tag when lightning packs appear.
        storeButton.setTapHandler(PagerTouchListener(storeBackground,
            null,
            null, 
            null,
            storeDrawable,
            storeHighlightedDrawable,
            MainMenuStoreAction))
        latestPlayersButton.setTapHandler(PagerTouchListener(latestPlayersBackground,
            null,
            null, 
            null,
            R.drawable.main_menu_box_latest_players,
            R.drawable.main_menu_box_latest_players_highlighted,
            {
                // Opens the remote link only while the message image is showing and a link URL is
                // stored, adding one to the click count first; otherwise it opens the
                // latestPlayers screen.
                if (latestPlayersFirebaseBackground.alpha != 0f && PrefsStore.instance.getJsonString(PrefKey.latestPlayersMessageLinkUrl) != null) {
                    PrefsStore.instance.incrementInt(1, PrefKey.latestPlayersMessageClicksSoFar)
                    MyApplication.instance.socialLinks.openUrl(PrefsStore.instance.getJsonString(PrefKey.latestPlayersMessageLinkUrl)!!)
                } else {
                    openFragment("latestPlayers")
                }
                SocialLinks.logEvent("Main Menu", "Latest Players")
            }))
    }

    /**
     * State shared by every MainMenuFragment instance and read by other screens without a fragment
     * reference.
     */
    companion object {
        /**
         * Set by refreshMainMenu after its first full pass and never cleared here.
         */
        private var initialized = false
        fun isInitialized() = initialized
        /** Whether the main menu is the screen shown now (notifications wait for it). */
        fun isActive() = MainActivity.currentScreen == "mainMenu"
        /**
         * Same result as isActive.
         */
        fun isShowing() = isActive()
        /** The menu's buttons ignore taps while another screen is shown or being opened. */
        fun isInteractionLocked() = !isActive()
        /** Java callers' name for this companion, and for the SBC data being loaded. */
        @JvmField val companion = this
        /**
         * Reads the same SbcHelper flag as SbcLoader.dataHelperReady, so it is true exactly when
         * refreshMainMenu's SBC check passes.
         */
        fun isSbcLoaded() = SbcHelper.isInitialized
    }
}

// The loaders' ready flags: SbcLoader is SbcHelper's, PacksLoader is LightningPacks'.
private object SbcLoader { fun dataHelperReady() = SbcHelper.isInitialized }
/**
 * refreshMainMenu's second readiness check, forwarding to LightningPacks' companion.
 */
private object PacksLoader {
    private val lightningPacks: LightningPacks.Companion = LightningPacks.Companion
    fun isInitialized() = lightningPacks.isInitialized()
}

// The names the main-menu files call, each standing for the real member named beside it.

/** The menu actions' screen change: every screen is opened by name through openFragment. */
fun showScreen(screenToLoad: String) = openFragment(screenToLoad)

/**
 * These two map the menu's names onto PagerTouchListener's normal and pressed background setters,
 * the ones the store and beta updates call.
 */
internal fun PagerTouchListener.setDrawable(res: Int) = setNormalBackgroundRes(res)

internal fun PagerTouchListener.setHighlightedDrawable(res: Int) = setPressedBackgroundRes(res)

/** The named-argument form of the PagerTouchListener constructor. */
internal fun PagerTouchListener(image: ImageView, overlay: ImageView?, buttonTabLayout: TabLayout?, pager: ViewPager?,
                                background: Int, backgroundHighlighted: Int, onSelected: () -> Unit) =
    com.synotor.pacybitsfut20.utility.PagerTouchListener(image, overlay, buttonTabLayout, pager, background, backgroundHighlighted, onSelected)

// Names this screen uses for members of the SBC, objectives and packs helpers; each points at the real one.
private val SbcHelper.groups get() = sbcGroups
/**
 * Here an SbcSet's "sbcs" are its groups, so flatMap { it.sbcs } in updateSbcSection yields those
 * group entries.
 */
private val SbcSet.sbcs get() = groups
private fun SbcSet.getCompletedCount() = totalCompletedCount
private val SbcHelper.completedCount get() = completedCount()
private val SbcHelper.totalCount get() = totalCount()
/**
 * The store tile reads the available packs under this name.
 */
private val LightningPacks.lightningPacksFiltered get() = availablePacks
private fun WeeklyObjectives.getCompletedCount() = countCompleted()
private fun WeeklyObjectives.getTotalCount() = objectiveCount
private fun WeeklyObjectives.isCompleted() = areAllCompleted()
/**
 * "Reward claimed" means no completed objective is left unclaimed; it is also true when nothing
 * has been completed.
 */
private fun WeeklyObjectives.isRewardClaimed() = noneCompletedUnclaimed()
private fun DailyObjectivesManager.getDays() = sevenDays
private fun DailyObjectivesManager.getObjectives() = threeObjectives
private fun DailyObjectivesManager.getDayNumber() = currentDayNumber
private fun DailyObjectivesManager.isCompleted() = areAllObjectivesComplete()
/**
 * Daily "reward claimed" means no day is in progress.
 */
private fun DailyObjectivesManager.isRewardClaimed() = isNoDayInProgress()
/**
 * Always the negation of isCompleted, so no daily manager can be both active and completed, which
 * selectObjectivesTab's first two checks rely on.
 */
private fun DailyObjectivesManager.isActive() = !areAllObjectivesComplete()
/**
 * Exposes the objective's isComplete property as a call, as the daily count filter uses it.
 */
private fun DailyObjective.isCompleted() = isComplete
