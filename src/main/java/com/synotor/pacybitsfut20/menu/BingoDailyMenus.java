/*
 * Holds a single shared menu entry that pairs the bingoDaily game mode with the divisions
 * leaderboard mode and the bingoDailyMenu fragment name, and returns it.
 */
package com.synotor.pacybitsfut20.menu;

import com.synotor.pacybitsfut20.GameMode;
import com.synotor.pacybitsfut20.LeaderboardMode;

public final class BingoDailyMenus {

    public static final MenuEntry bingoDailyMenu = new MenuEntry(GameMode.bingoDaily, LeaderboardMode.divisions, "bingoDailyMenu");

    public static final MenuEntry getBingoDailyMenu() {
        return bingoDailyMenu;
    }
}
