package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the fixed list of club squad-building challenges. Both fields are only scratch state for
 * buildSets and are replaced on every call.
 */
public final class ChallengeCatalog {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Builds the preset club-based challenges; each challenge gets its own fresh condition list.
    public final List<SbcChallenge> buildSets() {
        // Fresh lists on each call, so calling buildSets twice does not append a second copy of
        // every challenge to the list returned earlier.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Bretzenheim
        requirements.add(new SbcCondition("certain_club", "min", "169", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        // Conditions with an empty value string apply to the whole squad and have no target id.
        // The number is then the threshold, e.g. at least 2 special cards.
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The image key is "club_large_" plus the club id from the first condition (169 here).
        // Keep the two in sync when changing a club. The coin amount also appears in the
        // description text and must be edited in both places.
        challenges.add(new SbcChallenge("Bretzenheim", "Exchange a squad of Bretzenheim players to earn 100,000 coins and SBC card", "club_large_169", 100000, new SbcFilter(kotlin.collections.CollectionsKt.listOf("id50537050")), "4-1-2-1-2 (2)", requirements, Difficulty.expert));
        // A new list rather than clear(), so the list already handed to the previous constructor
        // is neither emptied nor filled with the next challenge's conditions. Each block below
        // ends the same way for this reason.
        requirements = new ArrayList<>();

        // Manfort
        requirements.add(new SbcCondition("certain_club", "exactly", "32", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Non-expert challenges give a RewardItem with a count (2 packs here). The expert ones,
        // Bretzenheim and Lindenau, instead give an SbcFilter listing a single card id.
        challenges.add(new SbcChallenge("Manfort", "Exchange a squad of Manfort players to earn 35,000 coins and 2 Gold Elite packs", "club_large_32", 35000, new RewardItem("gold_elite", 2), "4-2-3-1 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Tremonia
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Tremonia", "Exchange a squad of Tremonia players to earn 35,000 coins and 2 Gold Elite packs", "club_large_22", 35000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Holt
        requirements.add(new SbcCondition("certain_club", "exactly", "23", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Holt", "Exchange a squad of Holt players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_23", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Stockum
        requirements.add(new SbcCondition("certain_club", "min", "110636", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Stockum", "Exchange a squad of Stockum players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110636", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Niederrad
        requirements.add(new SbcCondition("certain_club", "exactly", "1824", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Niederrad", "Exchange a squad of Niederrad players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1824", 25000, new RewardItem("rare", 2), "5-3-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Radau
        requirements.add(new SbcCondition("certain_club", "min", "100409", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Radau", "Exchange a squad of Radau players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_100409", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Neuherberg
        requirements.add(new SbcCondition("certain_club", "min", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neuherberg", "Exchange a squad of Neuherberg players to earn 35,000 coins and 10 Tokens", "club_large_21", 35000, new RewardItem("tokens", 10), "4-3-3 (4)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Erle
        requirements.add(new SbcCondition("certain_club", "min", "34", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Erle", "Exchange a squad of Erle players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_34", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Westend #1
        requirements.add(new SbcCondition("certain_club", "exactly", "166", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This name is shared with the next challenge. Only the club id, image key and formation
        // tell the two apart, so lookups cannot rely on the name being unique.
        challenges.add(new SbcChallenge("Westend", "Exchange a squad of Westend players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_166", 25000, new RewardItem("rare", 2), "4-3-1-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Westend #2
        requirements.add(new SbcCondition("certain_club", "min", "31", 10));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Westend", "Exchange a squad of Westend players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_31", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Lindenau
        requirements.add(new SbcCondition("certain_club", "min", "112172", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Lindenau", "Exchange a squad of Lindenau players to earn 100,000 coins and SBC card", "club_large_112172", 100000, new SbcFilter(kotlin.collections.CollectionsKt.listOf("id50571891")), "4-2-2-2", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Waldsee
        requirements.add(new SbcCondition("certain_club", "min", "25", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Waldsee", "Exchange a squad of Waldsee players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_25", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Steinsfurt
        requirements.add(new SbcCondition("certain_club", "exactly", "10029", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Steinsfurt", "Exchange a squad of Steinsfurt players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_10029", 25000, new RewardItem("rare", 2), "5-3-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Köpenick
        requirements.add(new SbcCondition("certain_club", "min", "1831", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("K\u00f6penick", "Exchange a squad of K\u00f6penick players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1831", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Vorsfelde
        requirements.add(new SbcCondition("certain_club", "exactly", "175", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Vorsfelde", "Exchange a squad of Vorsfelde players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_175", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Steintor
        requirements.add(new SbcCondition("certain_club", "exactly", "38", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The last challenge needs no reset afterwards. The next call replaces both lists at the
        // start.
        challenges.add(new SbcChallenge("Steintor", "Exchange a squad of Steintor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_38", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        // Order of the list follows the order of the blocks above. The same list is held in the
        // field until the next call replaces it, so callers and this object share it.
        return challenges;
    }
}
