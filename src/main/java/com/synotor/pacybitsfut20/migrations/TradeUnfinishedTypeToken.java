/*
 * Gson type token for reading an unfinished trade as a String-to-Object HashMap.
 */
package com.synotor.pacybitsfut20.migrations;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class TradeUnfinishedTypeToken extends TypeToken<HashMap<String, Object>> {
}
