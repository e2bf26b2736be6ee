/*
 * Shows nation entries in a five-column grid and sets up the shared title, action bar and banner
 * for this sub-screen. The layout is inflated and wired to its adapter once, in the first
 * onCreateView, then kept in rootView and reused on every later visit. Each visit refreshes the
 * adapter, while the fade entrance runs only the first time; onDestroyView detaches the view and
 * clears the title.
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
import com.synotor.pacybitsfut20.adapters.NationFilterAdapter
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance

class NationsFragment : Fragment() {

    private var rootView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NationFilterAdapter
    /**
     * Becomes true after the first entrance animation and is never reset, so returning visits show
     * the grid without it.
     */
    private var hasAnimated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("sbNations")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sb_nations, container, false)
            initViews()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.topMenu.hide()
        MainActivity.accessor.menuButton.hide()
        MainActivity.titleLabel.text = "NATION"
        // Called on every visit, so rows rebind even when the view is reused rather than inflated.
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
            NationFilterAdapter()
        // Five columns: twelve items lay out as rows of 5, 5 and 2.
        recyclerView.layoutManager = GridLayoutManager(MainActivity.mainActivity, 5)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view with a parent cannot be added to another, so the cached view is removed here
        // before its next use.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.titleLabel.text = ""
    }

}
