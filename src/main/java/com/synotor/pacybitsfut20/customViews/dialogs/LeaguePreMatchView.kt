/*
 * Shows a pre-match summary of the current league fixture: the league's badge and name, the match
 * day, and for the home club on the left and the away club on the right their name, badge, table
 * position, points and recent results. One lazily built instance is shown through the companion's
 * show(), which refills every view from AppComponents.getSpdLeague() before sliding the dialog in.
 * Touch on the dialog is turned off while it slides in and turned back on in the show completion.
 * A tap slides it out, and only after that finishes does the market fragment begin the match.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.ordinalSuffix
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog
import java.util.Locale

/**
 * The only constructor takes a Context that defaults to the activity's, so the view is built in
 * code through instance rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class LeaguePreMatchView (context: Context = MainActivity.accessor.context): ConstraintLayout(context) {

    companion object {
        fun show() = instance.showDialog()
        /**
         * Built on the first show() and reused afterwards, so the context it captured then is kept
         * for its lifetime.
         */
        val instance by lazy { LeaguePreMatchView() }
    }

    /**
     * These lookups are lazy so they run only after init has inflated dialog_spd_league_pre_match
     * into this view.
     */
    val backgroundView by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val dialogBackground by lazy { findViewById<ImageView>(R.id.dialogBackground) }
    val header by lazy { findViewById<TextView>(R.id.header) }
    val headerBadge by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val matchDay by lazy { findViewById<TextView>(R.id.matchDay) }
    val nameLeft by lazy { findViewById<TextView>(R.id.nameLeft) }
    val badgeLeft by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val positionLeft by lazy { findViewById<TextView>(R.id.positionLeft) }
    val pointsLeft by lazy { findViewById<TextView>(R.id.pointsLeft) }
    val lastFourGamesLeft by lazy { findViewById<LastGames>(R.id.lastFourGamesLeft) }
    val nameRight by lazy { findViewById<TextView>(R.id.nameRight) }
    val badgeRight by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val positionRight by lazy { findViewById<TextView>(R.id.positionRight) }
    val pointsRight by lazy { findViewById<TextView>(R.id.pointsRight) }
    val lastFourGamesRight by lazy { findViewById<LastGames>(R.id.lastFourGamesRight) }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_pre_match, this)
        dialog.setOnClickAction {
            hideDialog()
        }
        // The dialog has no height until it is laid out, so the text size waits for layout; a
        // dialog 600 px tall gives a 66 px header.
        runAfterLayout {
            // header text scales with the dialog's measured height, in pixels
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.height * 0.11f)
        }
    }

    /**
     * Each call reads the league state afresh, so reopening the dialog shows the current fixture
     * rather than the one from the last show.
     */
    private fun updateViews() {
        dialog.setTouchEnabled(false)
        headerBadge.setImageResourceSafe(AppComponents.getSpdLeague().currentLeagueType.badgeId)
        header.text = AppComponents.getSpdLeague().currentLeagueType.name.uppercase(Locale.getDefault())
        matchDay.text = "MATCH DAY ${AppComponents.getSpdLeague().matchDay}"
        nameLeft.text = AppComponents.getSpdLeague().matchHelper.homeTeam.name.uppercase(Locale.getDefault())
        badgeLeft.setImageResourceSafe(AppComponents.getSpdLeague().matchHelper.homeTeam.badgeId)
        positionLeft.text =
            AppComponents.getSpdLeague().matchHelper.homeTeam.position.ordinalSuffix().uppercase(Locale.getDefault())
        pointsLeft.text = "${AppComponents.getSpdLeague().matchHelper.homeTeam.points}PTS"
        // lastFourGames maps to lastFiveGames, so take(4) keeps only the first four entries; a
        // shorter list is passed whole.
        lastFourGamesLeft.set(AppComponents.getSpdLeague().matchHelper.homeTeam.lastFourGames.take(4))
        nameRight.text = AppComponents.getSpdLeague().matchHelper.awayTeam.name.uppercase(Locale.getDefault())
        badgeRight.setImageResourceSafe(AppComponents.getSpdLeague().matchHelper.awayTeam.badgeId)
        positionRight.text =
            AppComponents.getSpdLeague().matchHelper.awayTeam.position.ordinalSuffix().uppercase(Locale.getDefault())
        pointsRight.text = "${AppComponents.getSpdLeague().matchHelper.awayTeam.points}PTS"
        lastFourGamesRight.set(AppComponents.getSpdLeague().matchHelper.awayTeam.lastFourGames.take(4))
    }

    fun showDialog() {
        // Views are filled before the slide starts, so the old fixture is never seen animating in.
        updateViews()
        showDialog(dialog, backgroundView, AnimationType.slide) {
            dialog.setTouchEnabled(true)
        }
    }

    fun hideDialog() {

        hideDialog(dialog, backgroundView, AnimationType.slide) {
            // The match starts only once the dialog has finished sliding out.
            AppComponents.marketFragment.beginMatch()
        }
    }

}

// The match's clubs: name, badge, table position and recent results under the names used above.
private val com.synotor.pacybitsfut20.league.ClubRecord.name get() = clubName
private val com.synotor.pacybitsfut20.league.ClubRecord.badgeId get() = clubLogo
private val com.synotor.pacybitsfut20.league.ClubRecord.position get() = rank
/**
 * This getter returns the five-entry results list unchanged; the take(4) calls in updateViews do
 * the trimming.
 */
private val com.synotor.pacybitsfut20.league.ClubRecord.lastFourGames get() = lastFiveGames
