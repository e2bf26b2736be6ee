package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed list of 21 challenges. Each challenge pairs a list of conditions with a text, a
 * badge name, a number, a reward item, a formation and a difficulty.
 */
public final class ChallengeCatalog2 {

    /**
     * Holds the list from the latest call. Each call replaces it rather than clearing it, so a
     * list handed out earlier keeps its contents.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    /**
     * Only a working slot for the challenge being built. It is reassigned before every challenge
     * after the first.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    // Rebuilds the challenge list; each challenge gets its own fresh requirements list.
    public final List<SbcChallenge> getChallenges2() {
        challenges = new ArrayList<>();
        // A new list is started before each challenge's conditions are added, including here and
        // before challenge 2 onward. The list object itself goes into the challenge. Adding to the
        // previous one would put these conditions into a challenge that may still hold that
        // reference.
        requirements = new ArrayList<>();


        // 1
        requirements.add(new SbcCondition("card_color", "exactly", "gold", 11));
        // Challenge 1 sets no "players", chemistry or icon condition. Its only rules are 11 gold
        // cards and exactly 4 from nation 23. The badge name "nation_large_23" uses the same id as
        // the condition's value.
        requirements.add(new SbcCondition("certain_nation", "exactly", "23", 4));
        challenges.add(new SbcChallenge(
                "Golden Team",
                "Puskás played 85 games and scored 84 goals for the iconic Hungarian team that went undefeated for 32 games",
                "nation_large_23",
                30000,
                new RewardItem("tokens", 4),
                "4-1-2-1-2",
                requirements,
                Difficulty.medium));



        // 2
        requirements = new ArrayList<>();
        // The three "exactly" nation counts add up to 5 + 3 + 3 = 11, the full squad. No player
        // can come from any other nation.
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 3));
        // With 11 players, at least 8 distinct leagues leaves at most 3 players sharing a league
        // with someone else.
        requirements.add(new SbcCondition("leagues", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Olympic Champion",
                "Hungary won the Olympic Gold medals in 1952, signaling to the world the arrival of the Mighty Magyars",
                "sbc_inner_badge_olympics",
                40000,
                new RewardItem("double_special", 1),
                "4-4-1-1 (2)",
                requirements,
                Difficulty.expert));


        // 3
        requirements = new ArrayList<>();
        // The nation counts add up to 3 + 2 + 1 + 3 + 2 = 11, so these five nations fill the squad
        // exactly.
        requirements.add(new SbcCondition("certain_nation", "exactly", "12", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "43", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "4", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "C. European Champions",
                "Mighty Magyars won their next tournament as well, and Puskás finished as top scorer with 10 goals",
                "sbc_inner_badge_central_europe_champion",
                40000,
                new RewardItem("special_silver", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.expert));


        // 4
        requirements = new ArrayList<>();
        // The nation counts add up to 3 + 2 + 2 + 2 + 2 = 11, so every player comes from one of
        // these five nations.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "167", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Road to 1954 WC Final",
                "Puskás scored in every game and won the Golden Ball, despite playing with a fracture during the Final loss",
                "sbc_inner_badge_world_cup_1954",
                40000,
                new RewardItem("pp_special_84_86", 1),
                "4-2-2-2",
                requirements,
                Difficulty.expert));



        // 5
        requirements = new ArrayList<>();
        // This challenge uses "min" for both nation and chemistry. It allows 95 to 100 chemistry
        // instead of the exact 100 most others ask for.
        requirements.add(new SbcCondition("certain_nation", "min", "23", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Budapest Honvéd",
                "He played for the Hungarian club for 13 years, winning the league 5 times and even earning a major military rank",
                "sbc_inner_badge_budapest",
                40000,
                new RewardItem("totw", 1),
                "4-5-1",
                requirements,
                Difficulty.hard));


        // 6
        requirements = new ArrayList<>();
        // The count of 11 equals the squad size, so every player must be listed at ST, whatever
        // the 4-3-2-1 formation is.
        requirements.add(new SbcCondition("position", "exactly", "ST", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Top Scorer",
                "In Hungary, Puskás was the top scorer in 4 seasons, and in 1948 he became the top goal scorer in Europe",
                "sbc_inner_badge_goal",
                50000,
                new RewardItem("gold_elite", 3),
                "4-3-2-1",
                requirements,
                Difficulty.medium));



        // 7
        requirements = new ArrayList<>();
        // The club counts add up to 3 + 4 + 4 = 11, so these three clubs fill the squad exactly.
        // The ucl and special conditions below must be met by those same players.
        requirements.add(new SbcCondition("certain_club", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Hungarian Revolution",
                "Puskás left the country after the revolution. Many top clubs tried to sign him, but were not able to due to legal roadblocks",
                "sbc_inner_badge_journey",
                40000,
                new RewardItem("tokens", 7),
                "4-3-3",
                requirements,
                Difficulty.hard));



        // 8
        requirements = new ArrayList<>();
        // A count of 11 from club 243 means the whole squad. The badge "club_large_243" carries
        // the same id.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "New Chapter",
                "Following a 2-year hiatus, Puskás joined Real Madrid aged 31, starting a new chapter in his legendary career",
                "club_large_243",
                40000,
                new RewardItem("pp_good", 1),
                "4-3-3 (2)",
                requirements,
                Difficulty.medium));




        // 9
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // Combined with all 11 from league 53, "nations exactly 11" means no two players share a
        // nation.
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "5 Spanish Titles",
                "He helped Real win 5 La Liga titles in a row, playing 180 games and scoring 156 goals over 8 seasons",
                "sbc_inner_badge_la_liga_trophy",
                40000,
                new RewardItem("special", 1),
                "3-4-2-1",
                requirements,
                Difficulty.hard));



        // 10
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // Both this and the league condition above must hold at once. At least 5 of the 11
        // league-53 players must also be from club 243.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "4 Pichichi Awards",
                "Puskás was the top goal scorer in La Liga 4 times, continuing his Madrid teammate Di Stéfano's dominance in the league",
                "sbc_inner_badge_golden_boot",
                30000,
                new RewardItem("tokens", 3),
                "4-4-1-1",
                requirements,
                Difficulty.easy));


        // 11
        requirements = new ArrayList<>();
        // The three "min 3" club conditions account for 9 players. That leaves 2 places open to
        // any club.
        requirements.add(new SbcCondition("certain_club", "min", "243", 3));
        requirements.add(new SbcCondition("certain_club", "min", "379", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1824", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "3 European Cups",
                "Puskás guided Real to 3 European titles, scoring 35 goals in 39 games, including all-time record 7 goals in 2 finals",
                "sbc_inner_badge_ucl_trophy",
                60000,
                new RewardItem("pp_new_82_86", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.medium));



        // 12
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 2));
        requirements.add(new SbcCondition("certain_club", "min", "481", 8));
        // This is the only upper bound on team rating in the catalog. A stronger squad fails even
        // with 100 chemistry.
        requirements.add(new SbcCondition("team_rating", "max", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "1961 Copa",
                "He helped Real win their first Spanish Copa in 15 years, scoring all-time record 15 goals, including 2 in the final",
                "sbc_inner_badge_copa_del_rey",
                30000,
                new RewardItem("pp_special_80_83", 1),
                "4-5-1",
                requirements,
                Difficulty.medium));




        // 13
        requirements = new ArrayList<>();
        // The nation counts add up to 8 + 1 + 1 + 1 = 11. The badge "nation_large_45" matches the
        // largest group.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 8));
        requirements.add(new SbcCondition("certain_nation", "exactly", "129", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 1));
        // "leagues exactly 1" puts all four nations' players in one league.
        requirements.add(new SbcCondition("leagues", "exactly", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Spain Tenure",
                "In 1962, Puskás played 4 matches for the Spanish national team, including 3 games at the 1962 World Cup",
                "nation_large_45",
                30000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.easy));




        // 14
        requirements = new ArrayList<>();
        // The two club minimums add up to 2 + 7 = 9, leaving 2 free places.
        requirements.add(new SbcCondition("certain_club", "min", "1884", 2));
        requirements.add(new SbcCondition("certain_club", "min", "245", 7));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Coaching Highlight",
                "After finishing his playing career, Puskás became a coach. He led Panathinaikos to the European Cup final in 1971",
                "sbc_inner_badge_ucl",
                40000,
                new RewardItem("tokens", 5),
                "4-3-1-2",
                requirements,
                Difficulty.medium));


        // 15
        requirements = new ArrayList<>();
        // Here the threshold 93 sits in the string slot with a count of 1. For team_rating the
        // threshold sits in the numeric slot instead.
        requirements.add(new SbcCondition("player_rating", "min", "93", 1));
        // For certain_player the value string joins a name and a numeric id with a comma.
        requirements.add(new SbcCondition("certain_player", "exactly", "Ibrahimovic,41236", 1));
        requirements.add(new SbcCondition("icon_cards", "min", "", 1));
        // The squad is only 3 players. Every count above, each at least 1, has to fit within those
        // three places.
        requirements.add(new SbcCondition("players", "exactly", "", 3));
        challenges.add(new SbcChallenge(
                "Best Goal Scorer",
                "Puskás is arguably the greatest goal scorer of all time, with incredible 0.98 goal ratio in 754 top tier matches",
                "sbc_inner_badge_puskas",
                100000,
                new RewardItem("special+", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.expert));


        // 16
        requirements = new ArrayList<>();
        // Each named player is required once. Together they take 3 of the 11 places.
        requirements.add(new SbcCondition("certain_player", "exactly", "Stoch,186119", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "James Rodríguez,198710", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Giroud,178509", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 96));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Puskás Award",
                "The coveted award for the most beautiful goal of the year was introduced in 2009 and named in Puskás' honor",
                "sbc_inner_badge_player_scissors",
                50000,
                new RewardItem("pp_good", 1),
                "4-4-2 (2)",
                requirements,
                Difficulty.medium));



        // 17
        requirements = new ArrayList<>();
        // The club counts add up to 2 + 2 + 2 + 3 + 2 = 11, so these five clubs fill the squad.
        // The "nations min 7" condition must still be met across them.
        requirements.add(new SbcCondition("certain_club", "exactly", "1824", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "86", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "246", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "449", 2));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Club Hat Tricks",
                "Puskás scored 3 or more goals in many matches in his prolific career. Exchange some clubs he did it against",
                "sbc_inner_badge_one_man_show",
                70000,
                new RewardItem("special", 1),
                "4-1-2-1-2 (2)",
                requirements,
                Difficulty.expert));


        // 18
        requirements = new ArrayList<>();
        // These are all minimums adding up to 3 + 2 + 1 + 1 = 7. That leaves 4 places open to
        // other nations, which helps reach at least 8 distinct nations.
        requirements.add(new SbcCondition("certain_nation", "min", "4", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "1", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "31", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "39", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "International Hat Tricks",
                "Exchange teams that Puskás, greatest Hungarian striker ever, scored 3 or more goals against in a single match",
                "sbc_inner_badge_international_goals",
                40000,
                new RewardItem("tokens", 10),
                "4-5-1",
                requirements,
                Difficulty.expert));


        // 19
        requirements = new ArrayList<>();
        // Nation 167 is capped at exactly 1 while the others are minimums. Club counts 1 + 1 + 3 =
        // 5 can overlap with the nation groups.
        requirements.add(new SbcCondition("certain_nation", "min", "129", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "4", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "167", 1));
        requirements.add(new SbcCondition("certain_club", "min", "448", 1));
        requirements.add(new SbcCondition("certain_club", "min", "472", 1));
        requirements.add(new SbcCondition("certain_club", "min", "327", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        // Chemistry must be 99 or 100 here, not exactly 100.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Debuts",
                "Exchange a squad of players from clubs and nations Puskás debuted against in various competitions",
                "sbc_inner_badge_debuts",
                40000,
                new RewardItem("ucl", 3),
                "4-3-3",
                requirements,
                Difficulty.hard));

        // 20
        requirements = new ArrayList<>();
        // A single-card exchange: the squad size is 1, and that card must be the named player.
        requirements.add(new SbcCondition("certain_player", "exactly", "Puskás,12", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The number 100000 and the 2 "rainbow_lite" items match the "100,000 coins and 2 Rainbow
        // Lite packs" in the text. Changing one means updating the other.
        challenges.add(new SbcChallenge(
                "Ferenc Puskás",
                "Exchange a Puskás' PB Icon card to earn 100,000 coins and 2 Rainbow Lite packs",
                "synotor_legend_small",
                100000,
                new RewardItem("rainbow_lite", 2),
                "4-2-4",
                requirements,
                Difficulty.expert));



        // 21
        requirements = new ArrayList<>();
        // The "6L6N" in the text stands for the "min 6" leagues and nations conditions here. It
        // must change with them.
        requirements.add(new SbcCondition("card_types", "min", "", 7));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Hybrid",
                "Exchange a 6L6N hybrid squad",
                "sbc_inner_badge_hybrid_leagues",
                100000,
                new RewardItem("special+", 1),
                "3-1-4-2",
                requirements,
                Difficulty.expert));


        // Returns the field's own list. Changes a caller makes to it are seen through the field
        // until the next call replaces it.
        return challenges;
    }
}
