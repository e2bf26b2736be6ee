package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the club challenge list and the working requirement list that the build method fills in
 * one block per challenge.
 */
public final class ChallengeCatalog {

    /**
     * Both fields are reassigned at the start of each build. A list returned by an earlier call is
     * never cleared or appended to by a later call.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Builds the club challenges; each challenge gets a fresh requirement list.
    public final List<SbcChallenge> buildSerieAChallenges() {
        // Starting from new lists means calling the builder twice yields 19 challenges each time
        // rather than 38 in one list.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // A club condition of exactly 11 matches the players condition of exactly 11 below, so
        // every slot must come from that one club. Challenges built this way carry no league
        // condition.
        requirements.add(new SbcCondition("certain_club", "exactly", "39", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The image key ends in the same id as the club condition, here "club_large_39" with "39".
        // Keep the two in step when adding a club.
        challenges.add(new SbcChallenge("Atalanta", "Exchange a squad of Atalanta players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_39", 25000, new RewardItem("rare", 2), "3-4-1-2", requirements, Difficulty.medium));
        // A new list is made before each challenge instead of clearing the old one, so a challenge
        // holding the list it was given never sees conditions added for later challenges.
        requirements = new ArrayList<>();
        // When the club count is a minimum below 11, the league condition of exactly 11 fills the
        // rest. Here at least 8 players come from club "189", and all 11 come from league "31".
        requirements.add(new SbcCondition("certain_club", "min", "189", 8));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Bologna", "Exchange a squad of Bologna players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_189", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "190", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        // Only the two challenges whose reward is an SbcFilter add this special cards condition,
        // and both are marked expert.
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This reward is an SbcFilter over a single id instead of a RewardItem. The number passed
        // here is 100000, while the pack rewards pass 25000.
        challenges.add(new SbcChallenge("Brescia", "Exchange a squad of Brescia players to earn 25,000 coins and SBC Tonali", "club_large_190", 100000, new SbcFilter(Collections.singletonList("id50572744")), "4-2-3-1 (2)", requirements, Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1842", 8));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Cagliari", "Exchange a squad of Cagliari players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1842", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110374", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Fiorentina", "Exchange a squad of Fiorentina players to earn 25,000 coins and SBC Dalbert", "club_large_110374", 100000, new SbcFilter(Collections.singletonList("id50560796")), "4-3-3 (5)", requirements, Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110556", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Genoa", "Exchange a squad of Genoa players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110556", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "206", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Hellas Verona", "Exchange a squad of Hellas Verona players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_206", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        // Clubs required at exactly 11 take a team rating minimum in place of the league
        // condition. Across them the minimum runs from 80 (Milan) to 83 (Piemonte Calcio).
        requirements.add(new SbcCondition("certain_club", "exactly", "44", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Inter", "Exchange a squad of Inter players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_44", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "46", 10));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Lazio", "Exchange a squad of Lazio players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_46", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "347", 3));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Lecce", "Exchange a squad of Lecce players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_347", 25000, new RewardItem("rare", 2), "4-3-1-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "47", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Milan", "Exchange a squad of Milan players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_47", 25000, new RewardItem("rare", 2), "4-3-3", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "48", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Napoli", "Exchange a squad of Napoli players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_48", 25000, new RewardItem("rare", 2), "4-3-3 (4)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "50", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Parma", "Exchange a squad of Parma players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_50", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This is the only challenge with a special pack reward and hard difficulty. It also has
        // the highest team rating minimum in the list, 83.
        challenges.add(new SbcChallenge("Piemonte Calcio", "Exchange a squad of Piemonte Calcio players to earn 25,000 coins and a Special Pack", "club_large_114153", 25000, new RewardItem("special", 1), "4-1-2-1-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Roma", "Exchange a squad of Roma players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_52", 25000, new RewardItem("rare", 2), "4-3-3 (4)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112791", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("SPAL", "Exchange a squad of SPAL players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112791", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1837", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Sampdoria", "Exchange a squad of Sampdoria players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1837", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "111974", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Sassuolo", "Exchange a squad of Sassuolo players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111974", 25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "54", 8));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Torino", "Exchange a squad of Torino players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_54", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "55", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Udinese", "Exchange a squad of Udinese players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_55", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        // The caller gets the field itself, not a copy, so changes made to it show up in the
        // catalog until the next build replaces the field.
        return challenges;
    }
}
