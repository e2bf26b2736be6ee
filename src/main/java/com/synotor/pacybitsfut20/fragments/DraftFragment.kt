package com.synotor.pacybitsfut20.fragments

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
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.chemistry.CardSwapper
import com.synotor.pacybitsfut20.chemistry.PlayerPicker
import com.synotor.pacybitsfut20.objectives.WeeklyObjective
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective as Objective
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.DBCConditions
import com.synotor.pacybitsfut20.customViews.clubname.showPrompt
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.onClick
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.translateY
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ImageTextColorTouchListener
import com.synotor.pacybitsfut20.utility.IconTextColorTouchListener
import com.synotor.pacybitsfut20.utility.PackedCoefficients
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.realm.averageRatingInt
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.sbc.SbcCondition
import com.synotor.pacybitsfut20.sbc.allSatisfied
import com.synotor.pacybitsfut20.sbc.applyPlayers
import com.synotor.pacybitsfut20.dbcleaderboard.DbcLeaderboardManager
import com.synotor.pacybitsfut20.dbcleaderboard.SbcChallenge

class DraftFragment : Fragment() {
  // View References
  val linksArea: FrameLayout by lazy { rootView!!.findViewById<FrameLayout>(R.id.linksArea) }
  val field: PercentFrameLayout by lazy { rootView!!.findViewById<PercentFrameLayout>(R.id.field) }
  val cardsWithPoss: List<CardWithPosition> by lazy { (1..11).map { rootView!!.findViewById<CardWithPosition>(getIdResourceId("card$it")) } }
  /**
   * Holds 23 cards. Indices 0..10 are the starting eleven from cardsWithPoss, and indices 11..22
   * are the views card12..card23.
   */
  val cards: List<CardSmall> by lazy { cardsWithPoss.map { it.card } + (0..11).map { rootView!!.findViewById<CardSmall>(getIdResourceId("card${it + 12}")) } }
  val finishButton: View by lazy { rootView!!.findViewById<View>(R.id.finishButton) }
  val finishButtonText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.finishButtonText) }
  val finishArea: View by lazy { rootView!!.findViewById<View>(R.id.finishArea) }
  val dbcButton: View by lazy { rootView!!.findViewById<View>(R.id.dbcButton) }
  val dbcButtonText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.dbcButtonText) }
  val dbcButtonIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.dbcButtonIcon) }
  val dbcConditions: DBCConditions by lazy { rootView!!.findViewById<DBCConditions>(R.id.dbcConditions) }
  val subResButton: View by lazy { rootView!!.findViewById<View>(R.id.subResButton) }
  val subResButtonText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.subResButtonText) }
  val subResButtonIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.subResButtonIcon) }
  val subResArea: HorizontalScrollView by lazy { rootView!!.findViewById<HorizontalScrollView>(R.id.subResArea) }


  var pickCount = 0
  private var scrollAreaOpen = false
  var restart = false
  var dbcOpen = false
    private set
  var layoutSpan = 2
    private set
  var finished = false
  var connected = true
    private set
  private var scoreA = PackedCoefficients()
  private var scoreB = PackedCoefficients()

  private lateinit var dropDown: DropDownMenu
  private var viewCache: HashMap<Int, View>? = null
  var rootView: View? = null
    private set
  var formation: String = "4-3-3"
  /** Whether this draft already counted toward the daily build-drafts objective; a new draft clears it. */
  var draftCounted = false

  var cardNames: List<String> = ArrayList()
    private set
  var selectedIds: MutableSet<Int> = HashSet()
    private set
  /** The pick types (card styles) by pick index, the picks so far and the picked base ids, as PlayerPicker/PlayerPositionLoader read them. */
  val pickTypes get() = cardNames
  val styles get() = cardNames
  val index get() = pickCount
  val size get() = selectedIds
  /** The links area and the squad (all 23 cards: the rating counts the eleven and the filled bench) under the names the card swapper reads. */
  val cardsArea get() = linksArea
  val squad get() = cards

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    MainActivity.accessor.currentScreen = "draft"
    System.gc()
    // rootView is kept across view recreation, so inflation and setupDraftViews run once per
    // fragment. The lazy view fields stay bound to this first inflated view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_draft, container, false)
      setupDraftViews()
    }
    if (rootView == null) {
      AppUtils.instance.reportMissingView()
      return null
    }

    MainActivity.accessor.toolbar.supportActionBar!!.show()
    MainActivity.accessor.toolbar.showBanner()
    MainActivity.accessor.toolbar.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    MainActivity.accessor.loading.hide()
    // DBC PLAY and the daily objectives open the draft behind the fading overlay: lift it.
    AppUtils.waitForView()
    MainActivity.accessor.ratingChemistryBar.setInvisible(false)
    FilterSettings.setDifficulty(GameMode.dbc)
    // Scores are re-read each time the view is created, so the title matches the current draft.
    MainActivity.accessor.ratingChemistryBar.update(scoreA.evaluate(), scoreB.evaluate())

    // The label is restored when the kept view is shown again after a restart was requested.
    if (restart)
      finishButtonText.text = "RESTART"

    return rootView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.options, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Any pending card switch is cleared before the dropdown opens.
    MyApplication.switchCardsHelper.clearSelection()
    dropDown.show(rootView!!)
    return super.onOptionsItemSelected(item)
  }

  fun getDraftedPlayers(): List<Player> {
    // Only the starting eleven count as drafted. getSquadPlayers includes all 23 cards.
    return cardsWithPoss.filter { !it.card.player.isEmpty }.map { it.card.player }
  }

  fun getSquadPlayers(): List<Player> {
    return cards.filter { !it.player.isEmpty }.map { it.player }
  }

  fun getScoreA(): Int {
    return scoreA.evaluate()
  }

  fun getScoreB(): Int {
    return scoreB.evaluate()
  }

  // FUNCTIONS
  fun setupDraftViews() {
    val buttonLabels = listOf("FINISH", "RESTART", "SAVE", "SCREENSHOT")
    val buttonIcons = listOf(R.drawable.ic_check_small, R.drawable.ic_restart_draft, R.drawable.ic_save, R.drawable.ic_camera)
    dropDown = DropDownMenu(buttonLabels, buttonIcons, 10)

    // These twelve positions map in order onto cards[11..22], so cards[11] is the GK slot and
    // cards[17..22] accept any position.
    // The starting eleven stand in the formation's positions, in the layout's order, joined by its links.
    MyApplication.statsHelper.setFormationPositions(formation, cardsWithPoss)
    MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cardsWithPoss)
    val positions = listOf("GK", "DEFENDER", "DEFENDER", "MIDFIELDER", "MIDFIELDER", "ATTACKER", "ANY", "ANY", "ANY", "ANY", "ANY", "ANY")
    for (k in positions.withIndex())
      cards[11 + k.index].positionId = k.value
    // Each card's tag equals its index in cards, 0..22.
    for (k in 0..22)
      cards[k].tag = k

    dbcConditions.header.text = "${MyApplication.dbcHelper.score.points} POINTS"

    // INTERACTION
    val pointingColor = R.color.draft_blue

    finishButton.setTapHandler(
      ImageTextColorTouchListener(
        finishButton.childAt(0) as ImageView,
        finishButtonText,
        R.color.draft_red,
        R.color.black,
        R.color.draft_red
      ) { finishDraft() }
    )

    dbcButton.setTapHandler(
      IconTextColorTouchListener(dbcButtonIcon, dbcButtonText, pointingColor, R.color.white) { handleDbcClick() }
    )
    subResButton.setTapHandler(
      IconTextColorTouchListener(subResButtonIcon, subResButtonText, pointingColor, R.color.white) { toggleScrollArea() }
    )

    // Moves the substitutes area out of sight once the layout is ready
    rootView!!.runAfterLayout {
      // The area is moved down by its own height in 5 ms. The visibility change runs only in the
      // completion callback, after the move.
      subResArea.translateY(subResArea.height, 5) {
        subResArea.setInvisible(false)
      }
    }
  }

  /**
   * Resets the draft, clearing all picked players and scores
   */
  fun resetDraft() {
    // Reset views
    linksArea.alpha = 0f
    field.alpha = 0f
    // Only a draft with at least one pick counts as a DBC attempt and clears the DBC score.
    // Resetting an untouched draft changes neither.
    if(pickCount > 0) {
      for (k in cardsWithPoss) {
        k.refresh()
      }
      for (k in 11..22) {
        cards[k].clear()
      }

      MyApplication.dbcHelper.score.attempts += 1
      MyApplication.dbcHelper.score.reset()
    }
    for (k in cards) {
      k.onClick { swapPlayer(k) }
    }

    MainActivity.accessor.ratingChemistryBar.reset()
    setScoreB(0)
    setScoreA(0)
    if (scrollAreaOpen) toggleScrollArea()
    // Delayed past the 300 ms close animation started just above.
    runDelayed(300) {
      subResArea.scrollTo(0, 0)
    }
    // Connectivity is sampled once per draft. It decides whether DBC conditions are checked and
    // whether the panel opens for the rest of this draft.
    connected = AppState.multiplayerReady
    pickCount = 0

    selectedIds.clear()

    restart = false
    finishArea.setInvisible(true)
    finishButtonText.text = "FINISH"
    finished = false
    draftCounted = false
    MainActivity.dialogDraftSummary.simulated = false
    if (MyApplication.dbcHelper.score.isComplete()) {
      dbcConditions.show()
    } else {
      dbcConditions.hide()
      onDraftComplete()
    }

    if (!PlayerPicker.getInitialized()) {
      MyApplication.playerLogicHelper = PlayerPicker()
    }

    cardNames = MyApplication.playerLogicHelper.generatePickTypes()

    runDelayed(100) {
      // The field and links hidden above fade back in with the cards, as on the saved draft screen.
      AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea)
      MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
      MyApplication.rewardsHelper.updateRatingForSquad(squad, false)
    }

    // Runs after the 300 ms slide animations, so the panel ends up open when connected and closed
    // otherwise, whatever state it was in.
    runDelayed(400) {
      if (!connected && dbcOpen) toggleDbcPanel()
      if (connected && !dbcOpen) toggleDbcPanel()
    }

    Analytics.logEvent(
      "Single Player Draft",
      "Started Draft"
    )
  }

  /**
   * Shows the result once all 23 players are picked, or restarts a finished draft
   */
  fun finishDraft() {
    // A draft needs 23 picks, one for every entry in cards.
    if (pickCount < 23) {
      MainActivity.accessor.mainActivity.showPrompt(
        "FINISH DRAFT",
        "Please pick ${23 - pickCount} more players to finish the draft",
        "OK",
        1
      )
    } else if (!restart) {
      Analytics.logEvent(
        "Single Player Draft",
        "Finished Draft",
        mapOf("Total Score" to (getScoreB() + getScoreA()))
      )
      // Only the starting eleven, cards 0..10, go to the result. Score B is passed before score A.
      MainActivity.accessor.getDialogDraftSummary().show(
        getScoreB(),
        getScoreA(),
        cards.subList(
          0,
          11
        )
      )
    } else {
      resetDraft()
    }
  }

  /**
   * Slides the DBC conditions panel in or out, alternating its state
   */
  fun toggleDbcPanel() {
    // Touch stays blocked for the 300 ms the slide animations take, so a double tap cannot start
    // two opposite slides.
    disableDbcButtonBriefly()
    // Offsets are taken from the state before the flip below, so each call reverses the previous
    // slide.
    val offset =  if(dbcOpen) -dbcConditions.height else dbcConditions.height
    val subOffset = if(dbcOpen) -dbcButton.height else dbcButton.height
    dbcConditions.minimumHeight = 2 * offset

    dbcButton.translateY(subOffset, 300)
    dbcConditions.translateY(-offset, 300)
    dbcButtonIcon.animate().rotationBy(-180f).setDuration(300).start()
    dbcOpen = !dbcOpen
  }

  fun onDraftComplete() {
    if (rootView == null) AppUtils.instance.reportMissingView()
    // DBC conditions are evaluated against the starting eleven only, and only while DBC is
    // incomplete and the draft started online.
    if (!MyApplication.dbcHelper.score.isComplete() && connected) {
      applyPlayers(MyApplication.dbcHelper.score.getSelectedIds(), getDraftedPlayers())
      dbcConditions.recyclerView.adapter?.notifyDataSetChanged()
    }
    // Objective and challenge progress is credited only when the draft reaches exactly 23 picks.
    if (pickCount == 23) {
      AppComponents.objectiveHelper?.addProgress(Objective.Type.spdBuildDrafts)
      AppComponents.getWoHelper().completeObjective(
        WeeklyObjective.ObjectiveType.draftOfTheWeek
      )
      // The flag is set once the combined score of A and B reaches 193 or more.
      if (getScoreA() + getScoreB() >= 193) {
        PrefsStore.instance.set(true, PrefKey.singlePlayerDraft193)
      }
    }
  }

  // After a pick dialog closes or a swap, the conditions are checked again and the DBC may complete.
  fun onChoosePlayerClosed() = checkDbcCompletion()
  fun onDraftChanged() = onDraftComplete()
  fun refreshDraft() = checkDbcCompletion()

  fun checkDbcCompletion() {
    // Once setComplete(true) runs, the first check fails, so completion and its rewards happen at
    // most once.
    if (!MyApplication.dbcHelper.score.isComplete() && connected && MyApplication.dbcHelper.score.allConditionsMet() && !MyApplication.dbcHelper.isLocked()) {
      MyApplication.dbcHelper.score.setComplete(true)
      MyApplication.dbcHelper.addDbcPoints()
      dbcConditions.hide()
      MyApplication.dbcHelper.score.reset()
      MainActivity.accessor.dbcCompletedPopup.show()
      AppComponents.objectiveHelper?.addProgress(Objective.Type.spdCompleteDBC)
      AppComponents.getWoHelper().completeObjective(
        WeeklyObjective.ObjectiveType.completeDBC
      )
      Analytics.logEvent(
        "DBC",
        "Completed DBC",
        mapOf("All-Time Points" to MyApplication.dbcHelper.allTimePoints)
      )
    }
  }

  private fun swapPlayer(small: CardSmall) {
    // Taps are ignored while another selection or swap is in progress.
    if (!AppState.isPickingPlayer() && !AppState.isDragging()) {
      // A card held for a swap can't be swapped with an empty slot.
      if (CardSwapper.isCardSelected() && small.player.isEmpty) {
        MainActivity.accessor.showToast("You can't swap with empty player", 0)
      } else {
        MainActivity.accessor.selectedCard = small
        MyApplication.cardsHelper.loadPlayersForPosition(MainActivity.accessor.selectedCard.positionId)
      }
    }
  }

  private fun toggleScrollArea() {
    // Re-enabled after the 300 ms slide, for the same reason as the DBC button.
    subResButton.setTouchEnabled(false)
    runDelayed(300) {
      subResButton.setTouchEnabled(true)
    }
    // Starting from the hidden position set in setupDraftViews, a negative offset slides the area
    // up into view and a positive one slides it back down.
    val height = if (scrollAreaOpen) subResArea.height else -subResArea.height
    subResArea.translateY(height, 300)
    subResButton.translateY(height, 300)
    subResButtonIcon.animate().rotationBy(-180f).setDuration(300).start()
    scrollAreaOpen = !scrollAreaOpen
  }

  private fun handleDbcClick() {
    // The tutorial takes priority. The connectivity prompt and the panel only appear after it has
    // been seen.
    if (!PrefsStore.instance.getBoolean(PrefKey.seenDBCTutorial)) {
      AppComponents.getDialogTutorial().show(TutorialDialog.TutorialType.dbcTutorial)
    } else if (!connected) {
      MainActivity.accessor.mainActivity.showPrompt(
        "NO INTERNET",
        "Please, make sure you are connected to Internet, and then start a new Draft. DBC requires Internet to submit scores to the leaderboard.",
        "OK",
        1
      )
    } else {
      toggleDbcPanel()
    }
  }

  // Blocks the DBC controls while the panel animates
  private fun disableDbcButtonBriefly() {
    dbcButton.setTouchEnabled(false)
    dbcConditions.clickableArea.isClickable = false
    // The 300 ms delay matches the toggle animation duration.
    MainActivity.accessor.handler.postDelayed({
      dbcButton.setTouchEnabled(true)
      dbcConditions.clickableArea.isClickable = true
    }, 300)
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Resetting only when nothing has been picked keeps a draft in progress when the activity is
    // recreated.
    if (pickCount == 0)
      this.resetDraft()
  }

  fun setScoreA(count: Int) {
    scoreA.generate(count)
  }

  fun setScoreB(count: Int) {
    scoreB.generate(count)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching the kept rootView from its old container lets the next onCreateView return it
    // again under a new parent.
    rootView!!.removeFromParent()
    try {
      MyApplication.switchCardsHelper.clearSelection()
    } catch (e: Exception) {
      AppUtils.instance.reportMissingView()
    }
    clearViewCache()
  }
}

// The two-argument translateY here is ViewAnimationsKt.translateBy: a shift by byY pixels.
private fun View.translateY(byY: Number, duration: Long, completion: () -> Unit = {}) =
  com.synotor.pacybitsfut20.util.ViewAnimationsKt.translateBy(this, byY, duration, 0L, android.view.animation.DecelerateInterpolator(), completion)

// addProgress for a single objective type, counted once.
private fun com.synotor.pacybitsfut20.dailyobjectives.DailyObjectivesManager.addProgress(id: com.synotor.pacybitsfut20.dailyobjectives.DailyObjective.Type) =
    addProgress(arrayOf(id))

// The names the fragment files call in another form than their declarations, each standing for
// the real member named beside it.

/** `P` is ConstraintLayout.LayoutParams.matchConstraintPercentHeight. */
var ConstraintLayout.LayoutParams.P: Float
    get() = matchConstraintPercentHeight
    set(value) { matchConstraintPercentHeight = value }

/** `O` is ConstraintLayout.LayoutParams.matchConstraintPercentWidth. */
var ConstraintLayout.LayoutParams.O: Float
    get() = matchConstraintPercentWidth
    set(value) { matchConstraintPercentWidth = value }

/** The player-list functions of realm/PlayerListUtils.kt, called on the file's name. */
object PlayerListUtils {
    fun averageRatingInt(players: Collection<Player>) = players.averageRatingInt()

    /** A list whose players changed is sorted again, best rating first. */
    fun refresh(players: MutableList<Player>) = players.sortByRatingDesc()
}

/** The condition-list functions of sbc/SbcList.kt, called with the list as first argument. */
fun applyPlayers(conditions: List<SbcCondition>, players: List<Player>) = conditions.applyPlayers(players)

fun allSatisfied(conditions: List<SbcCondition>) = conditions.allSatisfied()

val List<SbcCondition>.allSatisfied get() = allSatisfied()

// The names this screen reads the DBC by: the week's challenge (SbcChallenge) is the score to
// reach; reset() stores it after a change.
private val DbcLeaderboardManager.score get() = dbcData
// A finished week's score must be claimed before a new DBC can add points.
private fun DbcLeaderboardManager.isLocked() = isSubmittedThisWeek
private fun SbcChallenge.isComplete() = isCompleted
private fun SbcChallenge.setComplete(complete: Boolean) = setActive(complete)
private fun SbcChallenge.reset() = save()
private fun SbcChallenge.getSelectedIds() = conditions
private fun SbcChallenge.allConditionsMet() = hasConditions()
// A completed DBC gives way to a new one when a new draft starts (as the panel's prompt says);
// otherwise the panel's button shows the challenge's state.
private fun DBCConditions.show() = skipDbc()
private fun DBCConditions.hide() = refreshButtonState()
private fun AppUtils.reportMissingView() = handleError()
private val MainActivity.Companion.dbcCompletedPopup get() = getDialogDBCRewards()
