/*
 * Drives a squad-builder filter screen: six filter tiles (name, nation, league, club, type,
 * position) above a grid of players, plus menu actions for grid zoom and sort order. Tile taps go
 * to the click-action inner classes. Each one opens a picker screen when its filter is unset, or
 * clears the filter through resetFilter. applyFilter is the entry point for setting a value. Both
 * paths write into the static filterState and then hand FutData's current filter to the store
 * helper's applyState. The view tree is inflated once and kept when the view is recreated, and
 * every view getter resolves lazily from it. applySquadSelection places the chosen player into the
 * selected card slot and returns to the squad builder.
 */
package com.synotor.pacybitsfut20.fragments.squadbuilder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.SortOrder;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.PlayerAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.PlayerFilter;
import com.synotor.pacybitsfut20.utility.SelectTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SbFiltersFragment extends Fragment {

    /**
     * Index order matters to the getters: 0 is the recycler, 1 to 6 are the name, nation, league,
     * club, type and position tiles, 7 to 12 are their icons in the same order, and 13 is the
     * position label.
     */
    static final KProperty[] PROPERTIES = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "name", "getName()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "nation", "getNation()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "league", "getLeague()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "club", "getClub()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "type", "getType()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "position", "getPosition()Landroidx/constraintlayout/widget/ConstraintLayout;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "nameIcon", "getNameIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "nationIcon", "getNationIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "leagueIcon", "getLeagueIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "clubIcon", "getClubIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "typeIcon", "getTypeIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "positionIcon", "getPositionIcon()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SbFiltersFragment.class), "positionText", "getPositionText()Landroid/widget/TextView;"))};
    public static final SbFiltersFragment.Companion Companion = new SbFiltersFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Shared by every instance and outlives the view. A filter counts as unset when its id is -1
     * or its string is "ANY", which are the values the reset paths write and the click actions
     * test.
     */
    private static PlayerFilter filterState = new PlayerFilter(0, 0, 0, 0, 0, null, null, 127, null);
    /**
     * Set by showFilters or setNeedsReset and consumed by the next onCreateView, which clears it
     * before calling resetFilters, so one request gives one reset.
     */
    private boolean needsReset;
    private HashMap viewCache;
    /**
     * Inflated once and reused. onDestroyView only detaches it, so views cached by the lazy
     * lookups below stay the same views for the fragment's whole lifetime.
     */
    private View rootView;
    /**
     * Each Lazy below finds its view in rootView on first use and then caches it, so none may be
     * read before onCreateView has inflated the layout.
     */
    private final Lazy recyclerViewLazy;
    private final Lazy nameLayoutLazy;
    private final Lazy nationLayoutLazy;
    private final Lazy leagueLayoutLazy;
    private final Lazy clubLayoutLazy;
    private final Lazy typeLayoutLazy;
    private final Lazy positionLayoutLazy;
    private final Lazy nameIconLazy;
    private final Lazy nationIconLazy;
    private final Lazy leagueIconLazy;
    private final Lazy clubIconLazy;
    private final Lazy typeIconLazy;
    private final Lazy positionIconLazy;
    private final Lazy positionTextLazy;
    /**
     * Replaced in setupRecyclerView. Its cell size doubles as the zoom state that toggleZoom and
     * onCreateOptionsMenu compare against the screen width.
     */
    private PlayerAdapter playerAdapter;
    /**
     * Reversed in place by toggleSortOrder and replaced by reference through setPlayers.
     */
    private List<Player> players;
    /**
     * Placed into the selected card by applySquadSelection. It stays a blank Player until
     * setSelectedPlayer is called.
     */
    private Player selectedPlayer;
    // Squad position -> the positions shown in the position filter for it
    private final Map<String, String> positionAliases;

    /**
     * Only builds the lazy holders and default state. No view is touched here because every
     * provider needs rootView, which exists only after onCreateView.
     */
    public SbFiltersFragment() {
        this.recyclerViewLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.RecyclerViewProvider()));
        this.nameLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.NameLayoutProvider()));
        this.nationLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.NationLayoutProvider()));
        this.leagueLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.LeagueLayoutProvider()));
        this.clubLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.ClubLayoutProvider()));
        this.typeLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.TypeLayoutProvider()));
        this.positionLayoutLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.PositionLayoutProvider()));
        this.nameIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.NameIconProvider()));
        this.nationIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.NationIconProvider()));
        this.leagueIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.LeagueIconProvider()));
        this.clubIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.ClubIconProvider()));
        this.typeIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.TypeIconProvider()));
        this.positionIconLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.PositionIconProvider()));
        this.positionTextLazy = LazyKt.lazy((Function0) (new SbFiltersFragment.PositionTextProvider()));
        this.playerAdapter = new PlayerAdapter();
        this.players = new ArrayList<>();
        this.selectedPlayer = new Player();
        // Keyed by the selected card's position id. For example, "CM" gives "CDM/CM/CAM", which
        // updatePositionFilter shows and stores as the position filter. An id outside these 17
        // keys yields null from get.
        this.positionAliases = MapsKt.mapOf(TuplesKt.to("ST", "CF/ST"), TuplesKt.to("LF", "LW/LF"), TuplesKt.to("RF", "RW/RF"), TuplesKt.to("LW", "LM/LW/LF"), TuplesKt.to("RW", "RM/RW/RF"), TuplesKt.to("CF", "CAM/CF/ST"), TuplesKt.to("CAM", "CM/CAM/CF"), TuplesKt.to("LM", "LM/LW"), TuplesKt.to("CM", "CDM/CM/CAM"), TuplesKt.to("RM", "RM/RW"), TuplesKt.to("CDM", "CDM/CM"), TuplesKt.to("LWB", "LB/LWB"), TuplesKt.to("LB", "LB/LWB"), TuplesKt.to("RB", "RB/RWB"), TuplesKt.to("RWB", "RB/RWB"), TuplesKt.to("CB", "CB"), TuplesKt.to("GK", "GK"));
    }

    /**
     * Static route used by the posted Runnables in toggleZoom and toggleSortOrder to reach the
     * private recycler getter.
     */
    public static final RecyclerView recyclerViewOf(SbFiltersFragment fragment) {
        return fragment.getRecyclerView();
    }

    /**
     * Undoes one tile: marks it unselected, restores its plain tint and default icon, clears the
     * one filterState field named by the tile's plain tag, then reapplies the filter and replays
     * the grid entrance.
     */
    private final void resetFilter(ConstraintLayout layout, ImageView icon, int iconRes) {
        // Two tags are in play: the is_selected keyed tag holds the selection flag, while the
        // plain tag names the filter field this tile controls.
        layout.setTag(R.id.is_selected, Boolean.valueOf(false));
        layout.getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
        icon.setImageResource(iconRes);
        // The tile must carry a plain tag, because a null tag throws on toString. A name not
        // listed below clears no field but still reapplies the filter.
        switch(layout.getTag().toString()) {
            case "club":
                filterState.setClubId(-1);
                break;
            case "league":
                filterState.setLeagueId(-1);
                break;
            case "name":
                filterState.setBaseId(-1);
                break;
            case "nation":
                filterState.setNationId(-1);
                break;
            case "position":
                filterState.setPosition("ANY");
                // Position is the only tile with a text label, so its text is cleared along with
                // the field.
                this.getPositionText().setText("");
                break;
            case "type":
                filterState.setColor("ANY");
                break;
            default:
                break;
        }

        // Reapplies the whole current filter after the single change, then fades the grid back in
        // so the new result set appears animated.
        MyApplication.Companion.getStoreHelper().applyState(FutData.INSTANCE.getCurrentFilter(), false);
        RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), true, TransitionType.fade, true);
    }

    /**
     * Static route for the click-action inner classes into the private resetFilter.
     */
    public static final void resetFilterOf(SbFiltersFragment fragment, ConstraintLayout layout, ImageView icon, int iconRes) {
        fragment.resetFilter(layout, icon, iconRes);
    }

    /**
     * The one shared filter state, also reached through Companion.getFilterState.
     */
    public static final PlayerFilter getFilterState() {
        return filterState;
    }

    /**
     * Resolved lazily from rootView. A call before onCreateView has inflated the layout throws
     * NullPointerException inside the provider.
     */
    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerViewLazy;
        KProperty property = PROPERTIES[0];
        return (RecyclerView)lazy.getValue();
    }

    /**
     * Each tile gets a SelectTouchListener wrapping its click action. The action reads filterState
     * at tap time, so the same tile alternates between opening a picker and clearing the filter.
     */
    private final void setupClickListeners() {
        ViewExtensionsKt.setOnTouchFeedback((View)this.getNameLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.NameClickAction()))));
        ViewExtensionsKt.setOnTouchFeedback((View)this.getNationLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.NationClickAction()))));
        ViewExtensionsKt.setOnTouchFeedback((View)this.getLeagueLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.LeagueClickAction()))));
        ViewExtensionsKt.setOnTouchFeedback((View)this.getClubLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.ClubClickAction()))));
        ViewExtensionsKt.setOnTouchFeedback((View)this.getTypeLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.TypeClickAction()))));
        ViewExtensionsKt.setOnTouchFeedback((View)this.getPositionLayout(), (TouchFeedbackListener)(new SelectTouchListener((Function0)(new SbFiltersFragment.PositionClickAction()))));
    }

    /**
     * Returns the name, nation, league, club and type tiles to unset, and clears their filterState
     * fields plus rating. It does not apply the filter itself; onCreateView applies it after
     * calling this.
     */
    public final void resetFilters() {
        // The position tile is left out because updatePositionFilter owns its state and may
        // preselect it from the selected card.
        Iterator iterator = CollectionsKt.listOf(new ConstraintLayout[]{this.getNameLayout(), this.getNationLayout(), this.getLeagueLayout(), this.getClubLayout(), this.getTypeLayout()}).iterator();

        while(iterator.hasNext()) {
            ConstraintLayout layout = (ConstraintLayout)iterator.next();
            layout.setTag(R.id.is_selected, Boolean.valueOf(false));
            layout.getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
        }

        ImageViewExtensionsKt.setImageResourceSafe(this.getNameIcon(), R.drawable.ic_filters_name);
        ImageViewExtensionsKt.setImageResourceSafe(this.getNationIcon(), R.drawable.ic_filters_nation);
        ImageViewExtensionsKt.setImageResourceSafe(this.getLeagueIcon(), R.drawable.ic_filters_league);
        ImageViewExtensionsKt.setImageResourceSafe(this.getClubIcon(), R.drawable.ic_filters_club);
        ImageViewExtensionsKt.setImageResourceSafe(this.getTypeIcon(), R.drawable.ic_filters_type);
        filterState.setBaseId(-1);
        // Rating is cleared as well, though none of the six tiles sets it.
        filterState.setRating(-1);
        filterState.setClubId(-1);
        filterState.setLeagueId(-1);
        filterState.setNationId(-1);
        filterState.setColor("ANY");
    }

    /**
     * Switches between 3 and 5 columns by comparing the adapter's cell size with screen width / 3.
     * On a 1080-pixel-wide screen a 360 cell becomes 216 across 5 columns. Any other size,
     * including 216, goes back to 360 across 3. The icon set is the one for the next tap, matching
     * onCreateOptionsMenu.
     */
    private final void toggleZoom(MenuItem menu) {
        // Hidden while the cell size and layout manager are swapped, before the posted entrance
        // animation runs.
        this.getRecyclerView().setAlpha(0.0F);
        if(this.playerAdapter.getCellSize() == ScreenUtils.getScreenWidth() / 3) {
            menu.setIcon(R.drawable.ic_zoom_in);
            this.playerAdapter.setCellSize(ScreenUtils.getScreenWidth() / 5);
            this.getRecyclerView().setLayoutManager(new GridLayoutManager((Context)MainActivity.accessor.getMainActivity(), 5));
        } else {
            menu.setIcon(R.drawable.ic_zoom_out);
            this.playerAdapter.setCellSize(ScreenUtils.getScreenWidth() / 3);
            this.getRecyclerView().setLayoutManager(new GridLayoutManager((Context)MainActivity.accessor.getMainActivity(), 3));
        }

        // Posted rather than called directly, so it runs after this menu callback returns and the
        // new layout manager is in place.
        MainActivity.accessor.getHandler().post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                RecyclerViewExtensionsKt.animateRecyclerEntrance(SbFiltersFragment.recyclerViewOf(SbFiltersFragment.this), true, TransitionType.fade, true);
            }
        }));
    }

    /**
     * Flips the stored sort order and reverses the current players list in place rather than
     * re-sorting it, so it relies on players already being in the old order. The icon is picked
     * from the order before the flip. Going from descending to ascending shows the descending
     * icon, the same icon onCreateOptionsMenu shows for ascending.
     */
    private final void toggleSortOrder(MenuItem menu) {
        MainActivity.accessor.getLoading().show();
        // Hidden before the reversal so the reordered grid only appears through the posted
        // entrance animation.
        this.getRecyclerView().setAlpha(0.0F);
        menu.setIcon(FilterSettings.getSortOrder() == SortOrder.descending ? R.drawable.ic_sort_descending : R.drawable.ic_sort_ascending);
        FilterSettings.setSortOrder(FilterSettings.getSortOrder().getOpposite());
        CollectionsKt.reverse(this.players);
        // The loading view shown above is faded out only here, after the animation has been
        // started on the next frame.
        MainActivity.accessor.getHandler().post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                RecyclerViewExtensionsKt.animateRecyclerEntrance(SbFiltersFragment.recyclerViewOf(SbFiltersFragment.this), true, TransitionType.fade, true);
                LoadingView.fadeOut$default(MainActivity.accessor.getLoading(), 0L, 1, null);
            }
        }));
    }

    /**
     * Read by every lazy provider. It is null until the first onCreateView.
     */
    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        MainActivity.accessor.logScreen("vsFilters");
        // Later calls return the same detached tree, so tile selections and listeners carry over
        // between visits.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sb_filters, container, false);
            this.setupRecyclerView();
        }

        ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        // The hosting activity must have a support action bar; without one this throws.
        if(actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if(actionBar == null) {
            Intrinsics.throwNpe();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getLoading().show();
        MainActivity.accessor.getTitleView().resetView();
        SquadBuilderFragment.Companion.setFieldsHidden(false);
        // Runs before the apply step below, so a pending reset is already in filterState when
        // applyState reads the current filter.
        if(this.needsReset) {
            this.needsReset = false;
            this.resetFilters();
        }

        // When the intro flag is set, this pass clears it and skips both applying and animating,
        // so the filter is applied only from the next creation on.
        if(!AppState.isIntroShown()) {
            MyApplication.Companion.getStoreHelper().applyState(FutData.INSTANCE.getCurrentFilter(), false);
            RecyclerViewExtensionsKt.animateRecyclerEntrance(this.getRecyclerView(), true, TransitionType.fade, true);
        } else {
            AppState.setIntroShown(false);
        }

        // Pairs with the show above, closing the loading view on every path through this method.
        LoadingView.fadeOut$default(MainActivity.accessor.getLoading(), 0L, 1, null);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.vs_filters, menu);
        if(this.playerAdapter.getCellSize() == ScreenUtils.getScreenWidth() / 5) {
            menu.findItem(R.id.zoomOut).setIcon(R.drawable.ic_zoom_in);
        }

        menu.findItem(R.id.sortOrder).setIcon(FilterSettings.getSortOrder() == SortOrder.descending ? R.drawable.ic_sort_ascending : R.drawable.ic_sort_descending);
    }

    /**
     * Marks the tile selected with the selected tint and the given icon, stores value in the field
     * named by the tile's plain tag, applies the filter and opens the "vsFilters" screen. value
     * must be an Integer for club, league, name and nation, and a String for position and type;
     * any other type throws ClassCastException.
     */
    public final void applyFilter(final ConstraintLayout filter, ImageView icon, Drawable iconDrawable, Object value) {
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        Intrinsics.checkParameterIsNotNull(icon, "icon");
        Intrinsics.checkParameterIsNotNull(value, "value");
        icon.setImageDrawable(iconDrawable);
        filter.getBackground().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
        filter.setTag(R.id.is_selected, Boolean.valueOf(true));
        switch(filter.getTag().toString()) {
            case "club":
                filterState.setClubId(((Integer)value).intValue());
                break;
            case "league":
                filterState.setLeagueId(((Integer)value).intValue());
                break;
            case "name":
                filterState.setBaseId(((Integer)value).intValue());
                break;
            case "nation":
                filterState.setNationId(((Integer)value).intValue());
                break;
            case "position":
                filterState.setPosition((String)value);
                break;
            case "type":
                filterState.setColor((String)value);
                break;
            default:
                break;
        }

        // Unlike resetFilter, no entrance animation is started here; the screen is reopened by
        // name instead.
        MyApplication.Companion.getStoreHelper().applyState(FutData.INSTANCE.getCurrentFilter(), false);
        AppHelpers.openFragment$default("vsFilters", false, 2, null);
    }

    /**
     * Sets the player that applySquadSelection will place; null is rejected.
     */
    public final void setSelectedPlayer(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "<set-?>");
        this.selectedPlayer = player;
    }

    /**
     * Replaces the list by reference. toggleSortOrder later reverses whichever list was set here
     * in place, so the caller's list changes too.
     */
    public final void setPlayers(List<Player> players) {
        Intrinsics.checkParameterIsNotNull(players, "<set-?>");
        this.players = players;
    }

    /**
     * Same flag that showFilters sets; onCreateView acts on it once.
     */
    public final void setNeedsReset(boolean needsReset) {
        this.needsReset = needsReset;
    }

    /**
     * Opens on a clean filter set for the tapped slot: its position is preselected now, the other
     * filters are reset when the view is next created.
     */
    public final void showFilters() {
        this.needsReset = true;
        // Does nothing before the first view creation because of its rootView check;
        // setupRecyclerView runs it at that point.
        updatePositionFilter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        switch(item.getItemId()) {
            case R.id.sortOrder:
                this.toggleSortOrder(item);
                break;
            case R.id.zoomOut:
                this.toggleZoom(item);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onCreateView right after the first inflation, so rootView is set and the lazy
     * getters work. It replaces the adapter, starts at 3 columns, marks all six tiles unselected,
     * attaches listeners, and then lets updatePositionFilter preselect the position tile.
     */
    public final void setupRecyclerView() {
        this.playerAdapter = new PlayerAdapter();
        this.getRecyclerView().setLayoutManager(new GridLayoutManager((Context)MainActivity.accessor.getMainActivity(), 3));
        this.getRecyclerView().setAdapter(this.playerAdapter);
        Iterator iterator = CollectionsKt.listOf(new ConstraintLayout[]{this.getNameLayout(), this.getNationLayout(), this.getLeagueLayout(), this.getClubLayout(), this.getTypeLayout(), this.getPositionLayout()}).iterator();

        while(iterator.hasNext()) {
            ConstraintLayout layout = (ConstraintLayout)iterator.next();
            layout.setTag(R.id.is_selected, Boolean.valueOf(false));
        }

        this.setupClickListeners();
        this.updatePositionFilter();
        // The position label is set selected 50 ms after setup, through the activity's handler
        // rather than immediately.
        MainActivity.accessor.getHandler().postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                SbFiltersFragment.this.getPositionText().setSelected(true);
            }
        }), (long)50);
    }

    /**
     * With at least 60 owned players in PlayerCache, the tile is preselected from the selected
     * card: icon cleared, selected tint, alias text shown, and that text stored as the position.
     * Below 60, it is reset to unset with "ANY". The stored string is read back from the TextView,
     * so filterState holds exactly what is displayed.
     */
    public final void updatePositionFilter() {
        if(this.rootView != null) {
            if(PlayerCache.Companion.getOwnedPlayers().size() >= 60) {
                ImageViewExtensionsKt.setImageResourceSafe(this.getPositionIcon(), 0);
                this.getPositionLayout().getBackground().setColorFilter(-16777216, PorterDuff.Mode.MULTIPLY);
                this.getPositionLayout().setTag(R.id.is_selected, Boolean.valueOf(true));
                this.getPositionText().setText(this.positionAliases.get(MainActivity.accessor.getSelectedCard().getPositionId()));
                filterState.setPosition(this.getPositionText().getText().toString());
            } else {
                this.getPositionLayout().setTag(R.id.is_selected, Boolean.valueOf(false));
                this.getPositionLayout().getBackground().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                ImageViewExtensionsKt.setImageResourceSafe(this.getPositionIcon(), R.drawable.ic_filters_position);
                this.getPositionText().setText("");
                filterState.setPosition("ANY");
            }
        }

    }

    public final void applySquadSelection() {
        // A selected index of -1 means no slot is pending, so nothing is placed. Chemistry and
        // rating are recomputed only after a placement, from the menu fragment's cards and links
        // area.
        if(AppComponents.getMenuFragment().getSelectedIndex() != -1) {
            MainActivity.accessor.getSelectedCard().set(this.selectedPlayer);
            AppComponents.getMenuFragment().getPlayerBaseIds().add(MainActivity.accessor.getSelectedCard().getPlayer().getBaseId());
            MyApplication.Companion.getCoinsHelper().refreshChemistry(AppComponents.getMenuFragment().getCardsWithPoss(), AppComponents.getMenuFragment().getLinksArea());
            MyApplication.Companion.getRewardsHelper().updateRatingFromTopCards(AppComponents.getMenuFragment().getCardsWithPoss());
        }

        // Cleared on both paths before navigating back to the squad builder.
        AppComponents.getMenuFragment().setSelectedIndex(-1);
        AppHelpers.openFragment$default("vsSquadBuilder", false, 2, null);
    }

    /**
     * Null-safe; called from onDestroyView.
     */
    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Like every view getter, resolves once from rootView through its Lazy and throws if called
     * before inflation.
     */
    public final ConstraintLayout getClubLayout() {
        Lazy lazy = this.clubLayoutLazy;
        KProperty property = PROPERTIES[4];
        return (ConstraintLayout)lazy.getValue();
    }

    public final ConstraintLayout getTypeLayout() {
        Lazy lazy = this.typeLayoutLazy;
        KProperty property = PROPERTIES[5];
        return (ConstraintLayout)lazy.getValue();
    }

    public final ConstraintLayout getPositionLayout() {
        Lazy lazy = this.positionLayoutLazy;
        KProperty property = PROPERTIES[6];
        return (ConstraintLayout)lazy.getValue();
    }

    public final ImageView getNameIcon() {
        Lazy lazy = this.nameIconLazy;
        KProperty property = PROPERTIES[7];
        return (ImageView)lazy.getValue();
    }

    public final ImageView getNationIcon() {
        Lazy lazy = this.nationIconLazy;
        KProperty property = PROPERTIES[8];
        return (ImageView)lazy.getValue();
    }

    public final ImageView getLeagueIcon() {
        Lazy lazy = this.leagueIconLazy;
        KProperty property = PROPERTIES[9];
        return (ImageView)lazy.getValue();
    }

    public final ImageView getClubIcon() {
        Lazy lazy = this.clubIconLazy;
        KProperty property = PROPERTIES[10];
        return (ImageView)lazy.getValue();
    }

    public final ImageView getTypeIcon() {
        Lazy lazy = this.typeIconLazy;
        KProperty property = PROPERTIES[11];
        return (ImageView)lazy.getValue();
    }

    public final ImageView getPositionIcon() {
        Lazy lazy = this.positionIconLazy;
        KProperty property = PROPERTIES[12];
        return (ImageView)lazy.getValue();
    }

    public final TextView getPositionText() {
        Lazy lazy = this.positionTextLazy;
        KProperty property = PROPERTIES[13];
        return (TextView)lazy.getValue();
    }

    public final List<Player> getPlayers() {
        return this.players;
    }

    public final ConstraintLayout getNameLayout() {
        Lazy lazy = this.nameLayoutLazy;
        KProperty property = PROPERTIES[1];
        return (ConstraintLayout)lazy.getValue();
    }

    public final ConstraintLayout getNationLayout() {
        Lazy lazy = this.nationLayoutLazy;
        KProperty property = PROPERTIES[2];
        return (ConstraintLayout)lazy.getValue();
    }

    public final ConstraintLayout getLeagueLayout() {
        Lazy lazy = this.leagueLayoutLazy;
        KProperty property = PROPERTIES[3];
        return (ConstraintLayout)lazy.getValue();
    }

    /**
     * Detaches the kept rootView from its parent so the next onCreateView can return and attach
     * the same tree again. It throws if rootView is null, which a view that was created never
     * leaves it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = this.rootView;
        if(view == null) {
            Intrinsics.throwNpe();
        }

        ViewExtensionsKt.removeFromParent(view);
        this.clearViewCache();
    }

    /**
     * Lazy initializer for the recycler. It looks the view up by id in rootView and throws
     * NullPointerException if the layout is not inflated yet. A missing id gives null from
     * findViewById, and the Lazy would cache that null.
     */
    private final class RecyclerViewProvider extends Lambda implements Function0 {
        RecyclerViewProvider() {
            super(0);
        }

        @Override
        public RecyclerView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Same lookup as RecyclerViewProvider, for the name tile.
     */
    private final class NameLayoutProvider extends Lambda implements Function0 {
        NameLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.name);
        }
    }

    /**
     * Same lookup for the nation tile.
     */
    private final class NationLayoutProvider extends Lambda implements Function0 {
        NationLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.nation);
        }
    }

    /**
     * Same lookup for the league tile.
     */
    private final class LeagueLayoutProvider extends Lambda implements Function0 {
        LeagueLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.league);
        }
    }

    /**
     * Same lookup for the club tile.
     */
    private final class ClubLayoutProvider extends Lambda implements Function0 {
        ClubLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.club);
        }
    }

    /**
     * Same lookup for the type tile.
     */
    private final class TypeLayoutProvider extends Lambda implements Function0 {
        TypeLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.type);
        }
    }

    /**
     * Same lookup for the position tile, which updatePositionFilter may preselect.
     */
    private final class PositionLayoutProvider extends Lambda implements Function0 {
        PositionLayoutProvider() {
            super(0);
        }

        @Override
        public ConstraintLayout invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ConstraintLayout) view.findViewById(R.id.position);
        }
    }

    /**
     * Same lookup for the name tile's icon, which applyFilter and the reset paths swap.
     */
    private final class NameIconProvider extends Lambda implements Function0 {
        NameIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.nameIcon);
        }
    }

    /**
     * Same lookup for the nation icon.
     */
    private final class NationIconProvider extends Lambda implements Function0 {
        NationIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.nationIcon);
        }
    }

    /**
     * Same lookup for the league icon.
     */
    private final class LeagueIconProvider extends Lambda implements Function0 {
        LeagueIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.leagueIcon);
        }
    }

    /**
     * Same lookup for the club icon.
     */
    private final class ClubIconProvider extends Lambda implements Function0 {
        ClubIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.clubIcon);
        }
    }

    /**
     * Same lookup for the type icon.
     */
    private final class TypeIconProvider extends Lambda implements Function0 {
        TypeIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.typeIcon);
        }
    }

    /**
     * Same lookup for the position icon, cleared when updatePositionFilter preselects the tile.
     */
    private final class PositionIconProvider extends Lambda implements Function0 {
        PositionIconProvider() {
            super(0);
        }

        @Override
        public ImageView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (ImageView) view.findViewById(R.id.positionIcon);
        }
    }

    /**
     * Its TextView shows the alias string from positionAliases, and updatePositionFilter reads it
     * back into filterState.
     */
    private final class PositionTextProvider extends Lambda implements Function0 {
        PositionTextProvider() {
            super(0);
        }

        @Override
        public TextView invoke() {
            View view = SbFiltersFragment.this.getRootView();
            if (view == null) {
                Intrinsics.throwNpe();
            }
            return (TextView) view.findViewById(R.id.positionText);
        }
    }

    /**
     * With no name chosen (baseId -1), opens the "sbPlayerName" picker; otherwise clears the name
     * filter on the spot. Returns Unit to satisfy Function0.
     */
    private final class NameClickAction extends Lambda implements Function0 {
        NameClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (SbFiltersFragment.Companion.getFilterState().getBaseId() == -1) {
                AppHelpers.openFragment$default("sbPlayerName", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getNameLayout(), SbFiltersFragment.this.getNameIcon(), R.drawable.ic_filters_name);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * With nationId -1, opens the "sbNations" picker; otherwise clears the nation filter.
     */
    private final class NationClickAction extends Lambda implements Function0 {
        NationClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (SbFiltersFragment.Companion.getFilterState().getNationId() == -1) {
                AppHelpers.openFragment$default("sbNations", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getNationLayout(), SbFiltersFragment.this.getNationIcon(), R.drawable.ic_filters_nation);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * With leagueId -1, opens "sbLeagues". Otherwise it clears league and then club, so one tap
     * runs two applyState calls and two entrance animations.
     */
    private final class LeagueClickAction extends Lambda implements Function0 {
        LeagueClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (SbFiltersFragment.Companion.getFilterState().getLeagueId() == -1) {
                AppHelpers.openFragment$default("sbLeagues", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getLeagueLayout(), SbFiltersFragment.this.getLeagueIcon(), R.drawable.ic_filters_league);
                // A club filter only makes sense within the chosen league
                SbFiltersFragment clubFragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(clubFragment, clubFragment.getClubLayout(), SbFiltersFragment.this.getClubIcon(), R.drawable.ic_filters_club);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Checked in order: with no league, only a short toast appears; with a league but no club,
     * "sbClubs" opens; with a club set, the club is cleared and the league is kept.
     */
    private final class ClubClickAction extends Lambda implements Function0 {
        ClubClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (SbFiltersFragment.Companion.getFilterState().getLeagueId() == -1) {
                MainActivity.accessor.showToast("Choose the league first", Toast.LENGTH_SHORT);
            } else if (SbFiltersFragment.Companion.getFilterState().getClubId() == -1) {
                AppHelpers.openFragment$default("sbClubs", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getClubLayout(), SbFiltersFragment.this.getClubIcon(), R.drawable.ic_filters_club);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Unset is the string "ANY". The comparison uses areEqual, so a null color counts as set and a
     * tap clears it.
     */
    private final class TypeClickAction extends Lambda implements Function0 {
        TypeClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (Intrinsics.areEqual((Object) SbFiltersFragment.Companion.getFilterState().getColor(), (Object) "ANY")) {
                AppHelpers.openFragment$default("sbTypes", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getTypeLayout(), SbFiltersFragment.this.getTypeIcon(), R.drawable.ic_filters_type);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * When updatePositionFilter has preselected a position, the first tap clears it to "ANY" and a
     * second tap opens "sbPositions".
     */
    private final class PositionClickAction extends Lambda implements Function0 {
        PositionClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            if (Intrinsics.areEqual((Object) SbFiltersFragment.Companion.getFilterState().getPosition(), (Object) "ANY")) {
                AppHelpers.openFragment$default("sbPositions", false, 2, null);
            } else {
                SbFiltersFragment fragment = SbFiltersFragment.this;
                SbFiltersFragment.resetFilterOf(fragment, fragment.getPositionLayout(), SbFiltersFragment.this.getPositionIcon(), R.drawable.ic_filters_position);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Lets the click actions and other classes read the shared filterState without an instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static Companion field initializer to reach the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final PlayerFilter getFilterState() {
            return SbFiltersFragment.getFilterState();
        }
    }
}
