package com.synotor.pacybitsfut20;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.fragments.mainmenu.MainMenuFragment;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app from its launcher activity as a phone does, and taps views as a finger does. */
final class App {

    private App() {
    }

    /** As a phone does at process start, creates the content providers the manifest declares (Picasso's hands it its context). */
    static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Starts SplashActivity and the activity it opens; returns that one (the splash itself if it opens none). */
    static Activity start() throws Exception {
        createProviders();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) return splash;
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The fragment the screen container shows. */
    static Fragment shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The phone's back key. */
    static void back(Activity main) {
        main.onBackPressed();
        idle();
    }

    /** Starts the app and swipes the main menu to a page: 0 the left, 1 the centre, 2 the right. */
    static MainActivity startOnPage(int page) throws Exception {
        MainActivity main = (MainActivity) start();
        ((ViewPager) shown(main).getView()).setCurrentItem(page, false);
        idle();
        return main;
    }

    /** The back key returns to the main menu, which is the current screen again and takes taps. */
    static void backToMenu(Activity main) {
        back(main);
        assertTrue(shown(main) instanceof MainMenuFragment);
        assertTrue(MainMenuFragment.Companion.isActive());
    }

    /** A finger's press and lift at the view's centre, then the app's animations run out. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The index of the first card holding no player, or -1 when all hold one. */
    static int firstEmpty(List<CardSmall> cards) {
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getPlayer().isEmpty()) return i;
        return -1;
    }

    /** Scrolls a list to an item, as a finger would, and taps it. */
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
