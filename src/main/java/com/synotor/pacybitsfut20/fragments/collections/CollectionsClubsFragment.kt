/*
 * Shows the clubs of one league in which at least one card counts toward the club, under a header
 * with the league's name, logo and owned-card percentage. The league shown is the companion's
 * leagueId, which outlives any single instance. onCreateView inflates the layout only once and
 * reuses it afterwards. Each time, it refills ownedClubs, redraws the header and notifies the
 * adapter. onDestroyView detaches the kept layout so it can be returned again.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.synotor.pacybitsfut20.fragments.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.adapters.ClubsAdapter
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.FutData.clubsByLeague as leagueClubs
import com.synotor.pacybitsfut20.FutData.leagues
import com.synotor.pacybitsfut20.util.animateIntText
import com.synotor.pacybitsfut20.util.animateProgress
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class CollectionsClubsFragment : Fragment() {
    /**
     * Views are found lazily from rootView, so touching one before onCreateView inflates it
     * throws. They stay valid because the same rootView is reused.
     */
    private val recyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private val progressBar by lazy { rootView!!.findViewById<ProgressBar>(R.id.progressBar) }
    private val percent by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.percent) }
    private val leagueName by lazy { rootView!!.findViewById<AutoResizeTextView>(R.id.leagueName) }
    private val leagueLogo by lazy { rootView!!.findViewById<ImageView>(R.id.leagueLogo) }
    private val changeLeagueButton by lazy { rootView!!.findViewById<RoundedView>(R.id.changeLeagueButton) }
    var adapter = ClubsAdapter()
    var rootView: View? = null

    companion object {
        /**
         * Companion state is shared by every instance and survives the fragment's view being
         * destroyed.
         */
        var leagueId = 13
        var clubId = 243
        var currentTitle = ""
        var ownedClubs: List<Pair<String, Int>> = listOf()
        // The adapter lists the clubs and sets the title under these names.
        val clubs get() = ownedClubs
        val title get() = currentTitle
    }

    // region Update league count
    private fun updateLeagueHeader() {
        // Both lookups use !!, so a league missing from leagueStats, or missing either key,
        // throws.
        val ownedCards = MyApplication.collectionsHelper.leagueStats[leagueId]!!["myCardsCount"]!!
        val totalCards = MyApplication.collectionsHelper.leagueStats[leagueId]!!["cardsCount"]!!
        val owned = ownedCards.toDouble()
        val total = totalCards.toDouble()
        // Truncates rather than rounds: 37 owned of 120 gives 30.83, shown as 30. With 0 of 0 the
        // division yields NaN, which toInt turns into 0.
        val percent = ((owned / total) * 100).toInt()
        leagueName.text = leagues.first { it.second == leagueId }.first.toUpperCase()
        leagueLogo.setImageResource(getDrawableResId("league_large_$leagueId"))
        // The bar is driven in tenths of a percent, so 30% animates to 300.
        progressBar.animateProgress(0, percent * 10, 1000)
        this.percent.animateIntText(0, percent, 1000, suffix = "%")
    }
    // endregion


    // region Update UI
    fun setupViews() {
        // A fresh adapter replaces the field's instance and is attached to the list, so later
        // notifyDataSetChanged calls reach the one actually displayed.
        adapter = ClubsAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.ctx(), 4)
        recyclerView.adapter = adapter
        changeLeagueButton.setTapHandler(ScaleImageTouchListener { openFragment("collectionsLeagues") })
    }
    // endregion

    // region Main methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.curFragment("collectionsClubs")

        // The layout is inflated and wired up only once; later visits reuse it along with the
        // lazily found views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collections_clubs, container, false)
            setupViews()
        }

        MainActivity.ctx().supportActionBar!!.show()
        MainActivity.ctx().showBanner()

        MainActivity.ctx().supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.show()

        MainActivity.bottomBar.hide()

        // ownedClubs must be refilled before notifyDataSetChanged so the adapter redraws the
        // current league's clubs.
        loadOwnedClubs()
        updateLeagueHeader()

        adapter.notifyDataSetChanged()
        MainActivity.loading.fadeOut()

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
        if (item.itemId == R.id.screenshot) MyApplication.settingsHelper.takeScreenshot()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The kept rootView has to leave its old parent, or returning it from the next
        // onCreateView would fail because a view can have only one parent.
        if (rootView!!.parent != null) {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }

        MainActivity.title.setText("")
    }
    // endregion

    private fun loadOwnedClubs() {
        // Keeps a club only if clubStats, keyed by the pair's Int, has a cardsCount above zero. A
        // league or club missing from either map throws.
        ownedClubs = leagueClubs[leagueId]!!.filter {
            MyApplication.collectionsHelper.clubStats[it.second]!!["cardsCount"]!! > 0
        }
    }
}
