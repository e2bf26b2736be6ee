/*
 * Handles a tap on one badge tab by selecting that tab on the fragment, restyling the tab row and
 * animating the pager to its page. A clubs-tab tap while the companion's firstOpen flag is set
 * also clears the flag, hides the clubs arrow and rebinds the clubs grid.
 */
package com.synotor.pacybitsfut20.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChooseBadgeTabClick extends Lambda implements Function0 {
    final int tab;
    final ChooseBadgeFragment fragment;

    @Override
    public Object invoke() {
        this.onTabClick();
        return Unit.INSTANCE;
    }

    public final void onTabClick() {
        // Set here at once, and set again by the page listener to the same page once the scroll
        // settles.
        ChooseBadgeFragment.access$setSelectedTab$p(fragment, tab);
        ChooseBadgeFragment.access$updateTabStyles(fragment);
        fragment.getViewPager().setCurrentItem(tab, true);
        if (tab == 0 && ChooseBadgeFragment.Companion.getFirstOpen()) {
            ChooseBadgeFragment.Companion.setFirstOpen(false);
            ViewExtensionsKt.setInvisible((View) fragment.getClubsArrow(), true);
            RecyclerView.Adapter adapter = fragment.getClubsRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    ChooseBadgeTabClick(int tab, ChooseBadgeFragment fragment) {
        super(0);
        this.tab = tab;
        this.fragment = fragment;
    }
}
