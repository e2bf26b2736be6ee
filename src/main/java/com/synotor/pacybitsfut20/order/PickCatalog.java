/*
 * Builds the fixed catalog of pick packs: buildPicks fills a new map from string keys to Order
 * objects. Each Order pairs display strings, a cover name and an Order.Kind with a PackGenerator.
 * Each Kind always goes with one PackGenerator constructor shape. standard and new_ use an
 * eight-argument form (int, int, int, list, list, int, list, list of RatingRange). color uses a
 * group string, two ints, two RatingRange lists and a boolean. ids uses a list of id strings. The
 * class holds no state, so every call builds fresh objects and nothing is shared between calls.
 */
package com.synotor.pacybitsfut20.order;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

/**
 * Stateless holder: it has no fields, so buildPicks may be called any number of times and each
 * call returns its own independent map.
 */
public final class PickCatalog {
    // Order arguments: the trailing 259 is the Kotlin default-argument mask (the two leading nulls
    // and the 0 before the sorting index fall back to their defaults), followed by the default marker.
    public final HashMap<String, Order> buildPicks(){
        // A new HashMap per call, which the caller owns and may change. HashMap does not keep
        // insertion order, so the order of the put calls below does not decide the order in which
        // entries are iterated.
        HashMap<String, Order> map = new HashMap<>();

        // Worked mask: 259 = 1 + 2 + 256, so bits 0, 1 and 8 are set. The first, second and ninth
        // constructor parameters are replaced by their Kotlin defaults, and the values passed
        // there are ignored. The tenth value, 0 here, is kept. Within every RatingRange in this
        // file the first number is never below the second, as in (81, 0, 100). Every list ends
        // with a range whose third number is 100.
        map.put("pp_bad_1", new Order(null, null, "pp_bad_1", "STANDARD PICK",
                "5 cards. Maximum possible rating is 87. Probability of getting at least 1 new card is 30%, at least 1 Special card - 27%.",
                "pp_cover_bad", Order.Kind.standard,
                new PackGenerator(5, 7, 2, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 82, 7), new PackGenerator.RatingRange(81, 0, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 6, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 83, 7), new PackGenerator.RatingRange(82, 77, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        // The percentages and maximum ratings in the description are plain string literals.
        // Nothing here derives them from the generator arguments, so changing those numbers means
        // updating the text by hand.
        map.put("pp_good_1", new Order(null, null, "pp_good_1", "PREMIUM PICK",
                "5 cards. Maximum possible rating is 89. High average rating. Probability of getting at least 1 new card is 47%, at least 1 Special card - 58%.",
                "pp_cover_good", Order.Kind.standard,
                new PackGenerator(5, 12, 4, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 83, 7), new PackGenerator.RatingRange(82, 77, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100)), 16, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 7), new PackGenerator.RatingRange(84, 79, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(89, 86, 100))),
                0, 1, 259, null));

        // The integer before 259 steps 0, 1, 2 across the STANDARD, PREMIUM and ELITE entries. The
        // three 2.0 entries below repeat the same 0, 1, 2 values.
        map.put("pp_best_1", new Order(null, null, "pp_best_1", "ELITE PICK",
                "5 cards. Maximum possible rating is 91. Very high average rating. Probability of getting at least 1 new card is 67%, at least 1 Special card - 83%.",
                "pp_cover_best", Order.Kind.standard,
                new PackGenerator(5, 20, 10, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 7), new PackGenerator.RatingRange(84, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(89, 86, 100)), 35, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 7), new PackGenerator.RatingRange(85, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(91, 87, 100))),
                0, 2, 259, null));

        // Among the standard-kind 2.0 entries, every two-range list leads with a range whose third
        // number is 15, or 17 once. The first-generation entries above use 7 there.
        map.put("pp_bad_2", new Order(null, null, "pp_bad_2", "STANDARD PICK 2.0",
                "Maximum rating is 88. Probability of getting at least 1 new Gold card - 67%, new Special - 18%, duplicate Special - 58%.",
                "pp_cover_bad_2", Order.Kind.standard,
                new PackGenerator(5, 20, 20, CollectionsKt.listOf(new PackGenerator.RatingRange(84, 83, 15), new PackGenerator.RatingRange(82, 0, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 20, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 84, 15), new PackGenerator.RatingRange(83, 77, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 85, 100))),
                0, 0, 259, null));

        // Each key is repeated as the third Order argument, and both must change together. A put
        // with a key already present replaces the earlier Order without error. The 34 keys in this
        // method are all distinct.
        map.put("pp_good_2", new Order(null, null, "pp_good_2", "PREMIUM PICK 2.0",
                "Maximum rating is 90, high average. Probability of getting at least 1 new Gold - 75%, new Special - 28%, duplicate Special - 81%.",
                "pp_cover_good_2", Order.Kind.standard,
                new PackGenerator(5, 25, 25, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 84, 15), new PackGenerator.RatingRange(83, 78, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 100)), 28, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 15), new PackGenerator.RatingRange(85, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(90, 87, 100))),
                0, 1, 259, null));

        // The only place a leading range uses 17 instead of 15. The second and fourth lists here
        // share the top value 92.
        map.put("pp_best_2", new Order(null, null, "pp_best_2", "ELITE PICK 2.0",
                "Maximum rating is 92, high average. Probability of getting at least 1 new Gold - 75%, new Special - 47%, duplicate Special - 92%.",
                "pp_cover_best_2", Order.Kind.standard,
                new PackGenerator(5, 35, 33, CollectionsKt.listOf(new PackGenerator.RatingRange(89, 87, 15), new PackGenerator.RatingRange(86, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(92, 87, 100)), 39, CollectionsKt.listOf(new PackGenerator.RatingRange(90, 88, 17), new PackGenerator.RatingRange(87, 85, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(92, 89, 100))),
                0, 2, 259, null));

        // Color form: a group string, a count, another int, two single-range lists and a boolean.
        // The count 3 matches the card count written in the description. The boolean is false for
        // this entry.
        map.put("pp_fut_champs_gold", new Order(null, null, "pp_fut_champs_gold", "FUT CHAMPS PICK",
                "3 GOLD FUT CHAMPS cards. Maximum possible rating is 87. Probability of getting at least 1 new card is 65%.",
                "pp_cover_fut_champs_gold", Order.Kind.color,
                new PackGenerator("fut_champs_gold", 3, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 83, 100)), false),
                0, 3, 259, null));

        // One of four color entries that pass true as the final boolean, with pp_toty,
        // pp_headliners and pp_legend_new. The cover string "pp_cover_legend" is also passed
        // literally by pp_icon_sbc and pp_legend_new. Renaming that asset means editing all three
        // literals.
        map.put("pp_legend", new Order(null, null, "pp_legend", "ICONIC PICK",
                "5 ICON cards. Maximum possible rating is 88. Probability of getting at least 1 new card is 85%.",
                "pp_cover_legend", Order.Kind.color,
                new PackGenerator("legend", 5, 20, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 100)), true),
                0, 4, 259, null));

        // The first list spans 85 down to 76, the widest single range among the color entries. The
        // group string "totw_gold" differs from the key.
        map.put("pp_totw", new Order(null, null, "pp_totw", "TOTW PICK",
                "5 TOTW cards. Maximum possible rating is 92. Probability of getting at least 1 new card is 92%.",
                "pp_cover_totw", Order.Kind.color,
                new PackGenerator("totw_gold", 5, 40, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 76, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(92, 83, 100)), false),
                0, 5, 259, null));

        // Ids form: the generator gets only a fixed list of five strings, each "id" followed by
        // digits. This is the only kind here with no RatingRange lists and no count argument.
        map.put("pp_otw_sbc", new Order(null, null, "pp_otw_sbc", "OTW SBC PICK",
                "Five high-potential OTW cards = Luka Jović, Thorgan Hazard, Aaraon Wan-Bissaka, João Félix, and Sébastien Haller.",
                "pp_cover_otw", Order.Kind.ids,
                new PackGenerator(CollectionsKt.listOf("id50564080", "id50535134", "id50561528", "id50574092", "id50537341")),
                0, 6, 259, null));

        // Reuses the legend cover. Its integer before 259 is 7, one above the preceding ids
        // entry's 6.
        map.put("pp_icon_sbc", new Order(null, null, "pp_icon_sbc", "ICON SBC PICK",
                "Five 85-rated Icons = Rui Costa, Ronald Koeman, Pep Guardiola, Gianfranco Zola, and Laurent Blanc.",
                "pp_cover_legend", Order.Kind.ids,
                new PackGenerator(CollectionsKt.listOf("id238432", "id247303", "id243782", "id239110", "id222481")),
                0, 7, 259, null));

        // Both lists hold the same range (95, 80), while the description says there is no rating
        // limit. The text is not derived from these numbers.
        map.put("pp_all_star_nominee", new Order(null, null, "pp_all_star_nominee", "ALL-STAR NOMINEE PICK",
                "3 All-Star Nominee cards. No limit on the maximum rating. Probability of getting at least 1 new card is 85%.",
                "pp_cover_all_star", Order.Kind.color,
                new PackGenerator("all_star_nominee", 3, 40, CollectionsKt.listOf(new PackGenerator.RatingRange(95, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(95, 80, 100)), false),
                0, 8, 259, null));

        // The value 9 before 259 also appears on pp_ucl_rttf and pp_europa_rttf, so three entries
        // share it.
        map.put("pp_halloween", new Order(null, null, "pp_halloween", "ULTIMATE SCREAM PICK",
                "5 Ultimate Scream cards. Maximum possible rating is 88. Probability of getting at least 1 new card is 50%.",
                "pp_cover_halloween", Order.Kind.color,
                new PackGenerator("halloween", 5, 13, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 85, 100)), false),
                0, 9, 259, null));

        // Shares the value 10 before 259 with pp_new_silver and pp_new_bronze.
        map.put("pp_ucl_standard", new Order(null, null, "pp_ucl_standard", "STANDARD UCL PICK",
                "5 Standard UCL cards. Maximum possible rating is 88. Probability of getting at least 1 new card is 84%.",
                "pp_cover_ucl", Order.Kind.color,
                new PackGenerator("ucl_standard", 5, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 75, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 83, 100)), false),
                0, 10, 259, null));

        // The ints 3 and 21 are the same as in pp_europa_rttf and pp_toty. Here the two lists
        // differ: (87, 81) and (90, 85).
        map.put("pp_ucl_rttf", new Order(null, null, "pp_ucl_rttf", "UCL RTTF PICK",
                "3 UCL Road To The Final cards. No limit on the maximum rating. Probability of getting at least 1 new card is 50%.",
                "pp_cover_ucl_rttf", Order.Kind.color,
                new PackGenerator("ucl_rttf", 3, 21, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 81, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(90, 85, 100)), false),
                0, 9, 259, null));

        // The group string "europa_sbc" does not follow the key as the other color entries mostly
        // do. Both lists here are the same range (87, 81).
        map.put("pp_europa_rttf", new Order(null, null, "pp_europa_rttf", "EUROPA RTTF PICK",
                "3 Europa League Road To The Final cards. No limit on the maximum rating. Probability of getting at least 1 new card is 50%.",
                "pp_cover_europa_rttf", Order.Kind.color,
                new PackGenerator("europa_sbc", 3, 21, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 81, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 81, 100)), false),
                0, 9, 259, null));

        // new_ kind uses the eight-argument form with all four lists set to one range, whose
        // bounds match the key's digits (83 and 78). The second int is 100, a value passed by
        // exactly six entries: these four new_ entries, pp_new_silver and pp_new_bronze. Their
        // descriptions promise all-new cards.
        map.put("pp_new_78_83", new Order(null, null, "pp_new_78_83", "NEW 78-83 PICK",
                "4 cards. All cards are NEW (if possible). Minimum rating is 78, maximum - 83. Includes both Special and Standard cards.",
                "pp_cover_new", Order.Kind.new_,
                new PackGenerator(4, 100, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 78, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(83, 78, 100)), 70, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 78, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(83, 78, 100))),
                0, 0, 259, null));

        // Differs from pp_new_78_83 only in the range, now (84, 80), repeated in all four lists.
        // Changing a range means editing each of the four lists.
        map.put("pp_new_80_84", new Order(null, null, "pp_new_80_84", "NEW 80-84 PICK",
                "4 cards. All cards are NEW (if possible). Minimum rating is 80, maximum - 84. Includes both Special and Standard cards.",
                "pp_cover_new", Order.Kind.new_,
                new PackGenerator(4, 100, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(84, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(84, 80, 100)), 70, CollectionsKt.listOf(new PackGenerator.RatingRange(84, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(84, 80, 100))),
                0, 0, 259, null));

        // Same pattern, with the range (86, 82) in every list.
        map.put("pp_new_82_86", new Order(null, null, "pp_new_82_86", "NEW 82-86 PICK",
                "4 cards. All cards are NEW (if possible). Minimum rating is 82, maximum - 86. Includes both Special and Standard cards.",
                "pp_cover_new", Order.Kind.new_,
                new PackGenerator(4, 100, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 82, 100)), 70, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 82, 100))),
                0, 0, 259, null));

        // Same pattern, with the range (88, 84) in every list. All four new_ entries pass 0 before
        // 259.
        map.put("pp_new_84_88", new Order(null, null, "pp_new_84_88", "NEW 84-88 PICK",
                "4 cards. All cards are NEW (if possible). Minimum rating is 84, maximum - 88. Includes both Special and Standard cards.",
                "pp_cover_new", Order.Kind.new_,
                new PackGenerator(4, 100, 30, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 84, 100)), 70, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(88, 84, 100))),
                0, 0, 259, null));

        // Color form with count 5 and second int 100. The single range (74, 73) is repeated in
        // both lists.
        map.put("pp_new_silver", new Order(null, null, "pp_new_silver", "NEW SILVER PICK",
                "5 Standard Silver cards (Rare and Non-rare). All cards are NEW (unless you already have all Silver cards).",
                "pp_cover_silver", Order.Kind.color,
                new PackGenerator("silver_standard", 5, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(74, 73, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(74, 73, 100)), false),
                0, 10, 259, null));

        // The range (64, 64) has equal bounds, so both lists cover a single rating value.
        map.put("pp_new_bronze", new Order(null, null, "pp_new_bronze", "NEW BRONZE PICK",
                "5 Rare Bronze cards. All cards are NEW (unless you already have all Bronze cards).",
                "pp_cover_bronze", Order.Kind.color,
                new PackGenerator("rare_bronze", 5, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(64, 64, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(64, 64, 100)), false),
                0, 10, 259, null));

        // The generator equals pp_bad_1's argument for argument, except the third and sixth ints.
        // Those are 100 here instead of 2 and 6.
        map.put("pp_special_85", new Order(null, null, "pp_special_85", "SPECIAL <85 PICK",
                "5 cards. Only Specials. Maximum possible rating is 85. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 82, 7), new PackGenerator.RatingRange(81, 0, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 83, 7), new PackGenerator.RatingRange(82, 77, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        // The four lists match pp_good_1's exactly. The ints differ: 7, 100 and 100 here against
        // 12, 4 and 16 there.
        map.put("pp_special_87", new Order(null, null, "pp_special_87", "SPECIAL <87 PICK",
                "5 cards. Only Specials. Maximum possible rating is 87. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 83, 7), new PackGenerator.RatingRange(82, 77, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 7), new PackGenerator.RatingRange(84, 79, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(89, 86, 100))),
                0, 0, 259, null));

        // The first, second and fourth lists match pp_best_1's. The third differs: (89, 87, 7),
        // (86, 82, 100) here against (88, 86, 7), (85, 82, 100) there.
        map.put("pp_special_89", new Order(null, null, "pp_special_89", "SPECIAL <89 PICK",
                "5 cards. Only Specials. Maximum possible rating is 89. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 7), new PackGenerator.RatingRange(84, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(89, 86, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(89, 87, 7), new PackGenerator.RatingRange(86, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(91, 87, 100))),
                0, 0, 259, null));

        // Each of the six ranged special entries from here down uses ints 5, 7, 100, 100. Their
        // first and third lists are one range with the key's bounds. Their second and fourth lists
        // are fixed at (86, 83, 100) and (87, 85, 100) in all six.
        map.put("pp_special_78_82", new Order(null, null, "pp_special_78_82", "SPECIAL 78-82 PICK",
                "5 cards. Only Specials. Minimum rating is 78, maximum - 82. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(82, 78, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(82, 78, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        map.put("pp_special_80_83", new Order(null, null, "pp_special_80_83", "SPECIAL 80-83 PICK",
                "5 cards. Only Specials. Minimum rating is 80, maximum - 83. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(83, 80, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        // Only the repeated range (85, 82) sets this entry apart from its ranged neighbours.
        map.put("pp_special_82_85", new Order(null, null, "pp_special_82_85", "SPECIAL 82-85 PICK",
                "5 cards. Only Specials. Minimum rating is 82, maximum - 85. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(85, 82, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        map.put("pp_special_84_86", new Order(null, null, "pp_special_84_86", "SPECIAL 84-86 PICK",
                "5 cards. Only Specials. Minimum rating is 84, maximum - 86. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(86, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        map.put("pp_special_86_88", new Order(null, null, "pp_special_86_88", "SPECIAL 86-88 PICK",
                "5 cards. Only Specials. Minimum rating is 86, maximum - 88. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(88, 86, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        // Last ranged special entry. Its range (90, 87) appears in the first and third lists, with
        // the same fixed second and fourth lists as the other five.
        map.put("pp_special_87_90", new Order(null, null, "pp_special_87_90", "SPECIAL 87-90 PICK",
                "5 cards. Only Specials. Minimum rating is 87, maximum - 90. Probability of getting at least 1 New card is 30%.",
                "pp_cover_special", Order.Kind.standard,
                new PackGenerator(5, 7, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(90, 87, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(86, 83, 100)), 100, CollectionsKt.listOf(new PackGenerator.RatingRange(90, 87, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(87, 85, 100))),
                0, 0, 259, null));

        // The value 13 before 259 is the largest in this method. Its lists (98, 94) and (99, 94)
        // hold the highest bounds of any entry.
        map.put("pp_toty", new Order(null, null, "pp_toty", "TOTY PICK",
                "3 Team of the Year cards. No limit on the maximum rating. Probability of getting at least 1 new card is 50%.",
                "pp_cover_toty", Order.Kind.color,
                new PackGenerator("toty", 3, 21, CollectionsKt.listOf(new PackGenerator.RatingRange(98, 94, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(99, 94, 100)), true),
                0, 13, 259, null));

        // Passes true as the final boolean. Its two lists differ widely: (92, 84) and (99, 87).
        map.put("pp_headliners", new Order(null, null, "pp_headliners", "HEADLINERS PICK",
                "5 FUT Headliners cards. No limit on the maximum rating. Probability of getting at least 1 new card is 70%.",
                "pp_cover_headliners", Order.Kind.color,
                new PackGenerator("headliners", 5, 20, CollectionsKt.listOf(new PackGenerator.RatingRange(92, 84, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(99, 87, 100)), true),
                0, 12, 259, null));

        // Uses the same group "legend" as pp_legend, but with count 3, second int 100 and the wide
        // range (95, 85) in both lists.
        map.put("pp_legend_new", new Order(null, null, "pp_legend_new", "NEW ICON PICK",
                "3 ICON cards, all NEW (if possible). Maximum possible rating is 95. Best way to get new Primes.",
                "pp_cover_legend", Order.Kind.color,
                new PackGenerator("legend", 3, 100, CollectionsKt.listOf(new PackGenerator.RatingRange(95, 85, 100)), CollectionsKt.listOf(new PackGenerator.RatingRange(95, 85, 100)), true),
                0, 11, 259, null));

        // Returns the filled map of 34 entries. Any later change by the caller affects only that
        // caller's copy.
        return map;
    }
}
