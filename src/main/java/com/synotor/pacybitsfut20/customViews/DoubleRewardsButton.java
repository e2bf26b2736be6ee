/*
 * Shows a time-limited "double rewards" prompt that fades in, runs a 10-second countdown ring with
 * a pulsing shine, and hides itself when the ring empties or when it is tapped. showReward and
 * showRewardAfter share one sequence: record the ad type, log analytics, fill the ring, fade in,
 * enable touch, then after 50 ms start the countdown whose end calls hide. hide disables touch and
 * fades out, then stops both animations and makes the view invisible. A tap goes through the touch
 * listener set in the constructor to handleClick, which hides the view and picks an ad path by the
 * stored adType.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.ActionType;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.utility.ScaleImageTouchListener;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.Analytics;
import com.synotor.pacybitsfut20.util.ProgressBarExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;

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

public final class DoubleRewardsButton extends ConstraintLayout {

    /**
     * Ad kind whose path handleClick follows; it starts as ActionType.none, which matches no
     * switch case, so a tap before any show call only hides and logs, and each show call
     * overwrites it.
     */
    private ActionType adType;
    /**
     * Each lookup is deferred until first use because the lazies are created before the
     * constructor inflates the layout, and a findViewById done earlier would find nothing.
     */
    private final Lazy shineLazy;
    private final Lazy progressRingLazy;
    /**
     * Property handles for the two lazy views, index 0 for shine and index 1 for progressRing,
     * matching the indexes read by getShine and getProgressRing.
     */
    static final KProperty[] shineAndRingProperties = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(DoubleRewardsButton.class),
                            "shine",
                            "getShine()Landroid/widget/ImageView;"
                    )
            ),
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(DoubleRewardsButton.class),
                            "progressRing",
                            "getProgressRing()Landroid/widget/ProgressBar;"
                    )
            )
    };
    @NotNull
    public final ActionType getAdType() {
        return this.adType;
    }

    /**
     * Rejects null through the Kotlin parameter check before storing.
     */
    public final void setAdType(@NotNull ActionType value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.adType = value;
    }

    /**
     * Shows the prompt right away; unlike showRewardAfter it has no guard flag, no delay argument
     * and no completion callback.
     */
    public final void showReward(@NotNull ActionType adType) {
        Intrinsics.checkParameterIsNotNull(adType, "adType");
        this.adType = adType;
        Analytics.Companion companion = Analytics.Companion;
        String event = "DOUBLE REWARDS | SHOWN";
        String value = adType.getRaw();
        boolean onlyFirebase = false;
        int paramCount = 12;
        DefaultConstructorMarker reserved = null;
        // The shown event is logged twice, once with the ad type's raw name as value and once
        // under the fixed SHOWN label.
        Analytics.Companion.logEventDetailed$default(companion, event, value, null, onlyFirebase, paramCount, reserved);
        Analytics.Companion
                .logEventDetailed$default(companion, "DOUBLE REWARDS", "SHOWN", null, onlyFirebase, paramCount, reserved);
        // The ring is filled before the view becomes visible so that it already looks full during
        // the 300 ms fade.
        this.getProgressRing().setProgress(1000);
        ViewExtensionsKt.setInvisible(this, false);
        // The view starts fully transparent so the fade-in begins from zero alpha rather than
        // flashing at full opacity.
        this.setAlpha(0.0F);
        final class ShowAnimation extends Lambda implements Function0 {
            ShowAnimation() {
                super(0);
            }

            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                // Taps are accepted only once the fade-in has finished.
                ViewExtensionsKt.setTouchEnabled((View)DoubleRewardsButton.this, true);

                final class ShowProgressAction extends Lambda implements Function0 {
                    ShowProgressAction() {
                        super(0);
                    }

                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {

                        final class ShowProgressEnd extends Lambda implements Function0 {
                            ShowProgressEnd() {
                                super(0);
                            }

                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                DoubleRewardsButton.this.hide();
                            }
                        }

                        // Counts the ring down from 1000 to 0 over 10000 ms with a linear
                        // interpolator (mask 8), which is 100 units per second; reaching 0 calls
                        // hide.
                        animateProgress$default(
                                DoubleRewardsButton.progressRingOf(DoubleRewardsButton.this),
                                1000,
                                0,
                                10000L,
                                null,
                                (Function0)(new ShowProgressEnd()),
                                8,
                                null
                        );
                        // Pulses the shine alongside the countdown until hide stops it.
                        ViewAnimationsKt.pulse(
                                (View)DoubleRewardsButton.shineOf(DoubleRewardsButton.this),
                                1.0F,
                                1.6F,
                                1000L
                        );
                    }
                }
                // The countdown and pulse start 50 ms after the fade completes rather than inside
                // the fade callback itself.
                AppHelpers.runDelayed(
                        50L,
                        (Function0)(new ShowProgressAction())
                );
            }
        }

        // A null delay with mask 6 leaves the delay at fadeIn's default; ShowAnimation runs when
        // the 300 ms fade ends.
        ViewAnimationsKt.fadeIn$default(
                this,
                (Number)300,
                null,
                false,
                (Function0)(new ShowAnimation()),
                6,
                null
        );
    }

    /**
     * Runs the same sequence as showReward, but does nothing at all when shouldShow is false (no
     * logging and no completion call), waits delay before fading in, and runs completion after the
     * fade.
     */
    public final void showRewardAfter(boolean shouldShow,
                                      @NotNull ActionType adType,
                                      @NotNull Number delay,
                                      @NotNull Function0<Unit> completion) {
        Intrinsics.checkParameterIsNotNull(adType, "adType");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        if (!shouldShow) {
            return;
        }

        this.adType = adType;
        Analytics.Companion companion = Analytics.Companion;
        String event = "DOUBLE REWARDS | SHOWN";
        String value = adType.getRaw();
        boolean onlyFirebase = false;
        int paramCount = 12;
        DefaultConstructorMarker reserved = null;
        Analytics.Companion.logEventDetailed$default(companion, event, value, null, onlyFirebase, paramCount, reserved);
        Analytics.Companion
                .logEventDetailed$default(companion, "DOUBLE REWARDS", "SHOWN", null, onlyFirebase, paramCount, reserved);
        this.getProgressRing().setProgress(1000);
        ViewExtensionsKt.setInvisible(this, false);
        this.setAlpha(0.0F);
        final class ShowAnimationWithDelay extends Lambda implements Function0 {
            ShowAnimationWithDelay() {
                super(0);
            }

            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ViewExtensionsKt.setTouchEnabled((View)DoubleRewardsButton.this, true);

                final class ShowDelayProgressAction extends Lambda implements Function0 {
                    ShowDelayProgressAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.run();
                        return Unit.INSTANCE;
                    }

                    public final void run() {

                        final class ShowDelayProgressEnd extends Lambda implements Function0 {
                            ShowDelayProgressEnd() {
                                super(0);
                            }

                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                DoubleRewardsButton.this.hide();
                            }
                        }
                        animateProgress$default(
                                DoubleRewardsButton.progressRingOf(DoubleRewardsButton.this),
                                1000,
                                0,
                                10000L,
                                null,
                                (Function0)(new ShowDelayProgressEnd()),
                                8,
                                null
                        );
                        ViewAnimationsKt.pulse(
                                (View)DoubleRewardsButton.shineOf(DoubleRewardsButton.this),
                                1.0F,
                                1.6F,
                                1000L
                        );
                    }
                }

                AppHelpers.runDelayed(
                        50L,
                        (Function0)(new ShowDelayProgressAction())
                );
                // This runs right after the countdown is scheduled, so completion fires before the
                // 50 ms wait ends and the ring starts moving.
                completion.invoke();
            }
        }
        // Here the caller's delay is passed with mask 4, whereas showReward passes null with mask
        // 6; for example, a delay of 500 starts the 300 ms fade half a second later.
        ViewAnimationsKt.fadeIn$default(
                this,
                (Number)300,
                delay,
                false,
                (Function0)(new ShowAnimationWithDelay()),
                4,
                null
        );
    }

    /**
     * Called when the countdown ends and from handleClick; touch is cut off at once so no tap
     * lands during the 200 ms fade-out.
     */
    public final void hide() {
        View view = this;
        ViewExtensionsKt.setTouchEnabled(view, false);

        final class HideAnimation extends Lambda implements Function0 {
            HideAnimation() {
                super(0);
            }

            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            /**
             * Runs only after the fade-out ends: it stops the shine pulse, cancels the ring
             * animator and makes the view invisible, so the next show call starts from a hidden
             * state.
             */
            public final void run() {
                ViewAnimationsKt.stopAnimation(
                        (View)DoubleRewardsButton.shineOf(DoubleRewardsButton.this));
                ProgressBarExtensionsKt.cancelAnimator(
                        DoubleRewardsButton.progressRingOf(DoubleRewardsButton.this));
                ViewExtensionsKt.setInvisible((View)DoubleRewardsButton.this, true);
            }
        }
        ViewAnimationsKt.fadeOut$default(
                view,
                (Number)200,
                null,
                (Function0)(new HideAnimation()),
                2,
                null
        );
    }

    /**
     * Reached only through the tap listener; it hides first, logs the click with the ad type and a
     * fixed label, then picks between a rewarded ad and a delayed one, logging REWARDED or
     * INTERSTITIAL to match.
     */
    private final void handleClick() {
        this.hide();
        Analytics.Companion companion = Analytics.Companion;
        String event = "DOUBLE REWARDS | CLICKED";
        String value = this.adType.getRaw();
        boolean onlyFirebase = false;
        int paramCount = 12;
        DefaultConstructorMarker reserved = null;
        Analytics.Companion.logEventDetailed$default(companion, event, value, null, onlyFirebase, paramCount, reserved);
        Analytics.Companion.logEventDetailed$default(companion, "DOUBLE REWARDS", "CLICKED", null, onlyFirebase, paramCount, reserved);
        ActionType currentType = this.adType;
        
        // Six modes always take the rewarded path and spdClassicCoins always takes the delayed
        // path; spdClassicPacks takes the rewarded path only when MainActivity's rewarded ad
        // reports loaded, and any other type, none included, shows no ad.
        switch(currentType) {
            case spdLeague:
            case packBattles:
            case dbc:
            case onlineSeasons:
            case onlineMode:
            case vsAI:
                MyApplication.Companion.getServerHelper().showAdIfReady(this.adType);
                Analytics.Companion.logEventDetailed$default(companion, "DOUBLE REWARDS", "REWARDED", null, onlyFirebase, paramCount, reserved);
                break;
            case spdClassicCoins:
                MyApplication.Companion.getServerHelper().showAdDelayed(this.adType);
                Analytics.Companion.logEventDetailed$default(companion, "DOUBLE REWARDS", "INTERSTITIAL", null, onlyFirebase, paramCount, reserved);
                break;
            case spdClassicPacks:
                if (MainActivity.accessor.getRewarded().isLoaded()) {
                    MyApplication.Companion.getServerHelper().showAdIfReady(this.adType);
                    Analytics.Companion.logEventDetailed$default(companion, "DOUBLE REWARDS", "REWARDED", null, onlyFirebase, paramCount, reserved);
                } else {
                    MyApplication.Companion.getServerHelper().showAdDelayed(this.adType);
                    Analytics.Companion.logEventDetailed$default(companion, "DOUBLE REWARDS", "INTERSTITIAL", null, onlyFirebase, paramCount, reserved);
                }
            default:
        }
    }

    /**
     * Both arguments must be non-null, so this constructor suits layout inflation with attributes
     * but throws when attrs is null.
     */
    public DoubleRewardsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        final class FindShine extends Lambda implements Function0 {
            FindShine() {
                super(0);
            }

            public Object invoke() {
                return this.find();
            }

            public final ImageView find() {
                return (ImageView)DoubleRewardsButton.this.findViewById(R.id.shine);
            }
        }
        this.shineLazy = LazyKt.lazy((Function0)(new FindShine()));
        final class FindProgressRing extends Lambda implements Function0 {
            FindProgressRing() {
                super(0);
            }

            public Object invoke() {
                return this.find();
            }

            public final ProgressBar find() {
                return (ProgressBar)DoubleRewardsButton.this.findViewById(R.id.progressRing);
            }
        }
        this.progressRingLazy = LazyKt.lazy((Function0)(new FindProgressRing()));
        this.adType = ActionType.none;
        // Inflating into this view is what makes R.id.shine and R.id.progressRing findable by the
        // lazy lookups above.
        LayoutInflater.from(context).inflate(R.layout.double_rewards_button, (ViewGroup)this);
        final class ClickAction extends Lambda implements Function0 {
            ClickAction() {
                super(0);
            }

            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                DoubleRewardsButton.handleClickOf(DoubleRewardsButton.this);
            }
        }
        // The listener wraps ClickAction, which reaches the private handleClick through the static
        // bridge.
        ScaleImageTouchListener listener = new ScaleImageTouchListener(
                0.97F, 0.7F, null, false, false,
                (Function0)(new ClickAction()),
                28, null
        );
        ViewExtensionsKt.setTapHandler(this, (TouchFeedbackListener)listener);
    }

    /**
     * The first call runs the lazy findViewById and later calls return the cached view.
     */
    private final ProgressBar getProgressRing() {
        Lazy lazy = this.progressRingLazy;
        KProperty property = shineAndRingProperties[1];
        return (ProgressBar)lazy.getValue();
    }

    private final ImageView getShine() {
        Lazy lazy = this.shineLazy;
        KProperty property = shineAndRingProperties[0];
        return (ImageView)lazy.getValue();
    }

    // Fills in the default delay and completion for the parameters flagged in mask.
    public static void showRewardAfter$default(DoubleRewardsButton button, boolean shouldShow, ActionType adType, Number delay,
                                               Function0 completion, int mask, Object marker) {
        // Bit 4 resets delay to 0 and bit 8 swaps in the shared no-op; for example, mask 12 shows
        // after no delay and calls nothing afterwards.
        if ((mask & 4) != 0) {
            delay = (Number)0;
        }
        if ((mask & 8) != 0) {
            completion = (Function0) EmptyAction.INSTANCE;
        }
        button.showRewardAfter(shouldShow, adType, delay, completion);
    }

    /**
     * Static bridges used by the nested callbacks to reach the private getters and handleClick.
     */
    // ProgressBarExtensionsKt.animateProgress with the arguments whose bit is set in mask at their
    // defaults (8: a linear interpolator, 16: no completion), as javac can't call Kotlin's own form.
    static void animateProgress$default(ProgressBar bar, int from, int to, long duration, android.view.animation.Interpolator interpolator, Function0<Unit> completion, int mask, Object marker) {
        // Both callers pass mask 8, so their null interpolator becomes a new LinearInterpolator
        // while their end callback is kept.
        ProgressBarExtensionsKt.animateProgress(bar, from, to, duration, (mask & 8) != 0 ? new android.view.animation.LinearInterpolator() : interpolator, (mask & 16) != 0 ? () -> Unit.INSTANCE : completion);
    }

    public static final ProgressBar progressRingOf(DoubleRewardsButton button) {
        return button.getProgressRing();
    }

    public static final ImageView shineOf(DoubleRewardsButton button) {
        return button.getShine();
    }

    public static final void handleClickOf(DoubleRewardsButton button) {
        button.handleClick();
    }

}
