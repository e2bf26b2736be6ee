/*
 * Reacts to real-time room events through the shared games helper. Creating and joining a room
 * share one path: on success the room id is stored and the waiting room is shown. A non-OK status,
 * or a null room, shows the given error and leaves the room. A connection failure is handled the
 * same way, and a successful connection refreshes the participants from the room. Leaving a room
 * is only logged.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import android.util.Log;

import com.google.android.gms.games.GamesCallbackStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.synotor.pacybitsfut20.MyApplication;

/**
 * Room creation and joining: once the room exists the waiting room is shown, and the match starts
 * when it returns (MainActivity.onActivityResult, request 10002). A failed step is reported and
 * the room left.
 */
public final class RoomUpdateCallback extends com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback {

    @Override
    public void onRoomCreated(int statusCode, Room room) {
        Log.d("blah", "onRoomCreated(" + statusCode + ", " + room + ")");
        showWaitingRoom(statusCode, room, "There was a problem creating the room.");
    }

    @Override
    public void onJoinedRoom(int statusCode, Room room) {
        Log.d("blah", "onJoinedRoom(" + statusCode + ", " + room + ")");
        showWaitingRoom(statusCode, room, "There was a problem joining the room.");
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        Log.d("blah", "onLeftRoom(" + statusCode + ", " + roomId + ")");
    }

    @Override
    public void onRoomConnected(int statusCode, Room room) {
        Log.d("blah", "onRoomConnected(" + statusCode + ", " + room + ")");
        MultiplayerManager games = MyApplication.Companion.getGamesHelper();
        // Checks only the status here; unlike showWaitingRoom, a null room is not tested before
        // updateParticipants reads it.
        if (statusCode != GamesCallbackStatusCodes.OK) {
            games.showErrorDialog("There was a problem connecting to the room.");
            MultiplayerManager.leaveRoom2$default(games, false, 1, null);
            return;
        }
        games.updateParticipants(room);
    }

    private void showWaitingRoom(int statusCode, Room room, String error) {
        MultiplayerManager games = MyApplication.Companion.getGamesHelper();
        // Either failure ends the attempt, so no room id is stored for a room that did not come
        // up.
        if (statusCode != GamesCallbackStatusCodes.OK || room == null) {
            games.showErrorDialog(error);
            MultiplayerManager.leaveRoom2$default(games, false, 1, null);
            return;
        }
        // Stored before the waiting room opens, so the id is set while it is showing.
        games.setRoomId(room.getRoomId());
        games.showWaitingRoom(room);
    }
}
