// Stands in for Google Play Games' Leaderboard: a board's variants (time span and collection).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class Leaderboard {
    private final String leaderboardId;
    private final ArrayList<LeaderboardVariant> variants;

    public Leaderboard(String leaderboardId, ArrayList<LeaderboardVariant> variants) {
        this.leaderboardId = leaderboardId;
        this.variants = variants;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public ArrayList<LeaderboardVariant> getVariants() {
        return variants;
    }
}
