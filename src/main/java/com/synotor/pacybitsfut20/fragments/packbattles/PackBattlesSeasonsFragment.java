/*
 * Shows the pack battles seasons screen: club badge and name, current division, a points counter
 * with two progress rings, recent form and season stats, read from AppState, the pack battles
 * helper and the stats store in AppComponents. The layout is inflated once and kept in rootView
 * across view recreation. onCreateView reuses it, sets up the activity's action bar, title and
 * loading views, and then populateViews refreshes every value. onDestroyView only detaches the
 * layout. Each view is held in a Lazy whose finder looks it up in rootView on first use. Taps on
 * the badge, club name and play button are wired once in applyImages, and a one-time tooltip
 * explaining points is posted after layout.
 */
package com.synotor.pacybitsfut20.fragments.packbattles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.AppState;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.LastFiveGames;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;
import com.synotor.pacybitsfut20.util.PrefsStore;
import com.synotor.pacybitsfut20.util.ProgressBarExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;
import com.synotor.pacybitsfut20.utility.AppUtils;
import com.synotor.pacybitsfut20.utility.BaseTouchListener;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;

import java.util.HashMap;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class PackBattlesSeasonsFragment extends Fragment {
   /**
    * Each delegate runs its finder on the first getValue and returns the cached view afterwards;
    * since rootView is never replaced once inflated, the cached views stay the ones inside the
    * retained layout.
    */
   private final Lazy badgeView$delegate = LazyKt.lazy((Function0)(new BadgeFinder()));
   private final Lazy clubNameView$delegate = LazyKt.lazy((Function0)(new ClubNameFinder()));
   private final Lazy estView$delegate = LazyKt.lazy((Function0)(new EstFinder()));
   private final Lazy currentDivisionBadgeView$delegate = LazyKt.lazy((Function0)(new CurrentDivisionBadgeFinder()));
   private final Lazy divisionPromotionView$delegate = LazyKt.lazy((Function0)(new DivisionPromotionFinder()));
   private final Lazy progressRingBlackView$delegate = LazyKt.lazy((Function0)(new ProgressRingBlackFinder()));
   private final Lazy progressRingView$delegate = LazyKt.lazy((Function0)(new ProgressRingFinder()));
   private final Lazy currentDivisionPointsView$delegate = LazyKt.lazy((Function0)(new CurrentDivisionPointsFinder()));
   private final Lazy nextDivisionPointsView$delegate = LazyKt.lazy((Function0)(new NextDivisionPointsFinder()));
   private final Lazy rewardTokensView$delegate = LazyKt.lazy((Function0)(new RewardTokensFinder()));
   private final Lazy rewardCoinsView$delegate = LazyKt.lazy((Function0)(new RewardCoinsFinder()));
   private final Lazy rewardPack1CoverView$delegate = LazyKt.lazy((Function0)(new RewardPack1CoverFinder()));
   private final Lazy rewardPack1CountView$delegate = LazyKt.lazy((Function0)(new RewardPack1CountFinder()));
   private final Lazy rewardPack2CoverView$delegate = LazyKt.lazy((Function0)(new RewardPack2CoverFinder()));
   private final Lazy rewardPack2CountView$delegate = LazyKt.lazy((Function0)(new RewardPack2CountFinder()));
   private final Lazy lastFiveGamesView$delegate = LazyKt.lazy((Function0)(new LastFiveGamesFinder()));
   private final Lazy currentStreakView$delegate = LazyKt.lazy((Function0)(new CurrentStreakFinder()));
   private final Lazy winsView$delegate = LazyKt.lazy((Function0)(new WinsFinder()));
   private final Lazy skillRatingView$delegate = LazyKt.lazy((Function0)(new SkillRatingFinder()));
   private final Lazy div1TitlesView$delegate = LazyKt.lazy((Function0)(new Div1TitlesFinder()));
   private final Lazy promotionsView$delegate = LazyKt.lazy((Function0)(new PromotionsFinder()));
   private final Lazy playButtonView$delegate = LazyKt.lazy((Function0)(new PlayButtonFinder()));
   /**
    * Cleared by clearViewCache when non-null.
    */
   private HashMap viewCache;
   /**
    * Inflated once in onCreateView and then reused for the fragment's life; null before that, and
    * every finder and applyImages throws NullPointerException if used while it is still null.
    */
   private View rootView;
   // Property metadata for the lazily looked-up views, in declaration order.
   static final KProperty[] propertyRefs = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "badge", "getBadge()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "clubName", "getClubName()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "est", "getEst()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "currentDivisionBadge", "getCurrentDivisionBadge()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "divisionPromotion", "getDivisionPromotion()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "progressRingBlack", "getProgressRingBlack()Landroid/widget/ProgressBar;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "progressRing", "getProgressRing()Landroid/widget/ProgressBar;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "currentDivisionPoints", "getCurrentDivisionPoints()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "nextDivisionPoints", "getNextDivisionPoints()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardTokens", "getRewardTokens()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardCoins", "getRewardCoins()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardPack1Cover", "getRewardPack1Cover()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardPack1Count", "getRewardPack1Count()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardPack2Cover", "getRewardPack2Cover()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "rewardPack2Count", "getRewardPack2Count()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "lastFiveGames", "getLastFiveGames()Lcom/synotor/pacybitsfut20/customViews/LastFiveGames;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "currentStreak", "getCurrentStreak()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "wins", "getWins()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "skillRating", "getSkillRating()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "div1Titles", "getDiv1Titles()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "promotions", "getPromotions()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesSeasonsFragment.class), "playButton", "getPlayButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;"))};

   /**
    * Returns the badge view, looking it up on first call; the getters below follow the same
    * pattern, each with its own delegate and the propertyRefs entry at the matching declaration
    * index.
    */
   private final ImageView getBadge() {
      Lazy delegate = this.badgeView$delegate;
      KProperty property = propertyRefs[0];
      return (ImageView)delegate.getValue();
   }

   private final TextView getClubName() {
      Lazy delegate = this.clubNameView$delegate;
      KProperty property = propertyRefs[1];
      return (TextView)delegate.getValue();
   }

   private final TextView getEst() {
      Lazy delegate = this.estView$delegate;
      KProperty property = propertyRefs[2];
      return (TextView)delegate.getValue();
   }

   private final ImageView getCurrentDivisionBadge() {
      Lazy delegate = this.currentDivisionBadgeView$delegate;
      KProperty property = propertyRefs[3];
      return (ImageView)delegate.getValue();
   }

   private final TextView getDivisionPromotion() {
      Lazy delegate = this.divisionPromotionView$delegate;
      KProperty property = propertyRefs[4];
      return (TextView)delegate.getValue();
   }

   private final ProgressBar getProgressRingBlack() {
      Lazy delegate = this.progressRingBlackView$delegate;
      KProperty property = propertyRefs[5];
      return (ProgressBar)delegate.getValue();
   }

   /**
    * Both progress rings are ProgressBars driven on the same 0..300 scale in populateViews.
    */
   private final ProgressBar getProgressRing() {
      Lazy delegate = this.progressRingView$delegate;
      KProperty property = propertyRefs[6];
      return (ProgressBar)delegate.getValue();
   }

   /**
    * The text of this view doubles as the starting value for the next points animation, see
    * populateViews.
    */
   private final TextView getCurrentDivisionPoints() {
      Lazy delegate = this.currentDivisionPointsView$delegate;
      KProperty property = propertyRefs[7];
      return (TextView)delegate.getValue();
   }

   private final TextView getNextDivisionPoints() {
      Lazy delegate = this.nextDivisionPointsView$delegate;
      KProperty property = propertyRefs[8];
      return (TextView)delegate.getValue();
   }

   /**
    * Index 15 matches lastFiveGames' position in propertyRefs; the cast throws ClassCastException
    * if the layout id holds another view type.
    */
   private final LastFiveGames getLastFiveGames() {
      Lazy delegate = this.lastFiveGamesView$delegate;
      KProperty property = propertyRefs[15];
      return (LastFiveGames)delegate.getValue();
   }

   private final TextView getCurrentStreak() {
      Lazy delegate = this.currentStreakView$delegate;
      KProperty property = propertyRefs[16];
      return (TextView)delegate.getValue();
   }

   private final TextView getWins() {
      Lazy delegate = this.winsView$delegate;
      KProperty property = propertyRefs[17];
      return (TextView)delegate.getValue();
   }

   private final TextView getSkillRating() {
      Lazy delegate = this.skillRatingView$delegate;
      KProperty property = propertyRefs[18];
      return (TextView)delegate.getValue();
   }

   private final TextView getDiv1Titles() {
      Lazy delegate = this.div1TitlesView$delegate;
      KProperty property = propertyRefs[19];
      return (TextView)delegate.getValue();
   }

   private final TextView getPromotions() {
      Lazy delegate = this.promotionsView$delegate;
      KProperty property = propertyRefs[20];
      return (TextView)delegate.getValue();
   }

   /**
    * The play button is a RoundedView; its tap handler is attached in applyImages.
    */
   private final RoundedView getPlayButton() {
      Lazy delegate = this.playButtonView$delegate;
      KProperty property = propertyRefs[21];
      return (RoundedView)delegate.getValue();
   }

   /**
    * Gives the finder classes and the tooltip runnable access to the retained layout; returns null
    * before the first onCreateView.
    */
   public final View getRootView() {
      return this.rootView;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Logs the screen on every view creation, including when the retained layout is reused.
      MainActivity.Companion.logScreen("packBattlesSeasons");
      // Inflation and applyImages happen only the first time; later calls return the same view,
      // whose images and tap handlers are already in place.
      if (this.rootView == null) {
         // attachToRoot is false because the view returned from onCreateView is added to the
         // container by the fragment machinery.
         this.rootView = inflater.inflate(R.layout.fragment_pack_battles_seasons, container, false);
         this.applyImages();
      }

      // A missing support action bar throws NullPointerException here instead of failing later.
      androidx.appcompat.app.ActionBar actionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      if (actionBar == null) {
         Intrinsics.throwNpe();
      }

      actionBar.show();
      MainActivity.Companion.getMainActivity().showBanner();
      actionBar = MainActivity.Companion.getMainActivity().getSupportActionBar();
      if (actionBar == null) {
         Intrinsics.throwNpe();
      }

      actionBar.setDisplayHomeAsUpEnabled(true);
      // Navigation is reset and the loading indicator hidden before the title and values are set.
      MainActivity.Companion.getNavigation().reset();
      MainActivity.Companion.getLoading().hide();
      AppComponents.getTitleView().setTitleWithIcon(R.drawable.title_view_pack_battles, "SEASONS", -1);
      // Runs on every creation, so returning to this screen shows the current points, division and
      // stats, not the values from the first inflation.
      this.populateViews();
      // The promoted flag is cleared after populateViews has read the helper, and is only written
      // when it is set.
      if (AppComponents.getPackBattlesHelper().getPromoted()) {
         AppComponents.getPackBattlesHelper().setPromoted(false);
      }

      // The loading view is hidden last, with a 200 ms argument, once the content is filled.
      MainActivity.Companion.getLoadingView().hide(200L);
      return this.rootView;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without this, onCreateOptionsMenu would not be called for this fragment.
      setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.screenshot_only, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Any selected item takes a screenshot without checking its id; the return value comes from
      // the default handling.
      MyApplication.Companion.getSettingsHelper().takeScreenshot();
      return super.onOptionsItemSelected(item);
   }

   /**
    * Sets the fixed background, header and icon images by id and attaches the three tap handlers;
    * needs rootView set, and onCreateView calls it only right after inflation.
    */
   public final void applyImages() {
      View view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.background, R.drawable.pack_battles_seasons_background);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsTopBar, R.drawable.pack_battles_menu_top_bar);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsDivisionPromotionHeaderBackground, R.drawable.pack_battles_seasons_header_division_promotion);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsFormHeaderBackground, R.drawable.pack_battles_seasons_header_form);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsSeasonHeaderBackground, R.drawable.pack_battles_seasons_header_season);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.tokensIcon, R.drawable.ic_pb_token);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsDivision1TitleBadge, R.drawable.pack_battles_division_0);
      view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsPromotionsBadge, R.drawable.pack_battles_seasons_promotions);
      // A badge tap runs ChooseBadgeAction, which sets the menu and opens the badge chooser.
      ViewExtensionsKt.setTapHandler((View)this.getBadge(), (BaseTouchListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (Function0)ChooseBadgeAction.INSTANCE, 31, null)));

      // Local callback for club name taps; as an inner class it reaches the enclosing fragment's
      // getClubName.
      final class ClubNamePrompt extends Lambda implements Function0 {
         ClubNamePrompt() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.showClubPrompt();
            return Unit.INSTANCE;
         }

         public final void showClubPrompt() {
            // Hands the club name TextView itself to the prompt.
            AppComponents.getPromptClubName().show(PackBattlesSeasonsFragment.this.getClubName());
         }
      }

      // The club name reacts to taps through an alpha feedback listener rather than a scaling one.
      ViewExtensionsKt.setTapHandler((View)this.getClubName(), (BaseTouchListener)(new AlphaClickListener(0.0F, false, false, (Function0)(new ClubNamePrompt()), 7, null)));
      // A play button tap runs ToggleFlagAction, which starts a random match search only when none
      // is running.
      ViewExtensionsKt.setTapHandler((View)this.getPlayButton(), (BaseTouchListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (Function0)ToggleFlagAction.INSTANCE, 31, null)));
   }

   /**
    * Fills every dynamic view from AppState, the pack battles helper and the stats store, animates
    * the points counter and both rings over 1000 ms, and posts the one-time tooltip check.
    */
   private final void populateViews() {
      // The stored badge name is mapped to a drawable resource id before loading.
      ImageViewExtensionsKt.loadImage(this.getBadge(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
      this.getClubName().setText(AppState.getClubName());
      this.getEst().setText(AppState.getEstablishedDate());

      // A failure while resolving or loading the division badge goes to handleError, and the rest
      // of the screen is still filled.
      try {
         ImageViewExtensionsKt.loadImage(this.getCurrentDivisionBadge(), AppComponents.getPackBattlesHelper().getDivisionBadgeResId());
      } catch (Exception e) {
         AppUtils.instance.handleError();
      }

      // Position 1 reads as a title, any other as a promotion, e.g. division 3 position 1 gives
      // "DIVISION 3 TITLE" and position 4 gives "DIVISION 3 PROMOTION".
      this.getDivisionPromotion().setText("DIVISION " + AppComponents.getPackBattlesHelper().getDivisionNumber() + ' ' + (AppComponents.getPackBattlesHelper().getDivisionPosition() == 1 ? "TITLE" : "PROMOTION"));
      // The progress rings run over 300 steps; start them from the points shown before.
      int old = ObjectConversionsKt.toInt(this.getCurrentDivisionPoints().getText().toString());
      // Integer math with the multiply first, e.g. old 20 of max 40 gives 300 * 20 / 40 = 150;
      // dividing first would truncate to 0. A max of zero throws ArithmeticException here.
      this.getProgressRing().setProgress(300 * old / AppComponents.getPackBattlesHelper().getMaxPoints());
      this.getProgressRingBlack().setProgress(300 * old / AppComponents.getPackBattlesHelper().getMaxPoints());
      // The counter counts from old up or down to the current points over 1000 ms, in step with
      // the rings.
      com.synotor.pacybitsfut20.util.TextAnimationsKt.animateIntText(this.getCurrentDivisionPoints(), old, AppComponents.getPackBattlesHelper().getCurrentPoints(), 1000L);
      // The target shown beside the counter is the division's max points.
      this.getNextDivisionPoints().setText(String.valueOf(AppComponents.getPackBattlesHelper().getMaxPoints()));
      // Target ring position on the same scale, e.g. 30 of 60 points gives 150.
      int progressInModules = 300 * AppComponents.getPackBattlesHelper().getCurrentPoints() / AppComponents.getPackBattlesHelper().getMaxPoints();
      ProgressBarExtensionsKt.animateProgressTo(this.getProgressRing(), progressInModules, 1000L);
      // The black ring runs 3 steps ahead once there is any progress, capped at the 300 maximum:
      // 150 gives 153, 298 gives 300, and 0 stays 0.
      ProgressBarExtensionsKt.animateProgressTo(this.getProgressRingBlack(), Math.min(progressInModules + (progressInModules != 0 ? 3 : 0), 300), 1000L);
      LastFiveGames.setResults$default(this.getLastFiveGames(), AppComponents.getStats().getPackBattles().getSeasonsLastFiveGames(), false, -1, 2, null);
      // The streak is shown with a fixed suffix, e.g. a streak of 3 reads "3 WINS".
      this.getCurrentStreak().setText(AppComponents.getStats().getPackBattles().getSeasonsWinStreak() + " WINS");
      this.getWins().setText(String.valueOf(AppComponents.getStats().getPackBattles().getSeasonsWins()));
      // The skill rating field shows the seasons summary text as given.
      this.getSkillRating().setText(AppComponents.getStats().getPackBattles().getSeasonsSummary());
      this.getDiv1Titles().setText(String.valueOf(AppComponents.getStats().getPackBattles().getSeasonsTopTargetsReached()));
      // Shows 10 minus the division position, e.g. position 4 gives 6 and position 1 gives 9.
      this.getPromotions().setText(String.valueOf(10 - AppComponents.getPackBattlesHelper().getDivisionPosition()));
      // rootView must be set here; the tooltip check is queued on it.
      View view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      // After layout, shows the points tip once the player has any points.
      view.post((Runnable)(new Runnable() {
         // Runs on the UI thread after the queued layout pass, so the progress ring has a measured
         // width for the tooltip.
         @Override
         public final void run() {
            // Both conditions are needed: the preference flag must be unset and the player must
            // have season points above zero.
            if (!PrefsStore.instance.getBooleanByName("tipPackBattlesSeasons") && AppComponents.getPackBattlesHelper().getSeasonPoints() > 0) {
               // The flag is written before the tooltip is built, so the tip is offered at most
               // once even if a later step throws.
               PrefsStore.instance.putValueByName(true, "tipPackBattlesSeasons");
               Tooltip.Builder builder = new Tooltip.Builder((Context)MainActivity.Companion.getMainActivity());
               View anchorRoot = PackBattlesSeasonsFragment.this.getRootView();
               if (anchorRoot == null) {
                  Intrinsics.throwNpe();
               }

               // The points circle area is the tooltip's anchor.
               View circleArea = anchorRoot.findViewById(R.id.circleArea);
               // Max width is 1.1 times the ring width, e.g. a 400 px ring allows 440 px; the
               // tooltip closes on a touch inside it without consuming the touch, and draws no
               // overlay.
               Tooltip tooltip = builder.anchor(circleArea, 0, 0, false).text("You get 4 points for a win, 2 points for a draw, 1 point for a loss, and no points for an unfinished match.").styleId(Integer.valueOf(R.style.ToolTipAltStyle)).typeface(MainActivity.Companion.getTooltipFont()).maxWidth((int)((double)PackBattlesSeasonsFragment.this.getProgressRing().getWidth() * 1.1D)).arrow(true).floatingAnimation(Tooltip.Animation.Companion.getDEFAULT()).closePolicy(ClosePolicy.Companion.getTOUCH_INSIDE_NO_CONSUME()).overlay(false).create();
               View areaRoot = PackBattlesSeasonsFragment.this.getRootView();
               if (areaRoot == null) {
                  Intrinsics.throwNpe();
               }

               // The tooltip is shown relative to the division promotion area with right gravity.
               View divisionPromotionArea = areaRoot.findViewById(R.id.divisionPromotionArea);
               tooltip.show(divisionPromotionArea, Tooltip.Gravity.RIGHT, true);
            }

         }
      }));
   }

   /**
    * The null check lets this run whether or not anything was cached.
    */
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      // The layout is kept rather than released, so the next onCreateView can return it.
      super.onDestroyView();
      View view = this.rootView;
      if (view == null) {
         Intrinsics.throwNpe();
      }

      // Detaching is required because a view with a parent cannot be added to another container;
      // without it, reusing rootView would throw IllegalStateException.
      ViewExtensionsKt.removeFromParent(view);
      // Restores the shared title view that onCreateView changed.
      AppComponents.getTitleView().resetView();
      this.clearViewCache();
   }

   /**
    * Looks up the badge ImageView in rootView when its delegate is first read; throws
    * NullPointerException if rootView is still null.
    */
   private final class BadgeFinder extends Lambda implements Function0 {
      BadgeFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ImageView)view.findViewById(R.id.badge);
      }
   }

   /**
    * Resolves the club name TextView, which both populateViews and the club name prompt use.
    */
   private final class ClubNameFinder extends Lambda implements Function0 {
      ClubNameFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.clubName);
      }
   }

   /**
    * Resolves the established-date TextView filled from AppState.
    */
   private final class EstFinder extends Lambda implements Function0 {
      EstFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.est);
      }
   }

   /**
    * Resolves the division badge ImageView, whose image load is guarded by the try in
    * populateViews.
    */
   private final class CurrentDivisionBadgeFinder extends Lambda implements Function0 {
      CurrentDivisionBadgeFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ImageView)view.findViewById(R.id.currentDivisionBadge);
      }
   }

   /**
    * Resolves the TextView for the "DIVISION n TITLE/PROMOTION" heading.
    */
   private final class DivisionPromotionFinder extends Lambda implements Function0 {
      DivisionPromotionFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.divisionPromotion);
      }
   }

   /**
    * Resolves the black ring that leads the main ring by 3 steps.
    */
   private final class ProgressRingBlackFinder extends Lambda implements Function0 {
      ProgressRingBlackFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ProgressBar find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ProgressBar)view.findViewById(R.id.progressRingBlack);
      }
   }

   /**
    * Resolves the main ring; its width also sizes the tooltip.
    */
   private final class ProgressRingFinder extends Lambda implements Function0 {
      ProgressRingFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ProgressBar find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ProgressBar)view.findViewById(R.id.progressRing);
      }
   }

   /**
    * Resolves the points counter whose text is parsed back as the next animation's start value.
    */
   private final class CurrentDivisionPointsFinder extends Lambda implements Function0 {
      CurrentDivisionPointsFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.currentDivisionPoints);
      }
   }

   /**
    * Resolves the TextView showing the division's max points.
    */
   private final class NextDivisionPointsFinder extends Lambda implements Function0 {
      NextDivisionPointsFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.nextDivisionPoints);
      }
   }

   /**
    * Resolves the reward tokens TextView; like every finder here, it runs on the first read of its
    * Lazy and the result is cached from then on.
    */
   private final class RewardTokensFinder extends Lambda implements Function0 {
      RewardTokensFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.rewardTokens);
      }
   }

   /**
    * Resolves the reward coins TextView from rootView.
    */
   private final class RewardCoinsFinder extends Lambda implements Function0 {
      RewardCoinsFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.rewardCoins);
      }
   }

   /**
    * Resolves the first reward pack cover ImageView from rootView.
    */
   private final class RewardPack1CoverFinder extends Lambda implements Function0 {
      RewardPack1CoverFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ImageView)view.findViewById(R.id.rewardPack1Cover);
      }
   }

   /**
    * Resolves the first reward pack count TextView from rootView.
    */
   private final class RewardPack1CountFinder extends Lambda implements Function0 {
      RewardPack1CountFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.rewardPack1Count);
      }
   }

   /**
    * Resolves the second reward pack cover ImageView from rootView.
    */
   private final class RewardPack2CoverFinder extends Lambda implements Function0 {
      RewardPack2CoverFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (ImageView)view.findViewById(R.id.rewardPack2Cover);
      }
   }

   /**
    * Resolves the second reward pack count TextView from rootView.
    */
   private final class RewardPack2CountFinder extends Lambda implements Function0 {
      RewardPack2CountFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.rewardPack2Count);
      }
   }

   /**
    * Resolves the LastFiveGames custom view; the cast requires that the id maps to that class in
    * the layout.
    */
   private final class LastFiveGamesFinder extends Lambda implements Function0 {
      LastFiveGamesFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final LastFiveGames find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (LastFiveGames)view.findViewById(R.id.lastFiveGames);
      }
   }

   /**
    * Resolves the win streak TextView.
    */
   private final class CurrentStreakFinder extends Lambda implements Function0 {
      CurrentStreakFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.currentStreak);
      }
   }

   /**
    * Resolves the season wins TextView.
    */
   private final class WinsFinder extends Lambda implements Function0 {
      WinsFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.wins);
      }
   }

   /**
    * Resolves the TextView that shows the seasons summary.
    */
   private final class SkillRatingFinder extends Lambda implements Function0 {
      SkillRatingFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.skillRating);
      }
   }

   /**
    * Resolves the TextView counting top targets reached.
    */
   private final class Div1TitlesFinder extends Lambda implements Function0 {
      Div1TitlesFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.div1Titles);
      }
   }

   /**
    * Resolves the TextView showing 10 minus the division position.
    */
   private final class PromotionsFinder extends Lambda implements Function0 {
      PromotionsFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (TextView)view.findViewById(R.id.promotions);
      }
   }

   /**
    * Resolves the play button; the cast requires a RoundedView under that id.
    */
   private final class PlayButtonFinder extends Lambda implements Function0 {
      PlayButtonFinder() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.find();
      }

      public final RoundedView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            Intrinsics.throwNpe();
         }

         return (RoundedView)view.findViewById(R.id.playButton);
      }
   }
}
