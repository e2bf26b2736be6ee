/*
 * Shows the card-type filter screen as a four-column grid and keeps per-type card totals in shared
 * counters. The fragment inflates its view once and returns the same view whenever its view is
 * recreated. On each onCreateView it sets up the activity's action bar and title and, in the
 * owned-cards filter, recomputes the counters from collectionsHelper.colorStats before redrawing
 * the grid. onDestroyView detaches the kept view so that it can be attached again next time.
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
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.SbLeagueAdapter
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.FutData.CardView
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance

class SbTypesFragment : Fragment() {
    /**
     * The counters live in the companion, so they outlast any single fragment instance and other
     * classes can read them, but only this class can write them.
     */
    companion object Shared {
        var silverCount = 0
            private set
        var goldCount = 0
            private set
        var commonBronzeCount = 0
            private set
        var uclCount = 0
            private set

        var mySilverCount = 0
            private set
        var myGoldCount = 0
            private set
        var myCommonBronzeCount = 0
            private set
        var myUclCount = 0
            private set
    }

    private var viewCache: HashMap<Any, Any>? = null
    private var rootView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SbLeagueAdapter
    private var animated = false

    /**
     * Each id is summed into its group's total, so every listed id must exist in colorStats with
     * both count keys; a missing entry makes the !! lookups throw.
     */
    private val silverIds = listOf("silver", "rare_silver", "totw_silver", "fut_champs_silver")
    private val goldIds = listOf("gold", "rare_gold")
    private val uclIds = listOf("ucl", "ucl_rare")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("sbTypes")
        // The view is built only on the first call, so the grid, the adapter and the scroll state
        // survive when the fragment is re-shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sb_nations, container, false)
            setupRecyclerView()
        }

        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.navigationPanel.hide()
        MainActivity.accessor.menuButton.hide()
        MainActivity.accessor.titleLabel.text = "CARD TYPE"

        // Counts are recomputed only while the owned-cards filter is active; under any other
        // filter the grid redraws with whatever values are already in the counters.
        if (FutData.currentFilter == CardView.myCards) refreshCounts()
        adapter.notifyDataSetChanged()

        // This flag makes the entrance animation play once per fragment instance, even though
        // onCreateView runs each time the view is recreated.
        if (!animated) {
            animated = true
            animateRecyclerEntrance(recyclerView, true, TransitionType.fade, true)
        }

        MainActivity.accessor.loadingView.fadeOut()

        return rootView
    }

    fun setupRecyclerView() {
        recyclerView = rootView!!.findViewById(R.id.recyclerView)
        adapter = SbLeagueAdapter()
        recyclerView.layoutManager = GridLayoutManager(MainActivity.accessor.mainActivity, 4)
        recyclerView.adapter = adapter
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    // Common bronze counts are whatever remains after silver, gold, UCL and rare bronze.
    fun refreshCounts() {
        // All eight counters are reset first because the loops below add to them with +=.
        silverCount = 0
        goldCount = 0
        commonBronzeCount = 0
        uclCount = 0
        mySilverCount = 0
        myGoldCount = 0
        myCommonBronzeCount = 0
        myUclCount = 0

        for (i in silverIds) {
            silverCount += (MyApplication.collectionsHelper.colorStats[i]!!["cardsCount"]!! as Number).toInt()
            mySilverCount += (MyApplication.collectionsHelper.colorStats[i]!!["myCardsCount"]!! as Number).toInt()
        }
        for (i in goldIds) {
            goldCount += (MyApplication.collectionsHelper.colorStats[i]!!["cardsCount"]!! as Number).toInt()
            myGoldCount += (MyApplication.collectionsHelper.colorStats[i]!!["myCardsCount"]!! as Number).toInt()
        }
        for (i in uclIds) {
            uclCount += (MyApplication.collectionsHelper.colorStats[i]!!["cardsCount"]!! as Number).toInt()
            myUclCount += (MyApplication.collectionsHelper.colorStats[i]!!["myCardsCount"]!! as Number).toInt()
        }
        // Common bronze is the remainder. For example, 100 players minus 30 silver, 25 gold, 5 UCL
        // and 10 rare bronze gives 30. The result is not clamped at zero.
        commonBronzeCount = PlayerCache.players.size - silverCount - goldCount - uclCount - (MyApplication.collectionsHelper.colorStats["rare_bronze"]!!["cardsCount"]!! as Number).toInt()
        myCommonBronzeCount = PlayerCache.ownedPlayers.size - mySilverCount - myGoldCount - myUclCount - (MyApplication.collectionsHelper.colorStats["rare_bronze"]!!["myCardsCount"]!! as Number).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The kept view is returned again by onCreateView, and a view that still has a parent
        // cannot be added to a new container, so it is detached here.
        if (rootView!!.parent != null) (rootView!!.parent as ViewGroup).removeView(rootView)
        MainActivity.accessor.titleLabel.text = ""
        clearViewCache()
    }
}
