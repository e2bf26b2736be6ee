/*
 * Lists the menu screens, each carrying a raw string equal to its constant name, e.g. vsClub holds
 * "vsClub", which getRaw returns.
 */
package com.synotor.pacybitsfut20;

public enum MenuScreen {

    myProfile("myProfile"),

    onlineDraftMenu("onlineDraftMenu"),

    onlineDraftSeasons("onlineDraftSeasons"),

    vsMenu("vsMenu"),

    vsSeasons("vsSeasons"),

    vsClub("vsClub"),

    mainMenu("mainMenu"),

    packBattlesMenu("packBattlesMenu"),

    packBattlesSeasons("packBattlesSeasons"),

    vsAI("vsAI");

    private final String raw;

    public final String getRaw() {
        return raw;
    }

    MenuScreen(String raw) {
        this.raw = raw;
    }
}
