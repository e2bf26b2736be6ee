package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

public final class ChallengeCatalog {
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Rebuilds both lists on every call and returns the new challenge list. A list returned by an
     * earlier call is never touched again, so callers each get a distinct list.
     */
    public final List<SbcChallenge> getChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Third argument is the club or league id as a string; it is left empty for conditions
        // that don't target a club or league. The last argument is the count or threshold.
        requirements.add(new SbcCondition("certain_club", "min", "113142", 5));
        requirements.add(new SbcCondition("certain_league", "min", "68", 7));
        // Ratings and chemistry use the same "min" form as the counts, with the number read as a
        // threshold rather than a player count.
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        // Every challenge requires exactly 11 players, so the club and league minimums below are
        // out of a squad of 11. For example, a club minimum of 5 leaves 6 slots for other players.
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The image key is "club_large_" plus the same club id used in the certain_club condition.
        // The coin amount and RewardItem must match the wording in the description, since that
        // text is written out by hand.
        challenges.add(new SbcChallenge("Alanyaspor", "Exchange a squad of Alanyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_113142", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        // A new list is created before each challenge so that no two challenges are handed the
        // same list instance.
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "741", 1));
        requirements.add(new SbcCondition("certain_league", "min", "68", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Antalyaspor", "Exchange a squad of Antalyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_741", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));

        // This block and the Beşiktaş, Fenerbahçe, Galatasaray and Trabzonspor blocks have no
        // certain_league condition. Only the club count, rating, chemistry and size apply.
        requirements = new ArrayList<>();
        // A minimum of 9 of 11 leaves only 2 players from outside this club.
        requirements.add(new SbcCondition("certain_club", "min", "101014", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Başakşehir", "Exchange a squad of Başakşehir players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101014", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "327", 8));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Beşiktaş", "Exchange a squad of Beşiktaş players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_327", 25000, new RewardItem("rare", 2), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // "exactly" 11 combined with exactly 11 players means every player must come from this
        // club, with no free slots.
        requirements.add(new SbcCondition("certain_club", "exactly", "326", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Fenerbahçe", "Exchange a squad of Fenerbahçe players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_326", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Same all-club rule as Fenerbahçe: exactly 11 of an 11-player squad.
        requirements.add(new SbcCondition("certain_club", "exactly", "325", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Galatasaray", "Exchange a squad of Galatasaray players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_325", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110776", 2));
        // From here on, the league minimum for league "68" is 6, not the 7 used for Alanyaspor and
        // Antalyaspor.
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Gazişehir Gaziantep", "Exchange a squad of Gazişehir Gaziantep players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110776", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "101025", 2));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Formation strings with a suffix such as "(4)" are distinct keys from the plain "4-3-3".
        // They must be kept exactly as written.
        challenges.add(new SbcChallenge("Gençlerbirliği", "Exchange a squad of Gençlerbirliği players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101025", 25000, new RewardItem("rare", 2), "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "101026", 4));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Göztepe", "Exchange a squad of Göztepe players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101026", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "111339", 1));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Kasimpaşa", "Exchange a squad of Kasimpaşa players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111339", 25000, new RewardItem("rare", 2), "4-5-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "101020", 2));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Kayserispor", "Exchange a squad of Kayserispor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101020", 25000, new RewardItem("rare", 2), "5-2-2-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "101033", 2));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Konyaspor", "Exchange a squad of Konyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101033", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "436", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Trabzonspor", "Exchange a squad of Trabzonspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_436", 25000, new RewardItem("rare", 2), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "113259", 2));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yeni Malatyaspor", "Exchange a squad of Yeni Malatyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_113259", 25000, new RewardItem("rare", 2), "3-4-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "101037", 1));
        requirements.add(new SbcCondition("certain_league", "min", "68", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Challenges are appended in the order written, and the returned list keeps that order.
        // This entry comes last even though its name starts with a non-ASCII letter.
        challenges.add(new SbcChallenge("Çaykur Rizespor", "Exchange a squad of Çaykur Rizespor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101037", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        return challenges;
    }
}
