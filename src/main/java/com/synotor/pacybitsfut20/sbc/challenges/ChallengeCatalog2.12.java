package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds the list of SBC challenges and their requirements.
public final class ChallengeCatalog2 {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Rebuilds both fields from scratch on every call, so each call returns a new list of eleven
     * challenges instead of appending to a list handed out earlier.
     */
    public final List<SbcChallenge> buildChallenges7() {

        challenges = new ArrayList<>();

        // A new conditions list is started before each challenge so that the next challenge's
        // conditions never land in the list already passed to the previous one, whatever
        // SbcChallenge does with that reference. Every set here ends with the exactly-11 players
        // condition, and a new set should keep that pattern.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "min", "25", 7));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Republic of Ireland", "Keane represented Ireland at under-17 and under-19 levels. Exchange a squad of Irish players", "nation_large_25", 30000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The required count of 11 equals the squad size, so every player must satisfy this
        // condition, not just a minimum share.
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England", "Keane later switched to England, making his senior debut in a friendly against Germany in 2017", "nation_large_14", 40000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // As with the nation set above, a count of 11 covers the whole squad.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Manchester Native", "Keane joined his local Man R academy at the age of 11, and started for the first team 8 years later", "club_large_11", 20000, new RewardItem("tokens", 4), "4-2-3-1", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // These four club minimums add up to 5 + 1 + 1 + 2 = 9, which leaves 2 of the 11 places
        // free of any club rule.
        requirements.add(new SbcCondition("certain_club", "min", "95", 5));
        requirements.add(new SbcCondition("certain_club", "min", "91", 1));
        requirements.add(new SbcCondition("certain_club", "min", "3", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1796", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Loan Journey", "He went on loan to 4 different English clubs, before Burnley RB made the move permanent in 2015", "sbc_inner_badge_journey", 50000, new RewardItem("gold_elite", 2), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The two club minimums add up to 8 + 2 = 10, so one place is left open.
        requirements.add(new SbcCondition("certain_club", "min", "1796", 8));
        requirements.add(new SbcCondition("certain_club", "min", "95", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Burnley RB", "He made his Burnley RB debut against Leicester B and started 46 matches in his first season", "club_large_1796", 30000, new RewardItem("pp_bad", 1), "4-1-2-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The two league minimums add up to 5 + 5 = 10 of the 11 players.
        requirements.add(new SbcCondition("certain_league", "min", "14", 5));
        requirements.add(new SbcCondition("certain_league", "min", "13", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Promotion", "Keane's clean sheets, 5 goals and 3 assists immediately helped his new club earn promotion to English League", "sbc_inner_badge_loyal_legends", 25000, new RewardItem("81+", 1), "4-4-1-1", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // The value packs a name and a number separated by a comma, and each named player is
        // required exactly once.
        requirements.add(new SbcCondition("certain_player", "exactly", "Keane,207599", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Heaton,163264", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 4));
        requirements.add(new SbcCondition("certain_league", "min", "14", 2));
        requirements.add(new SbcCondition("certain_league", "min", "60", 2));
        requirements.add(new SbcCondition("certain_league", "min", "61", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PFA Team of the Year", "The formidable defender earned the award for his outstanding debut season at Burnley RB", "sbc_inner_badge_pfa", 40000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "7", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Everton B", "In 2017, Keane joined Everton B, having reportedly turned down an offer from Man R", "club_large_7", 30000, new RewardItem("silver", 4), "4-4-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The three nation minimums add up to 4 + 3 + 3 = 10, so one player is free of any nation
        // rule. That player still counts toward the league minimum.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 4));
        requirements.add(new SbcCondition("certain_nation", "min", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "10", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "Keane helped England to bronze medals in 2019. Exchange players whose teams they defeated", "sbc_inner_badge_nations_league", 25000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The four club minimums and the nation minimum add up to 2 + 2 + 2 + 2 + 3 = 11, which
        // equals the squad size. The free places are used up unless a single player can meet more
        // than one of these rules.
        requirements.add(new SbcCondition("certain_club", "min", "1795", 2));
        requirements.add(new SbcCondition("certain_club", "min", "13", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1939", 2));
        requirements.add(new SbcCondition("certain_club", "min", "39", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "21", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        // Requiring exactly 0 bars icon cards entirely. This differs from a min condition, which
        // only sets a lower bound.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Keane debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 10), "4-3-2-1", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The four nation minimums add up to 2 + 3 + 3 + 2 = 10 of the 11 players.
        requirements.add(new SbcCondition("certain_nation", "min", "15", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "44", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "95", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "12", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England Clean Sheets", "Exchange a squad of players featuring national teams Keane kept a clean sheet or scored against", "sbc_inner_badge_international_goals", 60000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Unlike the numeric club and nation values, the value here is a card colour name.
        requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 5));
        requirements.add(new SbcCondition("certain_club", "min", "11", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 13 Hybrid", "Exchange a hybrid featuring Bronze cards and Man R players to celebrate Keane's first FUT card", "sbc_inner_badge_fut_13", 100000, new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.expert));

        return challenges;
    }

}
