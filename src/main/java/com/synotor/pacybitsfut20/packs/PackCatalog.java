/*
 * Builds, on every call to createPacks, a fresh HashMap from pack id to Pack, where each Pack
 * carries display text, a cover name, two numbers and a PackGenerator. A generator joins a list of
 * guaranteed cards with a PackOdds. That PackOdds pairs a card-type table of CardTypeOdds entries
 * (each with a type key, a number and its own RatingOdds table) with a pack-wide table of
 * RatingOdds bands. Six rating tables are built first and then shared by reference across many
 * packs, so they must exist before the packs that read them. Nothing is kept between calls.
 */
package com.synotor.pacybitsfut20.packs;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Has no fields, so every call to createPacks on any instance gives an equal but separate set of
 * Pack objects.
 */
public final class PackCatalog {
    // The trailing "false, 8, null" and "0, false, 16256, null" arguments are Kotlin default-argument masks
    // that leave the remaining parameters at their declared defaults.
    public final HashMap<String, Pack> createPacks() {
        // Keyed by pack id, and every put below uses the same string as both the key and the
        // Pack's first argument. The 30 ids are all distinct; a repeated put would silently
        // replace the earlier Pack. HashMap keeps no insertion order, so callers listing packs
        // can't rely on the order they are put here.
        HashMap<String, Pack> packs = new HashMap<>();
        // elite5's six bands run 93–99, 90–92, 87–89, 84–86, 82–83 and 0–81, so together they
        // cover 0–99 with no gap. It is read only as the rating table of guaranteed gold_special
        // cards: android, special+, vs_super, online_draft_super, special+_bf, holiday+ and
        // ltm_super. Editing it changes all seven packs at once.
        List elite5 = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 120), new PackGenerator.RatingOdds(90, 92, 25), new PackGenerator.RatingOdds(87, 89, 6), new PackGenerator.RatingOdds(84, 86, 3), new PackGenerator.RatingOdds(82, 83, 4), new PackGenerator.RatingOdds(0, 81, 1));
        // Same bands as elite5, with different third numbers: 130/40/15/7/3/1 here against
        // 120/25/6/3/4/1. elite6 is the rating table for most gold_special card-type entries and
        // for several gold_special guarantees, so a change here reaches most packs in the
        // catalogue.
        List elite6 = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 130), new PackGenerator.RatingOdds(90, 92, 40), new PackGenerator.RatingOdds(87, 89, 15), new PackGenerator.RatingOdds(84, 86, 7), new PackGenerator.RatingOdds(82, 83, 3), new PackGenerator.RatingOdds(0, 81, 1));
        // Same six bands again, with 170/80/30/7/3/1. Only gold_elite, vs_match,
        // online_draft_match, holiday_gold and ltm_standard use this list, each time as the table
        // of their gold_special card-type entry in place of elite6.
        List ratingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 170), new PackGenerator.RatingOdds(90, 92, 80), new PackGenerator.RatingOdds(87, 89, 30), new PackGenerator.RatingOdds(84, 86, 7), new PackGenerator.RatingOdds(82, 83, 3), new PackGenerator.RatingOdds(0, 81, 1));
        // Same bands, with the largest third numbers of the four six-band tables (370 at the top).
        // It is used only by the free pack's gold_special entry.
        List squadOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 370), new PackGenerator.RatingOdds(90, 92, 160), new PackGenerator.RatingOdds(87, 89, 80), new PackGenerator.RatingOdds(84, 86, 25), new PackGenerator.RatingOdds(82, 83, 8), new PackGenerator.RatingOdds(0, 81, 1));
        // Twelve bands: each rating from 81 to 89 has its own band, with 90–92 and 93–99 above and
        // 0–80 below, again covering 0–99 without gaps. It backs the rare_gold entries of gold,
        // premium_gold and rare, and the rare_gold guarantee in rainbow_lite.
        List rareGoldOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 36000), new PackGenerator.RatingOdds(90, 92, 1350), new PackGenerator.RatingOdds(89, 89, 1080), new PackGenerator.RatingOdds(88, 88, 630), new PackGenerator.RatingOdds(87, 87, 450), new PackGenerator.RatingOdds(86, 86, 360), new PackGenerator.RatingOdds(85, 85, 225), new PackGenerator.RatingOdds(84, 84, 108), new PackGenerator.RatingOdds(83, 83, 45), new PackGenerator.RatingOdds(82, 82, 27), new PackGenerator.RatingOdds(81, 81, 18), new PackGenerator.RatingOdds(0, 80, 9));
        // Eight bands covering 0–99, grouping 88–89, 85–86 and 81–83. This is the shared table for
        // nearly every ucl_standard entry and for the ucl pack's three guaranteed cards.
        List uclOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2000), new PackGenerator.RatingOdds(90, 92, 150), new PackGenerator.RatingOdds(88, 89, 120), new PackGenerator.RatingOdds(87, 87, 60), new PackGenerator.RatingOdds(85, 86, 40), new PackGenerator.RatingOdds(84, 84, 12), new PackGenerator.RatingOdds(81, 83, 3), new PackGenerator.RatingOdds(0, 80, 1));
        // Same eight bands as uclOdds with larger third numbers (4000 at the top against 2000). It
        // is used only by the free pack, so changing uclOdds leaves the free pack alone.
        List freeUclOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 4000), new PackGenerator.RatingOdds(90, 92, 500), new PackGenerator.RatingOdds(88, 89, 400), new PackGenerator.RatingOdds(87, 87, 200), new PackGenerator.RatingOdds(85, 86, 80), new PackGenerator.RatingOdds(84, 84, 30), new PackGenerator.RatingOdds(81, 83, 10), new PackGenerator.RatingOdds(0, 80, 1));
        // Here the mask 8 has only bit 3 set, so it is the fourth constructor parameter, counted
        // from zero as index 3, that falls back to its default. The `true` passed in the
        // four-argument calls for bingo and rainbow_lite sets that parameter explicitly instead.
        List androidGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // android's only card-type entry is gold_special; unlike special+, which otherwise matches
        // it, it has no ucl_standard entry.
        List androidCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, elite6, false, 8, null));
        // Its contents are equal to specialPlusRatingOdds, but the two are separate list
        // instances. Retuning one pack's table leaves the other unchanged.
        List androidRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 1500), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        // The mask 16256 is 0x3F80, which sets bits 7 through 13. That covers the seven parameters
        // after the generator, from the first 0 through the `false`, and every Pack below passes
        // the same tail. android's fifth argument, 300000, is the largest in the catalogue.
        packs.put("android", new Pack("android", "ANDROID PACK", "Special pack only available on Android at launch. Thanks for your patience! We hope you like our new app!", "pack_cover_android", 300000, -1, new PackGenerator(androidGuaranteed, new PackGenerator.PackOdds(androidCardTypeOdds, androidRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The free pack mixes four card types. silver and rare_bronze get empty rating tables,
        // while gold_special and ucl_standard use squadOdds and freeUclOdds, which no other pack
        // reads.
        List freeCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 100, squadOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 35, freeUclOdds, false, 8, null), new PackGenerator.CardTypeOdds("silver", 2, CollectionsKt.emptyList(), false, 8, null), new PackGenerator.CardTypeOdds("rare_bronze", 2, CollectionsKt.emptyList(), false, 8, null));
        // Fourteen bands, the most of any table, splitting every rating from 79 to 89 on its own
        // down to a final 0–78 band. It covers the whole 0–99 range.
        List freeRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 6000), new PackGenerator.RatingOdds(90, 92, 1000), new PackGenerator.RatingOdds(89, 89, 750), new PackGenerator.RatingOdds(88, 88, 320), new PackGenerator.RatingOdds(87, 87, 250), new PackGenerator.RatingOdds(86, 86, 150), new PackGenerator.RatingOdds(85, 85, 100), new PackGenerator.RatingOdds(84, 84, 55), new PackGenerator.RatingOdds(83, 83, 40), new PackGenerator.RatingOdds(82, 82, 25), new PackGenerator.RatingOdds(81, 81, 17), new PackGenerator.RatingOdds(80, 80, 10), new PackGenerator.RatingOdds(79, 79, 1), new PackGenerator.RatingOdds(0, 78, 1));
        // The free pack has an empty guarantee list and passes 0 for both its fifth and sixth
        // numbers. Most packs pass a positive fifth number and -1 as the sixth.
        packs.put("free", new Pack("free", "FREE PACK", "Open free and unlimited packs", "pack_cover_free", 0, 0, new PackGenerator(CollectionsKt.emptyList(), new PackGenerator.PackOdds(freeCardTypeOdds, freeRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The weekly bingo's pack (BingoRankingFragment's PLAY BINGO), free and unlimited. PackRoller's
        // tables count what 50 of these packs hold (its colours: 2 legends, 3 TOTW, 12 UCL, 33 rare
        // UCL, 9 silver, 36 rare silver, 22 rare bronze; 7 specials in all), so each kind comes 1 in
        // 50 / its count; the other places are gold cards of any rating.
        List weeklyBingoCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("legend", 50 / 2d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("totw_gold", 50 / 3d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("gold_special", 50 / 2d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("ucl", 50 / 12d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("ucl_rare", 50 / 33d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("silver_non_rare", 50 / 9d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("rare_silver", 50 / 36d, CollectionsKt.emptyList(), true), new PackGenerator.CardTypeOdds("rare_bronze", 50 / 22d, CollectionsKt.emptyList(), true));
        // The pack-wide table is one band spanning 0–99, the widest single band in the catalogue.
        // gold, premium_gold, rare and the three silver packs also use a single band, but theirs
        // stop at 82 or 74. This pack shares its "pack_cover_free" cover name with the free pack.
        packs.put("bingo", new Pack("bingo", "BINGO PACK", "Open free packs to fill your weekly Bingo card", "pack_cover_free", 0, 0, new PackGenerator(CollectionsKt.emptyList(), new PackGenerator.PackOdds(weeklyBingoCardTypeOdds, CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 99, 1)))), 0, 0, 0, null, null, 0, false, 16256, null));
        // The gold pack guarantees eight "gold" cards and gives them an empty rating table, so any
        // rating limits come from goldRatingOdds.
        List<PackGenerator.GuaranteedCard> guaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold", CollectionsKt.emptyList(), 8, false, 8, null));
        // rare_gold is passed as a boxed 0.111, while gold_special and ucl_standard get whole
        // numbers 60 and 8. The same three types, with rare_gold at 0.111, recur in premium_gold
        // and rare.
        List goldCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 60, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 8, uclOdds, false, 8, null), new PackGenerator.CardTypeOdds("rare_gold", Double.valueOf(0.111d), rareGoldOdds, false, 8, null));
        // A single band from 0 to 82, so this table holds no band above 82. Equal lists are built
        // again for premium_gold and rare, as separate instances.
        List goldRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 82, 1));
        // The fifth argument, 3000, matches silver and silver_elite.
        packs.put("gold", new Pack("gold", "GOLD PACK", "Only Gold cards with exactly 1 Rare. Cheapest way to start building your gold collections.", "pack_cover_gold", 3000, -1, new PackGenerator(guaranteed, new PackGenerator.PackOdds(goldCardTypeOdds, goldRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This is the same as the gold guarantee but with six cards instead of eight.
        List<PackGenerator.GuaranteedCard> premiumGoldGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold", CollectionsKt.emptyList(), 6, false, 8, null));
        // ucl_standard here is 5, against 8 in gold; gold_special and rare_gold match gold's
        // numbers.
        List premiumGoldCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 60, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 5, uclOdds, false, 8, null), new PackGenerator.CardTypeOdds("rare_gold", Double.valueOf(0.111d), rareGoldOdds, false, 8, null));
        List premiumGoldRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 82, 1));
        // Apart from its strings, this pack differs from gold only in the guarantee count (6
        // against 8), the ucl_standard number (5 against 8) and the fifth argument (8000 against
        // 3000).
        packs.put("premium_gold", new Pack("premium_gold", "PREMIUM GOLD PACK", "Only Gold cards with exactly 3 Rare. Cheap way to build your collection and get cards for SBCs.", "pack_cover_gold_premium", 8000, -1, new PackGenerator(premiumGoldGuaranteed, new PackGenerator.PackOdds(premiumGoldCardTypeOdds, premiumGoldRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This pack has no guaranteed cards, so every card comes from the odds tables below.
        List<PackGenerator.GuaranteedCard> rareGuaranteed = CollectionsKt.emptyList();
        // gold_special drops to 45 and ucl_standard to 3, while rare_gold stays at 0.111 as in
        // gold and premium_gold.
        List rareCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 45, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null), new PackGenerator.CardTypeOdds("rare_gold", Double.valueOf(0.111d), rareGoldOdds, false, 8, null));
        List rareRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 82, 1));
        packs.put("rare", new Pack("rare", "RARE PLAYERS PACK", "Only Rare cards. Balanced packs with great potential.", "pack_cover_gold_rare", 25000, -1, new PackGenerator(rareGuaranteed, new PackGenerator.PackOdds(rareCardTypeOdds, rareRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The 81+ pack also has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> plus81Guaranteed = CollectionsKt.emptyList();
        // Unlike gold, premium_gold and rare, this pack has no rare_gold entry, only gold_special
        // at 30 and ucl_standard at 2.
        List plus81CardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 30, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        // The lowest band starts at 81, so this table has no band below 81; the nine bands stop at
        // 81–83.
        List plus81RatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 3500), new PackGenerator.RatingOdds(90, 92, 150), new PackGenerator.RatingOdds(89, 89, 120), new PackGenerator.RatingOdds(88, 88, 60), new PackGenerator.RatingOdds(87, 87, 30), new PackGenerator.RatingOdds(86, 86, 20), new PackGenerator.RatingOdds(85, 85, 5), new PackGenerator.RatingOdds(84, 84, 2), new PackGenerator.RatingOdds(81, 83, 1));
        packs.put("81+", new Pack("81+", "81+ PLAYERS PACK", "Only 81+ Gold cards and better pack luck. Great way to improve your squads.", "pack_cover_gold_81", 45000, -1, new PackGenerator(plus81Guaranteed, new PackGenerator.PackOdds(plus81CardTypeOdds, plus81RatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This pack guarantees one gold_special card rated from elite6, not elite5.
        List<PackGenerator.GuaranteedCard> specialGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 1, false, 8, null));
        // These card types, gold_special 25 and ucl_standard 3, match totw exactly; special_bf,
        // free_holiday and bingo_daily_special use 20 instead of 25.
        List specialCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 25, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // Its contents are equal to the tables of special_bf, free_holiday and
        // bingo_daily_special, each a separate instance. The lowest band is 81–85.
        List specialRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 65), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 20), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(86, 86, 7), new PackGenerator.RatingOdds(81, 85, 1));
        packs.put("special", new Pack("special", "SPECIAL PACK", "Our classic. At least 1 Special card, only 81+ standard Gold cards, and overall improved pack luck.", "pack_cover_special", 120000, -1, new PackGenerator(specialGuaranteed, new PackGenerator.PackOdds(specialCardTypeOdds, specialRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This list is empty, so the latest_totw guarantee gets no rating table of its own.
        List ratingOdds_latest_totw = CollectionsKt.emptyList();
        // The guarantee here is one latest_totw card, the only use of that type key in the
        // catalogue.
        List<PackGenerator.GuaranteedCard> totwGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("latest_totw", ratingOdds_latest_totw, 1, false, 8, null));
        List totwCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 25, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // The lowest band is 80–85, one rating lower than the special pack's 81–85, and the top
        // bands carry larger numbers (70/55/30/20/10) than special's.
        List totwRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 70), new PackGenerator.RatingOdds(89, 89, 55), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 20), new PackGenerator.RatingOdds(86, 86, 10), new PackGenerator.RatingOdds(80, 85, 1));
        packs.put("totw", new Pack("totw", "TOTW PACK", "At least 1 player from the latest Team Of The Week! All standard Gold cards are 80+.", "pack_cover_totw", 75000, -1, new PackGenerator(totwGuaranteed, new PackGenerator.PackOdds(totwCardTypeOdds, totwRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The silver pack has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> silverGuaranteed = CollectionsKt.emptyList();
        // Both silver card types have empty rating tables, so only silverRatingOdds bounds their
        // ratings. silver_special is 250 here, against 60 in special_silver and 50 in
        // silver_elite.
        List silverCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("silver_special", 250, CollectionsKt.emptyList(), false, 8, null), new PackGenerator.CardTypeOdds("silver", Double.valueOf(0.111d), CollectionsKt.emptyList(), false, 8, null));
        // This is a single band from 0 to 74, repeated as separate instances for special_silver
        // and silver_elite.
        List silverRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 74, 1));
        packs.put("silver", new Pack("silver", "SILVER PACK", "Only Silver cards. Complete your silver cards collections and get players required for SBCs.", "pack_cover_silver", 3000, -1, new PackGenerator(silverGuaranteed, new PackGenerator.PackOdds(silverCardTypeOdds, silverRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This guarantees one silver_special card with an empty rating table, the only silver pack
        // with a guarantee.
        List<PackGenerator.GuaranteedCard> specialSilverGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("silver_special", CollectionsKt.emptyList(), 1, false, 8, null));
        // silver_special 60 and silver 0.111 sit between the silver and silver_elite numbers for
        // the special type.
        List specialSilverCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("silver_special", 60, CollectionsKt.emptyList(), false, 8, null), new PackGenerator.CardTypeOdds("silver", Double.valueOf(0.111d), CollectionsKt.emptyList(), false, 8, null));
        List specialSilverRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 74, 1));
        // The description string ends with a space.
        packs.put("special_silver", new Pack("special_silver", "SPECIAL SILVER PACK", "Only Silver cards with at least 1 special player. ", "pack_cover_silver_special", 100000, -1, new PackGenerator(specialSilverGuaranteed, new PackGenerator.PackOdds(specialSilverCardTypeOdds, specialSilverRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // silver_elite has no guarantee; it differs from silver only in the silver_special number,
        // 50 against 250.
        List<PackGenerator.GuaranteedCard> silverEliteGuaranteed = CollectionsKt.emptyList();
        List silverEliteCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("silver_special", 50, CollectionsKt.emptyList(), false, 8, null), new PackGenerator.CardTypeOdds("silver", Double.valueOf(0.111d), CollectionsKt.emptyList(), false, 8, null));
        List ratingOdds_silver_elite = CollectionsKt.listOf(new PackGenerator.RatingOdds(0, 74, 1));
        // Its fifth argument, 3000, equals silver's.
        packs.put("silver_elite", new Pack("silver_elite", "SILVER ELITE PACK", "Increased chances of packing those hard-to-get Special Silver cards - approximately 3% in each pack.", "pack_cover_silver_elite", 3000, -1, new PackGenerator(silverEliteGuaranteed, new PackGenerator.PackOdds(silverEliteCardTypeOdds, ratingOdds_silver_elite)), 0, 0, 0, null, null, 0, false, 16256, null));
        // gold_elite has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> goldEliteGuaranteed = CollectionsKt.emptyList();
        // gold_special reads the shared ratingOdds table here, not elite6; vs_match uses the same
        // pair of entries with the same numbers (8 and 2).
        List goldEliteCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 8, ratingOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        // This table matches vs_match's and online_draft_match's except for the top band, 3500
        // here against 2500. The 84–86 and 80–83 bands both carry 1.
        List ratingOdds_gold_elite = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 3500), new PackGenerator.RatingOdds(90, 92, 60), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(84, 86, 1), new PackGenerator.RatingOdds(80, 83, 1));
        packs.put("gold_elite", new Pack("gold_elite", "GOLD ELITE PACK", "High odds of Specials, only 80+ Gold standard cards, improved pack luck. Expensive, but worth it.", "pack_cover_gold_elite", 40000, -1, new PackGenerator(goldEliteGuaranteed, new PackGenerator.PackOdds(goldEliteCardTypeOdds, ratingOdds_gold_elite)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The guarantee is one gold_special card rated from elite5, the same as android and
        // holiday+.
        List<PackGenerator.GuaranteedCard> specialPlusGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // These card types match android's gold_special 6 plus a ucl_standard 3 entry; holiday+,
        // ltm_super and fut_champs use the same two numbers.
        List specialPlusCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // This has the same contents as android's and special+_bf's rating tables.
        List specialPlusRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 1500), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        packs.put("special+", new Pack("special+", "SPECIAL+ PACK", "Even better than the Special Pack! At least 1 Special card, high odds of multiple and high rated Specials, amazing pack luck.", "pack_cover_special_plus", 150000, -1, new PackGenerator(specialPlusGuaranteed, new PackGenerator.PackOdds(specialPlusCardTypeOdds, specialPlusRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // vs_super and online_draft_super build equal guarantee, card-type and rating lists, so
        // their generators behave the same. Because the lists are separate instances, changing one
        // pack does not change the other.
        List<PackGenerator.GuaranteedCard> vsSuperGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // fut_champs_gold gets an empty rating table; only vs_super and online_draft_super list it
        // as a card type, and fut_champs guarantees it.
        List vsSuperCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 10, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 4, uclOdds, false, 8, null), new PackGenerator.CardTypeOdds("fut_champs_gold", 2, CollectionsKt.emptyList(), false, 8, null));
        List vsSuperRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2000), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        // The fifth argument, 200000, is shared with the other packs whose guarantee uses elite5,
        // except android (300000).
        packs.put("vs_super", new Pack("vs_super", "VS SUPER PACK", "Awarded for big Versus achievements. This crazy pack has at least 1 Special and 50% chance of at least 1 FUT Champions card.", "pack_cover_vs_super", 200000, -1, new PackGenerator(vsSuperGuaranteed, new PackGenerator.PackOdds(vsSuperCardTypeOdds, vsSuperRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // vs_match has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> vsMatchGuaranteed = CollectionsKt.emptyList();
        // This is the same pair of entries as gold_elite: gold_special 8 on ratingOdds and
        // ucl_standard 2 on uclOdds.
        List vsMatchCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 8, ratingOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        // Its contents equal online_draft_match's table.
        List vsMatchRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 60), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(84, 86, 1), new PackGenerator.RatingOdds(80, 83, 1));
        packs.put("vs_match", new Pack("vs_match", "VS MATCH PACK", "Awarded for good performance in Versus matches. Very high odds of Specials, only 80+ standard cards, improved pack luck.", "pack_cover_vs_match", 75000, -1, new PackGenerator(vsMatchGuaranteed, new PackGenerator.PackOdds(vsMatchCardTypeOdds, vsMatchRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This mirrors vs_super entry for entry; see the vs_super lists.
        List<PackGenerator.GuaranteedCard> draftSuperGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // Equal to vsSuperCardTypeOdds, including the fut_champs_gold entry at 2.
        List draftSuperCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 10, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 4, uclOdds, false, 8, null), new PackGenerator.CardTypeOdds("fut_champs_gold", 2, CollectionsKt.emptyList(), false, 8, null));
        List draftSuperRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2000), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        packs.put("online_draft_super", new Pack("online_draft_super", "DRAFT SUPER PACK", "Awarded for big Online Draft achievements. This crazy pack has at least 1 Special and 50% chance of at least 1 FUT Champions card.", "pack_cover_online_draft_super", 200000, -1, new PackGenerator(draftSuperGuaranteed, new PackGenerator.PackOdds(draftSuperCardTypeOdds, draftSuperRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // online_draft_match has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> draftMatchGuaranteed = CollectionsKt.emptyList();
        // This is the one difference from vs_match's generator: gold_special is 6 here against 8
        // there, while the rating table and ucl_standard entry are equal.
        List draftMatchCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, ratingOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        List draftMatchRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 60), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(84, 86, 1), new PackGenerator.RatingOdds(80, 83, 1));
        packs.put("online_draft_match", new Pack("online_draft_match", "DRAFT MATCH PACK", "Awarded for good performance in Online Draft matches. Very high odds of Specials, only 80+ standard cards, improved pack luck.", "pack_cover_online_draft_match", 75000, -1, new PackGenerator(draftMatchGuaranteed, new PackGenerator.PackOdds(draftMatchCardTypeOdds, draftMatchRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This guarantees one fut_champs_gold card with an empty rating table.
        List<PackGenerator.GuaranteedCard> futChampsGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("fut_champs_gold", CollectionsKt.emptyList(), 1, false, 8, null));
        // gold_special 6 on elite6 and ucl_standard 3 on uclOdds, the same as special+, holiday+
        // and ltm_super.
        List futChampsCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // Its contents equal vsSuperRatingOdds and draftSuperRatingOdds.
        List futChampsRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2000), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        packs.put("fut_champs", new Pack("fut_champs", "FUT CHAMPS PACK", "The only pack with FUT Champions cards. Awarded exclusively for Draft and Versus Seasons.", "pack_cover_fut_champs", 120000, -1, new PackGenerator(futChampsGuaranteed, new PackGenerator.PackOdds(futChampsCardTypeOdds, futChampsRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This guarantees three ucl_standard cards, each rated from the shared uclOdds table, the
        // largest guarantee count among packs whose guarantee isn't plain "gold".
        List<PackGenerator.GuaranteedCard> uclGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("ucl_standard", uclOdds, 3, false, 8, null));
        // gold_special is 60 on elite6, as in gold and premium_gold, with ucl_standard at 3.
        List uclCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 60, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // Nine bands whose lowest is 78–82; 83 and 84 share one band. This is the only pack-wide
        // table starting at 78.
        List uclRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 3500), new PackGenerator.RatingOdds(90, 92, 150), new PackGenerator.RatingOdds(89, 89, 120), new PackGenerator.RatingOdds(88, 88, 60), new PackGenerator.RatingOdds(87, 87, 30), new PackGenerator.RatingOdds(86, 86, 20), new PackGenerator.RatingOdds(85, 85, 5), new PackGenerator.RatingOdds(83, 84, 2), new PackGenerator.RatingOdds(78, 82, 1));
        packs.put("ucl", new Pack("ucl", "UCL GOLD PACK", "This pack has at least 3 Standard UCL cards. It is undoubtedly the best way to complete the UCL Collection.", "pack_cover_ucl", 46000, -1, new PackGenerator(uclGuaranteed, new PackGenerator.PackOdds(uclCardTypeOdds, uclRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // special_bf's generator is built from lists equal to free_holiday's and
        // bingo_daily_special's.
        List<PackGenerator.GuaranteedCard> specialBfGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 1, false, 8, null));
        // gold_special is 20 here, against 25 in the special pack.
        List specialBfCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 20, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        List specialBfRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 65), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 20), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(86, 86, 7), new PackGenerator.RatingOdds(81, 85, 1));
        // special_bf shares the "pack_cover_black_friday" cover name with special+_bf.
        packs.put("special_bf", new Pack("special_bf", "BF SPECIAL PACK", "Celebrate start of the Holiday Season! At least 1 Special card, only 81+ standard Gold cards and good pack luck.", "pack_cover_black_friday", 150000, -1, new PackGenerator(specialBfGuaranteed, new PackGenerator.PackOdds(specialBfCardTypeOdds, specialBfRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // Like special+, this guarantees one gold_special card from elite5.
        List<PackGenerator.GuaranteedCard> specialPlusBfGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // gold_special is 10 here against 6 in special+; ucl_standard stays at 3.
        List specialPlusBfCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 10, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // Its contents equal specialPlusRatingOdds.
        List specialPlusBfRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 1500), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        packs.put("special+_bf", new Pack("special+_bf", "BF SPECIAL+ PACK", "Celebrate start of the Holiday Season! At least 1 Special card, high odds of multiple Specials, amazing pack luck.", "pack_cover_black_friday", 200000, -1, new PackGenerator(specialPlusBfGuaranteed, new PackGenerator.PackOdds(specialPlusBfCardTypeOdds, specialPlusBfRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // Nine GuaranteedCard entries, each with count 1 and an explicit `true` as the fourth
        // argument instead of the masked default. The two gold_special entries give the
        // description's 2 Specials; ucl_rare and ucl give 2 UCL; rare_gold and gold give 2 Gold;
        // rare_silver and silver_non_rare give 2 Silver; rare_bronze gives 1 Bronze, for 9 in all.
        List rainbowLiteGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 1, true), new PackGenerator.GuaranteedCard("gold_special", elite6, 1, true), new PackGenerator.GuaranteedCard("ucl_rare", uclOdds, 1, true), new PackGenerator.GuaranteedCard("ucl", CollectionsKt.emptyList(), 1, true), new PackGenerator.GuaranteedCard("rare_gold", rareGoldOdds, 1, true), new PackGenerator.GuaranteedCard("gold", CollectionsKt.emptyList(), 1, true), new PackGenerator.GuaranteedCard("rare_silver", CollectionsKt.emptyList(), 1, true), new PackGenerator.GuaranteedCard("silver_non_rare", CollectionsKt.emptyList(), 1, true), new PackGenerator.GuaranteedCard("rare_bronze", CollectionsKt.emptyList(), 1, true));
        List rainbowLiteCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 15, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // The top band's number is 150, far below the 1200–3500 used at the top of the other
        // multi-band gold tables; the rest match special+'s table.
        List rainbowLiteRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 150), new PackGenerator.RatingOdds(90, 92, 50), new PackGenerator.RatingOdds(89, 89, 35), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        packs.put("rainbow_lite", new Pack("rainbow_lite", "RAINBOW LITE PACK", "Celebrate start of the Holidays! 2 Specials, 2 UCL (rare/non-rare), 2 Gold (rare/non-rare), 2 Silver (rare/non-rare), and 1 Bronze.", "pack_cover_rainbow_lite", 150000, -1, new PackGenerator(rainbowLiteGuaranteed, new PackGenerator.PackOdds(rainbowLiteCardTypeOdds, rainbowLiteRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The guarantee is one gold_special card from elite6, the same as special_bf.
        List<PackGenerator.GuaranteedCard> freeHolidayGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 1, false, 8, null));
        // gold_special 20 and ucl_standard 3, equal to special_bf.
        List freeHolidayCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 20, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        List freeHolidayRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 65), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 20), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(86, 86, 7), new PackGenerator.RatingOdds(81, 85, 1));
        // This pack's generator matches special_bf's entry for entry; only the strings, cover and
        // fifth argument (150000, same as special_bf) are set separately.
        packs.put("free_holiday", new Pack("free_holiday", "FREE HOLIDAY PACK", "Happy Holiday Season! Enjoy at least one free Special pack every day until December 25", "pack_cover_free_holiday", 150000, -1, new PackGenerator(freeHolidayGuaranteed, new PackGenerator.PackOdds(freeHolidayCardTypeOdds, freeHolidayRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This guarantees two gold_special cards, the only guarantee with count 2 for that type.
        List<PackGenerator.GuaranteedCard> doubleSpecialGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 2, false, 8, null));
        // gold_special 100 is the largest whole number used for gold_special outside the free
        // pack, where it is also 100.
        List doubleSpecialCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 100, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // This equals specialRatingOdds except that the lowest band widens to 80–85.
        List doubleSpecialRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 65), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 20), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(86, 86, 7), new PackGenerator.RatingOdds(80, 85, 1));
        packs.put("double_special", new Pack("double_special", "DOUBLE SPECIAL PACK", "Limited-time pack available only this Holiday Season! At least 2 Special cards and great pack luck!", "pack_cover_holiday_2", 200000, -1, new PackGenerator(doubleSpecialGuaranteed, new PackGenerator.PackOdds(doubleSpecialCardTypeOdds, doubleSpecialRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The guarantee is one gold_special card from elite5.
        List<PackGenerator.GuaranteedCard> holidayPlusGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        List holidayPlusCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        // Its contents equal ltmSuperRatingOdds except for the lowest band, 82–85 here against
        // 81–85 there. The top band's 1200 is the lowest top-band number among tables that end in
        // 82–85 or 81–85, rainbow_lite's 150 aside.
        List holidayPlusRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 1200), new PackGenerator.RatingOdds(90, 92, 45), new PackGenerator.RatingOdds(89, 89, 30), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(82, 85, 1));
        // holiday+ shares the "pack_cover_holiday_2" cover name with double_special.
        packs.put("holiday+", new Pack("holiday+", "HOLIDAY+ PACK", "Holiday Season is finally here! This Pack currently has the best odds of high-rated Specials and Gold cards among all packs!", "pack_cover_holiday_2", 200000, -1, new PackGenerator(holidayPlusGuaranteed, new PackGenerator.PackOdds(holidayPlusCardTypeOdds, holidayPlusRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // holiday_gold has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> holidayGoldGuaranteed = CollectionsKt.emptyList();
        // gold_special 4 on ratingOdds is the smallest gold_special number in the catalogue.
        List holidayGoldCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 4, ratingOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        // This matches gold_elite's table except that the lowest band is 81–83 instead of 80–83.
        List holidayGoldRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 3500), new PackGenerator.RatingOdds(90, 92, 60), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(84, 86, 1), new PackGenerator.RatingOdds(81, 83, 1));
        packs.put("holiday_gold", new Pack("holiday_gold", "HOLIDAY GOLD PACK", "Super high odds of Specials (more than 2x times higher than Gold Elite pack), and only 81+ Gold standard cards.", "pack_cover_holiday_gold", 45000, -1, new PackGenerator(holidayGoldGuaranteed, new PackGenerator.PackOdds(holidayGoldCardTypeOdds, holidayGoldRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // ltm_standard has no guaranteed cards.
        List<PackGenerator.GuaranteedCard> ltmStandardGuaranteed = CollectionsKt.emptyList();
        // gold_special 10 on ratingOdds, with ucl_standard 2.
        List ltmStandardCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 10, ratingOdds, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 2, uclOdds, false, 8, null));
        // The 84–86 band carries 2 rather than 1, and the lowest band is 79–83; the top band's
        // 3500 matches gold_elite and holiday_gold.
        List ltmStandardRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 3500), new PackGenerator.RatingOdds(90, 92, 70), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 30), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(84, 86, 2), new PackGenerator.RatingOdds(79, 83, 1));
        packs.put("ltm_standard", new Pack("ltm_standard", "LTM STANDARD PACK", "Standard pack awarded in LTM. Good chances of Specials, only 79+ Gold standard cards, improved pack luck.", "pack_cover_ltm_standard", 70000, -1, new PackGenerator(ltmStandardGuaranteed, new PackGenerator.PackOdds(ltmStandardCardTypeOdds, ltmStandardRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // The guarantee is one gold_special card from elite5, the same as holiday+.
        List<PackGenerator.GuaranteedCard> ltmSuperGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite5, 1, false, 8, null));
        // This is equal to holidayPlusCardTypeOdds.
        List ltmSuperCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 6, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        List ltmSuperRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 1200), new PackGenerator.RatingOdds(90, 92, 45), new PackGenerator.RatingOdds(89, 89, 30), new PackGenerator.RatingOdds(88, 88, 15), new PackGenerator.RatingOdds(87, 87, 6), new PackGenerator.RatingOdds(86, 86, 2), new PackGenerator.RatingOdds(81, 85, 1));
        packs.put("ltm_super", new Pack("ltm_super", "LTM SUPER PACK", "Awarded for major achievements in Limited Time Modes. The best odds of high-rated Specials and Gold cards among all packs!", "pack_cover_ltm_super", 200000, -1, new PackGenerator(ltmSuperGuaranteed, new PackGenerator.PackOdds(ltmSuperCardTypeOdds, ltmSuperRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // bingo_daily_special's generator is built from lists equal to special_bf's and
        // free_holiday's.
        List<PackGenerator.GuaranteedCard> bingoGuaranteed = CollectionsKt.listOf(new PackGenerator.GuaranteedCard("gold_special", elite6, 1, false, 8, null));
        List bingoCardTypeOdds = CollectionsKt.listOf(new PackGenerator.CardTypeOdds("gold_special", 20, elite6, false, 8, null), new PackGenerator.CardTypeOdds("ucl_standard", 3, uclOdds, false, 8, null));
        List bingoRatingOdds = CollectionsKt.listOf(new PackGenerator.RatingOdds(93, 99, 2500), new PackGenerator.RatingOdds(90, 92, 65), new PackGenerator.RatingOdds(89, 89, 45), new PackGenerator.RatingOdds(88, 88, 20), new PackGenerator.RatingOdds(87, 87, 7), new PackGenerator.RatingOdds(86, 86, 7), new PackGenerator.RatingOdds(81, 85, 1));
        // This is the only pack with -1 as its fifth argument and a positive sixth (12), the
        // reverse of the pattern most packs use.
        packs.put("bingo_daily_special", new Pack("bingo_daily_special", "BINGO SPECIAL PACK", "Special pack available daily for the duration of Bingo Daily LTM. Great way to spend your reward tokens!", "pack_cover_bingo_daily_special", -1, 12, new PackGenerator(bingoGuaranteed, new PackGenerator.PackOdds(bingoCardTypeOdds, bingoRatingOdds)), 0, 0, 0, null, null, 0, false, 16256, null));
        // This returns the map itself, which is built fresh on every call, so a caller that adds
        // or removes entries changes only its own copy.
        return packs;
    }
}
