/*
 * A rounded button that displays one league's summary and opens a dialog about that league when
 * tapped. The init block inflates the layout into the button itself, and the lazy child-view
 * fields look up views in that layout. set() stores the league and rebuilds what the button shows
 * from it. Touch events get press feedback, and a tap opens LeagueInfoDialog or LeagueUnlockedView
 * depending on the stored league's isCompleted flag.
 */
package com.synotor.pacybitsfut20.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.dialogs.LeagueChooserView
import com.synotor.pacybitsfut20.customViews.dialogs.LeagueInfoDialog
import com.synotor.pacybitsfut20.customViews.dialogs.LeagueUnlockedView
import com.synotor.pacybitsfut20.customViews.widgets.GradientView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.league.ClubAchievement
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer
import com.synotor.pacybitsfut20.utility.HapticHelper
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.fadeTo
import com.synotor.pacybitsfut20.util.hitTest
import com.synotor.pacybitsfut20.util.isActionCancel
import com.synotor.pacybitsfut20.util.isActionDown
import com.synotor.pacybitsfut20.util.isActionMove
import com.synotor.pacybitsfut20.util.isActionUp
import com.synotor.pacybitsfut20.util.ordinalSuffix
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.scalePop
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import java.util.Locale

class SPDLeagueChooseLeagueButton(
    context: Context,
    attrs: AttributeSet
) : RoundedView(
    context,
    attrs
) {
    /**
     * The lazy lookups are resolved on first access; reading them before init has inflated the
     * layout would fail to find the child views.
     */
    val background by lazy {
        findViewById<GradientView>(R.id.background)
    }

    val stars by lazy {
        findViewById<TeamRatingStars>(R.id.stars)
    }

    val badge by lazy {
        findViewById<ImageView>(R.id.badge)
    }

    val bestResultTextView by lazy {
        findViewById<TextView>(R.id.bestResultTextView)
    }

    val bestResult by lazy {
        findViewById<TextView>(R.id.bestResult)
    }

    val championCount by lazy {
        findViewById<TextView>(R.id.championCount)
    }

    val championTrophy by lazy {
        findViewById<ImageView>(R.id.championTrophy)
    }

    val champion by lazy {
        findViewById<ImageView>(R.id.champion)
    }

    val newSign by lazy {
        findViewById<ImageView>(R.id.newSign)
    }

    val lock by lazy {
        findViewById<ImageView>(R.id.lock)
    }

    val notQualifiedTextView by lazy {
        findViewById<TextView>(R.id.notQualifiedTextView)
    }

    /**
     * Holds a default ClubAchievement until set() replaces it, so a tap before set() opens a
     * dialog for that default.
     */
    var league: ClubAchievement = ClubAchievement()

    init {
        LayoutInflater.from(context).inflate(
            R.layout.spd_league_choose_league_button,
            this
        )
        // Touch handling is attached only after inflation, so the child views already exist when
        // events arrive.
        setupTouchHandling()
    }

    private fun setupTouchHandling() {
        setTapHandler(
            this,
            object : TouchFeedbackListener {
                override fun onTouch(
                    view: View?,
                    event: MotionEvent?
                ): Boolean {
                    if (view == null || event == null) return false
                    // touchInside is computed once per event and is used both for press feedback
                    // and to decide whether a release counts as a tap.
                    val touchInside = hitTest(view, event)
                    val isAnimating =
                        view.getTag(R.id.is_animating) as? Boolean ?: false
                    return when {
                        // This branch is checked first, so any move that stays inside the view
                        // keeps the pressed look, even while the chooser is scrolling.
                        isActionDown(event) ||
                                (isActionMove(event) && touchInside) -> {
                            // No press feedback while the view is animating
                            if (!isAnimating) {
                                // The press look fades to 0.7 alpha and scales to 0.95, each over
                                // 70 ms; the release branches restore alpha and a scale of 1 over
                                // the same 70 ms.
                                view.fadeTo(0.7f, 70)
                                view.scalePop(0.95f, 70)
                            }
                            true
                        }

                        // Release and cancel always restore the normal look, even while the view
                        // is animating, so it is never left in the pressed state.
                        isActionUp(event) || isActionCancel(event) -> {
                            view.fadeIn(70)
                            view.scalePop(1f, 70)

                            // Open the league only if the touch ended inside and the chooser isn't scrolling
                            if (touchInside && !isActionCancel(event) && !LeagueChooserView.current().isScrolling()) {
                                ClickSoundPlayer.playClickSound()
                                HapticHelper.vibrate()
                                openLeague()
                            }
                            true
                        }

                        // Because inside moves were already handled above, this branch only
                        // receives moves outside the view, which reset the pressed look.
                        isActionMove(event) -> {
                            if (LeagueChooserView.current().isScrolling() || !touchInside) {
                                // Skip the reset while the view is animating
                                if (!isAnimating) {
                                    view.fadeIn(70)
                                    view.scalePop(1f, 70)
                                }
                                true
                            } else false
                        }

                        else -> false
                    }
                }
            }
        )
    }

    private fun openLeague() {
        if (league.isCompleted)
            LeagueInfoDialog.show(league)
        else
            LeagueUnlockedView.show(league)
    }

    /**
     * Rebinds the button to a league; this may happen more than once on the same button.
     */
    fun set(league: ClubAchievement) {
        this.league = league

        // Every optional indicator is hidden first, so that only the branch chosen below makes any
        // of them visible again and nothing from an earlier league remains.
        val views = listOf<View>(
            bestResultTextView,
            bestResult,
            championCount,
            championTrophy,
            champion,
            newSign,
            lock,
            notQualifiedTextView
        )
        for (view in views) {
            view.visibility = View.GONE
        }

        // The first gradient colour is fixed; the second one changes only when the league has been
        // won, for example when timesWon is 3.
        background.setGradientColors(
            "#06203B".parseColor(),
            (if (league.timesWon > 0) "#004069" else "#06203B").parseColor()
        )

        stars.set(league.threshold)

        badge.setImageOrLoad(league.badgeId)
        // Alpha is reset to 1 because an earlier set() on a locked league may have dimmed it to
        // 0.15.
        badge.alpha = 1f

        if (!league.isCompleted) {
            badge.alpha = 0.15f
            lock.setInvisible(false)
            notQualifiedTextView.setInvisible(false)
        } else when {
            (league.timesCompleted == 0) -> {
                newSign.setInvisible(false)
            }

            (league.timesWon > 0) -> {
                championCount.text = "X${league.timesWon}"
                champion.setInvisible(false)
                championTrophy.setInvisible(false)
                championCount.setInvisible(false)
            }

            else -> {
                // The rank is turned into ordinal text, uppercased in the default locale, and
                // followed by the points; for example, bestPoints 40 ends in ", 40 PTS".
                bestResult.text = "${(league.bestRank).ordinalSuffix().uppercase(Locale.getDefault())}, ${league.bestPoints} PTS"
                bestResultTextView.setInvisible(false)
                bestResult.setInvisible(false)
            }
        }
    }
}
