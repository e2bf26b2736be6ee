/*
 * Builds an in-memory catalogue of squad-building challenge groups from literal data. createGroups
 * adds fourteen SbcGroup objects, each carrying the list returned by one of the fourteen build
 * methods, gives them priorities in batches through assignPending, and returns them last-added
 * first. Each build method follows one pattern: it replaces the shared challenges and requirements
 * fields with new lists and appends SbcCondition entries to requirements. It then wraps those
 * entries in an SbcChallenge with a text, badge name, coin number, reward, formation and
 * difficulty, and assigns a fresh requirements list before the next challenge. Each build returns
 * the challenges field itself; the next build swaps in new lists instead of clearing them, so
 * earlier results stay as they were. Because the two fields are shared scratch state, the builders
 * rely on one build running at a time per instance, and nothing here evaluates a condition.
 */
package com.synotor.pacybitsfut20.sbc.challenges;

import static com.synotor.pacybitsfut20.Difficulty.easy;
import static com.synotor.pacybitsfut20.Difficulty.expert;
import static com.synotor.pacybitsfut20.Difficulty.hard;
import static com.synotor.pacybitsfut20.Difficulty.medium;

import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;
import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.sbc.SbcCategory;
import com.synotor.pacybitsfut20.sbc.SbcGroup;
import kotlin.collections.CollectionsKt;

/**
 * The class holds three lists and no other state. Every value comes from literals in the method
 * bodies, so changing what a challenge asks for or pays means editing the block that constructs
 * it. Each condition is built as a type, a comparator, a value string and a count, and the only
 * comparator strings used are exactly, min and max. Players, team_rating, team_chemistry, leagues,
 * nations, card_types and the various *_cards kinds always carry an empty value string, while id,
 * name, rating, colour and position conditions put their subject in the value.
 */
public final class SynotorChallengeCatalog {

    /**
     * Both fields are replaced at the start of every buildTorresChallenges call, so they only hold
     * state while one build is running.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    /**
     * requirements always names the list that the next SbcCondition goes into. Once a challenge
     * has been constructed with it, every builder assigns a new list before adding more, so the
     * challenge just built keeps only its own entries. Calling clear() on the old list instead
     * would also empty the conditions of challenges already built, whenever SbcChallenge holds on
     * to the list it was given. After any build returns, both fields still point at that build's
     * last lists until another builder runs.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    /**
     * Returns 20 challenges in the order they are appended, opening with a one-card exchange and
     * closing with a hybrid squad that names no ids. It reads nothing but its own literals, so two
     * calls give two separate lists built from the same values. createGroups calls it once, while
     * adding the last of its fourteen groups, which makes these challenges the first group's list
     * in the reversed result.
     */
    public final List<SbcChallenge> buildTorresChallenges() {

        // The code assigns a new list here rather than calling challenges.clear(). Any list handed
        // back by an earlier build, including those createGroups has already stored in groups, is
        // therefore left untouched when this build starts.
        challenges = new ArrayList<>();
        // Starting over here also keeps conditions that another builder left in requirements from
        // leaking into the first challenge below.
        requirements = new ArrayList<>();

        // The value packs a name and a number separated by a single comma. Combined with the
        // players count of exactly 1 on the next line, this block concerns one card, unlike the
        // 11-card squads that follow.
        requirements.add(new SbcCondition("certain_player", "exactly", "Torres,16", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));

        // The coin number 100000 and RewardItem("rainbow_lite", 2) correspond to the 100,000 coins
        // and two packs named in the description, so a change to either should be mirrored in the
        // other. The difficulty comes from the static import, the same enum constant as
        // Difficulty.expert.
        challenges.add(new SbcChallenge("Fernando Torres", "Exchange a Torres\' PB Icon card to earn 100,000 coins and 2 Rainbow Lite packs", "synotor_legend_small", 100000, new RewardItem("rainbow_lite", 2), "4-2-4", requirements, expert));

        // This assignment must come before the next add; without it, the conditions below would be
        // appended to the list the first challenge already holds, and that challenge would carry
        // eleven extra entries.
        requirements = new ArrayList<>();

        // Club id 240 is repeated in the badge name club_large_240 passed to the constructor
        // below, and its count of 11 equals the players count that closes the list. The same id
        // and badge come back in the Back to the Roots block further down with the same count.
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // Every builder passes SbcChallenge arguments positionally: title, description, badge,
        // coin number, reward, formation, requirement list and difficulty. Swapping two strings,
        // for example badge and formation, would still compile, because both are String.
        challenges.add(new SbcChallenge("Atlético Madrid", "While playing for \'Rayo 13\' team, Torres impressed Atlético scouts and joined the club\'s youth system at age 11", "club_large_240", 30000, new RewardItem("pp_good", 1), "4-4-2", requirements, medium));

        requirements = new ArrayList<>();

        // The five exact nation counts add up to 3 + 1 + 2 + 2 + 3 = 11, the same total the
        // players condition asks for. Changing one count without adjusting another breaks that
        // balance between the id counts and the squad size.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "43", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        // icon_cards is paired with exactly and a count of 0. The same pair recurs in many of the
        // multi-nation and hybrid squads in this class, always with an empty value string.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The reward name special_silver is used here and in block 3 of buildPuskasChallenges,
        // each time with a count of 1 and with expert difficulty.
        challenges.add(new SbcChallenge("Early National Success", "Fernando won Euro U-16 and U-19, and became the top goalscorer in both of them", "sbc_inner_badge_cup", 40000, new RewardItem("special_silver", 1), "4-2-3-1", requirements, expert));

        requirements = new ArrayList<>();

        // League counts 5 + 6 = 11 match the players condition. card_types and nations, like every
        // aggregate kind here, carry an empty value string and only a count, and both use min.
        requirements.add(new SbcCondition("certain_league", "exactly", "54", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 6));
        requirements.add(new SbcCondition("card_types", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The formation string "4-4-1-1" is distinct from "4-4-1-1 (2)", which the block built on
        // club id 47 uses below. The bracketed suffix is part of the value that SbcChallenge
        // receives, so the two never compare equal as strings.
        challenges.add(new SbcChallenge("LaLiga Promotion", "Torres\' 6 goals helped Atlético earn promotion to LaLiga", "sbc_inner_badge_loyal_legends", 25000, new RewardItem("totw", 2), "4-4-1-1", requirements, hard));

        requirements = new ArrayList<>();

        // This block has the same shape as the club blocks: one id at count 11, then a ucl_cards
        // minimum, a team_rating minimum, chemistry exactly 100 and 11 players, with
        // certain_nation taking the place of certain_club.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // easy is the statically imported constant, the same enum value the other builders write
        // as Difficulty.easy. Mixing the two spellings within one class has no effect on the
        // result.
        challenges.add(new SbcChallenge("Spain", "Torres made his debut for the senior Spain National Team in 2003, and has since played 110 games and scored 38 goals", "nation_large_45", 30000, new RewardItem("81+", 2), "3-4-3", requirements, easy));

        requirements = new ArrayList<>();

        // Conditions, coins, reward, formation, badge and difficulty match the block with club id
        // 9 in buildSalahChallenges entry for entry; only the description differs. The two
        // builders create separate objects, so an edit to one leaves the other as it is.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Liverpool R", "He joined the Reds in 2007, and became one of the greatest Liverpool R players of all time", "club_large_9", 40000, new RewardItem("rainbow_lite", 1), "4-3-3 (2)", requirements, hard));

        requirements = new ArrayList<>();

        // The two named cards (1 + 1) and the league minimum of 6 add up to 8, three short of the
        // 11 players required. Both named values also appear in the block with the same badge in
        // buildToureChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Walker,188377", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Kompany,139720", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The reward slot takes an SbcFilter here instead of a RewardItem, in its six-argument
        // form. buildToureChallenges passes exactly the same six arguments for its own block with
        // the badge sbc_inner_badge_pfa.
        challenges.add(new SbcChallenge("PFA TOTY \'08,\'09", "For his huge impact in Liverpool R\'s success, Fernando was included in two PFA Teams of The Year", "sbc_inner_badge_pfa", 20000, new SbcFilter("gold_special", -1, 13, -1, -1, true),  "4-3-3 (2)", requirements, medium));

        requirements = new ArrayList<>();

        // Nation counts 6 + 5 = 11. Item 10 of buildXaviChallenges repeats these conditions
        // together with the same badge, coins, reward, formation and difficulty; the two lists are
        // built independently.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2008 EURO Champions", "Torres scored the winner and was named MOTM in the final against Germany", "sbc_inner_badge_euro_2008", 10000, new RewardItem("gold_elite", 1), "4-3-3 (2)", requirements, easy));

        requirements = new ArrayList<>();

        // Two named cards and a player_rating entry whose value string holds the number 92 each
        // take a count of 1, so these three entries account for 3 of the 11 players.
        requirements.add(new SbcCondition("certain_player", "exactly", "Casillas,5479", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Ramos,155862", 1));
        requirements.add(new SbcCondition("player_rating", "min", "92", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // pp_best is also the reward of the Hybrid block that closes this method, paid with 40000
        // coins here against 100000 there.
        challenges.add(new SbcChallenge("FIFPro World XI \'08, \'09", "Torres was a part of the FIFPro World XI for his amazing perfomance two years in a row", "sbc_inner_badge_fifpro_world_xi", 40000, new RewardItem("pp_best", 1) , "3-4-3", requirements, hard));

        requirements = new ArrayList<>();

        // Nation counts 3 + 3 + 3 + 2 = 11. Item 11 of buildXaviChallenges uses the same four
        // nation ids and counts, the same leagues and rating minimums, badge, coins, reward and
        // difficulty. It omits the special_cards and icon_cards entries and uses the formation
        // "4-3-3" instead of "4-2-2-2".
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2010 World Cup RTTF", "He was included in Del Bosque\'s squad for 2010 World Cup, where Spain narrowly won the final against Netherlands", "sbc_inner_badge_world_cup_2010", 40000, new RewardItem("special", 1), "4-2-2-2", requirements, expert));

        requirements = new ArrayList<>();

        // The conditions equal those of the block with club id 5 in buildSalahChallenges, and so
        // do coins, formation, badge and difficulty. Only the reward differs: RewardItem("totw",
        // 2) here against special+ with a count of 1 there.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Chelsea B", "In 2011, Torres signed for the Blues. He marked 110 appearances there", "club_large_5", 40000, new RewardItem("totw", 2), "4-3-3", requirements, hard));

        requirements = new ArrayList<>();

        // Club counts 3 + 3 + 3 + 2 = 11 equal the players count. This block uses a team_chemistry
        // minimum of 95 instead of the exactly 100 used by most blocks in this method.
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "48", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // Coins 30000 with RewardItem("tokens", 5). The next-but-one block pays the same token
        // reward with 35000 coins, so rewards and coin numbers vary independently.
        challenges.add(new SbcChallenge("2011/12 Champions League", "He helped his new club win the Champions League title. Exchange players from teams Chelsea B faced in the tournament", "sbc_inner_badge_ucl", 30000, new RewardItem("tokens", 5), "4-5-1", requirements, easy));

        requirements = new ArrayList<>();

        // Nation counts 3 + 3 + 3 + 2 = 11, alongside a special_cards minimum of 2, a leagues
        // minimum of 6 and no icons.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "25", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("EURO 2012 Group C", "Fernando has won the Golden Boot and helped his team win the EURO 2012 title", "sbc_inner_badge_euro_2012", 30000, new RewardItem("special+", 1), "4-4-2", requirements, expert));

        requirements = new ArrayList<>();

        // Club counts 6 + 5 = 11, and nations is set to exactly 11 alongside them. Rating and
        // chemistry are minimums here, 80 and 95.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 5));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("2012/13 Europa League", "In his second season for Chelsea B, Fernando won Europa League and became the first player to score in 7 different competitions in one season", "sbc_inner_badge_europa_league", 35000, new RewardItem("tokens", 5), "4-4-2", requirements, medium));

        requirements = new ArrayList<>();

        // Apart from club id, badge, description and a rating minimum of 80 instead of 79, this
        // block matches the one built with club id 52 in buildSalahChallenges. That includes
        // coins, RewardItem("ucl", 2), formation "4-4-1-1 (2)" and medium difficulty.
        requirements.add(new SbcCondition("certain_club", "exactly", "47", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("Milan", "Torres joined Milan on a two-year loan, where he’s only played 10 matches", "club_large_47", 30000, new RewardItem("ucl", 2), "4-4-1-1 (2)", requirements, medium));

        requirements = new ArrayList<>();

        // A card_color entry carries a kind name, rare_bronze, as its value instead of an id.
        // buildKeaneChallenges uses the same value with a count of 5 in its closing hybrid.
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The badge club_large_240 is reused from the second block; two challenges in one list may
        // share a badge name, and nothing here makes badges unique.
        challenges.add(new SbcChallenge("Back to the Roots", "After 8 years, Torres returned to his first club, winning Europa League and finishing 2nd in UCL", "club_large_240", 40000, new RewardItem("special+", 1), "4-3-3", requirements, hard));

        requirements = new ArrayList<>();

        // There are three entries only: a league minimum of 7, a chemistry minimum of 95 and 11
        // players, so 11 − 7 = 4 players fall under no id condition.
        requirements.add(new SbcCondition("certain_league", "min", "349", 7));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge("El Niño’s Retirement", "Fernando joined Sagan Tosu, where he played for two seasons and finished his incredible career", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", requirements, easy));

        requirements = new ArrayList<>();

        // Every id entry in this block uses min. The nation counts total 2 + 2 = 4 and the club
        // counts 2 + 3 + 2 + 2 = 9, alongside leagues min 5, nations min 5, no icons and chemistry
        // min 99.
        requirements.add(new SbcCondition("certain_nation", "min", "49", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 2));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("certain_club", "min", "241", 2));
        requirements.add(new SbcCondition("certain_club", "min", "65", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // tokens with a count of 10 is the largest token reward in this method; the other two
        // token rewards here use 5.
        challenges.add(new SbcChallenge("Debuts", "Exchange a squad of players from clubs and nations Torres debuted against in various competitions", "sbc_inner_badge_debuts", 40000, new RewardItem("tokens", 10), "4-2-4", requirements, expert));

        requirements = new ArrayList<>();

        // Nation counts 2 + 1 + 2 + 3 + 3 = 11, with a leagues minimum of 6 and a nations minimum
        // of 5 added on top.
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "7", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The two-argument SbcFilter form, a name plus true, is also used as a reward in
        // buildVaraneChallenges, buildNeymarChallenges, buildToureChallenges and
        // buildDeJongChallenges.
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Fernando Torres scored against", "sbc_inner_badge_international_goals", 45000, new SbcFilter("future_stars",true), "3-5-2", requirements, expert));

        requirements = new ArrayList<>();

        // This block names no ids at all. It sets only variety minimums of 8 card types, 6 leagues
        // and 8 nations, no icons, chemistry 100 and 11 players. The 6L8N in the description
        // corresponds to the leagues and nations minimums.
        requirements.add(new SbcCondition("card_types", "min", "", 8));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // 100000 is the highest coin number in this method, shared only with the opening one-card
        // block.
        challenges.add(new SbcChallenge("Hybrid", "Exchange a 6L8N hybrid squad", "sbc_inner_badge_hybrid_leagues", 100000, new RewardItem("pp_best", 1), "4-3-1-2", requirements, expert));

        // Returns the field itself, not a copy. The next build replaces the field with a new list
        // instead of clearing it, so what the caller holds here stays as built.
        return challenges;
    }

// Catalog of SBC groups; the challenge list of each group is built by the other methods of this class.
   private List<SbcGroup> groups = new ArrayList();
   
   // Gives every group that has no priority yet (-1) the given one.
   private final void assignPending(int priority) {
      // The loop only changes each group's priority, never the list's structure, so the for-each
      // iterator over the ArrayList does not throw ConcurrentModificationException. It scans every
      // group on each call, so the work grows with the number of groups added so far.
      for (SbcGroup group : groups) {
         // Groups whose priority no longer reads -1 are skipped. Inside createGroups, each call
         // therefore reaches only the groups added since the previous call, and a group added
         // after the final call would keep whatever priority it was constructed with.
         if (group.getPriority() == -1) group.setPriority(priority);
      }
   }
   
   /**
    * Builds fourteen groups in a fixed order. Each group's build method runs while the SbcGroup
    * arguments are evaluated, so the builders execute one after another in that same order, each
    * reusing the two shared fields. Provided each new group reports -1 before its assignPending
    * call, the priorities come out as 0, 3, 5, 5, 7, 8, 9, 9, 11, 12, 13, 15, 15 and 16 in
    * insertion order. Each group gets a single-element read-only list from CollectionsKt.listOf
    * for its SbcFilter.
    */
   public final List<SbcGroup> createGroups() {
   
   // xavi
      groups.add(new SbcGroup(
          0,
          "XAVI HERNÁNDEZ",
          "Complete Challenges featuring Xavi, arguably the most successful Spanish player ever, to receive his unique Prime " +
                  "Nimbus Icon card and 888,888 coins",
          "sbc_group_xavi",
          888888,
          new SbcFilter(CollectionsKt.listOf("id-4")),
          buildXaviChallenges(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // Only one group exists at this point, so it alone can receive 0. Its coin number 888888
   // matches the 888,888 coins written in its description.
   assignPending(0);
   
   // frenkie de jong
      groups.add(new SbcGroup(
          1,
          "FRENKIE DE JONG",
          "Complete Challenges featuring De Jong, one of the most talented young midfielders, " +
                  "to receive his unique Nimbus All-Star card and 1,000,000 coins",
          "sbc_group_de_jong",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-8")),
          buildDeJongChallenges(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   // The (int) cast on an int literal has no effect. Only the group added since the previous call
   // can still report -1, so that group alone receives 3.
   assignPending((int) 3);
   
   // keane
      groups.add(new SbcGroup(
          2,
          "MICHAEL KEANE",
          "Complete Challenges featuring Keane, the winner of 80-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_keane",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-10")),
          buildKeaneChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // oxlade
      groups.add(new SbcGroup(
          3,
          "OXLADE-CHAMBERLAIN",
          "Complete Challenges featuring Oxlade-Chamberlain, the winner of 80-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_oxlade_chamberlain",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-11")),
          buildOxladeChamberlainChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // No assignPending call follows the group before this one, so both groups added since the call
   // with 3 receive 5 here together. Both belong to SbcCategory.synotorSBC; all six groups in that
   // category are hard and carry 1000000.
   assignPending(5);
   
   // toure
      groups.add(new SbcGroup(
          4,
          "YAYA TOURÉ",
          "Complete Challenges featuring Yaya Touré, one of the most influential players in Man B's history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,000,000 coins",
          "sbc_group_toure",
          2000000,
          new SbcFilter(CollectionsKt.listOf("id-17")),
          buildToureChallenges(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // The group just added receives 7. Its 2000000 matches the 2,000,000 coins in its description,
   // and it is the only group with that amount.
   assignPending(7);
   
   // neymar
      groups.add(new SbcGroup(
          5,
          "NEYMAR",
          "Complete Challenges featuring Neymar, one of the most skillful players in history, " +
                  "to receive his unique Nimbus All-Star card and 2,500,000 coins",
          "sbc_group_neymar",
          2500000,
          new SbcFilter(CollectionsKt.listOf("id-20")),
          buildNeymarChallenges(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   // Receives 8 for the single group added since the call with 7; its 2500000 matches the coin
   // amount in its description.
   assignPending((int) 8);
   
   // zinchenko
      groups.add(new SbcGroup(
          6,
          "OLEKSANDR ZINCHENKO",
          "Complete Challenges featuring Zinchenko, the winner of 78-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_zinchenko",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-21")),
          buildZinchenkoChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // gudmundson
      groups.add(new SbcGroup(
          7,
          "JÓHANN GUDMUNDSSON",
          "Complete Challenges featuring Jóhann Gudmundsson, the winner of 78-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_gudmundsson",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-22")),
          buildGudmundssonChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // Two groups were added since the call with 8, so both receive 9 together.
   assignPending((int) 9);
   
   // puskas
      groups.add(new SbcGroup(
          8,
          "FERENC PUSKÁS",
          "Complete Challenges featuring Ferenc Puskás, one of the most prolific strikers in history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,500,000 coins",
          "sbc_group_puskas",
          2500000,
          new SbcFilter(CollectionsKt.listOf("id-25")),
          buildPuskasChallenges(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // The group added just before this call receives 11.
   assignPending(11);
   
   // salah
      groups.add(new SbcGroup(
          10,
          "MOHAMED SALAH",
          "Complete Challenges featuring Mohamed Salah, the winner of Nimbus Community TOTY vote, " +
                  "to receive his unique TOTY card and 2,500,000 coins",
          "sbc_group_salah",
          2500000,
          new SbcFilter(CollectionsKt.listOf("id-28")),
          buildSalahChallenges(),
          Difficulty.expert,
          SbcCategory.other));
   // Receives 12. This group's category is SbcCategory.other, the only group here with that
   // category.
   assignPending((int) 12);
   
   // varane
      groups.add(new SbcGroup(
          12,
          "RAPHAËL VARANE",
          "Complete Challenges featuring Raphaël Varane, one of the best central defenders in the world, " +
                  "to receive his unique Nimbus All-Star card and 2,500,000 coins",
          "sbc_group_varane",
          2500000,
          new SbcFilter(CollectionsKt.listOf("id-31")),
          buildVaraneChallenges(),
          Difficulty.expert,
          SbcCategory.synotorAllStar));
   // Receives 13. The first integer arguments of the groups skip some values (9, 11 and 13 never
   // appear), and nothing in this class depends on them being consecutive.
   assignPending(13);
   
   // nelson
      groups.add(new SbcGroup(
          14,
          "NÉLSON SEMEDO",
          "Complete Challenges featuring Nélson Semedo, the winner of 82-Rated Defender competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_semedo",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-32")),
          buildSemedoChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   
   // correa
      groups.add(new SbcGroup(
          15,
          "ÁNGEL CORREA",
          "Complete Challenges featuring Ángel Correa, the winner of 82-Rated Attacker competition, to receive his unique " +
                  "Nimbus SBC card and 1,000,000 coins",
          "sbc_group_correa",
          1000000,
          new SbcFilter(CollectionsKt.listOf("id-33")),
          buildCorreaChallenges(),
          Difficulty.hard,
          SbcCategory.synotorSBC));
   // Two groups were added since the call with 13, so both receive 15.
   assignPending((int) 15);
   
   // torres
      groups.add(new SbcGroup(
          16,
          "FERNANDO TORRES",
          "Complete Challenges featuring Fernando Torres, one of the best Spanish strikers in history, " +
                  "to receive his unique Prime Nimbus Icon card and 2,500,000 coins",
          "sbc_group_torres",
          2500000,
          new SbcFilter(CollectionsKt.listOf("id-36")),
          buildTorresChallenges(),
          Difficulty.expert,
          SbcCategory.synotorIcon));
   // The last group receives 16, the highest priority set here. Any group added below this call
   // would not be reached by assignPending.
   assignPending((int) 16);
   
   // CollectionsKt.reversed builds a new list in reverse order and leaves groups in insertion
   // order. Callers therefore see the group added last first, and later changes to groups do not
   // show in the returned list.
   return CollectionsKt.reversed(groups);
}

// Builds a list of SBC challenges, each with its conditions, reward and difficulty.
    public final List<SbcChallenge> buildCorreaChallenges() {

        // Builds 12 challenges for the group added just before the last one in createGroups. Both
        // shared fields are replaced here before any condition is added, so this list starts empty
        // whatever ran before.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // San Lorenzo
        requirements.add(new SbcCondition("certain_club", "min", "1013", 6));
        // A club minimum of 6 is paired with league id 353 at exactly 11. The badge names of this
        // block and the next repeat the club id and the league id.
        requirements.add(new SbcCondition("certain_league", "exactly", "353", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("San Lorenzo", "Correa joined San Lorenzo's youth setup in 2007, aged 12. He went on to stay with the club for 7 years", "club_large_1013", 20000, new RewardItem("tokens", 4), "4-3-3", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        // Argentine Primera División
        requirements.add(new SbcCondition("certain_league", "exactly", "353", 11));
        // Keeps the league condition of the previous block, drops the club entry and adds a
        // team_rating minimum of 79.
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013 Argentine Primera División", "Correa scored his first professional goal in 2013, netting the last goal of a 3–0 home win against Boca Juniors", "league_large_353", 30000, new RewardItem("totw", 1), "4-4-2 (2)", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // 2014 Copa Libertadores
        requirements.add(new SbcCondition("certain_nation", "min", "52", 2));
        // All five nation entries use min, and their counts 2 + 3 + 2 + 2 + 2 = 11 equal the
        // players count, with a special_cards minimum and no icons on top.
        requirements.add(new SbcCondition("certain_nation", "min", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "56", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "83", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Pays 50000 coins with a special reward of count 1, the same reward item that the block
        // built on club id 100765 below pays with 20000.
        challenges.add(new SbcChallenge("2014 Copa Libertadores", "Correa helped San Lorenzo defeat Nacional 2–1 on aggregate to win their first title", "sbc_inner_badge_libertadores", 50000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Atlético Madrid
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 10));
        // Club counts 10 + 1 = 11, with a ucl_cards minimum of 6, the highest ucl_cards minimum in
        // this method.
        requirements.add(new SbcCondition("certain_club", "exactly", "472", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Atlético Madrid", "Correa made his Atleti debut when he replaced Óliver Torres in a 1–0 home league match win against UD Las Palmas", "club_large_240", 20000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // 2015/16 UCL Runner-Up
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        // Club counts 5 + 6 = 11; chemistry here is a minimum of 95 rather than exactly 100.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2015/16 UCL Runner-Up", "Correa helped Atlético Madrid reach the UCL Final, but lost to Real Madrid on penalties after a hard-fought 1-1 match", "sbc_inner_badge_ucl", 35000, new RewardItem("tokens", 6), "4-4-2", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // 2017/18 Europa League
        requirements.add(new SbcCondition("certain_club", "exactly", "219", 3));
        // Club counts 3 + 2 + 3 + 3 = 11, and nations is also set to exactly 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017/18 Europa League", "Ángel played a crucial role in Atlético Madrid defeating Marseille to win their third Europa League title", "sbc_inner_badge_europa_league", 50000, new RewardItem("totw", 2), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Argentina
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        // One nation at 11 with special_cards, ucl_cards and team_rating minimums of 1, 2 and 83.
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Argentina", "Correa made a total of 12 national appearances and scored 2 goals", "nation_large_52", 50000, new RewardItem("tokens", 7), "4-2-3-1 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // 2015 S. American U-20 Championship
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 3));
        // Nation counts 3 + 3 + 3 + 2 = 11 with a leagues minimum of 4.
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2015 S. American U-20 Championship", "Correa scored the 2nd goal in the Final against Uruguay", "sbc_inner_badge_south_american_u20", 30000, new RewardItem("gold_elite", 1), "4-3-3", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        // Competition Debuts
        requirements.add(new SbcCondition("certain_club", "min", "114144", 3));
        // Club minimums 3 + 2 + 2 + 2 = 9 plus the nation minimum of 2 reach 11.
        requirements.add(new SbcCondition("certain_club", "min", "234", 2));
        requirements.add(new SbcCondition("certain_club", "min", "819", 2));
        requirements.add(new SbcCondition("certain_club", "min", "462", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "83", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and a nation Correa debuted against in various competitions", "sbc_inner_badge_debuts", 30000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.expert));
        requirements = new ArrayList<>();

        // Correa's Goals
        requirements.add(new SbcCondition("certain_club", "exactly", "100765", 3));
        // Club counts 3 + 2 + 3 + 3 = 11, together with a nations minimum of 9 and chemistry min
        // 99.
        requirements.add(new SbcCondition("certain_club", "exactly", "480", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "467", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "114149", 3));
        requirements.add(new SbcCondition("nations", "min", "", 9));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Correa's Goals", "Exchange a squad of players featuring some teams Ángel scored against", "sbc_inner_badge_goal", 20000, new RewardItem("special", 1), "4-2-4", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // UCL Correa
        requirements.add(new SbcCondition("certain_player", "exactly", "Correa,214997", 1));
        // With players exactly 1, the named card and the ucl_cards count of 1 describe a single
        // card. The block matches the one of the same shape in buildSemedoChallenges in coins,
        // reward, formation, badge and difficulty, and the 50,000 coins in the description match
        // the number.
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("UCL Correa", "Exchange Correa's UCL card to earn 50,000 coins and a NEW 78-83 Player Pick", "ucl_rare_small", 50000, new RewardItem("pp_new_78_83", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // FUT 16 Hybrid
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        // player_rating_exact, with value 76 and count 7, is a separate condition type from
        // player_rating, and its value matches the rating in the description. The club minimum of
        // 3 and the rating count of 7 add to 10.
        requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        requirements.add(new SbcCondition("player_rating_exact", "min", "76", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // 100000 coins with pp_best, the highest coin number among this method's challenges.
        challenges.add(new SbcChallenge("FUT 16 Hybrid", "Exchange a hybrid squad to celebrate Correa's FUT 16 card - 76-rated Gold ST playing for Atlético Madrid", "sbc_inner_badge_fut_16", 100000, new RewardItem("pp_best", 1), "4-5-1 (2)", requirements, Difficulty.expert));

        // The returned list has 12 entries; the next builder that createGroups calls replaces the
        // field, not this list.
        return challenges;
    }

    /**
     * Not declared final, unlike most builders. Since the class is final no subclass can exist, so
     * the missing modifier changes nothing. Builds 12 challenges.
     */
    public List<SbcChallenge> buildSemedoChallenges() {
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();


        // Club id 234 at exactly 11, repeated in the badge club_large_234, with ucl_cards min 3,
        // rating min 78 and chemistry min 95.
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description is split into two literals joined with +. Literal concatenation is a
        // compile-time constant expression in Java, so splitting the text across lines costs
        // nothing at run time.
        challenges.add(new SbcChallenge("SL Benfica", "Nélson spent 6 years with Benfica," +
                "starting in the reserves and becoming a key first team player", "club_large_234", 30000,
                new RewardItem("gold_elite", 2), "4-2-3-1 (2)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // League id 308 at exactly 11 with special_cards, ucl_cards and team_rating minimums of 1,
        // 3 and 80.
        requirements.add(new SbcCondition("certain_league", "exactly", "308", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("The Portuguese Treble", "He won the Treble in his final season," +
                " conquering Primeira Liga, Taça de Portugal, and Super Cup", "sbc_inner_badge_cup", 40000,
                new RewardItem("tokens", 7), "4-5-1", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // Club id 241 at 11 with ucl_cards min 3 and a rating minimum of 83; buildToureChallenges
        // uses the same id, count and rating minimum in its block with the badge club_large_241.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "Semedo then joined Barcelona, " +
                "where he has since made a total of 67 appearances and won 4 titles", "club_large_241", 35000,
                new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Club counts 6 + 5 = 11 with rating min 80 and chemistry min 95.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("El Clasico Debut", "He made his Barcelona debut in the second " +
                "leg of the Supercopa de España away at Real Madrid",
                "sbc_inner_badge_el_clasico", 30000,
                new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", requirements,  Difficulty.easy));


        requirements = new ArrayList<>();
        // League and nations are both exactly 11, with special_cards min 2 and rating min 85, the
        // highest rating minimum in this method.
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("LaLiga Winner '18,'19", "Nélson won the LaLiga Santander with Barcelona two times in a row",
                "sbc_inner_badge_league_53", 40000,
                new RewardItem("rainbow_lite", 2), "4-4-1-1", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        // One nation at 11; the block pays 40000 coins with a special reward of count 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Portugal", "He made his international debut in a UEFA Euro 2016 " +
                "qualification match against Denmark on 2 October 2015", "nation_large_38", 40000,
                new RewardItem("special", 1), "4-4-1-1", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Nation counts 3 + 3 + 3 + 2 = 11 with leagues min 4 and rating min 80.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017 Confederations Cup", "Exchange a squad featuring " +
                "nations that made it to the Top-4 of the Tournament",
                "sbc_inner_badge_confederations_cup_2017", 35000,
                new RewardItem("pp_bad", 1), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Nation counts 2 + 3 + 3 + 3 = 11. buildDeJongChallenges has a block with the same title
        // and the same four nation ids and counts, but with a leagues minimum of 5 and no
        // special_cards or rating entries.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "Semedo played an important role in the Portugal's " +
                "impressive tournament run. Exchange players whose teams made it to the Top 4",
                "sbc_inner_badge_nations_league", 25000,
                new RewardItem("special+", 1), "3-4-1-2", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        // Club minimums 1 + 2 + 2 + 3 = 8 and a nation minimum of 2 reach 10 of the 11 players.
        requirements.add(new SbcCondition("certain_club", "min", "449", 1));
        requirements.add(new SbcCondition("certain_club", "min", "240", 2));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "114153", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "13", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a " +
                "squad of players from clubs and nation Semedo debuted against in various competitions",
                "sbc_inner_badge_debuts", 50000,
                new RewardItem("pp_totw", 1), "4-1-2-1-2", requirements, Difficulty.expert));


        requirements = new ArrayList<>();
        // Club counts 3 + 3 + 3 + 2 = 11 with a nations minimum of 10, the highest nations minimum
        // in the class.
        requirements.add(new SbcCondition("certain_club", "exactly", "110062", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "327", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1896", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1887", 2));
        requirements.add(new SbcCondition("nations", "min", "", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Semedo's Goals", "Exchange a squad of " +
                "players featuring some of the teams Semedo scored against", "sbc_inner_badge_goal", 35000,
                new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // Same one-card shape, coins, reward, formation, badge and difficulty as the UCL block in
        // buildCorreaChallenges; only the named value differs.
        requirements.add(new SbcCondition("certain_player", "exactly", "Semedo,227928", 1));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("UCL Semedo", "Exchange Semedo's UCL card " +
                "to earn 50,000 coins and a NEW 78-83 Player Pick", "ucl_rare_small", 50000,
                new RewardItem("pp_new_78_83", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // player_rating uses exactly with value 81 and count 11, matching the 81-rated card in the
        // description. Club and nation minimums of 1 each come with it.
        requirements.add(new SbcCondition("certain_club", "min", "241", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 1));
        requirements.add(new SbcCondition("player_rating", "exactly", "81", 11));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 18 Hybrid", "Exchange a hybrid squad to celebrate Semedo's " +
                "FUT 18 card - 81-rated Gold playing for Barcelona", "sbc_inner_badge_fut_18", 100000,
                new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.expert));

        return challenges;

    }

    /**
     * Builds 20 challenges. The explicit type arguments on new ArrayList only affect compile-time
     * checking; the objects are plain ArrayLists, as in the other builders.
     */
    public final List<SbcChallenge> buildVaraneChallenges() {
        challenges = new ArrayList<SbcChallenge>();
        requirements = new ArrayList<SbcCondition>();
        
        // Lens Youth
        requirements.add(new SbcCondition("certain_club", "exactly", "64", 1));
        // A league count of 8, a club count of 1 and two named cards at 1 each give 8 + 1 + 1 + 1
        // = 11.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 8));
        requirements.add(new SbcCondition("certain_player", "exactly", "Kondogbia,201455", 1));
        // The name part of this value contains parentheses and a space, but the value still holds
        // one comma before the number, like every certain_player value in the class.
        requirements.add(new SbcCondition("certain_player", "exactly", "Hazard (82-Rated),203486", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Lens Youth",
                                        "Varane quickly ascended up Lens' youth system, winning under-16 title alongside teammates Hazard and Kondogbia",
                                        "club_large_64",
                                        30000,
                                        new RewardItem("rainbow_lite", 1),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // 1st Professional Season
        requirements = new ArrayList<SbcCondition>();
        // Club counts 5 + 6 = 11; only chemistry and players follow.
        requirements.add(new SbcCondition("certain_club", "exactly", "70", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("1st Professional Season",
                                        "He made his pro debut in 2:0 win against Montpellier, and went on to play full season, scoring 2 goals against Caen and Monaco",
                                        "sbc_inner_badge_journey",
                                        40000,
                                        new RewardItem("gold_elite", 1),
                                        "4-2-3-1",
                                        requirements,
                                        Difficulty.easy));
        
        // Real Madrid
        requirements = new ArrayList<SbcCondition>();
        // Only a club minimum of 5 and a ucl_cards minimum of 5, besides chemistry and players.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid",
                                        "It took just 1 season for Varane to attract interest from top clubs. Zidane personally convinced him to join Real Madrid in 2011",
                                        "club_large_243",
                                        30000,
                                        new RewardItem("tokens", 4),
                                        "4-3-3 (2)",
                                        requirements,
                                        Difficulty.easy));
        
        // Record Breaker
        requirements = new ArrayList<SbcCondition>();
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_club", "min", "480", 5));
        requirements.add(new SbcCondition("certain_player", "exactly", "\u00d6zil,176635", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Record Breaker",
                                        "Varane immediately impressed on both ends of the pitch. He became Madrid's youngest foreign goal scorer in his 2nd game",
                                        "sbc_inner_badge_player_kicking",
                                        40000,
                                        new RewardItem("totw", 1),
                                        "4-2-2-2",
                                        requirements,
                                        Difficulty.medium));
        
        // Clasico Goals
        requirements = new ArrayList<SbcCondition>();
        // Club counts 5 + 5 and a named card give 11, with ucl_cards min 5.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 5));
        requirements.add(new SbcCondition("certain_player", "exactly", "Varane,201535", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Clasico Goals",
                                        "Next season, Varane scored in both Copa matches against Barcelona, again becoming the youngest player to do so",
                                        "sbc_inner_badge_el_clasico_white",
                                        50000,
                                        new RewardItem("holiday_gold", 2),
                                        "3-1-4-2",
                                        requirements,
                                        Difficulty.medium));
        
        // Best Foreign 11
        requirements = new ArrayList<SbcCondition>();
        // A club minimum of 5 sits with league 53 at exactly 11 and nations exactly 11.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        // certain_nation with exactly and a count of 0 appears only here in the class.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Best Foreign 11",
                                        "In 2013, Marca readers voted Varane into the Best foreign 11 in Real Madrid's history, after just 2 seasons",
                                        "sbc_inner_badge_11_sec",
                                        30000,
                                        new RewardItem("ucl", 3),
                                        "4-3-3",
                                        requirements,
                                        Difficulty.medium));
        
        // France
        requirements = new ArrayList<SbcCondition>();
        // Both the nation entry and the leagues entry are exactly 11; the rating minimum is 81.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("leagues", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("France",
                                        "Varane started his first senior match for France in 2013, and went on to become one of the pillars of the national team",
                                        "nation_large_18",
                                        60000,
                                        new RewardItem("special+", 1),
                                        "4-3-2-1",
                                        requirements,
                                        Difficulty.hard));
        
        // La Decima
        requirements = new ArrayList<SbcCondition>();
        // Club counts 6 + 5 = 11, plus a player_rating minimum and a named card. This block has no
        // team_chemistry entry.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("certain_player", "exactly", "Ramos,155862", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("La Decima",
                                        "Varane helped Real Madrid win their 10th European Champions title in a dramatic final against Atletico",
                                        "sbc_inner_badge_la_decima",
                                        60000,
                                        new RewardItem("holiday+", 1),
                                        "4-2-4",
                                        requirements,
                                        Difficulty.hard));
        
        // 2014 World Cup
        requirements = new ArrayList<SbcCondition>();
        // Nation counts 3 + 2 + 3 + 3 = 11, with special_cards min 1, no icons and leagues min 5.
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "57", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "133", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2014 World Cup",
                                        "He was included in Deschamp's squad for the 2014 World Cup, where France narrowly lost to the eventual champions",
                                        "sbc_inner_badge_wc_2014",
                                        30000,
                                        new RewardItem("special", 2),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // Youngest Captain
        requirements = new ArrayList<SbcCondition>();
        // Nation minimums 8 + 1 and a named card give 10 of the 11; the rating minimum is 84.
        requirements.add(new SbcCondition("certain_nation", "min", "18", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "3", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Matuidi,170890", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Youngest Captain",
                                        "Varane became the youngest player ever to captain France, when he took over from Matuidi in a match against Armenia",
                                        "sbc_inner_badge_france_captain",
                                        50000,
                                        new RewardItem("pp_best", 1),
                                        "4-3-3",
                                        requirements,
                                        Difficulty.hard));
        
        // 2018 World Cup
        requirements = new ArrayList<SbcCondition>();
        // Nation counts 3 + 3 + 1 + 2 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "13", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "195", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "7", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018 World Cup",
                                        "Varane is the current World Champion with France. He played every minute and scored against Uruguay",
                                        "sbc_inner_badge_world_cup_2018",
                                        40000,
                                        new RewardItem("pp_special_87_90", 1),
                                        "4-3-1-2",
                                        requirements,
                                        Difficulty.expert));
        
        // Super 2018
        requirements = new ArrayList<SbcCondition>();
        // A club minimum of 5, a nation minimum of 5 and a named card give 11.
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 5));
        requirements.add(new SbcCondition("certain_player", "exactly", "Khedira,179846", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Super 2018",
                                        "He became only the 4th player in history to win both UCL and WC the same year, winning multiple individual awards as well",
                                        "sbc_inner_badge_super_2018",
                                        40000,
                                        new RewardItem("tokens", 7),
                                        "4-3-3 (4)",
                                        requirements,
                                        Difficulty.medium));
        
        // UCL Icon
        requirements = new ArrayList<SbcCondition>();
        // Club minimums 3 + 2 + 2 + 2 = 9 with ucl_cards exactly 11 and chemistry min 98.
        requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        requirements.add(new SbcCondition("certain_club", "min", "243", 2));
        requirements.add(new SbcCondition("certain_club", "min", "9", 2));
        requirements.add(new SbcCondition("certain_club", "min", "114153", 2));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UCL Icon",
                                        "Overall, Varane has won an incredible 4 UCL titles, including record 3 in a row. He is the youngest defender to win 3",
                                        "sbc_inner_badge_ucl",
                                        60000,
                                        new RewardItem("pp_new_84_88", 1),
                                        "4-2-4",
                                        requirements,
                                        Difficulty.hard));
        
        // 17 Titles
        requirements = new ArrayList<SbcCondition>();
        // Club counts 2 + 2 + 2 + 2 + 2 + 1 = 11 with nations exactly 11. The chemistry minimum of
        // 87 is the lowest chemistry value in the class.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1013", 1));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 87));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("17 Titles",
                                        "He has helped Real Madrid win many other tournaments, winning La Liga twice and earning every major title at least once",
                                        "sbc_inner_badge_cup",
                                        30000,
                                        new RewardItem("special", 1),
                                        "4-5-1",
                                        requirements,
                                        Difficulty.medium));
        
        // Real Madrid Goals
        requirements = new ArrayList<SbcCondition>();
        // Club counts 3 + 2 + 2 + 2 + 2 = 11 with nations exactly 11 and chemistry min 99.
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "237", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid Goals",
                                        "Varane has recently made his 300th Real Madrid appearance, having scored multiple goals in several competitions",
                                        "sbc_inner_badge_goal",
                                        50000,
                                        new RewardItem("double_special", 1),
                                        "4-4-2",
                                        requirements,
                                        Difficulty.hard));
        
        // Competition Debuts
        requirements = new ArrayList<SbcCondition>();
        // Nation minimums 2 + 2 and club counts 2 + 2 + 2 give 10; the club entries use exactly
        // while the nation entries use min.
        requirements.add(new SbcCondition("certain_nation", "min", "60", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "27", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1878", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "245", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts",
                                        "Exchange a squad of players from clubs and nations Varane debuted against in various competitions",
                                        "sbc_inner_badge_debuts",
                                        40000,
                                        new RewardItem("pp_special_89", 1),
                                        "4-2-2-2",
                                        requirements,
                                        Difficulty.expert));
        
        // International Goals
        requirements = new ArrayList<SbcCondition>();
        // Nation minimums 3 + 3 + 3 + 1 = 10 with a nations minimum of 4.
        requirements.add(new SbcCondition("certain_nation", "min", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "60", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "33", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Pays 70000 coins, the largest coin number in this method apart from the two 100000
        // hybrids.
        challenges.add(new SbcChallenge("International Goals",
                                        "Exchange a squad of players featuring national teams Rapha\u00ebl Varane scored against",
                                        "sbc_inner_badge_international_goals",
                                        70000,
                                        new RewardItem("special", 1),
                                        "4-3-1-2",
                                        requirements,
                                        Difficulty.expert));
        
        // All⋆Star Nominee
        requirements = new ArrayList<SbcCondition>();
        // A one-card block: card_color names a kind, position names a slot and players is exactly
        // 1. The same three entries appear with LW in buildNeymarChallenges and with CM in
        // buildDeJongChallenges.
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "CB", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("All\u22c6Star Nominee",
                                        "Exchange an All\u22c6Star Nominee CB card to earn 50,000 coins and another All\u22c6Star Nominee card",
                                        "all_star_nominee_small",
                                        50000,
                                        new SbcFilter("all_star_nominee", true),
                                        "3-4-3",
                                        requirements,
                                        Difficulty.expert));
        
        // FUT 13 Hybrid
        requirements = new ArrayList<SbcCondition>();
        // A player_rating_exact count of 10 plus a silver_cards minimum of 1 add to 11.
        requirements.add(new SbcCondition("player_rating_exact", "min", "76", 10));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("silver_cards", "min", "", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 13 Hybrid",
                                        "Exchange a hybrid squad to celebrate Varane's first FUT card - 76-rated Real Madrid CB",
                                        "sbc_inner_badge_fut_13",
                                        100000,
                                        new SbcFilter("toty_nominee", true),
                                        "3-5-2",
                                        requirements,
                                        Difficulty.expert));
        
        // FUT 19 Hybrid
        requirements = new ArrayList<SbcCondition>();
        // Club and nation minimums of 1 and a player_rating minimum of 86 at count 4.
        requirements.add(new SbcCondition("certain_club", "min", "243", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 1));
        requirements.add(new SbcCondition("player_rating", "min", "86", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward is SbcFilter("headliners", true), the third two-argument filter in this
        // method.
        challenges.add(new SbcChallenge("FUT 19 Hybrid",
                                        "Exchange a hybrid squad to celebrate Varane's FUT 19 card - 86-rated Gold CB playing for Real Madrid",
                                        "sbc_inner_badge_fut_19",
                                        100000,
                                        new SbcFilter("headliners", true),
                                        "4-5-1",
                                        requirements,
                                        Difficulty.expert));
        
        return challenges;
    }

/**
 * Builds a catalogue of SBC challenges, each with its requirements, reward and difficulty.
 */
    public final List<SbcChallenge> buildSalahChallenges() {
        // Builds 22 challenges, the most of any builder here. Each SbcChallenge call lists one
        // argument per line.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Egypt
        requirements.add(new SbcCondition("certain_nation", "min", "111", 5));
        // A nation minimum of 5 with team_rating 79; the badge nation_large_111 repeats the nation
        // id.
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Egypt",
                "Salah made his debut for the senior Egypt National Team in 2011, and has since played 67 games and scored 41 goals",
                "nation_large_111",
                40000,
                new RewardItem("tokens", 5),
                "3-4-3",
                requirements,
                Difficulty.medium
        ));

        // AFCoN 2017
        requirements = new ArrayList<>();
        // Nation counts 4 + 3 + 1 + 1 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "117", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "126", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "101", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "103", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "129", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Africa Cup of Nations 2017",
                "Salah earned a place in the Team of the Tournament for leading the Pharaohs to the final, where they lost to Cameroon",
                "sbc_inner_badge_africa_cup_of_nations_2017",
                40000,
                new RewardItem("pp_special_84_86", 1),
                "4-3-3",
                requirements,
                Difficulty.expert
        ));

        // World Cup 2018
        requirements = new ArrayList<>();
        // Nation minimums 2 + 2 + 2 + 2 = 8, leaving 3 players outside any id condition.
        requirements.add(new SbcCondition("certain_nation", "min", "145", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "133", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "129", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "136", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Road to World Cup 2018",
                "Mohamed was the top scorer for Egypt during the World Cup qualification, with 5 crucial goals",
                "sbc_inner_badge_world_cup_2018",
                30000,
                new RewardItem("holiday_gold", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.medium
        ));

        // FC Basel
        requirements = new ArrayList<>();
        // A club minimum of 6 and a nation minimum of 1 total 7.
        requirements.add(new SbcCondition("certain_club", "min", "896", 6));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Basel",
                "Salah scored 2 goals for Egypt U-23 in a friendly against Basel and was immediately invited to join the Swiss club on a 4-year deal",
                "club_large_896",
                40000,
                new RewardItem("gold_elite", 2),
                "4-2-3-1",
                requirements,
                Difficulty.medium
        ));

        // Swiss League
        requirements = new ArrayList<>();
        // League id 189 at exactly 11 with card_types min 4; the badge league_large_189 repeats
        // the id.
        requirements.add(new SbcCondition("certain_league", "exactly", "189", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Swiss Champion \u201913, \u201914",
                "Mohamed helped his team win the Swiss Super Legue title two years in a row",
                "league_large_189",
                30000,
                new RewardItem("tokens", 3),
                "4-1-2-1-2",
                requirements,
                Difficulty.easy
        ));

        // Chelsea B
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Chelsea B",
                "Salah beat Chelsea B twice in UCL 2013-14, but nevertheless became the first Egyptian to sign for the Blues",
                "club_large_5",
                40000,
                new RewardItem("special+", 1),
                "4-3-3",
                requirements,
                Difficulty.hard
        ));

        // Italian Loans
        requirements = new ArrayList<>();
        // Club minimums 4 + 4 = 8 within league id 31 at exactly 11; the badge league_large_31
        // repeats the league id.
        requirements.add(new SbcCondition("certain_club", "min", "110374", 4));
        requirements.add(new SbcCondition("certain_club", "min", "52", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "31", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Italian Loans",
                "He wasn't given many opportunities at Chelsea B and was loaned to 2 Italian clubs, where he played 50 matches",
                "league_large_31",
                30000,
                new RewardItem("tokens", 3),
                "3-1-4-2",
                requirements,
                Difficulty.easy
        ));

        // Roma
        requirements = new ArrayList<>();
        // Club id 52 takes all 11 places here; it recurs in this method with counts of 4, 2, 2 and
        // 3 in other blocks.
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Roma",
                "Roma decided to make the transfer permanent. Salah played one season there, and finished a Serie A runner-up",
                "club_large_52",
                30000,
                new RewardItem("ucl", 2),
                "4-4-1-1 (2)",
                requirements,
                Difficulty.medium
        ));

        // Liverpool R
        requirements = new ArrayList<>();
        // team_rating 85 is the highest rating minimum in this method.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 85));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Liverpool R",
                "He joined the Reds in 2017, and in just 2.5 years became one of the greatest Liverpool R players of all time",
                "club_large_9",
                40000,
                new RewardItem("rainbow_lite", 1),
                "4-3-3 (2)",
                requirements,
                Difficulty.hard
        ));

        // 32 Goals Season
        requirements = new ArrayList<>();
        // This is the only squad in the class with players exactly 4. player_rating appears three
        // times, with values 88, 87 and 86, comparators min, min and exactly, and counts 2, 3 and
        // 4. The position entries total 1 + 1 + 2 = 4.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 4));
        requirements.add(new SbcCondition("player_rating", "min", "88", 2));
        requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        requirements.add(new SbcCondition("player_rating", "exactly", "86", 4));
        requirements.add(new SbcCondition("position", "exactly", "LW", 1));
        requirements.add(new SbcCondition("position", "exactly", "RW", 1));
        requirements.add(new SbcCondition("position", "exactly", "ST", 2));
        requirements.add(new SbcCondition("players", "exactly", "", 4));

        // 100000 coins with holiday+; the same reward closes the method in the FUT 17 hybrid.
        challenges.add(new SbcChallenge(
                "32-Goal Season",
                "In his first season, Salah became the English League\u2019s all-time record goalscorer, with 32 goals",
                "sbc_inner_badge_golden_boot",
                100000,
                new RewardItem("holiday+", 1),
                "4-2-4",
                requirements,
                Difficulty.hard
        ));

        // PFA POTY 2017-18
        requirements = new ArrayList<>();
        // Club minimums 4 + 3 + 4 = 11 and the players count are the only entries: there is no
        // chemistry, rating or card-kind condition.
        requirements.add(new SbcCondition("certain_club", "min", "1939", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1960", 3));
        requirements.add(new SbcCondition("certain_club", "min", "109", 4));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "PFA POTY 2017-18",
                "He also became the only player to outscore 3 EPL clubs, unsuprisingly winning Player of the Year award",
                "sbc_inner_badge_pfa",
                50000,
                new RewardItem("pp_good", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        // UCL 2017-18
        requirements = new ArrayList<>();
        // Club minimums 3 + 2 + 2 + 2 = 9 with ucl_cards min 4.
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        requirements.add(new SbcCondition("certain_club", "min", "236", 2));
        requirements.add(new SbcCondition("certain_club", "min", "10", 2));
        requirements.add(new SbcCondition("certain_club", "min", "52", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "UCL 2017-18",
                "That same season, Salah led Liverpool R to UCL Final, scoring 11 goals (record for an African player)",
                "sbc_inner_badge_ucl",
                20000,
                new RewardItem("totw", 2),
                "4-3-2-1",
                requirements,
                Difficulty.medium
        ));

        // EPL '97pts
        requirements = new ArrayList<>();
        // A card_types minimum of 9 with league 13 at 11; 9 is the highest card_types minimum in
        // the class.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("card_types", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "English League: 97 Pts",
                "Next season, Salah again was a top scorer and helped Liverpool R earn 97 points (3rd most ever)",
                "league_large_13",
                40000,
                new RewardItem("special", 2),
                "4-4-2 (2)",
                requirements,
                Difficulty.hard
        ));

        // UCL 18+19
        requirements = new ArrayList<>();
        // Club counts 3 + 2 + 2 + 2 + 2 = 11 with ucl_cards exactly 9.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "236", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 2));
        requirements.add(new SbcCondition("ucl_cards", "exactly", "", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // 80000 coins, the largest value below 100000 in this method.
        challenges.add(new SbcChallenge(
                "UCL 2018-19",
                "He reached his 2nd UCL Final in 2 years, and beat North London WB to win Liverpool R's 6th top European trophy",
                "sbc_inner_badge_ucl_trophy",
                80000,
                new RewardItem("pp_best", 1),
                "4-3-3 (4)",
                requirements,
                Difficulty.expert
        ));

        // CWC 2019
        requirements = new ArrayList<>();
        // Club minimums 3 + 4 + 3 = 10 and one named card give 11; there is no chemistry entry.
        requirements.add(new SbcCondition("certain_club", "min", "605", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1032", 4));
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        requirements.add(new SbcCondition("certain_player", "exactly", "Firmino,201942", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Club World Cup 2019",
                "Salah helped Liverpool R win their first ever FIFA Club World Cup title in a difficult tournament",
                "sbc_inner_badge_club_world_cup_2019",
                30000,
                new RewardItem("tokens", 8),
                "4-2-4",
                requirements,
                Difficulty.medium
        ));

        // Puskas 2018
        requirements = new ArrayList<>();
        // Club minimums 4 + 6 and one named card give 11.
        requirements.add(new SbcCondition("certain_club", "min", "9", 4));
        requirements.add(new SbcCondition("certain_club", "min", "7", 6));
        requirements.add(new SbcCondition("certain_player", "exactly", "Salah,209331", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Pusk\u00e1s Award 2018",
                "Mohamed won the Pusk\u00e1s Award for his beautiful goal in the Merseyside Derby",
                "sbc_inner_badge_puskas",
                30000,
                new RewardItem("pp_new_84_88", 1),
                "4-5-1",
                requirements,
                Difficulty.hard
        ));

        // Salahs Braces
        requirements = new ArrayList<>();
        // Club counts 2 + 2 + 1 + 1 + 2 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1795", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "200", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "1939", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Salah's Braces",
                "Exchange some of the teams that Salah scored 2 or more goals against in a single match",
                "sbc_inner_badge_player_kicking",
                30000,
                new RewardItem("double_special", 1),
                "3-5-2",
                requirements,
                Difficulty.expert
        ));

        // Competition Debuts
        requirements = new ArrayList<>();
        // A nation minimum of 2 and club minimums 1 + 3 + 1 + 2 give 9. The formation "5-2-1-2"
        // appears only in this block.
        requirements.add(new SbcCondition("certain_nation", "min", "138", 2));
        requirements.add(new SbcCondition("certain_club", "min", "39", 1));
        requirements.add(new SbcCondition("certain_club", "min", "237", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1715", 1));
        requirements.add(new SbcCondition("certain_club", "min", "13", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 98));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "Competition Debuts",
                "Exchange a squad of players from clubs and nation Salah debuted against in various competitions",
                "sbc_inner_badge_debuts",
                30000,
                new RewardItem("pp_special_89", 1),
                "5-2-1-2",
                requirements,
                Difficulty.expert
        ));

        // International Goals
        requirements = new ArrayList<>();
        // Nation minimums 2 + 3 + 2 + 1 + 3 = 11.
        requirements.add(new SbcCondition("certain_nation", "min", "133", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "183", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "40", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "International Goals",
                "Exchange a squad of players featuring national teams Mohamed Salah scored against",
                "sbc_inner_badge_international_goals",
                50000,
                new RewardItem("special", 1),
                "4-1-2-1-2",
                requirements,
                Difficulty.expert
        ));

        // TOTY Nominee
        requirements = new ArrayList<>();
        // Three one-count entries with players exactly 1; player_rating takes the value 90 and
        // league 13 takes a count of 1.
        requirements.add(new SbcCondition("card_color", "exactly", "toty_nominee", 1));
        requirements.add(new SbcCondition("player_rating", "exactly", "90", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));

        // The six-argument SbcFilter puts 89 in its second slot, and the description's new card is
        // 89+. The other numeric slots are -1, as in the gold_special filters.
        challenges.add(new SbcChallenge(
                "TOTY Nominee",
                "Exchange a 90+ rated English League TOTY Nominee card to earn a new 89+ TOTY Nominee",
                "toty_nominee_small",
                30000,
                new SbcFilter("toty_nominee", 89, -1, -1, -1, true),
                "4-4-2",
                requirements,
                Difficulty.expert
        ));

        // FUT14 Hybrid
        requirements = new ArrayList<>();
        // Club minimums 1 + 3 with a silver_cards minimum of 8, the highest silver_cards count in
        // the class.
        requirements.add(new SbcCondition("certain_club", "min", "896", 1));
        requirements.add(new SbcCondition("certain_club", "min", "5", 3));
        requirements.add(new SbcCondition("silver_cards", "min", "", 8));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "FUT 14 Hybrid",
                "Exchange a hybrid squad to celebrate Salah's first FUT cards - 74-rated Silver playing for Basel and Chelsea B",
                "sbc_inner_badge_fut_14",
                100000,
                new RewardItem("special+", 1),
                "4-5-1 (2)",
                requirements,
                Difficulty.expert
        ));

        // FUT17 Hybrid
        requirements = new ArrayList<>();
        // Club minimums 3 + 3, a nation minimum of 1 and player_rating_exact with value 82 at 5;
        // the 82 matches the rating in the description.
        requirements.add(new SbcCondition("certain_club", "min", "52", 3));
        requirements.add(new SbcCondition("certain_club", "min", "9", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("player_rating_exact", "min", "82", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges.add(new SbcChallenge(
                "FUT 17 Hybrid",
                "Exchange a hybrid squad to celebrate Salah's FUT 17 cards - 82-rated Gold playing for Roma and Liverpool R",
                "sbc_inner_badge_fut_17",
                100000,
                new RewardItem("holiday+", 1),
                "4-3-3 (5)",
                requirements,
                Difficulty.expert
        ));
        return challenges;
    }

/**
 * Builds the fixed list of 21 challenges. Each challenge pairs a list of conditions with a text, a
 * badge name, a number, a reward item, a formation and a difficulty.
 */
    // Rebuilds the challenge list; each challenge gets its own fresh requirements list.
    public final List<SbcChallenge> buildPuskasChallenges() {
        // The blocks are marked // 1 to // 21 and appended in that order, so block n sits at index
        // n − 1 of the returned list.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();


        // 1
        requirements.add(new SbcCondition("card_color", "exactly", "gold", 11));
        // Block 1 has only two entries: a card_color of gold at 11 on the line above and a nation
        // count of 4. It has no players or chemistry entry.
        requirements.add(new SbcCondition("certain_nation", "exactly", "23", 4));
        challenges.add(new SbcChallenge(
                "Golden Team",
                "Puskás played 85 games and scored 84 goals for the iconic Hungarian team that went undefeated for 32 games",
                "nation_large_23",
                30000,
                new RewardItem("tokens", 4),
                "4-1-2-1-2",
                requirements,
                Difficulty.medium));



        // 2
        requirements = new ArrayList<>();
        // Nation counts 5 + 3 + 3 = 11 with a leagues minimum of 8.
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Olympic Champion",
                "Hungary won the Olympic Gold medals in 1952, signaling to the world the arrival of the Mighty Magyars",
                "sbc_inner_badge_olympics",
                40000,
                new RewardItem("double_special", 1),
                "4-4-1-1 (2)",
                requirements,
                Difficulty.expert));


        // 3
        requirements = new ArrayList<>();
        // Nation counts 3 + 2 + 1 + 3 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "12", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "43", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "4", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "C. European Champions",
                "Mighty Magyars won their next tournament as well, and Puskás finished as top scorer with 10 goals",
                "sbc_inner_badge_central_europe_champion",
                40000,
                new RewardItem("special_silver", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.expert));


        // 4
        requirements = new ArrayList<>();
        // Nation counts 3 + 2 + 2 + 2 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "167", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Road to 1954 WC Final",
                "Puskás scored in every game and won the Golden Ball, despite playing with a fracture during the Final loss",
                "sbc_inner_badge_world_cup_1954",
                40000,
                new RewardItem("pp_special_84_86", 1),
                "4-2-2-2",
                requirements,
                Difficulty.expert));



        // 5
        requirements = new ArrayList<>();
        // A nation minimum of 2 with a team_rating minimum of 86, the same minimum
        // buildDeJongChallenges uses for its rating-only squad.
        requirements.add(new SbcCondition("certain_nation", "min", "23", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Budapest Honvéd",
                "He played for the Hungarian club for 13 years, winning the league 5 times and even earning a major military rank",
                "sbc_inner_badge_budapest",
                40000,
                new RewardItem("totw", 1),
                "4-5-1",
                requirements,
                Difficulty.hard));


        // 6
        requirements = new ArrayList<>();
        // position ST at exactly 11, the largest position count in the class.
        requirements.add(new SbcCondition("position", "exactly", "ST", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Top Scorer",
                "In Hungary, Puskás was the top scorer in 4 seasons, and in 1948 he became the top goal scorer in Europe",
                "sbc_inner_badge_goal",
                50000,
                new RewardItem("gold_elite", 3),
                "4-3-2-1",
                requirements,
                Difficulty.medium));



        // 7
        requirements = new ArrayList<>();
        // Club counts 3 + 4 + 4 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Hungarian Revolution",
                "Puskás left the country after the revolution. Many top clubs tried to sign him, but were not able to due to legal roadblocks",
                "sbc_inner_badge_journey",
                40000,
                new RewardItem("tokens", 7),
                "4-3-3",
                requirements,
                Difficulty.hard));



        // 8
        requirements = new ArrayList<>();
        // Here team_chemistry is added before team_rating, the reverse of the usual order; the
        // list keeps entries in insertion order.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "New Chapter",
                "Following a 2-year hiatus, Puskás joined Real Madrid aged 31, starting a new chapter in his legendary career",
                "club_large_243",
                40000,
                new RewardItem("pp_good", 1),
                "4-3-3 (2)",
                requirements,
                Difficulty.medium));




        // 9
        requirements = new ArrayList<>();
        // League 53 and nations are both exactly 11, with ucl_cards, special_cards and team_rating
        // minimums.
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "5 Spanish Titles",
                "He helped Real win 5 La Liga titles in a row, playing 180 games and scoring 156 goals over 8 seasons",
                "sbc_inner_badge_la_liga_trophy",
                40000,
                new RewardItem("special", 1),
                "3-4-2-1",
                requirements,
                Difficulty.hard));



        // 10
        requirements = new ArrayList<>();
        // A club minimum of 5 within league 53 at 11, the same league id and count as block 9.
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("certain_club", "min", "243", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "4 Pichichi Awards",
                "Puskás was the top goal scorer in La Liga 4 times, continuing his Madrid teammate Di Stéfano's dominance in the league",
                "sbc_inner_badge_golden_boot",
                30000,
                new RewardItem("tokens", 3),
                "4-4-1-1",
                requirements,
                Difficulty.easy));


        // 11
        requirements = new ArrayList<>();
        // Club minimums 3 + 3 + 3 = 9 with a ucl_cards minimum of 5.
        requirements.add(new SbcCondition("certain_club", "min", "243", 3));
        requirements.add(new SbcCondition("certain_club", "min", "379", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1824", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "3 European Cups",
                "Puskás guided Real to 3 European titles, scoring 35 goals in 39 games, including all-time record 7 goals in 2 finals",
                "sbc_inner_badge_ucl_trophy",
                60000,
                new RewardItem("pp_new_82_86", 1),
                "4-3-3 (3)",
                requirements,
                Difficulty.medium));



        // 12
        requirements = new ArrayList<>();
        // Club minimums 2 + 8 = 10. team_rating uses max with 76, one of only two max entries in
        // the class; the other is the player_rating max of 68 in buildGudmundssonChallenges.
        requirements.add(new SbcCondition("certain_club", "min", "243", 2));
        requirements.add(new SbcCondition("certain_club", "min", "481", 8));
        requirements.add(new SbcCondition("team_rating", "max", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "1961 Copa",
                "He helped Real win their first Spanish Copa in 15 years, scoring all-time record 15 goals, including 2 in the final",
                "sbc_inner_badge_copa_del_rey",
                30000,
                new RewardItem("pp_special_80_83", 1),
                "4-5-1",
                requirements,
                Difficulty.medium));




        // 13
        requirements = new ArrayList<>();
        // Nation counts 8 + 1 + 1 + 1 = 11 with leagues exactly 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 8));
        requirements.add(new SbcCondition("certain_nation", "exactly", "129", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 1));
        requirements.add(new SbcCondition("leagues", "exactly", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Spain Tenure",
                "In 1962, Puskás played 4 matches for the Spanish national team, including 3 games at the 1962 World Cup",
                "nation_large_45",
                30000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.easy));




        // 14
        requirements = new ArrayList<>();
        // Club minimums 2 + 7 = 9 with a ucl_cards minimum of 5.
        requirements.add(new SbcCondition("certain_club", "min", "1884", 2));
        requirements.add(new SbcCondition("certain_club", "min", "245", 7));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Coaching Highlight",
                "After finishing his playing career, Puskás became a coach. He led Panathinaikos to the European Cup final in 1971",
                "sbc_inner_badge_ucl",
                40000,
                new RewardItem("tokens", 5),
                "4-3-1-2",
                requirements,
                Difficulty.medium));


        // 15
        requirements = new ArrayList<>();
        // players exactly 3 is the only such count in the class. A player_rating minimum of 93, a
        // named card and icon_cards min 1 each take a count of 1. icon_cards with min 1 differs
        // from the exactly 0 used in several other blocks here.
        requirements.add(new SbcCondition("player_rating", "min", "93", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Ibrahimovic,41236", 1));
        requirements.add(new SbcCondition("icon_cards", "min", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 3));
        challenges.add(new SbcChallenge(
                "Best Goal Scorer",
                "Puskás is arguably the greatest goal scorer of all time, with incredible 0.98 goal ratio in 754 top tier matches",
                "sbc_inner_badge_puskas",
                100000,
                new RewardItem("special+", 2),
                "4-3-3 (4)",
                requirements,
                Difficulty.expert));


        // 16
        requirements = new ArrayList<>();
        // Three named cards and chemistry min 96. Two of the named values also appear in the block
        // with the same title in buildNeymarChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Stoch,186119", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "James Rodríguez,198710", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Giroud,178509", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 96));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Puskás Award",
                "The coveted award for the most beautiful goal of the year was introduced in 2009 and named in Puskás' honor",
                "sbc_inner_badge_player_scissors",
                50000,
                new RewardItem("pp_good", 1),
                "4-4-2 (2)",
                requirements,
                Difficulty.medium));



        // 17
        requirements = new ArrayList<>();
        // Club counts 2 + 2 + 2 + 3 + 2 = 11 with a nations minimum of 7.
        requirements.add(new SbcCondition("certain_club", "exactly", "1824", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "86", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "246", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "449", 2));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Club Hat Tricks",
                "Puskás scored 3 or more goals in many matches in his prolific career. Exchange some clubs he did it against",
                "sbc_inner_badge_one_man_show",
                70000,
                new RewardItem("special", 1),
                "4-1-2-1-2 (2)",
                requirements,
                Difficulty.expert));


        // 18
        requirements = new ArrayList<>();
        // Nation minimums 3 + 2 + 1 + 1 = 7 with a nations minimum of 8 and a leagues minimum of
        // 5.
        requirements.add(new SbcCondition("certain_nation", "min", "4", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "1", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "31", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "39", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "International Hat Tricks",
                "Exchange teams that Puskás, greatest Hungarian striker ever, scored 3 or more goals against in a single match",
                "sbc_inner_badge_international_goals",
                40000,
                new RewardItem("tokens", 10),
                "4-5-1",
                requirements,
                Difficulty.expert));


        // 19
        requirements = new ArrayList<>();
        // Comparators are mixed here: nation minimums 1 + 4, an exact nation count of 1 and club
        // minimums 1 + 1 + 3 add to 11.
        requirements.add(new SbcCondition("certain_nation", "min", "129", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "4", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "167", 1));
        requirements.add(new SbcCondition("certain_club", "min", "448", 1));
        requirements.add(new SbcCondition("certain_club", "min", "472", 1));
        requirements.add(new SbcCondition("certain_club", "min", "327", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Debuts",
                "Exchange a squad of players from clubs and nations Puskás debuted against in various competitions",
                "sbc_inner_badge_debuts",
                40000,
                new RewardItem("ucl", 3),
                "4-3-3",
                requirements,
                Difficulty.hard));

        // 20
        requirements = new ArrayList<>();
        // A one-card block with players exactly 1. The 100000 coins and RewardItem("rainbow_lite",
        // 2) match the description, as in the opening block of buildTorresChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Puskás,12", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge(
                "Ferenc Puskás",
                "Exchange a Puskás' PB Icon card to earn 100,000 coins and 2 Rainbow Lite packs",
                "synotor_legend_small",
                100000,
                new RewardItem("rainbow_lite", 2),
                "4-2-4",
                requirements,
                Difficulty.expert));



        // 21
        requirements = new ArrayList<>();
        // Only variety counts: card_types 7, leagues 6, nations 6, no icons, chemistry 100 and 11
        // players. The 6L6N in the description corresponds to the leagues and nations minimums.
        requirements.add(new SbcCondition("card_types", "min", "", 7));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge(
                "Hybrid",
                "Exchange a 6L6N hybrid squad",
                "sbc_inner_badge_hybrid_leagues",
                100000,
                new RewardItem("special+", 1),
                "3-1-4-2",
                requirements,
                Difficulty.expert));


        return challenges;
    }

// Builds SBC challenge definitions together with their requirements.
    public final List<SbcChallenge> buildGudmundssonChallenges() {
        // Builds 11 challenges, each challenges.add call written on a single line.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club minimums 5 + 5 = 10.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "144", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England Youth", "J\u00f3hann had spells with English clubs in his youth career, like Chelsea B and Fulham, but ultimately returned to his boyhood team in Iceland", "sbc_inner_badge_journey", 20000, new RewardItem("tokens", 4), "4-1-2-1-2", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        // A club minimum of 6 within league 10 at exactly 11, plus special_cards min 1; the badge
        // club_large_1906 repeats the club id.
        requirements.add(new SbcCondition("certain_club", "min", "1906", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AZ Alkmaar", "He spent 5 years with the Dutch club, starting in the reserves and becoming a key first team player", "club_large_1906", 30000, new RewardItem("special", 1), "4-3-3 (2)", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Club minimums 4 + 3 + 3 = 10 with ucl_cards min 1.
        requirements.add(new SbcCondition("certain_club", "min", "1906", 4));
        requirements.add(new SbcCondition("certain_club", "min", "245", 3));
        requirements.add(new SbcCondition("certain_club", "min", "247", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("KNVB Cup", "J\u00f3hann was pivotal in the AZ's Cup triumph, scoring in multiple knockout matches and beating PSV in the final", "sbc_inner_badge_knvb_cup", 30000, new RewardItem("gold_elite", 2), "4-1-4-1", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // League 14 at 11 and a team_rating minimum of 76, the lowest rating minimum in this
        // method.
        requirements.add(new SbcCondition("certain_league", "exactly", "14", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Charlton Athletic", "His 2 seasons with the Championship club had everything: injuries, record-setting goal assists, and eventually, relegation", "club_large_89", 20000, new RewardItem("pp_good", 1), "3-4-2-1", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Three entries only: club 1796 at 11, chemistry 100 and 11 players. The badge
        // club_large_1796 repeats the id.
        requirements.add(new SbcCondition("certain_club", "exactly", "1796", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Burnley RB", "J\u00f3hann then joined the newly promoted club, helping them finish 7th in EPL and qualify for the Europa league in his second season", "club_large_1796", 30000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.easy));
        requirements = new ArrayList<>();

        // Nation minimums 2 + 3 = 5, leagues min 5, nations min 4 and rating min 80.
        requirements.add(new SbcCondition("certain_nation", "min", "24", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "47", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Iceland Hat Trick", "J\u00f3hann played in 75 international matches, and scored an incredible hat-trick in a WC Qualifier against Switzerland ", "nation_large_24", 30000, new RewardItem("ucl", 2), "3-4-3", requirements, Difficulty.medium));
        requirements = new ArrayList<>();

        // Nation minimums 3 + 4 and a named card give 8, with ucl_cards min 4 and rating min 81.
        requirements.add(new SbcCondition("certain_nation", "min", "24", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "38", 4));
        requirements.add(new SbcCondition("certain_player", "exactly", "Gudmundsson,191076", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Iceland's Milestone", "He is part of a historic generation, playing at Euro and World Cup, and even assisting Iceland's first ever major tournament goal", "sbc_inner_badge_loyal_legends", 20000, new RewardItem("special", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Nation counts 3 + 2 + 3 + 3 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "23", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "4", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Euro 2016", "J\u00f3hann played every game at Euro 2016 for the Iceland team that was a surprise underdog story of the tournament, reaching a Quarterfinal", "sbc_inner_badge_euro_2016", 20000, new RewardItem("pp_totw", 1), "3-4-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Club minimums 2 + 2 and nation minimums 1 + 1 give 6, with a nations minimum of 6.
        requirements.add(new SbcCondition("certain_club", "min", "1960", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1925", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "52", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nations J\u00f3hann debuted against in various competitions", "sbc_inner_badge_debuts", 30000, new RewardItem("holiday+", 1), "4-3-3", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // Nation counts 3 + 4 + 2 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 4));
        requirements.add(new SbcCondition("certain_nation", "exactly", "219", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "1", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams J\u00f3hann Gudmundsson scored against", "sbc_inner_badge_international_goals", 20000, new RewardItem("special+", 1), "4-2-4", requirements, Difficulty.hard));
        requirements = new ArrayList<>();

        // A player_rating max of 68 at 10 matches the 68-rated card in the description. position
        // uses min here (LW, 2), whereas the one-card blocks elsewhere pair position with exactly.
        requirements.add(new SbcCondition("certain_club", "min", "1906", 1));
        requirements.add(new SbcCondition("player_rating", "max", "68", 10));
        requirements.add(new SbcCondition("silver_cards", "min", "", 4));
        requirements.add(new SbcCondition("position", "min", "LW", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 11 Hybrid", "Exchange a hybrid squad to celebrate Gudmundsson's first FUT card - 68-rated Silver LW playing for AZ Alkmaar", "sbc_inner_badge_fut_11", 100000, new RewardItem("pp_best", 1), "3-4-3", requirements, Difficulty.expert));

        return challenges;
    }

 /**
  * Builds 10 challenges. The method is written with explicit this. and raw (List) casts; neither
  * changes run-time behaviour, and the fields are the same ones the other builders use.
  */
 public final List<SbcChallenge> buildZinchenkoChallenges() {
    // The raw cast compiles with an unchecked-conversion warning only; the object assigned is a
    // plain ArrayList, as elsewhere.
    this.challenges = (List)(new ArrayList());
    this.requirements = (List)(new ArrayList());
    // League id 3006 at exactly 11 with rating min 78 and chemistry min 95; the badge
    // league_large_3006 repeats the id.
    this.requirements.add(new SbcCondition("certain_league", "exactly", "3006", 11));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Ufa", "Zinchenko made his Russian English League debut in 2015 against FC Krasnodar", "league_large_3006", 30000, new RewardItem("gold_elite", 1), "4-2-3-1 (2)", this.requirements, Difficulty.easy));
    this.requirements = (List)(new ArrayList());
    // Club counts 9 + 2 = 11.
    this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 9));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "110", 2));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Manchester B", "On 4 July 2016, Zinchenko signed for Manchester B and made his debut against Wolverhampton YB", "club_large_10", 40000, new RewardItem("tokens", 6), "4-5-1", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    // A club minimum of 7 within league 10 at 11; the badge club_large_247 repeats the club id.
    this.requirements.add(new SbcCondition("certain_club", "min", "247", 7));
    this.requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
    this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("PSV Loan", "Zinchenko was loaned to PSV Eindhoven for the 2016\u201317 season. He made his debut in a 1\u20131 draw against SC Heerenveen", "club_large_247", 20000, new RewardItem("special", 1), "4-3-3", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    // One nation at 11 with rating min 77, the lowest rating minimum in this method.
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "49", 11));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 77));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Ukraine", "He made his international debut in a UEFA Euro 2016 qualification match against Spain on 12 October 2015", "nation_large_49", 50000, new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    // A named card and nation counts 5 + 5 give 11.
    this.requirements.add(new SbcCondition("certain_player", "exactly", "Zinchenko,227813", 1));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "38", 5));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "18", 5));
    this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("EURO 2016", "Zinchenko earned a surprise callup to EURO 2016, he became the youngest Ukranian international goalscorer", "sbc_inner_badge_euro_2016", 30000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    // League and nations are both exactly 11, with card_types min 6.
    this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
    this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
    this.requirements.add(new SbcCondition("card_types", "min", "", 6));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("English League Winner '18,'19", "Oleksandr won the English League with Manchester B two times in a row", "league_large_13", 35000, new RewardItem("81+", 2), "4-4-1-1", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    // Club counts 4 + 4 + 3 = 11.
    this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 4));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 4));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("EFL Cup Winner '18,'19", "Exchange a squad featuring teams that Manchester B played against in the finals", "sbc_inner_badge_efl_cup", 25000, new RewardItem("pp_bad", 1), "4-3-3", this.requirements, Difficulty.easy));
    this.requirements = (List)(new ArrayList());
    // Club minimums 2 + 3 + 3 and a nation minimum of 3 add to 11.
    this.requirements.add(new SbcCondition("certain_club", "min", "1960", 2));
    this.requirements.add(new SbcCondition("certain_club", "min", "110", 3));
    this.requirements.add(new SbcCondition("certain_club", "min", "21", 3));
    this.requirements.add(new SbcCondition("certain_nation", "min", "45", 3));
    this.requirements.add(new SbcCondition("leagues", "min", "", 5));
    this.requirements.add(new SbcCondition("nations", "min", "", 7));
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Zinchenko debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 10), "4-5-1 (2)", this.requirements, Difficulty.expert));
    this.requirements = (List)(new ArrayList());
    // Nation counts 3 + 4 + 4 = 11.
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "133", 3));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "12", 4));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "39", 4));
    this.requirements.add(new SbcCondition("leagues", "min", "", 6));
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Zinchenko scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("pp_good", 1), "4-3-1-2", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    // player_rating_exact min 74 at 6 and a club minimum of 3 on id 247 give 9; the 74 matches the
    // description.
    this.requirements.add(new SbcCondition("player_rating_exact", "min", "74", 6));
    this.requirements.add(new SbcCondition("certain_club", "min", "247", 3));
    this.requirements.add(new SbcCondition("leagues", "min", "", 6));
    this.requirements.add(new SbcCondition("nations", "min", "", 8));
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("FUT 17 Hybrid", "Exchange a hybrid featuring 74-Rated cards and PSV players to celebrate Zinchenko's first FUT card", "sbc_inner_badge_fut_17", 100000, new RewardItem("special+", 1), "4-4-2", this.requirements, Difficulty.expert));
    // Returns this.challenges, the same field the other builders return.
    return this.challenges;
 }

// Builds SBC challenges together with the requirement conditions of each one.
    // ------------Brazil---------------------------------
    public final List<SbcChallenge> buildNeymarChallenges()
    {
        // Builds 20 challenges. Fourteen of them set team_chemistry as a minimum of 95, four as
        // exactly 100, and the two one-card blocks have no chemistry entry.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();
        // Nation 54 at 11 with leagues min 9, the highest leagues minimum in the class, beside
        // ucl_cards min 5 and special_cards min 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Brazil", "Neymar earned over 100 international caps and represented Brazil at 9 major tournaments, winning 3 of them","nation_large_54",40000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Four named cards give 4 of the 11. The value on the next line has parentheses and a
        // period in its name part but still one comma.
        requirements.add(new SbcCondition("certain_player", "exactly", "Felipe Anderson,201995", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Danilo (from Piemonte C.),199304", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Alex Sandro,191043", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Rodrygo,243812", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Santos Academy", "In 2003, Neymar joined Santos FC youth academy, famous for producing a lot of world class players","club_large_1053",30000, new RewardItem("gold_elite", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club 243 at 11 with ucl_cards min 2 and rating min 82.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Real Madrid", "Aged 14, Neymar travelled to Spain to join the Real Madrid youth team. Who knows what would happen if this transfer didn't fall through...","club_large_243",40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club minimums 5 + 5 = 10 with ucl_cards min 1.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "19", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("English League Offers", "After Campeonato Paulista success in 2010, Santos received solid offers from PL teams East London RB and Chelsea B","league_large_13",35000, new RewardItem("ucl", 1), "4-3-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Three named cards, rating min 83 and chemistry min 95. Two of the named values also
        // appear in the block with this title in buildPuskasChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Giroud,178509", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "James Rodríguez,198710", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Neymar,190871", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Puskás Award", "In addition to Copa Libertadores triumph in 2011, Neymar received Puskás Award for his solo goal against Flamengo","sbc_inner_badge_puskas",25000, new RewardItem("special+", 1), "3-4-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Nation counts 2 + 2 + 2 + 2 + 2 + 1 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "58", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("South America's Best Player", "Neymar's spectacular performance in 2012 (43 goals in 47 games) led to this deserved award","sbc_inner_badge_south_america",35000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A named card and a club count of 10 give 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Alexis Sánchez,184941", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 10));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "On 25 May 2013, Neymar announced that he would sign a 5-year contract with Barcelona after Confederations Cup","club_large_241",60000, new RewardItem("special", 1), "4-3-3 (5)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club counts 2 + 3 + 3 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "448", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Treble With Barcelona", "Barça's attacking trio, MSN, absolutely dominated 2014/15 season scoring 122 goals, a new record in Spanish football history","sbc_inner_badge_treble",50000, new RewardItem("totw", 1), "3-4-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Four named cards and a club minimum of 6 give 10.
        requirements.add(new SbcCondition("certain_player", "exactly", "Di Maria,183898", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Draxler,202166", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Cavani,179813", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Sergi Roberto,199564", 1));
        requirements.add(new SbcCondition("certain_club", "min", "73", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2016/17 Champions League Miracle", "Neymar was the protagonist of the unbelievable 6–1 comeback against PSG, biggest in UCL history","sbc_inner_badge_ucl",50000, new RewardItem("pp_best", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club 73 at 11 with ucl_cards min 4 and rating min 83.
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PSG", "In 2017, PSG activated Neymar's release clause (€222 million), making him the most expensive player in history","club_large_73",30000, new RewardItem("tokens", 8), "4-1-2-1-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A named card and club counts 7 + 3 give 11, with nations exactly 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Lo Celso,226226", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 7));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 3));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Domestic Treble", "Neymar finished his debut 2017/18 season with 28 goals in 30 games, winning Ligue 1, Coupe de France and Coupe de la Ligue","sbc_inner_badge_ligue_1",40000, new RewardItem("pp_special_78_82", 1), "4-1-4-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation minimums 5 + 5 = 10.
        requirements.add(new SbcCondition("certain_nation", "min", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013 Confederations Cup", "Neymar's impact in Brazil's triumph on home soil saw him receive the Golden Ball for player of the tournament","sbc_inner_badge_confederations_cup_2013",30000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // A named card and nation minimums 5 + 5 give 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Meyer,212150", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "21", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2016 Summer Olympics", "Neymar scored the winning penalty against Germany at the Maracanã in Rio to bring Brazil its first Olympic gold medal","sbc_inner_badge_rio_olympics",40000, new RewardItem("gold_elite", 2), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Two named cards, a league minimum of 4 and a player_rating minimum of 5 at value 86 add
        // to 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Ibrahimović,41236", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Lacazette,193301", 1));
        requirements.add(new SbcCondition("certain_league", "min", "16", 4));
        requirements.add(new SbcCondition("player_rating", "min", "86", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2017/18 Ligue 1 Player of the Year", "For his huge impact in PSG's domestic success, Neymar received UNFP Ligue 1 POTY award in his first season in France","sbc_inner_badge_ligue_1_young_poty",60000, new RewardItem("special+", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Same one-card shape as the block with this title in buildDeJongChallenges, differing in
        // nation id and formation; both pay 100000 and pp_best.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("Future Icon", "Exchange an Icon from Brazil to earn 100,000 coins and an Elite Player Pick","legend_small",100000, new RewardItem("pp_best", 1), "4-3-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Club minimums 1 + 2 + 1 + 2 + 3 = 9 and a nation minimum of 2 give 11.
        requirements.add(new SbcCondition("certain_club", "min", "1853", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1860", 2));
        requirements.add(new SbcCondition("certain_club", "min", "62", 1));
        requirements.add(new SbcCondition("certain_club", "min", "74", 2));
        requirements.add(new SbcCondition("certain_club", "min", "245", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "95", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Neymar debuted against in various competitions","sbc_inner_badge_debuts",50000, new RewardItem("pp_totw", 1), "4-1-2-1-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Nation counts 3 + 2 + 3 + 1 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Neymar scored against","sbc_inner_badge_international_goals",45000, new RewardItem("special", 1), "3-5-2", requirements, Difficulty.expert));

        // ----------All Star Nominee---------------------------------
        requirements = new ArrayList<>();
        // A one-card block with position LW; the same entries with CB and CM occur in
        // buildVaraneChallenges and buildDeJongChallenges.
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "LW", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("All⋆Star Nominee", "Exchange an All⋆Star Nominee card to earn 50,000 coins and another All⋆Star Nominee card","all_star_nominee_small",50000, new SbcFilter("all_star_nominee", true), "3-4-3", requirements, Difficulty.expert));

        // ----------Neymar 20 Hybrid---------------------------------
        requirements = new ArrayList<>();
        // Club and nation minimums of 1 with leagues 6 and nations 7, which the description calls
        // 6L7N.
        requirements.add(new SbcCondition("certain_club", "min", "73", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neymar 20 Hybrid", "Build a 6L7N hybrid squad to celebrate Neymar's most recent FUT card - 92-rated PSG winger","sbc_inner_badge_fut_20",100000, new RewardItem("pp_special_84_86", 1), "5-4-1", requirements, Difficulty.expert));

        // ----------Neymar 12 Hybrid---------------------------------
        requirements = new ArrayList<>();
        // A player_rating minimum of 84 at 4, nation and position minimums of 1 each, and leagues
        // and nations of 6, which the description calls 6L6N.
        requirements.add(new SbcCondition("player_rating", "min", "84", 4));
        requirements.add(new SbcCondition("certain_nation", "min", "54", 1));
        requirements.add(new SbcCondition("position", "min", "CF", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Neymar 12 Hybrid", "Build a 6L6N hybrid squad to celebrate Neymar's first FUT card - 84-rated CF","sbc_inner_badge_fut_12",100000, new RewardItem("special+", 1), "4-2-3-1 (2)", requirements, Difficulty.expert));

        return challenges;
    }

/**
 * Holds one fixed set of SBC challenge definitions, built on demand by buildToureChallenges. Both
 * fields are replaced on every build, so between calls they only hold the last build's data.
 */
    // Builds the list of SBC challenges, with their conditions, rewards and difficulty levels.
    public final List<SbcChallenge> buildToureChallenges() {
        // Builds 20 challenges, beginning with a one-card exchange and ending with two hybrids
        // that fix team_rating exactly.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Same one-card shape as the opening blocks of buildTorresChallenges and
        // buildXaviChallenges; this one pays special+ with a count of 1, as the Xavi one does.
        requirements.add(new SbcCondition("certain_player", "exactly", "Yaya Touré,9", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("Yaya Touré", "Exchange a Yaya Touré's PB Icon card to earn 100,000 coins and a Special+ Pack", "synotor_legend_small", 100000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // One nation at 11 with only a chemistry minimum of 95.
        requirements.add(new SbcCondition("certain_nation", "exactly", "108", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ivory Coast", "Touré earned over 100 international caps and represented Ivory Coast at 9 major tournaments, captaining them to an AFCON title", "nation_large_108", 40000, new RewardItem("gold_elite", 1), "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // League 4 at 11 with chemistry 100; the badge league_large_4 repeats the id.
        requirements.add(new SbcCondition("certain_league", "exactly", "4", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Beveren", "In 2001, he made his first steps into European football, becoming one of 14 Ivorians at a Belgian club Beveren", "league_large_4", 25000, new RewardItem("tokens", 3), "4-1-2-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // A league minimum of 10 with chemistry min 90, here added before ucl_cards min 2.
        requirements.add(new SbcCondition("certain_league", "min", "332", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Metalurh Donetsk", "London R wanted to sign Touré in 2003, but due to work permit delays, he opted to sign for the Ukrainian club", "league_large_332", 40000, new RewardItem("ucl", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A club minimum of 7 and a league minimum of 10; the badge club_large_280 repeats the
        // club id.
        requirements.add(new SbcCondition("certain_club", "min", "280", 7));
        requirements.add(new SbcCondition("certain_league", "min", "63", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Olympiacos", "Touré joined Olympiacos in 2005, and after his impressive performances, attracted interest from many clubs", "club_large_280", 35000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club 69 at 11 with rating min 80.
        requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Monaco", "Following the 2006 World Cup, he was signed by Monaco and established himself as a standout player in his first season", "club_large_69", 40000, new RewardItem("gold_elite", 2), "4-3-3 (2)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Pays 60000 coins, the largest value below 100000 in this method.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Barcelona", "Barça landed Touré in 2007. He then spent 3 years at the Spanish club and added 7 trophies to his cabinet", "club_large_241", 60000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // League 53 at 11 with ucl_cards min 6. The reward is the two-argument
        // SbcFilter("totw_gold", true), while buildXaviChallenges passes the one-argument
        // SbcFilter("totw_gold").
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("6 Titles In One Season", "Touré won 6 trophies in a single 2008-09 season with Barcelona, including a historic Treble", "sbc_inner_badge_treble", 40000, new SbcFilter("totw_gold", true), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club 10 at 11 with rating min 83. RewardItem("81+", 3) is the largest count given to
        // that reward name in the class.
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Manchester B", "He joined an ambitious Man B side in 2010, beginning a journey that would see him become a legend", "club_large_10", 35000, new RewardItem("81+", 3), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Three named cards, with only chemistry and players alongside.
        requirements.add(new SbcCondition("certain_player", "exactly", "David Silva,168542", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Balotelli,186627", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Jerome Boateng,183907", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya The Agent", "Touré was the early catalyst for the Man B project, convincing multiple top players to join the club", "sbc_inner_badge_one_man_show", 20000, new RewardItem("totw", 1), "5-3-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club minimums 6 + 2 = 8 with chemistry min 95.
        requirements.add(new SbcCondition("certain_club", "min", "10", 6));
        requirements.add(new SbcCondition("certain_club", "min", "1806", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FA Cup 2011", "Touré led City to their first piece of silverware in 35 years with the victory in the FA Cup", "sbc_inner_badge_fa_cup", 20000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // A club count of 2 and a named card within league 13 at 11.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_player", "exactly", "Agüero,153079", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2011-12 EPL Title", "Next season, he helped City win the first league title in 44 years and paint Manchester blue", "league_large_13", 40000, new RewardItem("ucl", 3), "4-3-2-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // A club count of 2 within league 13 at 11, with special_cards min 1, nations min 8 and
        // rating min 84.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2013-14 Season", "Touré's unbelievable 20 league goals led to another EPL title that proved City were here to stay", "sbc_inner_badge_goal", 40000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Nation minimums 5 + 4 = 9 with leagues min 6.
        requirements.add(new SbcCondition("certain_nation", "min", "108", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "117", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("AFCON 2015 Champions", "Touré captained Ivory Coast to their first Africa Cup of Nations' gold medals since 1992", "sbc_inner_badge_africa_cup_of_nations_2015", 20000, new RewardItem("tokens", 6), "4-2-3-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A named card, nations exactly 8 and nation minimums 2 + 1 + 2; the named card and nation
        // entries add to 6.
        requirements.add(new SbcCondition("certain_player", "exactly", "Mahrez,204485", 1));
        requirements.add(new SbcCondition("nations", "exactly", "", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "108", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "115", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Continent's Best", "Touré earned the African Footballer Of The Year award, usually won by forwards, 4 times in a row", "sbc_inner_badge_africa", 50000, new RewardItem("tokens", 7), "4-4-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Same entries as the block with this badge in buildTorresChallenges plus a third named
        // card, and the identical six-argument SbcFilter reward.
        requirements.add(new SbcCondition("certain_player", "exactly", "Walker,188377", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Bale,173731", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Kompany,139720", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PFA Team Of The Year", "For his huge impact in Man B's success, Touré was selected to multiple PFA Teams Of The Year", "sbc_inner_badge_pfa", 20000, new SbcFilter("gold_special", -1, 13, -1, -1, true), "4-1-4-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club minimums 2 + 3 + 1 + 1 + 2 = 9 and a nation minimum of 1 give 10.
        requirements.add(new SbcCondition("certain_club", "min", "95", 2));
        requirements.add(new SbcCondition("certain_club", "min", "673", 3));
        requirements.add(new SbcCondition("certain_club", "min", "298", 1));
        requirements.add(new SbcCondition("certain_club", "min", "18", 1));
        requirements.add(new SbcCondition("certain_club", "min", "191", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "111", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Touré debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("pp_totw", 1), "4-3-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Nation minimums 3 + 2 + 1 + 3 = 9.
        requirements.add(new SbcCondition("certain_nation", "min", "145", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "26", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "110", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "103", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams Touré scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("gold_elite", 2), "4-3-3 (4)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // team_rating uses exactly here (80) and in the next block (83); these are the only exact
        // rating entries in the class. The 80 and the 6L6N in the description match the entries.
        requirements.add(new SbcCondition("team_rating", "exactly", "", 80));
        requirements.add(new SbcCondition("certain_club", "min", "241", 1));
        requirements.add(new SbcCondition("position", "min", "CDM", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya 10 Hybrid", "Build a 6L6N hybrid squad to celebrate Yaya's first FUT card - 80-rated Barcelona CDM", "sbc_inner_badge_fut_10", 100000, new RewardItem("special+", 1), "3-5-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // The 83 and the 7L7N in the description match the team_rating and the leagues and nations
        // minimums of 7.
        requirements.add(new SbcCondition("team_rating", "exactly", "", 83));
        requirements.add(new SbcCondition("certain_club", "min", "10", 1));
        requirements.add(new SbcCondition("position", "min", "CM", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Yaya 18 Hybrid", "Build a 7L7N hybrid squad to celebrate Yaya's last FUT card - 83-rated Manchester B CM", "sbc_inner_badge_fut_18", 100000, new RewardItem("pp_best", 1), "4-4-1-1", requirements, Difficulty.expert));

        return challenges;
    }

    // Builds the career-themed SBC challenges, each with its squad requirements and reward.
    public final List<SbcChallenge> buildOxladeChamberlainChallenges() {
        // Builds 13 challenges. RewardItem is written with its fully qualified name although it is
        // imported; both spellings refer to the same class.
        challenges  = (List)(new ArrayList());
        requirements = (List)(new ArrayList());
        // Club 17 at 10 with rating min 77; the players count is one more than the club count.
        requirements.add(new SbcCondition("certain_club", "exactly", "17", 10));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Southampton RW", "Ox made first-team debut for the Saints at the age of 16, club's second youngest appearance ever", "club_large_17", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 6), "4-1-2-1-2", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // A named card and league minimums 4 + 2 + 2 + 2 give 11. buildKeaneChallenges uses the
        // same four league ids and counts in its block with this title.
        requirements.add(new SbcCondition("certain_player", "exactly", "Lallana,180819", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 4));
        requirements.add(new SbcCondition("certain_league", "min", "14", 2));
        requirements.add(new SbcCondition("certain_league", "min", "60", 2));
        requirements.add(new SbcCondition("certain_league", "min", "61", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PFA Team of the Year", "Ox and his teammate Lallana were recognized for their role in Southampton RW's promotion", "sbc_inner_badge_pfa", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("special", 1), "4-4-2", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // Club 1 at 11 with rating min 81.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("The Gunner", "Ox completed his dream move to London R in 2011 and scored twice in his first 3 matches", "club_large_1", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-1-2-1-2 (2)", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // A named card and club minimums 3 + 6 give 10, with ucl_cards min 3.
        requirements.add(new SbcCondition("certain_player", "exactly", "Oxlade-Chamberlain,198784", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1", 3));
        requirements.add(new SbcCondition("certain_club", "min", "280", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("First UCL Goal", "He became the youngest Englishman to score in the Champions League with a goal against Olympiacos", "sbc_inner_badge_puskas", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-2-4", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // Club minimums 3 + 3 + 3 = 9.
        requirements.add(new SbcCondition("certain_club", "min", "1", 3));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("certain_club", "min", "5", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("3 FA Cups", "Ox won 3 FA Cups in 4 years with London R, scoring or assisting 9 goals", "sbc_inner_badge_fa_cup", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("81+", 1), "3-5-2", requirements, Difficulty.easy));
        requirements = (List)(new ArrayList());
        // Nation minimums 8 + 2 = 10 with ucl_cards min 5 and leagues min 5.
        requirements.add(new SbcCondition("certain_nation", "min", "14", 8));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England", "He played his first match for the senior team in a friendly against Norway", "nation_large_14", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("ucl", 2), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // Nation counts 3 + 3 + 3 + 2 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "49", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("EURO 2012", "Ox earned a surprise callup to EURO 2012, becoming the 2nd youngest player to feature for England", "sbc_inner_badge_euro_2012", 30000, new com.synotor.pacybitsfut20.reward.RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // Club 9 at 11 with rating min 82, lower than the 85 that the blocks with this club id use
        // in buildTorresChallenges and buildSalahChallenges.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Liverpool R", "In 2017, he joined London R's English League rivals Liverpool R on a 5-year contract", "club_large_9", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("pp_good", 1), "4-3-3", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Club counts 2 + 3 + 3 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "481", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "52", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Road To UCL Finals", "Ox won the the Champions League title in 2019, and silver medals in 2018 with the Reds", "sbc_inner_badge_ucl", 20000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 5), "4-2-3-1", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Club minimums 2 + 1 + 1 + 2 + 1 = 7 and nation minimums 2 + 2 = 4 add to 11.
        requirements.add(new SbcCondition("certain_club", "min", "280", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1943", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1808", 1));
        requirements.add(new SbcCondition("certain_club", "min", "10", 2));
        requirements.add(new SbcCondition("certain_club", "min", "11", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "36", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "18", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Ox debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new com.synotor.pacybitsfut20.reward.RewardItem("pp_totw", 1), "4-2-2-2", requirements, Difficulty.expert));
        requirements = (List)(new ArrayList());
        // Club counts 2 + 2 + 2 + 2 + 2 + 1 = 11 with nations exactly 11. The 40,000 coins and 8
        // tokens in the description match the number and the reward.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "19", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "1943", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 1));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Favorite Opponents", "Exchange teams that Ox scored and assisted the most goals against to earn 40,000 coins and 8 Tokens", "sbc_inner_badge_one_man_show", 40000, new com.synotor.pacybitsfut20.reward.RewardItem("tokens", 8), "4-3-3 (3)", requirements, Difficulty.medium));
        requirements = (List)(new ArrayList());
        // Nation counts 5 + 5 + 1 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "42", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "33", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring national teams Ox scored or assisted against", "sbc_inner_badge_international_goals", 45000, new com.synotor.pacybitsfut20.reward.RewardItem("gold_elite", 2), "4-5-1", requirements, Difficulty.hard));
        requirements = (List)(new ArrayList());
        // A silver_cards minimum of 7 and a club minimum of 2 give 9.
        requirements.add(new SbcCondition("silver_cards", "min", "", 7));
        requirements.add(new SbcCondition("certain_club", "min", "1", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 12 Hybrid", "Exchange a hybrid featuring Silver cards and London R players to celebrate Ox's first FUT card", "sbc_inner_badge_fut_12", 100000, new com.synotor.pacybitsfut20.reward.RewardItem("special+", 1), "3-4-3", requirements, Difficulty.expert));
        return challenges;
    }

// Builds the list of SBC challenges and their requirements.
    public final List<SbcChallenge> buildKeaneChallenges() {

        // Builds 12 challenges. Only challenges is replaced here; requirements gets its new list
        // on the next statement, still before any condition is added.
        challenges = new ArrayList<>();

        requirements = new ArrayList<>();
        // A nation minimum of 7 with card_types min 3.
        requirements.add(new SbcCondition("certain_nation", "min", "25", 7));
        requirements.add(new SbcCondition("card_types", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Republic of Ireland", "Keane represented Ireland at under-17 and under-19 levels. Exchange a squad of Irish players", "nation_large_25", 30000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation 14 at 11 with special_cards min 1 and rating min 81.
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England", "Keane later switched to England, making his senior debut in a friendly against Germany in 2017", "nation_large_14", 40000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club 11 at 11 with rating min 80.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Manchester Native", "Keane joined his local Man R academy at the age of 11, and started for the first team 8 years later", "club_large_11", 20000, new RewardItem("tokens", 4), "4-2-3-1", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Club minimums 5 + 1 + 1 + 2 = 9 with chemistry min 90.
        requirements.add(new SbcCondition("certain_club", "min", "95", 5));
        requirements.add(new SbcCondition("certain_club", "min", "91", 1));
        requirements.add(new SbcCondition("certain_club", "min", "3", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1796", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Loan Journey", "He went on loan to 4 different English clubs, before Burnley RB made the move permanent in 2015", "sbc_inner_badge_journey", 50000, new RewardItem("gold_elite", 2), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club minimums 8 + 2 = 10.
        requirements.add(new SbcCondition("certain_club", "min", "1796", 8));
        requirements.add(new SbcCondition("certain_club", "min", "95", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Burnley RB", "He made his Burnley RB debut against Leicester B and started 46 matches in his first season", "club_large_1796", 30000, new RewardItem("pp_bad", 1), "4-1-2-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // League minimums 5 + 5 = 10.
        requirements.add(new SbcCondition("certain_league", "min", "14", 5));
        requirements.add(new SbcCondition("certain_league", "min", "13", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Promotion", "Keane's clean sheets, 5 goals and 3 assists immediately helped his new club earn promotion to English League", "sbc_inner_badge_loyal_legends", 25000, new RewardItem("81+", 1), "4-4-1-1", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Two named cards, with the same four league minimums and special_cards entry as the block
        // with this title in buildOxladeChamberlainChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Keane,207599", 1));
        requirements.add(new SbcCondition("certain_player", "exactly", "Heaton,163264", 1));
        requirements.add(new SbcCondition("certain_league", "min", "13", 4));
        requirements.add(new SbcCondition("certain_league", "min", "14", 2));
        requirements.add(new SbcCondition("certain_league", "min", "60", 2));
        requirements.add(new SbcCondition("certain_league", "min", "61", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("PFA Team of the Year", "The formidable defender earned the award for his outstanding debut season at Burnley RB", "sbc_inner_badge_pfa", 40000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club 7 at 11 with only chemistry; the reward silver with a count of 4 appears only here.
        requirements.add(new SbcCondition("certain_club", "exactly", "7", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Everton B", "In 2017, Keane joined Everton B, having reportedly turned down an offer from Man R", "club_large_7", 30000, new RewardItem("silver", 4), "4-4-2 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation minimums 4 + 3 + 3 = 10 with leagues min 6.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 4));
        requirements.add(new SbcCondition("certain_nation", "min", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "10", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "Keane helped England to bronze medals in 2019. Exchange players whose teams they defeated", "sbc_inner_badge_nations_league", 25000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club minimums 2 + 2 + 2 + 2 and a nation minimum of 3 add to 11.
        requirements.add(new SbcCondition("certain_club", "min", "1795", 2));
        requirements.add(new SbcCondition("certain_club", "min", "13", 2));
        requirements.add(new SbcCondition("certain_club", "min", "1939", 2));
        requirements.add(new SbcCondition("certain_club", "min", "39", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "21", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("nations", "min", "", 8));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Keane debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 10), "4-3-2-1", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Nation minimums 2 + 3 + 3 + 2 = 10 with rating min 76. The 60000 coins are the largest
        // value below 100000 in this method.
        requirements.add(new SbcCondition("certain_nation", "min", "15", 2));
        requirements.add(new SbcCondition("certain_nation", "min", "44", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "95", 3));
        requirements.add(new SbcCondition("certain_nation", "min", "12", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("England Clean Sheets", "Exchange a squad of players featuring national teams Keane kept a clean sheet or scored against", "sbc_inner_badge_international_goals", 60000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // card_color rare_bronze at min 5 and a club minimum of 3 give 8.
        requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 5));
        requirements.add(new SbcCondition("certain_club", "min", "11", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FUT 13 Hybrid", "Exchange a hybrid featuring Bronze cards and Man R players to celebrate Keane's first FUT card", "sbc_inner_badge_fut_13", 100000, new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.expert));

        return challenges;
    }

/**
 * The two fields hold the results of the latest build only. Each call to buildDeJongChallenges
 * replaces them.
 */
    // Rebuilds the challenge list from scratch; each challenge gets its own fresh requirement list.
    public List<SbcChallenge> buildDeJongChallenges() {
        // Builds 13 challenges. Like buildSemedoChallenges it is not declared final, which has no
        // effect in a final class.
        challenges = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club 245 at 11 with rating min 78; the badge club_large_245 repeats the id.
        requirements.add(new SbcCondition("certain_club", "exactly", "245", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 78));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Ajax", "Ajax purchased De Jong from Willem II on a four-year contract " +
                "in 2015, for a symbolic $1 fee", "club_large_245", 25000,
                new RewardItem("gold_elite", 1), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club counts 3 + 3 + 3 + 2 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "819", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("UEL Road To The Final", "He helped his new club reach the Europa League Final. " +
                "Exchange players from teams Ajax faced in the tournament", "sbc_inner_badge_europa_league", 30000,
                new RewardItem("tokens", 3), "4-5-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation 34 at 11 with special_cards min 1. tokens with a count of 10 is the largest token
        // reward in this method.
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Oranje", "De Jong made his senior debut for Netherlands in 2018 and " +
                "became an immediate starter. Exchange a squad of Dutch players", "nation_large_34",
                35000, new RewardItem("tokens", 10), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Club counts 1 + 2 + 3 + 3 + 2 = 11. The 10000 coins are the smallest coin number in this
        // method.
        requirements.add(new SbcCondition("certain_club", "exactly", "278", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018-19 UCL Opponents", "De Jong had an amazing Champions " +
                "League campaign in 2018-19. Exchange players from teams Ajax faced", "sbc_inner_badge_ucl",
                10000, new RewardItem("special+", 1), "3-4-1-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // League 10 at 11 with nations min 9.
        requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
        requirements.add(new SbcCondition("nations", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("2018-19 Eredivisie Champion", "De Jong was " +
                "instrumental in Ajax's fist league title in 5 years. Exchange a squad of Eredivisie players",
                "sbc_inner_badge_eredivisie", 35000, new RewardItem("gold_elite", 2), "4-5-1",
                requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Besides the nation counts and players, this block's only entries are leagues min 5 and
        // chemistry 100.
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "47", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 3));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Nations League", "De Jong starred in the Netherlands' impressive " +
                "tournament run. Exchange players whose teams made it to the Top 4",
                "sbc_inner_badge_nations_league", 25000, new RewardItem("totw", 1),
                "4-3-3 (4)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A club minimum of 10 with chemistry min 95.
        requirements.add(new SbcCondition("certain_club", "min", "241", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("FC Barcelona", "In January 2019, Barcelona won the race for De Jong's signature. " +
                "He joined the Spanish champions next season", "club_large_241", 20000,
                new RewardItem("81+", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // A one-card block: the nation and icon_cards counts are each exactly 1, and players is
        // exactly 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 1));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("Future Icon", "Exchange an Icon from the " +
                "Netherlands to earn 100,000 coins and an Elite Player Pick", "legend_small",
                100000, new RewardItem("pp_best", 1), "5-3-2", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Club counts 3 + 2 + 2 and a nation count of 4 add to 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "448", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "72", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "278", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 4));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("nations", "min", "", 6));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from " +
                "clubs and nation De Jong debuted against in various competitions",
                "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 6),
                "4-1-2-1-2 (2)", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // Nation counts 6 + 5 = 11 with leagues min 8. The 60,000 coins and one Gold Elite Pack in
        // the description match the number and the reward.
        requirements.add(new SbcCondition("certain_nation", "exactly", "34", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 8));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("International Goal", "Exchange a squad of players featuring " +
                "a national team De Jong scored against to earn 60,000 coins and a Gold Elite Pack",
                "sbc_inner_badge_international_goals", 60000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // Only variety minimums of 3 and a team_rating minimum of 86, which the title and
        // description call 86-Rated.
        requirements.add(new SbcCondition("leagues", "min", "", 3));
        requirements.add(new SbcCondition("nations", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("86-Rated Squad", "Exchange an 86-Rated squad to earn " +
                "45,000 coins and a Special+ Pack", "sbc_inner_badge_86_rating", 45000,
                new RewardItem("special+", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();
        // A one-card block with position CM; the reward is the two-argument
        // SbcFilter("all_star_nominee", true).
        requirements.add(new SbcCondition("card_color", "exactly", "all_star_nominee", 1));
        requirements.add(new SbcCondition("position", "exactly", "CM", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        challenges.add(new SbcChallenge("All⋆Star Nominee", "Exchange an All⋆Star Nominee " +
                "card to earn 50,000 coins and another All⋆Star Nominee card",
                "all_star_nominee_small", 50000, new SbcFilter("all_star_nominee", true),
                "3-4-3", requirements, Difficulty.expert));

        requirements = new ArrayList<>();
        // A player_rating minimum of 85 at 4 with leagues and nations of 7. The 150000 coins are
        // shared only with the Number 8 Hybrid block in buildXaviChallenges, which also uses this
        // badge.
        requirements.add(new SbcCondition("leagues", "min", "", 7));
        requirements.add(new SbcCondition("nations", "min", "", 7));
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges.add(new SbcChallenge("Frenkie Hybrid", "Exchange a hybrid squad featuring " +
                "High-Rated players to earn 150,000 coins and a Special+ pack",
                "sbc_inner_badge_league_and_nation_hybrid", 150000,
                new RewardItem("special+", 1), "4-4-1-1", requirements, Difficulty.expert));


        return challenges;
    }

/**
 * Holds the challenge set built by buildXaviChallenges; both fields are replaced on every call, so
 * their starting values are only what a reader sees before the first call.
 */
    // Builds the Xavi challenge set; each challenge gets a fresh requirements list.
    public final List<SbcChallenge> buildXaviChallenges() {
        // Builds 15 challenges, numbered // 1 to // 15. The casts to List<SbcChallenge> and
        // List<SbcCondition> are unchecked and have no run-time effect.
        this.challenges = (List<SbcChallenge>)new ArrayList();
        this.requirements = (List<SbcCondition>)new ArrayList();

        // 1
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Xavi,2", 1));
        // With the named card on the line above, players exactly 1 makes this a one-card block.
        this.requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The 100000 coins and special+ with a count of 1 match the description.
        this.challenges.add(new SbcChallenge("Xavi", "Exchange a Xavi's PB Icon card to earn 100,000 coins and a Special+ Pack", "synotor_legend_small", 100000, new RewardItem("special+", 1), "4-4-2", this.requirements, Difficulty.expert));

        // 2
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Nation 45 at 11 with rating min 79: the same id and count as the block with this title
        // in buildTorresChallenges, which adds a ucl_cards minimum.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 79));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Spain", "Xavi made his senior team debut in 2000. Over the next 14 years, he was capped 133 times and won 3 major trophies", "nation_large_45", 30000, new RewardItem("81+", 1), "4-4-2", this.requirements, Difficulty.easy));

        // 3
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Two named cards with chemistry min 90; the second value also appears in a block of
        // buildNeymarChallenges.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Bartra,198141", 1));
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Sergi Roberto,199564", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Barcelona Academy", "Xavi joined the famed Barcelona\u2019s academy La Masia when he was 11 and stayed with the club for the next 25 years", "club_large_241", 25000, new RewardItem("tokens", 5), "4-3-3", this.requirements, Difficulty.medium));

        // 4
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Club counts 9 + 2 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "241", 9));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "453", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward is the one-argument SbcFilter("totw_gold"); buildToureChallenges passes the
        // same name with true as a second argument.
        this.challenges.add(new SbcChallenge("FC Barcelona", "He made his official first-team debut in the Spanish Supercopa against Mallorca in 1998, and scored in his first match", "club_large_241", 30000, new SbcFilter("totw_gold"), "4-2-3-1 (2)", this.requirements, Difficulty.hard));

        // 5
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Nation counts 3 + 2 + 3 + 3 = 11 with chemistry min 99.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "163", 2));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "54", 3));
        this.requirements.add(new SbcCondition("leagues", "min", "", 6));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("1999 U-20 World Cup", "At the age of 19, Xavi won his first International Competition - World Youth Championship in Nigeria, where he scored two goals", "sbc_inner_badge_u20_world_cup_1999", 45000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.expert));

        // 6
        this.requirements = (List<SbcCondition>)new ArrayList();
        // League 53 and nations are both exactly 11.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("8 La Liga Titles", "With Barcelona, Xavi won incredible 8 La Liga titles and was instrumental in Bar\u00E7a's dominance in the modern era", "sbc_inner_badge_la_liga_trophy", 40000, new RewardItem("tokens", 5), "4-3-3", this.requirements, Difficulty.hard));

        // 7
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Club minimums 5 + 3 + 3 = 11. The 20,000 coins and Gold Elite Pack in the description
        // match.
        this.requirements.add(new SbcCondition("certain_club", "min", "448", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "481", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("3 Copa Del Rey Titles", "Exchange a squad featuring teams Barcelona defeated in Copa finals to earn 20,000 coins and a Gold Elite Pack", "sbc_inner_badge_copa_del_rey", 20000, new RewardItem("gold_elite", 1), "3-4-1-2", this.requirements, Difficulty.medium));

        // 8
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Club counts 6 + 5 = 11. The 25,000 coins and two 81+ packs in the description match the
        // number and RewardItem("81+", 2).
        this.requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("6 Supercopa de España Titles", "Exchange a squad of Barcelona and their arch-rival Real Madrid players to earn 25,000 coins and 2 81+ Packs", "sbc_inner_badge_supercopa_de_espana", 25000, new RewardItem("81+", 2), "4-5-1", this.requirements, Difficulty.medium));

        // 9
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Club counts 3 + 4 + 4 = 11. The 20,000 coins and TOTW pack in the description match.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("4 UCL Titles", "Exchange a squad featuring different teams Barcelona came up against during UCL Finals to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_ucl", 20000, new RewardItem("totw", 1), "3-4-1-2", this.requirements, Difficulty.medium));

        // 10
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Nation counts 6 + 5 = 11; only the description sets this block apart from the one with
        // the same title in buildTorresChallenges.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("2008 EURO Champions", "Exchange a squad of Spain and Germany players to earn 10,000 coins and a Gold Elite pack", "sbc_inner_badge_euro_2008", 10000, new RewardItem("gold_elite", 1), "4-3-3 (2)", this.requirements, Difficulty.easy));

        // 11
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Nation counts 3 + 3 + 3 + 2 = 11. The 40,000 coins and Special pack in the description
        // match.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "34", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "60", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "21", 2));
        this.requirements.add(new SbcCondition("leagues", "min", "", 6));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("2010 World Cup", "Exchange a squad featuring players from Top 4 teams in WC 2010 to earn 40,000 coins and a Special Pack", "sbc_inner_badge_world_cup_2010", 40000, new RewardItem("special", 1), "4-3-3", this.requirements, Difficulty.expert));

        // 12
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Club counts 2 + 2 + 2 and a nation count of 4 add to 10.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "231", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "461", 2));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "47", 4));
        this.requirements.add(new SbcCondition("leagues", "min", "", 7));
        this.requirements.add(new SbcCondition("nations", "min", "", 6));
        this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Xavi debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 7), "4-3-3", this.requirements, Difficulty.expert));

        // 13
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Nation counts 4 + 3 + 4 = 11. The 45,000 coins and 2 Gold Elite Packs in the description
        // match.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "52", 4));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "95", 3));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "40", 4));
        this.requirements.add(new SbcCondition("leagues", "min", "", 6));
        this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Xavi scored against to earn 45,000 coins and 2 Gold Elite Packs", "sbc_inner_badge_international_goals", 45000, new RewardItem("gold_elite", 2), "4-5-1", this.requirements, Difficulty.hard));

        // 14
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Two named cards with leagues min 4 and chemistry min 95.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Fàbregas,162895", 1));
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Parejo,189513", 1));
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Tiki-Taka", "Xavi is viewed as being the embodiment of Tiki-Taka passing style of play that brought so much success to Bar\u00E7a", "sbc_inner_badge_player_dribbling", 20000, new RewardItem("tokens", 4), "3-4-3", this.requirements, Difficulty.medium));

        // 15
        this.requirements = (List<SbcCondition>)new ArrayList();
        // player_rating_exact uses exactly here, with value 75 at 11, while its other uses in the
        // class take min. The 8 nations in the description match the nations minimum.
        this.requirements.add(new SbcCondition("leagues", "min", "", 6));
        this.requirements.add(new SbcCondition("nations", "min", "", 8));
        this.requirements.add(new SbcCondition("player_rating_exact", "exactly", "75", 11));
        this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Number 8 Hybrid", "Exchange a hybrid squad featuring 8 Nations to earn 150,000 coins and a Special+ pack", "sbc_inner_badge_league_and_nation_hybrid", 150000, new RewardItem("special+", 1), "4-4-2 (2)", this.requirements, Difficulty.expert));

        // Returns this.challenges. createGroups calls this builder first, and the next builder's
        // reassignment leaves this list in the first group unchanged.
        return this.challenges;
    }
}
