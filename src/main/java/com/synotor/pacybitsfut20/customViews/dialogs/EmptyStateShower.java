package com.synotor.pacybitsfut20.customViews.dialogs;

import android.view.View;

import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

final class EmptyStateShower extends kotlin.d.b.j implements kotlin.d.a.a_2 {
   public static final EmptyStateShower INSTANCE = new EmptyStateShower();

   /**
    * Passes true to setGoneOrVisible for the whole shared dialog view. This runs 5 ms after the
    * filters screen has been opened.
    */
   public final void showEmptyState() {
      ViewExtensionsKt.setGoneOrVisible((View)DialogTradingWishlist.companion.getInstance(), true);
   }

   EmptyStateShower() {
      super(0);
   }

   @Override
   public Object a() {
      this.showEmptyState();
      return kotlin.n.a;
   }
}
