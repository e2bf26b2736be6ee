/*
 * Shows the badge screen as a three-page ViewPager for clubs, nations and special badges, each
 * page a RecyclerView grid, with a row of tab buttons, progress rings and completion counts above
 * it. The root view is inflated once and kept across view recreations, and every lazy view lookup
 * reads from it, so none may be touched before the first onCreateView. One selected-tab index
 * drives the tab, ring and count lists and the pager. Both tab taps (ChooseBadgeTabClick) and
 * pager scrolls (PageChangeListener) write it and then call updateTabStyles. Static flags in the
 * companion carry state from one fragment instance to the next.
 */
package com.synotor.pacybitsfut20.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.ChooseBadgeAdapter;
import com.synotor.pacybitsfut20.adapters.badges.NationsBadgeAdapter;
import com.synotor.pacybitsfut20.adapters.badges.SpecialBadgeAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.util.ColorUtils;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.TabScaleTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Each view field is a Lazy that runs its loader on first access and returns that same view
 * afterwards, which stays correct because rootView is never replaced once set.
 */
public final class ChooseBadgeFragment extends Fragment {
    /**
     * Property references for the eleven lazy fields, filled in the static block; getter N reads
     * entry N, so this array's order must follow the getters.
     */
    static final KProperty[] $$delegatedProperties;
    private final Lazy viewPager;
    private final Lazy clubsRecyclerView;
    private final Lazy nationsRecyclerView;
    private final Lazy specialRecyclerView;
    /**
     * Inflated on the first onCreateView and not cleared by this class, so later onCreateView
     * calls reuse the same view tree and skip initViews.
     */
    private View rootView;
    /**
     * Index of the highlighted tab and page, 0 clubs, 1 nations, 2 special, starting at clubs;
     * updateTabStyles uses it to index three-element lists, so it must stay in 0..2.
     */
    private int selectedTab;
    private final Lazy tabs;
    private final Lazy progressRings;
    private final Lazy counts;
    private final Lazy buttons;
    private final Lazy blackBackground;
    private final Lazy slider;
    private final Lazy clubsArrow;
    public static final ChooseBadgeFragment.Companion Companion = new ChooseBadgeFragment.Companion(null);
    /**
     * Static, so one value is shared by every instance and read or written through the companion.
     */
    private static int tabCount = 13;

    /**
     * Static flag, defaulting to false, that the companion also exposes as isShowingClubs and
     * setShowingClubs; ChooseBadgeTabClick clears it.
     */
    private static boolean firstOpen;
    private HashMap findViewCache;

    /**
     * Loader for the viewPager Lazy: runs once, on the first getViewPager call, and throws
     * NullPointerException if rootView is still null then.
     */
    final class ViewPagerLoader extends Lambda implements Function0 {
        ViewPagerLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadViewPager();
        }

        public final ViewPager loadViewPager() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (ViewPager) root.findViewById(R.id.viewPager);
        }
    }

    /**
     * Looks up the clubs grid, which initViews gives a four-column layout and a
     * ChooseBadgeAdapter.
     */
    final class ClubsRecyclerLoader extends Lambda implements Function0 {
        ClubsRecyclerLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadClubsRecyclerView();
        }

        public final RecyclerView loadClubsRecyclerView() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (RecyclerView) root.findViewById(R.id.clubsRecyclerView);
        }
    }

    final class NationsRecyclerLoader extends Lambda implements Function0 {
        NationsRecyclerLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadNationsRecyclerView();
        }

        public final RecyclerView loadNationsRecyclerView() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (RecyclerView) root.findViewById(R.id.nationsRecyclerView);
        }
    }

    /**
     * Looks up the special grid, which initViews gives a three-column layout and a
     * SpecialBadgeAdapter.
     */
    final class SpecialRecyclerLoader extends Lambda implements Function0 {
        SpecialRecyclerLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadSpecialRecyclerView();
        }

        public final RecyclerView loadSpecialRecyclerView() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (RecyclerView) root.findViewById(R.id.specialRecyclerView);
        }
    }

    final class TabsLoader extends Lambda implements Function0 {
        TabsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadTabs();
        }

        /**
         * Builds the list in clubs, nations, special order; each entry's index is the tab number
         * that selectedTab, the button tags and the parallel ring and count lists all use.
         */
        public final List<AutoResizeTextView> loadTabs() {
            Iterable ids = (Iterable) CollectionsKt.listOf(new Integer[]{R.id.clubsTabTextView, R.id.nationsTabTextView, R.id.specialTabTextView});
            // Presized to the id list's size, three, because that list is a Collection.
            Collection<AutoResizeTextView> views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int id = ((Number) item).intValue();
                View root = ChooseBadgeFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                views.add((AutoResizeTextView) root.findViewById(id));
            }

            return (List) views;
        }
    }

    final class ProgressRingsLoader extends Lambda implements Function0 {
        ProgressRingsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadProgressRings();
        }

        /**
         * Same order as the tabs, so ring i belongs to tab i and updateTabStyles can dim or light
         * both with one index.
         */
        public final List<ProgressBar> loadProgressRings() {
            Iterable ids = (Iterable) CollectionsKt.listOf(new Integer[]{R.id.clubsProgressRing, R.id.nationsProgressRing, R.id.specialProgressRing});
            Collection<ProgressBar> views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int id = ((Number) item).intValue();
                View root = ChooseBadgeFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                views.add((ProgressBar) root.findViewById(id));
            }

            return (List) views;
        }
    }

    final class CountsLoader extends Lambda implements Function0 {
        CountsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadCounts();
        }

        /**
         * Count labels in tab order; updateCounts writes to indexes 0, 1 and 2 in turn.
         */
        public final List<AutoResizeTextView> loadCounts() {
            Iterable ids = (Iterable) CollectionsKt.listOf(new Integer[]{R.id.clubsCount, R.id.nationsCount, R.id.specialCount});
            Collection<AutoResizeTextView> views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int id = ((Number) item).intValue();
                View root = ChooseBadgeFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                views.add((AutoResizeTextView) root.findViewById(id));
            }

            return (List) views;
        }
    }

    final class ButtonsLoader extends Lambda implements Function0 {
        ButtonsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadButtons();
        }

        /**
         * Buttons in tab order, although the tab each one selects is read from its view tag in
         * initButtonListeners rather than from its position here.
         */
        public final List<View> loadButtons() {
            Iterable ids = (Iterable) CollectionsKt.listOf(new Integer[]{R.id.clubsButton, R.id.nationsButton, R.id.specialButton});
            Collection views = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10)));
            Iterator iterator = ids.iterator();

            while (iterator.hasNext()) {
                Object item = iterator.next();
                int id = ((Number) item).intValue();
                View root = ChooseBadgeFragment.this.getRootView();
                if (root == null) {
                    Intrinsics.throwNpe();
                }

                views.add(root.findViewById(id));
            }

            return (List) views;
        }
    }

    final class BlackBackgroundLoader extends Lambda implements Function0 {
        BlackBackgroundLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadBlackBackground();
        }

        /**
         * Overlay whose alpha PageChangeListener sets while paging between the nations and special
         * pages.
         */
        public final View loadBlackBackground() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return root.findViewById(R.id.blackBackground);
        }
    }

    final class SliderLoader extends Lambda implements Function0 {
        SliderLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadSlider();
        }

        /**
         * Indicator that PageChangeListener moves horizontally as the pager scrolls.
         */
        public final View loadSlider() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return root.findViewById(R.id.slider);
        }
    }

    final class ClubsArrowLoader extends Lambda implements Function0 {
        ClubsArrowLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return loadClubsArrow();
        }

        /**
         * Arrow tinted by updateTabStyles and hidden by ChooseBadgeTabClick on the first clubs
         * tap.
         */
        public final ImageView loadClubsArrow() {
            View root = ChooseBadgeFragment.this.getRootView();
            if (root == null) {
                Intrinsics.throwNpe();
            }

            return (ImageView) root.findViewById(R.id.clubsArrow);
        }
    }

    /**
     * Null until the first onCreateView; every lazy loader reads it and throws if it is still
     * null.
     */
    public final View getRootView() {
        return this.rootView;
    }

    /**
     * Runs each time the screen is shown: it builds views only on the first call, then sets up the
     * shared title and action bar, refreshes the top and bottom bars, recounts completions,
     * rebinds all three grids and replays the entrance animation for the current tab before fading
     * out the loading view. It returns the same rootView every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        MainActivity.accessor.setCurrentScreen("chooseBadge");
        // Inflated with attachToRoot false; onDestroyView later takes the view out of its parent
        // so this same tree can be returned again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_choose_badge, container, false);
            this.initViews();
        }

        MainActivity.accessor.getTitleText().setText("BADGES");
        // The support action bar must exist; a missing one throws NullPointerException here and
        // again after showBanner.
        ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getTopBar().refresh();
        MainActivity.accessor.getBottomBar().update();
        // Recomputed on every show, not only after inflation, so returning to the screen reflects
        // current badge data.
        this.updateCounts();
        // The grids live on in the kept view tree, so each adapter is told to rebind its rows
        // whenever the screen reappears.
        RecyclerView.Adapter adapter = this.getClubsRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = this.getNationsRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = this.getSpecialRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only the grid of the selected tab animates in; any selectedTab other than 0 or 1 falls
        // through to the special grid.
        switch (this.selectedTab) {
            case 0:
                RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getClubsRecyclerView(), true, TransitionType.fade, true);
                break;
            case 1:
                RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getNationsRecyclerView(), true, TransitionType.fade, true);
                break;
            default:
                RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getSpecialRecyclerView(), true, TransitionType.fade, true);
        }

        AppComponents.getBingoDailyHelper().updateCurrentRank();
        LoadingView.fadeOut$default(MainActivity.accessor.getLoadingView(), 0L, 1, (Object) null);
        return this.rootView;
    }

    /**
     * One-time setup run right after inflation: it wires the pager adapter and listener, gives
     * each grid a layout and adapter, styles the tabs for the current selectedTab and installs the
     * tap handlers. Another call would register a second page-change listener.
     */
    public final void initViews() {
        this.getViewPager().setAdapter((PagerAdapter) (new ChooseBadgeFragment.ViewPagerAdapter()));
        // A limit of 2 with three pages keeps every page within range of the current one, so all
        // three stay attached from any position.
        this.getViewPager().setOffscreenPageLimit(2);
        this.getViewPager().addOnPageChangeListener((ViewPager.OnPageChangeListener) (new ChooseBadgeFragment.PageChangeListener()));
        this.getClubsRecyclerView().setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager((Context) MainActivity.accessor.getMainActivity(), 4)));
        this.getNationsRecyclerView().setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager((Context) MainActivity.accessor.getMainActivity(), 4)));
        this.getSpecialRecyclerView().setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager((Context) MainActivity.accessor.getMainActivity(), 3)));
        this.getClubsRecyclerView().setAdapter((RecyclerView.Adapter) (new ChooseBadgeAdapter()));
        this.getNationsRecyclerView().setAdapter((RecyclerView.Adapter) (new NationsBadgeAdapter()));
        this.getSpecialRecyclerView().setAdapter((RecyclerView.Adapter) (new SpecialBadgeAdapter()));
        this.updateTabStyles();
        this.initButtonListeners();
    }

    // A badge counts as complete when all of its cards are owned.
    private final void updateCounts() {
        // Each stats map entry holds a cardsCount and a myCardsCount; entries where the two match
        // are copied into a LinkedHashMap only so its size gives the completed total.
        Map<Integer, HashMap<String, Integer>> clubs = (Map) MyApplication.Companion.getBadgeData().getClubStats();
        Map completedClubs = (Map) (new LinkedHashMap());
        Iterator clubsIterator = clubs.entrySet().iterator();

        while (clubsIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) clubsIterator.next();
            Object cardsCount = ((HashMap) entry.getValue()).get("cardsCount");
            // An entry without cardsCount throws NullPointerException, while a missing
            // myCardsCount just leaves the entry incomplete because areEqual compares null-safely.
            if (cardsCount == null) {
                Intrinsics.throwNpe();
            }

            if (Intrinsics.areEqual((Integer) cardsCount, (Integer) ((HashMap) entry.getValue()).get("myCardsCount"))) {
                completedClubs.put(entry.getKey(), entry.getValue());
            }
        }

        int completed = completedClubs.size();
        ((AutoResizeTextView) this.getCounts().get(0)).setText(String.valueOf(completed) + "/" + MyApplication.Companion.getBadgeData().getClubStats().size());
        ProgressBar clubsRing = (ProgressBar) this.getProgressRings().get(0);
        // Float division keeps the fraction: 5 complete of 20 clubs shows 5/20 and sets the ring
        // to (int)(0.25 × 1000) = 250. An empty map gives 0/0 = NaN, which the int cast turns into
        // 0.
        float ratio = (float) completed / MyApplication.Companion.getBadgeData().getClubStats().size();
        // Progress is set in thousandths of the ratio; the same scale is reused for the nations
        // and special rings.
        float scale = 1000;
        clubsRing.setProgress((int) (ratio * scale));
        // Nations follow the same rule as clubs and fill index 1 of the counts and rings.
        Map<Integer, HashMap<String, Integer>> nations = (Map) MyApplication.Companion.getBadgeData().getNationStats();
        Map completedNations = (Map) (new LinkedHashMap());
        Iterator nationsIterator = nations.entrySet().iterator();

        while (nationsIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) nationsIterator.next();
            Object cardsCount = ((HashMap) entry.getValue()).get("cardsCount");
            if (cardsCount == null) {
                Intrinsics.throwNpe();
            }

            if (Intrinsics.areEqual((Integer) cardsCount, (Integer) ((HashMap) entry.getValue()).get("myCardsCount"))) {
                completedNations.put(entry.getKey(), entry.getValue());
            }
        }

        int completedNationsCount = completedNations.size();
        ((AutoResizeTextView) this.getCounts().get(1)).setText(String.valueOf(completedNationsCount) + "/" + MyApplication.Companion.getBadgeData().getNationStats().size());
        ((ProgressBar) this.getProgressRings().get(1)).setProgress((int) ((float) completedNationsCount / MyApplication.Companion.getBadgeData().getNationStats().size() * scale));
        // Special badges take their completed and total counts from the special badges helper
        // instead of a stats map, and fill index 2.
        int completedSpecial = AppComponents.getSpecialBadgesHelper().getCompletedCount();
        ((AutoResizeTextView) this.getCounts().get(2)).setText(String.valueOf(completedSpecial) + "/" + AppComponents.getSpecialBadgesHelper().getBadges().size());
        ((ProgressBar) this.getProgressRings().get(2)).setProgress((int) ((float) completedSpecial / AppComponents.getSpecialBadgesHelper().getBadges().size() * scale));
    }

    /**
     * Each button's tag, converted to an int, picks the tab text view its touch listener animates
     * between pink and gray and the tab its ChooseBadgeTabClick selects; a tag outside 0..2 makes
     * getTabs().get throw.
     */
    private final void initButtonListeners() {
        Iterator iterator = this.getButtons().iterator();

        while (iterator.hasNext()) {
            View button = (View) iterator.next();
            int tab = AppUtils.instance.toInt(button.getTag());
            ViewExtensionsKt.setTapHandler(button, (TouchFeedbackListener) (new TabScaleTouchListener((TextView) this.getTabs().get(tab), R.color.choose_badge_pink, R.color.choose_badge_tab_gray, (Function0) (new ChooseBadgeTabClick(tab, this)))));
        }

    }

    /**
     * Resets every tab to gray and every ring and count to 20% opacity, then raises only the
     * selectedTab entries to pink and full opacity; the clubs arrow is pink only while clubs is
     * selected. Runs on every tab tap and every pager scroll-state change.
     */
    private final void updateTabStyles() {
        Iterator iterator = ((Iterable) this.getTabs()).iterator();

        while (iterator.hasNext()) {
            AutoResizeTextView tab = (AutoResizeTextView) iterator.next();
            TextAnimations.setTextColorFromResource((TextView) tab, R.color.choose_badge_tab_gray);
        }

        iterator = ((Iterable) this.getProgressRings()).iterator();

        while (iterator.hasNext()) {
            ProgressBar ring = (ProgressBar) iterator.next();
            ring.setAlpha(0.2F);
        }

        iterator = ((Iterable) this.getCounts()).iterator();

        while (iterator.hasNext()) {
            AutoResizeTextView count = (AutoResizeTextView) iterator.next();
            count.setAlpha(0.2F);
        }

        TextAnimations.setTextColorFromResource((TextView) this.getTabs().get(this.selectedTab), R.color.choose_badge_pink);
        ((ProgressBar) this.getProgressRings().get(this.selectedTab)).setAlpha(1.0F);
        ((AutoResizeTextView) this.getCounts().get(this.selectedTab)).setAlpha(1.0F);
        this.getClubsArrow().setColorFilter(this.selectedTab == 0 ? ColorUtils.colorFromResource(R.color.choose_badge_pink) : ColorUtils.colorFromResource(R.color.choose_badge_tab_gray));
    }

    /**
     * Each getter returns the cached Lazy value; whichever getter runs first for a field needs
     * rootView set, or its loader throws.
     */
    public final ViewPager getViewPager() {
        Lazy lazy = this.viewPager;
        KProperty property = $$delegatedProperties[0];
        return (ViewPager) lazy.getValue();
    }

    public final RecyclerView getClubsRecyclerView() {
        Lazy lazy = this.clubsRecyclerView;
        KProperty property = $$delegatedProperties[1];
        return (RecyclerView) lazy.getValue();
    }

    private final RecyclerView getNationsRecyclerView() {
        Lazy lazy = this.nationsRecyclerView;
        KProperty property = $$delegatedProperties[2];
        return (RecyclerView) lazy.getValue();
    }

    private final RecyclerView getSpecialRecyclerView() {
        Lazy lazy = this.specialRecyclerView;
        KProperty property = $$delegatedProperties[3];
        return (RecyclerView) lazy.getValue();
    }

    private final List<AutoResizeTextView> getTabs() {
        Lazy lazy = this.tabs;
        KProperty property = $$delegatedProperties[4];
        return (List) lazy.getValue();
    }

    private final List<ProgressBar> getProgressRings() {
        Lazy lazy = this.progressRings;
        KProperty property = $$delegatedProperties[5];
        return (List) lazy.getValue();
    }

    private final List<AutoResizeTextView> getCounts() {
        Lazy lazy = this.counts;
        KProperty property = $$delegatedProperties[6];
        return (List) lazy.getValue();
    }

    private final List<View> getButtons() {
        Lazy lazy = this.buttons;
        KProperty property = $$delegatedProperties[7];
        return (List) lazy.getValue();
    }

    private final View getBlackBackground() {
        Lazy lazy = this.blackBackground;
        KProperty property = $$delegatedProperties[8];
        return (View) lazy.getValue();
    }

    private final View getSlider() {
        Lazy lazy = this.slider;
        KProperty property = $$delegatedProperties[9];
        return (View) lazy.getValue();
    }

    /**
     * ChooseBadgeTabClick reaches this arrow through here to hide it.
     */
    public final ImageView getClubsArrow() {
        Lazy lazy = this.clubsArrow;
        KProperty property = $$delegatedProperties[10];
        return (ImageView) lazy.getValue();
    }

    /**
     * Takes the kept root out of its parent so the next onCreateView can hand it back, since a
     * view that still has a parent cannot be added to a new container; it also blanks the shared
     * title. Throws NullPointerException if no view was ever inflated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwNpe();
        }

        ViewExtensionsKt.removeFromParent((View) root);
        MainActivity.accessor.getTitleText().setText("");
        this._$_clearFindViewByIdCache();
    }

    public static final boolean getFirstOpen() {
        return firstOpen;
    }

    public static final void setFirstOpen(boolean value) {
        firstOpen = value;
    }

    public static final int getTabCount() {
        return tabCount;
    }

    public static final void setTabCount(int value) {
        tabCount = value;
    }

    /**
     * Static bridges that let PageChangeListener and ChooseBadgeTabClick reach the private slider,
     * overlay, selectedTab and updateTabStyles.
     */
    public static final View access$getSlider$p(ChooseBadgeFragment fragment) {
        return fragment.getSlider();
    }

    public static final View access$getBlackBackground$p(ChooseBadgeFragment fragment) {
        return fragment.getBlackBackground();
    }

    /**
     * Writes selectedTab without restyling; callers follow it with access$updateTabStyles.
     */
    public static final void access$setSelectedTab$p(ChooseBadgeFragment fragment, int tab) {
        fragment.selectedTab = tab;
    }

    public static final void access$updateTabStyles(ChooseBadgeFragment fragment) {
        fragment.updateTabStyles();
    }

    static {
        // Entries follow the getter indexes 0 to 10; reordering them would pair getters with the
        // wrong property reference.
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "viewPager", "getViewPager$app_release()Landroidx/viewpager/widget/ViewPager;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "clubsRecyclerView", "getClubsRecyclerView$app_release()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "nationsRecyclerView", "getNationsRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "specialRecyclerView", "getSpecialRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "tabs", "getTabs()Ljava/util/List;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "progressRings", "getProgressRings()Ljava/util/List;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "counts", "getCounts()Ljava/util/List;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "buttons", "getButtons()Ljava/util/List;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "blackBackground", "getBlackBackground()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "slider", "getSlider()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseBadgeFragment.class), "clubsArrow", "getClubsArrow$app_release()Landroid/widget/ImageView;"))};
        $$delegatedProperties = properties;
    }

    /**
     * Empties the view cache only if one was created; called from onDestroyView.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    /**
     * Only registers the loaders; no view is looked up until a getter first runs, which has to
     * come after onCreateView sets rootView.
     */
    public ChooseBadgeFragment() {
        this.viewPager = LazyKt.lazy((Function0) (new ChooseBadgeFragment.ViewPagerLoader()));
        this.clubsRecyclerView = LazyKt.lazy((Function0) (new ChooseBadgeFragment.ClubsRecyclerLoader()));
        this.nationsRecyclerView = LazyKt.lazy((Function0) (new ChooseBadgeFragment.NationsRecyclerLoader()));
        this.specialRecyclerView = LazyKt.lazy((Function0) (new ChooseBadgeFragment.SpecialRecyclerLoader()));
        this.tabs = LazyKt.lazy((Function0) (new ChooseBadgeFragment.TabsLoader()));
        this.progressRings = LazyKt.lazy((Function0) (new ChooseBadgeFragment.ProgressRingsLoader()));
        this.counts = LazyKt.lazy((Function0) (new ChooseBadgeFragment.CountsLoader()));
        this.buttons = LazyKt.lazy((Function0) (new ChooseBadgeFragment.ButtonsLoader()));
        this.blackBackground = LazyKt.lazy((Function0) (new ChooseBadgeFragment.BlackBackgroundLoader()));
        this.slider = LazyKt.lazy((Function0) (new ChooseBadgeFragment.SliderLoader()));
        this.clubsArrow = LazyKt.lazy((Function0) (new ChooseBadgeFragment.ClubsArrowLoader()));
    }

    /**
     * Static access point for the shared tab count, the firstOpen flag and the selected league;
     * these values outlive any one fragment instance.
     */
    public static final class Companion {
        public final void setTabCount(int value) {
            ChooseBadgeFragment.setTabCount(value);
        }

        public final void setFirstOpen(boolean value) {
            ChooseBadgeFragment.setFirstOpen(value);
        }

        public final boolean getFirstOpen() {
            return ChooseBadgeFragment.getFirstOpen();
        }

        public final int getTabCount() {
            return ChooseBadgeFragment.getTabCount();
        }

        /**
         * The clubs grid (ChooseBadgeAdapter) shows the clubs of selectedLeague while firstOpen is
         * set; a tap on the clubs tab clears it and goes back to the leagues.
         */
        private static int selectedLeague;

        /**
         * Reads and writes the same static flag as getFirstOpen and setFirstOpen, only under
         * another name.
         */
        public final boolean isShowingClubs() {
            return ChooseBadgeFragment.getFirstOpen();
        }

        public final void setShowingClubs(boolean value) {
            ChooseBadgeFragment.setFirstOpen(value);
        }

        public final int getSelectedLeague() {
            return selectedLeague;
        }

        public final void setSelectedLeague(int value) {
            selectedLeague = value;
        }

        private Companion() {
        }

        /**
         * Used by the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keeps the slider, the black overlay and the selected tab in step with pager movement;
     * lastPosition records the latest scroll position and becomes selectedTab once scrolling
     * stops.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int lastPosition;

        /**
         * Left empty; the settled page is taken from lastPosition when the scroll state turns idle
         * instead.
         */
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost page in view, so after settling it equals the current page.
            // With a 1000 px pager on page 1 scrolled halfway, offset 0.5, the slider sits at 1.5
            // × 359.95 ≈ 539.9 px; each full page moves it 35.995% of the pager width.
            this.lastPosition = position;
            // the tab slider follows the page scroll
            ChooseBadgeFragment.access$getSlider$p(ChooseBadgeFragment.this).setX(((float) position + positionOffset) * ((float) ChooseBadgeFragment.this.getViewPager().getWidth() * 0.35995F));
            // From nations toward special the overlay's alpha equals the scroll offset, 0 at
            // nations and near 1 near special; on the first page it is forced to 0. At position 2
            // neither branch runs, so the last value stays.
            if (position == 1) {
                ChooseBadgeFragment.access$getBlackBackground$p(ChooseBadgeFragment.this).setAlpha(positionOffset);
            }

            if (position == 0) {
                ChooseBadgeFragment.access$getBlackBackground$p(ChooseBadgeFragment.this).setAlpha(0.0F);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is SCROLL_STATE_IDLE; only then does the settled page become the selected
            // tab.
            if (state == 0) {
                ChooseBadgeFragment.access$setSelectedTab$p(ChooseBadgeFragment.this, this.lastPosition);
            }

            // Restyles on every state change, so while dragging or settling the previous selection
            // is still the one shown.
            ChooseBadgeFragment.access$updateTabStyles(ChooseBadgeFragment.this);
        }

        PageChangeListener() {
        }
    }

    /**
     * Serves the three pages that already sit inside the ViewPager layout instead of creating
     * them; page i is the pager's i-th child, so the child order in the layout must follow the tab
     * order.
     */
    private final class ViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            // Returns the existing child without adding it to the container; a missing child gives
            // null, and the check that follows throws.
            View child = ChooseBadgeFragment.this.getViewPager().getChildAt(position);
            Intrinsics.checkExpressionValueIsNotNull(child, "viewPager.getChildAt(position)");
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            Intrinsics.checkParameterIsNotNull(object, "object");
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(object, "object");
            // A page's key is its own view, so a view matches only the identical object.
            return Intrinsics.areEqual(view, object);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the pager's child views and the three-element tab lists.
            return 3;
        }

        ViewPagerAdapter() {
        }
    }
}
