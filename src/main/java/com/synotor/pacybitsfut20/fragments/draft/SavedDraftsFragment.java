/*
 * Shows the saved drafts as an animated list and lets the user reorder them. The root view is
 * inflated and wired once, kept across view recreation, and detached from its parent on destroy so
 * it can be returned again. Each sort method reorders the application-wide saved-drafts list in
 * place, then notifies the adapter and replays the list animation; tapping a row opens that draft,
 * and any options-menu selection shows a lazily built drop-down.
 */
package com.synotor.pacybitsfut20.fragments.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapter.SavedDraftsAdapter;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;
import com.synotor.pacybitsfut20.util.ListViewAnimationKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavedDraftsFragment extends Fragment {

    /**
     * Property metadata for the lazy dropDown; getDropDown reads entry 0 before returning the
     * cached menu.
     */
    static final KProperty[] dropDownProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SavedDraftsFragment.class), "dropDown", "getDropDown()Lcom/synotor/pacybitsfut20/customViews/dropDowns/DropDown;"))};
    private HashMap _$_findViewCache;
    /**
     * Built once, on the first getDropDown call, by SavedDraftsDropDownFactory; later calls return
     * the same menu.
     */
    private final Lazy dropDownLazy;
    /**
     * Set in setupViews; each use checks it and throws UninitializedPropertyAccessException if
     * setupViews has not run.
     */
    public SavedDraftsAdapter adapter;
    public ListView listView;
    /**
     * Kept for the fragment's lifetime so the views, adapter and listeners are created only once;
     * onDestroyView only detaches it.
     */
    private View view;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        MainActivity.accessor.setCurrentScreen("savedDrafts");
        // Only the first onCreateView inflates and wires the layout; later calls reuse the cached
        // view with its adapter and current sort order.
        if (this.view == null) {
            this.view = layoutInflater.inflate(R.layout.fragment_saved_drafts, viewGroup, false);
            setupViews();
        }
        ActionBar supportActionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        ActionBar supportActionBar2 = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getHeader().reset();
        // Invalidating makes the activity rebuild its menu, which calls onCreateOptionsMenu here
        // and shows the saved_squads menu.
        MainActivity.accessor.getMainActivity().invalidateOptionsMenu();
        MainActivity.accessor.getTitleText().setText("SAVED DRAFTS");
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        // Replays the list entrance animation every time the view is shown, not just on first
        // inflation.
        ListViewAnimationKt.animateListView(listView2, true, true);
        return this.view;
    }

    public final DropDownMenu getDropDown() {
        Lazy lazy = this.dropDownLazy;
        KProperty property = dropDownProperties[0];
        return (DropDownMenu) lazy.getValue();
    }

    public SavedDraftsFragment() {
        Lazy dropDown;
        // lazy with a single argument uses synchronized initialization, so the factory runs at
        // most once.
        dropDown = LazyKt.lazy(SavedDraftsDropDownFactory.INSTANCE);
        this.dropDownLazy = dropDown;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.saved_squads, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // No item id is checked: every selected item shows the drop-down anchored to the root
        // view.
        DropDownMenu dropDown = getDropDown();
        View view2 = this.view;
        if (view2 == null) {
            Intrinsics.throwNpe();
        }
        dropDown.show(view2);
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Orders by getOverallRating descending, ties by getCombinedRating descending. Example:
     * (80,5), (85,3), (80,7) become (85,3), (80,7), (80,5). The shared list is reordered in place,
     * so the new order stays for every later reader.
     */
    public final void sortByTotalScore() {
        List savedDrafts = (List) MyApplication.Companion.getSaveHelper().getSavedDrafts();
        CollectionsKt.sortWith(savedDrafts, new TotalScoreTieBreakComparator<>(new TotalScoreComparator<>()));
        SavedDraftsAdapter savedDraftsAdapter = this.adapter;
        if (savedDraftsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The adapter must be told after the sort so its rows rebind in the new order.
        savedDraftsAdapter.notifyDataSetChanged();
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView2, true, true);
    }

    /**
     * Orders by getChemistry descending, ties by getCombinedRating descending, reordering the
     * shared list in place. Example: chemistry/combined (6,40), (9,10), (6,55) become (9,10),
     * (6,55), (6,40).
     */
    public final void sortByNationCount() {
        List savedDrafts = (List) MyApplication.Companion.getSaveHelper().getSavedDrafts();
        CollectionsKt.sortWith(savedDrafts, new NationCountTieBreakComparator<>(new NationCountComparator<>()));
        SavedDraftsAdapter savedDraftsAdapter = this.adapter;
        if (savedDraftsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        savedDraftsAdapter.notifyDataSetChanged();
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView2, true, true);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Runs once, on first inflation: wires the make-new button, binds a new adapter to the list,
     * sorts the shared list newest first and installs the row click handler. It dereferences view,
     * so it must run after inflation.
     */
    public final void setupViews() {
        View view2 = this.view;
        if (view2 == null) {
            Intrinsics.throwNpe();
        }
        View findViewById = view2.findViewById(R.id.makeNewButton);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "(view!!.findViewById<View>(R.id.makeNewButton))");
        // A tap on the make-new button runs SavedDraftsDeleteAction, which opens the "draft"
        // screen.
        ViewExtensionsKt.setTapHandler(findViewById, new ScaleImageTouchListener(0.0f, 0.0f, null, false, false, SavedDraftsDeleteAction.INSTANCE, 31, null));
        View view3 = this.view;
        if (view3 == null) {
            Intrinsics.throwNpe();
        }
        View findViewById2 = view3.findViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "view!!.findViewById(R.id.listView)");
        this.listView = (ListView) findViewById2;
        this.adapter = new SavedDraftsAdapter();
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        SavedDraftsAdapter savedDraftsAdapter = this.adapter;
        if (savedDraftsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        listView2.setAdapter(savedDraftsAdapter);
        List list = (List) MyApplication.Companion.getSaveHelper().getSavedDrafts();
        // Lists of zero or one entry are already ordered, so sorting is skipped.
        if (list.size() > 1) {
            // Sorted before the view is returned, so the initial order is newest first, the same
            // order sortByDate gives.
            CollectionsKt.sortWith(list, new DateDescComparator<>());
        }
        ListView listView3 = this.listView;
        if (listView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        listView3.setOnItemClickListener(SavedDraftClickListener.INSTANCE);
    }

    /**
     * Orders by getTimestamp, newest first, the same order setupViews applies; it reorders the
     * shared list in place, then refreshes and reanimates the list.
     */
    public final void sortByDate() {
        List savedDrafts = (List) MyApplication.Companion.getSaveHelper().getSavedDrafts();
        if (savedDrafts.size() > 1) {
            CollectionsKt.sortWith(savedDrafts, new DateDescComparatorAlt<>());
        }
        SavedDraftsAdapter savedDraftsAdapter = this.adapter;
        if (savedDraftsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        savedDraftsAdapter.notifyDataSetChanged();
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView2, true, true);
    }

    /**
     * Orders by getCombinedRating descending with no tie-break. The sort is stable, so equal
     * ratings keep their previous relative order: (A 12), (B 20), (C 12) become B, A, C.
     */
    public final void sortByLeagueCount() {
        List savedDrafts = (List) MyApplication.Companion.getSaveHelper().getSavedDrafts();
        if (savedDrafts.size() > 1) {
            CollectionsKt.sortWith(savedDrafts, new LeagueCountComparator<>());
        }
        SavedDraftsAdapter savedDraftsAdapter = this.adapter;
        if (savedDraftsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        savedDraftsAdapter.notifyDataSetChanged();
        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }
        ListViewAnimationKt.animateListView(listView2, true, true);
    }

    /**
     * Detaching the kept root view lets the next onCreateView return it again, since a view that
     * still has a parent cannot be added to a new container. Also clears the title set in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view2 = this.view;
        if (view2 == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.removeFromParent(view2);
        MainActivity.accessor.getTitleText().setText("");
        _$_clearFindViewByIdCache();
    }
}
