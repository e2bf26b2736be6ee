/*
 * Gson type token that decodes the saved drafts list as ArrayList<SavedDraft>.
 */
package com.synotor.pacybitsfut20.squadhistory;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class DraftListType extends TypeToken<ArrayList<SavedDraft>> {

}
