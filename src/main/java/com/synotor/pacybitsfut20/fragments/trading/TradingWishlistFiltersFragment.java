/*
 * Shows the trading wishlist as a four-column grid and lets the user narrow it by six filters:
 * name, nation, league, club, type and position. Filter state lives in AppState user stats, where
 * -1 marks an unset id and "ANY" an unset type or position, and each change is followed by the
 * store helper's applyState for the wishlist card view. Views are looked up lazily from a root
 * view that is inflated once and kept across view recreation. An overflow dropdown drives two
 * toggles: one reverses the sort order in place, and one keeps only players with no entry in the
 * player cache's id counts.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import android.graphics.Color;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.SortOrder;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.recyclerAdapters.TradingWishlistFiltersRecyclerAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.customViews.dropdown.DropDownMenu;
import com.synotor.pacybitsfut20.migrations.PlayerCache;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.SelectTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TradingWishlistFiltersFragment extends Fragment {

    // Layouts
    private View rootView;

    /**
     * Built in setupViews, where index 0 is the sort order entry and index 1 the show-missing
     * entry, matching the order of its label and icon lists; toggleSortOrder and toggleShowMissing
     * update entries by those indexes.
     */
    private DropDownMenu dropDown;

    // Views
    private final Lazy<RecyclerView> recyclerView
            = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public RecyclerView invoke() {
            // Each lazy lookup runs findViewById on rootView at first access and caches the
            // result, so none may be read before onCreateView has inflated rootView; because
            // rootView is reused rather than reinflated, the cached views stay part of the layout
            // that is shown.
            return (RecyclerView) rootView.findViewById(R.id.recyclerView);
        }
    });
    /**
     * The six filter tiles: applyFilter and resetFilter expect each tile's plain tag to be one of
     * name, nation, league, club, type or position.
     */
    private final Lazy<View> name
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.name);
        }
    });
    private final Lazy<View> nation
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.nation);
        }
    });
    private final Lazy<View> league
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.league);
        }
    });
    private final Lazy<View> club
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.club);
        }
    });
    private final Lazy<View> type
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.type);
        }
    });
    private final Lazy<View> position
            = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return rootView.findViewById(R.id.position);
        }
    });
    /**
     * Icon inside each tile, swapped to the chosen item's drawable by applyFilter and restored to
     * the tile's default drawable by resetFilter.
     */
    private final Lazy<ImageView> nameIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.nameIcon);
        }
    });
    private final Lazy<ImageView> nationIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.nationIcon);
        }
    });
    private final Lazy<ImageView> leagueIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.leagueIcon);
        }
    });
    private final Lazy<ImageView> clubIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.clubIcon);
        }
    });
    private final Lazy<ImageView> typeIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.typeIcon);
        }
    });
    private final Lazy<ImageView> positionIcon
            = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) rootView.findViewById(R.id.positionIcon);
        }
    });
    /**
     * Label of the position tile; resetFilter blanks it when the position filter is cleared.
     */
    private final Lazy<TextView> positionText
            = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) rootView.findViewById(R.id.positionText);
        }
    });

    /**
     * Null until the first onCreateView.
     */
    public final View getRootView() {
        return rootView;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView.getValue();
    }
    public final View getName() {
        return name.getValue();
    }
    public final View getNation() {
        return nation.getValue();
    }
    public final View getLeague() {
        return league.getValue();
    }
    public final View getClub() {
        return club.getValue();
    }
    public final View getType() {
        return type.getValue();
    }
    public final View getPosition() {
        return position.getValue();
    }
    public final ImageView getNameIcon() {
        return nameIcon.getValue();
    }
    public final ImageView getNationIcon() {
        return nationIcon.getValue();
    }
    public final ImageView getLeagueIcon() {
        return leagueIcon.getValue();
    }
    public final ImageView getClubIcon() {
        return clubIcon.getValue();
    }
    public final ImageView getTypeIcon() {
        return typeIcon.getValue();
    }
    public final ImageView getPositionIcon() {
        return positionIcon.getValue();
    }
    public final TextView getPositionText() {
        return positionText.getValue();
    }

    // Adapters
    private final Lazy<TradingWishlistFiltersRecyclerAdapter> adapter
            = LazyKt.lazy(TradingWishlistFiltersAdapterFactory.INSTANCE);

    /**
     * Built by the shared factory on first access and then reused for the life of the fragment.
     */
    public final TradingWishlistFiltersRecyclerAdapter getAdapter() {
        return adapter.getValue();
    }

    // Displayed players
    private List<Player> players;

    // Boolean properties
    private boolean showMissing;

    /**
     * Inflates and wires the layout only on the first call; later calls, after onDestroyView has
     * detached rootView, return the same tree. The action bar, banner, top and bottom bars, store
     * state and grid entrance are refreshed on every call, so returning to this screen reapplies
     * the current filters with the current showMissing flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded on every creation, including when the cached rootView is reused.
        MainActivity.accessor.setCurrentFragment("tradingWishlistFilters");

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trading_wishlist_filters, container, false);
            setupViews();
        }

        MainActivity.accessor.getMainActivity().getSupportActionBar().show();
        MainActivity.accessor.getMainActivity().showBanner();
        MainActivity.accessor.getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getTopBarView().refresh();
        MainActivity.accessor.getBottomBarView().hide();

        MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.wishlist, showMissing);
        RecyclerViewExtensionsKt.animateRecyclerEntrance(getRecyclerView(), true, TransitionType.fade, true);
        LoadingView.fadeOut$default(MainActivity.accessor.getLoadingView(), 0L, 1, null);

        return rootView;
    }

    /**
     * Starts with an empty mutable list, so both toggles work before any players are set.
     */
    public TradingWishlistFiltersFragment() {
        players = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment does not receive onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options, menu);
    }

    public final List<Player> getPlayers() {
        return players;
    }

    /**
     * Replaces the list reference; toggleSortOrder later reverses it in place, so the list passed
     * here must allow its elements to be set.
     */
    public final void setPlayers(List<Player> players) {
        this.players = players;
    }

    /**
     * Runs once per inflated rootView, from onCreateView.
     */
    public final void setupViews() {
        dropDown = new DropDownMenu(
                new ArrayList<>(Arrays.asList("CHANGE SORT ORDER", "SHOW MISSING")),
                new ArrayList<>(Arrays.asList(R.drawable.ic_sort_ascending, R.drawable.ic_collections_show_missing)),
                250);
        getRecyclerView().setLayoutManager(new GridLayoutManager(MainActivity.accessor.getMainActivity(), 4));
        getRecyclerView().setAdapter(getAdapter());

        // The keyed is_selected tag is separate from the plain tag the filter switches read, so
        // setting it here leaves each tile's filter name untouched.
        for (View view : new ArrayList<>(Arrays.asList(
                getName(), getNation(), getLeague(), getClub(), getType(), getPosition()))) {
            view.setTag(R.id.is_selected, false);
        }

        setupFilterClicks();

        // Deferred 50 ms through the main handler, so setSelected runs after setupViews and
        // onCreateView have returned rather than during setup.
        MainActivity.accessor.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPositionText().setSelected(true);
            }
        }, 50);

    }

    // A tap opens the picker when the filter is unset, otherwise clears it
    private void setupFilterClicks() {
        ViewExtensionsKt.setTapHandler(getName(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // An id of -1 means no player filter, so the tap opens the picker; any other id is
                // cleared.
                if (AppState.getUserStats().getPlayerId() == -1) {
                    AppHelpers.openFragment$default("sbPlayerName", false, 2, null);
                } else {
                    resetFilter(getName(), getNameIcon(), R.drawable.ic_filters_name);
                }
                return Unit.INSTANCE;
            }
        }));
        ViewExtensionsKt.setTapHandler(getNation(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (AppState.getUserStats().getNationId() == -1) {
                    AppHelpers.openFragment$default("sbNations", false, 2, null);
                } else {
                    resetFilter(getNation(), getNationIcon(), R.drawable.ic_filters_nation);
                }
                return Unit.INSTANCE;
            }
        }));
        ViewExtensionsKt.setTapHandler(getLeague(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (AppState.getUserStats().getLeagueId() == -1) {
                    AppHelpers.openFragment$default("sbLeagues", false, 2, null);
                } else {
                    // Clearing the league also clears the club, since the club tile only opens its
                    // picker once a league is set; for example, league 13 with club 5 both return
                    // to -1.
                    resetFilter(getLeague(), getLeagueIcon(), R.drawable.ic_filters_league);
                    resetFilter(getClub(), getClubIcon(), R.drawable.ic_filters_club);
                }
                return Unit.INSTANCE;
            }
        }));
        ViewExtensionsKt.setTapHandler(getClub(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // With league -1 the tap only shows a toast and leaves every filter unchanged.
                if (AppState.getUserStats().getLeagueId() == -1) {
                    MainActivity.accessor.showToast("Choose the league first", Toast.LENGTH_SHORT);
                } else if (AppState.getUserStats().getClubId() == -1) {
                    AppHelpers.openFragment$default("sbClubs", false, 2, null);
                } else {
                    resetFilter(getClub(), getClubIcon(), R.drawable.ic_filters_club);
                }
                return Unit.INSTANCE;
            }
        }));
        ViewExtensionsKt.setTapHandler(getType(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Type and position use the string ANY, not -1, as their unset value; because the
                // literal is the receiver, a null type falls to the reset branch instead of
                // throwing.
                if ("ANY".equals(AppState.getUserStats().getType())) {
                    AppHelpers.openFragment$default("sbTypes", false, 2, null);
                } else {
                    resetFilter(getType(), getTypeIcon(), R.drawable.ic_filters_type);
                }
                return Unit.INSTANCE;
            }
        }));
        ViewExtensionsKt.setTapHandler(getPosition(), new SelectTouchListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if ("ANY".equals(AppState.getUserStats().getPosition())) {
                    AppHelpers.openFragment$default("sbPositions", false, 2, null);
                } else {
                    resetFilter(getPosition(), getPositionIcon(), R.drawable.ic_filters_position);
                }
                return Unit.INSTANCE;
            }
        }));

    }

    /**
     * Marks a tile as set and stores its value, which must be an Integer for name, nation, league
     * and club and a String for type and position, or the cast throws. The tile's plain tag must
     * be non-null; a tag matching no case still changes the tile's look but writes no stat.
     * Afterwards the store state is reapplied and the tradingWishlistFilters fragment is opened
     * again.
     */
    public final void applyFilter(View filter, ImageView icon, Drawable image, Object value){
        icon.setImageDrawable(image);
        // Multiplying by black tints the tile's background dark to mark it as set; resetFilter
        // removes the tint with clearColorFilter.
        filter.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        filter.setTag(R.id.is_selected, true);

        switch (filter.getTag().toString()) {
            case "name":
                AppState.getUserStats().setPlayerId((int)value);
                break;
            case "nation":
                AppState.getUserStats().setNationId((int)value);
                break;
            case "league":
                AppState.getUserStats().setLeagueId((int)value);
                break;
            case "club":
                AppState.getUserStats().setClubId((int)value);
                break;
            case "type":
                AppState.getUserStats().setType((String)value);
                break;
            case "position":
                AppState.getUserStats().setPosition((String)value);
                break;
        }

        MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.wishlist, showMissing);
        AppHelpers.openFragment$default("tradingWishlistFilters", false, 2, null);
    }

    /**
     * Undoes applyFilter for one tile: clears the keyed selection flag and the tint, restores the
     * given default icon, and writes the unset value, -1 or ANY, to the matching stat. Unlike
     * applyFilter it stays on this screen, reapplying the store state and replaying the grid
     * entrance.
     */
    private void resetFilter(final View view, ImageView icon, int image) {
        view.setTag(R.id.is_selected, false);
        view.getBackground().clearColorFilter();
        icon.setImageResource(image);

        switch (view.getTag().toString()) {
            case "name":
                AppState.getUserStats().setPlayerId(-1);
                break;
            case "nation":
                AppState.getUserStats().setNationId(-1);
                break;
            case "league":
                AppState.getUserStats().setLeagueId(-1);
                break;
            case "club":
                AppState.getUserStats().setClubId(-1);
                break;
            case "type":
                AppState.getUserStats().setType("ANY");
                break;
            case "position":
                AppState.getUserStats().setPosition("ANY");
                // Only the position tile has a text label to blank.
                getPositionText().setText("");
                break;
        }

        MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.wishlist, showMissing);
        RecyclerViewExtensionsKt.animateRecyclerEntrance(getRecyclerView(), true, TransitionType.fade, true);
    }


    /**
     * Every menu item opens the dropdown anchored on rootView, and super's result is still
     * returned, so the selection is not reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        dropDown.show(rootView);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Flips the FilterSettings sort order and reverses players in place rather than re-sorting.
     * The icon is chosen from the order before the flip: from descending, the entry gets the
     * descending icon while the order becomes ascending.
     */
    public final void toggleSortOrder() {
        // The grid is set invisible first and stays so until animateRecyclerEntrance runs at the
        // end.
        getRecyclerView().setAlpha(0f);
        dropDown.setIcon(0, FilterSettings.getSortOrder() == SortOrder.descending ? R.drawable.ic_sort_descending : R.drawable.ic_sort_ascending);
        FilterSettings.setSortOrder(FilterSettings.getSortOrder().getOpposite());
        Collections.reverse(players);
        RecyclerViewExtensionsKt.animateRecyclerEntrance(getRecyclerView(), true, TransitionType.fade, true);
    }

    /**
     * Chooses its branch from the old showMissing value, then flips the flag. Turning it on
     * filters the local players list; turning it off does not rebuild that list here but reapplies
     * the wishlist store state with showMissing false.
     */
    public final void toggleShowMissing(){
        getRecyclerView().setAlpha(0f);
        if (!showMissing) {
            dropDown.setText(1, "SHOW ALL");
            dropDown.setIcon(1, R.drawable.ic_collections_show_all);
            // Keep only players without an entry in the id counts
            Collection<Player> missing = new ArrayList<>();
            for (Player player : players) {
                // A player counts as missing when the id counts map has no entry for its id; an
                // entry with any count, even zero, excludes it. With player ids 7 and 9 and counts
                // holding only 7, just player 9 remains.
                if (PlayerCache.Companion.getIdCounts().get(player.getId()) == null) {
                    missing.add(player);
                }
            }
            // The filtered copy replaces the list, so players no longer holds the removed entries.
            players = new ArrayList<>(missing);
        } else {
            dropDown.setText(1, "SHOW MISSING");
            dropDown.setIcon(1, R.drawable.ic_collections_show_missing);
            MyApplication.Companion.getStoreHelper().applyState(FutData.CardView.wishlist, false);
        }
        // Flipped only after both branches, which read the old value.
        showMissing = !showMissing;
        RecyclerViewExtensionsKt.animateRecyclerEntrance(getRecyclerView(), true, TransitionType.fade, true);
    }

    /**
     * rootView is detached from its parent but kept, because onCreateView returns it again and
     * Android does not allow adding a view that still has a parent; the lazy view lookups
     * therefore stay valid.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewExtensionsKt.removeFromParent(rootView);
        clearViewCache();
    }

    private HashMap viewCache;

    /**
     * A null cache is skipped; otherwise the map is emptied, not replaced.
     */
    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

}
