/*
 * Captures a generic list-of-SbcCondition type so Gson can deserialize stored conditions.
 */
package com.synotor.pacybitsfut20.filter;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.List;

public final class ConditionsListToken extends TypeToken<List<? extends SbcCondition>> {
}
