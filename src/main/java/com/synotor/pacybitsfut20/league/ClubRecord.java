/*
 * Holds one club's league record: results and goal totals, a five-entry window of recent outcomes,
 * form, ratings and the squad lists used in matches. Display data (name, colour, logo) comes from
 * the league's club table by id, with fallbacks, while rank is found by scanning the season's
 * standings. Points, goal difference and the 1-to-5 attack and defence groups are computed on each
 * call rather than stored. recordResult applies a game's score to the totals, streak and
 * recent-results window, and the members near the end with other names delegate to those above
 * them.
 */
package com.synotor.pacybitsfut20.league;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.sbc.TeamNames;
import com.synotor.pacybitsfut20.util.BooleanUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClubRecord {
    
    /**
     * clubId -1 marks the user's own club, as isUserClub and getClubLogo check.
     */
    private int clubId;
    private float form;
    private int wins;
    private int draws;
    private int losses;
    private int goalsFor;
    private int goalsAgainst;
    /**
     * Holds the oldest outcome first; addResult keeps the length fixed by dropping the head before
     * it appends.
     */
    private ArrayList<String> lastFiveGames;
    /**
     * Changed only by recordResult, through its test for a game with no goals conceded; nothing in
     * this class lowers or resets it.
     */
    private int streak;
    private float averageRating;
    private float shotAccuracy;
    /**
     * recordResult sets this to this side's goal count from the latest game.
     */
    private int lastScoreDiff;
    private double ratio;
    private int pointsBonus;
    /**
     * These four transient fields are skipped by serializers that honor the modifier, such as Java
     * serialization and Gson's default setup, so they are not part of the saved record.
     */
    private transient int divisionRank;
    private transient int squadValue;
    private transient List<? extends Player> starting11;
    private transient List<? extends Player> substitutes;
    
    public ClubRecord() {
        // 262143 is 2^18 - 1: all eighteen bits are set, so every argument is defaulted, and the
        // null lists become five "-" placeholders and empty lists before the null checks see them.
        this(0, 0.0F, 0,
                0, 0, 0,
                0, null, 0,
                0.0F, 0.0F, 0,
                0.0, 0, 0,
                0, null, null,
                262143, null);
    }

    public ClubRecord(int clubId, float form, int wins, int draws, int losses, int goalsFor, int goalsAgainst, ArrayList<String> lastFiveGames, int streak, float averageRating, float shotAccuracy, int lastScoreDiff, double ratio, int pointsBonus, int divisionRank, int squadValue, List<? extends Player> starting11, List<? extends Player> subs) {
        Intrinsics.checkParameterIsNotNull(lastFiveGames, "lastFiveGames");
        Intrinsics.checkParameterIsNotNull(starting11, "starting11");
        Intrinsics.checkParameterIsNotNull(subs, "subs");

        this.clubId = clubId;
        this.form = form;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.goalsFor = goalsFor;
        this.goalsAgainst = goalsAgainst;
        this.lastFiveGames = lastFiveGames;
        this.streak = streak;
        this.averageRating = averageRating;
        this.shotAccuracy = shotAccuracy;
        this.lastScoreDiff = lastScoreDiff;
        this.ratio = ratio;
        this.pointsBonus = pointsBonus;
        this.divisionRank = divisionRank;
        this.squadValue = squadValue;
        this.starting11 = starting11;
        this.substitutes = subs;
    }

    // Each bit set in the mask replaces the matching argument with its default value
    public ClubRecord(int clubId, float form, int wins, int draws, int losses, int goalsFor, int goalsAgainst, ArrayList lastFiveGames, int streak, float averageRating, float shotAccuracy, int lastScoreDiff, double ratio, int pointsBonus, int divisionRank, int squadValue, List starting11, List subs, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 is clubId, 128 lastFiveGames, 65536 starting11 and 131072
        // subs. The five "-" placeholders give addResult a head to drop from the very first game.
        this((mask & 1) != 0 ? 0 : clubId, (mask & 2) != 0 ? 0.0f : form, (mask & 4) != 0 ? 0 : wins, (mask & 8) != 0 ? 0 : draws, (mask & 16) != 0 ? 0 : losses, (mask & 32) != 0 ? 0 : goalsFor, (mask & 64) != 0 ? 0 : goalsAgainst, (mask & 128) != 0 ? CollectionsKt.arrayListOf(new String[]{"-", "-", "-", "-", "-"}) : lastFiveGames, (mask & 256) != 0 ? 0 : streak, (mask & 512) != 0 ? 0.0f : averageRating, (mask & 1024) == 0 ? shotAccuracy : 0.0f, (mask & 2048) != 0 ? 0 : lastScoreDiff, (mask & 4096) != 0 ? 0.0 : ratio, (mask & 8192) != 0 ? 0 : pointsBonus, (mask & 16384) != 0 ? 0 : divisionRank, (mask & 32768) != 0 ? 0 : squadValue, (mask & 65536) != 0 ? CollectionsKt.emptyList() : starting11, (mask & 131072) != 0 ? CollectionsKt.emptyList() : subs);
    }
    
    public final String getClubName() {
        // The Pair holds (name, colour string). A club missing from the table, or one with a null
        // name, falls back to TeamNames under "club_" + id, such as "club_12", and then to
        // "Opponent".
        Pair<String, String> clubData = (Pair<String, String>) SpdLeague.getClubs().get(clubId);
        String name = clubData != null ? clubData.getFirst() : null;
        if (name == null) {
            name = (String) TeamNames.instance.getNames().get("club_" + clubId);
        }
        return name != null ? name : "Opponent";
    }
    
    public final int getClubColor() {
        Pair<String, String> clubData = (Pair<String, String>) SpdLeague.getClubs().get(clubId);
        String color = clubData != null ? clubData.getSecond() : null;
        // Clubs not in the table get this fixed hex colour before parsing.
        if (color == null) {
            color = "#D4A11F";
        }
        return StringUtilsKt.parseColor(color);
    }
    
    public final int getClubLogo() {
        // The user club (-1) uses a fixed resource; other clubs resolve "club_large_" + id, so id
        // 12 looks up "club_large_12".
        return this.clubId == -1 ? R.drawable.synotor_fc_logo_large :
            StringUtilsKt.getDrawableResId("club_large_" + this.clubId);
    }
    
    public final int getGamesPlayed() {
        return this.wins + this.draws + this.losses;
    }
    
    public final int getGoalDiff() {
        return this.goalsFor - this.goalsAgainst;
    }
    
    public final int getPoints() {
        // Three per win and one per draw, so 8 wins and 3 draws give 27; pointsBonus is not added
        // here.
        return this.wins * 3 + this.draws;
    }
    
    // True only for the user's own club (id -1): the table marks it, and setupPlayers skips it.
    public final boolean isUserClub() {
        return this.clubId == -1;
    }
    
    // 1-based position in the standings, or 0 when the club is not listed
    public final int getRank() {
        int order = -1;
        int index = 0;
        // Matches by clubId on the standings in their current order and stops at the first match,
        // so the rank is only as current as that list's ordering.
        for (ClubRecord record : (List<ClubRecord>) AppComponents.getLeagueSeason().getStandings()) {
            if (record.clubId == this.clubId) {
                order = index;
                break;
            }
            ++index;
        }
        return order + 1;
    }

    public final List<Player> getSquad() {
        // Kotlin's plus builds a new list with the starters first and the substitutes after them,
        // so adding to the result changes neither field.
        return CollectionsKt.plus(this.starting11, this.substitutes);
    }

    public final int getClubId() {
        return this.clubId;
    }

    public final float getForm() {
        return this.form;
    }

    public final int getWins() {
        return this.wins;
    }

    public final int getDraws() {
        return this.draws;
    }

    public final int getLosses() {
        return this.losses;
    }

    public final int getGoalsFor() {
        return this.goalsFor;
    }

    public final int getGoalsAgainst() {
        return this.goalsAgainst;
    }

    public final ArrayList<String> getLastFiveGames() {
        return this.lastFiveGames;
    }

    public final int getStreak() {
        return this.streak;
    }

    public final float getAverageRating() {
        return this.averageRating;
    }

    public final float getShotAccuracy() {
        return this.shotAccuracy;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final int getPointsBonus() {
        return this.pointsBonus;
    }

    public final int getDivisionRank() {
        return this.divisionRank;
    }

    public final int getSquadValue() {
        return this.squadValue;
    }

    // True for the user's own club in the league, whichever side of the fixture it plays on.
    public final boolean isHome() {
        return AppComponents.getSpdLeague().getMyTeam().getClubId() == this.clubId;
    }

    // The club's overall is its form, as the league logs and ranks it: 100 + the squad's average for
    // a computer club, chemistry + rating for the user's.
    public final float getOverall() {
        return this.form;
    }

    // Strength of the attack (forwards) and of the defence (defenders and keeper) on a 1 to 5
    // scale: under 75 is 1, then one step per 5 rating points, 90 and above is 5. The simulator
    // reads goal odds by the difference of two groups.
    public final int getAttackGroup() {
        return ratingGroup(false);
    }

    public final int getDefenseGroup() {
        return ratingGroup(true);
    }

    /**
     * Defence counts defenders and keepers, attack counts attackers, and only players in
     * starting11 are read; when no starter fits, the stored averageRating is used. Defence ratings
     * 78, 82, 80, 84 and 76 average 80, and (80 - 65) / 5 gives 3. An average of 92 gives 5.4,
     * cast to 5, and an average below 65 gives 0 or less, which the clamp lifts to 1.
     */
    private int ratingGroup(boolean defence) {
        int sum = 0;
        int count = 0;
        for (Player player : this.starting11) {
            if (defence ? player.isDefender() || player.isGoalkeeper() : player.isAttacker()) {
                sum += player.getRating();
                count++;
            }
        }
        float average = count == 0 ? this.averageRating : (float) sum / count;
        return Math.max(1, Math.min(5, (int) ((average - 65) / 5)));
    }

    public final List<Player> getStarting11() {
        return (List<Player>) this.starting11;
    }

    public final List<Player> getSubstitutes() {
        return (List<Player>) this.substitutes;
    }

    public final void setStarting11(List<? extends Player> list) {
        // A null list is rejected here, so getSquad and ratingGroup never iterate a null.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.starting11 = list;
    }

    public final void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public final void setForm(float form) {
        this.form = form;
    }

    public final void setPointsBonus(int bonus) {
        this.pointsBonus = bonus;
    }

    /**
     * Applies one game's score from this club's side. Totals are added to rather than set, so each
     * game must be applied exactly once.
     */
    public final void recordResult(int myGoals, int theirGoals) {
        this.goalsFor += myGoals;
        this.goalsAgainst += theirGoals;
        this.streak += BooleanUtilsKt.booleanToInt(theirGoals == 0);
        this.lastScoreDiff = myGoals;
        // fromScore picks the outcome, and the recent-results window is updated before the
        // counters, from that same outcome.
        Outcome result = Outcome.Companion.fromScore(myGoals, theirGoals);
        this.addResult(result);
        switch (result) {
            // Any outcome other than draw or win is counted as a loss.
            default: {
                ++this.losses;
                break;
            }
            case draw: {
                ++this.draws;
                break;
            }
            case win: {
                // This is the final case, so no break is needed.
                ++this.wins;
            }
        }
    }

    // Other names the match screen and its timeline give the members above.
    public final void setScore(int myGoals, int theirGoals) {
        recordResult(myGoals, theirGoals);
    }

    /**
     * Delegates to isHome, not isUserClub: the answer comes from the league's current team id
     * rather than from the -1 marker.
     */
    public final boolean isUser() {
        return isHome();
    }

    public final String getName() {
        return getClubName();
    }

    public final int getBadgeResId() {
        return getClubLogo();
    }

    public final void setSubstitutes(List<? extends Player> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.substitutes = list;
    }

    public final void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public final void setDivisionRank(int divisionRank) {
        this.divisionRank = divisionRank;
    }

    public final void setShotAccuracy(float shotAccuracy) {
        this.shotAccuracy = shotAccuracy;
    }

    public final void setSquadValue(int squadValue) {
        this.squadValue = squadValue;
    }

    public final void addResult(Outcome result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Dropping the oldest entry before appending keeps the window at the same length: five "-"
        // become four "-" and the new outcome's raw string. On an empty list, remove(0) throws
        // IndexOutOfBoundsException.
        this.lastFiveGames.remove(0);
        this.lastFiveGames.add(result.getRaw());
    }
}
