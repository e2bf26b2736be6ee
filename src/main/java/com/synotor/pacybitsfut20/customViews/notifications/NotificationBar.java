/*
 * Shows one notification at a time as a bar that slides in from the top of the main activity's
 * root layout, holding further notification types in a queue until the current one is gone. show
 * adds the type to the queue, skipping duplicates. When nothing is on screen, it styles the bar
 * from the queue head and slides it in; after the slide-in, taps are enabled and hideTask is
 * scheduled for 1500 ms later. dismiss, reached by a tap or by hideTask, slides the bar out,
 * detaches it, pops the queue head and shows the next type. The showing and dismissing flags keep
 * these steps from overlapping.
 */
package com.synotor.pacybitsfut20.customViews.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.AnimationDirection;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class NotificationBar
  extends LinearLayout
{
  /**
   * The layout is inflated in the constructor after these Lazy fields are set up and before any
   * getter is called, so each lookup finds its view.
   */
  private final Lazy backgroundView;
  private final Lazy bar;
  private final Lazy icon;
  // Hides the bar after it has been on screen for a while
  private Runnable hideTask;
  // Pending notification types; the first one is the one on screen
  private ArrayList<NotificationType> queue;
  /**
   * Style for each NotificationType; updateContent throws for a type with no entry here, so every
   * enum value needs one.
   */
  private final Map<NotificationType, NotificationStyle> styles;
  private final Lazy title;
  /**
   * True from the start of a slide-out until its end callback runs, which makes dismiss act once
   * per shown notification.
   */
  private boolean dismissing;
  /**
   * True from the moment a notification starts showing until its dismiss finishes; while it is
   * set, show only adds to the queue.
   */
  private boolean showing;
  
  public NotificationBar()
  {
    this(null, 1, null);
  }
  
  public NotificationBar(Context context)
  {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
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
        return NotificationBar.this.findViewById(R.id.bar);
      }
    }
    this.bar = LazyKt.lazy((Function0)new BarFinder());
    class BackgroundFinder
      extends Lambda
      implements Function0
    {
      BackgroundFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final ImageView find()
      {
        return (ImageView)NotificationBar.this.findViewById(R.id.background);
      }
    }
    this.backgroundView = LazyKt.lazy((Function0)new BackgroundFinder());
    class TitleFinder
      extends Lambda
      implements Function0
    {
      TitleFinder()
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
        return (TextView)NotificationBar.this.findViewById(R.id.title);
      }
    }
    this.title = LazyKt.lazy((Function0)new TitleFinder());
    class IconFinder
      extends Lambda
      implements Function0
    {
      IconFinder()
      {
        super(0);
      }
      
      @Override
      public Object invoke()
      {
        return find();
      }
      
      public final ImageView find()
      {
        return (ImageView)NotificationBar.this.findViewById(R.id.icon);
      }
    }
    this.icon = LazyKt.lazy((Function0)new IconFinder());
    this.queue = new ArrayList();
    this.hideTask = ((Runnable)new Runnable()
    {
      @Override
      public final void run()
      {
        NotificationBar.this.dismiss();
      }
    });
    // A shadow color of 0 is a fully transparent color int, so those titles get no visible glow;
    // newDailyObjectives also passes 0 as its icon resource.
    this.styles = MapsKt.mapOf(new Pair[] { TuplesKt.to(NotificationType.newCards, new NotificationStyle(R.drawable.notification_background_new_cards, R.drawable.notification_icon_new_cards, "NEW CARDS", StringUtilsKt.parseColor("#53FFFA"), 0)), TuplesKt.to(NotificationType.newLightningRound, new NotificationStyle(R.drawable.notification_background_lightning_round, R.drawable.notification_icon_new_lightning_round, "NEW LIGHTNING ROUND", StringUtilsKt.parseColor("#54FFF9"), StringUtilsKt.parseColor("#54FFF9"))), TuplesKt.to(NotificationType.newLiveSBC, new NotificationStyle(R.drawable.notification_background_live_sbcs, R.drawable.notification_icon_new_live_sbc, "NEW LIVE SBC", StringUtilsKt.parseColor("#9DFFF8"), StringUtilsKt.parseColor("#9DFFF8"))), TuplesKt.to(NotificationType.newVSConditions, new NotificationStyle(R.drawable.notification_background_vs_conditions, R.drawable.notification_icon_new_vs_conditions, "NEW SEASONS CONDITIONS", StringUtilsKt.parseColor("#FFFFFF"), 0)), TuplesKt.to(NotificationType.newOnlineDraftSpecialTournament, new NotificationStyle(R.drawable.notification_background_special_tournament, R.drawable.notification_icon_new_special_tournament, "NEW SPECIAL TOURNAMENT", StringUtilsKt.parseColor("#32FDA2"), 0)), TuplesKt.to(NotificationType.newWeeklyObjectives, new NotificationStyle(R.drawable.notification_background_weekly_objectives, R.drawable.notification_icon_new_weekly_objectives, "NEW WEEKLY OBJECTIVES", StringUtilsKt.parseColor("#FCFD1B"), 0)), TuplesKt.to(NotificationType.newDailyObjectives, new NotificationStyle(R.drawable.notification_background_daily_objectives, 0, "NEW DAILY OBJECTIVES", StringUtilsKt.parseColor("#FFFFFF"), 0)), TuplesKt.to(NotificationType.newVSTournaments, new NotificationStyle(R.drawable.notification_background_vs_tournaments, R.drawable.notification_icon_new_vs_tournaments, "NEW VERSUS TOURNAMENTS", StringUtilsKt.parseColor("#FFFFFF"), 0)) });
    // Inflated here in the constructor, so the lookups and click wiring below can run straight
    // away.
    LayoutInflater.from(context).inflate(R.layout.notification_bar, (ViewGroup)this);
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
        NotificationBar.this.dismiss();
      }
    }
    ViewExtensionsKt.setOnClickAction(getBar(), (Function0)new ClickAction());
    // Taps stay off until the slide-in ends, so a bar that is still entering cannot be dismissed.
    ViewExtensionsKt.setTouchEnabled(getBar(), false);
  }
  
  /**
   * When bit 1 of mask is set, the context argument is ignored and the application context is
   * used; the no-argument constructor relies on this.
   */
  public NotificationBar(Context context, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? (Context)MyApplication.Companion.getAppContext() : context);
  }
  
  /**
   * Static accessors that let the inner callbacks read and set this bar's private state.
   */
  public static final Runnable getHideTask(NotificationBar notificationBar)
  {
    return notificationBar.hideTask;
  }
  
  public static final void setShowing(NotificationBar notificationBar, boolean showing)
  {
    notificationBar.showing = showing;
  }
  
  public static final ArrayList getQueue(NotificationBar notificationBar)
  {
    return notificationBar.queue;
  }
  
  private final void updateContent()
  {
    // Styles the bar for the queue head, not for the argument of the latest show call; e.g. with
    // queue [newCards, newLiveSBC] the bar reads NEW CARDS. The queue is not empty here because
    // show adds to it before calling this.
    NotificationStyle style = (NotificationStyle)this.styles.get(CollectionsKt.first((List)this.queue));
    // A null style means the head type has no entry in styles; this throws NullPointerException
    // instead of drawing a blank bar.
    if (style == null) {
      Intrinsics.throwNpe();
    }
    ImageViewExtensionsKt.loadImage(getBackgroundView(), style.getBackgroundRes());
    ImageViewExtensionsKt.setImageResourceSafe(getIcon(), style.getIconRes());
    getTitle().setText(style.getTitleText());
    getTitle().setTextColor(style.getTextColor());
    // A radius of 6 with zero x and y offsets centres the shadow behind the text as a glow in
    // shadowColor.
    getTitle().setShadowLayer(6.0F, 0.0F, 0.0F, style.getShadowColor());
  }
  
  public static final void setDismissing(NotificationBar notificationBar, boolean dismissing)
  {
    notificationBar.dismissing = dismissing;
  }
  
  public final void dismiss()
  {
    // A second call during a slide-out, e.g. a tap racing the hide timer, returns here instead of
    // starting another animation and popping a second queue entry.
    if (this.dismissing) {
      return;
    }
    this.dismissing = true;
    // Cancels the pending timer so that a tapped notification is not dismissed again by it later.
    MainActivity.Companion.getHandler().removeCallbacks(this.hideTask);
    ViewExtensionsKt.setTouchEnabled(getBar(), false);
    class DismissAction
      extends Lambda
      implements Function0
    {
      DismissAction()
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
        ViewExtensionsKt.removeFromParent((View)NotificationBar.this);
        // The head is the notification that was just on screen, so removing it moves the next
        // waiting type to the front.
        if (!NotificationBar.getQueue(NotificationBar.this).isEmpty()) {
          NotificationBar.getQueue(NotificationBar.this).remove(0);
        }
        // Both flags are cleared before show is called below, because show returns early while
        // showing is set and a later dismiss would return early while dismissing is set.
        NotificationBar.setShowing(NotificationBar.this, false);
        NotificationBar.setDismissing(NotificationBar.this, false);
        // Show the next queued notification, if any
        if (!NotificationBar.getQueue(NotificationBar.this).isEmpty()) {
          // The type is already queued, so show adds nothing; it only styles and slides in the new
          // head.
          NotificationBar.this.show((NotificationType)CollectionsKt.first((List)NotificationBar.getQueue(NotificationBar.this)));
        }
      }
    }
    // Slides out over 600 ms, speeding up as it goes; detaching and advancing the queue wait for
    // the animation to end.
    ViewAnimationsKt.slideAnimate(getBar(), AnimationDirection.outToTop, 600L, 0L, (Interpolator)new AccelerateInterpolator(), (Function0)new DismissAction());
  }
  
  public final ImageView getBackgroundView()
  {
    return (ImageView)this.backgroundView.getValue();
  }
  
  public final View getBar()
  {
    return (View)this.bar.getValue();
  }
  
  public final ImageView getIcon()
  {
    return (ImageView)this.icon.getValue();
  }
  
  public final TextView getTitle()
  {
    return (TextView)this.title.getValue();
  }
  
  public final void show(NotificationType type)
  {
    Intrinsics.checkParameterIsNotNull(type, "type");
    // Duplicates are dropped: show(newCards) while newCards is queued or on screen adds nothing,
    // so each type is in the queue at most once.
    if (!this.queue.contains(type)) {
      this.queue.add(type);
    }
    // While a bar is up or leaving, the type just waits in the queue until the end callback of
    // dismiss shows it.
    if (this.showing) {
      return;
    }
    this.showing = true;
    updateContent();
    // Attaches to the activity's root only when detached; dismiss detaches the bar after each
    // slide-out, so each new notification is attached again here.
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
        ViewExtensionsKt.setTouchEnabled(NotificationBar.this.getBar(), true);
        // The bar stays 1500 ms after the 600 ms slide-in finishes, and then hideTask dismisses
        // it.
        MainActivity.Companion.getHandler().postDelayed(NotificationBar.getHideTask(NotificationBar.this), 1500L);
      }
    }
    // OvershootInterpolator(0.6) carries the bar slightly past its resting place before it
    // settles, over 600 ms with no start delay.
    ViewAnimationsKt.slideAnimate(getBar(), AnimationDirection.inFromTop, 600L, 0L, (Interpolator)new OvershootInterpolator(0.6F), (Function0)new ShowAction());
  }
  
  /**
   * Fixed look of one notification type: drawable ids for the background and icon, the title text,
   * and color ints for the title text and its shadow.
   */
  private final class NotificationStyle {
    private final int backgroundRes;
    private final int iconRes;
    private final String titleText;
    private final int textColor;
    private final int shadowColor;
    
    public NotificationStyle(int backgroundRes, int iconRes, String titleText, int textColor, int shadowColor) {
      Intrinsics.checkParameterIsNotNull(titleText, "titleText");
      this.backgroundRes = backgroundRes;
      this.iconRes = iconRes;
      this.titleText = titleText;
      this.textColor = textColor;
      this.shadowColor = shadowColor;
    }
    
    public final int getBackgroundRes() {
      return backgroundRes;
    }
    
    public final String getTitleText() {
      return titleText;
    }
    
    public final int getIconRes() {
      return iconRes;
    }
    
    public final int getShadowColor() {
      return shadowColor;
    }
    
    public final int getTextColor() {
      return textColor;
    }
  }
  /**
   * Keys of the styles map and entries of the queue; each value needs a matching style entry or
   * updateContent throws.
   */
  public enum NotificationType {
    newCards, newLightningRound, newLiveSBC, newVSConditions, newOnlineDraftSpecialTournament, newWeeklyObjectives, newDailyObjectives, newVSTournaments;
    
    private NotificationType() {}
  }
  
  static final KProperty[] $$delegatedProperties = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationBar.class), "bar", "getBar()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationBar.class), "background", "getBackground()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationBar.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationBar.class), "icon", "getIcon()Landroid/widget/ImageView;")) };
}
