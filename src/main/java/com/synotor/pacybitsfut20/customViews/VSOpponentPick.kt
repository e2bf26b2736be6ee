/*
 * Shows one opponent's pick in a versus screen: a background for the stance, a stance label, a
 * hint image and a position text. The child views are looked up lazily, so the layout must be
 * inflated in init before they are used. playIntroAnimation hides the view at full size.
 * showOpponent then fills it from the shared vsFragment.cardsWithPossRight list at the given
 * index, fades it in, and later shrinks it.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.Stance
import com.synotor.pacybitsfut20.vsFragment
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.setImageResourceSafe

class VSOpponentPick(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val background by lazy { findViewById<ImageView>(R.id.background) }
    val name by lazy { findViewById<TextView>(R.id.name) }
    private val type by lazy { findViewById<TextView>(R.id.type) }
    private val hint by lazy { findViewById<ImageView>(R.id.hint) }
    private val position by lazy { findViewById<TextView>(R.id.position) }

    init {
        LayoutInflater.from(context).inflate(R.layout.vs_opponent_pick, this)
    }

    // Hides the view and brings its scale back to full size almost at once
    fun playIntroAnimation() {
        alpha = 0f
        scaleX = 1f
        scaleY = 1f
        // Pivot 1,1 relative to self is the bottom-right corner, and fillAfter holds scale 1,
        // which undoes the 0.6 left by showOpponent.
        val scaleAnimation = ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f).apply {
            duration = 5
            fillAfter = true
        }
        startAnimation(scaleAnimation)
    }

    fun showOpponent(index: Int, vs_stance: Int) {
        // first throws if no Stance has this raw value.
        val opponentStance = Stance.values().first { it.raw == vs_stance }
        // For example, stance defense looks up "vs_opponent_pick_background_defense".
        background.setImageResourceSafe(getDrawableResId("vs_opponent_pick_background_${opponentStance.name}"))
        type.text = if (opponentStance == Stance.defense) "DEFEND" else opponentStance.name.toUpperCase()
        // The !! throws if the card has no vsCoverHint.
        hint.setImageDrawable(vsFragment.cardsWithPossRight[index].card.vsCoverHint!!.drawable)
        position.text = vsFragment.cardsWithPossRight[index].card.positionId
        this.fadeIn(300)
        // Shrinks to 0.6 toward the bottom-right corner, starting 800 ms after the call.
        val scaleAnimation = ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f).apply {
            startOffset = 800
            duration = 500
            fillAfter = true
        }
        startAnimation(scaleAnimation)
    }
}
