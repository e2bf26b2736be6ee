package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;
import java.util.List;

// Builds the lists of SBC challenges for several challenge groups. Each builder resets the shared
// challenge and requirement lists before filling them.
public final class SbcChallengeCatalog {

    /**
     * Shared by every builder. Each builder replaces both fields with fresh lists on entry, so a
     * list returned by an earlier call is never cleared or appended to by a later one.
     */
    private List<SbcChallenge> challenges = (List) new ArrayList();
    /**
     * Holds the conditions for the challenge currently being assembled. It is handed to that
     * challenge and then replaced with a new list, never cleared.
     */
    private List<SbcCondition> requirements = (List) new ArrayList();




    /*--------------------------------------------------------------------------------------
    getFirstChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getFirstChallenges() {

        // Replacing the list instead of clearing it keeps the list returned by any earlier builder
        // call exactly as it was.
        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // The arguments are condition type, comparison ("exactly", "min" or "max"), a string
        // parameter and a count. The parameter is "" for conditions that apply to the whole squad.
        // Here the parameter "18" matches the suffix of the badge "nation_large_18". Every list in
        // this class ends with "players exactly 11".
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        // The squad size of 11 is the ceiling that the per-club and per-nation counts in these
        // lists are measured against.
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "France",
                "Exchange a squad of France players",
                "nation_large_18",
                30000,
                new RewardItem("pp_good", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        // A new list is needed before the next challenge because the previous SbcChallenge was
        // given this list object. Calling clear() or adding to it here would change the earlier
        // challenge's conditions if the constructor keeps the reference.
        requirements = (List) new ArrayList();




        // The four club counts add up to 2 + 3 + 3 + 3 = 11, so all 11 players must come from
        // these clubs. Changing any count to exceed that total makes the challenge impossible.
        requirements.add(new SbcCondition("certain_club", "exactly", "219", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "326", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "280", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Valbuena's Clubs",
                "Exchange a squad of players featuring clubs Valbuena has played for",
                "sbc_inner_badge_clubs",
                25000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // "4L4N" in the title and "83" in the name and badge repeat the values on this line, the
        // next line and the team_rating line. They must be edited together.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // Some challenges require chemistry of exactly 100 and others a minimum of 95. The
        // comparison string, not only the number, decides which applies.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "83-Rated Hybrid",
                "Exchange an 83-rated 4L4N squad",
                "sbc_inner_badge_83_rating",
                20000,
                new RewardItem("totw", 1),
                "4-5-1",
                requirements,
                Difficulty.medium
        ));

        return challenges;

    }




    /*--------------------------------------------------------------------------------------
    getSecondChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getSecondChallenges() {

        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // These minimums leave room: 3 players from the club plus 8 from the league covers all 11
        // only if the two groups do not overlap.
        requirements.add(new SbcCondition("certain_club", "min", "113259", 3));
        requirements.add(new SbcCondition("certain_league", "min", "68", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Yeni Malatyaspor",
                "Exchange a squad of Yeni Malatyaspor players",
                "club_large_113259",
                25000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // A count of 11 with "exactly" means every player must share this nation.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Brazil",
                "Exchange a squad of Brazil players",
                "nation_large_54",
                30000,
                new RewardItem("81+", 2),
                "4-3-3",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "84-Rated Hybrid",
                "Exchange an 84-rated 4L5N squad",
                "sbc_inner_badge_84_rating",
                20000,
                new RewardItem("pp_good", 1),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium
        ));

        return challenges;

    }




    /*--------------------------------------------------------------------------------------
    getThirdChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getThirdChallenges() {

        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_club", "exactly", "326", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Fenerbahçe",
                "Exchange a squad of Fenerbahçe players",
                "club_large_326",
                30000,
                new RewardItem("gold_elite", 2),
                "4-4-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Turkey",
                "Exchange a squad of Turkey players",
                "nation_large_48",
                35000,
                new RewardItem("pp_bad", 1),
                "3-4-1-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "84-Rated Hybrid",
                "Exchange an 84-rated 4L5N squad",
                "sbc_inner_badge_84_rating",
                20000,
                new RewardItem("pp_good", 1),
                "3-4-3",
                requirements,
                Difficulty.medium
        ));

        return challenges;

    }




    /*--------------------------------------------------------------------------------------
    getFourthChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getFourthChallenges() {

        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Two minimums of 5 add up to 10, leaving one squad slot free of any club constraint.
        requirements.add(new SbcCondition("certain_club", "min", "55", 5));
        requirements.add(new SbcCondition("certain_club", "min", "114144", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Early Career",
                "Exchange a squad of players featuring clubs that Sánchez played for in his early years",
                "sbc_inner_badge_clubs",
                30000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Six plus five is exactly 11, so the squad must be split between these two clubs with no
        // other clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Prime Years",
                "Exchange a squad of players featuring clubs where Alexis Sánchez has scored 99 goals",
                "sbc_inner_badge_player_running",
                50000,
                new RewardItem("special", 1),
                "4-5-1",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // For certain_player the parameter joins a display name and an id with a comma. The name
        // itself contains no comma, so splitting on the first comma separates the two parts.
        requirements.add(new SbcCondition("certain_player", "exactly", "Alexis Sánchez,184941", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "44", 6));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Late Career",
                "In 2018 Alexis Sánchez completed a transfer to Man R, and was loaned to Inter Milan the following year",
                "sbc_inner_badge_one_man_show",
                30000,
                new RewardItem("pp_bad", 1),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Chile",
                "Sánchez is Chile's most capped player of all-time and its all-time leading goal scorer",
                "nation_large_55",
                50000,
                new RewardItem("tokens", 5),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        return challenges;

    }




    /*--------------------------------------------------------------------------------------
    getFifthChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getFifthChallenges() {

        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        // For player_rating the parameter is the rating threshold and the count is how many
        // players must reach it. Here that means at least 3 players rated 87 or higher.
        requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "German League",
                "Exchange a squad of high-rated German League players",
                "league_large_19",
                35000,
                new RewardItem("special+", 1),
                "4-4-2",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // The minimums add up to 2 + 3 + 2 + 3 = 10 of 11 players, so one slot is unconstrained.
        requirements.add(new SbcCondition("certain_club", "min", "10029", 2));
        requirements.add(new SbcCondition("certain_club", "min", "66", 3));
        requirements.add(new SbcCondition("certain_club", "min", "110636", 2));
        requirements.add(new SbcCondition("certain_club", "min", "22", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "December Goals",
                "Exchange a squad of players featuring clubs that POTM scored against in December",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("81+", 2),
                "4-5-1",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Combined with "same_league max 5" below, 11 players from one nation must span at least
        // three leagues, for example 5 + 5 + 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // This is the only condition here using "max"; every other count is an upper bound only
        // when it is "exactly".
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Germany",
                "Exchange a squad based around POTM's national team",
                "nation_large_21",
                30000,
                new RewardItem("holiday_gold", 1),
                "3-4-1-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // No players exactly rule precedes the rating here, but the list still ends with the
        // 11-player rule like the others.
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "86-Rated Squad",
                "Exchange an 86-rated squad",
                "sbc_inner_badge_86_rating",
                20000,
                new RewardItem("special", 1),
                "3-4-3",
                requirements,
                Difficulty.hard
        ));

        return challenges;

    }




    /*--------------------------------------------------------------------------------------
    getSixthChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getSixthChallenges() {

        challenges = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // The certain_player rule asks for one named player, and the certain_club rule asks for
        // all 11 from one club. The named player therefore has to be one of those 11 club players.
        requirements.add(new SbcCondition("certain_player", "exactly", "Trent Alexander-Arnold,231281", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Liverpool R",
                "Exchange a squad of Liverpool R players",
                "club_large_9",
                25000,
                new RewardItem("pp_bad", 1),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        // This is the same shape as the German League rule, with the rating threshold at 86
        // instead of 87.
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "English League",
                "Exchange a squad of high-rated English League players",
                "league_large_13",
                35000,
                new RewardItem("special+", 1),
                "4-3-2-1",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // The minimums add up to 2 + 3 + 3 + 3 = 11, which uses the whole squad, so no player may
        // come from any other club.
        requirements.add(new SbcCondition("certain_club", "min", "110", 2));
        requirements.add(new SbcCondition("certain_club", "min", "95", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1795", 3));
        requirements.add(new SbcCondition("certain_club", "min", "191", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "December Clean Sheets",
                "Exchange a squad of players featuring clubs that Trent kept a clean sheet against in December",
                "sbc_inner_badge_player_running",
                30000,
                new RewardItem("81+", 2),
                "4-3-3 (2)",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The description text states the coin amount and pack count. It repeats the 30000 and the
        // gold_elite count of 2 below and must be kept in step with them by hand.
        challenges.add(new SbcChallenge(
                "England",
                "Exchange a squad based around Trent's national team to earn 30,000 coins and 2 Gold Elite Packs",
                "nation_large_14",
                30000,
                new RewardItem("gold_elite", 2),
                "5-2-1-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // These conditions repeat the first group's "83-Rated Hybrid" line for line. Only the
        // reward differs, so edits to one copy do not reach the other.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "83-Rated Hybrid",
                "Exchange an 83-rated 4L4N squad",
                "sbc_inner_badge_83_rating",
                20000,
                new RewardItem("special", 1),
                "4-5-1",
                requirements,
                Difficulty.medium
        ));

        // This returns the shared field itself. The next call to any builder in this instance
        // reassigns the field, but the list the caller already holds keeps its contents.
        return challenges;

    }

}
