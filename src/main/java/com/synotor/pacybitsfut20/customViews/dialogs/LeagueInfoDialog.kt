/*
 * Shows one league's name, badge, star threshold, description and four rewards in a shared
 * overlay, and lets the user close it or start that league. Callers use the companion's show,
 * which stores the league, fills the views, then slides the dialog in; the three touch targets are
 * enabled only in the show animation's completion block. Hiding disables them first, then slides
 * out. Choosing starts the stored league, updates the title view with the helper's current league,
 * refreshes the transfer screen, and closes both this dialog and the league chooser.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.customViews.TeamRatingStars
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.league.ClubAchievement
import com.synotor.pacybitsfut20.spdLeague
import com.synotor.pacybitsfut20.spdLeagueHelper
import com.synotor.pacybitsfut20.transferFragment
import com.synotor.pacybitsfut20.utility.RoundedColorTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.getIdResourceId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.parseColor
import com.synotor.pacybitsfut20.util.setImageOrLoad
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTouchEnabled
import com.synotor.pacybitsfut20.util.showDialog

class LeagueInfoDialog(context: Context = MainActivity.mainActivity) : ConstraintLayout(context) {
    /**
     * Replaced on every showLeague call; the choose button reads it at tap time, so it always
     * starts the league most recently shown.
     */
    var league = ClubAchievement()
    val background by lazy { findViewById<View>(R.id.background) }
    val dialog by lazy { findViewById<View>(R.id.dialog) }
    val name by lazy { findViewById<TextView>(R.id.name) }
    val badge by lazy { findViewById<ImageView>(R.id.badge) }
    val stars by lazy { findViewById<TeamRatingStars>(R.id.stars) }
    val description by lazy { findViewById<TextView>(R.id.description) }
    /**
     * Index 0 maps to rewardCover1, index 3 to rewardCover4; bindLeague fills all four slots.
     */
    val rewardImages by lazy { (1..4).map { findViewById<ImageView>(getIdResourceId("rewardCover" + it)) } }
    val rewardAmounts by lazy { (1..4).map { findViewById<TextView>(getIdResourceId("rewardCount" + it)) } }
    val closeButton by lazy { findViewById<RoundedView>(R.id.closeButton) }
    val chooseLeagueButton by lazy { findViewById<RoundedView>(R.id.chooseLeagueButton) }

    init {
        // Must come before any lazy view property is read, since each lookup searches this
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_info, this)
        setImageOrLoad(findViewById<ImageView>(R.id.headerBackground), R.drawable.spd_league_choose_league_header)
        // Tapping the dimmed background closes the dialog the same way the close button does.
        background.setOnClickAction {
            hide()
        }
        closeButton.setTapHandler(
                RoundedColorTouchListener(
                        parseColor("#184063"),
                        parseColor("#092742"),
                        true,
                        true
                ) {
                    hide()
                }
        )
        chooseLeagueButton.setTapHandler(
                RoundedColorTouchListener(
                        parseColor("#6E88A0"),
                        parseColor("#194063"),
                        true,
                        true
                ) {
                    // Applies the chosen league, updates the title and closes both dialogs
                    spdLeagueHelper.startLeague(league)
                    spdLeagueHelper.setCompletionShown(false)
                    com.synotor.pacybitsfut20.AppComponents.getTitleView().setTitleWithIcon(
                            spdLeagueHelper.currentLeagueType.badgeId,
                            spdLeagueHelper.currentLeagueType.name.uppercase(),
                            -1
                    )
                    transferFragment.refreshContent()
                    hide()
                    // The chooser is closed too.
                    LeagueChooserView.current().hide()
                }
        )
    }

    private fun bindLeague() {
        name.text = league.name.uppercase()
        badge.loadImage(league.badgeId)
        stars.set(league.threshold)
        description.text = league.description
        // The loop below reads indexes 0 to 3, so this list must hold at least four rewards or
        // bindLeague throws.
        val rewards = MyApplication.tournamentHelper.getRewards(league.id, 1)
        for (i in 0..3) {
            rewardImages[i].loadImage(rewards[i].getIconRes())
            rewardAmounts[i].text = rewards[i].formatAmount(true, "X")
        }
    }

    fun showLeague(league: ClubAchievement) {
        this.league = league
        bindLeague()
        showDialog(
                dialog, background,
                AnimationType.slide
        ) {
            // Targets stay disabled during the slide-in, so taps made mid-animation are ignored.
            closeButton.setTouchEnabled(true)
            chooseLeagueButton.setTouchEnabled(true)
            background.setTouchEnabled(true)
        }
    }

    fun hide() {
        // Disabling before the slide-out keeps repeated taps from running hide or the choose
        // action again while the dialog leaves.
        background.setTouchEnabled(false)
        closeButton.setTouchEnabled(false)
        chooseLeagueButton.setTouchEnabled(false)
        hideDialog(
                dialog, background,
                AnimationType.slide
        )
    }

    companion object {
        /**
         * Built once, with the default context, on first access and reused for every league; its
         * views keep the previous league's data until bindLeague overwrites them.
         */
        val instance: LeagueInfoDialog by lazy { LeagueInfoDialog() }

        fun show(league: ClubAchievement) {
            instance.showLeague(league)
        }
    }
}
