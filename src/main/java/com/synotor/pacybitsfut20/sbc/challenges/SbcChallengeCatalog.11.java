package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import java.util.ArrayList;
import java.util.List;

// Builds the lists of Messi and Mane challenges, using the challenge, condition, reward and filter types.
public final class SbcChallengeCatalog {

    /**
     * Scratch lists shared by both builder methods. Each method reassigns them before use, so
     * nothing from one call leaks into the next.
     */
    private List<SbcCondition> requirements = new ArrayList<>();
    private List<SbcChallenge> challenges = new ArrayList<>();

    /**
     * Builds the Messi challenge set in display order. Each challenge gets its own condition list,
     * a coin amount, a reward, a formation string and a difficulty.
     */
    public final List<SbcChallenge> getMessiChallenges() {
        // Both fields are replaced at the start of each call, so a list returned by an earlier
        // call is never appended to or cleared by a later one.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // The badge name "nation_large_52" carries the same id as this nation condition, so change
        // them together.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
            "Argentina",
            "Messi is his country's all-time leading internartional goalscorer with 70 goals",
            "nation_large_52",
            50000,
            new RewardItem("tokens", 7),
            "4-2-3-1 (2)",
            requirements,
            Difficulty.hard));
        // A new list is assigned before each challenge instead of clearing the old one, so the
        // list handed to the previous challenge is never touched again here. Every later block
        // does the same.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Barcelona",
                "He has spent his entire professional career with Barcelona, where he has won a club-record 34 trophies",
                "club_large_241",
                30000,
                new RewardItem("special", 1),
                "4-3-3",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        // Eight clubs, each with a minimum of 1, take at least 8 of the 11 slots. The other three
        // are limited only by the rating, chemistry and special-card rules.
        requirements.add(new SbcCondition("certain_club", "min", "481", 1));
        requirements.add(new SbcCondition("certain_club", "min", "240", 1));
        requirements.add(new SbcCondition("certain_club", "min", "243", 1));
        requirements.add(new SbcCondition("certain_club", "min", "461", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1", 1));
        requirements.add(new SbcCondition("certain_club", "min", "32", 1));
        requirements.add(new SbcCondition("certain_club", "min", "245", 1));
        requirements.add(new SbcCondition("certain_club", "min", "47", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Messi's Favorite Opponents",
                "Messi has scored over 600 goals, but he has been especially prolific against these teams",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("totw", 1),
                "4-4-2",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        // Two minimums of 5 cover 10 of the 11 slots, leaving at least one slot open to any club.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "44", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "...And The Least Favorite",
                "Chelsea B and Inter Milan have been the best at containing Messi, 'only' allowing him 3 goals in 14 matches",
                "club_large_5",
                40000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // 6 + 5 = 11, so these two nations fill the whole squad and leave no free slot.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "133", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "2005 FIFA World Youth Championship",
                "Shockingly, he has not won a tournament with the senior national team, but he has two international youth titles",
                "sbc_inner_badge_world_youth_championship_2005",
                20000,
                new RewardItem("tokens", 5),
                "4-3-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // The nation counts add up to 3 + 2 + 6 × 1 = 11, which fills every slot required by the
        // players condition.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "97", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        // With "exactly" and a count of 0, the squad may hold no cards of this colour.
        requirements.add(new SbcCondition("card_color", "exactly", "legend", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "International Goals",
                "Exchange a squad of players featuring national teams Messi scored against",
                "sbc_inner_badge_international_goals",
                20000,
                new RewardItem("special", 1),
                "4-1-4-1",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        // 3 + 4 + 4 = 11 exact club slots, so every player must come from one of these three
        // clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "4 UCL Titles",
                "Messi has won 4 UCL Titles with Barcelona and holds the record for the most hat-tricks in the UCL (8)",
                "sbc_inner_badge_ucl",
                30000,
                new RewardItem("gold_elite", 2),
                "4-2-3-1",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "10 La Liga Titles",
                "Arguably the greatest La Liga player ever, he holds the records for most goals in La Liga (431) and most assists (174)",
                "sbc_inner_badge_league_53",
                75000,
                new RewardItem("special+", 1),
                "4-3-3",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("team_rating", "min", "", 87));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The 20000 matches the 20,000 coins promised in the description text.
        challenges.add(new SbcChallenge(
                "87-Rated Squad",
                "Exchange an 87-rated squad to earn an Elite Player Pick and 20,000 coins",
                "sbc_inner_badge_87_rating",
                20000,
                new RewardItem("pp_best", 1),
                "4-5-1",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        // This is a one-card squad (players exactly 1), so each count of 1 here applies to that
        // single card.
        requirements.add(new SbcCondition("player_rating", "exactly", "90", 1));
        requirements.add(new SbcCondition("special_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The 150000 passed here matches the 150,000 coins named in the description, so change
        // both together. This challenge passes an SbcFilter where the others pass a RewardItem.
        challenges.add(new SbcChallenge(
                "90-Rated Special",
                "Messi has never had a FUT card below 90. Exchange a 90+ Special card to receive a FUTMAS card and 150,000 coins",
                "cards_type_special",
                150000,
                new SbcFilter("futmas", true),
                "4-2-4",
                requirements,
                Difficulty.medium));
        // Challenges are returned in the order they were added above.
        return challenges;
    }

    /**
     * Builds the Mané challenge set the same way as getMessiChallenges. It resets the same shared
     * fields first.
     */
    public final List<SbcChallenge> getManeChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // 2 + 3 + 3 + 3 = 11, so the four clubs fill all eleven slots with no player from
        // elsewhere.
        requirements.add(new SbcCondition("certain_club", "exactly", "68", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "17", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Mané's Clubs",
                "Exchange a squad of players featuring clubs Mané has played for",
                "sbc_inner_badge_clubs",
                25000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // The badge "league_large_13" uses the same id as this league condition.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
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
                Difficulty.hard));
        requirements = new ArrayList<>();
        // The minimums add up to 3 + 4 + 3 = 10, which leaves at least one of the 11 slots free.
        requirements.add(new SbcCondition("certain_club", "min", "1799", 3));
        requirements.add(new SbcCondition("certain_club", "min", "10", 4));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "November Goals",
                "Exchange a squad of players featuring clubs that Mané scored against in November",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("81+", 2),
                "4-3-3 (2)",
                requirements,
                Difficulty.easy));
        requirements = new ArrayList<>();
        // A minimum of 10 from this nation leaves at most one player from elsewhere.
        requirements.add(new SbcCondition("certain_nation", "min", "136", 10));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Senegal",
                "Exchange a squad based around Mané's national team",
                "nation_large_136",
                30000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // 6 + 5 = 11, so the squad is made up only of these two clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "UCL Final 2019",
                "Mané helped win an early penalty for Liverpool R in the 2019 UEFA Champions League Final against North London WB",
                "sbc_inner_badge_one_man_show",
                30000,
                new RewardItem("tokens", 7),
                "4-3-3",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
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
                "4-5-1",
                requirements,
                Difficulty.hard));
        return challenges;
    }
}
