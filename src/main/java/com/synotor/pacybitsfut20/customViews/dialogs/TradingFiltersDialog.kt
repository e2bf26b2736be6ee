/*
 * Shows an overlay with six filter buttons, in the order nation, league, club, card type, position
 * and rating, and a one-line summary of the trading menu's shared filter object. show() copies the
 * filter into each button's tag, label and icon and then animates the dialog in. Tapping an unset
 * button opens that filter's picker fragment, and tapping a set button calls clearFilter;
 * setFilter applies a chosen value. Both setFilter and clearFilter save the whole filter to
 * PrefsStore and rebuild the message. Each button's children are read by position: 0 is the
 * backing image, 1 the label and 2 the chosen value's icon.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.sbc.TeamNames
import com.synotor.pacybitsfut20.screens.ScreenType
import com.synotor.pacybitsfut20.screens.logScreen
import com.synotor.pacybitsfut20.tradingMenuFragment
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.bounceScale
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.index
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.isHidden
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import java.util.Locale

/**
 * The default context lets the companion's lazy instance be built with no arguments; init inflates
 * the layout straight into this view.
 */
class TradingFiltersDialog(context: Context = MainActivity.accessor.activity) : ConstraintLayout(context) {

    /**
     * Lazy lookups are needed because property initializers run before init inflates the layout,
     * so an eager findViewById would find nothing.
     */
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    /**
     * List index i holds the view with id "button{i+1}", so index 0 is button1 and index 5 is
     * button6; every when over a button number relies on this order.
     */
    val buttons: List<ConstraintLayout> by lazy { List(6) { findViewById<ConstraintLayout>(getIdResourceId("button${it + 1}")) } }
    val shadows: List<ImageView> by lazy { List(6) { findViewById<ImageView>(getIdResourceId("shadow${it + 1}")) } }
    val message: TextView by lazy { findViewById<TextView>(R.id.message) }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_trading_filters, this)
        // Tapping outside the dialog, on the dim background, closes it.
        setOnClickAction(background) { hide() }
        setupTouchListeners()
    }

    /**
     * Picks the icon for the chosen value by building a drawable name; the unset value ("-1" for
     * id and rating filters, "ANY" for type and position) gives resource 0. For example, nation 14
     * gives "nation_large_14" and rating 80 gives "trading_filters_ic_80".
     */
    private fun updateButtonIcon(button: Int, value: String) {
        when (button) {
            0 -> setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, if (value != "-1") getDrawableResId("nation_large_$value") else 0)
            1 -> setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, if (value != "-1") getDrawableResId("league_large_$value") else 0)
            2 -> setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, if (value != "-1") getDrawableResId("club_large_$value") else 0)
            3 -> {
                // The four "ALL ..." card types have fixed drawables, and any other type value is
                // looked up as "{value}_small".
                val resId =
                    if (value != "ANY") when (value) {
                        "ALL SILVER" -> R.drawable.cards_type_silver
                        "ALL GOLD" -> R.drawable.cards_type_gold
                        "ALL SPECIAL" -> R.drawable.cards_type_special
                        "ALL UCL" -> R.drawable.cards_type_ucl
                        else -> getDrawableResId("${value}_small")
                    }
                    else 0
                setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, resId)
            }
            // Position names are lowercased to build the drawable name, so "ST" gives
            // "trading_filters_ic_st".
            4 -> setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, if (value != "ANY") getDrawableResId("trading_filters_ic_${value.lowercase(Locale.getDefault())}") else 0)
            5 -> setImageResourceSafe(buttons[button].getChildAt(2) as ImageView, if (value != "-1") getDrawableResId("trading_filters_ic_$value") else 0)
        }
    }

    /**
     * A tap toggles the filter: a button whose is_selected tag is true is cleared, and otherwise
     * the matching picker fragment opens.
     */
    private fun handleButtonTap(button: View) {
        val i = button.index
        if (buttons[i].getTag(R.id.is_selected) == true) {
            clearFilter(i)
        } else {
            logScreen(ScreenType.tradingFilters)
            // Clubs can only be picked once a league is set
            if (i == 2 && tradingMenuFragment.filter.leagueId == -1) {
                MainActivity.accessor.showToast("Choose the league first", 0)
            } else {
                // The fragment name is chosen by button index, so this list must keep the same
                // order as buttons.
                AppHelpers.openFragment(listOf("sbNations", "sbLeagues", "sbClubs", "sbTypes", "sbPositions", "sbRatings")[i])
                // After a delay of 5, setGoneOrVisible(true) is called on the shared dialog
                // instance once the picker has been opened.
                AppHelpers.runDelayed(5) { instance.setGoneOrVisible(true) }
            }
        }
    }

    /**
     * Undoes a selection on screen: the label is made visible from alpha 0 and popped back in,
     * while the value icon shrinks to 0.5 (with overshoot 0).
     */
    private fun hideButtonLabel(button: Int) {
        buttons[button].getChildAt(1).alpha = 0f
        buttons[button].getChildAt(1).setInvisible(false)
        buttons[button].getChildAt(1).scalePop(0.5f, 300, 100, 0f)
        buttons[button].getChildAt(2).bounceScale(0.5f, 300, alpha = 0f)
    }

    /**
     * Reloads every button from the filter. The pairs must follow button order, since index i of
     * this list drives button i.
     */
    private fun updateFilters() {
        val f = tradingMenuFragment.filter
        val filters = listOf(f.nationId to "nationId", f.leagueId to "leagueId", f.clubId to "clubId", f.color to "color", f.position to "position", f.rating to "rating")
        repeat(6) { i ->
            val label = buttons[i].getChildAt(1) as ImageView
            val button = buttons[i].getChildAt(2) as ImageView
            val key = filters[i].second
            val value = filters[i].first.toString()
            // The label is hidden only when a value is set, meaning the value is neither "-1" nor
            // "ANY".
            label.setInvisible(value != "-1" && value != "ANY")
            // is_selected mirrors the label's hidden state, so it is true only for set filters;
            // handleButtonTap reads it to choose between clearing and picking.
            buttons[i].setTag(R.id.is_selected, label.isHidden())
            // Position and rating icons are tinted gray, while flag, badge and card type icons
            // keep their own colors; setFilter applies the same rule.
            if (key == "rating" || key == "position") {
                button.tintImage(parseColor("#6C737B"))
            } else {
                button.clearColorFilter()
            }
            updateButtonIcon(i, value)
        }
        updateMessage()
    }

    /**
     * Builds the summary in a fixed order: rating, type, position or "CARDS", then "FROM" and the
     * team names. For example, rating 85, a type labelled "ALL GOLD", position ST and only a
     * league set gives "85+ GOLD ST FROM <LEAGUE NAME>". An empty filter shows a gray "...".
     */
    private fun updateMessage() {
        val f = tradingMenuFragment.filter
        if (f.isEmpty()) {
            message.text = "..."
            applyTextColor(message, parseColor("#92979A"))
        } else {
            applyTextColor(message, Color.WHITE)
            message.text = ""
            if (f.rating != -1) message.text = "${f.rating}+ "
            // Only the first "ALL " is stripped from the type's label, so "ALL GOLD" reads as
            // "GOLD".
            if (f.color != "ANY") message.text = "${message.text}${MyApplication.miscHelper.getLabel(f.color).replace("ALL ", "")} "
            message.text = "${message.text}${if (f.position == "ANY") "CARDS " else "${f.position} "}"
            if (f.nationId != -1 || f.leagueId != -1 || f.clubId != -1) message.text = "${message.text}FROM "
            // The "&" is added only when a league or club name will follow. A name missing from
            // TeamNames adds nothing.
            if (f.nationId != -1) message.text = "${message.text}${TeamNames.instance.names["nation_${f.nationId}"]?.uppercase(Locale.getDefault()) ?: ""} ${if (f.leagueId != -1 || f.clubId != -1) "& " else ""}"
            // When both are set, the club wins over the league, so at most one of the two names
            // appears after the nation.
            message.text = "${message.text}${
                when {
                    f.clubId != -1 -> TeamNames.instance.names["club_${f.clubId}"]?.uppercase(Locale.getDefault()) ?: ""
                    f.leagueId != -1 -> TeamNames.instance.names["league_${f.leagueId}"]?.uppercase(Locale.getDefault()) ?: ""
                    else -> ""
                }
            }"
        }
    }

    /**
     * Gives every button the same press behavior: scale and tint while held, restore on release,
     * and act only on a release inside the button.
     */
    private fun setupTouchListeners() {
        buttons.forEach { button ->
            button.setTapHandler(object : TouchFeedbackListener {
                override fun onTouch(
                    buttonView: View?,
                    motionEvent: MotionEvent?
                ): Boolean {
                    return if (buttonView != null && motionEvent != null) {
                        val insideView = buttonView.hitTest(motionEvent)
                        val i = buttonView.index
                        // The press look is applied only when this view's is_animating tag isn't
                        // true; a missing tag counts as false.
                        val selected = (buttonView.getTag(R.id.is_animating) as? Boolean) ?: false
                        when {
                            // A down event vibrates once. A move that stays inside re-applies the
                            // press look, so moving back onto the button shows it pressed again.
                            motionEvent.isActionDown || (motionEvent.isActionMove && insideView) -> {
                                if (motionEvent.isActionDown) HapticHelper.vibrate()
                                if (!selected) {
                                    buttonView.scalePop(0.97f, 70)
                                    shadows[i].scalePop(0.93f, 70)
                                    ((buttonView as ConstraintLayout).getChildAt(0) as ImageView).tintImage(parseColor("#54FFFA"))
                                    (buttonView.getChildAt(1) as ImageView).tintImage(parseColor("#191F23"))
                                }
                                true
                            }
                            motionEvent.isActionUp || motionEvent.isActionCancel -> {
                                // Released: always restore the idle look
                                buttonView.scalePop(1f, 70)
                                shadows[i].scalePop(1f, 70)
                                ((buttonView as ConstraintLayout).getChildAt(0) as ImageView).tintImage(parseColor("#F4F4F5"))
                                (buttonView.getChildAt(1) as ImageView).tintImage(parseColor("#CCCDCF"))
                                // A cancel, or a release outside the button, only restores the
                                // look; the click sound and the tap action need an up event inside
                                // it.
                                if (insideView && !motionEvent.isActionCancel) {
                                    ClickSoundPlayer.playClickSound()
                                    handleButtonTap(buttonView)
                                }
                                true
                            }
                            // Moving off the button restores the idle look but keeps the gesture,
                            // so a later up outside the button does nothing.
                            motionEvent.isActionMove && !insideView -> {
                                if (!selected) {
                                    buttonView.scalePop(1f, 70)
                                    shadows[i].scalePop(1f, 70)
                                    ((buttonView as ConstraintLayout).getChildAt(0) as ImageView).tintImage(parseColor("#F4F4F5"))
                                    (buttonView.getChildAt(1) as ImageView).tintImage(parseColor("#CCCDCF"))
                                }
                                true
                            }
                            else -> {
                                // Returning false lets other actions, such as extra pointers, go
                                // unhandled.
                                false
                            }
                        }
                    } else false
                }
            })
        }
    }

    /**
     * The visible flag is set first. Buttons and shadows start at alpha 0 so that the staggered
     * animations below reveal them.
     */
    fun show() {
        visible = true
        buttons.forEach { it.alpha = 0f }
        shadows.forEach { it.alpha = 0f }
        updateFilters()
        showDialog(dialog, background, AnimationType.slide)
        // Each button pops in 50 after the one before it: button 0 starts at delay 200 and button
        // 5 at 450.
        buttons.forEachIndexed { i, button ->
            button.scalePop(0.5f, 300, 200 + i * 50, 1f)
        }
        // Shadows are marked is_animating, fade in 100 later than their buttons (300 + 50·i) and
        // scale from 0.5 to 1 with a slight overshoot.
        shadows.forEachIndexed { i, it ->
            it.setTag(R.id.is_animating, true)
            it.fadeIn(300, 300 + i * 50)
            it.scaleX = 0.5f
            it.scaleY = 0.5f
            it.scaleTo(1f, 300, 200 + 50 * i, OvershootInterpolator(1f))
        }
    }

    /**
     * Resets one filter to its unset value and hides its icon. Clearing the league also clears a
     * set club, since clubs are chosen within a league.
     */
    fun clearFilter(button: Int) {
        buttons[button].setTag(R.id.is_selected, false)
        hideButtonLabel(button)
        when (button) {
            0 -> tradingMenuFragment.filter.nationId = -1
            1 -> {
                tradingMenuFragment.filter.leagueId = -1
                // A club only makes sense together with its league
                if (tradingMenuFragment.filter.clubId != -1) {
                    tradingMenuFragment.filter.clubId = -1
                    buttons[2].setTag(R.id.is_selected, false)
                    hideButtonLabel(2)
                }
            }
            2 -> tradingMenuFragment.filter.clubId = -1
            3 -> tradingMenuFragment.filter.color = "ANY"
            4 -> tradingMenuFragment.filter.position = "ANY"
            5 -> tradingMenuFragment.filter.rating = -1
        }
        // Saving before the refreshes means the stored query always matches what the menu then
        // shows.
        PrefsStore.instance.putValue(tradingMenuFragment.filter, PrefKey.tradingFiltersQuery)
        updateMessage()
        tradingMenuFragment.updateFiltersSection()
    }

    /**
     * value must be an Int for buttons 0, 1, 2 and 5 and a String for 3 and 4, or the cast throws.
     * The trading menu fragment is opened before the filter changes.
     */
    fun setFilter(button: Int, value: Any) {
        AppHelpers.openFragment("tradingMenu")
        when (button) {
            0 -> tradingMenuFragment.filter.nationId = value as Int
            1 -> tradingMenuFragment.filter.leagueId = value as Int
            2 -> tradingMenuFragment.filter.clubId = value as Int
            3 -> tradingMenuFragment.filter.color = value as String
            4 -> tradingMenuFragment.filter.position = value as String
            5 -> tradingMenuFragment.filter.rating = value as Int
        }
        buttons[button].setTag(R.id.is_selected, true)
        // Resets the scale of all three children so that animations left from hideButtonLabel
        // don't carry over.
        repeat(3) { buttons[button].getChildAt(it).setUniformScale(1f) }
        buttons[button].getChildAt(1).alpha = 1f
        buttons[button].getChildAt(2).alpha = 0f
        updateButtonIcon(button, value.toString())
        // Buttons 0 to 3 show full-color icons, and position and rating icons are tinted gray, as
        // in updateFilters.
        if (button <= 3) {
            (buttons[button].getChildAt(2) as ImageView).clearColorFilter()
        } else {
            (buttons[button].getChildAt(2) as ImageView).tintImage(parseColor("#6C737B"))
        }
        // The label bounces out and is made invisible only when that animation ends, while the
        // icon pops in from alpha 0 after a delay of 100.
        buttons[button].getChildAt(1).bounceScale(0.5f, 300, alpha = 0f, onEnd = {
            buttons[button].getChildAt(1).setInvisible(true)
        })
        buttons[button].getChildAt(2).scalePop(0.5f, 300, 100, 0f)
        // Records that the user has set a filter at least once.
        PrefsStore.instance.putValue(true, PrefKey.tradingDidSetFilters)
        // Choosing a league while a club is set drops the club. clearFilter(2) then saves the
        // filter and refreshes the message itself, so this branch doesn't repeat those steps.
        if (button != 1 || tradingMenuFragment.filter.clubId == -1) {
            PrefsStore.instance.putValue(tradingMenuFragment.filter, PrefKey.tradingFiltersQuery)
            updateMessage()
        } else {
            clearFilter(2)
        }
    }

    // The position picker sets the position filter (button 4) under this name.
    fun setFilterValue(button: Int, value: Any) = setFilter(button, value)

    /**
     * Clears the visible flag and slides the dialog out. This runs for a background tap as well as
     * for direct calls.
     */
    fun hide() {
        visible = false
        hideDialog(dialog, background, AnimationType.slide)
    }

    companion object {

        /**
         * One shared dialog, created on first use with the main activity as its context;
         * handleButtonTap and show() both go through it.
         */
        val instance by lazy { TradingFiltersDialog() }

        /**
         * Only show() and hide() change this flag, and other code can read it but not set it.
         */
        var visible = false
            private set

        fun show() = instance.show()

        // Java adapters reach the companion under this name.
        @JvmField val companion = this
    }
}

// alpha and onEnd are util's overshoot and completion.
private fun View.bounceScale(finalScale: Float, duration: Number, alpha: Float, onEnd: () -> Unit = {}) =
    bounceScale(finalScale, duration, overshoot = alpha, completion = onEnd)

// The trading menu's filters are the trading manager's (saved as tradingFiltersQuery).
private val com.synotor.pacybitsfut20.fragments.trading.TradingMenuFragment.filter get() = com.synotor.pacybitsfut20.AppComponents.getTradingHelper().filters
