/*
 * Shows the weekly tournaments menu: four tournament buttons, a fifth tournament shown either as a
 * locked card or as a full button, a countdown, and a toggle that swaps the requirement details on
 * the buttons. The inflated view is kept in rootView across view recreations, so setupViews runs
 * once per inflation while refreshTournaments runs on every onCreateView. refreshTournaments reads
 * AppComponents.vsHelper.tournaments and compares its player groups and champion flags with the
 * lists saved last time. It rebinds button content, or switches between the locked and unlocked
 * layouts, only when those lists differ. Every view field is resolved lazily from rootView, so
 * none may be touched before the first inflation.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder

import com.synotor.pacybitsfut20.fragments.P
import com.synotor.pacybitsfut20.fragments.O
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.Fragment
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.VSTournamentButton
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.FadeTouchListener
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.utility.TimeUtils.INSTANCE as TimeUtils
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.animateTextColor
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.childAt
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.clearTouchListener
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.runAfterLayout
import com.synotor.pacybitsfut20.util.runDelayed
import com.synotor.pacybitsfut20.util.setCenterX
import com.synotor.pacybitsfut20.util.setGoneOrVisible
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import java.util.Locale

class VsTournamentsMenuFragment : Fragment() {

    /**
     * Inflated once and kept after onDestroyView, so each later onCreateView returns the same
     * tree. The private setter gives other classes read-only access.
     */
    var rootView: View? = null
        private set
    /**
     * Records whether the non-champion buttons currently show details (true) or conditions
     * (false). It flips on each tap of showConditionsButton.
     */
    private var requirementsShown = false
    /**
     * Holds the playerGroup of each tournament at the last refresh. It starts empty, so the first
     * refresh rebinds whenever any tournament exists. With an empty tournament list the two empty
     * lists are equal and nothing is bound.
     */
    private var lastTournamentIds: List<Int> = emptyList()
    /**
     * Holds the champion flag of each tournament at the last refresh, compared as a whole list.
     * For example, [true, true, false, false, false] becoming [true, true, true, false, false]
     * differs and triggers the champion update.
     */
    private var lastRequirementStates: List<Boolean> = emptyList()

    /**
     * Each lazy view field dereferences rootView with !!, so touching one before onCreateView
     * inflates would throw. Because rootView is never cleared, every field is looked up once and
     * reused.
     */
    private val mainArea: ConstraintLayout by lazy {
        rootView!!.findViewById<ConstraintLayout>(R.id.mainArea)
    }
    private val timeLeft: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.timeLeft)
    }
    private val showConditionsButton: View by lazy {
        rootView!!.findViewById<View>(R.id.showConditionsButton)
    }

    // Buttons for the first four tournaments; the super button shows the fifth
    private val buttons: List<VSTournamentButton> by lazy {
        (1..4).map {
            // Resolves the ids named button1 to button4 by name. Index i lines up with
            // tournaments[i] and with shadows[i] in refreshTournaments.
            rootView!!.findViewById<VSTournamentButton>(getIdResourceId("button$it"))
        }
    }
    private val shadows: List<ImageView> by lazy {
        (1..4).map {
            rootView!!.findViewById<ImageView>(getIdResourceId("shadow$it"))
        }
    }

    // Locked super button views
    private val lockedSuperButton: RoundedView by lazy {
        rootView!!.findViewById<RoundedView>(R.id.lockedSuperButton)
    }
    private val lockedSuperButtonShadow: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.shadowLocked)
    }
    private val lockedSuperButtonName: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.lockedSuperButtonName)
    }
    private val lockedSuperButtonDescription: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.lockedSuperButtonDescription)
    }
    private val lockedSuperButtonLock: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.lockedSuperButtonLock)
    }

    // Unlocked super button state views
    private val superButton: RoundedView by lazy {
        rootView!!.findViewById<RoundedView>(R.id.superButton)
    }
    private val superButtonShadow: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.shadowSuper)
    }
    private val superButtonBackground: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.superButtonBackground)
    }
    private val superButtonChampionOverlay: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.superButtonChampionOverlay)
    }
    private val superButtonBorder: RoundedView by lazy {
        rootView!!.findViewById<RoundedView>(R.id.superButtonBorder)
    }
    private val superButtonName: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.superButtonName)
    }
    private val superButtonDescription: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.superButtonDescription)
    }
    private val superButtonBadge: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.superButtonBadge)
    }
    private val superButtonChampionBadge: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.superButtonChampionBadge)
    }
    private val superButtonTimer: ImageView by lazy {
        rootView!!.findViewById<ImageView>(R.id.superButtonTimer)
    }
    private val superButtonTimeLeft: TextView by lazy {
        rootView!!.findViewById<TextView>(R.id.superButtonTimeLeft)
    }
    /**
     * The three reward lists are parallel: index i holds the bubble, icon and amount for
     * tournaments[4].rewards[i].
     */
    private val superButtonRewardBubbles: List<ImageView> by lazy {
        (1..3).map {
            rootView!!.findViewById<ImageView>(getIdResourceId("superButtonRewardBubble$it"))
        }
    }
    private val superButtonRewardImages: List<ImageView> by lazy {
        (1..3).map {
            rootView!!.findViewById<ImageView>(getIdResourceId("superButtonRewardImage$it"))
        }
    }
    private val superButtonRewardAmounts: List<TextView> by lazy {
        (1..3).map {
            rootView!!.findViewById<TextView>(getIdResourceId("superButtonRewardAmount$it"))
        }
    }

    /**
     * Steps inside the null check run only on first creation. The action bar, banner, top bar,
     * title, tournament refresh, flag clearing and overlay fade run on every call, so the screen
     * is redrawn with current data each time it is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainActivity.accessor.setCurrentScreen("vsTournamentsMenu")
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vs_tournaments_menu, container, false)
            rootView?.clearTouchListener()
            // Runs only here, right after inflation, so listeners, the bias change and corner
            // radii are applied once per view tree.
            setupViews()
        }
        MainActivity.accessor.mainActivity.supportActionBar!!.show()
        MainActivity.accessor.mainActivity.showBanner()
        MainActivity.accessor.mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        MainActivity.accessor.topBar.refresh()
        MainActivity.accessor.menuHelper.update()
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_vs, "WEEKLY TOURNAMENTS", -1)
        refreshTournaments()
        // Clears the vsNewTournaments preference each time this screen is shown.
        PrefsStore.instance.put(false, PrefKey.vsNewTournaments)
        MainActivity.accessor.overlayView?.fadeOut(300)
        return rootView
    }

    fun setupViews() {
        bindClickListeners()
        adjustLayoutBias()
        applyCornerRadii()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the kept view from its container. Android will not add a view that still has a
        // parent, so without this step the next onCreateView could not return rootView again.
        rootView!!.removeFromParent()
        AppComponents.getTitleView().resetView()
    }

    private fun refreshTournaments() {
        // This text is recomputed on every refresh, unlike the button content below, so the
        // countdown is current whenever the screen reopens.
        timeLeft.text = "${AppUtils.instance.formatDuration(AppUtils.instance.toDhms(TimeUtils.secondsUntilWeekSeason()), true).uppercase(Locale.getDefault())} LEFT TO COMPLETE"

        val currentIds = AppComponents.vsHelper.tournaments.map { it.playerGroup }
        val currentChampionStates = AppComponents.vsHelper.tournaments.map { it.champion }

        // Refresh button content only when tournaments change
        if (currentIds != lastTournamentIds) {
            lastTournamentIds = currentIds
            // Assumes at least four tournaments exist; each button gets its tournament and the
            // shadow view with the same index.
            buttons.forEachIndexed { index, button ->
                button.bindTournament(AppComponents.vsHelper.tournaments[index], shadows[index])
            }
            // Populate the super tournament's name and rewards
            updateSuperButtonRewards()
        }

        // Update champion states only when they change
        if (currentChampionStates != lastRequirementStates) {
            lastRequirementStates = currentChampionStates
            // Runs only when some champion flag changed, so reopening with the same flags skips
            // the layout switch. A change in ids alone leaves the locked or unlocked layout as it
            // was.
            buttons.forEach { it.updateChampionState() }
            updateNewWeekState()

            // When vsHelper.hasFourTournamentsDone() returns true the full super button is shown;
            // when it returns false the locked card is shown.
            if (AppComponents.vsHelper.hasFourTournamentsDone())
                setUnlockedState()
            else
                setLockedState()
        }
    }

    private fun updateSuperButtonRewards() {
        // Index 4 is the super tournament, so the list must hold five entries and its rewards at
        // least three.
        val tournament = AppComponents.vsHelper.tournaments[4]
        lockedSuperButtonName.text = tournament.name
        superButtonName.text = tournament.name
        for (i in 0..2) {
            loadImage(superButtonRewardImages[i], tournament.rewards[i].getIconRes())
            superButtonRewardAmounts[i].text = tournament.rewards[i].formatAmount(false, "x")
        }
    }

    private fun updateNewWeekState() {
        val superTournament = AppComponents.vsHelper.tournaments[4]
        // The fifth tournament's champion flag splits the card in two. When it is true, the
        // overlay, champion badge, timer and countdown show, and the plain badge and rewards hide;
        // when it is false, the reverse. The name colour, description alpha and border colour
        // follow the same flag.
        superButtonChampionOverlay.setInvisible(!superTournament.champion)
        superButtonChampionBadge.setInvisible(!superTournament.champion)
        superButtonTimer.setInvisible(!superTournament.champion)
        superButtonTimeLeft.setInvisible(!superTournament.champion)
        superButtonBadge.setInvisible(superTournament.champion)
        superButtonRewardBubbles.forEach { it.setInvisible(superTournament.champion) }
        superButtonRewardImages.forEach { it.setInvisible(superTournament.champion) }
        superButtonRewardAmounts.forEach { it.setInvisible(superTournament.champion) }
        superButtonName.applyTextColor(if (superTournament.champion) "#4D70E1".parseColor() else "#F50E45".parseColor())
        superButtonDescription.setAlpha(if (superTournament.champion) 0.15f else 1f)
        superButtonBorder.setBorderColor(if (superTournament.champion) "#191A23".parseColor() else "#F50E45".parseColor())
        // The countdown text is set whatever the flag, though it is only visible for a champion.
        superButtonTimeLeft.text = "NEW WEEK STARTS IN ${AppUtils.instance.formatDuration(AppUtils.instance.toDhms(TimeUtils.secondsUntilWeekSeason()), true).uppercase(Locale.getDefault())}"
    }

    /**
     * Called once from setupViews. Tapping the locked card only plays an animation. Only the
     * unlocked button sets vsHelper's current tournament to tournaments[4] before opening the
     * vsTournament screen, so that tournament is already in place when the screen opens.
     */
    private fun bindClickListeners() {
        // Show/Hide requirements toggle
        showConditionsButton.setTapHandler(
            ScaleImageTouchListener(
                pressedScale = 0.97f,
                vibrate = true,
                closure = { switchRequirementsVisibility() }
            )
        )
        // Locked super button — tapping rotates the lock icon
        lockedSuperButton.setTapHandler(
            ScaleImageTouchListener(
                pressedScale = 0.98f,
                releasedScale = 0.8f,
                icon = lockedSuperButtonShadow,
                vibrate = true,
                closure = { animateSuperButtonReveal() }
            )
        )
        // Super button opens the fifth tournament
        superButton.setTapHandler(
            FadeTouchListener(
                background = superButtonBackground,
                overlay = superButtonShadow,
                alpha = 0.98f,
                pressedResId = R.drawable.vs_tournaments_menu_super_button,
                releasedResId = R.drawable.vs_tournaments_menu_super_button_highlighted,
                vibrate = true,
                action = {
                    AppComponents.vsHelper.setCurrentTournament(AppComponents.vsHelper.tournaments[4])
                    openFragment("vsTournament")
                }
            )
        )
    }

    /**
     * Champion buttons are filtered out at tap time, so a button that became champion since the
     * last refresh is skipped.
     */
    private fun switchRequirementsVisibility() {
        // Requirements are toggled only on non-champion buttons
        val requirementButtons = buttons.filter { !it.isChampion }

        // The first tap (flag false) shows details and relabels the toggle to HIDE; the next tap
        // shows conditions again. Child 0 of the toggle must be a TextView or the cast throws.
        if (!requirementsShown) {
            (showConditionsButton.childAt(0) as TextView).text = "HIDE REQUIREMENTS"
            requirementButtons.forEach { it.showDetails() }
        } else {
            (showConditionsButton.childAt(0) as TextView).text = "SHOW REQUIREMENTS"
            requirementButtons.forEach { it.showConditions() }
        }
        requirementsShown = !requirementsShown
    }

    private fun animateSuperButtonReveal() {
        // Spring the lock icon back from 45 degrees
        lockedSuperButtonLock.rotation = 45f
        // The spring drives ROTATION from 45 back to 0. A damping ratio of 0.2, below 1, makes the
        // lock swing past 0 and back before it settles, and stiffness 200 sets how quickly it
        // moves.
        val animation = SpringAnimation(lockedSuperButtonLock, DynamicAnimation.ROTATION, 0f)
        animation.spring.stiffness = 200f
        animation.spring.dampingRatio = 0.2f
        animation.start()
        // Flashes the description to the highlight colour over 300 ms. Then, 800 ms after the tap,
        // it fades back to white over another 300 ms.
        lockedSuperButtonDescription.animateTextColor("#F50F45".parseColor(), 300)
        runDelayed(800) { lockedSuperButtonDescription.animateTextColor(Color.WHITE, 300) }
    }

    /**
     * Only when AppState.multiplayerReady is set does this change the fields O and P on mainArea.
     * Assigning layoutParams back makes the view take the new values.
     */
    private fun adjustLayoutBias() {
        if (AppState.multiplayerReady) {
            val params = mainArea.layoutParams as ConstraintLayout.LayoutParams
            params.O = 0.92f
            params.P = 1.0f
            mainArea.layoutParams = params
        }
    }

    private fun applyCornerRadii() {
        // Heights are zero before layout, so the radius is computed after the first layout pass.
        rootView!!.runAfterLayout {
            // The radius is 3.5% of the first button's height; for example, 400 px gives 14 px.
            // All four buttons and the three super views share it, so their corners match.
            val radius = buttons[0].height * 0.035f
            buttons.forEach { button ->
                (button.backgroundView.background as GradientDrawable).cornerRadius = radius
                button.backgroundHighlighted.cornerRadius = radius
                button.rewardsArea.cornerRadius = radius
            }
            listOf(lockedSuperButton, superButton, superButtonBorder).forEach { it.cornerRadius = radius }
            // Centres both shadows on mainArea's midline, for example at 540 px for a width of
            // 1080.
            lockedSuperButtonShadow.setCenterX(mainArea.width / 2f)
            superButtonShadow.setCenterX(mainArea.width / 2f)
        }
    }

    /**
     * Used when all four tournaments are done: the locked card and its shadow are hidden, the
     * super button and its shadow appear, and the four buttons take their expanded layout. The
     * requirements toggle is dimmed and made untouchable.
     */
    private fun setUnlockedState() {
        // Buttons 3 and 4 are anchored to the super button
        lockedSuperButton.setGoneOrVisible(true)
        lockedSuperButtonShadow.setGoneOrVisible(true)
        superButton.setGoneOrVisible(false)
        superButtonShadow.setInvisible(false)
        buttons.forEach { it.applyExpandedLayout() }
        // The layout params are edited and then assigned back, because only the assignment makes
        // the ConstraintLayout apply the new bottomToTop anchor.
        val thirdParams = buttons[2].layoutParams as ConstraintLayout.LayoutParams
        thirdParams.bottomToTop = R.id.superButton
        buttons[2].layoutParams = thirdParams
        val fourthParams = buttons[3].layoutParams as ConstraintLayout.LayoutParams
        fourthParams.bottomToTop = R.id.superButton
        buttons[3].layoutParams = fourthParams
        showConditionsButton.setAlpha(0.3f)
        (showConditionsButton.childAt(0) as TextView).applyTextColor("#666666".parseColor())
        showConditionsButton.setTouchEnabled(false)
    }

    /**
     * Mirrors setUnlockedState. Each view gets the opposite visibility flag and the buttons
     * collapse. The requirements toggle returns to full opacity, white text and touchable.
     */
    private fun setLockedState() {
        // Buttons 3 and 4 are anchored to the locked super button
        lockedSuperButton.setGoneOrVisible(false)
        lockedSuperButtonShadow.setGoneOrVisible(false)
        superButton.setGoneOrVisible(true)
        superButtonShadow.setInvisible(true)
        buttons.forEach { it.applyCollapsedLayout() }
        val thirdParams = buttons[2].layoutParams as ConstraintLayout.LayoutParams
        thirdParams.bottomToTop = R.id.lockedSuperButton
        buttons[2].layoutParams = thirdParams
        val fourthParams = buttons[3].layoutParams as ConstraintLayout.LayoutParams
        fourthParams.bottomToTop = R.id.lockedSuperButton
        buttons[3].layoutParams = fourthParams
        showConditionsButton.setAlpha(1f)
        (showConditionsButton.childAt(0) as TextView).applyTextColor(Color.WHITE)
        showConditionsButton.setTouchEnabled(true)
    }
}
