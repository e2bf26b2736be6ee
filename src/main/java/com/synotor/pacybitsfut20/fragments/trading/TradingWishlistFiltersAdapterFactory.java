/*
 * Supplies the adapter for the wishlist filters screen: one shared instance, used as a lazy
 * initializer, whose invoke returns a new TradingWishlistFiltersRecyclerAdapter on each call.
 */
package com.synotor.pacybitsfut20.fragments.trading;

import com.synotor.pacybitsfut20.adapters.recyclerAdapters.TradingWishlistFiltersRecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TradingWishlistFiltersAdapterFactory
        extends Lambda<TradingWishlistFiltersRecyclerAdapter>
        implements Function0<TradingWishlistFiltersRecyclerAdapter> {
    public static final TradingWishlistFiltersAdapterFactory INSTANCE
            = new TradingWishlistFiltersAdapterFactory();

    TradingWishlistFiltersAdapterFactory() {
        // Zero is the arity, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final TradingWishlistFiltersRecyclerAdapter invoke() {
        return new TradingWishlistFiltersRecyclerAdapter();
    }
}
