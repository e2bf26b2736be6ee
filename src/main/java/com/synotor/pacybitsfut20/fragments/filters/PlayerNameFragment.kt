/*
 * Lets the user type a player name and filters a list adapter as the text changes. The view and
 * its widgets are inflated and wired once, by initViews, then cached in rootView for later visits.
 * Each onCreateView opens the search field and posts a reset of its query; onDestroyView detaches
 * the cached view, clears the title and runs clearSearch to collapse the field and hide the
 * keyboard.
 */
package com.synotor.pacybitsfut20.fragments.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapter.PlayerSearchAdapter

class PlayerNameFragment: Fragment(), SearchView.OnQueryTextListener {

    private var rootView: View? = null
    private lateinit var searchView: SearchView
    private lateinit var listView: ListView
    private lateinit var adapter: PlayerSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("sbPlayerName")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sb_player_name, container, false)
            initViews()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.topMenu.hide()
        MainActivity.accessor.menuButton.hide()
        MainActivity.titleLabel.text = "PLAYER NAME"
        // Shows the field opened for input rather than collapsed to its icon.
        searchView.onActionViewExpanded()
        // The intent built here always carries ACTION_SEARCH, so every visit posts the query
        // reset.
        handleIntent(Intent(Intent.ACTION_SEARCH))
        MainActivity.loadingView.fadeOut()
        return rootView
    }

    fun initViews(){
        searchView = rootView!!.findViewById(R.id.searchView)
        searchView.queryHint = "Player Name"
        // no suggestions | capitalized words | visible-password variation
        searchView.inputType = 532624
        val editText = searchView.findViewById<View>(R.id.search_src_text) as TextView
        editText.typeface = MainActivity.typeface
        // Routes every text change to onQueryTextChange below, which drives the adapter's filter.
        searchView.setOnQueryTextListener(this)
        listView = rootView!!.findViewById(R.id.listView)
        adapter =
            PlayerSearchAdapter()
        listView.adapter = adapter
    }

    private fun handleIntent(intent: Intent){
        if (Intent.ACTION_SEARCH == intent.action) {
            // Posted so the reset runs after the view work already queued on the main thread;
            // false means the empty query is not submitted.
            searchView.post { searchView.setQuery("", false) }
        }
    }

    private fun clearSearch(){
        searchView.onActionViewCollapsed()
        val view = MainActivity.mainActivity.currentFocus
        // currentFocus is null when nothing in the window has focus, and then there is no window
        // token to hide the keyboard from.
        if (view != null) {
            val imm = MainActivity.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        searchView.setQuery("", false)
        searchView.clearFocus()
    }

    /**
     * Returning false leaves the SearchView to run its default submit action; filtering already
     * happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        // Also called when the text is deleted down to an empty string.
        adapter.filter(newText)
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.titleLabel.text = ""
        // Runs after the view is detached, so the next visit starts with a collapsed, empty
        // search.
        clearSearch()
    }

}
