/*
 * Holds one shared instance with fixed sets of position codes, grouped two ways: by line
 * (forwards, central midfield, defenders, goalkeepers) and by role (attacking, defensive). The
 * instance is built once in the static initializer and the getters hand out the sets themselves,
 * so a change made through any getter is seen by every later caller.
 */
package com.synotor.pacybitsfut20;

import java.util.HashSet;

import kotlin.collections.SetsKt;

public final class PositionGroups {
    private final HashSet<String> forwards;
    private final HashSet<String> centralMidfield;
    private final HashSet<String> defenders;
    private final HashSet<String> goalkeepers;
    private final HashSet<String> attacking;
    private final HashSet<String> defensive;
    public static final PositionGroups instance;

    public final HashSet<String> getForwards() {
        return this.forwards;
    }

    public final HashSet<String> getCentralMidfield() {
        return this.centralMidfield;
    }

    public final HashSet<String> getDefenders() {
        return this.defenders;
    }

    public final HashSet<String> getGoalkeepers() {
        return this.goalkeepers;
    }

    public final HashSet<String> getAttacking() {
        return this.attacking;
    }

    public final HashSet<String> getDefensive() {
        return this.defensive;
    }

    private PositionGroups() {
        this.forwards = SetsKt.hashSetOf(new String[]{"ST", "LW", "RW", "CF", "LF", "RF", "LM", "RM"});
        this.centralMidfield = SetsKt.hashSetOf(new String[]{"CAM", "CM", "CDM"});
        this.defenders = SetsKt.hashSetOf(new String[]{"LB", "CB", "RB", "LWB", "RWB"});
        this.goalkeepers = SetsKt.hashSetOf(new String[]{"GK"});
        // attacking is forwards plus CAM and CM, and defensive is defenders plus CDM and GK, so
        // each of the 17 line codes lands in exactly one of these two sets (10 plus 7).
        this.attacking = SetsKt.hashSetOf(new String[]{"ST", "LW", "RW", "CF", "LF", "RF", "CAM", "LM", "CM", "RM"});
        this.defensive = SetsKt.hashSetOf(new String[]{"CDM", "LB", "CB", "RB", "LWB", "RWB", "GK"});
    }

    static {
        PositionGroups groups = new PositionGroups();
        instance = groups;
    }
}
