/*
 * Shows the bingo reward dialog. onResume binds and grants the reward, zooms the dialog in, then
 * runs a staged reveal; a click or onStart zooms it out. bindRewards reads the current points and
 * the seed value, grants XP and the pack reward, and fills texts and covers. animateRewards fades
 * views in and animates the progress bar, counter and marker from points toward points plus seed
 * on a 1000-point scale. The points and completed fields carry state from binding to dismissal,
 * where completed decides whether the daily rank is updated.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.TopBar;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.reward.PackIcons;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.utility.AnimationUtils;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BingoRewardsDialog extends InitializableLayout {

    /**
     * Each view is found by id on its first getter call and then cached, including a null result,
     * so no getter may run before initialize has inflated the layout.
     */
    private final Lazy<View> backgroundView;
    private final Lazy<View> dialogView;
    private final Lazy<ImageView> coinsIcon;
    private final Lazy<TextView> coinsText;
    private final Lazy<ImageView> reward1Cover;
    private final Lazy<TextView> reward1Count;
    private final Lazy<ImageView> reward2Cover;
    private final Lazy<TextView> reward2Count;
    private final Lazy<View> pointsArea;
    private final Lazy<View> movingArea;
    private final Lazy<TextView> pointsCurrent;
    private final Lazy<TextView> pointsForCompletion;
    private final Lazy<ProgressBar> progressBar;

    /**
     * Group points read in bindRewards, used as the start value of every progress animation.
     */
    private int points;
    /**
     * Reset in bindRewards and set in the delayed animation once points plus seed reach 1000; read
     * when the hide animation ends to skip the rank update.
     */
    private boolean completed;
    /**
     * Set true by onResume, false by onStart, or directly through setVisible.
     */
    private boolean visible;

    public BingoRewardsDialog(Context context) {
        super(context);
        backgroundView = LazyKt.lazy(new Function0<View>() {
            @Override
            public View invoke() {
                return findViewById(R.id.background);
            }
        });
        dialogView = LazyKt.lazy(new Function0<View>() {
            @Override
            public View invoke() {
                return findViewById(R.id.dialog);
            }
        });
        coinsIcon = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.coinsIcon);
            }
        });
        coinsText = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.coins);
            }
        });
        reward1Cover = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.reward1Cover);
            }
        });
        reward1Count = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.reward1Count);
            }
        });
        reward2Cover = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.reward2Cover);
            }
        });
        reward2Count = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.reward2Count);
            }
        });
        pointsArea = LazyKt.lazy(new Function0<View>() {
            @Override
            public View invoke() {
                return findViewById(R.id.pointsArea);
            }
        });
        movingArea = LazyKt.lazy(new Function0<View>() {
            @Override
            public View invoke() {
                return findViewById(R.id.movingArea);
            }
        });
        pointsCurrent = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.pointsCurrent);
            }
        });
        pointsForCompletion = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.pointsForCompletion);
            }
        });
        progressBar = LazyKt.lazy(new Function0<ProgressBar>() {
            @Override
            public ProgressBar invoke() {
                return (ProgressBar) findViewById(R.id.progressBar);
            }
        });
    }

    /**
     * Bit 0 of defaultsMask set replaces the given context with the application instance; the
     * no-argument constructor relies on this by passing 1 and null.
     */
    public BingoRewardsDialog(Context context, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    /**
     * Must run before animateRewards: it zeroes the alphas the fades start from, sets the starting
     * points and resets completed.
     */
    private void bindRewards() {
        hideRewardViews();
        getPointsForCompletion().setText("⁺" + AppComponents.getBingoHelper().getBingoData().getSeed());
        points = AppComponents.getBingoHelper().getPointsCurrentGroup();
        getPointsCurrent().setText(String.valueOf(points));
        // Ranks are built only when none exist yet, so repeated binds reuse them.
        if (AppComponents.getBingoHelper().getRanks().isEmpty()) {
            AppComponents.getBingoHelper().buildRanks();
        }

        completed = false;
        getProgressBar().setProgress(points);
        // Marker x = bar width × points / 1000 + bar x, read after 600 ms; e.g. width 800, x 20,
        // points 250 gives 220.
        MainActivity.accessor.getHandler().postDelayed((Runnable) (new Runnable() {
            public final void run() {
                getMovingArea().setX((float) getProgressBar().getWidth() * ((float) points / 1000.0F) + getProgressBar().getX());
            }
        }), 600L);
        PackIcons reward = AppComponents.getBingoHelper().getBingoData().getPack();
        // XP and the reward are granted on every bind, which happens on each onResume, before any
        // animation plays.
        TopBar.addXp$default(MainActivity.accessor.getTopBar(), "complete_bingo", 0, 2, (Object) null);
        MyApplication.Companion.getTournamentHelper().giveRewards(CollectionsKt.listOf(reward));
        // The coin amount comes from the reward's progress value, shown with thousands separators.
        getCoins().setText(IntUtilsKt.formatWithCommas(reward.getProgress()));
        ImageView coverView = this.getReward1Cover();
        int coverResId;
        // getPacks must hold at least two (key, count) pairs; a "tokens" key shows the token icon,
        // any other key is looked up in the packs map and must be present, or getCover fails on
        // null.
        if ("tokens".equals(((Pair<?, ?>) reward.getPacks().get(0)).getFirst())) {
            coverResId = R.drawable.ic_pb_token;
        } else {
            Pack firstPack = (Pack) MyApplication.Companion.getPacksHelper().getPacks().get(((Pair<?, ?>) reward.getPacks().get(0)).getFirst());
            coverResId = StringUtilsKt.getDrawableResId(firstPack.getCover());
        }

        coverView.setImageResource(coverResId);
        coverView = this.getReward2Cover();
        if ("tokens".equals(((Pair<?, ?>) reward.getPacks().get(1)).getFirst())) {
            coverResId = R.drawable.ic_pb_token;
        } else {
            Pack secondPack = (Pack) MyApplication.Companion.getPacksHelper().getPacks().get(((Pair<?, ?>) reward.getPacks().get(1)).getFirst());
            coverResId = StringUtilsKt.getDrawableResId(secondPack.getCover());
        }

        coverView.setImageResource(coverResId);
        // Counts are shown as "x" plus the number, e.g. 3 becomes "x3".
        getReward1Count().setText("x" + ((Number) ((Pair<?, ?>) reward.getPacks().get(0)).getSecond()).intValue());
        getReward2Count().setText("x" + ((Number) ((Pair<?, ?>) reward.getPacks().get(1)).getSecond()).intValue());
    }

    /**
     * Removing the click listener keeps the dialog from closing until animateRewards restores it
     * at 3200 ms.
     */
    private void hideRewardViews() {
        getDialog().setOnClickListener((View.OnClickListener) null);
        Iterator<View> iterator = Arrays.<View>asList(getCoinsIcon(), getCoins(), getReward1Cover(), getReward1Count(), getReward2Cover(), getReward2Count(), getPointsArea()).iterator();

        while (iterator.hasNext()) {
            View view = iterator.next();
            view.setAlpha(0.0F);
        }

    }

    /**
     * Fades last 400 ms each and start 550 ms apart, so the points area is fully shown at 2050 ms,
     * just before the bar animation at 2200 ms.
     */
    private void animateRewards() {
        AnimationUtils.INSTANCE.fadeIn((View) getCoinsIcon(), 400, 0);
        AnimationUtils.INSTANCE.fadeIn((View) getCoins(), 400, 0);
        AnimationUtils.INSTANCE.fadeIn((View) getReward1Cover(), 400, 550);
        AnimationUtils.INSTANCE.fadeIn((View) getReward1Count(), 400, 550);
        AnimationUtils.INSTANCE.fadeIn((View) getReward2Cover(), 400, 1100);
        AnimationUtils.INSTANCE.fadeIn((View) getReward2Count(), 400, 1100);
        AnimationUtils.INSTANCE.fadeIn(getPointsArea(), 400, 1650);
        MainActivity.accessor.getHandler().postDelayed((Runnable) (new Runnable() {
            public final void run() {
                // Fraction of the progress bar filled after adding this card's points, capped at 1
                float progress;
                // E.g. points 850 and seed 200 sum to 1050, so progress is 1 and completed becomes
                // true; points 300 and seed 200 give 0.5.
                if (points + AppComponents.getBingoHelper().getBingoData().getSeed() >= 1000) {
                    progress = 1.0F;
                } else {
                    progress = (float) (points + AppComponents.getBingoHelper().getBingoData().getSeed()) / 1000.0F;
                }

                completed = progress >= 1.0F;
                // The bar target is the raw sum, while the counter stops at 1000 when the bar is
                // full.
                AnimationUtils.INSTANCE.animateProgress(getProgressBar(), points, points + AppComponents.getBingoHelper().getBingoData().getSeed(), 1000, (Interpolator) (new DecelerateInterpolator()));
                AnimationUtils.INSTANCE.animateNumber(points, progress >= 1.0F ? 1000 : points + AppComponents.getBingoHelper().getBingoData().getSeed(), getPointsCurrent(), 1000);
                // The marker slides to the same position formula as in bindRewards, using the new
                // fraction.
                ObjectAnimator animator = ObjectAnimator.ofFloat((Object) getMovingArea(), "x", new float[]{(float) getProgressBar().getWidth() * progress + getProgressBar().getX()});
                animator.setDuration(1000L);
                animator.setInterpolator((TimeInterpolator) (new DecelerateInterpolator()));
                animator.start();
            }
        }), 2200);
        // 3200 ms lets the 1000 ms animations that start at 2200 ms finish before a click can
        // dismiss the dialog.
        MainActivity.accessor.getHandler().postDelayed((Runnable) (new Runnable() {
            public final void run() {
                getDialog().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View view) {
                        // Dismissal goes through onStart, which hides the dialog and may update
                        // the rank.
                        BingoRewardsDialog.this.onStart();
                    }
                }));
            }
        }), 3200);
    }

    @Override
    public void initialize() {
        // Inflates into this layout itself, so the lazy lookups above can find the views.
        LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_bingo_rewards, (ViewGroup) this);
        setInitialized(true);
    }

    @Override
    public void onStart() {
        this.initializeIfNeeded();
        // The rank is updated after the zoom-out ends, using completed as it stands at that
        // moment.
        ViewAnimationsKt.hideDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (!completed) {
                    AppComponents.getBingoDailyHelper().updateCurrentRank();
                }
                return Unit.INSTANCE;
            }
        }, 24, (Object) null);
        boolean wasCompleted = this.completed;
        // Cleared right away, before the hide animation completes.
        this.visible = false;
    }

    @Override
    public void onResume() {
        this.initializeIfNeeded();
        this.visible = true;
        // Binding comes before showDialog so views are already transparent and filled when the
        // zoom-in starts.
        this.bindRewards();
        ViewAnimationsKt.showDialog$default(this, this.getDialog(), this.getBackgroundView(), AnimationType.zoom, null, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The reveal starts only after the zoom-in finishes.
                animateRewards();
                return Unit.INSTANCE;
            }
        }, 24, (Object) null);
    }

    public final View getBackgroundView() {
        return this.backgroundView.getValue();
    }

    public final TextView getCoins() {
        return this.coinsText.getValue();
    }

    public final ImageView getCoinsIcon() {
        return this.coinsIcon.getValue();
    }

    public final View getDialog() {
        return this.dialogView.getValue();
    }

    public final View getMovingArea() {
        return this.movingArea.getValue();
    }

    public final View getPointsArea() {
        return this.pointsArea.getValue();
    }

    public final TextView getPointsCurrent() {
        return this.pointsCurrent.getValue();
    }

    public final TextView getPointsForCompletion() {
        return this.pointsForCompletion.getValue();
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar.getValue();
    }

    public final TextView getReward1Count() {
        return this.reward1Count.getValue();
    }

    public final ImageView getReward1Cover() {
        return this.reward1Cover.getValue();
    }

    public final TextView getReward2Count() {
        return this.reward2Count.getValue();
    }

    public final ImageView getReward2Cover() {
        return this.reward2Cover.getValue();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public BingoRewardsDialog() {
        this(null, 1, null);
    }
}
