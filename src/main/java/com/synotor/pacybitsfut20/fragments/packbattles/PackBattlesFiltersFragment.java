/*
 * Drives the pack battles filter screen, where the user narrows a four-column player grid by name,
 * nation, league, club, card type and position, and can put the selected player into the current
 * squad slot. The root layout is inflated once per instance and kept, and every child view is
 * looked up lazily from it, so views must not be touched before onCreateView has set it. Filter
 * values live in one static PlayerFilter. Tapping a filter either opens a picker screen by name or
 * resets that filter. applyFilter writes a picked value, resetFilter writes the empty value back,
 * and both then call the store helper's applyState for the pack battles card view.
 * addPlayerToSquad writes the chosen player into the slot held by MainActivity and returns to the
 * squad builder screen.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.adapters.PlayerGridAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.fragments.filters.SquadBuilderFragment;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.PlayerFilter;
import com.synotor.pacybitsfut20.utility.SafeClickListener;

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

/**
 * The fragment keeps its view tree between view destructions: onDestroyView only detaches the
 * root, so a later onCreateView shows the same tree with its tints, icons and selection tags as
 * they were left.
 */
public final class PackBattlesFiltersFragment
  extends Fragment
{
  /**
   * Kotlin property metadata, one entry per lazily resolved view, in index order: recyclerView 0,
   * name to position 1 to 6, the six icons 7 to 12, positionText 13; each getter reads the entry
   * at its own index, so reordering this array must be matched in the getters.
   */
  static final KProperty[] propertyDelegates = {
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "name", "getName()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "nation", "getNation()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "league", "getLeague()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "club", "getClub()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "type", "getType()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "position", "getPosition()Landroid/view/View;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "nameIcon", "getNameIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "nationIcon", "getNationIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "leagueIcon", "getLeagueIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "clubIcon", "getClubIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "typeIcon", "getTypeIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "positionIcon", "getPositionIcon()Landroid/widget/ImageView;")),
    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesFiltersFragment.class), "positionText", "getPositionText()Landroid/widget/TextView;")) };
  /**
   * Singleton holder that lets other classes reach the shared filter state without an instance of
   * this fragment.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Static, so one filter state is shared by every instance. setupViews clears it when a new
   * instance builds its views. Id filters use -1 for "no filter". Type and position use "ANY". The click handlers
   * test exactly these values to decide between opening a picker and clearing.
   */
  private static PlayerFilter filterState = new PlayerFilter(0, 0, 0, 0, 0, null, null, 127, null);
  /**
   * Only ever cleared, in clearViewCache, which tolerates it being null.
   */
  private HashMap viewCache;
  /**
   * Set on the first onCreateView and never replaced afterwards; every lazy view getter resolves
   * through it and throws a NullPointerException if it is still null.
   */
  private View rootView;
  /**
   * Each Lazy keeps the first lookup result for the life of the instance; this holds only because
   * rootView is never re-inflated, since a new tree would leave these pointing at the old views.
   */
  private final Lazy recyclerViewLazy = LazyKt.lazy(new RecyclerViewGetter());
  private final Lazy nameViewLazy = LazyKt.lazy(new NameViewGetter());
  private final Lazy nationViewLazy;
  private final Lazy leagueViewLazy;
  private final Lazy clubViewLazy;
  private final Lazy typeViewLazy;
  private final Lazy positionViewLazy;
  private final Lazy nameIconLazy;
  private final Lazy nationIconLazy;
  private final Lazy leagueIconLazy;
  private final Lazy clubIconLazy;
  private final Lazy typeIconLazy;
  private final Lazy positionIconLazy;
  private final Lazy positionTextLazy;
  /**
   * Replaced by a fresh adapter each time setupViews runs.
   */
  private PlayerGridAdapter adapter;
  /**
   * Holds whatever list reference setPlayers was given, without copying it.
   */
  private List<Player> players;
  /**
   * The player that addPlayerToSquad places; it starts as, and is reset to, a blank Player rather
   * than null.
   */
  private Player selectedPlayer;
  private final Map<String, String> positionMap;
  
  /**
   * Only wires up lazy suppliers and plain fields, so the fragment can be built before any view
   * exists.
   */
  public PackBattlesFiltersFragment()
  {
    nationViewLazy = LazyKt.lazy(new NationViewGetter());
    leagueViewLazy = LazyKt.lazy(new LeagueViewGetter());
    clubViewLazy = LazyKt.lazy(new ClubViewGetter());
    typeViewLazy = LazyKt.lazy(new TypeViewGetter());
    positionViewLazy = LazyKt.lazy(new PositionViewGetter());
    nameIconLazy = LazyKt.lazy(new NameIconGetter());
    nationIconLazy = LazyKt.lazy(new NationIconGetter());
    leagueIconLazy = LazyKt.lazy(new LeagueIconGetter());
    clubIconLazy = LazyKt.lazy(new ClubIconGetter());
    typeIconLazy = LazyKt.lazy(new TypeIconGetter());
    positionIconLazy = LazyKt.lazy(new PositionIconGetter());
    positionTextLazy = LazyKt.lazy(new PositionTextGetter());
    adapter = new PlayerGridAdapter(0, 1, null);
    players = new ArrayList<Player>();
    selectedPlayer = new Player();
    // Position of the current slot -> positions accepted by the position filter
    positionMap = MapsKt.mapOf(TuplesKt.to("ST", "CF/ST"), TuplesKt.to("LF", "LW/LF"), TuplesKt.to("RF", "RW/RF"), TuplesKt.to("LW", "LM/LW/LF"),
      TuplesKt.to("RW", "RM/RW/RF"), TuplesKt.to("CF", "CAM/CF/ST"), TuplesKt.to("CAM", "CM/CAM/CF"), TuplesKt.to("LM", "LM/LW"),
      TuplesKt.to("CM", "CDM/CM/CAM"), TuplesKt.to("RM", "RM/RW"), TuplesKt.to("CDM", "CDM/CM"), TuplesKt.to("LWB", "LB/LWB"),
      TuplesKt.to("LB", "LB/LWB"), TuplesKt.to("RB", "RB/RWB"), TuplesKt.to("RWB", "RB/RWB"), TuplesKt.to("CB", "CB"), TuplesKt.to("GK", "GK"));
  }
  
  /**
   * The first call runs RecyclerViewGetter, so it is valid only after onCreateView has set
   * rootView.
   */
  private final RecyclerView getRecyclerView()
  {
    Lazy lazy = recyclerViewLazy;
    KProperty property = propertyDelegates[0];
    return (RecyclerView)lazy.getValue();
  }
  
  /**
   * Undoes applyFilter: clears the selection tag and background tint, tints the icon back to the
   * muted colour with its default drawable, writes the "no filter" value chosen by the view's tag,
   * then refreshes the card view and animates the grid items back in.
   */
  private final void resetFilter(View filter, ImageView icon, int iconRes)
  {
    // The keyed is_selected tag is separate from the view's plain tag, which names the filter and
    // is read by the switch below.
    filter.setTag(R.id.is_selected, Boolean.valueOf(false));
    filter.getBackground().clearColorFilter();
    icon.setColorFilter(StringUtilsKt.parseColor("#7B97C7"));
    icon.setImageResource(iconRes);
    // Reads the unkeyed tag, so each filter view must carry one of these six names; a missing tag
    // throws on toString, and an unknown name changes no filter but still triggers the refresh
    // below.
    switch (filter.getTag().toString())
    {
    case "league": 
      filterState.setLeagueId(-1);
      break;
    case "nation": 
      filterState.setNationId(-1);
      break;
    case "club": 
      filterState.setClubId(-1);
      break;
    case "name": 
      filterState.setBaseId(-1);
      break;
    case "type": 
      filterState.setColor("ANY");
      break;
    case "position": 
      filterState.setPosition("ANY");
      // Position shows its value as text rather than as an icon, so clearing it must also empty
      // that text.
      getPositionTextView().setText("");
      break;
    default: 
      break;
    }
    // Runs on every reset, so the card view reflects the filter straight away.
    MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.packBattles, false);
    RecyclerViewExtensionsKt.animateChildrenIn(getRecyclerView());
  }
  
  /**
   * Static entry point that the click handlers use to reset one filter on the given fragment.
   */
  public static final void resetFilterFrom(PackBattlesFiltersFragment fragment, View filter, ImageView icon, int iconRes)
  {
    fragment.resetFilter(filter, icon, iconRes);
  }
  
  /**
   * Returns the shared instance itself, so any write through the result changes the filter seen by
   * every fragment instance.
   */
  public static final PlayerFilter getFilterState()
  {
    return filterState;
  }
  
  /**
   * Must run after rootView is set, because each getter here resolves its view lazily; every
   * handler is wrapped in SafeClickListener before being attached.
   */
  private final void setupFilterClicks()
  {
    ViewExtensionsKt.setTapHandler(getNameView(), new SafeClickListener(new NameFilterClick()));
    ViewExtensionsKt.setTapHandler(getNationView(), new SafeClickListener(new NationFilterClick()));
    ViewExtensionsKt.setTapHandler(getLeagueView(), new SafeClickListener(new LeagueFilterClick()));
    ViewExtensionsKt.setTapHandler(getClubView(), new SafeClickListener(new ClubFilterClick()));
    ViewExtensionsKt.setTapHandler(getTypeView(), new SafeClickListener(new TypeFilterClick()));
    ViewExtensionsKt.setTapHandler(getPositionView(), new SafeClickListener(new PositionFilterClick()));
  }
  
  public final View getRootView()
  {
    return rootView;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Runs on every view creation, including when the kept root view is reused.
    MainActivity.setCurrentScreen("packBattlesFilters");
    // Inflation and setupViews happen only once per instance; a later creation reuses the tree and
    // does not reset any filter.
    if (rootView == null)
    {
      rootView = inflater.inflate(R.layout.fragment_pack_battles_filters, container, false);
      setupViews();
    }
    // Fails with a NullPointerException if the activity has no support action bar.
    ActionBar actionBar = MainActivity.Companion.getInstance().getSupportActionBar();
    if (actionBar == null) {
      Intrinsics.throwNpe();
    }
    actionBar.show();
    MainActivity.Companion.getInstance().hideBanner();
    ActionBar actionBar1 = MainActivity.Companion.getInstance().getSupportActionBar();
    if (actionBar1 == null) {
      Intrinsics.throwNpe();
    }
    actionBar1.setDisplayHomeAsUpEnabled(true);
    MainActivity.Companion.getTopBar().refresh();
    MainActivity.Companion.getBottomBar().refresh();
    SquadBuilderFragment.Companion.setFieldsHidden(false);
    // When the intro flag is set, the refresh and animation are skipped for this one showing and
    // the flag is cleared, so the next showing refreshes as usual.
    if (!AppState.isIntroShown())
    {
      MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.packBattles, false);
      RecyclerViewExtensionsKt.animateChildrenIn(getRecyclerView());
    }
    else
    {
      AppState.setIntroShown(false);
    }
    // Fades out the activity's loading overlay using fadeOut's default arguments.
    LoadingView.fadeOut$default(MainActivity.Companion.getLoadingView(), 0L, 1, null);
    return rootView;
  }
  
  /**
   * Mirror of resetFilter: shows the picked drawable untinted, tints the background bright blue,
   * marks the view selected and stores value under the filter named by the view's tag. value must
   * be an Integer for league, nation, club and name, or a String for type and position; any other
   * type throws ClassCastException, and a null Integer throws on unboxing.
   */
  public final void applyFilter(View filter, ImageView icon, Drawable drawable, Object value)
  {
    icon.clearColorFilter();
    icon.setImageDrawable(drawable);
    filter.getBackground().setColorFilter(IntUtilsKt.getColor(R.color.pack_battles_filter_bright_blue), PorterDuff.Mode.SRC_IN);
    filter.setTag(R.id.is_selected, Boolean.valueOf(true));
    switch (filter.getTag().toString())
    {
    case "league": 
      filterState.setLeagueId(((Integer)value).intValue());
      break;
    case "nation": 
      filterState.setNationId(((Integer)value).intValue());
      break;
    case "club": 
      filterState.setClubId(((Integer)value).intValue());
      break;
    case "name": 
      filterState.setBaseId(((Integer)value).intValue());
      break;
    case "type": 
      filterState.setColor((String)value);
      break;
    case "position": 
      filterState.setPosition((String)value);
      break;
    default: 
      break;
    }
    MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.packBattles, false);
    // Navigates to this screen by name; because the root view is kept, the tint and icon set above
    // are what appear there.
    AppHelpers.openFragment$default("packBattlesFilters", false, 2, null);
  }
  
  public final void setSelectedPlayer(Player player)
  {
    selectedPlayer = player;
  }
  
  public final void setPlayers(List<Player> playerList)
  {
    players = playerList;
  }
  
  public final Player getSelectedPlayer()
  {
    return selectedPlayer;
  }
  
  /**
   * Builds the grid and returns every filter except position to its empty value; position is
   * instead preset from the current slot by updatePositionFilter, which must run after the tag
   * loop so its selected tag is not overwritten.
   */
  public final void setupViews()
  {
    adapter = new PlayerGridAdapter(0, 1, null);
    // A four-column grid bound to the activity instance as its context.
    getRecyclerView().setLayoutManager(new GridLayoutManager(MainActivity.Companion.getInstance(), 4));
    getRecyclerView().setAdapter(adapter);
    // Every filter view starts unselected; the position view is marked selected again a few lines
    // below.
    for (Iterator<View> iterator = CollectionsKt.listOf(new View[] { getNameView(), getNationView(), getLeagueView(), getClubView(), getTypeView(), getPositionView() }).iterator(); iterator.hasNext();)
    {
      View view = iterator.next();
      view.setTag(R.id.is_selected, Boolean.valueOf(false));
    }
    filterState.setBaseId(-1);
    filterState.setNationId(-1);
    filterState.setLeagueId(-1);
    filterState.setClubId(-1);
    filterState.setColor("ANY");
    // All six icons start with the muted tint; the position icon is then cleared by
    // updatePositionFilter.
    for (Iterator<ImageView> iconIterator = CollectionsKt.listOf(new ImageView[] { getNameIconView(), getNationIconView(), getLeagueIconView(), getClubIconView(), getTypeIconView(), getPositionIconView() }).iterator(); iconIterator.hasNext();)
    {
      ImageView icon = iconIterator.next();
      icon.setColorFilter(StringUtilsKt.parseColor("#7B97C7"));
    }
    setupFilterClicks();
    updatePositionFilter();
    // The position text view is marked selected 50 ms later, on the main-thread handler, not
    // immediately.
    MainActivity.Companion.getHandler().postDelayed(new Runnable()
    {
      @Override
      public final void run()
      {
        getPositionTextView().setSelected(true);
      }
    }, 50L);
  }
  
  /**
   * Readies the screen for the slot just selected: its position filter is preset.
   */
  public final void prepare()
  {
    // Safe to call before the view exists, since updatePositionFilter returns early until rootView
    // is set.
    updatePositionFilter();
  }

  /**
   * Presets the position filter from the current slot: it removes the icon (resource 0), tints the
   * view, marks it selected and shows the positions accepted for the slot, then copies that text
   * into the filter. For slot "CM", the text and the filter position both become "CDM/CM/CAM". A
   * slot id missing from positionMap gives null, so the text is empty and the filter position is
   * "", not "ANY".
   */
  public final void updatePositionFilter()
  {
    // Before the first inflation every lazy getter would throw, so the preset is skipped.
    if (rootView == null) {
      return;
    }
    getPositionIconView().setImageResource(0);
    getPositionView().getBackground().setColorFilter(IntUtilsKt.getColor(R.color.pack_battles_filter_bright_blue), PorterDuff.Mode.SRC_IN);
    getPositionView().setTag(R.id.is_selected, Boolean.valueOf(true));
    getPositionTextView().setText(positionMap.get(MainActivity.Companion.isRewardGranted().getPositionId()));
    // The filter takes its value back from the text view rather than from the map, so the
    // displayed text and the stored filter always match.
    filterState.setPosition(getPositionTextView().getText().toString());
  }
  
  /**
   * Commits the pick only when the search fragment holds a selected base id other than -1. In that
   * case the player fills the current slot, its base id is recorded as used, and chemistry and the
   * pack battle rating are recomputed. Either way, the selection is cleared and the squad builder
   * screen opens.
   */
  public final void addPlayerToSquad()
  {
    if (AppComponents.getSearchFragment().getSelectedPlayerBaseId() != -1)
    {
      MainActivity.Companion.isRewardGranted().set(selectedPlayer);
      // Reads the base id back from the slot after set, so it is the id of the player just placed.
      AppComponents.getSearchFragment().getUsedBaseIds().add(MainActivity.Companion.isRewardGranted().getPlayer().getBaseId());
      // Chemistry is recomputed from the search fragment's cards, link area and formation, after
      // the slot has been updated.
      MyApplication.Companion.getCoinsHelper().refreshChemistryWithFormation(AppComponents.getSearchFragment().getCardsWithPoss(), (ViewGroup)AppComponents.getSearchFragment().getLinksArea(), AppComponents.getSearchFragment().getFormation());
      MyApplication.Companion.getRewardsHelper().updatePackBattleRating(AppComponents.getSearchFragment().getCardsWithPoss());
    }
    // Runs even when nothing was placed, so leaving without a pick also returns with a blank
    // selection and a base id of -1.
    selectedPlayer = new Player();
    AppComponents.getSearchFragment().setSelectedPlayerBaseId(-1);
    AppHelpers.openFragment$default("packBattlesSquadBuilder", false, 2, null);
  }
  
  /**
   * Tolerates a null cache and clears it in place.
   */
  public void clearViewCache()
  {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  /**
   * Index 4 in propertyDelegates; like every view getter, the first call looks the view up in
   * rootView and later calls return that same view.
   */
  public final View getClubView()
  {
    Lazy lazy = clubViewLazy;
    KProperty property = propertyDelegates[4];
    return (View)lazy.getValue();
  }
  
  public final View getTypeView()
  {
    Lazy lazy = typeViewLazy;
    KProperty property = propertyDelegates[5];
    return (View)lazy.getValue();
  }
  
  /**
   * The position filter view, which updatePositionFilter tints and marks selected.
   */
  public final View getPositionView()
  {
    Lazy lazy = positionViewLazy;
    KProperty property = propertyDelegates[6];
    return (View)lazy.getValue();
  }
  
  public final ImageView getNameIconView()
  {
    Lazy lazy = nameIconLazy;
    KProperty property = propertyDelegates[7];
    return (ImageView)lazy.getValue();
  }
  
  public final ImageView getNationIconView()
  {
    Lazy lazy = nationIconLazy;
    KProperty property = propertyDelegates[8];
    return (ImageView)lazy.getValue();
  }
  
  public final ImageView getLeagueIconView()
  {
    Lazy lazy = leagueIconLazy;
    KProperty property = propertyDelegates[9];
    return (ImageView)lazy.getValue();
  }
  
  public final ImageView getClubIconView()
  {
    Lazy lazy = clubIconLazy;
    KProperty property = propertyDelegates[10];
    return (ImageView)lazy.getValue();
  }
  
  public final ImageView getTypeIconView()
  {
    Lazy lazy = typeIconLazy;
    KProperty property = propertyDelegates[11];
    return (ImageView)lazy.getValue();
  }
  
  /**
   * Index 12; updatePositionFilter sets its image resource to 0, so the position filter shows text
   * instead of an icon.
   */
  public final ImageView getPositionIconView()
  {
    Lazy lazy = positionIconLazy;
    KProperty property = propertyDelegates[12];
    return (ImageView)lazy.getValue();
  }
  
  /**
   * Index 13; its text is the position value that updatePositionFilter copies into the filter.
   */
  public final TextView getPositionTextView()
  {
    Lazy lazy = positionTextLazy;
    KProperty property = propertyDelegates[13];
    return (TextView)lazy.getValue();
  }
  
  /**
   * Returns the stored list reference, so changes made through it reach this fragment's list.
   */
  public final List<Player> getPlayers()
  {
    return players;
  }
  
  public final View getNameView()
  {
    Lazy lazy = nameViewLazy;
    KProperty property = propertyDelegates[1];
    return (View)lazy.getValue();
  }
  
  public final View getNationView()
  {
    Lazy lazy = nationViewLazy;
    KProperty property = propertyDelegates[2];
    return (View)lazy.getValue();
  }
  
  public final View getLeagueView()
  {
    Lazy lazy = leagueViewLazy;
    KProperty property = propertyDelegates[3];
    return (View)lazy.getValue();
  }
  
  /**
   * Detaches the kept root from its parent so the next onCreateView can return it again, since an
   * Android view cannot be added while it still has a parent; a null root throws.
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    View view = rootView;
    if (view == null) {
      Intrinsics.throwNpe();
    }
    ViewExtensionsKt.removeFromParent(view);
    // Clears the cache after the view is detached.
    clearViewCache();
  }
  
  /**
   * Exposes the shared filter to callers that have no fragment instance.
   */
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    /**
     * Delegates to the static getter, so it returns the same PlayerFilter instance every time.
     */
    public final PlayerFilter getSharedFilterState()
    {
      return PackBattlesFiltersFragment.getFilterState();
    }

    /** The player filter's name for the same state. */
    public final PlayerFilter getFilter()
    {
      return getSharedFilterState();
    }
  }
  
  /**
   * With no base id set (-1), opens the player name picker; otherwise clears the name filter and
   * restores its default icon.
   */
  private final class NameFilterClick
    extends Lambda
    implements Function0
  {
    NameFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Companion.getSharedFilterState().getBaseId() == -1) {
        AppHelpers.openFragment$default("sbPlayerName", false, 2, null);
      } else {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getNameView(), getNameIconView(), R.drawable.ic_filters_name);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * With no nation set (-1), opens the nation picker; otherwise clears the nation filter.
   */
  private final class NationFilterClick
    extends Lambda
    implements Function0
  {
    NationFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Companion.getSharedFilterState().getNationId() == -1) {
        AppHelpers.openFragment$default("sbNations", false, 2, null);
      } else {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getNationView(), getNationIconView(), R.drawable.ic_filters_nation);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Resetting the league also resets the club, because ClubFilterClick refuses to open the club
   * picker without a league; each reset does its own refresh and animation, so this path refreshes
   * twice.
   */
  private final class LeagueFilterClick
    extends Lambda
    implements Function0
  {
    LeagueFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Companion.getSharedFilterState().getLeagueId() == -1)
      {
        AppHelpers.openFragment$default("sbLeagues", false, 2, null);
      }
      else
      {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getLeagueView(), getLeagueIconView(), R.drawable.ic_filters_league);
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getClubView(), getClubIconView(), R.drawable.ic_filters_club);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Three cases in order: no league shows a toast, a league without a club opens the club picker,
   * and a set club is cleared.
   */
  private final class ClubFilterClick
    extends Lambda
    implements Function0
  {
    ClubFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Companion.getSharedFilterState().getLeagueId() == -1) {
        MainActivity.Companion.showToast("Choose the league first", Toast.LENGTH_SHORT);
      } else if (Companion.getSharedFilterState().getClubId() == -1) {
        AppHelpers.openFragment$default("sbClubs", false, 2, null);
      } else {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getClubView(), getClubIconView(), R.drawable.ic_filters_club);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Compares the colour with "ANY" through a null-safe equality, so a null colour counts as a set
   * filter and a tap resets it.
   */
  private final class TypeFilterClick
    extends Lambda
    implements Function0
  {
    TypeFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Intrinsics.areEqual(Companion.getSharedFilterState().getColor(), "ANY")) {
        AppHelpers.openFragment$default("sbTypes", false, 2, null);
      } else {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getTypeView(), getTypeIconView(), R.drawable.ic_filters_type);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Because updatePositionFilter presets a slot value, the first tap normally clears it to "ANY"
   * and a second tap opens the position picker; an empty preset also counts as set.
   */
  private final class PositionFilterClick
    extends Lambda
    implements Function0
  {
    PositionFilterClick()
    {
      super(0);
    }
    
    @Override
    public final Object invoke()
    {
      if (Intrinsics.areEqual(Companion.getSharedFilterState().getPosition(), "ANY")) {
        AppHelpers.openFragment$default("sbPositions", false, 2, null);
      } else {
        PackBattlesFiltersFragment.resetFilterFrom(PackBattlesFiltersFragment.this, getPositionView(), getPositionIconView(), R.drawable.ic_filters_position);
      }
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Each getter class below supplies one Lazy, resolving its view by id from the kept root and
   * throwing a NullPointerException if onCreateView has not set it yet.
   */
  private final class RecyclerViewGetter
    extends Lambda
    implements Function0
  {
    RecyclerViewGetter()
    {
      super(0);
    }
    
    @Override
    public final RecyclerView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (RecyclerView)view.findViewById(R.id.recyclerView);
    }
  }
  
  /**
   * Supplies the name filter view, whose unkeyed tag must read "name" for applyFilter and
   * resetFilter.
   */
  private final class NameViewGetter
    extends Lambda
    implements Function0
  {
    NameViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.name);
    }
  }
  
  private final class NationViewGetter
    extends Lambda
    implements Function0
  {
    NationViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.nation);
    }
  }
  
  private final class LeagueViewGetter
    extends Lambda
    implements Function0
  {
    LeagueViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.league);
    }
  }
  
  /**
   * Supplies the club filter view, whose tint and icon both league and club resets change.
   */
  private final class ClubViewGetter
    extends Lambda
    implements Function0
  {
    ClubViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.club);
    }
  }
  
  private final class TypeViewGetter
    extends Lambda
    implements Function0
  {
    TypeViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.type);
    }
  }
  
  private final class PositionViewGetter
    extends Lambda
    implements Function0
  {
    PositionViewGetter()
    {
      super(0);
    }
    
    @Override
    public final View invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return view.findViewById(R.id.position);
    }
  }
  
  /**
   * Supplies the name icon, which applyFilter swaps for the picked drawable and resetFilter
   * restores.
   */
  private final class NameIconGetter
    extends Lambda
    implements Function0
  {
    NameIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.nameIcon);
    }
  }
  
  private final class NationIconGetter
    extends Lambda
    implements Function0
  {
    NationIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.nationIcon);
    }
  }
  
  private final class LeagueIconGetter
    extends Lambda
    implements Function0
  {
    LeagueIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.leagueIcon);
    }
  }
  
  private final class ClubIconGetter
    extends Lambda
    implements Function0
  {
    ClubIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.clubIcon);
    }
  }
  
  private final class TypeIconGetter
    extends Lambda
    implements Function0
  {
    TypeIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.typeIcon);
    }
  }
  
  /**
   * Supplies the position icon, cleared rather than swapped when the slot preset is applied.
   */
  private final class PositionIconGetter
    extends Lambda
    implements Function0
  {
    PositionIconGetter()
    {
      super(0);
    }
    
    @Override
    public final ImageView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (ImageView)view.findViewById(R.id.positionIcon);
    }
  }
  
  /**
   * Supplies the text view that shows, and feeds back into the filter, the accepted positions.
   */
  private final class PositionTextGetter
    extends Lambda
    implements Function0
  {
    PositionTextGetter()
    {
      super(0);
    }
    
    @Override
    public final TextView invoke()
    {
      View view = getRootView();
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (TextView)view.findViewById(R.id.positionText);
    }
  }
}
