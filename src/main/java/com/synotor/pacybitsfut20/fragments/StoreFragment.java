/*
 * Runs the store screen: four tabs, each a RecyclerView page held by a ViewPager, with a sliding
 * indicator, dimmable tab labels, an overlay and a free-tokens menu item. onCreateView inflates
 * rootView only once and keeps it across view destruction, and every view getter resolves lazily
 * from rootView, so none may be read before the first inflate. Other screens choose the opening
 * tab through the static pendingPage (openTab or Companion), which applyPendingPage consumes on
 * each onCreateView. currentPage is shared by tab taps (TabSelectAction), swipes
 * (PageChangeListener) and updateTabLabels, which dims every label except the current one.
 */
package com.synotor.pacybitsfut20.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.StoreAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.customViews.popups.PromptPopupView;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.TabTouchListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

public final class StoreFragment extends Fragment {

    /**
     * Coins bought and not yet credited: only a completed purchase sets it, and MainActivity.onResume
     * credits the coins and clears it. Static, so it can be set and read through Companion while no
     * instance or view exists. This class only stores it.
     */
    private static boolean pendingFlag;
    // Page to open on the next onCreateView, -1 when none is requested
    private static int pendingPage = -1;

    public static final Companion Companion = new Companion();

    /**
     * When false, swipe progress does not fade the labels; TabSelectAction clears it for a tapped
     * jump and PageChangeListener sets it again once the pager is idle.
     */
    private boolean animateTabs;
    /**
     * Minimum gap, set to 21600 in the constructor, between AppState.getSelectedMode() and the
     * stored lastTimeReceivedFreeTokens before the menu item shows; 21600 seconds matches the
     * "every 6 hours" in the prompt text.
     */
    private int freeTokensIntervalSeconds;
    /**
     * Recomputed as 1 or 0 on every onCreateView and exposed through getFreeTokensFlag.
     */
    private int freeTokensFlag;
    /**
     * Selected tab index; it indexes tabLabels and recyclerViews, so it must stay within 0..3.
     */
    private int currentPage;
    /**
     * Makes the automatic jump to page 2 for players with few cards happen at most once per
     * fragment instance.
     */
    private boolean packCountLow;
    private HashMap cachedViews;

    /**
     * Null until onCreateOptionsMenu runs; hideFreeTokensItem and updateFreeTokensItem both check
     * for that.
     */
    private MenuItem freeTokensItem;

    /**
     * Kept after onDestroyView so the next onCreateView reuses the same view tree and the cached
     * lazy lookups below stay valid.
     */
    private View rootView;

    /**
     * Each delegate finds its view in rootView on first access and caches it; reading one before
     * rootView is set throws a NullPointerException.
     */
    private final Lazy viewPager$delegate;

    private final Lazy slider$delegate;

    private final Lazy overlay$delegate;

    private final Lazy swipeRefreshLayout$delegate;

    /**
     * Four lists in tab order, resolved from the ids recyclerView1 to recyclerView4.
     */
    private final Lazy recyclerViews$delegate;

    /**
     * Four labels in tab order, from tabLabel1 to tabLabel4; their texts also size the slider.
     */
    private final Lazy tabLabels$delegate;

    /**
     * Four touch targets from tabButton1 to tabButton4, wired by bindTabButtons.
     */
    private final Lazy tabButtons$delegate;

    /**
     * Static entry points that let other classes request the page to open and read or set the
     * pending-coins flag without holding an instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final void setPendingPage(int page) {
            StoreFragment.setPendingPageValue(page);
        }

        public final void setCoinsPending(boolean flag) {
            StoreFragment.setPendingFlagValue(flag);
        }

        public final boolean isCoinsPending() {
            return StoreFragment.getPendingFlagValue();
        }

    }

    /**
     * Static bridge that lets PageChangeListener and TabSelectAction reach the private
     * updateTabLabels.
     */
    public static final void refreshTabLabels(StoreFragment fragment) {
        fragment.updateTabLabels();
    }

    // Opens the requested page, or page 2 once while fewer than 18 players are owned
    private final void applyPendingPage() {
        // Example: on a visit with 10 owned players, packCountLow becomes true and pendingPage 2,
        // so the store opens on my packs; later visits with still fewer than 18 players keep
        // whatever page was requested or current.
        if (PlayerCache.Companion.getOwnedPlayers().size() < 18 && !this.packCountLow) {
            this.packCountLow = true;
            pendingPage = 2;
        }

        int page = pendingPage;
        if (page != -1) {
            this.currentPage = page;
            this.updateTabLabels();
            // Jumps without smooth scrolling, straight to the requested page.
            this.getViewPager().setCurrentItem(this.currentPage, false);
            // Reset so the request applies only once; without it every later onCreateView would
            // jump back to this page.
            pendingPage = -1;
        }
    }

    private final void bindTabButtons() {
        for (View button : this.getTabButtons()) {
            // The index read from the button picks both its label and the page TabSelectAction
            // opens, so it has to be 0..3 in the same order as the labels.
            int index = com.synotor.pacybitsfut20.util.ExtensionHelpersKt.getIndex(button);
            ViewExtensionsKt.setTouchListener(button, new TabTouchListener(this.getTabLabels().get(index), new TabSelectAction(index, this)));
        }
    }

    /**
     * Dims all four labels to 0.3 and brightens the current one to 1; a currentPage outside 0..3
     * throws IndexOutOfBoundsException.
     */
    private final void updateTabLabels() {
        for (TextView label : this.getTabLabels()) {
            label.setAlpha(0.3F);
        }
        this.getTabLabels().get(this.currentPage).setAlpha(1.0F);
    }

    public static final boolean getPendingFlagValue() {
        return pendingFlag;
    }

    /**
     * Opens the store on the given tab: buy packs 0, lightning 1, my packs 2, player pick 3.
     */
    public static final void openTab(int page) {
        // Stored before opening, so the coming onCreateView applies the page in applyPendingPage.
        setPendingPageValue(page);
        AppHelpers.openFragment("store");
    }

    public static final void setPendingPageValue(int page) {
        pendingPage = page;
    }

    public static final void setPendingFlagValue(boolean flag) {
        pendingFlag = flag;
    }

    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.accessor.trackScreen("store");
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_store, container, false);
            this.setupViewPager();
        }

        ActionBar actionBar = MainActivity.accessor.getInstance().getSupportActionBar();
        if (actionBar == null) {
            // A missing support action bar ends the call here with a NullPointerException.
            Intrinsics.throwNpe();
        }

        actionBar.show();
        // Asks the activity to rebuild its menu, which runs onCreateOptionsMenu again and
        // refreshes freeTokensItem.
        MainActivity.accessor.getInstance().invalidateOptionsMenu();
        ActionBar homeActionBar = MainActivity.accessor.getInstance().getSupportActionBar();
        if (homeActionBar == null) {
            Intrinsics.throwNpe();
        }

        homeActionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getTopBar().update();
        MainActivity.accessor.getBottomBar().reset();
        // On a first pass freeTokensItem may still be null, so this does nothing; the menu
        // callback repeats the update once the item exists.
        this.updateFreeTokensItem();
        // Flag is 1 only when FutData's tab index is 1, isTutorialEnabled() holds and
        // receivedTwitter2 is not set; otherwise 0.
        if (FutData.Companion.getTabIndex() == 1 && AppState.isTutorialEnabled() && !PrefsStore.instance.getBoolean(PrefKey.receivedTwitter2)) {
            freeTokensFlag = 1;
        } else {
            freeTokensFlag = 0;
        }

        // The packs refresh goes through runSafely with the shared StoreRefreshAction.
        AppHelpers.runSafely(StoreRefreshAction.INSTANCE);
        MyApplication.Companion.getPacksHelper().checkPacks();
        AppComponents.getPpHelper().buildSortedPicks();
        AppComponents.getPpHelper().rebuildEligiblePicks();
        // Applied after the pick lists are rebuilt and before the entrance animation, so the
        // animation plays on the page that ends up selected.
        this.applyPendingPage();

        // Redraws all four lists, not just the visible one, since the pager keeps every page
        // attached.
        for (RecyclerView recyclerView : this.getRecyclerViews()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Only the current page gets the entrance animation; currentPage may have just changed in
        // applyPendingPage.
        RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerViews().get(this.currentPage), false, TransitionType.vertical, false);
        LoadingView.hide$default(MainActivity.accessor.getLoadingView(), 0L, 1, null);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.store, menu);
        // Kept so later visibility updates can reach the item outside the menu callbacks.
        this.freeTokensItem = menu.findItem(R.id.freeTokens);
        this.updateFreeTokensItem();
    }

    public final void setAnimateTabs(boolean animateTabs) {
        this.animateTabs = animateTabs;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The same isTutorialEnabled() check gates the item's visibility; when it is false only
        // the connection toast is shown.
        if (AppState.isTutorialEnabled()) {
            // On the first tap the prompt explains the reward and FreeTokensRewardAction records
            // it and requests the ad on OK; later taps request the ad directly.
            if (!PrefsStore.instance.getBoolean(PrefKey.seenRewardedTutorial)) {
                PromptPopupView.show$default(MainActivity.accessor.getPromptView(), "4 FREE TOKENS",
                        "Watch a short video to earn 4 free Tokens! Available every 6 hours.", "OK", 2, false, 0, false,
                        FreeTokensRewardAction.INSTANCE, 112, null);
            } else {
                MyApplication.Companion.getServerHelper().showAdIfReady(ActionType.freeTokens);
            }
        } else {
            MainActivity.accessor.showToast("Please, check your Internet connection and try again later", 1);
        }

        return super.onOptionsItemSelected(item);
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        Lazy delegate = this.swipeRefreshLayout$delegate;
        return (SwipeRefreshLayout) delegate.getValue();
    }

    public final List<RecyclerView> getRecyclerViews() {
        Lazy delegate = this.recyclerViews$delegate;
        return (List<RecyclerView>) delegate.getValue();
    }

    public final List<TextView> getTabLabels() {
        Lazy delegate = this.tabLabels$delegate;
        return (List<TextView>) delegate.getValue();
    }

    public final List<View> getTabButtons() {
        Lazy delegate = this.tabButtons$delegate;
        return (List<View>) delegate.getValue();
    }

    public final boolean getAnimateTabs() {
        return this.animateTabs;
    }

    public final int getFreeTokensFlag() {
        return this.freeTokensFlag;
    }

    public final void setupViewPager() {
        // Call only once per rootView: each call would add another page listener and new adapters.
        this.getViewPager().setAdapter(new StoreFragment.ViewPagerAdapter());
        // With four pages a limit of 3 keeps every page within range of the current one, so all
        // layout children stay attached.
        this.getViewPager().setOffscreenPageLimit(3);
        // The listener's constructor reads the label texts, so the labels must already be in the
        // inflated layout.
        this.getViewPager().addOnPageChangeListener(new StoreFragment.PageChangeListener());

        for (RecyclerView recyclerView : this.getRecyclerViews()) {
            recyclerView.setHasFixedSize(true);
            // A one-column grid, so each page shows a single column of items with 12 spacing added
            // below.
            recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.accessor.getInstance(), 1));
            RecyclerViewExtensionsKt.addGridSpacing(recyclerView, 12, 0, false);
            // Each adapter is keyed by its RecyclerView's tag, so every list in the layout needs a
            // tag or toString throws a NullPointerException.
            recyclerView.setAdapter(new StoreAdapter(recyclerView.getTag().toString()));
        }

        this.bindTabButtons();
        this.getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh reloads packs but redraws only page 1, the lightning list, then
                // stops the spinner one second later through RefreshDoneAction.
                MyApplication.Companion.getPacksHelper().refreshPacks();
                RecyclerView.Adapter adapter = StoreFragment.this.getRecyclerViews().get(1).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                AppHelpers.runDelayed(1000L, new StoreFragment.RefreshDoneAction());
            }
        });
    }

    public final void hideFreeTokensItem() {
        MenuItem item = this.freeTokensItem;
        if (item != null) {
            item.setVisible(false);
        }
    }

    /**
     * Shows the item only when isTutorialEnabled() holds, at least freeTokensIntervalSeconds have
     * passed since lastTimeReceivedFreeTokens and fewer than 43200 since
     * lastTimeReceivedFreeSpecialPack, both measured from AppState.getSelectedMode(). Example:
     * current 100000, tokens 70000, pack 80000 gives 30000 >= 21600 and 20000 < 43200, so it is
     * shown.
     */
    public final void updateFreeTokensItem() {
        if (AppState.isTutorialEnabled()
                && AppState.getSelectedMode() - PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.lastTimeReceivedFreeTokens, 0, 2, null) >= this.freeTokensIntervalSeconds
                && AppState.isTutorialEnabled()
                && AppState.getSelectedMode() - PrefsStore.PrefsAccessor.getInt$default(PrefsStore.instance, PrefKey.lastTimeReceivedFreeSpecialPack, 0, 2, null) < 43200) {
            MenuItem item = this.freeTokensItem;
            if (item != null) {
                item.setVisible(true);
            }
        } else {
            this.hideFreeTokensItem();
        }
    }

    /**
     * Does nothing while cachedViews is null.
     */
    public void clearCachedViews() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public final ViewPager getViewPager() {
        Lazy delegate = this.viewPager$delegate;
        return (ViewPager) delegate.getValue();
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setFreeTokensFlag(int freeTokensFlag) {
        this.freeTokensFlag = freeTokensFlag;
    }

    public final View getSlider() {
        Lazy delegate = this.slider$delegate;
        return (View) delegate.getValue();
    }

    public final View getOverlay() {
        Lazy delegate = this.overlay$delegate;
        return (View) delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The retained rootView is detached from its old parent so the next onCreateView can hand
        // it to a new container; a rootView that was never set throws here.
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwNpe();
        }

        ViewExtensionsKt.removeFromParent(root);
        this.clearCachedViews();
    }

    public StoreFragment() {
        // Only lazy holders are built here; none touches a view until a getter runs after rootView
        // exists.
        this.viewPager$delegate = LazyKt.lazy(new StoreFragment.ViewPagerLookup());
        this.slider$delegate = LazyKt.lazy(new StoreFragment.SliderLookup());
        this.overlay$delegate = LazyKt.lazy(new StoreFragment.OverlayLookup());
        this.swipeRefreshLayout$delegate = LazyKt.lazy(new StoreFragment.SwipeRefreshLookup());
        this.recyclerViews$delegate = LazyKt.lazy(new StoreFragment.RecyclerViewsLookup());
        this.tabLabels$delegate = LazyKt.lazy(new StoreFragment.TabLabelsLookup());
        this.tabButtons$delegate = LazyKt.lazy(new StoreFragment.TabButtonsLookup());
        this.freeTokensIntervalSeconds = 21600;
        this.animateTabs = true;
    }

    /**
     * Runs one second after a pull-to-refresh to stop the spinner.
     */
    private final class RefreshDoneAction extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            this.hideRefreshIndicator();
            return Unit.INSTANCE;
        }

        public final void hideRefreshIndicator() {
            StoreFragment.this.getSwipeRefreshLayout().setRefreshing(false);
        }

        RefreshDoneAction() {
            super(0);
        }

    }


    /**
     * Serves the ViewPager's own layout children as pages instead of creating views, with a fixed
     * count of 4.
     */
    private final class ViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Relies on the layout holding exactly four pager children in tab order; getChildAt
            // returns null for a missing one.
            return StoreFragment.this.getViewPager().getChildAt(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only reached for pages outside the offscreen limit, which with four pages and limit
            // 3 does not happen.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return Intrinsics.areEqual(view, object);
        }

        @Override
        public int getCount() {
            return 4;
        }


    }

    /**
     * While swiping it moves and resizes the slider, fades the overlay and labels; once scrolling
     * stops it commits currentPosition as the current page.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final float screenWidth;
        /**
         * scrollOffset of the last mid-swipe frame, compared with the next one to tell the swipe
         * direction.
         */
        private float lastScrollOffset;
        /**
         * Label texts captured once at construction; the slider width scales with their lengths.
         */
        private final List<String> tabTitles;
        /**
         * Slider width for the first tab, 14% of the screen width; other tabs scale from it.
         */
        private final float tabIndicatorWidth;
        /**
         * Left page index from the latest onPageScrolled, committed as currentPage when the pager
         * goes idle.
         */
        private int currentPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            this.currentPosition = position;
            // Continuous position across pages, e.g. page 1 scrolled halfway gives 1.5.
            float scrollOffset = position + positionOffset;
            // Each tab takes a quarter of the screen, so the slider centre is width * (0.125 +
            // scrollOffset / 4); width 1000 and scrollOffset 1.5 give 125 + 375 = 500.
            ViewExtensionsKt.setCenterX(StoreFragment.this.getSlider(), this.screenWidth * 0.125F + this.screenWidth * scrollOffset / 4.0F);
            PlayerPickFragment.Direction direction = scrollOffset > this.lastScrollOffset ? PlayerPickFragment.Direction.right : PlayerPickFragment.Direction.left;
            // Going right, progress runs from position toward position + 1; going left, from
            // position + 1 back toward position. Example: position 1, offset 0.25 while moving
            // left gives fraction 0.75, fromIndex 2 and toIndex 1.
            float fraction = (
                    direction == PlayerPickFragment.Direction.right ? positionOffset : 1.0F - positionOffset
            );
            int fromIndex = (
                    direction == PlayerPickFragment.Direction.right ? position : position + 1
            );
            // Clamped to 0..3, so at the first or last tab fromIndex and toIndex can be the same
            // label.
            int toIndex = IntUtilsKt.clamp(direction == PlayerPickFragment.Direction.right ? fromIndex + 1 : fromIndex - 1, 0, 3);
            // Frames at exact page ends are skipped and leave lastScrollOffset unchanged, so
            // direction is judged against the last mid-swipe frame.
            if (fraction != 0.0F && fraction != 1.0F) {
                this.lastScrollOffset = scrollOffset;
                // The overlay fades in from 0 to 1 across pages 0 to 1 and out again across pages
                // 1 to 2; on later positions it keeps its last alpha.
                if (position == 0) {
                    StoreFragment.this.getOverlay().setAlpha(positionOffset);
                } else if (position == 1) {
                    StoreFragment.this.getOverlay().setAlpha(1.0F - positionOffset);
                }

                // Slider width follows the label lengths relative to the first tab
                float initialPercentage = (float) this.tabTitles.get(fromIndex).length() / (float) this.tabTitles.get(0).length();
                float targetPercentage = (float) this.tabTitles.get(toIndex).length() / (float) this.tabTitles.get(0).length();
                // Width interpolates between the two titles' ratios. Example: lengths 9, 9, 8, 11,
                // indicator 140, moving from tab 2 to 3 at fraction 0.5: 140 * (8/9 + (11/9 - 8/9)
                // * 0.5) is about 147.8, stored as 147.
                float sliderWidth = this.tabIndicatorWidth * (initialPercentage + (targetPercentage - initialPercentage) * fraction);
                View slider = StoreFragment.this.getSlider();
                ViewGroup.LayoutParams layoutParams = StoreFragment.this.getSlider().getLayoutParams();
                layoutParams.width = (int) sliderWidth;
                slider.setLayoutParams(layoutParams);
                // Off during a tab-tap jump, so labels already set by TabSelectAction are not
                // overwritten by the passing pages.
                if (StoreFragment.this.getAnimateTabs()) {
                    // The target label goes from 0.3 to 1 as the source label goes from 1 to 0.3.
                    StoreFragment.this.getTabLabels().get(toIndex).setAlpha(0.3F + 0.7F * fraction);
                    StoreFragment.this.getTabLabels().get(fromIndex).setAlpha(0.3F + 0.7F * (1.0F - fraction));
                }
            }

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is the idle state: commit the page, snap the labels to bright and dim, and
            // turn fades back on after a tab tap.
            if (state == 0) {
                StoreFragment.this.setCurrentPage(this.currentPosition);
                StoreFragment.refreshTabLabels(StoreFragment.this);
                StoreFragment.this.setAnimateTabs(true);
            }

        }

        public PageChangeListener() {
            // The width is read once when the listener is created and is not refreshed later.
            this.screenWidth = ScreenUtils.getScreenWidth();
            Iterable<TextView> labels = StoreFragment.this.getTabLabels();
            Collection<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labels, 10));

            for (TextView label : labels) {
                titles.add(label.getText().toString());
            }

            this.tabTitles = (List<String>) titles;
            this.tabIndicatorWidth = ScreenUtils.getScreenWidth() * 0.14F;
        }

    }

    /**
     * Lazy lookup of the pager in rootView; throws a NullPointerException if rootView is still
     * null.
     */
    final class ViewPagerLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findViewPager();
        }

        public final ViewPager findViewPager() {
            View root = StoreFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (ViewPager) root.findViewById(R.id.viewPager);
        }

        ViewPagerLookup() {
            super(0);
        }

    }

    /**
     * Lazy lookup of the sliding indicator in rootView, with the same rootView precondition.
     */
    final class SliderLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findSlider();
        }

        public final View findSlider() {
            View root = StoreFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return root.findViewById(R.id.slider);
        }

        SliderLookup() {
            super(0);
        }

    }

    /**
     * Lazy lookup of the overlay that PageChangeListener fades between the first pages.
     */
    final class OverlayLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findOverlay();
        }

        public final View findOverlay() {
            View root = StoreFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return root.findViewById(R.id.overlay);
        }

        OverlayLookup() {
            super(0);
        }

    }

    /**
     * Lazy lookup of the pull-to-refresh container wired in setupViewPager.
     */
    final class SwipeRefreshLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findSwipeRefreshLayout();
        }

        public final SwipeRefreshLayout findSwipeRefreshLayout() {
            View root = StoreFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        }

        SwipeRefreshLookup() {
            super(0);
        }

    }

    final class RecyclerViewsLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findRecyclerViews();
        }

        public final List<RecyclerView> findRecyclerViews() {
            // The range 1..4 is inclusive, so recyclerView1 to recyclerView4 become list indices 0
            // to 3; getIdResourceId resolves each id name at runtime.
            Iterable<Integer> range = new IntRange(1, 4);
            Collection<RecyclerView> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator = range.iterator();

            while (iterator.hasNext()) {
                int number = ((IntIterator) iterator).nextInt();
                View root = StoreFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                destination.add((RecyclerView) root.findViewById(StringUtilsKt.getIdResourceId("recyclerView" + number)));
            }

            return (List<RecyclerView>) destination;
        }

        RecyclerViewsLookup() {
            super(0);
        }

    }

    final class TabLabelsLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findTabLabels();
        }

        public final List<TextView> findTabLabels() {
            // Same 1..4 scheme for tabLabel ids, giving label index 0 for tab 0.
            Iterable<Integer> range = new IntRange(1, 4);
            Collection<TextView> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator = range.iterator();

            while (iterator.hasNext()) {
                int number = ((IntIterator) iterator).nextInt();
                View root = StoreFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                destination.add((TextView) root.findViewById(StringUtilsKt.getIdResourceId("tabLabel" + number)));
            }

            return (List<TextView>) destination;
        }

        TabLabelsLookup() {
            super(0);
        }

    }

    final class TabButtonsLookup extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return this.findTabButtons();
        }

        public final List<View> findTabButtons() {
            // Same 1..4 scheme for tabButton ids; bindTabButtons reads each button's own index
            // rather than its place in this list.
            Iterable<Integer> range = new IntRange(1, 4);
            Collection<View> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator<Integer> iterator = range.iterator();

            while (iterator.hasNext()) {
                int number = ((IntIterator) iterator).nextInt();
                View root = StoreFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                destination.add(root.findViewById(StringUtilsKt.getIdResourceId("tabButton" + number)));
            }

            return (List<View>) destination;
        }

        TabButtonsLookup() {
            super(0);
        }

    }

}
