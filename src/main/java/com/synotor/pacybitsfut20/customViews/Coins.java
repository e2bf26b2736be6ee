/*
 * Shows a coin balance in an auto-resizing text view and stores the number through a
 * PackedCoefficients holder. The constructor inflates the layout and applies text color, typeface
 * and starting value from the Coins styled attributes. set clamps negatives to 0 and writes
 * formatted text at once, setCurrent only stores the number, and addCoins animates the text from
 * the old balance to the new one.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.widgets.AutoResizeTextView;
import com.synotor.pacybitsfut20.utility.AnimationUtils;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;
import com.synotor.pacybitsfut20.util.IntUtilsKt;
import com.synotor.pacybitsfut20.util.ObjectConversionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Coins extends LinearLayout {
    private AutoResizeTextView value;
    private com.synotor.pacybitsfut20.utility.PackedCoefficients holder;

    public Coins(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // The holder must exist before set runs below, because set stores through it.
        this.holder = new com.synotor.pacybitsfut20.utility.PackedCoefficients(0.0F, 0.0F, 0.0F, 0, 0, 0, 63, null);
        LayoutInflater.from(context).inflate(R.layout.coins, this);
        View view = this.findViewById(R.id.value);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.value)");
        this.value = (AutoResizeTextView) view;
        // The attributes are read by index and recycled in finally, even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.Coins, 0, 0);
        try {
            this.value.setTextColor(attributes.getColor(1, 0));
            this.value.setCustomTypeface(attributes.getInt(2, 0));
            this.set(attributes.getInteger(0, 0));
        } finally {
            attributes.recycle();
        }

    }

    /**
     * Example: with a balance of 1000, addCoins(250, d) animates the text from 1000 to 1250 over d
     * converted to int, then stores 1250; negative numbers are not clamped here.
     */
    public final void addCoins(int number, Object duration) {
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        int newValue = this.getCurrent() + number;
        // The old balance is read before setCurrent, so storing must come after the animation
        // starts.
        AnimationUtils.INSTANCE.animateNumber(this.getCurrent(), newValue, (TextView) this.value, ObjectConversionsKt.toInt(duration));
        this.setCurrent(newValue);
    }

    // The balance is kept in the coefficient holder rather than as a plain int.
    public final int getCurrent() {
        return this.holder.evaluate();
    }

    public final void set(int coins) {
        // Example: set(-5) stores 0 and shows "0"; any non-negative value is stored as given and
        // shown through formatWithCommas.
        this.setCurrent(coins < 0 ? 0 : coins);
        this.value.setText(IntUtilsKt.formatWithCommas(this.getCurrent()));
    }

    /**
     * Stores only; the displayed text is not updated.
     */
    public final void setCurrent(int coins) {
        this.holder.generate(coins);
    }

    public final AutoResizeTextView getValue() {
        return this.value;
    }

    public final void setValue(AutoResizeTextView value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }

    public final PackedCoefficients get_holder() {
        return this.holder;
    }

    public final void set_holder(PackedCoefficients holder) {
        Intrinsics.checkParameterIsNotNull(holder, "<set-?>");
        this.holder = holder;
    }
}
