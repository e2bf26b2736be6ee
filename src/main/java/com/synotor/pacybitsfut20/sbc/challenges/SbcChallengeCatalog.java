package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcGroup;

import java.util.ArrayList;
import java.util.List;

// Builds the SBC challenge lists for each set.
public final class SbcChallengeCatalog {
    private List<SbcGroup> challenges = new ArrayList<>();
    private List<SbcChallenge> challenges2 = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    // Gives every group that has no priority yet (-1) the given one.
    private final void updateTrackers(int priority) {
        for (SbcGroup group : challenges) {
            // -1 marks a group with no priority yet. Groups that already have one keep it, so a
            // later call with another value never overwrites an earlier priority. On an empty list
            // nothing happens.
            if (group.getPriority() == -1) {
                group.setPriority(priority);
            }
        }

    }

    public final List<SbcChallenge> getNationAndClubChallenges() {
        // Each getter starts a new result list, so running any getter again does not modify a list
        // returned by an earlier call. The caller gets a list of its own.
        challenges2 = new ArrayList<>();
        // A new list is assigned before each challenge instead of clearing the old one. The adds
        // that follow therefore never change the list already passed to the previous SbcChallenge.
        // Every block below relies on this.
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "236", 7));
        requirements.add(new SbcCondition("certain_league", "min", "308", 10));
        // Conditions not tied to one club, league, nation or player leave the third argument
        // empty.
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        // Every challenge in this class ends with an exact 11-player condition. The per-club and
        // per-nation counts are read against that total.
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Porto", "Exchange a squad of players featuring Porto", "club_large_236", 30000, new RewardItem("gold_elite", 2), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "min", "163", 10));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Japan", "Exchange a squad of Japan players", "nation_large_163", 35000, new RewardItem("pp_bad", 1), "3-4-1-2", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        // For certain_player, the third argument joins a display name and a numeric id with a
        // comma in one string.
        requirements.add(new SbcCondition("certain_player", "exactly", "Nakajima,232862", 1));
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // "4L5N" in the description refers to the leagues minimum of 4 and the nations minimum of
        // 5 above, and the 82 matches the team_rating minimum.
        challenges2.add(new SbcChallenge("82-Rated Hybrid", "Exchange an 82-rated 4L5N squad", "sbc_inner_badge_82_rating", 20000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
        return challenges2;
    }

    public final List<SbcChallenge> getVillaChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "459", 1));
        requirements.add(new SbcCondition("certain_club", "min", "244", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Early Career", "Exchange a squad of players featuring clubs that Villa played for in his early years", "sbc_inner_badge_clubs", 30000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // The exact club counts 4+4+3 = 11 fill the whole squad, so the ucl_cards minimum of 8 has
        // to come from these three clubs' players.
        requirements.add(new SbcCondition("certain_club", "exactly", "461", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "241", 4));
        requirements.add(new SbcCondition("certain_club", "exactly", "240", 3));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Prime Years", "Exchange a squad of players featuring clubs where Villa scored a total of 154 goals", "sbc_inner_badge_goal", 50000, new RewardItem("special", 1), "4-5-1", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "David Villa,113422", 1));
        requirements.add(new SbcCondition("certain_club", "min", "112828", 2));
        requirements.add(new SbcCondition("certain_club", "min", "101146", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Late Career", "In 2014 Villa moved to New York City where he proved his goalscoring abilities once again: 77 goals in 117 games", "sbc_inner_badge_one_man_show", 30000, new RewardItem("pp_bad", 1), "4-1-4-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // Exactly 11 from nation 45 covers the whole squad, so the ucl_cards, special_cards and
        // rating conditions all fall on those players.
        requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("La Furia Roja", "In 2011 Villa surpassed Raúl as Spain's all-time top scorer having 59 goals by the end of his career", "sbc_inner_badge_spain", 50000, new RewardItem("totw", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // The two nation minimums 5+5 = 10 leave one of the 11 slots free for any nation.
        requirements.add(new SbcCondition("certain_nation", "min", "45", 5));
        requirements.add(new SbcCondition("certain_nation", "min", "34", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("2010 World Cup", "David Villa was in Spain's starting XI during the South African World Cup final when they beat Netherlands AET", "sbc_inner_badge_world_cup_2010", 40000, new RewardItem("pp_ucl_standard", 2), "3-4-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // These five exact nation counts add up to 3+1+2+3+2 = 11, which ties every slot to one of
        // these nations. Raising any count without lowering another makes the squad impossible
        // while players stays exactly 11.
        requirements.add(new SbcCondition("certain_nation", "exactly", "8", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "38", 1));
        requirements.add(new SbcCondition("certain_nation", "exactly", "46", 2));
        requirements.add(new SbcCondition("certain_nation", "exactly", "13", 3));
        requirements.add(new SbcCondition("certain_nation", "exactly", "14", 2));
        requirements.add(new SbcCondition("leagues", "min", "", 6));
        // Exactly 0 rules out icon cards altogether, which a "min" of 0 would not.
        requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Villa scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("special+", 1), "4-3-3", this.requirements, Difficulty.expert));
        return challenges2;
    }

    public final List<SbcChallenge> getPaulinhoChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Exactly 11 from nation 54 fills the squad, so the other conditions must be met from that
        // nation only.
        requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The coin amount and reward are repeated in the description text. Changing 50000 or the
        // TOTW reward means editing the text as well.
        challenges2.add(new SbcChallenge("Seleção", "Exchange a squad based around Paulinho's national team to earn 50,000 coins and a TOTW Pack.", "nation_large_54", 50000, new RewardItem("totw", 1), "3-4-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_club", "min", "114149", 8));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Copa Libertadores Champion", "Being one of the key players in Corinthians' squad, Paulinho helped them beat Boca Juniors in the final.", "sbc_inner_badge_libertadores", 20000, new RewardItem("tokens", 4), "4-1-2-1-2 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("team_rating", "min", "", 84));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description repeats the 84 rating, the 20000 coins and the 2 gold_elite packs set in
        // the arguments, so these must change together.
        challenges2.add(new SbcChallenge("84-Rated Squad", "Exchange an 84-rated squad to earn 20,000 coins and 2 Gold Elite Packs", "sbc_inner_badge_84_rating", 20000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        return challenges2;
    }

    public final List<SbcChallenge> getGermanyChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_league", "exactly", "19", 11));
        // Here the third argument holds a rating value rather than a club, league or nation key.
        // The count of 3 follows as the last argument.
        requirements.add(new SbcCondition("player_rating", "min", "85", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description's 35,000 coins and 6 Tokens mirror the arguments on this line.
        challenges2.add(new SbcChallenge("German League", "Exchange a squad of high-rated German League players to earn 35,000 coins and 6 Tokens", "league_large_19", 35000, new RewardItem("tokens", 6), "4-2-3-1 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // The minimums 4+4+3 = 11 already reach the 11-player total, so the squad can only be
        // drawn from these three clubs.
        requirements.add(new SbcCondition("certain_club", "min", "10029", 4));
        requirements.add(new SbcCondition("certain_club", "min", "100409", 4));
        requirements.add(new SbcCondition("certain_club", "min", "1831", 3));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("October Opponents", "Exchange a squad of players featuring clubs that POTM played against in October to earn 50,000 coins and a Gold Elite Pack", "sbc_inner_badge_goal", 50000, new RewardItem("gold_elite", 1), "4-4-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_nation", "exactly", "21", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        // This is the only "max" condition in the catalog, so it caps the count instead of setting
        // a floor.
        requirements.add(new SbcCondition("same_league", "max", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 82));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The description's 30,000 coins and "2 81+ Packs" mirror the 30000 and RewardItem("81+",
        // 2) here.
        challenges2.add(new SbcChallenge("Germany", "Exchange a squad based around POTM's national team to earn 30,000 coins and 2 81+ Packs", "nation_large_21", 30000, new RewardItem("81+", 2), "3-4-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("leagues", "min", "", 4));
        requirements.add(new SbcCondition("nations", "min", "", 5));
        requirements.add(new SbcCondition("team_rating", "min", "", 83));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        // "83-rated 4L5N" matches the team_rating minimum of 83, the leagues minimum of 4 and the
        // nations minimum of 5.
        challenges2.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a Special Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1), "5-2-2-1", this.requirements, Difficulty.hard));
        return challenges2;
    }

    public final List<SbcChallenge> getMataChallenges() {
        challenges2 = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Exactly 11 from club 5 fills every slot, so the ucl_cards and team_rating conditions
        // must be met by that club's players alone.
        requirements.add(new SbcCondition("certain_club", "exactly", "5", 11));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        requirements.add(new SbcCondition("team_rating", "min", "", 80));
        requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Chelsea B's 3rd Place in EPL", "With 11 goals and 17 assists, Mata played a crucial role in Chelsea B's domestic success.", "club_large_5", 30000, new RewardItem("gold_elite", 2), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // The two club minimums 5+5 = 10 leave one slot free.
        requirements.add(new SbcCondition("certain_club", "min", "5", 5));
        requirements.add(new SbcCondition("certain_club", "min", "234", 5));
        requirements.add(new SbcCondition("ucl_cards", "min", "", 4));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Europa League Champion", "Mata gave a fine performance in the UEL Final against Benfica, assisting Ivanović's injury time winner from a corner kick.", "sbc_inner_badge_player_kicking", 20000, new RewardItem("tokens", 6), "4-1-2-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        requirements.add(new SbcCondition("certain_player", "exactly", "Juan Mata,178088", 1));
        requirements.add(new SbcCondition("special_cards", "min", "", 1));
        requirements.add(new SbcCondition("player_rating", "min", "87", 2));
        requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        requirements.add(new SbcCondition("players", "exactly", "", 11));
        challenges2.add(new SbcChallenge("Chelsea B's Player of the Year", "For his sublime performance, Mata was awarded Chelsea B's Player of the Year for the second successive season.", "sbc_inner_badge_loyal_legends", 40000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
        return challenges2;
    }

}
