/*
 * Holds one saved draft or squad: its name, random id, save time, formation, two scores, league
 * and nation counts, and its players. SquadHistoryStore builds these, and Gson writes and reads
 * them as lists in preferences. What the two score fields hold depends on which method saved the
 * entry. saveDraft puts the draft's scoreA and scoreB in them, and saveSquad puts the squad rating
 * and chemistry there.
 */
package com.synotor.pacybitsfut20.squadhistory;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedDraft {

    private int attackRating;
    private int chemistry;
    private int controlRating;
    private String formation;
    private String id;
    private String name;
    private int overallRating;
    private List<? extends Player> players;
    /**
     * Seconds since the Unix epoch, as the store computes it with System.currentTimeMillis() /
     * 1000.
     */
    private long timestamp;

    /**
     * Gson creates objects through a no-argument constructor when one exists, so decoded entries
     * start from these defaults before their fields are filled. Mask 511 is 1+2+4+...+256, which
     * sets all nine bits, so every field gets its default: empty strings, zeros and a new empty
     * list.
     */
    public SavedDraft() {
        this(null, null, 0, null, 0, 0, 0, 0, null, 511, null);
    }

    /**
     * Name, id, formation and players must be non-null. The Kotlin checks throw on a null argument
     * before any field is assigned.
     */
    public SavedDraft(String name, String id, long timestamp, String formation, int attackRating, int controlRating, int overallRating, int chemistry, List<? extends Player> players) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(formation, "formation");
        Intrinsics.checkParameterIsNotNull(players, "players");
        this.name = name;
        this.id = id;
        this.timestamp = timestamp;
        this.formation = formation;
        this.attackRating = attackRating;
        this.controlRating = controlRating;
        this.overallRating = overallRating;
        this.chemistry = chemistry;
        this.players = players;
    }

    // Default-argument constructor: each set bit of the mask replaces that argument with its default.
    public SavedDraft(String name, String id, long timestamp, String formation, int attackRating, int controlRating, int overallRating, int chemistry, List players, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? 0 : timestamp, (mask & 8) != 0 ? "" : formation, (mask & 16) != 0 ? 0 : attackRating, (mask & 32) != 0 ? 0 : controlRating, (mask & 64) != 0 ? 0 : overallRating, (mask & 128) != 0 ? 0 : chemistry, (mask & 256) != 0 ? new ArrayList() : players);
    }

    /**
     * For a squad saved with rating 85 and chemistry 90 this returns 175. For a draft it is scoreA
     * plus scoreB.
     */
    public final int getCombinedRating() {
        return this.attackRating + this.controlRating;
    }

    // The saved-list cell's names: its rating is the combined score, and the leagues and nations
    // counts are held in overallRating and chemistry.
    public final int getRating() {
        return getCombinedRating();
    }

    public final int getLeaguesCount() {
        return this.overallRating;
    }

    public final int getNationsCount() {
        return this.chemistry;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getFormation() {
        return this.formation;
    }

    public final int getOverallRating() {
        return this.overallRating;
    }

    public final int getChemistry() {
        return this.chemistry;
    }

    /**
     * The cast only changes the static type. The caller gets the stored list itself, so changing
     * it changes this entry.
     */
    public final List<Player> getPlayers() {
        return (List<Player>) this.players;
    }
}
