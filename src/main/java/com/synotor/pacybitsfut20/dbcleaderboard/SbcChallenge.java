/*
 * Builds a randomly generated squad-building challenge: a condition list, a running cost and a
 * reward list derived from that cost. generateConditions draws a challenge type and appends
 * conditions. After each one it passes the current cost plus an increment to addCost, which writes
 * through the PackedCoefficients holder that getCost reads back. When the leaderboard manager is
 * initialized, a fixed variant chosen by the stored attempt count replaces the random draw. Both
 * paths end with an eleven-player rule, generateRewards then runs on the final cost, and save
 * hands the object to the preferences store.
 */
package com.synotor.pacybitsfut20.dbcleaderboard;

import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcListKt;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;

public final class SbcChallenge {
    /**
     * generateConditions calls add on this list, so it must be mutable; the defaults constructor
     * supplies a new ArrayList.
     */
    private List<SbcCondition> conditions;
    /**
     * Replaced as a whole by generateRewards rather than appended to; the default is an empty
     * list.
     */
    private List<RewardItem> rewards;
    /**
     * Read and written by both the difficulty and the attempts accessors, which share this field.
     */
    private int difficulty;
    /**
     * Shared with isCompleted, which returns the same field.
     */
    private boolean active;
    /**
     * Holds the challenge cost; getCost reads it through evaluate and addCost writes it through
     * generate, and no separate cost field exists.
     */
    private PackedCoefficients holder;

    public SbcChallenge() {
        // Mask 31 sets all five bits (1, 2, 4, 8, 16), so every argument takes its default and the
        // null, zero and false values passed here are ignored.
        this(null, null, null, 0, false, 31, null);
    }

    public SbcChallenge(PackedCoefficients holder, List<SbcCondition> conditions, List<RewardItem> rewards, int difficulty, boolean active) {
        this.holder = holder;
        this.conditions = conditions;
        this.rewards = rewards;
        this.difficulty = difficulty;
        this.active = active;
    }

    // Default-arguments constructor: each set bit in defaultsMask replaces the matching argument with its default
    public SbcChallenge(PackedCoefficients holder, List<SbcCondition> conditions, List<RewardItem> rewards, int difficulty, boolean active, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 selects a fresh holder, 2 an empty ArrayList of conditions, 4 an empty rewards
        // list, 8 a difficulty of 0 and 16 inactive; for example mask 6 keeps the given holder,
        // difficulty and active flag but defaults both lists.
        this((defaultsMask & 1) != 0 ? new PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null) : holder,
                (defaultsMask & 2) != 0 ? new ArrayList<SbcCondition>() : conditions,
                (defaultsMask & 4) != 0 ? CollectionsKt.<RewardItem>emptyList() : rewards,
                (defaultsMask & 8) != 0 ? 0 : difficulty,
                (defaultsMask & 16) != 0 ? false : active);
    }

    /**
     * Evaluated from the holder on each call, so it reflects the latest addCost;
     * generateConditions rereads it before every increment.
     */
    public final int getCost() {
        return this.holder.evaluate();
    }

    /**
     * Every caller in this class passes getCost() plus an increment rather than the increment
     * alone.
     */
    public final void addCost(int cost) {
        this.holder.generate(cost);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * The answer is delegated to SbcListKt.allSatisfied, applied to the current condition list.
     */
    public final boolean hasConditions() {
        return SbcListKt.allSatisfied(this.conditions);
    }

    /**
     * Fills conditions and raises the cost step by step, then builds rewards from the final cost.
     * It appends to the existing list, so calling it twice on one object keeps the first set of
     * conditions as well.
     */
    public final void generateConditions() {
        // Id pools for the league, club and nation branches; some branches shuffle them in place,
        // which Arrays.asList permits because shuffle only swaps elements.
        List<String> leagueIdsTop = Arrays.asList(new String[]{"13", "53", "31", "16"});
        List<String> leagueIdsMid = Arrays.asList(new String[]{"10", "341", "308", "353", "68", "2012"});
        List<String> clubIdsTop = Arrays.asList(new String[]{"1", "5", "9", "10", "11", "18", "240", "241", "243", "114153", "73"});
        List<String> nationIdsTop = Arrays.asList(new String[]{"52", "54", "14", "18", "27", "45", "38", "34", "7"});
        // [min, max] player counts for each league id
        Map<String, List<Integer>> leagueRanges = MapsKt.mapOf(
                TuplesKt.to("13", CollectionsKt.listOf(9, 11)),
                TuplesKt.to("53", CollectionsKt.listOf(9, 11)),
                TuplesKt.to("31", CollectionsKt.listOf(9, 10)),
                TuplesKt.to("19", CollectionsKt.listOf(8, 10)),
                TuplesKt.to("16", CollectionsKt.listOf(8, 10)),
                TuplesKt.to("10", CollectionsKt.listOf(1, 2)),
                TuplesKt.to("341", CollectionsKt.listOf(1, 2)),
                TuplesKt.to("308", CollectionsKt.listOf(3, 5)),
                TuplesKt.to("353", CollectionsKt.listOf(1, 2)),
                TuplesKt.to("68", CollectionsKt.listOf(2, 4)),
                TuplesKt.to("2012", CollectionsKt.listOf(1, 2)));
        // [min, max] player counts for each nation id
        Map<String, List<Integer>> nationRanges = MapsKt.mapOf(
                TuplesKt.to("52", CollectionsKt.listOf(2, 4)),
                TuplesKt.to("54", CollectionsKt.listOf(7, 10)),
                TuplesKt.to("14", CollectionsKt.listOf(2, 4)),
                TuplesKt.to("18", CollectionsKt.listOf(7, 10)),
                TuplesKt.to("21", CollectionsKt.listOf(4, 6)),
                TuplesKt.to("27", CollectionsKt.listOf(2, 4)),
                TuplesKt.to("45", CollectionsKt.listOf(7, 9)),
                TuplesKt.to("38", CollectionsKt.listOf(1, 3)),
                TuplesKt.to("34", CollectionsKt.listOf(1, 3)),
                TuplesKt.to("7", CollectionsKt.listOf(3, 4)));
        // [min, max] player counts for each minimum player rating
        Map<String, List<Integer>> playerRatingRanges = MapsKt.mapOf(
                TuplesKt.to("80", CollectionsKt.listOf(10, 11)),
                TuplesKt.to("81", CollectionsKt.listOf(10, 11)),
                TuplesKt.to("82", CollectionsKt.listOf(9, 11)),
                TuplesKt.to("83", CollectionsKt.listOf(8, 10)),
                TuplesKt.to("84", CollectionsKt.listOf(8, 10)),
                TuplesKt.to("85", CollectionsKt.listOf(7, 9)),
                TuplesKt.to("86", CollectionsKt.listOf(5, 7)),
                TuplesKt.to("87", CollectionsKt.listOf(3, 6)),
                TuplesKt.to("88", CollectionsKt.listOf(2, 4)),
                TuplesKt.to("89", CollectionsKt.listOf(1, 2)),
                TuplesKt.to("90", CollectionsKt.listOf(1, 2)));
        // Card type names the loader skips even when they have enough cards.
        List<String> excludedCardTypes = Arrays.asList(new String[]{"pro_player", "sbc_premium", "synotor_sbc", "synotor_legend", "rare_silver", "silver", "totw_silver", "fut_champs_silver", "all_star", "record_breaker", "epl_potm", "bundesliga_potm", "award_winner", "hero", "ucl", "ucl_rare", "rare_bronze", "europa", "ucl_sbc", "europa_ptg", "future_stars_sbc", "swap_1", "europa_sbc", "europa_tott", "europa_motm", "ucl_motm", "ltm", "mls_potm", "tots_moments"});
        // Used to tell standard gold types from others in the card_color branch; totw_gold is
        // tested first, so in practice this match catches rare_gold and gold.
        List<String> colors = Arrays.asList(new String[]{"rare_gold", "totw_gold", "gold"});
        Ref.ObjectRef<ArrayList<String>> colorsRef = new Ref.ObjectRef<>();
        // Pre-set to an empty list so colorsRef.element is non-null even if the loader never
        // assigns it.
        colorsRef.element = new ArrayList<>();
        // Runs CardListLoader through runSafely; the card_color and card_types branches read the
        // names it stores in colorsRef.
        AppHelpers.runSafely(new CardListLoader(colorsRef, excludedCardTypes));
        List<String> challengeTypes = Arrays.asList(new String[]{"hybrid", "certain_leagues", "certain_nations", "certain_clubs", "card_types", "card_color", "rating"});
        // Each of the seven names matches one case of the switch in the random branch.
        String challengeType = CollectionsKt.random(challengeTypes, Random.Default);
        // When the leaderboard manager is initialized, the challenge is one of eight fixed
        // variants instead of a random one.
        if (DbcLeaderboardManager.Companion.isInitialized()) {
            // Cycle through the fixed variants by the number of attempts
            switch (PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.dbcAttempted, 0, 2, null) % 8) {
                case 0:
                    this.conditions.add(new SbcCondition("leagues", "min", "", 2));
                    this.conditions.add(new SbcCondition("nations", "min", "", 3));
                    break;
                case 1:
                    this.conditions.add(new SbcCondition("certain_league", "min", "13", 9));
                    break;
                case 2:
                    this.conditions.add(new SbcCondition("certain_nation", "min", "45", 7));
                    break;
                case 3:
                    this.conditions.add(new SbcCondition("card_types", "min", "", 5));
                    break;
                case 4:
                    this.conditions.add(new SbcCondition("team_rating", "min", "", 86));
                    break;
                case 5:
                    this.conditions.add(new SbcCondition("certain_club", "min", "243", 3));
                    break;
                case 6:
                    this.conditions.add(new SbcCondition("icon_cards", "min", "", 1));
                    break;
                case 7:
                    this.conditions.add(new SbcCondition("player_rating", "exactly", "81", 11));
                    break;
                default:
                    this.conditions.add(new SbcCondition("team_rating", "min", "", 85));
            }

            // None of the fixed variants adds cost of its own, so the bonus goes on top of
            // whatever cost the holder already had.
            int cost = this.getCost();
            // randomInt(0, 6) indexes the seven bonuses, 170 to 200 in steps of 5; with bonus 185
            // the holder receives cost + 185.
            Integer bonus = Arrays.asList(new Integer[]{170, 175, 180, 185, 190, 195, 200}).get(IntUtilsKt.randomInt(0, 6));
            this.addCost(cost + bonus);
            // Fixed variants always require exactly 100 chemistry and exactly 11 players, unlike
            // the minimum chemistry drawn in the random branch.
            this.conditions.add(new SbcCondition("team_chemistry", "exactly", "", 100));
            this.conditions.add(new SbcCondition("players", "exactly", "", 11));
        } else {
            // Set only by the rating case, which adds its own exact-100 chemistry rule; otherwise
            // a minimum chemistry is drawn after the switch.
            boolean chemistryAdded = false;
            if (challengeType != null) {
                switch (challengeType) {
                    case "card_color": {
                        // Shuffled so that get(0) and get(1) are two different random eligible
                        // types; this needs at least one name from the loader, or two on the
                        // two-colour path.
                        Collections.shuffle(colorsRef.element);
                        // Three of the five entries are 1, so the single-colour path is weighted
                        // over the two-colour one.
                        List<Integer> colorCounts = Arrays.asList(new Integer[]{1, 1, 1, 2, 2});
                        if (colorCounts.get(IntUtilsKt.randomInt(0, colorCounts.size() - 1)) == 1) {
                            String color = colorsRef.element.get(0);
                            int count;
                            // TOTW gold asks for 2 to 4 cards at 50 each, standard gold types 5 to
                            // 10 at 20 each, and any other type one card for a flat 160; for
                            // example gold with count 7 adds 140.
                            if ("totw_gold".equals(color)) {
                                count = IntUtilsKt.randomInt(2, 4);
                                this.addCost(this.getCost() + count * 50);
                            } else if (colors.contains(color)) {
                                count = IntUtilsKt.randomInt(5, 10);
                                this.addCost(this.getCost() + count * 20);
                            } else {
                                this.addCost(this.getCost() + 160);
                                count = 1;
                            }

                            this.conditions.add(new SbcCondition("card_color", "min", color, count));
                            break;
                        }

                        // Two-colour path: each colour uses smaller ranges with 15 per gold card
                        // or 170 flat, and the two costs are added one after the other.
                        String firstColor = colorsRef.element.get(0);
                        int firstCount;
                        if ("totw_gold".equals(firstColor)) {
                            firstCount = IntUtilsKt.randomInt(2, 3);
                            this.addCost(this.getCost() + firstCount * 50);
                        } else if (colors.contains(firstColor)) {
                            firstCount = IntUtilsKt.randomInt(4, 5);
                            this.addCost(this.getCost() + firstCount * 15);
                        } else {
                            this.addCost(this.getCost() + 170);
                            firstCount = 1;
                        }

                        this.conditions.add(new SbcCondition("card_color", "min", firstColor, firstCount));
                        // The second colour's gold range is 4 to 6, one wider than the first
                        // colour's 4 to 5.
                        String secondColor = colorsRef.element.get(1);
                        int secondCount;
                        if ("totw_gold".equals(secondColor)) {
                            secondCount = IntUtilsKt.randomInt(2, 3);
                            this.addCost(this.getCost() + secondCount * 50);
                        } else if (colors.contains(secondColor)) {
                            secondCount = IntUtilsKt.randomInt(4, 6);
                            this.addCost(this.getCost() + secondCount * 15);
                        } else {
                            this.addCost(this.getCost() + 170);
                            secondCount = 1;
                        }

                        this.conditions.add(new SbcCondition("card_color", "min", secondColor, secondCount));
                        break;
                    }
                    case "certain_clubs": {
                        List<Integer> clubCounts = Arrays.asList(new Integer[]{1, 1, 1, 2, 2, 3});
                        // Weighted pick: half the entries ask for one club, a third for two, a
                        // sixth for three.
                        int clubCount = clubCounts.get(IntUtilsKt.randomInt(0, clubCounts.size() - 1));
                        // Shuffling before reading indexes 0, 1 and 2 keeps the clubs in one
                        // challenge distinct.
                        Collections.shuffle(clubIdsTop);
                        if (clubCount == 1) {
                            // One club costs (count - 1) * 90 + 120; count 3 adds 300.
                            int count = IntUtilsKt.randomInt(1, 3);
                            this.addCost(this.getCost() + ((count - 1) * 90 + 120));
                            String clubId = clubIdsTop.get(0);
                            this.conditions.add(new SbcCondition("certain_club", "min", clubId, count));
                        } else if (clubCount == 2) {
                            // Each of two clubs costs (count - 1) * 60 + 110, so two clubs with 2
                            // and 1 players add 170 + 110 = 280.
                            int firstCount = IntUtilsKt.randomInt(1, 2);
                            this.addCost(this.getCost() + ((firstCount - 1) * 60 + 110));
                            String firstClubId = clubIdsTop.get(0);
                            this.conditions.add(new SbcCondition("certain_club", "min", firstClubId, firstCount));
                            int secondCount = IntUtilsKt.randomInt(1, 2);
                            this.addCost(this.getCost() + ((secondCount - 1) * 60 + 110));
                            String secondClubId = clubIdsTop.get(1);
                            this.conditions.add(new SbcCondition("certain_club", "min", secondClubId, secondCount));
                        } else {
                            // Three clubs: the first needs 1 or 2 players at (count - 1) * 90 +
                            // 100, and the other two need one player each at a flat 100.
                            int firstCount = IntUtilsKt.randomInt(1, 2);
                            this.addCost(this.getCost() + ((firstCount - 1) * 90 + 100));
                            String firstClubId = clubIdsTop.get(0);
                            this.conditions.add(new SbcCondition("certain_club", "min", firstClubId, firstCount));
                            this.addCost(this.getCost() + 100);
                            String secondClubId = clubIdsTop.get(1);
                            this.conditions.add(new SbcCondition("certain_club", "min", secondClubId, 1));
                            this.addCost(this.getCost() + 100);
                            String thirdClubId = clubIdsTop.get(2);
                            this.conditions.add(new SbcCondition("certain_club", "min", thirdClubId, 1));
                        }
                        break;
                    }
                    case "certain_nations": {
                        // Half the entries are 1, three tenths are 2 and a fifth are 3.
                        List<Integer> nationCounts = Arrays.asList(new Integer[]{1, 1, 1, 1, 1, 2, 2, 2, 3, 3});
                        int nationCount = nationCounts.get(IntUtilsKt.randomInt(0, nationCounts.size() - 1));
                        // Shuffled so the nations read from indexes 0 to 2 differ.
                        Collections.shuffle(nationIdsTop);
                        if (nationCount == 1) {
                            String nationId = nationIdsTop.get(0);
                            List<Integer> range = nationRanges.get(nationId);
                            int count;
                            if (range != null) {
                                // Single nation: the count spans the full range and costs 50 per
                                // player above the minimum plus 180; nation 54 (7 to 10) with
                                // count 9 adds 280.
                                count = IntUtilsKt.randomInt(range.get(0), range.get(1));
                                this.addCost(this.getCost() + ((count - range.get(0)) * 50 + 180));
                            } else {
                                this.addCost(this.getCost() + 180);
                                count = 1;
                            }

                            this.conditions.add(new SbcCondition("certain_nation", "min", nationId, count));
                        } else if (nationCount == 2) {
                            String firstNationId = nationIdsTop.get(0);
                            List<Integer> firstRange = nationRanges.get(firstNationId);
                            int firstCount;
                            if (firstRange != null) {
                                // Two nations shrink each range to min - 1 up to max - 2, never
                                // below 1; nation 54 gives 6 to 8, and nation 38 (1 to 3) gives 1
                                // to 1.
                                int lowest = Math.max(1, firstRange.get(0) - 1);
                                firstCount = IntUtilsKt.randomInt(lowest, Math.max(lowest, firstRange.get(1) - 2));
                                // Cost is 50 per player above the shrunk minimum plus 110.
                                this.addCost(this.getCost() + ((firstCount - lowest) * 50 + 110));
                            } else {
                                this.addCost(this.getCost() + 180);
                                firstCount = 1;
                            }

                            this.conditions.add(new SbcCondition("certain_nation", "min", firstNationId, firstCount));
                            String secondNationId = nationIdsTop.get(1);
                            List<Integer> secondRange = nationRanges.get(secondNationId);
                            int secondCount;
                            if (secondRange != null) {
                                // The floor is capped at 10 - firstCount and the top at 11 -
                                // firstCount, so the two counts together stay within eleven
                                // players; with a first count of 8, nation 18 gives 2 to 3.
                                int lowest = Math.min(10 - firstCount, Math.max(1, secondRange.get(0) - 1));
                                secondCount = IntUtilsKt.randomInt(lowest, Math.min(11 - firstCount, Math.max(lowest, secondRange.get(1) - 2)));
                                this.addCost(this.getCost() + ((secondCount - lowest) * 50 + 110));
                            } else {
                                this.addCost(this.getCost() + 180);
                                secondCount = 1;
                            }

                            this.conditions.add(new SbcCondition("certain_nation", "min", secondNationId, secondCount));
                        } else {
                            String firstNationId = nationIdsTop.get(0);
                            List<Integer> firstRange = nationRanges.get(firstNationId);
                            int firstCount;
                            if (firstRange != null) {
                                // Three nations shrink each range further, to min - 2 up to max -
                                // 3, never below 1.
                                int lowest = Math.max(1, firstRange.get(0) - 2);
                                firstCount = IntUtilsKt.randomInt(lowest, Math.max(lowest, firstRange.get(1) - 3));
                                this.addCost(this.getCost() + ((firstCount - lowest) * 50 + 100));
                            } else {
                                this.addCost(this.getCost() + 180);
                                firstCount = 1;
                            }

                            this.conditions.add(new SbcCondition("certain_nation", "min", firstNationId, firstCount));
                            String secondNationId = nationIdsTop.get(1);
                            List<Integer> secondRange = nationRanges.get(secondNationId);
                            int secondCount;
                            if (secondRange != null) {
                                // Caps of 7 and 8 minus the first count leave room for the third
                                // nation.
                                int lowest = Math.min(7 - firstCount, Math.max(1, secondRange.get(0) - 2));
                                secondCount = IntUtilsKt.randomInt(lowest, Math.min(8 - firstCount, Math.max(lowest, secondRange.get(1) - 3)));
                                this.addCost(this.getCost() + ((secondCount - lowest) * 50 + 100));
                            } else {
                                this.addCost(this.getCost() + 180);
                                secondCount = 1;
                            }

                            this.conditions.add(new SbcCondition("certain_nation", "min", secondNationId, secondCount));
                            String thirdNationId = nationIdsTop.get(2);
                            List<Integer> thirdRange = nationRanges.get(thirdNationId);
                            int thirdCount;
                            if (thirdRange != null) {
                                // The third count is bounded by what the first two counts leave of
                                // ten and eleven players.
                                int lowest = Math.min(10 - firstCount - secondCount, Math.max(1, thirdRange.get(0) - 2));
                                thirdCount = IntUtilsKt.randomInt(lowest, Math.min(11 - firstCount - secondCount, Math.max(lowest, thirdRange.get(1) - 3)));
                                this.addCost(this.getCost() + ((thirdCount - lowest) * 50 + 100));
                            } else {
                                this.addCost(this.getCost() + 180);
                                thirdCount = 1;
                            }

                            // The third condition is added only when the three counts total at
                            // most 11, though its cost was already added above.
                            if (firstCount + secondCount + thirdCount <= 11) {
                                this.conditions.add(new SbcCondition("certain_nation", "min", thirdNationId, thirdCount));
                            }
                        }
                        break;
                    }
                    case "certain_leagues": {
                        // Half the entries ask for one league, a third for two, a sixth for three.
                        List<Integer> leagueCounts = Arrays.asList(new Integer[]{1, 1, 1, 2, 2, 3});
                        int leagueCount = leagueCounts.get(IntUtilsKt.randomInt(0, leagueCounts.size() - 1));
                        if (leagueCount == 1) {
                            // Two of the three outcomes 0 to 2 pick a top league, the third a mid
                            // league.
                            if (IntUtilsKt.randomInt(0, 2) <= 1) {
                                String leagueId = leagueIdsTop.get(IntUtilsKt.randomInt(0, leagueIdsTop.size() - 1));
                                List<Integer> range = leagueRanges.get(leagueId);
                                if (range == null) {
                                    // Fallback of 10 to 10 for an id with no range entry.
                                    range = CollectionsKt.listOf(10, 10);
                                }

                                int count = IntUtilsKt.randomInt(range.get(0), range.get(1));
                                // Top-league cost is 50 per player above six; league 13 with 10
                                // players adds 200.
                                this.addCost(this.getCost() + (count - 6) * 50);
                                this.conditions.add(new SbcCondition("certain_league", "min", leagueId, count));
                            } else {
                                String leagueId = leagueIdsMid.get(IntUtilsKt.randomInt(0, leagueIdsMid.size() - 1));
                                List<Integer> range = leagueRanges.get(leagueId);
                                int count;
                                if (range != null) {
                                    count = IntUtilsKt.randomInt(range.get(0), range.get(1));
                                    // Mid leagues cost 50 per player above the range minimum plus
                                    // 180; league 308 (3 to 5) with 4 players adds 230.
                                    this.addCost(this.getCost() + ((count - range.get(0)) * 50 + 180));
                                } else {
                                    this.addCost(this.getCost() + 150);
                                    count = 1;
                                }

                                this.conditions.add(new SbcCondition("certain_league", "min", leagueId, count));
                            }
                        } else if (leagueCount == 2) {
                            // Pairing 0 to 3 takes two top leagues, 4 or 5 takes a top and a mid
                            // league, and 6 takes two mid leagues.
                            int pairing = IntUtilsKt.randomInt(0, 6);
                            if (pairing <= 3) {
                                Collections.shuffle(leagueIdsTop);
                                // First league 3 to 5 players at (count - 1) * 30, second 2 to 5
                                // at count * 30; counts 4 and 3 add 90 + 90.
                                int firstCount = IntUtilsKt.randomInt(3, 5);
                                this.addCost(this.getCost() + (firstCount - 1) * 30);
                                String firstLeagueId = leagueIdsTop.get(0);
                                this.conditions.add(new SbcCondition("certain_league", "min", firstLeagueId, firstCount));
                                int secondCount = IntUtilsKt.randomInt(2, 5);
                                this.addCost(this.getCost() + secondCount * 30);
                                String secondLeagueId = leagueIdsTop.get(1);
                                this.conditions.add(new SbcCondition("certain_league", "min", secondLeagueId, secondCount));
                            } else if (pairing <= 5) {
                                // A top league with 3 to 7 players plus one player from a mid
                                // league for a flat 100; the two id pools share no entry, so the
                                // leagues differ.
                                int firstCount = IntUtilsKt.randomInt(3, 7);
                                this.addCost(this.getCost() + (firstCount - 1) * 30);
                                String firstLeagueId = leagueIdsTop.get(IntUtilsKt.randomInt(0, leagueIdsTop.size() - 1));
                                this.conditions.add(new SbcCondition("certain_league", "min", firstLeagueId, firstCount));
                                String secondLeagueId = leagueIdsMid.get(IntUtilsKt.randomInt(0, leagueIdsMid.size() - 1));
                                this.addCost(this.getCost() + 100);
                                this.conditions.add(new SbcCondition("certain_league", "min", secondLeagueId, 1));
                            } else {
                                Collections.shuffle(leagueIdsMid);
                                String firstLeagueId = leagueIdsMid.get(0);
                                List<Integer> range = leagueRanges.get(firstLeagueId);
                                int firstCount;
                                if (range != null) {
                                    // The upper bound is max - 2 but at least 1, which for every
                                    // mid league in the map equals the minimum: 308 (3 to 5)
                                    // yields exactly 3 and adds (3 + 1 - 3) * 30 + 150 = 180, as
                                    // do all the others.
                                    firstCount = IntUtilsKt.randomInt(range.get(0), Math.max(range.get(1) - 2, 1));
                                    this.addCost(this.getCost() + ((firstCount + 1 - range.get(0)) * 30 + 150));
                                } else {
                                    this.addCost(this.getCost() + 100);
                                    firstCount = 1;
                                }

                                this.conditions.add(new SbcCondition("certain_league", "min", firstLeagueId, firstCount));
                                this.addCost(this.getCost() + 110);
                                // Index 1 of the shuffled mid list differs from the first league
                                // and needs one player for a flat 110.
                                String secondLeagueId = leagueIdsMid.get(1);
                                this.conditions.add(new SbcCondition("certain_league", "min", secondLeagueId, 1));
                            }
                        } else {
                            // Three top leagues: two at 2 to 4 players for 30 per player each, and
                            // a third fixed at 2 players for 60.
                            Collections.shuffle(leagueIdsTop);
                            int firstCount = IntUtilsKt.randomInt(2, 4);
                            this.addCost(this.getCost() + firstCount * 30);
                            String firstLeagueId = leagueIdsTop.get(0);
                            this.conditions.add(new SbcCondition("certain_league", "min", firstLeagueId, firstCount));
                            int secondCount = IntUtilsKt.randomInt(2, 4);
                            this.addCost(this.getCost() + secondCount * 30);
                            String secondLeagueId = leagueIdsTop.get(1);
                            this.conditions.add(new SbcCondition("certain_league", "min", secondLeagueId, secondCount));
                            this.addCost(this.getCost() + 60);
                            String thirdLeagueId = leagueIdsTop.get(2);
                            this.conditions.add(new SbcCondition("certain_league", "min", thirdLeagueId, 2));
                        }
                        break;
                    }
                    case "card_types": {
                        // The upper bound is one less than the number of eligible card types,
                        // capped at 7; with 6 types the count is 3 to 5, costing (count - 3) * 50
                        // + 90.
                        int typeCount = IntUtilsKt.randomInt(3, Math.min(7, colorsRef.element.size() - 1));
                        this.addCost(this.getCost() + ((typeCount - 3) * 50 + 90));
                        this.conditions.add(new SbcCondition("card_types", "min", "", typeCount));
                        break;
                    }
                    case "rating": {
                        // Three of the four outcomes 0 to 3 ask for a minimum team rating, the
                        // fourth for several players at a rating.
                        if (IntUtilsKt.randomInt(0, 3) <= 2) {
                            int teamRating = IntUtilsKt.randomInt(85, 89);
                            // 80 per rating point above 85 plus 100; rating 87 adds 260.
                            this.addCost(this.getCost() + ((teamRating - 85) * 80 + 100));
                            this.conditions.add(new SbcCondition("team_rating", "min", "", teamRating));
                        } else {
                            // Built as a string because playerRatingRanges is keyed by rating
                            // text; every value from 81 to 87 has an entry.
                            String playerRating = "" + IntUtilsKt.randomInt(81, 87);
                            List<Integer> range = playerRatingRanges.get(playerRating);
                            int count;
                            if (range != null) {
                                count = IntUtilsKt.randomInt(range.get(0), range.get(1));
                                // Cost is 20 per point above 79, plus 80, plus 80 per player above
                                // the range minimum; rating 86 (5 to 7) with 6 players adds 140 +
                                // 80 + 80 = 300.
                                this.addCost(this.getCost() + ((Integer.parseInt(playerRating) - 79) * 20 + 80 + (count - range.get(0)) * 80));
                            } else {
                                this.addCost(this.getCost() + 150);
                                count = 1;
                            }

                            this.conditions.add(new SbcCondition("player_rating", "min", playerRating, count));
                        }

                        // Rating challenges demand exactly 100 chemistry, and the flag stops the
                        // generic chemistry rule from adding a second one.
                        this.conditions.add(new SbcCondition("team_chemistry", "exactly", "", 100));
                        chemistryAdded = true;
                        break;
                    }
                    case "hybrid": {
                        // Weighted pick of a minimum league count from 1 to 7, with 3 and 4 the
                        // most common at five entries each.
                        List<Integer> leagueCounts = Arrays.asList(new Integer[]{1, 1, 1, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7});
                        int leagueCount = leagueCounts.get(IntUtilsKt.randomInt(0, leagueCounts.size() - 1));
                        int extraCost;
                        int nationCount;
                        // Fewer leagues come with more nations, and the cost grows with both; for
                        // example 4 leagues and 3 nations add (3 * 3 + 2) * 25 = 275.
                        switch (leagueCount) {
                            case 1:
                                nationCount = IntUtilsKt.randomInt(9, 11);
                                // The one-league case prices nations above 3 at 35 each; 10
                                // nations add (0 + 7) * 35 = 245.
                                extraCost = ((leagueCount - 1) * 2 + (nationCount - 3)) * 35;
                                break;
                            case 2:
                                nationCount = IntUtilsKt.randomInt(6, 8);
                                extraCost = ((leagueCount - 1) * 2 + (nationCount - 1)) * 25;
                                break;
                            case 3:
                                nationCount = IntUtilsKt.randomInt(2, 5);
                                extraCost = ((leagueCount - 1) * 2 + (nationCount - 1)) * 25;
                                break;
                            case 4:
                                nationCount = IntUtilsKt.randomInt(2, 4);
                                extraCost = ((leagueCount - 1) * 3 + (nationCount - 1)) * 25;
                                break;
                            case 5:
                                nationCount = IntUtilsKt.randomInt(1, 3);
                                extraCost = ((leagueCount - 1) * 3 + (nationCount - 1)) * 25;
                                break;
                            case 6:
                                nationCount = IntUtilsKt.randomInt(1, 3);
                                extraCost = ((leagueCount - 1) * 3 + (nationCount - 1)) * 25;
                                break;
                            case 7:
                                nationCount = IntUtilsKt.randomInt(1, 2);
                                extraCost = ((leagueCount - 1) * 3 + (nationCount - 1)) * 25;
                                break;
                            // Not reached, since every entry of leagueCounts is 1 to 7.
                            default:
                                extraCost = 0;
                                nationCount = 1;
                        }

                        this.addCost(this.getCost() + extraCost);
                        // Counts of 1 add no condition, so a one-league hybrid only restricts
                        // nations.
                        if (leagueCount > 1) {
                            this.conditions.add(new SbcCondition("leagues", "min", "", leagueCount));
                        }

                        if (nationCount > 1) {
                            this.conditions.add(new SbcCondition("nations", "min", "", nationCount));
                        }

                        // One outcome in six of 0 to 5 forbids icon cards and adds 75.
                        if (IntUtilsKt.randomInt(0, 5) == 0) {
                            this.addCost(this.getCost() + 75);
                            this.conditions.add(new SbcCondition("icon_cards", "exactly", "", 0));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            if (!chemistryAdded) {
                // Seventeen values weighted toward 100, which fills seven of them.
                List<Integer> chemistryValues = Arrays.asList(new Integer[]{95, 96, 97, 97, 98, 98, 98, 99, 99, 99, 100, 100, 100, 100, 100, 100, 100});
                int chemistry = chemistryValues.get(IntUtilsKt.randomInt(0, chemistryValues.size() - 1));
                // (chemistry - 97) * 10 can be negative: 95 lowers the cost by 20, 97 leaves it
                // unchanged and 100 adds 30.
                this.addCost(this.getCost() + (chemistry - 97) * 10);
                this.conditions.add(new SbcCondition("team_chemistry", "min", "", chemistry));
            }

            this.conditions.add(new SbcCondition("players", "exactly", "", 11));
        }

        // Runs last so rewards are based on the cost after every condition's increment.
        this.generateRewards();
    }

    public final void generateRewards() {
        // Picks one of the two reward sets within the cost tier.
        int variant = IntUtilsKt.randomInt(0, 1);
        // Coins are 80 per cost point; for example cost 230 gives 18400 coins and falls in the 201
        // to 250 tier.
        int coins = this.getCost() * 80;
        // Tiers are checked from the lowest: up to 150, up to 200, up to 250, then anything above.
        if (this.getCost() <= 150) {
            if (variant == 0) {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("rare", 1), new RewardItem("81+", 1)});
            } else {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("rare", 1), new RewardItem("tokens", 1)});
            }
        } else if (this.getCost() <= 200) {
            if (variant == 0) {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("81+", 1), new RewardItem("tokens", 2)});
            } else {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("rare", 2), new RewardItem("tokens", 2)});
            }
        } else if (this.getCost() <= 250) {
            if (variant == 0) {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("81+", 1), new RewardItem("tokens", 2)});
            } else {
                this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("rare", 1), new RewardItem("tokens", 3)});
            }
        } else if (variant == 0) {
            this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("81+", 1), new RewardItem("tokens", 3)});
        } else {
            this.rewards = CollectionsKt.listOf(new RewardItem[]{new RewardItem("coins", coins), new RewardItem("81+", 2), new RewardItem("tokens", 2)});
        }

    }

    public final void save() {
        // No method in this class calls save, including the setters and generateConditions.
        PrefsStore.instance.putValue(this, PrefKey.dbc);
    }

    public final List<SbcCondition> getConditions() {
        return this.conditions;
    }

    public final List<RewardItem> getRewards() {
        return this.rewards;
    }

    /**
     * Same field as getAttempts.
     */
    public final int getDifficulty() {
        return this.difficulty;
    }

    /**
     * Same field as isCompleted.
     */
    public final boolean isActive() {
        return this.active;
    }

    /**
     * The DBC screens' names: the cost is the points the challenge gives, difficulty counts the
     * drafts tried at it and active marks it completed.
     */
    public final int getPoints() {
        return this.getCost();
    }

    /**
     * Aliases over difficulty; setAttempts and setDifficulty write the same field.
     */
    public final int getAttempts() {
        return this.difficulty;
    }

    public final void setAttempts(int attempts) {
        this.difficulty = attempts;
    }

    public final boolean isCompleted() {
        return this.active;
    }
}
