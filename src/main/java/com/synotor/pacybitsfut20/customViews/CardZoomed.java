/*
 * Shows one player's big card as an overlay over a background. showCard binds the player, starts
 * the shimmer and slides the card in. A tap on the background calls onStart, which slides the card
 * out and stops the shimmer once it is hidden. The layout is inflated on first use through
 * initializeIfNeeded, and the three child views are then looked up by id from it. The background
 * ignores taps while either animation runs and takes them again only when a show animation ends.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.customViews.dialogs.InitializableLayout;
import com.synotor.pacybitsfut20.customViews.widgets.shimmer.ShimmerFrameLayout;
import com.synotor.pacybitsfut20.realm.Player;
import com.synotor.pacybitsfut20.util.AnimationType;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CardZoomed extends InitializableLayout {

    /**
     * Each lookup runs once and its result is kept, so none of these may be read before initialize
     * has inflated the layout into this view.
     */
    private final Lazy backgroundLazy;
    private final Lazy shimmerCardLazy;
    private final Lazy cardLazy;

    /**
     * References to the background, shimmerCard and card properties, in the order of the getters'
     * indexes 0 to 2.
     */
    final static KProperty[] properties = {
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardZoomed.class), "background", "getBackground()Landroid/view/View;"))),
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardZoomed.class), "shimmerCard", "getShimmerCard()Lcom/synotor/pacybitsfut20/customViews/widgets/shimmer/ShimmerFrameLayout;"))),
            (KProperty)(Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardZoomed.class), "card", "getCard()Lcom/synotor/pacybitsfut20/customViews/CardBig;")))
    };

    public final View getBackgroundView() {
        Lazy lazy = this.backgroundLazy;
        KProperty property = properties[0];
        return (View) lazy.getValue();
    }

    public final ShimmerFrameLayout getShimmerCard() {
        Lazy lazy = this.shimmerCardLazy;
        KProperty property = properties[1];
        return (ShimmerFrameLayout) lazy.getValue();
    }

    public final CardBig getCard() {
        Lazy lazy = this.cardLazy;
        KProperty property = properties[2];
        return (CardBig) lazy.getValue();
    }

    @Override
    public void initialize() {
        // Inflates the layout into this view itself, the view the lazy lookups search.
        LayoutInflater.from(this.getContext()).inflate(R.layout. card_zoomed, (ViewGroup) this);
        // A tap on the background closes the card by the same path as onStart.
        ViewExtensionsKt.setOnClickAction((View) this.getBackgroundView(), (Function0) (new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CardZoomed.this.onStart();
                return Unit.INSTANCE;
            }
        }));
        this.setInitialized(true);
    }

    public final void showCard(Player player) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        // Builds the layout on the first call, before any lazy view is read.
        this.initializeIfNeeded();
        // With taps off while the card slides in, a tap can't start the hide in the middle of the
        // show; the end callback turns them back on.
        this.getBackgroundView().setClickable(false);
        this.getCard().bind(player, false);
        // The shimmer keeps running while the card is shown and through the slide out, until
        // onStart's end callback stops it.
        this.getShimmerCard().startShimmer();
        ViewAnimationsKt.showDialog$default((InitializableLayout) this, (View) this.getShimmerCard(), this.getBackgroundView(), AnimationType.slide, null, 0L, (Function0) (new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CardZoomed.this.getBackgroundView().setClickable(true);
                return Unit.INSTANCE;
            }
        }), 24, (Object) null);
    }

    @Override
    public void onStart() {
        this.initializeIfNeeded();
        // Taps stay off from here until the next showCard finishes, so a second tap can't start
        // another hide.
        this.getBackgroundView().setClickable(false);
        ViewAnimationsKt.hideDialog$default((InitializableLayout) this, (View) this.getShimmerCard(), this.getBackgroundView(), AnimationType.slide, null, 0L, (Function0) (new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs only after the card is fully hidden.
                ShimmerFrameLayout shimmerCard = CardZoomed.this.getShimmerCard();
                shimmerCard.stopShimmer();
                return Unit.INSTANCE;
            }
        }), 24, (Object) null);
    }

    public CardZoomed() {
        // Mask 1 makes the three-argument constructor take the application instance, so the null
        // context is never passed on.
        this(null, 1, null);
    }

    public CardZoomed(Context context) {
        super(context);
        this.backgroundLazy = LazyKt.lazy((Function0) (new Function0<View>() {
            @Override
            public final View invoke() {
                return CardZoomed.this.findViewById(R.id.background);
            }
        }));
        this.shimmerCardLazy = LazyKt.lazy((Function0) (new Function0<ShimmerFrameLayout>() {
            @Override
            public final ShimmerFrameLayout invoke() {
                return (ShimmerFrameLayout) CardZoomed.this.findViewById(R.id.shimmerCard);
            }
        }));
        this.cardLazy = LazyKt.lazy((Function0) (new Function0<CardBig>() {

            @Override
            public final CardBig invoke() {
                return (CardBig) CardZoomed.this.findViewById(R.id.card);
            }
        }));
    }

    // Falls back to the application context when bit 0 of the mask is set
    public CardZoomed(Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Context) MyApplication.Companion.getInstance() : context);
    }
}
