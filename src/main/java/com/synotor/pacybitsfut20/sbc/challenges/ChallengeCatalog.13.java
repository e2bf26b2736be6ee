package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

public final class ChallengeCatalog {

    /**
     * Both fields are scratch state that every call to buildPortugueseClubChallenges() overwrites;
     * they only hold the lists from the latest call.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Builds the club-exchange SBC challenges and their requirements.
    public final List<SbcChallenge> buildPortugueseClubChallenges() {
        // Assigning new lists instead of clearing means a second call never appends duplicates and
        // never changes the list a caller got from an earlier call.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // The third argument is the id that certain_club or certain_league checks. It must match
        // the number in the image key "club_large_<id>" of the same challenge.
        requirements.add(new SbcCondition("certain_club", "min", "1889",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Belenenses", "Exchange a squad of Belenenses players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1889",25000,new RewardItem("rare", 2) ,"3-4-1-2",requirements, Difficulty.medium));
        // A new list is assigned instead of cleared, so later adds never touch the list just
        // handed to the previous challenge. Every block below relies on this reset.
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "112516",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("CD Tondela", "Exchange a squad of CD Tondela players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112516",25000,new RewardItem("rare", 2) ,"3-5-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // This is the all-club form: exactly 11 from one club, with no league rule. It replaces
        // the "1 club + 6 from league 308" form used for the smaller clubs.
        requirements.add(new SbcCondition("certain_club", "exactly", "236",11));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("FC Porto", "Exchange a squad of FC Porto players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_236",25000,new RewardItem("rare", 2) ,"4-4-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // This one asks for at least 2 from the club, not 1, while keeping the league-308 minimum
        // of 6.
        requirements.add(new SbcCondition("certain_club", "min", "1900",2));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 74));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Moreirense FC", "Exchange a squad of Moreirense FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1900",25000,new RewardItem("rare", 2) ,"4-3-3 (2)",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "10031",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 74));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Portimonense SC", "Exchange a squad of Portimonense SC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_10031",25000,new RewardItem("rare", 2) ,"3-5-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "744",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Rio Ave FC", "Exchange a squad of Rio Ave FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_744",25000,new RewardItem("rare", 2) ,"4-5-1",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "1896",11));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("SC Braga", "Exchange a squad of SC Braga players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1896",25000,new RewardItem("rare", 2) ,"4-3-3",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "234",11));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("SL Benfica", "Exchange a squad of SL Benfica players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_234",25000,new RewardItem("rare", 2),"4-3-3 (4)",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1438",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Santa Clara", "Exchange a squad of Santa Clara players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1438",25000,new RewardItem("rare", 2) ,"3-5-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // This asks for at least 10 from the club with no league rule. The 11th player may come
        // from any club.
        requirements.add(new SbcCondition("certain_club", "min", "237",10));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Sporting CP", "Exchange a squad of Sporting CP players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_237",25000,new RewardItem("rare", 2) ,"4-4-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // This asks for at least 6 from the club with no league rule. The other 5 places are open.
        requirements.add(new SbcCondition("certain_club", "min", "1887",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        // The last block has no reset after it, so the requirements field still refers to this
        // challenge's list once the method returns.
        challenges.add(new SbcChallenge("V. Guimarães", "Exchange a squad of V. Guimarães players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1887",25000,new RewardItem("rare", 2) ,"4-2-3-1",requirements, Difficulty.medium));

        // This returns the field itself, so changes a caller makes to it show up in the field
        // until the next call replaces it.
        return challenges;
    }
}
