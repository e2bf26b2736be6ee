/*
 * Shows a modal card for one club, nation or special badge, and lets the user make it their
 * profile badge when it is owned. show stores the badge type, info and ownership, then
 * refreshContent restyles and fills the views and rebinds the buttons before the dialog zooms in.
 * onStart acts as the dismiss action for the background tap and for every button. The set button
 * writes the badge's drawable name to preferences, feeds the hidden unlock counter, opens a
 * fragment and records daily-objective progress.
 */
package com.synotor.pacybitsfut20.customViews.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synotor.pacybitsfut20.FilterSettings
import com.synotor.pacybitsfut20.FutData
import com.synotor.pacybitsfut20.MainActivity
import com.synotor.pacybitsfut20.MyApplication
import com.synotor.pacybitsfut20.R
import com.synotor.pacybitsfut20.dataHelper
import com.synotor.pacybitsfut20.mode
import com.synotor.pacybitsfut20.specialBadgesHelper
import com.synotor.pacybitsfut20.achievements.AchievementManager
import com.synotor.pacybitsfut20.achievements.Challenge
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective
import com.synotor.pacybitsfut20.migrations.PlayerCache
import com.synotor.pacybitsfut20.util.AnimationType
import com.synotor.pacybitsfut20.util.AppHelpers
import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.formatWithCommas
import com.synotor.pacybitsfut20.util.getDrawableResId
import com.synotor.pacybitsfut20.util.hideDialog
import com.synotor.pacybitsfut20.util.setInvisible
import com.synotor.pacybitsfut20.util.setTapHandler
import com.synotor.pacybitsfut20.util.setTextColorFromResource
import com.synotor.pacybitsfut20.util.showDialog
import com.synotor.pacybitsfut20.utility.ColorResourceTouchListener
import java.util.Locale

class ChooseBadgeDialog @JvmOverloads constructor(context: Context = MyApplication.instance) : InitializableLayout(context){

    enum class BadgeType {
        club, nation, special
    }

    private var badgeType = BadgeType.club
    /**
     * Holds the display name and the numeric id. For special badges the number is an index into
     * specialBadgesHelper.badges and the name is unused. The ("", -1) default is only a
     * placeholder until show runs.
     */
    private var badgeInfo : Pair<String, Int> = Pair("", -1)
    private var owned = false
    private var currentBadge = Challenge()
    private val background by lazy { findViewById<View>(R.id.background) }
    private val dialog by lazy { findViewById<RoundedView>(R.id.dialog) }
    private val badge by lazy { findViewById<ImageView>(R.id.badge) }
    private val name by lazy { findViewById<AutoResizeTextView>(R.id.name) }
    private val description by lazy { findViewById<TextView>(R.id.description) }
    private val okButton by lazy { findViewById<RoundedView>(R.id.okButton) }
    private val closeButton by lazy { findViewById<RoundedView>(R.id.closeButton) }
    private val setButton by lazy { findViewById<RoundedView>(R.id.setButton) }

    override fun initialize() {
        // The lazy view fields must not be read before this inflation, because lazy caches
        // whatever its first lookup returns.
        LayoutInflater.from(context).inflate(R.layout.dialog_choose_badge, this)
        background.setOnClickListener { onStart() }
        isInitialized = true
    }

    /**
     * Assigns all state before refreshContent, since both the styling and the button colours read
     * badgeType and owned.
     */
    fun show(type: BadgeType, info: Pair<String, Int>, owned: Boolean) {
        super.onResume()
        badgeType = type
        badgeInfo = info
        this.owned = owned
        refreshContent()
        showDialog(dialog, background, AnimationType.zoom)
    }

    /**
     * Serves as the close action, so tapping the background, OK, close or set all hide the dialog
     * with the same zoom animation.
     */
    override fun onStart() {
        super.onStart()
        hideDialog(dialog, background, AnimationType.zoom)
    }

    private fun setupButtons() {
        okButton.setTapHandler(
            ColorResourceTouchListener(
                R.color.choose_badge_pink,
                if (badgeType == BadgeType.special) R.color.dialog_choose_badge_set_button_special else R.color.dialog_choose_badge_set_button_standard
            , false, false){
                onStart()
            }
        )
        closeButton.setTapHandler(
            ColorResourceTouchListener(
                R.color.choose_badge_pink,
                if (badgeType == BadgeType.special) R.color.dialog_choose_badge_close_button_special else R.color.dialog_choose_badge_close_button_standard
            , false, false){
                onStart()
            }
        )
        setButton.setTapHandler(
            ColorResourceTouchListener(
                R.color.choose_badge_pink,
                if (badgeType == BadgeType.special) R.color.dialog_choose_badge_set_button_special else R.color.dialog_choose_badge_set_button_standard
            , false, false){

                // Hiding only starts an animation, so badgeInfo and currentBadge are still intact
                // for the code below.
                onStart()
                when(badgeType){
                    BadgeType.club -> PrefsStore.instance.putValue("club_large_" + badgeInfo.second, PrefKey.badgeName)
                    BadgeType.nation -> PrefsStore.instance.putValue("nation_badge_" + badgeInfo.second, PrefKey.badgeName)
                    // Special badges are keyed by the lowercased challenge id name, not by the
                    // numeric index held in badgeInfo.
                    BadgeType.special -> PrefsStore.instance.putValue("special_badge_" + currentBadge.challengeId.name.lowercase(Locale.getDefault()), PrefKey.badgeName)
                }
                unlockAllPlayers()
                AppHelpers.openFragment(FilterSettings.menu.raw)
                dataHelper?.addProgress(arrayOf(DailyObjective.Type.myProfileChangeBadge))
            }
        )

    }

    /**
     * Lives only as long as this dialog instance, and it survives across separate show calls on
     * that instance.
     */
    private var clickCount = 0
    // Setting one specific club badge five times in a row grants every player.
    private fun unlockAllPlayers(){
        // Any set action that fails this check (another mode, type or id) resets the count, so
        // only consecutive matches add up.
        if (mode == 0 && badgeType == BadgeType.club && badgeInfo.second == 110912){
            clickCount += 1
            // Fires only at exactly 5. Later taps push the count to 6 and beyond without granting
            // again, unless a non-matching set resets it first.
            if (clickCount == 5){
                // Every cached player id gets a count of 20, and the whole map is then persisted
                // under PrefKey.myIds.
                PlayerCache.players.forEach { player ->
                    PlayerCache.idCounts[player.id] = 20
                }
                PrefsStore.instance.putValue(PlayerCache.idCounts, PrefKey.myIds)
                MainActivity.accessor.showToast("Restart app to get all players", 1)
            }
        }
        else {
            clickCount = 0
        }
    }

    private fun refreshContent() {
        if (badgeType == BadgeType.special) {
            // Must run before the image and text steps below, because they all read currentBadge.
            currentBadge = specialBadgesHelper.badges[badgeInfo.second]
            dialog.setColorResource(R.color.dialog_choose_badge_background_special)
            name.setTextColorFromResource(R.color.white)
            description.setTextColorFromResource(R.color.dialog_choose_badge_description_special)
            okButton.setColorResource(R.color.dialog_choose_badge_set_button_special)
            closeButton.setColorResource(R.color.dialog_choose_badge_close_button_special)
            setButton.setColorResource(R.color.dialog_choose_badge_set_button_special)
            badge.alpha = 1f
            // A special badge shows a separate locked image when unowned, instead of the dimming
            // used for club and nation badges.
            badge.setImageResource(if (owned) currentBadge.getBadgeResId() else currentBadge.getLockedBadgeResId())
            name.text = currentBadge.title
            if (currentBadge.challengeId == AchievementManager.BadgeId.pacybirdTrophies){
                description.text = "${currentBadge.description} You currently have ${PrefsStore.instance.getStoredInt(
                    PrefKey.pacybirdTrophiesBronze)} Bronze, ${PrefsStore.instance.getStoredInt(
                    PrefKey.pacybirdTrophiesSilver)} Silver, ${PrefsStore.instance.getStoredInt(
                    PrefKey.pacybirdTrophiesGold)} Gold, ${PrefsStore.instance.getStoredInt(
                    PrefKey.pacybirdTrophiesPlatinum)} Platinum."
            }
            else {
                // The progress suffix appears only when the goal is above 1. For example, progress
                // 3 and goal 10 append " (3/10)", while a goal of 1 appends nothing.
                description.text = "${currentBadge.description}${if (specialBadgesHelper.goal(currentBadge.challengeId) <= 1) "" else " ("+specialBadgesHelper.progress(currentBadge.challengeId).formatWithCommas()+"/"+specialBadgesHelper.goal(currentBadge.challengeId).formatWithCommas()+")"}"
            }
        } else {
            dialog.setColorResource(R.color.white)
            name.setTextColorFromResource(R.color.black)
            description.setTextColorFromResource(R.color.dialog_choose_badge_description_standard)
            okButton.setColorResource(R.color.dialog_choose_badge_set_button_standard)
            closeButton.setColorResource(R.color.dialog_choose_badge_close_button_standard)
            setButton.setColorResource(R.color.dialog_choose_badge_set_button_standard)
            // An unowned club or nation badge stays visible but is faded to 20% opacity.
            badge.alpha = if (owned) 1f else 0.2f
            badge.setImageResource(getDrawableResId("${if (badgeType == BadgeType.club) "club_large_" else "nation_badge_"}${badgeInfo.second}"))
            name.text = badgeInfo.first.uppercase(Locale.getDefault())
            description.text = "Collect every card from ${badgeInfo.first}"
        }

        // An owned badge shows close and set. An unowned badge shows only OK, so it can never be
        // set.
        okButton.setInvisible(owned)
        closeButton.setInvisible(!owned)
        setButton.setInvisible(!owned)
        // Rebinds the handlers on every refresh, so their type-dependent colour matches the colour
        // this pass just applied to each button.
        setupButtons()
    }
}
