/*
 * Gathers the per-mode stat records (vs, online and single-player drafts, card sources, dbc and
 * bingo histories, trading, pack battles) into one object that PrefsStore saves as a whole under
 * the stats key. It also derives a skill rating tier from a list of recent results. Each tier
 * demands a minimum number of online games and a minimum win percentage over a trailing window of
 * that list. addResult keeps such a list at a fixed length by dropping the oldest entry before
 * appending the newest.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RatingStats {

    private MatchStats vs;
    private OnlineDraftStats onlineDraft;
    private CardSourceCounts collections;
    private MatchHistory dbc;
    private LeagueStats singlePlayerDraft;
    private TradingStats trading;
    private ChallengeHistory bingo;
    private PackBattleHistory packBattles;

    public RatingStats() {
        // Mask 255 sets all eight bits, so every component is built with its own defaults.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public RatingStats(MatchStats vs, OnlineDraftStats onlineDraft, CardSourceCounts collections, MatchHistory dbc,
                       LeagueStats singlePlayerDraft, TradingStats trading, ChallengeHistory bingo, PackBattleHistory packBattles) {
        Intrinsics.checkParameterIsNotNull(vs, "vs");
        Intrinsics.checkParameterIsNotNull(onlineDraft, "onlineDraft");
        Intrinsics.checkParameterIsNotNull(collections, "collections");
        Intrinsics.checkParameterIsNotNull(dbc, "dbc");
        Intrinsics.checkParameterIsNotNull(singlePlayerDraft, "singlePlayerDraft");
        Intrinsics.checkParameterIsNotNull(trading, "trading");
        Intrinsics.checkParameterIsNotNull(bingo, "bingo");
        Intrinsics.checkParameterIsNotNull(packBattles, "packBattles");
        this.vs = vs;
        this.onlineDraft = onlineDraft;
        this.collections = collections;
        this.dbc = dbc;
        this.singlePlayerDraft = singlePlayerDraft;
        this.trading = trading;
        this.bingo = bingo;
        this.packBattles = packBattles;
    }

    public RatingStats(MatchStats matchStats, OnlineDraftStats onlineDraftStats, CardSourceCounts cardSourceCounts, MatchHistory matchHistory
            , LeagueStats leagueStats, TradingStats tradingStats, ChallengeHistory challengeHistory, PackBattleHistory packBattleHistory,
                       int mask, DefaultConstructorMarker marker) {
        // Each bit of mask, from 1 up to 128, replaces the matching argument in declaration order
        // with a freshly built record made through that record's own defaulting constructor.
        this(
                (mask & 1) != 0 ? (matchStats = new MatchStats(0, 0, 0, 0, null, 0, 0, 0, 0, null, 0, 0, 0, 0, null,
                                0, 0, 0, 0, null, null, 0, 0, 0, 0, null, null, 0, 0, 0, 0,
                                0, 0, null, 0, 0, 0, null, 0, 0, 0, 0, null, -1, 2047, null))
                        : matchStats,
                (mask & 2) != 0 ? (onlineDraftStats = new OnlineDraftStats())
                        : onlineDraftStats,
                (mask & 4) != 0 ? (cardSourceCounts = new CardSourceCounts(0, 0, 0, 0, 0, 31, null))
                        : cardSourceCounts,
                (mask & 8) != 0 ? (matchHistory = new MatchHistory(null, 0, 3, null))
                        : matchHistory,
                (mask & 16) != 0 ? (leagueStats = new LeagueStats(0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 2047, null))
                        : leagueStats,
                (mask & 32) != 0 ? (tradingStats = new TradingStats())
                        : tradingStats,
                (mask & 64) != 0 ? (challengeHistory = new ChallengeHistory(null, 0, 0, 7, null))
                        : challengeHistory,
                (mask & 128) != 0 ? (packBattleHistory = new PackBattleHistory())
                        : packBattleHistory);
    }

    // Percentage of "W" results among the last `games` of the thirty recorded results.
    private int winPercentage(List<String> lastGames, int games) {
        // Indices are fixed at 30 - games through 29, so the list must hold at least thirty
        // entries, and with exactly thirty the window is the newest games; for example games 20
        // takes indices 10 to 29.
        List<String> xLastGames = lastGames.subList(30 - games, 30);
        Collection<String> wins = new ArrayList<>();
        for (String game : xLastGames) {
            if (Intrinsics.areEqual((Object) game, (Object) "W")) {
                wins.add(game);
            }
        }
        // The float division keeps the fraction before truncation: 10 wins out of 20 gives 0.5
        // times 100, so 50.
        return (int) ((float) wins.size() / xLastGames.size() * 100);
    }

    public final int indexOfSkillRating(String skillRating) {
        Intrinsics.checkParameterIsNotNull(skillRating, "skillRating");
        // Returns the tier's position from lowest at 0 to highest at 9, or -1 for any string not
        // in the list, so tiers can be compared by number.
        return CollectionsKt.listOf(new String[]{"AMATEUR", "PROSPECT", "PROMISING", "SEMI-PRO", "PROFESSIONAL",
                "FIRST TEAM", "WORLD CLASS", "ONE OF WORLD'S BEST", "BEST IN THE WORLD", "LEGEND"}).indexOf(skillRating);
    }

    public final String computeSkillRating(List<String> lastThirtyGames, int onlineGames) {
        Intrinsics.checkParameterIsNotNull(lastThirtyGames, "lastThirtyGames");
        // Tiers are tried from highest down and the first one met wins, and fewer than 10 online
        // games always gives AMATEUR. For example, 40 online games with 15 wins in the last 25
        // fails every check needing 50 or more games, then gives 60 percent on the 25-game window
        // and so FIRST TEAM.
        return
                onlineGames >= 100 && winPercentage(lastThirtyGames, 30) >= 85 ? "LEGEND" :
                        onlineGames >= 100 && winPercentage(lastThirtyGames, 30) >= 80 ? "BEST IN THE WORLD" :
                                onlineGames >= 100 && winPercentage(lastThirtyGames, 30) >= 75 ? "ONE OF WORLD'S BEST" :
                                        onlineGames >= 50 && winPercentage(lastThirtyGames, 30) >= 65 ? "WORLD CLASS" :
                                                onlineGames >= 30 && winPercentage(lastThirtyGames, 25) >= 55 ? "FIRST TEAM" :
                                                        onlineGames >= 20 && winPercentage(lastThirtyGames, 20) >= 50 ? "PROFESSIONAL" :
                                                                onlineGames >= 20 && winPercentage(lastThirtyGames, 20) >= 35 ? "SEMI-PRO" :
                                                                        onlineGames >= 15 && winPercentage(lastThirtyGames, 15) >= 30 ? "PROMISING" :
                                                                                onlineGames >= 10 && winPercentage(lastThirtyGames, 10) >= 25 ? "PROSPECT" : "AMATEUR";
    }

    public final void saveStats() {
        // Persists this whole object, with every nested record, under the stats key.
        PrefsStore.INSTANCE.save(this, PrefKey.stats);
    }

    public final void addResult(List<String> lastGames, Outcome result) {
        Intrinsics.checkParameterIsNotNull(lastGames, "lastGames");
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Dropping the first entry before appending the raw outcome keeps the list length
        // unchanged, so a thirty-entry list stays thirty with the newest result last; an empty
        // list makes remove(0) throw.
        lastGames.remove(0);
        lastGames.add(result.getRaw());
    }

    public final MatchStats getVs() {
        return this.vs;
    }

    public final OnlineDraftStats getOnlineDraft() {
        return this.onlineDraft;
    }

    public final CardSourceCounts getCollections() {
        return this.collections;
    }

    public final MatchHistory getDbc() {
        return this.dbc;
    }

    public final LeagueStats getSinglePlayerDraft() {
        return this.singlePlayerDraft;
    }

    public final TradingStats getTrading() {
        return this.trading;
    }

    public final ChallengeHistory getBingo() {
        return this.bingo;
    }

    public final PackBattleHistory getPackBattles() {
        return this.packBattles;
    }

    // The intro messages of the online modes show the opponent these figures of the record.
    public final List<String> getLastFiveVsGames() {
        return this.vs.getLastFiveGames();
    }

    public final List<String> getLastFiveVsSeasonsGames() {
        return this.vs.getSeasonsLastFiveGames();
    }

    public final List<String> getSeasonLastFiveGames() {
        return this.onlineDraft.getSeasonsLastFiveGames();
    }

    public final List<String> getTournamentLastFiveGames() {
        return this.onlineDraft.getTournamentLastFiveGames();
    }

    /**
     * Delegates to the online draft record's summary string.
     */
    public final String getSkillRating() {
        return this.onlineDraft.getRecordSummary();
    }

    public final int getOnlineTournamentsWon() {
        // Sums tournament titles across the online draft, vs and pack battle records.
        return this.onlineDraft.getTournamentTitles() + this.vs.getTournamentTitles() + this.packBattles.getTournamentTitles();
    }

    /** Trades made, for the super-trader mark. */
    public final int getCount() {
        return this.trading.getTrades();
    }
}
