package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * The two fields hold the results of the latest build only. Each call to buildChallenges8 replaces
 * them.
 */
public final class ChallengeCatalog2 {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Rebuilds the challenge list from scratch; each challenge gets its own fresh requirement list.
    public List<SbcChallenge> buildChallenges8() {
        // Both fields are reassigned rather than cleared, so the list returned by an earlier call
        // is left as it was when this call rebuilds.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "245", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ajax", "Ajax purchased De Jong from Willem II on a four-year contract " +
                "in 2015, for a symbolic $1 fee", "club_large_245", 25000,
                new RewardItem("gold_elite", 1), "4-3-3", requirements, Difficulty.medium));

        // A new list is assigned before each challenge, so conditions added here never go into a
        // list already handed to an earlier challenge. Reusing one list would pass every challenge
        // the same growing list.
        requirements = new ArrayList<>();
        // The four club counts add up to 3+3+3+2 = 11, matching the players condition. Raising one
        // count means lowering another, or no squad can meet them all.
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "819", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UEL Road To The Final", "He helped his new club reach the Europa League Final. " +
                "Exchange players from teams Ajax faced in the tournament", "sbc_inner_badge_europa_league", 30000,
                new RewardItem("tokens", 3), "4-5-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Oranje", "De Jong made his senior debut for Netherlands in 2018 and " +
                "became an immediate starter. Exchange a squad of Dutch players", "nation_large_34",
                35000, new RewardItem("tokens", 10), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The club counts add up to 1+2+3+3+2 = 11, so every slot of the squad is tied to one of
        // these clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "278", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018-19 UCL Opponents", "De Jong had an amazing Champions " +
                "League campaign in 2018-19. Exchange players from teams Ajax faced", "sbc_inner_badge_ucl",
                10000, new RewardItem("special+", 1), "3-4-1-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("nations", "min", "", 9));
        // Chemistry here must be exactly 100, stricter than the minimum of 95 used elsewhere.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018-19 Eredivisie Champion", "De Jong was " +
                "instrumental in Ajax's fist league title in 5 years. Exchange a squad of Eredivisie players",
                "sbc_inner_badge_eredivisie", 35000, new RewardItem("gold_elite", 2), "4-5-1",
                requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The nation counts add up to 2+3+3+3 = 11, so the leagues minimum of 5 has to be met
        // within these nations.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "De Jong starred in the Netherlands' impressive " +
                "tournament run. Exchange players whose teams made it to the Top 4",
                "sbc_inner_badge_nations_league", 25000, new RewardItem("totw", 1),
                "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // This is "min" rather than "exactly", so 10 or 11 of the 11 players may come from this
        // club.
        requirements.add(new SbcCondition("certain_club", "min", "241", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Barcelona", "In January 2019, Barcelona won the race for De Jong's signature. " +
                "He joined the Spanish champions next season", "club_large_241", 20000,
                new RewardItem("81+", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // With exactly one player and exactly one icon, the single card must be an icon and also
        // meet the nation condition.
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("Future Icon", "Exchange an Icon from the " +
                "Netherlands to earn 100,000 coins and an Elite Player Pick", "legend_small",
                100000, new RewardItem("pp_best", 1), "5-3-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The counts add up to 3+2+2+4 = 11, filling the squad; the leagues and nations minimums
        // of 6 must then come from these groups.
        requirements.add(new SbcCondition("certain_club", "exactly", "448", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "72", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "278", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        // This requires zero icons, so icon cards are kept out of this squad.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from " +
                "clubs and nation De Jong debuted against in various competitions",
                "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 6),
                "4-1-2-1-2 (2)", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The counts add up to 6+5 = 11, so the squad uses only these two nations. The leagues
        // minimum of 8 has to be met within them.
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 8));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goal", "Exchange a squad of players featuring " +
                "a national team De Jong scored against to earn 60,000 coins and a Gold Elite Pack",
                "sbc_inner_badge_international_goals", 60000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("leagues", "min", "", 3));
        requirements.add(new SbcCondition("nations", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("86-Rated Squad", "Exchange an 86-Rated squad to earn " +
                "45,000 coins and a Special+ Pack", "sbc_inner_badge_86_rating", 45000,
                new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The single card must meet both the card color and the CM position condition.
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "CM", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("All⋆Star Nominee", "Exchange an All⋆Star Nominee " +
                "card to earn 50,000 coins and another All⋆Star Nominee card",
                "all_star_nominee_small", 50000, new SbcFilter("all_star_nominee", true),
                "3-4-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Frenkie Hybrid", "Exchange a hybrid squad featuring " +
                "High-Rated players to earn 150,000 coins and a Special+ pack",
                "sbc_inner_badge_league_and_nation_hybrid", 150000,
                new RewardItem("special+", 1), "4-4-1-1", requirements, Difficulty.expert));


        // This is the field itself, so changes the caller makes show up here until the next call
        // replaces it.
        return challenges;
    }


}
