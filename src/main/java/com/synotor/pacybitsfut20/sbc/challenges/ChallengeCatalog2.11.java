package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

public final class ChallengeCatalog2 {

    private List<SbcChallenge>  challenges       = new ArrayList();
    private List<SbcCondition>  requirements = new ArrayList();

    // Builds the career-themed SBC challenges, each with its squad requirements and reward.
    public final List<SbcChallenge> buildOxladeChamberlainChallenges() {
        // Both fields are replaced rather than cleared, so the list returned last time stays as it
        // was.
        challenges  = (List)(new ArrayList());
        requirements = (List)(new ArrayList());
        // Exactly 10 from one club against exactly 11 players leaves one slot for any other club.
        requirements.add(new SbcCondition("certain_club", "exactly", "17", 10));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Southampton RW", "Ox made first-team debut for the Saints at the age of 16, club's second youngest appearance ever", "club_large_17", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 6), "4-1-2-1-2", requirements, Difficulty.medium));
        // A new list is needed before each challenge, so conditions added for the next one never
        // land in a list already passed to an earlier challenge.
        requirements = (List)(new ArrayList());
        requirements.add(new SbcCondition("certain_player", "exactly", "Lallana,180819", 1));
        // League minimums add up to 4+2+2+2 = 10, leaving room for the required player, who makes
        // the 11th if he falls outside these leagues.
        requirements.add(new SbcCondition("certain_league", "min", "13", 4));
        requirements.add(new SbcCondition("certain_league", "min", "14", 2));
        requirements.add(new SbcCondition("certain_league", "min", "60", 2));
        requirements.add(new SbcCondition("certain_league", "min", "61", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PFA Team of the Year", "Ox and his teammate Lallana were recognized for their role in Southampton RW's promotion", "sbc_inner_badge_pfa", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("special", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // Exactly 11 from one club fills the whole squad, so the rating and chemistry limits apply
        // to a single-club team.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("The Gunner", "Ox completed his dream move to London R in 2011 and scored twice in his first 3 matches", "club_large_1", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // A certain_player parameter holds a name and an id separated by a comma, unlike the bare
        // ids used by club and nation conditions.
        requirements.add(new SbcCondition("certain_player", "exactly", "Oxlade-Chamberlain,198784", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1", 3));
        requirements.add(new SbcCondition("certain_club", "min", "280", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("First UCL Goal", "He became the youngest Englishman to score in the Champions League with a goal against Olympiacos", "sbc_inner_badge_puskas", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-2-4", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        requirements.add(new SbcCondition("certain_club", "min", "1", 3));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("certain_club", "min", "5", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("3 FA Cups", "Ox won 3 FA Cups in 4 years with London R, scoring or assisting 9 goals", "sbc_inner_badge_fa_cup", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("81+", 1), "3-5-2", requirements, Difficulty.easy));
        requirements = (List)(new ArrayList());
        requirements.add(new SbcCondition("certain_nation", "min", "14", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England", "He played his first match for the senior team in a friendly against Norway", "nation_large_14", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("ucl", 2), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // The exact nation counts add up to 3+3+3+2 = 11, the full squad, so no slot is left for
        // any other nation. Changing one count without another makes the challenge impossible to
        // complete.
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "49", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("EURO 2012", "Ox earned a surprise callup to EURO 2012, becoming the 2nd youngest player to feature for England", "sbc_inner_badge_euro_2012", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Liverpool R", "In 2017, he joined London R's English League rivals Liverpool R on a 5-year contract", "club_large_9", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("pp_good", 1), "4-3-3", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Exact club counts add up to 2+3+3+3 = 11, so every player must come from these four
        // clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Road To UCL Finals", "Ox won the the Champions League title in 2019, and silver medals in 2018 with the Reds", "sbc_inner_badge_ucl", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 5), "4-2-3-1", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Club minimums add up to 7 and nation minimums to 4, so both can hold at once only if
        // they overlap little enough to fit 11 players.
        requirements.add(new SbcCondition("certain_club", "min", "280", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1943", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1808", 1));
        requirements.add(new SbcCondition("certain_club", "min", "10", 2));
        requirements.add(new SbcCondition("certain_club", "min", "11", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        // A count of 0 with "exactly" shuts out icon cards entirely.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Ox debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("pp_totw", 1), "4-2-2-2", requirements, Difficulty.expert));
        requirements = (List)(new ArrayList());
        // Exact club counts add up to 2+2+2+2+2+1 = 11, and with nations exactly 11 each of those
        // players must come from a different nation.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "19", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1943", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 1));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description repeats the reward amounts, so 40,000 and 8 tokens must be changed
        // together with the coin value and the RewardItem count.
        challenges.add(new SbcChallenge("Favorite Opponents", "Exchange teams that Ox scored and assisted the most goals against to earn 40,000 coins and 8 Tokens", "sbc_inner_badge_one_man_show", 40000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 8), "4-3-3 (3)", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Exact nation counts add up to 5+5+1 = 11, the full squad, while the squad must still
        // span at least 7 leagues.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "42", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "33", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams Ox scored or assisted against", "sbc_inner_badge_international_goals", 45000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // At least 7 of the 11 players must be silver cards, and the 99 chemistry minimum still
        // applies to them.
        requirements.add(new SbcCondition("silver_cards", "min", "", 7));
        requirements.add(new SbcCondition("certain_club", "min", "1", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 12 Hybrid", "Exchange a hybrid featuring Silver cards and London R players to celebrate Ox's first FUT card", "sbc_inner_badge_fut_12", 100000, new com.synotor.pacybitsfut20.reward.RewardItem("special+", 1), "3-4-3", requirements, Difficulty.expert));
        return challenges;
    }

}
