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

import kotlin.b_2;
import kotlin.c_2;
import kotlin.d.a.a_2;
import kotlin.d.b.i;
import kotlin.d.b.j;
import kotlin.d.b.m;
import kotlin.d.b.o;
import kotlin.h.e_2;
import kotlin.n;

/**
 * Shows the pack-battles seasons screen: club identity, division progress, recent form and season
 * stats. The root view is inflated once and kept for as long as this fragment instance lives.
 */
public final class PackBattlesSeasonsFragment extends Fragment {
   /**
    * Each of these fields wraps one finder class below, which looks its view up by id inside
    * rootView. None of them may be read before rootView has been inflated in onCreateView.
    */
   private final b_2 badgeView$delegate = c_2.a((a_2)(new BadgeFinder()));
   private final b_2 clubNameView$delegate = c_2.a((a_2)(new ClubNameFinder()));
   private final b_2 estView$delegate = c_2.a((a_2)(new EstFinder()));
   private final b_2 currentDivisionBadgeView$delegate = c_2.a((a_2)(new CurrentDivisionBadgeFinder()));
   private final b_2 divisionPromotionView$delegate = c_2.a((a_2)(new DivisionPromotionFinder()));
   private final b_2 progressRingBlackView$delegate = c_2.a((a_2)(new ProgressRingBlackFinder()));
   private final b_2 progressRingView$delegate = c_2.a((a_2)(new ProgressRingFinder()));
   private final b_2 currentDivisionPointsView$delegate = c_2.a((a_2)(new CurrentDivisionPointsFinder()));
   private final b_2 nextDivisionPointsView$delegate = c_2.a((a_2)(new NextDivisionPointsFinder()));
   private final b_2 rewardTokensView$delegate = c_2.a((a_2)(new RewardTokensFinder()));
   private final b_2 rewardCoinsView$delegate = c_2.a((a_2)(new RewardCoinsFinder()));
   private final b_2 rewardPack1CoverView$delegate = c_2.a((a_2)(new RewardPack1CoverFinder()));
   private final b_2 rewardPack1CountView$delegate = c_2.a((a_2)(new RewardPack1CountFinder()));
   private final b_2 rewardPack2CoverView$delegate = c_2.a((a_2)(new RewardPack2CoverFinder()));
   private final b_2 rewardPack2CountView$delegate = c_2.a((a_2)(new RewardPack2CountFinder()));
   private final b_2 lastFiveGamesView$delegate = c_2.a((a_2)(new LastFiveGamesFinder()));
   private final b_2 currentStreakView$delegate = c_2.a((a_2)(new CurrentStreakFinder()));
   private final b_2 winsView$delegate = c_2.a((a_2)(new WinsFinder()));
   private final b_2 skillRatingView$delegate = c_2.a((a_2)(new SkillRatingFinder()));
   private final b_2 div1TitlesView$delegate = c_2.a((a_2)(new Div1TitlesFinder()));
   private final b_2 promotionsView$delegate = c_2.a((a_2)(new PromotionsFinder()));
   private final b_2 playButtonView$delegate = c_2.a((a_2)(new PlayButtonFinder()));
   private HashMap viewCache;
   /**
    * Null until the first onCreateView. After that the same inflated tree is returned on every
    * later onCreateView, so it has to be detached from its old parent in between.
    */
   private View rootView;
   // Property metadata for the lazily looked-up views, in declaration order.
   static final e_2[] propertyRefs = new e_2[]{(e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "badge", "getBadge()Landroid/widget/ImageView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "clubName", "getClubName()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "est", "getEst()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "currentDivisionBadge", "getCurrentDivisionBadge()Landroid/widget/ImageView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "divisionPromotion", "getDivisionPromotion()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "progressRingBlack", "getProgressRingBlack()Landroid/widget/ProgressBar;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "progressRing", "getProgressRing()Landroid/widget/ProgressBar;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "currentDivisionPoints", "getCurrentDivisionPoints()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "nextDivisionPoints", "getNextDivisionPoints()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardTokens", "getRewardTokens()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardCoins", "getRewardCoins()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardPack1Cover", "getRewardPack1Cover()Landroid/widget/ImageView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardPack1Count", "getRewardPack1Count()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardPack2Cover", "getRewardPack2Cover()Landroid/widget/ImageView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "rewardPack2Count", "getRewardPack2Count()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "lastFiveGames", "getLastFiveGames()Lcom/synotor/pacybitsfut20/customViews/LastFiveGames;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "currentStreak", "getCurrentStreak()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "wins", "getWins()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "skillRating", "getSkillRating()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "div1Titles", "getDiv1Titles()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "promotions", "getPromotions()Landroid/widget/TextView;")), (e_2)o.a(new m(o.a(PackBattlesSeasonsFragment.class), "playButton", "getPlayButton()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;"))};

   /**
    * Every view getter follows this shape. The propertyRefs index is the field's position in
    * declaration order, so adding or reordering a view field means updating both the array and
    * these indices.
    */
   private final ImageView getBadge() {
      b_2 delegate = this.badgeView$delegate;
      e_2 property = propertyRefs[0];
      return (ImageView)delegate.a();
   }

   private final TextView getClubName() {
      b_2 delegate = this.clubNameView$delegate;
      e_2 property = propertyRefs[1];
      return (TextView)delegate.a();
   }

   private final TextView getEst() {
      b_2 delegate = this.estView$delegate;
      e_2 property = propertyRefs[2];
      return (TextView)delegate.a();
   }

   private final ImageView getCurrentDivisionBadge() {
      b_2 delegate = this.currentDivisionBadgeView$delegate;
      e_2 property = propertyRefs[3];
      return (ImageView)delegate.a();
   }

   private final TextView getDivisionPromotion() {
      b_2 delegate = this.divisionPromotionView$delegate;
      e_2 property = propertyRefs[4];
      return (TextView)delegate.a();
   }

   private final ProgressBar getProgressRingBlack() {
      b_2 delegate = this.progressRingBlackView$delegate;
      e_2 property = propertyRefs[5];
      return (ProgressBar)delegate.a();
   }

   private final ProgressBar getProgressRing() {
      b_2 delegate = this.progressRingView$delegate;
      e_2 property = propertyRefs[6];
      return (ProgressBar)delegate.a();
   }

   private final TextView getCurrentDivisionPoints() {
      b_2 delegate = this.currentDivisionPointsView$delegate;
      e_2 property = propertyRefs[7];
      return (TextView)delegate.a();
   }

   private final TextView getNextDivisionPoints() {
      b_2 delegate = this.nextDivisionPointsView$delegate;
      e_2 property = propertyRefs[8];
      return (TextView)delegate.a();
   }

   private final LastFiveGames getLastFiveGames() {
      b_2 delegate = this.lastFiveGamesView$delegate;
      e_2 property = propertyRefs[15];
      return (LastFiveGames)delegate.a();
   }

   private final TextView getCurrentStreak() {
      b_2 delegate = this.currentStreakView$delegate;
      e_2 property = propertyRefs[16];
      return (TextView)delegate.a();
   }

   private final TextView getWins() {
      b_2 delegate = this.winsView$delegate;
      e_2 property = propertyRefs[17];
      return (TextView)delegate.a();
   }

   private final TextView getSkillRating() {
      b_2 delegate = this.skillRatingView$delegate;
      e_2 property = propertyRefs[18];
      return (TextView)delegate.a();
   }

   private final TextView getDiv1Titles() {
      b_2 delegate = this.div1TitlesView$delegate;
      e_2 property = propertyRefs[19];
      return (TextView)delegate.a();
   }

   private final TextView getPromotions() {
      b_2 delegate = this.promotionsView$delegate;
      e_2 property = propertyRefs[20];
      return (TextView)delegate.a();
   }

   private final RoundedView getPlayButton() {
      b_2 delegate = this.playButtonView$delegate;
      e_2 property = propertyRefs[21];
      return (RoundedView)delegate.a();
   }

   /**
    * Returns null before the first onCreateView. The finders and the posted tooltip both read it.
    */
   public final View getRootView() {
      return this.rootView;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Logged on every entry to the screen, including when the kept view is reused.
      MainActivity.Companion.logScreen("packBattlesSeasons");
      // Inflating and wiring only once means the tap handlers in applyImages are not attached a
      // second time when the screen is shown again.
      if (this.rootView == null) {
         // attachToRoot is false because the fragment framework adds the returned view to
         // container itself.
         this.rootView = inflater.inflate(R.layout.fragment_pack_battles_seasons, container, false);
         this.applyImages();
      }

      androidx.appcompat.app.a_2 actionBar = MainActivity.Companion.getMainActivity().f();
      if (actionBar == null) {
         i.a();
      }

      actionBar.b();
      MainActivity.Companion.getMainActivity().showBanner();
      actionBar = MainActivity.Companion.getMainActivity().f();
      if (actionBar == null) {
         i.a();
      }

      actionBar.a(true);
      MainActivity.Companion.getTouchHelper().reset();
      MainActivity.Companion.getTopBar().hideLoading();
      AppComponents.getSpdLeague().setTitle(R.drawable.title_view_pack_battles, "SEASONS", -1);
      // Runs on every entry, so the values are refreshed each time the screen is shown, not only
      // when the view is first inflated.
      this.populateViews();
      // The reward-ready flag is reset on every visit, after the views have been filled.
      if (AppComponents.getMultiplayerHelper().isRewardReady()) {
         AppComponents.getMultiplayerHelper().setRewardReady(false);
      }

      // The 200 ms fade runs on every entry, including when the kept view is reused.
      MainActivity.Companion.getFadeHelper().fadeIn((long)200);
      return this.rootView;
   }

   @Override
   public void a(Bundle savedInstanceState) {
      super.a(savedInstanceState);
      this.c(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.screenshot_only, menu);
   }

   /**
    * Every menu item takes a screenshot. The only menu inflated here is screenshot_only.
    */
   @Override
   public boolean a(MenuItem item) {
      MyApplication.Companion.getScreenshotHelper().takeScreenshot();
      return super.a(item);
   }

   /**
    * Sets fixed images and tap handlers on rootView, which must already be inflated. onCreateView
    * calls it only right after inflating, so each handler is attached once per view tree.
    */
   public final void applyImages() {
      View view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.background, R.drawable.pack_battles_seasons_background);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsTopBar, R.drawable.pack_battles_menu_top_bar);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsDivisionPromotionHeaderBackground, R.drawable.pack_battles_seasons_header_division_promotion);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsFormHeaderBackground, R.drawable.pack_battles_seasons_header_form);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsSeasonHeaderBackground, R.drawable.pack_battles_seasons_header_season);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.tokensIcon, R.drawable.ic_pb_token);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsDivision1TitleBadge, R.drawable.pack_battles_division_0);
      view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.setImageResourceById(view, R.id.packBattlesSeasonsPromotionsBadge, R.drawable.pack_battles_seasons_promotions);
      // Tapping the club badge opens the badge chooser.
      ViewExtensionsKt.setTapHandler((View)this.getBadge(), (BaseTouchListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (a_2)ChooseBadgeAction.INSTANCE, 31, null)));

      // Tap action for the club name. It points the club-name prompt at the name TextView on this
      // screen.
      final class ClubNamePrompt extends j implements a_2 {
         ClubNamePrompt() {
            super(0);
         }

         @Override
         public Object a() {
            this.showClubPrompt();
            return n.a;
         }

         public final void showClubPrompt() {
            AppComponents.getPromptClubName().setTarget(PackBattlesSeasonsFragment.this.getClubName());
         }
      }

      ViewExtensionsKt.setTapHandler((View)this.getClubName(), (BaseTouchListener)(new AlphaClickListener(0.0F, false, false, (a_2)(new ClubNamePrompt()), 7, null)));
      // Tapping the play button runs ToggleFlagAction, which starts a sync only when none is
      // running.
      ViewExtensionsKt.setTapHandler((View)this.getPlayButton(), (BaseTouchListener)(new ScaleImageTouchListener(0.0F, 0.0F, null, false, false, (a_2)ToggleFlagAction.INSTANCE, 31, null)));
   }

   /**
    * Fills every view from AppState and the helpers. It is called on each onCreateView, so the
    * views may still hold values from an earlier visit.
    */
   private final void populateViews() {
      ImageViewExtensionsKt.loadImage(this.getBadge(), StringUtilsKt.getDrawableResId(AppState.getBadgeName()));
      this.getClubName().setText((CharSequence)AppState.getClubName());
      this.getEst().setText((CharSequence)AppState.getEstablishedDate());

      // If looking up or loading the division badge throws, the exception is caught and the rest
      // of the screen still fills. The badge keeps whatever image it had before.
      try {
         ImageViewExtensionsKt.loadImage(this.getCurrentDivisionBadge(), AppComponents.getMultiplayerHelper().getDivisionBadgeResId());
      } catch (Exception e) {
         AppUtils.printToFile$default(AppUtils.instance, null, 1, null);
      }

      // Position 1 reads as a title and any other position as a promotion. For example, division 3
      // at position 2 gives "DIVISION 3 PROMOTION".
      this.getDivisionPromotion().setText((CharSequence)("DIVISION " + AppComponents.getMultiplayerHelper().getDivisionNumber() + ' ' + (AppComponents.getMultiplayerHelper().getDivisionPosition() == 1 ? "TITLE" : "PROMOTION")));
      // The progress rings run over 300 steps; start them from the points shown before.
      int old = ObjectConversionsKt.toInt(this.getCurrentDivisionPoints().getText().toString());
      // Ring steps are points scaled to 300 with integer division. For example, 12 of 40 points
      // gives 300 * 12 / 40 = 90. getMaxPoints() must not be 0, or this division throws
      // ArithmeticException.
      this.getProgressRing().setProgress(300 * old / AppComponents.getMultiplayerHelper().getMaxPoints());
      this.getProgressRingBlack().setProgress(300 * old / AppComponents.getMultiplayerHelper().getMaxPoints());
      // Counts the label up from the old value to the current points over 1000 ms. Because the
      // start value is read back from the label, a repeat visit animates only the change since the
      // previous one.
      TextAnimations.animateIntText$default(this.getCurrentDivisionPoints(), old, AppComponents.getMultiplayerHelper().getCurrentPoints(), 1000L, null, null, null, null, 120, null);
      this.getNextDivisionPoints().setText((CharSequence)String.valueOf(AppComponents.getMultiplayerHelper().getMaxPoints()));
      // Target ring position on the same 0–300 scale. For example, 30 of 40 points gives 225.
      int progressInModules = 300 * AppComponents.getMultiplayerHelper().getCurrentPoints() / AppComponents.getMultiplayerHelper().getMaxPoints();
      ProgressBarExtensionsKt.animateProgressTo$default(this.getProgressRing(), progressInModules, 1000L, null, 4, null);
      // The black ring runs 3 steps ahead of the main ring, capped at 300. For example, 225
      // becomes 228 and 299 becomes 300. It stays at 0 when there is no progress.
      ProgressBarExtensionsKt.animateProgressTo$default(this.getProgressRingBlack(), Math.min(progressInModules + (progressInModules != 0 ? 3 : 0), 300), 1000L, null, 4, null);
      // Shows the last five results from the stats helper.
      LastFiveGames.setResults$default(this.getLastFiveGames(), AppComponents.getWoHelper().getStats().getLastFive(), false, -1, 2, null);
      this.getCurrentStreak().setText((CharSequence)(AppComponents.getWoHelper().getStats().getStreakCount() + " WINS"));
      this.getWins().setText((CharSequence)String.valueOf(AppComponents.getWoHelper().getStats().getWins()));
      this.getSkillRating().setText((CharSequence)AppComponents.getWoHelper().getStats().getSkillRating());
      this.getDiv1Titles().setText((CharSequence)String.valueOf(AppComponents.getWoHelper().getStats().getDiv1Titles()));
      // Derived from the division position. For example, position 1 shows 9 and position 10 shows
      // 0.
      this.getPromotions().setText((CharSequence)String.valueOf(10 - AppComponents.getMultiplayerHelper().getDivisionPosition()));
      View view = this.rootView;
      if (view == null) {
         i.a();
      }

      // After layout, shows the points tip once the player has any points.
      view.post((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // Only the saved flag stops the tip from showing again. While the points are 0 nothing
            // is saved, so the check repeats on the next visit.
            if (!PrefsStore.instance.isTipShown("tipPackBattlesSeasons") && AppComponents.getMultiplayerHelper().getCurrentPoints() > 0) {
               // Saved before the tooltip is built, so the tip counts as shown even if building or
               // showing it fails.
               PrefsStore.instance.save(true, "tipPackBattlesSeasons");
               a.a.a.a.a.e_2.d_2 builder = new a.a.a.a.a.e_2.d_2((Context)MainActivity.Companion.getMainActivity());
               View anchorRoot = PackBattlesSeasonsFragment.this.getRootView();
               if (anchorRoot == null) {
                  i.a();
               }

               View circleArea = anchorRoot.findViewById(R.id.circleArea);
               // Tooltip width is 1.1 times the ring's width. For example, a 400 px ring gives 440
               // px. It is read inside the posted runnable because getWidth() returns 0 before
               // layout.
               a.a.a.a.a.e_2 tooltip = a.a.a.a.a.e_2.d_2.a(builder, circleArea, 0, 0, false, 14, null).a((CharSequence)"You get 4 points for a win, 2 points for a draw, 1 point for a loss, and no points for an unfinished match.").a(Integer.valueOf(R.style.ToolTipAltStyle)).a(MainActivity.Companion.getTooltipFont()).a((int)((double)PackBattlesSeasonsFragment.this.getProgressRing().getWidth() * 1.1D)).a(true).a(a.a.a.a.a.e_2.c_2.a_5.a()).a(a.a.a.a.a.c_2.a_5.c()).b(false).r();
               View areaRoot = PackBattlesSeasonsFragment.this.getRootView();
               if (areaRoot == null) {
                  i.a();
               }

               View divisionPromotionArea = areaRoot.findViewById(R.id.divisionPromotionArea);
               tooltip.a(divisionPromotionArea, a.a.a.a.a.e_2.e_3.RIGHT, true);
            }

         }
      }));
   }

   /**
    * Does nothing while viewCache is null.
    */
   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Detaches the kept root view from its parent so the next onCreateView can hand the same view
    * to a new container. Android rejects adding a view that already has a parent. Also clears
    * SpdLeague and the view cache.
    */
   @Override
   public void k() {
      super.k();
      View view = this.rootView;
      if (view == null) {
         i.a();
      }

      ViewExtensionsKt.removeFromParent(view);
      AppComponents.getSpdLeague().clear();
      this.clearViewCache();
   }

   /**
    * Looks the badge ImageView up in rootView. Every finder below has this shape and needs
    * rootView inflated before it runs. The cast fails if the id belongs to a view of another type.
    */
   private final class BadgeFinder extends j implements a_2 {
      BadgeFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ImageView)view.findViewById(R.id.badge);
      }
   }

   private final class ClubNameFinder extends j implements a_2 {
      ClubNameFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.clubName);
      }
   }

   private final class EstFinder extends j implements a_2 {
      EstFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.est);
      }
   }

   private final class CurrentDivisionBadgeFinder extends j implements a_2 {
      CurrentDivisionBadgeFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ImageView)view.findViewById(R.id.currentDivisionBadge);
      }
   }

   private final class DivisionPromotionFinder extends j implements a_2 {
      DivisionPromotionFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.divisionPromotion);
      }
   }

   private final class ProgressRingBlackFinder extends j implements a_2 {
      ProgressRingBlackFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ProgressBar find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ProgressBar)view.findViewById(R.id.progressRingBlack);
      }
   }

   private final class ProgressRingFinder extends j implements a_2 {
      ProgressRingFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ProgressBar find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ProgressBar)view.findViewById(R.id.progressRing);
      }
   }

   private final class CurrentDivisionPointsFinder extends j implements a_2 {
      CurrentDivisionPointsFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.currentDivisionPoints);
      }
   }

   private final class NextDivisionPointsFinder extends j implements a_2 {
      NextDivisionPointsFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.nextDivisionPoints);
      }
   }

   private final class RewardTokensFinder extends j implements a_2 {
      RewardTokensFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.rewardTokens);
      }
   }

   private final class RewardCoinsFinder extends j implements a_2 {
      RewardCoinsFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.rewardCoins);
      }
   }

   private final class RewardPack1CoverFinder extends j implements a_2 {
      RewardPack1CoverFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ImageView)view.findViewById(R.id.rewardPack1Cover);
      }
   }

   private final class RewardPack1CountFinder extends j implements a_2 {
      RewardPack1CountFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.rewardPack1Count);
      }
   }

   private final class RewardPack2CoverFinder extends j implements a_2 {
      RewardPack2CoverFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final ImageView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (ImageView)view.findViewById(R.id.rewardPack2Cover);
      }
   }

   private final class RewardPack2CountFinder extends j implements a_2 {
      RewardPack2CountFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.rewardPack2Count);
      }
   }

   private final class LastFiveGamesFinder extends j implements a_2 {
      LastFiveGamesFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final LastFiveGames find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (LastFiveGames)view.findViewById(R.id.lastFiveGames);
      }
   }

   private final class CurrentStreakFinder extends j implements a_2 {
      CurrentStreakFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.currentStreak);
      }
   }

   private final class WinsFinder extends j implements a_2 {
      WinsFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.wins);
      }
   }

   private final class SkillRatingFinder extends j implements a_2 {
      SkillRatingFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.skillRating);
      }
   }

   private final class Div1TitlesFinder extends j implements a_2 {
      Div1TitlesFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.div1Titles);
      }
   }

   private final class PromotionsFinder extends j implements a_2 {
      PromotionsFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final TextView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (TextView)view.findViewById(R.id.promotions);
      }
   }

   private final class PlayButtonFinder extends j implements a_2 {
      PlayButtonFinder() {
         super(0);
      }

      @Override
      public Object a() {
         return this.find();
      }

      public final RoundedView find() {
         View view = PackBattlesSeasonsFragment.this.getRootView();
         if (view == null) {
            i.a();
         }

         return (RoundedView)view.findViewById(R.id.playButton);
      }
   }
}
