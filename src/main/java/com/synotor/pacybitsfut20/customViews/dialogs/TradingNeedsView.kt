/*
 * Shows, inside a trade, the cards the opponent wants: the players on their wishlist and the
 * user's players in PlayerCache.duplicatePlayers that match their saved filter query. On the first
 * resume of a trade the view reads both from the games helper's match parameters and fills two
 * four-column grids. It then sets the empty-state labels, the filter icon circles and a summary
 * sentence. A filters button switches the dialog between a collapsed summary and an expanded grid
 * by changing constraints inside a bounds transition. Two sort buttons order that grid by rating
 * or by points and flip the direction on a repeat tap, while flags such as showingFilters and the
 * animated-once pair carry state from one resume to the next.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.TransitionType
import com.synotor.pacybitsfut20.adapters.TradingFiltersAdapter
import com.synotor.pacybitsfut20.adapters.WishlistAdapter
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.sbc.TeamNames
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.mainActivity
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.PlayerFilter
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.animateRecyclerEntrance
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.colorizeWords
import com.synotor.pacybitsfut20.util.dpToPx
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.reversedIf
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.pluralize
import com.synotor.pacybitsfut20.util.rotate
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.sortedByPoints
import com.synotor.pacybitsfut20.util.sortedByRating
import com.synotor.pacybitsfut20.util.tintImage

/**
 * Dialog whose lazy view lookups resolve only after initialize has inflated the layout into this
 * view. onResume loads the data and slides the dialog in, and onStart slides it out.
 */
class TradingNeedsView @JvmOverloads constructor(context: Context = MyApplication.instance) : InitializableLayout(context) {

    // Puts players the user owns at least once before the others.
    class PlayerOwnershipComparator<T> : Comparator<T> {
        /**
         * Compares b's ownership before a's, so the natural order is reversed: with a owned and b
         * not, compareValues(false, true) is negative and a sorts first. A player missing from
         * idCounts, or with a count of zero, counts as not owned.
         */
        override fun compare(a: T?, b: T?): Int {
            return compareValues(
                PlayerCache.idCounts[(b as Player).id]?.toInt()?.let { it >= 1 } == true,
                PlayerCache.idCounts[(a as Player).id]?.toInt()?.let { it >= 1 } == true
            )
        }
    }

    // MARK: - declarations
    val background by lazy {findViewById<View>(R.id.background)}
    /**
     * Must be a ConstraintLayout, because showFilters and hideFilters clone its constraints and
     * run their transitions on it.
     */
    val dialog by lazy {findViewById<RoundedView>(R.id.dialog)}
    val headerBadge by lazy {findViewById<ImageView>(R.id.headerBadge)}
    val name by lazy {findViewById<TextView>(R.id.name)}
        val wishlistRecyclerView by lazy {findViewById<RecyclerView>(R.id.wishlistRecyclerView)}
        val wishlistAdapter by lazy {WishlistAdapter()}
        val wishlistEmptyCards by lazy {findViewById<ImageView>(R.id.wishlistEmptyCards)}
        val wishlistEmptyTextView by lazy {findViewById<TextView>(R.id.wishlistEmptyTextView)}
        val wishlistYouDontHave by lazy {findViewById<TextView>(R.id.wishlistYouDontHave)}
    /**
     * The five icon circles, looked up by the resource names circle1 to circle5.
     * updateFiltersCircles fills them in query-parameter order, one parameter per circle.
     */
    val filtersCircles by lazy {
        (1..5).map { findViewById<ConstraintLayout>(getIdResourceId("circle$it")) }
    }
    val filtersMessage by lazy {findViewById<TextView>(R.id.filtersMessage)}
    val filtersEmptyCircles by lazy {findViewById<ImageView>(R.id.filtersEmptyCircles)}
    val filtersEmptyTextView by lazy {findViewById<TextView>(R.id.filtersEmptyTextView)}
    val filtersYouDontHave by lazy {findViewById<TextView>(R.id.filtersYouDontHave)}
    val filters by lazy {findViewById<View>(R.id.filters)}
    val filtersButton by lazy {findViewById<View>(R.id.filtersButton)}
    val filtersButtonTextView by lazy {findViewById<TextView>(R.id.filtersButtonTextView)}
        val filtersRecyclerView by lazy {findViewById<RecyclerView>(R.id.filtersRecyclerView)}
        val filtersAdapter by lazy {TradingFiltersAdapter()}
    val sortByRatingButton by lazy {findViewById<View>(R.id.sortByRatingButton)}
    val sortByDuplicatesButton by lazy {findViewById<View>(R.id.sortByDuplicatesButton)}
    val separator by lazy {findViewById<View>(R.id.separator)}

    // MARK: - properties
    var showingFilters = false
    /**
     * Each grid plays its entrance animation only on the first show after loadOpponentData, which
     * resets both flags. Later resumes just rebind the changed cells.
     */
    var animatedWishlistCellsOnce = false
    var animatedFiltersCellsOnce = false
    /**
     * True while the filter grid is ordered by rating and false while it is ordered by points.
     * Each mode keeps its own direction flag, so switching modes restores that mode's last
     * direction.
     */
    var sortingByRating = true
    var sortingByRatingDescending = true
    var sortingByDuplicatesDescending = true
    /**
     * Starts true so the first onResume loads the opponent data; loadOpponentData clears it.
     */
    var newTrade = true

    /**
     * Raw player ids from the match parameters. wishlistPlayers holds only the ids that
     * Player.findById resolved, as unmanaged copies.
     */
    var opponentWishlist = emptyList<String>()
    var opponentQuery = PlayerFilter()
    var wishlistPlayers = emptyList<Player>()
    /**
     * Mutable so a repeat sort tap can reverse it in place. A mode switch replaces it with a
     * freshly sorted list.
     */
    var filtersPlayers = mutableListOf<Player>()

    // MARK: - user input
    private fun showFilters(duration: Long) {
        // Moves the filters header up to the top of the wishlist header and shrinks the filters
        // block to 0.448 scale between the guides, animating the change with ChangeBounds over the
        // given duration. A duration of 300 marks a user tap, which also swaps the labels and
        // reveals the grid. Any other duration, such as the 5 ms calls from onResume, only
        // repositions.
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        val transition = ChangeBounds().apply { interpolator = DecelerateInterpolator(); this.duration = duration }
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) { }
            // Runs only after a tapped expansion ends, waiting 20 ms if the adapter is still
            // hidden. The grid is reset to transparent and made visible before its entrance
            // animation; the first run also unhides the adapter and sets animatedFiltersCellsOnce.
            override fun onTransitionEnd(transition: Transition) { if (duration == 300L) runDelayed(if (filtersAdapter.hidden) 20L else 0L) {
                filtersRecyclerView.alpha = 0f
                filtersRecyclerView.setGoneOrVisible(false)
                if (animatedFiltersCellsOnce) filtersRecyclerView.animateRecyclerEntrance(false, TransitionType.fade, false)
                else { filtersAdapter.hidden = false; filtersRecyclerView.animateRecyclerEntrance(true, TransitionType.fade, true); animatedFiltersCellsOnce = true }
            } }
            override fun onTransitionCancel(transition: Transition) { }
            override fun onTransitionPause(transition: Transition) { }
            override fun onTransitionResume(transition: Transition) {}
        })
        // beginDelayedTransition has to come before applyTo so the new constraints animate instead
        // of jumping.
        TransitionManager.beginDelayedTransition(dialog, transition)
        constraintSet.connect(R.id.bgFiltersHeader, ConstraintSet.TOP, R.id.bgWishlistHeader, ConstraintSet.TOP, 0)
        constraintSet.centerHorizontally(R.id.filters, R.id.guideD1)
        filters.scaleTo(0.448f, 300)
        constraintSet.connect(R.id.filters, ConstraintSet.TOP, R.id.guideD2, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.filters, ConstraintSet.BOTTOM, R.id.guideD2, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(dialog)
        if (duration == 300L) {
            filtersButtonTextView.text = "HIDE FILTERS"
            filtersMessage.fadeOut(300)
            listOf(sortByRatingButton, sortByDuplicatesButton, separator).forEach { it.fadeIn(300) }
        }
        showingFilters = true
    }

    /**
     * Restores the collapsed layout: the header sits below the wishlist grid and the filters block
     * is centered at full scale with its bottom constraint cleared. With 300 the labels and the
     * grid fade; with any other duration the alphas and the grid's gone state are set at once.
     */
    private fun hideFilters(duration: Long) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(dialog)
        val transition = ChangeBounds().apply {interpolator = DecelerateInterpolator(); this.duration = duration }
        TransitionManager.beginDelayedTransition(dialog, transition)
        constraintSet.connect(R.id.bgFiltersHeader, ConstraintSet.TOP, R.id.wishlistRecyclerView, ConstraintSet.BOTTOM, 0)
        constraintSet.centerHorizontally(R.id.filters, ConstraintSet.PARENT_ID)
        filters.scaleTo(1f, 300)
        constraintSet.connect(R.id.filters, ConstraintSet.TOP, R.id.bgFiltersHeader, ConstraintSet.BOTTOM, 0)
        constraintSet.clear(R.id.filters, ConstraintSet.BOTTOM)
        constraintSet.applyTo(dialog)
        if (duration == 300L) {
            filtersMessage.fadeIn(300)
            listOf(sortByRatingButton, sortByDuplicatesButton, separator).forEach { it.fadeOut(300) }
            filtersRecyclerView.fadeOut(300) { filtersRecyclerView.visibility = View.GONE }
        } else {
            filtersMessage.alpha = 1f
            listOf(sortByRatingButton, sortByDuplicatesButton, separator).forEach { it.alpha = 0f }
            filtersRecyclerView.setGoneOrVisible(true)
        }
        // The label counts the filter matches. For example, with 3 players it reads SHOW 3
        // followed by the uppercased result of pluralizing CARD for 3.
        filtersButtonTextView.text = "SHOW ${filtersPlayers.size} ${"CARD".pluralize(filtersPlayers.size).uppercase()}"
        showingFilters = false
    }

    /**
     * A repeat tap in rating mode reverses the list in place and turns the arrow (child 3) to 180
     * degrees if it was descending, or back to 0 otherwise. Switching from points mode sorts
     * afresh, reversed when the stored direction is ascending. For example, the first tap from the
     * default state reverses the list, turns the arrow to 180 and sets descending to false.
     */
    private fun sortByRating() {
        if (sortingByRating) {
            filtersPlayers.reverse()
            val toValue = if (sortingByRatingDescending) 180f else 0f
            sortByRatingButton.childAt(3).rotate(sortByRatingButton.childAt(3).rotation, toValue, 300)
            sortingByRatingDescending = !sortingByRatingDescending
        } else {
            sortingByRating = true
            filtersPlayers = filtersPlayers.sortedByRating().reversedIf(!sortingByRatingDescending).toMutableList()
        }
        // The grid replays its entrance animation after every sort, and then the colors mark
        // rating as the active button.
        filtersRecyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
        setSortButtonState(sortByRatingButton, true)
        setSortButtonState(sortByDuplicatesButton, false)
    }

    /**
     * Mirror of sortByRating for the points order, using sortingByDuplicatesDescending and the
     * duplicates button's arrow. A tap while in rating mode switches the grid to the points order.
     */
    private fun sortByDuplicates() {
        if (!sortingByRating) {
            filtersPlayers.reverse()
            val toValue = if (sortingByDuplicatesDescending) 180f else 0f
            sortByDuplicatesButton.childAt(3).rotate(sortByDuplicatesButton.childAt(3).rotation, toValue, 300)
            sortingByDuplicatesDescending = !sortingByDuplicatesDescending
        } else {
            sortingByRating = false
            filtersPlayers = filtersPlayers.sortedByPoints().reversedIf(!sortingByDuplicatesDescending).toMutableList()
        }
        filtersRecyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
        setSortButtonState(sortByRatingButton, false)
        setSortButtonState(sortByDuplicatesButton, true)
    }

    // MARK: - functions
    private fun setSortButtonState(view: View, activated: Boolean) {
        (view.childAt(1) as RoundedView).setColor(parseColor(if (activated) "#0DF2F2" else "#E7E7E9"))
        (view.childAt(3) as ImageView).tintImage(if (activated) Color.BLACK else parseColor("#636871"))
        (view.childAt(4) as TextView).applyTextColor(if (activated) Color.BLACK else parseColor("#636871"))
    }

    /**
     * Reads the opponent's wishlist and filter query from the match parameters, resolves them to
     * players, and resets every view and flag for the new trade. A wishlist value that is not an
     * ArrayList becomes an empty list. Gson parses the query from the parameter's string form.
     */
    private fun loadOpponentData() {
        opponentWishlist = MyApplication.gamesHelper.matchParams["wishlist"] as? ArrayList<String> ?: emptyList()
        opponentQuery = Gson().fromJson(MyApplication.gamesHelper.matchParams["filtersQuery"].toString(), object: TypeToken<PlayerFilter>(){}.type)
        val realm = com.synotor.pacybitsfut20.FutData.realm
        // Ids with no matching player are dropped. copyFromRealm returns unmanaged copies of the
        // players in their sorted order.
        wishlistPlayers = realm.copyFromRealm(opponentWishlist.mapNotNull { Player.findById(it) }.sortedWith(PlayerOwnershipComparator()))
        if (!opponentQuery.isEmpty) {
            // Only players in PlayerCache.duplicatePlayers can match. The rating order agrees with
            // the default state that resetSortButtons sets.
            filtersPlayers = opponentQuery.filterPlayers(PlayerCache.duplicatePlayers, false).sortedByRating().toMutableList()
            updateFiltersCircles()
            updateFiltersMessage()
        } else filtersPlayers = mutableListOf()
        updateWishlistEmptyState()
        updateFiltersEmptyState()
        resetSortButtons()
        // Collapses the filters instantly: the 5 ms duration skips the fades and the grid reveal.
        hideFilters(5)
        name.colorizeWords("${MyApplication.gamesHelper.clubName} NEEDS", listOf(" NEEDS"), listOf(parseColor("#FCFC1F")))
        // Clearing newTrade stops reloads on later resumes. Hiding both adapters and clearing the
        // animated flags makes onResume replay the entrance animations.
        newTrade = false; animatedWishlistCellsOnce = false; animatedFiltersCellsOnce = false
        wishlistAdapter.hidden = true; filtersAdapter.hidden = true
    }

    /**
     * Hides all three labels first. It then shows the empty picture and text when the opponent
     * listed no ids; otherwise it shows the you-don't-have label when no wishlist player is both
     * owned with a count above zero and absent from the trade. A wishlist whose ids all failed to
     * resolve also shows that label, because any finds nothing.
     */
    private fun updateWishlistEmptyState() {
        listOf(wishlistEmptyCards, wishlistEmptyTextView, wishlistYouDontHave).forEach { it.setGoneOrVisible(true) }
        wishlistEmptyTextView.text = "${MyApplication.gamesHelper.clubName}'s wishlist is empty"
        val ownedIds = mainActivity.tradingCards.map { it.card.player.id }.toSet()
        if (opponentWishlist.isEmpty()) {
            wishlistEmptyCards.setGoneOrVisible(false); wishlistEmptyTextView.setGoneOrVisible(false)
        } else if (!wishlistPlayers.any { PlayerCache.idCounts[it.id] != null && PlayerCache.idCounts[it.id]!! > 0 && it.id !in ownedIds }) {
            wishlistYouDontHave.setGoneOrVisible(false)
        }
    }

    /**
     * Clears all five circles, then fills circle i with the icon for the i-th query parameter.
     * When a clubId parameter exists, the leagueId one is removed first so it takes no circle.
     */
    private fun updateFiltersCircles() {
        val queryParams = opponentQuery.queryParams
        if (queryParams.any { it.first == "clubId" }) queryParams.removeAll { it.first == "leagueId" }
        filtersCircles.forEach { ((it.childAt(1) as ImageView).loadImage(0)) }
        for ((i, q) in queryParams.withIndex()) {
            val v = filtersCircles[i].childAt(1) as ImageView
            // Position and rating icons are tinted grey. The other icons have any earlier tint
            // cleared, because the circles are reused between trades.
            if (q.first == "position" || q.first == "rating") v.tintImage(parseColor("#6C737B"))
            else v.clearColorFilter()
            when (q.first) {
                "clubId" -> v.setImageResourceSafe(getDrawableResId("club_large_${q.second}"))
                "leagueId" -> v.setImageResourceSafe(getDrawableResId("league_large_${q.second}"))
                "nationId" -> v.setImageResourceSafe(getDrawableResId("nation_large_${q.second}"))
                "rating" -> v.setImageResourceSafe(getDrawableResId("trading_filters_ic_${q.second}"))
                "position" -> v.setImageResourceSafe(getDrawableResId("trading_filters_ic_${q.second.lowercase()}"))
                "color" -> listOf("ALL SILVER" to R.drawable.cards_type_silver, "ALL GOLD" to R.drawable.cards_type_gold,
                    "ALL SPECIAL" to R.drawable.cards_type_special, "ALL UCL" to R.drawable.cards_type_ucl).find { it.first == q.second }?.second
                    ?.let { drawableId -> v.setImageResourceSafe(drawableId) } ?: v.setImageResourceSafe(getDrawableResId("${q.second}_small"))
            }
        }
    }

    /**
     * Builds the summary from the query. For example, rating 85, color ANY, position ST, with
     * nation and league set and club unset, gives 85+ ST FROM, then the nation name, & and the
     * league name. When both are set, only the club name is appended, not the league. Names
     * missing from TeamNames add nothing, and an empty query shows three dots.
     */
    private fun updateFiltersMessage() = opponentQuery.run {
        if (isEmpty) { filtersMessage.text = "..."; return@run }
        var message = ""
        if (rating != -1) message += "$rating+ "
        if (color != "ANY") message += "${MyApplication.miscHelper.getLabel(color).replace("ALL ", "")} "
        message += position.takeIf { it != "ANY" }?.let { "$it " } ?: "CARDS "
        if (nationId != -1 || leagueId != -1 || clubId != -1) message += "FROM "
        if (nationId != -1) { message += "${TeamNames.names["nation_$nationId"]?.uppercase() ?: ""} ";
            if (leagueId != -1 || clubId != -1) message += "& " }
        if (clubId != -1) message += TeamNames.names["club_$clubId"]?.uppercase() ?: ""
        else if (leagueId != -1) message += TeamNames.names["league_$leagueId"]?.uppercase() ?: ""
        filtersMessage.text = message
    }

    /**
     * An empty query hides the filters block, summary and button and shows the empty picture and
     * text. A non-empty query with no matching cards hides the button and shows the you-don't-have
     * label instead.
     */
    private fun updateFiltersEmptyState() = opponentQuery.run {
        listOf(filters, filtersMessage, filtersButton).forEach { it.setGoneOrVisible(isEmpty) }
        listOf(filtersEmptyCircles, filtersEmptyTextView).forEach { it.setGoneOrVisible(!isEmpty) }
        filtersYouDontHave.setGoneOrVisible(true)
        filtersEmptyTextView.text = "${MyApplication.gamesHelper.clubName}'s filters are empty"
        if (!isEmpty && filtersPlayers.isEmpty()) { filtersButton.setGoneOrVisible(true); filtersYouDontHave.setGoneOrVisible(false) }
        filtersButtonTextView.text = "SHOW ${filtersPlayers.size} ${"CARD".pluralize(filtersPlayers.size).uppercase()}"
    }

    /**
     * Restores the default order: rating mode, both directions descending, rating highlighted and
     * both arrows unrotated, which matches the rating sort in loadOpponentData.
     */
    private fun resetSortButtons() {
        sortingByRating = true; sortingByRatingDescending = true; sortingByDuplicatesDescending = true
        setSortButtonState(sortByRatingButton, true)
        setSortButtonState(sortByDuplicatesButton, false)
        (sortByRatingButton.childAt(3) as ImageView).rotation = 0f
        (sortByDuplicatesButton.childAt(3) as ImageView).rotation = 0f
    }

    // MARK: - lifecycle functions
    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_needs, this)
        // Every size comes from one base length: 0.9 times the screen width divided by 0.5994 on
        // phones, or 0.78 times the screen height on tablets. For example, a 1080 px wide phone
        // gives 972 / 0.5994 ≈ 1621.6, so dialogHeight ≈ 972 and the wishlist grid is 1621.6 ×
        // 0.4346 ≈ 704 px.
        val minTop = if (AppUtils.isTablet()) ScreenUtils.screenHeight * 0.78f else ScreenUtils.screenWidth * 0.9f / 0.5994f
        val dialogHeight = minTop * 0.5994f
        wishlistRecyclerView.layoutParams.height = (minTop * 0.4346f).toInt()
        // For the same phone: 1621.6 × 0.7812 ≈ 1266.8, minus 12 dp in pixels, minus 972 × 0.3224
        // / 2.8 ≈ 111.9, truncated to an Int.
        filtersRecyclerView.layoutParams.height = (minTop * 0.7812f - dpToPx(12).toFloat() - (dialogHeight * 0.3224f / 2.8f)).toInt()
        // A tap on the background dismisses the dialog through onStart.
        background.setOnClickAction { onStart() }
        // Both grids use four columns. A null itemAnimator keeps the notifyItemChanged calls in
        // onResume from running RecyclerView's default change animation.
        wishlistRecyclerView.apply { setHasFixedSize(true); layoutManager = GridLayoutManager(MainActivity.accessor.getMainActivity(), 4); adapter = wishlistAdapter; itemAnimator = null }
        filtersRecyclerView.apply { setHasFixedSize(true); layoutManager = GridLayoutManager(MainActivity.accessor.getMainActivity(), 4); adapter = filtersAdapter; itemAnimator = null }
        sortByRatingButton.setTapHandler(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { sortByRating() })
        sortByDuplicatesButton.setTapHandler(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { sortByDuplicates() })
        // The same button toggles between the expanded and the collapsed layout with 300 ms
        // animations.
        filtersButton.setTapHandler(ScaleImageTouchListener(0.97f, playSound = true, vibrate = true) { if (showingFilters) hideFilters(300) else showFilters(300) })
        isInitialized = true
    }

    /**
     * Reached from lifecycle calls and from background taps. It sends the stop message before the
     * dialog and header badge slide out.
     */
    override fun onStart() {
        super.onStart()
        MyApplication.gamesHelper.sendMessage("tradingStopAnimatingWishlist", "")
        hideDialog(dialog, background, AnimationType.slide, headerBadge)
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume of a trade reloads; later resumes keep the current lists, sort
        // order and layout state.
        if (newTrade) loadOpponentData()
        // The wishlist stays transparent until its entrance animation, unless that has already run
        // or the filters are expanded.
        wishlistRecyclerView.alpha = if (showingFilters || animatedWishlistCellsOnce) 1f else 0f
        // After the first show, only the cells whose player is now among the trade's cards are
        // rebound. ownedIds rebuilds its set on every access, so this is done once per player.
        if (animatedWishlistCellsOnce) {
            wishlistPlayers.forEachIndexed { i, player ->
                if (player.id in mainActivity.ownedIds) wishlistAdapter.notifyItemChanged(i)
            }
        }
        if (animatedFiltersCellsOnce) {
            filtersPlayers.forEachIndexed { i, player ->
                if (player.id in mainActivity.ownedIds) filtersAdapter.notifyItemChanged(i)
            }
        }
        // After the slide-in ends, the wishlist is unhidden (30 ms later on a fresh trade) and
        // animated only the first time. At 20 ms the current filters layout is reapplied
        // instantly, so an expanded layout skips the grid reveal.
        showDialog(dialog, background, AnimationType.slide, headerBadge) {
            runDelayed(if (wishlistAdapter.hidden) 30L else 0L) {
                wishlistAdapter.hidden = false
                if (!animatedWishlistCellsOnce) wishlistRecyclerView.animateRecyclerEntrance(true, TransitionType.fade, true)
                animatedWishlistCellsOnce = true
            }
            runDelayed(20) {
                if (showingFilters) showFilters(5)
                else hideFilters(5)
            }
        }
    }
}

// The cards the user has put on the trade; their ids are not counted as still to give.
private val MainActivity.tradingCards get() = com.synotor.pacybitsfut20.AppComponents.getTradingFragment().cardsLeft
/**
 * Despite the name, these are the ids of the cards on the trade, rebuilt on each access from the
 * trading fragment's cardsLeft.
 */
private val MainActivity.ownedIds get() = tradingCards.map { it.card.player.id }.toSet()
