/*
 * Shows the player's owned cards in a grid with a collapsible filter panel and zoom and screenshot
 * actions in the options menu. The root view is inflated once, kept across view recreation and
 * detached from its old parent in onDestroyView, so the lazy view lookups stay bound to it. Filter
 * choices live in one PlayerFilter held by the companion object, where -1 ids and the "ANY" colour
 * mean unset. Tapping a filter opens its picker or clears it, applyFilter records a picked value,
 * and both re-apply the store state and refresh the grid.
 */
package com.synotor.pacybitsfut20.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.cards.CardsAdapter
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.PlayerFilter
import com.synotor.pacybitsfut20.utility.SelectTouchListener

class MyCardsFragment : Fragment() {
    /**
     * Every lazy lookup below dereferences this with !!, so none may be touched before
     * onCreateView has inflated it.
     */
    var rootView : View? = null
        private set
    private val recyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private val constraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.main) }
    private val filters by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.filters) }
    private val noCardsYet by lazy { rootView!!.findViewById<ImageView>(R.id.noCardsYet) }
    val name by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.name) }
    val nation by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.nation) }
    val league by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.league) }
    val club by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.club) }
    val type by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.type) }
    val nameIcon by lazy { rootView!!.findViewById<ImageView>(R.id.nameIcon) }
    val nationIcon by lazy { rootView!!.findViewById<ImageView>(R.id.nationIcon) }
    val leagueIcon by lazy { rootView!!.findViewById<ImageView>(R.id.leagueIcon) }
    val clubIcon by lazy { rootView!!.findViewById<ImageView>(R.id.clubIcon) }
    val typeIcon by lazy { rootView!!.findViewById<ImageView>(R.id.typeIcon) }
    /**
     * Filled by measureLayouts on the first layout pass and stays 0 until then, so a toggle before
     * that pass restores the panel to zero height.
     */
    private var filtersHeight = 0
    private var recyclerHeight = 0
    private var filterMenuItem : MenuItem? = null
    /**
     * Flipped by toggleFilters after each transition; starts true, so the first toggle sets the
     * panel height to 0.
     */
    private var filtersHidden = true
    /**
     * Cloned once from constraintLayout in setupRecyclerView, so each toggle edits and re-applies
     * that copy.
     */
    private val constraintSet = ConstraintSet()
    private var cardsAdapter = CardsAdapter()
    var cards: List<Player> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentFragment("myCards")
        // Inflation and adapter setup run only for the first view; later calls reuse rootView and
        // keep its scroll and filter state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_cards, container, false)
            setupRecyclerView()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.show()
        MainActivity.topBar.refresh()
        FutData.currentFilter = FutData.CardView.myCards
        // The empty-state image is taken out of the layout once the player owns at least one card.
        if (PlayerCache.ownedPlayers.size > 0) {
            noCardsYet.removeFromParent()
        }
        updateFilterIcon()
        animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
        MainActivity.loading.fadeOut()
        return rootView
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_cards, menu)
        filterMenuItem = menu.findItem(R.id.filter)
        // Zooming is offered only from 10 owned cards upward.
        menu.findItem(R.id.zoomOut).isVisible = PlayerCache.ownedPlayers.size >= 10
        // Keeps the icon in step with the adapter when the menu is rebuilt while five columns are
        // shown.
        if (cardsAdapter.cardWidth == ScreenUtils.screenWidth/5) menu.findItem(R.id.zoomOut).setIcon(R.drawable.ic_zoom_in)
        updateFilterIcon()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.screenshot -> {
                MyApplication.settingsHelper.takeScreenshot()
            }

            R.id.zoomOut -> {
                zoomCards(item)
            }

            R.id.filter -> {
                // Stopping the scroll first keeps an ongoing fling from competing with the panel's
                // height animation.
                recyclerView.stopScroll()
                toggleFilters()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the kept rootView be added to a new container the next time onCreateView
        // returns it.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
    }


    private fun measureLayouts() {
        if (rootView!!.viewTreeObserver.isAlive) {
            rootView!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the heights are recorded from the first
                    // layout pass only.
                    rootView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    filtersHeight = filters.measuredHeight
                    recyclerHeight = recyclerView.measuredHeight
                }
            })
        }
    }


    fun setupRecyclerView() {
        cardsAdapter = CardsAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 3)
        recyclerView.adapter = cardsAdapter
        measureLayouts()
        constraintSet.clone(constraintLayout)
        // Each filter view starts with its is_selected tag set to false, separate from the view's
        // plain tag that applyFilter and resetFilter read.
        for (filter in listOf(
            name,
            nation,
            league,
            club,
            type
        )) {
            filter.setTag(R.id.is_selected, false)
        }
        setupFilterClicks()
    }


    // An unset filter opens its picker; a set one is cleared on tap
    private fun setupFilterClicks() {
        name.setTapHandler(SelectTouchListener {
            // Each id filter treats -1 as unset and opens its picker fragment; any other value
            // clears the filter.
            if (filterValues.baseId == -1) AppHelpers.openFragment("sbPlayerName")
            else resetFilter(name, nameIcon, R.drawable.ic_filters_name)
        })
        nation.setTapHandler(SelectTouchListener {
            if (filterValues.nationId == -1) AppHelpers.openFragment("sbNations")
            else resetFilter(nation, nationIcon, R.drawable.ic_filters_nation)
        })
        league.setTapHandler(SelectTouchListener {
            if (filterValues.leagueId == -1) AppHelpers.openFragment("sbLeagues")
            else {
                resetFilter(league, leagueIcon, R.drawable.ic_filters_league)
                // Clearing the league also clears the club, because a club can only be picked
                // after a league.
                resetFilter(club, clubIcon, R.drawable.ic_filters_club)
            }
        })
        club.setTapHandler(SelectTouchListener {
            when {
                // A club cannot be chosen until a league is set, so the tap only shows a toast.
                filterValues.leagueId == -1 -> {
                    MainActivity.showToast("Choose the league first", 0)
                }
                filterValues.clubId == -1 -> kotlin.run {
                    AppHelpers.openFragment("sbClubs")
                }
                else -> {
                    resetFilter(club, clubIcon, R.drawable.ic_filters_club)
                }
            }
        })
        type.setTapHandler(SelectTouchListener {
            if (filterValues.color == "ANY") AppHelpers.openFragment("sbTypes")
            else resetFilter(type, typeIcon, R.drawable.ic_filters_type)
        })
    }


    private fun toggleFilters() {
        TransitionManager.beginDelayedTransition(constraintLayout)
        // Sets the panel height to 0 when filtersHidden is true and back to the measured height
        // otherwise; beginDelayedTransition animates the change.
        constraintSet.constrainHeight(
            R.id.filters,
            if (filtersHidden) 0 else filtersHeight
        )
        constraintSet.applyTo(constraintLayout)
        filtersHidden = !filtersHidden
    }


    // Tints the filter menu icon when any filter is active
    private fun updateFilterIcon() {
        filterMenuItem?.icon?.let {
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            it.mutate()
            it.setColorFilter(
                if (filterValues.isEmpty()) Color.WHITE
                else getColor(R.color.colorAccent),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }


    private fun zoomCards(item: MenuItem) {
        recyclerView.alpha = 0f
        // Switches between three and five columns, with card width set to match the column count;
        // on a 1080-pixel-wide screen cards become 216 wide in the five-column grid and 360 wide
        // in the three-column grid.
        if (cardsAdapter.cardWidth == ScreenUtils.screenWidth/3) {
            item.setIcon(R.drawable.ic_zoom_in)
            cardsAdapter.cardWidth = ScreenUtils.screenWidth/5
            recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 5)
        } else {
            item.setIcon(R.drawable.ic_zoom_out)
            cardsAdapter.cardWidth = ScreenUtils.screenWidth/3
            recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 3)
        }
        // The grid is hidden by alpha 0 above and faded back in after 50 ms, once the new layout
        // manager has laid out the cards.
        AppHelpers.runDelayed(50) {
            animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
        }
    }


    fun applyFilter(
        filter: ConstraintLayout,
        filterIcon: ImageView,
        iconDrawable: Drawable?,
        filterValue: Any
    ) {
        filterIcon.setImageDrawable(iconDrawable)
        // MULTIPLY with black darkens the filter's background to mark it as active; resetFilter
        // multiplies with white to undo this.
        filter.background.setColorFilter(
            Color.BLACK,
            PorterDuff.Mode.MULTIPLY
        )
        filter.setTag(R.id.is_selected, true)
        // The view's plain tag picks which field to set; ids must arrive as Int and the type as
        // String, or the cast throws ClassCastException.
        when(filter.tag.toString()) {
            "name" -> filterValues.baseId = filterValue as Int
            "nation" -> filterValues.nationId = filterValue as Int
            "league" -> filterValues.leagueId = filterValue as Int
            "club" -> filterValues.clubId = filterValue as Int
            "type" -> filterValues.color = filterValue as String
        }
        // After storing the value, the store state is re-applied for the current card view and the
        // myCards screen is opened again, so it is rebuilt under the new filter.
        MyApplication.storeHelper.applyState(FutData.currentFilter, false)
        AppHelpers.openFragment("myCards")
    }


    private fun resetFilter(
        filter: ConstraintLayout,
        filterIcon: ImageView,
        defaultResource: Int
    ) {
        filter.setTag(R.id.is_selected, false)
        filter.background.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.MULTIPLY
        )
        filterIcon.setImageResource (defaultResource)
        // Puts back the unset markers that the tap handlers test for: -1 for ids and "ANY" for the
        // type colour.
        when(filter.tag.toString()) {
            "name" -> filterValues.baseId = -1
            "nation" -> filterValues.nationId = -1
            "league" -> filterValues.leagueId = -1
            "club" -> filterValues.clubId = -1
            "type" -> filterValues.color = "ANY"
        }
        // With every filter cleared only the menu icon is re-tinted; otherwise the store state is
        // re-applied for the remaining filters.
        if (filterValues.isEmpty()) updateFilterIcon()
        else MyApplication.storeHelper.applyState(FutData.currentFilter, false)
        animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
    }


    companion object {
        // Filter state shared across instances of this screen
        private val filterValues =  PlayerFilter()
        fun currentFilter(): PlayerFilter {
            return filterValues
        }
    }
}

// applyState with excludeCounted left at its default, false.
private fun com.synotor.pacybitsfut20.chemistry.PlayerFilter.applyState(view: com.synotor.pacybitsfut20.FutData.CardView) =
    applyState(view, false)
