package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the challenge set built by getChallenges; both fields are replaced on every call, so their
 * starting values are only what a reader sees before the first call.
 */
public final class ChallengeCatalog2 {

    private List<SbcChallenge> challenges = (List<SbcChallenge>)new ArrayList();
    private List<SbcCondition> requirements = (List<SbcCondition>)new ArrayList();

    // Builds the Xavi challenge set; each challenge gets a fresh requirements list.
    public final List<SbcChallenge> getChallenges() {
        // Fresh lists on every call, so a list returned by an earlier call is never appended to
        // again. Two calls give two separate sets of 15 challenges.
        this.challenges = (List<SbcChallenge>)new ArrayList();
        this.requirements = (List<SbcCondition>)new ArrayList();

        // 1
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Xavi,2", 1));
        this.requirements.add(new SbcCondition("players", "exactly", "", 1));
        // The order of add calls is the order of the returned list; inserting or moving a block
        // shifts the index of every challenge after it.
        this.challenges.add(new SbcChallenge("Xavi", "Exchange a Xavi's PB Icon card to earn 100,000 coins and a Special+ Pack", "synotor_legend_small", 100000, new RewardItem("special+", 1), "4-4-2", this.requirements, Difficulty.expert));

        // 2
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Eleven from one nation fills the whole squad, so the nation condition and players
        // exactly 11 must change together.
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 79));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Spain", "Xavi made his senior team debut in 2000. Over the next 14 years, he was capped 133 times and won 3 major trophies", "nation_large_45", 30000, new RewardItem("81+", 1), "4-4-2", this.requirements, Difficulty.easy));

        // 3
        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Bartra,198141", 1));
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Sergi Roberto,199564", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Barcelona Academy", "Xavi joined the famed Barcelona\u2019s academy La Masia when he was 11 and stayed with the club for the next 25 years", "club_large_241", 25000, new RewardItem("tokens", 5), "4-3-3", this.requirements, Difficulty.medium));

        // 4
        this.requirements = (List<SbcCondition>)new ArrayList();
        // The club counts add up to the squad size, 9 + 2 = 11, so no slot is left for any other
        // club.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "241", 9));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "453", 2));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 82));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // This is the one challenge whose reward is an SbcFilter instead of a RewardItem.
        this.challenges.add(new SbcChallenge("FC Barcelona", "He made his official first-team debut in the Spanish Supercopa against Mallorca in 1998, and scored in his first match", "club_large_241", 30000, new SbcFilter("totw_gold"), "4-2-3-1 (2)", this.requirements, Difficulty.hard));

        // 5
        this.requirements = (List<SbcCondition>)new ArrayList();
        // The nation counts add up to 3 + 2 + 3 + 3 = 11, which fills the squad, while leagues min
        // 6 still requires those players to come from six leagues.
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
        this.requirements.add(new SbcCondition("certain_league", "exactly", "53", 11));
        // With 11 players and exactly 11 nations, every player must come from a different nation
        // inside the single required league.
        this.requirements.add(new SbcCondition("nations", "exactly", "", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("8 La Liga Titles", "With Barcelona, Xavi won incredible 8 La Liga titles and was instrumental in Bar\u00E7a's dominance in the modern era", "sbc_inner_badge_la_liga_trophy", 40000, new RewardItem("tokens", 5), "4-3-3", this.requirements, Difficulty.hard));

        // 7
        this.requirements = (List<SbcCondition>)new ArrayList();
        // These are minimums, but 5 + 3 + 3 = 11 equals the squad size, so in effect each one must
        // be met exactly. Raising any of them makes the challenge impossible to complete.
        this.requirements.add(new SbcCondition("certain_club", "min", "448", 5));
        this.requirements.add(new SbcCondition("certain_club", "min", "240", 3));
        this.requirements.add(new SbcCondition("certain_club", "min", "481", 3));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("3 Copa Del Rey Titles", "Exchange a squad featuring teams Barcelona defeated in Copa finals to earn 20,000 coins and a Gold Elite Pack", "sbc_inner_badge_copa_del_rey", 20000, new RewardItem("gold_elite", 1), "3-4-1-2", this.requirements, Difficulty.medium));

        // 8
        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("certain_club", "exactly", "241", 6));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "243", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 80));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("6 Supercopa de España Titles", "Exchange a squad of Barcelona and their arch-rival Real Madrid players to earn 25,000 coins and 2 81+ Packs", "sbc_inner_badge_supercopa_de_espana", 25000, new RewardItem("81+", 2), "4-5-1", this.requirements, Difficulty.medium));

        // 9
        this.requirements = (List<SbcCondition>)new ArrayList();
        // The three club counts add up to 3 + 4 + 4 = 11, the whole squad.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "1", 3));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 4));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "114153", 4));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 81));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("4 UCL Titles", "Exchange a squad featuring different teams Barcelona came up against during UCL Finals to earn 20,000 coins and a TOTW Pack", "sbc_inner_badge_ucl", 20000, new RewardItem("totw", 1), "3-4-1-2", this.requirements, Difficulty.medium));

        // 10
        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "45", 6));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "21", 5));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("2008 EURO Champions", "Exchange a squad of Spain and Germany players to earn 10,000 coins and a Gold Elite pack", "sbc_inner_badge_euro_2008", 10000, new RewardItem("gold_elite", 1), "4-3-3 (2)", this.requirements, Difficulty.easy));

        // 11
        this.requirements = (List<SbcCondition>)new ArrayList();
        // The four nation counts add up to 3 + 3 + 3 + 2 = 11.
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
        // The club and nation counts add up to 2 + 2 + 2 + 4 = 10, so at most one of the 11 slots
        // falls outside these conditions, or more if players meet two of them.
        this.requirements.add(new SbcCondition("certain_club", "exactly", "231", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "11", 2));
        this.requirements.add(new SbcCondition("certain_club", "exactly", "461", 2));
        this.requirements.add(new SbcCondition("certain_nation", "exactly", "47", 4));
        this.requirements.add(new SbcCondition("leagues", "min", "", 7));
        this.requirements.add(new SbcCondition("nations", "min", "", 6));
        // Zero here means icon cards are not allowed at all, rather than being left unchecked.
        this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Competition Debuts", "Exchange a squad of players from clubs and nation Xavi debuted against in various competitions", "sbc_inner_badge_debuts", 50000, new RewardItem("tokens", 7), "4-3-3", this.requirements, Difficulty.expert));

        // 13
        this.requirements = (List<SbcCondition>)new ArrayList();
        // The nation counts add up to 4 + 3 + 4 = 11, so every player comes from one of the three
        // nations.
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
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Fàbregas,162895", 1));
        this.requirements.add(new SbcCondition("certain_player", "exactly", "Parejo,189513", 1));
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 95));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Tiki-Taka", "Xavi is viewed as being the embodiment of Tiki-Taka passing style of play that brought so much success to Bar\u00E7a", "sbc_inner_badge_player_dribbling", 20000, new RewardItem("tokens", 4), "3-4-3", this.requirements, Difficulty.medium));

        // 15
        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("leagues", "min", "", 6));
        this.requirements.add(new SbcCondition("nations", "min", "", 8));
        // For this condition the rating is carried in the value string, and the count of 11
        // applies it to every player.
        this.requirements.add(new SbcCondition("player_rating_exact", "exactly", "75", 11));
        this.requirements.add(new SbcCondition("icon_cards", "exactly", "", 0));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge("Number 8 Hybrid", "Exchange a hybrid squad featuring 8 Nations to earn 150,000 coins and a Special+ pack", "sbc_inner_badge_league_and_nation_hybrid", 150000, new RewardItem("special+", 1), "4-4-2 (2)", this.requirements, Difficulty.expert));

        // The field list itself is returned, so the caller and this object share that list until
        // the next call replaces the field.
        return this.challenges;
    }

}
