package com.synotor.pacybitsfut20.achievements

import com.synotor.pacybitsfut20.util.PrefKey
import com.synotor.pacybitsfut20.util.PrefsStore

/**
 * The special badges a player can earn. A badge is earned when its preference flag (the BadgeId
 * name) is set; progress and goal give the counter shown beside the badge's description.
 */
class AchievementManager {

    enum class BadgeId { laLiga, pacybirdTrophies }

    val badges = arrayListOf(
        Challenge(BadgeId.laLiga, "LALIGA CHAMPION", "Win LaLiga in the Draft League"),
        Challenge(BadgeId.pacybirdTrophies, "PACYBIRD TROPHIES", "Win a trophy of every kind in PacyBird")
    )

    val completedCount get() = badges.count { it.hasSpecialBadge() }

    fun goal(id: BadgeId) = when (id) {
        BadgeId.laLiga -> 1
        BadgeId.pacybirdTrophies -> trophyKeys.size
    }

    fun progress(id: BadgeId) = when (id) {
        BadgeId.laLiga -> if (PrefsStore.instance.getBooleanByName(id.name)) 1 else 0
        BadgeId.pacybirdTrophies -> trophyKeys.count { PrefsStore.instance.getStoredInt(it) > 0 }
    }

    private val trophyKeys = listOf(PrefKey.pacybirdTrophiesBronze, PrefKey.pacybirdTrophiesSilver, PrefKey.pacybirdTrophiesGold, PrefKey.pacybirdTrophiesPlatinum)
}
