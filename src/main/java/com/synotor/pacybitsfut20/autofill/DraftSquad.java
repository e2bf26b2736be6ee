/*
 * Groups a draft's players, candidate players and integer ids as three lists, each one empty when
 * a squad is constructed.
 */
package com.synotor.pacybitsfut20.autofill;

import com.synotor.pacybitsfut20.realm.Player;

import java.util.ArrayList;
import java.util.List;

public final class DraftSquad {
    private ArrayList<Player> players;
    private List<? extends Player> candidates;
    private ArrayList<Integer> ids;

    public DraftSquad() {
        players = new ArrayList<>();
        candidates = new ArrayList<Player>();
        ids = new ArrayList<>();
    }
}
