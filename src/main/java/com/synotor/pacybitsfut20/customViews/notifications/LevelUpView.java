/*
 * Shows a level-up banner with the new level and the coin, pack and token rewards, sliding it in
 * from the top of the main activity's root layout and sliding it out again. initialize inflates
 * the layout that the lazily found child views come from, so it has to run before showLevelUp
 * reads them. showLevelUp fills the texts and attaches the view if it is detached. Once the
 * slide-in ends, it enables taps and schedules hideTask. A tap or hideTask then runs onStart,
 * which slides the bar out and detaches the view. The pending hide lives on the main activity's
 * shared handler.
 */
package com.synotor.pacybitsfut20.customViews.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout;
import com.synotor.pacybitsfut20.util.AnimationDirection;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LevelUpView
  extends InitializableLayout
{
  /**
   * Each Lazy runs its finder on the first get and keeps that result, so the first access must
   * come after initialize has inflated the layout, or whatever findViewById returned earlier would
   * be kept instead.
   */
  private final Lazy bar;
  private final Lazy coins;
  private final Lazy level;
  private final Lazy packs;
  private final Lazy tokens;
  // Hides the view after it has been on screen for a while
  private Runnable hideTask;
  
  /**
   * Passes mask 1, so the delegated constructor uses the application context rather than the null
   * argument.
   */
  public LevelUpView()
  {
    this(null, 1, null);
  }
  
  public LevelUpView(Context context)
  {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Finds the bar, the part that slides and takes taps; the Lazy below runs it at most once.
    class BarFinder
      extends Lambda
      implements Function0
    {
      BarFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final View find()
      {
        return LevelUpView.this.findViewById(R.id.bar);
      }
    }
    this.bar = LazyKt.lazy((Function0)new BarFinder());
    class LevelFinder
      extends Lambda
      implements Function0
    {
      LevelFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final TextView find()
      {
        return (TextView)LevelUpView.this.findViewById(R.id.level);
      }
    }
    this.level = LazyKt.lazy((Function0)new LevelFinder());
    class CoinsFinder
      extends Lambda
      implements Function0
    {
      CoinsFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final TextView find()
      {
        return (TextView)LevelUpView.this.findViewById(R.id.coins);
      }
    }
    this.coins = LazyKt.lazy((Function0)new CoinsFinder());
    class PacksFinder
      extends Lambda
      implements Function0
    {
      PacksFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final TextView find()
      {
        return (TextView)LevelUpView.this.findViewById(R.id.packs);
      }
    }
    this.packs = LazyKt.lazy((Function0)new PacksFinder());
    class TokensFinder
      extends Lambda
      implements Function0
    {
      TokensFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final TextView find()
      {
        return (TextView)LevelUpView.this.findViewById(R.id.tokens);
      }
    }
    this.tokens = LazyKt.lazy((Function0)new TokensFinder());
    // Posted 4000 ms after a slide-in ends; running it hides the view the same way a tap does,
    // through onStart.
    this.hideTask = ((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        LevelUpView.this.onStart();
      }
    });
  }
  
  /**
   * When bit 1 of mask is set, the context argument is ignored and the application context is
   * used; otherwise the given context is passed on and must be non-null.
   */
  public LevelUpView(Context context, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? (Context)MyApplication.Companion.getAppContext() : context);
  }
  
  /**
   * Lets the show callback reach the private hide task.
   */
  public static final Runnable getHideTask(LevelUpView levelUpView)
  {
    return levelUpView.hideTask;
  }
  
  @Override
  public void initialize()
  {
    // Inflates into this view itself, which is what makes R.id.bar and the text ids findable by
    // the lazy lookups.
    LayoutInflater.from(getContext()).inflate(R.layout.notification_level_up, (ViewGroup)this);
    class ClickAction
      extends Lambda
      implements Function0
    {
      ClickAction()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        run();
        return Unit.INSTANCE;
      }
      
      public final void run()
      {
        LevelUpView.this.onStart();
      }
    }
    ViewExtensionsKt.setOnClickAction(getBar(), (Function0)new ClickAction());
    // Taps stay off until a slide-in finishes, so the bar cannot be dismissed while it is still
    // entering.
    ViewExtensionsKt.setTouchEnabled(getBar(), false);
    setInitialized(true);
  }
  
  public final void showLevelUp(int level, int coins, int packs, int tokens)
  {
    super.onResume();
    // Cancels a hide left pending by an earlier call, so a repeat call while visible restarts the
    // full 4000 ms wait instead of hiding early.
    MainActivity.Companion.getHandler().removeCallbacks(this.hideTask);
    getLevel().setText(String.valueOf(level));
    getCoins().setText(IntUtilsKt.formatWithCommas(coins));
    // Rewards are shown as a count with an x prefix, e.g. packs 3 becomes x3.
    getPacks().setText("x" + packs);
    getTokens().setText("x" + tokens);
    // Attaches only when detached, so a repeat call while on screen does not add the view twice.
    if (getParent() == null) {
      MainActivity.Companion.getMainActivity().getRootLayout().addView(this);
    }
    class ShowAction
      extends Lambda
      implements Function0
    {
      ShowAction()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        run();
        return Unit.INSTANCE;
      }
      
      public final void run()
      {
        ViewExtensionsKt.setTouchEnabled(LevelUpView.this.getBar(), true);
        // The timer starts only once the bar is fully in, so the 4000 ms counts from the end of
        // the 600 ms slide.
        MainActivity.Companion.getHandler().postDelayed(LevelUpView.getHideTask(LevelUpView.this), 4000L);
      }
    }
    // Slides in over 600 ms with no start delay; OvershootInterpolator(0.6) carries the bar
    // slightly past its end point before it settles back.
    ViewAnimationsKt.slideAnimate(getBar(), AnimationDirection.inFromTop, 600L, 0L, (Interpolator)new OvershootInterpolator(0.6F), (Function0)new ShowAction());
  }
  
  @Override
  public void onStart()
  {
    // Serves as the hide path: both hideTask and taps on the bar end up here.
    super.onStart();
    // Clears any pending hide so that a tap does not leave a second hide queued to run later.
    MainActivity.Companion.getHandler().removeCallbacks(this.hideTask);
    // Turns taps off first so the bar cannot restart the slide-out while it is leaving.
    ViewExtensionsKt.setTouchEnabled(getBar(), false);
    class HideAction
      extends Lambda
      implements Function0
    {
      HideAction()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        run();
        return Unit.INSTANCE;
      }
      
      public final void run()
      {
        // Detaching only after the slide-out ends keeps the bar visible for the whole 600 ms
        // animation.
        ViewExtensionsKt.removeFromParent((View)LevelUpView.this);
      }
    }
    ViewAnimationsKt.slideAnimate(getBar(), AnimationDirection.outToTop, 600L, 0L, (Interpolator)new AccelerateInterpolator(), (Function0)new HideAction());
  }
  
  /**
   * Each getter resolves its Lazy on the first call and returns the same view afterwards.
   */
  public final View getBar()
  {
    return (View)this.bar.getValue();
  }
  
  public final TextView getCoins()
  {
    return (TextView)this.coins.getValue();
  }
  
  public final TextView getLevel()
  {
    return (TextView)this.level.getValue();
  }
  
  public final TextView getPacks()
  {
    return (TextView)this.packs.getValue();
  }
  
  public final TextView getTokens()
  {
    return (TextView)this.tokens.getValue();
  }
  
  /**
   * Property descriptors for the five lazily found views, in the same order as their lookups in
   * the constructor.
   */
  static final KProperty[] $$delegatedProperties = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelUpView.class), "bar", "getBar()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelUpView.class), "level", "getLevel()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelUpView.class), "coins", "getCoins()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelUpView.class), "packs", "getPacks()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelUpView.class), "tokens", "getTokens()Landroid/widget/TextView;")) };
}
