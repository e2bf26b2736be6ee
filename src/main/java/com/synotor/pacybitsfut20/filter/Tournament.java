/*
 * Holds one versus tournament: its text, badge, rewards, entry conditions and the match results
 * played so far. Instances come from explicit arguments, from defaults or from a decoded map. Each
 * played match is appended through addResult, which reads the score, works out the reached round
 * with getRound, grants the rewards once the final is won, and saves through the shared versus
 * helper. Badge loading and getIndex find the tournament in that helper's list by reference, since
 * the class does not override equals.
 */
package com.synotor.pacybitsfut20.filter;

import android.widget.ImageView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.Outcome;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.autofill.TournamentMatch;
import com.synotor.pacybitsfut20.reward.RewardCollector;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcCondition;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Tournament {
    /**
     * Set to true by addResult when the champion round is reached; the no-argument and map
     * constructors leave it false.
     */
    public boolean champion;
    private java.util.List<SbcCondition> conditions;
    private java.lang.String name;
    private java.lang.String description;
    private java.lang.String badgeName;
    private java.lang.String badgeUrl;
    private java.util.List<RewardItem> rewards;
    private int playerGroup;
    /**
     * Ordered match history with the newest match last; getRound, isLosing and isTied read only
     * its size and last element, and addResult appends to it in place.
     */
    private java.util.ArrayList<TournamentMatch> results;

    public Tournament(java.lang.String name, java.lang.String description, java.lang.String badgeName, java.lang.String badgeUrl, java.util.List<RewardItem> rewards, java.util.List<SbcCondition> conditions, java.util.ArrayList<TournamentMatch> results, int playerGroup, boolean champion) {
        super();
        this.name = name;
        this.description = description;
        this.badgeName = badgeName;
        this.badgeUrl = badgeUrl;
        this.rewards = rewards;
        this.conditions = conditions;
        this.results = results;
        this.playerGroup = playerGroup;
        this.champion = champion;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public Tournament(java.lang.String name, java.lang.String description, java.lang.String badgeName, java.lang.String badgeUrl, java.util.List rewards, java.util.List conditions, java.util.ArrayList results, int playerGroup, boolean champion, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? "" : name, ((mask & 2) != 0) ? "" : description, ((mask & 4) != 0) ? null : badgeName, ((mask & 8) != 0) ? null : badgeUrl, ((mask & 16) != 0) ? CollectionsKt.emptyList() : rewards, ((mask & 32) != 0) ? CollectionsKt.emptyList() : conditions, ((mask & 64) != 0) ? new java.util.ArrayList<TournamentMatch>() : results, ((mask & 128) != 0) ? 0 : playerGroup, ((mask & 256) != 0) ? false : champion);
    }

    public Tournament() {
        // Mask 511 sets all nine bits (1+2+...+256), so every argument passed here is ignored and
        // each field gets its default: empty name and description, null badge fields, empty reward
        // and condition lists, a new results list, group 0.
        this(null, null, null, null, null, null, null, 0, false, 511, null);
    }

    /**
     * No results, more than four, or a lost last match give roundOf16, and four results ending in
     * a win give champion. Otherwise a tied last match gives fromIndex(size - 1) and a won one
     * gives fromIndex(size). For example, two results ending 2-1 give fromIndex(2), and two ending
     * 1-1 give fromIndex(1).
     */
    public final com.synotor.pacybitsfut20.TournamentRound getRound() {
        TournamentMatch ultimate;
        return ((ultimate = CollectionsKt.lastOrNull(results)) == null) ? TournamentRound.roundOf16 : (results.isEmpty() || results.size() > 4 || ultimate.getScoreLeft() < ultimate.getScoreRight()) ? TournamentRound.roundOf16 : (results.size() == 4 && ultimate.getScoreLeft() > ultimate.getScoreRight()) ? TournamentRound.champion : (ultimate.getScoreLeft() == ultimate.getScoreRight()) ? TournamentRound.Companion.fromIndex(results.size() - 1) : TournamentRound.Companion.fromIndex(results.size());
    }

    /**
     * A fixed drawable is used for the SUPER LEAGUE name. Otherwise the image is a drawable named
     * from the list position, replaced by the badgeName drawable when that resolves, or loaded
     * from badgeUrl over the network when a URL is set.
     */
    public final void loadBadge(android.widget.ImageView imageView) {
        if ("SUPER LEAGUE".equals(this.name)) {
            ImageViewExtensionsKt.loadImage(imageView, R.drawable.vs_tournament_badge_super_league);
        } else {
            // The third tournament in the list (index 2) maps to vs_tournament_badge_3. One not in
            // the list gets -1, so its name ends in 0.
            int index = com.synotor.pacybitsfut20.AppComponents.getVsHelper().getTournaments().indexOf(this);
            int layoutId = StringUtilsKt.resolveDrawableId("vs_tournament_badge_" + (index + 1));
            // A zero id from resolveDrawableId counts as not found, so a badgeName with no
            // drawable falls back to the positional one.
            if (this.badgeUrl == null) {
                int badgeId = 0;
                if (this.badgeName != null) {
                    badgeId = StringUtilsKt.resolveDrawableId((java.lang.String) this.badgeName);
                }
                ImageViewExtensionsKt.loadImage(imageView, badgeId != 0 ? badgeId : layoutId);
            } else {
                // With a URL the image is loaded by Picasso, and the positional drawable id goes
                // along with the request when it resolves to a drawable.
                if (layoutId != 0) {
                    Picasso.get().load(this.badgeUrl).placeholder(layoutId).into(imageView);
                } else {
                    Picasso.get().load(this.badgeUrl).into(imageView);
                }
            }
        }
    }

    /**
     * The state is saved through the versus helper on every call, not only on a title win.
     */
    public final void addResult(com.synotor.pacybitsfut20.Outcome result) {
        // A DNF is recorded as a 0-11 defeat, so getRound and isLosing treat it as a loss. Other
        // outcomes copy the live scores from the profile top bar.
        if (result == Outcome.dnf) {
            this.results.add(new TournamentMatch(0, 11, MyApplication.Companion.getGamesHelper().getClubName(), MyApplication.Companion.getGamesHelper().getBadgeName()));
        } else {
            this.results.add(new TournamentMatch(com.synotor.pacybitsfut20.AppComponents.getProfileFragment().getTopBar().getScoreLeft(), com.synotor.pacybitsfut20.AppComponents.getProfileFragment().getTopBar().getScoreRight(), MyApplication.Companion.getGamesHelper().getClubName(), MyApplication.Companion.getGamesHelper().getBadgeName()));
        }
        // getRound reports champion only when the fourth result is a win, so the rewards are
        // applied on that call.
        if (this.getRound() == TournamentRound.champion) {
            this.champion = true;
            com.synotor.pacybitsfut20.AppComponents.getVsHelper().setChampion(true);
            RewardCollector.applyRewards((java.util.Collection<RewardItem>) this.rewards);
        }
        com.synotor.pacybitsfut20.AppComponents.getVsHelper().save();
    }

    /**
     * False on an empty history; otherwise it compares the last match's scores, so 1-3 counts as
     * losing.
     */
    public final boolean isLosing() {
        return !this.results.isEmpty() && CollectionsKt.last(this.results).getScoreLeft() < CollectionsKt.last(this.results).getScoreRight();
    }

    /**
     * False on an empty history, like isLosing. A level last score such as 2-2 makes getRound give
     * the round before the one a win would give.
     */
    public final boolean isTied() {
        return !this.results.isEmpty() && CollectionsKt.last(this.results).getScoreLeft() == CollectionsKt.last(this.results).getScoreRight();
    }

    public final java.lang.String getName() {
        return this.name;
    }

    public final java.lang.String getDescription() {
        return this.description;
    }

    public final java.lang.String getBadgeName() {
        return this.badgeName;
    }

    public final java.util.List<RewardItem> getRewards() {
        return this.rewards;
    }

    public final java.util.List<SbcCondition> getConditions() {
        return this.conditions;
    }

    public final java.util.ArrayList<TournamentMatch> getResults() {
        return this.results;
    }

    /** Tournaments are matched by their place in the list. */
    public final int getIndex() {
        // Returns -1 when this instance is not in the helper's list.
        return com.synotor.pacybitsfut20.AppComponents.getVsHelper().getTournaments().indexOf(this);
    }

    public final int getPlayerGroup() {
        return this.playerGroup;
    }

    public final boolean isChampion() {
        return this.champion;
    }

    /**
     * Starts from the all-defaults constructor and then overwrites fields from the map. Results
     * and champion keep their defaults, so a loaded tournament has no matches yet.
     */
    public Tournament(java.util.HashMap<java.lang.String, java.lang.Object> json) {
        this(null, null, null, null, null, null, null, 0, false, 511, null);
        // String.valueOf turns a missing name or description into the text "null" rather than a
        // null field.
        this.name = String.valueOf(json.get("name"));
        this.description = String.valueOf(json.get("description"));
        java.lang.Object badgeNameValue = json.get("badgeName");
        // A non-string or missing value leaves the badge field null, so loadBadge falls back to
        // the positional drawable.
        this.badgeName = (badgeNameValue instanceof java.lang.String) ? (java.lang.String) badgeNameValue : null;
        java.lang.Object badgeUrlValue = json.get("badgeUrl");
        this.badgeUrl = (badgeUrlValue instanceof java.lang.String) ? (java.lang.String) badgeUrlValue : null;
        java.lang.Object rewardsValue = json.get("rewards");
        java.util.List rewardList = (rewardsValue instanceof java.util.List) ? (java.util.List) rewardsValue : null;
        if (rewardList != null) {
            // Each reward entry must be a map. A missing or non-list value gives an empty reward
            // list, and collectionSizeOrDefault only sizes the new list.
            Collection<RewardItem> rewardItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardList, 10));
            for (HashMap map : (Iterable<HashMap>) rewardList) {
                rewardItems.add(new RewardItem(map));
            }
            this.rewards = (List<RewardItem>) rewardItems;
        } else {
            this.rewards = CollectionsKt.emptyList();
        }
        java.lang.Object conditionsValue = json.get("conditions");
        java.util.List conditionList = (conditionsValue instanceof java.util.List) ? (java.util.List) conditionsValue : null;
        if (conditionList != null) {
            Collection<SbcCondition> sbcConditions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conditionList, 10));
            // Each condition is read by position as three strings and a number. An entry with
            // fewer than four elements, or a non-string in the first three slots, throws here.
            for (List entry : (Iterable<List>) conditionList) {
                sbcConditions.add(new SbcCondition((java.lang.String) entry.get(0), (java.lang.String) entry.get(1), (java.lang.String) entry.get(2), ObjectConversionsKt.toInt(entry.get(3))));
            }
            this.conditions = (List<SbcCondition>) sbcConditions;
        } else {
            this.conditions = CollectionsKt.emptyList();
        }
        this.playerGroup = ObjectConversionsKt.toInt(json.get("playerGroup"));
    }
}
