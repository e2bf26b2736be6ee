/*
 * Shows a dialog for choosing between a draft league and a classic tournament. On resume it
 * attaches itself to the main activity's root layout if it has no parent. It then fills the league
 * button with either the next match or the final season result, and slides both buttons in with
 * looping shimmers. Each button's tap handler prepares its mode and opens that mode's fragment. On
 * start it fades out, detaches itself, restores full alpha and stops both shimmers, so a later
 * resume begins from an opaque, detached view.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.ScreenUtils
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.ordinalSuffix
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.startShimmer
import com.synotor.pacybitsfut20.util.stopShimmer
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.translateX

/**
 * The lazy view properties resolve through findViewById on first access, so initialize must
 * inflate the layout before any of them is read.
 */
class SpdChooseModeView(context: Context = MyApplication.instance): InitializableLayout(context) {

    val background by lazy { findViewById<View>(R.id.background) }
    val header by lazy { findViewById<View>(R.id.header) }
    val leagueButton by lazy { findViewById<RoundedView>(R.id.leagueButton) }
    val leagueButtonMyStats by lazy { findViewById<TextView>(R.id.leagueButtonMyStats) }
    val leagueButtonVS by lazy { findViewById<View>(R.id.leagueButtonVS) }
    val leagueButtonOpponentArea by lazy { findViewById<View>(R.id.leagueButtonOpponentArea) }
    val leagueButtonOpponentName by lazy { findViewById<TextView>(R.id.leagueButtonOpponentName) }
    val leagueButtonOpponentBadge by lazy { findViewById<ImageView>(R.id.leagueButtonOpponentBadge) }
    val leagueButtonOpponentStats by lazy { findViewById<TextView>(R.id.leagueButtonOpponentStats) }
    val leagueButtonOpponentStars by lazy { findViewById<TeamRatingStars>(R.id.leagueButtonOpponentStars) }
    val leagueButtonOpponentLastThreeGames by lazy { findViewById<LastGames>(R.id.leagueButtonOpponentLastGames) }
    /**
     * Looks up the three colour swatches by the ids leagueButtonOpponentColors1 to
     * leagueButtonOpponentColors3, and keeps them in that order.
     */
    val leagueButtonOpponentColors by lazy { (1..3).map { findViewById<ImageView>(getIdResourceId("leagueButtonOpponentColors$it")) } }
    val leagueButtonShimmer by lazy { findViewById<View>(R.id.leagueButtonShimmer) }
    val leagueButtonEndOfSeasonArea by lazy { findViewById<View>(R.id.leagueButtonEndOfSeasonArea) }
    val leagueButtonEndOfSeasonBadge by lazy { findViewById<ImageView>(R.id.leagueButtonEndOfSeasonBadge) }
    val leagueButtonEndOfSeasonPlaceImage by lazy { findViewById<ImageView>(R.id.leagueButtonEndOfSeasonPlaceImage) }
    val leagueButtonEndOfSeasonPlaceLabel by lazy { findViewById<TextView>(R.id.leagueButtonEndOfSeasonPlaceLabel) }
    val tournamentButton by lazy { findViewById<RoundedView>(R.id.tournamentButton) }
    val tournamentButtonBadge by lazy { findViewById<ImageView>(R.id.tournamentButtonBadge) }
    val tournamentButtonShimmer by lazy { findViewById<View>(R.id.tournamentButtonShimmer) }

    private fun prepareView() {
        // These start fully transparent so the fade-ins in startEntrance have something to fade
        // from.
        background.alpha = 0f
        header.alpha = 0f
        // The view is added only when it has no parent, because adding a view that already has a
        // parent throws.
        if (parent == null) MainActivity.instance.rootLayout.addView(this)
        // The season flag picks one of two mutually exclusive contents for the league button.
        if (AppComponents.draftLeague().isSeasonOver()) showEndOfSeason() else showLeagueInProgress()
        tournamentButtonBadge.loadImage(resolveDrawableId(AppState.getBadgeName()))
    }
    private fun showLeagueInProgress() {
        // show my stats and opponent stats
        for (v in arrayOf(leagueButtonMyStats, leagueButtonVS, leagueButtonOpponentArea, leagueButtonOpponentName)) v.setInvisible(false)
        // hide end of season view
        leagueButtonEndOfSeasonArea.setInvisible(true)
        // The next match is set and the teams are sorted before the opponent, rank and points are
        // read below.
        AppComponents.draftLeague().setNextMatch()
        AppComponents.draftLeague().sortTeams()
        // get next opponent
        val opponent = AppComponents.draftLeague().nextOpponent()
        // my place, points and match day
        leagueButtonMyStats.text = "${AppComponents.draftLeague().myTeam.rank.ordinalSuffix().uppercase()} | ${AppComponents.draftLeague().myTeam.points} PTS | MATCH DAY ${AppComponents.draftLeague().matchDay}"
        // load opponent data
        leagueButtonOpponentName.text = opponent.clubName.uppercase()
        leagueButtonOpponentBadge.loadImage(opponent.clubLogo)
        leagueButtonOpponentStats.text = "${opponent.rank.ordinalSuffix().uppercase()} | ${opponent.points} PTS"
        leagueButtonOpponentStars.set(opponent.ratio)
        // Only the first three entries of lastFiveGames are shown.
        leagueButtonOpponentLastThreeGames.set(opponent.lastFiveGames.take(3))
        for (i in leagueButtonOpponentColors) i.tintImage(opponent.clubColor)
    }
    private fun showEndOfSeason() {
        // hide my stats and opponent stats
        for (v in arrayOf(leagueButtonMyStats, leagueButtonVS, leagueButtonOpponentArea, leagueButtonOpponentName)) v.setInvisible(true)
        // show end of season view
        leagueButtonEndOfSeasonArea.setInvisible(false)
        // league badge
        leagueButtonEndOfSeasonBadge.loadImage(AppComponents.draftLeague().currentLeagueType.badgeId)
        // top three places get an image, the rest a label
        val place = AppComponents.draftLeague().myTeam.rank
        // Places 1 to 3 load a per-place drawable resolved by name. Any lower place loads id 0 and
        // shows the rank and points label instead; that label is empty for the top three.
        leagueButtonEndOfSeasonPlaceImage.loadImage(if (place <= 3) resolveDrawableId("spd_choose_mode_${place.ordinalSuffix()}_place") else 0)
        leagueButtonEndOfSeasonPlaceLabel.text = if (place <= 3) "" else "${place.ordinalSuffix().uppercase()} | ${AppComponents.draftLeague().myTeam.points} PTS"
    }
    private fun openDraftLeague() {
        // The season-over flag is cleared before the team is set up, so a finished season is
        // marked running again when the league opens.
        AppComponents.draftLeague().setSeasonOver(false)
        AppComponents.draftLeague().setupMyTeam()
        // The league fragment opens from inside the overlay callback rather than right away.
        AppUtils.showOverlay { openFragment("spdLeague") }
        Analytics.logEventDetailed("Single Player Draft", "Clicked Draft League Button")
    }
    private fun openClassicTournament() {
        // The simulation runs before the sim fragment opens.
        MyApplication.simHelper.simulate()
        openFragment("sim")
        Analytics.logEventDetailed("Single Player Draft", "Clicked Classic Tournament Button")
    }
    private fun startEntrance() {
        // slide both buttons in from the screen edges
        runAfterLayout {
            leagueButton.x = - leagueButton.width.toFloat()
            tournamentButton.x = ScreenUtils.width.toFloat()
            background.fadeIn(300)
            header.fadeIn(300)
            // For a screen 1000 wide and a button 400 wide, the league button ends at 1000 × 0.5 ×
            // 0.964 − 400 = 82, so its right edge is at 482. The tournament button ends at x =
            // 518, which leaves a 36-pixel gap centred on the screen.
            leagueButton.translateX(leagueButton.x, ScreenUtils.width * 0.5f * .964f - leagueButton.width, 300, 300)
            tournamentButton.translateX(tournamentButton.x, ScreenUtils.width * .5f * 1.036f, 300, 300)
            // Both shimmers loop until onStart's fade-out callback stops them.
            leagueButton.startShimmer(leagueButtonShimmer, 800, 5000, 0.7f, 1500, looping = true)
            tournamentButton.startShimmer(tournamentButtonShimmer, 800, 5000, 0.7f, 1500, looping = true)
        }
    }

    override fun initialize() {
        // The layout is inflated into this view so that the lazy lookups and tap handlers below
        // can find their children.
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_choose_mode, this)
        // league button
        leagueButton.setTapHandler(ScaleImageTouchListener(releasedScale = 0.9f, playSound = true, vibrate = true) {
            openDraftLeague()
        })
        // tournament button
        tournamentButton.setTapHandler(ScaleImageTouchListener(releasedScale = 0.9f, playSound = true, vibrate = true) {
            openClassicTournament()
        })
        // The flag is set only after inflation and handler setup have finished.
        isInitialized = true
    }

    override fun onStart() {
        super.onStart()
        // Once the 200 ms fade-out ends, the view leaves its parent and gets alpha 1 back, so the
        // next prepareView can add it again and hide only the background and header.
        fadeOut(200) { removeFromParent(); alpha = 1f; leagueButton.stopShimmer(leagueButtonShimmer); tournamentButton.stopShimmer(tournamentButtonShimmer) }
    }
    override fun onResume() {
        super.onResume()
        // prepareView must run first, since it attaches the view and zeroes the alphas that
        // startEntrance fades in.
        prepareView()
        startEntrance()
    }
}

// The next opponent is the other side of the user's (club -1) current match; a finished season
// keeps the draft league's persisted running flag off.
private fun com.synotor.pacybitsfut20.league.SpdLeague.nextOpponent() = currentMatch.let { if (it.first.clubId == -1) it.second else it.first }
/**
 * The flag is inverted, so setSeasonOver(false) calls setRunning(true).
 */
private fun com.synotor.pacybitsfut20.league.SpdLeague.setSeasonOver(over: Boolean) = setRunning(!over)
/**
 * This is a short alias for screenWidth, used by the entrance layout maths.
 */
private val ScreenUtils.width get() = screenWidth
