/*
 * Shows the versus-mode squads screen: a list of squads, a button that opens the squad builder,
 * and a panel with the conditions of the current mode. The layout is inflated once and kept in
 * rootView, so the lazily found views and the setup done by setupRecyclerView last across view
 * recreation. Each onCreateView resets the shared navigation, top bar and title, then refreshes
 * the conditions from FilterSettings.difficulty and AppComponents.vsHelper. onDestroyView detaches
 * the kept view from its parent so the next onCreateView can return it again.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.VsSquadsAdapter
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.util.addSeparatorDecoration
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.locateInRoot
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener

class VsSquadsFragment : Fragment() {

    /**
     * Holds the inflated layout after the view is destroyed. Every lazy view below dereferences it
     * with !!, so none may be touched before the first onCreateView.
     */
    var rootView: View? = null
        private set
    val recyclerView: RecyclerView by lazy { rootView!!.findViewById<RecyclerView>(R.id.recyclerView) }
    private val conditionsArea: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.conditionsArea) }
    private val conditionsHeader: TextView by lazy { rootView!!.findViewById<TextView>(R.id.conditionsHeader) }
    private val conditionsOpenEntryArea: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.conditionsOpenEntryArea) }
    /**
     * Six condition slots, found by the id names condition1 to condition6, so list index 0 is
     * condition1.
     */
    private val conditions: List<ConstraintLayout> by lazy {
        (1..6).map { rootView!!.findViewById<ConstraintLayout>(getIdResourceId("condition$it")) }
    }
    private val buildNewSquadButton: View by lazy { rootView!!.findViewById<View>(R.id.buildNewSquadButton) }

    private fun updateConditions() {
        // Only these three modes set the header; any other mode keeps whatever text it had before.
        when (FilterSettings.difficulty) {
            GameMode.vsSeasons -> conditionsHeader.text = "SEASONS CONDITIONS"
            GameMode.vsFriendly -> conditionsHeader.text = "FRIENDLY CONDITIONS"
            GameMode.vsTournaments -> conditionsHeader.text = "TOURNAMENT CONDITIONS"
            else -> {}
        }

        // Example for the open entry area below: in vsSeasons at division 10 the seasons clause is
        // false, so the area is shown. In vsTournaments with no tournament conditions the third
        // clause is false, so it is shown too.
        conditionsArea.visibility = if (FilterSettings.difficulty == GameMode.vsSquads) View.GONE else View.VISIBLE
        // The open entry area is only shown for friendlies or when the mode has no conditions to list
        conditionsOpenEntryArea.setInvisible(FilterSettings.difficulty != GameMode.vsFriendly &&
                (FilterSettings.difficulty != GameMode.vsSeasons || (AppComponents.vsHelper.conditions.isNotEmpty() && AppComponents.vsHelper.division != 10)) &&
                (FilterSettings.difficulty != GameMode.vsTournaments || AppComponents.vsHelper.tournament.conditions.isNotEmpty()))

        // Every slot is hidden first, so slots left from an earlier mode or a longer list do not
        // linger; only slots filled below are shown again.
        conditions.forEach { it.setInvisible(true) }

        // Any mode except vsSquads, vsFriendly and vsSeasons at division 10 fills the slots.
        if (FilterSettings.difficulty != GameMode.vsSquads && FilterSettings.difficulty != GameMode.vsFriendly &&
            (FilterSettings.difficulty != GameMode.vsSeasons || AppComponents.vsHelper.division != 10)) {

            // vsSeasons reads the helper's own list; every other mode that reaches here reads the
            // tournament's list.
            val conditionList = if (FilterSettings.difficulty == GameMode.vsSeasons) {
                AppComponents.vsHelper.conditions
            } else {
                AppComponents.vsHelper.tournament.conditions
            }

            // Only indices 0 to 5 fit the six slots; any further conditions are skipped.
            conditionList.forEachIndexed { i, condition ->
                if (i <= 5) {
                    // Depends on each slot's child order being two images and then a text; a
                    // different layout makes these casts throw.
                    val imageView = conditions[i].getChildAt(0) as ImageView
                    val secondImageView = conditions[i].getChildAt(1) as ImageView
                    val textView = conditions[i].getChildAt(2) as TextView

                    // For these four types the icon goes into the first image at full opacity and
                    // the second is cleared with loadImage(0). Any other type gets a faded circle
                    // in the first image and its icon in the second.
                    if (condition.type in setOf(
                            "certain_league",
                            "certain_nation",
                            "certain_club",
                            "card_color"
                        )
                    ) {
                        imageView.alpha = 1F
                        imageView.loadImage(condition.iconRes)
                        secondImageView.loadImage(0)
                    } else {
                        imageView.alpha = 0.15F
                        imageView.setImageResourceSafe(R.drawable.circle)
                        secondImageView.loadImage(condition.iconRes)
                    }

                    textView.text = condition.subtitle
                    conditions[i].setInvisible(false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.accessor.logScreen("vsSquads")

        // Inflating and setup run only once per fragment instance, so the adapter, the separator
        // decoration and the tap handler are not added again on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_squads, container, false)
            // Makes the root consume touches so they do not reach views behind it.
            rootView!!.isClickable = true
            setupRecyclerView()
        }

        // The !! throws if the activity has no action bar.
        MainActivity.accessor.getMainActivity().supportActionBar!!.hide()
        MainActivity.accessor.getMainActivity().showBanner()
        MainActivity.accessor.getMainActivity().supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        MainActivity.accessor.getNavigation().reset()
        MainActivity.accessor.getTopBar().reset()

        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_vs, "SQUADS", -1)
        // Runs on every view creation because the mode and helper state may have changed since the
        // view was kept.
        updateConditions()
        recyclerView.animateRecyclerEntrance(true, TransitionType.vertical, true)

        MainActivity.accessor.loading.fadeOut(300L)

        return rootView
    }

    fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(MainActivity.accessor.getMainActivity())
        recyclerView.adapter = VsSquadsAdapter()
        recyclerView.addSeparatorDecoration(5)

        // The two flags are set before openFragment, so they are already in place when the builder
        // screen opens.
        buildNewSquadButton.setTapHandler(ScaleImageTouchListener(
            pressedScale = 0.97f,
            vibrate = true,
            closure = {
                SquadBuilderFragment.fieldsHidden = true
                AppState.settingsOpen = false
                openFragment("vsSquadBuilder")
            }
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view that still has a parent cannot be added to another container, so the kept
        // rootView is detached here before onCreateView returns it again.
        rootView!!.removeFromParent()
        // Undoes the title set in onCreateView.
        AppComponents.getTitleView().resetView()
    }
}
