/*
 * Shows a dialog that previews upgrades for two limited-time cards, each drawn as a left card with
 * its current stats and a right card with the stats of the next rating. When the view resumes,
 * updateCards loads both players and fills cards, counts, progress bars and max-rating labels from
 * the pack-battles helper tables. It then slides the dialog in, and when that finishes a light
 * shimmer sweeps across the cards on a repeating loop. Stopping the view, or tapping the
 * background, slides the dialog out and cancels the four shimmer animators held in shared fields.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CardBig;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.List;
import java.util.Map;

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

/**
 * Dialog view built on InitializableLayout, whose initialize, onStart and onResume hooks drive
 * inflation, hiding and showing.
 */
public final class PackBattlesLtmCardsView extends InitializableLayout {
  
  /**
   * Kotlin property references for the twenty lazily found views, listed by name and getter
   * signature in the same order as the delegate fields below.
   */
  static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class),
      "background", "getBackground()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "dialog",
      "getDialog()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "cardLeft1",
      "getCardLeft1()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "cardRight1",
      "getCardRight1()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesSoFar1",
      "getUpgradesSoFar1()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesNeeded1",
      "getUpgradesNeeded1()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesProgressBar1",
      "getUpgradesProgressBar1()Landroid/widget/ProgressBar;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "maxRating1",
      "getMaxRating1()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "maxRatingCard1",
      "getMaxRatingCard1()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "shimmerLeft1",
      "getShimmerLeft1()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "shimmerRight1",
      "getShimmerRight1()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "cardLeft2",
      "getCardLeft2()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "cardRight2",
      "getCardRight2()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesSoFar2",
      "getUpgradesSoFar2()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesNeeded2",
      "getUpgradesNeeded2()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "upgradesProgressBar2",
      "getUpgradesProgressBar2()Landroid/widget/ProgressBar;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "maxRating2",
      "getMaxRating2()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "maxRatingCard2",
      "getMaxRatingCard2()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "shimmerLeft2",
      "getShimmerLeft2()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackBattlesLtmCardsView.class), "shimmerRight2",
      "getShimmerRight2()Landroid/widget/ImageView;"))};
  
  /**
   * Each delegate runs findViewById on first access and caches what it gets, so no getter may be
   * called before initialize inflates the layout, or a null would be stored for good.
   */
  private final Lazy background$delegate;
  
  private final Lazy dialog$delegate;
  
  private final Lazy cardLeft1$delegate;
  
  private final Lazy cardRight1$delegate;
  
  private final Lazy upgradesSoFar1$delegate;
  
  private final Lazy upgradesNeeded1$delegate;
  
  private final Lazy upgradesProgressBar1$delegate;
  
  private final Lazy maxRating1$delegate;
  
  private final Lazy maxRatingCard1$delegate;
  
  private final Lazy shimmerLeft1$delegate;
  
  private final Lazy shimmerRight1$delegate;
  
  private final Lazy cardLeft2$delegate;
  
  private final Lazy cardRight2$delegate;
  
  private final Lazy upgradesSoFar2$delegate;
  
  private final Lazy upgradesNeeded2$delegate;
  
  private final Lazy upgradesProgressBar2$delegate;
  
  private final Lazy maxRating2$delegate;
  
  private final Lazy maxRatingCard2$delegate;
  
  private final Lazy shimmerLeft2$delegate;
  
  private final Lazy shimmerRight2$delegate;
  
  /**
   * The four animators start as empty ObjectAnimators, so onStart can cancel all four even if no
   * shimmer was ever started.
   */
  private ObjectAnimator animator1;
  
  private ObjectAnimator animator2;
  
  private ObjectAnimator animator3;
  
  private ObjectAnimator animator4;
  
  /**
   * One listener is shared by every shimmer animator, so its handlers act on whichever animator
   * calls them.
   */
  private final Animator.AnimatorListener animatorListener;
  
  /**
   * Only builds the lazy delegates and the animator state; the layout itself is inflated later, in
   * initialize.
   */
  public PackBattlesLtmCardsView(Context context) {
    super(context);
    this.background$delegate = LazyKt.lazy(() -> (View)findViewById(R.id.background));
    this.dialog$delegate = LazyKt.lazy(() -> (View)findViewById(R.id.dialog));
    this.cardLeft1$delegate = LazyKt.lazy(() -> (CardBig)findViewById(R.id.cardLeft1));
    this.cardRight1$delegate = LazyKt.lazy(() -> (CardBig)findViewById(R.id.cardRight1));
    this.upgradesSoFar1$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.upgradesSoFar1));
    this.upgradesNeeded1$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.upgradesNeeded1));
    this.upgradesProgressBar1$delegate = LazyKt.lazy(() -> (ProgressBar)findViewById(R.id.upgradesProgressBar1));
    this.maxRating1$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.maxRating1));
    this.maxRatingCard1$delegate = LazyKt.lazy(() -> (View)findViewById(R.id.maxRatingCard1));
    this.shimmerLeft1$delegate = LazyKt.lazy(() -> (ImageView)findViewById(R.id.shimmerLeft1));
    this.shimmerRight1$delegate = LazyKt.lazy(() -> (ImageView)findViewById(R.id.shimmerRight1));
    this.cardLeft2$delegate = LazyKt.lazy(() -> (CardBig)findViewById(R.id.cardLeft2));
    this.cardRight2$delegate = LazyKt.lazy(() -> (CardBig)findViewById(R.id.cardRight2));
    this.upgradesSoFar2$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.upgradesSoFar2));
    this.upgradesNeeded2$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.upgradesNeeded2));
    this.upgradesProgressBar2$delegate = LazyKt.lazy(() -> (ProgressBar)findViewById(R.id.upgradesProgressBar2));
    this.maxRating2$delegate = LazyKt.lazy(() -> (TextView)findViewById(R.id.maxRating2));
    this.maxRatingCard2$delegate = LazyKt.lazy(() -> (View)findViewById(R.id.maxRatingCard2));
    this.shimmerLeft2$delegate = LazyKt.lazy(() -> (ImageView)findViewById(R.id.shimmerLeft2));
    this.shimmerRight2$delegate = LazyKt.lazy(() -> (ImageView)findViewById(R.id.shimmerRight2));
    this.animator1 = new ObjectAnimator();
    this.animator2 = new ObjectAnimator();
    this.animator3 = new ObjectAnimator();
    this.animator4 = new ObjectAnimator();
    this.animatorListener = (Animator.AnimatorListener)new Animator.AnimatorListener() {
      @Override
      public void onAnimationRepeat(Animator animation) {}
      
      @Override
      public void onAnimationStart(Animator animation) {
        // Works out the animated view from the animator's target and makes it visible; any other
        // kind of animator or target is ignored.
        ObjectAnimator objectAnimator = (ObjectAnimator)(!(animation instanceof ObjectAnimator) ? null : animation);
        Object target;
        if (objectAnimator != null) {
          target = objectAnimator.getTarget();
        } else {
          target = null;
        } 
        View view = (View)(!(target instanceof View) ? null : target);
        if (view != null)
          ViewExtensionsKt.setInvisible(view, false); 
      }
      
      @Override
      public void onAnimationEnd(Animator animation) {
        // restart the shimmer after a random pause
        if (animation != null)
          animation.setStartDelay(IntUtilsKt.randomInt(2000, 6000)); 
        // Starting again from the end callback forms an endless loop that only cancellation, which
        // strips the listeners, ends.
        if (animation != null)
          animation.start(); 
      }
      
      @Override
      public void onAnimationCancel(Animator animation) {
        // Removing every listener, this one included, breaks the restart loop in onAnimationEnd
        // for the cancelled animator.
        if (animation != null)
          animation.removeAllListeners(); 
      }
    };
  }
  
  /**
   * Passes mask 1, so the context is taken from MyApplication instead of the null given here.
   */
  public PackBattlesLtmCardsView() {
    this(null, 1, null);
  }
  
  /**
   * Bit 1 of mask chooses the application context over the passed one; with mask 0 the given
   * context is used as is.
   */
  public PackBattlesLtmCardsView(Context context, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (Context)MyApplication.Companion.getContext() : context);
  }
  
  /**
   * Called from the onShown callback in onResume, so the shimmers begin only after the dialog has
   * finished sliding in.
   */
  public static final void onShowAnimationEnd(PackBattlesLtmCardsView $receiver) {
    $receiver.startShimmerAnimations();
  }
  
  /**
   * This getter and the ones below just read their lazy delegate; the first call triggers the
   * lookup.
   */
  private final View getBackgroundView() {
    return (View)this.background$delegate.getValue();
  }
  
  private final View getDialog() {
    return (View)this.dialog$delegate.getValue();
  }
  
  private final CardBig getCardLeft1() {
    return (CardBig)this.cardLeft1$delegate.getValue();
  }
  
  private final CardBig getCardRight1() {
    return (CardBig)this.cardRight1$delegate.getValue();
  }
  
  private final TextView getUpgradesSoFar1() {
    return (TextView)this.upgradesSoFar1$delegate.getValue();
  }
  
  private final TextView getUpgradesNeeded1() {
    return (TextView)this.upgradesNeeded1$delegate.getValue();
  }
  
  private final ProgressBar getUpgradesProgressBar1() {
    return (ProgressBar)this.upgradesProgressBar1$delegate.getValue();
  }
  
  private final TextView getMaxRating1() {
    return (TextView)this.maxRating1$delegate.getValue();
  }
  
  private final View getMaxRatingCard1() {
    return (View)this.maxRatingCard1$delegate.getValue();
  }
  
  private final ImageView getShimmerLeft1() {
    return (ImageView)this.shimmerLeft1$delegate.getValue();
  }
  
  private final ImageView getShimmerRight1() {
    return (ImageView)this.shimmerRight1$delegate.getValue();
  }
  
  private final CardBig getCardLeft2() {
    return (CardBig)this.cardLeft2$delegate.getValue();
  }
  
  private final CardBig getCardRight2() {
    return (CardBig)this.cardRight2$delegate.getValue();
  }
  
  private final TextView getUpgradesSoFar2() {
    return (TextView)this.upgradesSoFar2$delegate.getValue();
  }
  
  private final TextView getUpgradesNeeded2() {
    return (TextView)this.upgradesNeeded2$delegate.getValue();
  }
  
  private final ProgressBar getUpgradesProgressBar2() {
    return (ProgressBar)this.upgradesProgressBar2$delegate.getValue();
  }
  
  private final TextView getMaxRating2() {
    return (TextView)this.maxRating2$delegate.getValue();
  }
  
  private final View getMaxRatingCard2() {
    return (View)this.maxRatingCard2$delegate.getValue();
  }
  
  private final ImageView getShimmerLeft2() {
    return (ImageView)this.shimmerLeft2$delegate.getValue();
  }
  
  private final ImageView getShimmerRight2() {
    return (ImageView)this.shimmerRight2$delegate.getValue();
  }
  
  /**
   * Starts up to four shimmer sweeps and stores each in its animator field so onStart can cancel
   * it. Each shimmer is hidden by updateCards and shown again by the listener when its animator
   * starts.
   */
  private final void startShimmerAnimations() {
    ObjectAnimator objectAnimator;
    // A left card already at rating 99 gets no shimmer, so its shimmer stays invisible and
    // animator1 keeps its earlier value.
    if (getCardLeft1().getPlayer().getRating() != 99) {
      // Every sweep moves x from minus to plus the width of the first left card; with a width of
      // 300 the shimmer goes from -300 to 300 over 1400 ms, slowing near the end.
      objectAnimator = ObjectAnimator.ofFloat(getShimmerLeft1(), "x", new float[] { -getCardLeft1().getWidth(), getCardLeft1().getWidth() });
      objectAnimator.setDuration(1400L);
      objectAnimator.setStartDelay(200L);
      objectAnimator.setInterpolator((TimeInterpolator)new DecelerateInterpolator());
      objectAnimator.addListener(this.animatorListener);
      objectAnimator.start();
      this.animator1 = objectAnimator;
    } 
    // The right shimmer of each row runs whatever the rating is.
    objectAnimator = ObjectAnimator.ofFloat(getShimmerRight1(), "x", new float[] { -getCardLeft1().getWidth(), getCardLeft1().getWidth() });
    objectAnimator.setDuration(1400L);
    objectAnimator.setStartDelay(200L);
    objectAnimator.setInterpolator((TimeInterpolator)new DecelerateInterpolator());
    objectAnimator.addListener(this.animatorListener);
    objectAnimator.start();
    this.animator2 = objectAnimator;
    if (getCardLeft2().getPlayer().getRating() != 99) {
      objectAnimator = ObjectAnimator.ofFloat(getShimmerLeft2(), "x", new float[] { -getCardLeft1().getWidth(), getCardLeft1().getWidth() });
      objectAnimator.setDuration(1400L);
      // A 1600 ms delay is the first row's 200 ms delay plus its 1400 ms run, so the second row
      // starts as the first one finishes its first pass.
      objectAnimator.setStartDelay(1600L);
      objectAnimator.setInterpolator((TimeInterpolator)new DecelerateInterpolator());
      objectAnimator.addListener(this.animatorListener);
      objectAnimator.start();
      this.animator3 = objectAnimator;
    } 
    objectAnimator = ObjectAnimator.ofFloat(getShimmerRight2(), "x", new float[] { -getCardLeft1().getWidth(), getCardLeft1().getWidth() });
    objectAnimator.setDuration(1400L);
    objectAnimator.setStartDelay(1600L);
    objectAnimator.setInterpolator((TimeInterpolator)new DecelerateInterpolator());
    objectAnimator.addListener(this.animatorListener);
    objectAnimator.start();
    this.animator4 = objectAnimator;
  }
  
  /**
   * Binds both players and fills every label and bar; called from onResume before the dialog is
   * shown, so the contents are ready when it appears.
   */
  private final void updateCards() {
    // All four shimmers are hidden first; each one reappears only when its animator starts, and
    // left shimmers of 99-rated cards stay hidden.
    ViewExtensionsKt.setInvisible((View)getShimmerLeft1(), true);
    ViewExtensionsKt.setInvisible((View)getShimmerLeft2(), true);
    ViewExtensionsKt.setInvisible((View)getShimmerRight1(), true);
    ViewExtensionsKt.setInvisible((View)getShimmerRight2(), true);
    // Both cards are bound to the same player, and the right card's numbers are overwritten below
    // unless the player is already at 99.
    Player player1 = Player.Companion.findById("id-b1");
    getCardLeft1().bind(player1, true);
    getCardRight1().bind(player1, true);
    if (player1.getRating() != 99) {
      // The score table is looked up by player name and then by rating plus one; a missing entry
      // at either level throws a NullPointerException.
      Object statsByRating = AppComponents.getPackBattlesHelper().getPlayerScoreTables().get(player1.getName());
      if (statsByRating == null)
        Intrinsics.throwNpe(); 
      Object stats = ((Map)statsByRating).get(player1.getRating() + 1);
      if (stats == null)
        Intrinsics.throwNpe(); 
      List list1 = (List)stats;
      int index = 0;
      // the right card previews the stats of the next rating
      for (TextView textView : CollectionsKt.listOf(new TextView[] { (TextView)getCardRight1().getRating(), (TextView)getCardRight1().getPacNum(), (TextView)getCardRight1().getShoNum(), (TextView)getCardRight1().getPasNum(), (TextView)getCardRight1().getDriNum(), (TextView)getCardRight1().getDefNum(), (TextView)getCardRight1().getPhyNum() })) {
        // The list is read in order as rating, pace, shooting, passing, dribbling, defending and
        // physical, so it needs at least seven entries.
        textView.setText(String.valueOf(((Number)list1.get(index)).intValue()));
        index++;
      } 
    } 
    int maxUpgradeProgressUnit;
    // At 99 there is nothing left to upgrade, so the target is 0 and both count labels are emptied
    // below.
    if (player1.getRating() == 99) {
      maxUpgradeProgressUnit = 0;
    } else {
      Object needed = AppComponents.getPackBattlesHelper().getRatingPointsTable().get(player1.getRating());
      if (needed == null)
        Intrinsics.throwNpe(); 
      // The target is the points table value for the current rating plus 33; a table value of 100
      // gives a bar maximum of 133.
      maxUpgradeProgressUnit = ((Number)needed).intValue() + 33;
    } 
    // The helper's upgrade cost for the player is what the bar shows as progress so far; it is
    // fetched even at rating 99, where it is not displayed.
    int upgradeCount1 = AppComponents.getPackBattlesHelper().getUpgradeCost(player1);
    getUpgradesSoFar1().setText(player1.getRating() == 99 ? "" : " " + upgradeCount1);
    getUpgradesNeeded1().setText(player1.getRating() == 99 ? "" : maxUpgradeProgressUnit + " ");
    getUpgradesProgressBar1().setMax(maxUpgradeProgressUnit);
    // At 99 progress is set to the maximum, which is 0 in that case.
    getUpgradesProgressBar1().setProgress(player1.getRating() != 99 ? upgradeCount1 : maxUpgradeProgressUnit);
    // The max-rating label and card are visible only when the player is at rating 99.
    ViewExtensionsKt.setInvisible((View)getMaxRating1(), player1.getRating() != 99);
    ViewExtensionsKt.setInvisible(getMaxRatingCard1(), player1.getRating() != 99);
    // A maxed-out left card is dimmed to 30 percent opacity.
    getCardLeft1().setAlpha(player1.getRating() == 99 ? 0.3F : 1.0F);
    // The second player goes through the same steps as the first, with the same table lookups and
    // the same failure on missing entries.
    Player player2 = Player.Companion.findById("id-b2");
    getCardLeft2().bind(player2, true);
    getCardRight2().bind(player2, true);
    if (player2.getRating() != 99) {
      Object statsByRating = AppComponents.getPackBattlesHelper().getPlayerScoreTables().get(player2.getName());
      if (statsByRating == null)
        Intrinsics.throwNpe(); 
      Object stats = ((Map)statsByRating).get(player2.getRating() + 1);
      if (stats == null)
        Intrinsics.throwNpe(); 
      List list1 = (List)stats;
      int index = 0;
      for (TextView textView : CollectionsKt.listOf(new TextView[] { (TextView)getCardRight2().getRating(), (TextView)getCardRight2().getPacNum(), (TextView)getCardRight2().getShoNum(), (TextView)getCardRight2().getPasNum(), (TextView)getCardRight2().getDriNum(), (TextView)getCardRight2().getDefNum(), (TextView)getCardRight2().getPhyNum() })) {
        textView.setText(String.valueOf(((Number)list1.get(index)).intValue()));
        index++;
      } 
    } 
    int maxUpgradeProgressUnit2;
    if (player2.getRating() == 99) {
      maxUpgradeProgressUnit2 = 0;
    } else {
      Object needed = AppComponents.getPackBattlesHelper().getRatingPointsTable().get(player2.getRating());
      if (needed == null)
        Intrinsics.throwNpe(); 
      maxUpgradeProgressUnit2 = ((Number)needed).intValue() + 33;
    } 
    int upgradeCount2 = AppComponents.getPackBattlesHelper().getUpgradeCost(player2);
    getUpgradesSoFar2().setText(player2.getRating() == 99 ? "" : " " + upgradeCount2);
    getUpgradesNeeded2().setText(player2.getRating() == 99 ? "" : maxUpgradeProgressUnit2 + " ");
    getUpgradesProgressBar2().setMax(maxUpgradeProgressUnit2);
    getUpgradesProgressBar2().setProgress(player2.getRating() != 99 ? upgradeCount2 : maxUpgradeProgressUnit2);
    ViewExtensionsKt.setInvisible((View)getMaxRating2(), player2.getRating() != 99);
    ViewExtensionsKt.setInvisible(getMaxRatingCard2(), player2.getRating() != 99);
    // The condition is written the other way round from the first card's, but the outcome is the
    // same: 0.3 at rating 99 and 1.0 otherwise.
    getCardLeft2().setAlpha(player2.getRating() != 99 ? 1.0F : 0.3F);
  }

  @Override
  public void onStart() {
    // Slides the dialog out instead of setting up; the background tap in initialize reaches the
    // same path.
    super.onStart();
    // Runs once the hide animation ends and cancels all four shimmers, which also removes their
    // listeners and stops the restart loop.
    Function0<Unit> onHidden = () -> {
      getAnimator1().cancel();
      getAnimator2().cancel();
      getAnimator3().cancel();
      getAnimator4().cancel();
      return Unit.INSTANCE;
    };
    // mask 24: the two arguments before the callback take their default values
    ViewAnimationsKt.hideDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, onHidden, 24, null);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Cards are filled before the show animation starts, so the dialog never appears with stale
    // values or with visible shimmers.
    updateCards();
    Function0<Unit> onShown = () -> {
      onShowAnimationEnd(this);
      return Unit.INSTANCE;
    };
    // mask 24: the two arguments before the callback take their default values
    ViewAnimationsKt.showDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, onShown, 24, null);
  }
  
  @Override
  public void initialize() {
    // Inflates the layout into this view, which the lazy view lookups depend on, so this must run
    // before any getter is used.
    LayoutInflater.from(getContext()).inflate(R.layout.dialog_pack_battles_my_ltm_cards, (ViewGroup)this);
    Function0<Unit> onClick = () -> {
      onStart();
      return Unit.INSTANCE;
    };
    // Tapping outside the dialog hides it through onStart.
    ViewExtensionsKt.setOnClickAction(getBackgroundView(), onClick);
    // Setting the flag marks the inflation as done for InitializableLayout.
    setInitialized(true);
  }
  
  /**
   * The animator fields are reached through these accessors, including from the onHidden callback
   * in onStart.
   */
  public final ObjectAnimator getAnimator1() {
    return this.animator1;
  }
  
  public final ObjectAnimator getAnimator2() {
    return this.animator2;
  }
  
  public final ObjectAnimator getAnimator3() {
    return this.animator3;
  }
  
  public final ObjectAnimator getAnimator4() {
    return this.animator4;
  }
  
  public final Animator.AnimatorListener getAnimatorListener() {
    return this.animatorListener;
  }
  
  /**
   * A replaced animator is not cancelled here; only the one held when onStart's callback runs is
   * cancelled.
   */
  public final void setAnimator1(ObjectAnimator animator1) {
    this.animator1 = animator1;
  }
  
  public final void setAnimator2(ObjectAnimator animator2) {
    this.animator2 = animator2;
  }
  
  public final void setAnimator3(ObjectAnimator animator3) {
    this.animator3 = animator3;
  }
  
  public final void setAnimator4(ObjectAnimator animator4) {
    this.animator4 = animator4;
  }
}
