/*
 * A ConstraintLayout card that inflates its own layout, shows one Tournament (name, description,
 * badge, three rewards and up to six conditions) and opens the tournament screen when tapped.
 * bindTournament stores the tournament and an outside shadow view, then fills the children; the
 * touch handler and the layout switches read both fields later. On a tap, the card and shadow
 * shrink and the plain and highlighted backgrounds cross-fade; a release inside the card hands the
 * tournament to vsHelper and opens "vsTournament". applyExpandedLayout and applyCollapsedLayout
 * rewrite the card's aspect ratio, guideline positions and child percent heights between two fixed
 * sets of values.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.vsHelper
import com.synotor.pacybitsfut20.customViews.widgets.RadialGradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.filter.Tournament
import com.synotor.pacybitsfut20.util.applyTextColor
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeOut
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.loadImageGlide
import com.synotor.pacybitsfut20.util.openFragment
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.scaleTo
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener

class VSTournamentButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Each child is found with findViewById on first access, so no lookup may run before init has
     * inflated the layout into this view.
     */
    val background: RadialGradientView by lazy { findViewById<RadialGradientView>(R.id.background) }
    val backgroundHighlighted: RoundedView by lazy { findViewById<RoundedView>(R.id.backgroundHighlighted) }
    // The background gradient under the name the tournaments menu reads it by.
    val backgroundView: RadialGradientView get() = background
    val name: TextView by lazy { findViewById<TextView>(R.id.name) }
    val winnerCorner: View by lazy { findViewById<View>(R.id.winnerCorner) }
    val detailsArea: View by lazy { findViewById<View>(R.id.detailsArea) }
    val description: TextView by lazy { findViewById<TextView>(R.id.description) }
    val badge: ImageView by lazy { findViewById<ImageView>(R.id.badge) }
    val badgeBackground: ImageView by lazy { findViewById<ImageView>(R.id.badgeBackground) }
    val champion: ImageView by lazy { findViewById<ImageView>(R.id.champion) }
    val rewardsArea: RoundedView by lazy { findViewById<RoundedView>(R.id.rewardsArea) }
    /**
     * Ids are resolved by name, "rewardImage1" to "rewardImage3". The list sizes (3 here, 6 for
     * conditions) are the bounds the update loops index up to.
     */
    val rewardImages: List<ImageView> by lazy { (1..3).map { findViewById<ImageView>("rewardImage$it".getIdResourceId()) } }
    val rewardAmounts: List<TextView> by lazy { (1..3).map { findViewById<TextView>("rewardAmount$it".getIdResourceId()) } }
    val conditionsArea: View by lazy { findViewById<View>(R.id.conditionsArea) }
    val conditionBubbles: List<ImageView> by lazy { (1..6).map { findViewById<ImageView>("conditionBubble$it".getIdResourceId()) } }
    val conditionImages: List<ImageView> by lazy { (1..6).map { findViewById<ImageView>("conditionImage$it".getIdResourceId()) } }
    val conditionDescriptions: List<TextView> by lazy { (1..6).map { findViewById<TextView>("conditionDescription$it".getIdResourceId()) } }
    val guidelineNameTop: Guideline by lazy { findViewById<Guideline>(R.id.guideA1) }
    val guidelineBadgeTop: Guideline by lazy { findViewById<Guideline>(R.id.guideA4) }

    /**
     * Stays null until bindTournament, so every shadow call uses ?. and is skipped on an unbound
     * card.
     */
    var shadow: ImageView? = null
    /**
     * Starts as an empty Tournament, so isChampion and a tap have something to read before
     * binding.
     */
    var tournament = Tournament()

    /**
     * Reads rewards[0] to rewards[2] directly, so the bound tournament needs at least three
     * rewards or the lookup throws.
     */
    private fun updateRewards() {
        for (i in 0..2) {
            rewardImages[i].loadImage(tournament.rewards[i].getIconRes())
            rewardAmounts[i].text = tournament.rewards[i].formatAmount(false, "x")
        }
    }

    /**
     * Each of the six slots is hidden when its index is past the condition count. With four
     * conditions, slots 4 and 5 are hidden and 0 to 3 are filled; any conditions past the sixth
     * are not shown.
     */
    private fun updateConditions() {
        for (i in 0..5) {
            conditionBubbles[i].setInvisible(i >= tournament.conditions.size)
            conditionImages[i].setInvisible(i >= tournament.conditions.size)
            conditionDescriptions[i].setInvisible(i >= tournament.conditions.size)
            if (i < tournament.conditions.size) {
                val condition = tournament.conditions[i]
                // For these types the icon fills the bubble at full opacity and the inner image is
                // cleared with 0. Other types draw a faint circle (alpha 0.15) with the icon
                // inside it.
                val squareCondition = setOf("certain_league", "certain_nation", "certain_club", "card_color").contains(condition.type)
                if (squareCondition) {
                    conditionBubbles[i].alpha = 1F
                    conditionBubbles[i].loadImage(condition.iconRes)
                    conditionImages[i].loadImage(0)
                } else {
                    conditionBubbles[i].alpha = 0.15F
                    conditionBubbles[i].setImageResourceSafe(R.drawable.circle)
                    conditionImages[i].loadImage(condition.iconRes)
                }
                conditionDescriptions[i].text = condition.subtitle
            }
        }
    }

    private fun setupTouchHandling() {
        this.setTapHandler(object : TouchFeedbackListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (v == null || event == null) return false
                val inside = v.hitTest(event)
                // A true is_animating tag on the view skips the press and drag-out feedback, but a
                // release still resets the look.
                val animating = v.getTag(R.id.is_animating) as? Boolean ?: false
                when {
                    // A press, or a move back inside, shrinks the card and shadow to 97% over 70
                    // ms and swaps to the highlighted background. Returning true keeps the rest of
                    // the gesture coming to this listener.
                    event.isActionDown || (event.isActionMove && inside) -> {
                        if (!animating) {
                            v.scaleTo(0.97F, 70)
                            shadow?.scaleTo(0.97F, 70)
                            background.fadeOut(70)
                            backgroundHighlighted.fadeIn(70)
                        }
                        return true
                    }
                    // Up and cancel always restore scale and background, even while animating. The
                    // screen opens only on a real lift inside the bounds, never on cancel.
                    event.isActionUp || event.isActionCancel -> {
                        v.scaleTo(1F, 70)
                        shadow?.scaleTo(1F, 70)
                        background.fadeIn(70)
                        backgroundHighlighted.fadeOut(70)
                        if (inside && !event.isActionCancel) {
                            HapticHelper.vibrate()
                            openTournament()
                        }
                        return true
                    }
                    // A move outside the bounds removes the press look. The later up then has
                    // inside false and does not open anything, unless the finger came back in
                    // first.
                    event.isActionMove && !inside -> {
                        if (!animating) {
                            v.scaleTo(1F, 70)
                            shadow?.scaleTo(1F, 70)
                            background.fadeIn(70)
                            backgroundHighlighted.fadeOut(70)
                        }
                        return true
                    }
                    else -> return false
                }
            }
        })
    }

    /**
     * The tournament is stored before navigating, so the opened screen can read
     * vsHelper.currentTournament.
     */
    private fun openTournament() {
        vsHelper.currentTournament = tournament
        openFragment("vsTournament")
    }

    /**
     * Inflating comes first because the lazy child lookups and the handler depend on the inflated
     * children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.vs_tournament_button, this)
        setupTouchHandling()
    }

    /**
     * Champion visuals are not refreshed here, so call updateChampionState after binding. Binding
     * before a layout switch lets the switch resize and reskin the shadow.
     */
    fun bindTournament(tournament: Tournament, shadow: ImageView) {
        this.tournament = tournament
        this.shadow = shadow
        name.text = tournament.name
        description.text = tournament.description
        tournament.loadBadge(badge)
        updateRewards()
        updateConditions()
    }

    val isChampion: Boolean
        get() = tournament.isChampion()

    /**
     * Shows the champion image and winner corner and uses one fixed name color when isChampion
     * holds; otherwise it hides both and uses the other color.
     */
    fun updateChampionState() {
        if (isChampion) {
            champion.setInvisible(false)
            winnerCorner.setInvisible(false)
            name.applyTextColor("#4D70E1".parseColor())
        } else {
            champion.setInvisible(true)
            winnerCorner.setInvisible(true)
            name.applyTextColor("#F50E45".parseColor())
        }
    }

    /**
     * Fades the conditions out over 200 ms and fades details and rewards in. The fade-ins pass a
     * second argument of 200, and showDetails does the reverse.
     */
    fun showConditions() {
        conditionsArea.fadeOut(200)
        detailsArea.fadeIn(200, 200)
        rewardsArea.fadeIn(200, 200)
    }

    fun showDetails() {
        conditionsArea.fadeIn(200, 200)
        detailsArea.fadeOut(200)
        rewardsArea.fadeOut(200)
    }

    /**
     * Switches the card to a shorter shape: with a width of 1388 px, the height is 1321 px instead
     * of the collapsed 1659 px. Percent values are fractions of the parent's constrained size, and
     * the expanded shadow uses the small drawable.
     */
    fun applyExpandedLayout() {
        badgeBackground.setInvisible(true)
        rewardsArea.setInvisible(true)
        description.alpha = 0.3F
        // The params object is assigned back because setLayoutParams requests a new layout, which
        // changing its fields alone does not.
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "1388:1321"
        this.layoutParams = layoutParams
        shadow?.apply {
            val shadowLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            shadowLayoutParams.matchConstraintPercentHeight = 0.3631F
            this.layoutParams = shadowLayoutParams
        }
        guidelineNameTop.apply {
            val guidelineLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            guidelineLayoutParams.guidePercent = 0.0521F
            this.layoutParams = guidelineLayoutParams
        }
        name.apply {
            val nameLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            nameLayoutParams.matchConstraintPercentHeight = 0.1588F
            this.layoutParams = nameLayoutParams
        }
        guidelineBadgeTop.apply {
            val guidelineLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            guidelineLayoutParams.guidePercent = 0.4948F
            this.layoutParams = guidelineLayoutParams
        }
        badge.apply {
            val badgeLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            badgeLayoutParams.matchConstraintPercentHeight = 0.4546F
            this.layoutParams = badgeLayoutParams
        }
        description.apply {
            val descriptionLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            descriptionLayoutParams.matchConstraintPercentHeight = 0.7928F
            this.layoutParams = descriptionLayoutParams
        }
        shadow?.apply {
            this.loadImageGlide(R.drawable.vs_tournaments_menu_shadow_button_small)
        }
    }

    /**
     * Reverses applyExpandedLayout, property for property: it restores the badge background,
     * rewards, full description opacity, the taller ratio and the larger shadow image. A property
     * added to one method must also be set in the other, or switching back leaves it stale.
     */
    fun applyCollapsedLayout() {
        badgeBackground.setInvisible(false)
        rewardsArea.setInvisible(false)
        description.alpha = 1F
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "1388:1659"
        this.layoutParams = layoutParams
        shadow?.apply {
            val shadowLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            shadowLayoutParams.matchConstraintPercentHeight = 0.456F
            this.layoutParams = shadowLayoutParams
        }
        guidelineNameTop.apply {
            val guidelineLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            guidelineLayoutParams.guidePercent = 0.0415F
            this.layoutParams = guidelineLayoutParams
        }
        name.apply {
            val nameLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            nameLayoutParams.matchConstraintPercentHeight = 0.1265F
            this.layoutParams = nameLayoutParams
        }
        guidelineBadgeTop.apply {
            val guidelineLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            guidelineLayoutParams.guidePercent = 0.394F
            this.layoutParams = guidelineLayoutParams
        }
        badge.apply {
            val badgeLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            badgeLayoutParams.matchConstraintPercentHeight = 0.362F
            this.layoutParams = badgeLayoutParams
        }
        description.apply {
            val descriptionLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            descriptionLayoutParams.matchConstraintPercentHeight = 0.835F
            this.layoutParams = descriptionLayoutParams
        }
        shadow?.apply {
            this.loadImageGlide(R.drawable.vs_tournaments_menu_shadow_button)
        }
    }


}
