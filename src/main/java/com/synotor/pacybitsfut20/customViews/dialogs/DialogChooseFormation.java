/*
 * Slides a panel of five formation rows in from the right over the activity's root layout, then
 * animates the rows in with staggered delays. The rows are found lazily by resource name through
 * RowsLookup, so the layout inflated in the constructor is in place before the first lookup.
 * setupRows fills the rows from formation strings, show attaches and animates, and hide detaches
 * at once.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.synotor.pacybitsfut20.MainActivity;
import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.RowChooseFormation;
import com.synotor.pacybitsfut20.util.AnimationDirection;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DialogChooseFormation extends LinearLayout {

    /**
     * Runs RowsLookup on the first getRows call and returns the same five rows after that.
     */
    private final Lazy rowsLazy;

    private boolean previewing;

    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DialogChooseFormation.class), "rows", "getRows()Ljava/util/List;"))};

    /** Looks up the row views "row1" to "row5" by their resource names. */
    private final class RowsLookup extends Lambda implements Function0 {
        RowsLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            return findRows();
        }

        /**
         * Index i gets the name "row" + (i + 1), so index 0 maps to "row1"; the views come back in
         * that order.
         */
        public final List<RowChooseFormation> findRows() {
            String[] names = new String[5];
            int length = names.length;
            int next;
            for (int index = 0; index < length; index = next) {
                next = index + 1;
                names[index] = "row" + next;
            }
            Collection<RowChooseFormation> collection = new ArrayList<>(names.length);
            for (String name : names) {
                collection.add((RowChooseFormation) DialogChooseFormation.this.findViewById(StringUtilsKt.getIdResourceId(name)));
            }
            return (List<RowChooseFormation>) collection;
        }
    }

    private final void animateRows() {
        // Each row turns untouchable and gets 200 + i * 500, which is 200, 700, 1200, 1700 and
        // 2200 for the five rows.
        for (int i = 0; i <= 4; i++) {
            ViewExtensionsKt.setTouchEnabled(getRows().get(i), false);
            getRows().get(i).animateIn(200 + i * 500L);
        }
    }

    private final List<RowChooseFormation> getRows() {
        Lazy lazy = rowsLazy;
        KProperty property = properties[0];
        return (List<RowChooseFormation>) lazy.getValue();
    }

    /** The rows stay untouchable until their entry animation ends (animateRows). */
    public final boolean isAnimating() {
        // Row 5 gets the largest value in animateRows, so it is the row checked here.
        return !getRows().get(4).isClickable();
    }

    public final boolean getPreviewing() {
        return this.previewing;
    }

    public final void show() {
        ViewExtensionsKt.logLayout(this, "dialogChooseFormation");

        // The view is added only when it has no parent, so repeated show calls do not add it
        // twice.
        if (getParent() == null) MainActivity.accessor.getActivity().getRootLayout().addView(this);
        ViewAnimationsKt.slideAnimate$default(this, AnimationDirection.inFromRight, 200L, 0L, null, AlphaResetAction.INSTANCE, 8, null);

        animateRows();
    }

    public final void hide() {
        ViewExtensionsKt.removeFromParent(this);
    }

    public final void setPreviewing(boolean p) {
        this.previewing = p;
    }

    /**
     * formations needs at least five entries. Entry i goes to row i + 1, and entries past the
     * fifth are ignored.
     */
    public final void setupRows(List<String> formations) {

        for (int i = 0; i <= 4; i++) getRows().get(i).set(formations.get(i));

    }

    /**
     * Passes mask 1, so the application instance becomes the context.
     */
    public DialogChooseFormation() {
        this(null, 1, null);
    }

    public DialogChooseFormation(Context context) {
        super(context);

        rowsLazy = LazyKt.lazy(new RowsLookup());

        LayoutInflater.from(context).inflate(R.layout.dialog_choose_formation, this);
    }

    public DialogChooseFormation(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }
}
