/*
 * Captures the generic type ArrayList<TournamentMatch> so Gson can deserialize it.
 */
package com.synotor.pacybitsfut20.conditions

import com.google.gson.reflect.TypeToken
import com.synotor.pacybitsfut20.autofill.TournamentMatch

class BattleEntryListToken : TypeToken<ArrayList<TournamentMatch>>()
