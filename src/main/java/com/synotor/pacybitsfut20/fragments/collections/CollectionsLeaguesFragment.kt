/*
 * Shows the leagues as a three-column grid backed by LeaguesAdapter. The layout is inflated once
 * and the same view is returned each time the fragment comes back. Every onCreateView also sets
 * the screen name, hides the action and bottom bars, sets the title and refreshes the adapter.
 * onDestroyView detaches the kept view and clears the title. The shared `color` string is what
 * CollectionsPlayersFragment reads to pick which players and stats to show.
 */
package com.synotor.pacybitsfut20.fragments.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapters.LeaguesAdapter

class CollectionsLeaguesFragment : Fragment() {
    companion object {
        /**
         * Starts empty and is kept for the whole process; CollectionsPlayersFragment uses it as
         * the key into colorPlayers, colorStats and updatesHelper.colors.
         */
        var color = ""
    }

    var rootView: View? = null
        private set
    private lateinit var adapter: LeaguesAdapter
    private val recyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private var cache: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.setScreen("collectionsLeagues")
        // The view is built only on the first call, so setupRecyclerView runs once and the
        // lateinit adapter exists before the notifyDataSetChanged below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_leagues, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.hide()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.loading.show()
        MainActivity.accessor.bottomBar.hide()

        MainActivity.accessor.title.setText("CHOOSE LEAGUE")
        // Rebinds all cells each time the kept view is shown again.
        adapter.notifyDataSetChanged()
        MainActivity.accessor.loading.fadeOut()

        return rootView
    }

    fun setupRecyclerView() {
        adapter = LeaguesAdapter()
        recyclerView.apply {
            layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 3)
            adapter = this@CollectionsLeaguesFragment.adapter
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is kept and handed out again, and a view that still has a parent cannot be
        // added to a new one, so it is removed from its old container here.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        MainActivity.accessor.title.setText("")
        clearCache()
    }

}
