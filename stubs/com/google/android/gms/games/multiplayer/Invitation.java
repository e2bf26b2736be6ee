// Stands in for Google Play Games' Invitation: an invitation to a room of RealTimeMultiplayerClient,
// whose id is the room's id.
package com.google.android.gms.games.multiplayer;

public class Invitation {
    private final String invitationId;

    public Invitation(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getInvitationId() {
        return invitationId;
    }
}
