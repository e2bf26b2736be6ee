/*
 * Builds an 11-player opponent squad for a named formation from a pool of cards, then returns one
 * of several candidate squads. generateSquad must run first. It stores the pool and the formation,
 * computes the user's rating, chemistry and league count, and sorts the non-legend cards into
 * lists per slot label, some of them nested by league or nation id, using the primary and fallback
 * position tables. It then runs fourteen fill strategies one after another on the shared squad and
 * usedBaseIds fields. Each strategy resets those fields, places legends first, fills the remaining
 * slots from the position lists or the whole pool, and pairs calculateScore's result with a copy
 * of the squad. The final pick is either a random top-scoring candidate or any candidate at
 * random.
 */
package com.synotor.pacybitsfut20.conditions;

import android.util.Log;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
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
 * Every field below holds state for one generateSquad call and is read or overwritten by the fill
 * methods, so two overlapping calls on one instance would overwrite each other's squad and base id
 * set.
 */
public final class SquadBuilder {
    /**
     * Whole pool passed to generateSquad, legends included; the last-resort scans walk it in its
     * given order, so they can pick a legend or a card of any position.
     */
    private ArrayList<Player> availablePlayers = new ArrayList();
    /**
     * Legend cards from the pool. They are kept out of every position list and reach a squad only
     * through assignExactPositions or a whole-pool scan.
     */
    private ArrayList<Player> legendPlayers = new ArrayList();
    /**
     * Working squad of exactly 11 slots, indexed like formationPositions. Unfilled slots hold a
     * new Player() and are found with isEmpty(). Every strategy rebuilds it, which is why each one
     * returns a copy rather than this list.
     */
    private ArrayList<Player> squad = new ArrayList();
    /**
     * Base ids already placed in the current squad. Every candidate scan skips cards whose base id
     * is here, which keeps two cards with one base id out of the same squad; pruning removes an id
     * to make that card's base usable again.
     */
    private HashSet<Integer> usedBaseIds = new HashSet();
    /**
     * Non-legend cards whose position is in the primary set of a slot label, keyed by each
     * distinct label of the formation. A card can sit under several labels; for example, a CAM
     * card is listed under CF, CAM and CM when those labels are present.
     */
    private HashMap<String, ArrayList<Player>> playersByPosition = new HashMap();
    /**
     * The same primary lists, split first by league id; a league entry gets a list, possibly
     * empty, for every distinct slot label as soon as any of its cards is indexed.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByLeagueByPosition = new HashMap();
    /**
     * Primary lists split first by nation id, built the same way as the league version.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByNationByPosition = new HashMap();
    /**
     * Non-legend cards whose position is in the fallback set of a slot label, tried after the
     * primary list for that label.
     */
    private HashMap<String, ArrayList<Player>> secondaryPlayersByPosition = new HashMap();
    /**
     * Fallback lists split by league id, then by slot label.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByLeagueBySecondaryPosition = new HashMap();
    /**
     * Fallback lists split by nation id, then by slot label.
     */
    private HashMap<Integer, HashMap<String, ArrayList<Player>>> playersByNationBySecondaryPosition = new HashMap();
    /**
     * Position label of each of the 11 slots, taken from the formation table; squad index i is
     * always filled for formationPositions.get(i).
     */
    private List<String> formationPositions = CollectionsKt.emptyList();
    /**
     * formationPositions without repeats, so each card is indexed only once per label even when a
     * label such as CB occurs in several slots.
     */
    private List<String> distinctPositions = CollectionsKt.emptyList();
    /**
     * Formation name handed to the chemistry calculation.
     */
    private String formation = "";
    // Card positions accepted as a natural fit for each formation slot
    private final HashMap<String, Set<String>> primaryPositionMap = MapsKt.hashMapOf(TuplesKt.to("ST", CollectionsKt.toSet(CollectionsKt.listOf("ST", "CF"))), TuplesKt.to("LF", CollectionsKt.toSet(CollectionsKt.listOf("LW", "LF"))), TuplesKt.to("RF", CollectionsKt.toSet(CollectionsKt.listOf("RW", "RF"))), TuplesKt.to("LW", CollectionsKt.toSet(CollectionsKt.listOf("LW", "LM", "LF"))), TuplesKt.to("RW", CollectionsKt.toSet(CollectionsKt.listOf("RW", "RM", "RF"))), TuplesKt.to("CF", CollectionsKt.toSet(CollectionsKt.listOf("ST", "CF", "CAM"))), TuplesKt.to("CAM", CollectionsKt.toSet(CollectionsKt.listOf("CAM", "CF", "CM"))), TuplesKt.to("LM", CollectionsKt.toSet(CollectionsKt.listOf("LM", "LW"))), TuplesKt.to("CM", CollectionsKt.toSet(CollectionsKt.listOf("CAM", "CM", "CDM"))), TuplesKt.to("RM", CollectionsKt.toSet(CollectionsKt.listOf("RM", "RW"))), TuplesKt.to("CDM", CollectionsKt.toSet(CollectionsKt.listOf("CM", "CDM"))), TuplesKt.to("LWB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "LB"))), TuplesKt.to("LB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "LB"))), TuplesKt.to("RB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "RB"))), TuplesKt.to("RWB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "RB"))), TuplesKt.to("CB", CollectionsKt.toSet(CollectionsKt.listOf("CB"))), TuplesKt.to("GK", CollectionsKt.toSet(CollectionsKt.listOf("GK"))));
    // Card positions used as a fallback for each formation slot
    private final HashMap<String, Set<String>> secondaryPositionMap = MapsKt.hashMapOf(TuplesKt.to("ST", CollectionsKt.toSet(CollectionsKt.listOf("RF", "LF"))), TuplesKt.to("LF", CollectionsKt.toSet(CollectionsKt.listOf("LM", "CF", "RF", "ST"))), TuplesKt.to("RF", CollectionsKt.toSet(CollectionsKt.listOf("RM", "CF", "LF", "ST"))), TuplesKt.to("LW", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "RW"))), TuplesKt.to("RW", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "LW"))), TuplesKt.to("CF", CollectionsKt.toSet(CollectionsKt.listOf("RF", "LF"))), TuplesKt.to("CAM", CollectionsKt.toSet(CollectionsKt.listOf("CDM"))), TuplesKt.to("LM", CollectionsKt.toSet(CollectionsKt.listOf("LB", "LWB", "CM", "RM", "LF"))), TuplesKt.to("CM", CollectionsKt.toSet(CollectionsKt.listOf("RM", "LM"))), TuplesKt.to("RM", CollectionsKt.toSet(CollectionsKt.listOf("RB", "RWB", "CM", "LM", "RF"))), TuplesKt.to("CDM", CollectionsKt.toSet(CollectionsKt.listOf("CB", "CAM"))), TuplesKt.to("LWB", CollectionsKt.toSet(CollectionsKt.listOf("RWB", "LM", "LW"))), TuplesKt.to("LB", CollectionsKt.toSet(CollectionsKt.listOf("RB", "CB", "LM"))), TuplesKt.to("RB", CollectionsKt.toSet(CollectionsKt.listOf("CB", "LB", "RM"))), TuplesKt.to("RWB", CollectionsKt.toSet(CollectionsKt.listOf("LWB", "RM", "RW"))), TuplesKt.to("CB", CollectionsKt.toSet(CollectionsKt.listOf("RB", "LB", "CDM"))), TuplesKt.to("GK", CollectionsKt.toSet(CollectionsKt.listOf("GK"))));
    /**
     * These three user figures come from the user's own players in generateSquad, and
     * calculateScore measures each candidate squad against them.
     */
    private int userRating;
    private int userChemistry;
    private int userLeagues;

    /**
     * Builds a squad around one league. After legends are placed, each empty slot, in slot order,
     * takes the first unused card from this cascade: league primary list, league fallback list,
     * any card of the league from the whole pool, primary list of any league, fallback list of any
     * league, then any unused card. Because slots are filled one by one, an early slot can take a
     * card that would have fitted a later slot better.
     */
    private final Pair<Integer, ArrayList<Player>> fillFromLeague(int leagueId, String formationName) throws Throwable {
        // Eleven placeholder slots and an empty base id set throw away whatever the previous
        // strategy left in the shared fields.
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        assignExactPositions();
        for (int index = 0; index <= 10; index++) {
            // Slots that already hold a legend are skipped.
            if (this.squad.get(index).isEmpty()) {
                Player player = null;
                // The outer lookup is null when no non-legend card has this league id; the step is
                // then skipped and the cascade moves on.
                HashMap<String, ArrayList<Player>> hashMap = this.playersByLeagueByPosition.get(Integer.valueOf(leagueId));
                if (hashMap != null) {
                    ArrayList<Player> arrayList = hashMap.get(this.formationPositions.get(index));
                    if (arrayList != null) {
                        for (Player candidate : arrayList) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                // Fallback-position cards of the same league come before any card from another
                // league.
                if (player == null) {
                    HashMap<String, ArrayList<Player>> hashMap2 = this.playersByLeagueBySecondaryPosition.get(Integer.valueOf(leagueId));
                    if (hashMap2 != null) {
                        ArrayList<Player> arrayList2 = hashMap2.get(this.formationPositions.get(index));
                        if (arrayList2 != null) {
                            for (Player candidate : arrayList2) {
                                if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                    player = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
                // This step ignores position and takes the first pool card of the league, which
                // can be a legend that assignExactPositions did not place.
                if (player == null) {
                    for (Player candidate : this.availablePlayers) {
                        if (candidate.getLeagueId() == leagueId && !this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                            player = candidate;
                            break;
                        }
                    }
                }
                // From here on the league is ignored and only positional fit across the whole pool
                // counts.
                if (player == null) {
                    ArrayList<Player> arrayList3 = this.playersByPosition.get(this.formationPositions.get(index));
                    if (arrayList3 != null) {
                        for (Player candidate : arrayList3) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player != null) {
                    this.squad.set(index, player);
                } else {
                    // Reached only when every league step and the any-league primary step found
                    // nothing.
                    ArrayList<Player> secondaryPlayers = this.secondaryPlayersByPosition.get(this.formationPositions.get(index));
                    if (secondaryPlayers != null) {
                        for (Player candidate : secondaryPlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                    if (player == null) {
                        for (Player candidate : this.availablePlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                        // If the pool has fewer unused cards than empty slots, a
                        // NoSuchElementException is thrown here, and generateSquad does not catch
                        // it.
                        if (player == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    this.squad.set(index, player);
                }
                // The base id is recorded after either branch, so later slots in this loop cannot
                // reuse the card.
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index).getBaseId()));
            }
        }
        // The score is taken from the working squad, and a copy goes into the Pair because the
        // next strategy resets this.squad.
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    /**
     * Fills in three full passes over the slots: first every empty slot from the nation's primary
     * list, then the slots still empty from the nation's fallback list, then the rest through a
     * wider cascade. Whole passes let each slot get a natural-fit nation card before any slot
     * takes a fallback fit, so slot 2 cannot use a card as a fallback fit while slot 9 still needs
     * it as a natural fit.
     */
    private final Pair<Integer, ArrayList<Player>> fillFromNation(int nationId, String formationName, boolean forceNational) throws Throwable {
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        assignExactPositions();
        // First pass: a slot is filled only if the nation's primary list for its label has an
        // unused card; other slots stay empty.
        for (int index = 0; index <= 10; index++) {
            if (this.squad.get(index).isEmpty()) {
                Player player2 = null;
                HashMap<String, ArrayList<Player>> nationPlayers = this.playersByNationByPosition.get(Integer.valueOf(nationId));
                if (nationPlayers != null) {
                    ArrayList<Player> arrayList = nationPlayers.get(this.formationPositions.get(index));
                    if (arrayList != null) {
                        for (Player candidate : arrayList) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player2 = candidate;
                                break;
                            }
                        }
                        if (player2 != null) {
                            this.squad.set(index, player2);
                            this.usedBaseIds.add(Integer.valueOf(this.squad.get(index).getBaseId()));
                        }
                    }
                }
            }
        }
        // The second pass sees the base ids taken by the first, so fallback fits never take a card
        // that is already placed.
        for (int index2 = 0; index2 <= 10; index2++) {
            if (this.squad.get(index2).isEmpty()) {
                Player player = null;
                HashMap<String, ArrayList<Player>> hashMap = this.playersByNationBySecondaryPosition.get(Integer.valueOf(nationId));
                if (hashMap != null) {
                    ArrayList<Player> arrayList2 = hashMap.get(this.formationPositions.get(index2));
                    if (arrayList2 != null) {
                        for (Player candidate : arrayList2) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                        if (player != null) {
                            this.squad.set(index2, player);
                            this.usedBaseIds.add(Integer.valueOf(this.squad.get(index2).getBaseId()));
                        }
                    }
                }
            }
        }
        // Third pass: any unused card of the nation, in any position, comes before
        // position-fitting cards of other nations; after that come the primary list, the fallback
        // list and the whole pool.
        for (int index3 = 0; index3 <= 10; index3++) {
            if (this.squad.get(index3).isEmpty()) {
                Player player = null;
                for (Player candidate : this.availablePlayers) {
                    if (candidate.getNationId() == nationId && !this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                        player = candidate;
                        break;
                    }
                }
                if (player == null) {
                    ArrayList<Player> arrayList3 = this.playersByPosition.get(this.formationPositions.get(index3));
                    if (arrayList3 != null) {
                        for (Player candidate : arrayList3) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> arrayList4 = this.secondaryPlayersByPosition.get(this.formationPositions.get(index3));
                    if (arrayList4 != null) {
                        for (Player candidate : arrayList4) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    for (Player candidate : this.availablePlayers) {
                        if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                            player = candidate;
                            break;
                        }
                    }
                    // Throws when the pool is exhausted, the same as in the other strategies.
                    if (player == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                this.squad.set(index3, player);
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index3).getBaseId()));
            }
        }
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    /**
     * When the bit with value 4 is set in mask, forceNational becomes true before the call is
     * passed on; the calls in generateSquad pass mask 4 together with false, so they end up with
     * true.
     */
    static Pair fillFromNation$default(SquadBuilder squadBuilder, int nationId, String formationName, boolean forceNational, int mask, Object marker) throws Throwable {
        if ((mask & 4) != 0) {
            forceNational = true;
        }
        return squadBuilder.fillFromNation(nationId, formationName, forceNational);
    }

    /**
     * After legends are placed, each empty slot takes the first unused card in availablePlayers
     * order, with no check on position, so the result follows the order of the pool.
     */
    private final Pair<Integer, ArrayList<Player>> fillRandom() throws Throwable {
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        assignExactPositions();
        for (int index = 0; index <= 10; index++) {
            if (this.squad.get(index).isEmpty()) {
                Player player = null;
                for (Player candidate : this.availablePlayers) {
                    if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                        player = candidate;
                        break;
                    }
                }
                if (player == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                this.squad.set(index, player);
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index).getBaseId()));
            }
        }
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    /**
     * Starts from the fillFromNation squad, empties slots whose league is already held by an equal
     * or higher rated card, then refills the gaps and prefers leagues not yet in the squad. This
     * changes the league count that calculateScore compares.
     */
    private final Pair<Integer, ArrayList<Player>> fillNationMixed(int nationId, String formationName) throws Throwable {
        // The returned Pair is discarded; only the squad and usedBaseIds left in the fields are
        // used afterwards.
        fillFromNation(nationId, formationName, false);
        // Drop non-legend players that share a league with another player rated at least as high
        for (int index = 0; index <= 10; index++) {
            // Legends are never removed, but they still count as the other card. Example: an 86 at
            // slot 2 and an 84 at slot 5 from one league; slot 2 stays because 84 < 86, and slot 5
            // is emptied because 86 >= 84, with its base id freed.
            if (!this.squad.get(index).isLegend()) {
                boolean betterPlayerWithSameLeague = false;
                for (Player other : this.squad) {
                    // The id comparison skips the card itself; because the test is >=, two cards
                    // with equal ratings also count as a clash.
                    if (!Intrinsics.areEqual((Object) other.getId(), (Object) this.squad.get(index).getId()) && other.getLeagueId() == this.squad.get(index).getLeagueId() && other.getRating() >= this.squad.get(index).getRating()) {
                        betterPlayerWithSameLeague = true;
                        break;
                    }
                }
                if (betterPlayerWithSameLeague) {
                    this.usedBaseIds.remove(Integer.valueOf(this.squad.get(index).getBaseId()));
                    this.squad.set(index, new Player());
                }
            }
        }
        // The set of leagues to avoid is built from all 11 slots, including the ones just emptied.
        ArrayList<Integer> leagueIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.squad, 10));
        for (Player squadPlayer : this.squad) {
            leagueIds.add(Integer.valueOf(squadPlayer.getLeagueId()));
        }
        HashSet<Integer> leaguesUsedHashSet = CollectionsKt.toHashSet(leagueIds);
        // Each empty slot tries, in order: nation primary in an unused league, nation primary in
        // any league, nation fallback in an unused league, nation fallback in any league, any
        // nation card, primary list, fallback list, then any unused card.
        for (int index2 = 0; index2 <= 10; index2++) {
            if (this.squad.get(index2).isEmpty()) {
                Player player = null;
                HashMap<String, ArrayList<Player>> hashMap = this.playersByNationByPosition.get(Integer.valueOf(nationId));
                if (hashMap != null) {
                    ArrayList<Player> arrayList = hashMap.get(this.formationPositions.get(index2));
                    if (arrayList != null) {
                        for (Player candidate : arrayList) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId())) && !leaguesUsedHashSet.contains(Integer.valueOf(candidate.getLeagueId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                // Repeating a league with a natural-fit nation card is accepted before a
                // fallback-position nation card is tried.
                if (player == null) {
                    HashMap<String, ArrayList<Player>> hashMap2 = this.playersByNationByPosition.get(Integer.valueOf(nationId));
                    if (hashMap2 != null) {
                        ArrayList<Player> arrayList2 = hashMap2.get(this.formationPositions.get(index2));
                        if (arrayList2 != null) {
                            for (Player candidate : arrayList2) {
                                if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                    player = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (player == null) {
                    HashMap<String, ArrayList<Player>> hashMap3 = this.playersByNationBySecondaryPosition.get(Integer.valueOf(nationId));
                    if (hashMap3 != null) {
                        ArrayList<Player> arrayList3 = hashMap3.get(this.formationPositions.get(index2));
                        if (arrayList3 != null) {
                            for (Player candidate : arrayList3) {
                                if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId())) && !leaguesUsedHashSet.contains(Integer.valueOf(candidate.getLeagueId()))) {
                                    player = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (player == null) {
                    HashMap<String, ArrayList<Player>> hashMap4 = this.playersByNationBySecondaryPosition.get(Integer.valueOf(nationId));
                    if (hashMap4 != null) {
                        ArrayList<Player> arrayList4 = hashMap4.get(this.formationPositions.get(index2));
                        if (arrayList4 != null) {
                            for (Player candidate : arrayList4) {
                                if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                    player = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Position is dropped here but nationality is kept, before the search widens to
                // every nation.
                if (player == null) {
                    for (Player candidate : this.availablePlayers) {
                        if (candidate.getNationId() == nationId && !this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                            player = candidate;
                            break;
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> arrayList5 = this.playersByPosition.get(this.formationPositions.get(index2));
                    if (arrayList5 != null) {
                        for (Player candidate : arrayList5) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player != null) {
                    this.squad.set(index2, player);
                } else {
                    ArrayList<Player> secondaryPlayers = this.secondaryPlayersByPosition.get(this.formationPositions.get(index2));
                    if (secondaryPlayers != null) {
                        for (Player candidate : secondaryPlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                    if (player == null) {
                        for (Player candidate : this.availablePlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                        if (player == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    this.squad.set(index2, player);
                }
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index2).getBaseId()));
                // The new card's league is added right away, so later slots in this loop avoid it
                // too.
                leaguesUsedHashSet.add(Integer.valueOf(this.squad.get(index2).getLeagueId()));
            }
        }
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    /**
     * Places legends, runs the plain positional fill, then only reorders cards among
     * interchangeable slots to raise chemistry; no card comes in from outside the squad at the
     * reordering stage.
     */
    private final Pair<Integer, ArrayList<Player>> fillChemistry() throws Throwable {
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        assignExactPositions();
        fillFallback();
        // optimizeChemistry must run after every slot is filled, because it reads chemistry from
        // the full squad and permutes only the cards already there.
        optimizeChemistry();
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    /**
     * Applies the same league pruning and league-avoiding refill as fillNationMixed, without a
     * nation filter, starting from the plain positional fill.
     */
    private final Pair<Integer, ArrayList<Player>> fillDiverse() throws Throwable {
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        assignExactPositions();
        fillFallback();
        // Drop non-legend players that share a league with another player rated at least as high
        for (int index = 0; index <= 10; index++) {
            if (!this.squad.get(index).isLegend()) {
                boolean betterPlayerWithSameLeague = false;
                for (Player other : this.squad) {
                    if (!Intrinsics.areEqual((Object) other.getId(), (Object) this.squad.get(index).getId()) && other.getLeagueId() == this.squad.get(index).getLeagueId() && other.getRating() >= this.squad.get(index).getRating()) {
                        betterPlayerWithSameLeague = true;
                        break;
                    }
                }
                if (betterPlayerWithSameLeague) {
                    this.usedBaseIds.remove(Integer.valueOf(this.squad.get(index).getBaseId()));
                    this.squad.set(index, new Player());
                }
            }
        }
        ArrayList<Integer> leagueIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.squad, 10));
        for (Player squadPlayer : this.squad) {
            leagueIds.add(Integer.valueOf(squadPlayer.getLeagueId()));
        }
        HashSet<Integer> leaguesUsedHashSet = CollectionsKt.toHashSet(leagueIds);
        // Each empty slot tries, in order: primary list in an unused league, fallback list in an
        // unused league, primary list in any league, fallback list in any league, then any unused
        // card.
        for (int index2 = 0; index2 <= 10; index2++) {
            if (this.squad.get(index2).isEmpty()) {
                Player player = null;
                ArrayList<Player> arrayList = this.playersByPosition.get(this.formationPositions.get(index2));
                if (arrayList != null) {
                    for (Player candidate : arrayList) {
                        if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId())) && !leaguesUsedHashSet.contains(Integer.valueOf(candidate.getLeagueId()))) {
                            player = candidate;
                            break;
                        }
                    }
                }
                // A fallback-position card from a new league is preferred over a natural-fit card
                // from a repeated league.
                if (player == null) {
                    ArrayList<Player> arrayList2 = this.secondaryPlayersByPosition.get(this.formationPositions.get(index2));
                    if (arrayList2 != null) {
                        for (Player candidate : arrayList2) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId())) && !leaguesUsedHashSet.contains(Integer.valueOf(candidate.getLeagueId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player == null) {
                    ArrayList<Player> arrayList3 = this.playersByPosition.get(this.formationPositions.get(index2));
                    if (arrayList3 != null) {
                        for (Player candidate : arrayList3) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                }
                if (player != null) {
                    this.squad.set(index2, player);
                } else {
                    ArrayList<Player> secondaryPlayers = this.secondaryPlayersByPosition.get(this.formationPositions.get(index2));
                    if (secondaryPlayers != null) {
                        for (Player candidate : secondaryPlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                    if (player == null) {
                        for (Player candidate : this.availablePlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                        if (player == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    this.squad.set(index2, player);
                }
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index2).getBaseId()));
                // Recording the league here makes later slots in this loop look for other leagues.
                leaguesUsedHashSet.add(Integer.valueOf(this.squad.get(index2).getLeagueId()));
            }
        }
        return new Pair<>(Integer.valueOf(calculateScore()), new ArrayList(this.squad));
    }

    // Places legends into the first slot their position fits
    private final void assignExactPositions() {
        // Runs right after a reset, so it writes slots without checking isEmpty. Slots are visited
        // in formation order and the first fitting, unused legend in list order wins. Example:
        // with slots ST then CF and a single CF legend, ST's set {ST, CF} matches first, so the
        // legend lands at ST and CF is left for later steps.
        for (int index = 0; index <= 10; index++) {
            for (Player player : this.legendPlayers) {
                // A slot label missing from primaryPositionMap makes this lookup null and throws a
                // NullPointerException.
                Set set = this.primaryPositionMap.get(this.formationPositions.get(index));
                if (set == null) {
                    Intrinsics.throwNpe();
                }
                if (set.contains(player.getPosition()) && !this.usedBaseIds.contains(Integer.valueOf(player.getBaseId()))) {
                    this.squad.set(index, player);
                    this.usedBaseIds.add(Integer.valueOf(this.squad.get(index).getBaseId()));
                    break;
                }
            }
        }
    }

    /**
     * Position-only fill used by fillChemistry and fillDiverse. For each empty slot it takes the
     * first unused card from the primary list, else from the fallback list, else from the whole
     * pool, and throws NoSuchElementException when none is left. The position lists hold only
     * non-legends, so at this stage a legend can be picked only by the whole-pool scan.
     */
    private final void fillFallback() throws Throwable {
        for (int index = 0; index <= 10; index++) {
            if (this.squad.get(index).isEmpty()) {
                Player player2 = null;
                ArrayList<Player> arrayList = this.playersByPosition.get(this.formationPositions.get(index));
                if (arrayList != null) {
                    for (Player candidate : arrayList) {
                        if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                            player2 = candidate;
                            break;
                        }
                    }
                }
                if (player2 != null) {
                    this.squad.set(index, player2);
                } else {
                    Player player = null;
                    ArrayList<Player> secondaryPlayers = this.secondaryPlayersByPosition.get(this.formationPositions.get(index));
                    if (secondaryPlayers != null) {
                        for (Player candidate : secondaryPlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                    }
                    // The whole-pool scan ignores position, so a card can end up in a slot neither
                    // table links it to.
                    if (player == null) {
                        for (Player candidate : this.availablePlayers) {
                            if (!this.usedBaseIds.contains(Integer.valueOf(candidate.getBaseId()))) {
                                player = candidate;
                                break;
                            }
                        }
                        if (player == null) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    this.squad.set(index, player);
                }
                // Every slot filled here is recorded, which keeps later slots from picking the
                // same base.
                this.usedBaseIds.add(Integer.valueOf(this.squad.get(index).getBaseId()));
            }
        }
    }

    // Swaps players between interchangeable slots and keeps the order with the best chemistry
    private final void optimizeChemistry() throws Throwable {
        // The starting chemistry is the baseline that any reordering must beat; at 100 no swapping
        // is attempted.
        int maxScore = calculateChemistry();
        if (maxScore == 100) {
            return;
        }
        // Groups slots that can trade cards. Starting from each label not yet covered, it collects
        // every slot whose label is in that label's primary set. Example: if no earlier slot's set
        // covers them, slots 5 and 6 as CM and 7 as CAM give group [5, 6, 7] from CM's set {CAM,
        // CM, CDM}. Only the labels found are marked, so a slot can still appear in a later group.
        HashSet positionsHashSet = new HashSet();
        ArrayList<ArrayList<Integer>> groups = new ArrayList<>();
        for (int index = 0; index <= 10; index++) {
            if (!positionsHashSet.contains(this.formationPositions.get(index))) {
                ArrayList<Integer> matches = new ArrayList<>();
                for (int index2 : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}) {
                    Set set = this.primaryPositionMap.get(this.formationPositions.get(index));
                    if (set == null) {
                        Intrinsics.throwNpe();
                    }
                    if (set.contains(this.formationPositions.get(index2))) {
                        matches.add(Integer.valueOf(index2));
                    }
                }
                // A group of one slot has nothing to swap with and is dropped.
                if (matches.size() > 1) {
                    groups.add(matches);
                }
                Iterator<Integer> it = matches.iterator();
                while (it.hasNext()) {
                    positionsHashSet.add(this.formationPositions.get(it.next().intValue()));
                }
            }
        }
        // The best order is kept as a list of card ids and starts as the current order.
        List<String> order = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.squad, 10));
        for (Player squadPlayer : this.squad) {
            order.add(squadPlayer.getId());
        }
        // Every ordered pair within each group is tried. Swaps are never undone, so each trial
        // starts from the previous swap's result and the squad moves through permutations.
        // Example: group [5, 6] swaps 5 and 6 and scores that order, then swaps back and scores
        // the original again.
        Iterator<ArrayList<Integer>> it2 = groups.iterator();
        while (it2.hasNext()) {
            ArrayList<Integer> group = it2.next();
            Iterator<Integer> it3 = group.iterator();
            while (it3.hasNext()) {
                Integer i1 = it3.next();
                Iterator<Integer> it4 = group.iterator();
                while (it4.hasNext()) {
                    Integer i2 = it4.next();
                    if (!Intrinsics.areEqual(i1, i2)) {
                        Collections.swap(this.squad, i1.intValue(), i2.intValue());
                        int chemistry = calculateChemistry();
                        // Only a strictly higher chemistry replaces the recorded order, so among
                        // equal results the earliest order found is kept.
                        if (chemistry > maxScore) {
                            List<String> improvedOrder = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.squad, 10));
                            for (Player squadPlayer : this.squad) {
                                improvedOrder.add(squadPlayer.getId());
                            }
                            order = improvedOrder;
                            maxScore = chemistry;
                        }
                    }
                }
            }
        }
        // Rebuilds the squad in the best recorded order by looking up each id in a snapshot of the
        // final permutation. The snapshot holds the same cards, because swaps only reorder them;
        // if two slots share an id, the first match is used.
        ArrayList<Player> ordered = new ArrayList<>(this.squad);
        for (int index3 = 0; index3 <= 10; index3++) {
            String id = order.get(index3);
            Player match = null;
            for (Player candidate : ordered) {
                if (Intrinsics.areEqual((Object) candidate.getId(), (Object) id)) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            this.squad.set(index3, match);
        }
    }

    /**
     * Chemistry comes from the shared coins helper for the current 11 slots and formation name;
     * optimizeChemistry calls this after every swap.
     */
    private final int calculateChemistry() {
        return MyApplication.Companion.getCoinsHelper().calculateSquadChemistry(this.squad, this.formation);
    }

    /**
     * For rating, chemistry and league count, the tournament's scoresFor compares this squad's
     * value with the user's and returns a pair; the score is the sum of the first parts minus the
     * sum of the second parts. Example: pairs (3, 1), (2, 2) and (0, 4) give 5 - 7 = -2, so a
     * score can be negative.
     */
    private final int calculateScore() {
        Pair<Integer, Integer> rating = AppComponents.getPackBattlesTournament().scoresFor(PlayerListUtils.averageRatingInt(this.squad), this.userRating, PackBattlesTournament.ScoreType.rating);
        Pair<Integer, Integer> chemistry = AppComponents.getPackBattlesTournament().scoresFor(calculateChemistry(), this.userChemistry, PackBattlesTournament.ScoreType.chemistry);
        Pair<Integer, Integer> leagues = AppComponents.getPackBattlesTournament().scoresFor(PlayerListUtils.countLeagues(this.squad), this.userLeagues, PackBattlesTournament.ScoreType.leagues);
        return (rating.getFirst().intValue() + chemistry.getFirst().intValue() + leagues.getFirst().intValue()) - (rating.getSecond().intValue() + chemistry.getSecond().intValue() + leagues.getSecond().intValue());
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes affect every later build on this
     * instance.
     */
    public final HashMap<String, Set<String>> getPrimaryPositionMap() {
        return this.primaryPositionMap;
    }

    /**
     * Entry point. It replaces the pool, formation, legends, squad, base ids, position lists and
     * user figures, so each call starts fresh except for the two position tables. usersPlayers is
     * used only to compute the three user figures.
     */
    public final ArrayList<Player> generateSquad(ArrayList<Player> availablePlayers2, String formation2, ArrayList<Player> usersPlayers) throws Throwable {
        this.availablePlayers = availablePlayers2;
        this.formation = formation2;
        this.legendPlayers = new ArrayList();
        ArrayList emptyPlayers = new ArrayList(11);
        for (int i2 = 0; i2 < 11; i2++) {
            emptyPlayers.add(new Player());
        }
        this.squad = ListUtilsKt.toArrayList((List<? extends Player>) emptyPlayers);
        this.usedBaseIds = new HashSet();
        // An unknown formation name leaves positions null and throws a NullPointerException just
        // below.
        List<String> positions = MyApplication.Companion.getCoinsHelper().getFormations().get(formation2);
        if (positions == null) {
            Intrinsics.throwNpe();
        }
        this.formationPositions = positions;
        // Duplicates are removed so that a label such as CB, which can fill several slots, is
        // indexed only once per card.
        this.distinctPositions = CollectionsKt.toList(CollectionsKt.toSet(this.formationPositions));
        this.playersByPosition = new HashMap();
        this.playersByLeagueByPosition = new HashMap();
        this.playersByNationByPosition = new HashMap();
        this.secondaryPlayersByPosition = new HashMap();
        this.playersByLeagueBySecondaryPosition = new HashMap();
        this.playersByNationBySecondaryPosition = new HashMap();
        // The user figures are fixed for this call and feed every calculateScore in the
        // strategies.
        this.userRating = PlayerListUtils.averageRatingInt(usersPlayers);
        this.userChemistry = PlayerListUtils.formationRating(usersPlayers, formation2);
        this.userLeagues = PlayerListUtils.countLeagues(usersPlayers);
        // Legends skip all indexing. For every other card, the league and nation buckets are
        // created the first time they are seen, and every distinct label gets a list even if the
        // card fits none. Later lookups for an indexed league or nation id therefore return lists,
        // not null.
        for (Player player : availablePlayers2) {
            if (player.isLegend()) {
                this.legendPlayers.add(player);
            } else {
                if (this.playersByLeagueByPosition.get(Integer.valueOf(player.getLeagueId())) == null) {
                    this.playersByLeagueByPosition.put(Integer.valueOf(player.getLeagueId()), new HashMap());
                }
                if (this.playersByNationByPosition.get(Integer.valueOf(player.getNationId())) == null) {
                    this.playersByNationByPosition.put(Integer.valueOf(player.getNationId()), new HashMap());
                }
                if (this.playersByLeagueBySecondaryPosition.get(Integer.valueOf(player.getLeagueId())) == null) {
                    this.playersByLeagueBySecondaryPosition.put(Integer.valueOf(player.getLeagueId()), new HashMap());
                }
                if (this.playersByNationBySecondaryPosition.get(Integer.valueOf(player.getNationId())) == null) {
                    this.playersByNationBySecondaryPosition.put(Integer.valueOf(player.getNationId()), new HashMap());
                }
                // Each card is checked against every distinct label, so one card can land in
                // several primary and fallback lists.
                for (String it : this.distinctPositions) {
                    if (this.playersByPosition.get(it) == null) {
                        this.playersByPosition.put(it, new ArrayList());
                    }
                    if (this.secondaryPlayersByPosition.get(it) == null) {
                        this.secondaryPlayersByPosition.put(it, new ArrayList());
                    }
                    HashMap<String, ArrayList<Player>> hashMap = this.playersByLeagueByPosition.get(Integer.valueOf(player.getLeagueId()));
                    if (hashMap == null) {
                        Intrinsics.throwNpe();
                    }
                    if (hashMap.get(it) == null) {
                        HashMap<String, ArrayList<Player>> hashMap2 = this.playersByLeagueByPosition.get(Integer.valueOf(player.getLeagueId()));
                        if (hashMap2 == null) {
                            Intrinsics.throwNpe();
                        }
                        hashMap2.put(it, new ArrayList());
                    }
                    HashMap<String, ArrayList<Player>> hashMap3 = this.playersByNationByPosition.get(Integer.valueOf(player.getNationId()));
                    if (hashMap3 == null) {
                        Intrinsics.throwNpe();
                    }
                    if (hashMap3.get(it) == null) {
                        HashMap<String, ArrayList<Player>> hashMap4 = this.playersByNationByPosition.get(Integer.valueOf(player.getNationId()));
                        if (hashMap4 == null) {
                            Intrinsics.throwNpe();
                        }
                        hashMap4.put(it, new ArrayList());
                    }
                    HashMap<String, ArrayList<Player>> hashMap5 = this.playersByLeagueBySecondaryPosition.get(Integer.valueOf(player.getLeagueId()));
                    if (hashMap5 == null) {
                        Intrinsics.throwNpe();
                    }
                    if (hashMap5.get(it) == null) {
                        HashMap<String, ArrayList<Player>> hashMap6 = this.playersByLeagueBySecondaryPosition.get(Integer.valueOf(player.getLeagueId()));
                        if (hashMap6 == null) {
                            Intrinsics.throwNpe();
                        }
                        hashMap6.put(it, new ArrayList());
                    }
                    HashMap<String, ArrayList<Player>> hashMap7 = this.playersByNationBySecondaryPosition.get(Integer.valueOf(player.getNationId()));
                    if (hashMap7 == null) {
                        Intrinsics.throwNpe();
                    }
                    if (hashMap7.get(it) == null) {
                        HashMap<String, ArrayList<Player>> hashMap8 = this.playersByNationBySecondaryPosition.get(Integer.valueOf(player.getNationId()));
                        if (hashMap8 == null) {
                            Intrinsics.throwNpe();
                        }
                        hashMap8.put(it, new ArrayList());
                    }
                    // The primary and fallback checks are independent. A GK card, for example,
                    // goes into both the primary and the fallback GK lists because both tables map
                    // GK to {GK}; a CF card goes into ST's primary list, and an LF card into ST's
                    // fallback list.
                    Set primaryPositions = this.primaryPositionMap.get(it);
                    if (primaryPositions == null) {
                        Intrinsics.throwNpe();
                    }
                    if (primaryPositions.contains(player.getPosition())) {
                        ArrayList<Player> playersByLeague = this.playersByPosition.get(it);
                        if (playersByLeague == null) {
                            Intrinsics.throwNpe();
                        }
                        playersByLeague.add(player);
                        HashMap<String, ArrayList<Player>> hashMap9 = this.playersByLeagueByPosition.get(Integer.valueOf(player.getLeagueId()));
                        if (hashMap9 == null) {
                            Intrinsics.throwNpe();
                        }
                        ArrayList<Player> arrayList3 = hashMap9.get(it);
                        if (arrayList3 == null) {
                            Intrinsics.throwNpe();
                        }
                        arrayList3.add(player);
                        HashMap<String, ArrayList<Player>> hashMap10 = this.playersByNationByPosition.get(Integer.valueOf(player.getNationId()));
                        if (hashMap10 == null) {
                            Intrinsics.throwNpe();
                        }
                        ArrayList<Player> playersByNation = hashMap10.get(it);
                        if (playersByNation == null) {
                            Intrinsics.throwNpe();
                        }
                        playersByNation.add(player);
                    }
                    // A card is added to the fallback lists at every level: position only, by
                    // league and by nation.
                    Set secondaryPositions = this.secondaryPositionMap.get(it);
                    if (secondaryPositions == null) {
                        Intrinsics.throwNpe();
                    }
                    if (secondaryPositions.contains(player.getPosition())) {
                        ArrayList<Player> secondaryPlayersByLeague = this.secondaryPlayersByPosition.get(it);
                        if (secondaryPlayersByLeague == null) {
                            Intrinsics.throwNpe();
                        }
                        secondaryPlayersByLeague.add(player);
                        HashMap<String, ArrayList<Player>> hashMap11 = this.playersByLeagueBySecondaryPosition.get(Integer.valueOf(player.getLeagueId()));
                        if (hashMap11 == null) {
                            Intrinsics.throwNpe();
                        }
                        ArrayList<Player> arrayList6 = hashMap11.get(it);
                        if (arrayList6 == null) {
                            Intrinsics.throwNpe();
                        }
                        arrayList6.add(player);
                        HashMap<String, ArrayList<Player>> hashMap12 = this.playersByNationBySecondaryPosition.get(Integer.valueOf(player.getNationId()));
                        if (hashMap12 == null) {
                            Intrinsics.throwNpe();
                        }
                        ArrayList<Player> secondaryPlayersByNation = hashMap12.get(it);
                        if (secondaryPlayersByNation == null) {
                            Intrinsics.throwNpe();
                        }
                        secondaryPlayersByNation.add(player);
                    }
                }
            }
        }
        Log.i("blah", "User's rating = " + this.userRating + ", chemistry = " + this.userChemistry + ", leagues = " + this.userLeagues);
        // Fourteen candidates, each a Pair of score and squad copy, built one after another on the
        // shared fields. The first strategy that runs out of cards throws, and no squad is
        // returned.
        ArrayList squads = new ArrayList();
        squads.add(fillRandom());
        squads.add(fillChemistry());
        squads.add(fillDiverse());
        squads.add(fillFromLeague(13, "ENGLISH LEAGUE"));
        squads.add(fillFromLeague(53, "LA LIGA"));
        squads.add(fillFromLeague(19, "GERMAN LEAGUE"));
        squads.add(fillFromLeague(31, "SERIE A"));
        squads.add(fillFromLeague(16, "LIGUE 1"));
        squads.add(fillFromNation$default(this, 45, "SPAIN", false, 4, null));
        squads.add(fillFromNation$default(this, 18, "FRANCE", false, 4, null));
        squads.add(fillFromNation$default(this, 54, "BRAZIL", false, 4, null));
        squads.add(fillNationMixed(45, "SPAIN"));
        squads.add(fillNationMixed(18, "FRANCE"));
        squads.add(fillNationMixed(54, "BRAZIL"));
        // One time in five pick among the best scoring squads, otherwise any squad
        if (IntUtilsKt.randomInt(1, 100) <= 20) {
            // A first-wins scan finds the highest score; the null branch applies only to an empty
            // candidate list.
            Iterator it2 = squads.iterator();
            Object maxElement;
            if (!it2.hasNext()) {
                maxElement = null;
            } else {
                maxElement = it2.next();
                int maxValue = ((Number) ((Pair) maxElement).getFirst()).intValue();
                while (it2.hasNext()) {
                    Object element = it2.next();
                    int value = ((Number) ((Pair) element).getFirst()).intValue();
                    if (maxValue < value) {
                        maxElement = element;
                        maxValue = value;
                    }
                }
            }
            Pair best = (Pair) maxElement;
            if (best == null) {
                Intrinsics.throwNpe();
            }
            int scoreMax = ((Number) best.getFirst()).intValue();
            Log.i("blah", "Max Score = " + scoreMax);
            // Every candidate with the top score is kept and one is drawn uniformly, so ties
            // between strategies are broken at random.
            ArrayList bestSquads = new ArrayList<>();
            Iterator it4 = squads.iterator();
            while (it4.hasNext()) {
                Object element = it4.next();
                Pair candidate = (Pair) element;
                if (((Number) candidate.getFirst()).intValue() == scoreMax) {
                    bestSquads.add(element);
                }
            }
            // Only the squad half of the chosen Pair is returned; the score is discarded.
            return (ArrayList) ((Pair) CollectionsKt.random(bestSquads, Random.Default)).getSecond();
        }
        Log.i("blah", "Choosing random AI squad");
        // In this branch every candidate is equally likely, whatever its score.
        return (ArrayList) ((Pair) CollectionsKt.random(squads, Random.Default)).getSecond();
    }
}
