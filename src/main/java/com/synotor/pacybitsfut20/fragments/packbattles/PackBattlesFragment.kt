/*
 * Runs one pack battles match screen split into two mirrored halves: the top half plays the
 * opponent and the bottom half plays the user. Each side opens a pack cover, sees its best card
 * revealed, then sees six small cards; LTM cards earn upgrade points, and the cards are checked
 * against three shared bingo conditions. onCreateView inflates the layout once and calls
 * startNewGame, which resets all match state. animatePreGame slides the halves in and starts the
 * four-minute timer, and the timer then lets resumeGame step the top side through pendingAction
 * while AppState.soundEnabled is set. Bottom actions are sent through MyApplication.messenger, and
 * top actions arrive through the onOpponent wrappers. Once at least 10 packs are open, building a
 * squad stops the timer and opens the squad builder, and endMatch records the match and returns to
 * the mode's menu.
 */
package com.synotor.pacybitsfut20.fragments.packbattles

import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import android.graphics.Color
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
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.OnlineMode
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.CardBig
import com.synotor.pacybitsfut20.customViews.CardSmall
import com.synotor.pacybitsfut20.customViews.PackBattlesBingoConditionDisplay
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.conditions.RandomConditions
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.realm.Player
import com.synotor.pacybitsfut20.realm.playersOfCards
import com.synotor.pacybitsfut20.realm.sortByRatingDesc
import com.synotor.pacybitsfut20.util.AnimationDirection
import com.synotor.pacybitsfut20.util.Analytics
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.bounceScale
import com.synotor.pacybitsfut20.util.color
import com.synotor.pacybitsfut20.util.drawable
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.formatTime
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.moveAlong
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.popIn
import com.synotor.pacybitsfut20.util.postToMainHandlerDelayed
import com.synotor.pacybitsfut20.util.randomFloat
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.removeFromMainHandler
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.setTouchListener
import com.synotor.pacybitsfut20.util.slideAnimate
import com.synotor.pacybitsfut20.util.startTransition2
import com.synotor.pacybitsfut20.util.tintImage
import com.synotor.pacybitsfut20.util.toInt
import com.synotor.pacybitsfut20.util.translateX
import com.synotor.pacybitsfut20.utility.ActivityTabTouchListener
import com.synotor.pacybitsfut20.utility.AlphaClickListener
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.CardFlipAnimation
import com.synotor.pacybitsfut20.utility.PreciseCountdownTimer
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.SoundManager

/**
 * Holds lazily looked-up views and the per-match state. rootView outlives a single onCreateView
 * call, so the lazy view fields stay bound to the same inflated layout for as long as this
 * instance exists.
 */
class PackBattlesFragment : Fragment() {

    /**
     * Inflated only on the first onCreateView and reused after that. Every lazy view below
     * dereferences it with !!, so reading any view field before inflation throws.
     */
    var rootView: View? = null
        private set
    /**
     * Assigned in startNewGame from sharedBingo or a fresh RandomConditions. checkBingo reads it,
     * so a battle step that runs before startNewGame would throw.
     */
    lateinit var bingo: RandomConditions

    /**
     * The three labels and the three icons are paired by index. onOptionsItemSelected shows this
     * list anchored on rootView.
     */
    val dropDown: DropDown by lazy { DropDown(listOf("QUIT MATCH", "SOUND OFF", "SCREENSHOT"), listOf(R.drawable.ic_cancel, R.drawable.ic_mute, R.drawable.ic_camera), 260) }

    // TOP VIEWS
    val backgroundTop: View by lazy { rootView!!.findViewById<View>(R.id.backgroundTop) }
    val rocketTop: View by lazy { rootView!!.findViewById<View>(R.id.rocketTop) }
    val bestCardAreaTop: View by lazy { rootView!!.findViewById<View>(R.id.bestCardAreaTop) }
    val bestCardTop: CardBig by lazy { rootView!!.findViewById<CardBig>(R.id.bestCardTop) }
    val packCoverAreaTop: View by lazy { rootView!!.findViewById<View>(R.id.packCoverAreaTop) }
    val badgeTop: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.badgeTop) }
    val buildingOverlayTop: View by lazy { rootView!!.findViewById<View>(R.id.buildingOverlayTop) }
    /**
     * Resolves the ids cardTop1 to cardTop6 by name, so list index i holds the card for topSix[i].
     */
    val cardsTop: List<CardSmall> by lazy {
        Array(6) { "cardTop${it + 1}" }.map { rootView!!.findViewById<CardSmall>(getIdResourceId(it)) }
    }
    /**
     * Index-matched to cardsTop. A sign's alpha marks whether the card below it is LTM and earns a
     * point.
     */
    val upgradeSignsTop: List<View> by lazy {
        Array(6) { "upgradeSignTop${it + 1}" }.map { rootView!!.findViewById<View>(getIdResourceId(it)) }
    }

    // BOTTOM VIEWS
    val backgroundBottom: View by lazy { rootView!!.findViewById<View>(R.id.backgroundBottom) }
    val rocketBottom: View by lazy { rootView!!.findViewById<View>(R.id.rocketBottom) }
    val bestCardAreaBottom: View by lazy { rootView!!.findViewById<View>(R.id.bestCardAreaBottom) }
    val bestCardBottom: CardBig by lazy { rootView!!.findViewById<CardBig>(R.id.bestCardBottom) }
    val packCoverAreaBottom: View by lazy { rootView!!.findViewById<View>(R.id.packCoverAreaBottom) }
    val packCoverOverlayBottom: View by lazy { rootView!!.findViewById<View>(R.id.packCoverOverlayBottom) }
    val badgeBottom: ImageView by lazy { rootView!!.findViewById<ImageView>(R.id.badgeBottom) }
    val cardsBottom: List<CardSmall> by lazy {
        Array(6) { "cardBottom${it + 1}" }.map { rootView!!.findViewById<CardSmall>(getIdResourceId(it)) }
    }
    val upgradeSignsBottom: List<View> by lazy {
        Array(6) { "upgradeSignBottom${it + 1}" }.map { rootView!!.findViewById<View>(getIdResourceId(it)) }
    }

    // HEADER
    val separator: View by lazy { rootView!!.findViewById<View>(R.id.separator) }
    val timerArea: View by lazy { rootView!!.findViewById<View>(R.id.timerArea) }
    val timerTextView: TextView by lazy { rootView!!.findViewById<TextView>(R.id.timerTextView) }
    val upgradesArea: View by lazy { rootView!!.findViewById<View>(R.id.upgradesArea) }
    val upgradesLabel: TextView by lazy { rootView!!.findViewById<TextView>(R.id.upgradesLabel) }
    val upgradesIcon: View by lazy { rootView!!.findViewById<View>(R.id.upgradesIcon) }
    /**
     * Index-matched to bingo.selectedConditions, so checkBingo can address a display by the same
     * index it uses for a condition.
     */
    val bingoDisplays: List<PackBattlesBingoConditionDisplay> by lazy {
        Array(3) { "bingoDisplay${it + 1}" }.map {
            rootView!!.findViewById<PackBattlesBingoConditionDisplay>(getIdResourceId(it))
        }
    }
    val skipButton: View by lazy { rootView!!.findViewById<View>(R.id.skipButton) }
    val nextPackButton: View by lazy { rootView!!.findViewById<View>(R.id.nextPackButton) }
    val buildSquadButton: RoundedView by lazy { rootView!!.findViewById<RoundedView>(R.id.buildSquadButton) }
    val buildSquadButtonTextView: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.buildSquadButtonTextView)
    }

    // MISC
    var screenCenter = Point(0, 0)
    /**
     * Resting positions of the upgrade signs, captured once after layout. The best-card handlers
     * use them to move signs back after flyUpgradeIcons has moved them to screenCenter.
     */
    var topPositions = listOf<Pair<Float, Float>>()
    var bottomPositions = listOf<Pair<Float, Float>>()
    /**
     * Distinct non-LTM players the top side has opened, in opening order. startNewGame replaces
     * the list with a new instance instead of clearing it.
     */
    var topCollected = arrayListOf<Player>()
        private set
    var bottomCollected = arrayListOf<Player>()
        private set
    /**
     * The six players of the top side's current pack; index 0 is bound to the best card. Without
     * AppState.soundEnabled, onTopCoverClicked shows whatever was last assigned here.
     */
    var topSix = arrayListOf<Player>()
    var bottomSix = arrayListOf<Player>()
        private set
    // The collected players and the points label, under the names the squad builder reads.
    val playersTop get() = topCollected
    val playersBottom get() = bottomCollected
    /** The user's (bottom) collected players, which the pack battles filters list. */
    val players get() = bottomCollected
    val upgradesText get() = upgradesLabel
    // The opponent is the top side: the names the multiplayer message handler uses for it.
    var opponentPlayers by ::topSix
    fun onOpponentCoverClicked() = onTopCoverClicked()
    fun onOpponentBestCardClicked() = onTopBestCardClicked()
    fun onOpponentNextPackClicked() = onTopNextPackClicked()
    fun onOpponentBuildSquadClicked() = showBuildingOverlayTop()
    // The opponent has left: the match ends unrecorded (see endMatch) and the mode's menu opens.
    fun resetPackBattles() = endMatch()
    // The own connection is lost: the clock stops; the caller records the match and opens the menu.
    fun disconnectPackBattles() { gameTimer?.stop() }
    /**
     * Ids already added to topCollected, checked by collectUniquePlayers to keep that list free of
     * duplicates.
     */
    private var topIds = hashSetOf<String>()
    private var bottomIds = hashSetOf<String>()
    /**
     * Set when the user skips the best card's staged fade. It stops the fade callback from
     * re-enabling the card, because onBottomSkipClicked enables it on its own.
     */
    var skipped = false
        private set
    /**
     * Tracks whether the top best-card area shows the card side rather than the cover; each
     * flipCover call toggles it.
     */
    var topFlipped = false
        private set
    var bottomFlipped = false
        private set
    /**
     * Counts the top covers opened and serves as the pack index into the tracker's opponent packs.
     */
    private var topPackCount = 0
    /**
     * Counts the packs the user has opened. It is used as the tracker's pack index, and 10 is the
     * threshold for building a squad.
     */
    var bottomPackCount = 0
        private set
    /**
     * Set by the first resumeGame that runs while the timer is running. startTimer starts the
     * simulated opponent only while this is still false.
     */
    var advanceRequested = false
        private set
    /**
     * The top side's last step. resumeGame maps it to the next step: cover, then cards, then next
     * pack.
     */
    private var pendingAction = PendingAction.none
    /**
     * Null until startTimer runs. The !! reads in onBottomNextPackClicked and
     * onBottomBuildSquadClicked therefore require that the timer was started first.
     */
    var gameTimer: PreciseCountdownTimer? = null
        private set
    /**
     * Reposted for 40 s by each bottom action. The posted runnable only writes a log line.
     */
    var coverIdleTask: Runnable? = null
        private set
    /**
     * The top side's counterpart, reposted for 15 s by each top step; it also only logs.
     */
    var idleTask: Runnable? = null
        private set

    /**
     * Moves a rocket in a straight line over 1 s from off-screen to an end point expressed as
     * fractions of the screen width and the bottom background's height. Both sections use the
     * bottom height. For example, with a 1080 px width the bottom end x is (1080 × 0.3084).toInt()
     * = 333.
     */
    private fun slideInView(view: View, section: Section) {
        val endPoint = if (section == Section.bottom)
            Point((FutData.screenWidth * 0.3084).toInt(), (backgroundBottom.height * 0.306).toInt())
        else
            Point((FutData.screenWidth * 0.1158).toInt(), (backgroundBottom.height * 0.248).toInt())
        view.moveAlong(
            if (section == Section.bottom) Point((FutData.screenWidth * -0.3867).toInt(), backgroundBottom.height)
            else Point((FutData.screenWidth * 0.8958).toInt(), -view.height),
            endPoint,
            1000L,
            interpolator = LinearInterpolator()
        )
    }

    /**
     * Zeroes every field's alpha so that fadeInCardFields can bring them back in stages after the
     * cover flip.
     */
    private fun hideCardFields(card: CardBig) {
        listOf<View>(
            card.faceNormal,
            card.faceSpecial,
            card.nation,
            card.club,
            card.rating,
            card.position,
            card.name
        ).forEach { it.alpha = 0f }
        card.attributes.forEach { it.alpha = 0f }
    }

    /**
     * The steps run in order: hide the fields, flip the cover, and for a rating of at least 90 or
     * a legend, fly the rocket. After 1500 ms, which matches flipCover's delay when turning to the
     * card, the fields fade in. The bottom side then offers the skip button; the simulated top
     * side skips 300 ms later when randomInt(1, 100) is at most 70.
     */
    private fun revealCard(card: CardBig, rocket: View, section: Section) {
        hideCardFields(card)
        flipCover(section)
        if (card.player.rating >= 90 || card.player.isLegend) {
            slideInView(rocket, section)
        }
        runDelayed(1500L) {
            fadeInCardFields(card, section)
            if (section == Section.bottom) {
                showSkipButton()
            } else if (AppState.soundEnabled && randomInt(1, 100) <= 70) {
                runDelayed(300L) {
                    onTopSkipClicked()
                }
            }
        }
    }

    /**
     * Staggers 400 ms fades: nation at 0, position at 400, club at 800, both faces at 1200, and
     * the rest at 1600. The rating's fade ends at 2000 ms and runs the callback. That callback
     * lets the user tap the card, or resumes the simulated top side after 100 ms.
     */
    private fun fadeInCardFields(card: CardBig, section: Section) {
        val duration = 400L
        card.nation.fadeIn(duration, 0)
        card.position.fadeIn(duration, duration)
        card.club.fadeIn(duration, 800L)
        card.faceSpecial.fadeIn(duration, 1200L)
        card.faceNormal.fadeIn(duration, 1200L)
        card.nums.forEach { it.fadeIn(duration, 1600L) }
        card.words.forEach { it.fadeIn(duration, 1600L) }
        card.name.fadeIn(duration, 1600L)
        card.rating.fadeIn(duration, 1600L) {
            if (section == Section.bottom) {
                if (!skipped) bestCardBottom.setTouchEnabled(true)
            } else if (AppState.soundEnabled) {
                runDelayed(100L) {
                    resumeGame()
                }
            }
        }
    }

    /**
     * Puts a pink-tinted copy of the card's small background just under the card. Adding it at the
     * card's child index places it directly beneath the card. The copy grows to 1.4× over 800 ms,
     * starts fading after 300 ms for 480 ms, and then removes itself.
     */
    private fun addSmallCardOverlay(card: CardSmall) {
        val imageView = ImageView(MainActivity.mainActivity)
        imageView.layoutParams = ConstraintLayout.LayoutParams(card.width, card.height)
        imageView.x = card.x
        imageView.y = card.y
        imageView.loadImage(getDrawableResId(card.player.color + "_small"))
        imageView.tintImage(color(R.color.pack_battles_pink))
        (rootView as ViewGroup).addView(
            imageView,
            (rootView as ViewGroup).indexOfChild(card)
        )
        imageView.scaleTo(1.4f, 800)
        imageView.fadeOut(480, 300) { imageView.removeFromParent() }
    }

    /**
     * Runs only once both sides have met the same condition. It turns the display green, then
     * flies five upgrade icons from the display's centre to screenCenter, adding one point as each
     * lands. The last icon turns the display back.
     */
    private fun animateBingoCheck(bingoDisplay: PackBattlesBingoConditionDisplay) {
        bingoDisplay.checkmarkTop.setImageDrawable(
            TransitionDrawable(
                arrayOf(
                    drawable(R.drawable.pack_battles_bingo_dark_blue_checkmark),
                    drawable(R.drawable.pack_battles_bingo_green_checkmark)
                )
            )
        )
        bingoDisplay.checkmarkBottom.setImageDrawable(
            TransitionDrawable(
                arrayOf(
                    drawable(R.drawable.pack_battles_bingo_bright_blue_checkmark),
                    drawable(R.drawable.pack_battles_bingo_green_checkmark)
                )
            )
        )
        bingoDisplay.backgroundImage.setImageDrawable(
            TransitionDrawable(
                arrayOf(
                    drawable(R.drawable.pack_battles_bingo_background),
                    drawable(R.drawable.pack_battles_bingo_background_green)
                )
            )
        )
        bingoDisplay.checkmarkTop.startTransition2(150L)
        bingoDisplay.checkmarkBottom.startTransition2(150L)
        bingoDisplay.backgroundImage.startTransition2(150L)
        runDelayed(150L) {
            showBingoTip(bingoDisplay)
        }
        // Icons are 1.3× the header icon's height, the same size flyUpgradeIcons scales its signs
        // to.
        val upgradeSignSize = upgradesIcon.height * 1.3f
        // Five icons match the five extra upgrade points the bingo tooltip promises.
        for (index in 0..4) {
            val imageView = ImageView(MainActivity.mainActivity)
            imageView.layoutParams = ConstraintLayout.LayoutParams(upgradeSignSize.toInt(), upgradeSignSize.toInt())
            imageView.loadImage(R.drawable.pack_battles_upgrade_card)
            imageView.x = bingoDisplay.x + (bingoDisplay.width - upgradeSignSize) / 2
            imageView.y = bingoDisplay.y + (bingoDisplay.height - upgradeSignSize) / 2
            imageView.alpha = 0f
            (rootView as ViewGroup).addView(imageView)
            // Icons start 200 ms apart, so icon 4 starts at 800 ms and lands at 1300 ms.
            val delay = index * 200L
            imageView.fadeIn(150, delay)
            imageView.translateX(
                imageView.x.toInt(),
                screenCenter.x - upgradeSignSize.toInt() / 2,
                500L,
                delay
            ) {
                // The sound plays only while the clock runs, so icons that land after the timer
                // stops are silent.
                if (gameTimer?.isRunning() == true) {
                    SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesUpgrade)
                }
                // The label's own text is the running count: startNewGame sets it to "0", and each
                // landing parses it and adds 1.
                upgradesLabel.text = (upgradesLabel.text.toInt() + 1).toString()
                upgradesIcon.scaleX = 1.3f
                upgradesIcon.scaleY = 1.3f
                upgradesIcon.scalePop(1f, 200f, 0.2f)
                // Index 4 has the largest delay, so it lands last, and the display returns to its
                // normal look only after all five points are counted.
                if (index == 4) {
                    bingoDisplay.checkmarkTop.setImageDrawable(
                        TransitionDrawable(
                            arrayOf(
                                drawable(R.drawable.pack_battles_bingo_green_checkmark),
                                drawable(R.drawable.pack_battles_bingo_dark_blue_checkmark)
                            )
                        )
                    )
                    bingoDisplay.checkmarkBottom.setImageDrawable(
                        TransitionDrawable(
                            arrayOf(
                                drawable(R.drawable.pack_battles_bingo_green_checkmark),
                                drawable(R.drawable.pack_battles_bingo_bright_blue_checkmark)
                            )
                        )
                    )
                    bingoDisplay.backgroundImage.setImageDrawable(
                        TransitionDrawable(
                            arrayOf(
                                drawable(R.drawable.pack_battles_bingo_background_green),
                                drawable(R.drawable.pack_battles_bingo_background)
                            )
                        )
                    )
                    bingoDisplay.checkmarkTop.startTransition2(150L)
                    bingoDisplay.checkmarkBottom.startTransition2(150L)
                    bingoDisplay.backgroundImage.startTransition2(150L)
                }
            }
            // Removal is timed to the end of this icon's 500 ms move.
            runDelayed(delay + 500L) { imageView.removeFromParent() }
        }
    }

    /**
     * Toggles a side between cover and card. Turning to the card uses a 1500 ms delay; turning
     * back uses none and calls flip() on the animation. When the card side is reached, the best
     * card is made visible halfway through, at 750 ms.
     */
    private fun flipCover(section: Section) {
        var delay = 0L
        if (section == Section.top) {
            if (!topFlipped) delay = 1500L
            val flipAnimation = CardFlipAnimation(packCoverAreaTop, bestCardTop, delay)
            if (topFlipped) flipAnimation.flip()
            bestCardAreaTop.startAnimation(flipAnimation)
            topFlipped = !topFlipped
            runDelayed(delay / 2) {
                if (topFlipped) {
                    bestCardTop.setInvisible(false)
                }
            }
        } else {
            if (!bottomFlipped) delay = 1500L
            val flipAnimation = CardFlipAnimation(packCoverAreaBottom, bestCardBottom, delay)
            if (bottomFlipped) flipAnimation.flip()
            bestCardAreaBottom.startAnimation(flipAnimation)
            bottomFlipped = !bottomFlipped
            runDelayed(delay / 2) {
                if (bottomFlipped) {
                    bestCardBottom.setInvisible(false)
                }
            }
        }
    }

    /**
     * Appends each non-LTM player whose id is not yet in idSet, recording the id as it goes, so
     * idSet and target must always be passed as a matching pair. For example, packs [A, B] and
     * then [B, C] leave target as [A, B, C].
     */
    private fun collectUniquePlayers(
        source: ArrayList<Player>,
        idSet: HashSet<String>,
        target: ArrayList<Player>
    ) {
        for (player in source) {
            if (!player.isLTM && !idSet.contains(player.id)) {
                idSet.add(player.id)
                target.add(player)
            }
        }
    }

    /**
     * Blanks all six cards and their overlays, then fades the cards in from index 5 down to index
     * 0, 100 ms apart. An overlay fades in only over an LTM card, which leaves the alpha of every
     * other sign at 0.
     */
    private fun revealCards(
        cards: List<CardSmall>,
        overlays: List<View>,
        section: Section
    ) {
        for (card in cards) {
            card.alpha = 0f
        }
        for (overlay in overlays) {
            overlay.alpha = 0f
        }
        // Overlays become visible only after their alpha is 0, so none of them flashes at full
        // opacity.
        for (overlay in overlays) {
            overlay.setInvisible(false)
        }
        for (i in 0..5) {
            val index = 5 - i
            val delay = 100L * i
            cards[index].fadeIn(300, delay)
            if (cards[index].player.isLTM) {
                overlays[index].fadeIn(300, delay)
            }
        }
        // The last fade starts at 500 ms and ends at 800 ms, so this step runs 100 ms after every
        // card is shown.
        runDelayed(5 * 100L + 400L) {
            if (section == Section.bottom) {
                // bottomPackCount was already incremented on the cover tap, so this equals 10
                // exactly when the tenth pack's cards show. The button stays pink afterwards until
                // startNewGame greys it again.
                if (bottomPackCount == 10) {
                    buildSquadButton.setColorResource(R.color.pack_battles_pink)
                    buildSquadButtonTextView.applyTextColor(Color.WHITE)
                }
                flyUpgradeIcons(upgradeSignsBottom)
                val bingoFound = checkBingo(Section.bottom, cardsBottom)
                // After a bingo, the buttons wait 1 s so the overlay and check animations can play
                // before the user can move on.
                nextPackButton.fadeIn(400, if (bingoFound) 1000 else 0) {
                    nextPackButton.setTouchEnabled(true)
                }
                buildSquadButton.fadeIn(400, if (bingoFound) 1000 else 0) {
                    buildSquadButton.setTouchEnabled(true)
                }
            } else {
                flyUpgradeIcons(upgradeSignsTop)
                checkBingo(Section.top, cardsTop)
                if (AppState.soundEnabled) {
                    runDelayed(500L) {
                        resumeGame()
                    }
                }
            }
        }
    }

    /**
     * For each condition not yet met on this side, re-evaluates it against the non-LTM players of
     * the six shown cards. A condition met for the first time shows its checkmark and highlights
     * the card at condition.index. Already-met conditions are skipped, so each side can score each
     * condition at most once. The function returns whether anything new was met on this pack, and
     * only the user's side plays the bingo sound.
     */
    private fun checkBingo(section: Section, cards: List<CardSmall>): Boolean {
        var bingoFound = false
        bingo.selectedConditions.forEachIndexed { index, condition ->
            if (!condition.hasResultOn(section)) {
                condition.updateResults(
                    cards.playersOfCards().filter { !it.isLTM },
                    section
                )
                if (condition.hasResultOn(section)) {
                    bingoDisplays[index].showCheckmark(section)
                    addSmallCardOverlay(cards[condition.index])
                    // Only the side that completes the condition second sees both flags set here,
                    // so the shared reward animation runs once per condition.
                    if (condition.topFound && condition.bottomFound) {
                        animateBingoCheck(bingoDisplays[index])
                    }
                    bingoFound = true
                }
            }
        }
        if (bingoFound && section == Section.bottom) {
            SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesBingo)
        }
        return bingoFound
    }

    /**
     * Posting to rootView delays the tooltip until the anchor display is laid out. The preference
     * flag is written before the tooltip shows, so only the first bingo ever displays it.
     */
    private fun showBingoTip(bingoDisplay: PackBattlesBingoConditionDisplay) {
        rootView!!.post {
            if (!PrefsStore.instance.getBooleanByName("tipPackBattlesBingo")) {
                PrefsStore.instance.putValueByName(true, "tipPackBattlesBingo")
                val tooltip = Tooltip.Builder(MainActivity.mainActivity)
                    .anchor(bingoDisplay)
                    .text("When you both complete the same challenge, you get 5 extra upgrade points.")
                    .styleId(R.style.ToolTipAltStyle as Int?)
                    .typeface(MainActivity.typeface)
                    .maxWidth(FutData.screenWidth / 3)
                    .arrow(true)
                    .floatingAnimation(null as Tooltip.Animation?)
                    .closePolicy(ClosePolicy.TOUCH_INSIDE_CONSUME)
                    .overlay(false)
                    .showDuration(15000L)
                    .create()
                tooltip.show(rootView!!, Tooltip.Gravity.TOP, true)
            }
        }
    }

    /**
     * Does nothing unless this screen is current. It replaces any previous timer with a 240000 ms
     * countdown (4:00) that ticks every 1000 ms and updates the text on the UI thread. It then
     * enables the bottom cover, restarts both idle tasks, and starts the simulated opponent once.
     */
    private fun startTimer() {
        Log.i("blah", "startTimer")
        if (MainActivity.currentFragmentName != "packBattles") return
        timerTextView.applyTextColor(parseColor("#19A8FA"))
        // Stopping first keeps more than one timer from writing to the same text view.
        gameTimer?.stop()
        gameTimer = object : PreciseCountdownTimer(240000L, 1000L, 0L) {
            override fun onFinish() {
                MainActivity.mainActivity.runOnUiThread {
                    timerTextView.text = "0:00"
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                MainActivity.mainActivity.runOnUiThread {
                    // Integer division truncates, so 59999 ms left is shown as 59 seconds.
                    timerTextView.text = formatTime((millisUntilFinished / 1000).toInt())
                }
            }
        }
        gameTimer?.start()
        packCoverAreaBottom.setTouchEnabled(true)
        restartBottomIdleTimer()
        restartTopIdleTimer()
        if (AppState.soundEnabled && !advanceRequested) {
            resumeGame()
        }
    }

    /**
     * Disables both bottom touch targets to block repeat taps, then takes the tracker's pack for
     * the current count. It may replace one card, sends the six ids to the opponent, collects the
     * players, binds the views, marks LTM cards with a sign, and starts the reveal. The count is
     * incremented only afterwards, so the first pack uses index 0.
     */
    private fun onBottomCoverClicked() {
        Log.i("blah", "coverClickedBottom")
        ClickSoundPlayer.playClickSound()
        packCoverAreaBottom.setTouchEnabled(false)
        bestCardBottom.setTouchEnabled(false)
        skipped = false
        coverIdleTask?.removeFromMainHandler()
        bottomSix = AppComponents.packBattlesHelper.matchTracker.getPlayersForPack(bottomPackCount)
        // When randomInt(1, 100) is at most 17, one of the two listed ids replaces a slot chosen
        // by randomInt(1, 5), which is above the best card's index 0.
        if (randomInt(1, 100) <= 17) {
            bottomSix[randomInt(1, 5)] = Player.byId(listOf("id-b1", "id-b2").random())
        }
        // The ids are sent after any replacement, so the message carries the same six players this
        // screen shows.
        MyApplication.messenger.sendMessage(
            "packBattlesCoverClicked",
            bottomSix.map { it.id },
            MyApplication.messenger.stringListType
        )
        // Collection also happens after the replacement, so a swapped-in non-LTM player counts
        // toward the squad.
        collectUniquePlayers(bottomSix, bottomIds, bottomCollected)
        bestCardBottom.bind(bottomSix[0])
        for (i in 0..5) {
            cardsBottom[i].set(bottomSix[i])
        }
        for (i in 0..5) {
            // Alpha is the marker flyUpgradeIcons reads: 1 for an LTM card that earns a point, 0
            // for the rest.
            upgradeSignsBottom[i].alpha = if (bottomSix[i].isLTM) 1f else 0f
        }
        // The signs stay hidden while their alpha is already set; revealCards makes them visible.
        upgradeSignsBottom.forEach {
            it.setInvisible(true)
        }
        revealCard(bestCardBottom, rocketBottom, Section.bottom)
        bottomPackCount++
        Log.i("blah", "BOTTOM $bottomPackCount")
        restartBottomIdleTimer()
    }

    /**
     * Notifies the opponent and moves the signs back to their measured resting size and place,
     * since the previous pack's flight left them at screenCenter. It then fades the best card out
     * and reveals the six cards once that fade ends.
     */
    private fun onBottomBestCardClicked() {
        Log.i("blah", "bestCardClickedBottom")
        packCoverAreaBottom.setTouchEnabled(false)
        bestCardBottom.setTouchEnabled(false)
        coverIdleTask?.removeFromMainHandler()
        MyApplication.messenger.sendMessage("packBattlesBestCardClicked", "")
        upgradeSignsBottom.forEachIndexed { i, it ->
            it.scaleX = 1f
            it.scaleY = 1f
            // Positions are restored only after startNewGame's delayed measurement has filled the
            // list.
            if (bottomPositions.isNotEmpty()) it.x = bottomPositions[i].first
            if (bottomPositions.isNotEmpty()) it.y = bottomPositions[i].second
        }
        bestCardAreaBottom.fadeOut(200) {
            revealCards(
                cardsBottom,
                upgradeSignsBottom,
                Section.bottom
            )
        }
        restartBottomIdleTimer()
    }

    private fun onBottomNextPackClicked() {
        Log.i("blah", "nextPackClickedBottom")
        ClickSoundPlayer.playClickSound()
        // With 60 s or less left and at least 10 packs opened, next pack is refused and a squad
        // build is forced instead. The
        // prompt's button builds at once and cancels the pending task. If the button is not
        // pressed, the task builds and hides the prompt after 10 s. gameTimer must already have
        // been started.
        if (bottomPackCount >= 10 && gameTimer!!.getRemainingMillis() <= 60000) {
            // This task runs if the prompt is left alone. It is posted before the prompt shows, so
            // the prompt's callback can cancel it.
            val buildSquadTask = Runnable {
                onBottomBuildSquadClicked()
                MainActivity.promptDialog.hide()
            }
            buildSquadTask.postToMainHandlerDelayed(10000L)
            MainActivity.promptDialog.show(
                "BUILD SQUAD",
                "You are running out of time! You have less than 60 SEC to build your squad.",
                "BUILD SQUAD",
                1,
                false
            ) {
                buildSquadTask.removeFromMainHandler()
                onBottomBuildSquadClicked()
            }
            return
        }
        // Disables both buttons and notifies the opponent. It flips the cover back, fades out the
        // cards, signs and buttons, and re-enables the cover only when the build button's 200 ms
        // fade ends.
        nextPackButton.setTouchEnabled(false)
        buildSquadButton.setTouchEnabled(false)
        coverIdleTask?.removeFromMainHandler()
        MyApplication.messenger.sendMessage("packBattlesNextPackClicked", "")
        if (bottomFlipped) flipCover(Section.bottom)
        bestCardAreaBottom.fadeIn(200)
        cardsBottom.forEach { it.fadeOut(200) }
        upgradeSignsBottom.forEach { it.fadeOut(200) }
        nextPackButton.fadeOut(200)
        buildSquadButton.fadeOut(200) { packCoverAreaBottom.setTouchEnabled(true) }
        restartBottomIdleTimer()
    }

    /**
     * Refuses while fewer than 10 packs are open and names how many remain; for example, 7 packs
     * gives "3 MORE PACKS". Otherwise it notifies the opponent, hands the remaining time to the
     * squad builder, stops the clock, and clears the screen. When the last slide ends, it sorts
     * the collected players and opens the squad builder.
     */
    private fun onBottomBuildSquadClicked() {
        Log.i("blah", "buildSquadClickedBottom")
        ClickSoundPlayer.playClickSound()
        if (bottomPackCount < 10) {
            MainActivity.promptDialog.show(
                "BUILD SQUAD",
                "You need to open at least ${10 - bottomPackCount} MORE PACKS in order to build squad",
                "OK",
                1
            )
            return
        }
        nextPackButton.setTouchEnabled(false)
        buildSquadButton.setTouchEnabled(false)
        coverIdleTask?.removeFromMainHandler()
        MyApplication.messenger.sendMessage("packBattlesBuildSquadClicked", "")
        // The remaining time must be read before stop() on the next line.
        PackBattlesSquadBuilderFragment.setMatchTime(gameTimer!!.getRemainingMillis())
        gameTimer?.stop()
        listOf<View>(
            separator,
            timerArea,
            upgradesArea,
            bingoDisplays[0],
            bingoDisplays[1],
            bingoDisplays[2]
        ).forEach {
            it.fadeOut(500L)
        }
        // The top cards hide at once, while the rest of the top half slides out to the left.
        cardsTop.forEach { it.setInvisible(true) }
        upgradeSignsTop.forEach { it.setInvisible(true) }
        backgroundTop.slideAnimate(AnimationDirection.outToLeft, 500L)
        bestCardAreaTop.slideAnimate(AnimationDirection.outToLeft, 500L)
        buildingOverlayTop.slideAnimate(AnimationDirection.outToLeft, 500L)
        backgroundBottom.slideAnimate(AnimationDirection.outToRight, 500L)
        bestCardAreaBottom.slideAnimate(AnimationDirection.outToRight, 500L)
        cardsBottom.forEach {
            it.slideAnimate(AnimationDirection.outToRight, 500L)
        }
        nextPackButton.slideAnimate(AnimationDirection.outToRight, 500L)
        buildSquadButton.slideAnimate(AnimationDirection.outToRight, 500L) {
            SquadBuilderFragment.fieldsHidden = true
            // Sorts in place. This is the same list that players and playersBottom return, so the
            // squad builder sees it in rating order.
            bottomCollected.sortByRatingDesc()
            openFragment("packBattlesSquadBuilder")
        }
    }

    /**
     * Cancels the best card's staged fades and shows every field at full alpha at once. Setting
     * skipped keeps the rating fade's callback from enabling the card, so this method enables it
     * itself after 100 ms.
     */
    private fun onBottomSkipClicked() {
        Log.i("blah", "skipClickedBottom")
        ClickSoundPlayer.playClickSound()
        skipButton.setTouchEnabled(false)
        packCoverAreaBottom.setTouchEnabled(false)
        bestCardBottom.setTouchEnabled(false)
        skipped = true
        coverIdleTask?.removeFromMainHandler()
        skipButton.alpha = 0f
        listOf<View>(
            bestCardBottom.faceNormal,
            bestCardBottom.faceSpecial,
            bestCardBottom.nation,
            bestCardBottom.club,
            bestCardBottom.rating,
            bestCardBottom.position,
            bestCardBottom.name
        ).forEach {
            it.alpha = 1f
            it.animate().cancel()
        }
        bestCardBottom.attributes.forEach {
            it.alpha = 1f
            it.animate().cancel()
        }
        runDelayed(100L) { bestCardBottom.setTouchEnabled(true) }
    }

    /**
     * Places the skip button at random in a left band (27–36 % of the width) or a right band
     * (64–73 %), centred on the drawn x. For a 1080 px screen the left band is 291.6 to 388.8. The
     * button can be tapped once it has popped in and is disabled again at 700 ms.
     */
    private fun showSkipButton() {
        val lowerBound: Float
        val upperBound: Float
        if (randomInt(0, 1) == 0) {
            lowerBound = FutData.screenWidth * 0.27f
            upperBound = FutData.screenWidth * 0.36f
        } else {
            lowerBound = FutData.screenWidth * 0.64f
            upperBound = FutData.screenWidth * 0.73f
        }
        val randomX = randomFloat(lowerBound, upperBound)
        skipButton.x = randomX - (skipButton.width / 2)
        skipButton.popIn(0.3f, 300L) { skipButton.setTouchEnabled(true) }
        runDelayed(700L) {
            skipButton.setTouchEnabled(false)
            skipButton.bounceScale(duration = 300)
        }
    }

    /**
     * Cancels the previous task before posting a new one, so at most one bottom idle task is
     * pending at a time.
     */
    private fun restartBottomIdleTimer() {
        coverIdleTask?.removeFromMainHandler()
        coverIdleTask = Runnable { Log.i("blah", "bottomIdle") }
        coverIdleTask?.postToMainHandlerDelayed(40000L)
    }

    /**
     * Same pattern as the bottom idle task, on a 15 s delay.
     */
    private fun restartTopIdleTimer() {
        idleTask?.removeFromMainHandler()
        idleTask = Runnable { Log.i("blah", "topIdle") }
        idleTask?.postToMainHandlerDelayed(15000L)
    }

    /**
     * Shown once, guarded by its own preference flag. The flag is set before the tooltip shows, so
     * later landings skip it.
     */
    private fun showUpgradesTip() {
        rootView!!.post {
            if (!PrefsStore.instance.getBooleanByName("tipPackBattlesUpgrades")) {
                PrefsStore.instance.putValueByName(true, "tipPackBattlesUpgrades")
                val tooltip = Tooltip.Builder(MainActivity.mainActivity)
                    .anchor(upgradesArea)
                    .text("You both earn all of these upgrade points after the match, even if you lose.")
                    .styleId(R.style.ToolTipAltStyle as Int?)
                    .typeface(MainActivity.typeface)
                    .maxWidth((upgradesArea.width * 1.5).toInt())
                    .arrow(true)
                    .floatingAnimation(null as Tooltip.Animation?)
                    .closePolicy(ClosePolicy.TOUCH_INSIDE_CONSUME)
                    .overlay(false)
                    .showDuration(15000L)
                    .create()
                tooltip.show(rootView!!, Tooltip.Gravity.LEFT, true)
            }
        }
    }

    /**
     * For each sign with non-zero alpha (an LTM card), in order, it scales the sign to the header
     * icon's size and moves it to screenCenter, 400 ms apart. On arrival it adds one point, pops
     * the header icon and hides the sign. For example, an icon 40 px high gives a target size of
     * 52 px; with 104 px signs, the scale is 0.5.
     */
    private fun flyUpgradeIcons(upgradeSigns: List<View>) {
        val upgradeSignSize = upgradesIcon.height * 1.3f
        // The scale is taken from sign 0's height and applied to all six, so the signs are
        // expected to share one size.
        val scaleFactor = upgradeSignSize / upgradeSigns[0].height
        var count = 0
        for (i in 0..5) {
            if (upgradeSigns[i].alpha != 0f) {
                val delay = count * 400L
                upgradeSigns[i].scaleTo(scaleFactor, 200L, delay, DecelerateInterpolator())
                val from = Point(upgradeSigns[i].x.toInt(), upgradeSigns[i].y.toInt())
                val to = Point(
                    screenCenter.x - upgradeSigns[i].width / 2,
                    screenCenter.y - upgradeSigns[i].height / 2
                )
                upgradeSigns[i].moveAlong(from, to, 500L, delay) {
                    if (gameTimer?.isRunning() == true) {
                        SoundManager.INSTANCE.playSound(SoundManager.SoundEffect2.packBattlesUpgrade)
                    }
                    upgradesLabel.text = (upgradesLabel.text.toInt() + 1).toString()
                    upgradesIcon.scaleX = 1.3f
                    upgradesIcon.scaleY = 1.3f
                    upgradeSigns[i].alpha = 0f
                    upgradesIcon.scalePop(1f, 200f, 0.2f)
                    // Called on every landing; the preference flag inside limits the tooltip to
                    // one showing.
                    showUpgradesTip()
                }
                count++
            }
        }
    }

    /**
     * Inflates the layout and wires listeners only on the first call. Every call resets the bars,
     * selects the pack battles filter, and calls startNewGame, so coming back to this fragment
     * always starts a fresh match state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.setCurrentScreen("packBattles")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pack_battles, container, false)
            setupClickListeners()
        }
        MainActivity.mainActivity.supportActionBar!!.show()
        MainActivity.mainActivity.hideBanner()
        MainActivity.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        MainActivity.topBar.hide()
        MainActivity.bottomBar.hide()
        FilterSettings.setFilter(OnlineMode.packBattles)
        startNewGame()
        MainActivity.loadingView.hide()
        return rootView
    }

    /**
     * Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options, menu)
    }

    /**
     * Any item opens the drop-down; the item itself is not checked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dropDown.show(rootView!!)
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires only the bottom side. Top steps come from resumeGame or from the onOpponent wrappers.
     * Whether each listener fires is governed by the setTouchEnabled calls elsewhere.
     */
    fun setupClickListeners() {
        packCoverAreaBottom.setTouchListener(ActivityTabTouchListener {
            onBottomCoverClicked()
        })
        nextPackButton.setTouchListener(ScaleImageTouchListener(0.97f, 0.5f, null, false, false, {
            onBottomNextPackClicked()
        }))
        buildSquadButton.setTouchListener(ScaleImageTouchListener(0.97f, 0.5f, null, false, false, {
            onBottomBuildSquadClicked()
        }))
        skipButton.setTouchListener(AlphaClickListener({
            onBottomSkipClicked()
        }))
        bestCardBottom.setOnClickAction {
            onBottomBestCardClicked()
        }
        // Logs how long the first layout pass took after the listeners were set.
        val now = System.currentTimeMillis()
        rootView!!.runAfterLayout {
            Log.i("blah", "layout time: ${System.currentTimeMillis() - now}")
        }
    }

    /**
     * Resets the whole match. It hides and disables every view, turns flipped covers back, greys
     * the build button and shows 4:00 and 0 points. It then picks the bingo conditions, replaces
     * the collected lists and id sets, builds both pack lists, and clears the match flags. After
     * 200 ms it opens the pre-match dialog, and after 1 s it measures positions the first time.
     */
    fun startNewGame() {
        Log.i("blah", "startNewGame")
        cardsTop.forEach { it.alpha = 0f }
        cardsTop.forEach { it.setInvisible(false) }
        cardsBottom.forEach { it.alpha = 0f }
        upgradeSignsTop.forEach { it.alpha = 0f }
        upgradeSignsBottom.forEach { it.alpha = 0f }
        buildingOverlayTop.alpha = 0f
        buildingOverlayTop.setInvisible(true)
        backgroundTop.setInvisible(true)
        backgroundBottom.setInvisible(true)
        packCoverAreaBottom.setTouchEnabled(false)
        bestCardBottom.setTouchEnabled(false)
        nextPackButton.setTouchEnabled(false)
        buildSquadButton.setTouchEnabled(false)
        // flipCover toggles, so it is called only when a side is showing its card, which returns
        // that side to the cover.
        if (topFlipped) flipCover(Section.top)
        if (bottomFlipped) flipCover(Section.bottom)
        bestCardAreaTop.alpha = 1f
        bestCardAreaBottom.alpha = 1f
        bestCardTop.setInvisible(true)
        bestCardBottom.setInvisible(true)
        bestCardAreaTop.setInvisible(true)
        bestCardAreaBottom.setInvisible(true)
        bestCardAreaTop.alpha = 0f
        bestCardAreaBottom.alpha = 0f
        skipped = false
        listOf<View>(
            separator,
            skipButton,
            nextPackButton,
            buildSquadButton,
            timerArea,
            upgradesArea
        ).forEach { it.alpha = 0f }
        listOf<View>(skipButton, nextPackButton, buildSquadButton).forEach {
            it.setTouchEnabled(false)
        }
        buildSquadButton.setColor(parseColor("#7B97C7"))
        buildSquadButtonTextView.applyTextColor(parseColor("#95ACD2"))
        gameTimer?.stop()
        timerTextView.text = "4:00"
        upgradesLabel.text = "0"
        // A sharedBingo set from outside takes priority; otherwise a random set is drawn. Displays
        // 0 to 2 then read conditions 0 to 2.
        bingo = sharedBingo ?: RandomConditions()
        bingoDisplays.forEach { it.alpha = 0f }
        for (i in 0..2) {
            bingoDisplays[i].set(bingo.selectedConditions[i])
        }
        pendingAction = PendingAction.none
        // New instances replace the old lists. playersTop, playersBottom and players read these
        // properties on every access, so they follow the new lists.
        topCollected = arrayListOf()
        bottomCollected = arrayListOf()
        topIds = hashSetOf()
        bottomIds = hashSetOf()
        // Both pack lists are built before any cover can be tapped, because the cover handlers
        // index them by pack count.
        AppComponents.packBattlesHelper.matchTracker.buildPackBattlePlayers()
        AppComponents.packBattlesHelper.matchTracker.buildOpponentPackBattlePlayers()
        topPackCount = 0
        bottomPackCount = 0
        advanceRequested = false
        AppComponents.multiplayerHelper.listener.opponentLeft = false
        AppComponents.searchFragment.matchFinished = false
        AppComponents.searchFragment.opponentFinished = false
        AppComponents.searchFragment.finishClicked = false
        PackBattlesSquadBuilderFragment.matchResults = HashMap()
        PrefsStore.instance.set(false, PrefKey.packBattlesMatchFinished)
        PrefsStore.instance.set(FilterSettings.difficulty.raw, PrefKey.packBattlesLastPlayedMode)
        // Uses the opponent's badge name from the match parameters and falls back to the large
        // logo when none is present.
        badgeTop.loadImage(
            MyApplication.messenger.matchParams["badgeName"]?.toString()?.let { getDrawableResId(it) }
                ?: R.drawable.synotor_fc_logo_large
        )
        badgeBottom.loadImage(getDrawableResId(AppState.getBadgeName()))
        runDelayed(200L) {
            Log.i("blah", "newGameReady")
            MainActivity.dialogPreMatch.show()
        }
        // Waits 1 s for layout, and measures only while bottomPositions is empty. A later game
        // would otherwise capture signs that flyUpgradeIcons left at screenCenter. For example, a
        // 1080 px width with a 200 px upgrades area gives screenCenter.x = (1080 − 122.6).toInt()
        // = 957.
        runDelayed(1000L) {
            if (bottomPositions.isEmpty()) {
                screenCenter = Point(
                    (FutData.screenWidth - upgradesArea.width * 0.613).toInt(),
                    backgroundTop.height
                )
                topPositions = upgradeSignsTop.map { it.x to it.y }
                bottomPositions = upgradeSignsBottom.map { it.x to it.y }
            }
        }
        if (FilterSettings.difficulty == GameMode.packBattlesSeasons) {
            Analytics.logEvent("PACK BATTLES | SEASONS", "Started Game")
        } else if (FilterSettings.difficulty == GameMode.packBattlesTournament) {
            Analytics.logEvent(
                "PACK BATTLES | TOURNAMENT",
                "Started Game",
                mapOf("Tournaments Won" to AppComponents.getStats().packBattles.tournamentTitles)
            )
        }
    }

    /**
     * Runs on a fixed timeline. At 0 ms the halves slide in over 500 ms. At 600 ms the separator
     * fades in and the timer and upgrades areas slide in. At 1100 ms the bingo displays pop in 100
     * ms apart. At 1700 ms the timer pulses pink, and startTimer runs 500 ms later.
     */
    fun animatePreGame() {
        Log.i("blah", "animatePreGame")
        backgroundTop.setInvisible(false)
        backgroundBottom.setInvisible(false)
        bestCardAreaTop.setInvisible(false)
        bestCardAreaBottom.setInvisible(false)
        bestCardAreaTop.alpha = 1f
        bestCardAreaBottom.alpha = 1f
        backgroundTop.slideAnimate(AnimationDirection.inFromLeft, 500L)
        bestCardAreaTop.slideAnimate(AnimationDirection.inFromLeft, 500L)
        backgroundBottom.slideAnimate(AnimationDirection.inFromRight, 500L)
        bestCardAreaBottom.slideAnimate(AnimationDirection.inFromRight, 500L)
        runDelayed(100 + 500L) {
            timerArea.alpha = 1f
            upgradesArea.alpha = 1f
            val duration = 400L
            separator.fadeIn(duration)
            timerArea.translateX(-timerArea.width, 0, duration)
            upgradesArea.translateX(
                FutData.screenWidth,
                FutData.screenWidth - upgradesArea.width,
                duration
            )
        }
        runDelayed(200 + 900L) {
            for (i in 0..2) {
                bingoDisplays[i].popIn(0.3f, 400L, 100L * i)
            }
        }
        runDelayed(300 + 1400L) {
            timerTextView.applyTextColor(parseColor("#FB136A"))
            timerTextView.scaleTo(1.1f, 250L) {
                timerTextView.scaleTo(1f, 250L)
            }
            runDelayed(500L) {
                startTimer()
            }
        }
    }

    fun endMatch() {
        gameTimer?.stop()
        // An aborted match is not recorded as finished, but the screen still returns to the mode's
        // menu. A match quit before its summary (the squad builder's finishMatch) did not finish.
        if (!AppComponents.multiplayerHelper.listener.opponentLeft) {
            PrefsStore.instance.set(true, PrefKey.packBattlesMatchFinished)
            // finishMatch receives the negation of the search fragment's matchFinished flag.
            AppComponents.getStats().packBattles.finishMatch(!AppComponents.searchFragment.matchFinished)
        }
        when (FilterSettings.difficulty) {
            GameMode.packBattlesSeasons -> openFragment("packBattlesSeasons")
            GameMode.packBattlesTournament -> openFragment("packBattlesTournament")
            else -> openFragment("mainMenu")
        }
        // Leaves the room after the menu fragment has been opened.
        AppComponents.multiplayerHelper.leaveRoom()
    }

    /**
     * Mirrors the bottom cover tap for the opponent. With AppState.soundEnabled the pack is drawn
     * locally from the tracker's opponent packs and may get the same random swap; otherwise topSix
     * must already hold the pack received from the other side. The idle task is cancelled even
     * when the screen is not current.
     */
    fun onTopCoverClicked() {
        idleTask?.removeFromMainHandler()
        if (MainActivity.currentFragmentName != "packBattles") return
        pendingAction = PendingAction.coverClicked
        if (AppState.soundEnabled) {
            topSix = AppComponents.packBattlesHelper.matchTracker.getOpponentPlayersForPack(topPackCount)
            if (randomInt(1, 100) <= 17) {
                topSix[randomInt(1, 5)] = Player.byId(listOf("id-b1", "id-b2").random())
            }
        }
        collectUniquePlayers(topSix, topIds, topCollected)
        bestCardTop.bind(topSix[0])
        for (i in 0..5) {
            cardsTop[i].set(topSix[i])
        }
        for (i in 0..5) {
            upgradeSignsTop[i].alpha = if (topSix[i].isLTM) 1f else 0f
        }
        upgradeSignsTop.forEach {
            it.setInvisible(true)
        }
        revealCard(bestCardTop, rocketTop, Section.top)
        topPackCount++
        Log.i("blah", "TOP $topPackCount")
        restartTopIdleTimer()
    }

    /**
     * Records the step for resumeGame and restores the signs to their resting place. It then fades
     * the best card out and reveals the six top cards, which check bingo and resume the simulation
     * once they are shown.
     */
    fun onTopBestCardClicked() {
        idleTask?.removeFromMainHandler()
        if (MainActivity.currentFragmentName != "packBattles") return
        pendingAction = PendingAction.bestCardClicked
        upgradeSignsTop.forEachIndexed { i, it ->
            it.scaleX = 1f
            it.scaleY = 1f
            if (topPositions.isNotEmpty()) it.x = topPositions[i].first
            if (topPositions.isNotEmpty()) it.y = topPositions[i].second
        }
        bestCardAreaTop.fadeOut(200) {
            revealCards(
                cardsTop,
                upgradeSignsTop,
                Section.top
            )
        }
        restartTopIdleTimer()
    }

    /**
     * With AppState.soundEnabled and 60 s or less left, the simulated opponent shows its building
     * overlay instead of opening another pack. A null timer counts as 0 ms left, so it also takes
     * that branch.
     */
    fun onTopNextPackClicked() {
        idleTask?.removeFromMainHandler()
        if (MainActivity.currentFragmentName != "packBattles") return
        if (AppState.soundEnabled && (gameTimer?.getRemainingMillis() ?: 0L) <= 60000) {
            showBuildingOverlayTop()
            return
        }
        pendingAction = PendingAction.nextPackClicked
        if (topFlipped) flipCover(Section.top)
        bestCardAreaTop.fadeIn(200)
        cardsTop.forEach { it.fadeOut(200) }
        upgradeSignsTop.forEach { it.fadeOut(200) }
        if (AppState.soundEnabled) {
            runDelayed(300L) {
                resumeGame()
            }
        }
        restartTopIdleTimer()
    }

    /**
     * Only covers the top half. It does not stop the timer or the simulation.
     */
    fun showBuildingOverlayTop() {
        idleTask?.removeFromMainHandler()
        if (MainActivity.currentFragmentName != "packBattles") return
        buildingOverlayTop.setInvisible(false)
        buildingOverlayTop.alpha = 1f
    }

    /**
     * Shows every top best-card field at once, cancelling the staged fades. Setting pendingAction
     * to skipClicked makes resumeGame open the cards next.
     */
    fun onTopSkipClicked() {
        idleTask?.removeFromMainHandler()
        if (MainActivity.currentFragmentName != "packBattles") return
        pendingAction = PendingAction.skipClicked
        listOf<View>(
            bestCardTop.faceNormal,
            bestCardTop.faceSpecial,
            bestCardTop.nation,
            bestCardTop.club,
            bestCardTop.rating,
            bestCardTop.position,
            bestCardTop.name
        ).forEach {
            it.alpha = 1f
            it.animate().cancel()
        }
        bestCardTop.attributes.forEach {
            it.alpha = 1f
            it.animate().cancel()
        }
        restartTopIdleTimer()
    }

    // Lets the simulated opponent take its next step based on its last action
    fun resumeGame() {
        // Drives the locally played top side one step at a time: none or nextPackClicked opens a
        // cover, coverClicked or skipClicked opens the cards, and bestCardClicked moves to the
        // next pack. Nothing advances unless this screen is current, AppState.soundEnabled is
        // set and the timer is running.
        if (MainActivity.currentFragmentName == "packBattles" && AppState.soundEnabled) {
            if (gameTimer?.isRunning() == true) {
                advanceRequested = true
                when (pendingAction) {
                    PendingAction.none, PendingAction.nextPackClicked -> onTopCoverClicked()
                    PendingAction.coverClicked, PendingAction.skipClicked -> onTopBestCardClicked()
                    PendingAction.bestCardClicked -> onTopNextPackClicked()
                }
            }
        }
    }

    /**
     * Detaching the kept rootView from its parent lets the next onCreateView return the same view
     * and have it added again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView!!.removeFromParent()
    }

    /**
     * Names the two halves: top is the opponent and bottom is the user.
     */
    enum class Section {
        top,
        bottom
    }

    /**
     * The top side's last completed step, which resumeGame reads to choose the next one.
     */
    enum class PendingAction {
        none,
        coverClicked,
        bestCardClicked,
        nextPackClicked,
        skipClicked
    }

    /**
     * startNewGame reads sharedBingo. The companion's bingo delegates to it, so assigning
     * PackBattlesFragment.bingo sets sharedBingo; inside the class, plain bingo still means the
     * instance property.
     */
    companion object {
        var sharedBingo: RandomConditions? = null
        var bingo by ::sharedBingo
    }
}

/**
 * Private to this file; the cover handlers use it to look up the replacement players by id.
 */
private fun Player.Companion.byId(id: String) = findByIdOrNew(id)
