package com.synotor.pacybitsfut20.tournament.simulation;

import android.util.Log;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Side;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.tournament.simulation.MatchEvent.MatchEventType;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * An instance keeps the eligible club ids found at construction across runs; each simulate() call
 * replaces the bracket and the per-match results, so the getters report the latest run.
 */
public final class TournamentSimulator {
    /**
     * Orders a match's card and goal events by ascending minute; card and goal minutes are drawn
     * against one used-minute set per match, so no two events of a match share a minute.
     */
    private static final class EventMinuteComparator implements Comparator {
        public EventMinuteComparator() {
        }

        public int compareEvents(MatchEvent e1, MatchEvent e2) {
            Intrinsics.checkParameterIsNotNull(e1, "e1");
            Intrinsics.checkParameterIsNotNull(e2, "e2");
            return Intrinsics.compare(e1.getMinute(), e2.getMinute());
        }

        /**
         * Raw Comparator bridge: both arguments are cast, so sorting a list that holds anything
         * other than MatchEvent throws ClassCastException.
         */
        @Override
        public int compare(Object obj, Object obj2) {
            return this.compareEvents((MatchEvent) obj, (MatchEvent) obj2);
        }
    }

    /**
     * Reference averages that rollMatchGoals divides by; they stay 0 until set, and a 0 makes that
     * division throw ArithmeticException.
     */
    private static int baseOverall = 0;
    private static int baseDefense = 0;
    public static final Companion Companion = new Companion();
    /**
     * Position groups used everywhere in this class to classify players; the getters hand out
     * these same mutable sets, so a change made through them alters eligibility, averages and card
     * damage. A position in none of the three sets belongs to no group.
     */
    private static Set<String> attackerPositions = new HashSet(Arrays.asList("ST", "CF", "LW", "RW", "CAM"));
    private static Set<String> defenderPositions = new HashSet(Arrays.asList("LWB", "LB", "CB", "RB", "RWB", "CDM"));
    private static Set<String> midfielderPositions = new HashSet(Arrays.asList("LM", "CM", "RM"));
    /**
     * Club ids for the 16 bracket slots, with -1 in the user's slot; filled by pickLeagueClubs.
     */
    public List<Integer> clubIds;
    /**
     * One lineup per slot in clubIds order, so a slot number indexes both lists.
     */
    public List<MatchLineup> teams;
    /**
     * teamsPlayedAgainst, myWins, goals, finalEvents and usedMinutes are parallel: playMatch
     * appends to each once, so entry k describes the user's k-th match and k equals matchIndex at
     * that time.
     */
    public List<MatchLineup> teamsPlayedAgainst;
    /**
     * Slot numbers surviving each round: 8, 4 and 2 entries for a full 16-slot bracket.
     */
    public List<Integer> stageTwoIndexes;
    public List<Integer> stageThreeIndexes;
    public List<Integer> stageFourIndexes;
    public List<Boolean> myWins;
    /**
     * Each pair is (winner's goals, loser's goals), not (user, opponent); myWins at the same index
     * tells which side won.
     */
    public List<Pair<Integer, Integer>> goals;
    public List<List<MatchEvent>> finalEvents;
    /**
     * Per user match, the minutes already taken by red cards and goals, so pickMinutes and
     * pickGoalMinutes never give one minute twice within a match.
     */
    public List<Set<Integer>> usedMinutes;
    private int currentRound = 0;
    private int myClubIndex;
    private int myWinCount;
    /**
     * Slot number of the tournament winner, the single survivor of the last pickWinners call.
     */
    private int finalIndex;
    /**
     * Bracket slots 0 to 15; pickWinners pairs neighbours, so slots 0 and 1 meet first, then 2 and
     * 3, and so on.
     */
    private List<Integer> stageOneIndexes = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    /**
     * Starts at -1; playMatch increments it before use, so the first user match writes index 0.
     */
    private int matchIndex = -1;
    /**
     * Index of a won user match chosen by logRounds, or -1 when none qualifies.
     */
    private int roundWithMostCoins = -1;
    /**
     * Paired with winProbabilities by index: the first threshold the spread reaches picks the
     * user's win chance in percent, e.g. a spread of 7 fails 15 and 10, reaches 5, and gives 90.
     */
    private final List<Integer> spreadThresholds = Arrays.asList(new Integer[]{15, 10, 5, 0, -5, -10, -200});
    private final List<Integer> winProbabilities = Arrays.asList(new Integer[]{99, 99, 90, 80, 50, 30, 10});
    /**
     * Same pairing for club-versus-club ties: a spread of 2 reaches the second threshold and gives
     * 90.
     */
    private final List<Integer> spreadThresholdsComputer = Arrays.asList(new Integer[]{3, 2, 1, 0, -1, -2, -3, -200});
    private final List<Integer> winProbabilitiesComputer = Arrays.asList(new Integer[]{95, 90, 80, 50, 20, 10, 5, 0});
    /**
     * Each threshold selects the goalProbabilities row at the same index.
     */
    private final List<Integer> spreadThresholdsGoals = Arrays.asList(new Integer[]{10, 0, -10, -200});
    /**
     * Each row's weights sum to 100; rollGoals reads column j as j+1 goals, while rollGoalCount
     * reads the same column as j goals.
     */
    private final List<List<Integer>> goalProbabilities = Arrays.asList(new List[]{Arrays.asList(new Integer[]{9, 19, 35, 32, 5, 0, 0, 0}), Arrays.asList(new Integer[]{15, 33, 35, 15, 2, 0, 0, 0}), Arrays.asList(new Integer[]{30, 35, 30, 5, 0, 0, 0, 0}), Arrays.asList(new Integer[]{50, 40, 10, 0, 0, 0, 0, 0})});
    /**
     * Candidate goal minutes 1 to 90; pickMinutes shuffles this list in place on each call, so its
     * order changes between calls. Arrays.asList allows that shuffle but not adding or removing.
     */
    private final List<Integer> minutes = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90});
    /**
     * Thirds of the match from which pickGoalMinutes draws red-card minutes; it shuffles whichever
     * third it uses.
     */
    private final List<Integer> minutes_0_30 = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30});
    private final List<Integer> minutes_30_60 = Arrays.asList(new Integer[]{31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60});
    private final List<Integer> minutes_60_90 = Arrays.asList(new Integer[]{61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90});
    /**
     * Running sums 88, 98, 100 give 0, 1 or 2 red cards per team in rollRedCardCount.
     */
    private final List<Integer> redCardProbabilities = Arrays.asList(new Integer[]{88, 10, 2});
    /**
     * Compared one by one, not summed, in pickGoalMinutes: a roll up to 20 picks the first third,
     * 21 to 30 the middle third, anything higher the last third.
     */
    private final List<Integer> redCardTimeProbabilities = Arrays.asList(new Integer[]{20, 30, 50});
    /**
     * Ids of clubs that passed the constructor's squad check; pickLeagueClubs shuffles it and
     * needs at least 16 entries.
     */
    private List<Integer> eligibleClubIds = new ArrayList();

    /**
     * Scans every club of every league once, taking the club id from the second element of each
     * pair. The player count comes from the clubs-info map; a missing map or count is caught,
     * logged and treated as 0, which leaves the club out.
     */
    public TournamentSimulator() {
        Iterator it = ((Iterable) FutData.INSTANCE.getClubsByLeague().entrySet()).iterator();
        while (it.hasNext()) {
            Iterator it2 = ((Iterable) ((Map.Entry) it.next()).getValue()).iterator();
            while (it2.hasNext()) {
                int playersCount;
                Pair teamId = (Pair) it2.next();
                try {
                    HashMap map = (HashMap) MyApplication.Companion.getCollectionsHelper().getClubsInfo().get(teamId.getSecond());
                    if (map == null) {
                        Intrinsics.throwNpe();
                    }
                    Object obj = map.get("playersCount");
                    if (obj == null) {
                        Intrinsics.throwNpe();
                    }
                    playersCount = ((Number) obj).intValue();
                } catch (Exception e) {
                    Log.e(FutData.INSTANCE.getTag(), "", e);
                    playersCount = 0;
                }
                // A club is eligible with at least 8 players, 4 of them attackers and 4 defenders.
                if (playersCount >= 8) {
                    ArrayList players = (ArrayList) MyApplication.Companion.getCollectionsHelper().getClubPlayers().get(teamId.getSecond());
                    if (players == null) {
                        Intrinsics.throwNpe();
                    }
                    int attackerCount = 0;
                    int defenderCount = 0;
                    Iterator it3 = ((Iterable) players).iterator();
                    while (it3.hasNext()) {
                        Player player = (Player) it3.next();
                        String position = player.getPosition();
                        if (attackerPositions.contains(position)) {
                            attackerCount++;
                        }
                        if (defenderPositions.contains(position)) {
                            defenderCount++;
                        }
                        player.getRating();
                    }
                    if (attackerCount >= 4 && defenderCount >= 4) {
                        ((List) eligibleClubIds).add(teamId.getSecond());
                    }
                }
            }
        }
    }

    /**
     * Rolls the losing side's goals, always fewer than goals when goals is positive: only the
     * first goals weights of a row are tried, and index j means j goals. If the roll exceeds all
     * their running sums, the search moves on to the next lower-threshold row, which the spread
     * also reaches. Example: goals 3, spread -5, roll 97: row {30,35,30} sums to 30, 65, 95, all
     * too small; row {50,40,10} reaches 100 at j=2, giving 2. If no row matches, the result is 0.
     */
    private final int rollGoalCount(int spread, int goals) {
        int rand = IntUtilsKt.randomInt(0, 100);
        int s = this.spreadThresholdsGoals.size();
        int i = 0;
        while (i < s) {
            if (spread >= ((Number) this.spreadThresholdsGoals.get(i)).intValue()) {
                List P = (List) this.goalProbabilities.get(i);
                int totalPercentage = AppUtils.instance.sumList(P.subList(0, goals));
                List percentages = new ArrayList();
                int j = 0;
                while (j < goals) {
                    percentages.add(Integer.valueOf((((Number) P.get(j)).intValue() * 100) / totalPercentage));
                    j++;
                }
                int j2 = 0;
                int size = percentages.size();
                while (j2 < size) {
                    if (rand <= AppUtils.instance.sumList(P.subList(0, j2 + 1))) {
                        return j2;
                    }
                    j2++;
                }
            }
            i++;
        }
        return 0;
    }

    /**
     * Picks a scorer: a roll up to 10 aims at defenders, up to 40 at midfielders, higher at
     * attackers. Players removed by red cards are already gone from these lists, so they cannot
     * score.
     */
    private final Player pickRandomPlayer(MatchLineup team) {
        int rand = IntUtilsKt.randomInt(0, 100);
        String type = rand <= 10 ? "def" : rand <= 40 ? "mid" : "att";
        if (Intrinsics.areEqual(type, "mid") && !team.getMidfielders().isEmpty()) {
            Object obj = team.getMidfielders().get(IntUtilsKt.randomInt(0, team.getMidfielders().size() - 1));
            Intrinsics.checkExpressionValueIsNotNull(obj, "team.midfielders[randInt…am.midfielders.size - 1)]");
            return (Player) obj;
        } else if (Intrinsics.areEqual(type, "def") && !team.getDefenders().isEmpty()) {
            Object obj2 = team.getDefenders().get(IntUtilsKt.randomInt(0, team.getDefenders().size() - 1));
            Intrinsics.checkExpressionValueIsNotNull(obj2, "team.defenders[randInt(0…team.defenders.size - 1)]");
            return (Player) obj2;
        } else if (!Intrinsics.areEqual(type, "att") || team.getAttackers().isEmpty()) {
            List players = new ArrayList();
            players.addAll(team.getMidfielders());
            players.addAll(team.getDefenders());
            Object obj3 = players.get(IntUtilsKt.randomInt(0, players.size() - 1));
            Intrinsics.checkExpressionValueIsNotNull(obj3, "players[randInt(0, players.size - 1)]");
            return (Player) obj3;
        } else {
            Object obj4 = team.getAttackers().get(IntUtilsKt.randomInt(0, team.getAttackers().size() - 1));
            Intrinsics.checkExpressionValueIsNotNull(obj4, "team.attackers[randInt(0…team.attackers.size - 1)]");
            return (Player) obj4;
        }
    }

    /**
     * Plays neighbouring slots pairwise and returns the winning slot numbers in bracket order,
     * half as many as given; a trailing unpaired slot is dropped. For a user tie, playMatch
     * receives new MatchLineup objects constructed from the stored lineups, with the user's always
     * passed first; a club tie needs only isWinByComputerRating.
     */
    private final List<Integer> pickWinners(List<Integer> indexes) {
        List winners = new ArrayList();
        int i = 0;
        while (i < indexes.size() - 1) {
            int player1Index = ((Number) indexes.get(i)).intValue();
            int player2Index = ((Number) indexes.get(i + 1)).intValue();
            int winnerIndex = player1Index;
            MatchLineup team1 = (MatchLineup) this.teams.get(player1Index);
            MatchLineup team2 = (MatchLineup) this.teams.get(player2Index);
            // Club id -1 marks the user's own squad, whose matches are fully simulated.
            if (team1.getRating() == -1 || team2.getRating() == -1) {
                if (team1.getRating() == -1) {
                    if (!playMatch(new MatchLineup(team1), new MatchLineup(team2))) {
                        winnerIndex = player2Index;
                    }
                } else if (playMatch(new MatchLineup(team2), new MatchLineup(team1))) {
                    winnerIndex = player2Index;
                }
                winners.add(Integer.valueOf(winnerIndex));
            } else {
                // For clubs, goals is the average rating plus 100, so the spread is the plain
                // difference of average ratings; e.g. 82 against 80 gives 2 and a 90 percent
                // chance for the first slot.
                if (!isWinByComputerRating(team1.getGoals() - team2.getGoals())) {
                    winnerIndex = player2Index;
                }
                winners.add(Integer.valueOf(winnerIndex));
            }
            i += 2;
        }
        return winners;
    }

    /**
     * Assigns scorers and sides to the shuffled goal minutes: the first goalDiff.first minutes are
     * the winner's goals, the rest the loser's. The winner is the user's team on the left when
     * myWins at matchIndex is true, otherwise the opponent on the right, so playMatch must append
     * myWins for the current match first. If fewer minutes than goals arrive, the loser's goals
     * are the ones left out.
     */
    private final List<MatchEvent> createGoalEvents(List<Integer> minutes, Pair<Integer, Integer> goalDiff, MatchLineup myTeam, MatchLineup opponent) {
        List goalEvents = new ArrayList();
        int g = minutes.size();
        int k = 0;
        while (k < g) {
            Player player;
            int minute;
            Side side;
            if (k < ((Number) goalDiff.getFirst()).intValue()) {
                if (((Boolean) this.myWins.get(this.matchIndex)).booleanValue()) {
                    player = pickRandomPlayer(myTeam);
                } else {
                    player = pickRandomPlayer(opponent);
                }
                minute = ((Number) minutes.get(k)).intValue();
                if (((Boolean) this.myWins.get(this.matchIndex)).booleanValue()) {
                    side = Side.left;
                } else {
                    side = Side.right;
                }
                goalEvents.add(new MatchEvent(player, minute, side, MatchEventType.goal));
            } else {
                if (((Boolean) this.myWins.get(this.matchIndex)).booleanValue()) {
                    player = pickRandomPlayer(opponent);
                } else {
                    player = pickRandomPlayer(myTeam);
                }
                minute = ((Number) minutes.get(k)).intValue();
                if (((Boolean) this.myWins.get(this.matchIndex)).booleanValue()) {
                    side = Side.right;
                } else {
                    side = Side.left;
                }
                goalEvents.add(new MatchEvent(player, minute, side, MatchEventType.goal));
            }
            k++;
        }
        return goalEvents;
    }

    /**
     * Plays one user match and returns whether the user won. Red cards are rolled and applied
     * first, so sent-off players cannot score and their damage lowers the strengths read by both
     * the win roll and the goal roll. The result is fixed before the score, and the score is then
     * rolled to fit it. Card minutes are reserved before goal minutes, and both draw against the
     * same used set.
     */
    private final boolean playMatch(MatchLineup myTeam, MatchLineup opponent) {
        // Advances the shared index and opens this match's entry in every parallel list before
        // anything reads them by matchIndex.
        this.matchIndex++;
        this.teamsPlayedAgainst.add(opponent);
        this.finalEvents.add(new ArrayList());
        this.usedMinutes.add(new HashSet());
        // Each side rolls its own count of 0 to 2: first is the user's, second the opponent's.
        Pair cardCounts = new Pair(Integer.valueOf(rollRedCardCount()), Integer.valueOf(rollRedCardCount()));
        // pickGoalMinutes supplies the card minutes here, spread over the thirds of the match by
        // redCardTimeProbabilities.
        List cardMinutes = pickGoalMinutes(((Number) cardCounts.getFirst()).intValue() + ((Number) cardCounts.getSecond()).intValue());
        List<MatchEvent> redCardEvents = createRedCardEvents(cardMinutes, cardCounts, myTeam, opponent);
        for (MatchEvent event : redCardEvents) {
            MatchLineup team;
            // Left events belong to the user's lineup, right events to the opponent's.
            if (event.getSide() == Side.left) {
                team = myTeam;
            } else {
                team = opponent;
            }
            applyEventDamage(team, event);
        }
        Log.i(FutData.INSTANCE.getTag(), "My overall: " + myTeam.getGoals() + ", opponent: " + opponent.getGoals());
        boolean z;
        List list = this.myWins;
        // For the user, goals is the draft's scoreA plus scoreB; for a club, its average rating
        // plus 100; both are already reduced by 2 for each red card applied above.
        if (isMyTeamWinsUsingOverall(myTeam.getGoals() - opponent.getGoals())) {
            z = true;
        } else {
            z = false;
        }
        list.add(Boolean.valueOf(z));
        // rollMatchGoals returns the winner's count first, whichever side won.
        Pair goalDiff = rollMatchGoals(myTeam, opponent, ((Boolean) this.myWins.get(this.matchIndex)).booleanValue());
        this.goals.add(goalDiff);
        Log.i(FutData.INSTANCE.getTag(), "goals: " + goalDiff.getFirst() + " " + goalDiff.getSecond());
        // With after set to 0, each minute from 1 to 90 qualifies except those already taken by
        // cards.
        List goalMinutes = pickMinutes(((Number) goalDiff.getFirst()).intValue() + ((Number) goalDiff.getSecond()).intValue(), 0);
        Log.i(FutData.INSTANCE.getTag(), "minute: " + cardMinutes + " " + goalMinutes);
        List<MatchEvent> goalEvents = createGoalEvents(goalMinutes, goalDiff, myTeam, opponent);
        for (MatchEvent cardEvent : redCardEvents) {
            ((List) this.finalEvents.get(this.matchIndex)).add(cardEvent);
        }
        for (MatchEvent goalEvent : goalEvents) {
            ((List) this.finalEvents.get(this.matchIndex)).add(goalEvent);
        }
        // Minutes are distinct within a match, so after this sort the events run strictly in
        // minute order.
        Collections.sort((List) this.finalEvents.get(this.matchIndex), new EventMinuteComparator());
        if (((Boolean) this.myWins.get(this.matchIndex)).booleanValue()) {
            this.myWinCount++;
        }
        return ((Boolean) this.myWins.get(this.matchIndex)).booleanValue();
    }

    /**
     * Sends off one player chosen uniformly from all three groups and removes the first entry with
     * that id from each group. With all groups empty, get(0) throws IndexOutOfBoundsException.
     * Players outside the three groups can never be chosen.
     */
    private final Player removeRandomPlayer(MatchLineup team) {
        List players = new ArrayList();
        players.addAll(team.getAttackers());
        players.addAll(team.getMidfielders());
        players.addAll(team.getDefenders());
        Collections.shuffle(players);
        Player player = (Player) players.get(0);
        Iterator it = team.getAttackers().iterator();
        Intrinsics.checkExpressionValueIsNotNull(it, "team.attackers.iterator()");
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Player) it.next()).getId(), player.getId())) {
                it.remove();
                break;
            }
        }
        it = team.getMidfielders().iterator();
        Intrinsics.checkExpressionValueIsNotNull(it, "team.midfielders.iterator()");
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Player) it.next()).getId(), player.getId())) {
                it.remove();
                break;
            }
        }
        it = team.getDefenders().iterator();
        Intrinsics.checkExpressionValueIsNotNull(it, "team.defenders.iterator()");
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Player) it.next()).getId(), player.getId())) {
                it.remove();
                break;
            }
        }
        return player;
    }

    /**
     * Returns up to n distinct unused minutes later than after, in shuffled order, and marks each
     * in this match's used set. After a minute is taken the index stays put; on the next pass that
     * minute counts as used and the index moves on. Fewer than n come back only when too few free
     * minutes remain. With n of 0 the size check never matches and every free minute is returned;
     * playMatch always asks for at least 1, because the winner scores at least once.
     */
    private final List<Integer> pickMinutes(int n, int after) {
        List picked = new ArrayList();
        Collections.shuffle(this.minutes);
        List list = this.minutes;
        Intrinsics.checkExpressionValueIsNotNull(list, "minutes");
        int i = 0;
        int s = list.size();
        while (i < s) {
            Integer minute = (Integer) this.minutes.get(i);
            if (Intrinsics.compare(minute.intValue(), after) <= 0) {
                i++;
            } else if (!((Set) this.usedMinutes.get(this.matchIndex)).contains(minute)) {
                Set set = (Set) this.usedMinutes.get(this.matchIndex);
                Intrinsics.checkExpressionValueIsNotNull(minute, "minute");
                set.add(minute);
                picked.add(minute);
                if (picked.size() == n) {
                    break;
                }
            } else {
                i++;
            }
        }
        return picked;
    }

    /**
     * The first cardCounts.first minutes become user red cards on the left and the rest opponent
     * cards on the right. Each card removes its player from the lineup at once, so the lineups
     * passed in are changed.
     */
    private final List<MatchEvent> createRedCardEvents(List<Integer> minutes, Pair<Integer, Integer> cardCounts, MatchLineup myTeam, MatchLineup opponent) {
        List cardEvents = new ArrayList();
        int k = minutes.size();
        int j = 0;
        while (j < k) {
            Player player;
            int minute;
            if (j < ((Number) cardCounts.getFirst()).intValue()) {
                player = removeRandomPlayer(myTeam);
                minute = ((Number) minutes.get(j)).intValue();
                cardEvents.add(new MatchEvent(player, minute, Side.left, MatchEventType.redCard));
            } else {
                player = removeRandomPlayer(opponent);
                minute = ((Number) minutes.get(j)).intValue();
                cardEvents.add(new MatchEvent(player, minute, Side.right, MatchEventType.redCard));
            }
            j++;
        }
        return cardEvents;
    }

    /**
     * Static, so the value is shared by every simulator instance.
     */
    public static final void setBaseOverall(int i) {
        baseOverall = i;
    }

    public static final void setBaseDefense(int i) {
        baseDefense = i;
    }

    /**
     * Scans spreadThresholds from highest to lowest for the first one the spread reaches, and
     * returns a win when the roll is at most the paired probability. Example: a spread of -3 fails
     * 15, 10, 5 and 0, reaches -5, and gives p = 50. Below -200 nothing matches and p is 0.
     */
    private final boolean isMyTeamWinsUsingOverall(int spread) {
        int p = 0;
        int s = this.spreadThresholds.size();
        int i = 0;
        while (i < s && spread < ((Number) this.spreadThresholds.get(i)).intValue()) {
            i++;
        }
        p = i < s ? ((Number) this.winProbabilities.get(i)).intValue() : 0;
        int rand = IntUtilsKt.randomInt(0, 100);
        Log.i(FutData.INSTANCE.getTag(), "isMyTeamWinsUsingOverall: p: " + p + ", r: " + rand);
        return rand <= p;
    }

    /**
     * Rolls the winning side's goal count: the first row whose threshold the spread reaches is
     * walked as running sums, and index j yields j+1 goals. Example: a spread of 12 selects the
     * first row, and a roll of 30 passes 9 and 28 and stops at 63, returning 3. A roll of at most
     * 100 always stops within the row, at 5 goals at most; a spread below -200 returns 1.
     */
    private final int rollGoals(int spread) {
        int rand = IntUtilsKt.randomInt(0, 100);
        int s = this.spreadThresholdsGoals.size();
        int i = 0;
        while (i < s) {
            if (spread >= ((Number) this.spreadThresholdsGoals.get(i)).intValue()) {
                List P = (List) this.goalProbabilities.get(i);
                int j = 0;
                int size = P.size();
                while (j < size) {
                    if (rand <= AppUtils.instance.sumList(P.subList(0, j + 1))) {
                        return j + 1;
                    }
                    j++;
                }
            }
            i++;
        }
        return 1;
    }

    /**
     * playMatch calls this for red-card minutes. For each card it chooses a third of the match by
     * roll, shuffles that third in place and takes its first minute not yet used in this match. If
     * the whole third is taken, that card gets no minute and the returned list is shorter.
     */
    private final List<Integer> pickGoalMinutes(int goalCount) {
        List minutes = new ArrayList();
        for (int k = 0; k < goalCount; k++) {
            int rand = IntUtilsKt.randomInt(0, 100);
            List range = Intrinsics.compare(rand, ((Number) this.redCardTimeProbabilities.get(0)).intValue()) <= 0 ? this.minutes_0_30 : Intrinsics.compare(rand, ((Number) this.redCardTimeProbabilities.get(1)).intValue()) <= 0 ? this.minutes_30_60 : this.minutes_60_90;
            Collections.shuffle(range);
            int s = range.size();
            int i = 0;
            while (i < s) {
                int r = ((Number) range.get(i)).intValue();
                if (((Set) this.usedMinutes.get(this.matchIndex)).contains(Integer.valueOf(r))) {
                    i++;
                } else {
                    ((Set) this.usedMinutes.get(this.matchIndex)).add(Integer.valueOf(r));
                    minutes.add(Integer.valueOf(r));
                    break;
                }
            }
        }
        return minutes;
    }

    /**
     * Returns the live static set, not a copy.
     */
    public static final Set getAttackerPositions() {
        return attackerPositions;
    }

    public static final Set getDefenderPositions() {
        return defenderPositions;
    }

    /**
     * Walks the running sums 88, 98, 100: a roll up to 88 gives 0 cards, 89 to 98 gives 1, and
     * higher gives 2.
     */
    private final int rollRedCardCount() {
        int rand = IntUtilsKt.randomInt(0, 100);
        int k = 0;
        int size = this.redCardProbabilities.size();
        while (k < size) {
            if (rand <= AppUtils.instance.sumList(this.redCardProbabilities.subList(0, k + 1))) {
                return k;
            }
            k++;
        }
        return 0;
    }

    /**
     * Starts a run with empty per-match lists and matchIndex back at -1, so the first playMatch
     * writes index 0. The bracket lists, teams and clubIds are replaced by the later steps of
     * simulate.
     */
    private final void resetState() {
        this.currentRound = 0;
        this.teamsPlayedAgainst = new ArrayList();
        this.myWins = new ArrayList();
        this.goals = new ArrayList();
        this.finalEvents = new ArrayList();
        this.matchIndex = -1;
        this.usedMinutes = new ArrayList();
        this.myWinCount = 0;
    }

    /**
     * Takes the first 16 shuffled eligible clubs; subList throws IndexOutOfBoundsException when
     * fewer than 16 are eligible. The copy into a new list matters: setting -1 on the bare subList
     * view would write into eligibleClubIds and leave a -1 there for later runs.
     */
    private final void pickLeagueClubs() {
        Collections.shuffle(this.eligibleClubIds);
        this.clubIds = new ArrayList(this.eligibleClubIds.subList(0, 16));
        this.myClubIndex = IntUtilsKt.randomInt(0, 15);
        List list = this.clubIds;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubIds");
        }
        list.set(this.myClubIndex, Integer.valueOf(-1));
    }

    /**
     * Builds one MatchLineup per slot, in which rating stores the club id, goals the overall
     * strength, assists the average of attackers and midfielders, and cards the average of
     * defenders and midfielders. The user's players come from the draft fragment's cards, and a
     * club's from a copy of its player list.
     */
    private final void buildTeams() {
        this.teams = new ArrayList();
        List<Integer> list = this.clubIds;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubIds");
        }
        for (Number intValue : list) {
            int baseId;
            int clubId = intValue.intValue();
            MatchLineup team = new MatchLineup();
            team.setRating(clubId);
            List players = new ArrayList();
            if (team.getRating() == -1) {
                List<CardWithPosition> cardsWithPositions = MainActivity.accessor.getDraftFragment().getCardsWithPoss();
                for (CardWithPosition cardWithPosition : cardsWithPositions) {
                    players.add(cardWithPosition.getCard().getPlayer());
                }
            } else {
                ArrayList arrayList = (ArrayList) MyApplication.Companion.getCollectionsHelper().getClubPlayers().get(clubId);
                if (arrayList == null) {
                    Intrinsics.throwNpe();
                }
                players = new ArrayList((Collection) arrayList);
            }
            int teamGoals = 0;
            int teamAssists = 0;
            int teamAssistsLevel = 0;
            int teamCards = 0;
            int teamCardsLevel = 0;
            Iterator it = players.iterator();
            while (it.hasNext()) {
                Player player = (Player) it.next();
                String position = player.getPosition();
                int rating = player.getRating();
                teamGoals += rating;
                if (attackerPositions.contains(position) || midfielderPositions.contains(position)) {
                    teamAssists += rating;
                    teamAssistsLevel++;
                }
                if (defenderPositions.contains(position) || midfielderPositions.contains(position)) {
                    teamCards += rating;
                    teamCardsLevel++;
                }
            }
            // The user's overall is the draft's scoreA plus scoreB instead of a rating average.
            if (team.getRating() == -1) {
                team.setGoals(MainActivity.accessor.getDraftFragment().getScoreA() + MainActivity.accessor.getDraftFragment().getScoreB());
            } else {
                team.setGoals((teamGoals / players.size()) + 100);
            }
            // The averages still include duplicate versions, which are only removed below.
            // Eligible clubs have at least four attackers and four defenders, so both divisors are
            // nonzero for them; a squad with no attacker or midfielder, or no defender or
            // midfielder, makes the integer division throw ArithmeticException. Example: counted
            // ratings 80, 84 and 88 average to 84.
            team.setAssists(teamAssists / teamAssistsLevel);
            team.setCards(teamCards / teamCardsLevel);
            // Shuffling first makes the surviving version of a duplicated player a random one.
            Collections.shuffle(players);
            // Keep only one version of each player.
            HashSet uniqueNames = new HashSet();
            Iterator iterator = players.iterator();
            while (iterator.hasNext()) {
                baseId = ((Player) iterator.next()).getBaseId();
                if (uniqueNames.contains(Integer.valueOf(baseId))) {
                    iterator.remove();
                } else {
                    uniqueNames.add(Integer.valueOf(baseId));
                }
            }
            // A player whose position is in none of the three sets joins no list, so that player
            // never scores or gets sent off.
            it = players.iterator();
            while (it.hasNext()) {
                Player p = (Player) it.next();
                String pos = p.getPosition();
                if (attackerPositions.contains(pos)) {
                    team.getAttackers().add(p);
                } else if (midfielderPositions.contains(pos)) {
                    team.getMidfielders().add(p);
                } else if (defenderPositions.contains(pos)) {
                    team.getDefenders().add(p);
                }
            }
            List list2 = this.teams;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("teams");
            }
            list2.add(team);
        }
    }

    /**
     * Each stage holds the winners of the one before it: 16, 8, 4, then 2 slots, and finally the
     * champion. The calls must run in this order because each user match appends to the per-match
     * lists, so list index follows the tournament round while the user stays in.
     */
    private final void computeStageIndexes() {
        this.stageTwoIndexes = pickWinners(this.stageOneIndexes);
        this.stageThreeIndexes = pickWinners(this.stageTwoIndexes);
        this.stageFourIndexes = pickWinners(this.stageThreeIndexes);
        this.finalIndex = pickWinners(this.stageFourIndexes).get(0);
    }

    public final List<MatchLineup> getTeams() {
        List<MatchLineup> list = this.teams;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teams");
        }
        return list;
    }

    /**
     * Forwards to the class's static position sets and base-value setters.
     */
    public static final  class Companion {
        private Companion() {
        }

        public final Set<String> getAttackerPositions() {
            return attackerPositions;
        }

        public final Set<String> getDefenderPositions() {
            return defenderPositions;
        }

        public final void setBaseOverall(int i) {
            TournamentSimulator.setBaseOverall(i);
        }

        public final void setBaseDefense(int i) {
            TournamentSimulator.setBaseDefense(i);
        }

        // PlayerCache averages the attackers' ratings into the base overall and the defenders'
        // into the base defense.
        public final Set<String> getFirstPositions() {
            return attackerPositions;
        }

        public final Set<String> getSecondPositions() {
            return defenderPositions;
        }

        public final void setFirstAverageRating(int i) {
            TournamentSimulator.setBaseOverall(i);
        }

        public final void setSecondAverageRating(int i) {
            TournamentSimulator.setBaseDefense(i);
        }
    }

    /**
     * Works out each side's attacking edge as its attack average in percent above baseOverall,
     * minus the other side's defense in percent above baseDefense, with home meaning the winner.
     * Example: baseOverall 80, baseDefense 78, winner attack 84, loser defense 78 gives 4*100/80 =
     * 5, minus 0, a spread of 5. The winner's goals come from rollGoals and the loser's from
     * rollGoalCount, capped below that count, and the pair is (winner, loser).
     */
    public final Pair<Integer, Integer> rollMatchGoals(MatchLineup firstTeam, MatchLineup secondTeam, boolean isMyTeamWinning) {
        Intrinsics.checkParameterIsNotNull(firstTeam, "firstTeam");
        Intrinsics.checkParameterIsNotNull(secondTeam, "secondTeam");
        int homeOverall = isMyTeamWinning ? firstTeam.getAssists() : secondTeam.getAssists();
        int awayOverall = isMyTeamWinning ? secondTeam.getAssists() : firstTeam.getAssists();
        int homeDefense = isMyTeamWinning ? firstTeam.getCards() : secondTeam.getCards();
        int awayDefense = isMyTeamWinning ? secondTeam.getCards() : firstTeam.getCards();
        // Integer division throws ArithmeticException while baseOverall or baseDefense is still 0.
        int homePercentageDifference = (((homeOverall - baseOverall) * 100) / baseOverall) - (((awayDefense - baseDefense) * 100) / baseDefense);
        int awayPercentageDifference = (((awayOverall - baseOverall) * 100) / baseOverall) - (((homeDefense - baseDefense) * 100) / baseDefense);
        int homeGoalCount = rollGoals(homePercentageDifference);
        return new Pair(Integer.valueOf(homeGoalCount), Integer.valueOf(rollGoalCount(awayPercentageDifference, homeGoalCount)));
    }

    public final void setCurrentRound(int i) {
        this.currentRound = i;
    }

    /**
     * Lowers a lineup's strengths for a sent-off player. round is how far the player's rating
     * exceeds goals minus 100, which is the average for a club lineup, floored at 0. Attackers cut
     * assists by round+5, defenders cut cards by round+5, anyone else cuts both by round+3, and
     * goals always drops by 2. Example: a club averaging 80 (goals 180) losing an attacker rated
     * 85 gives round 5, so assists drop by 10 and goals becomes 178.
     */
    public final void applyEventDamage(MatchLineup team, MatchEvent event) {
        Intrinsics.checkParameterIsNotNull(team, "team");
        Intrinsics.checkParameterIsNotNull(event, "event");
        String position = event.getPlayer().getPosition();
        int round = event.getPlayer().getRating() - (team.getGoals() - 100);
        if (round <= 0) {
            round = 0;
        }
        if (attackerPositions.contains(position)) {
            team.setAssists(team.getAssists() - (round + 5));
        } else if (defenderPositions.contains(position)) {
            team.setCards(team.getCards() - (round + 5));
        } else {
            team.setAssists(team.getAssists() - (round + 3));
            team.setCards(team.getCards() - (round + 3));
        }
        team.setGoals(team.getGoals() - 2);
    }

    public final List<MatchLineup> getTeamsPlayedAgainst() {
        List<MatchLineup> list = this.teamsPlayedAgainst;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teamsPlayedAgainst");
        }
        return list;
    }

    /**
     * Returns whether the first slot wins a club tie, matching the spread against
     * spreadThresholdsComputer as isMyTeamWinsUsingOverall does with its own table; e.g. a spread
     * of -1 gives 20 percent, and below -200 p is 0.
     */
    public final boolean isWinByComputerRating(int spread) {
        int p = 0;
        int s = this.spreadThresholdsComputer.size();
        int i = 0;
        while (i < s && spread < ((Number) this.spreadThresholdsComputer.get(i)).intValue()) {
            i++;
        }
        p = i < s ? ((Number) this.winProbabilitiesComputer.get(i)).intValue() : 0;
        return IntUtilsKt.randomInt(0, 100) <= p;
    }

    public final List<Integer> getStageOneIndexes() {
        return this.stageOneIndexes;
    }

    public final List<Integer> getStageTwoIndexes() {
        List<Integer> list = this.stageTwoIndexes;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stageTwoIndexes");
        }
        return list;
    }

    public final List<Integer> getStageThreeIndexes() {
        List<Integer> list = this.stageThreeIndexes;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stageThreeIndexes");
        }
        return list;
    }

    public final List<Integer> getStageFourIndexes() {
        List<Integer> list = this.stageFourIndexes;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stageFourIndexes");
        }
        return list;
    }

    public final List<Pair<Integer, Integer>> getGoals() {
        List<Pair<Integer, Integer>> list = this.goals;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goals");
        }
        return list;
    }

    public final List<List<MatchEvent>> getFinalEvents() {
        List<List<MatchEvent>> list = this.finalEvents;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finalEvents");
        }
        return list;
    }

    public final List<Set<Integer>> getUsedMinutes() {
        List<Set<Integer>> list = this.usedMinutes;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usedMinutes");
        }
        return list;
    }

    public final int getCurrentRound() {
        return this.currentRound;
    }

    /** The user's club among the 16 (its slot in the stage lists). */
    public final int getMyClubIndex() {
        return this.myClubIndex;
    }

    public final int getMyWinCount() {
        return this.myWinCount;
    }

    public final int getFinalIndex() {
        return this.finalIndex;
    }

    public final int getRoundWithMostCoins() {
        return this.roundWithMostCoins;
    }

    /**
     * Runs one whole tournament; the steps depend on this order, since buildTeams reads clubIds,
     * pickWinners reads teams and logRounds reads finalEvents. baseOverall and baseDefense must be
     * set beforehand for rollMatchGoals.
     */
    public final void simulate() {
        resetState();
        pickLeagueClubs();
        buildTeams();
        computeStageIndexes();
        logRounds();
    }

    /**
     * Goes through each user match, one per round played, counting the user's left goals and the
     * opponent's right goals. The comparison is strict, so a tie keeps the earliest such round,
     * and a round needs at least one user goal to count; the value stays -1 when the user won no
     * match. Every event is also logged in minute order.
     */
    public final void logRounds() {
        this.roundWithMostCoins = -1;
        Log.i("blah", "******************************");
        // One entry per user match, so at most four rounds for a 16-slot bracket.
        int roundCount = this.finalEvents.size();
        int r = 0;
        int maxLeftGoals = 0;
        while (r < roundCount) {
            int goalCount;
            Log.i("blah", "****ROUND " + r + "****");
            Iterable iterable = (Iterable) this.finalEvents.get(r);
            Collection leftGoals = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                MatchEvent ev = (MatchEvent) element;
                boolean z = false;
                if (ev.getType() == MatchEventType.goal && ev.getSide() == Side.left) {
                    z = true;
                }
                if (z) {
                    leftGoals.add(element);
                }
            }
            goalCount = ((List) leftGoals).size();
            Iterable iterable2 = (Iterable) this.finalEvents.get(r);
            Collection rightGoals = new ArrayList();
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                Object element2 = it2.next();
                MatchEvent ev2 = (MatchEvent) element2;
                boolean z2 = false;
                if (ev2.getType() == MatchEventType.goal && ev2.getSide() == Side.right) {
                    z2 = true;
                }
                if (z2) {
                    rightGoals.add(element2);
                }
            }
            // Remember the won round in which the user's team scored the most goals.
            if (goalCount > ((List) rightGoals).size() && goalCount > maxLeftGoals) {
                this.roundWithMostCoins = r;
                maxLeftGoals = goalCount;
            }
            Iterator<MatchEvent> it3 = ((Iterable) this.finalEvents.get(r)).iterator();
            while (it3.hasNext()) {
                Log.i("blah", ((MatchEvent) it3.next()).toDisplayString());
            }
            r++;
        }
        Log.i("blah", "roundWithMostCoins: " + this.roundWithMostCoins);
    }
}
