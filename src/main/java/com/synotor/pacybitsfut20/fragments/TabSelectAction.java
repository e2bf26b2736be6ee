/*
 * Tap handler built for each tab button in StoreFragment.bindTabButtons. It records the tab as the
 * current page, turns off swipe-driven label fading, highlights the labels at once and then
 * smooth-scrolls the pager; PageChangeListener turns fading back on when the scroll goes idle.
 */
package com.synotor.pacybitsfut20.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TabSelectAction extends Lambda implements Function0 {

    final int tab;
    final StoreFragment fragment;


    @Override
    public Object invoke() {
        selectTab();
        return Unit.INSTANCE;
    }

    public final void selectTab() {
        fragment.setCurrentPage(tab);
        // Cleared before the scroll starts, so pages passed on a multi-tab jump do not repaint the
        // labels.
        fragment.setAnimateTabs(false);
        StoreFragment.refreshTabLabels(fragment);
        fragment.getViewPager().setCurrentItem(tab, true);
    }

    TabSelectAction(int tab, StoreFragment fragment) {
        super(0);
        this.tab = tab;
        this.fragment = fragment;
    }

}
