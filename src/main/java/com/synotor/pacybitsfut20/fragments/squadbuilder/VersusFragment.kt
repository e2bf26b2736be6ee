/*
 * Runs a versus match screen: it inflates the layout once, keeps that root view between view
 * recreations, and starts a new match each time the view is created. startMatch resets the pick
 * views and top bar. It then decides who moves first, takes both squads and formations from the
 * helper for the current game mode, assigns lock letters to the right side's cards, places cards
 * and links on both fields, and restyles their chemistry. FilterSettings.filterTwo holds whose
 * turn it is, and left-card taps check it. The two fields sit in a two-page ViewPager whose
 * scrolling drives a swipe tutorial; endMatch records the result once per started match and
 * navigates back to the mode's menu.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentFrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.vsHelper
import com.synotor.pacybitsfut20.filter.VsManager
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.isAdsEnabled
import com.synotor.pacybitsfut20.ltmHelper
import com.synotor.pacybitsfut20.profileFragment
import com.synotor.pacybitsfut20.vsAiHelper2
import com.synotor.pacybitsfut20.woHelper
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.Link
import com.synotor.pacybitsfut20.customViews.VSOpponentPick
import com.synotor.pacybitsfut20.customViews.VSPick
import com.synotor.pacybitsfut20.customViews.VSTopBar
import com.synotor.pacybitsfut20.customViews.dialogs.PreMatchView
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.filter.SquadBuilder
import com.synotor.pacybitsfut20.menu.MenuEntry
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.fragments.PlayerListUtils
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.isHidden
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AppUtils
import kotlin.math.max
import kotlin.math.min

class VersusFragment : Fragment() {

    // views References



    val fieldViewPager: ViewPager by lazy {
        // Resolved on first access, so it must not be read before onCreateView has set rootView;
        // the !! would throw otherwise. The same holds for every lazy view below.
        rootView!!.findViewById<ViewPager>(R.id.viewPager)
    }
    private val background: View by lazy {
        rootView!!.findViewById<View>(R.id.background)
    }
    val topBar: VSTopBar by lazy {
        rootView!!.findViewById<VSTopBar>(R.id.topBar)
    }
    val pick: VSPick by lazy {
        rootView!!.findViewById<VSPick>(R.id.pick)
    }
    val opponentPick: VSOpponentPick by lazy {
        rootView!!.findViewById<VSOpponentPick>(R.id.opponentPick)
    }
    val swipeTutorial: View by lazy {
        rootView!!.findViewById<View>(R.id.swipeTutorial)
    }
    val swipeTutorialAnimation: LottieAnimationView by lazy {
        rootView!!.findViewById<LottieAnimationView>(R.id.swipeTutorialAnimation)
    }
    val swipeTutorialText: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.swipeTutorialText)
    }

    val linksAreaLeft: FrameLayout by lazy {
        rootView!!.findViewById<FrameLayout>(R.id.linksAreaLeft)
    }
    val fieldLeft: PercentFrameLayout by lazy {
        rootView!!.findViewById<PercentFrameLayout>(R.id.fieldLeft)
    }
    /**
     * Looks up ids card1Left to card11Left by name, so index i holds card i+1. Players and lock
     * letters are matched to cards by this index, so a squad longer than 11 would index past the
     * end.
     */
    val cardsWithPossLeft: List<CardWithPosition> by lazy {
        (1..11).map { rootView!!.findViewById<CardWithPosition>(getIdResourceId("card${it}Left")) }
    }

    val linksAreaRight: FrameLayout by lazy {
        rootView!!.findViewById<FrameLayout>(R.id.linksAreaRight)
    }
    val fieldRight: PercentFrameLayout by lazy {
        rootView!!.findViewById<PercentFrameLayout>(R.id.fieldRight)
    }
    /**
     * Same lookup as the left side with the Right suffix; populatePlayers pairs rightPlayers[i]
     * and vsLocks[i] with entry i.
     */
    val cardsWithPossRight: List<CardWithPosition> by lazy {
        (1..11).map { rootView!!.findViewById<CardWithPosition>(getIdResourceId("card${it}Right")) }
    }
    /**
     * Set back to 0 by both startMatch and endMatch.
     */
    var roundIndex = 0
    /**
     * Set by startSwipeTutorial from the vsSwiped preference; while false, PageChangeListener
     * ignores all scroll events.
     */
    var swipeTutorialActive = false
    var currentRound = 0
    /** Duels won toward the weekly duel objective, counted by WeeklyObjective.checkCompletion. */
    var duelObjectiveProgress = 0
    /**
     * Read-only alias; nothing in this class changes the counter it reads.
     */
    val duelWins: Int get() = duelObjectiveProgress
    /**
     * Created in setupViews; reading it earlier throws because it is lateinit.
     */
    lateinit var dropDown: DropDownMenu

    //Functions
    private fun onCardClick(smallCard: CardSmall) {
        // Side.right in filterTwo means the opponent is to move, so a tap only shows a toast
        // instead of starting a round.
        if (FilterSettings.filterTwo == Side.right) {
            MainActivity.showToast("Please wait for your turn", 0)
        } else {
            // The tapped card carries its 0 to 10 index in its tag, which setupViews sets.
            pick.prepareRound(smallCard)
        }
    }

    /**
     * Writes the first mover into filterTwo and then copies it into filterThree, so both start the
     * match equal.
     */
    private fun setFirstTurn() {
        // With ads enabled, the first mover is a coin flip regardless of mode.
        if (isAdsEnabled) {
            FilterSettings.setFilterTwo(if (randomInt(0, 1) == 0) Side.left else Side.right)
        } else {
            if (FilterSettings.difficulty == GameMode.vsAI) {
                FilterSettings.setFilterTwo(
                    if (AppComponents.getStats().vs.aiMatches > 3) {
                        if (randomInt(0, 1) == 0) Side.left else Side.right
                    } else Side.left
                )
            } else if (FilterSettings.difficulty == GameMode.vsSeasons) {
                // The higher local tieBreaker moves first; a tie goes to the right side, e.g. 5
                // against 5 gives Side.right.
                FilterSettings.setFilterTwo(if (MyApplication.gamesHelper.tieBreaker > MyApplication.gamesHelper.opponentData()["tieBreaker"].toInt()) Side.left else Side.right)
            } else {
                // Other online modes let gamesHelper.startsFirst() decide.
                FilterSettings.setFilterTwo(if (MyApplication.gamesHelper.startsFirst()) Side.left else Side.right)

            }
        }
        FilterSettings.setFilterThree(FilterSettings.filterTwo)
    }

    /**
     * Fills leftPlayers, rightPlayers, leftFormation and rightFormation, which populatePlayers
     * reads next, from the source that matches the ads flag and the difficulty.
     */
    private fun setupPlayers() {

        // Builds both squads locally, and stores the left one in ltmHelper.players and
        // ltmHelper.introText, overwriting what was there.
        if (isAdsEnabled && FilterSettings.difficulty == GameMode.vsSeasons) {
            ltmHelper.introText = MyApplication.chooseFormationHelper.formations.random()
            // The bounds are min(maxRating - 4, 87) and maxRating - 1: maxRating 90 gives 86 and
            // 89, while maxRating 95 gives 87 and 94.
            val rating =
                randomInt(min(ltmHelper.maxRating - 4, 87), ltmHelper.maxRating - 1)
            ltmHelper.players = vsHelper.playerPool().buildSquad(
                rating,
                ltmHelper.introText
            )
            leftPlayers = ltmHelper.players
            leftFormation = ltmHelper.introText
            rightFormation = MyApplication.chooseFormationHelper.formations.random()
            // The opponent is built at the left squad's average rating, with isUrl false, so it is
            // not drawn from the owned cards.
            rightPlayers = vsHelper.playerPool().buildSquad(
                PlayerListUtils.averageRatingInt(leftPlayers),
                rightFormation,
                isUrl = false
            )
        } else if (isAdsEnabled) {
            // The player's saved squad plays against a random-formation opponent built at that
            // squad's rating.
            leftPlayers = vsHelper.squad.players
            leftFormation = vsHelper.squad.formation
            rightFormation = MyApplication.chooseFormationHelper.formations.random()
            rightPlayers = vsHelper.playerPool().buildSquad(
                vsHelper.squad.rating,
                rightFormation,
                isUrl = false
            )
        } else {
            // Both squads and formations were prepared beforehand by vsAiHelper2.
            if (FilterSettings.difficulty == GameMode.vsAI) {
                leftPlayers = vsAiHelper2.myPlayers
                leftFormation = vsAiHelper2.myFormation
                rightPlayers = vsAiHelper2.aiPlayers
                rightFormation = vsAiHelper2.aiFormation
            } else {
                // The player's side comes from ltmHelper; the opponent's players and formation are
                // read from the opponentData map.
                if (FilterSettings.difficulty.isSeasons) {
                    leftPlayers = ltmHelper.players
                    leftFormation = ltmHelper.introText
                    // The "players" entry is stringified and parsed by Gson as List<Player>, which
                    // the TypeToken subclass supplies despite generic erasure.
                    rightPlayers = Gson().fromJson(
                        MyApplication.gamesHelper.opponentData()["players"].toString(),
                        SeasonPlayersType().type
                    )
                    rightFormation = MyApplication.gamesHelper.opponentData()["formation"].toString()
                } else {
                    // Remaining online modes pair the saved vsHelper squad with the opponent's
                    // JSON squad.
                    leftPlayers = vsHelper.squad.players
                    leftFormation = vsHelper.squad.formation
                    rightPlayers = Gson().fromJson(
                        MyApplication.gamesHelper.opponentData()["players"].toString(),
                        PlayersType().type
                    )
                    rightFormation = MyApplication.gamesHelper.opponentData()["formation"].toString()
                }
            }
        }
    }

    /**
     * Offline matches get eleven shuffled letters (four "c", four "n", three "l"), one per
     * right-side card; online matches take the list from gamesHelper. populatePlayers reads
     * vsLocks[i] for every right player, so a shorter list would throw.
     */
    private fun setupVsLocks() {
        vsLocks = if (isAdsEnabled || FilterSettings.difficulty == GameMode.vsAI) listOf(
            "c",
            "c",
            "c",
            "c",
            "n",
            "n",
            "n",
            "n",
            "l",
            "l",
            "l"
        ).shuffled() else MyApplication.gamesHelper.vsLocks()
    }

    /**
     * Cards get their players first, then placeCards lays them out for the formation, and then the
     * chemistry links are drawn into the links area from those placed cards.
     */
    private fun populatePlayers() {
        leftPlayers.forEachIndexed { i, player ->
            cardsWithPossLeft[i].card.set(player)
        }
        MyApplication.chooseFormationHelper.placeCards(leftFormation, fieldLeft, linksAreaLeft, cardsWithPossLeft)
        MyApplication.coinsHelper.refreshChemistryWithFormation(cardsWithPossLeft, linksAreaLeft, leftFormation)

        // Only the player's cards are touch-enabled; the right side stays non-interactive.
        cardsWithPossLeft.forEach { it.card.setTouchEnabled(true) }

        rightPlayers.forEachIndexed { i, player ->
            cardsWithPossRight[i].card.set(player)
            // Lock letters go to the opponent cards by index, matching the order of setupVsLocks.
            cardsWithPossRight[i].card.setVSLocked(vsLocks[i])
        }
        MyApplication.chooseFormationHelper.placeCards(rightFormation, fieldRight, linksAreaRight, cardsWithPossRight)
        MyApplication.coinsHelper.refreshChemistryWithFormation(cardsWithPossRight, linksAreaRight, rightFormation)
    }

    /**
     * In seasons or with an auto-built AI squad, rebuilds each left link with a black first color,
     * replacing light green with green, and then overrides the left chemistry. Right links get the
     * same restyle in every mode, and the opponent's shown chemistry is hidden.
     */
    private fun updateChemistry() {
        if (FilterSettings.difficulty == GameMode.vsSeasons || (FilterSettings.difficulty == GameMode.vsAI && vsAiHelper2.autoBuilt)) {
            for (i in 0 until linksAreaLeft.childCount) {
                val prevLine = linksAreaLeft.getChildAt(i) as Link
                val newLine = Link(
                    MainActivity.mainActivity,
                    prevLine.cardStart,
                    prevLine.cardEnd,
                    getColor(R.color.link_black),
                    if (prevLine.color == getColor(R.color.link_light_green)) getColor(R.color.link_green) else prevLine.color
                )
                // The link is removed and its replacement added at the same index i, so childCount
                // stays fixed and the loop's next index still addresses the next old link.
                linksAreaLeft.removeView(prevLine)
                linksAreaLeft.addView(newLine, i)
            }
            cardsWithPossLeft.forEach {
                // Seasons fix chemistry at 9; an auto-built AI squad gets a random value from
                // randomInt(9, 10).
                val chemistry =
                    if (FilterSettings.difficulty == GameMode.vsSeasons) 9 else randomInt(9, 10)
                it.pos.position.setTextColor(Color.WHITE)
                it.pos.chemistry.text = "$chemistry"
                it.pos.setPositionColor(R.color.white)
                // The card value is set before refreshChemistry, which redraws the card from it.
                it.card.chemistry = chemistry
                it.card.refreshChemistry()
            }
        }
        for (i in 0 until linksAreaRight.childCount) {
            val prevLine = linksAreaRight.getChildAt(i) as Link
            val newLine = Link(
                MainActivity.mainActivity,
                prevLine.cardStart,
                prevLine.cardEnd,
                getColor(R.color.link_black),
                if (prevLine.color == getColor(R.color.link_light_green)) getColor(R.color.link_green) else prevLine.color
            )
            linksAreaRight.removeView(prevLine)
            linksAreaRight.addView(newLine, i)
        }
        cardsWithPossRight.forEach {
            it.pos.position.setTextColor(Color.WHITE)
            // The opponent's chemistry number is never shown, whatever the card holds.
            it.pos.chemistry.text = "-"
            it.pos.setPositionColor(R.color.white)
            // In other online modes the right cards keep the chemistry they already had.
            if (FilterSettings.difficulty == GameMode.vsSeasons) {
                it.card.chemistry = 9
            } else if (isAdsEnabled || FilterSettings.difficulty == GameMode.vsAI) {
                it.card.chemistry = randomInt(9, 10)
            }
        }
    }

    /**
     * Written by setupPlayers and setupVsLocks and read by populatePlayers, so startMatch must
     * call them in that order.
     */
    private var leftPlayers: List<Player> = emptyList()
    private var rightPlayers: List<Player> = emptyList()
    private var leftFormation: String = ""
    private var rightFormation: String = ""
    private var vsLocks: List<String> = emptyList()

    /**
     * Kept after onDestroyView, so later onCreateView calls reuse the same inflated tree and skip
     * setupViews.
     */
    var rootView: View? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.setCurrentScreen("vs")
        // Inflation and listener setup happen only the first time; every later view creation
        // reuses the tree but still starts a new match below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs, container, false)
            setupViews()
        }
        MainActivity.mainActivity.supportActionBar!!.hide()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        MainActivity.navigationBar.hide()
        MainActivity.topMenu.hide()
        FilterSettings.setFilter(OnlineMode.vs)
        topBar.setInvisible(false)
        // Runs on every view creation, so returning to this fragment restarts the match.
        startMatch()
        MainActivity.loadingView.hide(200)
        return rootView
    }

    /**
     * Runs once per inflated tree: it sets up the pager and tags each card with its list index.
     * Only left cards get click actions.
     */
    fun setupViews() {
        //Pager Adapter/ViewPager

        fieldViewPager.adapter = PlayerPagerAdapter()
        fieldViewPager.addOnPageChangeListener(PageChangeListener())
        //Set On Click Actions
        cardsWithPossLeft.forEachIndexed { i, it ->
            it.card.tag = i
            it.card.setOnClickAction {
                onCardClick(it.card)
            }
        }
        cardsWithPossRight.forEachIndexed { i, it ->
            it.card.tag = i
        }
        // Labels and icons are paired by position.
        dropDown = DropDownMenu(
            listOf("QUIT MATCH", "SCREENSHOT"),
            listOf(R.drawable.ic_cancel, R.drawable.ic_camera),
            130
        )
    }

    /**
     * Resets the match state, then prepares both squads in dependency order and shows the
     * pre-match dialog after a short delay.
     */
    fun startMatch() {
        roundIndex = 0
        linksAreaLeft.alpha = 0F
        fieldViewPager.alpha = 0F
        fieldLeft.alpha = 0F
        // Jumps back to the first page without animation, so a new match never opens on the
        // opponent's field.
        fieldViewPager.setCurrentItem(0, false)
        pick.setInvisible(true)
        opponentPick.alpha = 0F
        opponentPick.name.text =
            if (FilterSettings.difficulty == GameMode.vsAI) "SYNOTOR AI" else MyApplication.gamesHelper.opponentName()
        topBar.reset()
        topBar.resetScore()
        // Every stance starts the match at zero duels won.
        pick.setDuelsWon(mapOf(Stance.attack to 0, Stance.control to 0, Stance.defense to 0))
        // Clearing this flag lets endMatch record this match once.
        PrefsStore.set(false, PrefKey.vsMatchFinished)
        PrefsStore.set(FilterSettings.difficulty.raw, PrefKey.vsLastPlayedMode)
        // The AI plays the right side in Versus AI (VSTopBar schedules its moves while this is set).
        if (FilterSettings.difficulty == GameMode.vsAI) AppState.setSoundEnabled(true)

        // Order matters: players must exist before populatePlayers, locks before it indexes
        // vsLocks, and links before updateChemistry restyles them.
        setFirstTurn()
        setupPlayers()
        setupVsLocks()
        populatePlayers()
        updateChemistry()
        currentRound = 0
        // After 300 ms it waits on AppUtils.waitForView, then opens PreMatchView against the AI or
        // dialogPreMatch in other modes.
        runDelayed(300) {
            AppUtils.waitForView()
            if (FilterSettings.difficulty == GameMode.vsAI) {
                PreMatchView.show()
            } else {
                MainActivity.dialogPreMatch.show()
            }
        }

        logMatchStart()
    }

    /**
     * Creates no pages: instantiateItem returns the ViewPager's existing child at that position,
     * so the two field layouts in the XML serve as the two pages.
     */
    private inner class PlayerPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return fieldViewPager.getChildAt(position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * A page matches when the view is the very object instantiateItem returned.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount() = 2
    }

    /**
     * settledPage is the page the tutorial last settled on; targetPage is the latest position
     * reported while scrolling, committed when scrolling goes idle.
     */
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        private var settledPage = 0
        private var targetPage = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!swipeTutorialActive) return
            targetPage = position

            // At offset 0 the alpha is left alone, so the idle frame does not overwrite the fade.
            if (positionOffset != 0f) {
                // Leaving page 0, the hint is gone by halfway: offset 0.25 gives 0.5, and 0.5 or
                // more gives 0. From page 1 the alpha follows the offset, so 0.75 gives 0.75.
                swipeTutorial.alpha =
                    if (settledPage == 0) max(0f, 1 - positionOffset * 2) else positionOffset
            }
        }

        override fun onPageSelected(position: Int) {
        }

        /**
         * Once the pager goes idle on a new page, reaching page 1 turns the hint into "SWIPE
         * RIGHT"; returning to page 0 ends the tutorial and stores vsSwiped, so it does not start
         * again.
         */
        override fun onPageScrollStateChanged(state: Int) {
            if (!swipeTutorialActive) return

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // A scroll that settles back on the same page changes nothing.
                if (settledPage == targetPage) return
                settledPage = targetPage

                if (settledPage == 1) {
                    swipeTutorialAnimation.rotation = 180f
                    swipeTutorialText.text = "SWIPE RIGHT"
                    swipeTutorial.fadeIn(200)
                } else {
                    swipeTutorialActive = false
                    PrefsStore.set(true, PrefKey.vsSwiped)
                    swipeTutorial.setInvisible(true)
                }
            }
        }
    }

    // The drop-down menu's "quit match" ends the match.
    fun quitMatch() = endMatch()

    /**
     * Records the match only while vsMatchFinished is false, then sets it, so repeated calls in
     * one match count once. It then opens the fragment for the current mode.
     */
    fun endMatch() {
        if (!PrefsStore.getBoolean(PrefKey.vsMatchFinished)) {
            PrefsStore.set(true, PrefKey.vsMatchFinished)
            AppComponents.getStats().vs.recordMatch(true)
        }
        when (FilterSettings.difficulty) {
            GameMode.vsSeasons -> openFragment("vsSeasons")
            GameMode.vsTournaments -> openFragment("vsTournament")
            GameMode.vsAI -> openFragment("vsAI")
            else -> openFragment(
                if (FilterSettings.difficulty.isLTM()) LtmEvent.current().fragmentName() else "vsMenu"
            )
        }
        // slideIn is called only while pick is not hidden.
        if (!pick.isHidden) pick.slideIn()
        roundIndex = 0
        vsHelper.resetMatch()
    }

    /**
     * Both !! require every card to have these areas, or this throws.
     */
    fun hideVsViews() {
        cardsWithPossLeft.forEach { it.card.vsGoalArea!!.visibility = View.GONE }
        cardsWithPossRight.forEach { it.card.vsCoverArea!!.visibility = View.GONE }
    }


    /**
     * Seasons take the division from vsHelper and club from ltmHelper, each logging two events;
     * friendly logs one, and other modes log nothing.
     */
    fun logMatchStart() {
        when (FilterSettings.difficulty) {
            GameMode.vsSeasons -> {
                Analytics.logEventDetailed(
                    "Versus Club",
                    "Seasons Match Started",
                    mapOf("Division" to vsHelper.division)
                )
                Analytics.logEventDetailed("Versus Club", "Division ${vsHelper.division} Match Started")
            }
            GameMode.vsClub -> {
                Analytics.logEventDetailed(
                    "Versus Club",
                    "Seasons Match Started",
                    mapOf("Division" to ltmHelper.division)
                )
                Analytics.logEventDetailed(
                    "Versus Club",
                    "Division ${ltmHelper.division} Match Started"
                )
            }
            GameMode.vsFriendly -> {
                Analytics.logEventDetailed("Versus", "Friendly Match Started")
            }
            else -> {}
        }
    }
    /**
     * Same division sources as logMatchStart; friendly and other modes log no finish event.
     */
    fun logMatchFinish() {
        when (FilterSettings.difficulty) {
            GameMode.vsSeasons -> {
                Analytics.logEventDetailed("Versus", "Seasons Match Finished", mapOf("Division" to vsHelper.division))
                Analytics.logEventDetailed("Versus", "Division ${vsHelper.division} Match Finished")
            }
            GameMode.vsClub -> {
                Analytics.logEventDetailed("Versus Club", "Seasons Match Finished", mapOf("Division" to ltmHelper.division))
                Analytics.logEventDetailed("Versus Club", "Division ${ltmHelper.division} Match Finished")
            }
            else -> {}
        }
    }

    /**
     * The tutorial runs only while the vsSwiped key is absent; the check uses contains, not the
     * stored value.
     */
    fun startSwipeTutorial() {
        swipeTutorialActive = !PrefsStore.contains(PrefKey.vsSwiped)

        if (!swipeTutorialActive) {
            return
        }

        swipeTutorial.setInvisible(false)
        swipeTutorial.alpha = 1f
        // Drives the Lottie progress by hand, sweeping 0 to 1 each second; a repeatCount of 1000
        // plays it 1001 times.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 1000
        anim.repeatCount = 1000
        anim.addUpdateListener { progress -> swipeTutorialAnimation.setProgress(progress.animatedValue as Float) }
        anim.start()
    }

    /**
     * Detaching the kept root view lets the next onCreateView return it under a new container,
     * since Android refuses to add a view that still has a parent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView!!.removeFromParent()
    }

    /**
     * Anonymous-style TypeToken subclasses keep List<Player> available at runtime for Gson.
     */
    class PlayersType : TypeToken<List<Player>>()
    class SeasonPlayersType : TypeToken<List<Player>>()

}

// buildSquad on a pool stands for filter.SquadBuilder's, which draws the squad from the player
// cache: from the owned cards, unless isUrl is false (the opponent's squad).
private fun Collection<Player>.buildSquad(rating: Int, formation: String, isUrl: Boolean = true) =
    SquadBuilder().buildSquad(rating, formation, false, isUrl)

// LtmEvent.current() is the current LTM menu entry; its fragmentName() is the entry's fragment.
private object LtmEvent { fun current() = ltmHelper.current }
// The pool the opponent squads are drawn from: the whole player cache.
private fun VsManager.playerPool(): Collection<Player> = PlayerCache.players
/**
 * Provides the name endMatch passes to openFragment for limited-time modes.
 */
private fun MenuEntry.fragmentName() = fragment
