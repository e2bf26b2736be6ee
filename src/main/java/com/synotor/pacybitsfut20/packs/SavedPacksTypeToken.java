/*
 * Gson TypeToken for the saved lightning pack maps keyed by pack id, read in initPacks.
 */
package com.synotor.pacybitsfut20.packs;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SavedPacksTypeToken extends TypeToken<HashMap<String, HashMap<String, Object>>> {
}
