/*
 * Runs the trading menu screen. It shows the player's trading rating and three editable sections
 * (message, filters, wishlist), and offers four buttons that start trading by channel, friends,
 * code or random match. onCreateView inflates the layout once and caches it in rootView, wires the
 * buttons through setupButtons, then calls refreshSections. That call reads preference flags and
 * AppComponents.tradingHelper to pick what each section shows. Each section chooses between a
 * first-use tutorial state, an empty state and its real content. The edit buttons open dialogs,
 * and the updateXSection methods are public so those dialogs' results can be redrawn from outside.
 */
package com.synotor.pacybitsfut20.fragments.trading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.dialogs.TradingChannelsDialog
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingCode
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog
import com.synotor.pacybitsfut20.customViews.dialogs.TradingMessageView
import com.synotor.pacybitsfut20.customViews.dialogs.DialogTradingWishlist
import com.synotor.pacybitsfut20.customViews.dialogs.TutorialDialog
import com.synotor.pacybitsfut20.customViews.fadeOut
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.trading.TradingManager
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.formatDecimals
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextWithAnimatedGradient
import com.synotor.pacybitsfut20.util.clearTouchListener
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.getTagValue
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class TradingMenuFragment : Fragment() {

    /**
     * Like every view property below, this is resolved lazily through rootView!!. It must not be
     * read before onCreateView has inflated the layout, or it throws.
     */
    val tradingRating: TextView by lazy { rootView!!.findViewById<TextView>(R.id.tradingRating) }

    private val messageArea: View by lazy { rootView!!.findViewById<View>(R.id.messageArea) }
    val messageEditButton: View by lazy { rootView!!.findViewById<View>(R.id.messageEditButton) }
    val messageTextView: TextView by lazy { rootView!!.findViewById<TextView>(R.id.messageTextView) }
    val messageTutorialTextView: TextView by lazy { rootView!!.findViewById<TextView>(R.id.messageTutorialTextView) }

    private val filtersArea: View by lazy { rootView!!.findViewById<View>(R.id.filtersArea) }
    val filtersEditButton: View by lazy { rootView!!.findViewById<View>(R.id.filtersEditButton) }
    /**
     * Builds the five filter circles from the ids circle1 to circle5 by name. Their order is the
     * order in which updateFiltersSection fills them with filters.
     */
    val filtersCircles: List<ConstraintLayout> by lazy { (1..5).map { rootView!!.findViewById<ConstraintLayout>(getIdResourceId("circle$it")) } }
    val filtersTutorialArea: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.filtersTutorialArea) }
    val filtersTutorialCircles: List<ImageView> by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("filtersTutorialCircle$it")) } }
    val filtersTutorialTextView: TextView by lazy { rootView!!.findViewById<TextView>(R.id.filtersTutorialTextView) }

    private val wishlistArea: View by lazy { rootView!!.findViewById<View>(R.id.wishlistArea) }
    val wishlistEditButton: View by lazy { rootView!!.findViewById<View>(R.id.wishlistEditButton) }
    /**
     * Builds the three wishlist preview cards from card1 to card3. Index i shows the i-th wishlist
     * entry.
     */
    val wishlistCards: List<CardSmall> by lazy { (1..3).map { rootView!!.findViewById<CardSmall>(getIdResourceId("card$it")) } }
    val wishlistTextViewTop: TextView by lazy { rootView!!.findViewById<TextView>(R.id.wishlistTextViewTop) }
    val wishlistTextViewBottom: TextView by lazy { rootView!!.findViewById<TextView>(R.id.wishlistTextViewBottom) }
    val wishlistTutorialArea: ConstraintLayout by lazy { rootView!!.findViewById<ConstraintLayout>(R.id.wishlistTutorialArea) }
    val wishlistTutorialCards: List<ImageView> by lazy { (1..3).map { rootView!!.findViewById<ImageView>(getIdResourceId("wishlistTutorialCard$it")) } }
    val wishlistTutorialTextView: TextView by lazy { rootView!!.findViewById<TextView>(R.id.wishlistTutorialTextView) }

    val channelsButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.channelsButton) }
    val friendsButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.friendsButton) }
    val codeButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.codeButton) }
    val randomButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.randomButton) }

    val channelsShadow: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.channelsShadow) }
    val friendsShadow: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.friendsShadow) }
    val codeShadow: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.codeShadow) }
    val randomShadow: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.randomShadow) }

    /**
     * Holds the single inflated layout for the life of this fragment instance. It is kept across
     * view recreation, so inflation and button setup happen only once.
     */
    var rootView: View? = null
        private set

    // MARK: - View refresh

    private fun refreshSections() {
        // Redraws every section from current state. The rating is formatted with formatDecimals(2,
        // 2) before the three sections are rebuilt.
        tradingRating.text = AppComponents.tradingHelper.rating.formatDecimals(2, 2)
        updateMessageSection()
        updateFiltersSection()
        updateWishlistSection()
    }

    // MARK: - Menu interaction

    private fun attachTouchListeners() {
        // The two lists are parallel. A button's tag value indexes into shadows, so each button's
        // tag must equal its position here (0 to 3), or the wrong shadow moves.
        val menuButtons = listOf(channelsButton, friendsButton, codeButton, randomButton)
        val shadows = listOf(channelsShadow, friendsShadow, codeShadow, randomShadow)

        for (v in menuButtons) {
            v.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (view == null || event == null) return false
                    val inside = view.hitTest(event)
                    val index = view.getTagValue()
                    // A missing or non-Boolean is_animating tag counts as not animating. While it
                    // is true, press and drag feedback is skipped but the event is still consumed.
                    val isAnimating = view.getTag(R.id.is_animating) as? Boolean ?: false

                    // A press, or a drag that is still inside the button, shrinks the button and
                    // its shadow to 97% and switches the gradient to the pressed colour. Returning
                    // true keeps the gesture's later events coming to this listener.
                    if (event.isActionDown() || (event.isActionMove() && inside)) {
                        if (!isAnimating) {
                            view.scaleTo(0.97f, 70)
                            shadows[index].scaleTo(0.97f, 70)
                            (view as RoundedView).getChildAt(0).let {
                                (it as GradientView).setGradientColors(parseColor("#FA2061"), parseColor("#FA2061"))
                            }
                        }
                        return true
                    }

                    // Release and cancel always restore full size and the normal gradient, even
                    // mid-animation, so a button is never left in its pressed look.
                    if (event.isActionUp() || event.isActionCancel()) {
                        view.scaleTo(1f, 70)
                        shadows[index].scaleTo(1f, 70)
                        (view as RoundedView).getChildAt(0).let {
                            (it as GradientView).setGradientColors(parseColor("#1D262C"), parseColor("#2C3740"))
                        }
                        // The click fires only when the finger lifts inside the button. A cancel,
                        // or a lift after dragging out, just resets the visuals.
                        if (inside && !event.isActionCancel()) {
                            ClickSoundPlayer.playClickSound()
                            HapticHelper.vibrate()
                            handleMenuClick(view)
                        }
                        return true
                    }

                    // Dragging off the button undoes the pressed look. The gesture stays consumed,
                    // so moving back inside presses it again through the branch above.
                    if (event.isActionMove() && !inside) {
                        if (!isAnimating) {
                            view.scaleTo(1f, 70)
                            shadows[index].scaleTo(1f, 70)
                            (view as RoundedView).getChildAt(0).let {
                                (it as GradientView).setGradientColors(parseColor("#1D262C"), parseColor("#2C3740"))
                            }
                        }
                        return true
                    }
                    // Any other action is left unhandled.
                    return false
                }
            })
        }
    }

    private fun handleMenuClick(v: View) {
        // Sets the same difficulty for all four buttons before branching. For every button but
        // random, it also sets the trading mode before the dialog or matchmaking call that
        // follows.
        FilterSettings.setDifficulty(GameMode.tradingRandom)
        when (v) {
            channelsButton -> {
                AppComponents.tradingHelper.setMode(TradingManager.TradingMode.channels)
                TradingChannelsDialog.show()
            }
            friendsButton -> {
                AppComponents.tradingHelper.setMode(TradingManager.TradingMode.friends)
                MyApplication.gamesHelper.selectOpponents()
            }
            codeButton -> {
                AppComponents.tradingHelper.setMode(TradingManager.TradingMode.code)
                DialogTradingCode.show()
            }
            randomButton -> {
                // The first random tap only shows the online guidelines tutorial, with no mode set
                // and no search started. Once the preference flag is true, the tap sets random
                // mode and starts matchmaking.
                if (!PrefsStore.getBoolean(PrefKey.seenOnlineGuidelinesTutorial)) {
                    AppComponents.dialogTutorial.show(TutorialDialog.TutorialType.onlineGuidelinesTutorial)
                } else {
                    AppComponents.tradingHelper.setMode(TradingManager.TradingMode.random)
                    MyApplication.gamesHelper.findRandomMatch2()
                }
            }
        }
    }

    // MARK: - Section updates

    fun updateMessageSection() {
        // Picks one of three states in order. First, a message was never set, so a pink tutorial
        // prompt shows. Next, a saved message that is null or empty shows a grey "NO MESSAGE".
        // Otherwise the saved text is shown. Each branch toggles messageTextView and
        // messageTutorialTextView in opposite directions.
        when {
            !PrefsStore.getBoolean(PrefKey.tradingDidSetMessage) -> {
                messageTextView.setGoneOrVisible(true)
                messageTutorialTextView.setGoneOrVisible(false)
                messageTutorialTextView.text = "YOU CAN ADD A TRADING MESSAGE HERE"
                messageTutorialTextView.setTextWithAnimatedGradient(parseColor("#FA2060"))
            }
            PrefsStore.getString(PrefKey.tradingMessage).isNullOrEmpty() -> {
                messageTextView.setGoneOrVisible(true)
                messageTutorialTextView.setGoneOrVisible(false)
                messageTutorialTextView.text = "NO MESSAGE"
                messageTutorialTextView.setTextWithAnimatedGradient(parseColor("#AEB2B6"))
            }
            else -> {
                messageTextView.setGoneOrVisible(false)
                messageTutorialTextView.setGoneOrVisible(true)
                messageTextView.text = PrefsStore.getString(PrefKey.tradingMessage)
            }
        }
    }

    /**
     * Uses the same three-state order as the message section: a tutorial prompt if filters were
     * never set, "NO FILTERS SELECTED" if the filter set is empty, and otherwise one filter drawn
     * per circle.
     */
    fun updateFiltersSection() {
        when {
            !PrefsStore.getBoolean(PrefKey.tradingDidSetFilters) -> {
                filtersCircles.forEach { it.setGoneOrVisible(true) }
                // Tutorial and empty states differ only in the placeholder drawable and the prompt
                // text and colour.
                filtersTutorialCircles.forEach { it.loadImage(R.drawable.trading_menu_filters_circle_tutorial) }
                filtersTutorialArea.setGoneOrVisible(false)
                filtersTutorialTextView.text = "TELL OTHERS WHAT YOU ARE LOOKING FOR"
                filtersTutorialTextView.setTextWithAnimatedGradient(parseColor("#FA2060"))
            }
            AppComponents.tradingHelper.filters.isEmpty() -> {
                filtersCircles.forEach { it.setGoneOrVisible(true) }
                filtersTutorialCircles.forEach { it.loadImage(R.drawable.trading_menu_filters_circle) }
                filtersTutorialArea.setGoneOrVisible(false)
                filtersTutorialTextView.text = "NO FILTERS SELECTED"
                filtersTutorialTextView.setTextWithAnimatedGradient(parseColor("#AEB2B6"))
            }
            else -> {
                filtersCircles.forEach { it.setGoneOrVisible(false) }
                filtersTutorialArea.setGoneOrVisible(true)

                // A club filter makes a league filter redundant, so the league pair is dropped
                // before layout. For example, [leagueId, clubId, rating] becomes [clubId, rating]
                // and fills only circles 0 and 1.
                val filters = AppComponents.tradingHelper.filters.asPairs()
                if (filters.any { it.first == "clubId" }) {
                    filters.removeAll { it.first == "leagueId" }
                }

                // Every circle is blanked first, so a circle left unused after the filter count
                // drops does not keep a stale badge or label.
                filtersCircles.forEach {
                    (it.getChildAt(0) as ImageView).loadImage(0)
                    (it.getChildAt(1) as TextView).text = ""
                }

                // Pair i goes into circle i. Club, league and nation show a badge resolved by
                // name, such as club_large_<id>. Rating shows its value with a superscript plus,
                // so 85 becomes "85⁺". Position shows its text, and any other key leaves the
                // circle blank.
                filters.forEachIndexed { idx, (key, value) ->
                    when (key) {
                        "clubId" -> (filtersCircles[idx].getChildAt(0) as ImageView).loadImage(getDrawableResId("club_large_$value"))
                        "rating" -> (filtersCircles[idx].getChildAt(1) as TextView).text = "$value⁺"
                        "color" -> {
                            (filtersCircles[idx].getChildAt(0) as ImageView).loadImage(
                                listOf(
                                    "ALL SILVER" to R.drawable.cards_type_silver,
                                    "ALL GOLD" to R.drawable.cards_type_gold,
                                    "ALL SPECIAL" to R.drawable.cards_type_special,
                                    "ALL UCL" to R.drawable.cards_type_ucl
                                ).firstOrNull { it.first == value }?.second ?: getDrawableResId("${value}_small")
                            )
                        }
                        "position" -> (filtersCircles[idx].getChildAt(1) as TextView).text = value
                        "leagueId" -> (filtersCircles[idx].getChildAt(0) as ImageView).loadImage(getDrawableResId("league_large_$value"))
                        "nationId" -> (filtersCircles[idx].getChildAt(0) as ImageView).loadImage(getDrawableResId("nation_large_$value"))
                    }
                }
            }
        }
    }

    /**
     * Uses the same three-state order as the other sections. In the content state it shows up to
     * three wishlist cards plus a two-line caption.
     */
    fun updateWishlistSection() {
        when {
            !PrefsStore.getBoolean(PrefKey.tradingDidSetWishlist) -> {
                wishlistCards.forEach { it.setGoneOrVisible(true) }
                // The tutorial images are reloaded only when switching into this state, which the
                // current prompt text reveals. A repeat refresh in the same state skips the image
                // loads.
                if (wishlistTutorialTextView.text != "CHOOSE SPECIFIC CARDS YOU NEED") {
                    wishlistTutorialCards.forEach { it.loadImage(R.drawable.trading_menu_card_tutorial) }
                }
                wishlistTextViewTop.text = ""
                wishlistTextViewBottom.text = ""
                wishlistTutorialArea.setGoneOrVisible(false)
                wishlistTutorialTextView.text = "CHOOSE SPECIFIC CARDS YOU NEED"
                wishlistTutorialTextView.setTextWithAnimatedGradient(parseColor("#FA2060"))
            }
            AppComponents.tradingHelper.wishlist.isEmpty() -> {
                wishlistCards.forEach { it.setGoneOrVisible(true) }
                if (wishlistTutorialTextView.text != "WISHLIST IS EMPTY") {
                    wishlistTutorialCards.forEach { it.loadImage(R.drawable.trading_menu_card) }
                }
                wishlistTextViewTop.text = ""
                wishlistTextViewBottom.text = ""
                wishlistTutorialArea.setGoneOrVisible(false)
                wishlistTutorialTextView.text = "WISHLIST IS EMPTY"
                wishlistTutorialTextView.setTextWithAnimatedGradient(parseColor("#AEB2B6"))
            }
            else -> {
                wishlistCards.forEach { it.setGoneOrVisible(false) }
                // With three or fewer entries the caption reads "ADD / MORE". With more, it counts
                // the hidden ones. For example, a wishlist of 5 gives "AND / 2 MORE".
                wishlistTextViewTop.text = if (AppComponents.tradingHelper.wishlist.size <= 3) "ADD" else "AND"
                wishlistTextViewBottom.text = if (AppComponents.tradingHelper.wishlist.size <= 3) "MORE" else "${AppComponents.tradingHelper.wishlist.size - 3} MORE"
                wishlistTutorialArea.setGoneOrVisible(true)

                // When the first three wishlist ids already match the ids shown on the cards, the
                // cards are left as they are. This avoids rebuilding them on every refresh.
                val top3 = AppComponents.tradingHelper.wishlist.take(3)
                if (top3 != wishlistCards.map { it.player.id }) {
                    // Slots beyond the wishlist size are cleared and given the empty-card
                    // background. For example, a 2-entry wishlist fills cards 0 and 1 and empties
                    // card 2.
                    for (i in 0..2) {
                        if (i < top3.size) {
                            // findByIdOrNew still yields a Player for an id it cannot find, so the
                            // card is always set.
                            wishlistCards[i].set(Player.findByIdOrNew(top3[i]))
                        } else {
                            wishlistCards[i].clear()
                            wishlistCards[i].bottomCard.loadImage(R.drawable.trading_menu_card_empty_background)
                        }
                    }
                }
            }
        }
    }

    // MARK: - Fragment lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.setCurrentScreen("tradingMenu")
        // Inflation, touch wiring and setupButtons run only the first time. Later calls reuse the
        // cached layout, so listeners are not attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trading_menu, container, false)
            rootView!!.clearTouchListener()
            setupButtons()
        }
        // The app chrome is reconfigured on every call, since another screen may have changed the
        // action bar, banner or bars.
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.topBar.refresh()
        MainActivity.bottomBar.hide()
        // When returning with the filters or wishlist dialog still open, its view's visibility is
        // re-applied so it stays in place over the rebuilt screen.
        if (TradingFiltersDialog.visible) {
            TradingFiltersDialog.instance.dialog.setGoneOrVisible(false)
        }
        if (DialogTradingWishlist.companion.isShowing()) {
            DialogTradingWishlist.companion.instance.dialog.setGoneOrVisible(false)
        }
        // Sections are refreshed on every call so edits made in dialogs appear. The loading
        // overlay fades only after the view wait and the top bar update.
        refreshSections()
        AppUtils.waitForView()
        MainActivity.topBar.update()
        MainActivity.loadingView.fadeOut()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu would never run and the trading menu items would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.trading_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item shows the online guidelines, whatever item was tapped.
        AppComponents.dialogTutorial.show(TutorialDialog.TutorialType.onlineGuidelinesTutorial)
        return super.onOptionsItemSelected(item)
    }

    // MARK: - Button setup
    fun setupButtons() {
        // Wires the four mode buttons, then gives each edit button a scaling tap listener. Every
        // tap routes through routeTutorialClick with the tapped view.
        attachTouchListeners()
        listOf(messageEditButton, filtersEditButton, wishlistEditButton).forEach {
            it.setTapHandler(ScaleImageTouchListener(
                0.95f, 0.5f, null,
                true,
                true,
                { routeTutorialClick(it) }
            ))
        }
    }

    /**
     * Maps each edit button to the dialog that edits its section. Any other view does nothing.
     */
    private fun routeTutorialClick(v: View) {
        when (v) {
            messageEditButton -> TradingMessageView.showInstance()
            filtersEditButton -> TradingFiltersDialog.show()
            wishlistEditButton -> DialogTradingWishlist.companion.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cached layout from its old container. The next onCreateView can then return
        // the same view without it still having a parent.
        rootView!!.removeFromParent()
    }
}
