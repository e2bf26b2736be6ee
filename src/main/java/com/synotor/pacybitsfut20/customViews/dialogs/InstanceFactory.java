/*
 * Lazy factory for the shared wishlist dialog. invoke returns create(), which builds a
 * DialogTradingWishlist with the main activity as its context. createChoosePositionDialog builds a
 * ChoosePositionDialog the same way, but invoke never calls it.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda implements Function0 {
   public static final InstanceFactory INSTANCE = new InstanceFactory();

   public final DialogTradingWishlist create() {
      return new DialogTradingWishlist(null, 1, null);
   }

   public final ChoosePositionDialog createChoosePositionDialog() {
      return new ChoosePositionDialog(null, 1, null);
   }

   InstanceFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
