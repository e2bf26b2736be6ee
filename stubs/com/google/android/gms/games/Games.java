// Stands in for Google Play Games' Games: the clients of one local signed-in player (the account's
// id, else its email, or "local_player" when there is neither). Rooms are shared by the clients of this process,
// snapshots are kept under the app's files dir and leaderboards in the app's preferences.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {
    }

    static String playerId(GoogleSignInAccount account) {
        // An account read back from the sign-in store has "" for an id it never had; its email still tells
        // one player from another.
        if (account != null && account.getId() != null && !account.getId().isEmpty()) return account.getId();
        return account != null && account.getEmail() != null && !account.getEmail().isEmpty() ? account.getEmail() : "local_player";
    }

    static String displayName(GoogleSignInAccount account) {
        return account != null && account.getDisplayName() != null ? account.getDisplayName() : "Player";
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static InvitationsClient getInvitationsClient(Context context, GoogleSignInAccount account) {
        return new InvitationsClient(playerId(account));
    }

    public static RealTimeMultiplayerClient getRealTimeMultiplayerClient(Context context, GoogleSignInAccount account) {
        return new RealTimeMultiplayerClient(playerId(account), displayName(account));
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient(context.getApplicationContext());
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context.getApplicationContext());
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(playerId(account));
    }
}
