/*
 * Tallies how many cards the player got from each source (packs, trades, sbc, player picks) plus
 * how many free packs were opened. Callers pass a batch of players with its source to addPlayers,
 * which adds the batch size to the matching counter and then asks the shared stats object to save.
 */
package com.synotor.pacybitsfut20.stats;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.chemistry.OwnedPlayers;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardSourceCounts {
    private int packCards;
    private int tradeCards;
    private int sbcCards;
    private int freePacks;
    private int playerPickCards;

    public CardSourceCounts() {
        // Mask 31 sets all five low bits, so the defaulting constructor zeroes every counter.
        this(0, 0, 0, 0, 0, 31, null);
    }

    public CardSourceCounts(int packCards, int tradeCards, int sbcCards, int freePacks, int playerPickCards) {
        this.packCards = packCards;
        this.tradeCards = tradeCards;
        this.sbcCards = sbcCards;
        this.freePacks = freePacks;
        this.playerPickCards = playerPickCards;
    }

    /**
     * Each set bit of mask replaces one argument with zero: 1 packs, 2 trades, 4 sbc, 8 free
     * packs, 16 player picks; for example mask 6 zeroes trades and sbc but keeps the passed pack
     * count.
     */
    public CardSourceCounts(int packCards, int tradeCards, int sbcCards, int freePacks, int playerPickCards, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (packCards = 0) : packCards, (mask & 2) != 0 ? (tradeCards = 0) : tradeCards, (mask & 4) != 0 ? (sbcCards = 0) : sbcCards,
                (mask & 8) != 0 ? (freePacks = 0) : freePacks, (mask & 16) != 0 ? (playerPickCards = 0) : playerPickCards);
    }

    public final int getPackCards() {
        return this.packCards;
    }


    public final void addPlayers(Collection<? extends Player> players, OwnedPlayers.AddSource source) {
        Intrinsics.checkParameterIsNotNull(players, "players");
        Intrinsics.checkParameterIsNotNull(source, "source");
        // A source matching no case leaves every counter unchanged, yet the save below still runs.
        switch (source) {
            case pack:
                this.packCards += players.size();
                break;
            case trade:
                this.tradeCards += players.size();
                break;
            case sbc:
                this.sbcCards += players.size();
                break;
            case playerPick:
                this.playerPickCards += players.size();
                break;
            // Free-pack cards count toward packCards too, while freePacks grows by one per call
            // rather than per card, so five cards from one free pack add 5 and 1.
            case freePack:
                this.packCards += players.size();
                this.freePacks++;
        }
        AppComponents.getStats().saveStats();
    }

    public final int getTradeCards() {
        return this.tradeCards;
    }

    public final int getSbcCards() {
        return this.sbcCards;
    }

    public final int getFreePacks() {
        return this.freePacks;
    }
}
