/*
 * Holds the SBC groups belonging to one SbcSetType and sums challenge totals and completions
 * across them. Both totals are recomputed from the groups' current lists on every call, and a set
 * with no groups gives 0 for each.
 */
package com.synotor.pacybitsfut20.sbc;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SbcSet {
    private final SbcSetType id;
    private List<SbcGroup> groups;

    /**
     * Adds up the size of each group's challenge list; for example, groups of 3 and 5 challenges
     * give 8.
     */
    public final int getTotalChallengeCount() {
        List<SbcGroup> list = this.groups;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SbcGroup sbcGroup : list) {
            arrayList.add(Integer.valueOf(sbcGroup.getSbcs().size()));
        }
        return CollectionsKt.sumOfInt((List) arrayList);
    }

    /**
     * Adds up each group's getCompletedCount, so every challenge's isComplete is checked again on
     * each call.
     */
    public final int getTotalCompletedCount() {
        List<SbcGroup> list = this.groups;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SbcGroup sbcGroup : list) {
            arrayList.add(Integer.valueOf(sbcGroup.getCompletedCount()));
        }
        return CollectionsKt.sumOfInt((List) arrayList);
    }

    public SbcSet(SbcSetType id, List<SbcGroup> groups) {
        this.id = id;
        this.groups = groups;
    }

    public SbcSet(SbcSetType id) {
        this(id, new ArrayList<>());
    }

    /**
     * Bit 2 of mask replaces list with a new empty list; any other mask keeps the given list.
     */
    public SbcSet(SbcSetType id, List list, int mask, DefaultConstructorMarker marker) {
        this(id, (mask & 2) != 0 ? new ArrayList() : list);
    }

    /** The set's id under the name the group screen reads it by. */
    public final SbcSetType getType() {
        return getId();
    }

    public final SbcSetType getId() {
        return this.id;
    }

    public final List<SbcGroup> getGroups() {
        return this.groups;
    }

    public enum SbcSetType {
        synotor,
        special,
        leagues,
        hybrids
    }
}
