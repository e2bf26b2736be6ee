package com.synotor.pacybitsfut20.dbcleaderboard

/**
 * A weekly DBC leaderboard rank: its badge, the top percentage of players it covers (amount), the
 * coins it pays and its place in the list (0 is the best). points is the weekly score needed for
 * it; it is known only once set from the leaderboard, and an unknown one is never reached.
 */
class RewardPack(
    val name: String,
    val imageRes: Int,
    val amount: Int,
    val coins: Int,
    val index: Int,
    points: Int? = null
) {
    var points: Int = points ?: Int.MAX_VALUE

    /** The badge, the place and the rank's weekly rewards under the names the DBC screens read. */
    val level: Int get() = imageRes
    val quantity: Int get() = index
    val rewards get() = com.synotor.pacybitsfut20.MyApplication.tournamentHelper.getRankRewards(index)
    // The rewards dialog reads them as calls.
    fun rewards() = rewards
    fun name() = name
    fun badgeResource() = imageRes
}
