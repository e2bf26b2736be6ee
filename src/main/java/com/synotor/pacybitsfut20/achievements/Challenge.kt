/*
 * Holds one badge challenge: its id, title, description, reward pack, mode and a claimed flag that
 * is set only by the constructor. Badge drawables are looked up by a name built from the
 * lowercased id, and whether the special badge is held is read from the preference store under the
 * id's exact name.
 */
package com.synotor.pacybitsfut20.achievements

import com.synotor.pacybitsfut20.GameMode
import com.synotor.pacybitsfut20.achievements.AchievementManager.BadgeId
import com.synotor.pacybitsfut20.reward.PackIcons
import com.synotor.pacybitsfut20.util.PrefsStore
import com.synotor.pacybitsfut20.util.getDrawableResId

class Challenge {
    var challengeId: BadgeId
    var title: String
    var description: String
    var reward: PackIcons
    var ltmType: GameMode

    private var claimed: Boolean

    constructor(
        id: BadgeId = BadgeId.laLiga,
        name: String = "",
        description: String = "",
        reward: PackIcons = PackIcons(),
        claimed: Boolean = false,
        ltm: GameMode = GameMode.none
    ) {
        this.challengeId = id
        this.title = name
        this.description = description
        this.reward = reward
        this.claimed = claimed
        this.ltmType = ltm
    }

    /**
     * For id laLiga the drawable looked up is special_badge_laliga, and the locked variant below
     * appends _locked to that name.
     */
    fun getBadgeResId() = getDrawableResId("special_badge_${challengeId.name.lowercase()}")

    fun getLockedBadgeResId() = getDrawableResId("special_badge_${challengeId.name.lowercase()}_locked")

    fun hasSpecialBadge() = PrefsStore.instance.getBooleanByName(challengeId.name)
}
