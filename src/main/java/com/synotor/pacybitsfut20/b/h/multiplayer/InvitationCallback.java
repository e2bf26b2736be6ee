/*
 * Handles Play Games invitations through the shared games helper. On arrival, the invitation's id
 * and variant are stored and a prompt names the inviter, whose ACCEPT action calls
 * acceptInvitation. On removal, the stored id is cleared only if it matches.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import android.util.Log;

import com.google.android.gms.games.multiplayer.Invitation;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.customViews.clubname.PromptView;

import kotlin.Unit;

/**
 * Invitations that arrive while the app is open. The invitation is remembered and offered in a
 * prompt; accepting it joins the inviter's room.
 */
public final class InvitationCallback extends com.google.android.gms.games.multiplayer.InvitationCallback {

    @Override
    public void onInvitationReceived(Invitation invitation) {
        Log.d("blah", "onInvitationReceived: " + invitation.getInvitationId());
        MultiplayerManager games = MyApplication.Companion.getGamesHelper();
        // Both values are set before the prompt appears, so they are already stored when ACCEPT is
        // tapped.
        games.setInvitationId(invitation.getInvitationId());
        games.setVariant(invitation.getVariant());
        PromptView.show$default(MainActivity.accessor.getPromptView(), "INVITATION", invitation.getInviter().getDisplayName() + " has invited you to play.", "ACCEPT", 1, false, 0, false, () -> {
            // Runs only from the prompt's ACCEPT action.
            games.acceptInvitation();
            return Unit.INSTANCE;
        }, 112, null);
    }

    @Override
    public void onInvitationRemoved(String invitationId) {
        Log.d("blah", "onInvitationRemoved: " + invitationId);
        MultiplayerManager games = MyApplication.Companion.getGamesHelper();
        // A stored id of another invitation, or none, makes this false and leaves it in place.
        if (invitationId.equals(games.getInvitationId())) {
            games.setInvitationId(null);
        }
    }
}
