package com.synotor.pacybitsfut20.bingo

/**
 * A weekly Bingo leaderboard rank: its name and badge (level), the top percentage of players it
 * covers (stage), the weekly points it needs (tier) and its place in the list (rank, 0 is the
 * best).
 */
class Challenge(val name: String, val level: Int, val stage: Int, var tier: Int, val rank: Int)
