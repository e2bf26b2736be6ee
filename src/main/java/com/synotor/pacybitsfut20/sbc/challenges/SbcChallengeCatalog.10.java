package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds fixed lists of squad-building challenges, one group per getter, each challenge carrying
 * its own list of SbcCondition entries.
 */
public final class SbcChallengeCatalog {
    private List<SbcChallenge> challenges2 = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Luis Suarez SBCs
     */
    // SUAREZ SBCs
    public final List<SbcChallenge> getSuarezChallenges() {
        // Each call starts fresh lists, so a list returned by an earlier call is not changed by a
        // later one.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Suarez's Clubs

        requirements.add(new SbcCondition("certain_club", "exactly", "245", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Suárez's Clubs", "Exchange a squad of players featuring clubs Suárez has played for",
                "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.medium));

        // A new list rather than clear(): the list object already passed to the previous challenge
        // stays as it was.
        requirements = new ArrayList<>();

        // La Liga Santander

        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        // The string here holds a rating threshold rather than an id; the count is how many
        // players must meet it.
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("La Liga Santander", "Exchange a squad of high-rated La Liga Santander players",
                "sbc_inner_badge_league_53", 35000, new RewardItem("special+", 1),
                "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // December Goals

        requirements.add(new SbcCondition("certain_club", "min", "453", 3));
        requirements.add(new SbcCondition("certain_club", "min", "457", 3));
        requirements.add(new SbcCondition("certain_club", "min", "463", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("December Goals", "Exchange a squad of players featuring clubs that Suárez scored against in December",
                "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2),
                "4-5-1", requirements,Difficulty.easy));

        requirements = new ArrayList<>();

        // Uruguay

        requirements.add(new SbcCondition("certain_nation", "min", "60", 10));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Uruguay", "Exchange a squad based around Suárez's national team",
                "nation_large_60", 30000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // UCL Final 2015

        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("UCL Final 2015", "Suárez scored in the UCL final against Juventus and sealed the historic treble for Barca",
                "sbc_inner_badge_one_man_show", 30000, new RewardItem("tokens", 7),
                "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // 86-Rated Squad

        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("86-Rated Squad", "Exchange an 86-rated squad",
                "sbc_inner_badge_86_rating", 20000, new RewardItem("special", 1),
                "5-3-2", requirements, Difficulty.hard));

        return challenges2;
    }


    /**
     * Early SBCs
     */
    // EARLY SBCs
    public final List<SbcChallenge> getEarlyChallenges() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Early Clubs

        requirements.add(new SbcCondition("certain_club", "exactly", "1", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "1530", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Early Clubs", "Exchange a squad of London R and Angers SCO players",
                "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // OL

        requirements.add(new SbcCondition("certain_club", "exactly", "66", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("OL", "Exchange a squad of players from Reine-Adélaïde's current club",
                "club_large_66", 20000, new RewardItem("tokens", 5),
                "4-5-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // November Goals

        requirements.add(new SbcCondition("certain_club", "min", "76", 4));
        requirements.add(new SbcCondition("certain_club", "min", "72", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1809", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("November Goals", "Exchange players from clubs that Reine-Adélaïde scored and assisted against in November",
                "sbc_inner_badge_goal", 20000, new RewardItem("81+", 2),
                "4-3-3", requirements,Difficulty.easy));

        requirements = new ArrayList<>();

        // France

        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("France", "Exchange a squad of France players",
                "nation_large_18", 30000, new RewardItem("pp_good", 1),
                "4-4-2", requirements, Difficulty.medium));

        return challenges2;
    }


    /**
     * German SBCs
     */
    // GERMAN SBCs
    public final List<SbcChallenge> getGermanChallenges() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // German League

        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players",
                "league_large_19", 35000, new RewardItem("tokens", 6),
                "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // November Opponents

        requirements.add(new SbcCondition("certain_club", "min", "169", 3));
        requirements.add(new SbcCondition("certain_club", "min", "166", 2));
        requirements.add(new SbcCondition("certain_club", "min", "31", 3));
        requirements.add(new SbcCondition("certain_club", "min", "234", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("November Opponents", "Exchange a squad of players featuring clubs that POTM played against in November",
                "sbc_inner_badge_goal", 50000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Germany

        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // A "max" condition: no more than 5 players may share a league, while all 11 must still
        // share the nation above.
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Germany", "Exchange a squad based around POTM's national team",
                "nation_large_21", 30000, new RewardItem("holiday_gold", 1),
                "3-4-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // 83-Rated Hybrid

        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The formation string, including the "(3)" suffix, is passed through unchanged.
        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 5L5N squad",
                "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1),
                "4-3-3 (3)", requirements, Difficulty.medium));

        return challenges2;
    }


}
