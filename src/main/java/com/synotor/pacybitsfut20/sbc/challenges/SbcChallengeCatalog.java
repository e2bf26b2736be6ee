/*
 * Defines a fixed catalogue of squad-building challenges in code. Each public builder returns a
 * list of SbcChallenge values. Each challenge gets its own list of SbcCondition entries, a reward,
 * a formation string and a Difficulty. getChallenges calls every builder once, wraps each returned
 * list in an SbcGroup, stamps group priorities through updateTrackers at set points, and returns
 * the groups in reverse order of insertion. All builders fill the shared fields challenges2 and
 * requirements, so one builder call has to finish before another starts. Each builder reassigns
 * both fields before adding anything.
 */
package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;
import com.synotor.pacybitsfut20.sbc.SbcCategory;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import kotlin.collections.CollectionsKt;

// Builds the SBC challenge lists for each set.
public final class SbcChallengeCatalog {
    /**
     * Group list that getChallenges fills and updateTrackers scans. getChallenges points it at a
     * new list at the start of every call, and no builder ever writes to it. That is why the
     * builders, which run as arguments inside getChallenges, cannot disturb groups already added,
     * and why updateTrackers sees exactly the groups added so far in the current call.
     */
    private List<SbcGroup> challenges = new ArrayList<>();
    /**
     * Challenge list of the builder now running. Every builder assigns a new list here before its
     * first add and returns that object. The next call therefore works on its own new list and
     * never appends to a list handed back earlier. Two builders running at once through the same
     * catalogue object would both write to whichever list this field holds at that moment.
     */
    private List<SbcChallenge> challenges2 = new ArrayList<>();
    /**
     * Condition list for the challenge being assembled. Builders assign a new list before each
     * challenge and pass the current object to the SbcChallenge constructor. Calling clear() here
     * instead of assigning a new list would empty and refill the very object given to the previous
     * constructor, so any challenge holding that object would see the next challenge's conditions.
     */
    private List<SbcCondition> requirements = new ArrayList<>();

    // Gives every group that has no priority yet (-1) the given one.
    private final void updateTrackers(int priority) {
        // Scans every group added so far, not only the newest. The -1 test is what keeps older
        // groups at the value they were first given. With updateTrackers(0) then
        // updateTrackers(1), a group stamped 0 stays 0, and only groups still reporting -1 take 1.
        // A group created with any priority other than -1 is never changed here. On an empty list
        // the loop does nothing.
        for (SbcGroup group : challenges) {
            if (group.getPriority() == -1) {
                group.setPriority(priority);
            }
        }

    }

    /**
     * Feeds group 1023 in getChallenges and shows the pattern every builder follows. It resets
     * challenges2. Then, for each challenge, it assigns a new requirements list, appends that
     * challenge's conditions and appends one SbcChallenge built with that list. The method is
     * public and can also be called on its own; each call returns a fresh list of three challenges
     * in the order they were added.
     */
    public final List<SbcChallenge> getNationAndClubChallenges() {
        // Reassigning rather than clearing leaves a list returned by an earlier builder call
        // exactly as it was.
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Each SbcCondition here takes a kind string, a comparison string, a key string and an int
        // count. Across the class the comparison is always "min", "exactly" or "max". The key
        // names a specific club, league, nation, player, rating, position or card colour. Kinds
        // that need no such target, such as ucl_cards, special_cards, team_rating, team_chemistry
        // and players, get an empty key.
        requirements.add(new SbcCondition("certain_club", "min", "236", 7));
        requirements.add(new SbcCondition("certain_league", "min", "308", 10));
        // Aggregate kinds like ucl_cards carry only a count. The same kind name is spelled
        // identically in every builder, so a new entry must copy the spelling exactly: nothing in
        // this class validates kind or comparison strings.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        // The players condition with "exactly" and count 11 closes almost every list in the class,
        // and the other counts are read against it. Two lists differ: the third entry of
        // getMascheranoChallenges has no players condition at all, and the last entry of
        // getMessiChallenges uses count 1.
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge string ends in 236, the same text as the certain_club key above. Many entries
        // pair a club_large_, nation_large_ or league_large_ badge with the key of a matching
        // condition, and the two literals are kept in step by hand; changing an id means editing
        // both. The int 30000 and RewardItem("gold_elite", 2) go straight to the constructor.
        challenges2.add(new SbcChallenge("Porto", "Exchange a squad of players featuring Porto", "club_large_236", 30000, new RewardItem("gold_elite", 2), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Count 10 here is one below the players count of 11 added two lines later. The list has
        // no other nation, club or league condition, so that nation key is the only key-specific
        // limit on the squad.
        requirements.add(new SbcCondition("certain_nation", "min", "163", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // With only three conditions this is the shortest list in the builder. The reward kind
        // "pp_bad" with count 1 is one of several pick-style kinds reused across builders.
        challenges2.add(new SbcChallenge("Japan", "Exchange a squad of Japan players", "nation_large_163", 35000, new RewardItem("pp_bad", 1), "3-4-1-2", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // A certain_player key joins a label and a numeric id with a comma, and every
        // certain_player line in the class pairs it with "exactly" and count 1. This class never
        // splits the string, so new entries should keep the same comma layout and the same
        // "exactly" 1 pairing as the existing ones.
        requirements.add(new SbcCondition("certain_player", "exactly", "Nakajima,232862", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        // The 82 in this team_rating line, the 82 in the title and the 82 in the badge name
        // sbc_inner_badge_82_rating are three separate literals that happen to agree. Changing the
        // rating means editing all three, since none is derived from another.
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        // team_chemistry appears with "min" 95 in some lists, "min" 90 in rated-squad lists and
        // "exactly" 100 in others. All three forms are used across the class; this one asks for
        // the full 100.
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
        // Returns the field's object itself. It stays unchanged afterwards only because every
        // builder reassigns challenges2 before adding to it.
        return challenges2;
    }

    /**
     * Feeds group 1022 and builds six challenges, as getSuarezChallenges and getManeChallenges
     * also do; only getMessiChallenges builds more, with ten. The six entries come back in the
     * order they are added below.
     */
    public final List<SbcChallenge> getVillaChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Two certain_club lines with counts 1 and 2 cover three of the eleven slots. The list has
        // no other key-specific condition, so the other eight slots are limited only by the
        // chemistry and players lines.
        requirements.add(new SbcCondition("certain_club", "min", "459", 1));
        requirements.add(new SbcCondition("certain_club", "min", "244", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Early Career", "Exchange a squad of players featuring clubs that Villa played for in his early years", "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // The three "exactly" club counts, 4 + 4 + 3, add up to 11, the players count below.
        // Changing one count without adjusting another breaks that sum.
        requirements.add(new SbcCondition("certain_club", "exactly", "461", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        // ucl_cards with count 8 sits alongside the club counts. It is the largest ucl_cards count
        // in the class; nothing here checks whether the conditions of one list can be met
        // together.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Prime Years", "Exchange a squad of players featuring clubs where Villa scored a total of 154 goals", "sbc_inner_badge_goal", 50000, new RewardItem("special", 1), "4-5-1", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // The certain_player line and two certain_club lines come first. List order is insertion
        // order, because nothing in the builder sorts conditions, so anything reading the list
        // sees them in this sequence.
        requirements.add(new SbcCondition("certain_player", "exactly", "David Villa,113422", 1));
        requirements.add(new SbcCondition("certain_club", "min", "112828", 2));
        requirements.add(new SbcCondition("certain_club", "min", "101146", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Late Career", "In 2014 Villa moved to New York City where he proved his goalscoring abilities once again: 77 goals in 117 games", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // A nation key with "exactly" 11 matches the players count, while ucl_cards 4,
        // special_cards 1 and team_rating 83 add further limits on the same eleven.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The formation "4-1-2-1-2 (2)" carries a bracketed suffix, as many formation strings in
        // this class do. The suffix is part of the literal and is passed as is, so two formations
        // that differ only in the bracket are different strings.
        challenges2.add(new SbcChallenge("La Furia Roja", "In 2011 Villa surpassed Raúl as Spain's all-time top scorer having 59 goals by the end of his career", "sbc_inner_badge_spain", 50000, new RewardItem("totw", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // Two nation keys at 5 each give 10, one under the players count of 11. The same two keys
        // with the same counts return in the last list of getIniestaChallenges.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "34", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // RewardItem("pp_ucl_standard", 2) is one of the pick-style kinds used as rewards in this
        // class, alongside pp_bad, pp_good and pp_best.
        challenges2.add(new SbcChallenge("2010 World Cup", "David Villa was in Spain's starting XI during the South African World Cup final when they beat Netherlands AET", "sbc_inner_badge_world_cup_2010", 40000, new RewardItem("pp_ucl_standard", 2), "3-4-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Five "exactly" nation counts, 3 + 1 + 2 + 3 + 2, add up to 11, the players count. Each
        // nation key appears once in the list.
        requirements.add(new SbcCondition("certain_nation", "exactly", "8", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "13", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        // icon_cards takes count 0 with "exactly"; it is the only icon_cards line in the class. A
        // zero count is a normal value here, as with card_color "legend" 0 in getMessiChallenges.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Difficulty.expert and the reward kind "special+" both appear here. expert is otherwise
        // used only in getMessiChallenges and, at group level, for group 1031.
        challenges2.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Villa scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("special+", 1), "4-3-3", this.requirements, Difficulty.expert));
        // Returns the six-entry list; the first entry added is first in the returned list.
        return challenges2;
    }

    /**
     * Feeds group 1021 with three challenges: one nation-keyed list, one club-keyed list and one
     * that only sets rating and chemistry.
     */
    public final List<SbcChallenge> getPaulinhoChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Nation "exactly" 11 makes this a single-key squad; ucl_cards 2 and special_cards 1 then
        // act on those same eleven.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description text repeats the int 50000 as 50,000 coins and the RewardItem as a TOTW
        // Pack. These are separate literals, so changing the reward means editing the text too.
        challenges2.add(new SbcChallenge("Seleção", "Exchange a squad based around Paulinho's national team to earn 50,000 coins and a TOTW Pack.", "nation_large_54", 50000, new RewardItem("totw", 1), "3-4-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // A single club key at count 8 leaves three slots without any key condition.
        requirements.add(new SbcCondition("certain_club", "min", "114149", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Copa Libertadores Champion", "Being one of the key players in Corinthians' squad, Paulinho helped them beat Boca Juniors in the final.", "sbc_inner_badge_libertadores", 20000, new RewardItem("tokens", 4), "4-1-2-1-2 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // No club, nation or league key: only team_rating 84, team_chemistry "min" 90 and the
        // players count. Other rated-squad entries in the class use the same shape, some with an
        // added ucl_cards line.
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad to earn 20,000 coins and 2 Gold Elite Packs", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        return challenges2;
    }

    /**
     * Feeds group 1020 with four challenges.
     */
    public final List<SbcChallenge> getGermanyChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // certain_league "exactly" 11 ties all slots to one league key. In the next line the key
        // and the count are separate things: the key is the rating text "85" and the count is 3.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "85", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The text says 35,000 coins and 6 Tokens, matching the int 35000 and RewardItem("tokens",
        // 6); all three must change together.
        challenges2.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players to earn 35,000 coins and 6 Tokens", "league_large_19", 35000, new RewardItem("tokens", 6), "4-2-3-1 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Three club counts, 4 + 4 + 3, add up to 11 even though each uses "min".
        requirements.add(new SbcCondition("certain_club", "min", "10029", 4));
        requirements.add(new SbcCondition("certain_club", "min", "100409", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1831", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("October Opponents", "Exchange a squad of players featuring clubs that POTM played against in October to earn 50,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 50000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // same_league with "max" 5 is one of the few max conditions in the class; like other
        // aggregate kinds its key is empty.
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward kind string is "81+", plus sign included, and count 2 matches "2 81+ Packs"
        // in the text.
        challenges2.add(new SbcChallenge("Germany", "Exchange a squad based around POTM's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_21", 30000, new RewardItem("81+", 2), "3-4-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // leagues 4 and nations 5 are the two digits of "4L5N" in the description. Every hybrid
        // entry in the class keeps those digits in step with its leagues and nations counts, so
        // editing one means editing the text.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a Special Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1), "5-2-2-1", this.requirements, Difficulty.hard));
        return challenges2;
    }

    /**
     * Feeds group 1019 with three challenges.
     */
    public final List<SbcChallenge> getMataChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Club key "5" with "exactly" 11 takes every slot; ucl_cards 3 and team_rating 80 then
        // narrow the same eleven, and the badge club_large_5 repeats the key.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Chelsea B's 3rd Place in EPL", "With 11 goals and 17 assists, Mata played a crucial role in Chelsea B's domestic success.", "club_large_5", 30000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Two club keys at 5 each sum to 10. The key "5" also appears in several other builders,
        // which keep their own literals, so changing it here changes nothing there.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "234", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Europa League Champion", "Mata gave a fine performance in the UEL Final against Benfica, assisting Ivanović's injury time winner from a corner kick.", "sbc_inner_badge_player_kicking", 20000, new RewardItem("tokens", 6), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Player line plus player_rating key "87" count 2 and special_cards 1. Chemistry is "min"
        // 90, lower than the 95 most lists use.
        requirements.add(new SbcCondition("certain_player", "exactly", "Juan Mata,178088", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Chelsea B's Player of the Year", "For his sublime performance, Mata was awarded Chelsea B's Player of the Year for the second successive season.", "sbc_inner_badge_loyal_legends", 40000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
        return challenges2;
    }

    /**
     * Feeds group 1018. This builder writes the fields through this., which refers to the same
     * fields the unprefixed builders use; behaviour is identical.
     */
    public final List<SbcChallenge> getUclChallenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Club counts 4 + 3 + 3 sum to 10, leaving one slot without a key.
        this.requirements.add(new SbcCondition("certain_club", "min", "10", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "101059", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "211", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("UCL Group C", "Exchange a squad of players from current seasons's UCL Group C to earn 35,000 coins and 6 Tokens", "sbc_inner_badge_ucl", 35000, new RewardItem("tokens", 6), "4-4-2", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // Player line first, then a single club key with count 9, the same player-plus-club shape
        // used in several other builders.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Gómez (from Atalanta),143076", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "39", 9));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Atalanta", "Exchange a squad of Atalanta players to earn 25,000 coins and a TOTW Pack", "club_large_39", 25000, new RewardItem("totw", 1), "3-4-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Nation "exactly" 11 with only ucl_cards 2 and chemistry besides; there is no team_rating
        // line, so this list sets no rating floor.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players to earn 30,000 coins and 2 81+ Packs", "nation_large_52", 30000, new RewardItem("81+", 2), "4-3-3", this.requirements, Difficulty.easy));
        return this.challenges2;
    }

    /**
     * Feeds group 1017 with four challenges.
     */
    public final List<SbcChallenge> getLaLigaChallenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // League "exactly" 11 plus a single-count player_rating with key "86", ucl_cards 2 and
        // team_rating 82.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        this.requirements.add(new SbcCondition("player_rating", "min", "86", 1));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("La Liga", "Exchange a squad of La Liga players to earn 30,000 coins and 6 Tokens", "league_large_53", 30000, new RewardItem("tokens", 6), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Player line, then club "min" 10: the same shape as the first list of
        // getLiverpoolChallenges and the second of getEnglishLeagueChallenges.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Toko-Ekambi,224069", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "483", 10));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Villarreal CF", "Exchange a squad of players featuring Toko-Ekambi's current club to earn 25,000 coins and a Standard Pick", "club_large_483", 25000, new RewardItem("pp_bad", 1), "4-3-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Two club counts of 5 sum to 10.
        this.requirements.add(new SbcCondition("certain_club", "min", "452", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "463", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("October Goals", "Exchange a squad of players featuring clubs that Toko-Ekambi scored against in October to earn 35,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 35000, new RewardItem("81+", 2), "3-1-4-2", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // Nation "min" 8 and ucl_cards "min" 1; three slots carry no key condition.
        this.requirements.add(new SbcCondition("certain_nation", "min", "103", 8));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Cameroon", "Exchange a squad based around Toko-Ekambi's national team to earn 20,000 coins and a TOTW Pack", "nation_large_103", 20000, new RewardItem("totw", 1), "5-3-2", this.requirements, Difficulty.easy));
        return this.challenges2;
    }

    /**
     * Feeds group 1016 with five challenges.
     */
    public final List<SbcChallenge> getLigue1Challenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        // Two player_rating lines with different keys, "87" with count 1 and "85" with count 4,
        // stay separate conditions. The same kind may appear more than once in one list when the
        // keys differ.
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 1));
        this.requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Ligue 1", "Exchange a squad of high-rated Ligue 1 players to earn 35,000 coins and 8 Tokens", "league_large_16", 35000, new RewardItem("tokens", 8), "4-3-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // Player line plus club "exactly" 11, with the badge club_large_73 repeating the club key.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Thiago Silva,164240", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "73", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("PSG", "Exchange a squad of players featuring Silva's current club to earn 30,000 coins and a Premium Pick", "club_large_73", 30000, new RewardItem("pp_good", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // Club counts 4 and 5 sum to 9, with a team_rating floor of 78.
        this.requirements.add(new SbcCondition("certain_club", "min", "1530", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "219", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("October Clean Sheets", "Exchange a squad of players featuring clubs that Silva kept a clean sheet against in October to earn 30,000 coins and 2 81+ Packs", "sbc_inner_badge_player_running", 30000, new RewardItem("81+", 2), "4-3-3 (3)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // Same conditions as the first list of getPaulinhoChallenges: nation "54" "exactly" 11,
        // ucl_cards 2, special_cards 1, chemistry "min" 95 and players 11. Int, reward and badge
        // match too; only title, text and formation differ.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Brazil", "Exchange a squad based around Silva's national team to earn 50,000 coins and a TOTW Pack", "nation_large_54", 50000, new RewardItem("totw", 1), "3-5-2", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // Same 83-rated hybrid list as the last entry of getGermanyChallenges, with the same int,
        // reward and difficulty; only the formation string differs.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a Special Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1), "3-1-4-2", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

    /**
     * Feeds group 1015 with three challenges.
     */
    public final List<SbcChallenge> getEnglishLeagueChallenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // League "exactly" 11 with ucl_cards 2 and team_rating 83.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("English League", "Exchange a squad of English League players to earn 35,000 coins and 6 Tokens", "league_large_13", 35000, new RewardItem("tokens", 6), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Player line plus club "min" 10; the badge club_large_5 repeats the club key.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Willian,180403", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "5", 10));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Chelsea B", "Exchange a squad of Chelsea B players to earn 25,000 coins and 2 Gold Elite Packs", "club_large_5", 25000, new RewardItem("gold_elite", 2), "4-3-3 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Nation "exactly" 11 with ucl_cards 2. Compared with the first list of
        // getPaulinhoChallenges, special_cards is absent and the difficulty is easy. The same
        // entry, apart from its text, is the second in getSuperLig2Challenges.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Brazil", "Exchange a squad of Brazil players to earn 30,000 coins and 2 81+ Packs", "nation_large_54", 30000, new RewardItem("81+", 2), "4-3-3", this.requirements, Difficulty.easy));
        return this.challenges2;
    }

    /**
     * Feeds group 1014 and builds only two challenges.
     */
    public final List<SbcChallenge> getLiverpoolChallenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Player line plus club "min" 10, with the key "9" repeated in the badge club_large_9.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Joe Gomez,225100", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "9", 10));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Liverpool R", "Exchange a squad of Liverpool R players to earn 25,000 coins and a Standard Pick", "club_large_9", 25000, new RewardItem("pp_bad", 1), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Nation "exactly" 11 plus a team_rating floor of 82.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("England", "Exchange a squad of England players to earn 30,000 coins and 6 Tokens", "nation_large_14", 30000, new RewardItem("tokens", 6), "4-4-2", this.requirements, Difficulty.medium));
        return this.challenges2;
    }

    /**
     * Feeds group 1013 with five challenges.
     */
    public final List<SbcChallenge> getLeicesterChallenges() {
        this.challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Here ucl_cards precedes player_rating, the reverse of the first list of
        // getLaLigaChallenges. Condition order differs between builders and nothing sorts it, so
        // readers of the list see insertion order.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("player_rating", "min", "86", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("English League", "Exchange a squad of English League players to earn 35,000 coins and 7 Tokens", "league_large_13", 35000, new RewardItem("tokens", 7), "4-1-4-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Player line plus club "exactly" 11 with key "95"; the badge club_large_95 repeats it.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Vardy,208830", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "95", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Reward kind pp_ucl_standard with count 1; the text calls it a UCL Pick.
        this.challenges2.add(new SbcChallenge("Leicester B", "Exchange a squad of players featuring Vardy's current club to earn 20,000 coins and a UCL Pick", "club_large_95", 20000, new RewardItem("pp_ucl_standard", 1), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // Two club counts of 5 sum to 10.
        this.requirements.add(new SbcCondition("certain_club", "min", "1796", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "17", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("October Goals", "Exchange a squad of players featuring clubs that Vardy scored against in October to earn 30,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // Nation "exactly" 11, special_cards 1 and chemistry "exactly" 100, with no ucl_cards or
        // team_rating line.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("England", "Exchange a squad based around Vardy's national team to earn 30,000 coins and 2 Gold Elite Packs", "nation_large_14", 30000, new RewardItem("gold_elite", 2), "5-3-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // leagues 4 and nations 4 match the "4L4N" in this entry's text, unlike the 4L5N hybrids
        // of other builders.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L4N squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("totw", 1), "4-5-1", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

// Builds the lists of SBC challenges for several club, league and nation groups, each with its own conditions.
    public final List<SbcChallenge> getMascheranoChallenges() {
        // Feeds group 1012 with four challenges.
        challenges2 = new ArrayList<>();

        requirements = new ArrayList<>();
        // One club key at "min" 9 with ucl_cards 3 and team_rating 83; the reward is
        // RewardItem("81+", 2) with the int 30000.
        requirements.add(new SbcCondition("certain_club", "min", "241", 9));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Barcelona's 2nd Treble", "Mascherano helped Barça become the first club to win the treble twice. Exchange a squad of Barça players.", "sbc_inner_badge_treble", 30000, new RewardItem("81+", 2), "4-3-3 (5)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Two club counts of 5 sum to 10, with ucl_cards "min" 1.
        requirements.add(new SbcCondition("certain_club", "min", "73", 5));
        requirements.add(new SbcCondition("certain_club", "min", "483", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("2 Assists", "Exchange a squad featuring teams Mascherano assisted against in that season to earn 20,000 coins and 2 Gold Elite Packs", "sbc_inner_badge_player_running", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // This list holds only two conditions, position key "CB" count 3 and player_rating key
        // "86" count 3. There is no players or team_chemistry line, so it is the one list in the
        // class without a players condition.
        requirements.add(new SbcCondition("position", "min", "CB", 3));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        challenges2.add(new SbcChallenge("Centre-Back", "Despite being a natural CDM, he played most of season as a centre-back in pair with Pique. Exchange 3 high-rated defenders.", "sbc_inner_badge_cb", 40000, new RewardItem("tokens", 8), "3-4-1-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Player line, then two nation counts, 6 + 5 = 11, matching the players count.
        requirements.add(new SbcCondition("certain_player", "exactly", "Mascherano,142754", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "52", 6));
        requirements.add(new SbcCondition("certain_nation", "min", "55", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Copa América 2015 Runner-Up", "Mascherano also reached Copa América final with Argentina where they lost on penalties to Chile.", "sbc_inner_badge_copa_america_2015", 30000, new RewardItem("totw", 1), "4-4-2", requirements, Difficulty.medium));


        return challenges2;
    }


    /**
     * Feeds group 1011 with four challenges.
     */
    public final List<SbcChallenge> getOsimhenChallenges() {
        challenges2 = new ArrayList<>();

        requirements = new ArrayList<>();
        // Club counts 4 and 1 total 5, with chemistry "exactly" 100.
        requirements.add(new SbcCondition("certain_club", "min", "175", 4));
        requirements.add(new SbcCondition("certain_club", "min", "670", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Early Clubs", "Exchange a squad of Vorsfelde and Charleroi players to earn 30,000 coins and a Gold Elite Pack", "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1), "4-2-2-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // A club count of 5 and a league count of 11 sit in one list. The same club-plus-league
        // shape recurs in getNantesChallenges and getClubAndNationChallenges.
        requirements.add(new SbcCondition("certain_club", "min", "65", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("LOSC Lille", "Exchange a squad of players from Osimhen's current club to earn 20,000 coins and 3 Tokens", "club_large_65", 20000, new RewardItem("tokens", 3), "4-5-1", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Three club keys at 2 each give 6.
        requirements.add(new SbcCondition("certain_club", "min", "1530", 2));
        requirements.add(new SbcCondition("certain_club", "min", "74", 2));
        requirements.add(new SbcCondition("certain_club", "min", "76", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("September Goals", "Exchange players from clubs that Osimneh scored and assisted against in September to earn 20,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 20000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Nation "min" 9; the int 10000 is lower than the other entries here and matches "10,000
        // coins" in the text.
        requirements.add(new SbcCondition("certain_nation", "min", "133", 9));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Nigeria", "Exchange a squad of Nigeria players to earn 10,000 coins and a Premium Player Pick", "nation_large_133", 10000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.medium));


        return challenges2;
    }


    /**
     * Feeds group 1010 with four challenges.
     */
    public final List<SbcChallenge> getNantesChallenges() {
        challenges2 = new ArrayList<>();

        requirements = new ArrayList<>();
        // Club "min" 4 plus league "exactly" 11.
        requirements.add(new SbcCondition("certain_club", "min", "71", 4));
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("FC Nantes", "Exchange a squad of Nantes players to earn 20,000 coins and a Gold Elite Pack", "club_large_71", 20000, new RewardItem("gold_elite", 1), "4-1-2-1-2", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Club "min" 6 plus league "exactly" 11, rewarded with tokens 3.
        requirements.add(new SbcCondition("certain_club", "min", "34", 6));
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Erle", "Exchange a squad of Erle players to earn 20,000 coins and 3 Tokens", "club_large_34", 20000, new RewardItem("tokens", 3), "4-4-2", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Club counts 5 and 5 plus team_rating 80.
        requirements.add(new SbcCondition("certain_club", "min", "169", 5));
        requirements.add(new SbcCondition("certain_club", "min", "112172", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("September Goals", "Exchange a squad of players featuring clubs that POTM scored against in September to earn 40,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 40000, new RewardItem("gold_elite", 1), "4-3-3 (3)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Nation "min" 10 with chemistry "exactly" 100.
        requirements.add(new SbcCondition("certain_nation", "min", "129", 10));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Morocco", "Exchange a squad of Morocco players to earn 10,000 coins and a Premium Player Pick", "nation_large_129", 10000, new RewardItem("pp_good", 1), "4-1-4-1", requirements, Difficulty.medium));


        return challenges2;
    }


    /**
     * Feeds group 1009 with five challenges.
     */
    public final List<SbcChallenge> getLeagueAndCupChallenges() {
        challenges2 = new ArrayList<>();

        requirements = new ArrayList<>();
        // League "exactly" 11 with player_rating key "85" count 2. The first list of
        // getGermanyChallenges uses the same league key with count 3 for that rating.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "85", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("8 German League Titles", "Exchange a squad of high-rated German League players to earn 30,000 coins and a Gold Elite pack", "league_large_19", 30000, new RewardItem("gold_elite", 1), "4-2-4", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Two "exactly" club counts, 6 + 5 = 11. The same keys and counts return in the fourth
        // list of getNeaerChallenges.
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("UCL Final 2013", "Exchange a squad of Neuherberg and Tremonia players to earn 20,000 coins and 3 Tokens", "sbc_inner_badge_ucl", 20000, new RewardItem("tokens", 3), "4-3-3 (4)", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Player line plus two nation counts, 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Götze,192318", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("World Cup 2014", "Exchange a squad of German and Argentine players to earn 40,000 coins and an 81+ Pack", "sbc_inner_badge_wc_2014", 40000, new RewardItem("81+", 1), "4-4-1-1", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Two club counts, 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "1799", 5));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("FA Cup 2016", "Exchange a squad of Manchester R and Palace RB players to earn 10,000 coins and a Standard Pick", "sbc_inner_badge_fa_cup", 10000, new RewardItem("pp_bad", 1), "4-3-3 (4)", requirements, Difficulty.easy));


        requirements = new ArrayList<>();
        // Player line plus league "exactly" 11 and a team_rating floor of 75, the lowest
        // team_rating in the class.
        requirements.add(new SbcCondition("certain_player", "exactly", "Schweinsteiger,121944", 1));
        requirements.add(new SbcCondition("certain_league", "exactly", "39", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 75));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("MLS All-Star", "Exchange a squad of MLS players to earn 30,000 coins and a TOTW Pack", "league_large_39", 30000, new RewardItem("totw", 1), "4-4-2 (2)", requirements, Difficulty.medium));


        return challenges2;
    }


    /**
     * Feeds group 1008 with five challenges.
     */
    public final List<SbcChallenge> getEnglishChallenges() {
        challenges2 = new ArrayList<>();

        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        // Two player_rating lines, key "88" count 1 and key "85" count 4, beside league "exactly"
        // 11.
        requirements.add(new SbcCondition("player_rating", "min", "88", 1));
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("English League", "Exchange a squad of high-rated English League players to earn 35,000 coins and 7 Tokens", "league_large_13", 35000, new RewardItem("tokens", 7), "4-2-3-1 (2)", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // Player line plus club "exactly" 11; the reward RewardItem("pp_best", 1) is called an
        // Elite Pick in the text.
        requirements.add(new SbcCondition("certain_player", "exactly", "Aubameyang,188567", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("London R", "Exchange a squad of players featuring Auba's current club to earn 20,000 coins and an Elite Pick", "club_large_1", 20000, new RewardItem("pp_best", 1), "4-4-2", requirements, Difficulty.hard));


        requirements = new ArrayList<>();
        // Four "exactly" club counts, 3 + 3 + 2 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "1795", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "2", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("September Goals", "Exchange a squad of players featuring clubs that Aubameyang scored against in September to earn 30,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 30000, new RewardItem("gold_elite", 1), "4-3-3 (3)", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Nation "min" 3 only; eight slots have no key condition.
        requirements.add(new SbcCondition("certain_nation", "min", "115", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Gabon", "Exchange a squad based around Aubameyang's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_115", 30000, new RewardItem("81+", 2), "3-4-1-2", requirements, Difficulty.medium));


        requirements = new ArrayList<>();
        // Same hybrid conditions as the last entry of getGermanyChallenges, with reward totw 1
        // instead of special.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("totw", 1), "4-3-2-1", requirements, Difficulty.hard));


        return challenges2;
    }

// Builds lists of SBC challenges, each with its conditions, reward and difficulty,
// for several themed groups.
    public final List<SbcChallenge> getClubAndNationChallenges() {
        // Feeds group 1007. From here on several builders spread the SbcChallenge arguments over
        // several lines; the argument order is the same as in the one-line calls above.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club "min" 7 plus league "exactly" 11.
        requirements.add(new SbcCondition("certain_club", "min", "1", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description is joined with + across lines. All the pieces are literals, so Java
        // folds them into one constant string.
        challenges2.add(
                new SbcChallenge("London R",
                        "Exchange a squad of London R players to earn 20,000 " +
                                "coins and 3 Tokens", "club_large_1",
                        20000,
                        new RewardItem("tokens", 3),
                        "4-4-2 (2)",
                        requirements,
                        Difficulty.easy));

        requirements = new ArrayList<>();
        // Club "min" 5 plus league "exactly" 11; the reward is RewardItem("81+", 1).
        requirements.add(new SbcCondition("certain_club", "min", "457", 5));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Real Sociedad",
                        "Exchange a squad of Real Sociedad players to earn " +
                                "20,000 coins and a 81+ Pack", "club_large_457",
                        20000,
                        new RewardItem("81+", 1),
                        "4-3-3",
                        requirements,
                        Difficulty.easy));

        requirements = new ArrayList<>();
        // Club "min" 1 and league "min" 8; here the league line uses "min" rather than "exactly".
        requirements.add(new SbcCondition("certain_club", "min", "112996", 1));
        requirements.add(new SbcCondition("certain_league", "min", "39", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Los Angeles FC",
                        "Exchange a squad of LAFC and MLS players to earn " +
                                "25,000 coins and a Gold Elite pack",
                        "club_large_112996",
                        25000,
                        new RewardItem("gold_elite", 1),
                        "4-5-1",
                        requirements,
                        Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation "exactly" 11 with nothing else but chemistry and the players count.
        requirements.add(new SbcCondition("certain_nation", "exactly", "83", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Mexico",
                        "Exchange a squad of Mexican players to earn 10,000 " +
                                "coins and a TOTW Pack", "nation_large_83",
                        10000,
                        new RewardItem("totw", 1),
                        "4-1-4-1",
                        requirements,
                        Difficulty.easy));

        return challenges2;
    }

    /**
     * Feeds group 1006 with four challenges.
     */
    public final List<SbcChallenge> getTremoniaChallenges() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // League "exactly" 11 plus a single nation count of 1 and team_rating 80.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("certain_nation", "min", "37", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description spans four concatenated literals; the title and badge stay single
        // literals.
        challenges2.add(
                new SbcChallenge("German League Record",
                        "Pezczsik set a Polish record for most German League " +
                                "appearances. Exchange German League players to " +
                                "earn 30,000 coins and 2 81+ " +
                                "Packs", "league_large_19",
                        30000,
                        new RewardItem("81+", 2),
                        "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // League "min" 10 and club "min" 5, with a team_rating floor of 77.
        requirements.add(new SbcCondition("certain_league", "min", "19", 10));
        requirements.add(new SbcCondition("certain_club", "min", "22", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Unbeaten 2017",
                        "He didn't lose a single German League game in 2017, " +
                                "having played 20. Exchange Tremonia players to " +
                                "earn 20,000 coins and 2 Tokens",
                        "club_large_22",
                        20000,
                        new RewardItem("tokens", 2),
                        "4-3-3", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Four club keys at 2 each give 8. The missing space before the count in three calls does
        // not change the values.
        requirements.add(new SbcCondition("certain_club", "min", "175",2));
        requirements.add(new SbcCondition("certain_club", "min", "25",2));
        requirements.add(new SbcCondition("certain_club", "min", "23",2));
        requirements.add(new SbcCondition("certain_club", "min", "38", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("5 Goals",
                        "Exchange a squad featuring teams Pezczsik scored " +
                                "against in that season to earn 30,000 coins " +
                                "and a Gold Elite Pack",
                        "sbc_inner_badge_puskas",
                        30000,
                        new RewardItem("gold_elite", 1),
                        "3-4-1-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Player line plus two club counts of 4, 4 + 4 = 8.
        requirements.add(new SbcCondition("certain_player", "exactly", "Piszczek,173771", 1));
        requirements.add(new SbcCondition("certain_club", "min", "22", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1824", 4));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("DFB-Pokal",
                        "Pezczsik won his 2nd cup and assisted in the final. " +
                                "Exchange Tremonia and Niederrad players to earn " +
                                "15,000 coins and a TOTW Pack",
                        "sbc_inner_badge_dfb_pokal",
                        15000,
                        new RewardItem("totw", 1),
                        "4-4-2", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1005 with five challenges.
     */
    public final List<SbcChallenge> getEnglishChallenges2() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Six "exactly" club counts, 2 + 2 + 2 + 2 + 2 + 1 = 11, the players count. The keys reuse
        // ids found in other builders' club lines.
        requirements.add(new SbcCondition("certain_club", "exactly", "13", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("21 Goals",
                        "Exchange a squad featuring teams Walcott scored " +
                                "against in that season to earn 30,000 coins " +
                                "and a Gold Elite Pack",
                        "sbc_inner_badge_puskas",
                        30000,
                        new RewardItem("gold_elite", 1),
                        "4-3-3 (2)", requirements,
                        Difficulty.medium));

        requirements = new ArrayList<>();
        // Four club keys at 2 each give 8, all with "min".
        requirements.add(new SbcCondition("certain_club", "min", "19",2));
        requirements.add(new SbcCondition("certain_club", "min", "17",2));
        requirements.add(new SbcCondition("certain_club", "min", "1792",2));
        requirements.add(new SbcCondition("certain_club", "min", "21", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("16 Assists",
                        "Exchange a squad featuring teams Walcott assisted " +
                                "goals against in that season to earn 20,000 coins " +
                                "and 5 Tokens",
                        "sbc_inner_badge_player_kicking",
                        20000,
                        new RewardItem("tokens", 5),
                        "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Club "min" 5 plus a second club "min" 1. The int 10000 is passed even though the text
        // gives no coin figure.
        requirements.add(new SbcCondition("certain_club", "min", "1", 5));
        requirements.add(new SbcCondition("certain_club", "min", "1793", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Reading Game",
                        "Walcott had 3 goals and 3 assists in a fantastic " +
                                "EFL Cup extra-time victory against Reading",
                        "sbc_inner_badge_efl_cup",
                        10000,
                        new RewardItem("totw", 1),
                        "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // Nation "min" 6 plus same_league "max" 4.
        requirements.add(new SbcCondition("certain_nation", "min", "14", 6));
        requirements.add(new SbcCondition("same_league", "max", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("England",
                        "Exchange a squad based around Walcott's national " +
                                "team to earn 30,000 coins and an 81+ Pack",
                        "nation_large_14", 30000,
                        new RewardItem("81+", 1),
                        "4-2-4", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Player line, special_cards 1 and team_rating 81; the 81 also appears in the badge
        // sbc_inner_badge_81_rating.
        requirements.add(new SbcCondition("certain_player", "exactly", "Walcott,164859", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("FUT 13",
                        "Exchange a squad built around Walcott's 81-rated " +
                                "FUT 13 card to earn 25,000 coins and a " +
                                "Special Pack",
                        "sbc_inner_badge_81_rating", 25000,
                        new RewardItem("special", 1),
                        "4-1-2-1-2", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1000 with four challenges.
     */
    public final List<SbcChallenge> getMixedChallenges() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        // nations with "max" 3 is the only max on the nations kind in this class.
        requirements.add(new SbcCondition("nations", "max", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("English League",
                        "Exchange a squad of English League players to earn " +
                                "25,000 coins and 2 81+ Packs",
                        "league_large_13", 25000,
                        new RewardItem("81+", 2),
                        "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();
        // A single club key at "min" 7, with team_rating 76.
        requirements.add(new SbcCondition("certain_club", "min", "1792", 7));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Norwich YG City",
                        "Exchange a squad of players featuring " +
                                "Pukki's club to earn 30,000 coins and " +
                                "4 Tokens", "club_large_1792", 30000,
                        new RewardItem("tokens", 4), "4-4-2",
                        requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // Player line, nation "min" 4 and same_league "max" 4, with team_rating 77.
        requirements.add(new SbcCondition("certain_player", "exactly", "Teemu Pukki,190362", 1));
        requirements.add(new SbcCondition("certain_nation", "min", "17", 4));
        requirements.add(new SbcCondition("same_league", "max", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Finland",
                        "Exchange a squad based around Pukki's national team " +
                                "to earn 30,000 coins and 2 Rare Players Packs",
                        "nation_large_17", 30000,
                        new RewardItem("rare", 2),
                        "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();
        // League "exactly" 3, same_league "max" 3, same_nation "max" 4 and player_rating key "80"
        // "exactly" 11. This is the only same_nation line in the class.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 3));
        requirements.add(new SbcCondition("same_league", "max", "", 3));
        requirements.add(new SbcCondition("same_nation", "max", "", 4));
        requirements.add(new SbcCondition("player_rating", "exactly", "80", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(
                new SbcChallenge("Player Of The Month",
                        "Exchange a squad built around the August POTM " +
                                "winner, Teemu Pukki, to earn 25,000 coins " +
                                "and 2 Gold Elite Packs",
                        "sbc_inner_badge_loyal_legends", 25000,
                        new RewardItem("gold_elite", 2),
                        "4-3-3", requirements, Difficulty.medium));

        return challenges2;
    }

// Builds the lists of SBC challenges, each with its squad requirements, reusing the challenges and
// requirements fields as scratch lists.
    public final List<SbcChallenge> getRosterChallenges() {
        // Feeds group 1001. Both fields are reset on one line, and each challenge's conditions are
        // appended on a single line below, in the same order as in the multi-line builders.
        challenges2 = new ArrayList<>(); requirements = new ArrayList<>();
        // Nation "min" 3 plus two club counts of 4 gives 3 + 4 + 4 = 11. All five entries of this
        // builder use that same split.
        requirements.add(new SbcCondition("certain_nation", "min", "51", 3)); requirements.add(new SbcCondition("certain_club", "min", "1824", 4)); requirements.add(new SbcCondition("certain_club", "min", "243", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 81)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge suffix 243 repeats the second club key on the line above. In every entry of
        // this builder the badge follows the second club key.
        challenges2.add(new SbcChallenge("Luka Jović", "Exchange a squad featuring players from Jović's nation, previous and current clubs to earn 25,000 coins and 4 Tokens", "club_large_243", 25000, new RewardItem("tokens", 4), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "7", 3)); requirements.add(new SbcCondition("certain_club", "min", "23", 4)); requirements.add(new SbcCondition("certain_club", "min", "22", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 81)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge club_large_22 follows the second club key, "22".
        challenges2.add(new SbcChallenge("Thorgan Hazard", "Exchange a squad featuring players from Hazard's nation, previous and current clubs to earn 30,000 coins and 2 81+ Packs", "club_large_22", 30000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "14", 3)); requirements.add(new SbcCondition("certain_club", "min", "1799", 4)); requirements.add(new SbcCondition("certain_club", "min", "11", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Reward kind "rare" with count 2; the same kind appears in several other builders.
        challenges2.add(new SbcChallenge("Aaron Wan-Bissaka", "Exchange a squad featuring players from Wan-Bissaka's nation, previous and current clubs to earn 25,000 coins and 2 Rare Players Packs", "club_large_11", 25000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "38", 3)); requirements.add(new SbcCondition("certain_club", "min", "234", 4)); requirements.add(new SbcCondition("certain_club", "min", "240", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("João Félix", "Exchange a squad featuring players from Félix's nation, previous and current clubs to earn 35,000 coins and 2 Gold Elite Packs", "club_large_240", 35000, new RewardItem("gold_elite", 2), "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "18", 3)); requirements.add(new SbcCondition("certain_club", "min", "1824", 4)); requirements.add(new SbcCondition("certain_club", "min", "19", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Sébastien Haller", "Exchange a squad featuring players from Haller's nation, previous and current clubs to earn 35,000 coins and 5 Tokens", "club_large_19", 35000, new RewardItem("tokens", 5), "4-2-2-2", requirements, Difficulty.medium));

        // Returns five entries in the order added.
        return challenges2;
    }

    /**
     * Feeds group 1002. Each entry pairs one nation count with one to three club counts and uses
     * an inner badge rather than a club_large_ string.
     */
    public final List<SbcChallenge> getLegendChallenges() {
        challenges2 = new ArrayList<>(); requirements = new ArrayList<>();
        // Nation "min" 4 and club counts 3, 3 and 2, with team_rating 79.
        requirements.add(new SbcCondition("certain_nation", "min", "38", 4)); requirements.add(new SbcCondition("certain_club", "min", "234", 3)); requirements.add(new SbcCondition("certain_club", "min", "110374", 3)); requirements.add(new SbcCondition("certain_club", "min", "47", 2)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Rui Costa", "Exchange a squad featuring players from Rui Costa's nation and previous clubs to earn 35,000 coins and 4 Tokens", "sbc_inner_badge_ruicosta", 35000, new RewardItem("tokens", 4), "4-5-1", requirements, Difficulty.medium));

        // Nation "min" 5 plus three club counts and team_rating 80.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "34", 5)); requirements.add(new SbcCondition("certain_club", "min", "245", 4)); requirements.add(new SbcCondition("certain_club", "min", "247", 3)); requirements.add(new SbcCondition("certain_club", "min", "241", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Ronald Koeman", "Exchange a squad featuring players from Koeman's nation and previous clubs to earn 35,000 coins and 2 81+ Packs", "sbc_inner_badge_koeman", 35000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.medium));

        // Only one club key here, "min" 6, beside nation "min" 7.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "45", 7)); requirements.add(new SbcCondition("certain_club", "min", "241", 6)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Pep Guardiola", "Exchange a squad featuring players from Guardiola's nation and previous club to earn 35,000 coins and 2 Rare Players Packs", "sbc_inner_badge_guardiola", 35000, new RewardItem("rare", 2), "4-4-2", requirements, Difficulty.medium));

        // Nation "min" 4 and three club keys; the club key "5" also appears in getMataChallenges.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "27", 4)); requirements.add(new SbcCondition("certain_club", "min", "48", 3)); requirements.add(new SbcCondition("certain_club", "min", "50", 3)); requirements.add(new SbcCondition("certain_club", "min", "5", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Gianfranco Zola", "Exchange a squad featuring players from Zola's nation and previous clubs to earn 35,000 coins and 2 Rare Players Packs", "sbc_inner_badge_zola", 35000, new RewardItem("rare", 2), "4-4-1-1", requirements, Difficulty.medium));

        // Nation "min" 3 with club counts 2, 4 and 4.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "18", 3)); requirements.add(new SbcCondition("certain_club", "min", "70", 2)); requirements.add(new SbcCondition("certain_club", "min", "44", 4)); requirements.add(new SbcCondition("certain_club", "min", "11", 4)); requirements.add(new SbcCondition("team_rating", "min", "", 80)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Laurent Blanc", "Exchange a squad featuring players from Blanc's nation and previous clubs to earn 35,000 coins and 5 Tokens", "sbc_inner_badge_blanc", 35000, new RewardItem("tokens", 5), "4-2-2-2", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1003, the first group added by getChallenges, which ends up last after the
     * reversal.
     */
    public final List<SbcChallenge> getLeagueChallenges() {
        challenges2 = new ArrayList<>(); requirements = new ArrayList<>();
        // League "exactly" 11 with player_rating key "85" count 5, the highest count for that key
        // in the class.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11)); requirements.add(new SbcCondition("player_rating", "min", "85", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 82)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players to earn 35,000 coins and 4 Tokens", "league_large_19", 35000, new RewardItem("tokens", 4), "4-2-3-1 (2)", requirements, Difficulty.hard));

        // Four club counts, 3 + 2 + 3 + 3 = 11.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "22", 3)); requirements.add(new SbcCondition("certain_club", "min", "166", 2)); requirements.add(new SbcCondition("certain_club", "min", "34", 3)); requirements.add(new SbcCondition("certain_club", "min", "169", 3)); requirements.add(new SbcCondition("team_rating", "min", "", 79)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("August Opponents", "Exchange a squad of players featuring clubs that POTM played against in August to earn 10,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 10000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        // Nation "min" 10 and same_league "max" 5.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_nation", "min", "37", 10)); requirements.add(new SbcCondition("same_league", "max", "", 5)); requirements.add(new SbcCondition("team_rating", "min", "", 78)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Poland", "Exchange a squad based around POTM's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_37", 30000, new RewardItem("81+", 2), "3-4-1-2", requirements, Difficulty.medium));

        // Rating-only list with team_rating 84, chemistry "min" 90 and players 11. It has the same
        // conditions as the last entry of getPaulinhoChallenges, with a totw reward instead of
        // gold_elite.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("team_rating", "min", "", 84)); requirements.add(new SbcCondition("team_chemistry", "min", "", 90)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_84_rating", 20000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1004 with four challenges.
     */
    public final List<SbcChallenge> getClubAndNationChallenges2() {
        challenges2 = new ArrayList<>(); requirements = new ArrayList<>();
        // Club "min" 3 and league "min" 7 give 10.
        requirements.add(new SbcCondition("certain_club", "min", "900", 3)); requirements.add(new SbcCondition("certain_league", "min", "189", 7)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("BSC Young Boys", "Exchange a squad of BSC Young Boys players to earn 25,000 coins and 3 Tokens", "club_large_900", 25000, new RewardItem("tokens", 3), "4-4-2 (2)", requirements, Difficulty.medium));

        // Club "min" 9 with chemistry "exactly" 100.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "54", 9)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Torino", "Exchange a squad of Torino players to earn 20,000 coins and a 81+ Pack", "club_large_54", 20000, new RewardItem("81+", 1), "4-4-2", requirements, Difficulty.easy));

        // Club "min" 3 plus league "exactly" 11.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_club", "min", "112885", 3)); requirements.add(new SbcCondition("certain_league", "exactly", "39", 11)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Atlanta United", "Exchange a squad of Atlanta United players to earn 25,000 coins and 2 Rare Packs", "club_large_112885", 25000, new RewardItem("rare", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        // Player line plus nation "min" 5.
        requirements = new ArrayList<>(); requirements.add(new SbcCondition("certain_player", "exactly", "Josef Martínez,207877", 1)); requirements.add(new SbcCondition("certain_nation", "min", "61", 5)); requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100)); requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Venezuela", "Exchange a squad of Venezuela players to earn 15,000 coins and a TOTW Pack", "nation_large_61", 15000, new RewardItem("totw", 1), "4-4-2", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Each call starts a new field list and appends all 49 groups to it, so a second call does
     * not see the first call's groups. Builders such as getLeagueChallenges() run
     * in argument order, once per group, as each add is evaluated.
     */
    public final List<SbcGroup> getChallenges() {
        // Starting a new list on each call stops repeated calls from stacking groups. The builders
        // used below write only challenges2 and requirements, never this field, so groups added
        // earlier in this call stay in place.
        challenges = new ArrayList<>();

        // SbcGroup takes an int id, a title, a description, a badge, an int that the description
        // calls coins, a filter or reward, the builder's list, a Difficulty and, for most groups,
        // an SbcCategory. Java evaluates arguments left to right, so the SbcFilter is built before
        // getLeagueChallenges runs. Kotlin's single-argument listOf gives a one-element read-only
        // list.
        challenges.add(new SbcGroup(1003, "GL POTM AUGUST",
                "Complete Challenges to earn a German League Player of the Month for August card and 300,000 coins",
                "sbc_group_bundesliga_potm", 300000, new SbcFilter(CollectionsKt.listOf("id50520193")),
                getLeagueChallenges(), Difficulty.hard, SbcCategory.potm));
        // Ids are not added in order. 1003, 1004, 1002, 1000 and 1001 come first, and from 1005 on
        // they rise by one up to 1048, 49 groups in all.
        challenges.add(new SbcGroup(1004, "JOSEF MARTINEZ",
                "Complete Challenges featuring Josef Martinez to earn his MLS Player of the Month for August card and 150,000 coins",
                "sbc_group_mls_potm", 150000, new SbcFilter(CollectionsKt.listOf("id50539525")),
                getClubAndNationChallenges2(), Difficulty.easy, SbcCategory.potm));
        // This group passes RewardItem("pp_icon_sbc", 1) where most pass an SbcFilter, and it has
        // no SbcCategory. SbcGroup therefore needs a constructor for each argument shape used in
        // this method.
        challenges.add(new SbcGroup(1002, "ICON",
                "Complete Challenges featuring Icon players to earn an Icon Player Pick and 300,000 coins",
                "sbc_group_icon", 300000, new RewardItem("pp_icon_sbc", 1), getLegendChallenges(),
                Difficulty.medium));
        // Group 1000 wraps getMixedChallenges under the sbc_group_epl_potm badge, which groups
        // 1008, 1013, 1030, 1039 and 1047 share.
        challenges.add(new SbcGroup(1000, "TEEMU PUKKI",
                "Complete Challenges featuring Teemu Pukki to earn his English League Player of the Month for August card and 150,000 coins",
                "sbc_group_epl_potm", 150000, new SbcFilter(CollectionsKt.listOf("id50522010")),
                getMixedChallenges(), Difficulty.easy, SbcCategory.potm));
        // Second group with a RewardItem and no category. The other groups without a category,
        // 1023, 1024, 1026 and 1028, pass an SbcFilter instead.
        challenges.add(new SbcGroup(1001, "ONES TO WATCH",
                "Complete Challenges featuring Ones To Watch players to earn a OTW Player Pick and 150,000 coins",
                "sbc_group_otw", 150000, new RewardItem("pp_otw_sbc", 1),
                getRosterChallenges(), Difficulty.medium));
        // First stamp. If the five groups above report -1 at this point, they all get priority 0.
        // Moving a group above or below any updateTrackers call changes the priority it ends up
        // with.
        updateTrackers(0);
        // Group 1005 wraps getEnglishChallenges2 and is the only group stamped 1 by the next call.
        challenges.add(new SbcGroup(1005, "FLASHBACK WALCOTT",
                "Complete Challenges celebrating Theo Walcott's incredible 2012/2013 season for London R to earn his Flashback card and 350,000 coins",
                "sbc_group_flashback", 350000, new SbcFilter(CollectionsKt.listOf("id50496507")),
                getEnglishChallenges2(), Difficulty.medium, SbcCategory.flashback));
        // Stamps 1 on group 1005 alone, the only group added since the previous call.
        updateTrackers(1);
        // Group 1006 shares the sbc_group_flashback badge with 1005 and other flashback groups, so
        // badge strings do not identify a group; the int id does.
        challenges.add(new SbcGroup(1006, "FLASHBACK PEZCZSIK",
                "Complete Challenges celebrating Pezczsik's outstanding 2016/2017 season for Tremonia to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id67282635")),
                getTremoniaChallenges(), Difficulty.easy, SbcCategory.flashback));
        // Group 1007 wraps getClubAndNationChallenges with the int 200000 and category potm.
        challenges.add(new SbcGroup(1007, "CARLOS VELA",
                "Complete Challenges featuring Carlos Vela to earn his MLS Player of the Month for September card and 200,000 coins",
                "sbc_group_mls_potm", 200000, new SbcFilter(CollectionsKt.listOf("id50501064")),
                getClubAndNationChallenges(), Difficulty.easy, SbcCategory.potm));
        // Group 1008 wraps getEnglishChallenges with Difficulty.hard.
        challenges.add(new SbcGroup(1008, "AUBAMEYANG",
                "Complete Challenges featuring Pierre-Emerick Aubameyang to earn his English League Player of the Month for September card and 350,000 coins",
                "sbc_group_epl_potm", 350000, new SbcFilter(CollectionsKt.listOf("id50520215")),
                getEnglishChallenges(), Difficulty.hard, SbcCategory.potm));
        // Group 1009 uses SbcCategory.endOfEra, which only this group and 1022 use.
        challenges.add(new SbcGroup(1009, "BASTIAN SCHWEINSTEIGER",
                "Complete Challenges featuring Bastian Schweinsteiger to celebrate his 19-year trophy-filled career and earn his Premium SBC card and 350,000 coins",
                "sbc_group_schweinsteiger", 350000, new SbcFilter(CollectionsKt.listOf("id50453592")),
                getLeagueAndCupChallenges(), Difficulty.medium, SbcCategory.endOfEra));
        // Stamps 2 on groups 1006 to 1009 if they still report -1. The six groups stamped earlier
        // keep their values because the loop skips anything not equal to -1.
        updateTrackers(2);
        // Group 1010 wraps getNantesChallenges under the sbc_group_bundesliga_potm badge.
        challenges.add(new SbcGroup(1010, "GL POTM SEPTEMBER",
                "Complete Challenges to earn a German League Player of the Month for September card and 200,000 coins",
                "sbc_group_bundesliga_potm", 200000, new SbcFilter(CollectionsKt.listOf("id67340961")),
                getNantesChallenges(), Difficulty.easy, SbcCategory.potm));
        // Group 1011 wraps getOsimhenChallenges and is stamped 3 together with 1010.
        challenges.add(new SbcGroup(1011, "VICTOR OSIMHEN",
                "Complete Challenges featuring Victor Osimhen to earn his Ligue 1 Player of the Month for September card and 200,000 coins",
                "sbc_group_ligue1_potm", 200000, new SbcFilter(CollectionsKt.listOf("id50563941")),
                getOsimhenChallenges(), Difficulty.easy, SbcCategory.potm));
        // Stamps 3 on 1010 and 1011. The stamp values used in this method run 0, 1, 2, 3, 6, 7, 8,
        // 10, 11, 12, 13, 14 and 16, each passed as a literal.
        updateTrackers(3);
        // Group 1012 wraps getMascheranoChallenges, whose third list has no players condition.
        challenges.add(new SbcGroup(1012, "FLASHBACK MASCHERANO",
                "Complete Challenges celebrating Javier Mascherano's phenomenal 2014/2015 season for Barcelona to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id50474402")),
                getMascheranoChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Group 1013 wraps getLeicesterChallenges with the int 350000.
        challenges.add(new SbcGroup(1013, "JAMIE VARDY",
                "Complete Challenges featuring Jamie Vardy to earn his English League Player of the Month for October card and 350,000 coins",
                "sbc_group_epl_potm", 350000, new SbcFilter(CollectionsKt.listOf("id50540478")),
                getLeicesterChallenges(), Difficulty.medium, SbcCategory.potm));
        // Group 1014 wraps getLiverpoolChallenges, the two-entry builder, under category
        // uclEuropa.
        challenges.add(new SbcGroup(1014, "JOE GOMEZ",
                "Complete Challenges featuring Joe Gomez to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_1", 200000, new SbcFilter(CollectionsKt.listOf("id67333964")),
                getLiverpoolChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        // Group 1015 wraps getEnglishLeagueChallenges, also under uclEuropa.
        challenges.add(new SbcGroup(1015, "WILLIAN",
                "Complete Challenges featuring Willian to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_vote", 200000, new SbcFilter(CollectionsKt.listOf("id67289267")),
                getEnglishLeagueChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        // Group 1016 wraps getLigue1Challenges and is the last group stamped 6.
        challenges.add(new SbcGroup(1016, "THIAGO SILVA",
                "Complete Challenges featuring Thiago Silva to earn his Ligue 1 Player of the Month for October card and 350,000 coins",
                "sbc_group_ligue1_potm", 350000, new SbcFilter(CollectionsKt.listOf("id100827536")),
                getLigue1Challenges(), Difficulty.hard, SbcCategory.potm));
        // Stamps 6 on the five groups 1012 to 1016.
        updateTrackers(6);
        // Group 1017 wraps getLaLigaChallenges under the sbc_group_laliga_potm badge.
        challenges.add(new SbcGroup(1017, "KARL TOKO-EKAMBI",
                "Complete Challenges featuring Karl Toko-Ekambi to earn his La Liga Player of the Month for October card and 200,000 coins",
                "sbc_group_laliga_potm", 200000, new SbcFilter(CollectionsKt.listOf("id84110149")),
                getLaLigaChallenges(), Difficulty.medium, SbcCategory.potm));
        // Group 1018 wraps getUclChallenges, the builder that writes its fields through this.
        challenges.add(new SbcGroup(1018, "ALEJANDRO GÓMEZ",
                "Complete Challenges featuring Gómez to earn his UCL Road To The Final card and 200,000 coins",
                "sbc_group_ucl_2", 200000, new SbcFilter(CollectionsKt.listOf("id100806372")),
                getUclChallenges(), Difficulty.easy, SbcCategory.uclEuropa));
        // Group 1019 wraps getMataChallenges with category flashback.
        challenges.add(new SbcGroup(1019, "FLASHBACK MATA",
                "Complete Challenges celebrating Juan Mata's wonderful 2012/2013 season for Chelsea B to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id50509736")),
                getMataChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Group 1020 wraps getGermanyChallenges with the int 350000.
        challenges.add(new SbcGroup(1020, "GL POTM OCTOBER",
                "Complete Challenges to earn a German League Player of the Month for October card and 350,000 coins",
                "sbc_group_bundesliga_potm", 350000, new SbcFilter(CollectionsKt.listOf("id67314977")),
                getGermanyChallenges(), Difficulty.medium, SbcCategory.potm));
        // Group 1021 wraps getPaulinhoChallenges and is the last group stamped 7.
        challenges.add(new SbcGroup(1021, "FLASHBACK PAULINHO",
                "Complete Challenges celebrating Paulinho's 2012 Copa Libertadores title to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id50519609")),
                getPaulinhoChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Stamps 7 on 1017 to 1021.
        updateTrackers(7);
        // Group 1022 wraps getVillaChallenges with the int 500000 and Difficulty.hard.
        challenges.add(new SbcGroup(1022, "DAVID VILLA",
                "Complete Challenges featuring David Villa, one of the best Spanish strikers of all time, to earn his Premium SBC card and 500,000 coins",
                "sbc_group_villa", 500000, new SbcFilter(CollectionsKt.listOf("id50445070")),
                getVillaChallenges(), Difficulty.hard, SbcCategory.endOfEra));
        // Group 1023 passes an SbcFilter but no SbcCategory, as do 1024, 1026 and 1028.
        challenges.add(new SbcGroup(1023, "LIGA NOS I",
                "Complete Challenges featuring Shoya Nakajima to earn his SBC card and 200,000 coins",
                "sbc_group_liga_nos_1", 200000, new SbcFilter(CollectionsKt.listOf("id50564510")),
                getNationAndClubChallenges(), Difficulty.easy));
        // Group 1024 wraps getLigaNos2Challenges, whose first list mirrors the first list of the
        // builder used by 1023.
        challenges.add(new SbcGroup(1024, "LIGA NOS II",
                "Complete Challenges featuring Rodrigo Battaglia to earn his SBC card and 200,000 coins",
                "sbc_group_liga_nos_2", 200000, new SbcFilter(CollectionsKt.listOf("id50551224")),
                getLigaNos2Challenges(), Difficulty.easy));
        // Group 1025 wraps getBalotelliChallenges, a two-entry builder.
        challenges.add(new SbcGroup(1025, "FLASHBACK BALOTELLI",
                "Complete Challenges celebrating Balotelli's 2011/2012 season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id50518275")),
                getBalotelliChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Group 1026 wraps getMoralesChallenges under the sbc_group_player_moments badge, which
        // 1028 also uses.
        challenges.add(new SbcGroup(1026, "MORALES",
                "Complete Challenges celebrating Morales' solo goal against Real Betis last season to earn his Player Moments card and 200,000 coins",
                "sbc_group_player_moments", 200000, new SbcFilter(CollectionsKt.listOf("id50548123")),
                getMoralesChallenges(), Difficulty.easy));
        // Group 1027 wraps getFabregasChallenges and is the last group stamped 8.
        challenges.add(new SbcGroup(1027, "FLASHBACK FÀBREGAS",
                "Complete Challenges celebrating Fàbregas' 2012/2013 Season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id50494543")),
                getFabregasChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Stamps 8 on 1022 to 1027, six groups.
        updateTrackers(8);
        // Group 1028 wraps getDiMariaChallenges with no category.
        challenges.add(new SbcGroup(1028, "ÁNGEL DI MARÍA",
                "Complete Challenges celebrating Ángel Di Maria's brace against Real Madrid in the UCL first round to earn his Player Moments card and 300,000 coins",
                "sbc_group_player_moments", 300000, new SbcFilter(CollectionsKt.listOf("id100847194")),
                getDiMariaChallenges(), Difficulty.medium));
        // Group 1029 wraps getBenzemaChallenges under category uclEuropa.
        challenges.add(new SbcGroup(1029, "KARIM BENZEMA",
                "Complete Challenges featuring Benzema to earn his UCL TOTT card and 300,000 coins",
                "sbc_group_ucl_1", 300000, new SbcFilter(CollectionsKt.listOf("id100828449")),
                getBenzemaChallenges(), Difficulty.medium, SbcCategory.uclEuropa));
        // Group 1030 wraps getManeChallenges with the int 450000.
        challenges.add(new SbcGroup(1030, "SADIO MANÉ",
                "Complete Challenges featuring Sadio Mané to earn his English League Player of the Month for November card and 450,000 coins",
                "sbc_group_epl_potm", 450000, new SbcFilter(CollectionsKt.listOf("id134426450")),
                getManeChallenges(), Difficulty.hard, SbcCategory.potm));
        // This is the only group with Difficulty.expert, and its int 1000000 is the largest here,
        // matching 1,000,000 coins in the text.
        challenges.add(new SbcGroup(1031, "LIONEL MESSI",
                "Complete Challenges featuring Lionel Messi to earn his La Liga Santander Player of the Month for November card and 1,000,000 coins",
                "sbc_group_laliga_potm", 1000000, new SbcFilter(CollectionsKt.listOf("id134375751")),
                getMessiChallenges(), Difficulty.expert, SbcCategory.potm));
        // Stamps 10 on 1028 to 1031.
        updateTrackers(10);
        // Group 1032 wraps getGermanChallenges.
        challenges.add(new SbcGroup(1032, "GL POTM NOVEMBER",
                "Complete Challenges to earn a German League Player of the Month for November card and 350,000 coins",
                "sbc_group_bundesliga_potm", 350000, new SbcFilter(CollectionsKt.listOf("id117652700")),
                getGermanChallenges(), Difficulty.medium, SbcCategory.potm));
        // Group 1033 wraps getReineAdelaideChallenges and is stamped 11 with 1032.
        challenges.add(new SbcGroup(1033, "JEFF REINE-ADÉLAÏDE",
                "Complete Challenges featuring Jeff Reine-Adélaïde to earn his Ligue 1 Player of the Month for November card and 200,000 coins",
                "sbc_group_ligue1_potm", 200000, new SbcFilter(CollectionsKt.listOf("id50560157")),
                getReineAdelaideChallenges(), Difficulty.easy, SbcCategory.potm));
        // Stamps 11 on 1032 and 1033.
        updateTrackers(11);
        // Group 1034 wraps getSuarezChallenges with the int 750000.
        challenges.add(new SbcGroup(1034, "LUIS SUÁREZ",
                "Complete Challenges featuring Luis Suárez to earn his La Liga Santander Player of the Month for December card and 750,000 coins",
                "sbc_group_laliga_potm", 750000, new SbcFilter(CollectionsKt.listOf("id100839876")),
                getSuarezChallenges(), Difficulty.hard, SbcCategory.potm));
        // Groups 1035 to 1038 share the sbc_group_flashback_toty badge and category flashback.
        challenges.add(new SbcGroup(1035, "FLASHBACK NEAER",
                "Complete Challenges celebrating Neaer's inclusion in TOTY 2015 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(CollectionsKt.listOf("id100830791")),
                getNeaerChallenges(), Difficulty.hard, SbcCategory.flashback));
        // Group 1036 wraps getDavidLuizChallenges.
        challenges.add(new SbcGroup(1036, "FLASHBACK DAVID LUIZ",
                "Complete Challenges celebrating David Luiz's inclusion in TOTY 2015 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(CollectionsKt.listOf("id50511592")),
                getDavidLuizChallenges(), Difficulty.hard, SbcCategory.flashback));
        // Group 1037 wraps getIniestaChallenges.
        challenges.add(new SbcGroup(1037, "FLASHBACK INIESTA",
                "Complete Challenges celebrating Andrés Iniesta's inclusion in TOTY 2017 to earn his Flashback card and 750,000 coins",
                "sbc_group_flashback_toty", 750000, new SbcFilter(CollectionsKt.listOf("id50331689")),
                getIniestaChallenges(), Difficulty.hard, SbcCategory.flashback));
        // Group 1038 wraps getMarceloChallenges with the int 500000, lower than the 750000 of the
        // three groups before it.
        challenges.add(new SbcGroup(1038, "FLASHBACK MARCELO",
                "Complete Challenges celebrating Marcelo's inclusion in TOTY 2017 to earn his Flashback card and 500,000 coins",
                "sbc_group_flashback_toty", 500000, new SbcFilter(CollectionsKt.listOf("id67285540")),
                getMarceloChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Group 1039 wraps getAlexanderArnoldChallenges and is the last group stamped 12.
        challenges.add(new SbcGroup(1039, "ALEXANDER-ARNOLD",
                "Complete Challenges featuring Trent Alexander-Arnold to earn his English League Player of the Month for December card and 450,000 coins",
                "sbc_group_epl_potm", 450000, new SbcFilter(CollectionsKt.listOf("id184780657")),
                getAlexanderArnoldChallenges(), Difficulty.medium, SbcCategory.potm));
        // Stamps 12 on the six groups 1034 to 1039.
        updateTrackers(12);
        // Group 1040 wraps getGermanDecemberChallenges with Difficulty.hard.
        challenges.add(new SbcGroup(1040, "GL POTM DECEMBER",
                "Complete Challenges to earn a German League Player of the Month for December card and 500,000 coins",
                "sbc_group_bundesliga_potm", 500000, new SbcFilter(CollectionsKt.listOf("id167984348")),
                getGermanDecemberChallenges(), Difficulty.hard, SbcCategory.potm));
        // Group 1041 wraps getSanchezChallenges.
        challenges.add(new SbcGroup(1041, "FLASHBACK SÁNCHEZ",
                "Complete Challenges celebrating Sánchez's 2016/2017 Season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id84071021")),
                getSanchezChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Stamps 13 on 1040 and 1041.
        updateTrackers(13);
        // SbcCategory.other is used only by 1042 and 1043. The other categories passed in this
        // method are potm, flashback, endOfEra and uclEuropa.
        challenges.add(new SbcGroup(1042, "SÜPER LIG I",
                "Complete Challenges featuring Tolgay Arslan to earn his SBC card and 200,000 coins",
                "sbc_group_super_lig_1", 200000, new SbcFilter(CollectionsKt.listOf("id50522409")),
                getSuperLig1Challenges(), Difficulty.easy, SbcCategory.other));
        // Group 1043 wraps getSuperLig2Challenges.
        challenges.add(new SbcGroup(1043, "SÜPER LIG II",
                "Complete Challenges featuring Guilherme to earn his SBC card and 200,000 coins",
                "sbc_group_super_lig_2", 200000, new SbcFilter(CollectionsKt.listOf("id50532086")),
                getSuperLig2Challenges(), Difficulty.easy, SbcCategory.other));
        // Group 1044 wraps getValbuenaChallenges.
        challenges.add(new SbcGroup(1044, "FLASHBACK VALBUENA",
                "Complete Challenges celebrating Valbuena's 2016/2017 season to earn his Flashback card and 300,000 coins",
                "sbc_group_flashback", 300000, new SbcFilter(CollectionsKt.listOf("id67286190")),
                getValbuenaChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Group 1045 wraps getBenYedderChallenges.
        challenges.add(new SbcGroup(1045, "WISSAM BEN YEDDER",
                "Complete Challenges featuring Wissam Ben Yedder to earn his Ligue 1 Player of the Month for December card and 400,000 coins",
                "sbc_group_ligue1_potm", 400000, new SbcFilter(CollectionsKt.listOf("id151194395")),
                getBenYedderChallenges(), Difficulty.medium, SbcCategory.potm));
        // Group 1046 wraps getDiegoCostaChallenges and is the last group stamped 14.
        challenges.add(new SbcGroup(1046, "FLASHBACK DIEGO COSTA",
                "Complete Challenges celebrating Diego Costa's 2013/2014 Season to earn his Flashback card and 400,000 coins",
                "sbc_group_flashback", 400000, new SbcFilter(CollectionsKt.listOf("id67288708")),
                getDiegoCostaChallenges(), Difficulty.medium, SbcCategory.flashback));
        // Stamps 14 on 1042 to 1046.
        updateTrackers(14);
        // Group 1047 wraps getAgueroChallenges with the int 750000.
        challenges.add(new SbcGroup(1047, "SERGIO AGÜERO",
                "Complete Challenges featuring Sergio Agüero to earn his English League Player of the Month for January card and 750,000 coins",
                "sbc_group_epl_potm", 750000, new SbcFilter(CollectionsKt.listOf("id167925239")),
                getAgueroChallenges(), Difficulty.hard, SbcCategory.potm));
        // Group 1048 is the last one added, so it comes first in the returned list.
        challenges.add(new SbcGroup(1048, "THIBAUT COURTOIS",
                "Complete Challenges featuring Thibaut Courtois to earn his La Liga Santander Player of the Month for January card and 500,000 coins",
                "sbc_group_laliga_potm", 500000, new SbcFilter(CollectionsKt.listOf("id84078199")),
                getCourtoisChallenges(), Difficulty.medium, SbcCategory.potm));
        // The final stamp, 16, reaches 1047 and 1048. Every group added in this method has now
        // passed through at least one updateTrackers call.
        updateTrackers(16);
        // Kotlin's reversed returns a new list in reverse order, so callers get 1048 first and
        // 1003 last while the field keeps insertion order. The returned list is separate from the
        // field, but the SbcGroup objects in it are the same ones.
        return CollectionsKt.reversed(challenges);
    }

    /**
     * Feeds group 1048. Here the fields get a raw new ArrayList() with no type argument; at run
     * time it is the same list as a typed one.
     */
    public final List<SbcChallenge> getCourtoisChallenges() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // Four "exactly" club counts, 2 + 3 + 3 + 3 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "673", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward is RewardItem("totw", 2) with the int 25000. The description carries no coin
        // figure, so only the arguments hold the reward amounts.
        this.challenges2.add(new SbcChallenge("Courtois's Clubs", "Exchange a squad of players featuring clubs Courtois has played for in the past", "sbc_inner_badge_clubs", 25000, new RewardItem("totw", 2), "4-3-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Nation "exactly" 11 with special_cards 1 and team_rating 80.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "7", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Belgium", "Exchange a squad of Belgium players", "nation_large_7", 45000, new RewardItem("gold_elite", 3), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Club counts 4 + 3 + 4 = 11, plus card_color with key "rare_bronze" and count 1.
        // card_color keys, here and in getMessiChallenges, are words rather than numbers.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1860", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "481", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "462", 4));
        this.requirements.add(new SbcCondition("card_color", "min", "rare_bronze", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("January Opponents", "Exchange a squad of players featuring clubs that Courtois played against in January", "sbc_inner_badge_goalkeeper", 30000, new RewardItem("tokens", 6), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        // leagues 4 and nations 4 match the "4L4N" of this entry, with team_rating 84 and
        // ucl_cards 2.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("84-Rated Hybrid", "Exchange an 84-rated 4L4N squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("special", 1), "4-3-3", this.requirements, Difficulty.medium));
        return this.challenges2;
    }

    /**
     * Feeds group 1047. The Unicode escapes for ü in these strings become the plain character, so
     * they read the same as the literal characters other builders use.
     */
    public final List<SbcChallenge> getAgueroChallenges() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // Three "exactly" club counts, 3 + 4 + 4 = 11, plus ucl_cards 3 and team_rating 80.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "110093", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 4));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Ag\u00fcero's Clubs", "Exchange a squad of players featuring clubs Ag\u00fcero has played for in the past", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 2), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        // special_cards 2 and player_rating key "87" count 4, with team_rating 85, beside league
        // "exactly" 11.
        this.requirements.add(new SbcCondition("special_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 85));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("English League", "Exchange a squad of high-rated English League players", "league_large_13", 50000, new RewardItem("special+", 1), "4-3-2-1", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Club counts 3 + 4 + 3 = 10, all with "min".
        this.requirements.add(new SbcCondition("certain_club", "min", "1794", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "1799", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("January Goals", "Exchange a squad of players featuring clubs that Ag\u00fcero scored against in January", "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        // Nation "exactly" 11 with special_cards 2 and ucl_cards 2.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players", "nation_large_52", 50000, new RewardItem("tokens", 8), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Hybrid with team_rating 86 and ucl_cards 4, but chemistry "min" 90 rather than the
        // "exactly" 100 most hybrids use.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 86));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("86-Rated Hybrid", "Exchange an 86-rated 4L4N squad", "sbc_inner_badge_86_rating", 20000, new RewardItem("special", 1), "4-5-1", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

    /**
     * Feeds group 1046 with four challenges.
     */
    public final List<SbcChallenge> getDiegoCostaChallenges() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // Nation "exactly" 11 together with leagues "min" 9. The same five conditions form the
        // first list of getIniestaChallenges and the third of getMoralesChallenges.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("leagues", "min", "", 9));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Spain", "Diego Costa has scored 10 goals in 24 matches for his national team", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Four "exactly" club counts, 2 + 3 + 3 + 3 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1896", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "462", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Costa's Clubs", "Exchange a squad of players featuring clubs Diego Costa has played for", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Mixes comparisons in one list, two "exactly" club counts and one "min": 3 + 4 + 4 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "219", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The escapes in this text stand for é and an en dash; otherwise the string is plain text.
        this.challenges2.add(new SbcChallenge("Europa League Champion", "Costa scored the only goal in Atl\u00e9tico's 1\u20130 home win over London R in the semi-finals, sending them into the Final", "sbc_inner_badge_europa_league", 20000, new RewardItem("tokens", 5), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Player line and club counts 6 + 5 = 11, plus nations "exactly" 11, the same nations
        // count used in getBalotelliChallenges.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Diego Costa,179844", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "240", 6));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 5));
        this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("2018 UEFA Super Cup", "Costa holds the record for the fastest goal in the UEFA Super Cup against Real Madrid", "sbc_inner_badge_uefa_supercup", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        return this.challenges2;
    }

    /**
     * Feeds group 1045 with five challenges.
     */
    public final List<SbcChallenge> getBenYedderChallenges() {
        this.challenges2 = new ArrayList();
        this.requirements = new ArrayList();
        // League "exactly" 11 with player_rating key "87" count 3 and team_rating 85.
        this.requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 85));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("Ligue 1", "Exchange a squad of high-rated Ligue 1 players", "league_large_16", 35000, new RewardItem("tokens", 8), "4-3-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Player line plus club "exactly" 11; the badge club_large_69 repeats the club key.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Ben Yedder,199451", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "69", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("AS Monaco", "Exchange a squad of players featuring Ben Yedder's current club", "club_large_69", 40000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList();
        // Club counts 4 + 3 + 4 = 11.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "65", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1816", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1809", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("December Goals", "Exchange a squad of players featuring clubs that Ben Yedder scored against in December", "sbc_inner_badge_player_kicking", 30000, new RewardItem("81+", 2), "4-3-3 (3)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList();
        // Nation "exactly" 11, special_cards 1 and team_rating 84.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("France", "Exchange a squad based around Ben Yedder's national team", "nation_large_18", 50000, new RewardItem("totw", 1), "3-5-2", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList();
        // Titled as a rated squad but built as a hybrid: leagues 4 and nations 5 match the "4L5N"
        // in its description.
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 84));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated 4L5N squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "3-1-4-2", this.requirements, Difficulty.medium));
        return this.challenges2;
    }

// Builds the lists of SBC challenges for several challenge groups. Each builder resets the shared
// challenge and requirement lists before filling them.
    /*--------------------------------------------------------------------------------------
    getValbuenaChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getValbuenaChallenges() {

        // Feeds group 1044. The (List) cast turns the new list into a raw List before assignment;
        // at run time it is the same ArrayList, so the cast does not change behaviour.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Nation "exactly" 11 with team_rating 84. The same four conditions, int, reward and
        // formation form the last list of getReineAdelaideChallenges.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "France",
                "Exchange a squad of France players",
                "nation_large_18",
                30000,
                new RewardItem("pp_good", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // Club counts 2 + 3 + 3 + 3 = 11, all "exactly".
        requirements.add(new SbcCondition("certain_club", "exactly", "219", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "66", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "326", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "280", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Valbuena's Clubs",
                "Exchange a squad of players featuring clubs Valbuena has played for",
                "sbc_inner_badge_clubs",
                25000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // 4L4N hybrid with ucl_cards 2; the same conditions end getAlexanderArnoldChallenges and
        // getMarceloChallenges, each with its own reward.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "83-Rated Hybrid",
                "Exchange an 83-rated 4L4N squad",
                "sbc_inner_badge_83_rating",
                20000,
                new RewardItem("totw", 1),
                "4-5-1",
                requirements,
                Difficulty.medium
        ));

        return challenges2;

    }




    /*--------------------------------------------------------------------------------------
    getSuperLig2Challenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getSuperLig2Challenges() {

        // Feeds group 1043 with three challenges.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Club "min" 3 and league "min" 8 sum to 11.
        requirements.add(new SbcCondition("certain_club", "min", "113259", 3));
        requirements.add(new SbcCondition("certain_league", "min", "68", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Yeni Malatyaspor",
                "Exchange a squad of Yeni Malatyaspor players",
                "club_large_113259",
                25000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Nation "exactly" 11 with ucl_cards 2; the conditions, int, reward and formation match
        // the third entry of getEnglishLeagueChallenges.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Brazil",
                "Exchange a squad of Brazil players",
                "nation_large_54",
                30000,
                new RewardItem("81+", 2),
                "4-3-3",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // 4L5N hybrid with team_rating 84. The same list ends getSuperLig1Challenges, differing
        // only in formation.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "84-Rated Hybrid",
                "Exchange an 84-rated 4L5N squad",
                "sbc_inner_badge_84_rating",
                20000,
                new RewardItem("pp_good", 1),
                "4-3-3 (4)",
                requirements,
                Difficulty.medium
        ));

        return challenges2;

    }




    /*--------------------------------------------------------------------------------------
    getSuperLig1Challenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getSuperLig1Challenges() {

        // Feeds group 1042 with three challenges.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Club "exactly" 11, with nothing besides chemistry and the players count.
        requirements.add(new SbcCondition("certain_club", "exactly", "326", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Fenerbahçe",
                "Exchange a squad of Fenerbahçe players",
                "club_large_326",
                30000,
                new RewardItem("gold_elite", 2),
                "4-4-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Nation "exactly" 11, the same shape as the list above but with a nation key.
        requirements.add(new SbcCondition("certain_nation", "exactly", "48", 11));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Turkey",
                "Exchange a squad of Turkey players",
                "nation_large_48",
                35000,
                new RewardItem("pp_bad", 1),
                "3-4-1-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "84-Rated Hybrid",
                "Exchange an 84-rated 4L5N squad",
                "sbc_inner_badge_84_rating",
                20000,
                new RewardItem("pp_good", 1),
                "3-4-3",
                requirements,
                Difficulty.medium
        ));

        return challenges2;

    }




    /*--------------------------------------------------------------------------------------
    getSanchezChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getSanchezChallenges() {

        // Feeds group 1041 with four challenges.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Club counts 5 + 5 = 10.
        requirements.add(new SbcCondition("certain_club", "min", "55", 5));
        requirements.add(new SbcCondition("certain_club", "min", "114144", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Early Career",
                "Exchange a squad of players featuring clubs that Sánchez played for in his early years",
                "sbc_inner_badge_clubs",
                30000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Club counts 6 + 5 = 11, with special_cards 1 and team_rating 82.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Prime Years",
                "Exchange a squad of players featuring clubs where Alexis Sánchez has scored 99 goals",
                "sbc_inner_badge_player_running",
                50000,
                new RewardItem("special", 1),
                "4-5-1",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // Player line plus club counts 5 + 6 = 11.
        requirements.add(new SbcCondition("certain_player", "exactly", "Alexis Sánchez,184941", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "44", 6));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Late Career",
                "In 2018 Alexis Sánchez completed a transfer to Man R, and was loaned to Inter Milan the following year",
                "sbc_inner_badge_one_man_show",
                30000,
                new RewardItem("pp_bad", 1),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // Nation "exactly" 11 with team_rating 77; the reward is tokens 5 with the int 50000.
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 11));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Chile",
                "Sánchez is Chile's most capped player of all-time and its all-time leading goal scorer",
                "nation_large_55",
                50000,
                new RewardItem("tokens", 5),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        return challenges2;

    }




    /*--------------------------------------------------------------------------------------
    getGermanDecemberChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getGermanDecemberChallenges() {

        // Feeds group 1040 with four challenges.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // League "exactly" 11, special_cards 1 and player_rating key "87" count 3.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "87", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "German League",
                "Exchange a squad of high-rated German League players",
                "league_large_19",
                35000,
                new RewardItem("special+", 1),
                "4-4-2",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // Club counts 2 + 3 + 2 + 3 = 10.
        requirements.add(new SbcCondition("certain_club", "min", "10029", 2));
        requirements.add(new SbcCondition("certain_club", "min", "66", 3));
        requirements.add(new SbcCondition("certain_club", "min", "110636", 2));
        requirements.add(new SbcCondition("certain_club", "min", "22", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "December Goals",
                "Exchange a squad of players featuring clubs that POTM scored against in December",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("81+", 2),
                "4-5-1",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Same conditions as the third list of getGermanyChallenges except team_rating 83 in place
        // of 82; the third list of getGermanChallenges matches this one.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The reward kind "holiday_gold" appears only here and in getGermanChallenges.
        challenges2.add(new SbcChallenge(
                "Germany",
                "Exchange a squad based around POTM's national team",
                "nation_large_21",
                30000,
                new RewardItem("holiday_gold", 1),
                "3-4-1-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // Rated-squad list with ucl_cards 4; the same four conditions end getSuarezChallenges and
        // getManeChallenges.
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "86-Rated Squad",
                "Exchange an 86-rated squad",
                "sbc_inner_badge_86_rating",
                20000,
                new RewardItem("special", 1),
                "3-4-3",
                requirements,
                Difficulty.hard
        ));

        return challenges2;

    }




    /*--------------------------------------------------------------------------------------
    getAlexanderArnoldChallenges
     --------------------------------------------------------------------------------------*/

    public final List<SbcChallenge> getAlexanderArnoldChallenges() {

        // Feeds group 1039 with five challenges.
        challenges2 = (List) new ArrayList();
        requirements = (List) new ArrayList();




        // Player line plus club "exactly" 11; the club key "9" also keys the first list of
        // getLiverpoolChallenges.
        requirements.add(new SbcCondition("certain_player", "exactly", "Trent Alexander-Arnold,231281", 1));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "Liverpool R",
                "Exchange a squad of Liverpool R players",
                "club_large_9",
                25000,
                new RewardItem("pp_bad", 1),
                "4-3-3",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        // League "exactly" 11, special_cards 1 and player_rating "86" count 3. The same list,
        // reward and formation form the second entry of getManeChallenges.
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "English League",
                "Exchange a squad of high-rated English League players",
                "league_large_13",
                35000,
                new RewardItem("special+", 1),
                "4-3-2-1",
                requirements,
                Difficulty.hard
        ));

        requirements = (List) new ArrayList();




        // Club counts 2 + 3 + 3 + 3 = 11, all with "min".
        requirements.add(new SbcCondition("certain_club", "min", "110", 2));
        requirements.add(new SbcCondition("certain_club", "min", "95", 3));
        requirements.add(new SbcCondition("certain_club", "min", "1795", 3));
        requirements.add(new SbcCondition("certain_club", "min", "191", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "December Clean Sheets",
                "Exchange a squad of players featuring clubs that Trent kept a clean sheet against in December",
                "sbc_inner_badge_player_running",
                30000,
                new RewardItem("81+", 2),
                "4-3-3 (2)",
                requirements,
                Difficulty.easy
        ));

        requirements = (List) new ArrayList();




        // Same conditions as the fourth list of getLeicesterChallenges.
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // Unlike the other entries in this builder, the text here still states 30,000 coins and 2
        // Gold Elite Packs, matching the int and the RewardItem.
        challenges2.add(new SbcChallenge(
                "England",
                "Exchange a squad based around Trent's national team to earn 30,000 coins and 2 Gold Elite Packs",
                "nation_large_14",
                30000,
                new RewardItem("gold_elite", 2),
                "5-2-1-2",
                requirements,
                Difficulty.medium
        ));

        requirements = (List) new ArrayList();




        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge(
                "83-Rated Hybrid",
                "Exchange an 83-rated 4L4N squad",
                "sbc_inner_badge_83_rating",
                20000,
                new RewardItem("special", 1),
                "4-5-1",
                requirements,
                Difficulty.medium
        ));

        return challenges2;

    }

    /**
     * Feeds group 1038 with four challenges; the (List) cast with the diamond form changes nothing
     * at run time.
     */
    public final List<SbcChallenge> getMarceloChallenges() {
        challenges2 = (List) new ArrayList<>();
        requirements = (List) new ArrayList<>();
        // Nation "exactly" 11 with ucl_cards 2 and team_rating 80.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Brazil", "Marcelo has earned over 50 caps for his country and scored a total of 6 goals", "nation_large_54", 45000, new RewardItem("gold_elite", 1), "4-5-1", requirements, Difficulty.easy));

        requirements = (List) new ArrayList<>();
        // Club "exactly" 11 with ucl_cards 2 and team_rating 82.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Los Blancos", "Marcelo has played almost 350 matches for Real Madrid and is considered one of the best left-backs in the world", "club_large_243", 40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Club counts 4 + 4 + 3 = 11 with ucl_cards 5. The same list, int, reward and formation
        // form the fourth entry of getBenzemaChallenges.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("4 UCL Titles", "Marcelo has won 4 UCL Titles with Real Madrid", "sbc_inner_badge_ucl", 30000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L4N squad", "sbc_inner_badge_83_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1037 with five challenges.
     */
    public final List<SbcChallenge> getIniestaChallenges() {
        challenges2 = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Spain", "Iniesta amassed 131 senior international caps for Spain and is the nation's fourth-most-capped player of all-time", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Club "exactly" 11 with player_rating key "87" count 2 and team_rating 84.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Barcelona", "He spent 22 years playing for Barcelona, where he has won an unprecedented number of trophies - 35", "club_large_241", 30000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // League "exactly" 11 plus player_rating key "88" count 1; the int 75000 is among the
        // largest per-challenge amounts in the class.
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge sbc_inner_badge_league_53 puts the league key inside an inner-badge name
        // instead of a league_large_ string.
        challenges2.add(new SbcChallenge("9 La Liga Titles", "Having won 9 La Liga titles, Andr\u00e9s is considered one of the greatest midfielders in history", "sbc_inner_badge_league_53", 75000, new RewardItem("special+", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // Club counts 3 + 4 + 4 = 11. The same keys and counts open the seventh list of
        // getMessiChallenges, which asks ucl_cards 4 instead of 1.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("4 UCL Titles", "Iniesta has won 4 UCL Titles with Barcelona and was named Man of the Match in the 2015 UCL Final", "sbc_inner_badge_ucl", 30000, new RewardItem("gold_elite", 2), "4-2-3-1", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Nation counts 5 + 5 = 10, the same two keys as the fifth list of getVillaChallenges.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "34", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("2010 World Cup", "Andr\u00e9s scored the winning goal in the 116th minute of the Final against Netherlands", "sbc_inner_badge_world_cup_2010", 30000, new RewardItem("pp_good", 2), "3-4-3", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1036 with five challenges.
     */
    public final List<SbcChallenge> getDavidLuizChallenges() {
        challenges2 = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        // Club "exactly" 11 with ucl_cards 3.
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Early Career", "Exchange a squad of players featuring a club that David Luiz played for in his early years", "club_large_234", 30000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Club counts 6 + 5 = 11 with special_cards 1.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Prime Years", "Exchange a squad of players featuring clubs where David Luiz has had 79 clean sheets", "sbc_inner_badge_player_running", 50000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // Player line plus two club keys at "min" 5, 5 + 5 = 10.
        requirements.add(new SbcCondition("certain_player", "exactly", "David Luiz,179944", 1));
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "1", 5));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Late Career", "In 2016 David Luiz returned to EPL. He has earned another 50 clean sheets since then", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Nation "exactly" 11, special_cards 1 and team_rating 83.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Brazil", "Exchange a squad based around David Luiz's national team", "nation_large_54", 50000, new RewardItem("totw", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // Four "exactly" nation counts, 3 + 3 + 3 + 2 = 11, followed by leagues "min" 5.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Confederations Cup 2013", "David Luiz started all matches and helped Brazil win their fourth Confederations Cup title", "sbc_inner_badge_confederations_cup_2013", 30000, new RewardItem("tokens", 7), "4-3-3 (3)", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1035 with five challenges.
     */
    public final List<SbcChallenge> getNeaerChallenges() {
        challenges2 = (List) new ArrayList<>();

        requirements = (List) new ArrayList<>();
        // Club counts 5 + 6 = 11 with ucl_cards 3.
        requirements.add(new SbcCondition("certain_club", "exactly", "34", 5));
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Neaer's Clubs", "Exchange a squad of players featuring clubs Neaer has played for", "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 1), "3-4-3", requirements, Difficulty.medium));

        requirements = (List) new ArrayList<>();
        // Nation "exactly" 11 with ucl_cards 4 and special_cards 1.
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Germany", "Neaer is a national team legend. He holds the record for the most international clean sheets, with 37", "nation_large_21", 30000, new RewardItem("special", 1), "4-1-2-1-2 (2)", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // League "exactly" 11 with player_rating "87" count 2; the badge league_large_19 repeats
        // the league key.
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("7 German League Titles", "One of the greatest German League goalkeepers ever, he has won the German League Title 7 times", "league_large_19", 75000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // Club counts 6 + 5 = 11, the same keys and counts as the second list of
        // getLeagueAndCupChallenges, here with special_cards and team_rating added.
        requirements.add(new SbcCondition("certain_club", "exactly", "21", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "22", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("UCL Final 2013", "Neaer made eight saves en route to Neuherberg's fifth Champions League title", "sbc_inner_badge_ucl", 50000, new RewardItem("totw", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = (List) new ArrayList<>();
        // Nation counts 5 + 5 = 10; the key "52" also appears in getUclChallenges and
        // getMessiChallenges.
        requirements.add(new SbcCondition("certain_nation", "min", "21", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "52", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("2014 World Cup", "Neaer won the Golden Glove award for the tournament's best goalkeeper", "sbc_inner_badge_world_cup_2014", 40000, new RewardItem("pp_ucl_standard", 2), "3-4-3", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Luis Suarez SBCs
     */
    // SUAREZ SBCs
    public final List<SbcChallenge> getSuarezChallenges() {
        // Feeds group 1034 with six challenges.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Suarez's Clubs

        requirements.add(new SbcCondition("certain_club", "exactly", "245", 3));
        // With the line above, the club counts are 3 + 4 + 4 = 11, all "exactly".
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Suárez's Clubs", "Exchange a squad of players featuring clubs Suárez has played for",
                "sbc_inner_badge_clubs", 25000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // La Liga Santander

        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // special_cards 1 and player_rating "86" count 3 beside league "exactly" 11.
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The badge sbc_inner_badge_league_53 again repeats the league key, as in
        // getIniestaChallenges.
        challenges2.add(new SbcChallenge("La Liga Santander", "Exchange a squad of high-rated La Liga Santander players",
                "sbc_inner_badge_league_53", 35000, new RewardItem("special+", 1),
                "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // December Goals

        requirements.add(new SbcCondition("certain_club", "min", "453", 3));
        // With the line above, three club keys at 3 each give 9.
        requirements.add(new SbcCondition("certain_club", "min", "457", 3));
        requirements.add(new SbcCondition("certain_club", "min", "463", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("December Goals", "Exchange a squad of players featuring clubs that Suárez scored against in December",
                "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2),
                "4-5-1", requirements,Difficulty.easy));

        requirements = new ArrayList<>();

        // Uruguay

        requirements.add(new SbcCondition("certain_nation", "min", "60", 10));
        // team_rating 79 beside nation "min" 10.
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Uruguay", "Exchange a squad based around Suárez's national team",
                "nation_large_60", 30000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // UCL Final 2015

        requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        // With the line above, the club counts are 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("UCL Final 2015", "Suárez scored in the UCL final against Juventus and sealed the historic treble for Barca",
                "sbc_inner_badge_one_man_show", 30000, new RewardItem("tokens", 7),
                "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // 86-Rated Squad

        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        // ucl_cards 4 joins team_rating 86 from the line above.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("86-Rated Squad", "Exchange an 86-rated squad",
                "sbc_inner_badge_86_rating", 20000, new RewardItem("special", 1),
                "5-3-2", requirements, Difficulty.hard));

        return challenges2;
    }


    /**
     * Early SBCs
     */
    // EARLY SBCs
    public final List<SbcChallenge> getReineAdelaideChallenges() {
        // Feeds group 1033 with four challenges.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Early Clubs

        requirements.add(new SbcCondition("certain_club", "exactly", "1", 6));
        // Club counts 6 + 5 = 11, with team_rating 76.
        requirements.add(new SbcCondition("certain_club", "exactly", "1530", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 76));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Early Clubs", "Exchange a squad of London R and Angers SCO players",
                "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // OL

        requirements.add(new SbcCondition("certain_club", "exactly", "66", 11));
        // ucl_cards 2 and team_rating 79 beside club "exactly" 11.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("OL", "Exchange a squad of players from Reine-Adélaïde's current club",
                "club_large_66", 20000, new RewardItem("tokens", 5),
                "4-5-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // November Goals

        requirements.add(new SbcCondition("certain_club", "min", "76", 4));
        // With the line above, the club counts are 4 + 4 + 3 = 11, all "min".
        requirements.add(new SbcCondition("certain_club", "min", "72", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1809", 3));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("November Goals", "Exchange players from clubs that Reine-Adélaïde scored and assisted against in November",
                "sbc_inner_badge_goal", 20000, new RewardItem("81+", 2),
                "4-3-3", requirements,Difficulty.easy));

        requirements = new ArrayList<>();

        // France

        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        // team_rating 84 with nation "exactly" 11; this list is identical to the first of
        // getValbuenaChallenges.
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("France", "Exchange a squad of France players",
                "nation_large_18", 30000, new RewardItem("pp_good", 1),
                "4-4-2", requirements, Difficulty.medium));

        return challenges2;
    }


    /**
     * German SBCs
     */
    // GERMAN SBCs
    public final List<SbcChallenge> getGermanChallenges() {
        // Feeds group 1032 with four challenges.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // German League

        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        // player_rating key "85" count 4 with league "exactly" 11 and team_rating 83.
        requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players",
                "league_large_19", 35000, new RewardItem("tokens", 6),
                "3-5-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // November Opponents

        requirements.add(new SbcCondition("certain_club", "min", "169", 3));
        // With the line above, the club counts are 3 + 2 + 3 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "min", "166", 2));
        requirements.add(new SbcCondition("certain_club", "min", "31", 3));
        requirements.add(new SbcCondition("certain_club", "min", "234", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("November Opponents", "Exchange a squad of players featuring clubs that POTM played against in November",
                "sbc_inner_badge_goal", 50000, new RewardItem("gold_elite", 1),
                "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Germany

        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        // ucl_cards 2 and same_league "max" 5 beside nation "exactly" 11.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Germany", "Exchange a squad based around POTM's national team",
                "nation_large_21", 30000, new RewardItem("holiday_gold", 1),
                "3-4-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // 83-Rated Hybrid

        requirements.add(new SbcCondition("leagues", "min", "", 5));
        // nations 5 together with leagues 5 above match "5L5N" in the text, the only five-league
        // hybrid in the class.
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 5L5N squad",
                "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1),
                "4-3-3 (3)", requirements, Difficulty.medium));

        return challenges2;
    }

// Builds the lists of Messi and Mane challenges, using the challenge, condition, reward and filter types.
    public final List<SbcChallenge> getMessiChallenges() {
        // Feeds group 1031 and builds ten challenges, the most of any builder.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();
        // Nation "exactly" 11 with special_cards 1 and ucl_cards 2. The fourth entry of
        // getAgueroChallenges has the same list except special_cards 2.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
            "Argentina",
            "Messi is his country's all-time leading internartional goalscorer with 70 goals",
            "nation_large_52",
            50000,
            new RewardItem("tokens", 7),
            "4-2-3-1 (2)",
            requirements,
            Difficulty.hard));
        requirements = new ArrayList<>();
        // Club "exactly" 11 with player_rating "88" count 2 and team_rating 84.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "Barcelona",
                "He has spent his entire professional career with Barcelona, where he has won a club-record 34 trophies",
                "club_large_241",
                30000,
                new RewardItem("special", 1),
                "4-3-3",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        // Eight club keys, each "min" 1, give 8; each key appears once in the list.
        requirements.add(new SbcCondition("certain_club", "min", "481", 1));
        requirements.add(new SbcCondition("certain_club", "min", "240", 1));
        requirements.add(new SbcCondition("certain_club", "min", "243", 1));
        requirements.add(new SbcCondition("certain_club", "min", "461", 1));
        requirements.add(new SbcCondition("certain_club", "min", "1", 1));
        requirements.add(new SbcCondition("certain_club", "min", "32", 1));
        requirements.add(new SbcCondition("certain_club", "min", "245", 1));
        requirements.add(new SbcCondition("certain_club", "min", "47", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "Messi's Favorite Opponents",
                "Messi has scored over 600 goals, but he has been especially prolific against these teams",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("totw", 1),
                "4-4-2",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "44", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        // team_chemistry is paired with "min" and count 100 here, where other lists that ask for
        // 100 use "exactly".
        requirements.add(new SbcCondition("team_chemistry", "min", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "...And The Least Favorite",
                "Chelsea B and Inter Milan have been the best at containing Messi, 'only' allowing him 3 goals in 14 matches",
                "club_large_5",
                40000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // Nation counts 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 6));
        requirements.add(new SbcCondition("certain_nation", "exactly", "133", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "2005 FIFA World Youth Championship",
                "Shockingly, he has not won a tournament with the senior national team, but he has two international youth titles",
                "sbc_inner_badge_world_youth_championship_2005",
                20000,
                new RewardItem("tokens", 5),
                "4-3-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // Eight "exactly" nation counts, 3 + 2 + 1 + 1 + 1 + 1 + 1 + 1 = 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "10", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "97", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "56", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "60", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "55", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        // card_color with key "legend" and count 0 under "exactly"; a zero count is used as a
        // value, as with icon_cards in getVillaChallenges.
        requirements.add(new SbcCondition("card_color", "exactly", "legend", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "International Goals",
                "Exchange a squad of players featuring national teams Messi scored against",
                "sbc_inner_badge_international_goals",
                20000,
                new RewardItem("special", 1),
                "4-1-4-1",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        // Club counts 3 + 4 + 4 = 11 with ucl_cards 4.
        requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_rating", "min", "", 81));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "4 UCL Titles",
                "Messi has won 4 UCL Titles with Barcelona and holds the record for the most hat-tricks in the UCL (8)",
                "sbc_inner_badge_ucl",
                30000,
                new RewardItem("gold_elite", 2),
                "4-2-3-1",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // League "exactly" 11, player_rating "88" count 3 and special_cards 2.
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("player_rating", "min", "88", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "10 La Liga Titles",
                "Arguably the greatest La Liga player ever, he holds the records for most goals in La Liga (431) and most assists (174)",
                "sbc_inner_badge_league_53",
                75000,
                new RewardItem("special+", 1),
                "4-3-3",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        // team_rating 87, the highest team_rating in the class, with chemistry "min" 95.
        requirements.add(new SbcCondition("team_rating", "min", "", 87));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "87-Rated Squad",
                "Exchange an 87-rated squad to earn an Elite Player Pick and 20,000 coins",
                "sbc_inner_badge_87_rating",
                20000,
                new RewardItem("pp_best", 1),
                "4-5-1",
                requirements,
                Difficulty.expert));
        requirements = new ArrayList<>();
        // A one-card list: player_rating key "90" count 1, special_cards "exactly" 1 and players
        // "exactly" 1, so its counts are read against 1 rather than 11.
        requirements.add(new SbcCondition("player_rating", "exactly", "90", 1));
        requirements.add(new SbcCondition("special_cards", "exactly", "", 1));
        requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The reward slot takes new SbcFilter("futmas", true) instead of a RewardItem, so
        // SbcChallenge accepts that type there. This SbcFilter form takes a string and a boolean,
        // unlike the list form used in getChallenges. The int 150000 matches 150,000 coins in the
        // text.
        challenges2.add(new SbcChallenge(
                "90-Rated Special",
                "Messi has never had a FUT card below 90. Exchange a 90+ Special card to receive a FUTMAS card and 150,000 coins",
                "cards_type_special",
                150000,
                new SbcFilter("futmas", true),
                "4-2-4",
                requirements,
                Difficulty.medium));
        return challenges2;
    }

    /**
     * Feeds group 1030 with six challenges.
     */
    public final List<SbcChallenge> getManeChallenges() {
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();
        // Four "exactly" club counts, 2 + 3 + 3 + 3 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "68", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "191", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "17", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 77));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "Mané's Clubs",
                "Exchange a squad of players featuring clubs Mané has played for",
                "sbc_inner_badge_clubs",
                25000,
                new RewardItem("gold_elite", 1),
                "4-4-2",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "86", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "English League",
                "Exchange a squad of high-rated English League players",
                "league_large_13",
                35000,
                new RewardItem("special+", 1),
                "4-3-2-1",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        // Club counts 3 + 4 + 3 = 10, all with "min".
        requirements.add(new SbcCondition("certain_club", "min", "1799", 3));
        requirements.add(new SbcCondition("certain_club", "min", "10", 4));
        requirements.add(new SbcCondition("certain_club", "min", "2", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "November Goals",
                "Exchange a squad of players featuring clubs that Mané scored against in November",
                "sbc_inner_badge_goal",
                30000,
                new RewardItem("81+", 2),
                "4-3-3 (2)",
                requirements,
                Difficulty.easy));
        requirements = new ArrayList<>();
        // Nation "min" 10 with team_rating 79.
        requirements.add(new SbcCondition("certain_nation", "min", "136", 10));
        requirements.add(new SbcCondition("team_rating", "min", "", 79));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "Senegal",
                "Exchange a squad based around Mané's national team",
                "nation_large_136",
                30000,
                new RewardItem("gold_elite", 1),
                "3-4-3",
                requirements,
                Difficulty.medium));
        requirements = new ArrayList<>();
        // Club counts 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "9", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "18", 5));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "UCL Final 2019",
                "Mané helped win an early penalty for Liverpool R in the 2019 UEFA Champions League Final against North London WB",
                "sbc_inner_badge_one_man_show",
                30000,
                new RewardItem("tokens", 7),
                "4-3-3",
                requirements,
                Difficulty.hard));
        requirements = new ArrayList<>();
        requirements.add(new SbcCondition("team_rating", "min", "", 86));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge(
                "86-Rated Squad",
                "Exchange an 86-rated squad",
                "sbc_inner_badge_86_rating",
                20000,
                new RewardItem("special", 1),
                "4-5-1",
                requirements,
                Difficulty.hard));
        return challenges2;
    }

// Builds the SBC challenge lists for several players and teams, each list made from fresh condition sets.
    public final List<SbcChallenge> getBenzemaChallenges() {

        // Feeds group 1029 with four challenges.
        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Nation "exactly" 11, special_cards 1, ucl_cards 3 and team_rating 83; the extra spaces
        // between arguments do not change the call.
        requirements.add(new SbcCondition("certain_nation", "exactly", "18", 11));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Les Bleus", "Benzema has earned over 80 caps for his country and scored a total of 27 goals", "nation_large_18", 45000, new RewardItem("special", 1), "4-5-1", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // Club counts 9 + 2 = 11, both "exactly".
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 9));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 2));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Los Blancos", "Benzema has scored the fastest goal in the history of El Clasico, it took him only 21 seconds", "club_large_243", 40000, new RewardItem("tokens", 5), "4-3-3 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // League "exactly" 11 with player_rating "85" count 3.
        requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        requirements.add(new SbcCondition("player_rating", "min", "85", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("4 Ligue 1 Titles","Exchange a squad of high-rated Ligue 1 players to celebrate 4 titles Benzema won with Lyon", "league_large_16", 30000, new RewardItem("gold_elite", 1), "4-2-4", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_club", "exactly", "9", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("4 UCL Titles", "Benzema has won 4 UCL Titles with Real Madrid and became the third Real Madrid player to score 50 goals in the competition", "sbc_inner_badge_ucl", 30000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1028 with four challenges.
     */
    public final List<SbcChallenge> getDiMariaChallenges() {

        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Four "exactly" club counts, 3 + 3 + 2 + 3 = 11, plus ucl_cards 6.
        requirements.add(new SbcCondition("certain_club", "exactly", "234", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 3));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        requirements.add(new SbcCondition("certain_club", "exactly", "73", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 6));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Di María's Clubs", "Exchange a squad of players featuring clubs where Di Maria scored a total of 77 goals", "sbc_inner_badge_goal", 40000, new RewardItem("special", 1), "4-3-3", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // Nation "exactly" 11, ucl_cards 2 and team_rating 80.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Argentina", "Di María has earned over 100 caps for his country and scored a total of 25 goals", "nation_large_52", 35000, new RewardItem("81+", 2), "4-2-3-1 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Club counts 6 + 5 = 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "243", 6));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("UCL Final 2014", "Di María was named man of the match by UEFA in the UCL Final against Atlético Madrid", "sbc_inner_badge_ucl", 30000, new RewardItem("tokens", 5), "4-4-1-1", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // Rated-squad list with ucl_cards 2 and chemistry "min" 90.
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", requirements, Difficulty.medium));

        return challenges2;
    }

    /**
     * Feeds group 1027 with three challenges.
     */
    public final List<SbcChallenge> getFabregasChallenges() {

        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club "exactly" 11 with ucl_cards 3.
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("2013/13 La Liga Winner", "Fàbregas' 11 goals and 13 assists helped Barcelona win the league title with a record 100 points", "club_large_241", 20000, new RewardItem("totw", 1), "4-3-1-2", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // Player line, club "min" 5 and leagues "min" 6.
        requirements.add(new SbcCondition("certain_player", "exactly", "Fàbregas,162895", 1));
        requirements.add(new SbcCondition("certain_club", "min", "453", 5));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("First Ever Hat-Trick", "Fàbregas scored his first hat-trick of his career against Mallorca in a 5–0 victory", "sbc_inner_badge_one_man_show", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // 4L5N hybrid with ucl_cards 2 and team_rating 82; the reward is pp_ucl_standard 2 with
        // the int 50000.
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 50000, new RewardItem("pp_ucl_standard", 2), "5-2-1-2", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1026 with four challenges.
     */
    public final List<SbcChallenge> getMoralesChallenges() {

        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club "min" 7 plus league "exactly" 11.
        requirements.add(new SbcCondition("certain_club", "min", "449", 7));
        requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Goal Against Real Betis", "Morales scored twice as Levante won 3-0 at Real Betis in the opening round of the Spanish league", "sbc_inner_badge_goal", 25000, new RewardItem("tokens", 4), "4-4-2 (2)", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Club "min" 9 with ucl_cards 2.
        requirements.add(new SbcCondition("certain_club", "min", "1853", 9));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Levante UD", "Exchange a squad of Levante UD players", "club_large_1853", 20000, new RewardItem("gold_elite", 1), "4-4-2", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 9));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Spain", "Exchange a squad of Spain players", "nation_large_45", 35000, new RewardItem("totw", 1), "4-2-3-1 (2)", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // Player line ahead of a 4L5N hybrid list with team_rating 82; the reward is pp_bad 2.
        requirements.add(new SbcCondition("certain_player", "exactly", "Morales,216475", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("pp_bad", 2), "3-4-3", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1025 and builds two challenges.
     */
    public final List<SbcChallenge> getBalotelliChallenges() {

        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Club counts 7 + 4 = 11, with nations "exactly" 11.
        requirements.add(new SbcCondition("certain_club", "exactly", "10", 7));
        requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        requirements.add(new SbcCondition("nations", "exactly", "", 11));
        requirements.add(new SbcCondition("team_chemistry", "exactly",  "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        // The badge league_large_13 carries a league id while the list has club keys only; the
        // badge string is set independently of the conditions.
        challenges2.add(new SbcChallenge("2011/12 English League Drama", "Balotelli assisted Agüero, who scored in the 94' to give City their first league title since 1968", "league_large_13", 20000, new RewardItem("pp_good", 1), "4-4-2", requirements, Difficulty.hard));

        requirements = new ArrayList<>();

        // Player line plus nation counts 5 + 6 = 11, with ucl_cards 3, special_cards 1 and
        // team_rating 83.
        requirements.add(new SbcCondition("certain_player", "exactly", "Balotelli,186627", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "27", 5));
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("EURO 2012 Runner-Up", "Italy were defeated in the final by Spain. With three goals, Balotelli finished the tournament as the joint top scorer", "sbc_inner_badge_euro_2012", 35000, new RewardItem("special", 1), "4-2-3-1 (2)", requirements, Difficulty.hard));

        return challenges2;
    }

    /**
     * Feeds group 1024 with three challenges.
     */
    public final List<SbcChallenge> getLigaNos2Challenges() {

        challenges2 = new ArrayList<>();
        requirements = new ArrayList<>();

        // Same six conditions as the first list of getNationAndClubChallenges except the club key,
        // 237 here against 236 there; the badge suffix follows the key.
        requirements.add(new SbcCondition("certain_club", "min", "237", 7));
        requirements.add(new SbcCondition("certain_league", "min", "308", 10));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Sporting", "Exchange a squad of players featuring Sporting", "club_large_237", 30000, new RewardItem("totw", 1), "3-4-3", requirements, Difficulty.medium));

        requirements = new ArrayList<>();

        // Nation "exactly" 11 with ucl_cards 2; the reward is 81+ 2 with the int 35000.
        requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("team_chemistry", "min",  "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players", "nation_large_52", 35000, new RewardItem("81+", 2), "4-3-3", requirements, Difficulty.easy));

        requirements = new ArrayList<>();

        // Player line ahead of a 4L5N hybrid with team_rating 82, the same layout as the last list
        // of getMoralesChallenges with a different player key and reward.
        requirements.add(new SbcCondition("certain_player", "exactly", "Battaglia,219576", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));

        challenges2.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("pp_good", 1), "4-3-3 (4)", requirements, Difficulty.hard));

        return challenges2;
    }
}
