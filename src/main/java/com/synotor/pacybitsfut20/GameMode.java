/*
 * Lists the game modes, each paired with a fixed integer raw code, and groups them through boolean
 * category tests that compare this against fixed sets of constants. The categories overlap: vsClub
 * counts as LTM, seasons and VS, and vsTournaments counts as LTM, tournament and VS. fromRaw turns
 * a stored code back into its constant.
 */
package com.synotor.pacybitsfut20;

import java.util.NoSuchElementException;

public enum GameMode {
    /**
     * Raw codes run from 0 to 18 in declaration order, so each raw currently equals its ordinal;
     * fromRaw still matches on raw, not on position.
     */
    none(0),
    tradingRandom(1),
    tradingFriendly(2),
    dbc(3),
    local(4),
    onlineDraftSeasons(5),
    onlineDraftTournament(6),
    onlineDraftFriendly(7),
    vsSeasons(8),
    vsFriendly(9),
    vsSquads(10),
    bingo(11),
    vsClub(12),
    pacybird(13),
    packBattlesSeasons(14),
    packBattlesTournament(15),
    vsTournaments(16),
    vsAI(17),
    bingoDaily(18);

    public static final GameModeCompanion Companion = new GameModeCompanion(null);
    private final int raw;
    public final int getRaw() {
        return this.raw;
    }

    public final boolean isLTM() {
        // Seven modes count as LTM: bingo, bingoDaily, vsClub, pacybird, vsTournaments, and both
        // pack battle modes through isPackBattles.
        if (this != bingo && this != vsClub && this != pacybird && !isPackBattles() && this != vsTournaments && this != bingoDaily) {
            return false;
        }
        return true;
    }

    public final boolean isOnlineDraft() {
        if (this == onlineDraftSeasons) {
            return true;
        }
        if (this == onlineDraftTournament) {
            return true;
        }
        if (this == onlineDraftFriendly) {
            return true;
        }
        return false;
    }

    public final boolean isPackBattles() {
        if (this == packBattlesSeasons) {
            return true;
        }
        if (this == packBattlesTournament) {
            return true;
        }
        return false;
    }

    public final boolean isSeasons() {
        if (this == onlineDraftSeasons) {
            return true;
        }
        if (this == vsSeasons) {
            return true;
        }
        if (this == vsClub) {
            return true;
        }
        return false;
    }

    public final boolean isTournament() {
        if (this == onlineDraftTournament) {
            return true;
        }
        if (this == packBattlesTournament) {
            return true;
        }
        if (this == vsTournaments) {
            return true;
        }
        return false;
    }

    public final boolean isTrading() {
        if (this == tradingRandom) {
            return true;
        }
        if (this == tradingFriendly) {
            return true;
        }
        return false;
    }

    public final boolean isVS() {
        if (this == vsSeasons) {
            return true;
        }
        if (this == vsFriendly) {
            return true;
        }
        if (this == vsSquads) {
            return true;
        }
        if (this == vsClub) {
            return true;
        }
        if (this == vsTournaments) {
            return true;
        }
        if (this == vsAI) {
            return true;
        }
        return false;
    }

    public static final class GameModeCompanion {
        private GameModeCompanion() {
        }

        /**
         * Companion is created through this overload with a null marker, which is otherwise
         * unused; it only delegates to the private constructor.
         */
        public GameModeCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in order and returns the first constant with a matching raw; an unknown
         * code such as 19 or -1 throws NoSuchElementException rather than returning null or none.
         */
        public final GameMode fromRaw(int i) {
            for (GameMode next : GameMode.values()) {
                if (next.getRaw() == i) {
                    return next;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    GameMode(int i) {
        this.raw = i;
    }
}
