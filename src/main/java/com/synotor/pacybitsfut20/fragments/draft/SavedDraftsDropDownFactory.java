/*
 * Builds the sort drop-down for the saved-drafts list, and is supplied lazily so the menu is
 * created on first use. Its four labels and four icons are paired by position, so both lists must
 * keep the same length and order.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SavedDraftsDropDownFactory extends Lambda implements Function0 {
    public static final SavedDraftsDropDownFactory INSTANCE = new SavedDraftsDropDownFactory();

    SavedDraftsDropDownFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createDropDown();
    }

    @NotNull
    public final DropDownMenu createDropDown() {
        // Labels are shown exactly as written; reordering either list changes which icon sits
        // beside each label.
        return new DropDownMenu((List<String>) CollectionsKt.listOf("DATE CREATED", "TOTAL SCORE", "# OF LEAGUES", "# OF NATIONS"), (List<Integer>) CollectionsKt.listOf(Integer.valueOf(R.drawable.ic_date), Integer.valueOf(R.drawable.ic_star_small), Integer.valueOf(R.drawable.ic_leagues), Integer.valueOf(R.drawable.ic_nations)), 30);
    }
}
