/*
 * Gson type token capturing the Player type; MultiplayerManager builds it once into playerType.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.realm.Player;

public final class PlayerTypeToken extends TypeToken<Player> {
   PlayerTypeToken() {
   }
}
