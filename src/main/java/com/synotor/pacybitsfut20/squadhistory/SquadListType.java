/*
 * Gson type token that decodes the saved squads list as ArrayList<SavedDraft>.
 */
package com.synotor.pacybitsfut20.squadhistory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SquadListType extends TypeToken<ArrayList<SavedDraft>> {

}
