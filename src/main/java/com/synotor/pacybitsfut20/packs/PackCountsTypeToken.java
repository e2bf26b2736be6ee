/*
 * Gson TypeToken for HashMap<String, Integer>, the owned pack counts read in loadMyPacks.
 */
package com.synotor.pacybitsfut20.packs;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PackCountsTypeToken extends TypeToken<HashMap<String, Integer>> {
}
