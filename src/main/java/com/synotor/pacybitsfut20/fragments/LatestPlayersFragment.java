/*
 * Shows a five-column grid of latest players over a colored background, with two image strips that
 * scroll horizontally in an endless loop. onCreateView inflates and sets up the grid only once,
 * keeping the view in rootView, but re-applies colors from preferences and restarts the scroll
 * each time the view is created. prepareAnimation places the strips one screen width apart and
 * posts the first pass. animateScroll moves both strips one screen width and, when dots2 finishes,
 * repositions whichever strip ran off to the right and starts again. The animationCancelled flag,
 * set by stopAnimation in onDestroyView, breaks that loop.
 */
package com.synotor.pacybitsfut20.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.TransitionType;
import com.synotor.pacybitsfut20.adapters.recycler.LatestPlayersAdapter;
import com.synotor.pacybitsfut20.customViews.LoadingView;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.RecyclerViewExtensionsKt;
import com.synotor.pacybitsfut20.util.RunnableUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LatestPlayersFragment extends Fragment {
    /**
     * Property references for the lazy views, in the order the getters index them: 0 recyclerView,
     * 1 grayBackground, 2 dots1, 3 dots2.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LatestPlayersFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LatestPlayersFragment.class), "grayBackground", "getGrayBackground()Landroid/view/View;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LatestPlayersFragment.class), "dots1", "getDots1()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LatestPlayersFragment.class), "dots2", "getDots2()Landroid/widget/ImageView;"))};
    /**
     * Pending delayed start of the scroll, kept so stopAnimation can remove it from the main
     * handler before it fires.
     */
    private Runnable scrollRunnable;
    private View rootView;
    private HashMap viewCache;

    private final Lazy recyclerView;
    private final Lazy grayBackground;
    private final Lazy dots1;
    private final Lazy dots2;
    /**
     * Set by stopAnimation and cleared by the delayed start; checked at the end of each pass to
     * decide whether to start the next.
     */
    private boolean animationCancelled;

    /**
     * Reads two color strings from preferences, falling back to fixed hex values when a key has no
     * stored string. It then tints both strips with the first color and paints the background with
     * the second.
     */
    private final void applyColors() {
        int parseColor;
        int parseColor2;
        String b = PrefsStore.instance.getString(PrefKey.latestPlayersColor);
        if (b == null) {
            b = "#FCFC1F";
        }
        parseColor = StringUtilsKt.parseColor(b);
        String b2 = PrefsStore.instance.getString(PrefKey.latestPlayersColor2);
        if (b2 == null) {
            b2 = "#3F434C";
        }
        parseColor2 = StringUtilsKt.parseColor(b2);
        ImageViewExtensionsKt.tintImage(getDots1(), parseColor);
        ImageViewExtensionsKt.tintImage(getDots2(), parseColor);
        ViewExtensionsKt.setBgColor(getGrayBackground(), parseColor2);
    }

    /**
     * Starting layout for a screen width W puts dots1 at x=0, covering the screen, and dots2 at
     * x=-W, just off the left edge; for W=1080 that is 0 and -1080. The first pass starts 50 ms
     * later on the main handler and clears the cancelled flag first, so a stop from a previous
     * view does not block it.
     */
    private final void prepareAnimation() {
        getDots1().setX(0.0f);
        getDots2().setX(ScreenUtils.getScreenWidth() * -1.0f);
        this.scrollRunnable = new Runnable() {
            @Override
            public final void run() {
                LatestPlayersFragment.this.setAnimationCancelled(false);
                LatestPlayersFragment.restartAnimation(LatestPlayersFragment.this);
            }
        };
        Runnable scrollRunnable = this.scrollRunnable;
        if (scrollRunnable != null) {
            RunnableUtilsKt.postToMainHandlerDelayed(scrollRunnable, 50L);
        }
    }

    /**
     * The pending start is removed and the flag is set before the animators are cancelled, so any
     * end action that runs on cancellation sees the flag and does not start another pass.
     * Animators are found through the R.id.object_animator tag and skipped when the tag holds
     * anything else.
     */
    private final void stopAnimation() {
        Object tag;
        Object tag2;
        Runnable scrollRunnable = this.scrollRunnable;
        if (scrollRunnable != null) {
            RunnableUtilsKt.removeFromMainHandler(scrollRunnable);
        }
        this.animationCancelled = true;
        tag = getDots1().getTag(R.id.object_animator);
        if (!(tag instanceof ObjectAnimator)) {
            tag = null;
        }
        ObjectAnimator objectAnimator = (ObjectAnimator) tag;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        tag2 = getDots2().getTag(R.id.object_animator);
        if (!(tag2 instanceof ObjectAnimator)) {
            tag2 = null;
        }
        ObjectAnimator objectAnimator2 = (ObjectAnimator) tag2;
        if (objectAnimator2 != null) {
            objectAnimator2.cancel();
        }
    }

    /**
     * Each strip moves from its current x to W if it starts at or right of 0, otherwise to 0, over
     * 24000 ms at constant speed. With W=1080 and the starting layout, dots1 goes from 0 to 1080
     * and dots2 from -1080 to 0, so the pair keep a fixed gap of W and the screen stays covered.
     */
    private final void animateScroll() {
        float f;
        float f2 = 0.0f;
        if (getDots1().getX() >= 0.0f) {
            f = (float) ScreenUtils.getScreenWidth();
        } else {
            f = 0.0f;
        }
        if (getDots2().getX() >= 0.0f) {
            f2 = (float) ScreenUtils.getScreenWidth();
        }
        // dots1 gets no end action; the loop is driven only by dots2 finishing, and both strips
        // cover the same distance over the same duration.
        ViewAnimationsKt.translateX$default(getDots1(), Float.valueOf(getDots1().getX()), Float.valueOf(f), Integer.valueOf(24000), null, new LinearInterpolator(), 0, null, 104, null);
        // Moves a strip that ran off the right edge back to the left and starts the next pass
        final class AnimationEndAction extends Lambda implements Function0 {
            AnimationEndAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Once stopAnimation has set the flag, nothing is moved or restarted, which ends
                // the loop.
                if (!LatestPlayersFragment.this.getAnimationCancelled()) {
                    ImageView view = LatestPlayersFragment.this.getDots1();
                    float x = LatestPlayersFragment.this.getDots1().getX();
                    // After the first pass dots1 sits at 1080, beyond this threshold, and jumps to
                    // -1080, while dots2 at 0 stays; the next pass then swaps their roles. The
                    // threshold of 1 leaves a strip that ended at or just above 0 where it is.
                    float threshold = 1;
                    view.setX(x > threshold ? -(float) ScreenUtils.getScreenWidth() : LatestPlayersFragment.this.getDots1().getX());
                    LatestPlayersFragment.this.getDots2().setX(LatestPlayersFragment.this.getDots2().getX() > threshold ? -(float) ScreenUtils.getScreenWidth() : LatestPlayersFragment.this.getDots2().getX());
                    LatestPlayersFragment.restartAnimation(LatestPlayersFragment.this);
                }
            }
        }
        ViewAnimationsKt.translateX$default(getDots2(), Float.valueOf(getDots2().getX()), Float.valueOf(f2), Integer.valueOf(24000), null, new LinearInterpolator(), 0, new AnimationEndAction(), 40, null);
    }

    /**
     * Static entry point used by the delayed start and by the end action to begin another pass.
     */
    public static final void restartAnimation(LatestPlayersFragment latestPlayersFragment) {
        latestPlayersFragment.animateScroll();
    }

    public final View getRootView() {
        return this.rootView;
    }

    /**
     * Grid setup runs only on the first inflation because the view is retained. The title, the
     * latestPlayersNew flag, colors and scroll animation are redone on every call, since
     * onDestroyView stops the animation and clears the title. prepareAnimation reads the lazy
     * strips, so it must follow inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        MainActivity.accessor.setCurrentScreen("latestPlayers");
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_latest_players, container, false);
            setupRecyclerView();
        }
        ActionBar actionBar = MainActivity.accessor.getMainActivity().getSupportActionBar();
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
        MainActivity.accessor.getTitleText().setText("LATEST PLAYERS");
        // Stores false under latestPlayersNew each time the screen is shown.
        PrefsStore.instance.set(Boolean.valueOf(false), PrefKey.latestPlayersNew);
        RecyclerViewExtensionsKt.animateRecyclerEntrance(getRecyclerView(), true, TransitionType.fade, true);
        applyColors();
        prepareAnimation();
        LoadingView.fadeOut$default(MainActivity.accessor.getLoadingView(), 0L, 1, null);
        return this.rootView;
    }

    /**
     * Creates only the lazy finders; each one looks up its view in rootView on first access and
     * throws NullPointerException if the layout is not yet inflated.
     */
    public LatestPlayersFragment() {
        final class RecyclerViewFinder extends Lambda implements Function0 {
            RecyclerViewFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final RecyclerView find() {
                View rootView = LatestPlayersFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (RecyclerView) rootView.findViewById(R.id.recyclerView);
            }
        }
        this.recyclerView = LazyKt.lazy(new RecyclerViewFinder());
        final class GrayBackgroundFinder extends Lambda implements Function0 {
            GrayBackgroundFinder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final View find() {
                View rootView = LatestPlayersFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return rootView.findViewById(R.id.grayBackground);
            }
        }
        this.grayBackground = LazyKt.lazy(new GrayBackgroundFinder());
        final class Dots1Finder extends Lambda implements Function0 {
            Dots1Finder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final ImageView find() {
                View rootView = LatestPlayersFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (ImageView) rootView.findViewById(R.id.dots1);
            }
        }
        this.dots1 = LazyKt.lazy(new Dots1Finder());
        final class Dots2Finder extends Lambda implements Function0 {
            Dots2Finder() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final ImageView find() {
                View rootView = LatestPlayersFragment.this.getRootView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                }
                return (ImageView) rootView.findViewById(R.id.dots2);
            }
        }
        this.dots2 = LazyKt.lazy(new Dots2Finder());
    }

    public final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView;
        KProperty property = properties[0];
        return (RecyclerView) lazy.getValue();
    }

    public final View getGrayBackground() {
        Lazy lazy = this.grayBackground;
        KProperty property = properties[1];
        return (View) lazy.getValue();
    }

    public final ImageView getDots1() {
        Lazy lazy = this.dots1;
        KProperty property = properties[2];
        return (ImageView) lazy.getValue();
    }

    public final ImageView getDots2() {
        Lazy lazy = this.dots2;
        KProperty property = properties[3];
        return (ImageView) lazy.getValue();
    }

    /**
     * Opting into the options menu is what makes onCreateOptionsMenu and onOptionsItemSelected get
     * called for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.screenshot_only, menu);
    }

    /**
     * Takes a screenshot for whichever item is selected, without checking its id, then returns
     * whatever the default handling returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        MyApplication.Companion.getScreenshotTaker().takeScreenshot();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Detaches the retained view so it can be added to a new container later. It also clears the
     * shared title set in onCreateView and stops the scroll, so no pending start or running pass
     * keeps moving the retained strips.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwNpe();
        }
        ViewExtensionsKt.removeFromParent(rootView);
        MainActivity.accessor.getTitleText().setText("");
        stopAnimation();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Five columns per row; this runs only on the first inflation, since the view and its adapter
     * are retained.
     */
    public final void setupRecyclerView() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(MainActivity.accessor.getMainActivity(), 5));
        getRecyclerView().setAdapter(new LatestPlayersAdapter());
    }

    /**
     * Written by the delayed start and by stopAnimation, and read by the end action of each pass.
     */
    public final void setAnimationCancelled(boolean z) {
        this.animationCancelled = z;
    }

    public final boolean getAnimationCancelled() {
        return this.animationCancelled;
    }
}
