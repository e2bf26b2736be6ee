/*
 * A slide-to-confirm control for a trade: the user drags a handle along a track, and releasing it
 * far enough calls confirm. confirm marks the squad fragment confirmed, sends "tradingReady"
 * through the multiplayer manager and removes the touch listener. It also locks the add and coins
 * buttons, then after 200 ms switches to a "MAKE CHANGES" state where tapping the handle undoes
 * it. animateBack reverses all of this and, once its animation time has passed, reattaches the
 * drag listener through showConfirmState. The confirmed flag is shared by these methods and
 * decides whether an undo is broadcast.
 */
package com.synotor.pacybitsfut20.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.Globals;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.b.h.multiplayer.MultiplayerManager;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.AlphaClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The drag listener returns true for every event and never calls performClick, which is what this
 * lint check reports.
 */
@SuppressLint("ClickableViewAccessibility")
public final class TradingConfirmButton extends ConstraintLayout {

    /**
     * True from confirm until showConfirmState clears it; while true, animateBack with
     * notification sends "tradingMakeChanges".
     */
    private boolean confirmed;
    /**
     * Offset between the handle's x and the finger's raw x, taken on ACTION_DOWN, so the handle
     * keeps the spot where it was grabbed instead of jumping to the finger.
     */
    private float dX;
    /**
     * Each child view is looked up on first use, which comes after the constructor's inflate call,
     * so the lookup finds the inflated children.
     */
    private final Lazy<RoundedView> backgroundDelegate = LazyKt.lazy(new Function0<RoundedView>() {
        @Override
        public RoundedView invoke() {
            return (RoundedView) findViewById(R.id.background);
        }
    });
    private final Lazy<TextView> confirmTextViewDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.confirmTextView);
        }
    });
    private final Lazy<ConstraintLayout> dragViewDelegate = LazyKt.lazy(new Function0<ConstraintLayout>() {
        @Override
        public ConstraintLayout invoke() {
            return (ConstraintLayout) findViewById(R.id.dragView);
        }
    });
    private final Lazy<ImageView> dragIconDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return (ImageView) findViewById(R.id.dragIcon);
        }
    });
    private final Lazy<TextView> dragTextViewDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return (TextView) findViewById(R.id.dragTextView);
        }
    });
    /**
     * Fraction of the track covered, from 0 to 1; it is reset on ACTION_DOWN and recomputed on
     * each ACTION_MOVE.
     */
    private float dragPercent;
    /**
     * The handle's resting x, negative once set; it stays 0 until the first layout pass runs.
     */
    private float dragViewOrigin;

    public TradingConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes the layout's views children of this view, which every
        // findViewById lookup relies on.
        LayoutInflater.from(context).inflate(R.layout.trading_confirm_button, this);
        View shadowView = this.findViewById(R.id.shadow);
        ImageViewExtensionsKt.setImageOrLoad((ImageView) shadowView, R.drawable.trading_confirm_button_shadow);
        // The touch listener is live from construction; confirm removes it and showConfirmState
        // attaches a fresh one.
        this.setupDragListener();
        // In a layout preview the origin is never computed, so the handle stays where the layout
        // puts it.
        if (!this.isInEditMode()) {
            ViewExtensionsKt.runAfterLayout(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The drag handle starts at the left end of the track
                    TradingConfirmButton.this.setDragViewOrigin(-TradingConfirmButton.this.getBackgroundView().getWidth() + TradingConfirmButton.this.getBackgroundView().getHeight());
                    // For a 600 x 100 background the origin is -600 + 100 = -500, the same x that
                    // the ACTION_MOVE formula maps to 0%.
                    TradingConfirmButton.this.getDragView().setX(TradingConfirmButton.this.getDragViewOrigin());
                    return Unit.INSTANCE;
                }
            });
        }

    }

    /**
     * Setting a listener replaces any earlier one, so calling this again after confirm leaves
     * exactly one drag listener on the handle.
     */
    private final void setupDragListener() {
        this.getDragView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Drags are ignored while the popup menu or the coins dialog is open, but the
                // event is still consumed.
                if (!ViewExtensionsKt.isOnScreen((View) Globals.getPopupMenuView()) && !ViewExtensionsKt.isOnScreen((View) AppComponents.getDialogTradingCoins())) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // With the handle at -500 and the finger at raw x 80, dX is -580, so a
                            // later raw x of 380 places the handle at -200.
                            TradingConfirmButton.this.setDX(v.getX() - event.getRawX());
                            TradingConfirmButton.this.setDragPercent(0.0F);
                            break;
                        // Releasing past 80% confirms. Anything less springs back and notifies
                        // the other side.
                        case MotionEvent.ACTION_UP:
                            // The comparison is strict, so a release at exactly 0.8 springs back.
                            if (TradingConfirmButton.this.getDragPercent() > 0.8F) {
                                TradingConfirmButton.this.confirm();
                            } else {
                                // Mask 3 takes both defaults: a 200 ms animation with notification
                                // allowed.
                                TradingConfirmButton.animateBack$default(TradingConfirmButton.this, false, false, 3, null);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Percent is 1 - x / (height - width). For a 600 x 100
                            // track, x = -500 gives 0 and x = -100 gives 1 - (-100 / -500) = 0.8,
                            // the confirm threshold. Only the percent is clamped; the handle
                            // itself follows the finger.
                            TradingConfirmButton.this.setDragPercent(Math.max(Math.min(1.0F - (event.getRawX() + TradingConfirmButton.this.getDX()) / (float)(TradingConfirmButton.this.getBackgroundView().getHeight() - TradingConfirmButton.this.getBackgroundView().getWidth()), 1.0F), 0.0F));
                            // A zero duration moves the handle at once on every move event.
                            v.animate().x(event.getRawX() + TradingConfirmButton.this.getDX()).setDuration(0L).start();
                            // The icon turns with progress: 0 degrees at the start, 144 at the
                            // threshold, 180 at the end.
                            TradingConfirmButton.this.getDragIcon().animate().rotation(180.0F * TradingConfirmButton.this.getDragPercent()).setDuration(0L).start();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Installs a tap handler on the handle for the "MAKE CHANGES" state, where the drag listener
     * has been removed.
     */
    private final void setupDragFeedback() {
        ViewExtensionsKt.setTapHandler(this.getDragView(), new AlphaClickListener(0.8F, true, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Once both this side and the opponent are confirmed, a tap does nothing;
                // otherwise it springs the handle back with notification.
                if (!AppComponents.getSquadFragment().isConfirmed() || !AppComponents.getSquadFragment().isOpponentConfirmed()) {
                    TradingConfirmButton.animateBack$default(TradingConfirmButton.this, false, false, 3, null);
                }

                return Unit.INSTANCE;
            }
        }));
    }

    // Each bit set in mask replaces the matching argument with its default value (true)
    public static void animateBack$default(TradingConfirmButton button, boolean animated, boolean shouldNotifyOther, int mask, Object marker) {
        // Bit 1 resets animated and bit 2 resets shouldNotifyOther; marker is not read.
        if ((mask & 1) != 0) {
            animated = true;
        }

        if ((mask & 2) != 0) {
            shouldNotifyOther = true;
        }

        button.animateBack(animated, shouldNotifyOther);
    }

    /**
     * Runs 200 ms after confirm, once the handle has reached the end of the track.
     */
    private final void showMakeChangesState() {
        this.setupDragFeedback();
        DrawableCompat.setTint(DrawableCompat.wrap(this.getDragView().getBackground()), StringUtilsKt.parseColor("#FA475B"));
        ViewExtensionsKt.setInvisible(this.getConfirmTextView(), true);
        this.getDragTextView().setText("MAKE CHANGES");
        // If the opponent confirmed first, this side's confirm completes the pair, so the
        // complete-trade dialog opens here.
        if (AppComponents.getSquadFragment().isOpponentConfirmed()) {
            AppComponents.getDialogTradingCompleteTrade().show();
        }

    }

    /**
     * Runs after animateBack's animation time and returns the control to its draggable start
     * state.
     */
    private final void showConfirmState() {
        this.setupDragListener();
        DrawableCompat.setTint(DrawableCompat.wrap(this.getDragView().getBackground()), StringUtilsKt.parseColor("#0DF2F2"));
        this.getDragTextView().setText("CONFIRM");
        // The flag is cleared only here, after the delay, so during the spring-back animation
        // confirmed still reads true.
        this.confirmed = false;
        ViewExtensionsKt.setInvisible(AppComponents.getSquadFragment().getReadyLeft(), true);
    }

    /** Both arguments at their defaults, for Kotlin callers. */
    public final void animateBack() {
        this.animateBack(true, true);
    }

    /**
     * Passing false for shouldNotifyOther resets the control locally without touching the squad
     * fragment's confirmed state or sending a message.
     */
    public final void animateBack(boolean animated, boolean shouldNotifyOther) {
        if (this.confirmed && shouldNotifyOther) {
            AppComponents.getSquadFragment().setConfirmed(false);
            MultiplayerManager.sendMessage$default(MyApplication.Companion.getMultiplayer(), "tradingMakeChanges", "", null, false, 12, null);
        }

        ViewExtensionsKt.setInvisible(this.getConfirmTextView(), false);
        // The add button is re-enabled only while fewer than 3 players are on the left side: with
        // 2 it is enabled at alpha 1, with 3 it stays disabled at alpha 0.4.
        ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getAddButton(), AppComponents.getSquadFragment().getPlayersLeft().size() < 3);
        ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getCoinsButton(), true);
        long duration;
        if (animated) {
            duration = 200L;
        } else {
            duration = 0L;
        }

        // The handle returns to dragViewOrigin, the icon unrotates and it fades back in, all over
        // the same duration.
        this.getDragView().animate().x(this.dragViewOrigin).setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
        this.getDragIcon().animate().rotation(0.0F).setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
        this.getDragIcon().animate().alpha(1.0F).setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
        // The ready marker slides from where it is to half a screen width left of the origin, and
        // always takes 200 ms, even when animated is false.
        ViewAnimationsKt.translateX$default(AppComponents.getSquadFragment().getReadyLeft(), Float.valueOf(AppComponents.getSquadFragment().getReadyLeft().getX()), Float.valueOf(-FutData.getScreenWidth() / 2.0F), Integer.valueOf(200), null, null, 0, null, 120, null);
        AppComponents.getSquadFragment().getAddButton().animate().alpha(AppComponents.getSquadFragment().getPlayersLeft().size() < 3 ? 1.0F : 0.4F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        AppComponents.getSquadFragment().getCoinsButton().animate().alpha(1.0F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        // The state swap waits for the animation; with duration 0 it is still posted to run later,
        // not run inline.
        AppHelpers.runDelayed(duration, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TradingConfirmButton.this.showConfirmState();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The order matters: the squad fragment and the other player learn of the confirm before the
     * touch listener is removed, so no further drag can start until showConfirmState reattaches
     * one.
     */
    public final void confirm() {
        AppComponents.getSquadFragment().setConfirmed(true);
        MultiplayerManager.sendMessage$default(MyApplication.Companion.getMultiplayer(), "tradingReady", "", null, false, 12, null);
        this.confirmed = true;
        this.getDragView().setOnTouchListener(null);
        // Two haptic pulses go out 200 ms apart.
        this.performHapticFeedback(1);
        AppHelpers.runDelayed(200L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TradingConfirmButton.this.performHapticFeedback(1);
                return Unit.INSTANCE;
            }
        });
        ViewExtensionsKt.setInvisible(AppComponents.getSquadFragment().getReadyLeft(), false);
        ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getAddButton(), false);
        ViewExtensionsKt.setTouchEnabled(AppComponents.getSquadFragment().getCoinsButton(), false);
        // x 0 is the far end of the track, where the move formula gives 1 - 0 = 1, or 100%.
        this.getDragView().animate().x(0.0F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        this.getDragIcon().animate().alpha(0.0F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        // The ready marker slides in from half a screen width to the left and ends at x 0.
        ViewAnimationsKt.translateX$default(AppComponents.getSquadFragment().getReadyLeft(), Float.valueOf(-FutData.getScreenWidth() / 2.0F), Float.valueOf(0.0F), Integer.valueOf(200), null, null, 0, null, 120, null);
        AppComponents.getSquadFragment().getAddButton().animate().alpha(0.4F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        AppComponents.getSquadFragment().getCoinsButton().animate().alpha(0.4F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
        // Swapping to the "MAKE CHANGES" state waits until the 200 ms animations have finished.
        AppHelpers.runDelayed(200L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TradingConfirmButton.this.showMakeChangesState();
                return Unit.INSTANCE;
            }
        });
    }

    public final RoundedView getBackgroundView() {
        return this.backgroundDelegate.getValue();
    }

    public final TextView getConfirmTextView() {
        return this.confirmTextViewDelegate.getValue();
    }

    public final ConstraintLayout getDragView() {
        return this.dragViewDelegate.getValue();
    }

    public final ImageView getDragIcon() {
        return this.dragIconDelegate.getValue();
    }

    public final TextView getDragTextView() {
        return this.dragTextViewDelegate.getValue();
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final float getDX() {
        return this.dX;
    }

    public final void setDX(float dX) {
        this.dX = dX;
    }

    public final float getDragPercent() {
        return this.dragPercent;
    }

    public final void setDragPercent(float dragPercent) {
        this.dragPercent = dragPercent;
    }

    public final float getDragViewOrigin() {
        return this.dragViewOrigin;
    }

    public final void setDragViewOrigin(float dragViewOrigin) {
        this.dragViewOrigin = dragViewOrigin;
    }
}
