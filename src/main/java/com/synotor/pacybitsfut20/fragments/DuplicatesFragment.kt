/*
 * Shows the player's duplicate cards in a four-column grid, with a collapsible filters panel, a
 * sort dropdown and a quick-sell button. The fragment keeps its inflated view between visits:
 * onCreateView inflates and wires it only once, then on each visit refreshes the action bar, the
 * quick-sell area, the count and coin totals and the filter icon tint. The filter chips read and
 * write the shared companion filterState. A tap on an unset chip opens a picker screen, which
 * reports back through applyFilter; a tap on a set chip resets it through clearFilter. Quick sell
 * removes either every cached duplicate or only selectedPlayers, then recalculates the totals.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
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
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.SortField
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.cards.DuplicatesAdapter
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.chemistry.DuplicatesHelper
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.customViews.Coins
import com.synotor.pacybitsfut20.customViews.dropdown.DuplicatesPopup
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getColor
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.utility.PlayerFilter
import com.synotor.pacybitsfut20.utility.SelectTouchListener
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.setTapHandler

class DuplicatesFragment : Fragment() {
  /**
   * Assigned once in onCreateView and never replaced, so every lazy view lookup below dereferences
   * it and must not run before inflation.
   */
  var rootView: View? = null
    private set
  /**
   * Stays 0 until the first global layout; toggleFilters restores the panel to this value, and
   * updateQuickSellArea skips resizing while it is 0.
   */
  private var filtersHeight: Int = 0
  private var recyclerHeight: Int = 0
  /**
   * Starts true, so the first toggle collapses the panel.
   */
  private var filtersVisible = true
  /**
   * Cloned from constraintLayout in setupRecycler; height changes are made on this copy and pushed
   * with applyTo, so the clone must happen before toggleFilters or updateQuickSellArea runs.
   */
  private var constraintSet = ConstraintSet()
  private var filterMenuItem: MenuItem? = null
  /**
   * Each lazy lookup caches its view on first access, and the cached reference stays valid because
   * rootView is never swapped.
   */
  private val recyclerView: RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
  private val constraintLayout: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.main) }
  private val quickSellButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.quickSellButton) }
  private val filters: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.filters) }
  val name: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.name) }
  val nation: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.nation) }
  val league: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.league) }
  val club: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.club) }
  val type: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.type) }
  val rating: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.rating) }
  val nameIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.nameIcon) }
  val nationIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.nationIcon) }
  val leagueIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.leagueIcon) }
  val clubIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.clubIcon) }
  val typeIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.typeIcon) }
  val ratingIcon: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.ratingIcon) }
  val ratingText: AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.ratingText) }
  val duplicatesCount: AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.duplicatesCount) }
  val coins: Coins by lazy { rootView!!.findViewById<Coins>(R.id.coins) }

  /**
   * Replaced by a fresh instance in setupRecycler, which also attaches it to the list.
   */
  var adapter = DuplicatesAdapter()
    private set

  /**
   * Resets one chip: marks it unselected, restores the white tint and the default icon, then
   * matches the chip's tag string and puts that filterState field back to its unset value (-1, or
   * "ANY" for type). A tag outside the six cases leaves filterState untouched.
   */
  private fun clearFilter(v1: ConstraintLayout, v2: ImageView, iconId: Int) {
    v1.setTag(R.id.is_selected, false)
    v1.background.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
    v2.setImageResource(iconId)

    when (v1.tag.toString()) {
      "name" -> {
        filterState.baseId = -1
      }
      "nation" -> {
        filterState.nationId = -1
      }
      "league" -> {
        filterState.leagueId = -1
      }
      "club" -> {
        filterState.clubId = -1
      }
      "type" -> {
        filterState.color = "ANY"
      }
      "rating" -> {
        filterState.rating = -1
        // Only the rating chip shows a value as text, so that text is blanked here as well.
        ratingText.text = ""
      }
    }

    // When no filter is left, only the menu icon tint is refreshed; otherwise the remaining state
    // is applied again to the current card view.
    if (filterState.isEmpty) updateFilterIconTint() else MyApplication.storeHelper.applyState(FutData.currentFilter, false)

    // Totals are recomputed after every filter change so that the count and the coins match the
    // new selection.
    updateCoinsAndCount()
    animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
  }

  // Remembers the laid-out heights of the filters panel and the list
  private fun addLayoutListener() {
    // Records the filter panel and list heights from the first full layout; both are 0 before that
    // layout has run.
    val vto = rootView!!.viewTreeObserver
    if (vto.isAlive) {
      rootView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          val obs = rootView!!.viewTreeObserver
          // The listener is removed on its first callback, so later layouts, such as one with the
          // panel collapsed to 0, never overwrite the recorded heights.
          obs.removeOnGlobalLayoutListener(this)
          filtersHeight = filters.measuredHeight
          recyclerHeight = recyclerView.measuredHeight
        }
      })
    }
  }

  /**
   * Every chip handler tests whether its field still holds the unset value: unset opens the named
   * picker screen, set clears the chip.
   */
  private fun setupFilterListeners() {
    quickSellButton.setTapHandler(QuickSellTouchListener())
    name.setTapHandler(
            SelectTouchListener {
              if (filterState.baseId == -1) openFragment("sbPlayerName")
              else clearFilter(name, nameIcon, R.drawable.ic_filters_name)
            }
    )
    nation.setTapHandler(
            SelectTouchListener {
              if (filterState.nationId == -1) openFragment("sbNations")
              else clearFilter(nation, nationIcon, R.drawable.ic_filters_nation)
            }
    )
    league.setTapHandler(
            SelectTouchListener {
              if (filterState.leagueId == -1) openFragment("sbLeagues")
              else {
                // Clearing the league also clears the club, because a club can only be chosen once
                // a league is set (see the club handler).
                clearFilter(league, leagueIcon, R.drawable.ic_filters_league)
                clearFilter(club, clubIcon, R.drawable.ic_filters_club)
              }
            }
    )
    club.setTapHandler(
            SelectTouchListener {
              when {
                // Blocks opening the club picker until a league is chosen.
                filterState.leagueId == -1 -> MainActivity.showToast("Choose the league first", 0)
                filterState.clubId == -1 -> openFragment("sbClubs")
                else -> clearFilter(club, clubIcon, R.drawable.ic_filters_club)
              }
            }
    )
    type.setTapHandler(
            SelectTouchListener {
              if (filterState.color == "ANY") openFragment("sbTypes")
              else clearFilter(type, typeIcon, R.drawable.ic_filters_type)
            }
    )
    rating.setTapHandler(
            SelectTouchListener {
              if (filterState.rating == -1) openFragment("sbRatings")
              else clearFilter(rating, ratingIcon, R.drawable.ic_filters_rating)
            }
    )
  }

  private fun toggleFilters() {
    TransitionManager.beginDelayedTransition(constraintLayout)

    // Expanded panels go to height 0; collapsed ones go back to the measured height. For example,
    // with filtersHeight 240 the first call sets 0 and the second sets 240. If no layout has been
    // measured yet, restoring gives 0.
    constraintSet.constrainHeight(R.id.filters, if (filtersVisible) 0 else filtersHeight)

    constraintSet.applyTo(constraintLayout)

    // The flag is flipped only after the new height is applied, so it always describes the state
    // just shown.
    filtersVisible = !filtersVisible
  }

  private fun updateQuickSellArea() {
    // Trading mode hides the quick-sell area. Otherwise the area takes the filter panel's height
    // once that height is known; until then its height stays unchanged.
    if (FilterSettings.filter == OnlineMode.trading) constraintSet.constrainHeight(R.id.quickSellArea, 0)
    else if (filtersHeight > 0) constraintSet.constrainHeight(R.id.quickSellArea, filtersHeight)

    constraintSet.applyTo(constraintLayout)
  }

  private fun updateFilterIconTint() {
    filterMenuItem?.icon?.apply {
      // mutate keeps the tint from spreading to other drawables that share this icon's state.
      mutate()
      setColorFilter(if (filterState.isEmpty) Color.WHITE else getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
    }
  }

  /**
   * Credits coins.current and adds otherCount to the daily objective before the removal, because
   * updateCoinsAndCount afterwards recalculates both values from the remaining duplicates.
   */
  private fun quickSell() {
    MainActivity.topBar.addCoins(coins.current)
    dataHelper?.addProgress(arrayOf(DailyObjective.Type.duplicatesQuickSell), MyApplication.duplicatesHelper.otherCount)
    // With no filter set, all cached duplicates are removed; with a filter set, only the filtered
    // selection is removed.
    MyApplication.duplicatesHelper.removeDuplicates(
            if (filterState.isEmpty) PlayerCache.duplicatePlayers else selectedPlayers,
            DuplicatesHelper.RemoveScope.all, false
    )

    // Emptied so that a later sell or sort cannot act on players that were already removed.
    selectedPlayers.clear()
    updateCoinsAndCount()

    adapter.update()

    // totalCount is read after the removal and recalculation, so the event carries the remaining
    // total.
    Analytics.logEvent(
            "Quick Sell",
            "All",
            mapOf("Total Duplicates" to MyApplication.duplicatesHelper.totalCount)
    )
  }

  private fun updateCoinsAndCount() {
    // Recalculates first so that the count text and the coin value come from the same fresh
    // totals.
    MyApplication.duplicatesHelper.recalculate()
    duplicatesCount.text = formatWithCommas(MyApplication.duplicatesHelper.otherCount)
    coins.set(MyApplication.duplicatesHelper.otherCoins)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without this call, onCreateOptionsMenu is never called and the filter, screenshot and sort
    // items do not appear.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(
          menu: Menu,
          inflater: MenuInflater
  ) {
    inflater.inflate(R.menu.duplicates, menu)

    filterMenuItem = menu.findItem(R.id.filter)
    // filterMenuItem is null until this point, so earlier calls to updateFilterIconTint tint
    // nothing.
    updateFilterIconTint()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.filter -> {
        // Stops any fling so the list does not keep scrolling while the panel height animates.
        recyclerView.stopScroll()
        toggleFilters()
      }
      R.id.screenshot -> {
        MyApplication.settingsHelper.takeScreenshot()
      }
      R.id.sort -> {
        dropDown.show(rootView!!)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Needs rootView already inflated. It also assigns dropDown, so the sort menu item relies on
   * this having run.
   */
  fun setupRecycler() {
    adapter = DuplicatesAdapter()
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 4)
    recyclerView.adapter = adapter

    addLayoutListener()
    // Captures the layout's constraints before any height change, so toggles and quick-sell
    // resizing start from the inflated layout.
    constraintSet.clone(constraintLayout)

    listOf(name, nation, league, club, type, rating).forEach {
      it.setTag(R.id.is_selected, false)
    }

    setupFilterListeners()

    dropDown = DuplicatesPopup()
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    MainActivity.showScreen("duplicates")

    // Inflates only on the first visit; later visits reuse the same view and its listeners and
    // skip all wiring.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_duplicates, container, false)
      setupRecycler()
    }

    MainActivity.mainActivity.supportActionBar!!.show()
    MainActivity.mainActivity.showBanner()
    MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    MainActivity.loading.show()
    MainActivity.topBar.reset()
    // Set before the refresh calls, because applyFilter and clearFilter apply the filter state to
    // FutData.currentFilter.
    FutData.currentFilter = FutData.CardView.duplicates
    updateQuickSellArea()
    updateCoinsAndCount()
    updateFilterIconTint()

    animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)

    MainActivity.loading.fadeOut()

    return rootView
  }

  /**
   * Called with the picker's result. value must be an Int for the name, nation, league, club and
   * rating chips and a String for the type chip; any other type throws ClassCastException at the
   * cast.
   */
  fun applyFilter(
          filter: ConstraintLayout,
          icon: ImageView,
          drawable: Drawable?,
          value: Any
  ) {
    icon.setImageDrawable(drawable)
    filter.background.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)

    filter.setTag(R.id.is_selected, true)

    when (filter.tag.toString()) {
      "name" -> {
        filterState.baseId = value as Int
      }
      "nation" -> {
        filterState.nationId = value as Int
      }
      "league" -> {
        filterState.leagueId = value as Int
      }
      "club" -> {
        filterState.clubId = value as Int
      }
      "type" -> {
        filterState.color = value as String
      }
      "rating" -> {
        filterState.rating = value as Int
      }
    }

    MyApplication.storeHelper.applyState(FutData.currentFilter, false)

    // Reopens this screen, which runs onCreateView again and refreshes the totals, the icon tint
    // and the list for the new filter.
    openFragment("duplicates")
  }

  private lateinit var dropDown: DuplicatesPopup

  /**
   * The filtered subset of duplicates; quick sell removes it when a filter is set, and both sort
   * functions reorder it.
   */
  var selectedPlayers = mutableListOf<Player>()

  /**
   * Records the chosen sort field, then sorts both lists in place with the highest rating first,
   * before the list animation replays.
   */
  fun sortByRating() {
    FilterSettings.sortField = SortField.rating

    sortPlayersByRating(PlayerCache.duplicatePlayers)
    sortPlayersByRating(selectedPlayers)

    animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
  }

  fun sortByDuplicates() {
    FilterSettings.sortField = SortField.duplicates

    // Most-duplicated players come first; the !! throws if a player's id has no entry in idCounts.
    PlayerCache.duplicatePlayers.sortByDescending { PlayerCache.idCounts[it.id]!! }
    selectedPlayers.sortByDescending { PlayerCache.idCounts[it.id]!! }

    animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the kept view from its old container, because adding a view that still has a parent
    // to a new container throws IllegalStateException.
    if (rootView!!.parent != null) {
      (rootView!!.parent as ViewGroup).removeView(rootView)
    }
  }

  companion object {
    /**
     * Held in the companion object, so filter choices are shared by every instance and outlast the
     * fragment's view.
     */
    val filterState: PlayerFilter = PlayerFilter()
  }

  // Darkens the button while pressed and asks for confirmation on release inside it
  inner class QuickSellTouchListener : TouchFeedbackListener {
    /**
     * A press darkens the button, and a move inside it keeps it dark. A move outside, a release or
     * a cancel restores gray and returns true. A release inside, with at least one duplicate, then
     * opens the confirmation. Any other action returns false.
     */
    override fun onTouch(
            v: View?,
            e: MotionEvent?
    ): Boolean {
      if (v == null || e == null) return false

      val inside = v.hitTest(e)

      if (!e.isActionDown && (!e.isActionMove || !inside)) {

        if (e.isActionUp || e.isActionCancel || e.isActionMove && !inside) {
          quickSellButton.setColorResource(R.color.my_cards_filter_gray)

          if (inside && !e.isActionCancel && MyApplication.duplicatesHelper.otherCount > 0) {
            MainActivity.promptView.show(
                    "QUICK SELL",
                    "Quick sell ${duplicatesCount.text.toString().toLowerCase()} duplicates for ${coins.value.text} coins?",
                    "OK",
                    2
            ) { quickSell() }
          }

          return true
        }

        return false
      }

      quickSellButton.setColorResource(R.color.duplicates_quick_sell_black)

      return true
    }
  }
}

// The list sort of realm/PlayerListUtils.kt, in the form this file calls it.
private fun sortPlayersByRating(players: MutableList<Player>) = players.sortByRatingDesc()
