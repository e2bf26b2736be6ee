/*
 * Shows a grid of cards that can fill a squad slot, narrowed by six filter tiles (name, nation,
 * league, club, type, position) and reordered from a dropdown of zoom and sort actions. Filter
 * values live in the companion object's currentFilter, where applyFilter writes a chosen value,
 * reapplies the store filter and reopens this screen. Every tile change ends in applyState with
 * FutData.currentFilter, whose value also decides whether a picked player goes back to the SBC
 * screen or the squad builder. The inflated view is kept across view destruction, so the lazy view
 * lookups stay bound to one layout.
 */
package com.synotor.pacybitsfut20.fragments.filters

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
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.SortField
import com.synotor.pacybitsfut20.SortOrder
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.DuplicatesAdapter
import com.synotor.pacybitsfut20.customViews.LoadingView
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.chemistry.PlayerFilter as StoreFilter
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.FutData.CardView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.utility.PlayerFilter
import com.synotor.pacybitsfut20.utility.SelectTouchListener
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.setTapHandler

class SbFiltersFragment : Fragment() {

    /**
     * Every view lookup is lazy on rootView, so the first access must come after onCreateView has
     * inflated it; because rootView is never replaced once set, each lazy value keeps pointing
     * into that one layout.
     */
    private val recyclerView: RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    val name: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.name) }
    val nation: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.nation) }
    val league: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.league) }
    val club: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.club) }
    val type: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.type) }
    val position: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.position) }
    val nameIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.nameIcon) }
    val nationIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.nationIcon) }
    val leagueIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.leagueIcon) }
    val clubIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.clubIcon) }
    val typeIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.typeIcon) }
    val positionIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.positionIcon) }
    val positionText: TextView by lazy { rootView!!.findViewById<TextView>(R.id.positionText) }

    /**
     * Inflated once and returned again by every later onCreateView; the private setter keeps other
     * classes from swapping it.
     */
    var rootView: View? = null
        private set
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Reordered in place by toggleSortOrder and toggleSortBy; neither method refills it.
     */
    var players = mutableListOf<Player>()
    /**
     * Replaced by initView, whose instance is the one attached to the recycler; its cellWidth is
     * what tells the zoom level apart.
     */
    private var adapter = DuplicatesAdapter()

    /**
     * Rebuilt on every onCreateView; entry 0 is zoom, 1 is sort order and 2 is sort field, the
     * last present only when the view mode is sbc.
     */
    private lateinit var dropDown: DropDownMenu

    // Position filter text preselected for the position of the squad slot being filled
    private val positionNames = mapOf(
        "ST" to "CF/ST",
        "LF" to "LW/LF",
        "RF" to "RW/RF",
        "LW" to "LM/LW/LF",
        "RW" to "RM/RW/RF",
        "CF" to "CAM/CF/ST",
        "CAM" to "CM/CAM/CF",
        "LM" to "LM/LW",
        "CM" to "CDM/CM/CAM",
        "RM" to "RM/RW",
        "CDM" to "CDM/CM",
        "LWB" to "LB/LWB",
        "LB" to "LB/LWB",
        "RB" to "RB/RWB",
        "RWB" to "RB/RWB",
        "CB" to "CB",
        "GK" to "GK"
    )

    /**
     * Held on the companion, so the filter and chosen player outlive any one instance of the
     * fragment and are reachable without a reference to it.
     */
    companion object {
        // Unset fields hold -1 for ids and "ANY" for color and position; the tile tap handlers
        // test exactly those values.
        var currentFilter = PlayerFilter()
        var selectedPlayer = Player()
        fun setPlayer(player: Player) { selectedPlayer = player }
        /** Opens on a clean filter set, as the squad builder's filters screen does. */
        fun showFilters() { currentFilter = PlayerFilter() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.logScreen("sbFilters")

        // Inflating and wiring only on the first call keeps each tile's tint, tags and icon from
        // the previous visit when the fragment is shown again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sb_filters, container, false)
            initView()
        }

        MainActivity.accessor.activity.supportActionBar!!.show()
        MainActivity.accessor.activity.showBanner()

        MainActivity.accessor.activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.navigator.refresh()
        MainActivity.accessor.topBar.reset()

        // FutData.currentFilter is the card view mode, not the companion's PlayerFilter of the
        // same name; only sbc mode gets a title.
        MainActivity.accessor.titleText.text =
            if (FutData.currentFilter == CardView.sbc) "DUPLICATES" else ""

        SbFilterOptionsFragment.isActive = false

        // Reload the player list unless the flag asks to skip it once
        if (!AppState.isIntroShown()) {
            // Reapplying the store filter before the entrance animation lets the grid fade in on
            // the refreshed results.
            applyState(MyApplication.storeHelper, FutData.currentFilter)
            recyclerView.animateRecyclerEntrance(
                fadeToNewValues = true,
                transitionType = TransitionType.fade,
                lockRecycler = true
            )
        } else {
            // Clearing the flag here limits the skip to this visit, so the next one reloads.
            AppState.setIntroShown(false)
        }

        // Each label names the action a tap would take: on a 1080-pixel screen a cell width of 360
        // means three columns, so the entry offers ZOOM OUT to five columns of 216.
        val zoomIcon = if (adapter.cellWidth == ScreenUtils.screenWidth / 3) Pair(
            "ZOOM OUT",
            R.drawable.ic_zoom_out
        ) else Pair("ZOOM IN", R.drawable.ic_zoom_in)
        // The icon shows the order a tap would switch to, so descending shows the ascending icon;
        // toggleSortOrder keeps that pairing.
        val sortOrderIcon =
            if (FilterSettings.sortOrder == SortOrder.descending) Pair(
                "CHANGE SORT ORDER",
                R.drawable.ic_sort_ascending
            ) else Pair("CHANGE SORT ORDER", R.drawable.ic_sort_descending)
        val sortByIcon = if (FilterSettings.sortField == SortField.rating) Pair(
            "SORT BY DUPLICATES",
            R.drawable.ic_sort
        ) else Pair("SORT BY RATING", R.drawable.ic_sort)
        // The sort-field entry is offered only in sbc mode, leaving two entries otherwise.
        dropDown = if (FutData.currentFilter == CardView.sbc) {
            DropDownMenu(
                listOf(zoomIcon.first, sortOrderIcon.first, sortByIcon.first),
                listOf(zoomIcon.second, sortOrderIcon.second, sortByIcon.second),
                200
            )
        } else {
            DropDownMenu(
                listOf(zoomIcon.first, sortOrderIcon.first),
                listOf(zoomIcon.second, sortOrderIcon.second),
                200
            )
        }

        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sb_filters, menu)
    }

    /**
     * Marks a tile as chosen and writes value into the currentFilter field picked by the layout's
     * plain tag string; value must be an Int for league, nation, club and name and a String for
     * type and position, or the cast throws ClassCastException. A tag outside those six changes
     * the look but no field. The list is then refiltered and this screen reopened.
     */
    fun applyFilter(
        filter: ConstraintLayout,
        icon: ImageView,
        drawable: Drawable?,
        value: Any
    ) {
        icon.setImageDrawable(drawable)
        // Multiplying by black darkens the tile as the selected look; resetFilter multiplies by
        // white, which leaves the colors unchanged.
        filter.background.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        // This keyed is_selected tag is separate from the plain tag that the when below reads.
        filter.setTag(R.id.is_selected, true)
        when (filter.tag.toString()) {
            "league" -> currentFilter.leagueId = value as Int
            "nation" -> currentFilter.nationId = value as Int
            "club" -> currentFilter.clubId = value as Int
            "name" -> currentFilter.baseId = value as Int
            "type" -> currentFilter.color = value as String
            "position" -> currentFilter.position = value as String
        }
        applyState(MyApplication.storeHelper, FutData.currentFilter)
        AppHelpers.openFragment("sbFilters")
    }

    /**
     * Each tile toggles: with its field unset a tap opens that field's chooser screen, otherwise
     * it clears the field. Club needs a league first, and clearing the league clears the club too,
     * so no club stays set without a league.
     */
    private fun bindFilterClicks() {
        name.setTapHandler(SelectTouchListener {
            if (currentFilter.baseId == -1)
                AppHelpers.openFragment("sbPlayerName")
            else resetFilter(name, nameIcon, R.drawable.ic_filters_name)
        })
        nation.setTapHandler(SelectTouchListener {
            if (currentFilter.nationId == -1)
                AppHelpers.openFragment("sbNations")
            else resetFilter(nation, nationIcon, R.drawable.ic_filters_nation)
        })
        league.setTapHandler(SelectTouchListener {
            if (currentFilter.leagueId == -1)
                AppHelpers.openFragment("sbLeagues")
            else {
                resetFilter(league, leagueIcon, R.drawable.ic_filters_league)
                resetFilter(club, clubIcon, R.drawable.ic_filters_club)
            }
        })
        club.setTapHandler(SelectTouchListener {
            // Checked before clubId, so with no league a tap only shows the toast, whatever clubId
            // holds.
            if (currentFilter.leagueId == -1)
                MainActivity.accessor.showToast("Choose the league first", 0)
            else if (currentFilter.clubId == -1)
                AppHelpers.openFragment("sbClubs")
            else resetFilter(club, clubIcon, R.drawable.ic_filters_club)
        })
        type.setTapHandler(SelectTouchListener {
            if (currentFilter.color == "ANY")
                AppHelpers.openFragment("sbTypes")
            else resetFilter(type, typeIcon, R.drawable.ic_filters_type)
        })
        position.setTapHandler(SelectTouchListener {
            if (currentFilter.position == "ANY")
                AppHelpers.openFragment("sbPositions")
            else resetFilter(position, positionIcon, R.drawable.ic_filters_position)
        })
    }

    /**
     * Undoes applyFilter for one tile: restores the default icon, clears is_selected and sets the
     * field back to -1 or "ANY". Unlike applyFilter it stays on this screen and refreshes the grid
     * directly with the entrance animation.
     */
    private fun resetFilter(
        layout: ConstraintLayout,
        icon: ImageView,
        iconId: Int
    ) {
        layout.setTag(R.id.is_selected, false)
        layout.background.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        icon.setImageResource(iconId)
        when (layout.tag.toString()) {
            "league" -> currentFilter.leagueId = -1
            "nation" -> currentFilter.nationId = -1
            "club" -> currentFilter.clubId = -1
            "name" -> currentFilter.baseId = -1
            "type" -> currentFilter.color = "ANY"
            "position" -> {
                currentFilter.position = "ANY"
                // positionText is filled only by updatePositionFilter, so it is blanked here to
                // match "ANY".
                positionText.text = ""
            }
        }
        applyState(MyApplication.storeHelper, FutData.currentFilter)
        recyclerView.animateRecyclerEntrance(
                fadeToNewValues = true,
                transitionType = TransitionType.fade,
                lockRecycler = true
            )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Whatever item is picked, the dropdown is shown anchored on the root view.
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from the first onCreateView after inflation: sets a three-column grid with a fresh
     * adapter, marks all six tiles unselected, binds taps, then preselects the position tile from
     * the squad slot.
     */
    fun initView() {
        adapter = DuplicatesAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.activity, 3)
        recyclerView.adapter = adapter

        listOf(
            name,
            nation,
            league,
            club,
            type,
            position
        ).forEach { layout ->
            layout.setTag(R.id.is_selected, false)
        }

        bindFilterClicks()

        updatePositionFilter()
        // Selected after a short delay; a TextView runs a marquee only while selected.
        MainActivity.accessor.handler.postDelayed({ positionText.isSelected = true }, 50)
    }

    /**
     * Returns early before inflation because every view here is a lazy lookup on rootView. The
     * position tile starts chosen with the slot's allowed positions, e.g. positionId "LW" gives
     * "LM/LW/LF". A positionId missing from the map leaves the text empty, and the filter then
     * holds an empty string rather than "ANY".
     */
    fun updatePositionFilter() {
        if (rootView == null) return
        positionIcon.setImageResource(0)
        position.background.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        position.setTag(R.id.is_selected, true)
        positionText.text = positionNames[MainActivity.accessor.playerSlot.positionId]
        // Reading back from the view makes the filter hold exactly the shown text.
        currentFilter.position = positionText.text.toString()
    }

    /**
     * Switches between three and five columns, giving the cell the matching fraction of the screen
     * width; the width check, not a flag, tells which state is current. Hiding the recycler first
     * lets the entrance animation fade it back in.
     */
    fun toggleZoom() {
        recyclerView.alpha = 0.0f
        if (adapter.cellWidth == ScreenUtils.screenWidth / 3) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
            adapter.cellWidth = ScreenUtils.screenWidth / 5
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.activity, 5)
        } else {
            dropDown.setText(0, "ZOOM OUT")
            dropDown.setIcon(0, R.drawable.ic_zoom_out)
            adapter.cellWidth = ScreenUtils.screenWidth / 3
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.activity, 3)
        }
        // Posted to the handler so the animation runs after this call has returned and the new
        // layout manager is set.
        MainActivity.accessor.handler.post {
            recyclerView.animateRecyclerEntrance(
                fadeToNewValues = true,
                transitionType = TransitionType.fade,
                lockRecycler = true
            )
        }
    }

    /**
     * Reverses players in place instead of sorting again, which flips the order for either sort
     * field. Entry 1's icon is chosen from the old order before it flips, so leaving descending
     * shows the descending icon, the order a next tap restores.
     */
    fun toggleSortOrder() {
        recyclerView.alpha = 0.0f
        dropDown.setIcon(
            1,
            if (FilterSettings.sortOrder == SortOrder.descending) R.drawable.ic_sort_descending
            else R.drawable.ic_sort_ascending
        )
        FilterSettings.sortOrder = FilterSettings.sortOrder.opposite
        players.reverse()
        MainActivity.accessor.handler.post {
            recyclerView.animateRecyclerEntrance(
                fadeToNewValues = true,
                transitionType = TransitionType.fade,
                lockRecycler = true
            )
        }
    }

    /**
     * Sorts both the cached duplicates and players in descending form by the new field, then
     * reverses players when the order is ascending, so the chosen order survives the switch;
     * PlayerCache.duplicatePlayers is not reversed. Entry 2 is the sort-field entry that only the
     * sbc dropdown has.
     */
    fun toggleSortBy() {
        recyclerView.alpha = 0.0f
        if (FilterSettings.sortField == SortField.rating) {
            dropDown.setText(2, "SORT BY RATING")
            FilterSettings.sortField = SortField.duplicates
            // Every id must be in idCounts; a missing one makes !! throw NullPointerException.
            PlayerCache.duplicatePlayers.sortWith(compareByDescending { PlayerCache.idCounts[it.id]!! })
            players.sortWith(compareByDescending { PlayerCache.idCounts[it.id]!! })
        } else {
            dropDown.setText(2, "SORT BY DUPLICATES")
            FilterSettings.sortField = SortField.rating
            PlayerCache.duplicatePlayers.sortByRatingDesc()
            players.sortByRatingDesc()
        }
        // Example: counts 5, 2 and 1 sort to 5, 2, 1, and with ascending order this reverses them
        // to 1, 2, 5.
        if (FilterSettings.sortOrder != SortOrder.descending) players.reverse()
        MainActivity.accessor.handler.post {
            recyclerView.animateRecyclerEntrance(
                fadeToNewValues = true,
                transitionType = TransitionType.fade,
                lockRecycler = true
            )
        }
    }

    /**
     * Hands selectedPlayer back to the builder the view mode names. A base id of -1 means no slot
     * is waiting; otherwise the selected card is set, its player's base id recorded, and chemistry
     * and the top-card rating recomputed over that builder's cards. The pending id is set to -1
     * either way before reopening the builder, so a second call without a new slot places nothing.
     */
    fun addPlayerToSquad() {
        if (FutData.currentFilter == CardView.sbc) {
            if (MainActivity.accessor.sbcFragment.baseId != -1) {
                MyApplication.switchCardsHelper.selectedCard.set(selectedPlayer)
                MainActivity.accessor.sbcFragment.usedBaseIds.add(MyApplication.switchCardsHelper.selectedCard.player.baseId)
                MyApplication.coinsHelper.refreshChemistry(
                    MainActivity.accessor.sbcFragment.cardsWithPoss,
                    MainActivity.accessor.sbcFragment.linksArea
                )
                MyApplication.rewardsHelper.updateRatingFromTopCards(MainActivity.accessor.sbcFragment.cardsWithPoss)
            }
            MainActivity.accessor.sbcFragment.baseId = -1
            AppHelpers.openFragment("sbc")
        } else {
            if (MainActivity.accessor.squadBuilderFragment.pendingBaseId != -1) {
                MyApplication.switchCardsHelper.selectedCard.set(selectedPlayer)
                MainActivity.accessor.squadBuilderFragment.addedPlayerIds.add(MyApplication.switchCardsHelper.selectedCard.player.baseId)
                MyApplication.coinsHelper.refreshChemistry(
                    MainActivity.accessor.squadBuilderFragment.cardsWithPoss,
                    MainActivity.accessor.squadBuilderFragment.linksArea
                )
                MyApplication.rewardsHelper.updateRatingFromTopCards(MainActivity.accessor.squadBuilderFragment.cardsWithPoss)
            }
            MainActivity.accessor.squadBuilderFragment.pendingBaseId = -1
            AppHelpers.openFragment("squadBuilder")
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * rootView is reused, so it is detached from its old container here; a view that still has a
     * parent cannot be added to a new one when onCreateView returns it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (rootView!!.parent != null)
            (rootView!!.parent as ViewGroup).removeView(rootView)

        // Clears the DUPLICATES title so it does not carry over to the next screen.
        MainActivity.accessor.titleText.text = ""

        clearViewCache()
    }
}

// The store filter's applyState in the form this file calls it; only the wishlist excludes counted cards.
private fun applyState(filter: StoreFilter, view: CardView) = filter.applyState(view, false)

// animateRecyclerEntrance under the argument names this screen passes.
private fun RecyclerView.animateRecyclerEntrance(fadeToNewValues: Boolean, transitionType: TransitionType, lockRecycler: Boolean) =
    animateRecyclerEntrance(scrollToTop = fadeToNewValues, animationDirection = transitionType, resetAdapter = lockRecycler)
