/*
 * Shows the pack battles tournament screen: four result cells, a header with the time left and a
 * champion banner, and a start button whose label and visibility follow the tournament state held
 * by AppComponents.getPackBattlesTournament(). Each view is found lazily in the kept fragmentView,
 * so no lookup may run before onCreateView has inflated it. onCreateView inflates once, sets
 * images and the touch handler, shows the action bar, refreshes the views and plays a pending win
 * effect. A tap on start may clear the results and then asks the games helper for a random match.
 * onDestroyView recycles the images and clears the results of an eliminated player.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppGlobalsKt;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.TournamentRound;
import com.synotor.pacybitsfut20.customViews.EffectsView;
import com.synotor.pacybitsfut20.customViews.OnlineDraftTournamentResultCell;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.utility.TouchHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PackBattlesTournamentFragment extends Fragment {
    /**
     * One property reference per lazily found view, twelve in all, listed in the same order as the
     * Lazy fields below.
     */
    static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "resultCells", "getResultCells()Ljava/util/List;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "startButton", "getStartButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "startButtonText", "getStartButtonText()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "timeLeftArea", "getTimeLeftArea()Landroidx/constraintlayout/widget/ConstraintLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "timeLeft", "getTimeLeft()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "winnerHeader", "getWinnerHeader()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerTimeLeft", "getHeaderTimeLeft()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerCoins", "getHeaderCoins()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerPack1Cover", "getHeaderPack1Cover()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerPack1Count", "getHeaderPack1Count()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerPack2Cover", "getHeaderPack2Cover()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesTournamentFragment.class), "headerPack2Count", "getHeaderPack2Count()Landroid/widget/TextView;"))};
    /**
     * May be null; clearViewCache checks for that before clearing it.
     */
    private HashMap viewCache;
    /**
     * The inflated layout is kept across onDestroyView, so later onCreateView calls reuse it
     * instead of inflating again. Every lazy lookup below reads from it.
     */
    private View fragmentView;
    /**
     * On first access, each Lazy here finds its view in fragmentView and then keeps returning that
     * same object. Because fragmentView is never replaced, the cached views stay valid across
     * repeated shows of the screen.
     */
    private final Lazy resultCells;
    private final Lazy startButton;
    private final Lazy startButtonText;
    private final Lazy timeLeftArea;
    private final Lazy timeLeft;
    private final Lazy winnerHeader;
    private final Lazy headerTimeLeft;
    private final Lazy headerCoins;
    private final Lazy headerPack1Cover;
    private final Lazy headerPack1Count;
    private final Lazy headerPack2Cover;
    private final Lazy headerPack2Count;

    /**
     * Only wires up the lazy lookups. No view is found here, because fragmentView stays null until
     * onCreateView.
     */
    public PackBattlesTournamentFragment() {
        // Builds the ordered list of the four result cells, so element 0 is cell1 and element 3 is
        // cell4.
        final class ResultCellsProvider extends Lambda implements Function0 {
            ResultCellsProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final List<OnlineDraftTournamentResultCell> create() {
                // The cells are looked up by their id names "cell1" to "cell4"
                String[] names = new String[4];
                int length = names.length;
                int next;
                // next is index plus one, so index 0 yields "cell1" and index 3 yields "cell4".
                // The names are one-based while the array is zero-based.
                for (int index = 0; index < length; index = next) {
                    next = index + 1;
                    names[index] = "cell" + next;
                }
                // Sized to the number of names, and filled in the same order, so the list order
                // matches the names.
                Collection<OnlineDraftTournamentResultCell> collection = new ArrayList<>(names.length);
                for (String name : names) {
                    // Throws NullPointerException if the layout is not inflated yet, so
                    // getResultCells must not be called before onCreateView.
                    View view = PackBattlesTournamentFragment.this.getFragmentView();
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    // The name is turned into a view id and looked up in fragmentView. The cast
                    // fails if that id belongs to a view of another type.
                    collection.add((OnlineDraftTournamentResultCell) view.findViewById(StringUtilsKt.toViewId(name)));
                }
                return (List<OnlineDraftTournamentResultCell>) collection;
            }
        }
        // Built once, on the first getResultCells call, and reused by every later updateViews.
        resultCells = LazyKt.lazy(new ResultCellsProvider());
        // This provider and each one below follow one pattern: read fragmentView, throw
        // NullPointerException if it is still null, otherwise find the view by its id and cast it.
        final class StartButtonProvider extends Lambda implements Function0 {
            StartButtonProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final RoundedView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (RoundedView) view.findViewById(R.id.startButton);
            }
        }
        startButton = LazyKt.lazy(new StartButtonProvider());
        final class StartButtonTextProvider extends Lambda implements Function0 {
            StartButtonTextProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (TextView) view.findViewById(R.id.startButtonText);
            }
        }
        startButtonText = LazyKt.lazy(new StartButtonTextProvider());
        final class TimeLeftAreaProvider extends Lambda implements Function0 {
            TimeLeftAreaProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final ConstraintLayout create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (ConstraintLayout) view.findViewById(R.id.timeLeftArea);
            }
        }
        timeLeftArea = LazyKt.lazy(new TimeLeftAreaProvider());
        final class TimeLeftProvider extends Lambda implements Function0 {
            TimeLeftProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (TextView) view.findViewById(R.id.timeLeft);
            }
        }
        timeLeft = LazyKt.lazy(new TimeLeftProvider());
        final class WinnerHeaderProvider extends Lambda implements Function0 {
            WinnerHeaderProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final View create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return view.findViewById(R.id.winnerHeader);
            }
        }
        winnerHeader = LazyKt.lazy(new WinnerHeaderProvider());
        final class HeaderTimeLeftProvider extends Lambda implements Function0 {
            HeaderTimeLeftProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                // Uses the tournamentTimeLeft id, which differs from the timeLeft lookup above.
                // updateViews writes the "ENDS IN" text here and the countdown into timeLeft.
                return (TextView) view.findViewById(R.id.tournamentTimeLeft);
            }
        }
        headerTimeLeft = LazyKt.lazy(new HeaderTimeLeftProvider());
        final class HeaderCoinsProvider extends Lambda implements Function0 {
            HeaderCoinsProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (TextView) view.findViewById(R.id.tournamentCoinsCount);
            }
        }
        headerCoins = LazyKt.lazy(new HeaderCoinsProvider());
        final class HeaderPack1CoverProvider extends Lambda implements Function0 {
            HeaderPack1CoverProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final ImageView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (ImageView) view.findViewById(R.id.tournamentPack1Cover);
            }
        }
        headerPack1Cover = LazyKt.lazy(new HeaderPack1CoverProvider());
        final class HeaderPack1CountProvider extends Lambda implements Function0 {
            HeaderPack1CountProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (TextView) view.findViewById(R.id.tournamentPack1Count);
            }
        }
        headerPack1Count = LazyKt.lazy(new HeaderPack1CountProvider());
        final class HeaderPack2CoverProvider extends Lambda implements Function0 {
            HeaderPack2CoverProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final ImageView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (ImageView) view.findViewById(R.id.tournamentPack2Cover);
            }
        }
        headerPack2Cover = LazyKt.lazy(new HeaderPack2CoverProvider());
        final class HeaderPack2CountProvider extends Lambda implements Function0 {
            HeaderPack2CountProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final TextView create() {
                View view = PackBattlesTournamentFragment.this.getFragmentView();
                if (view == null) {
                    Intrinsics.throwNpe();
                }
                return (TextView) view.findViewById(R.id.tournamentPack2Count);
            }
        }
        headerPack2Count = LazyKt.lazy(new HeaderPack2CountProvider());
    }

    /**
     * Static entry point through which the start button's ClickHandler reaches the private
     * startGame.
     */
    public static final void onStartClicked(PackBattlesTournamentFragment packBattlesTournamentFragment) {
        packBattlesTournamentFragment.startGame();
    }

    /**
     * Forces the lazy lookup on the first call. The same list is returned on every later call.
     */
    private final List<OnlineDraftTournamentResultCell> getResultCells() {
        return (List) this.resultCells.getValue();
    }

    private final RoundedView getStartButton() {
        return (RoundedView) this.startButton.getValue();
    }

    private final TextView getStartButtonText() {
        return (TextView) this.startButtonText.getValue();
    }

    private final ConstraintLayout getTimeLeftArea() {
        return (ConstraintLayout) this.timeLeftArea.getValue();
    }

    private final TextView getTimeLeft() {
        return (TextView) this.timeLeft.getValue();
    }

    private final View getWinnerHeader() {
        return (View) this.winnerHeader.getValue();
    }

    private final TextView getHeaderTimeLeft() {
        return (TextView) this.headerTimeLeft.getValue();
    }

    /**
     * Returns null until onCreateView has inflated the layout. The lazy providers and setupViews
     * depend on it being set.
     */
    public final View getFragmentView() {
        return this.fragmentView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        MainActivity.Companion.setCurrentScreen("packBattlesTournament");
        // The layout is inflated only once. When the user returns to this fragment, the kept view is
        // reused, and setupViews runs again because onDestroyView dropped its images.
        if (this.fragmentView == null) {
            this.fragmentView = layoutInflater.inflate(R.layout.fragment_pack_battles_tournament, viewGroup, false);
        }
        // Must follow inflation, because setupViews reads fragmentView directly and through the
        // start button lookup.
        setupViews();
        // The action bar must exist here; a missing one throws NullPointerException. It is shown,
        // and its up arrow is enabled a few lines below.
        ActionBar actionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }
        actionBar.show();
        MainActivity.Companion.getMainActivity().showBanner();
        ActionBar actionBar2 = MainActivity.Companion.getMainActivity().getSupportActionBar();
        if (actionBar2 == null) {
            Intrinsics.throwNpe();
        }
        actionBar2.setDisplayHomeAsUpEnabled(true);
        // Stops any running effect first, so the only effect this screen can start is the win
        // effect further down.
        MainActivity.Companion.getEffectsView().stop();
        MainActivity.Companion.getBottomBar().update();
        AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_pack_battles, "TOURNAMENT", -1);
        // Runs on every show, after setupViews, so the button label and countdown reflect the
        // tournament state as it is now.
        updateViews();
        // The flag is cleared before the effect plays, so one pending win plays the effect only
        // once, even if the screen is shown again.
        if (AppComponents.getPackBattlesTournament().isWinPending()) {
            AppComponents.getPackBattlesTournament().setWinPending(false);
            EffectsView.play$default(MainActivity.Companion.getEffectsView(), "online_win_tournament", 0, 2, null);
        }
        // Hides the loading view last, after all content above has been set.
        MainActivity.Companion.getLoadingView().hide(200L);
        // The same view object is returned on every call after the first.
        return this.fragmentView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu is not called and the screenshot menu does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.screenshot_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The item's id is not checked: each selected item takes a screenshot, and then the
        // default handling runs.
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        MyApplication.Companion.getSettingsHelper().takeScreenshot();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Rebinds every result cell, then chooses the button state. The choices are: empty results
     * gives START; eliminated gives TRY AGAIN; champion and ready gives START; champion and not
     * ready hides the button and shows the countdown; any other case gives NEXT GAME.
     */
    private final void updateViews() {
        // Each cell is reset before binding, so nothing from an earlier show remains when a cell
        // has no result.
        for (OnlineDraftTournamentResultCell cell : getResultCells()) {
            cell.reset();
            cell.bindResult();
        }
        // The winner banner shows only when the round is champion, whatever the other state.
        ViewExtensionsKt.setHidden(getWinnerHeader(), AppComponents.getPackBattlesTournament().getRound() != TournamentRound.champion);
        getHeaderTimeLeft().setText("ENDS IN " + AppComponents.getPackBattlesTournament().getTimeLeft());
        // Defaults come first: the button is visible with NEXT GAME and the countdown area is
        // hidden. The branches below override only what differs, so each call starts from the same
        // state even if the previous call hid the button.
        getStartButtonText().setText("NEXT GAME");
        ViewExtensionsKt.setHidden((View) getStartButton(), false);
        ViewExtensionsKt.setHidden((View) getTimeLeftArea(), true);
        if (!AppComponents.getPackBattlesTournament().getResults().isEmpty()) {
            // Elimination is checked before the round, so an eliminated player sees TRY AGAIN
            // whatever the round. Example: results present and not eliminated, but the round is
            // not champion, so neither branch matches and the label stays NEXT GAME.
            if (AppComponents.getPackBattlesTournament().isEliminated()) {
                getStartButtonText().setText("TRY AGAIN");
            } else if (AppComponents.getPackBattlesTournament().getRound() == TournamentRound.champion) {
                if (AppComponents.getPackBattlesTournament().isNewTournamentReady()) {
                    getStartButtonText().setText("START");
                } else {
                    // Champion waits for the next tournament: show the countdown instead of the button
                    ViewExtensionsKt.setHidden((View) getStartButton(), true);
                    ViewExtensionsKt.setHidden((View) getTimeLeftArea(), false);
                    getTimeLeft().setText(AppComponents.getPackBattlesTournament().getTimeLeft() + " UNTIL NEXT TOURNAMENT");
                }
            }
        } else {
            // With an empty result list the label is START, regardless of elimination or round.
            getStartButtonText().setText("START");
        }
    }

    /**
     * Sets the static header images and the start button's touch handler. It needs fragmentView to
     * be inflated, and onCreateView calls it on every show, since onDestroyView drops the images.
     */
    public final void setupViews() {
        View view = this.fragmentView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // Each setImage call below reads fragmentView again and throws NullPointerException if it
        // is still null.
        ViewExtensionsKt.setImage(view, R.id.headerBackground, R.drawable.pack_battles_tournament_header);
        view = this.fragmentView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImage(view, R.id.headerLogo, R.drawable.pack_battles_tournament_logo);
        view = this.fragmentView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImage(view, R.id.winnerHeaderBackground, R.drawable.pack_battles_tournament_winner_header);
        view = this.fragmentView;
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.setImage(view, R.id.tournamentCoinsCover, R.drawable.ic_gold_coins);
        // Wraps onStartClicked as a Function0 that returns Unit, the form the touch listener
        // takes.
        final class ClickHandler extends Lambda implements Function0 {
            ClickHandler() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                PackBattlesTournamentFragment.onStartClicked(PackBattlesTournamentFragment.this);
            }
        }
        // The touch listener calls ClickHandler, which calls onStartClicked and then startGame.
        ViewExtensionsKt.setOnTouch((View) getStartButton(), (TouchHandler) new ScaleImageTouchListener(0.0f, 0.0f, null, false, false, new ClickHandler(), 31, null));
    }

    /**
     * Does nothing while isSearchingForOpponent is true, so repeated taps during a search do not
     * start a second one.
     */
    private final void startGame() {
        if (!AppGlobalsKt.isSearchingForOpponent()) {
            // A new run begins when the label reads TRY AGAIN or the round is champion. In that
            // case the old results are cleared and saved before matchmaking. The check compares
            // the label text, so updateViews must keep writing exactly "TRY AGAIN".
            if (Intrinsics.areEqual((Object) getStartButtonText().getText().toString(), (Object) "TRY AGAIN") || AppComponents.getPackBattlesTournament().getRound() == TournamentRound.champion) {
                AppComponents.getPackBattlesTournament().getResults().clear();
                AppComponents.getPackBattlesTournament().save();
            }
            // Requests a random match in every case that gets past the search check. With NEXT
            // GAME the earlier results are kept.
            MyApplication.Companion.getGamesHelper().findRandomMatch2();
        }
    }

    /**
     * Empties viewCache if one exists. onDestroyView calls this as its last step.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // fragmentView is kept, not set to null, so the next onCreateView reuses it. Only its
        // images are recycled here, which is why setupViews sets them again on each show.
        super.onDestroyView();
        View view = this.fragmentView;
        // Throws NullPointerException if the layout was never inflated.
        if (view == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.recycleImages(view);
        AppComponents.getTitleView().resetView();
        // An eliminated player's results are cleared and saved on leaving. With the list empty,
        // the next updateViews takes the empty branch and shows START.
        if (AppComponents.getPackBattlesTournament().isEliminated()) {
            AppComponents.getPackBattlesTournament().getResults().clear();
            AppComponents.getPackBattlesTournament().save();
        }
        clearViewCache();
    }
}
