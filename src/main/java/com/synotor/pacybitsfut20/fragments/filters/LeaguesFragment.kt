/*
 * Shows league entries in a four-column grid and prepares the shared title, action bar and banner
 * for this sub-screen. The first onCreateView inflates the layout and builds the list through
 * initViews; later calls reuse the same rootView, refresh the adapter and skip the entrance
 * animation once it has played. onDestroyView detaches the cached view and clears the title, so
 * the next visit can reattach it.
 */
package com.synotor.pacybitsfut20.fragments.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.LeagueFilterAdapter
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance

class LeaguesFragment : Fragment() {

    private var rootView: View? = null
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: LeagueFilterAdapter
    /**
     * Guards the entrance animation so it runs only on the first view creation of this instance.
     */
    private var hasAnimated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("sbLeagues")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sb_nations, container, false)
            initViews()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.topMenu.hide()
        MainActivity.accessor.menuButton.hide()
        MainActivity.titleLabel.text = "LEAGUE"
        // Rebinds every cell on each visit, including visits that reuse the cached view.
        adapter.notifyDataSetChanged()
        if (!hasAnimated) {
            hasAnimated = true
            recyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
        }
        MainActivity.loadingView.fadeOut()
        return rootView
    }

    fun initViews() {
        recyclerView = rootView!!.findViewById(R.id.recyclerView)
        adapter =
            LeagueFilterAdapter()
        // Four columns: twelve items fill three full rows.
        recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 4)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // rootView is non-null here because onCreateView set it; detaching it lets the same view
        // be returned by the next onCreateView.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.titleLabel.text = ""
    }

}
