package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the player challenge sets as plain data. Each getter rebuilds its whole list on every
 * call, so nothing is cached between calls.
 */
public final class SbcChallengeCatalog {
    /**
     * Every getter overwrites this field, so two calls must not run at the same time. An
     * overlapping call would add its challenges to the other call's list.
     */
    private List<SbcChallenge> challenges = (List) new ArrayList<>();
    /**
     * This is reassigned before each challenge is built, so every challenge keeps its own list
     * object. Adding to one list never reaches an earlier challenge's conditions.
     */
    private List<SbcCondition> requirements = (List) new ArrayList<>();

    /**
     * Each call returns a new list. A list handed out earlier keeps its contents, because the
     * field is pointed at a new ArrayList rather than cleared.
     */
    public final List<SbcChallenge> getMarceloChallenges() {
        challenges = (List) new ArrayList<>();
        // This method resets requirements here, before its first challenge. The other getters
        // reset it just before each challenge, including the first.
        requirements = (List) new ArrayList<>();
        // Arguments are a condition type, "exactly" or "min", an extra string value, and a count.
        // The string is empty when the type needs no extra value. The id "54" also appears in this
        // challenge's badge name "nation_large_54".
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // For team_rating and team_chemistry the threshold sits in the count slot (80 here) and
        // the string value is empty.
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The formation string is passed as written. "4-3-3 (2)" and "4-3-3" are different
        // strings.
        challenges.add(new SbcChallenge("Brazil", "Marcelo has earned over 50 caps for his country and scored a total of 6 goals", "nation_large_54", 45000, new RewardItem("gold_elite", 1), "4-5-1", requirements, Difficulty.easy));

        // A new list is required here. Reusing the previous one would mix this challenge's
        // conditions into the one above.
        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Los Blancos", "Marcelo has played almost 350 matches for Real Madrid and is considered one of the best left-backs in the world", "club_large_243", 40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // The three club counts use "exactly" and add up to the full squad: 4 + 4 + 3 = 11. That
        // matches the final players condition.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        // This asks for chemistry of exactly 100, where the first two challenges only ask for a
        // minimum of 95.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("4 UCL Titles", "Marcelo has won 4 UCL Titles with Real Madrid", "sbc_inner_badge_ucl", 30000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L4N squad", "sbc_inner_badge_83_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.medium));

        return challenges;
    }

    /**
     * Same pattern as the Marcelo set. The lists are rebuilt on each call and each challenge gets
     * its own requirements list.
     */
    public final List<SbcChallenge> getIniestaChallenges() {
        challenges = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Spain", "Iniesta amassed 131 senior international caps for Spain and is the nation's fourth-most-capped player of all-time", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        // Here the string value holds a number ("87") and the count is 2. In the team_rating rows
        // the number sits in the count slot instead.
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "He spent 22 years playing for Barcelona, where he has won an unprecedented number of trophies - 35", "club_large_241", 30000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("9 La Liga Titles", "Having won 9 La Liga titles, Andr\u00e9s is considered one of the greatest midfielders in history", "sbc_inner_badge_league_53", 75000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // The club counts add up to 11 (3 + 4 + 4), so every player must come from one of these
        // clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("4 UCL Titles", "Iniesta has won 4 UCL Titles with Barcelona and was named Man of the Match in the 2015 UCL Final", "sbc_inner_badge_ucl", 30000, new RewardItem("gold_elite", 2), "4-2-3-1", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // These use "min" and add up to 10 (5 + 5). That leaves one of the 11 slots free of any
        // nation condition.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "34", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2010 World Cup", "Andr\u00e9s scored the winning goal in the 116th minute of the Final against Netherlands", "sbc_inner_badge_world_cup_2010", 30000, new RewardItem("pp_good", 2), "3-4-3", requirements, Difficulty.hard));

        return challenges;
    }

    /**
     * Five challenges, built in the same order as they are returned.
     */
    public final List<SbcChallenge> getDavidLuizChallenges() {
        challenges = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Early Career", "Exchange a squad of players featuring a club that David Luiz played for in his early years", "club_large_234", 30000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // The counts add up to 11 (6 + 5), which fills the squad.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Prime Years", "Exchange a squad of players featuring clubs where David Luiz has had 79 clean sheets", "sbc_inner_badge_player_running", 50000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // The string packs two values separated by a comma, a name and a number. Any code reading
        // it must split on the comma.
        requirements.add(new SbcCondition("certain_player", "exactly", "David Luiz,179944", 1));
        // One required player plus 5 + 5 minimums gives 11, so if the minimums are met exactly
        // there is no free slot.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "1", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Late Career", "In 2016 David Luiz returned to EPL. He has earned another 50 clean sheets since then", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Brazil", "Exchange a squad based around David Luiz's national team", "nation_large_54", 50000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // The four nation counts add up to 11 (3 + 3 + 3 + 2), covering every slot.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Confederations Cup 2013", "David Luiz started all matches and helped Brazil win their fourth Confederations Cup title", "sbc_inner_badge_confederations_cup_2013", 30000, new RewardItem("tokens", 7), "4-3-3 (3)", requirements, Difficulty.hard));

        return challenges;
    }

    /**
     * The method name is used as it stands. The set follows the same structure as the getters
     * above.
     */
    public final List<SbcChallenge> getNeaerChallenges() {
        challenges = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        // The counts add up to 11 (5 + 6). Club "21" also appears in the fourth challenge, with a
        // count of 6.
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neaer's Clubs", "Exchange a squad of players featuring clubs Neaer has played for", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 1), "3-4-3", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Germany", "Neaer is a national team legend. He holds the record for the most international clean sheets, with 37", "nation_large_21", 30000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("7 German League Titles", "One of the greatest German League goalkeepers ever, he has won the German League Title 7 times", "league_large_19", 75000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UCL Final 2013", "Neaer made eight saves en route to Neuherberg's fifth Champions League title", "sbc_inner_badge_ucl", 50000, new RewardItem("totw", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // The minimums add up to 10 (5 + 5), leaving one slot open.
        requirements.add(new SbcCondition("certain_nation", "min", "21", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "52", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2014 World Cup", "Neaer won the Golden Glove award for the tournament's best goalkeeper", "sbc_inner_badge_world_cup_2014", 40000, new RewardItem("pp_ucl_standard", 2), "3-4-3", requirements, Difficulty.medium));

        return challenges;
    }
}
