package com.synotor.pacybitsfut20.customViews.dialogs;

import com.synotor.pacybitsfut20.adapters.WishlistAdapter2;

final class AdapterFactory extends kotlin.d.b.j implements kotlin.d.a.a_2 {
   public static final AdapterFactory INSTANCE = new AdapterFactory();

   /**
    * A fresh adapter for each dialog instance, created on the first getAdapter() call.
    */
   public final WishlistAdapter2 create() {
      return new WishlistAdapter2();
   }

   AdapterFactory() {
      super(0);
   }

   @Override
   public Object a() {
      return this.create();
   }
}
