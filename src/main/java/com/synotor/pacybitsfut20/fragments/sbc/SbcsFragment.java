/*
 * Shows the SBCs of the currently selected SBC group as a single-column list, with a bar for how
 * many of them are completed. The root view is inflated once and kept. Later onCreateView calls
 * only reapply the activity chrome (action bar, banner, header, navigation, list mode, title),
 * refresh the progress and decide whether to animate the list. The two lazies resolve the list and
 * the bar from that kept root, so they must not be read before inflation. onDestroyView detaches
 * the root so the next onCreateView can hand the same view back.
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
import android.widget.ProgressBar;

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
import com.synotor.pacybitsfut20.adapters.SbcAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.util.ProgressBarExtensionsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SbcsFragment extends Fragment {
    private View rootView;
    private HashMap viewCache;
    private final Lazy<RecyclerView> recyclerViewLazy = LazyKt.lazy(() -> (RecyclerView) getRootView().findViewById(R.id.recyclerView));
    private final Lazy<ProgressBar> progressBarLazy = LazyKt.lazy(() -> (ProgressBar) getRootView().findViewById(R.id.progressBar));
    /**
     * Id of the group shown on the previous visit. It starts at -1, so the first visit animates
     * unless a group's id is -1.
     */
    private int lastSeen = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.Companion.setCurrentScreen("sbcs");
        // Inflation and adapter setup happen once per fragment instance, and later visits reuse
        // the same view and adapter.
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
        // The list mode is a shared setting, so it is set again on every visit.
        FilterSettings.setListMode(ListMode.sbc);
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_sbc, "SBC", -1);
        this.updateProgress();
        // Only animate the list in when a different group is shown
        RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), this.lastSeen != MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getId(), TransitionType.vertical, true);
        // This is stored only after the animation call, so that call compares the current group
        // against the previously shown one.
        this.lastSeen = MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getId();
        AppComponents.getBingoDailyHelper().updateCurrentRank();
        // With mask 1, hide$default treats the first argument as defaulted, so the 0L passed here
        // is ignored.
        LoadingView.hide$default(MainActivity.Companion.getLoadingView(), 0L, 1, null);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the screenshot menu does not
        // appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.screenshot_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item takes a screenshot before the base class handles it.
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
        // The shared layout's filter row is not used here.
        View filtersScrollView = this.rootView.findViewById(R.id.filtersScrollView);
        ((HorizontalScrollView)filtersScrollView).setVisibility(View.GONE);
        // A span count of 1 gives a single column.
        this.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager((Context)MainActivity.Companion.getInstance(), 1)));
        this.getRecyclerView().setAdapter((RecyclerView.Adapter)(new SbcAdapter()));
        RecyclerViewExtensionsKt.addGridSpacing(this.getRecyclerView(), 15);
    }

    private final ProgressBar getProgressBar() {
        return this.progressBarLazy.getValue();
    }

    private final void updateProgress() {
        // Passing false makes the bar visible before its progress is animated.
        ViewExtensionsKt.setInvisible((View)this.getProgressBar(), false);

        // Integer math truncates: 7 of 12 done gives 7*1000/12 = 583. A group with no SBCs shows
        // empty progress.
        try {
            // Progress out of 1000: share of the group's SBCs already completed
            int total = MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getSbcs().size();
            ProgressBarExtensionsKt.animateProgress(this.getProgressBar(), 0, total == 0 ? 0 : MyApplication.Companion.getSbcHelper().getCurrentSbcGroup().getCompletedCount() * 1000 / total, 1000L);
        } catch (Exception e) {
            // Any exception while reading the current group or its counts restarts the app instead
            // of showing the screen.
            AppUtils.INSTANCE.restartApp();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root outlives the view lifecycle, and a view that still has a parent cannot be added
        // to a new container, so it is detached here.
        ViewExtensionsKt.removeFromParent(this.rootView);
        // Undoes the SBC title set in onCreateView.
        AppComponents.getTitleView().resetView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
