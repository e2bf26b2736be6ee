/*
 * Records each finished pack battle and keeps the totals, streaks, seasons record and tournament
 * title count that the stats screens read. finishMatch takes the outcome from the pack battles
 * summary dialog, or uses a dnf, and updates the overall totals in every mode. It then logs
 * analytics events, hands the outcome to the seasons or tournament recorder when one of those two
 * modes is active, and saves. Both recorders feed the outcome to the pack battles helper and read
 * that helper's state before or after the call.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.util.Analytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Match history and result counters for pack battles, including the
 * seasons record and the number of tournaments won.
 */
public final class PackBattleHistory {

    /**
     * Overall totals for every mode; a dnf is counted as a loss.
     */
    private int totalGames, totalWins, totalDraws, totalLosses;
    private List<String> lastFiveGames;
    /**
     * currentWinStreak drops to zero on any outcome other than a win, and longestWinStreak only
     * ever rises to match it.
     */
    private int currentWinStreak, longestWinStreak;
    private int seasonsGames;
    private int seasonsWins;
    private List<String> seasonsLastFiveGames;
    private int seasonsWinStreak;
    /**
     * A target counts when a seasons game's points would reach the helper's needed total; the
     * top-target counters also rise only when the division position is 1.
     */
    private int seasonsTopTargetCount;
    private int seasonsTargetsReached;
    private int seasonsTopTargetsReached;
    private List<String> seasonsLastThirtyGames;
    private int tournamentTitles;

    public PackBattleHistory(int totalGames, int totalWins, int totalDraws, int totalLosses,
                             List<String> lastFiveGames, int currentWinStreak,
                             int longestWinStreak, int seasonsGames, int seasonsWins,
                             List<String> seasonsLastFiveGames, int seasonsWinStreak,
                             int seasonsTopTargetCount, int seasonsTargetsReached,
                             int seasonsTopTargetsReached, List<String> seasonsLastThirtyGames,
                             int tournamentTitles) {
        this.totalGames = totalGames;
        this.totalWins = totalWins;
        this.totalDraws = totalDraws;
        this.totalLosses = totalLosses;
        this.lastFiveGames = lastFiveGames;
        this.currentWinStreak = currentWinStreak;
        this.longestWinStreak = longestWinStreak;
        this.seasonsGames = seasonsGames;
        this.seasonsWins = seasonsWins;
        this.seasonsLastFiveGames = seasonsLastFiveGames;
        this.seasonsWinStreak = seasonsWinStreak;
        this.seasonsTopTargetCount = seasonsTopTargetCount;
        this.seasonsTargetsReached = seasonsTargetsReached;
        this.seasonsTopTargetsReached = seasonsTopTargetsReached;
        this.seasonsLastThirtyGames = seasonsLastThirtyGames;
        this.tournamentTitles = tournamentTitles;
    }

    public PackBattleHistory() {
        // Starts every counter at zero, with five placeholder slots in each last-five list and
        // thirty in the seasons last-thirty list.
        this(0, 0, 0, 0, placeholderResults(5), 0, 0, 0, 0, placeholderResults(5),
                0, 0, 0, 0, placeholderResults(30), 0);
    }

    // Empty form list: one "-" for every slot not yet played
    private static List<String> placeholderResults(int size) {
        ArrayList<String> results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            results.add("-");
        }
        return results;
    }

    /**
     * The target is checked before applyResult: with 8 points held, 10 needed and an outcome worth
     * 2, 8 + 2 >= 10 counts one target, and only afterwards does the helper take the result.
     */
    private void recordSeasonsGame(Outcome outcome) {
        seasonsGames++;
        AppComponents.getStats().addResult(seasonsLastFiveGames, outcome);
        AppComponents.getStats().addResult(seasonsLastThirtyGames, outcome);
        if (outcome == Outcome.win) {
            seasonsWins++;
            seasonsWinStreak++;
        } else {
            seasonsWinStreak = 0;
        }
        if (AppComponents.getPackBattlesHelper().getSeasonPoints() + outcome.getSeasonsPoints() >= AppComponents.getPackBattlesHelper().getSeasonPointsNeeded()) {
            seasonsTargetsReached++;
            if (AppComponents.getPackBattlesHelper().getDivisionPosition() == 1) {
                seasonsTopTargetCount++;
                seasonsTopTargetsReached++;
            }
        }
        AppComponents.getPackBattlesHelper().applyResult(outcome);
    }

    private void recordTournamentGame(Outcome outcome) {
        // The result goes into the helper first, so the stage read next reflects this game; on a
        // title the helper is flagged with a pending win.
        AppComponents.getPackBattlesHelper().addTournamentResult(outcome);
        if (AppComponents.getPackBattlesHelper().getTournamentStage() == TournamentRound.champion) {
            AppComponents.getPackBattlesHelper().setWinPending(true);
            tournamentTitles++;
            // The count is logged after the increment, so the first title logs 1.
            Analytics.Companion.logEvent("PACK BATTLES | TOURNAMENT", "Champion",
                    MapsKt.mapOf(TuplesKt.to("Tournaments Won", Integer.valueOf(tournamentTitles))));
        }
    }

    private void recordGame(Outcome outcome) {
        totalGames++;
        switch (outcome) {
            case win:
                totalWins++;
                break;
            case draw:
                totalDraws++;
                break;
            case loss:
            // A dnf falls through to the loss count.
            case dnf:
                totalLosses++;
                break;
        }
        AppComponents.getStats().addResult(lastFiveGames, outcome);
        if (outcome == Outcome.win) {
            currentWinStreak++;
            if (currentWinStreak > longestWinStreak) {
                longestWinStreak = currentWinStreak;
            }
        } else {
            currentWinStreak = 0;
        }
    }

    /**
     * Passes the thirty-game seasons list and the seasons game count to computeSkillRating,
     * whatever the current mode is.
     */
    public final String getSeasonsSummary() {
        return AppComponents.getStats().computeSkillRating(seasonsLastThirtyGames, seasonsGames);
    }

    /** A lost connection sets this: the match is then recorded as not finished. */
    public final boolean isDisconnected() {
        return false;
    }

    public final void setDisconnected(boolean disconnected) {
        // Passing true records the current match at once as not finished; passing false does
        // nothing.
        if (disconnected) {
            finishMatch(true);
        }
    }

    public void finishMatch(boolean didNotFinish) {
        Outcome outcome = (didNotFinish) ? Outcome.dnf : Outcome.Companion.fromScore(AppComponents.getDialogPackBattlesSummary().getTotalScoreLeft(), AppComponents.getDialogPackBattlesSummary().getTotalScoreRight());
        // Unlike the draft stats, every mode updates the overall totals, including modes the
        // switch below ignores.
        recordGame(outcome);
        Analytics.Companion.logEvent("PACK BATTLES", outcome.getVerbDescription() + " Game", null);
        // Logged only when the left score is exactly 15; the score is read even for a dnf.
        if (AppComponents.getDialogPackBattlesSummary().getTotalScoreLeft() == 15)
            Analytics.Companion.logEvent("PACK BATTLES", "15-Point Game", null);
        // The lead is left minus right: 14 to 2 gives 12 and is logged, while 13 to 2 gives 11 and
        // is not.
        if (AppComponents.getDialogPackBattlesSummary().getTotalScoreLeft() - AppComponents.getDialogPackBattlesSummary().getTotalScoreRight() >= 12)
            Analytics.Companion.logEvent("PACK BATTLES", "12-Point-Lead Game", null);
        // Any mode other than these two changes only the totals and the analytics above.
        switch (FilterSettings.getDifficulty()) {
            case packBattlesSeasons:
                recordSeasonsGame(outcome);
                break;
            case packBattlesTournament:
                recordTournamentGame(outcome);
                break;
        }
        // Saving comes last, so one save covers every counter changed above.
        AppComponents.getStats().saveStats();
    }

    public final int getTotalGames() {
        return totalGames;
    }

    public final int getTotalWins() {
        return totalWins;
    }

    public final List<String> getLastFiveGames() {
        return lastFiveGames;
    }

    public final int getSeasonsWins() {
        return seasonsWins;
    }

    public final List<String> getSeasonsLastFiveGames() {
        return seasonsLastFiveGames;
    }

    public final int getSeasonsWinStreak() {
        return seasonsWinStreak;
    }

    public final int getSeasonsTopTargetCount() {
        return seasonsTopTargetCount;
    }

    public final int getSeasonsTopTargetsReached() {
        return seasonsTopTargetsReached;
    }

    public final int getTournamentTitles() {
        return tournamentTitles;
    }
}
