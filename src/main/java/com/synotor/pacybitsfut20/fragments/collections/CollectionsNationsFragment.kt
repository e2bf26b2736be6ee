/*
 * Lists the nations that have at least one card in a four-column grid, and records which nation
 * the user picks. The companion holds the filtered nation list, the picked id and its name.
 * loadNations refreshes the list on every onCreateView, and the adapter is then told to rebind.
 * The root view is inflated once per fragment instance and reused, so onDestroyView detaches it
 * from its old parent before the next onCreateView returns it again.
 */
package com.synotor.pacybitsfut20.fragments.collections

import android.os.Bundle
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
import com.synotor.pacybitsfut20.adapters.NationsAdapter

class CollectionsNationsFragment : Fragment() {

    companion object {
        /**
         * Kept in the companion so it outlives fragment instances.
         * CollectionsNationsPlayersFragment uses it as the key into nationCounts and nationPlayers.
         */
        private var scrollPosition = 243

        fun setScrollPosition(position: Int) {
            scrollPosition = position
        }

        fun getScrollPosition() = scrollPosition

        // The adapter sets the chosen nation's id, the key kept in scrollPosition.
        fun setNationId(id: Int) = setScrollPosition(id)

        private var nationName = ""

        fun setNationName(name: String) {
            nationName = name
        }

        fun getNationName() = nationName

        /**
         * Pairs whose second value is the nation id used as the nationStats key. The list is empty
         * until loadNations first runs.
         */
        private var nations = listOf<Pair<String, Int>>()

        fun getNations() = nations
    }

    /**
     * Lazy, so it resolves against the first inflated rootView. That binding holds because
     * rootView is inflated only once per instance.
     */
    private val recyclerView: RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }

    private lateinit var adapter: NationsAdapter

    private var rootView: View? = null

    fun getRootView(): View? {
        return rootView
    }

    private fun loadNations() {
        // A nation stays only if its stats map reports a cardsCount above zero. A nation id
        // missing from nationStats, or a missing cardsCount, throws at the !!.
        nations = FutData.nations.filter { (MyApplication.collectionsHelper.nationStats[it.second]!!["cardsCount"]!! as Number).toInt() > 0 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("collectionsNations")

        // Reuse keeps the grid and adapter across back navigation; only the first call inflates
        // and wires the RecyclerView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_leagues, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.instance.supportActionBar!!.show()
        MainActivity.accessor.instance.showBanner()
        MainActivity.accessor.instance.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.loading.hide()
        MainActivity.accessor.bottomBar.hide()

        // The list is rebuilt on each return, so nations whose counts changed elsewhere appear or
        // vanish. notifyDataSetChanged makes the adapter rebind after the swap.
        loadNations()
        adapter.notifyDataSetChanged()

        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.screenshot_only, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.screenshot -> {
                MyApplication.settingsHelper.takeScreenshot()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupRecyclerView() {
        adapter = NationsAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.instance, 4)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Android refuses to add a view that already has a parent, so the cached rootView is
        // removed here and can be returned from the next onCreateView.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
    }
}
