package com.synotor.pacybitsfut20.customViews.dialogs;

final class InstanceFactory extends kotlin.d.b.j implements kotlin.d.a.a_2 {
   public static final InstanceFactory INSTANCE = new InstanceFactory();

   /**
    * Builds the shared dialog with the activity as its context.
    */
   public final DialogTradingWishlist create() {
      return new DialogTradingWishlist(null, 1, null);
   }

   InstanceFactory() {
      super(0);
   }

   @Override
   public Object a() {
      return this.create();
   }
}
