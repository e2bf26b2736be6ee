package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fixed list of challenges, each paired with its own list of squad conditions; nothing
 * else in the class reads the two fields.
 */
public final class ChallengeCatalog2 {
 private List<SbcChallenge> challenges = (List)(new ArrayList());
 private List<SbcCondition> requirements = (List)(new ArrayList());

 /**
  * Every call starts over with new lists, so a list returned by an earlier call is not changed by
  * a later call. The caller gets the field's list itself, so changes it makes show up in
  * this.challenges until the next call.
  */
 public final List<SbcChallenge> loadChallenges() {
    this.challenges = (List)(new ArrayList());
    this.requirements = (List)(new ArrayList());
    // Conditions take a type, a comparison ("exactly" or "min"), a target id and a count. The
    // target is "" for types that are not tied to one league, club, nation or player.
    this.requirements.add(new SbcCondition("certain_league", "exactly", "3006", 11));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Ufa", "Zinchenko made his Russian English League debut in 2015 against FC Krasnodar", "league_large_3006", 30000, new RewardItem("gold_elite", 1), "4-2-3-1 (2)", this.requirements, Difficulty.easy));
    // A new list is created rather than cleared, so each challenge keeps its own conditions.
    // Clearing would empty the list object already passed to the previous challenge.
    this.requirements = (List)(new ArrayList());
    // The club counts add up to the squad size: 9 + 2 = 11, matching the "players exactly 11"
    // condition below. Changing one count without the other leaves the two conditions at odds.
    this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 9));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "110", 2));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 83));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Manchester B", "On 4 July 2016, Zinchenko signed for Manchester B and made his debut against Wolverhampton YB", "club_large_10", 40000, new RewardItem("tokens", 6), "4-5-1", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    this.requirements.add(new SbcCondition("certain_club", "min", "247", 7));
    this.requirements.add(new SbcCondition("certain_league", "exactly", "10", 11));
    this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("PSV Loan", "Zinchenko was loaned to PSV Eindhoven for the 2016\u201317 season. He made his debut in a 1\u20131 draw against SC Heerenveen", "club_large_247", 20000, new RewardItem("special", 1), "4-3-3", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "49", 11));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 77));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Ukraine", "He made his international debut in a UEFA Euro 2016 qualification match against Spain on 12 October 2015", "nation_large_49", 50000, new RewardItem("gold_elite", 1), "4-1-2-1-2 (2)", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    // For this type the target joins a name and a numeric id with a comma.
    this.requirements.add(new SbcCondition("certain_player", "exactly", "Zinchenko,227813", 1));
    // 1 named player + 5 + 5 = 11, which fills the squad exactly.
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "38", 5));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "18", 5));
    this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("EURO 2016", "Zinchenko earned a surprise callup to EURO 2016, he became the youngest Ukranian international goalscorer", "sbc_inner_badge_euro_2016", 30000, new RewardItem("special", 1), "4-4-2", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    this.requirements.add(new SbcCondition("certain_league", "exactly", "13", 11));
    this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
    this.requirements.add(new SbcCondition("card_types", "min", "", 6));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("English League Winner '18,'19", "Oleksandr won the English League with Manchester B two times in a row", "league_large_13", 35000, new RewardItem("81+", 2), "4-4-1-1", this.requirements, Difficulty.medium));
    this.requirements = (List)(new ArrayList());
    // 4 + 4 + 3 = 11, so every slot comes from one of these three clubs.
    this.requirements.add(new SbcCondition("certain_club", "exactly", "10", 4));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 4));
    this.requirements.add(new SbcCondition("certain_club", "exactly", "5", 3));
    this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("EFL Cup Winner '18,'19", "Exchange a squad featuring teams that Manchester B played against in the finals", "sbc_inner_badge_efl_cup", 25000, new RewardItem("pp_bad", 1), "4-3-3", this.requirements, Difficulty.easy));
    this.requirements = (List)(new ArrayList());
    // These are minimums: 2 + 3 + 3 + 3 = 11, but a player can count for both a club and the
    // nation, so fewer than 11 slots may be used.
    this.requirements.add(new SbcCondition("certain_club", "min", "1960", 2));
    this.requirements.add(new SbcCondition("certain_club", "min", "110", 3));
    this.requirements.add(new SbcCondition("certain_club", "min", "21", 3));
    this.requirements.add(new SbcCondition("certain_nation", "min", "45", 3));
    this.requirements.add(new SbcCondition("leagues", "min", "", 5));
    this.requirements.add(new SbcCondition("nations", "min", "", 7));
    // A count of 0 with "exactly" means no cards of this type may be in the squad.
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Zinchenko debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 10), "4-5-1 (2)", this.requirements, Difficulty.expert));
    this.requirements = (List)(new ArrayList());
    // 3 + 4 + 4 = 11 slots, all from the three listed nations, while at least 6 leagues are still
    // required.
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "133", 3));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "12", 4));
    this.requirements.add(new SbcCondition("certain_nation", "exactly", "39", 4));
    this.requirements.add(new SbcCondition("leagues", "min", "", 6));
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "min", "", 99));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("International Goals", "Exchange a squad of players featuring some of the national teams Zinchenko scored against", "sbc_inner_badge_international_goals", 45000, new RewardItem("pp_good", 1), "4-3-1-2", this.requirements, Difficulty.hard));
    this.requirements = (List)(new ArrayList());
    // Here the target is a rating rather than an id: at least 6 cards must be rated 74.
    this.requirements.add(new SbcCondition("player_rating_exact", "min", "74", 6));
    this.requirements.add(new SbcCondition("certain_club", "min", "247", 3));
    this.requirements.add(new SbcCondition("leagues", "min", "", 6));
    this.requirements.add(new SbcCondition("nations", "min", "", 8));
    this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
    this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
    this.requirements.add(new SbcCondition("players", "exactly", "", 11));
    this.challenges.add(new SbcChallenge("FUT 17 Hybrid", "Exchange a hybrid featuring 74-Rated cards and PSV players to celebrate Zinchenko's first FUT card", "sbc_inner_badge_fut_17", 100000, new RewardItem("special+", 1), "4-4-2", this.requirements, Difficulty.expert));
    return this.challenges;
 }
}
