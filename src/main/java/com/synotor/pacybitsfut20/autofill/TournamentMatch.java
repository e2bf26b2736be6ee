/*
 * Holds one tournament match as two scores plus the name and badge shown on the right.
 * OnlineDraftManager treats scoreLeft below scoreRight as a loss.
 */
package com.synotor.pacybitsfut20.autofill;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TournamentMatch {
    private int scoreLeft;
    private int scoreRight;
    private String nameRight;
    private String badgeRight;

    public TournamentMatch() {
        this(0, 0, null, null, 15, null);
    }

    public TournamentMatch(int scoreLeft, int scoreRight, String nameRight, String badgeRight) {
        this.scoreLeft = scoreLeft;
        this.scoreRight = scoreRight;
        this.nameRight = nameRight;
        this.badgeRight = badgeRight;
    }

    /**
     * Mask 15 gives 0, 0, "" and "", so the no-arg constructor, which Gson can use, yields empty
     * strings instead of nulls.
     */
    public TournamentMatch(int scoreLeft, int scoreRight, String nameRight, String badgeRight,
                           int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : scoreLeft, (mask & 2) != 0 ? 0 : scoreRight,
                (mask & 4) != 0 ? "" : nameRight, (mask & 8) != 0 ? "" : badgeRight);
    }

    public final int getScoreLeft() {
        return this.scoreLeft;
    }

    public final int getScoreRight() {
        return this.scoreRight;
    }

    public final String getNameRight() {
        return this.nameRight;
    }

    public final String getBadgeRight() {
        return this.badgeRight;
    }
}
