/*
 * Gson type token for parsing stored JSON into ArrayList<Tournament>.
 */
package com.synotor.pacybitsfut20.filter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class TournamentsListType
        extends TypeToken<ArrayList<Tournament>>
{
}
