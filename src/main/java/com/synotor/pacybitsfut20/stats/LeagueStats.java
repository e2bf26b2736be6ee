/*
 * Accumulates per-draft totals for the league draft mode. recordGame reads the finished draft's
 * two scores and drafted players from MainActivity.draftFragment, folds them into running sums,
 * bests and a per-league tally, then calls AppComponents.getStats().saveStats(). addEarnings and
 * addRound also save after changing their counter; setBigWins only sets the field, and
 * recordSixNil writes to PrefsStore instead of this object. Averages are derived on demand from
 * the sums and gamesPlayed.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.HashMapUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

import java.util.Collection;
import java.util.HashMap;

/**
 *  League stats
 */

public final class LeagueStats {

    private int gamesPlayed;
    private int totalScore;
    private int bestScore;
    /**
     * Keyed by league id and updated through incrementBy. The masked constructor makes it a new
     * empty map, while the full constructor stores whatever map, or null, it is given.
     */
    private HashMap<Integer, Integer> leagueCount;
    /**
     * recordGame stores here the league count of the best qualifying draft, paired with that
     * draft's nation count in bestGoalsAgainst.
     */
    private int bestGoalsFor;
    private int bestGoalsAgainst;
    /**
     * Running sums of league counts (goalsFor) and nation counts (goalsAgainst) over every
     * recorded draft; the two average strings are built from them.
     */
    private int goalsFor;
    private int goalsAgainst;
    private int bigWins;
    private int rounds;
    private int earnings;

    public LeagueStats() {
        // 2047 is 0x7FF, the low eleven bits, one for each field, so every field takes its
        // default: zeros and a new empty leagueCount.
        this(0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 2047, null);
    }

    public LeagueStats(int gamesPlayed, int totalScore, int bestScore, HashMap<Integer, Integer> leagueCount, int bestGoalsFor, int bestGoalsAgainst, int goalsFor, int goalsAgainst, int bigWins, int rounds, int earnings) {
        this.gamesPlayed = gamesPlayed;
        this.totalScore = totalScore;
        this.bestScore = bestScore;
        this.leagueCount = leagueCount;
        this.bestGoalsFor = bestGoalsFor;
        this.bestGoalsAgainst = bestGoalsAgainst;
        this.goalsFor = goalsFor;
        this.goalsAgainst = goalsAgainst;
        this.bigWins = bigWins;
        this.rounds = rounds;
        this.earnings = earnings;
    }

    // Every parameter whose bit is set in the mask falls back to its default value.
    public LeagueStats(int gamesPlayed, int totalScore, int bestScore, HashMap<Integer, Integer> leagueCount, int bestGoalsFor, int bestGoalsAgainst, int goalsFor, int goalsAgainst, int bigWins, int rounds, int earnings, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 0x8 alone keeps every passed counter but replaces leagueCount with a
        // new HashMap.
        this((mask & 0x1) != 0 ? 0 : gamesPlayed, (mask & 0x2) != 0 ? 0 : totalScore, (mask & 0x4) != 0 ? 0 : bestScore,
                (mask & 0x8) != 0 ? new HashMap<Integer, Integer>() : leagueCount, (mask & 0x10) != 0 ? 0 : bestGoalsFor,
                (mask & 0x20) != 0 ? 0 : bestGoalsAgainst, (mask & 0x40) != 0 ? 0 : goalsFor, (mask & 0x80) != 0 ? 0 : goalsAgainst,
                (mask & 0x100) != 0 ? 0 : bigWins, (mask & 0x200) != 0 ? 0 : rounds, (mask & 0x400) != 0 ? 0 : earnings);
    }

    public int getAverageScore() {
        // Returns zero when no games are played, because 0/0 gives NaN and roundToInt rejects NaN. Example:
        // a totalScore of 250 over 3 games is 83.3, returned as 83.
        if (this.gamesPlayed == 0) {
            return 0;
        }
        return MathKt.roundToInt(((float) this.totalScore / (float) this.gamesPlayed));
    }

    public void addEarnings(int coins) {
        this.earnings += coins;
        // addEarnings, recordGame and addRound each end with this save; setBigWins and
        // recordSixNil do not call it.
        AppComponents.getStats().saveStats();
    }

    public String getAverageGoalsFor() {
        // Formats to one decimal with the default locale, so the separator may be a comma.
        // Example: goalsFor 7 over 2 games gives 3.5.
        return String.format("%.1f", ((float) this.goalsFor / (float) this.gamesPlayed));
    }

    public void setBigWins(int bigWins) {
        this.bigWins = bigWins;
    }

    public String getAverageGoalsAgainst() {
        return String.format("%.1f",((float) this.goalsAgainst / (float) this.gamesPlayed));
    }

    public void recordGame() {
        // The score is the sum of the fragment's two scores. Leagues and nations are counted over
        // the same drafted list that the loop below walks.
        int score = MainActivity.draftFragment.getScoreA() + MainActivity.draftFragment.getScoreB();
        int leagues = PlayerListUtils.countLeagues((Collection<? extends Player>) MainActivity.draftFragment.getDraftedPlayers());
        int nations = PlayerListUtils.countNations((Collection<? extends Player>) MainActivity.draftFragment.getDraftedPlayers());
        this.gamesPlayed++;
        this.totalScore += score;
        // Only a strictly higher sum replaces bestScore, so a tie keeps the earlier best.
        if (score > this.bestScore) {
            this.bestScore = score;
        }
        for (Player player : MainActivity.draftFragment.getDraftedPlayers()) {
            // Called once per drafted player with that player's league id, so a league with
            // several drafted players gets several calls on the same key.
            HashMapUtilsKt.incrementBy(this.leagueCount, player.getLeagueId(), 0, 2, null);
        }
        // Requires scoreB of at least 100, then weighs leagues three times as much as nations.
        // Example: 4 leagues and 2 nations give 14; against a stored 3 and 5, also 14, the result
        // is not strictly greater, so the stored pair stays.
        if (MainActivity.draftFragment.getScoreB() >= 100 && ((leagues * 3) + nations > (this.bestGoalsFor * 3) + this.bestGoalsAgainst)) {
            this.bestGoalsFor = leagues;
            this.bestGoalsAgainst = nations;
        }
        this.goalsFor += leagues;
        this.goalsAgainst += nations;
        // bigWins counts drafts with at least five leagues and scoreB of at least 100, independent
        // of the best-pair check above.
        if (leagues >= 5 && MainActivity.draftFragment.getScoreB() >= 100) {
            this.bigWins++;
        }
        AppComponents.getStats().saveStats();
    }

    public void addRound() {
        this.rounds++;
        AppComponents.getStats().saveStats();
    }

    public void recordSixNil() {
        // Adds one to the spdLeagueSixNil preference. No field here changes and saveStats is not
        // called.
        PrefsStore.instance.increment(1, PrefKey.spdLeagueSixNil);
    }

    public int getGamesPlayed(){
        return gamesPlayed;
    }

    public int getBestScore(){
        return bestScore;
    }

    public HashMap<Integer, Integer> getLeagueCount(){
        // Returns the live map, so changes made by the caller alter these stats.
        return leagueCount;
    }

    public int getBestGoalsFor(){
        return bestGoalsFor;
    }

    public int getBestGoalsAgainst(){
        return bestGoalsAgainst;
    }

    public int getBigWins(){
        return bigWins;
    }

    public int getRounds(){
        return rounds;
    }

    public int getEarnings(){
        return earnings;
    }
}
