/*
 * Carries the nested HashMap<String, HashMap<String, Object>> type so Gson can deserialize the
 * saved pick data keyed by id.
 */
package com.synotor.pacybitsfut20.order;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SavedPicksTypeToken extends TypeToken<HashMap<String, HashMap<String, Object>>> {
}
