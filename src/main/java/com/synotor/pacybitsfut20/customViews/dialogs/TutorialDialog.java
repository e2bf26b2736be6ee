/*
 * Builds a tutorial overlay that inflates its own layout, pages through a list of drawable images
 * in a ViewPager with tab dots, and shows or hides itself with a zoom animation. Calling show()
 * resets to the first page and records the tutorial type as seen in preferences. For some types it
 * also swaps in that type's images and button colors, then refreshes the adapter and the button
 * label. The adapter and the page listener are inner classes that read the shared images list on
 * every call, so a new list only appears after the next data-set change. The button hides the
 * overlay, and its label changes from SKIP to GOT IT once the last page is reached.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedLayout;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.PrefKey;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.GrayFilterTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TutorialDialog extends LinearLayout {

    // Property references for the lazily resolved child views
    static final KProperty[] properties = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "background", "getBackground()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "dialog", "getDialog()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "viewPager", "getViewPager()Landroidx/viewpager/widget/ViewPager;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "tabLayout", "getTabLayout()Lcom/google/android/material/tabs/TabLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "button", "getButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedLayout;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TutorialDialog.class), "buttonTextView", "getButtonTextView()Landroid/widget/TextView;"))};
    /**
     * Each of these resolves its child view by id on first access, so none of them may be read
     * before the constructor has inflated the layout into this view.
     */
    private final Lazy backgroundLazy;
    private final Lazy dialogLazy;
    private final Lazy viewPagerLazy;
    private final Lazy tabLayoutLazy;
    private final Lazy buttonLazy;
    private final Lazy buttonTextViewLazy;
    /**
     * Holds drawable resource ids, one per page, in display order. It starts empty, and
     * applyTutorialType replaces it with an immutable list.
     */
    private List<Integer> images;

    /**
     * Four vsClub variants share a single preference key, so seeing any one of them marks all four
     * as seen.
     */
    public enum TutorialType {
        dbcTutorial,
        vsTutorial,
        vsSeasonsTutorial,
        onlineDraftSeasonsTutorial,
        draftTutorial,
        onlineDraftTournamentTutorial,
        onlineDraftTutorial,
        onlineGuidelinesTutorial,
        vsConditionsTutorial,
        dbcLeaderboardTutorial,
        freePackTutorial,
        restoreTutorial,
        ltmTutorial,
        bingoTutorial,
        bingoLeaderboardTutorial,
        vsClubTutorial,
        vsClubAndGameplayTutorial,
        vsClubAndSeasonsTutorial,
        vsClubAndGameplayAndSeasonsTutorial,
        packBattlesTutorial
    }

    public final View getBackgroundView() {
        Lazy lazy = this.backgroundLazy;
        KProperty property = properties[0];
        return (View) lazy.getValue();
    }

    public final View getDialog() {
        Lazy lazy = this.dialogLazy;
        KProperty property = properties[1];
        return (View) lazy.getValue();
    }

    public final ViewPager getViewPager() {
        Lazy lazy = this.viewPagerLazy;
        KProperty property = properties[2];
        return (ViewPager) lazy.getValue();
    }

    public final TabLayout getTabLayout() {
        Lazy lazy = this.tabLayoutLazy;
        KProperty property = properties[3];
        return (TabLayout) lazy.getValue();
    }

    public final RoundedLayout getButton() {
        Lazy lazy = this.buttonLazy;
        KProperty property = properties[4];
        return (RoundedLayout) lazy.getValue();
    }

    public final TextView getButtonTextView() {
        Lazy lazy = this.buttonTextViewLazy;
        KProperty property = properties[5];
        return (TextView) lazy.getValue();
    }

    public final List<Integer> getImages() {
        return this.images;
    }

    /**
     * Only swaps the reference. The pager keeps its old pages until notifyDataSetChanged runs, as
     * it does in show().
     */
    public final void setImages(List<Integer> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.images = list;
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the index of the leftmost visible page from the latest scroll callback. It is 0
         * until the first scroll.
         */
        private int lastPosition;

        public PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While swiping from page 1 to page 2, position stays 1 until the swipe ends on page
            // 2. The check below therefore only matches once the last page fully fills the pager.
            this.lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles on the last page, the button confirms instead of skipping
            if (state == 0 && this.lastPosition == TutorialDialog.this.getImages().size() - 1) {
                // The label is not set back to SKIP when the user swipes back; the next show()
                // resets it.
                TutorialDialog.this.getButtonTextView().setText("GOT IT");
            }
        }
    }

    private final class ImagesAdapter extends PagerAdapter {
        public ImagesAdapter() {
        }

        @Override
        public int getCount() {
            return TutorialDialog.this.getImages().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(obj, "object");
            // instantiateItem returns the page view itself as its key object, so identity with the
            // view decides ownership.
            return Intrinsics.areEqual(view, obj);
        }

        // Always report POSITION_NONE so pages are rebuilt when the images change
        @Override
        public int getItemPosition(Object obj) {
            Intrinsics.checkParameterIsNotNull(obj, "object");
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "container");
            // The image is set as the background of a plain View with MATCH_PARENT (-1) in both
            // directions, so it stretches to fill the page.
            View view = new View(TutorialDialog.this.getContext());
            view.setLayoutParams(new LayoutParams(-1, -1));
            view.setBackgroundResource(((Number) TutorialDialog.this.getImages().get(position)).intValue());
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "container");
            Intrinsics.checkParameterIsNotNull(obj, "object");
            viewGroup.removeView((View) obj);
        }
    }

    public TutorialDialog() {
        // Mask bit 1 tells the synthetic constructor to ignore the null and use the application
        // instance as the Context.
        this(null, 1, null);
    }

    public TutorialDialog(Context context, int mask, DefaultConstructorMarker marker) {
        // Without bit 1 in the mask, the given context is used as is.
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    public TutorialDialog(final Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.backgroundLazy = LazyKt.lazy((Function0<View>) () -> findViewById(R.id.background));
        this.dialogLazy = LazyKt.lazy((Function0<View>) () -> findViewById(R.id.dialog));
        this.viewPagerLazy = LazyKt.lazy((Function0<ViewPager>) () -> (ViewPager) findViewById(R.id.viewPager));
        this.tabLayoutLazy = LazyKt.lazy((Function0<TabLayout>) () -> (TabLayout) findViewById(R.id.tabLayout));
        this.buttonLazy = LazyKt.lazy((Function0<RoundedLayout>) () -> (RoundedLayout) findViewById(R.id.button));
        this.buttonTextViewLazy = LazyKt.lazy((Function0<TextView>) () -> (TextView) findViewById(R.id.buttonTextView));
        this.images = new ArrayList();
        // Inflation must happen before any lazy getter below runs; otherwise findViewById would
        // cache null.
        LayoutInflater.from(context).inflate(R.layout.dialog_tutorial, this);
        getViewPager().setAdapter(new ImagesAdapter());
        TabLayout tabLayout = getTabLayout();
        // Checked against null because findViewById returns null when the inflated layout has no
        // tabLayout id.
        if (tabLayout != null) {
            // With autoRefresh set to true, the dot tabs are rebuilt whenever the adapter reports
            // a data-set change, so they follow the image count set in show().
            tabLayout.setupWithViewPager(getViewPager(), true);
        }
        // Tapping the button hides the overlay and shows gray press feedback through the listener.
        ViewExtensionsKt.setTapHandler((View) getButton(), (TouchFeedbackListener) new GrayFilterTouchListener((Function0<Unit>) () -> {
            hide();
            return Unit.INSTANCE;
        }));
        getViewPager().addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Marks the tutorial as seen before it is shown. Types not listed, and the LTM modes' types
     * (marked seen only), leave the images and colors from the previous show.
     */
    private final void applyTutorialType(TutorialType tutorialType) {
        // Each case with images sets three things together: the pages, the button fill color and
        // the label color.
        switch (tutorialType) {
            case vsTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenVersusTutorial);
                this.images = CollectionsKt.listOf(Integer.valueOf(R.drawable.tutorial_vs_1), Integer.valueOf(R.drawable.tutorial_vs_2));
                getButton().setColor("#2C354C");
                getButtonTextView().setTextColor(Color.parseColor("#F50E45"));
                return;
            case restoreTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenRestoreTutorial);
                this.images = CollectionsKt.listOf(Integer.valueOf(R.drawable.tutorial_restore_1), Integer.valueOf(R.drawable.tutorial_restore_2), Integer.valueOf(R.drawable.tutorial_restore_3));
                getButton().setColor("#293B61");
                getButtonTextView().setTextColor(Color.parseColor("#76FBDB"));
                return;
            case onlineGuidelinesTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenOnlineGuidelinesTutorial);
                this.images = CollectionsKt.listOf(Integer.valueOf(R.drawable.tutorial_online_1));
                getButton().setColor("#293B61");
                getButtonTextView().setTextColor(Color.parseColor("#74FADA"));
                return;
            case dbcTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenDBCTutorial);
                this.images = CollectionsKt.listOf(Integer.valueOf(R.drawable.tutorial_dbc_1), Integer.valueOf(R.drawable.tutorial_dbc_2));
                getButton().setColor("#293B61");
                // -1 is the packed ARGB value for opaque white.
                getButtonTextView().setTextColor(-1);
                return;
            case vsClubTutorial:
            case vsClubAndGameplayTutorial:
            case vsClubAndSeasonsTutorial:
            case vsClubAndGameplayAndSeasonsTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenVersusClubTutorial);
                return;
            case packBattlesTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenPackBattlesTutorial);
                return;
            case bingoTutorial:
                PrefsStore.instance.put(Boolean.valueOf(true), PrefKey.seenBingoTutorial);
                return;
            default:
                return;
        }
    }

    public final void show(TutorialType tutorialType) {
        Intrinsics.checkParameterIsNotNull(tutorialType, "tutorialType");
        // The pager is jumped back to page 0 without animation before the images change. This way
        // a later index from a previous, longer tutorial is never kept.
        getViewPager().setCurrentItem(0, false);
        // An empty images list stays empty when the first show() uses a type without images. In
        // that case the pager has zero pages, the dots stay visible and the label reads SKIP.
        applyTutorialType(tutorialType);
        TabLayout tabLayout = getTabLayout();
        if (tabLayout != null) {
            // This passes true exactly when there is one image, since a single page needs no dots.
            // For example, restoreTutorial has three images, so the dots remain.
            ViewExtensionsKt.setInvisible((View) tabLayout, this.images.size() == 1);
        }
        PagerAdapter adapter = getViewPager().getAdapter();
        if (adapter != null) {
            // Because getItemPosition always returns POSITION_NONE, this call destroys and
            // recreates every page from the current images list.
            adapter.notifyDataSetChanged();
        }
        // A single page is already the last one, so it gets GOT IT at once. For example,
        // onlineGuidelinesTutorial shows GOT IT, while vsTutorial with two images starts with
        // SKIP.
        getButtonTextView().setText(this.images.size() == 1 ? "GOT IT" : "SKIP");
        // Mask 56 is 8 + 16 + 32, which marks the fourth, fifth and sixth parameters. Those three
        // trailing arguments fall back to their Kotlin defaults instead of the null, 0 and null
        // passed here.
        ViewAnimationsKt.showDialog$default(this, getDialog(), getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
    }

    public final void hide() {
        // This uses the same zoom animation and default mask as show(), applied to the same dialog
        // and background views.
        ViewAnimationsKt.hideDialog$default(this, getDialog(), getBackgroundView(), AnimationType.zoom, null, 0L, null, 56, null);
    }
}
