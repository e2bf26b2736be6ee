/*
 * Shows a five-row panel from which the player picks one card, with some behaviour that differs
 * between the "draft" and "onlineDraft" screens. show() themes the panel from the card style,
 * fills the rows from cardsHelper.players, attaches itself to the main root layout if needed,
 * slides in and reveals the rows one after another. hide() slides it out and, 250 ms later,
 * detaches it and reports the close. A blocking view over the rows stops taps during the
 * slide-out, and on the online draft it also covers the rows while filterOne is Side.right. show()
 * marks the dialog open in gamesHelper, and hide() clears the global isPickingPlayer flag.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.filterOne
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.isPickingPlayer
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.idResourceId
import com.synotor.pacybitsfut20.util.isInvisible
import com.synotor.pacybitsfut20.util.isTouchable
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setBgColor
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.translateX

/**
 * The default context is the application, but init inflates the layout through
 * MainActivity.mainActivity's inflater.
 */
class DialogChoosePlayer @JvmOverloads constructor(context: Context = MyApplication.instance) : LinearLayout(context) {
    /**
     * Finds the views with ids row1 to row5 by name. Because the lookup is lazy, it runs on first
     * use, after init has inflated the layout, and not at construction.
     */
    val rows: List<RowChoosePlayer> by lazy {
        Array(5) { findViewById<RowChoosePlayer>("row${it+1}".idResourceId) }.toList()
    }
    val rowBackgrounds: List<RoundedView> by lazy {
        Array(5) { findViewById<RoundedView>("rowBackground${it+1}".idResourceId) }.toList()
    }
    val dialogBackground: View by lazy { findViewById<View>(R.id.dialogBackground) }
    val header: ImageView by lazy { findViewById<ImageView>(R.id.header) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val timerArea: View by lazy { findViewById<View>(R.id.timerArea) }
    val blockingView: View by lazy { findViewById<View>(R.id.blockingView) }
    /**
     * Cleared to false on every show().
     */
    var firstPlayerPicked = false

    /**
     * Row highlight colors stay -1 until updateTheme() sets them for the current card style.
     * updateTheme stores them but does not apply them itself.
     */
    var highlightedRowBackgroundColor = -1
    var highlightedRowBrushColor = -1
    var highlightedRowTextColor = -1

    init {
        LayoutInflater.from(MainActivity.mainActivity)
            .inflate(R.layout.dialog_choose_player, this)

        // Taps that reach the blocking view are swallowed; only on the onlineDraft screen do they
        // also show a wait message.
        blockingView.setOnClickListener {
            if (MainActivity.currentScreen == "onlineDraft") MainActivity.showToast("Please wait for your turn", 0)
        }
    }
    /**
     * Each row starts later than the one above it: with a 250 ms base and a 600 ms stagger, the
     * third row (index 2) starts at 250 + 2 × 600 = 1450 ms. Each row's running view animation is
     * cancelled and the row is made untouchable before its card is shown.
     */
    private fun animateRowsIn() {
        val stagger = 600L
        val startDelay = 250L
        rows.forEachIndexed { index, row ->
            row.animate().cancel()
            row.isTouchable = false
            row.showCard(startDelay + index * stagger)
        }
    }

    fun show() {
        updateTheme()
        populateRows()

        // The timer area is hidden only on the offline "draft" screen.
        timerArea.visibility = if (MainActivity.currentScreen == "draft") GONE else VISIBLE
        firstPlayerPicked = false
        MyApplication.gamesHelper.setDialogChoosePlayerClosed(false)
        // The blocking view is visible, and so blocks the rows, only when the screen is
        // onlineDraft and filterOne is Side.right; every other case hides it.
        blockingView.isInvisible =
            MainActivity.currentScreen != "onlineDraft" || filterOne != Side.right

        // The dialog adds itself only when it is detached, because adding a view that already has
        // a parent throws.
        if (parent == null) MainActivity.mainActivity.rootLayout.addView(this)

        // Moves the dialog from the screen width back to 0, so it enters from the right edge.
        translateX(ScreenUtils.screenWidth, 0, 250, 0)
        animateRowsIn()
    }

    /** The name MultiplayerManager.leaveRoom2 closes this dialog by. */
    fun reset() = hide()

    fun hide() {
        // If the dialog is not attached there is nothing to animate, so only the picking flag is
        // cleared.
        if (parent == null) {
            isPickingPlayer = false
        } else {
            // The blocking view goes up first so that no row can be tapped while the panel slides
            // out.
            blockingView.visibility = View.VISIBLE
            cancelRowAnimations()
            translateX(0, ScreenUtils.screenWidth, 250, 0)
            // Runs after 250 ms, the time given to the slide-out, so the view is removed only once
            // it is off screen. The parent is checked again because the dialog may have been
            // detached in the meantime.
            Handler().postDelayed({
                if (parent != null) (parent as ViewGroup).removeView(this)
                blockingView.visibility = View.GONE
                // On the online draft with filterOne on Side.right, the close is sent as a message
                // through gamesHelper; on the offline draft the draft fragment is told instead.
                if (MainActivity.currentScreen == "onlineDraft" && filterOne == Side.right) MyApplication.gamesHelper.sendMessage(
                    "dialogChoosePlayerClosed",
                    "",
                    null
                )
                if (MainActivity.currentScreen == "draft") MainActivity.draftFragment.onChoosePlayerClosed()
                isPickingPlayer = false
            }, 250)
        }
    }

    /**
     * Row i gets player i. More than five players throws; fewer leaves the later rows showing what
     * they had before.
     */
    fun populateRows() {
        MyApplication.cardsHelper.players.forEachIndexed { index, player ->
            rows[index].set(player)
        }
    }

    /**
     * Stops both a ValueAnimator stored under R.id.value_animator and the row's view animation.
     * The as? cast gives null when no such animator is stored, and then there is nothing to
     * cancel. Rows are left untouchable.
     */
    fun cancelRowAnimations() {
        rows.forEach {
            val animator =
                it.animation.getTag(R.id.value_animator) as? ValueAnimator
            animator?.cancel()
            it.animate().cancel()
            it.isTouchable = false
        }
    }

    fun updateTheme() {
        // The title reads CHOOSE CAPTAIN only for the first pick (selectedIndex 0) on the offline
        // draft; every other case, including the online draft, reads CHOOSE PLAYER.
        title.text =
            if (MyApplication.cardsHelper.selectedIndex == 0 && MainActivity.currentScreen == "draft") "CHOOSE CAPTAIN"
            else "CHOOSE PLAYER"

        // Any card style other than normal, good or best falls into the last branch and gets the
        // header_bad image with its colors.
        when (MyApplication.cardsHelper.cardStyle) {
            "normal" -> {
                header.setImageResourceSafe(R.drawable.choose_player_header_normal)
                title.applyTextColor(parseColor("#FFFFFF"))
                dialogBackground.setBgColor(parseColor("#3A3741"))
                highlightedRowBackgroundColor = parseColor("#FCFD37")
                highlightedRowBrushColor = parseColor("#ECED32")
                highlightedRowTextColor = parseColor("#0D1218")
            }
            "good" -> {
                header.setImageResourceSafe(R.drawable.choose_player_header_good)
                title.applyTextColor(parseColor("#FFFFFF"))
                dialogBackground.setBgColor(parseColor("#595666"))
                highlightedRowBackgroundColor = parseColor("#10FCF9")
                highlightedRowBrushColor = parseColor("#0FEDEA")
                highlightedRowTextColor = parseColor("#0D1218")
            }
            "best" -> {
                header.setImageResourceSafe(R.drawable.choose_player_header_best)
                title.applyTextColor(parseColor("#F94B5C"))
                dialogBackground.setBgColor(parseColor("#0B121A"))
                highlightedRowBackgroundColor = parseColor("#FA4B5C")
                highlightedRowBrushColor = parseColor("#FA6C79")
                highlightedRowTextColor = parseColor("#FFFFFF")
            }
            else -> {
                header.setImageResourceSafe(R.drawable.choose_player_header_bad)
                title.applyTextColor(parseColor("#FFFFFF"))
                dialogBackground.setBgColor(parseColor("#677585"))
                highlightedRowBackgroundColor = parseColor("#0B121A")
                highlightedRowBrushColor = parseColor("#212B36")
                highlightedRowTextColor = parseColor("#FFFFFF")
            }
        }
    }
}
