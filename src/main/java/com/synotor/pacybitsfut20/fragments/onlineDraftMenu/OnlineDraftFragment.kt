/*
 * Runs one draft match screen with two squads. The left squad is the player on this phone; the
 * right one is the opponent, the bot or a second player on the same phone. Each squad has eleven
 * field cards and twelve bench cards. onCreateView inflates the layout once and wires cards,
 * pagers and buttons through setUpCards, and onActivityCreated then starts the first match with
 * resetMatch. Card taps pass through handleCardClick to the player picker, and finishing has two
 * sides: finishClicked and opponentFinishedNotice each set their own flag, and whichever runs
 * second calls reportMatchResult. Private top-level helpers at the end map the names used here
 * onto members of other classes.
 */
package com.synotor.pacybitsfut20.fragments.onlineDraftMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentFrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.currentTurn
import com.synotor.pacybitsfut20.gameMode
import com.synotor.pacybitsfut20.isBotMatch
import com.synotor.pacybitsfut20.isPickingPlayer
import com.synotor.pacybitsfut20.isPaused
import com.synotor.pacybitsfut20.onlineDraftManager
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.RatingChemistryBar
import com.synotor.pacybitsfut20.customViews.TimerBar
import com.synotor.pacybitsfut20.chemistry.CardSwapper
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.extensions.SharedPrefs
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.delay
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.extensions.getRandomInt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.extensions.setImageRes
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setTouchListener
import com.synotor.pacybitsfut20.extensions.shiftMarginY
import com.synotor.pacybitsfut20.util.showFragment
import com.synotor.pacybitsfut20.util.toArrayList
import com.synotor.pacybitsfut20.extensions.whenGlobalLayout
import com.synotor.pacybitsfut20.extensions.withoutEmptyPlayers
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.utility.ImageTextColorTouchListener
import com.synotor.pacybitsfut20.utility.ImageTextTouchListener
import com.synotor.pacybitsfut20.utility.MatchIntro
import com.synotor.pacybitsfut20.utility.ProtectedInt

/**
 * One fragment instance serves every match: resetMatch and startNewMatch clear its state in place,
 * so every field below outlives a single match.
 */
class OnlineDraftFragment: Fragment() {

    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once; every lazy
     * view lookup below dereferences it with !!, so none of them may be read before the first
     * onCreateView.
     */
    var rootView: View? = null
        private set
    /**
     * Only read in reportMatchResult, where it goes with the bot's squad into the match record.
     */
    var formation = "4-3-3"
    var positionIds = listOf<String>()
    /**
     * Cleared by every resetMatch and exposed to the helpers as size; nothing in this class adds
     * to it.
     */
    val playerIds: MutableSet<Int> = HashSet()
    /**
     * Filled at finish from the starting eleven only; being sets, repeated leagues or nations
     * collapse, so leagueIds.size is the count of distinct leagues that logMatchFinish adds to the
     * score.
     */
    var leagueIds: Set<Int> = HashSet()
    var opponentLeagueIds: Set<Int> = HashSet()
    var nationIds: Set<Int> = HashSet()
    var opponentNationIds: Set<Int> = HashSet()
    /**
     * Gives the order revealOpponentSquad puts the right cards in; a player whose id is missing
     * gets indexOf -1 and sorts ahead of the listed ones.
     */
    var opponentPlayerIds = arrayListOf<String>()
    var players: List<Player> = ArrayList()
    var opponentPlayers: List<Player> = ArrayList()

    /**
     * resetMatch clears the cards only when this is above zero, then sets it back to 0; helpers
     * read it as index.
     */
    var turnCount = 0

    /**
     * Set only by reportMatchResult and cleared only by resetMatch; it stops a second report and
     * turns the first drop-down entry into EXIT.
     */
    var matchEnded = false
        private set
    /**
     * True while that side's substitutes area is slid up into view; resetMatch toggles an open
     * panel shut so both start closed.
     */
    private var leftPanelOpen = false
    private var rightPanelOpen = false

    /**
     * The four scores live in these holders and are only reached through the ratingLeft,
     * ratingRight, chemistryLeft and chemistryRight properties below.
     */
    private val ratingLeftHolder = ProtectedInt()
    private val ratingRightHolder = ProtectedInt()
    private val chemistryLeftHolder = ProtectedInt()
    private val chemistryRightHolder = ProtectedInt()

    /**
     * Each finish path sets its own flag and then checks the other, so the result is reported
     * exactly when both are set, whichever side finishes first.
     */
    private var localFinished = false; private var opponentFinished = false

    /**
     * Two pages, one field per side; setUpCards gives it an adapter that reuses its own children
     * as pages.
     */
    val fieldViewPager by lazy { rootView!!.findViewById<ViewPager>(R.id.viewPager) }
    /**
     * Labels pair with icons by position; onOptionsItemSelected rewrites the first label's text
     * before each show.
     */
    val dropDown by lazy { DropDown(listOf("QUIT MATCH", "SCREENSHOT"), listOf(R.drawable.ic_cancel, R.drawable.ic_camera), 140) }

    /**
     * Built in code rather than found in the layout: setUpCards adds the two bars as pages 0 and 1
     * of the activity's rating pager.
     */
    val ratingChemistryBarLeft by lazy { RatingChemistryBar(MainActivity.mainActivity, null) }
    val linksAreaLeft by lazy { rootView!!.findViewById<FrameLayout>(R.id.linksAreaLeft) }
    val fieldLeft by lazy { rootView!!.findViewById<PercentFrameLayout>(R.id.fieldLeft) }
    /**
     * Looked up by the names card1Left to card11Left in order, so index 0 is card1; cardsLeft then
     * holds these eleven cards at 0 to 10 and card12Left to card23Left at 11 to 22, the bench
     * indices used throughout.
     */
    val cardsWithPossLeft by lazy { (1..11).map { rootView!!.findViewById<CardWithPosition>(getIdResourceId("card${it}Left")) } }
    val cardsLeft by lazy { cardsWithPossLeft.map { it.card } + (12..23).map { rootView!!.findViewById<CardSmall>(getIdResourceId("card${it}Left")) } }
    val finishButtonLeft by lazy { rootView!!.findViewById<View>(R.id.finishButtonLeft) }
    val finishButtonTextLeft by lazy { rootView!!.findViewById<TextView>(R.id.finishButtonTextLeft) }
    val subResButtonLeft by lazy { rootView!!.findViewById<View>(R.id.subResButtonLeft) }
    val subResButtonTextLeft by lazy { rootView!!.findViewById<TextView>(R.id.subResButtonTextLeft) }
    val subResButtonIconLeft by lazy { rootView!!.findViewById<ImageView>(R.id.subResButtonIconLeft) }
    val subResAreaLeft by lazy { rootView!!.findViewById<HorizontalScrollView>(R.id.subResAreaLeft) }
    val readyLeft by lazy { rootView!!.findViewById<View>(R.id.readyLeft) }
    /**
     * Uses the id readyBottomLine with no side suffix; the right side has no matching line.
     */
    val readyBottomLineLeft by lazy { rootView!!.findViewById<TextView>(R.id.readyBottomLine) }

    val ratingChemistryBarRight by lazy { RatingChemistryBar(MainActivity.mainActivity, null) }
    val linksAreaRight by lazy { rootView!!.findViewById<FrameLayout>(R.id.linksAreaRight) }
    val fieldRight by lazy { rootView!!.findViewById<PercentFrameLayout>(R.id.fieldRight) }
    /**
     * Mirrors the left lookups with the Right suffix, giving the same 0 to 10 field and 11 to 22
     * bench indices.
     */
    val cardsWithPossRight by lazy { (1..11).map { rootView!!.findViewById<CardWithPosition>(getIdResourceId("card${it}Right")) } }
    val cardsRight by lazy { cardsWithPossRight.map { it.card } + (12..23).map { rootView!!.findViewById<CardSmall>(getIdResourceId("card${it}Right")) } }
    val finishButtonRight by lazy { rootView!!.findViewById<View>(R.id.finishButtonRight) }
    val finishButtonTextRight by lazy { rootView!!.findViewById<TextView>(R.id.finishButtonTextRight) }
    val subResButtonRight by lazy { rootView!!.findViewById<View>(R.id.subResButtonRight) }
    val subResButtonTextRight by lazy { rootView!!.findViewById<TextView>(R.id.subResButtonTextRight) }
    val subResButtonIconRight by lazy { rootView!!.findViewById<ImageView>(R.id.subResButtonIconRight) }
    val subResAreaRight by lazy { rootView!!.findViewById<HorizontalScrollView>(R.id.subResAreaRight) }
    val readyRight by lazy { rootView!!.findViewById<View>(R.id.readyRight) }

    /**
     * Reads and writes go straight to the holder; nothing here redraws the bar, so callers update
     * ratingChemistryBarLeft themselves.
     */
    var ratingLeft: Int
        get() = ratingLeftHolder.value
        set(value) {
            ratingLeftHolder.value = value
        }
    /**
     * Same pattern for the right side; opponentRating below is this property under another name.
     */
    var ratingRight: Int
        get() = ratingRightHolder.value
        set(value) {
            ratingRightHolder.value = value
        }
    /**
     * Holds the left chemistry that SideRatingView and reportMatchResult read.
     */
    var chemistryLeft: Int
        get() = chemistryLeftHolder.value
        set(value) {
            chemistryLeftHolder.value = value
        }
    /**
     * Holds the right chemistry, also reachable as opponentChemistry.
     */
    var chemistryRight: Int
        get() = chemistryRightHolder.value
        set(value) {
            chemistryRightHolder.value = value
        }
    // The opponent is the right side: the names the multiplayer and dialog code use for it.
    var opponentRating by ::ratingRight
    var opponentChemistry by ::chemistryRight
    /**
     * A read-only view of matchEnded for callers outside the class.
     */
    val isMatchFinished get() = matchEnded
    // The host's pick types for the draft, sent in matchInfo
    var pickTypes: MutableList<String> = ArrayList()
    // The opponent's picks land on the right side's cards
    val draftCards get() = cardsRight
    /**
     * The multiplayer side's name for the right side finishing; it goes through the same two-flag
     * check.
     */
    fun onOpponentFinished() = opponentFinishedNotice()
    /** The right side played on this phone (the AI, or the second player) finishes: its starting eleven gives its leagues and nations. */
    fun finishRightSide() {
        // Only the eleven field cards count, so bench players add no leagues or nations; the
        // notice that follows may then report the result if the left side is already done.
        opponentLeagueIds = cardsWithPossRight.map { it.card.player.leagueId }.toSet()
        opponentNationIds = cardsWithPossRight.map { it.card.player.nationId }.toSet()
        opponentFinishedNotice()
    }
    /**
     * A match found while this screen shows, or a local rematch, starts here. After an online
     * match's rewards the room is left: the mode's menu (the tournament's table and NEXT GAME)
     * takes the next match, and the finished match counts no DNF.
     */
    fun startNewMatch() = if (matchEnded && !isOfflineMatch()) quitMatch() else resetMatch()
    // The names the chemistry, rating, picker and autofill helpers (Java) use: each side's cards,
    // links area and all 23 cards (the eleven and the bench, as the rating reads them); the AI side is
    // the right one; pick styles, pick index, base ids.
    val leftCards get() = cardsWithPossLeft
    val rightCards get() = cardsWithPossRight
    val leftArea get() = linksAreaLeft
    val rightArea get() = linksAreaRight
    val leftSquad get() = cardsLeft
    val rightSquad get() = cardsRight
    /**
     * Chooses the right eleven only when FilterSettings.filterOne equals Side.right; any other
     * value gives the left eleven.
     */
    val cards get() = if (com.synotor.pacybitsfut20.FilterSettings.filterOne == Side.right) cardsWithPossRight else cardsWithPossLeft
    /**
     * Plain aliases for the right side's cards and links area, under the names other helpers use.
     */
    val cardsWithPossRight2 get() = cardsWithPossRight
    val cardsRight2 get() = cardsRight
    val linksAreaRight2 get() = linksAreaRight
    /**
     * Only stores the value; the bar shows it once SideRatingView, onCreateView or
     * revealOpponentSquad redraws it.
     */
    fun setLeftRating(rating: Int) { ratingLeft = rating }
    fun setRightRating(rating: Int) { ratingRight = rating }
    /** Each side's rating bar under the rating helper's name: it shows the new rating with the side's chemistry. */
    inner class SideRatingView(private val left: Boolean) {
        /**
         * Redraws the chosen side's bar with the given rating and that side's stored chemistry; it
         * does not store the rating itself.
         */
        fun setRating(rating: Int) = (if (left) ratingChemistryBarLeft else ratingChemistryBarRight).update(rating, if (left) chemistryLeft else chemistryRight)
    }
    /**
     * A new wrapper on every read; it holds nothing but the side flag, so separate instances act
     * the same.
     */
    val leftCardView get() = SideRatingView(true)
    val rightCardView get() = SideRatingView(false)
    val styles get() = pickTypes
    val index get() = turnCount
    val size get() = playerIds

    /**
     * Checks run in order and the first match shows its toast; only a tap that passes every check
     * opens the picker.
     */
    private fun handleCardClick(card: CardSmall) {
        // Taps are dropped with no message while the picker is open or the game is paused.
        if (!isPickingPlayer && !isPaused()) {
            when {
                // On one phone (local) either side takes its turn; each taps only its own cards.
                currentTurn == Side.right && !isOfflineMatch() -> MainActivity.showToast("Please wait for your turn", 0)
                card.side != currentTurn -> MainActivity.showToast("You can't click on opponent's cards", 0)
                // Bot and local matches skip the wait for an online response.
                !MyApplication.gamesHelper.isResponseReceived() && !isBotMatch() && !isOfflineMatch() -> MainActivity.showToast("One moment, waiting for response from ${MyApplication.gamesHelper.getClubName()}", 0)
                // True while CardSwapper has a card selected, so a tap during a swap shows this
                // message instead of opening the picker.
                SwapManager.isEmptySwap() -> MainActivity.showToast("You can't swap with empty player", 0)
                else -> {
                    // Remembers the tapped card, then loads players for its positionId; bench
                    // cards use the fixed ids from setUpCards, for example ANY.
                    MainActivity.setCardSmall(card)
                    MyApplication.cardsHelper.loadPlayersForPosition(card.positionId)
                }
            }
        }
    }

    /**
     * Runs at most once per match, because of the matchEnded guard; both finish paths can reach
     * it.
     */
    private fun reportMatchResult() {
        if (!matchEnded) {
            // Set first, so a second call from the other finish path falls through the guard.
            matchEnded = true
            MainActivity.timerBar.stop()
            // Persisted so the saved state shows the match as finished; quitMatch skips its
            // abandon bookkeeping once matchEnded is true.
            SharedPrefs.save(true, PrefKey.onlineDraftMatchFinished)
            if (isBotMatch()) {
                // For a bot match, the turn passes to the right side before the right squad (empty
                // slots removed), the formation and the left eleven go to the match record.
                currentTurn = Side.right
                onlineDraftManager.matchHistory.afterOnlineDraftMatch(cardsRight.map { it.player }.withoutEmptyPlayers().toArrayList(), formation, cardsWithPossLeft.map { it.card.player }.toArrayList())
            }
            // The waiting view starts just before the summary dialog opens.
            MainActivity.waiting.onStart()
            // A local match's sides are the ones its versus dialog showed.
            val local = isOfflineMatch()
            // For a local match, badges and names come from the local versus dialog, otherwise
            // from the pre-match dialog; scores, leagues and nations come from this fragment.
            MainActivity.dialogMultiplayerSummary.show(
                    (if (local) MainActivity.dialogLocalVS.badgeLeft else MainActivity.dialogPreMatch.badgeLeft).drawable,
                    (if (local) MainActivity.dialogLocalVS.nameLeft else MainActivity.dialogPreMatch.nameLeft).text.toString(),
                    chemistryLeft,
                    ratingLeft,
                    leagueIds,
                    nationIds,
                    (if (local) MainActivity.dialogLocalVS.badgeRight else MainActivity.dialogPreMatch.badgeRight).drawable,
                    (if (local) MainActivity.dialogLocalVS.nameRight else MainActivity.dialogPreMatch.nameRight).text.toString(),
                    chemistryRight,
                    ratingRight,
                    opponentLeagueIds,
                    opponentNationIds
            )
        }
    }

    /**
     * Slides the left substitutes area and its button together over 300 ms; the icon turns -180
     * degrees each time, so an open and a close add up to a full turn.
     */
    private fun toggleLeftPanel() {
        // Block the button until the slide animation is over
        subResButtonLeft.setTouchEnabled(false)
        delay(300L) { subResButtonLeft.setTouchEnabled(true) }
        // Worked numbers: with an area 200 px high, a closed panel shifts by -200 (up, into view)
        // and an open one by +200 (back down).
        val margin = if (leftPanelOpen) subResAreaLeft.height else -subResAreaLeft.height
        subResAreaLeft.shiftMarginY(margin, 300L)
        subResButtonLeft.shiftMarginY(margin, 300L)
        subResButtonIconLeft.animate().rotationBy(-180f).setDuration(300L).start()
        leftPanelOpen = !leftPanelOpen
    }

    /**
     * Mirrors toggleLeftPanel for the right side, including the 300 ms touch block that keeps a
     * second tap from starting before the first slide ends.
     */
    private fun toggleRightPanel() {
        subResButtonRight.setTouchEnabled(false)
        delay(300L) { subResButtonRight.setTouchEnabled(true) }
        val margin = if (rightPanelOpen) subResAreaRight.height else -subResAreaRight.height
        subResAreaRight.shiftMarginY(margin, 300L)
        subResButtonRight.shiftMarginY(margin, 300L)
        subResButtonIconRight.animate().rotationBy(-180f).setDuration(300L).start()
        rightPanelOpen = !rightPanelOpen
    }

    /**
     * Only the three online draft modes log anything; a tournament logs two events, and the second
     * one's round is raw plus one, so raw 0 gives "1 Round Tournament Match Started".
     */
    private fun logMatchStart() {
        when (gameMode) {
            GameMode.onlineDraftSeasons -> Analytics.logEvent("Online Draft", "Seasons Match Started", mapOf("Division" to onlineDraftManager.division))
            GameMode.onlineDraftFriendly -> Analytics.logEvent("Online Draft", "Friendly ${if (MyApplication.gamesHelper.isFriendMatch()) "With Friend" else "Random"} Started")
            GameMode.onlineDraftTournament -> {
                Analytics.logEvent("Online Draft", "Tournament Match Started")
                Analytics.logEvent("Online Draft", "${onlineDraftManager.round.raw + 1} Round Tournament Match Started")
            }
            else -> {}
        }
    }

    /**
     * Worked number: chemistry 30, rating 85 and four distinct leagues give a total of 119;
     * finishClicked sets leagueIds just before calling this.
     */
    private fun logMatchFinish() {
        val totalScore = chemistryLeft + ratingLeft + leagueIds.size
        when (gameMode) {
            GameMode.onlineDraftSeasons -> Analytics.logEvent("Online Draft", "Seasons Match Finished", mapOf("Division" to onlineDraftManager.division, "Total Score" to totalScore))
            GameMode.onlineDraftTournament -> Analytics.logEvent("Online Draft", "Tournament Match Finished", mapOf("Total Score" to totalScore))
            else -> {}
        }
    }

    /**
     * Runs each time the view is shown: the layout is inflated only the first time, while the
     * timer start and the bar redraws from the stored scores happen on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen(if (isOfflineMatch()) "local" else "onlineDraft")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local, container, false)
            setUpCards()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.invalidateOptionsMenu()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        MainActivity.bottomBar.hide()
        MainActivity.ratingChemistryPager.visibility = View.VISIBLE
        MainActivity.timerBar.start()
        ratingChemistryBarLeft.update(ratingLeft, chemistryLeft)
        ratingChemistryBarRight.update(ratingRight, chemistryRight)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item opens the drop-down; first the swap selection is cleared, then the first
        // entry is relabelled by reaching into the popup's content view at child 0, then child 1.
        MyApplication.switchCardsHelper.dismiss()
        (dropDown.window.contentView.childAt(0).childAt(1) as TextView).text = if (matchEnded) "EXIT" else "QUIT MATCH"
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs once per inflated view, from onCreateView; it sets up the cards, the panels, both
     * pagers and the four buttons.
     */
    fun setUpCards() {
        // Bench cards (indices 11-22) get fixed position ids
        listOf("GK", "DEFENDER", "DEFENDER", "MIDFIELDER", "MIDFIELDER", "ATTACKER", "ANY", "ANY", "ANY", "ANY", "ANY", "ANY").forEachIndexed { i, s ->
            cardsLeft[i + 11].positionId = s
            cardsRight[i + 11].positionId = s
        }
        // Each card's tag is its index in cardsLeft or cardsRight, from 0 for the first field card
        // to 22 for the last bench card.
        for (i in 0..22) {
            cardsLeft[i].tag = i
            cardsRight[i].tag = i
        }
        // The side set here is what handleCardClick compares with currentTurn.
        cardsLeft.forEach { it.side = Side.left; it.bottomCard.setImageRes(R.drawable.card_empty_owner) }
        cardsRight.forEach { it.side = Side.right; it.bottomCard.setImageRes(R.drawable.card_empty_guest) }
        // Slide both substitutes areas out of sight once their height is known
        rootView!!.whenGlobalLayout {
            // Shifts each area down by its own height in 5 ms, then makes it visible, so both
            // panels start closed and match the false panel flags.
            subResAreaLeft.shiftMarginY(subResAreaLeft.height, 5L) { subResAreaLeft.setInvisible(false) }
            subResAreaRight.shiftMarginY(subResAreaRight.height, 5L) { subResAreaRight.setInvisible(false) }
        }
        // Creates no pages: it returns the pager's existing child at each position, so both fields
        // must already be children of the pager in the layout.
        fieldViewPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return fieldViewPager.getChildAt(position)
            }
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
            override fun getCount(): Int = 2
        }
        // Adds the left bar at page 0 and the right bar at page 1, so each field page lines up
        // with its own side's scores.
        MainActivity.ratingChemistryPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val keyPage = if (position == 0) ratingChemistryBarLeft else ratingChemistryBarRight
                container.addView(keyPage)
                return keyPage
            }
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
            override fun getCount(): Int = 2
        }
        // Consumes every touch, so the rating pager cannot be swiped; it only moves through the
        // field pager's listener below.
        MainActivity.ratingChemistryPager.setOnTouchListener { _, _ -> true }
        // Keeps the rating/chemistry pager in step with the field pager
        fieldViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Worked numbers: with a width of 400, page 0 at offset 0.5 scrolls to 200, and
                // page 1 scrolls to the full 400.
                MainActivity.ratingChemistryPager.scrollTo(if (position == 1) MainActivity.ratingChemistryPager.width else (positionOffset * MainActivity.ratingChemistryPager.width).toInt(), 0)
            }
            override fun onPageSelected(position: Int) {}
        })
        readyBottomLineLeft.setInvisible(false)
        finishButtonRight.setInvisible(true)
        // A left finish tap runs finishClicked, which sends this side's totals.
        finishButtonLeft.setTouchListener(ImageTextColorTouchListener(finishButtonLeft.childAt(0) as ImageView, finishButtonTextLeft, R.color.online_draft_green, R.color.black, R.color.online_draft_green) { finishClicked() })
        // On one phone (local) the second player finishes the right side.
        finishButtonRight.setTouchListener(ImageTextColorTouchListener(finishButtonRight.childAt(0) as ImageView, finishButtonTextRight, R.color.online_draft_green, R.color.black, R.color.online_draft_green) { finishRightSide() })
        subResButtonLeft.setTouchListener(ImageTextTouchListener(subResButtonIconLeft, subResButtonTextLeft, R.color.online_draft_green, R.color.white) { toggleLeftPanel() })
        subResButtonRight.setTouchListener(ImageTextTouchListener(subResButtonIconRight, subResButtonTextRight, R.color.online_draft_green, R.color.white) { toggleRightPanel() })
    }

    /**
     * Clears both squads, scores, panels and flags, then after 300 ms plays the intro, shows the
     * versus dialog and picks the first turn.
     */
    fun resetMatch() {
        MainActivity.timerBar.reset()
        fieldViewPager.alpha = 0f
        SharedPrefs.save(false, PrefKey.onlineDraftMatchFinished)
        // Stores the mode by its raw value, next to the finished flag that is cleared above.
        SharedPrefs.save(gameMode.raw, PrefKey.onlineDraftLastPlayedMode)
        // On the first match nothing has been picked yet, so the cards are only cleared once a
        // turn has been played.
        if (turnCount > 0) {
            cardsWithPossLeft.forEach { it.reset() }
            cardsWithPossRight.forEach { it.reset() }
            for (i in 11..22) {
                cardsLeft[i].clear()
                cardsRight[i].clear()
            }
        }
        // Click actions are set again for all 46 cards on every reset.
        cardsLeft.forEach { cardLeft -> cardLeft.setOnClickAction { handleCardClick(cardLeft) } }
        cardsRight.forEach { cardRight -> cardRight.setOnClickAction { handleCardClick(cardRight) } }
        ratingChemistryBarLeft.reset()
        ratingChemistryBarRight.reset()
        chemistryLeft = 0
        chemistryRight = 0
        ratingLeft = 0
        ratingRight = 0
        // Closing uses the 300 ms slide, which is why the scroll reset below waits 300 ms too.
        if (leftPanelOpen) toggleLeftPanel()
        if (rightPanelOpen) toggleRightPanel()
        delay(300L) { subResAreaLeft.scrollTo(0, 0); subResAreaRight.scrollTo(0, 0) }
        readyLeft.setInvisible(true)
        readyRight.setInvisible(true)
        finishButtonLeft.setInvisible(true)
        finishButtonRight.setInvisible(true)
        // Both finish flags and matchEnded reset together, so a new match can be reported again.
        localFinished = false;opponentFinished = false;matchEnded = false;turnCount = 0
        playerIds.clear()
        delay(300L) {
            MatchIntro.play()
            AppUtils.waitForView()
            if (isOfflineMatch()) MainActivity.dialogLocalVS.show() else MainActivity.dialogPreMatch.show()
            // In a local match the first turn is a coin flip, getRandomInt(0, 1); online, the host
            // takes the left side's turn first.
            if (isOfflineMatch()) currentTurn = if (getRandomInt(0, 1) == 0) Side.left else Side.right
            else currentTurn = if (MyApplication.gamesHelper.isHost()) Side.left else Side.right
        }
        // Logged at once, before the 300 ms delay above has run.
        logMatchStart()
    }

    /**
     * The left side finishes: the ready overlay is shown, totals are computed from the eleven, and
     * they are sent to the opponent.
     */
    fun finishClicked() {
        MyApplication.switchCardsHelper.dismiss()
        localFinished = true
        readyLeft.setInvisible(false)
        readyBottomLineLeft.text = "WAITING FOR ${(if (isOfflineMatch()) MainActivity.dialogLocalVS.nameRight else MainActivity.dialogPreMatch.nameRight).text}"
        leagueIds = cardsWithPossLeft.map { it.card.player.leagueId }.toSet()
        nationIds = cardsWithPossLeft.map { it.card.player.nationId }.toSet()
        // The players list carries all 23 ids, bench included, while the league and nation ids
        // come from the eleven only.
        MyApplication.gamesHelper.send("finishClicked", mapOf("chemistry" to chemistryLeft, "rating" to ratingLeft, "leagueIds" to leagueIds, "nationIds" to nationIds, "playersIds" to cardsLeft.map { it.player.id }), MyApplication.gamesHelper.getOpponentId())
        // Reports only if the opponent already finished; otherwise opponentFinishedNotice reports
        // later.
        if (opponentFinished) reportMatchResult()
        // Logged on every finish click, whether or not the match result is reported now.
        logMatchFinish()
    }

    /**
     * Marks the other side as done and shows its ready overlay; it reports only if the left side
     * has already finished.
     */
    fun opponentFinishedNotice() {
        opponentFinished = true
        readyRight.setInvisible(false)
        if (localFinished) reportMatchResult()
    }

    /**
     * Locks both squads against taps, reorders the right cards by opponentPlayerIds, then redraws
     * the right links and bar and shows the up button.
     */
    fun revealOpponentSquad() {
        MainActivity.timerBar.timeLeft.text = ""
        readyLeft.setInvisible(true)
        readyRight.setInvisible(true)
        finishButtonLeft.setInvisible(true)
        cardsLeft.forEach { it.setTouchEnabled(false) }
        cardsRight.forEach { it.setTouchEnabled(false) }
        // Put the opponent's players back in the order of their ids
        cardsRight.map { it.player }.sortedBy { opponentPlayerIds.indexOf(it.id) }.forEachIndexed { i, player ->
            cardsRight[i].set(player)
        }
        // Drawn after the reordering, so the links match the cards' new places.
        MyApplication.drawLinksHelper.refreshLinksForCards(cardsWithPossRight, linksAreaRight)
        ratingChemistryBarRight.update(ratingRight, chemistryRight)
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * An unfinished match is marked finished and counted as abandoned; an ended one skips that and
     * only leaves.
     */
    fun quitMatch() {
        if (!matchEnded) {
            SharedPrefs.save(true, PrefKey.onlineDraftMatchFinished)
            onlineDraftProgress.matchAbandoned.save(true)
        }
        // Friendly matches return to the draft menu, seasons and tournament matches to their own
        // screens, and any other mode to the main menu.
        when (gameMode) {
            GameMode.onlineDraftSeasons -> showFragment("onlineDraftSeasons")
            GameMode.onlineDraftTournament -> showFragment("onlineDraftTournament")
            GameMode.onlineDraftFriendly -> showFragment("onlineDraftMenu")
            else -> showFragment("mainMenu")
        }
        onlineDraftManager.resetMatch()
    }

    /**
     * The first resetMatch runs here, after onCreateView has made rootView available to the lazy
     * views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        resetMatch()
    }

    /**
     * The kept rootView is detached here so that the next onCreateView can return it again; the
     * timer stops and the rating pager is hidden.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView!!.removeFromParent()
        MyApplication.switchCardsHelper.dismiss()
        MainActivity.timerBar.reset()
        MainActivity.ratingChemistryPager.visibility = View.INVISIBLE
    }

}

// Names this screen uses for members that stand under other names; each points at the real one.
private fun isOfflineMatch() = gameMode == GameMode.local
/**
 * Reads the top-level isBotMatch value under a function name.
 */
private fun isBotMatch() = com.synotor.pacybitsfut20.isBotMatch
// The response waited for is the opponent's choose-player dialog closing after the last turn.
private fun MultiplayerManager.isResponseReceived() = isDialogChoosePlayerClosed
private fun MultiplayerManager.isFriendMatch() = isPlayingAgainstFriend
private fun MultiplayerManager.isHost() = isAhead
private fun MultiplayerManager.send(header: String, value: Any, to: String?) = sendMessage(header, value, hashMapType)
/**
 * Starting the timer runs its onResume, and resetting it runs stopTimers.
 */
private fun TimerBar.start() = onResume()
private fun TimerBar.reset() = stopTimers()
/**
 * The popup window whose content view onOptionsItemSelected relabels.
 */
private val DropDownMenu.window get() = getPopupWindow()
private fun CardSwapper.dismiss() = clearSelection()
// A card held for a swap can't go to an empty slot (the cards this screen's click reaches are empty).
private object SwapManager { fun isEmptySwap() = CardSwapper.isCardSelected() }
// An abandoned match is finished as not finished in the online draft stats.
private object onlineDraftProgress { object matchAbandoned { fun save(value: Boolean) = AppComponents.getStats().onlineDraft.finishMatch(value) } }
// The bot's match goes into the online draft record with every other match, when the summary has
// its totals; no other history of bot squads is kept.
private val com.synotor.pacybitsfut20.autofill.OnlineDraftManager.matchHistory get() = AppComponents.getStats().onlineDraft
private fun com.synotor.pacybitsfut20.stats.OnlineDraftStats.afterOnlineDraftMatch(botPlayers: List<Player>, formation: String, userEleven: List<Player>) = Unit
