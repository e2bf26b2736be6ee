/*
 * Builds the single squad condition for a match. createConditions first reads the match count, the
 * owned player count and the division to set a tier, then returns a list holding one SbcCondition.
 * Before ten matches it returns a fixed condition for each match count. After that it draws a
 * condition type, then an id, then an amount, each by passing weightedRandom a candidate list and
 * a tier-keyed weight list of the same length. The draws hand their results on through the mutable
 * fields filterKind, selectedId and selectedAmount, so pickSelectedId must run before
 * pickSelectedAmount, and both must run before buildCondition.
 */
package com.synotor.pacybitsfut20.filter;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.util.ListUtilsKt;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

public final class SquadFilterBuilder {


    /**
     * Tier set by updateTier. lessThan10Games has no entry in any of the weight maps below,
     * because createConditions returns before any draw in that tier.
     */
    public enum TierLevel {
        lessThan10Games,
        lessThan1000Players,
        div10Div8,
        normal,
    }


    /**
     * The raw string of each type becomes the first argument of SbcCondition, and
     * buildEarlyGameCondition writes the same strings as literals.
     */
    public enum ConditionType {
        nation("certain_nation"),
        league("certain_league"),
        rating("team_rating");


        private final String raw;
        ConditionType (String raw) {
            this.raw = raw;
        }
        public final String getRaw() {
            return raw;
        }
    }


    private TierLevel tier;
    /**
     * Starts as lessThan10Games, but createConditions calls updateTier before reading tier, so the
     * draws never see this start value.
     */
    public SquadFilterBuilder() {
        super();
        tier = SquadFilterBuilder.TierLevel.lessThan10Games;
    }


    /**
     * Working state of the last draw, overwritten by each createConditions call that gets past the
     * early-game branch. selectedId holds a number as text and is set only for nation and league.
     */
    private ConditionType filterKind = ConditionType.nation;
    private String selectedId = "";
    private int selectedAmount;
    /**
     * Candidate lists for weightedRandom, each lined up index for index with a weight list.
     * filterKinds matches each typeWeights list (3), nationIds each nationLimits list (12),
     * leagueIds each leagueLimits list (11), amountOptions 1 to 11 each per-id amount list, and
     * ratingIds 75 to 96 each ratingAmounts list (22).
     */
    private final List<ConditionType> filterKinds = CollectionsKt.listOf(new ConditionType[]{ConditionType.nation, ConditionType.league, ConditionType.rating});
    private final List<Integer> nationIds = CollectionsKt.listOf(new Integer[]{45, 18, 54, 14, 52, 27, 34, 38, 7, 56, 60, 13});
    private final List<Integer> leagueIds = CollectionsKt.listOf(new Integer[]{13, 53, 31, 16, 308, 68, 10, 14, 39, 341, 4});
    private final List<Integer> amountOptions = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
    private final List<Integer> ratingIds = CollectionsKt.listOf(new Integer[]{75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96});

    /**
     * Weights by tier for the type draw, in filterKinds order. In normal, {40, 40, 20} gives
     * nation 40, league 40 and rating 20 out of 100.
     */
    private final Map<TierLevel, List<Integer>> typeWeights = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, CollectionsKt.listOf(new Integer[]{30, 30, 40})), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, CollectionsKt.listOf(new Integer[]{40, 35, 25})), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, CollectionsKt.listOf(new Integer[]{40, 40, 20})));
    /**
     * Weights for the nation id draw, in nationIds order. In normal, nation 45 has weight 10 and
     * nation 13 has 3, while the other two tiers give the last three nations weight 0.
     */
    private final Map<TierLevel, List<Integer>> nationLimits = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, CollectionsKt.listOf(new Integer[]{14, 13, 12, 12, 12, 10, 9, 9, 9, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, CollectionsKt.listOf(new Integer[]{14, 13, 12, 12, 12, 10, 9, 9, 9, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, CollectionsKt.listOf(new Integer[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 4, 3, 3})));
    /**
     * Weights for the league id draw, in leagueIds order. Outside normal, the last six leagues
     * have weight 0.
     */
    private final Map<TierLevel, List<Integer>> leagueLimits = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, CollectionsKt.listOf(new Integer[]{22, 22, 22, 22, 12, 0, 0, 0, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, CollectionsKt.listOf(new Integer[]{22, 22, 22, 22, 12, 0, 0, 0, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, CollectionsKt.listOf(new Integer[]{14, 14, 14, 13, 9, 9, 7, 5, 5, 5, 5})));
    /**
     * Amount weights per tier and per nation id, in amountOptions order, and every id in nationIds
     * has a key. In normal, nation 45 puts weight 0 on amounts 1 to 4 and 9 on amount 5.
     */
    private final Map<TierLevel, Map<Integer, List<Integer>>> nationAmounts = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, MapsKt.mapOf(TuplesKt.to(45, CollectionsKt.listOf(new Integer[]{0, 5, 30, 35, 30, 0, 0, 0, 0, 0, 0})), TuplesKt.to(18, CollectionsKt.listOf(new Integer[]{0, 5, 30, 40, 25, 0, 0, 0, 0, 0, 0})), TuplesKt.to(54, CollectionsKt.listOf(new Integer[]{0, 5, 30, 45, 20, 0, 0, 0, 0, 0, 0})), TuplesKt.to(21, CollectionsKt.listOf(new Integer[]{0, 5, 30, 45, 20, 0, 0, 0, 0, 0, 0})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 5, 30, 45, 20, 0, 0, 0, 0, 0, 0})), TuplesKt.to(52, CollectionsKt.listOf(new Integer[]{0, 5, 35, 45, 15, 0, 0, 0, 0, 0, 0})), TuplesKt.to(27, CollectionsKt.listOf(new Integer[]{0, 5, 35, 45, 15, 0, 0, 0, 0, 0, 0})), TuplesKt.to(34, CollectionsKt.listOf(new Integer[]{0, 10, 45, 35, 10, 0, 0, 0, 0, 0, 0})), TuplesKt.to(38, CollectionsKt.listOf(new Integer[]{0, 10, 45, 35, 10, 0, 0, 0, 0, 0, 0})), TuplesKt.to(7, CollectionsKt.listOf(new Integer[]{0, 15, 47, 30, 8, 0, 0, 0, 0, 0, 0})), TuplesKt.to(56, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(60, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})))), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, MapsKt.mapOf(TuplesKt.to(45, CollectionsKt.listOf(new Integer[]{0, 0, 2, 7, 11, 15, 18, 19, 15, 13, 0})), TuplesKt.to(18, CollectionsKt.listOf(new Integer[]{0, 0, 2, 7, 11, 15, 18, 19, 15, 13, 0})), TuplesKt.to(54, CollectionsKt.listOf(new Integer[]{0, 0, 3, 8, 14, 17, 19, 18, 13, 8, 0})), TuplesKt.to(21, CollectionsKt.listOf(new Integer[]{0, 0, 3, 8, 14, 17, 19, 18, 13, 8, 0})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 0, 3, 9, 16, 19, 18, 16, 12, 7, 0})), TuplesKt.to(52, CollectionsKt.listOf(new Integer[]{0, 0, 3, 9, 16, 19, 18, 16, 12, 7, 0})), TuplesKt.to(27, CollectionsKt.listOf(new Integer[]{0, 1, 4, 11, 18, 21, 18, 15, 8, 4, 0})), TuplesKt.to(34, CollectionsKt.listOf(new Integer[]{0, 2, 6, 13, 20, 23, 16, 14, 6, 0, 0})), TuplesKt.to(38, CollectionsKt.listOf(new Integer[]{0, 2, 6, 13, 20, 23, 16, 14, 6, 0, 0})), TuplesKt.to(7, CollectionsKt.listOf(new Integer[]{0, 2, 6, 13, 20, 23, 16, 14, 6, 0, 0})), TuplesKt.to(56, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(60, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})))), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, MapsKt.mapOf(TuplesKt.to(45, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 9, 12, 14, 16, 19, 18, 12})), TuplesKt.to(18, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 9, 12, 14, 16, 19, 18, 12})), TuplesKt.to(54, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 14, 15, 16, 16, 17, 13, 9})), TuplesKt.to(21, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 14, 15, 16, 16, 17, 13, 9})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 14, 15, 16, 16, 17, 13, 9})), TuplesKt.to(52, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 15, 17, 18, 20, 15, 10, 5})), TuplesKt.to(27, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 15, 17, 18, 20, 15, 10, 5})), TuplesKt.to(34, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 20, 20, 17, 10, 7, 2})), TuplesKt.to(38, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 20, 20, 17, 10, 7, 2})), TuplesKt.to(7, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 22, 22, 18, 8, 4, 2})), TuplesKt.to(56, CollectionsKt.listOf(new Integer[]{0, 0, 6, 17, 20, 25, 18, 9, 5, 0, 0})), TuplesKt.to(60, CollectionsKt.listOf(new Integer[]{0, 0, 6, 17, 20, 25, 18, 9, 5, 0, 0})), TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 0, 6, 17, 20, 25, 18, 9, 5, 0, 0})))));
    /**
     * Same layout for leagues, with a key for every id in leagueIds. In lessThan1000Players,
     * league 308 weights amounts 1 to 4 as 20, 30, 30 and 20, and every higher amount as 0.
     */
    private final Map<TierLevel, Map<Integer, List<Integer>>> leagueAmounts = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, MapsKt.mapOf(TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 2, 15, 25, 25, 20, 13, 0, 0, 0, 0})), TuplesKt.to(53, CollectionsKt.listOf(new Integer[]{0, 2, 15, 25, 25, 20, 13, 0, 0, 0, 0})), TuplesKt.to(31, CollectionsKt.listOf(new Integer[]{0, 2, 15, 25, 25, 20, 13, 0, 0, 0, 0})), TuplesKt.to(19, CollectionsKt.listOf(new Integer[]{0, 2, 15, 25, 25, 20, 13, 0, 0, 0, 0})), TuplesKt.to(16, CollectionsKt.listOf(new Integer[]{0, 2, 15, 30, 28, 15, 10, 0, 0, 0, 0})), TuplesKt.to(308, CollectionsKt.listOf(new Integer[]{20, 30, 30, 20, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(68, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(10, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(39, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(341, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(4, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})))), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, MapsKt.mapOf(TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 0, 0, 3, 10, 13, 18, 20, 20, 16, 0})), TuplesKt.to(53, CollectionsKt.listOf(new Integer[]{0, 0, 0, 3, 10, 13, 18, 20, 20, 16, 0})), TuplesKt.to(31, CollectionsKt.listOf(new Integer[]{0, 0, 0, 3, 10, 13, 18, 20, 20, 16, 0})), TuplesKt.to(19, CollectionsKt.listOf(new Integer[]{0, 0, 0, 3, 10, 13, 18, 20, 20, 16, 0})), TuplesKt.to(16, CollectionsKt.listOf(new Integer[]{0, 0, 0, 3, 12, 15, 18, 20, 18, 14, 0})), TuplesKt.to(308, CollectionsKt.listOf(new Integer[]{0, 0, 5, 6, 18, 21, 19, 16, 10, 5, 0})), TuplesKt.to(68, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(10, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(39, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(341, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(4, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})))), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, MapsKt.mapOf(TuplesKt.to(13, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 6, 9, 14, 17, 20, 20, 14})), TuplesKt.to(53, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 6, 9, 14, 17, 20, 20, 14})), TuplesKt.to(31, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 6, 9, 14, 17, 20, 20, 14})), TuplesKt.to(19, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 6, 9, 14, 17, 20, 20, 14})), TuplesKt.to(16, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 8, 11, 15, 17, 18, 18, 13})), TuplesKt.to(308, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 20, 20, 17, 10, 7, 2})), TuplesKt.to(68, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 20, 20, 17, 10, 7, 2})), TuplesKt.to(10, CollectionsKt.listOf(new Integer[]{0, 0, 0, 7, 17, 20, 20, 17, 10, 7, 2})), TuplesKt.to(14, CollectionsKt.listOf(new Integer[]{0, 0, 5, 9, 17, 21, 21, 15, 7, 3, 2})), TuplesKt.to(39, CollectionsKt.listOf(new Integer[]{0, 0, 5, 9, 17, 21, 21, 15, 7, 3, 2})), TuplesKt.to(341, CollectionsKt.listOf(new Integer[]{0, 0, 6, 16, 21, 25, 19, 8, 5, 0, 0})), TuplesKt.to(4, CollectionsKt.listOf(new Integer[]{0, 0, 6, 16, 21, 25, 19, 8, 5, 0, 0})))));
    /**
     * Weights for the rating value, in ratingIds order. In div10Div8 only 82 to 90 carry weight:
     * 12 each for 82 to 88 and 8 each for 89 and 90.
     */
    private final Map<TierLevel, List<Integer>> ratingAmounts = MapsKt.mapOf(TuplesKt.to(SquadFilterBuilder.TierLevel.lessThan1000Players, CollectionsKt.listOf(new Integer[]{0, 0, 0, 5, 14, 14, 14, 14, 14, 14, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.div10Div8, CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 12, 12, 12, 12, 12, 12, 12, 8, 8, 0, 0, 0, 0, 0, 0})), TuplesKt.to(SquadFilterBuilder.TierLevel.normal, CollectionsKt.listOf(new Integer[]{1, 2, 2, 3, 3, 4, 4, 5, 6, 7, 8, 8, 9, 8, 7, 7, 6, 5, 3, 1, 1, 0})));


    // Picks the tier from games played, owned players and current division.
    private final void updateTier() {
        // Checks run in order and the first match wins. With 20 matches, 800 owned players and
        // division 9, the tier is lessThan1000Players, not div10Div8.
        if (AppComponents.getStats().getVs().getAiMatches() < 10) {
            tier = SquadFilterBuilder.TierLevel.lessThan10Games;
        } else if (PlayerCache.Companion.getOwnedPlayers().size() < 1000) {
            tier = SquadFilterBuilder.TierLevel.lessThan1000Players;
        } else if (AppComponents.getVsHelper().getDivision() >= 8) {
           tier = SquadFilterBuilder.TierLevel.div10Div8;
        } else {
           tier = SquadFilterBuilder.TierLevel.normal;
        }
    }

    /**
     * Draws a nation or league id from the tier's limit weights and stores it as text. For rating
     * it leaves selectedId as it was, which is "" or the id from an earlier draw.
     */
    private final void pickSelectedId() {
        switch (filterKind) {
            case rating:
                break;
            case nation:
                selectedId = String.valueOf(((Number)ListUtilsKt.weightedRandom(nationIds, (List) nationLimits.get(tier))).intValue());
                break;
            case league:
                selectedId = String.valueOf(((Number)ListUtilsKt.weightedRandom(leagueIds, (List) leagueLimits.get(tier))).intValue());
                break;
        }
    }

    /**
     * Reads selectedId back with parseInt to find that id's amount weights, so it must follow
     * pickSelectedId. Every id in the candidate lists has a key in its amount map, so the lookup
     * finds a list. For rating, the value drawn from ratingIds, such as 80, becomes the amount.
     */
    private final void pickSelectedAmount() {
        switch (filterKind) {
            case rating:
                selectedAmount = ((Number)ListUtilsKt.weightedRandom(ratingIds, (List) ratingAmounts.get(tier))).intValue();
                break;
            case nation:
                selectedAmount = ((Number)ListUtilsKt.weightedRandom(amountOptions, (List) ((Map) nationAmounts.get(tier)).get(Integer.parseInt(selectedId)))).intValue();
                break;
            case league:
                selectedAmount = ((Number)ListUtilsKt.weightedRandom(amountOptions, (List) ((Map) leagueAmounts.get(tier)).get(Integer.parseInt(selectedId)))).intValue();
                break;
        }
    }

    /**
     * Nation and league become minimum conditions with the drawn count. Rating becomes a maximum
     * with the drawn value, such as ("team_rating", "max", selectedId, 85).
     */
    private final SbcCondition buildCondition() {
        switch (filterKind) {
            case nation:
                return new SbcCondition(filterKind.getRaw(), "min", selectedId, selectedAmount);
            case league:
                return new SbcCondition(filterKind.getRaw(), "min", selectedId, selectedAmount);
            case rating:
                return new SbcCondition(filterKind.getRaw(), "max", selectedId, selectedAmount);
            // Reached only if ConditionType gains a constant without a case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }


    // Fixed condition for each of the first games.
    private final SbcCondition buildEarlyGameCondition() {
        // Count used by the early league and nation conditions: 2 with at least 500 owned players,
        // otherwise 1.
        int amount = PlayerCache.Companion.getOwnedPlayers().size() >= 500 ? 2 : 1;

        // Called only below ten matches, so cases 0 to 8 cover those counts and default serves
        // match 9. With 600 owned players at match 3, the result is a nation minimum of 2 for id
        // "45".
        switch (AppComponents.getStats().getVs().getAiMatches()) {
            case 0:
                // Rating conditions here pass an empty id and carry the rating itself as the
                // amount.
                return new SbcCondition("team_rating", "min", "", 70);
            case 1:
                return new SbcCondition("team_rating", "max", "", 95);
            case 2:
                return new SbcCondition("certain_league", "min", "13", amount);
            case 3:
                return new SbcCondition("certain_nation", "min", "45", amount);
            case 4:
                return new SbcCondition("team_rating", "min", "", 75);
            case 5:
                return new SbcCondition("certain_nation", "min", "18", amount);
            case 6:
                return new SbcCondition("certain_league", "min", "53", amount);
            case 7:
                return new SbcCondition("certain_nation", "min", "54", amount);
            case 8:
                return new SbcCondition("certain_league", "min", "31", amount);
            default:
                return new SbcCondition("certain_league", "min", "16", amount);
        }
    }

    /**
     * Returns a one-element list from both branches.
     */
    public final List<SbcCondition> createConditions() {
        updateTier();
        // None of the tier maps has a lessThan10Games entry, so this early return keeps the
        // get(tier) lookups below from returning null.
        if (tier == SquadFilterBuilder.TierLevel.lessThan10Games) {
            return CollectionsKt.listOf(buildEarlyGameCondition());
        }

        // Type first, then id, then amount, because each step reads the field set by the step
        // before it.
        filterKind = (ConditionType) ListUtilsKt.weightedRandom(filterKinds, (List) typeWeights.get(tier));
        pickSelectedId();
        pickSelectedAmount();
        return CollectionsKt.listOf(buildCondition());
    }
}
