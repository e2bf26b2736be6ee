/*
 * Holds a reward's progress value and a list of (id, amount) pairs, and maps each pair to a
 * drawable resource for display. Progress is not stored as a plain int. setProgress passes it to a
 * PackedCoefficients object through generate, and getProgress reads it back through evaluate.
 * Because of this, the constructor must build that object before it sets the progress.
 * getPackIcons looks up each pair's id in the application's packs helper and returns one icon id
 * per pair, in list order.
 */
package com.synotor.pacybitsfut20.reward;

import com.synotor.pacybitsfut20.MyApplication;
import com.synotor.pacybitsfut20.R;
import com.synotor.pacybitsfut20.packs.Pack;
import com.synotor.pacybitsfut20.util.StringUtilsKt;
import com.synotor.pacybitsfut20.utility.PackedCoefficients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PackIcons {

    private final List<Pair<String, Integer>> packs;
    private PackedCoefficients meter;

    public PackIcons() {
        // Mask 3 sets both low bits, so the synthetic constructor substitutes progress 0 and a new
        // empty ArrayList.
        this(0, null, 3, null);
    }

    public PackIcons(int progress, List<Pair<String, Integer>> packs) {
        Intrinsics.checkParameterIsNotNull(packs, "packs");
        this.packs = packs;
        // The meter must exist before setProgress on the next line, since setProgress writes into
        // it.
        this.meter = new PackedCoefficients(0.0f, 0.0f, 0.0f, 0, 0, 0, 63, null);
        setProgress(progress);
    }

    public /* synthetic */ PackIcons(int progress, List packs, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of the mask replaces progress with 0 and bit 2 replaces the list with a new
        // ArrayList. For example, mask 2 keeps the given progress and uses an empty list.
        this((mask & 1) != 0 ? 0 : progress, (mask & 2) != 0 ? (List) new ArrayList() : packs);
    }

    public final int getProgress() {
        return this.meter.evaluate();
    }

    public final void setProgress(int value) {
        this.meter.generate(value);
    }

    /** The progress is the reward's coins. */
    public final int getCoins() {
        return getProgress();
    }

    public final List<Integer> getPackIcons() {
        Iterable<Pair<String, Integer>> packList = (Iterable) this.packs;
        // The initial capacity is the list's size when it is a Collection, otherwise 10.
        Collection<Integer> collection = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(packList, 10));
        for (Pair<String, Integer> entry : packList) {
            int iconId;
            // The id "tokens" is not looked up among the packs; it always maps to the token
            // drawable.
            if (Intrinsics.areEqual((Object) entry.getFirst(), (Object) "tokens")) {
                iconId = R.drawable.ic_pb_token;
            } else {
                Object pack = MyApplication.Companion.getPacksHelper().getPacks().get(entry.getFirst());
                // An id that is neither "tokens" nor a key of the packs map throws a
                // NullPointerException here, so every other pair must name a known pack.
                if (pack == null) {
                    Intrinsics.throwNpe();
                }
                iconId = StringUtilsKt.getDrawableResId(((Pack) pack).getCover());
            }
            collection.add(iconId);
        }
        return (List) collection;
    }

    public final List<Pair<String, Integer>> getPacks() {
        return this.packs;
    }
}
