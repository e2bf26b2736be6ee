/*
 * Shows a weekly-objective notification bar that slides in from the top of the main activity's
 * root layout. It displays an objective's name, coin and token counts, main reward and colours,
 * then slides back out. One shared instance, built lazily through the companion and the factory,
 * is reused for every objective. bindObjective fills the views, attaches the view if needed and
 * animates the bar in. A handler-posted runnable or a tap on the bar then calls hide, which
 * animates the bar out and detaches the view. Child views are looked up lazily, and only after the
 * constructor has inflated the layout.
 */
package com.synotor.pacybitsfut20.customViews.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.objectives.WeeklyObjective;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.reward.RewardItem.RewardType;
import com.synotor.pacybitsfut20.util.AnimationDirection;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.customViews.CardSmall;
import com.synotor.pacybitsfut20.customViews.CustomPackCover;
import com.synotor.pacybitsfut20.customViews.widgets.GradientView;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WeeklyObjectivesNotification extends LinearLayout {
    /**
     * Property references for the ten lazily found child views. Each getter reads the entry at its
     * own index, from 0 for bar to 9 for mainRewardTextView, so the order here must stay in step
     * with the getters.
     */
    static final KProperty[] DELEGATED_PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "bar", "getBar()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "gradient", "getGradient()Lcom/synotor/pacybitsfut20/customViews/widgets/GradientView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "name", "getName()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "bigCircle", "getBigCircle()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "smallCircle", "getSmallCircle()Lcom/synotor/pacybitsfut20/customViews/widgets/RoundedView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "coins", "getCoins()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "tokens", "getTokens()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "mainRewardCard", "getMainRewardCard()Lcom/synotor/pacybitsfut20/customViews/CardSmall;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "mainRewardPackCover", "getMainRewardPackCover()Lcom/synotor/pacybitsfut20/customViews/CustomPackCover;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeeklyObjectivesNotification.class), "mainRewardTextView", "getMainRewardTextView()Landroid/widget/TextView;"))};

    /**
     * Each delegate calls findViewById once, on first access, and caches the result. The lookups
     * only succeed after the constructor has inflated the layout into this view, which happens
     * before any getter is used.
     */
    private final Lazy bar$delegate = LazyKt.lazy(new Function0<View>() {
        public final View invoke() {
            return findViewById(R.id.bar);
        }
    });
    private final Lazy gradient$delegate = LazyKt.lazy(new Function0<GradientView>() {
        public final GradientView invoke() {
            return (GradientView) findViewById(R.id.gradient);
        }
    });
    private final Lazy name$delegate = LazyKt.lazy(new Function0<TextView>() {
        public final TextView invoke() {
            return (TextView) findViewById(R.id.name);
        }
    });
    private final Lazy bigCircle$delegate = LazyKt.lazy(new Function0<RoundedView>() {
        public final RoundedView invoke() {
            return (RoundedView) findViewById(R.id.bigCircle);
        }
    });
    private final Lazy smallCircle$delegate = LazyKt.lazy(new Function0<RoundedView>() {
        public final RoundedView invoke() {
            return (RoundedView) findViewById(R.id.smallCircle);
        }
    });
    private final Lazy coins$delegate = LazyKt.lazy(new Function0<TextView>() {
        public final TextView invoke() {
            return (TextView) findViewById(R.id.coins);
        }
    });
    private final Lazy tokens$delegate = LazyKt.lazy(new Function0<TextView>() {
        public final TextView invoke() {
            return (TextView) findViewById(R.id.tokens);
        }
    });
    private final Lazy mainRewardCard$delegate = LazyKt.lazy(new Function0<CardSmall>() {
        public final CardSmall invoke() {
            return (CardSmall) findViewById(R.id.mainRewardCard);
        }
    });
    private final Lazy mainRewardPackCover$delegate = LazyKt.lazy(new Function0<CustomPackCover>() {
        public final CustomPackCover invoke() {
            return (CustomPackCover) findViewById(R.id.mainRewardPackCover);
        }
    });
    private final Lazy mainRewardTextView$delegate = LazyKt.lazy(new Function0<TextView>() {
        public final TextView invoke() {
            return (TextView) findViewById(R.id.mainRewardTextView);
        }
    });
    // Hides the notification once the display delay has passed.
    private Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            hide();
        }
    };

    /**
     * Static access point to the single shared notification, so callers never build or hold the
     * view themselves.
     */
    public static final class Companion {
        static final KProperty[] PROPERTIES = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/synotor/pacybitsfut20/customViews/notifications/NotificationWeeklyObjectives;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared instance, creating it on the first call through the factory held by
         * instanceLazy. Later calls return the same view, so its bound objective, attachment and
         * pending hide carry over between calls.
         */
        public final WeeklyObjectivesNotification getInstance() {
            Lazy lazy = WeeklyObjectivesNotification.instanceLazy;
            KProperty kProperty = PROPERTIES[0];
            return (WeeklyObjectivesNotification) lazy.getValue();
        }

        /**
         * Forwards to the shared instance, so an objective can be shown with a single static call.
         */
        public final void bindObjective(WeeklyObjective objective) {
            getInstance().bindObjective(objective);
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Initialized with the factory, which builds the view with the application context.
     * LazyKt.lazy without a mode synchronizes the first creation, so only one instance is made.
     */
    private static final Lazy instanceLazy = LazyKt.lazy(WeeklyObjectivesNotificationFactory.INSTANCE);

    /**
     * Every getter below goes through its matching delegate, so the first call performs the view
     * lookup and later calls reuse the cached view.
     */
    public final View getBar() {
        Lazy lazy = this.bar$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[0];
        return (View) lazy.getValue();
    }

    public final GradientView getGradient() {
        Lazy lazy = this.gradient$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[1];
        return (GradientView) lazy.getValue();
    }

    public final TextView getName() {
        Lazy lazy = this.name$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[2];
        return (TextView) lazy.getValue();
    }

    public final RoundedView getBigCircle() {
        Lazy lazy = this.bigCircle$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[3];
        return (RoundedView) lazy.getValue();
    }

    public final RoundedView getSmallCircle() {
        Lazy lazy = this.smallCircle$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[4];
        return (RoundedView) lazy.getValue();
    }

    public final TextView getCoins() {
        Lazy lazy = this.coins$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[5];
        return (TextView) lazy.getValue();
    }

    public final TextView getTokens() {
        Lazy lazy = this.tokens$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[6];
        return (TextView) lazy.getValue();
    }

    public final CardSmall getMainRewardCard() {
        Lazy lazy = this.mainRewardCard$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[7];
        return (CardSmall) lazy.getValue();
    }

    public final CustomPackCover getMainRewardPackCover() {
        Lazy lazy = this.mainRewardPackCover$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[8];
        return (CustomPackCover) lazy.getValue();
    }

    public final TextView getMainRewardTextView() {
        Lazy lazy = this.mainRewardTextView$delegate;
        KProperty kProperty = DELEGATED_PROPERTIES[9];
        return (TextView) lazy.getValue();
    }

    public WeeklyObjectivesNotification() {
        // Passes mask 1 with a null context, which the next constructor replaces with the
        // application context.
        this(null, 1, null);
    }

    // Falls back to the application context when bit 0 of the mask is set.
    public WeeklyObjectivesNotification(Context context, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 1 ignores the given context even when it is non-null, while mask 0
        // uses it as given.
        this((i & 1) != 0 ? (Context) MyApplication.Companion.getContext() : context);
    }

    public WeeklyObjectivesNotification(Context context) {
        super(context);
        // Inflates the layout with this view as parent. This must come before the first getter so
        // that the lazy lookups find their views.
        LayoutInflater.from(context).inflate(R.layout.notification_weekly_objectives, this);
        // A tap on the bar dismisses the notification before the timer does.
        ViewExtensionsKt.setOnClickAction(getBar(), new Function0<Unit>() {
            public final Unit invoke() {
                hide();
                return Unit.INSTANCE;
            }
        });
        // The bar starts untouchable and is only enabled once the slide-in finishes, so taps
        // during the entry animation cannot trigger hide.
        ViewExtensionsKt.setTouchEnabled(getBar(), false);
        View findViewById = findViewById(R.id.background);
        // The three static images are set once here, since they do not depend on the objective.
        ImageViewExtensionsKt.setImageOrLoad((ImageView) findViewById, R.drawable.notification_bar_shadow);
        View findViewById2 = findViewById(R.id.overlay);
        ImageViewExtensionsKt.setImageOrLoad((ImageView) findViewById2, R.drawable.weekly_objectives_notification_overlay);
        View findViewById3 = findViewById(R.id.banner);
        ImageViewExtensionsKt.setImageOrLoad((ImageView) findViewById3, R.drawable.notification_weekly_objectives_banner);
    }

    /**
     * Fills every child view from the objective, attaches the view to the main activity if it has
     * no parent, and slides the bar in. Calling it while a notification is already shown rebinds
     * the same view with the new objective and restarts the entry animation.
     */
    public final void bindObjective(WeeklyObjective objective) {
        getName().setText(objective.getName());
        getCoins().setText(IntUtilsKt.formatWithCommas(objective.getCoins()));
        TextView tokens = getTokens();
        StringBuilder sb = new StringBuilder();
        // Tokens and the main reward amount get an x prefix, so 3 tokens reads x3.
        sb.append("x");
        sb.append(objective.getTokens());
        tokens.setText(sb.toString());
        TextView mainRewardTextView = getMainRewardTextView();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("x");
        sb2.append(objective.getMainReward().getAmount());
        mainRewardTextView.setText(sb2.toString());
        boolean isDetached = true;
        // Exactly one of the card and the pack cover is visible. A player reward shows that
        // player's card, found by id or newly created, and any other reward type is drawn on the
        // pack cover by the reward itself.
        if (objective.getMainReward().getType() == RewardType.playerId) {
            ViewExtensionsKt.setInvisible((View) getMainRewardCard(), false);
            ViewExtensionsKt.setInvisible((View) getMainRewardPackCover(), true);
            getMainRewardCard().set(Player.Companion.findByIdOrNew(objective.getMainReward().getPlayerId()));
        } else {
            ViewExtensionsKt.setInvisible((View) getMainRewardCard(), true);
            ViewExtensionsKt.setInvisible((View) getMainRewardPackCover(), false);
            objective.getMainReward().showOn(getMainRewardPackCover());
        }
        // Colours arrive as strings and are parsed here. Both circles share the one border colour.
        getGradient().setGradientColors(StringUtilsKt.parseColor(objective.getTopGradientColor1()), StringUtilsKt.parseColor(objective.getTopGradientColor2()));
        RoundedView bigCircle = getBigCircle();
        bigCircle.setBorderColor(StringUtilsKt.parseColor(objective.getBorderColor()));
        RoundedView smallCircle = getSmallCircle();
        smallCircle.setBorderColor(StringUtilsKt.parseColor(objective.getBorderColor()));
        // A view that has a parent is already on screen and must not be added again, since Android
        // throws when a view with a parent is added to another.
        if (getParent() != null) {
            isDetached = false;
        }
        if (isDetached) {
            MainActivity.Companion.getMainActivity().getRootLayout().addView(this);
        }
        // Cancels a hide timer left from an earlier objective so it cannot dismiss this one
        // partway through its entry animation.
        MainActivity.Companion.getHandler().removeCallbacks(hideRunnable);
        View bar = getBar();
        // Runs after the slide-in. It enables taps and starts a fresh 4000 ms timer, removing any
        // pending one first so only one hide is scheduled.
        Function0<Unit> onShown = new Function0<Unit>() {
            public final Unit invoke() {
                ViewExtensionsKt.setTouchEnabled(getBar(), true);
                MainActivity.Companion.getHandler().removeCallbacks(hideRunnable);
                MainActivity.Companion.getHandler().postDelayed(hideRunnable, 4000L);
                return Unit.INSTANCE;
            }
        };
        AnimationDirection animationDirection = AnimationDirection.inFromTop;
        // A tension of 0.6 makes the bar slightly overshoot its final position before settling.
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(0.6f);
        ViewAnimationsKt.slideAnimate(bar, animationDirection, 600L, 0L, overshootInterpolator, onShown);
    }

    /**
     * Dismisses the notification whether called by the timer or by a tap. It cancels the timer so
     * it cannot fire a second time, blocks further taps, slides the bar out to the top and then
     * detaches the view, so the next bindObjective attaches it again.
     */
    public final void hide() {
        MainActivity.Companion.getHandler().removeCallbacks(this.hideRunnable);
        ViewExtensionsKt.setTouchEnabled(getBar(), false);
        final View bar = getBar();
        final WeeklyObjectivesNotification weeklyObjectivesNotification = this;
        Function0<Unit> onHidden = new Function0<Unit>() {
            public final Unit invoke() {
                ViewExtensionsKt.removeFromParent(weeklyObjectivesNotification);
                return Unit.INSTANCE;
            }
        };
        // Accelerating motion makes the bar speed up as it leaves the screen.
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        ViewAnimationsKt.slideAnimate(bar, AnimationDirection.outToTop, 600L, 0L, accelerateInterpolator, onHidden);
    }
}
