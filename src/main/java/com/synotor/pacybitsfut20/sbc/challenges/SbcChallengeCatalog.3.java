package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds the lists of SBC challenges for several club, league and nation groups, each with its own conditions.
public final class SbcChallengeCatalog {

    /**
     * Both fields are shared builders. Each getter points them at new lists instead of clearing
     * them, so a list returned by an earlier call is not changed when another getter runs later on
     * the same instance.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Builds four challenges. The only rule tying conditions together is that the counts per club
     * or nation must fit inside the exactly-11 player condition.
     */
    public final List<SbcChallenge> getMascheranoChallenges() {
        challenges = new ArrayList<>();

        // A new requirements list is started before every challenge, so no two SbcChallenge
        // objects are ever given the same list object. Appending to the old list here would add
        // these conditions to the previous challenge as well.
        requirements = new ArrayList<>();
        // With 9 players required from club 241 and exactly 11 players in total, at most 2 places
        // are left for other clubs.
        requirements.add(new SbcCondition("certain_club", "min", "241", 9));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona's 2nd Treble", "Mascherano helped Barça become the first club to win the treble twice. Exchange a squad of Barça players.", "sbc_inner_badge_treble", 30000, new RewardItem("81+", 2), "4-3-3 (5)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Two clubs with at least 5 players each take 10 of the 11 places, which leaves one free
        // slot.
        requirements.add(new SbcCondition("certain_club", "min", "73", 5));
        requirements.add(new SbcCondition("certain_club", "min", "483", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2 Assists", "Exchange a squad featuring teams Mascherano assisted against in that season to earn 20,000 coins and 2 Gold Elite Packs", "sbc_inner_badge_player_running", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Asking for 3 centre-backs and 3 players rated 86 or higher, with no players condition,
        // means this challenge only sets these two counts. The same 3 cards can satisfy both.
        requirements.add(new SbcCondition("position", "min", "CB", 3));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        challenges.add(new SbcChallenge("Centre-Back", "Despite being a natural CDM, he played most of season as a centre-back in pair with Pique. Exchange 3 high-rated defenders.", "sbc_inner_badge_cb", 40000, new RewardItem("tokens", 8), "3-4-1-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Mascherano,142754", 1));
        // Together, 6 players from nation 52 and 5 from nation 55 fill all 11 places. The required
        // player therefore has to be counted within one of these nation totals, or the squad
        // cannot be completed.
        requirements.add(new SbcCondition("certain_nation", "min", "52", 6));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Copa América 2015 Runner-Up", "Mascherano also reached Copa América final with Argentina where they lost on penalties to Chile.", "sbc_inner_badge_copa_america_2015", 30000, new RewardItem("totw", 1), "4-4-2", requirements, Difficulty.medium));


        return challenges;
    }


    /**
     * Builds four challenges. The nation challenge leaves 2 free places, and the club challenges
     * add per-club minimums inside the 11 players.
     */
    public final List<SbcChallenge> getOsimhenChallenges() {
        challenges = new ArrayList<>();

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "175", 4));
        requirements.add(new SbcCondition("certain_club", "min", "670", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Early Clubs", "Exchange a squad of Vorsfelde and Charleroi players to earn 30,000 coins and a Gold Elite Pack", "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "65", 5));
        // Every one of the 11 players must come from league 16, so the 5 players from club 65 have
        // to be part of that league count.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("LOSC Lille", "Exchange a squad of players from Osimhen's current club to earn 20,000 coins and 3 Tokens", "club_large_65", 20000, new RewardItem("tokens", 3), "4-5-1", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Three clubs with at least 2 players each take 6 places, leaving 5 open.
        requirements.add(new SbcCondition("certain_club", "min", "1530", 2));
        requirements.add(new SbcCondition("certain_club", "min", "74", 2));
        requirements.add(new SbcCondition("certain_club", "min", "76", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("September Goals", "Exchange players from clubs that Osimneh scored and assisted against in September to earn 20,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 20000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "min", "133", 9));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nigeria", "Exchange a squad of Nigeria players to earn 10,000 coins and a Premium Player Pick", "nation_large_133", 10000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.medium));


        return challenges;
    }


    /**
     * Builds four challenges. The two single-club challenges also require the whole squad from
     * that club's league.
     */
    public final List<SbcChallenge> getNantesChallenges() {
        challenges = new ArrayList<>();

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "71", 4));
        // The whole squad must come from league 16, and the 4 players from club 71 fall within
        // that count.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Nantes", "Exchange a squad of Nantes players to earn 20,000 coins and a Gold Elite Pack", "club_large_71", 20000, new RewardItem("gold_elite", 1), "4-1-2-1-2", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "34", 6));
        // All 11 players come from league 19, and the 6 players from club 34 are among them.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Erle", "Exchange a squad of Erle players to earn 20,000 coins and 3 Tokens", "club_large_34", 20000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Clubs 169 and 112172 take 5 players each, 10 in all, which leaves one free place.
        requirements.add(new SbcCondition("certain_club", "min", "169", 5));
        requirements.add(new SbcCondition("certain_club", "min", "112172", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("September Goals", "Exchange a squad of players featuring clubs that POTM scored against in September to earn 40,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 40000, new RewardItem("gold_elite", 1), "4-3-3 (3)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Ten players from nation 129 leave one place open for any nation.
        requirements.add(new SbcCondition("certain_nation", "min", "129", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Morocco", "Exchange a squad of Morocco players to earn 10,000 coins and a Premium Player Pick", "nation_large_129", 10000, new RewardItem("pp_good", 1), "4-1-4-1", requirements, Difficulty.medium));


        return challenges;
    }


    /**
     * Builds five challenges. Several use exactly counts that add up to 11, so those counts cannot
     * be changed one at a time.
     */
    public final List<SbcChallenge> getLeagueAndCupChallenges() {
        challenges = new ArrayList<>();

        requirements = new ArrayList<>();
        // This condition alone fixes all 11 places to league 19. The two rating conditions then
        // restrict who can be picked from that league.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "85", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("8 German League Titles", "Exchange a squad of high-rated German League players to earn 30,000 coins and a Gold Elite pack", "league_large_19", 30000, new RewardItem("gold_elite", 1), "4-2-4", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Both counts are exactly, and 6 + 5 = 11, so the squad may contain no club other than 21
        // and 22.
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UCL Final 2013", "Exchange a squad of Neuherberg and Tremonia players to earn 20,000 coins and 3 Tokens", "sbc_inner_badge_ucl", 20000, new RewardItem("tokens", 3), "4-3-3 (4)", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // The nation counts are exactly and add up to 6 + 5 = 11, so this required player must
        // also belong to nation 21 or nation 52.
        requirements.add(new SbcCondition("certain_player", "exactly", "Götze,192318", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("World Cup 2014", "Exchange a squad of German and Argentine players to earn 40,000 coins and an 81+ Pack", "sbc_inner_badge_wc_2014", 40000, new RewardItem("81+", 1), "4-4-1-1", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Exactly 6 players from club 11 and exactly 5 from club 1799 make up the whole squad.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "1799", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FA Cup 2016", "Exchange a squad of Manchester R and Palace RB players to earn 10,000 coins and a Standard Pick", "sbc_inner_badge_fa_cup", 10000, new RewardItem("pp_bad", 1), "4-3-3 (4)", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Because the league count is exactly 11, this required player must also be a league 39
        // player.
        requirements.add(new SbcCondition("certain_player", "exactly", "Schweinsteiger,121944", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "39", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("MLS All-Star", "Exchange a squad of MLS players to earn 30,000 coins and a TOTW Pack", "league_large_39", 30000, new RewardItem("totw", 1), "4-4-2 (2)", requirements, Difficulty.medium));


        return challenges;
    }


    /**
     * Builds five challenges. The club and nation ids are given as strings in the third argument
     * and must match the ids used elsewhere by SbcCondition.
     */
    public final List<SbcChallenge> getEnglishChallenges() {
        challenges = new ArrayList<>();

        requirements = new ArrayList<>();
        // Every player must come from league 13. Whether the one player rated 88 or higher also
        // counts toward the four rated 85 or higher depends on how SbcCondition is evaluated, not
        // on this list.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 1));
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("English League", "Exchange a squad of high-rated English League players to earn 35,000 coins and 7 Tokens", "league_large_13", 35000, new RewardItem("tokens", 7), "4-2-3-1 (2)", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // Club 1 must supply exactly all 11 players, so the required player has to be from that
        // club too.
        requirements.add(new SbcCondition("certain_player", "exactly", "Aubameyang,188567", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("London R", "Exchange a squad of players featuring Auba's current club to earn 20,000 coins and an Elite Pick", "club_large_1", 20000, new RewardItem("pp_best", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // The four club counts are 3 + 3 + 2 + 3 = 11, which fills the whole squad. Raising any
        // one of them makes the challenge impossible unless another is lowered.
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1795", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "2", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("September Goals", "Exchange a squad of players featuring clubs that Aubameyang scored against in September to earn 30,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 30000, new RewardItem("gold_elite", 1), "4-3-3 (3)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Only 3 players from nation 115 are required, which leaves 8 places open for any nation.
        requirements.add(new SbcCondition("certain_nation", "min", "115", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Gabon", "Exchange a squad based around Aubameyang's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_115", 30000, new RewardItem("81+", 2), "3-4-1-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // At least 4 leagues and at least 5 nations, matching the "4L5N" in the description. These
        // conditions take no club, league or nation id.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("totw", 1), "4-3-2-1", requirements, Difficulty.hard));


        return challenges;
    }

}
