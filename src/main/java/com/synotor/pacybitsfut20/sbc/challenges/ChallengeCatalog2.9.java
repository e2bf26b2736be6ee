package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import java.util.ArrayList;
import java.util.List;

// Builds SBC challenges together with the requirement conditions of each one.
public final class ChallengeCatalog2 {

    /**
     * Scratch fields. buildChallenges4 replaces both at its start, so nothing is carried over from
     * an earlier call.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // ------------Brazil---------------------------------
    public final List<SbcChallenge> buildChallenges4()
    {
        // A fresh list per call means a list returned earlier is never changed by a later call.
        // Each call builds a new set of challenge objects.
        challenges = new ArrayList<>();
        // Each SbcCondition takes a kind, a comparison ("exactly" or "min"), a target (an id
        // string, or empty for whole-squad totals) and a count or threshold.
        requirements = new ArrayList<>();
        // With players exactly 11, this count of 11 means every player in the squad must match the
        // target.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The arguments are name, description, badge image key, coin reward, item reward,
        // formation, conditions and difficulty. The badge key carries the same id as the nation
        // condition above.
        challenges.add(new SbcChallenge("Brazil", "Neymar earned over 100 international caps and represented Brazil at 9 major tournaments, winning 3 of them","nation_large_54",40000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        // A new list is made before each challenge, so adding conditions never touches a list
        // already handed to an earlier SbcChallenge.
        requirements = new ArrayList<>();
        // A certain_player target is a display name, a comma, then the numeric player id. Here the
        // name itself contains parentheses.
        requirements.add(new SbcCondition("certain_player", "exactly", "Felipe Anderson,201995", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Danilo (from Piemonte C.),199304", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Alex Sandro,191043", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Rodrygo,243812", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Santos Academy", "In 2003, Neymar joined Santos FC youth academy, famous for producing a lot of world class players","club_large_1053",30000, new RewardItem("gold_elite", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid", "Aged 14, Neymar travelled to Spain to join the Real Madrid youth team. Who knows what would happen if this transfer didn't fall through...","club_large_243",40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The two club minimums of 5 add up to 10, which leaves one of the 11 slots free.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "19", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("English League Offers", "After Campeonato Paulista success in 2010, Santos received solid offers from PL teams East London RB and Chelsea B","league_large_13",35000, new RewardItem("ucl", 1), "4-3-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Giroud,178509", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "James Rodríguez,198710", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Neymar,190871", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Puskás Award", "In addition to Copa Libertadores triumph in 2011, Neymar received Puskás Award for his solo goal against Flamengo","sbc_inner_badge_puskas",25000, new RewardItem("special+", 1), "3-4-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // These exact nation counts are 2+2+2+2+2+1 = 11, which fills the squad. Raising one count
        // means lowering another, because a total over 11 cannot be met.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "58", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("South America's Best Player", "Neymar's spectacular performance in 2012 (43 goals in 47 games) led to this deserved award","sbc_inner_badge_south_america",35000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Alexis Sánchez,184941", 1));
        // One named player plus 10 from this club makes 11, so no slot is left open.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 10));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "On 25 May 2013, Neymar announced that he would sign a 5-year contract with Barcelona after Confederations Cup","club_large_241",60000, new RewardItem("special", 1), "4-3-3 (5)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The exact club counts are 2+3+3+3 = 11, so the squad is made up entirely of these four
        // clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "448", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Treble With Barcelona", "Barça's attacking trio, MSN, absolutely dominated 2014/15 season scoring 122 goals, a new record in Spanish football history","sbc_inner_badge_treble",50000, new RewardItem("totw", 1), "3-4-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Di Maria,183898", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Draxler,202166", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Cavani,179813", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Sergi Roberto,199564", 1));
        // Four named players plus at least 6 from this club is 10 of the 11 slots.
        requirements.add(new SbcCondition("certain_club", "min", "73", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2016/17 Champions League Miracle", "Neymar was the protagonist of the unbelievable 6–1 comeback against PSG, biggest in UCL history","sbc_inner_badge_ucl",50000, new RewardItem("pp_best", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PSG", "In 2017, PSG activated Neymar's release clause (€222 million), making him the most expensive player in history","club_large_73",30000, new RewardItem("tokens", 8), "4-1-2-1-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // The counts are 1+7+3 = 11. The nations condition of exactly 11 also requires all eleven
        // players to be of different nations.
        requirements.add(new SbcCondition("certain_player", "exactly", "Lo Celso,226226", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 7));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 3));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Domestic Treble", "Neymar finished his debut 2017/18 season with 28 goals in 30 games, winning Ligue 1, Coupe de France and Coupe de la Ligue","sbc_inner_badge_ligue_1",40000, new RewardItem("pp_special_78_82", 1), "4-1-4-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Both minimums of 5 together take 10 slots.
        requirements.add(new SbcCondition("certain_nation", "min", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013 Confederations Cup", "Neymar's impact in Brazil's triumph on home soil saw him receive the Golden Ball for player of the tournament","sbc_inner_badge_confederations_cup_2013",30000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Meyer,212150", 1));
        // One named player plus 5 and 5 by nation is 11, so all slots are tied to a condition.
        requirements.add(new SbcCondition("certain_nation", "min", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "21", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2016 Summer Olympics", "Neymar scored the winning penalty against Germany at the Maracanã in Rio to bring Brazil its first Olympic gold medal","sbc_inner_badge_rio_olympics",40000, new RewardItem("gold_elite", 2), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Ibrahimović,41236", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Lacazette,193301", 1));
        // For player_rating, the target is the rating threshold (86) and the count is how many
        // players must reach it (5).
        requirements.add(new SbcCondition("certain_league", "min", "16", 4));
        requirements.add(new SbcCondition("player_rating", "min", "86", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017/18 Ligue 1 Player of the Year", "For his huge impact in PSG's domestic success, Neymar received UNFP Ligue 1 POTY award in his first season in France","sbc_inner_badge_ligue_1_young_poty",60000, new RewardItem("special+", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // This is a one-card exchange: one player who is both from this nation and an icon. A
        // formation is still passed even though only one slot is filled.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The description states 100,000 coins, the same as the coin value here. Change them
        // together.
        challenges.add(new SbcChallenge("Future Icon", "Exchange an Icon from Brazil to earn 100,000 coins and an Elite Player Pick","legend_small",100000, new RewardItem("pp_best", 1), "4-3-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The club and nation minimums total 1+2+1+2+3+2 = 11, so every slot is tied to one of
        // them.
        requirements.add(new SbcCondition("certain_club", "min", "1853", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1860", 2));
        requirements.add(new SbcCondition("certain_club", "min", "62", 1));
        requirements.add(new SbcCondition("certain_club", "min", "74", 2));
        requirements.add(new SbcCondition("certain_club", "min", "245", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "95", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        // A count of 0 with "exactly" excludes icon cards. Chemistry uses "exactly" 100 rather
        // than a minimum.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Neymar debuted against in various competitions","sbc_inner_badge_debuts",50000, new RewardItem("pp_totw", 1), "4-1-2-1-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The exact nation counts are 3+2+3+1+2 = 11, so the squad contains exactly these five
        // nations. The nations minimum of 5 is then always met, and any higher value could never
        // be met.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Neymar scored against","sbc_inner_badge_international_goals",45000, new RewardItem("special", 1), "3-5-2", requirements, Difficulty.expert));

        // ----------All Star Nominee---------------------------------
        requirements = new ArrayList<>();
        // For card_color, the target is the card type name, not a numeric id.
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "LW", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // This challenge rewards an SbcFilter rather than a RewardItem. The 50,000 coins in the
        // description matches the coin value.
        challenges.add(new SbcChallenge("All⋆Star Nominee", "Exchange an All⋆Star Nominee card to earn 50,000 coins and another All⋆Star Nominee card","all_star_nominee_small",50000, new SbcFilter("all_star_nominee", true), "3-4-3", requirements, Difficulty.expert));

        // ----------Neymar 20 Hybrid---------------------------------
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "73", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 1));
        // "6L7N" in the description stands for these leagues minimum of 6 and nations minimum of
        // 7. Keep the text and the conditions in step.
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neymar 20 Hybrid", "Build a 6L7N hybrid squad to celebrate Neymar's most recent FUT card - 92-rated PSG winger","sbc_inner_badge_fut_20",100000, new RewardItem("pp_special_84_86", 1), "5-4-1", requirements, Difficulty.expert));

        // ----------Neymar 12 Hybrid---------------------------------
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("player_rating", "min", "84", 4));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 1));
        requirements.add(new SbcCondition("position", "min", "CF", 1));
        // These two minimums of 6 are what the description's "6L6N" names.
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neymar 12 Hybrid", "Build a 6L6N hybrid squad to celebrate Neymar's first FUT card - 84-rated CF","sbc_inner_badge_fut_12",100000, new RewardItem("special+", 1), "4-2-3-1 (2)", requirements, Difficulty.expert));

        return challenges;
    }
}
