package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

// Builds the club-exchange SBC challenges together with their squad requirements.
public final class ChallengeCatalog {

    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    public final List<SbcChallenge> buildOffers() {

        // Both lists are replaced rather than cleared, so every call returns a new list and never
        // appends to one returned by an earlier call.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // The third argument is an id kept as a string, empty when the condition takes none. The
        // last is the count or value. Here "1906" matches the "club_large_1906" image of the
        // challenge below, and the two must be changed together.
        requirements.add(new SbcCondition("certain_club", "min", "1906", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AZ", "Exchange a squad of AZ players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1906", 25000, new RewardItem("rare", 2), "4-3-3 (2)", requirements, Difficulty.medium));
        // A new list is started instead of clearing the old one, because the previous list object
        // was handed to the AZ challenge. Clearing it would also empty that list.
        requirements = new ArrayList<>();
        // With "exactly" 11 from one club and "players" exactly 11, every card must come from that
        // club, so this challenge adds no league condition.
        requirements.add(new SbcCondition("certain_club", "exactly", "245", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "39", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ajax", "Exchange a squad of Ajax players to earn 25,000 coins and 6 Tokens", "club_large_245", 25000, new RewardItem("tokens", 6), "4-3-3 (4)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1915", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Groningen", "Exchange a squad of FC Groningen players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1915", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1908", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Twente", "Exchange a squad of FC Twente players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1908", 25000, new RewardItem("rare", 2), "4-3-1-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1903", 5));
        // "min" 10 from the league against exactly 11 players leaves one slot open to any league.
        // The "exactly" 11 form in the medium challenges leaves none.
        requirements.add(new SbcCondition("certain_league", "min", "10", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "39", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Expert challenges reward coins plus an SbcFilter built from an id string, where the
        // others pass a RewardItem of a type and count.
        challenges.add(new SbcChallenge("FC Utrecht", "Exchange a squad of FC Utrecht players to earn 100,000 coins and SBC Bahebeck", "club_large_1903", 100000, new SbcFilter(kotlin.a.h.a("id50534195")), "4-3-3 (4)", requirements, Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "246", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Feyenoord", "Exchange a squad of Feyenoord players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_246", 25000, new RewardItem("rare", 2), "4-3-3", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "634", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Fortuna Sittard", "Exchange a squad of Fortuna Sittard players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_634", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "247", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PSV", "Exchange a squad of PSV players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_247", 25000, new RewardItem("rare", 2), "4-3-3", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1909", 4));
        requirements.add(new SbcCondition("certain_league", "min", "10", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "39", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Vitesse", "Exchange a squad of Vitesse players to earn 100,000 coins and SBC Bazoer", "club_large_1909", 100000, new SbcFilter(kotlin.a.h.a("id50543917")), "4-1-2-1-2", requirements, Difficulty.expert));
        return challenges;
    }
}
