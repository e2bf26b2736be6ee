package com.synotor.pacybitsfut20.sbc.challenges;

import static com.synotor.pacybitsfut20.Difficulty.easy;
import static com.synotor.pacybitsfut20.Difficulty.expert;
import static com.synotor.pacybitsfut20.Difficulty.hard;
import static com.synotor.pacybitsfut20.Difficulty.medium;

import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed set of challenges for this catalog. Each challenge is a title, a description, a
 * badge name, a coin amount, a reward, a formation, its list of conditions and a difficulty.
 */
public final class ChallengeCatalog2 {

    /**
     * Both fields are replaced at the start of every buildChallenges call, so they only hold state
     * while one build is running.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Each call returns a new list with the same challenges in the same order, rather than adding
     * copies to an earlier result.
     */
    public final List<SbcChallenge> buildChallenges() {

        // Fresh lists here keep a second call from adding onto the list handed back by the first
        // call.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // A one-card exchange. The value string holds a name and an id separated by a comma, and
        // the count is 1.
        requirements.add(new SbcCondition("certain_player", "exactly", "Torres,16", 1));
        // With exactly 1 player, the formation passed below is never filled beyond that single
        // card.
        requirements.add(new SbcCondition("players", "exactly", "", 1));

        challenges.add(new SbcChallenge("Fernando Torres", "Exchange a Torres\' PB Icon card to earn 100,000 coins and 2 Rainbow Lite packs", "synotor_legend_small", 100000, new RewardItem("rainbow_lite", 2), "4-2-4", requirements, expert));

        // A new list is assigned instead of clearing the old one, so the list already passed to
        // the previous challenge is never modified afterwards. Every block below follows this
        // rule.
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Atlético Madrid", "While playing for \'Rayo 13\' team, Torres impressed Atlético scouts and joined the club\'s youth system at age 11", "club_large_240", 30000, new RewardItem("pp_good", 1), "4-4-2", requirements, medium));

        requirements = new ArrayList<>();

        // The exact nation counts add up to 11 (3+1+2+2+3), which matches the exactly-11 players
        // rule, so every slot belongs to one of these nations. If one count is raised without
        // lowering another, the challenge can no longer be met.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "43", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Early National Success", "Fernando won Euro U-16 and U-19, and became the top goalscorer in both of them", "sbc_inner_badge_cup", 40000, new RewardItem("special_silver", 1), "4-2-3-1", requirements, expert));

        requirements = new ArrayList<>();

        // The league counts add up to 11 (5+6), so the whole squad comes from these two leagues.
        requirements.add(new SbcCondition("certain_league", "exactly", "54", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 6));
        requirements.add(new SbcCondition("card_types", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("LaLiga Promotion", "Torres\' 6 goals helped Atlético earn promotion to LaLiga", "sbc_inner_badge_loyal_legends", 25000, new RewardItem("totw", 2), "4-4-1-1", requirements, hard));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Spain", "Torres made his debut for the senior Spain National Team in 2003, and has since played 110 games and scored 38 goals", "nation_large_45", 30000, new RewardItem("81+", 2), "3-4-3", requirements, easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Liverpool R", "He joined the Reds in 2007, and became one of the greatest Liverpool R players of all time", "club_large_9", 40000, new RewardItem("rainbow_lite", 1), "4-3-3 (2)", requirements, hard));

        requirements = new ArrayList<>();

        // Two named players are each required exactly once, and the league condition uses "min".
        // That leaves the other slots open to any league as long as at least 6 come from this one.
        requirements.add(new SbcCondition("certain_player", "exactly", "Walker,188377", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Kompany,139720", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // This challenge passes an SbcFilter in the reward position instead of a RewardItem.
        challenges.add(new SbcChallenge("PFA TOTY \'08,\'09", "For his huge impact in Liverpool R\'s success, Fernando was included in two PFA Teams of The Year", "sbc_inner_badge_pfa", 20000, new SbcFilter("gold_special", -1, 13, -1, -1, true),  "4-3-3 (2)", requirements, medium));

        requirements = new ArrayList<>();

        // The nation counts add up to 11 (6+5). Chemistry here only needs to be at least 95, not
        // exactly 100.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2008 EURO Champions", "Torres scored the winner and was named MOTM in the final against Germany", "sbc_inner_badge_euro_2008", 10000, new RewardItem("gold_elite", 1), "4-3-3 (2)", requirements, easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_player", "exactly", "Casillas,5479", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Ramos,155862", 1));
        // The rating sits in the value string and the last argument is the number of players,
        // following the same layout as the nation and club conditions.
        requirements.add(new SbcCondition("player_rating", "min", "92", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("FIFPro World XI \'08, \'09", "Torres was a part of the FIFPro World XI for his amazing perfomance two years in a row", "sbc_inner_badge_fifpro_world_xi", 40000, new RewardItem("pp_best", 1) , "3-4-3", requirements, hard));

        requirements = new ArrayList<>();

        // The nation counts add up to 11 (3+3+3+2). The special card, icon and league conditions
        // then have to be met by these same players.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2010 World Cup RTTF", "He was included in Del Bosque\'s squad for 2010 World Cup, where Spain narrowly won the final against Netherlands", "sbc_inner_badge_world_cup_2010", 40000, new RewardItem("special", 1), "4-2-2-2", requirements, expert));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Chelsea B", "In 2011, Torres signed for the Blues. He marked 110 appearances there", "club_large_5", 40000, new RewardItem("totw", 2), "4-3-3", requirements, hard));

        requirements = new ArrayList<>();

        // The club counts add up to 11 (3+3+3+2), so the squad is made entirely of players from
        // these four clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "48", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2011/12 Champions League", "He helped his new club win the Champions League title. Exchange players from teams Chelsea B faced in the tournament", "sbc_inner_badge_ucl", 30000, new RewardItem("tokens", 5), "4-5-1", requirements, easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "25", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("EURO 2012 Group C", "Fernando has won the Golden Boot and helped his team win the EURO 2012 title", "sbc_inner_badge_euro_2012", 30000, new RewardItem("special+", 1), "4-4-2", requirements, expert));

        requirements = new ArrayList<>();

        // The club counts add up to 11 (6+5). Together with nations exactly 11 below, all eleven
        // players must come from different nations.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 5));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2012/13 Europa League", "In his second season for Chelsea B, Fernando won Europa League and became the first player to score in 7 different competitions in one season", "sbc_inner_badge_europa_league", 35000, new RewardItem("tokens", 5), "4-4-2", requirements, medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "47", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Milan", "Torres joined Milan on a two-year loan, where he’s only played 10 matches", "club_large_47", 30000, new RewardItem("ucl", 2), "4-4-1-1 (2)", requirements, medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        // The card colour is given as a name in the value string, and at least one card of it is
        // required.
        requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Back to the Roots", "After 8 years, Torres returned to his first club, winning Europa League and finishing 2nd in UCL", "club_large_240", 40000, new RewardItem("special+", 1), "4-3-3", requirements, hard));

        requirements = new ArrayList<>();

        // This is a minimum of 7 from one league, so the other 4 slots are open to any league.
        requirements.add(new SbcCondition("certain_league", "min", "349", 7));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("El Niño’s Retirement", "Fernando joined Sagan Tosu, where he played for two seasons and finished his incredible career", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", requirements, easy));

        requirements = new ArrayList<>();

        // Every condition here is a minimum. The club minimums add up to 9 (2+3+2+2), so at most 2
        // slots are left over. Because each player also counts toward a nation, the nation
        // minimums can overlap the club ones.
        requirements.add(new SbcCondition("certain_nation", "min", "49", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 2));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("certain_club", "min", "241", 2));
        requirements.add(new SbcCondition("certain_club", "min", "65", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Debuts", "Exchange a squad of players from clubs and nations Torres debuted against in various competitions", "sbc_inner_badge_debuts", 40000, new RewardItem("tokens", 10), "4-2-4", requirements, expert));

        requirements = new ArrayList<>();

        // The nation counts add up to 11 (2+1+2+3+3), so the squad is fully split among these five
        // nations.
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "7", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The reward here is an SbcFilter built with a name and a flag, unlike the six-argument
        // filter used earlier.
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Fernando Torres scored against", "sbc_inner_badge_international_goals", 45000, new SbcFilter("future_stars",true), "3-5-2", requirements, expert));

        requirements = new ArrayList<>();

        // No club, league or nation is fixed. Only the counts of distinct card types, leagues and
        // nations are constrained, along with the exclusion of icon cards.
        requirements.add(new SbcCondition("card_types", "min", "", 8));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Hybrid", "Exchange a 6L8N hybrid squad", "sbc_inner_badge_hybrid_leagues", 100000, new RewardItem("pp_best", 1), "4-3-1-2", requirements, expert));

        // This returns the field itself. A later call assigns a new list before adding anything,
        // so a list returned earlier is not changed by it.
        return challenges;
    }
}
