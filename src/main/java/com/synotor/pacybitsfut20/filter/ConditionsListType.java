/*
 * Gson type token for ArrayList<SbcCondition>, so parsing keeps the element type.
 */
package com.synotor.pacybitsfut20.filter;

import com.google.gson.reflect.TypeToken;
import com.synotor.pacybitsfut20.sbc.SbcCondition;

import java.util.ArrayList;

public final class ConditionsListType
        extends TypeToken<ArrayList<SbcCondition>>
{
}
