/*
 * Shows the players of the color held in CollectionsLeaguesFragment.color as a grid, with a
 * dropdown opened from the options menu. As in the leagues screen, the layout is inflated once and
 * reused. Each onCreateView re-sorts that color's list when needed and builds a fresh dropdown
 * whose labels match the current span count. It also resets the missing filter, reloads `players`
 * and refreshes the header. toggleMissingFilter and toggleZoom then change `players` or the grid
 * and rewrite the dropdown entries at index 2 and index 0.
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
import com.synotor.pacybitsfut20.adapters.PlayersAdapter
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import java.util.ArrayList

class CollectionsPlayersFragment : Fragment() {
    /**
     * Each toggle replaces this list with a new one rather than changing it in place.
     */
    var players : List<Player> = ArrayList()
    lateinit var dropDown : DropDownMenu
    var rootView : View? = null
    private val recyclerView : RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private val cardsNum : AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.cardsNum) }
    private val playersNum : AutoResizeTextView by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.playersNum) }
    private lateinit var adapter: PlayersAdapter
    /**
     * False means the full list is shown; it is reset on every onCreateView to match the fresh
     * "SHOW MISSING" label.
     */
    private var showMissing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.trackScreen("collectionsCardsPlayers")

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_players, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.show()
        MainActivity.accessor.getBottomBar().hide()

        // A color is sorted only while it is listed in updatesHelper.colors, and it is removed
        // from that list afterwards. "ltm" is sorted on every visit because the removal does not
        // affect its half of the test.
        if (MyApplication.updatesHelper.colors.contains(CollectionsLeaguesFragment.color) || CollectionsLeaguesFragment.color == "ltm") {
            MyApplication.collectionsHelper.colorPlayers[CollectionsLeaguesFragment.color]!!.sortByRatingDesc()
            MyApplication.updatesHelper.colors.remove(CollectionsLeaguesFragment.color)
        }
        // Index 0 is zoom, 1 is screenshot and 2 is missing; the toggles below rely on this order.
        dropDown = DropDownMenu(listOf("ZOOM OUT", "SCREENSHOT", "SHOW MISSING"), listOf(R.drawable.ic_zoom_out, R.drawable.ic_camera, R.drawable.ic_collections_show_missing), 190)
        // The kept RecyclerView keeps the layout manager from the last visit, so a grid left at 5
        // columns needs the "ZOOM IN" label.
        if ((recyclerView.layoutManager as? GridLayoutManager)?.spanCount == 5) {
            dropDown.setText(0, "ZOOM IN")
            dropDown.setIcon(0, R.drawable.ic_zoom_in)
        }
        showMissing = false
        // Falls back to an empty list when the color has no entry. toggleMissingFilter uses !!
        // instead and would throw in that case.
        players = MyApplication.collectionsHelper.colorPlayers[CollectionsLeaguesFragment.color] as ArrayList<Player>? ?: ArrayList()
        updateHeader()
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
        // Every menu item opens the same dropdown, anchored to the root view.
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    fun toggleMissingFilter() {
        if (!showMissing) {
            dropDown.setText(2, "SHOW ALL")
            dropDown.setIcon(2, R.drawable.ic_collections_show_all)
            // Keeps only players whose id has no entry in PlayerCache.idCounts; filter returns a
            // new list.
            players = MyApplication.collectionsHelper.colorPlayers[CollectionsLeaguesFragment.color]!!.filter { PlayerCache.idCounts[it.id] == null }
        } else {
            dropDown.setText(2, "SHOW MISSING")
            dropDown.setIcon(2, R.drawable.ic_collections_show_missing)
            players = MyApplication.collectionsHelper.colorPlayers[CollectionsLeaguesFragment.color]!!
        }
        showMissing = !showMissing
        recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
    }

    private fun updateHeader() {
        MainActivity.accessor.titleText.text = MyApplication.miscHelper.getColorName(CollectionsLeaguesFragment.color).toUpperCase()
        // For example, 12 owned of 40 reads "12/40 CARDS". Missing stats for the color make !!
        // throw.
        cardsNum.text = "${MyApplication.collectionsHelper.colorStats[CollectionsLeaguesFragment.color]!!["myCardsCount"]}/${MyApplication.collectionsHelper.colorStats[CollectionsLeaguesFragment.color]!!["cardsCount"]} CARDS"
        playersNum.text = ""
    }

    fun setupRecyclerView() {
        adapter = PlayersAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 3)
        recyclerView.adapter = adapter
    }

    fun toggleZoom() {
        // Hides the grid while its layout manager is swapped.
        recyclerView.alpha = 0f
        // Zoom state is read from cellSize, not span count. With screenWidth 1080 (integer
        // division) a cell is 360 at three columns and 216 at five.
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
        // Posting defers the animation to a later main-thread pass, after the new layout manager
        // has been set.
        Handler().post { recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is reused on the next onCreateView, so it must be detached from its old
        // container first.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.accessor.titleText.text = ""
    }
}
