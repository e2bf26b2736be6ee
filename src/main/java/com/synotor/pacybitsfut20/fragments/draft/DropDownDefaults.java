/*
 * Supplies the lazily built drop-down menu for the saved draft screen. It is a singleton
 * zero-argument function whose invoke builds a DropDown with two labelled entries, SCREENSHOT and
 * DELETE, each paired by position with an icon resource.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dropDowns.DropDown;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DropDownDefaults extends Lambda<DropDown> implements Function0<DropDown> {
    public static final DropDownDefaults INSTANCE = new DropDownDefaults();

    DropDownDefaults() {
        super(0);
    }

    @Override
    public DropDown invoke() {
        return this.createDropDown();
    }

    public final DropDown createDropDown() {
        return new DropDown(CollectionsKt.listOf(new String[]{"SCREENSHOT", "DELETE"}), CollectionsKt.listOf(new Integer[]{R.drawable.ic_camera, R.drawable.ic_delete_small}), 50);
    }
}
