package com.synotor.pacybitsfut20.trading;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.utility.PlayerFilter;

/**
 * Type token for serializing the user's saved trading filters
 */
public final class FiltersJsonType extends TypeToken<PlayerFilter> {
}
