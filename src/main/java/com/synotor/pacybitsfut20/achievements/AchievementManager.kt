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

    /** Earns the badge: sets the flag hasSpecialBadge reads. */
    fun earn(id: BadgeId) = PrefsStore.instance.putValueByName(true, id.name)

    /** Earns the badge once its progress reaches its goal (PacyBird: a trophy of every kind). */
    fun earnIfComplete(id: BadgeId) {
        if (progress(id) >= goal(id)) earn(id)
    }

    /** A draft league title: LaLiga's (FutData's league 53, the draft league's "LA LIGA") earns its badge. */
    fun onLeagueWon(leagueId: Int) {
        if (leagueId == LA_LIGA) earn(BadgeId.laLiga)
    }

    private val trophyKeys = listOf(PrefKey.pacybirdTrophiesBronze, PrefKey.pacybirdTrophiesSilver, PrefKey.pacybirdTrophiesGold, PrefKey.pacybirdTrophiesPlatinum)

    companion object {
        const val LA_LIGA = 53
    }
}
