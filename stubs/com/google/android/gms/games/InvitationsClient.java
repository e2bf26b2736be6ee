// Stands in for Google Play Games' InvitationsClient: the invitation callbacks of the local players,
// which RealTimeMultiplayerClient calls when a room invites them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class InvitationsClient {
    /** Registered callbacks and the player each one belongs to. */
    static final Map<InvitationCallback, String> callbacks = new LinkedHashMap<>();
    private final String playerId;

    InvitationsClient(String playerId) {
        this.playerId = playerId;
    }

    /** The Play Games inbox screen, which is not installed here. */
    public Task<Intent> getInvitationInboxIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_INVITATIONS"));
    }

    public Task<Void> registerInvitationCallback(InvitationCallback callback) {
        synchronized (callbacks) {
            callbacks.put(callback, playerId);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> unregisterInvitationCallback(InvitationCallback callback) {
        synchronized (callbacks) {
            return Tasks.forResult(callbacks.remove(callback) != null);
        }
    }
}
