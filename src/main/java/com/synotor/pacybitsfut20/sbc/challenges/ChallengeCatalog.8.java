package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Ligue 1 club challenges. Both fields are reassigned throughout every build, so one
 * instance should not run builds from two threads at once.
 */
public final class ChallengeCatalog {
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /** Rebuilds the Ligue 1 club challenges, each with a fresh list of requirements. */
    public final List<SbcChallenge> buildLigue1Challenges() {
        // New lists on each call mean a list returned by an earlier call is never changed by a
        // later build.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // An "exactly" club count of 11 together with "players exactly 11" requires every player
        // in the squad to come from that club. The third argument is the club or league id as a
        // string, and it is empty for conditions that take no target.
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Each image key is "club_large_" followed by the same id used in that entry's
        // certain_club condition, so "69" gives "club_large_69"; keep the two in step when adding
        // an entry. Entries run in case-sensitive name order, so "ASSE" comes before "Amiens" and
        // "Stade Rennais" before "Stade de Reims".
        challenges.add(new SbcChallenge("AS Monaco",
                "Exchange a squad of AS Monaco players to earn 35,000 coins and 2 Gold Elite packs", "club_large_69",
                35000, new RewardItem("gold_elite", 2), "3-4-1-2", requirements,
                Difficulty.hard));
        // A new list is created for each challenge rather than clearing the old one, so the list
        // already passed to the previous challenge is left as it was.
        requirements = new ArrayList<>();
        // With no certain_league condition, only 9 of the 11 players are bound to the club, and
        // this list puts no other limit on the remaining two beyond chemistry.
        requirements.add(new SbcCondition("certain_club", "min", "1819", 9));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("ASSE",
                "Exchange a squad of ASSE players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1819", 25000,
                new RewardItem("rare", 2), "4-2-3-1 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1816", 6));
        // The club minimum is paired with a league minimum of 10, using the same league id in
        // every such entry, so at most one of the 11 players may come from outside that league.
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Amiens SC",
                "Exchange a squad of Amiens SC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1816",
                25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1530", 5));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Angers SCO",
                "Exchange a squad of Angers SCO players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1530",
                25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110569", 2));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Dijon FCO",
                "Exchange a squad of Dijon FCO players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110569",
                25000, new RewardItem("rare", 2), "3-4-3", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "68", 5));
        // Expert entries tighten every limit: all 11 players from the league, at least 2 special
        // cards, and chemistry of exactly 100 rather than a minimum of 95.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The expert reward is an SbcFilter built from one id string, not a RewardItem pack.
        challenges.add(new SbcChallenge("FC Metz",
                "Exchange a squad of FC Metz players to earn 100,000 coins and SBC Delaine", "club_large_68", 100000,
                new SbcFilter(kotlin.a.h.a("id50535389")), "4-3-3", requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "71", 5));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Nantes",
                "Exchange a squad of FC Nantes players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_71",
                25000, new RewardItem("rare", 2), "4-4-2", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // Like the ASSE entry, this one has no league condition and asks for 10 club players
        // instead.
        requirements.add(new SbcCondition("certain_club", "min", "59", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Girondins de Bx",
                "Exchange a squad of Girondins de Bx players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_59", 25000, new RewardItem("rare", 2), "4-3-3", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "65", 11));
        // The all-club entries marked hard add a minimum count of UCL cards on top of the full
        // 11-player club requirement.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("LOSC Lille",
                "Exchange a squad of LOSC Lille players to earn 35,000 coins and 2 Gold Elite packs", "club_large_65",
                35000, new RewardItem("gold_elite", 2), "4-3-1-2", requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "70", 7));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Montpellier HSC",
                "Exchange a squad of Montpellier HSC players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_70", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "224", 4));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The name uses a Unicode escape for the accented letter, so the source stays ASCII while
        // the displayed name keeps the accent.
        challenges.add(new SbcChallenge("N\u00eemes Olympique",
                "Exchange a squad of N\u00eemes Olympique players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_224", 25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "72", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("OGC Nice",
                "Exchange a squad of OGC Nice players to earn 100,000 coins and SBC Maolida", "club_large_72", 100000,
                new SbcFilter(kotlin.a.h.a("id50565981")), "3-5-2", requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("OL",
                "Exchange a squad of OL players to earn 25,000 coins and 2 Gold Elite packs", "club_large_66", 35000,
                new RewardItem("gold_elite", 2), "4-3-3 (2)", requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "219", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("OM",
                "Exchange a squad of OM players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_219", 25000,
                new RewardItem("rare", 2), "4-2-4", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 11));
        // PSG raises the UCL minimum to 5 and is the only all-club entry that also sets a team
        // rating floor.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PSG",
                "Exchange a squad of PSG players to earn 35,000 coins and 10 Tokens", "club_large_73", 35000,
                new RewardItem("tokens", 10), "4-3-3 (4)", requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "76", 6));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("RC Strasbourg",
                "Exchange a squad of RC Strasbourg players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_76",
                25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "378", 4));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Stade Brestois",
                "Exchange a squad of Stade Brestois players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_378", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "74", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Stade Rennais",
                "Exchange a squad of Stade Rennais players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_74",
                25000, new RewardItem("rare", 2), "4-3-3 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "379", 6));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Stade de Reims",
                "Exchange a squad of Stade de Reims players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_379", 25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1809", 6));
        requirements.add(new SbcCondition("certain_league", "min", "16", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Toulouse FC",
                "Exchange a squad of Toulouse FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1809",
                25000, new RewardItem("rare", 2), "3-5-2", requirements,
                Difficulty.medium));
        // Returns the field itself, not a copy. A caller's changes to this list show up in the
        // field until the next build replaces it.
        return challenges;
    }
}
