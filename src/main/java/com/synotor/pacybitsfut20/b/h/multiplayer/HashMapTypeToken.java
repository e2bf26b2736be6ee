/*
 * Gson type token capturing HashMap<String, Object>, which MultiplayerManager builds once and
 * exposes as hashMapType.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
   HashMapTypeToken() {
   }
}
