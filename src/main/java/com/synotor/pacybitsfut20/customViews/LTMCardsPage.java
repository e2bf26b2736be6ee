/*
 * Displays one player on an LTM card page and lets the user step that player's rating up or down.
 * set() fills the big card, the three vs values, the points progress and the visibility of each
 * control from the player and from FutData's LTM helper maps, which are keyed by player name. Once
 * the player is at max rating, the upgrade and downgrade buttons become usable.
 * ButtonTouchListener tints the change-rating image while a button is pressed. A release inside
 * the button calls changeRating, which loads stats for the new rating, writes them to the player
 * in a store transaction and calls set again to redraw the page. Child views are looked up lazily,
 * after the constructor has inflated the layout.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.ScreenUtils;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.utility.ClickSoundPlayer;
import com.synotor.pacybitsfut20.utility.HapticHelper;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LTMCardsPage extends ConstraintLayout {
    /**
     * Holds one property reference per lazily found view, in the same order as the getters below:
     * index 0 is ltmLogo and index 12 is downgradeButton.
     */
    static final /* synthetic */ KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "ltmLogo", "getLtmLogo()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "card", "getCard()Lcom/synotor/pacybitsfut20/customViews/CardBig;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "pointsSoFar", "getPointsSoFar()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "pointsNeeded", "getPointsNeeded()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "vsDefense", "getVsDefense()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "vsControl", "getVsControl()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "vsAttack", "getVsAttack()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "maxRatingLabel", "getMaxRatingLabel()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "progressToNextLabel", "getProgressToNextLabel()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "changeRatingButton", "getChangeRatingButton()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "upgradeButton", "getUpgradeButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LTMCardsPage.class), "downgradeButton", "getDowngradeButton()Landroid/view/View;"))};
    private final Lazy card$delegate;
    private final Lazy changeRatingButton$delegate;
    private final Lazy downgradeButton$delegate;
    private final Lazy ltmLogo$delegate;
    private final Lazy maxRatingLabel$delegate;
    /**
     * Starts as an empty Player so getPlayer has a value before set is first called; set and
     * changeRating replace or update it.
     */
    private Player player;
    private final Lazy pointsNeeded$delegate;
    private final Lazy pointsSoFar$delegate;
    private final Lazy progressBar$delegate;
    private final Lazy progressToNextLabel$delegate;
    private final Lazy upgradeButton$delegate;
    private final Lazy vsAttack$delegate;
    private final Lazy vsControl$delegate;
    private final Lazy vsDefense$delegate;

    /**
     * attrs must be non-null or the check below throws, so this view is meant to be built from
     * XML.
     */
    public LTMCardsPage(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // Each lambda runs findViewById only on its first getter call, and the result is then
        // cached, including a null result.
        this.ltmLogo$delegate = LazyKt.lazy((Function0<ImageView>) () -> findViewById(R.id.ltmLogo));
        this.card$delegate = LazyKt.lazy((Function0<CardBig>) () -> findViewById(R.id.card));
        this.progressBar$delegate = LazyKt.lazy((Function0<ProgressBar>) () -> findViewById(R.id.progressBar));
        this.pointsSoFar$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.pointsSoFar));
        this.pointsNeeded$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.pointsNeeded));
        this.vsDefense$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.vsDefense));
        this.vsControl$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.vsControl));
        this.vsAttack$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.vsAttack));
        this.maxRatingLabel$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.maxRatingLabel));
        this.progressToNextLabel$delegate = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.progressToNextLabel));
        this.changeRatingButton$delegate = LazyKt.lazy((Function0<ImageView>) () -> findViewById(R.id.changeRatingButton));
        this.upgradeButton$delegate = LazyKt.lazy((Function0<View>) () -> findViewById(R.id.upgradeButton));
        this.downgradeButton$delegate = LazyKt.lazy((Function0<View>) () -> findViewById(R.id.downgradeButton));
        // Inflation has to happen before any getter runs, because a lookup made before the
        // children exist would cache null for good.
        this.player = new Player();
        LayoutInflater.from(context).inflate(R.layout.ltm_cards_page, this);
        // The upgrade and downgrade buttons each get their own listener, which checks which button
        // it received to tell them apart.
        getUpgradeButton().setOnTouchListener((OnTouchListener) new ButtonTouchListener());
        getDowngradeButton().setOnTouchListener((OnTouchListener) new ButtonTouchListener());
    }

    public final ImageView getLtmLogo() {
        Lazy lazy = this.ltmLogo$delegate;
        KProperty kProperty = propertyDelegates[0];
        return (ImageView) lazy.getValue();
    }

    public final CardBig getCard() {
        Lazy lazy = this.card$delegate;
        KProperty kProperty = propertyDelegates[1];
        return (CardBig) lazy.getValue();
    }

    public final ProgressBar getProgressBar() {
        Lazy lazy = this.progressBar$delegate;
        KProperty kProperty = propertyDelegates[2];
        return (ProgressBar) lazy.getValue();
    }

    public final TextView getPointsSoFar() {
        Lazy lazy = this.pointsSoFar$delegate;
        KProperty kProperty = propertyDelegates[3];
        return (TextView) lazy.getValue();
    }

    public final TextView getPointsNeeded() {
        Lazy lazy = this.pointsNeeded$delegate;
        KProperty kProperty = propertyDelegates[4];
        return (TextView) lazy.getValue();
    }

    public final TextView getVsDefense() {
        Lazy lazy = this.vsDefense$delegate;
        KProperty kProperty = propertyDelegates[5];
        return (TextView) lazy.getValue();
    }

    public final TextView getVsControl() {
        Lazy lazy = this.vsControl$delegate;
        KProperty kProperty = propertyDelegates[6];
        return (TextView) lazy.getValue();
    }

    public final TextView getVsAttack() {
        Lazy lazy = this.vsAttack$delegate;
        KProperty kProperty = propertyDelegates[7];
        return (TextView) lazy.getValue();
    }

    public final TextView getMaxRatingLabel() {
        Lazy lazy = this.maxRatingLabel$delegate;
        KProperty kProperty = propertyDelegates[8];
        return (TextView) lazy.getValue();
    }

    public final TextView getProgressToNextLabel() {
        Lazy lazy = this.progressToNextLabel$delegate;
        KProperty kProperty = propertyDelegates[9];
        return (TextView) lazy.getValue();
    }

    public final ImageView getChangeRatingButton() {
        Lazy lazy = this.changeRatingButton$delegate;
        KProperty kProperty = propertyDelegates[10];
        return (ImageView) lazy.getValue();
    }

    public final View getUpgradeButton() {
        Lazy lazy = this.upgradeButton$delegate;
        KProperty kProperty = propertyDelegates[11];
        return (View) lazy.getValue();
    }

    public final View getDowngradeButton() {
        Lazy lazy = this.downgradeButton$delegate;
        KProperty kProperty = propertyDelegates[12];
        return (View) lazy.getValue();
    }

    public final Player getPlayer() {
        return this.player;
    }

    /**
     * Only replaces the field and redraws nothing; use set to update the views as well.
     */
    public final void setPlayer(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "<set-?>");
        this.player = player;
    }

    /**
     * Renders the whole page from the player and its LTM helper data; changeRating also calls it
     * again after every rating change.
     */
    public final void set(final Player player) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        this.player = player;
        getCard().bind(player, false);
        getVsDefense().setText(String.valueOf(player.getVsDefense()));
        getVsControl().setText(String.valueOf(player.getVsControl()));
        getVsAttack().setText(String.valueOf(player.getVsAttack()));
        int pointsForMaxRating;
        // A max-rating player gets a 1-point target, so the progress bar below shows a full 1 of 1
        // and the point texts are blank.
        if (player.isMaxRating()) {
            pointsForMaxRating = 1;
        } else {
            // pointsNeeded is a map from name to a map from rating to points; a missing name or
            // rating throws a NullPointerException here.
            Map pointsByRating = (Map) FutData.getLtmHelper().getPointsNeeded().get(player.getName());
            if (pointsByRating == null) {
                Intrinsics.throwNpe();
            }
            Object points = pointsByRating.get(player.getRating());
            if (points == null) {
                Intrinsics.throwNpe();
            }
            pointsForMaxRating = ((Number) points).intValue();
        }
        final int pointsSoFar = FutData.getLtmHelper().getPointsSoFar(player);
        getPointsSoFar().setText(player.isMaxRating() ? "" : String.valueOf(pointsSoFar));
        getPointsNeeded().setText(player.isMaxRating() ? "" : String.valueOf(pointsForMaxRating));
        final int progressMax = pointsForMaxRating;
        // The bar is updated in a task posted to MainActivity's handler. Progress is cleared to 0,
        // then the maximum is set, then the final value is set against the new maximum. For
        // example, 30 points so far with 50 needed gives 30 of 50.
        MainActivity.Companion.getHandler().post((Runnable) new Runnable() {
            @Override
            public final void run() {
                LTMCardsPage.this.getProgressBar().setProgress(0);
                LTMCardsPage.this.getProgressBar().setMax(progressMax);
                LTMCardsPage.this.getProgressBar().setProgress(player.isMaxRating() ? progressMax : pointsSoFar);
            }
        });
        // maxRatingLabel and changeRatingButton are shown only at max rating, and
        // progressToNextLabel only below it.
        ViewExtensionsKt.setInvisible((View) getMaxRatingLabel(), !player.isMaxRating());
        ViewExtensionsKt.setInvisible((View) getProgressToNextLabel(), player.isMaxRating());
        ViewExtensionsKt.setInvisible((View) getChangeRatingButton(), !player.isMaxRating());
        View upgradeButton = getUpgradeButton();
        // true means hidden. The upgrade button is shown only at max rating while the rating is
        // still below the name's max; for example, 85 with a max of 88 shows it.
        boolean z = true;
        if (player.isMaxRating()) {
            int rating = player.getRating();
            Number num = (Number) FutData.getLtmHelper().getMaxRatings().get(player.getName());
            if (num == null) {
                Intrinsics.throwNpe();
            }
            if (rating < num.intValue()) {
                z = false;
            }
        }
        ViewExtensionsKt.setInvisible(upgradeButton, z);
        View downgradeButton = getDowngradeButton();
        // The downgrade button follows the same rule against the name's min rating: it is shown
        // only at max rating while the rating is above that min.
        boolean z2 = true;
        if (player.isMaxRating()) {
            int rating2 = player.getRating();
            Number num2 = (Number) FutData.getLtmHelper().getMinRatings().get(player.getName());
            if (num2 == null) {
                Intrinsics.throwNpe();
            }
            if (rating2 > num2.intValue()) {
                z2 = false;
            }
        }
        ViewExtensionsKt.setInvisible(downgradeButton, z2);
        updateChangeRatingButton();
    }

    /**
     * Picks the idle image for the change-rating button: gray_2 at the min rating, gray_3 at the
     * max rating, gray_1 otherwise. If min equals max, gray_2 wins because it is tested first. A
     * name missing from either map throws a NullPointerException when the value is unboxed.
     */
    private final void updateChangeRatingButton() {
        ImageViewExtensionsKt.setImageResourceSafe(getChangeRatingButton(), this.player.getRating() == ((Number) FutData.getLtmHelper().getMinRatings().get(this.player.getName())).intValue() ? R.drawable.ltm_cards_upgrade_button_gray_2 : this.player.getRating() == ((Number) FutData.getLtmHelper().getMaxRatings().get(this.player.getName())).intValue() ? R.drawable.ltm_cards_upgrade_button_gray_3 : R.drawable.ltm_cards_upgrade_button_gray_1);
    }

    /**
     * Moves the player's rating one step in the direction of the pressed button. Both min and max
     * come from the helper maps for the player's name.
     */
    private final void changeRating(View button) {
        // These visibility updates use the rating before the change. When the update below goes
        // ahead, set recomputes visibility from the new rating.
        ViewExtensionsKt.setInvisible(getUpgradeButton(), this.player.getRating() >= ((Number) FutData.getLtmHelper().getMaxRatings().get(this.player.getName())).intValue());
        ViewExtensionsKt.setInvisible(getDowngradeButton(), this.player.getRating() <= ((Number) FutData.getLtmHelper().getMinRatings().get(this.player.getName())).intValue());
        // Any button other than the upgrade button counts as a downgrade.
        boolean upgrade = Intrinsics.areEqual(button, getUpgradeButton());
        int newRating = upgrade ? this.player.getRating() + 1 : this.player.getRating() - 1;
        // The update goes ahead only if the new rating is at least the min and the current rating
        // is at most the max. For example, a downgrade from 85 to 84 with a min of 84 passes.
        if (newRating >= ((Number) FutData.getLtmHelper().getMinRatings().get(this.player.getName())).intValue() && this.player.getRating() <= ((Number) FutData.getLtmHelper().getMaxRatings().get(this.player.getName())).intValue()) {
            // stats per name, then position, then rating
            List stats = (List) ((Map) ((Map) FutData.getLtmHelper().getRatingStats().get(this.player.getName())).get(this.player.getPosition())).get(newRating);
            // Every player field write below happens inside one store transaction, and the
            // transaction is committed after the last write.
            ScreenUtils.getStore().beginTransaction();
            // The stats list holds ten numbers in this order: rating, PAC, SHO, PAS, DRI, DEF,
            // PHY, vsAttack, vsControl, vsDefense. The rating is taken from the list, not from
            // newRating.
            this.player.setRating(((Number) stats.get(0)).intValue());
            this.player.setPAC(((Number) stats.get(1)).intValue());
            this.player.setSHO(((Number) stats.get(2)).intValue());
            this.player.setPAS(((Number) stats.get(3)).intValue());
            this.player.setDRI(((Number) stats.get(4)).intValue());
            this.player.setDEF(((Number) stats.get(5)).intValue());
            this.player.setPHY(((Number) stats.get(6)).intValue());
            this.player.setVsAttack(((Number) stats.get(7)).intValue());
            this.player.setVsControl(((Number) stats.get(8)).intValue());
            this.player.setVsDefense(((Number) stats.get(9)).intValue());
            // assetId is vsAttack × vsControl × vsDefense minus rating squared. For example, 90 ×
            // 80 × 70 − 85 × 85 = 504000 − 7225 = 496775.
            this.player.setAssetId(((this.player.getVsAttack() * this.player.getVsControl()) * this.player.getVsDefense()) - (this.player.getRating() * this.player.getRating()));
            // If the commit throws an Error, a garbage collection is requested and the commit is
            // tried once more; a second failure propagates to the caller.
            try {
                ScreenUtils.getStore().commitTransaction();
            } catch (Error e) {
                System.gc();
                ScreenUtils.getStore().commitTransaction();
            }
            set(this.player);
        }
    }

    /**
     * Turns touches on the upgrade or downgrade button into a press preview on the change-rating
     * image and, on a release inside the button, into a rating change.
     */
    public final class ButtonTouchListener implements OnTouchListener {
        public ButtonTouchListener() {
        }

        @Override
        public boolean onTouch(View button, MotionEvent event) {
            // A missing view or event, or a fully transparent button, is not consumed, so the
            // touch passes to whatever lies beneath.
            if (button == null || event == null || button.getAlpha() == 0.0f) {
                return false;
            }
            // hit tells whether the event lies within the button's bounds, so a drag off the
            // button can cancel the press.
            boolean hit = ViewExtensionsKt.hitTest(button, event);
            // ACTION_DOWN always shows the colour, even outside the button. A move back inside
            // after leaving shows it again: green for upgrade, red for downgrade.
            if (MotionEventUtilsKt.isActionDown(event) || (MotionEventUtilsKt.isActionMove(event) && hit)) {
                ImageViewExtensionsKt.setImageResourceSafe(LTMCardsPage.this.getChangeRatingButton(), Intrinsics.areEqual(button, LTMCardsPage.this.getUpgradeButton()) ? R.drawable.ltm_cards_upgrade_button_green : R.drawable.ltm_cards_upgrade_button_red);
                return true;
            } else if (MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event) || (MotionEventUtilsKt.isActionMove(event) && !hit)) {
                // A cancel, or a release or move outside the button, restores the gray idle image.
                // Only ACTION_UP inside the button changes the rating.
                if (!hit || MotionEventUtilsKt.isActionCancel(event)) {
                    LTMCardsPage.this.updateChangeRatingButton();
                } else {
                    // The click sound and vibration come before changeRating, so they play even
                    // when changeRating's range check blocks the step.
                    ClickSoundPlayer.INSTANCE.playClickSound();
                    HapticHelper.INSTANCE.vibrate();
                    LTMCardsPage.this.changeRating(button);
                }
                return true;
            } else {
                return false;
            }
        }
    }
}
