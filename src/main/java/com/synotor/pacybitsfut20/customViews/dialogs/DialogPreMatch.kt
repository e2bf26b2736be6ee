/*
 * Shows the screen before an online draft, versus or pack battles match: both clubs' badges,
 * names, levels and records, then a countdown that launches the match. show() fills the views from
 * the current game mode and from gamesHelper's match parameters, slides the dialog in, fades in
 * the two sides and then the formation, and then messages the other side and runs a five-second
 * timer, or, with sound disabled, first posts a 15-second fallback that starts the timer. When the
 * timer ends, startMatch checks which screen is open, hides the dialog and starts that match
 * screen through a series of delayed steps; on the wrong screen it leaves the room and opens a
 * menu with an error. The private extensions at the end give the stats, fragments and helpers the
 * names this dialog calls them by.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.Globals
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.CardWithPosition
import com.synotor.pacybitsfut20.chemistry.ClubsHelper
import com.synotor.pacybitsfut20.chemistry.PlayerPicker
import com.synotor.pacybitsfut20.chemistry.PositionChemistry
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment
import com.synotor.pacybitsfut20.realm.Player
import android.view.ViewGroup
import com.synotor.pacybitsfut20.customViews.LastGames
import com.synotor.pacybitsfut20.customViews.VSTopBar
import com.synotor.pacybitsfut20.fragments.packbattles.PackBattlesFragment
import com.synotor.pacybitsfut20.fragments.squadbuilder.VersusFragment
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.stats.OnlineDraftStats
import com.synotor.pacybitsfut20.stats.MatchStats
import com.synotor.pacybitsfut20.utility.AnimationUtils
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.invisible
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.loadImageGlide
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.randomItem
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.runDelayed

/**
 * Nothing is inflated until initialize runs, so every public entry point (show, hide, countDown)
 * calls initializeIfNeeded before it touches a view.
 */
class DialogPreMatch @JvmOverloads constructor(context: Context = MyApplication.instance) :
    InitializableLayout(context) {

    /**
     * Each view is found lazily in the inflated layout, so reading any of these fields before
     * initialize has inflated R.layout.dialog_pre_match finds nothing to cache.
     */
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.dialog) }
    val dialogBackground: ImageView by lazy { findViewById<ImageView>(R.id.dialogBackground) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle) }
    val headerBadge: ImageView by lazy { findViewById<ImageView>(R.id.headerBadge) }
    val formation: TextView by lazy { findViewById<TextView>(R.id.formation) }
    val timeLeft: TextView by lazy { findViewById<TextView>(R.id.timeLeft) }
    val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }
    val sideLeft: View by lazy { findViewById<View>(R.id.sideLeft) }
    val nameLeft: TextView by lazy { findViewById<TextView>(R.id.nameLeft) }
    val badgeAreaLeft: RoundedView by lazy { findViewById<RoundedView>(R.id.badgeAreaLeft) }
    val badgeLeft: ImageView by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val levelLeft: TextView by lazy { findViewById<TextView>(R.id.levelLeft) }
    val skillRatingLeft: TextView by lazy { findViewById<TextView>(R.id.skillRatingLeft) }
    val lastGamesLeft: LastGames by lazy { findViewById<LastGames>(R.id.lastGamesLeft) }
    val cupsAreaLeft: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cupsAreaLeft) }
    val cupsLeft: TextView by lazy { findViewById<TextView>(R.id.cupsLeft) }
    val sideRight: View by lazy { findViewById<View>(R.id.sideRight) }
    val nameRight: TextView by lazy { findViewById<TextView>(R.id.nameRight) }
    val badgeAreaRight: RoundedView by lazy { findViewById<RoundedView>(R.id.badgeAreaRight) }
    val badgeRight: ImageView by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val levelRight: TextView by lazy { findViewById<TextView>(R.id.levelRight) }
    val skillRatingRight: TextView by lazy { findViewById<TextView>(R.id.skillRatingRight) }
    val lastGamesRight: LastGames by lazy { findViewById<LastGames>(R.id.lastGamesRight) }
    val cupsAreaRight: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cupsAreaRight) }
    val cupsRight: TextView by lazy { findViewById<TextView>(R.id.cupsRight) }

    /**
     * populate copies this from FilterSettings.difficulty. The formation fade's end callback and
     * startMatch branch on this copy, not on the live setting, so a setting changed after show
     * does not alter how this match starts.
     */
    var mode: GameMode = GameMode.none
    /**
     * The delayed fallback that scheduleCountdown posts when sound is off. It is removed from the
     * main handler by countDown, startMatch and hide, so whichever runs first stops it from firing
     * later.
     */
    var runnableCountdown: Runnable? = null
    /**
     * Only one timer runs at a time: countDown cancels the previous one before it builds a new
     * one, and hide cancels it so a hidden dialog never reaches startMatch.
     */
    internal var timer: PreciseCountdownTimer? = null

    override fun initialize() {
        LayoutInflater.from(context).inflate(R.layout.dialog_pre_match, this)
        isInitialized = true
        // The dialog's height is zero until layout has run, so the title size waits for it. The
        // title is 11.5% of the dialog's height; for example, a 400 px dialog gives a 46 px title.
        runAfterLayout {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.height * 0.115f)
        }
    }

    /** The name MultiplayerManager.leaveRoom2 closes this dialog by. */
    fun dismiss() = hide()

    override fun hide() {
        Log.i("blah", "dialogPreMatch hide")
        initializeIfNeeded()
        // Hiding cancels the countdown timer, the pending fallback and the formation fade whose end
        // starts the countdown, then detaches the view.
        timer?.cancel()
        // A fallback still pending when the dialog hides would otherwise fire later and start a
        // countdown on a detached dialog.
        runnableCountdown?.let { removeFromMainHandler(it) }
        formation.animate().setListener(null).cancel()
        removeFromParent()
    }

    override fun show() {
        Log.i("blah", "dialogPreMatch show")
        initializeIfNeeded()
        // The views are filled and reset (sides and formation at alpha 0, spinner visible, empty
        // time) before the slide-in. The fades in startAnimations begin only once the slide has
        // finished.
        populate()
        showDialog(dialog, background, AnimationType.slide) {
            startAnimations()
        }
    }

    fun populate() {
        Log.i("blah", "dialogPreMatch set")
        mode = FilterSettings.difficulty

        // With ads enabled, the opponent profile shown on the right comes from the random values
        // built here, not from a remote player. The tieBreaker already held by gamesHelper is
        // passed through unchanged.
        if (AppState.isAdsEnabled()) {
            // random opponent profile
            MyApplication.gamesHelper.setMatchParams(
                hashMapOf(
                    "badgeName" to "special_badge_${Globals.badgeChallenges.badges.random().challengeId.name.lowercase()}",
                    "clubName" to listOf("SAMPLE XI", "SAMPLE FC", "SAMPLE CF", "SAMPLE").random(),
                    "level" to randomInt(5, 20),
                    "lastFiveGames" to listOf(
                        listOf("L", "W").random(),
                        listOf("L", "W").random(),
                        listOf("L", "W").random(),
                        listOf("L", "W").random(),
                        listOf("L", "W").random()
                    ),
                    "onlineTournamentsWon" to randomInt(0, 15),
                    "skillRating" to listOf(
                        "AMATEUR",
                        "PROSPECT",
                        "PROMISING",
                        "SEMI-PRO",
                        "PROFESSIONAL",
                        "FIRST TEAM",
                        "WORLD CLASS"
                    ).random(),
                    "tieBreaker" to MyApplication.gamesHelper.tieBreaker
                )
            )
            // An online draft also needs a formation and pick types. Here a random formation is
            // drawn and set on the match, and the picker's pick types are handed to the match
            // before the picker is refreshed.
            if (mode.isOnlineDraft) {
                MyApplication.gamesHelper.formation = MyApplication.chooseFormationHelper.formations.randomItem()
                MyApplication.gamesHelper.setPriority(true)
                MainActivity.onlineDraftMatch.setFormation(MyApplication.gamesHelper.formation)
                MainActivity.onlineDraftMatch.setCards(MyApplication.playerLogicHelper.players)
                MyApplication.playerLogicHelper.reset()
            }
        }
        formation.text = MyApplication.gamesHelper.formation

        // Each mode sets the header badge, title, subtitle and the user's skill rating. Seasons
        // and friendly modes fill the last-games strip, and tournaments fill the cup count
        // instead. Any other mode, such as pack battles, keeps whatever these views showed before.
        when (mode) {
            GameMode.onlineDraftSeasons -> {
                headerBadge.loadImageGlide(R.drawable.online_draft_logo)
                title.text = "ONLINE DRAFT"
                subtitle.text = "DIVISION ${Globals.onlineDraft.division}"
                skillRatingLeft.text = Globals.playerStats.onlineDraft.skillRating
                lastGamesLeft.set(Globals.playerStats.onlineDraft.lastSeasonGames)
            }
            GameMode.onlineDraftTournament -> {
                headerBadge.loadImageGlide(R.drawable.online_draft_logo)
                title.text = "ONLINE DRAFT"
                subtitle.text = Globals.onlineDraft.tournament.description.uppercase()
                skillRatingLeft.text = Globals.playerStats.onlineDraft.skillRating
                cupsLeft.text = "${Globals.playerStats.onlineDraft.tournamentsWon}"
            }
            GameMode.onlineDraftFriendly -> {
                headerBadge.loadImageGlide(R.drawable.online_draft_logo)
                title.text = "ONLINE DRAFT"
                subtitle.text = "FRIENDLY"
                skillRatingLeft.text = Globals.playerStats.onlineDraft.skillRating
                lastGamesLeft.set(Globals.playerStats.onlineDraft.lastFriendlyGames)
            }
            GameMode.vsSeasons -> {
                headerBadge.loadImageGlide(R.drawable.vs_logo)
                title.text = "VERSUS"
                subtitle.text = "DIVISION ${Globals.versus.division}"
                skillRatingLeft.text = Globals.playerStats.vs.skillRatingText()
                lastGamesLeft.set(Globals.playerStats.vs.lastSeasonGames)
            }
            GameMode.vsTournaments -> {
                // Only the versus tournament loads its badge from the current tournament. Every
                // other mode loads a fixed logo drawable.
                Globals.versus.currentTournament.loadBadge(headerBadge)
                title.text = "VERSUS"
                subtitle.text = Globals.versus.currentTournament.description.uppercase()
                skillRatingLeft.text = Globals.playerStats.vs.skillRatingText()
                cupsLeft.text = "${Globals.playerStats.vs.tournamentsWon}"
            }
            GameMode.vsFriendly -> {
                headerBadge.loadImageGlide(R.drawable.vs_logo)
                title.text = "VERSUS"
                subtitle.text = "FRIENDLY"
                skillRatingLeft.text = Globals.playerStats.vs.skillRatingText()
                lastGamesLeft.set(Globals.playerStats.vs.lastFriendlyGames)
            }
            else -> {
            }
        }

        badgeLeft.loadImage(AppState.getBadgeName().getDrawableResId())
        nameLeft.text = AppState.getClubName()
        levelLeft.text = "LEVEL ${MainActivity.profile.level.currentLevel}"

        badgeRight.loadImageGlide(MyApplication.gamesHelper.badgeResId)
        nameRight.text = MyApplication.gamesHelper.clubName
        // The right side reads gamesHelper.matchParams with fallbacks: a missing level shows
        // "LEVEL 1" and a missing skill rating shows "AMATEUR".
        levelRight.text = "LEVEL ${MyApplication.gamesHelper.matchParams["level"]?.toInt() ?: 1}"
        skillRatingRight.text =
            (MyApplication.gamesHelper.matchParams["skillRating"]?.toString() ?: "AMATEUR")
        // A missing entry, or one that is not a list, shows five dashes, so the strip always gets
        // five results.
        lastGamesRight.set(
            (MyApplication.gamesHelper.matchParams["lastFiveGames"] as? MutableList<String>)
                ?: mutableListOf("-", "-", "-", "-", "-")
        )
        cupsRight.text = "${MyApplication.gamesHelper.matchParams["onlineTournamentsWon"].toInt()}"

        // Tournament modes show the cup counts in place of the last-games strips, and every other
        // mode does the reverse. For example, vsTournaments hides lastGamesLeft and shows
        // cupsAreaLeft.
        if (mode.isTournament) {
            lastGamesLeft.invisible = true
            lastGamesRight.invisible = true
            cupsAreaLeft.invisible = false
            cupsAreaRight.invisible = false
        } else {
            lastGamesLeft.invisible = false
            lastGamesRight.invisible = false
            cupsAreaLeft.invisible = true
            cupsAreaRight.invisible = true
        }

        // Online draft modes use one accent color for the subtitle, time text and spinner, plus
        // their own badge backing color and last-games color theme 5. All other modes use the
        // versus colors and theme 3.
        if (mode.isOnlineDraft) {
            dialogBackground.loadImageGlide(R.drawable.dialog_pre_match_background_online_draft)
            subtitle.applyTextColor("#33FDA2".parseColor())
            timeLeft.applyTextColor("#33FDA2".parseColor())
            progressBar.indeterminateDrawable.setColorFilter(
                "#33FDA2".parseColor(),
                PorterDuff.Mode.SRC_IN
            )
            badgeAreaLeft.setColor("#122029".parseColor())
            badgeAreaRight.setColor("#122029".parseColor())
            lastGamesLeft.setColorThemeNumber(5)
            lastGamesRight.setColorThemeNumber(5)
        } else {
            dialogBackground.loadImageGlide(R.drawable.dialog_pre_match_background_vs)
            subtitle.applyTextColor("#F71045".parseColor())
            timeLeft.applyTextColor("#F71045".parseColor())
            progressBar.indeterminateDrawable.setColorFilter(
                "#F71045".parseColor(),
                PorterDuff.Mode.SRC_IN
            )
            badgeAreaLeft.setColor("#1F202E".parseColor())
            badgeAreaRight.setColor("#1F202E".parseColor())
            lastGamesLeft.setColorThemeNumber(3)
            lastGamesRight.setColorThemeNumber(3)
        }

        // These reset values are the starting point for startAnimations: each side and the
        // formation fade in from alpha 0. The spinner shows until countDown swaps it for the
        // seconds.
        sideLeft.alpha = 0f
        sideRight.alpha = 0f
        formation.alpha = 0f
        progressBar.invisible = false
        timeLeft.text = ""
        formation.invisible = mode.isVS
    }

    private fun startAnimations() {
        Log.i("blah", "dialogPreMatch startAnimations")
        // With an 800 ms fade, the left side fades in over 0–800 ms, the right over 1000–1800 ms
        // and the formation over 2000–2800 ms. The countdown step runs only when the formation
        // fade ends.
        val duration = 800L
        sideLeft.fadeIn(duration)
        sideRight.fadeIn(duration, 1000L)
        formation.fadeIn(duration, 2 * 1000L) {
            // Each multiplayer mode sends its own countdown message to the other side and then
            // starts the timer at once if sound is enabled. Otherwise it leaves a 15-second
            // fallback, which an earlier call to countDown cancels. A mode outside these three
            // groups never starts a countdown.
            when {
                mode.isVS -> {
                    MyApplication.gamesHelper.sendMessage("vsCountdown", "")
                    if (AppState.isSoundEnabled()) countDown() else scheduleCountdown()
                }
                mode.isOnlineDraft -> {
                    MyApplication.gamesHelper.sendMessage("onlineDraftCountdown", "")
                    if (AppState.isSoundEnabled()) countDown() else scheduleCountdown()
                }
                mode.isPackBattles -> {
                    MyApplication.gamesHelper.sendMessage("packBattlesCountdown", "")
                    if (AppState.isSoundEnabled()) countDown() else scheduleCountdown()
                }
            }
        }
    }

    private fun scheduleCountdown() {
        // When the fallback fires, it sets multiplayer-ready to false and sound to true before
        // counting down, so these settings are changed even though the user had sound off.
        runnableCountdown = Runnable {
            Log.i("blah", "runnableCountdown fired")
            AppState.setMultiplayerReady(false)
            AppState.setSoundEnabled(true)
            countDown()
        }
        runnableCountdown?.let { postToMainHandlerDelayed(it, 15000) }
    }

    fun countDown() {
        Log.i("blah", "dialogPreMatch countDown")
        initializeIfNeeded()
        // countDown can be reached from startAnimations, from the fallback runnable or from
        // outside this class. Removing the pending fallback here keeps it from starting a second
        // countdown later.
        runnableCountdown?.let { removeFromMainHandler(it) }
        progressBar.invisible = true
        timeLeft.text = "5"
        timer?.cancel()
        // The timer runs for 5000 ms and ticks every 1000 ms.
        timer = object : PreciseCountdownTimer(5000, 1000, 0) {
            // The shown seconds are the remaining milliseconds divided by 1000, with integer
            // division: 3999 ms shows "3".
            override fun onTick(millisUntilFinished: Long) {
                // The timer's callbacks post their view updates to the UI thread, because views
                // may only be changed there.
                MainActivity.activity.runOnUiThread {
                    timeLeft.text = "${millisUntilFinished / 1000}"
                }
            }

            override fun onFinish() {
                MainActivity.activity.runOnUiThread {
                    timeLeft.text = "Starting Match"
                    // "Starting Match" stays on screen for 200 ms before startMatch runs.
                    this@DialogPreMatch.postDelayed({
                        startMatch()
                    }, 200)
                }
            }
        }
        timer!!.start()
    }

    fun startMatch() {
        Log.i("blah", "dialogPreMatch startMatch")
        // startMatch can also be called directly, so it clears any fallback that is still pending.
        runnableCountdown?.let { removeFromMainHandler(it) }
        if (mode.isOnlineDraft) {
            // The match starts only if the online draft screen is current. On any other screen the
            // room is left, the online draft menu opens and an error dialog is shown.
            if (MainActivity.currentScreen != "onlineDraft") {
                MyApplication.gamesHelper.leaveRoom2(true)
                openFragment("onlineDraftMenu")
                MyApplication.gamesHelper.showErrorDialog("Error occurred while starting a match. Please try again")
            } else {
                // The formation is set again and laid out on both the user's and the opponent's
                // field before the dialog hides. The match's reset and start then update the timer
                // bar and load players for the user's captain position.
                MainActivity.onlineDraftMatch.setFormation(MyApplication.gamesHelper.formation)
                MyApplication.chooseFormationHelper.setupFormation(
                    MyApplication.gamesHelper.formation,
                    MainActivity.onlineDraftMatch.myLines,
                    MainActivity.onlineDraftMatch.myField,
                    MainActivity.onlineDraftMatch.myCards
                )
                MyApplication.chooseFormationHelper.setupFormation(
                    MyApplication.gamesHelper.formation,
                    MainActivity.onlineDraftMatch.opponentLines,
                    MainActivity.onlineDraftMatch.opponentField,
                    MainActivity.onlineDraftMatch.opponentCards
                )
                hide()
                MyApplication.statsHelper.startMatch("")
                MainActivity.onlineDraftMatch.reset()
                MainActivity.onlineDraftMatch.start()
                // The online draft pager becomes fully opaque 200 ms after the dialog hides.
                Handler().postDelayed({
                    MainActivity.onlineDraftMatch.content.alpha = 1f
                }, 200)
            }
        } else if (mode == GameMode.vsSeasons) {
            if (MainActivity.currentScreen != "vs") {
                MyApplication.gamesHelper.leaveRoom2(true)
                openFragment("vsClub")
                MyApplication.gamesHelper.showErrorDialog("Error occurred while starting a match. Please try again")
            } else {
                hide()
                // Steps of the versus seasons start, counted from the hide: at 200 ms the content
                // shows and the cards move onto the field with touch off; at 800 ms the cards
                // begin fading in; at 5000 ms the other side is messaged; and at 6200 ms touch
                // comes back and the clock and match begin.
                runDelayed(200) {
                    Globals.vsMatch.content.alpha = 1f
                    AnimationUtils.animateCardsToField(
                        Globals.vsMatch.cardsWithPositions,
                        Globals.vsMatch.cardsStart,
                        Globals.vsMatch.cardsContainer
                    )
                    Globals.vsMatch.cardsWithPositions.forEach { cardWithPosition ->
                        cardWithPosition.card.setTouchEnabled(false)
                    }
                }
                runDelayed(800) {
                    // The loop reads indices 0 to 10, so the left field must hold at least 11
                    // cards. Card i starts fading after i × 500 ms. The last card starts at 800 +
                    // 5000 = 5800 ms and ends its 300 ms fade at 6100 ms, just before touch comes
                    // back at 6200 ms.
                    for (i in 0..10) {
                        Globals.vsMatch.cardsWithPositions[i].card.reveal(i * 500)
                    }
                }
                runDelayed(5000) {
                    MyApplication.gamesHelper.sendMessage("fiveSecAfterMatchStarted", "")
                }
                runDelayed(6200) {
                    Globals.vsMatch.cardsWithPositions.forEach { cardWithPosition ->
                        cardWithPosition.card.setTouchEnabled(true)
                    }
                    Globals.vsMatch.matchClock.start()
                    Globals.vsMatch.beginMatch()
                }
            }
        } else if (mode.isVS) {
            // Versus tournament and friendly matches leave the room to the versus menu, not the
            // club screen, when the versus screen is not current.
            if (MainActivity.currentScreen != "vs") {
                MyApplication.gamesHelper.leaveRoom2(true)
                openFragment("vsMenu")
                MyApplication.gamesHelper.showErrorDialog("Error occurred while starting a match. Please try again")
            } else {
                hide()
                // Unlike seasons, these modes begin the match (its swipe hint) as soon as the
                // content shows, do not fade in the cards one by one, and start the clock at 800
                // ms.
                runDelayed(200) {
                    Globals.vsMatch.content.alpha = 1f
                    Globals.vsMatch.beginMatch()
                    AnimationUtils.animateCardsToField(
                        Globals.vsMatch.cardsWithPositions,
                        Globals.vsMatch.cardsStart,
                        Globals.vsMatch.cardsContainer
                    )
                }
                runDelayed(800) {
                    Globals.vsMatch.matchClock.start()
                }
                runDelayed(5000) {
                    MyApplication.gamesHelper.sendMessage("fiveSecAfterMatchStarted", "")
                }
            }
        } else if (mode.isPackBattles) {
            // Pack battles hides the dialog without checking the current screen and runs the
            // pre-game animation after 200 ms.
            hide()
            runDelayed(200) {
                Globals.packBattles.startMatch()
            }
        }
    }
}

// The players' records under the names this dialog shows: the skill rating is the record summary
// (online draft) or the recent form of the current mode (versus).
private val OnlineDraftStats.skillRating get() = recordSummary
/**
 * Seasons and friendly games each keep their own last-five list in OnlineDraftStats, and the
 * dialog shows whichever list belongs to the current mode.
 */
private val OnlineDraftStats.lastSeasonGames get() = seasonsLastFiveGames
private val OnlineDraftStats.lastFriendlyGames get() = friendlyLastFiveGames
private val OnlineDraftStats.tournamentsWon get() = tournamentTitles
/**
 * The versus skill rating text is the recent form read with a null argument.
 */
private fun MatchStats.skillRatingText() = getRecentForm(null)
private val MatchStats.lastSeasonGames get() = seasonsLastFiveGames
private val MatchStats.lastFriendlyGames get() = friendlyLastFiveGames
private val MatchStats.tournamentsWon get() = tournamentTitles

// The versus and pack battles screens under the names this dialog uses: the left field with its
// cards and links area, the top bar's clock, and each screen's match start (the versus match's
// begins with its swipe hint, as the versus AI's does).
private val VersusFragment.content get() = rootView!!
/**
 * The left side's cards with positions, which the versus seasons start reveals by index 0 to 10.
 */
private val VersusFragment.cardsWithPositions get() = cardsWithPossLeft
private val VersusFragment.cardsStart get() = fieldLeft
private val VersusFragment.cardsContainer get() = linksAreaLeft
private val VersusFragment.matchClock get() = topBar
private fun VSTopBar.start() = startMatch()
private fun VersusFragment.beginMatch() = startSwipeTutorial()
/**
 * Reveals a card by fading it in over 300 ms after the given delay in milliseconds.
 */
private fun CardSmall.reveal(delay: Int) = fadeIn(300, delay)
private fun PackBattlesFragment.startMatch() = animatePreGame()

// The online draft match under the names this dialog uses: the user's and the opponent's field,
// links area and cards; the formation is laid out by ClubsHelper.placeCards, and the match start
// sets the formation's positions on the user's cards.
private fun OnlineDraftFragment.setFormation(newFormation: String) { formation = newFormation }
// A bot match's pick types are drawn here, as the online host draws them for matchInfo.
private fun OnlineDraftFragment.setCards(types: List<String>) { pickTypes = types.toMutableList() }
/**
 * The user's side is the fragment's left field, links area and cards; the opponent's is the right.
 */
private val OnlineDraftFragment.myLines get() = linksAreaLeft
private val OnlineDraftFragment.myField get() = fieldLeft
private val OnlineDraftFragment.myCards get() = cardsWithPossLeft
private val OnlineDraftFragment.opponentLines get() = linksAreaRight
private val OnlineDraftFragment.opponentField get() = fieldRight
private val OnlineDraftFragment.opponentCards get() = cardsWithPossRight
private val OnlineDraftFragment.content get() = fieldViewPager
/**
 * Reading this property draws a new set of pick types on each access, so the caller reads it once
 * and hands the result to the match.
 */
private val PlayerPicker.players get() = generatePickTypes()
private fun PlayerPicker.reset() = refreshSquad()
/**
 * The arguments arrive as lines then field, but placeCards takes them as field then lines; the
 * order is swapped here.
 */
private fun ClubsHelper.setupFormation(formation: String, lines: ViewGroup, field: ViewGroup, cards: List<CardWithPosition>) =
    placeCards(formation, field, lines, cards)
/**
 * The mode argument is not used: the formation always comes from gamesHelper and is applied to the
 * user's left cards.
 */
private fun PositionChemistry.startMatch(@Suppress("UNUSED_PARAMETER") mode: String) =
    setFormationPositions(MyApplication.gamesHelper.formation, MainActivity.onlineDraftMatch.cardsWithPossLeft)

// The online draft match is the match controller that starts the first turn: the pick timer shows
// the starting side's badge and name, and both sides open the choose-player dialog on the captains
// with its countdown (the first pick takes no card; the side not on turn sees it blocked).
private fun OnlineDraftFragment.reset() = MainActivity.timerBar.updateBadgeAndName()
/**
 * Loads the players for the position of the user's captain card, found in cardsLeft at the
 * picker's captain index.
 */
private fun OnlineDraftFragment.start() =
    MyApplication.cardsHelper.loadPlayersForPosition(cardsLeft[MyApplication.playerLogicHelper.captainIndex].positionId)
