// Stands in for Google Play Games' PlayersClient: the id of the local signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final String playerId;

    PlayersClient(String playerId) {
        this.playerId = playerId;
    }

    public Task<String> getCurrentPlayerId() {
        return Tasks.forResult(playerId);
    }
}
