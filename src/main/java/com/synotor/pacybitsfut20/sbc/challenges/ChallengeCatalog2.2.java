package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds a list of SBC challenges, each with its conditions, reward and difficulty.
public final class ChallengeCatalog2 {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Builds the catalog from scratch on each call and returns a new list. Every challenge
     * requires exactly 11 players, except "UCL Correa", which requires 1.
     */
    public final List<SbcChallenge> createChallenges() {

        // Resetting both fields here means a second call does not append to the challenges or
        // conditions left over from the first call.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // San Lorenzo
        requirements.add(new SbcCondition("certain_club", "min", "1013", 6));
        // With 6 players from this club and all 11 from this league, the club's players also count
        // toward the league total.
        requirements.add(new SbcCondition("certain_league", "exactly", "353", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("San Lorenzo", "Correa joined San Lorenzo's youth setup in 2007, aged 12. He went on to stay with the club for 7 years", "club_large_1013", 20000, new RewardItem("tokens", 4), "4-3-3", requirements, Difficulty.easy));
        // Starts a fresh list after each add so every challenge is handed its own list object.
        // Reusing one list would let the next block's add calls reach a list that an earlier
        // challenge already holds.
        requirements = new ArrayList<>();

        // Argentine Primera División
        requirements.add(new SbcCondition("certain_league", "exactly", "353", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013 Argentine Primera División", "Correa scored his first professional goal in 2013, netting the last goal of a 3–0 home win against Boca Juniors", "league_large_353", 30000, new RewardItem("totw", 1), "4-4-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // 2014 Copa Libertadores
        requirements.add(new SbcCondition("certain_nation", "min", "52", 2));
        // The five nation minimums add up to 2+3+2+2+2 = 11, which fills the whole squad. Raising
        // any one of them means lowering another, or no squad can meet every minimum while
        // "players" stays at 11.
        requirements.add(new SbcCondition("certain_nation", "min", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "56", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "83", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2014 Copa Libertadores", "Correa helped San Lorenzo defeat Nacional 2–1 on aggregate to win their first title", "sbc_inner_badge_libertadores", 50000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Atlético Madrid
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 10));
        // The club counts add up to 10+1 = 11, so every slot is taken by one of these two clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "472", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Atlético Madrid", "Correa made his Atleti debut when he replaced Óliver Torres in a 1–0 home league match win against UD Las Palmas", "club_large_240", 20000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // 2015/16 UCL Runner-Up
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        // The club counts add up to 5+6 = 11, so every slot is taken by one of these two clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        // Unlike most challenges here, chemistry only needs to reach 95 rather than be exactly
        // 100.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2015/16 UCL Runner-Up", "Correa helped Atlético Madrid reach the UCL Final, but lost to Real Madrid on penalties after a hard-fought 1-1 match", "sbc_inner_badge_ucl", 35000, new RewardItem("tokens", 6), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // 2017/18 Europa League
        requirements.add(new SbcCondition("certain_club", "exactly", "219", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        // The four exact club counts add up to 3+2+3+3 = 11, matching the squad size. Changing one
        // of them without adjusting another leaves the squad unbuildable.
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017/18 Europa League", "Ángel played a crucial role in Atlético Madrid defeating Marseille to win their third Europa League title", "sbc_inner_badge_europa_league", 50000, new RewardItem("totw", 2), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Argentina
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Argentina", "Correa made a total of 12 national appearances and scored 2 goals", "nation_large_52", 50000, new RewardItem("tokens", 7), "4-2-3-1 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // 2015 S. American U-20 Championship
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        // The nation counts add up to 3+3+3+2 = 11, matching the squad size.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2015 S. American U-20 Championship", "Correa scored the 2nd goal in the Final against Uruguay", "sbc_inner_badge_south_american_u20", 30000, new RewardItem("gold_elite", 1), "4-3-3", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        // Competition Debuts
        requirements.add(new SbcCondition("certain_club", "min", "114144", 3));
        requirements.add(new SbcCondition("certain_club", "min", "234", 2));
        requirements.add(new SbcCondition("certain_club", "min", "819", 2));
        // The club minimums plus the nation minimum on the next line add up to 3+2+2+2+2 = 11.
        // This only works if no player is counted toward both a club and the nation.
        requirements.add(new SbcCondition("certain_club", "min", "462", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "83", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and a nation Correa debuted against in various competitions", "sbc_inner_badge_debuts", 30000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Correa's Goals
        requirements.add(new SbcCondition("certain_club", "exactly", "100765", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "480", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "467", 3));
        // The club counts add up to 3+2+3+3 = 11, matching the squad size.
        requirements.add(new SbcCondition("certain_club", "exactly", "114149", 3));
        requirements.add(new SbcCondition("nations", "min", "", 9));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Correa's Goals", "Exchange a squad of players featuring some teams Ángel scored against", "sbc_inner_badge_goal", 20000, new RewardItem("special", 1), "4-2-4", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // UCL Correa
        requirements.add(new SbcCondition("certain_player", "exactly", "Correa,214997", 1));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 1));
        // This is a one-card exchange: the squad must be exactly this single card, with no rating
        // or chemistry condition. A formation is still passed to the constructor.
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("UCL Correa", "Exchange Correa's UCL card to earn 50,000 coins and a NEW 78-83 Player Pick", "ucl_rare_small", 50000, new RewardItem("pp_new_78_83", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // FUT 16 Hybrid
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        // Unlike the other conditions, the number is carried in the value string and the last
        // argument is the player count. Here that means at least 7 players matching "76".
        requirements.add(new SbcCondition("player_rating_exact", "min", "76", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 16 Hybrid", "Exchange a hybrid squad to celebrate Correa's FUT 16 card - 76-rated Gold ST playing for Atlético Madrid", "sbc_inner_badge_fut_16", 100000, new RewardItem("pp_best", 1), "4-5-1 (2)", requirements, Difficulty.expert));

        // The final challenge needs no list reset after it, because the next call resets both
        // lists at the top.
        return challenges;
    }
}
