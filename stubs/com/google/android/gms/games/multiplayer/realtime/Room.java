// Stands in for Google Play Games' Room: a real-time room of RealTimeMultiplayerClient.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
    private final String roomId;
    private final int variant;
    /**
     * Nothing here adds participants, unlike Play Games, whose rooms list the players that joined.
     */
    private final ArrayList<Participant> participants = new ArrayList<>();

    public Room(String roomId, int variant) {
        this.roomId = roomId;
        this.variant = variant;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getVariant() {
        return variant;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    public String getParticipantId(String playerId) {
        for (Participant participant : participants) {
            if (participant.getPlayerId().equals(playerId)) {
                return participant.getParticipantId();
            }
        }
        return null;
    }
}
