/*
 * Keeps win, draw and loss counters, streaks, title counts and recent-result lists for each versus
 * mode, and turns them into a form label. recordMatch is the entry point: it builds one Outcome
 * (dnf, or from the versus top bar's scores), updates the mode-wide counters unless the mode is
 * vsClub or vsAI, and hands the outcome to the recorder for the current FilterSettings difficulty.
 * It then adds objective progress and saves through AppComponents.getStats(). The season, club,
 * AI-tournament and championship recorders also pass the outcome to helper objects in
 * AppComponents, and those helpers' points, divisions and positions decide titles. getRecentForm
 * reads one mode's thirty-game list and match count.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.LeaguePosition;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.dailyobjectives.DailyObjective;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Match stats
 */

public final class MatchStats {

    /**
     * Mode-wide counters. recordLeagueResult fills them for every mode except vsClub and vsAI.
     */
    private int matchCount;
    private int wins;
    private int draws;
    private int losses;
    /**
     * The recent-result lists are changed only through AppComponents.getStats().addResult. Their
     * defaults hold five or thirty "-" entries.
     */
    private List<String> lastFiveGames;
    private int winStreak;
    private int longestWinStreak;

    /**
     * Seasons block. In the code below, seasonsTopFinishes and seasonsTitles are always raised
     * together.
     */
    private int seasonMatches;
    private int seasonWins;
    private List<String> seasonsLastFiveGames;
    private int seasonsWinStreak;
    private int seasonsTopFinishes;
    private int seasonsReached;
    private int seasonsTitles;
    private List<String> seasonsLastThirtyGames;

    private int friendlyMatches;
    private int friendlyWins;
    private int friendlyDraws;
    private int friendlyLosses;
    private List<String> friendlyLastFiveGames;
    private List<String> friendlyLastThirtyGames;

    /**
     * AI block. Finished AI tournaments also feed firstPlaceFinishes, tournamentTitles and
     * secondPlaceFinishes through recordTournamentStage.
     */
    private int aiMatches;
    private int aiWins;
    private int aiDraws;
    private int aiLosses;
    private List<String> aiLastFiveGames;
    private List<String> aiLastThirtyGames;
    private int aiWinStreak;
    private int aiLongestWinStreak;
    private int firstPlaceFinishes;
    private int tournamentTitles;
    private int secondPlaceFinishes;

    /**
     * Championship block, fed by recordChampionshipResult. tournamentChampionships counts each
     * recorded match after which getVsHelper().isChampion() is true.
     */
    private int tournamentMatches;
    private List<String> tournamentLastThirtyGames;
    private int tournamentChampionships;

    /**
     * Club block. It mirrors the seasons block but tracks points through getLtmHelper().
     */
    private int clubMatches;
    private int clubWins;
    private List<String> clubLastFiveGames;
    private int clubWinStreak;
    private int clubSeasonTitles;
    private int clubSeasonsReached;
    private int clubTitles;
    private List<String> clubLastThirtyGames;

    public MatchStats(int matchCount, int wins, int draws, int losses, List<String> lastFiveGames, int winStreak, int longestWinStreak,
                      int seasonMatches, int seasonWins, List<String> seasonsLastFiveGames, int seasonsWinStreak, int seasonsTopFinishes,
                      int seasonsReached, int seasonsTitles, List<String> seasonsLastThirtyGames, int friendlyMatches, int friendlyWins, int friendlyDraws,
                      int friendlyLosses, List<String> friendlyLastFiveGames, List<String> friendlyLastThirtyGames, int aiMatches, int aiWins, int aiDraws,
                      int aiLosses, List<String> aiLastFiveGames, List<String> aiLastThirtyGames, int aiWinStreak, int aiLongestWinStreak,
                      int firstPlaceFinishes, int tournamentTitles, int secondPlaceFinishes, int tournamentMatches, List<String> tournamentLastThirtyGames,
                      int tournamentChampionships, int clubMatches, int clubWins, List<String> clubLastFiveGames, int clubWinStreak, int clubSeasonTitles,
                      int clubSeasonsReached, int clubTitles, List<String> clubLastThirtyGames) {
        this.matchCount = matchCount;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.lastFiveGames = lastFiveGames;
        this.winStreak = winStreak;
        this.longestWinStreak = longestWinStreak;
        this.seasonMatches = seasonMatches;
        this.seasonWins = seasonWins;
        this.seasonsLastFiveGames = seasonsLastFiveGames;
        this.seasonsWinStreak = seasonsWinStreak;
        this.seasonsTopFinishes = seasonsTopFinishes;
        this.seasonsReached = seasonsReached;
        this.seasonsTitles = seasonsTitles;
        this.seasonsLastThirtyGames = seasonsLastThirtyGames;
        this.friendlyMatches = friendlyMatches;
        this.friendlyWins = friendlyWins;
        this.friendlyDraws = friendlyDraws;
        this.friendlyLosses = friendlyLosses;
        this.friendlyLastFiveGames = friendlyLastFiveGames;
        this.friendlyLastThirtyGames = friendlyLastThirtyGames;
        this.aiMatches = aiMatches;
        this.aiWins = aiWins;
        this.aiDraws = aiDraws;
        this.aiLosses = aiLosses;
        this.aiLastFiveGames = aiLastFiveGames;
        this.aiLastThirtyGames = aiLastThirtyGames;
        this.aiWinStreak = aiWinStreak;
        this.aiLongestWinStreak = aiLongestWinStreak;
        this.firstPlaceFinishes = firstPlaceFinishes;
        this.tournamentTitles = tournamentTitles;
        this.secondPlaceFinishes = secondPlaceFinishes;
        this.tournamentMatches = tournamentMatches;
        this.tournamentLastThirtyGames = tournamentLastThirtyGames;
        this.tournamentChampionships = tournamentChampionships;
        this.clubMatches = clubMatches;
        this.clubWins = clubWins;
        this.clubLastFiveGames = clubLastFiveGames;
        this.clubWinStreak = clubWinStreak;
        this.clubSeasonTitles = clubSeasonTitles;
        this.clubSeasonsReached = clubSeasonsReached;
        this.clubTitles = clubTitles;
        this.clubLastThirtyGames = clubLastThirtyGames;
    }

    public static String getRecentForm(MatchStats matchStats, GameMode gameMode, int whichGame, Object dummy) {
        // If bit 1 of whichGame is set, no mode was passed: null makes the instance method fall
        // back to FilterSettings.getDifficulty().
        GameMode p0 = (whichGame & 1) != 0 ? null : gameMode;
        return matchStats.getRecentForm(p0);
    }

    public static void recordMatch(MatchStats matchStats, boolean didNotFinish, int whichGame, Object dummy) {
        // If bit 1 is set, the passed flag is dropped and the match is recorded as finished
        // (false).
        boolean p0 = (whichGame & 1) != 0 ? false : didNotFinish;
        matchStats.recordMatch(p0);
    }

    private void recordLeagueResult(Outcome outcome) {
        matchCount++;
        // loss and dnf both count as losses. The switch has no default, so any other outcome only
        // raises matchCount.
        switch (outcome) {
            case win:
                wins++;
                break;
            case draw:
                draws++;
                break;
            case loss:
            case dnf:
                losses++;
                break;
        }

        // The five-game list is passed to addResult before the streak update. Any result other
        // than a win, draws included, resets winStreak to zero.
        AppComponents.getStats().addResult(lastFiveGames, outcome);
        if (outcome == Outcome.win) {
            winStreak++;
            if (winStreak > longestWinStreak) {
                longestWinStreak = winStreak;
            }
        }
        else {
            winStreak = 0;
        }
    }

    private void recordSeasonResult(Outcome outcome) {
        seasonMatches++;
        AppComponents.getStats().addResult(seasonsLastFiveGames, outcome);
        AppComponents.getStats().addResult(seasonsLastThirtyGames, outcome);
        if (outcome == Outcome.win) {
            seasonWins++;
            seasonsWinStreak++;
        }
        else {
            seasonsWinStreak = 0;
        }
        // Points are checked before addPoints, so the current result counts toward the target.
        // Example: with 8 points, a result worth 3 and a target of 10, 11 >= 10 counts a reached
        // season, and in division 1 also a top finish and a title.
        if (AppComponents.getVsHelper().getPoints() + outcome.getSeasonsPoints() >= AppComponents.getVsHelper().getTargetPoints()) {
            seasonsReached++;
            if (AppComponents.getVsHelper().getDivision() == 1) {
                seasonsTopFinishes++;
                seasonsTitles++;
            }
        }
        // Points are added last, for every outcome, so the check above must stay before this call.
        AppComponents.getVsHelper().addPoints(outcome.getSeasonsPoints());
    }

    private void recordFriendlyResult(Outcome outcome) {
        friendlyMatches++;
        switch (outcome) {
            case win:
                friendlyWins++;
                break;
            case draw:
                friendlyDraws++;
                break;
            // default catches loss and dnf alike, so a dnf shows as a friendly loss. Friendlies
            // keep no streaks.
            default:
                friendlyLosses++;
        }
        AppComponents.getStats().addResult(friendlyLastFiveGames, outcome);
        AppComponents.getStats().addResult(friendlyLastThirtyGames, outcome);
    }

    private void recordAiResult(Outcome outcome) {
        aiMatches++;
        switch (outcome) {
            case win:
                aiWins++;
                break;
            case draw:
                aiDraws++;
                break;
            default:
                aiLosses++;
        }
        AppComponents.getStats().addResult(aiLastFiveGames, outcome);
        AppComponents.getStats().addResult(aiLastThirtyGames, outcome);
        if (outcome == Outcome.win) {
            aiWinStreak++;
            // Math.max keeps the longest streak at or above the current one.
            aiLongestWinStreak = Math.max(aiWinStreak, aiLongestWinStreak);
        }
        else {
            aiWinStreak = 0;
        }
        // Each AI match also advances the AI tournament.
        recordTournamentStage(outcome);
    }

    private void recordTournamentStage(Outcome outcome) {
        // The helper gets the result first, so isFinished and getPosition below already reflect
        // this match.
        AppComponents.getVsAiHelper2().addResult(outcome);
        // Nothing is counted while the tournament is still running.
        if (!AppComponents.getVsAiHelper2().isFinished()) {
            return;
        }
        // A title always raises tournamentTitles, then division 1 counts a first place and any
        // other division a second place. A promotion counts only a second place.
        if (AppComponents.getVsAiHelper2().getPosition() == LeaguePosition.title) {
            tournamentTitles++;
            if (AppComponents.getVsAiHelper2().getDivision() == 1)
                firstPlaceFinishes++;
            else secondPlaceFinishes++;
            // Stage 3 with 69 points in division 2, or with 75 points in division 1, adds one to
            // the vsAIUndefeated preference counter.
            if ((AppComponents.getVsAiHelper2().getDivision() == 2 && AppComponents.getVsAiHelper2().getPoints() == 69 && AppComponents.getVsAiHelper2().getStage() == 3) || (AppComponents.getVsAiHelper2().getDivision() == 1 && AppComponents.getVsAiHelper2().getPoints() == 75 && AppComponents.getVsAiHelper2().getStage() == 3)) {
                PrefsStore.instance.increment(1, PrefKey.vsAIUndefeated);
            }
        }
        else if (AppComponents.getVsAiHelper2().getPosition() == LeaguePosition.promotion) {
            secondPlaceFinishes++;
        }
    }

    private void recordChampionshipResult(Outcome outcome) {
        tournamentMatches++;
        AppComponents.getStats().addResult(tournamentLastThirtyGames, outcome);
        // The tournament gets the result before isChampion is read, so the match that wins it is
        // counted.
        AppComponents.getVsHelper().getTournament().addResult(outcome);
        if (AppComponents.getVsHelper().isChampion()) {
            tournamentChampionships++;
            // Intrinsics.areEqual compares null-safely. Only the exact name "SUPER LEAGUE" goes to
            // its own counter; every other champion goes to vsTournamentChampionCount.
            if (Intrinsics.areEqual((Object) AppComponents.getVsHelper().getTournament().getName(), (Object) "SUPER LEAGUE")) {
                PrefsStore.instance.increment(1, PrefKey.vsTournamentChampionSuperLeagueCount);
            }
            else {
                PrefsStore.instance.increment(1, PrefKey.vsTournamentChampionCount);
            }
        }
    }

    private void recordClubResult(Outcome outcome) {
        clubMatches++;
        AppComponents.getStats().addResult(clubLastFiveGames, outcome);
        AppComponents.getStats().addResult(clubLastThirtyGames, outcome);
        if (outcome == Outcome.win) {
            clubWins++;
            clubWinStreak++;
        }
        else {
            clubWinStreak = 0;
        }
        // Same points-before-add check as in seasons, but against getLtmHelper(). In division 1
        // both clubSeasonTitles and clubTitles rise.
        if (AppComponents.getLtmHelper().getPoints() + outcome.getSeasonsPoints() >= AppComponents.getLtmHelper().getTargetPoints()) {
            clubSeasonsReached++;
            if (AppComponents.getLtmHelper().getDivision() == 1) {
                clubSeasonTitles++;
                clubTitles++;
            }
        }
        // addPoints runs for every outcome, after the check.
        AppComponents.getLtmHelper().addPoints(outcome.getSeasonsPoints());
    }

    public List<String> getLastFiveGames() {
        return this.lastFiveGames;
    }

    /** The versus intro reads the current mode's form from the stats object under this name. */
    public static String getSkillRating$default(RatingStats stats, GameMode gameMode, int whichGame, Object dummy) {
        // Reads form from the MatchStats returned by the RatingStats' getVs(), with the same bit-1
        // rule as getRecentForm.
        return getRecentForm(stats.getVs(), gameMode, whichGame, dummy);
    }

    public int getMatchCount() {
        return this.matchCount;
    }

    public String getRecentForm(GameMode overrideDifficulty) {
        String recentForm;
        // A null argument means the current FilterSettings difficulty, as when the static
        // getRecentForm is called with bit 1 set.
        GameMode p0 = (overrideDifficulty == null) ? FilterSettings.getDifficulty() : overrideDifficulty;
        switch (p0) {
            case vsFriendly:
                // Each mode passes its own thirty-game list and its own match count to
                // computeSkillRating.
                recentForm = AppComponents.getStats().computeSkillRating(this.friendlyLastThirtyGames, this.friendlyMatches);
                break;
            case vsAI:
                recentForm = AppComponents.getStats().computeSkillRating(this.aiLastThirtyGames, this.aiMatches);
                break;
            case vsTournaments:
                recentForm = AppComponents.getStats().computeSkillRating(this.tournamentLastThirtyGames, this.tournamentMatches);
                break;
            case vsSeasons:
                recentForm = AppComponents.getStats().computeSkillRating(this.seasonsLastThirtyGames, this.seasonMatches);
                break;
            case vsClub:
                recentForm = AppComponents.getStats().computeSkillRating(this.clubLastThirtyGames, this.clubMatches);
                break;
            default:
                // Modes without a thirty-game list get the fixed label AMATEUR.
                recentForm = "AMATEUR";
                break;
        }
        return recentForm;
    }

    /** A lost connection sets this: the match is then recorded as not finished. */
    public final boolean isDisconnected() {
        return false;
    }

    public final void setDisconnected(boolean disconnected) {
        // Each call with true records another dnf match through recordMatch, including its save. A
        // call with false changes nothing.
        if (disconnected) {
            recordMatch(true);
        }
    }

    public void recordMatch(boolean didNotFinish) {
        Outcome outcome;
        if (didNotFinish) {
            outcome = Outcome.dnf;
        } else {
            // The outcome comes from the versus top bar's left and right scores at the moment of
            // recording.
            outcome = Outcome.Companion.fromScore(com.synotor.pacybitsfut20.MainActivity.getVsFragment().getTopBar().getScoreLeft(), com.synotor.pacybitsfut20.MainActivity.getVsFragment().getTopBar().getScoreRight());
        }
        // vsClub and vsAI skip the mode-wide counters. Every other mode updates them and then its
        // own block, so a vsSeasons match raises both matchCount and seasonMatches.
        if (FilterSettings.getDifficulty() != GameMode.vsClub && FilterSettings.getDifficulty() != GameMode.vsAI) {
            recordLeagueResult(outcome);
        }
        GameMode gameMode = FilterSettings.getDifficulty();
        // Modes not listed here only get the mode-wide counters.
        switch (gameMode) {
            case vsSeasons:
                recordSeasonResult(outcome);
                break;
            case vsFriendly:
                recordFriendlyResult(outcome);
                break;
            case vsClub:
                recordClubResult(outcome);
                break;
            case vsAI:
                recordAiResult(outcome);
                break;
            case vsTournaments:
                recordChampionshipResult(outcome);
                break;
            default:
                break;
        }
        // A finished Versus AI, online seasons or weekly tournament match counts toward the day's versus objectives (a win
        // toward both) and a win toward the week's VERSUS: 10 WINS.
        if (!didNotFinish && (gameMode == GameMode.vsAI || gameMode == GameMode.vsSeasons || gameMode == GameMode.vsTournaments)) {
            // A null objectiveHelper skips only the daily progress; the weekly win below still
            // runs.
            if (AppComponents.objectiveHelper != null)
                AppComponents.objectiveHelper.addProgress(outcome == Outcome.win ? new DailyObjective.Type[]{DailyObjective.Type.versusPlayMatch, DailyObjective.Type.versusWinMatch} : new DailyObjective.Type[]{DailyObjective.Type.versusPlayMatch});
            if (outcome == Outcome.win)
                AppComponents.getWoHelper().completeObjective(WeeklyObjective.ObjectiveType.winGamesVersus);
        }
        // One save runs after all counters, helpers and objectives are updated. The private
        // recorders do not save on their own.
        AppComponents.getStats().saveStats();
    }

    public int getWins() {
        return this.wins;
    }

    public int getDraws() {
        return this.draws;
    }

    public int getLosses() {
        return this.losses;
    }

    public int getLongestWinStreak() {
        return this.longestWinStreak;
    }

    public int getSeasonWins() {
        return this.seasonWins;
    }

    public List<String> getSeasonsLastFiveGames() {
        return this.seasonsLastFiveGames;
    }

    public int getSeasonsWinStreak() {
        return this.seasonsWinStreak;
    }

    public int getSeasonsTopFinishes() {
        return this.seasonsTopFinishes;
    }

    public int getSeasonsReached() {
        return this.seasonsReached;
    }

    public int getSeasonsTitles() {
        return this.seasonsTitles;
    }

    public int getFriendlyWins() {
        return this.friendlyWins;
    }

    public int getFriendlyDraws() {
        return this.friendlyDraws;
    }

    public int getFriendlyLosses() {
        return this.friendlyLosses;
    }

    public List<String> getFriendlyLastFiveGames() {
        return this.friendlyLastFiveGames;
    }

    public int getAiMatches() {
        return this.aiMatches;
    }

    public int getAiWins() {
        return this.aiWins;
    }

    public int getAiLosses() {
        return this.aiLosses;
    }

    public List<String> getAiLastFiveGames() {
        return this.aiLastFiveGames;
    }

    public int getAiWinStreak() {
        return this.aiWinStreak;
    }

    public int getFirstPlaceFinishes() {
        return this.firstPlaceFinishes;
    }

    public int getTournamentTitles() {
        return this.tournamentTitles;
    }

    public int getSecondPlaceFinishes() {
        return this.secondPlaceFinishes;
    }

    public int getTournamentChampionships() {
        return this.tournamentChampionships;
    }

    public int getClubWins() {
        return this.clubWins;
    }

    public List<String> getClubLastFiveGames() {
        return this.clubLastFiveGames;
    }

    public int getClubWinStreak() {
        return this.clubWinStreak;
    }

    public int getClubSeasonTitles() {
        return this.clubSeasonTitles;
    }

    public int getClubTitles() {
        return this.clubTitles;
    }

    public MatchStats() {
        // mask -1 sets all 32 bits and mask2 2047 sets the low 11, covering all 43 fields.
        // Counters start at 0, five-game lists hold five "-" entries and thirty-game lists hold
        // thirty.
        this(0, 0, 0, 0, null, 0, 0, 0, 0, null, 0, 0, 0,
                0, null, 0, 0, 0, 0, null, null, 0, 0, 0, 0, null, null, 0,
                0, 0, 0, 0, 0, null, 0, 0, 0, null, 0, 0, 0, 0, null, -1, 2047, null);
    }

    // Every parameter whose bit is set in mask (first 32) or mask2 (rest) falls back to its default value.
    public MatchStats(int matchCount, int wins, int draws, int losses, List<String> lastFiveGames, int winStreak, int longestWinStreak,
                      int seasonMatches, int seasonWins, List<String> seasonsLastFiveGames, int seasonsWinStreak, int seasonsTopFinishes,
                      int seasonsReached, int seasonsTitles, List<String> seasonsLastThirtyGames, int friendlyMatches, int friendlyWins, int friendlyDraws,
                      int friendlyLosses, List<String> friendlyLastFiveGames, List<String> friendlyLastThirtyGames, int aiMatches, int aiWins, int aiDraws,
                      int aiLosses, List<String> aiLastFiveGames, List<String> aiLastThirtyGames, int aiWinStreak, int aiLongestWinStreak,
                      int firstPlaceFinishes, int tournamentTitles, int secondPlaceFinishes, int tournamentMatches, List<String> tournamentLastThirtyGames,
                      int tournamentChampionships, int clubMatches, int clubWins, List<String> clubLastFiveGames, int clubWinStreak, int clubSeasonTitles,
                      int clubSeasonsReached, int clubTitles, List<String> clubLastThirtyGames, int mask, int mask2, DefaultConstructorMarker marker) {
        // 0x80000000 is negative as an int but still tests bit 31, the bit for
        // secondPlaceFinishes. Example: a mask of 0x10 alone replaces only lastFiveGames with a
        // fresh five-dash list.
        this((mask & 0x1) != 0 ? 0 : matchCount,
                (mask & 0x2) != 0 ? 0 : wins,
                (mask & 0x4) != 0 ? 0 : draws,
                (mask & 0x8) != 0 ? 0 : losses,
                (mask & 0x10) != 0 ? dashes(5) : lastFiveGames,
                (mask & 0x20) != 0 ? 0 : winStreak,
                (mask & 0x40) != 0 ? 0 : longestWinStreak,
                (mask & 0x80) != 0 ? 0 : seasonMatches,
                (mask & 0x100) != 0 ? 0 : seasonWins,
                (mask & 0x200) != 0 ? dashes(5) : seasonsLastFiveGames,
                (mask & 0x400) != 0 ? 0 : seasonsWinStreak,
                (mask & 0x800) != 0 ? 0 : seasonsTopFinishes,
                (mask & 0x1000) != 0 ? 0 : seasonsReached,
                (mask & 0x2000) != 0 ? 0 : seasonsTitles,
                (mask & 0x4000) != 0 ? dashes(30) : seasonsLastThirtyGames,
                (mask & 0x8000) != 0 ? 0 : friendlyMatches,
                (mask & 0x10000) != 0 ? 0 : friendlyWins,
                (mask & 0x20000) != 0 ? 0 : friendlyDraws,
                (mask & 0x40000) != 0 ? 0 : friendlyLosses,
                (mask & 0x80000) != 0 ? dashes(5) : friendlyLastFiveGames,
                (mask & 0x100000) != 0 ? dashes(30) : friendlyLastThirtyGames,
                (mask & 0x200000) != 0 ? 0 : aiMatches,
                (mask & 0x400000) != 0 ? 0 : aiWins,
                (mask & 0x800000) != 0 ? 0 : aiDraws,
                (mask & 0x1000000) != 0 ? 0 : aiLosses,
                (mask & 0x2000000) != 0 ? dashes(5) : aiLastFiveGames,
                (mask & 0x4000000) != 0 ? dashes(30) : aiLastThirtyGames,
                (mask & 0x8000000) != 0 ? 0 : aiWinStreak,
                (mask & 0x10000000) != 0 ? 0 : aiLongestWinStreak,
                (mask & 0x20000000) != 0 ? 0 : firstPlaceFinishes,
                (mask & 0x40000000) != 0 ? 0 : tournamentTitles,
                (mask & 0x80000000) != 0 ? 0 : secondPlaceFinishes,
                (mask2 & 0x1) != 0 ? 0 : tournamentMatches,
                (mask2 & 0x2) != 0 ? dashes(30) : tournamentLastThirtyGames,
                (mask2 & 0x4) != 0 ? 0 : tournamentChampionships,
                (mask2 & 0x8) != 0 ? 0 : clubMatches,
                (mask2 & 0x10) != 0 ? 0 : clubWins,
                (mask2 & 0x20) != 0 ? dashes(5) : clubLastFiveGames,
                (mask2 & 0x40) != 0 ? 0 : clubWinStreak,
                (mask2 & 0x80) != 0 ? 0 : clubSeasonTitles,
                (mask2 & 0x100) != 0 ? 0 : clubSeasonsReached,
                (mask2 & 0x200) != 0 ? 0 : clubTitles,
                (mask2 & 0x400) != 0 ? dashes(30) : clubLastThirtyGames);
    }

    // A fresh list of the given size holding "-" for each game not yet played.
    private static List<String> dashes(int size) {
        // Each call builds a separate list, so defaulted fields never share one instance.
        ArrayList<String> list = new ArrayList<String>(size);
        for (int index = 0; index < size; index++) {
            list.add("-");
        }
        return list;
    }
}
