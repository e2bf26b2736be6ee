/*
 * Stateless Kotlin predicate, shared through INSTANCE, that returns true for rewarded packs;
 * updateAvailablePacks passes it to removeAll to strip every rewarded pack from the list.
 */
package com.synotor.pacybitsfut20.packs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RewardedPackFilter extends Lambda<Boolean> implements Function1<Pack, Boolean> {
    public static final RewardedPackFilter INSTANCE = new RewardedPackFilter();

    RewardedPackFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Pack pack) {
        return Boolean.valueOf(isRewarded(pack));
    }

    public final boolean isRewarded(Pack pack) {
        return pack.isRewarded();
    }
}
