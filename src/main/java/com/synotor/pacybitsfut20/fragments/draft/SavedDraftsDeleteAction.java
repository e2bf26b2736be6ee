/*
 * A shared no-argument callback that opens the "draft" screen and returns Unit; the saved-drafts
 * list uses it as the tap handler of its make-new button.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SavedDraftsDeleteAction extends Lambda implements Function0 {
    public static final SavedDraftsDeleteAction INSTANCE = new SavedDraftsDeleteAction();

    SavedDraftsDeleteAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        openDraft();
        return Unit.INSTANCE;
    }

    public final void openDraft() {
        AppHelpers.openFragment$default("draft", false, 2, null);
    }
}
