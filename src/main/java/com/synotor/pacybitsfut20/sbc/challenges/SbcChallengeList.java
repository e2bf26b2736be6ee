/*
 * Builds a fixed set of five squad-building challenges, ids 80000 to 80004, each with its own list
 * of SbcCondition entries and a reward. buildChallenges fills the requirements for one challenge
 * and hands them to a new SbcChallenge, then starts a fresh list for the next. At the end it
 * reverses the collected list, so the last challenge added comes first. The challenges list is a
 * field that buildChallenges never clears, and the method returns that same list rather than a
 * copy.
 */
package com.synotor.pacybitsfut20.sbc.challenges;

import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.sbc.SbcFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SbcChallengeList {

    /**
     * Grows across calls: each buildChallenges call appends five more entries.
     */
    private List<SbcChallenge> challenges = (List<SbcChallenge>)new ArrayList();
    /**
     * Working list for the challenge being built; it is replaced before each one.
     */
    private List<SbcCondition> requirements = (List<SbcCondition>)new ArrayList();
    
    public final List<SbcChallenge> buildChallenges() {
        // Starting a fresh list before each block sends the following adds into a new list, not
        // into the one already given to the previous challenge.
        this.requirements = (List<SbcCondition>)new ArrayList();
        // Each condition takes a key, a comparison word ("min" or "exactly"), a string that is
        // empty unless the key needs one (a rating or card colour here) and a count.
        this.requirements.add(new SbcCondition("leagues", "min", "", 5));
        this.requirements.add(new SbcCondition("nations", "min", "", 5));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 77));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // Arguments are positional: id, title, description text, an image key, an amount, a
        // reward, a formation name and the requirements, followed by two numbers and trailing
        // values that all five calls share.
        challenges.add(new SbcChallenge(80000, "HYBRID", "Exchange a hybrid squad with 5 Leagues and 5 Nations to earn 5,000 coins and 2 81+ Packs", "sbc_group_live_hybrid", 5000,new RewardItem("81+", 2),"4-3-3 (4)", requirements, 100, -1, null, 1024, null));

        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("leagues", "min", "", 3));
        this.requirements.add(new SbcCondition("nations", "min", "", 3));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("player_rating", "exactly", "75", 11));
        this.requirements.add(new SbcCondition("team_rating", "min", "", 78));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge(80001, "SPECIAL", "Exchange a hybrid squad featuring only Gold cards and at least 1 Special card to earn 10,000 coins and a Special Pack", "sbc_group_live_special", 10000,new RewardItem("special", 1),"4-4-2", requirements, 30, -1, null, 1024, null));

        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("player_rating", "exactly", "75", 11));
        this.requirements.add(new SbcCondition("card_color", "min", "rare_gold", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "min", "", 90));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge(80002, "GOLD UPGRADE", "Exchange a squad of 11 Gold players with at least 1 Rare to earn 5,000 coins and a Rare Gold Pack", "sbc_group_live_gold_upgrade", 5000, new RewardItem("rare", 1),"4-3-3", requirements, -1, -1, null, 1024, null));

        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("player_rating", "min", "83", 10));
        this.requirements.add(new SbcCondition("special_cards", "min", "", 1));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        this.challenges.add(new SbcChallenge(80003, "FUTMAS", "Exchange a squad of 83+ players with at least 1 Special to earn a FUTMAS pack. Released daily until December 25 only", "sbc_group_live_futmas", 10000,new RewardItem("futmas", 1),"4-4-2", this.requirements, 3, 554686487, null, 1024, null));

        this.requirements = (List<SbcCondition>)new ArrayList();
        this.requirements.add(new SbcCondition("special_cards", "min", "", 2));
        this.requirements.add(new SbcCondition("leagues", "min", "", 4));
        this.requirements.add(new SbcCondition("nations", "min", "", 4));
        this.requirements.add(new SbcCondition("team_chemistry", "exactly", "", 100));
        this.requirements.add(new SbcCondition("players", "exactly", "", 11));
        // The reward slot here takes an SbcFilter instead of a RewardItem.
        this.challenges.add(new SbcChallenge(80004, "SPECIAL SWAP", "Best way to get the missing cards! Exchange a squad featuring 2 Special cards to earn a NEW Special card.", "sbc_group_live_special_swap", 30000, new SbcFilter("gold_special"),"4-3-3 (4)", this.requirements, 3, 500000000, null, 1024, null));

        // Reverses in place, so after a first call the order is 80004, 80003, 80002, 80001, 80000;
        // later calls reverse the whole accumulated list again.
        CollectionsKt.reverse(challenges);

        // Returns the field itself, so a caller's changes alter the list that the next call
        // appends to.
        return challenges;
    }
}
