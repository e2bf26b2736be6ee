/*
 * Drives a rounded collection button that shows one of three collection kinds, chosen by a type
 * string. setType stores the type and loads four images whose drawable names are built from it.
 * The same type then picks which map getProgress reads from the application's shared collections
 * and which fragment a tap opens. Child views come from the inflated layout and are looked up
 * lazily on first use. reveal and resetState both push the computed progress into the mask view:
 * reveal shimmers first and fades the mask in later, while resetState shows it at once.
 */
package com.synotor.pacybitsfut20.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.util.AppHelpers;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;
import com.synotor.pacybitsfut20.util.ViewAnimationsKt;
import com.synotor.pacybitsfut20.customViews.widgets.CollectionsButtonFrameLayout;
import com.synotor.pacybitsfut20.customViews.widgets.RoundedView;
import com.synotor.pacybitsfut20.customViews.widgets.shimmer.ShimmerFrameLayout;
import com.synotor.pacybitsfut20.utility.ScaleTouchListener;
import com.synotor.pacybitsfut20.utility.TouchFeedbackListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionsButton extends RoundedView {
    /**
     * Passed to each ScaleTouchListener built here; null until setShadow is called.
     */
    private ImageView shadow;
    /**
     * Each lookup runs findViewById once, on its first getValue, and caches the result; it relies
     * on the constructor having inflated the layout into this view.
     */
    private final Lazy backgroundBwView = LazyKt.lazy(() -> (ImageView) findViewById(R.id.backgroundBw));
    private final Lazy backgroundMaskView = LazyKt.lazy(() -> (ImageView) findViewById(R.id.backgroundMask));
    private final Lazy backgroundShimmerView = LazyKt.lazy(() -> (ImageView) findViewById(R.id.backgroundShimmer));
    private final Lazy maskView = LazyKt.lazy(() -> (CollectionsButtonFrameLayout) findViewById(R.id.mask));
    private final Lazy shimmerView = LazyKt.lazy(() -> (ShimmerFrameLayout) findViewById(R.id.shimmer));
    private final Lazy headerView = LazyKt.lazy(() -> (ImageView) findViewById(R.id.header));
    /**
     * Empty until setType is called; with an empty type getProgress reads the cards map and a tap
     * opens nothing.
     */
    private String type = "";

    public CollectionsButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaching to this makes the layout's views children of the button, so the lazy lookups
        // above can find them.
        LayoutInflater.from(context).inflate(R.layout.collections_button, this);
        // Built while shadow is still unset; setShadow installs a new handler with the shadow it
        // receives. A tap runs trackCurrentType.
        ViewExtensionsKt.setTapHandler(this, (TouchFeedbackListener) new ScaleTouchListener(this.shadow, 0, 0, () -> {
            trackCurrentType();
            return Unit.INSTANCE;
        }));
    }

    // Share of the collections that contain cards in which every card is owned.
    private final float getProgress() {
        // The hash comparison only narrows the choice and equals confirms it. Any type other than
        // clubs or nations, including the empty default, falls through to the cards map below.
        String str = this.type;
        int hashCode = str.hashCode();
        if (hashCode != 94761597) {
            if (hashCode == 1728551436 && str.equals("nations")) {
                Map<Integer, HashMap<String, Integer>> nations = MyApplication.Companion.getCollections().getNations();
                Map<Integer, HashMap<String, Integer>> completedCollections = new LinkedHashMap<>();
                for (Map.Entry<Integer, HashMap<String, Integer>> entry : nations.entrySet()) {
                    // A missing cardsCount key throws rather than counting as zero; the same holds
                    // for myCardsCount in a non-empty entry.
                    Integer cardsCount = entry.getValue().get("cardsCount");
                    if (cardsCount == null) {
                        Intrinsics.throwNpe();
                    }
                    boolean complete = false;
                    if (cardsCount.intValue() > 0) {
                        Integer totalCount = entry.getValue().get("cardsCount");
                        if (totalCount == null) {
                            Intrinsics.throwNpe();
                        }
                        Integer myCardsCount = entry.getValue().get("myCardsCount");
                        if (myCardsCount == null) {
                            Intrinsics.throwNpe();
                        }
                        // areEqual compares the boxed values with equals, so two separate Integer
                        // objects holding 10 still match.
                        complete = Intrinsics.areEqual(totalCount, myCardsCount);
                    }
                    if (complete) {
                        completedCollections.put(entry.getKey(), entry.getValue());
                    }
                }
                // Example with entries 10/10, 5/3 and 0/0 as cardsCount/myCardsCount: completed is
                // 1 here and total is 2 below, giving 0.5.
                float completed = completedCollections.size();
                Map<Integer, HashMap<String, Integer>> nations2 = MyApplication.Companion.getCollections().getNations();
                Map<Integer, HashMap<String, Integer>> nonEmptyCollections = new LinkedHashMap<>();
                for (Map.Entry<Integer, HashMap<String, Integer>> entry : nations2.entrySet()) {
                    Integer cardsCount = entry.getValue().get("cardsCount");
                    if (cardsCount == null) {
                        Intrinsics.throwNpe();
                    }
                    if (cardsCount.intValue() > 0) {
                        nonEmptyCollections.put(entry.getKey(), entry.getValue());
                    }
                }
                int total = nonEmptyCollections.size();
                // completed is a float, so this is float division. With no non-empty collections
                // it becomes 0/0 and yields NaN rather than throwing.
                return completed / total;
            }
        } else if (str.equals("clubs")) {
            // Same two-pass count as the nations branch, over the clubs map.
            Map<Integer, HashMap<String, Integer>> clubs = MyApplication.Companion.getCollections().getClubs();
            Map<Integer, HashMap<String, Integer>> completedCollections = new LinkedHashMap<>();
            for (Map.Entry<Integer, HashMap<String, Integer>> entry : clubs.entrySet()) {
                Integer cardsCount = entry.getValue().get("cardsCount");
                if (cardsCount == null) {
                    Intrinsics.throwNpe();
                }
                boolean complete = false;
                if (cardsCount.intValue() > 0) {
                    Integer totalCount = entry.getValue().get("cardsCount");
                    if (totalCount == null) {
                        Intrinsics.throwNpe();
                    }
                    Integer myCardsCount = entry.getValue().get("myCardsCount");
                    if (myCardsCount == null) {
                        Intrinsics.throwNpe();
                    }
                    complete = Intrinsics.areEqual(totalCount, myCardsCount);
                }
                if (complete) {
                    completedCollections.put(entry.getKey(), entry.getValue());
                }
            }
            float completed = completedCollections.size();
            Map<Integer, HashMap<String, Integer>> clubs2 = MyApplication.Companion.getCollections().getClubs();
            Map<Integer, HashMap<String, Integer>> nonEmptyCollections = new LinkedHashMap<>();
            for (Map.Entry<Integer, HashMap<String, Integer>> entry : clubs2.entrySet()) {
                Integer cardsCount = entry.getValue().get("cardsCount");
                if (cardsCount == null) {
                    Intrinsics.throwNpe();
                }
                if (cardsCount.intValue() > 0) {
                    nonEmptyCollections.put(entry.getKey(), entry.getValue());
                }
            }
            int total = nonEmptyCollections.size();
            return completed / total;
        }
        // Default branch, reached for cards and for any unrecognised type.
        Map<String, HashMap<String, Integer>> cards = MyApplication.Companion.getCollections().getCards();
        Map<String, HashMap<String, Integer>> completedCollections = new LinkedHashMap<>();
        for (Map.Entry<String, HashMap<String, Integer>> entry : cards.entrySet()) {
            Integer cardsCount = entry.getValue().get("cardsCount");
            if (cardsCount == null) {
                Intrinsics.throwNpe();
            }
            boolean complete = false;
            if (cardsCount.intValue() > 0) {
                Integer totalCount = entry.getValue().get("cardsCount");
                if (totalCount == null) {
                    Intrinsics.throwNpe();
                }
                Integer myCardsCount = entry.getValue().get("myCardsCount");
                if (myCardsCount == null) {
                    Intrinsics.throwNpe();
                }
                complete = Intrinsics.areEqual(totalCount, myCardsCount);
            }
            if (complete) {
                completedCollections.put(entry.getKey(), entry.getValue());
            }
        }
        float completed = completedCollections.size();
        Map<String, HashMap<String, Integer>> cards2 = MyApplication.Companion.getCollections().getCards();
        Map<String, HashMap<String, Integer>> nonEmptyCollections = new LinkedHashMap<>();
        for (Map.Entry<String, HashMap<String, Integer>> entry : cards2.entrySet()) {
            Integer cardsCount = entry.getValue().get("cardsCount");
            if (cardsCount == null) {
                Intrinsics.throwNpe();
            }
            if (cardsCount.intValue() > 0) {
                nonEmptyCollections.put(entry.getKey(), entry.getValue());
            }
        }
        int total = nonEmptyCollections.size();
        // Same float division; an empty map, or one where every cardsCount is zero, gives NaN.
        return completed / total;
    }

    /**
     * Shows the final state at once: shimmer invisible and mask visible at full opacity with the
     * current progress.
     */
    public final void resetState() {
        getShimmer().setVisibility(View.INVISIBLE);
        getMask().setVisibility(View.VISIBLE);
        getMask().setAlpha(1.0f);
        // getProgress reads the shared collections on each call, so the mask reflects their state
        // at the moment of the reset.
        getMask().setProgress(getProgress());
    }

    public final ImageView getShadow() {
        return this.shadow;
    }

    public final void setShadow(ImageView imageView) {
        this.shadow = imageView;
        // Replaces the handler installed by the constructor so the scale feedback uses this
        // shadow; the tap action is unchanged.
        ViewExtensionsKt.setTapHandler(this, (TouchFeedbackListener) new ScaleTouchListener(this.shadow, 0, 0, () -> {
            trackCurrentType();
            return Unit.INSTANCE;
        }));
    }

    public final void setType(String str) {
        // Stored first so that later progress and tap handling use the new type.
        this.type = str;
        // The type is appended to fixed prefixes to form drawable names; the mask and shimmer
        // backgrounds share one name.
        getBackgroundBw().setImageResource(StringUtilsKt.getDrawableResId("collections_button_bw_" + str));
        getBackgroundMask().setImageResource(StringUtilsKt.getDrawableResId("collections_button_" + str));
        getBackgroundShimmer().setImageResource(StringUtilsKt.getDrawableResId("collections_button_" + str));
        getHeader().setImageResource(StringUtilsKt.getDrawableResId("collections_header_" + str));
    }

    /**
     * Unlike getProgress, an unrecognised type matches no branch here, so the tap does nothing.
     */
    private final void trackCurrentType() {
        String str = this.type;
        int hashCode = str.hashCode();
        if (hashCode != 94431075) {
            if (hashCode != 94761597) {
                if (hashCode == 1728551436 && str.equals("nations")) {
                    AppHelpers.openFragment$default("collectionsNations", false, 2, null);
                }
            } else if (str.equals("clubs")) {
                AppHelpers.openFragment$default("collectionsClubs", false, 2, null);
            }
        } else if (str.equals("cards")) {
            AppHelpers.openFragment$default("collectionsCards", false, 2, null);
        }
    }

    private final ImageView getBackgroundBw() {
        return (ImageView) this.backgroundBwView.getValue();
    }

    private final ImageView getBackgroundMask() {
        return (ImageView) this.backgroundMaskView.getValue();
    }

    private final ImageView getBackgroundShimmer() {
        return (ImageView) this.backgroundShimmerView.getValue();
    }

    private final CollectionsButtonFrameLayout getMask() {
        return (CollectionsButtonFrameLayout) this.maskView.getValue();
    }

    public final void reveal() {
        // Progress is set before the mask becomes visible, so it appears with its computed value
        // when revealed.
        getMask().setProgress(getProgress());
        getShimmer().startShimmer();
        // After 1200 ms the shimmer is hidden and the mask is made transparent, then visible, then
        // faded in.
        AppHelpers.runDelayed(1200L, () -> {
            getShimmer().setVisibility(View.INVISIBLE);
            getMask().setAlpha(0.0f);
            getMask().setVisibility(View.VISIBLE);
            // Only the mask and a duration argument of 1000 are passed; the remaining parameters
            // take their defaults.
            ViewAnimationsKt.fadeIn$default((View) getMask(), (Number) Integer.valueOf(1000), null, false, null, 14, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Shimmer layer started by reveal and hidden either by reveal's delayed step or by resetState.
     */
    private final ShimmerFrameLayout getShimmer() {
        return (ShimmerFrameLayout) this.shimmerView.getValue();
    }

    private final ImageView getHeader() {
        return (ImageView) this.headerView.getValue();
    }
}
