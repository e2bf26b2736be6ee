package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed challenge lists for four sets. Each builder returns a freshly allocated list,
 * and the two fields only hold working state while a builder runs.
 */
public final class SbcChallengeCatalog {
    /**
     * Both fields are overwritten at the start of every builder, so nothing carries over from one
     * builder to the next.
     */
    private List<SbcChallenge> challenges2 = new ArrayList();
    private List<SbcCondition> requirements = new ArrayList();

    /**
     * Returns four challenges. Each challenge gets its own condition list, passed to SbcChallenge
     * in the order the conditions were added.
     */
    public final List<SbcChallenge> buildFirstSbcSets() {
        // Reassigning here instead of clearing leaves a list returned by an earlier call
        // untouched.
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // The club counts in this challenge add up to the squad size (2 + 3 + 3 + 3 = 11), so
        // every slot is tied to a club.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "673", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Courtois's Clubs", "Exchange a squad of players featuring clubs Courtois has played for in the past", "sbc_inner_badge_clubs", 25000, new RewardItem("totw", 2), "4-3-3", this.requirements, Difficulty.hard));
        // A new list is made before each challenge. Clearing and reusing the old list would change
        // the conditions of the challenge just built if SbcChallenge keeps the reference.
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "7", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Belgium", "Exchange a squad of Belgium players", "nation_large_7", 45000, new RewardItem("gold_elite", 3), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Again the club counts fill the squad: 4 + 3 + 4 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1860", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "481", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "462", 4));
        this.requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("January Opponents", "Exchange a squad of players featuring clubs that Courtois played against in January", "sbc_inner_badge_goalkeeper", 30000, new RewardItem("tokens", 6), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        // This challenge names no club, nation or league. It sets only minimum counts of leagues
        // and nations, plus rating and chemistry floors.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // Chemistry here uses "exactly" 100, unlike the "min" 95 or 90 used by most other
        // challenges.
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("84-Rated Hybrid", "Exchange an 84-rated 4L4N squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("special", 1), "4-3-3", this.requirements, Difficulty.medium));
        return this.challenges2;
    }

    /**
     * Returns five challenges, built the same way as the first set.
     */
    public final List<SbcChallenge> buildSecondSbcSets() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // 3 + 4 + 4 = 11 club slots, matching the 11 players required below.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "110093", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 4));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Ag\u00fcero's Clubs", "Exchange a squad of players featuring clubs Ag\u00fcero has played for in the past", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 2), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 85));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("English League", "Exchange a squad of high-rated English League players", "league_large_13", 50000, new RewardItem("special+", 1), "4-3-2-1", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // These club conditions use "min", not "exactly", and sum to 3 + 4 + 3 = 10, so one slot
        // is not tied to any of them.
        this.requirements.add(new SbcCondition("certain_club", "min", "1794", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "1799", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("January Goals", "Exchange a squad of players featuring clubs that Ag\u00fcero scored against in January", "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players", "nation_large_52", 50000, new RewardItem("tokens", 8), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 86));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("86-Rated Hybrid", "Exchange an 86-rated 4L4N squad", "sbc_inner_badge_86_rating", 20000, new RewardItem("special", 1), "4-5-1", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

    /**
     * Returns four challenges. One of them names a single player in addition to club counts.
     */
    public final List<SbcChallenge> buildThirdSbcSets() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("leagues", "min", "", 9));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Spain", "Diego Costa has scored 10 goals in 24 matches for his national team", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // 2 + 3 + 3 + 3 = 11 club slots.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1896", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "462", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Costa's Clubs", "Exchange a squad of players featuring clubs Diego Costa has played for", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 4));
        // The last club condition uses "min" while the other two use "exactly". Together they come
        // to 3 + 4 + 4 = 11.
        this.requirements.add(new SbcCondition("certain_club", "min", "219", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Europa League Champion", "Costa scored the only goal in Atl\u00e9tico's 1\u20130 home win over London R in the semi-finals, sending them into the Final", "sbc_inner_badge_europa_league", 20000, new RewardItem("tokens", 5), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // The value holds a name and a number separated by a comma, unlike the bare numbers used
        // by the club and nation conditions.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Diego Costa,179844", 1));
        // The club counts alone reach the full squad (6 + 5 = 11) with 11 players exactly, so the
        // named player's slot falls within this total rather than adding to it.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 6));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 5));
        // Asks for 11 distinct nations, one per player in an 11-player squad.
        this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("2018 UEFA Super Cup", "Costa holds the record for the fastest goal in the UEFA Super Cup against Real Madrid", "sbc_inner_badge_uefa_supercup", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

    /**
     * Returns five challenges.
     */
    public final List<SbcChallenge> buildFourthSbcSets() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 85));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Ligue 1", "Exchange a squad of high-rated Ligue 1 players", "league_large_16", 35000, new RewardItem("tokens", 8), "4-3-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Ben Yedder,199451", 1));
        // All 11 slots come from one club, so the named player is counted within those 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("AS Monaco", "Exchange a squad of players featuring Ben Yedder's current club", "club_large_69", 40000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // 4 + 3 + 4 = 11 club slots.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "65", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1816", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1809", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("December Goals", "Exchange a squad of players featuring clubs that Ben Yedder scored against in December", "sbc_inner_badge_player_kicking", 30000, new RewardItem("81+", 2), "4-3-3 (3)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("France", "Exchange a squad based around Ben Yedder's national team", "nation_large_18", 50000, new RewardItem("totw", 1), "3-5-2", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Same shape as the rated hybrids in the first two sets, but with a floor of 5 nations
        // instead of 4.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated 4L5N squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "3-1-4-2", this.requirements, Difficulty.medium));
        return this.challenges2;
    }
}
