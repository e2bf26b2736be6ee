/*
 * Singleton callback that MultiplayerManager.sendMessage passes with every reliable message. It
 * only logs the delivery status code, token id and recipient, so a failed send is neither retried
 * nor reported to the user.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import android.util.Log;

import com.google.android.gms.games.RealTimeMultiplayerClient;

final class MessageSentCallback implements RealTimeMultiplayerClient.ReliableMessageSentCallback {
   public static final MessageSentCallback instance = new MessageSentCallback();

   @Override
   public final void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
      Log.i("blah", "onRealTimeMessageSent: " + statusCode + ", " + tokenId + ", " + recipientParticipantId);
   }
}
