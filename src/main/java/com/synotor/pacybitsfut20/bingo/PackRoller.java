/*
 * Builds a bingo card of challenge conditions and the reward pack that goes with it. Each
 * condition is a ChallengeRequirement made of a type string, two attribute strings and an int
 * value. generateCondition picks a type at random and fills it in from tables of ids, values and
 * allowed pairings, skipping any league, nation, club, color or position that the conditions
 * already in the list use. reset empties that list and then adds five conditions one at a time, so
 * each new condition is checked against the ones before it. choosePack builds the reward pack from
 * the seed, and announceBingo hands the whole object to the shared prefs store.
 */
package com.synotor.pacybitsfut20.bingo;

import com.synotor.pacybitsfut20.reward.PackIcons;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import io.reactivex.internal.util.NotificationLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Holds the mutable state for one card: the shifted seed, the current pack, the live list of
 * conditions, and two counters that reset sets back to their starting values.
 */
public final class PackRoller {
        // Kept in memory shifted by 2362.
        private int seed = -2362;
        /**
         * Starts as a PackIcons built from 0 and null, and is replaced by a new object on every
         * choosePack call; getPack returns this same reference.
         */
        private PackIcons pack = new PackIcons(0, null, 3, null);
        /**
         * The live card; generateCondition reads every entry here to decide which leagues,
         * nations, clubs, colors and positions to avoid, so whatever is in this list shapes each
         * new roll.
         */
        private ArrayList<ChallengeRequirement> conditions = new ArrayList<>();
        /**
         * Set to false at the end of reset, after the five conditions have been generated.
         */
        private boolean ready;
        /**
         * reset puts this back to 0 together with the seed.
         */
        private int round;

        /**
         * Adds the shift back, so the stored -2362 reads as 0 and a stored -2212 reads as 150;
         * choosePack reads the seed only through this getter.
         */
        public final int getSeed() {
            return this.seed + 2362;
        }

        /**
         * Stores the value minus 2362, so setSeed(0) stores -2362 and setSeed(150) stores -2212;
         * getSeed reverses this exactly.
         */
        public final void setSeed(int value) {
            this.seed = value - 2362;
        }

        // Random value between half of the given value and the value itself.
        public final int rollInRange(int value) {
            // An input of 1 returns 1 without a random draw, because the range it would build is
            // just 1 to 1.
            if (value == 1) {
                return 1;
            }
            // An input of 0 also returns 1 rather than 0, because the formula below would give a
            // range of 0 to 0.
            if (value == 0) {
                return 1;
            }
            // Both bounds are worked out in double arithmetic and then rounded back to int with
            // Math.round.
            double amount = value;
            double one = 1;
            // The upper bound is the value itself, since (0.0 + 1) * value rounds back to value.
            int max = (int) Math.round((0.0 + one) * amount);
            // The lower bound is value * 0.5, and Math.round rounds halves up, so 7 gives
            // randomInt(4, 7) and 10 gives randomInt(5, 10).
            return IntUtilsKt.randomInt((int) Math.round(amount * (one - 0.5)), max);
        }

        /**
         * Returns the field itself, so callers see the pack from the latest choosePack call, or
         * the starting object if choosePack has not run yet.
         */
        public final PackIcons getPack() {
            return this.pack;
        }

        /**
         * Returns the live list rather than a copy, so anything a caller adds or removes here
         * changes which attributes the next generateCondition call avoids.
         */
        public final ArrayList<ChallengeRequirement> getConditions() {
            return this.conditions;
        }

        /**
         * Rebuilds the card from scratch: empties the list, puts the seed and round back to zero,
         * fills in five new conditions and clears the ready flag.
         */
        public final void reset() {
            // Clearing has to come first, because generateCondition scans this list; if old
            // entries stayed, the new card would avoid their leagues, nations and other
            // attributes.
            this.conditions.clear();
            // Stores -2362, so a choosePack call right after reset gets a seed of 0, which means 0
            // coins and the lowest tier.
            this.setSeed(0);
            this.round = 0;

            // Runs for i = 0 through 4, which gives five conditions; each one is added before the
            // next is generated, so later picks skip the attributes of the earlier ones.
            for (int i = 0; i <= 4; ++i) {
                this.conditions.add(this.generateCondition());
            }

            this.ready = false;
        }

        /**
         * Returns one new condition and leaves the card unchanged. It first gathers the attributes
         * already used by this.conditions, then picks a type, where a second rating or a second
         * special is avoided, and then picks an unused id within that type. The value comes from
         * the type's lookup table, and any missing entry falls back to fixed attributes with value
         * 1.
         */
        public final ChallengeRequirement generateCondition() {
            new ChallengeRequirement("league", "13", "", 20);
            new ArrayList<>();
            // These lists store ids as strings, because condition attributes are strings, and
            // contains checks use String equality against values such as "13".
            ArrayList<String> usedLeagues = new ArrayList<>();
            ArrayList<String> usedNations = new ArrayList<>();
            ArrayList<String> usedClubs = new ArrayList<>();
            ArrayList<String> usedColors = new ArrayList<>();
            ArrayList<String> usedPositions = new ArrayList<>();
            // Gives the value for each league id; the league case returns the entry for the chosen
            // id, so id 13 gives 67 and id 10 gives 9.
            HashMap<Integer, Integer> leagueValues = MapsKt.hashMapOf(
                    TuplesKt.to(13, 67), TuplesKt.to(53, 59), TuplesKt.to(31, 54), TuplesKt.to(19, 45), TuplesKt.to(16, 34),
                    TuplesKt.to(308, 19), TuplesKt.to(68, 14), TuplesKt.to(10, 9), TuplesKt.to(39, 9), TuplesKt.to(353, 8),
                    TuplesKt.to(341, 8), TuplesKt.to(14, 8), TuplesKt.to(2012, 6), TuplesKt.to(3006, 6), TuplesKt.to(4, 5),
                    TuplesKt.to(54, 4), TuplesKt.to(332, 4), TuplesKt.to(63, 3), TuplesKt.to(20, 3), TuplesKt.to(350, 3),
                    TuplesKt.to(189, 2), TuplesKt.to(60, 2), TuplesKt.to(2118, 2), TuplesKt.to(50, 2), TuplesKt.to(32, 2),
                    TuplesKt.to(336, 2), TuplesKt.to(349, 2), TuplesKt.to(2076, 2), TuplesKt.to(61, 1), TuplesKt.to(1, 1),
                    TuplesKt.to(335, 1), TuplesKt.to(17, 1), TuplesKt.to(319, 1), TuplesKt.to(41, 1), TuplesKt.to(66, 1),
                    TuplesKt.to(80, 1), TuplesKt.to(83, 1), TuplesKt.to(56, 1), TuplesKt.to(351, 1), TuplesKt.to(65, 0),
                    TuplesKt.to(347, 0), TuplesKt.to(317, 0), TuplesKt.to(322, 0), TuplesKt.to(1010101, 0));
            // The six league groups the league case chooses from. Collections.shuffle later
            // reorders one of them in place, and this has no lasting effect because every call
            // rebuilds all of these lists.
            ArrayList<Integer> leagueGroup1 = CollectionsKt.arrayListOf(13, 53, 31, 19, 16);
            ArrayList<Integer> leagueGroup2 = CollectionsKt.arrayListOf(308, 68, 39, 10);
            ArrayList<Integer> leagueGroup3 = CollectionsKt.arrayListOf(353, 341, 14);
            ArrayList<Integer> leagueGroup4 = CollectionsKt.arrayListOf(2012, 3006, 4, 54, 332);
            ArrayList<Integer> leagueGroup5 = CollectionsKt.arrayListOf(63, 350, 20, 189, 50, 32, 2118, 336);
            ArrayList<Integer> leagueGroup6 = CollectionsKt.arrayListOf(349, 61, 60, 17, 2076, 1, 335, 80, 41, 66, 319, 83, 56);
            // Gives the value for each nation id; the nation case reads the entry for the chosen
            // id, so 45 gives 50 and 7 gives 10.
            HashMap<Integer, Integer> nationValues = MapsKt.hashMapOf(
                    TuplesKt.to(45, 50), TuplesKt.to(54, 34), TuplesKt.to(18, 33), TuplesKt.to(21, 29), TuplesKt.to(52, 24),
                    TuplesKt.to(27, 23), TuplesKt.to(14, 22), TuplesKt.to(38, 15), TuplesKt.to(34, 14), TuplesKt.to(7, 10),
                    TuplesKt.to(56, 8), TuplesKt.to(10, 6), TuplesKt.to(60, 6), TuplesKt.to(51, 6), TuplesKt.to(48, 6),
                    TuplesKt.to(47, 5), TuplesKt.to(83, 5), TuplesKt.to(13, 4), TuplesKt.to(4, 4), TuplesKt.to(136, 4),
                    TuplesKt.to(55, 4), TuplesKt.to(46, 4), TuplesKt.to(37, 3), TuplesKt.to(108, 3), TuplesKt.to(129, 3),
                    TuplesKt.to(40, 3), TuplesKt.to(97, 3), TuplesKt.to(22, 3), TuplesKt.to(49, 3), TuplesKt.to(12, 3),
                    TuplesKt.to(95, 3), TuplesKt.to(42, 2), TuplesKt.to(36, 2), TuplesKt.to(25, 2), TuplesKt.to(163, 2),
                    TuplesKt.to(8, 2), TuplesKt.to(117, 2), TuplesKt.to(167, 2), TuplesKt.to(43, 2), TuplesKt.to(103, 2),
                    TuplesKt.to(133, 1), TuplesKt.to(58, 1), TuplesKt.to(50, 1), TuplesKt.to(110, 1), TuplesKt.to(44, 1),
                    TuplesKt.to(195, 1), TuplesKt.to(61, 1), TuplesKt.to(17, 1), TuplesKt.to(39, 1), TuplesKt.to(155, 1),
                    TuplesKt.to(72, 1), TuplesKt.to(59, 0), TuplesKt.to(104, 0), TuplesKt.to(126, 0), TuplesKt.to(111, 0),
                    TuplesKt.to(57, 0), TuplesKt.to(118, 0), TuplesKt.to(115, 0), TuplesKt.to(140, 0), TuplesKt.to(15, 0),
                    TuplesKt.to(145, 0), TuplesKt.to(1, 0), TuplesKt.to(24, 0), TuplesKt.to(144, 0), TuplesKt.to(198, 0),
                    TuplesKt.to(35, 0), TuplesKt.to(23, 0), TuplesKt.to(82, 0), TuplesKt.to(219, 0), TuplesKt.to(70, 0),
                    TuplesKt.to(3, 0), TuplesKt.to(119, 0), TuplesKt.to(26, 0), TuplesKt.to(19, 0), TuplesKt.to(101, 0),
                    TuplesKt.to(183, 0), TuplesKt.to(161, 0), TuplesKt.to(148, 0), TuplesKt.to(20, 0), TuplesKt.to(186, 0),
                    TuplesKt.to(207, 0), TuplesKt.to(107, 0), TuplesKt.to(120, 0), TuplesKt.to(98, 0), TuplesKt.to(9, 0),
                    TuplesKt.to(81, 0), TuplesKt.to(130, 0), TuplesKt.to(147, 0), TuplesKt.to(190, 0), TuplesKt.to(191, 0),
                    TuplesKt.to(208, 0), TuplesKt.to(73, 0), TuplesKt.to(116, 0), TuplesKt.to(87, 0), TuplesKt.to(6, 0),
                    TuplesKt.to(99, 0), TuplesKt.to(53, 0), TuplesKt.to(93, 0), TuplesKt.to(162, 0), TuplesKt.to(33, 0),
                    TuplesKt.to(134, 0), TuplesKt.to(16, 0), TuplesKt.to(66, 0), TuplesKt.to(85, 0), TuplesKt.to(114, 0),
                    TuplesKt.to(63, 0), TuplesKt.to(188, 0), TuplesKt.to(11, 0), TuplesKt.to(165, 0), TuplesKt.to(106, 0),
                    TuplesKt.to(29, 0), TuplesKt.to(197, 0), TuplesKt.to(135, 0), TuplesKt.to(80, 0), TuplesKt.to(166, 0),
                    TuplesKt.to(138, 0), TuplesKt.to(123, 0), TuplesKt.to(122, 0), TuplesKt.to(143, 0), TuplesKt.to(149, 0),
                    TuplesKt.to(90, 0), TuplesKt.to(124, 0), TuplesKt.to(84, 0), TuplesKt.to(112, 0), TuplesKt.to(92, 0),
                    TuplesKt.to(102, 0), TuplesKt.to(113, 0), TuplesKt.to(158, 0), TuplesKt.to(30, 0), TuplesKt.to(218, 0),
                    TuplesKt.to(180, 0), TuplesKt.to(141, 0), TuplesKt.to(79, 0), TuplesKt.to(181, 0), TuplesKt.to(131, 0),
                    TuplesKt.to(88, 0), TuplesKt.to(32, 0), TuplesKt.to(89, 0), TuplesKt.to(105, 0), TuplesKt.to(157, 0),
                    TuplesKt.to(68, 0), TuplesKt.to(5, 0), TuplesKt.to(67, 0), TuplesKt.to(127, 0), TuplesKt.to(28, 0),
                    TuplesKt.to(78, 0), TuplesKt.to(128, 0), TuplesKt.to(31, 0), TuplesKt.to(214, 0), TuplesKt.to(164, 0),
                    TuplesKt.to(76, 0), TuplesKt.to(215, 0), TuplesKt.to(178, 0), TuplesKt.to(132, 0), TuplesKt.to(77, 0),
                    TuplesKt.to(146, 0));
            // The six nation groups the nation case chooses from; nationGroup1 and nationGroup2
            // together also make up the candidate pool for rating_and_nation.
            ArrayList<Integer> nationGroup1 = CollectionsKt.arrayListOf(45, 54, 18);
            ArrayList<Integer> nationGroup2 = CollectionsKt.arrayListOf(21, 52, 27, 14);
            ArrayList<Integer> nationGroup3 = CollectionsKt.arrayListOf(7, 34, 38, 56);
            ArrayList<Integer> nationGroup4 = CollectionsKt.arrayListOf(10, 51, 60, 48, 47, 13);
            ArrayList<Integer> nationGroup5 = CollectionsKt.arrayListOf(83, 4, 136, 55, 46, 129, 108, 37, 40);
            ArrayList<Integer> nationGroup6 = CollectionsKt.arrayListOf(97, 49, 22, 95, 12, 36, 25, 42, 163, 8, 117, 167, 43, 103);
            // Gives the value for each club id; the club case reads the entry for the chosen id,
            // so 45 gives 9 and 243 gives 6.
            HashMap<Integer, Integer> clubValues = MapsKt.hashMapOf(
                    TuplesKt.to(45, 9), TuplesKt.to(10, 8), TuplesKt.to(21, 8), TuplesKt.to(9, 6), TuplesKt.to(241, 6),
                    TuplesKt.to(18, 6), TuplesKt.to(243, 6), TuplesKt.to(240, 6), TuplesKt.to(44, 6), TuplesKt.to(48, 6),
                    TuplesKt.to(11, 6), TuplesKt.to(73, 6), TuplesKt.to(461, 6), TuplesKt.to(52, 5), TuplesKt.to(22, 5),
                    TuplesKt.to(5, 5), TuplesKt.to(234, 4), TuplesKt.to(236, 4), TuplesKt.to(1, 4), TuplesKt.to(34, 4),
                    TuplesKt.to(66, 4), TuplesKt.to(46, 3), TuplesKt.to(69, 3), TuplesKt.to(47, 3), TuplesKt.to(10029, 3),
                    TuplesKt.to(483, 3), TuplesKt.to(237, 3), TuplesKt.to(449, 3), TuplesKt.to(95, 3), TuplesKt.to(32, 2),
                    TuplesKt.to(219, 2), TuplesKt.to(448, 2), TuplesKt.to(327, 2), TuplesKt.to(7, 2), TuplesKt.to(245, 2),
                    TuplesKt.to(481, 2), TuplesKt.to(19, 2), TuplesKt.to(100765, 2), TuplesKt.to(175, 2), TuplesKt.to(325, 2),
                    TuplesKt.to(450, 2), TuplesKt.to(112172, 2), TuplesKt.to(23, 2), TuplesKt.to(101059, 2), TuplesKt.to(467, 2),
                    TuplesKt.to(1824, 2), TuplesKt.to(1795, 2), TuplesKt.to(112658, 2), TuplesKt.to(457, 2), TuplesKt.to(1796, 2),
                    TuplesKt.to(38, 2), TuplesKt.to(54, 2), TuplesKt.to(326, 2), TuplesKt.to(247, 2), TuplesKt.to(100767, 2),
                    TuplesKt.to(1896, 2), TuplesKt.to(13, 2), TuplesKt.to(452, 2), TuplesKt.to(17, 2), TuplesKt.to(1860, 2),
                    TuplesKt.to(110062, 2), TuplesKt.to(1808, 1), TuplesKt.to(1799, 1), TuplesKt.to(1943, 1), TuplesKt.to(1853, 1),
                    TuplesKt.to(144, 1), TuplesKt.to(166, 1), TuplesKt.to(463, 1), TuplesKt.to(39, 1), TuplesKt.to(1877, 1),
                    TuplesKt.to(110374, 1), TuplesKt.to(1819, 1), TuplesKt.to(72, 1), TuplesKt.to(231, 1), TuplesKt.to(100888, 1),
                    TuplesKt.to(246, 1), TuplesKt.to(36, 1), TuplesKt.to(111974, 1), TuplesKt.to(55, 1), TuplesKt.to(189, 1),
                    TuplesKt.to(101047, 1), TuplesKt.to(110, 1), TuplesKt.to(101014, 1), TuplesKt.to(1970, 1), TuplesKt.to(59, 1),
                    TuplesKt.to(74, 1), TuplesKt.to(1806, 1), TuplesKt.to(1939, 1), TuplesKt.to(1837, 1), TuplesKt.to(280, 1),
                    TuplesKt.to(485, 1), TuplesKt.to(31, 1), TuplesKt.to(1809, 1), TuplesKt.to(1876, 1), TuplesKt.to(62, 1),
                    TuplesKt.to(110556, 1), TuplesKt.to(65, 1), TuplesKt.to(393, 1), TuplesKt.to(100409, 1), TuplesKt.to(71, 1),
                    TuplesKt.to(112791, 1), TuplesKt.to(109, 1), TuplesKt.to(480, 1), TuplesKt.to(78, 1), TuplesKt.to(315, 1),
                    TuplesKt.to(70, 1), TuplesKt.to(1032, 1), TuplesKt.to(1879, 1), TuplesKt.to(169, 1), TuplesKt.to(192, 1),
                    TuplesKt.to(110093, 1), TuplesKt.to(1887, 1), TuplesKt.to(1842, 1), TuplesKt.to(242, 1), TuplesKt.to(101085, 1),
                    TuplesKt.to(25, 1));
            // The four club groups, one for each quarter of the roll in the club case.
            ArrayList<Integer> clubGroup1 = CollectionsKt.arrayListOf(45, 10, 21, 9, 241, 18, 240, 243);
            ArrayList<Integer> clubGroup2 = CollectionsKt.arrayListOf(44, 48, 73, 11, 461, 52, 22, 5);
            ArrayList<Integer> clubGroup3 = CollectionsKt.arrayListOf(234, 236, 1, 66, 34, 46, 69, 10029, 47, 483, 237, 449, 95, 327, 32);
            ArrayList<Integer> clubGroup4 = CollectionsKt.arrayListOf(219, 7, 448, 245, 19, 481, 175);
            // The color strings the color case chooses from; colorValues uses the same strings as
            // keys.
            ArrayList<String> colors = CollectionsKt.arrayListOf("rare_gold", "silver", "rare_silver", "ucl", "ucl_rare", "rare_bronze", "legend", "totw_gold");
            HashMap<String, Integer> colorValues = MapsKt.hashMapOf(
                    TuplesKt.to("totw_gold", 3), TuplesKt.to("rare_silver", 36), TuplesKt.to("rare_bronze", 22),
                    TuplesKt.to("legend", 2), TuplesKt.to("ucl_rare", 33), TuplesKt.to("ucl", 12),
                    TuplesKt.to("rare_gold", 137), TuplesKt.to("silver", 9));
            // The thirteen position codes the position case chooses from; positionValues uses the
            // same strings as keys.
            ArrayList<String> positions = CollectionsKt.arrayListOf("GK", "RB", "CB", "LB", "CDM", "CM", "CAM", "RM", "LM", "RW", "LW", "CF", "ST");
            HashMap<String, Integer> positionValues = MapsKt.hashMapOf(
                    TuplesKt.to("CAM", 27), TuplesKt.to("CDM", 33), TuplesKt.to("CM", 54), TuplesKt.to("LM", 22),
                    TuplesKt.to("CB", 75), TuplesKt.to("ST", 57), TuplesKt.to("LW", 11), TuplesKt.to("CF", 5),
                    TuplesKt.to("RB", 24), TuplesKt.to("RM", 22), TuplesKt.to("RW", 12), TuplesKt.to("GK", 39),
                    TuplesKt.to("LB", 23));
            // The rating case draws only from these eight ratings and reads the value of the drawn
            // one from ratingValues below, so 88 gives 10 and 91 gives 2.
            ArrayList<Integer> ratings = CollectionsKt.arrayListOf(84, 85, 86, 87, 88, 89, 90, 91);
            HashMap<Integer, Integer> ratingValues = MapsKt.hashMapOf(
                    TuplesKt.to(80, 153), TuplesKt.to(87, 21), TuplesKt.to(79, 174), TuplesKt.to(90, 3), TuplesKt.to(81, 133),
                    TuplesKt.to(82, 118), TuplesKt.to(84, 79), TuplesKt.to(89, 6), TuplesKt.to(88, 10), TuplesKt.to(78, 205),
                    TuplesKt.to(85, 57), TuplesKt.to(83, 94), TuplesKt.to(86, 38), TuplesKt.to(91, 2));
            // Limits league_and_nation to these pairings: the keys are the five leagueGroup1 ids,
            // and each list holds the nations that may pair with that league.
            HashMap<Integer, ArrayList<Integer>> leagueToNations = MapsKt.hashMapOf(
                    TuplesKt.to(13, CollectionsKt.arrayListOf(45, 54, 18, 21, 52, 27, 14, 38, 34, 7, 56)),
                    TuplesKt.to(53, CollectionsKt.arrayListOf(45, 54, 18, 52, 38, 56)),
                    TuplesKt.to(16, CollectionsKt.arrayListOf(54, 18, 52, 27, 38)),
                    TuplesKt.to(19, CollectionsKt.arrayListOf(45, 54, 18, 21, 34)),
                    TuplesKt.to(31, CollectionsKt.arrayListOf(45, 54, 18, 21, 52, 27, 34, 7, 56)));
            // A two-level lookup, league id first and then nation id; for example, league 16 with
            // nation 18 gives 15, and league 19 with nation 21 gives 18.
            HashMap<Integer, HashMap<Integer, Integer>> leagueAndNationValues = MapsKt.hashMapOf(
                    TuplesKt.to(13, MapsKt.hashMapOf(TuplesKt.to(7, 4), TuplesKt.to(21, 2), TuplesKt.to(38, 1), TuplesKt.to(52, 2),
                            TuplesKt.to(27, 1), TuplesKt.to(45, 5), TuplesKt.to(34, 2), TuplesKt.to(14, 15), TuplesKt.to(54, 5),
                            TuplesKt.to(18, 3), TuplesKt.to(56, 1))),
                    TuplesKt.to(53, MapsKt.hashMapOf(TuplesKt.to(7, 0), TuplesKt.to(21, 0), TuplesKt.to(38, 2), TuplesKt.to(52, 2),
                            TuplesKt.to(27, 0), TuplesKt.to(45, 31), TuplesKt.to(34, 0), TuplesKt.to(14, 0), TuplesKt.to(54, 4),
                            TuplesKt.to(18, 4), TuplesKt.to(56, 1))),
                    TuplesKt.to(16, MapsKt.hashMapOf(TuplesKt.to(7, 0), TuplesKt.to(21, 0), TuplesKt.to(38, 1), TuplesKt.to(52, 1),
                            TuplesKt.to(27, 1), TuplesKt.to(45, 0), TuplesKt.to(34, 0), TuplesKt.to(14, 0), TuplesKt.to(54, 3),
                            TuplesKt.to(18, 15), TuplesKt.to(56, 0))),
                    TuplesKt.to(19, MapsKt.hashMapOf(TuplesKt.to(7, 0), TuplesKt.to(21, 18), TuplesKt.to(38, 0), TuplesKt.to(52, 0),
                            TuplesKt.to(27, 0), TuplesKt.to(45, 2), TuplesKt.to(34, 1), TuplesKt.to(14, 0), TuplesKt.to(54, 1),
                            TuplesKt.to(18, 2), TuplesKt.to(56, 0))),
                    TuplesKt.to(31, MapsKt.hashMapOf(TuplesKt.to(7, 1), TuplesKt.to(21, 1), TuplesKt.to(38, 0), TuplesKt.to(52, 3),
                            TuplesKt.to(27, 16), TuplesKt.to(45, 3), TuplesKt.to(34, 1), TuplesKt.to(14, 0), TuplesKt.to(54, 3),
                            TuplesKt.to(18, 2), TuplesKt.to(56, 1))));
            // The ratings allowed for each nation in rating_and_nation; each of the seven ids in
            // the nationGroup1 plus nationGroup2 pool is a key here.
            HashMap<Integer, ArrayList<Integer>> nationsToRatings = MapsKt.hashMapOf(
                    TuplesKt.to(7, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87)),
                    TuplesKt.to(21, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87)),
                    TuplesKt.to(38, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85)),
                    TuplesKt.to(52, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87)),
                    TuplesKt.to(27, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87)),
                    TuplesKt.to(45, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88)),
                    TuplesKt.to(34, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85)),
                    TuplesKt.to(14, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85)),
                    TuplesKt.to(54, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88)),
                    TuplesKt.to(18, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88)),
                    TuplesKt.to(56, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85)));
            // A two-level lookup, nation id first and then rating; for example, nation 45 at
            // rating 80 gives 24, and nation 45 at rating 88 gives 1.
            HashMap<Integer, HashMap<Integer, Integer>> ratingAndNationValues = MapsKt.hashMapOf(
                    TuplesKt.to(7, MapsKt.hashMapOf(TuplesKt.to(80, 6), TuplesKt.to(87, 2), TuplesKt.to(79, 6), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 5), TuplesKt.to(82, 5), TuplesKt.to(84, 4), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 7), TuplesKt.to(85, 4), TuplesKt.to(83, 4), TuplesKt.to(86, 2), TuplesKt.to(91, 0))),
                    TuplesKt.to(21, MapsKt.hashMapOf(TuplesKt.to(80, 13), TuplesKt.to(87, 1), TuplesKt.to(79, 15), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 11), TuplesKt.to(82, 10), TuplesKt.to(84, 7), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 17), TuplesKt.to(85, 5), TuplesKt.to(83, 9), TuplesKt.to(86, 3), TuplesKt.to(91, 0))),
                    TuplesKt.to(38, MapsKt.hashMapOf(TuplesKt.to(80, 6), TuplesKt.to(87, 0), TuplesKt.to(79, 7), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 5), TuplesKt.to(82, 4), TuplesKt.to(84, 2), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 8), TuplesKt.to(85, 1), TuplesKt.to(83, 3), TuplesKt.to(86, 0), TuplesKt.to(91, 0))),
                    TuplesKt.to(52, MapsKt.hashMapOf(TuplesKt.to(80, 7), TuplesKt.to(87, 1), TuplesKt.to(79, 9), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 5), TuplesKt.to(82, 4), TuplesKt.to(84, 3), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 12), TuplesKt.to(85, 2), TuplesKt.to(83, 3), TuplesKt.to(86, 2), TuplesKt.to(91, 0))),
                    TuplesKt.to(27, MapsKt.hashMapOf(TuplesKt.to(80, 9), TuplesKt.to(87, 1), TuplesKt.to(79, 10), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 9), TuplesKt.to(82, 8), TuplesKt.to(84, 4), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 12), TuplesKt.to(85, 3), TuplesKt.to(83, 5), TuplesKt.to(86, 2), TuplesKt.to(91, 0))),
                    TuplesKt.to(45, MapsKt.hashMapOf(TuplesKt.to(80, 24), TuplesKt.to(87, 2), TuplesKt.to(79, 26), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 20), TuplesKt.to(82, 18), TuplesKt.to(84, 12), TuplesKt.to(89, 0), TuplesKt.to(88, 1),
                            TuplesKt.to(78, 30), TuplesKt.to(85, 8), TuplesKt.to(83, 15), TuplesKt.to(86, 5), TuplesKt.to(91, 0))),
                    TuplesKt.to(34, MapsKt.hashMapOf(TuplesKt.to(80, 4), TuplesKt.to(87, 0), TuplesKt.to(79, 5), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 4), TuplesKt.to(82, 3), TuplesKt.to(84, 2), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 6), TuplesKt.to(85, 1), TuplesKt.to(83, 3), TuplesKt.to(86, 0), TuplesKt.to(91, 0))),
                    TuplesKt.to(14, MapsKt.hashMapOf(TuplesKt.to(80, 7), TuplesKt.to(87, 0), TuplesKt.to(79, 8), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 5), TuplesKt.to(82, 4), TuplesKt.to(84, 2), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 9), TuplesKt.to(85, 1), TuplesKt.to(83, 3), TuplesKt.to(86, 0), TuplesKt.to(91, 0))),
                    TuplesKt.to(54, MapsKt.hashMapOf(TuplesKt.to(80, 17), TuplesKt.to(87, 2), TuplesKt.to(79, 19), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 16), TuplesKt.to(82, 16), TuplesKt.to(84, 11), TuplesKt.to(89, 0), TuplesKt.to(88, 1),
                            TuplesKt.to(78, 21), TuplesKt.to(85, 8), TuplesKt.to(83, 13), TuplesKt.to(86, 5), TuplesKt.to(91, 0))),
                    TuplesKt.to(18, MapsKt.hashMapOf(TuplesKt.to(80, 14), TuplesKt.to(87, 2), TuplesKt.to(79, 15), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 12), TuplesKt.to(82, 11), TuplesKt.to(84, 7), TuplesKt.to(89, 0), TuplesKt.to(88, 1),
                            TuplesKt.to(78, 18), TuplesKt.to(85, 4), TuplesKt.to(83, 9), TuplesKt.to(86, 3), TuplesKt.to(91, 0))),
                    TuplesKt.to(56, MapsKt.hashMapOf(TuplesKt.to(80, 2), TuplesKt.to(87, 0), TuplesKt.to(79, 2), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 2), TuplesKt.to(82, 2), TuplesKt.to(84, 2), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 3), TuplesKt.to(85, 1), TuplesKt.to(83, 2), TuplesKt.to(86, 0), TuplesKt.to(91, 0))));
            CollectionsKt.arrayListOf(13, 53, 31, 19, 16, 308, 68);
            // The ratings allowed for each league in rating_and_league; for example, league 13
            // allows 83 to 89 and league 19 allows 80 to 87.
            HashMap<Integer, ArrayList<Integer>> leaguesToRatings = MapsKt.hashMapOf(
                    TuplesKt.to(308, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84)),
                    TuplesKt.to(53, CollectionsKt.arrayListOf(81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91)),
                    TuplesKt.to(13, CollectionsKt.arrayListOf(83, 84, 85, 86, 87, 88, 89)),
                    TuplesKt.to(31, CollectionsKt.arrayListOf(81, 82, 83, 84, 85, 86, 87, 88)),
                    TuplesKt.to(68, CollectionsKt.arrayListOf(78, 79, 80, 81, 82)),
                    TuplesKt.to(19, CollectionsKt.arrayListOf(80, 81, 82, 83, 84, 85, 86, 87)),
                    TuplesKt.to(16, CollectionsKt.arrayListOf(78, 79, 80, 81, 82, 83, 84, 85, 86, 87)));
            // A two-level lookup, league id first and then rating; for example, league 53 at
            // rating 88 gives 3, and league 13 at rating 84 gives 22.
            HashMap<Integer, HashMap<Integer, Integer>> ratingAndLeagueValues = MapsKt.hashMapOf(
                    TuplesKt.to(308, MapsKt.hashMapOf(TuplesKt.to(80, 6), TuplesKt.to(87, 0), TuplesKt.to(79, 7), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 5), TuplesKt.to(82, 4), TuplesKt.to(84, 2), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 9), TuplesKt.to(85, 0), TuplesKt.to(83, 3), TuplesKt.to(86, 0), TuplesKt.to(91, 0))),
                    TuplesKt.to(53, MapsKt.hashMapOf(TuplesKt.to(80, 31), TuplesKt.to(87, 6), TuplesKt.to(79, 35), TuplesKt.to(90, 1),
                            TuplesKt.to(81, 27), TuplesKt.to(82, 24), TuplesKt.to(84, 16), TuplesKt.to(89, 2), TuplesKt.to(88, 3),
                            TuplesKt.to(78, 39), TuplesKt.to(85, 12), TuplesKt.to(83, 20), TuplesKt.to(86, 8), TuplesKt.to(91, 1))),
                    TuplesKt.to(13, MapsKt.hashMapOf(TuplesKt.to(80, 39), TuplesKt.to(87, 5), TuplesKt.to(79, 42), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 34), TuplesKt.to(82, 31), TuplesKt.to(84, 22), TuplesKt.to(89, 1), TuplesKt.to(88, 2),
                            TuplesKt.to(78, 47), TuplesKt.to(85, 15), TuplesKt.to(83, 25), TuplesKt.to(86, 11), TuplesKt.to(91, 0))),
                    TuplesKt.to(31, MapsKt.hashMapOf(TuplesKt.to(80, 29), TuplesKt.to(87, 4), TuplesKt.to(79, 31), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 26), TuplesKt.to(82, 24), TuplesKt.to(84, 17), TuplesKt.to(89, 0), TuplesKt.to(88, 1),
                            TuplesKt.to(78, 35), TuplesKt.to(85, 13), TuplesKt.to(83, 19), TuplesKt.to(86, 8), TuplesKt.to(91, 0))),
                    TuplesKt.to(68, MapsKt.hashMapOf(TuplesKt.to(80, 2), TuplesKt.to(87, 0), TuplesKt.to(79, 3), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 1), TuplesKt.to(82, 1), TuplesKt.to(84, 0), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 5), TuplesKt.to(85, 0), TuplesKt.to(83, 0), TuplesKt.to(86, 0), TuplesKt.to(91, 0))),
                    TuplesKt.to(19, MapsKt.hashMapOf(TuplesKt.to(80, 19), TuplesKt.to(87, 1), TuplesKt.to(79, 24), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 16), TuplesKt.to(82, 14), TuplesKt.to(84, 8), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 27), TuplesKt.to(85, 7), TuplesKt.to(83, 10), TuplesKt.to(86, 4), TuplesKt.to(91, 0))),
                    TuplesKt.to(16, MapsKt.hashMapOf(TuplesKt.to(80, 12), TuplesKt.to(87, 1), TuplesKt.to(79, 13), TuplesKt.to(90, 0),
                            TuplesKt.to(81, 10), TuplesKt.to(82, 9), TuplesKt.to(84, 6), TuplesKt.to(89, 0), TuplesKt.to(88, 0),
                            TuplesKt.to(78, 16), TuplesKt.to(85, 3), TuplesKt.to(83, 8), TuplesKt.to(86, 2), TuplesKt.to(91, 0))));
            // The seven candidate nation ids for multiple_nation, matching the keys of
            // nationsToMultiples.
            ArrayList<Integer> multipleNationIds = CollectionsKt.arrayListOf(45, 54, 18, 21, 52, 27, 14);
            // The counts allowed for each nation in multiple_nation: only 45 allows 3, and every
            // other nation allows only 2.
            HashMap<Integer, ArrayList<Integer>> nationsToMultiples = MapsKt.hashMapOf(
                    TuplesKt.to(54, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(21, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(52, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(18, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(27, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(45, CollectionsKt.arrayListOf(2, 3)),
                    TuplesKt.to(14, CollectionsKt.arrayListOf(2)));
            // A two-level lookup, nation id first and then count; for example, 45 with count 2
            // gives 14, and 45 with count 3 gives 4.
            HashMap<Integer, HashMap<Integer, Integer>> multipleNationValues = MapsKt.hashMapOf(
                    TuplesKt.to(54, MapsKt.hashMapOf(TuplesKt.to(3, 1), TuplesKt.to(2, 7))),
                    TuplesKt.to(21, MapsKt.hashMapOf(TuplesKt.to(3, 0), TuplesKt.to(2, 6))),
                    TuplesKt.to(52, MapsKt.hashMapOf(TuplesKt.to(3, 0), TuplesKt.to(2, 4))),
                    TuplesKt.to(18, MapsKt.hashMapOf(TuplesKt.to(3, 1), TuplesKt.to(2, 7))),
                    TuplesKt.to(27, MapsKt.hashMapOf(TuplesKt.to(3, 0), TuplesKt.to(2, 3))),
                    TuplesKt.to(45, MapsKt.hashMapOf(TuplesKt.to(3, 4), TuplesKt.to(2, 14))),
                    TuplesKt.to(14, MapsKt.hashMapOf(TuplesKt.to(3, 0), TuplesKt.to(2, 3))));
            ArrayList<Integer> multipleLeagueIds = CollectionsKt.arrayListOf(13, 53, 31, 19, 16);
            // The counts allowed for each league in multiple_league: 16 allows only 2, and the
            // other four leagues allow 2 or 3.
            HashMap<Integer, ArrayList<Integer>> leaguesToMultiples = MapsKt.hashMapOf(
                    TuplesKt.to(19, CollectionsKt.arrayListOf(2, 3)),
                    TuplesKt.to(16, CollectionsKt.arrayListOf(2)),
                    TuplesKt.to(13, CollectionsKt.arrayListOf(2, 3)),
                    TuplesKt.to(31, CollectionsKt.arrayListOf(2, 3)),
                    TuplesKt.to(53, CollectionsKt.arrayListOf(2, 3)));
            // A two-level lookup, league id first and then count; for example, 13 with count 2
            // gives 20, and 16 with count 2 gives 8.
            HashMap<Integer, HashMap<Integer, Integer>> multipleLeagueValues = MapsKt.hashMapOf(
                    TuplesKt.to(19, MapsKt.hashMapOf(TuplesKt.to(3, 3), TuplesKt.to(2, 12))),
                    TuplesKt.to(16, MapsKt.hashMapOf(TuplesKt.to(3, 1), TuplesKt.to(2, 8))),
                    TuplesKt.to(13, MapsKt.hashMapOf(TuplesKt.to(3, 7), TuplesKt.to(2, 20))),
                    TuplesKt.to(31, MapsKt.hashMapOf(TuplesKt.to(3, 4), TuplesKt.to(2, 14))),
                    TuplesKt.to(53, MapsKt.hashMapOf(TuplesKt.to(3, 6), TuplesKt.to(2, 17))));

            // These flags record whether the card already has a special or a rating condition;
            // only the type choice below reads them.
            boolean hasSpecial = false;
            boolean hasRating = false;
            // Collect what the existing conditions already use.
            for (ChallengeRequirement condition : this.conditions) {
                // Different types keep the league or nation in different attributes, and each case
                // below reads the attribute that holds it for that type.
                switch (condition.getType()) {
                    case "special":
                        hasSpecial = true;
                        break;
                    case "league":
                        usedLeagues.add(condition.getAttribute1());
                        break;
                    case "nation":
                        usedNations.add(condition.getAttribute1());
                        break;
                    case "rating":
                        hasRating = true;
                        break;
                    case "rating_and_league":
                        // rating_and_league stores the rating in attribute1 and the league in
                        // attribute2, so the league is read from attribute2 here.
                        usedLeagues.add(condition.getAttribute2());
                        break;
                    case "rating_and_nation":
                        // rating_and_nation likewise keeps its nation in attribute2.
                        usedNations.add(condition.getAttribute2());
                        break;
                    case "club":
                        usedClubs.add(condition.getAttribute1());
                        break;
                    case "color":
                        usedColors.add(condition.getAttribute1());
                        break;
                    case "position":
                        usedPositions.add(condition.getAttribute1());
                        break;
                    // multiple_league keeps the league id in attribute1 and the count in
                    // attribute2.
                    case "multiple_league":
                        usedLeagues.add(condition.getAttribute1());
                        break;
                    case "multiple_nation":
                        usedNations.add(condition.getAttribute1());
                        break;
                    // league_and_nation uses both attributes, so it blocks its league and its
                    // nation at the same time.
                    case "league_and_nation":
                        usedLeagues.add(condition.getAttribute1());
                        usedNations.add(condition.getAttribute2());
                        break;
                    // Any other type string adds nothing to the used lists and sets neither flag.
                    default:
                        break;
                }
            }

            // All twelve types go into the list, and the shuffle gives a fresh random order on
            // each call, so any of them can come first.
            ArrayList<String> conditionTypes = CollectionsKt.arrayListOf("league", "nation", "club", "color", "position", "rating", "special", "league_and_nation", "rating_and_nation", "rating_and_league", "multiple_nation", "multiple_league");
            Collections.shuffle(conditionTypes);
            // The first type after shuffling is the candidate, and it is kept unless the checks
            // below replace it.
            String type = conditionTypes.get(0);
            // Only one rating and one special condition at a time.
            if (type.equals("rating") && hasRating) {
                // Since the twelve strings are all different, index 1 is never rating again; for
                // example, if the shuffle gives [rating, club, ...] and a rating already exists,
                // club is used.
                type = conditionTypes.get(1);
                if (type.equals("special") && hasSpecial) {
                    // Indexes 0 and 1 now hold rating and special, so index 2 can be neither; for
                    // example, [rating, special, color] with both flags set gives color.
                    type = conditionTypes.get(2);
                }
            } else if (type.equals("special") && hasSpecial) {
                // This mirrors the branch above: a repeat special moves to index 1, and if that is
                // a repeat rating, it moves to index 2.
                type = conditionTypes.get(1);
                if (type.equals("rating") && hasRating) {
                    type = conditionTypes.get(2);
                }
            }

            // Types that use only one attribute return "" as the second attribute.
            String attribute1 = "";
            String attribute2 = "";
            switch (type) {
                case "special": {
                    // rollInRange(7) draws from randomInt(4, 7), and the special condition carries
                    // no attributes.
                    int value = this.rollInRange(7);
                    return new ChallengeRequirement("special", "", "", value);
                }
                case "league": {
                    ArrayList<Integer> leagueGroup = leagueGroup1;
                    // The roll picks the group: below 17 keeps group 1, 17 to 33 gives group 2, 34
                    // to 50 gives group 3, 51 to 67 gives group 4, 68 to 84 gives group 5, and 85
                    // or above gives group 6.
                    int roll = IntUtilsKt.randomInt(0, 99);
                    if (roll >= 17) {
                        if (roll < 34) {
                            leagueGroup = leagueGroup2;
                        } else if (roll < 51) {
                            leagueGroup = leagueGroup3;
                        } else if (roll < 68) {
                            leagueGroup = leagueGroup4;
                        } else if (roll < 85) {
                            leagueGroup = leagueGroup5;
                        } else {
                            leagueGroup = leagueGroup6;
                        }
                    }
                    // Shuffling and then taking the first unused id gives a random pick among the
                    // group's unused leagues.
                    Collections.shuffle(leagueGroup);
                    int size = leagueGroup.size();
                    // If every id in the group is already used, the loop ends on the last shuffled
                    // id, and that id is returned even though it repeats.
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(leagueGroup.get(i).intValue());
                        if (!usedLeagues.contains(attribute1)) {
                            break;
                        }
                    }
                    usedLeagues.add(attribute1);
                    int value;
                    // The id is parsed back to an int for the lookup; for example, "13" gives 67.
                    // If there is no entry, the condition becomes league 53 with value 1.
                    if (leagueValues.get(Integer.parseInt(attribute1)) != null) {
                        Object rawValue = NotificationLite.getValue(leagueValues.get(Integer.parseInt(attribute1)));
                        value = ((Number) rawValue).intValue();
                    } else {
                        attribute1 = "53";
                        value = 1;
                    }
                    return new ChallengeRequirement("league", attribute1, "", value);
                }
                case "nation": {
                    ArrayList<Integer> nationGroup;
                    // The nation groups use the same thresholds as leagues: below 17 gives group
                    // 1, and so on up to 85 and above for group 6.
                    int roll = IntUtilsKt.randomInt(0, 99);
                    if (roll < 17) {
                        nationGroup = nationGroup1;
                    } else if (roll < 34) {
                        nationGroup = nationGroup2;
                    } else if (roll < 51) {
                        nationGroup = nationGroup3;
                    } else if (roll < 68) {
                        nationGroup = nationGroup4;
                    } else if (roll < 85) {
                        nationGroup = nationGroup5;
                    } else {
                        nationGroup = nationGroup6;
                    }
                    Collections.shuffle(nationGroup);
                    int size = nationGroup.size();
                    // The first shuffled nation that is not already used wins; if all are used,
                    // the last one in the shuffled order is returned.
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(nationGroup.get(i).intValue());
                        if (!usedNations.contains(attribute1)) {
                            break;
                        }
                    }
                    usedNations.add(attribute1);
                    int value;
                    // For example, "45" gives 50; if there is no entry, the condition becomes
                    // nation 45 with value 1.
                    if (nationValues.get(Integer.parseInt(attribute1)) != null) {
                        Object rawValue = NotificationLite.getValue(nationValues.get(Integer.parseInt(attribute1)));
                        value = ((Number) rawValue).intValue();
                    } else {
                        attribute1 = "45";
                        value = 1;
                    }
                    return new ChallengeRequirement("nation", attribute1, "", value);
                }
                case "rating": {
                    // A rating is drawn from the eight in ratings and turned into a string; it
                    // does not check any used list, since the type choice already allows only one
                    // rating condition.
                    String rating = String.valueOf(((Number) ListUtilsKt.randomElement(ratings)).intValue());
                    int value;
                    // For example, a drawn 84 gives value 79; if there is no entry, the rating
                    // becomes "85" with value 1.
                    if (ratingValues.get(Integer.parseInt(rating)) != null) {
                        Object rawValue = NotificationLite.getValue(ratingValues.get(Integer.parseInt(rating)));
                        value = ((Number) rawValue).intValue();
                    } else {
                        rating = "85";
                        value = 1;
                    }
                    return new ChallengeRequirement("rating", rating, "", value);
                }
                case "rating_and_league": {
                    // The league comes only from leagueGroup1 and goes into attribute2, using the
                    // same unused-first rule as the league case.
                    Collections.shuffle(leagueGroup1);
                    int size = leagueGroup1.size();
                    for (int i = 0; i < size; i++) {
                        attribute2 = String.valueOf(leagueGroup1.get(i).intValue());
                        if (!usedLeagues.contains(attribute2)) {
                            break;
                        }
                    }
                    usedLeagues.add(attribute2);
                    String rating;
                    // The rating is drawn from the chosen league's allowed list; for example,
                    // league 16 draws from 78 to 87.
                    if (leaguesToRatings.get(Integer.parseInt(attribute2)) != null) {
                        rating = String.valueOf(((Number) ListUtilsKt.randomElement(leaguesToRatings.get(Integer.parseInt(attribute2)))).intValue());
                    } else {
                        attribute2 = "53";
                        rating = "82";
                    }
                    int value;
                    // Both lookup levels must have an entry; for example, league 53 with rating 88
                    // gives 3, and anything missing gives value 1.
                    if (ratingAndLeagueValues.get(Integer.parseInt(attribute2)) != null) {
                        if (ratingAndLeagueValues.get(Integer.parseInt(attribute2)).get(Integer.parseInt(rating)) != null) {
                            Object rawValue = NotificationLite.getValue(ratingAndLeagueValues.get(Integer.parseInt(attribute2)).get(Integer.parseInt(rating)));
                            value = ((Number) rawValue).intValue();
                        } else {
                            rating = "53";
                            attribute2 = "82";
                            value = 1;
                        }
                    } else {
                        rating = "53";
                        attribute2 = "82";
                        value = 1;
                    }
                    // The rating goes into attribute1 and the league into attribute2, which is
                    // where the used-attribute scan above looks for the league.
                    return new ChallengeRequirement("rating_and_league", rating, attribute2, value);
                }
                case "rating_and_nation": {
                    // The pool is the seven nations of groups 1 and 2 put into a new list, which
                    // is then shuffled so the pick is random.
                    ArrayList<Integer> nationPool = new ArrayList<>(CollectionsKt.plus(nationGroup1, nationGroup2));
                    Collections.shuffle(nationPool);
                    int size = nationPool.size();
                    for (int i = 0; i < size; i++) {
                        attribute2 = String.valueOf(nationPool.get(i).intValue());
                        if (!usedNations.contains(attribute2)) {
                            break;
                        }
                    }
                    usedNations.add(attribute2);
                    String rating;
                    // The rating is drawn from the chosen nation's allowed list; for example,
                    // nation 14 draws from 78 to 85.
                    if (nationsToRatings.get(Integer.parseInt(attribute2)) != null) {
                        rating = String.valueOf(((Number) ListUtilsKt.randomElement(nationsToRatings.get(Integer.parseInt(attribute2)))).intValue());
                    } else {
                        attribute2 = "45";
                        rating = "82";
                    }
                    int value;
                    // For example, nation 45 with rating 80 gives 24, and a missing entry at
                    // either level gives value 1.
                    if (ratingAndNationValues.get(Integer.parseInt(attribute2)) != null) {
                        if (ratingAndNationValues.get(Integer.parseInt(attribute2)).get(Integer.parseInt(rating)) != null) {
                            Object rawValue = NotificationLite.getValue(ratingAndNationValues.get(Integer.parseInt(attribute2)).get(Integer.parseInt(rating)));
                            value = ((Number) rawValue).intValue();
                        } else {
                            rating = "45";
                            attribute2 = "82";
                            value = 1;
                        }
                    } else {
                        rating = "45";
                        attribute2 = "82";
                        value = 1;
                    }
                    // As with rating_and_league, the rating is stored first and the nation second.
                    return new ChallengeRequirement("rating_and_nation", rating, attribute2, value);
                }
                case "club": {
                    ArrayList<Integer> clubGroup;
                    // The roll picks the group: below 25 gives group 1, 25 to 49 gives group 2, 50
                    // to 74 gives group 3, and 75 or above gives group 4.
                    int roll = IntUtilsKt.randomInt(0, 99);
                    if (roll < 25) {
                        IntUtilsKt.randomInt(4, 6);
                        clubGroup = clubGroup1;
                    } else if (roll < 50) {
                        IntUtilsKt.randomInt(3, 6);
                        clubGroup = clubGroup2;
                    } else if (roll < 75) {
                        IntUtilsKt.randomInt(3, 5);
                        clubGroup = clubGroup3;
                    } else {
                        IntUtilsKt.randomInt(2, 5);
                        clubGroup = clubGroup4;
                    }
                    // The first shuffled club not in usedClubs is chosen; if every club is used,
                    // the last one in the shuffled order repeats.
                    Collections.shuffle(clubGroup);
                    int size = clubGroup.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(clubGroup.get(i).intValue());
                        if (!usedClubs.contains(attribute1)) {
                            break;
                        }
                    }
                    usedClubs.add(attribute1);
                    int value;
                    // For example, club 10 gives 8 and club 10029 gives 3; with no entry, the
                    // condition becomes club 243 with value 1.
                    if (clubValues.get(Integer.parseInt(attribute1)) != null) {
                        Object rawValue = NotificationLite.getValue(clubValues.get(Integer.parseInt(attribute1)));
                        value = ((Number) rawValue).intValue();
                    } else {
                        attribute1 = "243";
                        value = 1;
                    }
                    return new ChallengeRequirement("club", attribute1, "", value);
                }
                case "color": {
                    // Colors follow the same rule: shuffle, take the first unused one, and fall
                    // back to the last in order if all are used.
                    Collections.shuffle(colors);
                    int size = colors.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = colors.get(i);
                        if (!usedColors.contains(attribute1)) {
                            break;
                        }
                    }
                    int value;
                    // For example, rare_gold gives 137 and legend gives 2; with no entry, the
                    // color becomes "ucl" with value 1.
                    if (colorValues.get(attribute1) != null) {
                        Object rawValue = NotificationLite.getValue(colorValues.get(attribute1));
                        value = ((Number) rawValue).intValue();
                    } else {
                        attribute1 = "ucl";
                        value = 1;
                    }
                    usedColors.add(attribute1);
                    return new ChallengeRequirement("color", attribute1, "", value);
                }
                case "position": {
                    // Positions use the same shuffle-and-pick rule across all thirteen codes.
                    Collections.shuffle(positions);
                    int size = positions.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = positions.get(i);
                        if (!usedPositions.contains(attribute1)) {
                            break;
                        }
                    }
                    int value;
                    // For example, CB gives 75 and CF gives 5; with no entry, the position becomes
                    // "CAM" with value 1.
                    if (positionValues.get(attribute1) != null) {
                        Object rawValue = NotificationLite.getValue(positionValues.get(attribute1));
                        value = ((Number) rawValue).intValue();
                    } else {
                        attribute1 = "CAM";
                        value = 1;
                    }
                    usedPositions.add(attribute1);
                    return new ChallengeRequirement("position", attribute1, "", value);
                }
                case "multiple_league": {
                    // The league comes only from the five multiple-league ids, and any already
                    // used by another league-bearing condition is skipped.
                    Collections.shuffle(multipleLeagueIds);
                    int size = multipleLeagueIds.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(multipleLeagueIds.get(i).intValue());
                        if (!usedLeagues.contains(attribute1)) {
                            break;
                        }
                    }
                    usedLeagues.add(attribute1);
                    String count;
                    // A count is drawn from the league's allowed counts, so league 16 always gets
                    // "2" and the others get "2" or "3".
                    if (leaguesToMultiples.get(Integer.parseInt(attribute1)) != null) {
                        count = String.valueOf(((Number) ListUtilsKt.randomElement(leaguesToMultiples.get(Integer.parseInt(attribute1)))).intValue());
                    } else {
                        attribute1 = "13";
                        count = "2";
                    }
                    int value;
                    // For example, league 13 with count "3" gives 7, and league 19 with count "2"
                    // gives 12; a missing entry gives value 1.
                    if (multipleLeagueValues.get(Integer.parseInt(attribute1)) != null) {
                        if (multipleLeagueValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(count)) != null) {
                            Object rawValue = NotificationLite.getValue(multipleLeagueValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(count)));
                            value = ((Number) rawValue).intValue();
                        } else {
                            attribute1 = "13";
                            count = "2";
                            value = 1;
                        }
                    } else {
                        attribute1 = "13";
                        count = "2";
                        value = 1;
                    }
                    // The count string goes into attribute2, the same slot that multiple_nation
                    // uses.
                    return new ChallengeRequirement("multiple_league", attribute1, count, value);
                }
                case "multiple_nation": {
                    // The nation comes from the seven multiple-nation ids, and any already in
                    // usedNations is skipped.
                    Collections.shuffle(multipleNationIds);
                    int size = multipleNationIds.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(multipleNationIds.get(i).intValue());
                        if (!usedNations.contains(attribute1)) {
                            break;
                        }
                    }
                    // This second shuffle and pick overwrites attribute1, so the nation chosen
                    // here is the one the rest of the case uses.
                    Collections.shuffle(multipleNationIds);
                    int size1 = multipleNationIds.size();
                    for (int i = 0; i < size1; i++) {
                        attribute1 = String.valueOf(multipleNationIds.get(i).intValue());
                        if (!usedNations.contains(attribute1)) {
                            break;
                        }
                    }
                    usedNations.add(attribute1);
                    String count;
                    // Only nation 45 can draw "3"; every other listed nation gets "2".
                    if (nationsToMultiples.get(Integer.parseInt(attribute1)) != null) {
                        count = String.valueOf(((Number) ListUtilsKt.randomElement(nationsToMultiples.get(Integer.parseInt(attribute1)))).intValue());
                    } else {
                        attribute1 = "45";
                        count = "2";
                    }
                    int value;
                    // For example, nation 45 with count "3" gives 4, and nation 54 with count "2"
                    // gives 7; a missing entry gives value 1.
                    if (multipleNationValues.get(Integer.parseInt(attribute1)) != null) {
                        if (multipleNationValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(count)) != null) {
                            Object rawValue = NotificationLite.getValue(multipleNationValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(count)));
                            value = ((Number) rawValue).intValue();
                        } else {
                            attribute1 = "45";
                            count = "2";
                            value = 1;
                        }
                    } else {
                        attribute1 = "45";
                        count = "2";
                        value = 1;
                    }
                    return new ChallengeRequirement("multiple_nation", attribute1, count, value);
                }
                case "league_and_nation": {
                    // The league comes from leagueGroup1 and goes into attribute1, using the same
                    // unused-first rule.
                    Collections.shuffle(leagueGroup1);
                    int size = leagueGroup1.size();
                    for (int i = 0; i < size; i++) {
                        attribute1 = String.valueOf(leagueGroup1.get(i).intValue());
                        if (!usedLeagues.contains(attribute1)) {
                            break;
                        }
                    }
                    usedLeagues.add(attribute1);
                    ArrayList<Integer> leagueNations;
                    // The nation candidates are the allowed list for that league; if the league
                    // has no entry, the fixed list 45, 54, 18 is used instead.
                    if (leagueToNations.get(Integer.parseInt(attribute1)) != null) {
                        leagueNations = leagueToNations.get(Integer.parseInt(attribute1));
                    } else {
                        leagueNations = CollectionsKt.arrayListOf(45, 54, 18);
                    }
                    // Shuffling changes the order of a list built during this call, so the
                    // reordering does not carry over to later calls.
                    Collections.shuffle(leagueNations);
                    int size1 = leagueNations.size();
                    // The nation goes into attribute2, taking the first one not in usedNations; if
                    // all are used, the last one in the shuffled order repeats.
                    for (int i = 0; i < size1; i++) {
                        attribute2 = String.valueOf(leagueNations.get(i).intValue());
                        if (!usedNations.contains(attribute2)) {
                            break;
                        }
                    }
                    usedNations.add(attribute2);
                    int value;
                    // For example, league 16 with nation 18 gives 15, and league 31 with nation 27
                    // gives 16; a missing entry gives league 53, nation 45 and value 1.
                    if (leagueAndNationValues.get(Integer.parseInt(attribute1)) != null) {
                        if (leagueAndNationValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(attribute2)) != null) {
                            Object rawValue = NotificationLite.getValue(leagueAndNationValues.get(Integer.parseInt(attribute1)).get(Integer.parseInt(attribute2)));
                            value = ((Number) rawValue).intValue();
                        } else {
                            attribute1 = "53";
                            attribute2 = "45";
                            value = 1;
                        }
                    } else {
                        attribute1 = "53";
                        attribute2 = "45";
                        value = 1;
                    }
                    return new ChallengeRequirement("league_and_nation", attribute1, attribute2, value);
                }
                default:
                    break;
            }

            // Each of the twelve type strings has a case above that returns, so this line runs
            // only for a type that none of those cases matches.
            return new ChallengeRequirement("league", "13", "", 50);
        }

    /**
     * Replaces pack with a new PackIcons. The coin amount comes from the seed, and the contents
     * come from the seed tier together with a random roll.
     */
    public final void choosePack() {
        // The roll chooses between the two contents lists of a tier; in the 101 to 140 tier and
        // the over-200 tier, both branches build the same list.
        int roll = IntUtilsKt.randomInt(0, 1);
        // The coins are the seed times 90; for example, a seed of 150 gives 13500, and the seed of
        // 0 after reset gives 0.
        int coins = this.getSeed() * 90;
        // The tiers are checked in order: up to 100, 101 to 140, 141 to 200, and above 200.
        if (this.getSeed() <= 100) {
            if (roll == 0) {
                // For a seed of 100 or less, roll 0 gives one "rare" and one "81+", and roll 1
                // swaps the "81+" for "tokens".
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("rare", 1), new Pair<>("81+", 1)));
            } else {
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("rare", 1), new Pair<>("tokens", 1)));
            }
        } else if (this.getSeed() <= 140) {
            if (roll == 0) {
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("81+", 1), new Pair<>("tokens", 1)));
            } else {
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("81+", 1), new Pair<>("tokens", 1)));
            }
        } else if (this.getSeed() <= 200) {
            if (roll == 0) {
                // For example, with a seed of 150, roll 0 gives two "81+" and one "tokens", and
                // roll 1 gives one "gold_elite" and one "tokens".
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("81+", 2), new Pair<>("tokens", 1)));
            } else {
                this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("gold_elite", 1), new Pair<>("tokens", 1)));
            }
        } else if (roll == 0) {
            // Above 200, both rolls give one "gold_elite" and two "tokens".
            this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("gold_elite", 1), new Pair<>("tokens", 2)));
        } else {
            this.pack = new PackIcons(coins, CollectionsKt.listOf(new Pair<>("gold_elite", 1), new Pair<>("tokens", 2)));
        }
    }

    /**
     * Passes this whole roller, with its seed, pack and conditions, to PrefsStore.instance.save
     * under PrefKey.bingo.
     */
    public final void announceBingo() {
        PrefsStore.instance.save(this, PrefKey.bingo);
    }

    /**
     * Calls reset, so a new roller starts with five generated conditions, a seed of 0, round 0 and
     * ready set to false.
     */
    public PackRoller(boolean initial) {
        this.reset();
    }
}
