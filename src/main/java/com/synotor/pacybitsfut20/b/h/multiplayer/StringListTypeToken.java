/*
 * Gson type token capturing List<? extends String>; MultiplayerManager exposes it as
 * stringListType.
 */
package com.synotor.pacybitsfut20.b.h.multiplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
   StringListTypeToken() {
   }
}
