/*
 * A modal dialog that shows a league's name, badge, rating stars and description, and looks
 * different depending on whether the league is completed. The layout is inflated into this
 * ConstraintLayout once, and the companion keeps one lazily created shared instance. `show` stores
 * the league, refreshes every view, then slides the dialog in. Tapping the background or the
 * dialog hides it again.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.widgets.RadialGradientView
import com.synotor.pacybitsfut20.league.ClubAchievement
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog

/**
 * With no context argument, the view is built against `MainActivity.instance`, which is how the
 * companion creates it.
 */
class LeagueUnlockedView(context: Context = MainActivity.instance) : ConstraintLayout(context) {
    /**
     * Each lookup runs on first access, which must come after `init` has inflated the layout.
     */
    val background: View by lazy { findViewById<View>(R.id.background) }
    val dialog: View by lazy { findViewById<View>(R.id.dialog) }
    val gradient by lazy { findViewById<RadialGradientView>(R.id.gradient) }
    val name by lazy { findViewById<TextView>(R.id.name) }
    val badge by lazy { findViewById<ImageView>(R.id.badge) }
    val stars by lazy { findViewById<TeamRatingStars>(R.id.stars) }
    val description by lazy { findViewById<TextView>(R.id.description) }
    val lock by lazy { findViewById<ImageView>(R.id.lock) }
    val promotionBackground by lazy { findViewById<View>(R.id.promotionBackground) }
    val promotionTextView by lazy { findViewById<TextView>(R.id.promotionTextView) }

    /**
     * Placeholder until `show` supplies the league to display.
     */
    var league = ClubAchievement()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_spd_league_unlocked, this)

        findViewById<ImageView>(R.id.headerBackground).setImageOrLoad(R.drawable.spd_league_choose_league_header)

        background.setOnClickAction {
            hide()
        }

        dialog.setOnClickAction {
            hide()
        }
    }

    fun show(league: ClubAchievement) {
        this.league = league
        updateViews()
        // Touch is enabled only in the completion callback, so taps during the slide-in animation
        // are ignored.
        showDialog(dialog, background, AnimationType.slide) { background.setTouchEnabled(true); dialog.setTouchEnabled(true) }
    }

    fun hide() {
        // Turning touch off before animating out stops repeated taps from starting another hide.
        background.setTouchEnabled(false); dialog.setTouchEnabled(false)
        hideDialog(dialog, background, AnimationType.slide)
    }

    private fun updateViews() {
        name.text = league.name.uppercase()
        badge.setImageOrLoad(league.badgeId)
        stars.set(league.threshold)
        description.text = league.description

        // Everything is hidden first because the shared instance is reused, so views shown for an
        // earlier league do not linger.
        for (v in listOf(promotionBackground, promotionTextView, stars, lock)) v.setInvisible(true)

        if (league.isCompleted) {
            badge.alpha = 1f
            promotionBackground.setInvisible(false)
            promotionTextView.setInvisible(false)
            stars.setInvisible(false)
            gradient.setInvisible(false)
        } else {
            // A league that is not completed gets a faded badge and the lock icon instead of the
            // stars and promotion banner.
            badge.alpha = 0.15f
            lock.setInvisible(false)
            gradient.setInvisible(true)
        }
    }

    companion object {
        val instance: LeagueUnlockedView by lazy { LeagueUnlockedView() }

        fun show(league: ClubAchievement) {
            instance.show(league)
        }
    }
}
