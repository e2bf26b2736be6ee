/*
 * Keeps the cached owned and duplicate player lists in step with a per-id count map held by
 * PlayerCache, where a count of 0 means one copy is owned and each extra copy adds one. Incoming
 * players are filed into the sorted owned or duplicate list according to their count. The players
 * first owned in a call are gathered in newPlayers and passed on to the collection stats and the
 * collections helper. A trade also refreshes the duplicates view while that fragment is not
 * visible, and the counts are written to preferences under myIds.
 */
package com.synotor.pacybitsfut20.chemistry;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.fragments.DuplicatesFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.realm.PlayerListUtils;
import com.synotor.pacybitsfut20.util.ListUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class OwnedPlayers {

    /**
     * Reused by each non-empty add call: it is cleared at the start and then handed on, so it
     * holds only the last call's first-time players. An empty input returns early and leaves it
     * unchanged.
     */
    private List<Player> newPlayers = new ArrayList<Player>();


    /**
     * Set only by addPlayersWithCount: true when that call's input held at least one id not seen
     * before.
     */
    private boolean hasNewPlayers;




    /**
     * Writes the whole shared count map to preferences under myIds; incrementCounts and addPlayers
     * do not persist it themselves.
     */
    public final void saveIds() {
        Map ids = PlayerCache.Companion.getIdCounts();
        PrefsStore.instance.putValue(ids, PrefKey.myIds);
    }








    /**
     * Bumps each player's count in place without touching the lists: a known id goes up by one,
     * and an id with no entry is stored as 0. Example: an unseen id becomes 0, and a second call
     * makes it 1. A player listed twice in one call is counted twice.
     */
    public final void incrementCounts(List<? extends Player> players) {
        for (Player player : players) {
            PlayerCache.Companion.getIdCounts()
                    .put(player.getId(), PlayerCache.Companion.getIdCounts()
                            .get(player.getId()) != null ? PlayerCache.Companion.getIdCounts()
                            .get(player.getId()) + 1 : 0);
        }
    }

    /**
     * Reads each count but never changes it. With counts as incrementCounts leaves them, a count
     * of 1 is the first extra copy and goes into the duplicate list. A count of 0 is first
     * ownership and goes into the owned list and newPlayers. Any other count or a missing id is
     * skipped. hasNewPlayers and preferences are left untouched.
     */
    public final void addPlayers(List<? extends Player> players,
                                 AddSource source) {
        if (players.isEmpty()) {
            return;
        }
        newPlayers.clear();
        for (Player player : players) {
            Integer count = PlayerCache.Companion.getIdCounts().get(player.getId());
            if (count != null && count == 1) {
                PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getDuplicatePlayers(), player);
            } else {
                Integer currentCount = PlayerCache.Companion.getIdCounts().get(player.getId());
                if (currentCount != null && currentCount == 0) {
                    PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getOwnedPlayers(), player);
                    newPlayers.add(player);
                }
            }
        }

        // The stats receive the same list object that is later given to onNewPlayers.
        AppComponents.getStats().getCollections().addPlayers((Collection) newPlayers, source);

        // Only trades refresh the duplicates card view from here, and only while its fragment is
        // hidden.
        if (source == AddSource.trade &&
                !MainActivity.Companion.getDuplicatesFragment().isVisible()) {
            // mask 2 leaves the second argument at its default
            PlayerFilter.applyState$default(MyApplication.Companion.getStoreHelper(), FutData.CardView.duplicates, false, 2, null);
        }

        MyApplication.Companion.getCollectionsHelper().onNewPlayers(newPlayers);

    }

    /**
     * Updates counts and lists together in one pass. Example: an unseen id is stored as 0 and goes
     * into the owned list and newPlayers. A second copy raises it to 1 and, since the old count
     * was 0, enters the duplicate list. A third copy raises it to 2 and inserts nothing, so a
     * duplicate appears in the list once however many extra copies exist.
     */
    public final void addPlayersWithCount(List<? extends Player> players,
                                          AddSource source) {
        if (players.isEmpty()) {
            return;
        }
        newPlayers.clear();
        for (Player player : players) {
            String pid = player.getId();
            if (PlayerCache.Companion.getIdCounts().get(pid) != null) {
                Integer oldCount = PlayerCache.Companion.getIdCounts().get(pid);
                PlayerCache.Companion.getIdCounts().put(pid, oldCount + 1);
                if (oldCount == 0) {
                    PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getDuplicatePlayers(), player);
                }
            } else {
                PlayerCache.Companion.getIdCounts().put(pid, 0);
                PlayerListUtils.insertSortedPlayer(PlayerCache.Companion.getOwnedPlayers(), player);
                newPlayers.add(player);
            }
        }
        this.hasNewPlayers = !(newPlayers.isEmpty());

        // The counts are persisted before the stats and helpers run, so they are already saved if
        // a later step throws.
        PrefsStore.instance.putValue(PlayerCache.Companion.getIdCounts(), PrefKey.myIds);
        // Here the stats get the list passed through toArrayList rather than the reused field
        // itself.
        AppComponents.getStats().getCollections().addPlayers((Collection) ListUtilsKt.toArrayList(newPlayers), source);
        if (source == AddSource.trade &&
                !MainActivity.Companion.getDuplicatesFragment().isVisible()) {
            // mask 2 leaves the second argument at its default
            PlayerFilter.applyState$default(MyApplication.Companion.getStoreHelper(), FutData.CardView.duplicates, false, 2, null);
        }
        MyApplication.Companion.getCollectionsHelper().onNewPlayers(newPlayers);
    }


    /**
     * Where the players came from; only trade changes behavior in this class, and every source is
     * passed to the stats.
     */
    public enum AddSource {
        pack,
        trade,
        sbc,
        freePack,
        playerPick
    }

}
