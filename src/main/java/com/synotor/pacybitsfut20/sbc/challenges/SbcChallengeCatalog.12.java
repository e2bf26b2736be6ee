package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds the SBC challenge lists for several players and teams, each list made from fresh condition sets.
public final class SbcChallengeCatalog {

    /**
     * Scratch state shared by every getter. Each getter first assigns new lists to both fields, so
     * this class never touches a list that an earlier call returned.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    /**
     * Holds the conditions for the challenge being built. It is replaced with a new list after
     * each SbcChallenge is constructed and is never cleared.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Builds four challenges in a fixed order. Every call creates all objects again from the same
     * literals, so two calls return distinct lists.
     */
    public final List<SbcChallenge> getUclChallenges() {

        // Both fields are reset at the start of each getter, so conditions left over from another
        // getter never leak into this one.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Each condition takes a kind, "exactly" or "min", a value string and a count. Squad-wide
        // kinds such as team_rating pass an empty value string.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The image name nation_large_18 repeats the value of the certain_nation condition above.
        // Changing one does not update the other.
        challenges.add(new SbcChallenge("Les Bleus", "Benzema has earned over 80 caps for his country and scored a total of 27 goals", "nation_large_18", 45000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        // A new list is assigned instead of calling clear(). That leaves the list handed to the
        // previous challenge unchanged, whether or not the challenge keeps the reference.
        requirements = new ArrayList<>();

        // The two exact club counts add to 9 + 2 = 11, the same as the exact players count below.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 9));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Los Blancos", "Benzema has scored the fastest goal in the history of El Clasico, it took him only 21 seconds", "club_large_243", 40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        // Unlike the other squad-wide kinds here, player_rating passes a non-empty value string,
        // "85", together with its count of 3.
        requirements.add(new SbcCondition("player_rating", "min", "85", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("4 Ligue 1 Titles","Exchange a squad of high-rated Ligue 1 players to celebrate 4 titles Benzema won with Lyon", "league_large_16", 30000, new RewardItem("gold_elite", 1), "4-2-4", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // Three exact club counts, 4 + 4 + 3 = 11, match the exact players count.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("4 UCL Titles", "Benzema has won 4 UCL Titles with Real Madrid and became the third Real Madrid player to score 50 goals in the competition", "sbc_inner_badge_ucl", 30000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        // This returns the field itself. The next getter call reassigns the field rather than
        // modifying this list, so this class leaves the returned list alone afterwards.
        return challenges;
    }

    /**
     * Builds four challenges. The first one splits its slots over four clubs as 3 + 3 + 2 + 3 =
     * 11.
     */
    public final List<SbcChallenge> getDiMariaChallenges() {

        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "234", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Di María's Clubs", "Exchange a squad of players featuring clubs where Di Maria scored a total of 77 goals", "sbc_inner_badge_goal", 40000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        // Same replacement as in the other getters. The Di María's Clubs challenge already holds
        // the previous list.
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Argentina", "Di María has earned over 100 caps for his country and scored a total of 25 goals", "nation_large_52", 35000, new RewardItem("81+", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Two exact club counts, 6 + 5 = 11, match the players count.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("UCL Final 2014", "Di María was named man of the match by UEFA in the UCL Final against Atlético Madrid", "sbc_inner_badge_ucl", 30000, new RewardItem("tokens", 5), "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // This set has no club, nation or league condition, only squad-wide limits.
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.medium));

        return challenges;
    }

    /**
     * Builds three challenges, using the same reset-then-replace pattern as the other getters.
     */
    public final List<SbcChallenge> getFabregasChallenges() {

        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2013/13 La Liga Winner", "Fàbregas' 11 goals and 13 assists helped Barcelona win the league title with a record 100 points", "club_large_241", 20000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // certain_player packs a name and a number into one comma-separated string, with an exact
        // count of 1.
        requirements.add(new SbcCondition("certain_player", "exactly", "Fàbregas,162895", 1));
        // This club condition uses "min" where most club conditions in this class use "exactly".
        requirements.add(new SbcCondition("certain_club", "min", "453", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("First Ever Hat-Trick", "Fàbregas scored his first hat-trick of his career against Mallorca in a 5–0 victory", "sbc_inner_badge_one_man_show", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 50000, new RewardItem("pp_ucl_standard", 2), "5-2-1-2", requirements, Difficulty.hard));

        return challenges;
    }

    /**
     * Builds four challenges. The last one combines a certain_player condition with the
     * leagues/nations hybrid limits.
     */
    public final List<SbcChallenge> getMoralesChallenges() {

        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // A "min" club count of 7 sits next to an exact league count covering all 11 slots.
        requirements.add(new SbcCondition("certain_club", "min", "449", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Goal Against Real Betis", "Morales scored twice as Levante won 3-0 at Real Betis in the opening round of the Spanish league", "sbc_inner_badge_goal", 25000, new RewardItem("tokens", 4), "4-4-2 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1853", 9));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Levante UD", "Exchange a squad of Levante UD players", "club_large_1853", 20000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Spain", "Exchange a squad of Spain players", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_player", "exactly", "Morales,216475", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("pp_bad", 2), "3-4-3", requirements, Difficulty.hard));

        return challenges;
    }

    /**
     * Builds two challenges, following the same field reset at entry.
     */
    public final List<SbcChallenge> getBalotelliChallenges() {

        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // The exact club counts give 7 + 4 = 11, and the nations condition is also exactly 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 7));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2011/12 English League Drama", "Balotelli assisted Agüero, who scored in the 94' to give City their first league title since 1968", "league_large_13", 20000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // Alongside the certain_player condition, the two exact nation counts add to 5 + 6 = 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Balotelli,186627", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("EURO 2012 Runner-Up", "Italy were defeated in the final by Spain. With three goals, Balotelli finished the tournament as the joint top scorer", "sbc_inner_badge_euro_2012", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", requirements, Difficulty.hard));

        return challenges;
    }

    /**
     * Builds three challenges. The titles "Argentina" and "82-Rated Hybrid" also appear in other
     * getters, so titles are unique only within one returned list.
     */
    public final List<SbcChallenge> getSportingChallenges() {

        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Both location conditions here are minimums: 7 for the club and 10 for the league.
        requirements.add(new SbcCondition("certain_club", "min", "237", 7));
        requirements.add(new SbcCondition("certain_league", "min", "308", 10));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Sporting", "Exchange a squad of players featuring Sporting", "club_large_237", 30000, new RewardItem("totw", 1), "3-4-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players", "nation_large_52", 35000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_player", "exactly", "Battaglia,219576", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.hard));

        return challenges;
    }

}
