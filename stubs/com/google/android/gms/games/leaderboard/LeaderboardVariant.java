// Stands in for Google Play Games' LeaderboardVariant: the size of one variant of a board and the
// local player's rank in it (-1 for none).
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
    private final int timeSpan;
    private final int collection;
    private final long numScores;
    private final long playerRank;

    public LeaderboardVariant(int timeSpan, int collection, long numScores, long playerRank) {
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.numScores = numScores;
        this.playerRank = playerRank;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public int getCollection() {
        return collection;
    }

    public long getNumScores() {
        return numScores;
    }

    public boolean hasPlayerInfo() {
        return playerRank != -1;
    }

    public long getPlayerRank() {
        return playerRank;
    }
}
