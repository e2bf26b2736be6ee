package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.removeFromParent
import com.synotor.pacybitsfut20.util.setOnClickAction

/**
 * Local two-player versus dialog: the user's club against the guest club on one phone, before
 * their draft starts. MainActivity ignores back while it is attached; the pick timer shows the
 * side on turn with these badges and names.
 */
class DialogLocalVS @JvmOverloads constructor(context: Context = MyApplication.instance) : ConstraintLayout(context) {
    val badgeLeft: ImageView by lazy { findViewById<ImageView>(R.id.badgeLeft) }
    val nameLeft: TextView by lazy { findViewById<TextView>(R.id.nameLeft) }
    val badgeRight: ImageView by lazy { findViewById<ImageView>(R.id.badgeRight) }
    val nameRight: TextView by lazy { findViewById<TextView>(R.id.nameRight) }
    val formation: TextView by lazy { findViewById<TextView>(R.id.formation) }
    val playButton: View by lazy { findViewById<View>(R.id.playButton) }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_local_vs, this)
        playButton.setOnClickAction { startMatch() }
    }

    /** Both sides draft in one formation, drawn as the online host draws it. */
    fun show() {
        badgeLeft.loadImage(getDrawableResId(AppState.getBadgeName()))
        nameLeft.text = AppState.getClubName()
        nameRight.text = "GUEST FC"
        MyApplication.gamesHelper.formation = MyApplication.coinsHelper.positionNames.keys.random()
        formation.text = MyApplication.gamesHelper.formation
        if (parent == null) MainActivity.mainActivity.rootLayout.addView(this)
    }

    /**
     * Lays out both fields in the formation with the match's pick types, shows the side on turn
     * and opens the captains' choice for it.
     */
    private fun startMatch() {
        removeFromParent()
        val match = MainActivity.localFragment
        match.formation = MyApplication.gamesHelper.formation
        match.pickTypes = MyApplication.playerLogicHelper.generatePickTypes()
        MyApplication.chooseFormationHelper.placeCards(match.formation, match.fieldLeft, match.linksAreaLeft, match.cardsWithPossLeft)
        MyApplication.chooseFormationHelper.placeCards(match.formation, match.fieldRight, match.linksAreaRight, match.cardsWithPossRight)
        match.fieldViewPager.alpha = 1f
        MainActivity.timerBar.updateBadgeAndName()
        MyApplication.cardsHelper.loadPlayersForPosition(match.cards[0].card.positionId)
    }
}
