/*
 * Shows the colour collections as a 3-column grid driven by ColorCollectionsAdapter, with a
 * screenshot-only options menu. The root view and its adapter are built on the first onCreateView
 * and kept in the fragment; later calls reuse them. Each showing brings back the action bar,
 * banner and up arrow, hides the bottom bar and redraws the grid, and onDestroyView detaches the
 * kept view and clears the title.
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
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapters.ColorCollectionsAdapter

class CollectionsCardsFragment : Fragment() {
    var rootView : View? = null
    private val recyclerView : RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private lateinit var adapter: ColorCollectionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.trackScreen("collectionsCards")

        // rootView outlives the fragment's view, so inflation and adapter setup happen once per
        // fragment instance; the lateinit adapter is assigned only on this path, which the
        // notifyDataSetChanged call below depends on.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_leagues, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.mainActivity.supportActionBar?.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.loading.show()
        MainActivity.accessor.getBottomBar().hide()
        // The adapter is kept from earlier visits, so every cell is redrawn on each showing.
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
            R.id.screenshot -> MyApplication.settingsHelper.takeScreenshot()
        }
        // The screenshot item is handled above; the return value always comes from the superclass,
        // for that item as for any other.
        return super.onOptionsItemSelected(item)
    }

    fun setupRecyclerView() {
        adapter = ColorCollectionsAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 3)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept view has to leave its old parent before the next onCreateView returns it again,
        // because a View can be attached to only one parent.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.accessor.titleText.text = ""
    }

}
