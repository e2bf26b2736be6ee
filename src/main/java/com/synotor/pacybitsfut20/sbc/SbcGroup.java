/*
 * Groups SBC challenges under one heading that has its own reward, badge level, difficulty,
 * category and priority. As in SbcChallenge, the reward Object is split by type into filter or
 * pack, and the badge level passes through a PackedCoefficients. Progress is not stored:
 * getCompletedCount and isComplete recount it from each challenge's isComplete on every call, so
 * they reflect any later change to those challenges.
 */
package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

// SBC Group metadata
public final class SbcGroup {
    private PackedCoefficients badge;
    private int groupId;
    private String name;
    private String description;
    private String badgeName;
    private SbcFilter filter;
    private RewardItem pack;
    /**
     * Holds the very list given to the constructor, so changes a caller makes to that list show up
     * here.
     */
    private List<SbcChallenge> sbcs;
    private Difficulty difficulty;
    private SbcCategory type;
    /**
     * Stays -1 until setPriority is called, because no constructor takes a priority.
     */
    private int priority;
    /**
     * Public, so it can be set directly as well as through setLocked.
     */
    public boolean locked;

    /** The group's coin reward, which the badge level holds. */
    public final int getCoins() {
        return getBadgeLevel();
    }

    public final int getBadgeLevel() {
        return this.badge.evaluate();
    }

    public SbcGroup() {
        this.badge = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        this.groupId = -1;
        this.name = "";
        this.description = "";
        this.badgeName = "";
        this.sbcs = new ArrayList();
        this.difficulty = Difficulty.none;
        this.type = SbcCategory.other;
        this.priority = -1;
    }

    public SbcGroup(int groupId, String name, String description, String badgeName, int badgeLevel, Object reward, List<SbcChallenge> sbcs, Difficulty difficulty, SbcCategory type) {
        this.badge = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        this.groupId = -1;
        this.name = "";
        this.description = "";
        this.badgeName = "";
        this.sbcs = new ArrayList();
        this.difficulty = Difficulty.none;
        this.type = SbcCategory.other;
        this.priority = -1;
        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.badgeName = badgeName;
        // The badge is created just above, so this call must stay after that line.
        setBadgeLevel(badgeLevel);
        SbcFilter it = (SbcFilter) (!(reward instanceof SbcFilter) ? null : reward);
        this.filter = it;
        RewardItem it2 = (RewardItem) (!(reward instanceof RewardItem) ? null : reward);
        this.pack = it2;
        this.sbcs = sbcs;
        this.difficulty = difficulty;
        this.type = type;
    }

    // A group that names no category is filed under SbcCategory.other.
    public SbcGroup(int groupId, String name, String description, String badgeName, int badgeLevel, Object reward, List<SbcChallenge> sbcs, Difficulty difficulty) {
        this(groupId, name, description, badgeName, badgeLevel, reward, sbcs, difficulty, SbcCategory.other);
    }

    /**
     * Bit 128 of mask gives Difficulty.none and bit 256 gives SbcCategory.other; all other
     * arguments pass through unchanged.
     */
    public SbcGroup(int groupId, String name, String description, String badgeName, int badgeLevel, Object reward, List list, Difficulty difficulty, SbcCategory type, int mask, DefaultConstructorMarker marker) {
        this(groupId, name, description, badgeName, badgeLevel, reward, list, (mask & 128) != 0 ? Difficulty.none : difficulty, (mask & 256) != 0 ? SbcCategory.other : type);
    }

    public final void setBadgeLevel(int level) {
        this.badge.generate(level);
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The group's id under the name the SBC screens read it by. */
    public final int getId() {
        return getGroupId();
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getBadgeName() {
        return this.badgeName;
    }

    public final SbcFilter getFilter() {
        return this.filter;
    }

    public final RewardItem getPack() {
        return this.pack;
    }

    public final List<SbcChallenge> getSbcs() {
        return this.sbcs;
    }

    public final Difficulty getDifficulty() {
        return this.difficulty;
    }

    public final SbcCategory getType() {
        return this.type;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * Counts the challenges whose isComplete returns true; for example, three challenges with one
     * finished gives 1.
     */
    public final int getCompletedCount() {
        Iterable iterable = this.sbcs;
        Collection completed = new ArrayList();
        for (Object element : iterable) {
            if (((SbcChallenge) element).isComplete()) {
                completed.add(element);
            }
        }
        return ((List) completed).size();
    }

    /**
     * An empty group has 0 of 0 finished, so it counts as complete.
     */
    public final boolean isComplete() {
        return getCompletedCount() == this.sbcs.size();
    }
}
