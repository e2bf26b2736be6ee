/*
 * Runs a squad-builder screen that lays eleven position cards on a field and lets the user pick a
 * card, then swap it for a player chosen on a filters screen or delete it. After a deletion,
 * chemistry and rating are recomputed. The view is inflated once and reused: onCreateView returns
 * the kept rootView, and onDestroyView detaches it so it can be attached again later. Every lazily
 * found view reads rootView, so none may be touched before the first onCreateView. The swap and
 * delete handlers read the selected card from the shared switch-cards helper.
 */
package com.synotor.pacybitsfut20.fragments.filters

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
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown
import com.synotor.pacybitsfut20.FutData.CardView
import com.synotor.pacybitsfut20.FutData.currentFilter as screen
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.IconColorTouchListener
import com.synotor.pacybitsfut20.utility.TwoTextColorTouchListener

class SquadBuilderFragment : Fragment() {

    /**
     * Kept after the first inflation and returned on later onCreateView calls, so the squad on the
     * field survives leaving and returning to this screen.
     */
    var rootView: View? = null
        private set

    /**
     * Both are reset to zero by clearSquad.
     */
    var slotX = 0
    var slotY = 0
    /**
     * Set to the selected player's base id when swap is tapped, before the filters screen opens;
     * starts at -1.
     */
    var pendingBaseId = -1
    /**
     * Used to place the cards in initViews and to rebuild links in clearSquad.
     */
    var formation = "4-3-3"
    /** The squad's team rating and chemistry, set as cards change (TeamRating); saved squads keep them. */
    var rating = 0
    var chemistry = 0
    /**
     * Holds base ids; delete removes the selected player's id and clearSquad empties it. Being a
     * set, a repeated id is stored once.
     */
    val addedPlayerIds = hashSetOf<Int>()

    /**
     * Labels and icons are paired by index, so both lists must stay the same length and order.
     */
    val dropDown: DropDown by lazy {
        DropDown(
            listOf("CLEAR SQUAD", "SAVE", "SCREENSHOT"),
            listOf(R.drawable.ic_restart_draft, R.drawable.ic_save, R.drawable.ic_camera),
            20
        )
    }

    val linksArea: FrameLayout by lazy { rootView!!.findViewById(R.id.linksArea) }
    val field: PercentFrameLayout by lazy { rootView!!.findViewById(R.id.field) }

    /**
     * Looks up ids card1 through card11 by name, so the layout must define all eleven; list index
     * 0 is card1.
     */
    val cardsWithPoss by lazy {
        (1..11).map {
            rootView!!.findViewById<CardWithPosition>("card$it".getIdResourceId())
        }
    }
    /**
     * Recomputed on every access from the eleven cards.
     */
    val smallCards get() = cardsWithPoss.map { it.card }

    val formationButton: View by lazy { rootView!!.findViewById(R.id.formationButton) }
    val currentFormation: TextView by lazy { rootView!!.findViewById(R.id.currentFormation) }
    val swapButton: View by lazy { rootView!!.findViewById(R.id.swapButton) }
    val deleteButton: View by lazy { rootView!!.findViewById(R.id.deleteButton) }

    private fun setupFormationButton() {
        formationButton.setTapHandler(
            TwoTextColorTouchListener(
                formationButton.childAt(0) as TextView,
                formationButton.childAt(1) as TextView,
                formationButton.childAt(2) as ImageView,
                R.color.glowing_blue,
                R.color.white,
                { openFragment("sbFormations") }
            )
        )
    }

    private fun setupSwapButton() {
        swapButton.setTapHandler(
            IconColorTouchListener(
                swapButton.childAt(0) as ImageView,
                R.color.glowing_blue,
                R.color.white,
                {
                    hideButtons()
                    // The selected player goes to the filters fragment through its companion
                    // field, because openFragment takes only a name.
                    pendingBaseId = MyApplication.switchCardsHelper.selectedCard.player.baseId
                    SbFiltersFragment.selectedPlayer = MyApplication.switchCardsHelper.selectedCard.player
                    MainActivity.accessor.mainActivity.loadRewardedAd()
                    openFragment("sbFilters")
                }
            )
        )
    }

    private fun setupDeleteButton() {
        deleteButton.setTapHandler(
            IconColorTouchListener(
                deleteButton.childAt(0) as ImageView,
                R.color.glowing_blue,
                R.color.white,
                {
                    hideButtons()
                    // The id is dropped before the card is cleared, while the card still holds the
                    // player. Chemistry and rating are then rebuilt over all eleven cards, so the
                    // totals reflect the empty slot.
                    addedPlayerIds.remove(MyApplication.switchCardsHelper.selectedCard.player.baseId)
                    MyApplication.switchCardsHelper.selectedCard.clear()
                    MyApplication.coinsHelper.refreshChemistry(cardsWithPoss, linksArea)
                    MyApplication.rewardsHelper.updateRatingFromTopCards(cardsWithPoss)
                }
            )
        )
    }

    /**
     * Shared by both handlers, clearSquad and onDestroyView; it also clears the helper's
     * selection.
     */
    private fun hideButtons() {
        swapButton.setInvisible(true)
        deleteButton.setInvisible(true)
        MyApplication.switchCardsHelper.clearSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.logScreen("squadBuilder")

        // Inflating and wiring happen only once per fragment instance; later calls reuse the same
        // view and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_squad_builder, container, false)
            initViews()
        }

        // Paired with the animation below: the field starts fully transparent and is then animated
        // in.
        if (fieldsHidden) {
            linksArea.alpha = 0f
            field.alpha = 0f
        }

        MainActivity.accessor.activity.supportActionBar!!.show()
        MainActivity.accessor.activity.showBanner()
        MainActivity.accessor.activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Resets shared header state, marks this screen as current, then shows this squad's stored
        // rating and chemistry.
        MainActivity.accessor.navigator.reset()
        MainActivity.accessor.chemistry.reset()
        screen = CardView.squadBuilder
        MainActivity.accessor.chemistry.update(rating, chemistry)

        if (fieldsHidden) AnimationUtils.animateCardsToField(cardsWithPoss, field, linksArea)

        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.draft, menu)
    }

    /**
     * Any menu item opens the same drop-down; the item itself is not inspected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes each card, forgets added players and rebuilds the links for the current formation.
     * It leaves rating and chemistry as they are.
     */
    fun clearSquad() {
        cardsWithPoss.forEach { it.refresh() }
        MainActivity.accessor.chemistry.reset()
        slotY = 0
        slotX = 0
        addedPlayerIds.clear()
        hideButtons()
        MyApplication.drawLinksHelper.buildFormationLinks(formation, linksArea, cardsWithPoss)
    }

    fun initViews() {
        setupFormationButton()
        setupSwapButton()
        setupDeleteButton()
        MyApplication.clubsHelper.placeCards(formation, field, linksArea, cardsWithPoss)
        cardsWithPoss.forEach { it.card.setOnClickListener(MyApplication.switchCardsHelper.SquadBuilderClickListener()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because rootView is reused. Android throws IllegalStateException when a view that
        // still has a parent is added to a new container.
        rootView!!.removeFromParent()
        hideButtons()
    }

    companion object {
        // When set, the field starts transparent and the cards are animated onto it.
        var fieldsHidden = false
    }
}
