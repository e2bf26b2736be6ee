/*
 * Keeps one league achievement's setup (tier, threshold, stage, star distribution, description,
 * badge) together with the user's best season figures and counts of completions and titles.
 * Construction either takes every value or goes through the mask constructor, which swaps in
 * defaults, and the no-argument constructor uses that mask path with every bit set. The getters
 * return stored values, except getBadgeId, which turns the id into a drawable resource.
 * updateBestStats reads the user club from the current league season, folds its rank, points, win
 * rate, wins, goals, goals conceded and streak into the best figures, counts the completion and
 * saves the season.
 */
package com.synotor.pacybitsfut20.league;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.util.StringUtilsKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClubAchievement {

    private int tier;
    private String name;
    private double threshold;
    private int stage;
    private Map<Double, Integer> starsDistribution;
    private String description;
    private int badgeId;
    private boolean repeatable;
    private boolean completed;
    private int starCount;
    /**
     * The best-, most-, fewest- and longest- fields hold -1 until updateBestStats first records
     * them, and that method reads -1 as "no value yet", so its first call always stores the
     * season's figures.
     */
    private int bestRank;
    private int bestPoints;
    private int bestWinRate;
    private int mostWins;
    private int mostGoals;
    private int fewestGoalsConceded;
    private int longestStreak;
    /**
     * bestMargin defaults to 0 rather than -1, and updateBestStats leaves it unchanged.
     */
    private int bestMargin;
    /**
     * timesCompleted and timesWon start at 0 and are only ever raised, each by at most one per
     * updateBestStats call.
     */
    private int timesCompleted;
    private int timesWon;

    public ClubAchievement() {
        // 1048575 is 2^20 - 1, so all twenty mask bits are set and every argument, the nulls
        // included, is replaced by its default before the main constructor's null checks run; with
        // mask 0 those checks would reject the nulls.
        this(0, 0, null,
                false, false, 0.0,
                0, 0, null,
                null, 0, 0,
                0, 0, 0,
                0, 0, 0,
                0, 0, 1048575, null);
    }

    public ClubAchievement(int badgeId, int tier, String name, boolean repeatable, boolean completed, double threshold, int starCount, int stage, Map<Double, Integer> starsDistribution, String description, int bestRank, int bestPoints, int bestWinRate, int mostWins, int mostGoals, int fewestGoalsConceded, int longestStreak, int bestMargin, int timesCompleted, int timesWon) {
        // A null name, starsDistribution or description is rejected by Kotlin's parameter check
        // before any field is assigned.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(starsDistribution, "starsDistribution");
        Intrinsics.checkParameterIsNotNull(description, "description");

        this.badgeId = badgeId;
        this.tier = tier;
        this.name = name;
        this.repeatable = repeatable;
        this.completed = completed;
        this.threshold = threshold;
        this.starCount = starCount;
        this.stage = stage;
        this.starsDistribution = starsDistribution;
        this.description = description;
        this.bestRank = bestRank;
        this.bestPoints = bestPoints;
        this.bestWinRate = bestWinRate;
        this.mostWins = mostWins;
        this.mostGoals = mostGoals;
        this.fewestGoalsConceded = fewestGoalsConceded;
        this.longestStreak = longestStreak;
        this.bestMargin = bestMargin;
        this.timesCompleted = timesCompleted;
        this.timesWon = timesWon;
    }

    // Each bit set in the mask replaces the matching argument with its default value
    public ClubAchievement(int badgeId, int tier, String name, boolean repeatable, boolean completed, double threshold, int starCount, int stage, Map starsDistribution, String description, int bestRank, int bestPoints, int bestWinRate, int mostWins, int mostGoals, int fewestGoalsConceded, int longestStreak, int bestMargin, int timesCompleted, int timesWon, int mask, DefaultConstructorMarker marker) {
        // Bit values double in parameter order, from 1 for badgeId to 524288 for timesWon: mask 6
        // = 2 + 4 defaults tier to 1 and name to "" and keeps the rest. Defaults are -1 for the id
        // and the best stats, 0 for bestMargin and both counters, true for repeatable, 5.0
        // threshold, 10 stars and stage 3.
        this((mask & 1) != 0 ? -1 : badgeId, (mask & 2) != 0 ? 1 : tier, (mask & 4) != 0 ? "" : name, (mask & 8) == 0 ? repeatable : true, (mask & 16) != 0 ? false : completed, (mask & 32) != 0 ? 5.0 : threshold, (mask & 64) != 0 ? 10 : starCount, (mask & 128) != 0 ? 3 : stage, (mask & 256) != 0 ? new HashMap() : starsDistribution, (mask & 512) == 0 ? description : "", (mask & 1024) != 0 ? -1 : bestRank, (mask & 2048) != 0 ? -1 : bestPoints, (mask & 4096) != 0 ? -1 : bestWinRate, (mask & 8192) != 0 ? -1 : mostWins, (mask & 16384) != 0 ? -1 : mostGoals, (mask & 32768) != 0 ? -1 : fewestGoalsConceded, (mask & 65536) != 0 ? -1 : longestStreak, (mask & 131072) != 0 ? 0 : bestMargin, (mask & 262144) != 0 ? 0 : timesCompleted, (mask & 524288) != 0 ? 0 : timesWon);
    }

    /**
     * Returns the raw stored id, unlike getBadgeId, which returns a resource id.
     */
    public final int getId() {
        return this.badgeId;
    }

    /**
     * Builds a drawable name from the id and resolves it, so badgeId 3 looks up
     * "spd_league_badge_3".
     */
    public final int getBadgeId() {
        return StringUtilsKt.resolveDrawableId("spd_league_badge_" + this.badgeId);
    }

    public final int getTier() {
        return this.tier;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isRepeatable() {
        return this.repeatable;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final double getThreshold() {
        return this.threshold;
    }

    public final int getStage() {
        return this.stage;
    }

    public final Map<Double, Integer> getStarsDistribution() {
        return this.starsDistribution;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getBestRank() {
        return this.bestRank;
    }

    public final int getBestPoints() {
        return this.bestPoints;
    }

    public final int getTimesCompleted() {
        return this.timesCompleted;
    }

    public final int getTimesWon() {
        return this.timesWon;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void updateBestStats() {
        // A lower rank is better, so only a smaller rank replaces the stored one; the later checks
        // keep the larger value, except goals conceded, which keeps the smaller.
        if (this.bestRank == -1 || AppComponents.getLeagueSeason().getUserClub().getRank() < this.bestRank) {
            this.bestRank = AppComponents.getLeagueSeason().getUserClub().getRank();
        }

        if (this.bestPoints == -1 || AppComponents.getLeagueSeason().getUserClub().getPoints() > this.bestPoints) {
            this.bestPoints = AppComponents.getLeagueSeason().getUserClub().getPoints();
        }

        // Win rate is a whole percentage by integer division: 7 wins in 10 games gives 70, and 2
        // in 3 gives 66. gamesPlayed is the divisor, so the user club needs at least one game
        // played, or the division throws ArithmeticException.
        if (this.bestWinRate == -1 ||
                AppComponents.getLeagueSeason().getUserClub().getWins() * 100 / AppComponents.getLeagueSeason().getUserClub().getGamesPlayed() > this.bestWinRate) {
            this.bestWinRate = AppComponents.getLeagueSeason().getUserClub().getWins() * 100 / AppComponents.getLeagueSeason().getUserClub().getGamesPlayed();
        }

        if (this.mostWins == -1 || AppComponents.getLeagueSeason().getUserClub().getWins() > this.mostWins) {
            this.mostWins = AppComponents.getLeagueSeason().getUserClub().getWins();
        }

        if (this.mostGoals == -1 || AppComponents.getLeagueSeason().getUserClub().getGoalsFor() > this.mostGoals) {
            this.mostGoals = AppComponents.getLeagueSeason().getUserClub().getGoalsFor();
        }

        if (this.fewestGoalsConceded == -1 || AppComponents.getLeagueSeason().getUserClub().getGoalsAgainst() < this.fewestGoalsConceded) {
            this.fewestGoalsConceded = AppComponents.getLeagueSeason().getUserClub().getGoalsAgainst();
        }

        if (this.longestStreak == -1 || AppComponents.getLeagueSeason().getUserClub().getStreak() > this.longestStreak) {
            this.longestStreak = AppComponents.getLeagueSeason().getUserClub().getStreak();
        }

        // A title counts only if the user club is first at the moment of the call, while
        // timesCompleted rises on every call whatever the rank.
        if (AppComponents.getLeagueSeason().getUserClub().getRank() == 1) {
            ++this.timesWon;
        }
        ++this.timesCompleted;

        // Saving comes after every update, so the stored state includes both counter increments.
        AppComponents.getLeagueSeason().save();
    }
}
