/*
 * Delayed task that the wishlist dialog's submitWishlist schedules after opening the filters
 * fragment. invoke calls setGoneOrVisible with true on the shared dialog instance, the same value
 * updateEmptyState passes for its empty-state views when the wishlist has cards.
 */
package com.synotor.pacybitsfut20.customViews.dialogs;

import android.view.View;

import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStateShower extends Lambda implements Function0 {
   public static final EmptyStateShower INSTANCE = new EmptyStateShower();

   public final void showEmptyState() {
      ViewExtensionsKt.setGoneOrVisible((View)DialogTradingWishlist.companion.getInstance(), true);
   }

   EmptyStateShower() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.showEmptyState();
      return Unit.INSTANCE;
   }
}
