package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Builds the catalog of SBC challenges.
public final class ChallengeCatalog {
    /**
     * Holds the list being filled by the current build. It is replaced, not cleared, at the start
     * of each build, so a later call never adds to a list returned earlier.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    /**
     * Requirement list for the challenge being built right now. Each challenge is given its own
     * instance.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    // Club challenges for league 14; each club gets its own list of requirements.
    public final List<SbcChallenge> buildLeagueClubChallenges() {
        // Entries are added in alphabetical order of club name, and the returned list keeps that
        // order.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // The club value must match the numeric suffix of the image name passed below ("88" with
        // "club_large_88"). The same pairing holds for every entry. The last argument is the count
        // tested with the "min" or "exactly" comparator.
        requirements.add(new SbcCondition("certain_club","min","88",1));
        // The league value "14" is the same in every entry. Only the count changes: 8 here, 10 in
        // the expert entries.
        requirements.add(new SbcCondition("certain_league","min","14",8));
        // The chemistry and squad-size conditions take no identifier, so their value string is
        // empty and only the count matters.
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        // If the league count is a number of players, then 8 of these exactly 11 leaves at most 3
        // places for players from other leagues.
        requirements.add(new SbcCondition("players","exactly","",11));
        // The coin amount in the description is written out by hand and has to agree with the
        // integer reward (25,000 in the text, 25000 below).
        challenges.add(new SbcChallenge("Birmingham City",
                "Exchange a squad of Birmingham City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_88",
                25000,
                new RewardItem("rare", 2),
                "4-2-3-1 (2)",
                requirements,
                Difficulty.medium));
        // This is a new list rather than a clear(). The previous challenge was handed the old
        // list, and clearing it would change that challenge's requirements if it keeps the
        // reference.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","3",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Blackburn Rovers",
                "Exchange a squad of Blackburn Rovers players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_3",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1925",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Brentford",
                "Exchange a squad of Brentford players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1925",
                25000,
                new RewardItem("rare", 2),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1961",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Cardiff City",
                "Exchange a squad of Cardiff City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1961",
                25000,
                new RewardItem("rare", 2),
                "4-4-2 (2)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","91",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Derby County",
                "Exchange a squad of Derby County players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_91",
                25000,
                new RewardItem("rare", 2),
                "4-2-3-1 (2)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","144",6));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Fulham",
                "Exchange a squad of Fulham players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_144",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1939",3));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Huddersfield",
                "Exchange a squad of Huddersfield players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1939",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1952",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Hull City",
                "Exchange a squad of Hull City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1952",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        // Leeds United and Preston are the only expert entries. They raise the league count to 10,
        // add a special_cards condition, pay 100000 coins, and reward an SbcFilter holding one id
        // instead of rare packs.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","8",6));
        requirements.add(new SbcCondition("certain_league","min","14",10));
        // Only the expert entries have this condition. Every other entry has exactly four
        // conditions.
        requirements.add(new SbcCondition("special_cards","min","",2));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        // The description names the reward card, so the text has to change along with the id in
        // the filter.
        challenges.add(new SbcChallenge("Leeds United",
                "Exchange a squad of Leeds United players to earn 100,000 coins and SBC Phillips",
                "club_large_8",
                100000,
                new SbcFilter(CollectionsKt.listOf("id50555729")),
                "4-4-2",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","12",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Middlesbrough",
                "Exchange a squad of Middlesbrough players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_12",
                25000,
                new RewardItem("rare", 2),
                "4-5-1",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","14",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Nott'm Forest",
                "Exchange a squad of Nott'm Forest players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_14",
                25000,
                new RewardItem("rare", 2),
                "4-4-1-1",
                requirements,
                Difficulty.medium));
        // This entry has the same expert shape as Leeds United. Keep the two in step when the
        // expert rules change.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1801",2));
        requirements.add(new SbcCondition("certain_league","min","14",10));
        requirements.add(new SbcCondition("special_cards","min","",2));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Preston",
                "Exchange a squad of Preston players to earn 100,000 coins and SBC Maguire",
                "club_large_1801",
                100000,
                new SbcFilter(CollectionsKt.listOf("id50543871")),
                "4-2-2-2",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1793",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Reading",
                "Exchange a squad of Reading players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1793",
                25000,
                new RewardItem("rare", 2),
                "3-5-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1807",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Sheffield Wed",
                "Exchange a squad of Sheffield Wed players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1807",
                25000,
                new RewardItem("rare", 2),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1806",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Stoke City",
                "Exchange a squad of Stoke City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1806",
                25000,
                new RewardItem("rare", 2),
                "4-4-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1960",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Swansea City",
                "Exchange a squad of Swansea City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1960",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","109",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("West Brom",
                "Exchange a squad of West Brom players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_109",
                25000,
                new RewardItem("rare", 2),
                "4-5-1",
                requirements,
                Difficulty.medium));
        // The returned list is the field's own list. A later build starts a new list and leaves
        // this one alone, but changes a caller makes to it show in the field until the next build.
        return challenges;
    }
}
