/*
 * Runs a daily bingo race in which an automated opponent opens packs on the top half of the screen
 * while the user opens packs on the bottom half. Each pack gives a best card and six small cards,
 * which are checked against three conditions. The user's taps and the opponent's scheduled clicks
 * follow parallel paths: a cover flip reveals the best card part by part, the six cards fade in,
 * then the conditions are checked and upgrade signs fly to the counter. Delayed steps capture
 * gameId and give up once startNewGame has replaced it. The opponent keeps a single pending
 * Runnable whose next step is picked from clickState, and once allConditionsValid holds,
 * showBingoFinished blocks input and opens the result dialog.
 */
package com.synotor.pacybitsfut20.fragments.bingodaily

import android.graphics.Point
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.ActionType as AdPlacement
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Side
import com.synotor.pacybitsfut20.badgeName
import com.synotor.pacybitsfut20.bingoDailyHelper
import com.synotor.pacybitsfut20.dialogBingoDailyRewards
import com.synotor.pacybitsfut20.isInForeground
import com.synotor.pacybitsfut20.tutorialEnabled
import com.synotor.pacybitsfut20.vsAiHelper
import com.synotor.pacybitsfut20.dialogBingoDailyRewards as vsHelper
import com.synotor.pacybitsfut20.customViews.BingoDailyConditionDisplay
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.dialogs.BingoDailyDialog
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu
import com.synotor.pacybitsfut20.chemistry.AdRewardHandler as ServerHelper
import com.synotor.pacybitsfut20.bingo2.BingoDailyManager
import com.synotor.pacybitsfut20.bingo2.ConditionPicker
import com.synotor.pacybitsfut20.bingo2.PlayerPool
import com.synotor.pacybitsfut20.helpers.bingo.allConditionsValid
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.playersOfCards
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateColor
import com.synotor.pacybitsfut20.util.bounceScale
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getCenterX
import com.synotor.pacybitsfut20.util.getDrawable
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.isOnScreen
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.moveAlong
import com.synotor.pacybitsfut20.util.onClick
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.randomFloat
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.replaceTextAnimated
import com.synotor.pacybitsfut20.util.resolveDrawableId
import com.synotor.pacybitsfut20.util.rotate
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setCenterX
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setUniformScale
import com.synotor.pacybitsfut20.util.springAnimate
import com.synotor.pacybitsfut20.util.startTransition2
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.translateX
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.CardFlipAnimation
import com.synotor.pacybitsfut20.utility.MainTabTouchListener
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.SoundManager
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID

/**
 * Keeps its inflated view across view recreation. onCreateView inflates only while rootView is
 * null, and onDestroyView detaches the view from its parent, so the lazy view lookups below stay
 * bound to the same tree for the fragment's whole life.
 */
class BingoDailyFragment : Fragment() {
    /**
     * Built on first use by invoking MatchMenuFactory, which returns the quit, sound and
     * screenshot menu; later accesses reuse that one instance.
     */
    val dropDown by lazy { MatchMenuFactory() }
    var rootView: View? = null
        private set
    /**
     * Tracks whether each side's pack cover is flipped open. toggleCover reads the flag to choose
     * between the opening flip and the closing flip, so the flag has to match what the screen
     * shows.
     */
    var topCoverOpen = false
        private set
    var bottomCoverOpen = false
        private set
    /**
     * Packs opened per side in this game. handleCoverClick pauses the opponent while it is four or
     * more packs ahead of the user.
     */
    private var topOpenedCount = 0
    var bottomOpenedCount = 0
        private set
    /**
     * Indexes into the day's pack pools. Each wraps back to 0 at 100 and reshuffles that side's
     * pool, while the opened counts keep growing.
     */
    private var topPackIndex = 0
    private var bottomPackIndex = 0
    /**
     * Set when the opponent makes a move; cleared by startNewGame and by showBingoFinished.
     */
    private var clickRunning = false
    /**
     * The one opponent click waiting on the main handler. scheduleAIClick removes it before
     * posting a replacement, so at most one opponent move is pending at any time.
     */
    private var pendingClick: Runnable? = null
    /**
     * Created fresh by startNewGame. Because it is lateinit, a game has to be started before any
     * handler reads bingo.conditions.
     */
    lateinit var bingo: ConditionPicker
    /**
     * Lets onCreateView start a game only once. It is cleared after the first start, so coming
     * back to this fragment shows the previous game until something sets it to true again.
     */
    var canPlay = true
    // Delayed callbacks compare against this id so they do nothing once a new game has started.
    var gameId = ""
        private set
    /**
     * True once the user has skipped the current bottom best card. It stops the end of the staged
     * reveal from enabling that card a second time, because onSkipClickedBottom enables it itself
     * after 100 ms.
     */
    var skipped = false
        private set
    /**
     * Best rating seen in this game and the side it came from, with Side.none meaning no card yet.
     * updateHighestCard keeps both in step with the rotating badge and the rating label.
     */
    private var highestRating = 0
    var highestCardSide = Side.none
        private set
    private var topPlayers: ArrayList<Player> = ArrayList()
    private var bottomPlayers: ArrayList<Player> = ArrayList()
    /**
     * The current pack of each side, best card first. Index 0 fills the big card, and indexes 0 to
     * 5 fill the six small cards in slot order.
     */
    private var sixPlayersTop: ArrayList<Player> = ArrayList()
    private var sixPlayersBottom: ArrayList<Player> = ArrayList()
    private var topSeenIds: HashSet<String> = HashSet()
    private var bottomSeenIds: HashSet<String> = HashSet()
    /**
     * The opponent's last step; performAIClick maps it to the next one. none or nextPackClicked
     * opens a cover, willClickSkip skips the reveal, coverClicked or skipClicked opens the small
     * cards, and bestCardClicked moves on to the next pack.
     */
    var clickState = ClickState.none
    /**
     * Six players loaded by id in startNewGame. In 15 of 100 packs, on either side, one of them
     * replaces a card other than the best card.
     */
    private var players: List<Player> = emptyList()
    /**
     * Resting positions of the six upgrade signs on each side, captured one second after the first
     * game starts. While the lists are empty, the reset loops in the best-card handlers leave the
     * signs where they are.
     */
    var topCardPositions: List<Pair<Float, Float>> = emptyList()
    var bottomCardPositions: List<Pair<Float, Float>> = emptyList()
    /**
     * The point that flying upgrade signs and cards land on, set in the same one-off capture. x is
     * the screen width minus 56 % of the upgrades area's width, and y is the top background's
     * height.
     */
    var centrePoint = Point(0, 0)
    /**
     * Set when the user taps the complete bingo button; cleared again when the next bottom pack
     * opens.
     */
    var completedBingo = false
        private set
    /**
     * Set by a finished bingo or by the auto-clicker ban. While it is set, the cover, card, skip,
     * next-pack and complete handlers return early and the opponent only waits; startNewGame
     * clears it.
     */
    var blocked = false
        private set
    /**
     * The last 20 touch coordinates, fed in through logCoordinate; checkAutoClickerBan counts
     * repeats within it.
     */
    private var coordinateHistory = ArrayList<String>()
    enum class ClickState { none, coverClicked, bestCardClicked, nextPackClicked, skipClicked, willClickSkip; }

    /**
     * Each lookup runs once, on first access. Touching one before onCreateView has inflated
     * rootView throws on rootView!!.
     */
    val backgroundTop by lazy { rootView!!.findViewById<View>(R.id.backgroundTop) }
    val flareTop by lazy { rootView!!.findViewById<View>(R.id.flareTop) }
    val bestCardAreaTop by lazy { rootView!!.findViewById<View>(R.id.bestCardAreaTop) }
    val bestCardTop by lazy { rootView!!.findViewById<CardBig>(R.id.bestCardTop) }
    val packCoverAreaTop by lazy { rootView!!.findViewById<View>(R.id.packCoverAreaTop) }
    val badgeTop by lazy { rootView!!.findViewById<ImageView>(R.id.badgeTop) }
    /**
     * Resolves the ids cardTop1 to cardTop6 by name, so list index i holds the card for pack slot
     * i. The same pattern is used for the signs and the bottom side.
     */
    val cardsTop by lazy { (1..6).map { rootView!!.findViewById<CardSmall>("cardTop$it".getIdResourceId()) } }
    val upgradeSignsTop by lazy { (1..6).map { rootView!!.findViewById<View>("upgradeSignTop$it".getIdResourceId()) } }
    val backgroundBottom by lazy { rootView!!.findViewById<View>(R.id.backgroundBottom) }
    val flareBottom by lazy { rootView!!.findViewById<View>(R.id.flareBottom) }
    val bestCardAreaBottom by lazy { rootView!!.findViewById<View>(R.id.bestCardAreaBottom) }
    val bestCardBottom by lazy { rootView!!.findViewById<CardBig>(R.id.bestCardBottom) }
    val packCoverAreaBottom by lazy { rootView!!.findViewById<View>(R.id.packCoverAreaBottom) }
    val packCoverOverlayBottom by lazy { rootView!!.findViewById<View>(R.id.packCoverOverlayBottom) }
    val badgeBottom by lazy { rootView!!.findViewById<ImageView>(R.id.badgeBottom) }

    val cardsBottom by lazy { (1..6).map { rootView!!.findViewById<CardSmall>("cardBottom$it".getIdResourceId()) } }
    val upgradeSignsBottom by lazy { (1..6).map { rootView!!.findViewById<View>("upgradeSignBottom$it".getIdResourceId()) } }
    val separator by lazy { rootView!!.findViewById<View>(R.id.separator) }
    val highestCardArea by lazy { rootView!!.findViewById<View>(R.id.highestCardArea) }
    val highestCardBackground by lazy { rootView!!.findViewById<ImageView>(R.id.highestCardBackground) }
    val highestCardIcon by lazy { rootView!!.findViewById<ImageView>(R.id.highestCardIcon) }
    val highestCardRatingLabel by lazy { rootView!!.findViewById<TextView>(R.id.highestCardRatingLabel) }
    val upgradesArea by lazy { rootView!!.findViewById<View>(R.id.upgradesArea) }
    val upgradesLabel by lazy { rootView!!.findViewById<TextView>(R.id.upgradesLabel) }
    val upgradesIcon by lazy { rootView!!.findViewById<View>(R.id.upgradesIcon) }
    val completeBingoButton by lazy { rootView!!.findViewById<View>(R.id.completeBingoButton) }
    val bingoLettersArea by lazy { rootView!!.findViewById<View>(R.id.bingoLettersArea) }
    val bingoLetters by lazy { (1..5).map { rootView!!.findViewById<View>("bingoLetter$it".getIdResourceId()) } }
    /**
     * The three condition displays follow the order of bingo.conditions, so display i always shows
     * condition i.
     */
    val bingoDisplays by lazy { (1..3).map { rootView!!.findViewById<BingoDailyConditionDisplay>("bingoDisplay$it".getIdResourceId()) } }
    val skipButton by lazy { rootView!!.findViewById<View>(R.id.skipButton) }
    val nextPackButton by lazy { rootView!!.findViewById<View>(R.id.nextPackButton) }

    /**
     * Opponent step that opens a top pack. It leaves when another screen is showing or play is
     * over. When the top side is four or more packs ahead, for example 9 opened against 5, it only
     * retries in 3 s, so the opponent cannot run away from the user.
     */
    private fun handleCoverClick() {
        if (MainActivity.currentScreen != "bingoDaily") return
        if (blocked || allConditionsValid(bingo.conditions)) return
        if (topOpenedCount - bottomOpenedCount >= 4) {
            scheduleAIClick(3000)
            return
        }

        clickState = ClickState.coverClicked
        // Takes the pack for the current index. In 15 of 100 draws it then swaps a slot other than
        // the best card for one of the six fixed players.
        sixPlayersTop = bingoDailyHelper.store.sixPlayersTop(topPackIndex).also {
            if (randomInt(1, 100) <= 15) it[randomInt(1, 5)] = players.random()
        }

        bestCardTop.bind(sixPlayersTop[0])
        cardsTop.forEachIndexed { i, c -> c.set(sixPlayersTop[i]) }
        // Signs get full alpha only over LTM players but stay hidden; revealCards later resets
        // them and fades in only the LTM ones.
        upgradeSignsTop.forEachIndexed { i, v -> v.alpha = if (sixPlayersTop[i].isLTM) 1f else 0f }
        upgradeSignsTop.forEach { v -> setInvisible(v, true) }

        // The counters move on right after the reveal starts. At 100 the index wraps to 0 and the
        // opponent pool is reshuffled, so the 101st top pack reads index 0 of a fresh order.
        revealCard(bestCardTop, flareTop, Side.top)
        topOpenedCount++
        topPackIndex++
        if (topPackIndex >= 100) {
            topPackIndex = 0
            bingoDailyHelper.store.resetTop()
        }
        Log.i("blah", "TOP $topOpenedCount")
    }


    /**
     * Opponent step after the best card. It puts each sign back on its captured spot at normal
     * scale, because animateUpgrades moved and rescaled the signs in the last pack, then fades the
     * big card out and reveals the six small ones.
     */
    private fun handleBestCardClick() {
        if (MainActivity.currentScreen != "bingoDaily") return
        if (blocked || allConditionsValid(bingo.conditions)) return

        clickState = ClickState.bestCardClicked
        upgradeSignsTop.forEachIndexed { i, v ->
            v.scaleX = 1f; v.scaleY = 1f
            if (topCardPositions.isNotEmpty()) v.x = topCardPositions[i].first
            if (topCardPositions.isNotEmpty()) v.y = topCardPositions[i].second
        }
        fadeOut(bestCardAreaTop, 200, onEnd = {
            revealCards(cardsTop, upgradeSignsTop, Side.top)
        })
    }

    /**
     * Closes the cover, brings back the big card area and fades the small cards out. 300 ms later
     * the opponent, now in nextPackClicked, opens the next cover.
     */
    private fun handleNextPackClick() {
        if (MainActivity.currentScreen != "bingoDaily") return
        if (blocked || allConditionsValid(bingo.conditions)) return

        clickState = ClickState.nextPackClicked
        if (topCoverOpen) toggleCover(Side.top)
        fadeIn(bestCardAreaTop, 200)
        cardsTop.forEach { fadeOut(it, 200) }
        upgradeSignsTop.forEach { fadeOut(it, 200) }
        scheduleAIClick(300)
    }

    /**
     * Opponent skip. It cancels the staged fades and shows every card part at once, and counts the
     * card toward the highest rating now instead of at the end of the reveal.
     */
    private fun handleSkipClick() {
        if (MainActivity.currentScreen != "bingoDaily") return
        if (blocked || allConditionsValid(bingo.conditions)) return

        clickState = ClickState.skipClicked
        listOf(
            bestCardTop.faceNormal, bestCardTop.faceSpecial, bestCardTop.nation, bestCardTop.club,
            bestCardTop.rating, bestCardTop.position, bestCardTop.name
        ).forEach { it.alpha = 1f; it.animate().cancel() }
        bestCardTop.attributes.forEach { it.alpha = 1f; it.animate().cancel() }
        updateHighestCard(bestCardTop.player, Side.top)
    }

    private fun updateHighestCard(player: Player, side: Side) {
        // A card takes the lead with a higher rating, or with an equal rating from the other side.
        // With 87 held by top, a bottom 87 moves the lead to bottom, while another top 87 changes
        // nothing.
        val shouldUpdate = (player.rating >= highestRating && side != highestCardSide) || player.rating > highestRating
        if (!shouldUpdate) return
        // Red marks the bottom side, and gray marks top or none. The old icon is chosen before
        // highestCardSide changes, so the TransitionDrawable crossfades from the old icon to the
        // new one.
        val prevIcon = if (highestCardSide != Side.bottom) R.drawable.bingo_daily_highest_card_icon_gray
        else R.drawable.bingo_daily_highest_card_icon_red

        highestRating = player.rating
        highestCardSide = side
        rotate(highestCardBackground, highestCardBackground.rotation, if (side == Side.top) 180f else 0.01f, 500)
        val newIcon = if (highestCardSide != Side.top) R.drawable.bingo_daily_highest_card_icon_red
        else R.drawable.bingo_daily_highest_card_icon_gray
        highestCardIcon.setImageDrawable(TransitionDrawable(arrayOf(getDrawable(prevIcon), getDrawable(newIcon))))
        startTransition2(highestCardIcon, 500)

        replaceTextAnimated(highestCardRatingLabel, player.rating.toString(), 300)
    }


    /**
     * Centres the skip button at a random point within 27 to 36 % or 64 to 73 % of the screen
     * width, and enables it when its 300 ms pop ends. At 700 ms it disables the button again and
     * bounces it down, so the user has a short window to skip.
     */
    private fun showSkipButton() {
        val x = if (randomInt(0, 1) == 0) randomFloat(FutData.screenWidth * 0.27f, FutData.screenWidth * 0.36f)
        else randomFloat(FutData.screenWidth * 0.64f, FutData.screenWidth * 0.73f)
        skipButton.x = x - skipButton.width / 2
        scalePop(skipButton, 0.3f, 300L, onEnd = { setTouchEnabled(skipButton, true) })
        val thisGameId = gameId
        runDelayed(700) {
            if (thisGameId != gameId) return@runDelayed
            setTouchEnabled(skipButton, false)
            bounceScale(skipButton, duration = 300)
        }
    }

    private fun showCompleteBingoButton() {
        // The button appears only after 23 or more bottom packs, while the bingo is unfinished,
        // when it is not already showing (tag -1), when a rewarded ad is ready, and when the
        // result dialog is off screen.
        if (bottomOpenedCount < 23 || allConditionsValid(bingo.conditions) || completeBingoButton.tag != -1 ||
            !AppState.isAdsReady() || vsHelper.isOnScreen()) return

        // Aims at the first condition neither side has met, falling back to the first display. The
        // index is stored in the tag, and any value other than -1 also marks the button as
        // showing.
        val reference = bingo.conditions.indexOfFirst { !it.isAnyActive() }.let { if (it == -1) 0 else it }
        completeBingoButton.tag = reference

        completeBingoButton.setCenterX(bingoDisplays[reference].getCenterX())
        scalePop(completeBingoButton, 0.3f, 400, onEnd = { setTouchEnabled(completeBingoButton, true) })
    }

    /**
     * Opening runs a 1500 ms flip; closing applies flip() with a zero duration, so the cover goes
     * back at once. Both branches flip the flag before scheduling the delayed step.
     */
    private fun toggleCover(side: Side) {
        val thisGameId = gameId
        val duration = 1500L
        if (side == Side.top) {
            val animation = CardFlipAnimation(packCoverAreaTop, bestCardTop, if (!topCoverOpen) duration else 0L)
            if (topCoverOpen) { animation.flip() }
            bestCardAreaTop.startAnimation(animation)
            topCoverOpen = !topCoverOpen
            // The delayed step reads the flag after the toggle. It unhides the best card, 750 ms
            // in, only when this call opened the cover.
            runDelayed(if (topCoverOpen) duration / 2 else 0L) {
                if (thisGameId != gameId) return@runDelayed
                if (topCoverOpen) setInvisible(bestCardTop, false)
            }
        } else {
            val animation = CardFlipAnimation(packCoverAreaBottom, bestCardBottom, if (!bottomCoverOpen) duration else 0L)
            if (bottomCoverOpen) { animation.flip() }
            bestCardAreaBottom.startAnimation(animation)
            bottomCoverOpen = !bottomCoverOpen
            runDelayed(if (bottomCoverOpen) duration / 2 else 0L) {
                if (thisGameId != gameId) return@runDelayed
                if (bottomCoverOpen) setInvisible(bestCardBottom, false)
            }
        }
    }

    /**
     * Hides every card part, opens the cover, and sends the flare across the screen for ratings of
     * 90 or more. After the 1500 ms flip the parts fade in. The bottom side then offers skip,
     * while the opponent decides to skip in 70 of 100 packs, 300 to 400 ms later.
     */
    private fun revealCard(player: CardBig, flare: View, side: Side) {
        hideCardFaces(player)
        toggleCover(side)
        if (player.player.rating >= 90) slideOutView(flare, side)

        val thisGameId = gameId
        runDelayed(1500) {
            if (thisGameId != gameId) return@runDelayed
            animateCardReveal(player, side)
            if (side == Side.bottom) showSkipButton()
            else {
                if (randomInt(1, 100) <= 70) {
                    clickState = ClickState.willClickSkip
                    scheduleAIClick(randomInt(300, 400))
                }
            }
        }
    }
    private fun hideCardFaces(player: CardBig) {
        listOf(player.faceNormal, player.faceSpecial, player.nation, player.club, player.rating, player.position, player.name)
            .forEach { it.alpha = 0f }
        player.attributes.forEach { it.alpha = 0f }
    }

    /**
     * Fades the parts in 400 ms apart: nation at 0, position at 400, club at 800, both faces at
     * 1200, then numbers, words, name and rating at 1600. The rating's fade ends near 2000 ms and
     * hands control back: the bottom card becomes tappable unless skipped, the opponent schedules
     * its next step, and the card is checked for the highest rating.
     */
    private fun animateCardReveal(player: CardBig, side: Side) {
        val duration = 400L; var delay = 0L
        fun fade(view: View, withDelay: Long) = fadeIn(view, duration, delay = withDelay)
        fade(player.nation, delay); fade(player.position, duration); fade(player.club, duration * 2)
        fade(player.faceSpecial, duration * 3); fade(player.faceNormal, duration * 3)
        delay += duration * 4
        player.nums.forEach { fade(it, delay) }
        player.words.forEach { fade(it, delay) }
        fade(player.name, delay)
        fadeIn(player.rating, duration, delay, onEnd = {
            if (side == Side.bottom) {
                if (!skipped) setTouchEnabled(bestCardBottom, true)
            } else {
                // A skip that already ran keeps skipClicked and waits 300 to 400 ms. Otherwise a
                // pending willClickSkip is overwritten by coverClicked, and the reschedule
                // replaces its queued click, so the opponent opens the small cards 100 to 150 ms
                // later.
                clickState =  if (clickState == ClickState.skipClicked) ClickState.skipClicked else ClickState.coverClicked
                if (clickState == ClickState.skipClicked) scheduleAIClick(randomInt(300, 400))
                else scheduleAIClick(randomInt(100, 150))
            }
            updateHighestCard(player.player, side)
        })
    }

    /**
     * Fades the six cards in from slot 5 down to slot 0, 100 ms apart, showing signs only over LTM
     * players. After 900 ms, once the last 200 ms fade (which starts at 500 ms) is done, the
     * upgrades fly and the conditions are checked.
     */
    private fun revealCards(cards: List<CardSmall>, upgradeSigns: List<View>, side: Side) {
        cards.forEach { it.alpha = 0f }; upgradeSigns.forEach { it.alpha = 0f }
        upgradeSigns.forEach { setInvisible(it, false) }

        repeat(6) { index ->
            val revealIndex = 5 - index
            fadeIn(cards[revealIndex], 200, index * 100L)
            if (cards[revealIndex].player.isLTM) { fadeIn(upgradeSigns[revealIndex], 200, index * 100L) }
        }

        val thisGameId = gameId
        runDelayed(5 * 100L + 400L) {
            if (thisGameId != gameId) return@runDelayed
            if (side == Side.bottom) {
                animateUpgrades(upgradeSignsBottom)
                // checkConditions runs inside this argument, so conditions are updated before
                // showCompleteBingoButton reads them. A bingo holds the button back by 1000 ms so
                // its animation plays first.
                fadeIn(nextPackButton, 400, if (checkConditions(Side.bottom, cardsBottom)) 1000 else 0,
                    onEnd = { setTouchEnabled(nextPackButton, true) })
                showCompleteBingoButton()
            } else {
                animateUpgrades(upgradeSignsTop)
                checkConditions(Side.top, cardsTop)
                scheduleAIClick(500)
            }
        }
    }

    /**
     * Gives each condition that neither side has met the non-LTM players of this pack. Once a
     * condition is active for either side, isAnyActive keeps it out of later checks, so the first
     * side to meet it keeps it. Returns whether this pack met any condition.
     */
    private fun checkConditions(side: Side, players: List<CardSmall>): Boolean {
        var bingoDetected = false
        bingo.conditions.forEachIndexed { index, condition ->
            if (!condition.isAnyActive()) {
                condition.setPlayers(players.playersOfCards().filter { !it.isLTM }, side)

                if (condition.isActive(side)) {
                    bingoDetected = true
                    // For the opponent, a met condition plays the display's own animation and
                    // tries to end the game 1.6 s later. showBingoFinished does nothing unless
                    // every condition is met.
                    if (side == Side.top) {
                        bingoDisplays[index].playBingoAnimation()
                        val thisGameId = gameId
                        runDelayed(1600) {
                            if (thisGameId != gameId) return@runDelayed
                            showBingoFinished()
                        }
                    }

                    // condition.index selects the small card of this pack that gets the highlight
                    // copy.
                    animateSmallCard(players[condition.index])
                    if (side == Side.bottom) animateConditionComplete(bingoDisplays[index])

                    // When this was the last open condition, the complete button is hidden and its
                    // tag is reset to -1 once the bounce ends.
                    if (allConditionsValid(bingo.conditions)) {
                        setTouchEnabled(completeBingoButton, false)
                        bounceScale(completeBingoButton, 0.01f, 300, onEnd = { completeBingoButton.tag = -1 })
                    }
                }
            }
        }
        if (bingoDetected && side == Side.bottom) SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesBingo)
        return bingoDetected
    }

    /**
     * Marks a display as met by the user: a checkmark, a white-to-green background, and the
     * separator animated to -1, which is opaque white as an ARGB int. Five upgrade cards then
     * leave the display 200 ms apart and slide to centrePoint in 500 ms, each adding one to the
     * upgrades label on arrival. The fifth turns the display red and tries to finish the bingo one
     * second later.
     */
    private fun animateConditionComplete(conditionDisplay: BingoDailyConditionDisplay) {
        conditionDisplay.playCheckmarkBottomAnimation()
        conditionDisplay.backgroundView.setImageDrawable(TransitionDrawable(arrayOf(
            getDrawable(R.drawable.bingo_daily_bingo_background_white),
            getDrawable(R.drawable.bingo_daily_bingo_background_green)
        )))
        startTransition2(conditionDisplay.backgroundView, 150)
        animateColor(conditionDisplay.separator, to = -1, duration = 150)

        val upgradeCardSize = upgradesIcon.height * 1.3f
        repeat(5) { index ->
            val upgradeCard = ImageView(MainActivity.mainActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams(upgradeCardSize.toInt(), upgradeCardSize.toInt())
                loadImage(this, R.drawable.bingo_daily_upgrade_card)
                // The card's own size is subtracted because x and y set its top-left corner, which
                // centres it on the display.
                x = conditionDisplay.x + (conditionDisplay.width - upgradeCardSize) / 2
                y = conditionDisplay.y + (conditionDisplay.height - upgradeCardSize) / 2
                alpha = 0f
            }
            (rootView as ViewGroup).addView(upgradeCard)

            val startDelay = index * 200L
            fadeIn(upgradeCard, 150, startDelay)
            translateX(upgradeCard, upgradeCard.x.toInt(), centrePoint.x - upgradeCardSize.toInt() / 2,
                500L, startDelay) {
                    if (MainActivity.currentScreen == "bingoDaily") SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesUpgrade)
                    // The label text is parsed back to a number and increased by one, so it must
                    // hold digits only; startNewGame sets it to "0".
                    upgradesLabel.text = (upgradesLabel.text.toInt() + 1).toString()
                    upgradesIcon.scaleX = 1.3f; upgradesIcon.scaleY = 1.3f
                    springAnimate(upgradesIcon, 1f, 200F, 0.2f)

                    if (index == 4) {
                        conditionDisplay.checkmarkBottom.setImageDrawable(TransitionDrawable(arrayOf(
                            getDrawable(R.drawable.bingo_daily_bingo_checkmark_green),
                            getDrawable(R.drawable.bingo_daily_bingo_checkmark_red)
                        )))
                        conditionDisplay.backgroundView.setImageDrawable(TransitionDrawable(arrayOf(
                            getDrawable(R.drawable.bingo_daily_bingo_background_green),
                            getDrawable(R.drawable.bingo_daily_bingo_background_red)
                        )))
                        startTransition2(conditionDisplay.checkmarkBottom, 150)
                        startTransition2(conditionDisplay.backgroundView, 150)

                        val thisGameId = gameId
                        runDelayed(1000) {
                            if (thisGameId != gameId) return@runDelayed
                            showBingoFinished()
                        }
                    }
                }

            val thisGameId = gameId
            // Each card is removed when its slide ends, at startDelay plus 500 ms.
            runDelayed(startDelay + 500) { if (thisGameId != gameId) return@runDelayed; removeFromParent(upgradeCard) }
        }
    }


    /**
     * Inserts a tinted copy of the card's small image just below the card in drawing order, grows
     * it to 1.4 times over 800 ms, and fades it out from 300 ms, removing it when the fade ends.
     */
    private fun animateSmallCard(card: CardSmall) {
        val clonedCard = ImageView(MainActivity.mainActivity).apply {
            layoutParams = ConstraintLayout.LayoutParams(card.width, card.height)
            x = card.x; y = card.y
            loadImage(this, (card.player.color + "_small").getDrawableResId())
            tintImage(this, "#6EEDD3".parseColor())
        }
        (rootView as ViewGroup).addView(clonedCard, (rootView as ViewGroup).indexOfChild(card))
        scaleTo(clonedCard, 1.4f, 800)
        fadeOut(clonedCard, 480, delay = 300, onEnd = { removeFromParent(clonedCard) })
    }

    /**
     * Only signs that are still showing fly, and the stagger counts only those: with signs over
     * slots 1 and 4, slot 1 starts at once and slot 4 after 400 ms. Each sign grows to 1.3 times
     * the upgrades icon's height, travels 500 ms to centrePoint, and on arrival adds one to the
     * label and hides itself.
     */
    private fun animateUpgrades(upgradeSignsRef: List<View>) {
        val upgradeCardSize = upgradesIcon.height * 1.3f
        val scale = upgradeCardSize / upgradeSignsRef[0].height
        var duration = 0

        repeat(6) { index ->
            if (upgradeSignsRef[index].alpha != 0f) {
                val d1 = 400L
                scaleTo(upgradeSignsRef[index], scale, 200L, delay = duration * d1, interpolator = DecelerateInterpolator())

                val targetStart = Point(upgradeSignsRef[index].x.toInt(), upgradeSignsRef[index].y.toInt())
                val targetEnd = Point(centrePoint.x - upgradeSignsRef[index].width / 2, centrePoint.y - upgradeSignsRef[index].height / 2)
                val d2 = 500L
                moveAlong(upgradeSignsRef[index], targetStart, targetEnd, d2, duration * d1) {
                    if (MainActivity.currentScreen == "bingoDaily") SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesUpgrade)
                    upgradesLabel.text = (upgradesLabel.text.toInt() + 1).toString()
                    upgradesIcon.scaleX = 1.3f; upgradesIcon.scaleY = 1.3f
                    upgradeSignsRef[index].alpha = 0f
                    springAnimate(upgradesIcon, 1f, 200F, 0.2f)
                }
                duration++
            }
        }
    }


    /**
     * Cancels the pending opponent click and issues a new gameId first, so every guarded callback
     * of the previous game stops. It then resets views, counters, conditions and both pack pools
     * before calling animateStart.
     */
    fun startNewGame() {
        Log.i("blah", "startNewGame")
        pendingClick?.let { removeFromMainHandler(it) }
        gameId = UUID.randomUUID().toString()

        cardsTop.forEach { it.alpha = 0f }
        cardsTop.forEach { setInvisible(it, false) }
        cardsBottom.forEach { it.alpha = 0f }
        upgradeSignsTop.forEach { it.alpha = 0f }
        upgradeSignsBottom.forEach { it.alpha = 0f }
        setInvisible(backgroundTop, true); setInvisible(backgroundBottom, true)

        setTouchEnabled(packCoverAreaBottom, false); setTouchEnabled(bestCardBottom, false); setTouchEnabled(nextPackButton, false)
        // Closes any open cover so both flags start false.
        if (topCoverOpen) toggleCover(Side.top); if (bottomCoverOpen) toggleCover(Side.bottom)
        bestCardAreaTop.alpha = 1f; bestCardAreaBottom.alpha = 1f
        setInvisible(bestCardTop, true); setInvisible(bestCardBottom, true)
        setInvisible(bestCardAreaTop, true); setInvisible(bestCardAreaBottom, true)
        bestCardAreaTop.alpha = 0f; bestCardAreaBottom.alpha = 0f
        skipped = false

        listOf(separator, skipButton, nextPackButton, highestCardArea, upgradesArea).forEach { it.alpha = 0f }
        listOf(skipButton, nextPackButton).forEach { setTouchEnabled(it, false) }
        highestRating = 0; highestCardSide = Side.none; highestCardRatingLabel.text = "0"; highestCardBackground.rotation = 180f
        loadImage(highestCardIcon, R.drawable.bingo_daily_highest_card_icon_gray); upgradesLabel.text = "0"

        bingo = ConditionPicker()
        bingoDisplays.forEach { it.alpha = 0f }
        bingoLetters.forEach { it.alpha = 0f }
        repeat(3) { i ->
            bingoDisplays[i].set(bingo.conditions[i])
        }

        setTouchEnabled(completeBingoButton, false)
        completeBingoButton.alpha = 0f
        // A tag of -1 tells showCompleteBingoButton that the button is hidden.
        completeBingoButton.tag = -1

        clickState = ClickState.none

        topPlayers = ArrayList(); bottomPlayers = ArrayList()
        topSeenIds = HashSet(); bottomSeenIds = HashSet()
        coordinateHistory = ArrayList()
        bingoDailyHelper.store.resetBottom()
        bingoDailyHelper.store.resetTop()
        topOpenedCount = 0
        bottomOpenedCount = 0
        topPackIndex = 0
        bottomPackIndex = 0
        clickRunning = false
        blocked = false

        players = listOf(
            "id-a1", "id-a2", "id-a3", "id-a4", "id-a5", "id-a6"
        ).map { Player.fromId(it) }


        badgeBottom.setImageResourceSafe(badgeName.getDrawableResId())
        // The opponent's badge is a random club, nation or challenge badge; the user's badge comes
        // from badgeName.
        when (randomInt(1, 3)) {
            1 -> {
                val top = FutData.clubs.entries.random().value.random()
                badgeTop.setImageResourceSafe("club_large_${top.second}".resolveDrawableId())
            }
            2 -> {
                val top = FutData.nations.random()
                badgeTop.setImageResourceSafe("nation_badge_${top.second}".resolveDrawableId())
            }
            3 -> {
                badgeTop.setImageResourceSafe(bingoDailyHelper.challenges.random().getBadgeResId())
            }
        }

        // Waits a second for layout, then records the sign positions and centrePoint. This step
        // has no gameId check and skips itself once the positions are filled, so the capture
        // happens once per fragment.
        runDelayed(1000) {
            if (bottomCardPositions.isEmpty()) {
                centrePoint = Point(
                    (FutData.screenWidth - upgradesArea.width * 0.56).toInt(),
                    backgroundTop.height
                )
                topCardPositions = upgradeSignsTop.map { it.x to it.y }
                bottomCardPositions = upgradeSignsBottom.map { it.x to it.y }
            }
        }
        // The five-in-a-row count goes back to 0 unless the last bingo was finished or the count
        // has already reached 5.
        if (!PrefsStore.getBoolean(PrefKey.bingoDailyFinishedBingo) &&
            PrefsStore.getInt(PrefKey.bingoDailyBestCard5InARow) < 5
        ) {
            PrefsStore.putValue(0, PrefKey.bingoDailyBestCard5InARow)
        }
        animateStart()
        Analytics.logEventDetailed("BINGO DAILY", "Started New Bingo")
    }

    /**
     * Timeline from the call: at 100 ms the highest-card area slides in from the left and the
     * upgrades area from the right. At 600 ms the three displays pop 100 ms apart. At 1200 ms the
     * user's cover becomes tappable, and the opponent moves 10 ms after that.
     */
    fun animateStart() {
        setInvisible(backgroundTop, false); setInvisible(backgroundBottom, false)
        setInvisible(bestCardAreaTop, false); setInvisible(bestCardAreaBottom, false)
        bestCardAreaTop.alpha = 1f; bestCardAreaBottom.alpha = 1f
        val thisGameId = gameId

        runDelayed(100L) {
            if (thisGameId != gameId) return@runDelayed
            highestCardArea.alpha = 1f; upgradesArea.alpha = 1f
            fadeIn(separator, 400L)
            translateX(highestCardArea, -highestCardArea.width, 0, 400L)
            translateX(upgradesArea, FutData.screenWidth, FutData.screenWidth - upgradesArea.width, 400L)
        }

        runDelayed(2 * 100L + 400L) {
            if (thisGameId != gameId) return@runDelayed
            repeat(3) { i -> scalePop(bingoDisplays[i], 0.3f, 400L, 100L * i) }
        }

        runDelayed(3 * 100L + 900L) {
            if (thisGameId != gameId) return@runDelayed
            setTouchEnabled(packCoverAreaBottom, true); scheduleAIClick(10)
        }
    }

    fun returnToMenu() {
        // Clears the user's pack count before opening the bingo daily menu.
        bottomOpenedCount = 0
        openFragment("bingoDailyMenu")
    }

    /** The finished bingo counts among today's bingo daily games. */
    fun saveBingoState() = com.synotor.pacybitsfut20.AppComponents.getStatsBingoDaily().incrementGames()

    /**
     * Inflates the view and wires the buttons on the first call only; later calls reuse the view.
     * A new game starts 200 ms later, and only while canPlay is true.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.openScreen("bingoDaily")

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bingo_daily, container, false)
            setupButtons()
        }

        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.showBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.loading.hide(); MainActivity.title.setInvisible(true)

        runDelayed(200) {
            AppUtils.hideSystemUi()
            if (canPlay) startNewGame()
            canPlay = false
        }
        MainActivity.dialogLTMLoading.dismiss()
        // The black overlay PLAY faded in fades out over the game (back is ignored while it shows).
        AppUtils.waitForView()
        return rootView
    }

    fun setupButtons() {
        // The same dialog is also reached as vsHelper through an import alias, so the isOnScreen
        // and show calls in this fragment use this instance.
        dialogBingoDailyRewards = BingoDailyDialog()

        // The user's controls lead to the bottom-side handlers, which are separate from the
        // opponent's handle methods.
        packCoverAreaBottom.setTapHandler(MainTabTouchListener { onCoverClickedBottom() })
        nextPackButton.setTapHandler(ScaleImageTouchListener(0.97f, 0.5f, null, false, false, { onNextPackClickedBottom() }))
        skipButton.setTapHandler(AlphaClickListener({ onSkipClickedBottom() }))
        bestCardBottom.onClick { onBestCardClickedBottom() }
        completeBingoButton.setTapHandler(AlphaClickListener({ handleCompleteBingoClicked() }))
    }


    /**
     * Runs once per game. It leaves unless every condition is met and no block or dialog is
     * already showing, then sets blocked, so a second caller such as the other side's delayed
     * check stops at the guard.
     */
    private fun showBingoFinished() {
        if (!allConditionsValid(bingo.conditions) || blocked || vsHelper.isOnScreen()) return
        pendingClick?.let { removeFromMainHandler(it) }
        blocked = true
        listOf(packCoverAreaBottom, bestCardBottom, skipButton, nextPackButton).forEach { setTouchEnabled(it, false) }

        clickRunning = false
        PrefsStore.putValue(true, PrefKey.bingoDailyFinishedBingo)
        val thisGameId = gameId

        runDelayed(100) {
            if (thisGameId != gameId) return@runDelayed
            repeat(3) { i -> bounceScale(bingoDisplays[i], 0.1f, 700, i * 150) }
        }

        // At 100 ms the displays bounce, at 450 ms the five letters pop, scale up and fade, and at
        // 1650 ms the result dialog shows, where the points and rewards are applied.
        val t1 = 350 + 100L
        // The letters area is reset to full alpha and scale here, because the previous finish left
        // it scaled to 2.5 and faded out.
        runDelayed(t1) {
            if (thisGameId != gameId) return@runDelayed
            bingoLettersArea.alpha = 1f; bingoLettersArea.setUniformScale(1f)
            bingoLetters.forEach { it.alpha = 0f }
            repeat(5) { i -> scalePop(bingoLetters[i], 0.3f, 500, i * 100) }
            scaleTo(bingoLettersArea, 2.5f, 700, 700); fadeOut(bingoLettersArea, 500, 700)
        }

        runDelayed(t1 + 1200) {
            if (thisGameId != gameId) return@runDelayed
            vsHelper.show()
        }
    }


    // Bans further play when the same touch coordinate shows up too often among the recent taps.
    private fun checkAutoClickerBan(): Boolean {
        // Takes the highest count of any single coordinate string in the window. Four or more of
        // the last 20 taps on the same spot trigger the ban.
        val autoClicker = coordinateHistory.groupingBy { it }.eachCount().maxByOrNull { it.value }?.value ?: 0

        if (autoClicker >= 4) {
            MainActivity.promptDialog.show("AUTO-CLICKER: BAN",
                "This is your LAST WARNING. Auto-clicker is NOT ALLOWED and your every use of it is recorded. Please stop using it now." +
                        " We will penalize future violations by removing coins and even cards. Thank you.", "I UNDERSTAND", 1, false)
            // The prompt's only button is disabled and play is blocked, so this game cannot
            // continue.
            setTouchEnabled(MainActivity.promptDialog.neutralButton, false)
            blocked = true
            MyApplication.hacksHelper.markAutoClicker()
        }
        return autoClicker >= 4
    }

    /**
     * User counterpart of handleBestCardClick. It also locks the cover and the card so the
     * small-card reveal cannot start twice.
     */
    private fun onBestCardClickedBottom() {
        Log.i("blah", "bestCardClickedBottom")
        if (allConditionsValid(bingo.conditions) || blocked) return
        setTouchEnabled(packCoverAreaBottom, false)
        setTouchEnabled(bestCardBottom, false)

        upgradeSignsBottom.forEachIndexed { i, v ->
            v.scaleX = 1f; v.scaleY = 1f
            if (bottomCardPositions.isNotEmpty()) v.x = bottomCardPositions[i].first
            if (bottomCardPositions.isNotEmpty()) v.y = bottomCardPositions[i].second
        }

        fadeOut(bestCardAreaBottom, 200, onEnd = {
            revealCards(cardsBottom, upgradeSignsBottom, Side.bottom)
        })
    }


    /**
     * Shows the whole card at once. The skipped flag keeps the end of the reveal from touching the
     * card, and the card becomes tappable after 100 ms so the user can open the small cards.
     */
    private fun onSkipClickedBottom() {
        Log.i("blah", "skipClickedBottom")
        if (allConditionsValid(bingo.conditions) || blocked) return
        ClickSoundPlayer.playClickSound()
        setTouchEnabled(skipButton, false)
        setTouchEnabled(packCoverAreaBottom, false)
        setTouchEnabled(bestCardBottom, false)
        skipped = true
        skipButton.alpha = 0f
        listOf(bestCardBottom.faceNormal, bestCardBottom.faceSpecial, bestCardBottom.nation, bestCardBottom.club, bestCardBottom.rating,
            bestCardBottom.position, bestCardBottom.name).forEach { it.alpha = 1f; it.animate().cancel() }
        bestCardBottom.attributes.forEach { it.alpha = 1f; it.animate().cancel() }

        val thisGameId = gameId
        runDelayed(100) {
            if (thisGameId != gameId) return@runDelayed
            setTouchEnabled(bestCardBottom, true)
        }
        updateHighestCard(bestCardBottom.player, Side.bottom)
    }


    /**
     * Closes the cover and restores the big card area. The cover becomes tappable only after the
     * button's 200 ms fade ends.
     */
    private fun onNextPackClickedBottom() {
        Log.i("blah", "nextPackClickedBottom")
        if (allConditionsValid(bingo.conditions) || blocked) return
        ClickSoundPlayer.playClickSound()
        setTouchEnabled(nextPackButton, false)
        if (bottomCoverOpen) toggleCover(Side.bottom)

        fadeIn(bestCardAreaBottom, 200)
        cardsBottom.forEach { fadeOut(it, 200) }
        upgradeSignsBottom.forEach { fadeOut(it, 200) }
        fadeOut(nextPackButton, 200, onEnd = { setTouchEnabled(packCoverAreaBottom, true) })
    }

    /**
     * Checks run in order: tutorialEnabled, the auto-clicker window, the installed-app check on
     * the first pack only, then blocked or finished. After that it draws the user's pack the way
     * the opponent does, with the same 15 % swap and the same wrap at 100.
     */
    private fun onCoverClickedBottom() {
        Log.i("blah", "coverClickedBottom")
        if (!tutorialEnabled) {
            MainActivity.promptDialog.show("NO INTERNET", "You need to be connected to Internet to play online modes.", "OK", 1)
            return
        }
        if (checkAutoClickerBan()) return
        if (bottomOpenedCount == 0 && (AppUtils.isPackageInstalled("com.autoclicker.clicker") ||
                    AppUtils.isPackageInstalled("com.truedevelopersstudio.automatictap.autoclicker"))) {
            MainActivity.promptDialog.show("DELETE AUTO CLICKER",
                "You have 'Auto Clicker' app installed on your device. Please delete it to play Bingo Daily.", "OK", 1)
            return
        }
        if (allConditionsValid(bingo.conditions) || blocked) return

        ClickSoundPlayer.playClickSound()
        setTouchEnabled(packCoverAreaBottom, false)
        setTouchEnabled(bestCardBottom, false)
        skipped = false
        sixPlayersBottom = bingoDailyHelper.store.sixPlayersBottom(bottomPackIndex).also {
            if (randomInt(1, 100) <= 15) it[randomInt(1, 5)] = players.random()
        }

        bestCardBottom.bind(sixPlayersBottom[0])
        cardsBottom.forEachIndexed { i, c -> c.set(sixPlayersBottom[i]) }
        upgradeSignsBottom.forEachIndexed { i, v -> v.alpha = if (sixPlayersBottom[i].isLTM) 1f else 0f }
        upgradeSignsBottom.forEach { v -> setInvisible(v, true) }

        revealCard(bestCardBottom, flareBottom, Side.bottom)
        bottomOpenedCount++
        bottomPackIndex++
        if (bottomPackIndex >= 100) {
            bottomPackIndex = 0
            bingoDailyHelper.store.resetBottom()
        }
        // The fifth pack of a game clears the finished flag, which startNewGame reads when
        // deciding whether to reset the five-in-a-row count.
        if (bottomOpenedCount == 5) {
            PrefsStore.putValue(false, PrefKey.bingoDailyFinishedBingo)
        }
        // Opening a pack drops any earlier complete-bingo request and resets the ad status.
        completedBingo = false
        MyApplication.serverHelper.adStatus = ServerHelper.AdStatus.none
        Log.i("blah", "BOTTOM $bottomOpenedCount")
    }

    /**
     * Records the request and asks for an ad. The button is hidden, and its tag returns to -1 when
     * the bounce ends, so showCompleteBingoButton may show it again.
     */
    private fun handleCompleteBingoClicked() {
        if (allConditionsValid(bingo.conditions) || blocked) return
        ClickSoundPlayer.playClickSound()
        completedBingo = true
        MyApplication.serverHelper.showAdIfReady(AdPlacement.bingoDailyCompleteBingo)
        setTouchEnabled(completeBingoButton, false)
        bounceScale(completeBingoButton, 0.01f, 300, onEnd = { completeBingoButton.tag = -1 })
    }

    /**
     * Gives the user the first condition that neither side has met and plays its completion, which
     * ends with the attempt to finish the bingo. Nothing happens when every condition is already
     * met.
     */
    fun markNextConditionDone() {
        val nextUndoneIdx = bingo.conditions.indexOfFirst { !it.isAnyActive() }
        if (nextUndoneIdx == -1) return

        val nextCondition = bingo.conditions[nextUndoneIdx]
        nextCondition.bottomActive = true
        animateConditionComplete(bingoDisplays[nextUndoneIdx])
    }


    private fun slideOutView(view: View, side: Side) {
        translateX(view, -view.width, FutData.screenWidth, 1500L, interpolator = LinearInterpolator())
    }


    fun performAIClick() {
        // While the app is in the background, an ad is open, the result dialog shows or play is
        // blocked, the AI only reschedules itself every 2 s. startNewGame cancels that loop.
        if (!isInForeground() || MyApplication.serverHelper.lastAdStatus == ServerHelper.AdStatus.opened
            || MyApplication.serverHelper.adStatus == ServerHelper.AdStatus.opened || vsHelper.isOnScreen() || blocked
        ) { scheduleAIClick(2000) }
        else if (MainActivity.currentScreen == "bingoDaily" && !allConditionsValid(bingo.conditions)) {
            clickRunning = true

            // clickState decides the opponent's next step, as listed at its declaration.
            when (clickState) {
                ClickState.none, ClickState.nextPackClicked -> handleCoverClick()
                ClickState.willClickSkip -> handleSkipClick()
                ClickState.coverClicked, ClickState.skipClicked -> handleBestCardClick()
                ClickState.bestCardClicked -> handleNextPackClick()
            }
        }
    }

    /**
     * Replaces any waiting click, so the latest call wins: asking for 300 ms while a 3000 ms wait
     * is queued drops the 3000 ms one.
     */
    private fun scheduleAIClick(delay: Number) {
        Log.i("blah", "makeAIClickWithDelay $delay")
        pendingClick?.let { removeFromMainHandler(it) }
        pendingClick = null
        pendingClick = Runnable { performAIClick() }
        pendingClick?.let { postToMainHandlerDelayed(it, delay.toLong()) }
    }

    /**
     * Keeps a window of 20: at 20 entries the oldest is dropped before adding, so repeats are
     * judged among recent taps only.
     */
    fun logCoordinate(coordinate: String, x: Float, y: Float) {
        Log.i("blah", "$coordinate, ${x % 1}, ${y % 1}, ${x % 1 == 0f}, ${y % 1 == 0f}")
        if (coordinateHistory.size >= 20) coordinateHistory.removeAt(0)
        coordinateHistory.add(coordinate)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options, menu)
    }

    /**
     * Every menu item opens the drop-down anchored on the root view.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Detaches the kept root view so the next onCreateView can hand it to a new container.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeFromParent(rootView!!)
    }

    /**
     * Removes the opponent's pending click so it does not run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingClick?.let { removeFromMainHandler(it) }
        pendingClick = null
    }

    /**
     * A Grouping that keys each string by itself, as groupingBy { it } does, so calling eachCount
     * on it counts the repeats of each string.
     */
    class StringIterableMapper(private val iterable: Iterable<String>) : Grouping<String, String> {

        override fun sourceIterator(): Iterator<String> {
            return iterable.iterator()
        }

        override fun keyOf(element: String): String {
            return element
        }
    }

    /**
     * Invoking the object builds a menu of three labels with matching icons; the lazy dropDown
     * calls it once.
     */
    private object MatchMenuFactory : () -> DropDownMenu {
        override fun invoke(): DropDownMenu {
            return createMenu()
        }

        private fun createMenu(): DropDownMenu {
            return DropDownMenu(
                listOf("QUIT MATCH", "SOUND OFF", "SCREENSHOT"),
                listOf(R.drawable.ic_cancel, R.drawable.ic_mute, R.drawable.ic_camera),
                260
            )
        }
    }
}

// The animation helpers in the function form this screen calls them; each hands on to util's view extension.
private fun fadeIn(view: View, duration: Number, delay: Number = 0, onEnd: () -> Unit = {}) = view.fadeIn(duration, delay, completion = onEnd)
private fun fadeOut(view: View, duration: Number, delay: Number = 0, onEnd: () -> Unit = {}) = view.fadeOut(duration, delay, onEnd)
private fun scaleTo(view: View, scale: Float, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator()) = view.scaleTo(scale, duration, delay, interpolator)
private fun scalePop(view: View, startScale: Float, duration: Number, delay: Number = 0, onEnd: () -> Unit = {}) = view.scalePop(startScale, duration, delay, completion = onEnd)
private fun bounceScale(view: View, finalScale: Float = 0.3f, duration: Number, delay: Number = 0, onEnd: () -> Unit = {}) = view.bounceScale(finalScale, duration, delay, completion = onEnd)
private fun translateX(view: View, fromX: Any, toX: Any, duration: Number, delay: Number = 0, interpolator: Interpolator = DecelerateInterpolator(), onEnd: () -> Unit = {}) = view.translateX(fromX, toX, duration, delay, interpolator, completion = onEnd)
private fun moveAlong(view: View, fromPoint: Point, toPoint: Point, duration: Number, delay: Number = 0, onEnd: () -> Unit = {}) = view.moveAlong(fromPoint, toPoint, duration, delay, completion = onEnd)
private fun rotate(view: View, fromAngle: Any, toAngle: Any, duration: Number) = view.rotate(fromAngle, toAngle, duration)
private fun springAnimate(view: View, finalScale: Float, stiffness: Float, dampingRatio: Float) = view.springAnimate(finalScale, stiffness, dampingRatio)
private fun startTransition2(view: ImageView, duration: Long) = view.startTransition2(duration)
private fun replaceTextAnimated(view: TextView, toText: String, duration: Number) = view.replaceTextAnimated(toText, duration)
private fun animateColor(view: View, to: Int, duration: Number) = view.animateColor(to = to, duration = duration)

// The day's player packs: the top side is the AI's, the bottom side the user's.
private val BingoDailyManager.store get() = playerPool
/**
 * Each side reads its own pool by pack index; the reset functions reshuffle that pool when the
 * side's index wraps at 100.
 */
private fun PlayerPool.sixPlayersTop(packsOpened: Int) = getOpponentPack(packsOpened)
private fun PlayerPool.sixPlayersBottom(packsOpened: Int) = getMyPlayerPack(packsOpened)
private fun PlayerPool.resetTop() = shuffleOpponentPlayers()
private fun PlayerPool.resetBottom() = shuffleMyPlayers()
private fun Player.Companion.fromId(id: String) = findByIdOrNew(id)
