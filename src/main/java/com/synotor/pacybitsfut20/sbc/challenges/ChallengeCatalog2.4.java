package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed list of squad-building challenges for this set. Each challenge pairs its own
 * list of SbcCondition entries with a title, a description, a badge image key, a coin amount, a
 * reward, a formation and a difficulty.
 */
public final class ChallengeCatalog2 {
    /**
     * Holds only the result of the latest getChallenges call, because every call replaces it with
     * a new list.
     */
    private List<SbcChallenge> challenges = new ArrayList<SbcChallenge>();
    /**
     * Working list for the challenge being assembled. It is swapped for a fresh list before each
     * challenge block.
     */
    private List<SbcCondition> requirements = new ArrayList<SbcCondition>();
    
    
    /**
     * Rebuilds every challenge on each call and returns them in the order they are added. Both
     * fields get new lists here, so a later call does not touch a list returned by an earlier
     * call.
     */
    public final List<SbcChallenge> getChallenges() {
        challenges = new ArrayList<SbcChallenge>();
        // This reset serves the first challenge, and every later block starts with its own
        // "requirements = new ArrayList" line. The list object is handed to the SbcChallenge
        // constructor, so dropping one of those resets would leave the next challenge appending to
        // the previous challenge's list.
        requirements = new ArrayList<SbcCondition>();
        
        // Lens Youth
        requirements.add(new SbcCondition("certain_club", "exactly", "64", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 8));
        // For "certain_player" the value holds a display name and a numeric id separated by a
        // comma. The count of 1 asks for that one card.
        requirements.add(new SbcCondition("certain_player", "exactly", "Kondogbia,201455", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Hazard (82-Rated),203486", 1));
        // Aggregate conditions such as chemistry and player count take no value, so they pass an
        // empty string and carry the target in the count. Here that means chemistry of exactly 100
        // with exactly 11 players.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The int argument is the coin amount. The All⋆Star Nominee description below pairs
        // "50,000 coins" with 50000.
        challenges.add(new SbcChallenge("Lens Youth",
                                        "Varane quickly ascended up Lens' youth system, winning under-16 title alongside teammates Hazard and Kondogbia",
                                        "club_large_64",
                                        30000,
                                        new RewardItem("rainbow_lite", 1),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // 1st Professional Season
        requirements = new ArrayList<SbcCondition>();
        // The club counts are 5 + 6 = 11. With exactly 11 players, every slot must come from one
        // of these two clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "70", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("1st Professional Season",
                                        "He made his pro debut in 2:0 win against Montpellier, and went on to play full season, scoring 2 goals against Caen and Monaco",
                                        "sbc_inner_badge_journey",
                                        40000,
                                        new RewardItem("gold_elite", 1),
                                        "4-2-3-1",
                                        requirements,
                                        Difficulty.easy));
        
        // Real Madrid
        requirements = new ArrayList<SbcCondition>();
        // Under "min" the count is a floor: at least 5 players from this club, with the remaining
        // slots open.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid",
                                        "It took just 1 season for Varane to attract interest from top clubs. Zidane personally convinced him to join Real Madrid in 2011",
                                        "club_large_243",
                                        30000,
                                        new RewardItem("tokens", 4),
                                        "4-3-3 (2)",
                                        requirements,
                                        Difficulty.easy));
        
        // Record Breaker
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_club", "min", "480", 5));
        // The escape writes the accented first letter while keeping the source text ASCII.
        requirements.add(new SbcCondition("certain_player", "exactly", "\u00d6zil,176635", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Record Breaker",
                                        "Varane immediately impressed on both ends of the pitch. He became Madrid's youngest foreign goal scorer in his 2nd game",
                                        "sbc_inner_badge_player_kicking",
                                        40000,
                                        new RewardItem("totw", 1),
                                        "4-2-2-2",
                                        requirements,
                                        Difficulty.medium));
        
        // Clasico Goals
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 5));
        requirements.add(new SbcCondition("certain_player", "exactly", "Varane,201535", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Clasico Goals",
                                        "Next season, Varane scored in both Copa matches against Barcelona, again becoming the youngest player to do so",
                                        "sbc_inner_badge_el_clasico_white",
                                        50000,
                                        new RewardItem("holiday_gold", 2),
                                        "3-1-4-2",
                                        requirements,
                                        Difficulty.medium));
        
        // Best Foreign 11
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        // Under "exactly", a count of 0 allows no player of this nation. The league condition
        // still needs all 11 players, and "nations" exactly 11 asks for 11 different nations.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Best Foreign 11",
                                        "In 2013, Marca readers voted Varane into the Best foreign 11 in Real Madrid's history, after just 2 seasons",
                                        "sbc_inner_badge_11_sec",
                                        30000,
                                        new RewardItem("ucl", 3),
                                        "4-3-3",
                                        requirements,
                                        Difficulty.medium));
        
        // France
        requirements = new ArrayList<SbcCondition>();
        // The nation count of 11 equals the squad size, so every player shares this nation.
        // "leagues" exactly 11 then asks for a different league per player.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("leagues", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("France",
                                        "Varane started his first senior match for France in 2013, and went on to become one of the pillars of the national team",
                                        "nation_large_18",
                                        60000,
                                        new RewardItem("special+", 1),
                                        "4-3-2-1",
                                        requirements,
                                        Difficulty.hard));
        
        // La Decima
        requirements = new ArrayList<SbcCondition>();
        // The club counts are 6 + 5 = 11, so these two conditions fill the whole squad.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        // For "player_rating" the value is the rating threshold and the count is the number of
        // players. This means at least 3 players rated 86 or above.
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("certain_player", "exactly", "Ramos,155862", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("La Decima",
                                        "Varane helped Real Madrid win their 10th European Champions title in a dramatic final against Atletico",
                                        "sbc_inner_badge_la_decima",
                                        60000,
                                        new RewardItem("holiday+", 1),
                                        "4-2-4",
                                        requirements,
                                        Difficulty.hard));
        
        // 2014 World Cup
        requirements = new ArrayList<SbcCondition>();
        // The nation counts are 3 + 2 + 3 + 3 = 11, so together they fill the squad and no player
        // may come from another nation.
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "57", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "133", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        // Under "exactly", a count of 0 allows no icon cards.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2014 World Cup",
                                        "He was included in Deschamp's squad for the 2014 World Cup, where France narrowly lost to the eventual champions",
                                        "sbc_inner_badge_wc_2014",
                                        30000,
                                        new RewardItem("special", 2),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // Youngest Captain
        requirements = new ArrayList<SbcCondition>();
        // Both nation conditions use "min", so 8 + 1 = 9 slots are bound and 2 stay open.
        requirements.add(new SbcCondition("certain_nation", "min", "18", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "3", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Matuidi,170890", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Youngest Captain",
                                        "Varane became the youngest player ever to captain France, when he took over from Matuidi in a match against Armenia",
                                        "sbc_inner_badge_france_captain",
                                        50000,
                                        new RewardItem("pp_best", 1),
                                        "4-3-3",
                                        requirements,
                                        Difficulty.hard));
        
        // 2018 World Cup
        requirements = new ArrayList<SbcCondition>();
        // The nation counts are 3 + 3 + 1 + 2 + 2 = 11, so together they fill the squad.
        requirements.add(new SbcCondition("certain_nation", "exactly", "13", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "195", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "7", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018 World Cup",
                                        "Varane is the current World Champion with France. He played every minute and scored against Uruguay",
                                        "sbc_inner_badge_world_cup_2018",
                                        40000,
                                        new RewardItem("pp_special_87_90", 1),
                                        "4-3-1-2",
                                        requirements,
                                        Difficulty.expert));
        
        // Super 2018
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 5));
        requirements.add(new SbcCondition("certain_player", "exactly", "Khedira,179846", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Super 2018",
                                        "He became only the 4th player in history to win both UCL and WC the same year, winning multiple individual awards as well",
                                        "sbc_inner_badge_super_2018",
                                        40000,
                                        new RewardItem("tokens", 7),
                                        "4-3-3 (4)",
                                        requirements,
                                        Difficulty.medium));
        
        // UCL Icon
        requirements = new ArrayList<SbcCondition>();
        // The club floors add to 3 + 2 + 2 + 2 = 9, leaving 2 open slots. "ucl_cards" exactly 11
        // still asks every card in the squad to be one.
        requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        requirements.add(new SbcCondition("certain_club", "min", "243", 2));
        requirements.add(new SbcCondition("certain_club", "min", "9", 2));
        requirements.add(new SbcCondition("certain_club", "min", "114153", 2));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UCL Icon",
                                        "Overall, Varane has won an incredible 4 UCL titles, including record 3 in a row. He is the youngest defender to win 3",
                                        "sbc_inner_badge_ucl",
                                        60000,
                                        new RewardItem("pp_new_84_88", 1),
                                        "4-2-4",
                                        requirements,
                                        Difficulty.hard));
        
        // 17 Titles
        requirements = new ArrayList<SbcCondition>();
        // The club counts are 2 + 2 + 2 + 2 + 2 + 1 = 11, so together they fill the squad.
        // "nations" exactly 11 then asks each player to come from a different nation.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1013", 1));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 87));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("17 Titles",
                                        "He has helped Real Madrid win many other tournaments, winning La Liga twice and earning every major title at least once",
                                        "sbc_inner_badge_cup",
                                        30000,
                                        new RewardItem("special", 1),
                                        "4-5-1",
                                        requirements,
                                        Difficulty.medium));
        
        // Real Madrid Goals
        requirements = new ArrayList<SbcCondition>();
        // The club counts are 3 + 2 + 2 + 2 + 2 = 11, so no player may come from another club.
        // "nations" exactly 11 asks for all different nations as well.
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "237", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid Goals",
                                        "Varane has recently made his 300th Real Madrid appearance, having scored multiple goals in several competitions",
                                        "sbc_inner_badge_goal",
                                        50000,
                                        new RewardItem("double_special", 1),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // Competition Debuts
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_nation", "min", "60", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "27", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1878", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "245", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts",
                                        "Exchange a squad of players from clubs and nations Varane debuted against in various competitions",
                                        "sbc_inner_badge_debuts",
                                        40000,
                                        new RewardItem("pp_special_89", 1),
                                        "4-2-2-2",
                                        requirements,
                                        Difficulty.expert));
        
        // International Goals
        requirements = new ArrayList<SbcCondition>();
        // The nation floors add to 3 + 3 + 3 + 1 = 10, leaving one slot open.
        requirements.add(new SbcCondition("certain_nation", "min", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "60", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "33", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals",
                                        "Exchange a squad of players featuring national teams Rapha\u00ebl Varane scored against",
                                        "sbc_inner_badge_international_goals",
                                        70000,
                                        new RewardItem("special", 1),
                                        "4-3-1-2",
                                        requirements,
                                        Difficulty.expert));
        
        // All⋆Star Nominee
        requirements = new ArrayList<SbcCondition>();
        // With "players" exactly 1, this challenge takes a single CB card of this card color
        // rather than a full squad.
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "CB", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // This challenge and the two after it pass an SbcFilter as the reward where the others
        // pass a RewardItem.
        challenges.add(new SbcChallenge("All\u22c6Star Nominee",
                                        "Exchange an All\u22c6Star Nominee CB card to earn 50,000 coins and another All\u22c6Star Nominee card",
                                        "all_star_nominee_small",
                                        50000,
                                        new SbcFilter("all_star_nominee", true),
                                        "3-4-3",
                                        requirements,
                                        Difficulty.expert));
        
        // FUT 13 Hybrid
        requirements = new ArrayList<SbcCondition>();
        // "player_rating_exact" is a separate condition key from "player_rating". Here the value
        // 76 applies to at least 10 players.
        requirements.add(new SbcCondition("player_rating_exact", "min", "76", 10));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("silver_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 13 Hybrid",
                                        "Exchange a hybrid squad to celebrate Varane's first FUT card - 76-rated Real Madrid CB",
                                        "sbc_inner_badge_fut_13",
                                        100000,
                                        new SbcFilter("toty_nominee", true),
                                        "3-5-2",
                                        requirements,
                                        Difficulty.expert));
        
        // FUT 19 Hybrid
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 1));
        requirements.add(new SbcCondition("player_rating", "min", "86", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 19 Hybrid",
                                        "Exchange a hybrid squad to celebrate Varane's FUT 19 card - 86-rated Gold CB playing for Real Madrid",
                                        "sbc_inner_badge_fut_19",
                                        100000,
                                        new SbcFilter("headliners", true),
                                        "4-5-1",
                                        requirements,
                                        Difficulty.expert));
        
        // Returns the same list object that the field now holds.
        return challenges;
    }
    
    
}
