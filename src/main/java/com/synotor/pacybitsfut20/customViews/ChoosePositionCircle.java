/*
 * Builds a tappable circle that shows a football position tag and, when tapped, sends that tag to
 * whichever filter screen FutData.getCurrentFilter() reports. The constructor inflates the layout,
 * then reads the view's tag, puts it in the label, sorts it into one of three PositionType groups
 * and picks a matching drawable and tint color. Child views are found lazily on first use, so each
 * lookup must happen after inflation. TouchHandler shows the highlight tinted with circleColor
 * while pressed and hides it on release, on cancel or when the touch moves off the view. It
 * applies the position only on a release inside the view.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppComponents;
import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.chemistry.PlayerFilter;
import com.synotor.pacybitsfut20.customViews.dialogs.TradingFiltersDialog;
import com.synotor.pacybitsfut20.FutData;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChoosePositionCircle extends LinearLayout {
    /**
     * Reflection metadata for the three lazy view properties: index 0 pairs with
     * getBackgroundView, 1 with getHighlightedArea and 2 with getPosition, so the order must match
     * those getters.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionCircle.class), "background", "getBackground()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionCircle.class), "highlightedArea", "getHighlightedArea()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChoosePositionCircle.class), "position", "getPosition()Landroid/widget/TextView;"))};
    /**
     * Each Lazy runs findViewById once, on the first getValue call, and then returns the cached
     * view, so a getter called before inflation would cache a null lookup result.
     */
    private final Lazy backgroundView;
    private final Lazy highlightedAreaView;
    private final Lazy positionView;
    /**
     * Tint applied to the highlight while pressed; it is set only outside edit mode, so it stays 0
     * in the layout editor.
     */
    private int circleColor;
    private final Set<String> attackers;
    private final Set<String> midfielders;
    private PositionType type;
    /**
     * Drawable resource loaded into the background view, chosen from type together with
     * circleColor.
     */
    private int circleDrawable;

    public ChoosePositionCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        final class BackgroundLookup extends Lambda implements Function0 {
            BackgroundLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final ImageView find() {
                return (ImageView) ChoosePositionCircle.this.findViewById(R.id.background);
            }
        }
        this.backgroundView = LazyKt.lazy(new BackgroundLookup());
        final class HighlightedAreaLookup extends Lambda implements Function0 {
            HighlightedAreaLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final ImageView find() {
                return (ImageView) ChoosePositionCircle.this.findViewById(R.id.highlightedArea);
            }
        }
        this.highlightedAreaView = LazyKt.lazy(new HighlightedAreaLookup());
        final class PositionLookup extends Lambda implements Function0 {
            PositionLookup() {
                super(0);
            }

            @Override
            public Object invoke() {
                return find();
            }

            public final TextView find() {
                return (TextView) ChoosePositionCircle.this.findViewById(R.id.position);
            }
        }
        this.positionView = LazyKt.lazy(new PositionLookup());
        // Tag groups used to classify this circle; any tag in neither set falls through to
        // defender.
        this.attackers = CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"ST", "LW", "RW", "CF", "LF", "RF"}));
        this.midfielders = CollectionsKt.toSet((Iterable) CollectionsKt.listOf(new String[]{"CAM", "LM", "CM", "RM", "CDM"}));
        this.type = PositionType.attacker;
        // Inflation must precede any getter call below, because the lazy lookups search this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.choose_position_circle, this);
        ViewExtensionsKt.setTapHandler(this, new ChoosePositionCircle.TouchHandler());
        // The layout editor skips tag handling; at runtime the XML must give the view a tag, since
        // getTag().toString() runs without a null check.
        if (!this.isInEditMode()) {
            String tag = this.getTag().toString();
            this.getPosition().setText(tag);
            // Example: tag "CM" is not in the attacking set but is in the midfield set, so type
            // becomes midfielder; a tag such as "CB" matches neither and becomes defender.
            this.type = this.attackers.contains(tag) ? PositionType.attacker : (this.midfielders.contains(tag) ? PositionType.midfielder : PositionType.defender);
            switch (type) {
                case attacker:
                    circleDrawable = R.drawable.choose_position_circle_attacker;
                    circleColor = IntUtilsKt.getColor(R.color.choose_position_circle_attacker);
                    break;
                case midfielder:
                    circleDrawable = R.drawable.choose_position_circle_midfielder;
                    circleColor = IntUtilsKt.getColor(R.color.choose_position_circle_midfielder);
                    break;
                default:
                    circleDrawable = R.drawable.choose_position_circle_defender;
                    circleColor = IntUtilsKt.getColor(R.color.choose_position_circle_defender);
                    break;
            }
            // Only the background drawable is loaded here; the color is kept until a press tints
            // the highlight.
            ImageViewExtensionsKt.loadImage(getBackgroundView(), circleDrawable);
        }
    }

    /**
     * Static accessors let the inner TouchHandler reach the private lazy getters and circleColor.
     */
    public static final ImageView getHighlightedAreaOf(ChoosePositionCircle circle) {
        return circle.getHighlightedArea();
    }

    public static final int getCircleColorOf(ChoosePositionCircle circle) {
        return circle.circleColor;
    }

    public static final TextView getPositionViewOf(ChoosePositionCircle circle) {
        return circle.getPosition();
    }

    private final ImageView getBackgroundView() {
        Lazy lazy = this.backgroundView;
        KProperty property = propertyDelegates[0];
        return (ImageView) lazy.getValue();
    }

    private final ImageView getHighlightedArea() {
        Lazy lazy = this.highlightedAreaView;
        KProperty property = propertyDelegates[1];
        return (ImageView) lazy.getValue();
    }

    private final TextView getPosition() {
        Lazy lazy = this.positionView;
        KProperty property = propertyDelegates[2];
        return (TextView) lazy.getValue();
    }

    public final Set<String> getAttackers() {
        return this.attackers;
    }

    public final Set<String> getMidfielders() {
        return this.midfielders;
    }

    public final PositionType getType() {
        return this.type;
    }

    /**
     * Changes only the type field; circleDrawable, circleColor and the loaded image stay as the
     * constructor set them.
     */
    public final void setType(PositionType type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    // Highlights the circle while pressed and applies the chosen position to the active filter screen on release.
    public final class TouchHandler implements TouchFeedbackListener {
        /**
         * Returns false for a null view or event, and for actions other than down, move, up and
         * cancel, so those are not consumed; every handled action returns true.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (view != null && event != null) {
                boolean hit = ViewExtensionsKt.hitTest(view, event);
                String positionText;
                // A down, or a move that stays inside the view, falls through to the highlight
                // branch at the end of the method.
                if (!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !hit)) {
                    // Any action other than up, cancel, or a move that leaves the view is left
                    // unhandled.
                    if (!MotionEventUtilsKt.isActionUp(event) && !MotionEventUtilsKt.isActionCancel(event) && (!MotionEventUtilsKt.isActionMove(event) || hit)) {
                        return false;
                    }

                    // Ending a press, whether by release, cancel or dragging out, hides the
                    // highlight and removes its tint.
                    ViewExtensionsKt.setInvisible((View) ChoosePositionCircle.getHighlightedAreaOf(ChoosePositionCircle.this), true);
                    ChoosePositionCircle.getHighlightedAreaOf(ChoosePositionCircle.this).clearColorFilter();
                    positionText = ChoosePositionCircle.getPositionViewOf(ChoosePositionCircle.this).getText().toString();
                    // A move out of the view has hit false and a cancel is excluded, so only a
                    // release inside the view applies the position.
                    if (hit && !MotionEventUtilsKt.isActionCancel(event)) {
                        // Each case sets the label on that screen's position field, then calls its
                        // applyFilter with the position layout, icon, null and the tag text; the
                        // trading dialog instead gets setFilterValue with index 4. Squad builder
                        // and SBC share one screen, and any other filter is consumed without
                        // change.
                        switch (FutData.getCurrentFilter()) {
                            case tradingFilters:
                                TradingFiltersDialog.Companion.getInstance().setFilterValue(4, positionText);
                                return true;
                            case wishlist:
                                AppComponents.getRewardsFragment().getPositionText().setText(positionText);
                                AppComponents.getRewardsFragment().applyFilter(AppComponents.getRewardsFragment().getPosition(), AppComponents.getRewardsFragment().getPositionIcon(), null, positionText);
                                return true;
                            case packBattles:
                                AppComponents.getPackFragment().getPositionTextView().setText(positionText);
                                AppComponents.getPackFragment().applyFilter(AppComponents.getPackFragment().getPositionView(), AppComponents.getPackFragment().getPositionIconView(), null, positionText);
                                return true;
                            case vs:
                                AppComponents.getHomeFragment().getPositionText().setText(positionText);
                                AppComponents.getHomeFragment().applyFilter(AppComponents.getHomeFragment().getPositionLayout(), AppComponents.getHomeFragment().getPositionIcon(), null, positionText);
                                return true;
                            case squadBuilder:
                            case sbc:
                                MainActivity.Companion.getSbFiltersFragment().getPositionText().setText(positionText);
                                MainActivity.Companion.getSbFiltersFragment().applyFilter(MainActivity.Companion.getSbFiltersFragment().getPosition(), MainActivity.Companion.getSbFiltersFragment().getPositionIcon(), null, positionText);
                                return true;
                            default:
                                return true;
                        }
                    }

                    return true;
                }

                ViewExtensionsKt.setInvisible((View) ChoosePositionCircle.getHighlightedAreaOf(ChoosePositionCircle.this), false);
                // SRC_IN replaces the highlight image's colors with circleColor while keeping its
                // alpha shape, which gives the tinted pressed look.
                ChoosePositionCircle.getHighlightedAreaOf(ChoosePositionCircle.this).setColorFilter(ChoosePositionCircle.getCircleColorOf(ChoosePositionCircle.this), PorterDuff.Mode.SRC_IN);
                return true;
            } else {
                return false;
            }
        }
    }

    public static enum PositionType {
        attacker,
        midfielder,
        defender;

    }
}
