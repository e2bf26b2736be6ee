/*
 * Gson type token for reading owned-id counts as a String-to-Integer HashMap.
 */
package com.synotor.pacybitsfut20.migrations;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class OwnedIdsTypeToken extends TypeToken<HashMap<String, Integer>> {
}
