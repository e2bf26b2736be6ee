/*
 * Shows the SBC groups of the current set as a one-column list, with a row of category filter
 * buttons and a menu toggle that leaves out locked groups. The root view is inflated once and kept
 * across view recreation, and onDestroyView detaches it so the next onCreateView can return it
 * again. Each time the view is created, updateFilters rebuilds or hides the filter row for the
 * current set type. Then the groups list is recomputed from filter and showIncomplete, and the
 * recycler entrance animation plays. The lazy view lookups read rootView, so they must not be used
 * before onCreateView has inflated it.
 */
package com.synotor.pacybitsfut20.fragments.sbc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.ListMode;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.SbcGroupAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.customViews.SBCFilterButton;
import com.synotor.pacybitsfut20.sbc.SbcCategory;
import com.synotor.pacybitsfut20.sbc.SbcGroup;
import com.synotor.pacybitsfut20.sbc.SbcSet;
import com.synotor.pacybitsfut20.sbc.SbcStyle;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SbcGroupsFragment extends Fragment {
    private HashMap viewCache;
    private View rootView;
    /**
     * Set type the filter buttons were last built for; it is null when the row is hidden or not
     * yet built, so the next non-league, non-hybrid set always rebuilds the row.
     */
    private SbcSet.SbcSetType selectedGroup;
    private boolean showIncomplete;
    /**
     * Lazy, so findViewById runs once, on first access; an access before rootView is inflated
     * calls findViewById on null and throws.
     */
    private final Lazy<RecyclerView> recyclerViewLazy = LazyKt.lazy(() -> (RecyclerView) getRootView().findViewById(R.id.recyclerView));
    private final Lazy<HorizontalScrollView> filtersScrollViewLazy = LazyKt.lazy(() -> (HorizontalScrollView) getRootView().findViewById(R.id.filtersScrollView));
    private final Lazy<LinearLayout> filtersContentLazy = LazyKt.lazy(() -> (LinearLayout) getRootView().findViewById(R.id.filtersContent));
    /**
     * Category the list is narrowed to; all means no category filtering.
     */
    private SbcCategory filter = SbcCategory.all;
    private List<SbcGroup> groups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.Companion.setCurrentScreen("sbcGroups");
        // Inflation and adapter setup happen only on the first call; later calls reuse the kept
        // view and its adapter.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sbc_groups, container, false);
            setupRecyclerView();
        }
        ActionBar actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        actionBar.show();
        MainActivity.Companion.getInstance().showBanner();
        actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.Companion.getHeaderHelper().reset();
        MainActivity.Companion.getNavigationHelper().update();
        FilterSettings.setListMode(ListMode.group);
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_sbc, "SBC", -1);
        // Runs before the list is built because a change of set type resets filter to all, and the
        // filtering below must see that reset value.
        updateFilters();
        if (this.filter == SbcCategory.all && !this.showIncomplete) {
            // With no category and no lock filtering, the set's own group list is taken as it is,
            // without building a new one.
            this.groups = MyApplication.Companion.getSbcHelper().getCurrentSet().getGroups();
        } else {
            // Keep groups of the selected category, leaving out the flagged ones when only incomplete ones are shown
            Iterable<SbcGroup> allGroups = MyApplication.Companion.getSbcHelper().getCurrentSet().getGroups();
            Collection<SbcGroup> filteredGroups = new ArrayList<>();
            Iterator<SbcGroup> iterator = allGroups.iterator();

            filterLoop:
            while(true) {
                SbcGroup group;
                do {
                    if (!iterator.hasNext()) {
                        // The loop only exits here, once the iterator is exhausted; a set with no
                        // groups leaves groups as an empty list.
                        this.groups = (List<SbcGroup>)filteredGroups;
                        break filterLoop;
                    }

                    // Example: with filter all and showIncomplete true, a locked group is skipped
                    // and an unlocked one is added; with a category filter set, a group of another
                    // type is skipped whether locked or not.
                    group = iterator.next();
                } while(this.filter != SbcCategory.all && group.getType() != this.filter || this.showIncomplete && group.isLocked());

                filteredGroups.add(group);
            }
        }

        RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), false, TransitionType.vertical, true);
        LoadingView.hide$default(MainActivity.Companion.getLoadingView(), 0L, 1, null);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sbc_groups, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The icon is chosen from the value before the toggle: turning showIncomplete on sets
        // ic_sbc_show_all, and turning it off sets ic_sbc_show_incomplete.
        item.setIcon(this.showIncomplete ? R.drawable.ic_sbc_show_incomplete : R.drawable.ic_sbc_show_all);
        this.showIncomplete = !this.showIncomplete;
        // Same filtering as in onCreateView, using the new showIncomplete and the current filter,
        // but without the unfiltered shortcut, so a new list is always built.
        Iterable<SbcGroup> allGroups = MyApplication.Companion.getSbcHelper().getCurrentSet().getGroups();
        Collection<SbcGroup> filteredGroups = new ArrayList<>();
        Iterator<SbcGroup> iterator = allGroups.iterator();

        while(true) {
            SbcGroup group;
            do {
                if (!iterator.hasNext()) {
                    this.groups = (List<SbcGroup>)filteredGroups;
                    RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), false, TransitionType.vertical, true);
                    return super.onOptionsItemSelected(item);
                }

                group = iterator.next();
            } while((this.filter != SbcCategory.all && group.getType() != this.filter) || (this.showIncomplete && group.isLocked()));

            filteredGroups.add(group);
        }
    }

    public final View getRootView() {
        return this.rootView;
    }

    /**
     * Only stores the category; the list is not refiltered until onCreateView runs again, and
     * updateFilters may reset it to all before that happens.
     */
    public final void setFilter(SbcCategory filter) {
        this.filter = filter;
    }

    public final boolean getShowIncomplete() {
        return this.showIncomplete;
    }

    public final List<SbcGroup> getGroups() {
        return this.groups;
    }

    public final void setGroups(List<SbcGroup> groups) {
        this.groups = groups;
    }

    public final void setupRecyclerView() {
        // A span count of 1 lays the groups out in a single column.
        this.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager((Context)MainActivity.Companion.getInstance(), 1)));
        this.getRecyclerView().setAdapter((RecyclerView.Adapter)(new SbcGroupAdapter()));
        RecyclerViewExtensionsKt.addGridSpacing(this.getRecyclerView(), 15);
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerViewLazy.getValue();
    }

    public final HorizontalScrollView getFiltersScrollView() {
        return this.filtersScrollViewLazy.getValue();
    }

    public final LinearLayout getFiltersContent() {
        return this.filtersContentLazy.getValue();
    }

    private final void updateFilters() {
        // Leagues and hybrids sets get no filter row; clearing selectedGroup makes the row rebuild
        // when another set type is shown later.
        if (MyApplication.Companion.getSbcHelper().getCurrentSet().getType() == SbcSet.SbcSetType.leagues || MyApplication.Companion.getSbcHelper().getCurrentSet().getType() == SbcSet.SbcSetType.hybrids) {
            this.selectedGroup = null;
            this.filter = SbcCategory.all;
            // GONE, not INVISIBLE, so the filter row takes no space.
            this.getFiltersScrollView().setVisibility(View.GONE);
        } else {
            this.getFiltersScrollView().setVisibility(View.VISIBLE);
            // Same set type as the last build, so the existing buttons and the chosen filter are
            // kept as they are.
            if (this.selectedGroup == MyApplication.Companion.getSbcHelper().getCurrentSet().getType()) {
                return;
            }

            this.selectedGroup = MyApplication.Companion.getSbcHelper().getCurrentSet().getType();
            this.filter = SbcCategory.all;
            this.getFiltersContent().removeAllViews();
            // 17 is View.FOCUS_LEFT: scroll back to the first filter
            this.getFiltersScrollView().post((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    getFiltersScrollView().fullScroll(17);
                }
            }));
            List<SbcStyle> styles;
            // The synotor set type uses its own list of styles.
            if (MyApplication.Companion.getSbcHelper().getCurrentSet().getType() == SbcSet.SbcSetType.synotor) {
                styles = MyApplication.Companion.getSbcHelper().getSynotorStyles();
            } else {
                styles = MyApplication.Companion.getSbcHelper().getStyles();
            }

            // Position counter used only to spot the last button.
            int nextIndex = 0;
            Iterator<SbcStyle> iterator = styles.iterator();

            while(iterator.hasNext()) {
                SbcStyle filterItem = iterator.next();
                int index = nextIndex++;

                SBCFilterButton filterButton = new SBCFilterButton((Context)MainActivity.Companion.getInstance(), null, 0);
                // -2 is WRAP_CONTENT for both width and height.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
                layoutParams.leftMargin = IntUtilsKt.dpToPx(7);
                // Every button gets a 7dp left margin and only the last also gets a right one.
                // With three styles, indexes 0 to 2, only index 2 gets the right margin, so the
                // row has 7dp at both ends and between buttons.
                if (index == styles.size() - 1) {
                    layoutParams.rightMargin = IntUtilsKt.dpToPx(7);
                }

                filterButton.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                this.getFiltersContent().addView((View)filterButton);
                // The button is filled with its style after it has been added to the row.
                filterButton.set(filterItem);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root view lets the next onCreateView hand it to a new container,
        // since a view that still has a parent cannot be added again.
        ViewExtensionsKt.removeFromParent(this.rootView);
        // Undoes the title set in onCreateView.
        AppComponents.getTitleView().resetView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
