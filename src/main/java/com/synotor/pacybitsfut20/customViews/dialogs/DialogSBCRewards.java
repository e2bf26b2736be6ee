/*
 * Shows the reward dialog after an SBC is completed, in one of two modes picked by show: a single
 * challenge or a whole group. The bind method for the chosen mode fills the name, the badges and
 * the first reward amount, logs analytics, and stores that challenge's or group's pack and filter
 * in rewardItem and rewardPack. bindRewardPreview then fills the second reward slot from those two
 * fields. Views start out transparent and untouchable, fade in once the slide-in animation ends,
 * and accept touch again 1400 ms later. Tapping the dialog calls onStart, which slides it out and
 * opens a next screen chosen from rewardPack, the current challenge and live.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synotor.pacybitsfut20.MenuSection;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.FilterSettings;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.CustomSBCBadge;
import com.synotor.pacybitsfut20.reward.RewardItem;
import com.synotor.pacybitsfut20.sbc.SbcChallenge;
import com.synotor.pacybitsfut20.sbc.SbcFilter;
import com.synotor.pacybitsfut20.sbc.SbcGroup;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AnalyticsAnalytics;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogSBCRewards extends InitializableLayout {

    /**
     * These lazies are resolved on first access and keep what they find, so none of them may be
     * read before initialize has inflated the layout.
     */
    private final Lazy<View> background = LazyKt.lazy(() -> findViewById(R.id.background));
    private final Lazy<View> dialog = LazyKt.lazy(() -> findViewById(R.id.dialog));
    private final Lazy<TextView> name = LazyKt.lazy(() -> (TextView) findViewById(R.id.name));
    private final Lazy<ImageView> outerBadge = LazyKt.lazy(() -> (ImageView) findViewById(R.id.outerBadge));
    private final Lazy<ImageView> innerBadge = LazyKt.lazy(() -> (ImageView) findViewById(R.id.innerBadge));
    private final Lazy<CustomSBCBadge> liveBadge = LazyKt.lazy(() -> (CustomSBCBadge) findViewById(R.id.liveBadge));
    /**
     * Ids are looked up by name, so the layout must define rewardBubble1 and rewardBubble2. List
     * index 0 holds slot 1 and index 1 holds slot 2; the same holds for the image and amount lists
     * below.
     */
    private final Lazy<List<ImageView>> rewardBubbles = LazyKt.lazy(() -> {
        List<ImageView> views = new ArrayList<>(2);
        for (int i = 1; i <= 2; i++) {
            views.add((ImageView) findViewById(StringUtilsKt.getIdResourceId("rewardBubble" + i)));
        }
        return views;
    });
    private final Lazy<List<ImageView>> rewardImages = LazyKt.lazy(() -> {
        List<ImageView> views = new ArrayList<>(2);
        for (int i = 1; i <= 2; i++) {
            views.add((ImageView) findViewById(StringUtilsKt.getIdResourceId("rewardImage" + i)));
        }
        return views;
    });
    private final Lazy<List<TextView>> rewardAmounts = LazyKt.lazy(() -> {
        List<TextView> views = new ArrayList<>(2);
        for (int i = 1; i <= 2; i++) {
            views.add((TextView) findViewById(StringUtilsKt.getIdResourceId("rewardAmount" + i)));
        }
        return views;
    });
    /**
     * True in single-challenge mode. show sets it and onStart reads it to pick the screen to open
     * next.
     */
    private boolean live;

    /**
     * Both fields are overwritten on every show by the bind method, possibly with null.
     * bindRewardPreview and onStart read them, and rewardItem takes priority in the preview.
     */
    private RewardItem rewardItem;
    private SbcFilter rewardPack;

    public final View getBackgroundView() {
        return (View) background.getValue();
    }

    public final View getDialog() {
        return (View) dialog.getValue();
    }

    public final TextView getName() {
        return (TextView) name.getValue();
    }

    public final ImageView getOuterBadge() {
        return (ImageView) outerBadge.getValue();
    }

    public final ImageView getInnerBadge() {
        return (ImageView) innerBadge.getValue();
    }

    public final CustomSBCBadge getLiveBadge() {
        return (CustomSBCBadge) liveBadge.getValue();
    }

    public final List<ImageView> getRewardBubbles() {
        return (List<ImageView>) rewardBubbles.getValue();
    }

    public final List<ImageView> getRewardImages() {
        return (List<ImageView>) rewardImages.getValue();
    }

    public final List<TextView> getRewardAmounts() {
        return (List<TextView>) rewardAmounts.getValue();
    }

    public DialogSBCRewards() {
        // Mask 1 makes the three-argument constructor use the application instance in place of the
        // null context.
        this(null, 1, null);
    }

    public DialogSBCRewards(Context context) {
        super(context);
        // live starts as true and keeps that value until the first show replaces it.
        live = true;
    }

    // Default-argument constructor: falls back to the application context when none is given.
    public DialogSBCRewards(Context context, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }

    private final void bindLiveSbc() {
        SbcChallenge challenge = MyApplication.Companion.getSbcHelper().getCurrentChallenge();
        getName().setText(challenge.getName());
        if (challenge.isLimited()) {
            // For a limited challenge both badge images are cleared with resource 0, and the live
            // badge is shown and set from the challenge. Limited completions log their own pair of
            // events, so logSbcCompleted is not called on this branch.
            ImageViewExtensionsKt.loadImage(getOuterBadge(), 0);
            ImageViewExtensionsKt.loadImage(getInnerBadge(), 0);
            ViewExtensionsKt.setInvisible((View) getLiveBadge(), false);
            getLiveBadge().set(challenge);
            AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC", "Completed Live SBC", Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
            AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC COMPLETED | LIVE", challenge.getName(), Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
        } else {
            // For a regular challenge the outer badge is fixed, and the inner badge is resolved
            // from the challenge's badge name.
            ImageViewExtensionsKt.loadImage(getOuterBadge(), R.drawable.sbc_outer_badge);
            ImageViewExtensionsKt.loadImage(getInnerBadge(), StringUtilsKt.getDrawableResId(challenge.getBadgeName()));
            ViewExtensionsKt.setInvisible((View) getLiveBadge(), true);
            logSbcCompleted();
        }
        ((TextView) getRewardAmounts().get(0)).setText(IntUtilsKt.formatWithCommas(challenge.getBadgeLevel()));
        // Both values are taken even when null, replacing whatever the previous show stored.
        rewardItem = challenge.getPack();
        rewardPack = challenge.getFilter();
    }

    private final void bindSbcGroup() {
        SbcGroup group = MyApplication.Companion.getSbcHelper().getCurrentSbcGroup();
        getName().setText(group.getName());
        // In group mode only the outer badge is drawn, from the group's badge name; the inner
        // badge is cleared and the live badge is hidden.
        ImageViewExtensionsKt.loadImage(getOuterBadge(), StringUtilsKt.getDrawableResId(group.getBadgeName()));
        ImageViewExtensionsKt.loadImage(getInnerBadge(), 0);
        ViewExtensionsKt.setInvisible((View) getLiveBadge(), true);
        ((TextView) getRewardAmounts().get(0)).setText(IntUtilsKt.formatWithCommas(group.getBadgeLevel()));
        rewardItem = group.getPack();
        rewardPack = group.getFilter();
        logSbcGroupCompleted();
    }

    private final void bindRewardPreview() {
        SbcFilter pack;
        // rewardItem wins over rewardPack. If both are null, reward slot 1's text and image are
        // cleared.
        if (rewardItem != null) {
            TextView textView = (TextView) getRewardAmounts().get(1);
            RewardItem rewardItem = this.rewardItem;
            // The reward item formats its own amount and supplies its own icon for slot 2.
            textView.setText(rewardItem.formatAmount(false, "x", "", false));
            ImageView imageView = (ImageView) getRewardImages().get(1);
            RewardItem rewardItem2 = this.rewardItem;
            ImageViewExtensionsKt.loadImage(imageView, rewardItem2.getIconRes(false, false));
        } else if (rewardPack != null) {
            ((TextView) getRewardAmounts().get(1)).setText("x1");
            pack = rewardPack;
            // The image is chosen from the filter's colour when it is non-empty, so a colour
            // "rare" loads the drawable named "rare_small". Otherwise it uses the colour of the
            // first listed player, falling back to "any_gold" when that player is not found or has
            // no colour. With no ids at all it uses the fixed any_gold_small.
            if (!Intrinsics.areEqual((Object) pack.getColor(), (Object) "")) {
                ImageViewExtensionsKt.loadImage((ImageView) getRewardImages().get(1), StringUtilsKt.resolveDrawableId(pack.getColor() + "_small"));
            } else if (!((Collection) pack.getIds()).isEmpty()) {
                Player player = Player.Companion.findById((String) pack.getIds().get(0));
                String color;
                if (player == null || (color = player.getColor()) == null) {
                    color = "any_gold";
                }
                ImageViewExtensionsKt.loadImage((ImageView) getRewardImages().get(1), StringUtilsKt.resolveDrawableId(color + "_small"));
            } else {
                ImageViewExtensionsKt.loadImage((ImageView) getRewardImages().get(1), R.drawable.any_gold_small);
            }
        } else {
            ((TextView) getRewardAmounts().get(1)).setText("");
            ImageViewExtensionsKt.loadImage((ImageView) getRewardImages().get(1), 0);
        }
    }

    private final void resetAlpha() {
        // Touch is turned off so that a tap during the slide-in cannot reach onStart. animateIn
        // turns it back on at the end.
        ViewExtensionsKt.setTouchEnabled(getDialog(), false);
        // Every animated view is set to zero alpha so each fade-in starts from invisible, since a
        // reused dialog would otherwise still be fully opaque from its last showing.
        Iterator it = Arrays.asList(new View[]{(View) getName(), (View) getOuterBadge(), (View) getInnerBadge(), (View) getLiveBadge()}).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setAlpha(0.0f);
        }
        for (ImageView alpha : getRewardBubbles()) {
            alpha.setAlpha(0.0f);
        }
        for (ImageView alpha2 : getRewardImages()) {
            alpha2.setAlpha(0.0f);
        }
        for (TextView alpha3 : getRewardAmounts()) {
            alpha3.setAlpha(0.0f);
        }
    }

    private final void animateIn() {
        // The name and badges pass 0 in the second slot, while the reward views below pass 700
        // there, which staggers the rewards into a second phase after the header.
        ViewAnimationsKt.fadeIn$default((View) getName(), Long.valueOf(700), Integer.valueOf(0), false, null, 12, null);
        ViewAnimationsKt.fadeIn$default((View) getOuterBadge(), Long.valueOf(700), Integer.valueOf(0), false, null, 12, null);
        ViewAnimationsKt.fadeIn$default((View) getInnerBadge(), Long.valueOf(700), Integer.valueOf(0), false, null, 12, null);
        ViewAnimationsKt.fadeIn$default((View) getLiveBadge(), Long.valueOf(700), Integer.valueOf(0), false, null, 12, null);
        for (ImageView fadeIn : getRewardBubbles()) {
            ViewAnimationsKt.fadeIn$default((View) fadeIn, Long.valueOf(700), Long.valueOf(700), false, null, 12, null);
        }
        for (ImageView fadeIn2 : getRewardImages()) {
            ViewAnimationsKt.fadeIn$default((View) fadeIn2, Long.valueOf(700), Long.valueOf(700), false, null, 12, null);
        }
        for (TextView fadeIn3 : getRewardAmounts()) {
            ViewAnimationsKt.fadeIn$default((View) fadeIn3, Long.valueOf(700), Long.valueOf(700), false, null, 12, null);
        }
        // Re-enable touches once both fade phases are over.
        AppHelpers.runDelayed(2 * 700L, () -> {
            ViewExtensionsKt.setTouchEnabled(getDialog(), true);
            return Unit.INSTANCE;
        });
    }

    private final void logSbcCompleted() {
        // The event name uses the current group's name even though the completed item is a single
        // challenge.
        SbcGroup group = MyApplication.Companion.getSbcHelper().getCurrentSbcGroup();
        AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC", "Completed SBC", Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
        AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC COMPLETED | " + group.getName(), MyApplication.Companion.getSbcHelper().getCurrentChallenge().getName(), Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
    }

    private final void logSbcGroupCompleted() {
        SbcGroup group = MyApplication.Companion.getSbcHelper().getCurrentSbcGroup();
        AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC", "Completed SBC Group", Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
        AnalyticsAnalytics.Companion.logEventDetailed$default(AnalyticsAnalytics.Companion, "SBC GROUP COMPLETED", group.getName(), Collections.singletonMap("Total SBCs Completed", Integer.valueOf(MyApplication.Companion.getSbcHelper().getTotalCompleted())), false, 8, null);
    }

    @Override
    public void initialize() {
        // The click action is set on the whole dialog, so a tap anywhere on it goes to onStart.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_sbc_rewards, (ViewGroup) this);
        ViewExtensionsKt.setOnClickAction(getDialog(), () -> {
            onStart();
            return Unit.INSTANCE;
        });
        setInitialized(true);
    }

    public final void show(boolean z) {
        super.onResume();
        // live is stored before binding so that a later onStart knows which mode was shown.
        live = z;
        // Alpha is reset before binding and before the slide-in, so new content never flashes at
        // full opacity.
        resetAlpha();
        if (z) {
            bindLiveSbc();
        } else {
            bindSbcGroup();
        }
        // This call has to follow the bind call, because it reads the rewardItem and rewardPack
        // values that the bind just set.
        bindRewardPreview();
        // animateIn runs as the completion callback of the slide-in, so the fades begin only once
        // the dialog is in place.
        ViewAnimationsKt.showDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, () -> {
            animateIn();
            return Unit.INSTANCE;
        }, 24, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touch is disabled before the slide-out so that a second tap cannot start another hide.
        ViewExtensionsKt.setTouchEnabled(getDialog(), false);
        // After the dialog is hidden, continue to the next screen.
        ViewAnimationsKt.hideDialog$default(this, getDialog(), getBackgroundView(), AnimationType.slide, null, 0L, () -> {
            // When a filter was stored, the sbc tab is selected and packOpener opens; otherwise a
            // limited current challenge opens sbcsLive, and single-challenge mode opens sbcs. A
            // group with no filter whose current challenge is not limited opens nothing.
            if (rewardPack != null) {
                FilterSettings.setTab(MenuSection.sbc);
                AppHelpers.openFragment$default("packOpener", false, 2, null);
            } else if (MyApplication.Companion.getSbcHelper().getCurrentChallenge().isLimited()) {
                AppHelpers.openFragment$default("sbcsLive", false, 2, null);
            } else if (live) {
                AppHelpers.openFragment$default("sbcs", false, 2, null);
            }
            return Unit.INSTANCE;
        }, 24, null);
    }
}
