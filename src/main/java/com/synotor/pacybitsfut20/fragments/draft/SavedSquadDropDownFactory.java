/*
 * Builds the options drop-down for a saved squad, with "SCREENSHOT" and "DELETE" entries, and is
 * supplied lazily so the menu is created on first use. Labels and icons are paired by position, so
 * both lists must stay the same length.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SavedSquadDropDownFactory extends Lambda implements Function0 {
    public static final SavedSquadDropDownFactory INSTANCE = new SavedSquadDropDownFactory();

    SavedSquadDropDownFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createDropDown();
    }

    @NotNull
    public final DropDownMenu createDropDown() {
        return new DropDownMenu((List<String>) CollectionsKt.listOf("SCREENSHOT", "DELETE"), (List<Integer>) CollectionsKt.listOf(Integer.valueOf(R.drawable.ic_camera), Integer.valueOf(R.drawable.ic_delete_small)), 60);
    }
}
