/*
 * Shows the players of the club whose id and title CollectionsClubsFragment holds, in a grid under
 * a header of owned-to-total card and player counts. The view and adapter are built once and kept.
 * Each showing rebuilds the options dropdown, resets the list to the whole club and plays the
 * entrance animation. toggleZoom keeps dropdown entry 0 in step with a 3 or 5 column grid, and
 * toggleMissing keeps entry 2 in step with showing all players or only those with no entry in
 * PlayerCache.idCounts.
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
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.OwnedCardsAdapter
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.fragments.PlayerListUtils
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance

class CollectionsClubsPlayersFragment : Fragment() {

    var rootView: View?= null
        private set
    lateinit var dropDown: DropDownMenu
    /**
     * setupRecyclerView replaces this instance on the first inflation; later views keep that
     * adapter, and with it the cell size from the last zoom.
     */
    private var adapter = OwnedCardsAdapter()
    var players: List<Player> = mutableListOf()
        private set
    private var showingMissing = false
    val recyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    val cardsNum by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.cardsNum) }
    val playersNum by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.playersNum) }

    private var cache: HashMap<Any, Any>? = null

    /**
     * The !! requires clubStats to hold an entry for the current club id. Counts render as, for
     * example, "12/30 CARDS".
     */
    private fun updateHeader() {
        MainActivity.accessor.title.setText(CollectionsClubsFragment.title.toUpperCase())
        val counts = MyApplication.collectionsHelper.clubStats[CollectionsClubsFragment.clubId]!!
        cardsNum.setText("${counts["myCardsCount"]}/${counts["cardsCount"]} CARDS")
        playersNum.setText("${counts["myPlayersCount"]}/${counts["playersCount"]} PLAYERS")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.setScreen("collectionsClubsPlayers")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_players, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.loading.show()
        MainActivity.accessor.bottomBar.hide()

        // A club id waiting in updatesHelper.clubIds has its players passed to
        // PlayerListUtils.refresh once, and the id is then removed so later visits skip this step.
        if (CollectionsClubsFragment.clubId in MyApplication.updatesHelper.clubIds) {
            val clubPlayers = MyApplication.collectionsHelper.clubsPlayers[CollectionsClubsFragment.clubId]!!
            PlayerListUtils.refresh(clubPlayers)
            MyApplication.updatesHelper.clubIds.remove(CollectionsClubsFragment.clubId)
        }
        // A new dropdown starts with the zoom-out label at entry 0 and the show-missing label at
        // entry 2; the next lines bring entry 0 in line with the kept adapter.
        dropDown = DropDownMenu(listOf("ZOOM OUT", "SCREENSHOT", "SHOW MISSING"),
                                listOf(R.drawable.ic_zoom_out, R.drawable.ic_camera, R.drawable.ic_collections_show_missing), 170)
        // The retained adapter may still be zoomed out, so the first label follows its cell size.
        if (adapter.cellSize == ScreenUtils.screenWidth / 5) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
        }
        // The fresh dropdown says SHOW MISSING, so the flag and the list go back to the whole
        // club. An unknown club id gives an empty list here, although updateHeader still needs its
        // stats.
        showingMissing = false
        players = MyApplication.collectionsHelper.clubsPlayers[CollectionsClubsFragment.clubId] ?: mutableListOf()
        updateHeader()
        animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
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

    /**
     * Every options item opens the dropdown anchored on the root view; the menu entries themselves
     * do nothing else.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    fun setupRecyclerView() {
        adapter = OwnedCardsAdapter()
        recyclerView.apply {
            layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 3)
            adapter = this@CollectionsClubsPlayersFragment.adapter
        }
    }

    // Switches the grid between 3 and 5 columns
    fun toggleZoom() {
        // The grid stays hidden while the layout manager is swapped. The posted entrance animation
        // runs on a later main-loop pass, after the new column count has taken effect.
        recyclerView.alpha = 0f
        // Only a cell size of exactly a third of the width counts as zoomed in; any other size
        // takes the 3-column branch. On a 1080 px wide screen, cells are 360 px at 3 columns and
        // 216 px at 5.
        if (adapter.cellSize == ScreenUtils.screenWidth / 3) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
            adapter.cellSize = ScreenUtils.screenWidth / 5
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 5)
        } else {
            dropDown.setText(0, "ZOOM OUT")
            dropDown.setIcon(0, R.drawable.ic_zoom_out)
            adapter.cellSize = ScreenUtils.screenWidth / 3
            recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 3)
        }
        Handler().post {
            animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
        }
    }

    fun toggleMissing() {
        if (!showingMissing) {
            dropDown.setText(2, "SHOW ALL")
            dropDown.setIcon(2, R.drawable.ic_collections_show_all)
            // A club player counts as missing when PlayerCache.idCounts has no entry for its id.
            // Unlike onCreateView, this !! needs the club's list to exist.
            players = MyApplication.collectionsHelper.clubsPlayers[CollectionsClubsFragment.clubId]!!.filter { PlayerCache.idCounts[it.id] == null }
        } else {
            dropDown.setText(2, "SHOW MISSING")
            dropDown.setIcon(2, R.drawable.ic_collections_show_missing)
            players = MyApplication.collectionsHelper.clubsPlayers[CollectionsClubsFragment.clubId]!!
        }
        showingMissing = !showingMissing
        animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * The kept view is detached so the next onCreateView can attach it again, and the shared title
     * is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        MainActivity.accessor.title.setText("")
        clearCache()
    }

}
