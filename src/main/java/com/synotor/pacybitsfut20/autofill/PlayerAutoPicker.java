/*
 * Chooses a player for the AI side of the online draft, or selects that side's next empty card
 * when no choice is pending. autoFill copies the card slots and filled players into fields.
 * pickBestPlayer then tallies the squad's leagues and nations, buildPriorityList turns those
 * tallies into an ordered list of group keys, and the first key that matches a candidate decides
 * the pick. filterCandidates and collectPositions narrow a pick within a league or nation to
 * players whose position suits a slot that group has not yet covered. All of this state lives in
 * fields, so autoFill must set them before any picking method runs.
 */
package com.synotor.pacybitsfut20.autofill;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.customViews.RowChoosePlayer;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.HashMapUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Picks one player for the next squad slot from the chooser rows by ranking the leagues and
 * nations already in the squad. Picking only runs when AppState.isPickingPlayer() is true;
 * otherwise autoFill just selects the first empty card.
 */
public final class PlayerAutoPicker {
    /**
     * Players on the filled right-side cards; replaced on every autoFill call and read by the
     * tallies and by filterCandidates.
     */
    private List<? extends Player> squadPlayers = new ArrayList<>();
    /**
     * Players from the fully opaque chooser rows; the pool that pickBestPlayer chooses from.
     */
    private List<? extends Player> candidatePlayers = new ArrayList<>();
    /**
     * The two leagues tallied in leagueCounts and grouped together by the laepl_ priority; any
     * other league is tallied in otherLeagueCounts.
     */
    private List<String> primaryLeagueKeys = CollectionsKt.listOf("league_13", "league_53");
    /**
     * Tie-break order for equal counts in otherLeagueCounts, exposed through getSecondaryLeagues.
     */
    private List<String> secondaryLeagueKeys = CollectionsKt.listOf("league_31", "league_19", "league_16");
    /**
     * Seeded into nationCounts with zero counts and used as its tie-break order through
     * getFavoriteNations.
     */
    private List<String> favoriteNationKeys = CollectionsKt.listOf("nation_45", "nation_54", "nation_52", "nation_14",
            "nation_18", "nation_21", "nation_27");
    /**
     * These three maps are rebuilt on each pickBestPlayer call; the keys pre-seeded with zero
     * guarantee buildPriorityList at least 2, 3 and 7 entries for its get and subList calls.
     */
    private HashMap<String, Integer> leagueCounts = new HashMap<>();
    private HashMap<String, Integer> otherLeagueCounts = new HashMap<>();
    private HashMap<String, Integer> nationCounts = new HashMap<>();
    // Entries look like "<type>_<id>", e.g. "league_13", "icons_", "rating_"
    private ArrayList<String> priorityList = new ArrayList<>();
    /**
     * Position ids of the online draft's right (AI) side's position cards, in card order.
     * filterCandidates matches them greedily in this order.
     */
    private List<String> cardPositionIds = new ArrayList<>();

    /**
     * Takes the highest-rated player of league 13 or 53 whose position is compatible with a slot
     * that squad players of that same league leave uncovered; if none fits, it takes the
     * highest-rated player overall. Callers pass a non-empty list, because get(0) needs one.
     */
    private final Player pickTopLeaguePlayer(List<? extends Player> players) {
        List<Player> sorted = CollectionsKt.sortedWith(players, new PlayerRatingComparatorA<Player>());
        List<String> topLeagueFilteredPositions = collectPositions(filterCandidates("league_13"));
        List<String> eplFilteredPositions = collectPositions(filterCandidates("league_53"));
        for (Player player : sorted) {
            if (player.getLeagueId() == 13 && topLeagueFilteredPositions.contains(player.getPosition())
                    || player.getLeagueId() == 53 && eplFilteredPositions.contains(player.getPosition())) {
                return player;
            }
        }
        return sorted.get(0);
    }

    /**
     * Returns a copy with every count moved by shiftValue and the order kept, so groups can be
     * biased before they are merged and re-sorted; for example, (nation_45, 3) with -1 becomes
     * (nation_45, 2).
     */
    private final List<Pair<String, Integer>> shiftCounts(List<Pair<String, Integer>> counts, int shiftValue) {
        ArrayList<Pair<String, Integer>> shifted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(counts, 10));
        for (Pair<String, Integer> count : counts) {
            shifted.add(new Pair<>(count.getFirst(), count.getSecond().intValue() + shiftValue));
        }
        return shifted;
    }

    /**
     * The caller has already filtered all these players to one league, so the first player's
     * league names the group. The result is the best-rated player whose position fits a slot still
     * open for that league, or else the best-rated player.
     */
    private final Player pickByLeaguePlayer(List<? extends Player> players) {
        List<Player> sorted = CollectionsKt.sortedWith(players, new PlayerRatingComparatorB<Player>());
        List<String> wantedLeagueFilteredPositions = collectPositions(filterCandidates("league_" + players.get(0).getLeagueId()));
        for (Player player : sorted) {
            if (wantedLeagueFilteredPositions.contains(player.getPosition())) {
                return player;
            }
        }
        return sorted.get(0);
    }

    /**
     * Nation counterpart of pickByLeaguePlayer; the list must be non-empty and share one nation.
     */
    private final Player pickByNationPlayer(List<? extends Player> players) {
        List<Player> sorted = CollectionsKt.sortedWith(players, new PlayerRatingComparatorC<Player>());
        List<String> wantedNationFilteredPositions = collectPositions(filterCandidates("nation_" + players.get(0).getNationId()));
        for (Player player : sorted) {
            if (wantedNationFilteredPositions.contains(player.getPosition())) {
                return player;
            }
        }
        return sorted.get(0);
    }

    /**
     * Tallies the squad, builds the priority list and walks it in order; the first entry that
     * matches at least one candidate decides the pick.
     */
    private final Player pickBestPlayer() {
        Integer zero = 0;
        leagueCounts = MapsKt.hashMapOf(TuplesKt.to("league_13", zero), TuplesKt.to("league_53", zero));
        otherLeagueCounts = MapsKt.hashMapOf(TuplesKt.to("league_31", zero), TuplesKt.to("league_19", zero),
                TuplesKt.to("league_16", zero));
        nationCounts = MapsKt.hashMapOf(TuplesKt.to("nation_45", zero), TuplesKt.to("nation_54", zero),
                TuplesKt.to("nation_52", zero), TuplesKt.to("nation_14", zero), TuplesKt.to("nation_18", zero),
                TuplesKt.to("nation_21", zero), TuplesKt.to("nation_27", zero));
        // Each squad player is tallied through incrementBy under its league key, in leagueCounts
        // for the two primary leagues and in otherLeagueCounts for any other league, and under its
        // nation key in nationCounts.
        for (Player player : squadPlayers) {
            String leagueKey = "league_" + player.getLeagueId();
            String nationKey = "nation_" + player.getNationId();
            if (primaryLeagueKeys.contains(leagueKey)) {
                HashMapUtilsKt.incrementBy(leagueCounts, leagueKey, 0, 2, null);
            } else {
                HashMapUtilsKt.incrementBy(otherLeagueCounts, leagueKey, 0, 2, null);
            }
            HashMapUtilsKt.incrementBy(nationCounts, nationKey, 0, 2, null);
        }
        // Must follow the tallies, since buildPriorityList sorts these maps.
        buildPriorityList();
        for (String priority : priorityList) {
            // Entries have the form "<type>_<id>"; only the part before the underscore chooses the
            // case, so icons_, rating_ and laepl_ need no id.
            switch (StringsKt.split(priority, new String[]{"_"}, false, 0).get(0)) {
                case "league": {
                    // League and nation entries carry a numeric id, parsed here. A single matching
                    // candidate is returned as is, several go to the rating-and-slot choice, and
                    // none moves on to the next entry.
                    int wantedLeague = Integer.parseInt(StringsKt.split(priority, new String[]{"_"}, false, 0).get(1));
                    ArrayList<Player> leaguePlayers = new ArrayList<>();
                    for (Player player : candidatePlayers) {
                        if (player.getLeagueId() == wantedLeague) {
                            leaguePlayers.add(player);
                        }
                    }
                    if (leaguePlayers.size() == 1) {
                        return leaguePlayers.get(0);
                    }
                    if (!leaguePlayers.isEmpty()) {
                        return pickByLeaguePlayer(leaguePlayers);
                    }
                    continue;
                }
                case "nation": {
                    int wantedNation = Integer.parseInt(StringsKt.split(priority, new String[]{"_"}, false, 0).get(1));
                    ArrayList<Player> nationPlayers = new ArrayList<>();
                    for (Player player : candidatePlayers) {
                        if (player.getNationId() == wantedNation) {
                            nationPlayers.add(player);
                        }
                    }
                    if (nationPlayers.size() == 1) {
                        return nationPlayers.get(0);
                    }
                    if (!nationPlayers.isEmpty()) {
                        return pickByNationPlayer(nationPlayers);
                    }
                    continue;
                }
                // Every list built by buildPriorityList ends with rating_, so this case ends the
                // walk. It returns the highest-rated candidate, and the earliest one on a tie
                // because the comparison is strict. With no candidates, best stays null and
                // throwNpe is raised.
                case "rating": {
                    Player best = null;
                    Iterator<? extends Player> iterator = candidatePlayers.iterator();
                    if (iterator.hasNext()) {
                        best = iterator.next();
                        int maxRating = best.getRating();
                        while (iterator.hasNext()) {
                            Player player = iterator.next();
                            int rating = player.getRating();
                            if (maxRating < rating) {
                                best = player;
                                maxRating = rating;
                            }
                        }
                    }
                    if (best == null) {
                        Intrinsics.throwNpe();
                    }
                    return best;
                }
                // Candidates of league id 2118 win outright, highest rating first; icons_ is
                // always the first entry.
                case "icons": {
                    ArrayList<Player> iconCards = new ArrayList<>();
                    for (Player player : candidatePlayers) {
                        if (player.getLeagueId() == 2118) {
                            iconCards.add(player);
                        }
                    }
                    if (!iconCards.isEmpty()) {
                        Player best = null;
                        Iterator<Player> iterator = iconCards.iterator();
                        if (iterator.hasNext()) {
                            best = iterator.next();
                            int maxRating = best.getRating();
                            while (iterator.hasNext()) {
                                Player player = iterator.next();
                                int rating = player.getRating();
                                if (maxRating < rating) {
                                    best = player;
                                    maxRating = rating;
                                }
                            }
                        }
                        if (best == null) {
                            Intrinsics.throwNpe();
                        }
                        return best;
                    }
                    continue;
                }
                // Players of either primary league; a single one is returned directly and several
                // go to pickTopLeaguePlayer.
                case "laepl": {
                    ArrayList<Player> laeplPlayers = new ArrayList<>();
                    for (Player player : candidatePlayers) {
                        if (player.getLeagueId() == 13 || player.getLeagueId() == 53) {
                            laeplPlayers.add(player);
                        }
                    }
                    if (laeplPlayers.size() == 1) {
                        return laeplPlayers.get(0);
                    }
                    if (!laeplPlayers.isEmpty()) {
                        return pickTopLeaguePlayer(laeplPlayers);
                    }
                    continue;
                }
                default:
                    continue;
            }
        }
        return ListUtilsKt.randomElement(candidatePlayers);
    }

    /**
     * Concatenates the compatible-position lists for each given position id, looked up in a new
     * SquadBuilder, so the result may repeat positions. An id missing from that map raises
     * throwNpe.
     */
    private final List<String> collectPositions(List<String> positionIds) {
        ArrayList<String> result = new ArrayList<>();
        for (String positionId : positionIds) {
            Object positions = new com.synotor.pacybitsfut20.filter.SquadBuilder().getCompatiblePositions().get(positionId);
            if (positions == null) {
                Intrinsics.throwNpe();
            }
            result.addAll((Collection<String>) positions);
        }
        return result;
    }

    /**
     * Rebuilds priorityList from the three count maps: icons_ first, then group keys chosen by one
     * of three cases that compare the top primary-league count with the top other-league and
     * nation counts, then rating_ last.
     */
    private final void buildPriorityList() {
        priorityList = CollectionsKt.arrayListOf("icons_");
        ArrayList<Pair<String, Integer>> leagueEntries = new ArrayList<>(leagueCounts.size());
        for (Map.Entry<String, Integer> entry : leagueCounts.entrySet()) {
            leagueEntries.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        // Primary leagues, highest count first.
        List<Pair<String, Integer>> leagueSorted = CollectionsKt.sortedWith(leagueEntries,
                new PairValueComparatorA<Pair<String, Integer>>());
        ArrayList<Pair<String, Integer>> otherLeagueEntries = new ArrayList<>(otherLeagueCounts.size());
        for (Map.Entry<String, Integer> entry : otherLeagueCounts.entrySet()) {
            otherLeagueEntries.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        // Higher count first; ties follow the order of the secondary leagues, listed ones before others
        List<Pair<String, Integer>> playerLeagueSorted = CollectionsKt.sortedWith(otherLeagueEntries,
                new Comparator<Pair<String, Integer>>() {
                    @Override
                    public int compare(Pair<String, Integer> first, Pair<String, Integer> second) {
                        return first.getSecond().intValue() != second.getSecond().intValue()
                                ? Intrinsics.compare(second.getSecond().intValue(), first.getSecond().intValue())
                                : PlayerAutoPicker.this.getSecondaryLeagues().contains(first.getFirst())
                                        && PlayerAutoPicker.this.getSecondaryLeagues().contains(second.getFirst())
                                ? Intrinsics.compare(PlayerAutoPicker.this.getSecondaryLeagues().indexOf(first.getFirst()),
                                        PlayerAutoPicker.this.getSecondaryLeagues().indexOf(second.getFirst()))
                                : PlayerAutoPicker.this.getSecondaryLeagues().contains(first.getFirst()) ? -1 : 1;
                    }
                });
        ArrayList<Pair<String, Integer>> nationEntries = new ArrayList<>(nationCounts.size());
        for (Map.Entry<String, Integer> entry : nationCounts.entrySet()) {
            nationEntries.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        // Higher count first; ties follow the order of the favorite nations, listed ones before others
        List<Pair<String, Integer>> playerNationSorted = CollectionsKt.sortedWith(nationEntries,
                new Comparator<Pair<String, Integer>>() {
                    @Override
                    public int compare(Pair<String, Integer> first, Pair<String, Integer> second) {
                        return first.getSecond().intValue() != second.getSecond().intValue()
                                ? Intrinsics.compare(second.getSecond().intValue(), first.getSecond().intValue())
                                : PlayerAutoPicker.this.getFavoriteNations().contains(first.getFirst())
                                        && PlayerAutoPicker.this.getFavoriteNations().contains(second.getFirst())
                                ? Intrinsics.compare(PlayerAutoPicker.this.getFavoriteNations().indexOf(first.getFirst()),
                                        PlayerAutoPicker.this.getFavoriteNations().indexOf(second.getFirst()))
                                : PlayerAutoPicker.this.getFavoriteNations().contains(first.getFirst()) ? -1 : 1;
                    }
                });
        // Every list is non-empty thanks to the seeded keys, and leagueSorted has the second entry
        // read next.
        int topLeagueCount = leagueSorted.get(0).getSecond().intValue();
        int topOtherLeagueCount = playerLeagueSorted.get(0).getSecond().intValue();
        int topNationCount = playerNationSorted.get(0).getSecond().intValue();
        // Case one: both primary leagues share the top count, and that count is at least the top
        // other-league count minus 1 and the top nation count minus 2. For example, leagues 13 and
        // 53 at 2 with a top other league at 1 and a top nation at 3 qualify.
        if (topLeagueCount == leagueSorted.get(1).getSecond().intValue() && topLeagueCount >= topOtherLeagueCount - 1
                && topLeagueCount >= topNationCount - 2) {
            priorityList.add("laepl_");
            // With three or more players each, the primary leagues lead. If either league has at
            // most one open slot, only rating follows; otherwise the top nation is queued before
            // rating.
            if (topLeagueCount >= 3 && topLeagueCount >= topOtherLeagueCount - 2) {
                if (Math.min(filterCandidates(leagueSorted.get(0).getFirst()).size(),
                        filterCandidates(leagueSorted.get(1).getFirst()).size()) <= 1) {
                    priorityList.add("rating_");
                } else {
                    priorityList.add(playerNationSorted.get(0).getFirst());
                    priorityList.add("rating_");
                }
            } else {
                // With fewer than three each, the top 3 other leagues are kept as they are and the
                // top 2 nations are lowered by 1. For example, other leagues 31:1, 19:0, 16:0 and
                // nations 45:3, 54:0 become 45:2, 31:1, 19:0, 16:0, 54:-1.
                List<Pair<String, Integer>> shiftedLeagues = shiftCounts(playerLeagueSorted, 0);
                List<Pair<String, Integer>> shiftedNations = shiftCounts(playerNationSorted, -1);
                List<Pair<String, Integer>> combined = new ArrayList<>(CollectionsKt.plus(shiftedLeagues.subList(0, 3),
                        shiftedNations.subList(0, 2)));
                // The stable descending sort keeps merge order on equal counts, so other leagues
                // precede nations at the same shifted count; the best 4 of the 5 are queued,
                // giving nation_45, league_31, league_19, league_16 in the example above.
                List<Pair<String, Integer>> best = CollectionsKt.sortedWith(combined,
                        new PairValueComparatorB<Pair<String, Integer>>()).subList(0, 4);
                ArrayList<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(best, 10));
                for (Pair<String, Integer> entry : best) {
                    keys.add(entry.getFirst());
                }
                priorityList.addAll(keys);
                priorityList.add("rating_");
            }
        } else if (topLeagueCount >= topOtherLeagueCount - 1 && topLeagueCount >= topNationCount - 2) {
            priorityList.add(leagueSorted.get(0).getFirst());
            // If that league has at most one slot still open, rating follows directly.
            if (filterCandidates(leagueSorted.get(0).getFirst()).size() <= 1) {
                priorityList.add("rating_");
            } else {
                List<Pair<String, Integer>> shiftedLeagues;
                List<Pair<String, Integer>> shiftedNations;
                // Squads of 10 or fewer players lower nations by 2 and larger squads lower them by
                // 1; other leagues drop by 2 either way. The runner-up primary league joins
                // unshifted, and all six keys are queued by count.
                if (squadPlayers.size() <= 10) {
                    shiftedLeagues = shiftCounts(playerLeagueSorted, -2);
                    shiftedNations = shiftCounts(playerNationSorted, -2);
                } else {
                    shiftedLeagues = shiftCounts(playerLeagueSorted, -2);
                    shiftedNations = shiftCounts(playerNationSorted, -1);
                }
                List<Pair<String, Integer>> combined = new ArrayList<>(CollectionsKt.plus(
                        CollectionsKt.plus(shiftedLeagues.subList(0, 3), shiftedNations.subList(0, 2)),
                        CollectionsKt.listOf(leagueSorted.get(1))));
                List<Pair<String, Integer>> sorted = CollectionsKt.sortedWith(combined,
                        new PairValueComparatorC<Pair<String, Integer>>());
                ArrayList<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                for (Pair<String, Integer> entry : sorted) {
                    keys.add(entry.getFirst());
                }
                priorityList.addAll(keys);
                priorityList.add("rating_");
            }
        } else {
            // Case three: the top primary-league count is below the top other-league count minus 1
            // or the top nation count minus 2. From 14 players up, other leagues drop by 1 and
            // nations by 2; below that they drop by 2 and 3. All eight keys, including both
            // primary leagues unshifted, are queued by count.
            List<Pair<String, Integer>> shiftedLeagues;
            List<Pair<String, Integer>> shiftedNations;
            if (squadPlayers.size() >= 14) {
                shiftedLeagues = shiftCounts(playerLeagueSorted, -1);
                shiftedNations = shiftCounts(playerNationSorted, -2);
            } else {
                shiftedLeagues = shiftCounts(playerLeagueSorted, -2);
                shiftedNations = shiftCounts(playerNationSorted, -3);
            }
            List<Pair<String, Integer>> combined = new ArrayList<>(CollectionsKt.plus(
                    CollectionsKt.plus(shiftedLeagues.subList(0, 3), shiftedNations.subList(0, 3)),
                    leagueSorted.subList(0, 2)));
            List<Pair<String, Integer>> sorted = CollectionsKt.sortedWith(combined,
                    new PairValueComparatorD<Pair<String, Integer>>());
            ArrayList<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            for (Pair<String, Integer> entry : sorted) {
                keys.add(entry.getFirst());
            }
            priorityList.addAll(keys);
            priorityList.add("rating_");
        }
    }

    /**
     * Order used to break ties between equal other-league counts.
     */
    public final List<String> getSecondaryLeagues() {
        return secondaryLeagueKeys;
    }

    // Returns the card position ids that squad players of the given league or nation cannot fill
    public final List<String> filterCandidates(String typeId) {
        // Expects "league_<id>" or "nation_<id>"; any other type keeps every position. Each card
        // position, in card order, is paired with the first remaining squad player of that group
        // whose position is in the card's compatible list, and both are removed so one player
        // covers one slot. For example, cards [A, B] and one such player compatible only with B
        // leave [A].
        ArrayList<String> positionsLeft = new ArrayList<>(cardPositionIds);
        ArrayList<Player> playersLeft = new ArrayList<>(squadPlayers);
        String type = StringsKt.split(typeId, new String[]{"_"}, false, 0).get(0);
        int wantedId = Integer.parseInt(StringsKt.split(typeId, new String[]{"_"}, false, 0).get(1));
        ArrayList<Player> cardPlayers;
        switch (type) {
            case "league": {
                ArrayList<Player> filtered = new ArrayList<>();
                for (Player player : playersLeft) {
                    if (player.getLeagueId() == wantedId) {
                        filtered.add(player);
                    }
                }
                cardPlayers = new ArrayList<>(filtered);
                break;
            }
            case "nation": {
                ArrayList<Player> filtered = new ArrayList<>();
                for (Player player : playersLeft) {
                    if (player.getNationId() == wantedId) {
                        filtered.add(player);
                    }
                }
                cardPlayers = new ArrayList<>(filtered);
                break;
            }
            default:
                cardPlayers = new ArrayList<>();
                break;
        }
        // No squad player of the group, so every position stays open.
        if (cardPlayers.isEmpty()) {
            return positionsLeft;
        }
        int size = cardPositionIds.size();
        for (int index = 0; index < size; index++) {
            String positionId = cardPositionIds.get(index);
            // Same lookup as in collectPositions; an id missing from the map raises throwNpe.
            Object positions = new com.synotor.pacybitsfut20.filter.SquadBuilder().getCompatiblePositions().get(positionId);
            if (positions == null) {
                Intrinsics.throwNpe();
            }
            List<String> chemistryPositions = (List<String>) positions;
            Iterator<Player> iterator = cardPlayers.iterator();
            // matchIndex ends as the index of the first compatible remaining player, or -1 when
            // there is none.
            int matchIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    matchIndex = -1;
                    break;
                }
                Player candidate = iterator.next();
                if (chemistryPositions.contains(candidate.getPosition())) {
                    break;
                }
                matchIndex++;
            }
            if (matchIndex != -1) {
                cardPlayers.remove(matchIndex);
                // remove(Object) drops only the first equal id, so duplicate position ids are
                // covered one at a time.
                positionsLeft.remove(positionId);
            }
        }
        return positionsLeft;
    }

    /**
     * Order used to break ties between equal nation counts.
     */
    public final List<String> getFavoriteNations() {
        return favoriteNationKeys;
    }

    /**
     * Reads the slots and filled cards of the online draft's right (AI) side, then either selects
     * the chosen player's row or selects the first empty card.
     */
    public final void autoFill() {
        // Position ids and filled players are copied into fields first, because pickBestPlayer and
        // filterCandidates read them from there.
        Iterable<CardWithPosition> positionCards = (Iterable<CardWithPosition>) MainActivity.Companion.getOnlineDraft().getCardsWithPossRight();
        ArrayList<String> positionIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positionCards, 10));
        for (CardWithPosition card : positionCards) {
            positionIds.add(card.getPositionId());
        }
        cardPositionIds = positionIds;
        Iterable<CardSmall> smallCards = (Iterable<CardSmall>) MainActivity.Companion.getOnlineDraft().getCardsRight();
        ArrayList<CardSmall> filledCards = new ArrayList<>();
        for (CardSmall card : smallCards) {
            // Only cards holding a player count as the squad.
            if (!card.isPlayerEmpty()) {
                filledCards.add(card);
            }
        }
        ArrayList<Player> players = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filledCards, 10));
        for (CardSmall card : filledCards) {
            players.add(card.getPlayer());
        }
        squadPlayers = players;
        // In choosing mode, only rows with alpha exactly 1.0 supply candidates.
        if (AppState.isPickingPlayer()) {
            Iterable<RowChoosePlayer> rows = (Iterable<RowChoosePlayer>) MainActivity.Companion.getDialogChoosePlayer().getRows();
            ArrayList<RowChoosePlayer> visibleRows = new ArrayList<>();
            for (RowChoosePlayer row : rows) {
                if (row.getAlpha() == 1.0F) {
                    visibleRows.add(row);
                }
            }
            ArrayList<Player> rowPlayers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleRows, 10));
            for (RowChoosePlayer row : visibleRows) {
                rowPlayers.add(row.getCard().getPlayer());
            }
            candidatePlayers = rowPlayers;
            Player bestPlayer = pickBestPlayer();
            // The pick is searched for again among all rows by player id, and the matching row is
            // selected; NoSuchElementException is thrown if no row matches.
            Iterator<RowChoosePlayer> iterator = ((Iterable<RowChoosePlayer>) MainActivity.Companion.getDialogChoosePlayer().getRows()).iterator();
            RowChoosePlayer row;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                row = iterator.next();
            } while (!Intrinsics.areEqual((Object) row.getCard().getPlayer().getId(), (Object) bestPlayer.getId()));
            row.select();
        } else {
            MainActivity.Companion companion = MainActivity.Companion;
            // Otherwise the first card whose player is empty becomes the selected card and players
            // for its position are loaded; with no empty card, NoSuchElementException is thrown.
            Iterator<CardSmall> iterator = ((Iterable<CardSmall>) MainActivity.Companion.getOnlineDraft().getCardsRight()).iterator();
            CardSmall emptyCard;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                emptyCard = iterator.next();
            } while (!emptyCard.getPlayer().isEmpty());
            companion.setSelectedCard(emptyCard);
            MyApplication.Companion.getCardsHelper().loadPlayersForPosition(emptyCard.getPositionId());
        }
    }
}
