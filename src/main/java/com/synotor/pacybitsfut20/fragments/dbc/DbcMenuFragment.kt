/*
 * Drives a weekly competition menu: it inflates its layout once, keeps that view across view
 * recreation, sets up a two-page ViewPager with tab labels and a sliding indicator, and fills
 * three rank sections from MyApplication.dbcHelper. dbcHelper is read as a DbcLeaderboardManager
 * through the private extension properties at the end of the file. onCreateView calls
 * dbcHelper.refresh(), then refreshContent redraws the points, the countdown and the sections. Tab
 * taps and page scrolls share selectedTab and layoutReady: a tap clears layoutReady so scroll
 * frames resize the slider without fading labels, and the idle scroll state sets it back.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.dbc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.adapter.LeaderboardAdapter
import com.synotor.pacybitsfut20.customViews.dialogs.DialogRewardsThree
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog
import com.synotor.pacybitsfut20.fragments.PlayerPickFragment
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TabTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateListView
import com.synotor.pacybitsfut20.util.animateProgress
import com.synotor.pacybitsfut20.util.clamp
import com.synotor.pacybitsfut20.util.dpToPxFloat
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setCenterX
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.translateY

/**
 * Every view property below resolves lazily through rootView!!, so it may only be read after
 * onCreateView has inflated the layout. Because rootView is kept, each lookup runs once per
 * fragment instance.
 */
class DbcMenuFragment : Fragment() {
    val viewPager: ViewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.viewPager) }
    val slider by lazy { rootView!!.findViewById<View>(R.id.slider) }
    /**
     * Ids are built from the names tabLabel1 and tabLabel2, so list index 0 is the first tab;
     * selectedTab and page positions index into this list.
     */
    val tabLabels by lazy { (1..2).map { rootView!!.findViewById<TextView>("tabLabel$it".getIdResourceId()) } }
    val tabButtons by lazy { (1..2).map { rootView!!.findViewById<View>("tabButton$it".getIdResourceId()) } }
    val playButton by lazy { rootView!!.findViewById<View>(R.id.playButton) }
    val leaderboardListView by lazy { rootView!!.findViewById<ListView>(R.id.leaderboardListView) }
    val pointsThisWeek by lazy { rootView!!.findViewById<TextView>(R.id.pointsThisWeek) }
    val timeLeft by lazy { rootView!!.findViewById<TextView>(R.id.timeLeft) }
    val movingLine by lazy { rootView!!.findViewById<View>(R.id.movingLine) }
    val nextLine by lazy { rootView!!.findViewById<View>(R.id.nextLine) }
    val nextBadge by lazy { rootView!!.findViewById<ImageView>(R.id.nextBadge) }
    val nextRewardsTitle by lazy { rootView!!.findViewById<TextView>(R.id.nextRewardsTitle) }
    /**
     * These three-element lists line up with reward slots 0..2, which the section updaters read by
     * index.
     */
    val nextRewardBubbles by lazy { (1..3).map { rootView!!.findViewById<ImageView>("nextRewardBubble$it".getIdResourceId()) } }
    val nextRewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>("nextRewardImage$it".getIdResourceId()) } }
    val nextRewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>("nextRewardAmount$it".getIdResourceId()) } }
    val currentBadge by lazy { rootView!!.findViewById<ImageView>(R.id.currentBadge) }
    val currentName by lazy { rootView!!.findViewById<TextView>(R.id.currentName) }
    val currentPercent by lazy { rootView!!.findViewById<TextView>(R.id.currentPercent) }
    val currentPoints by lazy { rootView!!.findViewById<TextView>(R.id.currentPoints) }
    val currentProgressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.currentProgressBar) }
    val currentRewardsTitle by lazy { rootView!!.findViewById<TextView>(R.id.currentRewardsTitle) }
    val currentRewardImages by lazy { (1..3).map { rootView!!.findViewById<ImageView>("currentRewardImage$it".getIdResourceId()) } }
    val currentRewardAmounts by lazy { (1..3).map { rootView!!.findViewById<TextView>("currentRewardAmount$it".getIdResourceId()) } }
    val previousLine by lazy { rootView!!.findViewById<View>(R.id.previousLine) }
    val previousBadge by lazy { rootView!!.findViewById<ImageView>(R.id.previousBadge) }

    var selectedTab = 0
    /**
     * It stays set after onDestroyView, which only detaches it from its parent, so onCreateView
     * reuses it and initViews runs once.
     */
    var rootView: View? = null
        private set
    /**
     * False while a tap-triggered page change is scrolling; PageChangeListener then skips the
     * label alpha cross-fade, and onPageScrollStateChanged restores it when the scroll goes idle.
     */
    var layoutReady = true

    private fun setupTabButtons(){
        tabButtons.forEach { tabButton ->
            var selectedFragment = tabButton.getTagValue()
            tabButton.setTapHandler(TabTouchListener(tabLabels[selectedFragment]) {
                selectedTab = selectedFragment
                // Cleared before the scroll starts so the scroll frames do not overwrite the
                // alphas that highlightSelectedTab sets next.
                layoutReady = false
                highlightSelectedTab()
                viewPager.setCurrentItem(selectedFragment,true)
            })
        }
    }

    /**
     * Dims both labels to 0.3, then sets the selected one to full opacity.
     */
    private fun highlightSelectedTab(){
        tabLabels.forEach { it.alpha = 0.3F }
        tabLabels[selectedTab].alpha = 1.0F
    }

    fun initViews() {
        viewPager.apply {
            adapter = DbcPagerAdapter()
            // With a count of 2, this limit keeps both pages attached for the whole time the pager
            // is shown.
            offscreenPageLimit = 2
            addOnPageChangeListener(PageChangeListener())
        }
        leaderboardListView.adapter = LeaderboardAdapter()

        setupTabButtons()
        playButton.setTapHandler(ScaleImageTouchListener {
            AppUtils.showOverlay(fragmentName = "draft") { openFragment("draft") }
        })
    }

    private inner class DbcPagerAdapter : PagerAdapter() {
        /**
         * Pages are not created here: position 0 or 1 returns a child view that is already in the
         * inflated pager.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any = viewPager.getChildAt(position)
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        /**
         * Matches the two tab buttons and labels.
         */
        override fun getCount(): Int = 2
    }

    // The rewards dialog refreshes the menu after a claim.
    fun refresh() = refreshContent()

    fun refreshContent(){
        pointsThisWeek.text = MyApplication.dbcHelper.points.formatWithCommas()
        // The seconds left until the weekly event are split into days, hours, minutes and seconds,
        // formatted, upper-cased, and given a fixed suffix.
        timeLeft.text = "${AppUtils.formatDuration(AppUtils.toDhms(TimeUtils.secondsUntilWeekEvent()), true).toUpperCase()} UNTIL NEXT COMPETITION"
        updatePreviousSection()
        updateCurrentSection()
        updateNextSection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.trackScreen("dbcMenu")
        // Inflates and wires the views only on the first call; later calls return the kept view.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_dbc_menu, container, false)
            initViews()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.apply {
            hide()
            // When this week's score is already submitted, the top bar is hidden and the bottom
            // bar shown. Otherwise the tutorial opens after 200 ms if it has not been seen yet,
            // and the banner is shown.
            if (MyApplication.dbcHelper.isCompetitionActive) {
                MainActivity.accessor.getTopBar().visibility = View.INVISIBLE
                MainActivity.accessor.getBottomBar().visibility = View.VISIBLE
            } else {
                if (!PrefsStore.getBoolean(PrefKey.seenDBCTutorial)) {
                    runDelayed(200L) { AppComponents.dialogTutorial.show(TutorialDialog.TutorialType.dbcTutorial) }
                }
                MainActivity.accessor.mainActivity.showBanner()
            }
            setDisplayHomeAsUpEnabled(true)
        }
        MainActivity.accessor.getNavigation().hide()
        MainActivity.accessor.getTitleBar().refresh()
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_dbc, "DBC", -1)
        // Sets the shared filter difficulty to the dbc game mode while this screen is open.
        FilterSettings.setDifficulty(GameMode.dbc)
        // Recomputes the current rank before refreshContent, so the sections and the progress use
        // up-to-date data.
        MyApplication.dbcHelper.refresh()
        refreshContent()

        // A pending score means the previous week's board is loaded while this week's score counts
        // as submitted.
        if (MyApplication.dbcHelper.isCompetitionActive && MyApplication.dbcHelper.hasPendingScore){
            // When a cheat has been detected, the weekly points are reset, the rank is recomputed
            // and the screen is redrawn before the prompt appears, so no rewards dialog is shown.
            if (MyApplication.dbcHelper.isScoreInvalid) {
                MyApplication.dbcHelper.rollbackScore()
                MyApplication.dbcHelper.refresh()
                refreshContent()
                MainActivity.accessor.getPromptView().show("INVALID SUBMISSION",
                                                           "Your score submission was invalid, and therefore no rewards were given. Please make sure to set the correct date and time on your device.",
                                                           "OK",
                                                           1)
            } else {
                // The valid path waits 100 ms, resets the weekly points, then opens the rewards
                // dialog.
                runDelayed(100L) {
                    MyApplication.dbcHelper.rollbackScore()
                    DialogRewardsThree.show()
                }
            }
        }

        // Scrolls the leaderboard so the row at the current rank's quantity is shown first.
        leaderboardListView.setSelection(MyApplication.dbcHelper.currentPack.quantity)
        leaderboardListView.animateListView(false, true)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the kept root so the next onCreateView can attach it to a new container.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
    }

    /**
     * Fills the next* views from the pack one index below the current one; for example, quantity 3
     * reads packs[2].
     */
    private fun updatePreviousSection(){
        val packIdx = MyApplication.dbcHelper.currentPack.quantity
        val gone = packIdx == 0

        // Visibility is set before the early return, so when quantity changes from 0 to a higher
        // value these views are shown again.
        listOf(movingLine, nextLine, nextBadge, nextRewardsTitle).forEach { it.setInvisible(gone) }
        nextRewardBubbles.forEach{ it.setInvisible(gone) }
        nextRewardImages.forEach{ it.setInvisible(gone) }
        nextRewardAmounts.forEach{ it.setInvisible(gone) }
        if (gone) return

        val packIdxPrev = packIdx - 1
        val previousPack = with(MyApplication.dbcHelper) { packs[packIdxPrev] }

        // Runs after layout so that viewPager.height and movingLine.height are measured. The line
        // starts at half the pager height minus 5 dp, then rises by height times progress over
        // 1000 ms; a height of 40 px at progress 0.5 gives a 20 px rise.
        rootView!!.runAfterLayout {
            movingLine.y = viewPager.height*0.5F - 5.dpToPxFloat()
            movingLine.translateY(movingLine.y, movingLine.y - movingLine.height*computeProgress(), 1000)
        }
        nextBadge.setImageResourceSafe(previousPack.level)
        // Only the middle slot gets an image, while all three amount texts are set.
        nextRewardImages[1].loadImage(previousPack.rewards[1].getIconRes(false, true))
        for (i in 0..2){
            nextRewardAmounts[i].text = previousPack.rewards[i].formatAmount(false, "x")
        }
    }

    private fun updateCurrentSection(){
        with(MyApplication.dbcHelper.currentPack) {
            currentBadge.setImageResourceSafe(level)
            currentName.text = name
            currentPoints.text = MyApplication.dbcHelper.points.formatWithCommas()
            // The percentage text is left empty for quantities 0 to 2 and shows "<amount>% OF ALL
            // PLAYERS" from 3 upward.
            currentPercent.text = if (quantity < 3) "" else "$amount% OF ALL PLAYERS"
        }
        rootView!!.runAfterLayout {
            // Animates the bar from 0 to 1000 times the progress over one second; a progress of
            // 0.25 ends at 250.
            currentProgressBar.animateProgress(0, (1000 * computeProgress()).toInt(), 1000L, DecelerateInterpolator())
        }
        currentRewardsTitle.text = "${MyApplication.dbcHelper.currentPack.name} REWARDS"
        currentRewardImages[1].loadImage(MyApplication.dbcHelper.currentPack.rewards[1].getIconRes(false, true))
        for (i in 0..2){
            currentRewardAmounts[i].text = MyApplication.dbcHelper.currentPack.rewards[i].formatAmount(false, "x")
        }
    }

    private fun updateNextSection(){
        // At quantity 14 the previous* views are hidden and packs[15] is never read; otherwise the
        // badge shows packs[quantity + 1].
        if (MyApplication.dbcHelper.currentPack.quantity == 14){
            previousLine setInvisible true
            previousBadge setInvisible true
        } else {
            previousLine setInvisible false
            previousBadge setInvisible false
            previousBadge.setImageResourceSafe(with(MyApplication.dbcHelper){packs[currentPack.quantity + 1].level})
        }
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener{
        private val baseWidth = ScreenUtils.screenWidth
        /**
         * Label texts are captured when the listener is built in initViews; only their lengths are
         * used, as slider width ratios.
         */
        private val tabTextLengths = tabLabels.map { it.text.toString() as String }
        private val tabSpacing = ScreenUtils.screenWidth*0.14F
        private var lastOffset = 0F
        private var currentPosition = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            var multiplier = positionOffset
            // The slider centre moves from 0.22 of the screen width at page 0 to 0.75 at page 1;
            // halfway through the scroll it sits at 0.485.
            slider setCenterX (baseWidth*0.22F) + (baseWidth*0.53F)*(position + positionOffset)

            // The direction is found by comparing the combined scroll position with lastOffset,
            // the last position seen mid-scroll.
            val direction = if (position + positionOffset > lastOffset)
                                PlayerPickFragment.Direction.right else PlayerPickFragment.Direction.left
            // Scrolling right targets position with the offset as the multiplier. Scrolling left
            // targets position + 1 with the multiplier inverted, so in both cases the multiplier
            // is the share still owed to fromIndex.
            val toIndex =
            if (direction == PlayerPickFragment.Direction.right){
                position
            } else {
                multiplier = 1.0F - multiplier
                position + 1
            }
            // fromIndex is the other tab, clamped into 0..1.
            val fromIndex = clamp(if (direction == PlayerPickFragment.Direction.right) toIndex + 1 else toIndex - 1, 0, 1)

            // A settled page gives a multiplier of 0 or 1, so the method returns before indexing;
            // this also keeps toIndex 2, which comes from position 1 when scrolling left, from
            // being used.
            if (multiplier == 0.0F || multiplier == 1.0F) return
            lastOffset = position + positionOffset
            // Slider width follows the label lengths relative to the first tab
            val toSliderWidth = (tabTextLengths[toIndex].length.toFloat()/tabTextLengths[0].length)
            val fromSliderWidth = (tabTextLengths[fromIndex].length.toFloat()/tabTextLengths[0].length)
            // Interpolates the width in units of the first label's length. With labels of 4 and 8
            // characters, to=0, from=1 and a multiplier of 0.5, the width is 0.14w × 1.5 = 0.21w.
            val sliderWidth = tabSpacing*(toSliderWidth + (fromSliderWidth - toSliderWidth)*multiplier)
            slider.layoutParams = slider.layoutParams.apply { width = sliderWidth.toInt() }

            if (!layoutReady) return

            // The alphas cross-fade between 0.3 and 1.0; a multiplier of 0.5 gives both labels
            // 0.65.
            tabLabels[fromIndex].alpha = 0.3F + 0.7F*multiplier
            tabLabels[toIndex].alpha = 0.3F + 0.7F*(1 - multiplier)
        }

        override fun onPageSelected(position: Int) = Unit

        override fun onPageScrollStateChanged(state: Int) {
            // State 0 is ViewPager's idle state, reached once the swipe or the tap-driven scroll
            // has ended.
            if (state == 0){
                selectedTab = currentPosition
                highlightSelectedTab()
                layoutReady = true
            }
        }
    }

    /**
     * Returns how far the current rank has moved toward packs[quantity − 1], or 1 when quantity is
     * 0. Both updaters use the value to size their animations.
     */
    private fun computeProgress(): Float {
        val dbcHelper = MyApplication.dbcHelper

        if (dbcHelper.currentPack.quantity == 0) return 1.0F
        val currentPack = dbcHelper.currentPack
        val previousPack = dbcHelper.packs[currentPack.quantity - 1]

        var numerator = 0F
        var denominator = 0

        // Progress by points in these cases, otherwise by the pack amount
        if (currentPack.quantity == 1 || currentPack.quantity == 2 ||
                (dbcHelper.isCompetitionActive && dbcHelper.activePoints < 200) ||
                (!dbcHelper.isCompetitionActive && dbcHelper.inactivePoints < 200)){
            // Points mode: with current-pack points of 100, previous-pack points of 300 and 150
            // points earned, the progress is 50 / 200 = 0.25.
            numerator = (dbcHelper.points - currentPack.points).toFloat()
            denominator = previousPack.points - currentPack.points
        } else {
            // Amount mode: with a current amount of 20, a previous amount of 10 and a percentile
            // of 15, the progress is (20 − 15) / (20 − 10) = 0.5.
            numerator = currentPack.amount*1.0F - dbcHelper.targetAmount
            denominator = currentPack.amount - previousPack.amount
        }

        // The Int denominator is promoted, so this is float division.
        val progress = numerator*1.0F/denominator

        return progress
    }
}

// The names this screen reads DbcLeaderboardManager by: the finished week's score, once the
// previous week's board is loaded, is ranked and rewarded, then the weekly points start over.
private val DbcLeaderboardManager.points get() = thisWeekPoints
/**
 * Stands for whether this week's score has been submitted; onCreateView and computeProgress branch
 * on it.
 */
private val DbcLeaderboardManager.isCompetitionActive get() = isSubmittedThisWeek
private val DbcLeaderboardManager.hasPendingScore get() = isPreviousWeekLoaded
// A flagged user's scores never reach the leaderboard (addDbcPoints), so they earn no rewards.
private val DbcLeaderboardManager.isScoreInvalid get() = MyApplication.hacksHelper.isCheatDetected
private fun DbcLeaderboardManager.rollbackScore() = resetWeeklyPoints()
private fun DbcLeaderboardManager.refresh() = updateCurrentRank()
private val DbcLeaderboardManager.currentPack get() = currentRank
private val DbcLeaderboardManager.packs get() = ranks
/**
 * These week sizes are compared with 200 in computeProgress to choose the points-based progress.
 */
private val DbcLeaderboardManager.activePoints get() = previousWeekSize
private val DbcLeaderboardManager.inactivePoints get() = thisWeekSize
/**
 * The percentile is the value measured against pack amounts in the amount-based progress.
 */
private val DbcLeaderboardManager.targetAmount get() = percentile
