/*
 * Carries the HashMap<String, Integer> generic type so Gson can deserialize the stored map of pick
 * counts.
 */
package com.synotor.pacybitsfut20.order;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PickIdsTypeToken extends TypeToken<HashMap<String, Integer>> {
}
