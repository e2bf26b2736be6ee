/*
 * Lists the kinds of action the game reports, each paired with a readable label that is fixed when
 * the constant is built and read back through getRaw.
 */
package com.synotor.pacybitsfut20;

public enum ActionType {

    none("None"),
    restartDraft("Restart Single Player Draft"),
    restartLocal("Restart Local"),
    spdClassicCoins("Single Player Draft Coins"),
    spdClassicPacks("Single Player Draft Packs"),
    spdLeague("SPD League"),
    pacybird("PacyBird"),
    packBattles("Pack Battles"),
    storePack("Store Pack"),
    freeTokens("Free Tokens"),
    freeSpecialPack("Free Special Pack"),
    onlineSeasons("Online Seasons"),
    onlineMode("Online Mode"),
    dbc("DBC"),
    vsAI("Versus AI"),
    bingoDailyCompleteBingo("Bingo Daily Complete Bingo"),
    bingoDailyInterstitial("Bingo Daily Interstitial");


    /**
     * Label text, e.g. restartDraft holds "Restart Single Player Draft"; nothing here looks a
     * constant up by its label, so labels need not be unique.
     */
    private final String raw;

    public final String getRaw() {
        return this.raw;
    }

    ActionType(String raw) {

        this.raw = raw;
    }
}
