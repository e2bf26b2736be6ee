package com.synotor.pacybitsfut20.multiplayer

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.synotor.pacybitsfut20.AppComponents
import com.synotor.pacybitsfut20.b.h.multiplayer.RealTimeMessageHandler

/**
 * Messages of a match found through the online database: each side writes its latest message
 * ({header, value}, as the Play Games path sends them) to its own status node and listens to the
 * opponent's. The opponent's node disappearing means the opponent has left.
 */
class MultiplayerMessagesHelper : ValueEventListener {
    var opponentLeft = false
    private val handler = RealTimeMessageHandler()

    fun sendMessage(header: String, value: Any) {
        val message = HashMap<String, Any>()
        message["header"] = header
        message["value"] = if (value is String || value is Int || value is Boolean) value else Gson().toJson(value)
        AppComponents.getMultiplayerHelper().getRef()?.setValue(message)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val message = dataSnapshot.value as? Map<*, *>
        if (message == null) {
            if (!opponentLeft) {
                opponentLeft = true
                AppComponents.getMultiplayerHelper().onOpponentDisconnected()
            }
            return
        }
        val data = HashMap<String, Any>()
        for ((key, value) in message) if (key != null && value != null) data[key.toString()] = value
        handler.handleMessage(data)
    }

    override fun onCancelled(databaseError: DatabaseError) {
    }
}
