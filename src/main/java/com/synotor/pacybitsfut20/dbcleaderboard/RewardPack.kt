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
}
