/*
 * Gives Gson the SpdLeague type when loadSpdLeague reads the saved league.
 */
package com.synotor.pacybitsfut20.league;

import com.google.gson.reflect.TypeToken;

public final class SpdLeagueTypeToken extends TypeToken<SpdLeague> {
}
