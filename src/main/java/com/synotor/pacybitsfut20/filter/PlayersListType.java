/*
 * Gson type token whose getType() gives List<Player> for serializing squad players.
 */
package com.synotor.pacybitsfut20.filter;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.realm.Player;

import java.util.List;

public final class PlayersListType
        extends TypeToken<List<Player>>
{
}
