package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;
import java.util.List;

// Builds SBC challenge definitions together with their requirements.
public final class ChallengeCatalog2 {
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Rebuilds the whole catalogue on every call and returns a new list. Each challenge gets the
     * conditions added since the previous challenge, in the order they were added.
     */
    public final List<SbcChallenge> buildChallenges2() {
        // Both fields are reset first so that a second call starts from empty lists and does not
        // append to the ones built by the previous call.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // These two club conditions use different club ids, so 5 + 5 means at least 10 of the 11
        // players must come from these two clubs.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "144", 5));
        // Conditions that apply to the squad as a whole pass an empty third argument, and the last
        // argument carries the required count or value.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England Youth", "J\u00f3hann had spells with English clubs in his youth career, like Chelsea B and Fulham, but ultimately returned to his boyhood team in Iceland", "sbc_inner_badge_journey", 20000, new RewardItem("tokens", 4), "4-1-2-1-2", requirements, Difficulty.easy));
        // A new list is started after each challenge. This keeps the next block's conditions out
        // of the list that was just passed to the previous challenge.
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1906", 6));
        // An exact league count of 11 equals the squad size of 11, so every player must come from
        // that one league.
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AZ Alkmaar", "He spent 5 years with the Dutch club, starting in the reserves and becoming a key first team player", "club_large_1906", 30000, new RewardItem("special", 1), "4-3-3 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1906", 4));
        requirements.add(new SbcCondition("certain_club", "min", "245", 3));
        requirements.add(new SbcCondition("certain_club", "min", "247", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("KNVB Cup", "J\u00f3hann was pivotal in the AZ's Cup triumph, scoring in multiple knockout matches and beating PSV in the final", "sbc_inner_badge_knvb_cup", 30000, new RewardItem("gold_elite", 2), "4-1-4-1", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // The exact count of 11 again covers the whole squad, which leaves the rating and
        // chemistry targets to be met inside a single league.
        requirements.add(new SbcCondition("certain_league", "exactly", "14", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Charlton Athletic", "His 2 seasons with the Championship club had everything: injuries, record-setting goal assists, and eventually, relegation", "club_large_89", 20000, new RewardItem("pp_good", 1), "3-4-2-1", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // An exact club count of 11 means the squad is made up entirely of players from one club.
        requirements.add(new SbcCondition("certain_club", "exactly", "1796", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Burnley RB", "J\u00f3hann then joined the newly promoted club, helping them finish 7th in EPL and qualify for the Europa league in his second season", "club_large_1796", 30000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "min", "24", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "47", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Iceland Hat Trick", "J\u00f3hann played in 75 international matches, and scored an incredible hat-trick in a WC Qualifier against Switzerland ", "nation_large_24", 30000, new RewardItem("ucl", 2), "3-4-3", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "min", "24", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 4));
        requirements.add(new SbcCondition("certain_player", "exactly", "Gudmundsson,191076", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        challenges.add(new SbcChallenge("Iceland's Milestone", "He is part of a historic generation, playing at Euro and World Cup, and even assisting Iceland's first ever major tournament goal", "sbc_inner_badge_loyal_legends", 20000, new RewardItem("special", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // The exact nation counts add up to 3 + 2 + 3 + 3 = 11. That fills every slot, so no
        // player may come from any other nation.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "23", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "4", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Euro 2016", "J\u00f3hann played every game at Euro 2016 for the Iceland team that was a surprise underdog story of the tournament, reaching a Quarterfinal", "sbc_inner_badge_euro_2016", 20000, new RewardItem("pp_totw", 1), "3-4-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1960", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1925", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "52", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nations J\u00f3hann debuted against in various competitions", "sbc_inner_badge_debuts", 30000, new RewardItem("holiday+", 1), "4-3-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // The exact counts add up to 3 + 4 + 2 + 2 = 11, so all four nations together must make up
        // the whole squad.
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "219", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "1", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams J\u00f3hann Gudmundsson scored against", "sbc_inner_badge_international_goals", 20000, new RewardItem("special+", 1), "4-2-4", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1906", 1));
        // This is the only condition in the catalogue that uses "max". Its third argument is a
        // rating cap rather than an id, and the count of 10 sets how many players it applies to.
        requirements.add(new SbcCondition("player_rating", "max", "68", 10));
        requirements.add(new SbcCondition("silver_cards", "min", "", 4));
        // Here the third argument is a position code instead of a numeric id. It follows the same
        // min-count form as the club and nation conditions.
        requirements.add(new SbcCondition("position", "min", "LW", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // No new requirements list follows the last challenge because nothing else is added before
        // the method returns.
        challenges.add(new SbcChallenge("FUT 11 Hybrid", "Exchange a hybrid squad to celebrate Gudmundsson's first FUT card - 68-rated Silver LW playing for AZ Alkmaar", "sbc_inner_badge_fut_11", 100000, new RewardItem("pp_best", 1), "3-4-3", requirements, Difficulty.expert));

        return challenges;
    }

}
