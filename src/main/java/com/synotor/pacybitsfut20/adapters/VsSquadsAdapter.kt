/*
 * Shows the versus squads held in AppComponents.vsHelper.squads as rows that expand from a compact
 * summary to a detailed stats panel. The adapter's selectedPosition and expandedPosition are
 * shared by all holders, so at most one row is expanded. bind sets each row's height and panel
 * visibility without animation. toggleExpanded animates the tapped row and collapses the row that
 * was open before. For each squad, bind also works out from the game mode and the squad's
 * conditions whether it may play, and that flag decides which play button is shown.
 */
package com.synotor.pacybitsfut20.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.VSStatsCircle
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.realm.averageRatingInt
import com.synotor.pacybitsfut20.realm.VSSquad
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.sbc.SbcCondition
import com.synotor.pacybitsfut20.sbc.allSatisfied
import com.synotor.pacybitsfut20.sbc.applyPlayers
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.isSearchingForOpponent
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.removeLast
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible

class VsSquadsAdapter : RecyclerView.Adapter<VsSquadsAdapter.SquadViewHolder>() {

    // MARK: - Static

    companion object {
        /**
         * These are overwritten on every bind, so they hold the values of the row bound most
         * recently, not necessarily the selected or visible one.
         */
        var rating: Int = 0
        var chemistry: Int = 0
        var formation: String = ""
    }

    // MARK: - State

    var selectedPosition = -1
    /**
     * Both positions use -1 for none. selectedPosition is the row the user chose. expandedPosition
     * is the row currently drawn open, which toggleExpanded looks up to collapse it.
     */
    var expandedPosition = -1

    // MARK: - Sizes

    val collapsedHeight = (ScreenUtils.screenWidth * 0.23584f).toInt()
    /**
     * Both heights are fractions of the screen width, so a row keeps its proportions on every
     * device; animateExpansion animates between these two values.
     */
    val expandedHeight = (ScreenUtils.screenWidth * 0.656f).toInt()

    // MARK: - RecyclerView Overrides

    override fun getItemCount(): Int {
        // The count is read live from vsHelper.squads and the adapter keeps no copy, so changes to
        // that list only show once the RecyclerView adapter is notified.
        return AppComponents.vsHelper.squads.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquadViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_vs_squad,
            parent,
            false
        )
        return SquadViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SquadViewHolder, position: Int) {
        // The !! throws if the list holds a null at this position.
        holder.bind(AppComponents.vsHelper.squads[position]!!)
    }

    // MARK: - ViewHolder

    inner class SquadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        // MARK: - Sub-Views

        private val compactArea: RoundedView = itemView.findViewById(R.id.compactArea)
        private val squadName: TextView = itemView.findViewById(R.id.squadName)
        private val formation: TextView = itemView.findViewById(R.id.formation)
        private val rating: TextView = itemView.findViewById(R.id.rating)
        private val stars: TeamRatingStars = itemView.findViewById(R.id.stars)
        private val chemistry: TextView = itemView.findViewById(R.id.chemistry)
        private val chemistryBar: ProgressBar = itemView.findViewById(R.id.chemistryProgressBar)
        private val defenseCircle: VSStatsCircle = itemView.findViewById(R.id.defenseCircle)
        private val controlCircle: VSStatsCircle = itemView.findViewById(R.id.controlCircle)
        private val attackCircle: VSStatsCircle = itemView.findViewById(R.id.attackCircle)
        private val readyIndicator: ImageView = itemView.findViewById(R.id.readyIndicator)

        val expandedArea: RoundedView = itemView.findViewById(R.id.expandedArea)
        private val field: ImageView = itemView.findViewById(R.id.field)
        private val gamesWon: TextView = itemView.findViewById(R.id.gamesWon)
        private val gamesPlayed: TextView = itemView.findViewById(R.id.gamesPlayed)
        private val gamesBar: ProgressBar = itemView.findViewById(R.id.gamesProgressBar)
        private val leagues: TextView = itemView.findViewById(R.id.leagues)
        private val nations: TextView = itemView.findViewById(R.id.nations)
        private val duelsWon: TextView = itemView.findViewById(R.id.duelsWon)
        private val duelsChart: com.github.mikephil.charting.charts.PieChart = itemView.findViewById(R.id.duelsChart)
        private val viewButton: View = itemView.findViewById(R.id.viewButton)
        private val playButton: View = itemView.findViewById(R.id.playButton)
        private val playButtonDisabled: View = itemView.findViewById(R.id.playButtonDisabled)

        // MARK: - Properties

        var squad: VSSquad = VSSquad()
            /**
             * Only bind replaces the squad; the button handlers read it at tap time, so a recycled
             * holder acts on whichever squad it last bound.
             */
            private set
        /**
         * selected mirrors whether this holder's position equals selectedPosition; conditionsMet
         * decides which of the two play buttons is visible.
         */
        private var selected = false
        private var conditionsMet = false

        // MARK: - Init

        init {
            // The radius is derived from screen width, so both areas get the same corner radius on
            // any device.
            val radius = ScreenUtils.screenWidth * 0.92544f * 0.2067f * 0.07f

            compactArea.setCornerRadius(radius)
            expandedArea.setCornerRadius(radius)

            itemView.setOnClickAction {
                toggleExpanded()
            }

            // Listeners are attached once per holder, not per bind, because they read the current
            // squad when tapped.
            setupButtons()
        }

        // MARK: - Bind

        fun bind(squad: VSSquad) {
            this.squad = squad

            // MARK: Expansion

            selected = adapterPosition == selectedPosition
            // Recording the position while binding lets toggleExpanded find this open row again
            // after it was recycled and rebound.
            if (selected) {
                expandedPosition = adapterPosition
            }

            // Size

            val layoutParams = itemView.layoutParams
            // The height is set directly because a recycled view may still carry the other height
            // from an earlier row or an unfinished animation.
            layoutParams.height = if (selected) expandedHeight else collapsedHeight
            itemView.layoutParams = layoutParams

            // View Visibility

            expandedArea.visibility = if (selected) View.VISIBLE else View.GONE

            // MARK: Properties

            VsSquadsAdapter.rating = PlayerListUtils.averageRatingInt(squad.players)
            VsSquadsAdapter.chemistry = squad.chemistry
            VsSquadsAdapter.formation = squad.formation

            // MARK: Compact View

            squadName.text = squad.name
            formation.text = squad.formation
            // The rating text shows the players' average computed above, while the stars use the
            // squad's own rating field.
            rating.text = VsSquadsAdapter.rating.toString()
            stars.set(squad.rating)
            chemistry.text = squad.chemistry.toString()
            chemistryBar.progress = squad.chemistry

            attackCircle.set(squad.attack)
            controlCircle.set(squad.control)
            defenseCircle.set(squad.defense)

            // Only the first matching branch runs, so in vsSeasons with division 10 the squad
            // counts as ready without its conditions being checked. In other divisions it falls
            // through to the season conditions.
            when {
                FilterSettings.difficulty == GameMode.vsSquads -> {
                    setImageResourceSafe(readyIndicator, 0)
                    conditionsMet = false
                }
                FilterSettings.difficulty == GameMode.vsFriendly ||
                        (FilterSettings.difficulty == GameMode.vsSeasons && AppComponents.vsHelper.division == 10) -> {
                    setImageResourceSafe(readyIndicator, R.drawable.vs_squads_squad_ready)
                    conditionsMet = true
                }
                FilterSettings.difficulty == GameMode.vsSeasons -> {
                    // applyPlayers loads this squad's players into the shared condition list and
                    // allSatisfied then reads it, so the two calls must stay in this order and
                    // each bind reapplies its own players.
                    ConditionsChecker.applyPlayers(AppComponents.vsHelper.seasonConditions, ArrayList(squad.players))
                    setImageResourceSafe(readyIndicator,
                        if (ConditionsChecker.allSatisfied(AppComponents.vsHelper.seasonConditions)) R.drawable.vs_squads_squad_ready
                        else R.drawable.vs_squads_conditions_not_met
                    )
                    conditionsMet = ConditionsChecker.allSatisfied(AppComponents.vsHelper.seasonConditions)
                }
                FilterSettings.difficulty == GameMode.vsTournaments -> {
                    // Tournaments work the same way as seasons, but against the current
                    // tournament's condition list.
                    ConditionsChecker.applyPlayers(AppComponents.vsHelper.tournament.conditions, ArrayList(squad.players))
                    setImageResourceSafe(readyIndicator,
                        if (ConditionsChecker.allSatisfied(AppComponents.vsHelper.tournament.conditions)) R.drawable.vs_squads_squad_ready
                        else R.drawable.vs_squads_conditions_not_met
                    )
                    conditionsMet = ConditionsChecker.allSatisfied(AppComponents.vsHelper.tournament.conditions)
                }
            }

            // This check runs after the mode branches and overrides them. For example, a 10-player
            // squad in vsFriendly still shows not ready and cannot play.
            if (squad.players.size != 11) {
                setImageResourceSafe(readyIndicator, R.drawable.vs_squads_conditions_not_met)
                conditionsMet = false
            }

            // MARK: Buttons

            playButtonDisabled.setInvisible(conditionsMet)
            // The two buttons get opposite flags, so they always switch together with
            // conditionsMet.
            playButton.setInvisible(!conditionsMet)

            // MARK: Expanded View

            if (selected) {
                // Collapsed rows skip loading the field image and building the chart.
                populateViews()
            }
        }

        private fun populateViews() {
            // The field image is the bitmap saved under the squad's id. Loading through the
            // application context ties the Glide request to the app's lifecycle rather than this
            // view's.
            Glide.with(MyApplication.instance)
                .load(AppUtils.instance.loadBitmap("vs_squad_${squad.id}"))
                .into(field)

            gamesWon.text = squad.gamesWon.toString()
            gamesPlayed.text = squad.gamesPlayed.toString()
            // Win rate is scaled to thousandths, so 3 won of 4 played gives 750, and a squad with
            // no games gets 500.
            gamesBar.progress = if (squad.gamesPlayed == 0) 500 else squad.gamesWon * 1000 / squad.gamesPlayed
            leagues.text = squad.leagues.toString()
            nations.text = squad.nations.toString()

            setupDuelsChart()
        }

        private fun setupDuelsChart() {
            // The chart is purely a display: touch, rotation, highlighting, labels and legend are
            // all turned off.
            duelsChart.description.text = ""
            duelsChart.legend.isEnabled = false
            duelsChart.setHighlighter(null)
            duelsChart.setHoleColor(android.graphics.Color.TRANSPARENT)
            duelsChart.holeRadius = 70f
            duelsChart.setTransparentCircleRadius(0f)
            duelsChart.setDrawEntryLabels(false)
            duelsChart.isRotationEnabled = false
            duelsChart.isHighlightPerTapEnabled = false
            duelsChart.setTouchEnabled(false)

            // Summing as a float makes the divisions below fractions. For duels of 2, 1 and 1 the
            // text is 4 and the slices are 0.5, 0.25 and 0.25.
            val total = (squad.duelsWonAttack + squad.duelsWonControl + squad.duelsWonDefense).toFloat()
            duelsWon.text = total.toInt().toString()
            // With no duels, three equal shares are used so the ring is still drawn.
            val values = if (total == 0f) listOf(0.333f, 0.333f, 0.333f)
                         else listOf(squad.duelsWonAttack / total, squad.duelsWonControl / total, squad.duelsWonDefense / total)

            val entries = values.map { PieEntry(it) }
            val dataSet = PieDataSet(entries, "")
            // Colours are matched by index to the values list, in the order attack, control,
            // defense.
            dataSet.colors = listOf(
                android.graphics.Color.parseColor("#10A94F"),
                android.graphics.Color.parseColor("#45A7D3"),
                android.graphics.Color.parseColor("#A41F22")
            )
            dataSet.sliceSpace = 0f
            dataSet.selectionShift = 0f
            dataSet.setDrawValues(false)
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.valueTextColor = android.graphics.Color.TRANSPARENT

            duelsChart.data = PieData(dataSet)
        }

        private fun setupButtons() {
            viewButton.setTapHandler(ScaleImageTouchListener(0.97f, vibrate = true) {
                // The builder reads this squad from vsHelper, so it must be set before the
                // fragment opens.
                AppComponents.vsHelper.squad = squad
                SquadBuilderFragment.fieldsHidden = true
                AppState.settingsOpen = true
                AppHelpers.openFragment("vsSquadBuilder", true)
            })

            playButtonDisabled.setTapHandler(ScaleImageTouchListener(0.97f, vibrate = true) {
                // The disabled button only explains why play is blocked. In vsSquads mode no game
                // mode has been chosen; otherwise the squad failed its conditions.
                if (FilterSettings.difficulty == GameMode.vsSquads) {
                    MainActivity.accessor.promptView.show("CHOOSE GAME MODE",
                        "Please go back to Versus Menu and choose a game mode.",
                        "VERSUS MENU", buttonsCount = 2) {
                        AppHelpers.openFragment("vsMenu")
                    }
                } else {
                    MainActivity.accessor.promptView.show("SQUAD NOT READY",
                        "Please make sure your squad meets all conditions.",
                        "EDIT SQUAD", buttonsCount = 2) {
                        SquadBuilderFragment.fieldsHidden = true
                        AppState.settingsOpen = true
                        AppHelpers.openFragment("vsSquadBuilder")
                    }
                }
            })

            playButton.setTapHandler(ScaleImageTouchListener(0.97f, vibrate = true) {
                // Players failing the asset id check have modified Versus stats
                if (squad.players.any { !it.isPassingAssetIdCheck }) {
                    MainActivity.accessor.promptView.show("MODIFIED VS STATS",
                        "Your squad contains players with modified Versus stats. You won't be able to play online unless you change them back.",
                        "OK", buttonsCount = 1)
                    return@ScaleImageTouchListener Unit
                }

                AppComponents.vsHelper.squad = squad
                AppComponents.vsHelper.squad = squad

                // When the online-modes-disabled preference is set, the game opens locally behind
                // an overlay. Otherwise a random match search starts.
                if (PrefsStore.instance.getBoolean(PrefKey.onlineModesDisabled)) {
                    AppState.adsEnabled = true
                    AppState.soundEnabled = true
                    AppUtils.instance.showOverlay { AppHelpers.openFragment("vs") }
                } else {
                    if (!isSearchingForOpponent) {
                        // The flag is set as soon as the search begins, so a second tap while
                        // searching returns early.
                        MyApplication.gamesHelper.findRandomMatch2().also { isSearchingForOpponent = true }
                    } else {
                        // This early return also skips the tournament cleanup below.
                        return@ScaleImageTouchListener Unit
                    }
                }

                // In a tied tournament, the last stored result is dropped and saved before the new
                // game. This runs after either the local or the online start.
                if (FilterSettings.difficulty == GameMode.vsTournaments && AppComponents.vsHelper.tournament.isTied) {
                    AppComponents.vsHelper.tournament.results.removeLast()
                    AppComponents.vsHelper.save()
                }
            })
        }

        // MARK: - Expansion

        private fun toggleExpanded() {
            // Tapping the open row clears the selection; tapping any other row selects it.
            selectedPosition = if (selected) -1 else adapterPosition
            selected = adapterPosition == selectedPosition

            // This applies only when a different row was open. If that row is scrolled off screen,
            // no holder is found and nothing animates; it gets the collapsed height when it is
            // next bound.
            if (selected && expandedPosition != -1 && selectedPosition != expandedPosition) {
                val prev = MainActivity.mainActivity.vsSquadsFragment.recyclerView.findViewHolderForAdapterPosition(expandedPosition)
                if (prev is VsSquadsAdapter.SquadViewHolder) {
                    // Clearing the previous holder's flag first makes its animateExpansion run in
                    // the collapse direction.
                    prev.selected = false
                }
                val prevVh = MainActivity.mainActivity.vsSquadsFragment.recyclerView.findViewHolderForAdapterPosition(expandedPosition)
                if (prevVh is VsSquadsAdapter.SquadViewHolder) {
                    prevVh.animateExpansion()
                }
            }

            // The details are filled before the animation starts, so the panel already has content
            // while it grows.
            if (selected) {
                expandedPosition = adapterPosition
                populateViews()
            } else {
                expandedPosition = -1
            }

            animateExpansion()
        }

        fun animateExpansion() {
            // The direction is captured at start, so the end listener still hides the panel
            // correctly if selected changes during the 300 ms run.
            val expanding = selected
            val animator = ValueAnimator.ofInt(
                if (expanding) collapsedHeight else expandedHeight,
                if (expanding) expandedHeight else collapsedHeight
            ).setDuration(300)

            // The panel is made visible for both directions so its content shows while the height
            // changes; it is hidden only at the end of a collapse.
            expandedArea.visibility = View.VISIBLE

            animator.addUpdateListener { animation ->
                val lp = itemView.layoutParams
                // Each frame writes the animated height into the layout params and requests a new
                // layout so the row resizes.
                lp.height = animation.animatedValue as Int
                itemView.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!expanding) {
                        expandedArea.visibility = View.GONE
                    }
                }
            })

            val animatorSet = AnimatorSet()
            animatorSet.play(animator)
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.start()
        }
    }
}

/** The names this adapter reads the squad checks by: the extensions of realm/PlayerListUtils.kt and sbc/SbcList.kt. */
private object PlayerListUtils {
    fun averageRatingInt(players: Collection<Player>) = players.averageRatingInt()
}
/**
 * Both functions forward to the condition-list extensions, and bind calls them in this order on
 * the same list.
 */
private object ConditionsChecker {
    fun applyPlayers(conditions: List<SbcCondition>, players: List<Player>) = conditions.applyPlayers(players)
    fun allSatisfied(conditions: List<SbcCondition>) = conditions.allSatisfied()
}
