/*
 * Describes a special tournament from the database: a name, an expiry value, a reward list, and
 * whether its prize was claimed. It is built from a database map in loadTournament or restored by
 * Gson. It counts as active only while AppState.isTutorialEnabled() is true and expireAt exceeds
 * AppState.getSelectedMode().
 */
package com.synotor.pacybitsfut20.autofill;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpecialTournament {
    private String name;
    private int expireAt;
    private List<RewardItem> rewards;
    private boolean claimed;

    public SpecialTournament() {
        this(null, 0, null, false, 15, null);
    }

    public SpecialTournament(String name, int expireAt, List<RewardItem> rewards, boolean claimed) {
        this.name = name;
        this.expireAt = expireAt;
        this.rewards = rewards;
        this.claimed = claimed;
    }

    /**
     * Mask bits 1, 2, 4 and 8 replace name, expireAt, rewards and claimed with "", 0, an empty
     * list and false. Mask 15, used by the no-arg constructor, defaults all four, so the nulls
     * passed there are ignored.
     */
    public SpecialTournament(String name, int expireAt, List rewards, boolean claimed,
                             int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0 : expireAt,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : rewards, (mask & 8) != 0 ? false : claimed);
    }

    public SpecialTournament(HashMap<String, Object> json) {
        this(null, 0, null, false, 15, null);
        // String.valueOf turns a missing name into the text "null". claimed keeps its default
        // false because the map is never read for it.
        name = String.valueOf(json.get("name"));
        expireAt = ObjectConversionsKt.toInt(json.get("expireAt"));
        Object rewardsList = json.get("rewards");
        // A rewards value that is not a list gives an empty reward list, while every element of a
        // list must be a HashMap.
        List list = rewardsList instanceof List ? (List) rewardsList : null;
        List<RewardItem> parsedRewards;
        if (list != null) {
            List<RewardItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (HashMap item : (Iterable<HashMap>) list) {
                items.add(new RewardItem(item));
            }
            parsedRewards = items;
        } else {
            parsedRewards = CollectionsKt.emptyList();
        }
        rewards = parsedRewards;
    }

    public final void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public final boolean isActive() {
        boolean active;
        // With the default expireAt of 0, an instance stays inactive unless
        // AppState.getSelectedMode() is negative.
        if (AppState.isTutorialEnabled() && this.expireAt > AppState.getSelectedMode()) {
            active = true;
        } else {
            active = false;
        }

        return active;
    }

    public final String getName() {
        return this.name;
    }

    public final int getExpireAt() {
        return this.expireAt;
    }

    public final List<RewardItem> getRewards() {
        return this.rewards;
    }

    public final boolean isClaimed() {
        return this.claimed;
    }
}
