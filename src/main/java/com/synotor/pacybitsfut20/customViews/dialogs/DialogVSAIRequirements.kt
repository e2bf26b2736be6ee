/*
 * Presents one reusable overlay with the single squad condition a player must meet before a Versus
 * AI match, and offers two ways forward. show makes the children transparent, refreshes the
 * condition from vsAiHelper2, then fades the dialog in and staggers its children. The build button
 * opens the squad builder with autoBuilt cleared. The auto-build button builds both squads itself
 * and opens the match once an overlay finishes. Shared state lives in vsAiHelper2, PlayerCache and
 * PrefsStore, apart from the last seen games-remaining count.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.AppState
import com.synotor.pacybitsfut20.vsAiHelper2
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.realm.averageRatingInt
import com.synotor.pacybitsfut20.sbc.SbcCondition
import com.synotor.pacybitsfut20.filter.SquadBuilder
import com.synotor.pacybitsfut20.utility.AppUtils
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.fadeIn
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.loadImage
import com.synotor.pacybitsfut20.util.randomInt
import com.synotor.pacybitsfut20.util.setImageResourceSafe
import com.synotor.pacybitsfut20.util.setOnClickAction
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.touchEnabled
import com.synotor.pacybitsfut20.util.showDialog

/**
 * Dialog showing the squad requirement that must be met before playing Versus AI,
 * with buttons to build the squad manually or have it built automatically.
 */
class DialogVSAIRequirements(context: Context = MainActivity.accessor.mainActivity) : ConstraintLayout(context) {

    val background: View by lazy { findViewById<View>(R.id.background) }

    val dialog: View by lazy { findViewById<View>(R.id.dialog) }

    val separator: View by lazy { findViewById<View>(R.id.separator) }

    val title: TextView by lazy { findViewById<TextView>(R.id.title) }

    val subtitle: TextView by lazy { findViewById<TextView>(R.id.subtitle) }

    val condition: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.condition1) }

    val buildButton: View by lazy { findViewById<View>(R.id.buildButton) }

    val autoBuildButton: View by lazy { findViewById<View>(R.id.autoBuildButton) }

    /**
     * Last gamesRemaining seen by updateCondition for divisions above 7; starts at -1 and lasts as
     * long as the singleton.
     */
    var previousGamesRemaining: Int = -1

    companion object {
        /**
         * Built once with the main activity context, so every show reuses the same view and keeps
         * previousGamesRemaining between calls.
         */
        val instance: DialogVSAIRequirements by lazy { DialogVSAIRequirements() }

        fun show() {
            instance.show()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_vs_ai_requirements, this as ViewGroup)
        setOnClickAction(background) { hide() }
        // Both buttons use the same touch-listener settings and differ only in the callback.
        buildButton.setTapHandler(ScaleImageTouchListener(
            0.97f,
            0.5f, null, true,
            true,
            ::startSquadBuilder,
        ))
        autoBuildButton.setTapHandler(ScaleImageTouchListener(
            0.97f,
            0.5f, null, true,
            true,
            ::startVersusAi,
        ))
    }

    /**
     * Children start transparent so playEntranceAnimations fades them in from invisible;
     * background taps stay off until the dialog's fade completes.
     */
    fun show() {
        val children = listOf(separator, title, subtitle, condition, buildButton, autoBuildButton)
        children.forEach { it.alpha = 0f }
        updateCondition()
        showDialog(dialog, background, AnimationType.fade, completion = {
            background.touchEnabled = true
            playEntranceAnimations()
        })
    }

    fun hide() {
        // Touch goes off first so a background tap during the fade-out cannot call hide again.
        background.touchEnabled = false
        hideDialog(dialog, background, AnimationType.fade)
    }

    /**
     * Above division 7 the check uses the in-memory previousGamesRemaining, so a new process
     * regenerates on first show unless gamesRemaining is -1. At division 7 or below it uses the
     * persisted value, so the setup survives restarts until the count changes.
     */
    private fun updateCondition() {
        // Regenerate the conditions when the remaining games changed since the last check
        if ((PrefsStore.instance.getInt(PrefKey.vsAISeasonsDivision) > 7 && previousGamesRemaining != vsAiHelper2.gamesRemaining) || (PrefsStore.instance.getInt(PrefKey.vsAISeasonsDivision) <= 7 && PrefsStore.instance.getInt(PrefKey.vsAISeasonsPreviousGamesRemaining) != vsAiHelper2.gamesRemaining)) {
            PrefsStore.instance.putValue(vsAiHelper2.gamesRemaining, PrefKey.vsAISeasonsPreviousGamesRemaining)
            previousGamesRemaining = vsAiHelper2.gamesRemaining
            vsAiHelper2.randomizeSetup()
        }
        // Only the first condition is used, so conditions must be non-empty here.
        val conditionVSAI: SbcCondition = (vsAiHelper2.conditions[0])
        // Child indexes 1, 2 and 4 depend on the view order inside the condition1 layout.
        val conditionIcon = condition.getChildAt(1) as ImageView
        val iconCondition = condition.getChildAt(2) as ImageView
        val conditionValue = condition.getChildAt(4) as TextView
        // League, nation, club and card-colour conditions put the icon in the main slot at full
        // opacity and load 0 into the second. Other types show a faint circle behind the icon in
        // the second slot.
        if (listOf("certain_league", "certain_nation", "certain_club", "card_color").contains(conditionVSAI.type)) {
            conditionIcon.alpha = 1f
            loadImage(conditionIcon, conditionVSAI.iconRes)
            loadImage(iconCondition, 0)
        } else {
            conditionIcon.alpha = 0.15f
            conditionIcon.setImageResourceSafe(R.drawable.circle)
            loadImage(iconCondition, conditionVSAI.iconRes)
        }
        conditionValue.text = conditionVSAI.getTitle().uppercase()
    }

    private fun startSquadBuilder() {
        SquadBuilderFragment.fieldsHidden = true
        AppState.setSettingsOpen(false)
        vsAiHelper2.autoBuilt = false
        AppHelpers.openFragment("vsSquadBuilder")
        hide()
    }

    private fun startVersusAi() {
        // Below 100 owned players nothing is built; the prompt offers free packs and the dialog
        // stays open.
        if (PlayerCache.ownedPlayers.size < 100) {
            MainActivity.promptView.show("NOT ENOUGH CARDS", "You need to have at least 100 CARDS in order to play Versus AI. Click the button below to open free packs", "OPEN FREE PACKS", 2) {
                MyApplication.packsHelper.openFreePacks()
            }
            return
        }
        val conditionVSAI: SbcCondition = (vsAiHelper2.conditions.get(0))
        // A "max" team_rating condition fixes the target, so threshold 82 gives 82. Otherwise the
        // upper bound is the best owned rating but at least 80, so a best card of 78 gives
        // randomInt(75, 80). The 100-card check keeps maxOf off an empty list.
        val ratingAI = if (conditionVSAI.type == "team_rating" && conditionVSAI.minMax == "max") conditionVSAI.threshold else randomInt(75, Math.max(PlayerCache.ownedPlayers.maxOf { it.rating }, 80))
        vsAiHelper2.myPlayers = SquadBuilder().buildSquadWithPlayers(ratingAI, vsAiHelper2.myFormation, true, conditionVSAI, listOf())
        // The AI target is the player's squad average after addTierBonus. The player's squad goes
        // in as the last argument, where the first build passed an empty list.
        vsAiHelper2.aiPlayers = SquadBuilder().buildSquadWithPlayers(vsAiHelper2.addTierBonus(vsAiHelper2.myPlayers.averageRatingInt()), vsAiHelper2.aiFormation, false, conditionVSAI, vsAiHelper2.myPlayers)
        // Marks the squads as auto-built; startSquadBuilder clears this flag.
        vsAiHelper2.autoBuilt = true
        // Hiding and navigation wait for the overlay's completion.
        AppUtils.instance.showOverlay(completion = {
            hide()
            AppHelpers.openFragment("vs")
        })
    }

    /**
     * Each fade runs for 300 with delays of 0, 100 and 200: header first, then the condition, then
     * the buttons.
     */
    private fun playEntranceAnimations() {
        separator.fadeIn(300, 0)
        title.fadeIn(300, 0)
        subtitle.fadeIn(300, 0)
        condition.fadeIn(300, 100)
        buildButton.fadeIn(300, 200)
        autoBuildButton.fadeIn(300, 200)
    }
}

// onAnimationEnd is AppUtils.showOverlay's completion.
private fun AppUtils.showOverlay(onAnimationEnd: () -> Unit) = showOverlay(completion = onAnimationEnd)
