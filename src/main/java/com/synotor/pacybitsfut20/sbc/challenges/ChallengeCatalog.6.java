package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

// Builds lists of club-based SBC challenges together with their requirements.
public final class ChallengeCatalog {
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Rebuilds both lists on every call, so repeated calls never append to an earlier result. The
     * returned list is the challenges field itself, and the next call replaces that field rather
     * than changing a list already handed out.
     */
    public final List<SbcChallenge> buildClubSbcChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Al Ahli
        requirements.add(new SbcCondition("certain_club", "min", "112387", 3));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Ahli", "Exchange a squad of Al Ahli players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112387",
                25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements, Difficulty.medium));
        // Al Fateh
        requirements = new ArrayList<>();
        // The hard blocks ask for only 1 club player but 10 league players plus 1 special card.
        // They reward 100,000 coins and an SbcFilter with one id, where medium blocks give 25,000
        // coins and 2 "rare" packs.
        requirements.add(new SbcCondition("certain_club", "min", "112390", 1));
        requirements.add(new SbcCondition("certain_league", "min", "350", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Fateh", "Exchange a squad of Al Fateh players to earn 100,000 coins and SBC Aguirregaray", "club_large_112390",
                100000, new SbcFilter(CollectionsKt.listOf("id50531040")), "4-4-2", requirements, Difficulty.hard));
        // Al Hilal
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "605", 4));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Hilal", "Exchange a squad of Al Hilal players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_605",
                25000, new RewardItem("rare", 2), "4-1-2-1-2", requirements, Difficulty.medium));
        // Al Ittihad
        requirements = new ArrayList<>();
        // Unlike the other blocks, this one has no league condition.
        requirements.add(new SbcCondition("certain_club", "min", "607", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Ittihad", "Exchange a squad of Al Ittihad players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_607",
                25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        // Al Nassr
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112139", 4));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Nassr", "Exchange a squad of Al Nassr players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112139",
                25000, new RewardItem("rare", 2), "4-1-2-1-2", requirements, Difficulty.medium));
        // Al Shabab
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "111674", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Shabab", "Exchange a squad of Al Shabab players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111674",
                25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        // Al Taawoun
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112393", 3));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Taawoun", "Exchange a squad of Al Taawoun players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112393",
                25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        // Al Wehda
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112408", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Wehda", "Exchange a squad of Al Wehda players to earn 100,000 coins and SBC Niakat\u00e9", "club_large_112408",
                100000, new SbcFilter(CollectionsKt.listOf("id50563811")), "3-5-2", requirements, Difficulty.hard));
        // Ettifaq FC
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112096", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ettifaq FC", "Exchange a squad of Ettifaq FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112096",
                25000, new RewardItem("rare", 2), "4-5-1", requirements, Difficulty.medium));
        // Callers get the same list object the catalog holds until the next build replaces it.
        return challenges;
    }

}
