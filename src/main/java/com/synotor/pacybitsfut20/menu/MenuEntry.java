/*
 * Holds a game mode, a leaderboard mode and a fragment name set once in the constructor. No setter
 * exists, so an entry keeps these values, and several getters return the same mode or fragment
 * under different names.
 */
package com.synotor.pacybitsfut20.menu;

import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.LeaderboardMode;

public final class MenuEntry {

    private GameMode mode;
    private LeaderboardMode type;
    private String fragment;

    public MenuEntry(GameMode mode, LeaderboardMode type, String fragment) {
        this.mode = mode;
        this.type = type;
        this.fragment = fragment;
    }

    public final GameMode getMode() {
        return this.mode;
    }

    public final String getFragment() {
        return this.fragment;
    }

    // Callers also read the mode as gameMode and the fragment as the menu's name.
    public final GameMode getGameMode() {
        return this.mode;
    }

    public final GameMode gameMode() {
        return this.mode;
    }

    public final String getMenuName() {
        return this.fragment;
    }
}
