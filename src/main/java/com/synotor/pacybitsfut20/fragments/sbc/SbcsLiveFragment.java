/*
 * Shows the live SBCs in a single-column list, using the same layout as the grouped SBC screen
 * with its filter row hidden. The root view is inflated and its list set up once. After that, each
 * onCreateView reapplies the activity chrome, sets the live list mode and a blue SBC title, asks
 * the SBC helper to refresh live data and plays the list entrance. onDestroyView detaches the kept
 * root so the next onCreateView can return it again.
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
import com.synotor.pacybitsfut20.adapters.SbcLiveAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SbcsLiveFragment extends Fragment {
    private View rootView;
    private HashMap viewCache;
    /**
     * This is resolved on first use from rootView, so it must not be read before inflation.
     * setupRecyclerView reads it only after rootView is set.
     */
    private final Lazy<RecyclerView> recyclerViewLazy = LazyKt.lazy(() -> (RecyclerView) getRootView().findViewById(R.id.recyclerView));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.Companion.setCurrentScreen("sbcsLive");
        // Inflation and setup happen once; a later visit reuses the view and its SbcLiveAdapter.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sbc_groups, container, false);
            this.setupRecyclerView();
        }

        ActionBar actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        actionBar.show();
        MainActivity.Companion.getInstance().showBanner();
        actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.Companion.getHeaderHelper().reset();
        MainActivity.Companion.getNavigationHelper().update();
        // The list mode is a shared setting, so it is set on every visit.
        FilterSettings.setListMode(ListMode.live);
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_sbc, "SBC", IntUtilsKt.getColor(R.color.glowing_blue));
        // Live data is refreshed on every visit, before the entrance animation and before the
        // loading view is hidden.
        MyApplication.Companion.getSbcHelper().updateLive();
        // The second argument is false on every visit here, whereas SbcsFragment passes true only
        // when a different group is shown.
        RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), false, TransitionType.vertical, true);
        // Mask 1 marks the first argument as defaulted, so the 0L is ignored.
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
        inflater.inflate(R.menu.screenshot_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item takes a screenshot, then the base class handles it.
        MyApplication.Companion.getSettingsHelper().takeScreenshot();
        return super.onOptionsItemSelected(item);
    }

    public final View getRootView() {
        return this.rootView;
    }

    private final RecyclerView getRecyclerView() {
        return this.recyclerViewLazy.getValue();
    }

    public final void setupRecyclerView() {
        // The shared layout's filter row is hidden on this screen too.
        View filtersScrollView = this.rootView.findViewById(R.id.filtersScrollView);
        ((HorizontalScrollView)filtersScrollView).setVisibility(View.GONE);
        // A span count of 1 gives one column.
        this.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager((Context)MainActivity.Companion.getInstance(), 1)));
        this.getRecyclerView().setAdapter((RecyclerView.Adapter)(new SbcLiveAdapter()));
        RecyclerViewExtensionsKt.addGridSpacing(this.getRecyclerView(), 15);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A kept view still attached to its old parent cannot be added again, so it is detached
        // here.
        ViewExtensionsKt.removeFromParent(this.rootView);
        // Undoes the blue SBC title set in onCreateView.
        AppComponents.getTitleView().resetView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
