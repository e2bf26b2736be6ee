/*
 * Builds the fixed catalog data for squad-building challenges: thirteen groups, each carrying a
 * list of club challenges, and each challenge carrying its own list of SbcCondition entries.
 * buildLeagueGroups is the entry point. While it constructs each group it calls one builder method
 * inline, calls assignIds at chosen points to stamp priorities, and finally returns the groups in
 * reverse order. Every builder reuses the two shared fields challenges and requirements as scratch
 * space: it resets them on entry and returns the list it filled, so calls on one instance must not
 * overlap. Nothing is read from input; every value is a literal written here.
 */
package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import java.util.Collections;

/**
 * One instance holds all the mutable state. leagueGroups only grows, while challenges and
 * requirements are pointed at new lists by every builder call. The builders are public, so a
 * caller may invoke one directly and get the same kind of list that buildLeagueGroups attaches to
 * a group, built afresh on each call.
 */
public final class ChallengeCatalog {

    /**
     * Filled only by buildLeagueGroups and scanned only by assignIds. It is created with the
     * instance and never cleared, so a second call to buildLeagueGroups appends thirteen more
     * groups behind the first thirteen and returns all twenty-six, reversed. The assignIds calls
     * made during that second call also walk the first batch, but they skip any group whose
     * priority is no longer -1.
     */
    private List<SbcGroup> leagueGroups = new ArrayList<>();

    // Sets the given priority on every group whose priority is still -1
    private void assignIds(int priority) {
        for (SbcGroup categoryGroup : leagueGroups) {
            // The -1 test is what lets one call stamp a whole batch: every group added since the
            // previous call that still reports -1 takes the new value, and groups stamped earlier
            // are skipped. For example, with three unset groups in the list, assignIds(0) gives
            // all three the value 0; after one more add, assignIds(4) changes only the newest
            // group. A group that never reports -1 is never changed here.
            if (categoryGroup.getPriority() == -1) categoryGroup.setPriority(priority);
        }
    }

    /**
     * Each add builds an SbcGroup whose challenge list comes from a builder called inside the
     * constructor arguments. The builders therefore run one after another in the order of the
     * adds, and each returns before the next starts; that strict order is what lets them share the
     * two scratch fields. The assignIds calls sit after selected adds, and the last add is
     * followed by one, so every group is in the list for at least one assignIds call.
     */
    public final List<SbcGroup> buildLeagueGroups() {
        // Arguments in order: a numeric group id, a title, a description, a badge name, a coin
        // amount that repeats the figure written in the description (500,000 here), an SbcFilter
        // built from one string, the challenge list from the builder, and the same four trailing
        // arguments used on every group in this method. The number and the text are separate
        // literals, so changing the amount means editing both.
        leagueGroups.add(new SbcGroup(2000, "LIGA BBVA MX", "Exchange Squads with teams from Liga Bancomer MX to earn a unique Premium SBC card of a legendary Liga MX goalkeeper and 500,000 coins", "sbc_group_liga_mx", 500000, new SbcFilter(CollectionsKt.listOf("id-5")), buildLigaMxChallenges(), null, null, 384, null));
        leagueGroups.add(new SbcGroup(2001, "SÜPER LIG", "Exchange Squads with teams from Süper Lig to earn a unique Premium SBC card of a legendary Süper Lig midfielder and 500,000 coins", "sbc_group_super_lig", 500000, new SbcFilter(CollectionsKt.listOf("id-6")), buildSuperLigChallenges(), null, null, 384, null));
        // Groups 2000, 2001 and 2002 are in the list by now, so assignIds(0) gives priority 0 to
        // each of them that is still at -1. None of the later groups exist yet, so this call
        // cannot reach them.
        leagueGroups.add(new SbcGroup(2002, "LIGA NOS", "Exchange Squads with teams from Liga NOS to earn a unique Premium SBC card of a legendary Liga NOS defender and 500,000 coins", "sbc_group_liga_nos", 500000, new SbcFilter(CollectionsKt.listOf("id-7")), buildLigaNosChallenges(), null, null, 384, null)); assignIds(0);
        // Only group 2003 has been added since assignIds(0), so only it can take 4. The first
        // three are skipped if the earlier call already moved them off -1.
        leagueGroups.add(new SbcGroup(2003, "GERMAN LEAGUE", "Exchange Squads with teams from German League to earn a unique Premium SBC card of a legendary German League forward and 2,000,000 coins", "sbc_group_bundesliga", 2000000, new SbcFilter(CollectionsKt.listOf("id-9")), buildBundesligaChallenges(), null, null, 384, null)); assignIds(4);
        leagueGroups.add(new SbcGroup(2004, "CHINESE SUPER LEAGUE", "Exchange Squads with teams from CSL to earn a unique Premium SBC card of a famous CSL forward and 500,000 coins", "sbc_group_csl", 500000, new SbcFilter(CollectionsKt.listOf("id-12")), buildCslChallenges(), null, null, 384, null));
        // Groups 2004 and 2005 are both added before this call, so both take 6. Group 2004 has no
        // call directly after its own add, which is why it shares its value with 2005.
        leagueGroups.add(new SbcGroup(2005, "LIGUE 1", "Exchange Squads with teams from Ligue 1 to earn a unique Premium SBC card of a legendary Ligue 1 forward and 2,000,000 coins", "sbc_group_ligue_1", 2000000, new SbcFilter(CollectionsKt.listOf("id-13")), buildLigue1Challenges(), null, null, 384, null)); assignIds(6);
        // Group 2006 alone takes 7. The next add uses id 2008, so the group ids in this method are
        // not contiguous, and nothing here depends on them being so.
        leagueGroups.add(new SbcGroup(2006, "MAJOR LEAGUE SOCCER", "Exchange Squads with teams from MLS to earn a unique Premium SBC card of a famous MLS midfielder and 1,000,000 coins", "sbc_group_mls", 1000000, new SbcFilter(CollectionsKt.listOf("id-14")), buildMlsChallenges(), null, null, 384, null)); assignIds(7);
        leagueGroups.add(new SbcGroup(2008, "SAUDI PRO LEAGUE", "Exchange Squads with teams from Saudi Pro League to earn a unique Premium SBC card of a famous Saudi Pro League forward and 500,000 coins", "sbc_group_spl", 500000, new SbcFilter(CollectionsKt.listOf("id-18")), buildSaudiProLeagueChallenges(), null, null, 384, null));
        // Groups 2008 and 2009 are stamped together with 8, the same pairing as 2004 and 2005.
        leagueGroups.add(new SbcGroup(2009, "SERIE A", "Exchange Squads with teams from Serie A to earn a unique Premium SBC card of a legendary Serie A defender and 2,000,000 coins", "sbc_group_serie_a", 2000000, new SbcFilter(CollectionsKt.listOf("id-19")), buildSerieAChallenges(), null, null, 384, null)); assignIds(8);
        leagueGroups.add(new SbcGroup(2010, "EFL CHAMPIONSHIP", "Exchange Squads with teams from Championship to earn a unique Premium SBC card of the all-time leading scorer in Championship and 500,000 coins", "sbc_group_efl_championship", 500000, new SbcFilter(CollectionsKt.listOf("id-27")), buildChampionshipChallenges(), null, null, 384, null));
        // Groups 2010 and 2011 both take 11. If this call were moved up to follow the 2010 add,
        // 2010 would take 11 and 2011 would be left for the next call, which gives 12. The
        // placement of each call decides which groups share a priority.
        leagueGroups.add(new SbcGroup(2011, "ENGLISH LEAGUE", "Exchange Squads with teams from English League to earn a unique Premium SBC card of a legendary English League defender and 2,000,000 coins", "sbc_group_premier_league", 2000000, new SbcFilter(CollectionsKt.listOf("id-26")), buildPremierLeagueChallenges(), null, null, 384, null)); assignIds(11);
        // Group 2012 is the only group added since assignIds(11), so it alone takes 12.
        leagueGroups.add(new SbcGroup(2012, "EREDIVISIE", "Exchange Squads with teams from Eredevsie to earn a unique Premium SBC card of a legendary Eredivisie defender and 500,000 coins", "sbc_group_eredivisie", 500000, new SbcFilter(CollectionsKt.listOf("id-29")), buildEredivisieChallenges(), null, null, 384, null)); assignIds(12);
        // Group 2013 is the only group whose challenges come from buildClubSets rather than from a
        // builder named for its league. Its coin amount of 1,500,000 is the only one of that size
        // here, and assignIds(13) is the final stamping call, which reaches this group.
        leagueGroups.add(new SbcGroup(2013, "LALIGA SANTANDER", "Exchange Squads with teams from LaLiga Santander to earn a unique Premium SBC card of a legendary LaLiga Santander defender and 1,500,000 coins", "sbc_group_laliga_santander", 1500000, new SbcFilter(CollectionsKt.listOf("id-30")), buildClubSets(), null, null, 384, null)); assignIds(13);
        // CollectionsKt.reversed returns a new list in the opposite order to the adds. The caller
        // therefore receives group 2013 first and group 2000 last, while leagueGroups itself keeps
        // the order in which the groups were added.
        return CollectionsKt.reversed((Iterable) leagueGroups);
    }

    /**
     * Scratch list for whichever builder is running. Each builder points this field at a new
     * ArrayList, appends its challenges in source order and returns the field's list. Because the
     * field is replaced instead of cleared, a list returned earlier keeps its contents when the
     * next builder starts; only the field moves on to the new list.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();

    /**
     * Condition list for the challenge being assembled. A block adds conditions and passes this
     * list into the SbcChallenge constructor; the next block points the field at a new list before
     * adding anything. If one of those reassignments were dropped, the next challenge's conditions
     * would land in the list already given to the previous challenge, and both challenges would
     * hold the combined set.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Builds the twenty challenges that buildLeagueGroups attaches to group 2013. In this method
     * the reward follows the difficulty. The two expert entries (club values 448 and 453) pay
     * 100,000 coins plus an SbcFilter. The three hard entries (240, 241 and 243) pay 35,000 plus
     * gold_elite 2, tokens 6 or special 1. The fifteen medium entries pay 25,000 plus gold_elite
     * 1.
     */
    public final List<SbcChallenge> buildClubSets() {
        // Resetting the field first means this call starts from an empty challenge list whichever
        // builder ran before, and the list that builder handed out is left as it was.
        challenges = new ArrayList<>();
        // This reset matters even though the first block fills the list straight away. Without it,
        // the first conditions added here would be appended to the list the previous builder gave
        // its last challenge, and that challenge would gain five extra conditions.
        requirements = new ArrayList<>();
        // Each SbcCondition takes a kind, a comparison word ("min" or "exactly"), a value string
        // and a count. Kinds tied to a club or league carry the value as a string such as "448";
        // kinds such as special_cards, team_chemistry and players pass an empty string and use
        // only the count. This block pairs club count 9 under "min" with league count 11 under
        // "exactly".
        requirements.add(new SbcCondition("certain_club", "min", "448", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // SbcChallenge arguments in order: the name, the description, a badge string formed as
        // club_large_ plus the certain_club value (448 here, giving club_large_448), the coin
        // amount from the description, the extra reward, a formation string, the condition list
        // and a Difficulty. The reward slot takes an SbcFilter on expert entries and a RewardItem
        // elsewhere. The list passed is the one the field points to at this moment.
        challenges.add(new SbcChallenge("Athletic Club", "Exchange a squad of Athletic Club players to earn 100,000 coins and SBC Córdoba", "club_large_448", 100000, new SbcFilter(CollectionsKt.listOf("id50561412")), "4-1-2-1-2 (2)", requirements, Difficulty.expert));
        // The new list keeps the next entry's conditions out of the list just handed to the club
        // 448 challenge. The same reset comes before every following block in this class.
        requirements = new ArrayList<>();
        // This club condition uses "exactly" with 11, the same count as the players condition. In
        // this method every block of that form has no certain_league condition, while every block
        // with a "min" club count adds certain_league "53" at "exactly" 11. A new club added here
        // needs one of these two forms.
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        // Each of the three hard entries here carries ucl_cards min 4 with an empty value, a
        // team_rating and chemistry exactly 100. Only the rating differs: 81 for club 240, 83 for
        // club 241 and 82 for club 243.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // RewardItem takes a kind string and a quantity: here gold_elite with 2, matching the two
        // packs named in the description. The coin figure of 35,000 goes separately as the fourth
        // argument.
        challenges.add(new SbcChallenge("Atlético Madrid", "Exchange a squad of Atlético Madrid players to earn 35,000 coins and 2 Gold Elite packs", "club_large_240", 35000, new RewardItem("gold_elite", 2), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "479", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // Every medium entry in this method asks for chemistry "min" 95, while both expert entries
        // and all three hard entries ask for "exactly" 100. The chemistry condition is one of the
        // things that changes with difficulty here.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // gold_elite with quantity 1 is the reward on all fifteen medium entries in this method;
        // only the hard entry for club 240 uses gold_elite with 2.
        challenges.add(new SbcChallenge("CA Osasuna", "Exchange a squad of CA Osasuna players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_479", 25000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        // The "min" club counts in this method, in order of appearance, are 9, 6, 10, 6, 9, 9 and
        // 5. This block's 10 for club 100888 is the largest, and each of those counts is paired
        // with the league condition at exactly 11.
        requirements.add(new SbcCondition("certain_club", "min", "100888", 10));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("CD Leganés", "Exchange a squad of CD Leganés players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_100888", 25000, new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        // Club 463 is the first of ten medium exactly-11 blocks in this method. Each of the ten
        // has only three conditions (club, chemistry min 95 and players) and no certain_league
        // condition.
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
        // Tokens with quantity 6 is the reward here. The kind strings used in this method are
        // gold_elite, tokens and special, each passed as a plain string with its quantity.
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
        // Club 453 is the second expert entry. It asks for the lowest club count in the method, 5,
        // yet adds special_cards min 2 and chemistry exactly 100, the same pair the club 448 entry
        // carries.
        requirements.add(new SbcCondition("certain_club", "min", "453", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The SbcFilter reward wraps a one-element list built with CollectionsKt.listOf. The
        // single string inside is passed on as written and has a different form from the filter
        // strings used on the groups.
        challenges.add(new SbcChallenge("RCD Mallorca", "Exchange a squad of RCD Mallorca players to earn 100,000 coins and SBC Juan Camilo Hernández", "club_large_453", 100000, new SbcFilter(CollectionsKt.listOf("id50568682")), "4-4-2", requirements, Difficulty.expert));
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
        // RewardItem kind special with quantity 1 appears only on this entry in the method. The
        // coin amount stays at 35,000, like the other two hard entries.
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
        // Club 483 is the last block, so its challenge becomes the twentieth element. The method's
        // list order is the order in which the entries are written.
        challenges.add(new SbcChallenge("Villarreal CF", "Exchange a squad of Villarreal CF players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_483", 25000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));
        // The returned list is the object the field points to. The field holds it only until the
        // next builder reassigns the field, and each challenge inside keeps its own condition
        // list.
        return challenges;
    }

// Builds the club-exchange SBC challenges together with their squad requirements.
    public final List<SbcChallenge> buildEredivisieChallenges() {

        // Builds the nine challenges for group 2012 with the same reset-then-fill pattern on the
        // shared fields. Six medium entries pay 25,000 plus rare 2. The hard entry for club 245
        // pays 25,000 plus tokens 6, and the expert entries for clubs 1903 and 1909 pay 100,000
        // plus an SbcFilter.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1906", 5));
        // League value "10" under "exactly" 11 follows each medium "min" club count in this
        // method. The two expert entries switch the league condition to "min" 10, one below the
        // players count of 11.
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        // In every block of this class the players condition, always "exactly" 11, is the last one
        // added. The club and league counts in these comments are measured against that 11.
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AZ", "Exchange a squad of AZ players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1906", 25000, new RewardItem("rare", 2), "4-3-3 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "245", 11));
        // Unlike the ucl_cards conditions in buildClubSets, which pass an empty value, this one
        // carries "39". Both expert entries below repeat that value with count 2, while this hard
        // entry uses count 3.
        requirements.add(new SbcCondition("ucl_cards", "min", "39", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This hard entry pays 25,000 coins, whereas the hard entries in buildClubSets pay 35,000,
        // so each builder sets its own coin amounts rather than Difficulty deciding them.
        challenges.add(new SbcChallenge("Ajax", "Exchange a squad of Ajax players to earn 25,000 coins and 6 Tokens", "club_large_245", 25000, new RewardItem("tokens", 6), "4-3-3 (4)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();
        // Count 1 is the smallest club count in this method, used by clubs 1915, 1908 and 634.
        // Each of them still has the league condition at exactly 11.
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
        requirements.add(new SbcCondition("certain_league", "min", "10", 10));
        // special_cards min 2 appears only on the two expert entries here, together with ucl_cards
        // value "39" count 2 and league "min" 10. Their chemistry stays at min 95, as on the
        // medium entries.
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "39", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The expert entry pays 100,000 in the numeric argument and names the same figure in its
        // text. The SbcFilter holds one string built with CollectionsKt.listOf, the same call the
        // group filters use.
        challenges.add(new SbcChallenge("FC Utrecht", "Exchange a squad of FC Utrecht players to earn 100,000 coins and SBC Bahebeck", "club_large_1903", 100000, new SbcFilter(CollectionsKt.listOf("id50534195")), "4-3-3 (4)", requirements, Difficulty.expert));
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
        // Club 247 is medium yet carries team_rating min 77 beside an exactly-11 club condition
        // and no league condition. It is the only medium entry in this method with a rating
        // condition.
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
        challenges.add(new SbcChallenge("Vitesse", "Exchange a squad of Vitesse players to earn 100,000 coins and SBC Bazoer", "club_large_1909", 100000, new SbcFilter(CollectionsKt.listOf("id50543917")), "4-1-2-1-2", requirements, Difficulty.expert));
        // Returns the nine challenges in the order they are written. The next builder call moves
        // the field to a new list and leaves this one unchanged.
        return challenges;
    }

/**
 * Holds the static list of club challenges; every entry pairs a club id with a requirement list, a
 * reward, a formation string and a difficulty.
 */
    // Builds the club challenges; each challenge gets its own fresh list of requirements.
    public final List<SbcChallenge> buildPremierLeagueChallenges() {
        // Builds the twenty challenges for group 2011. It writes through this. and creates raw
        // ArrayList instances, but follows the same steps as the other builders: reset both
        // fields, then give each challenge a fresh condition list. The hard entries for clubs 9
        // and 10 pay 25,000 plus special 1 or tokens 6. The expert entries for clubs 1799 and 18
        // pay 100,000 plus an SbcFilter, and the sixteen medium entries pay 25,000 plus rare 2.
        this.challenges = new ArrayList();
        this.requirements = new ArrayList();

        // In this method no exactly-11 club block adds a league condition, while every "min" club
        // block adds certain_league "13" at "exactly" 11. This entry for club 1943 is of the first
        // kind and has only three conditions.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1943", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Bournemouth RB", "Exchange a squad of Bournemouth RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1943", 25000, new RewardItem("rare", 2), "4-4-1-1",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        // team_rating is added only to some of the exactly-11 entries: clubs 1, 5 and 11 at 81,
        // club 7 at 79, clubs 9 and 18 at 82, and club 10 at 83. Clubs 1943, 95, 13, 1795 and 19
        // have no rating condition.
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min","", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("London R", "Exchange a squad of London R players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        // The "min" club counts here are 8, 10, 9, 10, 6, 6, 10 and 7 in order of appearance. Each
        // is below the league count of 11 that follows it.
        this.requirements.add(new SbcCondition("certain_club", "min", "2", 8));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Aston RB", "Exchange a squad of Aston RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_2", 25000, new RewardItem("rare", 2),
                "4-2-3-1 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1808", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Brighton WB", "Exchange a squad of Brighton WB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1808", 25000, new RewardItem("rare", 2), "4-3-3 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1796", 9));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Burnley RB", "Exchange a squad of Burnley RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1796", 25000, new RewardItem("rare", 2), "4-4-2",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Chelsea B", "Exchange a squad of Chelsea B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_5", 25000, new RewardItem("rare", 2), "4-3-3 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1799", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly","13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        // The expert entry for club 1799 has the same four condition kinds as a medium "min"
        // block, with no special_cards or rating condition. What sets it apart is the expert
        // difficulty and the 100,000 coin SbcFilter reward.
        this.challenges.add(new SbcChallenge("Palace RB", "Exchange a squad of Palace RB players to earn 100,000 coins and SBC Meyer",
                "club_large_1799", 100000, new SbcFilter(CollectionsKt.listOf("id50543798")),
                "4-3-3 (5)", this.requirements, Difficulty.expert));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "7", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 79));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Everton B", "Exchange a squad of Everton B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_7", 25000, new RewardItem("rare", 2), "4-4-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "95", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Leicester B", "Exchange a squad of Leicester B players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_95", 25000, new RewardItem("rare", 2),
                "4-3-3 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        // ucl_cards with an empty value and count 3 appears on clubs 9, 10 and 18. Each of them
        // also carries team_rating 82 or 83, giving five conditions, the longest condition lists
        // in this method.
        this.requirements.add(new SbcCondition("ucl_cards","min", "",3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","",11));
        this.challenges.add(new SbcChallenge("Liverpool R", "Exchange a squad of Liverpool R players to earn 25,000 coins and a Special Pack",
                "club_large_9", 25000, new RewardItem("special", 1),
                "4-3-3 (2)", this.requirements, Difficulty.hard));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Tokens quantity 6 matches the number named in the description. Hard entries in this
        // method still pay 25,000 coins, not the 35,000 paid by hard entries in buildClubSets.
        this.challenges.add(new SbcChallenge("Manchester B", "Exchange a squad of Manchester B players to earn 25,000 coins and 6 Tokens",
                "club_large_10", 25000, new RewardItem("tokens", 6),
                "4-3-3 (4)", this.requirements, Difficulty.hard));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Manchester R", "Exchange a squad of Manchester R players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_11", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry","min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Newcastle WB", "Exchange a squad of Newcastle WB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_13", 25000, new RewardItem("rare", 2), "4-3-3",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "1792", 6));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly","", 11));
        this.challenges.add(new SbcChallenge("Norwich YG", "Exchange a squad of Norwich YG players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1792", 25000, new RewardItem("rare", 2),
                "4-4-2 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club","min", "1794", 6));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry","min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Sheffield RB", "Exchange a squad of Sheffield RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1794", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)",
                this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "17", 10));
        this.requirements.add(new SbcCondition("certain_league", "exactly","13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Southampton RW", "Exchange a squad of Southampton RW players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_17", 25000, new RewardItem("rare", 2),
                "4-4-2 (2)", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "18", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The second expert entry carries ucl_cards 3 and team_rating 82, like the hard entry for
        // club 9, but its reward is 100,000 coins and an SbcFilter.
        this.challenges.add(new SbcChallenge("North London WB", "Exchange a squad of North London WB players to earn 100,000 and SBC Foyth",
                "club_large_18", 100000, new SbcFilter(CollectionsKt.listOf("id50568869")),
                "4-4-2", this.requirements, Difficulty.expert));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1795", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Watford BY", "Exchange a squad of Watford BY players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1795", 25000, new RewardItem("rare", 2), "4-4-2", this.requirements,
                Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "19", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players","exactly","", 11));
        this.challenges.add(new SbcChallenge("East London RB", "Exchange a squad of East London RB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_19", 25000, new RewardItem("rare", 2),
                "4-5-1", this.requirements, Difficulty.medium));

        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_club","min", "110", 7));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Wolverhampton YB", "Exchange a squad of Wolverhampton YB players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_110", 25000, new RewardItem("rare", 2),
                "4-3-3", this.requirements, Difficulty.medium));

        // Returns the list the field now holds; nothing in the method touches it after the last
        // add.
        return this.challenges;
    }

// Builds the catalog of SBC challenges.
    // Club challenges for league 14; each club gets its own list of requirements.
    public final List<SbcChallenge> buildChampionshipChallenges() {
        // Builds the seventeen challenges for group 2010. Every block uses a "min" club count and
        // certain_league "14" under "min"; no block uses "exactly" for the club. The fifteen
        // medium entries use league count 8 with club counts from 1 to 6 and pay 25,000 plus rare
        // 2. The expert entries for clubs 8 and 1801 raise the league count to 10, add
        // special_cards min 2 and pay 100,000 plus an SbcFilter.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Club count 1 with league count 8 and players exactly 11 is the smallest set of counts in
        // this method. The arguments are written without spaces but follow the same kind, word,
        // value and count order as the other builders.
        requirements.add(new SbcCondition("certain_club","min","88",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        // The call spans several lines but keeps the one-line argument order: name, description,
        // badge string for club 88, coins, reward, formation, condition list and difficulty.
        challenges.add(new SbcChallenge("Birmingham City",
                "Exchange a squad of Birmingham City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_88",
                25000,
                new RewardItem("rare", 2),
                "4-2-3-1 (2)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","3",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Blackburn Rovers",
                "Exchange a squad of Blackburn Rovers players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_3",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1925",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Brentford",
                "Exchange a squad of Brentford players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1925",
                25000,
                new RewardItem("rare", 2),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1961",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Cardiff City",
                "Exchange a squad of Cardiff City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1961",
                25000,
                new RewardItem("rare", 2),
                "4-4-2 (2)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","91",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Derby County",
                "Exchange a squad of Derby County players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_91",
                25000,
                new RewardItem("rare", 2),
                "4-2-3-1 (2)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","144",6));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Fulham",
                "Exchange a squad of Fulham players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_144",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1939",3));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Huddersfield",
                "Exchange a squad of Huddersfield players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1939",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1952",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Hull City",
                "Exchange a squad of Hull City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1952",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","8",6));
        // The expert entry for club 8 raises the league count from 8 to 10 and keeps a club count
        // of 6, which ties with club 144 for the highest club count in this method.
        requirements.add(new SbcCondition("certain_league","min","14",10));
        requirements.add(new SbcCondition("special_cards","min","",2));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        // The reward slot holds an SbcFilter built from one string, and the numeric argument of
        // 100,000 matches the coins named in the description.
        challenges.add(new SbcChallenge("Leeds United",
                "Exchange a squad of Leeds United players to earn 100,000 coins and SBC Phillips",
                "club_large_8",
                100000,
                new SbcFilter(CollectionsKt.listOf("id50555729")),
                "4-4-2",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","12",1));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Middlesbrough",
                "Exchange a squad of Middlesbrough players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_12",
                25000,
                new RewardItem("rare", 2),
                "4-5-1",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","14",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Nott'm Forest",
                "Exchange a squad of Nott'm Forest players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_14",
                25000,
                new RewardItem("rare", 2),
                "4-4-1-1",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // The expert entry for club 1801 asks for a club count of only 2, below the 6 of the other
        // expert entry, so in this method club count alone does not set the difficulty. What it
        // shares with club 8 is the league count of 10 and the special_cards condition.
        requirements.add(new SbcCondition("certain_club","min","1801",2));
        requirements.add(new SbcCondition("certain_league","min","14",10));
        requirements.add(new SbcCondition("special_cards","min","",2));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Preston",
                "Exchange a squad of Preston players to earn 100,000 coins and SBC Maguire",
                "club_large_1801",
                100000,
                new SbcFilter(CollectionsKt.listOf("id50543871")),
                "4-2-2-2",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1793",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Reading",
                "Exchange a squad of Reading players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1793",
                25000,
                new RewardItem("rare", 2),
                "3-5-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1807",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Sheffield Wed",
                "Exchange a squad of Sheffield Wed players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1807",
                25000,
                new RewardItem("rare", 2),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1806",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Stoke City",
                "Exchange a squad of Stoke City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1806",
                25000,
                new RewardItem("rare", 2),
                "4-4-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","1960",2));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("Swansea City",
                "Exchange a squad of Swansea City players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1960",
                25000,
                new RewardItem("rare", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club","min","109",5));
        requirements.add(new SbcCondition("certain_league","min","14",8));
        requirements.add(new SbcCondition("team_chemistry","min","",95));
        requirements.add(new SbcCondition("players","exactly","",11));
        challenges.add(new SbcChallenge("West Brom",
                "Exchange a squad of West Brom players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_109",
                25000,
                new RewardItem("rare", 2),
                "4-5-1",
                requirements,
                Difficulty.medium));
        // Returns the seventeen challenges in the order they are written, ending with club 109.
        return challenges;
    }

/**
 * Holds the club challenge list and the working requirement list that the build method fills in
 * one block per challenge.
 */
    // Builds the club challenges; each challenge gets a fresh requirement list.
    public final List<SbcChallenge> buildSerieAChallenges() {
        // Builds the twenty challenges for group 2009. Seventeen medium entries pay 25,000 plus
        // rare 2. The hard entry for club 114153 pays 25,000 plus special 1, and the expert
        // entries for clubs 190 and 110374 pay 100,000 plus an SbcFilter. Every "min" club block
        // pairs with certain_league "31" at "exactly" 11, and no exactly-11 club block has a
        // league condition.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Club 39 has only three conditions. team_rating appears on the exactly-11 entries for
        // clubs 44 (81), 47 (80), 48 (82) and 114153 (83), but not here or on club 52.
        requirements.add(new SbcCondition("certain_club", "exactly", "39", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Atalanta", "Exchange a squad of Atalanta players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_39", 25000, new RewardItem("rare", 2), "3-4-1-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "189", 8));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Bologna", "Exchange a squad of Bologna players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_189", 25000, new RewardItem("rare", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "190", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        // special_cards min 2 is the only condition that sets the club 190 block apart from a
        // medium "min" block. Chemistry stays at min 95, unlike the exactly-100 chemistry on the
        // expert entries in buildClubSets.
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Collections.singletonList supplies the one-element list here, where the other builders
        // call CollectionsKt.listOf. SbcFilter gets a single-string List either way, and a
        // singletonList cannot be modified afterwards.
        challenges.add(new SbcChallenge("Brescia", "Exchange a squad of Brescia players to earn 100,000 coins and SBC Tonali", "club_large_190", 100000, new SbcFilter(Collections.singletonList("id50572744")), "4-2-3-1 (2)", requirements, Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1842", 8));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Cagliari", "Exchange a squad of Cagliari players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1842", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();
        // Club 110374 asks for count 9, like club 110556 below, but only this block adds
        // special_cards min 2. Its reward is built with the same singletonList form.
        requirements.add(new SbcCondition("certain_club", "min", "110374", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Fiorentina", "Exchange a squad of Fiorentina players to earn 100,000 coins and SBC Dalbert", "club_large_110374", 100000, new SbcFilter(Collections.singletonList("id50560796")), "4-3-3 (5)", requirements, Difficulty.expert));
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
        // Club 114153 is the only hard entry here. It has an exactly-11 club condition,
        // team_rating 83 (the highest in this method) and chemistry min 95, with special 1 as the
        // reward.
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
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
        // Returns the twenty challenges in the order they are written, ending with club 55.
        return challenges;
    }

// Builds lists of club-based SBC challenges together with their requirements.
    public final List<SbcChallenge> buildSaudiProLeagueChallenges() {
        // Builds the nine challenges for group 2008, each with a "min" club condition. Medium
        // entries use certain_league "350" at "min" 5, except the entry for club 607, which has no
        // league condition. The hard entries for clubs 112390 and 112408 raise the league count to
        // 10, add special_cards min 1 and pay 100,000 plus an SbcFilter, a reward the other
        // builders give to expert entries. Medium entries pay 25,000 plus rare 2.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Al Ahli
        requirements.add(new SbcCondition("certain_club", "min", "112387", 3));
        // The medium club counts that come with a league condition run from 2 to 4 here (112387:
        // 3, 605: 4, 112139: 4, 111674: 2, 112393: 3, 112096: 2), each beside the same league
        // count of 5.
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Ahli", "Exchange a squad of Al Ahli players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112387",
                25000, new RewardItem("rare", 2), "4-4-2 (2)", requirements, Difficulty.medium));
        // Al Fateh
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112390", 1));
        // The hard entry for club 112390 needs a club count of just 1, raises the league count to
        // 10 and adds special_cards min 1. The hard entry for club 112408 makes the same three
        // changes with club count 2.
        requirements.add(new SbcCondition("certain_league", "min", "350", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // In this method Difficulty.hard carries the 100,000 coin SbcFilter reward; no entry here
        // uses Difficulty.expert.
        challenges.add(new SbcChallenge("Al Fateh", "Exchange a squad of Al Fateh players to earn 100,000 coins and SBC Aguirregaray", "club_large_112390",
                100000, new SbcFilter(CollectionsKt.listOf("id50531040")), "4-4-2", requirements, Difficulty.hard));
        // Al Hilal
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "605", 4));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Hilal", "Exchange a squad of Al Hilal players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_605",
                25000, new RewardItem("rare", 2), "4-1-2-1-2", requirements, Difficulty.medium));
        // Al Ittihad
        requirements = new ArrayList<>();
        // Club 607 keeps a club count of 5 and has no certain_league condition, so it carries
        // three conditions where the other medium entries carry four.
        requirements.add(new SbcCondition("certain_club", "min", "607", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Ittihad", "Exchange a squad of Al Ittihad players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_607",
                25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        // Al Nassr
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112139", 4));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Nassr", "Exchange a squad of Al Nassr players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112139",
                25000, new RewardItem("rare", 2), "4-1-2-1-2", requirements, Difficulty.medium));
        // Al Shabab
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "111674", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Shabab", "Exchange a squad of Al Shabab players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_111674",
                25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        // Al Taawoun
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112393", 3));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Taawoun", "Exchange a squad of Al Taawoun players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112393",
                25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        // Al Wehda
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112408", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 10));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Al Wehda", "Exchange a squad of Al Wehda players to earn 100,000 coins and SBC Niakat\u00e9", "club_large_112408",
                100000, new SbcFilter(CollectionsKt.listOf("id50563811")), "3-5-2", requirements, Difficulty.hard));
        // Ettifaq FC
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "112096", 2));
        requirements.add(new SbcCondition("certain_league", "min", "350", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ettifaq FC", "Exchange a squad of Ettifaq FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112096",
                25000, new RewardItem("rare", 2), "4-5-1", requirements, Difficulty.medium));
        // Returns the nine challenges in the order they are written, ending with club 112096.
        return challenges;
    }

/**
 * Holds the club challenge list and the condition list currently being filled. Both fields are
 * replaced by createSbcs, so any list handed out by an earlier call stays as it was.
 */
    // Builds the club challenges; each challenge gets its own fresh requirement list.
    public final List<SbcChallenge> buildMlsChallenges() {
        // Builds the twenty-two challenges for group 2006, every one with a "min" club condition.
        // The twenty medium entries pair certain_league "39" at "min" 8 with a club count of 1 to
        // 6 and pay 25,000 plus rare 2. The expert entries for clubs 112885 and 688 set the league
        // to "exactly" 11, add special_cards min 1 and pay 100,000 plus an SbcFilter.
        this.challenges = (List) new ArrayList();
        this.requirements = (List) new ArrayList();
        // Club count 5 for club 112885 is paired with a full league count of 11 and special_cards
        // min 1. The expert block for club 688 repeats this pattern with club count 6.
        this.requirements.add(new SbcCondition("certain_club", "min", "112885", 5));
        this.requirements.add(new SbcCondition("certain_league", "exactly", "39", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Atlanta United", "Exchange a squad of Atlanta United players to earn 100,000 coins and SBC Villalba", "club_large_112885", 100000, new SbcFilter(CollectionsKt.listOf("id50546755")), "4-2-3-1 (2)", this.requirements, Difficulty.expert));
        this.requirements = (List) new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "min", "693", 3));
        // League "39" at "min" 8 is the same on all twenty medium entries, so between those blocks
        // only the club value, club count, names and formation change.
        this.requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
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
        // Club 689 has the highest medium club count here, 6. Count 1 is used by clubs 687,
        // 113149, 695, 698, 111065 and 101112.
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
        // This is the last add. The list keeps the order in which the entries are written, since
        // nothing in this class sorts challenges.
        this.challenges.add(new SbcChallenge("Whitecaps FC", "Exchange a squad of Whitecaps FC players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101112", 25000, new RewardItem("rare", 2), "4-2-3-1", this.requirements, Difficulty.medium));
        // Returns the field's own list rather than a copy, so a caller that changes it also
        // changes this catalog's state until the next buildMlsChallenges call.
        return this.challenges;
    }

    /** Rebuilds the Ligue 1 club challenges, each with a fresh list of requirements. */
    public final List<SbcChallenge> buildLigue1Challenges() {
        // Builds the twenty challenges for group 2005. Fourteen medium entries pay 25,000 plus
        // rare 2. The hard entries for clubs 69, 65 and 66 pay 35,000 plus gold_elite 2, and club
        // 73 pays 35,000 plus tokens 10. The expert entries for clubs 68 and 72 pay 100,000 plus
        // an SbcFilter.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Club 69 is hard with an exactly-11 club condition and team_rating 78, but no ucl_cards.
        // Clubs 65 and 66 use ucl_cards min 4 without a rating, and club 73 carries both.
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AS Monaco",
                "Exchange a squad of AS Monaco players to earn 35,000 coins and 2 Gold Elite packs", "club_large_69",
                35000, new RewardItem("gold_elite", 2), "3-4-1-2", requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        // Clubs 1819, 59 and 74 use a "min" club count (9, 10 and 10) with no league condition.
        // The other "min" medium entries add certain_league "16" at "min" 10.
        requirements.add(new SbcCondition("certain_club", "min", "1819", 9));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("ASSE",
                "Exchange a squad of ASSE players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1819", 25000,
                new RewardItem("rare", 2), "4-2-3-1 (2)", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "1816", 6));
        // The league count of 10 under "min" is one below the players count. The expert blocks for
        // clubs 68 and 72 use "exactly" 11 for the same league value instead.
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
        // The expert entry for club 68 sets the league condition to exactly 11 and adds
        // special_cards min 2 and chemistry exactly 100. Club 72 below uses the same three
        // conditions with club count 9 instead of 5.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Metz",
                "Exchange a squad of FC Metz players to earn 100,000 coins and SBC Delaine", "club_large_68", 100000,
                new SbcFilter(CollectionsKt.listOf("id50535389")), "4-3-3", requirements,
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
        requirements.add(new SbcCondition("certain_club", "min", "59", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Girondins de Bx",
                "Exchange a squad of Girondins de Bx players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_59", 25000, new RewardItem("rare", 2), "4-3-3", requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // Club 65 is hard with four conditions: the exactly-11 club condition, ucl_cards min 4,
        // chemistry min 95 and players. It has no rating condition.
        requirements.add(new SbcCondition("certain_club", "exactly", "65", 11));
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
                new SbcFilter(CollectionsKt.listOf("id50565981")), "3-5-2", requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("OL",
                "Exchange a squad of OL players to earn 35,000 coins and 2 Gold Elite packs", "club_large_66", 35000,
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
        // Club 73 raises ucl_cards to 5, above the 4 on clubs 65 and 66, and adds team_rating 83.
        // That gives it five conditions, the most of any hard entry here.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Tokens quantity 10 is the largest RewardItem quantity in this method.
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
        // Returns the twenty challenges in the order they are written, ending with club 1809.
        return challenges;
    }

// Builds the club SBC challenges together with their requirements.
	public final List<SbcChallenge> buildCslChallenges() {
         // Builds the sixteen challenges for group 2004, each with a "min" club condition and
         // certain_league "2012" under "min". Fourteen medium entries use league count 5 with club
         // counts from 1 to 3 and pay 25,000 plus rare 2. The hard entries for clubs 112162 and
         // 111774 raise the league count to 10, add special_cards min 1, team_rating 80 and
         // chemistry exactly 100, and pay 100,000 plus an SbcFilter.
         challenges = new ArrayList<SbcChallenge>();
         requirements = new ArrayList<SbcCondition>();



         // Club 111768 uses count 3, the top of the medium range here. Clubs 112537, 112165,
         // 111779, 111773 and 112541 use 1.
         requirements.add(new SbcCondition("certain_club", "min", "111768", 3));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         // The description is split across two string literals joined with +, and the result reads
         // the same as one literal. An edit must keep the leading space in the second part, or the
         // two words would run together.
         challenges.add(new SbcChallenge("Beijing Guoan", "Exchange a squad of Beijing Guoan players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111768", 25000, new RewardItem("rare", 2),
                 "4-1-2-1-2 (2)", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112537", 1));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Beijing Renhe", "Exchange a squad of Beijing Renhe players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112537", 25000, new RewardItem("rare", 2),
                 "4-2-3-1", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112165", 1));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Chongqing SWM", "Exchange a squad of Chongqing SWM players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112165", 25000, new RewardItem("rare", 2),
                 "4-2-3-1 (2)", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112378", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Dalian Yifang", "Exchange a squad of Dalian Yifang players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112378", 25000, new RewardItem("rare", 2),
                 "4-4-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "111839", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Guangzhou", "Exchange a squad of Guangzhou players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111839", 25000, new RewardItem("rare", 2),
                 "3-5-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112429", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Guangzhou R&F", "Exchange a squad of Guangzhou R&F players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112429", 25000, new RewardItem("rare", 2),
                 "4-4-1-1", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112978", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Hebei CFFC", "Exchange a squad of Hebei CFFC players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112978", 25000, new RewardItem("rare", 2),
                 "4-2-3-1 (2)", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "111779", 1));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Henan Jianye", "Exchange a squad of Henan Jianye players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111779", 25000, new RewardItem("rare", 2),
                 "4-4-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112162", 3));
         // The hard entry's league count of 10 is double the medium count of 5. This block and the
         // one for club 111774 are the only ones here with six conditions.
         requirements.add(new SbcCondition("certain_league", "min", "2012", 10));
         requirements.add(new SbcCondition("special_cards", "min", "", 1));
         requirements.add(new SbcCondition("team_rating", "min", "", 80));
         requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Jiangsu Suning", "Exchange a squad of Jiangsu Suning players to" +
                 " earn 100,000 coins and SBC \u00c9der", "club_large_112162", 100000, new SbcFilter(CollectionsKt.listOf("id50509959")),
                 "4-4-2", requirements, Difficulty.hard));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "111724", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Shandong Luneng", "Exchange a squad of Shandong Luneng players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111724", 25000, new RewardItem("rare", 2),
                 "4-4-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112540", 3));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Shanghai SIPG", "Exchange a squad of Shanghai SIPG players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112540", 25000, new RewardItem("rare", 2),
                 "4-1-2-1-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "110955", 2));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Shanghai Shenhua", "Exchange a squad of Shanghai Shenhua players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_110955", 25000, new RewardItem("rare", 2),
                 "4-3-3 (4)", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "111773", 1));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Shenzhen Kaisa", "Exchange a squad of Shenzhen Kaisa players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111773", 25000, new RewardItem("rare", 2),
                 "3-5-2", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "111774", 3));
         // Club 111774 has the same conditions as club 112162, including club count 3. Only the
         // club value, badge, names and reward string differ.
         requirements.add(new SbcCondition("certain_league", "min", "2012", 10));
         requirements.add(new SbcCondition("special_cards", "min", "", 1));
         requirements.add(new SbcCondition("team_rating", "min", "", 80));
         requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Tianjin TEDA", "Exchange a squad of Tianjin TEDA players to" +
                 " earn 100,000 coins and SBC Johnathan", "club_large_111774", 100000, new SbcFilter(CollectionsKt.listOf("id50523918")),
                 "4-4-2", requirements, Difficulty.hard));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112983", 3));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Tianjin Tianhai", "Exchange a squad of Tianjin Tianhai players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112983", 25000, new RewardItem("rare", 2),
                 "4-3-3", requirements, Difficulty.medium));
         requirements = new ArrayList<SbcCondition>();


         requirements.add(new SbcCondition("certain_club", "min", "112541", 1));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         challenges.add(new SbcChallenge("Wuhan Zall", "Exchange a squad of Wuhan Zall players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_112541", 25000, new RewardItem("rare", 2),
                 "4-2-2-2", requirements, Difficulty.medium));
         // Returns the sixteen challenges in the order they are written, ending with club 112541.
         return challenges;
     }

/**
 * Holds the fixed list of club squad-building challenges. Both fields are only scratch state for
 * buildSets and are replaced on every call.
 */
    // Builds the preset club-based challenges; each challenge gets its own fresh condition list.
    public final List<SbcChallenge> buildBundesligaChallenges() {
        // Fresh lists on each call, so calling buildBundesligaChallenges twice does not append a second copy of
        // every challenge to the list returned earlier.
        challenges = new ArrayList<>();
        // Builds the seventeen challenges for group 2003. Twelve medium entries pay 25,000 plus
        // rare 2. The hard entries for clubs 32 and 22 pay 35,000 plus gold_elite 2, and club 21
        // pays 35,000 plus tokens 10. The expert entries for clubs 169 and 112172 pay 100,000 plus
        // an SbcFilter. Every league condition here uses value "19" with "exactly" 11.
        requirements = new ArrayList<>();
        // Bretzenheim
        requirements.add(new SbcCondition("certain_club", "min", "169", 9));
        // The first expert block combines club count 9 with the full league count, special_cards
        // min 2 and chemistry exactly 100, five conditions in all.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Bretzenheim", "Exchange a squad of Bretzenheim players to earn 100,000 coins and SBC card", "club_large_169", 100000, new SbcFilter(kotlin.collections.CollectionsKt.listOf("id50537050")), "4-1-2-1-2 (2)", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Manfort
        requirements.add(new SbcCondition("certain_club", "exactly", "32", 11));
        // Club 32 is hard with ucl_cards min 5 and chemistry exactly 100, but no team_rating. Club
        // 22 below adds team_rating 82, and club 21 adds 84.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Manfort", "Exchange a squad of Manfort players to earn 35,000 coins and 2 Gold Elite packs", "club_large_32", 35000, new RewardItem("gold_elite", 2), "4-2-3-1 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Tremonia
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Tremonia", "Exchange a squad of Tremonia players to earn 35,000 coins and 2 Gold Elite packs", "club_large_22", 35000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Holt
        requirements.add(new SbcCondition("certain_club", "exactly", "23", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Holt", "Exchange a squad of Holt players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_23", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Stockum
        requirements.add(new SbcCondition("certain_club", "min", "110636", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        // Club 110636 is the only medium entry in this method with a team_rating condition, 76,
        // which makes it the only medium block here with five conditions.
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Stockum", "Exchange a squad of Stockum players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_110636", 25000, new RewardItem("rare", 2), "3-5-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Niederrad
        requirements.add(new SbcCondition("certain_club", "exactly", "1824", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Niederrad", "Exchange a squad of Niederrad players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1824", 25000, new RewardItem("rare", 2), "5-3-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Radau
        requirements.add(new SbcCondition("certain_club", "min", "100409", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Radau", "Exchange a squad of Radau players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_100409", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Neuherberg
        requirements.add(new SbcCondition("certain_club", "min", "21", 11));
        // The club condition above uses "min" with 11, the same count as players exactly 11, so
        // its bound equals the squad size even though the word is "min". The medium entry for club
        // 34 below does the same.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward is tokens quantity 10 with 35,000 coins, the same pairing
        // buildLigue1Challenges gives its club 73 entry.
        challenges.add(new SbcChallenge("Neuherberg", "Exchange a squad of Neuherberg players to earn 35,000 coins and 10 Tokens", "club_large_21", 35000, new RewardItem("tokens", 10), "4-3-3 (4)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Erle
        requirements.add(new SbcCondition("certain_club", "min", "34", 11));
        // Club 34 is medium with only three conditions: the club count of 11 under "min",
        // chemistry min 95 and players exactly 11.
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Erle", "Exchange a squad of Erle players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_34", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Westend #1
        requirements.add(new SbcCondition("certain_club", "exactly", "166", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This entry and the next share the same name and description strings. They differ in club
        // value (166 and 31), badge, conditions and formation, so within this class only those
        // fields tell them apart.
        challenges.add(new SbcChallenge("Westend", "Exchange a squad of Westend players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_166", 25000, new RewardItem("rare", 2), "4-3-1-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Westend #2
        requirements.add(new SbcCondition("certain_club", "min", "31", 10));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Westend", "Exchange a squad of Westend players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_31", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Lindenau
        requirements.add(new SbcCondition("certain_club", "min", "112172", 9));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        // Club 112172 is the only entry here with both special_cards and ucl_cards. It has six
        // conditions, one more than the other expert block, for club 169.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Lindenau", "Exchange a squad of Lindenau players to earn 100,000 coins and SBC card", "club_large_112172", 100000, new SbcFilter(kotlin.collections.CollectionsKt.listOf("id50571891")), "4-2-2-2", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Waldsee
        requirements.add(new SbcCondition("certain_club", "min", "25", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Waldsee", "Exchange a squad of Waldsee players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_25", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Steinsfurt
        requirements.add(new SbcCondition("certain_club", "exactly", "10029", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Steinsfurt", "Exchange a squad of Steinsfurt players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_10029", 25000, new RewardItem("rare", 2), "5-3-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Köpenick
        requirements.add(new SbcCondition("certain_club", "min", "1831", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("K\u00f6penick", "Exchange a squad of K\u00f6penick players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1831", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Vorsfelde
        requirements.add(new SbcCondition("certain_club", "exactly", "175", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Vorsfelde", "Exchange a squad of Vorsfelde players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_175", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Steintor
        requirements.add(new SbcCondition("certain_club", "exactly", "38", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Steintor", "Exchange a squad of Steintor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_38", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        // Returns the seventeen challenges in the order they are written, ending with club 38.
        return challenges;
    }

/**
 * All SBC-Challenges and their requirements.
 */
    public final List<SbcChallenge> buildLigaMxChallenges() {
        // Builds the sixteen challenges for group 2000, all medium at 25,000 plus rare 2, and all
        // with a team_rating condition. Every club condition uses "min". Clubs 1879, 1878, 1032,
        // 1970 and 1882 have no certain_league condition. The others add league "341" at "min" 6,
        // or at "min" 4 for clubs 110150, 111678 and 1881.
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

        // The club 1879 block has four conditions and no league condition beside its club count of
        // 6. The challenge call spans several lines but keeps the usual argument order.
        challenges.add(new SbcChallenge("América",
                "Exchange a squad of América players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1879",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));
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

        // Club 101114 needs a count of 2 from its club plus the league condition. That makes five
        // conditions, the most of any block in this method.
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

        // Club 110781 uses count 4 with a league condition, while club 1882 below uses the same
        // count 4 with none, so in this method the club count does not decide whether a league
        // condition is added.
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

        // Club 1032's team_rating of 76 is one above the 75 used by every other block in this
        // method. Its club count of 8 equals that of club 1970.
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

        // Club 110147 pairs club count 5 with the league condition at min 6, the highest club
        // count among the blocks here that have a league condition.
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

        // Club 110150 is the first block here with league count 4; clubs 111678 and 1881 below use
        // the same lower count.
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

        // Club 1970 asks for count 8 with no league condition, the same count and form as club
        // 1032.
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

        // The name and description carry dots, but the badge string comes from club value 1881,
        // not from the name.
        challenges.add(new SbcChallenge("U.N.A.M.",
                "Exchange a squad of U.N.A.M. players to earn 25,000 coins and 2 Rare Gold Packs",
                "club_large_1881",25000,new RewardItem("rare",2),"4-4-2",
                requirements, Difficulty.medium));

        // Returns the sixteen challenges in the order they are written, ending with club 1881.
        return challenges;
    }

    /**
     * Builds the fifteen challenges for group 2001, all medium at 25,000 plus rare 2, each with a
     * team_rating from 75 to 78. Clubs 326 and 325 use exactly-11 club conditions. Clubs 101014,
     * 327 and 436 use "min" counts with no league condition. The other ten add league "68" under
     * "min" at 7 or 6.
     */
    public final List<SbcChallenge> buildSuperLigChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "113142", 5));
        // Clubs 113142 and 741 use league count 7; every later league-based block in this method
        // uses 6.
        requirements.add(new SbcCondition("certain_league", "min", "68", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Alanyaspor", "Exchange a squad of Alanyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_113142", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "741", 1));
        requirements.add(new SbcCondition("certain_league", "min", "68", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Antalyaspor", "Exchange a squad of Antalyaspor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_741", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club 101014 has the highest "min" club count here, 9, and no league condition. Clubs 327
        // (8) and 436 (5) take the same form.
        requirements.add(new SbcCondition("certain_club", "min", "101014", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Başakşehir", "Exchange a squad of Başakşehir players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101014", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "327", 8));
        // team_rating 78 for club 327 is the highest rating count in this method.
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Beşiktaş", "Exchange a squad of Beşiktaş players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_327", 25000, new RewardItem("rare", 2), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club 326 uses "exactly" 11 with rating 77, the same conditions as club 325 below. Apart
        // from the names, the two differ only in club value, badge and formation.
        requirements.add(new SbcCondition("certain_club", "exactly", "326", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Fenerbahçe", "Exchange a squad of Fenerbahçe players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_326", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "325", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Galatasaray", "Exchange a squad of Galatasaray players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_325", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "110776", 2));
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
        // The formation string "5-2-2-1" appears only on this entry in this class. Formation
        // strings are passed as given and are not checked here.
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
        challenges.add(new SbcChallenge("Çaykur Rizespor", "Exchange a squad of Çaykur Rizespor players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_101037", 25000, new RewardItem("rare", 2), "4-2-2-2", requirements, Difficulty.medium));
        // Returns the fifteen challenges in the order they are written, ending with club 101037.
        return challenges;
    }

    // Builds the club-exchange SBC challenges and their requirements.
    public final List<SbcChallenge> buildLigaNosChallenges() {
        // Builds the eleven challenges for group 2002, all medium at 25,000 plus rare 2, each with
        // a team_rating from 74 to 79. Clubs 236, 1896 and 234 use exactly-11 club conditions.
        // Clubs 237 and 1887 use "min" counts of 10 and 6 with no league condition. The other six
        // pair a club count of 1 or 2 with league "308" at "min" 6.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club count 1 is used by five of the six league-based blocks here; club 1900 uses 2.
        requirements.add(new SbcCondition("certain_club", "min", "1889",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Belenenses", "Exchange a squad of Belenenses players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1889",25000,new RewardItem("rare", 2) ,"3-4-1-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "112516",1));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("CD Tondela", "Exchange a squad of CD Tondela players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_112516",25000,new RewardItem("rare", 2) ,"3-5-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Club 236's rating of 79 ties with club 234 for the highest in this method.
        requirements.add(new SbcCondition("certain_club", "exactly", "236",11));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("FC Porto", "Exchange a squad of FC Porto players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_236",25000,new RewardItem("rare", 2) ,"4-4-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1900",2));
        requirements.add(new SbcCondition("certain_league", "min", "308",6));
        // Clubs 1900 and 10031 ask for team_rating 74, the lowest in this method.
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

        // Club 237 uses "min" 10 with no league condition and rating 78, the highest club count
        // among the "min" blocks here.
        requirements.add(new SbcCondition("certain_club", "min", "237",10));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("Sporting CP", "Exchange a squad of Sporting CP players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_237",25000,new RewardItem("rare", 2) ,"4-4-2",requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "min", "1887",6));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "min", "",95 ));
        requirements.add(new SbcCondition("players", "exactly", "",11));

        challenges.add(new SbcChallenge("V. Guimarães", "Exchange a squad of V. Guimarães players to earn 25,000 coins and 2 Rare Gold Packs", "club_large_1887",25000,new RewardItem("rare", 2) ,"4-2-3-1",requirements, Difficulty.medium));

        // Returns the eleven challenges in the order they are written, ending with club 1887.
        return challenges;
    }
}
