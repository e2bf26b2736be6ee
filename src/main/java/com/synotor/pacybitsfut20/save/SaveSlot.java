/*
 * Holds one saved profile snapshot: identity strings, the account, device and save date, currency
 * and progress counters, match record, id counts, saved SBC data, unlocked badges and a stats
 * string. Every field is set at construction and only getters are exposed. The maps and list
 * passed to the full constructor are stored as given, and the getters return those same instances,
 * so changes made through them show up in the slot. The no-argument constructor gives empty
 * strings, zeros and empty collections, which isValid rejects.
 */
package com.synotor.pacybitsfut20.save;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSlot {

    private String badgeName;
    /**
     * Together with badgeName, this decides validity.
     */
    private String clubName;
    /**
     * Filled from the constructor's est argument.
     */
    private String founded;
    /**
     * Filled from accountName.
     */
    private String account;
    /**
     * Filled from deviceName.
     */
    private String device;
    private String dateSaved;
    private int coins;
    private int tokens;
    private int level;
    private int points;
    /**
     * String ids mapped to integer values; empty by default.
     */
    private HashMap<String, Integer> myIds;
    /**
     * Values are typed as Object, so readers must cast them.
     */
    private HashMap<String, Object> savedSbcs;
    private int wins;
    private int losses;
    private int draws;
    private int games;
    private ArrayList<String> unlockedBadges;
    private String stats;
    private int streak;

    /**
     * Strings default to empty, ints to 0 and collections to fresh empty instances, so no getter
     * returns null.
     */
    public SaveSlot() {
        this.badgeName = "";
        this.clubName = "";
        this.founded = "";
        this.account = "";
        this.device = "";
        this.dateSaved = "";
        this.myIds = new HashMap<String, Integer>();
        this.savedSbcs = new HashMap<String, Object>();
        this.unlockedBadges = new ArrayList<String>();
        this.stats = "";
    }

    public SaveSlot(
            String badgeName, String clubName, String est, String accountName, String deviceName, String dateSaved,
            int coins, int tokens, int level, int points, HashMap<String, Integer> myIds,
            HashMap<String, Object> savedSbcs, int wins, int losses, int draws, int games,
            ArrayList<String> unlockedBadges, String stats, int streak
    ) {
        // Every reference argument is checked first, and a null throws before any field is
        // assigned; the int arguments need no check.
        Intrinsics.checkParameterIsNotNull(badgeName, "badgeName");
        Intrinsics.checkParameterIsNotNull(clubName, "clubName");
        Intrinsics.checkParameterIsNotNull(est, "est");
        Intrinsics.checkParameterIsNotNull(accountName, "accountName");
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        Intrinsics.checkParameterIsNotNull(dateSaved, "dateSaved");
        Intrinsics.checkParameterIsNotNull(myIds, "myIds");
        Intrinsics.checkParameterIsNotNull(savedSbcs, "savedSbcs");
        Intrinsics.checkParameterIsNotNull(unlockedBadges, "unlockedBadges");
        Intrinsics.checkParameterIsNotNull(stats, "stats");
        this.badgeName = "";
        this.clubName = "";
        this.founded = "";
        this.account = "";
        this.device = "";
        this.dateSaved = "";
        this.myIds = new HashMap<String, Integer>();
        this.savedSbcs = new HashMap<String, Object>();
        this.unlockedBadges = new ArrayList<String>();
        this.stats = "";
        // From here each field takes its argument, so the result reflects exactly what the caller
        // passed.
        this.badgeName = badgeName;
        this.clubName = clubName;
        // The est parameter is stored as founded.
        this.founded = est;
        this.account = accountName;
        this.device = deviceName;
        this.dateSaved = dateSaved;
        this.coins = coins;
        this.tokens = tokens;
        this.level = level;
        this.points = points;
        // Stored without copying, so later changes by the caller to this map are visible through
        // getMyIds.
        this.myIds = myIds;
        this.savedSbcs = savedSbcs;
        this.wins = wins;
        this.losses = losses;
        this.draws = draws;
        this.games = games;
        // Also stored without copying, like myIds and savedSbcs.
        this.unlockedBadges = unlockedBadges;
        this.stats = stats;
        this.streak = streak;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final int getTokens() {
        return this.tokens;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getPoints() {
        return this.points;
    }

    public final HashMap<String, Integer> getMyIds() {
        return this.myIds;
    }

    public final HashMap<String, Object> getSavedSbcs() {
        return this.savedSbcs;
    }

    public final int getWins() {
        return this.wins;
    }

    public final int getLosses() {
        return this.losses;
    }

    public final int getDraws() {
        return this.draws;
    }

    public final int getGames() {
        return this.games;
    }

    public final ArrayList<String> getUnlockedBadges() {
        return this.unlockedBadges;
    }

    public final String getStats() {
        return this.stats;
    }

    public final int getStreak() {
        return this.streak;
    }

    public final String getBadgeName() {
        return this.badgeName;
    }

    public final String getClubName() {
        return this.clubName;
    }

    public final String getFounded() {
        return this.founded;
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getDateSaved() {
        return this.dateSaved;
    }

    /**
     * A slot is valid only when both badge name and club name are non-empty. Other fields, such as
     * coins or account, are not checked, so a default-constructed slot is never valid.
     */
    public final boolean isValid() {
        return (!Intrinsics.areEqual((Object) this.badgeName, (Object) "")) && (!Intrinsics.areEqual((Object) this.clubName, (Object) ""));
    }
}
