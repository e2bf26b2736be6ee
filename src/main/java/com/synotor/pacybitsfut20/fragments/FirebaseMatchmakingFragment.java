/*
 * Wires five buttons to click handlers; the trade search, send and end game handlers call the
 * shared matchmaking and multiplayer helpers. onCreateView inflates the layout only once and keeps
 * it in rootView, so initListeners runs just on that first inflation and the same view is returned
 * on later visits. Each button is found lazily through rootView on first access and then cached,
 * so rootView must be set before any getter runs. onDestroyView detaches the retained view from
 * its parent so the next onCreateView can hand it to a new container.
 */
package com.synotor.pacybitsfut20.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FirebaseMatchmakingFragment extends Fragment {
    /**
     * Property references for the five lazy buttons, in the order the getters index them: 0 search
     * trade, 1 search versus, 2 stop, 3 send, 4 end game.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMatchmakingFragment.class), "searchTradeButton", "getSearchTradeButton()Landroid/widget/Button;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMatchmakingFragment.class), "searchVersusButton", "getSearchVersusButton()Landroid/widget/Button;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMatchmakingFragment.class), "stopButton", "getStopButton()Landroid/widget/Button;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMatchmakingFragment.class), "sendButton", "getSendButton()Landroid/widget/Button;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseMatchmakingFragment.class), "endGameButton", "getEndGameButton()Landroid/widget/Button;"))};
    /**
     * Inflated layout kept across view destruction; it is null until the first onCreateView, and
     * every lazy finder throws if it is read while still null.
     */
    private View rootView;
    /**
     * Optional view cache; clearViewCache tolerates it being null.
     */
    private HashMap viewCache;

    /**
     * Each Lazy runs its finder once on the first getValue and then returns the cached Button for
     * the fragment's lifetime, which stays valid because rootView is inflated only once.
     */
    private final Lazy searchTradeButton;
    private final Lazy searchVersusButton;
    private final Lazy stopButton;
    private final Lazy sendButton;
    private final Lazy endGameButton;

    public final View getRootView() {
        return this.rootView;
    }

    /**
     * The layout must exist before initListeners, because listener setup reads the lazy buttons,
     * which look up views in rootView. On later calls the retained view is returned as is and no
     * listeners are attached again. The rest reconfigures the activity on every call: action bar
     * shown with an up arrow, banner shown, options menu rebuilt, bottom bar hidden and the
     * loading overlay faded out.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Records this screen's name on the activity accessor before anything else is set up.
        MainActivity.accessor.setCurrentScreen("firebaseMatchmaking");
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_firebase_matchmaking, container, false);
            initListeners();
        }
        ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
        // Intrinsics.throwNpe raises a NullPointerException when the activity has no support
        // action bar, so this screen requires one.
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }
        actionBar.show();
        MainActivity.accessor.getMainActivity().showBanner();
        ActionBar actionBar2 = MainActivity.accessor.getMainActivity().getSupportActionBar();
        if (actionBar2 == null) {
            Intrinsics.throwNpe();
        }
        actionBar2.setDisplayHomeAsUpEnabled(true);
        MainActivity.accessor.getMainActivity().invalidateOptionsMenu();
        MainActivity.accessor.getBottomBar().hide();
        // Hides the shared loading overlay once the screen is configured.
        LoadingView.fadeOut$default(MainActivity.accessor.getLoadingView(), 0L, 1, null);
        return this.rootView;
    }

    /**
     * Only creates the lazy finders; no view lookup happens here, since rootView does not exist
     * until onCreateView.
     */
    public FirebaseMatchmakingFragment() {
        final class SearchTradeButtonFinder extends Lambda implements Function0 {
            SearchTradeButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            /**
             * Resolves the button from the retained root view; throws NullPointerException if
             * called before the layout is inflated, and findViewById yields null if the id is
             * absent from the layout.
             */
            public final Button find() {
                View rootView = FirebaseMatchmakingFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (Button) rootView.findViewById(R.id.searchTradeButton);
            }
        }
        // The remaining finders follow the same pattern, each bound to its own view id.
        this.searchTradeButton = LazyKt.lazy(new SearchTradeButtonFinder());
        final class SearchVersusButtonFinder extends Lambda implements Function0 {
            SearchVersusButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final Button find() {
                View rootView = FirebaseMatchmakingFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (Button) rootView.findViewById(R.id.searchVersusButton);
            }
        }
        this.searchVersusButton = LazyKt.lazy(new SearchVersusButtonFinder());
        final class StopButtonFinder extends Lambda implements Function0 {
            StopButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final Button find() {
                View rootView = FirebaseMatchmakingFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (Button) rootView.findViewById(R.id.stopButton);
            }
        }
        this.stopButton = LazyKt.lazy(new StopButtonFinder());
        final class SendButtonFinder extends Lambda implements Function0 {
            SendButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final Button find() {
                View rootView = FirebaseMatchmakingFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (Button) rootView.findViewById(R.id.sendButton);
            }
        }
        this.sendButton = LazyKt.lazy(new SendButtonFinder());
        final class EndGameButtonFinder extends Lambda implements Function0 {
            EndGameButtonFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final Button find() {
                View rootView = FirebaseMatchmakingFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (Button) rootView.findViewById(R.id.endGameButton);
            }
        }
        this.endGameButton = LazyKt.lazy(new EndGameButtonFinder());
    }

    /**
     * The first call runs SearchTradeButtonFinder; later calls return the same cached instance.
     */
    public final Button getSearchTradeButton() {
        Lazy lazy = this.searchTradeButton;
        KProperty property = properties[0];
        return (Button) lazy.getValue();
    }

    public final Button getSearchVersusButton() {
        Lazy lazy = this.searchVersusButton;
        KProperty property = properties[1];
        return (Button) lazy.getValue();
    }

    public final Button getStopButton() {
        Lazy lazy = this.stopButton;
        KProperty property = properties[2];
        return (Button) lazy.getValue();
    }

    public final Button getSendButton() {
        Lazy lazy = this.sendButton;
        KProperty property = properties[3];
        return (Button) lazy.getValue();
    }

    public final Button getEndGameButton() {
        Lazy lazy = this.endGameButton;
        KProperty property = properties[4];
        return (Button) lazy.getValue();
    }

    /**
     * Attaches a click action to each button through the shared view extension; each Lambda
     * adapter forwards to the matching click method and returns Unit as Function0 requires. Must
     * run only after rootView is set, since every getter here forces a lazy lookup.
     */
    public final void initListeners() {
        final class SearchTradeClick extends Lambda implements Function0 {
            SearchTradeClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FirebaseMatchmakingFragment.this.onSearchTradeClick();
            }
        }
        ViewExtensionsKt.setOnClickAction((View) getSearchTradeButton(), new SearchTradeClick());
        final class SearchVersusClick extends Lambda implements Function0 {
            SearchVersusClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FirebaseMatchmakingFragment.this.onSearchVersusClick();
            }
        }
        ViewExtensionsKt.setOnClickAction((View) getSearchVersusButton(), new SearchVersusClick());
        final class StopClick extends Lambda implements Function0 {
            StopClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FirebaseMatchmakingFragment.this.onStopClick();
            }
        }
        ViewExtensionsKt.setOnClickAction((View) getStopButton(), new StopClick());
        final class SendClick extends Lambda implements Function0 {
            SendClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FirebaseMatchmakingFragment.this.onSendClick();
            }
        }
        ViewExtensionsKt.setOnClickAction((View) getSendButton(), new SendClick());
        final class EndGameClick extends Lambda implements Function0 {
            EndGameClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                FirebaseMatchmakingFragment.this.onEndGameClick();
            }
        }
        ViewExtensionsKt.setOnClickAction((View) getEndGameButton(), new EndGameClick());
    }

    /**
     * Starts a search through the shared matchmaking helper; this fragment keeps no search state
     * itself.
     */
    public final void onSearchTradeClick() {
        AppComponents.getFirebaseMatchmakingHelper().startSearch();
    }

    public final void onSearchVersusClick() {
    }

    public final void onStopClick() {
    }

    /**
     * Builds an immutable map from the stored club name, the badge name and a fixed string, and
     * passes it under the key tI to the multiplayer helper. The values are read from AppState at
     * click time, so they reflect the current settings.
     */
    public final void onSendClick() {
        AppComponents.getMultiplayerHelper().setHeader("tI", MapsKt.mapOf(TuplesKt.to("cn", AppState.getClubName()), TuplesKt.to("bn", AppState.getBadgeName()), TuplesKt.to("c", "250,000")));
    }

    /**
     * Leaves the current room through the multiplayer helper.
     */
    public final void onEndGameClick() {
        AppComponents.getMultiplayerHelper().leaveRoom();
    }

    /**
     * Removes the retained root view from its old parent; Android will not add a view that still
     * has a parent, so without this the next onCreateView could not return the same view. Throws
     * NullPointerException if the view was never created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.removeFromParent(rootView);
        clearViewCache();
    }

    /**
     * Empties the cache map if one exists; a null map is left alone.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
