/*
 * Runs the versus squad-building screen: eleven position cards on a pitch, a sliding panel of
 * squad conditions, and buttons to swap, delete, save or play. The inflated view is kept when the
 * fragment's view is destroyed and is reused, and loadSquadMode rebuilds the squad only while
 * isInactive is set, which holds at first, after exit and after a match starts.
 * FilterSettings.difficulty picks the conditions, the header badge, the drop-down items and
 * whether the main button saves or plays. After card changes, helpers recompute chemistry and
 * rating, and refreshRecycler pushes the squad into the conditions and shows the small tick once
 * all are met. Saving and playing both require eleven cards with distinct base ids.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import android.os.Bundle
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
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.VSConditions
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.customViews.clubname.PromptView
import com.synotor.pacybitsfut20.filter.SquadBuilder
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment as FiltersFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.fragments.PlayerListUtils
import com.synotor.pacybitsfut20.sbc.SbcCondition
import com.synotor.pacybitsfut20.sbc.allSatisfied
import com.synotor.pacybitsfut20.sbc.applyPlayers
import com.synotor.pacybitsfut20.fragments.allSatisfied
import com.synotor.pacybitsfut20.fragments.applyPlayers
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.IconColorTouchListener
import com.synotor.pacybitsfut20.utility.ImageTextColorTouchListener
import com.synotor.pacybitsfut20.utility.PackedCoefficients
import com.synotor.pacybitsfut20.utility.TwoTextColorTouchListener
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.removeFromParent

class SquadBuilderFragment : Fragment() {

    /**
     * Inflated once and then kept; onDestroyView only detaches it from its parent, so the cards
     * keep their players when the screen is left and shown again.
     */
    var rootView: View? = null
        private set
    /**
     * True until loadSquadMode first runs and again after exitSquadBuilder or playSquad, so the
     * next onCreateView rebuilds the squad instead of keeping the one on screen.
     */
    private var isInactive = true
    /**
     * Tracks which way toggleCardsPanel slides next; exit and play collapse the panel when this is
     * set.
     */
    private var isPanelExpanded = false
    var formation = ""
    /** The squad's team rating and chemistry, set as cards change; SBC conditions read them. */
    var rating = 0
    var chemistry = 0
    fun updateChemistry(total: Int) { chemistry = total }
    /**
     * Base ids of the players placed: filled by loadSavedSquad, cleared by resetCards and
     * loadSavedSquad, and reduced by the delete button.
     */
    val playerBaseIds = HashSet<Int>()
    private lateinit var dropDown: DropDownMenu
    /**
     * The swap button stores the selected card's player baseId here, not a slot position; -1 until
     * then.
     */
    var selectedIndex = -1
    /**
     * Set by the delete button and setSubmitEnabled, cleared when a mode loads; it decides whether
     * the save button shows and whether handleExit asks for confirmation.
     */
    var hasUnsavedChanges = false
    /**
     * Chosen by loadSquadMode from the vsAI helper, the tournament or the versus helper;
     * refreshRecycler and playSquad check the squad against it.
     */
    var squadRequirements: List<SbcCondition> = emptyList()
        private set
    /**
     * Written through generate and read through evaluate by the offset accessors below; both are
     * passed to ratingChemistryBar.update and zeroed by resetCards.
     */
    private val pitchOffset = PackedCoefficients()
    private val squadOffset = PackedCoefficients()

    // ================================================
    // VIEW REFERENCES
    // ================================================

    val linksArea: FrameLayout by lazy {
        // Every lazy view below looks up rootView on first read, so none may be touched before
        // onCreateView inflates it; since rootView is never replaced, the cached views stay valid.
        rootView!!.findViewById<FrameLayout>(R.id.linksArea)
    }

    val field: PercentFrameLayout by lazy {
        rootView!!.findViewById<PercentFrameLayout>(R.id.field)
    }

    val cardsWithPoss by lazy {
        // Eleven cards looked up by the ids card1 to card11, so index 0 is card1; the list order
        // is the slot order used by squadPlayers and loadSavedSquad.
        List(11) { index ->
            rootView!!.findViewById<CardWithPosition>(getIdResourceId("card${index + 1}"))
        }
    }

    val formationButton by lazy {
        rootView!!.findViewById<View>(R.id.formationButton)
    }

    val currentFormation by lazy {
        rootView!!.findViewById<TextView>(R.id.currentFormation)
    }

    val swapButton by lazy {
        rootView!!.findViewById<View>(R.id.swapButton)
    }

    val deleteButton by lazy {
        rootView!!.findViewById<View>(R.id.deleteButton)
    }

    val conditions by lazy {
        rootView!!.findViewById<VSConditions>(R.id.conditions)
    }

    val conditionsButton by lazy {
        rootView!!.findViewById<View>(R.id.conditionsButton)
    }

    val conditionsButtonMode by lazy {
        rootView!!.findViewById<TextView>(R.id.conditionsButtonMode)
    }

    val conditionsButtonModeIcon by lazy {
        rootView!!.findViewById<ImageView>(R.id.conditionsButtonModeIcon)
    }

    val conditionsMetSmall by lazy {
        rootView!!.findViewById<ImageView>(R.id.conditionsMetSmall)
    }

    val saveButton by lazy {
        rootView!!.findViewById<View>(R.id.saveButton)
    }

    // ================================================
    // LIFECYCLE
    // ================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marks the current screen for the activity before anything else runs.
        MainActivity.accessor.setCurrentScreen("vsSquadBuilder")

        // Inflate and wire the listeners only the first time; later calls reuse the kept view, so
        // the handlers are never attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_squad_builder, container, false)
            setupListeners()
        }

        // When the filters screen left the field hidden, start field and links transparent;
        // animateCardsToField further down brings them back in.
        if (FiltersFragment.fieldsHidden) {
            linksArea.setAlpha(0f)
            field.setAlpha(0f)
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.invalidateOptionsMenu()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.topBar.hide()
        MainActivity.accessor.ratingChemistryBar.setInvisible(false)

        // Marks the vs card view as the current filter.
        FutData.currentFilter = FutData.CardView.vs

        // Load the mode first so squadRequirements is set before refreshRecycler checks the squad
        // against it.
        loadSquadMode()
        refreshRecycler()

        // The save button shows only for a full squad with unsaved changes; with 10 cards or no
        // changes it stays hidden.
        saveButton.setInvisible(squadPlayers.size < 11 || !hasUnsavedChanges)

        MainActivity.accessor.ratingChemistryBar.update(pitchOffset.evaluate(), squadOffset.evaluate())

        if (FiltersFragment.fieldsHidden) {
            AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea)
        }

        MainActivity.accessor.loadingCover.hide(200L)

        return rootView
    }

    /**
     * Inflates the draft menu; onOptionsItemSelected answers every item with the drop-down.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.draft, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // dropDown is assigned in every branch of loadSquadMode; whichever item is chosen, the
        // menu opens anchored to rootView and the superclass result is returned.
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view can have only one parent, so the kept view is detached here so that onCreateView
        // can return it again for a new container.
        rootView!!.removeFromParent()
        // Hides swap and delete and clears the card selection so no card is still selected when
        // the screen returns.
        resetSquadState()
    }

    // ================================================
    // PUBLIC API
    // ================================================

    val squadPlayers: List<Player> get() =
        cardsWithPoss.filter { !it.card.player.isEmpty }.map { it.card.player }

    // The views and actions under the names the card swapper's vs listener uses: the swap and
    // delete buttons show while a card is selected, the save button once the squad is full.
    val leftArea get() = swapButton
    val rightArea get() = deleteButton
    val cards get() = cardsWithPoss
    val cardsArea get() = linksArea
    val vsSlot get() = saveButton
    val selectedCards get() = squadPlayers
    fun refreshVs() = refreshRecycler()
    /**
     * Sets hasUnsavedChanges, which onCreateView reads for the save button and handleExit for its
     * prompt.
     */
    fun setSubmitEnabled(enabled: Boolean) { hasUnsavedChanges = enabled }

    /**
     * These accessors pass the values through the PackedCoefficients holders: setters call
     * generate, getters call evaluate.
     */
    fun getPitchOffset(): Int = pitchOffset.evaluate()
    fun getSquadOffset(): Int = squadOffset.evaluate()
    fun setPitchOffset(value: Int) { pitchOffset.generate(value) }
    fun setSquadOffset(value: Int) { squadOffset.generate(value) }

    // ================================================
    // SETUP
    // ================================================

    private fun setupConditionsButton() {
        // The casts depend on the layout's child order: the mode text at 1, the requirements text
        // at 2 and the icon at 3; the listener colours them while pressed and toggles the panel on
        // release.
        val view = conditionsButton
        val textViewMode = view.childAt(1) as TextView
        val textViewSquadRequirements = view.childAt(2) as TextView
        val imageView = view.childAt(3) as ImageView
        view.setTapHandler(TwoTextColorTouchListener(
            textView = textViewMode,
            textView2 = textViewSquadRequirements,
            imageView = imageView,
            onColor = R.color.vs_red,
            offColor = R.color.white,
            onPress = ::toggleCardsPanel))
    }

    private fun setupFormationButtonListener() {
        val view = formationButton
        // Children 0 to 2 are two labels and an icon; a tap opens the formation picker screen.
        val textView = formationButton.childAt(0) as TextView
        val textView2 = formationButton.childAt(1) as TextView
        val imageView = formationButton.childAt(2) as ImageView
        view.setTapHandler(TwoTextColorTouchListener(
            textView = textView,
            textView2 = textView2,
            imageView = imageView,
            onColor = R.color.vs_red,
            offColor = R.color.white,
            onPress = { AppHelpers.openFragment("sbFormations") }))
    }

    private fun setupSwapButton() {
        val view = swapButton
        val imageView = view.childAt(0) as ImageView
        // The swap action records the selected player, hands it to the home fragment with reset
        // filters and opens the versus filters screen to pick a replacement.
        view.setTapHandler(IconColorTouchListener(imageView, R.color.vs_red, R.color.white) {
            resetSquadState()
            selectedIndex = MyApplication.switchCardsHelper.selectedCard.player.baseId
            AppComponents.homeFragment.setSelectedPlayer(MyApplication.switchCardsHelper.selectedCard.player)
            AppComponents.homeFragment.resetFilters()
            AppHelpers.openFragment("vsFilters")
        })
    }

    private fun setupDeleteButton() {
        val view = deleteButton
        val imageView = view.childAt(0) as ImageView
        view.setTapHandler(IconColorTouchListener(imageView, R.color.vs_red, R.color.white) {
            // Removing a card leaves fewer than eleven, so the save button hides; the player's
            // base id leaves playerBaseIds, then chemistry, rating and conditions are recomputed
            // for the remaining cards.
            hasUnsavedChanges = true
            saveButton.setInvisible(true)
            resetSquadState()
            playerBaseIds.remove(MyApplication.switchCardsHelper.selectedCard.player.baseId)
            MyApplication.switchCardsHelper.selectedCard.clear()
            MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
            MyApplication.rewardsHelper.updateRatingFromTopCards(cardsWithPoss)
            refreshRecycler()
        })
    }

    private fun setupSaveButton() {
        val view = saveButton
        val imageView = view.childAt(0) as ImageView
        val textView = view.childAt(1) as TextView
        view.setTapHandler(ImageTextColorTouchListener(
            imageView = imageView,
            textView = textView,
            unmodifiedColor = R.color.vs_red,
            disabledColor = R.color.black,
            enabledColor = R.color.vs_red,
            onPress = {
                if (!AppState.isIntroShown()) {
                    // Taps are ignored while the intro is shown; in the vsAI mode the button plays
                    // a match, in every other mode it saves.
                    if (FilterSettings.difficulty == GameMode.vsAI) playSquad()
                    else saveSquad()
                }
            }))
    }

    fun setupListeners() {
        setupConditionsButton()
        setupFormationButtonListener()
        setupSwapButton()
        setupDeleteButton()
        setupSaveButton()
        // Each card gets its own VsClickListener from the card switcher, which handles selecting
        // and swapping on the pitch.
        cardsWithPoss.forEach { it.card.setOnClickListener(MyApplication.switchCardsHelper.VsClickListener()) }
    }

    // ================================================
    // CONDITIONS PANEL
    // ================================================

    fun toggleCardsPanel() {
        // Taps on the panel are blocked for the 300 ms of the slide and re-enabled by the delayed
        // call at the end.
        conditions.clickableArea.isClickable = false
        // Button and panel move by the panel's height in opposite directions; with a 200 px panel
        // collapsed, offset is -200, so the button moves up 200 and the panel down 200, and the
        // next call reverses both.
        val offset = if (isPanelExpanded) (conditions.height) else -(conditions.height)
        conditions.minimumHeight = offset * 2
        conditions.visibility = View.VISIBLE
        conditionsButton.animate().setDuration(300).translationYBy(offset.toFloat()).start()
        conditions.animate().setDuration(300).translationYBy(-offset.toFloat()).start()
        isPanelExpanded = !isPanelExpanded
        AppHelpers.runDelayed(300) { conditions.clickableArea.isClickable = true }
    }

    // ================================================
    // SQUAD MODE
    // ================================================

    private fun loadSquadMode() {
        // Only reload after the screen was left
        if (!isInactive) return

        // A fresh load starts with no unsaved changes and asks the home fragment to reset next
        // time it is used.
        hasUnsavedChanges = false
        AppComponents.homeFragment.setNeedsReset(true)

        // The vsAI mode takes its conditions and formation from its own helper, hides the
        // formation button and labels the main button PLAY.
        if (FilterSettings.difficulty == GameMode.vsAI) {
            squadRequirements = AppComponents.vsAiHelper2.conditions
            formationButton.setInvisible(true)
            (saveButton.childAt(1) as TextView).text = "PLAY"
            loadVsAiSquad()
        } else {
            // Other modes use the tournament's conditions in tournaments and the versus helper's
            // conditions otherwise, and label the main button SAVE.
            squadRequirements = if (FilterSettings.difficulty == GameMode.vsTournaments)
                AppComponents.vsHelper.tournament.conditions
            else
                AppComponents.vsHelper.conditions
            formationButton.setInvisible(false)
            (saveButton.childAt(1) as TextView).text = "SAVE"

            // An open saved squad with a formation is loaded into the cards, and the drop-down
            // adds RENAME and DELETE for it.
            if (AppState.settingsOpen && AppComponents.vsHelper.squad.formation != "") {
                loadSavedSquad()
                dropDown = DropDownMenu(
                    items = listOf("CLEAR SQUAD", "SAVE", "RENAME", "DELETE", "SCREENSHOT"),
                    resourceIds = listOf(R.drawable.ic_restart_draft, R.drawable.ic_save, R.drawable.ic_edit, R.drawable.ic_delete_small, R.drawable.ic_camera),
                    width = 120)
            } else {
                // Otherwise no saved squad is being edited; the formation persists between visits
                // and is only set to 4-3-3 and laid out when still empty, and resetCards then
                // empties the cards and redraws the links.
                AppState.settingsOpen = false
                if (formation == "") {
                    formation = "4-3-3"
                    MyApplication.clubsHelper.placeCards(formation, field, linksArea, cardsWithPoss)
                }
                resetCards()
                dropDown = DropDownMenu(
                    items = listOf("CLEAR SQUAD", "SAVE", "SCREENSHOT"),
                    resourceIds = listOf(R.drawable.ic_restart_draft, R.drawable.ic_save, R.drawable.ic_camera),
                    width = 110)
            }
            currentFormation.text = formation
        }
        updateHeader()
        // Cleared last, so the squad now on screen is kept until exit or play sets the flag again.
        isInactive = false
    }

    private fun loadSavedSquad() {
        // Clears ids and selection first, lays out the saved formation, then fills the cards in
        // slot order so player index 0 goes to card1 and so on.
        playerBaseIds.clear()
        resetSquadState()
        formation = AppComponents.vsHelper.squad.formation
        MyApplication.clubsHelper.placeCards(formation, field, linksArea, cardsWithPoss)
        AppComponents.vsHelper.squad.players.forEachIndexed { index, player ->
            cardsWithPoss[index].card.set(player)
            playerBaseIds.add(player.baseId)
        }
        // Chemistry and rating are recomputed only after every card is set, and refreshRecycler
        // then re-checks the conditions.
        MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
        MyApplication.rewardsHelper.updateRatingFromTopCards(cardsWithPoss)
        refreshRecycler()
    }

    private fun loadVsAiSquad() {
        // The vsAI squad always starts empty in the helper's formation; its drop-down offers only
        // CLEAR SQUAD and SCREENSHOT.
        formation = AppComponents.vsAiHelper2.myFormation
        MyApplication.clubsHelper.placeCards(formation, field, linksArea, cardsWithPoss)
        resetCards()
        refreshRecycler()
        dropDown = DropDownMenu(listOf("CLEAR SQUAD", "SCREENSHOT"), listOf(R.drawable.ic_restart_draft, R.drawable.ic_camera), width = 240)
    }

    private fun updateHeader() {
        // The conditions header is hidden with no requirements, in the vsSquads and vsFriendly
        // modes, and in seasons at division 10.
        val modeHidden = !squadRequirements.isNotEmpty() || FilterSettings.difficulty == GameMode.vsSquads ||
            FilterSettings.difficulty == GameMode.vsFriendly || (FilterSettings.difficulty == GameMode.vsSeasons && AppComponents.vsHelper.division == 10)
        conditions.setInvisible(modeHidden)
        conditionsButton.setInvisible(modeHidden)
        val division = if (FilterSettings.difficulty == GameMode.vsAI) AppComponents.vsAiHelper2.division else AppComponents.vsHelper.division
        // Tournaments use the tournament's badge name, falling back to the super league badge when
        // it is null; other modes use a drawable named by division, so division 3 gives
        // vs_division_3.
        val badge = if (FilterSettings.difficulty == GameMode.vsTournaments) {
            AppComponents.vsHelper.tournament.badgeName?.let { resolveDrawableId(it) } ?: R.drawable.vs_tournament_badge_super_league
        } else resolveDrawableId("vs_division_$division")
        conditionsButtonModeIcon.loadImage(badge)
        conditions.modeIcon.loadImage(badge)
        // Only tournaments show TOURNAMENT; every other mode, vsAI included, shows SEASONS.
        val mode = if (FilterSettings.difficulty == GameMode.vsTournaments) "TOURNAMENT" else "SEASONS"
        conditionsButtonMode.text = mode
        conditions.mode.text = mode
        conditions.updateHeight()
    }

    /**
     * Swap and delete only make sense with a selected card, so they are hidden whenever the
     * selection is cleared.
     */
    private fun resetSquadState() {
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        MyApplication.switchCardsHelper.clearSelection()
    }

    fun refreshRecycler() {
        // The current players are fed into the conditions before the list redraws, so each row
        // shows its state for this squad.
        applyPlayers(squadRequirements, squadPlayers)
        conditions.recyclerView.adapter?.notifyDataSetChanged()
        // The small tick shows only when every requirement is satisfied.
        conditionsMetSmall.setInvisible(!allSatisfied(squadRequirements))
    }

    // ================================================
    // ACTIONS
    // ================================================

    fun resetCards() {
        // Empties each card, resets the rating bar and both offsets, forgets all base ids and
        // selection, then redraws the links for the current formation, so formation must already
        // be set.
        cardsWithPoss.forEach { it.refresh() }
        MainActivity.accessor.ratingChemistryBar.reset()
        setSquadOffset(0)
        setPitchOffset(0)
        playerBaseIds.clear()
        resetSquadState()
        MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cardsWithPoss)
    }

    fun handleExit() {
        resetSquadState()
        // With unsaved changes the user confirms first; EXIT runs exitSquadBuilder, and dismissing
        // leaves the screen as it is.
        if (hasUnsavedChanges) {
            MainActivity.accessor.promptView.show(header = "EXIT",
                message = "Your changes will be lost. Are you sure you want to exit Squad Builder?",
                positiveText = "EXIT", buttons = 2, onPositive = ::exitSquadBuilder)
        } else exitSquadBuilder()
    }

    fun exitSquadBuilder() {
        // Marks the screen for reload, ends editing of a saved squad and collapses the panel
        // before returning to the vsAI or versus squads screen.
        isInactive = true
        AppState.settingsOpen = false
        if (isPanelExpanded) toggleCardsPanel()
        if (FilterSettings.difficulty == GameMode.vsAI) AppHelpers.openFragment("vsAI")
        else AppHelpers.openFragment("vsSquads")
    }

    fun saveSquad() {
        // Saving needs eleven cards; with ten the prompt explains and nothing is saved.
        if (squadPlayers.size < 11) {
            MainActivity.accessor.promptView.show(header = "SAVE SQUAD",
                message = "You need to have 11 players in the squad in order to save it",
                positiveText = "OK", buttons = 1)
            return
        }
        // Two cards with the same base id also block saving.
        if (hasDuplicatePlayers()) {
            MainActivity.accessor.promptView.show(header = "SAVE SQUAD",
                message = "You cannot use multiple cards of one player in the same squad",
                positiveText = "OK", buttons = 1)
            return
        }
        // When a saved squad is being edited it is saved straight away and the screen closes; a
        // new squad is first named through the squad name prompt.
        if (AppState.settingsOpen) {
            MyApplication.saveHelper.saveVersusSquad("")
            exitSquadBuilder()
        } else {
            AppComponents.promptSquadName.show("")
        }
    }

    fun playSquad() {
        // Playing needs eleven cards with distinct base ids, like saving.
        if (squadPlayers.size < 11) {
            MainActivity.accessor.promptView.show(header = "PLAY",
                message = "You need to have 11 players in the squad in order to play",
                positiveText = "OK", buttons = 1)
            return
        }
        if (hasDuplicatePlayers()) {
            MainActivity.accessor.promptView.show(header = "PLAY",
                message = "You cannot use multiple cards of one player in the same squad",
                positiveText = "OK", buttons = 1)
            return
        }
        // Unmet requirements are listed by title, one per line, in the order of squadRequirements.
        if (!allSatisfied(squadRequirements)) {
            val unmetConditions = squadRequirements.filter { !it.isSatisfied() }
            MainActivity.accessor.promptView.show(header = "PLAY",
                message = "Your squad doesn't meet the following requirements:\n${unmetConditions.map { it.getTitle() }.joinToString("\n")}",
                positiveText = "OK", buttons = 1)
            return
        }
        // The screen is marked for reload and the panel collapsed before the match is set up.
        isInactive = true
        if (isPanelExpanded) toggleCardsPanel()
        AppComponents.vsAiHelper2.setMyPlayers(squadPlayers)
        // The AI squad is built from the average rating of the user's players plus the tier bonus,
        // in the AI formation, using the first condition and the user's players.
        AppComponents.vsAiHelper2.setAiPlayers(
            SquadBuilder().buildSquadWithPlayers(
                AppComponents.vsAiHelper2.addTierBonus(
                    PlayerListUtils.averageRatingInt(
                        AppComponents.vsAiHelper2.myPlayers)), AppComponents.vsAiHelper2.aiFormation, false,
                AppComponents.vsAiHelper2.conditions[0],
                AppComponents.vsAiHelper2.myPlayers))
        // The match screen opens once the overlay completes.
        AppUtils.showOverlay(completion = { AppHelpers.openFragment("vs") })
    }

    /**
     * Compares distinct base ids with the card count; two cards of one player among eleven give 10
     * ids, so this returns true.
     */
    fun hasDuplicatePlayers(): Boolean =
        squadPlayers.map { it.baseId }.toSet().size != squadPlayers.size
}

/** The prompt's show() under the argument names this screen passes (header = title, positiveText = buttonText). */
private fun PromptView.show(header: String, message: String, positiveText: String, buttons: Int, onPositive: () -> Unit = {}) =
    show(header, message, positiveText, buttons, dismissAction = onPositive)

/** DropDownMenu's constructor; width is the menu's tagStart, the base tag of its cells' actions. */
private fun DropDownMenu(items: List<String>, resourceIds: List<Int>, width: Int) = DropDownMenu(items, resourceIds, tagStart = width)
