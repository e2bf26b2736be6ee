/*
 * Plays an entry animation on a ListView's visible rows. animateListView can refresh a BaseAdapter
 * and scroll past the header first. It then passes a ListAnimator to
 * ViewExtensionsKt.runBeforeDraw. When that animator is invoked, each row fades in through
 * ViewAnimationsKt.fadeIn$default and slides up with a TranslateAnimation, each later row starting
 * 50 ms after the one before.
 */
package com.synotor.pacybitsfut20.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListViewAnimationKt {
   /**
    * The two flags are independent. notifyAdapter refreshes the adapter only when it is a
    * BaseAdapter and leaves any other adapter alone. scrollToHeader selects the first row after
    * the headers.
    */
   public static final void animateListView(final ListView listView, boolean scrollToHeader, final boolean notifyAdapter) {
      Intrinsics.checkParameterIsNotNull(listView, "receiver$0");
      listView.setAlpha(0.0F);
      if(notifyAdapter) {
         ListAdapter adapter = listView.getAdapter();
         Object baseAdapterOrNull = adapter;
         if(!(adapter instanceof BaseAdapter)) {
            baseAdapterOrNull = null;
         }

         BaseAdapter baseAdapter = (BaseAdapter)baseAdapterOrNull;
         if(baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
         }
      }

      if(scrollToHeader) {
         listView.setSelectionAfterHeaderView();
      }

      listView.setAlpha(1.0F);

      // Fades and slides the visible rows in one after another.
      final class ListAnimator extends Lambda implements Function0 {
         ListAnimator() {
            super(0);
         }

         public final void animateChildren() {
            // The loop runs child indices 0 through the last visible position. getChildAt returns
            // null for an index with no attached child, and the null checks skip those. A value of
            // -1 means no visible row, and the loop is skipped.
            int lastChildIndex = listView.getLastVisiblePosition();
            if(lastChildIndex >= 0) {
               int i = 0;

               while(true) {
                  View child = listView.getChildAt(i);
                  if(child != null) {
                     // Starting at alpha 0 keeps the row hidden until its delayed fade begins.
                     child.setAlpha(0.0F);
                  }

                  child = listView.getChildAt(i);
                  if(child != null) {
                     ViewAnimationsKt.fadeIn$default(child, Integer.valueOf(800), Long.valueOf((long)i * 50L), false, (Function0)null, 12, (Object)null);
                  }

                  child = listView.getChildAt(i);
                  if(child != null) {
                     // Relative-to-self values move the row from one full height below its place
                     // up to it. For example, i = 3 waits 150 ms, then runs for 800 ms,
                     // overshooting with tension 1.4 before settling.
                     TranslateAnimation anim = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
                     anim.setDuration(800L);
                     long to = (long)i * 50L;
                     anim.setStartOffset(to);
                     anim.setInterpolator((Interpolator)(new OvershootInterpolator(1.4F)));
                     child.startAnimation((Animation)anim);
                  }

                  // Checked after the body so that the last index itself is animated before the
                  // loop ends.
                  if(i == lastChildIndex) {
                     break;
                  }

                  ++i;
               }
            }

         }

         @Override
         public Object invoke() {
            this.animateChildren();
            return Unit.INSTANCE;
         }
      }

      ViewExtensionsKt.runBeforeDraw((View)listView, (Function0)(new ListAnimator()));
   }
}
