package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the static list of club challenges; every entry pairs a club id with a requirement list, a
 * reward, a formation string and a difficulty.
 */
public final class ChallengeCatalog {

    /**
     * Both fields are reassigned rather than cleared during a build, so between calls they hold
     * the lists from the last build.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Builds the club challenges; each challenge gets its own fresh list of requirements.
    public final List<SbcChallenge> buildChallenges() {
        // Starting from new lists means a second call does not append to the challenges or
        // requirements of the first. A list returned earlier is left as it was.
        this.challenges = new ArrayList();
        this.requirements = new ArrayList();

        // Every challenge lists its conditions in the same order: club or league rules first, then
        // any card, rating or chemistry minimums, then the exact 11-player count. The third
        // argument is an empty string for conditions that name no club or league.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1943", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The image key is "club_large_" followed by the same id used in the certain_club
        // condition, here 1943. Change both together when swapping a club.
        this.challenges.add(new SbcChallenge("Bournemouth RB", "Exchange a squad of Bournemouth RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1943", 25000, new RewardItem("rare", 2), "4-4-1-1",
                this.requirements, Difficulty.medium));

        // Each challenge gets a new list instead of clear() on the old one. Clearing would empty
        // the very list object already passed to the previous challenge.
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min","", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("London R", "Exchange a squad of London R players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        // This starts the second pattern. At least 8 players must come from club "2", and all 11
        // from league "13". That leaves up to 3 places for other clubs in the same league. Later
        // entries use the same shape with club minimums between 6 and 10.
        this.requirements.add(new SbcCondition("certain_club", "min", "2", 8));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Aston RB", "Exchange a squad of Aston RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_2", 100000, new RewardItem("rare", 2),
                "4-2-3-1 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1808", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Brighton WB", "Exchange a squad of Brighton WB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1808", 25000, new RewardItem("rare", 2), "4-3-3 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1796", 9));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Burnley RB", "Exchange a squad of Burnley RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1796", 25000, new RewardItem("rare", 2), "4-4-2",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Chelsea B", "Exchange a squad of Chelsea B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_5", 25000, new RewardItem("rare", 2), "4-3-3 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1799", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly","13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Palace RB", "Exchange a squad of Palace RB players to earn 100,000 coins and SBC Meyer",
                "club_large_1799", 100000, new SbcFilter(CollectionsKt.listOf("id50543798")),
                "4-3-3 (5)", this.requirements, Difficulty.expert));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "7", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 79));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Everton B", "Exchange a squad of Everton B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_7", 25000, new RewardItem("rare", 2), "4-4-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "95", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Leicester B", "Exchange a squad of Leicester B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_95", 25000, new RewardItem("rare", 2),
                "4-3-3 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        // The ucl_cards minimum of 3 appears only on hard and expert challenges. It sits between
        // the club rule and the rating minimum to keep the condition order.
        this.requirements.add(new SbcCondition("ucl_cards","min", "",3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","",11));
        this.challenges.add(new SbcChallenge("Liverpool R", "Exchange a squad of Liverpool R players to earn 25,000 coins and a Special Pack",
                "club_large_9", 25000, new RewardItem("special", 1),
                "4-3-3 (2)", this.requirements, Difficulty.hard));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Manchester B", "Exchange a squad of Manchester B players to earn 25,000 coins and 6 Tokens",
                "club_large_10", 25000, new RewardItem("tokens", 6),
                "4-3-3 (4)", this.requirements, Difficulty.hard));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Manchester R", "Exchange a squad of Manchester R players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_11", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry","min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Newcastle WB", "Exchange a squad of Newcastle WB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_13", 25000, new RewardItem("rare", 2), "4-3-3",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1792", 6));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Norwich YG", "Exchange a squad of Norwich YG players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1792", 25000, new RewardItem("rare", 2),
                "4-4-2 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club","min", "1794", 6));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry","min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Sheffield RB", "Exchange a squad of Sheffield RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1794", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "17", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly","13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Southampton RW", "Exchange a squad of Southampton RW players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_17", 25000, new RewardItem("rare", 2),
                "4-4-2 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "18", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("North London WB", "Exchange a squad of North London WB players to earn 100,000 and SBC Foyth",
                "club_large_18", 100000, new SbcFilter(CollectionsKt.listOf("id50568869")),
                "4-4-2", this.requirements, Difficulty.expert));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1795", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Watford BY", "Exchange a squad of Watford BY players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1795", 25000, new RewardItem("rare", 2), "4-4-2", this.requirements,
                Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "19", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players","exactly","", 11));
        this.challenges.add(new SbcChallenge("East London RB", "Exchange a squad of East London RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_19", 25000, new RewardItem("rare", 2),
                "4-5-1", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club","min", "110", 7));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Wolverhampton YB", "Exchange a squad of Wolverhampton YB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110", 25000, new RewardItem("rare", 2),
                "4-3-3", this.requirements, Difficulty.medium));

        // Returns the field itself, so the caller holds the same list object this instance keeps
        // until the next call replaces it. Challenges appear in the order they were added above.
        return this.challenges;
    }
}
