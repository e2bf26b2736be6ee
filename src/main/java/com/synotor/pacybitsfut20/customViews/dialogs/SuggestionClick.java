/*
 * Toggles one suggestion tile between selected and unselected on each tap, keeping the state in
 * the tile's tag and showing it through the tile's colour.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.view.View;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuggestionClick extends Lambda implements Function0 {

    final RoundedLayout suggestion;


    @Override
    public Object invoke() {
        this.click();
        return Unit.INSTANCE;
    }

    // Toggles the suggestion: a tag of 1 marks it as selected.
    public final void click() {
        int tag = ViewExtensionsKt.getTagValue((View)this.suggestion);
        // Example: a tile with tag 0 turns instagram_black and gets tag 1; tapping it again makes
        // it transparent and sets tag 0.
        this.suggestion.setColor(IntUtilsKt.getColor(tag == 1 ? R.color.transparent : R.color.instagram_black));
        this.suggestion.setTag(tag == 1 ? 0 : 1);
    }


    SuggestionClick(RoundedLayout suggestion) {
        super(0);
        this.suggestion = suggestion;
    }
}
