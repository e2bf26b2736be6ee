/*
 * Handles a tap on a saved-drafts row: it takes the draft at the tapped position from the shared
 * saved-drafts list, hands it to the saved-draft screen's fragment and then opens the "savedDraft"
 * screen.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import android.view.View;
import android.widget.AdapterView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.squadhistory.SavedDraft;
import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

final class SavedDraftClickListener implements AdapterView.OnItemClickListener {
    public static final SavedDraftClickListener INSTANCE = new SavedDraftClickListener();

    SavedDraftClickListener() {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        SavedDraftFragment savedDraftFragment = MainActivity.accessor.getMainActivity().getSavedDraftFragment();
        // The row position indexes straight into the shared list, so row order and list order must
        // agree; the sort methods reorder that list in place.
        Object obj = MyApplication.Companion.getSaveHelper().getSavedDrafts().get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "saveHelper.savedDrafts[i]");
        savedDraftFragment.setDraft((SavedDraft) obj);
        AppHelpers.openFragment$default("savedDraft", false, 2, null);
    }
}
