/*
 * Lazy factory for the wishlist dialog's adapter. invoke returns create(), which builds a fresh
 * TradingWishlistAdapter. Each dialog passes the single INSTANCE to its lazy adapter field.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.adapters.TradingWishlistAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdapterFactory extends Lambda implements Function0 {
   public static final AdapterFactory INSTANCE = new AdapterFactory();

   public final TradingWishlistAdapter create() {
      return new TradingWishlistAdapter();
   }

   AdapterFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
