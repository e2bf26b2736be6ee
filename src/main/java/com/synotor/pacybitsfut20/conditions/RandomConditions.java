/*
 * Builds a fixed catalogue of search conditions and, on construction, draws three of them at
 * random as PlayerIndexFinder objects. The catalogue is a list of groups, and every group holds
 * one to four Triple variants that share a SearchType and first string and differ only in the
 * second string. The field initializers fill the catalogue before the constructor body runs, so it
 * already exists when the constructor calls the picking routine. That routine shuffles the groups
 * in place, takes the leading three and picks one variant from each. Callers read the outcome
 * through getSelectedConditions, and no method in the class runs the draw again after
 * construction.
 */
package com.synotor.pacybitsfut20.conditions;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * Both the catalogue and the current draw are instance fields, so two instances shuffle separate
 * lists and never affect each other's order or picks.
 */
public final class RandomConditions {
    /**
     * Starts empty from this initializer, but pickRandomConditions replaces it with a fresh list
     * before the constructor returns. A constructed object therefore holds exactly three entries,
     * unless a caller edits the list returned by the getter.
     */
    private ArrayList<PlayerIndexFinder> selectedConditions = new ArrayList<>();
    /**
     * Kept mutable because the draw shuffles it in place, so the written order of groups means
     * nothing once an instance exists. What matters is the grouping: all variants of one condition
     * sit in the same inner list, and only one element is ever taken per inner list. The three
     * Triple fields map in order onto the three PlayerIndexFinder constructor arguments:
     * SearchType, first value, second value. Adding a variant to an existing group lowers the odds
     * of each of that group's variants without changing the odds of the group itself.
     */
    private ArrayList<ArrayList<Triple<PlayerIndexFinder.SearchType, String, String>>> conditionsList = CollectionsKt.arrayListOf(
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "13", "92")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "53", "92")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "31", "90")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "19", "90"), new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "19", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "16", "90"), new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "16", "89")),

            CollectionsKt.arrayListOf( new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "308", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "68", "85"), new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "68", "84")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "10", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "39", "86"), new Triple(PlayerIndexFinder.SearchType.leagueAndRating, "39", "85")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "45", "90"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "45", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "54", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "18", "90"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "18", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "21", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "52", "90"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "52", "89"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "52", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "27", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "14", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "38", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "34", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "7", "90"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "7", "89"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "7", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.nationAndRating, "56", "87"), new Triple(PlayerIndexFinder.SearchType.nationAndRating, "56", "86")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "22", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "7", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "47", "87"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "47", "86"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "47", "85")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "48", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "52", "87"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "52", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "236", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "461", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "1", "87"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "1", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "5", "88"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "5", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "9", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "10", "90"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "10", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "11", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "18", "89"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "18", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "240", "88"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "240", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "241", "90"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "241", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "44", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "69", "86"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "69", "85")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "66", "87"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "66", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "243", "90"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "243", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "45", "89"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "45", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "21", "89"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "21", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.clubAndRating, "73", "89"), new Triple(PlayerIndexFinder.SearchType.clubAndRating, "73", "88")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "GK", "90"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "GK", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "RB", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CB", "90")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "LB", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CDM", "88"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CDM", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CM", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CAM", "90")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "RM", "88"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "RM", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "LM", "88"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "LM", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "RW", "89"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "RW", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "LW", "89"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "LW", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "CF", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.positionAndRating, "ST", "92"), new Triple(PlayerIndexFinder.SearchType.positionAndRating, "ST", "91")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "13", "52"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "13", "38")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "53", "52"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "53", "38")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "31", "38"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "31", "7"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "31", "18"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "31", "34")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "19", "45"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "19", "34")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "16", "27"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "16", "52"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "16", "38"), new Triple(PlayerIndexFinder.SearchType.leagueAndNation, "16", "34")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "legend", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "toty_nominee", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "award_winner", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "halloween", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "ucl_motm", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "europa_motm", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "europa_sbc", "")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.color, "future_stars_sbc", "")),

            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "rare_gold", "90"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "rare_gold", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "totw_gold", "91"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "totw_gold", "90")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "all_star_nominee", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "otw", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "fut_champs_gold", "90"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "fut_champs_gold", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "sbc", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "motm", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "flashback", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "ucl_rare", "90"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "ucl_rare", "89")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "ucl_tott", "89"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "ucl_tott", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "ucl_ptg", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "europa_tott", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "futmas", "86")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "future_stars", "88"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "future_stars", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "headliners", "88")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "carniball", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "birthday", "88"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "birthday", "87")),
            CollectionsKt.arrayListOf(new Triple(PlayerIndexFinder.SearchType.colorAndRating, "tots_gold", "90"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "tots_gold", "89"), new Triple(PlayerIndexFinder.SearchType.colorAndRating, "tots_gold", "88"))
    );

    // Shuffles the groups and takes one random variant from each of the first three.
    private final void pickRandomConditions() {
        // A new list rather than clear(), so a list handed out earlier by getSelectedConditions
        // keeps its old contents instead of being emptied and refilled.
        selectedConditions = new ArrayList<>();
        // Collections.shuffle reorders the catalogue field itself, using its own random source.
        // Every group has the same chance of landing in the leading slots, whatever its variant
        // count: with N groups, each is picked with probability 3/N. The new order stays in the
        // field afterwards. A repeated call would start from that order, which does no harm
        // because each shuffle produces a fresh permutation.
        Collections.shuffle(conditionsList);
        // Reads indices 0, 1 and 2, so the catalogue must hold at least three groups or get(i)
        // throws IndexOutOfBoundsException. Because the indices are distinct, the three picks
        // always come from three different groups, and two variants of one group can never both
        // appear.
        for (int i = 0; i <= 2; i++) {
            // Kotlin's random on a collection picks one element uniformly with Random.Default and
            // throws NoSuchElementException for an empty collection, so every group must contain
            // at least one Triple. Example: if the shuffle puts the ST group first, with variants
            // ST/92 and ST/91, each variant is chosen with probability one half. A single-variant
            // group such as RB/87 is always taken as it stands.
            Triple<PlayerIndexFinder.SearchType, String, String> t = CollectionsKt.random(conditionsList.get(i), Random.Default);
            // Unpacks the triple in declaration order; getFirst, getSecond and getThird are the
            // Java accessors for Kotlin's first, second and third properties.
            PlayerIndexFinder.SearchType searchType = t.getFirst();
            // The two strings are handed to PlayerIndexFinder exactly as written in the catalogue,
            // with no parsing or validation here, so a malformed entry surfaces only wherever
            // PlayerIndexFinder uses it.
            String firstValue = t.getSecond();
            String secondValue = t.getThird();
            // Continuing the example, drawing ST/91 appends new
            // PlayerIndexFinder(positionAndRating, "ST", "91"). Insertion order follows the
            // shuffled group order, so index 0 of the result came from the group shuffled to the
            // front.
            selectedConditions.add(new PlayerIndexFinder(searchType, firstValue, secondValue));
        }
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes to it is seen by every other
     * holder of this instance. Repeated calls return the same object.
     */
    public final ArrayList<PlayerIndexFinder> getSelectedConditions() {
        return selectedConditions;
    }

    public RandomConditions() {
        // The field initializers above have already built conditionsList by the time this body
        // runs, which is what allows the draw to happen inside the constructor. Each new instance
        // therefore carries its own independent three-condition draw, and getting a different
        // selection means constructing another instance.
        pickRandomConditions();
    }
}
