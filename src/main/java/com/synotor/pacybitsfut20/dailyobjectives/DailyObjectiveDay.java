/*
 * Holds one day of the daily objectives: its number, an id, whether it was completed, claimed or
 * missed, and the chosen reward index, changed through setters and printed to the log by
 * logDetails.
 */
package com.synotor.pacybitsfut20.dailyobjectives;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DailyObjectiveDay {
    private int day;
    private int id;
    private boolean isClaimedRewards;
    private boolean isCompleted;
    private boolean isMissed;
    private int selectedRewardIndex;

    public DailyObjectiveDay() {
        // Mask 63 sets all six default bits, giving day 0, id -1, every flag false and reward
        // index 0.
        this(0, 0, false, false, false, 0, 63, null);
    }

    // A new day with only its number set; the id stays -1 until the day is started.
    public DailyObjectiveDay(int day) {
        // Mask 62 is every bit but 1, so only the day argument is kept.
        this(day, 0, false, false, false, 0, 62, null);
    }

    public DailyObjectiveDay(int day, int id, boolean isCompleted, boolean isClaimedRewards, boolean isMissed, int selectedRewardIndex) {
        this.day = day;
        this.id = id;
        this.isCompleted = isCompleted;
        this.isClaimedRewards = isClaimedRewards;
        this.isMissed = isMissed;
        this.selectedRewardIndex = selectedRewardIndex;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public DailyObjectiveDay(int day, int id, boolean isCompleted, boolean isClaimedRewards, boolean isMissed, int selectedRewardIndex, int mask, DefaultConstructorMarker marker) {
        // The id default is -1, the value hasId treats as no id; the other defaults are 0 and
        // false.
        this((mask & 1) != 0 ? 0 : day, (mask & 2) != 0 ? -1 : id, (mask & 4) != 0 ? false : isCompleted,
                (mask & 8) != 0 ? false : isClaimedRewards, (mask & 16) != 0 ? false : isMissed,
                (mask & 32) != 0 ? 0 : selectedRewardIndex);
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * Only -1 means no id, so an id of 0 passed to the full constructor counts as set.
     */
    public final boolean hasId() {
        return this.id != -1;
    }

    public final void logDetails() {
        StringBuilder stringBuilder = new StringBuilder("Daily Objective Day: number=");
        stringBuilder.append(this.day);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", isCompleted=");
        stringBuilder.append(this.isCompleted);
        stringBuilder.append(", isClaimedRewards=");
        stringBuilder.append(this.isClaimedRewards);
        stringBuilder.append(", isMissed=");
        stringBuilder.append(this.isMissed);
        stringBuilder.append(", selectedRewardIndex=");
        stringBuilder.append(this.selectedRewardIndex);
        // Logged at info level under the tag "dailyObjectives".
        Log.i("dailyObjectives", stringBuilder.toString());
    }

    public final void setSelectedRewardIndex(int selectedRewardIndex) {
        // Stored as given, with no range check against any reward list.
        this.selectedRewardIndex = selectedRewardIndex;
    }

    public final void setClaimed(boolean isClaimedRewards) {
        this.isClaimedRewards = isClaimedRewards;
    }

    public final int getDay() {
        return this.day;
    }

    public final void setMissed(boolean isMissed) {
        this.isMissed = isMissed;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    public final boolean isClaimed() {
        return this.isClaimedRewards;
    }

    public final boolean isMissed() {
        return this.isMissed;
    }

    public final int getSelectedRewardIndex() {
        return this.selectedRewardIndex;
    }
}
