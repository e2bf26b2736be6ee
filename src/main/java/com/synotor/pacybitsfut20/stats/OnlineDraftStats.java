/*
 * Records each finished draft match and keeps the running counters and form lists that the stats
 * screens read. finishMatch is the single entry point. It takes the outcome from the scoreboard,
 * or marks the match as not finished, and updates the overall totals except in local play. It then
 * feeds daily, weekly and league progress and routes the outcome to the seasons, tournament,
 * friendly or local recorder chosen by the current game mode, then saves. Form lists go through
 * the shared stats object's addResult, and the seasons and tournament recorders also push the
 * outcome into the online draft helper, so the order of those calls matters.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Match history and result counters for the draft modes: overall totals plus the
 * online seasons, tournament and friendly records and the local form lists.
 */
public final class OnlineDraftStats {

    /**
     * Overall totals for the non-local modes; a dnf is counted as a loss, not as a separate
     * result.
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
     * A target is counted when a seasons game would bring the helper's points up to its required
     * total; the two top-target counters rise together, and only when that happens in division 1.
     */
    private int seasonsTopTargetCount;
    private int seasonsTargetsReached;
    private int seasonsTopTargetsReached;
    private List<String> seasonsLastThirtyGames;
    /**
     * Friendly counters use the same split as the overall totals, with a dnf counted as a loss.
     */
    private int friendlyGames, friendlyWins, friendlyDraws, friendlyLosses;
    private List<String> friendlyLastFiveGames;
    private List<String> friendlyLastThirtyGames;
    private int tournamentGames;
    private List<String> tournamentLastThirtyGames;
    /**
     * tournamentTitles rises each time a recorded game leaves the helper in the champion round,
     * and tournamentPoints rises at that same moment only by the tournament-won flag converted to
     * an int.
     */
    private int tournamentTitles;
    private int tournamentPoints;
    /**
     * The two local lists mirror each other: each local result is stored here and its opposite in
     * the guest list.
     */
    private List<String> localLastFiveGames;
    private List<String> localGuestFCLastFiveGames;

    public OnlineDraftStats(int totalGames, int totalWins, int totalDraws, int totalLosses,
                        List<String> lastFiveGames, int currentWinStreak, int longestWinStreak,
                        int seasonsGames, int seasonsWins, List<String> seasonsLastFiveGames,
                        int seasonsWinStreak, int seasonsTopTargetCount, int seasonsTargetsReached,
                        int seasonsTopTargetsReached, List<String> seasonsLastThirtyGames, int
                        friendlyGames, int friendlyWins, int friendlyDraws, int friendlyLosses,
                        List<String> friendlyLastFiveGames, List<String> friendlyLastThirtyGames,
                        int tournamentGames, List<String> tournamentLastThirtyGames, int
                        tournamentTitles, int tournamentPoints, List<String> localLastFiveGames,
                        List<String> localGuestFCLastFiveGames) {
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
        this.friendlyGames = friendlyGames;
        this.friendlyWins = friendlyWins;
        this.friendlyDraws = friendlyDraws;
        this.friendlyLosses = friendlyLosses;
        this.friendlyLastFiveGames = friendlyLastFiveGames;
        this.friendlyLastThirtyGames = friendlyLastThirtyGames;
        this.tournamentGames = tournamentGames;
        this.tournamentLastThirtyGames = tournamentLastThirtyGames;
        this.tournamentTitles = tournamentTitles;
        this.tournamentPoints = tournamentPoints;
        this.localLastFiveGames = localLastFiveGames;
        this.localGuestFCLastFiveGames = localGuestFCLastFiveGames;
    }

    public OnlineDraftStats() {
        // Starts every counter at zero and fills each form list with placeholders, five slots for
        // the last-five lists and thirty for the last-thirty lists, so the 25-to-30 slice in
        // getTournamentLastFiveGames works from the start.
        this(0, 0, 0, 0, placeholderResults(5), 0, 0, 0, 0, placeholderResults(5),
                0, 0, 0, 0, placeholderResults(30), 0, 0, 0, 0, placeholderResults(5),
                placeholderResults(30), 0, placeholderResults(30), 0, 0, placeholderResults(5),
                placeholderResults(5));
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
     * The target is checked before the points are handed to the helper: with 8 points held, 10
     * required and an outcome worth 2, 8 + 2 >= 10 counts one target, and only then does addPoints
     * raise the helper to 10. Swapping the two steps would test the already raised total.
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
        if (AppComponents.getOnlineDraftHelper().getPoints() + outcome.getSeasonsPoints() >= AppComponents.getOnlineDraftHelper()
                .getRequiredPoints()) {
            seasonsTargetsReached++;
            if (AppComponents.getOnlineDraftHelper().getDivision() == 1) {
                seasonsTopTargetCount++;
                seasonsTopTargetsReached++;
            }
        }
        AppComponents.getOnlineDraftHelper().addPoints(outcome.getSeasonsPoints());
    }

    private void recordTournamentGame(Outcome outcome) {
        tournamentGames++;
        AppComponents.getStats().addResult(tournamentLastThirtyGames, outcome);
        // The helper must take the result before the round is read, so that the game that wins the
        // final is the one that counts the title.
        AppComponents.getOnlineDraftHelper().recordMatchResult(outcome);
        if (AppComponents.getOnlineDraftHelper().getRound() == TournamentRound.champion) {
            tournamentTitles++;
            tournamentPoints += BooleanUtilsKt.booleanToInt(AppComponents.getOnlineDraftHelper().getTournamentWon());
        }
    }

    private void recordFriendlyGame(Outcome outcome) {
        friendlyGames++;
        switch (outcome) {
            case win:
                friendlyWins++;
                break;
            case draw:
                friendlyDraws++;
                break;
            case loss:
            // A dnf falls through to the loss count.
            case dnf:
                friendlyLosses++;
                break;
        }
        AppComponents.getStats().addResult(friendlyLastFiveGames, outcome);
        AppComponents.getStats().addResult(friendlyLastThirtyGames, outcome);
    }

    private void recordLocalGame(Outcome outcome) {
        AppComponents.getStats().addResult(localLastFiveGames, outcome);
        // The guest side gets the opposite outcome, so a local win is stored as a loss in the
        // guest list.
        AppComponents.getStats().addResult(localGuestFCLastFiveGames, outcome.getOpposite());
    }

    /**
     * Updates the overall totals and streaks; finishMatch skips this in local mode.
     */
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
     * Picks the thirty-game form list and the game count of the current online mode and hands both
     * to computeSkillRating; any other mode, local included, gets the fixed "AMATEUR".
     */
    public final String getRecordSummary() {
        switch (FilterSettings.getDifficulty()) {
            case onlineDraftSeasons:
                return AppComponents.getStats().computeSkillRating(seasonsLastThirtyGames, seasonsGames);
            case onlineDraftTournament:
                return AppComponents.getStats().computeSkillRating(tournamentLastThirtyGames, tournamentGames);
            case onlineDraftFriendly:
                return AppComponents.getStats().computeSkillRating(friendlyLastThirtyGames, friendlyGames);
            default:
                return "AMATEUR";
        }
    }

    /** A lost connection sets this: the match is then recorded as not finished. */
    public final boolean isDisconnected() {
        return false;
    }

    /**
     * Passing true records the current match at once as not finished; passing false does nothing.
     */
    public final void setDisconnected(boolean disconnected) {
        if (disconnected) {
            finishMatch(true);
        }
    }

    public void finishMatch(boolean didNotFinish) {
        // A dnf never reads the scoreboard; otherwise fromScore compares the left total with the
        // right one.
        Outcome outcome = (didNotFinish) ? Outcome.dnf : Outcome.Companion.fromScore(MainActivity.accessor.getScoreboard().getTotalScoreLeft(), MainActivity.accessor.getScoreboard().getTotalScoreRight());
        // Local play leaves the overall totals and streaks untouched, but it still reaches the
        // local recorder below.
        if (FilterSettings.getDifficulty() != GameMode.local)
            recordGame(outcome);
        // A finished online match counts toward the day's online draft objectives (a win toward both), and a seasons or
        // tournament win toward the week's ONLINE DRAFT: 10 WINS.
        if (!didNotFinish && FilterSettings.getDifficulty() != GameMode.local && AppComponents.objectiveHelper != null)
            AppComponents.objectiveHelper.addProgress(outcome == Outcome.win ? new DailyObjective.Type[]{DailyObjective.Type.onlineDraftPlayMatch, DailyObjective.Type.onlineDraftWinMatch} : new DailyObjective.Type[]{DailyObjective.Type.onlineDraftPlayMatch});
        if (outcome == Outcome.win && (FilterSettings.getDifficulty() == GameMode.onlineDraftSeasons || FilterSettings.getDifficulty() == GameMode.onlineDraftTournament))
            AppComponents.getWoHelper().completeObjective(WeeklyObjective.ObjectiveType.winGamesOnlineDraft);
        // The big-wins count on the single-player draft league stats rises in every mode, dnf
        // included, whenever the left side has at least five league ids and a chemistry value of
        // at least 100.
        if (MainActivity.accessor.getScoreboard().getLeagueIdsLeft().size() >= 5 && MainActivity.accessor.getScoreboard().getValueChemistryLeft() >= 100) {
            LeagueStats leagueStats = AppComponents.getStats().getSinglePlayerDraft();
            leagueStats.setBigWins(leagueStats.getBigWins() + 1);
        }

        // Any mode not named here gets only the shared updates above.
        switch (FilterSettings.getDifficulty()) {
            case onlineDraftSeasons:
                recordSeasonsGame(outcome);
                break;
            case onlineDraftTournament:
                recordTournamentGame(outcome);
                break;
            case onlineDraftFriendly:
                recordFriendlyGame(outcome);
                break;
            case local:
                recordLocalGame(outcome);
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

    public final int getTotalDraws() {
        return totalDraws;
    }

    public final int getTotalLosses() {
        return totalLosses;
    }

    public final int getLongestWinStreak() {
        return longestWinStreak;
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

    public final int getSeasonsTargetsReached() {
        return seasonsTargetsReached;
    }

    public final int getSeasonsTopTargetsReached() {
        return seasonsTopTargetsReached;
    }

    public final int getFriendlyWins() {
        return friendlyWins;
    }

    public final int getFriendlyDraws() {
        return friendlyDraws;
    }

    public final int getFriendlyLosses() {
        return friendlyLosses;
    }

    public final List<String> getFriendlyLastFiveGames() {
        return friendlyLastFiveGames;
    }

    public final int getTournamentTitles() {
        return tournamentTitles;
    }

    /** The last five of the thirty tournament results, for the online draft intro. */
    public final List<String> getTournamentLastFiveGames() {
        // Returns a view of the last five slots of the thirty-game list, backed by that list, so
        // the list must hold at least thirty entries or subList throws; the default constructor
        // provides thirty.
        return tournamentLastThirtyGames.subList(25, 30);
    }

    public final int getTournamentPoints() {
        return tournamentPoints;
    }

    public final List<String> getLocalLastFiveGames() {
        return localLastFiveGames;
    }

    public final List<String> getLocalGuestFCLastFiveGames() {
        return localGuestFCLastFiveGames;
    }
}
