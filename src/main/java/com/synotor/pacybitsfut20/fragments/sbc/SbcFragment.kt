/*
 * Shows one SBC challenge as a field of eleven position cards, tracks which players sit on it and
 * re-checks the challenge conditions after each change. The root view is inflated once and kept,
 * and the challenge is reloaded from sbcHelper only when its id differs from sbcSetId, so placed
 * cards survive leaving and reopening the screen. Card taps go through the shared
 * switchCardsHelper, and the swap and delete buttons act on its selected card. Submitting saves
 * the placed player ids per challenge and resets sbcSetId to -1, which forces a reload on the next
 * visit.
 */
package com.synotor.pacybitsfut20.fragments.sbc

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
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.chemistry.CardSwapper
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.SBCConditions
import com.synotor.pacybitsfut20.customViews.dropdown.SbcPopup
import com.synotor.pacybitsfut20.fragments.filters.SbFiltersFragment
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.sbc.SbcChallenge
import com.synotor.pacybitsfut20.fragments.allSatisfied
import com.synotor.pacybitsfut20.fragments.applyPlayers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setButtonEnabled
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.IconColorTouchListener
import com.synotor.pacybitsfut20.utility.TwoTextColorTouchListener

class SbcFragment : Fragment() {

    /**
     * These lazy lookups dereference rootView, so touching any of them before onCreateView has
     * inflated the layout throws.
     */
    val linksArea: FrameLayout by lazy { rootView!!.findViewById<FrameLayout>(R.id.linksArea) }
    val field: PercentFrameLayout by lazy { rootView!!.findViewById<PercentFrameLayout>(R.id.field) }
    /**
     * Builds the ids "card1" to "card11", so index 0 is card1; saved player id lists use this same
     * order.
     */
    val cardsWithPoss: List<CardWithPosition> by lazy { Array(11) { "card${it + 1}" }.map { rootView!!.findViewById<CardWithPosition>(getIdResourceId(it)) } }
    val conditionsButton: View by lazy { rootView!!.findViewById<View>(R.id.conditionsButton) }
    val swapButton: View by lazy { rootView!!.findViewById<View>(R.id.swapButton) }
    val deleteButton: View by lazy { rootView!!.findViewById<View>(R.id.deleteButton) }
    val conditions: SBCConditions by lazy { rootView!!.findViewById<SBCConditions>(R.id.conditions) }

    /**
     * Assigned in initViews, so the options menu handler depends on the view having been created
     * first.
     */
    private lateinit var dropDown: SbcPopup
    var conditionsOpen = false
        private set
    var rootView: View? = null
        private set

    private var formation = "4-3-3"
    /**
     * Base ids of players on the field: restored cards add to it, delete removes one and resetSbc
     * empties it.
     */
    val usedBaseIds = HashSet<Int>()
    /**
     * Holds the base id of the card picked for swapping; -1 until the swap button is first tapped.
     */
    var baseId = -1
    var sbcSet = SbcChallenge()
        private set
    /**
     * -1 means no challenge is loaded, so the id check in onCreateView triggers loadSbcSet.
     */
    var sbcSetId = -1
    /** The squad's team rating and chemistry, set as cards change; SBC conditions read them. */
    var rating = 0
    var chemistry = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the dropdown menu never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.setCurrentScreen("sbc")
        // The inflated view is reused across view recreation; onDestroyView detaches it so it can
        // be returned into a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sbc, container, false)
            initViews()
        }
        // When fields are hidden, the field and links start fully transparent and are animated
        // onto the field further down.
        if (SquadBuilderFragment.fieldsHidden) {
            linksArea.alpha = 0f
            field.alpha = 0f
        }
        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.titleView.resetView()
        MainActivity.accessor.topBar.hide()
        FutData.currentFilter = FutData.CardView.sbc
        // The challenge is reloaded only when it changed, otherwise the cards already placed are
        // kept.
        if (sbcSetId != MyApplication.sbcHelper.currentSbc.challengeId) {
            loadSbcSet()
        }
        refreshSubmitButton()
        // Restores the scroll position held in the companion object; resetSbc sets it back to
        // zero.
        rootView?.scrollTo(scrollX, scrollY)
        if (SquadBuilderFragment.fieldsHidden) {
            AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea)
        }
        MainActivity.accessor.loading.fadeOut()
        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.draft, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item opens the dropdown, but only while the challenge has not been submitted.
        if (!conditions.isSubmitPressed) {
            dropDown.show(rootView!!)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the kept root from its old parent lets the next onCreateView return it, since
        // Android rejects adding a view that still has a parent.
        rootView!!.removeFromParent()
        showActionButtons()
    }

    fun initViews() {
        setupConditionsButton()
        setupFiltersButton()
        setupDeleteButton()
        dropDown = SbcPopup()
        // A new CardSwapper replaces the shared helper only when its flag is not set; otherwise
        // the existing one keeps its state.
        if (!CardSwapper.isFlagSet()) {
            MyApplication.switchCardsHelper = CardSwapper()
        }
        // Every card's click listener is created from the helper instance current at this point.
        cardsWithPoss.forEach { it.card.setOnClickListener(MyApplication.switchCardsHelper.SbcClickListener()) }
    }

    private fun setupConditionsButton() {
        val clubbieName = conditionsButton.childAt(0) as TextView
        val clubbieText = conditionsButton.childAt(1) as TextView
        val clubbieIcon = conditionsButton.childAt(2) as ImageView
        conditionsButton.setTapHandler(TwoTextColorTouchListener(clubbieName, clubbieText, clubbieIcon,
                R.color.sbc_dark_blue, R.color.white
        ) {
            toggleConditions()
        })
    }

    private fun setupFiltersButton() {
        val swappableIcon = swapButton.childAt(0) as ImageView
        swapButton.setTapHandler(IconColorTouchListener(swappableIcon, R.color.sbc_purple, R.color.white) {
            showActionButtons()
            baseId = MyApplication.switchCardsHelper.selectedCard.player.baseId
            SbFiltersFragment.setPlayer(MyApplication.switchCardsHelper.selectedCard.player)
            SbFiltersFragment.showFilters()
            openFragment("sbFilters")
        })
    }

    private fun setupDeleteButton() {
        val deletableIcon = deleteButton.childAt(0) as ImageView
        deleteButton.setTapHandler(IconColorTouchListener(deletableIcon, R.color.sbc_purple, R.color.white) {
            showActionButtons()
            // Freeing the base id lets the same player be placed again after the card is cleared.
            usedBaseIds.remove(MyApplication.switchCardsHelper.selectedCard.player.baseId)
            MyApplication.switchCardsHelper.selectedCard.clear()
            // Chemistry and rating are updated before refreshSubmitButton, because the conditions
            // read those values.
            MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
            MyApplication.rewardsHelper.updateRatingFromTopCards(cardsWithPoss)
            refreshSubmitButton()
        })
    }

    private fun loadSbcSet() {
        sbcSet = MyApplication.sbcHelper.currentSbc
        sbcSetId = sbcSet.challengeId
        conditions.sbcName.text = sbcSet.name
        formation = sbcSet.formation
        MyApplication.clubsHelper.placeCards(formation, field as ViewGroup, linksArea as ViewGroup, cardsWithPoss)
        // A newly loaded challenge always starts unsubmitted with its submit button enabled.
        conditions.submitButton.setButtonEnabled(true)
        conditions.isSubmitPressed = false
        // Cards are cleared and links rebuilt before the saved players are put back.
        resetSbc()
        restoreCardPlayers()
        conditions.resizeLayout()
    }

    private fun restoreCardPlayers() {
        // Saved ids are keyed by challenge id, and the id at position i goes back onto
        // cardsWithPoss[i].
        val players = MyApplication.sbcHelper.sbcPlayersIds[sbcSetId]
        if (players != null) {
            // Only players that still have a positive count are put back on the field
            players.map { Player.findByIdOrNew(it) }.forEachIndexed { index, player ->
                if (!player.isEmpty && PlayerCache.idCounts[player.id]?.let { it > 0 } == true) {
                    cardsWithPoss[index].card.set(player)
                    usedBaseIds.add(player.baseId)
                }
            }
            MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
            MyApplication.rewardsHelper.updateRatingFromTopCards(cardsWithPoss)
        }
    }

    private fun savePlayerIds() {
        // All eleven card player ids are stored, empty cards included, so positions stay aligned
        // on restore.
        MyApplication.sbcHelper.sbcPlayersIds[sbcSetId] = cardsWithPoss.map { it.card.player.id }
        PrefsStore.save(MyApplication.sbcHelper.sbcPlayersIds, PrefKey.sbcPlayersIds)
    }

    /**
     * The 300 ms block matches the length of the conditions panel animation, so submit cannot be
     * pressed mid-slide.
     */
    private fun disableSubmitTemporarily() {
        conditions.submitButton.setButtonEnabled(false)
        conditions.clickableArea.isClickable = false
        MainActivity.accessor.handler.postDelayed({
            conditions.submitButton.setButtonEnabled(true)
            conditions.clickableArea.isClickable = true
        }, 300)
    }

    private fun showActionButtons() {
        // setInvisible(true) hides both action buttons, and the card selection is cleared with
        // them.
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        MyApplication.switchCardsHelper.clearSelection()
    }

    /**
     * Empty cards are skipped, so with seven cards filled this holds seven players.
     */
    val selectedPlayers: List<Player>
        get() = cardsWithPoss.filter { !it.card.player.isEmpty }.map { it.card.player }

    fun refreshSubmitButton() {
        // applyPlayers checks each condition against the placed players, then the list is redrawn
        // and the submit button styled by whether all conditions pass.
        applyPlayers(sbcSet.conditions, selectedPlayers)
        conditions.recyclerView.adapter?.notifyDataSetChanged()
        conditions.submitBackground.setBackgroundResource(
            if (sbcSet.conditions.allSatisfied) R.drawable.sbc_submit_button else R.color.sbc_submit_gray
        )
        conditions.submitText.setTextColorFromResource(
            if (sbcSet.conditions.allSatisfied) R.color.white else R.color.sbc_submit_gray_text
        )
    }

    fun submitSbc() {
        // A challenge already submitted ignores further submit calls.
        if (conditions.isSubmitPressed) return
        if (conditionsOpen) toggleConditions()
        savePlayerIds()
        // Resetting the id makes the next visit reload the challenge from sbcHelper.
        sbcSetId = -1
        // Limited challenges return to the "sbcsLive" list, others to "sbcs".
        openFragment(if (sbcSet.isLimited) "sbcsLive" else "sbcs")
    }

    fun resetSbc() {
        cardsWithPoss.forEach { it.clear() }
        MainActivity.accessor.topBar.reset()
        scrollY = 0
        scrollX = 0
        usedBaseIds.clear()
        showActionButtons()
        // Link lines are rebuilt for the current formation after the cards are cleared.
        MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cardsWithPoss)
        refreshSubmitButton()
    }

    fun hasDuplicateBaseIds(): Boolean {
        // Base ids 10, 10 and 20 give two distinct values against three players, so this returns
        // true.
        return selectedPlayers.map { it.baseId }.distinct().size != selectedPlayers.size
    }

    fun toggleConditions() {
        disableSubmitTemporarily()
        // With a panel height of 400, opening moves the button down by 400 and the panel up by
        // 400; closing moves both back by the same amount.
        val value = if (conditionsOpen) -conditions.height else conditions.height
        conditions.minimumHeight = value * 2
        conditions.visibility = View.VISIBLE

        conditionsButton.animate().setDuration(300).translationYBy(value.toFloat()).start()
        conditions.animate().setDuration(300).translationYBy(-value.toFloat()).start()
        conditionsOpen = !conditionsOpen
    }

    companion object {

        /**
         * Kept in the companion, so the scroll position outlives the fragment's view and is
         * restored in onCreateView.
         */
        var scrollX = 0
        var scrollY = 0

        /** The chemistry calculator's total for the SBC squad, which the chemistry condition reads. */
        fun updateChemistry(total: Int) { MainActivity.sbcFragment.chemistry = total }
    }

}
