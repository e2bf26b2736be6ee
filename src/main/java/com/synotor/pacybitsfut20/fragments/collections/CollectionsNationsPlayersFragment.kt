/*
 * Shows the cards of the nation picked in CollectionsNationsFragment, taking that nation's id from
 * its getScrollPosition and using it as the key into the shared nationStats and nationPlayers
 * maps. onCreateView refreshes the title and the card and player counts, sorts the nation's
 * players once after that nation is marked, and resets the list to all players. An options-menu
 * press opens a three-item dropdown whose entries 0 and 2 are relabelled by toggleZoom and
 * toggleMissing. These switch between a 3- and a 5-column grid, and between all players and only
 * the missing ones. The root view and adapter persist across view recreations, so the zoom level
 * survives navigation.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.collections

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.CollectionCardsAdapter
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance

class CollectionsNationsPlayersFragment : Fragment() {

    private val recyclerView: RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private val cardsNum: AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.cardsNum) }
    private val playersNum: AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.playersNum) }

    lateinit var dropDown: DropDownMenu

    private var rootView: View? = null

    fun getRootView(): View? {
        return rootView
    }

    private var adapter = CollectionCardsAdapter()

    /**
     * True when players holds only the missing subset. It is reset to false on every onCreateView
     * so it matches the freshly built dropdown label "SHOW MISSING".
     */
    private var showingMissing = false

    /**
     * The list the screen currently shows, full or filtered. onCreateView and toggleMissing
     * replace it rather than mutating it.
     */
    private var players: List<Player> = ArrayList()
    fun getPlayers() = players

    private fun updateHeader() {
        MainActivity.accessor.titleText.text = CollectionsNationsFragment.getNationName().toUpperCase()
        // Each count pair comes from the nation's stats map. For example, myCardsCount 12 and
        // cardsCount 40 give "12/40 CARDS". A missing stats entry throws at the !!, while a
        // missing key prints "null".
        cardsNum.text = MyApplication.collectionsHelper.nationStats[CollectionsNationsFragment.getScrollPosition()]!!["myCardsCount"].toString() + "/" + MyApplication.collectionsHelper.nationStats[CollectionsNationsFragment.getScrollPosition()]!!["cardsCount"].toString() + " CARDS"
        playersNum.text = MyApplication.collectionsHelper.nationStats[CollectionsNationsFragment.getScrollPosition()]!!["myPlayersCount"].toString() + "/" + MyApplication.collectionsHelper.nationStats[CollectionsNationsFragment.getScrollPosition()]!!["playersCount"].toString() + " PLAYERS"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("collectionsNationsPlayers")

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_players, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.instance.supportActionBar!!.show()
        MainActivity.accessor.instance.showBanner()
        MainActivity.accessor.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.loading.hide()
        MainActivity.accessor.bottomBar.hide()

        // Ids in updatesHelper.nationIds get their shared player list sorted in place by
        // descending rating. The id is then removed, so the sort runs once per marking rather than
        // on every visit.
        if (MyApplication.updatesHelper.nationIds.contains(CollectionsNationsFragment.getScrollPosition())) {
            MyApplication.collectionsHelper.nationPlayers[CollectionsNationsFragment.getScrollPosition()]!!.sortByRatingDesc()
            MyApplication.updatesHelper.nationIds.remove(CollectionsNationsFragment.getScrollPosition())
        }

        // Rebuilt on each view creation with the labels for the three-column state. Entry 0 is
        // flipped below when the kept adapter is still at the five-column cell size.
        dropDown = DropDownMenu(listOf("ZOOM OUT", "SCREENSHOT", "SHOW MISSING"), listOf(R.drawable.ic_zoom_out, R.drawable.ic_camera, R.drawable.ic_collections_show_missing), 180)
        if (adapter.getCellSize() == FutData.screenWidth / 5) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
        }
        showingMissing = false
        updateHeader()

        // A nation with no entry in nationPlayers shows an empty grid rather than failing.
        players = MyApplication.collectionsHelper.nationPlayers[CollectionsNationsFragment.getScrollPosition()] ?: arrayListOf()
        recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)

        MainActivity.accessor.loading.fadeOut()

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
        // Any menu item, whatever its id, opens the dropdown anchored on the root view.
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Flips between the nation's full list and its missing subset. Both branches re-read
     * nationPlayers, so a re-sort done in onCreateView is reflected. Dropdown entry 2 then names
     * the opposite action.
     */
    fun toggleMissing() {
        if (!showingMissing) {
            dropDown.setText(2, "SHOW ALL")
            dropDown.setIcon(2, R.drawable.ic_collections_show_all)
            // keep only the players that have no entry in the lookup map
            players = (MyApplication.collectionsHelper.nationPlayers[CollectionsNationsFragment.getScrollPosition()] ?: arrayListOf()).filter { PlayerCache.defaultPlayersById[it.id] == null }
        }
        else {
            dropDown.setText(2, "SHOW MISSING")
            dropDown.setIcon(2, R.drawable.ic_collections_show_missing)
            players = MyApplication.collectionsHelper.nationPlayers[CollectionsNationsFragment.getScrollPosition()] ?: arrayListOf()
        }
        showingMissing = !showingMissing
        recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
    }

    fun setupRecyclerView() {
        // Replaces the adapter made by the field initializer. This runs only on first inflation,
        // so later views keep this adapter and its cell size.
        adapter = CollectionCardsAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.instance, 3)
        recyclerView.adapter = adapter
    }

    fun toggleZoom() {
        // Hidden first so the regrid is not seen before the entrance animation.
        recyclerView.alpha = 0f
        // Cell size drives the state. At screenWidth/3 (360 on a 1080-wide screen) it switches to
        // 5 columns of 216. Otherwise, including any other starting size, it goes back to 3
        // columns of 360.
        if (adapter.getCellSize() == FutData.screenWidth / 3) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
            adapter.setCellSize(FutData.screenWidth / 5)
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.instance, 5)
        }
        else {
            dropDown.setText(0, "ZOOM OUT")
            dropDown.setIcon(0, R.drawable.ic_zoom_out)
            adapter.setCellSize(FutData.screenWidth / 3)
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.instance, 3)
        }
        // Posting defers the entrance animation until after the current message, so the new layout
        // manager and cell size are applied first.
        Handler().post {
            recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        // Clears the nation name that updateHeader put in the shared title.
        MainActivity.accessor.titleText.text = ""
    }
}
