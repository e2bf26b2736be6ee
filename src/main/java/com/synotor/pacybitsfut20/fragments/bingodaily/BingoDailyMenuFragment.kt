/*
 * Drives a two-tab menu screen for the daily bingo mode. It reads rank and point data from
 * bingoDailyHelper to fill badges, reward rows and animated progress, and shows six card pages in
 * a second pager with an optional upgrades overlay. The root view is inflated once and kept when
 * the view is recreated, and every widget is a lazy lookup on it, so rootView must be set before
 * any widget is touched. Pager scroll listeners derive the tab slider, label colors, arrow alphas
 * and overlay fade from the swipe fraction, while tab taps and scroll buttons move the pagers
 * directly. The play button checks two conditions before it opens the game fragment.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.bingodaily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.bingo2.BingoDailyManager
import com.synotor.pacybitsfut20.customViews.LTMCardsPage
import com.synotor.pacybitsfut20.customViews.dialogs.ChoosePositionDialog
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment.Direction
import com.synotor.pacybitsfut20.ltmHelper2
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.titleView
import com.synotor.pacybitsfut20.util.*
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TabTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils
import com.synotor.pacybitsfut20.vsAiHelper

class BingoDailyMenuFragment : Fragment() {

    /**
     * Inflated only once in onCreateView and never cleared, so the lazy lookups below stay bound
     * to this same view for the fragment's lifetime.
     */
    var rootView: View? = null
        private set
    /**
     * Index of the highlighted tab, 0 or 1; set on a tap and set again when the main pager
     * settles.
     */
    var selectedTab = 0
    /**
     * Page of the card pager, clamped to 0..ltmPageCount-1 by the scroll buttons and copied from
     * the pager listener when a swipe settles.
     */
    var currentPage = 0
    /**
     * False from a tab tap until the main pager goes idle, which stops the scroll listener from
     * blending label colors that updateTabLabelColors has already set.
     */
    var pageReady = true

    val mainViewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.mainViewPager) }

    val slider by lazy { rootView!!.findViewById<View>(R.id.slider) }
    /**
     * Views are found by composed names such as tabLabel1 and tabLabel2, so list index 0 is the
     * first tab; the layout must define each name.
     */
    val tabLabels by lazy { (1..2).map { rootView!!.findViewById<TextView>("tabLabel$it".getIdResource()) } }
    val tabButtons by lazy { (1..2).map { rootView!!.findViewById<View>("tabButton$it".getIdResource()) } }

    val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }

    val pointsToday by lazy { rootView!!.findViewById<TextView>(R.id.pointsToday) }
    val timeLeft by lazy { rootView!!.findViewById<TextView>(R.id.timeLeft) }
    val movingLine by lazy { rootView!!.findViewById<View>(R.id.movingLine) }
    val nextLine by lazy { rootView!!.findViewById<View>(R.id.nextLine) }
    val nextBadge by lazy { rootView!!.findViewById<ImageView>(R.id.nextBadge) }
    val nextRewardsTitle by lazy { rootView!!.findViewById<TextView>(R.id.nextRewardsTitle) }
    val nextPoints by lazy { rootView!!.findViewById<TextView>(R.id.nextPoints) }
    val nextRewardBubbles by lazy { (1..3).map { rootView!!.findViewById<ImageView>("nextRewardBubble$it".getIdResource()) } }
    val nextRewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>("nextRewardImage$it".getIdResource()) } }
    val nextRewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>("nextRewardAmount$it".getIdResource()) } }
    val currentBadge by lazy { rootView!!.findViewById<ImageView>(R.id.currentBadge) }
    val currentName by lazy { rootView!!.findViewById<TextView>(R.id.currentName) }
    val currentPoints by lazy { rootView!!.findViewById<TextView>(R.id.currentPoints) }
    val currentProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.currentProgressBar) }
    val currentRewardsTitle by lazy { rootView!!.findViewById<TextView>(R.id.currentRewardsTitle) }
    val currentRewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>("currentRewardImage$it".getIdResource()) } }
    val currentRewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>("currentRewardAmount$it".getIdResource()) } }
    val previousLine by lazy { rootView!!.findViewById<View>(R.id.previousLine) }
    val previousBadge by lazy { rootView!!.findViewById<ImageView>(R.id.previousBadge) }

    val ltmCardsViewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.ltmCardsViewPager) }
    val ltmCardsUpgradesOverlay by lazy { rootView!!.findViewById<View>(R.id.ltmCardsUpgradesOverlay) }
    val ltmCardsArrowLeft by lazy { rootView!!.findViewById<ImageView>(R.id.ltmCardsArrowLeft) }
    val ltmCardsArrowRight by lazy { rootView!!.findViewById<ImageView>(R.id.ltmCardsArrowRight) }
    val ltmCardsScrollButtonLeft by lazy { rootView!!.findViewById<View>(R.id.ltmCardsScrollButtonLeft) }
    val ltmCardsScrollButtonRight by lazy { rootView!!.findViewById<View>(R.id.ltmCardsScrollButtonRight) }
    /**
     * Serves as the card pager's page count and offscreen limit, and as the upper clamp for the
     * scroll buttons and the card listener.
     */
    val ltmPageCount = 6
    val ltmCardsPages by lazy { (1..ltmPageCount).map { rootView!!.findViewById<LTMCardsPage>("ltmCardsPage$it".getIdResource()) } }
    /**
     * True while the upgrades overlay is shown; flipped by onUpgradesSelected and read by the card
     * pager listener.
     */
    var showingRewards = false
    /**
     * Card page whose upgrade values were last written by the swipe fade; it stays -1 until a
     * swipe first reaches its end while the overlay is shown.
     */
    var pendingRank = -1
    /**
     * Ten labels, each filled with the difference for the stat at the same index.
     */
    val ltmCardsUpgrades by lazy { (1..10).map { rootView!!.findViewById<TextView>("ltmCardsUpgrade$it".getIdResource()) } }
    /**
     * Kept so the main pager listener can fade the upgrades icon as the second tab comes into
     * view.
     */
    var upgradesMenuItem: MenuItem? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.logScreen("bingoDailyMenu")
        // A view kept from an earlier onCreateView is returned again without reinflating it or
        // attaching adapters and listeners a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bingo_daily_menu, container, false)
            setupViewPagers()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        if (!BingoDailyManager.isLoaded()) AppUtils.checkConnection()
        // The banner ad is shown only when no day reset is pending and some points exist;
        // otherwise the ad is hidden and the placeholder keeps its space.
        if (!bingoDailyHelper.hasPendingDayReset() && bingoDailyHelper.pointsAllTime != 0) MainActivity.mainActivity.showBanner()
        else {
            MainActivity.bannerAd.visibility = View.INVISIBLE
            MainActivity.bannerPlaceholder.visibility = View.VISIBLE
        }
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.topBar.update()
        MainActivity.bottomBar.hide()
        titleView.setTitleWithIcon(R.drawable.bingo_daily_logo, "", -1)
        FilterSettings.difficulty = GameMode.bingoDaily
        // The rank must be recomputed before refreshUi, which reads currentRank for every rank
        // widget and for the countdown text.
        bingoDailyHelper.updateCurrentRank()
        refreshUi()
        // The position dialog is scheduled with delay 100 and the pending-day rewards dialog with
        // delay 300, so the rewards dialog is requested after the position dialog.
        if (bingoDailyHelper.hasPendingDayReset()) runDelayed(300) {
            DialogRewardsThree.show()
        }
        runDelayed(100) {
            val players = listOf(
                "id-a1",
                "id-a2",
                "id-a3",
                "id-a4",
                "id-a5",
                "id-a6"
            ).map { Player.getById(it) }.toArrayList()
            // Passes the six players together with the cards that the six card pages currently
            // hold.
            ChoosePositionDialog.show(players, ltmCardsPages.map { it.card }.toArrayList())
        }
        MainActivity.loadingView.hide()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.bingo_daily_menu, menu)
        upgradesMenuItem = menu.findItem(R.id.upgrades)
        // The icon starts fully transparent and only becomes visible as the main pager scrolls
        // toward the second tab.
        upgradesMenuItem?.icon?.alpha = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item id is checked, so whichever item is selected toggles the upgrades overlay before
        // the default handling runs.
        onUpgradesSelected()
        return super.onOptionsItemSelected(item)
    }

    fun setupViewPagers() {
        mainViewPager.adapter = MainPagerAdapter()
        // With only two pages, a limit of 2 keeps both pages alive, so neither is destroyed during
        // swipes.
        mainViewPager.offscreenPageLimit = 2
        mainViewPager.addOnPageChangeListener(MainPageChangeListener())
        ltmCardsViewPager.adapter = LtmCardsPagerAdapter()
        ltmCardsViewPager.offscreenPageLimit = ltmPageCount
        ltmCardsViewPager.addOnPageChangeListener(LtmPageChangeListener())
        setupTabButtons()
        playButton.setTapHandler(ScaleImageTouchListener(playSound = true, vibrate = true) {
            // Play goes ahead only when AppState.isTutorialEnabled() is true and neither of the
            // two named packages is installed; then the overlay callback allows play and opens the
            // game fragment.
            if (!AppState.isTutorialEnabled()) MainActivity.getDialogAlert().show(
                "NO INTERNET",
                "You need to be connected to Internet to play online modes.",
                "OK",
                1
            )
            else if (!AppUtils.isPackageInstalled("com.autoclicker.clicker")
                && !AppUtils.isPackageInstalled("com.truedevelopersstudio.automatictap.autoclicker")
            ) AppUtils.showOverlay {
                MainActivity.mainActivity.bingoDailyFragment.canPlay = true
                openFragment("bingoDaily")
            } else MainActivity.getDialogAlert().show(
                "DELETE AUTO CLICKER",
                "You have app 'Auto Clicker' installed on your device. Please delete it to play Bingo Daily.",
                "OK",
                1
            )
        })
        // Both buttons share onTabClicked, which tells them apart by identity.
        ltmCardsScrollButtonLeft.setOnClickAction { onTabClicked(ltmCardsScrollButtonLeft) }
        ltmCardsScrollButtonRight.setOnClickAction { onTabClicked(ltmCardsScrollButtonRight) }
    }

    private fun setupTabButtons() {
        tabButtons.forEach {
            // The button's tag value picks its label, so each tag must be 0 or 1 to index
            // tabLabels.
            val tab = it.getTagValue()
            it.setTapHandler(TabTouchListener(tabLabels[tab]) {
                selectedTab = tab
                // Cleared before the animated page change, so the scroll listener leaves the label
                // colors as they are set right here.
                pageReady = false
                updateTabLabelColors()
                mainViewPager.setCurrentItem(tab, true)
            })
        }
    }

    private fun updateTabLabelColors() {
        // All labels go to the light gray first and then the selected one is set dark, so exactly
        // one tab shows as selected.
        tabLabels.forEach {
            it.applyTextColor("#D1D7DB".parseColor())
        }
        tabLabels[selectedTab].applyTextColor("#091117".parseColor())
    }

    fun refreshUi() {
        pointsToday.text = bingoDailyHelper.pointsToday.formatWithCommas()
        // Seconds until the local day reset are formatted as a duration and uppercased; the suffix
        // is REWARDS at rank index 0 and NEXT BINGO otherwise.
        timeLeft.text = "${AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.INSTANCE.secondsUntilDayResetLocal())).toUpperCase()} UNTIL ${if (bingoDailyHelper.currentRank.index == 0) "REWARDS" else "NEXT BINGO"}"

        updateRewardVisibility()
        updateCurrentRank()
        updateNextRankButtons()
        setLtmCardPlayers()
    }

    private fun updateRewardVisibility() {
        // At index 0 there is no rank at ranks[index - 1], so every next-rank widget is hidden and
        // the method returns before it reads one.
        val unranked = bingoDailyHelper.currentRank.index == 0
        listOf(
            movingLine,
            nextLine,
            nextBadge,
            nextRewardsTitle
        ).forEach {
            it.setInvisible(unranked)
        }
        nextRewardBubbles.forEach {
            it.setInvisible(unranked)
        }
        nextRewardImages.forEach {
            it.setInvisible(unranked)
        }
        nextRewardAmounts.forEach {
            it.setInvisible(unranked)
        }
        if (unranked) return
        val rank = bingoDailyHelper.ranks[bingoDailyHelper.currentRank.index - 1]
        // Heights are only known after layout. The line starts at half the pager height less 5 dp
        // and rises by its own height times the progress, so with progress 0.5 and a height of 200
        // px it moves up 100 px over 1000.
        rootView!!.afterLayout {
            movingLine.y = mainViewPager.height.toFloat() * 0.5f - 5.dpToPx().toFloat()
            movingLine.translateY(
                movingLine.y,
                movingLine.y - movingLine.height.toFloat() * computeRankProgress(),
                1000
            )
        }
        nextBadge.setImageResourceSafe(rank.imageRes)
        // Only the middle reward slot gets an image; all three slots get amounts.
        nextRewardImages[1].loadImage(rank.rewards[1].getIconRes(big = true))
        for (i in 0..2) nextRewardAmounts[i].text = rank.rewards[i].formatAmount(false, "x")
    }

    private fun updateCurrentRank() {
        val currentRank = bingoDailyHelper.currentRank

        currentBadge.setImageResourceSafe(currentRank.imageRes)
        currentName.text = currentRank.name
        currentPoints.text = bingoDailyHelper.pointsToday.formatWithCommas()
        // At index 0 the target shows today's points again; otherwise it shows the minimum points
        // of ranks[index - 1].
        nextPoints.text = if (currentRank.index == 0) pointsToday.text.toString() else bingoDailyHelper.ranks[bingoDailyHelper.currentRank.index - 1].minPoints.formatWithCommas()
        rootView!!.afterLayout {
            // The bar target is the progress times 1000, so 0.5 gives 500, and it animates there
            // with deceleration once layout is done.
            currentProgressBar.animateProgressTo((1000 * computeRankProgress()).toInt(), 1000L,
                DecelerateInterpolator()
            )
        }
        currentRewardsTitle.text = "${currentRank.name} REWARDS"
        currentRewardImages[1].loadImage(currentRank.rewards[1].getIconRes(big = true))
        for (i in 0..2) currentRewardAmounts[i].text = currentRank.rewards[i].formatAmount(false, "x")
    }

    private fun updateNextRankButtons() {
        // Index 11 has no rank at index + 1, so the lower rank's line and badge are hidden; at
        // other indexes they show ranks[index + 1].
        if (bingoDailyHelper.currentRank.index == 11) {
            previousLine.setInvisible(true)
            previousBadge.setInvisible(true)
        } else {
            previousLine.setInvisible(false)
            previousBadge.setInvisible(false)
            previousBadge.setImageResourceSafe(bingoDailyHelper.ranks[bingoDailyHelper.currentRank.index + 1].imageRes)
        }
    }

    // Share of the points between the current rank and the one above it that has been reached today
    private fun computeRankProgress(): Float {
        // Worked example: a current minimum of 1000, a next minimum of 2000 and 1500 points today
        // give (1500 - 1000) / (2000 - 1000) = 0.5; index 0 returns 1, so both animations run in
        // full.
        if (bingoDailyHelper.currentRank.index == 0) return 1f
        val currentRank = bingoDailyHelper.currentRank
        val nextRank = bingoDailyHelper.ranks[bingoDailyHelper.currentRank.index - 1]
        return if (bingoDailyHelper.currentRank.index != 0) 1f * (bingoDailyHelper.pointsToday - currentRank.minPoints) / (nextRank.minPoints - currentRank.minPoints) else 1f
    }

    private fun setLtmCardPlayers() {
        // Each page gets a fixed player id; the same six ids go to the position dialog in
        // onCreateView.
        ltmCardsPages[0].set(Player.getById("id-a1"))
        ltmCardsPages[1].set(Player.getById("id-a2"))
        ltmCardsPages[2].set(Player.getById("id-a3"))
        ltmCardsPages[3].set(Player.getById("id-a4"))
        ltmCardsPages[4].set(Player.getById("id-a5"))
        ltmCardsPages[5].set(Player.getById("id-a6"))
    }

    private fun onTabClicked(view: View) {
        // Left steps back and right steps forward, clamped: left on page 0 stays on 0, and right
        // on page 5 stays on 5.
        this.currentPage = if (view === ltmCardsScrollButtonLeft) Math.max(currentPage - 1, 0) else Math.min(currentPage + 1, ltmPageCount - 1)
        this.ltmCardsViewPager.setCurrentItem(this.currentPage, true)
    }

    private fun onUpgradesSelected() {
        if (showingRewards) ltmCardsUpgradesOverlay.fadeOut(300)
        else {
            // Upgrades are the per-stat differences between the stats at the card's rating and at
            // the player's base rating, each truncated with toInt, so 85.6 against 80.2 shows +5;
            // each !! lookup throws if the name, position or rating has no entry.
            val p = ltmCardsPages[currentPage].card.player
            val ratingSeasonal = (ltmHelper2.statsByRating[p.name]!![p.position]!![p.rating]!!)
            val ratingCurrent = (ltmHelper2.statsByRating[p.name]!![p.position]!![ltmHelper2.baseRatings[p.name]!!]!!)
            ltmCardsUpgrades.forEachIndexed { i, v ->
                v.text = "+${ratingSeasonal[i].toInt() - ratingCurrent[i].toInt()}"
            }
            ltmCardsUpgradesOverlay.fadeIn(300)
        }
        // Flipped after either branch, so successive calls alternate between fading the overlay in
        // and fading it out.
        showingRewards = !showingRewards
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the kept root view lets the next onCreateView return it into a new container.
        rootView!!.removeFromParent()
        titleView.resetView()
    }

    private inner class MainPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Pages are the pager's own children from the layout, returned by position rather than
            // created, so their child order must match the page order.
            return mainViewPager.getChildAt(position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getCount(): Int {
            return 2
        }
    }

    private inner class LtmCardsPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return ltmCardsViewPager.getChildAt(position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun getCount(): Int {
            return ltmPageCount
        }
    }

    private inner class MainPageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * Holds the screen width despite its name; the slider position and width both scale from
         * it.
         */
        private val density = ScreenUtils.screenWidth
        private var lastPosition = 0f
        private var currentPage = 0
        /**
         * Label texts are read once, when setupViewPagers builds the listener; their lengths set
         * the slider widths.
         */
        private val tabTexts = tabLabels.map { it.text.toString() }
        private val tabWidth = ScreenUtils.screenWidth * 0.14f

        override fun onPageSelected(position: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPage = position
            // The slider center runs from 22 % of the width on tab 0 to 75 % on tab 1, since 0.22
            // + 0.53 = 0.75.
            slider.setCenterX(density * 0.22f + density * (position + positionOffset) * 0.53f)

            // Direction comes from comparing against the last recorded position. r is the fraction
            // covered toward the destination tab, so an offset of 0.3 gives an r of 0.3 when
            // moving right and 0.7 when moving left.
            val d = if (position + positionOffset > lastPosition) Direction.right else Direction.left
            val r = if(d == Direction.right) positionOffset else 1 - positionOffset

            // Both tabs are clamped to 0..1, so with two tabs the pair is always tab 0 and tab 1,
            // in one order or the other.
            val fromTab = clamp(if(d == Direction.right) position else position + 1, 0, 1)
            val toTab = clamp(if(d == Direction.right) fromTab + 1 else fromTab - 1, 0, 1)

            // Exact ends are skipped, so lastPosition and every value below update only mid-swipe
            // and keep their last mid-swipe values when the pager stops.
            if(r <= 0f || r >= 1f) return

            lastPosition = position + positionOffset

            // The slider width follows the label lengths, relative to the first tab
            val curWidth = tabTexts[fromTab].length.toFloat() / tabTexts[0].length
            val nextWidth = tabTexts[toTab].length.toFloat() / tabTexts[0].length
            // Example: labels of length 6 and 9 give relative widths 1 and 1.5, and at r = 0.5 the
            // slider is 1.25 times tabWidth.
            val newWidth = ( tabWidth * (curWidth + (nextWidth - curWidth) * r)).toInt()

            val lp = slider.layoutParams
            lp.width = newWidth
            slider.layoutParams = lp

            if (pageReady) {
                // Each channel blends linearly from the light gray at r = 0 to the near-black at r
                // = 1 for the destination tab, and the reverse for the source tab, so the labels
                // cross-fade between the two colors used in updateTabLabelColors.
                tabLabels[toTab].applyTextColor(AppUtils.rgbToArgb(255 * (0.82 - 0.78 * r), 255 * (0.84 - 0.77 * r), 255 * (0.86 - 0.77 * r)))
                tabLabels[fromTab].applyTextColor(AppUtils.rgbToArgb(255 * (0.82 - 0.78 * (1 - r)), 255 * (0.84 - 0.77 * (1 - r)), 255 * (0.86 - 0.77 * (1 - r))))
            }
            // Icon alpha follows the offset, near 0 on tab 0 and rising toward 255 as tab 1 comes
            // in.
            upgradesMenuItem?.icon?.alpha = (255 * positionOffset).toInt()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // When the swipe settles, the last scrolled page becomes the selected tab, the colors
            // snap to their final values, and the tap-driven scroll ends.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                selectedTab = currentPage
                updateTabLabelColors()
                pageReady = true
            }
        }
    }

    private inner class LtmPageChangeListener : ViewPager.OnPageChangeListener {
        private var lastPosition = 0f
        /**
         * Shadows the fragment's currentPage and is copied to it only when the pager goes idle.
         */
        private var currentPage = 0

        override fun onPageSelected(position: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val pageWidth = ltmCardsViewPager.width
            currentPage = position

            val d = if (position + positionOffset > lastPosition) Direction.right else Direction.left
            val r = if(d == Direction.right) positionOffset else 1 - positionOffset

            val fromRank = clamp(if(d == Direction.right) position else position + 1, 0, ltmPageCount - 1)
            val toRank = clamp(if(d == Direction.right) fromRank + 1 else fromRank - 1, 0, ltmPageCount - 1)

            if(r <= 0f || r >= 1f) return

            lastPosition = position + positionOffset

            // The left arrow brightens from 0.3 to 1 on swipes that touch page 0; the right arrow
            // dims from 1 to 0.3 on swipes that touch the last page.
            if (fromRank == 0 || toRank == 0) ltmCardsArrowLeft.alpha = 0.3f + positionOffset * 0.7f
            if (fromRank == ltmPageCount - 1 || toRank == ltmPageCount - 1) ltmCardsArrowRight.alpha = 1f - positionOffset * 0.7f

            if (!showingRewards) return
            // The upgrades overlay fades out at the start of a swipe and back in, with the new card's values, at its end
            when {
                r <= 0.05f -> {
                    // At r = 0.02 the alpha is 0.6; in the branch below, r = 0.97 gives 0.4.
                    ltmCardsUpgradesOverlay.alpha = 1f - r / 0.05f
                }
                r >= 0.95f -> {
                    ltmCardsUpgradesOverlay.alpha = (r - 0.95f) / 0.05f
                    // The values are rewritten only once per destination page, not on every scroll
                    // frame of the last 5 %.
                    if (pendingRank != toRank) {
                        pendingRank = toRank
                        val p = ltmCardsPages[pendingRank].card.player
                        val ratingSeasonal = (ltmHelper2.statsByRating[p.name]!![p.position]!![p.rating]!!)
                        val ratingCurrent = (ltmHelper2.statsByRating[p.name]!![p.position]!![ltmHelper2.baseRatings[p.name]!!]!!)
                        ltmCardsUpgrades.forEachIndexed { i, v ->
                            v.text = "+${ratingSeasonal[i].toInt() - ratingCurrent[i].toInt()}"
                        }
                    }
                }
                else -> ltmCardsUpgradesOverlay.alpha = 0f
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Only the settled page reaches the fragment, so the scroll buttons step from wherever
            // the last swipe ended.
            if (state == ViewPager.SCROLL_STATE_IDLE) this@BingoDailyMenuFragment.currentPage = currentPage
        }
    }
}

// Names this screen uses for the id and player lookups of util and Player.
private fun String.getIdResource() = getIdResourceId()
/**
 * The card pages and the position dialog both resolve player ids through this one delegate, so the
 * six ids resolve the same way in both.
 */
private fun Player.Companion.getById(id: String) = findByIdOrNew(id)
