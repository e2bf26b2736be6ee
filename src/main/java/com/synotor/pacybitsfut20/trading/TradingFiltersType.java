package com.synotor.pacybitsfut20.trading;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.utility.PlayerFilter;

/**
 * Type token for deserializing the user's saved trading filters
 */
public final class TradingFiltersType extends TypeToken<PlayerFilter> {
}
