package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeCatalog {

    /**
     * Groups added to this list keep priority -1 only until the next assignIds call, so the order
     * of adds and assignIds calls in buildLeagueGroups decides each group's priority.
     */
    private List<SbcGroup> leagueGroups = new ArrayList<>();

    // Sets the given priority on every group whose priority is still -1
    private void assignIds(int priority) {
        for (SbcGroup categoryGroup : leagueGroups) {
            if (categoryGroup.getPriority() == -1) categoryGroup.setPriority(priority);
        }
    }

    /**
     * A group whose priority is still -1 takes its priority from the first assignIds call after it
     * is added. For example, the Liga MX, Süper Lig and Liga NOS groups all get 0, and CSL gets 6
     * together with Ligue 1. Moving an add across an assignIds call changes that group's priority.
     */
    public final List<SbcGroup> buildLeagueGroups() {
        leagueGroups.add(new SbcGroup(2000, "LIGA BBVA MX", "Exchange Squads with teams from Liga Bancomer MX to earn a unique Premium SBC card of a legendary Liga MX goalkeeper and 500,000 coins", "sbc_group_liga_mx", 500000, new SbcFilter(kotlin.a.h.a("id-5")), buildLigaMxChallenges(), null, null, 384, null));
        leagueGroups.add(new SbcGroup(2001, "SÜPER LIG", "Exchange Squads with teams from Süper Lig to earn a unique Premium SBC card of a legendary Süper Lig midfielder and 500,000 coins", "sbc_group_super_lig", 500000, new SbcFilter(kotlin.a.h.a("id-6")), buildSuperLigChallenges(), null, null, 384, null));
        // Priority 0 goes to this group and the two added before it, if their priority is still
        // -1.
        leagueGroups.add(new SbcGroup(2002, "LIGA NOS", "Exchange Squads with teams from Liga NOS to earn a unique Premium SBC card of a legendary Liga NOS defender and 500,000 coins", "sbc_group_liga_nos", 500000, new SbcFilter(kotlin.a.h.a("id-7")), buildLigaNosChallenges(), null, null, 384, null)); assignIds(0);
        // Only the German League group is reached here, because the three earlier groups already
        // hold 0.
        leagueGroups.add(new SbcGroup(2003, "GERMAN LEAGUE", "Exchange Squads with teams from German League to earn a unique Premium SBC card of a legendary German League forward and 2,000,000 coins", "sbc_group_bundesliga", 2000000, new SbcFilter(kotlin.a.h.a("id-9")), buildBundesligaChallenges(), null, null, 384, null)); assignIds(4);
        // CSL has no assignIds call of its own. It gets 6 from the call after Ligue 1.
        leagueGroups.add(new SbcGroup(2004, "CHINESE SUPER LEAGUE", "Exchange Squads with teams from CSL to earn a unique Premium SBC card of a famous CSL forward and 500,000 coins", "sbc_group_csl", 500000, new SbcFilter(kotlin.a.h.a("id-12")), buildCslChallenges(), null, null, 384, null));
        leagueGroups.add(new SbcGroup(2005, "LIGUE 1", "Exchange Squads with teams from Ligue 1 to earn a unique Premium SBC card of a legendary Ligue 1 forward and 2,000,000 coins", "sbc_group_ligue_1", 2000000, new SbcFilter(kotlin.a.h.a("id-13")), buildLigue1Challenges(), null, null, 384, null)); assignIds(6);
        leagueGroups.add(new SbcGroup(2006, "MAJOR LEAGUE SOCCER", "Exchange Squads with teams from MLS to earn a unique Premium SBC card of a famous MLS midfielder and 1,000,000 coins", "sbc_group_mls", 1000000, new SbcFilter(kotlin.a.h.a("id-14")), buildMlsChallenges(), null, null, 384, null)); assignIds(7);
        // Saudi Pro League has no call of its own either. It gets 8 from the call after Serie A.
        leagueGroups.add(new SbcGroup(2008, "SAUDI PRO LEAGUE", "Exchange Squads with teams from Saudi Pro League to earn a unique Premium SBC card of a famous Saudi Pro League forward and 500,000 coins", "sbc_group_spl", 500000, new SbcFilter(kotlin.a.h.a("id-18")), buildSaudiProLeagueChallenges(), null, null, 384, null));
        leagueGroups.add(new SbcGroup(2009, "SERIE A", "Exchange Squads with teams from Serie A to earn a unique Premium SBC card of a legendary Serie A defender and 2,000,000 coins", "sbc_group_serie_a", 2000000, new SbcFilter(kotlin.a.h.a("id-19")), buildSerieAChallenges(), null, null, 384, null)); assignIds(8);
        // The Championship group gets 11 from the call after English League.
        leagueGroups.add(new SbcGroup(2010, "EFL CHAMPIONSHIP", "Exchange Squads with teams from Championship to earn a unique Premium SBC card of the all-time leading scorer in Championship and 500,000 coins", "sbc_group_efl_championship", 500000, new SbcFilter(kotlin.a.h.a("id-27")), buildChampionshipChallenges(), null, null, 384, null));
        leagueGroups.add(new SbcGroup(2011, "ENGLISH LEAGUE", "Exchange Squads with teams from English League to earn a unique Premium SBC card of a legendary English League defender and 2,000,000 coins", "sbc_group_premier_league", 2000000, new SbcFilter(kotlin.a.h.a("id-26")), buildPremierLeagueChallenges(), null, null, 384, null)); assignIds(11);
        leagueGroups.add(new SbcGroup(2012, "EREDIVISIE", "Exchange Squads with teams from Eredevsie to earn a unique Premium SBC card of a legendary Eredivisie defender and 500,000 coins", "sbc_group_eredivisie", 500000, new SbcFilter(kotlin.a.h.a("id-29")), buildEredivisieChallenges(), null, null, 384, null)); assignIds(12);
        // This is the only group whose challenge list comes from buildClubSets.
        leagueGroups.add(new SbcGroup(2013, "LALIGA SANTANDER", "Exchange Squads with teams from LaLiga Santander to earn a unique Premium SBC card of a legendary LaLiga Santander defender and 1,500,000 coins", "sbc_group_laliga_santander", 1500000, new SbcFilter(kotlin.a.h.a("id-30")), buildClubSets(), null, null, 384, null)); assignIds(13);
        return kotlin.a.h.d((Iterable) leagueGroups);
    }

    /**
     * Working list for buildClubSets. It is reassigned at the start of each call.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();

    /**
     * Working list of conditions for the challenge being built. It is replaced with a new list
     * before each challenge.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Reassigning both fields first means a second call builds new lists instead of appending to
     * the ones handed out before. Every challenge here ends with a players-exactly-11 condition.
     * Expert challenges reward a card through an SbcFilter, and the others reward a RewardItem.
     */
    public final List<SbcChallenge> buildClubSets() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // This challenge needs only a minimum of 9 from the club, together with a league condition
        // set to exactly 11.
        requirements.add(new SbcCondition("certain_club", "min", "448", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Athletic Club", "Exchange a squad of Athletic Club players to earn 100,000 coins and SBC Córdoba", "club_large_448", 100000, new SbcFilter(kotlin.a.h.a("id50561412")), "4-1-2-1-2 (2)", requirements, Difficulty.expert));
        // A new list is made before each challenge, so the conditions for the next challenge never
        // land in a list already handed to an earlier one. Removing any of these reassignments
        // would let one challenge's conditions mix into another's.
        requirements = new ArrayList<>();
        // Hard challenges ask for exactly 11 from the club, at least 4 UCL cards and full
        // chemistry. The team_rating minimum differs between them: 81 here, 82 for Real Madrid and
        // 83 for FC Barcelona.
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Atlético Madrid", "Exchange a squad of Atlético Madrid players to earn 35,000 coins and 2 Gold Elite packs", "club_large_240", 35000, new RewardItem("gold_elite", 2), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        // Medium challenges with a club minimum below 11 (6, 9 or 10) pair it with the same league
        // condition at exactly 11. Medium challenges with exactly 11 from the club carry no league
        // condition.
        requirements.add(new SbcCondition("certain_club", "min", "479", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // Medium challenges accept chemistry of at least 95. Hard and expert ones require exactly
        // 100.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("CA Osasuna", "Exchange a squad of CA Osasuna players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_479", 25000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "100888", 10));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("CD Leganés", "Exchange a squad of CD Leganés players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_100888", 25000, new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "463", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("D. Alavés", "Exchange a squad of D. Alavés players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_463", 25000, new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Barcelona", "Exchange a squad of FC Barcelona players to earn 35,000 coins and 6 Tokens", "club_large_241", 35000, new RewardItem("tokens", 6), "4-3-3 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "1860", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Getafe CF", "Exchange a squad of Getafe CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1860", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110832", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Granada CF", "Exchange a squad of Granada CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110832", 25000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "1853", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Levante UD", "Exchange a squad of Levante UD players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1853", 25000, new RewardItem("gold_elite", 1), "4-4-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "462", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("R. Valladolid CF", "Exchange a squad of R. Valladolid CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_462", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "450", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("RC Celta", "Exchange a squad of RC Celta players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_450", 25000, new RewardItem("gold_elite", 1), "4-3-3 (4)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "452", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("RCD Espanyol", "Exchange a squad of RCD Espanyol players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_452", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        // At 5 this is the lowest club minimum in the list. Like the other expert challenge, it is
        // paired with at least 2 special cards and chemistry of exactly 100.
        requirements.add(new SbcCondition("certain_club", "min", "453", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("RCD Mallorca", "Exchange a squad of RCD Mallorca players to earn 100,000 coins and SBC Juan Camilo Hernández", "club_large_453", 100000, new SbcFilter(kotlin.a.h.a("id50568682")), "4-4-2", requirements, Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "449", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Betis", "Exchange a squad of Real Betis players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_449", 25000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid", "Exchange a squad of Real Madrid players to earn 35,000 coins and a Special Pack", "club_large_243", 35000, new RewardItem("special", 1), "4-3-3 (4)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "457", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Sociedad", "Exchange a squad of Real Sociedad players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_457", 25000, new RewardItem("gold_elite", 1), "4-3-3 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "467", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("SD Eibar", "Exchange a squad of SD Eibar players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_467", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Sevilla FC", "Exchange a squad of Sevilla FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_481", 25000, new RewardItem("gold_elite", 1), "4-5-1", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "461", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Valencia CF", "Exchange a squad of Valencia CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_461", 25000, new RewardItem("gold_elite", 1), "4-4-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "483", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Villarreal CF", "Exchange a squad of Villarreal CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_483", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        // The field itself is returned. The caller holds the same list object until the next call
        // reassigns the field.
        return challenges;
    }

}
