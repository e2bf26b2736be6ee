package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcCategory;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is final and keeps its state in instance fields. The catalog content lives entirely in
 * getChallenges and in the builder methods it calls.
 */
public final class SbcChallengeCatalog {

    /**
     * This is filled only by getChallenges, in the order of its add calls, and is returned at the
     * end of that method.
     */
    private List<SbcGroup> challenges = new ArrayList<>();

    private List<SbcChallenge> challenges2 = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Each call appends all 49 groups to the field list, which is never cleared here, so a second
     * call finds the first call's groups still in it. Builders such as getLeagueChallenges() run
     * in argument order, once per group, as each add is evaluated.
     */
    public final List<SbcGroup> getChallenges() {

        // Ids run from 1000 to 1048 and each is used once, but they are not added in id order.
        // 1003 comes first, and 1002, 1000 and 1001 follow later. The list order is the order of
        // these add calls, not the id order.
        challenges.add(new SbcGroup(1003, "GL POTM AUGUST",
                "Complete Challenges to earn a German League Player of the Month for August card and 300,000 coins",
                "sbc_group_bundesliga_potm", 300000, new SbcFilter(kotlin.a.h.a("id50520193")),
                getLeagueChallenges(), Difficulty.hard, SbcCategory.potm));
        // Image keys are not unique per group. "sbc_group_mls_potm" is shared with 1007, and the
        // flashback, potm and ucl keys are reused throughout. Two groups may share a key but never
        // an id.
        challenges.add(new SbcGroup(1004, "JOSEF MARTINEZ",
                "Complete Challenges featuring Josef Martinez to earn his MLS Player of the Month for August card and 150,000 coins",
                "sbc_group_mls_potm", 150000, new SbcFilter(kotlin.a.h.a("id50539525")),
                getClubAndNationChallenges2(), Difficulty.easy, SbcCategory.potm));
        // This group, like 1001, passes a RewardItem with quantity 1 in place of an SbcFilter and
        // gives no SbcCategory. It takes a different constructor from the filtered groups.
        challenges.add(new SbcGroup(1002, "ICON",
                "Complete Challenges featuring Icon players to earn an Icon Player Pick and 300,000 coins",
                "sbc_group_icon", 300000, new RewardItem("pp_icon_sbc", 1), getLegendChallenges(),
                Difficulty.medium));
        challenges.add(new SbcGroup(1000, "TEEMU PUKKI",
                "Complete Challenges featuring Teemu Pukki to earn his English League Player of the Month for August card and 150,000 coins",
                "sbc_group_epl_potm", 150000, new SbcFilter(kotlin.a.h.a("id50522010")),
                getMixedChallenges(), Difficulty.easy, SbcCategory.potm));
        challenges.add(new SbcGroup(1001, "ONES TO WATCH",
                "Complete Challenges featuring Ones To Watch players to earn a OTW Player Pick and 150,000 coins",
                "sbc_group_otw", 150000, new RewardItem("pp_otw_sbc", 1),
                getRosterChallenges(), Difficulty.medium));
        // updateTrackers is called between adds, so the list holds exactly the groups added above
        // each call when it runs. Moving a call or a group across it changes that set. Here the
        // list holds the first five groups, 1000 to 1004.
        updateTrackers(0);
        // The runs between updateTrackers calls vary in length. This call is followed by a single
        // add before updateTrackers(1), while later runs hold up to seven groups.
        challenges.add(new SbcGroup(1005, "FLASHBACK WALCOTT",
                "Complete Challenges celebrating Theo Walcott's incredible 2012/2013 season for London R to earn his Flashback card and 350,000 coins",
                "sbc_group_flashback", 350000, new SbcFilter(kotlin.a.h.a("id50496507")),
                getEnglishChallenges2(), Difficulty.medium, SbcCategory.flashback));
        updateTrackers(1);
        challenges.add(new SbcGroup(1006, "FLASHBACK PEZCZSIK",
                "Complete Challenges celebrating Pezczsik's outstanding 2016/2017 season for Tremonia to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id67282635")),
                getTremoniaChallenges(), Difficulty.easy, SbcCategory.flashback));
        challenges.add(new SbcGroup(1007, "CARLOS VELA",
                "Complete Challenges featuring Carlos Vela to earn his MLS Player of the Month for September card and 200,000 coins",
                "sbc_group_mls_potm", 200000, new SbcFilter(kotlin.a.h.a("id50501064")),
                getClubAndNationChallenges(), Difficulty.easy, SbcCategory.potm));
        challenges.add(new SbcGroup(1008, "AUBAMEYANG",
                "Complete Challenges featuring Pierre-Emerick Aubameyang to earn his English League Player of the Month for September card and 350,000 coins",
                "sbc_group_epl_potm", 350000, new SbcFilter(kotlin.a.h.a("id50520215")),
                getEnglishChallenges(), Difficulty.hard, SbcCategory.potm));
        challenges.add(new SbcGroup(1009, "BASTIAN SCHWEINSTEIGER",
                "Complete Challenges featuring Bastian Schweinsteiger to celebrate his 19-year trophy-filled career and earn his Premium SBC card and 350,000 coins",
                "sbc_group_schweinsteiger", 350000, new SbcFilter(kotlin.a.h.a("id50453592")),
                getLeagueAndCupChallenges(), Difficulty.medium, SbcCategory.endOfEra));
        updateTrackers(2);
        challenges.add(new SbcGroup(1010, "GL POTM SEPTEMBER",
                "Complete Challenges to earn a German League Player of the Month for September card and 200,000 coins",
                "sbc_group_bundesliga_potm", 200000, new SbcFilter(kotlin.a.h.a("id67340961")),
                getNantesChallenges(), Difficulty.easy, SbcCategory.potm));
        challenges.add(new SbcGroup(1011, "VICTOR OSIMHEN",
                "Complete Challenges featuring Victor Osimhen to earn his Ligue 1 Player of the Month for September card and 200,000 coins",
                "sbc_group_ligue1_potm", 200000, new SbcFilter(kotlin.a.h.a("id50563941")),
                getOsimhenChallenges(), Difficulty.easy, SbcCategory.potm));
        updateTrackers(3);
        challenges.add(new SbcGroup(1012, "FLASHBACK MASCHERANO",
                "Complete Challenges celebrating Javier Mascherano's phenomenal 2014/2015 season for Barcelona to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id50474402")),
                getMascheranoChallenges(), Difficulty.medium, SbcCategory.flashback));
        challenges.add(new SbcGroup(1013, "JAMIE VARDY",
                "Complete Challenges featuring Jamie Vardy to earn his English League Player of the Month for October card and 350,000 coins",
                "sbc_group_epl_potm", 350000, new SbcFilter(kotlin.a.h.a("id50540478")),
                getLeicesterChallenges(), Difficulty.medium, SbcCategory.potm));
        // "sbc_group_ucl_1" is used here and again by 1029. Groups 1015 and 1018 use
        // "sbc_group_ucl_vote" and "sbc_group_ucl_2".
        challenges.add(new SbcGroup(1014, "JOE GOMEZ",
                "Complete Challenges featuring Joe Gomez to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_1", 200000, new SbcFilter(kotlin.a.h.a("id67333964")),
                getLiverpoolChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        challenges.add(new SbcGroup(1015, "WILLIAN",
                "Complete Challenges featuring Willian to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_vote", 200000, new SbcFilter(kotlin.a.h.a("id67289267")),
                getEnglishLeagueChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        challenges.add(new SbcGroup(1016, "THIAGO SILVA",
                "Complete Challenges featuring Thiago Silva to earn his Ligue 1 Player of the Month for October card and 350,000 coins",
                "sbc_group_ligue1_potm", 350000, new SbcFilter(kotlin.a.h.a("id100827536")),
                getLigue1Challenges(), Difficulty.hard, SbcCategory.potm));
        // The updateTrackers arguments rise through 0, 1, 2, 3, 6, 7, 8, 10, 11, 12, 13, 14, 16.
        // Values 4, 5, 9 and 15 never appear, so the argument is not a count of calls.
        updateTrackers(6);
        challenges.add(new SbcGroup(1017, "KARL TOKO-EKAMBI",
                "Complete Challenges featuring Karl Toko-Ekambi to earn his La Liga Player of the Month for October card and 200,000 coins",
                "sbc_group_laliga_potm", 200000, new SbcFilter(kotlin.a.h.a("id84110149")),
                getLaLigaChallenges(), Difficulty.medium, SbcCategory.potm));
        challenges.add(new SbcGroup(1018, "ALEJANDRO GÓMEZ",
                "Complete Challenges featuring Gómez to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_2", 200000, new SbcFilter(kotlin.a.h.a("id100806372")),
                getUclChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        challenges.add(new SbcGroup(1019, "FLASHBACK MATA",
                "Complete Challenges celebrating Juan Mata's wonderful 2012/2013 season for Chelsea B to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id50509736")),
                getMataChallenges(), Difficulty.medium, SbcCategory.flashback));
        challenges.add(new SbcGroup(1020, "GL POTM OCTOBER",
                "Complete Challenges to earn a German League Player of the Month for October card and 350,000 coins",
                "sbc_group_bundesliga_potm", 350000, new SbcFilter(kotlin.a.h.a("id67314977")),
                getGermanyChallenges(), Difficulty.medium, SbcCategory.potm));
        challenges.add(new SbcGroup(1021, "FLASHBACK PAULINHO",
                "Complete Challenges celebrating Paulinho's 2012 Copa Libertadores title to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id50519609")),
                getPaulinhoChallenges(), Difficulty.medium, SbcCategory.flashback));
        updateTrackers(7);
        challenges.add(new SbcGroup(1022, "DAVID VILLA",
                "Complete Challenges featuring David Villa, one of the best Spanish strikers of all time, to earn his Premium SBC card and 500,000 coins",
                "sbc_group_villa", 500000, new SbcFilter(kotlin.a.h.a("id50445070")),
                getVillaChallenges(), Difficulty.hard, SbcCategory.endOfEra));
        // This group, like 1024, 1026 and 1028, passes an SbcFilter but no SbcCategory, so the
        // shorter constructor is used. Groups 1042 and 1043 instead name SbcCategory.other
        // explicitly.
        challenges.add(new SbcGroup(1023, "LIGA NOS I",
                "Complete Challenges featuring Shoya Nakajima to earn his SBC card and 200,000 coins",
                "sbc_group_liga_nos_1", 200000, new SbcFilter(kotlin.a.h.a("id50564510")),
                getNationAndClubChallenges(), Difficulty.easy));
        challenges.add(new SbcGroup(1024, "LIGA NOS II",
                "Complete Challenges featuring Rodrigo Battaglia to earn his SBC card and 200,000 coins",
                "sbc_group_liga_nos_2", 200000, new SbcFilter(kotlin.a.h.a("id50551224")),
                getLigaNos2Challenges(), Difficulty.easy));
        challenges.add(new SbcGroup(1025, "FLASHBACK BALOTELLI",
                "Complete Challenges celebrating Balotelli's 2011/2012 season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id50518275")),
                getBalotelliChallenges(), Difficulty.medium, SbcCategory.flashback));
        challenges.add(new SbcGroup(1026, "MORALES",
                "Complete Challenges celebrating Morales' solo goal against Real Betis last season to earn his Player Moments card and 200,000 coins",
                "sbc_group_player_moments", 200000, new SbcFilter(kotlin.a.h.a("id50548123")),
                getMoralesChallenges(), Difficulty.easy));
        challenges.add(new SbcGroup(1027, "FLASHBACK FÀBREGAS",
                "Complete Challenges celebrating Fàbregas' 2012/2013 Season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id50494543")),
                getFabregasChallenges(), Difficulty.medium, SbcCategory.flashback));
        updateTrackers(8);
        challenges.add(new SbcGroup(1028, "ÁNGEL DI MARÍA",
                "Complete Challenges celebrating Ángel Di Maria's brace against Real Madrid in the UCL first round to earn his Player Moments card and 300,000 coins",
                "sbc_group_player_moments", 300000, new SbcFilter(kotlin.a.h.a("id100847194")),
                getDiMariaChallenges(), Difficulty.medium));
        challenges.add(new SbcGroup(1029, "KARIM BENZEMA",
                "Complete Challenges featuring Benzema to earn his UCL TOTT card and 300,000 coins",
                "sbc_group_ucl_1", 300000, new SbcFilter(kotlin.a.h.a("id100828449")),
                getBenzemaChallenges(), Difficulty.medium, SbcCategory.uclEuropa));
        challenges.add(new SbcGroup(1030, "SADIO MANÉ",
                "Complete Challenges featuring Sadio Mané to earn his English League Player of the Month for November card and 450,000 coins",
                "sbc_group_epl_potm", 450000, new SbcFilter(kotlin.a.h.a("id134426450")),
                getManeChallenges(), Difficulty.hard, SbcCategory.potm));
        // This is the only group set to Difficulty.expert. It also has the largest coin reward in
        // the catalog, 1000000, which matches "1,000,000" in its text.
        challenges.add(new SbcGroup(1031, "LIONEL MESSI",
                "Complete Challenges featuring Lionel Messi to earn his La Liga Santander Player of the Month for November card and 1,000,000 coins",
                "sbc_group_laliga_potm", 1000000, new SbcFilter(kotlin.a.h.a("id134375751")),
                getMessiChallenges(), Difficulty.expert, SbcCategory.potm));
        updateTrackers(10);
        challenges.add(new SbcGroup(1032, "GL POTM NOVEMBER",
                "Complete Challenges to earn a German League Player of the Month for November card and 350,000 coins",
                "sbc_group_bundesliga_potm", 350000, new SbcFilter(kotlin.a.h.a("id117652700")),
                getGermanChallenges(), Difficulty.medium, SbcCategory.potm));
        challenges.add(new SbcGroup(1033, "JEFF REINE-ADÉLAÏDE",
                "Complete Challenges featuring Jeff Reine-Adélaïde to earn his Ligue 1 Player of the Month for November card and 200,000 coins",
                "sbc_group_ligue1_potm", 200000, new SbcFilter(kotlin.a.h.a("id50560157")),
                getReineAdelaideChallenges(), Difficulty.easy, SbcCategory.potm));
        updateTrackers(11);
        challenges.add(new SbcGroup(1034, "LUIS SUÁREZ",
                "Complete Challenges featuring Luis Suárez to earn his La Liga Santander Player of the Month for December card and 750,000 coins",
                "sbc_group_laliga_potm", 750000, new SbcFilter(kotlin.a.h.a("id100839876")),
                getSuarezChallenges(), Difficulty.hard, SbcCategory.potm));
        // Groups 1035 to 1038 use "sbc_group_flashback_toty", not "sbc_group_flashback". They have
        // their own image key while keeping SbcCategory.flashback.
        challenges.add(new SbcGroup(1035, "FLASHBACK NEAER",
                "Complete Challenges celebrating Neaer's inclusion in TOTY 2015 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(kotlin.a.h.a("id100830791")),
                getNeaerChallenges(), Difficulty.hard, SbcCategory.flashback));
        challenges.add(new SbcGroup(1036, "FLASHBACK DAVID LUIZ",
                "Complete Challenges celebrating David Luiz's inclusion in TOTY 2015 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(kotlin.a.h.a("id50511592")),
                getDavidLuizChallenges(), Difficulty.hard, SbcCategory.flashback));
        challenges.add(new SbcGroup(1037, "FLASHBACK INIESTA",
                "Complete Challenges celebrating Andrés Iniesta's inclusion in TOTY 2017 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(kotlin.a.h.a("id50331689")),
                getIniestaChallenges(), Difficulty.hard, SbcCategory.flashback));
        challenges.add(new SbcGroup(1038, "FLASHBACK MARCELO",
                "Complete Challenges celebrating Marcelo's inclusion in TOTY 2017 to earn his Flashback card and 500,000 coins",
                "sbc_group_flashback_toty", 500000, new SbcFilter(kotlin.a.h.a("id67285540")),
                getMarceloChallenges(), Difficulty.medium, SbcCategory.flashback));
        challenges.add(new SbcGroup(1039, "ALEXANDER-ARNOLD",
                "Complete Challenges featuring Trent Alexander-Arnold to earn his English League Player of the Month for December card and 450,000 coins",
                "sbc_group_epl_potm", 450000, new SbcFilter(kotlin.a.h.a("id184780657")),
                getAlexanderArnoldChallenges(), Difficulty.medium, SbcCategory.potm));
        updateTrackers(12);
        challenges.add(new SbcGroup(1040, "GL POTM DECEMBER",
                "Complete Challenges to earn a German League Player of the Month for December card and 500,000 coins",
                "sbc_group_bundesliga_potm", 500000, new SbcFilter(kotlin.a.h.a("id167984348")),
                getGermanDecemberChallenges(), Difficulty.hard, SbcCategory.potm));
        challenges.add(new SbcGroup(1041, "FLASHBACK SÁNCHEZ",
                "Complete Challenges celebrating Sánchez's 2016/2017 Season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id84071021")),
                getSanchezChallenges(), Difficulty.medium, SbcCategory.flashback));
        updateTrackers(13);
        challenges.add(new SbcGroup(1042, "SÜPER LIG I",
                "Complete Challenges featuring Tolgay Arslan to earn his SBC card and 200,000 coins",
                "sbc_group_super_lig_1", 200000, new SbcFilter(kotlin.a.h.a("id50522409")),
                getSuperLig1Challenges(), Difficulty.easy, SbcCategory.other));
        challenges.add(new SbcGroup(1043, "SÜPER LIG II",
                "Complete Challenges featuring Guilherme to earn his SBC card and 200,000 coins",
                "sbc_group_super_lig_2", 200000, new SbcFilter(kotlin.a.h.a("id50532086")),
                getSuperLig2Challenges(), Difficulty.easy, SbcCategory.other));
        challenges.add(new SbcGroup(1044, "FLASHBACK VALBUENA",
                "Complete Challenges celebrating Valbuena's 2016/2017 season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(kotlin.a.h.a("id67286190")),
                getValbuenaChallenges(), Difficulty.medium, SbcCategory.flashback));
        challenges.add(new SbcGroup(1045, "WISSAM BEN YEDDER",
                "Complete Challenges featuring Wissam Ben Yedder to earn his Ligue 1 Player of the Month for December card and 400,000 coins",
                "sbc_group_ligue1_potm", 400000, new SbcFilter(kotlin.a.h.a("id151194395")),
                getBenYedderChallenges(), Difficulty.medium, SbcCategory.potm));
        challenges.add(new SbcGroup(1046, "FLASHBACK DIEGO COSTA",
                "Complete Challenges celebrating Diego Costa's 2013/2014 Season to earn his Flashback card and 400,000 coins",
                "sbc_group_flashback", 400000, new SbcFilter(kotlin.a.h.a("id67288708")),
                getDiegoCostaChallenges(), Difficulty.medium, SbcCategory.flashback));
        updateTrackers(14);
        challenges.add(new SbcGroup(1047, "SERGIO AGÜERO",
                "Complete Challenges featuring Sergio Agüero to earn his English League Player of the Month for January card and 750,000 coins",
                "sbc_group_epl_potm", 750000, new SbcFilter(kotlin.a.h.a("id167925239")),
                getAgueroChallenges(), Difficulty.hard, SbcCategory.potm));
        challenges.add(new SbcGroup(1048, "THIBAUT COURTOIS",
                "Complete Challenges featuring Thibaut Courtois to earn his La Liga Santander Player of the Month for January card and 500,000 coins",
                "sbc_group_laliga_potm", 500000, new SbcFilter(kotlin.a.h.a("id84078199")),
                getCourtoisChallenges(), Difficulty.medium, SbcCategory.potm));
        // This is the last call, made after all 49 groups are in the list and before it is handed
        // back.
        updateTrackers(16);
        // The list passed here is the same field that the adds above filled, in the same order as
        // the adds.
        return kotlin.a.h.d(challenges);
    }

}
