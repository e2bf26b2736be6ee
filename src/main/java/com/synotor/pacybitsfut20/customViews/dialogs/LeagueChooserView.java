/*
 * A league picker dialog with two tabs, Synotor leagues and official leagues, each shown as a page
 * of a two-page ViewPager full of league buttons. One shared instance is built lazily on the main
 * activity's context and reached through the Companion. show() fills the buttons from the app's
 * league data, slides the dialog in, and then nudges the pager so the slider under the tabs lands
 * in place. Every view is found by id once, through lazy lookups that can only work after the
 * constructor has inflated the layout. Tab taps and pager scrolling both write currentTab and the
 * scrolling flag, and each tap or scroll-state change recolors the tab labels, while scroll
 * offsets move the slider.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.SPDLeagueChooseLeagueButton;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.league.ClubAchievement;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.TabScaleTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;

public final class LeagueChooserView extends ConstraintLayout {
   /**
    * Property descriptors for the lazy views, in the order the getters index them: 0 background, 1
    * dialog, 2 viewPager, 3 and 4 the Synotor tab text and button, 5 and 6 the official tab text
    * and button, 7 slider, 8 Synotor buttons, 9 official buttons. Reordering this array without
    * changing the getters breaks that match.
    */
   static final KProperty[] lazyProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "background", "getBackground()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "dialog", "getDialog()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "viewPager", "getViewPager()Landroidx/viewpager/widget/ViewPager;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "tabSynotorTextView", "getTabSynotorTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "tabSynotorButton", "getTabSynotorButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "tabOfficialTextView", "getTabOfficialTextView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "tabOfficialButton", "getTabOfficialButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "slider", "getSlider()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "synotorButtons", "getSynotorButtons()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.class), "officialButtons", "getOfficialButtons()Ljava/util/List;"))};
   public static final LeagueChooserView.Companion Companion = new LeagueChooserView.Companion((DefaultConstructorMarker)null);
   /**
    * Holds the single shared chooser. InstanceFactory creates it on the first getValue, and every
    * later call returns that same view.
    */
   private static final Lazy instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
   /**
    * Tab index, 0 for Synotor and 1 for official. It decides which label updateTabColors paints
    * white.
    */
   private int currentTab;
   /**
    * True while the pager's scroll state is anything other than idle. Only
    * onPageScrollStateChanged sets it.
    */
   private boolean scrolling;
   private final Lazy backgroundView$delegate = LazyKt.lazy(new LeagueChooserView.BackgroundViewLookup());
   private final Lazy dialogView$delegate = LazyKt.lazy(new LeagueChooserView.DialogViewLookup());
   private final Lazy viewPager$delegate = LazyKt.lazy(new LeagueChooserView.ViewPagerLookup());
   private final Lazy tabSynotorTextView$delegate = LazyKt.lazy(new LeagueChooserView.TabSynotorTextLookup());
   private final Lazy tabSynotorButton$delegate = LazyKt.lazy(new LeagueChooserView.TabSynotorButtonLookup());
   private final Lazy tabOfficialTextView$delegate = LazyKt.lazy(new LeagueChooserView.TabOfficialTextLookup());
   private final Lazy tabOfficialButton$delegate = LazyKt.lazy(new LeagueChooserView.TabOfficialButtonLookup());
   private final Lazy sliderView$delegate = LazyKt.lazy(new LeagueChooserView.SliderLookup());
   private final Lazy synotorButtons$delegate = LazyKt.lazy(new LeagueChooserView.SynotorButtonsLookup());
   private final Lazy officialButtons$delegate = LazyKt.lazy(new LeagueChooserView.OfficialButtonsLookup());

   /**
    * Static entry that the tab action and the page listener use to recolor the labels after they
    * change currentTab.
    */
   public static final void refreshTabs(LeagueChooserView chooser) {
      chooser.updateTabColors();
   }

   public LeagueChooserView() {
      this((Context)null, 1, (DefaultConstructorMarker)null);
   }

   /**
    * Builds the whole dialog from one layout. Every lazy getter below calls findViewById on this
    * view, so none of them may run before the inflate call.
    */
   public LeagueChooserView(Context context) {
      super(context);
      LayoutInflater.from(context).inflate(R.layout.dialog_spd_league_choose_league, this);
      ImageViewExtensionsKt.setImageOrLoad((ImageView)this.findViewById(R.id.bg2), R.drawable.spd_league_choose_league_background);
      // A tap on the background view runs HideDialogAction, which slides the dialog out through
      // hide().
      ViewExtensionsKt.setOnClickAction(this.getBackgroundView(), new LeagueChooserView.HideDialogAction());
      this.getViewPager().setAdapter(new LeagueChooserView.TabPagerAdapter());
      // A limit of 2 covers both pages, so the pager keeps both instantiated while either one is
      // shown.
      this.getViewPager().setOffscreenPageLimit(2);
      this.getViewPager().addOnPageChangeListener(new LeagueChooserView.TabPageChangeListener());
      // The buttons are visited in Synotor, then official order. That is the same order as the
      // text-view list below, so a tag of 0 has to sit on the Synotor button and a tag of 1 on the
      // official button.
      Iterator iterator = CollectionsKt.listOf(new View[]{this.getTabSynotorButton(), this.getTabOfficialButton()}).iterator();

      while(iterator.hasNext()) {
         View view = (View)iterator.next();
         // each tab button's tag holds its tab index
         int tabIndex = ObjectConversionsKt.toInt(view.getTag());
         // The tag picks the matching label for the scale-touch feedback, which switches between
         // white and the tab blue. SelectTabAction gets the same index, and it also serves as the
         // page index of the pager.
         ViewExtensionsKt.setTapHandler(view, (TouchFeedbackListener)(new TabScaleTouchListener((TextView)CollectionsKt.listOf(new TextView[]{this.getTabSynotorTextView(), this.getTabOfficialTextView()}).get(tabIndex), R.color.white, R.color.spd_league_choose_league_tab_blue, new LeagueChooserView.SelectTabAction(tabIndex, this))));
      }

   }

   public LeagueChooserView(Context context, int mask, DefaultConstructorMarker marker) {
      // Bit 0 of the mask means no context was given. In that case the main activity instance is
      // used. The no-argument constructor and InstanceFactory both pass a mask of 1.
      this((mask & 1) != 0 ? (Context)MainActivity.Companion.getInstance() : context);
   }

   public static final Lazy getInstanceLazy() {
      return instanceLazy;
   }

   /**
    * Button i is filled from league i, so each league list needs at least as many entries as
    * buttons (8 Synotor, 5 official), or get throws. This runs on every show, so the buttons
    * reflect the league data at that moment.
    */
   private final void bindLeagueButtons() {
      int officialIndex = 0;
      int synotorIndex = 0;

      // Button i takes Synotor league i. The index counts up with the iterator, starting at 0 for
      // synotorButton1.
      for(Iterator iterator = this.getSynotorButtons().iterator(); iterator.hasNext(); ++synotorIndex) {
         Object item = iterator.next();
         // Standard indexed-iteration guard that throws if the counter wraps past
         // Integer.MAX_VALUE. With 8 buttons it cannot trigger.
         if (synotorIndex < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         SPDLeagueChooseLeagueButton button = (SPDLeagueChooseLeagueButton)item;
         Object league = AppComponents.getSpdLeague().getSynotorLeagues().get(synotorIndex);
         button.set((ClubAchievement)league);
      }

      Iterator officialIterator = this.getOfficialButtons().iterator();

      // Same pairing as above for the five official buttons. Here the index is advanced at the end
      // of the loop body instead of in the for header.
      while(officialIterator.hasNext()) {
         Object item = officialIterator.next();
         if (officialIndex < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         SPDLeagueChooseLeagueButton button = (SPDLeagueChooseLeagueButton)item;
         Object league = AppComponents.getSpdLeague().getOfficialLeagues().get(officialIndex);
         button.set((ClubAchievement)league);
         ++officialIndex;
      }

   }

   private final void updateTabColors() {
      // -1 is opaque white as an ARGB int. For example, with currentTab 0 the Synotor label turns
      // white and the official label gets the parsed grey. A currentTab other than 0 or 1 would
      // leave both labels grey.
      TextAnimations.applyTextColor(this.getTabSynotorTextView(), this.currentTab == 0 ? -1 : StringUtilsKt.parseColor("#6E88A0"));
      TextAnimations.applyTextColor(this.getTabOfficialTextView(), this.currentTab != 1 ? StringUtilsKt.parseColor("#6E88A0") : -1);
   }

   public final boolean isScrolling() {
      return this.scrolling;
   }

   /**
    * The shared instance, for Kotlin callers that cannot reach the Companion field.
    */
   public static LeagueChooserView current() {
      return Companion.getInstance();
   }

   /**
    * The buttons are bound before the slide-in starts, so they already show current league data
    * while animating.
    */
   public final void show() {
      this.bindLeagueButtons();
      // ShowDialogAction is handed over as the completion action. It runs the fake drag once the
      // dialog is shown, when the pager has a width to place the slider against.
      ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, null, 0L, new LeagueChooserView.ShowDialogAction(), 24, null);
   }

   public final void hide() {
      // Slides the dialog out the same way it came in, with no completion action. The bound
      // buttons and currentTab stay as they are for the next show.
      ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.slide, null, 0L, null, 56, null);
   }

   /**
    * Like every getter below, the first call runs the matching lookup's findViewById and caches
    * the result. Later calls return the cached view.
    */
   public final View getBackgroundView() {
      Lazy lazy = this.backgroundView$delegate;
      KProperty property = lazyProperties[0];
      return (View)lazy.getValue();
   }

   public final int getCurrentTab() {
      return this.currentTab;
   }

   public final View getDialog() {
      Lazy lazy = this.dialogView$delegate;
      KProperty property = lazyProperties[1];
      return (View)lazy.getValue();
   }

   public final List<SPDLeagueChooseLeagueButton> getOfficialButtons() {
      Lazy lazy = this.officialButtons$delegate;
      KProperty property = lazyProperties[9];
      return (List)lazy.getValue();
   }

   public final List<SPDLeagueChooseLeagueButton> getSynotorButtons() {
      Lazy lazy = this.synotorButtons$delegate;
      KProperty property = lazyProperties[8];
      return (List)lazy.getValue();
   }

   public final View getSlider() {
      Lazy lazy = this.sliderView$delegate;
      KProperty property = lazyProperties[7];
      return (View)lazy.getValue();
   }

   public final View getTabOfficialButton() {
      Lazy lazy = this.tabOfficialButton$delegate;
      KProperty property = lazyProperties[6];
      return (View)lazy.getValue();
   }

   public final TextView getTabOfficialTextView() {
      Lazy lazy = this.tabOfficialTextView$delegate;
      KProperty property = lazyProperties[5];
      return (TextView)lazy.getValue();
   }

   public final View getTabSynotorButton() {
      Lazy lazy = this.tabSynotorButton$delegate;
      KProperty property = lazyProperties[4];
      return (View)lazy.getValue();
   }

   public final TextView getTabSynotorTextView() {
      Lazy lazy = this.tabSynotorTextView$delegate;
      KProperty property = lazyProperties[3];
      return (TextView)lazy.getValue();
   }

   public final ViewPager getViewPager() {
      Lazy lazy = this.viewPager$delegate;
      KProperty property = lazyProperties[2];
      return (ViewPager)lazy.getValue();
   }

   /**
    * Only stores the index. Callers run refreshTabs afterwards for the labels to change.
    */
   public final void setCurrentTab(int currentTab) {
      this.currentTab = currentTab;
   }

   public final void setScrolling(boolean scrolling) {
      this.scrolling = scrolling;
   }

   private final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
      /**
       * The last page index reported by onPageScrolled. That index is the page at the left edge,
       * which equals the settled page once the offset is 0.
       */
      private int currentPosition;

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         // Worked example: with a pager 800 px wide and a slider 100 px wide, page 0 gives
         // 0.25*800-50 = 150, centering the slider at 200 px. Halfway, at offset 0.5, gives 350,
         // centered at 400 px. Page 1 gives 550, centered at 600 px. So the tabs are taken to sit
         // at a quarter and three quarters of the width.
         this.currentPosition = position;
         // centers the slider under the tab the pager is scrolled to
         LeagueChooserView.this.getSlider().setX((0.25F + 0.5F * ((float)position + positionOffset)) * (float)LeagueChooserView.this.getViewPager().getWidth() - (float)LeagueChooserView.this.getSlider().getWidth() / 2.0F);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
         boolean isScrolling;
         // State 0 is ViewPager's idle state. Dragging and settling both count as scrolling.
         if (state != 0) {
            isScrolling = true;
         } else {
            isScrolling = false;
         }

         LeagueChooserView.this.setScrolling(isScrolling);
         // The tab is committed only when scrolling stops, from the last reported position. A
         // swipe therefore updates currentTab without any tab tap.
         if (state == 0) {
            LeagueChooserView.this.setCurrentTab(this.currentPosition);
         }

         // The labels are recolored on every state change, not only on idle, so they match
         // currentTab whenever the state moves.
         LeagueChooserView.refreshTabs(LeagueChooserView.this);
      }
   }

   static final class InstanceFactory extends Lambda implements Function0 {
      public static final InstanceFactory INSTANCE = new InstanceFactory();

      InstanceFactory() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.create();
      }

      /**
       * Built with mask 1, so the shared chooser always uses the main activity as its context.
       */
      public final LeagueChooserView create() {
         return new LeagueChooserView((Context)null, 1, (DefaultConstructorMarker)null);
      }
   }

   static final class SelectTabAction extends Lambda implements Function0 {
      final int tabIndex;
      final LeagueChooserView chooser;

      SelectTabAction(int tabIndex, LeagueChooserView chooser) {
         super(0);
         this.tabIndex = tabIndex;
         this.chooser = chooser;
      }

      @Override
      public Object invoke() {
         this.selectTab();
         return Unit.INSTANCE;
      }

      /**
       * Plays the click sound, then sets currentTab and recolors the labels right away, before the
       * pager moves. The smooth scroll that follows moves the slider. When that scroll reaches
       * idle, onPageScrollStateChanged sets currentTab again from the settled position.
       */
      public final void selectTab() {
         ClickSoundPlayer.INSTANCE.playClickSound();
         this.chooser.setCurrentTab(this.tabIndex);
         LeagueChooserView.refreshTabs(this.chooser);
         this.chooser.getViewPager().setCurrentItem(this.tabIndex, true);
      }
   }

   /**
    * Each lookup class below runs once, as the initializer of its Lazy, and finds one view by id
    * inside this chooser.
    */
   private final class SliderLookup extends Lambda implements Function0 {
      SliderLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findSlider();
      }

      public final View findSlider() {
         return LeagueChooserView.this.findViewById(R.id.slider);
      }
   }

   private final class SynotorButtonsLookup extends Lambda implements Function0 {
      SynotorButtonsLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findSynotorButtons();
      }

      public final List<SPDLeagueChooseLeagueButton> findSynotorButtons() {
         // This looks up ids synotorButton1 to synotorButton8 in that order, so list index 0 is
         // synotorButton1 and pairs with Synotor league 0. collectionSizeOrDefault gives a
         // capacity of 8 here.
         Iterable<Integer> range = new IntRange(1, 8);
         Collection buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
         Iterator<Integer> iterator = range.iterator();

         while(iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            buttons.add((SPDLeagueChooseLeagueButton)LeagueChooserView.this.findViewById(StringUtilsKt.getIdResourceId("synotorButton" + index)));
         }

         return (List)buttons;
      }
   }

   private final class OfficialButtonsLookup extends Lambda implements Function0 {
      OfficialButtonsLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findOfficialButtons();
      }

      public final List<SPDLeagueChooseLeagueButton> findOfficialButtons() {
         // Official buttons are looked up by the names officialButton1 to officialButton5,
         // resolved to ids at runtime. List index 0 pairs with official league 0.
         Iterable<Integer> range = new IntRange(1, 5);
         // The list capacity comes from the range size, 5 here. The fallback of 10 applies only to
         // iterables with no known size.
         Collection buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
         Iterator<Integer> iterator = range.iterator();

         while(iterator.hasNext()) {
            int index = ((IntIterator)iterator).nextInt();
            // The name-to-id resolution happens on the first call only, because the Lazy caches
            // this list.
            buttons.add((SPDLeagueChooseLeagueButton)LeagueChooserView.this.findViewById(StringUtilsKt.getIdResourceId("officialButton" + index)));
         }

         return (List)buttons;
      }
   }

   // the pages are the pager's own child views from the layout
   private final class TabPagerAdapter extends PagerAdapter {
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         // No new view is created. Position 0 returns the pager's first child from the layout and
         // position 1 its second, so the layout's child order decides which page belongs to which
         // tab.
         return LeagueChooserView.this.getViewPager().getChildAt(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Takes the page view out of the pager's container.
         container.removeView((View)object);
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         // A page matches only the same view instance, since instantiateItem returns the view
         // itself as the key.
         return Intrinsics.areEqual(view, object);
      }

      @Override
      public int getCount() {
         // Exactly two pages, matching the two tab buttons with tags 0 and 1.
         return 2;
      }
   }

   final class ShowDialogAction extends Lambda implements Function0 {
      ShowDialogAction() {
         super(0);
      }

      @Override
      public Object invoke() {
         this.runShow();
         return Unit.INSTANCE;
      }

      /**
       * Runs after the show animation completes. At that point the pager has been measured, so
       * getWidth in onPageScrolled gives a real slider position.
       */
      public final void runShow() {
         // a tiny fake drag triggers onPageScrolled, which places the slider
         LeagueChooserView.this.getViewPager().beginFakeDrag();
         // An offset this small leaves the pager on its current page. The drag still reports a
         // scroll, so the slider moves under the current tab.
         LeagueChooserView.this.getViewPager().fakeDragBy(1.0E-4F);
         LeagueChooserView.this.getViewPager().endFakeDrag();
      }
   }

   final class HideDialogAction extends Lambda implements Function0 {
      HideDialogAction() {
         super(0);
      }

      @Override
      public Object invoke() {
         this.runHide();
         return Unit.INSTANCE;
      }

      /**
       * Delegates to hide(), so a tap on the background view closes the dialog exactly as a direct
       * hide call would.
       */
      public final void runHide() {
         LeagueChooserView.this.hide();
      }
   }

   private final class TabOfficialTextLookup extends Lambda implements Function0 {
      TabOfficialTextLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findTabOfficialTextView();
      }

      public final TextView findTabOfficialTextView() {
         return (TextView)LeagueChooserView.this.findViewById(R.id.tabOfficialTextView);
      }
   }

   private final class TabOfficialButtonLookup extends Lambda implements Function0 {
      TabOfficialButtonLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findTabOfficialButton();
      }

      public final View findTabOfficialButton() {
         return LeagueChooserView.this.findViewById(R.id.tabOfficialButton);
      }
   }

   private final class TabSynotorButtonLookup extends Lambda implements Function0 {
      TabSynotorButtonLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findTabSynotorButton();
      }

      public final View findTabSynotorButton() {
         return LeagueChooserView.this.findViewById(R.id.tabSynotorButton);
      }
   }

   private final class TabSynotorTextLookup extends Lambda implements Function0 {
      TabSynotorTextLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findTabSynotorTextView();
      }

      public final TextView findTabSynotorTextView() {
         return (TextView)LeagueChooserView.this.findViewById(R.id.tabSynotorTextView);
      }
   }

   private final class ViewPagerLookup extends Lambda implements Function0 {
      ViewPagerLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findViewPager();
      }

      public final ViewPager findViewPager() {
         return (ViewPager)LeagueChooserView.this.findViewById(R.id.viewPager);
      }
   }

   private final class DialogViewLookup extends Lambda implements Function0 {
      DialogViewLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findDialogView();
      }

      public final View findDialogView() {
         return LeagueChooserView.this.findViewById(R.id.dialog);
      }
   }

   private final class BackgroundViewLookup extends Lambda implements Function0 {
      BackgroundViewLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findBackgroundView();
      }

      public final View findBackgroundView() {
         return LeagueChooserView.this.findViewById(R.id.background);
      }
   }

   public static final class Companion {
      static final KProperty[] lazyProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueChooserView.Companion.class), "instance", "getInstance()Lcom/synotor/pacybitsfut20/customViews/dialogs/DialogSPDLeagueChooseLeague;"))};

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * On the first call this creates the chooser, together with its inflated layout and bound
       * listeners. Every call after that returns the same instance.
       */
      public final LeagueChooserView getInstance() {
         Lazy lazy = LeagueChooserView.getInstanceLazy();
         LeagueChooserView.Companion companion = LeagueChooserView.Companion;
         KProperty property = lazyProperties[0];
         return (LeagueChooserView)lazy.getValue();
      }

      /**
       * Convenience for callers that hold only the Companion. It shows the shared chooser,
       * creating it first if needed.
       */
      public final void show() {
         this.getInstance().show();
      }
   }
}
