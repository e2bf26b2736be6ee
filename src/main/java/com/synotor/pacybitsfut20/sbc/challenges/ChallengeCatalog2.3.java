package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.reward.RewardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed list of squad-building challenges in the order they are added. Each condition
 * is given as type, comparison ("exactly" or "min"), a string parameter that stays empty for types
 * that need none, and a count.
 */
public final class ChallengeCatalog2 {
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Both fields are replaced at the start, so every call returns a new list instead of adding to
     * the one an earlier call returned.
     */
    public List<SbcChallenge> buildSets() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();


        requirements.add(new SbcCondition("certain_club", "exactly", "234", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("SL Benfica", "Nélson spent 6 years with Benfica," +
                "starting in the reserves and becoming a key first team player", "club_large_234", 30000,
                new RewardItem("gold_elite", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));


        // A new list is created before each challenge, so each challenge gets its own list object.
        // Clearing and refilling one list would hand every challenge the same object.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "308", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("The Portuguese Treble", "He won the Treble in his final season," +
                " conquering Primeira Liga, Taça de Portugal, and Super Cup", "sbc_inner_badge_cup", 40000,
                new RewardItem("tokens", 7), "4-5-1", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "Semedo then joined Barcelona, " +
                "where he has since made a total of 67 appearances and won 4 titles", "club_large_241", 35000,
                new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // The two club counts, 6 + 5, add up to the 11 players that the last condition requires
        // exactly.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("El Clasico Debut", "He made his Barcelona debut in the second " +
                "leg of the Supercopa de España away at Real Madrid",
                "sbc_inner_badge_el_clasico", 30000,
                new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", requirements,  Difficulty.easy));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("LaLiga Winner '18,'19", "Nélson won the LaLiga Santander with Barcelona two times in a row",
                "sbc_inner_badge_league_53", 40000,
                new RewardItem("rainbow_lite", 2), "4-4-1-1", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Portugal", "He made his international debut in a UEFA Euro 2016 " +
                "qualification match against Denmark on 2 October 2015", "nation_large_38", 40000,
                new RewardItem("special", 1), "4-4-1-1", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // The nation counts, 3 + 3 + 3 + 2, add up to the 11 players required, so no other nation
        // can appear.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017 Confederations Cup", "Exchange a squad featuring " +
                "nations that made it to the Top-4 of the Tournament",
                "sbc_inner_badge_confederations_cup_2017", 35000,
                new RewardItem("pp_bad", 1), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // The nation counts here, 2 + 3 + 3 + 3, also add up to the 11 players required.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "Semedo played an important role in the Portugal's " +
                "impressive tournament run. Exchange players whose teams made it to the Top 4",
                "sbc_inner_badge_nations_league", 25000,
                new RewardItem("special+", 1), "3-4-1-2", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        // These counts are minimums, so their total of 1 + 2 + 2 + 3 = 8 club slots leaves 3
        // players free. The nation minimum below may be met by some of the same players.
        requirements.add(new SbcCondition("certain_club", "min", "449", 1));
        requirements.add(new SbcCondition("certain_club", "min", "240", 2));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "114153", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "13", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        // A count of 0 with "exactly" excludes the card type entirely.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a " +
                "squad of players from clubs and nation Semedo debuted against in various competitions",
                "sbc_inner_badge_debuts", 50000,
                new RewardItem("pp_totw", 1), "4-1-2-1-2", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        // The club counts, 3 + 3 + 3 + 2, fill all 11 required players.
        requirements.add(new SbcCondition("certain_club", "exactly", "110062", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "327", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1896", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1887", 2));
        requirements.add(new SbcCondition("nations", "min", "", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Semedo's Goals", "Exchange a squad of " +
                "players featuring some of the teams Semedo scored against", "sbc_inner_badge_goal", 35000,
                new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // The parameter holds a name and a number separated by a comma. Together with the
        // one-player condition, the squad is that single card, and it must also be the one UCL
        // card.
        requirements.add(new SbcCondition("certain_player", "exactly", "Semedo,227928", 1));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("UCL Semedo", "Exchange Semedo's UCL card " +
                "to earn 50,000 coins and a NEW 78-83 Player Pick", "ucl_rare_small", 50000,
                new RewardItem("pp_new_78_83", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "241", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 1));
        // The parameter carries the rating and the count is 11, matching the 11-player condition.
        // This lines up with the 81-rated card named in the description.
        requirements.add(new SbcCondition("player_rating", "exactly", "81", 11));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 18 Hybrid", "Exchange a hybrid squad to celebrate Semedo's " +
                "FUT 18 card - 81-rated Gold playing for Barcelona", "sbc_inner_badge_fut_18", 100000,
                new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.expert));

        // The returned list is the field itself. A later call assigns a new list to the field, so
        // the list returned by this call stays as it is.
        return challenges;

    }


}
