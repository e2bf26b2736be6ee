// Stands in for Google Play Games' LeaderboardsClient: the local player's best submitted score per
// leaderboard, kept in the app's preferences. Each board holds that one score once submitted.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Scores stay on the device, one per board id, with no other players. Loads ignore span,
 * collection, page size and reload flags.
 */
public class LeaderboardsClient {
    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("play_games_leaderboards", Context.MODE_PRIVATE);
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    public void submitScore(String leaderboardId, long score) {
        // A higher score always wins here, whatever order the board is set to rank in.
        if (!scores.contains(leaderboardId) || scores.getLong(leaderboardId, 0) < score) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    public Task<AnnotatedData<Leaderboard>> loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {
        boolean submitted = scores.contains(leaderboardId);
        ArrayList<LeaderboardVariant> variants = new ArrayList<>();
        for (int timeSpan = 0; timeSpan <= 2; timeSpan++) {
            // Scores carry no time, so every span reports the same, even a daily board long after
            // the submit.
            variants.add(new LeaderboardVariant(timeSpan, 0, submitted ? 1 : 0, submitted ? 1 : -1));
        }
        return Tasks.forResult(new AnnotatedData<>(new Leaderboard(variants)));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int leaderboardCollection,
                                                                int maxResults, boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(buffer(leaderboardId))));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span,
                                                                           int leaderboardCollection, int maxResults,
                                                                           boolean forceReload) {
        return loadTopScores(leaderboardId, span, leaderboardCollection, maxResults, forceReload);
    }

    /** Every score is already in the buffer, so there are no more to load. */
    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(buffer)));
    }

    private LeaderboardScoreBuffer buffer(String leaderboardId) {
        ArrayList<LeaderboardScore> list = new ArrayList<>();
        if (scores.contains(leaderboardId)) {
            list.add(new LeaderboardScore(scores.getLong(leaderboardId, 0)));
        }
        return new LeaderboardScoreBuffer(list);
    }
}
