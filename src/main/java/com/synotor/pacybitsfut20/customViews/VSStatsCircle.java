/*
 * Custom LinearLayout that shows one integer stat as a progress ring with the number as text,
 * framed by outer and inner images picked by a type name. The constructor inflates its layout into
 * itself, then reads a type and a starting value from XML attributes and applies them. Child views
 * are looked up by id lazily on first use, so they resolve only after that inflate. Callers then
 * change the display with set, animateTo or setType.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.Stance;
import com.synotor.pacybitsfut20.AutoResizeStyleable;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ProgressBarExtensionsKt;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.TextAnimations;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VSStatsCircle extends LinearLayout {

    /**
     * Each holds a deferred findViewById for one child, run once on first getValue and then
     * cached.
     */
    private final Lazy outerImageLazy, innerImageLazy, progressRingLazy, statLazy;

    /**
     * Last value passed to set, setValue or animateTo; the ring shows ten times this.
     */
    private int value;


    /**
     * Kotlin property references in the same order as the getters below, index 0 to 3: outerImage,
     * innerImage, progressRing, stat.
     */
    final static KProperty[] properties = {
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VSStatsCircle.class), "outerImage", "getOuterImage()Landroid/widget/ImageView;"))),
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VSStatsCircle.class), "innerImage", "getInnerImage()Landroid/widget/ImageView;"))),
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VSStatsCircle.class), "progressRing", "getProgressRing()Landroid/widget/ProgressBar;"))),
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VSStatsCircle.class), "stat", "getStat()Landroid/widget/TextView;")))
    };


    /**
     * Each getter resolves its child through its Lazy; calling one before the layout is inflated
     * in the constructor would run the lookup against an empty view.
     */
    private final ImageView getOuterImage() {
        Lazy lazy = this.outerImageLazy;
        KProperty property = properties[0];
        return (ImageView) lazy.getValue();
    }

    private final ImageView getInnerImage() {
        Lazy lazy = this.innerImageLazy;
        KProperty property = properties[1];
        return (ImageView) lazy.getValue();
    }

    public final ProgressBar getProgressRing() {
        Lazy lazy = this.progressRingLazy;
        KProperty property = properties[2];
        return (ProgressBar) lazy.getValue();
    }

    public final TextView getStat() {
        Lazy lazy = this.statLazy;
        KProperty property = properties[3];
        return (TextView) lazy.getValue();
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Stores the value only; the ring and the text are not updated, unlike set.
     */
    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Progress is scaled by ten, so a value of 7 sets progress 70 and the text "7".
     */
    public final void set(int value) {
        this.value = value;
        this.getProgressRing().setProgress(value * 10);
        this.getStat().setText(String.valueOf(value));
    }

    /**
     * Both the ring and the number start from 0 rather than from the previous value, run linearly
     * over the same duration, and end on value * 10 and value respectively, matching what set
     * would show.
     */
    public final void animateTo(int value, long duration) {
        this.value = value;
        ProgressBarExtensionsKt.animateProgress(this.getProgressRing(), 0, value * 10, duration, new android.view.animation.LinearInterpolator(), () -> kotlin.Unit.INSTANCE);
        com.synotor.pacybitsfut20.util.TextAnimationsKt.animateIntText((TextView) this.getStat(), 0, value, duration, new android.view.animation.LinearInterpolator(), "", "", () -> kotlin.Unit.INSTANCE);
    }

    /**
     * Builds drawable names from the type's name, e.g. a name of attack gives
     * vs_stats_circle_attack_outer and vs_stats_circle_attack_inner.
     */
    public final void setType(Stance type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        ImageViewExtensionsKt.loadImage(this.getOuterImage(), StringUtilsKt.getDrawableResId("vs_stats_circle_" + type.name() + "_outer"));
        ImageViewExtensionsKt.loadImage(this.getInnerImage(), StringUtilsKt.getDrawableResId("vs_stats_circle_" + type.name() + "_inner"));
    }

    /**
     * attrs must be non-null, so this constructor is meant for inflation from XML.
     */
    public VSStatsCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        // Only the lookups are set up here; nothing is resolved until a getter first runs after
        // the inflate below.
        this.outerImageLazy = LazyKt.lazy((Function0) (new Function0<ImageView>() {

            @Override
            public final ImageView invoke() {
                return (ImageView) VSStatsCircle.this.findViewById(R.id.outerImage);
            }
        }));
        this.innerImageLazy = LazyKt.lazy((Function0) (new Function0<ImageView>() {

            @Override
            public final ImageView invoke() {
                return (ImageView) VSStatsCircle.this.findViewById(R.id.innerImage);
            }
        }));
        this.progressRingLazy = LazyKt.lazy((Function0) (new Function0<ProgressBar>() {

            @Override
            public final ProgressBar invoke() {
                return (ProgressBar) VSStatsCircle.this.findViewById(R.id.progressRing);
            }
        }));
        this.statLazy = LazyKt.lazy((Function0) (new Function0<TextView>() {

            @Override
            public final TextView invoke() {
                return (TextView) VSStatsCircle.this.findViewById(R.id.stat);
            }
        }));
        // Inflates the circle's children directly into this LinearLayout, which must happen before
        // any getter is used.
        LayoutInflater.from(context).inflate(R.layout.vs_stats_circle, (ViewGroup) this);
        // The array must be recycled, which the finally block below does even if loading an image
        // throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, AutoResizeStyleable.VSStatsCircle, 0, 0);

        try {
            // Attribute 0 is the type name and may be null if unset; at runtime it goes straight
            // into the drawable names.
            String type = array.getString(0);
            if(!this.isInEditMode()) {
                ImageViewExtensionsKt.loadImage(this.getOuterImage(), StringUtilsKt.getDrawableResId("vs_stats_circle_" + type + "_outer"));
                ImageViewExtensionsKt.loadImage(this.getInnerImage(), StringUtilsKt.getDrawableResId("vs_stats_circle_" + type + "_inner"));
            } else {
                // The layout editor cannot resolve drawables by name, so pick them directly
                ImageViewExtensionsKt.loadImage(this.getOuterImage(), Intrinsics.areEqual(type, "defense")? R.drawable.vs_stats_circle_defense_outer :
                        Intrinsics.areEqual(type, "control")? R.drawable.vs_stats_circle_control_outer : R.drawable.vs_stats_circle_attack_outer);
                // Any type other than defense or control, null included, falls back to the attack
                // images.
                ImageViewExtensionsKt.loadImage(this.getInnerImage(), Intrinsics.areEqual(type, "defense")? R.drawable.vs_stats_circle_defense_inner :
                        Intrinsics.areEqual(type, "control")? R.drawable.vs_stats_circle_control_inner : R.drawable.vs_stats_circle_attack_inner);
            }
            // Attribute 1 is the starting value, defaulting to 0, shown at once without animation.
            this.set(array.getInt(1, 0));
        } finally {
            array.recycle();
        }
    }
}
