/*
 * Runs the squad-building phase of a pack battle match and then its result screen. The view is
 * inflated once and kept in rootView; when SquadBuilderFragment.fieldsHidden is set, onCreateView
 * rebuilds the match state, starts the countdown and animates the cards onto the field. The swap
 * and delete buttons act on the card chosen through switchCardsHelper, and every squad change is
 * followed by a chemistry-link and rating refresh. Finishing by tap or by the timer fills empty
 * slots, sends the squad to the opponent and, once both sides are done, finishMatch builds the
 * opponent's squad and fills the summary dialog. The companion's match time and results outlive
 * any one instance, and the private extensions at the end map the names used here onto the
 * helpers.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.percentlayout.widget.PercentFrameLayout
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.chemistry.ChemistryCalculator
import com.synotor.pacybitsfut20.chemistry.TeamRating
import com.synotor.pacybitsfut20.conditions.PlayerIndexFinder
import com.synotor.pacybitsfut20.conditions.RandomConditions
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.dialogPackBattlesSummary
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.introShown
import com.synotor.pacybitsfut20.isBotMatch
import com.synotor.pacybitsfut20.multiplayerHelper
import com.synotor.pacybitsfut20.packBattlesFragment
import com.synotor.pacybitsfut20.packFragment
import com.synotor.pacybitsfut20.woHelper
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.averageRatingInt
import com.synotor.pacybitsfut20.realm.formationRating
import com.synotor.pacybitsfut20.realm.playersOfPositions
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.formatTime
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.toArrayList
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.IconColorTouchListener
import com.synotor.pacybitsfut20.utility.ImageColorTouchListener
import com.synotor.pacybitsfut20.utility.ImageTextColorTouchListener
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import com.synotor.pacybitsfut20.utility.SoundManager

class PackBattlesSquadBuilderFragment : Fragment() {

    /**
     * Every lazy view reads rootView with !!, so none may be touched before onCreateView has
     * inflated it.
     */
    val linksArea by lazy { rootView!!.findViewById<FrameLayout>(R.id.linksArea) }
    val field by lazy { rootView!!.findViewById<PercentFrameLayout>(R.id.field) }
    /**
     * The eleven card slots are found by the id names card1 to card11, and list index 0 to 10
     * follows that order; finishMatch pairs the same index with formationPositions[formation][i].
     */
    val cardsWithPoss by lazy { (1..11).map { rootView!!.findViewById<CardWithPosition>("card$it".getIdResourceId) } }
    val swapButton by lazy { rootView!!.findViewById<View>(R.id.swapButton) }
    val deleteButton by lazy { rootView!!.findViewById<View>(R.id.deleteButton) }
    val finishButton by lazy { rootView!!.findViewById<View>(R.id.finishButton) }
    val timerArea by lazy { rootView!!.findViewById<View>(R.id.timerArea) }
    val timerTextView by lazy { rootView!!.findViewById<TextView>(R.id.timerTextView) }
    val opponentReady by lazy { rootView!!.findViewById<View>(R.id.opponentReady) }
    val opponentReadyBadge by lazy { rootView!!.findViewById<ImageView>(R.id.opponentReadyBadge) }
    val switchSquadsButton by lazy { rootView!!.findViewById<View>(R.id.switchSquadsButton) }
    val switchSquadsBadgeLeft by lazy { rootView!!.findViewById<ImageView>(R.id.switchSquadsBadgeLeft) }
    val switchSquadsBadgeRight by lazy { rootView!!.findViewById<ImageView>(R.id.switchSquadsBadgeRight) }
    val ready by lazy { rootView!!.findViewById<View>(R.id.ready) }
    val readyBottomLine by lazy { rootView!!.findViewById<TextView>(R.id.readyBottomLine) }

    /**
     * Kept across onCreateView calls so the layout and its listeners are built once; onDestroyView
     * detaches it so it can be returned again.
     */
    var rootView: View? = null

    /**
     * True once the opponent's results are already stored; onFinishClicked then ends the match at
     * once instead of waiting. opponentFinished writes through to this field.
     */
    var resumeMatch = false
    /**
     * Lets timeUp know whether the squad was already submitted, so it does not submit it a second
     * time.
     */
    var finishClicked = false
    /**
     * Makes finishMatch and timeUp return early after the first finish.
     */
    var matchFinished = false
    /** Read by the connection checks (RoomListener, MatchRoom, AppUtils) to skip a disconnect while loading. */
    var loading = false
    // The names the multiplayer message handler uses for the opponent's finish.
    var opponentFinished by ::resumeMatch
    val opponentFinishedView get() = opponentReady
    fun showResults() = finishMatch()
    // The names the card swapper and the player filter (Java) use: the buttons shown while a card
    // is selected, the links area, the eleven cards, the picked base ids and the pending pick's id.
    val leftArea get() = swapButton
    val rightArea get() = deleteButton
    val cardsArea get() = linksArea
    val cards get() = cardsWithPoss
    val usedBaseIds get() = selectedIds
    val selectedBaseId get() = selectedPlayerBaseId

    /** The squad's rating and chemistry, set by TeamRating and ChemistryCalculator as cards change. */
    var rating = 0
    var chemistry = 0
    fun updateChemistry(total: Int) { chemistry = total }

    /**
     * Assigned by setupMatch and showPostMatchMenu; a menu tap before either of them has run
     * throws on this lateinit field.
     */
    lateinit var dropDown: DropDownMenu

    /**
     * Both are set back to 0 by setupMatch.
     */
    var selectedRow = 0
    var selectedColumn = 0
    /**
     * Nullable so finishMatch can stop it before any countdown exists; startCountdown stops the
     * old timer before replacing it.
     */
    var countDownTimer: PreciseCountdownTimer? = null

    /**
     * Overwritten from gamesHelper.formation in setupMatch, then used for card placement, links,
     * chemistry and formationRating.
     */
    var formation = "4-3-3"
    /**
     * Base ids of the placed players: added when a pick is committed, removed on delete, replaced
     * wholesale by removeDuplicatePlayers.
     */
    var selectedIds = HashSet<Int>()
    /**
     * -1 means no pending pick; any other value makes onFinishClicked place
     * packFragment.selectedPlayer first.
     */
    var selectedPlayerBaseId = -1

    /**
     * Both squads are filled in finishMatch, and toggleSquads reads indices 0 to 10 of each, so
     * each must hold eleven players by then.
     */
    private var aiSquad = arrayListOf<Player>()
    private var mySquad = arrayListOf<Player>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentFragment("packBattlesSquadBuilder")
        // Inflation and button wiring happen only on the first call; later calls reuse the same
        // view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pack_battles_squad_builder, container, false)
            initButtons()
        }
        // The match state is rebuilt and the field and links start fully transparent, so
        // animateCardsToField below can bring them in.
        if (SquadBuilderFragment.fieldsHidden) {
            setupMatch()
            linksArea.setAlpha(0f)
            field.setAlpha(0f)
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.hideBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        MainActivity.bottomBar.hide()
        MainActivity.topBar.show()
        FutData.currentFilter = FutData.CardView.packBattles
        MainActivity.topBar.update()
        if (SquadBuilderFragment.fieldsHidden) AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea)
        // Duplicates are cleared before the check below, so the finish button is visible only when
        // all eleven slots hold a player.
        removeDuplicatePlayers()
        finishButton.setInvisible(playersOfPositions(cardsWithPoss).any { it.isEmpty })
        MainActivity.loadingView.fadeOut()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item opens the same dropdown; the item itself is not inspected.
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    fun initButtons() {
        // Each card starts with the empty card image and the shared click listener that selects
        // cards for swapping.
        for (position in cardsWithPoss) {
            position.card.bottomCard.loadImage(R.drawable.card_empty_pack_battles)
            position.card.setOnClickListener(MyApplication.switchCardsHelper.PackBattlesClickListener()) }
        swapButton.setTapHandler(IconColorTouchListener(swapButton.childAt(0) as ImageView, R.color.pack_battles_blue, R.color.white) { selectPlayer() })
        deleteButton.setTapHandler(IconColorTouchListener(deleteButton.childAt(0) as ImageView, R.color.pack_battles_blue, R.color.white) { removePlayer() })
        // Taps on finish are ignored while introShown is true.
        finishButton.setTapHandler(ImageTextColorTouchListener(finishButton.childAt(0) as ImageView, finishButton.childAt(1) as TextView, R.color.pack_battles_blue, R.color.black, R.color.pack_battles_blue) { if (!introShown) onFinishClicked() })
        switchSquadsButton.setTapHandler(ImageColorTouchListener(switchSquadsButton.childAt(0) as ImageView, R.drawable.pack_battles_squad_builder_switch_squads, R.drawable.switch_squads_button) { toggleSquads() })
        // Results already present at first creation mean the opponent finished first.
        if (matchResults.isNotEmpty()) resumeMatch = true
    }

    private fun setupMatch() {
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // Read before placeCards and buildFormationLinks, which both lay out by formation.
        formation = MyApplication.gamesHelper.formation
        startCountdown()
        MyApplication.clubsHelper.placeCards(formation, field, linksArea, cardsWithPoss)
        for (position in cardsWithPoss) {
            position.reset()
        }
        MainActivity.topBar.reset()
        selectedRow = 0
        selectedColumn = 0
        selectedIds.clear()
        MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cardsWithPoss)
        for (position in cardsWithPoss) {
            position.card.setTouchEnabled(true)
        }
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        finishButton.setInvisible(true)
        timerArea.setInvisible(false)
        // The opponent-ready marker shows only if their results have already arrived.
        opponentReady.setInvisible(matchResults.isEmpty())
        switchSquadsButton.setInvisible(true)
        ready.setInvisible(true)
        opponentReadyBadge.setImageDrawable(MainActivity.dialogPreMatch.badgeRight.drawable)
        switchSquadsBadgeLeft.setImageDrawable(MainActivity.dialogPreMatch.badgeLeft.drawable)
        switchSquadsBadgeRight.setImageDrawable(MainActivity.dialogPreMatch.badgeRight.drawable)
        readyBottomLine.setText("WAITING FOR ${MainActivity.dialogPreMatch.nameRight.text}...")
        introShown = false
        // During a match the dropdown offers three actions; showPostMatchMenu replaces it with a
        // two-item menu.
        dropDown = DropDownMenu(listOf("CLEAR SQUAD", "QUIT MATCH", "SCREENSHOT"), listOf(R.drawable.ic_restart_draft, R.drawable.ic_cancel, R.drawable.ic_camera), 220)
    }

    private fun selectPlayer() {
        resetControls()
        // Records the chosen card's base id and hands that player to packFragment before opening
        // the filters screen; the pick is committed later by onFinishClicked.
        selectedPlayerBaseId = MyApplication.switchCardsHelper.selectedCard.player.baseId
        packFragment.selectedPlayer = MyApplication.switchCardsHelper.selectedCard.player
        packFragment.prepare()
        openFragment("packBattlesFilters")
    }

    private fun removePlayer() {
        resetControls()
        // Frees the base id so that player can be chosen again, then clears the card; links and
        // rating are recomputed because the squad changed.
        selectedIds.remove(MyApplication.switchCardsHelper.selectedCard.player.baseId)
        MyApplication.switchCardsHelper.selectedCard.clear()
        MyApplication.coinsHelper.updateLinks(cardsWithPoss, linksArea, formation)
        MyApplication.rewardsHelper.update(cardsWithPoss)
    }

    private fun onFinishClicked() {
        Log.i("blah", "finishClicked")
        finishClicked = true
        ready.setInvisible(false)
        resetControls()
        // A pending pick is written to MainActivity.pickedCard, and its base id joins selectedIds
        // before chemistry and rating are refreshed.
        if (selectedPlayerBaseId != -1) {
            MainActivity.pickedCard.set(packFragment.selectedPlayer)
            selectedIds.add(MainActivity.pickedCard.player.baseId)
            MyApplication.coinsHelper.updateLinks(cardsWithPoss, linksArea, formation)
            MyApplication.rewardsHelper.update(cardsWithPoss)
            packFragment.selectedPlayer = Player()
            selectedPlayerBaseId = -1
        }
        // Base ids already on the field, so the fill below never repeats a player.
        val squad = hashSetOf<Int>()
        squad.addAll(playersOfPositions(cardsWithPoss).filter { !it.isEmpty }.map { it.baseId })
        // Fill the empty cards with unused players, taken from the end of the list
        for (position in cardsWithPoss.filter { it.card.isEmpty() }) {
            // Walks playersBottom from its end and takes the last unused player; with nine cards
            // filled, the first empty slot gets that player and the second gets the next unused
            // one before it. It throws if every player there is already on the field.
            val player = packBattlesFragment.playersBottom.last { !squad.contains(it.baseId) }
            position.card.set(player)
            squad.add(player.baseId)
        }
        // The message carries the bingo flags, all eleven player ids, playersBottom[0] as best
        // player and the upgrade count read from upgradesText.
        val data = hashMapOf<String, Any>(
            "bingo" to packBattlesFragment.bingo.items.map { it.completedBottom },
            "playersIds" to playersOfPositions(cardsWithPoss).map { it.id },
            "bestPlayerId" to packBattlesFragment.playersBottom[0].id,
            "upgrades" to packBattlesFragment.upgradesText.text.toString().toInt()
        )
        MyApplication.gamesHelper.sendMessage("packBattlesFinishClicked", data, MyApplication.gamesHelper.hashMapType)
        // If the opponent already finished, results are shown at once; against a bot, the bot
        // finishes after a random delay bounded by the time left, e.g. up to about 30000 ms when
        // 30 s remain.
        if (resumeMatch) finishMatch()
        else if (isBotMatch) runDelayed(randomInt(0, countDownTimer?.remainingMillis.toInt()).toLong()) { finishMatch() }
    }

    private fun toggleSquads() {
        // The button stays disabled for 610 ms, so taps during the swap and animation are ignored.
        switchSquadsButton.setTouchEnabled(false)
        // The left badge's alpha is the state: 1f means the player's own squad is shown, so this
        // branch switches to the opponent's.
        if (switchSquadsBadgeLeft.getAlpha() == 1f) {
            switchSquadsBadgeLeft.setAlpha(0.3f)
            switchSquadsBadgeRight.setAlpha(1f)
            for (i in 0..10) cardsWithPoss[i].card.set(aiSquad[i])
        } else {
            switchSquadsBadgeLeft.setAlpha(1f)
            switchSquadsBadgeRight.setAlpha(0.3f)
            for (i in 0..10) cardsWithPoss[i].card.set(mySquad[i])
        }
        MyApplication.coinsHelper.updateLinks(cardsWithPoss, linksArea, formation)
        MyApplication.rewardsHelper.update(cardsWithPoss)
        // The field goes transparent so the delayed animateCardsToField call can bring the swapped
        // squad in.
        linksArea.setAlpha(0f)
        field.setAlpha(0f)
        runDelayed(10) { AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea) }
        runDelayed(610) { switchSquadsButton.setTouchEnabled(true) }
    }

    private fun startCountdown() {
        timerTextView.applyTextColor("#06D0FA".parseColor())
        countDownTimer?.stop()
        // Counts down from matchTimeMillis, ticking every 1000 ms; the callbacks are posted to the
        // UI thread because they update views.
        countDownTimer = object : PreciseCountdownTimer(matchTimeMillis, 1000, 0) {
            override fun onTick(time: Long) {
                MainActivity.mainActivity.runOnUiThread {
                    timerTextView.text = (time / 1000).toInt().formatTime()
                    // At 15000 ms or less the text turns red, and at 10000 ms or less each tick
                    // also plays a sound; at 14500 ms the text shows 14 seconds in red with no
                    // sound.
                    if (time <= 15000) timerTextView.applyTextColor(R.color.timer_bar_red.getColor)
                    if (time <= 10000) SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesTimerTick)
                }
            }
            override fun onFinish() {
                MainActivity.mainActivity.runOnUiThread {
                    timerTextView.text = "0:00"
                    timeUp()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun timeUp() {
        Log.i("blah", "TIME'S UP!")
        // Nothing to do once the match has ended.
        if (matchFinished) return
        MainActivity.timerBar.onTimeUp()
        // If the player never tapped finish, the screen named packBattlesSquadBuilder is reopened
        // and the squad is submitted automatically.
        if (!finishClicked) {
            openFragment("packBattlesSquadBuilder")
            onFinishClicked()
        }
        ready.setInvisible(true)
    }

    private fun resetControls() {
        // Called before each squad action so no card stays selected and the swap and delete
        // buttons are hidden.
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        MyApplication.switchCardsHelper.clearSelection()
    }

    private fun removeDuplicatePlayers() {
        // Counts filled cards against distinct base ids; the repair below runs only when they
        // differ.
        val pl = playersOfPositions(cardsWithPoss).filter { !it.isEmpty }.size
        val ids = playersOfPositions(cardsWithPoss).filter { !it.isEmpty }.map { it.baseId }.toSet().size
        if (pl != ids) {
            val set = hashSetOf<Int>()
            // Keeps the first card with each base id and clears later repeats, so base ids 10, 20,
            // 10 clear the third card.
            for (position in cardsWithPoss) {
                if (set.contains(position.card.player.baseId)) position.card.clear()
                else set.add(position.card.player.baseId)
            }
            MyApplication.coinsHelper.updateLinks(cardsWithPoss, linksArea, formation)
            MyApplication.rewardsHelper.update(cardsWithPoss)
            // selectedIds is replaced by the base ids that were kept.
            selectedIds = set
        }
    }

    fun finishMatch() {
        // Reached from onFinishClicked, the bot's delay or showResults; only the first call runs.
        if (matchFinished) return
        matchFinished = true
        countDownTimer?.stop()
        resetControls()
        MainActivity.timerBar.stop()
        PrefsStore.set(true, PrefKey.packBattlesMatchFinished)
        Analytics.logEvent("PACK BATTLES", "Finished Game", mapOf("Upgrade points (without multiplier)" to getUpgradePoints()))
        // Snapshot of the player's eleven cards, taken before aiSquad is built.
        mySquad = playersOfPositions(cardsWithPoss).toArrayList()
        if (isBotMatch) {
            // The bot builds its squad from the top players
            packBattlesFragment.playersTop.sortByRatingDesc()
            val bingo = packBattlesFragment.bingo.items.map { it.completedTop }
            matchResults = hashMapOf<String, Any>("bingo" to bingo, "bestPlayerId" to packBattlesFragment.playersTop[0].id)
            // With fewer than 50 top players, every cached player rated 50 to 55 is added and the
            // list is sorted again; 30 top players would be followed by all cached players with
            // those ratings.
            if (packBattlesFragment.playersTop.size < 50) {
                for (rating in 50..55) {
                    packBattlesFragment.playersTop.addAll(PlayerCache.players.filter { it.rating == rating })
                }
                packBattlesFragment.playersTop.sortByRatingDesc()
            }
            // generateSquad also receives mySquad along with the top players and formation.
            aiSquad = AppComponents.packBattlesHelper.scoreboard.generateSquad(packBattlesFragment.playersTop, formation, mySquad)
            Analytics.logEvent("PACK BATTLES", "AI Built Squad")
            Log.i("blah", "AI Squad: ${aiSquad.map { it.name }}")
        } else {
            // Missing results fall back to the local completedTop flags and to eleven empty ids;
            // the loop below needs at least three bingo flags and items.
            val bingo = matchResults["bingo"] as? List<Boolean> ?: packBattlesFragment.bingo.items.map { it.completedTop }
            for (i in 0..2) packBattlesFragment.bingo.items[i].completedTop = bingo[i]
            val playersIds = matchResults["playersIds"] as? List<String> ?: (1..11).map { "" }
            aiSquad = playersIds.map { Player.fromId(it) }.toArrayList()
            if (aiSquad.any { it.isEmpty }) {
                packBattlesFragment.playersTop.sortByRatingDesc()
                val aiSquadBaseIds = aiSquad.map { it.baseId }.toHashSet()
                // Fill the opponent's empty spots, preferring players that fit the position
                for (i in 0..10) {
                    if (aiSquad[i].isEmpty) {
                        // For each empty slot, playersTop, sorted best first, is searched for the
                        // first unused player whose position primaryPositionMap accepts for that
                        // slot; otherwise the first unused player is taken, and that throws if
                        // none is left.
                        val position = MyApplication.coinsHelper.formationPositions[formation]!![i]
                        aiSquad[i] = packBattlesFragment.playersTop.firstOrNull {
                            AppComponents.packBattlesHelper.scoreboard.primaryPositionMap[position]!!.contains(it.position) && !aiSquadBaseIds.contains(it.baseId) } ?:
                                packBattlesFragment.playersTop.first { !aiSquadBaseIds.contains(it.baseId) }
                        aiSquadBaseIds.add(aiSquad[i].baseId)
                    }
                }
            }
        }
        // When this id gives an empty player, the summary falls back to the highest-rated player
        // in playersTop.
        val bestPlayerId = Player.fromId("${matchResults["bestPlayerId"]}")
        // The left side shows the player's name, badge and squad figures, and the right side shows
        // the opponent's; each gets average rating, formation rating and the set of league ids.
        dialogPackBattlesSummary.populate(
                MainActivity.dialogPreMatch.nameLeft.text.toString(),
                MainActivity.dialogPreMatch.badgeLeft.drawable,
                packBattlesFragment.bingo.items,
                packBattlesFragment.playersBottom[0],
                mySquad.averageRatingInt,
                mySquad.formationRating(formation),
                mySquad.map { it.leagueId }.toSet(),
                MainActivity.dialogPreMatch.nameRight.text.toString(),
                MainActivity.dialogPreMatch.badgeRight.drawable,
                packBattlesFragment.bingo.items,
                if (bestPlayerId.isEmpty) packBattlesFragment.playersTop.sortedByDescending { it.rating }[0] else bestPlayerId,
                aiSquad.averageRatingInt,
                aiSquad.formationRating(formation),
                aiSquad.map { it.leagueId }.toSet())
    }

    fun showPostMatchMenu() {
        // Posted so that switchSquadsButton has been measured before its width caps the tooltip;
        // the tooltip shows only while totalGames is 2 or less.
        rootView!!.post {
            if (AppComponents.getStats().packBattles.totalGames <= 2) {
                val toolTip = Tooltip.Builder(MainActivity.mainActivity)
                        .anchor(switchSquadsButton)
                        .text("Click this button to see opponent's squad")
                        .styleId(R.style.ToolTipAltStyle as Int?)
                        .typeface(MainActivity.typeface)
                        .maxWidth(switchSquadsButton.width)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.DEFAULT)
                        .closePolicy(ClosePolicy.TOUCH_INSIDE_NO_CONSUME)
                        .overlay(false)
                        .create()
                toolTip.show(rootView!!, Tooltip.Gravity.TOP, true)
            }
        }
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        dropDown = DropDownMenu(listOf("EXIT", "SCREENSHOT"), listOf(R.drawable.ic_cancel, R.drawable.ic_camera), 230)
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        finishButton.setInvisible(true)
        timerArea.setInvisible(true)
        opponentReady.setInvisible(true)
        switchSquadsButton.setInvisible(false)
        ready.setInvisible(true)
        // Cards cannot be selected on the result screen, and the badges are reset so the first
        // toggleSquads call shows the opponent's squad.
        for (position in cardsWithPoss) { position.card.setTouchEnabled(false) }
        switchSquadsBadgeLeft.setAlpha(1f)
        switchSquadsBadgeRight.setAlpha(0.3f)
    }

    fun getUpgradePoints(): Int {
        var myPoints = packBattlesFragment.upgradesText.text.toInt()
        val opponentPoints = matchResults["upgrades"].toInt()
        // More than 45 points is not accepted
        if (myPoints > 45) myPoints = 0
        else if (opponentPoints <= 45) myPoints = Math.max(myPoints, opponentPoints)
        return myPoints
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the kept view lets the next onCreateView attach it to a new container.
        rootView!!.removeFromParent()
        resetControls()
    }

    companion object {
        /**
         * Read when startCountdown builds the timer, so setMatchTime must run before setupMatch.
         */
        var matchTimeMillis: Long = 0
        /**
         * Holds the opponent's finish data or, against a bot, the data finishMatch builds; keys
         * include bingo, playersIds, bestPlayerId and upgrades. A non-empty map means the opponent
         * has finished.
         */
        var matchResults = hashMapOf<String, Any>()
        fun setMatchTime(millis: Long) { matchTimeMillis = millis }
        var opponentSquad by ::matchResults
    }

}

// The list and resource helpers of realm/PlayerListUtils.kt and util in the forms this file calls them.
private fun playersOfPositions(cards: List<CardWithPosition>) = cards.playersOfPositions()
private val Collection<Player>.averageRatingInt get() = averageRatingInt()
private fun ArrayList<Player>.formationRating(formation: String) = formationRating(this, formation)
private val String.getIdResourceId get() = getIdResourceId()
private val Int.getColor get() = getColor()

// Names this screen uses for the chemistry, rating and bingo helpers; each points at the real one.
private fun ChemistryCalculator.updateLinks(cards: List<CardWithPosition>, linksArea: ViewGroup, formation: String) = refreshChemistryWithFormation(cards, linksArea, formation)
private val ChemistryCalculator.formationPositions get() = positionNames
private fun TeamRating.update(cards: List<CardWithPosition>) = updatePackBattleRating(cards)
private val RandomConditions.items get() = selectedConditions
private val PlayerIndexFinder.completedBottom get() = bottomFound
/**
 * Readable and writable so finishMatch can copy the opponent's bingo flags into topFound.
 */
private var PlayerIndexFinder.completedTop
    get() = topFound
    set(value) { topFound = value }
private fun Player.Companion.fromId(id: String) = findByIdOrNew(id)
