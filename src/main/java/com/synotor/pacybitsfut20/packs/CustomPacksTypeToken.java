/*
 * Gson TypeToken carrying HashMap<String, Pack>, so loadMyPacks can read the stored custom packs
 * back.
 */
package com.synotor.pacybitsfut20.packs;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CustomPacksTypeToken extends TypeToken<HashMap<String, Pack>> {
}
