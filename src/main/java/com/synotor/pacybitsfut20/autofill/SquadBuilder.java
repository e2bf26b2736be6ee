/*
 * Builds an AI opponent's starting eleven and twelve substitutes for the online draft from a pool
 * of players, then writes the result into the draft fragment's Right2 cards and fields.
 * generateSquad splits legends out of the pool and indexes the other players by formation slot
 * position, by league and by nation. It then builds fourteen candidate lineups through builders
 * that share the working squad and usedPlayerIds and reset them at the start. Each builder places
 * legends first, fills the remaining slots through a chain of fallbacks that ends with any unused
 * pool player, and scores the lineup against the user's rating, chemistry and league count. The
 * top-scoring lineup becomes aiSquad, with ties picked at random, and the rest of the pool, sorted
 * by rating, supplies the bench.
 */
package com.synotor.pacybitsfut20.autofill;

import android.util.Log;
import android.view.ViewGroup;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CardWithPosition;
import com.synotor.pacybitsfut20.fragments.onlineDraftMenu.OnlineDraftFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.CollectionUtilsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * Holds the pool, the lookup indexes and a single working lineup; every builder writes squad and
 * usedPlayerIds, so builders must run one at a time.
 */
public final class SquadBuilder {

    /**
     * Whole pool passed to generateSquad, legends included; its order decides which player the
     * last-resort fallbacks pick, since they take the first unused match.
     */
    private ArrayList<Player> availablePlayers = new ArrayList<>();
    /**
     * Legend players split out of the pool; fillPrimaryPositions reads this list, and legends can
     * otherwise enter a lineup only through scans of availablePlayers.
     */
    private ArrayList<Player> legendPlayers = new ArrayList<>();
    /**
     * Working eleven, indexed like formationPositions; empty placeholder Players mark slots that a
     * builder has not filled yet.
     */
    private ArrayList<Player> squad = new ArrayList<>();
    /**
     * Lineup chosen by generateSquad; slot i is shown on the i-th right-hand position card.
     */
    private ArrayList<Player> aiSquad = new ArrayList<>();
    /**
     * Pool players whose id is not in aiSquad, sorted by rating; the first twelve fill the bench
     * cards.
     */
    private List<? extends Player> substitutes = CollectionsKt.emptyList();
    /**
     * Base ids already placed in the working squad; every pick checks this set, so two cards of
     * the same base player are not placed together.
     */
    private HashSet<Integer> usedPlayerIds = new HashSet<>();


    /**
     * Slot position to the non-legend players whose own position is in primaryPositionNeighbours
     * for that slot, kept in pool order.
     */
    private HashMap<String, ArrayList<Player>> playersByPosition = new HashMap<>();
    /**
     * Same primary lists split first by league id; a league seen among non-legends gets a list,
     * possibly empty, for each distinct formation position.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByLeagueByPosition = new HashMap<>();
    /**
     * Primary lists split by nation id, built the same way as the league index.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByNationByPosition = new HashMap<>();
    /**
     * Slot position to non-legend players matched through secondaryPositionNeighbours; read when
     * no primary candidate is left unused.
     */
    private HashMap<String, ArrayList<Player>> playersBySecondaryPosition = new HashMap<>();
    /**
     * Secondary lists split by league id, with the nation version below; the league and nation
     * builders read them after their primary pass.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByLeagueBySecondaryPosition = new HashMap<>();
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByNationBySecondaryPosition = new HashMap<>();

    /**
     * Eleven slot positions of the current formation; slot i of every lineup uses entry i, and the
     * builders index it from 0 to 10.
     */
    private List<String> formationPositions = CollectionsKt.emptyList();
    /**
     * Formation positions without duplicates, so each index list is created and tested once per
     * player.
     */
    private List<String> distinctPositions = CollectionsKt.emptyList();

    private String formation = "";
    /**
     * User's average rating, formation rating and league count; calculateScore subtracts them, so
     * a candidate scores 0 when its three values sum to the same total as the user's.
     */
    private int userRating;
    private int chemistry;
    private int leagueCount;

    // Player positions that fit each formation slot
    private final HashMap<String, Set<String>> primaryPositionNeighbours = MapsKt.hashMapOf(
            TuplesKt.to("ST", CollectionsKt.toSet(CollectionsKt.listOf("ST", "CF"))),
            TuplesKt.to("LF", CollectionsKt.toSet(CollectionsKt.listOf("LW", "LF"))),
            TuplesKt.to("RF", CollectionsKt.toSet(CollectionsKt.listOf("RW", "RF"))),
            TuplesKt.to("LW", CollectionsKt.toSet(CollectionsKt.listOf("LW", "LM", "LF"))),
            TuplesKt.to("RW", CollectionsKt.toSet(CollectionsKt.listOf("RW", "RM", "RF"))),
            TuplesKt.to("CF", CollectionsKt.toSet(CollectionsKt.listOf("ST", "CF", "CAM"))),
            TuplesKt.to("CAM", CollectionsKt.toSet(CollectionsKt.listOf("CAM", "CF", "CM"))),
            TuplesKt.to("LM", CollectionsKt.toSet(CollectionsKt.listOf("LM", "LW"))),
            TuplesKt.to("CM", CollectionsKt.toSet(CollectionsKt.listOf("CAM", "CM", "CDM"))),
            TuplesKt.to("RM", CollectionsKt.toSet(CollectionsKt.listOf("RM", "RW"))),
            TuplesKt.to("CDM", CollectionsKt.toSet(CollectionsKt.listOf("CM", "CDM"))),
            TuplesKt.to("LWB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "LB"))),
            TuplesKt.to("LB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "LB"))),
            TuplesKt.to("RB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "RB"))),
            TuplesKt.to("RWB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "RB"))),
            TuplesKt.to("CB", CollectionsKt.toSet(CollectionsKt.listOf("CB"))),
            TuplesKt.to("GK", CollectionsKt.toSet(CollectionsKt.listOf("GK")))
    );

    // Fallback player positions for each formation slot
    private final HashMap<String, Set<String>> secondaryPositionNeighbours = MapsKt.hashMapOf(
            TuplesKt.to("ST", CollectionsKt.toSet(CollectionsKt.listOf("RF", "LF"))),
            TuplesKt.to("LF", CollectionsKt.toSet(CollectionsKt.listOf("LM", "CF", "RF", "ST"))),
            TuplesKt.to("RF", CollectionsKt.toSet(CollectionsKt.listOf("RM", "CF", "LF", "ST"))),
            TuplesKt.to("LW", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "RW"))),
            TuplesKt.to("RW", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "LW"))),
            TuplesKt.to("CF", CollectionsKt.toSet(CollectionsKt.listOf("RF", "LF"))),
            TuplesKt.to("CAM", CollectionsKt.toSet(CollectionsKt.listOf("CDM"))),
            TuplesKt.to("LM", CollectionsKt.toSet(CollectionsKt.listOf("LB", "LWB", "CM", "RM", "LF"))),
            TuplesKt.to("CM", CollectionsKt.toSet(CollectionsKt.listOf("RM", "LM"))),
            TuplesKt.to("RM", CollectionsKt.toSet(CollectionsKt.listOf("RB", "RWB", "CM", "LM", "RF"))),
            TuplesKt.to("CDM", CollectionsKt.toSet(CollectionsKt.listOf("CB", "CAM"))),
            TuplesKt.to("LWB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "LM", "LW"))),
            TuplesKt.to("LB", CollectionsKt.toSet(CollectionsKt.listOf("RB", "CB", "LM"))),
            TuplesKt.to("RB", CollectionsKt.toSet(CollectionsKt.listOf("CB", "LB", "RM"))),
            TuplesKt.to("RWB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "RM", "RW"))),
            TuplesKt.to("CB", CollectionsKt.toSet(CollectionsKt.listOf("RB", "LB", "CDM"))),
            TuplesKt.to("GK", CollectionsKt.toSet(CollectionsKt.listOf("GK")))
    );

    /**
     * Plainest candidate: legends go into their positions, then each empty slot takes the first
     * unused pool player in pool order, whatever their position; throws NoSuchElementException if
     * the pool runs out first.
     */
    private final Pair<Integer, ArrayList<Player>> buildDefaultSquad() {
        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        // fillPrimaryPositions only checks usedPlayerIds before placing legends, so the lineup and
        // the id set are both reset before it runs.
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        fillPrimaryPositions();

        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                // Rescans from the start of the pool for each slot; usedPlayerIds skips players
                // already placed, including legends placed by fillPrimaryPositions.
                for (Player it : availablePlayers) {
                    if (!usedPlayerIds.contains(it.getBaseId())) {
                        player = it;
                        break;
                    }
                }
                if (player == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
            }
        }

        int score = calculateScore();

        // Returns a copy of squad, so a later builder that changes squad in place, as
        // buildLeagueFallbackSquad does, cannot alter a result already collected.
        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * League candidate: after legends, slots are filled from the league's primary index, then its
     * secondary index, and any slot still empty takes a league player in any position before the
     * fallbacks to the whole pool.
     */
    private final Pair<Integer, ArrayList<Player>> buildLeagueSquad(int leagueId, String leagueName) {
        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        fillPrimaryPositions();

        // First pass: for each slot, the first unused league player who fits the slot's primary
        // positions; slots with no such player stay empty for the next pass.
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                // Null when no non-legend pool player belongs to this league, which leaves every
                // empty slot to the later passes.
                HashMap<String, ArrayList<Player>> byPosition = playersByLeagueByPosition.get(leagueId);
                if (byPosition != null) {
                    ArrayList<Player> candidates = byPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        Player player = null;
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                        if (player != null) {
                            squad.set(i, player);
                            usedPlayerIds.add(squad.get(i).getBaseId());
                        }
                    }
                }
            }
        }

        // The secondary pass starts only after all primary picks are made, so a player who fits
        // one slot as primary and another as secondary goes to the primary slot.
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                HashMap<String, ArrayList<Player>> byPosition = playersByLeagueBySecondaryPosition.get(leagueId);
                if (byPosition != null) {
                    ArrayList<Player> candidates = byPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        Player player = null;
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                        if (player != null) {
                            squad.set(i, player);
                            usedPlayerIds.add(squad.get(i).getBaseId());
                        }
                    }
                }
            }
        }

        // Final pass: prefer any unused player of the league, whatever their position, then the
        // global primary and secondary lists, then any unused player, throwing
        // NoSuchElementException if none remain.
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                for (Player it : availablePlayers) {
                    // Scans availablePlayers rather than the indexes, so a legend from this league
                    // can still be picked here.
                    if (it.getLeagueId() == leagueId && !usedPlayerIds.contains(it.getBaseId())) {
                        player = it;
                        break;
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersByPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
            }
        }

        // Scored on the finished lineup; unlike buildGreedySquad, this builder tries no chemistry
        // swaps.
        int score = calculateScore();

        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * Nation candidate with the same three passes as buildLeagueSquad, keyed by nation id: nation
     * primary, then nation secondary, then any player of the nation, then the global fallbacks.
     */
    private final Pair<Integer, ArrayList<Player>> buildNationSquad(int nationId, String nationName, boolean highRating) {
        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        fillPrimaryPositions();

        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                HashMap<String, ArrayList<Player>> byPosition = playersByNationByPosition.get(nationId);
                if (byPosition != null) {
                    ArrayList<Player> candidates = byPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        Player player = null;
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                        if (player != null) {
                            squad.set(i, player);
                            usedPlayerIds.add(squad.get(i).getBaseId());
                        }
                    }
                }
            }
        }

        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                HashMap<String, ArrayList<Player>> byPosition = playersByNationBySecondaryPosition.get(nationId);
                if (byPosition != null) {
                    ArrayList<Player> candidates = byPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        Player player = null;
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                        if (player != null) {
                            squad.set(i, player);
                            usedPlayerIds.add(squad.get(i).getBaseId());
                        }
                    }
                }
            }
        }

        // A slot still empty here takes the first unused player of this nation in pool order,
        // whatever their position, before the position-only fallbacks.
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                for (Player it : availablePlayers) {
                    if (it.getNationId() == nationId && !usedPlayerIds.contains(it.getBaseId())) {
                        player = it;
                        break;
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersByPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
            }
        }

        int score = calculateScore();

        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * Position-first candidate: legends, then each slot's primary, secondary or any unused player,
     * and then optimizeSwaps reorders players within position groups before scoring.
     */
    private final Pair<Integer, ArrayList<Player>> buildGreedySquad() {

        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        fillPrimaryPositions();

        fillRemainingPositions();

        // Swapping only reorders the eleven chosen players and never brings in a new one, so
        // average rating and league count stay the same and only chemistry can change the score.
        optimizeSwaps();

        int score = calculateScore();

        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * Nation candidate that spreads players across leagues: it starts from buildNationSquad's
     * lineup, clears non-legends outranked by a teammate from the same league, then refills
     * preferring unused nation players whose league is not yet in the squad.
     */
    private final Pair<Integer, ArrayList<Player>> buildLeagueFallbackSquad(int nationId, String nationName) {
        // Called for its effect on squad and usedPlayerIds; the returned pair is dropped, and the
        // copy that builder returns is not touched by the pruning below.
        buildNationSquad(nationId, nationName, false);

        // Drop non-legend players that share their league with an equal or better teammate
        for (int i = 0; i <= 10; i++) {
            if (!squad.get(i).isLegend()) {
                boolean hasBetterSameLeague = false;
                for (Player it : squad) {
                    // Ties count as better, so of two equal-rated non-legends from one league the
                    // earlier slot is cleared first, and the later player is then compared with
                    // the placeholder that replaced it; for example A 88, B 85 and C 85 from one
                    // league leave only A. Legends are never cleared, but they still cause weaker
                    // teammates from their league to be cleared.
                    if (!Intrinsics.areEqual(it.getId(), squad.get(i).getId()) && it.getLeagueId() == squad.get(i).getLeagueId() && it.getRating() >= squad.get(i).getRating()) {
                        hasBetterSameLeague = true;
                        break;
                    }
                }
                if (hasBetterSameLeague) {
                    // Freeing the base id lets the refill pick this player again if nothing
                    // preferred turns up.
                    usedPlayerIds.remove(squad.get(i).getBaseId());
                    squad.set(i, new Player());
                }
            }
        }

        ArrayList<Integer> arrayLeague = new ArrayList<>(squad.size());
        for (Player it : squad) {
            arrayLeague.add(it.getLeagueId());
        }

        // League ids left after pruning, placeholders included; the refill prefers players from
        // leagues outside this set.
        HashSet<Integer> leagueIds = CollectionsKt.toHashSet(arrayLeague);

        // Refill order for each slot: nation primary from a new league, nation primary from any
        // league, nation secondary from a new league, nation secondary from any league, any nation
        // player, global primary, global secondary, then any unused player, throwing when the pool
        // is exhausted.
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                HashMap<String, ArrayList<Player>> byPosition = playersByNationByPosition.get(nationId);
                if (byPosition != null) {
                    ArrayList<Player> candidates = byPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId()) && !leagueIds.contains(it.getLeagueId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    // Repeats the nation primary lookup without the new-league test, so
                    // nationality outranks spreading across leagues.
                    HashMap<String, ArrayList<Player>> byPositionAgain = playersByNationByPosition.get(nationId);
                    ArrayList<Player> candidates;
                    if (byPositionAgain != null && (candidates = byPositionAgain.get(formationPositions.get(i))) != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    HashMap<String, ArrayList<Player>> bySecondaryPosition = playersByNationBySecondaryPosition.get(nationId);
                    if (bySecondaryPosition != null) {
                        ArrayList<Player> candidates = bySecondaryPosition.get(formationPositions.get(i));
                        if (candidates != null) {
                            for (Player it : candidates) {
                                if (!usedPlayerIds.contains(it.getBaseId()) && !leagueIds.contains(it.getLeagueId())) {
                                    player = it;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (player == null) {
                    HashMap<String, ArrayList<Player>> bySecondaryPosition = playersByNationBySecondaryPosition.get(nationId);
                    if (bySecondaryPosition != null) {
                        ArrayList<Player> candidates = bySecondaryPosition.get(formationPositions.get(i));
                        if (candidates != null) {
                            for (Player it : candidates) {
                                if (!usedPlayerIds.contains(it.getBaseId())) {
                                    player = it;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached only when neither nation index has an unused fit; takes the first unused
                // player of the nation in any position, legends included.
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (it.getNationId() == nationId && !usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersByPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
                // Recording the new league steers later slots toward yet another league.
                leagueIds.add(squad.get(i).getLeagueId());
            }
        }

        int score = calculateScore();

        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * Position candidate with league spread: the same legend and position fill as buildGreedySquad
     * but without swaps, then the same same-league pruning as buildLeagueFallbackSquad, refilled
     * from the global indexes with a preference for leagues not yet present.
     */
    private final Pair<Integer, ArrayList<Player>> buildPositionSquad() {

        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        fillPrimaryPositions();

        fillRemainingPositions();

        // Drop non-legend players that share their league with an equal or better teammate
        for (int i = 0; i <= 10; i++) {
            if (!squad.get(i).isLegend()) {
                boolean hasBetterSameLeague = false;
                for (Player it : squad) {
                    if (!Intrinsics.areEqual(it.getId(), squad.get(i).getId()) && it.getLeagueId() == squad.get(i).getLeagueId() && it.getRating() >= squad.get(i).getRating()) {
                        hasBetterSameLeague = true;
                        break;
                    }
                }
                if (hasBetterSameLeague) {
                    usedPlayerIds.remove(squad.get(i).getBaseId());
                    squad.set(i, new Player());
                }
            }
        }


        ArrayList<Integer> arrayLeague = new ArrayList<>(squad.size());
        for (Player it : squad) {
            arrayLeague.add(it.getLeagueId());
        }

        HashSet<Integer> leagueIds = CollectionsKt.toHashSet(arrayLeague);

        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                // Refill order: primary fit from a new league, secondary fit from a new league,
                // primary fit from any league, secondary fit from any league, then any unused
                // player; so a secondary fit from a new league outranks a primary fit from a
                // league already present.
                ArrayList<Player> primaryCandidates = playersByPosition.get(formationPositions.get(i));
                if (primaryCandidates != null) {
                    for (Player it : primaryCandidates) {
                        if (!usedPlayerIds.contains(it.getBaseId()) && !leagueIds.contains(it.getLeagueId())) {
                            player = it;
                            break;
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId()) && !leagueIds.contains(it.getLeagueId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersByPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
                // Adding the league as each slot is filled keeps two refilled slots from taking
                // the same new league when other leagues can supply a fit.
                leagueIds.add(squad.get(i).getLeagueId());
            }
        }

        int score = calculateScore();

        return new Pair<>(score, new ArrayList<>(squad));
    }

    /**
     * Puts legends in first: for each slot in order, the first unused legend whose own position is
     * in the slot's primary neighbour set, so a legend who fits two slots lands in the lower
     * index. Every formation position must be a key of primaryPositionNeighbours; a missing key
     * makes get return null and the contains call throw.
     */
    private final void fillPrimaryPositions() {
        for (int i = 0; i <= 10; i++) {
            for (Player p : legendPlayers) {
                if (primaryPositionNeighbours.get(formationPositions.get(i)).contains(p.getPosition()) && !usedPlayerIds.contains(p.getBaseId())) {
                    // Overwrites the slot without checking that it is empty; each caller runs this
                    // right after resetting squad.
                    squad.set(i, p);
                    usedPlayerIds.add(squad.get(i).getBaseId());
                    break;
                }
            }
        }
    }

    /**
     * Fills each empty slot from the slot's primary list, then its secondary list, then the first
     * unused pool player; throws NoSuchElementException only when the base id of every pool player
     * is already used.
     */
    private final void fillRemainingPositions() {
        for (int i = 0; i <= 10; i++) {
            if (squad.get(i).isEmpty()) {
                Player player = null;
                // The lists keep pool order and hold only non-legends, so the first unused entry
                // is the earliest fitting non-legend in availablePlayers.
                ArrayList<Player> primaryCandidates = playersByPosition.get(formationPositions.get(i));
                if (primaryCandidates != null) {
                    for (Player it : primaryCandidates) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> candidates = playersBySecondaryPosition.get(formationPositions.get(i));
                    if (candidates != null) {
                        for (Player it : candidates) {
                            if (!usedPlayerIds.contains(it.getBaseId())) {
                                player = it;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player it : availablePlayers) {
                        if (!usedPlayerIds.contains(it.getBaseId())) {
                            player = it;
                            break;
                        }
                    }
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                squad.set(i, player);
                usedPlayerIds.add(squad.get(i).getBaseId());
            }
        }
    }

    /**
     * Groups slots whose positions can stand in for each other, tries swapping every ordered pair
     * within each group, and keeps the arrangement with the highest chemistry seen; a group of
     * three slots costs six swaps and six chemistry calculations.
     */
    private final void optimizeSwaps() {

        // Tries swapping players between slots of compatible positions to raise chemistry

        int maxChem = calculateChemistry();

        // No swaps are tried when the current lineup's chemistry is already 100.
        if (maxChem == 100) return;

        Set<String> coveredPos = new HashSet<>();

        ArrayList<ArrayList<Integer>> positionsCombinations = new ArrayList<>();

        // A group starts from each slot whose position is not yet covered and takes every slot
        // whose position is in that slot's primary neighbour set; for example slots CM, CM and CDM
        // form one group of three under CM, and CDM is then covered, so no separate CDM group
        // starts.
        for (int i = 0; i <= 10; i++) {
            if (!coveredPos.contains(formationPositions.get(i))) {

                Integer[] allPossIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

                ArrayList<Integer> positionsToSwap = new ArrayList<>();
                for (Integer idx : allPossIndexes) {
                    if (primaryPositionNeighbours.get(formationPositions.get(i)).contains(formationPositions.get(idx))) {
                        positionsToSwap.add(idx);
                    }
                }

                // Each primary neighbour set contains its own key, so slot i is always in its own
                // list; a list of size 1 has nothing to swap with.
                if (positionsToSwap.size() > 1) {
                    positionsCombinations.add(positionsToSwap);
                }

                for (int idx : positionsToSwap) {
                    coveredPos.add(formationPositions.get(idx));
                }
            }
        }

        // The best order is recorded by player id rather than by position in the list, so it can
        // be rebuilt after the trial swaps have moved players around.
        ArrayList<String> bestArrangementsIds = new ArrayList<>();
        for (Player it : squad) {
            bestArrangementsIds.add(it.getId());
        }

        for (ArrayList<Integer> combination : positionsCombinations) {
            for (int i1 : combination) {
                for (int i2 : combination) {
                    if (i1 == i2) continue;
                    // Trial swaps are not undone, so each trial works on the order left by the one
                    // before; the best order seen is restored after the loops.
                    Collections.swap(squad, i1, i2);
                    int curChem = calculateChemistry();
                    // Strictly greater, so an equal chemistry keeps the order recorded earlier.
                    if (curChem > maxChem) {
                        bestArrangementsIds.clear();
                        for (Player it : squad) {
                            bestArrangementsIds.add(it.getId());
                        }
                        maxChem = curChem;
                    }
                }
            }
        }

        // Snapshot of the players after all trial swaps; the recorded ids are looked up in it to
        // rebuild squad in the best order.
        ArrayList<Player> currentSquad = new ArrayList<>(squad);

        for (int i = 0; i <= 10; i++) {
            Player player = null;
            for (Player it : currentSquad) {
                // Matches on id and takes the first match, so if two starters shared an id both
                // slots would get the same player.
                if (Intrinsics.areEqual(it.getId(), bestArrangementsIds.get(i))) {
                    player = it;
                    break;
                }
            }
            if (player == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            squad.set(i, player);
        }
    }

    /**
     * Delegates to the coins helper with the current formation; it reads the working squad, so
     * during optimizeSwaps it sees each trial order.
     */
    private final int calculateChemistry() {
        return MyApplication.Companion.getCoinsHelper().calculateSquadChemistry(squad, formation);
    }

    // Score of the current squad relative to the user's squad
    private final int calculateScore() {
        // Sum of three differences from the user's squad; for example an AI average of 85,
        // chemistry 90 and 4 leagues against the user's 83, 95 and 3 gives 2 - 5 + 1 = -2, so more
        // leagues raise the score.
        return PlayerListUtils.averageRatingInt(squad) + calculateChemistry() + PlayerListUtils.countLeagues(squad) - userRating - chemistry - leagueCount;
    }

    /**
     * Entry point: rebuilds every index from the pool, builds fourteen candidate lineups, selects
     * one, then writes it and the bench into the online draft fragment's Right2 cards and its
     * player, opponent, league and nation fields.
     */
    public final void generateSquad(ArrayList<Player> availablePlayers, String formation, ArrayList<Player> usersPlayers) {
        this.availablePlayers = availablePlayers;
        this.formation = formation;

        // Reset along with every index below, so nothing from an earlier call's pool carries over.
        legendPlayers = new ArrayList<>();

        ArrayList<Player> emptySquad = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            emptySquad.add(new Player());
        }
        squad = ListUtilsKt.toArrayList(emptySquad);

        usedPlayerIds = new HashSet<>();

        // Looks up the formation's slot positions; formation must be a key of that map, or the
        // later lookups fail on null.
        formationPositions = MyApplication.Companion.getCoinsHelper().getFormations().get(formation);
        distinctPositions = CollectionsKt.toList(CollectionsKt.toSet(formationPositions));
        playersByPosition = new HashMap<>();
        playersByLeagueByPosition = new HashMap<>();
        playersByNationByPosition = new HashMap<>();
        playersBySecondaryPosition = new HashMap<>();
        playersByLeagueBySecondaryPosition = new HashMap<>();
        playersByNationBySecondaryPosition = new HashMap<>();

        // Baseline taken from the user's players; the user's chemistry comes from formationRating,
        // while the AI side uses calculateSquadChemistry.
        userRating = PlayerListUtils.averageRatingInt(usersPlayers);
        chemistry = PlayerListUtils.formationRating(usersPlayers, formation);
        leagueCount = PlayerListUtils.countLeagues(usersPlayers);

        // One pass over the pool builds all six indexes; legends go only to legendPlayers and are
        // left out of every index.
        for (Player player : this.availablePlayers) {
            if (player.isLegend()) {
                legendPlayers.add(player);
                continue;
            }

            // Buckets are created only for leagues and nations seen among non-legends; the
            // builders' null checks cover ids that have none.
            if (playersByLeagueByPosition.get(player.getLeagueId()) == null) {
                playersByLeagueByPosition.put(player.getLeagueId(), new HashMap<>());
            }
            if (playersByNationByPosition.get(player.getNationId()) == null) {
                playersByNationByPosition.put(player.getNationId(), new HashMap<>());
            }
            if (playersByLeagueBySecondaryPosition.get(player.getLeagueId()) == null) {
                playersByLeagueBySecondaryPosition.put(player.getLeagueId(), new HashMap<>());
            }
            if (playersByNationBySecondaryPosition.get(player.getNationId()) == null) {
                playersByNationBySecondaryPosition.put(player.getNationId(), new HashMap<>());
            }

            // Each player is tested against every distinct slot position and can land in several
            // lists; a CAM player, for example, is a primary fit for CF, CAM and CM slots.
            for (String position2 : distinctPositions) {
                if (playersByPosition.get(position2) == null) {
                    playersByPosition.put(position2, new ArrayList<>());
                }
                if (playersBySecondaryPosition.get(position2) == null) {
                    playersBySecondaryPosition.put(position2, new ArrayList<>());
                }

                // Empty lists are created for each distinct position even when the player matches
                // none, so a known league or nation never gives a null list for a formation
                // position.
                if (playersByLeagueByPosition.get(player.getLeagueId()).get(position2) == null) {
                    playersByLeagueByPosition.get(player.getLeagueId()).put(position2, new ArrayList<>());
                }
                if (playersByNationByPosition.get(player.getNationId()).get(position2) == null) {
                    playersByNationByPosition.get(player.getNationId()).put(position2, new ArrayList<>());
                }
                if (playersByLeagueBySecondaryPosition.get(player.getLeagueId()).get(position2) == null) {
                    playersByLeagueBySecondaryPosition.get(player.getLeagueId()).put(position2, new ArrayList<>());
                }
                if (playersByNationBySecondaryPosition.get(player.getNationId()).get(position2) == null) {
                    playersByNationBySecondaryPosition.get(player.getNationId()).put(position2, new ArrayList<>());
                }

                // The primary and secondary tests are independent; a GK player is added to both GK
                // lists, since GK appears in both neighbour sets.
                if (primaryPositionNeighbours.get(position2).contains(player.getPosition())) {
                    playersByPosition.get(position2).add(player);
                    playersByLeagueByPosition.get(player.getLeagueId()).get(position2).add(player);
                    playersByNationByPosition.get(player.getNationId()).get(position2).add(player);
                }

                if (secondaryPositionNeighbours.get(position2).contains(player.getPosition())) {
                    playersBySecondaryPosition.get(position2).add(player);
                    playersByLeagueBySecondaryPosition.get(player.getLeagueId()).get(position2).add(player);
                    playersByNationBySecondaryPosition.get(player.getNationId()).get(position2).add(player);
                }
            }
        }


        Log.i("blah", "User's rating = " + userRating + ", chemistry = " + chemistry + ", leagues = " + leagueCount);

        // Fourteen candidates in a fixed order; since the top score is collected from all of them
        // and ties are broken at random, the order does not affect which one wins.
        ArrayList<Pair<Integer, ArrayList<Player>>> allSquads = new ArrayList<>();

        allSquads.add(buildDefaultSquad());
        allSquads.add(buildGreedySquad());
        allSquads.add(buildPositionSquad());
        allSquads.add(buildLeagueSquad(13, "ENGLISH LEAGUE"));
        allSquads.add(buildLeagueSquad(53, "LA LIGA"));
        allSquads.add(buildLeagueSquad(19, "GERMAN LEAGUE"));
        allSquads.add(buildLeagueSquad(31, "SERIE A"));
        allSquads.add(buildLeagueSquad(16, "LIGUE 1"));
        allSquads.add(buildNationSquad(45, "SPAIN", true));
        allSquads.add(buildNationSquad(18, "FRANCE", true));
        allSquads.add(buildNationSquad(54, "BRAZIL", true));
        allSquads.add(buildLeagueFallbackSquad(45, "SPAIN"));
        allSquads.add(buildLeagueFallbackSquad(18, "FRANCE"));
        allSquads.add(buildLeagueFallbackSquad(54, "BRAZIL"));


        int randInt = IntUtilsKt.randomInt(1, 100);

        if (randInt <= 100) {
            Iterator<Pair<Integer, ArrayList<Player>>> iterator = allSquads.iterator();
            // Linear scan for the highest score; allSquads always holds fourteen entries, so
            // maxSquad is non-null afterward.
            Pair<Integer, ArrayList<Player>> maxSquad = null;
            if (iterator.hasNext()) {
                maxSquad = iterator.next();
                int maxValue = maxSquad.getFirst();
                while (iterator.hasNext()) {
                    Pair<Integer, ArrayList<Player>> next = iterator.next();
                    int value = next.getFirst();
                    if (maxValue < value) {
                        maxSquad = next;
                        maxValue = value;
                    }
                }
            }
            int maxScore = maxSquad.getFirst();

            Log.i("blah", "Max Score = " + maxScore);

            // Collects every candidate with the top score; identical lineups from different
            // builders are each counted, so a lineup that two builders produce is twice as likely
            // to be picked.
            ArrayList<Pair<Integer, ArrayList<Player>>> maxScoreSquads = new ArrayList<>();

            for (Pair<Integer, ArrayList<Player>> s : allSquads) {
                if (s.getFirst() == maxScore) {
                    maxScoreSquads.add(s);
                }
            }
            // Uniform random pick among the tied candidates, using Kotlin's default Random.
            aiSquad = CollectionsKt.random(maxScoreSquads, Random.Default).getSecond();

        } else {
            Log.i("blah", "Choosing random AI squad");
            aiSquad = CollectionsKt.random(allSquads, Random.Default).getSecond();
        }

        // The bench excludes players by id, not base id, so another card of a starter's base
        // player can still appear among the substitutes.
        ArrayList<String> aiSquadIds = new ArrayList<>(aiSquad.size());
        for (Player it : aiSquad) {
            aiSquadIds.add(it.getId());
        }

        Set<String> aiSquadIdSets = CollectionsKt.toSet(aiSquadIds);

        ArrayList<Player> remainingPlayers = new ArrayList<>();
        for (Player it : availablePlayers) {
            if (!aiSquadIdSets.contains(it.getId())) {
                remainingPlayers.add(it);
            }
        }
        // The loop below reads the first twelve entries, so at least twelve pool players must
        // remain outside the starting eleven or the get call fails.
        substitutes = CollectionUtilsKt.sortedByRating(remainingPlayers);


        // Slot i of aiSquad goes to the i-th position card, matching the formation order the
        // builders used.
        for (int i = 0; i <= 10; i++) {
            MainActivity.accessor.getOnlineDraftFragment().getCardsWithPossRight2().get(i).getCard().set(aiSquad.get(i));
        }

        // Cards 11 to 22 of cardsRight2 form the bench; substitute i - 11 goes to card i in sorted
        // order.
        for (int i = 11; i <= 22; i++) {
            MainActivity.accessor.getOnlineDraftFragment().getCardsRight2().get(i).set(substitutes.get(i - 11));
        }

        // Chemistry links and squad rating are refreshed after both loops, so they read the final
        // starters and bench.
        MyApplication.Companion.getCoinsHelper().refreshChemistry(MainActivity.accessor.getOnlineDraftFragment().getCardsWithPossRight2(), (ViewGroup) MainActivity.accessor.getOnlineDraftFragment().getLinksAreaRight2());

        MyApplication.Companion.getRewardsHelper().updateRatingForSquad(MainActivity.accessor.getOnlineDraftFragment().getCardsRight2(), true);


        OnlineDraftFragment playersFragment = MainActivity.accessor.getOnlineDraftFragment();
        // Players are read back from the cards rather than from aiSquad, so the fragment holds
        // what the cards display.
        ArrayList<Player> squadCardPlayers = new ArrayList<>();
        for (CardWithPosition it : MainActivity.accessor.getOnlineDraftFragment().getCardsWithPossRight2()) {
            squadCardPlayers.add(it.getCard().getPlayer());
        }
        // setPlayers runs before the league and nation loops below because those loops read
        // getPlayers.
        playersFragment.setPlayers(squadCardPlayers);

        OnlineDraftFragment substitutesFragment = MainActivity.accessor.getOnlineDraftFragment();
        ArrayList<Player> substituteCardPlayers = new ArrayList<>();
        // subList(11, 23) covers the same twelve bench cards filled above.
        for (CardSmall it : MainActivity.accessor.getOnlineDraftFragment().getCardsRight2().subList(11, 23)) {
            substituteCardPlayers.add(it.getPlayer());
        }
        substitutesFragment.setOpponentPlayers(substituteCardPlayers);


        OnlineDraftFragment leaguesFragment = MainActivity.accessor.getOnlineDraftFragment();
        // Empty placeholders are skipped, so they add no league id to the set.
        ArrayList<Integer> squadLeagueIds = new ArrayList<>();
        for (Player it : MainActivity.accessor.getOnlineDraftFragment().getPlayers()) {
            if (!it.isEmpty()) {
                squadLeagueIds.add(it.getLeagueId());
            }
        }
        leaguesFragment.setLeagueIds(CollectionsKt.toSet(squadLeagueIds));


        OnlineDraftFragment nationsFragment = MainActivity.accessor.getOnlineDraftFragment();
        ArrayList<Integer> squadNationIds = new ArrayList<>();
        // Same read of getPlayers as for leagues, collecting nation ids from the non-empty
        // starters only.
        for (Player it : MainActivity.accessor.getOnlineDraftFragment().getPlayers()) {
            if (!it.isEmpty()) {
                squadNationIds.add(it.getNationId());
            }
        }
        nationsFragment.setNationIds(CollectionsKt.toSet(squadNationIds));
    }
}
