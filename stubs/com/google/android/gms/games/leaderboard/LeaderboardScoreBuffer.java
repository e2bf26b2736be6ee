// Stands in for Google Play Games' LeaderboardScoreBuffer: the loaded scores of a board, best first.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = scores;
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }

    /** The scores are plain objects with no native data behind them, so there is nothing to free. */
    public void release() {
    }
}
