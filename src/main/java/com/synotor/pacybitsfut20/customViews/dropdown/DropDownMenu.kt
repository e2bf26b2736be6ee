/*
 * Builds a popup menu of icon-and-label rows and runs an app action picked by the tapped row's
 * tag. Construction inflates one row per label, tags it with tagStart plus its index, and stacks
 * the rows in a vertical column that becomes the popup's content. show() places the popup at the
 * top right, pushed down by the root layout's bounds. A per-row touch listener inverts the row's
 * colours while it is pressed. On a release inside the row, the listener dismisses the popup and
 * dispatches on the tag, so each menu owns the block of tags that starts at its tagStart. setText,
 * setIcon and setCell change a row in place by index, and private extension helpers at the end
 * give the dispatch its names.
 */
package com.synotor.pacybitsfut20.customViews.dropdown

import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synotor.pacybitsfut20.Globals
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.vsHelper as bingoHelper
import com.synotor.pacybitsfut20.packBattlesFragment as draftMatchFragment
import com.synotor.pacybitsfut20.namePrompt
import com.synotor.pacybitsfut20.rewardsFragment as rewardsFragmentHelper
import com.synotor.pacybitsfut20.packBattlesSquadBuilderFragment as squadFragment
import com.synotor.pacybitsfut20.vsMatchFragment
import com.synotor.pacybitsfut20.realm.VSSquad
import com.synotor.pacybitsfut20.chemistry.RestartHandler
import com.synotor.pacybitsfut20.chemistry.ScreenshotSharer
import com.synotor.pacybitsfut20.customViews.dialogs.DialogConfirm
import com.synotor.pacybitsfut20.filter.VsManager
import com.synotor.pacybitsfut20.fragments.collections.CollectionsPlayersFragment
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesSquadBuilderFragment
import com.synotor.pacybitsfut20.fragments.trading.TradingWishlistFiltersFragment
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore.instance as PrefsStore
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.dpToPx
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.utility.SoundManager.INSTANCE as SoundManager
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.utility.ViewUtils

/**
 * texts and iconsResId are parallel lists read by the same index, so iconsResId needs at least as
 * many entries as texts. tagStart picks which block of actions the rows trigger.
 */
open class DropDownMenu(texts: List<String>, iconsResId: List<Int>, tagStart: Int) {

    /**
     * Created once per menu with the main activity as its context. init fills in its content, and
     * the other methods read rows back from contentView, so a menu keeps this one popup for its
     * whole life.
     */
    private val popupWindow = PopupWindow(MainActivity.mainActivity)
    /**
     * Bounds of the activity's root layout in screen coordinates. They are refreshed on every
     * show() and used only for the popup's vertical offset.
     */
    private var convertViewBounds: Rect? = null

    init {

        // Column that holds the rows and becomes the popup's content view, so a row's index here
        // equals its index in texts and is the position that setText and setIcon take.
        val mainLayout = LinearLayout(MyApplication.instance)
        mainLayout.layoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        mainLayout.orientation = LinearLayout.VERTICAL

        // One scan over all labels decides a single width shared by every row, so one long label
        // widens the whole menu. A label of exactly 16 characters already counts.
        var thereIs16CharText = false
        for (i in 0 until texts.count()) {
            if (texts[i].length >= 16) {
                thereIs16CharText = true
                break
            }
        }

        for (i in 0 until texts.count()) {
            // The row layout must keep the icon as child 0 and the label as child 1, because every
            // method here casts the children that way.
            val menuCell = LayoutInflater.from(mainLayout.context).inflate(R.layout.cell_drop_down, null)

            (menuCell.childAt(0) as ImageView).setImageResourceSafe(iconsResId[i])
            (menuCell.childAt(1) as TextView).text = texts[i]

            // Example: on a 1000 px wide screen the rows are 450 px wide when any label has 16 or
            // more characters and 400 px otherwise; toInt drops any fraction.
            val cellWidth = (Globals.screenWidth * if (thereIs16CharText) 0.45 else 0.40).toInt()
            // Row height is fixed, so a menu of n rows is n times 40 dp tall.
            val cellHeight = 40.dpToPx()
            menuCell.layoutParams = ConstraintLayout.LayoutParams(cellWidth, cellHeight)

            // The tag selects the action run when this cell is tapped
            menuCell.tag = tagStart + i

            // Each row gets its own listener instance, but the listener reads the tag from the
            // view it receives, so one inner class serves every row.
            menuCell.setTapHandler(CellTouchListener())

            mainLayout.addView(menuCell)
        }

        // Uses the platform dialog animation for opening and dismissing.
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        // Focusable, so the popup takes input focus while it is open.
        popupWindow.isFocusable = true
        // Wrap-content on both axes sizes the popup to the column: one row wide and the sum of the
        // row heights tall.
        popupWindow.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        popupWindow.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = mainLayout

    }

    /**
     * Exposes the popup so callers can dismiss or inspect it; the touch listener dismisses through
     * this before running an action.
     */
    fun getPopupWindow(): PopupWindow {
        return popupWindow
    }

    /**
     * position is the row's index in the order given to the constructor. The row's first child is
     * cast to ImageView, so this depends on the row layout keeping the icon first.
     */
    fun setIcon(position: Int, iconResId: Int) {
        val childAt1 = popupWindow.contentView.childAt(position)
        (childAt1.childAt(0) as ImageView)
            .setImageResourceSafe(iconResId)
    }

    /**
     * Replaces only the label; the row's tag is untouched, so the action a tap runs stays the same
     * whatever text is shown.
     */
    fun setText(position: Int, string: String) {
        val childAt1 = popupWindow.contentView.childAt(position)
        (childAt1.childAt(1) as TextView).text = string
    }

    /**
     * TOP or RIGHT gravity makes the offsets count from the top-right corner, so the popup sits
     * flush right and is pushed down by the bottom edge of the root layout's global bounds. If
     * globalBounds yields null, nothing is shown.
     */
    fun show(parent: View) {
        convertViewBounds = ViewUtils.globalBounds(MainActivity.mainActivity.rootLayout)
        convertViewBounds?.let { bounds ->
            popupWindow.showAtLocation(
                parent,
                Gravity.TOP or Gravity.RIGHT,
                0, bounds.bottom
            )
        }
    }

    /**
     * A press, or a move that stays inside, turns the row white on black. A release, a cancel or a
     * move outside restores black on white, and only a release inside runs the row's action.
     */
    inner class CellTouchListener : TouchFeedbackListener {
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {

            motionEvent?.let { e ->
                view?.let { v ->

                    val touchInside = v.hitTest(e)

                    // Returning true on the down event keeps the gesture's later move and up
                    // events coming to this listener.
                    if (e.isActionDown || (e.isActionMove && touchInside)) {
                        v.setBackgroundColor(Color.BLACK)
                        ((v.childAt(0) as ImageView)).setColorFilter(Color.WHITE)
                        ((v.childAt(1) as TextView)).setTextColor(Color.WHITE)

                        return true
                    } else if ((e.isActionUp || e.isActionCancel) || e.isActionMove && !touchInside) {
                        v.setBackgroundColor(Color.WHITE)
                        ((v.childAt(0) as ImageView)).setColorFilter(Color.BLACK)
                        ((v.childAt(1) as TextView)).setTextColor(Color.BLACK)

                        // Cancel is excluded even when the last point was inside, so a gesture
                        // taken over elsewhere never triggers an action.
                        if (touchInside && !e.isActionCancel) {
                            // Dismissal comes before the dispatch, so any prompt or screen the
                            // action opens appears with the menu already gone. A tag with no
                            // branch below still closes the menu.
                            getPopupWindow().dismiss()

                            // The tag equals tagStart plus the row index. Example: a menu built
                            // with tagStart 30 has tags 30 to 33, so its third row, index 2, gives
                            // 32 and calls sortByTotalScore.
                            when (v.tag.toInt()) {
                                10 -> MainActivity.accessor.draftFragment.finishDraft()
                                11 -> MyApplication.onlineHelper.open()
                                12 -> namePrompt.show("")
                                13 -> MyApplication.settingsHelper.open()
                                20 -> MainActivity.accessor.squadBuilderFragment.clearSquad()
                                21 -> namePrompt.show("")
                                22 -> MyApplication.settingsHelper.open()
                                30 -> MainActivity.mainActivity.savedDraftsFragment.sortByDate()
                                // TOTAL SCORE, # OF LEAGUES: sortByLeagueCount/sortByLeagues order by the combined score,
                                // sortByTotalScore/sortByscore by overallRating, which holds the leagues count.
                                31 -> MainActivity.mainActivity.savedDraftsFragment.sortByLeagueCount()
                                32 -> MainActivity.mainActivity.savedDraftsFragment.sortByTotalScore()
                                33 -> MainActivity.mainActivity.savedDraftsFragment.sortByNationCount()
                                40 -> MainActivity.mainActivity.savedSquadsFragment.sortByDate()
                                41 -> MainActivity.mainActivity.savedSquadsFragment.sortByLeagues()
                                42 -> MainActivity.mainActivity.savedSquadsFragment.sortByscore()
                                43 -> MainActivity.mainActivity.savedSquadsFragment.sortByNatons()
                                50 -> MyApplication.settingsHelper.open()
                                // The trailing lambda becomes the prompt's dismissAction through
                                // the DialogConfirm.show helper at the end; the 2 is the button
                                // count, and removeDraft is called only from that lambda.
                                51 -> MainActivity.confirmDialog.show(
                                    "DELETE DRAFT",
                                    "This operation cannot be undone. Are you sure you want to continue?",
                                    "DELETE", 2
                                ) {
                                    MainActivity.mainActivity.savedDraftFragment.removeDraft()
                                }
                                60 -> MyApplication.settingsHelper.open()
                                61 -> MainActivity.confirmDialog.show(
                                    "DELETE SQUAD",
                                    "This operation cannot be undone. Are you sure you want to continue?",
                                    "DELETE", 2
                                ) {
                                    MainActivity.mainActivity.savedSquadFragment.deleteSavedSquad()
                                }
                                100 -> MyApplication.onlineHelper.open()
                                101 -> MyApplication.settingsHelper.open()
                                // setNewSquad(true) clears AppState.settingsOpen before the
                                // builder screen is opened; tags 120 and 240 repeat the same two
                                // steps.
                                110 -> {
                                    menuFragmentHelper.apply {
                                        setNewSquad(true)
                                        open()
                                    }
                                }
                                111 -> menuFragmentHelper.openSaved()
                                112 -> MyApplication.settingsHelper.open()
                                120 -> {
                                    menuFragmentHelper.apply {
                                        setNewSquad(true)
                                        open()
                                    }
                                }
                                121 -> menuFragmentHelper.openSaved()
                                // The name prompt is pre-filled with the current VS squad's name,
                                // while tags 12 and 21 open it empty.
                                122 -> namePrompt.show(bingoHelper.currentSquad.name)
                                123 -> MainActivity.confirmDialog.show(
                                    "DELETE SQUAD",
                                    "This operation cannot be undone. Are you sure you want to continue?",
                                    "DELETE", 2
                                ) {
                                    // The squad is looked up by the current squad's id inside one
                                    // Realm write transaction. If no squad has that id, findFirst
                                    // returns null and the commit stores no change. The squads
                                    // list is then rebuilt so a deleted entry leaves the screen.
                                    Globals.realm.beginTransaction()
                                    Globals.realm.where(VSSquad::class.java)
                                        .equalTo("id", bingoHelper.currentSquad.id)
                                        .findFirst()?.deleteFromRealm()
                                    Globals.realm.commitTransaction()
                                    menuFragmentHelper.refreshSquads()
                                }
                                124 -> MyApplication.settingsHelper.open()
                                130 -> {
                                    // When the stored flag says the match is finished, quitting
                                    // needs no confirmation; otherwise the quit waits for the QUIT
                                    // prompt.
                                    if (PrefsStore.getBoolean(PrefKey.vsMatchFinished))
                                        vsMatchFragment.quitMatch()
                                    else
                                        MainActivity.confirmDialog.show(
                                            "QUIT MATCH",
                                            "Are you sure you want to quit the match?",
                                            "QUIT", 2
                                        ) {
                                            vsMatchFragment.quitMatch()
                                        }
                                }
                                131 -> MyApplication.settingsHelper.open()
                                140 -> {
                                    // Same rule as tag 130, but the finished state comes from the
                                    // online draft itself rather than from preferences.
                                    if (MainActivity.onlineDraft.isMatchFinished)
                                        MainActivity.onlineDraft.quitMatch()
                                    else
                                        MainActivity.confirmDialog.show(
                                            "QUIT MATCH",
                                            "Are you sure you want to quit the match?",
                                            "QUIT", 2
                                        ) {
                                            MainActivity.onlineDraft.quitMatch()
                                        }
                                }
                                141 -> MyApplication.settingsHelper.open()
                                170 -> MainActivity.mainActivity.collectionsClubsPlayersFragment.toggleZoom()
                                171 -> MyApplication.settingsHelper.open()
                                172 -> MainActivity.mainActivity.collectionsClubsPlayersFragment.toggleMissing()
                                180 -> MainActivity.mainActivity.collectionsNationsPlayersFragment.toggleZoom()
                                181 -> MyApplication.settingsHelper.open()
                                182 -> MainActivity.mainActivity.collectionsNationsPlayersFragment.toggleMissing()
                                190 -> MainActivity.mainActivity.rankingsFragment.showWeekly()
                                191 -> MyApplication.settingsHelper.open()
                                192 -> MainActivity.mainActivity.rankingsFragment.showAllTime()
                                200 -> MainActivity.squadBuilderFiltersFragment.toggleZoom()
                                201 -> MainActivity.squadBuilderFiltersFragment.toggleSortOrder()
                                202 -> MainActivity.squadBuilderFiltersFragment.toggleSortBy()
                                // Tags 210, 221 and 260 show this same QUIT prompt, while tag 230
                                // quits without one.
                                210 -> MainActivity.confirmDialog.show(
                                    "QUIT MATCH",
                                    "Are you sure you want to quit the match?",
                                    "QUIT", 2
                                ) {
                                    draftMatchFragment.quitMatch()
                                }
                                211 -> {
                                    val cell = v.childAt(1) as TextView
                                    // The label shows what a tap does, so "SOUND OFF" means
                                    // sound is on and this tap mutes it. Position 1 is this
                                    // cell itself because its tag is tagStart 210 plus index 1.
                                    if (cell.text == "SOUND OFF") {
                                        SoundManager.muteSound()
                                        setCell(1, "SOUND ON", R.drawable.ic_unmute)
                                    } else {
                                        SoundManager.unmuteSound()
                                        setCell(1, "SOUND OFF", R.drawable.ic_mute)
                                    }
                                }
                                212 -> MyApplication.settingsHelper.open()
                                220 -> MainActivity.confirmDialog.show(
                                    "CLEAR SQUAD",
                                    "Are you sure you want to clear the squad?",
                                    "CLEAR", 2
                                ) {
                                    // Clearing runs in this order: refresh every slot, reset the
                                    // chemistry bar, empty the selected card ids, then redraw the
                                    // formation links over the links area from the formation and
                                    // slot list.
                                    for (position in squadFragment.positions) {
                                        position.refresh()
                                    }
                                    MainActivity.chemistryView.reset()
                                    squadFragment.rating = 0
                                    squadFragment.chemistry = 0
                                    squadFragment.cardIds.clear()
                                    MyApplication.drawLinksHelper.buildFormationLinks(
                                        squadFragment.formation,
                                        squadFragment.pitchLayout as ViewGroup, squadFragment.positions
                                    )
                                }
                                221 -> MainActivity.confirmDialog.show(
                                    "QUIT MATCH",
                                    "Are you sure you want to quit the match?",
                                    "QUIT", 2
                                ) {
                                    draftMatchFragment.quitMatch()
                                }
                                222 -> MyApplication.settingsHelper.open()
                                // Unlike 210 and 221, this ends the pack battles match at once
                                // with no prompt.
                                230 -> draftMatchFragment.quitMatch()
                                231 -> MyApplication.settingsHelper.open()
                                240 -> {
                                    menuFragmentHelper.apply {
                                        setNewSquad(true)
                                        open()
                                    }
                                }
                                241 -> MyApplication.settingsHelper.open()
                                250 -> rewardsFragmentHelper.showRewards()
                                251 -> rewardsFragmentHelper.showHistory()
                                260 -> MainActivity.confirmDialog.show(
                                    "QUIT MATCH",
                                    "Are you sure you want to quit the match?",
                                    "QUIT", 2
                                ) {
                                    // One menu serves two screens. currentScreen picks the daily
                                    // bingo screen's return to menu, or else the pack battles
                                    // fragment's endMatch reached through matchFragment.
                                    if (MainActivity.currentScreen == "bingoDaily") MainActivity.mainActivity.bingoDailyFragment.returnToMenu()
                                    else MainActivity.mainActivity.matchFragment.quitMatch()
                                }
                                261 -> {
                                    // Same label-driven sound toggle as tag 211; position 1 is
                                    // again this cell, since tagStart 260 plus index 1 gives 261.
                                    val cell = v.childAt(1) as TextView
                                    if (cell.text == "SOUND OFF") {
                                        SoundManager.muteSound()
                                        setCell(1, "SOUND ON", R.drawable.ic_unmute)
                                    } else {
                                        SoundManager.unmuteSound()
                                        setCell(1, "SOUND OFF", R.drawable.ic_mute)
                                    }
                                }
                                262 -> MyApplication.settingsHelper.open()
                            }

                        }

                        return true
                    }

                }
            }

            return false
        }

    }

    /**
     * Sets the label first and the icon second on the row at position. Both go through the popup's
     * content view, so they work whether or not the popup is showing.
     */
    fun setCell(position: Int, string: String, iconResId: Int) {
        setText(position, string)
        setIcon(position, iconResId)
    }

}

// The names the menu entries act by, standing for: the screenshot share, the restart prompt, the
// confirm prompt (the activity's two-button prompt), the VS squads menu (a new squad opens the
// squad builder empty, the saved ones open the squads list, rebuilt after a delete), the VS squad
// shown, the pack battles match's quit, the trading wishlist filters' sort order and missing
// toggles, the collections players screens' zoom and missing toggles, and the pack battles squad
// builder's slots, ids and links area (its rating and chemistry show on the bar that
// chemistryView.reset() clears).
private fun ScreenshotSharer.open() = takeScreenshot()
/**
 * Lets a RestartHandler answer open(), which shows its restart confirmation.
 */
private fun RestartHandler.open() = showRestartConfirm()
/**
 * Adapts the five-argument confirm call used in the dispatch to MainActivity.promptView and passes
 * the action as dismissAction. The receiver is never read, so it makes no difference which
 * DialogConfirm it is called on.
 */
private fun DialogConfirm.show(title: String, message: String, buttonText: String, buttonsCount: Int, action: () -> Unit) =
    MainActivity.promptView.show(title, message, buttonText, buttonsCount, dismissAction = action)
/**
 * Singleton that turns the VS squad menu entries into screen changes by opening fragments by name
 * through AppHelpers, and that rebuilds the squads list.
 */
private object menuFragmentHelper {
    // Stores the inverse of the flag, so setNewSquad(true) sets AppState.settingsOpen to false.
    fun setNewSquad(newSquad: Boolean) { AppState.settingsOpen = !newSquad }
    // The screen is chosen by a name string, so these names have to match what
    // AppHelpers.openFragment recognises.
    fun open() = AppHelpers.openFragment("vsSquadBuilder")
    fun openSaved() = AppHelpers.openFragment("vsSquads")
    // Rebuilding the recycler view is what drops a deleted squad from the list after tag 123.
    fun refreshSquads() = MainActivity.mainActivity.vsSquadsFragment.setupRecyclerView()
}
/**
 * Reads the VsManager's squad at tap time, so tags 122 and 123 act on whichever squad it holds
 * then.
 */
private val VsManager.currentSquad get() = squad
/**
 * Tags 210, 221 and 230 reach endMatch through this name via the draftMatchFragment import alias.
 */
private fun PackBattlesFragment.quitMatch() = endMatch()
/**
 * Fetched from AppComponents on each access, not stored, so tag 260 uses whatever pack battles
 * fragment it returns at that moment.
 */
private val MainActivity.matchFragment get() = AppComponents.getPackBattlesFragment()
/**
 * Tag 250 reaches toggleSortOrder through this name, and tag 251 reaches toggleShowMissing through
 * the next one.
 */
private fun TradingWishlistFiltersFragment.showRewards() = toggleSortOrder()
private fun TradingWishlistFiltersFragment.showHistory() = toggleShowMissing()
/**
 * Resolves to the collections cards players fragment, so tags 190 and 192 toggle its zoom and
 * missing filter through showWeekly and showAllTime.
 */
private val MainActivity.rankingsFragment get() = collectionsCardsPlayersFragment
private fun CollectionsPlayersFragment.showWeekly() = toggleZoom()
private fun CollectionsPlayersFragment.showAllTime() = toggleMissingFilter()
/**
 * positions, cardIds and pitchLayout give read access to the builder's slot list, selected ids and
 * links area, which tag 220 then changes in place.
 */
private val PackBattlesSquadBuilderFragment.positions get() = cardsWithPoss
private val PackBattlesSquadBuilderFragment.cardIds get() = selectedIds
private val PackBattlesSquadBuilderFragment.pitchLayout get() = linksArea
private var PackBattlesSquadBuilderFragment.rating: Int
    get() = 0
    set(value) {}
private var PackBattlesSquadBuilderFragment.chemistry: Int
    get() = 0
    set(value) {}
