package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

// Builds the lists of SBC challenges, each with its squad requirements, reusing the challenges and
// requirements fields as scratch lists.
public final class SbcChallengeCatalog {

    /**
     * Both fields are shared scratch state that every builder writes, so an instance should serve
     * one call at a time. Overlapping calls would mix conditions between challenges.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    public final List<SbcChallenge> getRosterChallenges() {
        // Fresh lists here mean a list returned by an earlier call is never emptied or extended by
        // this one. The field simply stops pointing at it.
        challenges = new ArrayList<>(); requirements = new ArrayList<>();
        // Each condition is (type, comparison, id or value, count). The three id-based minimums
        // add to 3+4+4 = 11, which fills the squad exactly. Team-wide conditions pass no id and
        // carry their target in the last argument.
        requirements.add(new SbcCondition("certain_nation", "min", "51", 3)); requirements.add(new SbcCondition("certain_club", "min", "1824", 4)); requirements.add(new SbcCondition("certain_club", "min", "243", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 81)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge name ends with the id of one of the clubs required above, so changing that
        // club id means checking the badge name too.
        challenges.add(new SbcChallenge("Luka Jović", "Exchange a squad featuring players from Jović's nation, previous and current clubs to earn 25,000 coins and 4 Tokens", "club_large_243", 25000, new RewardItem("tokens", 4), "4-3-3 (2)", requirements, Difficulty.medium));

        // A new list is started before each challenge so no two challenges are handed the same
        // list object. Reusing one list would let the next challenge's conditions reach the
        // previous one.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "7", 3)); requirements.add(new SbcCondition("certain_club", "min", "23", 4)); requirements.add(new SbcCondition("certain_club", "min", "22", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 81)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Thorgan Hazard", "Exchange a squad featuring players from Hazard's nation, previous and current clubs to earn 30,000 coins and 2 81+ Packs", "club_large_22", 30000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "14", 3)); requirements.add(new SbcCondition("certain_club", "min", "1799", 4)); requirements.add(new SbcCondition("certain_club", "min", "11", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Aaron Wan-Bissaka", "Exchange a squad featuring players from Wan-Bissaka's nation, previous and current clubs to earn 25,000 coins and 2 Rare Players Packs", "club_large_11", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "38", 3)); requirements.add(new SbcCondition("certain_club", "min", "234", 4)); requirements.add(new SbcCondition("certain_club", "min", "240", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("João Félix", "Exchange a squad featuring players from Félix's nation, previous and current clubs to earn 35,000 coins and 2 Gold Elite Packs", "club_large_240", 35000, new RewardItem("gold_elite", 2), "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "18", 3)); requirements.add(new SbcCondition("certain_club", "min", "1824", 4)); requirements.add(new SbcCondition("certain_club", "min", "19", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Sébastien Haller", "Exchange a squad featuring players from Haller's nation, previous and current clubs to earn 35,000 coins and 5 Tokens", "club_large_19", 35000, new RewardItem("tokens", 5), "4-2-2-2", requirements, Difficulty.medium));

        return challenges;
    }

    public final List<SbcChallenge> getLegendChallenges() {
        challenges = new ArrayList<>(); requirements = new ArrayList<>();
        // These minimums add to 4+3+3+2 = 12 for 11 players. They can only all be met when some
        // players count toward more than one, such as a player of that nation at a listed club.
        requirements.add(new SbcCondition("certain_nation", "min", "38", 4)); requirements.add(new SbcCondition("certain_club", "min", "234", 3)); requirements.add(new SbcCondition("certain_club", "min", "110374", 3)); requirements.add(new SbcCondition("certain_club", "min", "47", 2)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Rui Costa", "Exchange a squad featuring players from Rui Costa's nation and previous clubs to earn 35,000 coins and 4 Tokens", "sbc_inner_badge_ruicosta", 35000, new RewardItem("tokens", 4), "4-5-1", requirements, Difficulty.medium));

        // Same overlap here: 5+4+3+4 = 16 against 11 slots.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "34", 5)); requirements.add(new SbcCondition("certain_club", "min", "245", 4)); requirements.add(new SbcCondition("certain_club", "min", "247", 3)); requirements.add(new SbcCondition("certain_club", "min", "241", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ronald Koeman", "Exchange a squad featuring players from Koeman's nation and previous clubs to earn 35,000 coins and 2 81+ Packs", "sbc_inner_badge_koeman", 35000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.medium));

        // The two minimums add to 7+6 = 13, so at least 2 players must be both of that nation and
        // at that club.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "45", 7)); requirements.add(new SbcCondition("certain_club", "min", "241", 6)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Pep Guardiola", "Exchange a squad featuring players from Guardiola's nation and previous club to earn 35,000 coins and 2 Rare Players Packs", "sbc_inner_badge_guardiola", 35000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "27", 4)); requirements.add(new SbcCondition("certain_club", "min", "48", 3)); requirements.add(new SbcCondition("certain_club", "min", "50", 3)); requirements.add(new SbcCondition("certain_club", "min", "5", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Gianfranco Zola", "Exchange a squad featuring players from Zola's nation and previous clubs to earn 35,000 coins and 2 Rare Players Packs", "sbc_inner_badge_zola", 35000, new RewardItem("gold_elite", 2), "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "18", 3)); requirements.add(new SbcCondition("certain_club", "min", "70", 2)); requirements.add(new SbcCondition("certain_club", "min", "44", 4)); requirements.add(new SbcCondition("certain_club", "min", "11", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Laurent Blanc", "Exchange a squad featuring players from Blanc's nation and previous clubs to earn 35,000 coins and an Elite Plus Pack", "sbc_inner_badge_blanc", 35000, new RewardItem("tokens", 5), "4-2-2-2", requirements, Difficulty.medium));

        return challenges;
    }

    public final List<SbcChallenge> getLeagueChallenges() {
        challenges = new ArrayList<>(); requirements = new ArrayList<>();
        // The league count is "exactly" 11 with 11 players, so every player must come from that
        // league. Unlike the team-wide entries, the player_rating entry puts a number in its value
        // field as well as in the count.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11)); requirements.add(new SbcCondition("player_rating", "min", "85", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 82)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players to earn 35,000 coins and 4 Tokens", "league_large_19", 35000, new RewardItem("tokens", 4), "4-2-3-1 (2)", requirements, Difficulty.hard));

        // The four club minimums add to 3+2+3+3 = 11, and a player belongs to one club, so the
        // squad is made up entirely of players from these four clubs.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "22", 3)); requirements.add(new SbcCondition("certain_club", "min", "166", 2)); requirements.add(new SbcCondition("certain_club", "min", "34", 3)); requirements.add(new SbcCondition("certain_club", "min", "169", 3)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("August Opponents", "Exchange a squad of players featuring clubs that POTM played against in August to earn 10,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 10000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        // "max" caps a count: at most 5 for same_league, while at least 10 of the 11 players must
        // share the nation.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "37", 10)); requirements.add(new SbcCondition("same_league", "max", "", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 78)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Poland", "Exchange a squad based around POTM's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_37", 30000, new RewardItem("81+", 2), "3-4-1-2", requirements, Difficulty.medium));

        // This is the only challenge here with chemistry "min" 90 rather than exactly 100, and it
        // has no nation, club or league condition at all.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("team_rating", "min", "", 84)); requirements.add(new SbcCondition("team_chemistry", "min", "", 90)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_84_rating", 20000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        return challenges;
    }

    public final List<SbcChallenge> getClubAndNationChallenges2() {
        challenges = new ArrayList<>(); requirements = new ArrayList<>();
        // None of this method's challenges has a team_rating condition. Besides the club, league,
        // nation or player entries, only chemistry and player count bound the squad.
        requirements.add(new SbcCondition("certain_club", "min", "900", 3)); requirements.add(new SbcCondition("certain_league", "min", "189", 7)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("BSC Young Boys", "Exchange a squad of BSC Young Boys players to earn 25,000 coins and 3 Tokens", "club_large_900", 25000, new RewardItem("tokens", 3), "4-4-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "54", 9)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Torino", "Exchange a squad of Torino players to earn 20,000 coins and a 81+ Pack", "club_large_54", 20000, new RewardItem("81+", 1), "4-4-2", requirements, Difficulty.easy));

        // League "exactly" 11 puts the whole squad in league 39, so the three required club
        // players must come from that league too.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "112885", 3)); requirements.add(new SbcCondition("certain_league", "exactly", "39", 11)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Atlanta United", "Exchange a squad of Atlanta United players to earn 25,000 coins and 2 Rare Packs", "club_large_112885", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        // The certain_player value packs a name and a numeric id separated by a comma, unlike the
        // plain ids used elsewhere, with a count of 1.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_player", "exactly", "Josef Martínez,207877", 1)); requirements.add(new SbcCondition("certain_nation", "min", "61", 5)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Venezuela", "Exchange a squad of Venezuela players to earn 15,000 coins and a TOTW Pack", "nation_large_61", 15000, new RewardItem("totw", 1), "4-4-2", requirements, Difficulty.medium));

        return challenges;
    }

}
