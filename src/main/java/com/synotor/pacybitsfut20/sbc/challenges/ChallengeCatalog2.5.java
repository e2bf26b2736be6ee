package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a catalogue of SBC challenges, each with its requirements, reward and difficulty.
 */
public final class ChallengeCatalog2 {

    /**
     * The list is rebuilt on every call to buildChallenges2, and the method returns this same
     * field, so a caller holds the instance's own list until the next call replaces it.
     */
    private List<SbcChallenge> challenges = new ArrayList<SbcChallenge>();
    /**
     * This holds the conditions for the challenge being assembled and is replaced by a new list
     * before each block. SbcCondition takes a type, a comparison ("min" or "exactly"), a value
     * string and a count. The value string is empty for squad-wide checks such as chemistry or
     * rating and carries an identifier, rating or position for targeted ones.
     */
    private List<SbcCondition> requirements = new ArrayList<SbcCondition>();

    public final List<SbcChallenge> buildChallenges2() {
        // Both fields are reset first, so calling the method twice gives a fresh catalogue instead
        // of appending duplicates to the list returned last time.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Egypt
        requirements.add(new SbcCondition("certain_nation", "min", "111", 5));
        // For squad-wide measures the threshold goes in the count slot: here the team rating must
        // be at least 79.
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // Each challenge receives the current requirements list itself. Every later block assigns
        // a new list rather than clearing this one, so a list already passed to an earlier
        // challenge is never changed afterwards.
        challenges.add(new SbcChallenge(
                "Egypt",
                "Salah made his debut for the senior Egypt National Team in 2011, and has since played 67 games and scored 41 goals",
                "nation_large_111",
                40000,
                new RewardItem("tokens", 5),
                "3-4-3",
                requirements,
                Difficulty.medium
        ));

        // AFCoN 2017
        requirements = new ArrayList<>();
        // These exact nation counts add up to 4+3+1+1+2 = 11, the whole squad. Changing one of
        // them without changing another makes the set conflict with the 11-player condition.
        requirements.add(new SbcCondition("certain_nation", "exactly", "117", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "126", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "101", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "103", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "129", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        // A count of 0 with "exactly" means no icon cards are allowed at all.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        // Chemistry here is a minimum of 99 rather than exactly 100, so one point short is still
        // accepted.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Africa Cup of Nations 2017",
                "Salah earned a place in the Team of the Tournament for leading the Pharaohs to the final, where they lost to Cameroon",
                "sbc_inner_badge_africa_cup_of_nations_2017",
                40000,
                new RewardItem("pp_special_84_86", 1),
                "4-3-3",
                requirements,
                Difficulty.expert
        ));

        // World Cup 2018
        requirements = new ArrayList<>();
        // Each of the four nations needs at least 2 cards, 8 in total, which leaves 3 of the 11
        // slots unconstrained by nation.
        requirements.add(new SbcCondition("certain_nation", "min", "145", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "133", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "129", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "136", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The parenthesised suffix is part of the formation string, so "4-3-3", "4-3-3 (2)" and
        // "4-3-3 (3)" are three different values.
        challenges.add(new SbcChallenge(
                "Road to World Cup 2018",
                "Mohamed was the top scorer for Egypt during the World Cup qualification, with 5 crucial goals",
                "sbc_inner_badge_world_cup_2018",
                30000,
                new RewardItem("holiday_gold", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.medium
        ));

        // FC Basel
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "896", 6));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Basel",
                "Salah scored 2 goals for Egypt U-23 in a friendly against Basel and was immediately invited to join the Swiss club on a 4-year deal",
                "club_large_896",
                40000,
                new RewardItem("gold_elite", 2),
                "4-2-3-1",
                requirements,
                Difficulty.medium
        ));

        // Swiss League
        requirements = new ArrayList<>();
        // The league count equals the player count, so every card must come from this one league.
        requirements.add(new SbcCondition("certain_league", "exactly", "189", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Swiss Champion \u201913, \u201914",
                "Mohamed helped his team win the Swiss Super Legue title two years in a row",
                "league_large_189",
                30000,
                new RewardItem("tokens", 3),
                "4-1-2-1-2",
                requirements,
                Difficulty.easy
        ));

        // Chelsea B
        requirements = new ArrayList<>();
        // Exactly 11 cards from one club means the whole squad comes from that club.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Chelsea B",
                "Salah beat Chelsea B twice in UCL 2013-14, but nevertheless became the first Egyptian to sign for the Blues",
                "club_large_5",
                40000,
                new RewardItem("special+", 1),
                "4-3-3",
                requirements,
                Difficulty.hard
        ));

        // Italian Loans
        requirements = new ArrayList<>();
        // The two club minimums take 4+4 = 8 of the 11 slots. The league condition below still
        // applies to all 11.
        requirements.add(new SbcCondition("certain_club", "min", "110374", 4));
        requirements.add(new SbcCondition("certain_club", "min", "52", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // The chemistry minimum of 95 is the loosest in this catalogue.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Italian Loans",
                "He wasn't given many opportunities at Chelsea B and was loaned to 2 Italian clubs, where he played 50 matches",
                "league_large_31",
                30000,
                new RewardItem("tokens", 3),
                "3-1-4-2",
                requirements,
                Difficulty.easy
        ));

        // Roma
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Roma",
                "Roma decided to make the transfer permanent. Salah played one season there, and finished a Serie A runner-up",
                "club_large_52",
                30000,
                new RewardItem("ucl", 2),
                "4-4-1-1 (2)",
                requirements,
                Difficulty.medium
        ));

        // Liverpool R
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Liverpool R",
                "He joined the Reds in 2017, and in just 2.5 years became one of the greatest Liverpool R players of all time",
                "club_large_9",
                40000,
                new RewardItem("rainbow_lite", 1),
                "4-3-3 (2)",
                requirements,
                Difficulty.hard
        ));

        // 32 Goals Season
        requirements = new ArrayList<>();
        // This is a 4-player challenge (see the players condition below). For player_rating, the
        // rating goes in the value string and the count says how many cards must meet it.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 4));
        requirements.add(new SbcCondition("player_rating", "min", "88", 2));
        requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        requirements.add(new SbcCondition("player_rating", "exactly", "86", 4));
        // The position counts add up to 1+1+2 = 4, which matches the 4 players required.
        requirements.add(new SbcCondition("position", "exactly", "LW", 1));
        requirements.add(new SbcCondition("position", "exactly", "RW", 1));
        requirements.add(new SbcCondition("position", "exactly", "ST", 2));
        requirements.add(new SbcCondition("players", "exactly", "", 4));

        challenges.add(new SbcChallenge(
                "32-Goal Season",
                "In his first season, Salah became the English League\u2019s all-time record goalscorer, with 32 goals",
                "sbc_inner_badge_golden_boot",
                100000,
                new RewardItem("holiday+", 1),
                "4-2-4",
                requirements,
                Difficulty.hard
        ));

        // PFA POTY 2017-18
        requirements = new ArrayList<>();
        // The three club minimums already add up to 4+3+4 = 11, the squad size, so no slot is left
        // free.
        requirements.add(new SbcCondition("certain_club", "min", "1939", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1960", 3));
        requirements.add(new SbcCondition("certain_club", "min", "109", 4));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "PFA POTY 2017-18",
                "He also became the only player to outscore 3 EPL clubs, unsuprisingly winning Player of the Year award",
                "sbc_inner_badge_pfa",
                50000,
                new RewardItem("pp_good", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        // UCL 2017-18
        requirements = new ArrayList<>();
        // The club minimums add up to 3+2+2+2 = 9, leaving 2 slots open.
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "10", 2));
        requirements.add(new SbcCondition("certain_club", "min", "52", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "UCL 2017-18",
                "That same season, Salah led Liverpool R to UCL Final, scoring 11 goals (record for an African player)",
                "sbc_inner_badge_ucl",
                20000,
                new RewardItem("totw", 2),
                "4-3-2-1",
                requirements,
                Difficulty.medium
        ));

        // EPL '97pts
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        // The card_types count is a minimum of distinct types within the 11 cards, so it cannot
        // usefully go above 11.
        requirements.add(new SbcCondition("card_types", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "English League: 97 Pts",
                "Next season, Salah again was a top scorer and helped Liverpool R earn 97 points (3rd most ever)",
                "league_large_13",
                40000,
                new RewardItem("special", 2),
                "4-4-2 (2)",
                requirements,
                Difficulty.hard
        ));

        // UCL 18+19
        requirements = new ArrayList<>();
        // The exact club counts add up to 3+2+2+2+2 = 11. On top of that, exactly 9 of those cards
        // must be UCL cards.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "236", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 2));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "UCL 2018-19",
                "He reached his 2nd UCL Final in 2 years, and beat North London WB to win Liverpool R's 6th top European trophy",
                "sbc_inner_badge_ucl_trophy",
                80000,
                new RewardItem("pp_best", 1),
                "4-3-3 (4)",
                requirements,
                Difficulty.expert
        ));

        // CWC 2019
        requirements = new ArrayList<>();
        // The club minimums add up to 3+4+3 = 10, and the specific player below brings the total
        // to 11.
        requirements.add(new SbcCondition("certain_club", "min", "605", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1032", 4));
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        // For certain_player the value string is a name and a number joined by a comma, and the
        // count of 1 asks for that one card.
        requirements.add(new SbcCondition("certain_player", "exactly", "Firmino,201942", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Club World Cup 2019",
                "Salah helped Liverpool R win their first ever FIFA Club World Cup title in a difficult tournament",
                "sbc_inner_badge_club_world_cup_2019",
                30000,
                new RewardItem("tokens", 8),
                "4-2-4",
                requirements,
                Difficulty.medium
        ));

        // Puskas 2018
        requirements = new ArrayList<>();
        // The club minimums add up to 4+6 = 10, and the required player below makes 11.
        requirements.add(new SbcCondition("certain_club", "min", "9", 4));
        requirements.add(new SbcCondition("certain_club", "min", "7", 6));
        requirements.add(new SbcCondition("certain_player", "exactly", "Salah,209331", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Pusk\u00e1s Award 2018",
                "Mohamed won the Pusk\u00e1s Award for his beautiful goal in the Merseyside Derby",
                "sbc_inner_badge_puskas",
                30000,
                new RewardItem("pp_new_84_88", 1),
                "4-5-1",
                requirements,
                Difficulty.hard
        ));

        // Salahs Braces
        requirements = new ArrayList<>();
        // The exact club counts add up to 2+2+1+1+2+3 = 11, so every slot is tied to one of these
        // clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1795", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "200", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "1939", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Salah's Braces",
                "Exchange some of the teams that Salah scored 2 or more goals against in a single match",
                "sbc_inner_badge_player_kicking",
                30000,
                new RewardItem("double_special", 1),
                "3-5-2",
                requirements,
                Difficulty.expert
        ));

        // Competition Debuts
        requirements = new ArrayList<>();
        // Targeted minimums come to 2 (nation) + 1+3+1+2 (clubs) = 9, leaving 2 slots for the
        // league and nation spread.
        requirements.add(new SbcCondition("certain_nation", "min", "138", 2));
        requirements.add(new SbcCondition("certain_club", "min", "39", 1));
        requirements.add(new SbcCondition("certain_club", "min", "237", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1715", 1));
        requirements.add(new SbcCondition("certain_club", "min", "13", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Competition Debuts",
                "Exchange a squad of players from clubs and nation Salah debuted against in various competitions",
                "sbc_inner_badge_debuts",
                30000,
                new RewardItem("pp_special_89", 1),
                "5-2-1-2",
                requirements,
                Difficulty.expert
        ));

        // International Goals
        requirements = new ArrayList<>();
        // The nation minimums add up to 2+3+2+1+3 = 11, which equals the squad size.
        requirements.add(new SbcCondition("certain_nation", "min", "133", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "183", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "40", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "International Goals",
                "Exchange a squad of players featuring national teams Mohamed Salah scored against",
                "sbc_inner_badge_international_goals",
                50000,
                new RewardItem("special", 1),
                "4-1-2-1-2",
                requirements,
                Difficulty.expert
        ));

        // TOTY Nominee
        requirements = new ArrayList<>();
        // This is a single-card exchange: the players condition below is 1, so every other count
        // here is 1 as well.
        requirements.add(new SbcCondition("card_color", "exactly", "toty_nominee", 1));
        requirements.add(new SbcCondition("player_rating", "exactly", "90", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));

        // Here the reward argument is an SbcFilter rather than a RewardItem, so SbcChallenge
        // accepts either in this position.
        challenges.add(new SbcChallenge(
                "TOTY Nominee",
                "Exchange a 90+ rated English League TOTY Nominee card to earn a new 89+ TOTY Nominee",
                "toty_nominee_small",
                30000,
                new SbcFilter("toty_nominee", 89, -1, -1, -1, true),
                "4-4-2",
                requirements,
                Difficulty.expert
        ));

        // FUT14 Hybrid
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "896", 1));
        requirements.add(new SbcCondition("certain_club", "min", "5", 3));
        // At least 8 of the 11 cards must be silver, leaving at most 3 for the Basel and club-5
        // minimums to use other card colours.
        requirements.add(new SbcCondition("silver_cards", "min", "", 8));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "FUT 14 Hybrid",
                "Exchange a hybrid squad to celebrate Salah's first FUT cards - 74-rated Silver playing for Basel and Chelsea B",
                "sbc_inner_badge_fut_14",
                100000,
                new RewardItem("special+", 1),
                "4-5-1 (2)",
                requirements,
                Difficulty.expert
        ));

        // FUT17 Hybrid
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "52", 3));
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        // The type string "player_rating_exact" is not the same as "player_rating" used in the
        // 32-Goal Season block. Each string is passed on as written.
        requirements.add(new SbcCondition("player_rating_exact", "min", "82", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "FUT 17 Hybrid",
                "Exchange a hybrid squad to celebrate Salah's FUT 17 cards - 82-rated Gold playing for Roma and Liverpool R",
                "sbc_inner_badge_fut_17",
                100000,
                new RewardItem("holiday+", 1),
                "4-3-3 (5)",
                requirements,
                Difficulty.expert
        ));
        // The challenges come back in the order they were added above.
        return challenges;
    }
}
