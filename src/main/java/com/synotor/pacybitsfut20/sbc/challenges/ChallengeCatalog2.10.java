package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one fixed set of SBC challenge definitions, built on demand by buildChallenges5. Both
 * fields are replaced on every build, so between calls they only hold the last build's data.
 */
public final class ChallengeCatalog2 {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();


    // Builds the list of SBC challenges, with their conditions, rewards and difficulty levels.
    public final List<SbcChallenge> buildChallenges5() {
        // Both lists are replaced rather than cleared, so a second call returns a new list and
        // leaves a list returned earlier unchanged and without duplicates.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // For certain_player the value is "name,id" and the count is how many of that card are
        // needed. This challenge takes a single card, so players is exactly 1 even though a
        // formation is still given.
        requirements.add(new SbcCondition("certain_player", "exactly", "Yaya Touré,9", 1));
        // Aggregate conditions such as players, team_chemistry, team_rating, leagues and nations
        // leave the value empty. For these the last argument alone is the target.
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("Yaya Touré", "Exchange a Yaya Touré's PB Icon card to earn 100,000 coins and a Special+ Pack", "synotor_legend_small", 100000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.expert));

        // Each challenge gets its own new condition list. Calling clear() here instead would also
        // empty the list already passed to the previous challenge, unless SbcChallenge copies it.
        requirements = new ArrayList<>();
        // certain_nation, certain_league and certain_club take a numeric id as a string. The same
        // id appears in the badge name, here "108" and "nation_large_108", so change both
        // together.
        requirements.add(new SbcCondition("certain_nation", "exactly", "108", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ivory Coast", "Touré earned over 100 international caps and represented Ivory Coast at 9 major tournaments, captaining them to an AFCON title", "nation_large_108", 40000, new RewardItem("gold_elite", 1), "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "4", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Beveren", "In 2001, he made his first steps into European football, becoming one of 14 Ivorians at a Belgian club Beveren", "league_large_4", 25000, new RewardItem("tokens", 3), "4-1-2-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // "min" is a lower bound, so 10 of the 11 players must come from this league and one slot
        // is free.
        requirements.add(new SbcCondition("certain_league", "min", "332", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Metalurh Donetsk", "London R wanted to sign Touré in 2003, but due to work permit delays, he opted to sign for the Ukrainian club", "league_large_332", 40000, new RewardItem("ucl", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "280", 7));
        requirements.add(new SbcCondition("certain_league", "min", "63", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Olympiacos", "Touré joined Olympiacos in 2005, and after his impressive performances, attracted interest from many clubs", "club_large_280", 35000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Monaco", "Following the 2006 World Cup, he was signed by Monaco and established himself as a standout player in his first season", "club_large_69", 40000, new RewardItem("gold_elite", 2), "4-3-3 (2)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "Barça landed Touré in 2007. He then spent 3 years at the Spanish club and added 7 trophies to his cabinet", "club_large_241", 60000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This reward is an SbcFilter rather than the RewardItem used by most challenges here.
        challenges.add(new SbcChallenge("6 Titles In One Season", "Touré won 6 trophies in a single 2008-09 season with Barcelona, including a historic Treble", "sbc_inner_badge_treble", 40000, new SbcFilter("totw_gold", true), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Manchester B", "He joined an ambitious Man B side in 2010, beginning a journey that would see him become a legend", "club_large_10", 35000, new RewardItem("81+", 3), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "David Silva,168542", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Balotelli,186627", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Jerome Boateng,183907", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya The Agent", "Touré was the early catalyst for the Man B project, convincing multiple top players to join the club", "sbc_inner_badge_one_man_show", 20000, new RewardItem("totw", 1), "5-3-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "10", 6));
        requirements.add(new SbcCondition("certain_club", "min", "1806", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FA Cup 2011", "Touré led City to their first piece of silverware in 35 years with the victory in the FA Cup", "sbc_inner_badge_fa_cup", 20000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // With exactly 11 of 11 from one league, every other condition here must be met inside
        // that league. The 2 club players and the named player count toward the 11.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_player", "exactly", "Agüero,153079", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2011-12 EPL Title", "Next season, he helped City win the first league title in 44 years and paint Manchester blue", "league_large_13", 40000, new RewardItem("ucl", 3), "4-3-2-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013-14 Season", "Touré's unbelievable 20 league goals led to another EPL title that proved City were here to stay", "sbc_inner_badge_goal", 40000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The two nation minimums, 5 + 4 = 9, fill all but 2 of the 11 slots. Those players still
        // have to bring the squad to at least 6 leagues.
        requirements.add(new SbcCondition("certain_nation", "min", "108", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "117", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AFCON 2015 Champions", "Touré captained Ivory Coast to their first Africa Cup of Nations' gold medals since 1992", "sbc_inner_badge_africa_cup_of_nations_2015", 20000, new RewardItem("tokens", 6), "4-2-3-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Mahrez,204485", 1));
        // nations is exact here. The three nation minimums take 2 + 1 + 2 = 5 players from 3
        // nations, so the other 6 players must add exactly enough new nations to reach 8, not
        // more.
        requirements.add(new SbcCondition("nations", "exactly", "", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "108", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "115", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Continent's Best", "Touré earned the African Footballer Of The Year award, usually won by forwards, 4 times in a row", "sbc_inner_badge_africa", 50000, new RewardItem("tokens", 7), "4-4-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Walker,188377", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Bale,173731", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Kompany,139720", 1));
        // The three named players are required on top of at least 6 players from this league, and
        // all fit in 11.
        requirements.add(new SbcCondition("certain_league", "min", "13", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This SbcFilter reward takes extra arguments: -1 in three positions and 13, which matches
        // the league id used in this challenge's conditions.
        challenges.add(new SbcChallenge("PFA Team Of The Year", "For his huge impact in Man B's success, Touré was selected to multiple PFA Teams Of The Year", "sbc_inner_badge_pfa", 20000, new SbcFilter("gold_special", -1, 13, -1, -1, true), "4-1-4-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The club minimums add up to 2 + 3 + 1 + 1 + 2 = 9 players, and with the nation condition
        // up to 10 of 11 slots are bound. Raising any count can make the squad impossible to
        // build.
        requirements.add(new SbcCondition("certain_club", "min", "95", 2));
        requirements.add(new SbcCondition("certain_club", "min", "673", 3));
        requirements.add(new SbcCondition("certain_club", "min", "298", 1));
        requirements.add(new SbcCondition("certain_club", "min", "18", 1));
        requirements.add(new SbcCondition("certain_club", "min", "191", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        // "exactly" with 0 forbids icon cards outright.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Touré debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("pp_totw", 1), "4-3-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The nation minimums take 3 + 2 + 1 + 3 = 9 players, leaving 2 slots to help reach 6
        // leagues.
        requirements.add(new SbcCondition("certain_nation", "min", "145", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "26", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "110", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "103", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams Touré scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("gold_elite", 2), "4-3-3 (4)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // The team rating must equal 80 exactly, not be at least 80, matching the 80 named in this
        // challenge's description.
        requirements.add(new SbcCondition("team_rating", "exactly", "", 80));
        requirements.add(new SbcCondition("certain_club", "min", "241", 1));
        requirements.add(new SbcCondition("position", "min", "CDM", 1));
        // The "6L6N" in the description corresponds to these leagues and nations minimums of 6.
        // Keep the text and the counts in step.
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya 10 Hybrid", "Build a 6L6N hybrid squad to celebrate Yaya's first FUT card - 80-rated Barcelona CDM", "sbc_inner_badge_fut_10", 100000, new RewardItem("special+", 1), "3-5-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The rating is exact and must match the 83 in the description. The leagues and nations
        // minimums of 7 below match its "7L7N".
        requirements.add(new SbcCondition("team_rating", "exactly", "", 83));
        requirements.add(new SbcCondition("certain_club", "min", "10", 1));
        requirements.add(new SbcCondition("position", "min", "CM", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya 18 Hybrid", "Build a 7L7N hybrid squad to celebrate Yaya's last FUT card - 83-rated Manchester B CM", "sbc_inner_badge_fut_18", 100000, new RewardItem("pp_best", 1), "4-4-1-1", requirements, Difficulty.expert));

        return challenges;
    }
}
