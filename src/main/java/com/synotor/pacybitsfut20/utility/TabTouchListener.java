/*
 * A touch listener for a tab label that dims the label to alpha 0.3 while pressed and restores
 * full alpha when released. An up event inside the view, found by a hit test, also vibrates, plays
 * the click sound and runs onTabSelected.
 */
package com.synotor.pacybitsfut20.utility;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synotor.pacybitsfut20.util.MotionEventUtilsKt;
import com.synotor.pacybitsfut20.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabTouchListener implements TouchFeedbackListener {
   private final TextView label;
   private final Function0<Unit> onTabSelected;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Null arguments or a fully transparent view return false, so a hidden tab lets the touch
      // pass on.
      if(view != null && event != null && view.getAlpha() != 0.0F) {
         boolean inside = ViewExtensionsKt.hitTest(view, event);
         // Pressed on down or while moving inside; released on up, cancel or moving outside
         if(!MotionEventUtilsKt.isActionDown(event) && (!MotionEventUtilsKt.isActionMove(event) || !inside)) {
            if(MotionEventUtilsKt.isActionUp(event) || MotionEventUtilsKt.isActionCancel(event) || MotionEventUtilsKt.isActionMove(event) && !inside) {
               this.label.setAlpha(1.0F);
               // Only up, cancel or a move outside reach here. Requiring inside drops the move,
               // and excluding cancel leaves just an up inside the view.
               if(inside && !MotionEventUtilsKt.isActionCancel(event)) {
                  HapticHelper.INSTANCE.vibrate();
                  ClickSoundPlayer.INSTANCE.playClickSound();
                  this.onTabSelected.invoke();
               }

               return true;
            } else {
               // Actions other than the ones handled above are not consumed.
               return false;
            }
         } else {
            this.label.setAlpha(0.3F);
            return true;
         }
      } else {
         return false;
      }
   }

   public TabTouchListener(TextView tabLabel, Function0<Unit> closure) {
      this.label = tabLabel;
      this.onTabSelected = closure;
   }
}
