/*
 * Names two leaderboard views, leaderboard and divisions, with no extra data.
 */
package com.synotor.pacybitsfut20;

public enum LeaderboardMode {
    leaderboard,
    divisions
}
