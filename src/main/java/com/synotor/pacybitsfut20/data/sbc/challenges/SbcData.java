/*
 * Builds a fixed catalogue of squad-building challenges as data objects and hands them to the rest
 * of the game. getGroups creates five SbcGroup entries, and each entry's challenge list comes from
 * one of the four challenge getters. Between adds it stamps priorities through assignPriority,
 * then returns the groups in reverse order. Every challenge getter rebuilds the shared challenges
 * and conditions fields from fresh ArrayLists, and gives each SbcChallenge its own SbcCondition
 * list. Because all getters write the same two fields, calls on one instance have to run one at a
 * time. Ratings, coins, formations, badge names and rewards are literals, and the description
 * strings repeat some of those numbers as text.
 */
package com.synotor.pacybitsfut20.data.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Takes no input and reads no outside source; every value below is a literal. getGroups calls the
 * challenge getters itself, so calling a getter directly returns a new list, not the one already
 * stored inside a group.
 */
public final class SbcData {

    /**
     * Each getGroups call replaces this list with a new one before it adds its five groups, so
     * groups from earlier calls are not carried over.
     */
    private List<SbcGroup> groups = new ArrayList<>();
    /**
     * Scratch list shared by all challenge getters: each getter points it at a new ArrayList,
     * fills it and returns it. After getGroups finishes, it holds the list from
     * getNationChallenges, the last getter getGroups calls. Earlier returned lists are no longer
     * reachable through this field, so later calls never append to them.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    /**
     * Refilled per challenge: each getter assigns a new ArrayList here before building the next
     * challenge's conditions, and the SbcChallenge is given whatever list this field holds at that
     * moment. If a reset were dropped, the next challenge's conditions would be added to the same
     * list object already passed to the previous challenge, so both would see the merged set.
     */
    private List<SbcCondition> conditions = new ArrayList<>();

    /**
     * Gives startPriority to every group in the field whose priority still reads -1, and leaves
     * all others alone, so a group keeps the first value it is stamped with. getGroups relies on
     * this by calling it after each batch of adds with a rising start value. For example, groups
     * first stamped by the call with 0 are skipped by the later calls with 14 and 17.
     */
    private final void assignPriority(int startPriority) {
        // Walks the groups field, not a parameter, so it only reaches groups added before the
        // call; a group added afterwards stays at whatever priority it was built with until the
        // next call.
        for (SbcGroup g : groups) {
            // Only -1 counts as unset here; 0 written by an earlier call is a real value and is
            // not overwritten.
            if (g.getPriority() == -1) {
                g.setPriority(startPriority);
            }
        }
    }

    /**
     * Builds the groups in the order 3000, 3001, 3002, 3003, 3004, interleaving three
     * assignPriority calls, and returns them reversed. Each SbcGroup argument list calls a
     * challenge getter before the group is built. Those getters reset the shared challenges and
     * conditions fields, so the order of the adds also fixes which getter's list the challenges
     * field is left holding.
     */
    public final List<SbcGroup> getGroups() {
        groups = new ArrayList<>();
        // The getHybridChallenges call in the arguments runs before this SbcGroup is built and
        // replaces the challenges and conditions fields. The 100000 reward and the 88 in the
        // filter also appear as text in the description ("100,000 coins", "88+"), so a change to
        // one has to be copied to the other by hand.
        groups.add(
            new SbcGroup(
                3000,
                "HYBRID LEAGUES",
                "Exchange Multi-League Squads that increase in difficulty to earn a 88+ rated card and 100,000 coins",
                "sbc_group_hybrid_leagues_black",
                100000,
                new SbcFilter(
                    "rare_gold",
                    88,
                    -1,
                    -1,
                    -1,
                    false,
                    32,
                    null
                ),
                getHybridChallenges(),
                null,
                null,
                384,
                null
            )
        );
        // Built like the group above, with the same filter values and reward, but its challenge
        // list comes from getHybridNationChallenges. That call again starts the shared fields from
        // new lists, so the list held by group 3000 is left unchanged.
        groups.add(
            new SbcGroup(
                3001,
                "HYBRID NATIONS",
                "Build Squads of increasing difficulties that focus on Nationalities to earn an 88+ rated card and 100,000 coins",
                "sbc_group_hybrid_nations_black",
                100000,
                new SbcFilter(
                    "rare_gold",
                    88,
                    -1,
                    -1,
                    -1,
                    false,
                    32,
                    null
                ),
                getHybridNationChallenges(),
                null,
                null,
                384,
                null
            )
        );
        // The 89 in this filter is the only value that differs from the two groups above, and it
        // is matched by the "89+" text in the description; the list comes from
        // getLeagueNationChallenges.
        groups.add(
            new SbcGroup(
                3002,
                "LEAGUE AND NATION HYBRID",
                "Really test your Squad Building Skills with these League and Nation Hybrid Challenges for an 89+ rated card and 100,000 coins",
                "sbc_group_league_and_nation_hybrid_black",
                100000,
                new SbcFilter(
                    "rare_gold",
                    89,
                    -1,
                    -1,
                    -1,
                    false,
                    32,
                    null
                ),
                getLeagueNationChallenges(),
                null,
                null,
                384,
                null
            )
        );
        // Stamps the three groups added so far: each one whose priority reads -1 becomes 0. This
        // call must come before group 3003 is added, otherwise 3003 would also receive 0 instead
        // of 14.
        assignPriority(0);
        // Added after the first stamp, so the 0 above cannot reach it. Its reward of 2000000 and
        // the 94 in its "gold_special" filter are echoed as "2,000,000 coins" and "94+" in the
        // description. Its challenge list comes from getCardChallenges.
        groups.add(
                new SbcGroup(
                        3003,
                        "HYBRID COLORS I",
                        "Exchange 5L5N squads featuring various Special Cards to earn a new (if possible) 94+ rated special card and 2,000,000 coins",
                        "sbc_group_hybrid_colors_1",
                        2000000,
                        new SbcFilter(
                                "gold_special",
                                94,
                                -1,
                                -1,
                                -1,
                                false,
                                32,
                                null
                        ),
                        getCardChallenges(),
                        null,
                        null,
                        384,
                        null
                )
        );
        // By now the first three groups hold 0 if they started at -1, so only group 3003 can still
        // match, and it takes 14.
        assignPriority(14);
        // Unlike the other four groups, this filter uses the six-argument SbcFilter constructor
        // and ends with true, where the others end with false, 32 and null. The 95 matches the
        // "95+" in the description, and the challenges come from getNationChallenges, the last
        // getter called here.
        groups.add(
                new SbcGroup(
                        3004,
                        "NATIONS I",
                        "Exchange squads featuring various Nations to earn a randomly selected 95+ rated card and 2,000,000 coins",
                        "sbc_group_nations_1",
                        2000000,
                        new SbcFilter(
                                "gold_special",
                                95,
                                -1,
                                -1,
                                -1,
                                true
                        ),
                        getNationChallenges(),
                        null,
                        null,
                        384,
                        null
                )
        );
        // Only group 3004 can still read -1 at this point, so it takes 17. If every group started
        // at -1, the reversed list handed back runs 3004, 3003, 3002, 3001, 3000 with priorities
        // 17, 14, 0, 0, 0.
        assignPriority(17);
        // The caller receives the result of passing groups to CollectionsKt.reversed. The groups field
        // itself is replaced at the start of the next call.
        return CollectionsKt.reversed((Iterable)groups);
    }

    /**
     * Builds one challenge per nation, each with the same shape of conditions and a "gold_special"
     * filter. The nation string in the certain_nation condition is the same number passed as the
     * fifth SbcFilter argument and used as the suffix of the "nation_large_" badge name. Every
     * challenge here pays 50000 and is marked Difficulty.medium, whatever its rating or league
     * values.
     */
    public final List<SbcChallenge> getNationChallenges() {
        // Both fields are replaced, not cleared, so the lists already returned by an earlier
        // getter, and now held by a group, keep their contents.
        challenges = new ArrayList<>();
        conditions = new ArrayList<>();

        //Large Nation Sets
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "52",
                        11
                )
        );
        // An empty string is passed for the string argument whenever the condition does not name a
        // specific nation or card type. In this file only certain_nation and card_color conditions
        // carry a non-empty string.
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        3
                )
        );
        // At 10, this league minimum is tied with Brazil's for the highest of the nation
        // challenges; most other entries ask for 5 to 9.
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        10
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        // All nation challenges pair "exactly" with 100 for chemistry. The hybrid getters further
        // down use "min" with lower values for some entries, so copying a block between methods
        // changes the rule's strictness.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        // Added last in every condition list in this file; the order conditions are added is the
        // order they sit in the list given to SbcChallenge.
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The SbcFilter fills only the "gold_special" type and the nation number 52, leaving -1 in
        // the three slots before it, matching the pattern of every nation entry. The formation is
        // a plain string such as "4-3-3 (3)", so a mistyped formation is not caught at compile
        // time.
        challenges.add(
                new SbcChallenge(
                        "Argentina",
                        "Exchange a squad of Argentinian players from different leagues to earn 50,000 coins and an Argentinian special card",
                        "nation_large_52",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                52,
                                true
                        ),
                        "4-3-3 (3)",
                        conditions,
                        Difficulty.medium
                )
        );
        // Replacing the list here is what keeps Brazil's conditions separate; without it they
        // would be added to the list Argentina's challenge already holds.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "54",
                        11
                )
        );
        // Brazil asks for 4 in its ucl_cards condition where Argentina asks for 3; the other
        // values match Argentina's apart from the nation string.
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        4
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        10
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The nation number 54 matches the condition string "54" above and the "nation_large_54"
        // badge suffix. The formation "4-3-3" is a different string from Argentina's "4-3-3 (3)",
        // and the two are not interchangeable.
        challenges.add(
                new SbcChallenge(
                        "Brazil",
                        "Exchange a squad of Brazilian players from different leagues to earn 50,000 coins and a Brazilian special card",
                        "nation_large_54",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                54,
                                true
                        ),
                        "4-3-3",
                        conditions,
                        Difficulty.medium
                )
        );
        // France's block starts from a new list for the same reason as Brazil's.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "18",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        4
                )
        );
        // France lowers the league minimum to 8 but carries the highest rating minimum of the
        // nation challenges, 81, set just below.
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        8
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Uses nation number 18 in the filter, the condition and the badge name, with formation
        // "4-2-3-1".
        challenges.add(
                new SbcChallenge(
                        "France",
                        "Exchange a squad of French players from different leagues to earn 50,000 coins and a French special card",
                        "nation_large_18",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                18,
                                true
                        ),
                        "4-2-3-1",
                        conditions,
                        Difficulty.medium
                )
        );
        // Portugal's conditions mirror France's except for the nation string and a rating minimum
        // of 79.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "38",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        4
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        8
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        79
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The "4-2-3-1 (2)" formation is also used by the Irish challenge further down; the suffix
        // keeps it distinct from France's "4-2-3-1".
        challenges.add(
                new SbcChallenge(
                        "Portugal",
                        "Exchange a squad of Portuguese players from different leagues to earn 50,000 coins and a Portuguese special card",
                        "nation_large_38",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                38,
                                true
                        ),
                        "4-2-3-1 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // Belgium needs 3 in its ucl_cards condition, 7 leagues and an 80 rating.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "7",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        3
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        7
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Nation number 7 ties the filter, the condition string "7" and the "nation_large_7" badge
        // together, as in every other nation entry.
        challenges.add(
                new SbcChallenge(
                        "Belgium",
                        "Exchange a squad of Belgian players from different leagues to earn 50,000 coins and a Belgian special card",
                        "nation_large_7",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                7,
                                true
                        ),
                        "3-5-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Denmark lowers ucl_cards to 1, leagues to 6 and rating to 77 but still keeps the exact
        // 100 chemistry and 11 players.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "13",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        6
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        77
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "4-1-2-1-2" is also used by the ONES TO WATCH and FUTMAS card challenges
        // below.
        challenges.add(
                new SbcChallenge(
                        "Denmark",
                        "Exchange a squad of Danish players from different leagues to earn 50,000 coins and a Danish special card",
                        "nation_large_13",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                13,
                                true
                        ),
                        "4-1-2-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Turkey's list has no ucl_cards condition, so it has five entries instead of six; other
        // code reading these lists should not assume a fixed length or position.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "48",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        6
                )
        );
        // At 76, this rating minimum sits just above the lowest values in the method, 75 for
        // Sweden and Ukraine; the Irish challenge has no rating condition at all.
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        76
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Uses nation number 48 in all three places, formation "4-4-2".
        challenges.add(
                new SbcChallenge(
                        "Turkey",
                        "Exchange a squad of Turkish players from different leagues to earn 50,000 coins and a Turkish special card",
                        "nation_large_48",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                48,
                                true
                        ),
                        "4-4-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Uruguay returns to the six-condition shape, with 1 in its ucl_cards condition, 7 leagues
        // and a 77 rating.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "60",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        7
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        77
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // "4-4-2 (2)" is a separate formation string from Turkey's "4-4-2"; the EUROPA LEAGUE RTTF
        // card challenge uses the same "4-4-2 (2)".
        challenges.add(
                new SbcChallenge(
                        "Uruguay",
                        "Exchange a squad of Uruguayan players from different leagues to earn 50,000 coins and a Uruguayan special card",
                        "nation_large_60",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                60,
                                true
                        ),
                        "4-4-2 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // Austria has no ucl_cards condition, five entries in all, and the lowest league minimum
        // of the nation challenges, 5.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "4",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        77
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Nation number 4 appears as the filter's fifth argument, the condition string "4" and the
        // badge suffix.
        challenges.add(
                new SbcChallenge(
                        "Austria",
                        "Exchange a squad of Austrian players from different leagues to earn 50,000 coins and an Austrian special card",
                        "nation_large_4",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                4,
                                true
                        ),
                        "4-2-2-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Croatia's values (4 in ucl_cards, 8 leagues, 79 rating) match Portugal's apart from the
        // nation string.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "10",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        4
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        8
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        79
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The only nation challenge using formation "4-3-1-2".
        challenges.add(
                new SbcChallenge(
                        "Croatia",
                        "Exchange a squad of Croatian players from different leagues to earn 50,000 coins and a Croatian special card",
                        "nation_large_10",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                10,
                                true
                        ),
                        "4-3-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Mexico drops the ucl_cards condition and asks for 7 leagues and a 78 rating.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "83",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        7
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        78
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // "4-3-3 (2)" is one more distinct variant alongside "4-3-3", "4-3-3 (3)" and the "4-3-3
        // (4)" used by the Veteran challenge.
        challenges.add(
                new SbcChallenge(
                        "Mexico",
                        "Exchange a squad of Mexican players from different leagues to earn 50,000 coins and a Mexican special card",
                        "nation_large_83",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                83,
                                true
                        ),
                        "4-3-3 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // The Irish list has only four conditions: no ucl_cards and no team_rating condition is
        // added, so the squad is bounded only by nation, leagues, chemistry and player count.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "25",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The display name "Republic Of Ireland" does not follow the single-word names of the
        // other entries, but lookups in this method go through the number 25, not the name.
        challenges.add(
                new SbcChallenge(
                        "Republic Of Ireland",
                        "Exchange a squad of Irish players from different leagues to earn 50,000 coins and an Irish special card",
                        "nation_large_25",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                25,
                                true
                        ),
                        "4-2-3-1 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // Sweden pairs a high league minimum, 9, with the joint-lowest rating minimum, 75, and has
        // no ucl_cards condition.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "46",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        9
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        75
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Uses nation number 46 and formation "4-1-2-1-2 (2)", a variant of Denmark's "4-1-2-1-2".
        challenges.add(
                new SbcChallenge(
                        "Sweden",
                        "Exchange a squad of Swedish players from different leagues to earn 50,000 coins and a Swedish special card",
                        "nation_large_46",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                46,
                                true
                        ),
                        "4-1-2-1-2 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // Ukraine keeps a ucl_cards condition of 2 while asking only for 5 leagues and a 75
        // rating.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "certain_nation",
                        "exactly",
                        "49",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "ucl_cards",
                        "min",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        75
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The last nation entry, number 49, shares the "4-3-3" formation with Brazil.
        challenges.add(
                new SbcChallenge(
                        "Ukraine",
                        "Exchange a squad of Ukrainian players from different leagues to earn 50,000 coins and a Ukrainian special card",
                        "nation_large_49",
                        50000,
                        new SbcFilter(
                                "gold_special",
                                -1,
                                -1,
                                -1,
                                49,
                                true
                        ),
                        "4-3-3",
                        conditions,
                        Difficulty.medium
                )
        );
        // Returns the same list object the challenges field now holds, in insertion order from
        // Argentina to Ukraine; it stays in that field until the next getter runs.
        return challenges;
    }

    /**
     * Builds one challenge per card type. In each one the same type string appears in the
     * card_color condition, in the SbcFilter and as the prefix of the "_small" badge name. All
     * entries share 5 leagues, 5 nations, exact 100 chemistry and 11 players; the rating minimum,
     * formation, reward and difficulty vary.
     */
    public final List<SbcChallenge> getCardChallenges() {
        // Both shared fields start over so that the list returned by any earlier getter is not
        // extended.
        challenges = new ArrayList<>();
        conditions = new ArrayList<>();

        // The card type goes in the string argument and the count 1 follows "min", so the
        // condition is about at least one card of that type. The filter below repeats "totw_gold",
        // so renaming the type means changing both strings and the badge prefix.
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "totw_gold",
                        1
                )
        );
        // This league minimum and the nations minimum below are identical, at 5, for every card
        // challenge, which is why only the card type and rating line need attention when adding a
        // new one.
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        // 81 is the most common rating minimum among the card challenges; entries that differ are
        // noted where they appear.
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Uses the two-argument SbcFilter constructor with the card type and true, the form used
        // by every card challenge except FUT CHAMPS GOLD.
        challenges.add(
                new SbcChallenge(
                        "TOTW GOLD",
                        "Exchange a squad featuring one TOTW card to earn 50,000 coins and another TOTW card",
                        "totw_gold_small",
                        50000,
                        new SbcFilter(
                                "totw_gold",
                                true
                        ),
                        "3-4-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // New list for the ICON conditions; without it they would be appended to the TOTW GOLD
        // challenge's list.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "legend",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        // 85 is the highest rating minimum in this method.
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        85
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // One of six card challenges marked hard; difficulty is passed as a literal and is not
        // computed from the rating.
        challenges.add(
                new SbcChallenge(
                        "ICON",
                        "Exchange a squad featuring one ICON card to earn 50,000 coins and another ICON card",
                        "legend_small",
                        50000,
                        new SbcFilter(
                                "legend",
                                true
                        ),
                        "3-4-3",
                        conditions,
                        Difficulty.hard
                )
        );
        // TOTY NOMINEE uses the standard card-challenge values with "toty_nominee" as its type
        // string.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "toty_nominee",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Shares formation "3-4-1-2" with TOTW GOLD; both are medium at an 81 rating.
        challenges.add(
                new SbcChallenge(
                        "TOTY NOMINEE",
                        "Exchange a squad featuring one TOTY NOMINEE card to earn 50,000 coins and another TOTY NOMINEE card",
                        "toty_nominee_small",
                        50000,
                        new SbcFilter(
                                "toty_nominee",
                                true
                        ),
                        "3-4-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // The type string here is "otw", which also names the filter and the "otw_small" badge.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "otw",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The description says "a new" card, but the filter is built the same way as for the
        // entries that say "another"; any difference has to come from code outside this class.
        challenges.add(
                new SbcChallenge(
                        "ONES TO WATCH",
                        "Exchange a squad featuring one ONES TO WATCH card to earn 50,000 coins and a new ONES TO WATCH card",
                        "otw_small",
                        50000,
                        new SbcFilter(
                                "otw",
                                true
                        ),
                        "4-1-2-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // FUT CHAMPS GOLD keeps the standard values with "fut_champs_gold" as its type string.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "fut_champs_gold",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The only card challenge whose filter is built with the one-argument SbcFilter
        // constructor, without the trailing true the others pass.
        challenges.add(
                new SbcChallenge(
                        "FUT CHAMPS GOLD",
                        "Exchange a squad featuring one FUT CHAMPS GOLD card to earn 50,000 coins and a new FUT CHAMPS GOLD card",
                        "fut_champs_gold_small",
                        50000,
                        new SbcFilter("fut_champs_gold"),
                        "4-1-2-1-2 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // The type string "halloween" does not match the display name "ULTIMATE SCREAM" given
        // below; conditions, filter and badge all key on the string.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "halloween",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "4-1-4-1" is also used by the HERO challenge.
        challenges.add(
                new SbcChallenge(
                        "ULTIMATE SCREAM",
                        "Exchange a squad featuring one ULTIMATE SCREAM card to earn 50,000 coins and a new ULTIMATE SCREAM card",
                        "halloween_small",
                        50000,
                        new SbcFilter(
                                "halloween",
                                true
                        ),
                        "4-1-4-1",
                        conditions,
                        Difficulty.medium
                )
        );
        // FUT HEADLINERS raises the rating minimum to 83.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "headliners",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Remains medium even at an 83 rating, while OBJECTIVES and PLAYER MOMENTS at the same
        // rating are hard.
        challenges.add(
                new SbcChallenge(
                        "FUT HEADLINERS",
                        "Exchange a squad featuring one FUT HEADLINERS card to earn 50,000 coins and a new FUT HEADLINERS card",
                        "headliners_small",
                        50000,
                        new SbcFilter(
                                "headliners",
                                true
                        ),
                        "4-3-2-1",
                        conditions,
                        Difficulty.medium
                )
        );
        // HERO asks for an 84 rating, second only to ICON in this method.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "hero",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        84
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Marked hard, with type string "hero" in the filter and the "hero_small" badge.
        challenges.add(
                new SbcChallenge(
                        "HERO",
                        "Exchange a squad featuring one HERO card to earn 50,000 coins and a new HERO card",
                        "hero_small",
                        50000,
                        new SbcFilter(
                                "hero",
                                true
                        ),
                        "4-1-4-1",
                        conditions,
                        Difficulty.hard
                )
        );
        // UCL TOTGS asks for 83, the same as FUT HEADLINERS, OBJECTIVES and PLAYER MOMENTS.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "ucl_totgs",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Marked hard and uses formation "4-2-3-1", shared with France's nation challenge.
        challenges.add(
                new SbcChallenge(
                        "UCL TOTGS",
                        "Exchange a squad featuring one UCL TOTGS card to earn 50,000 coins and a new UCL TOTGS card",
                        "ucl_totgs_small",
                        50000,
                        new SbcFilter(
                                "ucl_totgs",
                                true
                        ),
                        "4-2-3-1",
                        conditions,
                        Difficulty.hard
                )
        );
        // The type string "ucl_rttf" shares a prefix with "ucl_totgs" and "ucl", but each is its
        // own separate value in both condition and filter.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "ucl_rttf",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Medium difficulty at the standard 81 rating, formation "4-2-3-1 (2)".
        challenges.add(
                new SbcChallenge(
                        "UCL RTTF",
                        "Exchange a squad featuring one UCL RTTF card to earn 50,000 coins and a new UCL RTTF card",
                        "ucl_rttf_small",
                        50000,
                        new SbcFilter(
                                "ucl_rttf",
                                true
                        ),
                        "4-2-3-1 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // The plain "ucl" type gets the second-lowest rating minimum in this method, 80, set a few
        // lines below.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "ucl",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The only card challenge paying 40000 instead of 50000 and the only one marked easy; the
        // description text also says "40,000", so both must change together.
        challenges.add(
                new SbcChallenge(
                        "UCL NON-RARE",
                        "Exchange a squad featuring one UCL NON-RARE card to earn 40,000 coins and a new UCL NON-RARE card",
                        "ucl_small",
                        40000,
                        new SbcFilter(
                                "ucl",
                                true
                        ),
                        "4-2-2-2",
                        conditions,
                        Difficulty.easy
                )
        );
        // The type string "europa_sbc" differs from the display name "EUROPA LEAGUE RTTF", and
        // only the string reaches the condition, filter and badge.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "europa_sbc",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Medium at the standard 81 rating, formation "4-4-2 (2)".
        challenges.add(
                new SbcChallenge(
                        "EUROPA LEAGUE RTTF",
                        "Exchange a squad featuring one EUROPA LEAGUE RTTF card to earn 50,000 coins and a new EUROPA LEAGUE RTTF card",
                        "europa_sbc_small",
                        50000,
                        new SbcFilter(
                                "europa_sbc",
                                true
                        ),
                        "4-4-2 (2)",
                        conditions,
                        Difficulty.medium
                )
        );
        // OBJECTIVES raises the rating minimum to 83.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "objectives",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Hard, with the same "3-4-3" formation as ICON and PLAYER MOMENTS.
        challenges.add(
                new SbcChallenge(
                        "OBJECTIVES",
                        "Exchange a squad featuring one Objectives card to earn 50,000 coins and a new Objectives card",
                        "objectives_small",
                        50000,
                        new SbcFilter(
                                "objectives",
                                true
                        ),
                        "3-4-3",
                        conditions,
                        Difficulty.hard
                )
        );
        // PLAYER MOMENTS uses the same values as OBJECTIVES except for its type string.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "player_moments",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Hard, formation "3-4-3"; its filter, condition and badge all use "player_moments".
        challenges.add(
                new SbcChallenge(
                        "PLAYER MOMENTS",
                        "Exchange a squad featuring one Player Moments card to earn 50,000 coins and a new Player Moments card",
                        "player_moments_small",
                        50000,
                        new SbcFilter(
                                "player_moments",
                                true
                        ),
                        "3-4-3",
                        conditions,
                        Difficulty.hard
                )
        );
        // FUTMAS keeps the standard 81 rating and medium difficulty.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "futmas",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "4-1-2-1-2" is shared with ONES TO WATCH and Denmark's nation challenge.
        challenges.add(
                new SbcChallenge(
                        "FUTMAS",
                        "Exchange a squad featuring one FUTMAS card to earn 50,000 coins and a new FUTMAS card",
                        "futmas_small",
                        50000,
                        new SbcFilter(
                                "futmas",
                                true
                        ),
                        "4-1-2-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // TOTW SILVER has the lowest rating minimum in this method, 78, set below.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "card_color",
                        "min",
                        "totw_silver",
                        1
                )
        );
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        78
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Marked hard although its rating minimum is the lowest in the method, which shows
        // difficulty is set per entry by hand.
        challenges.add(
                new SbcChallenge(
                        "TOTW SILVER",
                        "Exchange a squad featuring one TOTW SILVER card to earn 50,000 coins and another TOTW SILVER card",
                        "totw_silver_small",
                        50000,
                        new SbcFilter(
                                "totw_silver",
                                true
                        ),
                        "4-3-3 (3)",
                        conditions,
                        Difficulty.hard
                )
        );
        // Returns the card list in insertion order, from TOTW GOLD to TOTW SILVER; getGroups
        // passes it straight into group 3003.
        return challenges;
    }

    /**
     * Builds the league-count challenges, where each squad must span an exact number of leagues,
     * with a per-league cap on all but the last. Unlike the nation and card getters, rewards are
     * RewardItem values, not SbcFilter objects, and the first two entries accept chemistry above a
     * minimum instead of exactly 100.
     */
    public final List<SbcChallenge> getHybridChallenges() {
        // Fresh lists again, so that group 3000, which receives this method's return value, is not
        // extended by the next getter getGroups calls.
        challenges = new ArrayList<>();
        conditions = new ArrayList<>();

        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        5
                )
        );
        // With 11 players spread over exactly 5 leagues and at most 3 from one league, the 15
        // available places are enough, and a split such as 3+2+2+2+2 fits.
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        3
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        // "min" with 90 here, compared with "exactly" 100 in the nation and card getters, so a
        // squad below full chemistry can still meet this condition.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        90
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The RewardItem of type "rare" and count 2 is what the description calls "2 Rare Gold
        // Packs"; count and text have to be kept in step by hand.
        challenges.add(
                new SbcChallenge(
                        "High Five Hybrid",
                        "Exchange a squad made up of Five Leagues to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_5l",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "4-1-2-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Seven leagues with the same cap of 3 per league leave room for splits such as
        // 3+2+2+1+1+1+1.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        7
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        3
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        // Raises the chemistry minimum to 95, still under "min" and not "exactly".
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        95
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Same reward as the five-league challenge, with the "sbc_inner_badge_7l" badge and
        // formation "4-3-3".
        challenges.add(
                new SbcChallenge(
                        "Lucky Number Seven",
                        "Exchange a squad made up of Seven Leagues to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_7l",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "4-3-3",
                        conditions,
                        Difficulty.medium
                )
        );
        // Nine leagues with at most 2 per league give 18 places for 11 players, so two leagues
        // provide 2 players and seven provide 1.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        9
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        77
                )
        );
        // From this challenge on, chemistry switches to "exactly" 100 while the rating minimum
        // drops to 77.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "4-2-2-2", reward two "rare" items like the two entries above.
        challenges.add(
                new SbcChallenge(
                        "Nine League Hybrid",
                        "Exchange a squad made up of Nine Leagues to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_9l",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "4-2-2-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // No same_league condition is added here: with exactly 11 leagues and exactly 11 players,
        // each league can only contribute one player, so a cap would add nothing.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        11
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        75
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // The only entry in this method paying 45000 and a "tokens" RewardItem with count 4, both
        // echoed in the description ("45,000 coins and 4 Tokens"), and the only hard one.
        challenges.add(
                new SbcChallenge(
                        "Fieldstone XI",
                        "Exchange a squad made up of Eleven Leagues to earn 45,000 coins and 4 Tokens",
                        "sbc_inner_badge_11l",
                        45000,
                        new RewardItem(
                                "tokens",
                                4
                        ),
                        "3-4-2-1",
                        conditions,
                        Difficulty.hard
                )
        );
        // Returns the four league challenges in increasing league count, 5, 7, 9 and 11, the order
        // a list reader receives them.
        return challenges;
    }

    /**
     * Builds the nation-count challenges, the counterpart of getHybridChallenges with nations and
     * same_nation in place of leagues and same_league. The first three entries pay two "rare"
     * items, and the last pays four tokens and requires full chemistry.
     */
    public final List<SbcChallenge> getHybridNationChallenges() {
        // Both lists are replaced so the league challenges already held by group 3000 stay as they
        // are.
        challenges = new ArrayList<>();
        conditions = new ArrayList<>();

        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        4
                )
        );
        // Exactly 4 nations with at most 4 from any one nation give 16 places for 11 players,
        // allowing splits such as 4+4+2+1 or 3+3+3+2.
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        4
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        // Chemistry is "min" 90 for the first three nation challenges.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        90
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Reward of two "rare" items, matching "2 Rare Gold Packs" in the description.
        challenges.add(
                new SbcChallenge(
                        "Quattro",
                        "Exchange a squad made up of Four Nations to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_4n",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "3-4-1-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // Six nations is the tightest case in this method, given the cap set just below.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        6
                )
        );
        // With a cap of 2 per nation across exactly 6 nations, only 12 places exist for 11
        // players, so five nations give 2 players and one gives 1.
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        90
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "3-4-2-1", shared with the Fieldstone XI league challenge.
        challenges.add(
                new SbcChallenge(
                        "Sixes",
                        "Exchange a squad made up of Six Nations to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_6n",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "3-4-2-1",
                        conditions,
                        Difficulty.medium
                )
        );
        // Eight nations with up to 3 from one nation leave 24 places for 11 players, so this cap
        // rarely decides the split.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        8
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        3
                )
        );
        // The rating minimum rises one step per entry in this method: 80, 81, 82, then 83.
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        82
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        90
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Still the two-"rare" reward, formation "4-4-2".
        challenges.add(
                new SbcChallenge(
                        "Figure Eight",
                        "Exchange a squad made up of Eight Nations to earn 35,000 coins and 2 Rare Gold Packs",
                        "sbc_inner_badge_8n",
                        35000,
                        new RewardItem(
                                "rare",
                                2
                        ),
                        "4-4-2",
                        conditions,
                        Difficulty.medium
                )
        );
        // No same_nation cap: with 10 nations and 11 players, exactly one nation provides 2
        // players and the other nine provide 1.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        10
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Pays 45000 and four tokens, mirroring the last league challenge, and is the only hard
        // entry here.
        challenges.add(
                new SbcChallenge(
                        "Around The World",
                        "Exchange a squad made up of Ten Nations to earn 45,000 coins and 4 Tokens",
                        "sbc_inner_badge_10n",
                        45000,
                        new RewardItem(
                                "tokens",
                                4
                        ),
                        "4-3-3",
                        conditions,
                        Difficulty.hard
                )
        );
        // Returns the nation challenges in increasing nation count, 4, 6, 8 and 10.
        return challenges;
    }

    /**
     * Builds the challenges that limit leagues and nations together, mostly with caps on both.
     * Every entry pays three tokens and 35000 coins and is marked hard, and chemistry is exactly
     * 100 for the first two entries and a lower "min" for the rest.
     */
    public final List<SbcChallenge> getLeagueNationChallenges() {
        // Fresh lists keep group 3001's nation challenges unchanged when this method refills the
        // shared fields.
        challenges = new ArrayList<>();
        conditions = new ArrayList<>();

        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        3
                )
        );
        // Exactly 3 leagues with at most 4 from one league give only 12 places for 11 players, so
        // the split has to be 4+4+3.
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        4
                )
        );
        // Exactly 2 nations, combined with the cap of 6 per nation below, leave 12 places, forcing
        // a split of 6 and 5.
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        6
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        80
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // RewardItem "tokens" with count 3, matching "3 Tokens" in the description.
        challenges.add(
                new SbcChallenge(
                        "Recruit",
                        "Exchange a squad made up of Two Nations across Three Leagues to earn 35,000 coins and 3 Tokens",
                        "sbc_inner_badge_3l2n",
                        35000,
                        new RewardItem(
                                "tokens",
                                3
                        ),
                        "4-4-2",
                        conditions,
                        Difficulty.hard
                )
        );
        // Promising uses "min" for nations, unlike the "exactly" nation counts elsewhere in this
        // method, so more than 3 nations still meets that condition.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        5
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        3
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "min",
                        "",
                        3
                )
        );
        // With at least 3 nations and at most 4 from any one nation, 3 nations give 12 places, so
        // a 4+4+3 split is the tightest allowed.
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        4
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        81
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "exactly",
                        "",
                        100
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "4-4-1-1" appears only here in this file.
        challenges.add(
                new SbcChallenge(
                        "Promising",
                        "Exchange a squad made up of Three Nations across Five Leagues to earn 35,000 coins and 3 Tokens",
                        "sbc_inner_badge_5l3n",
                        35000,
                        new RewardItem(
                                "tokens",
                                3
                        ),
                        "4-4-1-1",
                        conditions,
                        Difficulty.hard
                )
        );
        // Rare Talent caps both dimensions at 2 with 6 of each, the tightest pairing in this
        // method.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        6
                )
        );
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        6
                )
        );
        // As with the leagues above, 6 nations at most 2 each give 12 places, so the nation split
        // must also be 2+2+2+2+2+1.
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        2
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        82
                )
        );
        // Chemistry drops from exact 100 to "min" 95 for this entry.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        95
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Three-token reward, formation "4-2-2-2", badge "sbc_inner_badge_6l6n".
        challenges.add(
                new SbcChallenge(
                        "Rare Talent",
                        "Exchange a squad made up of Six Nations across Six Leagues to earn 35,000 coins and 3 Tokens",
                        "sbc_inner_badge_6l6n",
                        35000,
                        new RewardItem(
                                "tokens",
                                3
                        ),
                        "4-2-2-2",
                        conditions,
                        Difficulty.hard
                )
        );
        // Maestro fixes 7 leagues and 9 nations but adds no same_league or same_nation cap.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "leagues",
                        "exactly",
                        "",
                        7
                )
        );
        conditions.add(
                new SbcCondition(
                        "nations",
                        "exactly",
                        "",
                        9
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        82
                )
        );
        // 86 is the lowest chemistry minimum in this method.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        86
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Formation "3-4-3", badge "sbc_inner_badge_7l9n", three tokens like every other entry
        // here.
        challenges.add(
                new SbcChallenge(
                        "Maestro",
                        "Exchange a squad made up of 9 Nations across 7 Leagues to earn 35,000 coins and 3 Tokens",
                        "sbc_inner_badge_7l9n",
                        35000,
                        new RewardItem(
                                "tokens",
                                3
                        ),
                        "3-4-3",
                        conditions,
                        Difficulty.hard
                )
        );
        // The only challenge in this file with a clubs condition: exactly 11 clubs for 11 players
        // means each player comes from a different club.
        conditions = new ArrayList<>();
        conditions.add(
                new SbcCondition(
                        "clubs",
                        "exactly",
                        "",
                        11
                )
        );
        // A cap of 2 per league means at least 6 leagues are needed, since 5 leagues hold only 10
        // players.
        conditions.add(
                new SbcCondition(
                        "same_league",
                        "max",
                        "",
                        2
                )
        );
        // A cap of 3 per nation means at least 4 nations are needed, since 3 nations hold only 9
        // players.
        conditions.add(
                new SbcCondition(
                        "same_nation",
                        "max",
                        "",
                        3
                )
        );
        conditions.add(
                new SbcCondition(
                        "team_rating",
                        "min",
                        "",
                        83
                )
        );
        // Chemistry "min" 92 sits between Maestro's 86 and Rare Talent's 95.
        conditions.add(
                new SbcCondition(
                        "team_chemistry",
                        "min",
                        "",
                        92
                )
        );
        conditions.add(
                new SbcCondition(
                        "players",
                        "exactly",
                        "",
                        11
                )
        );
        // Its badge name does not follow the count-based "sbc_inner_badge_" pattern of the other
        // entries; it reuses the group's name, "league_and_nation_hybrid", as the suffix.
        challenges.add(
                new SbcChallenge(
                        "Veteran",
                        "Exchange a squad of players from 11 different clubs to earn 35,000 coins and 3 Tokens",
                        "sbc_inner_badge_league_and_nation_hybrid",
                        35000,
                        new RewardItem(
                                "tokens",
                                3
                        ),
                        "4-3-3 (4)",
                        conditions,
                        Difficulty.hard
                )
        );
        // Returns the five combined challenges in insertion order, from Recruit to Veteran;
        // getGroups passes them straight into group 3002.
        return challenges;
    }
}
