package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed sets of squad building challenges for each catalog. Every getter returns a list
 * of newly built challenges, and every value comes from literals in this class.
 */
public final class SbcChallengeCatalog {
    /**
     * These are scratch fields shared by all getters. Each getter reassigns both, so calls on one
     * instance must not overlap. The list a getter returns stays in this field only until the next
     * getter call.
     */
    private List<SbcChallenge> challenges = new ArrayList<>();
    private List<SbcCondition> requirements = new ArrayList<>();

    public final List<SbcChallenge> getUclChallenges() {
        // A new list is assigned rather than the old one cleared, so a list returned by an earlier
        // call keeps its challenges.
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        // Each condition takes a type, a comparison ("min" or "exactly"), a parameter string and a
        // number. Per-player types put an id or a rating in the parameter. Squad-wide types such
        // as team_chemistry leave it blank, and the number alone is the threshold.
        this.requirements.add(new SbcCondition("certain_club", "min", "10", 4));
        // The three club minimums add to 4 + 3 + 3 = 10, so with exactly 11 players one slot is
        // open.
        this.requirements.add(new SbcCondition("certain_club", "min", "101059", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "211", 3));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The coin figure and reward in the description are written out by hand. Keep them equal
        // to the coin argument and the RewardItem, here 35,000 coins and 6 tokens.
        this.challenges.add(new SbcChallenge("UCL Group C", "Exchange a squad of players from current seasons's UCL Group C to earn 35,000 coins and 6 Tokens", "sbc_inner_badge_ucl", 35000, new RewardItem("tokens", 6), "4-4-2", this.requirements, Difficulty.easy));
        // A new list is started after each challenge is built instead of clearing the old one.
        // This keeps the conditions handed to the previous challenge as they were, even if that
        // challenge keeps the reference. Every challenge here follows the same build, add, replace
        // pattern.
        this.requirements = new ArrayList<>();
        // certain_player parameters join a display name and a numeric id with a comma.
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Gómez (from Atalanta),143076", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "39", 9));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The badge name ends with the same id as the certain_club condition (39), so change both
        // together. League and nation badges follow the same pattern, for example league_large_53
        // and nation_large_52.
        this.challenges.add(new SbcChallenge("Atalanta", "Exchange a squad of Atalanta players to earn 25,000 coins and a TOTW Pack", "club_large_39", 25000, new RewardItem("totw", 1), "3-4-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        // With certain_nation at exactly 11 and players at exactly 11, every player must come from
        // this nation.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "52", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Argentina", "Exchange a squad of Argentina players to earn 30,000 coins and 2 81+ Packs", "nation_large_52", 30000, new RewardItem("81+", 2), "4-3-3", this.requirements, Difficulty.easy));
        return this.challenges;
    }

    public final List<SbcChallenge> getLaLigaChallenges() {
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        this.requirements.add(new SbcCondition("player_rating", "min", "86", 1));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("La Liga", "Exchange a squad of La Liga players to earn 30,000 coins and 6 Tokens", "league_large_53", 30000, new RewardItem("tokens", 6), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Toko-Ekambi,224069", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "483", 10));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // In this file pp_bad is paired with the text "Standard Pick" and pp_good with "Premium
        // Pick".
        this.challenges.add(new SbcChallenge("Villarreal CF", "Exchange a squad of players featuring Toko-Ekambi's current club to earn 25,000 coins and a Standard Pick", "club_large_483", 25000, new RewardItem("pp_bad", 1), "4-3-1-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_club", "min", "452", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "463", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // 5 + 5 = 10 players must come from the two clubs, which leaves one of the 11 slots free.
        this.challenges.add(new SbcChallenge("October Goals", "Exchange a squad of players featuring clubs that Toko-Ekambi scored against in October to earn 35,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 35000, new RewardItem("81+", 2), "3-1-4-2", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_nation", "min", "103", 8));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Cameroon", "Exchange a squad based around Toko-Ekambi's national team to earn 20,000 coins and a TOTW Pack", "nation_large_103", 20000, new RewardItem("totw", 1), "5-3-2", this.requirements, Difficulty.easy));
        return this.challenges;
    }

    public final List<SbcChallenge> getLigue1Challenges() {
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "16", 11));
        this.requirements.add(new SbcCondition("player_rating", "min", "87", 1));
        // These are two separate player_rating conditions: at least 1 player rated 87 or more, and
        // at least 4 rated 85 or more.
        this.requirements.add(new SbcCondition("player_rating", "min", "85", 4));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 3));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Ligue 1", "Exchange a squad of high-rated Ligue 1 players to earn 35,000 coins and 8 Tokens", "league_large_16", 35000, new RewardItem("tokens", 8), "4-3-3", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Thiago Silva,164240", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "73", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Formation strings are passed exactly as written, including suffixes such as " (2)" that
        // tell variants of the same shape apart.
        this.challenges.add(new SbcChallenge("PSG", "Exchange a squad of players featuring Silva's current club to earn 30,000 coins and a Premium Pick", "club_large_73", 30000, new RewardItem("pp_good", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        // 4 + 5 = 9 players must come from the two clubs, which leaves two slots open.
        this.requirements.add(new SbcCondition("certain_club", "min", "1530", 4));
        this.requirements.add(new SbcCondition("certain_club", "min", "219", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("October Clean Sheets", "Exchange a squad of players featuring clubs that Silva kept a clean sheet against in October to earn 30,000 coins and 2 81+ Packs", "sbc_inner_badge_player_running", 30000, new RewardItem("81+", 2), "4-3-3 (3)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Brazil", "Exchange a squad based around Silva's national team to earn 50,000 coins and a TOTW Pack", "nation_large_54", 50000, new RewardItem("totw", 1), "3-5-2", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // "4L5N" in the text matches the leagues minimum of 4 and the nations minimum of 5 above,
        // so keep them in step.
        this.challenges.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L5N squad to earn 20,000 coins and a Special Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("special", 1), "3-1-4-2", this.requirements, Difficulty.hard));
        return this.challenges;
    }

    public final List<SbcChallenge> getEnglishLeagueChallenges() {
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("English League", "Exchange a squad of English League players to earn 35,000 coins and 6 Tokens", "league_large_13", 35000, new RewardItem("tokens", 6), "4-5-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Willian,180403", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "5", 10));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Chelsea B", "Exchange a squad of Chelsea B players to earn 25,000 coins and 2 Gold Elite Packs", "club_large_5", 25000, new RewardItem("gold_elite", 2), "4-3-3 (2)", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "54", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Titles repeat across catalogs. "Brazil" also appears in getLigue1Challenges with
        // different conditions and rewards, so a title alone does not identify a challenge.
        this.challenges.add(new SbcChallenge("Brazil", "Exchange a squad of Brazil players to earn 30,000 coins and 2 81+ Packs", "nation_large_54", 30000, new RewardItem("81+", 2), "4-3-3", this.requirements, Difficulty.easy));
        return this.challenges;
    }

    public final List<SbcChallenge> getLiverpoolChallenges() {
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Joe Gomez,225100", 1));
        this.requirements.add(new SbcCondition("certain_club", "min", "9", 10));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Liverpool R", "Exchange a squad of Liverpool R players to earn 25,000 coins and a Standard Pick", "club_large_9", 25000, new RewardItem("pp_bad", 1), "4-3-3", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("England", "Exchange a squad of England players to earn 30,000 coins and 6 Tokens", "nation_large_14", 30000, new RewardItem("tokens", 6), "4-4-2", this.requirements, Difficulty.medium));
        return this.challenges;
    }

    public final List<SbcChallenge> getLeicesterChallenges() {
        this.challenges = new ArrayList<>();
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
        this.requirements.add(new SbcCondition("ucl_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("player_rating", "min", "86", 1));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This uses the same title and badge as in getEnglishLeagueChallenges, but with 7 tokens
        // instead of 6 and an extra player_rating condition.
        this.challenges.add(new SbcChallenge("English League", "Exchange a squad of English League players to earn 35,000 coins and 7 Tokens", "league_large_13", 35000, new RewardItem("tokens", 7), "4-1-4-1", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Vardy,208830", 1));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "95", 11));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Leicester B", "Exchange a squad of players featuring Vardy's current club to earn 20,000 coins and a UCL Pick", "club_large_95", 20000, new RewardItem("pp_ucl_standard", 1), "4-2-3-1 (2)", this.requirements, Difficulty.hard));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_club", "min", "1796", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "17", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("October Goals", "Exchange a squad of players featuring clubs that Vardy scored against in October to earn 30,000 coins and 2 81+ Packs", "sbc_inner_badge_goal", 30000, new RewardItem("81+", 2), "4-3-3 (2)", this.requirements, Difficulty.easy));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "14", 11));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("England", "Exchange a squad based around Vardy's national team to earn 30,000 coins and 2 Gold Elite Packs", "nation_large_14", 30000, new RewardItem("gold_elite", 2), "5-3-2", this.requirements, Difficulty.medium));
        this.requirements = new ArrayList<>();
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // "4L4N" matches the leagues minimum of 4 and the nations minimum of 4. The Ligue 1 hybrid
        // with the same title requires 5 nations.
        this.challenges.add(new SbcChallenge("83-Rated Hybrid", "Exchange an 83-rated 4L4N squad to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_83_rating", 20000, new RewardItem("totw", 1), "4-5-1", this.requirements, Difficulty.hard));
        return this.challenges;
    }
}
