package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds the club challenge list and the condition list currently being filled. Both fields are
 * replaced by createSbcs, so any list handed out by an earlier call stays as it was.
 */
public final class ChallengeCatalog {
    /**
     * Reassigned at the start of every createSbcs call rather than cleared, so an earlier returned
     * list is never emptied or appended to.
     */
    private List<SbcChallenge> challenges = (List) new ArrayList();
    /**
     * Always points at the condition list being filled for the next challenge. After a challenge
     * is built, this list belongs to that challenge.
     */
    private List<SbcCondition> requirements = (List) new ArrayList();

    // Builds the club challenges; each challenge gets its own fresh requirement list.
    public final List<SbcChallenge> createSbcs() {
        // Without this reset, a second call would add the same twenty-one challenges again, giving
        // duplicates.
        this.challenges = (List) new ArrayList();
        this.requirements = (List) new ArrayList();
        // The club id here is the same string that ends the challenge's image name on the
        // constructor line. For example, "112885" goes with "club_large_112885". Change both
        // together.
        this.requirements.add(new SbcCondition("certain_club", "min", "112885", 5));
        // "exactly" 11 from league 39, together with "exactly" 11 players below, means every
        // player in the squad must come from that league. Medium challenges ask for "min" 8
        // instead, leaving up to 3 outside it.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "39", 11));
        // Only the two expert challenges add this special-card condition. The medium ones have
        // four conditions instead of five.
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Expert layout: the coins are 100000 and the reward is an SbcFilter holding a single id,
        // not a pack item. The description text repeats the coin amount ("100,000"), so the number
        // and the text must change together.
        this.challenges.add(new SbcChallenge("Atlanta United", "Exchange a squad of Atlanta United players to earn 100,000 coins and SBC Villalba", "club_large_112885", 100000, new SbcFilter(CollectionsKt.listOf("id50546755")), "4-2-3-1 (2)", this.requirements, Difficulty.expert));
        // Each challenge gets a new list only after it has been built. If this line were dropped,
        // the next block's conditions would be added to the list already passed to the previous
        // challenge.
        this.requirements = (List) new ArrayList();
        // A club minimum must not exceed 11, because the squad is fixed at exactly 11 players. In
        // this file the minimums range from 1 to 6.
        this.requirements.add(new SbcCondition("certain_club", "min", "693", 3));
        // For a club in league 39, the club minimum and the league minimum can overlap. For
        // example, 3 club players also count toward the 8 league players.
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Medium layout: 25000 coins plus RewardItem("rare", 2), matching "25,000 coins and 2 Rare
        // Gold Packs" in the description. If one is edited, the other must be edited to match.
        this.challenges.add(new SbcChallenge("Chicago Fire", "Exchange a squad of Chicago Fire players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_693", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "687", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Columbus Crew SC", "Exchange a squad of Columbus Crew SC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_687", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "688", 6));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "39", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Second expert challenge. It follows the same five-condition pattern as the first, with a
        // club minimum of 6.
        this.challenges.add(new SbcChallenge("D.C. United", "Exchange a squad of D.C. United players to earn 100,000 coins and SBC Acosta", "club_large_688", 100000, new SbcFilter(CollectionsKt.listOf("id50553282")), "4-4-2", this.requirements, Difficulty.expert));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "113149", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("FC Cincinnati", "Exchange a squad of FC Cincinnati players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_113149", 25000, new RewardItem("rare", 2), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "695", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("FC Dallas", "Exchange a squad of FC Dallas players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_695", 25000, new RewardItem("rare", 2), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "698", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Houston Dynamo", "Exchange a squad of Houston Dynamo players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_698", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111139", 3));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Impact Montréal", "Exchange a squad of Impact Montréal players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111139", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "697", 4));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("La Galaxy", "Exchange a squad of LA Galaxy players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_697", 25000, new RewardItem("rare", 2), "3-4-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "112996", 2));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("LAFC", "Exchange a squad of LAFC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112996", 25000, new RewardItem("rare", 2), "4-3-3 (4)", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111138", 2));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Minnesota United", "Exchange a squad of Minnesota United players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111138", 25000, new RewardItem("rare", 2), "4-4-1-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "689", 6));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("NY Red Bulls", "Exchange a squad of NY Red Bulls players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_689", 25000, new RewardItem("rare", 2), "4-4-1-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "691", 2));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("New England", "Exchange a squad of New England players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_691", 25000, new RewardItem("rare", 2), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "112828", 2));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("New York City FC", "Exchange a squad of New York City FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112828", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "112606", 3));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Orlando City", "Exchange a squad of Orlando City players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112606", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "112134", 3));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Philadelphia", "Exchange a squad of Philadelphia players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112134", 25000, new RewardItem("rare", 2), "4-2-3-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111140", 3));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Portland Timbers", "Exchange a squad of Portland Timbers players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111140", 25000, new RewardItem("rare", 2), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111065", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Real Salt Lake", "Exchange a squad of Real Salt Lake players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111065", 25000, new RewardItem("rare", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111144", 5));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Seattle Sounders", "Exchange a squad of Seattle Sounders players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111144", 25000, new RewardItem("rare", 2), "4-1-4-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "696", 4));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Sporting KC", "Exchange a squad of Sporting KC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_696", 25000, new RewardItem("rare", 2), "3-4-1-2", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "111651", 3));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Toronto FC", "Exchange a squad of Toronto FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111651", 25000, new RewardItem("rare", 2), "4-4-1-1", this.requirements, Difficulty.medium));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "101112", 1));
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Whitecaps FC", "Exchange a squad of Whitecaps FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101112", 25000, new RewardItem("rare", 2), "4-2-3-1", this.requirements, Difficulty.medium));
        // Returns the field's own list rather than a copy, so a caller that changes it also
        // changes this catalog's state until the next createSbcs call.
        return this.challenges;
    }
}
