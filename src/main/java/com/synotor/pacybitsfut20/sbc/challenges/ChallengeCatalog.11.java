package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

/**
 * All SBC-Challenges and their requirements.
 */
public final class ChallengeCatalog {

    /**
     * Reassigned rather than cleared before each challenge, so the list object handed to one
     * challenge is never refilled for the next.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Rebuilds the whole catalog on every call, so repeated calls do not pile up duplicates. Each
     * challenge takes a list of conditions, a club image key, a coin amount, a pack reward, a
     * formation string and a difficulty. Challenges are returned in the order they are added here.
     */
    public final List<SbcChallenge> buildObjectives() {
        // Fresh lists so a list returned by an earlier call is not changed by this one.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        //////////////////////////////////////////////
        //////////.......CLUB CHALLENGES......//////////
        //////////////////////////////////////////////

        //America: 1879
        requirements.add(new SbcCondition("certain_club","min","1879",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // The image key is "club_large_" plus the same id used in the certain_club condition
        // ("1879" here), so change both together. The description repeats the 25000 coins and the
        // 2 "rare" packs passed next to it, so it must be edited with them.
        challenges.add(new SbcChallenge("América",
                "Exchange a squad of América players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1879",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));
        // A new list, not clear(): clear() would empty the list just passed to the América
        // challenge, and the next adds would go into it.
        requirements = new ArrayList<>();

        //Atlas: 101114
        requirements.add(new SbcCondition("certain_club","min","101114",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // This and the following challenges pair a club minimum with a minimum count from league
        // 341. América, Cruz Azul, Monterrey, Tigres and Toluca only use the club condition. The
        // formation string is passed as written, including any bracketed suffix.
        challenges.add(new SbcChallenge("Atlas",
                "Exchange a squad of Atlas players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_101114",25000,new RewardItem("rare",2),"4-1-2-1-2 (2)",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Atletico de San Luis: 112678
        requirements.add(new SbcCondition("certain_club","min","112678",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Atlético de San Luis",
                "Exchange a squad of Atlético de San Luis players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_112678",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Cruz Azul: 1878
        requirements.add(new SbcCondition("certain_club","min","1878",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Cruz Azul",
                "Exchange a squad of Cruz Azul players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1878",25000,new RewardItem("rare",2),"3-4-3",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Guadalajara: 1880
        requirements.add(new SbcCondition("certain_club","min","1880",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Guadalajara",
                "Exchange a squad of Guadalajara players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1880",25000,new RewardItem("rare",2),"3-5-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Leon: 110781
        requirements.add(new SbcCondition("certain_club","min","110781",4));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // The conditions are separate minimums inside an exact 11-player squad. Here that means at
        // least 4 players from club 110781 and at least 6 from league 341.
        challenges.add(new SbcChallenge("León",
                "Exchange a squad of León players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110781",25000,new RewardItem("rare",2),"3-4-3",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Monarcas Morelia: 1028
        requirements.add(new SbcCondition("certain_club","min","1028",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Monarcas Morelia",
                "Exchange a squad of Monarcas Morelia players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1028",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Monterrey: 1032
        requirements.add(new SbcCondition("certain_club","min","1032",8));

        //76 team rating
        requirements.add(new SbcCondition("team_rating","min","",76));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // The only challenge with a team rating minimum of 76. It also has the highest club count,
        // 8, shared only with Tigres.
        challenges.add(new SbcChallenge("Monterrey",
                "Exchange a squad of Monterrey players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1032",25000,new RewardItem("rare",2),"4-3-3 (4)",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Pachuca: 110147
        requirements.add(new SbcCondition("certain_club","min","110147",5));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Pachuca",
                "Exchange a squad of Pachuca players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110147",25000,new RewardItem("rare",2),"4-3-3",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Puebla: 110152
        requirements.add(new SbcCondition("certain_club","min","110152",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Puebla",
                "Exchange a squad of Puebla players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110152",25000,new RewardItem("rare",2),"4-3-1-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Queretaro: 110150
        requirements.add(new SbcCondition("certain_club","min","110150",2));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",4));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // Querétaro, Tijuana and U.N.A.M. ask for only 4 players from league 341 instead of 6.
        challenges.add(new SbcChallenge("Querétaro",
                "Exchange a squad of Querétaro players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110150",25000,new RewardItem("rare",2),"4-5-1",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Santos Laguna: 110144
        requirements.add(new SbcCondition("certain_club","min","110144",3));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",6));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Santos Laguna",
                "Exchange a squad of Santos Laguna players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110144",25000,new RewardItem("rare",2),"4-2-2-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Tigres: 1970
        requirements.add(new SbcCondition("certain_club","min","1970",8));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Tigres",
                "Exchange a squad of Tigres players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1970",25000,new RewardItem("rare",2),"3-5-2",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Tijuana: 111678
        requirements.add(new SbcCondition("certain_club","min","111678",1));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",4));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // The club minimum is 1 here and for U.N.A.M., the lowest in the catalog. Tijuana and
        // Toluca also share the formation "4-3-3 (2)".
        challenges.add(new SbcChallenge("Tijuana",
                "Exchange a squad of Tijuana players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_111678",25000,new RewardItem("rare",2),"4-3-3 (2)",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //Toluca: 1882
        requirements.add(new SbcCondition("certain_club","min","1882",4));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        challenges.add(new SbcChallenge("Toluca",
                "Exchange a squad of Toluca players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1882",25000,new RewardItem("rare",2),"4-3-3 (2)",
                requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        //UNAM: 1881
        requirements.add(new SbcCondition("certain_club","min","1881",1));

        //League: 341
        requirements.add(new SbcCondition("certain_league","min","341",4));

        //75 team rating
        requirements.add(new SbcCondition("team_rating","min","",75));

        //95 team chem
        requirements.add(new SbcCondition("team_chemistry","min","",95));

        //11 players
        requirements.add(new SbcCondition("players","exactly","",11));

        // The last requirements list is not replaced afterwards, so until the next call the field
        // still refers to the list used by this challenge.
        challenges.add(new SbcChallenge("U.N.A.M.",
                "Exchange a squad of U.N.A.M. players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1881",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));

        // This is the same list object the field holds. The next call assigns a new list, so a
        // list returned earlier keeps its contents.
        return challenges;
    }

}
