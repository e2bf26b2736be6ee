package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds lists of SBC challenges, each with its conditions, reward and difficulty,
// for several themed groups.
public final class SbcChallengeCatalog {

    /**
     * Both fields are working state for the getters below. Each getter replaces both at its start,
     * so a list returned by an earlier call is not changed by a later one. Calls on one instance
     * must not overlap, because they share these two fields.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Each getter rebuilds its group from scratch on every call and returns a new list. Challenges
     * are added in display order.
     */
    public final List<SbcChallenge> getClubAndNationChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Each condition takes a type, a comparison, a value (empty for squad-wide checks) and a
        // count or threshold. Every list in this class ends with the players condition of exactly
        // 11.
        requirements.add(new SbcCondition("certain_club", "min", "1", 7));
        // A league count of exactly 11 equals the squad size, so the whole squad comes from that
        // league. The club minimum of 7 must also be met within it.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The coin amount and reward passed here repeat what the description text says, so
        // changing one means changing the other. The badge name ends in the same number as the
        // club condition.
        challenges.add(
                new SbcChallenge("London R",
                        "Exchange a squad of London R players to earn 20,000 " +
                                "coins and 3 Tokens", "club_large_1",
                        20000,
                        new RewardItem("tokens", 3),
                        "4-4-2 (2)",
                        requirements,
                        Difficulty.easy));

        // A new list is needed before each challenge's conditions so they are not appended to the
        // list already passed to the previous challenge. Reusing one list would give every
        // challenge in the group the same growing set of conditions.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "457", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Real Sociedad",
                        "Exchange a squad of Real Sociedad players to earn " +
                                "20,000 coins and a 81+ Pack", "club_large_457",
                        20000,
                        new RewardItem("81+", 1),
                        "4-3-3",
                        requirements,
                        Difficulty.easy));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112996", 1));
        // One player must come from the club and at least 8 from the league, which leaves 2 slots
        // unrestricted by either.
        requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Los Angeles FC",
                        "Exchange a squad of LAFC and MLS players to earn " +
                                "25,000 coins and a Gold Elite pack",
                        "club_large_112996",
                        25000,
                        new RewardItem("gold_elite", 1),
                        "4-5-1",
                        requirements,
                        Difficulty.medium));

        requirements = new ArrayList<>();
        // A nation count of exactly 11 binds every slot to that nation.
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Mexico",
                        "Exchange a squad of Mexican players to earn 10,000 " +
                                "coins and a TOTW Pack", "nation_large_83",
                        10000,
                        new RewardItem("totw", 1),
                        "4-1-4-1",
                        requirements,
                        Difficulty.easy));

        return challenges;
    }

    public final List<SbcChallenge> getGermanLeagueChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // The whole squad must come from this league, and at least one player must also meet the
        // nation condition.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("certain_nation", "min", "37", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("German League Record",
                        "Pezczsik set a Polish record for most German League " +
                                "appearances. Exchange German League players to " +
                                "earn 30,000 coins and 2 81+ " +
                                "Packs", "league_large_19",
                        30000,
                        new RewardItem("81+", 2),
                        "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // This requires 10 of 11 from the league, and at least 5 of those may overlap with the
        // club minimum.
        requirements.add(new SbcCondition("certain_league", "min", "19", 10));
        requirements.add(new SbcCondition("certain_club", "min", "22", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Unbeaten 2017",
                        "He didn't lose a single German League game in 2017, " +
                                "having played 20. Exchange Tremonia players to " +
                                "earn 20,000 coins and 2 Tokens",
                        "club_large_22",
                        20000,
                        new RewardItem("tokens", 2),
                        "4-3-3", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Four clubs at a minimum of two each fix at least 8 of the 11 slots, which leaves up to 3
        // slots open.
        requirements.add(new SbcCondition("certain_club", "min", "175",2));
        requirements.add(new SbcCondition("certain_club", "min", "25",2));
        requirements.add(new SbcCondition("certain_club", "min", "23",2));
        requirements.add(new SbcCondition("certain_club", "min", "38", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This badge name is also used by the first challenge of the English club group.
        challenges.add(
                new SbcChallenge("5 Goals",
                        "Exchange a squad featuring teams Pezczsik scored " +
                                "against in that season to earn 30,000 coins " +
                                "and a Gold Elite Pack",
                        "sbc_inner_badge_puskas",
                        30000,
                        new RewardItem("gold_elite", 1),
                        "3-4-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // The player value is a name and a number joined by a comma. The two club minimums below
        // need another 4 + 4 = 8 players.
        requirements.add(new SbcCondition("certain_player", "exactly", "Piszczek,173771", 1));
        requirements.add(new SbcCondition("certain_club", "min", "22", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1824", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("DFB-Pokal",
                        "Pezczsik won his 2nd cup and assisted in the final. " +
                                "Exchange Tremonia and Niederrad players to earn " +
                                "15,000 coins and a TOTW Pack",
                        "sbc_inner_badge_dfb_pokal",
                        15000,
                        new RewardItem("totw", 1),
                        "4-4-2", requirements, Difficulty.medium));

        return challenges;
    }

    public final List<SbcChallenge> getEnglishClubChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // The six club counts add up to 2+2+2+2+2+1 = 11, which matches the players condition.
        // With "exactly", every slot must come from one of these clubs and no other player fits.
        requirements.add(new SbcCondition("certain_club", "exactly", "13", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("21 Goals",
                        "Exchange a squad featuring teams Walcott scored " +
                                "against in that season to earn 30,000 coins " +
                                "and a Gold Elite Pack",
                        "sbc_inner_badge_puskas",
                        30000,
                        new RewardItem("gold_elite", 1),
                        "4-3-3 (2)", requirements,
                        Difficulty.medium));

        requirements = new ArrayList<>();
        // This has the same shape as the four-club challenge above: 4 × 2 = 8 slots are bound to
        // these clubs and 3 stay open.
        requirements.add(new SbcCondition("certain_club", "min", "19",2));
        requirements.add(new SbcCondition("certain_club", "min", "17",2));
        requirements.add(new SbcCondition("certain_club", "min", "1792",2));
        requirements.add(new SbcCondition("certain_club", "min", "21", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("16 Assists",
                        "Exchange a squad featuring teams Walcott assisted " +
                                "goals against in that season to earn 20,000 coins " +
                                "and 5 Tokens",
                        "sbc_inner_badge_player_kicking",
                        20000,
                        new RewardItem("tokens", 5),
                        "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1", 5));
        requirements.add(new SbcCondition("certain_club", "min", "1793", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Reading Game",
                        "Walcott had 3 goals and 3 assists in a fantastic " +
                                "EFL Cup extra-time victory against Reading",
                        "sbc_inner_badge_efl_cup",
                        10000,
                        new RewardItem("totw", 1),
                        "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "min", "14", 6));
        // With at most 4 players from any one league, 11 players need at least three leagues (4 +
        // 4 + 3).
        requirements.add(new SbcCondition("same_league", "max", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("England",
                        "Exchange a squad based around Walcott's national " +
                                "team to earn 30,000 coins and an 81+ Pack",
                        "nation_large_14", 30000,
                        new RewardItem("81+", 1),
                        "4-2-4", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Walcott,164859", 1));
        // At least one special card is required on top of the named player and the team rating of
        // 81.
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("FUT 13",
                        "Exchange a squad built around Walcott's 81-rated " +
                                "FUT 13 card to earn 25,000 coins and a " +
                                "Special Pack",
                        "sbc_inner_badge_81_rating", 25000,
                        new RewardItem("special", 1),
                        "4-1-2-1-2", requirements, Difficulty.medium));

        return challenges;
    }

    public final List<SbcChallenge> getMixedChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        // At most three nations across the 11 players means at least one nation supplies four or
        // more (4 + 4 + 3 at the most even spread).
        requirements.add(new SbcCondition("nations", "max", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("English League",
                        "Exchange a squad of English League players to earn " +
                                "25,000 coins and 2 81+ Packs",
                        "league_large_13", 25000,
                        new RewardItem("81+", 2),
                        "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1792", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Norwich YG City",
                        "Exchange a squad of players featuring " +
                                "Pukki's club to earn 30,000 coins and " +
                                "4 Tokens", "club_large_1792", 30000,
                        new RewardItem("tokens", 4), "4-4-2",
                        requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Teemu Pukki,190362", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "17", 4));
        // The league cap of 4 again forces at least three leagues among the 11 players.
        requirements.add(new SbcCondition("same_league", "max", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Finland",
                        "Exchange a squad based around Pukki's national team " +
                                "to earn 30,000 coins and 2 Rare Players Packs",
                        "nation_large_17", 30000,
                        new RewardItem("rare", 2),
                        "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Exactly 3 players from this league sits at the same_league limit of 3 set below.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 3));
        requirements.add(new SbcCondition("same_league", "max", "", 3));
        requirements.add(new SbcCondition("same_nation", "max", "", 4));
        // Here the rating is the third argument and 11 is the count, so all eleven players need
        // exactly that rating. The team_rating conditions put their threshold in the fourth
        // argument instead.
        requirements.add(new SbcCondition("player_rating", "exactly", "80", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(
                new SbcChallenge("Player Of The Month",
                        "Exchange a squad built around the August POTM " +
                                "winner, Teemu Pukki, to earn 25,000 coins " +
                                "and 2 Gold Elite Packs",
                        "sbc_inner_badge_loyal_legends", 25000,
                        new RewardItem("gold_elite", 2),
                        "4-3-3", requirements, Difficulty.medium));

        return challenges;
    }

}
