package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Builds the club SBC challenges together with their requirements.
public final class ChallengeCatalog {
	/**
	 * These are working lists shared with the builder below. Each build method must reset them
	 * before use.
	 */
	private List<SbcChallenge> challenges = new ArrayList<SbcChallenge>();
	private List<SbcCondition> requirements = new ArrayList<SbcCondition>();

	/**
	 * Builds the Chinese Super League club challenges in a fixed order and returns that list.
	 * There are 16 entries: 14 medium and 2 hard.
	 */
	public final List<SbcChallenge> buildChineseSuperLeagueChallenges() {
         // Both working fields are replaced on every call, so repeated calls start empty. A list
         // returned by an earlier call is not appended to by a later one.
         challenges = new ArrayList<SbcChallenge>();
         requirements = new ArrayList<SbcCondition>();



         // Conditions follow one order within every challenge: club, league, any special-card and
         // rating rules, chemistry, then squad size. The empty third argument marks squad-wide
         // conditions that name no club or league.
         requirements.add(new SbcCondition("certain_club", "min", "111768", 3));
         requirements.add(new SbcCondition("certain_league", "min", "2012", 5));
         requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
         // Exactly 11 players is the squad size assumed by every minimum above. For example, a
         // club minimum of 3 plus a league minimum of 5 both count within these 11.
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         // The image name repeats the value of this challenge's certain_club condition, and the
         // text repeats the 25000 coins and RewardItem("rare", 2). Keep all three in step when
         // editing a block.
         challenges.add(new SbcChallenge("Beijing Guoan", "Exchange a squad of Beijing Guoan players to" +
                 " earn 25,000 coins and 2 Rare Gold Packs", "club_large_111768", 25000, new RewardItem("rare", 2),
                 "4-1-2-1-2 (2)", requirements, Difficulty.medium));
         // Start a fresh list after each challenge so the next club's conditions are never
         // appended to the list just passed to the previous SbcChallenge. Every block below relies
         // on this reset; dropping one would merge two clubs' requirements.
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
         // The hard tier asks for 10 of the exactly 11 players from league "2012", leaving at most
         // 1 from elsewhere. The medium tier's minimum of 5 leaves up to 6.
         requirements.add(new SbcCondition("certain_league", "min", "2012", 10));
         // Only the hard challenges add the special-card and team-rating minimums, together with a
         // stricter chemistry rule.
         requirements.add(new SbcCondition("special_cards", "min", "", 1));
         requirements.add(new SbcCondition("team_rating", "min", "", 80));
         // This is "exactly" 100 rather than the medium tier's "min" 95, so only a full-chemistry
         // squad satisfies it.
         requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         // Hard challenges pay 100000 coins and an SbcFilter over a single id instead of a
         // RewardItem pack. The description names that card, so it must change together with the
         // id string.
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
         requirements.add(new SbcCondition("certain_league", "min", "2012", 10));
         requirements.add(new SbcCondition("special_cards", "min", "", 1));
         requirements.add(new SbcCondition("team_rating", "min", "", 80));
         requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
         requirements.add(new SbcCondition("players", "exactly", "", 11));
         // This is the second hard challenge. It mirrors the Jiangsu Suning block except for the
         // club value, the image name and the reward id.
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
         // The field itself is returned, so the caller holds the same list this object built
         // during this call.
         return challenges;
     }
}
