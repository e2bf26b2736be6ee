/*
 * Holds one SBC challenge: its texts, reward, formation, conditions and progress counters. It is
 * built from explicit values, and updateFromInfo can later refresh its progress counters. The
 * reward arrives as a plain Object and is split by type into filter or pack. The badge level is
 * not kept as a plain int: setBadgeLevel passes it to a PackedCoefficients through generate, and
 * getBadgeLevel reads it back through evaluate. isLimited and isComplete are both derived from
 * repeatable, expireAt and numCompleted, so those three should be refreshed together.
 */
package com.synotor.pacybitsfut20.sbc;

import com.synotor.pacybitsfut20.Difficulty;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

// SBC Challenge metadata
public final class SbcChallenge {
    /**
     * Every constructor creates this before calling setBadgeLevel, because generate is called on
     * it.
     */
    private PackedCoefficients badge;
    private int challengeId;
    private String name;
    private int numCompleted;
    private String description;
    private String badgeName;
    private SbcFilter filter;
    private RewardItem pack;
    private String formation;
    private List<SbcCondition> conditions;
    private String liveClass;
    /**
     * Read by isComplete: 0 means one completion is enough, -1 means the challenge never counts as
     * complete, and a positive value is the number of completions needed.
     */
    private int repeatable;
    /**
     * -1 means there is no expiry; isLimited treats any other value as limited.
     */
    private int expireAt;
    private Difficulty difficulty;

    public final int getBadgeLevel() {
        return this.badge.evaluate();
    }

    public SbcChallenge() {
        this.badge = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        this.challengeId = -1;
        this.name = "";
        this.description = "";
        this.badgeName = "";
        this.formation = "";
        this.conditions = new ArrayList();
        this.liveClass = "classic";
        this.expireAt = -1;
        this.difficulty = Difficulty.none;
    }

    /**
     * In this form challengeId stays -1, repeatable stays 0 and expireAt stays -1, so isLimited
     * returns false.
     */
    public SbcChallenge(String name, String description, String innerBadgeName, int innerBadgeLevel, Object reward, String formation, List<SbcCondition> conditions, Difficulty difficulty) {
        this.badge = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        this.challengeId = -1;
        this.name = "";
        this.description = "";
        this.badgeName = "";
        this.formation = "";
        this.conditions = new ArrayList();
        this.liveClass = "classic";
        this.expireAt = -1;
        this.difficulty = Difficulty.none;
        this.name = name;
        this.description = description;
        this.badgeName = innerBadgeName;
        // Must come after the badge field is created above, since setBadgeLevel calls generate on
        // it.
        setBadgeLevel(innerBadgeLevel);
        // A reward that is an SbcFilter goes to filter and one that is a RewardItem goes to pack;
        // any other object, or null, leaves both null.
        SbcFilter it = (SbcFilter) (!(reward instanceof SbcFilter) ? null : reward);
        this.filter = it;
        RewardItem it2 = (RewardItem) (!(reward instanceof RewardItem) ? null : reward);
        this.pack = it2;
        this.formation = formation;
        this.conditions = conditions;
        this.difficulty = difficulty;
    }

    /**
     * In this form difficulty stays Difficulty.none, because no argument sets it.
     */
    public SbcChallenge(int challengeId, String name, String description, String badgeName, int badgeLevel, Object reward, String formation, List<SbcCondition> conditions, int repeatable, int expireAt, String liveClass) {
        this.badge = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        this.challengeId = -1;
        this.name = "";
        this.description = "";
        this.badgeName = "";
        this.formation = "";
        this.conditions = new ArrayList();
        this.liveClass = "classic";
        this.expireAt = -1;
        this.difficulty = Difficulty.none;
        this.challengeId = challengeId;
        this.name = name;
        this.description = description;
        this.badgeName = badgeName;
        setBadgeLevel(badgeLevel);
        SbcFilter it = (SbcFilter) (!(reward instanceof SbcFilter) ? null : reward);
        this.filter = it;
        RewardItem it2 = (RewardItem) (!(reward instanceof RewardItem) ? null : reward);
        this.pack = it2;
        this.formation = formation;
        this.conditions = conditions;
        this.repeatable = repeatable;
        this.expireAt = expireAt;
        this.liveClass = liveClass;
    }

    /**
     * Bit 1024 of mask replaces liveClass with "classic"; for example, mask 1024 with liveClass
     * "x" stores "classic". No other argument is defaulted by the mask.
     */
    public SbcChallenge(int challengeId, String name, String description, String badgeName, int badgeLevel, Object reward, String formation, List list, int repeatable, int expireAt, String liveClass, int mask, DefaultConstructorMarker marker) {
        this(challengeId, name, description, badgeName, badgeLevel, reward, formation, list, repeatable, expireAt, (mask & 1024) != 0 ? "classic" : liveClass);
    }

    public final void setBadgeLevel(int level) {
        this.badge.generate(level);
    }

    /**
     * Overwrites only the three progress fields, each converted by toInt rather than cast; every
     * other field keeps its value.
     */
    public final void updateFromInfo(HashMap<String, Object> info) {
        this.numCompleted = ObjectConversionsKt.toInt(info.get("numCompleted"));
        this.expireAt = ObjectConversionsKt.toInt(info.get("expireAt"));
        this.repeatable = ObjectConversionsKt.toInt(info.get("repeatable"));
    }

    public final int getChallengeId() {
        return this.challengeId;
    }

    public final void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setNumCompleted(int numCompleted) {
        this.numCompleted = numCompleted;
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

    public final String getFormation() {
        return this.formation;
    }

    public final List<SbcCondition> getConditions() {
        return this.conditions;
    }

    public final String getLiveClass() {
        return this.liveClass;
    }

    public final int getRepeatable() {
        return this.repeatable;
    }

    public final int getExpireAt() {
        return this.expireAt;
    }

    public final int getNumCompleted() {
        return this.numCompleted;
    }

    public final Difficulty getDifficulty() {
        return this.difficulty;
    }

    /**
     * Returns true when repeatable is non-zero or expireAt is anything other than -1; a challenge
     * built without either stays unlimited.
     */
    public final boolean isLimited() {
        return (this.repeatable != 0) || (this.expireAt != -1);
    }

    /**
     * With nothing completed the challenge is never complete. A repeatable of 0 needs one
     * completion, -1 never completes, and a positive value needs that many: with repeatable 3,
     * numCompleted 2 gives false and 3 gives true.
     */
    public final boolean isComplete() {
        int completed = this.numCompleted;
        if (completed <= 0) {
            return false;
        }
        if (this.repeatable == 0) {
            return true;
        }
        return (this.repeatable != -1) && this.repeatable <= completed;
    }
}
